/*
 * A password-change screen. OK validates the three inputs in a fixed order: the old password is
 * present and matches userInfo's "password", the new one is non-empty, is not "null", has no '=',
 * passes controller.validatePassword, and equals the confirmation. Only after all checks pass are
 * the values saved in passwordPair and the advert panel shown. Continuing from that panel runs
 * changePassword on a background thread, guarded by the controller's busy flag, which also blocks
 * cancelling. Lookpassword flips masking on all three fields at once.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * 个人修改密码的页面
 */
public class Activity_changepassword extends AppCompatActivity
{
    public EditText oldPasswordEdit, newPasswordEdit, newPasswordAgainEdit;
    public Button lookPasswordButton;
    /**
     * False means all three fields are masked; Lookpassword flips it and the masking together.
     */
    public boolean passwordVisible = false;
    public AddressRecordManager controller;
    public LinearLayout advertLayout;
    public GestureImageView advertImage;
    /**
     * Both hold this activity so the anonymous Runnable in continue_inlayoutadvert can pass them
     * to the controller.
     */
    public Activity activity;
    public Context context;
    /**
     * Index 0 is the old password and index 1 the new one. It is filled only by OK after every
     * check passes, and read by continue_inlayoutadvert.
     */
    public ArrayList<String> passwordPair;
    public MediaHelper permissionHelper;
    public LinearLayout scrollLayout;
    public ImageView scrollImage;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);

        permissionHelper = new MediaHelper();
        ArrayList<String> plist = permissionHelper.getNetworkPermissions(this);
        // Phone-state permissions are appended so a single request covers both groups.
        plist.addAll(permissionHelper.getPhoneStatePermissions(this));
        permissionHelper.requestPermissions(this, plist);
        
        context = this;
        activity = this;
        newPasswordEdit = (EditText) findViewById(R.id.editText_newpassword_activity_changepassword);
        newPasswordAgainEdit = (EditText) findViewById(R.id.editText_newpasswordagain_activity_changepassword);
        oldPasswordEdit = (EditText) findViewById(R.id.editText_oldpassword_activity_changepassword);
        lookPasswordButton = (Button) findViewById(R.id.button_lookpassword_activity_changepassword);
        
        controller = new AddressRecordManager(this, this);
        advertLayout = (LinearLayout) findViewById(R.id.layout_advert_activity_changepassword);
        advertImage = (GestureImageView) findViewById(R.id.imageView_advert_inactivity_changepassword);
        AppConfig.closeimm(oldPasswordEdit);
        scrollLayout = (LinearLayout) findViewById(R.id.layout_scrollview_activity_changepassword);
        scrollImage = (ImageView) findViewById(R.id.imageView_scrollview_activity_changepassword);
    
        OrientationHelper.enableOrientationListener(this);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        permissionHelper.onPermissionsResult(this, requestCode, permissions, grantResults);
    }
    
    /**
     * 取消按钮
     */
    public void Cancle(View v)
    {
        finish();
    }
    
    /**
     * 查看密码，可转换成隐藏密码
     */
    public void Lookpassword(View v)
    {
        // Example: the first tap shows plain text and labels the button "隐藏密码"; the second tap
        // masks the fields again and restores "查看密码".
        if (!passwordVisible)
        {
            passwordVisible = true;
            oldPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newPasswordAgainEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            lookPasswordButton.setText("隐藏密码");
        }
        else
        {
            passwordVisible = false;
            oldPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPasswordAgainEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            lookPasswordButton.setText("查看密码");
        }
    
        AppConfig.closeimm(this, oldPasswordEdit);
    }
    
    /**
     * 点击确定按钮事件，证验密码，证验通过后显示广告页面
     */
    public void OK(View v)
    {
        // Inputs are trimmed, so a whitespace-only entry counts as empty and " abc " is compared
        // as "abc".
        String oldpassword = oldPasswordEdit.getText().toString().trim();
        if (oldpassword.equals(""))
        {
            Toast.makeText(this, "请输入原密码", Toast.LENGTH_LONG).show();
            return;
        }
        
        // Compared with the cached user record. If that entry is missing, equals returns false and
        // the mismatch toast is shown.
        if (!oldpassword.equals(AddressRecordManager.userInfo.get("password")))
        {
            Toast.makeText(this, "原密码输入有误，请重新输入", Toast.LENGTH_LONG).show();
            return;
        }
        
        String newpassword = newPasswordEdit.getText().toString().trim();
        String newpasswordagain = newPasswordAgainEdit.getText().toString().trim();
        if (newpassword.equals(""))
        {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_LONG).show();
            return;
        }
        
        // Rejects the literal text "null" and any '=' anywhere, for example "a=b".
        if (newpassword.equals("null") || newpassword.contains("="))
        {
            Toast.makeText(this, "密码请别包含'='字符或者为'null'字符", Toast.LENGTH_LONG).show();
            return;
        }
        
        //证验输入的新密码是否合法
        if (!controller.validatePassword(context, newpassword))
        {
            return;
        }
        
        // The confirmation is compared only after the new password has passed every format rule.
        if (!newpassword.equals(newpasswordagain))
        {
            Toast.makeText(this, "新密码与再次确认输入新密码不一致，请核实纠正", Toast.LENGTH_LONG).show();
            return;
        }
        
        // A fresh list is built on each successful OK, so a second confirmation replaces the
        // earlier pair.
        passwordPair = new ArrayList<String>();
        passwordPair.add(oldpassword);
        passwordPair.add(newpassword);
        
        AppConfig.closeimm(newPasswordAgainEdit);
        // Validation only opens the advert panel; the change itself waits for
        // continue_inlayoutadvert.
        controller.showAdvertImage(18, advertImage);
        advertLayout.setVisibility(View.VISIBLE);
    
        AppConfig.closeimm(this, oldPasswordEdit);
    }
    
    public void cancle_inlayoutadvert(View v)
    {
        // While a change is running the panel cannot be dismissed, so it stays up until the
        // UI-thread runnable hides it.
        if (controller.busy)
        {
            Toast.makeText(this, "业务已执行中，无法取消...", Toast.LENGTH_LONG).show();
            return;
        }
        else
        {
            advertLayout.setVisibility(View.GONE);
        }
    }
    
    public void continue_inlayoutadvert(View v)
    {
        if (controller.busy)
        {
            Toast.makeText(this, "业务已执行中，不能重复发起执行...", Toast.LENGTH_LONG).show();
            return;
        }
        // Set on the UI thread before the worker starts, so a second tap arriving before
        // completion is refused by the check above.
        controller.busy = true;
        
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                controller.changePassword(context, activity, AddressRecordManager.serverHost, advertLayout, passwordPair);
                // Called after changePassword returns, so the wait in waitThenRun can end and hide
                // the panel.
                controller.stopWaiting();
            }
        }).start();
        // The wait runs on its own thread too; busy stays set until the panel is hidden on the
        // UI thread.
        controller.waitThenRun(this, new Runnable()
        {
            @Override
            public void run()
            {
                advertLayout.setVisibility(View.GONE);
            }
        });
    }
    
    public void openlayout_scrollview(View v)
    {
        scrollLayout.setVisibility(View.VISIBLE);
    }
    
    public void closelayout_scrollview(View v)
    {
        scrollLayout.setVisibility(View.GONE);
    }
}

/*
 * An information screen that asks for network permissions and shows the message badge count. It
 * toggles between a service-statement panel and a usage-guide tab, and holds click handlers that
 * open other screens. The aboutShown flag and the two button colours change together in onCreate,
 * aboutclick and menuteachclick. The controller pushes its context in onCreate and pops it in
 * onDestroy.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class Activity_about extends AppCompatActivity
{
    public MediaHelper permissionHelper;
    public TextView messageTextView;
    public AddressRecordManager controller;
    public TextView aboutTextView, emailTextView;
    public LinearLayout aboutLayout, menuTeachLayout;//aboutLayout是关于本服务的页面,menuTeachLayout是app操作指南页面
    /**
     * True while the service-statement tab is selected: aboutLayout is visible and aboutSunButton
     * is highlighted. It starts true on every creation.
     */
    public boolean aboutShown;
    public Button aboutSunButton, menuTeachButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Any exception during setup shows a toast and finishes the activity, so a half-built
        // screen is never left open.
        try
        {
            setContentView(R.layout.activity_about);
    
            permissionHelper = new MediaHelper();
            ArrayList<String> plist = permissionHelper.getNetworkPermissions(this);
            permissionHelper.requestPermissions(this, plist);
    
            messageTextView = (TextView) findViewById(R.id.textView_message_Activity_about);
            controller = new AddressRecordManager(this, this);
            controller.showBadgeOnView(messageTextView, AddressRecordManager.addressCount);
            // Paired with popContext in onDestroy, which undoes this registration when the
            // activity goes away.
            controller.pushContext(this, this, messageTextView);
    
            aboutTextView = (TextView) findViewById(R.id.textView_about_activity_about);
            emailTextView = (TextView) findViewById(R.id.textView_email_activity_about);
            
            OrientationHelper.enableOrientationListener(this);
    
            aboutShown = true;//第一次进入显示服务声明
            aboutLayout = (LinearLayout) findViewById(R.id.layout_about_Activity_about);
            menuTeachLayout = (LinearLayout) findViewById(R.id.layout_menuteach_Activity_about);
            // Only aboutLayout's visibility is set in code; menuTeachLayout keeps whatever state
            // the layout file gives it.
            aboutLayout.setVisibility(View.VISIBLE);
    
            aboutSunButton = (Button) findViewById(R.id.button_aboutsun_Activity_about);
            menuTeachButton = (Button) findViewById(R.id.button_menuteach_Activity_about);
            // The blue/dark colour pair marks which tab is selected; aboutclick and menuteachclick
            // swap the same pair.
            aboutSunButton.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
            menuTeachButton.setTextColor(getResources().getColor(android.R.color.background_dark));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(this, "发生异常，请重试，必要需重启app再试...", Toast.LENGTH_LONG).show();
            finish();
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        permissionHelper.onPermissionsResult(this, requestCode, permissions, grantResults);
    }
    
    @Override
    protected void onDestroy()
    {
        // The catch in onCreate can finish the activity before controller is assigned, and
        // onDestroy still runs afterwards, so a null controller must be tolerated here.
        if (controller != null)
        {
            controller.popContext();
        }
        super.onDestroy();
    }
    
    /**
     * These public (View) handlers have the android:onClick signature. Each navigation handler
     * below, except readrule, finishes this screen after starting the next one, so Back does not
     * return here.
     */
    public void tuichu(View view)
    {
        finish();
    }
    
    public void openmisspeople(View view)
    {
        // Resets the shared static page index to 0 before the target screen opens.
        AddressRecordManager.pageIndex = 0;
        Intent mintent = new Intent(this, Activity_misspeople.class);
        startActivity(mintent);
        finish();
    }
    
    public void opennewmessage(View view)
    {
        // Clears the controller's status before leaving for the new-message screen.
        controller.clearStatus();
        Intent mintent = new Intent(this, Activity_newmessage.class);
        startActivity(mintent);
        finish();
    }
    
    //爱心集团
    public void openheartcompany(View view)
    {
        Intent mintent = new Intent(this, Activity_heartcompany_gather.class);
        startActivity(mintent);
        finish();
    }
    
    public void Reward(View view)
    {
        Intent mintent = new Intent(this, Activity_Reward.class);
        startActivity(mintent);
        finish();
    }
    
    public void openmyregeditdata(View view)
    {
        Intent mintent = new Intent(this, Activity_myregeditData.class);
        startActivity(mintent);
        finish();
    }
    
    /**
     * 点击关于本服务声明，显示对应的页面
     */
    public void aboutclick(View view)
    {
        // The guard makes a repeated tap on the already selected tab a no-op; menuteachclick
        // mirrors it with the flag reversed.
        if (!aboutShown)
        {
            aboutShown = true;
            aboutLayout.setVisibility(View.VISIBLE);
            aboutSunButton.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
            menuTeachButton.setTextColor(getResources().getColor(android.R.color.background_dark));
        }
    }
    
    /**
     * 点击app操作指南,显示对应的页面
     */
    public void menuteachclick(View view)
    {
        if (aboutShown)
        {
            aboutShown = false;
            aboutLayout.setVisibility(View.GONE);
            menuTeachButton.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
            aboutSunButton.setTextColor(getResources().getColor(android.R.color.background_dark));
        }
    }
    
    public void readrule(View view)
    {
        Intent mintent = new Intent(this, Activity_rule.class);
        // This handler does not call finish(), so Back from the rules screen returns to this one.
        startActivity(mintent);
    }
}

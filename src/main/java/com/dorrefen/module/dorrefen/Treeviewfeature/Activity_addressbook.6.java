package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Address book screen built from overlay panels that are toggled visible and hidden. actionCode
 * records what the "continue" button on the advert overlay will do: 0 refreshes locally, 1
 * refreshes from the network, 3 routes the password check to the rename panel, 6 arms code
 * creation and 7 arms joining. -1 means nothing is armed.
 */
public class Activity_addressbook extends AppCompatActivity {
    public MediaHelper helper;
    AppCompatActivity hostActivity;
    Context appContext;
    SwipeRefreshLayout refreshLayout;
    LinearLayout footerLayout;
    public HashMap<String, Object> activityParams;
    public ArrayList<HashMap<String, Object>> listA, listB;
    int pageNo = 0, endIndex = 0;
    View footerView = null, emptyView = null;
    public LinearLayout advertLayout;
    public GestureImageView gestureImage;
    public int actionCode = -1;
    public boolean forceReload = false;
    public AddressRecordManager advertManager;
    public int passwordTarget = -1;
    AppCompatEditText searchInput;
    public Button actionButton, cancelButton;
    public TextView statusText;
    public EditText prefixInput, nameInput, passwordInput, authResultInput, authCodeInput;
    public HashMap<String, Object> changeResult;
    public LinearLayout changeLayout, countLayout, confirmLayout, scrollLayout, allAuthLayout, authInputLayout, authResultLayout;
    public SpinnerHelper adapterHelper;//时间下拉框适配器
    public SpinnerHelper dayPicker;//日期下拉框

    public String fallbackAuthId;

    public String authCode;
    public HashMap<String, Object> authParams, headerInfo, joinExtraParams;
    public Spinner daySpinner, hourSpinner;
    public HashMap<String, String> orgVoteInfo;
    public RadioGroup choiceGroup;
    public RadioButton radioUserId, optionRadioButton;
    public String authId;
    public int expireDay = 0;
    public int expireHour = 0;
    public LinearLayout addOptionLayout;
    public EditText joinIdInput, joinCodeInput, joinNameInput;

    public void loadAddressList() {
        ArrayList overallDatas = new ArrayList();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList loaded = advertManager.loadAddressbookData
                        (appContext, hostActivity, AddressRecordManager.dataSource, advertLayout, listB, listA);
                // A null result from the manager adds nothing, so the list handed on stays empty.
                if (loaded != null) {
                    overallDatas.addAll(loaded);
                }
                advertManager.dismissProgress();
            }
        }).start();
        advertManager.showProgress(this);
        onVoteResult(overallDatas);
    }

    public void loadMemberList() {
        ArrayList overallDatas = new ArrayList();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList loaded = advertManager.loadMemberData(
                        appContext, hostActivity, AddressRecordManager.dataSource, advertLayout, activityParams);
                if (loaded != null) {
                    overallDatas.addAll(loaded);
                }
                advertManager.dismissProgress();
            }
        }).start();
        advertManager.showProgress(this);
        onTicketDataLoaded(overallDatas);
    }

    public void loadGroupList() {
        ArrayList overallDatas = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList loaded = advertManager.loadGroupData
                        (appContext, hostActivity, AddressRecordManager.dataSource, advertLayout, activityParams);
                if (loaded != null) {
                    overallDatas.addAll(loaded);
                }
                advertManager.dismissProgress();
            }
        }).start();
        advertManager.showProgress(this);
        onVoteDataLoaded(overallDatas);
    }

    /**
     * Arms a local refresh. Unlike the network variant, this leaves
     * AddressRecordManager.contextSwapped unchanged.
     */
    public void refreshaddressbook_inmain_dibulayout(View view) {
        actionCode = 0;
        advertManager.showAdvertImage(20, gestureImage);
        advertLayout.setVisibility(View.VISIBLE);
    }

    public void refreshaddressbook_net_inmain_dibulayout(View view) {//获取网络数据
        // Every handler that arms a pending action sets contextSwapped to true. The cancel
        // handlers set it back to false.
        AddressRecordManager.contextSwapped = true;
        actionCode = 1;
        advertLayout.setVisibility(View.VISIBLE);
        advertManager.showAdvertImage(20, gestureImage);
    }

    /**
     * Toggles a shared adapter flag, then redraws. The button label always names what the next tap
     * will do, so hiding shows "查看" and showing shows "隐藏".
     */
    public void setBt_canseeregusername_member(View view) {//隐藏或者显示注册昵称条目
        if (AddressRecordManager.treeAdapter.showRegNickname) {
            AddressRecordManager.treeAdapter.showRegNickname = false;
            cancelButton.setText("查看成员注册昵称");
            AddressRecordManager.treeAdapter.refresh();
        } else {
            AddressRecordManager.treeAdapter.showRegNickname = true;
            cancelButton.setText("隐藏成员注册昵称");
            AddressRecordManager.treeAdapter.refresh();
        }
    }

    public void setBt_lookdetail_team(View view) {//显示或隐藏组织信息条目
        if (AddressRecordManager.treeAdapter.showTeamOverview) {
            AddressRecordManager.treeAdapter.showTeamOverview = false;
            actionButton.setText("显示组织概况");
            AddressRecordManager.treeAdapter.refresh();
        } else {
            AddressRecordManager.treeAdapter.showTeamOverview = true;
            actionButton.setText("隐藏组织概况");
            AddressRecordManager.treeAdapter.refresh();
        }
    }

    /**
     * Runs the action armed in actionCode. Network work goes to a background thread, and the
     * progress indicator is shown on the caller and dismissed by the worker.
     */
    public void updateaddressbooktreeview_continueinlayoutadvert(View view) {
        if (actionCode == 0) {
            advertManager.refreshLocal(this, this);
            AddressRecordManager.treeAdapter.refresh();
        } else if (actionCode == 1) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    advertManager.refreshFromNetwork
                            (appContext, hostActivity, AddressRecordManager.dataSource, advertLayout);
                    advertManager.dismissProgress();
                }
            }).start();
            advertManager.showProgress(this);
        } else if (actionCode == 1) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    advertManager.refreshFromNetwork
                            (appContext, hostActivity, AddressRecordManager.dataSource, advertLayout);
                    advertManager.dismissProgress();
                }
            }).start();
            advertManager.showProgress(this);
        }
        // Whichever branch ran, the code is reset to -1 and the overlay hidden. A second tap does
        // nothing until another handler arms an action again.
        actionCode = -1;
        advertLayout.setVisibility(View.GONE);
    }


    public void cancle_inlayoutconfirm(View view) {
        confirmLayout.setVisibility(View.GONE);
        AddressRecordManager.contextSwapped = false;
    }

    /**
     * Opens the overlay and the password panel (countLayout) together, so the action is confirmed
     * by password first.
     */
    public void OK_inlayoutconfirm(View view) {
        AddressRecordManager.contextSwapped = true;
        advertManager.showAdvertImage(20, gestureImage);
        advertLayout.setVisibility(View.VISIBLE);
        confirmLayout.setVisibility(View.GONE);
        countLayout.setVisibility(View.VISIBLE);
    }

    public void cancle_inlayoutchange(View view) {
        AddressRecordManager.contextSwapped = false;
        changeLayout.setVisibility(View.GONE);
        advertLayout.setVisibility(View.GONE);
        AddressState.closeimm(prefixInput);
    }

    /**
     * In forceReload mode the new name is the name field followed by the prefix field. For
     * example, name "Team" and prefix "A" give "TeamA". Otherwise only the prefix is used.
     */
    public void OK_inlayoutchange(View view) {
        AddressRecordManager.contextSwapped = true;
        String prefix = prefixInput.getText().toString().trim();
        String name = nameInput.getText().toString().trim();
        String prefixname = null;
        if (forceReload) {
            prefixname = name + prefix;
        } else {
            prefixname = prefix;
        }
        changeResult = advertManager.buildRenameParams(AddressRecordManager.treeData,
                AddressRecordManager.currentIndex, prefixname, forceReload);
        // The prefix field is cleared only after the parameters are built, so the next rename
        // starts empty.
        prefixInput.setText("");
        AddressState.closeimm(prefixInput);
        advertManager.showAdvertImage(20, gestureImage);
        advertLayout.setVisibility(View.VISIBLE);
        changeLayout.setVisibility(View.GONE);
    }

    public void openmyregeditdata(View view) {
        Intent intent = new Intent(this, Activity_myregeditData.class);
        startActivity(intent);
    }

    public void openheartcompany(View view) {
        Intent intent = new Intent(this, Activity_heartcompany_gather.class);
        startActivity(intent);
    }

    public void opennewmessage(View view) {
        advertManager.clearMessageBadge();
        Intent intent = new Intent(this, Activity_newmessage.class);
        startActivity(intent);
    }

    public void openmisspeople(View view) {
        // The shared page index is reset to 0 before the activity opens.
        AddressRecordManager.pageIndex = 0;
        Intent miss = new Intent(this, Activity_misspeople.class);
        startActivity(miss);
    }

    public void openabout(View view) {
        Intent about = new Intent(this, Activity_about.class);
        startActivity(about);
    }

    public void cancle_inlayoutpassword(View view) {
        // 提示密码取消
        countLayout.setVisibility(View.GONE);
        // 判断类型
        passwordTarget = -1;
        // Cancelling during a rename (code 3) also closes the rename and confirm panels.
        // actionCode itself is left as it was.
        if (actionCode == 3) {
            changeLayout.setVisibility(View.GONE);
            confirmLayout.setVisibility(View.GONE);
        }  // 3 change && confirm
        advertLayout.setVisibility(View.GONE);
        AddressState.closeimm(this, passwordInput);
        passwordInput.setText("");
    }

    /**
     * Checks run in order: empty input, then format, then a match against the stored user
     * password. Every failure returns with the panel still open and the text kept.
     */
    public void ok_inlayoutpassword(View view) {
        String password = passwordInput.getText().toString().trim();
        if (password.equals("")) {
            Toast.makeText(this, "未输入密码...", Toast.LENGTH_LONG).show();
            return;
        }
        if (!advertManager.checkPasswordFormat(this, password)) {
            return;
        }
        if (!password.equals(String.valueOf(AddressRecordManager.userInfo.get("password")))) {
            Toast.makeText(this, "输入密码不正确...", Toast.LENGTH_LONG).show();
            return;
        }
        // 隐藏密码输入框
        countLayout.setVisibility(View.GONE);
        // After a correct password, code 3 continues to the rename panel. Every other code
        // continues to the advert overlay.
        if (actionCode == 3) {
            changeLayout.setVisibility(View.VISIBLE);
        } else {
            advertLayout.setVisibility(View.VISIBLE);
        }
        passwordTarget = -1;
        AddressState.closeimm(this, passwordInput);
        passwordInput.setText("");
    }

    public void openlayout_scrollview(View view) {
        scrollLayout.setVisibility(View.VISIBLE);
    }

    public void closelayout_scrollview(View view) {
        scrollLayout.setVisibility(View.GONE);
    }

    public void addressbook_output2excel(View view) {
        // lastCode is set before the activity starts so the opened screen sees the new value.
        AddressRecordManager.lastCode = 1;
        Intent scan = new Intent(hostActivity, Activity_cfzzaddzzzormember.class);
        startActivity(scan);
    }

    /**
     * Looks up the authentication code views, binds the id choice and both expiry spinners, then
     * hides all four auth panels. Other handlers reopen them.
     */
    public void initAuthViews() {
        //外层总控布局
        allAuthLayout = (LinearLayout) findViewById(R.id.layout_AuthenticationCode_all_activity_wlzztxl_addressbook);
        //创建认证码装载布局
        authInputLayout = (LinearLayout) findViewById(R.id.layout_AuthenticationCode_CreateCode_activity_wlzztxl_addressbook);
        //完成创建完成认证码装载布局
        authResultLayout = (LinearLayout) findViewById(R.id.layout_AuthenticationCode_FinishCreateCode_activity_wlzztxl_addressbook);
        //加入新组织通讯录时装载布局
        addOptionLayout = (LinearLayout) findViewById(R.id.layout_AuthenticationCode_joinaddressbookbycokde_activity_wlzztxl_addressbook);

        //选择个人id或手机号创建单选框
        choiceGroup = (RadioGroup) findViewById(R.id.radiogroup_AuthenticationCode_Create_activity_wlzztxl_addressbook);
        //选择个人id创建单选框
        radioUserId = (RadioButton) findViewById(R.id.radiobutton_Userid_AuthenticationCode_Create_activity_wlzztxl_addressbook);
        //选择个人手机号创建单选框
        optionRadioButton = (RadioButton) findViewById(R.id.radiobutton_Phone_AuthenticationCode_Create_activity_wlzztxl_addressbook);

        //输入认证码
        authCodeInput = (EditText) findViewById(R.id.editText_CodeInput_AuthenticationCode_Create_activity_wlzztxl_addressbook);
        //输出认证码
        authResultInput = (EditText) findViewById(R.id.editText_CodeOutput_AuthenticationCode_FinishCreate_activity_wlzztxl_addressbook);
        //加入新通讯录-id
        joinIdInput = (EditText) findViewById(R.id.editText_inputid_AuthenticationCode_joinaddressbookbycode_activity_wlzztxl_addressbook);
        //加入新通讯录-认证码
        joinCodeInput = (EditText) findViewById(R.id.editText_inputcode_AuthenticationCode_joinaddressbookbycode_activity_wlzztxl_addressbook);
        //加入新通讯录-注册昵称
        joinNameInput = (EditText) findViewById(R.id.editText_inputmynameInTheAddressbook_AuthenticationCode_joinaddressbookbycode_activity_wlzztxl_addressbook);
        // The radio listener is bound once here. Its selections feed authId and fallbackAuthId.
        bindCreateTypeSelection(choiceGroup, radioUserId, optionRadioButton);
        daySpinner = (Spinner) findViewById(R.id.spinner_expiretime_day_AuthenticationCode_Create_activity_wlzztxl_addressbook);
        dayPicker = new SpinnerHelper(daySpinner, appContext);
        dayPicker.fillRange0To7();
        dayPicker.bindAdapter();
        dayPicker.setupByType(27);
        dayPicker.bindInput(authCodeInput,hostActivity);
        hourSpinner = (Spinner) findViewById(R.id.spinner_expiretime_hour_AuthenticationCode_Create_activity_wlzztxl_addressbook);
        adapterHelper = new SpinnerHelper(hourSpinner, appContext);
        adapterHelper.fillHours();
        adapterHelper.bindAdapter();
        adapterHelper.setupByType(27);
        adapterHelper.bindInput(authCodeInput,hostActivity);
        // Every auth panel starts hidden.
        allAuthLayout.setVisibility(View.GONE);
        addOptionLayout.setVisibility(View.GONE);
        authResultLayout.setVisibility(View.GONE);
        authInputLayout.setVisibility(View.GONE);
    }
    public void loadCreateCodeTemplate(int index) {
        // Returns silently when the user record lacks either key.
        if (AddressRecordManager.userInfo == null ||
                !AddressRecordManager.userInfo.containsKey("userid") ||
                !AddressRecordManager.userInfo.containsKey("usernumber_01")) {
            return;
        }
        String userId = String.valueOf(AddressRecordManager.userInfo.get("userid"));
        String userNumber = RowBuffer.decodeNumber(
                String.valueOf(AddressRecordManager.userInfo.get("usernumber_01")));
        // String.valueOf turns a null map value into the text "null", so a missing value is caught
        // by the "null" comparison.
        if (userId == null || userId.equals("") || userId.equals("null") ||
                userNumber == null || userNumber.equals("") || userNumber.equals("null")) {
            Toast.makeText(appContext, "发生异常，无法创建认证码，请重启APP后再重试...",
                    Toast.LENGTH_LONG).show();
            return;
        }
        AddressBookHelper bookHelper = new AddressBookHelper();
        // Returns silently if org data cannot be loaded or the index has no entry. In that case
        // nothing is shown and currentIndex is not changed.
        if (bookHelper.loadOrgData() == null) {
            return;
        }
        orgVoteInfo = bookHelper.getOrgInfo(index);
        if (orgVoteInfo == null) {
            return;
        }
        // The radio labels carry the actual id values. The listener reads these labels back when a
        // button is checked.
        radioUserId.setText(userId);
        optionRadioButton.setText(userNumber);
        choiceGroup.clearCheck();
        authCodeInput.setText("");
        allAuthLayout.setVisibility(View.VISIBLE);
        authInputLayout.setVisibility(View.VISIBLE);
        // currentIndex is recorded only after every check has passed and the panel is shown.
        AddressRecordManager.currentIndex = index;
    }

    public void cancle_forlayout_CreateCode(View view) {
        authInputLayout.setVisibility(View.GONE);
        allAuthLayout.setVisibility(View.GONE);
        choiceGroup.clearCheck();
        authCodeInput.setText("");
        statusText.setText("点击「继续」按键刷新通讯录,请耐心等待......");
        AddressRecordManager.contextSwapped = false;
    }

    /**
     * Validates the chosen id, the code and the expiry in that order. It then builds the request
     * and arms code 6. The request is sent only when "continue" is tapped.
     */
    @SuppressLint("SetTextI18n")
    public void Confirm_forlayout_CreateCode(View view) {
        //一.检查用户是否选择了创建认证码的种类:认证id或手机号
        if ((authId == null || authId.equals("") || authId.equals("null")) &&
                (fallbackAuthId == null || fallbackAuthId.equals("") || fallbackAuthId.equals("null"))) {
            Toast.makeText(hostActivity, "请选择认证ID", Toast.LENGTH_LONG).show();
            return;
        }
        //未选择个人id时以手机号作为认证id
        boolean usePhoneId = authId == null || authId.equals("") || authId.equals("null");
        //二.检查用户输入的认证码长度是否合规
        authCode = authCodeInput.getText().toString().trim();
        if (authCode == null || authCode.equals("") || authCode.equals("null")) {
            Toast.makeText(hostActivity, "请输入认证码", Toast.LENGTH_LONG).show();
            return;
        } else {
            if (!advertManager.checkCodeFormat(appContext, authCode)) {
                return;
            }
        }
        //三.检查用户选择的时间期限是否合规
        AddressBookHelper bookHelper = new AddressBookHelper();
        expireDay = dayPicker.selectedNumber;
        expireHour = adapterHelper.selectedNumber;
        // At least one of days or hours must be non-zero. For example, 0 days and 3 hours is
        // accepted, but 0 and 0 is rejected.
        if (expireDay == 0 && expireHour == 0) {
            Toast.makeText(appContext, "请选择设置认证码作用期限...", Toast.LENGTH_LONG).show();
            return;
        }
        //四.构建参数，并显示数据稍后返回的提示
        authParams = bookHelper.buildCreateCodeParams(AddressRecordManager.userInfo,
                orgVoteInfo, authCode, expireDay, expireHour, "123", "123", appContext, usePhoneId);
        statusText.setText("点击「继续」创建认证码,请耐心等待......");
        AddressState.closeimm(authCodeInput);
        advertManager.showAdvertImage(26, gestureImage);
        advertLayout.setVisibility(View.VISIBLE);
        AddressRecordManager.contextSwapped = true;
        // contextSwapped is already true at this point, and the overlay is visible to take the
        // "continue" tap.
        actionCode = 6;//继续时创建认证码
    }

//认证码装载界面：选择身份认证id值-点击事件响应方法
    public void bindCreateTypeSelection(RadioGroup group, RadioButton userButton, RadioButton phoneButton) {
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup changedGroup, int checkedId) {
                // Checking one button clears the other id. Code creation relies on this to tell
                // user id from phone number.
                if (checkedId == R.id.radiobutton_Userid_AuthenticationCode_Create_activity_wlzztxl_addressbook) {
                    String text = userButton.getText().toString();
                    authId = text;
                    fallbackAuthId = "";
                } else if (checkedId == R.id.radiobutton_Phone_AuthenticationCode_Create_activity_wlzztxl_addressbook) {
                    String text = phoneButton.getText().toString();
                    fallbackAuthId = text;
                    authId = "";
                }
            }
        });
    }
//认证码装载完成后界面：返回上一个界面-事件
    public void BackForFinishCreateAuthenticationCodeLayout(View view) {
        // Closes the result panel and restores the default status text for a plain refresh.
        authResultLayout.setVisibility(View.GONE);
        allAuthLayout.setVisibility(View.GONE);
        authResultInput.setText("");
        statusText.setText("点击「继续」按键刷新通讯录,请耐心等待......");
        AddressRecordManager.contextSwapped = false;
    }
    /**
     * Clears the id and code fields but keeps the last nickname entered.
     */
    public void OpenJoinAddressbookLayout(View view) {
        joinCodeInput.setText("");
        joinIdInput.setText("");
        allAuthLayout.setVisibility(View.VISIBLE);
        addOptionLayout.setVisibility(View.VISIBLE);
    }
    public void CancleForlayoutJoinAddressbooK(View view) {
        allAuthLayout.setVisibility(View.GONE);
        addOptionLayout.setVisibility(View.GONE);
        joinCodeInput.setText("");
        joinIdInput.setText("");
        statusText.setText("点击「继续」按键刷新通讯录,请耐心等待......");
        AddressRecordManager.contextSwapped = false;
    }

    /**
     * Validates id, code and nickname, builds the join request and arms code 7. The request is
     * sent on "continue".
     */
    public void ConfrimForlayoutJoinAddressbook(View view) {
        AddressBookHelper bookHelper = null;
        // These locals shadow the authId and authCode fields, so the fields used by code creation
        // are left untouched.
        String authId = joinIdInput.getText().toString().trim();
        String authCode = joinCodeInput.getText().toString().trim();
        // The nickname is read without trimming, unlike the id and code.
        String myName = joinNameInput.getText().toString();
        if (authId.equals("") || authId.equals("null")) {
            Toast.makeText(appContext, "请输入id", Toast.LENGTH_LONG).show();
            return;
        }
        if (authCode.equals("") || authCode.equals("null")) {
            Toast.makeText(appContext, "请输入认证码", Toast.LENGTH_LONG).show();
            return;
        }
        if (myName.equals("") || myName.equals("null")) {
            Toast.makeText(appContext, "请输入您考虑在组织内展示的昵称", Toast.LENGTH_LONG).show();
            return;
        }
        bookHelper = new AddressBookHelper();
        headerInfo = bookHelper.buildJoinParams(authId, authId, authCode, appContext);
        joinExtraParams = bookHelper.buildNicknameParams(myName, appContext);
        statusText.setText("点击「继续」提交认证,请耐心等待......");
        AddressState.closeimm(joinCodeInput);
        advertManager.showAdvertImage(26, gestureImage);
        advertLayout.setVisibility(View.VISIBLE);
        AddressRecordManager.contextSwapped = true;
        // Code 7 tells the "continue" handler to submit the join request built above.
        actionCode = 7;
        System.out.println("key_int_continuetype_inlayoutadvert=" + actionCode);
        System.out.println("认证码入群按键点击触发OK");
    }
}

package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用户注册页面：输入用户账号、用户名称、密码、国家代码和手机号码，获取短信验证码并提交；验证通过后
 * SmsVerifier（业务类型0）在服务器注册该用户并载入其通讯录。The SMS buttons and flags are shared
 * through the static AppGlobals fields, with the 65 s countdown of ProgressCountdown mode 1.
 */
public class Activity_yonghuzhuce extends AppCompatActivity {

	public EditText userIdEdit;
	public EditText userNameEdit;
	public EditText passwordEdit;
	public EditText passwordAgainEdit;
	public EditText countryCodeEdit;
	public EditText phoneEdit;
	public EditText codeEdit;
	public Button smsButton;
	public Button submitButton;
	public LinearLayout advertLayout;
	public GestureImageView advertImage;
	public MediaHelper helper;
	public AddressRecordManager controller;
	public Context context;
	public Activity activity;
	public String phoneNumber;
	public String countryCode;
	public ProgressCountdown countdown;
	public HashMap<String, Object> params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yonghuzhuce);
		helper = new MediaHelper();
		// 网络、手机状态和收发短信权限一次申请
		ArrayList<String> permissionList = helper.getNetworkPermissions(this);
		permissionList.addAll(helper.getPhoneStatePermissions(this));
		permissionList.addAll(helper.getSmsPermissions(this));
		helper.requestPermissions(this, permissionList);

		userIdEdit = (EditText) findViewById(R.id.editText_userid_activity_yonghuzhuce);
		userNameEdit = (EditText) findViewById(R.id.editText_username_activity_yonghuzhuce);
		passwordEdit = (EditText) findViewById(R.id.editText_password_activity_yonghuzhuce);
		passwordAgainEdit = (EditText) findViewById(R.id.editText_passwordagain_activity_yonghuzhuce);
		countryCodeEdit = (EditText) findViewById(R.id.editText_countrycode_activity_yonghuzhuce);
		phoneEdit = (EditText) findViewById(R.id.editText_phonenumber_activity_yonghuzhuce);
		codeEdit = (EditText) findViewById(R.id.editText_yanzhengma_activity_yonghuzhuce);
		smsButton = (Button) findViewById(R.id.button_yanzhengma_activity_yonghuzhuce);
		submitButton = (Button) findViewById(R.id.button_tijiao_inmain_activity_yonghuzhuce);
	// 推荐画面
		advertLayout = (LinearLayout) findViewById(R.id.layout_advert_activity_yonghuzhuce);
		advertImage = (GestureImageView) findViewById(R.id.imageView_advert_inactivity_yonghuzhuce);

		controller = new AddressRecordManager(this, this);
		context = this;
		activity = this;

		// 倒计时模式1：获取验证码按钮为codeButton，提交按钮为submitButton
		AppGlobals.codeButton = smsButton;
		AppGlobals.sendButton = smsButton;
		AppGlobals.submitButton = submitButton;
		AppGlobals.selectButton = submitButton;
		AppGlobals.codeEditText = codeEdit;
		AppGlobals.activity = this;
		countdown = new ProgressCountdown(this, 1);

		//倒计时进行中时，获取验证码按钮不可用；提交按钮在验证码申请成功后才可用
		smsButton.setEnabled(!AppGlobals.isEnabled);
		submitButton.setEnabled(false);

		SmsVerifier.initSdk(context);
		SmsVerifier.initEventHandler(advertLayout);
		SmsVerifier.registerHandler();
		params = new HashMap<String, Object>();

		OrientationHelper.enableOrientationListener(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		helper.onPermissionsResult(this, requestCode, permissions, grantResults);
	}

	@Override
	protected void onDestroy() {
		SmsVerifier.unregisterHandler();
		super.onDestroy();
	}

	public void cancle(View view)// 取消按钮：返回登录页面
	{
		finish();
	}

	public void cancle_inlayoutadvert(View view)// 在推荐画面取消按钮：
	{
		advertLayout.setVisibility(View.GONE);
	}

	/**
	 * 检查账号、用户名称、密码和手机号码，每项不合格时提示并返回false。
	 */
	public boolean checkInputs() {
		String userId = userIdEdit.getText().toString().trim();
		if (userId.equals("")) {
			Toast.makeText(this, "请输入用户账号", Toast.LENGTH_LONG).show();
			userIdEdit.requestFocus();
			return false;
		}
		if (!controller.validateUsername(this, userId)) {
			userIdEdit.requestFocus();
			return false;
		}
		String userName = userNameEdit.getText().toString().trim();
		if (userName.equals("")) {
			Toast.makeText(this, "请输入用户名称", Toast.LENGTH_LONG).show();
			userNameEdit.requestFocus();
			return false;
		}
		if (userName.equals("null") || userName.contains("=")) {
			Toast.makeText(this, "用户名称请别包含'='字符或者为'null'字符", Toast.LENGTH_LONG).show();
			userNameEdit.requestFocus();
			return false;
		}
		String password = passwordEdit.getText().toString().trim();
		if (password.equals("")) {
			Toast.makeText(this, "请输入登录密码", Toast.LENGTH_LONG).show();
			passwordEdit.requestFocus();
			return false;
		}
		if (!controller.validatePassword(this, password)) {
			passwordEdit.requestFocus();
			return false;
		}
		if (!password.equals(passwordAgainEdit.getText().toString().trim())) {
			Toast.makeText(this, "密码与再次确认输入密码不一致，请核实纠正", Toast.LENGTH_LONG).show();
			passwordAgainEdit.requestFocus();
			return false;
		}
		String phone = phoneEdit.getText().toString().trim();
		if (phone.equals("")) {
			Toast.makeText(this, "请输入注册号码，手机号码不能为空", Toast.LENGTH_LONG).show();
			phoneEdit.requestFocus();
			return false;
		}
		if (!controller.checkPhoneNumber(this, phone)) {
			phoneEdit.requestFocus();
			return false;
		}
		return true;
	}

	public void getsms_yanzhengma(View view)// 获取短信验证码：检查输入，申请验证码，并有倒计时功能
	{
		//国家区号,用户输入的
		String interCode = countryCodeEdit.getText().toString().trim();
		try {
			// "0086" 转换为 "86"；空白或非数字的区号按空处理
			countryCode = String.valueOf(Integer.valueOf(interCode));
		} catch (NumberFormatException ex) {
			countryCode = "";
		}
		if (countryCode.equals("")) {// 国家代码为空则提示输入国家代码
			Toast.makeText(this, "请输入国家代码，不能为空，中国的代码是0086", Toast.LENGTH_LONG).show();
			countryCodeEdit.requestFocus();
			return;
		}
		if (!checkInputs()) {
			return;
		}
		phoneNumber = phoneEdit.getText().toString().trim();

		// 注册信息；号码写成登录时手机号码的形式，如 "0086"+"13812345678"
		params.put("userid", userIdEdit.getText().toString().trim());
		params.put("username", userNameEdit.getText().toString().trim());
		params.put("password", passwordEdit.getText().toString().trim());
		params.put("usernumber_01", "00" + countryCode + phoneNumber);
		params.put("app_versioncode", AppUpdater.getVersionCode(this));
		params.put("ip_land_user", DeviceInfo.getIpAddress(this));
		params.put("imei_land_user", DeviceInfo.getImei(this));

		SmsVerifier.setExtras(params, this, this);
		SmsVerifier.setActionType(0);

		// 申请期间两个按钮都不可用；验证码申请成功后SmsVerifier再开放提交按钮
		AppGlobals.codeButton.setEnabled(false);
		AppGlobals.isEnabled = true;
		AppGlobals.submitButton.setEnabled(false);

		SmsVerifier.requestCode(countryCode, phoneNumber);
		countdown.startWorker();
		AppGlobals.closeimm(this, phoneEdit);
	}

	public void tijiao_inmain(View view)// 主画面的提交按钮
	{
		if (!checkInputs()) {
			return;
		}
		if (codeEdit.getText().toString().trim().equals("")) {// 提醒输入短信验证码
			Toast.makeText(this, "请输入短信认证码", Toast.LENGTH_LONG).show();
			codeEdit.requestFocus();
			return;
		}
		// 号码以申请验证码时的为准，其余注册信息取当前输入
		params.put("userid", userIdEdit.getText().toString().trim());
		params.put("username", userNameEdit.getText().toString().trim());
		params.put("password", passwordEdit.getText().toString().trim());
		advertLayout.setVisibility(View.VISIBLE);// 推荐页面显示
		controller.showAdvertImage(19, advertImage);// 显示引荐图片
		AppGlobals.closeimm(this, codeEdit);// 隐藏软键盘
	}

	public void tijiao_inadvert(View view)// 验证提交验证码，验证通过后注册
	{
		// isEnabled 为true表示本页面申请的验证码仍在有效时间内
		if (AppGlobals.isEnabled && phoneNumber != null) {
			AppGlobals.submitButton.setEnabled(false);
			AppGlobals.isSubmitting = true;
			SmsVerifier.submitCode(countryCode, phoneNumber, codeEdit.getText().toString().trim());
		} else {
			advertLayout.setVisibility(View.GONE);
			Toast.makeText(this, "未获取验证码或验证码输入超时，请重新获取验证码", Toast.LENGTH_LONG).show();
			AppGlobals.submitButton.setEnabled(false);
			AppGlobals.isEnabled = false;
			AppGlobals.isSubmitting = false;
			AppGlobals.codeButton.setEnabled(true);
			AppGlobals.codeButton.requestFocus();
		}
	}
}

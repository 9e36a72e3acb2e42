/*
 * Recovers access to an account by SMS. getsms_yanzhengma checks the country code, user id and
 * phone number, may wait for a country-support lookup, then requests a code and starts a
 * countdown. tijiao_inmain checks the filled-in form and opens the advert layout, from which
 * tijiao_inadvert submits the code. getsms_yanzhengma has to run first, because it stores the
 * countryCode and phoneNumber that the submission uses and sets AppGlobals.isConfirmed. Buttons,
 * flags and the password views are kept in static AppGlobals fields. The SmsVerifier handler is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_findbackpassword extends AppCompatActivity {
	
	public EditText userIdEdit;
	public EditText countryCodeEdit;
	public EditText phoneEdit;
	public EditText codeEdit;
	public TextView passwordView;
	public LinearLayout passwordLayout;
	public LinearLayout advertLayout;
	public GestureImageView advertImage;
	public MediaHelper helper;
	public AddressRecordManager controller;
	public Context context;
	public Activity activity;
	public String userId;
	public String phoneNumber;
	public String countryCode;
	// 已发起国家代码查询，5秒后再次进入getsms_yanzhengma时读取结果
	private boolean countryLookupStarted = false;
	public ProgressCountdown countdown;
	public HashMap<String, Object> params;
	public LinearLayout scrollLayout;
	public android.widget.ImageView scrollImage;
	
	/**
	 * Set true once getsms_yanzhengma has requested a code, and read in onCreate to decide how the
	 * submit button is enabled.
	 */
	public boolean pendingSend = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the two values that onSaveInstanceState writes, so a recreated screen still
		// submits for the number the code was sent to.
		if (savedInstanceState != null) {
			countryCode = savedInstanceState.getString("countryCode");
			phoneNumber = savedInstanceState.getString("phoneNumber");
		}
		
		setContentView(R.layout.activity_findbackpassword);
		helper = new MediaHelper();
		ArrayList<String> permissionList = helper.getNetworkPermissions(this);
	// 存储权限列表
		ArrayList<String> permissionList2 = helper.getStoragePermissions(this);
	// 发送接受短信权限列表
		ArrayList<String> permissionList3 = helper.getSmsPermissions(this);
	
		// The three permission lists are merged so that one requestPermissions call asks for all
		// of them, and the answer comes back through onRequestPermissionsResult.
		permissionList.addAll(permissionList2);
		permissionList.addAll(permissionList3);
	
		helper.requestPermissions(this, permissionList);
	
	// 写activity布局的控件id
	// 用户名登录的用户的输入框
		userIdEdit = (EditText) findViewById(R.id.editText_userid_activity_findpassword);
		countryCodeEdit = (EditText) findViewById(R.id.editText_countrycode_activity_findpassword);
	// 输入手机获取验证码的电话输入框
		phoneEdit = (EditText) findViewById(R.id.editText_phonenumber_activity_findpassword);
		codeEdit = (EditText) findViewById(R.id.editText_yanzhengma_activity_findpassword);
	// 显示用户的登录名和密码的TextView标签
		passwordView = (TextView) findViewById(R.id.textView_password_activity_findpassword);
	// 显示用户的登录名和密码的TextView标签的包容容器
		passwordLayout = (LinearLayout) findViewById(R.id.layyout_password_activity_findpassword);
		// Starts hidden, and the same layout is also stored in AppGlobals.containerLayout further
		// down.
		passwordLayout.setVisibility(View.GONE);
	// 推荐画面
		advertLayout = (LinearLayout) findViewById(R.id.layout_advert_activity_findpassword);
		advertImage = (GestureImageView) findViewById(R.id.imageView_advert_inactivity_findpassword);
	
		controller = new AddressRecordManager(this, this);
		
		// The buttons go into static AppGlobals fields, which the rest of this class reads back
		// instead of its own fields. recoverButton is the same object as sendButton, and
		// selectButton and submitButton are both looked up from one id.
		AppGlobals.sendButton = (Button) findViewById(R.id.button_yanzhengma_activity_findpassword);
		AppGlobals.selectButton = (Button) findViewById(R.id.button_tijiao_inmain_activity_findpassword);
		AppGlobals.submitButton = (Button) findViewById(R.id.button_tijiao_inmain_activity_findpassword);
		AppGlobals.recoverButton = AppGlobals.sendButton;
	
		AppGlobals.codeInputView = codeEdit;
		
		context = Activity_findbackpassword.this;
		activity = Activity_findbackpassword.this;
	// 控制倒计时功能变量
		countdown = new ProgressCountdown(activity, 2);
		
		//每次进入画面，需要调整一下两个按钮的状态
		if (AppGlobals.isConfirmed) {
			AppGlobals.sendButton.setEnabled(false);
		} else {
			AppGlobals.sendButton.setEnabled(true);
		}
		if (pendingSend) {
			if (AppGlobals.isRecoverySubmitting) {
				AppGlobals.selectButton.setEnabled(false);
			} else {
				AppGlobals.selectButton.setEnabled(true);
			}
			pendingSend = false;
		} else {
			AppGlobals.selectButton.setEnabled(false);
		}
		// The SDK is set up before its handler is registered, and onDestroy unregisters that
		// handler again.
		SmsVerifier.initSdk(context);
		SmsVerifier.initEventHandler(advertLayout);
	
		SmsVerifier.registerHandler();
	// 创建一个用于传递参数的HashMap对象
		params = new HashMap<String, Object>();
	// 为登录密码用的变量初始化
		AppGlobals.containerLayout = (LinearLayout) findViewById(R.id.layyout_password_activity_findpassword);
		AppGlobals.infoTextView = (TextView) findViewById(R.id.textView_password_activity_findpassword);
		
		AppGlobals.activity = Activity_findbackpassword.this;
		scrollLayout = (LinearLayout) findViewById(R.id.layout_scrollview_activity_findpassword);
		scrollImage = (android.widget.ImageView) findViewById(R.id.imageView_scrollview_activity_findpassword);
	
		OrientationHelper.enableOrientationListener(Activity_findbackpassword.this);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
	
		helper.onPermissionsResult(Activity_findbackpassword.this, requestCode, permissions, grantResults);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("countryCode", countryCode);
		outState.putString("phoneNumber", phoneNumber);
	}
	
	@Override
	protected void onDestroy() {
		SmsVerifier.unregisterHandler();
		super.onDestroy();
	}
	
	public void cancle(View view)// 取消按钮：
	{
		finish();
	}
	
	public void cancle_inlayoutadvert(View view)// 在推荐画面取消按钮：
	{
		advertLayout.setVisibility(View.GONE);
	}
	
	public void tijiao_inmain(View view)// 主画面的提交按钮
	{
		// The checks run in order, and each failure stops the method: empty user id, unknown user,
		// empty phone, a phone containing '=', then an empty code.
		if (userIdEdit.getText().toString().trim().equals("")) {
			
			Toast.makeText(this, "请输入用户账号", Toast.LENGTH_LONG).show();
			
			return;
		}
		
		// 检查用户账户是否存在
		boolean userExists = controller.checkUserExists(this, userIdEdit.getText().toString().trim());
		if(!userExists){
			return;
		}
		
		
		if (phoneEdit.getText().toString().trim().equals("")) {// 提醒用户输入用户账号注册时绑定的手机号码以接收短信认证码
			Toast.makeText(this, "请输入账号绑定的电话号码以接收短信认证码", Toast.LENGTH_LONG).show();
			
			return;
		}
		if (phoneEdit.getText().toString().trim().contains("=")) {
			Toast.makeText(this, "输入号码格式有误", Toast.LENGTH_LONG).show();
			
			return;
		}
		if (codeEdit.getText().toString().trim().equals("")) {// 提醒输入短信验证码
			Toast.makeText(this, "请输入短信认证码", Toast.LENGTH_LONG).show();
			
			return;
		}
		// Passing the checks only opens the advert layout and hides the password panel; the code
		// itself is sent later from that layout by tijiao_inadvert.
		advertLayout.setVisibility(View.VISIBLE);// 推荐页面显示
		controller.showAdvertImage(19, advertImage);// 显示引荐图片
		AppGlobals.containerLayout.setVisibility(View.GONE);
	
		AppGlobals.closeimm(Activity_findbackpassword.this, codeEdit);// 隐藏软键盘
	}
	
	public void tijiao_inadvert(View view)// 验证提交验证码
	{
		// Submits with the countryCode and phoneNumber fields stored by getsms_yanzhengma, not
		// with the current text of phoneEdit, so a number edited after the request is not the one
		// verified.
		if (AppGlobals.isConfirmed) {
			SmsVerifier.submitCode(countryCode, phoneNumber, codeEdit.getText().toString().trim());
	
		} else {
			// With no code requested, the advert layout closes, both recovery flags reset to false
			// and both buttons are enabled again so that a new code can be requested.
			advertLayout.setVisibility(View.GONE);
			Toast.makeText(this, "未获取验证码或验证码输入超时，请重新获取验证码", Toast.LENGTH_LONG).show();
			AppGlobals.selectButton.setEnabled(true);
			AppGlobals.isConfirmed = false;
			AppGlobals.isRecoverySubmitting = false;
			AppGlobals.sendButton.setEnabled(true);
			AppGlobals.sendButton.requestFocus();
		}
	
	}
	
	public void getsms_yanzhengma(View view)// 获取短信验证码：验证手机号码正确与否，并有倒计时功能
	{
		//国家区号,用户输入的
				String interCode = countryCodeEdit.getText().toString().trim();
		// 把用户输入的国家区号转换成了一个字符串变量
				try {
					// Parsing as an integer drops leading zeros, so "0086" becomes "86". Blank
					// text, letters, or a code too long for an int throw and fall to the empty
					// case.
					countryCode = String.valueOf(Integer.valueOf(interCode));
				} catch (NumberFormatException ex) {
					// 空白或非数字的区号按空处理
					countryCode = "";
				}
	
				// Stored before any check, so AppGlobals.countryCode holds the parsed value even
				// when the method returns early.
				AppGlobals.countryCode = countryCode;
		
		
				if (countryCode.equals("")) {// 国家代码为空则提示输入国家代码
					
					Toast.makeText(this, "请输入国家代码，不能为空，中国的代码是0086", Toast.LENGTH_LONG).show();
					countryCodeEdit.requestFocus();
					return;
				}
		
				// Only the first pass for a code other than 86 starts the lookup and shows the
				// waiting toast; the delayed second pass finds countryLookupStarted true and skips
				// both.
				if (!countryCode.equals("86") && !countryLookupStarted) {// 0086为中国区号，不需要检验区号是否支持
					SmsVerifier.fetchCountries();
				}
		
				if (!countryCode.equals("86") && !countryLookupStarted) {
					
					Toast.makeText(this, "正在检测是否支持您号码对应的国家代码...", Toast.LENGTH_LONG).show();
				}
				//以给出异步请求支持的国家的查看的时间：
				if (!countryCode.equals("86")) {
					if (!countryLookupStarted) {
						// The lookup answers on the UI thread, so instead of blocking it for 5 s the
						// request is taken up again 5 s later and then reads AppGlobals.isCountrySupported
						// as "country code supported".
						countryLookupStarted = true;
						// The second pass reuses the same view argument and re-reads every input
						// field. A tap during the 5 s wait also finds the flag set and reads the
						// lookup result at once.
						countryCodeEdit.postDelayed(new Runnable() {
							@Override
							public void run() {
								getsms_yanzhengma(view);
							}
						}, 5000);
						return;
					}
					// Cleared before the result is read, so the next tap starts a fresh lookup.
					countryLookupStarted = false;
					
					if (!AppGlobals.isCountrySupported) {//也就是说没有支持这个国家代码
						
						Toast.makeText(this, "not support the country，不支持这个国家的代码；或者系统未响应，需稍后再试。", Toast.LENGTH_LONG).show();
						countryCodeEdit.requestFocus();
						return;
	
					} else {
						
						Toast.makeText(this, "检测确认支持您号码的国家代码", Toast.LENGTH_LONG).show();
						// The supported flag is used up here: it is reset to false so that the
						// next non-86 request needs a new lookup, and the 86 branch resets it as
						// well.
						AppGlobals.isCountrySupported = false;
					}
	
				}else{
					AppGlobals.isCountrySupported = false;
				}
		// 用户帐号
				userId = userIdEdit.getText().toString().trim();
	
		// 取得电话号码
				phoneNumber = phoneEdit.getText().toString().trim();
		
				AppGlobals.userId = userId;
	
				// This check and each one after it return with no code requested.
				boolean userExists = controller.checkUserExists(this, userId);
		
				if (!userExists) {
					return;
				}
		if (phoneNumber.equals("")) {// 电话号码为空则提示输入
									
			Toast.makeText(this, "请输入注册号码，手机号码不能为空", Toast.LENGTH_LONG).show();
	
			phoneEdit.requestFocus();
			return;
		}
	// 电话号码长度的验证
		if (phoneNumber.length() != 11) {
			Toast.makeText(this, "您输入的电话号码位数不正确", Toast.LENGTH_LONG).show();
			phoneEdit.requestFocus();
			return;
		}
	
		if (phoneNumber.contains("=")) {
			Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
	
			phoneEdit.requestFocus();
			return;
		}
		// Accepts a 1, then one of 3 to 9, then nine more digits, and rejects numbers that begin
		// 167, 170 or 171. So "13812345678" passes, but "16712345678" and "17012345678" fail.
		if (phoneNumber.matches("[1][3456789]\\d{9}") && !phoneNumber.matches("[1][6][7]\\d{8}")
				&& !phoneNumber.matches("[1][7][01]\\d{8}")) {
	
		} else {
			Toast.makeText(this, "请输入正确的手机号码(不支持虚拟运营商号码注册）", Toast.LENGTH_LONG).show();
			phoneEdit.requestFocus();
			return;
		}
	
		params.put("userid", userId);
	
		// Built from the raw interCode text, not from the parsed countryCode: inputs "0086" and
		// "13812345678" give "008613812345678".
		String NUMBER = interCode + phoneNumber;
		params.put("usernumber_01", NUMBER);
		System.out.println("thenumberis：" + NUMBER);
	
		// AddressRecordManager.userInfo becomes this same map object, and the map is then handed
		// to SmsVerifier.
		AddressRecordManager.userInfo = params;
		SmsVerifier.setExtras(params, this, this);
	
		SmsVerifier.setActionType(1);
																		
		// Both buttons are disabled and isConfirmed is set before the request, so tijiao_inadvert
		// will now submit instead of resetting.
		AppGlobals.sendButton.setEnabled(false);// 获取验证码暂时无法使用
		AppGlobals.isConfirmed = true;
	
		AppGlobals.selectButton.setEnabled(false);// 提交按钮暂时无法使用
	
		SmsVerifier.requestCode(countryCode, phoneNumber);
		// The countdown starts together with the request, and pendingSend records that a code has
		// been asked for.
		countdown.startWorker();
		pendingSend = true;
	// 隐藏输入手机号码的输入法键盘
		AppGlobals.closeimm(Activity_findbackpassword.this, phoneEdit);
	}
	
	/**
	 * Shows the scroll layout; closelayout_scrollview hides it again.
	 */
	public void openlayout_scrollview(View view)
	{
		scrollLayout.setVisibility(View.VISIBLE);
	
	}
	
	public void closelayout_scrollview(View view)
	{
		scrollLayout.setVisibility(View.GONE);
	
	}
	
	
}

/*
 * An Android screen for viewing and editing a registered account. A password gate comes first.
 * After it, a background connect-and-verify step loads the real-name record and its three ID
 * photos. The screen can also rename the user, move the account to a new phone number through an
 * SMS code, set two call-barring options, and submit a real-name check with three ID photos taken
 * from the gallery or the camera. Most edits pass through an advert overlay whose continue button
 * does the actual work. The mode fields isPhoneChange, isRealnameMode, isCannotCall and
 * isNotJoinIn decide which job that button runs, and busy keeps two background jobs from starting
 * at once.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class Activity_myregeditData extends AppCompatActivity
{
//布局控件：	
	public LinearLayout passwordLayout;
	/**
	 * The password this gate checks is compared in ok_inlayoutpassword. The same EditText is also
	 * bound to both call-barring spinner helpers in onCreate.
	 */
	public EditText passwordEdit;
	public HorizontalScrollView scrollView;
	//用户基础信息
	public TextView userIdText;
	public TextView userNameText;
	public TextView userNumberText;
	//实名信息
	public TextView realNameText;
	public TextView idNumberText;
	public TextView idAddressText;
	public LinearLayout idFrontLayout;
	public LinearLayout idBackLayout;
	public LinearLayout idHoldLayout;
	public ImageView idFrontImage;
	public ImageView idBackImage;
	public ImageView idHoldImage;
	public LinearLayout emptyLayout;
	//底部
	public LinearLayout bottomLayout;
	public LinearLayout changeLayout;
	public TextView changeTextView;
	public EditText changeEdit;
	public EditText intelCodeEdit;
	public TextView changeNoticeText;
//广告	
	public LinearLayout advertLayout;
	public GestureImageView advertImage;

public LinearLayout scrollLayout;
public ImageView scrollImage;
//手机注册验证
//短信验证
	public LinearLayout smsLayout;
	public Button smsButton;
	public EditText smsCodeEdit;
//业务
	public Button okButton;
	//消息
	public TextView messageText;
//国际区号
	public String countryCode;
//完整电话号码
	public String fullNumber;
	//短信验证码
	public String smsCode;
	//切换或修改信息，新的信息
	public String changeValue;
	// 已发起国家代码查询，5秒后再次进入getyanzhengma时读取结果
	private boolean countryLookupStarted = false;
	/**
	 * Set by changeuserphonenumber, and cleared by changeusername and both call-barring setters.
	 * When true, continue_inlayoutadvert submits the SMS code instead of starting a background
	 * job, and the busy guard is skipped.
	 */
	public boolean isPhoneChange = false;
	/**
	 * isCannotCall and isNotJoinIn choose which permission job continue_inlayoutadvert starts.
	 * They are cleared just before that job's thread starts and whenever the advert overlay is
	 * cancelled.
	 */
	public boolean isCannotCall = false;
	public boolean isNotJoinIn = false;
	/**
	 * Set true only after getyanzhengma requests a code. onCreate reads it on a fresh instance,
	 * where it is still false, so okButton starts disabled there.
	 */
	public boolean pendingSend = false;
	public String callAbility;
	public String notJoinInCallAbility;
	
	/**
	 * Captured in onCreate before this screen installs itself in AppGlobals, so that onDestroy can
	 * put the earlier context and activity back.
	 */
	public Context previousContext;
	public Activity previousActivity;
	public AddressRecordManager bj;
	public Activity activity;
	public Context context;
	/**
	 * Started by getyanzhengma right after an SMS code is requested.
	 */
	public ProgressCountdown countdown;
//实名认证	
	public MediaHelper mp;
	public LinearLayout realnameLayout;
	public ImageView idCardFrontImage;
	public ImageView idCardBackImage;
	public ImageView idCardHoldImage;
	public EditText realnameEdit;
	public EditText idNumberEdit;
	public EditText idAddressEdit;
	public String realName;
	public String idNumber;
	public String idAddress;
	/**
	 * Stays true from Realname through tijiao_inrealname_layout, so the next
	 * continue_inlayoutadvert takes the real-name submission branch. It is cleared at the start of
	 * that branch and by every cancel path.
	 */
	public boolean isRealnameMode = false;
	/**
	 * Each of the three markers is -1 until its photo (front, back, held) is picked or shot; then
	 * it is set to 1. tijiao_inrealname_layout needs all three to differ from -1, and resets them
	 * to -1 after it accepts.
	 */
	public int picSelectedNum = -1;
	public int picSelectedNum2 = -1;
	public int picSelectedNum3 = -1;
	/**
	 * Counts gallery-picked photos whose delayed background save has not finished. It is raised
	 * before each save thread starts and lowered in that thread's finally block, and submission is
	 * refused while it is above zero.
	 */
	private final AtomicInteger pendingSaves = new AtomicInteger();

	/**
	 * Builds the screen and installs it in AppGlobals, recording the previous context and activity
	 * first. It requests the network, storage, camera, SMS and phone-state permissions together,
	 * shows placeholder real-name fields until the password step reloads them, and wires the SMS
	 * verifier and the two call-barring spinners.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myregedit_data);
		context = this;
		activity = this;
		// These two reads must come before the AppGlobals assignments below. Otherwise onDestroy
		// would restore this activity instead of the earlier one.
		previousActivity = AppGlobals.currentActivity;
		previousContext = AppGlobals.currentContext;
		AddressRecordManager.contextSwapped = true;
		AppGlobals.currentContext = this;
		AppGlobals.currentActivity = this;
		messageText = (TextView)findViewById(R.id.textView_message_Activity_myregeditData);
		bj = new AddressRecordManager(Activity_myregeditData.this,this);
		
		bj.showBadgeOnView(messageText, AddressRecordManager.addressCount);
		mp=new MediaHelper();
		//汇总权限并申请
		ArrayList<String> b = mp.getNetworkPermissions(this);
		ArrayList<String> b1 = mp.getStoragePermissions(this);
		ArrayList<String> b2 = mp.getCameraPermissions(this);
		ArrayList<String> b3 = mp.getSmsPermissions(this);
		b.addAll(b1);
		b.addAll(b2);
		b.addAll(b3);
		b.addAll(mp.getPhoneStatePermissions(this));
		mp.requestPermissions(this,b);
		
		
		passwordLayout = (LinearLayout)findViewById(R.id.layout_password_Activity_myregeditData);
		passwordLayout.setVisibility(View.VISIBLE);
		passwordEdit = (EditText)findViewById(R.id.editText_password_Activity_myregeditData);
		scrollView = (HorizontalScrollView)findViewById(R.id.ScrollView_Activity_myregeditData);
		userIdText = (TextView)findViewById(R.id.textView_userid_Activity_myregeditData);
		userNameText = (TextView)findViewById(R.id.textView_username_Activity_myregeditData);
		userNumberText = (TextView)findViewById(R.id.textView_usernumber_Activity_myregeditData);
		realNameText = (TextView)findViewById(R.id.textView_realname_Activity_myregeditData);
		idNumberText = (TextView)findViewById(R.id.textView_manidcardnumber_Activity_myregeditData);
		idAddressText = (TextView)findViewById(R.id.textView_manidcardaddress_Activity_myregeditData);
		idFrontLayout = (LinearLayout)findViewById(R.id.layout_manidcardfront_Activity_myregeditData);
		idBackLayout = (LinearLayout)findViewById(R.id.layout_manidcardback_Activity_myregeditData);
		idHoldLayout = (LinearLayout)findViewById(R.id.layout_manidcardandman_Activity_myregeditData);
		idFrontImage = (ImageView)findViewById(R.id.imageView_manidcardfront_Activity_myregeditData);
		idBackImage = (ImageView)findViewById(R.id.imageView_manidcardback_Activity_myregeditData);
		idHoldImage = (ImageView)findViewById(R.id.imageView_manidcardandman_Activity_myregeditData);
		// String.valueOf turns a missing key into the text "null", so an absent user id shows
		// literally as null rather than throwing.
		userIdText.setText(String.valueOf(bj.userInfo.get("userid")));
		userNameText.setText(String.valueOf(bj.userInfo.get("username")));
		userNumberText.setText(String.valueOf(bj.userInfo.get("usernumber_01")));
		emptyLayout = (LinearLayout)findViewById(R.id.layout_empty_Activity_myregeditData);
		// Same fixed placeholder text as every not-real-named branch below. The picture rows stay
		// hidden and emptyLayout stays shown until real data arrives.
		realNameText.setText("\u672a\u5b9e\u540d");
		idNumberText.setText("\u672a\u5b9e\u540d");
		idAddressText.setText("\u672a\u5b9e\u540d");
		idFrontLayout.setVisibility(View.GONE);
		idBackLayout.setVisibility(View.GONE);
		idHoldLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
		bottomLayout = (LinearLayout)findViewById(R.id.layout_dibulayout_Activity_myregeditData);
		bottomLayout.setVisibility(View.VISIBLE);
		changeLayout = (LinearLayout)findViewById(R.id.layout_change_Activity_myregeditData);
		changeTextView = (TextView)findViewById(R.id.textview_change_Activity_myregeditData);
		intelCodeEdit = (EditText)findViewById(R.id.editText_intelcode_change_Activity_myregeditData);
		changeEdit = (EditText)findViewById(R.id.editText_change_Activity_myregeditData);
		changeNoticeText = (TextView)findViewById(R.id.textview_changephonenumbernotice_change_Activity_myregeditData);
		advertLayout = (LinearLayout)findViewById(R.id.layout_advert_Activity_myregeditData);
		advertImage = (GestureImageView)findViewById(R.id.imageView_advert_inActivity_myregeditData);
//短信验证
		smsLayout = (LinearLayout)findViewById(R.id.layout_sms_Activity_myregeditData);
		smsButton = (Button)findViewById(R.id.button_sms_Activity_myregeditData);
		smsCodeEdit = (EditText)findViewById(R.id.editText_sms_Activity_myregeditData);
		okButton = (Button)findViewById(R.id.button_ok_change_Activity_myregeditData);
		//赋值
		AppGlobals.codeButton = smsButton;
		// smsButton and okButton are published under several AppGlobals names. getyanzhengma
		// reassigns codeButton and selectButton before each request.
		AppGlobals.sendButton = smsButton;
		AppGlobals.submitButton= okButton;
		AppGlobals.selectButton = okButton;
		AppGlobals.recoverButton = smsButton;
		AppGlobals.codeEditText = (AppCompatEditText)smsCodeEdit;
		//初始化
		countdown = new ProgressCountdown(activity,1);
		// AppGlobals.isEnabled is set true by getyanzhengma once a code has been requested. While
		// it stays true, the request button starts disabled.
		if(AppGlobals.isEnabled == true){
		AppGlobals.codeButton.setEnabled(false);}
		else{AppGlobals.codeButton.setEnabled(true);}
		if(pendingSend==true){
			if(AppGlobals.isSubmitting == true){
				okButton.setEnabled(false);}
			else{okButton.setEnabled(true);}
			pendingSend = false;
		}else{okButton.setEnabled(false);}
//初始化通信
		SmsVerifier.initSdk(context);
//事件
		SmsVerifier.initEventHandler(advertLayout);
		SmsVerifier.registerHandler();
//实名认证
		realnameLayout = (LinearLayout)findViewById(R.id.layout_realname_Activity_myregeditData);
		realnameLayout.setVisibility(View.GONE);
		idCardFrontImage = (ImageView)findViewById(R.id.imageView_idcardfront_realname_Activity_myregeditData);
		idCardBackImage = (ImageView)findViewById(R.id.imageView_idcardback_realname_Activity_myregeditData);
		idCardHoldImage = (ImageView)findViewById(R.id.imageView_idcardrealname_realname_Activity_myregeditData);
		idCardFrontImage.setVisibility(View.GONE);
		idCardBackImage.setVisibility(View.GONE);
		idCardHoldImage.setVisibility(View.GONE);
		realnameEdit = (EditText)findViewById(R.id.editText_realregname_realname_Activity_myregeditData);
		idNumberEdit = (EditText)findViewById(R.id.editText_idcardnumber_realname_Activity_myregeditData);
		idAddressEdit = (EditText)findViewById(R.id.editText_idcardaddress_realname_Activity_myregeditData);
//初始化滚动控件
		scrollLayout = (LinearLayout)findViewById(R.id.layout_scrollview_activity_myregeditData);
		scrollImage=(ImageView)findViewById(R.id.imageView_scrollview_activity_myregeditData);
		
		OrientationHelper.enableOrientationListener(this);	
		// Each ability text depends only on whether the getter returns null. These two values are
		// later overwritten from the spinner helpers by setcannotcall and
		// setcannotcall_whennotjoinin.
		if(bj.getCannotBeCall() == null){
			callAbility = "\u80fd";
		}else{
			callAbility = "\u4e0d\u80fd";
		}
		if(bj.getCannotBeCallWhenNotJoinIn() == null){
			notJoinInCallAbility = "\u80fd";
		}else{
			notJoinInCallAbility = "\u4e0d\u80fd";
		}
	
		//cannotcallSpinner	手机注册设置主叫禁拨权限
		cannotCallSpinner = (Spinner)findViewById(R.id.spinner_cannotcall_Activity_myregeditData);
		// Both spinners go through the same fill, bind, setupByType and bindInput sequence and
		// differ only in the type argument, 30 or 31.
		cannotCallSpinnerHelper = new SpinnerHelper(cannotCallSpinner, context);
		cannotCallSpinnerHelper.fillAbilityOptions();
		cannotCallSpinnerHelper.bindAdapter();
		cannotCallSpinnerHelper.setupByType(30);
		cannotCallSpinnerHelper.bindInput(passwordEdit, activity);
	
		notJoinInSpinner = (Spinner)findViewById(R.id.spinner_cannotcall_whennotjoinin_Activity_myregeditData);
		notJoinInSpinnerHelper = new SpinnerHelper(notJoinInSpinner, context);
		notJoinInSpinnerHelper.fillAbilityOptions();
		notJoinInSpinnerHelper.bindAdapter();
		notJoinInSpinnerHelper.setupByType(31);
		notJoinInSpinnerHelper.bindInput(passwordEdit, activity);
	
	}

	public Spinner cannotCallSpinner;
	public SpinnerHelper cannotCallSpinnerHelper;
   public Spinner notJoinInSpinner;
	public SpinnerHelper notJoinInSpinnerHelper;
	
//多媒体
	@Override
	    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions, @NonNull int[] grantResults)
	    {
			// All permission results are forwarded unchanged to the same helper that issued the
			// request in onCreate.
			mp.onPermissionsResult(this, requestCode, permissions, grantResults);
		}
	
	
	
	/**
	 * Like the other navigation handlers below, this opens the target screen and finishes this
	 * one.
	 */
	public void Reward(View v){
	startActivity(new Intent(this, Activity_Reward.class));
	finish();
	}
	//点击退出
	public void tuichu(View v){
		finish();
	}
	/**
	 * The password field is cleared before finishing, so the typed text does not linger in the
	 * view.
	 */
	public void cancle_inlayoutpassword(View v){
		passwordEdit.setText("");
			finish();
		
	}
	/**
	 * An empty input gets a toast; a wrong one gets a different toast. On a match, the gate hides
	 * and the field clears. Only when a real-name value is stored does it connect and verify in
	 * the background, then fill the real-name rows and the three ID images. Otherwise the
	 * placeholders from onCreate remain.
	 */
	public void ok_inlayoutpassword(View v){
		String inputed_password =passwordEdit.getText().toString().trim();
		if(inputed_password.equals("")){
			//提示
			Toast.makeText(this, "\u8bf7\u8f93\u5165\u5bc6\u7801", Toast.LENGTH_LONG).show();
		}else{
			if(inputed_password.equals(bj.userInfo.get("password"))){
				passwordLayout.setVisibility(View.GONE);
				AppGlobals.closeimm(activity,passwordEdit);
				passwordEdit.setText("");
				
				Toast.makeText(this, "\u8bf7\u7a0d\u7b49\uff0c\u6b63\u5728\u8bfb\u53d6\u6ce8\u518c\u4fe1\u606f\u6570\u636e......", Toast.LENGTH_LONG).show();
				
        String temp;
// String.valueOf maps a stored null to "null", so null, "" and "null" all count as not real-named
// here and skip the network step. For example, a null realname_name becomes "null" and takes the
// empty branch.
if(bj.userInfo.containsKey("realname_name")){
temp = String.valueOf(bj.userInfo.get("realname_name"));
if(temp == null || temp.equals("") || temp.equals("null")){

}else{

	// A one-element array lets the anonymous worker write a result that the UI-side runnable can
	// read later, since captured locals must be effectively final.
	final boolean[] bo = {false};
	//等待在子线程中进行，busy 保持设置直到收尾完成，期间不能发起其他业务
	bj.busy = true;
		// The worker sets bo[0] from connectAndVerify and then calls stopWaiting. The code that
		// uses the result sits in the runnable handed to waitThenRun, not here.
		new Thread(new Runnable(){@Override
			public void run()
			{
						bo[0] = bj.connectAndVerify(context,bj.serverHost);bj.stopWaiting();
						}}).start();
		
		// The runnable touches views and reads bo[0], which only the worker thread above writes.
		bj.waitThenRun(this, new Runnable(){@Override
			public void run()
			{
						
						// On failure, it shows a toast and returns early, leaving the placeholder
						// real-name rows untouched.
						if(!bo[0]){
							Toast.makeText(context, "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38 \u6216 \u7f51\u7edc\u5fd9\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_LONG).show();
							passwordLayout.setVisibility(View.GONE);
							return;
						}else{
							// The three photo paths are derived from the user id and written into
							// userInfo. The display code below then reads them back from the map.
							String userId = String.valueOf(bj.userInfo.get("userid"));
		String idcardpicpath = DbConfig.getIdCardFrontPicPath(context, userId);
		 String idcardpicpath_back=DbConfig.getIdCardBackPicPath(context, userId);
		 String realnamepicturepath = DbConfig.getRealNamePicPath(context, userId);
		bj.userInfo.put("idcardpicpath",idcardpicpath);						
bj.userInfo.put("idcardpicpath_back", idcardpicpath_back);	
bj.userInfo.put("realnamepicturepath", realnamepicturepath);
}
						
			// This block repeats refreshRealnameView except for the realnamestatus update, which
			// happens only there. A change to the display rules must be made in both places.
			if(bj.userInfo.containsKey("realname_name")){
				String realname_name =String.valueOf(bj.userInfo.get("realname_name"));
				String realname_numberid =String.valueOf(bj.userInfo.get("realname_numberid"));
				String idcard_address =String.valueOf(bj.userInfo.get("idcard_address"));
				String idcardpicpath = String.valueOf(bj.userInfo.get("idcardpicpath"));
				String idcardpicpath_back = String.valueOf(bj.userInfo.get("idcardpicpath_back"));
				String realnamepicturepath = String.valueOf(bj.userInfo.get("realnamepicturepath"));
				if(realname_name!=null){
					if(realname_name.equals("") || realname_name.equals("null")){
						realNameText.setText("\u672a\u5b9e\u540d");
						idNumberText.setText("\u672a\u5b9e\u540d");
						idAddressText.setText("\u672a\u5b9e\u540d");
						idFrontLayout.setVisibility(View.GONE);
						idBackLayout.setVisibility(View.GONE);
						idHoldLayout.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
					}else{
						realNameText.setText(realname_name);
						idNumberText.setText(realname_numberid);
						idAddressText.setText(idcard_address);
						idFrontLayout.setVisibility(View.VISIBLE);
						idBackLayout.setVisibility(View.VISIBLE);
						idHoldLayout.setVisibility(View.VISIBLE);
						emptyLayout.setVisibility(View.GONE);
						
						mp.ShowFromFile(idFrontImage,idcardpicpath);
						mp.ShowFromFile(idBackImage,idcardpicpath_back);
						mp.ShowFromFile(idHoldImage,realnamepicturepath);
					}
				}else{
						realNameText.setText("\u672a\u5b9e\u540d");
						idNumberText.setText("\u672a\u5b9e\u540d");
						idAddressText.setText("\u672a\u5b9e\u540d");
						idFrontLayout.setVisibility(View.GONE);
						idBackLayout.setVisibility(View.GONE);
						idHoldLayout.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
				}
			}
			else{
						realNameText.setText("\u672a\u5b9e\u540d");
						idNumberText.setText("\u672a\u5b9e\u540d");
						idAddressText.setText("\u672a\u5b9e\u540d");
						idFrontLayout.setVisibility(View.GONE);
						idBackLayout.setVisibility(View.GONE);
						idHoldLayout.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
					}
			}});
			}
					
}
			}
			else{
					Toast.makeText(this, "\u8f93\u5165\u5bc6\u7801\u6709\u8bef\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_LONG).show();
			}
		}
		
	}
	/**
	 * Toggles the bottom panel between VISIBLE and GONE. Any state other than VISIBLE, including
	 * INVISIBLE, becomes VISIBLE.
	 */
	public void  openorclosedibulayout(View v){
		if(bottomLayout.getVisibility() == View.VISIBLE){
			bottomLayout.setVisibility(View.GONE);
		 }else{bottomLayout.setVisibility(View.VISIBLE);}
	}
		/**
		 * This navigation keeps the current screen open, unlike the other handlers here.
		 */
		public void changepassword(View v){
		startActivity(new Intent(this, Activity_changepassword.class));
	
		}
	//修改用户名称
	public void  changeusername(View v){
		
		// Switches the shared change panel into name mode: it hides the country-code field, the
		// notice and the SMS row, shows the current name, and enables okButton straight away
		// because no code is needed.
		isPhoneChange = false;
		
		intelCodeEdit.setVisibility(View.GONE);
		changeNoticeText.setVisibility(View.GONE);
		smsLayout.setVisibility(View.GONE);
		
		changeTextView.setText(String.valueOf(bj.userInfo.get("username")));
		changeLayout.setVisibility(View.VISIBLE);
		okButton.setEnabled(true);
	
		
	}
		/**
		 * Hides the change panel and disables okButton. It clears only the SMS code field; the
		 * typed new value stays in changeEdit.
		 */
		public void cancle_inlayoutchange(View v){
		changeLayout.setVisibility(View.GONE);
		okButton.setEnabled(false);
			AppGlobals.closeimm(changeEdit);
			smsCodeEdit.setText("");
	}
	//切换手机号
	public void changeuserphonenumber(View v){
		// Phone mode shows the country-code field, the notice and the SMS row. okButton is not
		// enabled here; it waits for the code flow.
		isPhoneChange = true;
		
		intelCodeEdit.setVisibility(View.VISIBLE);
		changeNoticeText.setVisibility(View.VISIBLE);
		smsLayout.setVisibility(View.VISIBLE);
		
		changeTextView.setText(String.valueOf(bj.userInfo.get("usernumber_01")));
		changeLayout.setVisibility(View.VISIBLE);
		

	}
	/**
	 * Only checks the typed value and stages the edit. It reads the new value, the SMS code (phone
	 * mode only) and the country code into fields, then swaps the change panel for the advert
	 * overlay. The server call happens later in continue_inlayoutadvert, which reads changeValue,
	 * smsCode and countryCode.
	 */
	public void  OK_inlayoutchange(View v){
		
		changeValue = changeEdit.getText().toString().trim();
		if(changeValue.equals("")){
			//提示
			Toast.makeText(this, "\u8bf7\u8f93\u5165\u4fee\u6539\u503c", Toast.LENGTH_LONG).show();
		}else{
			// In phone mode an empty SMS code stops here, before the country code is even read.
			if(isPhoneChange){
				smsCode = smsCodeEdit.getText().toString().trim();
				if(smsCode.equals("")){//提示
					Toast.makeText(this, "\u8bf7\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801", Toast.LENGTH_LONG).show();
					return;
				}}
		// The country code is stored exactly as typed, so continue_inlayoutadvert must parse it
		// again. In name mode it is read but not used.
		countryCode = intelCodeEdit.getText().toString().trim();
		if(isPhoneChange){
			//验证合法性
			if(!bj.checkPhoneNumber(this, changeValue))return;
			// Plain concatenation with no separator. For example, "0086" and "123" give "0086123".
			fullNumber= countryCode+changeValue;
			System.out.println("valuenumber:"+fullNumber);
			}else{okButton.setEnabled(true);}
		// The input is cleared after changeValue was saved, so the later job still sees the value.
		changeEdit.setText("");
		AppGlobals.closeimm(changeEdit);
		bj.showAdvertImage(18, advertImage);
		advertLayout.setVisibility(View.VISIBLE);
		
			changeLayout.setVisibility(View.GONE);//用户名或手机号的输入框
			smsCodeEdit.setText("");
		}
	}
	/**
	 * In name and call-barring mode, cancelling is refused while busy is set, because a background
	 * job is already running. In phone mode the overlay always closes. Both successful paths clear
	 * the three mode flags.
	 */
	public void cancle_inlayoutadvert(View v){
		if(!isPhoneChange){
		if(bj.busy == true){
			Toast.makeText(this, "\u4e1a\u52a1\u5df2\u6267\u884c\u4e2d\uff0c\u65e0\u6cd5\u53d6\u6d88...", Toast.LENGTH_LONG).show();
		}else{
	advertLayout.setVisibility(View.GONE);
	isRealnameMode = false;
				isNotJoinIn = false;
					isCannotCall = false;
	
		
		}}else{
			advertLayout.setVisibility(View.GONE);
			isRealnameMode = false;
				isNotJoinIn = false;
					isCannotCall = false;
			}
	}
	//继续
	public void continue_inlayoutadvert(View v){

// The busy check and claim apply only outside phone mode. Phone changes go through
// SmsVerifier.submitCode, which does not touch busy here.
if(!isPhoneChange){
		if(bj.busy == true){
			Toast.makeText(this, "\u4e1a\u52a1\u5df2\u6267\u884c\u4e2d\uff0c\u4e0d\u80fd\u91cd\u590d\u53d1\u8d77\u6267\u884c...", Toast.LENGTH_LONG).show();
			return;
		}else{
			
			bj.busy = true;
		}
	}
// Three routes: phone change, one of three background jobs, or the real-name submission in the
// final else.
if(!isRealnameMode){
	if(isPhoneChange){
		// Submits only when a code request is pending. Otherwise it shows a toast, closes the
		// overlay and resets the shared SMS flags, then re-enables the request button so a new
		// code can be fetched.
		if(AppGlobals.isEnabled == true){
			//提交验证前禁用
			okButton.setEnabled(false);
			// Integer.valueOf strips leading zeros before submission, so "0086" is sent as "86".
			// Non-numeric text throws NumberFormatException.
			AppGlobals.isSubmitting = true;
//短信验证	
			SmsVerifier.submitCode(String.valueOf(Integer.valueOf(countryCode).intValue()), changeValue, smsCode);
		}else{
			//提示
			advertLayout.setVisibility(View.GONE);
			Toast.makeText(this, "\u672a\u83b7\u53d6\u9a8c\u8bc1\u7801\u6216\u9a8c\u8bc1\u7801\u8f93\u5165\u8d85\u65f6\uff0c\u8bf7\u91cd\u65b0\u83b7\u53d6\u9a8c\u8bc1\u7801", Toast.LENGTH_LONG).show();
			okButton.setEnabled(false);
			AppGlobals.isEnabled = false;
			AppGlobals.isSubmitting = false;
			AppGlobals.codeButton.setEnabled(true);
			smsButton.requestFocus(); 
				}
	// Reached on both phone branches, so okButton is always disabled after a phone submission
	// attempt.
	okButton.setEnabled(false);
	}
	else{
// Checked in order: no flag set means the username change; isCannotCall wins over isNotJoinIn if
// both were somehow set. Each flag is cleared before its thread starts, so the next run returns to
// the username default.
if(isCannotCall == false && isNotJoinIn == false){
	// Every worker ends with stopWaiting, which pairs with the waitThenRun call below that hides
	// the overlay.
	new Thread(new Runnable(){@Override
			public void run()
			{
						bj.changeUsername(context,activity,bj.serverHost,advertLayout,changeValue,userNameText);bj.stopWaiting();
						}}).start();
		}else if(isCannotCall == true){isCannotCall = false;
new Thread(new Runnable(){@Override
			public void run()
			{
						bj.updateCallPermission(context,activity,bj.serverHost,advertLayout,callAbility);bj.stopWaiting();
						}}).start();}else if(isNotJoinIn == true){isNotJoinIn = false;
new Thread(new Runnable(){@Override
			public void run()
			{
						bj.updateCallWhenNotJoinedPermission(context,activity,bj.serverHost,advertLayout,notJoinInCallAbility);bj.stopWaiting();
						}}).start();}
		//等待以上任一业务完成（不在UI线程），收尾前 busy 保持设置
		bj.waitThenRun(this, new Runnable(){@Override
			public void run()
			{
				advertLayout.setVisibility(View.GONE);
	okButton.setEnabled(false);
			}});
	}
}else{
		
		// Clears the mode before any check, so a failed size check below also leaves real-name
		// mode.
		isRealnameMode = false;
		//实名认证保存用户信息	
		bj.userInfo.put("realname_name", realName);
				  bj.userInfo.put("realname_numberid",idNumber);
						  bj.userInfo.put("idcard_address",idAddress);
//路径
String userId = String.valueOf(bj.userInfo.get("userid"));
		// These paths are the same ones onActivityResult saves photos to, derived from the user
		// id.
		String idcardpicpath = DbConfig.getIdCardFrontPicPath(context, userId);
		 String idcardpicpath_back=DbConfig.getIdCardBackPicPath(context, userId);
		 String realnamepicturepath = DbConfig.getRealNamePicPath(context, userId);
		 // The limit is 1024*1024*10 = 10,485,760 bytes. File.length returns 0 for a missing file,
		 // so a missing photo passes this check. Each failing check resets busy so another attempt
		 // can start.
		 if(new File(idcardpicpath).length()>1024*1024*10){
			 Toast.makeText(this, "\u8eab\u4efd\u8bc1\u6b63\u9762\u7167\u7247\u5927\u4e8e10M\uff0c\u9700\u8981\u7f29\u5c0f\u4e00\u4e9b", Toast.LENGTH_LONG).show();bj.busy = false;return;
			 }
			 if(new File(idcardpicpath_back).length()>1024*1024*10){
				 Toast.makeText(this, "\u8eab\u4efd\u8bc1\u80cc\u9762\u7167\u7247\u5927\u4e8e10M\uff0c\u9700\u8981\u7f29\u5c0f\u4e00\u4e9b", Toast.LENGTH_LONG).show();bj.busy = false;return;
						 }
					 if(	new File(realnamepicturepath).length()>1024*1024*10){
							 Toast.makeText(this, "\u624b\u6301\u8eab\u4efd\u8bc1\u7167\u7247\u5927\u4e8e10M\uff0c\u9700\u8981\u7f29\u5c0f\u4e00\u4e9b", Toast.LENGTH_LONG).show();bj.busy = false;return;
								 }
		
								// Paths are stored only after all three size checks pass, so
								// refreshRealnameView reads them on success.
								bj.userInfo.put("idcardpicpath",idcardpicpath);						
						bj.userInfo.put("idcardpicpath_back", idcardpicpath_back);	
					bj.userInfo.put("realnamepicturepath", realnamepicturepath);	
		//连接实名
final boolean[] bo = {false};
		// The verification runs off the UI thread and stores its success in bo[0].
		new Thread(new Runnable(){@Override
			public void run()
			{
						bo[0] = bj.verifyRealName(context,activity,bj.serverHost,advertLayout);bj.stopWaiting();
						}}).start();
		// After the worker finishes, this hides the overlay and redraws the real-name rows only on
		// success. A failure leaves the previous display.
		bj.waitThenRun(this, new Runnable(){@Override
			public void run()
			{
				advertLayout.setVisibility(View.GONE);
		
	if(bo[0] == true){
		refreshRealnameView();
	}
			}});
	}}
		//实名认证
	public void Realname(View v){
		// Opening the form is allowed when the status key is absent, its value is null, or the
		// status is 0 or 3. Any other number shows a refusal toast.
		if(bj.userInfo.containsKey("realnamestatus") == true){
			if(bj.userInfo.get("realnamestatus") == null){
		
		realnameLayout.setVisibility(View.VISIBLE);
		isRealnameMode = true;
			}else{
		// Parses the stored value through its string form. A non-numeric value throws
		// NumberFormatException.
		int  s = Integer.valueOf(String.valueOf(bj.userInfo.get("realnamestatus")));
		// For example, status 2, which refreshRealnameView writes after a successful check, fails
		// this test and is refused.
		if(s!=3&&s!=0){
			Toast.makeText(this, "\u4e0d\u80fd\u91cd\u590d\u5b9e\u540d", Toast.LENGTH_LONG).show();
			
		}else{
		
		realnameLayout.setVisibility(View.VISIBLE);
		isRealnameMode = true;
		}
	}}else{
		
		realnameLayout.setVisibility(View.VISIBLE);
		isRealnameMode = true;
	
	}}
	
	/**
	 * Requests an SMS code for the typed number. Zones other than 86 need two passes. The first
	 * pass starts a country lookup and schedules this method again 5000 ms later. The second pass
	 * reads AppGlobals.isCountrySupported and either stops or carries on. Zone 86 skips the lookup
	 * entirely.
	 */
	public void getyanzhengma(View v){
		//短信验证
		//国际代码
		String interCode = intelCodeEdit.getText().toString().trim();
		// An empty country code stops the request at once.
		if(interCode.equals("")){
			//国家code必须有，中国的code是0086
			Toast.makeText(this, "\u8bf7\u8f93\u5165\u56fd\u5bb6\u4ee3\u7801\uff0c\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u4e2d\u56fd\u7684\u4ee3\u7801\u662f0086", Toast.LENGTH_LONG).show();
			return;
		}
		// Leading zeros are removed by the integer round trip, so "0086" becomes "86". The raw
		// text is still passed to setSessionInfo below.
		String zone = String.valueOf(Integer.valueOf(interCode).intValue());
		AppGlobals.countryCode = zone;
		// On the second pass countryLookupStarted is already true, so neither the lookup nor its
		// toast repeats.
		if(!zone.equals("86") && !countryLookupStarted){
			SmsVerifier.fetchCountries();
		}

		if(!zone.equals("86") && !countryLookupStarted){
			Toast.makeText(this, "\u6b63\u5728\u68c0\u6d4b\u662f\u5426\u652f\u6301\u60a8\u53f7\u7801\u5bf9\u5e94\u7684\u56fd\u5bb6\u4ee3\u7801...", Toast.LENGTH_LONG).show();
		}

				if(!zone.equals("86")){
					// The flag is set before posting, so the delayed call takes the read-result
					// branch instead of starting another lookup.
					if(!countryLookupStarted){
						// The lookup answers on the UI thread, so this request is taken up again 5 s
						// later and then reads AppGlobals.isCountrySupported.
						countryLookupStarted = true;
						// Posted through smsButton, so the retry runs on the UI thread with the
						// same View argument.
						smsButton.postDelayed(new Runnable() {
							@Override
							public void run() {
								getyanzhengma(v);
							}
						}, 5000);
						return;
					}
					// Cleared before the result is read, so the next tap starts a fresh lookup
					// whatever the answer.
					countryLookupStarted = false;
		// A false answer here also covers a lookup that has not replied within the 5000 ms. A true
		// answer is consumed by resetting it to false.
		if(AppGlobals.isCountrySupported==false){
//不支持该国家代码或未响应
Toast.makeText(this, "not support the country\uff0c\u4e0d\u652f\u6301\u8fd9\u4e2a\u56fd\u5bb6\u7684\u4ee3\u7801\uff1b\u6216\u8005\u7cfb\u7edf\u672a\u54cd\u5e94\uff0c\u9700\u7a0d\u540e\u518d\u8bd5\u3002", Toast.LENGTH_LONG).show();
	return;
					}else{
						//继续
			Toast.makeText(this, "\u68c0\u6d4b\u786e\u8ba4\u652f\u6301\u60a8\u53f7\u7801\u7684\u56fd\u5bb6\u4ee3\u7801", Toast.LENGTH_LONG).show();
			AppGlobals.isCountrySupported = false;
					}
				}else{
		// Zone 86 also resets the flag, so a stale true from an earlier lookup cannot carry over.
		AppGlobals.isCountrySupported = false;	}
	
		// The number is read again from changeEdit, not taken from an earlier OK_inlayoutchange.
		changeValue = changeEdit.getText().toString().trim();
		if(!bj.checkPhoneNumber(this, changeValue))return;
		AppGlobals.codeButton = smsButton;
		AppGlobals.selectButton = okButton;
		// Both buttons are disabled and isEnabled is set before the request goes out.
		// continue_inlayoutadvert needs isEnabled true to submit the code.
		AppGlobals.codeButton.setEnabled(false);
		AppGlobals.isEnabled = true;
		AppGlobals.selectButton.setEnabled(false);
		 // The session gets the raw country text, such as "0086", while requestCode below gets the
		 // normalized zone, such as "86".
		 SmsVerifier.setSessionInfo(interCode,changeValue,userNumberText,this, this);
		SmsVerifier.setActionType(5);
		// Sent with action type 5, set just above.
		SmsVerifier.requestCode(zone,changeValue);
		//启动进度
		countdown.startWorker();
		// Marks that a code was requested on this screen.
		pendingSend = true;
	}
	/**
	 * Undoes onCreate's global changes: it restores the previous context and activity, unregisters
	 * the SMS handler and resets contextSwapped. It also has DbConfig delete this screen's files
	 * before the activity is torn down.
	 */
	@Override
	protected void onDestroy()
	{
		AppGlobals.currentContext = previousContext;
		AppGlobals.currentActivity = previousActivity;
		SmsVerifier.unregisterHandler();
		AddressRecordManager.contextSwapped = false;
		//清除文件
		DbConfig.deleteRegEditFiles(context);
		AddressRecordManager.contextSwapped = false;
		
	super.onDestroy();
	}
	//实名认证--IDCard Layout handler
	public void cancle_inrealname_layout(View v){
		
		// Closes the form and drops all three photo markers and previews. The typed name, number
		// and address stay in their fields.
		realnameLayout.setVisibility(View.GONE);
		picSelectedNum = -1;
		picSelectedNum2 = -1;
		picSelectedNum3 = -1;
		idCardFrontImage.setVisibility(View.GONE);
		idCardBackImage.setVisibility(View.GONE);
		idCardHoldImage.setVisibility(View.GONE);
		isRealnameMode = false;
	}
	
/**
 * Checks the form before the advert overlay. The name, ID number and address must all be
 * non-empty, all three photos chosen, and no photo save still running. The form's values stay in
 * realName, idNumber and idAddress, and isRealnameMode remains true. The continue button then runs
 * the real-name branch of continue_inlayoutadvert with them.
 */
public void tijiao_inrealname_layout(View v){
	
	realName=realnameEdit.getText().toString().trim();
	idNumber=idNumberEdit.getText().toString().trim();
	idAddress=idAddressEdit.getText().toString().trim();
	if(idAddress.equals("") || realName.equals("") || idNumber.equals("")){
		Toast.makeText(this, "\u8bf7\u8f93\u5165\u8eab\u4efd\u8bc1\u4fe1\u606f", Toast.LENGTH_LONG).show();
	}else{
		if(picSelectedNum !=-1 && picSelectedNum2 !=-1 && picSelectedNum3 !=-1){
		// A picked photo is written about 2 s after selection. Submitting earlier could send a
		// file that is missing or stale.
		if(pendingSaves.get()>0){
			Toast.makeText(this, "\u6b63\u5728\u4fdd\u5b58\u7167\u7247\uff0c\u8bf7\u7a0d\u5019\u518d\u63d0\u4ea4", Toast.LENGTH_LONG).show();
			return;
		}
		// The photo markers are reset here, after acceptance. A new submission therefore needs all
		// three photos chosen again.
		bj.showAdvertImage(17, advertImage);
	//布局
		realnameLayout.setVisibility(View.GONE);
		advertLayout.setVisibility(View.VISIBLE);
	//初始化
		picSelectedNum = -1;
		picSelectedNum2 = -1;
  picSelectedNum3 = -1;
	idCardFrontImage.setVisibility(View.GONE);
		idCardBackImage.setVisibility(View.GONE);
		idCardHoldImage.setVisibility(View.GONE);
	emptyLayout.setVisibility(View.VISIBLE);
	}else{
		//提示图片没加载
		Toast.makeText(this, "\u5b9e\u540d\u7167\u7247\u8fd8\u6709\u7f3a\u6f0f\uff0c\u8bf7\u6838\u67e5\u3001\u8865\u5145", Toast.LENGTH_LONG).show();
	}
	}
}

	//添加图片
public void  pickpicture_foridcardfront( View v){
		// Gallery request codes 14, 15 and 16 map to the front, back and held photos in
		// onActivityResult.
		mp.startImagePicker(activity, 14);
}

public void  pickpicture_foridcardback( View v){

			mp.startImagePicker(activity, 15);
}	
public void  pickpicture_forrealname( View v){

			mp.startImagePicker(activity, 16);
}	

	//选图与拍照回调
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		
		//获取图片路径
		Bitmap b;
// Splits on request code. Codes 14–16 come from the gallery picker. Each shows the picked file at
// once, then writes the ImageView's image to the per-user path on a delayed background thread.
// Every other code is passed to the camera handler, where 17–19 write the captured bitmap to the
// same paths straight away and then recycle it.
String userId = String.valueOf(bj.userInfo.get("userid"));
		String idcardpicpath = DbConfig.getIdCardFrontPicPath(context, userId);
		 String idcardpicpath_back=DbConfig.getIdCardBackPicPath(context, userId);
		 String realnamepicturepath = DbConfig.getRealNamePicPath(context, userId);
		System.out.println("\u56de\u8c03\u89e6\u53d1");
		//选择图片
		if( requestCode == 16
		||requestCode == 14
		||requestCode == 15 ){
			// An empty path means nothing usable was picked. No preview, marker or save happens
			// then.
			String jpgpath = mp.getPickedJpgPath(activity,requestCode,resultCode,data);
			System.out.println("\u5b9e\u540d\u56fe\u7247\u9009\u62e9\uff0c\u8def\u5f84\uff1a"+jpgpath);
			if(!jpgpath.equals("")){
				
			// The three branches below match and differ only in the target view, the marker field
			// and the output path.
			if(requestCode == 14){
				//选中身份证正面照片
				System.out.println("\u9009\u62e9\u8eab\u4efd\u8bc1\u6b63\u9762\u7167\u7247");
				idCardFrontImage.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				
				//显示图片
					 mp.ShowFromFile(idCardFrontImage,jpgpath);
					System.out.println("\u5b9e\u540d\u56fe\u7247\u6253\u5f00\u8def\u5f84\uff1a"+jpgpath);
					// The marker is set before the file is saved. pendingSaves is what
					// tijiao_inrealname_layout checks to wait for the save.
					picSelectedNum = 1;
				//保存图片
				pendingSaves.incrementAndGet();
				// The path is copied into a final local so the anonymous thread can capture it.
				final String finalpath = idcardpicpath;
		new Thread(new Runnable(){@Override
			public void run(){	
			try
			{
            // Waits 2000 ms before saving the view. An interrupt only prints a trace; the save
            // still runs.
            Thread.sleep(2000);
		    }catch(InterruptedException e){e.printStackTrace();}
				// The finally block lowers pendingSaves even if the save throws, so a failed save
				// cannot block submission forever.
				try{mp.saveViewAsImage(idCardFrontImage,finalpath);}finally{pendingSaves.decrementAndGet();}
				
			}}).start();
				System.out.println("\u5b9e\u540d\u56fe\u7247\u8f93\u51fa\u8def\u5f84\uff1a"+idcardpicpath);
			}else if(requestCode == 15){
				//选中身份证背面照片
				System.out.println("\u9009\u62e9\u8eab\u4efd\u8bc1\u80cc\u9762\u7167\u7247");
				idCardBackImage.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
					 mp.ShowFromFile(idCardBackImage,jpgpath);
					picSelectedNum2 = 1;
				//保存图片
				pendingSaves.incrementAndGet();
				final String finalpath2 = idcardpicpath_back;
		new Thread(new Runnable(){@Override
			public void run(){	
			try
			{
            Thread.sleep(2000);
		    }catch(InterruptedException e){e.printStackTrace();}
				try{mp.saveViewAsImage(idCardBackImage,finalpath2);}finally{pendingSaves.decrementAndGet();}
				
			}}).start();
			}else if(requestCode == 16){
				//选中手持身份证照片
				System.out.println("\u9009\u62e9\u624b\u6301\u8eab\u4efd\u8bc1\u7167\u7247");
				idCardHoldImage.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
				
					 mp.ShowFromFile(idCardHoldImage,jpgpath);
					picSelectedNum3 = 1;
				//保存图片
				pendingSaves.incrementAndGet();
				final String finalpath3 = realnamepicturepath;
		new Thread(new Runnable(){@Override
			public void run(){	
			try
			{
            Thread.sleep(2000);
		    }catch(InterruptedException e){e.printStackTrace();}
				try{mp.saveViewAsImage(idCardHoldImage,finalpath3);}finally{pendingSaves.decrementAndGet();}
				
			}}).start();
			}
			}
		}else{
		//拍照显示
		System.out.println("\u62cd\u7167\u56de\u8c03\u89e6\u53d1...");
		// Any request code outside 14–16 reaches this handler. Only 17–19 with a non-null bitmap
		// change the view.
		mp.handleActivityResult(activity, requestCode, resultCode, data);
		b = mp.getBitmap();
		// A null bitmap, such as from a cancelled capture, changes nothing and leaves the marker
		// unset.
		if(b!=null){
			if(requestCode == 17){
				//拍照身份证正面
				System.out.println("\u62cd\u7167\u8eab\u4efd\u8bc1\u6b63\u9762");
					idCardFrontImage.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
				picSelectedNum = 1;
				// The bitmap is saved first and the preview then loads from the saved file. Both
				// bitmaps are recycled only after that, so the preview never depends on them.
				mp.saveBitmap(b,idcardpicpath);
		mp.ShowFromFile(idCardFrontImage,idcardpicpath);
		//回收
		if(!b.isRecycled()) 
		b.recycle();
		// The same check-then-recycle step runs for the helper's selectedBitMap field as for b.
		if(!mp.selectedBitMap.isRecycled()) 
			mp.selectedBitMap.recycle();
		
			
			}else if(requestCode == 18){
				//拍照身份证背面
				System.out.println("\u62cd\u7167\u8eab\u4efd\u8bc1\u80cc\u9762");
					idCardBackImage.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
				picSelectedNum2 = 1;
				mp.saveBitmap(b,idcardpicpath_back);
		mp.ShowFromFile(idCardBackImage,idcardpicpath_back);
		//回收
		if(!b.isRecycled()) 
		b.recycle();
		if(!mp.selectedBitMap.isRecycled()) 
			mp.selectedBitMap.recycle();
				
			}else if(requestCode == 19){
				//拍照手持身份证
				System.out.println("\u62cd\u7167\u624b\u6301\u8eab\u4efd\u8bc1");
					idCardHoldImage.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
				picSelectedNum3 = 1;
				mp.saveBitmap(b,realnamepicturepath);
		mp.ShowFromFile(idCardHoldImage,realnamepicturepath);
		//回收
		if(!b.isRecycled()) 
		b.recycle();
		if(!mp.selectedBitMap.isRecycled()) 
			mp.selectedBitMap.recycle();
				
			}
		}
	}}
	//activity开启相机
public void	 startcamera_idcardfront(View v) {
// Camera request codes 17, 18 and 19 map to the front, back and held photos in onActivityResult.
mp.startCamera(activity,17);
}
public void	 startcamera_idcardback(View v)   {
	mp.startCamera(activity,18);
}
public void startcamera_idcardrealname(View v)  {
	mp.startCamera(activity,19);
}
	//刷新实名显示
	public void refreshRealnameView(){
// Same rules as after the password step: a missing, empty or "null" name shows placeholders and
// hides the photo rows. A real name shows the text and loads the three images from the paths
// stored in userInfo.
if(bj.userInfo.containsKey("realname_name")){
				String realname_name =String.valueOf(bj.userInfo.get("realname_name"));
				String realname_numberid =String.valueOf(bj.userInfo.get("realname_numberid"));
				String idcard_address =String.valueOf(bj.userInfo.get("idcard_address"));
String idcardpicpath = (String.valueOf(bj.userInfo.get("idcardpicpath")));
		  String idcardpicpath_back=(String.valueOf(bj.userInfo.get("idcardpicpath_back")));
		 String realnamepicturepath = (String.valueOf(bj.userInfo.get("realnamepicturepath")));
				if(realname_name!=null){
					if(realname_name.equals("") || realname_name.equals("null")){
						realNameText.setText("\u672a\u5b9e\u540d");
						idNumberText.setText("\u672a\u5b9e\u540d");
						idAddressText.setText("\u672a\u5b9e\u540d");
						idFrontLayout.setVisibility(View.GONE);
						idBackLayout.setVisibility(View.GONE);
						idHoldLayout.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
					}else{
						realNameText.setText(realname_name);
						idNumberText.setText(realname_numberid);
						idAddressText.setText(idcard_address);
						idFrontLayout.setVisibility(View.VISIBLE);
						idBackLayout.setVisibility(View.VISIBLE);
						idHoldLayout.setVisibility(View.VISIBLE);
						emptyLayout.setVisibility(View.GONE);
						
						//显示实名图片
						mp.ShowFromFile(idFrontImage,idcardpicpath);
						mp.ShowFromFile(idBackImage,idcardpicpath_back);
						mp.ShowFromFile(idHoldImage,realnamepicturepath);
						// Writes status 2 after a successful display. Realname() then refuses a
						// second attempt, since only 0 and 3 reopen the form.
						bj.userInfo.put("realnamestatus", 2);
					}
				}else{
						realNameText.setText("\u672a\u5b9e\u540d");
						idNumberText.setText("\u672a\u5b9e\u540d");
						idAddressText.setText("\u672a\u5b9e\u540d");
						idFrontLayout.setVisibility(View.GONE);
						idBackLayout.setVisibility(View.GONE);
						idHoldLayout.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
				}
			}
			else{
						realNameText.setText("\u672a\u5b9e\u540d");
						idNumberText.setText("\u672a\u5b9e\u540d");
						idAddressText.setText("\u672a\u5b9e\u540d");
						idFrontLayout.setVisibility(View.GONE);
						idBackLayout.setVisibility(View.GONE);
						idHoldLayout.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
					}
	}
	
	public void  openheartcompany(View v){
		startActivity(new Intent(this, Activity_heartcompany_gather.class));	
		finish();
	}
	//打开消息
	public void opennewmessage(View v){
		// Status is cleared before switching to the message screen.
		bj.clearStatus();
		startActivity(new Intent(this, Activity_newmessage.class));	
		finish();
	}
//关于
	public void openabout(View v){
		startActivity(new Intent(this, Activity_about.class));
		finish();
	}
//打开踪失老人
	public void openmisspeople(View v){
		// The page index is reset to 0 before the missing-people screen opens, so its listing
		// starts on the first page.
		bj.pageIndex=0;
		startActivity(new Intent(this, Activity_misspeople.class));
		finish();
		
	}
	public void  openlayout_scrollview(View v){
	scrollLayout.setVisibility(View.VISIBLE);
	}
public void closelayout_scrollview(View v){
	scrollLayout.setVisibility(View.GONE);
	}
	//设置主叫禁拨
	public void  setcannotcall(View v){
			// Picks the call-barring job for the next continue_inlayoutadvert. It clears the other
			// two mode flags and copies the spinner's current abilityValue into callAbility.
			isCannotCall = true;
			isNotJoinIn = false;
			isPhoneChange = false;
			callAbility =cannotCallSpinnerHelper.abilityValue;
			bj.showAdvertImage(18, advertImage);
			advertLayout.setVisibility(View.VISIBLE);
	}
	//设置未接入时的禁拨权限
public void  setcannotcall_whennotjoinin(View v){
			// Same as setcannotcall, except it selects the not-joined job and fills
			// notJoinInCallAbility.
			isNotJoinIn = true;
			isCannotCall = false;
			isPhoneChange = false;
			notJoinInCallAbility = notJoinInSpinnerHelper.abilityValue;
			bj.showAdvertImage(18, advertImage);
			advertLayout.setVisibility(View.VISIBLE);
	}

}

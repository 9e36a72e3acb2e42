/*
 * Drives the login screen. onCreate requests permissions, builds a small sample tree list, wires
 * up the account drop-down and prefills both inputs from the stored account rows.
 * dengluclick_inmain validates the input and collects GPS, version, IP and IMEI values into
 * loginParams. It then shows the advert layer and saves the credentials through submitLogin.
 * denglu_inlayoutadvert runs loginAndLoad on a worker thread while waitThenRun waits for
 * stopWaiting before bringing back the main form. The busy flag on AddressRecordManager blocks
 * both a second start and a cancel, and the checkbox handlers keep ruleEnable, remenberName and
 * remenberId_password in step with their boxes.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends AppCompatActivity {
	//初始的this的值
    public Context appContext;

	//地址簿展现类 Treeadapt
	private Treeadapt adapter;

	//地址簿数据集合
	private TreeDataSource treeData;
	//私有化的 RecyclerView 作用域
	private RecyclerView treeList;

	//规则复选框如果没点“同意”就强制使用布尔变量ruleEnable变为false来终止登陆请求
	public boolean ruleEnable = true;
	//记住名字的复选框,不勾选就强制使用布尔变量remenberName变为false
	public boolean remenberName = true;
	//记住云名字和密码的复选框,不勾选就强制使用布尔变量remenberId_password变为false
	public boolean remenberId_password = true;
	/**
	 * Only assigned here and printed in the debug output of dengluclick_inmain; the advert layer's
	 * real state is read from layout_advert itself.
	 */
	public boolean layoutadvertvisible = false;
    public MediaHelper initHelper;
    public MyDropEditText accountInput;/*账号输入框*/
	public AppCompatEditText passwordInput;/*密码输入框*/
	
	/**
	 * Grows by one on each imageButton_zkcy_zzz click; nothing in this class removes entries.
	 */
	ArrayList<View> selectedViews;
	/**
	 * Created in onCreate; dengluclick_inmain reads gpsLongitude and gpsLatitude right after
	 * startLocating and treats -1.0 as no position.
	 */
	public GpsLocationHelper gpsHelper;
	View clickedView;//get clicked view 
	CheckBox remenber_name,remenber_id_password,read_rule,showPassword;
	Activity activity;
	LinearLayout layout_advert,layout_Main;//整个广告布局容器
	GestureImageView advertimage;
	/**
	 * Supplies the busy flag, the username, phone and password checks, record saving, advert
	 * display and the threaded login used by the handlers below.
	 */
	AddressRecordManager loginService;	
	String dbname;
	/**
	 * Filled by dengluclick_inmain and handed by reference to AddressRecordManager.userInfo, so
	 * both see the same entries; denglu_inlayoutadvert sends whatever the latest login click put
	 * in it, and an empty map if none happened.
	 */
	public HashMap<String,Object> loginParams;
	public LinearLayout layout_scrollview;
	public ImageView imageView_scrollview;
	@SuppressLint("SetTextI18n")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
        initHelper=new MediaHelper();
        //收集需要申请的各组权限，合并后统一申请
        ArrayList<String> arrayList_permission_forloc=initHelper.getLocationPermissions(MainActivity.this);
        ArrayList<String> arrayList_permission_forfile=initHelper.getStoragePermissions(MainActivity.this);
        ArrayList<String> arrayList_permission_forusewebview=initHelper.getNetworkPermissions(MainActivity.this);
        // The storage, network and phone-state lists are merged into the location list so a single
        // requestPermissions call covers all of them; the answers come back through
        // onRequestPermissionsResult.
        arrayList_permission_forloc.addAll(arrayList_permission_forfile);
        arrayList_permission_forloc.addAll(arrayList_permission_forusewebview);
        arrayList_permission_forloc.addAll(initHelper.getPhoneStatePermissions(MainActivity.this));
		initHelper.requestPermissions(MainActivity.this,arrayList_permission_forloc);
        //创建实例
		appContext=this;
		activity=this;

		// Stores this activity in a static AppConfig field; mainActivity is set the same way
		// further down.
		AppConfig.hostActivity =activity;
		initRecyclerView();
		// initTreeData must run before Treeadapt is created two lines below, because the adapter
		// is constructed with treeData.
		initTreeData();
		treeList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
		adapter =new Treeadapt(treeData,this);
		treeList.setAdapter(adapter);
//获取条目点击事件
		adapter.setOnItemClickListener(itemClickListener);



		selectedViews=new ArrayList<>();


		accountInput=findViewById(R.id.editText_id_main_activity);
		// passwordInput must be found before loadAccountList, which passes it to the drop-down so
		// that choosing an account can also fill in its password.
		passwordInput=findViewById(R.id.editText_mima_main_activity);

		remenber_name=findViewById(R.id.checkBox_jizhuid_main_activity);
		remenber_id_password=findViewById(R.id.checkBox_jizhumima_main_activity);
		remenber_id_password.setChecked(true);
		remenber_name.setChecked(true);
		read_rule=findViewById(R.id.checkBox_landrule_main_activity);
		read_rule.setChecked(true);
		// loadSavedAccount further down replaces this text with the last stored userid, or with an
		// empty string when the table has no rows.
		accountInput.settext("admin");
		loadAccountList();
		showPassword=findViewById(R.id.checkBox_chakamimia_main_activity);
		AppConfig.mainActivity=this;
		activity=this;



		StartupHelper.initialize(activity);

		layout_advert=findViewById(R.id.layout_advert_activity_main);
		advertimage=findViewById(R.id.imageView_advert_inactivitymain);

		//获取主界面总容器
		layout_Main=findViewById(R.id.layout_main_activity_main);

		loginService=new AddressRecordManager(this,this);
		//记住密码和用户名
		//复选框及两个数值类密令是否记住此密码
		remenber_name.setChecked(true);
		remenber_id_password.setChecked(true);
		remenberName=true;
		remenberId_password=true;
		dbname= DbConfig.getDatabaseName();
		//创建定位服务对象
		gpsHelper=new GpsLocationHelper(this);
		// The main form starts visible and the advert layer hidden; the login handlers swap the
		// two.
		layout_Main.setVisibility(View.VISIBLE);
		layout_advert.setVisibility(View.GONE);
		loginParams=new HashMap<>();
		// Must come after both inputs are looked up, since it writes into them.
		loadSavedAccount();
		layout_scrollview=findViewById(R.id.layout_scrollview_activity_main);
		imageView_scrollview=findViewById(R.id.imageView_scrollview_activity_main);
		// Both inputs lose focus and the keyboard is closed; the window flags below keep it hidden
		// on entry and resize the layout when it does open.
		AppConfig.closeimm(MainActivity.this,passwordInput);
		accountInput.hideKeyboard();
		accountInput.clearFocus();
		passwordInput.clearFocus();
		//输入法默认标志位，隐藏键盘。
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|
						WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

	}
	//权限申请回调方法
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Passes the result back to MediaHelper, which made the request in onCreate.
		initHelper.onPermissionsResult(MainActivity.this, requestCode, permissions, grantResults);
	}

	//读取保存到数据库的用户信息，填入输入框内。
	public  void loadSavedAccount() {
		// This local dbname hides the field with the same name.
		String dbname= DbConfig.getDatabaseName();
		//用户表名称
		String USER_TABLENAME= DbConfig.getLandRegTable();
		MySqliteHelper helper=new MySqliteHelper(this, dbname);
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor c=null;
		// Only the last row the query returns is used to prefill the form.
		c=db.rawQuery("select userid,password from "+USER_TABLENAME,null);
		if(c!=null) {
			helper.cursorToRows(c);
			// Example: with rows for accounts A and B returned in that order, B's userid and
			// password fill the inputs; with no rows, both inputs are cleared.
			if (c.moveToLast()) {
				String userName= c.getString(0);
				String userPassword= c.getString(1);
				accountInput.settext(userName);
				passwordInput.setText(userPassword);
			} else{
				accountInput.settext("");
				passwordInput.setText("");
			}
		}else{
			accountInput.settext("");
			passwordInput.setText("");
		}
		if (c!=null){
			c.close();
		}
		// The cursor, database and helper are all closed here, so each call opens its own
		// connection.
		db.close();
		helper.close();
		accountInput.clearFocus();
		passwordInput.clearFocus();
		AppConfig.closeimm(MainActivity.this,passwordInput);
		accountInput.hideKeyboard();

	}
    //加载已保存的账号列表到下拉框
	public void loadAccountList() {
		// The drop-down reads every stored userid and password row; the returned list is kept in
		// accountList.
		accountList=accountInput.loadAccounts(this,passwordInput);
	}
	ArrayList<HashMap<String,String>> accountList;
	//初始化结点RV对象
	private void initRecyclerView(){
		treeList=(RecyclerView)findViewById(R.id.news_treelist);
		treeList.setItemAnimator(new DefaultItemAnimator());
		treeList.addItemDecoration(new DividerItemDecoration
				(this,DividerItemDecoration.VERTICAL));
	}
//初始化集合树对象
	@SuppressWarnings("unchecked")
	private void initTreeData(){
//数据集
		ArrayList<ArrayList<String >>arrayList=new ArrayList<ArrayList<String>>();
//数据源
		treeData=new TreeDataSource(arrayList);
//定义内容源
		ArrayList<String> listitem=treeData.buildRow("",
				"1",
				"","",
				"","",
				"1",
				1,
				"");
		ArrayList<String> listitem2=treeData.buildRow("",
				"1",
				"","3",
				"","","4",
				1,
				"yes");
		ArrayList<String> listitem3=treeData.buildRow("",
				"1",
				"2","",
				"","","2",
				1,
				"yes");
		ArrayList<String> listitem4=treeData.buildRow("",
				"1",
				"2","4",
				"","","3",
				1,
				"yes");
		// The four rows are added in the order listed; their buildRow arguments define what the
		// tree shows.
		treeData.addRow(listitem);
		treeData.addRow(listitem2);
		treeData.addRow(listitem3);
		treeData.addRow(listitem4);
	}
//条目的点击事件
	private Treeadapt.TreeAdapterListener itemClickListener
			=new Treeadapt.TreeAdapterListener(){
		@Override
		public void onItemLongClick(View header)
		{}

		@Override
		public void onItemClick(View child,int position)
		{
			int id=child.getId();
			// Clicks on these three buttons are passed through with no action here.
			if (id != R.id.button2_tjzzz && id != R.id.button3_zzz_tuiqun && id != R.id.button_delcy_cy) {
				if (id == R.id.imageButton_zkbt) {
					RelativeLayout rframe_bt = findViewById(R.id.thirdview);
					// Toggles the thirdview panel and switches the button icon to match: the add
					// icon when the panel is collapsed, the busy icon when it is open.
					if (rframe_bt.getVisibility() == View.VISIBLE) {
						rframe_bt.setVisibility(View.GONE);
						child.setBackgroundResource(android.R.drawable.ic_input_add);
					} else {
						rframe_bt.setVisibility(View.VISIBLE);
						child.setBackgroundResource(android.R.drawable.presence_busy);
					}
				} else if (id == R.id.imageButton_zkzzz) {
					// The adapter expands or collapses the group for this position.
					adapter.toggleExpansion(child, position);//child是父条目
				} else if (id == R.id.imageButton_zkcy_zzz) {
					adapter.toggleExpansion(child, position);//child是父条目
					clickedView = child;
					// The same view is appended again on every click, so selectedViews can hold
					// duplicates.
					selectedViews.add(clickedView);
				}
			}
		}

		@Override
		public boolean onItemTouch(View child,MotionEvent motionEvent)
		{return false; }
	};


	public void tuichu(View view){
		//退出程序
		//关闭
		AppConfig.exiting=true;
		this.submitLogin();
		MainActivity.this.finish();
		System.exit(0);
	}
	//提交登录的记忆用户信息
	public void  submitLogin(){
		String id_input=accountInput.get_edittext_setorinput_value().trim();
		String mima_input=passwordInput.getText().toString().trim();
		// The checkbox states are read again here, so the saved record always follows the boxes as
		// they are now.
		remenberName=remenber_name.isChecked();
		remenberId_password=remenber_id_password.isChecked();
		System.out.println(remenberName+","+remenberId_password);
		//按勾选状态保存用户信息
		loginService.saveLoginRecordDelegate(
				appContext,
				remenberName,
				remenberId_password,
				id_input,
				mima_input);
	}
	//以下使用AddressRecordManager 来贯彻用户处理
	//登陆按钮的调用方法放到外层容器里面
	//调用此方法处理用户名密码信息收集，展示广告，发起登录请求，处理返回信息
	@SuppressLint("ShowToast")
	public void denglu_inlayoutadvert(View view) {
		// While a login runs, busy blocks a second start; it is set true below only once
		// validation has passed.
		if(loginService.busy){
			Toast.makeText(this,"业务已执行中，不能重复发起执行...",Toast.LENGTH_LONG).show();
			return;
		}
		//如果状态是接受服务备案，则连接
		if(ruleEnable) {
			//如果选中了协议则合格放行，#判断用户名、密码格式是否正确
			String id_input=accountInput.get_edittext_setorinput_value().trim();
			String mima_input=passwordInput.getText().toString().trim();
			// Input that passes either the username check or the phone check continues; a failed
			// password check returns with no toast from this method.
			if (loginService.isValidUsername(this,id_input)||loginService.isValidPhone(this,id_input)) {
				//验证通过，执行后续登录
				if (loginService.validatePassword(this,mima_input)) {
				}else{return;}
			}else{
				Toast.makeText(this, "账号或手机号码输入有误...", Toast.LENGTH_LONG).show();
				return;
			}
			//条件均满足则放行
			loginService.busy=true;
			/**总处理：
			 * 开启线程，执行登录并加载地址簿数据
			 * */
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Runs on the worker thread. stopWaiting releases the wait set up by
					// waitThenRun and is reached only if loginAndLoad returns normally.
					loginService.loginAndLoad(appContext,activity, AddressRecordManager.serverHost, AddressRecordManager.treeData,loginParams,layout_advert);
					//处理完登陆信息后，通知等待中的等待状态结束
					loginService.stopWaiting();
				}
			}).start();
			//在另一线程进入登录等待状态，等待登录返回是否成功，之后回到UI线程
			loginService.waitThenRun(this, new Runnable() {
				@Override
				public void run() {
					// Runs once the wait ends and brings back the main form.
					layout_Main.setVisibility(View.VISIBLE);
				}
			});
		}else{
			Toast.makeText(this, "请先阅读了解用户协议", Toast.LENGTH_LONG).show();
			// Without agreement to the rules, the advert layer is closed and the main form shown.
			layout_Main.setVisibility(View.VISIBLE);
			layout_advert.setVisibility(View.GONE);
		}
	}
	//旧代码上面的登陆按钮的调用方法放到外层容器里面
	//处理登陆信息，校验用户，跳转
	@SuppressLint("ShowToast")
	public void denglu_inlayoutadvert_old(View view) {
		//如果状态是接受服务备案，则连接
		if(ruleEnable) {
			//如果选中了协议则合格放行，#判断用户名、密码格式是否正确
			String id_input=accountInput.get_edittext_setorinput_value().trim();
			String mima_input=passwordInput.getText().toString().trim();
			if (loginService.validateUsername(this,id_input)) {
				//验证通过，执行后续登录
				if (loginService.validatePassword(this,mima_input)) {
				}else{return;}
			}else{return;}
			//条件均满足则放行；内置账号名没有自己的密码，只能作为已注册账号在下面的用户列表中通过
			if (id_input.equals("admin")){
				// The names admin and admin1 get a null stored password, so the direct match below
				// always fails for them and they fall through to the userList search. Example:
				// admin with password x logs in only if userList has a row whose key_idforyonghu
				// is admin and key_passwordforyonghu is x.
				AppConfig.loginName=id_input;
				AppConfig.loginPassword=null;
			}else if(id_input.equals("admin1")){
				AppConfig.loginName=id_input;
				AppConfig.loginPassword=null;
			}
			// Succeeds only when both inputs equal values already stored in AppConfig by an
			// earlier login.
			if (id_input.equals(AppConfig.loginName) && mima_input.equals(AppConfig.loginPassword))
			{
				Intent intent=new Intent(this, Activity_addressbook.class);
				startActivity(intent);//进入地址簿界面
			}else{
				if  (id_input.equals("")){
					Toast.makeText(this,"请输入用户ID",Toast.LENGTH_LONG).show();
				}else if (mima_input.equals("")) {
					Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
				}else				{
					if(AppConfig.userList!=null) {
					if(AppConfig.userList.size()>0){
						//获取用户指定数据并保存到其余所有页面使用。
						boolean isRegister=false;
						// The loop does not stop at the first match; each matching row sets the
						// login fields and starts Activity_addressbook.
						for (int ii = 0; ii < AppConfig.userList.size(); ii++) {
							if (id_input.equals(AppConfig.userList.get(ii).get("key_idforyonghu"))&&mima_input.equals(AppConfig.userList.get(ii).get("key_passwordforyonghu"))){
								isRegister=true;
								AppConfig.loginName=id_input;
								AppConfig.loginPassword=mima_input;
								AppConfig.firstNumber=AppConfig.userList.get(ii).get("key_number_first_foryonghu").toString();
								///关闭动画显示
								layout_advert.setVisibility(View.GONE);
								Intent intent=new Intent(this, Activity_addressbook.class);
								startActivity(intent);//进入地址簿界面
							}
						}   if (!isRegister){//未注册
							Toast.makeText(this,"用户未注册或输入密码有误",Toast.LENGTH_LONG).show();
						}
					}else{
						// A null userList, an empty one and a failed search all end with the same
						// not-registered toast.
						Toast.makeText(this,"用户未注册或输入密码有误",Toast.LENGTH_LONG).show();
					}
				}else{
						Toast.makeText(this,"用户未注册或输入密码有误",Toast.LENGTH_LONG).show();
					}
				}
			}
		}else{
			Toast.makeText(this, "请先阅读了解用户协议", Toast.LENGTH_LONG).show();
			layout_advert.setVisibility(View.GONE);
		}
	}
	//点击登录键入口
	public void dengluclick_inmain(View view){
		// A login click restarts the password-remember timer before any checks run.
		loginService.resetPasswordRememberTime(appContext);
		//登陆按钮，逻辑==》首先检查输入是否正确，然后检查几个勾选条件是否满足。
		String name=accountInput.get_edittext_setorinput_value();
		String password=passwordInput.getText().toString().trim();
		if  ("".equals(name)) {
			Toast.makeText(this,"请输入用户账号",Toast.LENGTH_LONG).show();
			return;
		}else{
			//判别方法1：正则表达式判定是否符合标准
			boolean isUsername=loginService.isValidUsername(this,name);
			boolean isPhone=loginService.isValidPhone(this,name);
			if  (isUsername||isPhone) {
				if (isPhone){
					// A phone number gets the 0086 prefix, even when the input also passes the
					// username check. Example: 5550123 that passes isValidPhone is stored and sent
					// as 00865550123.
					name="0086"+name;
				}
			}else{
				Toast.makeText(this,"输入有误...\n请您输入正确的用户账号或对应的手机号码",Toast.LENGTH_LONG).show();
				return;}
		}
		if ("".equals(password)) {
			Toast.makeText(this, "请输入登录密码", Toast.LENGTH_LONG).show();
			return;
		}
		//判别方法2，正则表达式判定是否符合标准
		if (loginService.validatePassword(this,password)) {
		}else{
			return;}
		try {
			//获取gps经纬度信息保存
			gpsHelper.startLocating();
			// -1.0 on either axis counts as no position; the fallback coordinates are then written
			// into gpsHelper, so loginParams always receives a pair of numbers.
			if (gpsHelper.gpsLongitude!=-1.0&&gpsHelper.gpsLatitude!=-1.0){
				System.out.println("经纬度正常采集。"+"经度："+gpsHelper.gpsLongitude+",纬度："+gpsHelper.gpsLatitude);
			}else{
				//定位失败时使用默认经纬度
				gpsHelper.gpsLongitude=110.09;
				gpsHelper.gpsLatitude=34.58;
				Toast.makeText(this,"未能获取您的经纬度信息，仅配置了一个默认经纬度",Toast.LENGTH_LONG).show();
				System.out.println("经纬度采集不到，配置了一个默认经纬度--华山南峰");
			}
			int appversioncodeForlogin= AppUpdater.getVersionCode(this);

			// The prefixed name and the password go into both AppConfig and loginParams.
			AppConfig.loginName=name;
			AppConfig.loginPassword=password;
			loginParams.put("userid",name);
			loginParams.put("password",password);
			loginParams.put("app_versioncode",appversioncodeForlogin);
			loginParams.put("landlon",gpsHelper.gpsLongitude);
			loginParams.put("landlat",gpsHelper.gpsLatitude);
			//IP信息
			String ip= DeviceInfo.getIpAddress(appContext);
			///手机信息抓取
			String imei= DeviceInfo.getImei(appContext);
			//补充设备参数
			loginParams.put("ip_land_user",ip);
			loginParams.put("imei_land_user",imei);
			AddressRecordManager.userInfo=loginParams;
			// The advert layer is shown and the credentials saved only with the rule box checked;
			// loginParams has been filled either way.
			if (ruleEnable){
				//隐藏键盘
				AppConfig.closeimm(this,passwordInput);
				int ii=0;
				//显示广告层
				layout_advert.setVisibility(View.VISIBLE);
				layout_Main.setVisibility(View.GONE);
				//等待广告层显示
				while (layout_advert.getVisibility()==View.GONE){
					ii++;
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					System.out.println("循环中第"+ii+"轮l layout_advert.getVisibility()="+layout_advert.getVisibility());
					System.out.println("循环中第"+ii+"轮layoutadvertvisible="+layoutadvertvisible);
				}/*end while*/
				System.out.println("循环中第"+ii+"轮l layout_advert.getVisibility()="+layout_advert.getVisibility());
				// submitLogin runs after this, so the credentials are stored only after the advert
				// layer has been shown.
				loginService.showAdvertImage(2,advertimage);/*滚动一次，显示一张*/
				//保存登录的用户信息
				this.submitLogin();
			}else{
				Toast.makeText(this,"您未同意本APP的相关用户服务条款、隐私政策，无法登录使用本APP......",Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// An exception from location, version, device lookups, the advert display or saving
			// ends in one generic toast.
			e.printStackTrace();
			Toast.makeText(appContext,"存在异常，需重装app再试...",Toast.LENGTH_LONG).show();
		}
	}
	public void zhuce_main(View view){
		//隐藏键盘
		AppConfig.closeimm(this,passwordInput);
		//跳转到注册页面
		Intent aintent;
		aintent=new Intent(MainActivity.this,Activity_yonghuzhuce.class);
		this.startActivity(aintent);
	}
	public void chakamima(View view){
		loginService.resetPasswordRememberTime(appContext);

		// A checked box shows the password as plain text; unchecking masks it again.
		if(showPassword.isChecked()){
			passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}else{
			passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}

	}
	public void landbysms(View view){
		// Only the agreement check is made here; when ruleEnable is true the method does nothing
		// further.
		if (!ruleEnable){Toast.makeText(this,"请先阅读了解用户协议", Toast.LENGTH_LONG).show(); return;}
	}
	public void findpasswordbysms(View view){
		Intent intent;
		intent=new Intent(MainActivity.this,Activity_findbackpassword.class);
		startActivity(intent);
	}
	public void landrule(View view){
		// Copies the agreement checkbox into ruleEnable, which every login path checks before it
		// proceeds.
		if(read_rule.isChecked()==true){ruleEnable=true;}
		else{ruleEnable=false;}
	}
	public void readrule(View view){
		Intent intent;
		intent=new Intent(this,Activity_rule.class);
		startActivity(intent);
	}


	@Override
	protected void onDestroy() {
		//程序结束前，删除地址簿数据表（转屏重建时不删）
		if (!isChangingConfigurations()) {
			DbConfig.deleteAddressBookTables(this);
			//删除其它的文件
			DbConfig.deleteAllAppFiles(this);
		}
		super.onDestroy();
	}

	public void rememberpassword(View view){
		// Checking remember-password also forces remember-name on; unchecking it clears only the
		// password flag.
		if (remenber_id_password.isChecked()==true) {
			remenberId_password=true;
			//勾选记住密码立即勾选记名字
			remenberName=true;
			remenber_name.setChecked(true);
		}
		else {remenberId_password=false;}
	}

	public void rembername(View view){
		// Any click on the name box clears remember-password. Checking it keeps only the name;
		// unchecking drops both. Example: both boxes checked, then the name box is unchecked, and
		// both flags become false.
		if (remenber_name.isChecked()==true) {
			remenberName=true;
			//取消记住密码
			remenberId_password=false;
			remenber_id_password.setChecked(false);
		}
		else {
			//去掉勾选则取消记住密码
			remenberName=false;
			remenberId_password=false;
			remenber_id_password.setChecked(false);
		}
	}
	//取消登录
	public void cancle_inlayoutadvert(View view){
		//当前在忙,不能取消
		if(loginService.busy){
			Toast.makeText(this,"业务已执行中，无法取消...",Toast.LENGTH_LONG).show();
			return;
		}
		/*关闭layout——advert*/
		layout_advert.setVisibility(View.GONE);
		layout_Main.setVisibility(View.VISIBLE);
	}
	//打开打赏页面
	public void Reward(View view){
		Intent intent;
		intent=new Intent(MainActivity.this, Activity_Reward.class);
		startActivity(intent);
		
	}
	//登录按钮右面的更新检测的回调
	public void updatedefault(View view){
		AppUpdater appUpdater = new AppUpdater(this);
		// The update check is given the static updateUrl2 from AddressRecordManager.
		appUpdater.checkUpdateAndShow(AddressRecordManager.updateUrl2);
	}
	/**输入条出现小键盘*/
	public void opensoftinputforedittext_password(View view){
		// The clicked view is cast to EditText, so wiring this handler to any other view type
		// throws ClassCastException.
		this.initHelper.showKeyboard((EditText) view, this);
	}
	//关闭键盘
	public void closeimm(View view)
	{
		//隐藏键盘
		AppConfig.closeimm(passwordInput);
	}
	//显示滚动布局
	public void openlayout_scrollview(View view)
	{
		layout_scrollview.setVisibility(View.VISIBLE);
	}
	//隐藏滚动布局
	public void closelayout_scrollview(View view)
	{
		layout_scrollview.setVisibility(View.GONE);
	}
}

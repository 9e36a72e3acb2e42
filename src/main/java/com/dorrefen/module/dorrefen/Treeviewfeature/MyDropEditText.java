/*
 * Combines an account EditText with an arrow button that opens a PopupWindow list of stored
 * userids below the field. loadAccounts reads every userid and password row from the login table,
 * passes the userids to the list and keeps the pairs in accountList, along with the password field
 * it was given. Choosing an entry writes the userid into the field and the matching password into
 * that password field. dropShown tracks whether the list is open; the arrow button and item
 * selection reset it, and onDismiss resets it as well.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

	public class MyDropEditText extends FrameLayout implements View.OnClickListener,AdapterView.OnItemClickListener,PopupWindow.OnDismissListener{//当前框架包含切换布局，用户名输入框，监听事件等实现
	private EditText account;
	private ImageButton drop;
	private PopupWindow mPopupWindow;
	private ListView mListView;
	/**
	 * Becomes true as soon as the arrow is tapped, even during the one-second delay before the
	 * popup actually appears.
	 */
	public  boolean dropShown=false;
	public ArrayAdapter<String> adapter;
	public ArrayList<HashMap<String,String>> accountList;
	/**
	 * Stays null until loadAccounts supplies it.
	 */
	public EditText passwordInput;/*密码输入框*/
	//这一句代表自定义的视图读取mydrop……的布局文件了
	public MyDropEditText(Context context,  AttributeSet attr) {
		this(context, attr, 0);
	}
	
	public MyDropEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.mydropddittext, this); //这里让我们的控件加载LayoutInflater是用来加载视图布局文件的，在调用他的 inflate方法时，实际上让我们的R.layout.mydropddittext这个文件的布局显示了出来。
		account = (EditText) findViewById(R.id.CD_Et_account);
		drop = (ImageButton) findViewById(R.id.CD_Iv_drop_image);
		// The popup and its ListView are built here in the constructor, so they already exist when
		// onFinishInflate attaches the click listeners.
		initPopup(drop);
	}

	public MyDropEditText(Context context) {
		this(context, null);
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	@Override
	protected void onFinishInflate() { //当view中所有的子控件均被映射成xml后触发
		super.onFinishInflate();
		drop.setOnClickListener(this);
		mListView.setOnItemClickListener(this);
	}
	public void setEditChange(TextWatcher watcher) {//设置输入框文本变化监听
		if (watcher != null)
			account.addTextChangedListener(watcher);
	}


	public void setAdapter(BaseAdapter adapter) {
		mListView.setAdapter(adapter);
	}
	private void initPopup(View view) {//初始化弹出菜单
		View pop = LayoutInflater.from(getContext()).inflate(R.layout.mylistviewfordropedittext, null, false);//获取自定义布局文件的视图
		mListView = (ListView) pop.findViewById(R.id.CD_pop);
		// Created focusable, so the list can take input while it is shown.
		mPopupWindow = new PopupWindow(pop, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
				@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets every touch through to the popup's normal handling.
				return false;
			}
		});
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
	}
	@Override
	public void onClick(View v) {//点击事件的回调监听
		if(!dropShown){
			if (v.getId() == R.id.CD_Iv_drop_image) {//如果未显示下拉框时点击了下拉按钮
			    //隐藏键盘
				hideKeyboard();
				//延迟后再显示下拉框（不阻塞界面线程；其间又被收起则不显示）
				postDelayed(new Runnable() {
					@Override
					public void run() {
						if (dropShown) {
							mPopupWindow.showAsDropDown(MyDropEditText.this, 0, 5);
						}
					}
				}, 1000);
				v.setBackgroundResource(android.R.drawable.arrow_up_float);
				// Set after posting but before the delay runs out, so the delayed check sees true
				// unless another tap has cleared it.
				dropShown=true;
		     	//隐藏键盘
				hideKeyboard();
			}
			
		}else{
			if (v.getId() == R.id.CD_Iv_drop_image) {
				dropShown=false;
				v.setBackgroundResource(android.R.drawable.arrow_down_float);
				mPopupWindow.dismiss();
			}
		}
		//如果点击的不是账号输入框，就隐藏键盘
		 if(v.getId()!=R.id.CD_Et_account){
			 hideKeyboard();
		 }
		//如果不是弹出下拉框的按键点击则下拉框被收起
		if (v.getId() != R.id.CD_Iv_drop_image) {
			dropShown=false;
			drop.setBackgroundResource(android.R.drawable.arrow_down_float);
			mPopupWindow.dismiss();
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {//选中条目并收起下拉框
		String s = mListView.getAdapter().getItem(position).toString();
		account.setText(s);
		//在之前加载到的列表中查找该账号，把对应的密码填入密码框。
		if(accountList!=null){
		for (int ji=0;ji<accountList.size();ji++){
			if(accountList.get(ji).containsKey("userid")){
				String useridacct=accountList.get(ji).get("userid");
				//寻找密码
				if(accountList.get(ji).containsKey("password")){
					if (useridacct.equals(s)){
						String password=accountList.get(ji).get("password");
						passwordInput.setText(password);
					}
				}
			}
		}
		}

		mPopupWindow.dismiss();
		drop.setBackgroundResource(android.R.drawable.arrow_down_float);
		dropShown=false;
	}
	//获取输入框用户名信息
	public String get_edittext_setorinput_value(){
		return account.getText().toString().trim();
	}
	
	public ArrayAdapter<String> setDropItems(Context context, ArrayList<String> items_princ) {
		// Copies the list into an array for ArrayAdapter; an empty list gives an empty drop-down.
		String[] items=new String[items_princ.size()];
		for(int i=0;i<items.length;i++){
			items[i]=items_princ.get(i);
		}
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items);
		this.setAdapter(adapter);
		return adapter;
	 
	}
	//设置account用户名
	public void settext(String str){
		account.setText(str);
	}

	//加载用户账号列表
	public ArrayList<HashMap<String,String>> loadAccounts(Context context, EditText mima_input) {
		// Keeps the password field so onItemClick can fill it later.
		passwordInput=mima_input;
		ArrayList<String> strarray= new ArrayList<String>();
		ArrayList<HashMap<String,String>> arraylist=new ArrayList<HashMap<String,String>>();
		String dbname= DbConfig.getDatabaseName();
		MySqliteHelper helper=new MySqliteHelper(context, dbname);
		SQLiteDatabase db = helper.getWritableDatabase();
		//用户表名称
		String USER_TABLENAME=DbConfig.getLandRegTable();
		Cursor c=db.rawQuery("select userid,password from "+USER_TABLENAME,null);
		if (c!=null) {
			// Each row adds its userid to the drop-down and a userid/password map to the list, in
			// cursor order; a userid stored twice appears twice.
			while (c.moveToNext()) {
				HashMap<String, String> map=new HashMap<>();
				strarray.add(c.getString(0));
				map.put("userid",c.getString(0));
				map.put("password",c.getString(1));
				arraylist.add(map);
			}
			c.close();
		}
		this.setDropItems(context, strarray);
		db.close();
		helper.close();
		accountList=arraylist;
		return arraylist;
	}

	public void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Hides the keyboard by this view's window token rather than by a particular input.
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}

	//处理回调方法
	@Override
	public void onDismiss() {
		// Puts the arrow back to its closed icon and marks the list as closed.
		drop.setBackgroundResource(android.R.drawable.arrow_down_float);
		dropShown=false;
	}
}

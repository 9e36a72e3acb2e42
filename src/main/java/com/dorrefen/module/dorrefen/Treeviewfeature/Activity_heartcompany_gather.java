/*
 * Lists every row of the heart-company table in a RecyclerView and opens a detail screen for a
 * tapped row. onCreate loads the rows from SQLite into a TreeData, wraps it in a
 * Treeadapter_heartcompany and binds it, so the load has to finish before the adapter is built. A
 * tap on one of the listed row views copies that row's map into AddressRecordManager.configMap,
 * which Activity_heartcompany_detail then reads. The other button handlers open a different screen
 * and finish this one. onCreate pushes this screen onto the controller, and onDestroy pops it.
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_heartcompany_gather extends AppCompatActivity {
	
	public TextView messageView;
	
	private RecyclerView recyclerView;
	
	private Treeadapter_heartcompany adapter;
	
	private SwipeRefreshLayout refreshLayout;
	
	public Context context;
	public Activity activity;
	public AddressRecordManager controller;
	
	private TreeData treeData;
	
	public MediaHelper helper;
	@Override
	
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// 切换Activity显示的xml界面
		setContentView(R.layout.activity_heartcompany_gather);
		helper = new MediaHelper();
		
		ArrayList<String> permissionList = helper.getStoragePermissions(this);
	
		helper.requestPermissions(Activity_heartcompany_gather.this, permissionList);
		
		messageView = (TextView) findViewById(R.id.textView_message_Activity_heartcompany_gather);
		
		controller = new AddressRecordManager(this, this);
		// The badge shows AddressRecordManager.addressCount as it stands when the screen opens.
		controller.showBadgeOnView(messageView,AddressRecordManager.addressCount);
	
		// Registers this screen and messageView with the controller; onDestroy calls popContext to
		// undo it.
		controller.pushContext(this,this, messageView);
		context = Activity_heartcompany_gather.this;
		activity = Activity_heartcompany_gather.this;
		refreshLayout =
		
		 (SwipeRefreshLayout) findViewById(R.id.refresh_treelayout_Activity_heartcompany_gather);
		
		// The order matters: configure the RecyclerView, load the data, build the adapter from
		// treeData, then bind it. Building the adapter before loadTreeData would pass it a null
		// treeData.
		initRecyclerView();
		loadTreeData();
		
		adapter = new Treeadapter_heartcompany(treeData, this);
	
		bindAdapter();
		
		adapter.notifyDataSetChanged();// 树控件数据发生变化
		
		OrientationHelper.enableOrientationListener(Activity_heartcompany_gather.this);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		helper.onPermissionsResult(Activity_heartcompany_gather.this, requestCode, permissions, grantResults);
	}
	public void tuichu(View view) {
		
		finish();
	}
	/**
	 * Each navigation handler below starts its screen and then finishes this one, so back does not
	 * come back to the list.
	 */
	public void Reward(View view) {
		Intent intent = new Intent(Activity_heartcompany_gather.this,Activity_Reward.class);
		
		startActivity(intent);
		finish();
		
	}
	public void openregeditmessage(View view) {
		Intent intent = new Intent(Activity_heartcompany_gather.this,Activity_myregeditData.class);
		
		startActivity(intent);
		finish();
		
	}
	@Override
    protected void onDestroy() {
        controller.popContext();
        super.onDestroy();
    }
	
	
	// **********************************************树控件的配置****************************************
	
	// 初始化RecyclerView
	
	private void initRecyclerView() {
		
		recyclerView = (RecyclerView) findViewById(R.id.news_treelist_Activity_heartcompany_gather);
		
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		
		recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
	}
	
	// this respone for loading the treelist data from database
	
	// 加载树型控件中的数据
	
	private void loadTreeData() {
		
		String databaseName = DbConfig.getDatabaseName();
		
		// Backticks quote the table name as an SQLite identifier, so names that are keywords or
		// contain unusual characters still parse.
		String tableName = "`" + DbConfig.getHeartCompanyTable() + "`";
		
		String sql = "select * from " + tableName;
		
		MySqliteHelper dataSql = new MySqliteHelper(this, databaseName);
		
		SQLiteDatabase database = dataSql.getWritableDatabase();
		
		// There is no WHERE clause and no ORDER BY, so every row is read in no specified order.
		Cursor cursor = database.rawQuery(sql, null);
		
		ArrayList<HashMap<String,String>> list = dataSql.cursorToRows(cursor);
		
		// TreeData gets the converted row list rather than the cursor, which is why the cursor,
		// database and helper can all be closed right after.
		treeData = new TreeData(list, Activity_heartcompany_gather.this, Activity_heartcompany_gather.this);
		
		cursor.close();
		
		database.close();
		
		dataSql.close();
	}
	
	/**
	 * The listener field is set when the activity object is constructed, before onCreate runs, so
	 * it is already non-null here.
	 */
	private void bindAdapter() {
		
		recyclerView.setAdapter(adapter);
		
		adapter.setOnItemClickListener(itemClickListener);
	
	}
	
	private Treeadapter_heartcompany.OnItemClickListener itemClickListener = new Treeadapter_heartcompany.OnItemClickListener() {
		
		int lastPosition;
		View lastView;
		
		@SuppressLint("NewApi")
		@Override
		
		public void onItemClick(final View view, final int position) {

			lastView = view;

			lastPosition = position;

			int id = view.getId();

			// Only taps on these row parts open the detail screen, and other view ids are ignored.
			// configMap is set before startActivity because the detail screen reads it in its
			// onCreate, and this screen stays open underneath.
			if (id == R.id.imageView_company_zanzhu_itemview_ly
					|| id == R.id.TextView_jianjie_company_zanzhu_itemview_ly
					|| id == R.id.textView_name_company_zanzhu_itemview_ly
					|| id == R.id.textView_xuhao_zanzhu_itemview_ly
					|| id == R.id.layout_zanzhu_itemview_ly
					|| id == R.id.layout_jianjie_company_zanzhu_itemview_ly) {
				
				AddressRecordManager.configMap = treeData.getStringItem(position);
				Intent intent = new Intent(context,Activity_heartcompany_detail.class);
				startActivity(intent);
			}
			
		}
		
	};
	
	public void opennewmessage(View view) {
		// Clears the controller's status before the message screen opens.
		controller.clearStatus();
		Intent intent = new Intent(Activity_heartcompany_gather.this,Activity_newmessage.class);
		
		startActivity(intent);
		finish();
		
	}
	
	public void openmisspeople(View view) {

		// The static page index is reset to 0 before the missing-people screen opens.
		AddressRecordManager.pageIndex = 0;
		
		Intent intent = new Intent(Activity_heartcompany_gather.this,Activity_misspeople.class);
		
		startActivity(intent);
		finish();
		
	}
	
	public void openmyregeditdata(View view) {
		Intent intent = new Intent(Activity_heartcompany_gather.this,Activity_myregeditData.class);
		
		startActivity(intent);
		finish();
		
	}
	
	//open about page
	public void openabout(View view) {
	     Intent intent = new Intent(Activity_heartcompany_gather.this,Activity_about.class);
	     
	     startActivity(intent);
	     finish();
	     
	}
}

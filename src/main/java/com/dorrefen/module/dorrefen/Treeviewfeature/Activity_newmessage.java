/*
 * Shows the signed-in user's stored messages as a tree list read from a per-user SQLite table, and
 * acts on taps inside each row. onCreate must run in order: build the RecyclerView, load rows into
 * dataSource, then create and bind the adapter, because the adapter is built from dataSource. Row
 * taps either open detail or search pages, query member records and show the advert overlay, run
 * an update check, or delete the row from both the table and the in-memory list. Much state is
 * passed through static fields on AddressRecordManager, such as contextSwapped, addressCount,
 * configMap and the search parameters. continueinlayout_advert later sends the dataList gathered
 * by a row tap to a worker thread, guarded by controller.busy.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_newmessage extends AppCompatActivity {
    public Context context;
    public Activity activity;

    /**
     * Created in onCreate with this activity as both context and activity. pushContext in onCreate
     * is paired with popContext in onDestroy.
     */
    public AddressRecordManager controller;

    private TreeData dataSource;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private Treeadapter_heartcompany treeAdapter;

    public LinearLayout advertLayout;
    public GestureImageView advertImage;

    /**
     * Stays null until a "new address book" row button is tapped. That tap fills it, and
     * continueinlayout_advert then hands it to joinGroup.
     */
    public ArrayList<HashMap<String, Object>> dataList;

    public LinearLayout scrollViewLayout;
    public ImageView scrollViewImage;

    public TextView messageText;
    /**
     * Unread count carried over from AddressRecordManager.addressCount. It is used only to tell
     * keepPositionVisible which position to show.
     */
    public int messageCount = 0;

    public MediaHelper permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newmessage);
        // Raised while this screen exists and cleared in onDestroy, so shared code can tell this
        // screen is in front.
        AddressRecordManager.contextSwapped = true;

        //创建业务控制器
        controller = new AddressRecordManager(this, this);

        //终端权限设置
        permissionHelper = new MediaHelper();
        // The network and storage permission lists are merged so only one request is made. Its
        // answer comes back through onRequestPermissionsResult and is passed to permissionHelper.
        ArrayList<String> permissions = permissionHelper.getNetworkPermissions(this);
        ArrayList<String> permissionList = permissionHelper.getStoragePermissions(this);
        permissions.addAll(permissionList);
        permissionHelper.requestPermissions(this, permissions);

        //处理未读消息提示
        messageText = findViewById(R.id.textView_message_Activity_newmessage);
        // The shared counter is read once and reset to zero, so a later visit does not reuse the
        // same count. For example, 3 becomes messageCount 3 and the static becomes 0. The badge is
        // hidden in both branches.
        if (AddressRecordManager.addressCount > 0) {
            messageCount = AddressRecordManager.addressCount;

            AddressRecordManager.addressCount = 0;
            messageText.setText("");
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setText("");
            messageText.setVisibility(View.GONE);
        }

        //设置业务操作
        controller.pushContext(this,this, messageText);

        //定义当前界面环境
        context = this;
        activity = this;

        //初始化树展示列表
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_treelayout_Activity_newmessage);

        // Must come before bindAdapter, which calls setAdapter on the recyclerView found here.
        setupRecyclerView();

        // Fills dataSource, which the adapter constructor on the next line needs.
        loadMessages();

        //创建树型动态列表整体组件
        treeAdapter = new Treeadapter_heartcompany(dataSource,this);
        bindAdapter();
        // Runs after the adapter is attached, so the list already has rows when scrolling to
        // messageCount.
        controller.keepPositionVisible(recyclerView, messageCount);

        advertLayout = findViewById(R.id.layout_advert_activity_newmessage);
        advertImage = (GestureImageView) findViewById(R.id.imageView_advert_inactivity_newmessage);

        scrollViewLayout = (LinearLayout) findViewById(R.id.layout_scrollview_activity_newmessage);
        scrollViewImage = (ImageView) findViewById(R.id.imageView_scrollview_activity_newmessage);

        OrientationHelper.enableOrientationListener(this);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        permissionHelper.onPermissionsResult(this,
                requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        AddressRecordManager.contextSwapped = false;
        // Undoes the pushContext from onCreate. It runs before super.onDestroy.
        controller.popContext();

        super.onDestroy();
    }


    public void tuichu(View v){
        finish();
    }

    /**
     * finish after startActivity drops this screen from the back stack. Reward below does not
     * finish, so Back returns here.
     */
    public void openregeditmessage(View v){
        Intent intent = new Intent(this, Activity_myregeditData.class);
        this.startActivity(intent);
        finish();
    }

    public void openheartcompany(View v) {
        Intent intent = new Intent(this, Activity_heartcompany_gather.class);
        startActivity(intent);
        finish();
    }

    public void Reward(View v){
        Intent intent = new Intent(this, Activity_Reward.class);
        this.startActivity(intent);
    }

    //==============消息动态处理
    //消息列表整体动态显示设置
    private void setupRecyclerView() {
        //声明RecyclerView设定
        recyclerView = (RecyclerView) findViewById(R.id.news_treelist_Activity_newmessage);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    //从SQLite数据库中读出
    private void loadMessages() {
        //从数据库中动态加载在线留言信息
        String fileName = DbConfig.getDatabaseName();
        String userId = String.valueOf(AddressRecordManager.userInfo.get("userid"));

        String tableName = DbConfig.getUserMessageTableName(userId);
        String sqlStr = "select * from `" + tableName + "`";
        ArrayList<HashMap<String, String>> result = null;

        MySqliteHelper helper = new MySqliteHelper(this, fileName);
        SQLiteDatabase db = helper.getWritableDatabase();

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sqlStr, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = helper.cursorToRowsFromLast(cursor);

        // Rows are copied into TreeData before the cursor and database are closed below.
        dataSource = new TreeData(result,this,this);

        if (cursor != null) {
            cursor.close();
        }
        db.close();
        helper.close();
    }

    private void bindAdapter() {
        recyclerView.setAdapter(treeAdapter);
        treeAdapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * Checks the id of the tapped child view to decide the action. The last view and position are
     * kept in the listener's own fields.
     */
    private Treeadapter_heartcompany.OnItemClickListener itemClickListener = new Treeadapter_heartcompany.OnItemClickListener() {
        int position ;
        View view;
        @Override
        @SuppressLint("NewApi")
        public void onItemClick(final View view, int position) {
            this.view = view;
            this.position = position;

            int id = view.getId();
            // A tap on any part of a company item opens the detail page. The row's map goes
            // through the static configMap.
            if (id == R.id.imageView_company_zanzhu_itemview_ly
                    || id == R.id.TextView_jianjie_company_zanzhu_itemview_ly
                    || id == R.id.textView_name_company_zanzhu_itemview_ly
                    || id == R.id.textView_xuhao_zanzhu_itemview_ly
                    || id == R.id.layout_zanzhu_itemview_ly
                    || id == R.id.layout_jianjie_company_zanzhu_itemview_ly) {
                AddressRecordManager.configMap = dataSource.getStringItem(position);

                Intent intent = new Intent(context, Activity_heartcompany_detail.class);
                startActivity(intent);
            } else if (id == R.id.button_confirm_inlayout_newmessage_leavemessageforxunren) {
                String str_messageID = dataSource.getStringItem(position).get("content_ID");
                AddressRecordManager.pageIndex = 6;
                AddressRecordManager.searchText = str_messageID;
                AddressRecordManager.currentKey = "message_id";
                AddressRecordManager.searchType = 1;

                Toast.makeText(context, "请耐心等待页面打开...", Toast.LENGTH_LONG).show();
                Intent intent1 = new Intent(context,Activity_misspeople.class);
                startActivity(intent1);
                finish();
            } else if (id == R.id.button_confirm_inlayout_newmessage_newaddressbook) {
                // Stores the queried records in dataList for continueinlayout_advert. It then
                // shows the overlay, passing 20 and the advert image, and refreshes the list.
                String userID = controller.getUserId();
                dataList = controller.queryMemberRecordsByContent(context, dataSource, position, userID);

                controller.showAdvertImage(20, advertImage);

                advertLayout.setVisibility(View.VISIBLE);

                treeAdapter.notifyDataSetChanged();
            } else if (id == R.id.button_confirm_inlayout_newmessage_system) {
                // 系统消息无确认操作
            } else if (id == R.id.button_confirm_inlayout_newmessage_update) {
                // The row's "content" text is the input to the update check.
                String text = dataSource.getStringItem(position).get("content");

                controller.runUpdateCheck(context, text);
            } else if (id == R.id.button_del_inlayout_newmessage_leavemessageforxunren
                    || id == R.id.button_del_inlayout_newmessage_newaddressbook
                    || id == R.id.button_del_inlayout_newmessage_system
                    || id == R.id.button_del_inlayout_newmessage_update) {
                // Builds a WHERE clause from this row's columns so that only the matching stored
                // record is deleted.
                HashMap<String, String> map = dataSource.getStringItem(position);

                ArrayList<String> keyList = new ArrayList<>();
                keyList.add("userid");
                keyList.add("content");
                keyList.add("content_text");
                keyList.add("str_downurl_forapk");
                keyList.add("content_ID");

                String condition = "";
                // 条件中的取值以参数绑定传入
                ArrayList<String> args = new ArrayList<>();

                // Each text key with a non-empty value other than "null" adds "key=?" and a bound
                // argument. For example, userid "7", content "hi", content_text "" and content_ID
                // "null" give "userid=? and content=?" with args ["7","hi"].
                for (int i = 0; i < keyList.size(); i++) {
                    String key = keyList.get(i);

                    if (map.containsKey(key)) {
                        // 使用containsKey方法检查键是否存在
                        String value = map.get(key);
                        if (value != null && !value.equals("") && !value.equals("null")) {
                            if (condition.equals("")) {
                                condition = key + "=?";
                            } else {
                                condition = condition + " and " + key + "=?";
                            }
                            args.add(value);
                        }
                    }
                }

                // type and time are parsed and inserted as literal numbers. A value that is not
                // numeric makes valueOf throw NumberFormatException.
                if (map.containsKey("type")) {
                    if (condition.equals("")) {
                        condition = "type=" + Integer.valueOf(map.get("type"));
                    } else {
                        condition = condition + " and type=" + Integer.valueOf(map.get("type"));
                    }
                }

                if (map.containsKey("time")) {
                    if (condition.equals("")) {
                        condition = "time=" + Long.valueOf(map.get("time"));
                    } else {
                        condition = condition + " and time=" + Long.valueOf(map.get("time"));
                    }
                }

                String fileName = DbConfig.getDatabaseName();
                String userId = String.valueOf(AddressRecordManager.userInfo.get("userid"));

                String tableName = DbConfig.getUserMessageTableName(userId);
                String sqlStr = "delete from `" + tableName + "` where " + condition;

                MySqliteHelper helper = new MySqliteHelper(context, fileName);
                SQLiteDatabase db = helper.getWritableDatabase();
                db.execSQL(sqlStr, args.toArray());

                db.close();
                helper.close();

                // Removes the row from the in-memory list at the same position, so the list
                // matches the table without reloading.
                dataSource.items.remove(position);
                treeAdapter.notifyDataSetChanged();

                Toast.makeText(context, "已删除", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * controller.busy blocks a second run. A tap while busy only shows a toast. Otherwise the flag
     * is set and the work starts.
     */
    public void continueinlayout_advert(View view) {
        if (!controller.busy) {
            controller.busy = true;
        }else{
            Toast.makeText(this,"业务已执行中，不能重复发起执行...",Toast.LENGTH_LONG).show();
            return;
        }

        // joinGroup runs off the UI thread with the dataList from the earlier row tap. stopWaiting
        // then signals the waiter below.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                controller.joinGroup(context, activity, AddressRecordManager.serverHost
                                , advertLayout
                                , dataList);

                controller.stopWaiting();
            }
        });
        thread.start(); //开始业务

        // Waits on its own thread after the worker starts. The overlay is hidden and the toast
        // shown on the UI thread only once the worker is done; busy stays set until then.
        controller.waitThenRun(this, new Runnable() {
            @Override
            public void run() {
                advertLayout.setVisibility(View.GONE);

                Toast.makeText(context,"完成引用",Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * While the worker is running, the overlay cannot be dismissed. Otherwise it is just hidden.
     */
    public void cancle_inlayoutadvert(View view) {
        if(controller.busy) {
            Toast.makeText(this,"业务已执行中，无法取消...",Toast.LENGTH_LONG).show();
            return;
        }

        advertLayout.setVisibility(View.GONE);
    }

    public void openmisspeople(View v){
        // Opens the search screen with pageIndex 0, unlike the value 6 set by a message row's
        // confirm button.
        AddressRecordManager.pageIndex = 0;

        Intent intent = new Intent(this,Activity_misspeople.class);
        startActivity(intent);
        finish();
    }

    public void openmyregeditdata(View v){
        Intent intent = new Intent(this,Activity_myregeditData.class);
        startActivity(intent);
        finish();
    }

    public void openabout(View v){
        Intent intent = new Intent(this,Activity_about.class);
        startActivity(intent);
        finish();
    }

    public void openlayout_scrollview(View view) {
        scrollViewLayout.setVisibility(View.VISIBLE);
    }

    public void closelayout_scrollview(View view) {
        scrollViewLayout.setVisibility(View.GONE);
    }
}

/*
 * Runs the launch screen: onCreate requests storage and network permissions, resolves the server
 * host and loads the protocol text on background threads, shows the poster image and starts a
 * silent update check. When the agreement box is ticked, ContinueOK starts a worker that runs
 * loadAndEnter, while a second thread polls the shared loading flag every 100 ms to log the
 * elapsed seconds. Restart drops the local database and runs the same load through
 * runBlockingLoad. loadAndEnter keeps the poster up for a minimum time, then either opens
 * MainActivity or swaps in the quit layout. The flags canClick, exitAllowed and initDone gate
 * repeat taps and the exit button.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mob.MobSDK;

import java.util.ArrayList;

public class Activity_First_Frame extends AppCompatActivity {
    public Bitmap firstBitmap = null;
    public Bitmap secondBitmap = null;
    public ImageView imageView;
    int imageHeight = 0;
    int imageWidth = 0;

    public DateUtils dateFormatter;

    public LinearLayout buttonLayout;

    public LinearLayout noticeLayout;
    public LinearLayout noticeRestartLayout;

    public boolean loading = true; // 加载线程与等待线程之间的通讯标志
    /**
     * 0 marks a load started by Restart, which leaves the notice layout hidden in loadAndEnter;
     * ContinueOK sets 1, which makes loadAndEnter show it.
     */
    public int mode = 0;
    /**
     * Cleared by ContinueOK while a load runs and set again by its worker once loadAndEnter
     * returns, so taps in between only show a toast.
     */
    public boolean canClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__first__frame);

        // 动态申请 APP 所使用的权限（组合）
        mediaHelper = new MediaHelper();
        // Storage and network permission lists are merged so the helper issues one combined
        // request; the answer arrives in onRequestPermissionsResult.
        final ArrayList<String> permissions = new ArrayList<>();
        ArrayList<String> permissions1 = mediaHelper.getStoragePermissions(this);
        ArrayList<String> permissions2 = mediaHelper.getNetworkPermissions(this);
        permissions.addAll(permissions1);
        permissions.addAll(permissions2);
        mediaHelper.requestPermissions(this,permissions);

        // 后台解析服务器地址
        new Thread(new Runnable() {
            public void run() {
                // Name resolution can block, so it runs off the UI thread; serverHost is a static
                // field read later by the protocol loader and by loadAllData.
                AddressHelper.serverHost  = Registry.resolveHost("www.app-server.example");
            }
        }).start();

        System.out.println("本 app 的包 name："+ AppUpdater.getPackageName(this));
        System.out.println("本 app 的版本号 int："+ AppUpdater.getVersionCode(this));

        dateFormatter = new DateUtils();

        quitLayout = (LinearLayout) this.findViewById(R.id.layout_quit_activity_firstframe);
        quitLayout.setVisibility(View.GONE);

        imageView = (ImageView) this.findViewById(R.id.imageView_activity_firstframe);
        imageHeight = imageView.getHeight();  //获取当前控件的高度
        imageWidth = imageView.getWidth();   //获取当前控件的宽度

        buttonLayout = (LinearLayout) this.findViewById(R.id.layout_button_activity_firstframe);
        noticeLayout = (LinearLayout) this.findViewById(R.id.layout_notice_activity_firstframe);
        noticeRestartLayout = (LinearLayout) this.findViewById(R.id.layout_notice_restart_activity_firstframe);

        addressHelper = new AddressHelper(this,this);

        // 点击图片展开说明 scroll layout
        scrollLayout = (LinearLayout) this.findViewById(R.id.layout_scrollview_activity_firstframe);
        fixImage = (GestureImageView) this.findViewById(R.id.imageView_fix_activity_firstframe);
        scrollLayout.setVisibility(View.GONE);
        imageHeight = fixImage.getHeight();  //获取当前控件的高度
        imageWidth = fixImage.getWidth();   //获取当前控件的宽度

        // 海报在页面初始化过程中单独加载
        addressHelper.showAdvertImage(1,fixImage);

        StartupHelper.enableOrientationListener(Activity_First_Frame.this);

        protocolButton = (Button) this.findViewById(R.id.button3);
        protocolTitle =  (TextView) this.findViewById(R.id.textview3);
        protocolContent = (TextView) this.findViewById(R.id.textview33);
        this.activity = this;

        // initDone stays false until the protocol thread below returns, and use_nextime refuses to
        // exit until then.
        this.initDone = false;
        // 后台加载用户协议与隐私政策信息
        new Thread(new Runnable() {
            @Override
            public void run() {
                addressHelper.loadProtocolInfo(activity,protocolButton,AddressHelper.serverHost,protocolTitle,protocolContent);

                initDone = true;
            }
        }).start();

        // Exit starts allowed; ContinueOK clears it, and loadAndEnter sets it again only after a
        // successful load.
        exitAllowed = true;
        exitButton = (Button) this.findViewById(R.id.button7);
        exitButton.setText("暂不使用");

        agreeCheckBox = (CheckBox) this.findViewById(R.id.checkBox_activity_firstframe);
        appContext = this;

        checkUpdate();
    }

    /** 系统对本APP的权限申请，回调。*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to the same helper that issued the request in onCreate.
        mediaHelper.onPermissionsResult(this,requestCode,permissions,grantResults);
    }

    /**
     * Sets the static exiting flag before deleting the address-book tables and app files, then
     * finishes the activity and ends the process.
     */
    public void tuichu(View v){
        AppConfig.exiting = true;
        DbConfig.deleteAddressBookTables(this);
        DbConfig.deleteAllAppFiles(this);
        finish();
        System.exit(0);
    }

    /**
     * Drops every table, closes the database and then the helper, and only then deletes the
     * database file, so no open handle is left on it before the reload.
     */
    public void Restart(View v) {
        MySqliteHelper mySqliteHelper = new MySqliteHelper(this,
                DbConfig.getDatabaseName());
        SQLiteDatabase db = mySqliteHelper.getWritableDatabase();

        System.out.println("准备删除表");
        mySqliteHelper.dropAllTables(db);

        db.close();

        mySqliteHelper.close();

        System.out.println("准备删除数据库");
        MySqliteHelper.deleteDatabaseFile(this, DbConfig.getDatabaseName());

        mode = 0;

        // runBlockingLoad blocks in a sleep loop, so it runs on its own thread instead of the UI
        // thread; the cost is logged in whole seconds, e.g. 5300 ms prints 5.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long startTimeMillis = System.currentTimeMillis();
                runBlockingLoad();
                long endTimeMillis = System.currentTimeMillis();
                long costTime = (endTimeMillis - startTimeMillis) / 1000;
                System.out.println("耗时（S）：" + costTime);
            }
        }).start();

    }

    /**
     * Proceeds only when the agreement box is ticked; it then reports the policy grant to the SDK,
     * and canClick turns a second tap into a toast until the worker finishes.
     */
    public void ContinueOK(View v) {
        if(agreeCheckBox.isChecked()){
            MobSDK.submitPolicyGrantResult(true, null);

            if (canClick) {
                canClick = false;

                exitAllowed = false; // 加载成功进入主页前，退出键保持锁定

                try {
                    mode = 1;
                    loading = true;

                    final long startTime = System.currentTimeMillis();

                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            loadAndEnter();

                            // Clearing loading after loadAndEnter returns ends the polling thread
                            // below; restoring canClick lets the user tap again, e.g. after a
                            // failed load.
                            loading = false;

                            canClick = true;
                        }
                    });
                    thread.start();

                    // 等待加载线程结束并输出耗时
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            long startTime1 = startTime;
                            int i=0;
                            while(loading){
                                i++;
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                System.out.println("主线程第"+i+"轮 sleep 等待");
                            }
                            long endTime=System.currentTimeMillis();
                            long costTime=(endTime-startTime1)/1000;
                            System.out.println("耗时（S）："+costTime);
                        }
                    }).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, "功能业务执行中，请耐心等待，不要重复点击......", Toast.LENGTH_LONG).show();
                System.out.println("业务执行完毕前点击按键，canclick false，而点击业务代码走else支路而忽略跳过...");
            }
        }else{
            Toast.makeText(appContext,"您未同意本APP的相关用户服务条款、隐私政策，请勿使用本APP...",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs on a worker thread: view changes go through runOnUiThread, while the blocking data load
     * and the sleeps stay on the calling thread.
     */
    public void loadAndEnter() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mode != 0) {
                    noticeLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addressHelper.showAdvertImage(1, fixImage);
            }
        });

        long startTimeMillis = System.currentTimeMillis();
        // A true result leads to MainActivity below; false leads to the quit layout.
        boolean firstLoad = addressHelper.loadAllData(this,AddressHelper.serverHost,1,fixImage);
        long endTimeMillis = System.currentTimeMillis();

        // 海报至少停留的时间（毫秒）
        int imageAttendTime = 5000; // default
        // Only a successful load takes the page-1 duration from the helper; otherwise the 5000 ms
        // default stands.
        if (firstLoad) {
            imageAttendTime = this.addressHelper.findDurationForPage(1);
        }
        long spentTime = endTimeMillis - startTimeMillis;
        // Sleeps the remainder so the poster stays at least imageAttendTime: with 5000 ms and a
        // load of 1800 ms it sleeps 3200 ms, and a load longer than the minimum adds no wait.
        if (spentTime <= imageAttendTime) {
            try {
                Thread.sleep(imageAttendTime - spentTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // On failure the notice, restart-notice and button layouts are hidden and the quit layout
        // is shown; exitAllowed is left unchanged.
        if (!firstLoad) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    noticeRestartLayout.setVisibility(View.GONE);
                    noticeLayout.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.GONE);
                    quitLayout.setVisibility(View.VISIBLE);
                    System.out.println(" this.runOnUiThread(new Runnable() first frame  执行");
                }
            });
        } else {
            // Exit is unlocked and the button relabelled before MainActivity is started.
            exitAllowed = true;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    exitButton.setText("退出");
                }
            });
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    /** 在子线程中加载，调用线程同步等待其结束 */
    public void runBlockingLoad(){
        // loading is set before the worker starts, so the loop below cannot end before the load
        // has begun.
        this.loading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadAndEnter();
                loading = false;
            }
        }).start();

        int i = 0;
        // Blocks the calling thread in 100 ms steps until the worker clears loading; Restart calls
        // this from its own thread.
        while (loading) {
            i++;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            System.out.println("主线程第" + i + "轮 sleep 等待");
        }
    }

    public void openlayout_scrollview(View v){
        scrollLayout.setVisibility(View.VISIBLE);
    }

    public void closelayout_scrollview(View v){
        scrollLayout.setVisibility(View.GONE);
    }

    public void use_nextime(View v){
        // Exiting needs both the protocol thread to have finished and no pending ContinueOK load;
        // if either is missing, only a toast is shown.
        if (this.initDone) {
            if (this.exitAllowed) {
                System.exit(0);
            } else {
                Toast.makeText(activity, "您已经点击了『继续』按键，程序初始化中...\n为避免程序崩溃等异常，请您稍后再退出...", Toast.LENGTH_LONG).show();
            }
        } else {
            System.out.println("避免内存泄漏检测...");
            Toast.makeText(activity,"执行发生异常，再点击试试...",Toast.LENGTH_LONG).show();
        }
    }

    public void readrule(View v){
        // A null or empty static cachedList means the protocol data has not loaded yet, so the
        // rule page is not opened.
        if(AddressHelper.cachedList == null || (AddressHelper.cachedList != null && AddressHelper.cachedList.size() == 0)){
            Toast.makeText(this,"请稍待用户协议与隐私政策数据加载...\n必要请检查手机网络连接情况后再重试...",Toast.LENGTH_LONG).show();
        } else{
            startActivity(new Intent(this,Activity_rule.class));
        }
    }

    /**
     * Ticking opens the rule page once protocol data exists; unticking only shows a toast, and the
     * box state itself is what ContinueOK checks.
     */
    public void checkboxclick(View v) {
        if(this.agreeCheckBox.isChecked()){
            if (AddressHelper.cachedList == null || AddressHelper.cachedList != null && AddressHelper.cachedList.size() == 0) {
                Toast.makeText(this,"请稍待用户协议与隐私政策数据加载...\n必要请检查手机网络连接情况后再重试...",Toast.LENGTH_LONG).show();
                return;
            }
            startActivity(new Intent(this,Activity_rule.class));
        }else{
            Toast.makeText(appContext,"您不同意本APP的相关用户服务条款、隐私政策，建议退出本APP...",Toast.LENGTH_LONG).show();
        }
    }

    public void checkUpdate() {
        AppUpdater appUpdater = new AppUpdater(this);
        // Uses the static updateUrl2 from AddressHelper; onCreate calls this on each launch.
        appUpdater.checkUpdateSilently(AddressHelper.updateUrl2);
    }

    private LinearLayout quitLayout;

    public AddressHelper addressHelper;
    public MediaHelper mediaHelper;

    public LinearLayout scrollLayout;
    public GestureImageView fixImage;
    public Button protocolButton;
    public TextView protocolTitle;
    public TextView protocolContent;
    /**
     * Holds this activity, for use inside the anonymous runnables.
     */
    public Activity activity;
    public Button exitButton;
    // 用户勾选表示同意用户服务条款与隐私政策
    public CheckBox  agreeCheckBox;
    /**
     * Also this activity; used as the context for toasts.
     */
    public Context appContext;
    // 协议信息加载线程是否已执行完毕
    public boolean initDone = false;
    public boolean exitAllowed = true;
}

/*
 * Shows three payment QR images and lets the user save each one to the gallery. onCreate inflates
 * the layout, finishing with a toast if that runs out of memory, then requests storage permissions
 * and reads the folder and file paths from DbConfig. Each download handler renders its ImageView
 * to its path through MediaHelper, then asks the helper to notify the gallery of both the folder
 * and the new file. onDestroy clears the static AddressHelper.contextSwapped flag.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class Activity_Reward extends AppCompatActivity {
    public ImageView alipayImage;
    public ImageView weixinImage;
    public ImageView bankImage;

    public String payDir;
    public String alipayQrPath;
    public String weixinQrPath;
    public String bankQrPath;

    public MediaHelper mediaHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // OutOfMemoryError is caught so a heavy layout ends in a toast instead of a crash;
        // finish() only schedules the close, so the rest of onCreate still runs.
        try {
            setContentView(R.layout.activity__reward);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.out.println("内存溢出，catch避免崩溃而已。");
            Toast.makeText(this,"手机内存负荷高，打赏页面未能打开，请重试...\n或先退出登录后再重新进入打赏页面...",Toast.LENGTH_LONG).show();
            this.finish();
        }

        mediaHelper = new MediaHelper();
        ArrayList<String> permissions = mediaHelper.getStoragePermissions(this);
        mediaHelper.requestPermissions(this,permissions);

        alipayImage = (ImageView) this.findViewById(R.id.imageView_zhiufubao_rewardactivity);
        weixinImage = (ImageView) this.findViewById(R.id.imageView_weixinzhifu_rewardactivity);
        bankImage = (ImageView) this.findViewById(R.id.imageView_banknumber_rewardactivity);

        payDir = DbConfig.getPayDir(this);
        alipayQrPath = DbConfig.getAlipayQrPath(this);
        weixinQrPath = DbConfig.getWeixinPayQrPath(this);
        bankQrPath = DbConfig.getBankQrPath(this);

        StartupHelper.enableOrientationListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to the same helper that issued the storage request in onCreate.
        mediaHelper.onPermissionsResult(this,requestCode,permissions,grantResults);
    }

    public void back(View v) {
            finish();
    }

    /**
     * Saves the view to its file first, then notifies the gallery of the pay folder and of the
     * saved file, so the new image can show up in the album.
     */
    public void down_zhifubao(View v){
        mediaHelper.saveViewAsImage(alipayImage,alipayQrPath);
        String filePath = DbConfig.getPayDir(this);
        File photoFile = new File(filePath);
        mediaHelper.notifyGallery(this,photoFile);

        photoFile = new File(alipayQrPath);
        mediaHelper.notifyGallery(this,photoFile);

        Toast.makeText(this,"下载成功，请到相册查看",Toast.LENGTH_LONG).show();
    }

    /**
     * Same steps as down_zhifubao, using the second image and its path.
     */
    public void down_weixinzhifu(View v){
        mediaHelper.saveViewAsImage(weixinImage,weixinQrPath);
        String filePath = DbConfig.getPayDir(this);
        File photoFile = new File(filePath);
        mediaHelper.notifyGallery(this,photoFile);

        photoFile = new File(weixinQrPath);
        mediaHelper.notifyGallery(this,photoFile);

        Toast.makeText(this,"下载成功，请到相册查看",Toast.LENGTH_LONG).show();
    }

    /**
     * Same steps as down_zhifubao, using the third image and its path.
     */
    public void down_banknumber(View v){
        mediaHelper.saveViewAsImage(bankImage,bankQrPath);
        String filePath = DbConfig.getPayDir(this);
        File photoFile = new File(filePath);
        mediaHelper.notifyGallery(this,photoFile);

        photoFile = new File(bankQrPath);
        mediaHelper.notifyGallery(this,photoFile);

        Toast.makeText(this,"下载成功，请到相册查看",Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // Resets the static flag each time this page closes, before the superclass teardown.
        AddressHelper.contextSwapped = false;
        super.onDestroy();
    }
}

/*
 * Starts phone intents from the one Activity it holds; the CALL_PHONE permission decides between
 * placing the call directly and opening the dialer.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

public class PhoneCaller {

    public Activity activity;

    public PhoneCaller(Activity activity) {
        this.activity = activity;
    }

    //拨打电话：有拨打电话权限时直接呼叫，否则打开拨号盘并填好号码
    public void call(String number) {
        String action = Intent.ACTION_DIAL;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            action = Intent.ACTION_CALL;
        }
        // The number goes after "tel:" as given, so "13811112222" becomes tel:13811112222.
        Intent intent = new Intent(action, Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }
}

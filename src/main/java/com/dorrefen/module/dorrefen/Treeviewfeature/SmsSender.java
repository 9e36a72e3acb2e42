/*
 * Opens the device's default messaging app with the recipient and text filled in. The user sends
 * the message, because nothing here sends it directly.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

public class SmsSender {

    String SENT_SMS_ACTION = "SENT_SMS_ACTION";
    String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";

    String pend = "";
    public Activity activity;

    public SmsSender(Activity activity) {
        this.activity = activity;
    }
    //短信默认工具发送，
    public void sendSms(String number, String message) {
        // If a number fails the global-format check, it is dropped without notice: no intent
        // starts and no error is reported.
        if (PhoneNumberUtils.isGlobalPhoneNumber(number)) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
            intent.putExtra("sms_body", message);
            activity.startActivity(intent);
        }
    }

}

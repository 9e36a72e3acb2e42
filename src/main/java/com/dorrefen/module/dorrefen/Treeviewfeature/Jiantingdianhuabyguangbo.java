/*
 * Reacts to telephony broadcasts by picking a phone number and passing it, with a prefix, to
 * CallerToast.showAddressToast. An outgoing-call broadcast uses the dialled number directly. Any
 * other action except SMS reads the current call state: ringing stores the incoming number,
 * off-hook reuses it for an answered incoming call, and idle clears it. The static flag and number
 * carry state between broadcasts, so the expected order is ringing, off-hook, idle, and an
 * outgoing call switches the off-hook step off.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * 通过广播监听电话
 */
public class Jiantingdianhuabyguangbo extends BroadcastReceiver {
    public  Intent intent=null;
    public Activity activity=null;
    public Context context=null;
    public Jiantingdianhuabyguangbo(){}

    public Jiantingdianhuabyguangbo(Activity activity) {
        this.activity = activity;
    }

    public Jiantingdianhuabyguangbo(Context context) {
        this.context = context;
    }
    /**
     * Static, so the value outlives one onReceive call and is shared by every instance; it stays
     * false after an outgoing call until the next ringing state.
     */
    private static boolean incomingCall=true;
    TelephonyManager telephonyManager;//获取电话服务
    /**
     * Static for the same reason; it is set while ringing, read when off-hook and reset to null
     * when idle.
     */
    private static String incomingNumber;//来电号码

    public boolean active = true;

    @SuppressLint("ShowToast")
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context=context;
        this.intent=intent;


        String action = intent.getAction();
        Log.i("incoming ACCEPT000","PhoneStateReceiver getResultData: "+getResultData());
        if (action.equals("android.provider.Telephony.SMS_RECEIVED")) {
            return;

        }

        if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            incomingCall=false;
            String phone_number=intent.getStringExtra(intent.EXTRA_PHONE_NUMBER);
            Log.d("outcalling","PhoneStateReceiver EXTRA_PHONE_NUMBER: "+phone_number);
            // matches() tests the whole string, so exactly fifteen digits get an empty prefix. A
            // number not starting with 0086, such as 12345, gets "0086", and one such as 0086123
            // gets an empty prefix.
            if(phone_number.matches("\\d{15}")){
                new CallerToast().showAddressToast(context, phone_number, "");
            }else if(!phone_number.matches("^0086(.*?)")){
                new CallerToast().showAddressToast(context, phone_number, "0086");
            }else{
                new CallerToast().showAddressToast(context, phone_number, "");
            }
        } else {
            /**
             * 获取电话状态服务TELEPHONY_SERVICE
             */
            telephonyManager= (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // The state comes from the service at receive time, not from an extra in the intent.
            switch (telephonyManager.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING://电话铃声响起的时候
                    incomingCall=true;
                    String ringingNumber=intent.getStringExtra("incoming_number");//获取来电号码
                    // A ringing broadcast without the number extra leaves any previously stored
                    // number in place.
                    if(ringingNumber==null) break;
                    incomingNumber=ringingNumber;
                    Log.i("message", "RINGING :" + incomingNumber);// 输出来电号码

                    if(incomingNumber!=null){
                        if(incomingNumber.matches("\\d{15}")){
                            new CallerToast().showAddressToast(context, incomingNumber, "");
                        }else if(!incomingNumber.matches("^0086(.*?)")){
                            new CallerToast().showAddressToast(context, incomingNumber, "0086");
                        }else{
                            new CallerToast().showAddressToast(context, incomingNumber, "");
                        }
                    }

                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://拨号时
                    // Acts only if the last event was ringing rather than an outgoing call; the
                    // number comes from the earlier ringing broadcast.
                    if (incomingCall) {
                        Log.i("message", "incoming ACCEPT :" + incomingNumber);
                        active = false;
                        if(incomingNumber!=null){
                            if(incomingNumber.matches("\\d{15}")){
                                new CallerToast().showAddressToast(context, incomingNumber, "");
                            }else if(!incomingNumber.matches("^0086(.*?)")){
                                new CallerToast().showAddressToast(context, incomingNumber, "0086");
                            }else{
                                new CallerToast().showAddressToast(context, incomingNumber, "");
                            }
                        }

                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE://挂断时
                    // Cleared here, so an off-hook without a new ringing number shows no toast.
                    incomingNumber=null;

                    if (incomingCall) {
                        Log.i("message", "incoming IDLE");
                        active = false;
                    }
                    break;

            }

        }


    }

}

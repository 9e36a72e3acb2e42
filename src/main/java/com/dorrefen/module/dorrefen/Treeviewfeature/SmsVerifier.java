/*
 * Wraps the SMS verification SDK behind static methods that share one callback and one set of
 * static session state. Callers store the session data and action type, build the callback with
 * initEventHandler, register it, then request and submit codes. The SDK reports each result to
 * afterEvent, which forwards it to the main thread. A confirmed code starts the background server
 * task that actionType selects, and each outcome updates AccountPanel's static widgets and flags.
 * Results for the supported-country list set AccountPanel.isCountrySupported.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 短信SDK操作封装类。
 * 支持：获取验证码、提交验证码、回调处理函数
 */
public class SmsVerifier {
    /**
     * Request data passed to the server calls for registration (type 0) and password recovery
     * (type 1). It is set by setExtras.
     */
    public static HashMap<String, Object> extras;
    public static EventHandler eventHandler;
    /**
     * interCode, phoneNumber and numberView are read only by the phone-change branch (type 5).
     */
    public static String interCode;
    public static String phoneNumber;
    /**
     * setSessionInfo and setExtras both overwrite context and activity, so whichever setter runs
     * last decides what the background tasks receive.
     */
    public static Context context;
    public static Activity activity;
    public static TextView numberView;
    /**
     * Selects what runs after a code is confirmed: 0 registers, 1 recovers the password and 5
     * changes the phone number. With the default -1 or any other value, a confirmed code does
     * nothing.
     */
    public static int actionType = -1;

    public static void setSessionInfo(String interCode, String phoneNumber, TextView numberView,Context context, Activity activity) {
        SmsVerifier.interCode = interCode;
        SmsVerifier.phoneNumber = phoneNumber;
        SmsVerifier.context = context;
        SmsVerifier.activity = activity;
        SmsVerifier.numberView = numberView;
    }

    public static void setExtras(HashMap<String, Object> extras,Context context, Activity activity) {
        SmsVerifier.extras = extras;
        SmsVerifier.context = context;
        SmsVerifier.activity = activity;
    }

    public static void setActionType(int type) {
        actionType = type;
    }

    /**
     * Builds a new callback and only stores it, so registerHandler must be called afterwards
     * before it receives results. hostLayout is captured for the branches that hide it or pass it
     * to the server calls.
     */
    public static void initEventHandler(final LinearLayout hostLayout) {
        if (eventHandler != null) SMSSDK.unregisterEventHandler(eventHandler); // 上一个页面的回调不再接收结果
        //SMSSDK处理事件回调
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // afterEvent会在子线程被调用，因此如果后续有UI相关操作，需要将数据发送到UI线程
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                // A new main-looper Handler is built for each event. Sending the message runs
                // handleMessage on the UI thread, so every widget update below happens there.
                new Handler(Looper.getMainLooper(), new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        int event = msg.arg1;
                        int result = msg.arg2;
                        Object data = msg.obj;
                        //提交验证码
                        if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                            if (result == SMSSDK.RESULT_COMPLETE) {
                                // Only a confirmed code reaches this switch. The value of
                                // actionType when the callback fires, not when the code was
                                // submitted, picks the branch.
                                switch (actionType) {
                                    case 0: {
                                        // The flag is a one-element array so the inner runnables
                                        // can set it. finish checks it, so the cleanup runs once,
                                        // whichever comes first: worker completion or the timeout.
                                        // Both are posted to the main looper, so they never run at
                                        // the same time.
                                        final boolean[] flag = {false};
                                        final Handler mainHandler = new Handler(Looper.getMainLooper());
                                        final Runnable finish = new Runnable() {
                                            @Override
                                            public void run() {
                                                if (flag[0]) return;
                                                flag[0] = true;
                                                AccountPanel.isEnabled = false;
                                                AccountPanel.codeButton.setEnabled(true);
                                                AccountPanel.submitButton.setEnabled(false);
                                                AccountPanel.activity.runOnUiThread(new Runnable() {
                                                    @SuppressLint("SetTextI18n")
                                                    @Override
                                                    public void run() {
                                                        AccountPanel.sendButton.setEnabled(true);
                                                    }
                                                });
                                            }
                                        };
                                        // registerUser does its server work here, away from the UI
                                        // thread. Posting finish brings the cleanup back to the
                                        // main thread.
                                        Thread thread = new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                final AddressRecordManager mam = new AddressRecordManager(context, activity);
                                                mam.registerUser(context, activity, AddressRecordManager.serverHost, AddressRecordManager.treeData, extras, hostLayout);
                                                mainHandler.post(finish);
                                            }
                                        });
                                        thread.start();
                                        // 子线程完成后回到主线程收尾，超时后提示
                                        mainHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // This check runs after the larger of the server
                                                // timeout and the SMS wait; for example, 10000 ms
                                                // and 15000 ms give a 15000 ms wait. If the worker
                                                // has not finished by then, the user is warned and
                                                // cleanup runs now, and the worker's later post of
                                                // finish returns early.
                                                if (!flag[0]) {
                                                    Toast.makeText(SmsVerifier.context, "如无法登陆，可能服务器响应超时", Toast.LENGTH_LONG).show();
                                                    finish.run();
                                                }
                                            }
                                        }, Math.max(AddressRecordManager.timeoutMillis, AddressRecordManager.smsWaitMillis));
                                        break;
                                    }
                                    case 1: {
                                        final boolean[] flag = {false};
                                        // Holds the recovered text. It stays empty when the server
                                        // returns null or the timeout comes first. In that case
                                        // finish resets the buttons without showing the result
                                        // panel.
                                        final String[] result0 = {""};
                                        final Handler mainHandler = new Handler(Looper.getMainLooper());
                                        final Runnable finish = new Runnable() {
                                            @Override
                                            public void run() {
                                                if (flag[0]) return;
                                                flag[0] = true;
                                                if(!result0[0].equals("")){
                                                    AccountPanel.containerLayout.setVisibility(View.VISIBLE);
                                                    AccountPanel.infoTextView.setText(result0[0]);
                                                    Toast.makeText(SmsVerifier.context, "密码找回成功，请查阅", Toast.LENGTH_LONG).show();
                                                    hostLayout.setVisibility(View.GONE);
                                                }
                                                AccountPanel.isConfirmed = false;
                                                AccountPanel.recoverButton.setEnabled(true);
                                                AccountPanel.submitButton.setEnabled(false);
                                                AccountPanel.activity.runOnUiThread(new Runnable() {
                                                    @SuppressLint("SetTextI18n")
                                                    @Override
                                                    public void run() {
                                                        AccountPanel.sendButton.setEnabled(true);
                                                    }
                                                });
                                            }
                                        };
                                        Thread thread = new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                final AddressRecordManager mam = new AddressRecordManager(context, activity);
                                                //查询密码
                                                final String recovered = mam.recoverPassword(context, activity, AddressRecordManager.serverHost, extras, hostLayout);
                                                mainHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Checking the flag keeps a late result from being
                                                        // stored after the timeout has already run finish.
                                                        if (recovered != null && !flag[0]) { //不能在子线程直接弹窗
                                                            result0[0] = recovered;
                                                        }
                                                        finish.run();
                                                    }
                                                });
                                            }
                                        });
                                        thread.start();
                                        mainHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!flag[0]) {
                                                    Toast.makeText(SmsVerifier.context, "如无法找回密码，可能服务器响应超时", Toast.LENGTH_LONG).show();
                                                    // On timeout the host layout is hidden here. On the
                                                    // normal path, finish hides it only when text was
                                                    // recovered.
                                                    hostLayout.setVisibility(View.GONE);
                                                    finish.run();
                                                }
                                            }
                                        }, Math.max(AddressRecordManager.timeoutMillis, AddressRecordManager.smsWaitMillis));
                                        break;
                                    }
                                    case 5: {
                                        //更换手机号码
                                        final AddressRecordManager mam = new AddressRecordManager(context, activity);
                                        Thread thread = new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mam.changePhoneNumber(context, activity, AddressRecordManager.serverHost, hostLayout, interCode, phoneNumber, numberView);
                                                System.out.println("intercode_insms:"+interCode);
                                                mam.stopWaiting();
                                            }
                                        });
                                        thread.start();
                                        // 在另一子线程中等待，完成或超时后回到主线程收尾
                                        mam.waitThenRun(activity, new Runnable() {
                                            @Override
                                            public void run() {
                                                hostLayout.setVisibility(View.GONE);
                                                AccountPanel.isEnabled = false;
                                                AccountPanel.recoverButton.setEnabled(true);
                                                AccountPanel.submitButton.setEnabled(false);
                                                AccountPanel.activity.runOnUiThread(new Runnable() {
                                                    @SuppressLint("SetTextI18n")
                                                    @Override
                                                    public void run() {
                                                        AccountPanel.sendButton.setEnabled(true);
                                                    }
                                                });
                                            }
                                        });
                                        break;
                                    }
                                }
                            } else {
                                ((Throwable) data).printStackTrace();
                                // On failure, data is cast to Throwable, so this path expects the
                                // SDK to deliver an exception here. actionType is left unchanged,
                                // so the next confirmed submit takes the same branch.
                                Toast.makeText(AccountPanel.activity, "验证码验证失败，请检查，或稍后再试", Toast.LENGTH_LONG).show();
                                AccountPanel.isSubmitting = false;
                                AccountPanel.activity.runOnUiThread(new Runnable() {
                                    @SuppressLint("SetTextI18n")
                                    @Override
                                    public void run() {
                                        AccountPanel.sendButton.setEnabled(true);
                                        // Both fields may ask for focus. When both exist,
                                        // backupEditText asks last and ends up focused.
                                        if (AccountPanel.codeEditText != null) {
                                            AccountPanel.codeEditText.requestFocus();
                                        }
                                        if (AccountPanel.backupEditText != null) {
                                            AccountPanel.backupEditText.requestFocus();
                                        }
                                    }
                                });
                            }
                        } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                            //申请验证码
                            if (result != SMSSDK.RESULT_COMPLETE) {
                                ((Throwable) data).printStackTrace();
                                // The two long toasts queue and show one after the other. Both
                                // buttons are disabled here, whereas a failed submit re-enables
                                // the send button.
                                Toast.makeText(AccountPanel.activity, "验证码申请失败，请稍后重试。也需注意可能号码归属的国家不在业务支持范围( or not support your country code)。", Toast.LENGTH_LONG).show();
                                Toast.makeText(AccountPanel.activity, "可能系统业务规则发生改变，必要请升级APP为最新版本再试.....", Toast.LENGTH_LONG).show();
                                AccountPanel.activity.runOnUiThread(new Runnable() {
                                    @SuppressLint("SetTextI18n")
                                    @Override
                                    public void run() {
                                        AccountPanel.sendButton.setEnabled(false);
                                        AccountPanel.submitButton.setEnabled(false);
                                    }
                                });
                            } else {
                                // A successful request enables both send and submit, so the user
                                // can enter the code or ask for another.
                                Toast.makeText(AccountPanel.activity, "验证码申请成功，即将下发", Toast.LENGTH_LONG).show();
                                AccountPanel.activity.runOnUiThread(new Runnable() {
                                    @SuppressLint("SetTextI18n")
                                    @Override
                                    public void run() {
                                        AccountPanel.sendButton.setEnabled(true);
                                        AccountPanel.submitButton.setEnabled(true);
                                    }
                                });
                            }
                        } else if (event == SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES && Integer.valueOf(AccountPanel.countryCode) != 86) {
                            //从服务器获取国家列表事件
                            if (result == SMSSDK.RESULT_COMPLETE) {
                                // Country results are handled only when AccountPanel.countryCode
                                // is not 86. For 86 the event is ignored and isCountrySupported
                                // keeps its previous value. Otherwise the flag starts false and
                                // turns true at the first match.
                                AccountPanel.isCountrySupported = false;
                                Log.d("getcountrycode","good");
                                Log.d("getcountrycode","good");
                                Log.d("getcountrycode","获取国家列表");
                                ArrayList<HashMap<String, Object>> countries = (ArrayList) data;
                                Log.d("getcountrycode","获取国家列表arraylist遍历");
                                for (int i = 0; i < countries.size(); i++) {
                                    Log.d("getcountrycode",countries.get(i).toString());
                                    // Matches on each entry's printed map text. Code 44 matches an
                                    // entry printed as "{zone=44, ...". The trailing comma keeps
                                    // code 4 from matching that entry. An entry whose zone is not
                                    // printed first, or is printed with no key after it, does not
                                    // match.
                                    if(countries.get(i).toString().contains("{zone="+AccountPanel.countryCode+",")){
                                        AccountPanel.isCountrySupported =true;break;
                                    }
                                }
                            }else{
                                // A failed fetch also clears the flag, so AccountPanel sees an
                                // unsupported country and a failed request the same way.
                                AccountPanel.isCountrySupported =false;
                                Log.d("getcountrycode","bad");
                                Toast.makeText(AccountPanel.activity, "未获取国家电话code列表，请稍后再试", Toast.LENGTH_LONG).show();
                                ((Throwable) data).printStackTrace();
                            }
                        }
                        // Returning false makes the Handler also call its own handleMessage, which
                        // does nothing for this plain Handler.
                        return false;
                    }
                }).sendMessage(msg);
            }
        };
        Log.d("smsyangzhengma","init");
    }

    /**
     * Registers whatever initEventHandler last stored. The field is null until initEventHandler
     * runs and again after unregisterHandler.
     */
    public static void registerHandler() {
        // 注册一个事件回调，用于处理SMSSDK接口请求的结果
        SMSSDK.registerEventHandler(eventHandler);
        Log.d("smsyangzhengma","register");
    }

    /**
     *
     * @param phoneNumber              电话
     */
    public static void requestCode(String countryCode, String phoneNumber) {
        // 获取验证码，根据国家代码和手机号码
        SMSSDK.getVerificationCode(countryCode, phoneNumber);
        // The request call returns right away. Its outcome arrives later in the
        // EVENT_GET_VERIFICATION_CODE branch of the registered callback.
        Log.d("smsyangzhengma","startshenqing");
    }

    /**
     *
     * @param countryCode              国家码
     * @param phoneNumber              电话
     * @param code                     验证码
     */
    public static void submitCode(String countryCode, String phoneNumber, String code) {
        // 提交用户输入的验证码
        SMSSDK.submitVerificationCode(countryCode, phoneNumber, code);
        // The result comes back as EVENT_SUBMIT_VERIFICATION_CODE. Only RESULT_COMPLETE leads into
        // the actionType branches.
        Log.d("smsyangzhengma","starttijiao");
    }

    public static void unregisterHandler() {
        SMSSDK.unregisterEventHandler(eventHandler);
        // Clearing the field lets the next initEventHandler skip its unregister step.
        eventHandler = null;
        Log.d("smsyangzhengma","destroy");
    }
    public static void fetchCountries() {
        // The list arrives in the supported-countries branch of the callback, which sets
        // AccountPanel.isCountrySupported.
        SMSSDK.getSupportedCountries();
    }
    public static void initSdk(Context context) {
        MobSDK.init(context, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
    }
}

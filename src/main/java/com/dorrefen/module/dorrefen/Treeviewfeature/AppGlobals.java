/*
 * Holds the widgets, activities, contexts, flags, counters and user fields that the screens share
 * as plain static fields, with no locking, so every write is seen by the next reader on any
 * thread. updateAdapter loads contacts on the calling thread, then posts the swap into contactRows
 * and the adapter to the main thread. The two closeimm overloads hide the soft keyboard for a
 * given view.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 全局静态状态：各画面共用的按钮、标记和计数，以及隐藏软键盘的方法。
 * The screens reach these members as AppConfig, AppGlobals, AddressState, AccountPanel,
 * InputMethodUtil, KeyboardUtil and CommonUtil, which all extend this class, so a value set under
 * one name is read under another.
 */
public class AppGlobals {
    // 短信验证与倒计时用的按钮：模式1用codeButton，模式2用sendButton，两者共用submitButton
    public static Button sendButton;
    public static Button codeButton;
    public static Button submitButton;
    public static Button selectButton;
    public static Button recoverButton;
    public static EditText codeEditText;
    public static EditText backupEditText;
    public static EditText codeInputView;
    // 找回密码后显示账号和密码的容器与标签
    public static LinearLayout containerLayout;
    public static TextView infoTextView;
    public static ProgressBar progressBar;

    public static Activity activity;
    public static Activity currentActivity;
    public static Activity hostActivity;
    public static MainActivity mainActivity;
    public static Context context;
    public static Context appContext;
    public static Context currentContext;

    // 倒计时模式1：isEnabled、elapsedSeconds、isSubmitting；模式2：isConfirmed、recoveryElapsedSeconds、isRecoverySubmitting
    public static boolean isEnabled = false;
    public static boolean isConfirmed = false;
    public static boolean isSubmitting = false;
    public static boolean isRecoverySubmitting = false;
    // 所输入的国家代码是否在短信服务支持的国家列表中
    public static boolean isCountrySupported = false;
    // 通讯录读取的进度条模式，及读取中、已读取完成的标记
    public static boolean isSearching = false;
    public static boolean isReadingContacts = false;
    public static boolean contactsLoaded = false;
    public static boolean exiting = false;

    public static int elapsedSeconds = 0;
    public static int recoveryElapsedSeconds = 0;
    public static int totalCount = 0;
    public static int itemCount = 0;
    public static int contactCount = 0;
    public static int startIndex = 0;
    public static int lastX = 0;
    public static int lastY = 0;

    public static String countryCode;
    // 当前登录用户的ID
    public static String loginUserId;
    public static String userId;
    public static String loginName;
    public static String loginPassword;
    public static String firstNumber;
    public static ArrayList<HashMap<String, Object>> userList;

    // 选择本机联系人的列表适配器和它显示的数据
    public static Treeadapter_forselectphone2funaddress addressAdapter;
    public static CheckableRowList contactRows;

    /**
     * 读取本机通讯录，放入适配器正在显示的同一个 contactRows 中。Runs on a worker thread; the rows
     * are handed to the adapter on the UI thread, ahead of the caller's later notify there.
     */
    public static void updateAdapter(ContactLoader loader, boolean ascending) {
        // The load runs synchronously on the caller's thread before anything is posted, so a slow
        // contacts query blocks only that thread.
        final ArrayList<ArrayList<String>> rows = loader.loadContacts(ascending);
        // Posting to the main looper keeps every change to contactRows and the adapter on the UI
        // thread, where the adapter also reads them.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The first load creates the list. Later loads replace its rows in place, so
                // anything already holding contactRows sees the new data without being handed a
                // new object.
                if (contactRows == null) {
                    contactRows = new CheckableRowList(rows);
                } else {
                    contactRows.rows = rows;
                }
                // With no adapter yet, the rows still stay in contactRows for whichever code
                // creates the adapter later.
                if (addressAdapter != null) {
                    addressAdapter.setRowList(contactRows);
                }
            }
        });
    }

    //隐藏软键盘
    public static void closeimm(View view) {
        // A null view is ignored. Otherwise the view's own context supplies the input method
        // service.
        if (view != null) {
            closeimm(view.getContext(), view);
        }
    }

    //隐藏软键盘
    public static void closeimm(Context context, View view) {
        // Without a view there is no window token to close the keyboard for.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service lookup can return null, and then nothing is hidden.
        if (imm != null) {
            // Flag 0 requests no special hide behaviour.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

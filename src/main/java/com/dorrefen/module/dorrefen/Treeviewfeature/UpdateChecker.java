/*
 * Fetches a version-info JSON document over HTTP on a background thread and exposes its fields
 * through static getters. downloadVersionInfo clears lastResponse and tags each call with a new
 * requestId, so only the newest call's body is kept; until it arrives, or if the request fails,
 * the getters see an empty string. Each getter parses lastResponse again with parseVersionInfo and
 * picks one slot of its fixed five-entry list, returning -1 or null when there is nothing to
 * parse.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker {

    /**
     * Raw body of the newest call's successful reply, or "" while that call is pending or after it
     * failed; volatile so getters on other threads see the worker thread's write.
     */
    public static volatile String lastResponse = "";

    /**
     * Read and written only under the class lock, together with lastResponse.
     */
    private static int requestId = 0;

    //请求apk下载链接信息版本 down load apk link info json
    public static void downloadVersionInfo(final Context context, final String url) {
        final int id;
        synchronized (UpdateChecker.class) {
            // Example: call A gets id 1, call B gets id 2; if A's reply arrives after B started, 1
            // != 2 and A's body is dropped.
            id = ++requestId;
            lastResponse = ""; // an earlier answer is not taken for this one
        }
        // Network work runs off the calling thread, so this returns at once and lastResponse fills
        // in later.
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection con = null;
                try {
                    URL url1 = new URL(url);//版本号服务器接口地址
                    con = (HttpURLConnection) url1.openConnection();
                    con.setRequestMethod("GET");
                    // Waits at most 5 s to connect and 3 s on a read; a timeout is an IOException
                    // and shows the failure toast.
                    con.setConnectTimeout(5000);
                    con.setReadTimeout(3000);
                    con.connect();
                    int code = con.getResponseCode();

                    // Any other status leaves lastResponse empty and shows no toast.
                    if (code == 200) {
                        InputStream is = con.getInputStream();
                        String body = readStream(is);
                        synchronized (UpdateChecker.class) {
                            if (id == requestId) {
                                lastResponse = body;
                            }
                        }

                        Log.i("JSON", body);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();

                    // Toasts are posted to the main looper because this worker thread has no
                    // looper of its own.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "升级失败，网络不通或升级链接已被管理员删除！", Toast.LENGTH_LONG).show();
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "升级失败，网络不通或升级链接已被管理员删除！", Toast.LENGTH_LONG).show();
                        }
                    });
                } finally {
                    // Runs after a 200 reply, any other status, and an exception alike.
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }

        }.start();
    }

    //读取 JSON response Stream解析
    public static String readStream(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        // read returns -1 only at end of stream, and len limits each write to the bytes actually
        // filled.
        while ((len = is.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        // Bytes are decoded with the platform default charset.
        String result = bos.toString();
        is.close();
        bos.close();
        return result;
    }

    /*
    * 解析Json数据
    *
    * versionName
    * versionCode
    * content
    * url
    * apkname
    *
    * */
    public static ArrayList<Object> parseVersionInfo(String jsonStr) {

        ArrayList<Object> lst = new ArrayList<>();

        try {
            // The empty string left by a pending or failed download returns null without parsing.
            if (!jsonStr.equals("")) {
                JSONObject jsonobject = new JSONObject(jsonStr);
                String versionName = jsonobject.getString("versionName");
                int versionCode = jsonobject.getInt("versionCode");
                String content = jsonobject.getString("content");
                String url = jsonobject.getString("url");
                String apkname = jsonobject.getString("apkname");

                // The order is fixed and the getters index into it: 0 name, 1 code, 2 content, 3
                // url, 4 apkname.
                lst.add(versionName);
                lst.add(versionCode);
                lst.add(content);
                lst.add(url);
                lst.add(apkname);

                return lst;
            }
        } catch (JSONException e) {
            // A missing key or a value of the wrong type, such as a non-numeric versionCode, ends
            // here and the method returns null.
            e.printStackTrace();

        }
        return null;
    }

    //获取版号数字
    public static int getVersionCode() {
        // -1 covers an empty, pending, failed or malformed response alike.
        ArrayList<Object> lst = parseVersionInfo(lastResponse);

        if (null != lst) {
            return (Integer) lst.get(1);
        }
        return -1;

    }

    //获取版本标识名称
    public static String getVersionName() {
        // Each getter parses afresh, so two getter calls can read different responses if a
        // download finishes between them.
        ArrayList<Object> lst = parseVersionInfo(lastResponse);

        if (null != lst) {
            return (String) lst.get(0);
        }
        return null;

    }

    //获取升级内容信息
    public static String getContent() {
        ArrayList<Object> lst = parseVersionInfo(lastResponse);

        if (null != lst) {
            return (String) lst.get(2);
        }
        return null;

    }

    //获取apk下载链接
    public static String getDownloadUrl() {
        ArrayList<Object> lst = parseVersionInfo(lastResponse);

        if (null != lst) {
            return (String) lst.get(3);
        }
        return null;

    }

    //获取apk名称
    public static String getApkName() {
        ArrayList<Object> lst = parseVersionInfo(lastResponse);

        if (null != lst) {
            return (String) lst.get(4);
        }
        return null;

    }

}

// Stand-in for the Mob SDK, which can't be had here: it only records what the app hands it.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static Context context;
    public static String appKey;
    public static String appSecret;
    public static boolean policyGranted;

    public static void init(Context context, String appKey, String appSecret) {
        MobSDK.context = context;
        MobSDK.appKey = appKey;
        MobSDK.appSecret = appSecret;
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }
}

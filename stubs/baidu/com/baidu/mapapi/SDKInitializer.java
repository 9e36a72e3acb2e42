// Stand-in for the Baidu map SDK, which can't be had here: nothing needs initialising.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context;
    }
}

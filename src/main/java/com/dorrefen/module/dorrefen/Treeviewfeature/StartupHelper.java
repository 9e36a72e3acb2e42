/*
 * Adds one start-up step to OrientationHelper: storing the application Context in the static
 * AppConfig.context.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.app.Activity;

public class StartupHelper extends OrientationHelper {

    //登录画面启动时记下应用的Context，供之后的提示使用
    public static void initialize(Activity activity) {
        AppConfig.context = activity.getApplicationContext();
    }
}

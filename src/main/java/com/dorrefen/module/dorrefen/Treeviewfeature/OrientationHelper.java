/*
 * Lets a screen follow the device's sensor orientation; StartupHelper extends it with a start-up
 * step.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class OrientationHelper {

    //画面方向跟随手机的方向传感器转动
    public static void enableOrientationListener(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
}

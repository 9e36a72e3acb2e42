package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.app.Activity;
import android.content.Context;

/**
 * The manager under the name some screens use; it shares every static of AddressRecordManager.
 */
public class AddressHelper extends AddressRecordManager {
    public AddressHelper(Context context, Activity activity) {
        super(context, activity);
    }
}

/*
 * Checks that UpdateChecker reads the version code and name from lastResponse, that
 * parseVersionInfo returns null for JSON with only a version name, and that an empty response
 * gives a version code of -1.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    @Test
    public void parsesVersionJsonAndRejectsIncompleteOne() {
        // Setting the static lastResponse directly lets the getters parse this JSON without any
        // network call.
        UpdateChecker.lastResponse = "{\"versionName\":\"1.2\",\"versionCode\":12,\"content\":\"fixes\","
                + "\"url\":\"https://127.0.0.1:8090/app.apk\",\"apkname\":\"app.apk\"}";
        assertEquals(12, UpdateChecker.getVersionCode());
        assertEquals("1.2", UpdateChecker.getVersionName());
        assertNull(UpdateChecker.parseVersionInfo("{\"versionName\":\"1.2\"}"));
        UpdateChecker.lastResponse = "";
        assertEquals(-1, UpdateChecker.getVersionCode());
    }
}

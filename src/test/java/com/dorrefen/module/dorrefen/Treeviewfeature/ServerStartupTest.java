/*
 * Checks that what the first screen fetches arrives through the app's own AddressRecordManager and
 * UpdateChecker from a local AppServer. loadProtocolInfo runs on a worker thread, its cached
 * policy records are compared with the files under stubs/server/data, and the update URL is then
 * fetched to read the version code, download URL and apk name.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

import appserver.AppServer;

/** The first screen's server data through the app's own classes: the policy texts and the version JSON. */
@RunWith(RobolectricTestRunner.class)
public class ServerStartupTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        // The property maps the host name to this server's port before resolveHost reads it in the
        // test.
        System.setProperty("www.app-server.example", "127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void policyTextsAndVersionComeFromTheServer() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AddressRecordManager.serverHost = Registry.resolveHost("www.app-server.example");
        final TextView title = new TextView(activity);
        final TextView content = new TextView(activity);
        final Button button = new Button(activity);
        // loadProtocolInfo runs off the main thread and is joined for up to 20 seconds; the looper
        // is then idled so anything it posted to the main thread runs before content is read.
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                new AddressRecordManager(activity, activity)
                        .loadProtocolInfo(activity, button, AddressRecordManager.serverHost, title, content);
            }
        });
        loader.start();
        loader.join(20000);
        shadowOf(Looper.getMainLooper()).idle();

        HashMap<Integer, String> texts = new HashMap<>();
        // Each cached record maps its integer type to its contenttext, so the three policy texts
        // can be looked up by type.
        for (HashMap<String, Object> record : AddressRecordManager.cachedList) {
            texts.put((Integer) record.get("type"), String.valueOf(record.get("contenttext")));
        }
        for (int type = 3; type <= 5; type++) {
            assertEquals(dataFile("policy_" + type + ".txt"), texts.get(type));
        }
        // The content view must show the type 3 text.
        assertEquals(texts.get(3), content.getText().toString());

        String base = "https://127.0.0.1:" + server.port();
        assertEquals(base + "/version.json", AddressRecordManager.updateUrl2);
        // lastResponse is static; emptying it lets the loop below detect the new download's reply.
        UpdateChecker.lastResponse = "";
        UpdateChecker.downloadVersionInfo(activity, AddressRecordManager.updateUrl2);
        // Polls every 50 ms for at most 200 rounds, about 10 seconds, then asserts whatever has
        // arrived.
        for (int i = 0; i < 200 && UpdateChecker.lastResponse.equals(""); i++) {
            Thread.sleep(50);
        }
        assertEquals(2, UpdateChecker.getVersionCode());
        assertEquals(base + "/dorrefen-update.apk", UpdateChecker.getDownloadUrl());
        assertEquals("dorrefen-update.apk", UpdateChecker.getApkName());
    }

    private static String dataFile(String name) throws Exception {
        // The path is relative, so it resolves against the test's working directory.
        return new String(Files.readAllBytes(Paths.get("stubs/server/data", name)), StandardCharsets.UTF_8);
    }
}

/*
 * Robolectric tests that drive Activity_First_Frame and Activity_rule against a local AppServer
 * bound to a free port. Setup starts the server, points AddressRecordManager at it and clears the
 * static cachedList and lastResponse, so data loaded in one test does not carry into the next;
 * teardown stops whichever server the field holds at that point. The static helpers idleUntil,
 * shownDialog and nextStarted wait for background work by polling the main looper, and rows counts
 * table rows in the app's database; VoteJobsTest reuses idleUntil.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import appserver.AppServer;

/** The first screen (policy texts, agreement, start-up load, update check, Restart) and the policy screen. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * Reassigned when a test restarts the server, so stopServer stops the latest instance and not
     * one that is already stopped.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server choose any free port; pointAppAtServer reads the chosen one back
        // through server.port().
        server = AppServer.start(0);
        pointAppAtServer(server);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The first test waits for cachedList to become non-null as its sign that start-up loading
        // is done, so it has to start out null.
        AddressRecordManager.cachedList = null;
        UpdateChecker.lastResponse = "";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Maps the app's server host name to this server, as the host program's start does. */
    static void pointAppAtServer(AppServer server) {
        System.setProperty("www.app-server.example", "127.0.0.1:" + server.port());
        AddressRecordManager.serverHost = Registry.resolveHost("www.app-server.example");
        // Built from serverHost, so it has to come after that assignment; the update check then
        // asks this server for version.json.
        AddressRecordManager.updateUrl2 = "https://" + AddressRecordManager.serverHost + "/version.json";
    }

    /** Runs the main looper until done holds, for at most 30 s. */
    static void idleUntil(Callable<Boolean> done) throws Exception {
        // The deadline is 30000 ms from the first call, and the assertion fails only when the
        // condition is still false after it has passed.
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs the tasks that background threads posted to the main looper, and the
            // short sleep gives those threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle after the condition holds, so that tasks posted by the last background
        // step also run before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shown last, once the background work before it has run. */
    static Dialog shownDialog() throws Exception {
        // getLatestDialog is null until some dialog exists, so the condition checks for null
        // before it checks isShowing.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The next activity of this app started (after idling), or null; permission requests are skipped. */
    static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        // Every call takes intents off the started-activity queue, skipping any that have no
        // component. It returns null once the queue is empty, so a second call will not see an
        // activity the first call has already returned.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /**
     * Opens a fresh readable database under DbConfig's name for each count, and closes it in the
     * finally block even when the query throws.
     */
    static int rows(String table) {
        SQLiteDatabase db = new MySqliteHelper(RuntimeEnvironment.getApplication(), DbConfig.getDatabaseName()).getReadableDatabase();
        try {
            return (int) DatabaseUtils.queryNumEntries(db, table);
        } finally {
            db.close();
        }
    }

    @Test
    public void agreeingAndContinuingLoadsStartupDataAndOpensLogin() throws Exception {
        // setup() runs the activity through create, start and resume, which starts both the update
        // check and the start-up load.
        Activity_First_Frame first = Robolectric.buildActivity(Activity_First_Frame.class).setup().get();
        Dialog update = shownDialog();
        assertTrue("the server offers versionCode 2", update != null && update.isShowing());
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return AddressRecordManager.cachedList != null;
            }
        });
        assertTrue(first.protocolContent.getText().toString().startsWith("用户服务协议"));

        // Continuing while the box is unticked should only show the agreement toast and start
        // nothing.
        first.ContinueOK(null);
        assertEquals("您未同意本APP的相关用户服务条款、隐私政策，请勿使用本APP...", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // Ticking the box by click opens Activity_rule. nextStarted consumes that intent here, so
        // the later wait can only be met by the MainActivity intent.
        first.agreeCheckBox.performClick();
        assertEquals(Activity_rule.class.getName(), nextStarted().getComponent().getClassName());
        first.ContinueOK(null);
        final Intent[] started = new Intent[1];
        // The login screen opens only after the load finishes in the background, so nextStarted is
        // polled inside idleUntil instead of being called once.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return (started[0] = nextStarted()) != null;
            }
        });
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("退出", first.exitButton.getText().toString());
        // Each table should hold exactly as many rows as the server's fixture file has, and the
        // land registration table should stay empty.
        assertEquals(server.readRows("adverts.json").length(), rows(DbConfig.getAdvertTable()));
        assertEquals(server.readRows("sponsors.json").length(), rows(DbConfig.getHeartCompanyTable()));
        assertTrue(rows(DbConfig.getBlockAreaAddressBookTable()) > 0);
        assertEquals(0, rows(DbConfig.getLandRegTable()));
    }

    @Test
    public void failedLoadShowsQuitLayoutAndRestartLoadsAgain() throws Exception {
        // Declared final so that the anonymous Callable below can read it.
        final Activity_First_Frame first = Robolectric.buildActivity(Activity_First_Frame.class).setup().get();
        // The server is stopped before continuing, so the start-up load fails and the quit layout
        // appears.
        server.stop();
        // setChecked, unlike the performClick in the previous test, is expected to start no
        // Activity_rule here, as the null check of nextStarted that follows requires.
        first.agreeCheckBox.setChecked(true);
        first.ContinueOK(null);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return first.findViewById(R.id.layout_quit_activity_firstframe).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, first.buttonLayout.getVisibility());
        assertNull(nextStarted());

        // The new server gets a different free port, so the app has to be pointed at it again
        // before Restart.
        server = AppServer.start(0);
        pointAppAtServer(server);
        // Restart has to return within 2000 ms, so the reload has to run off the main thread.
        long before = System.currentTimeMillis();
        first.Restart(null);
        assertTrue("Restart holds the main thread", System.currentTimeMillis() - before < 2000);
        final Intent[] started = new Intent[1];
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return (started[0] = nextStarted()) != null;
            }
        });
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(rows(DbConfig.getAdvertTable()) > 0);
    }

    @Test
    public void policyScreenOpensAndClosesEachTextByItsTitle() {
        // Filling cachedList directly with records of types 3, 4 and 5 lets Activity_rule show its
        // texts without a server load.
        AddressRecordManager.cachedList = new ArrayList<>();
        for (int type = 3; type <= 5; type++) {
            HashMap<String, Object> record = new HashMap<>();
            record.put("type", type);
            record.put("contenttext", "text " + type);
            AddressRecordManager.cachedList.add(record);
        }
        Activity_rule rule = Robolectric.buildActivity(Activity_rule.class).setup().get();
        // Each row holds a title id, the id of the text it toggles, and the record type whose
        // contenttext should appear there.
        int[][] parts = {
                {R.id.textview_title_ruleforpeople_use_rule_activity, R.id.editText_ruleforpeople_use_rule_activity, 3},
                {R.id.textview_title_ruleforpeople_screct_rule_activity, R.id.editText_ruleforpeople_screct_rule_activity, 4},
                {R.id.textview_title_ruleforchildren_screct_rule_activity, R.id.editText_ruleforchildren_screct_rule_activity, 5}};
        for (int[] part : parts) {
            TextView title = rule.findViewById(part[0]);
            TextView text = rule.findViewById(part[1]);
            // Each text starts hidden. A click on its title shows "text N" and ends the title with
            // "(点击收起）", and a second click hides the text again.
            assertEquals(View.GONE, text.getVisibility());
            title.performClick();
            assertEquals(View.VISIBLE, text.getVisibility());
            assertEquals("text " + part[2], text.getText().toString());
            assertTrue(title.getText().toString().endsWith("(点击收起）"));
            title.performClick();
            assertEquals(View.GONE, text.getVisibility());
        }
    }
}

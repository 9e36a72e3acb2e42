/*
 * Runs message, badge, sponsor and caller-ID checks end to end against an AppServer started on a
 * local port for each test. startServer seeds its users, notice and address rows and points
 * AddressRecordManager's static host and settings at it. Each test then logs in, builds activities
 * with Robolectric, and idles the main looper until asynchronous work shows on screen. Login,
 * clicks, idling and text collection come from NoticeJobsTest and StartScreenTest, and stopServer
 * restores the socket timeout and stops the server.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import static com.dorrefen.module.dorrefen.Treeviewfeature.NoticeJobsTest.click;
import static com.dorrefen.module.dorrefen.Treeviewfeature.NoticeJobsTest.idle;
import static com.dorrefen.module.dorrefen.Treeviewfeature.NoticeJobsTest.login;
import static com.dorrefen.module.dorrefen.Treeviewfeature.NoticeJobsTest.texts;
import static com.dorrefen.module.dorrefen.Treeviewfeature.StartScreenTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import appserver.AppServer;

/**
 * The message centre, the unread badge, the sponsors and the caller ID through their screens and the
 * server stand-in: bob's book 读书会 lists alice's number (not joined yet); alice has notice 1.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // A new server is started for each test, and the port it listens on is read back with
        // port() for the client's host setting.
        server = AppServer.start(0);
        // The property is set before the next line resolves the same name.
        System.setProperty("www.app-server.example", "127.0.0.1:" + server.port());
        AddressRecordManager.serverHost = Registry.resolveHost("www.app-server.example");
        // AddressRecordManager keeps this state in static fields, so it is cleared here or one
        // test's tree and count would carry into the next. The 1000 ms socket timeout keeps
        // failing calls short.
        AddressRecordManager.setTree(null);
        AddressRecordManager.addressCount = 0;
        AddressRecordManager.socketTimeout = 1000;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String[][] people = {{"alice", "Alice", "008613800000001"}, {"bob", "Bob", "008613800000002"}};
        for (String[] p : people) {
            server.users.put(p[0], new JSONObject().put("userid", p[0]).put("password", "secret1").put("username", p[1])
                    .put("usernumber_01", p[2]).put("app_versioncode", 1));
        }
        server.notices.add(new JSONObject().put("message_id", 1).put("userid", "alice").put("LOSER_name", "张小明").put("missing_status", 0));
        // Order matters, because the first test reads addressRows.get(2), the third row added,
        // after the join.
        server.addressRows.add(row("读书会", 0, 3).put("address_row_hide", "no"));
        server.addressRows.add(row("读书会", 7, 3).put("address_member_userid", "bob").put("address_member_name", "Bob")
                .put("address_number", "008613800000002").put("address_joinin", 1));
        // This member row has no userid and lists alice's number without the 0086 prefix. The
        // caller-ID test matches the same local number to 王丽 and 读书会.
        server.addressRows.add(row("读书会", 7, 0).put("address_member_name", "王丽").put("address_number", "13800000001"));
    }

    @After
    public void stopServer() {
        // Restores the 10 s timeout in place of the 1000 ms one startServer set, since the field
        // is static and outlives this test.
        AddressRecordManager.socketTimeout = 10 * 1000;
        server.stop();
    }

    /**
     * Every row shares the book id "c9" and the creator bob and starts hidden, and callers
     * override the other fields they need.
     */
    private static JSONObject row(String book, int type, int status) throws Exception {
        return new JSONObject().put("address_cfzz_id", "c9").put("address_CFZZ_name", book).put("address_rowtype", type)
                .put("address_status", status).put("address_Create_userid", "bob").put("address_row_hide", "yes");
    }

    @Test
    public void newMessagesReachBadgeAndScreenAndAJoinBringsTheBook() throws Exception {
        login("alice");
        Activity_addressbook book = Robolectric.buildActivity(Activity_addressbook.class).setup().get();
        TextView badge = book.findViewById(R.id.textView_message_wlzztxl_addressbook);
        // 3 is the count the seeded data gives alice at login.
        waitFor(badge, "3");
        HashMap<String, Object> comment = new HashMap<>();
        comment.put("userid", "bob");
        comment.put("password", "secret1");
        comment.put("start_userid", "bob");
        comment.put("missmessageid", "1");
        comment.put("message", "在南站见过");
        comment.put("message_time", System.currentTimeMillis());
        // Bob comments on notice 1 straight through the client's post call rather than a screen,
        // and alice's badge must then rise by one.
        AddressRecordManager.post(AddressRecordManager.serverHost, "submitComment", comment);
        waitFor(badge, "4");
        click(book, "新讯");
        assertEquals(View.GONE, badge.getVisibility());

        Activity_newmessage m = Robolectric.buildActivity(Activity_newmessage.class).setup().get();
        RecyclerView list = m.findViewById(R.id.news_treelist_Activity_newmessage);
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        assertEquals("comment, join, update, system: newest first", "[28, 26, 27, 29]", types.toString());
        // A one-element array lets the anonymous observer record that the address book's adapter
        // was notified during the join.
        final boolean[] redrawn = {false};
        book.<RecyclerView>findViewById(R.id.news_treelist_wlzztxlmore_addressbook).getAdapter()
                .registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        redrawn[0] = true;
                    }
                });
        click(m, R.id.button_confirm_inlayout_newmessage_newaddressbook);
        click(m, "继续");
        final Activity_newmessage joining = m;
        idleUntil(new Callable<Boolean>() { // the join runs off the UI thread; its panel goes when done
            public Boolean call() {
                return joining.advertLayout.getVisibility() == View.GONE;
            }
        });
        assertEquals("完成引用", ShadowToast.getTextOfLatestToast());
        // The join fills the userid of the member row that carried alice's number.
        assertEquals("alice", server.addressRows.get(2).getString("address_member_userid"));
        assertTrue("the book is in the address book now", AddressRecordManager.isAddressMatched("c9", true));
        assertTrue("and the address book redraws", redrawn[0]);
        click(m, R.id.button_del_inlayout_newmessage_newaddressbook);
        // A freshly built screen lists three messages, one fewer than the four before the delete.
        assertEquals(3, Robolectric.buildActivity(Activity_newmessage.class).setup().get()
                .<RecyclerView>findViewById(R.id.news_treelist_Activity_newmessage).getAdapter().getItemCount());
        // The leave-message button for notice 1 sets the search page and text and starts the
        // missing-people screen.
        click(m, R.id.button_confirm_inlayout_newmessage_leavemessageforxunren);
        assertEquals(6, AddressRecordManager.pageIndex);
        assertEquals("1", AddressRecordManager.searchText);
        assertEquals(Activity_misspeople.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageScreenOpensBeforeTheMessageTableExists() throws Exception {
        login("bob");
        // Bob has no messages stored yet, and the screen must still build and show an empty list.
        Activity_newmessage m = Robolectric.buildActivity(Activity_newmessage.class).setup().get();
        assertEquals(0, m.<RecyclerView>findViewById(R.id.news_treelist_Activity_newmessage).getAdapter().getItemCount());
    }

    @Test
    public void sponsorsOfTheStartUpLoadAreListedAndShown() throws Exception {
        final Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        // The start-up load runs with a bare Activity as its context. The sponsor checked below is
        // not among the rows startServer seeds.
        NoticeJobsTest.run(new Runnable() {
            @Override
            public void run() {
                new AddressRecordManager(plain, plain).loadAllData(plain, AddressRecordManager.serverHost, 0, new GestureImageView(plain, null));
            }
        });
        Activity_heartcompany_gather gather = Robolectric.buildActivity(Activity_heartcompany_gather.class).setup().get();
        assertEquals("[晨光书店]", texts(gather, R.id.news_treelist_Activity_heartcompany_gather,
                R.id.textView_name_company_zanzhu_itemview_ly).toString());
        click(gather, R.id.textView_name_company_zanzhu_itemview_ly);
        // The detail screen is built from the intent the click started, so it shows the sponsor
        // that was tapped.
        Intent detail = shadowOf(gather).getNextStartedActivity();
        Activity_heartcompany_detail d = Robolectric.buildActivity(Activity_heartcompany_detail.class, detail).setup().get();
        assertEquals("晨光书店", d.<TextView>findViewById(R.id.textView_companyname_activity_heartcompany_detail).getText().toString());
        assertEquals("营业时间 9:00-21:00", d.<TextView>findViewById(R.id.textView_info2_activity_heartcompany_detail).getText().toString());
    }

    @Test
    public void callerIdShowsTheNameFromTheAddressBook() throws Exception {
        login("bob");
        // A known number shows the member's name and book. An unknown one shows 未知用户 and a
        // trailing space, because the organisation row is hidden.
        assertEquals("王丽 读书会", callerShown("13800000001"));
        assertEquals("未知用户 ", callerShown("13900000000"));
    }

    /** The name and first-level organisation on the toast an outgoing call to number shows. */
    private static String callerShown(String number) {
        // Sends the outgoing-call broadcast, then idles so the receiver runs before the latest
        // toast's view is read.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
        idle();
        View toast = ShadowToast.getLatestToast().getView();
        TextView org = toast.findViewById(R.id.textView_fuzuzhiname_alerwindow);
        // The organisation text is appended only while its layout is visible; otherwise the result
        // ends in the separating space.
        return ((TextView) toast.findViewById(R.id.tv_username_alerwindow)).getText() + " "
                + (toast.findViewById(R.id.layout_fuzuzhi_alerwindow).getVisibility() == View.VISIBLE ? org.getText() : "");
    }

    /** Idles the main looper until the badge shows text, or fails after 20 s. */
    private static void waitFor(TextView badge, String text) throws Exception {
        // Polls every 50 ms, idling the main looper so posted UI updates run, until the badge is
        // visible with exactly this text or 20 s pass. The closing assert checks only the text, so
        // on timeout it reports what the badge last showed.
        long end = System.currentTimeMillis() + 20000;
        while (!(badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals(text)) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(text, badge.getText().toString());
    }
}

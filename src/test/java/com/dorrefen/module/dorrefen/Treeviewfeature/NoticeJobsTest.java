/*
 * Drives the missing-person notice screen, Activity_misspeople, against a local AppServer: each
 * test seeds or publishes notices, clicks through the screen by visible text or view id, then
 * reads back both the server's stored JSON and the rows the lists show. Setup starts the server,
 * points AddressRecordManager's static host at it, clears its static rows, reports mounted storage
 * and a GPS fix, registers two users and runs a full data load off the main thread. The manager
 * keeps its paging and host state in static fields, so tests reset the ones they rely on before
 * use. Jobs behind the loading panel go through carryOn, which confirms the panel and waits for it
 * to close. The other helpers idle the main looper after each step, so posted work runs before the
 * next assertion.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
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

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import appserver.AppServer;

/**
 * The missing-person notice jobs through Activity_misspeople and the server stand-in: alice (real
 * name done, in Beijing, block area 92) publishes, bob comments and follows, alice closes.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {
    /**
     * Started fresh for each test in startServer and stopped in stopServer; tests seed and read
     * its users, notices, comments and messages collections directly.
     */
    AppServer server;

    @Before
    public void startServer() throws Exception {
        // The port actually used is read back through port() instead of being assumed, so the host
        // string below matches this server.
        server = AppServer.start(0);
        // The property must be set before resolveHost runs, since the static serverHost that the
        // helpers below pass to each manager call is derived from it.
        System.setProperty("www.app-server.example", "127.0.0.1:" + server.port());
        AddressRecordManager.serverHost = Registry.resolveHost("www.app-server.example");
        // itemRows is static, so rows left by an earlier test in the same JVM would otherwise
        // carry over into this one.
        AddressRecordManager.itemRows.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Both location permissions are granted to the application before any screen asks for a
        // location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The fix at latitude 39.91, longitude 116.40 is the same point that seed gives each
        // notice's loss place.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.91);
        here.setLongitude(116.40);
        // The GPS provider is enabled as well as given the fix.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Each row holds userid, display name and phone number; the number's last four digits also
        // end the ID number built below.
        String[][] people = {{"alice", "Alice", "008613800000001"}, {"bob", "Bob", "008613800000002"}};
        for (String[] p : people) {
            // Worked example: for bob, p[2] is "008613800000002", substring(11) is "0002", so
            // realname_numberid becomes "110101199001010002". Both users get password secret1,
            // which login sends.
            server.users.put(p[0], new JSONObject().put("userid", p[0]).put("password", "secret1").put("username", p[1])
                    .put("usernumber_01", p[2]).put("realname_name", p[1]).put("realname_numberid", "11010119900101" + p[2].substring(11))
                    .put("idcard_address", "北京"));
        }
        final Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        // loadAllData is called off the main thread through run(), so setup ends only once the
        // worker finishes or 20 seconds pass.
        run(new Runnable() {
            @Override
            public void run() {
                new AddressRecordManager(plain, plain).loadAllData(plain, AddressRecordManager.serverHost, 0, new GestureImageView(plain, null));
            }
        });
    }

    @After
    public void stopServer() {
        // Each test starts its own server, so each one is stopped here.
        server.stop();
    }

    @Test
    public void publishedNoticeIsListedInItsBlockArea() throws Exception {
        Activity_misspeople a = open("alice");
        fillNoticeForm(a);
        // The first submit leaves the name empty, so the form's check must show this toast;
        // notices.get(0) below then proves nothing was published before the name was typed.
        click(a, "提交");
        assertEquals("请输入失踪人员姓名。未有起名可以输入『未起名』即可", ShadowToast.getTextOfLatestToast());
        type(a, R.id.editText_losername_upmessage_activity_misspeople, "张小明");
        click(a, "提交");
        // carryOn confirms the loading panel the submit opened and waits for the upload job to
        // close it.
        carryOn(a);
        // The server holds no notices after setup, so the published one is the first.
        JSONObject notice = server.notices.get(0);
        assertEquals("张小明", notice.getString("LOSER_name"));
        assertEquals(92, notice.getInt("blockareaid"));
        assertFalse("the default photo is uploaded", notice.optString("picture").isEmpty());

        // The list is refilled by the pull-up job, so the row checked below comes back from the
        // server rather than from the form.
        click(a, "急寻");
        pullUp(a);
        // Checks that the list is bound to the screen's treeAdapter itself before its rows are
        // read.
        assertSame(a.treeAdapter, ((RecyclerView) a.findViewById(R.id.news_treelist_Activity_misspeople)).getAdapter());
        assertEquals(Arrays.asList("张小明"), texts(a, R.id.news_treelist_Activity_misspeople, R.id.textView_name_jiaren_viewholder));
    }

    @Test
    public void aPickedPhotoSubmittedAtOnceIsTheOnePublished() throws Exception {
        Activity_misspeople a = open("alice");
        fillNoticeForm(a);
        type(a, R.id.editText_losername_upmessage_activity_misspeople, "张小明");
        // A fresh TYPE_INT_RGB BufferedImage has every pixel zero, so the 40 by 30 file written is
        // black, which the assertion tells apart from the grey default photo.
        File picked = File.createTempFile("child", ".jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        // The picker starts an activity for result; the shadow hands back that exact request with
        // RESULT_OK and the file's Uri, as a gallery would.
        a.pickpicture_foridcardfront(null);
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // No idle runs between the result and this click, so the picked photo must already be the
        // one the form sends.
        click(a, "提交");
        carryOn(a);
        // The picture field holds the photo as Base64 text; decoding and reading it gives the
        // image the server received.
        byte[] sent = Base64.getDecoder().decode(server.notices.get(0).getString("picture"));
        BufferedImage photo = ImageIO.read(new ByteArrayInputStream(sent));
        // getRGB returns packed ARGB, so & 0xff keeps the blue channel: a black pixel gives 0, and
        // the bound of 0x40 leaves room for lossy JPEG shifts. The centre is taken from whatever
        // size the sent image has.
        assertTrue("the picked black photo, not the grey default", (photo.getRGB(photo.getWidth() / 2, photo.getHeight() / 2) & 0xff) < 0x40);
    }

    @Test
    public void commentFollowAndCloseANotice() throws Exception {
        // Notice 1 by alice in area 92 is on the server before bob opens the screen, so no publish
        // form is needed.
        seed(1, "alice", "张小明", 92);
        Activity_misspeople b = open("bob");
        click(b, "追寻");
        pullUp(b);
        // Clicking the name row opens that notice's detail, where "留言" is clicked next.
        click(b, R.id.textView_name_jiaren_viewholder);
        click(b, "留言");
        // The comments are loaded through the loading panel before the comment form is opened.
        carryOn(b);
        click(b, "我要留言");
        type(b, R.id.editText_upanswermessage_activity_misspeople, "在南站见过");
        click(b, "提交");
        // After submit, the server must hold the comment and the comment list under the detail
        // must show it.
        carryOn(b);
        assertEquals("在南站见过", server.comments.get(0).getString("message"));
        assertEquals("[在南站见过]", texts(b, R.id.news_treelist_answermessage_Activity_misspeople,
                R.id.textView_messagetext_answermessage_layout).toString());
        // Clicking the shown comment and then cancelling through cancle_inlayoutanswermessage
        // leaves the detail before "关注" is clicked.
        click(b, R.id.textView_messagetext_answermessage_layout);
        b.cancle_inlayoutanswermessage(null);
        click(b, "关注");
        carryOn(b);
        click(b, "我关注的");
        carryOn(b);
        // The followed list must hold exactly the one notice, shown by its name.
        assertEquals("[张小明]", texts(b, R.id.news_treelist_Activity_misspeople, R.id.textView_name_jiaren_viewholder).toString());
        // The server also records the comment text as the first entry in its messages.
        assertEquals("在南站见过", server.messages.get(0).getString("content_text"));

        // Logging in as alice and opening a new screen gives the publisher's own view of the same
        // notice.
        Activity_misspeople a = open("alice");
        click(a, "我发起的");
        carryOn(a);
        click(a, R.id.textView_name_jiaren_viewholder);
        // The first status change is tried with no status chosen and must be refused with this
        // toast.
        click(a, "更改寻人状态");
        assertEquals("请选择状态", ShadowToast.getTextOfLatestToast());
        // Position 1 of the status spinner is what sets missing_status to 1 on the server, as
        // asserted after the job.
        pick(a, R.id.spinner_explainforchangestatusforcreateor_detail_activity_misspeople, 1);
        type(a, R.id.editText_findwhere_detail_activity_misspeople, "上海南站");
        click(a, "更改寻人状态");
        carryOn(a);
        assertEquals(1, server.notices.get(0).getInt("missing_status"));
        click(a, "归档");
        pullUp(a);
        // texts collects by id in the order given, so with one row the list reads status, name,
        // then the place typed as where the person was found.
        assertEquals("[已寻获, 张小明, 上海南站]", texts(a, R.id.news_treelist_Activity_misspeople, R.id.textView_shifouxunhuo_jiaren_viewholder,
                R.id.textView_name_jiaren_viewholder, R.id.textView_findwhere_jiaren_viewholder).toString());
    }

    @Test
    public void searchByNoticeIdShowsAndOpensTheResult() throws Exception {
        seed(1, "alice", "张小明", 92);
        // The two notices lie in different areas; the search below must return only notice 2.
        seed(2, "bob", "李小红", 108);
        Activity_misspeople b = open("bob");
        click(b, "急寻");
        // With search-type position 1 chosen, the text "2" must find notice 2 and nothing else.
        pick(b, R.id.spinner_searchtype_activity_misspeople, 1);
        type(b, R.id.editText_search_activity_misspeople, "2");
        click(b, "查询");
        carryOn(b);
        assertEquals("[李小红]", texts(b, R.id.news_treelist_Activity_misspeople, R.id.textView_name_jiaren_viewholder).toString());
        // Clicking the result opens its detail, whose name field must show the same notice.
        click(b, R.id.textView_name_jiaren_viewholder);
        assertEquals("李小红", ((TextView) b.findViewById(R.id.textView_name_detail_activity_misspeople)).getText().toString());
    }

    @Test
    public void noticesPageAndOnlyThePublisherClosesOnce() throws Exception {
        Activity_misspeople a = open("alice");
        for (int i = 1; i <= 12; i++) {
            // Notices 1 to 11 fall in area 92 and notice 12 in area 108, so area 92 holds eleven.
            seed(i, "alice", "孩子" + i, i == 12 ? 108 : 92);
        }
        // The screen's own manager is called directly, with a fresh empty TreeData as the list it
        // fills.
        AddressRecordManager m = a.searchHelper;
        TreeData list = new TreeData(new ArrayList<HashMap<String, Object>>(), a, a);
        // offset and lastSyncTime are static and read by paging at call time, so both are zeroed
        // before the first refresh.
        AddressRecordManager.offset = 0;
        AddressRecordManager.lastSyncTime = 0;
        m.refreshNewItems(a, a, AddressRecordManager.serverHost, null, paging(92), list);
        // Ten of the eleven area-92 notices come back, newest first, so 孩子1 is left for the next
        // refresh.
        assertEquals(10, list.getCount().intValue());
        assertEquals("孩子11", list.objectItems.get(0).get("LOSER_name"));
        seed(13, "bob", "新的", 92);
        // paging is rebuilt here, so this second refresh passes the offset and lastSyncTime the
        // first one left.
        m.refreshNewItems(a, a, AddressRecordManager.serverHost, null, paging(92), list);
        // The newer notice goes on top while 孩子1, left over from the first page, is added at the
        // end; 孩子12 never appears because it is in area 108.
        assertEquals("新的 on top, then the rest of the area", "[新的, 孩子11, 孩子10, 孩子9, 孩子8, 孩子7, 孩子6, 孩子5, 孩子4, 孩子3, 孩子2, 孩子1]",
                names(list));
        // offset ends at 12, the number of rows the list now holds.
        assertEquals(12, AddressRecordManager.offset);

        login("bob");
        // close asks to set notice 1, published by alice, to missing_status 2.
        HashMap<String, Object> close = new HashMap<>();
        close.put("message_id", 1);
        close.put("missing_status", 2);
        assertFalse("only the publisher closes", m.updateOpenState(a, a, AddressRecordManager.serverHost, null, new HashMap<String, Object>(), close));
        login("alice");
        assertTrue(m.updateOpenState(a, a, AddressRecordManager.serverHost, null, new HashMap<String, Object>(), close));
        // Once closed, the notice cannot change state again, so a repeated call by the publisher
        // also fails and shows this toast.
        assertFalse("closed once", m.updateOpenState(a, a, AddressRecordManager.serverHost, null, new HashMap<String, Object>(), close));
        assertEquals("状态不能再改动,如有需要请另外发起寻人启事。", ShadowToast.getTextOfLatestToast());
    }

    private static ArrayList<Object> paging(int area) {
        // Built fresh on each call, so it carries the static offset and lastSyncTime as they stand
        // at that moment, followed by the area.
        return new ArrayList<Object>(Arrays.asList(AddressRecordManager.offset, AddressRecordManager.lastSyncTime, area));
    }

    private static String names(TreeData list) {
        List<Object> names = new ArrayList<>();
        // Collects LOSER_name from each row in list order, so the whole list compares as one
        // string.
        for (HashMap<String, Object> row : list.objectItems) {
            names.add(row.get("LOSER_name"));
        }
        return names.toString();
    }

    /** A notice as publishMissingNotice keeps it. */
    void seed(int id, String userid, String name, int area) throws Exception {
        // upmessagetime adds the id to the current time, so notices seeded in the same millisecond
        // still get distinct, rising times: ids 1 to 12 seeded at time t get t+1 to t+12, and a
        // higher id counts as newer.
        server.notices.add(new JSONObject().put("message_id", id).put("userid", userid).put("LOSER_name", name).put("missing_status", 0)
                .put("blockareaid", area).put("upmessagetime", System.currentTimeMillis() + id).put("type", 24)
                .put("loseingplace_lon", 116.4).put("loseingplace_lat", 39.91));
    }

    /** Opens the publish form and fills all but the missing person's name: a boy of six, lost a year ago. */
    static void fillNoticeForm(Activity_misspeople a) {
        click(a, "发布寻人");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Spinner positions count years from 1949, so year - 6 - 1949 picks the birth year six
        // years back and year - 1 - 1949 the loss year one year back.
        pick(a, R.id.spinner_bornyear_upmessage_activity_misspeople, year - 6 - 1949);
        pick(a, R.id.spinner_lossyear_upmessage_activity_misspeople, year - 1 - 1949);
        type(a, R.id.editText_guanxi_upmessage_activity_misspeople, "母子");
        type(a, R.id.editText_losswhere_upmessage_activity_misspeople, "王府井大街");
    }

    /** What the list's pull-up leads to: its panel's Continue. */
    static void pullUp(Activity_misspeople a) throws Exception {
        a.loadingLayout.setVisibility(View.VISIBLE);
        carryOn(a);
    }

    /** Confirms the loading panel and runs the main looper until its job has closed the panel. */
    static void carryOn(final Activity_misspeople a) throws Exception {
        List<View> found = new ArrayList<>();
        // The first visible view reading "继续" is clicked; if none is shown, get(0) fails the test
        // with an IndexOutOfBoundsException.
        collect(a.getWindow().getDecorView(), "继续", 0, found);
        found.get(0).performClick();
        assertEquals("the main thread is not held until the job ends", View.VISIBLE, a.loadingLayout.getVisibility());
        // The wait ends once the panel is hidden or gone; any visibility other than VISIBLE
        // counts.
        StartScreenTest.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.loadingLayout.getVisibility() != View.VISIBLE;
            }
        });
    }

    Activity_misspeople open(String userid) throws Exception {
        login(userid);
        // pageIndex is static and is reset before the screen is built, so a screen opened earlier
        // in the test does not leave its page behind.
        AddressRecordManager.pageIndex = 0;
        // setup() takes the screen through create, start and resume, and idle() then runs what it
        // posted to the main looper.
        Activity_misspeople a = Robolectric.buildActivity(Activity_misspeople.class).setup().get();
        idle();
        return a;
    }

    /** Logs in through the manager as the login screen does. */
    static void login(String userid) throws Exception {
        // A plain Activity supplies both the context and the activity for the manager that logs
        // in.
        final Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        final HashMap<String, Object> params = new HashMap<>();
        params.put("userid", userid);
        params.put("password", "secret1");
        // Login calls the server, so it runs on a worker thread through run(), like the load in
        // setup.
        run(new Runnable() {
            @Override
            public void run() {
                new AddressRecordManager(plain, plain).loginAndLoad(plain, plain, AddressRecordManager.serverHost, null, params, null);
            }
        });
    }

    static void run(Runnable r) throws Exception {
        // If the thread is still running after 20 seconds, the caller goes on without failing; the
        // looper is idled afterwards so work the thread posted to the main thread runs first.
        Thread t = new Thread(r);
        t.start();
        t.join(20000);
        idle();
    }

    static void idle() {
        // Runs each task that is due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        idle();
    }

    static void pick(Activity a, int id, int position) {
        ((Spinner) a.findViewById(id)).setSelection(position);
        idle();
    }

    /** Clicks the first shown view with this text. */
    static void click(Activity a, String text) {
        List<View> found = new ArrayList<>();
        // The search covers the whole window from the decor view, depth first, skipping hidden
        // subtrees, and the first match in that order is clicked.
        collect(a.getWindow().getDecorView(), text, 0, found);
        assertTrue("no shown view " + text, found.size() > 0);
        found.get(0).performClick();
        idle();
    }

    static void click(Activity a, int id) {
        List<View> found = new ArrayList<>();
        // Matches by id instead of text; the failure message names the id's resource entry.
        collect(a.getWindow().getDecorView(), null, id, found);
        assertTrue("no shown view " + a.getResources().getResourceEntryName(id), found.size() > 0);
        found.get(0).performClick();
        idle();
    }

    /** The texts of the shown views with these ids under the list, in order. */
    static List<String> texts(Activity a, int list, int... ids) {
        List<View> found = new ArrayList<>();
        // Ids form the outer loop, so results are grouped by id, not by row: two rows with ids
        // name and place give name1, name2, place1, place2. Each matched view must be a TextView.
        for (int id : ids) {
            collect(a.findViewById(list), null, id, found);
        }
        List<String> texts = new ArrayList<>();
        for (View v : found) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    static void collect(View v, String text, int id, List<View> out) {
        // Pre-order walk: a view whose visibility is not VISIBLE is skipped together with all its
        // children, even children that are themselves VISIBLE.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // With text given, only TextViews, Buttons included, whose text equals it match; with text
        // null, matching is by id alone.
        if (text != null ? v instanceof TextView && text.equals(((TextView) v).getText().toString()) : v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, id, out);
            }
        }
    }
}

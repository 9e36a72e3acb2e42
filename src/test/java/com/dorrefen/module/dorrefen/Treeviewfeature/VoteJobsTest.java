/*
 * End-to-end Robolectric tests of the address book's votes. Setup seeds a local AppServer with
 * organisation c1, owned by alice, plus member rows for the users who have a number, so alice and
 * bob are members and carol is not. Each test logs in through AddressRecordManager, builds
 * Activity_addressbook, and finds views by their visible text or id to click them, then checks
 * both the screen and server.votes. The helpers build on each other: orgList, create, addOptions,
 * open and vote are made of clicks, and every click on "继续" blocks until actionCode is back to -1,
 * so the next step sees the finished server round trip.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import appserver.AppServer;

/**
 * The vote jobs of the address book through Activity_addressbook and the server stand-in: two
 * members of the organisation 球队 (alice, bob) and a third user (carol) who belongs to none.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteJobsTest {
    /**
     * Created fresh for each test in setup and stopped in teardown.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        // Points the manager at this server's port in the same way as
        // StartScreenTest.pointAppAtServer, but leaves updateUrl2 unchanged.
        System.setProperty("www.app-server.example", "127.0.0.1:" + server.port());
        AddressRecordManager.serverHost = Registry.resolveHost("www.app-server.example");
        // Passes null to the static setTree, so no test starts with a tree set by an earlier one.
        AddressRecordManager.setTree(null);
        // The organisation row has rowtype 0 and creator alice. Member rows reuse its id c1 and
        // name, so they all belong to this one organisation.
        server.addressRows.add(new JSONObject().put("address_cfzz_id", "c1").put("address_CFZZ_name", "球队")
                .put("address_rowtype", 0).put("address_status", 3).put("address_Create_userid", "alice").put("address_row_hide", "no"));
        // Each entry holds a user id, a display name and a number. Carol's number is empty.
        String[][] people = {{"alice", "Alice", "008613800000001"}, {"bob", "Bob", "008613800000002"}, {"carol", "Carol", ""}};
        for (String[] p : people) {
            // Every account gets the password secret1, which login sends for each user.
            server.users.put(p[0], new JSONObject().put("userid", p[0]).put("password", "secret1").put("username", p[1])
                    .put("usernumber_01", p[2]));
            // Only users with a number get a rowtype 7 member row, so carol is in no organisation.
            if (!p[2].isEmpty()) {
                server.addressRows.add(new JSONObject().put("address_cfzz_id", "c1").put("address_CFZZ_name", "球队")
                        .put("address_rowtype", 7).put("address_status", 3).put("address_member_userid", p[0])
                        .put("address_member_name", p[1]).put("address_number", p[2]).put("address_joinin", 1)
                        .put("address_Create_userid", "alice").put("address_row_hide", "yes"));
            }
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void threeOptionsVotedByTwoMembersGiveCountsExportAndEnd() throws Exception {
        Activity_addressbook a = login("alice");
        orgList(a);
        create(a, "周末活动", "2", "爬山", "看电影", "野餐");
        // project stays a reference into server.votes. The summary check at the end of the test
        // reads it again after alice has ended the activity.
        JSONObject project = server.votes.get(0).getJSONObject("project");
        assertEquals("周末活动", project.getString("title"));
        assertEquals(3, server.votes.get(0).getJSONArray("options").length());
        // Refreshing reloads the vote list, so the project just created shows up and open can find
        // it.
        click(a, "刷新");
        click(a, "继续");
        vote(a, "周末活动", 0);

        Activity_addressbook b = login("bob");
        orgList(b);
        vote(b, "周末活动", 1);
        click(b, "查看结果");
        click(b, "继续");
        // texts walks each row in order, taking the option text and then its count, so the list
        // alternates the two. Alice chose index 0 and bob chose index 1, which gives 1, 1 and 0
        // votes.
        assertEquals("[爬山, 1, 看电影, 1, 野餐, 0]", texts(b, R.id.recycleview_treelist_optionlist_voteResult_addressbook,
                R.id.textView_string_VoteOption_optionlist_vote, R.id.textView_ticketCount_optionlist_vote).toString());
        click(b, "导出Excel");
        // Exactly one exported file is expected, named with the project title followed by an
        // underscore.
        File[] exported = new File(DbConfig.getOutFilePath()).listFiles();
        assertEquals(1, exported.length);
        assertTrue(exported[0].getName().startsWith("周末活动_") && exported[0].length() > 0);
        assertEquals(View.GONE, b.summaryButton.getVisibility());

        // Bob logged in last, so alice logs in again and a new activity is built before she
        // reopens the project.
        a = login("alice");
        orgList(a);
        open(a, "周末活动");
        click(a, "结束活动");
        type(a, R.id.editText_voteprojectsummaryInput_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook, "去爬山");
        // "结束活动" also labels the detail page's button, so the search is limited to the summary
        // input layout in order to hit its confirm button.
        click(a.findViewById(R.id.layout_summaryIpput_Vote_activity_wlzztxl_addressbook), "结束活动");
        click(a, "继续");
        // The server stores the entered summary with "(活动结束)" appended, and the detail page shows
        // the same text.
        assertEquals("去爬山(活动结束)", project.getString("summary"));
        assertEquals("去爬山(活动结束)", a.summaryText.getText().toString());
    }

    @Test
    public void lotteryDrawsTheTargetNumberOfDistinctNumbers() throws Exception {
        Activity_addressbook a = login("alice");
        // No repeats, two numbers a round and a target of 3: the first round draws 2 and the
        // second draws only 1, so 2 + 1 = 3 tickets, all different.
        createLottery(a, false, "3", "1号", "2号", "3号", "4号", "5号");
        drawTwice(a);
        JSONArray tickets = server.votes.get(0).getJSONArray("tickets");
        HashSet<String> drawn = new HashSet<>();
        for (int i = 0; i < tickets.length(); i++) {
            drawn.add(tickets.getJSONObject(i).getString("option_string"));
        }
        assertEquals(3, tickets.length());
        assertEquals(3, drawn.size());
        assertEquals(3, texts(a, R.id.recycleview_treelist_ticketlist_upticket_vote_addressbook,
                R.id.textView_string_VoteOption_optionlist_vote).size());
        // Once the target is reached, the submit button is hidden.
        assertEquals(View.GONE, a.upTicketButton.getVisibility());
    }

    @Test
    public void lotteryWithRepeatsMayDrawMoreNumbersThanItHasOptions() throws Exception {
        Activity_addressbook a = login("alice");
        // With repeats allowed, two rounds of 2 reach the target of 4, more draws than the 3
        // options, so at least one number has to repeat.
        createLottery(a, true, "4", "1号", "2号", "3号");
        assertEquals(1, server.votes.size());
        drawTwice(a);
        assertEquals(4, server.votes.get(0).getJSONArray("tickets").length());
    }

    @Test
    public void memberAddsAnOptionCopiesTheVoteAndFavouritesIt() throws Exception {
        Activity_addressbook a = login("alice");
        orgList(a);
        click(a, "创建投票");
        ((Spinner) a.findViewById(R.id.spinner_cancreateNewOption_Vote_Create_CreateVote_Or_VoteDetail_addressbook)).setSelection(0);
        create(a, "聚餐", "2", "火锅", "烧烤");

        Activity_addressbook b = login("bob");
        orgList(b);
        open(b, "聚餐");
        // Bob adds 寿司 to alice's project, and the server records the third option with bob as
        // userid_create.
        click(b, "新增选项");
        type(b, R.id.editText_newvalue_editOptionString_Vote_createOption_activity_wlzztxl_addressbook, "寿司");
        click(b, "确定");
        click(b, "提交新选项");
        click(b, "继续");
        JSONArray options = server.votes.get(0).getJSONArray("options");
        assertEquals(3, options.length());
        assertEquals("bob", options.getJSONObject(2).getString("userid_create"));
        // Copying gives a new project titled with "_copy" appended, with the original's votetypeid
        // and all three options, bob's included.
        click(b, "复制创建");
        click(b, "创建");
        click(b, "继续");
        JSONObject copy = server.votes.get(1).getJSONObject("project");
        assertEquals("聚餐_copy", copy.getString("title"));
        assertEquals(server.votes.get(0).getJSONObject("project").get("votetypeid"), copy.get("votetypeid"));
        assertEquals(3, server.votes.get(1).getJSONArray("options").length());
        open(b, "聚餐");
        // Bob favourites the original and closes it. The "我的投票" list then shows the copy and the
        // favourite in the order the assertion gives.
        click(b, "收藏");
        click(b, "继续");
        click(b, "关闭");
        click(b.findViewById(R.id.layout_Vote_all_activity_wlzztxl_addressbook), "返回");
        click(b, "菜单");
        click(b, "操作通讯录");
        click(b, "我的投票");
        click(b, "继续");
        assertEquals("[聚餐_copy, 聚餐]", texts(b, R.id.recycleview_treelist_votelist_addressbook,
                R.id.textView_VoteProjectName_votelist_vote).toString());
    }

    @Test
    public void theFormRefusesRepeatedOptionsAndTooFewPeople() throws Exception {
        Activity_addressbook a = login("alice");
        orgList(a);
        click(a, "创建投票");
        ((Spinner) a.findViewById(R.id.spinner_canMoreChoose_Vote_Create_CreateVote_Or_VoteDetail_addressbook)).setSelection(0);
        idle();
        assertEquals("multi-choice asks for its limit", View.VISIBLE,
                a.findViewById(R.id.layout_NUMBER_AMOUNT_ONETIME_FORLOTNUMBER_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook).getVisibility());
        ((Spinner) a.findViewById(R.id.spinner_canMoreChoose_Vote_Create_CreateVote_Or_VoteDetail_addressbook)).setSelection(1);
        // A people count of 1 is below the minimum of 2 that the create click checks.
        type(a, R.id.editText_countPeopleMax_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook, "1");
        // The second, identical 爬山 is refused with a toast, so the list keeps a single option.
        addOptions(a, "爬山", "爬山");
        assertEquals("创建失败，请检查、修改......", ShadowToast.getTextOfLatestToast());
        assertEquals(1, a.voteOptions.size());
        // Inserting a copy of the existing option straight through optionManager is also refused.
        assertFalse(a.optionManager.insertOption(a, null, a.voteOptions, new HashMap<String, Object>(a.voteOptions.get(0)), -1));
        addOptions(a, "野餐");
        type(a, R.id.editText_voteprojectexplain_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook, "说明");
        click(a, "创建");
        assertEquals("请输入参与人员数量，人数不能少于2人...", ShadowToast.getTextOfLatestToast());
        // actionCode of -1 means no action was started, and the server received no project.
        assertEquals(-1, a.actionCode);
        assertTrue(server.votes.isEmpty());

        HashMap<String, Object> blank = new HashMap<>();
        blank.put("option_string", "");
        ArrayList<HashMap<String, Object>> one = new ArrayList<>();
        one.add(blank);
        // A list whose only option has an empty string counts as invalid.
        assertTrue("a single blank option", new VoteOptionManager().isOptionListInvalid(one));
        a.selectedOptionIndex = 0;
        // 3000000000 is larger than the int maximum of 2147483647, and it gets the same toast as a
        // zero or negative score.
        a.scoreInput.setText("3000000000");
        a.ButtonClick_SetScore(null);
        assertEquals("请输入分值(且注意不能0分或负值)...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServerTakesOneBallotPerMemberAndNoneFromOutsiders() throws Exception {
        Activity_addressbook a = login("alice");
        orgList(a);
        create(a, "周末活动", "2", "爬山", "看电影");
        click(a, "刷新");
        click(a, "继续");
        vote(a, "周末活动", 0);
        // Resubmitting alice's tickets once more through the manager is expected to return null.
        AddressRecordManager manager = new AddressRecordManager(a, a);
        assertNull(manager.submitTickets(a, a, AddressRecordManager.serverHost, null, a.voteTickets, null));
        // After carol's login, the manager and alice's activity are used again, so only the
        // logged-in user has changed.
        login("carol");
        HashMap<String, Object> ballot = new HashMap<>(a.voteTickets.get(0));
        ArrayList<HashMap<String, Object>> ballots = new ArrayList<>();
        ballots.add(ballot);
        // Carol's copy of alice's ballot and her search of c1's votes should both return null.
        assertNull(manager.submitTickets(a, a, AddressRecordManager.serverHost, null, ballots, null));
        assertNull(manager.searchVoteList(a, a, AddressRecordManager.serverHost, null, "c1", new ArrayList<Long>()));
        // Only alice's first ballot reaches the server.
        assertEquals(1, server.votes.get(0).getJSONArray("tickets").length());
    }

    @Test
    public void scoreBallotRowsShowTheScoreAndBadScoresAreToldOf() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, Object> project = new HashMap<>();
        // isscore_type true makes the row show the score view, which is checked for the text 80.
        project.put("isscore_type", true);
        HashMap<String, Object> ticket = new HashMap<>();
        ticket.put("option_string", "爬山");
        ticket.put("ticketuserid", "bob");
        ticket.put("score", 80);
        ArrayList<HashMap<String, Object>> tickets = new ArrayList<>();
        tickets.add(ticket);
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        list.setAdapter(new Treeadapter_option_Or_ticket_list_Vote(new TreeDataHelper(null, tickets, a),
                new VoteProjectConfig(), project, a));
        a.setContentView(list);
        idle();
        assertTrue(list.findViewById(R.id.textView_ticketScore_optionlist_vote).isShown());
        assertEquals("80", ((TextView) list.findViewById(R.id.textView_ticketScore_optionlist_vote)).getText().toString());

        // 101 is one above the upper bound 100, so validateScore returns false and shows the range
        // toast.
        assertFalse(new TreeDataHelper().validateScore(101, a));
        assertEquals("分值只能在0--100范围", ShadowToast.getTextOfLatestToast());
    }

    /** Logs in through the manager as the login screen does, then opens the address book. */
    private Activity_addressbook login(String userid) throws Exception {
        // A plain activity is enough to serve as the context for the manager's login call.
        final Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        final HashMap<String, Object> params = new HashMap<>();
        params.put("userid", userid);
        params.put("password", "secret1");
        // loginAndLoad runs off the main thread, the way the login screen does it. join waits at
        // most 20000 ms and then returns whether or not the thread has finished.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                new AddressRecordManager(plain, plain).loginAndLoad(plain, plain, AddressRecordManager.serverHost, null, params, null);
            }
        });
        t.start();
        t.join(20000);
        // Runs whatever the login posted to the main looper before the address book is built.
        idle();
        // A new activity is built on every login, so it is set up with the data of the user who
        // just logged in.
        Activity_addressbook a = Robolectric.buildActivity(Activity_addressbook.class).setup().get();
        idle();
        return a;
    }

    /** The organisation row's vote button, then 继续: the organisation's vote list. */
    private static void orgList(Activity_addressbook a) {
        // Expands the organisation row before its vote button can be clicked.
        click(a, R.id.imageButton_zkbt_fzz);
        click(a, R.id.button_vote_fzz);
        click(a, "继续");
    }

    /** A 摇号 project of two numbers a round up to the target, repeats allowed or not, created from the organisation's list. */
    private static void createLottery(Activity_addressbook a, boolean repeats, String target, String... options) {
        orgList(a);
        click(a, "创建投票");
        // The form stays open after this, so create is called with a null title and leaves the
        // title and people count as they are. drawTwice then finds the project under its default
        // name 摇号或抽奖活动.
        click(a, "摇号");
        if (repeats) {
            ((Spinner) a.findViewById(R.id.spinner_canduplicateChoose_ForcanMoreChooseAndIsRandom_Vote_Create_CreateVote_Or_VoteDetail_addressbook)).setSelection(0);
        }
        // Every round draws 2 numbers, up to the target passed in.
        type(a, R.id.editText_NUMBER_AMOUNT_ONETIME_FORLOTNUMBER_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook, "2");
        type(a, R.id.editText_TargetNumber_FORLOTNUMBER_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook, target);
        create(a, null, null, options);
    }

    /** Refreshes the list, opens the 摇号 project and draws two rounds. */
    private static void drawTwice(Activity_addressbook a) {
        click(a, "刷新");
        click(a, "继续");
        // Each "摇一摇" draws one round, and the "继续" after it waits until that round has been
        // stored.
        open(a, "摇号或抽奖活动");
        click(a, "去投票");
        click(a, "继续");
        click(a, "摇一摇");
        click(a, "继续");
        click(a, "摇一摇");
        click(a, "继续");
    }

    /** Fills the create form (title, explanation, people count where given), adds the options and creates. */
    private static void create(Activity_addressbook a, String title, String count, String... options) {
        // A null title means the form is already open, so neither the create button nor the title
        // and count fields are touched.
        if (title != null) {
            click(a, "创建投票");
            type(a, R.id.editText_voteprojectname_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook, title);
            type(a, R.id.editText_countPeopleMax_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook, count);
        }
        type(a, R.id.editText_voteprojectexplain_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook, "说明");
        addOptions(a, options);
        click(a, "创建");
        click(a, "继续");
    }

    private static void addOptions(Activity_addressbook a, String... options) {
        for (String option : options) {
            click(a, "新增选项");
            type(a, R.id.editText_newvalue_editOptionString_Vote_createOption_activity_wlzztxl_addressbook, option);
            click(a, "确定");
        }
    }

    /** Opens the project (by the start of its title) from the shown list. */
    private static void open(Activity_addressbook a, String title) {
        // The first shown match in list order is opened, so a title that is the prefix of another
        // title matches both.
        for (View v : shown(a.findViewById(R.id.recycleview_treelist_votelist_addressbook), R.id.textView_VoteProjectName_votelist_vote)) {
            if (((TextView) v).getText().toString().startsWith(title)) {
                v.performClick();
                idle();
                click(a, "继续");
                return;
            }
        }
        // Thrown when no shown project name starts with the title.
        throw new AssertionError("no project " + title);
    }

    /** Opens the project, its ticket page, picks the option at index and submits; back to the detail. */
    private void vote(Activity_addressbook a, String title, int index) throws Exception {
        open(a, title);
        click(a, "去投票");
        click(a, "继续");
        View page = a.findViewById(R.id.layout_Vote_upTicket_activity_wlzztxl_addressbook);
        // index counts only the radio buttons that are shown on the ticket page.
        shown(page, R.id.radioButton_VoteOption_optionlist_vote).get(index).performClick();
        // The ticket count is taken before submitting, so the check after it proves that exactly
        // one ticket was added.
        int before = server.votes.get(0).getJSONArray("tickets").length();
        click(page, "提交");
        click(a, "继续");
        assertEquals(before + 1, server.votes.get(0).getJSONArray("tickets").length());
        // The detail page is left open, ready for the caller's next step.
        click(page, "返回");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        // Idling runs any main-thread work that the text change posted.
        idle();
    }

    private static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
        // Only "继续" waits for actionCode. The cast means that this label works only on an
        // Activity_addressbook.
        if (text.equals("继续")) {
            ended((Activity_addressbook) a);
        }
    }

    /** The action of 继续 waits for its worker off the UI thread: idles until its wrap-up ended it. */
    private static void ended(final Activity_addressbook a) {
        try {
            StartScreenTest.idleUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return a.actionCode == -1;
                }
            });
        } catch (Exception e) {
            // Wrapped in an AssertionError so the click helpers need no throws clause.
            throw new AssertionError(e);
        }
    }

    private static void click(Activity a, int id) {
        // Clicks the first shown view with the id. If none is shown, get(0) throws.
        shown(a.getWindow().getDecorView(), id).get(0).performClick();
        idle();
    }

    /** Clicks the first shown view under root with this text. */
    private static void click(View root, String text) {
        List<View> found = new ArrayList<>();
        // Depth-first order: a parent comes before its children and children come in index order,
        // so the topmost match in the tree is clicked.
        collect(root, text, 0, found);
        assertTrue("no shown view " + text, found.size() > 0);
        found.get(0).performClick();
        idle();
    }

    private static List<View> shown(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, null, id, found);
        return found;
    }

    /** The texts of the shown views with these ids under the list, in order. */
    private static List<String> texts(Activity a, int list, int... ids) {
        List<String> texts = new ArrayList<>();
        collectTexts(a.findViewById(list), ids, texts);
        return texts;
    }

    private static void collectTexts(View v, int[] ids, List<String> out) {
        // A view that is not visible is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int id : ids) {
            // Matches are added in tree order, so for option rows the text comes before the count
            // within each row.
            if (v.getId() == id) {
                out.add(((TextView) v).getText().toString());
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), ids, out);
            }
        }
    }

    private static void collect(View v, String text, int id, List<View> out) {
        // Views that are not visible are skipped together with their children, so buttons on
        // hidden layouts can never match.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // With a text given, any TextView whose text is equal matches, Button included. Without
        // one, only the id is compared.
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

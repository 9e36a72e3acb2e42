/*
 * Drives the address-book screens end to end under Robolectric, against an AppServer that is
 * started before each test and stopped after it. Every test but one logs a user in through login,
 * which runs AddressRecordManager's loading and login calls on a worker thread while the main
 * looper idles, then opens Activity_addressbook. The tests act on the screen through helpers that
 * find visible views by id name or by text, click them and idle. Results are checked on both
 * sides: on screen through visibleNames and toasts, and on the server through headRow and
 * memberRow, which scan server.addressRows. AddressRecordManager's static fields (serverHost,
 * treeData, parentRow, addMode) are state shared between the tests and the screens, so they must
 * be set before the activity that reads them is built.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import apphost.AppHost;
import appserver.AppServer;

/** The address-book jobs through the app's screens, with the server stand-in running. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w420dp-h2400dp")
public class AddressBookJobsTest {
    private AppServer server;
    private String host;

    @Before
    public void startServer() throws Exception {
        // The port is read back from server.port() rather than fixed, so the host string always
        // matches the running server.
        server = AppServer.start(0);
        host = "127.0.0.1:" + server.port();
        // Set before any manager call so that code reading the static host reaches this test's
        // server.
        AddressRecordManager.serverHost = host;
        // Both users get password secret1 from account(); the delete test relies on this when it
        // treats "secret1" as right and "wrong12" as wrong.
        register("alice01", "Alice", "008613812345678");
        register("bob02", "Bob", "008613900001111");
        // alice's book 红星公司: 销售部 with 一组 (张三, 李四) and 王五, and alice herself
        HashMap<String, Object> request = account("alice01");
        // The row types shape the later expectations: 3 for the two 一组 members, 4 for 王五 directly
        // under 销售部, and 7 for Alice with empty organisation names. Expanding the book therefore
        // shows only 销售部 and Alice.
        ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
        rows.add(row("红星公司", "销售部", "一组", "张三", "008613700000001", 3));
        rows.add(row("红星公司", "销售部", "一组", "李四", "008613700000002", 3));
        rows.add(row("红星公司", "销售部", "", "王五", "008613700000003", 4));
        rows.add(row("红星公司", "", "", "Alice", "008613812345678", 7));
        request.put("rows", rows);
        request.put("address_blockareaid", 120);
        // All rows go up in one createRecords call, which must answer ok:true or every test fails
        // in setup.
        assertTrue(AddressRecordManager.post(host, "createRecords", request).getBoolean("ok"));
    }

    @After
    public void stopServer() {
        // Each test gets a fresh server holding only the rows seeded above.
        server.stop();
    }

    @Test
    public void myBooksShowExpandAndReloadFromTheServer() throws Exception {
        Activity_addressbook book = login("alice01");
        // Right after login only the book row shows, collapsed.
        assertEquals(Arrays.asList("红星公司"), visibleNames(book));
        // Index 0 is the first visible button with this id, here the book's. Expanding shows its
        // direct children only, not the 一组 members.
        click(book, "imageButton_zkzz_fzz", 0);
        assertEquals(Arrays.asList("红星公司", "销售部", "Alice"), visibleNames(book));
        // a member added on the server shows after 网络刷新 and Continue
        HashMap<String, Object> request = account("alice01");
        HashMap<String, Object> member = row("红星公司", "", "", "钱七", "008613700000009", 7);
        // The book id is taken from row 0 of the loaded client tree, the book row, so 钱七 is filed
        // under the same book.
        member.put("address_cfzz_id", AddressRecordManager.treeData.getMap(0).get("address_cfzz_id"));
        request.put("rows", Arrays.asList(member));
        assertTrue(AddressRecordManager.post(host, "createRecordsChecked", request).getBoolean("ok"));
        clickText(book, "菜单");
        // The refresh is an action confirmed with 继续. proceed clicks it and waits until actionCode
        // is back to -1.
        clickText(book, "网络刷新");
        proceed(book);
        // After the reload the book is expanded again before checking. 钱七, of the same row type as
        // Alice, follows her.
        click(book, "imageButton_zkzz_fzz", 0);
        assertEquals(Arrays.asList("红星公司", "销售部", "Alice", "钱七"), visibleNames(book));
    }

    @Test
    public void findNextAndFullSearch() {
        Activity_addressbook book = login("alice01");
        click(book, "imageButton_zkzz_fzz", 0);
        ((EditText) book.findViewById(R.id.editText_search_addressbook_activity)).setText("李");
        // Finding 李 opens the path to the match: 销售部 and 一组, both collapsed before, are now
        // expanded, so 李四 and the rest are listed.
        clickText(book, "下一个");
        assertEquals(Arrays.asList("红星公司", "销售部", "一组", "张三", "李四", "王五", "Alice"), visibleNames(book));
        clickText(book, "菜单");
        // 查找 opens the full-search panel. Its results list is read with texts(), which skips
        // hidden views.
        clickText(book, "查找");
        ((EditText) book.findViewById(R.id.edittext_search_wlzzdw_addressbook)).setText("王");
        click(book, "imageButton_searchtextimage_wlzz_addressbook", 0);
        assertTrue(texts(book.findViewById(R.id.news_treelist_wlzztxl_searchmore_addressbook)).toString().contains("王五"));
        clickText(book, "返回"); // the search bar is hidden while results show; its cancel button is not
        // After 返回 the normal tree layout is visible again.
        assertEquals(View.VISIBLE, book.findViewById(R.id.refresh_treelayout_wlzztxlmore_addressbook).getVisibility());
    }

    @Test
    public void deleteAMemberAfterThePasswordAndContinue() throws Exception {
        Activity_addressbook book = login("alice01");
        click(book, "imageButton_zkzz_fzz", 0);
        // Expands 销售部, the first visible organisation below the book, so its rows show. The check
        // after the deletion shows the member button clicked next is 王五's.
        click(book, "imageButton_zkzzz", 0);
        click(book, "imageButton_zkbt_fcy", 0);
        click(book, "button_delcy_fcy", 0);
        clickText(book, "确定");
        ((EditText) book.findViewById(R.id.editText_password_Activity_addressbook)).setText("wrong12");
        // A wrong password only raises a toast and keeps the password panel open, so the same
        // field is typed into again.
        clickText(book, "确定");
        assertEquals("输入密码不正确...", ShadowToast.getTextOfLatestToast());
        ((EditText) book.findViewById(R.id.editText_password_Activity_addressbook)).setText("secret1");
        clickText(book, "确定");
        // The deletion itself runs after 继续. memberRow is checked only once proceed has returned.
        proceed(book);
        // memberRow searches every book, so null means no member row named 王五 is left on the
        // server.
        assertEquals(null, memberRow("王五"));
        click(book, "imageButton_zkzz_fzz", 0);
        click(book, "imageButton_zkzzz", 0);
        // 一组 is listed again but stays collapsed, and 王五 is gone from under 销售部.
        assertEquals(Arrays.asList("红星公司", "销售部", "一组", "Alice"), visibleNames(book));
    }

    @Test
    public void callAndSmsKeepTheMembersSettings() throws Exception {
        // Bob joins through direct server calls before alice logs in, so her loaded tree already
        // holds him as 小波.
        joinBob();
        Activity_addressbook book = login("alice01");
        click(book, "imageButton_zkzz_fzz", 0);
        // Index 1 is the second visible book-level member, 小波 after Alice.
        click(book, "imageButton_zkbt_cfcy", 1);
        click(book, "button_hj_cfcy", 0);
        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // its own click started.
        assertEquals("tel:008613900001111", shadowOf(book).getNextStartedActivity().getDataString());
        click(book, "button_dx_cfcy", 0);
        assertEquals("smsto:008613900001111", shadowOf(book).getNextStartedActivity().getDataString());
        // bob may not be called: the setting is on his rows after a reload
        HashMap<String, Object> request = account("bob02");
        request.put("cannotbecall", "yes");
        // The setting is stored on bob's account. Alice must log in again before it reaches her
        // loaded rows.
        assertTrue(AddressRecordManager.post(host, "updateCallPermission", request).getBoolean("ok"));
        book = login("alice01");
        click(book, "imageButton_zkzz_fzz", 0);
        click(book, "imageButton_zkbt_cfcy", 1);
        click(book, "button_hj_cfcy", 0);
        // The call is refused: no intent is started and a toast explains why.
        assertEquals(null, shadowOf(book).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("FUN云录无法呼叫"));
    }

    @Test
    public void createABookByNameAtTheCurrentPosition() throws Exception {
        login("alice01");
        // The create screen is built after login so it sees the logged-in user and tree.
        Activity_createCFZZ create = Robolectric.buildActivity(Activity_createCFZZ.class).setup().get();
        clickText(create, "输入名称创建");
        ((EditText) create.findViewById(R.id.editText_inputCFZZname_activity_wlzztxl_createCFZZ)).setText("阳光小区");
        clickText(create, "确定");
        // no position yet, then one outside the block-area grid: refused, and the panel can still be closed
        clickText(create, "继续");
        assertEquals("经纬度采集失败，请检查 GPS 情况后重试", ShadowToast.getTextOfLatestToast());
        // This first fix lies outside the grid, so 继续 fails with an error toast and leaves the
        // panel open.
        locateAt(10.0, 10.0);
        clickText(create, "继续");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("创建通讯录异常"));
        // Searching only under the panel's layout makes sure it is the panel's 取消 that is clicked,
        // not another view with that text.
        clickText(create.findViewById(R.id.layout_advert_activity_wlzztxl_createCFZZ), "取消");
        assertEquals(View.GONE, create.findViewById(R.id.layout_advert_activity_wlzztxl_createCFZZ).getVisibility());
        locateAt(116.4, 39.9);
        clickText(create, "确定");
        clickText(create, "继续");
        // Waits on the screen's controller, an AddressRecordManager, until its busy flag clears
        // after the create job.
        idleWhileBusy(create.controller);
        JSONObject head = headRow("阳光小区");
        assertEquals("alice01", head.getString("address_Create_userid"));
        // The expected block-area id is looked up with findIdByLocation for the same coordinates,
        // not hard-coded. It is compared as a string because the server row is read with
        // getString.
        assertEquals(String.valueOf(new MySqliteHelper(create, DbConfig.getDatabaseName()).findIdByLocation(
                new MySqliteHelper(create, DbConfig.getDatabaseName()).getReadableDatabase(),
                DbConfig.getBlockAreaAddressBookTable(), 116.4, 39.9)), head.getString("address_blockareaid"));
        // The creator is added to the new book as a member; the book-id filter keeps her row in
        // 红星公司 from matching.
        assertEquals("Alice", memberRow("Alice", head.getString("address_cfzz_id")).getString("address_member_name"));
        List<String> books = new ArrayList<>();
        for (int i = 0; i < AddressRecordManager.treeData.getRowCount(); i++) {
            // Row type "0" marks a book in the client tree. The new book must come after 红星公司.
            if (AddressRecordManager.treeData.getMap(i).get("address_rowtype").equals("0")) {
                books.add(AddressRecordManager.nameOf(AddressRecordManager.treeData.getMap(i)));
            }
        }
        assertEquals(Arrays.asList("红星公司", "阳光小区"), books);
    }

    @Test
    public void addAnOrganisationAndMembersByHand() throws Exception {
        login("alice01");
        // parentRow and addMode are read when the add screen is built, so they are set first.
        // addMode 0 leads to the organisation form here, 1 to the member form below.
        AddressRecordManager.parentRow = AddressRecordManager.resolveNode(AddressRecordManager.treeData.getMap(0));
        AddressRecordManager.addMode = 0;
        Activity_cfzzaddzzzormember add = Robolectric.buildActivity(Activity_cfzzaddzzzormember.class).setup().get();
        clickText(add, "提交");
        // An empty organisation name is refused with a toast and nothing is sent.
        assertEquals("请输入组织名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.editText_inputTeamname_activity_cfzzaddzzzormember)).setText("技术部");
        clickText(add, "提交");
        clickText(add, "继续");
        // add.appState is the manager whose busy flag marks the upload as running.
        idleWhileBusy(add.appState);
        JSONObject org = headRow("技术部");
        // The new organisation is stored with row type 1.
        assertEquals(1, org.getInt("address_rowtype"));
        AddressRecordManager.parentRow = AddressRecordManager.resolveNode(AddressRecordManager.treeData.getMap(0));
        AddressRecordManager.addMode = 1;
        add = Robolectric.buildActivity(Activity_cfzzaddzzzormember.class).setup().get();
        // 逐个添加 opens the form for entering one member.
        clickText(add, "逐个添加");
        ((EditText) add.findViewById(R.id.editText_membername_inputonemember_activity_cfzzaddzzzormember)).setText("孙八");
        ((EditText) add.findViewById(R.id.editText_memberphonenumber_inputonemember_activity_cfzzaddzzzormember)).setText("13700000008");
        clickText(add, "提交");
        add.cancle_inlayoutadvert(null); // 孙八 is not uploaded with the next member
        ((EditText) add.findViewById(R.id.editText_membername_inputonemember_activity_cfzzaddzzzormember)).setText("钱七");
        ((EditText) add.findViewById(R.id.editText_memberphonenumber_inputonemember_activity_cfzzaddzzzormember)).setText("13700000009");
        clickText(add, "提交");
        clickText(add, "继续");
        idleWhileBusy(add.appState);
        JSONObject member = memberRow("钱七");
        // The number typed without a country prefix is stored with 0086 in front. The member gets
        // row type 7 and status 0.
        assertEquals("008613700000009", member.getString("address_number"));
        assertEquals(7, member.getInt("address_rowtype"));
        assertEquals(0, member.getInt("address_status"));
        // 孙八's panel was cancelled, so he never reached the server.
        assertNull(memberRow("孙八"));
    }

    @Test
    public void readContactsReachTheShownListOnlyOnTheUiThread() throws Exception {
        // AppHost.contacts holds the rows the contacts provider returns. The provider is
        // registered under the com.android.contacts authority.
        AppHost.contacts.add(new String[]{"赵六", "13700000006"});
        Robolectric.buildContentProvider(AppHost.Contacts.class).create("com.android.contacts");
        login("alice01");
        AddressRecordManager.parentRow = AddressRecordManager.resolveNode(AddressRecordManager.treeData.getMap(0));
        AddressRecordManager.addMode = 1;
        final Activity_cfzzaddzzzormember add = Robolectric.buildActivity(Activity_cfzzaddzzzormember.class).setup().get();
        // Adapter size before the read, to compare against.
        int shown = AppGlobals.addressAdapter.getItemCount();
        AppGlobals.contactCount = 1; // 读取通讯录 counts the contacts first
        Thread reader = new Thread(() -> AppGlobals.updateAdapter(add.contactsReader, true)); // as the read's worker does
        reader.start();
        // After join the worker has finished, yet the adapter is unchanged. The update was posted
        // to the main looper and not applied on the worker.
        reader.join();
        AppHost.contacts.clear();
        assertEquals(shown, AppGlobals.addressAdapter.getItemCount());
        idle();
        // Only running the main looper applies the posted update and adds the one contact.
        assertEquals(shown + 1, AppGlobals.addressAdapter.getItemCount());
    }

    @Test
    public void aTurnedBookKeepsItsTables() throws Exception {
        login("alice01");
        ActivityController<Activity_addressbook> book = Robolectric.buildActivity(Activity_addressbook.class).setup();
        // StartScreenTest.rows counts the stored rows of the address-book table. recreate destroys
        // and rebuilds the activity as on a configuration change, and the count must not drop.
        int stored = StartScreenTest.rows(DbConfig.getAddressBookTable());
        assertTrue(stored > 0);
        book.recreate();
        assertEquals(stored, StartScreenTest.rows(DbConfig.getAddressBookTable()));
    }

    @Test
    public void exportAnOrganisationsMembers() throws Exception {
        Activity_addressbook book = login("alice01");
        // Opens the panel of the first visible organisation row and starts the export.
        click(book, "imageButton_zkbt_fzz", 0);
        click(book, "button_outexcel_wlzz_fzz", 0);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("结果已成功导出到"));
        // The file name runs from after the last '/' through ".xls"; for a toast ending
        // "/dir/out.xls" this gives "out.xls".
        String name = toast.substring(toast.lastIndexOf('/') + 1, toast.indexOf(".xls") + 4);
        // The file is looked up in the parent directory of the default export path.
        jxl.Workbook workbook = jxl.Workbook.getWorkbook(new File(new File(DbConfig.buildDefaultExportPath()).getParent(), name));
        // All cells of the first sheet are joined with commas, so each member name only needs to
        // appear somewhere in the sheet.
        String cells = "";
        for (int r = 0; r < workbook.getSheet(0).getRows(); r++) {
            for (jxl.Cell cell : workbook.getSheet(0).getRow(r)) {
                cells += cell.getContents() + ",";
            }
        }
        for (String member : new String[]{"张三", "李四", "王五", "Alice"}) {
            assertTrue(cells, cells.contains(member));
        }
    }

    @Test
    public void createAnAuthCodeAndJoinWithIt() throws Exception {
        Activity_addressbook book = login("alice01");
        click(book, "imageButton_zkbt_fzz", 0);
        click(book, "button_createAuthenticationCode_wlzz_fzz", 0);
        // Selects the user-id form of the code before the code is typed.
        click(book, "radiobutton_Userid_AuthenticationCode_Create_activity_wlzztxl_addressbook", 0);
        ((EditText) book.findViewById(R.id.editText_CodeInput_AuthenticationCode_Create_activity_wlzztxl_addressbook)).setText("sun2024");
        clickText(book, "确定");
        proceed(book);
        // The finished panel shows the id and code that bob will type below.
        assertTrue(((EditText) book.findViewById(R.id.editText_CodeOutput_AuthenticationCode_FinishCreate_activity_wlzztxl_addressbook))
                .getText().toString().startsWith("认证ID为:alice01;认证码为：sun2024。"));

        book = login("bob02");
        // Bob belongs to no book yet, so the list is empty.
        assertEquals(Arrays.asList(), visibleNames(book));
        String join = "_AuthenticationCode_joinaddressbookbycode_activity_wlzztxl_addressbook";
        // The join layout is opened by calling the handler directly with a null view; idle lets it
        // show before its fields are typed into.
        book.OpenJoinAddressbookLayout(null);
        idle();
        type(book, "editText_inputid" + join, "alice01");
        // A wrong code first: the join fails and the list stays empty.
        type(book, "editText_inputcode" + join, "sun2025");
        type(book, "editText_inputmynameInTheAddressbook" + join, "小波");
        clickText(book, "确定");
        proceed(book);
        assertEquals(Arrays.asList(), visibleNames(book));
        // The id and name fields keep their text from the failed try; only the code is typed
        // again.
        type(book, "editText_inputcode" + join, "sun2024");
        clickText(book, "确定");
        proceed(book);
        // A successful join starts Activity_newmessage.
        assertEquals(Activity_newmessage.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
        click(book, "imageButton_zkzz_fzz", 0);
        assertEquals(Arrays.asList("红星公司", "销售部", "Alice", "小波"), visibleNames(book));
    }

    @Test
    public void lateRowsKeepTheirPlaceAndTheLastManagerCounts() {
        // The tree is built on an activity that is never set up, and rows are added out of order:
        // 一组 comes after 王五 and Alice.
        AddressTree tree = new AddressTree(Robolectric.buildActivity(Activity.class).get(), "");
        tree.addAddressRow(treeRow("0", "", "", "红星公司"));
        tree.addAddressRow(treeRow("7", "", "", "Alice"));
        tree.addAddressRow(treeRow("1", "2", "", "销售部"));
        tree.addAddressRow(treeRow("4", "2", "", "王五"));
        tree.addAddressRow(treeRow("2", "2", "3", "一组"));
        List<String> order = new ArrayList<>();
        for (int i = 0; i < tree.getRowCount(); i++) {
            order.add(AddressRecordManager.nameOf(tree.getMap(i)));
        }
        // 一组 is placed right after its organisation 销售部, ahead of 王五, and Alice stays last.
        assertEquals(Arrays.asList("红星公司", "销售部", "一组", "王五", "Alice"), order);
        // Index 4 is Alice, the only row with userid alice01 from treeRow; marking her as manager
        // makes isMemberInOrg true for book 0.
        tree.getMap(4).put("ismanager", "1");
        assertTrue(tree.isMemberInOrg("alice01", 0));
        // Index 3 is 王五; only his row is removed.
        tree.removeRowAt(3);
        order.clear();
        for (int i = 0; i < tree.getRowCount(); i++) {
            order.add(AddressRecordManager.nameOf(tree.getMap(i)));
        }
        assertEquals("王五 removed, the rest kept", Arrays.asList("红星公司", "销售部", "一组", "Alice"), order);
    }

    // ---- helpers ----

    static HashMap<String, String> treeRow(String type, String fzzId, String zzzId, String name) {
        // Every name key starts blank, so nameOf finds only the one name set below for the row's
        // type.
        HashMap<String, String> row = new HashMap<>();
        String[] keys = {"address_CFZZ_name", "address_FZZ_name", "address_zzz_name", "address_member_name", "address_number", "number02"};
        for (String key : keys) {
            row.put(key, "");
        }
        row.put("address_rowtype", type);
        row.put("address_cfzz_id", "1");
        row.put("address_fzz_id", fzzId);
        row.put("address_zzz_id", zzzId);
        // Type "0" sets the book name, "1" the FZZ name, "2" the zzz name, and any other type the
        // member name.
        row.put(type.equals("0") ? keys[0] : type.equals("1") ? keys[1] : type.equals("2") ? keys[2] : keys[3], name);
        // A string comparison: the member types used here, "4" and "7", get a number built from
        // the name's hash, while types up to "2" get an empty one.
        row.put("address_number", type.compareTo("2") > 0 ? "0086" + name.hashCode() : "");
        // Only Alice gets a userid; isMemberInOrg in the tree test looks for it.
        row.put("address_member_userid", name.equals("Alice") ? "alice01" : "");
        row.put("address_row_hide", "no");
        row.put("address_status", "3");
        return row;
    }

    /** Bob joins alice's book 红星公司 as 小波 with an auth code of alice's. */
    void joinBob() throws Exception {
        // The code is tied to the id of alice's book, read from the server rows.
        JSONObject head = headRow("红星公司");
        HashMap<String, Object> code = account("alice01");
        code.put("userid_forcreatecode", "alice01");
        code.put("address_cfzz_id", head.getString("address_cfzz_id"));
        // The same row type 7 that Alice's own row has in the setup data.
        code.put("address_rowtype", 7);
        code.put("authticationcode", "join1");
        // Valid for one hour from now, 3600000 ms, so it does not expire during the test.
        code.put("expiretime", System.currentTimeMillis() + 3600000);
        assertTrue(AddressRecordManager.post(host, "createAuthCode", code).getBoolean("ok"));
        HashMap<String, Object> join = account("bob02");
        join.put("userid_forcreatecode", "alice01");
        join.put("authticationcode", "join1");
        join.put("address_member_userid", "bob02");
        join.put("address_member_name", "小波");
        join.put("address_number", "008613900001111");
        // Bob uses the code under alice's userid, with his own account, name and number.
        assertTrue(AddressRecordManager.post(host, "joinByAuthCode", join).getBoolean("ok"));
    }

    /**
     * Row types 0 to 2 are head rows. nameOf needs a string map, so each row is converted first.
     * The first match wins, and null means no head row has this name.
     */
    JSONObject headRow(String name) {
        for (JSONObject row : server.addressRows) {
            if (row.optInt("address_rowtype") <= 2 && AddressRecordManager.nameOf(toStrings(row)).equals(name)) {
                return row;
            }
        }
        return null;
    }

    JSONObject memberRow(String name) {
        return memberRow(name, null);
    }

    /**
     * A null book matches a member in any book; otherwise only rows with that address_cfzz_id
     * count.
     */
    JSONObject memberRow(String name, String book) {
        for (JSONObject row : server.addressRows) {
            if (row.optInt("address_rowtype") > 2 && name.equals(row.optString("address_member_name"))
                    && (book == null || book.equals(row.optString("address_cfzz_id")))) {
                return row;
            }
        }
        return null;
    }

    /**
     * optString turns numbers into text too, so a row type of 0 becomes "0", as the tree code
     * expects.
     */
    static HashMap<String, String> toStrings(JSONObject row) {
        HashMap<String, String> map = new HashMap<>();
        for (String key : row.keySet()) {
            map.put(key, row.optString(key));
        }
        return map;
    }

    /**
     * The permission is granted and the GPS provider enabled before the fix is simulated, so the
     * screen can read it.
     */
    static void locateAt(double lon, double lat) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(lon);
        location.setLatitude(lat);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    /**
     * Resolves the id from its name at run time and assumes the view is an EditText.
     */
    static void type(Activity activity, String idName, String text) {
        ((EditText) activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()))).setText(text);
    }

    /** Clicks the first shown view with this text. */
    static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /**
     * found.get(0) throws if no visible view has the text, failing the test at that step. The idle
     * afterwards runs work the click posted.
     */
    static void clickText(View root, String text) {
        List<View> found = new ArrayList<>();
        withText(root, text, found);
        found.get(0).performClick();
        idle();
    }

    /**
     * A view that is not VISIBLE is skipped with all its children, so buttons in hidden panels are
     * never matched. Depth-first order decides which match is first.
     */
    static void withText(View view, String text, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                withText(((ViewGroup) view).getChildAt(i), text, out);
            }
        }
    }

    /** The texts shown under view. */
    static List<String> texts(View view) {
        // Hidden views and their subtrees add nothing.
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }


    /**
     * Values are Objects so that the row type goes to the server as a number.
     */
    static HashMap<String, Object> row(String cfzz, String fzz, String zzz, String member, String number, int type) {
        HashMap<String, Object> row = new HashMap<>();
        row.put("address_CFZZ_name", cfzz);
        row.put("address_FZZ_name", fzz);
        row.put("address_zzz_name", zzz);
        row.put("address_member_name", member);
        row.put("address_number", number);
        row.put("address_rowtype", type);
        return row;
    }

    /**
     * Every account shares one password.
     */
    static HashMap<String, Object> account(String userid) {
        HashMap<String, Object> account = new HashMap<>();
        account.put("userid", userid);
        account.put("password", "secret1");
        return account;
    }

    /**
     * Registration is sent as the loadTreeAndHide action and must answer ok:true.
     */
    void register(String userid, String name, String phone) throws Exception {
        HashMap<String, Object> user = account(userid);
        user.put("username", name);
        user.put("usernumber_01", phone);
        assertTrue(AddressRecordManager.post(host, "loadTreeAndHide", user).getBoolean("ok"));
    }

    /** Loads the start-up data and logs userid in, as the first screens do, and opens the address book. */
    Activity_addressbook login(String userid) {
        // A plain set-up Activity serves as the context for the manager calls.
        final Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears the tree of any earlier login in the same test so the new user's data is loaded
        // fresh.
        AddressRecordManager.setTree(null);
        final HashMap<String, Object> params = account(userid);
        inWorker(new Runnable() {
            @Override
            public void run() {
                // Start-up data is loaded first, then the user logs in and their tree is loaded,
                // in the order the first screens use.
                new AddressRecordManager(main, main).loadAllData(main, host, 1, new GestureImageView(main));
                new AddressRecordManager(main, main).loginAndLoad(main, main, host, null, params, null);
            }
        });
        Activity_addressbook book = Robolectric.buildActivity(Activity_addressbook.class).setup().get();
        // Each call removes one started intent, so the empty loop drains all of them and later
        // checks see only new intents.
        while (shadowOf(book).getNextStartedActivity() != null) {
            // the permission and overlay requests of the screen's start
        }
        return book;
    }

    /** Clicks 继续 on the address book and idles until the action ended; its worker is awaited off the UI thread. */
    static void proceed(final Activity_addressbook book) throws Exception {
        // -1 in actionCode means the confirmed action has finished, including what the worker
        // hands back to the screen.
        clickText(book, "继续");
        StartScreenTest.idleUntil(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return book.actionCode == -1;
            }
        });
    }

    /**
     * The worker may post to the main thread and wait on it. A plain join would then hang, so the
     * main looper is idled between joins of at most 20 ms.
     */
    static void inWorker(Runnable job) {
        Thread worker = new Thread(job);
        worker.start();
        while (worker.isAlive()) {
            idle();
            try {
                worker.join(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A last idle runs anything the worker posted just before it ended.
        idle();
    }

    static void idle() {
        // Runs every task now due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until the screen's job and what follows it have run: the manager stays busy until then. */
    static void idleWhileBusy(final AddressRecordManager manager) throws Exception {
        // Polls through StartScreenTest.idleUntil, idling between checks, until the manager's busy
        // flag is false.
        StartScreenTest.idleUntil(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return !manager.busy;
            }
        });
    }

    /** Clicks the n-th shown view with this id name. */
    static void click(Activity activity, String idName, int n) {
        // n counts only visible views, in depth-first order; found.get(n) throws if there are
        // fewer.
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), activity.getResources().getIdentifier(idName, "id", activity.getPackageName()), found);
        found.get(n).performClick();
        idle();
    }

    static void collect(View view, int id, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** The names shown in the list's rows, top to bottom. */
    static List<String> visibleNames(Activity book) {
        RecyclerView list = book.findViewById(R.id.news_treelist_wlzztxlmore_addressbook);
        // RecyclerView only creates row views during layout. An exact 1000 by 4000 measure and
        // layout binds the rows, and the large height lets every row be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names(list.getChildAt(i), names);
        }
        return names;
    }

    static void names(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id are kept only for their children. A name is read from each visible
        // TextView whose id entry starts with editText_name.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        if (id.startsWith("editText_name") && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                names(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

/*
 * Drives the account screens under Robolectric against a fresh local AppServer for each test.
 * Tests call the screens' button handlers directly with a null view, then idle the main looper
 * until a manager's busy flag drops, a toast appears, a screen starts or a file is complete. Setup
 * points the app at the server, mounts external storage, clears two global flags, prepares the
 * login table and copies everything printed to standard output into a buffer from which SMS codes
 * are read. Teardown destroys the opened screens newest first, waits out running SMS countdowns,
 * stops the server and restores standard output.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import static com.dorrefen.module.dorrefen.Treeviewfeature.StartScreenTest.idleUntil;
import static com.dorrefen.module.dorrefen.Treeviewfeature.StartScreenTest.nextStarted;
import static com.dorrefen.module.dorrefen.Treeviewfeature.StartScreenTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import appserver.AppServer;

/** Log in, register, find back a password, change it, my registration data, About, Reward and the update check. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Started for each test on a free port; tests shape its answers through its users map, address
     * rows and operation table.
     */
    private AppServer server;
    /**
     * Controllers in opening order; teardown destroys them from the last one back, and close
     * removes one early.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Everything printed to System.out during the test; smsCode scans it for sent codes.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * The real standard output, still written by the tee and restored after the test.
     */
    private final PrintStream out = System.out;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server bind any free port.
        server = AppServer.start(0);
        StartScreenTest.pointAppAtServer(server);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Both flags are cleared before and after each test, so a value set by one test's screens
        // does not reach the next.
        AppGlobals.isEnabled = false;
        AppGlobals.isConfirmed = false;
        AddressRecordManager.ensureLoginTable(app); // as the first screen's start-up load leaves it
        System.setOut(new PrintStream(new OutputStream() { // what the app prints still shows, and is kept
            @Override
            public void write(int b) {
                out.write(b);
                printed.write(b);
            }
        }, true));
    }

    @After
    public void stopServer() throws Exception {
        // Newest first, so a screen opened on top of another (the address book over the login
        // screen) goes before the one beneath it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        AppGlobals.isEnabled = false;
        AppGlobals.isConfirmed = false;
        Thread.sleep(1100); // a running SMS countdown sees this within its second and resets its own buttons,
        shadowOf(Looper.getMainLooper()).idle(); // not the shared buttons of the next test's screen
        server.stop();
        System.setOut(out);
    }

    private <T extends Activity> T open(Class<T> screen) {
        // setup() runs the screen through create, start and resume, so its views and handlers are
        // ready for direct calls.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        opened.add(controller);
        return controller.get();
    }

    private void close(Activity screen) {
        for (ActivityController<? extends Activity> controller : opened) {
            if (controller.get() == screen) {
                // Removing inside the for-each works only because the method returns right after;
                // continuing the loop would throw ConcurrentModificationException.
                opened.remove(controller);
                controller.pause().stop().destroy();
                return;
            }
        }
    }

    private JSONObject user(String id, String password, String phone) throws Exception {
        // The display name is "N" plus the id, so "bob01" gets "Nbob01"; real-name status starts
        // at 0, and the real-name test expects 2 after verification.
        JSONObject user = new JSONObject().put("userid", id).put("password", password).put("username", "N" + id)
                .put("usernumber_01", phone).put("realnamestatus", 0);
        // This object is the server's record itself, so tests read the server's later changes
        // straight from the returned user.
        server.users.put(id, user);
        return user;
    }

    /** Login button, then "log in" in the poster overlay; returns the screen, the address book opened or not. */
    private MainActivity login(String account, String password) throws Exception {
        return login(open(MainActivity.class), account, password);
    }

    /** The same on a login screen already open. */
    private static MainActivity login(MainActivity main, String account, String password) throws Exception {
        main.accountInput.settext(account);
        main.passwordInput.setText(password);
        main.dengluclick_inmain(null);
        // The first call opens the poster overlay; the overlay's login button sends the request.
        main.denglu_inlayoutadvert(null);
        idleWhileBusy(main.loginService);
        return main;
    }

    private static void assertOpened(Class<?> screen) {
        Intent intent = nextStarted();
        // Comparing class names lets a missing start (null) fail with a readable mismatch instead
        // of a NullPointerException.
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
    }

    /** Idles until the screen's job and what follows it have run: the manager stays busy until then. */
    private static void idleWhileBusy(final AddressRecordManager manager) throws Exception {
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !manager.busy;
            }
        });
    }

    private static void idleUntilToast(final String text) throws Exception {
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                // equals(null) is false, so the wait goes on while no toast has been shown.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The code of the last "SMS to +86 <phone>: code <code>" line printed, as the phone's user reads it. */
    private String smsCode(String phone) {
        // The phone is inserted unescaped; it is digits only, so it matches literally. For
        // example, "SMS to +86 13733334444: code 482911" yields "482911".
        Matcher sms = Pattern.compile("SMS to \\+86 " + phone + ": code (\\d+)").matcher(printed.toString());
        String code = null;
        // Keeps the last match, so a code sent later to the same phone replaces an earlier one.
        while (sms.find()) {
            code = sms.group(1);
        }
        assertTrue("no SMS to " + phone, code != null);
        return code;
    }

    @Test
    public void loginChecksThePasswordOnTheServerAndOpensTheAddressBook() throws Exception {
        // The phone is stored with the 0086 prefix; the login further down uses the bare
        // "13811112222" and still finds the account.
        user("bob01", "pass123", "008613811112222");
        server.addressRows.add(new JSONObject().put("address_cfzz_id", "c1").put("address_number", "008613811112222")
                .put("address_member_userid", "bob01").put("address_member_name", "Bob").put("address_rowtype", 7)
                .put("address_status", 3).put("address_CFZZ_name", "Club"));
        // a row without a status and with an empty row type is kept, and the others with it
        server.addressRows.add(new JSONObject().put("address_cfzz_id", "c1").put("address_number", "008613811113333")
                .put("address_member_name", "Ann").put("address_rowtype", "").put("address_CFZZ_name", "Club"));
        // Pressing login with an empty account stops at the account prompt.
        MainActivity main = open(MainActivity.class);
        main.dengluclick_inmain(null);
        assertEquals("请输入用户账号", ShadowToast.getTextOfLatestToast());

        main.accountInput.settext("bob01");
        main.passwordInput.setText("wrong12");
        main.dengluclick_inmain(null);
        // A wrong password passes the local checks and shows the overlay; only the server's answer
        // rejects it, and no screen starts.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_advert_activity_main).getVisibility());
        main.denglu_inlayoutadvert(null);
        idleWhileBusy(main.loginService);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // A one-letter account is refused by the overlay's handler at once, without any idling.
        main.accountInput.settext("x");
        main.denglu_inlayoutadvert(null);
        assertEquals("账号或手机号码输入有误...", ShadowToast.getTextOfLatestToast());

        main.accountInput.settext("admin"); // a built-in name is no account of its own, even in the old handler
        main.passwordInput.setText("123456");
        main.denglu_inlayoutadvert_old(null);
        assertNull(nextStarted());

        // Logging in by phone number opens the address book, fills userInfo and the global user
        // id, and stores both server rows locally.
        main.accountInput.settext("13811112222");
        main.passwordInput.setText("pass123");
        main.dengluclick_inmain(null);
        main.denglu_inlayoutadvert(null);
        idleWhileBusy(main.loginService);
        assertOpened(Activity_addressbook.class);
        assertEquals("Nbob01", AddressRecordManager.userInfo.get("username"));
        assertEquals("bob01", AppGlobals.loginUserId);
        assertEquals(2, rows(DbConfig.getAddressBookTable()));
        opened.get(0).recreate(); // the login screen turns while the address book is open
        // The count stays 2, so recreating the login screen neither reloads nor clears the address
        // book table.
        assertEquals(2, rows(DbConfig.getAddressBookTable()));
    }

    @Test
    public void anErrorAnswerWithoutABodyFailsTheLoginInsteadOfStoppingIt() throws Exception {
        // A bare HTTPS server that answers every request with 503 and, through length -1, no body
        // at all.
        HttpsServer bare = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // It uses AppServer's TLS setup, so the app's connection is accepted and reaches the error
        // answer.
        bare.setHttpsConfigurator(new HttpsConfigurator(AppServer.tls()));
        bare.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        bare.start();
        try {
            // Set after setup has pointed the app at AppServer, so only this login goes to the
            // bare server.
            AddressRecordManager.serverHost = "127.0.0.1:" + bare.getAddress().getPort();
            login("bob01", "pass123");
            // The expected toast is whatever failure gives for a missing body, so the test follows
            // that method's wording.
            assertEquals(AddressRecordManager.failure(null), ShadowToast.getTextOfLatestToast());
        } finally {
            bare.stop(0);
        }
    }

    @Test
    public void aSecondLoginOnTheSameScreenKeepsNothingOfTheFirstUser() throws Exception {
        // put adds cannotbecall to Ann's server record, which the first login copies into
        // userInfo.
        user("ann01", "pass123", "008613811113333").put("cannotbecall", "yes");
        user("ben01", "pass456", "008613822224444");
        // The inner call logs Ann in on a new screen; the outer call logs Ben in on that same
        // screen.
        login(login("ann01", "pass123"), "ben01", "pass456");
        assertEquals("ben01", AddressRecordManager.userInfo.get("userid"));
        // Ben has no such field, so a leftover value would show that userInfo was merged instead
        // of replaced.
        assertNull(AddressRecordManager.userInfo.get("cannotbecall"));
    }

    @Test
    public void rememberedAccountFillsTheNextLoginScreenAndItsDropDown() throws Exception {
        user("bob01", "pass123", "008613811112222");
        login("bob01", "pass123");
        // A fresh login screen is filled with the account and password of the last login.
        MainActivity next = open(MainActivity.class);
        assertEquals("bob01", next.accountInput.get_edittext_setorinput_value());
        assertEquals("pass123", next.passwordInput.getText().toString());

        next.passwordInput.setText("");
        // Timing the drop-image click checks that the one-second delay is not spent blocking the
        // main thread.
        long begin = System.currentTimeMillis();
        next.accountInput.onClick(next.findViewById(R.id.CD_Iv_drop_image));
        assertTrue("the list drops after a second, without holding the UI thread", System.currentTimeMillis() - begin < 500);
        // Advancing the paused main looper by a second runs the delayed drop and shows the popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView accounts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.CD_pop);
        assertEquals("bob01", accounts.getAdapter().getItem(0));
        // Picking the entry refills the password that was cleared above.
        accounts.performItemClick(null, 0, 0);
        assertEquals("pass123", next.passwordInput.getText().toString());

        // Toggling the remember box and submitting again must leave no remembered login behind.
        next.findViewById(R.id.checkBox_jizhuid_main_activity).performClick();
        next.submitLogin();
        assertEquals(0, rows(DbConfig.getLandRegTable()));
    }

    @Test
    public void registeringBySmsLetsTheNewUserLogIn() throws Exception {
        final Activity_yonghuzhuce register = open(Activity_yonghuzhuce.class);
        register.userIdEdit.setText("carol01");
        register.userNameEdit.setText("Carol");
        register.passwordEdit.setText("pw12345");
        register.passwordAgainEdit.setText("pw12345");
        register.phoneEdit.setText("13733334444");
        // Asking for the code prints the SMS line that smsCode reads; the wait below lasts until
        // the screen's submit button is enabled.
        register.getsms_yanzhengma(null);
        String code = smsCode("13733334444");
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return register.submitButton.isEnabled();
            }
        });

        // Chooses a code that cannot be the real one: "0000", or "1111" when the real code is
        // "0000".
        register.codeEdit.setText(code.equals("0000") ? "1111" : "0000");
        // As with login, the form's submit is followed by the overlay's confirm.
        register.tijiao_inmain(null);
        register.tijiao_inadvert(null);
        idleUntilToast("验证码验证失败，请检查，或稍后再试");
        // A failed code check must not create the account.
        assertFalse(server.users.containsKey("carol01"));

        register.codeEdit.setText(code);
        register.tijiao_inmain(null);
        register.tijiao_inadvert(null);
        idleUntilToast("注册成功，请使用账号 carol01 登录");
        // The bare phone is stored with the China prefix, so "13733334444" becomes
        // "008613733334444".
        assertEquals("008613733334444", server.users.get("carol01").getString("usernumber_01"));
        close(register);

        login("carol01", "pw12345");
        assertOpened(Activity_addressbook.class);
    }

    @Test
    public void passwordIsFoundBackBySmsOnceEvenAfterAnEarlierVisit() throws Exception {
        user("dave01", "secret9", "008613655556666");
        // A one-element array lets the anonymous op count recoverPassword requests.
        final int[] calls = {0};
        final AppServer.Op recover = server.ops.get("recoverPassword");
        // Wraps the server's own op: it counts the call and then delegates, so the answers stay
        // unchanged.
        server.ops.put("recoverPassword", new AppServer.Op() {
            public JSONObject run(JSONObject request, String host) throws Exception {
                calls[0]++;
                return recover.run(request, host);
            }
        });
        close(open(Activity_findbackpassword.class));
        final Activity_findbackpassword find = open(Activity_findbackpassword.class);
        find.userIdEdit.setText("dave01");
        find.phoneEdit.setText("13655556666");
        // With the country code still empty, asking for a code shows only the prompt toast.
        find.getsms_yanzhengma(null);
        assertEquals("请输入国家代码，不能为空，中国的代码是0086", ShadowToast.getTextOfLatestToast());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle(); // no country lookup for an empty code
        find.countryCodeEdit.setText("0086");
        find.getsms_yanzhengma(null);
        find.codeEdit.setText(smsCode("13655556666"));
        find.tijiao_inmain(null);
        find.tijiao_inadvert(null);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return find.passwordLayout.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("账号：dave01\n密码：secret9", find.passwordView.getText().toString());
        // Exactly one recovery request, even though the screen was opened and closed once before.
        assertEquals(1, calls[0]);
    }

    /** The code request returns at once; 5 s later the country lookup's answer is read and found supported. */
    private static void askWithForeignCode(Runnable request, String supported) throws Exception {
        long begin = System.currentTimeMillis();
        request.run();
        assertTrue("the lookup is awaited off the UI thread", System.currentTimeMillis() - begin < 1000);
        Thread.sleep(500); // the lookup answers
        // Moving the main looper five seconds on runs the screen's delayed read of the lookup
        // answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(ShadowToast.showedToast(supported));
    }

    @Test
    public void aForeignCountryCodeIsLookedUpWithoutHoldingTheScreen() throws Exception {
        user("hana01", "secret7", "0085251234567");
        final Activity_findbackpassword find = open(Activity_findbackpassword.class);
        find.userIdEdit.setText("hana01");
        // A code other than 0086 needs the country lookup before the SMS step.
        find.countryCodeEdit.setText("00852");
        find.phoneEdit.setText("51234567");
        askWithForeignCode(() -> find.getsms_yanzhengma(null), "检测确认支持您号码的国家代码");
        // The refusal toast must not appear alongside the confirmation.
        assertFalse(ShadowToast.showedToast("not support the country，不支持这个国家的代码；或者系统未响应，需稍后再试。"));
    }

    @Test
    public void passwordIsFoundBackWhenTheScreenTurnsAfterTheCodeIsSent() throws Exception {
        user("dora01", "secret8", "008613655557777");
        // Built by hand rather than through open, so the test keeps the controller and can
        // recreate the screen.
        ActivityController<Activity_findbackpassword> controller = Robolectric.buildActivity(Activity_findbackpassword.class).setup();
        opened.add(controller);
        Activity_findbackpassword find = controller.get();
        find.userIdEdit.setText("dora01");
        find.countryCodeEdit.setText("0086");
        find.phoneEdit.setText("13655557777");
        find.getsms_yanzhengma(null);
        // The screen is recreated after the code is sent; the new instance must still accept the
        // code and finish the recovery.
        final Activity_findbackpassword turned = controller.recreate().get();
        turned.codeEdit.setText(smsCode("13655557777"));
        turned.tijiao_inmain(null);
        turned.tijiao_inadvert(null);
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return turned.passwordLayout.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("账号：dora01\n密码：secret8", turned.passwordView.getText().toString());
    }

    @Test
    public void changedPasswordIsNeededForTheNextLogin() throws Exception {
        user("erin01", "oldpw11", "008613522223333");
        login("erin01", "oldpw11");
        assertOpened(Activity_addressbook.class);
        Activity_changepassword change = open(Activity_changepassword.class);
        // A wrong old password is refused at once, with no idling, before any confirmation.
        change.oldPasswordEdit.setText("wrong99");
        change.newPasswordEdit.setText("newpw22");
        change.newPasswordAgainEdit.setText("newpw22");
        change.OK(null);
        assertEquals("原密码输入有误，请重新输入", ShadowToast.getTextOfLatestToast());
        change.oldPasswordEdit.setText("oldpw11");
        change.OK(null);
        // The overlay's continue sends the change; the controller stays busy until it is done.
        change.continue_inlayoutadvert(null);
        idleWhileBusy(change.controller);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpw22", server.users.get("erin01").getString("password"));

        // The old password now fails, and the new one opens the address book.
        login("erin01", "oldpw11");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        login("erin01", "newpw22");
        assertOpened(Activity_addressbook.class);
    }

    private Activity_myregeditData openRegistrationData(String password) throws Exception {
        Activity_myregeditData data = open(Activity_myregeditData.class);
        // The screen is made the shared current activity before the password gate is passed.
        AppGlobals.activity = data;
        data.passwordEdit.setText(password);
        data.ok_inlayoutpassword(null);
        idleWhileBusy(data.bj);
        return data;
    }

    @Test
    public void registrationDataChangesNamePhoneAndCallSettings() throws Exception {
        final JSONObject fay = user("fay01", "pw11111", "008613500001111");
        login("fay01", "pw11111");
        // A wrong password keeps the gate open and brings the error toast asserted next.
        final Activity_myregeditData data = openRegistrationData("nope");
        assertEquals("\u8f93\u5165\u5bc6\u7801\u6709\u8bef\uff0c\u8bf7\u91cd\u8bd5", ShadowToast.getTextOfLatestToast());
        data.passwordEdit.setText("pw11111");
        data.ok_inlayoutpassword(null);
        idleWhileBusy(data.bj);
        // The right password hides the password layout.
        assertEquals(View.GONE, data.passwordLayout.getVisibility());

        data.changeusername(null);
        // A name change takes three steps: fill the edit field, press the change layout's OK, then
        // the overlay's continue.
        data.changeEdit.setText("FayW");
        data.OK_inlayoutchange(null);
        data.continue_inlayoutadvert(null);
        idleWhileBusy(data.bj);
        // Both the server record and the displayed name carry the new value.
        assertEquals("FayW", fay.getString("username"));
        assertEquals("FayW", data.userNameText.getText().toString());

        data.changeuserphonenumber(null);
        // A foreign code is first looked up, as on the recovery screen; then a 0086 number gets an
        // SMS code.
        data.intelCodeEdit.setText("00852");
        data.changeEdit.setText("51234567");
        askWithForeignCode(() -> data.getyanzhengma(null), "\u68c0\u6d4b\u786e\u8ba4\u652f\u6301\u60a8\u53f7\u7801\u7684\u56fd\u5bb6\u4ee3\u7801");
        data.intelCodeEdit.setText("0086");
        data.changeEdit.setText("13500002222");
        data.getyanzhengma(null);
        data.smsCodeEdit.setText(smsCode("13500002222"));
        data.OK_inlayoutchange(null);
        data.continue_inlayoutadvert(null);
        idleUntilToast("手机号码修改成功");
        // The stored and the displayed number both gain the 0086 prefix.
        assertEquals("008613500002222", fay.getString("usernumber_01"));
        assertEquals("008613500002222", data.userNumberText.getText().toString());

        data.cannotCallSpinner.setSelection(1);
        // Idling lets the spinner's selection callback run before the setting is sent.
        shadowOf(Looper.getMainLooper()).idle();
        data.setcannotcall(null);
        data.continue_inlayoutadvert(null);
        idleWhileBusy(data.bj);
        assertEquals("yes", fay.getString("cannotbecall"));
        // The new setting reaches both the server record and the cached userInfo.
        assertEquals("yes", AddressRecordManager.userInfo.get("cannotbecall"));
    }

    /** Idles until the screen has written the photo (a small, no longer growing file). */
    private static void saved(final File photo) throws Exception {
        // The size seen at the previous poll; it starts at -1, so the first poll never counts as
        // stable.
        final long[] last = {-1};
        idleUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                long size = photo.length();
                // Done when the file is non-empty, under 1 MiB and the same size as 200 ms
                // earlier; sizes 0, 1500, 1500 finish on the third poll.
                boolean done = size > 0 && size < 1024 * 1024 && size == last[0];
                last[0] = size;
                Thread.sleep(200);
                return done;
            }
        });
    }

    /** The gallery answers the screen's last request with the file. */
    private static void pick(Activity screen, File file) {
        // The pending gallery request is answered with RESULT_OK and a file: URI of the picture.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void realNameIsVerifiedWithThreePhotosAndShownAgainAfterTheGate() throws Exception {
        JSONObject gus = user("gus01", "pw22222", "008613500003333");
        login("gus01", "pw22222");
        final Activity_myregeditData data = openRegistrationData("pw22222");
        // The screen's three storage paths for this user's front, back and hand-held photos.
        final File[] photos = {new File(DbConfig.getIdCardFrontPicPath(data, "gus01")),
                new File(DbConfig.getIdCardBackPicPath(data, "gus01")), new File(DbConfig.getRealNamePicPath(data, "gus01"))};
        photos[0].getParentFile().mkdirs();
        // A front photo of 10485761 bytes, one byte over 10 MiB, must bring the size toast checked
        // below.
        RandomAccessFile big = new RandomAccessFile(photos[0], "rw");
        big.setLength(10 * 1024 * 1024 + 1);
        big.close();
        data.Realname(null);
        data.continue_inlayoutadvert(null);
        data.cancle_inlayoutadvert(null);
        assertEquals("\u8eab\u4efd\u8bc1\u6b63\u9762\u7167\u7247\u5927\u4e8e10M\uff0c\u9700\u8981\u7f29\u5c0f\u4e00\u4e9b", ShadowToast.getTextOfLatestToast());

        data.Realname(null);
        data.realnameEdit.setText("王小丽");
        data.idNumberEdit.setText("110101199001011234");
        data.idAddressEdit.setText("北京市东城区一号");
        File picked = File.createTempFile("idcard", ".jpg");
        // A small real JPEG, decodable like a gallery picture.
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        data.pickpicture_foridcardfront(null);
        pick(data, picked);
        saved(photos[0]); // a user picks the next photo after the screen has saved this one (2 s later)
        data.pickpicture_foridcardback(null);
        pick(data, picked);
        saved(photos[1]);
        data.pickpicture_forrealname(null);
        pick(data, picked);
        saved(photos[2]);
        photos[2].delete(); // the hand-held photo taken again with the camera
        // A camera entry registered with the package manager, so ACTION_IMAGE_CAPTURE resolves and
        // the screen starts it.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Camera";
        shadowOf(data.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        data.startcamera_idcardrealname(null);
        Intent shot = shadowOf(data).getNextStartedActivityForResult().intent;
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the camera: it writes a JPEG to the screen's EXTRA_OUTPUT URI, then
        // returns RESULT_OK without data.
        try (OutputStream os = data.getContentResolver().openOutputStream(output)) {
            ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", os);
        }
        shadowOf(data).receiveResult(shot, Activity.RESULT_OK, null);
        assertTrue("the camera's photo is saved", photos[2].length() > 0);
        data.tijiao_inrealname_layout(null);
        data.continue_inlayoutadvert(null);
        idleWhileBusy(data.bj);
        // After submitting, the server record holds status 2 and the screen shows the real name.
        assertEquals(2, gus.getInt("realnamestatus"));
        assertEquals("王小丽", data.realNameText.getText().toString());
        close(data);

        // Reopening and passing the gate shows the stored ID photo again, and a second real-name
        // attempt is refused with the toast asserted below.
        Activity_myregeditData again = openRegistrationData("pw22222");
        assertTrue(photos[0].length() > 0);
        assertEquals(View.VISIBLE, again.idFrontLayout.getVisibility());
        again.Realname(null);
        assertEquals("\u4e0d\u80fd\u91cd\u590d\u5b9e\u540d", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutSwitchesItsTabsAndRewardSavesItsThreeImages() throws Exception {
        Activity_about about = open(Activity_about.class);
        // The teaching tab hides About, and the About tab shows it again.
        about.menuteachclick(null);
        assertEquals(View.GONE, about.aboutLayout.getVisibility());
        assertEquals(View.VISIBLE, about.menuTeachLayout.getVisibility());
        about.aboutclick(null);
        assertEquals(View.VISIBLE, about.aboutLayout.getVisibility());

        Activity_Reward reward = open(Activity_Reward.class);
        // Each button must write its image to the path that DbConfig gives for it.
        reward.down_zhifubao(null);
        reward.down_weixinzhifu(null);
        reward.down_banknumber(null);
        assertTrue(new File(DbConfig.getAlipayQrPath(reward)).length() > 0);
        assertTrue(new File(DbConfig.getWeixinPayQrPath(reward)).length() > 0);
        assertTrue(new File(DbConfig.getBankQrPath(reward)).length() > 0);
    }

    @Test
    public void manualUpdateCheckDownloadsTheNewerVersion() throws Exception {
        MainActivity main = open(MainActivity.class);
        // what an earlier check got, when nothing newer was published
        UpdateChecker.lastResponse = "{\"versionName\":\"1.0\",\"versionCode\":0,\"content\":\"\",\"url\":\"a.apk\",\"apkname\":\"a.apk\"}";
        // The check must return within a second; the dialog offering the update shows afterwards.
        long begin = System.currentTimeMillis();
        main.updatedefault(null);
        assertTrue("the check waits off the UI thread", System.currentTimeMillis() - begin < 1000);
        AlertDialog offer = (AlertDialog) StartScreenTest.shownDialog();
        assertTrue(offer.isShowing());
        // Accepting starts the download, which is awaited until the file is as long as the
        // server's stored package.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final File apk = new File(Environment.getExternalStorageDirectory(), "download_hi/dorrefen-update.apk");
        // The server's package, relative to the test's working directory.
        final long size = new File("stubs/server/data/dorrefen-update.apk").length();
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return apk.length() == size;
            }
        });
    }

    @Test
    public void columnNamedInsideAnotherIsStillAddedAndDropDownFieldBuildsInCode() {
        SQLiteDatabase db = new MySqliteHelper(app, DbConfig.getDatabaseName()).getWritableDatabase();
        // A column whose name contains "content" must not make addColumnIfAbsent think "content"
        // already exists.
        db.execSQL("create table messages_t (id integer primary key, content_ID varchar(255))");
        new MySqliteHelper(app, DbConfig.getDatabaseName()).addColumnIfAbsent(db, "messages_t", "content", "varchar(255)");
        ContentValues values = new ContentValues();
        values.put("content", "hello");
        // A positive row id proves the column was added.
        assertTrue(db.insert("messages_t", null, values) > 0);
        db.close();

        // Built in code with null attributes, the field must still store and return its text.
        MyDropEditText field = new MyDropEditText(app, null, 0);
        field.settext("bob01");
        assertEquals("bob01", field.get_edittext_setorinput_value());
    }
}

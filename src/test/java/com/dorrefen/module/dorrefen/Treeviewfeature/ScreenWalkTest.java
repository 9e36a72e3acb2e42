/*
 * Walks the app from its first screen through to the address book tabs, driven only by dispatched
 * touch events, and after each touch checks every shown control of the current screen or of its
 * showing dialog. A check requires each shown text, or clickable view that draws something, to
 * have a non-zero size and to lie within the window's width. It must also lie within the window's
 * height unless it sits in a scroller, must have room for one line and its first character, and,
 * when clickable, must be the view that a touch at its centre reaches. Native graphics and the 360
 * by 740 dp qualifier give real measured layouts to check. Each screen is opened through an
 * ActivityController kept in opened and torn down newest first after the test.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import static com.dorrefen.module.dorrefen.Treeviewfeature.StartScreenTest.idleUntil;
import static com.dorrefen.module.dorrefen.Treeviewfeature.StartScreenTest.nextStarted;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import appserver.AppServer;

/** The screens on a phone of 360 by 740 dp, followed by touch from the first screen: each control shown has a size, lies on the screen and takes the touch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    private AppServer server;
    /**
     * Every screen opened is kept here so stopServer can pause, stop and destroy it, newest first,
     * before the server goes down.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        StartScreenTest.pointAppAtServer(server);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // cachedList is static; clearing it lets the wait after the first screen opens see this
        // run's load, not a list left by an earlier test.
        AddressRecordManager.cachedList = null;
    }

    @After
    public void stopServer() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void eachScreenFromTheStartShowsItsControlsWithinReachOfATouch() throws Exception {
        // The account walk01 is registered on the server with a display name and number before any
        // screen opens.
        HashMap<String, Object> user = AddressBookJobsTest.account("walk01");
        user.put("username", "小李");
        user.put("usernumber_01", "008613800000011");
        assertTrue(AddressRecordManager.post(AddressRecordManager.serverHost, "loadTreeAndHide", user).getBoolean("ok"));
        HashMap<String, Object> request = AddressBookJobsTest.account("walk01");
        // Two rows go into one book under area 120; the second repeats walk01's own name and
        // number.
        request.put("rows", Arrays.asList(AddressBookJobsTest.row("星光社第三分会", "联络组", "", "张小明同学家长联系人", "008613700000001", 4),
                AddressBookJobsTest.row("星光社第三分会", "", "", "小李", "008613800000011", 7)));
        request.put("address_blockareaid", 120);
        assertTrue(AddressRecordManager.post(AddressRecordManager.serverHost, "createRecords", request).getBoolean("ok"));
        Activity first = open(new Intent(RuntimeEnvironment.getApplication(), Activity_First_Frame.class));
        // The start screen first shows a dialog; touching "以后再说" there dismisses it, and the test
        // then waits until the first screen's load has filled cachedList.
        touch(StartScreenTest.shownDialog().getWindow().getDecorView(), "以后再说");
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return AddressRecordManager.cachedList != null;
            }
        });
        check(first);
        touch(first, "同意用户协议与隐私政策");
        // follow() opens the screen the agreement touch started, so the rule screen's own controls
        // are checked too.
        Activity rule = follow();
        touch(rule, "#textview_title_ruleforpeople_use_rule_activity");
        touch(rule, "返回");
        touch(first, "继续");
        // A one-element array lets the anonymous Callable store the started intent; a local
        // variable captured by it would have to be effectively final.
        final Intent[] started = new Intent[1];
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return (started[0] = nextStarted()) != null;
            }
        });
        MainActivity main = (MainActivity) open(started[0]);
        // Each side screen is opened and left again: "打赏" through its "返回" control, the others
        // through "取消".
        for (String way : new String[] {"注册", "找回密码", "打赏"}) {
            touch(main, way);
            touch(follow(), way.equals("打赏") ? "返回" : "取消");
        }
        touch(main, "说明");
        touch(main, "关闭");
        // Credentials are put straight into the fields; the account name matches the one
        // registered above.
        main.accountInput.settext("walk01");
        main.passwordInput.setText("secret1");
        touch(main, "登录");
        touch(main, "登录"); // the poster's own 登录
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return (started[0] = nextStarted()) != null;
            }
        });
        final Activity book = open(started[0]);
        touch(book, "我创建的");
        // The wait polls until findViewById finds the button, so it is not touched before the
        // book's view holds it.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return book.findViewById(R.id.imageButton_zkzz_fzz) != null;
            }
        });
        touch(book, "#imageButton_zkzz_fzz");
        touch(book, "#imageButton_zkbt_fzz");
        touch(book, "菜单");
        touch(book, "左右手");
        touch(book, "操作通讯录");
        touch(book, "创建通讯录");
        touch(follow(), "输入名称创建");
        // Each tab touch must start a screen, which follow() opens and checks, and check() then
        // walks once more.
        for (String tab : new String[] {"寻人", "新讯", "爱心", "关于", "我的"}) {
            touch(book, tab);
            check(follow());
        }
    }

    private Activity open(Intent intent) throws Exception {
        // The screen class comes from the intent's component name, so any started intent can be
        // opened; each screen is checked as soon as it is set up.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        check(controller.get());
        return controller.get();
    }

    /** The screen the last touch started, opened and checked. */
    private Activity follow() throws Exception {
        // nextStarted comes from StartScreenTest; a null result means the touch started no screen.
        Intent intent = nextStarted();
        assertTrue("the touch opened a screen", intent != null);
        return open(intent);
    }

    /** Touches the shown control with this text (or #id name) on the screen or its dialog, then checks the screen again. */
    private void touch(Activity screen, String text) throws Exception {
        touch(root(screen), text);
        // A screen that finished on this touch is not checked again.
        if (!screen.isFinishing()) {
            check(screen);
        }
    }

    private static void touch(View root, String text) {
        List<View> found = new ArrayList<>();
        shown(root, found);
        // Matches are searched from the end of the pre-order list, so the deepest and last-drawn
        // match wins over an outer or earlier one with the same text.
        for (int i = found.size() - 1; i >= 0; i--) {
            View view = found.get(i);
            // A match is by "#" plus resource entry name, or by exact text on a TextView that is
            // not an EditText, so typed input never counts as a label.
            if (text.equals("#" + idName(view)) || view instanceof TextView && text.equals(((TextView) view).getText().toString()) && !(view instanceof EditText)) {
                // A non-clickable label such as a TextView inside a clickable row is handled
                // through its parent, which then becomes the control checked and touched.
                View control = view.isClickable() ? view : (View) view.getParent();
                // The control must pass the same reach check as check() before it is touched, so a
                // touch never lands on a covered control unnoticed.
                assertReached(root, control);
                int[] at = centre(control);
                // Down at time 0 and up at 50 ms at the same window point make a tap delivered
                // through the root's own dispatch, not a direct performClick.
                root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
                root.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
                // View.onTouchEvent posts the click itself, so without this idle the click
                // listener would not yet have run.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no control \"" + text + "\" shown");
    }

    /** Each control shown on the screen, or in its dialog, has a size, lies on the screen and takes a touch at its centre. */
    private static void check(Activity screen) {
        View root = root(screen);
        List<View> found = new ArrayList<>();
        shown(root, found);
        for (View view : found) {
            // A TextView counts when it has text or a hint; any other view counts only when
            // clickable and drawing something, a background or an ImageView drawable, so bare
            // clickable containers are skipped.
            boolean text = view instanceof TextView && (((TextView) view).length() > 0 || ((TextView) view).getHint() != null);
            if (text || view.isClickable() && !(view instanceof TextView) && (view.getBackground() != null || view instanceof ImageView && ((ImageView) view).getDrawable() != null)) {
                assertReached(root, view);
            }
        }
    }

    /** The window a touch on the screen goes to: its dialog while one shows. */
    private static View root(Activity screen) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
    }

    /** The views shown, but for those under a panel that covers their whole frame. */
    private static void shown(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Only a FrameLayout stacks its children, so only there does a later visible child
            // covering the group's full width and height hide every child before it. With three
            // children where child 2 is full size, only child 2 is walked; child 0 is never
            // tested, since starting from it changes nothing.
            int from = 0;
            for (int i = group.getChildCount() - 1; i > 0 && group instanceof FrameLayout; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && child.getWidth() >= group.getWidth() && child.getHeight() >= group.getHeight()) {
                    from = i;
                    break;
                }
            }
            for (int i = from; i < group.getChildCount(); i++) {
                shown(group.getChildAt(i), out);
            }
        }
    }

    private static void assertReached(View root, View view) {
        String name = name(view);
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = centre(view);
        // The centre must lie within the root's width; its height is checked only outside
        // scrollers, since a view in a list or scroll view can be scrolled into sight.
        View list = scroller(view);
        assertTrue(name + " is off the screen", at[0] >= 0 && at[0] < root.getWidth() && (list != null || at[1] >= 0 && at[1] < root.getHeight()));
        int[] corner = new int[2];
        view.getLocationInWindow(corner);
        // Both edges are checked, so a view running past a side fails even when its centre is on
        // the screen.
        assertTrue(name + " runs off the screen", corner[0] >= 0 && corner[0] + view.getWidth() <= root.getWidth());
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            TextView text = (TextView) view;
            // The first character is measured by code point, so a surrogate pair counts as one;
            // the view needs at least one line of height and room inside its padding for that
            // character.
            float letter = text.getPaint().measureText(text.getText(), 0, Character.charCount(Character.codePointAt(text.getText(), 0)));
            assertTrue(name + " has no room for its text", text.getHeight() >= text.getLineHeight() && text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight() >= letter);
        }
        // Views that take no touch end here, and so does a view in a scroller whose centre lies
        // outside the scroller, since no touch reaches it until it is scrolled.
        if (!view.isClickable() || list != null && !contains(list, at)) {
            return;
        }
        // The touch reaches the view if the hit target is the view itself or one of its
        // descendants; walking the target's parents up to the root tests that.
        View target = hit(root, at[0], at[1]);
        for (View v = target; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) {
                return;
            }
        }
        throw new AssertionError(name + " is covered by " + name(target));
    }

    /** The clickable view that a touch at window x, y goes to: the topmost there. */
    private static View hit(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || !contains(view, new int[] {x, y})) {
            return null;
        }
        // Children are tried last first, since later children draw over earlier ones; a
        // non-ViewGroup starts at -1 and tries none.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = hit(((ViewGroup) view).getChildAt(i), x, y);
            if (found != null) {
                return found;
            }
        }
        // With no clickable child under the point, the view itself is the target only if
        // clickable; null sends the search back to the parent's earlier children.
        return view.isClickable() ? view : null;
    }

    private static boolean contains(View view, int[] at) {
        int[] corner = new int[2];
        view.getLocationInWindow(corner);
        // Bounds are half-open in window coordinates: a view at (10, 20) of 100 by 40 contains x
        // from 10 to 109 and y from 20 to 59.
        return at[0] >= corner[0] && at[1] >= corner[1] && at[0] < corner[0] + view.getWidth() && at[1] < corner[1] + view.getHeight();
    }

    private static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Halves are integer: a 101 px wide view at x 0 has its centre at x 50.
        return new int[] {at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    /** The list or scroll view the view can be scrolled into sight in, or null. */
    private static View scroller(View view) {
        // The nearest such ancestor is returned.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof ScrollView || parent instanceof HorizontalScrollView || parent instanceof AbsListView || parent instanceof RecyclerView) {
                return (View) parent;
            }
        }
        return null;
    }

    private static String idName(View view) {
        // Only ids whose top byte is 0x7f, the package id Android gives an app's own resources,
        // are looked up; any other id yields null, so "#" matching never names it.
        return view.getId() != View.NO_ID && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing that takes a touch";
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String id = idName(view) != null ? " #" + idName(view) : "";
        // Failure messages name the screen through the view's context class, then the view class,
        // id and text.
        return view.getContext().getClass().getSimpleName() + " " + view.getClass().getSimpleName() + id + text;
    }
}

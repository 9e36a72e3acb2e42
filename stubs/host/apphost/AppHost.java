/*
 * Stand-in for the Android device that hosts the app: runs the manifest's launcher activity under
 * Robolectric and reads commands on standard input (type "help"). It does the host's part only:
 * shows the current screen as text, prints toasts and dialogs, clicks, types, picks spinner items,
 * presses dialog buttons, goes back, idles the main looper and opens the activities that intents name.
 */
package apphost;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.exit(new JUnitCore().run(AppHost.class).wasSuccessful() ? 0 : 1);
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int toastsShown;
    private Dialog lastDialog;

    @Test
    public void run() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with storage
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        System.out.print("> ");
        System.out.flush();
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                if (!command(w)) break;
            } catch (Throwable t) {
                System.out.println("error: " + t);
                t.printStackTrace(System.out);
            }
            settle();
            System.out.print("> ");
            System.out.flush();
        }
    }

    private boolean command(String[] w) throws Exception {
        switch (w[0]) {
            case "": return true;
            case "quit": return false;
            case "show": show(); return true;
            case "click": { View v = find(w[1]); if (!v.performClick()) System.out.println("(no click handler)"); return true; }
            case "longclick": find(w[1]).performLongClick(); return true;
            case "type": { View v = find(w[1]); ((TextView) v).setText(w.length > 2 ? w[2] : ""); return true; }
            case "pick": { AdapterView<?> a = (AdapterView<?>) find(w[1]); a.setSelection(Integer.parseInt(w[2])); return true; }
            case "dialog": {
                int which = w[1].equals("positive") ? Dialog.BUTTON_POSITIVE : w[1].equals("negative") ? Dialog.BUTTON_NEGATIVE : Dialog.BUTTON_NEUTRAL;
                Dialog d = ShadowDialog.getLatestDialog();
                View b = d instanceof android.support.v7.app.AlertDialog ? ((android.support.v7.app.AlertDialog) d).getButton(which)
                        : ((android.app.AlertDialog) d).getButton(which);
                b.performClick();
                return true;
            }
            case "back": top().onBackPressed(); return true;
            case "result": {
                ShadowActivity sa = shadowOf(top());
                sa.receiveResult(sa.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                        new Intent().setData(Uri.fromFile(new File(w[1]))));
                return true;
            }
            case "wait": { long end = System.currentTimeMillis() + (w.length > 1 ? Long.parseLong(w[1]) : 1000); while (System.currentTimeMillis() < end) { Thread.sleep(50); settle(); } return true; }
            case "open": open(new Intent(top(), Class.forName(w[1].contains(".") ? w[1] : "com.dorrefen.module.dorrefen.Treeviewfeature." + w[1]))); return true;
            default:
                System.out.println("commands: show | click ID[#n] | longclick ID[#n] | type ID[#n] TEXT | pick ID[#n] INDEX | result FILE | dialog positive|negative|neutral | back | wait [MS] | open ACTIVITY | quit");
                return true;
        }
    }

    private Activity top() { return stack.get(stack.size() - 1).get(); }

    private void open(Intent intent) {
        System.out.println("[open " + intent.getComponent().getShortClassName() + "]");
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            stack.add(Robolectric.buildActivity(c, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs what is due on the main looper, then reports toasts, dialogs and started or finished activities. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        if (toastsShown < ShadowToast.shownToastCount()) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d != lastDialog && d.isShowing()) { lastDialog = d; System.out.println("[dialog]"); print(d.getWindow().getDecorView(), "  "); }
        if (stack.isEmpty()) return;
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(top().getPackageName())) open(next);
            else System.out.println("[intent] " + next);
        }
        while (stack.size() > 1 && top().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
            System.out.println("[back to " + top().getClass().getSimpleName() + "]");
            stack.get(stack.size() - 1).restart().resume();
        }
        if (top().isFinishing()) System.out.println("[app finished]");
    }

    private void show() {
        System.out.println("[screen " + top().getClass().getSimpleName() + "]");
        print(top().getWindow().getDecorView(), "");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) { System.out.println("[dialog]"); print(d.getWindow().getDecorView(), "  "); }
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = name(v);
        StringBuilder s = new StringBuilder();
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) s.append(" \"").append(t).append('"');
            else if (v instanceof EditText && ((EditText) v).getHint() != null) s.append(" hint=\"").append(((EditText) v).getHint()).append('"');
        }
        if (v instanceof CompoundButton) s.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
        if (v instanceof AdapterView && ((AdapterView<?>) v).getSelectedItem() != null) s.append(" selected=\"").append(((AdapterView<?>) v).getSelectedItem()).append('"');
        boolean shown = id != null || s.length() > 0;
        if (shown) System.out.println(indent + v.getClass().getSimpleName() + (id != null ? " #" + id : "") + s);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), shown ? indent + "  " : indent);
        }
    }

    private static String name(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourcePackageName(v.getId()).equals("android") ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The visible view with this id name, or else with this text; "name#n" takes the n-th such view (rows of a list). */
    private View find(String spec) {
        String[] p = spec.split("#");
        List<View> found = new ArrayList<>();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) collect(d.getWindow().getDecorView(), p[0], found);
        collect(top().getWindow().getDecorView(), p[0], found);
        int n = p.length > 1 ? Integer.parseInt(p[1]) : 0;
        if (found.size() <= n) throw new IllegalArgumentException("no visible view #" + spec);
        return found.get(n);
    }

    private void collect(View v, String id, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (id.equals(name(v)) || v instanceof TextView && id.equals(String.valueOf(((TextView) v).getText()))) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }
}

/*
 * Stand-in for the Android device that hosts the app: runs the manifest's launcher activity under
 * Robolectric and reads commands on standard input (type "help"). It does the host's part only:
 * shows the current screen as text, prints toasts and dialogs, clicks, types, picks spinner items,
 * presses dialog buttons, goes back, idles the main looper and opens the activities that intents name.
 */
package apphost;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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

    public static final List<String[]> contacts = new ArrayList<>();

    /** The device's contacts (the "contact" command): raw_contacts (contact_id) and data (data1, mimetype). */
    public static class Contacts extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Ignores selection and sort order. For raw_contacts it gives one row per contact. For
         * other uris it keeps only the rows whose id equals the first selection argument. The real
         * contacts provider evaluates the selection instead.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            for (int i = 0; i < contacts.size(); i++) {
                String id = String.valueOf(i + 1);
                if (uri.getPath().contains("raw_contacts")) { Object[] r = new Object[projection.length]; r[0] = id; if (r.length > 1) r[1] = contacts.get(i)[0]; c.addRow(r); continue; }
                if (args != null && !args[0].equals(id)) continue;
                String[][] rows = {{contacts.get(i)[0], "vnd.android.cursor.item/name"}, {contacts.get(i)[1], "vnd.android.cursor.item/phone_v2"}};
                for (String[] d : rows) { Object[] r = new Object[projection.length]; for (int k = 0; k < projection.length; k++) r[k] = projection[k].equals("raw_contact_id") ? id : projection[k].equals("data1") ? d[0] : projection[k].equals("mimetype") ? d[1] : null; c.addRow(r); }
            }
            return c;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void run() throws Exception {
        RuntimeEnvironment.setQualifiers("w420dp-h2400dp"); // a tall phone screen
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with storage
        ResolveInfo camera = new ResolveInfo(); // and a camera app
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Camera";
        // Lets an ACTION_IMAGE_CAPTURE intent resolve to an app although no camera activity runs;
        // its answer comes only from the "result" command.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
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
            // Calls onBackPressed directly instead of dispatching a back key event as a device
            // does.
            case "back": top().onBackPressed(); return true;
            case "allow": { // the user allows every permission the app asks for
                String pkg = top().getPackageName();
                // Only marks the permissions granted, and no system prompt appears as on a device,
                // so the app sees the grant only in later permission checks.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(top().getPackageManager()
                        .getPackageInfo(pkg, PackageManager.GET_PERMISSIONS).requestedPermissions);
                return true;
            }
            case "location": { // the device's position: LAT LON
                LocationManager lm = (LocationManager) top().getSystemService(Context.LOCATION_SERVICE);
                for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                    // Both the GPS and network providers get the same fix, with a fixed 10 m
                    // accuracy and the current time, whereas on a device each provider reports its
                    // own.
                    Location l = new Location(provider);
                    l.setLatitude(Double.parseDouble(w[1]));
                    l.setLongitude(Double.parseDouble(w[2]));
                    l.setAccuracy(10);
                    l.setTime(System.currentTimeMillis());
                    shadowOf(lm).setProviderEnabled(provider, true);
                    shadowOf(lm).setLastKnownLocation(provider, l);
                    shadowOf(lm).simulateLocation(l);
                }
                return true;
            }
            case "result": { // the last picker or camera the top screen started gets FILE
                ShadowActivity.IntentForResult r = null, n;
                while ((n = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                    if (Arrays.asList(Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT, MediaStore.ACTION_IMAGE_CAPTURE).contains(n.intent.getAction())) r = n;
                }
                Intent data = new Intent().setData(Uri.fromFile(new File(w[1])));
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(r.intent.getAction())) {
                    try (OutputStream os = top().getContentResolver().openOutputStream((Uri) r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                        os.write(Files.readAllBytes(Paths.get(w[1])));
                    }
                    data = null;
                }
                shadowOf(top()).receiveResult(r.intent, Activity.RESULT_OK, data);
                return true;
            }
            case "contact": contacts.add(new String[] {w[1], w[2]}); return true; // a device contact: NAME NUMBER
            case "tap": { View v = find(w[1]); touch(v, Float.parseFloat(w[2].split(",")[0]), Float.parseFloat(w[2].split(",")[1]), 0); return true; }
            case "swipe": { View v = find(w[1]); touch(v, v.getWidth() / 2f, v.getHeight() * 0.8f, -v.getHeight() * 0.6f); return true; }
            // Only broadcasts the outgoing-call intent; no call is placed.
            case "call": RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, w[1])); return true;
            case "ring": {
                shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING, w[1]);
                // Carries only the incoming number. Unlike the platform's broadcast it has no
                // TelephonyManager.EXTRA_STATE, so a receiver reading the state from the intent
                // gets null.
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra("incoming_number", w[1]));
                return true;
            }
            // Sleeps in real time while advancing the main looper's clock in 50 ms steps, so
            // posted delays run about as they would on a device.
            case "wait": { long end = System.currentTimeMillis() + (w.length > 1 ? Long.parseLong(w[1]) : 1000); while (System.currentTimeMillis() < end) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); settle(); } return true; }
            case "open": open(new Intent(top(), Class.forName(w[1].contains(".") ? w[1] : "com.dorrefen.module.dorrefen.Treeviewfeature." + w[1]))); return true;
            default:
                System.out.println("commands: show | click ID[#n] | longclick ID[#n] | type ID[#n] TEXT | pick ID[#n] INDEX | result FILE | allow | location LAT LON | tap ID X,Y | swipe ID | call NUMBER | ring NUMBER | contact NAME NUMBER | dialog positive|negative|neutral | back | wait [MS] | open ACTIVITY | quit");
                return true;
        }
    }

    /** A finger down at x,y, moved by dy in ten steps, then up: a tap when dy is 0. */
    private static void touch(View v, float x, float y, float dy) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; dy != 0 && i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y + dy, 0));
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
            if (ShadowToast.getTextOfLatestToast() == null) { System.out.println("[toast view]"); print(ShadowToast.getLatestToast().getView(), "  "); }
            else System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d != lastDialog && d.isShowing()) { lastDialog = d; System.out.println("[dialog]"); print(d.getWindow().getDecorView(), "  "); }
        if (stack.isEmpty()) return;
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            // Intents for other packages are printed and not launched, whereas a device would
            // start the matching app.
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

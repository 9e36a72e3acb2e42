// Stand-in for the Mob SMS SDK, which can't be had here: no SMS is sent; the code that would be
// texted is printed ("SMS to +<zone> <phone>: code <code>") and kept for the check. Each result
// reaches every registered EventHandler on a new thread; a failure carries a Throwable.
package cn.smssdk;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class SMSSDK {
    public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_ERROR = 0;
    public static final int RESULT_COMPLETE = 1;

    // zone and the rule a phone number of that zone follows
    private static final String[][] COUNTRIES = {
            {"86", "1[3-9]\\d{9}"}, {"852", "[4-9]\\d{7}"}, {"853", "6\\d{7}"},
            {"886", "9\\d{8}"}, {"1", "[2-9]\\d{9}"}, {"44", "7\\d{9}"}};

    private static final List<EventHandler> handlers = new ArrayList<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new SecureRandom();

    public static void registerEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.remove(handler);
        }
    }

    /**
     * Answers with six fixed zones and their number rules, not the SDK's full country list.
     */
    public static void getSupportedCountries() {
        ArrayList<HashMap<String, Object>> countries = new ArrayList<>();
        for (String[] country : COUNTRIES) {
            HashMap<String, Object> row = new HashMap<>();
            row.put("zone", country[0]);
            row.put("rule", country[1]);
            countries.add(row);
        }
        deliver(EVENT_GET_SUPPORTED_COUNTRIES, RESULT_COMPLETE, countries);
    }

    public static void getVerificationCode(String zone, String phone) {
        String rule = null;
        for (String[] country : COUNTRIES) {
            if (country[0].equals(zone)) {
                rule = country[1];
            }
        }
        if (rule == null || phone == null || !phone.matches(rule)) {
            deliver(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR,
                    new IllegalArgumentException("unsupported number +" + zone + " " + phone));
            return;
        }
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        synchronized (codes) {
            codes.put(zone + " " + phone, code);
        }
        System.out.println("SMS to +" + zone + " " + phone + ": code " + code);
        deliver(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    public static void submitVerificationCode(String zone, String phone, String code) {
        boolean matches;
        synchronized (codes) {
            matches = code != null && code.equals(codes.get(zone + " " + phone));
            if (matches) {
                codes.remove(zone + " " + phone);
            }
        }
        if (matches) {
            deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new IllegalArgumentException("wrong verification code for +" + zone + " " + phone));
        }
    }

    private static void deliver(final int event, final int result, final Object data) {
        final List<EventHandler> receivers;
        synchronized (handlers) {
            receivers = new ArrayList<>(handlers);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : receivers) {
                    handler.afterEvent(event, result, data);
                }
            }
        }).start();
    }
}

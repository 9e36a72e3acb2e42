// Stand-in for the app's own server: the login and account operations.
package appserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in server side of the account operations: log in, register, find back a password, and
 * change password, user name, phone, call settings and real-name data. Users live in
 * AppServer.users; a user's address-book rows are the rows of every book the user is a member of.
 */
public class AccountOps {
    /** Profile keys answered at login; the real-name photos go only through connectAndVerify. */
    static final String[] PROFILE = {"userid", "password", "username", "usernumber_01", "usernumber_02", "usernumber_03",
            "usernumber_04", "usernumber_05", "realname_name", "realname_numberid", "idcard_address", "realnamestatus",
            "cannotbecall", "cannotbecallwhennotjoinin"};
    static final String[] PHOTOS = {"idcardfront", "idcardback", "realnamepicture"};

    static void register(AppServer server) {
        server.ops.put("loginAndLoad", (request, host) -> {
            JSONObject user = find(server, request.optString("userid"));
            if (user == null) {
                return AppServer.fail("账号不存在");
            }
            if (!user.optString("password").equals(request.optString("password"))) {
                return AppServer.fail("密码错误");
            }
            for (String key : new String[]{"landlon", "landlat", "ip_land_user", "imei_land_user", "app_versioncode"}) {
                user.put(key, request.opt(key));
            }
            return login(server, user);
        });
        server.ops.put("loadTreeAndHide", (request, host) -> {
            String userid = request.optString("userid");
            String phone = request.optString("usernumber_01");
            if (userid.isEmpty() || request.optString("password").isEmpty()) {
                return AppServer.fail("账号和密码不能为空");
            }
            if (server.users.containsKey(userid)) {
                return AppServer.fail("该账号已被注册");
            }
            if (!phone.isEmpty() && find(server, phone) != null) {
                return AppServer.fail("该手机号码已绑定其他账号");
            }
            JSONObject user = new JSONObject().put("userid", userid).put("password", request.optString("password"))
                    .put("username", request.optString("username", userid)).put("usernumber_01", phone).put("realnamestatus", 0);
            server.users.put(userid, user);
            return login(server, user);
        });
        server.ops.put("checkUserExists", (request, host) ->
                AppServer.ok().put("exists", server.users.containsKey(request.optString("userid"))));
        server.ops.put("recoverPassword", (request, host) -> {
            JSONObject user = server.users.get(request.optString("userid"));
            if (user == null || !user.optString("usernumber_01").equals(request.optString("usernumber_01"))) {
                return AppServer.fail("账号与绑定的手机号码不符");
            }
            return AppServer.ok().put("userid", user.getString("userid")).put("password", user.getString("password"));
        });
        server.ops.put("changePassword", (request, host) -> {
            JSONObject user = auth(server, request);
            if (user == null) {
                return AppServer.fail("原密码不正确");
            }
            user.put("password", request.getString("newpassword"));
            return AppServer.ok();
        });
        server.ops.put("changeUsername", (request, host) -> {
            JSONObject user = auth(server, request);
            if (user == null) {
                return AppServer.fail("账号或密码不正确");
            }
            user.put("username", request.getString("username"));
            setInRows(server, user, "REG_membername", request.getString("username"));
            return AppServer.ok();
        });
        server.ops.put("changePhoneNumber", (request, host) -> {
            JSONObject user = auth(server, request);
            String phone = request.optString("usernumber_01");
            if (user == null) {
                return AppServer.fail("账号或密码不正确");
            }
            JSONObject other = find(server, phone);
            if (other != null && other != user) {
                return AppServer.fail("该手机号码已绑定其他账号");
            }
            user.put("usernumber_01", phone);
            return AppServer.ok();
        });
        for (String[] setting : new String[][]{{"updateCallPermission", "cannotbecall"},
                {"updateCallWhenNotJoinedPermission", "cannotbecallwhennotjoinin"}}) {
            server.ops.put(setting[0], (request, host) -> {
                JSONObject user = auth(server, request);
                if (user == null) {
                    return AppServer.fail("账号或密码不正确");
                }
                Object value = request.isNull(setting[1]) ? null : request.get(setting[1]);
                user.put(setting[1], value);
                setInRows(server, user, setting[1], value);
                return AppServer.ok();
            });
        }
        server.ops.put("verifyRealName", (request, host) -> {
            JSONObject user = auth(server, request);
            if (user == null) {
                return AppServer.fail("账号或密码不正确");
            }
            int status = user.optInt("realnamestatus", 0);
            if (status == 1 || status == 2) {
                return AppServer.fail("\u4e0d\u80fd\u91cd\u590d\u5b9e\u540d");
            }
            for (String key : new String[]{"realname_name", "realname_numberid", "idcard_address"}) {
                if (request.optString(key).trim().isEmpty()) {
                    return AppServer.fail("实名资料不完整");
                }
                user.put(key, request.getString(key));
            }
            for (String key : PHOTOS) {
                if (request.optString(key).isEmpty()) {
                    return AppServer.fail("\u5b9e\u540d\u7167\u7247\u8fd8\u6709\u7f3a\u6f0f");
                }
                user.put(key, request.getString(key));
            }
            user.put("realnamestatus", 2);
            return AppServer.ok();
        });
        server.ops.put("connectAndVerify", (request, host) -> {
            JSONObject user = auth(server, request);
            if (user == null || !user.has(PHOTOS[0])) {
                return AppServer.fail("没有实名资料");
            }
            JSONObject answer = AppServer.ok();
            for (String key : PHOTOS) {
                answer.put(key, user.getString(key));
            }
            return answer;
        });
        server.ops.put("requestUpdate", (request, host) -> {
            JSONObject user = auth(server, request);
            if (user == null) {
                return AppServer.fail("账号或密码不正确");
            }
            user.put("lastexittime", System.currentTimeMillis());
            return AppServer.ok();
        });
    }

    /** The user of an account: a user id, or a bound phone number as the app sends it ("0086" + number). */
    static JSONObject find(AppServer server, String account) {
        if (server.users.containsKey(account)) {
            return server.users.get(account);
        }
        for (JSONObject user : server.users.values()) {
            if (!account.isEmpty() && account.equals(user.optString("usernumber_01"))) {
                return user;
            }
        }
        return null;
    }

    /** The user when request's userid and password match, else null. */
    static JSONObject auth(AppServer server, JSONObject request) {
        JSONObject user = server.users.get(request.optString("userid"));
        return user != null && user.optString("password").equals(request.optString("password")) ? user : null;
    }

    static JSONObject login(AppServer server, JSONObject user) throws Exception {
        JSONObject profile = new JSONObject();
        for (String key : PROFILE) {
            if (user.has(key)) {
                profile.put(key, user.get(key));
            }
        }
        return AppServer.ok().put("user", profile).put("rows", rowsOf(server, user.getString("userid")));
    }

    /** Every row of the address books the user is a member of. */
    static JSONArray rowsOf(AppServer server, String userid) {
        Set<String> books = new HashSet<>();
        for (JSONObject row : server.addressRows) {
            if (userid.equals(row.optString("address_member_userid"))) {
                books.add(row.optString("address_cfzz_id"));
            }
        }
        JSONArray rows = new JSONArray();
        for (JSONObject row : server.addressRows) {
            if (books.contains(row.optString("address_cfzz_id"))) {
                rows.put(row);
            }
        }
        return rows;
    }

    static void setInRows(AppServer server, JSONObject user, String key, Object value) throws Exception {
        for (JSONObject row : server.addressRows) {
            if (user.getString("userid").equals(row.optString("address_member_userid"))) {
                row.put(key, value);
            }
        }
    }
}

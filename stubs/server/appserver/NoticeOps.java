// Stand-in for the app's own server: the missing-person notices and the users' messages.
package appserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server side of the missing-person notices (publish, the lists, search, detail, comments, closing,
 * following) and of the message centre (new messages, joining the address book of a join message). Notices,
 * comments and messages live in AppServer's lists; a notice's block area comes from the published grid. A user's
 * messages: comments on the user's notices (type 0), address books that list the user's phone and were not joined
 * yet (1, address_status 0 as BookOps keeps it), the published system messages of messages.json (2), and a newer
 * version.json than the user's app (3).
 */
public class NoticeOps {
    static final int PAGE = 10;
    /** The fields a status change sets; fetchDetail answers them. */
    static final String[] STATUS = {"missing_status", "FIND_WHERE", "findtime_long", "FIND_TIME_year", "FIND_TIME_month",
            "FIND_TIME_DAY", "FIND_TIME_HOUR", "FIND_TIME_MIN", "updatestatustime", "ip_endmessage", "imei_endmessage"};

    interface Filter {
        boolean test(JSONObject notice) throws Exception;
    }

    static void register(AppServer server) {
        server.ops.put("publishMissingNotice", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            if (user == null) {
                return AppServer.fail("账号或密码不正确");
            }
            if (user.optString("realname_numberid").isEmpty()) {
                return AppServer.fail("发起寻人需要先做注册实名。");
            }
            long id = 1;
            for (JSONObject notice : server.notices) {
                id = Math.max(id, notice.getLong("message_id") + 1);
            }
            JSONObject notice = new JSONObject(request.toString());
            notice.remove("password");
            notice.put("message_id", id).put("missing_status", 0).put("findtime_long", 0)
                    .put("blockareaid", blockArea(server, notice.optDouble("loseingplace_lon"), notice.optDouble("loseingplace_lat")));
            server.notices.add(notice);
            return AppServer.ok().put("message_id", id);
        });
        server.ops.put("refreshNewItems", (request, host) -> {
            long since = request.optLong("lastsynctime");
            int offset = request.optInt("offset");
            long last = since;
            List<JSONObject> rows = new ArrayList<>();
            List<JSONObject> older = new ArrayList<>();
            for (JSONObject notice : select(server, n -> n.optInt("missing_status") == 0
                    && n.optInt("blockareaid") == request.optInt("blockareaid"))) {
                long time = notice.optLong("upmessagetime");
                last = Math.max(last, time);
                (since > 0 && time > since ? rows : older).add(notice);
            }
            int newCount = rows.size();
            rows.addAll(older.subList(Math.min(offset, older.size()), Math.min(offset + PAGE, older.size())));
            return answer(rows).put("newcount", newCount).put("lastsynctime", last);
        });
        server.ops.put("refreshData", (request, host) -> answer(select(server, n -> n.optInt("missing_status") == 0)));
        server.ops.put("refreshMessages", (request, host) -> answer(select(server, n -> n.optInt("missing_status") != 0)));
        server.ops.put("refreshByCode", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            if (user == null) {
                return AppServer.fail("账号或密码不正确");
            }
            String userid = user.getString("userid");
            List<String> friends = new ArrayList<>();
            JSONArray rows = AccountOps.rowsOf(server, userid);
            for (int i = 0; i < rows.length(); i++) {
                friends.add(rows.getJSONObject(i).optString("address_member_userid"));
            }
            friends.remove(userid);
            JSONArray followed = user.optJSONArray("followed");
            int code = request.optInt("code");
            return answer(select(server, n -> code == 8908 ? userid.equals(n.optString("userid"))
                    : code == 8902 ? friends.contains(n.optString("userid"))
                    : code == 8909 && followed != null && followed.toString().contains(JSONObject.quote(n.optString("message_id")))));
        });
        server.ops.put("queryRecords", (request, host) -> {
            String text = request.optString("searchtext").trim();
            int type = request.optInt("searchtype");
            return answer(select(server, n -> type == 0 ? n.optString("LOSER_name").contains(text)
                    : n.optString(type == 1 ? "message_id" : "userid").equals(text)));
        });
        server.ops.put("fetchDetail", (request, host) -> {
            JSONObject notice = find(server, request.optString("message_id"));
            if (notice == null) {
                return AppServer.fail("启事不存在");
            }
            return AppServer.ok().put("notice", new JSONObject(notice, STATUS));
        });
        server.ops.put("fetchComments", (request, host) -> comments(server, request.optString("missmessageid")));
        server.ops.put("submitComment", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            JSONObject notice = find(server, request.optString("missmessageid"));
            if (user == null || !user.getString("userid").equals(request.optString("start_userid"))) {
                return AppServer.fail("账号或密码不正确");
            }
            if (notice == null) {
                return AppServer.fail("启事不存在");
            }
            JSONObject comment = new JSONObject(request.toString());
            comment.remove("password");
            comment.remove("userid");
            server.comments.add(comment);
            if (!notice.optString("userid").equals(user.getString("userid"))) {
                server.messages.add(new JSONObject().put("userid", notice.optString("userid")).put("type", 0)
                        .put("content_ID", notice.optString("message_id")).put("content", notice.optString("LOSER_name"))
                        .put("content_text", comment.optString("message")).put("time", comment.optLong("message_time"))
                        .put("hadread_status", false).put("ip_upmessage", comment.opt("ip_upmessage"))
                        .put("imei_upmessage", comment.opt("imei_upmessage")));
            }
            return comments(server, notice.optString("message_id"));
        });
        server.ops.put("updateOpenState", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            JSONObject change = request.getJSONObject("notice");
            JSONObject notice = find(server, change.optString("message_id"));
            if (user == null || notice == null || !notice.optString("userid").equals(user.getString("userid"))) {
                return AppServer.fail("您不是启事发起人，无法进行修改");
            }
            if (notice.optInt("missing_status") != 0) {
                return AppServer.fail("状态不能再改动,如有需要请另外发起寻人启事。");
            }
            if (change.optInt("missing_status") != 1 && change.optInt("missing_status") != 2) {
                return AppServer.fail("请选择状态");
            }
            for (String key : STATUS) {
                notice.put(key, change.opt(key));
            }
            server.comments.add(request.getJSONObject("message"));
            return AppServer.ok();
        });
        server.ops.put("followUser", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            JSONObject notice = find(server, request.optString("message_id"));
            if (user == null || notice == null) {
                return AppServer.fail(user == null ? "账号或密码不正确" : "启事不存在");
            }
            JSONArray followed = user.has("followed") ? user.getJSONArray("followed") : new JSONArray();
            if (!followed.toString().contains(JSONObject.quote(notice.optString("message_id")))) {
                user.put("followed", followed.put(notice.optString("message_id")));
            }
            return AppServer.ok();
        });
        server.ops.put("fetchNewMessages", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            if (user == null) {
                return AppServer.fail("账号或密码不正确");
            }
            String userid = user.getString("userid");
            JSONArray system = server.readRows("messages.json");
            for (int i = 0; i < system.length(); i++) {
                addOnce(server, new JSONObject(system.getJSONObject(i).toString()).put("userid", userid).put("type", 2));
            }
            JSONObject version = StartupOps.version(server, host);
            if (user.optInt("app_versioncode") < version.getInt("versionCode")) {
                addOnce(server, new JSONObject().put("userid", userid).put("type", 3)
                        .put("content_ID", "version" + version.getInt("versionCode"))
                        .put("content", "新版本 " + version.optString("versionName"))
                        .put("content_text", version.optString("content")).put("time", System.currentTimeMillis())
                        .put("str_downurl_forapk", version.optString("url")).put("int_versioncode_forapk", version.getInt("versionCode"))
                        .put("str_appname_forapk", version.optString("apkname"))
                        .put("str_versionname_forapk", version.optString("versionName")));
            }
            for (JSONObject row : server.addressRows) {
                if (invited(user, row)) {
                    addOnce(server, new JSONObject().put("userid", userid).put("type", 1)
                            .put("content_ID", row.optString("address_cfzz_id")).put("content", row.optString("address_CFZZ_name"))
                            .put("content_text", row.optString("address_member_name")).put("time", System.currentTimeMillis()));
                }
            }
            JSONArray messages = new JSONArray();
            for (JSONObject message : server.messages) {
                if (userid.equals(message.optString("userid")) && !message.optBoolean("hadread_status")) {
                    messages.put(new JSONObject(message.toString()));
                    message.put("hadread_status", true);
                }
            }
            return AppServer.ok().put("messages", messages);
        });
        server.ops.put("joinGroup", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            if (user == null) {
                return AppServer.fail("账号或密码不正确");
            }
            boolean joined = false;
            for (JSONObject row : server.addressRows) {
                if (row.optString("address_cfzz_id").equals(request.optString("address_cfzz_id")) && invited(user, row)) {
                    row.put("address_member_userid", user.getString("userid")).put("address_joinin", 1).put("address_status", 3)
                            .put("REG_membername", user.optString("username"));
                    joined = true;
                }
            }
            if (!joined) {
                return AppServer.fail("该通讯录中没有您的号码，无法引用");
            }
            return AccountOps.login(server, user);
        });
    }

    /** The notices that pass the filter, newest first. */
    static List<JSONObject> select(AppServer server, Filter filter) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (int i = server.notices.size() - 1; i >= 0; i--) {
            if (filter.test(server.notices.get(i))) {
                list.add(server.notices.get(i));
            }
        }
        return list;
    }

    static JSONObject answer(List<JSONObject> notices) throws Exception {
        return AppServer.ok().put("notices", new JSONArray(notices));
    }

    static JSONObject find(AppServer server, String messageId) {
        for (JSONObject notice : server.notices) {
            if (notice.optString("message_id").equals(messageId)) {
                return notice;
            }
        }
        return null;
    }

    static JSONObject comments(AppServer server, String messageId) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject comment : server.comments) {
            if (comment.optString("missmessageid").equals(messageId)) {
                list.put(comment);
            }
        }
        return AppServer.ok().put("comments", list);
    }

    /** The id of the grid cell holding the place, or -1 outside the grid. */
    static int blockArea(AppServer server, double lon, double lat) throws Exception {
        JSONArray areas = StartupOps.blockAreas(server);
        for (int i = 0; i < areas.length(); i++) {
            JSONObject area = areas.getJSONObject(i);
            if (area.getDouble("lonmin") <= lon && lon <= area.getDouble("lonmax")
                    && area.getDouble("latmin") <= lat && lat <= area.getDouble("latmax")) {
                return area.getInt("id");
            }
        }
        return -1;
    }

    /** True when the row is a member added by one of the user's phones (with or without 0086) and not joined (status 0). */
    static boolean invited(JSONObject user, JSONObject row) {
        String n = row.optString("address_number").replaceFirst("^0086", "");
        if (n.isEmpty() || row.optInt("address_status") != 0) {
            return false;
        }
        for (int i = 1; i <= 5; i++) {
            if (n.equals(user.optString("usernumber_0" + i).replaceFirst("^0086", ""))) {
                return true;
            }
        }
        return false;
    }

    /** Adds the message unless the user already has one of its type and content_ID. */
    static void addOnce(AppServer server, JSONObject message) throws Exception {
        for (JSONObject m : server.messages) {
            if (m.optString("userid").equals(message.getString("userid")) && m.optInt("type") == message.getInt("type")
                    && m.optString("content_ID").equals(message.optString("content_ID"))) {
                return;
            }
        }
        server.messages.add(message.put("hadread_status", false));
    }
}

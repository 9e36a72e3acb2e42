// Stand-in for the app's own server: the address-book operations.
package appserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server side of the address books: reload, create a book (level-1 organisation) with its
 * rows, add sub-organisations and members, delete, rename, change a number, transfer ownership,
 * quit, and the auth codes that let a user join an organisation. Each entry of AppServer.addressRows
 * is one row of the app's address-book table (the address columns of ColumnSchema): head rows of
 * type 0/1/2 carry the ids and names of their organisation and its ancestors, member rows of type
 * 7/4/3 those of the organisation they are in. A book's head rows and its joined members have
 * address_status 3, members added by number and not joined 0, a member who quit 2. The creator
 * (address_Create_userid, on every row of the book) manages it.
 */
public class BookOps {
    /** The address columns the app's table takes (the two picture blobs are never sent). */
    static final List<String> COLUMNS = Arrays.asList("address_cfzz_id", "address_number", "address_blockareaid",
            "address_member_userid", "address_CFZZ_name", "address_FZZ_name", "address_fzz_id", "address_zzz_name",
            "address_zzz_id", "address_member_name", "address_rowtype", "address_littlepicture_path",
            "address_picture_path", "address_row_hide", "address_count_message_notread", "address_Create_userid",
            "address_joinin", "address_zhidingposition", "address_status", "addressbook_createtime",
            "addressbook_toclientok", "cannotbesee_reason", "clientmachineaddressbook_membername", "REG_membername",
            "CAN_ADDMEMBERBYMEMBER", "ismanager", "email", "homeaddress", "number02", "number03", "number04",
            "number05", "sort", "cannotbecall", "cannotbecallwhennotjoinin", "ip_add", "imei_add", "ip_update",
            "imei_update");
    static final List<String> NUMBERS = Arrays.asList("address_rowtype", "address_count_message_notread",
            "address_zhidingposition", "address_status", "addressbook_createtime", "sort");
    static final List<String> FLAGS = Arrays.asList("address_joinin", "addressbook_toclientok", "CAN_ADDMEMBERBYMEMBER", "ismanager");
    static final String[] IDS = {"address_cfzz_id", "address_fzz_id", "address_zzz_id"};
    static final String[] NAMES = {"address_CFZZ_name", "address_FZZ_name", "address_zzz_name"};
    static final String NO_RIGHT = "您没有该操作权限...";

    static void register(AppServer server) {
        server.ops.put("reloadAddressBook", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            if (user == null) {
                return AppServer.fail("账号或密码不正确");
            }
            return AccountOps.login(server, user);
        });
        server.ops.put("createRecords", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            JSONArray rows = request.optJSONArray("rows");
            if (user == null || rows == null || rows.length() == 0) {
                return AppServer.fail("没有可创建的通讯录内容");
            }
            long[] next = {nextId(server)};
            Map<String, String> ids = new HashMap<>();
            List<JSONObject> added = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = clean(rows.getJSONObject(i));
                if (row.optString(NAMES[0]).isEmpty() || !isType(row, 0, 1, 2, 3, 4, 7)) {
                    return AppServer.fail("一级组织名称为空或行类型异常");
                }
                String path = "";
                for (int level = 0; level < 3 && !row.optString(NAMES[level]).isEmpty(); level++) {
                    path += "/" + row.getString(NAMES[level]);
                    if (!ids.containsKey(path)) {
                        ids.put(path, String.valueOf(next[0]++));
                    }
                    row.put(IDS[level], ids.get(path));
                }
                row.put("address_Create_userid", user.getString("userid"));
                row.put("address_blockareaid", request.opt("address_blockareaid"));
                added.add(row);
            }
            // every organisation named in a row gets its head row, every new book its creator
            for (JSONObject row : new ArrayList<>(added)) {
                for (int level = 0; level < 3 && row.has(IDS[level]); level++) {
                    if (find(added, row.getString(IDS[level]), level) == null) {
                        JSONObject head = new JSONObject().put("address_rowtype", level);
                        for (String key : new String[]{"address_Create_userid", "address_blockareaid"}) {
                            head.put(key, row.get(key));
                        }
                        for (int l = 0; l <= level; l++) {
                            head.put(IDS[l], row.get(IDS[l])).put(NAMES[l], row.get(NAMES[l]));
                        }
                        added.add(head);
                    }
                }
            }
            for (String path : ids.keySet()) {
                if (path.lastIndexOf('/') == 0 && memberOf(added, ids.get(path), user.getString("userid")) == null) {
                    JSONObject head = find(added, ids.get(path), 0);
                    added.add(new JSONObject().put("address_rowtype", 7)
                            .put("address_cfzz_id", ids.get(path)).put(NAMES[0], head.get(NAMES[0]))
                            .put("address_Create_userid", user.getString("userid")).put("address_blockareaid", head.opt("address_blockareaid"))
                            .put("address_member_userid", user.getString("userid")).put("address_member_name", user.optString("username"))
                            .put("address_number", user.optString("usernumber_01")).put("address_joinin", 1));
                }
            }
            for (JSONObject row : added) {
                add(server, user, row);
            }
            return AppServer.ok().put("count", added.size());
        });
        server.ops.put("createRecordsChecked", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            JSONArray rows = request.optJSONArray("rows");
            if (user == null || rows == null || rows.length() == 0) {
                return AppServer.fail("无内容可上传...");
            }
            long[] next = {nextId(server)};
            int count = 0;
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = clean(rows.getJSONObject(i));
                JSONObject head = find(server.addressRows, row.optString(IDS[0]), 0);
                if (head == null || !isType(row, 1, 2, 3, 4, 7)) {
                    return AppServer.fail("组织不存在或行类型异常");
                }
                if (!canManage(server, user.getString("userid"), head)) {
                    return AppServer.fail(NO_RIGHT);
                }
                int type = row.getInt("address_rowtype");
                int level = type == 1 || type == 7 ? 0 : type == 2 || type == 4 ? 1 : 2;
                if (level > 0 && find(server.addressRows, row.optString(IDS[level]), level) == null) {
                    return AppServer.fail("上级组织不存在");
                }
                row.put("address_Create_userid", head.get("address_Create_userid")).put("address_blockareaid", head.opt("address_blockareaid"));
                if (type == 1 || type == 2) {
                    if (row.optString(NAMES[type]).isEmpty()) {
                        return AppServer.fail("请输入组织名");
                    }
                    if (orgNamed(server, row, type) != null) {
                        continue;
                    }
                    row.put(IDS[type], String.valueOf(next[0]++));
                } else if (sameMember(server, row) != null) {
                    continue;
                }
                add(server, user, row);
                count++;
            }
            return AppServer.ok().put("count", count);
        });
        server.ops.put("processNode", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            JSONObject row = user == null ? null : located(server, request.optJSONObject("row"));
            if (row == null) {
                return AppServer.fail("通讯录发生更新，操作无法继续，需刷新后重新操作");
            }
            if (!canManage(server, user.getString("userid"), row)) {
                return AppServer.fail(NO_RIGHT);
            }
            int type = row.getInt("address_rowtype");
            if (type == 3 || type == 4 || type == 7) {
                if (row.optString("address_member_userid").equals(row.optString("address_Create_userid"))) {
                    return AppServer.fail("不能删除群主，需先移交群主授权");
                }
                server.addressRows.remove(row);
            } else {
                String id = row.getString(IDS[type]);
                server.addressRows.removeIf(r -> id.equals(r.optString(IDS[type])));
            }
            return AppServer.ok();
        });
        server.ops.put("updateNode", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            JSONObject change = request.optJSONObject("row");
            JSONObject row = user == null || change == null ? null : located(server, change);
            String key = change == null ? "" : change.optString("changekey");
            String value = change == null ? "" : change.optString("changevalue").trim();
            if (row == null || !(COLUMNS.contains(key) && (key.endsWith("_name") || key.equals("address_number")))) {
                return AppServer.fail("通讯录发生更新，操作无法继续，需刷新后重新操作");
            }
            if (!canManage(server, user.getString("userid"), row) && !user.getString("userid").equals(row.optString("address_member_userid"))) {
                return AppServer.fail(NO_RIGHT);
            }
            if (value.isEmpty() || value.equals("null")) {
                return AppServer.fail("名称或号码不能为空");
            }
            int type = row.getInt("address_rowtype");
            if (key.equals("address_number")) {
                JSONObject probe = new JSONObject(row.toString()).put(key, value);
                if (sameMember(server, probe) != null) {
                    return AppServer.fail("该号码已在本组织中");
                }
            }
            if (type <= 2 && key.equals(NAMES[type])) {
                String id = row.getString(IDS[type]);
                for (JSONObject r : server.addressRows) {
                    if (id.equals(r.optString(IDS[type]))) {
                        r.put(key, value);
                    }
                }
            } else {
                row.put(key, value);
            }
            return AppServer.ok();
        });
        server.ops.put("transferOwnership", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            String book = request.optString("address_cfzz_id");
            String owner = request.optString("newownerid");
            JSONObject head = find(server.addressRows, book, 0);
            if (user == null || head == null || !user.getString("userid").equals(head.optString("address_Create_userid"))) {
                return AppServer.fail("只有群主可以移交群主授权");
            }
            if (memberOf(server.addressRows, book, owner) == null) {
                return AppServer.fail("该成员未加入本通讯录，无法移交");
            }
            for (JSONObject r : server.addressRows) {
                if (book.equals(r.optString(IDS[0]))) {
                    r.put("address_Create_userid", owner);
                }
            }
            return AppServer.ok();
        });
        server.ops.put("quitGroup", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            String book = request.optString("address_cfzz_id");
            JSONObject head = find(server.addressRows, book, 0);
            if (user == null || head == null || memberOf(server.addressRows, book, user.getString("userid")) == null) {
                return AppServer.fail("您不在该组织中");
            }
            if (user.getString("userid").equals(head.optString("address_Create_userid"))) {
                return AppServer.fail("您是群主，不能退出组织。");
            }
            for (JSONObject r : server.addressRows) {
                if (book.equals(r.optString(IDS[0])) && user.getString("userid").equals(r.optString("address_member_userid"))) {
                    r.put("address_member_userid", "").put("address_status", 2).put("address_joinin", 0);
                }
            }
            return AppServer.ok();
        });
        server.ops.put("createAuthCode", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            String level = IDS[request.optInt("address_rowtype") == 7 ? 0 : request.optInt("address_rowtype") == 4 ? 1 : 2];
            JSONObject org = find(server.addressRows, request.optString(level), Arrays.asList(IDS).indexOf(level));
            if (user == null || org == null || !user.getString("userid").equals(org.optString("address_Create_userid"))
                    || !user.getString("userid").equals(request.optString("userid_forcreatecode"))) {
                return AppServer.fail(NO_RIGHT);
            }
            String code = request.optString("authticationcode");
            if (code.isEmpty() || request.optLong("expiretime") <= System.currentTimeMillis()) {
                return AppServer.fail("认证码或期限有误");
            }
            for (JSONObject c : server.authCodes) {
                if (c.optString("userid_forcreatecode").equals(user.getString("userid")) && c.optString("authticationcode").equals(code)
                        && c.optLong("expiretime") > System.currentTimeMillis()) {
                    return AppServer.fail("存在重复认证码");
                }
            }
            JSONObject c = new JSONObject().put("userid_forcreatecode", user.getString("userid"))
                    .put("byphone", !request.optString("createcodeuserphone").isEmpty())
                    .put("authticationcode", code).put("expiretime", request.getLong("expiretime"))
                    .put("address_rowtype", request.getInt("address_rowtype"));
            for (int l = 0; l < 3; l++) {
                if (!org.optString(IDS[l]).isEmpty()) {
                    c.put(IDS[l], org.get(IDS[l])).put(NAMES[l], org.get(NAMES[l]));
                }
            }
            server.authCodes.add(c);
            return AppServer.ok();
        });
        server.ops.put("joinByAuthCode", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            String id = request.optString("userid_forcreatecode", request.optString("createcodeuserphone"));
            JSONObject code = null;
            for (JSONObject c : server.authCodes) {
                JSONObject creator = server.users.get(c.getString("userid_forcreatecode"));
                String codeId = c.getBoolean("byphone") && creator != null ? creator.optString("usernumber_01") : c.getString("userid_forcreatecode");
                if (codeId.equals(id) && c.getString("authticationcode").equals(request.optString("authticationcode"))
                        && c.getLong("expiretime") > System.currentTimeMillis()) {
                    code = c;
                }
            }
            JSONObject head = code == null ? null : find(server.addressRows, code.getString(IDS[0]), 0);
            if (user == null || head == null || !user.getString("userid").equals(request.optString("address_member_userid"))) {
                return AppServer.fail("认证ID或认证码不正确，或已过期");
            }
            JSONObject row = new JSONObject(code.toString());
            for (String key : new String[]{"address_number", "address_member_name", "REG_membername"}) {
                row.put(key, request.optString(key));
            }
            row.put("address_Create_userid", head.get("address_Create_userid")).put("address_blockareaid", head.opt("address_blockareaid"))
                    .put("address_member_userid", user.getString("userid")).put("address_joinin", 1);
            JSONObject same = sameMember(server, clean(row));
            if (same != null && same.optInt("address_status") == 3) {
                return AppServer.fail("您已经加入该组织");
            }
            server.addressRows.remove(same);
            add(server, user, clean(row));
            return AppServer.ok();
        });
    }

    /** The row's address columns that have a value: flags as 1/0 and numbers as numbers, as the app's table takes them. */
    static JSONObject clean(JSONObject in) throws Exception {
        JSONObject row = new JSONObject();
        for (String key : COLUMNS) {
            String value = in.optString(key).trim();
            if (value.isEmpty() || value.equals("null")) {
                continue;
            }
            if (FLAGS.contains(key)) {
                row.put(key, value.equals("true") || value.equals("1") ? 1 : 0);
            } else if (NUMBERS.contains(key)) {
                row.put(key, Long.parseLong(value));
            } else {
                row.put(key, value);
            }
        }
        return row;
    }

    /**
     * Adds row to the state: joined (status 3) when it is an organisation, the user's own number or
     * marked joined; a book's head row is shown, the rows under it start collapsed. Its text
     * columns without a value are "", as the app's tree reads names and numbers of every row.
     */
    static void add(AppServer server, JSONObject user, JSONObject row) throws Exception {
        int type = row.getInt("address_rowtype");
        boolean own = user.getString("userid").equals(row.optString("address_member_userid"))
                || row.optInt("address_joinin") == 1 || user.optString("usernumber_01").equals(row.optString("address_number"));
        if (type > 2 && own && !row.has("address_member_userid")) {
            row.put("address_member_userid", user.getString("userid")).put("address_joinin", 1);
        }
        if (type > 2 && own && !row.has("REG_membername")) {
            row.put("REG_membername", user.optString("username"));
        }
        row.put("address_status", type <= 2 || own ? 3 : 0);
        if (!row.has("address_row_hide")) {
            row.put("address_row_hide", type == 0 ? "no" : "yes");
        }
        for (String key : COLUMNS) {
            if (!row.has(key) && !NUMBERS.contains(key) && !FLAGS.contains(key)) {
                row.put(key, "");
            }
        }
        row.put("addressbook_createtime", System.currentTimeMillis());
        server.addressRows.add(row);
    }

    static boolean isType(JSONObject row, int... types) {
        for (int type : types) {
            if (row.optInt("address_rowtype", -1) == type) {
                return true;
            }
        }
        return false;
    }

    /** The head row (type level) of the organisation id among rows. */
    static JSONObject find(List<JSONObject> rows, String id, int level) {
        for (JSONObject row : rows) {
            if (!id.isEmpty() && isType(row, level) && id.equals(row.optString(IDS[level]))) {
                return row;
            }
        }
        return null;
    }

    /** The joined member row of userid in book. */
    static JSONObject memberOf(List<JSONObject> rows, String book, String userid) {
        for (JSONObject row : rows) {
            if (book.equals(row.optString(IDS[0])) && !userid.isEmpty() && userid.equals(row.optString("address_member_userid"))
                    && row.optInt("address_status", 3) == 3) {
                return row;
            }
        }
        return null;
    }

    /** The creator, or a joined manager, of the book of row. */
    static boolean canManage(AppServer server, String userid, JSONObject row) {
        if (userid.equals(row.optString("address_Create_userid"))) {
            return true;
        }
        JSONObject member = memberOf(server.addressRows, row.optString(IDS[0]), userid);
        return member != null && member.optInt("ismanager") == 1;
    }

    static boolean sameParent(JSONObject a, JSONObject b) {
        for (String key : IDS) {
            if (!a.optString(key).equals(b.optString(key))) {
                return false;
            }
        }
        return true;
    }

    /** An organisation of type with the same name under the same parent as row. */
    static JSONObject orgNamed(AppServer server, JSONObject row, int type) {
        for (JSONObject r : server.addressRows) {
            if (isType(r, type) && r.optString(NAMES[type]).equals(row.optString(NAMES[type]))
                    && r.optString(IDS[type - 1]).equals(row.optString(IDS[type - 1]))) {
                return r;
            }
        }
        return null;
    }

    /** A member row directly in the same organisation with the same number (or, without one, the same name). */
    static JSONObject sameMember(AppServer server, JSONObject row) {
        String key = row.optString("address_number").isEmpty() ? "address_member_name" : "address_number";
        for (JSONObject r : server.addressRows) {
            if (r != row && isType(r, row.optInt("address_rowtype")) && sameParent(r, row) && r.optString(key).equals(row.optString(key))) {
                return r;
            }
        }
        return null;
    }

    /** The state's row that the client's copy stands for: same type, ids, and for a member the same number and name. */
    static JSONObject located(AppServer server, JSONObject copy) throws Exception {
        if (copy == null) {
            return null;
        }
        JSONObject row = clean(copy);
        for (JSONObject r : server.addressRows) {
            if (isType(r, row.optInt("address_rowtype", -1)) && sameParent(r, row)
                    && r.optString("address_number").equals(row.optString("address_number"))
                    && r.optString("address_member_name").equals(row.optString("address_member_name"))) {
                return r;
            }
        }
        return null;
    }

    /** One more than the largest organisation id given so far (ids start at 1001). */
    static long nextId(AppServer server) {
        long max = 1000;
        for (JSONObject row : server.addressRows) {
            for (String key : IDS) {
                try {
                    max = Math.max(max, Long.parseLong(row.optString(key, "0")));
                } catch (NumberFormatException e) {
                    // not an id given here
                }
            }
        }
        return max + 1;
    }
}

// Stand-in for the app's own server: the vote (易投票) operations.
package appserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in server side of the votes of an address book: create a project with its options, add
 * options, favourite, list an organisation's or the user's projects, load options and tickets,
 * submit tickets (the server draws for random, lottery and draw-lots projects), results and the
 * end of a project. Each entry of AppServer.votes is {"project": {...}, "options": [...],
 * "tickets": [...], "favorites": [user ids]}; the rules are the project's flags.
 */
public class VoteOps {
    static final int PAGE = 20;
    static final Random RANDOM = new SecureRandom();

    static void register(AppServer server) {
        server.ops.put("createVoteProject", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            JSONObject project = request.optJSONObject("project");
            JSONArray options = request.optJSONArray("options");
            if (user == null || project == null || options == null) {
                return AppServer.fail("账号或密码不正确");
            }
            if (memberRow(server, user.getString("userid"), project.optString("addressbookid")) == null
                    || !user.getString("userid").equals(project.optString("createuserid"))) {
                return AppServer.fail("您不是该组织的直属成员，无法创建");
            }
            if (project.optString("title").trim().isEmpty() || project.optLong("time_expire") <= System.currentTimeMillis()) {
                return AppServer.fail("项目名称或截止时间有误");
            }
            if (texts(options).size() < options.length()) {
                return AppServer.fail("选项内容不能有重复或空白");
            }
            long id = server.votes.size() + 1;
            long now = System.currentTimeMillis();
            project.put("id", id).put("project_id", id).put("time_create", now);
            // A copy keeps the vote type of the project it was copied from.
            project.put("votetypeid", project.optString("votetypeid").isEmpty() ? String.valueOf(id) : project.optString("votetypeid"));
            JSONObject vote = new JSONObject().put("project", project).put("options", new JSONArray())
                    .put("tickets", new JSONArray()).put("favorites", new JSONArray().put(user.getString("userid")));
            addOptions(vote, options, now);
            server.votes.add(vote);
            return AppServer.ok();
        });
        server.ops.put("createVoteActivity", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            JSONArray options = request.optJSONArray("options");
            JSONObject vote = options == null || options.length() == 0 ? null : find(server, options.getJSONObject(0).opt("project_id"));
            if (user == null || vote == null) {
                return AppServer.fail("项目不存在");
            }
            JSONObject project = vote.getJSONObject("project");
            if (closed(project) != null || !project.optBoolean("cancreateoption")) {
                return AppServer.fail("当前项目无法新建选项");
            }
            if (memberRow(server, user.getString("userid"), project.optString("addressbookid")) == null) {
                return AppServer.fail("您不是该组织的直属成员");
            }
            addOptions(vote, options, System.currentTimeMillis());
            favorite(vote, user);
            return AppServer.ok();
        });
        server.ops.put("endVoteActivity", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            JSONObject vote = find(server, request.opt("project_id"));
            if (user == null || vote == null) {
                return AppServer.fail("项目不存在");
            }
            JSONObject project = vote.getJSONObject("project");
            if (!user.getString("userid").equals(project.optString("createuserid")) || project.optLong("time_summary") > 0) {
                return AppServer.fail("只有创建人可以结束活动，且不能重复结束");
            }
            project.put("summary", request.optString("summary") + "(活动结束)").put("time_summary", System.currentTimeMillis());
            return AppServer.ok();
        });
        server.ops.put("addFavorite", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            JSONObject vote = find(server, request.opt("project_id"));
            if (user == null || vote == null) {
                return AppServer.fail("项目不存在");
            }
            favorite(vote, user);
            return AppServer.ok();
        });
        server.ops.put("loadFavoriteList", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            if (user == null) {
                return AppServer.fail("账号或密码不正确");
            }
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject vote : server.votes) {
                if (contains(vote.getJSONArray("favorites"), user.getString("userid"))) {
                    found.add(vote);
                }
            }
            return page(found, request.optJSONArray("pagingids"));
        });
        server.ops.put("searchVoteList", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            String book = request.optString("addressbookid");
            if (user == null || memberRow(server, user.getString("userid"), book) == null) {
                return AppServer.fail("您不是该组织的直属成员");
            }
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject vote : server.votes) {
                if (book.equals(vote.getJSONObject("project").optString("addressbookid"))) {
                    found.add(vote);
                }
            }
            return page(found, request.optJSONArray("pagingids"));
        });
        server.ops.put("loadVoteTickets", (request, host) -> {
            JSONObject vote = find(server, request.opt("project_id"));
            if (AccountOps.auth(server, request) == null || vote == null) {
                return AppServer.fail("项目不存在");
            }
            return AppServer.ok().put("list", vote.getJSONArray("options"));
        });
        server.ops.put("loadMemberData", (request, host) -> {
            JSONObject vote = find(server, request.opt("project_id"));
            if (AccountOps.auth(server, request) == null || vote == null) {
                return AppServer.fail("项目不存在");
            }
            boolean lottery = vote.getJSONObject("project").optBoolean("lotnumber_bool");
            Object first = lottery ? vote.getJSONArray("tickets") : new JSONArray(voters(vote));
            return AppServer.ok().put("data", new JSONArray().put(first).put(vote.getJSONArray("options")));
        });
        server.ops.put("loadAddressbookData", (request, host) -> submit(server, request));
        server.ops.put("loadGroupData", (request, host) -> {
            JSONObject user = AccountOps.auth(server, request);
            JSONObject vote = find(server, request.opt("project_id"));
            if (user == null || vote == null) {
                return AppServer.fail("项目不存在");
            }
            return results(server, vote, user.getString("userid"));
        });
    }

    /** Submits the tickets (and the new options) of one user; random projects are drawn here. */
    static JSONObject submit(AppServer server, JSONObject request) throws Exception {
        JSONObject user = AccountOps.auth(server, request);
        JSONArray tickets = request.optJSONArray("tickets");
        JSONObject vote = tickets == null || tickets.length() == 0 ? null : find(server, tickets.getJSONObject(0).opt("project_id"));
        if (user == null || vote == null) {
            return AppServer.fail("项目不存在");
        }
        JSONObject project = vote.getJSONObject("project");
        String userid = user.getString("userid");
        if (closed(project) != null) {
            return AppServer.fail(closed(project));
        }
        boolean member = memberRow(server, userid, project.optString("addressbookid")) != null;
        boolean repeat = project.optBoolean("CANDUPLICATECHOOSEFORTHEOPTION_FORRANDOMTYPEVOTE");
        int amount = project.optBoolean("morechoose") ? Math.max(project.optInt("numberamountonetimeforlotnumber"), 1) : 1;
        List<String> voters = voters(vote);
        List<String> pool = new ArrayList<>(texts(vote.getJSONArray("options")));
        List<String> drawn = new ArrayList<>();
        for (int i = 0; i < vote.getJSONArray("tickets").length(); i++) {
            drawn.add(vote.getJSONArray("tickets").getJSONObject(i).optString("option_string"));
        }
        List<String> picked = new ArrayList<>();
        if (project.optBoolean("lotnumber_bool")) {
            boolean may = project.optBoolean("canlotbymemberwhenlotnumber")
                    ? (member || userid.equals(project.optString("createuserid"))) && !(project.optBoolean("onemanonelot") && voters.contains(userid))
                    : userid.equals(project.optString("createuserid"));
            int remaining = project.optInt("resultnumberforlotnumber") - drawn.size();
            if (!may || remaining <= 0) {
                return AppServer.fail(remaining <= 0 ? "摇号已完成" : "您不能参与本次摇号");
            }
            if (!repeat) {
                pool.removeAll(drawn);
            }
            picked = draw(pool, Math.min(amount, remaining), repeat);
        } else if (!member || voters.contains(userid) || voters.size() >= project.optInt("countpeople_max")) {
            return AppServer.fail(member ? "您已参与，或参与人数已满" : "您不是该组织的直属成员");
        } else if (project.optBoolean("randomticket_bool")) {
            if (project.optBoolean("drawlots_bool")) {
                pool.removeAll(drawn);
            }
            picked = draw(pool, project.optBoolean("drawlots_bool") ? 1 : amount, repeat && !project.optBoolean("drawlots_bool"));
        } else {
            if (project.optBoolean("cancreateoption") && request.optJSONArray("options") != null) {
                addOptions(vote, request.getJSONArray("options"), System.currentTimeMillis());
                pool = new ArrayList<>(texts(vote.getJSONArray("options")));
            }
            for (int i = 0; i < tickets.length(); i++) {
                JSONObject ticket = tickets.getJSONObject(i);
                String text = ticket.optString("option_string");
                int score = ticket.optInt("score", 0);
                if (!pool.contains(text) || picked.contains(text) || score < 0 || score > 100
                        || ticket.has("number_weight") && ticket.optInt("number_weight") < 1) {
                    return AppServer.fail("选票内容有误：" + text);
                }
                picked.add(text);
            }
            if (picked.size() > amount) {
                return AppServer.fail("选择的选项超过了每人可选数量");
            }
        }
        if (picked.isEmpty()) {
            return AppServer.fail("没有可以抽取的选项了");
        }
        JSONArray stored = new JSONArray();
        long now = System.currentTimeMillis();
        for (int i = 0; i < picked.size(); i++) {
            JSONObject ticket = new JSONObject(tickets.getJSONObject(Math.min(i, tickets.length() - 1)).toString());
            ticket.put("option_string", picked.get(i)).put("ticketuserid", userid).put("time_vote", now)
                    .put("id", vote.getJSONArray("tickets").length() + 1);
            vote.getJSONArray("tickets").put(ticket);
            stored.put(ticket);
        }
        favorite(vote, user);
        return AppServer.ok().put("data", new JSONArray().put(true).put(stored));
    }

    /** count texts of pool at random; with repeat a text may come more than once. */
    static List<String> draw(List<String> pool, int count, boolean repeat) {
        List<String> left = new ArrayList<>(pool);
        List<String> picked = new ArrayList<>();
        while (picked.size() < count && !left.isEmpty()) {
            String text = left.get(RANDOM.nextInt(left.size()));
            picked.add(text);
            if (!repeat) {
                left.remove(text);
            }
        }
        return picked;
    }

    /** Why the project takes no more tickets or options (expired, ended), or null while it runs. */
    static String closed(JSONObject project) {
        if (project.optLong("time_summary") > 0) {
            return "活动已结束";
        }
        return project.optLong("time_expire") <= System.currentTimeMillis() ? "活动已过期" : null;
    }

    /** The user's joined member row in the organisation bookId (any of its three levels), or null. */
    static JSONObject memberRow(AppServer server, String userid, String bookId) {
        for (JSONObject row : server.addressRows) {
            if (isMember(row, bookId) && userid.equals(row.optString("address_member_userid"))
                    && row.optString("address_status").equals("3")) {
                return row;
            }
        }
        return null;
    }

    static boolean isMember(JSONObject row, String bookId) {
        String type = row.optString("address_rowtype");
        return !bookId.isEmpty() && (type.equals("3") || type.equals("4") || type.equals("7"))
                && (bookId.equals(row.optString("address_cfzz_id")) || bookId.equals(row.optString("address_fzz_id"))
                || bookId.equals(row.optString("address_zzz_id")));
    }

    static JSONObject find(AppServer server, Object projectId) throws Exception {
        for (JSONObject vote : server.votes) {
            if (String.valueOf(projectId).equals(vote.getJSONObject("project").optString("project_id"))) {
                return vote;
            }
        }
        return null;
    }

    static boolean contains(JSONArray array, String value) {
        for (int i = 0; i < array.length(); i++) {
            if (value.equals(array.optString(i))) {
                return true;
            }
        }
        return false;
    }

    static void favorite(JSONObject vote, JSONObject user) throws Exception {
        if (!contains(vote.getJSONArray("favorites"), user.getString("userid"))) {
            vote.getJSONArray("favorites").put(user.getString("userid"));
        }
    }

    /** The distinct non-blank option texts. */
    static Set<String> texts(JSONArray options) throws Exception {
        Set<String> texts = new LinkedHashSet<>();
        for (int i = 0; i < options.length(); i++) {
            String text = options.getJSONObject(i).optString("option_string");
            if (!text.trim().isEmpty()) {
                texts.add(text);
            }
        }
        return texts;
    }

    /** Adds the options whose text the project doesn't have yet, stamped with the project's ids. */
    static void addOptions(JSONObject vote, JSONArray options, long now) throws Exception {
        JSONObject project = vote.getJSONObject("project");
        JSONArray stored = vote.getJSONArray("options");
        for (int i = 0; i < options.length(); i++) {
            JSONObject option = options.getJSONObject(i);
            if (!texts(stored).contains(option.optString("option_string")) && !option.optString("option_string").trim().isEmpty()) {
                option.remove("ischoose");
                stored.put(option.put("id", stored.length() + 1).put("project_id", project.get("project_id"))
                        .put("votetypeid", project.get("votetypeid")).put("addressbookid", project.get("addressbookid"))
                        .put("time_create", now));
            }
        }
    }

    /** A page, newest first, of the projects older than pagingids[0] (all when -1); pagingids becomes [oldest, newest] shown. */
    static JSONObject page(List<JSONObject> votes, JSONArray pagingIds) throws Exception {
        long before = pagingIds == null ? -1 : pagingIds.optLong(0, -1);
        JSONArray list = new JSONArray();
        JSONArray ids = new JSONArray().put(-1).put(-1);
        for (int i = votes.size() - 1; i >= 0 && list.length() < PAGE; i--) {
            JSONObject project = votes.get(i).getJSONObject("project");
            long id = project.getLong("project_id");
            if (before < 0 || id < before) {
                list.put(project);
                ids.put(0, id).put(1, list.length() == 1 ? id : ids.getLong(1));
            }
        }
        return AppServer.ok().put("list", list).put("pagingids", ids);
    }

    /** The ids of the users who have tickets, in ticket order. */
    static List<String> voters(JSONObject vote) throws Exception {
        Set<String> ids = new LinkedHashSet<>();
        JSONArray tickets = vote.getJSONArray("tickets");
        for (int i = 0; i < tickets.length(); i++) {
            ids.add(tickets.getJSONObject(i).optString("ticketuserid"));
        }
        return new ArrayList<>(ids);
    }

    /**
     * The results as the screen reads them: [false, members who have not voted, own tickets] while
     * they are hidden; else [true, [option texts, count (or score, weight) per option], voters
     * (score and anonymous projects) or tickets per option, (tickets per user, multiple choice
     * except lottery), (members who have not voted, while there are fewer voters than planned)].
     */
    static JSONObject results(AppServer server, JSONObject vote, String userid) throws Exception {
        JSONObject project = vote.getJSONObject("project");
        String book = project.optString("addressbookid");
        if (memberRow(server, userid, book) == null && !userid.equals(project.optString("createuserid"))) {
            return AppServer.fail("您已不是该组织的直属成员，无法查看活动结果");
        }
        JSONArray tickets = vote.getJSONArray("tickets");
        List<String> voters = voters(vote);
        boolean lottery = project.optBoolean("lotnumber_bool");
        boolean anonymous = project.optBoolean("anonymous");
        boolean missing = !lottery && voters.size() < project.optInt("countpeople_max");
        JSONArray unvoted = new JSONArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JSONObject row : server.addressRows) {
            String status = row.optString("address_status");
            String id = row.optString("address_member_userid");
            if (isMember(row, book) && !voters.contains(id) && (status.equals("0") || status.equals("3"))
                    && seen.add(id.isEmpty() ? row.optString("address_number") : id)) {
                unvoted.put(new JSONObject().put("address_member_userid", id).put("address_member_name",
                        row.optString("address_member_name")).put("address_number", row.optString("address_number")));
            }
        }
        JSONArray data = new JSONArray();
        if (!project.optBoolean("canseeresult_onprocess") && closed(project) == null
                && (lottery ? tickets.length() < project.optInt("resultnumberforlotnumber") : missing)) {
            JSONArray own = new JSONArray();
            for (int i = 0; i < tickets.length(); i++) {
                if (userid.equals(tickets.getJSONObject(i).optString("ticketuserid"))) {
                    own.put(tickets.getJSONObject(i));
                }
            }
            return AppServer.ok().put("data", data.put(false).put(unvoted).put(own));
        }
        JSONArray texts = new JSONArray();
        JSONArray counts = new JSONArray();
        JSONArray byOption = new JSONArray();
        for (String text : texts(vote.getJSONArray("options"))) {
            int count = 0;
            JSONArray group = new JSONArray();
            for (int i = 0; i < tickets.length(); i++) {
                JSONObject ticket = tickets.getJSONObject(i);
                if (text.equals(ticket.optString("option_string"))) {
                    count += project.optBoolean("isscore_type") ? ticket.optInt("score")
                            : project.optBoolean("weightticket_bool") ? ticket.optInt("number_weight") : 1;
                    group.put(ticket);
                }
            }
            texts.put(text);
            counts.put(count);
            if (group.length() > 0) {
                byOption.put(group);
            }
        }
        JSONArray people = new JSONArray();
        JSONArray byUser = new JSONArray();
        for (String voter : voters) {
            JSONArray group = new JSONArray();
            for (int i = 0; i < tickets.length(); i++) {
                if (voter.equals(tickets.getJSONObject(i).optString("ticketuserid"))) {
                    group.put(tickets.getJSONObject(i));
                }
            }
            JSONObject first = group.getJSONObject(0);
            people.put(new JSONObject().put("ticketuserid", voter).put("ticketusermembername", first.opt("ticketusermembername"))
                    .put("ticketuserphone", first.opt("ticketuserphone")).put("time_vote", first.opt("time_vote")));
            byUser.put(group);
        }
        data.put(true).put(new JSONArray().put(texts).put(counts));
        data.put(project.optBoolean("isscore_type") || anonymous ? people : byOption);
        if (!lottery && project.optBoolean("morechoose")) {
            data.put(anonymous ? new JSONArray() : byUser);
        }
        if (missing && unvoted.length() > 0) {
            data.put(unvoted);
        }
        return AppServer.ok().put("data", data);
    }
}

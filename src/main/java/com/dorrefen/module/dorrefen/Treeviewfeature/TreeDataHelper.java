/*
 * Supplies the list, lookup and rule-checking helpers behind vote tickets, all working on
 * key-value maps. A helper is built over either a flat list or a list of lists, and getCount and
 * getItemAt treat the nested form as one flat sequence, preferring the flat list whenever it is
 * non-null. Value readers turn missing keys and the texts "" or "null" into null, "" or 0.
 * buildTickets turns each option into a ticket map through buildVoteTicket, and canVoteChecked
 * gates voting by chaining project checks from VoteProjectConfig into canVote, which applies
 * membership, duplicate and quota rules.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class TreeDataHelper {

    /**
     * Stored by the constructor; the validators use the Context passed to them instead.
     */
    Context context;
    /**
     * Inner lists may be null; counting and lookup skip them.
     */
    ArrayList<ArrayList<HashMap<String, Object>>> nestedList;
    /**
     * Takes priority: once non-null, even if empty, getCount and getItemAt use it and never read
     * nestedList.
     */
    ArrayList<HashMap<String, Object>> singleList;

    public TreeDataHelper() {
    }

    /**
     * Null arguments are skipped, leaving that field at its default null.
     */
    public TreeDataHelper(ArrayList<ArrayList<HashMap<String, Object>>> nestedList, ArrayList<HashMap<String, Object>> singleList, Context context){
        if(null != singleList) {
            this.singleList = singleList;
        }
        if(null != nestedList) {
            this.nestedList = nestedList;
        }
        this.context=context;
    }

    /**
     * Returns null for a null list or any position outside 0..size-1 instead of throwing.
     */
    public HashMap<String, Object> getItem(ArrayList<HashMap<String, Object>> db, int position) {
        HashMap<String, Object> map = null;
        if (null == db || position < 0 || position > db.size() - 1 || db.size() == 0) {
            return null;
        } else {
            map = db.get(position);
        }
        return map;
    }

    /**
     * Treats the inner lists as one sequence in order, skipping null ones: nestedindex counts
     * elements seen, and position p matches the element where nestedindex reaches p+1. Example
     * with inner sizes 2, 0 and 3: position 3 lands on the second element of the third list. The
     * loops run to the end even after a match.
     */
    public HashMap<String, Object> getNestedItem(ArrayList<ArrayList<HashMap<String, Object>>> nestedlist, int position) {
        HashMap<String, Object> map = null;
        if (null == nestedlist || nestedlist.size() == 0 || position < 0 || position > countNestedItems(nestedlist) - 1 || countNestedItems(nestedlist) == 0) {
            return null;
        } else {
            int nestedindex =0;
            for (int m = 0; m < nestedlist.size(); m++) {
                if(null != nestedlist.get(m)) {
                    for (int n = 0; n < nestedlist.get(m).size(); n++) {
                        nestedindex +=1;
                        if (position == nestedindex - 1) {
                            map = nestedlist.get(m).get(n);
                        }
                    }
                }
            }
        }
        return map;
    }

    public int countItems(ArrayList<HashMap<String, Object>> list) {
        if(list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Sums the sizes of the non-null inner lists; example: sizes 2, null and 3 give 5.
     */
    public int countNestedItems(ArrayList<ArrayList<HashMap<String, Object>>> list) {
        int count = 0;
        if(null == list || list.size() == 0) {
            return 0;
        }
        for(int i = 0;i < list.size(); i++) {
            if(null != list.get(i)) {
                count += list.get(i).size();
            }
        }
        return count;
    }
    
    /**
     * Picks the source the same way getItemAt does, so the range check there matches the list it
     * reads.
     */
    public int getCount() {
        if(null != singleList) {
            return countItems(singleList);
        } else if (null != nestedList) {
            return countNestedItems(nestedList);
        } else {
            return 0;
        }
    }
    /**
     * Positions are bounds-checked against getCount before either list is read; the nested form is
     * indexed across all inner lists as getNestedItem does.
     */
    public HashMap<String, Object> getItemAt(int position) {
        if (null == this.singleList && null == this.nestedList) {
            return null;
        }
        if (position < 0 || position > getCount() - 1 || getCount() == 0) {
            return null;
        }
        if ((null == singleList || singleList.size() == 0) && (null == nestedList || nestedList.size() == 0)) {
            return null;
        }

        if (null != singleList && singleList.size() > 0) {
            return getItem(singleList,position);
        } else if (null != nestedList && nestedList.size() > 0) {
            return getNestedItem(nestedList, position);
        } else {
            return null;
        }
    }
    /**
     * Keys that are null, empty or the text "null" are refused as if absent, and a key mapped to
     * null also yields null.
     */
    public Object getValue(HashMap<String,Object> map,String key) {
        if (null == map || null == key || key.equals("") || key.equals("null")) {
            return null;
        }
        //在赋值之前应该检查一下是否含有这个键。
        if(false == map.containsKey(key)) {
            return null;
        }
        return map.get(key);
    }
    /**
     * Null, the empty string and the text "null" all become ""; a non-String value goes through
     * String.valueOf, so Integer 7 becomes "7".
     */
    public String toText(Object value) {
        String text = "";
        if (null == value || value.equals("") || value.equals("null")) {
            return "";
        }
        text = String.valueOf(value);
        return text;
    }
    public String getText(HashMap<String,Object> map,String key) {
        return toText(getValue(map,key));
    }
    /**
     * Missing or blank values give 0; anything else is parsed with Integer.valueOf, so "7" gives 7
     * while non-numeric text throws NumberFormatException.
     */
    public int getInt(HashMap<String,Object> map,String key) {
        int i = 0;
        Object value = getValue(map,key);
        if (null == value || value.equals("") || value.equals("null")) {
            return 0;
        }
        i = Integer.valueOf(toText(value));
        return i;
    }
    /**
     * Accepts 0 to 100 inclusive, so 100 passes and 101 fails; on failure a long Toast is shown
     * with the given context before returning false.
     */
    public boolean validateScore(int score, Context context) {
        if (score < 0 || score > 100 ) {
            Toast.makeText(context, "分值只能在0--100范围", Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }
    /**
     * Any weight of 1 or more passes; 0 and negatives show a Toast and fail.
     */
    public boolean validateWeight(int weight, Context context) {
        if (weight < 1) {
            Toast.makeText(context, "权重值需要大于0", Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }
    /**
     * Returns null unless project, option and member carry the required keys and ip and imei are
     * set and not "" or "null"; otherwise returns a new map holding those values as text.
     */
    public HashMap<String,Object> buildVoteTicket (HashMap<String,Object> project,//主题的属性数据，keyvalue字典。
                                          HashMap<String,Object> option,//选项的属性数据。keyvalue字典。一票中的一项。
                                          HashMap<String,String> member,//选民的数据。
                                          String ip,//地址信息。
                                          String imei,//设备信息。
                                          boolean usingScoreMode,//标志是否为评分模式。
                                          boolean usingWeightMode//标志是否为权重设置模式。
    ) {
        if(null == project || null == option || null == member || null == ip || null == imei || ip.equals("") || imei.equals("") || ip.equals("null") || imei.equals("null")) {
            return null;
        }
        if (false == project.containsKey("project_id") || false == project.containsKey("addressbookid") || false == project.containsKey("votetypeid")
                || false == member.containsKey("address_number") || false == member.containsKey("address_member_name")
                || false == option.containsKey("option_string")
        ){
            return null;
        }

        // String.valueOf turns a key mapped to null into the text "null", which the check below
        // rejects.
        String addressbookid = String.valueOf(project.get("addressbookid")).toString();//通讯录id。Key=addressbookid
        String project_id = String.valueOf(project.get("project_id")).toString();//项目id。Key=project_id
        String votetypeid = String.valueOf(project.get("votetypeid")).toString();//投票类型id。
        // Member values are read with toString directly, so a required key mapped to null throws
        // NullPointerException rather than returning null.
        String ticketuserphone = member.get("address_number").toString();//选民的手机号。
        String ticketusermembername = member.get("address_member_name").toString();//投票用户的成员名称。
        String option_string = String.valueOf(option.get("option_string")).toString();//一项投票选项的内容字符串。

        if (addressbookid.equals("") || addressbookid.equals("null")
                || project_id.equals("") || project_id.equals("null")
                || votetypeid.equals("") || votetypeid.equals("null")
                || ticketuserphone.equals("") || ticketuserphone.equals("null")
                || ticketusermembername.equals("") || ticketusermembername.equals("null")
                || option_string.equals("") || option_string.equals("null")
        ) {
            return null;
        }

        HashMap<String, Object> vote_ticket = new HashMap<String, Object>();
        vote_ticket.put("addressbookid",addressbookid);
        vote_ticket.put("project_id",project_id);
        vote_ticket.put("votetypeid",votetypeid);
        vote_ticket.put("ip_vote",ip);
        vote_ticket.put("imei_vote",imei);
        vote_ticket.put("ticketuserphone",ticketuserphone);
        vote_ticket.put("ticketusermembername",ticketusermembername);
        vote_ticket.put("option_string",option_string);

        // Score and weight fields are added only in their modes; a missing or blank score or
        // number_weight becomes 0 through getInt, and a missing explain_weight becomes "".
        if (true == usingScoreMode) {
            int score = getInt(option,"score");
            vote_ticket.put("score",score);
        }
        if (true == usingWeightMode) {
            int number_weight = getInt(option,"number_weight");
            String explain_weight = getText(option,"explain_weight");
            vote_ticket.put("number_weight",number_weight);
            vote_ticket.put("explain_weight",explain_weight);
        }

        return vote_ticket;
    }
    /**
     * Builds one ticket per option, all sharing the same project, member, ip and imei.
     */
    public ArrayList<HashMap<String,Object>> buildTickets (
            HashMap<String,Object> project,//主题的属性数据，keyvalue字典。
            ArrayList<HashMap<String,Object>> options,//选项的属性数据。数组。
            HashMap<String,String> member,//选民的数据。
            String ip,//地址信息。
            String imei//设备信息。
    ) {
        if(
                null == project || null == options
                        || options.size() == 0 || null == member
                        || null == ip || null == imei
                        || ip.equals("") || imei.equals("")
                        || ip.equals("null") || imei.equals("null")
        ) {
            return null;
        }
        // Score and weight modes are read from the project once and applied to every option.
        VoteProjectConfig config = new VoteProjectConfig();
        boolean usingScoreMode = config.isScoreType(project);
        boolean usingWeightMode = config.isWeightTicket(project);

        ArrayList<HashMap<String,Object>> tickets = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < options.size(); i++) {
            HashMap<String,Object> t = buildVoteTicket(project,options.get(i), member, ip, imei,usingScoreMode,usingWeightMode);
            // Options that fail buildVoteTicket's checks are dropped silently, so the result can
            // be shorter than options or empty.
            if (null != t) {
                tickets.add(t);
            }
        }
        return tickets;
    }
    /**
     * Concatenates the inner lists in order; the maps themselves are shared, not copied, and every
     * inner list must be non-null or size() throws NullPointerException.
     */
    public ArrayList<HashMap<String,Object>> flatten(ArrayList<ArrayList<HashMap<String,Object>>> tickets) {
        if(null == tickets) {
            return null;
        }
        ArrayList<HashMap<String,Object>> flat = new ArrayList<HashMap<String,Object>>();
        for (int i = 0; i < tickets.size(); i++) {
            for (int j = 0; j < tickets.get(i).size(); j++) {
                flat.add(tickets.get(i).get(j));
            }
        }
        return flat;
    }
    
    /**
     * Writes ip and imei into each non-null ticket in place and returns the same list, so every
     * reference to it sees the change.
     */
    public static ArrayList<HashMap<String,Object>> stampVoteInfo(ArrayList<HashMap<String,Object>> tickets,
                                                           String ip,
                                                           String imei
    ) {
        if(null == tickets || null == ip || null == imei) {
            return null;
        }
        for (int i = 0; i < tickets.size(); i++) {
            HashMap<String,Object> t = tickets.get(i);
            if(null != t) {
                t.put("ip_vote",ip);
                t.put("imei_vote",imei);
            }
        }
        return tickets;
    }

    /**
     * Returns true when the target is found, so a null, empty or "null" target counts as already
     * used. Example: "12" against ["5", null, "12"] gives true, with the null entry skipped.
     */
    public boolean isIdInList (String target,ArrayList<String> usedIdList) {
        if (null == target || target.equals("") || target.equals("null")
                || null == usedIdList
        ) {
            return true;//如果有不合理的参数，直接让发票失败。
        } else {
            if (usedIdList.size() == 0) {
                return false;
            } else {
                for (int i = 0; i < usedIdList.size(); i++) {
                    if(null != usedIdList.get(i) && target.equals(usedIdList.get(i))) {
                        return true;
                    }
                }
                return false;
            }
        }
    }
    public boolean isUserInList(HashMap<String,Object> user,//投票者。
                           ArrayList<String> usedIdList//已投票的列表。
    ) {
        if (null == user || false == user.containsKey("userid") || null == usedIdList) {
            return true;//如果有不合理的参数，直接让发票失败。
        } else {
            // A userid mapped to null becomes "null" here, which isIdInList treats as already
            // used.
            String target = String.valueOf(user.get("userid"));
            return isIdInList(target,usedIdList);
        }
    }
    /**
     * The limit comes from VoteProjectConfig.getCountPeopleMax; with a limit of 10, ten used ids
     * already count as full.
     */
    public boolean hasEnoughPeople(HashMap<String,Object> project, ArrayList<String> usedIdList) {
        if (null == project || null == usedIdList) {
            return true;//如果有不合理的参数，直接让发票失败。
        }
        VoteProjectConfig config = new VoteProjectConfig();
        int limit = config.getCountPeopleMax(project);
        if (usedIdList.size() >= limit) {
            return true;
        }
        return false;
    }
    public boolean hasEnoughCandidates(HashMap<String,Object> project, ArrayList<HashMap<String,Object>> lots) {
        if (null == project || null == lots) {
            return true;//如果有不合理的参数，直接让发票失败。
        }
        VoteProjectConfig config = new VoteProjectConfig();
        // Full once the list size reaches the limit, compared with >= as in hasEnoughPeople.
        int limit = config.getResultNumberForLotNumber(project);
        if (lots.size() >= limit) {
            return true;
        }
        return false;
    }
    public boolean containsTicketUser(HashMap<String,Object> user,//当前要参与投票的用户
                                      ArrayList<HashMap<String,Object>> tickets//所有已经有票的内容。
    ) {
        if (null == user || false == user.containsKey("userid") || null == tickets) {
            return true;//如果有不合理的参数，直接让发票失败。
        } else {
            // Ids are compared as text, so a userid of Integer 5 matches a ticketuserid of "5";
            // tickets that are null, lack ticketuserid or hold "" or "null" there are skipped.
            String targetId = String.valueOf(user.get("userid"));
            for (int i = 0; i < tickets.size(); i++) {
                HashMap<String,Object> oldTicket = tickets.get(i);
                if (null != oldTicket && oldTicket.containsKey("ticketuserid")) {
                    String oldTicketUserId = String.valueOf(oldTicket.get("ticketuserid"));
                    if (oldTicketUserId != null && false == oldTicketUserId.equals("") && false == oldTicketUserId.equals("null")) {
                        if (oldTicketUserId.equals(targetId)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }
    /**
     * Checks run in a fixed order and the first failure returns false: argument nulls, expiry or
     * started summary, required project and user keys, a usable addressbookid, then the rules of
     * the project's mode. Only the non-lot path needs usedIdList and only the lot path needs
     * oldTickets, which is why the first check fails only when both are null.
     */
    public boolean canVote(HashMap<String,Object> project,//票表项目
                    ArrayList<HashMap<String,Object>> oldTickets,//旧票表。
                    HashMap<String,Object> user,//投票者。
                    ArrayList<String> usedIdList//已投票的列表。
    ){
        if(
                    null == project || null == user
                || (null == oldTickets && null == usedIdList)
        ) {
            return false;
        } else {
            VoteProjectConfig temp = new VoteProjectConfig();
            boolean hasExpired = temp.hasExpired(project);
            boolean hasSummaryStarted = temp.isSummaryStarted(project);
            if(true == hasExpired || true == hasSummaryStarted) {
                return false;
            }
            if(
                    false == project.containsKey("addressbookid")
                            ||  false == project.containsKey("createuserid")
                            || false == user.containsKey("userid")
            ){
                return false;
            }
            String project_addressbookid = String.valueOf(project.get("addressbookid"));
            if (project_addressbookid == null || true == project_addressbookid.equals("") || true == project_addressbookid.equals("null")) {
                return false;
            }
            VoteProjectConfig config = new VoteProjectConfig();
            boolean isCreator = config.isSameCreator(project,user);
            // Membership is looked up through the static AddressRecordManager.treeData by the
            // user's id and the project's address book; it is computed before the mode is known
            // and used by both branches.
            boolean isAddressBookMember=AddressRecordManager.treeData.hasActiveMember(String.valueOf(user.get("userid")),
                    project_addressbookid
            );//用户是否通讯录成员。
            boolean canLotByMember = config.canLotByMemberWhenLotNumber(project);
            boolean isOneManOneLot = config.isOneManOneLot(project);
            // Non-lot mode: the voter must be an active member, not yet in usedIdList, and
            // usedIdList must still be below the people limit.
            if (temp.isLotNumber(project) == false) {//如果不是抽奖模式，只有通讯录成员可以投票。
                if(true == isAddressBookMember) {
                    if(null == usedIdList){
                        return false;
                    }
                    boolean containsThisUser = this.isUserInList(user,usedIdList);//是否已经在已投票列表中。
                    boolean hasEnoughPeople = this.hasEnoughPeople(project,usedIdList);//是否已经够人数。
                    if(true == containsThisUser || true == hasEnoughPeople) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                // Lot mode: refused once the candidate limit is reached; then either members and
                // the creator may enter, with one entry per user in one-man-one-lot mode, or only
                // the creator may.
                if(null == oldTickets){
                    return false;
                }
                boolean hasEnoughCandidates = this.hasEnoughCandidates(project,oldTickets);//是否已经够候选人数。
                boolean containsThisUser = this.containsTicketUser(user,oldTickets);
                if (true == hasEnoughCandidates) {
                    return false;
                }
                if (true == canLotByMember) {
                    if (false == isAddressBookMember && false == isCreator) {
                        return false;
                    } else {
                        if (true == isOneManOneLot && true == containsThisUser) {//如果是一人一票，并且已经投过票，则不能再投票。
                            return false;
                        }
                    }
                } else {
                    if (false == isCreator) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
    /**
     * Runs the expiry and summary checks and requires VoteProjectConfig.canCreateOption to be true
     * before handing the remaining rules to canVote.
     */
    public boolean canVoteChecked(HashMap<String,Object> project,//票表项目
                           ArrayList<HashMap<String,Object>> oldTickets,//旧票表。
                           HashMap<String,Object> user,//投票者。
                           ArrayList<String> usedIdList//已投票的列表。
    ) {
        if(
                   null == project || null == user
                || (null == oldTickets && null == usedIdList)
        ) {
            return false;
        } else {
            VoteProjectConfig temp = new VoteProjectConfig();
            boolean hasExpired = temp.hasExpired(project);
            boolean hasSummaryStarted = temp.isSummaryStarted(project);
            if(true == hasExpired || true == hasSummaryStarted) {
                return false;
            }
            boolean canCreateOption = temp.canCreateOption(project);
            if (false == canCreateOption) {
                return false;
            }
            boolean canVote = this.canVote(project,oldTickets,user,usedIdList);
            if (false == canVote) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same rules as getValue: refused keys and absent keys both give null.
     */
    public Object getRawValue(HashMap<String,Object> map,String key) {
        if (null == map || null == key || key.equals("") || key.equals("null")) {
            return null;
        }
        //在赋值之前应该检查一下是否含有这个键。
        if(false == map.containsKey(key)) {
            return null;
        }
        return map.get(key);
    }
    /**
     * Null, "" and "null" give 0; other text goes to Long.valueOf, so "42" gives 42 and
     * non-numeric text throws NumberFormatException.
     */
    public long parseLong(String input) {
        long result = 0;
        if(null == input || input.equals("null") || input.equals("")) {
            return 0;
        }
        result = Long.valueOf(input);
        return result;
    }

}

/*
 * Holds a list of key-value member rows and reads fields from them by position. Lookups pass
 * through getMember and getValue, and getValueString turns the result into text with
 * String.valueOf, so a missing row or key reads as "null". The three ...Or... methods read a
 * ticket-user field first and fall back to the matching address-member field when that text is
 * "null" or empty.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import java.util.ArrayList;
import java.util.HashMap;

public class MemberTreeModel {
    //初始化的数据。之后就都是读取和修改了。
    public ArrayList<HashMap<String,Object>> members;
    public MemberTreeModel(ArrayList<HashMap<String,Object>> list) {
        this.members = list;
    }
    /**
     * Positions outside 0..size-1, such as -1 or size, and a null or empty list all return null;
     * each call prints the position to standard output.
     */
    public HashMap<String,Object> getMember(int position) {
        System.out.println("成员树图position："+position);
        HashMap<String,Object> map = null;
        if (members != null && members.size() > 0 && position > -1 && position < members.size()) {
            map = members.get(position);
        }
        return map;
    }
    public int size() {
        int size = 0;
        if (members != null) {
            size = members.size();
        }
        return size;
    }
    public Object getValue(HashMap<String,Object> map,String key) {
        //获取一个属性对应的值。
        Object value = null;
        if(map != null && map.containsKey(key)) {
            value = map.get(key);
        }
        return value;
    }
    public Object getValue(int position,String key) {
        HashMap<String,Object> map = getMember(position);
        return getValue(map,key);
    }
    public String getValueString(int position,String key) {
        return String.valueOf(getValue(position,key));
    }
    public String getTicketUserId(int position) {
        return getValueString(position,"ticketuserid");
    }
    public String getTicketUserName(int position) {
        return getValueString(position,"ticketusermembername");
    }
    public String getTicketUserPhone(int position) {
        return getValueString(position,"ticketuserphone");
    }
    public String getMemberUserId(int position) {
        return getValueString(position,"address_member_userid");
    }
    public String getMemberName(int position) {
        return getValueString(position,"address_member_name");
    }
    public String getMemberNumber(int position) {
        return getValueString(position,"address_number");
    }
    public String getTicketUserIdOrMemberId(int position) {
        //首先查看ticketuserid是否合法，不合法再取member的userid。
        String value = getTicketUserId(position);
        // Example: an absent ticketuserid reads as "null", so the row's address_member_userid is
        // returned, which can itself be "null".
        if (value.equals("null") || value.equals("") ) {
            return getMemberUserId(position);
        } else {
            return value;
        }
    }
    public String getTicketUserNameOrMemberName(int position) {
        String value = getTicketUserName(position);
        if (value.equals("null") || value.equals("") ) {
            return getMemberName(position);
        } else {
            return value;
        }
    }
    public String getTicketUserPhoneOrNumber(int position) {
        String value = getTicketUserPhone(position);
        if (value.equals("null") || value.equals("") ) {
            return getMemberNumber(position);
        } else {
            return value;
        }
    }
    /**
     * Clearing is skipped when list is the held list itself, since clear would otherwise empty the
     * source before addAll copies from it.
     */
    public void replaceMembers(ArrayList<HashMap<String,Object>> list) {
        //将members内的所有数据替换为list内的所有数据。
        if (list != this.members) {
            this.members.clear();
            this.members.addAll(list);
        }
        AddressRecordManager manager = new AddressRecordManager();
        manager.printTable(list);
        manager.printTable(this.members);
    }

}

/*
 * Defines the column names of several tables (address book, message, advert, heart company,
 * longitude/latitude, password, activity, vote and option) and builds display-label maps from
 * them. The names are returned as lists built fresh on each call. For six of these tables a second
 * method returns a type list of the same length, in the same order. buildColumnMap joins such a
 * pair into a name-to-type map. The static label methods create a new ColumnSchema, walk its
 * column list and map each recognised name to a Chinese label. mapValuesOrEmpty then matches a
 * label map against the keys of a field map.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class ColumnSchema {

    // ── 地址表 ────────────────────────────────────────────────────────────────

    /** 通讯录字段列名（共 41 列）*/
    public ArrayList<String> getAddressColumns() {
        // A new list is built on every call, so a caller may change it freely. Order matters:
        // getAddressColumnTypes depends on the position of each entry, and getAddressLabels walks
        // this list.
        ArrayList<String> list = new ArrayList<>();
        // 组织关系
        list.add("address_cfzz_id");
        list.add("address_number");
        list.add("address_blockareaid");
        list.add("address_member_userid");
        list.add("address_CFZZ_name");
        list.add("address_FZZ_name");
        list.add("address_fzz_id");
        list.add("address_zzz_name");
        list.add("address_zzz_id");
        list.add("address_member_name");
        // 显示属性
        list.add("address_rowtype");
        list.add("address_littlepicture");
        list.add("address_picture");
        list.add("address_littlepicture_path");
        list.add("address_picture_path");
        list.add("address_row_hide");
        list.add("address_count_message_notread");
        // 创建信息
        list.add("address_Create_userid");
        list.add("address_joinin");
        // 排序/状态
        list.add("address_zhidingposition");
        list.add("address_status");
        list.add("addressbook_createtime");
        list.add("addressbook_toclientok");
        list.add("cannotbesee_reason");
        list.add("clientmachineaddressbook_membername");
        list.add("REG_membername");
        // 权限/详细
        list.add("CAN_ADDMEMBERBYMEMBER");
        list.add("ismanager");
        list.add("email");
        list.add("homeaddress");
        list.add("number02");
        list.add("number03");
        list.add("number04");
        list.add("number05");
        list.add("sort");
        list.add("cannotbecall");
        list.add("cannotbecallwhennotjoinin");
        list.add("ip_add");
        list.add("imei_add");
        list.add("ip_update");
        list.add("imei_update");
        return list;
    }

    /** 通讯录字段列类型（与 getAddressColumns() 顺序一一对应）*/
    public ArrayList<String> getAddressColumnTypes() {
        // Each type at index i belongs to the column at the same index of getAddressColumns, so
        // adding or moving a column means editing both lists at the same position. For example,
        // index 10 is address_rowtype and maps to "int", and index 11 is address_littlepicture and
        // maps to "longblob". Both lists hold 41 entries.
        ArrayList<String> list = new ArrayList<>();
        // 组织关系
        list.add("varchar(255)"); // address_cfzz_id
        list.add("varchar(255)"); // address_number
        list.add("varchar(255)"); // address_blockareaid
        list.add("varchar(255)"); // address_member_userid
        list.add("varchar(255)"); // address_CFZZ_name
        list.add("varchar(255)"); // address_FZZ_name
        list.add("varchar(255)"); // address_fzz_id
        list.add("varchar(255)"); // address_zzz_name
        list.add("varchar(255)"); // address_zzz_id
        list.add("varchar(255)"); // address_member_name
        // 显示属性
        list.add("int");          // address_rowtype
        // The two longblob columns sit next to the varchar *_path columns that follow them, so
        // each picture column has both a binary column and a text column.
        list.add("longblob");     // address_littlepicture
        list.add("longblob");     // address_picture
        list.add("varchar(255)"); // address_littlepicture_path
        list.add("varchar(255)"); // address_picture_path
        list.add("varchar(255)"); // address_row_hide
        list.add("int");          // address_count_message_notread
        // 创建信息
        list.add("varchar(255)"); // address_Create_userid
        list.add("boolean");      // address_joinin
        // 排序/状态
        list.add("int");          // address_zhidingposition
        list.add("int");          // address_status
        // addressbook_createtime is the only bigint in this table. Every other whole-number column
        // here is int.
        list.add("bigint");       // addressbook_createtime
        list.add("boolean");      // addressbook_toclientok
        list.add("varchar(255)"); // cannotbesee_reason
        list.add("varchar(255)"); // clientmachineaddressbook_membername
        list.add("varchar(255)"); // REG_membername
        // 权限/详细
        list.add("boolean");      // CAN_ADDMEMBERBYMEMBER
        list.add("boolean");      // ismanager
        list.add("varchar(255)"); // email
        list.add("varchar(255)"); // homeaddress
        list.add("varchar(255)"); // number02
        list.add("varchar(255)"); // number03
        list.add("varchar(255)"); // number04
        list.add("varchar(255)"); // number05
        list.add("int");          // sort
        list.add("varchar(255)"); // cannotbecall
        list.add("varchar(255)"); // cannotbecallwhennotjoinin
        list.add("varchar(255)"); // ip_add
        list.add("varchar(255)"); // imei_add
        list.add("varchar(255)"); // ip_update
        list.add("varchar(255)"); // imei_update
        return list;
    }

    // ── 消息表 ────────────────────────────────────────────────────────────────

    /** 消息字段列名（共 15 列）*/
    public ArrayList<String> getMessageColumns() {
        // The 15 message columns are paired by index with getMessageColumnTypes.
        // cannotbesee_reason also appears in the address columns, so a map built over both tables
        // would hold that key once.
        ArrayList<String> list = new ArrayList<>();
        list.add("type");
        list.add("content_ID");
        list.add("content");
        list.add("time");
        list.add("hadread_status");
        list.add("content_text");
        list.add("cannotbesee");
        list.add("cannotbesee_reason");
        list.add("userid");
        list.add("str_downurl_forapk");
        list.add("int_versioncode_forapk");
        list.add("str_appname_forapk");
        list.add("str_versionname_forapk");
        list.add("ip_upmessage");
        list.add("imei_upmessage");
        return list;
    }

    /** 消息字段列类型（与 getMessageColumns() 顺序一一对应）*/
    public ArrayList<String> getMessageColumnTypes() {
        // Same order as getMessageColumns: index 0 type is "int" and index 3 time is "bigint", 15
        // entries in all.
        ArrayList<String> list = new ArrayList<>();
        list.add("int");          // type
        list.add("varchar(255)"); // content_ID
        list.add("varchar(255)"); // content
        list.add("bigint");       // time
        list.add("boolean");      // hadread_status
        list.add("varchar(255)"); // content_text
        list.add("boolean");      // cannotbesee
        list.add("varchar(255)"); // cannotbesee_reason
        list.add("varchar(255)"); // userid
        list.add("varchar(255)"); // str_downurl_forapk
        list.add("int");          // int_versioncode_forapk
        list.add("varchar(255)"); // str_appname_forapk
        list.add("varchar(255)"); // str_versionname_forapk
        list.add("varchar(255)"); // ip_upmessage
        list.add("varchar(255)"); // imei_upmessage
        return list;
    }

    // ── 广告表 ────────────────────────────────────────────────────────────────

    /** 广告字段列名（18 列）*/
    public ArrayList<String> getAdvertColumns() {
        // The 18 advert columns are paired by index with getAdvertColumnTypes. The spread time is
        // stored as five separate fields, from year down to minute.
        ArrayList<String> list = new ArrayList<>();
        list.add("type");
        list.add("text");
        list.add("pic");
        list.add("picpath");
        list.add("link");
        list.add("spread_year");
        list.add("spread_month");
        list.add("spread_day");
        list.add("spread_hour");
        list.add("spread_min");
        list.add("howlong");
        list.add("needdel");
        list.add("page");
        list.add("company");
        list.add("company_abc");
        list.add("advertmessageid");
        list.add("showtimestart");
        list.add("showtimestop");
        return list;
    }

    /** 广告字段列类型（与 getAdvertColumns() 顺序一一对应）*/
    public ArrayList<String> getAdvertColumnTypes() {
        // Same order as getAdvertColumns. Indexes 5 to 10, spread_year to howlong, are all int,
        // and pic at index 2 is the only longblob.
        ArrayList<String> list = new ArrayList<>();
        list.add("int");          // type
        list.add("varchar(255)"); // text
        list.add("longblob");     // pic
        list.add("varchar(255)"); // picpath
        list.add("varchar(255)"); // link
        list.add("int");          // spread_year
        list.add("int");          // spread_month
        list.add("int");          // spread_day
        list.add("int");          // spread_hour
        list.add("int");          // spread_min
        list.add("int");          // howlong
        list.add("boolean");      // needdel
        list.add("int");          // page
        list.add("varchar(255)"); // company
        list.add("varchar(255)"); // company_abc
        list.add("varchar(255)"); // advertmessageid
        list.add("int");          // showtimestart
        list.add("int");          // showtimestop
        return list;
    }

    // ── 心动公司表 ────────────────────────────────────────────────────────────

    /** 心动公司字段列名（21 列）*/
    public ArrayList<String> getHeartCompanyColumns() {
        // The 21 heart-company columns are paired by index with getHeartCompanyColumnTypes. pic1
        // to pic5 are followed by pic1_path to pic5_path in the same numbering.
        ArrayList<String> list = new ArrayList<>();
        list.add("name");
        list.add("information");
        list.add("link");
        list.add("pic1");
        list.add("pic2");
        list.add("pic3");
        list.add("pic4");
        list.add("pic5");
        list.add("pic1_path");
        list.add("pic2_path");
        list.add("pic3_path");
        list.add("pic4_path");
        list.add("pic5_path");
        list.add("needdel");
        list.add("toclient");
        list.add("nameabc");
        list.add("heartcompanymessageid");
        list.add("information2");
        list.add("information3");
        list.add("information4");
        list.add("information5");
        return list;
    }

    /** 心动公司字段列类型（与 getHeartCompanyColumns() 顺序一一对应）*/
    public ArrayList<String> getHeartCompanyColumnTypes() {
        // Same order as getHeartCompanyColumns. information and information2 to information5 use
        // ntext rather than varchar(255), and the five pic columns use longblob.
        ArrayList<String> list = new ArrayList<>();
        list.add("varchar(255)"); // name
        list.add("ntext");        // information
        list.add("varchar(255)"); // link
        list.add("longblob");     // pic1
        list.add("longblob");     // pic2
        list.add("longblob");     // pic3
        list.add("longblob");     // pic4
        list.add("longblob");     // pic5
        list.add("varchar(255)"); // pic1_path
        list.add("varchar(255)"); // pic2_path
        list.add("varchar(255)"); // pic3_path
        list.add("varchar(255)"); // pic4_path
        list.add("varchar(255)"); // pic5_path
        list.add("boolean");      // needdel
        list.add("boolean");      // toclient
        list.add("varchar(255)"); // nameabc
        list.add("varchar(255)"); // heartcompanymessageid
        list.add("ntext");        // information2
        list.add("ntext");        // information3
        list.add("ntext");        // information4
        list.add("ntext");        // information5
        return list;
    }

    // ── 工具方法 ────────────────────────────────────────────────────────────

    /**
     * 将两个 ArrayList 合并为 columnName → columnType 的 HashMap。
     * columnNames 与 columnTypes 必须列数相同且一一对应。
     */
    public HashMap<String, String> buildColumnMap(ArrayList<String> columnNames,
            ArrayList<String> columnTypes) {
        // Results depend on pairing by index: names ["type","time"] with types ["int","bigint"]
        // give {type=int, time=bigint}. An empty name list gives an empty map.
        HashMap<String, String> map = new HashMap<>();
        // The loop runs over the name list only. Extra types are ignored, and a shorter type list
        // throws IndexOutOfBoundsException. A repeated name keeps the type from its last position.
        for (int i = 0; i < columnNames.size(); i++) {
            map.put(columnNames.get(i), columnTypes.get(i));
        }
        return map;
    }

    /** 经纬度表的字段 */
    
    public ArrayList<String> getLonLatColumns() {
    	// Unlike the other column lists, this one includes id as its first entry. Its nine names
    	// pair by index with getLonLatColumnTypes.
    	ArrayList<String> list = new ArrayList<>();
    	list.add("id");
    	list.add("lonmin");//经度最小值
    	list.add("lonmax");//经度最大值

    	list.add("latmin");//纬度最小值
    	list.add("latmax");//纬度最大值

    	list.add("lonhalf");//经度对半
    	list.add("lathalf");//纬度对半

    	list.add("lonlatColumn");//经纬度序列号
    	list.add("lonlatRow");
    	return list;
    }
    public ArrayList<String> getLonLatColumnTypes() {
    	// id is "int(11)", the six boundary and half values are "double", and lonlatColumn and
    	// lonlatRow are plain "int", in that order.
    	ArrayList<String> list = new ArrayList<>();
    	list.add("int(11)");
    	list.add("double");
    	list.add("double");
    	list.add("double");
    	list.add("double");
    	list.add("double");
    	list.add("double");
    	list.add("int");
    	list.add("int");
    	return list;
    }
    /** 密码表的字段 */
    
    public ArrayList<String> getPasswordColumns() {
    	// Three password columns, paired by index with getPasswordColumnTypes.
    	ArrayList<String> list = new ArrayList<>();
    	list.add("userid");

    	list.add("password");
    	list.add("passwordfirstremembertime_onclient_useridpasswordtable");
    	return list;
    }
    public ArrayList<String> getPasswordColumnTypes() {
    	// userid and password are varchar(255), and the long time column is bigint.
    	ArrayList<String> list = new ArrayList<>();
    	list.add("varchar(255)");

    	list.add("varchar(255)");
    	list.add("bigint");
    	return list;
    }

    /** 把用户图片路径组成列表方法 */
    public static ArrayList<String> getUserPicturePaths(Context context,
    		HashMap<String, Object> userMap) {
    	ArrayList<String> list = new ArrayList<>();
    	// String.valueOf turns a missing or null userid into the text "null", which is then passed
    	// on to the DbConfig path methods.
    	String userId          = String.valueOf(userMap.get("userid"));
    	// A picture counts only if its key is present and its value does not equal the empty
    	// string. A non-String value never equals "", so it counts too. A key present with a null
    	// value would throw NullPointerException.
    	if (userMap.containsKey("idcardpicpath")
    			&& !userMap.get("idcardpicpath").equals("")) {
    		// The map's own value is only tested, never used as the path. The path comes from
    		// DbConfig using the context and userId. Results come in a fixed order: front ID card,
    		// back ID card, then the real-name picture, so a map with all three set yields three
    		// entries.
    		list.add(DbConfig.getIdCardFrontPicPath(context, userId));
    	}
    	if (userMap.containsKey("idcardpicpath_back")
    			&& !userMap.get("idcardpicpath_back").equals("")) {
    		list.add(DbConfig.getIdCardBackPicPath(context, userId));
    	}
    	if (userMap.containsKey("realnamepicturepath")
    			&& !userMap.get("realnamepicturepath").equals("")) {
    		list.add(DbConfig.getRealNamePicPath(context, userId));
    	}
    	return list;
    }
    /** 活动表的字段 */
    
    public ArrayList<String> getActivityColumns() {
    	// The 35 activity columns have no matching type list in this class. getActivityLabels
    	// walks this list, so any column added here has no label until a branch is added there.
    	ArrayList<String> list = new ArrayList<>();
    	list.add("time_create");
    	list.add("time_expire");
    	list.add("project_id");

    	list.add("addressbookid");
    	list.add("addressbookname");
    	list.add("countpeople_max");

    	list.add("anonymous");
    	list.add("cancreateoption");
    	list.add("morechoose");

    	list.add("title");
    	list.add("notice_explain");
    	list.add("summary");

    	list.add("canseeresult_onprocess");// 投票过程中是否可查看结果

    	list.add("createuserid");
    	list.add("createusermembername");
    	list.add("createuserphone");

    	list.add("ip_create");
    	list.add("imei_create");
    	list.add("ip_summary");

    	list.add("imei_summary");
    	list.add("votetypeid");
    	list.add("time_summary");

    	list.add("cannotsee");
    	list.add("cannotsee_updatetime");

    	list.add("isscore_type");
    	list.add("hadticket_userself_usertable");
    	list.add("randomticket_bool");
    	list.add("weightticket_bool");
    	list.add("lotnumber_bool");
    	list.add("drawlots_bool");
    	list.add("numberamountonetimeforlotnumber");
    	list.add("canlotbymemberwhenlotnumber");
    	list.add("resultnumberforlotnumber");
    	list.add("CANDUPLICATECHOOSEFORTHEOPTION_FORRANDOMTYPEVOTE");
    	list.add("onemanonelot");

    	return list;
    }
    /**投票表的字段*/   
    
    public  ArrayList<String>getVoteColumns(){        
    	// The 13 vote columns are walked by getVoteLabels, and every one of them has a label
    	// there.
    	ArrayList<String> list=new ArrayList<>();
    	list.add("time_vote");
    	list.add("project_id");
    	list.add("addressbookid");

    	list.add("ticketuserid");
    	list.add("ticketusermembername");
    	list.add("ticketuserphone");

    	list.add("option_string");
    	list.add("ip_vote");
    	list.add("imei_vote");

    	list.add("votetypeid");
    	list.add("score");
        list.add("number_weight");
        list.add("explain_weight");
    	return list;
	}      
    /**选项表的字段*/    
    
    public ArrayList<String> getOptionColumns(){    
    	// The 11 option columns are walked by getOptionLabels, and every one of them has a label
    	// there.
    	ArrayList<String>list=new ArrayList<>();
    	list.add("time_create");
    	list.add("project_id");
    	list.add("addressbookid");

    	list.add("option_string");
    	list.add("userid_create");

    	list.add("userphone_create");
    	list.add("usermembername_create");
    	list.add("ip_create");
    	list.add("imei_create");
    	list.add("votetypeid");
    	list.add("ischoose");
    	return list;
	}
    /**活动表字段的显示名称*/
     public static HashMap<String,String>getActivityLabels() {
    	 // Labels come from walking the column list rather than a fixed table. A key therefore
    	 // appears only if its column is in getActivityColumns and a branch below matches it.
    	 ColumnSchema schema          = new ColumnSchema();
    	 ArrayList<String> columns        = schema.getActivityColumns();
    	 HashMap<String, String> labelMap = new HashMap<>();
    	 // CANDUPLICATECHOOSEFORTHEOPTION_FORRANDOMTYPEVOTE and onemanonelot match no branch, so
    	 // the map holds 33 of the 35 activity columns.
    	 for (int i = 0; i < columns.size(); i++) {
    		 String columnName = columns.get(i);
    		 if (columnName.equals("id")) {
    			 labelMap.put("id", "ID");
    		 } else if (columnName.equals("time_create")) {
    			 labelMap.put("time_create", "活动创建时间");
    		 } else if (columnName.equals("time_expire")) {
    			 labelMap.put("time_expire", "活动过期时间");
    		 } else if (columnName.equals("project_id")) {
    			 labelMap.put("project_id", "活动项目ID");
    		 } else if (columnName.equals("addressbookid")) {
    			 labelMap.put("addressbookid", "活动所在FUN云录组织ID");
    		 } else if (columnName.equals("addressbookname")) {
    			 labelMap.put("addressbookname", "活动所在FUN云录组织名称");
    		 } else if (columnName.equals("countpeople_max")) {
    			 labelMap.put("countpeople_max", "参与投票目标用户数");
    		 } else if (columnName.equals("anonymous")) {
    			 labelMap.put("anonymous", "是否匿名");
    		 } else if (columnName.equals("cancreateoption")) {
    			 labelMap.put("cancreateoption", "是否活动过程中能新建选项");
    		 } else if (columnName.equals("morechoose")) {
    			 labelMap.put("morechoose", "是否允许多选");
    		 } else if (columnName.equals("title")) {
    			 labelMap.put("title", "活动名称");
    		 } else if (columnName.equals("notice_explain")) {
    			 labelMap.put("notice_explain", "活动须知");
    		 } else if (columnName.equals("summary")) {
    			 labelMap.put("summary", "活动总结");
    		 } else if (columnName.equals("canseeresult_onprocess")) {
    			 labelMap.put("canseeresult_onprocess", "是否投票过程即可查看结果");
    		 } else if (columnName.equals("createuserid")) {
    			 labelMap.put("createuserid", "活动创建人USERID");
    		 } else if (columnName.equals("createusermembername")) {
    			 labelMap.put("createusermembername", "活动创建人昵称");
    		 } else if (columnName.equals("createuserphone")) {
    			 labelMap.put("createuserphone", "活动创建人电话");
    		 } else if (columnName.equals("ip_create")) {
    			 labelMap.put("ip_create", "活动创建人终端IP");
    		 } else if (columnName.equals("imei_create")) {
    			 labelMap.put("imei_create", "活动创建人终端IMEI");
    		 } else if (columnName.equals("ip_summary")) {
    			 labelMap.put("ip_summary", "活动总结人终端IP");
    		 } else if (columnName.equals("imei_summary")) {
    			 labelMap.put("imei_summary", "活动总结人终端IMEI");
    		 } else if (columnName.equals("votetypeid")) {
    			 labelMap.put("votetypeid", "活动类型ID");
    		 } else if (columnName.equals("time_summary")) {
    			 labelMap.put("time_summary", "活动总结时间");
    		 } else if (columnName.equals("cannotsee")) {
    			 labelMap.put("cannotsee", "活动是否不可见");
    		 } else if (columnName.equals("cannotsee_updatetime")) {
    			 labelMap.put("cannotsee_updatetime", "活动不可见设定时间");
    		 } else if (columnName.equals("isscore_type")) {
    			 labelMap.put("isscore_type", "是否记分投票");
    		 } else if (columnName.equals("hadticket_userself_usertable")) {
    			 labelMap.put("hadticket_userself_usertable", "是否已参与投票");
    		 } else if (columnName.equals("randomticket_bool")) {
    			 labelMap.put("randomticket_bool", "是否随机选择型活动");
    		 } else if (columnName.equals("weightticket_bool")) {
    			 labelMap.put("weightticket_bool", "是否权重投票");
    		 } else if (columnName.equals("lotnumber_bool")) {
    			 labelMap.put("lotnumber_bool", "是否摇号活动");
    		 } else if (columnName.equals("drawlots_bool")) {
    			 labelMap.put("drawlots_bool", "是否抓阄活动");
    		 } else if (columnName.equals("numberamountonetimeforlotnumber")) {
    			 labelMap.put("numberamountonetimeforlotnumber", "摇号每轮出号数量");
    		 } else if (columnName.equals("canlotbymemberwhenlotnumber")) {
    			 labelMap.put("canlotbymemberwhenlotnumber", "是否允许非活动创建人操作摇号出号");
    		 } else if (columnName.equals("resultnumberforlotnumber")) {
    			 labelMap.put("resultnumberforlotnumber", "摇号出号目标总数");
    		 }
    	 }
    	 // The result is a HashMap, so it does not keep column order. A caller showing labels in
    	 // column order should walk getActivityColumns and look each name up here.
    	 return labelMap;
     }
    /**选项表字段的显示名称*/    

     public static HashMap<String, String>getOptionLabels(){
     	// Built the same way as getActivityLabels, but over getOptionColumns, giving 11 entries.
     	ColumnSchema schema = new ColumnSchema();
     	ArrayList<String>columns=schema.getOptionColumns();
     	HashMap<String,String>labelMap=new HashMap<>();
     	String columnName="";
    	for(int i=0;i<columns.size();i++){
    		columnName=columns.get(i);
    		if(columnName.equals("id")){
    			labelMap.put("id","ID");	
    		}else if(columnName.equals("time_create")){
    			labelMap.put("time_create","选项创建时间");
    		}else if(columnName.equals("project_id")){
    			labelMap.put("project_id","活动项目ID");
    		}else if(columnName.equals("addressbookid")){
    			labelMap.put("addressbookid","活动所在组织ID");
    		}else if(columnName.equals("option_string")){
    			labelMap.put("option_string","当前选项内容");
    		}else if(columnName.equals("userid_create")){
    			labelMap.put("userid_create","选项创建人USERID");
    		}else if(columnName.equals("userphone_create")){
    			labelMap.put("userphone_create","选项创建人电话");
    		}else if(columnName.equals("usermembername_create")){
    			labelMap.put("usermembername_create","选项创建人昵称");
    		}else if(columnName.equals("ip_create")){
    			labelMap.put("ip_create","选项创建人终端IP");
    		}else if(columnName.equals("imei_create")){
    			labelMap.put("imei_create","选项创建人终端IMEI");          			
    		}else if(columnName.equals("votetypeid")){
    			labelMap.put("votetypeid","活动类型ID");            			
    		}else if(columnName.equals("ischoose")){
    			labelMap.put("ischoose","是否被勾选");            			
    		}
    	} 
		// Keys match the option column names exactly, so the result can be passed as labelMap to
		// mapValuesOrEmpty with an option row as columnMap.
		return labelMap;
     }
    /** 投票表字段的显示名称 */
     public static HashMap<String,String>getVoteLabels(){
     	// Each branch stores the column name it just matched as the key, giving one label for each
     	// of the 13 vote columns.
     	ColumnSchema schema  = new ColumnSchema();
     	ArrayList<String> columns = schema.getVoteColumns();
     	HashMap<String,String> labelMap = new HashMap<>();
     	for(int i=0;i<columns.size();i++){
     		String columnName = columns.get(i);
     		if(columnName.equals("id")){
     			labelMap.put(columnName, "ID");	
     		}else if(columnName.equals("time_vote")){
     			labelMap.put(columnName, "选票提交时间");	
     		}else if(columnName.equals("project_id")){
     			labelMap.put(columnName, "活动项目ID");	
     		}else if(columnName.equals("addressbookid")){
     			labelMap.put(columnName, "活动所在组织ID");
     		}else if(columnName.equals("ticketuserid")){
     			labelMap.put(columnName, "选票提交者USERID");
     		}else if(columnName.equals("ticketusermembername")){
     			labelMap.put(columnName, "选票提交者昵称");
     		}else if(columnName.equals("ticketuserphone")){
     			labelMap.put(columnName, "选票提交者电话");
     		}else if(columnName.equals("option_string")){
     			labelMap.put(columnName, "选票对应选项");
     		}else if(columnName.equals("ip_vote")){
     			labelMap.put(columnName, "投票人员终端IP");
     		}else if(columnName.equals("imei_vote")){
     			labelMap.put(columnName, "投票人员终端IMEI");
     		}else if(columnName.equals("votetypeid")){
     			labelMap.put(columnName, "活动类型ID");
     		}else if(columnName.equals("score")){
     			labelMap.put(columnName, "分数");
     		}else if(columnName.equals("number_weight")){
     			labelMap.put(columnName, "权重值");
     		}else if(columnName.equals("explain_weight")){
     			labelMap.put(columnName, "权重权力说明");
     		}
     	}
		return labelMap;

     }
    /** 通讯录字段的显示名称 */
     public static HashMap<String,String>getAddressLabels() {
    	 // Only six of the 41 address columns get a label: the three organisation names, member
    	 // name, phone number and status. All other columns are left out of the map.
    	 ColumnSchema schema = new ColumnSchema();
    	 ArrayList<String> columns = schema.getAddressColumns();
    	 HashMap<String, String> labelMap = new HashMap<>();
    	 for (int i = 0; i < columns.size(); i++) {
    		 String columnName = columns.get(i);
    		 if (columnName.equals("address_CFZZ_name")) {
    			 labelMap.put("address_CFZZ_name", "一级组织名称");
    		 } else if (columnName.equals("address_FZZ_name")) {
    			 labelMap.put("address_FZZ_name", "二级组织名称");
    		 } else if (columnName.equals("address_zzz_name")) {
    			 labelMap.put("address_zzz_name", "三级组织名称");
    		 } else if (columnName.equals("address_member_name")) {
    			 labelMap.put("address_member_name", "成员名称");
    		 } else if (columnName.equals("address_number")) {
    			 labelMap.put("address_number", "成员电话号码");
    		 } else if (columnName.equals("address_status")) {
    			 labelMap.put("address_status", "状态");
    		 }
    	 }
    	 return labelMap;
     }
     
     
     
      /**
      * 返回结果Map,其中key来自于字段Map的key，
      * value来自于标签Map中该key对应的value，
      * 如果该key不存在于标签Map中或值为null则为空字符串
      */
    
    public static HashMap<String,String>mapValuesOrEmpty(HashMap<String,String>labelMap,HashMap<String,Object>columnMap) {
    	// If either map is null or empty, the result is a new empty map. So an empty labelMap
    	// gives {} even when columnMap has keys, instead of a map of empty strings.
    	if (labelMap == null || columnMap == null || columnMap.size() == 0 || labelMap.size() == 0) {
    		return new HashMap<>();
    	}
    	HashMap<String, String> resultMap = new HashMap<>();
    	// The result holds exactly the keys of columnMap. Their values are ignored, and labels for
    	// keys not in columnMap are dropped.
    	for (String labelKey : columnMap.keySet()) {
    		// Example: labelMap {title=活动名称} with columnMap {title=x, extra=y} gives {title=活动名称,
    		// extra=""}, because extra has no label.
    		String value = labelMap.containsKey(labelKey) ? labelMap.get(labelKey) : "";
    		// A key that is present but stored with a null label also becomes "", so every value
    		// in the result is non-null.
    		if (value == null) {
    			value = "";
    		}
    		resultMap.put(labelKey, value);
    	}
    	return resultMap;
    }

}

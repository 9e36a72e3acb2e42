/*
 * Validates inputs and builds maps of fields for creating an authentication code from a row of the
 * tree data, plus smaller maps for joining as a member, checking a code and logging in.
 * getAddressRowMap reads a tree row and turns its stored row index into a row type.
 * createCodeMapForRow takes that row's fields and the current user's number and passes them to
 * createCodeMap. createCodeMap checks them in a fixed order and returns null at the first failure.
 * Throughout, a string that is null, empty or the literal "null" counts as missing, and most user
 * data is read from AddressRecordManager's static userInfo and treeData, which must be loaded
 * first.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;

/**
 * Holds no state of its own; every method works on its arguments and AddressRecordManager's static
 * fields.
 */
public class AuthCodeHelper {

    // 从当前时间起算的截止时间；超过7天或24小时返回-1
    public long computeExpiryTime(int days, int hours) {
        // Negative parts count as zero, so (-3, 5) gives five hours from now.
        if (days < 0) {
            days = 0;
        }
        if (hours < 0) {
            hours = 0;
        }
        // Both limits are inclusive, so (7, 24) is accepted. The int products stay in range
        // because 7 days is 604,800,000 ms, well under Integer.MAX_VALUE. Example: (1, 2) gives
        // now + 86,400,000 + 7,200,000 = now + 93,600,000 ms.
        if (days <= 7 && hours <= 24) {
            return System.currentTimeMillis() + days * 24 * 60 * 60 * 1000 + hours * 60 * 60 * 1000;
        }
        // -1 lies before any current time, so createCodeMap's expiry check turns it into a null
        // map.
        return -1L;
    }

    /**
     * Builds the code-creation map, or returns null at the first failed check. Only a missing
     * phone, a missing authentication code or a missing IP/IMEI shows a toast; the other checks
     * only print. fzzId and zzzId are each added only when present, and each then
     * requires its name. zzzId does not require fzzId.
     */
    public  HashMap<String, Object> createCodeMap(String useridforcreatecode, String useridcreate, String userPhone, String cfzzId, String cfzzName, String fzzId, String fzzName, String zzzId, String zzzName, String blockAreaId, int recordType, String authCode, int expiryDays, int expiryHours, String ipadd, String imeiadd, Context context, boolean usePhoneId) {
        // The user creating the code must be the row's creator; isSameUser also fails when either
        // id is missing.
        if (!isSameUser(useridforcreatecode,useridcreate)){
            System.out.println("不同人创建");
            return null;
        }
        if (userPhone==null||userPhone.equals("")||userPhone.equals("null"))
        {
            System.out.println("用户号码异常");
            Toast.makeText(context, "未获得您的电话号码，发生异常，请重启APP再重试...", Toast.LENGTH_LONG).show();
            return null;
        }
        // The top organisation's id and name and the block id are always required; the lower
        // levels are checked later, and only when given.
        if (cfzzId==null||cfzzId.equals("")||cfzzId.equals("null")
                ||cfzzName==null||cfzzName.equals("null")||cfzzName.equals("")
                ||blockAreaId==null||blockAreaId.equals("")||blockAreaId.equals("null"))
        {
            System.out.println("超父组织异常");
            return null;
        }
        if (authCode==null||authCode.equals("")||authCode.equals("null"))
        {
            System.out.println("认证码异常");
            Toast.makeText(context, "请输入认证码...", Toast.LENGTH_LONG).show();
            return null;
        }
        // Only a code that passed the emptiness check reaches this format check, and a false
        // result just returns null here.
        if (!new AddressRecordManager().validateInput(context, authCode)) {
            System.out.println("认证码不符合规范");
            return null;
        }
        if (ipadd==null||ipadd.equals("")||ipadd.equals("null")||imeiadd==null||imeiadd.equals("")||imeiadd.equals("null"))
        {
            System.out.println("IP，IMEI异常");
            Toast.makeText(context, "存在问题，创建失败...", Toast.LENGTH_LONG).show();
            return null;
        }
        long expiryTs = computeExpiryTime(expiryDays, expiryHours);
        // This catches the -1 that computeExpiryTime returns when days exceed 7 or hours exceed
        // 24.
        if (expiryTs < System.currentTimeMillis()) {
            System.out.println("过期时间异常");
            return null;
        }
        // With usePhoneId false, the stored phone is AddressRecordManager.defaultUserPhone, not
        // userPhone.
        String creatorPhone = usePhoneId ? FileSaver.encode(userPhone) : AddressRecordManager.defaultUserPhone;

        // Entries are added as later checks pass; a failure after this point returns null and
        // drops the partly filled map, so a caller never receives a partial map.
        HashMap<String, Object> totalhashMap = new HashMap<>();
        //超父组织
        totalhashMap.put("userid_forcreatecode", useridforcreatecode);
        totalhashMap.put("address_Create_userid", useridcreate);
        totalhashMap.put("createcodeuserphone", creatorPhone);
        totalhashMap.put("address_cfzz_id", cfzzId);
        totalhashMap.put("address_CFZZ_name", cfzzName);
        if (fzzId != null && !fzzId.equals("") && !fzzId.equals("null")) {
            if (fzzName == null || fzzName.equals("") || fzzName.equals("null")) {
                System.out.println("父组织异常");
                return null;
            }
            //组织编码
            totalhashMap.put("address_fzz_id", fzzId);
            totalhashMap.put("address_FZZ_name", fzzName);
        }
        if (zzzId != null && !zzzId.equals("") && !zzzId.equals("null")) {
            System.out.println("cfzzid,fzzid,zzzid:" + cfzzId + "," + fzzId + "," + zzzId);
            System.out.println("cfzzname,fzzname,zzzname:" + cfzzName + "," + fzzName + "," + zzzName);
            if (zzzName == null || zzzName.equals("") || zzzName.equals("null")) {
                System.out.println("子组织异常");
                return null;
            }
            //子组织编码
            totalhashMap.put("address_zzz_id", zzzId);
            totalhashMap.put("address_zzz_name", zzzName);
        }
        //大楼编码
        totalhashMap.put("address_blockareaid", blockAreaId);
        // Only 7, 4 and 3 are accepted, stored as Integer values; these are the values
        // getAddressRowMap writes for stored indexes 0, 1 and 2, and anything else, such as 5,
        // gives null.
        switch (recordType) {
            case 7:
                totalhashMap.put("address_rowtype", 7);
                break;
            case 4:
                totalhashMap.put("address_rowtype", 4);
                break;
            case 3:
                totalhashMap.put("address_rowtype", 3);
                break;
            default:
                System.out.println("行类型异常");
                return null;
        }

        // buildAuthCodeMap uses the same authticationcode key, so both maps name the code field
        // alike.
        totalhashMap.put("authticationcode", authCode);
        //时效截止时间
        totalhashMap.put("expiretime", expiryTs);
        totalhashMap.put("ip_add", ipadd);
        totalhashMap.put("imei_add", imeiadd);

        System.out.println("createcodehashmap not null");
        return totalhashMap;
    }

    /**
     * Takes the creator, organisation levels, block and row type from rowMap and the current
     * user's number from AddressRecordManager.userInfo, then delegates to createCodeMap.
     */
    public  HashMap<String, Object> createCodeMapForRow(HashMap<String, Object> loginMap, HashMap<String, String> rowMap, String authCode, int expiryDays, int expiryHours, String ipadd, String imeiadd, Context context, boolean usePhoneId) {
        // loginMap supplies only userid, which createCodeMap compares with the row's creator.
        if (loginMap == null || rowMap == null) {
            System.out.println("hashMap_landuseridpassword==null||hashMap_addressbooklineforusermember==null");
            return null;
        }
        if (!loginMap.containsKey("userid")) {
            System.out.println("!hashMap_landuseridpassword.containsKey(Key_class_hashmap_sql_xunren_reg_newmessage_report.KEY_STRING_REGTABLE_USERID_STRING");
            return null;
        }
        // These five keys must all exist before any value is read; the optional lower levels are
        // not part of this test.
        if (!(rowMap.containsKey("address_Create_userid") && rowMap.containsKey("address_cfzz_id")
                && rowMap.containsKey("address_CFZZ_name") && rowMap.containsKey("address_blockareaid")
                && rowMap.containsKey("address_rowtype"))) {
            System.out.println("!hashMap_addressbooklineforusermember.containsKey(Key_class_hashmap_sql_xunren_reg_newmessage_report.KEY_STRING_ADDRESSBOOK_TABLE_typeinfoit_rowtype)**");
            return null;
        }
        // String.valueOf turns a null value into "null", which isSameUser then rejects.
        String userId = String.valueOf(loginMap.get("userid"));
        String creatorId = rowMap.get("address_Create_userid");
        if (!AddressRecordManager.userInfo.containsKey("usernumber_01")) {
            System.out.println("!Function_fullstep.hashMap_reg.containsKey(Key_class_hashmap_sql_xunren_reg_newmessage_report.KEY_STRING_REGTABLE_USERNUMBER_01_STRING)==bad");
            return null;
        }
        // This already-encoded number becomes userPhone, so with usePhoneId true it goes through
        // FileSaver.encode a second time.
        String userNumber = FileSaver.encode(String.valueOf(AddressRecordManager.userInfo.get("usernumber_01")));
        String cfzzId = rowMap.get("address_cfzz_id");
        String cfzzName = rowMap.get("address_CFZZ_name");
        String fzzId = "";
        String fzzName = "";
        // A lower level is used only when both its id and name keys exist; otherwise the empty
        // strings make createCodeMap leave that level out.
        if (rowMap.containsKey("address_fzz_id") && rowMap.containsKey("address_FZZ_name")) {
            fzzId = rowMap.get("address_fzz_id");
            fzzName = rowMap.get("address_FZZ_name");
        }
        String zzzId = "";
        String zzzName = "";
        if (rowMap.containsKey("address_zzz_id") && rowMap.containsKey("address_zzz_name")) {
            zzzId = rowMap.get("address_zzz_id");
            zzzName = rowMap.get("address_zzz_name");
        }
        String blockAreaId = rowMap.get("address_blockareaid");
        String rowType = rowMap.get("address_rowtype");
        if (rowType == null || rowType.equals("") || rowType.equals("null")) {
            System.out.println("rowtypeid_foraddressbook==null||rowtypeid_foraddressbook.equals(\"\")||rowtypeid_foraddressbook.equals(\"null\")");
            return null;
        }
        // Integer.valueOf throws NumberFormatException on a non-numeric row type instead of
        // returning null; a numeric value outside 7, 4 and 3 is rejected inside createCodeMap.
        return createCodeMap(userId, creatorId, userNumber, cfzzId, cfzzName, fzzId, fzzName, zzzId, zzzName, blockAreaId, Integer.valueOf(rowType).intValue(), authCode, expiryDays, expiryHours, ipadd, imeiadd, context, usePhoneId);
    }

    /**
     * Uses case-sensitive equals, and two missing ids give false, not true.
     */
    public  boolean isSameUser(String userId1, String userId2) {
        if (userId1 == null || userId1.equals("") || userId1.equals("null") || userId2 == null || userId2.equals("") || userId2.equals("null")) {
            return false;
        }
        if (userId1.equals(userId2)) {

            return true;
        }
        return false;
    }

    /**
     * Combines the given nickname with the logged-in user's id, name and number from userInfo.
     * Only a missing nickname shows a toast; missing user data returns null silently. Values pass
     * through String.valueOf, so a stored null becomes "null" and is rejected.
     */
    public  HashMap<String, Object> buildMemberMap(String nickname, Context context) {
        if (nickname != null && !nickname.equals("") && !nickname.equals("null")) {
            if (AddressRecordManager.userInfo != null  && AddressRecordManager.userInfo.containsKey("usernumber_01") && AddressRecordManager.userInfo.containsKey("username") && AddressRecordManager.userInfo.containsKey("userid")) {
                String userId = String.valueOf(AddressRecordManager.userInfo.get("userid"));
                String userName = String.valueOf(AddressRecordManager.userInfo.get("username"));
                String userNumber = String.valueOf(AddressRecordManager.userInfo.get("usernumber_01"));
                if (!userId.equals("") && !userId.equals("null") && !userName.equals("") && !userName.equals("null") && !userNumber.equals("") && !userNumber.equals("null")) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("address_number", userNumber);
                    hashMap.put("address_member_name", nickname);
                    hashMap.put("REG_membername", userName);
                    hashMap.put("address_member_userid", userId);
                    return hashMap;
                } else {
                    return null;
                }
            } else {
                return null;
            }

        } else {
            Toast.makeText(context, "请输入您准备在该组织通讯录中显示的昵称", Toast.LENGTH_LONG).show();
            return null;
        }
    }

    /**
     * Returns the code plus exactly one identifier: userId when usable, otherwise creatorPhone. If
     * both are null it returns null with no toast; other missing cases show a toast. Example:
     * userId "" with a non-empty creatorPhone gives authticationcode and createcodeuserphone, with
     * no userid_forcreatecode.
     */
    public  HashMap<String, Object> buildAuthCodeMap(String userId, String creatorPhone, String authCode, Context context) {

        HashMap<String, Object> hashMap = new HashMap<>();
        if (userId == null && creatorPhone == null) {
            return null;
        } else {
            if (authCode != null && !authCode.equals("") && !authCode.equals("null")) {
                hashMap.put("authticationcode", authCode);
            } else {
                Toast.makeText(context, "请输入认证码", Toast.LENGTH_LONG).show();
                return null;
            }
            if (userId != null && !userId.equals("") && !userId.equals("null")) {
                hashMap.put("userid_forcreatecode", userId);
            } else {
                if (creatorPhone != null && !creatorPhone.equals("") && !creatorPhone.equals("null")) {
                    hashMap.put("createcodeuserphone", creatorPhone);
                } else {
                    Toast.makeText(context, "需要输入认证指定ID或认证指定电话号码", Toast.LENGTH_LONG).show();
                    return null;
                }
            }
        }
        return hashMap;
    }

    // 取当前登录用户的ID与密码
    public  HashMap<String, String> buildLoginMap() {
        // Both keys must exist, but their values are not checked, so a null value is stored as the
        // string "null".
        if (AddressRecordManager.userInfo != null && AddressRecordManager.userInfo.containsKey("password") && AddressRecordManager.userInfo.containsKey("userid")) {
            HashMap<String, String> hashMap = new HashMap<>();
            String userId = String.valueOf(AddressRecordManager.userInfo.get("userid"));
            String password = String.valueOf(AddressRecordManager.userInfo.get("password"));
            hashMap.put("userid", userId);
            hashMap.put("password", password);
            return hashMap;
        }
        return null;
    }

    public  HashMap<String, String> getAddressRowMap(int position) {
        // Valid positions run from 0 to getRowCount() - 1; anything else returns null, including
        // every position when treeData has no rows.
        if (position < 0 || position > AddressRecordManager.treeData.getRowCount() - 1) {
            return null;
        } else {
            //获得源
            HashMap<String,String>  activeline=AddressRecordManager.treeData.getMap(position);
            if (activeline.containsKey("address_rowtype"))
            {
                // Integer.valueOf throws NumberFormatException if the stored value is not a
                // number.
                int rowTypeIndex =Integer.valueOf(activeline.get("address_rowtype"));
                int rowType;
                // 行序号 0/1/2 对应行类型 7/4/3
                switch (rowTypeIndex) {
                    case 0:
                        rowType=7;
                        break;
                    case 1:
                        rowType=4;
                        break;
                    case 2:
                        rowType=3;
                        break;
                    default:
                        return null;
                }
                // The row type goes into the map returned by cloneStringMap as the string "7", "4"
                // or "3", which createCodeMapForRow later parses back to an int.
                HashMap<String, String> hashMap = AddressRecordManager.cloneStringMap(activeline);
                hashMap.put("address_rowtype", String.valueOf(rowType));
                return hashMap;
            }
            else {
                return null;
            }
        }
    }
}

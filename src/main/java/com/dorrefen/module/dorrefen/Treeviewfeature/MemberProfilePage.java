package com.dorrefen.module.dorrefen.Treeviewfeature;

import java.util.ArrayList;

/**
 * The member whose profile ("查看我的资料") is to be shown: the address-book row, its position and
 * the creator of its address book. Set by the address-book screen when pageIndex is not 0.
 */
public class MemberProfilePage {
    public static int pageIndex = 0;
    public static boolean isCancelable = true;
    public static ArrayList nameList;
    public static int selectedPosition = -1;
    public static String defaultUser;
    public static AddressTree adapterHandler;
}

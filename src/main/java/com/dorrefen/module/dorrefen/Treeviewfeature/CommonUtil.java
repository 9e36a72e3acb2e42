package com.dorrefen.module.dorrefen.Treeviewfeature;

/**
 * The global static state of AppGlobals, plus the shared choices of the spinner helpers.
 */
public class CommonUtil extends AppGlobals {
    // 类型21的下拉框选中了「其他」，类型4/20的下拉框据此显示其他输入框
    public static boolean otherSelected = false;
    public static String selectedItem;

    // 记录下拉框选中的条目
    public static void handleItemSelected(String item, int position) {
        selectedItem = item;
        System.out.println("selectedItem:" + position + "," + item);
    }
}

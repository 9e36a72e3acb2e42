package com.dorrefen.module.dorrefen.Treeviewfeature;

/**
 * Constants shared by the address-book tree adapters.
 */
public class TreeConstants {
    //默认的日志标签
    public static final String DEFAULT_TAG = "Treeviewfeature";
}

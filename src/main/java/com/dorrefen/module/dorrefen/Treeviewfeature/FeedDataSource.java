/*
 * Wraps a list of string maps, one map per feed row, and answers each field of a row through a
 * fixed key. A missing key or a null value becomes an empty string, so the adapter can compare and
 * display values without null checks. The row count is the list size, or 0 when no list was given.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rows of the moments feed (Treeadapter_pengyouquan): one map per post or comment. Every
 * getter returns "" for a value that is absent.
 */
public class FeedDataSource {
    /**
     * Public and read on every getter call, so replacing the list or its rows changes what later
     * lookups return.
     */
    public ArrayList<HashMap<String, String>> items;

    public FeedDataSource(ArrayList<HashMap<String, String>> items) {
        this.items = items;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * pos must lie in 0..getCount()-1, otherwise the list lookup throws; an absent key and a key
     * mapped to null both give "".
     */
    String value(int pos, String key) {
        String value = items.get(pos).get(key);
        return value == null ? "" : value;
    }

    //头像的资源id（十进制文本）
    public String getAvatarResource(int pos) { return value(pos, "avatar_resource"); }
    public String getAvatarUri(int pos) { return value(pos, "avatar_uri"); }
    public String getName(int pos) { return value(pos, "name"); }
    public String getContent(int pos) { return value(pos, "content"); }
    public String getWebUrl(int pos) { return value(pos, "weburl"); }
    public String getVideoPath(int pos) { return value(pos, "videopath"); }
    public String getVideoUri(int pos) { return value(pos, "videouri"); }
    public String getPhoto1(int pos) { return value(pos, "photo1"); }
    public String getPhoto2(int pos) { return value(pos, "photo2"); }
    public String getPhoto3(int pos) { return value(pos, "photo3"); }
    public String getPhoto4(int pos) { return value(pos, "photo4"); }
    public String getPhoto5(int pos) { return value(pos, "photo5"); }
    public String getPhoto6(int pos) { return value(pos, "photo6"); }
    public String getPhoto7(int pos) { return value(pos, "photo7"); }
    public String getPhoto8(int pos) { return value(pos, "photo8"); }
    public String getPhoto9(int pos) { return value(pos, "photo9"); }
    public String getCommentName(int pos) { return value(pos, "comment_name"); }
    public String getCommentContent(int pos) { return value(pos, "comment_content"); }
    public String getReplyName(int pos) { return value(pos, "reply_name"); }
    //"2"为评论行
    public String getItemType(int pos) { return value(pos, "itemtype"); }
}

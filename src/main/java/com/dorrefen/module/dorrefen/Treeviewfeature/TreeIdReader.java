/*
 * Reads the id in the first cell of each row as an Integer, from stringRows when set and otherwise
 * from objectRows cast to String; size counts objectRows first, and non-numeric text makes
 * parseInt throw NumberFormatException.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import java.util.ArrayList;

public class TreeIdReader {
    ArrayList<ArrayList<Object>> objectRows;
    ArrayList<ArrayList<String>> stringRows;

    public int size(){
        return objectRows!=null?objectRows.size():stringRows!=null?stringRows.size():0;
    }
    public Integer getId(int i){
        return null!=stringRows?Integer.parseInt(stringRows.get(i).get(0)):Integer.parseInt((String)objectRows.get(i).get(0));
    }
}

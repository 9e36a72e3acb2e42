/*
 * Reads text cells from a table held either as rows of String or rows of Object, addressing a cell
 * by row index and a fixed column number per getter. Callers fill one of the two public row lists
 * directly, since nothing here sets them. Each getter reads stringRows when it is non-null and
 * otherwise casts the cell from objectRows to String.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import java.util.ArrayList;

public class TreeColumnReader{
    /**
     * Cells read from here must be Strings, or the cast in each getter throws ClassCastException.
     */
    public ArrayList<ArrayList<Object>> objectRows;
    public ArrayList<ArrayList<String>> stringRows;

    /**
     * Counts objectRows first and falls back to stringRows only when objectRows is null; with
     * neither set the size is 0.
     */
    public int size(){
        return objectRows!=null?objectRows.size():stringRows!=null?stringRows.size():0;
    }

    /**
     * Column numbers are zero-based list indexes, so column 1 is the second cell; row i must exist
     * and be long enough, or get throws IndexOutOfBoundsException.
     */
    public String getColumn1(int i){
        return null!=stringRows?stringRows.get(i).get(1):(String)objectRows.get(i).get(1);
    }
    public String getColumn2(int i){
        return null!=stringRows?stringRows.get(i).get(2):(String)objectRows.get(i).get(2);
    }
    public String getColumn3(int i){
        return null!=stringRows?stringRows.get(i).get(3):(String)objectRows.get(i).get(3);
    }
    public String getColumn5(int i){
        return null!=stringRows?stringRows.get(i).get(5):(String)objectRows.get(i).get(5);
    }
    public String getColumn6(int i){
        return null!=stringRows?stringRows.get(i).get(6):(String)objectRows.get(i).get(6);
    }
    public String getColumn7(int i){
        return null!=stringRows?stringRows.get(i).get(7):(String)objectRows.get(i).get(7);
    }
    public String getColumn8(int i){
        return null!=stringRows?stringRows.get(i).get(8):(String)objectRows.get(i).get(8);
    }
    public String getColumn9(int i){
        return null!=stringRows?stringRows.get(i).get(9):(String)objectRows.get(i).get(9);
    }
    public String getColumn10(int i){
        return null!=stringRows?stringRows.get(i).get(10):(String)objectRows.get(i).get(10);
    }
    public String getColumn11(int i){
        return null!=stringRows?stringRows.get(i).get(11):(String)objectRows.get(i).get(11);
    }
    public String getColumn12(int i){
        return null!=stringRows?stringRows.get(i).get(12):(String)objectRows.get(i).get(12);
    }
    public String getColumn13(int i){
        return null!=stringRows?stringRows.get(i).get(13):(String)objectRows.get(i).get(13);
    }
    public String getColumn14(int i){
        return null!=stringRows?stringRows.get(i).get(14):(String)objectRows.get(i).get(14);
    }
    public String getColumn15(int i){
        return null!=stringRows?stringRows.get(i).get(15):(String)objectRows.get(i).get(15);
    }
    public String getColumn16(int i){
        return null!=stringRows?stringRows.get(i).get(16):(String)objectRows.get(i).get(16);
    }
    public String getColumn17(int i){
        return null!=stringRows?stringRows.get(i).get(17):(String)objectRows.get(i).get(17);
    }
    public String getColumn19(int i){
        return null!=stringRows?stringRows.get(i).get(19):(String)objectRows.get(i).get(19);
    }
    public String getColumn21(int i){
        return null!=stringRows?stringRows.get(i).get(21):(String)objectRows.get(i).get(21);
    }
    public String getColumn22(int i){
        return null!=stringRows?stringRows.get(i).get(22):(String)objectRows.get(i).get(22);
    }
    public String getColumn24(int i){
        return null!=stringRows?stringRows.get(i).get(24):(String)objectRows.get(i).get(24);
    }

}

/*
 * Reads and writes a list of string rows by position: column 0 is returned as a name, column 1 as
 * a number, column 2 is tested for "yes" to pick selected rows, and column 3 carries the match
 * mark. The getters and setStatus do nothing, or return "", when the list is null or empty or the
 * position is outside 0 to size minus one.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import java.util.ArrayList;

public class CheckableRowList {

    /**
     * The constructor stores the caller's list itself, not a copy, so changes made here show up in
     * the caller's list and the reverse.
     */
    public ArrayList<ArrayList<String>> rows;
    public CheckableRowList(ArrayList<ArrayList<String>> rows) {

        this.rows = rows;
    }

    public String getName(int position) {

        if (rows != null) {
            if (rows.size() != 0) {
                if (position < rows.size() && position >= 0) {
                    return rows.get(position).get(0);
                }
            }
        }

        return "";

    }

    public String getNumber(int position) {

        if (rows != null) {
            if (rows.size() != 0) {
                if (position < rows.size() && position >= 0) {
                    return rows.get(position).get(1);
                }
            }
        }

        return "";

    }


    /**
     * Writes column 3, which markMatched and markUnmatched set to "yes" or "no".
     */
    public void setStatus(int position, String s) {

        if (rows != null) {
            if (rows.size() != 0) {
                if (position < rows.size() && position >= 0) {
                    rows.get(position).set(3, s);
                }
            }
        }

    }

    public void markMatched(int position) {

        setStatus(position, "yes");

    }

    public void markUnmatched(int position) {

        setStatus(position, "no");

    }
    /**
     * Marks every row through markUnmatched, so each row must already have at least four columns
     * or set throws.
     */
    public void clearMatchMarks(){

        if(rows != null){
            if(rows.size()!=0){

                int rowCount = rows.size();

                for(int l=0;l<rowCount;l++){

                    markUnmatched(l);

                }
            }
        }
    }

    /**
     * Matching rows are added as the same list objects, so marking a returned row also changes it
     * here. Each row needs at least three columns.
     */
    public ArrayList<ArrayList<String>> getSelectedRows() {
        ArrayList<ArrayList<String>> selectedRows = new ArrayList<ArrayList<String>>();
        int rowCount = rows.size();

        for (int l = 0; l < rowCount; l++) {
            if(rows.get(l).get(2).equals("yes")){
                selectedRows.add(rows.get(l));
            }

        }

        return selectedRows;
    }

    public int getRowCount(){
        if(rows!=null){
            return rows.size();
        }else{
            return 0;
        }
    }

    public ArrayList<ArrayList<String>> getRows(){
        return rows;
    }
}

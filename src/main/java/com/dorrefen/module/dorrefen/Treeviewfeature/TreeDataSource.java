/*
 * Holds a table of rows, each a list of strings whose fixed columns 0 to 8 are laid out by
 * buildRow, and reads or changes single cells by row index. Several getters also store the value
 * they return in a public field of the same name. The two count methods assume that rows sharing a
 * value sit next to each other.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import java.util.ArrayList;

public class TreeDataSource {
    public ArrayList<ArrayList<String>> rows ;

    /**
     * Keeps the given list itself, so addRow and setHiddenFlag also change the caller's list.
     */
    public TreeDataSource(ArrayList<ArrayList<String>> rows) {
        this.rows = rows;
    }

    public TreeDataSource() {
        rows = new ArrayList<>();
    }

    /**
     * Example: region 12 becomes "12" in column 7 and is also left in rowNumber. The row is only
     * returned, not added, so addRow must be called to store it.
     */
    public ArrayList<String> buildRow(String city, String levelOneName, String levelTwoName, String memberName, String block, String door, String rowCode, int region, String hiddenFlag) {
        ArrayList<String> row = new ArrayList<>();
        row.add(city);//0
        row.add(levelOneName);//1
        row.add(levelTwoName);//2
        row.add(memberName);//3
        row.add(block);//4
        row.add(door);//5
        row.add(rowCode);//6
        rowNumber = "" + region;//7
        row.add(rowNumber);//7
        row.add(hiddenFlag);//8
        return row;
    }

    public ArrayList<String> Mrow;
    public String rowNumber;

    /**
     * An index out of range throws IndexOutOfBoundsException from the list.
     */
    public ArrayList<String> getRow(int rowNumber) {
        Mrow = rows.get(rowNumber);
        return Mrow;
    }

    public ArrayList<ArrayList<String>> addRow(ArrayList<String> aRow) {
        rows.add(aRow);
        return rows;
    }

    public String levelOneName;

    public String getLevelOneName(int rowNumber) {
        // Column 1, which buildRow fills from levelOneName.
        levelOneName = rows.get(rowNumber).get(1);
        return levelOneName;
    }

    public String levelTwoName;

    public String getLevelTwoName(int rowNumber) {
        // Column 2, which buildRow fills from levelTwoName.
        levelTwoName = rows.get(rowNumber).get(2);
        return levelTwoName;
    }

    public String getRowCode(int rowNumber) {
        return rows.get(rowNumber).get(6);
    }


    public String hiddenFlag;

    public String getHiddenFlag(int rowNumber) {
        hiddenFlag = rows.get(rowNumber).get(8);
        return hiddenFlag;
    }

    public void setHiddenFlag(int rowNumber, String flag) {
        Mrow = rows.get(rowNumber);
        Mrow.set(8, flag);
    }

    public int getRowCount() {
        return rows.size();
    }

    /**
     * Counts the run of rows right after fromRow whose column 1 equals code, stopping at the first
     * mismatch. Example: column 1 values A, A, A, B with fromRow 0 give 2.
     */
    public int countSameLevelOneName(String code, int fromRow) {
        int count = 0;
        for (int i = fromRow + 1; i < rows.size(); i++) {
            if (rows.get(i).get(1).equals(code)) {
                count++;
            } else {
                break;
            }
        }
        return count;
    }

    /**
     * The same run count, applied to column 2.
     */
    public int countSameLevelTwoName(String code, int fromRow) {
        int count = 0;
        for (int i = fromRow + 1; i < rows.size(); i++) {
            if (rows.get(i).get(2).equals(code)) {
                count++;
            } else {
                break;
            }
        }
        return count;
    }
}

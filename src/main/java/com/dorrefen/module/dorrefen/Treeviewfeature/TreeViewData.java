/*
 * Gives indexed, column-by-column access to table data held either as rows of Objects or as rows
 * of Strings, with a keyword search over the Object rows. Each accessor reads `rows` when it is
 * non-empty and otherwise falls back to `stringRows`. As a side effect, each accessor stores the
 * fetched row in the public `row` or `stringRow` field. Callers must assign `rows`, and
 * `stringRows` when `rows` may be empty, before calling anything, because the accessors
 * dereference them directly.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import java.util.ArrayList;

//实现一些类似数据库查询的功能，从已存在的ArrayList中查询一些东西

public class TreeViewData {
    /**
     * Takes priority everywhere: once it has any rows, stringRows is ignored.
     */
    public ArrayList<ArrayList<Object>> rows;
    /**
     * Overwritten by every getRow call, so it holds whichever row was read last.
     */
    public ArrayList<Object> row;
    public ArrayList<String> stringRow;

    ArrayList<ArrayList<Object>> spareRows;
    public ArrayList<ArrayList<String>> stringRows;

    public ArrayList<Object> getRow(int i) {
        row = rows.get(i);
        return row;
    }

    public ArrayList<String> getStringRow(int i) {
        stringRow = stringRows.get(i);
        return stringRow;
    }

    /**
     * With an empty `rows`, `stringRows` must be non-null or this throws NullPointerException.
     */
    public int getCount() {
        if (rows.size() > 0) {
            return rows.size();
        } else if (stringRows.size() > 0) {
            return stringRows.size();
        } else {
            return 0;
        }
    }

    /**
     * Column 0. The cast throws ClassCastException if that entry is not a String. An index outside
     * the chosen list throws IndexOutOfBoundsException.
     */
    public String getName(int i) {
        String name = null;
        if (rows.size() > 0) {
            row = getRow(i);
            name = (String) row.get(0);
        } else {
            stringRow = getStringRow(i);
            name = stringRow.get(0);
        }
        return name;
    }

    /**
     * Column 2. searchall matches the keyword against this column.
     */
    public String getAddress(int i) {
        String address = "";
        if (rows.size() > 0) {
            row = getRow(i);
            address = (String) row.get(2);
        } else {
            stringRow = getStringRow(i);
            address = stringRow.get(2);
        }
        return address;
    }

    /**
     * Each getFieldN reads column N from the chosen list. A row shorter than N+1 entries throws
     * IndexOutOfBoundsException.
     */
    public String getField4(int i) {
        String field4 = "";
        if (rows.size() > 0) {
            row = getRow(i);
            field4 = (String) row.get(4);
        } else {
            stringRow = getStringRow(i);
            field4 = stringRow.get(4);
        }
        return field4;
    }

    /**
     * Column 5, chosen the same way as the other field getters.
     */
    public String getField5(int i) {
        String field5 = "";
        if (rows.size() > 0) {
            row = getRow(i);
            field5 = (String) row.get(5);
        } else {
            stringRow = getStringRow(i);
            field5 = stringRow.get(5);
        }
        return field5;
    }

    /**
     * Column 6. searchall matches the keyword against this column as well.
     */
    public String getField6(int i) {
        String field6 = "";
        if (rows.size() > 0) {
            row = getRow(i);
            field6 = (String) row.get(6);
        } else {
            stringRow = getStringRow(i);
            field6 = stringRow.get(6);
        }
        return field6;
    }

    public String getField7(int i) {
        String field7 = "";
        if (rows.size() > 0) {
            row = getRow(i);
            field7 = (String) row.get(7);
        } else {
            stringRow = getStringRow(i);
            field7 = stringRow.get(7);
        }
        return field7;
    }

    public String getField8(int i) {
        String field8 = "";
        if (rows.size() > 0) {
            row = getRow(i);
            field8 = (String) row.get(8);
        } else {
            stringRow = getStringRow(i);
            field8 = stringRow.get(8);
        }
        return field8;
    }

    public String getField9(int i) {
        String field9 = "";
        if (rows.size() > 0) {
            row = getRow(i);
            field9 = (String) row.get(9);
        } else {
            stringRow = getStringRow(i);
            field9 = stringRow.get(9);
        }
        return field9;
    }

    public String getField10(int i) {
        String field10 = "";
        if (rows.size() > 0) {
            row = getRow(i);
            field10 = (String) row.get(10);
        } else {
            stringRow = getStringRow(i);
            field10 = stringRow.get(10);
        }
        return field10;
    }

    public String getField11(int i) {
        String field11 = "";
        if (rows.size() > 0) {
            row = getRow(i);
            field11 = (String) row.get(11);
        } else {
            stringRow = getStringRow(i);
            field11 = stringRow.get(11);
        }
        return field11;
    }

    /**
     * Unlike the getters above, this one checks that stringRows is non-empty before the fallback,
     * and returns "" when both lists are empty.
     */
    public String getField12(int i) {
        String field12 = "";
        if (rows.size() > 0) {
            row = getRow(i);
            field12 = (String) row.get(12);
        } else if (stringRows.size() > 0) {
            stringRow = getStringRow(i);
            field12 = stringRow.get(12);
        }
        return field12;
    }

    /**
     * Same guarded fallback as getField12, reading column 14.
     */
    public String getField14(int i) {
        String field14 = "";
        if (rows.size() > 0) {
            row = getRow(i);
            field14 = (String) row.get(14);
        } else if (stringRows.size() > 0) {
            stringRow = getStringRow(i);
            field14 = stringRow.get(14);
        }
        return field14;
    }

    /**
     * Scans only `rows`, so with an empty `rows` it returns an empty list and never searches
     * `stringRows`. A row matches when column 2 or column 6 contains the keyword. An empty keyword
     * matches every row, and a null in either column throws NullPointerException.
     */
    public ArrayList<ArrayList<Object>> searchall(String keyword) {
        ArrayList<ArrayList<Object>> searchrows = new ArrayList<ArrayList<Object>>();
        int len = rows.size();
        for (int i = 0; i < len; i++) {
            if (this.getAddress(i).contains(keyword) || this.getField6(i).contains(keyword)) {
                ArrayList<Object> searchrow = new ArrayList<>();
                // The new list is replaced at once, so searchrow is the stored row object itself.
                // Setting column 13 writes the index into `rows` too. A match at i = 3 leaves "3"
                // in column 13, and the row needs at least 14 entries.
                searchrow = getRow(i);
                searchrow.set(13, i + "");
                searchrows.add(searchrow);
            }
        }
        return searchrows;
    }
}

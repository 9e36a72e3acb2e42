/*
 * Writes record tables into jxl workbooks; callers run openWorkbook, createSheet, then writeCell
 * or the table methods at chosen row and column offsets, and finish with closeWorkbook. All table
 * methods end in writeTable, which writes a header row and then one row per record. columnsOf
 * gathers the keys of every record and orders them by ColumnSchema's address, activity, option and
 * vote column lists, with unknown keys after them by name. countRows reports how many rows a table
 * takes, so callers can stack tables. Every helper catches and prints its exceptions; openWorkbook
 * and createSheet return null on failure.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Writes the exported address books and vote results into an .xls workbook (jxl). A table is a
 * header row of column labels followed by one row per record.
 */
public class ExcelExporter {

    //创建并打开一个新的excel文件，失败返回null
    public WritableWorkbook openWorkbook(String path) {
        try {
            File file = new File(path);
            File dir = file.getParentFile();
            // Missing parent folders are created first; if that fails, createWorkbook throws and
            // null is returned.
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            return Workbook.createWorkbook(file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //在工作簿末尾新建工作表，失败返回null
    public WritableSheet createSheet(WritableWorkbook workbook, String name) {
        try {
            // The new sheet's index is the current sheet count, so sheets keep the order of the
            // calls.
            return workbook.createSheet(name, workbook.getNumberOfSheets());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void writeCell(WritableSheet sheet, int row, int col, String text) {
        try {
            // jxl's Label takes the column before the row, the reverse of this method's
            // parameters; a null text is written as "".
            sheet.addCell(new Label(col, row, text == null ? "" : text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //只导出有标签的列（如通讯录导出的六列），表头为标签
    public void writeTableWithDefaultColumns(WritableSheet sheet, int row, int col, ArrayList<HashMap<String, Object>> rows, HashMap<String, String> labels) {
        ArrayList<String> columns = columnsOf(rows);
        // Keeps only the columns that have a label entry, in columnsOf's order; labels must not be
        // null here.
        columns.retainAll(labels.keySet());
        writeTable(sheet, row, col, rows, columns, labels, null, null);
    }

    //导出所有列，有标签的列以标签为表头，其余以字段名为表头
    public void writeTableWithMappedColumns(WritableSheet sheet, int row, int col, ArrayList<HashMap<String, Object>> rows, HashMap<String, String> labels) {
        writeTable(sheet, row, col, rows, columnsOf(rows), labels, null, null);
    }

    /**
     * Same table as writeTableWithMappedColumns with a last column "得票统计": the count that
     * optionCounts holds at the position of the row's option_string in optionTexts.
     */
    public void writeRowsWithScoreSummary(WritableSheet sheet, int row, int col, ArrayList<HashMap<String, Object>> rows, HashMap<String, String> labels,
                                          ArrayList<String> optionTexts, ArrayList<Integer> optionCounts) {
        writeTable(sheet, row, col, rows, columnsOf(rows), labels, optionTexts, optionCounts);
    }

    //按组排列的选票，依次写成一张表
    public void writeNestedTable(WritableSheet sheet, int row, int col, ArrayList<ArrayList<HashMap<String, Object>>> groups, HashMap<String, String> labels) {
        writeTableWithMappedColumns(sheet, row, col, flatten(groups), labels);
    }

    //表格所占行数（含表头），没有数据时为0
    public int countRows(ArrayList<HashMap<String, Object>> rows) {
        if (rows == null || rows.size() == 0) {
            return 0;
        }
        // One row is added for the header: 3 records take 4 rows, so a following table can start
        // at row + 4.
        return rows.size() + 1;
    }

    public int countNestedRows(ArrayList<ArrayList<HashMap<String, Object>>> groups) {
        return countRows(flatten(groups));
    }

    //写入并关闭文件
    public void closeWorkbook(WritableWorkbook workbook) {
        try {
            // Nothing reaches the file until write; it must run before close.
            workbook.write();
            workbook.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void writeTable(WritableSheet sheet, int row, int col, ArrayList<HashMap<String, Object>> rows, ArrayList<String> columns,
                            HashMap<String, String> labels, ArrayList<String> optionTexts, ArrayList<Integer> optionCounts) {
        if (rows == null || rows.size() == 0) {
            return;
        }
        // The summary column appears as soon as either list is given.
        boolean withSummary = optionTexts != null || optionCounts != null;
        for (int c = 0; c < columns.size(); c++) {
            String name = columns.get(c);
            String label = labels == null ? null : labels.get(name);
            // A missing or empty label falls back to the field name as the header.
            writeCell(sheet, row, col + c, label == null || label.equals("") ? name : label);
        }
        if (withSummary) {
            writeCell(sheet, row, col + columns.size(), "得票统计");
        }
        for (int r = 0; r < rows.size(); r++) {
            HashMap<String, Object> record = rows.get(r);
            // A null record leaves its row blank but keeps its row index, so the table height
            // still matches countRows.
            if (record == null) {
                continue;
            }
            for (int c = 0; c < columns.size(); c++) {
                Object value = record.get(columns.get(c));
                writeCell(sheet, row + 1 + r, col + c, value == null ? "" : String.valueOf(value));
            }
            if (withSummary) {
                // With optionTexts ["A","B"] and optionCounts [5,2], a record whose option_string
                // is "B" gets index 1 and the text "2"; a missing option_string becomes "null", is
                // not found and gives "0".
                int index = optionTexts == null ? -1 : optionTexts.indexOf(String.valueOf(record.get("option_string")));
                String count = (index >= 0 && optionCounts != null && index < optionCounts.size()) ? String.valueOf(optionCounts.get(index)) : "0";
                writeCell(sheet, row + 1 + r, col + columns.size(), count);
            }
        }
    }

    //所有行的字段，按本地表的字段顺序排列，未知字段按名称排在后面
    private ArrayList<String> columnsOf(ArrayList<HashMap<String, Object>> rows) {
        // The TreeSet removes duplicate keys across records and sorts the leftovers by name.
        TreeSet<String> keys = new TreeSet<String>();
        if (rows != null) {
            for (HashMap<String, Object> record : rows) {
                if (record != null) {
                    keys.addAll(record.keySet());
                }
            }
        }
        ColumnSchema schema = new ColumnSchema();
        ArrayList<String> order = new ArrayList<String>(schema.getAddressColumns());
        order.addAll(schema.getActivityColumns());
        order.addAll(schema.getOptionColumns());
        order.addAll(schema.getVoteColumns());
        ArrayList<String> columns = new ArrayList<String>();
        for (String name : order) {
            // remove both tests for the key and takes it out, so only fields unknown to the schema
            // are left for the end.
            if (keys.remove(name)) {
                columns.add(name);
            }
        }
        columns.addAll(keys);
        return columns;
    }

    private ArrayList<HashMap<String, Object>> flatten(ArrayList<ArrayList<HashMap<String, Object>>> groups) {
        ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
        if (groups != null) {
            for (ArrayList<HashMap<String, Object>> group : groups) {
                // Null groups are skipped; null records inside a group are kept and later left as
                // blank rows.
                if (group != null) {
                    rows.addAll(group);
                }
            }
        }
        return rows;
    }
}

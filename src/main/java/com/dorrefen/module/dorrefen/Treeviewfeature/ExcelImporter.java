package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import jxl.Cell;
import jxl.CellType;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Reads the members or the whole organisation tree from an .xls file (jxl), writes the templates
 * and exports the phone's contacts. The first sheet is read; its header row names the columns
 * (一级组织名称, 二级组织名称, 三级组织名称, 成员名称 or 姓名, 成员电话号码 or 电话号码), and the rows below
 * it are the data. Without a header the columns are taken in that order from the first row.
 */
public class ExcelImporter {

    static final String[] ORG_HEADERS = {"一级组织名称", "二级组织名称", "三级组织名称", "成员名称", "成员电话号码"};
    // 各级组织的成员行类型：超父组织7，父组织4，子组织3
    static final String[] MEMBER_ROWTYPES = {"7", "4", "3"};
    static final String[] LEVEL_NAME_KEYS = {"address_CFZZ_name", "address_FZZ_name", "address_zzz_name"};

    public Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    //把raw中的excel模板写到指定路径
    public void writeRawResourceToFile(int rawResId, String destPath) {
        try {
            InputStream in = activity.getResources().openRawResource(rawResId);
            OutputStream out = null;
            try {
                out = new FileOutputStream(destPath);
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                if (out != null) {
                    out.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打开文件管理器选择excel文件
    public void startFilePicker(Activity activity, int requestCode) {
        new MediaHelper().startFilePicker(activity, requestCode);
    }

    //选中文件的路径；不是xls文件时为空字符串
    public String handleFilePickResult(Activity activity, int requestCode, int resultCode, Intent data, int expectedCode) {
        String path = new MediaHelper().getPickedFilePath(activity, requestCode, resultCode, data, expectedCode);
        if (path == null || !path.toLowerCase().endsWith(".xls")) {
            return "";
        }
        return path;
    }

    /**
     * 读取成员表：每行一个成员 {address_member_name, address_number (国际区号+号码), address_Create_userid}。
     * Returns null, after a toast, when the file cannot be read or holds no member.
     */
    public ArrayList<HashMap<String, String>> parseMemberSheet(String createUserId, Activity activity, String interCode, String path) {
        ArrayList<String[]> data = readRows(activity, path, new String[]{"成员名称", "成员电话号码"});
        if (data == null) {
            return null;
        }
        ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        for (String[] cells : data) {
            HashMap<String, String> row = memberRow(cells[0], cells[1], interCode);
            if (row != null) {
                row.put("address_Create_userid", createUserId);
                rows.add(row);
            }
        }
        return checkNotEmpty(activity, rows);
    }

    /**
     * 读取组织表，按树的顺序返回各行：每个组织一行组织行（address_rowtype 0/1/2），其后是它的成员行
     * （7/4/3）和下级组织。A row with blank lower levels puts its member directly under the higher
     * level; a row with a blank member defines an empty organisation. Rows without a 一级组织名称 are
     * skipped. parentNode and parentPosition (the place of an existing node to import under) are not
     * used: the import always builds a new tree. Returns null, after a toast, when nothing is read.
     */
    public ArrayList<HashMap<String, String>> parseOrgSheet(String createUserId, Activity activity, Object parentNode, int parentPosition,
                                                            String interCode, int blockAreaId, String path) {
        ArrayList<String[]> data = readRows(activity, path, ORG_HEADERS);
        if (data == null) {
            return null;
        }
        OrgNode root = new OrgNode();
        for (String[] cells : data) {
            if (cells[0].equals("")) {
                continue;
            }
            OrgNode node = root.child(cells[0]);
            if (!cells[1].equals("")) {
                node = node.child(cells[1]);
                if (!cells[2].equals("")) {
                    node = node.child(cells[2]);
                }
            }
            HashMap<String, String> member = memberRow(cells[3], cells[4], interCode);
            if (member != null) {
                node.members.add(member);
            }
        }
        ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        root.addRows(rows, new String[3], -1);
        for (HashMap<String, String> row : rows) {
            row.put("address_Create_userid", createUserId);
            row.put("address_blockareaid", String.valueOf(blockAreaId));
        }
        return checkNotEmpty(activity, rows);
    }

    /**
     * 把联系人 [姓名, 电话号码, 是否选中] 导出到手机文件夹/我的通讯录_excel/ 下的新文件，返回文件路径；失败返回null。
     */
    public String writeExcel(String name, ArrayList<ArrayList<String>> rows) {
        String fileName = (name == null || name.equals("") ? "我的通讯录" : name) + "_" + System.currentTimeMillis() + ".xls";
        String path = DbConfig.getExternalRootPath() + File.separator + "我的通讯录_excel" + File.separator + fileName;
        ExcelExporter exporter = new ExcelExporter();
        WritableWorkbook workbook = exporter.openWorkbook(path);
        if (workbook == null) {
            return null;
        }
        WritableSheet sheet = exporter.createSheet(workbook, "通讯录");
        if (sheet == null) {
            exporter.closeWorkbook(workbook);
            return null;
        }
        exporter.writeCell(sheet, 0, 0, "姓名");
        exporter.writeCell(sheet, 0, 1, "电话号码");
        exporter.writeCell(sheet, 0, 2, "是否选择性导出");
        for (int r = 0; r < rows.size(); r++) {
            ArrayList<String> row = rows.get(r);
            for (int c = 0; c < 3 && c < row.size(); c++) {
                exporter.writeCell(sheet, r + 1, c, row.get(c));
            }
        }
        exporter.closeWorkbook(workbook);
        return path;
    }

    /**
     * The data rows of the first sheet as texts in the order of headers (missing cells are ""),
     * or null after a toast when the file cannot be read. 姓名 and 电话号码 stand for 成员名称 and
     * 成员电话号码, so a contacts export can be read as a member sheet.
     */
    ArrayList<String[]> readRows(Activity activity, String path, String[] headers) {
        Workbook workbook;
        try {
            workbook = Workbook.getWorkbook(new File(path));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "未能读取这个excel文件，请检查文件是否为xls格式...", Toast.LENGTH_LONG).show();
            return null;
        }
        Sheet sheet = workbook.getSheet(0);
        int[] columns = new int[headers.length];
        int firstRow = 0;
        for (int i = 0; i < columns.length; i++) {
            columns[i] = i;
        }
        // 在前几行中找表头，按表头确定各列位置
        for (int r = 0; r < Math.min(5, sheet.getRows()); r++) {
            boolean found = false;
            for (int c = 0; c < sheet.getColumns(); c++) {
                int index = headerIndex(headers, text(sheet, c, r));
                if (index >= 0) {
                    columns[index] = c;
                    found = true;
                }
            }
            if (found) {
                firstRow = r + 1;
                break;
            }
        }
        ArrayList<String[]> data = new ArrayList<String[]>();
        for (int r = firstRow; r < sheet.getRows(); r++) {
            String[] cells = new String[headers.length];
            boolean blank = true;
            for (int i = 0; i < columns.length; i++) {
                cells[i] = text(sheet, columns[i], r);
                blank = blank && cells[i].equals("");
            }
            if (!blank) {
                data.add(cells);
            }
        }
        workbook.close();
        return data;
    }

    static int headerIndex(String[] headers, String text) {
        for (int i = 0; i < headers.length; i++) {
            if (text.equals(headers[i]) || (text.equals("姓名") && headers[i].equals("成员名称"))
                    || (text.equals("电话号码") && headers[i].equals("成员电话号码"))) {
                return i;
            }
        }
        return -1;
    }

    //单元格文本；数字单元格按整数取出，避免电话号码变成科学计数法
    static String text(Sheet sheet, int col, int row) {
        if (col >= sheet.getColumns() || row >= sheet.getRows()) {
            return "";
        }
        Cell cell = sheet.getCell(col, row);
        if (cell.getType() == CellType.NUMBER) {
            double value = ((NumberCell) cell).getValue();
            if (value == Math.floor(value)) {
                return String.valueOf((long) value);
            }
        }
        return cell.getContents().trim();
    }

    //成员行；名称和号码都为空时为null。号码去掉空格和横线后加上国际区号
    static HashMap<String, String> memberRow(String name, String phone, String interCode) {
        phone = phone.replace(" ", "").replace("-", "");
        if (name.equals("") && phone.equals("")) {
            return null;
        }
        HashMap<String, String> row = new HashMap<String, String>();
        row.put("address_member_name", name);
        row.put("address_number", phone.equals("") ? "" : interCode + phone);
        return row;
    }

    static ArrayList<HashMap<String, String>> checkNotEmpty(Activity activity, ArrayList<HashMap<String, String>> rows) {
        if (rows.size() == 0) {
            Toast.makeText(activity, "excel文件中没有读到通讯录内容，请按模板填写后再导入...", Toast.LENGTH_LONG).show();
            return null;
        }
        return rows;
    }

    /** One organisation of the imported tree: its members and its sub-organisations in file order. */
    static class OrgNode {
        ArrayList<HashMap<String, String>> members = new ArrayList<HashMap<String, String>>();
        LinkedHashMap<String, OrgNode> children = new LinkedHashMap<String, OrgNode>();

        OrgNode child(String name) {
            OrgNode node = children.get(name);
            if (node == null) {
                node = new OrgNode();
                children.put(name, node);
            }
            return node;
        }

        // level -1 is the invisible root; levels 0, 1, 2 are 超父组织, 父组织, 子组织
        void addRows(ArrayList<HashMap<String, String>> rows, String[] names, int level) {
            if (level >= 0) {
                HashMap<String, String> head = new HashMap<String, String>();
                putNames(head, names, level);
                head.put("address_rowtype", String.valueOf(level));
                rows.add(head);
                for (HashMap<String, String> member : members) {
                    putNames(member, names, level);
                    member.put("address_rowtype", MEMBER_ROWTYPES[level]);
                    rows.add(member);
                }
            }
            for (String name : children.keySet()) {
                names[level + 1] = name;
                children.get(name).addRows(rows, names, level + 1);
            }
        }

        static void putNames(HashMap<String, String> row, String[] names, int level) {
            for (int i = 0; i <= level; i++) {
                row.put(LEVEL_NAME_KEYS[i], names[i]);
            }
        }
    }
}

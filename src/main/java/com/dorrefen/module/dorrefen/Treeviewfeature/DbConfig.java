/*
 * Builds storage paths under the app's external Pictures directory, deletes directory contents,
 * and wraps a SQLite helper for one-shot table operations. Each path getter checks that external
 * storage is mounted and returns null when it is not, so callers must handle a null path. Each
 * database method opens its own MySqliteHelper on the name from getDatabaseName, makes one helper
 * call or one transaction, and then closes the database and the helper, so no connection is kept
 * between calls. The fixed table-name getters supply the names passed to these database methods.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class DbConfig {

    /**
     * The user number is appended unchanged, so "42" gives "tablename_newmessagetable_foruser_42".
     */
    public static String getUserMessageTableName(String userNumber) {
        return "tablename_newmessagetable_foruser_" + userNumber;
    }

    /**
     * Returns imagefilename plus ".jpg" inside the "xunrenmessage" folder. The folder is not
     * created here. requireNonNull throws NullPointerException if getExternalFilesDir returns
     * null.
     */
    public static String getXunrenImagePath(Context context, String imagefilename) {
        String filedir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//存在sd卡,并且可读写
            String sdpath = Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).getAbsolutePath();
            String folderName = "xunrenmessage";
            filedir = sdpath + File.separator + folderName + File.separator + imagefilename + ".jpg";
        }
        return filedir;
    }

    /**
     * This is the folder that getXunrenImagePath builds into and that deleteAllAppFiles clears.
     */
    public static String getXunrenMessageDir(Context context) {
        String filedir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//存在sd卡,并且可读写
            String sdpath = Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).getAbsolutePath();
            String folderName = "xunrenmessage";
            filedir = sdpath + File.separator + folderName;
        }
        return filedir;
    }

    /**
     * fileName comes before the "_newmessage" suffix and sits directly in Pictures, not in a
     * subfolder, so "abc" gives ".../Pictures/abc_newmessage".
     */
    public static String getNewMessagePath(Context context, String fileName) {
        String filedir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//存在sd卡,并且可读写
            String sdpath = Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).getAbsolutePath();
            String folderName = "_newmessage";
            filedir = sdpath + File.separator + fileName + folderName;
        }
        return filedir;
    }

    /**
     * Same folder as getRegEditDir and the three ID and real-name picture paths.
     */
    public static String getRegEditMessageDirPath(Context context) {
        String filedir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//存在sd卡,并且可读写
            String sdpath = Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).getAbsolutePath();
            String folderName = "regeditmessage";
            filedir = sdpath + File.separator + folderName;
        }
        return filedir;
    }

    /**
     * Sits inside the folder returned by getAdvertPictureDir.
     */
    public static String getAdvertPicturePath(Context context, String imagefilename) {
        String filedir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//存在sd卡,并且可读写
            String sdpath = Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).getAbsolutePath();
            String folderName = "advertpicture";
            filedir = sdpath + File.separator + folderName + File.separator + imagefilename + ".jpg";
        }
        return filedir;
    }

    public static String getAdvertPictureDir(Context context) {
        String filedir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//存在sd卡,并且可读写
            String sdpath = Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).getAbsolutePath();
            String folderName = "advertpicture";
            filedir = sdpath + File.separator + folderName;
        }
        return filedir;
    }

    /**
     * Builds five numbered paths by putting 1 to 5 between the name and ".jpg", so "x" gives
     * x1.jpg through x5.jpg. When storage is not mounted it returns null, not an empty list.
     */
    public static ArrayList<String> getHeartCompanyPicturePaths(Context context, String imagefilename) {
        ArrayList<String> filepaths = new ArrayList<String>();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//存在sd卡,并且可读写
            String sdpath = Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).getAbsolutePath();
            String folderName = "heartcompanypicture";
            String filedir1 = sdpath + File.separator + folderName + File.separator + imagefilename + "1.jpg";
            String filedir2 = sdpath + File.separator + folderName + File.separator + imagefilename + "2.jpg";
            String filedir3 = sdpath + File.separator + folderName + File.separator + imagefilename + "3.jpg";
            String filedir4 = sdpath + File.separator + folderName + File.separator + imagefilename + "4.jpg";
            String filedir5 = sdpath + File.separator + folderName + File.separator + imagefilename + "5.jpg";
            filepaths.add(filedir1);
            filepaths.add(filedir2);
            filepaths.add(filedir3);
            filepaths.add(filedir4);
            filepaths.add(filedir5);

            return filepaths;
        } else {
            return null;
        }

    }

    public static String getHeartCompanyPictureDir(Context context) {
        String filedir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//存在sd卡,并且可读写
            String sdpath = Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).getAbsolutePath();
            String folderName = "heartcompanypicture";
            filedir = sdpath + File.separator + folderName;
        }
        return filedir;
    }

    /**
     * Works depth first: each subdirectory is emptied before its own delete, because File.delete
     * fails on a non-empty directory. root itself is kept. listFiles returns null for a
     * non-directory or an I/O error, and then nothing happens. File.delete reports failure by
     * returning false, and that result is ignored, so failed deletions are silent.
     */
    final public static void deleteFilesRecursively(File root) {
        File files[] = root.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) { // 判断是否为文件夹
                    deleteFilesRecursively(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (f.exists()) { // 判断是否存在
                        try {
                            f.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the same loop as deleteFilesRecursively but starts from a path string and keeps the
     * directory itself. A null path makes new File throw NullPointerException. The path getters
     * can return null, so callers wrap this call in try/catch.
     */
    final public static void deleteFilesInDir(String path) {
        // 递归删除文件夹中所有文件
        File dirFile = new File(path);
        File files[] = dirFile.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) { // 判断是否为文件夹
                    deleteFilesRecursively(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (f.exists()) { // 判断是否存在
                        try {
                            f.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a fresh helper on the shared database name and hands the table to
     * helper.createBigIntIdTable. It closes the database and then the helper.
     */
    public static void createBigIntIdTable(Context context, String tableName) {
        String databaseName = getDatabaseName();
        MySqliteHelper helper = new MySqliteHelper(context, databaseName);
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.createBigIntIdTable(db, tableName);
        db.close();
        helper.close();
    }

    /**
     * Same open, call, close pattern as createBigIntIdTable, delegating to
     * helper.createIntIdTable.
     */
    public static void createIntIdTable(Context context, String tableName) {
        String databaseName = getDatabaseName();
        MySqliteHelper helper = new MySqliteHelper(context, databaseName);
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.createIntIdTable(db, tableName);
        db.close();
        helper.close();
    }

    /**
     * Same open, call, close pattern, delegating to helper.createAutoIncrementTable.
     */
    public static void createAutoIncrementTable(Context context, String tableName) {
        String databaseName = getDatabaseName();
        MySqliteHelper helper = new MySqliteHelper(context, databaseName);
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.createAutoIncrementTable(db, tableName);
        db.close();
        helper.close();
    }

    /**
     * Uses a readable database. It logs the result before closing, then returns it.
     */
    public static boolean tableExists(Context context, String tableName) {
        String databaseName = getDatabaseName();
        MySqliteHelper helper = new MySqliteHelper(context, databaseName);
        SQLiteDatabase db = helper.getReadableDatabase();
        boolean exists = helper.tableExists(db, tableName);
        if (exists) {
            Log.i("tableexists:", "exists");
        } else {
            Log.i("tableexists:", "not exists");
        }
        db.close();
        helper.close();
        return exists;
    }

    /**
     * Passes the map to helper.addColumns and closes the database and helper afterwards.
     */
    public static void insertRow(Context context, String tableName, HashMap<String, String> values) {
        String databaseName = getDatabaseName();
        MySqliteHelper helper = new MySqliteHelper(context, databaseName);
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.addColumns(db, tableName, values);
        db.close();
        helper.close();
    }

    /**
     * Exceptions from clearTable, from closing the database and from closing the helper are each
     * printed and not rethrown, so callers cannot tell whether the table was cleared. The helper
     * close runs even when db is null.
     */
    public static void truncateTable(Context context, String tableName) {
        String databaseName = getDatabaseName();
        MySqliteHelper helper = new MySqliteHelper(context, databaseName);
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db != null) {

            try {
                helper.clearTable(db, tableName);
            } catch (Exception ee) {
                ee.printStackTrace();
            } finally {
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception eee) {
                        eee.printStackTrace();
                    }
                }
            }
        }
        try {
            helper.close();
        } catch (Exception eee) {
            eee.printStackTrace();
        }
    }

    /**
     * The three column, operator and value arguments go to the helper unchanged.
     */
    public static void deleteRowsWhere(Context context, String tableName, ArrayList<String> whereColumns, ArrayList<String> symbols, String[] whereValues) {

        String databaseName = getDatabaseName();
        MySqliteHelper helper = new MySqliteHelper(context, databaseName);
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.deleteRowsWhere(db, tableName, whereColumns, symbols, whereValues);

        db.close();
        helper.close();

    }

    /**
     * Only the first record's keys are passed to addColumnsFromMap. replaceRowsDeleteInsert still
     * receives the full list, even when it is null or empty.
     */
    public static void saveRecords(Context context, String tableName, ArrayList<HashMap<String, Object>> records) {

        String databaseName = getDatabaseName();
        MySqliteHelper helper = new MySqliteHelper(context, databaseName);
        SQLiteDatabase db = helper.getWritableDatabase();

        if (records != null && records.size() > 0) {
            HashMap<String, Object> map = records.get(0);
            // add columns to the table if they do not already exist
            helper.addColumnsFromMap(db, tableName, map);
        }

        // insert rows into the table

        helper.replaceRowsDeleteInsert(db, tableName, records);

        db.close();
        helper.close();

    }

    /**
     * Every insert runs inside one transaction. If any statement throws, setTransactionSuccessful
     * is skipped and endTransaction in finally rolls the whole batch back.
     */
    public static void insertRecordsInTransaction(Context context, String tableName, ArrayList<HashMap<String, Object>> records) {

        String databaseName = getDatabaseName();
        MySqliteHelper helper = new MySqliteHelper(context, databaseName);
        SQLiteDatabase db = helper.getWritableDatabase();

        db.beginTransaction();
        try {

        // Only the first record's keys are ensured as columns. A key that appears only in a later
        // record is not added.
        if (records != null && records.size() > 0) {
            HashMap<String, Object> map = records.get(0);
            // add columns to the table if they do not already exist
            helper.addColumnsFromMap(db, tableName, map);
        }

        // Each record builds its own column list from its own keySet iteration order, so records
        // may list columns in different orders. For example, {a=1, b=x} gives "(a,b) values(?,?)"
        // with arguments ["1","x"].
        for (int i = 0; records != null && i < records.size(); i++) {
            HashMap<String, Object> map = records.get(i);
            String columns = "";
            String values = "";
            // values are bound as text parameters instead of being spliced into the statement
            ArrayList<Object> args = new ArrayList<Object>();
            // count marks the first key, which opens both parenthesised lists. An empty map leaves
            // both lists as just ")", so execSQL throws and the batch rolls back.
            int count = 0;
            for (String key : map.keySet()) {
                count++;
                if (count == 1) {
                    columns = "(" + key;
                    values = " values(?";
                } else {
                    columns += "," + key;
                    values += ",?";
                }
                // String.valueOf turns a null map value into the text "null", not an SQL NULL.
                args.add(String.valueOf(map.get(key)));

            }
            columns += ")";
            values += ")";
            // The table name is wrapped in backticks. The column names are concatenated as given.
            db.execSQL("insert into `" + tableName + "`" + columns + values, args.toArray());
        }

        db.setTransactionSuccessful();
        } finally {
        // endTransaction and both closes run whether the inserts succeeded or threw.
        db.endTransaction();
        db.close();
        helper.close();
        }

    }

    /**
     * Gets the count by loading every row with select * and reading the cursor's row count. The
     * cursor is closed before the database.
     */
    public static int countRows(Context context, String tableName) {
        int amount = 0;
        String databaseName = getDatabaseName();
        MySqliteHelper helper = new MySqliteHelper(context, databaseName);

        SQLiteDatabase db = helper.getWritableDatabase();

        Cursor c = helper.rawQuery(db, "select * from '" + tableName + "'", null);

        amount = c.getCount();

        c.close();
        db.close();
        helper.close();

        return amount;
    }

    /**
     * Clears the address-book table and its buffer table in two separate truncateTable calls, each
     * with its own connection.
     */
    public static void deleteAddressBookTables(Context context) {
        String tableName1 = DbConfig.getAddressBookTable();
        String tableName2 = DbConfig.getAddressBookBufferTable();

        DbConfig.truncateTable(context, tableName1);
        DbConfig.truncateTable(context, tableName2);
    }

    /**
     * Clears the contents of three directories. The first exception, such as a
     * NullPointerException from a null path when storage is unmounted, skips the remaining
     * deletions.
     */
    public static void deleteAllAppFiles(Context context) {
        String xunrenDir = getXunrenMessageDir(context);
        String regeditDir = getRegEditDir(context);
        // If getExternalStorageRoot returns null, string concatenation gives the relative path
        // "null/pictcamera_hi".
        String appRootDir = getExternalStorageRoot() + "/" + "pictcamera_hi";
        try {
            deleteFilesInDir(xunrenDir);
            deleteFilesInDir(regeditDir);
            deleteFilesInDir(appRootDir);

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    public static void deleteRegEditFiles(Context context) {
        String regeditDir = getRegEditDir(context);

        try {
            deleteFilesInDir(regeditDir);

        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Returns null when storage is not mounted or when the lookup throws.
     */
    public static File getExternalStorageRoot() {//获得根目录
        File file = null;
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//存在sd卡
                file = Environment.getExternalStorageDirectory();
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return file;
    }

    public static String getAppRootPath() {
        // Same concatenation as in deleteAllAppFiles, so a null root gives "null/pictcamera_hi".
        String appDir = getExternalStorageRoot() + "/" + "pictcamera_hi";
        return appDir;
    }

    /**
     * Path is regeditmessage, a fixed prefix, "_", the user number and ".jpg". User "7" gives
     * ".../regeditmessage/IDCARD_PIC_PATH_reg_7.jpg". Because it sits in getRegEditDir,
     * deleteRegEditFiles removes it.
     */
    public static String getIdCardFrontPicPath(Context context, String userNumber) {
        String filedir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//存在sd卡,并且可读写
            String sdpath = Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).getAbsolutePath();
            String afterPart = "regeditmessage";
            filedir = sdpath + File.separator + afterPart + File.separator + "IDCARD_PIC_PATH_reg" + "_" + userNumber + ".jpg";
        }
        return filedir;
    }

    /**
     * Same layout as the front picture path, with the back-picture prefix.
     */
    public static String getIdCardBackPicPath(Context context, String userNumber) {
        String filedir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//存在sd卡,并且可读写
            String sdpath = Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).getAbsolutePath();
            String afterPart = "regeditmessage";
            filedir = sdpath + File.separator + afterPart + File.separator + "IDCARD_back_PIC_PATH_reg" + "_" + userNumber + ".jpg";
        }
        return filedir;
    }

    /**
     * Same layout in regeditmessage, with the real-name prefix.
     */
    public static String getRealNamePicPath(Context context, String userNumber) {
        String filedir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//存在sd卡,并且可读写
            String sdpath = Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).getAbsolutePath();
            String afterPart = "regeditmessage";
            filedir = sdpath + File.separator + afterPart + File.separator + "REALNAME_PICTUREPATH_reg" + "_" + userNumber + ".jpg";
        }
        return filedir;
    }

    public static String getRegEditDir(Context context) {
        String filedir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//存在sd卡,并且可读写
            String sdpath = Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).getAbsolutePath();
            String afterPart = "regeditmessage";
            filedir = sdpath + File.separator + afterPart;
        }
        return filedir;
    }

    public static String getPictureFolderPath(Context context) {
        String picDir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//存在sd卡,并且可读写
            String sdpath = Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).getAbsolutePath();
            String afterPart = "寻人启事图片";
            picDir = sdpath + File.separator + afterPart;
        }
        return picDir;
    }

    /**
     * Folder that holds the three fixed payment images whose paths are built below.
     */
    public static String getPayDir(Context context) {
        String picDir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//存在sd卡,并且可读写
            String sdpath = Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).getAbsolutePath();
            String afterPart = "pay_hi";
            picDir = sdpath + File.separator + afterPart;
        }
        return picDir;
    }
    //获取存在本地硬盘中的微信收款的二维码

    public static String getWeixinPayQrPath(Context context) {
        String filedir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//存在sd卡,并且可读写
            String sdpath = Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).getAbsolutePath();
            String afterPart = "pay_hi";
            filedir = sdpath + File.separator + afterPart + File.separator + "weixinzhifu_erweima_hi.jpg";
        }
        return filedir;
    }

    //获取存在本地硬盘中的支付宝收款的二维码
    public static String getAlipayQrPath(Context context) {
        String filedir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//存在sd卡,并且可读写
            String sdpath = Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).getAbsolutePath();
            String afterPart = "pay_hi";
            filedir = sdpath + File.separator + afterPart + File.separator + "zhifubao_erweima_hi.jpg";
        }
        return filedir;
    }

    //获取存在本地硬盘中的银行收款图片
    public static String getBankQrPath(Context context) {
        String filedir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//存在sd卡,并且可读写
            String sdpath = Objects.requireNonNull(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)).getAbsolutePath();
            String afterPart = "pay_hi";
            filedir = sdpath + File.separator + afterPart + File.separator + "bank_company_hi.jpg";
        }
        return filedir;
    }

    //outfile的存储位置
    public static String getOutFilePath() {
        // Points into the shared public Downloads directory, not the app's own folder, and checks
        // no storage state.
        String outfile_hi = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + File.separator + "outfile_hi";
        return outfile_hi;
    }

    //externel storage root
    public static String getExternalRootPath() {
        // Reads the storage root without a mount check and prints it to standard output.
        String root_hi = Environment.getExternalStorageDirectory().getAbsolutePath();
        System.out.println("获得路径：" + root_hi);
        return root_hi;
    }

    //组合导出文件路径
    public static String buildExportFilePath(String key) {
        // The name is key, "_", current milliseconds and ".xls". Key "list" at 1234 ms gives
        // ".../outfile_hi/list_1234.xls". Two calls with the same key in the same millisecond
        // return the same path.
        String outfile_hi = getOutFilePath();
        long timec = System.currentTimeMillis();
        String name = key + "_" + timec + ".xls";
        String outfilePath = outfile_hi + File.separator + name;
        return outfilePath;
    }

    public static String buildDefaultExportPath() {
        // Same millisecond naming as buildExportFilePath, with a fixed prefix in place of a key.
        String outfile_hi = getOutFilePath();
        long timec = System.currentTimeMillis();
        String name = "导出FUN云录_" + timec + ".xls";
        String outfilePath = outfile_hi + File.separator + name;
        return outfilePath;
    }

    public static String getBlockAreaGatherTable() {
        return "tablename_blockareagather_xunren";
    }

    public static String getBlockAreaAddressBookTable() {
        return "tablename_blockareagather_addressbook";
    }

    public static String getAddressBookTable() {
        return "tablename_addressbook";
    }

    public static String getAddressBookBufferTable() {
        return "tablename_mycreate_buffer_addressbook";
    }

    /**
     * Every database wrapper above opens this name, so changing it points all of them at a
     * different database file.
     */
    public static String getDatabaseName() {
        return "db_hi_datebase";
    }
    public static String getLandRegTable(){
        return "tablename_land_reg";
    }
    public static String getAdvertTable(){
        return "tablename_advert";
    }
    public static String getHeartCompanyTable(){
        return "tablename_heartcompany";
    }

}

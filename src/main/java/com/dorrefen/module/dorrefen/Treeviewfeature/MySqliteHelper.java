/*
 * Wraps one SQLite database file for an address-book tree: it creates tables and columns on
 * demand, runs filtered, distinct and ordered queries, turns cursors into lists of string or typed
 * maps, and bulk-replaces rows inside transactions. The tree path runs ensureTreeRows to add
 * missing group node rows, then loadTreeRows to walk the levels by id into one flat list, which
 * refreshTree feeds into an AddressTree. Most methods take an already opened SQLiteDatabase from
 * the caller, while updateRows and queryReadableTable open their own. The bulk writers share a
 * column-to-type map from ColumnSchema that decides how each value is written or bound. A nested
 * ContentProvider reuses the helper to insert numbers into a blocklist table.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * Schema creation is left to callers: both lifecycle callbacks are empty, so no table exists until
 * one of the create methods runs on an open database.
 */
public class MySqliteHelper extends  SQLiteOpenHelper {


    /**
     * Kept so the fallback open in getWritableDatabase can resolve the database file path.
     */
    public Context context;
    /**
     * File name given to the constructor; the fallback open in getWritableDatabase looks up the
     * path with it.
     */
    String databaseName="";
    /**
     * Updated by the create and addColumn methods to the last table name they were given.
     */
    String tableName="";

    /**
     * Passes a null cursor factory and version 1 to SQLiteOpenHelper, and keeps the context and
     * file name so getWritableDatabase can reopen the same file directly.
     */
    public MySqliteHelper(Context context, String name){
        super(context, name,null ,1);
        this.databaseName=name;
        this.context=context;
    }
    public void createBigIntIdTable(SQLiteDatabase db, String TABLE_NAME)
    {
        // IF NOT EXISTS lets the create methods run on every start without error when the table is
        // already there; an existing table keeps its columns even if they differ. The table name
        // is concatenated unquoted, so it must be a plain identifier.
        String CREATE_TABLE="CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "  (id BIGINT  )";
        db.execSQL(CREATE_TABLE);
        tableName=TABLE_NAME;
    }
    public void createIntIdTable(SQLiteDatabase db, String TABLE_NAME)
    {
        // Same as createBigIntIdTable but declares id as INTEGER; SQLite gives both declared types
        // integer affinity.
        String CREATE_TABLE="CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "  (id INTEGER  )";
        db.execSQL(CREATE_TABLE);
        tableName=TABLE_NAME;
    }
    public void createAutoIncrementTable(SQLiteDatabase db, String TABLE_NAME)
    {
        // INTEGER PRIMARY KEY AUTOINCREMENT makes id an alias of the rowid and keeps SQLite from
        // reusing ids of deleted rows; SQLite stores the counter in sqlite_sequence, which is why
        // dropTable leaves that name alone.
        String CREATE_TABLE="CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "  (id INTEGER PRIMARY KEY autoincrement  )";
        db.execSQL(CREATE_TABLE);
        tableName=TABLE_NAME;
    }
    public void addColumn(SQLiteDatabase db, String TABLE_NAME, String data_name, String type, boolean autoincrement)
    {
        if(autoincrement==false) {
            // Only the column name goes through quoteIdentifier; the table name and the type text
            // are inserted as given, so type may carry further clauses such as a default.
            String ALTER_TABLE = "ALTER  TABLE " + TABLE_NAME + "  ADD COLUMN " + quoteIdentifier(data_name) + " " + type;
            tableName = TABLE_NAME;
            db.execSQL(ALTER_TABLE);
        }
        else
        {
            String ALTER_TABLE = "ALTER  TABLE " + TABLE_NAME + "  ADD COLUMN " + quoteIdentifier(data_name) + " " + type+" autoincrement";
            tableName = TABLE_NAME;
            db.execSQL(ALTER_TABLE);
        }
    }
    private static String quoteIdentifier(String name)
    {
        // Wraps the name in double quotes and doubles any quote inside it, the SQL rule for
        // identifiers; for example my"col becomes "my""col", so names with spaces or that clash
        // with keywords still work as columns.
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
    public void addColumns(SQLiteDatabase db, String TABLE_NAME,  HashMap<String,String> hashMap)
    {
        // Map keys are column names and values their SQL types; a null or empty map returns before
        // any transaction is opened.
        if(hashMap==null){return;}
        if(hashMap.keySet().size()<1){return;}
        tableName = TABLE_NAME;
        // All ALTERs share one transaction: if any throws, for instance on a column that already
        // exists, endTransaction runs without the success mark, every column added so far is
        // rolled back, and the exception reaches the caller because there is no catch.
        db.beginTransaction();
        try {
        Iterator   iter   =   hashMap.keySet().iterator();

        while(iter.hasNext())
        {
            String data_name=(String) iter.next();
                // id is skipped because every create method already defines it, and adding it
                // again would fail as a duplicate column.
                if(!data_name.equals("id")) {
                    String ALTER_TABLE = "ALTER  TABLE " + TABLE_NAME + "  ADD COLUMN " + quoteIdentifier(data_name) + " " + hashMap.get(data_name);
                    db.execSQL(ALTER_TABLE);
                }
        }
        db.setTransactionSuccessful();
        } finally {
        db.endTransaction();
        }
    }
    /**
     * 判断某张表中是否存在某字段
     *
     * @param db
     * @param tableName  表名
     * @param columnName 列名
     * @return
     */
    public static boolean hasColumn(SQLiteDatabase db, String tableName, String columnName) {
        // Looks up the table's row in sqlite_master, whose sql column holds the CREATE TABLE text;
        // SQLite rewrites that text on ADD COLUMN, so added columns are found too. LIKE is a cheap
        // substring prefilter and the regex confirms it. Any exception is logged and the result is
        // false, the same as for a missing table or column.
        Cursor cursor = null;
        try {
            boolean hasexist = false;
            String sql = "select * from sqlite_master where name = ? and sql like ?";
            try {
                cursor = db.rawQuery(sql, new String[]{tableName, "%" + columnName + "%"});
                if(cursor == null){
                    return hasexist;
                }
                if (cursor.moveToFirst()) {
                    // like also matches the name inside another (content in content_ID): the
                    // column list must hold it as a whole name.
                    String createSql = cursor.getString(cursor.getColumnIndex("sql"));
                    // Only the text from the first parenthesis on is searched, so the table name
                    // cannot count as a column. The name is matched case-insensitively and
                    // literally through Pattern.quote, with no word character allowed on either
                    // side: for column note, "(id INTEGER, note text)" matches but "(id INTEGER,
                    // notes text)" does not.
                    hasexist = Pattern.compile("(?<![\\w])" + Pattern.quote(columnName) + "(?![\\w])", Pattern.CASE_INSENSITIVE)
                            .matcher(createSql.substring(createSql.indexOf('('))).find();
                }
            } catch (Exception e) {

                Log.i("checkColumnExists2...", e.getMessage());
            }
            return hasexist;
        } finally {
            // Runs on every path, including the early return when rawQuery gives null.
            if (cursor != null && !cursor.isClosed()) { // cursor未关闭
                cursor.close(); // 关闭cursor
            }
        }
    }
    public Cursor queryReadableTable(String TABLE_NAME)
    {
        // Opens through this helper's own getReadableDatabase and returns every column of every
        // row, or null when the database is not open; the caller owns the cursor and must close
        // it.
        SQLiteDatabase db =this.getReadableDatabase();
        Cursor cursor=null;
        if(db.isOpen()) {
            cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
        }
        return cursor;
    }
    public Cursor queryTable(SQLiteDatabase db, String TABLE_NAME)
    {

        // Same whole-table query as queryReadableTable but on a database the caller supplies.
        Cursor cursor=null;
        if(db.isOpen()) {
            cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
        }
        return cursor;
    }
    public void dropTable(SQLiteDatabase db, String SQL_TABLE_NAME)
    {
        // sqlite_sequence is skipped because SQLite refuses to drop it; dropAllTables relies on
        // this when it walks every table name. Other names are used unquoted.
        if(!SQL_TABLE_NAME.equals("sqlite_sequence")) {
            String DROP_SQL="DROP TABLE "+SQL_TABLE_NAME;
            db.execSQL(DROP_SQL);
            System.out.println("删除表:"+SQL_TABLE_NAME);
        }
    }
    @Override
    public SQLiteDatabase getWritableDatabase() {
        // If the normal open fails, the stack trace is printed and the file is opened directly by
        // path without localized collators and without CREATE_IF_NECESSARY, so a missing file is
        // not created and onCreate is not called. If that also fails, null is returned and the
        // caller receives null.
        SQLiteDatabase db=null;
          try {
              db=super.getWritableDatabase();
          }
          catch (Exception e)
          {
              e.printStackTrace();
              try
              {
                  db=SQLiteDatabase.openDatabase(context.getDatabasePath(databaseName).getPath(),null,SQLiteDatabase.NO_LOCALIZED_COLLATORS);
              }
              catch (Exception ee)
              {
                  ee.printStackTrace();
              }
          }

        return db;
    }
    @Override
    public SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase db=null;

                    // Unlike getWritableDatabase there is no fallback here: an open failure throws
                    // to the caller.
                    db=super.getReadableDatabase();
        return db;
    }
    public ArrayList<HashMap<String,String>> cursorToRows(Cursor cursor)
    {
        // Reads from the cursor's current position onward, so a fresh cursor, positioned before
        // the first row, yields every row. Each row is a map from column name to getString text,
        // where SQL NULL becomes a null value and numbers come back as text.
        ArrayList<HashMap<String,String>> rows=new ArrayList<HashMap<String,String>>();

        String[] colnames=cursor.getColumnNames();
      while (cursor.moveToNext())
      {
         HashMap<String,String> rowmap=new HashMap<String,String>();
          for(String key:colnames)
          {
              rowmap.put(key,cursor.getString(cursor.getColumnIndex(key)));
          }
          rows.add(rowmap);
      }
        // moveToFirst followed by moveToPrevious puts the cursor back before the first row so the
        // caller can walk it again with moveToNext; on an empty cursor both calls fail and the
        // position still ends before first.
        cursor.moveToFirst();
        cursor.moveToPrevious();
        return rows;

    }
    public ArrayList<HashMap<String,String>> cursorToRowsFromLast(Cursor cursor)
    {
        // Builds the same column-to-text maps but from the last row back to the first, so rows
        // come out in reverse query order; a null or empty cursor gives an empty list. The cursor
        // ends before the first row, because the final moveToPrevious from row 0 moves to -1.
        ArrayList<HashMap<String,String>> rows=new ArrayList<HashMap<String,String>>();
        if(cursor!=null)
        {
            String[] colnames=cursor.getColumnNames();
            if(cursor.moveToLast())
            {
                HashMap<String,String> rowmap=new HashMap<String,String>();
                for(String key:colnames)
                {
                    rowmap.put(key,cursor.getString(cursor.getColumnIndex(key)));
                }
                rows.add(rowmap);
                while (cursor.moveToPrevious())
                {
                    rowmap=new HashMap<String,String>();
                    for(String key:colnames)
                    {
                        rowmap.put(key,cursor.getString(cursor.getColumnIndex(key)));
                    }
                    rows.add(rowmap);
                }

            }
        }
        return rows;
    }
    public ArrayList<HashMap<String,Object>> cursorToTypedRows(Cursor cursor,HashMap<String,String> columnMap)
    {
        // columnMap maps a column name to its declared type. Only columns present both in the
        // cursor and in the map with a non-null type are copied, and a type matching no branch
        // leaves that column out of the row map.
        ArrayList<HashMap<String,Object>> rows=new ArrayList<HashMap<String,Object>>();

        String[] colnames=cursor.getColumnNames();
        while (cursor.moveToNext())
        {
            HashMap<String,Object> rowmap=new HashMap<String,Object>();
            for(String key:colnames)
            {
                if(columnMap.containsKey(key)==false){continue;}
                if(columnMap.get(key)==null){continue;}
               // Branch order matters because the tests are substring checks: char is tried first,
               // then int while excluding bigint (which also contains int), then bool, bigint and
               // double. For example varchar(255) gives a String, int(1) and INTEGER give an
               // Integer, bigint gives a Long, and boolean gives an Integer from getInt.
               if(columnMap.get(key).contains("char")||columnMap.get(key).contains("CHAR"))
                {
                    rowmap.put(key,cursor.getString(cursor.getColumnIndex(key)));
                }
               else if((columnMap.get(key).contains("int")||columnMap.get(key).contains("INT"))&&!columnMap.get(key).contains("bigint")&&!columnMap.get(key).contains("BIGINT"))
                {
                    rowmap.put(key,cursor.getInt(cursor.getColumnIndex(key)));
                }
               else if(columnMap.get(key).contains("boolean")||columnMap.get(key).contains("BOOL"))
                {
                    rowmap.put(key,cursor.getInt(cursor.getColumnIndex(key)));
                }
               else if(columnMap.get(key).contains("bigint")||columnMap.get(key).contains("BIGINT"))
               {
                   rowmap.put(key,cursor.getLong(cursor.getColumnIndex(key)));
               }
               else if(columnMap.get(key).contains("double")||columnMap.get(key).contains("DOUBLE"))
                {
                    rowmap.put(key,cursor.getDouble(cursor.getColumnIndex(key)));
                }
            }
            rows.add(rowmap);
        }
        return rows;

    }
    public int getColumnIndexOf(Cursor cursor,String columnname)
    {
       // Cursor.getColumnIndex returns -1 when the cursor has no column of that name.
       return cursor.getColumnIndex(columnname);
    }

    public HashMap<String,String> cursorFirstRow(Cursor cursor)
    {
        // Moves to the first row whatever the current position and returns it as a column-to-text
        // map, leaving the cursor there; an empty cursor gives an empty map.
        String[] colnames=cursor.getColumnNames();
        HashMap<String,String> rowmap=new HashMap<String,String>();
        if(cursor.moveToFirst()) {
            for (String key : colnames) {
                rowmap.put(key, cursor.getString(cursor.getColumnIndex(key)));
            }
        }
        return rowmap;
    }
    @SuppressLint("NewApi")
    public Cursor  queryDistinctColumn(SQLiteDatabase db, String table, String[] columns, String groupby)
    {
        // distinct is true and rows are also grouped by groupby; when the group column is the
        // selected column, as in the tree calls, each value comes once. The trailing null is the
        // CancellationSignal of the ten-argument query, an API 16 overload, which is why the
        // NewApi lint warning is suppressed.
        Cursor cursor=db.query(true,table,columns,null,null,groupby,null, null,  null, null);
        return cursor;
    }
    /**
     * 返回独特列,where限制条件
     */
    @SuppressLint("NewApi")
    public Cursor queryDistinctWhere(SQLiteDatabase db,String table,String[] columns,String groupby,
                                     ArrayList<String> wherecolumns,String[] wherevalues)
    {
        // Joins each where column as column=? with and, binding wherevalues by position; for
        // example [address_CFZZ_name] with [X] gives address_CFZZ_name=? bound to X. A null list
        // means no filter, a non-null list must hold at least one name, and wherevalues needs one
        // entry per name.
        String where=null;
        if(wherecolumns!=null)
        {
            where=wherecolumns.get(0)+"=?";
            for(int m=1;m<wherecolumns.size();m++)
            {
                where=where+" and "+wherecolumns.get(m)+"=?";
            }
        }
        String selection=where;
        String[] selectionArgs=wherevalues;
        String having= null;
        String orderBy= null;
        String limit= null;
        Cursor cursor=db.query(true,table,columns,selection,selectionArgs,groupby, having, orderBy,  limit, null);
        return cursor;
    }
    /**
     * 返回独特列,where限制条件,并排序
     */
    @SuppressLint("NewApi")
    public Cursor queryDistinctWhereOrdered(SQLiteDatabase db,String table,String[] columns,String groupby,
                                     ArrayList<String> wherecolumns,ArrayList<String> wherecompareymbols,String[] wherevalues,
                                            ArrayList<ArrayList<String>> listorder)
    {
        // Each column is paired with the operator at the same index, so wherecompareymbols must be
        // at least as long as wherecolumns; for example [address_status, sort] with [=, <] gives
        // address_status=? and sort<?. A null or empty column list means no filter.
        String where=null;
        if(wherecolumns!=null&&wherecolumns.size()>0)
        {
            where=wherecolumns.get(0)+wherecompareymbols.get(0)+"?";
            if(wherecolumns.size()>1) {
                for (int m = 1; m < wherecolumns.size(); m++) {
                    where = where + " and " + wherecolumns.get(m) + wherecompareymbols.get(m) + "?";
                }
            }
        }
        String selection=where;
        String[] selectionArgs=wherevalues;
        String having= null;
        String orderBy= null;
        // Each order entry is a two-item list of column and direction; [[sort, asc],
        // [address_CFZZ_name, asc]] becomes sort asc,address_CFZZ_name asc. Names and directions
        // are inserted as text, so they must be valid SQL.
        if(listorder!=null&&listorder.size()>0)
        {
            orderBy=listorder.get(0).get(0)+" "+listorder.get(0).get(1);
            if (listorder.size()>1)
            {
                for(int m=1;m<listorder.size();m++)
                {
                    ArrayList<String> ordermsg=listorder.get(m);
                    orderBy=orderBy+","+ordermsg.get(0)+" "+ordermsg.get(1);
                }
            }
        }
        String limit= null;
        Cursor cursor=db.query(true,table,columns,selection,selectionArgs,groupby, having, orderBy,  limit, null);
        return cursor;
    }
    /**
     * 按 where 条件（and 连接）查询
     */
    public Cursor queryWhereAnd(SQLiteDatabase db,String table,String[] columns,
                                     ArrayList<String> wherecolumns,String[] wherevalues)
    {
        // A null list leaves where as an empty string, which SQLiteDatabase.query treats the same
        // as no WHERE clause, so every row comes back. A non-null list must hold at least one
        // name, paired by position with wherevalues.
        String where="";
        if(wherecolumns!=null)
        {
            where=wherecolumns.get(0)+"=?";
            for(int m=1;m<wherecolumns.size();m++)
            {
                where=where+" and "+wherecolumns.get(m)+"=?";
            }
        }
        String selection=where;
        String[] selectionArgs=wherevalues;


        String     groupBy= null;
        String having= null;
        String orderBy= null;
        String limit= null;


        Cursor cursor=db.query(table,columns,selection,selectionArgs,groupBy, having, orderBy,  limit);
        return cursor;
    }
    /**
     * 按 where 条件（指定比较符）查询，并排序
     */
    public Cursor queryWhereOperatorsOrdered(SQLiteDatabase db,String table,String[] columns,
                                        ArrayList<String> wherecolumns,ArrayList<String> wherecompareymbols,String[] wherevalues,
                                             ArrayList<ArrayList<String>> listorder)
    {
        // Builds the same operator-per-column filter and order text as queryDistinctWhereOrdered
        // but without DISTINCT or grouping, so every matching row is returned; loadTreeRows uses
        // it to fetch member rows.
        String where=null;
        if(wherecolumns!=null&&wherecolumns.size()>0)
        {
            where=wherecolumns.get(0)+wherecompareymbols.get(0)+"?";
            if(wherecolumns.size()>1) {
                for (int m = 1; m < wherecolumns.size(); m++) {
                    where = where + " and " + wherecolumns.get(m) + wherecompareymbols.get(m) + "?";
                }
            }
        }
        String selection=where;
        String[] selectionArgs=wherevalues;
        String     groupBy= null;
        String having= null;
        String orderBy= null;
        if(listorder!=null&&listorder.size()>0)
        {
            orderBy=listorder.get(0).get(0)+" "+listorder.get(0).get(1);
            if (listorder.size()>1)
            {
                for(int m=1;m<listorder.size();m++)
                {
                    ArrayList<String> ordermsg=listorder.get(m);
                    orderBy=orderBy+","+ordermsg.get(0)+" "+ordermsg.get(1);
                }
            }
        }
        String limit= null;
        Cursor cursor=db.query(table,columns,selection,selectionArgs,groupBy, having, orderBy,  limit);
        return cursor;
    }
    public void insertRow(SQLiteDatabase db, String TABLE_NAME, HashMap<String,String> hashMap)
    {
        // Every map entry is put as a string value and SQLiteDatabase.insert builds the statement,
        // so values are bound rather than pasted into SQL; keys must be existing column names.
        // Nothing is written when the database is closed, and the row id or -1 that insert returns
        // is not passed back.
        ContentValues values = new ContentValues();
        if(db.isOpen()) {
            for (String key : hashMap.keySet()) {
                    values.put(key, hashMap.get(key));
            }
            db.insert(TABLE_NAME, null, values);
        }
    }

    /**
     * 先按标识列删除旧行，再插入新行（status 为 5 的不插入）
     */
    public void replaceRowsDeleteInsert(SQLiteDatabase db, String TABLE_NAME, ArrayList<HashMap<String,Object>> items)
    {
        // typemap gives the declared type of each address column and decides how each value is
        // written into the SQL text. Every key that reaches a typemap lookup must be a known
        // column, otherwise get returns null and the resulting NullPointerException is caught
        // below and rolls back the batch.
        ColumnSchema cm=new ColumnSchema();
        HashMap<String,String> typemap=cm.buildColumnMap(cm.getAddressColumns(),cm.getAddressColumnTypes());
        // Both passes run in one transaction, all deletes first and then all inserts, so no new
        // row is removed by a later item's delete. Any exception prints a stack trace and ends the
        // transaction without the success mark, undoing every delete and insert of the batch.
        db.beginTransaction();
        try {
            for(int m=0; m<items.size();m++) {
                HashMap<String, Object> hashMap = items.get(m);
                int status=Integer.valueOf(hashMap.get("address_status")!=null&&!hashMap.get("address_status").equals("")?String.valueOf(hashMap.get("address_status")):"0");
                String id="";
                if(hashMap.containsKey("address_member_userid"))
                {
                    id=String.valueOf(hashMap.get("address_member_userid"));
                }
                String address_number="";
                if(hashMap.containsKey("address_number"))
                {
                    address_number=String.valueOf(hashMap.get("address_number"));
                }
                String delete = "delete from " + TABLE_NAME ;
                int countfieldsvalue=0;
                String wherestr="";
                for (String key : hashMap.keySet())
                {
                    if(key.equals("id")){continue;}
                    if(key.equals("addressbook_toclientok")){continue;}
                    if(key.equals("address_status")){continue;}
                    if(key.equals("address_count_message_notread")){continue;}
                    if(key.equals("cannotbesee_reason")){continue;}
                    if(key.equals("address_row_hide")){continue;}
                    if(key.equals("CAN_ADDMEMBERBYMEMBER")){continue;}
                    if(key.equals("ismanager")){continue;}
                    if(key.equals("address_zhidingposition")){continue;}
                    if(key.equals("sort")){continue;}
                    if(key.equals("clientmachineaddressbook_membername")){continue;}
                    if(key.equals("address_joinin")){continue;}
                    if(key.equals("addressbook_createtime")){continue;}
                    if (hashMap.get(key) == null) {continue;}
                    if (hashMap.get(key).equals("")||hashMap.get(key).equals("null")){continue;}
                    // Only the seven columns listed here enter the WHERE, and only when the value
                    // is non-null, not empty and not the text null. For example an item with
                    // address_cfzz_id 7 and address_rowtype 3, both typed int, gives delete from T
                    // where address_cfzz_id=7 and address_rowtype=3, in HashMap key order.
                    if(!(key.equals("address_cfzz_id")||key.equals("address_fzz_id")||key.equals("address_zzz_id")||
                            key.equals("address_rowtype")||key.equals("address_member_userid")||
                            key.equals("address_number")||key.equals("address_blockareaid"))){continue;}
                    countfieldsvalue=countfieldsvalue+1;
                    // The first qualifying key opens the clause with where and later ones append
                    // and. Numeric values are re-parsed with Integer.valueOf, Long.valueOf or
                    // Double.valueOf, so non-numeric text throws and rolls back the batch; char
                    // values are quoted by sqlEscapeString, so O'Neil becomes 'O''Neil'.
                    if(countfieldsvalue==1){
                        if(typemap.get(key).contains("int")&&!typemap.get(key).contains("bigint")) {
                            wherestr = " where " + key + "=" + Integer.valueOf(String.valueOf(hashMap.get(key)));
                        }else if(typemap.get(key).contains("bigint")){
                            wherestr=" where "+key+"="+Long.valueOf(String.valueOf(hashMap.get(key)));
                        }else if(typemap.get(key).contains("char")){
                            wherestr=" where "+key+"="+DatabaseUtils.sqlEscapeString(String.valueOf(hashMap.get(key)));
                        }else if(typemap.get(key).contains("double")){
                            wherestr=" where "+key+"="+Double.valueOf(String.valueOf(hashMap.get(key)));
                        }else if(typemap.get(key).contains("boolean")){
                            wherestr=" where "+key+"="+Integer.valueOf(String.valueOf(hashMap.get(key)));
                        }
                        }
                    else {
                        if(typemap.get(key).contains("int")&&!typemap.get(key).contains("bigint")) {
                            wherestr = wherestr + " and " + key + "=" + Integer.valueOf(String.valueOf(hashMap.get(key)));
                        }else if(typemap.get(key).contains("bigint")){
                            wherestr=wherestr+" and "+key+"="+Long.valueOf(String.valueOf(hashMap.get(key)));
                        }else if(typemap.get(key).contains("char")) {
                            wherestr=wherestr+" and "+key+"="+DatabaseUtils.sqlEscapeString(String.valueOf(hashMap.get(key)));
                        }else if(typemap.get(key).contains("double")){
                            wherestr=wherestr+" and "+key+"="+Double.valueOf(String.valueOf(hashMap.get(key)));
                        }else if(typemap.get(key).contains("boolean")){
                            wherestr=wherestr+" and "+key+"="+Integer.valueOf(String.valueOf(hashMap.get(key)));
                        }
                    }
                }
                // If no key qualifies, wherestr stays empty and the statement becomes a delete
                // with no filter, which removes every row of the table.
                delete = delete + wherestr;
                db.execSQL(delete);
            }

            for(int j=0;j<items.size();j++) {
                HashMap<String, Object> hashMap = items.get(j);
                int status;
                if(hashMap.containsKey("address_status"))
                {
                    status=Integer.valueOf(hashMap.containsKey("address_status")&& !hashMap.get("address_status").equals("")?String.valueOf(hashMap.get("address_status")):"0");
                }
                else
                {
                    status=0;
                }
                // Status 5 items were deleted in the first pass and are not inserted again, so
                // sending status 5 removes the row.
                if(status==5){continue;}

                // This changes the caller's map: each inserted item keeps addressbook_toclientok
                // set to 1 after the method returns.
                hashMap.put("addressbook_toclientok",1);
                String insert_dis = "insert into " + TABLE_NAME;
                int countfields=0;
                String columnstr="";
                String valuesstr="";
                for (String key : hashMap.keySet()) {
                    // Every casing of id and _id is left out so SQLite assigns the key itself.
                    if (key.equals("id")) {
                        continue;
                    }
                    if (key.equals("ID")) {
                        continue;
                    }
                    if (key.equals("_id")) {
                        continue;
                    }
                    if (key.equals("_ID")) {
                        continue;
                    }
                    if (key.equals("Id")) {
                        continue;
                    }
                    if (key.equals("_Id")) {
                        continue;
                    }
                    // Non-char columns with a null, empty or null-text value are left out and get
                    // the column default; char columns are always written, and a null value
                    // becomes the text null through String.valueOf.
                    if (!typemap.get(key).contains("char") && (hashMap.get(key) == null || hashMap.get(key).equals("") || hashMap.get(key).equals("null"))) {continue;}
                    countfields = countfields + 1;
                    // The column list and the value list grow in the same step, so each column
                    // pairs with the value written alongside it; for example address_number as
                    // varchar with 138 and address_rowtype as int with 3 give
                    // (address_number,address_rowtype) values('138',3).
                    if (countfields == 1) {
                        columnstr = "(" + key;
                        if(typemap.get(key).contains("int")&&!typemap.get(key).contains("bigint")) {
                            valuesstr = " values(". concat(String.valueOf(Integer.valueOf(String.valueOf(hashMap.get(key)))));
                        }else if(typemap.get(key).contains("bigint")){
                            valuesstr=" values(". concat(String.valueOf(Long.valueOf(String.valueOf(hashMap.get(key)))));
                        }else if(typemap.get(key).contains("char")){
                            valuesstr=" values(". concat(DatabaseUtils.sqlEscapeString(String.valueOf(hashMap.get(key))));
                        }else if(typemap.get(key).contains("double")){
                            valuesstr=" values(". concat(String.valueOf(Double.valueOf(String.valueOf(hashMap.get(key)))));
                        }else if(typemap.get(key).contains("boolean")){
                            valuesstr=" values(". concat(String.valueOf(Integer.valueOf(String.valueOf(hashMap.get(key)))));
                        }
                    }
                    else{
                        columnstr=columnstr+","+key;
                        if(typemap.get(key).contains("int")&&!typemap.get(key).contains("bigint")) {
                            valuesstr=valuesstr+","+Integer.valueOf(String.valueOf(hashMap.get(key)));
                        }else if(typemap.get(key).contains("bigint")){
                            valuesstr=valuesstr+","+Long.valueOf(String.valueOf(hashMap.get(key)));
                        }else if(typemap.get(key).contains("char")) {
                            valuesstr=valuesstr+","+DatabaseUtils.sqlEscapeString(String.valueOf(hashMap.get(key)));
                        }else if(typemap.get(key).contains("double")){
                            valuesstr=valuesstr+","+Double.valueOf(String.valueOf(hashMap.get(key)));
                        }else if(typemap.get(key).contains("boolean")){
                            valuesstr=valuesstr+","+Integer.valueOf(String.valueOf(hashMap.get(key)));
                        }
                    }
                }
                columnstr = columnstr + ")";
                valuesstr = valuesstr + ")";
                insert_dis = insert_dis + columnstr + valuesstr;
                // A failing insert throws, is caught below and also undoes the deletes of the
                // first pass.
                db.execSQL(insert_dis);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
    /**
     * 用预编译语句先删除匹配行，再插入新行（status 为 4、5 的不插入）
     */
    public void syncRowsWithStatements(SQLiteDatabase db,String table,ArrayList<HashMap<String,Object>> itemslist)
    {
        // Same delete-then-insert shape as replaceRowsDeleteInsert, in one transaction that rolls
        // back on any exception, but values are bound to compiled statements instead of written
        // into the SQL, and items with status 4 as well as 5 are left out of the insert pass. Each
        // delete filters on every key outside the skip list that has a non-null value, not only on
        // identity columns.
        ColumnSchema cm=new ColumnSchema();
        HashMap<String,String> typemap=cm.buildColumnMap(cm.getAddressColumns(),cm.getAddressColumnTypes());
        db.beginTransaction();
        try {
            for(int m=0; m<itemslist.size();m++) {
                HashMap<String, Object> hashMap = itemslist.get(m);
                String comandstr="delete from " + table;
                // delete from tablename where address_member_userid=? and address_number=?
                int countfields=0;
                int countfieldsvalue=0;
                String columnstr="";
                String valuesstr="";
                // For example {address_number: 138, address_rowtype: 3, sort: 1} gives where
                // address_number=? and address_rowtype=?, since sort is in the skip list; the
                // order of the conditions follows the map's iteration order.
                for (String key : hashMap.keySet())
                {
                    if(!key.equals("id")){
                        countfields=countfields+1;
                        if(countfields==1){
                            columnstr="("+key;
                            valuesstr=" values(?";
                        }
                        else{
                            columnstr=columnstr+","+key;
                            valuesstr=valuesstr+",?";
                        }
                    }
                    if(key.equals("id")){continue;}
                    if(key.equals("addressbook_toclientok")){continue;}
                    if(key.equals("address_status")){continue;}
                    if(key.equals("address_count_message_notread")){continue;}
                    if(key.equals("cannotbesee_reason")){continue;}
                    if(key.equals("address_row_hide")){continue;}
                    if(key.equals("CAN_ADDMEMBERBYMEMBER")){continue;}
                    if(key.equals("ismanager")){continue;}
                    if(key.equals("address_zhidingposition")){continue;}
                    if(key.equals("sort")){continue;}
                    if(key.equals("clientmachineaddressbook_membername")){continue;}
                    if(key.equals("address_joinin")){continue;}
                    if(key.equals("addressbook_createtime")){continue;}
                    if (hashMap.get(key) == null) {continue;}
                    if (hashMap.get(key).equals("")&&hashMap.get(key).equals("null")){continue;}
                    countfieldsvalue=countfieldsvalue+1;
                    if(countfieldsvalue==1){
                        comandstr = comandstr+" where " + key + "=?";
                    }
                    else{
                        comandstr=comandstr+" and " + key + "=?";
                    }
                }
                columnstr=columnstr+")";
                valuesstr=valuesstr+")";
                SQLiteStatement sqLiteStatement = db.compileStatement(comandstr);

                HashMap<String,Object> hashMap2=itemslist.get(m);
                int ind=0;
                // Binding walks the same map with the same skip rules as the loop that built the
                // placeholders, so the Nth value lands on the Nth placeholder; the map must not
                // change between the two loops. int, int(1) and bigint are compared exactly here,
                // while char, double and boolean are substring checks.
                for (String key : hashMap2.keySet())
                {
                    if(key.equals("id")){continue;}
                    if(key.equals("addressbook_toclientok")){continue;}
                    if(key.equals("address_status")){continue;}
                    if(key.equals("address_count_message_notread")){continue;}
                    if(key.equals("cannotbesee_reason")){continue;}
                    if(key.equals("address_row_hide")){continue;}
                    if(key.equals("CAN_ADDMEMBERBYMEMBER")){continue;}
                    if(key.equals("ismanager")){continue;}
                    if(key.equals("address_zhidingposition")){continue;}
                    if(key.equals("sort")){continue;}
                    if(key.equals("clientmachineaddressbook_membername")){continue;}
                    if(key.equals("address_joinin")){continue;}
                    if(key.equals("addressbook_createtime")){continue;}
                    if (hashMap.get(key) == null) {continue;}
                    if (hashMap.get(key).equals("")&&hashMap.get(key).equals("null")){continue;}
                    ind=ind+1;
                    if(typemap.get(key).equals("int")||typemap.get(key).equals("int(1)")) {
                        sqLiteStatement.bindLong(ind,Integer.valueOf(String.valueOf(hashMap2.get(key))));
                    }else if(typemap.get(key).equals("bigint")){
                        sqLiteStatement.bindLong(ind,Long.valueOf(String.valueOf(hashMap2.get(key))));
                    }else if(typemap.get(key).contains("char")) {
                        sqLiteStatement.bindString(ind,String.valueOf(hashMap2.get(key)));
                    }else if(typemap.get(key).contains("double")){
                        sqLiteStatement.bindDouble(ind,Double.valueOf(String.valueOf(hashMap2.get(key))));
                    }else if(typemap.get(key).contains("boolean")){
                        // Boolean.valueOf is true only for the text true in any case, so true
                        // binds 1 and everything else, including the text 1, binds 0.
                        if(Boolean.valueOf(String.valueOf(hashMap2.get(key)))){
                            sqLiteStatement.bindLong(ind,1);
                        }
                        else{
                            sqLiteStatement.bindLong(ind,0);
                        }
                    }
                }
                // A new statement is compiled and closed for each item because its WHERE text
                // differs from item to item.
                sqLiteStatement.executeUpdateDelete();
                sqLiteStatement.close();
            }

            for(int j=0;j<itemslist.size();j++) {
                HashMap<String, Object> hashMap = itemslist.get(j);
                String insert_dis = "insert into " + table;
                int countfields=0;
                String columnstr="";
                String valuesstr="";
                // The insert takes a column and a placeholder for every key except id, with no
                // filtering of null or empty values, so each key must be a known column holding a
                // value its type can parse.
                for (String key : hashMap.keySet()) {
                    if (key.equals("id")) {
                        continue;
                    } else {
                        countfields = countfields + 1;
                        if (countfields == 1) {
                            columnstr = "(" + key;
                            valuesstr = " values(?";
                        } else {
                            columnstr = columnstr + "," + key;
                            valuesstr = valuesstr + ",?";
                        }
                    }
                }
                columnstr = columnstr + ")";
                valuesstr = valuesstr + ")";
                insert_dis = insert_dis + columnstr + valuesstr;
                SQLiteStatement sqLiteStatement = db.compileStatement(insert_dis);
                HashMap<String, Object> hashMap2 = itemslist.get(j);
                int status=0;
                // Status counts only when the key is present and its value is not null, empty or
                // the text null; otherwise it stays 0 and the item is inserted.
                if(hashMap2.containsKey("address_status")&&hashMap2.get("address_status")!=null&&!hashMap2.get("address_status").equals("null")&&!hashMap2.get("address_status").equals(""))
                {
                    status=Integer.valueOf(String.valueOf(hashMap2.get("address_status")));
                }
                // For status 5 or 4 the compiled statement is closed before skipping, so those
                // items end up deleted only.
                if(status==5){sqLiteStatement.close();continue;}
                if(status==4){sqLiteStatement.close();continue;}
                int ind=0;
                // Binding follows the same keySet iteration as the column list above, which keeps
                // placeholders and values aligned.
                for (String key : hashMap2.keySet())
                {
                    if(key.equals("id")){continue;}
                    ind=ind+1;
                    if(typemap.get(key).equals("int")||typemap.get(key).equals("int(1)")) {
                        sqLiteStatement.bindLong(ind,Integer.valueOf(String.valueOf(hashMap2.get(key))));
                    }else if(typemap.get(key).equals("bigint")){
                        sqLiteStatement.bindLong(ind,Long.valueOf(String.valueOf(hashMap2.get(key))));
                    }else if(typemap.get(key).contains("char")) {
                        sqLiteStatement.bindString(ind,String.valueOf(hashMap2.get(key)));
                        System.out.println("输出 key："+key+",value:"+hashMap2.get(key));
                    }else if(typemap.get(key).contains("double")){
                        sqLiteStatement.bindDouble(ind,Double.valueOf(String.valueOf(hashMap2.get(key))));
                    }else if(typemap.get(key).contains("boolean")){
                        System.out.println("Boolean.valueOf(String.valueOf(hashMap2.get(key))):"+ Boolean.valueOf(String.valueOf(hashMap2.get(key))));
                        if(Boolean.valueOf(String.valueOf(hashMap2.get(key)))){
                            sqLiteStatement.bindLong(ind,1);
                        }
                        else{
                            sqLiteStatement.bindLong(ind,0);
                        }
                    }
                     System.out.println("输出 key："+key+",value:"+hashMap2.get(key));
                }
                sqLiteStatement.executeInsert();
                sqLiteStatement.close();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
    /**
     * 以第一条记录的字段为准，先删除匹配行，再批量插入（status 为 5 的不插入）
     */
    public void replaceRowsByKey(SQLiteDatabase db, String TABLE_NAME, ArrayList<HashMap<String,String>> items)
    {
        // The first item's keys are the template for both statements; each is compiled once and
        // reused for every item with clearBindings, so every item must hold exactly the same keys
        // as the first, iterated in the same order. An empty list throws on get(0), which is
        // caught below and changes nothing.
        ColumnSchema cm=new ColumnSchema();
        HashMap<String,String> typemap=cm.buildColumnMap(cm.getAddressColumns(),cm.getAddressColumnTypes());
        db.beginTransaction();
        try {
            HashMap<String,String> sample=items.get(0);
                String delete = "delete from " + TABLE_NAME ;
                int countfields=0;
                int countfieldsvalue=0;
                String columnstr="";
                String valuesstr="";
                String wherestr="";
            // The WHERE uses every key except id, addressbook_toclientok and address_status, while
            // the insert column list below drops only id; for example keys {id, address_number,
            // address_status} give where address_number=? and insert
            // (address_number,address_status) values(?,?).
            for (String key : sample.keySet())
            {
                if(key.equals("id")){continue;}
                if(key.equals("addressbook_toclientok")){continue;}
                if(key.equals("address_status")){continue;}
                countfieldsvalue=countfieldsvalue+1;
                if(countfieldsvalue==1){
                    wherestr=" where " + key + "=?";
                }
                else{
                    wherestr=wherestr+" and " + key + "=?";
                }
            }
                    for (String key : sample.keySet())
                    {
                        if(key.equals("id")){continue;}
                        countfields=countfields+1;
                        if(countfields==1){
                            columnstr="("+key;
                            valuesstr=" values(?";
                        }
                        else{
                            columnstr=columnstr+","+key;
                            valuesstr=valuesstr+",?";
                        }
                    }
                    columnstr=columnstr+")";
                    valuesstr=valuesstr+")";
            delete=delete+wherestr;
            SQLiteStatement sqLiteStatement = db.compileStatement(delete);

            // The delete pass binds each item's values to the one compiled delete; its skip list
            // must stay the same as the template loop above, or values shift onto the wrong
            // placeholders. Boolean columns are bound through Integer.valueOf here, so they must
            // hold numeric text such as 0 or 1.
            for(int m=0;m<items.size();m++)
            {
               HashMap<String,String> hashMap=items.get(m);
                int ind=0;
                for (String key : hashMap.keySet())
                {
                    if(key.equals("id")){continue;}
                    if(key.equals("addressbook_toclientok")){continue;}
                    if(key.equals("address_status")){continue;}
                    ind=ind+1;
                    if(typemap.get(key).equals("int")||typemap.get(key).equals("int(1)")) {
                        sqLiteStatement.bindLong(ind,Integer.valueOf(String.valueOf(hashMap.get(key))));
                    }else if(typemap.get(key).equals("bigint")){
                        sqLiteStatement.bindLong(ind,Long.valueOf(String.valueOf(hashMap.get(key))));
                    }else if(typemap.get(key).contains("char")) {
                        sqLiteStatement.bindString(ind,String.valueOf(hashMap.get(key)));
                    }else if(typemap.get(key).contains("double")){
                        sqLiteStatement.bindDouble(ind,Double.valueOf(String.valueOf(hashMap.get(key))));
                    }else if(typemap.get(key).contains("boolean")){
                        sqLiteStatement.bindLong(ind,Integer.valueOf(String.valueOf(hashMap.get(key))));
                    }
                }
                sqLiteStatement.execute();
                sqLiteStatement.clearBindings();
            }
            String insert_dis = "insert into " + TABLE_NAME;
            insert_dis=insert_dis+columnstr+valuesstr;
            // The delete statement is closed before the same variable receives the compiled
            // insert.
            sqLiteStatement.close();
             sqLiteStatement = db.compileStatement(insert_dis);
            for(int m=0;m<items.size();m++) {
                HashMap<String, String> hashMap = items.get(m);
                // Status defaults to 3 when absent, null or empty; only 5 skips the insert.
                int status=3;
                if(hashMap.containsKey("address_status")&&hashMap.get("address_status")!=null&&!hashMap.get("address_status").equals(""))
                {
                    status=Integer.valueOf(String.valueOf(hashMap.get("address_status")));
                }
                if(status==5){continue;}
                int ind=0;
                for (String key : hashMap.keySet())
                {
                    if(key.equals("id")){continue;}
                    ind=ind+1;
                    if(typemap.get(key).equals("int")||typemap.get(key).equals("int(1)")) {
                        sqLiteStatement.bindLong(ind,Integer.valueOf(String.valueOf(hashMap.get(key))));
                    }else if(typemap.get(key).equals("bigint")){
                        sqLiteStatement.bindLong(ind,Long.valueOf(String.valueOf(hashMap.get(key))));
                    }else if(typemap.get(key).contains("char")) {
                        sqLiteStatement.bindString(ind,String.valueOf(hashMap.get(key)));
                    }else if(typemap.get(key).contains("double")){
                        sqLiteStatement.bindDouble(ind,Double.valueOf(String.valueOf(hashMap.get(key))));
                    }else if(typemap.get(key).contains("boolean")){
                        sqLiteStatement.bindLong(ind,Integer.valueOf(String.valueOf(hashMap.get(key))));
                    }
                }
                sqLiteStatement.execute();
                sqLiteStatement.clearBindings();
            }
            sqLiteStatement.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * 按 where 条件删除行
     */
    public void deleteRowsWhere(SQLiteDatabase db, String TABLE_NAME, ArrayList<String> wherecolumns, ArrayList<String> symbols, String[] valuearry)
    {
        // Conditions are built only when all three inputs are non-null, non-empty and the same
        // length; for example [address_number], [=], [138] deletes rows whose address_number is
        // 138. Any other input resets both where and the arguments to null, and db.delete with a
        // null where removes every row.
        String where=null;
        if(wherecolumns!=null&&valuearry!=null&&symbols!=null&&
                wherecolumns.size()>0&&symbols.size()==wherecolumns.size()&&
                valuearry.length==wherecolumns.size())
        {
            where=wherecolumns.get(0)+symbols.get(0)+"?";
            for(int m=1;m<wherecolumns.size();m++)
            {
                where=where+" and "+wherecolumns.get(m)+symbols.get(m)+"?";
            }
        }
        else
        {
            where=null;
            valuearry=null;
        }
        if(db.isOpen()) {
            db.delete(TABLE_NAME, where, valuearry);
        }
    }
    /**
     * 为各级组织名补建缺失的节点行（rowtype 0/1/2），最后打印表内容
     */
    public void ensureTreeRows(SQLiteDatabase db, String AddressBookTableName, final Activity activity, String userid, int blockareaid)
    {
        // Walks three name levels: for each distinct CFZZ name it makes sure a rowtype 0 node row
        // exists, for each FZZ name under it a rowtype 1 row, and for each zzz name under that a
        // rowtype 2 row, inserting the row when none is found.
        AddressTree addressTree1=new AddressTree(activity,"");
        Cursor cursor_CFZZ=queryDistinctColumn( db,AddressBookTableName, new String[]{"address_CFZZ_name"},"address_CFZZ_name");
        if(cursor_CFZZ!=null){

            while (cursor_CFZZ.moveToNext()) {
                if (cursor_CFZZ.getString(0) == null) {
                    continue;
                }
                if (cursor_CFZZ.getString(0).equals("")) {
                    continue;
                }
                String _CFZZ_name=cursor_CFZZ.getString(0);
                ArrayList<String> wherecolumns=new ArrayList<String>();
                wherecolumns.add("address_CFZZ_name");
                wherecolumns.add("address_rowtype");
                // A node counts as present when a row has the same name and the row type, passed
                // as the text 0.
                Cursor cursor_Create_CFZZ=queryWhereAnd(db,AddressBookTableName,null,wherecolumns,new String[]{cursor_CFZZ.getString(0),0+""});
                if(!cursor_Create_CFZZ.moveToNext())
                {
                    //新建的addressbook创建时cfzz节点
                    HashMap<String,String> hashMap=new HashMap<String,String>();
                    hashMap.put("address_Create_userid",userid);
                    hashMap.put("address_CFZZ_name",_CFZZ_name);
                    hashMap.put("address_rowtype",0+"");
                    hashMap.put("address_blockareaid",blockareaid+"");
                    hashMap.put("address_row_hide","no");
                    insertRow(db, AddressBookTableName, hashMap);
                    cursor_Create_CFZZ.close();

                    // After inserting a CFZZ node the method calls itself and then moves on to the
                    // next name; the nested call rescans from the start, finds the new node and
                    // goes down into its FZZ level. Each inserted CFZZ or FZZ node adds one more
                    // nested pass.
                    ensureTreeRows(db, AddressBookTableName,activity,userid,blockareaid);
                    continue;
                }else{
                    cursor_Create_CFZZ.close();
                    //如果已经建立cfzz，检查是否已经有feizz节点成员
                    ArrayList<String> wherecolumns1=new ArrayList<String>();
                    wherecolumns1.add("address_CFZZ_name");
                    Cursor cursor_FZZ=queryDistinctWhere( db,AddressBookTableName,new String[]{"address_FZZ_name"},"address_FZZ_name",wherecolumns1,new String[]{_CFZZ_name});
                    while (cursor_FZZ.moveToNext()) {
                        if (cursor_FZZ.getString(0) == null) {
                            continue;
                        }
                        if (cursor_FZZ.getString(0).equals("")) {
                            continue;
                        }

                        String _FZZ_name=cursor_FZZ.getString(0);
                        ArrayList<String> wherecolumns2=new ArrayList<String>();
                        wherecolumns2.add("address_FZZ_name");
                        wherecolumns2.add("address_rowtype");
                        // This check matches the FZZ name and row type 1 without the CFZZ name, so
                        // a rowtype 1 row with the same FZZ name under any CFZZ counts as present.
                        Cursor cursor_Create_FZZ=queryWhereAnd( db,AddressBookTableName,null,wherecolumns2,new String[]{cursor_FZZ.getString(0),1+""});
                        if(!cursor_Create_FZZ.moveToNext())
                        {
                            //如果已经建立cfzz节点，但是没有fezz节点
                            HashMap<String,String> hashMap1=new HashMap<String,String>();
                            hashMap1.put("address_Create_userid",userid);
                            hashMap1.put("address_CFZZ_name",_CFZZ_name);
                            hashMap1.put("address_FZZ_name",_FZZ_name);
                            hashMap1.put("address_blockareaid",blockareaid+"");
                            hashMap1.put("address_rowtype",1+"");
                            // Rows for the lower levels are inserted with address_row_hide yes,
                            // while the CFZZ node above gets no.
                            hashMap1.put("address_row_hide", "yes");
                            insertRow(db, AddressBookTableName, hashMap1);

                            cursor_Create_FZZ.close();

                            // Unlike the CFZZ branch there is no continue, so once the nested pass
                            // returns, this loop goes on over the remaining FZZ names of its own
                            // cursor.
                            ensureTreeRows(db, AddressBookTableName,activity,userid,blockareaid);
                        }
                        else{
                            cursor_Create_FZZ.close();
                            //如果已经建立fzz，检查是否已经有zzz节点成员
                            ArrayList<String> wherecolumns3=new ArrayList<String>();
                            wherecolumns3.add("address_FZZ_name");
                            Cursor cursor_ZZZ=queryDistinctWhere( db,AddressBookTableName,new String[]{"address_zzz_name"},"address_zzz_name",wherecolumns3,new String[]{_FZZ_name});
                            System.out.println("FZZ_name："+_FZZ_name);
                            System.out.println("开始进入 while (cursor_ZZZ.moveToNext()) {");
                            while (cursor_ZZZ.moveToNext()) {
                                System.out.println("执行 while (cursor_ZZZ.moveToNext()) {中");
                                if (cursor_ZZZ.getString(0) == null) {
                                    continue;
                                }
                                if (cursor_ZZZ.getString(0).equals("")) {
                                    continue;
                                }

                                String _ZZZ_name=cursor_ZZZ.getString(0);
                                ArrayList<String> wherecolumns4=new ArrayList<String>();
                                wherecolumns4.add("address_zzz_name");
                                wherecolumns4.add("address_rowtype");
                                Cursor cursor_Create_ZZZ=queryWhereAnd( db,AddressBookTableName,null,wherecolumns4,new String[]{cursor_ZZZ.getString(0),2+""});
                                // ZZZ nodes are inserted without a nested pass, since nothing
                                // below them is created here.
                                if(!cursor_Create_ZZZ.moveToNext())
                                {
                                    //如果已经建立fezz节点，但是没有zzz节点
                                    HashMap<String,String> hashMap2=new HashMap<String,String>();
                                    hashMap2.put("address_Create_userid",userid);
                                    hashMap2.put("address_CFZZ_name",_CFZZ_name);
                                    hashMap2.put("address_FZZ_name",_FZZ_name);
                                    hashMap2.put("address_zzz_name",_ZZZ_name);
                                    hashMap2.put("address_blockareaid",blockareaid+"");
                                    hashMap2.put("address_rowtype",2+"");
                                    hashMap2.put("address_row_hide", "yes");
                                    insertRow(db, AddressBookTableName, hashMap2);
                                    cursor_Create_ZZZ.close();

                                    System.out.println("添加子组织行:"+_ZZZ_name);
                                }
                                else{
                                    cursor_Create_ZZZ.close();
                                    System.out.println("已有子组织，不必添加:"+_ZZZ_name);
                                }
                            }
                            cursor_ZZZ.close();

                        }

                    }
                    cursor_FZZ.close();
                }

            }
            cursor_CFZZ.close();
        }
        System.out.println("查看写入个人创建表内容情况");
        // Prints every row of the table to standard output; with nested passes the dump is printed
        // once per call.
        Cursor cursor=queryTable(db,AddressBookTableName);
        while (cursor.moveToNext())
        {
            String[] colnames=cursor.getColumnNames();
           for(String colname:colnames)
           {
               System.out.print(colname+":"+cursor.getString(cursor.getColumnIndex(colname))+";");
           }
            System.out.println("");
        }
        cursor.close();
    }
    /**
     >查询多个手机号通道，返回该手机号的加入记录
     */
    public Cursor queryByNumbers(SQLiteDatabase db, String TABLE_NAME, String cfzz_name, ArrayList<String> numbers)
    {

        // Numbers [138, 139] with cfzz_name X give select * from T where (address_number=? or
        // address_number=?) and address_CFZZ_name=? bound to [138, 139, X]; the parentheses keep
        // the or list apart from the and. With no numbers and no name the whole table is returned.
        String[] selectionArgs=null;
        if(numbers!=null&&numbers.size()>0)
        {
            selectionArgs=new String[numbers.size()];
            for(int m=0;m<numbers.size();m++)
            {
                selectionArgs[m]=numbers.get(m);
            }
        }
        String whereStr="";
        if(numbers!=null&&numbers.size()>0) {
            whereStr=" where (address_number=?";
            if (numbers.size() > 1) {
                for (int m = 1; m < numbers.size(); m++) {
                    whereStr = whereStr + " or address_number=?";
                }
            }
            whereStr=whereStr+")";
        }
        if(cfzz_name!=null&&!cfzz_name.equals("")){
            if(whereStr.equals("")) {
                whereStr = " where address_CFZZ_name=?";
            }
            else
            {
                whereStr=whereStr+" and address_CFZZ_name=?";
            }
            // The argument array is rebuilt one longer with the name last, matching its
            // placeholder, which comes after every number placeholder.
            int count=selectionArgs==null?0:selectionArgs.length;
            String[] args=new String[count+1];
            for(int m=0;m<count;m++)
            {
                args[m]=selectionArgs[m];
            }
            args[count]=cfzz_name;
            selectionArgs=args;
        }
        String sql="select * from "+TABLE_NAME+whereStr;
        Cursor cursor=rawQuery(db,sql,selectionArgs);
        return cursor;
    }
    /**
     >获取该用户预设号码清单
     */
    public ArrayList<String> getUserNumbers()
    {
        // Reads up to five numbers from the static AddressHelper.userInfo map under usernumber_01
        // to usernumber_05, in that order, skipping any missing, null or empty entry; the list is
        // empty when userInfo is null or empty.
        ArrayList<String> array=new ArrayList<String>();
        if(AddressHelper.userInfo!=null&&AddressHelper.userInfo.keySet().size()>0)
        {
            if(AddressHelper.userInfo.containsKey("usernumber_01")&&AddressHelper.userInfo.get("usernumber_01")!=null&&!AddressHelper.userInfo.get("usernumber_01").equals("")){
                array.add(String.valueOf(AddressHelper.userInfo.get("usernumber_01")));
            }
            if(AddressHelper.userInfo.containsKey("usernumber_02")&&AddressHelper.userInfo.get("usernumber_02")!=null&&!AddressHelper.userInfo.get("usernumber_02").equals("")){
                array.add(String.valueOf(AddressHelper.userInfo.get("usernumber_02")));
            }
            if(AddressHelper.userInfo.containsKey("usernumber_03")&&AddressHelper.userInfo.get("usernumber_03")!=null&&!AddressHelper.userInfo.get("usernumber_03").equals("")){
                array.add(String.valueOf(AddressHelper.userInfo.get("usernumber_03")));
            }
            if(AddressHelper.userInfo.containsKey("usernumber_04")&&AddressHelper.userInfo.get("usernumber_04")!=null&&!AddressHelper.userInfo.get("usernumber_04").equals("")){
                array.add(String.valueOf(AddressHelper.userInfo.get("usernumber_04")));
            }
            if(AddressHelper.userInfo.containsKey("usernumber_05")&&AddressHelper.userInfo.get("usernumber_05")!=null&&!AddressHelper.userInfo.get("usernumber_05").equals("")){
                array.add(String.valueOf(AddressHelper.userInfo.get("usernumber_05")));
            }
        }
        return array;
    }
    public Cursor rawQuery(SQLiteDatabase db,String sql,String[] selectionArgs)
    {
        // selectionArgs is passed straight through; null is allowed when sql has no placeholders.
        Cursor cursor=db.rawQuery(sql,selectionArgs);
        return cursor;
    }

   /**
    >addmember增加成员表项
    */
    public boolean addMemberIfAbsent(SQLiteDatabase db, String TABLE_NAME, String createuer_id, String cfzz_name, String membername, int blockarea_id)
    {
        // Returns false only when the user has no preset number. If any of those numbers already
        // has a row under the same CFZZ name it returns true without writing; otherwise it inserts
        // one rowtype 7 member row using the first number and returns true.
        ArrayList<String> numbers=getUserNumbers();
        if(numbers.size()==0)
        {
            return false;
        }
        Cursor cursor=queryByNumbers(db,TABLE_NAME,cfzz_name,numbers);
        if(cursor!=null){
            if(cursor.moveToNext())
            {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        /**
         新建目标行，加入到AddBookTable
         */
        String number=numbers.get(0);
        //加入成员表中去
        HashMap<String, String> hashMap4 = new HashMap<String, String>();
        hashMap4.put("address_Create_userid", createuer_id);
        hashMap4.put("address_CFZZ_name", cfzz_name);
        hashMap4.put("address_rowtype", "7");
        hashMap4.put("address_member_name", membername);
        hashMap4.put("REG_membername", membername);
        hashMap4.put("address_member_userid", createuer_id);
        hashMap4.put("address_number", number);
        hashMap4.put("address_blockareaid", blockarea_id + "");
        // address_joinin is stored as the text true.
        hashMap4.put("address_joinin", String.valueOf(true));
        insertRow(db, TABLE_NAME, hashMap4);
        return true;
    }
    /**
     >读取Tree行
     */


    public ArrayList<HashMap<String,String>> loadTreeRows(SQLiteDatabase db, String table_name, final Activity activity)
    {
        // Builds a flat list, parents first: for each distinct address_cfzz_id among rows with
        // address_status 3 it adds the CFZZ node (rowtype 0), then for each FZZ id under it the
        // FZZ node (rowtype 1), each ZZZ node (rowtype 2) followed by its rowtype 3 members, then
        // the FZZ's rowtype 4 members, and last the CFZZ's rowtype 7 members.
        // AddressHelper.currentIndex is reset to -1 around each step.
        AddressHelper.currentIndex =-1;
        ArrayList<HashMap<String,String>> array=new ArrayList<HashMap<String,String>>();
        AddressTree addressTree1 = new AddressTree(activity, "");
        // The top level is ordered by sort, then CFZZ name; the same sort-ascending entry is
        // reused as the first key of every lower level.
        ArrayList<ArrayList<String>> arrayorder=new ArrayList<ArrayList<String>>();
        ArrayList<String> order=new ArrayList<String>();
        order.add("sort");
        order.add("asc");
        arrayorder.add(order);
        ArrayList<String> order2=new ArrayList<String>();
        order2.add("address_CFZZ_name");
        order2.add("asc");
        arrayorder.add(order2);
        ArrayList<String> wherecolumns=new ArrayList<String>();
        wherecolumns.add("address_status");
        String value =String.valueOf(3);
        ArrayList<String> symbols=new ArrayList<String>();
        symbols.add("=");
        // Grouping by address_cfzz_id yields each id once; the status 3 filter applies only to
        // this top-level id list, not to the node and member queries below.
        Cursor cursor_CFZZ=queryDistinctWhereOrdered( db, table_name, new String[]{"address_cfzz_id"},"address_cfzz_id",wherecolumns,symbols,new String[]{value},arrayorder);
        AddressHelper.currentIndex =-1;
        while (cursor_CFZZ.moveToNext()) {
            String CFZZ_id="";
            String FZZ_id="";
            String ZZZ_id="";
            if(cursor_CFZZ.getString(0)!=null){
                CFZZ_id=cursor_CFZZ.getString(0);
            }
            ArrayList<String> wherecolumns1=new ArrayList<String>();
            wherecolumns1.add("address_cfzz_id");
            wherecolumns1.add("address_rowtype");
            Cursor cursor_Create_CFZZ=queryWhereAnd( db,table_name,null,wherecolumns1,new String[]{CFZZ_id,0+""});
            AddressHelper.currentIndex =-1;
            // A node row is added only when one exists, taken as the first matching row; when it
            // is missing its children are still listed.
            if(cursor_Create_CFZZ.getCount()>0)
            {
                HashMap<String,String> hashMap=cursorFirstRow(cursor_Create_CFZZ);
                array.add(hashMap);
            }
            cursor_Create_CFZZ.close();
            ArrayList<String> wherecolumns2=new ArrayList<String>();
            wherecolumns2.add("address_cfzz_id");
            ArrayList<String> symbols2=new ArrayList<String>();
            symbols2.add("=");
            ArrayList<ArrayList<String>> arrayorder2=new ArrayList<ArrayList<String>>();
            arrayorder2.add(order);
            ArrayList<String> order3=new ArrayList<String>();
            order3.add("address_FZZ_name");
            order3.add("asc");
            arrayorder2.add(order3);
            Cursor cursor_FZZ_id=queryDistinctWhereOrdered( db,table_name,new String[]{"address_fzz_id"},"address_fzz_id",wherecolumns2,symbols2,new String[]{CFZZ_id},arrayorder2);
            AddressHelper.currentIndex =-1;
            while (cursor_FZZ_id.moveToNext())
            {
                if(cursor_FZZ_id.getString(0)!=null){
                    FZZ_id=cursor_FZZ_id.getString(0);
                }
                ArrayList<String> wherecolumns3=new ArrayList<String>();
                wherecolumns3.add("address_fzz_id");
                wherecolumns3.add("address_rowtype");
                System.out.println("cursor_FZZ_id.getString(0):"+cursor_FZZ_id.getString(0));
                System.out.println("FZZ_ID:"+FZZ_id);
                Cursor cursor_Create_FZZ=queryWhereAnd( db,table_name,null,wherecolumns3,new String[]{FZZ_id,1+""});
                if(cursor_Create_FZZ.getCount()>0)
                {
                    HashMap<String,String> hashMap=cursorFirstRow(cursor_Create_FZZ);
                    array.add(hashMap);
                }
                cursor_Create_FZZ.close();
                ArrayList<String> wherecolumns4=new ArrayList<String>();
                wherecolumns4.add("address_fzz_id");
                ArrayList<String> symbols3=new ArrayList<String>();
                symbols3.add("=");
                ArrayList<ArrayList<String>> arrayorder3=new ArrayList<ArrayList<String>>();
                arrayorder3.add(order);
                ArrayList<String> order4=new ArrayList<String>();
                order4.add("address_zzz_name");
                order4.add("asc");
                arrayorder3.add(order4);
                Cursor cursor_ZZZ_id=queryDistinctWhereOrdered( db,table_name,new String[]{"address_zzz_id"},"address_zzz_id",wherecolumns4,symbols3,new String[]{FZZ_id},arrayorder3);
                AddressHelper.currentIndex =-1;
                while (cursor_ZZZ_id.moveToNext())
                {
                    if(cursor_ZZZ_id.getString(0)!=null){
                        ZZZ_id=cursor_ZZZ_id.getString(0);
                    }
                    ArrayList<String> wherecolumns5=new ArrayList<String>();
                    wherecolumns5.add("address_zzz_id");
                    wherecolumns5.add("address_rowtype");
                    Cursor cursor_Create_ZZZ=queryWhereAnd( db,table_name,null,wherecolumns5,new String[]{ZZZ_id,2+""});
                    AddressHelper.currentIndex =-1;
                    if(cursor_Create_ZZZ.getCount()>0) {
                        HashMap<String, String> hashMap = cursorFirstRow(cursor_Create_ZZZ);
                        array.add(hashMap);
                    }
                    cursor_Create_ZZZ.close();
                    ArrayList<String> wherecolumns6=new ArrayList<String>();
                    wherecolumns6.add("address_zzz_id");
                    wherecolumns6.add("address_rowtype");
                    ArrayList<String> symbols4=new ArrayList<String>();
                    symbols4.add("=");
                    symbols4.add("=");
                    ArrayList<ArrayList<String>> arrayorder4=new ArrayList<ArrayList<String>>();
                    arrayorder4.add(order);
                    ArrayList<String> order5=new ArrayList<String>();
                    order5.add("address_member_name");
                    order5.add("asc");
                    arrayorder4.add(order5);
                    // Members of a ZZZ are rows with the matching address_zzz_id and rowtype 3,
                    // ordered by sort and member name; cursorToRows reads them from a fresh
                    // cursor, so all of them are taken.
                    Cursor cursor_member = queryWhereOperatorsOrdered(db, table_name, null,wherecolumns6,symbols4, new String[]{ZZZ_id, 3 + ""},arrayorder4);
                    AddressHelper.currentIndex =-1;
                    if(cursor_member.getCount()>0) {
                        ArrayList<HashMap<String, String>> recordlist = cursorToRows(cursor_member);
                        for (int j = 0; j < recordlist.size(); j++) {
                            array.add(recordlist.get(j));
                        }
                    }
                    cursor_member.close();
                }
                cursor_ZZZ_id.close();

                ArrayList<String> wherecolumns7=new ArrayList<String>();
                wherecolumns7.add("address_fzz_id");
                wherecolumns7.add("address_rowtype");
                ArrayList<String> symbols5=new ArrayList<String>();
                symbols5.add("=");
                symbols5.add("=");
                ArrayList<ArrayList<String>> arrayorder5=new ArrayList<ArrayList<String>>();
                ArrayList<String> order6=new ArrayList<String>();
                order6.add("sort");
                order6.add("asc");
                arrayorder5.add(order6);
                ArrayList<String> order7=new ArrayList<String>();
                order7.add("address_member_name");
                order7.add("asc");
                arrayorder5.add(order7);
                // Rowtype 4 rows sit directly under the FZZ and are appended after all its ZZZ
                // groups.
                Cursor cursor_FZZ_member = queryWhereOperatorsOrdered(db, table_name, null,wherecolumns7,symbols5, new String[]{FZZ_id, 4 + ""},arrayorder5);
                AddressHelper.currentIndex =-1;
                if(cursor_FZZ_member.getCount()>0) {
                    ArrayList<HashMap<String, String>> recordlist = cursorToRows(cursor_FZZ_member);
                    for (int j = 0; j < recordlist.size(); j++) {
                        array.add(recordlist.get(j));
                    }
                }
                cursor_FZZ_member.close();
            }

            cursor_FZZ_id.close();

            ArrayList<String> wherecolumns8=new ArrayList<String>();
            wherecolumns8.add("address_cfzz_id");
            wherecolumns8.add("address_rowtype");
            ArrayList<String> symbols6=new ArrayList<String>();
            symbols6.add("=");
            symbols6.add("=");
            ArrayList<ArrayList<String>> arrayorder6=new ArrayList<ArrayList<String>>();
            ArrayList<String> order8=new ArrayList<String>();
            order8.add("sort");
            order8.add("asc");
            arrayorder6.add(order8);
            ArrayList<String> order9=new ArrayList<String>();
            order9.add("address_member_name");
            order9.add("asc");
            arrayorder6.add(order9);
            // Rowtype 7 rows sit directly under the CFZZ and are appended after its whole subtree.
            Cursor cursor_CFZZ_member = queryWhereOperatorsOrdered(db, table_name, null,wherecolumns8,symbols6, new String[]{CFZZ_id, 7 + ""},arrayorder6);
            AddressHelper.currentIndex =-1;
            if(cursor_CFZZ_member.getCount()>0) {
                ArrayList<HashMap<String, String>> recordlist = cursorToRows(cursor_CFZZ_member);
                for (int j = 0; j < recordlist.size(); j++) {
                    array.add(recordlist.get(j));
                }
            }
            cursor_CFZZ_member.close();
        }
        cursor_CFZZ.close();
        return array;
    }

    public void refreshTree(SQLiteDatabase db, String table_name, final Activity activity, AddressTree addressTree)
    {
        // Clears the tree with resetMapTree and then adds each row in the order loadTreeRows
        // returns, so every node row reaches addAddressRow before the members listed under it.
        ArrayList<HashMap<String,String>> array=loadTreeRows(db,table_name,activity);
        AddressHelper.currentIndex =-1;
        System.out.println("完成通讯录读取****数组 size："+array.size());
        addressTree.resetMapTree();
        for(int i=0;i<array.size();i++)
        {
            addressTree.addAddressRow(array.get(i));
        }
    }
    /**
     >输入经纬度，查找所在区域的 id
     */
    public int findIdByLocation(SQLiteDatabase db,String table_name,double lon,double lat)
    {
        // Matches a row whose box holds the point, with inclusive bounds lonmin<=lon<=lonmax and
        // latmin<=lat<=latmax; for lon 116.4 and lat 39.9 a row spanning lon 116 to 117 and lat 39
        // to 40 matches. The first match's id is returned, or -1 when none matches.
        String sql=" select (id) from "+table_name+" where lonmax>="+lon+" and lonmin<="+lon+" and latmax>="+lat+" and latmin<="+lat;
        int reval=-1;
        Cursor cursor=rawQuery(db,sql,null);
        if(cursor!=null&&cursor.moveToNext())
        {
            reval=cursor.getInt(0);
        }
        if(cursor!=null){cursor.close();}
        return reval;
    }
    public boolean tableExists(SQLiteDatabase db,String tableName){

        // count(*) over sqlite_master rows of type table gives 1 when the table exists and 0
        // otherwise; errors are printed and treated as not existing.
        String sql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?";
        Cursor cursor=null;
        boolean isTableExisted=false;

            try {

               cursor = db.rawQuery(sql, new String[]{tableName});
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        int isexisted=cursor.getInt(0);
                        if(isexisted>0){
                            isTableExisted=true;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
            finally {
            try {
                if(cursor!=null) {
                    cursor.close();
                }
            }catch (Exception ee)
            {
                ee.printStackTrace();
            }
        }
        return isTableExisted;
    }
    public void clearTable(SQLiteDatabase db, String TABLE_NAME)
    {
        // Removes every row but keeps the table and its columns; DELETE does not reset an
        // AUTOINCREMENT counter kept in sqlite_sequence.
        String sql=" delete from "+TABLE_NAME;
        db.execSQL(sql);
    }
    public static boolean deleteDatabaseFile(Context context, String name)
    {
        // Context.deleteDatabase removes the file with its journal files and returns false when
        // nothing was deleted.
        return context.deleteDatabase(name);
    }
    /**
     * 查询所有表名
     */
    public Cursor queryTableNames(SQLiteDatabase db)
    {
        // Lists table names alphabetically, including internal tables such as sqlite_sequence and
        // android_metadata when present.
        String tableNamesSql="SELECT name FROM sqlite_master WHERE type='table' ORDER BY name";
        Cursor cursor=db.rawQuery(tableNamesSql,null);
        return cursor;
    }
    /**
     * 删除所有表
     */
    public void dropAllTables(SQLiteDatabase db)
    {   System.out.println("准备删除旧表****");
        // Logs the first name found, rewinds, drops each listed table through dropTable, which
        // skips sqlite_sequence, then rewinds again and logs the first name the cursor holds.
        Cursor cursor=queryTableNames( db);
        if(cursor!=null){
            if(!cursor.moveToNext()) {
                Log.i("findtable_beforedel:", "havenotable");
                System.out.println("没找到表");
            }
            else
            {
                Log.i("findtable_beforedel:",cursor.getString(0));
                System.out.println("找到表了");
            }
            // The moveToFirst and moveToPrevious pair leaves the cursor before the first row, so
            // the while loop starts at row 0.
            cursor.moveToFirst();
            cursor.moveToPrevious();
            while (cursor.moveToNext())
            {
                String str=cursor.getString(0);
                Log.i("findtablet_del:",str);
                dropTable(db,str);
            }
            cursor.moveToFirst();
            cursor.moveToPrevious();
            if(!cursor.moveToNext()) {
                Log.i("findtable_afterdel:", "havenotable");
            }
            else
            {
                Log.i("findtable_afterdel:",cursor.getString(0));
            }
            cursor.close();
        }
        else
        {
            Log.i("findtable:", "havenotable");
            System.out.println("没有找到表");
        }
    }

    /**
     * 字段不存在时才添加
     */
    public void addColumnIfAbsent(SQLiteDatabase db,String TABLE_NAME,String DATA_NAME,String TYPE)
    {

            // Relies on hasColumn, so the existence check is case-insensitive and matches whole
            // names only; a missing column is added without autoincrement.
            if(!hasColumn(db,TABLE_NAME,DATA_NAME)) {
                addColumn(db, TABLE_NAME, DATA_NAME, TYPE, false);
            }

        }
    /**
     * 为 map 中每个键添加 varchar(255) 列（已存在则跳过）
     */
    public void addColumnsFromMap(SQLiteDatabase db, String TABLE_NAME, HashMap<String,Object> hashMap)
    {
        // Only the keys are used: each missing key becomes a varchar(255) column whatever its
        // value holds, each added by a separate ALTER outside any shared transaction.
        for(String key:hashMap.keySet())
        {
            addColumnIfAbsent(db,TABLE_NAME,key,"varchar(255)");
        }
    }
    /**
     * 按条件（字段<=值）更新行
     */
    public void updateRows(String tablename,HashMap<String,Object> values,HashMap<String,Object> keyvalues)
    {
        // Opens its own writable database and closes it before returning. Each key in keyvalues
        // becomes key<=value joined by and, and each key in values becomes key=value in SET;
        // strings are quoted by sqlEscapeString, other objects written with String.valueOf. For
        // example values {status: 3} and keyvalues {sort: 10} give UPDATE t SET status=3 where
        // sort<=10.
        SQLiteDatabase db=getWritableDatabase();
        String wherestr="";
        String sql="UPDATE "+tablename;
        int commandcount_where=0;
        int commandcount_value=0;
        if(keyvalues!=null&&keyvalues.keySet().size()>0){
            wherestr=" where ";
            for(String key:keyvalues.keySet()){
                Object valueobj=keyvalues.get(key);
                String command="";
                if(valueobj instanceof String)
                {
                     command=key+"<="+DatabaseUtils.sqlEscapeString((String) valueobj);
                }
                else{
                    command=key+"<="+String.valueOf(valueobj);
                }
                if(commandcount_where==0){
                     wherestr=wherestr+" "+command;
                }
                else
                {
                    wherestr=wherestr+" and "+command;
                }
                commandcount_where++;
            }
        }
        // Nothing runs when values is null or empty; with empty keyvalues the update has no WHERE
        // and touches every row.
        if(values!=null&&values.keySet().size()>0){
            String valuestr=" SET ";
            for(String key:values.keySet()){
                Object valueobj=values.get(key);
                String command="";
                if(valueobj instanceof String)
                {
                    command=key+"="+DatabaseUtils.sqlEscapeString((String) valueobj);
                }
                else{
                    command=key+"="+String.valueOf(valueobj);
                }
                if(commandcount_value==0){
                    valuestr=valuestr+command;
                }
                else
                {
                    valuestr=valuestr+","+command;
                }
                commandcount_value++;
            }
            sql=sql+valuestr+wherestr;
            System.out.println("问题语句核对："+sql);
            try {
                db.execSQL(sql);
            }catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        db.close();
    }

    /**
     * Callback to SQLiteOpenHelper
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    /**
     * Both callbacks are empty: tables are made and extended only through the create and addColumn
     * methods, and a version change leaves existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    //ContentProvider of BlocklistProvider
    public class BlocklistProvider extends ContentProvider {
        /**
         * Starts as NO_MATCH, so a URI not registered in initUriMatcher matches -1 and falls
         * through the switch in insert.
         */
        private UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        private MySqliteHelper helper;
        /**
         * 初始化uriMatcher，配置Uri
         */
        public  void initUriMatcher() {
            // Code 1 is the number path and code 2 the call-log path; insert handles only code 1.
            uriMatcher.addURI("com.android.blocklist", "number", 1);
            uriMatcher.addURI("com.android.blocklist", "call-log", 2);
        }
        @Override
        public boolean onCreate() {
            initUriMatcher();
            // Creates a MySqliteHelper on the file named by DbConfig; the database itself is
            // opened on the first insert.
            helper = new MySqliteHelper(getContext(), DbConfig.getDatabaseName());
            return false;
        }

        @Nullable
        @Override
        public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
            return null;
        }

        @Nullable
        @Override
        public String getType(@NonNull Uri uri) {
            return null;
        }

        @Nullable
        @Override
        public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
            // For the number path it looks for a blocklist row with the same number and inserts
            // contentValues only when none exists, so a repeated number is not stored twice. The
            // returned URI carries the new row id, 0 when the number was already there or the path
            // is not 1, and -1 when SQLiteDatabase.insert fails.
            SQLiteDatabase database = helper.getWritableDatabase();
            Cursor cursor = null;
            long id = 0;
            switch (uriMatcher.match(uri)) {
                case 1://号码列表
                    // contentValues must hold a number entry; String.valueOf turns a missing one
                    // into the text null, which is then searched for.
                    cursor = database.query("blocklist", null, "number  = ?", new String[]{String.valueOf(contentValues.get("number"))}, null, null, null);
                    try {if (cursor != null && cursor.getCount() == 0) {
                            id = database.insert("blocklist", null, contentValues);
                        }} catch (Exception e) {
                        return ContentUris.withAppendedId(uri, id);
                    } finally {
                        // Closes the cursor on both the normal and the exception path.
                        if (cursor != null && !cursor.isClosed()) {
                            cursor.close();
                        }
                    }
                    break;
            }
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection, @Nullable String[] selectionArgs) {
            return 0;
        }
    }
}

/*
 * Adds organisation and member rows under the parent row held in AddressRecordManager.parentRow,
 * or exports device contacts to an Excel sheet when AddressRecordManager.exportContactsMode is 1.
 * Each input path (organisation name, single member, parsed Excel sheet or selected contacts)
 * builds a HashMap and passes it to addRow, which copies the parent's columns into it and appends
 * it to rowMaps. rowList holds the current user's info first and then references to rowMaps, and
 * tijiao_inlayout_advert sends it to the server on a worker thread. The file-picker result is
 * routed by pendingAction, which the button that opened the picker sets first. The contact list,
 * its adapter, its progress bar and the reading flags live in static AddressState fields, so they
 * outlive a single instance of this screen.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Screen for adding organisations or members under the row held in AddressRecordManager.parentRow,
 * either one at a time, from an Excel sheet or from device contacts. When
 * AddressRecordManager.exportContactsMode is 1 it instead exports device contacts to an Excel file.
 */
public class Activity_cfzzaddzzzormember extends AppCompatActivity {

	/**
	 * Chooses the template that onActivityResult writes: 0 writes the organisation template, any
	 * other value writes the member template. moduleoutputexcel and moduleoutputexcel_member set
	 * it before they open the picker.
	 */
	public int exportMode=0;
    public int importFlag=0;

    /**
     * Wires every view, requests permissions, restores the contact list and its reading state from
     * AddressState, and applies export mode if it is set.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cfzzaddzzzormember);
        appHelper=new MediaHelper();
        // The network, storage, contacts and phone-state permission groups are merged into one
        // list and requested in a single call. The answer comes back through
        // onRequestPermissionsResult.
        ArrayList<String> permissions=appHelper.getNetworkPermissions(this);
        permissions.addAll(appHelper.getStoragePermissions(this));
        permissions.addAll(appHelper.getContactsPermissions(this));
        permissions.addAll(appHelper.getPhoneStatePermissions(this));
        appHelper.requestPermissions(this,permissions);

        advertLayout=(LinearLayout) findViewById(R.id.layout_advert_activity_cfzzaddzzzormember);
        downloadNoticeLayout=(LinearLayout) findViewById(R.id.layout_downloadnotice_activity_cfzzaddzzzormember);
        inputMembersLayout=(LinearLayout) findViewById(R.id.layout_inputmembers_activity_cfzzaddzzzormember);
        excelMemberLayout=(LinearLayout) findViewById(R.id.layout_inputmembersbyexcel_activity_cfzzaddzzzormember);
        oneMemberLayout=(LinearLayout) findViewById(R.id.layout_inputonemember_activity_cfzzaddzzzormember);
        teamNameLayout=(LinearLayout) findViewById(R.id.layout_inputTeamname_activity_cfzzaddzzzormember);

        // addMode 0 opens the screen on organisation-name input; any other value opens it on
        // member input.
        if(AddressRecordManager.addMode==0) {
            teamNameLayout.setVisibility(View.VISIBLE);
            inputMembersLayout.setVisibility(View.GONE);
        }else{
            teamNameLayout.setVisibility(View.GONE);
            inputMembersLayout.setVisibility(View.VISIBLE);
        }
        context=this;
        activity=this;
        teamNameEdit=(EditText) findViewById(R.id.editText_inputTeamname_activity_cfzzaddzzzormember);
        memberNameEdit=(EditText) findViewById(R.id.editText_membername_inputonemember_activity_cfzzaddzzzormember);
        memberPhoneEdit=(EditText) findViewById(R.id.editText_memberphonenumber_inputonemember_activity_cfzzaddzzzormember);
        internetCodeEdit=(EditText) findViewById(R.id.editText_internetcode_inexcel_activity_cfzzaddzzzormember);
        interCodeEdit=(EditText) findViewById(R.id.editText_intercode_inputonemember_activity_cfzzaddzzzormember);
        downloadNoticeText=(TextView) findViewById(R.id.textview_downloadnotice_activity_cfzzaddzzzormember);
        advertImage=(GestureImageView) findViewById(R.id.imageView_advert_inactivity_cfzzaddzzzormember);
        excelFileHelper = new ExcelImporter();
        // rowList starts with the user's info map as its only element. tijiao_inlayout_advert
        // takes a size of 1 to mean that nothing has been added yet.
        rowList=new ArrayList<>(); rowList.add(AddressRecordManager.userInfo);
        rowMaps=new ArrayList<>();
        appState=new AddressRecordManager(this,this);
        submitButton=(Button) findViewById(R.id.button_tijiao_increatemembersbyinexcellayout_activity_cfzzaddzzzormember);
        // The submit button starts disabled and hidden. onActivityResult enables it after a sheet
        // is parsed, and the upload wrap-up disables it again.
        submitButton.setEnabled(false);

        scrollLayout=(LinearLayout) findViewById(R.id.layout_scrollview_activity_cfzzaddzzzormember);
        scrollImage=(ImageView) findViewById(R.id.imageView_scrollview_activity_cfzzaddzzzormember);
        submitButton.setVisibility(View.GONE);

        selectPhoneLayout=(LinearLayout) findViewById(R.id.layout_selectphoneforfunaddress_activity_cfzzaddzzzormember);
        selectPhoneLayout.setVisibility(View.GONE);
        contentResolver=this.getContentResolver();
        contactsReader=new ContactLoader(contentResolver);
        refreshLayout=findViewById(R.id.refresh_treelayout_txl_activity_cfzzaddzzzormember);
        // loadContacts must run before the adapter is built, because the adapter wraps
        // AddressState.contactRows.
        setupTreeList();
        loadContacts();
        AddressState.addressAdapter=new Treeadapter_forselectphone2funaddress(AddressState.contactRows,this);
        treeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        treeList.setAdapter(AddressState.addressAdapter);
        AddressState.addressAdapter.setOnItemClickListener(itemClickListener);

        readButton=(Button) findViewById(R.id.button_readphone_activity_cfzzaddzzzormember);
        // The read button follows the static isReadingContacts flag, so a screen reopened while an
        // earlier read is still running keeps the button disabled.
        if(AddressState.isReadingContacts){
            readButton.setEnabled(false);
        }else{
            readButton.setEnabled(true);
        }
        progressBar=(ProgressBar) findViewById(R.id.progressBar_pbar1_activity_cfzzaddzzzormember);
        AddressState.progressBar=progressBar;

        // The progress bar visibility is restored from the static isSearching flag, so a read
        // started by an earlier instance still shows its bar here.
        if(AddressState.isSearching){
            AddressState.progressBar.setVisibility(View.VISIBLE);
            progressMessage.what=1;
        }else{
            AddressState.progressBar.setVisibility(View.GONE);
            progressMessage.what=0;
        }

        selectPhoneTitle=(TextView) findViewById(R.id.textview_selectphoneforfunaddress_activity_cfzzaddzzzormember);
        selectNoticeText=(TextView) findViewById(R.id.textview_notice_selectphoneforfunaddress_activity_cfzzaddzzzormember);
        exportButton=(Button) findViewById(R.id.button_tijiao_or_selectout2excel_selectphoneforfunaddress_activity_cfzzaddzzzormember);
        backButton=(Button) findViewById(R.id.button_back_selectaddressbook_activity_cfzzaddzzzormember);
        // In export mode the title, notice and buttons are relabelled and the contact picker opens
        // at once. In mode 0 it stays hidden until selectphonelayoutopen runs.
        if(AddressRecordManager.exportContactsMode==1){
            selectPhoneTitle.setText("本机通讯录选择联系人导出EXCEL表");
            selectNoticeText.setText("温馨提示：\n联系人清空选择或者不做选择，将导出整个通讯录；\n否则，仅导出被选择的联系人。");
            exportButton.setText("通讯录导出\nExcel表");
            backButton.setText("返回");
            selectPhoneLayout.setVisibility(View.VISIBLE);
        }

        searchEdit=(EditText) findViewById(R.id.editText_searchaddressbook_activity_cfzzaddzzzormember);

        OrientationHelper.enableOrientationListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is passed straight to MediaHelper, the same helper that made the request in
        // onCreate.
        appHelper.onPermissionsResult(Activity_cfzzaddzzzormember.this, requestCode, permissions, grantResults);
    }

    public void quitactivity(View v){
        finish();
    }
    public void inputonemember_layoutopen(View v) {
        oneMemberLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the single-member form and passes memberNameEdit to AddressState.closeimm. Text
     * already typed stays in the fields.
     */
    public void cancle_inlayout_inputonemember(View v) {
        oneMemberLayout.setVisibility(View.GONE);
        AddressState.closeimm(this, memberNameEdit);
    }

    public void inputmembersbyexcel_layoutopen(View v) {
        excelMemberLayout.setVisibility(View.VISIBLE);
    }
    public void cancle_inlayout_inputmembersbyexcel(View v) {
        excelMemberLayout.setVisibility(View.GONE);
    }
    public void cancle_innoticelayout(View v) {
        downloadNoticeLayout.setVisibility(View.GONE);
    }
    public void cancle_inlayoutadvert(View v) {
        // While an upload is in progress the confirmation layout cannot be dismissed, and the
        // selection stays. Otherwise the rows waiting for it are dropped, so no later upload sends them.
        if(appState.busy){
            Toast.makeText(this,"业务已执行中，无法取消...",Toast.LENGTH_LONG).show();
        }else {
            rowMaps.clear();
            advertLayout.setVisibility(View.GONE);
            AddressState.addressAdapter.resetSelection();
            AddressState.addressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * pendingAction 0 makes onActivityResult write a template instead of importing, and exportMode
     * 0 selects the organisation template.
     */
    public void moduleoutputexcel(View v){
        pendingAction=0;
        exportMode=0;
        appHelper.startFilePicker(this,0);
    }
    /**
     * Same as moduleoutputexcel, except that exportMode 1 makes onActivityResult write the member
     * template.
     */
    public void moduleoutputexcel_member(View v){
        pendingAction=0;
        exportMode=1;
        appHelper.startFilePicker(this,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
        // The branch is chosen by the pendingAction field, set by the button that opened the picker,
        // not by the system request code. The parameter is only passed on to the helpers.
        if (this.pendingAction==0) {
            // The picked file is only used for its folder. For example, a pick of
            // /sdcard/Download/a.xls in mode 0 writes the template to
            // /sdcard/Download/hi_通讯录导入excel模板.xls. This local excelPath shadows the field of the
            // same name.
            String excelPath = appHelper.getPickedFilePath(this, requestCode, resultCode, data, 0);
                    // An empty path and the literal text "null" both count as no file picked.
                    if (excelPath != null && !excelPath.equals("") && !excelPath.equals("null")) {
                        excelPath = new File(excelPath).getParent() + File.separator + ((exportMode == 0) ? "hi_通讯录导入excel模板.xls" : "hi_通讯录成员导入excel模板.xls");
                        int rawresource=R.raw.addressbook_excel_module;
                        if(exportMode!=0){
                            rawresource=R.raw.addressbook_member_excel_module;
                        }
                        excelFileHelper.setActivity(activity);
                        excelFileHelper.writeRawResourceToFile(rawresource,excelPath);
                        Toast.makeText(this, "导出成功，导出路径为：" + excelPath, Toast.LENGTH_LONG).show();
                        downloadNoticeLayout.setVisibility(View.VISIBLE);
                        downloadNoticeText.setText(excelPath);
                    }else{
                        Toast.makeText(this,"未能处理您选择的这个文件路径",Toast.LENGTH_LONG).show();
                    }
        }
        // The import branch writes the excelPath field, not a local. Because pendingAction is a
        // single value, at most one of the two branches runs for each result.
        if (this.pendingAction==1) {
            excelPath=excelFileHelper.handleFilePickResult(this,requestCode,resultCode,data,1);
            if(excelPath!=null && !excelPath.equals("") && !excelPath.equals("null")){
                Toast.makeText(this,"文件打开成功，处理中......",Toast.LENGTH_LONG).show();
                // The code typed in the Excel form and the creator's userid are passed to the
                // parser together with the sheet path.
                String interCode=internetCodeEdit.getText().toString().trim();
                String createUserId=String.valueOf(AddressRecordManager.userInfo.get("userid"));
                excelRows=excelFileHelper.parseMemberSheet(createUserId,this,interCode,excelPath);
                // A null result from the parser adds nothing, shows no message here and leaves the
                // submit button as it was.
                if(excelRows!=null) {
                    addRows(excelRows);
                    Toast.makeText(this, "导入完成，请点击『继续』按键以送服务器处理", Toast.LENGTH_LONG).show();
                    submitButton.setEnabled(true);
                    excelPath="";
                }
            }else{
                Toast.makeText(this, "未打开 excel文件或者打开文件不是xls格式...\n未进行通讯录创建...", Toast.LENGTH_LONG).show();
            }
        }
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this,"未能在您的手机上完成这个功能业务...",Toast.LENGTH_LONG).show();
        }
        // pendingAction is reset to -1 after every result, including after an exception. A later
        // result that no button started then matches neither branch.
        this.pendingAction=-1;
    }

    /**
     * Validates the typed organisation name, builds a row one level below the parent, queues it
     * and opens the confirmation layout.
     */
    public void tijiao_in_inputteamnamelayout(View v){
        String teamName=teamNameEdit.getText().toString().trim();
        if(teamName.equals("")){
            Toast.makeText(this,"请输入组织名",Toast.LENGTH_LONG).show();
        }else if(teamName.equals("null") || teamName.equals("NULL")){
            Toast.makeText(this,"名称不能'null'字符",Toast.LENGTH_LONG).show();
        }
        else{
            HashMap<String,Object> row=new HashMap<>();
            // A missing or non-numeric address_rowtype in parentRow throws here. The same holds in
            // the member paths.
            int rowtype=Integer.valueOf(AddressRecordManager.parentRow.get("address_rowtype"));
            // A parent of type 0 gives a row of type 1 named in address_FZZ_name. A parent of type
            // 1 gives a row of type 2 named in address_zzz_name. Any other parent type leaves the
            // row with no type and no name of its own.
            if(rowtype==0){
                row.put("address_rowtype",1);
                row.put("address_FZZ_name",teamName);
            }else if(rowtype==1){
                row.put("address_rowtype",2);
                row.put("address_zzz_name",teamName);
            }
            row.put("address_row_hide","yes");
            // rowMaps is added by reference, so later addRow calls also appear in entries that
            // were added earlier.
            addRow(row);    rowList.add(rowMaps);
            // The confirmation layout shown here is confirmed by tijiao_inlayout_advert and
            // cancelled by cancle_inlayoutadvert.
            appState.showAdvertImage(14,advertImage);
            advertLayout.setVisibility(View.VISIBLE);
            AddressState.closeimm(this,memberNameEdit);
        }
    }

    /**
     * Builds one member row from the form. It sets address_joinin when the combined number matches
     * any of the user's own numbers.
     */
    public void tijiao_in_inputonememberlayout(View v){
        String memberName=memberNameEdit.getText().toString().trim();
        String memberPhone=memberPhoneEdit.getText().toString().trim();
        String interCode=interCodeEdit.getText().toString().trim();
        if(memberName.equals("")){
            Toast.makeText(this,"请输入成员名称",Toast.LENGTH_LONG).show();
        }else if(memberName.equals("null") || memberName.equals("NULL")){
            Toast.makeText(this,"名称不能'null'字符",Toast.LENGTH_LONG).show();
        }
        else{
            HashMap<String,Object> row=new HashMap<>();
            // 号码与当前用户自己的号码相同时标记为已加入
            for(String usernumberColumnName:AddressRecordManager.userInfo.keySet()){
                // Only userInfo keys that contain "usernumber" are compared, and null, "" and
                // "null" values are skipped. Each value is compared with interCode+memberPhone, so
                // code "X" and phone "123" match a stored "X123".
                if(!usernumberColumnName.equals("username")){
                    if(AddressRecordManager.userInfo.get(usernumberColumnName)!=null ){
                        if(usernumberColumnName.contains("usernumber")){
                            if(!AddressRecordManager.userInfo.get(usernumberColumnName).equals("") && !AddressRecordManager.userInfo.get(usernumberColumnName).equals("null")){
                                if(AddressRecordManager.userInfo.get(usernumberColumnName).equals(interCode+memberPhone)){
                                    row.put("address_joinin",true);
                                }
                            }
                        }
                    }
                }
            }
            int rowtype=Integer.valueOf(AddressRecordManager.parentRow.get("address_rowtype"));

            // Member row type depends on the parent: 0 gives 7, 1 gives 4, 2 gives 3. Other parent
            // types leave address_rowtype unset, and addRow does not copy it from parentRow.
            if(rowtype==0){
                row.put("address_rowtype",7);
            }else if(rowtype==1){
                row.put("address_rowtype",4);
            }else if(rowtype==2){
                row.put("address_rowtype",3);
            }
            row.put("address_member_name",memberName);
            // The stored number joins the code and the phone with no separator, the same string
            // used in the match above.
            row.put("address_number",interCode+memberPhone);
            row.put("address_row_hide","yes");
            addRow(row); rowList.add(rowMaps);
            appState.showAdvertImage(14,advertImage);
            advertLayout.setVisibility(View.VISIBLE);
            AddressState.closeimm(this,memberNameEdit);
        }
    }

    /**
     * Fills a new row with the parent's columns from parentRow and appends it to rowMaps. id and the
     * listed per-row columns are never copied, so each row keeps only what its caller set for
     * those.
     */
    public void addRow(HashMap<String,Object> row1){
        // Forces row_hide to "yes", so every queued row carries it whatever the caller set.
        row1.put("address_row_hide","yes");
        // Every key of parentRow is considered, in HashMap order, and the keys in the exclusion
        // list are skipped. Because the caller's keys (type, member name, number, joinin, hide)
        // are all excluded, the caller's values survive the copy.
        for(String columnName1:AddressRecordManager.parentRow.keySet()) {
            if(!columnName1.equals("id")) {
                if (!columnName1.equals("address_rowtype") && !columnName1.equals("address_status") && !columnName1.equals("address_joinin")
                        && !columnName1.equals("addressbook_toclientok") && !columnName1.equals("clientmachineaddressbook_membername")
                        && !columnName1.equals("address_count_message_notread") && !columnName1.equals("sort") && !columnName1.equals("address_zhidingposition")
                        && !columnName1.equals("ismanager") && !columnName1.equals("CAN_ADDMEMBERBYMEMBER") && !columnName1.equals("address_member_name")
                        && !columnName1.equals("address_number") && !columnName1.equals("number02") && !columnName1.equals("number03") && !columnName1.equals("number04") && !columnName1.equals("number05")
                        && !columnName1.equals("address_row_hide") && !columnName1.equals("cannotbesee_reason")) {
                    // A name column is copied from the parent only when the caller left it null or
                    // empty. This keeps a newly typed organisation name from being overwritten by
                    // the parent's name.
                    if (columnName1.equals("address_FZZ_name")) {
                        if (row1.get("address_FZZ_name") == null || row1.get("address_FZZ_name").equals("")) {

                        } else {
                            continue;
                        }
                    }
                    if (columnName1.equals("address_zzz_name")) {
                        if (row1.get("address_zzz_name") == null || row1.get("address_zzz_name").equals("")) {

                        } else {
                            continue;
                        }
                    }
                    // The three id columns are copied only when parentRow holds a real value. An
                    // empty or "null" id is left out of the row instead of being copied.
                    if (columnName1.equals("address_cfzz_id")) {
                        if (AddressRecordManager.parentRow.get(columnName1) == null || AddressRecordManager.parentRow.get(columnName1).equals("") || AddressRecordManager.parentRow.get(columnName1).equals("null")) {

                        } else {
                            row1.put(columnName1, AddressRecordManager.parentRow.get(columnName1));
                        }
                        continue;
                    }
                    if (columnName1.equals("address_fzz_id")) {
                        if (AddressRecordManager.parentRow.get(columnName1) == null || AddressRecordManager.parentRow.get(columnName1).equals("") || AddressRecordManager.parentRow.get(columnName1).equals("null")) {

                        } else {
                            row1.put(columnName1, AddressRecordManager.parentRow.get(columnName1));
                        }
                        continue;
                    }
                    if (columnName1.equals("address_zzz_id")) {
                        if (AddressRecordManager.parentRow.get(columnName1) == null || AddressRecordManager.parentRow.get(columnName1).equals("") || AddressRecordManager.parentRow.get(columnName1).equals("null")) {

                        } else {
                            row1.put(columnName1, AddressRecordManager.parentRow.get(columnName1));
                        }
                        continue;
                    }
                    // Any other column is copied unchanged, so the new row inherits the rest of
                    // the parent's data.
                    row1.put(columnName1, AddressRecordManager.parentRow.get(columnName1));
                }
            }
        }
        // The row is appended to rowMaps, the list that rowList refers to, so it is part of the
        // next upload.
        rowMaps.add(row1);
    }

    /**
     * Turns each parsed Excel row into a member row that takes its type from the parent and its
     * name and number from the sheet. A column missing from a sheet row is stored as null. An
     * empty list queues no rows but still appends rowMaps and opens the confirmation layout.
     */
    public void addRows(ArrayList<HashMap<String,String>> rows1){
        for(int i=0;i<rows1.size();i++) {
            HashMap<String, Object> row = new HashMap<>();
            String memberName = rows1.get(i).get("address_member_name");
            String memberPhone = rows1.get(i).get("address_number");
            // The parent type is read again on each pass, so a missing or non-numeric value throws
            // on the first row. onActivityResult catches that and shows its failure message.
            int rowtype = Integer.valueOf(AddressRecordManager.parentRow.get("address_rowtype"));

            if (rowtype == 0) {
                row.put("address_rowtype", 7);
            } else if (rowtype == 1) {
                row.put("address_rowtype", 4);
            } else if (rowtype == 2) {
                row.put("address_rowtype", 3);
            }
            row.put("address_member_name", memberName);
            row.put("address_number", memberPhone);
            addRow(row);
        }
        rowList.add(rowMaps);
        // The layout is shown with image argument 13, the same as addContacts, while the
        // single-entry paths pass 14.
        appState.showAdvertImage(13,advertImage);
        advertLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Each selected entry is read as name at index 0 and number at index 1. The number is stored
     * with the string "0086" in front of it. A null or empty selection only shows a message and
     * queues nothing.
     */
    public void addContacts(CheckableRowList selectedPhoneList){
        ArrayList<ArrayList<String>> phones=selectedPhoneList.getSelectedRows();
        if(phones==null || phones.size()==0){
            Toast.makeText(this,"未添加成员...您未选择成员...",Toast.LENGTH_LONG).show();
        }else{
            for(int i=0;i<phones.size();i++) {
                HashMap<String, Object> row = new HashMap<>();
                String memberName=phones.get(i).get(0);
                String memberPhone="0086"+phones.get(i).get(1);
                int rowtype = Integer.valueOf(AddressRecordManager.parentRow.get("address_rowtype"));

                if (rowtype == 0) {
                    row.put("address_rowtype", 7);
                } else if (rowtype == 1) {
                    row.put("address_rowtype", 4);
                } else if (rowtype == 2) {
                    row.put("address_rowtype", 3);
                }
                row.put("address_member_name", memberName);
                row.put("address_number", memberPhone);
                addRow(row);
            }
            rowList.add(rowMaps);
            appState.showAdvertImage(13,advertImage);
            advertLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * pendingAction 1 is set before the picker opens, so onActivityResult parses the chosen sheet
     * instead of writing a template.
     */
    public void Inputexcel(View v){
        pendingAction=1;
        excelFileHelper.startFilePicker(this,1);
    }

    /**
     * Uploads everything queued in rowList on a worker thread, then clears the selection and
     * disables the submit button on the UI thread.
     */
    public void tijiao_inlayout_advert(View v){
        Thread th1;
        // A null list or a list holding only the user's info has nothing to send.
        if(rowList==null || rowList.size()==1){
            Toast.makeText(this,"无内容可上传...",Toast.LENGTH_LONG).show();
        }else{
            if(appState.busy){
                Toast.makeText(this,"业务已执行中，不能重复发起执行...",Toast.LENGTH_LONG).show();
            }else{
                // busy is set on the UI thread before the worker starts, so a second tap is
                // refused. It is cleared only once the wrap-up below has run.
                appState.busy=true;
                th1=new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // createRecordsChecked does the server work on the worker. stopWaiting
                        // then signals the waiter, so the wrap-up below runs after the upload
                        // returns.
                        appState.createRecordsChecked(context,activity,AddressRecordManager.serverHost,rowList,advertLayout);

                        appState.stopWaiting();
                    }
                });
                th1.start();
                // The wait starts after the thread, so stopWaiting may run before waitForResponse
                // does. It runs on its own thread; the rest follows on the UI thread.
                appState.waitThenRun(this, new Runnable() {
                    @Override
                    public void run() {
                        submitButton.setEnabled(false);
                        AddressState.addressAdapter.resetSelection();
                        AddressState.addressAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * contextSwapped is cleared before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        AddressRecordManager.contextSwapped=false;
        super.onDestroy();
    }

    public void openlayout_scrollview(View v) {
        scrollLayout.setVisibility(View.VISIBLE);
    }

    public void closelayout_scrollview(View v) {
        scrollLayout.setVisibility(View.GONE);
    }

    public EditText teamNameEdit, memberNameEdit, memberPhoneEdit, internetCodeEdit,interCodeEdit;
    public TextView downloadNoticeText,selectNoticeText,selectPhoneTitle;
    public Button readButton,exportButton, submitButton,backButton;
    public LinearLayout inputMembersLayout,excelMemberLayout,oneMemberLayout,teamNameLayout,downloadNoticeLayout,scrollLayout,advertLayout,selectPhoneLayout;
    public GestureImageView advertImage;
    public ImageView scrollImage;
    /**
     * Only clicks on the checkbox view toggle a selection, at the clicked position. v and i keep
     * the last click, and clicks on other views are ignored.
     */
    private Treeadapter_forselectphone2funaddress.ItemClickListener itemClickListener = new Treeadapter_forselectphone2funaddress.ItemClickListener() {
        View v; int i;

        @Override
        @SuppressLint("NewApi")
        public void onItemClick(View v1, int i1) {
            this.v = v1;
            this.i = i1;
            if (v1.getId() == R.id.checkBox_layout_forselect2funaddress) {
                if(AddressState.addressAdapter!=null) {
                    AddressState.addressAdapter.checkboxclick(i1);
                }
            }
        }
    };
    public Context context; public Activity activity;
    /**
     * rowList mixes types: element 0 is the user's info map and each later element is the shared
     * rowMaps list.
     */
    public ArrayList<Object> rowList; public ArrayList<HashMap<String,Object>> rowMaps;
    public ArrayList<HashMap<String,String>> excelRows;
    public AddressRecordManager appState;

    /**
     * pendingAction -1 means no picker result is expected.
     */
    public int pendingAction=-1; public MediaHelper appHelper;

    ContactLoader contactsReader;
    public EditText searchEdit;
    ContentResolver contentResolver;

    SwipeRefreshLayout refreshLayout;
    public ExcelImporter excelFileHelper;
    public ProgressBar progressBar;
    /**
     * startTime and endTime bound a contact read, and their difference in whole seconds is shown
     * when it ends.
     */
    public Date startTime,endTime;
    public int progressPercent=0;
    private ProgressHandler progressHandler=new ProgressHandler();
    public Message progressMessage=new Message();

    private RecyclerView treeList;

    /**
     * Holds the last imported sheet path and is reset to "" after a sheet is parsed.
     */
    public String excelPath="";
    public String pendingText="",pendingTitle="",pendingValue="";

    /**
     * Reads device contacts on one worker while a second worker drives the progress bar.
     * isReadingContacts is true for the whole read and blocks a second start, clearing and submitting.
     */
    public void readtongxunlu(View v){
        startTime=new Date();
        // contactCount is the raw contact count and is the divisor for progress.
        Cursor rawCursor=contactsReader.queryRawContacts();
        AddressState.contactCount=rawCursor.getCount();rawCursor.close();
        AddressState.progressBar.setMax(100);
        // A second tap during a read only shows a message. The count query above still runs each
        // time.
        if(AddressState.isReadingContacts==false) {
            // itemCount is reset so the progress loop starts from 0 for this read.
            AddressState.itemCount=0;
            AddressState.isSearching=true;
            Thread th1=new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AddressState.isSearching=true;
                        progressMessage.what=1;
                        activity.runOnUiThread(new Runnable() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void run() {
                            }
                        });
                        // The read worker blocks in updateAdapter. isSearching is cleared only
                        // after it returns, which also ends the progress loop below.
                        AddressState.updateAdapter(contactsReader,true);
                        AddressState.isSearching=false;
                        progressMessage.what=0;
                        activity.runOnUiThread(new Runnable() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void run() {
                            }
                        });
                        endTime=new Date();
                        activity.runOnUiThread(new Runnable() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void run() {
                                // The adapter refresh and the flag reset run on the UI thread,
                                // after the list has been filled on the worker.
                                AddressState.addressAdapter.notifyDataSetChanged();
                                Toast.makeText(activity,"更新完毕，耗时"+(endTime.getTime()-startTime.getTime())/1000+"秒",Toast.LENGTH_LONG).show();
                                // contactsLoaded is set so a new instance of this screen keeps
                                // the loaded contacts instead of starting empty.
                                AddressState.contactsLoaded=true; AddressState.isReadingContacts=false;
                                readButton.setEnabled(true);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            th1.start();
            //开启新的线程，刷新进度栏
            Thread th=new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        while (AddressState.isSearching) {
                            // Integer percent, e.g. 37 items of 200 gives 18. A contactCount of 0
                            // throws, which ends this loop through the catch.
                            progressPercent = AddressState.itemCount * 100 / AddressState.contactCount;
                            activity.runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    AddressState.progressBar.setVisibility(View.VISIBLE);
                                }
                            });
                            // Above 98 percent the bar is hidden and the loop stops early, even if
                            // the read worker is still running. For example, 99 items of 100 gives
                            // 99.
                            if (progressPercent > 98) {
                                activity.runOnUiThread(new Runnable() {
                                    @SuppressLint("SetTextI18n")
                                    @Override
                                    public void run() {
                                        AddressState.progressBar.setVisibility(View.GONE);
                                    }
                                });
                                AddressState.isSearching = false;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    AddressState.progressBar.setProgress(progressPercent);
                                    // The secondary progress runs 5 points ahead of the main
                                    // progress, so 18 shows a secondary mark at 23.
                                    AddressState.progressBar.setSecondaryProgress(progressPercent+5);
                                }
                            });
                            // The percent is sampled about every 100 ms while isSearching stays
                            // true.
                            Thread.sleep(100);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            th.start();
            // The time estimate uses the count of all contact data rows, not the raw contact count
            // used for progress.
            Cursor dataCursor=contactsReader.queryAllData();
            double length=dataCursor.getCount();
            dataCursor.close();
            // The estimate is the factor times the row count divided by 1000, truncated. For
            // example, 1000 rows gives (int)4.706, which is 4 seconds.
            Toast.makeText(this,"正在读取通讯录，请稍候，大概需要耗时"+(int)(4.7059999999999995*length/1000)+"秒...",Toast.LENGTH_LONG).show();
            // This runs on the UI thread before any message the worker posts, so the worker's
            // clear of isReadingContacts is applied after this set.
            AddressState.isReadingContacts=true; readButton.setEnabled(false);
        }else{
            Toast.makeText(this,"读取更新中，不必重复点击...",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clearing the selection is refused while a read is running.
     */
    public void clearselect(View v){
        if(AddressState.isReadingContacts==false){
            AddressState.addressAdapter.resetSelection();
            AddressState.addressAdapter.notifyDataSetChanged();
        }else{
            Toast.makeText(this,"正在读取通讯录，请稍候...",Toast.LENGTH_LONG).show();
        }
    }

    public void selectphonelayoutopen(View v) {
        selectPhoneLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the selection. In mode 0 it hides the picker and keeps the screen open.
     */
    public void cancle_selectphone(View v){
        if(AddressState.isReadingContacts==false){
            AddressState.addressAdapter.resetSelection();
            AddressState.addressAdapter.notifyDataSetChanged();
            if(AddressRecordManager.exportContactsMode==0) {
                selectPhoneLayout.setVisibility(View.GONE);
            }else{
                // Cancelling in export mode returns exportContactsMode to 0 and closes the screen.
                AddressRecordManager.exportContactsMode=0;
                this.finish();
            }
        }else{
            Toast.makeText(this,"正在读取通讯录，请稍候...",Toast.LENGTH_LONG).show();
        }
    }

    public void tijiao_selectphone(View v){
        if(AddressState.isReadingContacts==false){
            if(AddressRecordManager.exportContactsMode==0) {
                // In mode 0 at least one contact must be selected. The picker is then swapped for
                // the confirmation layout, and the selection becomes member rows.
                if(AddressState.contactRows.getSelectedRows().size()==0){
                    Toast.makeText(this,"请先做成员选择...",Toast.LENGTH_LONG).show();
                }else{
                    selectPhoneLayout.setVisibility(View.GONE); advertLayout.setVisibility(View.VISIBLE);
                    addContacts(AddressState.contactRows);
                }
            }else{
                // In export mode, an empty list only shows a message. With no selection the whole
                // list is written, and otherwise only the selected rows are written and the
                // selection is cleared. writeExcel returns the path shown in the message.
                ExcelImporter excelHelper=new ExcelImporter();
                if(AddressState.contactRows.getRows().size()==0){
                    Toast.makeText(this,"您未做本机通讯录读取或者您本机没有通讯录...",Toast.LENGTH_LONG).show();
                }else if(AddressState.contactRows.getSelectedRows().size()==0){
                    Toast.makeText(this,"您未做联系人选择，已将您的整个通讯录导出到："+excelHelper.writeExcel("",AddressState.contactRows.getRows()),Toast.LENGTH_LONG).show();
                    Toast.makeText(this,"目录是：手机文件夹/我的通讯录_excel/",Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(this,"已将您选择的联系人导出到："+excelHelper.writeExcel("",AddressState.contactRows.getSelectedRows()),Toast.LENGTH_LONG).show();
                    Toast.makeText(this,"目录是：手机文件夹/我的通讯录_excel/",Toast.LENGTH_LONG).show();
                    AddressState.addressAdapter.resetSelection();
                    AddressState.addressAdapter.notifyDataSetChanged();
                }
            }
        }else{
            Toast.makeText(this,"正在读取通讯录，请稍候...",Toast.LENGTH_LONG).show();
        }
    }

    public void search_addressbook_next(View v) {
        // Searching forward and backward are both delegated to the shared adapter, which is given
        // this screen's list and search field.
        AddressState.addressAdapter.searchNext(activity, treeList, searchEdit);
    }

    public void search_addressbook_past(View v) {
        AddressState.addressAdapter.searchPrevious(activity, treeList, searchEdit);
    }

    /**
     * Repeats while the message's what stays 1, recomputing the percent and posting it to the bar.
     * Once what is no longer 1 it hides the bar and logs the stop.
     */
    private class ProgressHandler extends Handler {

        @Override
        @SuppressLint("NewApi")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            while(msg.what==1){
                Log.d("handle", "start");
                progressPercent = AddressState.itemCount * 100 / AddressState.contactCount;
                Log.d("jindu",""+progressPercent);
                activity.runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        AddressState.progressBar.setVisibility(View.VISIBLE);
                        AddressState.progressBar.setProgress(progressPercent);
                        AddressState.progressBar.setSecondaryProgress(progressPercent + 10);
                    }
                });
            }
            activity.runOnUiThread(new Runnable() {
                @SuppressLint("SetTextI18n")
                @Override
                public void run() {
                    AddressState.progressBar.setVisibility(View.GONE);
                }
            });
            Log.d("handle", "stop");
        }
    }

    /**
     * Finds the contact RecyclerView and adds item animation and vertical dividers. The layout
     * manager and adapter are set afterwards in onCreate.
     */
    private void setupTreeList() {
        treeList = findViewById(R.id.news_treelist_txl_activity_cfzzaddzzzormember);
        treeList.setItemAnimator(new DefaultItemAnimator());
        treeList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @SuppressLint("SetTextI18n")
    private void loadContacts() {
        // The shared contactRows is kept only when contactsLoaded is true and both the list and
        // its rows are non-null. In every other case it is replaced with a new empty list, which
        // the adapter built next in onCreate then wraps.
        if (AddressState.contactsLoaded == false) {
            ArrayList<ArrayList<String>> rowsList = new ArrayList<>();
            AddressState.contactRows = new CheckableRowList(rowsList);
        } else {
            if (AddressState.contactRows == null) {
                ArrayList<ArrayList<String>> rowsList = new ArrayList<>();
                AddressState.contactRows = new CheckableRowList(rowsList);
            } else {
                if (AddressState.contactRows.rows == null) {
                    ArrayList<ArrayList<String>> rowsList = new ArrayList<>();
                    AddressState.contactRows = new CheckableRowList(rowsList);
                }
            }
        }
    }

}

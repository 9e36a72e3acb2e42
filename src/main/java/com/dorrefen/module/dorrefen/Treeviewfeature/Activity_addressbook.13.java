package com.dorrefen.module.dorrefen.Treeviewfeature;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

// Activity for the address book vote screens: exporting vote results to an Excel file
// and moving between the vote detail and vote list views.
public class Activity_addressbook extends AppCompatActivity {
    Context appContext;
    AppCompatActivity hostActivity;
    AppCompatEditText searchInput;
    long lastActionTime = 0L;
    public TreeDataHelper ticketModel;
    public VoteProjectConfig activityHelper;
    public VoteOptionManager itemListAdapter;
    public LinearLayout detailLayout;
    public TextView voteResultCreateTime;
    public LinearLayout createLayout;
    public TextView footerText;
    SwipeRefreshLayout refreshLayout2;
    public RecyclerView voteResultUserList;
    public TextView voteResultUserListTitle;
    // State for the displayed vote, selected organization node, and view mode.
    public HashMap<String, Object> activityParams;
    public ArrayList<HashMap<String, Object>> activityData;
    public int organizationId = -1;
    public String selectedOrgKey;
    public String currentAddressBookId;
    public ArrayList<HashMap<String, Object>> pendingItems = null;
    public HashMap<String, Object> currentDetail = null;
    public HashMap<String, String> orgVoteInfo;
    public ArrayList<String> defaultNames;
    /**
     * -1 means no mode; bindDetail only acts on the value 1.
     */
    public int listMode = -1;
    public boolean hasOrgMode = false;
    public ArrayList<HashMap<String, Object>> votersData;
    public ArrayList<ArrayList<HashMap<String, Object>>> optionData;
    public ArrayList<ArrayList<HashMap<String, Object>>> selectData;
    public ArrayList<HashMap<String, Object>> listA;
    public SelectionGroupAdapter selectionGroupAdapter;
    public HashMap<String, String> selectedOrgMap;
    public Treeadapter_option_Or_ticket_list_Vote listAdapter;

    /**
     * Exports the displayed vote to an Excel sheet. If the title, workbook or sheet cannot be
     * obtained, it shows a toast and returns before any cell is written.
     */
    public void VoteRusultOutPutToExcel(View view) {
        String title = activityHelper.getString(activityParams, "title");
        // Both an empty title and the literal text "null" count as missing, since a null that
        // passes through String.valueOf becomes "null".
        if(title.equals("")||title.equals("null")){
            Toast.makeText(appContext,"存在异常，无法导出...可重启app再试...",Toast.LENGTH_LONG).show();
            return;
        }

        String excelFilePath = StorageTableUtil.buildExportFilePath(title);

        //获取工作簿
        ExcelExporter mWorkBookManager = new ExcelExporter();
        WritableWorkbook newWorkBook = mWorkBookManager.openWorkbook(excelFilePath);
        if(newWorkBook==null){
            Toast.makeText(appContext,"存在异常，无法导出...可重启app再试...",Toast.LENGTH_LONG).show();
            return;
        }

        WritableSheet writableSheet=mWorkBookManager.createSheet(newWorkBook,"活动结果");
        if(writableSheet==null){
            Toast.makeText(appContext,"存在异常，无法导出...可重启app再试...",Toast.LENGTH_LONG).show();
            return;
        }

        //写入标题
        String sheetTitle="活动结果";
        mWorkBookManager.writeCell(writableSheet,1,3,sheetTitle);

        //获得基本的信息
        String votetitle = String.valueOf(activityHelper.getString(activityParams,"title"));
        String votecreateuserid = String.valueOf(activityHelper.getString(activityParams,"createuserid"));
        long votecreatetime = activityHelper.getLong(activityParams,"time_create");
        String votecreatetime_fan = DateFormatUtil.formatDateTime(votecreatetime);

        //基本信息
        String myOutPutUserID=String.valueOf(AddressRecordManager.userInfo.get("userid"));
        // Any empty or "null" field stops the export before the basic information lines are
        // written; only the sheet title has been written so far.
        if( votetitle==null || votecreateuserid==null || votecreatetime<0 ||myOutPutUserID==null
            ||votetitle.equals("") || votecreateuserid.equals("") || votecreatetime_fan.equals("") ||myOutPutUserID.equals("")
            ||votetitle.equals("null") || votecreateuserid.equals("null") || votecreatetime_fan.equals("null") ||myOutPutUserID.equals("null")

        ){
            Toast.makeText(appContext,"存在异常...请重启APP再试...",Toast.LENGTH_LONG).show();
            return;
        }
        // The first argument of writeCell is the running line index, and labels go in 0 with
        // values in 1. Only the value call advances i, so a label and its value share a line.
        // Starting at 2, the title, creator and time fill 2 to 4 and leave i at 5. With
        // organization names the exporter ID lands on 8, otherwise on 6.
        int i=2;
        mWorkBookManager.writeCell(writableSheet,i,0,"活动名称：");
        mWorkBookManager.writeCell(writableSheet,i++,1,votetitle);
        mWorkBookManager.writeCell(writableSheet,i,0,"活动创建人UserID：");
        mWorkBookManager.writeCell(writableSheet,i++,1,votecreateuserid);
        mWorkBookManager.writeCell(writableSheet,i,0,"活动创建时间：");
        mWorkBookManager.writeCell(writableSheet,i++,1,votecreatetime_fan);

        // Only the first name is checked, yet entries 1 and 2 are read too, so a non-empty first
        // name requires at least three entries in defaultNames.
        if(this.defaultNames!=null && this.defaultNames.size()>0 && this.defaultNames.get(0)!=null && !this.defaultNames.get(0).equals("") && !this.defaultNames.get(0).equals("null")){
            //关联组织
            mWorkBookManager.writeCell(writableSheet,i,0,"一级组织：");
            mWorkBookManager.writeCell(writableSheet,i++,1,this.defaultNames.get(0));
            mWorkBookManager.writeCell(writableSheet,i,0,"二级组织：");
            mWorkBookManager.writeCell(writableSheet,i++,1,this.defaultNames.get(1));
            mWorkBookManager.writeCell(writableSheet,i,0,"三级组织：");
            mWorkBookManager.writeCell(writableSheet,i++,1,this.defaultNames.get(2));
        }else {
            mWorkBookManager.writeCell(writableSheet,i,0,"对应组织：");
            mWorkBookManager.writeCell(writableSheet,i++,1,"关联组织FUN云录已不存在");
        }
        mWorkBookManager.writeCell(writableSheet,i,0,"导出用户UserID：");
        mWorkBookManager.writeCell(writableSheet,i++,1,myOutPutUserID);


        //开始打印内容了...
        ColumnSchema.getActivityLabels();
        HashMap<String, String> optionLabels = ColumnSchema.getOptionLabels();
        HashMap<String, String> voteLabels = ColumnSchema.getVoteLabels();
        ArrayList<HashMap<String, Object>> tableDataA;//选项
        ArrayList<HashMap<String, Object>> tableDataC;//投票信息
        ArrayList<ArrayList<HashMap<String, Object>>> tableDataGroups;//按用户分group投票信息

        // Score type is tested before anonymous, so a vote that is both goes through the score
        // branch. Both branches export participants from votersData rather than per-ballot detail.
        boolean isScoreType = this.activityHelper.isScoreType(this.activityParams);
        boolean isAnonymous = this.activityHelper.isAnonymous(this.activityParams);
        boolean isWeightTicket = this.activityHelper.isWeightTicket(this.activityParams);
        if (isScoreType) {
            mWorkBookManager.writeCell(writableSheet,i,0,"投票结果统计：");
            tableDataA = buildVoteRows();
            mWorkBookManager.writeRowsWithScoreSummary(writableSheet,i+1,0,tableDataA,optionLabels, listAdapter.optionTexts, listAdapter.optionIds);
            // The section label sits at i and its table starts at i+1, so the next section begins
            // right after the table. For example, a label at 9 with 4 counted rows moves i to 14.
            i=i+1+mWorkBookManager.countRows(tableDataA);
            mWorkBookManager.writeCell(writableSheet,i,0,"已参与投票用户：");
            tableDataC = votersData;
            mWorkBookManager.writeTableWithMappedColumns(writableSheet,i+1,0,tableDataC,voteLabels);
            i=i+1+mWorkBookManager.countRows(tableDataC);
        } else if (isAnonymous) {
            mWorkBookManager.writeCell(writableSheet,i,0,"投票结果统计：");
            tableDataA = buildVoteRows();
            mWorkBookManager.writeRowsWithScoreSummary(writableSheet, i + 1, 0, tableDataA, optionLabels, listAdapter.optionTexts, listAdapter.optionIds);
            i=i+1+mWorkBookManager.countRows(tableDataA);

            mWorkBookManager.writeCell(writableSheet,i,0,"已参与投票用户：");
            tableDataC = votersData;
            mWorkBookManager.writeTableWithMappedColumns(writableSheet,i+1,0,tableDataC,voteLabels);
            i=i+1+mWorkBookManager.countRows(tableDataC);
        } else {
            boolean isLot = this.activityHelper.isLotNumber(this.activityParams);
            boolean isMoreChoose = this.activityHelper.isMoreChoose(this.activityParams);
            if (isWeightTicket) {
                mWorkBookManager.writeCell(writableSheet,i,0,"投票结果统计：");
                tableDataA = buildVoteRows();
                mWorkBookManager.writeRowsWithScoreSummary(writableSheet, i + 1, 0, tableDataA, optionLabels, listAdapter.optionTexts, listAdapter.optionIds);
                i=i+1+mWorkBookManager.countRows(tableDataA);
                mWorkBookManager.writeCell(writableSheet,i,0,"选票详情：");
                tableDataGroups = this.formatVoteDetailRows(selectData);
                mWorkBookManager.writeNestedTable(writableSheet,i+1,0,tableDataGroups,voteLabels);
                i=i+1+mWorkBookManager.countNestedRows(tableDataGroups);
            } else {
                mWorkBookManager.writeCell(writableSheet,i,0,"投票结果统计：");
                tableDataA = buildVoteRows();
                mWorkBookManager.writeRowsWithScoreSummary(writableSheet, i + 1, 0, tableDataA, optionLabels, listAdapter.optionTexts, listAdapter.optionIds);
                i=i+1+mWorkBookManager.countRows(tableDataA);
                mWorkBookManager.writeCell(writableSheet,i,0,"选票详情：");
                tableDataGroups = this.formatVoteDetailRows(selectData);
                mWorkBookManager.writeNestedTable(writableSheet,i+1,0,tableDataGroups,voteLabels);
                i=i+1+mWorkBookManager.countNestedRows(tableDataGroups);
            }

            //多选投票时-先就单独再处理一次按用户分组的数据
            if (!isLot && isMoreChoose) {
                mWorkBookManager.writeCell(writableSheet,i,0,"选票详情（按用户归集展示）：");
                tableDataGroups = formatVoteDetailRows(optionData);
                mWorkBookManager.writeNestedTable(writableSheet,i+1,0,tableDataGroups,voteLabels);
                i=i+1+mWorkBookManager.countNestedRows(tableDataGroups);
            }
        }



        //是否未参与该投票的人员
        boolean isDidNot = (this.voteResultUserList.getVisibility() == View.VISIBLE)
                && this.voteResultUserListTitle.getText().toString().contains("未投票的组织成员清单（活动未结束）");
        if (isDidNot) {
            mWorkBookManager.writeCell(writableSheet,i,0,"未参与活动的组织成员 ：");
            tableDataC = votersData;
            mWorkBookManager.writeTableWithMappedColumns(writableSheet,i+1,0,tableDataC,voteLabels);
        }


        //善后
        mWorkBookManager.closeWorkbook(newWorkBook);
        //ui展示
        Toast.makeText(appContext,"结果已成功导出到:\n「"+ excelFilePath +"」，\n请前往查看...",Toast.LENGTH_LONG).show();
        //开始复制
        String sdCardPath_after = StorageTableUtil.getExternalRootPath();
        String sdCardDir="手机/内存目录";
        // The copy runs after closeWorkbook, so it is taken from the finished file. The second
        // toast shows the path that saveFile returns.
        String aftermsg = FileSaver.saveFile(excelFilePath, sdCardPath_after, sdCardDir);
        Toast.makeText(appContext,"结果已成功导出到:\n「"+ aftermsg +"」，\n请前往查看...",Toast.LENGTH_LONG).show();
        //第二个路径
        System.out.println("toast提示路径："+aftermsg);
    }

    /**
     * Builds the result table rows from activityData. Internal keys are dropped and time_create is
     * replaced by a formatted date string. A null list is returned as null, and null items are
     * skipped.
     */
    public ArrayList<HashMap<String, Object>> buildVoteRows() {
        ArrayList<HashMap<String, Object>> importData = AddressRecordManager.cloneList(this.activityData);
        if(importData!=null){
            for(int i=0;i<importData.size();i++){
                HashMap<String, Object> item = importData.get(i);
                if(item!=null){
                    if(item.containsKey("project_id")){
                        item.remove("project_id");
                    }
                    if(item.containsKey("votetypeid")){
                        item.remove("votetypeid");
                    }
                    if(item.containsKey("addressbookid")){
                        item.remove("addressbookid");
                    }
                    if(item.containsKey("id")){
                        item.remove("id");
                    }
                    //格式化time_create
                    if(item.containsKey("time_create")){
                        long time_create = itemListAdapter.parseLong(String.valueOf(item.get("time_create")));//时间戳
                        item.put("time_create",DateFormatUtil.formatDateTime(time_create));
                    }
                }
            }
        }

        return importData;

    }

    /**
     * Same cleanup as buildVoteRows, applied per group, with time_vote formatted through
     * ticketModel.parseTime. Null groups and null items are left as they are.
     */
    public ArrayList<ArrayList<HashMap<String, Object>>> formatVoteDetailRows(ArrayList<ArrayList<HashMap<String, Object>>> finalData) {
        ArrayList<ArrayList<HashMap<String, Object>>> importData = AddressRecordManager.cloneNestedList(finalData);
        if(importData!=null){
            for(int x = 0;x<importData.size();x++){
                ArrayList<HashMap<String, Object>> eachGroup = importData.get(x);
                if(eachGroup!=null){
                    for(int i=0;i<eachGroup.size();i++){
                        HashMap<String, Object> item = eachGroup.get(i);
                        if(item!=null){
                            if(item.containsKey("votetypeid")){
                                item.remove("votetypeid");
                            }
                            if(item.containsKey("project_id")){
                                item.remove("project_id");
                            }
                            if(item.containsKey("addressbookid")){
                                item.remove("addressbookid");
                            }
                            if(item.containsKey("id")){
                                item.remove("id");
                            }
                            //格式化time_vote
                            if(item.containsKey("time_vote")){
                                long time_vote = this.ticketModel.parseTime(String.valueOf(item.get("time_vote")));//时间戳
                                item.put("time_vote",DateFormatUtil.formatDateTime(time_vote));
                            }
                        }
                    }
                }

            }
        }

        return importData;

    }

    public void resetListA() {
        this.listA = new ArrayList<HashMap<String, Object>>();
    }

    /**
     * Restores the vote detail from the copies saved by the GoTo methods. If either saved value is
     * missing, both are cleared so a half-saved state is never restored later.
     */
    public void bindDetail() {
        if (this.currentDetail == null || this.pendingItems == null) {
            Toast.makeText(this.appContext, "发生异常，最好APP重启再试...", Toast.LENGTH_LONG).show();
            this.currentDetail = null;
            this.pendingItems = null;
            return;
        }
        this.activityParams = AddressRecordManager.cloneMap(currentDetail);
        this.activityData = AddressRecordManager.cloneList(pendingItems);
        showVoteDetail(this.activityParams, this.activityData);

        createLayout.setVisibility(View.VISIBLE);
        // Only listMode 1 resolves the owning organization; the field starts at -1.
        if (this.listMode == 1) {
            this.organizationId = this.activityHelper.getAddressBookIndex(AddressRecordManager.treeData, this.activityParams);
            AddressRecordManager manager = new AddressRecordManager();
            this.currentAddressBookId = null;
            if (this.activityParams.containsKey("addressbookid")) {
                this.currentAddressBookId = String.valueOf(this.activityParams.get("addressbookid"));
            }
            // Returning here leaves selectedOrgMap, selectedOrgKey, orgVoteInfo and defaultNames
            // as they were, and the export reads defaultNames.
            if (this.currentAddressBookId == null || this.currentAddressBookId.equals("") || this.currentAddressBookId.equals("null")) {
                return;
            }
            this.selectedOrgMap = manager.getAddressAt(AddressRecordManager.treeData, this.organizationId);
            this.selectedOrgKey = manager.getCreateUserId(this.selectedOrgMap);
            this.orgVoteInfo = AddressRecordManager.treeData.loadOrgVoteInfo(this.organizationId, this.hostActivity, AddressRecordManager.userInfo);
            this.defaultNames = AddressRecordManager.treeData.loadDefaultNames(this.selectedOrgMap);
        }
    }

    
    /**
     * Outside org mode this first requires an address book ID and a user ID, and checks that the
     * user can still access that organization. In org mode it only hides createLayout. The copies
     * saved below are what bindDetail later restores.
     */
    public void GoToAddressbookVoteList_fromVoteDetailLayout(View view) {
        if (!this.hasOrgMode) {
            String addressBookId = getAddressBookId(this.activityParams);
            String myUserId = getUserIdValue(AddressRecordManager.userInfo);
            if (addressBookId == null || addressBookId.equals("") || addressBookId.equals("null") || myUserId == null || myUserId.equals("") || myUserId.equals("null")) {
                Toast.makeText(this.appContext, "存在异常，无法执行，必要请重启app再试...", Toast.LENGTH_LONG).show();
                return;
            }
            boolean isAllowed = AddressRecordManager.treeData.canAccessOrg(addressBookId, myUserId);
            if (!isAllowed) {
                Toast.makeText(this.appContext, "无法访问...\n发生异常，或者您已不是该组织直属成员，\n或者该组织通讯录已经删除，请核查...", Toast.LENGTH_LONG).show();
                return;
            }
            this.formatVoteDetailRows(AddressRecordManager.treeData.getVoteRows(addressBookId));
        } else {
            this.createLayout.setVisibility(View.GONE);
        }

        //保存数据源（重要！）
        this.currentDetail = AddressRecordManager.cloneMap(this.activityParams);
        this.pendingItems = AddressRecordManager.cloneList(this.activityData);


    }

    
    /**
     * Mirrors the address book path: in org mode it opens the user's own vote list, otherwise it
     * hides createLayout. Either way the detail is saved for bindDetail.
     */
    public void GoToMyVoteList_fromVoteDetailLayout(View view) {
        if (this.hasOrgMode) {
            startMyVoteList();
        } else {
            this.createLayout.setVisibility(View.GONE);
        }

        //保存数据源（重要！）
        this.currentDetail = AddressRecordManager.cloneMap(this.activityParams);
        this.pendingItems = AddressRecordManager.cloneList(this.activityData);

    }

    /**
     * Returns null when the map is null or has no addressbookid. A stored null value comes back as
     * the text "null", so callers test for both.
     */
    public String getAddressBookId(HashMap<String, Object> itemMap) {
        if (itemMap != null && itemMap.containsKey("addressbookid")) {
            return String.valueOf(itemMap.get("addressbookid"));
        }
        return null;
    }

    /**
     * Same rules as getAddressBookId, for the userid key.
     */
    public String getUserIdValue(HashMap<String, Object> item) {
        if (item != null && item.containsKey("userid")) {
            return String.valueOf(item.get("userid"));
        }
        return null;
    }

}

package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

// 通讯录与投票界面的 Activity：投票创建、选项编辑、分值与权重设置、提交选票
public class Activity_addressbook extends AppCompatActivity {

    public LinearLayout advertLayout;
    public AddressRecordManager advertManager;
    public GestureImageView gestureImage;
    public AddressbookHelper addressbookHelper;
    public HashMap<String, String> orgVoteInfo;
    public Spinner typeSpinner;
    public ToggleHelper extraToggle;
    public TextView headerTextView;
    public LinearLayout resultLayout;
    AppCompatActivity hostActivity;
    public OptionListManager itemListAdapter;
    public Treeadapter_option_Or_ticket_list_Vote listAdapter;
    public ArrayList<String> selectedUserIds;
    public ArrayList<HashMap<String, Object>> ticketData;
    public TicketModel ticketModel;
    public TextView voteResultZzzName;
    public TextView voteResultCreateTime;
    public TextView statusTextView;
    public TextView titleTextView;
    public TextView resultTextView;
    public TextView hintTextView;
    public TextView orgDetailTextView;
    public LinearLayout editOptionLayout;
    public LinearLayout oldOptionLayout;
    public TextView oldOptionText;
    public EditText newOptionInput;
    public VoteActivityHelper activityHelper;
    public ArrayList<HashMap<String, Object>> activityData;
    Context appContext;
    public ToggleHelper anonymousHelper;
    public ToggleHelper resultOnProcessHelper;
    public ToggleHelper newOptionHelper;
    public ToggleHelper moreChooseHelper;
    public ToggleHelper scoreToggle;
    public HashMap<String,Object> activityParams;
    public LinearLayout scoreEditLayout;
    public LinearLayout weightEditLayout;
    public EditText scoreInput;
    public EditText weightInput;
    public EditText weightExplainInput;
    public EditText summaryInput;
    public ArrayList<String> defaultNames;
    public EditText createVoteInput;
    public ArrayList<HashMap<String, Object>> listA;
    public ArrayList<HashMap<String, Object>> newVoteTickets;
    public ArrayList<HashMap<String, Object>> listB;
    public ToggleHelper weightToggle;
    public ToggleHelper randomTicketHelper;
    public ToggleHelper lotNumbersHelper;
    public ToggleHelper lotNumberToggle;
    public ToggleHelper drawLotHelper;
    public ToggleHelper dupChooseToggle;
    public ToggleHelper oneManLotHelper;
    public LinearLayout createOptionLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    ArrayList<Integer> positionList;
    public Button mainButton;
    InputMethodManager inputMethodManager;

    int lastPosB=-2;

    /**
     * Each submit handler stores a code here once the prompt and advert are shown: 12 ticket, 13
     * result, 14 new options, 15 summary, 16 open ticket, 17 collect. The value records which
     * submission the "继续" step is waiting on.
     */
    public int actionCode=-1;
    public int organizationId=-1;
    /**
     * -1 means no option is selected. The score and weight setters refuse -1, and the new-option
     * flows reset to -1 before inserting.
     */
    public int selectedOptionIndex=-1;


    /********投票部分******/


    public void AddAddressbookMemberUseridlistForOptionlist(View view) {

        // The selection is cleared before any check, so an earlier selection cannot leak into this
        // add.
        selectedOptionIndex = -1;
        if (!canCreateOption()) return;

        // Both the organization id and AddressRecordManager.currentIndex must be set; -1 in either
        // stops the action.
        if ((organizationId == -1) || (AddressRecordManager.currentIndex == -1)) {
            Toast.makeText(appContext,
                    "发生异常或者项目关联组织已经删除，功能无法执行......", Toast.LENGTH_LONG).show();
            return;
        }

        ArrayList<HashMap<String, Object>> addedList =
                itemListAdapter.buildWeightOptions(
                        AddressRecordManager.treeData,
                        organizationId,
                        AddressRecordManager.userInfo,
                        orgVoteInfo,
                        "123",
                        "123",
                        appContext);

        // A null result means there is nothing to add, and the lists stay untouched.
        if (addedList == null) return;

        // With a loaded vote (viewMode not 0), added options go into activityData and are also
        // appended to listA. This only happens when the vote allows new options. Otherwise they
        // merge into the draft list listA alone.
        if (activityData != null) {
            if (listAdapter.viewMode != 0) {
                if (activityHelper.canCreateOption(activityParams) && listA != null) {
                    itemListAdapter.mergeOptions(activityData, addedList);
                    listA.addAll(addedList);
                }
            } else {
                if (listA != null) {
                    itemListAdapter.mergeOptions(listA, addedList);
                }
            }
        } else {
            if (listA != null) {
                itemListAdapter.mergeOptions(listA, addedList);
            }
        }

        listAdapter.notifyDataSetChanged();
        // newVoteTickets is a copy of the draft. The vote-type buttons restore listA from it, so
        // it must be refreshed after every draft change.
        newVoteTickets = AddressRecordManager.cloneList(listA);
    }

    public void OpenUpticketLayout(View view) {
        System.out.println("getposition_addressbook_forvote:"+organizationId);

        if (organizationId == -1) {
            Toast.makeText(appContext,
                    "您已不是该组织直属成员..."
                            + "\n或者发生异常，或者项目关联组织已经删除，功能无法执行."
                            + "\n请核对或重启APP后重试......"
                    , Toast.LENGTH_LONG).show();
            return;
        }

        // The user must still belong to this organization in the tree data, even when the id
        // itself is valid.
        if (!AddressRecordManager.treeData.containsOrganization(AddressRecordManager.userInfo,organizationId))
        {
            Toast.makeText(appContext,
                    "发生异常或者项目关联组织已经删除，功能无法执行.\n请核对或重启APP后重试......", Toast.LENGTH_LONG).show();
            return;
        }

        // The ticket list is emptied before action 16 is queued, so no earlier tickets go with it.
        listB = new ArrayList<HashMap<String, Object>>();//选票置空
        showProgressThenSubmit("点击「继续」提交,请耐心等待......", createVoteInput, 27, 16);
    }

    /***************投票部分新增选项时用**************************************************/
    public void WantToCreateNewOption(View view) {
        if (!canCreateOption()) return;

        if(organizationId==-1)
        {
            Toast.makeText(appContext,
                    "发生异常或者项目关联组织已经删除，功能无法执行......", Toast.LENGTH_LONG).show();
            return;
        }

        editOptionLayout.setVisibility(View.VISIBLE);
        oldOptionLayout.setVisibility(View.GONE);
        oldOptionText.setText("");
        // Clearing the selection makes the confirm step add a new option rather than edit an
        // existing one.
        selectedOptionIndex=-1;
    }
    public void WantToUpNewCreateOptionlist2Server(View view) {
        if (!canCreateOption()) return;

        if(organizationId==-1)
        {
            Toast.makeText(appContext,
                    "发生异常或者项目关联组织已经删除，功能无法执行......", Toast.LENGTH_LONG).show();
            return;
        }

        // At least one pending new option is required before an upload is queued.
        if(listA==null||listA.size()==0)
        {
            Toast.makeText(appContext,
                    "您还没有新增选项数据......", Toast.LENGTH_LONG).show();
            return;
        }

        // Vote ids are applied first, and the shared keys are copied afterwards onto every pending
        // option.
        itemListAdapter.applyVoteIds(activityParams, listA);

        itemListAdapter.copyKeysToAll(activityParams, listA);

        showMessage("点击「继续」提交,请耐心等待......");
        AddressState.closeimm(createVoteInput);

        advertManager.showAdvertImage(27, gestureImage);
        advertLayout.setVisibility(View.VISIBLE);
        AddressRecordManager.contextSwapped = true;
        actionCode=14;
    }
    /***********投票部分提交选票用*********************************************************/
    public void WantToUpTicket2Server(View view) {
        // The quota is checked before anything is built, so a user at the limit never reaches
        // ticket creation.
        if (!ticketModel.hasTicketQuota(activityParams,ticketData, AddressRecordManager.userInfo,selectedUserIds)) {
            Toast.makeText(appContext,
                    "您的参与已达上限，不能再执行提交...", Toast.LENGTH_LONG).show();
            return;
        }

        ArrayList<HashMap<String, Object>> chosenItems =
                itemListAdapter.filterChosen(activityData);

        // For random tickets the user's own choices are dropped and the first item of activityData
        // becomes the only chosen item. An empty activityData is rejected before that happens.
        if (activityHelper.isRandomTicket(activityParams)) {
            if (activityData == null || activityData.size() == 0) {
                Toast.makeText(appContext,
                        "存在异常，请尝试重启app后重试...", Toast.LENGTH_LONG).show();
                return;
            }
            chosenItems = new ArrayList<HashMap<String, Object>>();
            chosenItems.add(activityData.get(0));
        }

        // filterChosen may return null or an empty list. Both mean there is nothing to submit.
        if (chosenItems == null || chosenItems.size() == 0) {
            Toast.makeText(appContext,
                    "没有选票，无法提交投票...", Toast.LENGTH_LONG).show();
            return;
        }

        listB = ticketModel.buildTickets(activityParams,
                chosenItems,
                orgVoteInfo,
                "123",
                "123");


        // buildTickets may also return null or empty, for example when no chosen item yields a
        // ticket.
        if (listB == null || listB.size() == 0) {
            Toast.makeText(appContext,
                    "没有选票，无法提交投票...", Toast.LENGTH_LONG).show();
            return;
        }


        // Pending new options in listA are prepared the same way as in the new-option upload, so
        // they go along with this submission.
        if (listA != null && listA.size() > 0) {
            itemListAdapter.applyVoteIds(activityParams, listA);
            itemListAdapter.copyKeysToAll(activityParams, listA);
        }

        showMessage("点击「继续」提交,请耐心等待......");
        AddressState.closeimm(createVoteInput);
        advertManager.showAdvertImage(27, gestureImage);
        advertLayout.setVisibility(View.VISIBLE);
        AddressRecordManager.contextSwapped = true;
        actionCode = 12;
    }

    // 显示提示、收起键盘并记录待执行的操作码
    public void showProgressThenSubmit(String msg, EditText inputHintEdit,
                                        int adType, int newActionCode) {
        showMessage(msg);
        AddressState.closeimm(inputHintEdit);
        advertManager.showAdvertImage(adType, gestureImage);
        advertLayout.setVisibility(View.VISIBLE);
        AddressRecordManager.contextSwapped = true;
        actionCode = newActionCode;
    }

    public void CancleInLayouUpticket(View view) {
        resultLayout.setVisibility(View.GONE);

        // After the tab is restored, canTicket is checked again, because the user's remaining
        // quota decides whether options can still be added.
        restoreTab();

        // 根据 canTicket 决定是否显示该 Layout
        if (ticketModel.canTicket(activityParams,
                ticketData,
                AddressRecordManager.userInfo,
                selectedUserIds)) {
            createOptionLayout.setVisibility(View.VISIBLE);
        } else {
            createOptionLayout.setVisibility(View.GONE);
        }

        AddressState.closeimm(summaryInput);
    }


    @SuppressLint("SetTextI18n")
    public void WantToLookResult(View view) {

        // String.valueOf turns a null value into the text "null", so the null checks below never
        // catch it. Missing fields are caught by the "null" string comparisons instead.
        String title = String.valueOf(
                activityHelper.getString(activityParams, "title"));

        String createuserid = String.valueOf(
                activityHelper.getString(activityParams, "createuserid"));

        long time_create = activityHelper.getLong(activityParams, "time_create");

        String createtime = TimeTextUtil.formatTime(time_create);

        String operateUserId = String.valueOf(AddressRecordManager.userInfo.get("userid"));

        // A negative creation time is rejected, while 0 is accepted.
        if (title == null || createuserid == null || time_create < 0
                || operateUserId == null
                || title.equals("") || createuserid.equals("")
                || createtime.equals("") || operateUserId.equals("")
                || title.equals("null") || createuserid.equals("null")
                || createtime.equals("null") || operateUserId.equals("null")) {

            Toast.makeText(appContext,
                    "存在异常...请重启APP再试...", Toast.LENGTH_LONG).show();
            return;
        }

        voteResultZzzName.setText(title);
        statusTextView.setText(createuserid);
        voteResultCreateTime.setText(createtime);
        titleTextView.setText(operateUserId);

        // Only entry 0 is checked, but entries 1 and 2 are read as well, so a non-empty
        // defaultNames must hold at least three entries.
        if (defaultNames != null
                && defaultNames.size() > 0
                && defaultNames.get(0) != null
                && !defaultNames.get(0).equals("")
                && !defaultNames.get(0).equals("null")) {

            resultTextView.setText(defaultNames.get(0));
            hintTextView.setText(defaultNames.get(1));
            orgDetailTextView.setText(defaultNames.get(2));
        } else {
            resultTextView.setText("关联组织FUN云录已不存在");
            hintTextView.setText("");
            orgDetailTextView.setText("");
        }

        showProgressThenSubmit("点击「继续」提交,请耐心等待......",
                createVoteInput, 27, 13);
    }


    public void CollectVoteButtonClick(View view) {
        if (activityParams == null) {
            Toast.makeText(appContext,
                    "存在异常，必要请重启APP后重试...", Toast.LENGTH_LONG).show();
            return;
        }
        showProgressThenSubmit("点击「继续」提交,请耐心等待......",
                createVoteInput, 27, 17);
    }
    public void buttonclick_SummaryFinishVote_Up2Server(View view) {

        // Once the summary has been submitted, canBeEditedBy is expected to refuse, which blocks a
        // second submission.
        if(!activityHelper.canBeEditedBy(AddressRecordManager.userInfo, activityParams))
        {
            Toast.makeText(appContext,
                    "不能重复提交...", Toast.LENGTH_LONG).show();
            return;
        }

        showProgressThenSubmit("点击「继续」提交,请耐心等待......", summaryInput, 27, 15);
    }

    // ========== 设置/更新分数 ==========
    public void ButtonClick_SetScore(View view) {
        if (selectedOptionIndex == -1) {
            Toast.makeText(appContext, "存在异常，请检查或重启APP后重试...", Toast.LENGTH_LONG).show();
            return;
        }

        String scoreStr = scoreInput.getText().toString().trim();
        if (scoreStr.equals("")) {
            Toast.makeText(appContext, "请输入分值...", Toast.LENGTH_LONG).show();
            return;
        }

        // Only a positive int reaches setScore; zero and negatives are rejected with a hint.
        int i = Integer.valueOf(scoreStr);
        if (i <= 0) {
            Toast.makeText(appContext, "请输入分值(且注意不能0分或负值)...", Toast.LENGTH_LONG).show();
            return;
        }

        itemListAdapter.setScore(selectedOptionIndex, i, appContext);

        listAdapter.notifyDataSetChanged();
        scoreEditLayout.setVisibility(View.GONE);
        AddressState.closeimm(scoreInput);
    }

    // ========== 设置/更新权重 ==========
    public void ButtonClick_SetWeight(View view) {
        if (selectedOptionIndex == -1) {
            Toast.makeText(appContext, "存在异常，请检查或重启APP后重试...", Toast.LENGTH_LONG).show();
            return;
        }

        String weightStr = weightInput.getText().toString().trim();
        String weightInstruction = weightExplainInput.getText().toString().trim();
        // The weight and its explanation are both required; either one empty stops the update.
        if (weightStr.equals("") || weightInstruction.equals("")) {
            Toast.makeText(appContext, "请输入权重值和拥有该权重说明...", Toast.LENGTH_LONG).show();
            return;
        }

        // The same rule as for scores applies: the weight must be a positive int.
        int i = Integer.valueOf(weightStr);
        if (i <= 0) {
            Toast.makeText(appContext, "请输入权重值(且注意不能为0或负值)...", Toast.LENGTH_LONG).show();
            return;
        }

        itemListAdapter.setWeight(selectedOptionIndex, i, weightInstruction, appContext);

        listAdapter.notifyDataSetChanged();
        weightEditLayout.setVisibility(View.GONE);
        AddressState.closeimm(weightExplainInput);
    }

    // ========== 典型投票方式 ==========
    public void Button_click_forChooseTypicalVoteType_forCreateVote(View view) {
        // Switching vote type resets listA from the snapshot, so options built for a previously
        // chosen type are discarded. applyCount(-1) before and applyCount(0) after bracket the
        // form change.
        AddressState.closeimm(createVoteInput);
        applyCount(-1);
        listA.clear();
        listA.addAll(AddressRecordManager.cloneList(newVoteTickets));
        listAdapter.notifyDataSetChanged();

        // The worker thread only posts back to the UI thread, so the form setup runs after this
        // click handler returns. By then the list refresh above has already been queued.
        new Thread() {
            @Override
            public void run() {
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCustomForm();
                        printVoteFlags();
                        applyCount(0);
                    }
                });
            }
        }.start();
    }

    // ========== 摇号 ==========
    public void Button_click_forChooseLotNumberVoteType_forCreateVote(View view) {
        AddressState.closeimm(createVoteInput);
        applyCount(-1);
        listA.clear();
        listA.addAll(AddressRecordManager.cloneList(newVoteTickets));
        listAdapter.notifyDataSetChanged();

        showLotteryForm();
        printVoteFlags();
        applyCount(0);

    }

    // ========== 抽签 ==========
    public void Button_click_forChooseDrawLotsVoteType_forCreateVote(View view) {
        AddressState.closeimm(createVoteInput);
        applyCount(-1);
        listA.clear();
        listA.addAll(AddressRecordManager.cloneList(newVoteTickets));
        listAdapter.notifyDataSetChanged();

        showScratchForm();
        printVoteFlags();
        applyCount(0);
    }

    // 掷骰子
    public void Button_click_forChooseDiceVoteType_forCreateVote(View view) {
        AddressState.closeimm(createVoteInput);

        System.out.println("骰子");

        applyCount(-1);
        // Dice replaces the draft with default score options instead of the snapshot. When null is
        // returned, listA keeps its current content.
        ArrayList<HashMap<String, Object>> diceList =
                itemListAdapter.buildDefaultScoreOptions(
                        AddressRecordManager.userInfo, orgVoteInfo, "123", "123", appContext);

        if (diceList != null) {
            listA.clear();
            listA.addAll(diceList);
            listAdapter.notifyDataSetChanged();

            // The form is shown twice, about 500 ms apart, each time on the UI thread.
            // applyCount(0) and printVoteFlags then run on this worker thread, after both posts
            // are queued, not on the UI thread.
            new Thread() {
                public void run() {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    hostActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDiceForm();
                        }
                    });

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    hostActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDiceForm();
                        }
                    });

                    applyCount(0);
                    System.out.println("骰子log 子线程内：*****");
                    printVoteFlags();
                }
            }.start();
        }
        System.out.println("骰子log 主线程内：*****");
    }

    // 刀石布
    public void Button_click_forChooseKnifeStoneBagVoteType_forCreateVote(View view) {
        AddressState.closeimm(createVoteInput);
        applyCount(-1);
        // This uses default weight options. applyCount(0) runs here even when knifeList is null.
        ArrayList<HashMap<String, Object>> knifeList =
                itemListAdapter.buildDefaultWeightOptions(
                        AddressRecordManager.userInfo, orgVoteInfo, "123", "123", appContext);

        if (knifeList != null) {
            listA.clear();
            listA.addAll(knifeList);
            listAdapter.notifyDataSetChanged();

            showCutPaperForm();
            printVoteFlags();
        }
        applyCount(0);
    }

    // ========== 调试方法：打印Flag ==========
    public void printVoteFlags(){
        boolean isanonymous=anonymousHelper.isYes;
        boolean cancreatenewoption=newOptionHelper.isYes;
        boolean ismorechoose=moreChooseHelper.isYes;
        boolean canseeresult_onprocess=resultOnProcessHelper.isYes;
        boolean isscore=scoreToggle.isYes;
        boolean israndom=randomTicketHelper.isYes;
        boolean isweight=weightToggle.isYes;
        boolean islotnumber=lotNumbersHelper.isYes;
        boolean isdrawlots=drawLotHelper.isYes;
        boolean candupchoose=dupChooseToggle.isYes;
        boolean canlotnumberbymember=lotNumberToggle.isYes;
        boolean isonemanonelot=oneManLotHelper.isYes;

        System.out.println("boolean isanonymous,boolean cancreatenewoption,boolean ismorechoose,boolean canseeresult_onprocess,boolean isscore, boolean israndom,boolean isweight,boolean islotnumber,boolean isdrawlots,boolean candupchoose，boolean canlotnumberbymember,boolean isonemanonelot");
        System.out.println(isanonymous
                +","+cancreatenewoption
                +","+ismorechoose
                +","+canseeresult_onprocess
                +","+isscore
                +","+israndom
                +","+isweight
                +","+islotnumber
                +","+isdrawlots
                +","+candupchoose
                +","+canlotnumberbymember
                +","+isonemanonelot);
    }

    //退回
    public void button_click_back_createOptionStringlayout(View view) {
        editOptionLayout.setVisibility(View.GONE);
        AddressState.closeimm(newOptionInput);
    }

    //新增选项确认
    public void button_click_confirm_createOptionStringlayout(View view) {

        if(organizationId==-1)
        {
            Toast.makeText(appContext,
                    "发生异常或者项目关联组织已经删除，功能无法执行......", Toast.LENGTH_LONG).show();
            return;
        }

        if(listA==null)
        {
            Toast.makeText(appContext,
                    "app出现异常，功能无法执行，请关闭app后重新打开尝试......", Toast.LENGTH_LONG).show();
            return;
        }

        // A loaded vote (viewMode not 0) needs activityData to add an option to.
        if(listAdapter.viewMode!=0&&activityData==null)
        {
            Toast.makeText(appContext,
                    "app出现异常，功能无法执行，请关闭app后重新打开尝试......", Toast.LENGTH_LONG).show();
            return;
        }

        String itemString= newOptionInput.getText().toString().trim();
        // The literal text "null" is treated like empty input.
        if(itemString.equals("")||itemString.equals("null"))
        {
            Toast.makeText(appContext,
                    "请输入选项内容......", Toast.LENGTH_LONG).show();
            return;
        }

        HashMap<String, Object> newOption;
        // In draft mode the option is built against listA. For a loaded vote it is built against
        // activityData and the vote parameters.
        if (listAdapter.viewMode == 0) {
            newOption = itemListAdapter.buildUserOption(listA,
                    AddressRecordManager.userInfo, orgVoteInfo, itemString, "123", "123", appContext);
        } else {
            newOption = itemListAdapter.buildVoteOption(activityData, activityParams,
                    AddressRecordManager.userInfo, orgVoteInfo, itemString, "123", "123", appContext);
        }

        if( newOption==null )
        {
            Toast.makeText(appContext,
                    "创建失败，请检查、修改......", Toast.LENGTH_LONG).show();
            return;
        }


        boolean b=false;

        // For a loaded vote that does not allow new options, b stays false and the failure message
        // is shown.
        if (listAdapter.viewMode == 0) {
            b = itemListAdapter.insertOption(appContext, null, listA, newOption, selectedOptionIndex);
        } else if (activityHelper.canCreateOption(activityParams)) {
            b = itemListAdapter.insertOption(appContext, activityData, listA, newOption, selectedOptionIndex);
        }

        listAdapter.notifyDataSetChanged();//界面重刷

        // Only draft mode refreshes the snapshot used by the vote-type buttons.
        if(listAdapter.viewMode==0)
            newVoteTickets=AddressRecordManager.cloneList(listA);

        if(b==true)
        {
            Toast.makeText(appContext,
                    "添加或修改成功"
                    , Toast.LENGTH_LONG).show();

            // The editor closes only on success, so the text stays available for correction after
            // a failure.
            editOptionLayout.setVisibility(View.GONE);
        }
        else
        {
            Toast.makeText(appContext,
                    "添加或修改失败了，请检查......", Toast.LENGTH_LONG).show();
        }

    }

}

package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_addressbook extends AppCompatActivity{
    public EditText  joinIdInput,joinCodeInput,joinNameInput,authCodeInput,authResultInput,summaryInput;
    public Button actionButton2;
    public RadioGroup choiceGroup;
    public LinearLayout allAuthLayout,authInputLayout,authResultLayout,addOptionLayout,endActivityLayout,
            endedLayout,createLayout,advertLayout;
    LinearLayout footerLayout,contentLayout;
    public String fallbackAuthId,draftText,searchKeyword;
    public HashMap<String,Object> authParams,joinExtraParams,activityParams,headerInfo,newVoteMap,changeResult;
    public ArrayList<HashMap<String,Object>> voteOptionList;
    public ArrayList<Long> favoriteIds;
    public TextView footerText;
    public TextView summaryText;
    public TextView endTimeText;
    long lastActionTime = 0;
    int pageNo = 0;
    int endIndex = 0;
    View footerView = null;
    AppCompatEditText searchInput;

    SwipeRefreshLayout refreshLayout;
    public AdapterHelper helper;

    public int actionCode = -1;
    public boolean forceReload = false;
    public int selectedIndex = -1;
    public String authId,authCode;
    Context appContext;
    public Treeadapter_option_Or_ticket_list_Vote listAdapter;
    public ArrayList<HashMap<String,Object>> displayList;
    public boolean hasOrgMode = false; // 是否处于活动搜索状态
    public boolean isFilterActive = false;
    public TextView statusText;
    InputMethodManager inputMethodManager;

    public ItemListAdapter itemListAdapter;

    public ArrayList<String> selectedIds;

    public AddressHelper advertManager;
    AppCompatActivity hostActivity;

    public void continue_inlayoutadvert(View view){
        // busy is set before any work starts, so a second tap during a running action is refused
        // with a toast.
        if(advertManager.busy){  // 已执行中，不重复执行
            Toast.makeText(this,"业务已执行中，不能重复发起执行...",1).show();
            return;
        }else{
            advertManager.busy = true;
        }
        // Codes 0, 1, 7 and 8 to 17 may run with no selected node. Codes 2 to 6, and any other
        // value, need AddressHelper.currentIndex set. For example, code 3 with currentIndex -1
        // stops here.
        if(actionCode != 0 && actionCode != 1 && actionCode != 7 && actionCode != 8 && actionCode != 13
                && actionCode != 9 && actionCode != 11 && actionCode != 17 && actionCode != 15
                && actionCode != 16 && actionCode != 12 && actionCode != 14 && actionCode != 10
                && AddressHelper.currentIndex == -1){
            Toast.makeText(this,"通讯录好像刚刚有更新，导致本操作无法执行。\n需要返回组织通讯录主页面再重试！",1).show();
            actionCode = -1;
            AddressHelper.currentIndex = -1; // 恢复
            advertLayout.setVisibility(View.GONE);
            // This early return clears busy itself, so the next tap is not refused as a repeat.
            advertManager.busy = false; // 恢复
            return;
        }
        if(actionCode == 0){
            advertManager.syncState(this,this);
            // Code 0 runs on the calling thread with no worker, so it clears busy here itself.
            AddressHelper.treeAdapter.refreshTree();
            advertManager.busy = false; // 恢复
        }else if(actionCode == 1){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    advertManager.reloadAddressBook(appContext,hostActivity,AddressHelper.serverHost,advertLayout);
                    advertManager.finishTask();
                }
            }).start();
            // Each worker calls finishTask as its last step, pairing with this awaitTask on the
            // calling thread.
            advertManager.awaitTask(this);
        }else if(actionCode == 2){
            if(AddressHelper.currentIndex != -1){
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                advertManager.processNode(
                                        AddressHelper.treeData,AddressHelper.currentIndex,appContext,hostActivity,AddressHelper.serverHost,advertLayout);
                                advertManager.finishTask();
                            }
                        }
                ).start();
                advertManager.awaitTask(this);
            }else{
                Toast.makeText(this,"通讯录发生更新，操作无法继续，需退出后重新操作",1).show();
            }
        }else if(actionCode == 3){
            if(AddressHelper.currentIndex != -1){
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                advertManager.updateNode(
                                        AddressHelper.treeData,AddressHelper.currentIndex,appContext,hostActivity,AddressHelper.serverHost,advertLayout,
                                        changeResult,forceReload
                                );
                                advertManager.finishTask();
                            }
                        }
                ).start();
                advertManager.awaitTask(this);
            }else{
                Toast.makeText(this,"通讯录发生更新，操作无法继续，需退出后重新操作",1).show();
            }
        }else if(actionCode == 4){
            if(AddressHelper.currentIndex != -1){
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                advertManager.transferOwnership(appContext,hostActivity,AddressHelper.serverHost,advertLayout,selectedIds);
                                advertManager.finishTask();
                            }
                        }
                ).start();
                advertManager.awaitTask(this);
            }else{
                Toast.makeText(this,"通讯录发生更新，操作无法继续，需退出后重新操作",1).show();
            }
        }else if(actionCode == 5){
            if(AddressHelper.currentIndex != -1){
                String cfzzId = advertManager.getNodeId(AddressHelper.treeData,AddressHelper.currentIndex);
                String userId = advertManager.getUserId();
                // The node id, user id and columns are read on the calling thread before the
                // worker starts. The worker only gets the loaded columns.
                ArrayList columns = advertManager.loadColumns(appContext,cfzzId,userId);
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                advertManager.quitGroup(appContext,hostActivity,AddressHelper.serverHost,advertLayout,columns);
                                advertManager.finishTask();
                            }
                        }
                ).start();
                advertManager.awaitTask(this);
            }else{
                Toast.makeText(this,"通讯录发生更新，操作无法继续，需退出后重新操作",1).show();
            }
        }else if(actionCode == 6){ // 创建认证码
            System.out.println("执行创建认证码");
            if(AddressHelper.currentIndex != -1){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if(authParams == null){
                            System.out.println("hashMap_object_createAuthenticationCode==null");
                            // 为主线程使用Handler，使其可传递UI交互内容，如Toast。
                            Handler handler = new Handler(Looper.getMainLooper());
                            // A Toast needs the main looper, so the worker thread posts it there
                            // instead of showing it directly.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(appContext,"发生异常，请重试...",1).show();
                                }
                            });
                        }else{
                            boolean success = advertManager.createAuthCode(
                                    appContext,hostActivity,AddressHelper.serverHost,advertLayout,authParams);
                            advertManager.setResult(success);
                            advertManager.finishTask();
                        }
                    }
                }).start();
                advertManager.awaitTask(this);

                // The success display runs when cancelled is true. The worker's setResult(success)
                // comes before finishTask, and this check comes after awaitTask.
                if(advertManager.cancelled){
                    choiceGroup.clearCheck(); // 清空选中
                    authCodeInput.setText(""); // 清除自己手动输入的认证码
                    authInputLayout.setVisibility(View.GONE); // 隐藏输入框
                    authResultLayout.setVisibility(View.VISIBLE); // 显示结果
                    // An authId that is null, empty or the literal text "null" is treated as
                    // absent, and fallbackAuthId is shown instead.
                    if(authId != null && !authId.equals("") && !authId.equals("null")){
                        authResultInput.setText("认证ID为:"+authId+";认证码为："+authCode+"。\n请记录好，可长按选择复制后传递给相关人员。");
                    }else{
                        authResultInput.setText("认证ID为:"+fallbackAuthId+";认证码为："+authCode+"。\n请记录好，可长按选择复制后传递给相关人员。");
                    }
                }else{
                    Toast.makeText(appContext,"创建失败，可能存在重复认证码......\n请检查或修改认证码后重试......",1).show();
                }
            }else{
                Toast.makeText(this,"通讯录发生更新，操作无法继续，需退出后重新操作",1).show();
            }
        }else if(actionCode == 7){ // 认证码入群
            System.out.println("执行认证码入群");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean success = advertManager.joinByAuthCode(appContext,hostActivity,AddressHelper.serverHost,advertLayout,headerInfo,joinExtraParams);
                    advertManager.setResult(success);
                    // After a successful join the address book is reloaded before
                    // refreshAfterJoin. After a failed join only refreshAfterJoin runs.
                    if(success){
                        advertManager.reloadAddressBook(appContext,hostActivity,AddressHelper.serverHost,advertLayout);
                        advertManager.refreshAfterJoin(appContext,hostActivity);
                    }else{
                        advertManager.refreshAfterJoin(appContext,hostActivity);
                    }
                    advertManager.finishTask();
                }
            }).start();
            advertManager.awaitTask(this);

            if(advertManager.cancelled){
                // On success the join inputs are cleared and the state is reset before the
                // new-message screen opens.
                Toast.makeText(appContext,"提交成功，请到新消息页面查看和确认引用、加入",1).show();
                allAuthLayout.setVisibility(View.GONE);
                addOptionLayout.setVisibility(View.GONE);
                joinCodeInput.setText("");
                joinIdInput.setText("");
                joinNameInput.setText("");
                advertManager.resetState();
                startActivity(new Intent(this,Activity_newmessage.class));
            }else{
                Toast.makeText(appContext,"加入失败，请核对输入准确性，检查后重试......\n也请检查是否之前曾经加入该FUN云录，如之前曾经加入，则直接到「消息」页面重新「引用」该FUN云录即可......",1).show();
                Toast.makeText(appContext,"如信息输入无误，可尝试到「消息」页面查看是否能够直接「引用」该FUN云录......\n或者您之前已经引用该FUN云录，请核查......",1).show();
            }
        }else if(actionCode == 11){
            // selectVote runs through hostActivity's runOnUiThread with the selectedIndex current
            // at that time.
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    selectVote(selectedIndex);
                }
            });
        }else if(actionCode == 8){ // 显示列表
            loadVoteList();
        }else if(actionCode == 9){
            loadSearchResults();
        }else if(actionCode == 10){ // 创建项目
            createProject();
        }else if(actionCode == 14){ // 创建活动
            createActivity();
        }else if(actionCode == 12){
            loadAddressList();
        }else if(actionCode == 16){
            loadMemberList();
        }else if(actionCode == 13){
            loadGroupList();
        }else if(actionCode == 15){ // 结束活动
            endActivity();
        }else if(actionCode == 17){ // 我的活动收藏
            addToFavorites();
        }

        // Codes 8 to 17 keep AddressHelper.currentIndex after they finish. Codes 0 to 7, and any
        // other value, reset it to -1, so their node selection is used once.
        if(actionCode != 14 && actionCode != 10 && actionCode != 12 && actionCode != 16 &&
                actionCode != 15 && actionCode != 17 && actionCode != 11 && actionCode != 9
                && actionCode != 13 && actionCode != 8){
            AddressHelper.currentIndex = -1; // 恢复
        }
        // This reset, the hidden layout and contextSwapped = false apply on every path that gets
        // here, including the failure toasts above.
        actionCode = -1; // 最后恢复
        advertLayout.setVisibility(View.GONE);
        AddressHelper.contextSwapped = false; // 恢复
        statusText.setText("点击「继续」按键刷新通讯录,请耐心等待......");
    }

    public void createProject(){
        // result[0] is read only after awaitTask returns. It stays false, which reads as failure,
        // unless the worker assigns it.
        boolean[] result = {false}; // 用数组存储结果，可以在匿名类中修改
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = advertManager.createVoteProject(appContext,hostActivity,AddressHelper.serverHost,advertLayout,newVoteMap,voteOptionList);
                result[0] = success;
                advertManager.finishTask();
            }
        }).start();
        advertManager.awaitTask(this);
        if(result[0]){
            draftText = "";
            createLayout.setVisibility(View.GONE);
            refreshFooter();
            Toast.makeText(appContext,"创建成功，请「刷新」查看...",1).show();
            Toast.makeText(appContext,"创建项目也已自动收藏到您的「易投票」活动清单中...",1).show();
        }else{
            Toast.makeText(appContext,"创建失败，请核对后重试...",1).show();
        }
    }

    public void createActivity(){
        boolean[] result = {false}; // 用数组存储结果，可以在匿名类中修改
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = advertManager.createVoteActivity(appContext,hostActivity,AddressHelper.serverHost,advertLayout,voteOptionList);
                result[0] = success;
                advertManager.finishTask();
            }
        }).start();
        advertManager.awaitTask(this);
        if(result[0]){
            Toast.makeText(appContext,"创建成功...",1).show();
            refreshFooter();
            // Both the item list and the option list adapter are refreshed so the new activity
            // shows without a manual refresh.
            itemListAdapter.refreshItems();
            listAdapter.notifyDataSetChanged();
            Toast.makeText(appContext,"活动项目也已自动收藏到您的「易投票」活动清单中...",1).show();
        }else{
            Toast.makeText(appContext,"创建失败，是否活动已完成？请核对后重试...",1).show();
        }
    }

    @SuppressLint("SetTextI18n")
    public void endActivity(){
        // The summary is read from the view on the calling thread and trimmed before the worker
        // uses it.
        String summary = summaryInput.getText().toString().trim();
        boolean[] result = {false}; // 用数组存储结果，可以在匿名类中修改
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = advertManager.endVoteActivity(appContext,hostActivity,AddressHelper.serverHost,advertLayout,summary,activityParams);
                result[0] = success;
                advertManager.finishTask();
            }
        }).start();
        advertManager.awaitTask(this);
        if(result[0]){
            Toast.makeText(appContext,"活动已被成功结束...",1).show();
            endActivityLayout.setVisibility(View.GONE);
            endedLayout.setVisibility(View.VISIBLE);
            long timeS = System.currentTimeMillis();
            // The local map and views get the ended state without a reload. A summary "ok" becomes
            // "ok(活动结束)" and time_summary becomes the current millisecond time.
            activityParams.put("summary",summary+"(活动结束)");
            activityParams.put("time_summary",timeS);

            summaryText.setText(summary+"(活动结束)");
            endTimeText.setText(DateFormatter.formatDateTime(Long.valueOf(timeS)));
        }else{
            Toast.makeText(appContext,"操作失败，请核对后重试...",1).show();
        }
    }

    public void addToFavorites(){
        boolean[] result = {false}; // 用数组存储结果，可以在匿名类中修改
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = advertManager.addFavorite(appContext,hostActivity,AddressHelper.serverHost,advertLayout,activityParams);
                result[0] = success;
                advertManager.finishTask();
            }
        }).start();
        advertManager.awaitTask(this);
        if(result[0]){
            Toast.makeText(appContext,"收藏成功...",1).show();
        }else{
            Toast.makeText(appContext,"操作失败，请核对后重试...",1).show();
        }
    }

    public void loadVoteList(){
        // The worker fills this list. A null result from the manager leaves it empty.
        ArrayList<HashMap<String,Object>> voteList = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<HashMap<String,Object>> list = advertManager.loadFavoriteList(appContext,hostActivity,AddressHelper.serverHost,advertLayout,favoriteIds);
                if(list != null){
                    voteList.addAll(list);
                }
                advertManager.finishTask();
            }
        }).start();
        advertManager.awaitTask(this);
        // showVoteList is called even when the list is empty. The list source changes only for a
        // non-empty result.
        showVoteList(voteList);
        if(voteList.size() > 0){
            // Favorites load with hasOrgMode false, and search results load with it true.
            hasOrgMode = false;
            setListSource(hasOrgMode,voteList);
        }
    }

    public void loadSearchResults(){
        ArrayList<HashMap<String,Object>> voteList = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<HashMap<String,Object>> list = advertManager.searchVoteList(appContext,hostActivity,AddressHelper.serverHost,
                        advertLayout,searchKeyword,favoriteIds);
                if(list != null){
                    voteList.addAll(list);
                }
                advertManager.finishTask();
            }
        }).start();
        advertManager.awaitTask(this);
        showVoteList(voteList);
        if(voteList.size() > 0){
            hasOrgMode = true;
            setListSource(hasOrgMode,voteList);
        }
    }

    /**
     * Only the first call with displayList still null takes effect. Later calls change neither
     * isFilterActive nor displayList.
     */
    public void setListSource(boolean hasOrgMode, ArrayList<HashMap<String,Object>> dataList){
        if(displayList == null){
            isFilterActive = hasOrgMode;
            // displayList is built from cloneList of the given list rather than by assigning
            // dataList itself.
            displayList = AddressHelper.cloneList(dataList);
        }
    }
}

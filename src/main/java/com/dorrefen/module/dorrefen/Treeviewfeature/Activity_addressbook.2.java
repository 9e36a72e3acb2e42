package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_addressbook extends AppCompatActivity {
    AppCompatActivity hostActivity;
    Context appContext;
    AppCompatEditText searchInput;
    long lastActionTime = 0;

    int pageNo = 0;
    int endIndex = 0;//上一次点击展开的位置
    View footerView = null;
    View emptyView = null;
    private RecyclerView listRecyclerView;

    private Treeadapterwlzzdwmore searchMoreAdapter;

    SwipeRefreshLayout listRefreshLayout;
    SwipeRefreshLayout listSearchRefreshLayout;
    public Button searchOpenButton;
    public Button headerButton;
    Button footerButton;
    /**
     * This is overwritten by the result of toggleSelection or resumeSearch on each such click, and
     * forced to true after a checkbox selection.
     */
    public boolean canEdit = true;

    boolean autoScroll = true;
    public MediaHelper helper;
    LinearLayout footerLayout;
    LinearLayout bottomLayout;
    Button actionButton2;
    public TextView myAddressBookTextView;
    public EditText inlineSearchEdit;
    public Button actionButton;
    public TextView statusText;
    public LinearLayout confirmLayout;
    public TextView searchLabel;
    public LinearLayout changeLayout;
    public AddressRecordManager advertManager;
    public EditText nameInput;
    public AddressTreeAdapter addressTreeAdapter;
    public SmsSender nodeStore;
    /**
     * -1 means no action is pending. The listener sets 2 for delete, 3 for rename or number
     * change, 4 for ownership transfer and 5 for quit.
     */
    public int actionCode = -1;

    public boolean forceReload = false;
    ArrayList<Integer> selectedIndices;
    public ArrayList<String> selectedIds;
    /**
     * One listener serves every row layout (organisation, sub-organisation, member and search
     * rows), so it dispatches on the clicked view's id, not on the row type. Quit, transfer,
     * delete, rename and change-number clicks change no data here. They only set actionCode and
     * AddressRecordManager.selectedPosition and show a confirm panel, so both values must stay set
     * until that panel is handled.
     */
    private Treeadapterwlzzdwmore.ItemListener itemListener = new Treeadapterwlzzdwmore.ItemListener() {
        int clickedPosition;
        View clickedView;

        @Override
        public void onItemClick(View view, int position) {
            try {
                clickedView = view;
                clickedPosition = position;
                int id = view.getId();
                //点击了 退群
                if (id == R.id.button3_zzz_tuiqun||id==R.id.buttontq||id==R.id.buttontq_fzz) {
                    AddressRecordManager.actionTriggered = true;
                    HashMap hashMap = AddressRecordManager.addressData.getMap(position);
                    if (hashMap.containsKey("address_member_userid")) {
                        String strMember_userid = (String) hashMap.get("address_member_userid");
                        System.out.println("hashMap.get(Key_class_hashmap_sql_xunren_reg_newmessage_report.KEY_STRING_ADDRESSBOOK_TABLE_member_userid):" + (String) hashMap.get("address_member_userid"));
                    }
                    String strCreate_userid = (String) hashMap.get("address_Create_userid");
                    System.out.println("hashMap.get(Key_class_hashmap_sql_xunren_reg_newmessage_report.KEY_STRING_ADDRESSBOOK_TABLE_CREATE_userid):" + (String) hashMap.get("address_Create_userid"));
                    // The creator may not quit and must hand over ownership first. String.valueOf
                    // turns a missing userid into the text "null" instead of throwing.
                    if (String.valueOf(AddressRecordManager.currentUser.get("userid")).equals(strCreate_userid)) {
                        System.out.println("您是管理员，不能退出组织。可先『管理授权』转移管理权限给其他组织成员再处理。");
                        Toast.makeText(appContext, "您是群主，不能退出组织。\n需要先『移交群主授权』移交权限给其他一级组织成员后再退出。", Toast.LENGTH_LONG).show();
                        return;
                    }
                    AddressRecordManager.selectedPosition = position;
                    actionCode = 5;
                    confirmLayout.setVisibility(View.VISIBLE);
                } else if (id == R.id.button_shouquanguanli_cfcy || id == R.id.button_shouquanguanli_fcy || id == R.id.button_shouquanguanli_cy) {

                    AddressRecordManager.actionTriggered = true;
                    HashMap hashMap = AddressRecordManager.addressData.getMap(position);
                    String strCreate_userid = (String) hashMap.get("address_Create_userid");
                    // An unregistered member shows up three ways: no key, a null value, or the
                    // text "" or "null". The null check must come before the equals calls below,
                    // or they would throw NullPointerException.
                    if (!hashMap.containsKey("address_member_userid")) {
                        Toast.makeText(appContext, "该成员未注册，无法进行权限移交", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (hashMap.get("address_member_userid")==null){
                        Toast.makeText(appContext, "该成员未注册，无法进行权限移交", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if(((String) hashMap.get("address_member_userid")).equals("")||((String) hashMap.get("address_member_userid")).equals("null")){
                        Toast.makeText(appContext, "该成员未注册，无法进行权限移交", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Ownership is not moved to someone who already holds it.
                    if (((String) hashMap.get("address_member_userid")).equals(strCreate_userid)) {
                        Toast.makeText(appContext, "您已经是群主，不必重复授权", Toast.LENGTH_LONG).show();

                        return;
                    }
                    actionCode = 4;
                    // A fresh list is built on each transfer click. Index 0 is the row's
                    // address_cfzz_id and index 1 is the receiving member's userid. The raw casts
                    // are needed because the row map returns Object.
                    selectedIds = new ArrayList<String>();
                    ((ArrayList) selectedIds).add(hashMap.get("address_cfzz_id"));
                    ((ArrayList) selectedIds).add(hashMap.get("address_member_userid"));
                    AddressRecordManager.selectedPosition = position;
                    confirmLayout.setVisibility(View.VISIBLE);
                } else if (id == R.id.button_delcy_cy || id == R.id.button_delcy_fcy || id == R.id.button_delcy_cfcy || id==R.id.button_delzzz_zzz||id==R.id.button_scfzz_fzz ||id==R.id.button_sczz) {
                    //点击了 删除成员 按钮
                    AddressRecordManager.actionTriggered = true;
                    actionCode = 2;
                    AddressRecordManager.selectedPosition = position;
                    confirmLayout.setVisibility(View.VISIBLE);
                }
                //点击了展开按钮
                else if (id == R.id.imageButton_zkbt_fzz||id==R.id.imageButton_zkbt||id==R.id.imageButton_zkbt_cy||id==R.id.imageButton_zkbt_zzz||id==R.id.imageButton_zkbt_fcy||id==R.id.imageButton_zkbt_cfcy) {
                    // endIndex holds the row expanded last. Clicking a different row first clears
                    // the old row's loading state and redraws it, then expands the new row.
                    // Because endIndex starts at 0, the first click on row 0 takes the toggle
                    // branch instead.
                    if (position != endIndex) {
                        if (AddressRecordManager.addressAdapter.isLoading()) {
                            AddressRecordManager.addressAdapter.setLoadingAt(false, position);
                            AddressRecordManager.addressAdapter.notifyItemRangeChanged(endIndex, 1);
                            View lastExpandedView = emptyView;
                        }
                        AddressRecordManager.addressAdapter.setLoadingAt(true, position);
                        AddressRecordManager.addressAdapter.notifyItemRangeChanged(position, 1);
                    } else {
                        // A second click on the same row flips its state, so it collapses an open
                        // row and reopens a closed one.
                        boolean loading = !AddressRecordManager.addressAdapter.isLoading();
                        AddressRecordManager.addressAdapter.setLoadingAt(loading, position);
                        AddressRecordManager.addressAdapter.notifyItemRangeChanged(position, 1);
                    }

                    // This is stored on both paths so the next click can compare against the row
                    // just clicked.
                    endIndex = position;
                    emptyView = view;
                }
                else if (id == R.id.imageButton_zkzzz) {
                    //点击了展开按钮
                    canEdit = AddressRecordManager.addressAdapter.toggleSelection(hostActivity, view);
                    AddressRecordManager.addressAdapter.updateNavigation(view, position, "next");

                }
                else if (id == R.id.imageButton_zkcy_zzz) {
                    //点击了展开按钮
                    canEdit = AddressRecordManager.addressAdapter.toggleSelection(hostActivity, view);
                    AddressRecordManager.addressAdapter.updateNavigation(view, position, "next");

                }
                else if (id == R.id.imageButton_zkzz_fzz) {
                    //点击了展开按钮
                    canEdit = AddressRecordManager.addressAdapter.toggleSelection(hostActivity, view);
                    AddressRecordManager.addressAdapter.updateNavigation(view, position, "next");

                }
                //点击了展开按钮小图标 组织内成员
                else if (id == R.id.imageButton_zzz3_cy || id == R.id.imageButton_zzz_cy || id == R.id.imageButton_zzz_fcy || id == R.id.imageButton_zzz_zzz) {
                    // Clicking a small expand icon only refreshes the header and footer buttons
                    // from the adapter's state.
                    AddressRecordManager.addressAdapter.updateButtons(hostActivity, headerButton, footerButton);
                }
                //发通知了 去掉选择
                else if(id==R.id.checkBox_cy_wlzz||id==R.id.checkBox_fcy_wlzz||id==R.id.checkBox_zz_wlzz||id==R.id.checkBox_zzz_wlzz||id==R.id.checkBox_zz_wlzz_fzz||id==R.id.checkBox_cfcy_wlzz){
                    //点击了某个成员
                    AddressRecordManager.actionTriggered = true;
                    AddressRecordManager.addressAdapter.selectItem(hostActivity, position, view);
                    canEdit = true;

                }
                //点击了 搜索结果
                else if(id==R.id.checkBox_searchcount){
                    //点击了 搜索结果中的某个成员
                    searchMoreAdapter.updateCheckedItemsAcross(hostActivity,position,view,AddressRecordManager.addressAdapter);

                }
                //进入某一条搜索结果的全量结果
                else if(id==R.id.ly_searchcount){
                    // Opening the full result for one search entry hands both refresh layouts and
                    // buttons to the adapter, so it can switch between list and search views. Its
                    // return value becomes canEdit.
                    canEdit = AddressRecordManager.addressAdapter.resumeSearch(hostActivity,view,listRecyclerView,position,searchMoreAdapter.searchData,listRefreshLayout,listSearchRefreshLayout,searchOpenButton,footerButton);
                }
                //点击了 发通知中 点了某个组织
                else if(id==R.id.line_fzz_wlzz||id==R.id.editText_count_fzz||id==R.id.editText_name_fzz){
                    canEdit = AddressRecordManager.addressAdapter.toggleSelection(hostActivity, view);

                }
                //点击了 发通知中 点了某个组织（老）
                else if(id==R.id.line_zz_wlzz||id==R.id.line_zzz_wlzz||id==R.id.line_cy_wlzz||id==R.id.line_fcy_wlzz||id==R.id.editText_count||id==R.id.editText_count_cy||id==R.id.editText_count_fcy||
                        id==R.id.editText_count_zzz||id==R.id.editText_name||id==R.id.editText_name_cy||id==R.id.editText_name_fcy||id==R.id.editText_name_zzz||
                        id==R.id.editText_name_cfcy||id==R.id.line_cfcy_wlzz||id==R.id.editText_count_cfcy){
                    canEdit = AddressRecordManager.addressAdapter.toggleSelection(hostActivity, view);

                }
                //点击了 修改主群名称
                else if(id==R.id.button_xiugaizzm_wlzz||id==R.id.button_xiugaizzm_wlzz_fzz||id==R.id.button_xiugaizzzm_wlzz||id==R.id.button_memberrename_cfcy||id==R.id.button_memberrename_fcy||id==R.id.button_memberrename_cy){
                    AddressRecordManager.actionTriggered = true;
                    // Rename and change-number both use actionCode 3. forceReload tells them apart
                    // and is passed to getDisplayName. Rename hides nameInput and opens
                    // changeLayout.
                    forceReload = false;
                    nameInput.setVisibility(View.GONE);
                    AddressRecordManager.selectedPosition = position;

                    String strChatGroupNameTmp = advertManager.getDisplayName(AddressRecordManager.addressData, position, forceReload);
                    searchLabel.setText(strChatGroupNameTmp);
                    actionCode = 3;
                    changeLayout.setVisibility(View.VISIBLE);
                }
                //点击了 修改号码
                else if(id==R.id.button_changenumber_cfcy||id==R.id.button_changenumber_fcy||id==R.id.button_changenumber_cy){
                    AddressRecordManager.actionTriggered = true;
                    // Change-number shows nameInput and opens confirmLayout instead of
                    // changeLayout.
                    forceReload = true;
                    nameInput.setVisibility(View.VISIBLE);
                    AddressRecordManager.selectedPosition = position;

                    String strChatGroupNameTmp = advertManager.getDisplayName(AddressRecordManager.addressData, position, forceReload);
                    searchLabel.setText(strChatGroupNameTmp);
                    actionCode = 3;
                    confirmLayout.setVisibility(View.VISIBLE);
                }
                //点击了 置顶
                else if(id==R.id.button_zhiding||id==R.id.button_zhiding_fcy||id==R.id.button_zhiding_zzz||id==R.id.button_zhiding_cy||id==R.id.button_zhiding_cfcy||id==R.id.button_zhiding_fzz){
                    AddressRecordManager.addressAdapter.promoteItem(position);
                }
                //点击了 上移
                else if(id==R.id.button_upone||id==R.id.button_upone_fcy||id==R.id.button_upone_zzz||id==R.id.button_upone_cy||id==R.id.button_upone_cfcy||id==R.id.button_upone_fzz){
                    AddressRecordManager.addressAdapter.moveItemUp(position);

                }
                //点击了 下移
                else if(id==R.id.button_downone||id==R.id.button_downone_fcy||id==R.id.button_downone_zzz||id==R.id.button_downone_cy||id==R.id.button_downone_cfcy||id==R.id.button_downone_fzz){
                    AddressRecordManager.addressAdapter.moveItemDown(position);
                }

                //点击了 查看我的资料
                else if(id==R.id.button_chakanziliao_cfcy||id==R.id.button_chakanziliao_cy||id==R.id.button_chakanziliao_fcy){
                    //查看我的资料
                    if (MemberProfilePage.pageIndex != 0) {
                        MemberProfilePage.isCancelable=false;
                        MemberProfilePage.nameList = new ArrayList<>();
                        // clone makes a shallow copy, so adding or removing entries in nameList
                        // leaves the address data row's list unchanged.
                        MemberProfilePage.nameList = (ArrayList) AddressRecordManager.addressData.getRow(position).clone();
                        MemberProfilePage.selectedPosition = position;
                        MemberProfilePage.defaultUser = MemberProfilePage.adapterHandler.getCreateUserIdAt(position);

                    }
                }
                else if(id==R.id.button2_tjzz_fzz||id==R.id.button2_tjzzz){
                    //点击了添加组织按钮
                    AddressRecordManager.actionTriggered = true;
                    System.out.println("添加组织按键点击");
                    // addMode 0 adds an organisation and 1 adds a member. Both targetNode and
                    // addMode are static and must be set before startActivity, because the started
                    // activity is the one that reads them.
                    AddressRecordManager.addMode = 0;
                    AddressRecordManager.targetNode = AddressRecordManager.addressData.getMap(position);
                    AddressRecordManager.targetNode=AddressRecordManager.resolveNode(AddressRecordManager.targetNode);
                    Intent intent = new Intent(hostActivity, Activity_cfzzaddzzzormember.class);
                    startActivity(intent);
                }
                //点击了 添加成员按钮
                else if(id==R.id.button_tjcy||id==R.id.button_tjcy_fzz||id==R.id.button_tjcy_zzz){
                    AddressRecordManager.actionTriggered = true;
                    AddressRecordManager.addMode = 1;
                    AddressRecordManager.targetNode = AddressRecordManager.addressData.getMap(position);
                    AddressRecordManager.targetNode=AddressRecordManager.resolveNode(AddressRecordManager.targetNode);
                    // Only the add-member path resets addPageIndex to 0.
                    AddressRecordManager.addPageIndex = 0;
                    Intent intent = new Intent(hostActivity, Activity_cfzzaddzzzormember.class);
                    startActivity(intent);
                }
                //呼叫
                else if(id==R.id.button_hj_cfcy||id==R.id.button_hj_fcy||id==R.id.button_hj_cy){
                    // A null number ends with the "no number configured" toast. Otherwise a
                    // blocked member is refused outright, and a member who has not joined is
                    // refused only when the not-joined block is also set.
                    String strCenterPhoneTmp = getAddressNumber(position);
                    if (strCenterPhoneTmp != null) {
                        if (getCannotBeCall(position) != null) {
                            Toast.makeText(hostActivity, "FUN云录无法呼叫或发短信给该成员，\n如有需要请联系FUN云录管理员", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (!isAddressJoinIn(position) && getCannotBeCallWhenNotJoinIn(position) != null) {
                            Toast.makeText(hostActivity, "因该成员未引用本FUN云录，FUN云录无法呼叫或发短信给该成员，\n如有需要请联系FUN云录管理员", Toast.LENGTH_LONG).show();
                            return;
                        }
                        addressTreeAdapter.showAddress(strCenterPhoneTmp);
                    } else {
                        Toast.makeText(hostActivity, "该成员未配置号码", Toast.LENGTH_LONG).show();
                    }
                }
                //发短信
                else if(id==R.id.button_dx_cfcy||id==R.id.button_dx_fcy||id==R.id.button_dx_cy){
                    String strCenterPhoneTmp = getAddressNumber(position);
                    if (strCenterPhoneTmp != null) {
                        if (getCannotBeCall(position) != null) {
                            Toast.makeText(hostActivity, "FUN云录无法呼叫或发短信给该成员，\n如有需要请联系FUN云录管理员", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (!isAddressJoinIn(position) && getCannotBeCallWhenNotJoinIn(position) != null) {
                            Toast.makeText(hostActivity, "因该成员未引用本FUN云录，FUN云录无法呼叫或发短信给该成员，\n如有需要请联系FUN云录管理员", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The body is left empty so the text is typed in the SMS screen.
                        String strContentTmp = "";//短信内容
                        nodeStore.sendSms(strCenterPhoneTmp, strContentTmp);
                    } else {
                        Toast.makeText(hostActivity, "该成员未配置号码", Toast.LENGTH_LONG).show();
                    }
                }
                else if(id==R.id.button_createAuthenticationCode_wlzz||id==R.id.button_createAuthenticationCode_wlzz_fzz||id==R.id.button_createAuthenticationCode_wlzz_zzz){
                    //点击了生成验证码
                    loadCreateCodeTemplate(position);
                }
                else if(id==R.id.button_vote||id==R.id.button_vote_fzz||id==R.id.button_vote_zzz){
                    // Voting is open only to direct members of the clicked organisation.
                    if(AddressRecordManager.addressAdapter.isOwnedBy(AddressRecordManager.currentUser,position)){
                        startOrgVoteList(position);
                    }else{
                        Toast.makeText(appContext, "您不是当前组织的直属成员，无法执行操作...", Toast.LENGTH_LONG).show();
                    }
                }

                else if(id==R.id.button_outexcel_wlzz_fzz||id==R.id.button_outexcel_zz_wlzz||id==R.id.button_outexcel_zzz_wlzz){
                    //点击了导出表格
                    AddressRecordManager.addressData.exportMembers(appContext,AddressRecordManager.currentUser,position);
                }
            }catch (Exception ex){
                ex.printStackTrace();
                Toast.makeText(appContext,"发生异常，请重启APP后重试...",Toast.LENGTH_LONG).show();
            }



        }

        @Override
        public boolean onItemLongClick(View view) {
            // Returning false leaves long clicks unconsumed.
            return false;
        }

        @Override
        public boolean onItemTouch(View v, MotionEvent event) {
            // Returning false lets touch events pass on to normal handling.
            return false;
        }
    };

}

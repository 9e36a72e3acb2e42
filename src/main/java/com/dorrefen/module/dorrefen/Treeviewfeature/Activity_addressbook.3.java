package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_addressbook extends AppCompatActivity {

    public MediaHelper helper;

    public LinearLayout advertLayout;
    public GestureImageView gestureImage;
    public TextView countLabel;
    public AddressRecordManager advertManager;
    AppCompatEditText searchInput;
    Context appContext;
    AppCompatActivity hostActivity;
    private RecyclerView listRecyclerView;
    public LinearLayout callLayout;
    public Jiantingdianhuabyguangbo listenDialer;
    long lastActionTime = 0;
    ArrayList<Integer> selectedIndices;
    InputMethodManager inputMethodManager;
    LinearLayout searchMoreLayout;
    public Button searchOpenButton;
    public Button actionButton2;
    Button footerButton;
    LinearLayout footerLayout;
    LinearLayout actionLayout;
    Button primaryButton,secondaryButton,tertiaryButton,firstActionButton,secondActionButton,selectToggleButton; LinearLayout contentLayout, dibuLayout;
    LinearLayout operationLayout,thirdPanel;
    TextView headerText;
    AppCompatEditText titleInput;
    public Button optionAddButton;
    SwipeRefreshLayout refreshLayout, listRefreshLayout, listSearchRefreshLayout;
    private Treeadapterwlzzdwmore searchMoreAdapter;

    public Button myAddressBookButton,myCreateAddressBookButton; public TextView myAddressBookTextView,hintText;
    public PhoneCaller addressTreeAdapter;
    public SmsSender nodeStore;

    public FocusedTextView titleLabel,focusedFieldTwo,summaryLabel;
    public Button cancelButton;
    public Button actionButton;
    public EditText inlineSearchEdit,prefixInput,nameInput,passwordInput;
    public TextView searchLabel;
    public LinearLayout changeLayout,confirmLayout;
    public LinearLayout countLayout;
    View footerView = null;
    int pageNo=0,endIndex=0;
    public boolean canEdit=true;
    /**
     * Every one of these starts at -1. The vote list handler treats any listMode other than 0 or 1
     * the same as 1.
     */
    public int actionCode = -1,passwordTarget=-1, organizationId=-1,selectedOptionIndex=-1,selectedIndex=-1,listMode=-1;
    public LinearLayout scrollLayout;
    public ImageView iconImage;

    public  EditText joinCodeInput;
    public VoteProjectConfig activityHelper;
    public HashMap<String,Object> activityParams;
    /**
     * Opens the detail view for a project. Only taps on the five project text fields act; taps on
     * any other view id are ignored, though the view and position are still recorded.
     */
    private Treeadapter_votelist_vote.VoteItemClickListener voteItemListener = new Treeadapter_votelist_vote.VoteItemClickListener() {
        int clickedPosition;
        View clickedView;

        @Override
        @SuppressLint("SetTextI18n")
        public void onItemClick(View itemView, int position) {
            clickedView=itemView;
            clickedPosition=position;
            int viewId = itemView.getId();
            if (
                 viewId == R.id.textView_VoteProjectName_votelist_vote
                || viewId == R.id.textView_VoteProjectCreateTime_votelist_vote
                || viewId == R.id.textView_VoteProjectCreateUserId_votelist_vote
                    || viewId == R.id.textView_VoteProjectCreateUserName_votelist_vote
                    || viewId == R.id.textView_VoteProjectExpireTime_votelist_vote
               ) {
                selectedIndex = position;
                // activityParams now holds the tapped project. The option-list handlers pass this
                // same map to toggleOption, so it must be set before the option list is used.
                activityParams = activityHelper.getProject(clickedPosition);
                showMessage("\u70b9\u51fb\u300c\u7ee7\u7eed\u300d\u67e5\u770b\u9879\u76ee\u8be6\u60c5,\u8bf7\u8010\u5fc3\u7b49\u5f85......");
                AddressState.closeimm(joinCodeInput);
                advertManager.showAdvertImage(27, gestureImage);
                advertLayout.setVisibility(View.VISIBLE);
                // This static flag is set here and cleared again in onCreate, both before and
                // after the view setup.
                AddressRecordManager.contextSwapped = true;
                actionCode=11;
                // listMode 0 shows the copy and collect buttons. Mode 1 hides them, and so does
                // any other value, including the initial -1.
                if(listMode==1){
                    copyToCreateButton.setVisibility(View.GONE);
                    collectProjectButton.setVisibility(View.GONE);
                }else if (listMode==0){
                    copyToCreateButton.setVisibility(View.VISIBLE);
                    collectProjectButton.setVisibility(View.VISIBLE);
                }else {
                    copyToCreateButton.setVisibility(View.GONE);
                    collectProjectButton.setVisibility(View.GONE);
                }
                detailButtonLayout.setVisibility(View.VISIBLE);

                createButtonLayout.setVisibility(View.GONE);
                createVoteOptionsLayout.setVisibility(View.GONE);

                if (activityHelper.canBeEditedBy(AddressRecordManager.userInfo, activityParams)) {
                    summaryButton.setVisibility(View.VISIBLE);
                } else {
                    summaryButton.setVisibility(View.GONE);
                }
                boolean canCreate=activityHelper.canCreateOption(activityParams);
                long currentTimeMillis = System.currentTimeMillis();
                long expireTime=activityHelper.getTimeExpire(activityParams);
                boolean summary=activityHelper.hasSummaryTime(activityParams);
                // Option creation needs all three conditions. The expire time is compared in
                // milliseconds against the clock and must be strictly later. For example, expire
                // 1000 and now 1000 hides the panel, and so does any summary time.
                if (canCreate && expireTime > currentTimeMillis && !summary) {
                    createOptionLayout.setVisibility(View.VISIBLE);
                    addOptionButton.setVisibility(View.VISIBLE);
                }else{
                    createOptionLayout.setVisibility(View.GONE);
                }

                if(listMode==1) {
                    organizationId = activityHelper.getAddressBookIndex(AddressRecordManager.treeData, activityParams);
                    AddressRecordManager r = new AddressRecordManager();
                    selectedOrgKey = null;
                    if(activityParams.containsKey("addressbookid")) selectedOrgKey = String.valueOf(activityParams.get("addressbookid"));
                    // Returning here keeps the visibility changes already made above but skips the
                    // name labels, applyCount, setEditMode and switchTab(3) below, so the detail
                    // tab is not opened. The check covers a missing key, an empty id, and the
                    // literal "null" that String.valueOf gives for a null map value.
                    if(selectedOrgKey==null || selectedOrgKey.equals("") || selectedOrgKey.equals("null"))return;
                    selectedOrgMap = r.getAddressAt(AddressRecordManager.treeData, organizationId);
                    searchKeyword = r.getCloudId(selectedOrgMap);
                    orgVoteInfo = AddressRecordManager.treeData.getMemberDetail(organizationId, hostActivity, AddressRecordManager.userInfo);
                    defaultNames = AddressRecordManager.treeData.getOrgNames(selectedOrgMap);
                }
                // Outside listMode 1, defaultNames is not reloaded, so this reads whatever an
                // earlier click left, or null. The labels are filled only when the first name is
                // non-empty and not the text "null"; otherwise the first label gets the fixed
                // message and the other two are cleared.
                if (defaultNames != null && defaultNames.size() > 0 && (defaultNames.get(0) != null && !defaultNames.get(0).equals("") && !defaultNames.get(0).equals("null"))) {
                    nameLabelCF.setText(defaultNames.get(0));
                    nameLabelF.setText(defaultNames.get(1));
                    nameLabelZ.setText(defaultNames.get(2));
                }else {
                    nameLabelCF.setText("\u5173\u8054\u7ec4\u7ec7FUN\u4e91\u5f55\u5df2\u4e0d\u5b58\u5728");
                    nameLabelF.setText("");
                    nameLabelZ.setText("");
                }
                applyCount(3);
                setEditMode(false);
                // The option records start empty for every project opened, before the tab switch.
                optionRecords = new ArrayList<>();
                switchTab(3);
            }
        }
    };
    public NiliziVoteSearchPaixu votersAdapter;
    public HashMap<String, String> orgVoteInfo,selectedOrgMap;
    public String selectedOrgKey,searchKeyword;
    public TextView nameLabelCF, nameLabelF,nameLabelZ;
    public TextView titleTextView,resultTextView, hintTextView, noteTextView;
    public Treeadapter_option_Or_ticket_list_Vote listAdapter;
    private Treeadapter_option_Or_ticket_list_Vote.OptionItemClickListener optionItemListener = new Treeadapter_option_Or_ticket_list_Vote.OptionItemClickListener() {
        int clickedPosition;
        View clickedView;

        @Override
        public void onItemClick(View itemView, int position) {
            clickedView=itemView;
            clickedPosition=position;
            final int viewId = itemView.getId();
            // A tap anywhere on a voter row places a call to that voter's ticketuserphone. It
            // returns silently when no voters adapter is set, the row has no phone key, or the
            // phone is empty or the text "null".
            if (viewId == R.id.layout_userlist_vote || viewId == R.id.textView_userid_userlist_vote || viewId == R.id.textView_username_userlist_vote || viewId == R.id.textView_userphone_userlist_vote || viewId == R.id.layout_userlist_vote || viewId == R.id.textview_jiange2_layout_userlist_vote || viewId == R.id.textview_jiange1_layout_userlist_vote) {
                if (votersAdapter == null) {
                    return;
                }
                HashMap<String, Object> m = votersAdapter.getItem(position);
                if (m == null || !m.containsKey("ticketuserphone")) {
                    return;
                }
                String phone = String.valueOf(m.get("ticketuserphone"));
                if (phone.equals("") || phone.equals("null")) {
                    return;
                }
                addressTreeAdapter.call(phone);
            } else if (viewId == R.id.radioButton_VoteOption_optionlist_vote) {
                selectedOptionIndex = position;
                itemListAdapter.toggleOption(activityParams, clickedPosition,appContext);
                listAdapter.notifyDataSetChanged();
            } else if (viewId == R.id.checkBox_VoteOption_optionlist_vote) {
                selectedOptionIndex = position;
                itemListAdapter.toggleOption(activityParams, clickedPosition,appContext);
                listAdapter.notifyDataSetChanged();
            } else if (viewId == R.id.linearlayout_ticket_Weight_VoteOption_optionlist_vote || viewId == R.id.textView_ticketWeight_optionlist_vote || viewId == R.id.textView_ticketWeightExplain_optionlist_vote || viewId == R.id.textView_tip_ticketWeight_optionlist_vote || viewId == R.id.textView_tip_ticketWeightExplain_optionlist_vote) {
                // Weight editing opens only when the list is in ticketMode 2 and an option manager
                // exists. In any other case selectedOptionIndex is left unchanged.
                if (listAdapter == null || listAdapter.ticketMode != 2) return;
                if (itemListAdapter == null) return;
                weightEditLayout.setVisibility(View.VISIBLE);
                selectedOptionIndex = position;
            } else if (viewId == R.id.linearlayout_ticket_Score_VoteOption_optionlist_vote || viewId == R.id.textView_ticketScore_optionlist_vote || viewId == R.id.textView_tip_ticketScore_optionlist_vote) {
                // Score editing follows the same ticketMode 2 rule as weight editing.
                if (listAdapter == null || listAdapter.ticketMode != 2) return;
                if (itemListAdapter == null) return;
                scoreEditLayout.setVisibility(View.VISIBLE);
                selectedOptionIndex = position;
            } else if (viewId == R.id.textView_string_VoteOption_optionlist_vote) {
            selectedOptionIndex = position;
            } else if (viewId == R.id.linearlayout_ticketCount_VoteOption_optionlist_vote || viewId == R.id.textView_ticketCount_optionlist_vote) {
                selectedOptionIndex = position;
            } else if (viewId == R.id.linearlayout_createUser_VoteOption_optionlist_vote || viewId == R.id.textView_createUserrid_optionlist_vote || viewId == R.id.textView_createUserName_optionlist_vote || viewId == R.id.textView_createUserPhone_optionlist_vote || viewId == R.id.textView_createtime_optionlist_vote) {
                selectedOptionIndex = position;
            } else if (viewId == R.id.linearlayout_ticketUser_VoteOption_optionlist_vote || viewId == R.id.textView_ticketUserrid_optionlist_vote || viewId == R.id.textView_ticketUserName_optionlist_vote || viewId == R.id.textView_ticketUserPhone_optionlist_vote || viewId == R.id.textView_tickettime_optionlist_vote) {
                selectedOptionIndex = position;
            }
            else if(viewId ==R.id.button_edit_VoteOption_optionlist_vote){
                selectedOptionIndex = position;
                String optionText=itemListAdapter.getOptionText(position);
                // If the option has no text, only a long toast is shown and the edit panels stay
                // closed.
                if(optionText==null){
                    Toast.makeText(appContext,"\u53d1\u751f\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u6216\u5fc5\u8981\u91cd\u542fapp\u518d\u5c1d\u8bd5...",Toast.LENGTH_LONG).show();
                    return;
                }
                // The old-text row is filled before the edit panel is shown, so the panel never
                // opens with stale text.
                oldOptionLayout.setVisibility(View.VISIBLE);
                oldOptionText.setText(optionText);
                editOptionLayout.setVisibility(View.VISIBLE);
                AddressState.closeimm(newOptionInput);
            }
            else if(viewId ==R.id.button_del_VoteOption_optionlist_vote){
                selectedOptionIndex = position;
                // Deletion works from the tapped position; selectedOptionIndex is set to the same
                // position first.
                applyVoteChange(position);
            }
        }
    };

    public ArrayList<HashMap<String, Object>> optionRecords;

    // ---------------------------
    public Button copyToCreateButton,collectProjectButton,summaryButton,addOptionButton;
    public LinearLayout createVoteOptionsLayout,detailButtonLayout,createButtonLayout, createOptionLayout,scoreEditLayout, weightEditLayout;
    public VoteOptionManager itemListAdapter;
    public ArrayList<String> defaultNames;
    public LinearLayout oldOptionLayout, editOptionLayout;
    public EditText newOptionInput;
    public TextView oldOptionText;
    public TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressbook);

        helper = new MediaHelper();
        ArrayList<String> permlist = helper.getBasePermissions(this);
        ArrayList<String> lp =helper.getLocationPermissions(this);
        ArrayList<String> ss =helper.getStoragePermissions(this);
        ArrayList<String> smsp = helper.getSmsPermissions(this);
        ArrayList<String> cp = helper.getContactPermissions(this);

        // The extra permission lists are appended to the base list, so one request covers base,
        // location, storage, SMS and contact permissions.
        permlist.addAll(lp);
        permlist.addAll(ss);
        permlist.addAll(smsp);
        permlist.addAll(cp);
        helper.requestMissingPermissions(this, permlist);
        // Setup runs after the permission request is issued.
        helper.setup(this);

        // --- 初始化基本视图组件 ---
        myAddressBookButton = findViewById(R.id.button_WLtongxunlu_wlzztxl_addressbook);
        myAddressBookTextView = findViewById(R.id.textview_WLtongxunlu_wlzztxl_addressbook);
        myCreateAddressBookButton = findViewById(R.id.button_CJtongxunlu_wlzztxl_addressbook);
        hintText = findViewById(R.id.textview_CJtongxunlu_wlzztxl_addressbook);
        advertLayout = findViewById(R.id.layout_advert_activity_wlzztxl_addressbook); // 广告容器
        gestureImage = findViewById(R.id.imageView_advert_inactivity_wlzztxl_addressbook); // 广告图片
        countLabel = findViewById(R.id.textView_message_wlzztxl_addressbook);
        // Static views in AddressRecordManager point at this activity's label, so code outside the
        // activity can update its badge and status.
        AddressRecordManager.countView = countLabel;

        advertManager = new AddressRecordManager(this, this);
        advertManager.showBadgeOnView(countLabel, AddressRecordManager.addressCount);
        AddressRecordManager.isAdvertEnabled = false;
        AddressRecordManager.contextSwapped = false;
        searchInput = findViewById(R.id.edittext_search_wlzzdw_addressbook); // 搜索输入框
        appContext = this;
        hostActivity = this;
        searchMoreLayout = findViewById(R.id.lychangan_wlzztxl_addressbook);
        actionButton2 = findViewById(R.id.button_searchallcancle_wlzzdw_addressbook);
        searchOpenButton = findViewById(R.id.button_searchallback_wlzzdw_addressbook);
        footerLayout = findViewById(R.id.ly_lyselect_wlzzdw_addressbook);
        listRefreshLayout = findViewById(R.id.refresh_treelayout_wlzztxlmore_addressbook);
        listSearchRefreshLayout = findViewById(R.id.refresh_treelayout_wlzztxl_searchmore_addressbook);
        AddressRecordManager.treeAdapter = new Treeadapterwlzzdwmore(hostActivity);
        searchMoreAdapter = new Treeadapterwlzzdwmore(hostActivity);
        // treeData gets this activity before the adapter that wraps it is built. The adapter
        // created here replaces the one assigned two lines above.
        AddressRecordManager.treeData.setActivity(this);
        AddressRecordManager.treeAdapter = new Treeadapterwlzzdwmore(AddressRecordManager.treeData, hostActivity);
        // The RecyclerView comes from the adapter itself; its layout manager and adapter are
        // attached only after the search helpers are initialised.
        listRecyclerView = AddressRecordManager.treeAdapter.createRecyclerView(this);
        listRefreshLayout.setVisibility(View.VISIBLE);
        initSearchMoreList();
        initSearchHelper();
        listRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        listRecyclerView.setAdapter(AddressRecordManager.treeAdapter);
        AddressRecordManager.treeAdapter.setOnItemClickListener(itemListener);
        setupSearchMoreAdapter();
        selectedIndices = new ArrayList<Integer>();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        footerButton = findViewById(R.id.button_searchswitch_wlzzdw_addressbook);
        actionLayout = findViewById(R.id.ly_lyduoxuan_wlzz_addressbook);
        primaryButton = findViewById(R.id.ly_button_qunfaselect_wlzz_addressbook);
        secondaryButton = findViewById(R.id.ly_button_zhuanfaselect_wlzz_addressbook);
        tertiaryButton = findViewById(R.id.ly_button_delselect_wlzz_addressbook);
        contentLayout = findViewById(R.id.ly_lyedit_wlzz_addressbook);
        headerText = findViewById(R.id.textView_xiugai_wlzz_addressbook);
        titleInput = findViewById(R.id.editText_xiugai_wlzz_addressbook);
        firstActionButton = findViewById(R.id.ly_button_editok_wlzz_addressbook);
        secondActionButton = findViewById(R.id.ly_button_editcancle_wlzz_addressbook);
        selectToggleButton = findViewById(R.id.button_openselect_wlzzdw_addressbook);
        dibuLayout = findViewById(R.id.layout_dibulayout_wlzztxl_addressbook);
        operationLayout = findViewById(R.id.layout_search_txl_wlzztxl_addressbook);
        thirdPanel = findViewById(R.id.layout_menu_wlzztxl_addressbook);
        AddressState.appContext = this;
        addressTreeAdapter = new PhoneCaller(hostActivity);
        nodeStore = new SmsSender(hostActivity);
        optionAddButton = findViewById(R.id.button_rightbutton_wlzztxl_addressbook);
        titleLabel = findViewById(R.id.textView_cfzzname_wlzztxl_addressbook);
        focusedFieldTwo = findViewById(R.id.textView_fzzname_wlzztxl_addressbook);
        summaryLabel = findViewById(R.id.textView_zzzname_wlzztxl_addressbook);
        AddressRecordManager.treeAdapter.setHeaderViews(titleLabel, focusedFieldTwo, summaryLabel);
        // The tab colours follow createdTabSelected: the active tab's button is light blue and the
        // other is dark. The hint text shows only on the created tab, and the address book text
        // view only on the other.
        if (!AddressRecordManager.treeAdapter.createdTabSelected) {
            hintText.setVisibility(View.GONE);
            myAddressBookTextView.setVisibility(View.VISIBLE);
            myAddressBookButton.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
            myCreateAddressBookButton.setTextColor(getResources().getColor(android.R.color.background_dark));
        } else {
            hintText.setVisibility(View.VISIBLE);
            myAddressBookTextView.setVisibility(View.GONE);
            myAddressBookButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            myCreateAddressBookButton.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
        }
        cancelButton = findViewById(R.id.button_canseeregmembername_wlzztxl_addressbook);

        AddressState.activity = this;
        appContext = this;
        hostActivity = this;

        bindLists();

        inlineSearchEdit = findViewById(R.id.editText_search_addressbook_activity);
        listRefreshLayout.setVisibility(View.GONE);
        // canEdit is overwritten with the boolean returned by hideSoftInputFromWindow, replacing
        // its declared default of true. The list is hidden around the call and then shown again.
        canEdit = inputMethodManager.hideSoftInputFromWindow(inlineSearchEdit.getWindowToken(), 0);
        listRefreshLayout.setVisibility(View.VISIBLE);
        callLayout = findViewById(R.id.layout_search_activity_wlzztxl_addressbook);
        listenDialer=new Jiantingdianhuabyguangbo(hostActivity);
        confirmLayout = findViewById(R.id.layout_confirm_activity_wlzztxl_addressbook);
        changeLayout = findViewById(R.id.layout_change_activity_wlzztxl_addressbook);
        searchLabel = findViewById(R.id.textview_change_activity_wlzztxl_addressbook);
        prefixInput = findViewById(R.id.editText_change_activity_wlzztxl_addressbook);
        nameInput = findViewById(R.id.editText_intelcode_change_activity_wlzztxl_addressbook);
        actionButton = findViewById(R.id.button_lookdetail_wlzztxl_addressbook);
        // The button text reflects the adapter's exactMatch state at the time the activity is
        // created.
        if (AddressRecordManager.treeAdapter.exactMatch) {
            actionButton.setText("\u9690\u85cf\u7ec4\u7ec7\u6982\u51b5");
        } else {
            actionButton.setText("\u663e\u793a\u7ec4\u7ec7\u6982\u51b5");
        }
        // -------------------------------
        AddressRecordManager.contextSwapped = false;
        AddressRecordManager.isAdvertEnabled = false;

        // The sync thread starts only after the views it may update have been found.
        advertManager.startSyncThread(this, this);
        // -------------------------------
        // 密码验证
        countLayout = findViewById(R.id.layout_password_Activity_addressbook);
        passwordInput = findViewById(R.id.editText_password_Activity_addressbook);
        // The password panel starts hidden, and passwordTarget goes back to -1, the same as its
        // declared default.
        countLayout.setVisibility(View.GONE);
        passwordTarget = -1;
        // -------------------------------
        scrollLayout = findViewById(R.id.layout_scrollview_activity_wlzztxl_addressbook);
        iconImage = findViewById(R.id.imageView_scrollview_activity_wlzztxl_addressbook);
        AddressRecordManager.statusView = countLabel;
        OrientationHelper.enableOrientationListener(this);
        // -------------------------------
        initAuthViews();
        statusText = findViewById(R.id.textview_title_advert_activity_wlzztxl_addressbook);
        // -------------------------------
        initViews();


    }

}

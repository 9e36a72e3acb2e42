package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hosts the address-book tree and the vote screens: the list, the create/detail form, ticket
 * submission, results, option editing, score, weight and summary. Visibility is set with raw ints:
 * 0 is View.VISIBLE and 8 is View.GONE.
 */
public class Activity_addressbook extends AppCompatActivity {
    public LinearLayout loadingLayout;
    public TreeHelper treeHelper;
    public GestureImageView gestureImageView;
    public TreeHandler treeHandler;
    public RadioButton optionRadioButton;
    public EditText nameInput;
    public EditText focusedInput;
    public String currentName;
    public String currentValue;
    public HashMap<String, String> orgVoteInfo;
    public HashMap<String, Object> extraParams;
    public LinearLayout voteAllLayout;
    public LinearLayout voteListLayout;
    public TextView voteListTitleText;
    public LinearLayout upTicketLayout;
    public TextView upTicketProjectNameText;
    public TextView upTicketCreateTimeText;
    public TextView upTicketCreatorText;
    public LinearLayout addOptionButtonLayout;
    public LinearLayout voteResultLayout;
    public TextView resultProjectNameText;
    public TextView resultCreateTimeText;
    public TextView resultCreatorText;
    public TextView resultUserIdText;
    public TextView resultCfzzNameText;
    public TextView resultFzzNameText;
    public TextView resultZzzNameText;
    public LinearLayout editOptionLayout;
    public LinearLayout oldValueLayout;
    public TextView oldValueText;
    public EditText newValueInput;
    public String addressbookName;
    public HashMap<String, String> orgInfo;
    public String orgInfoText;
    public SwipeRefreshLayout voteListRefreshLayout;
    public RecyclerView voteListRecycler;
    public Button createVoteButton;
    public VoteListData voteListData;
    public Treeadapter_votelist_vote voteListAdapter;
    public TextView createOrDetailTitleText;
    public RecyclerView createOrDetailOptionList;
    public ArrayList<HashMap<String, Object>> currentTickets;
    public RecyclerView resultTicketsByUserList;
    public Button outputExcelButton;
    public HashMap<String, Object> currentVote;
    public LinearLayout scoreEditLayout;
    public LinearLayout weightEditLayout;
    public EditText scoreInput;
    public EditText weightInput;
    public EditText weightExplainInput;
    public LinearLayout summaryInputLayout;
    public EditText summaryInput;
    public LinearLayout createOrDetailLayout;
    public LinearLayout createOnlyLayout;
    public TextView orgLevel1Text;
    public TextView orgLevel2Text;
    public TextView orgLevel3Text;
    public ArrayList<String> orgNames;
    public TextView createOrDetailHeaderText;
    public EditText createVoteInput;
    public LinearLayout createButtonLayout;
    public LinearLayout detailButtonLayout;
    public HashMap<String, Object> newVoteMap;
    public ArrayList<HashMap<String, Object>> newVoteOptions;
    public ArrayList<HashMap<String, Object>> newVoteTickets;
    public String draftText;
    public Button detailActionButton;
    public ArrayList<Long> pagingIds;
    public ArrayList<HashMap<String, Object>> savedVoteList;
    SwipeRefreshLayout refreshLayout;
    SwipeRefreshLayout treeRefreshLayout;
    long lastTime = 0L;
    View footerView = null;
    View emptyView = null;
    /**
     * -2 is the starting value, kept apart from -1 and from real positions 0 and up.
     */
    int lastScrollPosition = -2;
    int lastDetailScrollPosition = -2;
    /**
     * pageMode is 8 when the user's own list is open and 9 when an organisation's list is open; -1
     * means neither has been opened yet.
     */
    public int pageMode = -1;
    public int selectedIndex = -1;
    /**
     * -1 means no organisation is selected, which is the state of the user's own list.
     */
    public int currentOrgIndex = -1;
    /**
     * previousVote and previousTickets are used as a pair. The cancel handlers return to the
     * earlier vote only when both are non-null.
     */
    public ArrayList<HashMap<String, Object>> previousTickets = null;
    public int editOptionIndex = -1;
    public HashMap<String, Object> previousVote = null;
    /**
     * 0 means an organisation list and 1 means the user's own list. refresh_Layout_VoteList
     * ignores any other value.
     */
    public int listMode = -1;
    /**
     * savedIsOrgList, savedOrgIndex and savedVoteList are what the detail cancel handler restores
     * when it returns to the list.
     */
    public boolean isOrgList = false;
    public boolean savedIsOrgList = false;
    public int savedOrgIndex = -1;
    AppCompatActivity activity;
    public RecyclerView upTicketOptionList;
    public TextView upTicketTicketTitle;
    public RecyclerView upTicketTicketList;
    public Button upTicketButton;
    public TextView resultUserListTitle;
    public RecyclerView resultUserList;
    public RecyclerView resultOptionList;
    public TextView resultTicketListTitle;
    public RecyclerView resultTicketList;
    public TextView resultTicketsByUserTitle;
    Context context;
    public TextView hintText;

    /**
     * Every findViewById here needs the content view to be set first, or the fields are null and
     * the setVisibility calls throw. All panels start hidden before the sub-initialisers run.
     */
    public void initVoteViews() {
        voteAllLayout = (LinearLayout) findViewById(R.id.layout_Vote_all_activity_wlzztxl_addressbook);
        voteListLayout = (LinearLayout) findViewById(R.id.layout_VoteList_activity_wlzztxl_addressbook);
        voteListTitleText = (TextView) findViewById(R.id.textview_title_votelist_addressbook);
        upTicketLayout = (LinearLayout) findViewById(R.id.layout_Vote_upTicket_activity_wlzztxl_addressbook);
        upTicketProjectNameText = (TextView) findViewById(R.id.textview_projectname_Vote_upTicket_activity_wlzztxl_addressbook);
        upTicketCreateTimeText = (TextView) findViewById(R.id.textview_projectcreatetime_Vote_upTicket_activity_wlzztxl_addressbook);
        upTicketCreatorText = (TextView) findViewById(R.id.textview_projectcreateuserid_Vote_upTicket_activity_wlzztxl_addressbook);
        addOptionButtonLayout = (LinearLayout) findViewById(R.id.layout_button_addNewOption_upticket_vote_addressbook);
        voteResultLayout = (LinearLayout) findViewById(R.id.layout_Vote_result_activity_wlzztxl_addressbook);
        resultProjectNameText = (TextView) findViewById(R.id.textview_projectname_Vote_result_activity_wlzztxl_addressbook);
        resultCreateTimeText = (TextView) findViewById(R.id.textview_projectcreatetime_Vote_result_activity_wlzztxl_addressbook);
        resultCreatorText = (TextView) findViewById(R.id.textview_projectcreateuserid_Vote_result_activity_wlzztxl_addressbook);
        resultUserIdText = (TextView) findViewById(R.id.textview_userid_Vote_result_activity_wlzztxl_addressbook);
        resultCfzzNameText = (TextView) findViewById(R.id.textview_adressbooknameCFZZ_Vote_result_activity_wlzztxl_addressbook);
        resultFzzNameText = (TextView) findViewById(R.id.textview_adressbooknameFZZ_Vote_result_activity_wlzztxl_addressbook);
        resultZzzNameText = (TextView) findViewById(R.id.textview_adressbooknameZZZ_Vote_result_activity_wlzztxl_addressbook);
        editOptionLayout = (LinearLayout) findViewById(R.id.layout_editOptionString_Vote_createOption_activity_wlzztxl_addressbook);
        oldValueLayout = (LinearLayout) findViewById(R.id.layout_oldvalue_editOptionString_Vote_createOption_activity_wlzztxl_addressbook);
        oldValueText = (TextView) findViewById(R.id.textview_oldvalue_editOptionString_Vote_createOption_activity_wlzztxl_addressbook);
        newValueInput = (EditText) findViewById(R.id.editText_newvalue_editOptionString_Vote_createOption_activity_wlzztxl_addressbook);
        // -1 means no option is being edited.
        editOptionIndex = -1;
        oldValueLayout.setVisibility(8);
        voteAllLayout.setVisibility(8);
        voteListLayout.setVisibility(8);
        upTicketLayout.setVisibility(8);
        voteResultLayout.setVisibility(8);
        editOptionLayout.setVisibility(8);
        voteListRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_treelayout_votelist_addressbook);
        voteListRecycler = (RecyclerView) findViewById(R.id.recycleview_treelist_votelist_addressbook);
        createVoteButton = (Button) findViewById(R.id.button_createVote_votelist_addressbook);
        createOrDetailTitleText = (TextView) findViewById(R.id.textview_Title_VoteLayout_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        createOrDetailOptionList = (RecyclerView) findViewById(R.id.recycleview_treelist_optionlist_CreateVote_Or_VoteDetail_addressbook);
        createOrDetailOptionList.setHasFixedSize(true);
        // Nested scrolling is off for every inner list, so the surrounding layout does the
        // scrolling instead of each list taking the gesture.
        createOrDetailOptionList.setNestedScrollingEnabled(false);
        upTicketOptionList = (RecyclerView) findViewById(R.id.recycleview_treelist_optionlist_upticket_vote_addressbook);
        upTicketOptionList.setHasFixedSize(true);
        upTicketOptionList.setNestedScrollingEnabled(false);
        upTicketTicketTitle = (TextView) findViewById(R.id.textview_treelist_ticketlist_upticket_vote_addressbook);
        upTicketTicketList = (RecyclerView) findViewById(R.id.recycleview_treelist_ticketlist_upticket_vote_addressbook);
        upTicketTicketList.setHasFixedSize(true);
        upTicketTicketList.setNestedScrollingEnabled(false);
        upTicketButton = (Button) findViewById(R.id.button_upticket_vote_addressbook);
        resultUserListTitle = (TextView) findViewById(R.id.textview_treelist_userlist_voteResult_addressbook);
        resultUserList = (RecyclerView) findViewById(R.id.recycleview_treelist_userlist_voteResult_addressbook);
        resultUserList.setHasFixedSize(true);
        resultUserList.setNestedScrollingEnabled(false);
        resultTicketListTitle = (TextView) findViewById(R.id.textview_treelist_ticketlist_voteResult_addressbook);
        resultTicketList = (RecyclerView) findViewById(R.id.recycleview_treelist_ticketlist_voteResult_addressbook);
        resultTicketList.setHasFixedSize(true);
        resultTicketList.setNestedScrollingEnabled(false);
        resultTicketsByUserTitle = (TextView) findViewById(R.id.textview_treelist_ticketlist_orderbyuserid_voteResult_addressbook);
        resultTicketsByUserList = (RecyclerView) findViewById(R.id.recycleview_treelist_ticketlist_orderbyuserid_voteResult_addressbook);
        resultTicketsByUserList.setHasFixedSize(true);
        resultTicketsByUserList.setNestedScrollingEnabled(false);
        resultOptionList = (RecyclerView) findViewById(R.id.recycleview_treelist_optionlist_voteResult_addressbook);
        resultOptionList.setHasFixedSize(true);
        resultOptionList.setNestedScrollingEnabled(false);
        outputExcelButton = (Button) findViewById(R.id.button_outputexcel_voteResult_addressbook);
        scoreEditLayout = (LinearLayout) findViewById(R.id.layout_Vote_ScoreEdit_activity_wlzztxl_addressbook);
        weightEditLayout = (LinearLayout) findViewById(R.id.layout_Vote_WeightEdit_activity_wlzztxl_addressbook);
        scoreInput = (EditText) findViewById(R.id.editText_Score_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        weightInput = (EditText) findViewById(R.id.editText_Weight_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        weightExplainInput = (EditText) findViewById(R.id.editText_WeightExplain_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        weightEditLayout.setVisibility(8);
        scoreEditLayout.setVisibility(8);
        summaryInputLayout = (LinearLayout) findViewById(R.id.layout_summaryIpput_Vote_activity_wlzztxl_addressbook);
        summaryInput = (EditText) findViewById(R.id.editText_voteprojectsummaryInput_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        summaryInputLayout.setVisibility(8);
        initVoteListViews();
        initUpTicketViews();
        initVoteResultViews();
        initEditOptionViews();
        initScoreViews();
        initWeightViews();
        initSummaryViews();
        initCreateVoteViews();
        initRefreshListeners();
    }

    /**
     * hintText has to be bound before this is called. It is not assigned in initVoteViews.
     */
    public void setHintText(String s1) {
        hintText.setText(s1);
    }

    public void showRefreshHint() {
        setHintText("\u70b9\u51fb\u300c\u7ee7\u7eed\u300d\u6309\u952e\u5237\u65b0\u901a\u8baf\u5f55,\u8bf7\u8010\u5fc3\u7b49\u5f85......");
    }

    public void OpenMyVoteList(View view) {
        showMyVoteList();
    }

    /**
     * Only prepares the state and shows the loading view. It does not fetch or fill the list
     * itself.
     */
    public void showMyVoteList() {
        // Setting -1 here makes the cancel handlers and later org lookups treat this as the user's
        // own list.
        currentOrgIndex = -1;
        savedOrgIndex = currentOrgIndex;
        setHintText("\u70b9\u51fb\u300c\u7ee7\u7eed\u300d\u63d0\u4ea4,\u8bf7\u8010\u5fc3\u7b49\u5f85......");
        KeyboardUtil.closeimm(focusedInput);
        treeHelper.playAnimation(27, gestureImageView);
        loadingLayout.setVisibility(0);
        TreeHelper.isLoading = true;
        pageMode = 8;
        // Votes can only be created from an organisation list, so the button is hidden here.
        createVoteButton.setVisibility(8);
        listMode = 1;
        // A fresh paging state with two slots, both -1. It is replaced on every open so paging
        // from an earlier list never carries over.
        pagingIds = new ArrayList<>();
        pagingIds.add(Long.valueOf(-1L));
        pagingIds.add(Long.valueOf(-1L));
        voteListTitleText.setText(" \u6211\u7684\u300c\u6613\u6295\u7968\u300d\u6d3b\u52a8\u6e05\u5355 ");
    }

    public void showVoteList(ArrayList<HashMap<String, Object>> list) {
        // On null, the user gets a long toast (1 is Toast.LENGTH_LONG) and every layout is left as
        // it was.
        if (list == null) {
            Toast.makeText(context, "\u53d1\u751f\u5f02\u5e38\uff0c\u5fc5\u8981\u8bf7\u91cd\u542fAPP\u540e\u518d\u8bd5...",
                    1).show();
            return;
        }
        voteAllLayout.setVisibility(0);
        voteListLayout.setVisibility(0);
        updateVoteList(list);
        // Closed after the list is filled, so reopening the list always shows the list and not a
        // stale form.
        createOrDetailLayout.setVisibility(8);
    }

    public void updateVoteList(ArrayList<HashMap<String, Object>> list) {
        // A null list is ignored. A non-null list replaces the data and redraws every row.
        if (list != null) {
            voteListData.setList(list);
            voteListAdapter.notifyDataSetChanged();
        }
    }

    public void showOrgVoteList(int i1) {
        // The static index is written before the name check, so an index with no name still
        // overwrites TreeHelper.currentOrgIndex even though the method then returns.
        TreeHelper.currentOrgIndex = i1;
        currentOrgIndex = i1;
        savedOrgIndex = currentOrgIndex;
        TreeHelper helper = new TreeHelper();
        addressbookName = helper.getAddressbookName(TreeHelper.addressData, i1);
        if (addressbookName == null) {
            return;
        }
        orgInfo = helper.getAddressbookInfo(TreeHelper.addressData, i1);
        // The info map is normalised before it is formatted and before getOrgNames reads it.
        orgInfo = TreeHelper.normalize(orgInfo);
        orgInfoText = helper.formatInfo(orgInfo);
        orgVoteInfo = TreeHelper.addressData.loadVoteInfo(i1, activity, TreeHelper.currentUser);
        orgVoteInfo = TreeHelper.normalize(orgVoteInfo);
        setHintText("\u70b9\u51fb\u300c\u7ee7\u7eed\u300d\u63d0\u4ea4,\u8bf7\u8010\u5fc3\u7b49\u5f85......");
        KeyboardUtil.closeimm(focusedInput);
        helper.playAnimation(27, gestureImageView);
        loadingLayout.setVisibility(0);
        TreeHelper.isLoading = true;
        pageMode = 9;
        createVoteButton.setVisibility(0);
        listMode = 0;
        orgNames = TreeHelper.addressData.getOrgNames(orgInfo);
        pagingIds = new ArrayList<>();
        pagingIds.add(Long.valueOf(-1L));
        pagingIds.add(Long.valueOf(-1L));
        voteListTitleText.setText(" \u7ec4\u7ec7\u7684\u300c\u6613\u6295\u7968\u300d\u6d3b\u52a8\u6e05\u5355 ");
    }

    public void refresh_Layout_VoteList(View view) {
        if (listMode == 0) {
            // TreeHelper.currentOrgIndex being -1 means the organisation selection was reset
            // elsewhere. In that case the list is not reloaded and the user only gets a long
            // toast.
            if (TreeHelper.currentOrgIndex == -1) {
                Toast.makeText(context,
                        "FUN\u4e91\u5f55\u53ef\u80fd\u5237\u65b0\u4e86\uff0c\u5f53\u524d\u9875\u9762\u65e0\u6cd5\u5237\u65b0\uff0c\u5982\u9700\u8981\u8bf7\u5148\u8fd4\u56deFUN\u4e91\u5f55\u9875\u9762\u540e\u91cd\u8bd5...",
                        1).show();
                return;
            }
            showOrgVoteList(currentOrgIndex);
        } else if (listMode == 1) {
            showMyVoteList();
        }
    }

    /**
     * Starts a new vote: the maps are new, the form and option inputs are cleared, only the create
     * buttons are shown, and the form opens at step 0.
     */
    @SuppressLint("SetTextI18n")
    public void CreateVoteButtonClickInlayoutVoteList(View view) {
        createOrDetailHeaderText.setText("\u521b\u5efa\u9879\u76ee");
        createOrDetailLayout.setVisibility(0);
        newVoteMap = new HashMap<>();
        newVoteOptions = new ArrayList<>();
        newVoteTickets = new ArrayList<>();
        resetCreateForm();
        detailActionButton.setVisibility(8);
        detailButtonLayout.setVisibility(8);
        createButtonLayout.setVisibility(0);
        createOnlyLayout.setVisibility(0);
        resetOptionInputs();
        draftText = "";
        // The literal text "null" counts as missing, the same as an empty value.
        if (orgNames != null && orgNames.size() > 0 && orgNames.get(0) != null && !orgNames.get(0).equals("") && !orgNames.get(0).equals("null")) {
            orgLevel1Text.setText(orgNames.get(0));
            // Whenever the first name is usable, orgNames must hold at least three entries, or
            // get(1) or get(2) throws.
            orgLevel2Text.setText(orgNames.get(1));
            orgLevel3Text.setText(orgNames.get(2));
        } else {
            orgLevel1Text.setText("\u5173\u8054\u7ec4\u7ec7FUN\u4e91\u5f55\u5df2\u4e0d\u5b58\u5728");
            orgLevel2Text.setText("");
            orgLevel3Text.setText("");
        }
        showCreateStep(0);
    }

    /**
     * If an earlier vote is held, this goes back to it. Otherwise it closes the whole vote area
     * and clears the saved list state, so the next detail cancel restores nothing.
     */
    public void CancleButtonClickInLayoutVoteList(View view) {
        if (previousVote != null && previousTickets != null) {
            returnToPreviousVote();
            KeyboardUtil.closeimm(summaryInput);
        } else {
            voteListLayout.setVisibility(8);
            voteAllLayout.setVisibility(8);
            showRefreshHint();
            KeyboardUtil.closeimm(summaryInput);
            savedVoteList = null;
            savedOrgIndex = -1;
            savedIsOrgList = false;
        }
    }

    public void CancleButtonClickInlayoutCreateVote_or_VoteDetail(View view) {
        createOrDetailLayout.setVisibility(8);
        draftText = "";
        KeyboardUtil.closeimm(createVoteInput);
        // Map and list equals compare contents. The saved list is restored only when the detail
        // being closed matches the held previous vote and its tickets.
        if (previousVote != null && previousVote.equals(currentVote) && previousTickets != null && previousTickets.equals(currentTickets)) {
            previousVote = null;
            previousTickets = null;
            if (savedVoteList != null) {
                showVoteList(savedVoteList);
                // Mode, button and title all come from the saved flag, not from whichever list was
                // last opened.
                isOrgList = savedIsOrgList;
                if (isOrgList) {
                    listMode = 0;
                    createVoteButton.setVisibility(0);
                    currentOrgIndex = savedOrgIndex;
                    voteListTitleText.setText(" \u7ec4\u7ec7\u7684\u300c\u6613\u6295\u7968\u300d\u6d3b\u52a8\u6e05\u5355 ");
                } else {
                    listMode = 1;
                    createVoteButton.setVisibility(8);
                    voteListTitleText.setText(" \u6211\u7684\u300c\u6613\u6295\u7968\u300d\u6d3b\u52a8\u6e05\u5355 ");
                }
            }
        }
        // Runs on every path, so leaving the user's own list always clears the organisation index.
        if (listMode == 1) {
            currentOrgIndex = -1;
        }
    }

    /**
     * Returns true only when the index is within 0..size-1, the item is non-null and tickets were
     * loaded. In every other case it returns false and shows nothing.
     */
    public boolean openVoteDetail(int i1) {
        if (voteListData == null) {
            return false;
        }
        if (i1 >= 0 && i1 <= voteListData.getSize() - 1) {
            currentVote = voteListData.getItem(i1);
            if (currentVote == null) {
                return false;
            }
            currentTickets = loadVoteTickets();
            if (currentTickets == null) {
                return false;
            }
            showVoteDetail(currentVote, currentTickets);
            return true;
        }
        return false;
    }

    // Loads the tickets on a worker thread; the helper waits with the progress view until it is done.
    public ArrayList<HashMap<String, Object>> loadVoteTickets() {
        // The returned list is the same object the worker thread appends to. It is never null;
        // when the helper yields null, it stays empty.
        ArrayList<HashMap<String, Object>> result = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<HashMap<String, Object>> list = Activity_addressbook.this.treeHelper.loadVoteTickets(Activity_addressbook.this.context,
                        Activity_addressbook.this.activity, TreeHelper.requestConfig, Activity_addressbook.this.loadingLayout, Activity_addressbook.this.currentVote);
                if (list != null) {
                    result.addAll(list);
                }
                Activity_addressbook.this.treeHelper.dismissProgress();
            }
        }).start();
        // The worker is started before the progress view is requested.
        treeHelper.showProgress(this);
        return result;
    }

    public void showVoteDetail(HashMap<String, Object> map, ArrayList<HashMap<String, Object>> list) {
        createOrDetailHeaderText.setText("\u6d3b\u52a8\u4fe1\u606f");
        createOrDetailLayout.setVisibility(0);
        bindVoteDetail(map, list);
        // Writes every key and value of the vote to standard output, so map must be non-null.
        System.out.println("\u6838\u5bf9hashmap key value lookdetail\uff1a");
        for (String s1 : map.keySet()) {
            System.out.println(s1 + ":" + map.get(s1));
        }
        // postInvalidate may be called from any thread and only queues a redraw.
        createOrDetailLayout.postInvalidate();
    }

    public void CancleForLayoutEditScore(View view) {
        scoreEditLayout.setVisibility(8);
        // Each cancel handler closes the keyboard for its own input: score here,
        // weightExplainInput for the weight panel, and summaryInput for the summary panel.
        KeyboardUtil.closeimm(scoreInput);
    }

    public void CancleForLayoutEditWeight(View view) {
        weightEditLayout.setVisibility(8);
        KeyboardUtil.closeimm(weightExplainInput);
    }

    public void CancleForLayoutSummaryVote(View view) {
        summaryInputLayout.setVisibility(8);
        KeyboardUtil.closeimm(summaryInput);
    }
}

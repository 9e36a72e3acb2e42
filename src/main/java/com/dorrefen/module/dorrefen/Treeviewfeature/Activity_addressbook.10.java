package com.dorrefen.module.dorrefen.Treeviewfeature;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen that holds the vote create, copy, detail, ticket and voter views. The setup methods
 * depend on each other's fields. setupVoteList must run first because it creates activityHelper.
 * setupOptionLists must run next because it creates listAdapter, activityData and activityParams.
 * The detail, select and ticket setups read those fields, and setupRecyclers reads the
 * ticketAdapter built by setupTicketLists. Calling them out of order hands null helpers to the
 * adapters.
 */
public class Activity_addressbook extends AppCompatActivity {
    Button primaryButton;
    Button secondaryButton;
    Button tertiaryButton;
    LinearLayout footerLayout;
    TextView footerMessageText;
    AppCompatEditText titleInput;
    Button myAddressBookButton;
    Button myCreateAddressBookButton;
    Button confirmButton;
    LinearLayout operationLayout;
    LinearLayout confirmLayout;
    LinearLayout changeLayout;
    public AddressTreeAdapter addressTreeAdapter;
    public NodeStore nodeStore;
    public Button selectToggleButton;
    public FocusedTextView titleLabel;
    public FocusedTextView summaryLabel;
    public Button optionAddButton;
    public TextView countLabel;
    public Button cancelButton;
    public TextView statusText;
    public LinearLayout advertLayout;
    public AddressHelper loadingHelper;
    public GestureImageView gestureImage;
    public AdapterHelper helper;
    public RadioButton optionRadioButton;
    public RadioButton radioUserId;
    public EditText joinNameInput;
    public EditText joinIdInput;
    public EditText authCodeInput;
    public EditText authResultInput;
    public EditText passwordInput;
    public String authId;
    public String fallbackAuthId;
    public String optionCountString;
    public HashMap<String, String> orgVoteInfo;
    public HashMap<String, Object> changeResult;
    public Spinner daySpinner;
    public CallBlockSpinnerHelper dayPicker;
    public CallBlockSpinnerHelper adapterHelper;
    public Button actionButton;
    public Button deleteButton;
    public TextView hintText;
    public EditText prefixInput;
    public LinearLayout scrollLayout;
    public Jiantingdianhuabyguangbo listenDialer;
    public LinearLayout thirdLayout;
    public LinearLayout allAuthLayout;
    public TextView searchLabel;
    public EditText nameInput;
    public EditText searchInput;
    public HashMap<String, Object> authParams;
    public ArrayList<String> selectedIds;
    public TextView resultLabel;
    public LinearLayout authInputLayout;
    public EditText summaryInput;
    public LinearLayout authResultLayout;
    public ImageView thumbImage;
    public LinearLayout contentLayout;
    public LinearLayout addOptionLayout;
    public LinearLayout callLayout;
    public LinearLayout endActivityLayout;
    public RadioGroup choiceGroup;
    AppCompatActivity hostActivity;
    public ItemListAdapter itemListAdapter;
    public Treeadapter_option_Or_ticket_list_Vote listAdapter;
    public RecyclerView upTicketOptionList;
    public RecyclerView ticketListView;
    public RecyclerView voteResultUserList;
    public ArrayList<HashMap<String, Object>> votersData;
    public VoteTicketTree votersAdapter;
    public Treeadapter_option_Or_ticket_list_Vote votersListAdapterView;
    public RecyclerView resultListView;
    public ArrayList<String> pendingTitles;
    public ArrayList<Integer> pendingIds;
    public RecyclerView selectListView;
    public ArrayList<HashMap<String, Object>> ticketData;
    public ContactTree ticketModel;
    public Treeadapter_option_Or_ticket_list_Vote ticketAdapter;
    public RecyclerView voteListRecycler;
    public ArrayList<HashMap<String, Object>> pendingList;
    public VoteDataHelper activityHelper;
    public Treeadapter_votelist_vote voteTreeAdapter;
    public RecyclerView createVoteOptionList;
    public ArrayList<HashMap<String, Object>> activityData;
    Context appContext;
    public LinearLayout descriptionRow;
    public LinearLayout expireTimeLayout;
    public LinearLayout optionCountRow;
    public EditText optionCountInput;
    public LinearLayout spinnerRowOne;
    public Spinner spinnerOne;
    public CallBlockSpinnerHelper spinnerHelperOne;
    public LinearLayout spinnerRowTwo;
    public Spinner spinnerTwo;
    public CallBlockSpinnerHelper spinnerHelperTwo;
    public LinearLayout spinnerRowThree;
    public Spinner spinnerThree;
    public CallBlockSpinnerHelper spinnerHelperThree;
    public LinearLayout spinnerRowFour;
    public Spinner spinnerFour;
    public CallBlockSpinnerHelper spinnerHelperFour;
    public LinearLayout spinnerRowFive;
    public Spinner spinnerFive;
    public CallBlockSpinnerHelper spinnerHelperFive;
    public LinearLayout spinnerRowSix;
    public RecyclerView optionListView;
    public ArrayList<ArrayList<HashMap<String, Object>>> optionData;
    public ContactTree optionModel;
    public Treeadapter_option_Or_ticket_list_Vote optionListAdapter;
    public HashMap<String, Object> activityParams;
    public LinearLayout countRow;
    public EditText countInput;
    public LinearLayout createOptionLayout;
    public EditText createVoteInput;
    public EditText voteDescriptionInput;
    public LinearLayout endedLayout;
    public LinearLayout createPanelLayout;
    public LinearLayout detailButtonLayout;
    public HashMap<String, Object> newVoteMap;
    public ArrayList<HashMap<String, Object>> listA;
    public ArrayList<HashMap<String, Object>> newVoteTickets;
    public String draftText;
    public Spinner spinnerSix;
    public CallBlockSpinnerHelper spinnerHelperSix;
    public LinearLayout spinnerRowSeven;
    public Spinner spinnerSeven;
    public CallBlockSpinnerHelper spinnerHelperSeven;
    public LinearLayout spinnerRowEight;
    public Spinner spinnerEight;
    public CallBlockSpinnerHelper spinnerHelperEight;
    public LinearLayout spinnerRowNine;
    public Spinner spinnerNine;
    public CallBlockSpinnerHelper spinnerHelperNine;
    public LinearLayout spinnerRowTen;
    public Spinner spinnerTen;
    public CallBlockSpinnerHelper spinnerHelperTen;
    public LinearLayout spinnerRowEleven;
    public Spinner spinnerEleven;
    public CallBlockSpinnerHelper spinnerHelperEleven;
    public LinearLayout spinnerRowTwelve;
    public Spinner spinnerTwelve;
    public CallBlockSpinnerHelper spinnerHelperTwelve;
    public LinearLayout inputRowOne;
    public EditText textInputOne;
    public LinearLayout inputRowTwo;
    public EditText textInputTwo;
    public LinearLayout createButtonLayout;
    public Button addOptionButton;
    SwipeRefreshLayout swipeRefreshLayout;
    Button footerActionButton;
    LinearLayout actionLayout;
    LinearLayout footerButtonLayout;
    /**
     * endIndex and emptyView start at 0 and null; nothing shown here changes them.
     */
    int endIndex = 0;
    View emptyView = null;
    public boolean dibuExpanded = false;
    /**
     * actionCode stays -1 until creation succeeds, when it is set to 10.
     */
    public int actionCode = -1;
    public boolean forceReload = false;
    public int passwordTarget = -1;
    public int expireDay = 0;
    public int expireHour = 0;
    /**
     * -1 means no organization. The copy, add-member and create actions all refuse to run while it
     * holds -1.
     */
    public int organizationId = -1;
    /**
     * -1 means no option is selected; the add-member action resets it to this value.
     */
    public int selectedOptionIndex = -1;

    /**
     * Each getter below builds a new list on every call, so a caller can change the result without
     * affecting other callers. Entries are the current field values and are null until the rows
     * are assigned. Several getters always return an empty list.
     */
    public ArrayList<LinearLayout> getLayoutListOne() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(inputRowTwo);
        helpers_contained.add(spinnerRowNine);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLayoutListTwo() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(optionCountRow);
        helpers_contained.add(spinnerRowOne);
        helpers_contained.add(spinnerRowTwo);
        helpers_contained.add(spinnerRowThree);
        helpers_contained.add(spinnerRowFour);
        helpers_contained.add(spinnerRowFive);
        helpers_contained.add(spinnerRowSix);
        helpers_contained.add(spinnerRowSeven);
        helpers_contained.add(spinnerRowTen);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLayoutListThree() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLayoutListFour() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerRowOne);
        helpers_contained.add(spinnerRowThree);
        helpers_contained.add(spinnerRowFive);
        helpers_contained.add(spinnerRowSix);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLayoutListFive() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(inputRowOne);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLayoutListSix() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerRowTen);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLayoutListSeven() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLayoutListEight() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerRowTwo);
        helpers_contained.add(spinnerRowSix);
        helpers_contained.add(spinnerRowSeven);
        helpers_contained.add(spinnerRowEleven);
        helpers_contained.add(spinnerRowEight);
        helpers_contained.add(spinnerRowNine);
        helpers_contained.add(spinnerRowTen);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLayoutListNine() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerRowEight);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLayoutListTen() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerRowOne);
        helpers_contained.add(spinnerRowTen);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLayoutListEleven() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLayoutListTwelve() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerRowSeven);
        helpers_contained.add(spinnerRowEight);
        helpers_contained.add(spinnerRowTen);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLayoutListThirteen() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLayoutListFourteen() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerRowTwo);
        helpers_contained.add(spinnerRowOne);
        helpers_contained.add(spinnerRowSix);
        helpers_contained.add(spinnerRowSeven);
        helpers_contained.add(spinnerRowEight);
        helpers_contained.add(spinnerRowTen);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLayoutListFifteen() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLayoutListSixteen() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerRowOne);
        helpers_contained.add(spinnerRowFive);
        helpers_contained.add(spinnerRowSeven);
        helpers_contained.add(spinnerRowEight);
        helpers_contained.add(spinnerRowTen);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLayoutListSeventeen() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLayoutListEighteen() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerRowOne);
        helpers_contained.add(spinnerRowFive);
        helpers_contained.add(spinnerRowSix);
        helpers_contained.add(spinnerRowTen);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLayoutListNineteen() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerRowTwelve);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLayoutListTwenty() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLayoutListTwentyOne() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLayoutListTwentyTwo() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    /**
     * Like the layout getters, this returns a new list per call, holding the current helper
     * fields, which may be null.
     */
    public ArrayList<CallBlockSpinnerHelper> getHelperListTwentyOne() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }

    public ArrayList<CallBlockSpinnerHelper> getHelperListOne() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerHelperSeven);
        return helpers_contained;
    }

    public ArrayList<CallBlockSpinnerHelper> getHelperListTwo() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerHelperOne);
        helpers_contained.add(spinnerHelperTwo);
        helpers_contained.add(spinnerHelperThree);
        helpers_contained.add(spinnerHelperFour);
        helpers_contained.add(spinnerHelperFive);
        helpers_contained.add(spinnerHelperSix);
        helpers_contained.add(spinnerHelperEight);
        helpers_contained.add(spinnerHelperNine);
        helpers_contained.add(spinnerHelperEleven);
        return helpers_contained;
    }
    public ArrayList<CallBlockSpinnerHelper> getHelperListThree() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerHelperTwo);
        helpers_contained.add(spinnerHelperFour);
        helpers_contained.add(spinnerHelperSeven);
        return helpers_contained;
    }
    public ArrayList<CallBlockSpinnerHelper> getHelperListFour() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerHelperOne);
        helpers_contained.add(spinnerHelperThree);
        helpers_contained.add(spinnerHelperFive);
        helpers_contained.add(spinnerHelperSix);
        helpers_contained.add(spinnerHelperNine);
        helpers_contained.add(spinnerHelperTen);
        return helpers_contained;
    }
    public ArrayList<CallBlockSpinnerHelper> getHelperListFive() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<CallBlockSpinnerHelper> getHelperListSix() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerHelperOne);
        helpers_contained.add(spinnerHelperThree);
        helpers_contained.add(spinnerHelperFive);
        helpers_contained.add(spinnerHelperSix);
        return helpers_contained;
    }
    public ArrayList<CallBlockSpinnerHelper> getHelperListSeven() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<CallBlockSpinnerHelper> getHelperListEight() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerHelperTen);
        return helpers_contained;
    }
    public ArrayList<CallBlockSpinnerHelper> getHelperListNine() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<CallBlockSpinnerHelper> getHelperListTen() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerHelperTwo);
        helpers_contained.add(spinnerHelperSix);
        helpers_contained.add(spinnerHelperSeven);
        helpers_contained.add(spinnerHelperEight);
        helpers_contained.add(spinnerHelperNine);
        helpers_contained.add(spinnerHelperTen);
        helpers_contained.add(spinnerHelperEleven);
        return helpers_contained;
    }
    public ArrayList<CallBlockSpinnerHelper> getHelperListEleven() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<CallBlockSpinnerHelper> getHelperListTwelve() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerHelperOne);
        helpers_contained.add(spinnerHelperTen);
        return helpers_contained;
    }
    public ArrayList<CallBlockSpinnerHelper> getHelperListThirteen() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<CallBlockSpinnerHelper> getHelperListFourteen() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerHelperSeven);
        helpers_contained.add(spinnerHelperEight);
        helpers_contained.add(spinnerHelperTen);
        return helpers_contained;
    }
    public ArrayList<CallBlockSpinnerHelper> getHelperListFifteen() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerHelperOne);
        return helpers_contained;
    }
    public ArrayList<CallBlockSpinnerHelper> getHelperListSixteen() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerHelperTwo);
        helpers_contained.add(spinnerHelperSix);
        helpers_contained.add(spinnerHelperSeven);
        helpers_contained.add(spinnerHelperEleven);
        helpers_contained.add(spinnerHelperEight);
        helpers_contained.add(spinnerHelperNine);
        helpers_contained.add(spinnerHelperTwelve);
        helpers_contained.add(spinnerHelperTen);
        return helpers_contained;
    }
    public ArrayList<CallBlockSpinnerHelper> getHelperListSeventeen() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<CallBlockSpinnerHelper> getHelperListEighteen() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerHelperOne);
        helpers_contained.add(spinnerHelperFive);
        helpers_contained.add(spinnerHelperSeven);
        helpers_contained.add(spinnerHelperEleven);
        helpers_contained.add(spinnerHelperEight);
        helpers_contained.add(spinnerHelperNine);
        helpers_contained.add(spinnerHelperTwelve);
        helpers_contained.add(spinnerHelperTen);
        return helpers_contained;
    }
    public ArrayList<CallBlockSpinnerHelper> getHelperListNineteen() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<CallBlockSpinnerHelper> getHelperListTwenty() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerHelperOne);
        helpers_contained.add(spinnerHelperFive);
        helpers_contained.add(spinnerHelperSix);
        helpers_contained.add(spinnerHelperTen);
        return helpers_contained;
    }
    public ArrayList<CallBlockSpinnerHelper> getHelperListTwentyTwo() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(spinnerHelperTwelve);
        return helpers_contained;
    }
    public ArrayList<CallBlockSpinnerHelper> getHelperListTwentyThree() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<CallBlockSpinnerHelper> getHelperListTwentyFour() {
        ArrayList<CallBlockSpinnerHelper> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }

    /**
     * Enables or disables every input of the vote form.
     */
    public void setFieldsEnabled(boolean enabled) {
        createVoteInput.setEnabled(enabled);
        voteDescriptionInput.setEnabled(enabled);
        optionCountInput.setEnabled(enabled);
        spinnerOne.setEnabled(enabled);
        spinnerTwo.setEnabled(enabled);
        spinnerThree.setEnabled(enabled);
        spinnerFour.setEnabled(enabled);
        spinnerFive.setEnabled(enabled);
        spinnerSix.setEnabled(enabled);
        spinnerSeven.setEnabled(enabled);
        spinnerEight.setEnabled(enabled);
        spinnerNine.setEnabled(enabled);
        spinnerTwelve.setEnabled(enabled);
        spinnerTen.setEnabled(enabled);
        spinnerEleven.setEnabled(enabled);
        textInputOne.setEnabled(enabled);
        textInputTwo.setEnabled(enabled);
    }

    /**
     * Copies the shown vote into a new draft. With organizationId at -1 it shows two toasts and
     * returns before any view changes.
     */
    public void ChangeLayoutControlState_AfterCopyCreateButtonClick_layoutVoteDetail(View view) {

        if(organizationId == -1) {
            Toast.makeText(appContext, "您不是在组织的易投票清单中打开项目，无法复制创建，功能无法执行......", Toast.LENGTH_LONG).show();
            Toast.makeText(appContext, "或者发生异常或者项目关联组织已经删除，功能无法执行......",Toast.LENGTH_LONG).show();
            return ;
        }

        setFieldsEnabled(true);
        endedLayout.setVisibility(View.GONE);
        descriptionRow.setVisibility(View.GONE);
        expireTimeLayout.setVisibility(View.VISIBLE);
        createButtonLayout.setVisibility(View.VISIBLE);
        addOptionButton.setVisibility(View.GONE);

        // draftText is only overwritten when the params contain "votetypeid". Otherwise the
        // previous draft value stays.
        if(activityParams != null && activityParams.containsKey("votetypeid")) {
            draftText = activityHelper.getString(activityParams, "votetypeid") ;
        }
        detailButtonLayout.setVisibility(View.GONE);
        createPanelLayout.setVisibility(View.VISIBLE);
        createOptionLayout.setVisibility(View.VISIBLE);

        // The option texts come from activityData, so the copy starts from the options currently
        // loaded for the shown vote.
        ArrayList<String> items_buffers = itemListAdapter.extractTexts(activityData);
        listA = itemListAdapter.buildOptions(AddressHelper.userInfo, orgVoteInfo, items_buffers, "123", "123", appContext);
        // newVoteTickets is rebuilt from listA after every change to listA here and in the
        // add-member method. Keep the two in step when adding new edits.
        newVoteTickets = AddressHelper.cloneList(listA);
        // This must follow the listA assignment, because rebuildOptionAdapter builds the item
        // adapter from listA.
        rebuildOptionAdapter();
        applyCount(0);
        // Appends "_copy" to the trimmed title, e.g. "  Lunch " becomes "Lunch_copy". Running the
        // copy twice gives "Lunch_copy_copy".
        String tempcontent = createVoteInput.getText().toString().trim() + "_copy" ;
        createVoteInput.setText(tempcontent);
    }

    /**
     * This replaces the itemListAdapter field. Later calls through itemListAdapter use the
     * instance wrapping listA, not activityData.
     */
    public void rebuildOptionAdapter() {
        itemListAdapter = new ItemListAdapter(listA, appContext);
        listAdapter.setItemModel(itemListAdapter);
        listAdapter.setVoteMap(newVoteMap);
        switchTab(0);
    }

    /**
     * Creating the adapter must come before binding, because bindVoteListView reads
     * voteTreeAdapter. Calling this again replaces pendingList and activityHelper with fresh ones,
     * so the option and ticket adapters built earlier keep the old helper.
     */
    public void setupVoteList() {
        createVoteTreeAdapter();
        bindVoteListView();
    }

    public void createVoteTreeAdapter() {
        pendingList = new ArrayList<>();
        activityHelper = new VoteDataHelper(pendingList);
        voteTreeAdapter = new Treeadapter_votelist_vote(activityHelper, appContext);
        voteTreeAdapter.bindRecycler(hostActivity, voteListRecycler);
    }

    public void bindVoteListView() {
        voteListRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        voteListRecycler.setAdapter(voteTreeAdapter);
        voteTreeAdapter.setOnItemClickListener(voteItemClickListener);
    }

    public void setupOptionLists() {
        createOptionAdapter();
        bindOptionList();
    }

    /**
     * activityData and activityParams are reset to new empty containers here. Calling this after
     * data has been loaded drops that data, and leaves the adapters built earlier holding the old
     * params map.
     */
    public void createOptionAdapter() {
        activityData = new ArrayList<>();
        activityParams = new HashMap<>();
        itemListAdapter = new ItemListAdapter(activityData);
        listAdapter = new Treeadapter_option_Or_ticket_list_Vote(itemListAdapter, activityHelper, activityParams, appContext);
        listAdapter.attachTo(hostActivity, createVoteOptionList);
    }

    public void bindOptionList() {
        createVoteOptionList.setLayoutManager(new LinearLayoutManagerForRecycleviewNestInScrollView(this, LinearLayoutManager.VERTICAL, false));
        createVoteOptionList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(optionItemClickListener);
        listAdapter.setDisplayMode(0);
    }

    public void setupDetailLists() {
        bindDetailView();
        bindDetailRecycler();
    }

    /**
     * The same listAdapter instance is also set on createVoteOptionList and resultListView. A
     * notifyDataSetChanged on it refreshes all three lists.
     */
    public void bindDetailView() {
        listAdapter.attachTo(hostActivity, upTicketOptionList);
    }

    public void bindDetailRecycler() {
        upTicketOptionList.setLayoutManager(new LinearLayoutManagerForRecycleviewNestInScrollView(this, LinearLayoutManager.VERTICAL, false));
        upTicketOptionList.setAdapter(listAdapter);
    }

    public void setupVoterLists() {
        createVotersAdapter();
        bindVotersList();
    }

    /**
     * Unlike the other list adapters, the voter adapter is built without activityHelper or
     * activityParams.
     */
    public void createVotersAdapter() {
        votersData = new ArrayList<>();
        votersAdapter = new VoteTicketTree(votersData);
        votersListAdapterView = new Treeadapter_option_Or_ticket_list_Vote(votersAdapter, appContext);
        votersListAdapterView.attachTo(hostActivity, voteResultUserList);
    }

    public void bindVotersList() {
        voteResultUserList.setLayoutManager(new LinearLayoutManagerForRecycleviewNestInScrollView(this, LinearLayoutManager.VERTICAL, false));
        voteResultUserList.setAdapter(votersListAdapterView);
        votersListAdapterView.setOnItemClickListener(optionItemClickListener);
    }

    public void setupSelectLists() {
        createSelectAdapter();
        bindSelectList();
    }

    /**
     * The selected-title and selected-id lists are replaced with new empty ones on listAdapter, so
     * earlier selections are no longer seen by it.
     */
    public void createSelectAdapter() {
        pendingIds = new ArrayList<>();
        pendingTitles = new ArrayList<>();
        listAdapter.setSelectedTitles(pendingTitles);
        listAdapter.setSelectedIds(pendingIds);
        listAdapter.attachTo(hostActivity, resultListView);
    }

    public void bindSelectList() {
        resultListView.setLayoutManager(new LinearLayoutManagerForRecycleviewNestInScrollView(this, LinearLayoutManager.VERTICAL, false));
        resultListView.setAdapter(listAdapter);
    }

    public void setupTicketLists() {
        createTicketAdapter();
        bindTicketList();
    }

    public void setupTicketListsTwo() {
        createOptionTreeAdapter();
        bindOptionRecycler();
    }

    /**
     * The ticket model gets ticketData in the second position and null in the first.
     * createOptionTreeAdapter does the reverse with optionData. Keep each list in its own position
     * when changing either call.
     */
    public void createTicketAdapter() {
        ticketData = new ArrayList<>();
        ticketModel = new ContactTree(null, ticketData, appContext);
        // activityParams must already be set by createOptionAdapter, otherwise null is passed
        // here.
        ticketAdapter = new Treeadapter_option_Or_ticket_list_Vote(ticketModel, activityHelper, activityParams, appContext);
        ticketAdapter.attachTo(hostActivity, selectListView);
    }

    public void createOptionTreeAdapter() {
        optionData = new ArrayList<>();
        optionModel = new ContactTree(optionData, null, appContext);
        optionListAdapter = new Treeadapter_option_Or_ticket_list_Vote(optionModel, activityHelper, activityParams, appContext);
        optionListAdapter.attachTo(hostActivity, optionListView);
    }

    public void bindTicketList() {
        selectListView.setLayoutManager(new LinearLayoutManagerForRecycleviewNestInScrollView(this, LinearLayoutManager.VERTICAL, false));
        selectListView.setAdapter(ticketAdapter);
        ticketAdapter.setOnItemClickListener(optionItemClickListener);
    }

    public void bindOptionRecycler() {
        optionListView.setLayoutManager(new LinearLayoutManagerForRecycleviewNestInScrollView(this, LinearLayoutManager.VERTICAL, false));
        optionListView.setAdapter(optionListAdapter);
        optionListAdapter.setOnItemClickListener(optionItemClickListener);
    }

    public void setupRecyclers() {
        bindTicketAdapterView();
        bindTicketRecycler();
    }

    /**
     * ticketAdapter is shared between selectListView and ticketListView, so a data change shows in
     * both.
     */
    public void bindTicketAdapterView() {
        ticketAdapter.attachTo(hostActivity, ticketListView);
    }

    public void bindTicketRecycler() {
        ticketListView.setLayoutManager(new LinearLayoutManagerForRecycleviewNestInScrollView(this, LinearLayoutManager.VERTICAL, false));
        ticketListView.setAdapter(ticketAdapter);
        ticketAdapter.setOnItemClickListener(optionItemClickListener);
    }

    /**
     * The count row is shown and cleared only when the helper allows summarizing for the current
     * user and params. Otherwise only a toast appears.
     */
    public void WantToSummaryVoteProject(View view) {

        if (activityHelper.canSummarize(AddressHelper.userInfo, activityParams)) {
            countRow.setVisibility(View.VISIBLE);
            countInput.setText("");
            AppConfig.closeimm(countInput);
        } else {
            Toast.makeText(appContext, "您无法进行这个操作...", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * selectedOptionIndex is reset before any guard, so it is -1 even when the method returns
     * early.
     */
    public void AddAddressbookMemberPhonelistForOptionlist(View view) {
        selectedOptionIndex = -1;
        if (!canCreateOption()) {
            return;
        }
        // Both the organization and AddressHelper.currentIndex must be set; -1 in either means the
        // option list cannot be built.
        if (organizationId == -1 || AddressHelper.currentIndex == -1) {
            Toast.makeText(appContext, "发生异常或者项目关联组织已经删除，功能无法执行......", Toast.LENGTH_LONG).show();
            return;
        }
        ArrayList<HashMap<String, Object>> allSelectedNumbers = itemListAdapter.buildScoreOptions(AddressHelper.treeData, organizationId,
                AddressHelper.userInfo, orgVoteInfo, "123", "123", appContext);
        // A null result aborts without touching any list or refreshing the view.
        if (allSelectedNumbers == null) {
            return;
        }
        if (activityData != null) {
            // When the view mode is not 0, new entries are merged into activityData and also
            // appended to listA, and only when the params allow editing. In mode 0, or with no
            // activityData, they are merged into listA only.
            if (listAdapter.viewMode != 0) {
                if (activityHelper.isEditable(activityParams)) {
                    if (listA != null) {
                        itemListAdapter.mergeOptions(activityData, allSelectedNumbers);
                        listA.addAll(allSelectedNumbers);
                        newVoteTickets = AddressHelper.cloneList(listA);
                    }
                }
            } else {
                if (listA != null) {
                    itemListAdapter.mergeOptions(listA, allSelectedNumbers);
                    newVoteTickets = AddressHelper.cloneList(listA);
                }
            }
        } else {
            if (listA != null) {
                itemListAdapter.mergeOptions(listA, allSelectedNumbers);
                newVoteTickets = AddressHelper.cloneList(listA);
            }
        }
        // Runs on every path past the null check, including when listA is null and nothing was
        // merged.
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Starts creating the vote from the draft. Each guard returns silently except the organization
     * check.
     */
    public void button_click_CreateProjectUp_openadvert(View view) {
        if (organizationId == -1) {
            Toast.makeText(appContext, "发生异常或者项目关联组织已经删除，功能无法执行......", Toast.LENGTH_LONG).show();
            return;
        }
        if (listA == null) {
            return;
        }
        // newVoteMap is assigned before the null check, so a failed build leaves the field null
        // rather than keeping the previous map.
        newVoteMap = buildVoteMap(AddressHelper.userInfo, orgVoteInfo, listA, draftText, appContext);
        if (newVoteMap == null) {
            return;
        }
        // A null result from copyKeysToAll stops creation before the message, advert or state
        // flags change.
        if (itemListAdapter.copyKeysToAll(newVoteMap, listA) == null) {
            return;
        }

        showMessage("点击「继续」创建投票或者游戏,请耐心等待......");

        AppConfig.closeimm(createVoteInput);

        loadingHelper.showAdvertImage(27, gestureImage);
        advertLayout.setVisibility(View.VISIBLE);
        // The swapped-context flag and actionCode are set only after the advert is shown, and only
        // when every guard above has passed.
        AddressHelper.contextSwapped = true;
        actionCode = 10;
    }

}

/*
 * Runs an organisation address book and the vote screens attached to it. A row click either acts
 * at once (expand, reorder, call, open another screen) or arms a server action. Arming sets
 * actionCode, usually with AddressRecordManager.currentIndex, and shows a confirm, password or
 * overlay panel. continue_inlayoutadvert dispatches on actionCode and runs the network call on a
 * worker thread that ends in controller.stopWaiting. afterWorker then applies the result and calls
 * endAction on the UI thread. Vote state (activityParams, activityData, voteOptions, ticketData)
 * is shared by list adapters whose viewMode selects create, ticket, detail or result display.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Widget references and vote state are public fields, and most are assigned inside the init
 * methods that onCreate calls. Handlers that read them must therefore run after onCreate has
 * finished its setup.
 */
public class Activity_addressbook extends AppCompatActivity {
    Button bulkSmsButton;
    Button forwardCardButton;
    Button deleteSelectedButton;
    LinearLayout editLayout;
    TextView editTitleText;
    AppCompatEditText searchInput;
    Button treeTabButton;
    Button listTabButton;
    Button searchTabButton;
    LinearLayout treeLayout;
    LinearLayout listLayout;
    LinearLayout searchLayout;
    /**
     * Created in onCreate with this activity and used by the row message buttons. The only call
     * passes the member's number and an empty body.
     */
    public SmsSender smsSender;
    public Button backButton;
    public FocusedTextView cfzzNameLabel;
    public FocusedTextView fatherLabel;
    public FocusedTextView grandfatherLabel;
    public Button detailButton;
    public TextView detailText;
    public Button joinButton;
    public TextView joinText;
    public LinearLayout imageLayout;
    public RadioButton radioUserId;
    public RadioButton radioPhone;
    public EditText authCodeInput;
    public EditText joinIdInput;
    public EditText joinNameInput;
    public EditText joinCodeInput;
    public EditText passwordInput;
    /**
     * Holds the user-id text when the user-id radio button is checked. The radio listener empties
     * it when the phone button is checked, and Confirm_forlayout_CreateCode treats empty or "null"
     * as not chosen.
     */
    public String authId;
    /**
     * Cloud id of the selected organisation, read from its address map with getCloudId.
     * loadOrgVoteList passes it to searchVoteList as the search key.
     */
    public String searchKeyword;
    public String voteTypeId;
    /**
     * Member-detail map for the current organisation. loadCreateCodeTemplate, showOrgVoteList,
     * bindDetail and the vote item listener set it, and the auth-code, project, option and ticket
     * builders receive it.
     */
    public HashMap<String, String> orgVoteInfo;
    /**
     * Request map that Confirm_forlayout_CreateCode builds. The actionCode 6 worker sends it and
     * records a failure when it is still null.
     */
    public HashMap<String, Object> authParams;
    public Spinner anonymousSpinner;
    public SpinnerHelper anonymousHelper;
    public Spinner resultOnProcessSpinner;
    public SpinnerHelper resultOnProcessHelper;
    public HashMap<String, Object> joinParams;
    /**
     * Auth-code map built by ConfrimForlayoutJoinAddressbook. The actionCode 7 worker sends it
     * together with joinExtraParams.
     */
    public HashMap<String, Object> joinAuthParams;
    public LinearLayout authInputLayout;
    public LinearLayout authResultLayout;
    public TextView resultText;
    public TextView voteTitleText;
    public Button selectToggleButton;
    public Button outputExcelButton;
    public TextView countLabel;
    public EditText setNameInput;
    public LinearLayout passwordLayout;
    public Jiantingdianhuabyguangbo phoneListener;
    public LinearLayout optionLayout;
    public LinearLayout joinLayout;
    public TextView oldOptionText;
    public EditText newOptionInput;
    public EditText orgNameInput;
    /**
     * Parameters built by OK_inlayoutchange for the row at currentIndex. They are handed to
     * controller.updateNode when actionCode 3 continues.
     */
    public HashMap<String, Object> changeResult;
    /**
     * Names of the three organisation levels, read at indexes 0, 1 and 2 by the name labels and
     * the export. An empty or "null" first entry is treated as no organisation, and indexes 1 and
     * 2 are then not read.
     */
    public ArrayList<String> defaultNames;
    public TextView currentValueText;
    public LinearLayout changeLayout;
    public EditText newValueInput;
    public LinearLayout advertLayout;
    public ImageView iconImage;
    public LinearLayout callLayout;
    public LinearLayout operationLayout;
    public LinearLayout menuLayout;
    public LinearLayout choiceLayout;
    public RadioGroup choiceGroup;
    AppCompatActivity hostActivity;
    /**
     * Adapter behind resultTicketsByUserList. It gets a new model over optionData when results
     * load for a multi-choice project that is not lot-number.
     */
    public Treeadapter_option_Or_ticket_list_Vote optionListAdapter;
    public int optionCount;
    public Button wantUpTicketButton;
    public LinearLayout ticketLayout;
    /**
     * Option titles handed to listAdapter in createSelectAdapter. The export reads them back
     * through listAdapter.optionTexts next to pendingCounts' counterpart,
     * listAdapter.optionCounts.
     */
    public ArrayList<String> pendingTitles;
    public TreeDataHelper optionModel;
    /**
     * A single adapter instance that is set on createOrDetailOptionList, upTicketOptionList and
     * resultOptionList. Its viewMode decides how option rows are drawn and which option clicks are
     * allowed.
     */
    public Treeadapter_option_Or_ticket_list_Vote listAdapter;
    /**
     * For an ownership transfer this holds exactly two entries in order: the row's
     * address_cfzz_id, then the member's userid. The whole list is passed to transferOwnership.
     */
    public ArrayList<String> selectedIds;
    public ArrayList<Integer> pendingCounts;
    /**
     * Tickets shown through ticketModel in resultTicketList and upTicketTicketList. Each time this
     * list is replaced, ticketModel is rebuilt over it and handed to ticketAdapter, so the two
     * stay paired.
     */
    public ArrayList<HashMap<String, Object>> ticketData;
    public Treeadapter_option_Or_ticket_list_Vote ticketAdapter;
    public LinearLayout statusLayout;
    public TextView footerText;
    public TextView statusText;
    public TextView myCreateAddressBookTextView;
    public TextView nameLabelF;
    public TextView nameLabelZ;
    public TextView nameLabelCF;
    public LinearLayout overTimeLayout;
    public EditText descriptionInput;
    /**
     * String form of the project's addressbookid. When it is missing, empty or "null", the detail
     * open and bindDetail stop before loading the organisation maps and names.
     */
    public String selectedOrgKey;
    public HashMap<String, String> selectedOrgMap;
    public String currentVoteKey;
    public RecyclerView voteListRecycler;
    public Button summaryButton;
    /**
     * Options of the vote being viewed. loadVoteTickets, onTicketDataLoaded and bindDetail replace
     * it, and showVoteDetail2 and refreshOptionList point optionManager at it.
     */
    public ArrayList<HashMap<String, Object>> activityData;
    /**
     * Wraps pendingList, the project list shown in voteListRecycler. updateVoteList replaces its
     * contents, and the vote item listener reads projects from it by position.
     */
    public VoteProjectConfig activityHelper;
    public Treeadapter_votelist_vote voteTreeAdapter;
    public TextView voteResultUserListText;
    public RecyclerView candidateListView;
    public ArrayList<HashMap<String, Object>> votersData;
    Context appContext;
    public TextView weightPolicyLabel;
    public LinearLayout createLayout;
    public TextView createVoteText;
    public LinearLayout createButtonLayout;
    public Spinner scoreSpinner;
    public Spinner weightSpinner;
    public LinearLayout weightRow;
    public EditText weightExplainInput;
    public LinearLayout scoreRow;
    public Spinner randomSpinner;
    public SpinnerHelper randomTicketHelper;
    public LinearLayout randomRow;
    public Spinner lotNumbersSpinner;
    public SpinnerHelper lotNumbersHelper;
    public LinearLayout lotNumbersLayout;
    public Spinner lotNumberSpinner;
    public LinearLayout lotNumberRow;
    public Spinner newOptionSpinner;
    public SpinnerHelper newOptionHelper;
    public LinearLayout newOptionLayout;
    public Spinner moreChooseSpinner;
    public SpinnerHelper moreChooseHelper;
    public LinearLayout moreChooseLayout;
    public RecyclerView upTicketOptionList;
    /**
     * Grouped ticket lists from a full result load of a project that is neither score-type nor
     * anonymous. The export writes them as the ticket detail section.
     */
    public ArrayList<ArrayList<HashMap<String, Object>>> selectData;
    /**
     * Model over votersData that backs resultUserList. Result loads call replaceMembers on it, and
     * the voter branch of optionItemListener reads phone numbers from it.
     */
    public MemberTreeModel votersModel;
    public Button copyToCreateButton;
    /**
     * Parameter map of the project being drafted. CreateVoteButtonClickInlayoutVoteList starts it
     * empty, buildProjectMap replaces it before actionCode 10, and rebuildOptionAdapter hands it
     * to listAdapter.
     */
    public HashMap<String, Object> newVoteMap;
    public LinearLayout createOptionLayout;
    public EditText createVoteInput;
    public LinearLayout amountOnetimeLayout;
    public EditText amountOnetimeInput;
    public LinearLayout timeLayout;
    public LinearLayout expireTimeLayout;
    public TextView expiryText;
    public TextView overTimeText;
    public TextView endTimeText;
    /**
     * User ids loaded with a ticket page that is not lot-number. onVoteResult appends the current
     * user so the following canVote check counts the vote just made.
     */
    public ArrayList<String> selectedUserIds;
    public TextView modeHint;
    public EditText kaiKengId;
    public EditText kaiKengPassword;
    public LinearLayout authLayout;
    public TextView authModeLabel;
    AppCompatEditText editInput;
    public LinearLayout addOptionButtonLayout;
    public LinearLayout detailButtonLayout;
    public Button detailCreateButton;
    public Button detailCopyButton;
    /**
     * Copy of activityParams saved when leaving a detail for a list, paired with pendingItems.
     * CancleButtonClickInLayoutVoteList rebuilds the detail from the two copies while both are
     * set.
     */
    public HashMap<String, Object> currentDetail;
    /**
     * Draft options. While a project is being created this is its whole option list; while an
     * existing project is open it holds only new options that are not yet uploaded. resetListA
     * gives each opened detail an empty list.
     */
    public ArrayList<HashMap<String, Object>> voteOptions;
    /**
     * Tickets built by WantToUpTicket2Server and sent by submitTickets. OpenUpticketLayout empties
     * it before the ticket page loads.
     */
    public ArrayList<HashMap<String, Object>> voteTickets;
    public String voteNote;
    public Button myAddressBookButton;
    public Button myCreateAddressBookButton;
    /**
     * Copy of the draft voteOptions. The custom, lottery and draw-lots type buttons restore
     * voteOptions from it, so options generated for a previously chosen type are dropped.
     */
    public ArrayList<HashMap<String, Object>> optionsSnapshot;
    /**
     * Set to two -1 entries each time a vote list is opened, then passed to the favourite or
     * organisation list loader.
     */
    public ArrayList<Long> favoriteIds;
    public ArrayList<HashMap<String, Object>> pendingList2;
    private RecyclerView treeRecyclerView;
    private Treeadapterwlzzdw treeAdapter;
    private TreeIndexer dataIndexer;
    private RecyclerView listRecyclerView;
    private Treeadapterwlzzdw listAdapter2;
    private RecyclerView searchMoreRecyclerView;
    private Treeadapterwlzzdwmore searchMoreAdapter;
    private TreeRowStore searchHelper;
    public Spinner drawLotSpinner;
    public SpinnerHelper drawLotHelper;
    public LinearLayout drawLotLayout;
    public Spinner duplicateChooseSpinner;
    public LinearLayout duplicateChooseLayout;
    public Spinner oneManLotSpinner;
    public SpinnerHelper oneManLotHelper;
    public LinearLayout oneManLotLayout;
    public Spinner clearBlankSpinner;
    public SpinnerHelper clearBlankHelper;
    public LinearLayout clearBlankLayout;
    public Spinner daySpinner;
    public LinearLayout dayLayout;
    public Spinner hourSpinner;
    public LinearLayout hourLayout;
    public Spinner comprehensiveScoreSpinner;
    public SpinnerHelper compScoreHelper;
    public LinearLayout comprehensiveScoreLayout;
    public EditText participantNameInput;
    public LinearLayout participantLayout;
    public EditText orgNameInput2;
    public LinearLayout orgNameLayout;
    public Button addOptionButton;
    LinearLayout hostLayout;
    SwipeRefreshLayout refreshLayout;
    SwipeRefreshLayout listRefreshLayout;
    SwipeRefreshLayout refreshLayout2;
    SwipeRefreshLayout listSearchRefreshLayout;
    ArrayList<Integer> selectedIndices;
    public Button searchBackButton;
    InputMethodManager inputMethodManager;
    public Button searchCloseButton;
    Button searchSwitchButton;
    LinearLayout actionLayout;
    LinearLayout selectLayout;
    /**
     * Chooses the tree-mode views (treeAdapter, treeRecyclerView, refreshLayout, dataIndexer) over
     * the list-mode views. It starts false, and the search, scroll, select and navigation handlers
     * branch on it.
     */
    private boolean isTreeMode = false;
    long lastActionTime = 0L;
    long lastUpdateTime = 0L;
    int pageNo = 0;
    int lastExpandedIndex = 0;
    View footerView = null;
    View lastExpandedView = null;
    int lastPosA = -2;
    int lastPosB = -2;
    /**
     * Fuzzy or exact matching for the search handlers. searchswitch stores whatever the adapter
     * returns after it flips the button.
     */
    public boolean fuzzySearch = true;
    /**
     * Receives the boolean results of the keyboard show and hide calls and of several adapter
     * handlers.
     */
    boolean canEdit = true;
    public boolean isSelected = false;
    public int itemIndex = -1;
    /**
     * True for a number change and false for a rename. getDisplayName, buildRenameParams and the
     * actionCode 3 worker all receive it.
     */
    public boolean isNumberChange = false;
    public int pendingIndex = -1;
    public int countOne = 0;
    public int countTwo = 0;
    /**
     * Tree row index of the organisation whose vote list or project is open, or -1 for the
     * personal list. Option, ticket, copy and create actions refuse to run while it is -1.
     */
    public int organizationId = -1;
    public ArrayList<HashMap<String, Object>> pendingItems = null;
    /**
     * Position of the option last clicked, or -1. The score and weight buttons need it set, and
     * insertOption receives it as its target, with -1 when adding a new option.
     */
    public int selectedOptionIndex = -1;
    /**
     * Position in the vote list of the project last clicked. It is read when actionCode 11
     * continues.
     */
    public int selectedIndex = -1;
    public HashMap<String, Object> selectedDetail = null;
    public int pendingIndex2 = -1;
    public boolean loading = false;
    public boolean isLoaded = false;
    public int lastPos = -1;
    public Button searchCancelButton;
    public MediaHelper helper;
    public TextView myAddressBookTextView;
    public EditText inlineSearchEdit;
    public Button lookDetailButton;
    public LinearLayout confirmLayout;
    public AddressRecordManager controller;
    public EditText intlCodeInput;
    public PhoneCaller phoneCaller;
    /**
     * Pending overlay action: 0 local refresh, 1 network reload, 2 delete, 3 rename or number
     * change, 4 ownership transfer, 5 quit, 6 create auth code, 7 join by code, 8 personal vote
     * list, 9 organisation vote list, 10 create project, 11 open detail, 12 submit tickets, 13
     * results, 14 upload options, 15 end activity, 16 ticket page, 17 favourite. -1 means no
     * action is pending.
     */
    public int actionCode = -1;
    /** Set while the action started by continue_inlayoutadvert waits for its worker (see afterWorker). */
    boolean awaitingWorker = false;
    public GestureImageView gestureImage;
    public Jiantingdianhuabyguangbo listenDialer;
    LinearLayout searchMoreLayout;
    Button editOkButton;
    Button editCancelButton;
    LinearLayout dibuLayout;
    public Button handModeButton;

    public FocusedTextView fzzNameLabel;
    public FocusedTextView zzzNameLabel;
    public Button canSeeRegNameButton;
    public int passwordTarget = -1;
    /**
     * 0 for an organisation's vote list, 1 for the personal list, and -1 before either has opened.
     * It picks which loader refresh_Layout_VoteList reruns and whether the copy and collect
     * buttons show.
     */
    public int listMode = -1;
    public LinearLayout scrollLayout;
    public HashMap<String,Object> activityParams;

    public ArrayList<HashMap<String, Object>> optionRecords;

    // ---------------------------
    public Button collectProjectButton;
    public LinearLayout createVoteOptionsLayout;
    public LinearLayout scoreEditLayout;
    public LinearLayout weightEditLayout;
    public VoteOptionManager optionManager;
    public LinearLayout oldOptionLayout, editOptionLayout;
    public boolean dibuExpanded = false;
    public EditText authResultInput;
    public EditText summaryInput;
    public LinearLayout allAuthLayout;
    public LinearLayout summaryInputLayout;
    public LinearLayout endedLayout;
    public String fallbackAuthId;
    public HashMap<String, Object> joinExtraParams;
    public TextView summaryText;
    public String authCode;
    /**
     * Copy of the first non-empty vote list loaded since the list screen was last closed.
     * CancleButtonClickInlayoutCreateVote_or_VoteDetail shows it again when a detail is left.
     */
    public ArrayList<HashMap<String,Object>> savedVoteList;
    /**
     * Becomes false after a personal list loads and true after an organisation list loads. The
     * detail navigation buttons use it to decide between reloading another list and just closing
     * the form.
     */
    public boolean hasOrgMode = false; // 是否处于活动搜索状态
    public boolean savedIsOrgList = false;
    public SpinnerHelper hourPicker;//时间下拉框适配器
    public SpinnerHelper dayPicker;//日期下拉框
    /**
     * Days and hours read from the auth-code spinners. Confirm_forlayout_CreateCode refuses to
     * continue when both are 0.
     */
    public int expireDay = 0;
    public int expireHour = 0;
    public LinearLayout voteAllLayout;
    public LinearLayout voteListLayout;
    public TextView voteListTitleText;
    public LinearLayout upTicketLayout;
    public TextView upTicketProjectNameText;
    public TextView upTicketCreateTimeText;
    public TextView upTicketCreatorText;
    public LinearLayout voteResultLayout;
    public TextView resultProjectNameText;
    public TextView resultCreateTimeText;
    public TextView resultCreatorText;
    public TextView resultUserIdText;
    public TextView resultCfzzNameText;
    public TextView resultFzzNameText;
    public TextView resultZzzNameText;
    public String addressbookName;
    public HashMap<String, String> orgInfo;
    public SwipeRefreshLayout voteListRefreshLayout;
    public Button createVoteButton;
    public TextView createVoteHeader;
    public RecyclerView createOrDetailOptionList;
    public RecyclerView resultTicketsByUserList;
    public EditText scoreInput;
    public EditText weightInput;
    public int editOptionIndex = -1;
    /**
     * Copy of savedIsOrgList, taken when a saved list is shown again.
     */
    public boolean isOrgList = false;
    /**
     * organizationId saved with a vote list. It is put back into organizationId when a saved
     * organisation list is restored.
     */
    public int savedOrgIndex = -1;
    public TextView upTicketTicketTitle;
    public RecyclerView upTicketTicketList;
    public Button upTicketButton;
    public TextView resultUserListTitle;
    public RecyclerView resultUserList;
    public RecyclerView resultOptionList;
    public TextView resultTicketListTitle;
    public RecyclerView resultTicketList;
    public TextView resultTicketsByUserTitle;

    public Spinner expireDaySpinner;

    public SpinnerHelper expireDayHelper;

    public Spinner expireHourSpinner;

    public SpinnerHelper expireHourHelper;

    public LinearLayout countRow;

    public EditText countInput;

    public LinearLayout anonymousLayout;

    public LinearLayout resultOnProcessLayout;

    public SpinnerHelper scoreToggle;

    public SpinnerHelper weightToggle;

    public SpinnerHelper lotNumberToggle;

    public SpinnerHelper dupChooseToggle;

    public LinearLayout targetNumberLayout;

    public EditText lotCountInput;
    public Treeadapter_option_Or_ticket_list_Vote votersListAdapterView;
    public TreeDataHelper ticketModel;
    public ArrayList<HashMap<String, Object>> pendingList;
    public ArrayList<ArrayList<HashMap<String, Object>>> optionData;
	/**
	 * View mode that restoreTab returns listAdapter to. switchTab writes the current mode here
	 * unless this field already holds 4.
	 */
	public int currentMode;
    /**
     * One listener serves every row layout (organisation, sub-organisation, member and search
     * rows), so it dispatches on the clicked view's id, not on the row type. Quit, transfer,
     * delete, rename and change-number clicks change no data here. They only set actionCode and
     * AddressRecordManager.currentIndex and show a confirm panel, so both values must stay set
     * until that panel is handled.
     */
    private Treeadapterwlzzdwmore.ItemListener itemListener = new Treeadapterwlzzdwmore.ItemListener() {
        int clickedPosition;
        View clickedView;

        @Override
        public void onItemClick(View view, int position) {
            // Any exception in the branches below is caught, printed and shown as a restart toast,
            // so a bad row index ends the click rather than the activity.
            try {
                clickedView = view;
                clickedPosition = position;
                int id = view.getId();
                //点击了 退群
                if (id == R.id.button3_zzz_tuiqun||id==R.id.buttontq||id==R.id.buttontq_fzz) {
                    // contextSwapped is raised before the row is read. The cancel handlers and
                    // endAction lower it again.
                    AddressRecordManager.contextSwapped = true;
                    // The row map comes from the shared tree data at the adapter position, so the
                    // position must match the rows the adapter is showing.
                    HashMap hashMap = AddressRecordManager.treeData.getMap(position);
                    if (hashMap.containsKey("address_member_userid")) {
                        String strMember_userid = (String) hashMap.get("address_member_userid");
                        System.out.println("hashMap.get(Key_class_hashmap_sql_xunren_reg_newmessage_report.KEY_STRING_ADDRESSBOOK_TABLE_member_userid):" + (String) hashMap.get("address_member_userid"));
                    }
                    // Only the creator id is compared below; the member id read above is only
                    // logged.
                    String strCreate_userid = (String) hashMap.get("address_Create_userid");
                    System.out.println("hashMap.get(Key_class_hashmap_sql_xunren_reg_newmessage_report.KEY_STRING_ADDRESSBOOK_TABLE_CREATE_userid):" + (String) hashMap.get("address_Create_userid"));
                    // The group creator is refused with a toast, because the creator's rights must
                    // first be handed to another member with the transfer button.
                    if (String.valueOf(AddressRecordManager.userInfo.get("userid")).equals(strCreate_userid)) {
                        System.out.println("您是管理员，不能退出组织。可先『管理授权』转移管理权限给其他组织成员再处理。");
                        Toast.makeText(appContext, "您是群主，不能退出组织。\n需要先『移交群主授权』移交权限给其他一级组织成员后再退出。", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The row index and code 5 stay pending until the confirm panel is accepted.
                    // When the action continues, the row's own data rows are read before the
                    // worker quits the group.
                    AddressRecordManager.currentIndex = position;
                    actionCode = 5;
                    confirmLayout.setVisibility(View.VISIBLE);
                } else if (id == R.id.button_shouquanguanli_cfcy || id == R.id.button_shouquanguanli_fcy || id == R.id.button_shouquanguanli_cy) {

                    AddressRecordManager.contextSwapped = true;
                    HashMap hashMap = AddressRecordManager.treeData.getMap(position);
                    String strCreate_userid = (String) hashMap.get("address_Create_userid");
                    // A member counts as unregistered when the userid key is missing, the value is
                    // null, or the value is empty or "null". Each case gets the same toast and
                    // arms nothing.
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
                    // Handing rights to the current creator is refused, so code 4 is armed only
                    // for a registered member other than the creator.
                    if (((String) hashMap.get("address_member_userid")).equals(strCreate_userid)) {
                        Toast.makeText(appContext, "您已经是群主，不必重复授权", Toast.LENGTH_LONG).show();

                        return;
                    }
                    actionCode = 4;
                    // selectedIds is rebuilt on each transfer click, so an earlier target never
                    // carries over into this one.
                    selectedIds = new ArrayList<String>();
                    ((ArrayList) selectedIds).add(hashMap.get("address_cfzz_id"));
                    ((ArrayList) selectedIds).add(hashMap.get("address_member_userid"));
                    AddressRecordManager.currentIndex = position;
                    confirmLayout.setVisibility(View.VISIBLE);
                } else if (id == R.id.button_delcy_cy || id == R.id.button_delcy_fcy || id == R.id.button_delcy_cfcy || id==R.id.button_delzzz_zzz||id==R.id.button_scfzz_fzz ||id==R.id.button_sczz) {
                    //点击了 删除成员 按钮
                    AddressRecordManager.contextSwapped = true;
                    // Delete is armed the same way for members, sub-organisations and
                    // organisations. processNode works out what to remove from the row at
                    // currentIndex.
                    actionCode = 2;
                    AddressRecordManager.currentIndex = position;
                    confirmLayout.setVisibility(View.VISIBLE);
                }
                //点击了展开按钮
                else if (id == R.id.imageButton_zkbt_fzz||id==R.id.imageButton_zkbt||id==R.id.imageButton_zkbt_cy||id==R.id.imageButton_zkbt_zzz||id==R.id.imageButton_zkbt_fcy||id==R.id.imageButton_zkbt_cfcy) {
                    // lastExpandedIndex holds the row expanded last. Clicking a different row first clears
                    // the old row's loading state and redraws it, then expands the new row.
                    // Because lastExpandedIndex starts at 0, the first click on row 0 takes the toggle
                    // branch instead.
                    if (position != lastExpandedIndex) {
                        if (AddressRecordManager.treeAdapter.isPanelOpen()) {
                            AddressRecordManager.treeAdapter.setPanelOpenAt(false, position);
                            AddressRecordManager.treeAdapter.notifyItemRangeChanged(lastExpandedIndex, 1);
                        }
                        AddressRecordManager.treeAdapter.setPanelOpenAt(true, position);
                        AddressRecordManager.treeAdapter.notifyItemRangeChanged(position, 1);
                    } else {
                        // Clicking the row that was expanded last flips its panel: open becomes
                        // closed, closed becomes open.
                        boolean open = !AddressRecordManager.treeAdapter.isPanelOpen();
                        AddressRecordManager.treeAdapter.setPanelOpenAt(open, position);
                        AddressRecordManager.treeAdapter.notifyItemRangeChanged(position, 1);
                    }

                    // Both values are recorded after either branch, so the next click is compared
                    // against this row.
                    lastExpandedIndex = position;
                    lastExpandedView = view;
                }
                else if (id == R.id.imageButton_zkzzz) {
                    //点击了展开按钮
                    canEdit = AddressRecordManager.treeAdapter.hideKeyboard(hostActivity, view);
                    // The keyboard is hidden first; toggleExpand then gets the view, the position
                    // and the literal "next".
                    AddressRecordManager.treeAdapter.toggleExpand(view, position, "next");

                }
                else if (id == R.id.imageButton_zkcy_zzz) {
                    //点击了展开按钮
                    canEdit = AddressRecordManager.treeAdapter.hideKeyboard(hostActivity, view);
                    AddressRecordManager.treeAdapter.toggleExpand(view, position, "next");

                }
                else if (id == R.id.imageButton_zkzz_fzz) {
                    //点击了展开按钮
                    canEdit = AddressRecordManager.treeAdapter.hideKeyboard(hostActivity, view);
                    AddressRecordManager.treeAdapter.toggleExpand(view, position, "next");

                }
                //点击了展开按钮小图标 组织内成员
                else if (id == R.id.imageButton_zzz3_cy || id == R.id.imageButton_zzz_cy || id == R.id.imageButton_zzz_fcy || id == R.id.imageButton_zzz_zzz) {
                    // These small icons toggle the address-book display through the adapter, which
                    // is handed the search cancel and switch buttons.
                    AddressRecordManager.treeAdapter.toggleAddressBook(hostActivity, searchCancelButton, searchSwitchButton);
                }
                //发通知了 去掉选择
                else if(id==R.id.checkBox_cy_wlzz||id==R.id.checkBox_fcy_wlzz||id==R.id.checkBox_zz_wlzz||id==R.id.checkBox_zzz_wlzz||id==R.id.checkBox_zz_wlzz_fzz||id==R.id.checkBox_cfcy_wlzz){
                    //点击了某个成员
                    AddressRecordManager.contextSwapped = true;
                    // The tick for this position is recorded in the main adapter, and canEdit is
                    // reset to true afterwards.
                    AddressRecordManager.treeAdapter.updateCheckedItems(hostActivity, position, view);
                    canEdit = true;

                }
                //点击了 搜索结果
                else if(id==R.id.checkBox_searchcount){
                    //点击了 搜索结果中的某个成员
                    searchMoreAdapter.updateCheckedItemsAcross(hostActivity,position,view,AddressRecordManager.treeAdapter);

                }
                //进入某一条搜索结果的全量结果
                else if(id==R.id.ly_searchcount){
                    // Opens the full result set of one search group in listRecyclerView. The
                    // adapter also gets both refresh layouts, the search data and the back and
                    // switch buttons.
                    canEdit = AddressRecordManager.treeAdapter.resumeSearch(hostActivity,view,listRecyclerView,position,searchMoreAdapter.searchData,listRefreshLayout,listSearchRefreshLayout,searchBackButton,searchSwitchButton);
                }
                //点击了 发通知中 点了某个组织
                else if(id==R.id.line_fzz_wlzz||id==R.id.editText_count_fzz||id==R.id.editText_name_fzz){
                    canEdit = AddressRecordManager.treeAdapter.hideKeyboard(hostActivity, view);

                }
                //点击了 发通知中 点了某个组织（老）
                else if(id==R.id.line_zz_wlzz||id==R.id.line_zzz_wlzz||id==R.id.line_cy_wlzz||id==R.id.line_fcy_wlzz||id==R.id.editText_count||id==R.id.editText_count_cy||id==R.id.editText_count_fcy||
                        id==R.id.editText_count_zzz||id==R.id.editText_name||id==R.id.editText_name_cy||id==R.id.editText_name_fcy||id==R.id.editText_name_zzz||
                        id==R.id.editText_name_cfcy||id==R.id.line_cfcy_wlzz||id==R.id.editText_count_cfcy){
                    // Taps on a row's line, name or count fields only hide the keyboard. Selection
                    // is handled by the checkbox branch.
                    canEdit = AddressRecordManager.treeAdapter.hideKeyboard(hostActivity, view);

                }
                //点击了 修改主群名称
                else if(id==R.id.button_xiugaizzm_wlzz||id==R.id.button_xiugaizzm_wlzz_fzz||id==R.id.button_xiugaizzzm_wlzz||id==R.id.button_memberrename_cfcy||id==R.id.button_memberrename_fcy||id==R.id.button_memberrename_cy){
                    AddressRecordManager.contextSwapped = true;
                    // Rename and change-number both use actionCode 3. isNumberChange tells them apart
                    // and is passed to getDisplayName. Rename hides intlCodeInput and opens
                    // changeLayout.
                    isNumberChange = false;
                    intlCodeInput.setVisibility(View.GONE);
                    AddressRecordManager.currentIndex = position;

                    // The current value is shown above the input; isNumberChange, set just above,
                    // tells getDisplayName whether it is the name or the number.
                    currentValueText.setText(controller.getDisplayName(AddressRecordManager.treeData, position, isNumberChange));
                    actionCode = 3;
                    changeLayout.setVisibility(View.VISIBLE);
                }
                //点击了 修改号码
                else if(id==R.id.button_changenumber_cfcy||id==R.id.button_changenumber_fcy||id==R.id.button_changenumber_cy){
                    AddressRecordManager.contextSwapped = true;
                    // Change-number shows intlCodeInput and opens confirmLayout instead of
                    // changeLayout.
                    isNumberChange = true;
                    intlCodeInput.setVisibility(View.VISIBLE);
                    AddressRecordManager.currentIndex = position;

                    currentValueText.setText(controller.getDisplayName(AddressRecordManager.treeData, position, isNumberChange));
                    actionCode = 3;
                    confirmLayout.setVisibility(View.VISIBLE);
                }
                //点击了 置顶
                else if(id==R.id.button_zhiding||id==R.id.button_zhiding_fcy||id==R.id.button_zhiding_zzz||id==R.id.button_zhiding_cy||id==R.id.button_zhiding_cfcy||id==R.id.button_zhiding_fzz){
                    // Pin, move up and move down reorder the row through the adapter directly,
                    // with no confirm panel and no actionCode.
                    AddressRecordManager.treeAdapter.promoteItem(position);
                }
                //点击了 上移
                else if(id==R.id.button_upone||id==R.id.button_upone_fcy||id==R.id.button_upone_zzz||id==R.id.button_upone_cy||id==R.id.button_upone_cfcy||id==R.id.button_upone_fzz){
                    AddressRecordManager.treeAdapter.moveItemUp(position);

                }
                //点击了 下移
                else if(id==R.id.button_downone||id==R.id.button_downone_fcy||id==R.id.button_downone_zzz||id==R.id.button_downone_cy||id==R.id.button_downone_cfcy||id==R.id.button_downone_fzz){
                    AddressRecordManager.treeAdapter.moveItemDown(position);
                }

                //点击了 查看我的资料
                else if(id==R.id.button_chakanziliao_cfcy||id==R.id.button_chakanziliao_cy||id==R.id.button_chakanziliao_fcy){
                    //查看我的资料
                    if (MemberProfilePage.pageIndex != 0) {
                        // The profile fields are set only when MemberProfilePage.pageIndex is not
                        // 0. No screen is started here.
                        MemberProfilePage.isCancelable=false;
                        MemberProfilePage.nameList = new ArrayList<>();
                        // A shallow clone of the row's list, so adding or removing entries in the
                        // tree row does not change the profile's list. The empty list assigned
                        // just before is replaced at once.
                        MemberProfilePage.nameList = (ArrayList) AddressRecordManager.treeData.getRow(position).clone();
                        MemberProfilePage.selectedPosition = position;
                        // defaultUser comes from the profile page's own adapter handler at the
                        // same position.
                        MemberProfilePage.defaultUser = MemberProfilePage.adapterHandler.getCreateUserIdAt(position);

                    }
                }
                else if(id==R.id.button2_tjzz_fzz||id==R.id.button2_tjzzz){
                    //点击了添加组织按钮
                    AddressRecordManager.contextSwapped = true;
                    System.out.println("添加组织按键点击");
                    // addMode 0 adds an organisation and 1 adds a member. Both parentRow and
                    // addMode are static and must be set before startActivity, because the started
                    // activity is the one that reads them.
                    AddressRecordManager.parentRow = AddressRecordManager.treeData.getMap(position);
                    // The stored parent is whatever resolveNode returns for the clicked row, not
                    // the raw row map.
                    AddressRecordManager.parentRow=AddressRecordManager.resolveNode(AddressRecordManager.parentRow);
                    AddressRecordManager.addMode = 0;
                    Intent intent = new Intent(hostActivity, Activity_cfzzaddzzzormember.class);
                    startActivity(intent);
                }
                //点击了 添加成员按钮
                else if(id==R.id.button_tjcy||id==R.id.button_tjcy_fzz||id==R.id.button_tjcy_zzz){
                    AddressRecordManager.contextSwapped = true;
                    AddressRecordManager.parentRow = AddressRecordManager.treeData.getMap(position);
                    AddressRecordManager.parentRow=AddressRecordManager.resolveNode(AddressRecordManager.parentRow);
                    AddressRecordManager.addMode = 1;
                    // Only the add-member path resets exportContactsMode to 0.
                    AddressRecordManager.exportContactsMode = 0;
                    Intent intent = new Intent(hostActivity, Activity_cfzzaddzzzormember.class);
                    startActivity(intent);
                }
                //呼叫
                else if(id==R.id.button_hj_cfcy||id==R.id.button_hj_fcy||id==R.id.button_hj_cy){
                    // getAddressNumber tries the row's number keys in turn. null means the member
                    // has no number, which is reported instead of calling.
                    String strCenterPhoneTmp = getAddressNumber(position);
                    if (strCenterPhoneTmp != null) {
                        // The cannotbecall flag blocks calls outright. cannotbecallwhennotjoinin
                        // blocks them only while isAddressJoinIn is false for the row.
                        if (getCannotBeCall(position) != null) {
                            Toast.makeText(hostActivity, "FUN云录无法呼叫或发短信给该成员，\n如有需要请联系FUN云录管理员", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (!isAddressJoinIn(position) && getCannotBeCallWhenNotJoinIn(position) != null) {
                            Toast.makeText(hostActivity, "因该成员未引用本FUN云录，FUN云录无法呼叫或发短信给该成员，\n如有需要请联系FUN云录管理员", Toast.LENGTH_LONG).show();
                            return;
                        }
                        phoneCaller.call(strCenterPhoneTmp);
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
                        // smsSender receives the member's number and this empty text.
                        String strContentTmp = "";//短信内容
                        smsSender.sendSms(strCenterPhoneTmp, strContentTmp);
                    } else {
                        Toast.makeText(hostActivity, "该成员未配置号码", Toast.LENGTH_LONG).show();
                    }
                }
                else if(id==R.id.button_createAuthenticationCode_wlzz||id==R.id.button_createAuthenticationCode_wlzz_fzz||id==R.id.button_createAuthenticationCode_wlzz_zzz){
                    //点击了生成验证码
                    loadCreateCodeTemplate(position);
                }
                else if(id==R.id.button_vote||id==R.id.button_vote_fzz||id==R.id.button_vote_zzz){
                    // Only direct members of the row's organisation may open its vote list, as
                    // decided by isOwnedBy with the logged-in user's info.
                    if(AddressRecordManager.treeAdapter.isOwnedBy(AddressRecordManager.userInfo,position)){
                        showOrgVoteList(position);
                    }else{
                        Toast.makeText(appContext, "您不是当前组织的直属成员，无法执行操作...", Toast.LENGTH_LONG).show();
                    }
                }

                else if(id==R.id.button_outexcel_wlzz_fzz||id==R.id.button_outexcel_zz_wlzz||id==R.id.button_outexcel_zzz_wlzz){
                    //点击了导出表格
                    AddressRecordManager.treeData.exportMembers(appContext,AddressRecordManager.userInfo,position);
                }
            }catch (Exception ex){
                // Printing the trace keeps the details in the log while the user only sees the
                // restart toast.
                ex.printStackTrace();
                Toast.makeText(appContext,"发生异常，请重启APP后重试...",Toast.LENGTH_LONG).show();
            }



        }

        @Override
        public boolean onItemLongClick(View view) {
            return false;
        }

        @Override
        public boolean onItemTouch(View v, MotionEvent event) {
            return false;
        }
    };
    private Treeadapter_votelist_vote.VoteItemClickListener voteItemListener = new Treeadapter_votelist_vote.VoteItemClickListener() {
        int clickedPosition;
        View clickedView;

        @Override
        @SuppressLint("SetTextI18n")
        public void onItemClick(View itemView, int position) {
            clickedView=itemView;
            clickedPosition=position;
            int viewId = itemView.getId();
            // Only taps on the project's name, time, creator and expiry texts open a detail. Other
            // views of the row do nothing here.
            if (
                 viewId == R.id.textView_VoteProjectName_votelist_vote
                || viewId == R.id.textView_VoteProjectCreateTime_votelist_vote
                || viewId == R.id.textView_VoteProjectCreateUserId_votelist_vote
                    || viewId == R.id.textView_VoteProjectCreateUserName_votelist_vote
                    || viewId == R.id.textView_VoteProjectExpireTime_votelist_vote
               ) {
                selectedIndex = position;
                // The project map is read now for the button decisions below. openVoteDetail reads
                // it again by selectedIndex when the action continues.
                activityParams = activityHelper.getProject(clickedPosition);
                setHintText("\u70b9\u51fb\u300c\u7ee7\u7eed\u300d\u67e5\u770b\u9879\u76ee\u8be6\u60c5,\u8bf7\u8010\u5fc3\u7b49\u5f85......");
                AddressState.closeimm(joinCodeInput);
                // The overlay opens with image 27 and code 11, so the detail itself is loaded only
                // after the user taps continue.
                controller.showAdvertImage(27, gestureImage);
                advertLayout.setVisibility(View.VISIBLE);
                AddressRecordManager.contextSwapped = true;
                actionCode=11;
                // Copy and collect are offered only when the detail is opened from an organisation
                // list (listMode 0).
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

                // The summary button appears only for a user that canBeEditedBy accepts for this
                // project.
                if (activityHelper.canBeEditedBy(AddressRecordManager.userInfo, activityParams)) {
                    summaryButton.setVisibility(View.VISIBLE);
                } else {
                    summaryButton.setVisibility(View.GONE);
                }
                // The option panel shows only when the project allows new options, its expiry is
                // still ahead and it has no summary time. For example, an expiry one minute ago
                // hides it. The add button is shown only in the first case.
                boolean canCreate=activityHelper.canCreateOption(activityParams);
                long currentTimeMillis = System.currentTimeMillis();
                long expireTime=activityHelper.getTimeExpire(activityParams);
                boolean summary=activityHelper.hasSummaryTime(activityParams);
                if (canCreate && expireTime > currentTimeMillis && !summary) {
                    createOptionLayout.setVisibility(View.VISIBLE);
                    addOptionButton.setVisibility(View.VISIBLE);
                }else{
                    createOptionLayout.setVisibility(View.GONE);
                }

                if(listMode==1) {
                    // In the personal list no tree row was clicked, so the organisation is found
                    // from the project through getAddressBookIndex.
                    organizationId = activityHelper.getAddressBookIndex(AddressRecordManager.treeData, activityParams);
                    AddressRecordManager manager = new AddressRecordManager();
                    selectedOrgKey = null;
                    if(activityParams.containsKey("addressbookid")) selectedOrgKey = String.valueOf(activityParams.get("addressbookid"));
                    // Returning here keeps the visibility changes already made above but skips the
                    // name labels, applyGroupMode, setFieldsEnabled and switchTab(3) below, so the detail
                    // tab is not opened. The check covers a missing key, an empty id, and the
                    // literal "null" that String.valueOf gives for a null map value.
                    if(selectedOrgKey==null || selectedOrgKey.equals("") || selectedOrgKey.equals("null"))return;
                    selectedOrgMap = manager.getAddressAt(AddressRecordManager.treeData, organizationId);
                    searchKeyword = manager.getCloudId(selectedOrgMap);
                    orgVoteInfo = AddressRecordManager.treeData.getMemberDetail(organizationId, hostActivity, AddressRecordManager.userInfo);
                    defaultNames = AddressRecordManager.treeData.getOrgNames(selectedOrgMap);
                }
                // With a usable first name, all three labels come from defaultNames. Otherwise the
                // first label shows a fixed message and the other two are blanked.
                if (defaultNames != null && defaultNames.size() > 0 && (defaultNames.get(0) != null && !defaultNames.get(0).equals("") && !defaultNames.get(0).equals("null"))) {
                    nameLabelCF.setText(defaultNames.get(0));
                    nameLabelF.setText(defaultNames.get(1));
                    nameLabelZ.setText(defaultNames.get(2));
                }else {
                    nameLabelCF.setText("\u5173\u8054\u7ec4\u7ec7FUN\u4e91\u5f55\u5df2\u4e0d\u5b58\u5728");
                    nameLabelF.setText("");
                    nameLabelZ.setText("");
                }
                // Group mode 3 and disabled fields make the form read-only before switchTab(3)
                // puts listAdapter into detail mode.
                applyGroupMode(3);
                setFieldsEnabled(false);
                // optionRecords starts empty for each opened detail.
                optionRecords = new ArrayList<>();
                switchTab(3);
            }
        }
    };
    private Treeadapter_option_Or_ticket_list_Vote.OptionItemClickListener optionItemListener = new Treeadapter_option_Or_ticket_list_Vote.OptionItemClickListener() {
        int clickedPosition;
        View clickedView;

        @Override
        public void onItemClick(View itemView, int position) {
            clickedView=itemView;
            clickedPosition=position;
            final int viewId = itemView.getId();
            // Voter rows in resultUserList share this listener; a tap calls the voter's
            // ticketuserphone. A missing model, row or key, or an empty or "null" phone, does
            // nothing.
            if (viewId == R.id.layout_userlist_vote || viewId == R.id.textView_userid_userlist_vote || viewId == R.id.textView_username_userlist_vote || viewId == R.id.textView_userphone_userlist_vote || viewId == R.id.layout_userlist_vote || viewId == R.id.textview_jiange2_layout_userlist_vote || viewId == R.id.textview_jiange1_layout_userlist_vote) {
                if (votersModel == null) {
                    return;
                }
                HashMap<String, Object> m = votersModel.getMember(position);
                if (m == null || !m.containsKey("ticketuserphone")) {
                    return;
                }
                String phone = String.valueOf(m.get("ticketuserphone"));
                if (phone.equals("") || phone.equals("null")) {
                    return;
                }
                phoneCaller.call(phone);
            } else if (viewId == R.id.radioButton_VoteOption_optionlist_vote) {
                // Radio and checkbox rows both go through toggleOption with the project params.
                // Every list sharing listAdapter is then redrawn.
                selectedOptionIndex = position;
                optionManager.toggleOption(activityParams, clickedPosition,appContext);
                listAdapter.notifyDataSetChanged();
            } else if (viewId == R.id.checkBox_VoteOption_optionlist_vote) {
                selectedOptionIndex = position;
                optionManager.toggleOption(activityParams, clickedPosition,appContext);
                listAdapter.notifyDataSetChanged();
            } else if (viewId == R.id.linearlayout_ticket_Weight_VoteOption_optionlist_vote || viewId == R.id.textView_ticketWeight_optionlist_vote || viewId == R.id.textView_ticketWeightExplain_optionlist_vote || viewId == R.id.textView_tip_ticketWeight_optionlist_vote || viewId == R.id.textView_tip_ticketWeightExplain_optionlist_vote) {
                // Weight editing opens only when the list is in viewMode 2 and an option manager
                // exists. In any other case selectedOptionIndex is left unchanged.
                if (listAdapter == null || listAdapter.viewMode != 2) return;
                if (optionManager == null) return;
                weightEditLayout.setVisibility(View.VISIBLE);
                selectedOptionIndex = position;
            } else if (viewId == R.id.linearlayout_ticket_Score_VoteOption_optionlist_vote || viewId == R.id.textView_ticketScore_optionlist_vote || viewId == R.id.textView_tip_ticketScore_optionlist_vote) {
                // Score editing follows the same viewMode 2 rule as weight editing.
                if (listAdapter == null || listAdapter.viewMode != 2) return;
                if (optionManager == null) return;
                scoreEditLayout.setVisibility(View.VISIBLE);
                selectedOptionIndex = position;
            } else if (viewId == R.id.textView_string_VoteOption_optionlist_vote) {
            // These taps only record the position, so a later score, weight, edit or add action
            // targets this option.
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
                // Editing shows the old text above the input. When the text cannot be read, a
                // toast appears and the editor stays closed.
                String optionText=optionManager.getTextByPosition(position);
                if(optionText==null){
                    Toast.makeText(appContext,"\u53d1\u751f\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u6216\u5fc5\u8981\u91cd\u542fapp\u518d\u5c1d\u8bd5...",Toast.LENGTH_LONG).show();
                    return;
                }
                oldOptionLayout.setVisibility(View.VISIBLE);
                oldOptionText.setText(optionText);
                editOptionLayout.setVisibility(View.VISIBLE);
                AddressState.closeimm(newOptionInput);
            }
            else if(viewId ==R.id.button_del_VoteOption_optionlist_vote){
                // removeOption refuses while organizationId is -1, so deleting needs an
                // organisation context.
                selectedOptionIndex = position;
                removeOption(position);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressbook);

        // Network, location, storage, SMS and contact permissions are gathered into one list and
        // requested together; overlay permission is requested separately. The results arrive in
        // onRequestPermissionsResult and onActivityResult.
        helper = new MediaHelper();
        ArrayList<String> permlist = helper.getNetworkPermissions(this);
        ArrayList<String> lp =helper.getLocationPermissions(this);
        ArrayList<String> ss =helper.getStoragePermissions(this);
        ArrayList<String> smsp = helper.getSmsPermissions(this);
        ArrayList<String> cp = helper.getContactsPermissions(this);

        permlist.addAll(lp);
        permlist.addAll(ss);
        permlist.addAll(smsp);
        permlist.addAll(cp);
        helper.requestPermissions(this, permlist);
        helper.requestOverlayPermission(this);

        // --- 初始化基本视图组件 ---
        myAddressBookButton = findViewById(R.id.button_WLtongxunlu_wlzztxl_addressbook);
        myAddressBookTextView = findViewById(R.id.textview_WLtongxunlu_wlzztxl_addressbook);
        myCreateAddressBookButton = findViewById(R.id.button_CJtongxunlu_wlzztxl_addressbook);
        myCreateAddressBookTextView = findViewById(R.id.textview_CJtongxunlu_wlzztxl_addressbook);
        advertLayout = findViewById(R.id.layout_advert_activity_wlzztxl_addressbook); // 广告容器
        gestureImage = findViewById(R.id.imageView_advert_inactivity_wlzztxl_addressbook); // 广告图片
        countLabel = findViewById(R.id.textView_message_wlzztxl_addressbook);
        // The same badge label is stored as AddressRecordManager.countView here and as statusView
        // further down.
        AddressRecordManager.countView = countLabel;

        // The controller receives this activity for both of its arguments and then shows the
        // stored address count on the badge.
        controller = new AddressRecordManager(this, this);
        controller.showBadgeOnView(countLabel, AddressRecordManager.addressCount);
        // Both flags start false here and are set false again further down. onDestroy sets
        // isAdvertEnabled back to true.
        AddressRecordManager.isAdvertEnabled = false;
        AddressRecordManager.contextSwapped = false;
        searchInput = findViewById(R.id.edittext_search_wlzzdw_addressbook); // 搜索输入框
        appContext = this;
        hostActivity = this;
        searchMoreLayout = findViewById(R.id.lychangan_wlzztxl_addressbook);
        searchCancelButton = findViewById(R.id.button_searchallcancle_wlzzdw_addressbook);
        searchBackButton = findViewById(R.id.button_searchallback_wlzzdw_addressbook);
        selectLayout = findViewById(R.id.ly_lyselect_wlzzdw_addressbook);
        listRefreshLayout = findViewById(R.id.refresh_treelayout_wlzztxlmore_addressbook);
        listSearchRefreshLayout = findViewById(R.id.refresh_treelayout_wlzztxl_searchmore_addressbook);
        AddressRecordManager.treeAdapter = new Treeadapterwlzzdwmore(hostActivity);
        searchMoreAdapter = new Treeadapterwlzzdwmore(hostActivity);
        // setActivity gets this activity before the adapter over treeData is built. That
        // construction replaces the one above and is the adapter the list shows and the listener
        // is attached to.
        AddressRecordManager.treeData.setActivity(this);
        AddressRecordManager.treeAdapter = new Treeadapterwlzzdwmore(AddressRecordManager.treeData, hostActivity);
        // The adapter finds the list recycler itself from this activity.
        listRecyclerView = AddressRecordManager.treeAdapter.findRecyclerView(this);
        listRefreshLayout.setVisibility(View.VISIBLE);
        // initSearchMoreList needs listSearchRefreshLayout, found above. setupSearchMoreAdapter,
        // further down, needs both searchMoreAdapter and itemListener.
        initSearchMoreList();
        initSearchHelper();
        listRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        listRecyclerView.setAdapter(AddressRecordManager.treeAdapter);
        // One listener, itemListener, serves both the main list here and the search results.
        AddressRecordManager.treeAdapter.setOnItemClickListener(itemListener);
        setupSearchMoreAdapter();
        selectedIndices = new ArrayList<Integer>();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        searchSwitchButton = findViewById(R.id.button_searchswitch_wlzzdw_addressbook);
        actionLayout = findViewById(R.id.ly_lyduoxuan_wlzz_addressbook);
        bulkSmsButton = findViewById(R.id.ly_button_qunfaselect_wlzz_addressbook);
        forwardCardButton = findViewById(R.id.ly_button_zhuanfaselect_wlzz_addressbook);
        deleteSelectedButton = findViewById(R.id.ly_button_delselect_wlzz_addressbook);
        editLayout = findViewById(R.id.ly_lyedit_wlzz_addressbook);
        editTitleText = findViewById(R.id.textView_xiugai_wlzz_addressbook);
        editInput = findViewById(R.id.editText_xiugai_wlzz_addressbook);
        editOkButton = findViewById(R.id.ly_button_editok_wlzz_addressbook);
        editCancelButton = findViewById(R.id.ly_button_editcancle_wlzz_addressbook);
        selectToggleButton = findViewById(R.id.button_openselect_wlzzdw_addressbook);
        dibuLayout = findViewById(R.id.layout_dibulayout_wlzztxl_addressbook);
        operationLayout = findViewById(R.id.layout_search_txl_wlzztxl_addressbook);
        menuLayout = findViewById(R.id.layout_menu_wlzztxl_addressbook);
        AddressState.appContext = this;
        phoneCaller = new PhoneCaller(hostActivity);
        smsSender = new SmsSender(hostActivity);
        handModeButton = findViewById(R.id.button_rightbutton_wlzztxl_addressbook);
        cfzzNameLabel = findViewById(R.id.textView_cfzzname_wlzztxl_addressbook);
        fzzNameLabel = findViewById(R.id.textView_fzzname_wlzztxl_addressbook);
        zzzNameLabel = findViewById(R.id.textView_zzzname_wlzztxl_addressbook);
        // The adapter receives the three organisation-level header labels.
        AddressRecordManager.treeAdapter.setHeaderViews(cfzzNameLabel, fzzNameLabel, zzzNameLabel);
        // The tab colours follow createdTabSelected: the active tab's button is light blue and the
        // other is dark. myCreateAddressBookTextView shows only on the created tab, and the address book text
        // view only on the other.
        if (!AddressRecordManager.treeAdapter.createdTabSelected) {
            myCreateAddressBookTextView.setVisibility(View.GONE);
            myAddressBookTextView.setVisibility(View.VISIBLE);
            myAddressBookButton.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
            myCreateAddressBookButton.setTextColor(getResources().getColor(android.R.color.background_dark));
        } else {
            myCreateAddressBookTextView.setVisibility(View.VISIBLE);
            myAddressBookTextView.setVisibility(View.GONE);
            myAddressBookButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            myCreateAddressBookButton.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
        }
        canSeeRegNameButton = findViewById(R.id.button_canseeregmembername_wlzztxl_addressbook);

        AddressState.activity = this;
        appContext = this;
        hostActivity = this;

        // bindLists needs listRecyclerView and listRefreshLayout, both set above.
        bindLists();

        inlineSearchEdit = findViewById(R.id.editText_search_addressbook_activity);
        // The list is hidden while the inline search keyboard is dismissed, then shown again.
        listRefreshLayout.setVisibility(View.GONE);
        canEdit = inputMethodManager.hideSoftInputFromWindow(inlineSearchEdit.getWindowToken(), 0);
        listRefreshLayout.setVisibility(View.VISIBLE);
        callLayout = findViewById(R.id.layout_search_activity_wlzztxl_addressbook);
        listenDialer=new Jiantingdianhuabyguangbo(hostActivity);
        confirmLayout = findViewById(R.id.layout_confirm_activity_wlzztxl_addressbook);
        changeLayout = findViewById(R.id.layout_change_activity_wlzztxl_addressbook);
        currentValueText = findViewById(R.id.textview_change_activity_wlzztxl_addressbook);
        newValueInput = findViewById(R.id.editText_change_activity_wlzztxl_addressbook);
        intlCodeInput = findViewById(R.id.editText_intelcode_change_activity_wlzztxl_addressbook);
        lookDetailButton = findViewById(R.id.button_lookdetail_wlzztxl_addressbook);
        // The button text reflects the adapter's showGroupCounts state at the time the activity is
        // created.
        if (AddressRecordManager.treeAdapter.showGroupCounts) {
            lookDetailButton.setText("\u9690\u85cf\u7ec4\u7ec7\u6982\u51b5");
        } else {
            lookDetailButton.setText("\u663e\u793a\u7ec4\u7ec7\u6982\u51b5");
        }
        // -------------------------------
        AddressRecordManager.contextSwapped = false;
        AddressRecordManager.isAdvertEnabled = false;

        // The sync thread starts only after the controller, the views and the static references
        // are in place.
        controller.startSyncThread(this, this);
        // -------------------------------
        // 密码验证
        passwordLayout = findViewById(R.id.layout_password_Activity_addressbook);
        passwordInput = findViewById(R.id.editText_password_Activity_addressbook);
        passwordLayout.setVisibility(View.GONE);
        passwordTarget = -1;
        // -------------------------------
        scrollLayout = findViewById(R.id.layout_scrollview_activity_wlzztxl_addressbook);
        iconImage = findViewById(R.id.imageView_scrollview_activity_wlzztxl_addressbook);
        AddressRecordManager.statusView = countLabel;
        OrientationHelper.enableOrientationListener(this);
        // -------------------------------
        initAuthViews();
        // statusText must be bound before initViews, because its handlers call setHintText.
        // initAuthViews, just above, builds spinners with appContext and hostActivity, both set
        // earlier.
        statusText = findViewById(R.id.textview_title_advert_activity_wlzztxl_addressbook);
        // -------------------------------
        initViews();


    }

    /**
     * Sets up the vote screens: the panel lookups, the create/detail form with its toggles, then
     * the list adapters in the order they depend on each other (setupVoteList creates
     * activityHelper, setupOptionLists creates listAdapter and the vote maps, setupRecyclers reads
     * the ticketAdapter of setupTicketLists). appContext and hostActivity must be set before.
     */
    public void initViews() {
        initVoteViews();
        initViews2();
        setupVoteList();
        setupOptionLists();
        setupDetailLists();
        setupVoterLists();
        setupSelectLists();
        setupTicketLists();
        setupTicketListsTwo();
        setupRecyclers();
    }

    /**
     * Registers scroll and pull-to-refresh handling of AddressHelper's adapter on the list
     * recycler and its refresh layout.
     */
    private void bindLists() {
        AddressHelper.treeAdapter.bindScrollListener(hostActivity, listRecyclerView);
        AddressHelper.treeAdapter.bindRefreshListener(hostActivity, listRefreshLayout);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Permission results are handed to MediaHelper together with this activity.
		helper.onPermissionsResult(this,requestCode,permissions,grantResults);
    }
	@Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode,resultCode,data);
		// The overlay-permission result goes to MediaHelper after the base handling.
		helper.onOverlayPermissionResult(this,requestCode,resultCode,data);
	}
    /**
     * Closes the inline search panel and leaves its text as it was.
     */
    public void cancleinlayoutsearch(View v) {
        callLayout.setVisibility(View.GONE);
    }
    public void openimm(View v) {
        // The list is hidden while the keyboard is up, and the _new search handlers show it again.
        // v must be an EditText or the cast fails.
        listRefreshLayout.setVisibility(View.GONE);
        EditText e=(EditText) v;
		helper.showKeyboard(e,this);
    }
    public void click_searchedittext(View v) {
        // The keyboard is shown only when the input method is not already active for
        // inlineSearchEdit.
        if(!inputMethodManager.isActive(inlineSearchEdit)){
            canEdit= inputMethodManager.showSoftInput(v, 0);
        }
    }
    /**
     * Prepares the search-result recycler with the default animator and vertical dividers. Its
     * refresh layout stays hidden until a search fills it.
     */
    private void initSearchMoreList() {
        searchMoreRecyclerView = (RecyclerView) findViewById(R.id.news_treelist_wlzztxl_searchmore_addressbook);
        searchMoreRecyclerView.setItemAnimator(new DefaultItemAnimator());
        searchMoreRecyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        listSearchRefreshLayout.setVisibility(View.GONE);
    }
    private void initSearchHelper() {
        searchHelper = new TreeRowStore();
    }
    /**
     * searchMoreAdapter and itemListener must both be assigned before this runs.
     */
    private void setupSearchMoreAdapter() {
        searchMoreRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchMoreRecyclerView.setAdapter(searchMoreAdapter);
		searchMoreAdapter.setOnItemClickListener(itemListener);
    }
    public void tuichu(View v) {
        AddressHelper.contextSwapped = true;
        finish();
    }
    // Returns the first usable phone number of the row, or null when none is set.
    public String getAddressNumber(int num) {
        String string=null;
        HashMap<String, String> alo_hashmap=AddressHelper.treeData.getMap(num);
        if(alo_hashmap.containsKey("address_number")) {
            string = alo_hashmap.get("address_number");
            if (string != null && !string.equals("") && !string.equals("null")) {
                return string;
            }
        }
        if(alo_hashmap.containsKey("number02")) {
            string = alo_hashmap.get("number02");
            if (string != null && !string.equals("") && !string.equals("null")) {
                return string;
            }
        }
        if(alo_hashmap.containsKey("number03")) {
            string = alo_hashmap.get("number03");
            if (string != null && !string.equals("") && !string.equals("null")) {
                return string;
            }
        }
        if(alo_hashmap.containsKey("number04")) {
            string = alo_hashmap.get("number04");
            if (string != null && !string.equals("") && !string.equals("null")) {
                return string;
            }
        }
        if(alo_hashmap.containsKey("number05")) {
            string = alo_hashmap.get("number05");
            if (string != null && !string.equals("") && !string.equals("null")) {
                return string;
            }
        }
        return null;
    }
    public String getCannotBeCall(int num) {
        // Returns "yes" only when cannotbecall is exactly "yes". Any other value, such as "YES" or
        // "true", or a missing key gives null, and callers test for non-null.
        String string=null;
        HashMap<String, String> alo_hashmap=AddressHelper.treeData.getMap(num);
        if(alo_hashmap.containsKey("cannotbecall")) {
            string = alo_hashmap.get("cannotbecall");
            if (string != null && !string.equals("") && !string.equals("null") && string.equals("yes")) {
                return string;
            }
        }
        return null;
    }
    public String getCannotBeCallWhenNotJoinIn(int num) {
        // Same rule for cannotbecallwhennotjoinin. The call and message branches apply it only
        // when isAddressJoinIn is false.
        String string=null;
        HashMap<String, String> alo_hashmap=AddressHelper.treeData.getMap(num);
        if(alo_hashmap.containsKey("cannotbecallwhennotjoinin")) {
            string = alo_hashmap.get("cannotbecallwhennotjoinin");
            if (string != null && !string.equals("") && !string.equals("null") && string.equals("yes")) {
                return string;
            }
        }
        return null;
    }
    public boolean isAddressJoinIn(int num){
        // A missing key, a null value, or the text "false", "0", "null" or "" gives false. Any
        // other value, such as "true" or "1", counts as joined.
        HashMap<String, String> alo_hashmap=AddressHelper.treeData.getMap(num);
        if(alo_hashmap.containsKey("address_joinin")) {
            System.out.println("alo_hashmap.get(treedatalistdwcpmore.KEY_STRING_ADDRESSBOOK_TABLE_joinin):"+alo_hashmap.get("address_joinin"));
            System.out.println("Boolean.valueOf(alo_hashmap.get(treedatalistdwcpmore.KEY_STRING_ADDRESSBOOK_TABLE_joinin)):"+Boolean.valueOf(alo_hashmap.get("address_joinin")));
            if (alo_hashmap.get("address_joinin") != null) {
                System.out.println("String.valueOf(alo_hashmap.get(treedatalistdwcpmore.KEY_STRING_ADDRESSBOOK_TABLE_joinin)):"+String.valueOf(alo_hashmap.get("address_joinin")));
                if(String.valueOf(alo_hashmap.get("address_joinin")).equals("false")||String.valueOf(alo_hashmap.get("address_joinin")).equals("0")||String.valueOf(alo_hashmap.get("address_joinin")).equals("null")||String.valueOf(alo_hashmap.get("address_joinin")).equals("")){
                    return false;
                } else {
                    return true;
                }
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }
    public void searchit(View v) {
        // The tree-mode adapter exists only in tree mode; in list mode the list adapter finds.
        if (!isTreeMode) {
            searchitvisible(v);
            return;
        }
        canEdit=treeAdapter.hideKeyboard(hostActivity, v);
        treeAdapter.setSelectMode(false);
        // An empty key after trimming gets a toast. Otherwise dataIndexer looks up the first row
        // whose title matches, and -1 means none.
        String alo_key= searchInput.getText().toString().trim();
        if(!alo_key.equals("")) {
            int index = dataIndexer.indexOfTitle(alo_key);
            if (index == -1) {
                Toast.makeText(this, "查找不到，请重新输入查找内容", Toast.LENGTH_SHORT).show();
            } else {
                // first and last are the adapter positions of the visible rows. The branches below
                // pick a scroll target that leaves the found row near the top.
                int first = treeRecyclerView.getChildLayoutPosition(treeRecyclerView.getChildAt(0));
                int last = treeRecyclerView.getChildLayoutPosition(treeRecyclerView.getChildAt(treeRecyclerView.getChildCount() - 1));
                if (index < first) {
                    // Above the window, scrolling to the row brings it in at the top edge.
                    treeRecyclerView.smoothScrollToPosition(index);
                } else if (index >= first && index <= last) {
                    // Inside the window, scrolling to last plus the row's offset moves the view
                    // down by that offset. For example, first 10, last 19 and index 13 give 22,
                    // leaving row 13 at the top.
                    int alo_i_todown = index - first;
                    int newtop = last + alo_i_todown;
                    if (newtop < dataIndexer.getTotalRowCount() - 1) {
                        treeRecyclerView.smoothScrollToPosition(newtop);
                    } else {
                        // When that target would pass the last row, the view is scrolled instead
                        // by the found row's pixel top.
                        if (alo_i_todown >= 0 && alo_i_todown < treeRecyclerView.getChildCount()) {
                            View childView = treeRecyclerView.getChildAt(alo_i_todown);
                            int top = childView.getTop();
                            treeRecyclerView.smoothScrollBy(0, top);
                        }
                    }
                } else {
                    // Below the window, the target adds the window height. For example, index 40
                    // with first 10 and last 19 gives 49, so row 40 ends at the top.
                    int newTop = index + last - first;
                    if (newTop < dataIndexer.getTotalRowCount() - 1) {
                        treeRecyclerView.smoothScrollToPosition(newTop);
                    } else {
                        // Near the end of the list the row is first scrolled into view, and the
                        // pixel scroll then uses the freshly read positions.
                        treeRecyclerView.smoothScrollToPosition(index);
                        int newfirst = treeRecyclerView.getChildLayoutPosition(treeRecyclerView.getChildAt(0));
                        int newlast = treeRecyclerView.getChildLayoutPosition(treeRecyclerView.getChildAt(treeRecyclerView.getChildCount() - 1));
                        int alo_i_todown = index - newfirst;
                        if (alo_i_todown >= 0 && alo_i_todown < treeRecyclerView.getChildCount()) {
                            View childView = treeRecyclerView.getChildAt(alo_i_todown);
                            int top = childView.getTop();
                            treeRecyclerView.smoothScrollBy(0, top);
                        }
                    }
                }
            }
        } else {
            Toast.makeText(this, "未输入查找内容", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Each search handler goes to the tree adapter in tree mode and to the shared list adapter
     * otherwise, passing the current fuzzySearch setting.
     */
    public void searchitvisiblenext(View v) {
        if(isTreeMode) {
            canEdit=treeAdapter.searchitvisiblenext(treeRecyclerView,searchInput,hostActivity,fuzzySearch,v);
        }
        else{
            canEdit=AddressHelper.treeAdapter.searchitvisiblenext(listRecyclerView,searchInput,hostActivity,fuzzySearch,v);
        }
    }
    public void searchitvisiblenext_new(View v) {
        // The _new variants close the inline keyboard and show the list again. In list mode they
        // search with inlineSearchEdit instead of searchInput.
        AppConfig.closeimm(inlineSearchEdit);
        listRefreshLayout.setVisibility(View.VISIBLE);
        if(isTreeMode) {
            canEdit=treeAdapter.searchitvisiblenext(treeRecyclerView,searchInput,hostActivity,fuzzySearch,v);
        }
        else{
            canEdit=AddressHelper.treeAdapter.searchitvisiblenext(listRecyclerView,inlineSearchEdit,hostActivity,fuzzySearch,v);
        }
    }
    public void searchitvisiblepast(View v) {
        if(isTreeMode) {
            canEdit=treeAdapter.searchitvisiblepast(treeRecyclerView,searchInput,hostActivity,fuzzySearch,v);
        }
        else{
            canEdit=AddressHelper.treeAdapter.searchitvisiblepast(listRecyclerView,searchInput,hostActivity,fuzzySearch,v);
        }
    }
    public void searchitvisiblepast_new(View v) {
        AppConfig.closeimm(inlineSearchEdit);
        listRefreshLayout.setVisibility(View.VISIBLE);
        if(isTreeMode) {
            canEdit=treeAdapter.searchitvisiblepast(treeRecyclerView,searchInput,hostActivity,fuzzySearch,v);
        }
        else{
            canEdit=AddressHelper.treeAdapter.searchitvisiblepast(listRecyclerView,inlineSearchEdit,hostActivity,fuzzySearch,v);
        }
    }
    public void searchitvisible(View v) {
        if (isTreeMode) {
            canEdit = treeAdapter.searchitvisible(treeRecyclerView,searchInput,hostActivity,fuzzySearch,v);
        }else {
            canEdit = AddressHelper.treeAdapter.searchitvisible(listRecyclerView,searchInput,hostActivity,fuzzySearch,v);
        }
	}
    public void openselect(View v) {
        // The keyboard is hidden in both modes. Select mode is toggled only for the list, and the
        // search adapter is passed along.
        canEdit= AddressHelper.treeAdapter.hideKeyboard(hostActivity,v);
        if(!isTreeMode) {
			AddressHelper.treeAdapter.toggleSelectMode(hostActivity, v, searchMoreAdapter);
		}
	}
    @SuppressLint("NewApi")
    public void clearselect(View v) {
        if(isTreeMode) {
            // Tree mode has nothing to clear; the visibilities are only read.
            if (refreshLayout.getVisibility() != View.VISIBLE) {
                refreshLayout2.getVisibility();
            }
        }else {
            // The visible refresh layout decides what is cleared: the main list's selection, or
            // the ticks made in search results.
            if (listRefreshLayout.getVisibility() == View.VISIBLE) {
                AddressHelper.treeAdapter.clearSelection(hostActivity, v, searchMoreAdapter);
                canEdit = true;
            }else if (listSearchRefreshLayout.getVisibility() == View.VISIBLE) {
                searchMoreAdapter.removeCheckedItems(hostActivity,v,AddressHelper.treeAdapter);
            }
        }
    }
    public void searchall(View v) {
        if(!isTreeMode) {
            // The search returns a row store, kept in searchHelper. The main adapter's
            // checkedItems are handed in with it.
            searchHelper =searchMoreAdapter.performSearch(searchInput,AddressHelper.treeData,listRefreshLayout,listSearchRefreshLayout,listRecyclerView,hostActivity,searchMoreLayout,fuzzySearch,searchSwitchButton,v,AddressHelper.treeAdapter.checkedItems);
        }
    }
    public void searchallback(View v) {
        if (isTreeMode){
            // Leaving search passes the tree list's selected positions in tree mode and the search
            // adapter's indexList in list mode.
            treeAdapter.exitSelectMode(hostActivity,refreshLayout,refreshLayout2,treeRecyclerView,searchMoreLayout,(Button) v,searchSwitchButton,selectLayout,actionLayout,selectToggleButton,v,listAdapter2.selectedPositions);
        }else{
			AddressHelper.treeAdapter.backFromSearch(hostActivity,listRefreshLayout,listSearchRefreshLayout,listRecyclerView,searchMoreLayout,(Button) v,searchSwitchButton,selectLayout,actionLayout,selectToggleButton,v,searchMoreAdapter.indexList);
        }
    }
    public void searchallcancle(View v) {
        if (isTreeMode) {
            // The footer or load state goes to 2 when the count is above five and to 0 otherwise;
            // for example, offsetB 8 gives state 2.
            if (treeAdapter.pageSize>5){
                treeAdapter.setFootState(2);
            }
            else {
                treeAdapter.setFootState(0);
            }
            treeAdapter.showSelectLayout(refreshLayout,refreshLayout2,searchMoreLayout,searchSwitchButton,selectLayout,actionLayout,selectToggleButton);
        }else {
            if (AddressHelper.treeAdapter.offsetB > 5) {
                AddressHelper.treeAdapter.setLoadState(2);
            } else {
                AddressHelper.treeAdapter.setLoadState(0);
            }
            AddressHelper.treeAdapter.showNormalLayout(listRefreshLayout,listSearchRefreshLayout,searchMoreLayout,searchSwitchButton,selectLayout,actionLayout,selectToggleButton);
        }
        // The search panel then closes and the plain search bar and icon come back, with the
        // cancel label reset.
        searchMoreLayout.setVisibility(View.GONE);
        searchCancelButton.setVisibility(View.GONE);
        searchCancelButton.setText("取消");
        searchInput.setVisibility(View.VISIBLE);
        ImageButton alo_searchbutton_imageview=(ImageButton)findViewById(R.id.imageButton_searchtextimage_wlzz_addressbook);
        alo_searchbutton_imageview.setVisibility(View.VISIBLE);
        if(inputMethodManager.isActive(searchInput)){
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        searchSwitchButton.setVisibility(View.GONE);
        searchBackButton.setVisibility(View.VISIBLE);
    }
    public void opensearchly(View v) {
        if (isTreeMode){
            // A second search cannot start while results are shown; the user must cancel them
            // first.
            if (refreshLayout2.getVisibility()==View.VISIBLE){
                if(inputMethodManager.isActive(searchInput)){
                    canEdit= inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                Toast.makeText(this,"不能对查询结果进行二次查找，请点击“取消”后重新查找", Toast.LENGTH_SHORT).show();
            }
            else if (searchMoreLayout.getVisibility()==View.GONE){
                // Opening the search panel hides the select, action and edit rows and closes the
                // adapter's panel.
                searchMoreLayout.setVisibility(View.VISIBLE);
                searchCancelButton.setVisibility(View.VISIBLE);
                searchSwitchButton.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.GONE);
                actionLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.GONE);
                treeAdapter.setSelectMode(false);
                AddressHelper.treeAdapter.setPanelOpen(false);
            }
        }else {
            if(listSearchRefreshLayout.getVisibility()==View.VISIBLE){
                if(inputMethodManager.isActive(searchInput)){
                    canEdit= inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                Toast.makeText(this,"不能对查询结果进行二次查找，请点击“取消”后重新查找", Toast.LENGTH_SHORT).show();
            }
            else if (searchMoreLayout.getVisibility()==View.GONE){
                searchMoreLayout.setVisibility(View.VISIBLE);
                searchCancelButton.setVisibility(View.VISIBLE);
                searchSwitchButton.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.GONE);
                actionLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.GONE);
                AddressHelper.treeAdapter.setPanelOpen(false);
            }
        }
    }
    public void searchswitch(View v) {
        // The adapter flips the button label and returns the new mode, which becomes fuzzySearch.
        if(isTreeMode) {
            fuzzySearch=treeAdapter.searchswitch((Button) v,fuzzySearch);
        }else {
            fuzzySearch=AddressHelper.treeAdapter.searchswitch((Button) v,fuzzySearch);
        }
    }
    public void editcancle(View v) {
        AddressHelper.treeAdapter.hideKeyboard(hostActivity,v);
        editLayout.setVisibility(View.GONE);
        operationLayout.setVisibility(View.GONE);
        dibuLayout.setVisibility(View.VISIBLE);
        // selectLayout and actionLayout are restored from selectToggleButton's label. "取消选择" means a selection
        // is in progress, so selectLayout is shown, and the action row is hidden only for the label
        // "选择".
        if(selectToggleButton.getText().equals("取消选择")){
            selectLayout.setVisibility(View.VISIBLE);
        }
        else{
            selectLayout.setVisibility(View.GONE);
        }
        if(selectToggleButton.getText().equals("选择")){
            actionLayout.setVisibility(View.GONE);
        }
        else{
            actionLayout.setVisibility(View.VISIBLE);
        }
        if(inputMethodManager.isActive(searchInput)){
            canEdit= inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    /**
     * Shows the operation and select rows and hides the bottom layer. cancleforcaozuotxl reverses
     * this and also closes the search and action rows.
     */
    public void caozuotxl(View v) {
        operationLayout.setVisibility(View.VISIBLE);
        selectLayout.setVisibility(View.VISIBLE);
        dibuLayout.setVisibility(View.GONE);
    }
    public void cancleforcaozuotxl(View v) {
        operationLayout.setVisibility(View.GONE);
        selectLayout.setVisibility(View.GONE);
        searchMoreLayout.setVisibility(View.GONE);
        actionLayout.setVisibility(View.GONE);
        dibuLayout.setVisibility(View.VISIBLE);
    }
    @SuppressLint("ResourceAsColor")
    public void opendibuly(View v) {
        // dibuExpanded must always match dibuLayout's visibility; opendibuly and toggleDibuLayer
        // both flip them together.
        if(dibuExpanded){
            dibuLayout.setVisibility(View.GONE);
            dibuExpanded=false;
        }
        else{
            dibuLayout.setVisibility(View.VISIBLE);
            dibuExpanded=true;
        }
    }
    /**
     * Performs the same flip as opendibuly without a view. The tab buttons use it when their tab
     * is tapped again.
     */
    public void toggleDibuLayer(){
        if(dibuExpanded){
            dibuLayout.setVisibility(View.GONE);
            dibuExpanded=false;
        }
        else{
            dibuLayout.setVisibility(View.VISIBLE);
            dibuExpanded=true;
        }
    }
    public void setrightbutton(View v) {
        // Each adapter that exists receives the button, so the list adapter and the tree adapter
        // can switch their gesture and hand modes.
        if (AddressHelper.treeAdapter != null) {
            AddressHelper.treeAdapter.switchGestureMode(handModeButton);
        }
        if (treeAdapter != null) {
            treeAdapter.toggleHandMode(handModeButton);
        }
    }
    public void gototop(View v){
        // The tree list comes first when its refresh layout exists and is visible. Otherwise the
        // list recycler is scrolled, but only while it is visible.
        if (refreshLayout!=null&&refreshLayout.getVisibility()==View.VISIBLE){
            treeRecyclerView.scrollToPosition(0);
        }else if(listRefreshLayout.getVisibility()==View.VISIBLE){
            listRecyclerView.scrollToPosition(0);
        }
    }
    public void gotodown(View v){
        if (refreshLayout!=null&&refreshLayout.getVisibility()==View.VISIBLE){
            // The last position is the row count minus one; for example, 120 rows scroll to
            // position 119.
            treeRecyclerView.scrollToPosition(dataIndexer.getTotalRowCount()-1);
        }else if(listRefreshLayout.getVisibility()==View.VISIBLE){
            listRecyclerView.scrollToPosition(AddressHelper.treeData.getRowCount()-1);
        }
    }
    @Override
    protected void onDestroy() {
        // Stored scroll coordinates are cleared and adverts re-enabled before any data is removed.
        AppConfig.lastY=0;
        AppConfig.lastX=0;
		AddressHelper.isAdvertEnabled=true;
        if (!isChangingConfigurations()) { // a turned screen keeps the book's tables and files
            DbConfig.deleteAddressBookTables(this);
            DbConfig.deleteAllAppFiles(this);
        }
        // The remembered password time is reset on every destroy, including configuration changes.
        controller.resetPasswordRememberTime(appContext);
        // The worker ends with stopWaiting after reportExit, which pairs it with the
        // waitForResponse call below. super.onDestroy runs only after waitForResponse returns.
        new Thread(new Runnable(){
                @Override
                public void run() {
                    controller.reportExit(appContext,hostActivity);
                    controller.stopWaiting();
                }
            }).start();
            controller.waitForResponse(appContext);
        super.onDestroy();
    }
    public void gotocfzz(View v){
        // Jumps to the next top-level organisation row after AppConfig.lastY. Only list mode
        // handles this.
        if(!isTreeMode) {
			AddressHelper.treeAdapter.scrollToItem(listRecyclerView,AddressHelper.treeData.findCfzzPosition(AppConfig.lastY,"next"));
		}
    }
    public void gotofzz(View v){
        // Tree mode searches titles from AppConfig.lastX and list mode searches from
        // AppConfig.lastY, both with "next".
        if(isTreeMode) {
            treeAdapter.scrollToItem(treeRecyclerView, dataIndexer.findTitleIndex(dataIndexer.getTitle(AppConfig.lastX), AppConfig.lastX, "next"));
        } else {
			AddressHelper.treeAdapter.scrollToItem(listRecyclerView,AddressHelper.treeData.findFzzPosition(AppConfig.lastY,"next"));
        }
    }
    public void gotozzz(View v){
        if(isTreeMode) {
            treeAdapter.scrollToItem(treeRecyclerView, dataIndexer.findSubtitleIndex(dataIndexer.getSubtitle(AppConfig.lastX), AppConfig.lastX, "next"));
        } else{
			AddressHelper.treeAdapter.scrollToItem(listRecyclerView,AddressHelper.treeData.findZzzPosition(AppConfig.lastY,"next"));
        }
    }
    public void Reward(View v){
        Intent intent_Activity_Reward=new Intent(this,Activity_Reward.class);
        startActivity(intent_Activity_Reward);
    }
    @SuppressLint("ResourceAsColor")
    public void click_forbutton_myaddressbook(View v){
        // createdTabSelected false marks this tab as current, so a repeated tap only toggles the bottom layer.
        // A tap from the other tab switches tabs, restyles both buttons and reloads the data.
        if(!AddressHelper.treeAdapter.createdTabSelected){
            // The assignment keeps the flag false, and refreshData is not called on a repeated
            // tap.
            AddressHelper.treeAdapter.createdTabSelected=false;
            toggleDibuLayer();
        }
        else{
            AddressHelper.treeAdapter.createdTabSelected=false;
            myCreateAddressBookTextView.setVisibility(View.GONE);
            myAddressBookTextView.setVisibility(View.VISIBLE);
            myAddressBookButton.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
            myCreateAddressBookButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            AddressHelper.treeAdapter.refreshData();
        }
    }
    @SuppressLint("ResourceAsColor")
    public void click_forbutton_mycreateaddressbook(View v){
        // Mirror of click_forbutton_myaddressbook with createdTabSelected true marking this tab as current.
        if(AddressHelper.treeAdapter.createdTabSelected){
            AddressHelper.treeAdapter.createdTabSelected=true;
            toggleDibuLayer();
        }
        else{
            AddressHelper.treeAdapter.createdTabSelected=true;
            myCreateAddressBookTextView.setVisibility(View.VISIBLE);
            myAddressBookTextView.setVisibility(View.GONE);
            myCreateAddressBookButton.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
            myAddressBookButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            AddressHelper.treeAdapter.refreshData();
        }
    }
    public void CreateCFZZ(View v){
        AddressHelper.contextSwapped = true;
        Intent intent_Activity_createCFZZ=new Intent(this,Activity_createCFZZ.class);
        startActivity(intent_Activity_createCFZZ);
    }
    public void cancle_inlayoutadvert(View v)
    {
		// Cancelling is refused while controller.busy is set. Otherwise the advert panel closes
		// and actionCode returns to its initial value of -1.
		if(controller.busy){
			Toast.makeText(this,"业务已执行中，无法取消...",Toast.LENGTH_LONG).show();
			return;
		}
        advertLayout.setVisibility(View.GONE);
        actionCode=-1;
        AddressHelper.contextSwapped = false;
        statusText.setText("点击「继续」按键刷新通讯录,请耐心等待......");
    }

    public void continue_inlayoutadvert(View view){
        if(controller.busy){  // 已执行中，不重复执行
            Toast.makeText(this,"业务已执行中，不能重复发起执行...",Toast.LENGTH_LONG).show();
            return;
        }else{
            // busy is claimed before any checks, which is why the stale-index branch below clears
            // it again before returning.
            controller.busy = true;
        }
        // Codes in this list run without a tree row. Any other code with currentIndex -1 means the
        // list changed after the row was chosen; for example, code 2 after a refresh gets this
        // toast.
        if(actionCode != 0 && actionCode != 1 && actionCode != 7 && actionCode != 8 && actionCode != 13
                && actionCode != 9 && actionCode != 11 && actionCode != 17 && actionCode != 15
                && actionCode != 16 && actionCode != 12 && actionCode != 14 && actionCode != 10
                && AddressHelper.currentIndex == -1){
            Toast.makeText(this,"通讯录好像刚刚有更新，导致本操作无法执行。\n需要返回组织通讯录主页面再重试！",Toast.LENGTH_LONG).show();
            actionCode = -1;
            AddressHelper.currentIndex = -1; // 恢复
            advertLayout.setVisibility(View.GONE);
            controller.busy = false; // 恢复
            return;
        }
        // Code 0 runs on the UI thread with no worker, so busy is released here and endAction runs
        // at the end of this method.
        if(actionCode == 0){
            controller.syncState(this,this);
            AddressHelper.treeAdapter.refreshData();
            controller.busy = false; // 恢复
        }else if(actionCode == 1){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    controller.reloadAddressBook(appContext,hostActivity,AddressHelper.serverHost,advertLayout);
                    controller.stopWaiting();
                }
            }).start();
            // Each worker calls stopWaiting as its last step, pairing with the wait that
            // afterWorker runs on a waiting thread rather than the calling (UI) thread.
            afterWorker(null);
        }else if(actionCode == 2){
            if(AddressHelper.currentIndex != -1){
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // processNode reads the row at currentIndex while the worker runs,
                                // and endAction resets currentIndex only after the worker is done.
                                controller.processNode(
                                        AddressHelper.treeData,AddressHelper.currentIndex,appContext,hostActivity,AddressHelper.serverHost,advertLayout);
                                controller.stopWaiting();
                            }
                        }
                ).start();
                afterWorker(null);
            }else{
                Toast.makeText(this,"通讯录发生更新，操作无法继续，需退出后重新操作",Toast.LENGTH_LONG).show();
            }
        }else if(actionCode == 3){
            if(AddressHelper.currentIndex != -1){
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // updateNode receives changeResult from OK_inlayoutchange and the
                                // same isNumberChange flag.
                                controller.updateNode(
                                        AddressHelper.treeData,AddressHelper.currentIndex,appContext,hostActivity,AddressHelper.serverHost,advertLayout,
                                        changeResult,isNumberChange
                                );
                                controller.stopWaiting();
                            }
                        }
                ).start();
                afterWorker(null);
            }else{
                Toast.makeText(this,"通讯录发生更新，操作无法继续，需退出后重新操作",Toast.LENGTH_LONG).show();
            }
        }else if(actionCode == 4){
            if(AddressHelper.currentIndex != -1){
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // transferOwnership gets the two ids that the row click stored in
                                // selectedIds.
                                controller.transferOwnership(appContext,hostActivity,AddressHelper.serverHost,advertLayout,selectedIds);
                                controller.stopWaiting();
                            }
                        }
                ).start();
                afterWorker(null);
            }else{
                Toast.makeText(this,"通讯录发生更新，操作无法继续，需退出后重新操作",Toast.LENGTH_LONG).show();
            }
        }else if(actionCode == 5){
            if(AddressHelper.currentIndex != -1){
                // The row's ids and own data rows are read on the UI thread before the worker
                // starts, so the worker only sends the prepared columns.
                String cfzzId = controller.getNodeId(AddressHelper.treeData,AddressHelper.currentIndex);
                String userId = controller.getUserId();
                ArrayList columns = controller.loadOwnRows(appContext,cfzzId,userId);
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                controller.quitGroup(appContext,hostActivity,AddressHelper.serverHost,advertLayout,columns);
                                controller.stopWaiting();
                            }
                        }
                ).start();
                afterWorker(null);
            }else{
                Toast.makeText(this,"通讯录发生更新，操作无法继续，需退出后重新操作",Toast.LENGTH_LONG).show();
            }
        }else if(actionCode == 6){ // 创建认证码
            System.out.println("执行创建认证码");
            if(AddressHelper.currentIndex != -1){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // With no request map the worker still records a failure and ends the
                        // wait. afterWorker's wrap-up then shows the failure toast in addition to
                        // this one.
                        if(authParams == null){
                            System.out.println("hashMap_object_createAuthenticationCode==null");
                            controller.setResult(false);
                            controller.stopWaiting();
                            // 为主线程使用Handler，使其可传递UI交互内容，如Toast。
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(appContext,"发生异常，请重试...",Toast.LENGTH_LONG).show();
                                }
                            });
                        }else{
                            boolean success = controller.createAuthCode(
                                    appContext,hostActivity,AddressHelper.serverHost,advertLayout,authParams);
                            controller.setResult(success);
                            controller.stopWaiting();
                        }
                    }
                }).start();
                afterWorker(new Runnable() {
                    @Override
                    public void run() {
                        // The success display runs when succeeded is true. The worker's setResult(success)
                        // comes before stopWaiting, and this check comes after the wait.
                        if(controller.succeeded){
                            choiceGroup.clearCheck(); // 清空选中
                            authCodeInput.setText(""); // 清除自己手动输入的认证码
                            authInputLayout.setVisibility(View.GONE); // 隐藏输入框
                            authResultLayout.setVisibility(View.VISIBLE); // 显示结果
                            // The result text uses authId when the user-id button was chosen,
                            // otherwise the phone-based fallbackAuthId.
                            if(authId != null && !authId.equals("") && !authId.equals("null")){
                                authResultInput.setText("认证ID为:"+authId+";认证码为："+authCode+"。\n请记录好，可长按选择复制后传递给相关人员。");
                            }else{
                                authResultInput.setText("认证ID为:"+fallbackAuthId+";认证码为："+authCode+"。\n请记录好，可长按选择复制后传递给相关人员。");
                            }
                        }else{
                            Toast.makeText(appContext,"创建失败，可能存在重复认证码......\n请检查或修改认证码后重试......",Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }else{
                Toast.makeText(this,"通讯录发生更新，操作无法继续，需退出后重新操作",Toast.LENGTH_LONG).show();
            }
        }else if(actionCode == 7){ // 认证码入群
            System.out.println("执行认证码入群");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // On success the address book is reloaded before refreshAfterJoin; on failure
                    // only refreshAfterJoin runs. In both cases the result is recorded before
                    // stopWaiting.
                    boolean success = controller.joinByAuthCode(appContext,hostActivity,AddressHelper.serverHost,advertLayout,joinAuthParams,joinExtraParams);
                    controller.setResult(success);
                    if(success){
                        controller.reloadAddressBook(appContext,hostActivity,AddressHelper.serverHost,advertLayout);
                        controller.refreshAfterJoin(appContext,hostActivity);
                    }else{
                        controller.refreshAfterJoin(appContext,hostActivity);
                    }
                    controller.stopWaiting();
                }
            }).start();
            afterWorker(new Runnable() {
                @Override
                public void run() {
                    if(controller.succeeded){
                        Toast.makeText(appContext,"提交成功，请到新消息页面查看和确认引用、加入",Toast.LENGTH_LONG).show();
                        allAuthLayout.setVisibility(View.GONE);
                        joinLayout.setVisibility(View.GONE);
                        joinCodeInput.setText("");
                        joinIdInput.setText("");
                        joinNameInput.setText("");
                        // On success the join inputs are cleared, the controller state is reset
                        // and the new-message screen opens.
                        controller.resetState();
                        startActivity(new Intent(Activity_addressbook.this,Activity_newmessage.class));
                    }else{
                        Toast.makeText(appContext,"加入失败，请核对输入准确性，检查后重试......\n也请检查是否之前曾经加入该FUN云录，如之前曾经加入，则直接到「消息」页面重新「引用」该FUN云录即可......",Toast.LENGTH_LONG).show();
                        Toast.makeText(appContext,"如信息输入无误，可尝试到「消息」页面查看是否能够直接「引用」该FUN云录......\n或者您之前已经引用该FUN云录，请核查......",Toast.LENGTH_LONG).show();
                    }
                }
            });
        }else if(actionCode == 11){
            // openVoteDetail runs through hostActivity's runOnUiThread with the selectedIndex current
            // at that time.
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When this handler runs on the UI thread, runOnUiThread executes the task at
                    // once. For a valid index, loadVoteTickets has therefore already set
                    // awaitingWorker before the final check.
                    openVoteDetail(selectedIndex);
                }
            });
        }else if(actionCode == 8){ // 显示列表
            // Codes 8, 9, 10 and 12 to 17 call methods that each start a worker and register their
            // own wrap-up through afterWorker.
            loadMyVoteList();
        }else if(actionCode == 9){
            loadOrgVoteList();
        }else if(actionCode == 10){ // 创建项目
            createProject();
        }else if(actionCode == 14){ // 创建活动
            createActivity();
        }else if(actionCode == 12){
            submitTickets();
        }else if(actionCode == 16){
            loadTicketPage();
        }else if(actionCode == 13){
            loadVoteResults();
        }else if(actionCode == 15){ // 结束活动
            endActivity();
        }else if(actionCode == 17){ // 我的活动收藏
            addToFavorites();
        }

        // When the action waits for its worker, endAction runs after the wrap-up instead, once the
        // worker is done.
        if(!awaitingWorker){
            endAction();
        }
    }

    /**
     * Shared end of every overlay action. afterWorker calls it once a worker is done; otherwise
     * continue_inlayoutadvert calls it directly.
     */
    private void endAction(){
        if(actionCode != 14 && actionCode != 10 && actionCode != 12 && actionCode != 16 &&
                actionCode != 15 && actionCode != 17 && actionCode != 11 && actionCode != 9
                && actionCode != 13 && actionCode != 8){
            // Vote codes keep currentIndex, because refresh_Layout_VoteList and the member option
            // builders still need the organisation row afterwards.
            AddressHelper.currentIndex = -1; // 恢复
        }
        // This reset, the hidden layout and contextSwapped = false apply on every path of
        // continue_inlayoutadvert, including the failure toasts.
        actionCode = -1; // 最后恢复
        advertLayout.setVisibility(View.GONE);
        AddressHelper.contextSwapped = false; // 恢复
        statusText.setText("点击「继续」按键刷新通讯录,请耐心等待......");
    }

    /**
     * Waits for the worker of a continue_inlayoutadvert action without blocking the UI thread, then
     * runs wrapUp (if any) and endAction on the UI thread. busy stays set until then, so the action
     * can be neither repeated nor cancelled before it ended.
     */
    private void afterWorker(final Runnable wrapUp){
        // Set before waitThenRun so that the check at the end of continue_inlayoutadvert, which
        // runs after this returns, skips endAction.
        awaitingWorker = true;
        controller.waitThenRun(this, new Runnable() {
            @Override
            public void run() {
                // On the UI thread the flag is cleared first, then the wrap-up runs, then
                // endAction with actionCode still as it was armed.
                awaitingWorker = false;
                if(wrapUp != null){
                    wrapUp.run();
                }
                endAction();
            }
        });
    }

    /**
     * Sends the project that button_click_CreateProjectUp_openadvert drafted into newVoteMap and
     * voteOptions (code 10).
     */
    public void createProject(){
        // result[0] is read only after the wait ends. It stays false, which reads as failure,
        // unless the worker assigns it.
        boolean[] result = {false}; // 用数组存储结果，可以在匿名类中修改
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = controller.createVoteProject(appContext,hostActivity,AddressHelper.serverHost,advertLayout,newVoteMap,voteOptions);
                result[0] = success;
                controller.stopWaiting();
            }
        }).start();
        afterWorker(new Runnable() {
            @Override
            public void run() {
                if(result[0]){
                    // On success voteTypeId is cleared and the form closes; the list is not
                    // reloaded until the user refreshes.
                    voteTypeId = "";
                    createLayout.setVisibility(View.GONE);
                    showRefreshHint();
                    Toast.makeText(appContext,"创建成功，请「刷新」查看...",Toast.LENGTH_LONG).show();
                    Toast.makeText(appContext,"创建项目也已自动收藏到您的「易投票」活动清单中...",Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(appContext,"创建失败，请核对后重试...",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Uploads the new options of an open project, armed as code 14 by
     * WantToUpNewCreateOptionlist2Server.
     */
    public void createActivity(){
        boolean[] result = {false}; // 用数组存储结果，可以在匿名类中修改
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = controller.createVoteActivity(appContext,hostActivity,AddressHelper.serverHost,advertLayout,voteOptions);
                result[0] = success;
                controller.stopWaiting();
            }
        }).start();
        afterWorker(new Runnable() {
            @Override
            public void run() {
                if(result[0]){
                    Toast.makeText(appContext,"创建成功...",Toast.LENGTH_LONG).show();
                    showRefreshHint();
                    // The uploaded options get their create time (so they are no longer editable) and the
                    // list is redrawn without a manual refresh.
                    optionManager.stampCreateTime();
                    listAdapter.notifyDataSetChanged();
                    Toast.makeText(appContext,"活动项目也已自动收藏到您的「易投票」活动清单中...",Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(appContext,"创建失败，是否活动已完成？请核对后重试...",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void endActivity(){
        // The summary text is read on the UI thread before the worker starts, and the worker and
        // the wrap-up both use that value.
        String summary = summaryInput.getText().toString().trim();
        boolean[] result = {false}; // 用数组存储结果，可以在匿名类中修改
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = controller.endVoteActivity(appContext,hostActivity,AddressHelper.serverHost,advertLayout,summary,activityParams);
                result[0] = success;
                controller.stopWaiting();
            }
        }).start();
        afterWorker(new Runnable() {
            @Override
            public void run() {
                if(result[0]){
                    Toast.makeText(appContext,"活动已被成功结束...",Toast.LENGTH_LONG).show();
                    summaryInputLayout.setVisibility(View.GONE);
                    endedLayout.setVisibility(View.VISIBLE);
                    long timeS = System.currentTimeMillis();
                    // On success the params are updated locally with the summary plus a suffix and
                    // the current time, so the open detail shows the ended state without a reload.
                    activityParams.put("summary",summary+"(活动结束)");
                    activityParams.put("time_summary",timeS);

                    summaryText.setText(summary+"(活动结束)");
                    endTimeText.setText(DateUtils.formatDateTime(Long.valueOf(timeS)));
                }else{
                    Toast.makeText(appContext,"操作失败，请核对后重试...",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Adds the open project's whole activityParams map to the user's favourites (code 17).
     */
    public void addToFavorites(){
        boolean[] result = {false}; // 用数组存储结果，可以在匿名类中修改
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = controller.addFavorite(appContext,hostActivity,AddressHelper.serverHost,advertLayout,activityParams);
                result[0] = success;
                controller.stopWaiting();
            }
        }).start();
        afterWorker(new Runnable() {
            @Override
            public void run() {
                if(result[0]){
                    Toast.makeText(appContext,"收藏成功...",Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(appContext,"操作失败，请核对后重试...",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Loads the personal list (code 8). The worker fills voteList, and the wrap-up reads it only
     * after the wait; a null result leaves it empty.
     */
    public void loadMyVoteList(){
        ArrayList<HashMap<String,Object>> voteList = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<HashMap<String,Object>> list = controller.loadFavoriteList(appContext,hostActivity,AddressHelper.serverHost,advertLayout,favoriteIds);
                if(list != null){
                    voteList.addAll(list);
                }
                controller.stopWaiting();
            }
        }).start();
        afterWorker(new Runnable() {
            @Override
            public void run() {
                // showVoteList receives the list even when it is empty, but setListSource records
                // it only when it has entries.
                showVoteList(voteList);
                if(voteList.size() > 0){
                    // Favorites load with hasOrgMode false, and organisation lists load with it true.
                    hasOrgMode = false;
                    setListSource(hasOrgMode,voteList);
                }
            }
        });
    }

    /**
     * Loads the organisation's list (code 9) by searchKeyword, the organisation's cloud id, in the
     * same way.
     */
    public void loadOrgVoteList(){
        ArrayList<HashMap<String,Object>> voteList = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<HashMap<String,Object>> list = controller.searchVoteList(appContext,hostActivity,AddressHelper.serverHost,
                        advertLayout,searchKeyword,favoriteIds);
                if(list != null){
                    voteList.addAll(list);
                }
                controller.stopWaiting();
            }
        }).start();
        afterWorker(new Runnable() {
            @Override
            public void run() {
                showVoteList(voteList);
                if(voteList.size() > 0){
                    hasOrgMode = true;
                    setListSource(hasOrgMode,voteList);
                }
            }
        });
    }

    /**
     * Only the first call with savedVoteList still null takes effect. Later calls change neither
     * savedIsOrgList nor savedVoteList until leaving the vote list clears them.
     */
    public void setListSource(boolean hasOrgMode, ArrayList<HashMap<String,Object>> dataList){
        if(savedVoteList == null){
            savedIsOrgList = hasOrgMode;
            // savedVoteList is built from cloneList of the given list rather than by assigning
            // dataList itself.
            savedVoteList = AddressHelper.cloneList(dataList);
        }
    }

    /**
     * Sends voteTickets and any pending voteOptions (code 12).
     */
    public void submitTickets() {
        ArrayList overallDatas = new ArrayList();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The raw result is copied into overallDatas. onVoteResult expects a Boolean
                // success flag first and the new tickets second.
                ArrayList loaded = controller.submitTickets
                        (appContext, hostActivity, AddressRecordManager.serverHost, advertLayout, voteTickets, voteOptions);
                if (loaded != null) {
                    overallDatas.addAll(loaded);
                }
                controller.stopWaiting();
            }
        }).start();
        afterWorker(new Runnable() {
            @Override
            public void run() {
                onVoteResult(overallDatas);
            }
        });
    }

    /**
     * Loads the ticket page for the open project (code 16).
     */
    public void loadTicketPage() {
        ArrayList overallDatas = new ArrayList();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // onTicketDataLoaded expects two entries: tickets or voter ids first, depending on
                // lot-number mode, then the options.
                ArrayList loaded = controller.loadTicketPage(
                        appContext, hostActivity, AddressRecordManager.serverHost, advertLayout, activityParams);
                if (loaded != null) {
                    overallDatas.addAll(loaded);
                }
                controller.stopWaiting();
            }
        }).start();
        afterWorker(new Runnable() {
            @Override
            public void run() {
                onTicketDataLoaded(overallDatas);
            }
        });
    }

    /**
     * Loads the results for the open project (code 13).
     */
    public void loadVoteResults() {
        ArrayList overallDatas = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // onVoteDataLoaded reads the entries by position. An empty list means no access
                // and is reported there.
                ArrayList loaded = controller.loadVoteResults
                        (appContext, hostActivity, AddressRecordManager.serverHost, advertLayout, activityParams);
                if (loaded != null) {
                    overallDatas.addAll(loaded);
                }
                controller.stopWaiting();
            }
        }).start();
        afterWorker(new Runnable() {
            @Override
            public void run() {
                onVoteDataLoaded(overallDatas);
            }
        });
    }

    public void refreshaddressbook_inmain_dibulayout(View view) {
        // Arms a local refresh. Unlike the network refresh, it leaves contextSwapped unchanged.
        actionCode = 0;
        controller.showAdvertImage(20, gestureImage);
        advertLayout.setVisibility(View.VISIBLE);
    }

    public void refreshaddressbook_net_inmain_dibulayout(View view) {//获取网络数据
        AddressRecordManager.contextSwapped = true;
        // Arms a network reload with the same overlay image.
        actionCode = 1;
        advertLayout.setVisibility(View.VISIBLE);
        controller.showAdvertImage(20, gestureImage);
    }

    public void setBt_canseeregusername_member(View view) {//隐藏或者显示注册昵称条目
        // Each of these toggles flips the adapter flag, updates the button text and reloads the
        // data.
        if (AddressRecordManager.treeAdapter.showRegisteredName) {
            AddressRecordManager.treeAdapter.showRegisteredName = false;
            canSeeRegNameButton.setText("查看成员注册昵称");
            AddressRecordManager.treeAdapter.refreshData();
        } else {
            AddressRecordManager.treeAdapter.showRegisteredName = true;
            canSeeRegNameButton.setText("隐藏成员注册昵称");
            AddressRecordManager.treeAdapter.refreshData();
        }
    }

    public void setBt_lookdetail_team(View view) {//显示或隐藏组织信息条目
        if (AddressRecordManager.treeAdapter.showGroupCounts) {
            AddressRecordManager.treeAdapter.showGroupCounts = false;
            lookDetailButton.setText("显示组织概况");
            AddressRecordManager.treeAdapter.refreshData();
        } else {
            AddressRecordManager.treeAdapter.showGroupCounts = true;
            lookDetailButton.setText("隐藏组织概况");
            AddressRecordManager.treeAdapter.refreshData();
        }
    }

    public void updateaddressbooktreeview_continueinlayoutadvert(View view) {
        // Whichever branch ran, the code is reset to -1 and the overlay hidden (after the worker, if
        // one runs). A second tap does nothing until another handler arms an action again.
        final Runnable reset = new Runnable() {
            @Override
            public void run() {
                actionCode = -1;
                advertLayout.setVisibility(View.GONE);
            }
        };
        if (actionCode == 0) {
            controller.syncState(this, this);
            AddressRecordManager.treeAdapter.refreshData();
        } else if (actionCode == 1) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    controller.reloadAddressBook
                            (appContext, hostActivity, AddressRecordManager.serverHost, advertLayout);
                    controller.stopWaiting();
                }
            }).start();
            // The worker is waited for on a new thread, not the UI thread; reset then runs on the UI
            // thread.
            controller.waitThenRun(this, reset);
            return;
        } else if (actionCode == 1) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    controller.reloadAddressBook
                            (appContext, hostActivity, AddressRecordManager.serverHost, advertLayout);
                    controller.stopWaiting();
                }
            }).start();
            // The worker is waited for on a new thread, not the UI thread; reset then runs on the UI
            // thread.
            controller.waitThenRun(this, reset);
            return;
        }
        reset.run();
    }


    public void cancle_inlayoutconfirm(View view) {
        // Only the panel and contextSwapped are reset; actionCode and currentIndex keep the values
        // the row click set.
        confirmLayout.setVisibility(View.GONE);
        AddressRecordManager.contextSwapped = false;
    }

    /**
     * Opens the overlay and the password panel (passwordLayout) together, so the action is confirmed
     * by password first.
     */
    public void OK_inlayoutconfirm(View view) {
        AddressRecordManager.contextSwapped = true;
        controller.showAdvertImage(20, gestureImage);
        advertLayout.setVisibility(View.VISIBLE);
        confirmLayout.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.VISIBLE);
    }

    public void cancle_inlayoutchange(View view) {
        // Closing the change panel also hides the overlay and the keyboard.
        AddressRecordManager.contextSwapped = false;
        changeLayout.setVisibility(View.GONE);
        advertLayout.setVisibility(View.GONE);
        AddressState.closeimm(newValueInput);
    }

    /**
     * When isNumberChange is set, the new number is the international code followed by the new value. For
     * example, "0086" and "13800000000" give "008613800000000". Otherwise only the new value is used.
     */
    public void OK_inlayoutchange(View view) {
        AddressRecordManager.contextSwapped = true;
        // Both inputs are trimmed before they are joined.
        String newValue = newValueInput.getText().toString().trim();
        String intlCode = intlCodeInput.getText().toString().trim();
        String fullValue = null;
        if (isNumberChange) {
            fullValue = intlCode + newValue;
        } else {
            fullValue = newValue;
        }
        changeResult = controller.buildRenameParams(AddressRecordManager.treeData,
                AddressRecordManager.currentIndex, fullValue, isNumberChange);
        // The new value field is cleared only after the parameters are built, so the next rename
        // starts empty.
        newValueInput.setText("");
        AddressState.closeimm(newValueInput);
        // The overlay then waits for continue, which sends changeResult with actionCode 3.
        controller.showAdvertImage(20, gestureImage);
        advertLayout.setVisibility(View.VISIBLE);
        changeLayout.setVisibility(View.GONE);
    }

    public void openmyregeditdata(View view) {
        Intent intent = new Intent(this, Activity_myregeditData.class);
        startActivity(intent);
    }

    public void openheartcompany(View view) {
        Intent intent = new Intent(this, Activity_heartcompany_gather.class);
        startActivity(intent);
    }

    public void opennewmessage(View view) {
        controller.clearMessageBadge();
        Intent intent = new Intent(this, Activity_newmessage.class);
        startActivity(intent);
    }

    public void openmisspeople(View view) {
        // pageIndex is reset to 0 before the screen starts.
        AddressRecordManager.pageIndex = 0;
        Intent miss = new Intent(this, Activity_misspeople.class);
        startActivity(miss);
    }

    public void openabout(View view) {
        Intent about = new Intent(this, Activity_about.class);
        startActivity(about);
    }

    /**
     * Hides the password panel and the overlay. For a rename or number change the change and
     * confirm panels close too, while actionCode stays armed.
     */
    public void cancle_inlayoutpassword(View view) {
        // 提示密码取消
        passwordLayout.setVisibility(View.GONE);
        // 判断类型
        passwordTarget = -1;
        if (actionCode == 3) {
            changeLayout.setVisibility(View.GONE);
            confirmLayout.setVisibility(View.GONE);
        }  // 3 change && confirm
        advertLayout.setVisibility(View.GONE);
        AddressState.closeimm(this, passwordInput);
        passwordInput.setText("");
    }

    public void ok_inlayoutpassword(View view) {
        String password = passwordInput.getText().toString().trim();
        // Checks run in order: not empty, then checkPasswordFormat, then equality with the stored
        // password string. Each failure leaves the panel open.
        if (password.equals("")) {
            Toast.makeText(this, "未输入密码...", Toast.LENGTH_LONG).show();
            return;
        }
        if (!controller.checkPasswordFormat(this, password)) {
            return;
        }
        if (!password.equals(String.valueOf(AddressRecordManager.userInfo.get("password")))) {
            Toast.makeText(this, "输入密码不正确...", Toast.LENGTH_LONG).show();
            return;
        }
        // 隐藏密码输入框
        passwordLayout.setVisibility(View.GONE);
        // After a correct password, a rename or number change opens the change panel for the new
        // value, and every other action shows the overlay to continue.
        if (actionCode == 3) {
            changeLayout.setVisibility(View.VISIBLE);
        } else {
            advertLayout.setVisibility(View.VISIBLE);
        }
        passwordTarget = -1;
        AddressState.closeimm(this, passwordInput);
        passwordInput.setText("");
    }

    public void openlayout_scrollview(View view) {
        scrollLayout.setVisibility(View.VISIBLE);
    }

    public void closelayout_scrollview(View view) {
        scrollLayout.setVisibility(View.GONE);
    }

    public void addressbook_output2excel(View view) {
        // exportContactsMode is set before the activity starts so the opened screen sees the new value.
        AddressRecordManager.exportContactsMode = 1;
        Intent scan = new Intent(hostActivity, Activity_cfzzaddzzzormember.class);
        startActivity(scan);
    }

    public void initAuthViews() {
        //外层总控布局
        allAuthLayout = (LinearLayout) findViewById(R.id.layout_AuthenticationCode_all_activity_wlzztxl_addressbook);
        //创建认证码装载布局
        authInputLayout = (LinearLayout) findViewById(R.id.layout_AuthenticationCode_CreateCode_activity_wlzztxl_addressbook);
        //完成创建完成认证码装载布局
        authResultLayout = (LinearLayout) findViewById(R.id.layout_AuthenticationCode_FinishCreateCode_activity_wlzztxl_addressbook);
        //加入新组织通讯录时装载布局
        joinLayout = (LinearLayout) findViewById(R.id.layout_AuthenticationCode_joinaddressbookbycokde_activity_wlzztxl_addressbook);

        //选择个人id或手机号创建单选框
        choiceGroup = (RadioGroup) findViewById(R.id.radiogroup_AuthenticationCode_Create_activity_wlzztxl_addressbook);
        //选择个人id创建单选框
        radioUserId = (RadioButton) findViewById(R.id.radiobutton_Userid_AuthenticationCode_Create_activity_wlzztxl_addressbook);
        //选择个人手机号创建单选框
        radioPhone = (RadioButton) findViewById(R.id.radiobutton_Phone_AuthenticationCode_Create_activity_wlzztxl_addressbook);

        //输入认证码
        authCodeInput = (EditText) findViewById(R.id.editText_CodeInput_AuthenticationCode_Create_activity_wlzztxl_addressbook);
        //输出认证码
        authResultInput = (EditText) findViewById(R.id.editText_CodeOutput_AuthenticationCode_FinishCreate_activity_wlzztxl_addressbook);
        //加入新通讯录-id
        joinIdInput = (EditText) findViewById(R.id.editText_inputid_AuthenticationCode_joinaddressbookbycode_activity_wlzztxl_addressbook);
        //加入新通讯录-认证码
        joinCodeInput = (EditText) findViewById(R.id.editText_inputcode_AuthenticationCode_joinaddressbookbycode_activity_wlzztxl_addressbook);
        //加入新通讯录-注册昵称
        joinNameInput = (EditText) findViewById(R.id.editText_inputmynameInTheAddressbook_AuthenticationCode_joinaddressbookbycode_activity_wlzztxl_addressbook);
        bindCreateTypeSelection(choiceGroup, radioUserId, radioPhone);
        daySpinner = (Spinner) findViewById(R.id.spinner_expiretime_day_AuthenticationCode_Create_activity_wlzztxl_addressbook);
        dayPicker = new SpinnerHelper(daySpinner, appContext);
        // The day spinner offers 0 to 7 and the hour spinner the hours of a day. Both are tied to
        // authCodeInput.
        dayPicker.fillRange0To7();
        dayPicker.bindAdapter();
        dayPicker.setupByType(27);
        dayPicker.bindInput(authCodeInput,hostActivity);
        hourSpinner = (Spinner) findViewById(R.id.spinner_expiretime_hour_AuthenticationCode_Create_activity_wlzztxl_addressbook);
        hourPicker = new SpinnerHelper(hourSpinner, appContext);
        hourPicker.fillHours();
        hourPicker.bindAdapter();
        hourPicker.setupByType(27);
        hourPicker.bindInput(authCodeInput,hostActivity);
        // All auth panels start hidden.
        allAuthLayout.setVisibility(View.GONE);
        joinLayout.setVisibility(View.GONE);
        authResultLayout.setVisibility(View.GONE);
        authInputLayout.setVisibility(View.GONE);
    }
    public void loadCreateCodeTemplate(int index) {
        // Stops without a message when the user info lacks userid or usernumber_01.
        if (AddressRecordManager.userInfo == null ||
                !AddressRecordManager.userInfo.containsKey("userid") ||
                !AddressRecordManager.userInfo.containsKey("usernumber_01")) {
            return;
        }
        String userId = String.valueOf(AddressRecordManager.userInfo.get("userid"));
        // The stored number goes through RowBuffer.decodeNumber before it is shown as the phone
        // option.
        String userNumber = RowBuffer.decodeNumber(
                String.valueOf(AddressRecordManager.userInfo.get("usernumber_01")));
        if (userId == null || userId.equals("") || userId.equals("null") ||
                userNumber == null || userNumber.equals("") || userNumber.equals("null")) {
            Toast.makeText(appContext, "发生异常，无法创建认证码，请重启APP后再重试...",
                    Toast.LENGTH_LONG).show();
            return;
        }
        AuthCodeHelper bookHelper = new AuthCodeHelper();
        // A null from buildLoginMap also ends the method without a message.
        if (bookHelper.buildLoginMap() == null) {
            return;
        }
        // orgVoteInfo becomes this row's address map, which Confirm_forlayout_CreateCode passes
        // into the request.
        orgVoteInfo = bookHelper.getAddressRowMap(index);
        if (orgVoteInfo == null) {
            return;
        }
        radioUserId.setText(userId);
        radioPhone.setText(userNumber);
        choiceGroup.clearCheck();
        authCodeInput.setText("");
        allAuthLayout.setVisibility(View.VISIBLE);
        authInputLayout.setVisibility(View.VISIBLE);
        // currentIndex is set last, and continue_inlayoutadvert needs it for actionCode 6.
        AddressRecordManager.currentIndex = index;
    }

    public void cancle_forlayout_CreateCode(View view) {
        authInputLayout.setVisibility(View.GONE);
        allAuthLayout.setVisibility(View.GONE);
        choiceGroup.clearCheck();
        authCodeInput.setText("");
        statusText.setText("点击「继续」按键刷新通讯录,请耐心等待......");
        AddressRecordManager.contextSwapped = false;
    }

    @SuppressLint("SetTextI18n")
    public void Confirm_forlayout_CreateCode(View view) {
        //一.检查用户是否选择了创建认证码的种类:认证id或手机号
        if ((authId == null || authId.equals("") || authId.equals("null")) &&
                (fallbackAuthId == null || fallbackAuthId.equals("") || fallbackAuthId.equals("null"))) {
            Toast.makeText(hostActivity, "请选择认证ID", Toast.LENGTH_LONG).show();
            return;
        }
        //未选择个人id时以手机号作为认证id
        boolean usePhoneId = authId == null || authId.equals("") || authId.equals("null");
        //二.检查用户输入的认证码长度是否合规
        authCode = authCodeInput.getText().toString().trim();
        if (authCode == null || authCode.equals("") || authCode.equals("null")) {
            Toast.makeText(hostActivity, "请输入认证码", Toast.LENGTH_LONG).show();
            return;
        } else {
            if (!controller.checkCodeFormat(appContext, authCode)) {
                return;
            }
        }
        //三.检查用户选择的时间期限是否合规
        AuthCodeHelper bookHelper = new AuthCodeHelper();
        // Both values come from the helpers' selectedNumber. For example, 0 days and 3 hours is
        // accepted, while 0 and 0 is refused.
        expireDay = dayPicker.selectedNumber;
        expireHour = hourPicker.selectedNumber;
        if (expireDay == 0 && expireHour == 0) {
            Toast.makeText(appContext, "请选择设置认证码作用期限...", Toast.LENGTH_LONG).show();
            return;
        }
        //四.构建参数，并显示数据稍后返回的提示
        authParams = bookHelper.createCodeMapForRow(AddressRecordManager.userInfo,
                orgVoteInfo, authCode, expireDay, expireHour, "123", "123", appContext, usePhoneId);
        // authParams, built just above from the user info, orgVoteInfo, the code, the expiry and
        // usePhoneId, is what the code 6 worker sends.
        statusText.setText("点击「继续」创建认证码,请耐心等待......");
        AddressState.closeimm(authCodeInput);
        controller.showAdvertImage(26, gestureImage);
        advertLayout.setVisibility(View.VISIBLE);
        AddressRecordManager.contextSwapped = true;
        actionCode = 6;//继续时创建认证码
    }

//认证码装载界面：选择身份认证id值-点击事件响应方法
    public void bindCreateTypeSelection(RadioGroup group, RadioButton userButton, RadioButton phoneButton) {
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup changedGroup, int checkedId) {
                // Checking one button stores its text and empties the other id, so after a check
                // exactly one of authId and fallbackAuthId is non-empty.
                if (checkedId == R.id.radiobutton_Userid_AuthenticationCode_Create_activity_wlzztxl_addressbook) {
                    String text = userButton.getText().toString();
                    authId = text;
                    fallbackAuthId = "";
                } else if (checkedId == R.id.radiobutton_Phone_AuthenticationCode_Create_activity_wlzztxl_addressbook) {
                    String text = phoneButton.getText().toString();
                    fallbackAuthId = text;
                    authId = "";
                }
            }
        });
    }
//认证码装载完成后界面：返回上一个界面-事件
    public void BackForFinishCreateAuthenticationCodeLayout(View view) {
        authResultLayout.setVisibility(View.GONE);
        allAuthLayout.setVisibility(View.GONE);
        authResultInput.setText("");
        statusText.setText("点击「继续」按键刷新通讯录,请耐心等待......");
        AddressRecordManager.contextSwapped = false;
    }
    /**
     * The name input is not cleared here, so a name typed earlier is kept.
     */
    public void OpenJoinAddressbookLayout(View view) {
        joinCodeInput.setText("");
        joinIdInput.setText("");
        allAuthLayout.setVisibility(View.VISIBLE);
        joinLayout.setVisibility(View.VISIBLE);
    }
    public void CancleForlayoutJoinAddressbooK(View view) {
        allAuthLayout.setVisibility(View.GONE);
        joinLayout.setVisibility(View.GONE);
        joinCodeInput.setText("");
        joinIdInput.setText("");
        statusText.setText("点击「继续」按键刷新通讯录,请耐心等待......");
        AddressRecordManager.contextSwapped = false;
    }

    public void ConfrimForlayoutJoinAddressbook(View view) {
        AuthCodeHelper bookHelper = null;
        // These locals shadow the authId and authCode fields, which this method leaves unchanged.
        String authId = joinIdInput.getText().toString().trim();
        String authCode = joinCodeInput.getText().toString().trim();
        // The name is not trimmed, unlike the id and the code.
        String myName = joinNameInput.getText().toString();
        if (authId.equals("") || authId.equals("null")) {
            Toast.makeText(appContext, "请输入id", Toast.LENGTH_LONG).show();
            return;
        }
        if (authCode.equals("") || authCode.equals("null")) {
            Toast.makeText(appContext, "请输入认证码", Toast.LENGTH_LONG).show();
            return;
        }
        if (myName.equals("") || myName.equals("null")) {
            Toast.makeText(appContext, "请输入您考虑在组织内展示的昵称", Toast.LENGTH_LONG).show();
            return;
        }
        bookHelper = new AuthCodeHelper();
        // The typed id is passed for both id arguments of buildAuthCodeMap.
        joinAuthParams = bookHelper.buildAuthCodeMap(authId, authId, authCode, appContext);
        joinExtraParams = bookHelper.buildMemberMap(myName, appContext);
        statusText.setText("点击「继续」提交认证,请耐心等待......");
        AddressState.closeimm(joinCodeInput);
        controller.showAdvertImage(26, gestureImage);
        advertLayout.setVisibility(View.VISIBLE);
        AddressRecordManager.contextSwapped = true;
        // Code 7 needs no tree row, so continue_inlayoutadvert runs it even when currentIndex is
        // -1.
        actionCode = 7;
        System.out.println("key_int_continuetype_inlayoutadvert=" + actionCode);
        System.out.println("认证码入群按键点击触发OK");
    }
    /**
     * Hosts the address-book tree and the vote screens: the list, the create/detail form, ticket
     * submission, results, option editing, score, weight and summary.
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
        oldOptionLayout = (LinearLayout) findViewById(R.id.layout_oldvalue_editOptionString_Vote_createOption_activity_wlzztxl_addressbook);
        oldOptionText = (TextView) findViewById(R.id.textview_oldvalue_editOptionString_Vote_createOption_activity_wlzztxl_addressbook);
        newOptionInput = (EditText) findViewById(R.id.editText_newvalue_editOptionString_Vote_createOption_activity_wlzztxl_addressbook);
        // No option is being edited at the start.
        editOptionIndex = -1;
        oldOptionLayout.setVisibility(View.GONE);
        voteAllLayout.setVisibility(View.GONE);
        voteListLayout.setVisibility(View.GONE);
        upTicketLayout.setVisibility(View.GONE);
        voteResultLayout.setVisibility(View.GONE);
        editOptionLayout.setVisibility(View.GONE);
        voteListRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_treelayout_votelist_addressbook);
        voteListRecycler = (RecyclerView) findViewById(R.id.recycleview_treelist_votelist_addressbook);
        createVoteButton = (Button) findViewById(R.id.button_createVote_votelist_addressbook);
        createVoteHeader = (TextView) findViewById(R.id.textview_Title_VoteLayout_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        createOrDetailOptionList = (RecyclerView) findViewById(R.id.recycleview_treelist_optionlist_CreateVote_Or_VoteDetail_addressbook);
        // Each recycler inside the scroll view gets a fixed size and has nested scrolling turned
        // off, so the outer scroll view does the scrolling.
        createOrDetailOptionList.setHasFixedSize(true);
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
        weightEditLayout.setVisibility(View.GONE);
        scoreEditLayout.setVisibility(View.GONE);
        summaryInputLayout = (LinearLayout) findViewById(R.id.layout_summaryIpput_Vote_activity_wlzztxl_addressbook);
        summaryInput = (EditText) findViewById(R.id.editText_voteprojectsummaryInput_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        summaryInputLayout.setVisibility(View.GONE);
        // Pull-to-refresh is wired only after voteListRefreshLayout has been found above.
        initRefreshListeners();
    }

    /**
     * Pulling the vote list down reloads it the way the refresh button does.
     */
    public void initRefreshListeners() {
        voteListRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops immediately, because the reload itself waits behind the
                // overlay for continue.
                refresh_Layout_VoteList(null);
                voteListRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * statusText has to be bound before this is called. It is not assigned in initVoteViews.
     */
    public void setHintText(String text) {
        statusText.setText(text);
    }

    public void showRefreshHint() {
        setHintText("\u70b9\u51fb\u300c\u7ee7\u7eed\u300d\u6309\u952e\u5237\u65b0\u901a\u8baf\u5f55,\u8bf7\u8010\u5fc3\u7b49\u5f85......");
    }

    public void OpenMyVoteList(View view) {
        showMyVoteList();
    }

    public void showMyVoteList() {
        // organizationId -1 marks the personal list, so organisation-only actions stay refused.
        organizationId = -1;
        savedOrgIndex = organizationId;
        setHintText("\u70b9\u51fb\u300c\u7ee7\u7eed\u300d\u63d0\u4ea4,\u8bf7\u8010\u5fc3\u7b49\u5f85......");
        KeyboardUtil.closeimm(createVoteInput);
        controller.showAdvertImage(27, gestureImage);
        advertLayout.setVisibility(View.VISIBLE);
        AddressRecordManager.contextSwapped = true;
        // Arms code 8; the list loads only after the user taps continue.
        actionCode = 8;
        createVoteButton.setVisibility(View.GONE);
        listMode = 1;
        favoriteIds = new ArrayList<>();
        favoriteIds.add(Long.valueOf(-1L));
        favoriteIds.add(Long.valueOf(-1L));
        voteListTitleText.setText(" \u6211\u7684\u300c\u6613\u6295\u7968\u300d\u6d3b\u52a8\u6e05\u5355 ");
    }

    public void showVoteList(ArrayList<HashMap<String, Object>> list) {
        // On null, the user gets a long toast and every layout is left as
        // it was.
        if (list == null) {
            Toast.makeText(appContext, "\u53d1\u751f\u5f02\u5e38\uff0c\u5fc5\u8981\u8bf7\u91cd\u542fAPP\u540e\u518d\u8bd5...",
                    Toast.LENGTH_LONG).show();
            return;
        }
        voteAllLayout.setVisibility(View.VISIBLE);
        voteListLayout.setVisibility(View.VISIBLE);
        updateVoteList(list);
        createLayout.setVisibility(View.GONE);
    }

    public void updateVoteList(ArrayList<HashMap<String, Object>> list) {
        // A null list is ignored. Otherwise the helper's project list is replaced and the recycler
        // redrawn.
        if (list != null) {
            activityHelper.setProjectList(list);
            voteTreeAdapter.notifyDataSetChanged();
        }
    }

    public void showOrgVoteList(int position) {
        // The static index is written before the name check, so an index with no name still
        // overwrites AddressRecordManager.currentIndex even though the method then returns.
        AddressRecordManager.currentIndex = position;
        organizationId = position;
        savedOrgIndex = organizationId;
        AddressRecordManager helper = new AddressRecordManager();
        addressbookName = helper.getAddressbookName(AddressRecordManager.treeData, position);
        if (addressbookName == null) {
            return;
        }
        // The address map and the member map both go through normalize before use.
        orgInfo = helper.getAddressAt(AddressRecordManager.treeData, position);
        orgInfo = AddressRecordManager.normalize(orgInfo);
        searchKeyword = helper.getCloudId(orgInfo);
        orgVoteInfo = AddressRecordManager.treeData.getMemberDetail(position, hostActivity, AddressRecordManager.userInfo);
        orgVoteInfo = AddressRecordManager.normalize(orgVoteInfo);
        setHintText("\u70b9\u51fb\u300c\u7ee7\u7eed\u300d\u63d0\u4ea4,\u8bf7\u8010\u5fc3\u7b49\u5f85......");
        KeyboardUtil.closeimm(createVoteInput);
        controller.showAdvertImage(27, gestureImage);
        advertLayout.setVisibility(View.VISIBLE);
        AddressRecordManager.contextSwapped = true;
        actionCode = 9;
        // The create button is shown only for organisation lists.
        createVoteButton.setVisibility(View.VISIBLE);
        listMode = 0;
        defaultNames = AddressRecordManager.treeData.getOrgNames(orgInfo);
        favoriteIds = new ArrayList<>();
        favoriteIds.add(Long.valueOf(-1L));
        favoriteIds.add(Long.valueOf(-1L));
        voteListTitleText.setText(" \u7ec4\u7ec7\u7684\u300c\u6613\u6295\u7968\u300d\u6d3b\u52a8\u6e05\u5355 ");
    }

    public void refresh_Layout_VoteList(View view) {
        // With listMode -1 nothing is reloaded.
        if (listMode == 0) {
            // AddressRecordManager.currentIndex being -1 means the organisation selection was reset
            // elsewhere. In that case the list is not reloaded and the user only gets a long
            // toast.
            if (AddressRecordManager.currentIndex == -1) {
                Toast.makeText(appContext,
                        "FUN\u4e91\u5f55\u53ef\u80fd\u5237\u65b0\u4e86\uff0c\u5f53\u524d\u9875\u9762\u65e0\u6cd5\u5237\u65b0\uff0c\u5982\u9700\u8981\u8bf7\u5148\u8fd4\u56deFUN\u4e91\u5f55\u9875\u9762\u540e\u91cd\u8bd5...",
                        Toast.LENGTH_LONG).show();
                return;
            }
            // The organisation list is reopened for the same row through showOrgVoteList.
            showOrgVoteList(organizationId);
        } else if (listMode == 1) {
            showMyVoteList();
        }
    }

    @SuppressLint("SetTextI18n")
    public void CreateVoteButtonClickInlayoutVoteList(View view) {
        createVoteHeader.setText("\u521b\u5efa\u9879\u76ee");
        createLayout.setVisibility(View.VISIBLE);
        // Starts a fresh draft: new params, options and snapshot, then the custom form with group
        // mode 0.
        newVoteMap = new HashMap<>();
        voteOptions = new ArrayList<>();
        optionsSnapshot = new ArrayList<>();
        showCustomForm();
        applyGroupMode(0);
        addOptionButton.setVisibility(View.GONE);
        detailButtonLayout.setVisibility(View.GONE);
        createButtonLayout.setVisibility(View.VISIBLE);
        createVoteOptionsLayout.setVisibility(View.VISIBLE);
        // rebuildOptionAdapter must follow the new voteOptions so the adapter wraps the empty
        // draft.
        rebuildOptionAdapter();
        voteTypeId = "";
        if (defaultNames != null && defaultNames.size() > 0 && defaultNames.get(0) != null && !defaultNames.get(0).equals("") && !defaultNames.get(0).equals("null")) {
            nameLabelCF.setText(defaultNames.get(0));
            // Whenever the first name is usable, defaultNames must hold at least three entries, or
            // get(1) or get(2) throws.
            nameLabelF.setText(defaultNames.get(1));
            nameLabelZ.setText(defaultNames.get(2));
        } else {
            nameLabelCF.setText("\u5173\u8054\u7ec4\u7ec7FUN\u4e91\u5f55\u5df2\u4e0d\u5b58\u5728");
            nameLabelF.setText("");
            nameLabelZ.setText("");
        }
        switchTab(0);
    }

    public void CancleButtonClickInLayoutVoteList(View view) {
        // With a saved detail, the detail is rebuilt from it. Otherwise the list closes and the
        // saved list state is dropped, so the next list load is saved anew.
        if (currentDetail != null && pendingItems != null) {
            bindDetail();
            KeyboardUtil.closeimm(summaryInput);
        } else {
            voteListLayout.setVisibility(View.GONE);
            voteAllLayout.setVisibility(View.GONE);
            showRefreshHint();
            KeyboardUtil.closeimm(summaryInput);
            savedVoteList = null;
            savedOrgIndex = -1;
            savedIsOrgList = false;
        }
    }

    public void CancleButtonClickInlayoutCreateVote_or_VoteDetail(View view) {
        createLayout.setVisibility(View.GONE);
        voteTypeId = "";
        KeyboardUtil.closeimm(createVoteInput);
        // The saved list is shown again only when the saved detail and options equal the current
        // ones by content, as compared by HashMap and ArrayList equals.
        if (currentDetail != null && currentDetail.equals(activityParams) && pendingItems != null && pendingItems.equals(activityData)) {
            currentDetail = null;
            pendingItems = null;
            if (savedVoteList != null) {
                showVoteList(savedVoteList);
                isOrgList = savedIsOrgList;
                if (isOrgList) {
                    listMode = 0;
                    createVoteButton.setVisibility(View.VISIBLE);
                    organizationId = savedOrgIndex;
                    voteListTitleText.setText(" \u7ec4\u7ec7\u7684\u300c\u6613\u6295\u7968\u300d\u6d3b\u52a8\u6e05\u5355 ");
                } else {
                    listMode = 1;
                    createVoteButton.setVisibility(View.GONE);
                    voteListTitleText.setText(" \u6211\u7684\u300c\u6613\u6295\u7968\u300d\u6d3b\u52a8\u6e05\u5355 ");
                }
            }
        }
        // In the personal list organizationId is always set back to -1 at the end.
        if (listMode == 1) {
            organizationId = -1;
        }
    }

    /**
     * Returns true only when the index is within 0..size-1 and the item is non-null; the tickets
     * are then loaded and the detail is shown once they are in. In every other case it returns
     * false and shows nothing.
     */
    public boolean openVoteDetail(int index) {
        if (activityHelper == null) {
            return false;
        }
        // Valid indexes run from 0 to size-1; for example, with 5 projects index 5 returns false.
        if (index >= 0 && index <= activityHelper.getSize() - 1) {
            activityParams = activityHelper.getProject(index);
            if (activityParams == null) {
                return false;
            }
            loadVoteTickets(new Runnable() {
                @Override
                public void run() {
                    // New options typed for this project start from an empty list.
                    resetListA();
                    if (activityData == null) {
                        return;
                    }
                    showVoteDetail(activityParams, activityData);
                }
            });
            return true;
        }
        return false;
    }

    // Loads the tickets on a worker thread; the helper waits with the progress view until it is done
    // (on a waiting thread), then the tickets become activityData and whenLoaded runs on the UI thread.
    public void loadVoteTickets(final Runnable whenLoaded) {
        // The list is the same object the worker thread appends to. It is never null;
        // when the helper yields null, it stays empty.
        ArrayList<HashMap<String, Object>> result = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<HashMap<String, Object>> list = Activity_addressbook.this.controller.loadVoteTickets(Activity_addressbook.this.appContext,
                        Activity_addressbook.this.hostActivity, AddressRecordManager.serverHost, Activity_addressbook.this.advertLayout, Activity_addressbook.this.activityParams);
                if (list != null) {
                    result.addAll(list);
                }
                Activity_addressbook.this.controller.stopWaiting();
            }
        }).start();
        afterWorker(new Runnable() {
            @Override
            public void run() {
                activityData = result;
                whenLoaded.run();
            }
        });
    }

    public void showVoteDetail(HashMap<String, Object> map, ArrayList<HashMap<String, Object>> list) {
        // showVoteDetail2 then replaces this header, and its switchTab(3) sets the final title
        // through setTitleForMode.
        createVoteHeader.setText("\u6d3b\u52a8\u4fe1\u606f");
        createLayout.setVisibility(View.VISIBLE);
        showVoteDetail2(map, list);
        System.out.println("\u6838\u5bf9hashmap key value lookdetail\uff1a");
        // Every key and value of the project map is printed to standard output.
        for (String s1 : map.keySet()) {
            System.out.println(s1 + ":" + map.get(s1));
        }
        createLayout.postInvalidate();
    }

    public void CancleForLayoutEditScore(View view) {
        scoreEditLayout.setVisibility(View.GONE);
        KeyboardUtil.closeimm(scoreInput);
    }

    public void CancleForLayoutEditWeight(View view) {
        weightEditLayout.setVisibility(View.GONE);
        KeyboardUtil.closeimm(weightExplainInput);
    }

    public void CancleForLayoutSummaryVote(View view) {
        summaryInputLayout.setVisibility(View.GONE);
        KeyboardUtil.closeimm(summaryInput);
    }

    /**
     * Finds all vote-creation views and prepares spinners.
     * 投票创建试图绑定和初始化
     */
    public void initViews2() {
        // Vote layout
        createLayout = (LinearLayout) findViewById(R.id.layout_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);

        createVoteOptionsLayout = (LinearLayout) findViewById(R.id.layout_TypicalCreateChoose_VoteLayout_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        nameLabelCF = (TextView) findViewById(R.id.textview_adressbooknameCFZZ_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        nameLabelF = (TextView) findViewById(R.id.textview_adressbooknameFZZ_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        nameLabelZ = (TextView) findViewById(R.id.textview_adressbooknameZZZ_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        // Three empty names give indexes 1 and 2 something to read. An empty first name still
        // counts as no organisation.
        defaultNames = new ArrayList<String>();
        defaultNames.add("");
        defaultNames.add("");
        defaultNames.add("");

        createVoteHeader = (TextView) findViewById(R.id.textview_Title_VoteLayout_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        createVoteInput = (EditText) findViewById(R.id.editText_voteprojectname_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        descriptionInput = (EditText) findViewById(R.id.editText_voteprojectexplain_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);

        endedLayout = (LinearLayout) findViewById(R.id.layout_voteprojectsummary_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        summaryText = (TextView) findViewById(R.id.textview_voteprojectsummary_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        endTimeText = (TextView) findViewById(R.id.textview_voteprojectsummarytime_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);

        overTimeLayout = (LinearLayout) findViewById(R.id.layout_overTime_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        overTimeText = (TextView) findViewById(R.id.textview_overtime_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);

        expireTimeLayout = (LinearLayout) findViewById(R.id.layout_expiretime_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        expireDaySpinner = (Spinner) findViewById(R.id.spinner_expiretime_day_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        // Each spinner helper needs appContext, which onCreate sets before calling initViews.
        expireDayHelper = new SpinnerHelper(expireDaySpinner, appContext);
        expireDayHelper.fillRange0To7();
        expireDayHelper.bindAdapter();
        // The day and hour spinners are set up with type 27 and the yes/no toggles below with type
        // 34. Every one of them is tied to createVoteInput.
        expireDayHelper.setupByType(27);
        expireDayHelper.bindInput(createVoteInput, hostActivity);

        expireHourSpinner = (Spinner) findViewById(R.id.spinner_expiretime_hour_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        expireHourHelper = new SpinnerHelper(expireHourSpinner, appContext);
        expireHourHelper.fillHours();
        expireHourHelper.bindAdapter();
        expireHourHelper.setupByType(27);
        expireHourHelper.bindInput(createVoteInput, hostActivity);

        countRow = (LinearLayout) findViewById(R.id.layout_countPeopleMax_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        countInput = (EditText) findViewById(R.id.editText_countPeopleMax_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);

        anonymousLayout = (LinearLayout) findViewById(R.id.layout_anonymous_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        anonymousSpinner = (Spinner) findViewById(R.id.spinner_anonymous_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        anonymousHelper = new SpinnerHelper(anonymousSpinner, appContext);
        anonymousHelper.fillYesNo();
        anonymousHelper.bindAdapter();
        anonymousHelper.setupByType(34);
        anonymousHelper.bindInput(createVoteInput, hostActivity);

        resultOnProcessLayout = (LinearLayout) findViewById(R.id.layout_canLookResultOnProcess_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        resultOnProcessSpinner = (Spinner) findViewById(R.id.spinner_canLookResultOnProcess_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        resultOnProcessHelper = new SpinnerHelper(resultOnProcessSpinner, appContext);
        resultOnProcessHelper.fillYesNo();
        resultOnProcessHelper.bindAdapter();
        resultOnProcessHelper.setupByType(34);
        resultOnProcessHelper.bindInput(createVoteInput, hostActivity);

        newOptionLayout = (LinearLayout) findViewById(R.id.layout_cancreateNewOption_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        newOptionSpinner = (Spinner) findViewById(R.id.spinner_cancreateNewOption_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        newOptionHelper = new SpinnerHelper(newOptionSpinner, appContext);
        newOptionHelper.fillYesNo();
        newOptionHelper.bindAdapter();
        newOptionHelper.setupByType(34);
        newOptionHelper.bindInput(createVoteInput, hostActivity);

        moreChooseLayout = (LinearLayout) findViewById(R.id.layout_canMoreChoose_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        moreChooseSpinner = (Spinner) findViewById(R.id.spinner_canMoreChoose_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        moreChooseHelper = new SpinnerHelper(moreChooseSpinner, appContext);
        moreChooseHelper.fillYesNo();
        moreChooseHelper.bindAdapter();
        moreChooseHelper.setupByType(34);
        moreChooseHelper.bindInput(createVoteInput, hostActivity);

        scoreRow = (LinearLayout) findViewById(R.id.layout_isScoreVote_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        scoreSpinner = (Spinner) findViewById(R.id.spinner_isScoreVote_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        scoreToggle = new SpinnerHelper(scoreSpinner, appContext);
        scoreToggle.fillYesNo();
        scoreToggle.bindAdapter();
        scoreToggle.setupByType(34);
        scoreToggle.bindInput(createVoteInput, hostActivity);

        weightRow = (LinearLayout) findViewById(R.id.layout_isWeightVote_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        weightSpinner = (Spinner) findViewById(R.id.spinner_isWeightVote_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        weightToggle = new SpinnerHelper(weightSpinner, appContext);
        weightToggle.fillYesNo();
        weightToggle.bindAdapter();
        weightToggle.setupByType(34);
        weightToggle.bindInput(createVoteInput, hostActivity);

        randomRow = (LinearLayout) findViewById(R.id.layout_isRandomTicket_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        randomSpinner = (Spinner) findViewById(R.id.spinner_isRandomTicket_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        randomTicketHelper = new SpinnerHelper(randomSpinner, appContext);
        randomTicketHelper.fillYesNo();
        randomTicketHelper.bindAdapter();
        randomTicketHelper.setupByType(34);
        randomTicketHelper.bindInput(createVoteInput, hostActivity);

        lotNumbersLayout = (LinearLayout) findViewById(R.id.layout_isLotNumbers_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        lotNumbersSpinner = (Spinner) findViewById(R.id.spinner_isLotNumbers_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        lotNumbersHelper = new SpinnerHelper(lotNumbersSpinner, appContext);
        lotNumbersHelper.fillYesNo();
        lotNumbersHelper.bindAdapter();
        lotNumbersHelper.setupByType(34);
        lotNumbersHelper.bindInput(createVoteInput, hostActivity);

        lotNumberRow = (LinearLayout) findViewById(R.id.layout_isCanLotNumbersByMember_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        lotNumberSpinner = (Spinner) findViewById(R.id.spinner_isCanLotNumbersByMember_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        lotNumberToggle = new SpinnerHelper(lotNumberSpinner, appContext);
        lotNumberToggle.fillYesNo();
        lotNumberToggle.bindAdapter();
        lotNumberToggle.setupByType(34);
        lotNumberToggle.bindInput(createVoteInput, hostActivity);

        drawLotLayout = (LinearLayout) findViewById(R.id.layout_isDrawLot_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        drawLotSpinner = (Spinner) findViewById(R.id.spinner_isDrawLot_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        drawLotHelper = new SpinnerHelper(drawLotSpinner, appContext);
        drawLotHelper.fillYesNo();
        drawLotHelper.bindAdapter();
        drawLotHelper.setupByType(34);
        drawLotHelper.bindInput(createVoteInput, hostActivity);

        duplicateChooseLayout = (LinearLayout) findViewById(R.id.layout_canduplicateChoose_ForcanMoreChooseAndIsRandom_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        duplicateChooseSpinner = (Spinner) findViewById(R.id.spinner_canduplicateChoose_ForcanMoreChooseAndIsRandom_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        dupChooseToggle = new SpinnerHelper(duplicateChooseSpinner, appContext);
        dupChooseToggle.fillYesNo();
        dupChooseToggle.bindAdapter();
        dupChooseToggle.setupByType(34);
        dupChooseToggle.bindInput(createVoteInput, hostActivity);

        oneManLotLayout = (LinearLayout) findViewById(R.id.layout_OneManOneLot_isCanLotNumbersByMember_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        oneManLotSpinner = (Spinner) findViewById(R.id.spinner_OneManOneLot_isCanLotNumbersByMember_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        oneManLotHelper = new SpinnerHelper(oneManLotSpinner, appContext);
        oneManLotHelper.fillYesNo();
        oneManLotHelper.bindAdapter();
        oneManLotHelper.setupByType(34);
        oneManLotHelper.bindInput(createVoteInput, hostActivity);

        amountOnetimeLayout = (LinearLayout) findViewById(R.id.layout_NUMBER_AMOUNT_ONETIME_FORLOTNUMBER_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        amountOnetimeInput = (EditText) findViewById(R.id.editText_NUMBER_AMOUNT_ONETIME_FORLOTNUMBER_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);

        targetNumberLayout = (LinearLayout) findViewById(R.id.layout_TargetNumber_FORLOTNUMBER_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        lotCountInput = (EditText) findViewById(R.id.editText_TargetNumber_FORLOTNUMBER_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);

        createOptionLayout = (LinearLayout) findViewById(R.id.layout_createOption_CreateVote_Or_VoteDetail_addressbook);
        addOptionButton = (Button) findViewById(R.id.button_createOptionUp2Server_CreateVote_Or_VoteDetail_addressbook);

        createButtonLayout = (LinearLayout) findViewById(R.id.layout_CreateButton_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);

        detailButtonLayout = (LinearLayout) findViewById(R.id.layout_DetailButton_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);

        summaryButton = (Button) findViewById(R.id.button_summary_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        wantUpTicketButton = (Button) findViewById(R.id.button_wantupticket_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);

        // The form starts hidden. The blocks below give each toggle the rows and child helpers
        // from the matching get methods further down. Those methods read the fields found above,
        // so the blocks must come after them.
        createLayout.setVisibility(View.GONE);

        // 绑定各个选项的logic处理

        {
            // anonymous
            ArrayList<LinearLayout> anonymousYesGroups = getAnonymousYesGroups();
            ArrayList<LinearLayout> anonymousNoGroups = getAnonymousNoGroups();
            ArrayList<SpinnerHelper> anonymousYesChildSpinners = getAnonymousYesChildren();
            ArrayList<SpinnerHelper> anonymousNoChildSpinners = getAnonymousNoChildren();
            anonymousHelper.setYesGroupLayouts(anonymousYesGroups);
            anonymousHelper.setNoGroupLayouts(anonymousNoGroups);
            anonymousHelper.setYesChildren(anonymousYesChildSpinners);
            anonymousHelper.setNoChildren(anonymousNoChildSpinners);
        }
        {
            // resultOnProcessHelper
            ArrayList<LinearLayout> yesGroups = getResultOnProcessYesGroups();
            ArrayList<LinearLayout> NoGroups = getResultOnProcessNoGroups();
            ArrayList<SpinnerHelper> YesChildren = getResultOnProcessYesChildren();
            ArrayList<SpinnerHelper> NoChildren = getResultOnProcessNoChildren();
            resultOnProcessHelper.setYesGroupLayouts(yesGroups);
            resultOnProcessHelper.setNoGroupLayouts(NoGroups);
            resultOnProcessHelper.setYesChildren(YesChildren);
            resultOnProcessHelper.setNoChildren(NoChildren);
        }
        {
            // newOptionHelper
            ArrayList<LinearLayout> yesGroups = getNewOptionYesGroups();
            ArrayList<LinearLayout> NoGroups = getNewOptionNoGroups();
            ArrayList<SpinnerHelper> YesChildren = getNewOptionYesChildren();
            ArrayList<SpinnerHelper> NoChildren = getNewOptionNoChildren();
            newOptionHelper.setYesGroupLayouts(yesGroups);
            newOptionHelper.setNoGroupLayouts(NoGroups);
            newOptionHelper.setYesChildren(YesChildren);
            newOptionHelper.setNoChildren(NoChildren);
        }
        {
            // moreChooseHelper
            ArrayList<LinearLayout> yesGroups = getMoreChooseYesGroups();
            ArrayList<LinearLayout> NoGroups = getMoreChooseNoGroups();
            ArrayList<SpinnerHelper> YesChildren = getMoreChooseYesChildren();
            ArrayList<SpinnerHelper> NoChildren = getMoreChooseNoChildren();
            moreChooseHelper.setYesGroupLayouts(yesGroups);
            moreChooseHelper.setNoGroupLayouts(NoGroups);
            moreChooseHelper.setYesChildren(YesChildren);
            moreChooseHelper.setNoChildren(NoChildren);
        }
        {
            // scoreToggle
            ArrayList<LinearLayout> yesGroups = getScoreYesGroups();
            ArrayList<LinearLayout> NoGroups = getScoreNoGroups();
            ArrayList<SpinnerHelper> YesChildren = getScoreYesChildren();
            ArrayList<SpinnerHelper> NoChildren = getScoreNoChildren();
            scoreToggle.setYesGroupLayouts(yesGroups);
            scoreToggle.setNoGroupLayouts(NoGroups);
            scoreToggle.setYesChildren(YesChildren);
            scoreToggle.setNoChildren(NoChildren);
        }

        {
            // weightToggle
            ArrayList<LinearLayout> yesGroups = getWeightYesGroups();
            ArrayList<LinearLayout> NoGroups = getWeightNoGroups();
            ArrayList<SpinnerHelper> YesChildren = getWeightYesChildren();
            ArrayList<SpinnerHelper> NoChildren = getWeightNoChildren();
            weightToggle.setYesGroupLayouts(yesGroups);
            weightToggle.setNoGroupLayouts(NoGroups);
            weightToggle.setYesChildren(YesChildren);
            weightToggle.setNoChildren(NoChildren);
        }
        {
            // randomTicketHelper
            ArrayList<LinearLayout> yesGroups = getRandomYesGroups();
            ArrayList<LinearLayout> NoGroups = getRandomNoGroups();
            ArrayList<SpinnerHelper> YesChildren = getRandomYesChildren();
            ArrayList<SpinnerHelper> NoChildren = getRandomNoChildren();
            randomTicketHelper.setYesGroupLayouts(yesGroups);
            randomTicketHelper.setNoGroupLayouts(NoGroups);
            randomTicketHelper.setYesChildren(YesChildren);
            randomTicketHelper.setNoChildren(NoChildren);
        }

        {
            // lotNumbersHelper
            ArrayList<LinearLayout> yesGroups = getLotNumbersYesGroups();
            ArrayList<LinearLayout> NoGroups = getLotNumbersNoGroups();
            ArrayList<SpinnerHelper> YesChildren = getLotNumbersYesChildren();
            ArrayList<SpinnerHelper> NoChildren = getLotNumbersNoChildren();
            lotNumbersHelper.setYesGroupLayouts(yesGroups);
            lotNumbersHelper.setNoGroupLayouts(NoGroups);
            lotNumbersHelper.setYesChildren(YesChildren);
            lotNumbersHelper.setNoChildren(NoChildren);
        }

        {
            // drawLotHelper
            ArrayList<LinearLayout> yesGroups = getDrawLotYesGroups();
            ArrayList<LinearLayout> NoGroups = getDrawLotNoGroups();
            ArrayList<SpinnerHelper> YesChildren = getDrawLotYesChildren();
            ArrayList<SpinnerHelper> NoChildren = getDrawLotNoChildren();
            drawLotHelper.setYesGroupLayouts(yesGroups);
            drawLotHelper.setNoGroupLayouts(NoGroups);
            drawLotHelper.setYesChildren(YesChildren);
            drawLotHelper.setNoChildren(NoChildren);
        }

        {
            // dupChooseToggle
            ArrayList<LinearLayout> yesGroups = getDuplicateChooseYesGroups();
            ArrayList<LinearLayout> NoGroups = getDuplicateChooseNoGroups();
            ArrayList<SpinnerHelper> YesChildren = getDuplicateChooseYesChildren();
            ArrayList<SpinnerHelper> NoChildren = getDuplicateChooseNoChildren();
            dupChooseToggle.setYesGroupLayouts(yesGroups);
            dupChooseToggle.setNoGroupLayouts(NoGroups);
            dupChooseToggle.setYesChildren(YesChildren);
            dupChooseToggle.setNoChildren(NoChildren);
        }

        {
            // lotNumberToggle
            ArrayList<LinearLayout> yesGroups = getLotNumberYesGroups();
            ArrayList<LinearLayout> NoGroups = getLotNumberNoGroups();
            ArrayList<SpinnerHelper> YesChildren = getLotNumberYesChildren();
            ArrayList<SpinnerHelper> NoChildren = getLotNumberNoChildren();
            lotNumberToggle.setYesGroupLayouts(yesGroups);
            lotNumberToggle.setNoGroupLayouts(NoGroups);
            lotNumberToggle.setYesChildren(YesChildren);
            lotNumberToggle.setNoChildren(NoChildren);
        }

        {
            // oneManLotHelper
            ArrayList<LinearLayout> yesGroups = getOneManLotYesGroups();
            ArrayList<LinearLayout> NoGroups = getOneManLotNoGroups();
            ArrayList<SpinnerHelper> YesChildren = getOneManLotYesChildren();
            ArrayList<SpinnerHelper> NoChildren = getOneManLotNoChildren();
            oneManLotHelper.setYesGroupLayouts(yesGroups);
            oneManLotHelper.setNoGroupLayouts(NoGroups);
            oneManLotHelper.setYesChildren(YesChildren);
            oneManLotHelper.setNoChildren(NoChildren);
        }

        {
            // The copy and collect buttons are found last; the vote item listener shows or hides
            // them according to listMode.
            copyToCreateButton = (Button) findViewById(R.id.button_copy2createVoteProject_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
            collectProjectButton = (Button) findViewById(R.id.button_collectVoteProject_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        }
    }

    /**
     * Sets the yes/no selection of a spinner helper.
     * 投票创建的选项点击回调(初始化)
     */
    public void setSpinnerChecked(SpinnerHelper helper, boolean checked) {
        helper.setYesNo(checked);
    }

    /**
     * Shows an existing vote read-only in the vote form.
     * 界面初始化、投票详情内容显示+选项的显示隐藏与选中展示
     */
    public void showVoteDetail2(HashMap<String, Object> voteData,
                                ArrayList<HashMap<String, Object>> options) {
        if (voteData == null || options == null) return;

        // The kind flags and the expiry and summary state are read once, and they decide which
        // rows show below.
        boolean isLotNumber = activityHelper.isLotNumber(voteData);
        boolean isDrawLots = activityHelper.isDrawLots(voteData);
        boolean isMoreChoose = activityHelper.isMoreChoose(voteData);
        boolean canCreateOption = activityHelper.canCreateOption(voteData);
        boolean expired = isExpired(voteData);
        boolean hasSummary = hasTimeSummary(voteData);

        createLayout.setVisibility(View.VISIBLE);
        createVoteHeader.setText("项目内容");
        // Title and description are shown but cannot be edited.
        createVoteInput.setEnabled(false);
        createVoteInput.setText(getString(voteData, "title"));

        descriptionInput.setEnabled(false);
        descriptionInput.setText(getString(voteData, "notice_explain"));

        // The ended block shows only when time_summary parses to a value above 0.
        if (voteData.containsKey("time_summary") && voteData.get("time_summary") != null
                && Long.valueOf(String.valueOf(voteData.get("time_summary"))) > 0L) {
            endedLayout.setVisibility(View.VISIBLE);
            summaryText.setText(getString(voteData, "summary"));
            endTimeText.setText(DateUtils.formatDateTime(Long.valueOf(String.valueOf(voteData.get("time_summary")))));
        } else endedLayout.setVisibility(View.GONE);

        overTimeLayout.setVisibility(View.VISIBLE);
        // The fixed expiry time is formatted from time_expire, and the expiry spinners are hidden.
        overTimeText.setText(DateUtils.formatDateTime(Long.valueOf(getString(voteData, "time_expire"))));

        expireTimeLayout.setVisibility(View.GONE);

        // Lot-number and draw-lots projects hide the participant count.
        if (isDrawLots || isLotNumber) countRow.setVisibility(View.GONE);
        else {
            countRow.setVisibility(View.VISIBLE);
            countInput.setText(getString(voteData, "countpeople_max"));
            countInput.setEnabled(false);
        }
        // Every toggle row is shown, disabled, with the project's stored value.
        anonymousLayout.setVisibility(View.VISIBLE);
        anonymousSpinner.setEnabled(false);
        setSpinnerChecked(anonymousHelper, getBoolean(voteData, "anonymous"));

        resultOnProcessLayout.setVisibility(View.VISIBLE);
        resultOnProcessSpinner.setEnabled(false);
        setSpinnerChecked(resultOnProcessHelper, getBoolean(voteData, "canseeresult_onprocess"));

        newOptionLayout.setVisibility(View.VISIBLE);
        newOptionSpinner.setEnabled(false);
        setSpinnerChecked(newOptionHelper, getBoolean(voteData, "cancreateoption"));

        moreChooseLayout.setVisibility(View.VISIBLE);
        moreChooseSpinner.setEnabled(false);
        setSpinnerChecked(moreChooseHelper, getBoolean(voteData, "morechoose"));

        scoreRow.setVisibility(View.VISIBLE);
        scoreSpinner.setEnabled(false);
        setSpinnerChecked(scoreToggle, getBoolean(voteData, "isscore_type"));

        weightRow.setVisibility(View.VISIBLE);
        weightSpinner.setEnabled(false);
        setSpinnerChecked(weightToggle, getBoolean(voteData, "weightticket_bool"));

        randomRow.setVisibility(View.VISIBLE);
        randomSpinner.setEnabled(false);
        setSpinnerChecked(randomTicketHelper, getBoolean(voteData, "randomticket_bool"));

        lotNumbersLayout.setVisibility(View.VISIBLE);
        lotNumbersSpinner.setEnabled(false);
        setSpinnerChecked(lotNumbersHelper, getBoolean(voteData, "lotnumber_bool"));

        lotNumberRow.setVisibility(View.VISIBLE);
        lotNumberSpinner.setEnabled(false);
        setSpinnerChecked(lotNumberToggle, getBoolean(voteData, "canlotbymemberwhenlotnumber"));

        oneManLotLayout.setVisibility(View.VISIBLE);
        oneManLotSpinner.setEnabled(false);
        setSpinnerChecked(oneManLotHelper, getBoolean(voteData, "onemanonelot"));

        drawLotLayout.setVisibility(View.VISIBLE);
        drawLotSpinner.setEnabled(false);
        setSpinnerChecked(drawLotHelper, getBoolean(voteData, "drawlots_bool"));

        duplicateChooseLayout.setVisibility(View.VISIBLE);
        duplicateChooseSpinner.setEnabled(false);
        // The duplicate-choice value is read under its long upper-case key.
        setSpinnerChecked(dupChooseToggle, getBoolean(voteData, "CANDUPLICATECHOOSEFORTHEOPTION_FORRANDOMTYPEVOTE"));

        // The per-round amount shows for lot-number or multi-choice projects; the target count
        // shows only for lot-number ones.
        if (isLotNumber || isMoreChoose) {
            amountOnetimeLayout.setVisibility(View.VISIBLE);
            amountOnetimeInput.setText(getString(voteData, "numberamountonetimeforlotnumber"));
            amountOnetimeInput.setEnabled(false);
        } else amountOnetimeLayout.setVisibility(View.GONE);

        if (isLotNumber) {
            targetNumberLayout.setVisibility(View.VISIBLE);
            lotCountInput.setEnabled(false);
            lotCountInput.setText(getString(voteData, "resultnumberforlotnumber"));
        } else targetNumberLayout.setVisibility(View.GONE);

        // The options go into optionManager before setDataSources, so listAdapter is bound to an
        // adapter that already holds this vote's options. switchTab(3) then runs with the list
        // populated.
        optionManager.setOptions(options);
        listAdapter.setDataSources(optionManager, activityHelper, voteData);
        switchTab(3);

        // The option panel shows only when the project allows new options, has not expired and has
        // no summary.
        if (canCreateOption && !expired && !hasSummary) {
            createOptionLayout.setVisibility(View.VISIBLE);
        } else createOptionLayout.setVisibility(View.GONE);
        createButtonLayout.setVisibility(View.GONE);
        detailButtonLayout.setVisibility(View.VISIBLE);
    }

	public boolean hasTimeSummary(HashMap<String,Object> hashMap){
		// Starts true, so a null map reads as having a summary. Otherwise the result is true only
		// when time_summary is present, non-null and parses above 0; for example, "0" gives false.
		boolean is_timesummary=true;
		if(hashMap!=null){
			if(!hashMap.containsKey("time_summary")||hashMap.get("time_summary")==null||Long.valueOf(getString(hashMap,"time_summary"))<=0){
				is_timesummary=false;
			}
		}
		return is_timesummary;
	}
	public boolean isExpired(HashMap<String,Object> hashMap){
		// Starts true, so a null map counts as expired. Otherwise the project is not expired only
		// while the current time is before time_expire; for example, an expiry one hour ahead
		// gives false.
		boolean is_expired=true;
		if(hashMap!=null){
			long timemillis_expire_longer= Long.valueOf
					(
							String.valueOf((hashMap.get("time_expire")))
					);
			long timemillis_now= System.currentTimeMillis() ;
			if(timemillis_now<timemillis_expire_longer){
				is_expired=false;
			}
		}
		return is_expired;
	}
	public String getString(HashMap<String,Object> hashMap ,String keystring){
		// Returns "" for a null map or a missing key. A key holding null gives "null" through
		// String.valueOf.
		String istring="";
		if(hashMap!=null){
			if(hashMap.containsKey(keystring)){
				istring=String.valueOf((hashMap.get(keystring)));
			}
		}
		return istring;
	}

	public boolean getBoolean(HashMap<String,Object> hashMap ,String keystring){
		// True for a value that Boolean.valueOf reads as true, case ignored, or for the text "1".
		// A missing key, null, "" or "null" gives false, and so does other text such as "yes".
		boolean ibool=false;
		if(hashMap!=null){
			if(hashMap.containsKey(keystring)&&hashMap.get(keystring)!=null&&(!hashMap.get(keystring).equals("")&&!hashMap.get(keystring).equals("null"))){
				System.out.println
						(
								"Boolean.valueOf(String.valueOf(hashMap.get(keystring))):"+Boolean.valueOf(String.valueOf(hashMap.get(keystring)))+";"+
										"String:"+hashMap.get(keystring)+";keystring:"+keystring
						);
				if
				(
						Boolean.valueOf(String.valueOf(hashMap.get(keystring)))||
								String.valueOf(hashMap.get(keystring)).equals("true")||
								String.valueOf(hashMap.get(keystring)).equals("1")

				)
				{
					ibool=true;
					System.out.println("Boolean.valueOf(String.valueOf(hashMap.get(keystring)))||String.valueOf(hashMap.get(keystring)).equals(true)||String.valueOf(hashMap.get(keystring)).equals(1):true");
				}
			}
		}
		return ibool;
	}
	public void showCustomForm() {
		// Resets the form for a custom project. The editable title gets a fixed prefix and today's
		// date, every basic toggle is visible and set to no, and the lottery-only rows are hidden.
		createLayout							.setVisibility(View.VISIBLE);
		createVoteHeader						.setText( "创建自定义项目");
		createVoteInput							.setEnabled(true);					/**项目标题*/
		{
			String str="自定义活动"+"_" +DateUtils.formatDate(System.currentTimeMillis())+"_";
			createVoteInput							.setText(str);
		}
		descriptionInput						.setEnabled(true);				 /**项目描述*/
		endedLayout								.setVisibility(View.GONE);
		overTimeLayout							.setVisibility(View.GONE);
		expireTimeLayout						.setVisibility(View.VISIBLE);		/**截至日期*/
		countRow								.setVisibility(View.VISIBLE);		/**人数*/
		countInput								.setEnabled(true);	/**人数*/

		countInput								.setHint("请输入");
		anonymousLayout							.setVisibility(View.VISIBLE);	/**是否匿名投票*/
		anonymousSpinner						.setEnabled(true);
		anonymousHelper							.setYesNo(false);
		resultOnProcessLayout					.setVisibility(View.VISIBLE);		/**是否可以在投票过程中看到结果*/
		resultOnProcessSpinner					.setEnabled(true);
		resultOnProcessHelper					.setYesNo(false);
		newOptionLayout							.setVisibility(View.VISIBLE);	 /**是否可以新增选项*/
		newOptionSpinner						.setEnabled(true);
		newOptionHelper							.setYesNo(false);
		moreChooseLayout						.setVisibility(View.VISIBLE);		 /**是否可多选*/
		moreChooseSpinner						.setEnabled(true);
		moreChooseHelper						.setYesNo(false);
		scoreRow								.setVisibility(View.VISIBLE);		/**是否打分*/
		scoreSpinner							.setEnabled(true);
		scoreToggle								.setYesNo(false);
		weightRow								.setVisibility(View.VISIBLE);		 /**是否计算权重*/
		weightSpinner							.setEnabled(true);
		weightToggle							.setYesNo(false);
		randomRow								.setVisibility(View.VISIBLE);		 /**是否随机选项*/
		randomSpinner							.setEnabled(true);
		randomTicketHelper						.setYesNo(false);
		lotNumbersLayout						.setVisibility(View.GONE);	 /**是否模拟摇号效果*/
		lotNumbersSpinner						.setEnabled(true);
		lotNumbersHelper						.setYesNo(false);
		lotNumberRow							.setVisibility(View.GONE);		 /**是否允许会员自行摇号*/
		lotNumberSpinner						.setEnabled(true);
		lotNumberToggle							.setYesNo(false);
		oneManLotLayout							.setVisibility(View.GONE);	 /**是否一人最多一票*/
		oneManLotSpinner						.setEnabled(true);
		oneManLotHelper							.setYesNo(false);
		drawLotLayout							.setVisibility(View.GONE);		 /**是否抽奖*/
		drawLotSpinner							.setEnabled(true);
		drawLotHelper							.setYesNo(false);
		duplicateChooseLayout					.setVisibility(View.VISIBLE);		 /**是否允许多次选择同一选项*/
		duplicateChooseSpinner					.setEnabled(true);
		dupChooseToggle							.setYesNo(false);
		amountOnetimeLayout						.setVisibility(View.GONE);	/**每轮摇号出号数量/多选每人选票数量上限/骰子个数*/
		amountOnetimeInput						.setEnabled(true);
		targetNumberLayout								.setVisibility(View.GONE);
		lotCountInput							.setEnabled(true);
		createOptionLayout						.setVisibility(View.VISIBLE);		/**项目选项**/
		{
			addOptionButton						.setVisibility(View.GONE);
		}

		createButtonLayout						 .setVisibility(View.VISIBLE);/**创建项目按钮**/
		detailButtonLayout						 .setVisibility(View.GONE);
	}
	public void showLotteryForm() {
		// Lottery preset: the count is hidden and set to 0; result-on-process, multi-choice,
		// random and lot-number are set to yes; the amount and target inputs show.
		createLayout							.setVisibility(View.VISIBLE);
		createVoteHeader						.setText( "创建摇号或抽奖项目");
		createVoteInput							.setEnabled(true);					/**项目标题*/
		{
			String str="摇号或抽奖活动"+"_" +DateUtils.formatDate(System.currentTimeMillis())+"_";
			createVoteInput							.setText(str);
		}
		descriptionInput						.setEnabled(true);				 /**项目描述*/
		endedLayout								.setVisibility(View.GONE);
		overTimeLayout							.setVisibility(View.GONE);
		expireTimeLayout						.setVisibility(View.VISIBLE);		/**截至日期*/
		countRow								.setVisibility(View.GONE);		/**人数*/
		countInput								.setEnabled(true);	/**人数*/

		countInput								.setText("0");
		countInput								.setHint("请输入");
		anonymousLayout							.setVisibility(View.GONE);	/**是否匿名投票*/
		anonymousSpinner						.setEnabled(false);
		anonymousHelper							.setYesNo(false);
		resultOnProcessLayout					.setVisibility(View.GONE);		/**是否可以在投票过程中看到结果*/
		resultOnProcessSpinner					.setEnabled(true);
		resultOnProcessHelper					.setYesNo(true);
		newOptionLayout							.setVisibility(View.GONE);	 /**是否可以新增选项*/
		newOptionSpinner						.setEnabled(false);
		newOptionHelper							.setYesNo(false);
		moreChooseLayout						.setVisibility(View.GONE);		 /**是否可多选*/
		moreChooseSpinner						.setEnabled(true);
		moreChooseHelper						.setYesNo(true);
		scoreRow								.setVisibility(View.GONE);		/**是否打分*/
		scoreSpinner							.setEnabled(false);
		scoreToggle								.setYesNo(false);
		weightRow								.setVisibility(View.GONE);		 /**是否计算权重*/
		weightSpinner							.setEnabled(false);
		weightToggle							.setYesNo(false);
		randomRow								.setVisibility(View.GONE);		 /**是否随机选项*/
		randomSpinner							.setEnabled(true);
		randomTicketHelper						.setYesNo(true);
		lotNumbersLayout						.setVisibility(View.VISIBLE);	 /**是否模拟摇号效果*/
		lotNumbersSpinner						.setEnabled(true);
		lotNumbersHelper						.setYesNo(true);
		lotNumberRow							.setVisibility(View.VISIBLE);		 /**是否允许会员自行摇号*/
		lotNumberSpinner						.setEnabled(true);
		lotNumberToggle							.setYesNo(false);
		oneManLotLayout							.setVisibility(View.GONE);	 /**是否一人最多一票*/
		oneManLotSpinner						.setEnabled(true);
		oneManLotHelper							.setYesNo(false);
		drawLotLayout							.setVisibility(View.GONE);		 /**是否抽奖*/
		drawLotSpinner							.setEnabled(false);
		drawLotHelper							.setYesNo(false);
		duplicateChooseLayout					.setVisibility(View.VISIBLE);		 /**是否允许多次选择同一选项*/
		duplicateChooseSpinner					.setEnabled(true);
		dupChooseToggle							.setYesNo(false);
		amountOnetimeLayout						.setVisibility(View.VISIBLE);	/**每轮摇号出号数量/多选每人选票数量上限/骰子个数*/
		amountOnetimeInput						.setEnabled(true);
		targetNumberLayout								.setVisibility(View.VISIBLE);
		lotCountInput							.setEnabled(true);
		createOptionLayout						.setVisibility(View.VISIBLE);		/**项目选项**/
		{
			addOptionButton						.setVisibility(View.GONE);
		}


		createButtonLayout						 .setVisibility(View.VISIBLE);/**创建项目按钮**/
		detailButtonLayout						 .setVisibility(View.GONE);
		System.out.println("摇号："+ lotNumbersHelper.getCurrentValue());
	}

	public void showScratchForm() {
		// Draw-lots preset: only the draw-lots row among the toggles is shown. Draw-lots and
		// random are set to yes, and the count, amount and target inputs are forced to 0.
		createLayout							.setVisibility(View.VISIBLE);
		createVoteHeader						.setText( "创建抓阄项目");
		createVoteInput							.setEnabled(true);					/**项目标题*/
		{
			String str="抓阄活动"+"_" +DateUtils.formatDate(System.currentTimeMillis())+"_";
			createVoteInput							.setText(str);
		}
		descriptionInput						.setEnabled(true);				 /**项目描述*/
		endedLayout								.setVisibility(View.GONE);
		overTimeLayout							.setVisibility(View.GONE);
		expireTimeLayout						.setVisibility(View.VISIBLE);		/**截至日期*/
		countRow								.setVisibility(View.GONE);		/**人数*/
		countInput								.setEnabled(true);	/**人数*/
		countInput								.setText("0");
		countInput								.setHint("请输入");
		anonymousLayout							.setVisibility(View.GONE);	/**是否匿名投票*/
		anonymousSpinner						.setEnabled(true);
		anonymousHelper							.setYesNo(false);
		resultOnProcessLayout					.setVisibility(View.GONE);		/**是否可以在投票过程中看到结果*/
		resultOnProcessSpinner					.setEnabled(true);
		resultOnProcessHelper					.setYesNo(false);
		newOptionLayout							.setVisibility(View.GONE);	 /**是否可以新增选项*/
		newOptionSpinner						.setEnabled(true);
		newOptionHelper							.setYesNo(false);
		moreChooseLayout						.setVisibility(View.GONE);		 /**是否可多选*/
		moreChooseSpinner						.setEnabled(true);
		moreChooseHelper						.setYesNo(false);
		scoreRow								.setVisibility(View.GONE);		/**是否打分*/
		scoreSpinner							.setEnabled(true);
		scoreToggle								.setYesNo(false);
		weightRow								.setVisibility(View.GONE);		 /**是否计算权重*/
		weightSpinner							.setEnabled(true);
		weightToggle							.setYesNo(false);
		randomRow								.setVisibility(View.GONE);		 /**是否随机选项*/
		randomSpinner							.setEnabled(true);
		randomTicketHelper						.setYesNo(true);
		lotNumbersLayout						.setVisibility(View.GONE);	 /**是否模拟摇号效果*/
		lotNumbersSpinner						.setEnabled(true);
		lotNumbersHelper						.setYesNo(false);
		lotNumberRow							.setVisibility(View.GONE);		 /**是否允许会员自行摇号*/
		lotNumberSpinner						.setEnabled(true);
		lotNumberToggle							.setYesNo(false);
		oneManLotLayout							.setVisibility(View.GONE);	 /**是否一人最多一票*/
		oneManLotSpinner						.setEnabled(true);
		oneManLotHelper							.setYesNo(false);
		drawLotLayout							.setVisibility(View.VISIBLE);		 /**是否抽奖*/
		drawLotSpinner							.setEnabled(true);
		drawLotHelper							.setYesNo(true);
		duplicateChooseLayout					.setVisibility(View.GONE);		 /**是否允许多次选择同一选项*/
		duplicateChooseSpinner					.setEnabled(true);
		dupChooseToggle							.setYesNo(false);
		amountOnetimeLayout						.setVisibility(View.GONE);	/**每轮摇号出号数量/多选每人选票数量上限/骰子个数*/
		amountOnetimeInput						.setEnabled(true);
		amountOnetimeInput						.setText("0");
		targetNumberLayout								.setVisibility(View.GONE);
		lotCountInput							.setEnabled(true);
		lotCountInput							.setText("0");
		createOptionLayout						.setVisibility(View.VISIBLE);		/**项目选项**/
		{
			addOptionButton						.setVisibility(View.GONE);
		}


		createButtonLayout						 .setVisibility(View.VISIBLE);/**创建项目按钮**/
		detailButtonLayout						 .setVisibility(View.GONE);
	}

	public void showDiceForm() {
		// Dice preset: multi-choice, random and duplicate choice are set to yes, with the count
		// and amount inputs shown. The option panel is hidden because the dice button generates
		// the options.
		createLayout							.setVisibility(View.VISIBLE);
		createVoteHeader						.setText("创建骰子游戏项目");
		createVoteInput							.setEnabled(true);					/**项目标题*/
		{
			String str="骰子游戏"+"_" +DateUtils.formatDate(System.currentTimeMillis())+"_";
			createVoteInput							.setText(str);
		}
		descriptionInput						.setEnabled(true);				 /**项目描述*/
		endedLayout								.setVisibility(View.GONE);
		overTimeLayout							.setVisibility(View.GONE);
		expireTimeLayout						.setVisibility(View.VISIBLE);		/**截至日期*/
		countRow								.setVisibility(View.VISIBLE);		/**人数*/
		countInput								.setEnabled(true);	/**人数*/
		// The count field is emptied and given a multi-line hint about the participant count.
		countInput								.setText("");
		countInput								.setHint("如果游戏要等待\n"+
				"创建人统一开示结果，\n"+
				"不是参与人员\n"+
				"全部摇好马上出结果,\n"+
				"则注意配置参与人数要\n"+
				"比实际参与人数\n"+
				"多至少1人。");
		anonymousLayout							.setVisibility(View.GONE);	/**是否匿名投票*/
		anonymousSpinner						.setEnabled(false);
		anonymousHelper							.setYesNo(false);
		resultOnProcessLayout					.setVisibility(View.VISIBLE);		/**是否可以在投票过程中看到结果*/
		resultOnProcessSpinner					.setEnabled(true);
		resultOnProcessHelper					.setYesNo(false);
		newOptionLayout							.setVisibility(View.GONE);	 /**是否可以新增选项*/
		newOptionSpinner						.setEnabled(false);
		newOptionHelper							.setYesNo(false);
		moreChooseLayout						.setVisibility(View.GONE);		 /**是否可多选*/
		moreChooseSpinner						.setEnabled(false);
		moreChooseHelper						.setYesNo(true);
		scoreRow								.setVisibility(View.GONE);		/**是否打分*/
		scoreSpinner							.setEnabled(false);
		scoreToggle								.setYesNo(false);
		weightRow								.setVisibility(View.GONE);		 /**是否计算权重*/
		weightSpinner							.setEnabled(false);
		weightToggle							.setYesNo(false);
		randomRow								.setVisibility(View.VISIBLE);		 /**是否随机选项*/
		randomSpinner							.setEnabled(false);
		randomTicketHelper						.setYesNo(true);
		lotNumbersLayout						.setVisibility(View.GONE);	 /**是否模拟摇号效果*/
		lotNumbersSpinner						.setEnabled(false);
		lotNumbersHelper						.setYesNo(false);
		lotNumberRow							.setVisibility(View.GONE);		 /**是否允许会员自行摇号*/
		lotNumberSpinner						.setEnabled(true);
		lotNumberToggle							.setYesNo(false);
		oneManLotLayout							.setVisibility(View.GONE);	 /**是否一人最多一票*/
		oneManLotSpinner						.setEnabled(true);
		oneManLotHelper							.setYesNo(false);
		drawLotLayout							.setVisibility(View.GONE);		 /**是否抽奖*/
		drawLotSpinner							.setEnabled(false);
		drawLotHelper							.setYesNo(false);
		duplicateChooseLayout					.setVisibility(View.VISIBLE);		 /**是否允许多次选择同一选项*/
		duplicateChooseSpinner					.setEnabled(true);
		dupChooseToggle							.setYesNo(true);
		amountOnetimeLayout						.setVisibility(View.VISIBLE);	/**每轮摇号出号数量/多选每人选票数量上限/骰子个数*/
		amountOnetimeInput						.setEnabled(true);
		targetNumberLayout								.setVisibility(View.GONE);
		lotCountInput							.setEnabled(false);
		lotCountInput							.setText("0");
		createOptionLayout						.setVisibility(View.GONE);		/**项目选项**/
		{
			addOptionButton						.setVisibility(View.GONE);
		}


		createButtonLayout						 .setVisibility(View.VISIBLE);/**创建项目按钮**/
		detailButtonLayout						 .setVisibility(View.GONE);
	}
	public void showCutPaperForm() {
		// Rock-paper-scissors preset: every toggle row is hidden and set to no, the amount is 1
		// and the target 0. The option panel is hidden because the button generates the options.
		createLayout							.setVisibility(View.VISIBLE);
		createVoteHeader						.setText("创建剪刀石头布游戏项目");
		createVoteInput							.setEnabled(true);					/**项目标题*/
		{
			String str="剪刀石头布游戏"+"_" +DateUtils.formatDate(System.currentTimeMillis())+"_";
			createVoteInput							.setText(str);
		}
		descriptionInput						.setEnabled(true);				 /**项目描述*/
		endedLayout								.setVisibility(View.GONE);
		overTimeLayout							.setVisibility(View.GONE);
		expireTimeLayout						.setVisibility(View.VISIBLE);		/**截至日期*/
		countRow								.setVisibility(View.VISIBLE);		/**人数*/
		countInput								.setEnabled(true);	/**人数*/
		countInput								.setHint("请输入");
		anonymousLayout							.setVisibility(View.GONE);	/**是否匿名投票*/
		anonymousSpinner						.setEnabled(false);
		anonymousHelper							.setYesNo(false);
		resultOnProcessLayout					.setVisibility(View.GONE);		/**是否可以在投票过程中看到结果*/
		resultOnProcessSpinner					.setEnabled(false);
		resultOnProcessHelper					.setYesNo(false);
		newOptionLayout							.setVisibility(View.GONE);	 /**是否可以新增选项*/
		newOptionSpinner						.setEnabled(false);
		newOptionHelper							.setYesNo(false);
		moreChooseLayout						.setVisibility(View.GONE);		 /**是否可多选*/
		moreChooseSpinner						.setEnabled(false);
		moreChooseHelper						.setYesNo(false);
		scoreRow								.setVisibility(View.GONE);		/**是否打分*/
		scoreSpinner							.setEnabled(false);
		scoreToggle								.setYesNo(false);
		weightRow								.setVisibility(View.GONE);		 /**是否计算权重*/
		weightSpinner							.setEnabled(false);
		weightToggle							.setYesNo(false);
		randomRow								.setVisibility(View.GONE);		 /**是否随机选项*/
		randomSpinner							.setEnabled(false);
		randomTicketHelper						.setYesNo(false);
		lotNumbersLayout						.setVisibility(View.GONE);	 /**是否模拟摇号效果*/
		lotNumbersSpinner						.setEnabled(false);
		lotNumbersHelper						.setYesNo(false);
		lotNumberRow							.setVisibility(View.GONE);		 /**是否允许会员自行摇号*/
		lotNumberSpinner						.setEnabled(true);
		lotNumberToggle							.setYesNo(false);
		oneManLotLayout							.setVisibility(View.GONE);	 /**是否一人最多一票*/
		oneManLotSpinner						.setEnabled(true);
		oneManLotHelper							.setYesNo(false);
		drawLotLayout							.setVisibility(View.GONE);		 /**是否抽奖*/
		drawLotSpinner							.setEnabled(false);
		drawLotHelper							.setYesNo(false);
		duplicateChooseLayout					.setVisibility(View.GONE);		 /**是否允许多次选择同一选项*/
		duplicateChooseSpinner					.setEnabled(true);
		dupChooseToggle							.setYesNo(false);
		amountOnetimeLayout						.setVisibility(View.GONE);	/**每轮摇号出号数量/多选每人选票数量上限/骰子个数*/
		amountOnetimeInput						.setEnabled(true);
		amountOnetimeInput						.setText("1");
		targetNumberLayout								.setVisibility(View.GONE);
		lotCountInput							.setEnabled(true);
		lotCountInput							.setText("0");
		createOptionLayout						.setVisibility(View.GONE);		/**项目选项**/
		{
			addOptionButton						.setVisibility(View.GONE);
		}


		createButtonLayout						 .setVisibility(View.VISIBLE);/**创建项目按钮**/
		detailButtonLayout						 .setVisibility(View.GONE);
	}

	/**
	 * 根据表单输入生成项目数据
	 * @param hashmap_page_info
	 * @param hashmap_voteitem
	 * @param lists
	 * @param votetypeid
	 * @param mcontext
	 * @return 项目数据，校验不通过时为 null
	 */
	public HashMap<String, Object> buildProjectMap(
			HashMap<String, Object> hashmap_page_info,
			HashMap<String,String> hashmap_voteitem,
			ArrayList<HashMap<String, Object>> lists
			,String votetypeid
			,Context mcontext
	) {
		VoteProjectConfig projectConfig=new VoteProjectConfig();
		// The title is rejected when it is empty, "null" or "="; each rejection shows a toast and
		// returns null.
		String votetitle 	= createVoteInput		.getText().toString().trim();
		if (
				votetitle.equals("null") ||
						votetitle.equals("")||
						votetitle.equals("=")
				)
		{
			Toast.makeText(mcontext, "请输入项目名称", Toast.LENGTH_LONG).show();
			return null;
		}
		String description	= descriptionInput		.getText().toString().trim();
		if(
				(
						description.equals("")||
								description.equals("null")
				)
				){
			Toast.makeText(mcontext, "请输入项目的提示或说明", Toast.LENGTH_LONG).show();
			return null;
		}
		expireTimeLayout								.setVisibility(View.VISIBLE);
		// The expiry is now plus the chosen days and hours. For example, 1 day and 3 hours add 27
		// hours, which is 97,200,000 ms.
		int expireDays = expireDayHelper		.selectedNumber;
		int expireHour = expireHourHelper		.selectedNumber;
		long expireTime 	= System.currentTimeMillis() + (expireDays*24+expireHour) * 60L * 60 * 1000;
		int count=0;
		// FileSaver.parseCount reads the participant count from the input.
		count 		=   FileSaver.parseCount(countInput );
		boolean isanonymous=anonymousHelper	.isYes ;
		System.out.println("isanonymous:"+isanonymous);
		boolean canseeresult_onprocess=resultOnProcessHelper	.isYes;
		System.out.println("canseeresult_onprocess:"+canseeresult_onprocess);
		boolean cancreatenewoption=newOptionHelper	.isYes;
		System.out.println("cancreatenewoption:"+cancreatenewoption);
		boolean ismorechoose=moreChooseHelper	 .isYes  ;
		System.out.println("ismorechoose:"+ismorechoose);
		boolean isscore=scoreToggle	 .isYes;
		System.out.println("isscore:"+isscore);
		boolean isweight=weightToggle	 .isYes;
		System.out.println("isweight:"+isweight);
		boolean israndom=randomTicketHelper	 .isYes;
		System.out.println("israndom:"+israndom);
		boolean islotnumber=lotNumbersHelper	 .isYes;
		System.out.println("islotnumber:"+islotnumber);
		System.out.println("摇号："+islotnumber);
		// Lot-number projects force the count to 1.
		if(islotnumber){
			count=1;
		}
		boolean isdrawlots=drawLotHelper .isYes;
		// Except for lot-number and draw-lots projects, the count must be at least 2; for example,
		// 1 is refused.
		if
				(
						!(islotnumber||isdrawlots)
				)
		{
			if(count<2){
				Toast.makeText(mcontext, "请输入参与人员数量，人数不能少于2人...", Toast.LENGTH_LONG).show();
				return null;
			}
		}

		System.out.println("isdrawlots:"+isdrawlots);
		// Draw-lots projects take the count from the number of options; for example, 6 options
		// give a count of 6.
		if(isdrawlots){
			count = lists.size();
		}
		boolean candupchoose_forIsrandomAndMorechoose=dupChooseToggle	 .isYes;
		System.out.println("candupchoose_forIsrandomAndMoreChoose:"+candupchoose_forIsrandomAndMorechoose);

		int amountonetime=1;
		amountonetime=FileSaver.parseCount(amountOnetimeInput );
		// Multi-choice needs a nonzero amount. Random multi-choice without duplicates also caps it
		// at the option count: for example, 5 with 3 options rewrites the field to 3 and returns
		// null so the user can check.
		if (ismorechoose) {
			if (amountonetime==0) {
				Toast.makeText(mcontext, "「每轮摇号出号数量/多选每人选票数量上限/骰子游戏骰子个数」\n输入不能为0...", Toast.LENGTH_LONG).show();
				return null;
			}

			if (israndom&&!candupchoose_forIsrandomAndMorechoose) {
				int size = lists.size();
				if (amountonetime > size) {
					amountOnetimeInput.setText(String.valueOf(size));
					Toast.makeText(mcontext, "当前配置的类型模式下，\n" +
							"「每轮摇号出号数量/多选每人选票数量上限/骰子游戏骰子个数」\n" +
							"输入值不能大于选项数量，\n" +
							"已自动修改为选项数量，请核对检查确认...", Toast.LENGTH_LONG).show();
					Toast.makeText(mcontext, "当前配置的类型模式下，\n" +
							"「每轮摇号出号数量/多选每人选票数量上限/骰子游戏骰子个数」\n" +
							"输入值不能大于选项数量，\n" +
							"已自动修改为选项数量，请核对检查确认...", Toast.LENGTH_LONG).show();
					return null;
				}
			}
		} else {
			// Single choice always uses an amount of 1.
			amountonetime=1;
		}
		boolean canlotnumberbymemberuser=lotNumberToggle	 .isYes ;
		System.out.println("canlotnumberbymemberuser:"+canlotnumberbymemberuser);
		boolean isonemanonelot=oneManLotHelper	 .isYes;
		System.out.println("isonemanonelot:"+isonemanonelot);
		int lotnumber=FileSaver.parseCount(lotCountInput );
		// The base map is built from the inputs and the flags are applied to it. A null from
		// either step makes this method return null.
		HashMap<String, Object> hashmap_create_beforeCheck = projectConfig.createProjectMap(
				hashmap_page_info,
				hashmap_voteitem,
				votetitle,
				description,
				expireTime,
				count,
				amountonetime,
				lotnumber,
				"123",
				"123",
				mcontext
		);
		if(hashmap_create_beforeCheck==null){
			return null;
		}
		HashMap<String, Object> hashmap_create_beforeCheck_2=projectConfig.applyVoteFlags(
				hashmap_create_beforeCheck,
				isanonymous,
				cancreatenewoption,
				ismorechoose,
				canseeresult_onprocess,
				isscore,
				israndom,
				isweight,
				islotnumber,
				isdrawlots,
				canlotnumberbymemberuser,
				candupchoose_forIsrandomAndMorechoose,
				isonemanonelot

		);
		if(hashmap_create_beforeCheck_2==null){
			return null;
		}

		// checkTitle runs on the flagged map and validateProject on the base map with the options;
		// if either fails, null is returned.
		boolean isCheckTitle = projectConfig.checkTitle(hashmap_create_beforeCheck_2, mcontext);
		if (!isCheckTitle) {
			return null;
		}
		boolean isValidate = projectConfig.validateProject(hashmap_create_beforeCheck, lists, mcontext);
		if(!isValidate){
			return null;
		}
		// votetypeid is added only when it is a usable value.
		if(votetypeid==null||votetypeid.equals("")||votetypeid.equals("null")){
		}
		else {
			hashmap_create_beforeCheck.put("votetypeid", votetypeid);
		}
		return hashmap_create_beforeCheck;
	}

	/**
	 * 将分组模式传给各选项控件
	 * @param groupMode 分组模式
	 */
	public void applyGroupMode(int groupMode) {
		anonymousHelper		.setGroupMode(groupMode);
		resultOnProcessHelper		.setGroupMode(groupMode);
		newOptionHelper		.setGroupMode(groupMode);
		moreChooseHelper		.setGroupMode(groupMode);
		scoreToggle		.setGroupMode(groupMode);
		weightToggle		.setGroupMode(groupMode);
		randomTicketHelper		.setGroupMode(groupMode);
		lotNumbersHelper		.setGroupMode(groupMode);
		lotNumberToggle		.setGroupMode(groupMode);
		oneManLotHelper		.setGroupMode(groupMode);
		drawLotHelper		.setGroupMode(groupMode);
		dupChooseToggle		.setGroupMode(groupMode);
	}

	/**
	 * Each get method here builds a new list on every call. The ...Groups lists hold layouts and
	 * the ...Children lists hold helpers, and initViews2 gives them to the toggle of the same
	 * name. An empty list attaches nothing.
	 */
	public ArrayList<LinearLayout> getDrawLotYesGroups() {
		return new ArrayList<>();
	}
	/**
	 * @return 选项行
	 */
	public ArrayList<LinearLayout> getDrawLotNoGroups() {
		// Eleven rows: the count row plus every toggle row except draw-lots itself and
		// one-man-one-lot.
		ArrayList<LinearLayout> rows = new ArrayList<>();
		rows.add(countRow);
		rows.add(anonymousLayout);
		rows.add(resultOnProcessLayout);
		rows.add(newOptionLayout);
		rows.add(moreChooseLayout);
		rows.add(scoreRow);
		rows.add(weightRow);
		rows.add(randomRow);
		rows.add(lotNumbersLayout);
		rows.add(lotNumberRow);
		rows.add(duplicateChooseLayout);
		return rows;
	}

    public ArrayList<LinearLayout> getLotNumbersYesGroups() {
        // The lot-number toggle has the target count and member-lot rows as its yes group.
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(targetNumberLayout);
        helpers_contained.add(lotNumberRow);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLotNumbersNoGroups() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        // Nine rows: the count row, the basic toggle rows and draw-lots.
        helpers_contained.add(countRow);
        helpers_contained.add(anonymousLayout);
        helpers_contained.add(resultOnProcessLayout);
        helpers_contained.add(newOptionLayout);
        helpers_contained.add(moreChooseLayout);
        helpers_contained.add(scoreRow);
        helpers_contained.add(weightRow);
        helpers_contained.add(randomRow);
        helpers_contained.add(drawLotLayout);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getRandomYesGroups() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getRandomNoGroups() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(anonymousLayout);
        helpers_contained.add(newOptionLayout);
        helpers_contained.add(scoreRow);
        helpers_contained.add(weightRow);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getMoreChooseYesGroups() {
        // Multi-choice pairs the amount row with yes and the draw-lots row with no.
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(amountOnetimeLayout);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getMoreChooseNoGroups() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(drawLotLayout);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getAnonymousYesGroups() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getAnonymousNoGroups() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(resultOnProcessLayout);
        helpers_contained.add(weightRow);
        helpers_contained.add(randomRow);
        helpers_contained.add(duplicateChooseLayout);
        helpers_contained.add(lotNumbersLayout);
        helpers_contained.add(lotNumberRow);
        helpers_contained.add(drawLotLayout);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getResultOnProcessYesGroups() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(lotNumbersLayout);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getResultOnProcessNoGroups() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(anonymousLayout);
        helpers_contained.add(drawLotLayout);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getNewOptionYesGroups() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getNewOptionNoGroups() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(randomRow);
        helpers_contained.add(lotNumbersLayout);
        helpers_contained.add(drawLotLayout);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getScoreYesGroups() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getScoreNoGroups() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(resultOnProcessLayout);
        helpers_contained.add(anonymousLayout);
        helpers_contained.add(weightRow);
        helpers_contained.add(randomRow);
        helpers_contained.add(lotNumbersLayout);
        helpers_contained.add(drawLotLayout);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getWeightYesGroups() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getWeightNoGroups() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(anonymousLayout);
        helpers_contained.add(scoreRow);
        helpers_contained.add(randomRow);
        helpers_contained.add(lotNumbersLayout);
        helpers_contained.add(drawLotLayout);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getDuplicateChooseYesGroups() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getDuplicateChooseNoGroups() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(anonymousLayout);
        helpers_contained.add(scoreRow);
        helpers_contained.add(weightRow);
        helpers_contained.add(drawLotLayout);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLotNumberYesGroups() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        helpers_contained.add(oneManLotLayout);
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getLotNumberNoGroups() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getOneManLotYesGroups() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<LinearLayout> getOneManLotNoGroups() {
        ArrayList<LinearLayout> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<SpinnerHelper> getLotNumberYesChildren() {
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }

    /**
     * Draw-lots has only the random helper as a yes child and nine other helpers as no children.
     */
    public ArrayList<SpinnerHelper> getDrawLotYesChildren() {
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(randomTicketHelper);
        return helpers_contained;
    }

    public ArrayList<SpinnerHelper> getDrawLotNoChildren() {
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(anonymousHelper);
        helpers_contained.add(resultOnProcessHelper);
        helpers_contained.add(newOptionHelper);
        helpers_contained.add(moreChooseHelper);
        helpers_contained.add(scoreToggle);
        helpers_contained.add(weightToggle);
        helpers_contained.add(lotNumbersHelper);
        helpers_contained.add(lotNumberToggle);
        helpers_contained.add(dupChooseToggle);
        return helpers_contained;
    }
    public ArrayList<SpinnerHelper> getLotNumbersYesChildren() {
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(resultOnProcessHelper);
        helpers_contained.add(moreChooseHelper);
        helpers_contained.add(randomTicketHelper);
        return helpers_contained;
    }
    public ArrayList<SpinnerHelper> getLotNumbersNoChildren() {
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(anonymousHelper);
        helpers_contained.add(newOptionHelper);
        helpers_contained.add(scoreToggle);
        helpers_contained.add(weightToggle);
        helpers_contained.add(lotNumberToggle);
        helpers_contained.add(drawLotHelper);
        return helpers_contained;
    }
    public ArrayList<SpinnerHelper> getRandomYesChildren() {
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<SpinnerHelper> getRandomNoChildren() {
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(anonymousHelper);
        helpers_contained.add(newOptionHelper);
        helpers_contained.add(scoreToggle);
        helpers_contained.add(weightToggle);
        return helpers_contained;
    }
    public ArrayList<SpinnerHelper> getMoreChooseYesChildren() {
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<SpinnerHelper> getMoreChooseNoChildren() {
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(drawLotHelper);
        return helpers_contained;
    }
    public ArrayList<SpinnerHelper> getAnonymousYesChildren() {
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<SpinnerHelper> getAnonymousNoChildren() {
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(resultOnProcessHelper);
        helpers_contained.add(weightToggle);
        helpers_contained.add(randomTicketHelper);
        helpers_contained.add(lotNumbersHelper);
        helpers_contained.add(lotNumberToggle);
        helpers_contained.add(drawLotHelper);
        helpers_contained.add(dupChooseToggle);
        return helpers_contained;
    }
    public ArrayList<SpinnerHelper> getResultOnProcessYesChildren() {
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<SpinnerHelper> getResultOnProcessNoChildren() {
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(anonymousHelper);
        helpers_contained.add(drawLotHelper);
        return helpers_contained;
    }
    public ArrayList<SpinnerHelper> getNewOptionYesChildren() {
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<SpinnerHelper> getNewOptionNoChildren() {
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(randomTicketHelper);
        helpers_contained.add(lotNumbersHelper);
        helpers_contained.add(drawLotHelper);
        return helpers_contained;
    }
    public ArrayList<SpinnerHelper> getScoreYesChildren() {
        // Score's only yes child is the anonymous helper.
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(anonymousHelper);
        return helpers_contained;
    }
    public ArrayList<SpinnerHelper> getScoreNoChildren() {
        // Score and weight each list eight no children, and each list includes the other's helper.
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(resultOnProcessHelper);
        helpers_contained.add(weightToggle);
        helpers_contained.add(randomTicketHelper);
        helpers_contained.add(dupChooseToggle);
        helpers_contained.add(lotNumbersHelper);
        helpers_contained.add(lotNumberToggle);
        helpers_contained.add(oneManLotHelper);
        helpers_contained.add(drawLotHelper);
        return helpers_contained;
    }
    public ArrayList<SpinnerHelper> getWeightYesChildren() {
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<SpinnerHelper> getWeightNoChildren() {
        // Weight's eight no children match score's list, with the anonymous helper in place of
        // weight's own.
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(anonymousHelper);
        helpers_contained.add(scoreToggle);
        helpers_contained.add(randomTicketHelper);
        helpers_contained.add(dupChooseToggle);
        helpers_contained.add(lotNumbersHelper);
        helpers_contained.add(lotNumberToggle);
        helpers_contained.add(oneManLotHelper);
        helpers_contained.add(drawLotHelper);
        return helpers_contained;
    }
    public ArrayList<SpinnerHelper> getDuplicateChooseYesChildren() {
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<SpinnerHelper> getDuplicateChooseNoChildren() {
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(anonymousHelper);
        helpers_contained.add(scoreToggle);
        helpers_contained.add(weightToggle);
        helpers_contained.add(drawLotHelper);
        return helpers_contained;
    }
    public ArrayList<SpinnerHelper> getLotNumberNoChildren() {
        // Member lot-drawing lists one-man-one-lot as its only no child, and that row as its only
        // yes row.
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        helpers_contained.add(oneManLotHelper);
        return helpers_contained;
    }
    public ArrayList<SpinnerHelper> getOneManLotYesChildren() {
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }
    public ArrayList<SpinnerHelper> getOneManLotNoChildren() {
        ArrayList<SpinnerHelper> helpers_contained = new ArrayList<>();
        return helpers_contained;
    }

    /**
     * Enables or disables every input of the vote form.
     */
    public void setFieldsEnabled(boolean enabled) {
        // The expiry spinners are not in this list; callers show or hide expireTimeLayout
        // themselves.
        createVoteInput.setEnabled(enabled);
        descriptionInput.setEnabled(enabled);
        countInput.setEnabled(enabled);
        anonymousSpinner.setEnabled(enabled);
        resultOnProcessSpinner.setEnabled(enabled);
        newOptionSpinner.setEnabled(enabled);
        moreChooseSpinner.setEnabled(enabled);
        scoreSpinner.setEnabled(enabled);
        weightSpinner.setEnabled(enabled);
        randomSpinner.setEnabled(enabled);
        lotNumbersSpinner.setEnabled(enabled);
        lotNumberSpinner.setEnabled(enabled);
        oneManLotSpinner.setEnabled(enabled);
        drawLotSpinner.setEnabled(enabled);
        duplicateChooseSpinner.setEnabled(enabled);
        amountOnetimeInput.setEnabled(enabled);
        lotCountInput.setEnabled(enabled);
    }

    public void ChangeLayoutControlState_AfterCopyCreateButtonClick_layoutVoteDetail(View view) {

        // Copying needs an organisation context, because the new draft options are built with
        // orgVoteInfo.
        if(organizationId == -1) {
            Toast.makeText(appContext, "您不是在组织的易投票清单中打开项目，无法复制创建，功能无法执行......", Toast.LENGTH_LONG).show();
            Toast.makeText(appContext, "或者发生异常或者项目关联组织已经删除，功能无法执行......",Toast.LENGTH_LONG).show();
            return ;
        }

        // The detail form becomes editable, with the expiry spinners shown in place of the fixed
        // expiry.
        setFieldsEnabled(true);
        endedLayout.setVisibility(View.GONE);
        overTimeLayout.setVisibility(View.GONE);
        expireTimeLayout.setVisibility(View.VISIBLE);
        createButtonLayout.setVisibility(View.VISIBLE);
        addOptionButton.setVisibility(View.GONE);

        // voteTypeId is only overwritten when the params contain "votetypeid". Otherwise the
        // previous draft value stays.
        if(activityParams != null && activityParams.containsKey("votetypeid")) {
            voteTypeId = activityHelper.getString(activityParams, "votetypeid") ;
        }
        detailButtonLayout.setVisibility(View.GONE);
        createVoteOptionsLayout.setVisibility(View.VISIBLE);
        createOptionLayout.setVisibility(View.VISIBLE);

        // Only the option texts are kept; buildOptions turns them into new draft options for the
        // current user and organisation.
        ArrayList<String> items_buffers = optionManager.extractTexts(activityData);
        voteOptions = optionManager.buildOptions(AddressHelper.userInfo, orgVoteInfo, items_buffers, "123", "123", appContext);
        // optionsSnapshot is rebuilt from voteOptions after every change to voteOptions here and in the
        // add-member method. Keep the two in step when adding new edits.
        optionsSnapshot = AddressHelper.cloneList(voteOptions);
        // This must follow the voteOptions assignment, because rebuildOptionAdapter builds the item
        // adapter from voteOptions.
        rebuildOptionAdapter();
        applyGroupMode(0);
        // The title gains a suffix; for example, "Poll" becomes "Poll_copy".
        createVoteInput.setText(createVoteInput.getText().toString().trim() + "_copy");
    }

    /**
     * This replaces the optionManager field. Later calls through optionManager use the
     * instance wrapping voteOptions, not activityData.
     */
    public void rebuildOptionAdapter() {
        optionManager = new VoteOptionManager(voteOptions, appContext);
        listAdapter.setOptionDataSource(optionManager);
        listAdapter.setParameterMap(newVoteMap);
        switchTab(0);
    }

    public void setupVoteList() {
        // activityHelper is created here, before setupOptionLists builds listAdapter over it.
        createVoteTreeAdapter();
        bindVoteListView();
    }

    public void createVoteTreeAdapter() {
        pendingList = new ArrayList<>();
        // The helper wraps pendingList itself, so the helper and the vote list adapter work on the
        // same list object.
        activityHelper = new VoteProjectConfig(pendingList);
        voteTreeAdapter = new Treeadapter_votelist_vote(activityHelper, appContext);
        voteTreeAdapter.initRecyclerView(hostActivity, voteListRecycler);
    }

    public void bindVoteListView() {
        voteListRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        voteListRecycler.setAdapter(voteTreeAdapter);
        voteTreeAdapter.setOnItemClickListener(voteItemListener);
    }

    public void setupOptionLists() {
        createOptionAdapter();
        bindOptionList();
    }

    public void createOptionAdapter() {
        // The empty activityData and activityParams created here are passed to listAdapter and to
        // the ticket and option adapters built later, until other code replaces the fields.
        activityData = new ArrayList<>();
        activityParams = new HashMap<>();
        optionManager = new VoteOptionManager(activityData);
        listAdapter = new Treeadapter_option_Or_ticket_list_Vote(optionManager, activityHelper, activityParams, appContext);
        listAdapter.initRecyclerView(hostActivity, createOrDetailOptionList);
    }

    public void bindOptionList() {
        createOrDetailOptionList.setLayoutManager(new LinearLayoutManagerForRecycleviewNestInScrollView(this, LinearLayoutManager.VERTICAL, false));
        createOrDetailOptionList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(optionItemListener);
        // The adapter starts in mode 0, the create mode; switchTab changes it later.
        listAdapter.setViewMode(0);
    }

    public void setupDetailLists() {
        bindDetailView();
        bindDetailRecycler();
    }

    /**
     * The same listAdapter instance is also set on createOrDetailOptionList and resultOptionList. A
     * notifyDataSetChanged on it refreshes all three lists.
     */
    public void bindDetailView() {
        listAdapter.initRecyclerView(hostActivity, upTicketOptionList);
    }

    public void bindDetailRecycler() {
        upTicketOptionList.setLayoutManager(new LinearLayoutManagerForRecycleviewNestInScrollView(this, LinearLayoutManager.VERTICAL, false));
        upTicketOptionList.setAdapter(listAdapter);
    }

    public void setupVoterLists() {
        createVotersAdapter();
        bindVotersList();
    }

    public void createVotersAdapter() {
        votersData = new ArrayList<>();
        // votersModel wraps votersData, and later loads call replaceMembers on it instead of
        // creating a new model.
        votersModel = new MemberTreeModel(votersData);
        votersListAdapterView = new Treeadapter_option_Or_ticket_list_Vote(votersModel, appContext);
        votersListAdapterView.initRecyclerView(hostActivity, resultUserList);
    }

    public void bindVotersList() {
        resultUserList.setLayoutManager(new LinearLayoutManagerForRecycleviewNestInScrollView(this, LinearLayoutManager.VERTICAL, false));
        resultUserList.setAdapter(votersListAdapterView);
        // Voter rows share optionItemListener, whose user-row branch places the call.
        votersListAdapterView.setOnItemClickListener(optionItemListener);
    }

    public void setupSelectLists() {
        createSelectAdapter();
        bindSelectList();
    }

    public void createSelectAdapter() {
        pendingCounts = new ArrayList<>();
        pendingTitles = new ArrayList<>();
        // The text and count lists are handed to listAdapter once; the export reads them back
        // through listAdapter's fields.
        listAdapter.setOptionTexts(pendingTitles);
        listAdapter.setOptionCounts(pendingCounts);
        listAdapter.initRecyclerView(hostActivity, resultOptionList);
    }

    public void bindSelectList() {
        resultOptionList.setLayoutManager(new LinearLayoutManagerForRecycleviewNestInScrollView(this, LinearLayoutManager.VERTICAL, false));
        resultOptionList.setAdapter(listAdapter);
    }

    public void setupTicketLists() {
        createTicketAdapter();
        bindTicketList();
    }

    public void setupTicketListsTwo() {
        createOptionTreeAdapter();
        bindOptionRecycler();
    }

    public void createTicketAdapter() {
        ticketData = new ArrayList<>();
        // ticketModel starts with tickets only; the option argument is null.
        ticketModel = new TreeDataHelper(null, ticketData, appContext);
        ticketAdapter = new Treeadapter_option_Or_ticket_list_Vote(ticketModel, activityHelper, activityParams, appContext);
        ticketAdapter.initRecyclerView(hostActivity, resultTicketList);
    }

    public void createOptionTreeAdapter() {
        optionData = new ArrayList<>();
        // optionModel starts with grouped option data only; the ticket argument is null.
        optionModel = new TreeDataHelper(optionData, null, appContext);
        optionListAdapter = new Treeadapter_option_Or_ticket_list_Vote(optionModel, activityHelper, activityParams, appContext);
        optionListAdapter.initRecyclerView(hostActivity, resultTicketsByUserList);
    }

    public void bindTicketList() {
        resultTicketList.setLayoutManager(new LinearLayoutManagerForRecycleviewNestInScrollView(this, LinearLayoutManager.VERTICAL, false));
        resultTicketList.setAdapter(ticketAdapter);
        // The ticket and option adapters also use optionItemListener.
        ticketAdapter.setOnItemClickListener(optionItemListener);
    }

    public void bindOptionRecycler() {
        resultTicketsByUserList.setLayoutManager(new LinearLayoutManagerForRecycleviewNestInScrollView(this, LinearLayoutManager.VERTICAL, false));
        resultTicketsByUserList.setAdapter(optionListAdapter);
        optionListAdapter.setOnItemClickListener(optionItemListener);
    }

    public void setupRecyclers() {
        bindTicketAdapterView();
        bindTicketRecycler();
    }

    /**
     * ticketAdapter is shared between resultTicketList and upTicketTicketList, so a data change shows in
     * both.
     */
    public void bindTicketAdapterView() {
        ticketAdapter.initRecyclerView(hostActivity, upTicketTicketList);
    }

    public void bindTicketRecycler() {
        upTicketTicketList.setLayoutManager(new LinearLayoutManagerForRecycleviewNestInScrollView(this, LinearLayoutManager.VERTICAL, false));
        upTicketTicketList.setAdapter(ticketAdapter);
        ticketAdapter.setOnItemClickListener(optionItemListener);
    }

    /**
     * The summary input is shown and cleared only when the helper allows summarizing for the current
     * user and params. Otherwise only a toast appears.
     */
    public void WantToSummaryVoteProject(View view) {

        if (activityHelper.canBeEditedBy(AddressHelper.userInfo, activityParams)) {
            summaryInputLayout.setVisibility(View.VISIBLE);
            summaryInput.setText("");
            AppConfig.closeimm(summaryInput);
        } else {
            Toast.makeText(appContext, "您无法进行这个操作...", Toast.LENGTH_LONG).show();
        }

    }

    public void AddAddressbookMemberPhonelistForOptionlist(View view) {
        // selectedOptionIndex is reset so the added options are not tied to an earlier click.
        selectedOptionIndex = -1;
        if (!canCreateOption()) {
            return;
        }
        // An organisation and a current tree row are both needed to build the member options.
        if (organizationId == -1 || AddressHelper.currentIndex == -1) {
            Toast.makeText(appContext, "发生异常或者项目关联组织已经删除，功能无法执行......", Toast.LENGTH_LONG).show();
            return;
        }
        // Options are built from the organisation's phone numbers. null means there is nothing to
        // add.
        ArrayList<HashMap<String, Object>> allSelectedNumbers = optionManager.buildPhoneNumberOptions(AddressHelper.treeData, organizationId,
                AddressHelper.userInfo, orgVoteInfo, "123", "123", appContext);
        if (allSelectedNumbers == null) {
            return;
        }
        if (activityData != null) {
            // When the view mode is not 0, new entries are merged into activityData and also
            // appended to voteOptions, and only when the params allow editing. In mode 0, or with no
            // activityData, they are merged into voteOptions only.
            if (listAdapter.viewMode != 0) {
                if (activityHelper.canCreateOption(activityParams)) {
                    if (voteOptions != null) {
                        optionManager.mergeOptions(activityData, allSelectedNumbers);
                        voteOptions.addAll(allSelectedNumbers);
                        optionsSnapshot = AddressHelper.cloneList(voteOptions);
                    }
                }
            } else {
                if (voteOptions != null) {
                    optionManager.mergeOptions(voteOptions, allSelectedNumbers);
                    optionsSnapshot = AddressHelper.cloneList(voteOptions);
                }
            }
        } else {
            if (voteOptions != null) {
                optionManager.mergeOptions(voteOptions, allSelectedNumbers);
                optionsSnapshot = AddressHelper.cloneList(voteOptions);
            }
        }
        // Runs on every path past the null check, including when voteOptions is null and nothing was
        // merged.
        listAdapter.notifyDataSetChanged();
    }

    public void button_click_CreateProjectUp_openadvert(View view) {
        // Creating needs an organisation, because buildProjectMap receives its member info.
        if (organizationId == -1) {
            Toast.makeText(appContext, "发生异常或者项目关联组织已经删除，功能无法执行......", Toast.LENGTH_LONG).show();
            return;
        }
        if (voteOptions == null) {
            return;
        }
        // buildProjectMap validates the form and shows its own toasts; copyKeysToAll then copies
        // project keys into every option. A null from either stops here.
        newVoteMap = buildProjectMap(AddressHelper.userInfo, orgVoteInfo, voteOptions, voteTypeId, appContext);
        if (newVoteMap == null) {
            return;
        }
        if (optionManager.copyKeysToAll(newVoteMap, voteOptions) == null) {
            return;
        }

        setHintText("点击「继续」创建投票或者游戏,请耐心等待......");

        AppConfig.closeimm(createVoteInput);

        controller.showAdvertImage(27, gestureImage);
        advertLayout.setVisibility(View.VISIBLE);
        AddressHelper.contextSwapped = true;
        // Code 10 continues into createProject.
        actionCode = 10;
    }
    // 通讯录与投票界面的 Activity：投票创建、选项编辑、分值与权重设置、提交选票


    /********投票部分******/


    public void AddAddressbookMemberUseridlistForOptionlist(View view) {

        selectedOptionIndex = -1;
        if (!canCreateOption()) return;

        if ((organizationId == -1) || (AddressRecordManager.currentIndex == -1)) {
            Toast.makeText(appContext,
                    "发生异常或者项目关联组织已经删除，功能无法执行......", Toast.LENGTH_LONG).show();
            return;
        }

        // Same flow as the phone-number version, but the options are built from member user ids.
        ArrayList<HashMap<String, Object>> addedList =
                optionManager.buildUserIdOptions(
                        AddressRecordManager.treeData,
                        organizationId,
                        AddressRecordManager.userInfo,
                        orgVoteInfo,
                        "123",
                        "123",
                        appContext);

        if (addedList == null) return;

        // With a loaded vote (viewMode not 0), added options go into activityData and are also
        // appended to voteOptions. This only happens when the vote allows new options. Otherwise they
        // merge into the draft list voteOptions alone.
        if (activityData != null) {
            if (listAdapter.viewMode != 0) {
                if (activityHelper.canCreateOption(activityParams) && voteOptions != null) {
                    optionManager.mergeOptions(activityData, addedList);
                    voteOptions.addAll(addedList);
                }
            } else {
                if (voteOptions != null) {
                    optionManager.mergeOptions(voteOptions, addedList);
                }
            }
        } else {
            if (voteOptions != null) {
                optionManager.mergeOptions(voteOptions, addedList);
            }
        }

        listAdapter.notifyDataSetChanged();
        // optionsSnapshot is a copy of the draft. The vote-type buttons restore voteOptions from it, so
        // it must be refreshed after every draft change.
        optionsSnapshot = AddressRecordManager.cloneList(voteOptions);
    }

    public void OpenUpticketLayout(View view) {
        System.out.println("getposition_addressbook_forvote:"+organizationId);

        // Opening the ticket page needs an organisation, and isOwnerAt must accept the user at
        // organizationId.
        if (organizationId == -1) {
            Toast.makeText(appContext,
                    "您已不是该组织直属成员..."
                            + "\n或者发生异常，或者项目关联组织已经删除，功能无法执行."
                            + "\n请核对或重启APP后重试......"
                    , Toast.LENGTH_LONG).show();
            return;
        }

        if (!AddressRecordManager.treeData.isOwnerAt(AddressRecordManager.userInfo,organizationId))
        {
            Toast.makeText(appContext,
                    "发生异常或者项目关联组织已经删除，功能无法执行.\n请核对或重启APP后重试......", Toast.LENGTH_LONG).show();
            return;
        }

        // voteTickets is emptied, and code 16 then loads the ticket page.
        voteTickets = new ArrayList<HashMap<String, Object>>();//选票置空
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

        // Opens the option editor in add mode: the old value is hidden and selectedOptionIndex is
        // -1.
        editOptionLayout.setVisibility(View.VISIBLE);
        oldOptionLayout.setVisibility(View.GONE);
        oldOptionText.setText("");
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

        if(voteOptions==null||voteOptions.size()==0)
        {
            Toast.makeText(appContext,
                    "您还没有新增选项数据......", Toast.LENGTH_LONG).show();
            return;
        }

        // applyVoteIds stamps the project ids on the pending options, then copyKeysToAll adds the
        // project keys. Code 14 uploads them through createActivity.
        optionManager.applyVoteIds(activityParams, voteOptions);

        optionManager.copyKeysToAll(activityParams, voteOptions);

        setHintText("点击「继续」提交,请耐心等待......");
        AddressState.closeimm(createVoteInput);

        controller.showAdvertImage(27, gestureImage);
        advertLayout.setVisibility(View.VISIBLE);
        AddressRecordManager.contextSwapped = true;
        actionCode=14;
    }
    /***********投票部分提交选票用*********************************************************/
    public void WantToUpTicket2Server(View view) {
        // canVote, given the loaded tickets and voter ids, decides whether the user has any quota
        // left.
        if (!ticketModel.canVote(activityParams,ticketData, AddressRecordManager.userInfo,selectedUserIds)) {
            Toast.makeText(appContext,
                    "您的参与已达上限，不能再执行提交...", Toast.LENGTH_LONG).show();
            return;
        }

        ArrayList<HashMap<String, Object>> chosenItems =
                optionManager.filterChosen(activityData);

        // A random-ticket project submits the first option whatever was chosen, so it needs at
        // least one option.
        if (activityHelper.isRandomTicket(activityParams)) {
            if (activityData == null || activityData.size() == 0) {
                Toast.makeText(appContext,
                        "存在异常，请尝试重启app后重试...", Toast.LENGTH_LONG).show();
                return;
            }
            chosenItems = new ArrayList<HashMap<String, Object>>();
            chosenItems.add(activityData.get(0));
        }

        if (chosenItems == null || chosenItems.size() == 0) {
            Toast.makeText(appContext,
                    "没有选票，无法提交投票...", Toast.LENGTH_LONG).show();
            return;
        }

        // buildTickets turns the chosen options into tickets. An empty result is refused just like
        // no choice.
        voteTickets = ticketModel.buildTickets(activityParams,
                chosenItems,
                orgVoteInfo,
                "123",
                "123");


        if (voteTickets == null || voteTickets.size() == 0) {
            Toast.makeText(appContext,
                    "没有选票，无法提交投票...", Toast.LENGTH_LONG).show();
            return;
        }


        // Pending new options in voteOptions are prepared the same way as in the new-option upload, so
        // they go along with this submission.
        if (voteOptions != null && voteOptions.size() > 0) {
            optionManager.applyVoteIds(activityParams, voteOptions);
            optionManager.copyKeysToAll(activityParams, voteOptions);
        }

        setHintText("点击「继续」提交,请耐心等待......");
        AddressState.closeimm(createVoteInput);
        controller.showAdvertImage(27, gestureImage);
        advertLayout.setVisibility(View.VISIBLE);
        AddressRecordManager.contextSwapped = true;
        // Code 12 continues into submitTickets.
        actionCode = 12;
    }

    // 显示提示、收起键盘并记录待执行的操作码
    public void showProgressThenSubmit(String msg, EditText inputHintEdit,
                                        int adType, int newActionCode) {
        // Shared arming step: set the hint text, close the keyboard for the given input, show the
        // overlay with the given image, and store the action code.
        setHintText(msg);
        AddressState.closeimm(inputHintEdit);
        controller.showAdvertImage(adType, gestureImage);
        advertLayout.setVisibility(View.VISIBLE);
        AddressRecordManager.contextSwapped = true;
        actionCode = newActionCode;
    }

    public void CancleInLayouUpticket(View view) {
        upTicketLayout.setVisibility(View.GONE);

        // After the tab is restored, canVoteChecked is checked again, because the user's remaining
        // quota decides whether options can still be added.
        restoreTab();

        // 根据 canVoteChecked 决定是否显示该 Layout
        if (ticketModel.canVoteChecked(activityParams,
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

        // getString returns text, and a null value becomes "null", which the check below catches.
        String title = String.valueOf(
                activityHelper.getString(activityParams, "title"));

        String createuserid = String.valueOf(
                activityHelper.getString(activityParams, "createuserid"));

        long time_create = activityHelper.getLong(activityParams, "time_create");

        String createtime = DateUtils.formatDateTime(time_create);

        String operateUserId = String.valueOf(AddressRecordManager.userInfo.get("userid"));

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

        // The header rows are filled before the results load under code 13.
        resultProjectNameText.setText(title);
        resultCreatorText.setText(createuserid);
        resultCreateTimeText.setText(createtime);
        resultUserIdText.setText(operateUserId);

        if (defaultNames != null
                && defaultNames.size() > 0
                && defaultNames.get(0) != null
                && !defaultNames.get(0).equals("")
                && !defaultNames.get(0).equals("null")) {

            resultCfzzNameText.setText(defaultNames.get(0));
            resultFzzNameText.setText(defaultNames.get(1));
            resultZzzNameText.setText(defaultNames.get(2));
        } else {
            resultCfzzNameText.setText("关联组织FUN云录已不存在");
            resultFzzNameText.setText("");
            resultZzzNameText.setText("");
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

        // Ending is refused when canBeEditedBy rejects the user.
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
        // An option must have been clicked first.
        if (selectedOptionIndex == -1) {
            Toast.makeText(appContext, "存在异常，请检查或重启APP后重试...", Toast.LENGTH_LONG).show();
            return;
        }

        String scoreStr = scoreInput.getText().toString().trim();
        if (scoreStr.equals("")) {
            Toast.makeText(appContext, "请输入分值...", Toast.LENGTH_LONG).show();
            return;
        }

        // A non-number leaves i at -1, and any value below 1 is refused. For example, "0" or "abc"
        // is refused, while "5" is stored.
        int i = -1;
        try {
            i = Integer.valueOf(scoreStr);
        } catch (NumberFormatException ignored) {
        }
        if (i <= 0) {
            Toast.makeText(appContext, "请输入分值(且注意不能0分或负值)...", Toast.LENGTH_LONG).show();
            return;
        }

        optionManager.setScore(selectedOptionIndex, i, appContext);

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
        if (weightStr.equals("") || weightInstruction.equals("")) {
            Toast.makeText(appContext, "请输入权重值和拥有该权重说明...", Toast.LENGTH_LONG).show();
            return;
        }

        // The weight is parsed the same way as the score, and the explanation text is required
        // too.
        int i = -1;
        try {
            i = Integer.valueOf(weightStr);
        } catch (NumberFormatException ignored) {
        }
        if (i <= 0) {
            Toast.makeText(appContext, "请输入权重值(且注意不能为0或负值)...", Toast.LENGTH_LONG).show();
            return;
        }

        optionManager.setWeight(selectedOptionIndex, i, weightInstruction, appContext);

        listAdapter.notifyDataSetChanged();
        weightEditLayout.setVisibility(View.GONE);
        AddressState.closeimm(weightExplainInput);
    }

    // ========== 典型投票方式 ==========
    public void Button_click_forChooseTypicalVoteType_forCreateVote(View view) {
        // Switching vote type resets voteOptions from the snapshot, so options built for a previously
        // chosen type are discarded. applyGroupMode(-1) before and applyGroupMode(0) after bracket the
        // form change.
        AddressState.closeimm(createVoteInput);
        applyGroupMode(-1);
        voteOptions.clear();
        voteOptions.addAll(AddressRecordManager.cloneList(optionsSnapshot));
        listAdapter.notifyDataSetChanged();

        // The form is shown through a UI task posted from a new thread, after the snapshot restore
        // above has run.
        new Thread() {
            @Override
            public void run() {
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCustomForm();
                        printVoteFlags();
                        applyGroupMode(0);
                    }
                });
            }
        }.start();
    }

    // ========== 摇号 ==========
    public void Button_click_forChooseLotNumberVoteType_forCreateVote(View view) {
        AddressState.closeimm(createVoteInput);
        // The lottery and draw-lots buttons restore the snapshot the same way, then show their
        // form at once.
        applyGroupMode(-1);
        voteOptions.clear();
        voteOptions.addAll(AddressRecordManager.cloneList(optionsSnapshot));
        listAdapter.notifyDataSetChanged();

        showLotteryForm();
        printVoteFlags();
        applyGroupMode(0);

    }

    // ========== 抽签 ==========
    public void Button_click_forChooseDrawLotsVoteType_forCreateVote(View view) {
        AddressState.closeimm(createVoteInput);
        applyGroupMode(-1);
        voteOptions.clear();
        voteOptions.addAll(AddressRecordManager.cloneList(optionsSnapshot));
        listAdapter.notifyDataSetChanged();

        showScratchForm();
        printVoteFlags();
        applyGroupMode(0);
    }

    // 掷骰子
    public void Button_click_forChooseDiceVoteType_forCreateVote(View view) {
        AddressState.closeimm(createVoteInput);

        System.out.println("骰子");

        applyGroupMode(-1);
        // Dice replaces the draft with dice options instead of the snapshot. When null is
        // returned, voteOptions keeps its current content.
        ArrayList<HashMap<String, Object>> diceList =
                optionManager.buildDiceOptions(
                        AddressRecordManager.userInfo, orgVoteInfo, "123", "123", appContext);

        if (diceList != null) {
            voteOptions.clear();
            voteOptions.addAll(diceList);
            listAdapter.notifyDataSetChanged();

            // The form is shown twice, about 500 ms apart, each time on the UI thread.
            // applyGroupMode(0) and printVoteFlags then run on this worker thread, after both posts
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

                    applyGroupMode(0);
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
        applyGroupMode(-1);
        // This uses rock-paper-scissors options. applyGroupMode(0) runs here even when knifeList is null.
        ArrayList<HashMap<String, Object>> knifeList =
                optionManager.buildRockPaperScissorsOptions(
                        AddressRecordManager.userInfo, orgVoteInfo, "123", "123", appContext);

        if (knifeList != null) {
            voteOptions.clear();
            voteOptions.addAll(knifeList);
            listAdapter.notifyDataSetChanged();

            showCutPaperForm();
            printVoteFlags();
        }
        applyGroupMode(0);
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

        // Guards: an organisation, a draft list, and, outside draft mode, a loaded option list.
        if(organizationId==-1)
        {
            Toast.makeText(appContext,
                    "发生异常或者项目关联组织已经删除，功能无法执行......", Toast.LENGTH_LONG).show();
            return;
        }

        if(voteOptions==null)
        {
            Toast.makeText(appContext,
                    "app出现异常，功能无法执行，请关闭app后重新打开尝试......", Toast.LENGTH_LONG).show();
            return;
        }

        if(listAdapter.viewMode!=0&&activityData==null)
        {
            Toast.makeText(appContext,
                    "app出现异常，功能无法执行，请关闭app后重新打开尝试......", Toast.LENGTH_LONG).show();
            return;
        }

        // The option text must be non-empty and not "null".
        String itemString= newOptionInput.getText().toString().trim();
        if(itemString.equals("")||itemString.equals("null"))
        {
            Toast.makeText(appContext,
                    "请输入选项内容......", Toast.LENGTH_LONG).show();
            return;
        }

        HashMap<String, Object> newOption;
        // In draft mode the option is built against voteOptions. For a loaded vote it is built against
        // activityData and the vote parameters.
        if (listAdapter.viewMode == 0) {
            newOption = optionManager.buildUserOption(voteOptions,
                    AddressRecordManager.userInfo, orgVoteInfo, itemString, "123", "123", appContext);
        } else {
            newOption = optionManager.buildVoteOption(activityData, activityParams,
                    AddressRecordManager.userInfo, orgVoteInfo, itemString, "123", "123", appContext);
        }

        if( newOption==null )
        {
            Toast.makeText(appContext,
                    "创建失败，请检查、修改......", Toast.LENGTH_LONG).show();
            return;
        }


        boolean b=false;

        if (listAdapter.viewMode == 0) {
            // In draft mode only voteOptions receives the option. Otherwise both lists do, and
            // only when the project allows new options; if not, b stays false and the failure
            // toast shows.
            b = optionManager.insertOption(appContext, null, voteOptions, newOption, selectedOptionIndex);
        } else if (activityHelper.canCreateOption(activityParams)) {
            b = optionManager.insertOption(appContext, activityData, voteOptions, newOption, selectedOptionIndex);
        }

        listAdapter.notifyDataSetChanged();//界面重刷

        // Only draft-mode changes update optionsSnapshot.
        if(listAdapter.viewMode==0)
            optionsSnapshot=AddressRecordManager.cloneList(voteOptions);

        if(b==true)
        {
            Toast.makeText(appContext,
                    "添加或修改成功"
                    , Toast.LENGTH_LONG).show();

            editOptionLayout.setVisibility(View.GONE);
        }
        else
        {
            Toast.makeText(appContext,
                    "添加或修改失败了，请检查......", Toast.LENGTH_LONG).show();
        }

    }

	public boolean canCreateOption() {
		// In draft mode (viewMode 0), adding is always allowed. Otherwise the project must allow
		// new options and must not be expired.
		if (listAdapter.viewMode != 0) {
			if (activityParams == null) {
				Toast.makeText(appContext, "存在异常，请重启APP......", Toast.LENGTH_LONG).show();
				return false;
			}
			boolean canCreate = activityHelper.canCreateOption(activityParams);
			boolean expired = activityHelper.isExpired(activityParams);

			if (!canCreate || expired) {
				Toast.makeText(appContext, "当前项目无法新建选项......", Toast.LENGTH_LONG).show();
				return false;
			}

		}

		return true;
	}

	public void removeOption(int position) {
		if(organizationId==-1){
			Toast.makeText(appContext, "发生异常或者项目关联组织已经删除，功能无法执行......", Toast.LENGTH_LONG).show();
			return;
		}
		// The option is removed from both lists by position, and the draft snapshot is updated in
		// draft mode.
		optionManager.removeOptionFromBoth(position, voteOptions);
		listAdapter.notifyDataSetChanged();
	 //保存移除后的列表副本
		if(listAdapter.viewMode==0){
			optionsSnapshot=AddressRecordManager.cloneList(voteOptions);
		}
	}

	public void updateSubmitButtons() {
		// canVoteChecked controls the add-option row and canVote controls the submit button.
		boolean canAddOption=ticketModel.canVoteChecked(activityParams, ticketData, AddressRecordManager.userInfo,selectedUserIds);
        boolean isAvailableVote=ticketModel.canVote(activityParams, ticketData, AddressRecordManager.userInfo,selectedUserIds);

		if (canAddOption) {
			addOptionButtonLayout.setVisibility(View.VISIBLE);
		} else{
			addOptionButtonLayout.setVisibility(View.GONE);
		}
		if(isAvailableVote){
			upTicketButton.setVisibility(View.VISIBLE);
		}else{
			upTicketButton.setVisibility(View.GONE);
		}
	}


	public void refreshOptionList() {
		// optionManager is pointed back at activityData, the options loaded for the ticket page.
		optionManager.setOptions(activityData);
		listAdapter.notifyDataSetChanged();
		// Only lot-number projects show the ticket list, with a new model over ticketData.
		if (!activityHelper.isLotNumber(activityParams)) {
			upTicketTicketList.setVisibility(View.GONE);
			upTicketTicketTitle.setVisibility(View.GONE);
		}else{
			upTicketTicketList.setVisibility(View.VISIBLE);
			upTicketTicketTitle.setVisibility(View.VISIBLE);
			ticketModel=new TreeDataHelper(null,ticketData,appContext);
			ticketAdapter.setTicketDataSource(ticketModel);

		}
	}

	public void bindActivityInfo() {
		String title=activityHelper.getString(activityParams,"title");
		String createuserid=activityHelper.getString(activityParams,"createuserid");
		String createTime= DateUtils.formatDateTime(activityHelper.getLong(activityParams, "time_create"));
		upTicketProjectNameText.setText(title);
		upTicketCreatorText.setText(createuserid);
		upTicketCreateTimeText.setText(createTime);

	}

	public void refreshAllViews() {
		// The header, options and buttons are refreshed before switchTab(2) puts listAdapter in
		// ticket mode.
		bindActivityInfo();
		refreshOptionList();
		updateSubmitButtons();
		switchTab(2);
	}

	public void onTicketDataLoaded(ArrayList<Object> objects) {
		if (objects == null || objects.size() == 0) {
			Toast.makeText(appContext, "存在异常，请检查，或重启APP后再试试...", Toast.LENGTH_LONG).show();
			return;
		}
		// For lot-number projects entry 0 is the drawn tickets; otherwise it is the ids of the
		// users who voted. Entry 1 is the options in both cases.
		if (activityHelper.isLotNumber(activityParams)) {
			ticketData=(ArrayList<HashMap<String, Object>> )objects.get(0);
			upTicketTicketTitle.setText("  已出号票数据：");
			upTicketButton.setText("摇一摇");
		} else {
			selectedUserIds=(ArrayList<String>)objects.get(0);
			upTicketTicketTitle.setText("  我的选票数据：");
			upTicketButton.setText("提交");
		}
		activityData = (ArrayList<HashMap<String, Object>>) objects.get(1);
		refreshAllViews();
		upTicketLayout.setVisibility(View.VISIBLE);
	}

	public void onVoteResult(ArrayList<Object> result) {
		if (result == null || result.size() == 0) {
			Toast.makeText(appContext, "存在异常，请关闭重启app后再试试...", Toast.LENGTH_LONG).show();
			return;
		}
		// Entry 0 must be a Boolean success flag, and entry 1 the new tickets.
		if (!(result.get(0) instanceof Boolean)) {
			Toast.makeText(appContext, "存在异常，请关闭重启app后再试试...", Toast.LENGTH_LONG).show();
			return;
		}
		Boolean voteGetSuccess1 = Boolean.valueOf(String.valueOf(result.get(0)));
		if (!voteGetSuccess1) {
			Toast.makeText(appContext, "投票失败，请检查后再试试...", Toast.LENGTH_LONG).show();
			return;
		}
		if (result.size() < 2) {
			Toast.makeText(appContext, "存在异常，请关闭重启app后再试试...", Toast.LENGTH_LONG).show();
			return;
		}
		ArrayList<HashMap<String, Object>> ticketList = (ArrayList<HashMap<String, Object>>) result.get(1);
		if (ticketList == null || ticketList.size() == 0) {
			Toast.makeText(appContext, "投票失败，请检查后再试试...", Toast.LENGTH_LONG).show();
			return;
		}
		boolean lot = activityHelper.isLotNumber(activityParams);
		boolean randomTicket = activityHelper.isRandomTicket(activityParams);
		boolean secretVote = activityHelper.isAnonymous(activityParams);
		if (!lot) {
			// Recording the current user as a voter before canVote below lets that check see
			// this vote.
			selectedUserIds.add(String.valueOf(AddressRecordManager.userInfo.get("userid")));
			// For random, non-anonymous votes the returned tickets replace ticketData and are
			// shown. Other votes that are not lot-number hide the ticket list.
			if (randomTicket && !secretVote) {
			  ticketData=new ArrayList<>();
			  ticketData.addAll(ticketList);
				setTicketListVisibility(View.VISIBLE);
				ticketModel=new TreeDataHelper(null,ticketData,appContext);
				ticketAdapter.setTicketDataSource(ticketModel);

			} else {
				setTicketListVisibility(View.GONE);
			}

		} else {
			if(ticketData==null){
				ticketData=new ArrayList<>();
			}
			// Lot-number tickets go in front of the earlier ones; for example, [A, B] plus [C]
			// gives [C, A, B].
			if(ticketData.size()==0){
				ticketData.addAll(ticketList);
			}else{
				ticketData.addAll(0,ticketList);
			}
			setTicketListVisibility(View.VISIBLE);
			ticketModel=new TreeDataHelper(null,ticketData,appContext);
			ticketAdapter.setTicketDataSource(ticketModel);

		}
		// canVote is checked again with the updated data to decide whether the submit button
		// stays.
		boolean isVote=ticketModel.canVote(activityParams, ticketData, AddressRecordManager.userInfo,selectedUserIds);
		if (isVote) {
			upTicketButton.setVisibility(View.VISIBLE);
		} else
			upTicketButton.setVisibility(View.GONE);
		//刷新数据
        refreshOptionList();

		// The submitted options get a create time and are redrawn.
		optionManager.stampCreateTime();
		listAdapter.notifyDataSetChanged();
		Toast.makeText(appContext, "提交成功完成...", Toast.LENGTH_LONG).show();
		Toast.makeText(appContext, "活动项目也已自动收藏到您的「易投票」活动清单中...", Toast.LENGTH_LONG).show();

	}

	public void setTicketListVisibility(int visible) {
		upTicketTicketTitle.setVisibility(visible);
		upTicketTicketList.setVisibility(visible);
	}

	public void onVoteDataLoaded(ArrayList<Object> objects) {
		// null means the load failed and an empty list means no access. Both hide the result
		// panel.
		if (objects == null) {
			Toast.makeText(appContext, "发生异常，请检查网络连接是否正常或重启APP程序再试......", Toast.LENGTH_LONG).show();
			voteResultLayout.setVisibility(View.GONE);
			return;
		} else if (objects.size() == 0) {
			Toast.makeText(appContext, "或许您已经和活动项目的对应组织脱离了关系，已经不是该组织的直属成员...\n" +
					"目前您无法查看到活动结果......", Toast.LENGTH_LONG).show();
			voteResultLayout.setVisibility(View.GONE);
			return;
		}
		// Entry 0 says whether full results may be shown.
		boolean success = Boolean.valueOf(String.valueOf(objects.get(0)));
		boolean anonymous = activityHelper.isAnonymous(activityParams);

		// Partial view: the option results are hidden. Entry 2 holds the user's own tickets for
		// non-anonymous votes, and entry 1 the members who have not voted.
		if (!success) {
			Toast.makeText(appContext, "还不能查看结果，您暂时只能看到部分数据......", Toast.LENGTH_LONG).show();
			outputExcelButton.setVisibility(View.GONE);
			resultOptionList.setVisibility(View.GONE);
			setOptionVisibility(View.GONE);
			if(anonymous){
				setSelectedVisibility(View.GONE);
			}
			if(!anonymous) {
				ArrayList<HashMap<String, Object>> SelectList = (ArrayList<HashMap<String, Object>>) objects.get(2);
				if (SelectList != null && SelectList.size() > 0) {
					setSelectedVisibility(View.VISIBLE);
					showMyChoiceHeader();
					ticketData = SelectList;
					ticketModel = new TreeDataHelper(null, ticketData, appContext);
					ticketAdapter.setTicketDataSource(ticketModel);
					ticketAdapter.setParameterMap(activityParams);
					ticketAdapter.notifyDataSetChanged();
				} else {
					setSelectedVisibility(View.GONE);
					Toast.makeText(appContext, "未读取到您的选票数据，您是否还未参与活动...\n如是数据异常，请检查网络或尝试重启APP再试...", Toast.LENGTH_LONG).show();

				}
			}
			ArrayList<HashMap<String, Object>> hashMaps_userlist_result_vote = (ArrayList<HashMap<String, Object>>) objects.get(1);
			if (hashMaps_userlist_result_vote != null && hashMaps_userlist_result_vote.size() != 0) {
				setVotersVisibility(View.VISIBLE);
				showUnvotedUsersHeader();
				votersData = hashMaps_userlist_result_vote;
			 	votersModel.replaceMembers(votersData);
				votersListAdapterView.notifyDataSetChanged();
				Toast.makeText(appContext, "投票人数未达设定目标人数...\n可查看未投票成员列表...\n如投票活动未结束（/未完成/未过期），必要可点击对应人员进行联电提醒催促......", Toast.LENGTH_LONG).show();

			} else {
				setVotersVisibility(View.GONE);
				Toast.makeText(appContext, "未能获取未投票成员数据...\n是否组织关系已经删除，您已不是该组织的直属成员。请核对...", Toast.LENGTH_LONG).show();
			}

		} else {

			// Full view: the export button shows, and entry 1 holds the chart rows at index 0 and
			// the people rows at index 1 for listAdapter.
			outputExcelButton.setVisibility(View.VISIBLE);
			setVotersVisibility(View.GONE);
			boolean scoreType = activityHelper.isScoreType(activityParams);
			boolean weightTicket = activityHelper.isWeightTicket(activityParams);
			boolean lotNumber = activityHelper.isLotNumber(activityParams);
			boolean moreChoose = activityHelper.isMoreChoose(activityParams);
			// Score and anonymous projects show the voter list from entry 2 instead of tickets.
			if (scoreType) {
				ArrayList<HashMap<String, Object>> SelectList = (ArrayList<HashMap<String, Object>>) objects.get(2);
				ArrayList<ArrayList<HashMap<String, Object>>> ticketsData = (ArrayList<ArrayList<HashMap<String, Object>>>) objects.get(1);
				ArrayList<HashMap<String, Object>> chartDatas = ticketsData.get(0);
				ArrayList<HashMap<String, Object>> peopleData = ticketsData.get(1);
				resultOptionList.setVisibility(View.VISIBLE);
				setOptionVisibility(View.GONE);
				setSelectedVisibility(View.GONE);
				setVotersVisibility(View.VISIBLE);
				showVotedUsersHeader();
				listAdapter.setChartData(chartDatas);
				listAdapter.setPeopleData(peopleData);
				listAdapter.notifyDataSetChanged();
				votersData=SelectList;
				votersModel.replaceMembers(votersData);
				votersListAdapterView.notifyDataSetChanged();


			} else if (anonymous) {
				ArrayList<HashMap<String, Object>> SelectList =(ArrayList<HashMap<String, Object>>) objects.get(2);
				ArrayList<ArrayList<HashMap<String, Object>>> ticketsData = (ArrayList<ArrayList<HashMap<String, Object>>>) objects.get(1);
				ArrayList<HashMap<String, Object>> chartDatas = ticketsData.get(0);
				ArrayList<HashMap<String, Object>> peopleData = ticketsData.get(1);

				resultOptionList.setVisibility(View.VISIBLE);
				setOptionVisibility(View.GONE);
				setSelectedVisibility(View.GONE);
				setVotersVisibility(View.VISIBLE);
				showVotedUsersHeader();

				listAdapter.setChartData(chartDatas);
				listAdapter.setPeopleData(peopleData);
				listAdapter.notifyDataSetChanged();
				votersData=SelectList;
				System.out.println(" hashMaps_userlist_result_vote size for hadticketuser:"+votersData.size());
				votersModel.replaceMembers(votersData);
				votersListAdapterView.notifyDataSetChanged();
			} else {

				// Other projects show grouped tickets from entry 2 through a new ticketModel; the
				// weighted and unweighted branches take the same steps.
				if (!weightTicket) {

					ArrayList<ArrayList<HashMap<String, Object>>> SelectList = (ArrayList<ArrayList<HashMap<String, Object>>>) objects.get(2);
					ArrayList<ArrayList<HashMap<String, Object>>> ticketsData = (ArrayList<ArrayList<HashMap<String, Object>>>) objects.get(1);
					ArrayList<HashMap<String, Object>> chartDatas = ticketsData.get(0);
					ArrayList<HashMap<String, Object>> peopleData = ticketsData.get(1);

					resultOptionList.setVisibility(View.VISIBLE);
					setOptionVisibility(View.GONE);

					if (SelectList == null || SelectList.size() == 0) {
						setSelectedVisibility(View.GONE);
					} else
						setSelectedVisibility(View.VISIBLE);

					showSelectionHeader();
					setVotersVisibility(View.GONE);
					listAdapter.setChartData(chartDatas);
					listAdapter.setPeopleData(peopleData);
					listAdapter.notifyDataSetChanged();

					this.selectData = SelectList;
					ticketModel=new TreeDataHelper(selectData,null,appContext);
					ticketAdapter.setTicketDataSource(ticketModel);
					ticketAdapter.setParameterMap(activityParams);
					ticketAdapter.notifyDataSetChanged();
				} else {

					ArrayList<ArrayList<HashMap<String, Object>>> SelectList = (ArrayList<ArrayList<HashMap<String, Object>>>) objects.get(2);
					ArrayList<ArrayList<HashMap<String, Object>>> ticketsData = (ArrayList<ArrayList<HashMap<String, Object>>>) objects.get(1);
					ArrayList<HashMap<String, Object>> chartDatas = ticketsData.get(0);
					ArrayList<HashMap<String, Object>> peopleData = ticketsData.get(1);
					resultOptionList.setVisibility(View.VISIBLE);
					setOptionVisibility(View.GONE);
					if (SelectList == null || SelectList.size() == 0) {
						setSelectedVisibility(View.GONE);
					} else
						setSelectedVisibility(View.VISIBLE);

					showSelectionHeader();

					setVotersVisibility(View.GONE);

					listAdapter.setChartData(chartDatas);
					listAdapter.setPeopleData(peopleData);
					listAdapter.notifyDataSetChanged();

					this.selectData = SelectList;
					ticketModel=new TreeDataHelper(selectData,null,appContext);
					ticketAdapter.setTicketDataSource(ticketModel);
					ticketAdapter.setParameterMap(activityParams);
					ticketAdapter.notifyDataSetChanged();

				}

				//if more_choose
				if (!lotNumber && moreChoose) {

					// Multi-choice projects that are not lot-number also get a per-user grouping
					// from entry 3.
					this.optionData = (ArrayList<ArrayList<HashMap<String, Object>>>) objects.get(3);
					if (optionData == null || optionData.size() == 0) {
						setOptionVisibility(View.GONE);
					} else
						setOptionVisibility(View.VISIBLE);
					optionModel=new TreeDataHelper(optionData,null,appContext);
					optionListAdapter.setTicketDataSource(optionModel);
					optionListAdapter.setParameterMap(activityParams);
					optionListAdapter.notifyDataSetChanged();

				}

			}
			{
				ArrayList<HashMap<String, Object>> hashMaps_userlist_result_vote = null;

				// The unvoted-member list is the last entry: index 4 of five for multi-choice
				// projects that are not lot-number, and index 3 of four otherwise.
				if (!lotNumber && moreChoose && objects.size() == 5) {
					if(objects.get(4)!=null) {
						hashMaps_userlist_result_vote = (ArrayList<HashMap<String, Object>>) objects.get(4);
					}

				} else if((lotNumber||!moreChoose )&&objects.size()==4) {
					if(objects.get(3)!=null) {
						hashMaps_userlist_result_vote =  (ArrayList<HashMap<String, Object>>) objects.get(3);
					}
				}
				if (hashMaps_userlist_result_vote != null&&hashMaps_userlist_result_vote.size() > 0) {
					setVotersVisibility(View.VISIBLE);
					showUnvotedUsersHeader();
					votersData=hashMaps_userlist_result_vote;
					votersModel.replaceMembers(votersData);
					votersListAdapterView.notifyDataSetChanged();

					if (hashMaps_userlist_result_vote.size() == 0) {
					   Toast.makeText(appContext, "未能获取未投票成员数据...\n是否组织关系已经删除，\n或者您不是组织的直属成员，\n或者所有成员均已参与，而参与人数或选票目标总数量配置有误无法达到...请核对...", Toast.LENGTH_LONG).show();
				    } else {
						Toast.makeText(appContext, "投票人数未达设定目标人数...\n可查看未投票成员列表...\n如投票活动未结束（/未完成/未过期），必要可点击对应人员进行联电提醒催促......", Toast.LENGTH_LONG).show();
					}

				}
			}

		}

		// Mode 4 is the result mode; switchTab stores the mode to return to.
		voteResultLayout.setVisibility(View.VISIBLE);
		switchTab(4);
		Toast.makeText(appContext, "已从服务器下载数据成功，请查阅...", Toast.LENGTH_LONG).show();
	}

	public void switchTab(final int newMode) {
		// keep the mode that was active before the result view (4) was shown
		if (currentMode != 4) {
			currentMode = listAdapter.viewMode;
		}

		// For example, from detail mode 3, switchTab(4) stores 3, and restoreTab later returns to
		// 3.
		listAdapter.setViewMode(newMode);
		listAdapter.notifyDataSetChanged();
		setTitleForMode(newMode);
	}

	public void restoreTab() {
		listAdapter.setViewMode(currentMode);
		listAdapter.notifyDataSetChanged();
		setTitleForMode(currentMode);
	}

	public void setTitleForMode(int newMode) {
		// Only modes 3 and 0 set a header; any other mode keeps the current text.
		if (newMode == 3) {
			createVoteHeader.setText("「易投票」活动详情");
		} else if (newMode == 0) {
			createVoteHeader.setText("创建「易投票」活动");
		}
	}

	public void setVotersVisibility(int visibility) {
		resultUserListTitle.setVisibility(visibility);
		resultUserList.setVisibility(visibility);

	}

	public void setSelectedVisibility(int visibility) {
		resultTicketListTitle.setVisibility(visibility);
		resultTicketList.setVisibility(visibility);
	}

	public void setOptionVisibility(int visibility) {
		resultTicketsByUserTitle.setVisibility(visibility);
		resultTicketsByUserList.setVisibility(visibility);
	}


	public void showVotedUsersHeader() {
		this.resultUserListTitle.setText("    已参与投票的用户清单（活动已结束）\n    （请核对参与人员是否合理）:");
	}

	public void showUnvotedUsersHeader() {
		this.resultUserListTitle.setText("    未投票的组织成员清单（活动未正常结束）\n    (可点击用户进行联系做投票活动参与提醒）：");

	}

	public void showSelectionHeader() {
		this.resultTicketListTitle.setText("    选票清单数据\n    （可核对参与人员是否合理）:");

	}

	public void showMyChoiceHeader() {
		this.resultTicketListTitle.setText("    我的选票数据：");

	}

	public void BackButtonClick_Layout_Result_Vote(View view) {
		voteResultLayout.setVisibility(View.GONE);
		// Closing the results returns listAdapter to the stored mode.
		restoreTab();
		AddressState.closeimm(summaryInput);
	}
    // Activity for the address book vote screens: exporting vote results to an Excel file
    // and moving between the vote detail and vote list views.

    public void VoteRusultOutPutToExcel(View view) {
        // The file path is built from the project title, which must be usable.
        String title = activityHelper.getString(activityParams, "title");
        if(title.equals("")||title.equals("null")){
            Toast.makeText(appContext,"存在异常，无法导出...可重启app再试...",Toast.LENGTH_LONG).show();
            return;
        }

        String excelFilePath = DbConfig.buildExportFilePath(title);

        //获取工作簿
        ExcelExporter mWorkBookManager = new ExcelExporter();
        // The workbook and the sheet must both open. Once the workbook is open, every later exit
        // closes it.
        WritableWorkbook newWorkBook = mWorkBookManager.openWorkbook(excelFilePath);
        if(newWorkBook==null){
            Toast.makeText(appContext,"存在异常，无法导出...可重启app再试...",Toast.LENGTH_LONG).show();
            return;
        }

        WritableSheet writableSheet=mWorkBookManager.createSheet(newWorkBook,"活动结果");
        if(writableSheet==null){
            Toast.makeText(appContext,"存在异常，无法导出...可重启app再试...",Toast.LENGTH_LONG).show();
            mWorkBookManager.closeWorkbook(newWorkBook);
            return;
        }

        //写入标题
        String sheetTitle="活动结果";
        // Cells are written by row, then column, so the sheet title goes at row 1, column 3.
        mWorkBookManager.writeCell(writableSheet,1,3,sheetTitle);

        //获得基本的信息
        String votetitle = String.valueOf(activityHelper.getString(activityParams,"title"));
        String votecreateuserid = String.valueOf(activityHelper.getString(activityParams,"createuserid"));
        long votecreatetime = activityHelper.getLong(activityParams,"time_create");
        String votecreatetime_fan = DateUtils.formatDateTime(votecreatetime);

        //基本信息
        String myOutPutUserID=String.valueOf(AddressRecordManager.userInfo.get("userid"));
        if( votetitle==null || votecreateuserid==null || votecreatetime<0 ||myOutPutUserID==null
            ||votetitle.equals("") || votecreateuserid.equals("") || votecreatetime_fan.equals("") ||myOutPutUserID.equals("")
            ||votetitle.equals("null") || votecreateuserid.equals("null") || votecreatetime_fan.equals("null") ||myOutPutUserID.equals("null")

        ){
            Toast.makeText(appContext,"存在异常...请重启APP再试...",Toast.LENGTH_LONG).show();
            mWorkBookManager.closeWorkbook(newWorkBook);
            return;
        }
        // Rows start at 2, with a label in column 0 and a value in column 1. For example, three
        // project rows and three organisation rows bring i to 8, and the exporting-user row to 9.
        int i=2;
        mWorkBookManager.writeCell(writableSheet,i,0,"活动名称：");
        mWorkBookManager.writeCell(writableSheet,i++,1,votetitle);
        mWorkBookManager.writeCell(writableSheet,i,0,"活动创建人UserID：");
        mWorkBookManager.writeCell(writableSheet,i++,1,votecreateuserid);
        mWorkBookManager.writeCell(writableSheet,i,0,"活动创建时间：");
        mWorkBookManager.writeCell(writableSheet,i++,1,votecreatetime_fan);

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

        // Each section writes a label row at i and its table from i+1, then moves i past the label
        // row and the table rows.
        boolean isScoreType = this.activityHelper.isScoreType(this.activityParams);
        boolean isAnonymous = this.activityHelper.isAnonymous(this.activityParams);
        boolean isWeightTicket = this.activityHelper.isWeightTicket(this.activityParams);
        if (isScoreType) {
            mWorkBookManager.writeCell(writableSheet,i,0,"投票结果统计：");
            // Score and anonymous projects export the option summary and the voters. Other
            // projects export the summary and the grouped ticket detail.
            tableDataA = buildVoteRows();
            mWorkBookManager.writeRowsWithScoreSummary(writableSheet,i+1,0,tableDataA,optionLabels, listAdapter.optionTexts, listAdapter.optionCounts);
            i=i+1+mWorkBookManager.countRows(tableDataA);
            mWorkBookManager.writeCell(writableSheet,i,0,"已参与投票用户：");
            tableDataC = votersData;
            mWorkBookManager.writeTableWithMappedColumns(writableSheet,i+1,0,tableDataC,voteLabels);
            i=i+1+mWorkBookManager.countRows(tableDataC);
        } else if (isAnonymous) {
            mWorkBookManager.writeCell(writableSheet,i,0,"投票结果统计：");
            tableDataA = buildVoteRows();
            mWorkBookManager.writeRowsWithScoreSummary(writableSheet, i + 1, 0, tableDataA, optionLabels, listAdapter.optionTexts, listAdapter.optionCounts);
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
                mWorkBookManager.writeRowsWithScoreSummary(writableSheet, i + 1, 0, tableDataA, optionLabels, listAdapter.optionTexts, listAdapter.optionCounts);
                i=i+1+mWorkBookManager.countRows(tableDataA);
                mWorkBookManager.writeCell(writableSheet,i,0,"选票详情：");
                tableDataGroups = this.formatVoteDetailRows(selectData);
                mWorkBookManager.writeNestedTable(writableSheet,i+1,0,tableDataGroups,voteLabels);
                i=i+1+mWorkBookManager.countNestedRows(tableDataGroups);
            } else {
                mWorkBookManager.writeCell(writableSheet,i,0,"投票结果统计：");
                tableDataA = buildVoteRows();
                mWorkBookManager.writeRowsWithScoreSummary(writableSheet, i + 1, 0, tableDataA, optionLabels, listAdapter.optionTexts, listAdapter.optionCounts);
                i=i+1+mWorkBookManager.countRows(tableDataA);
                mWorkBookManager.writeCell(writableSheet,i,0,"选票详情：");
                tableDataGroups = this.formatVoteDetailRows(selectData);
                mWorkBookManager.writeNestedTable(writableSheet,i+1,0,tableDataGroups,voteLabels);
                i=i+1+mWorkBookManager.countNestedRows(tableDataGroups);
            }

            //多选投票时-先就单独再处理一次按用户分组的数据
            if (!isLot && isMoreChoose) {
                // Multi-choice projects that are not lot-number add the per-user grouping from
                // optionData.
                mWorkBookManager.writeCell(writableSheet,i,0,"选票详情（按用户归集展示）：");
                tableDataGroups = formatVoteDetailRows(optionData);
                mWorkBookManager.writeNestedTable(writableSheet,i+1,0,tableDataGroups,voteLabels);
                i=i+1+mWorkBookManager.countNestedRows(tableDataGroups);
            }
        }



        //是否未参与该投票的人员
        boolean isDidNot = (this.resultUserList.getVisibility() == View.VISIBLE)
                && this.resultUserListTitle.getText().toString().contains("未投票的组织成员清单（活动未正常结束）");
        // The unvoted section is written only when the user list is visible and shows the
        // unvoted-members header text.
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
        String sdCardPath_after = DbConfig.getExternalRootPath();
        // After the workbook is closed, the file is copied to the external root with
        // FileSaver.saveFile, and the returned message is shown and printed.
        String sdCardDir="手机/内存目录";
        String aftermsg = FileSaver.saveFile(excelFilePath, sdCardPath_after, sdCardDir);
        Toast.makeText(appContext,"结果已成功导出到:\n「"+ aftermsg +"」，\n请前往查看...",Toast.LENGTH_LONG).show();
        //第二个路径
        System.out.println("toast提示路径："+aftermsg);
    }

    public ArrayList<HashMap<String, Object>> buildVoteRows() {
        // The options are copied with cloneList. The copy then loses the keys project_id,
        // votetypeid, addressbookid and id, and its time_create is formatted as date text.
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
                        long time_create = optionManager.parseLong(String.valueOf(item.get("time_create")));//时间戳
                        item.put("time_create",DateUtils.formatDateTime(time_create));
                    }
                }
            }
        }

        return importData;

    }

    public ArrayList<ArrayList<HashMap<String, Object>>> formatVoteDetailRows(ArrayList<ArrayList<HashMap<String, Object>>> finalData) {
        // Same clean-up for nested groups, with time_vote formatted through ticketModel's
        // parseLong.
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
                                long time_vote = this.ticketModel.parseLong(String.valueOf(item.get("time_vote")));//时间戳
                                item.put("time_vote",DateUtils.formatDateTime(time_vote));
                            }
                        }
                    }
                }

            }
        }

        return importData;

    }

    public void resetListA() {
        // A new empty list replaces the old one rather than clearing it, so lists that still hold
        // the old reference keep their contents.
        this.voteOptions = new ArrayList<HashMap<String, Object>>();
    }

    public void bindDetail() {
        // Both saved copies are dropped when either one is missing.
        if (this.currentDetail == null || this.pendingItems == null) {
            Toast.makeText(this.appContext, "发生异常，最好APP重启再试...", Toast.LENGTH_LONG).show();
            this.currentDetail = null;
            this.pendingItems = null;
            return;
        }
        // The current params and options are set from cloneMap and cloneList of the saved copies.
        this.activityParams = AddressRecordManager.cloneMap(currentDetail);
        this.activityData = AddressRecordManager.cloneList(pendingItems);
        showVoteDetail(this.activityParams, this.activityData);

        createLayout.setVisibility(View.VISIBLE);
        // For the personal list the organisation is found again from addressbookid, as in the vote
        // item listener.
        if (this.listMode == 1) {
            this.organizationId = this.activityHelper.getAddressBookIndex(AddressRecordManager.treeData, this.activityParams);
            AddressRecordManager manager = new AddressRecordManager();
            this.selectedOrgKey = null;
            if (this.activityParams.containsKey("addressbookid")) {
                this.selectedOrgKey = String.valueOf(this.activityParams.get("addressbookid"));
            }
            // Returning here leaves selectedOrgMap, searchKeyword, orgVoteInfo and defaultNames
            // as they were, and the export reads defaultNames.
            if (this.selectedOrgKey == null || this.selectedOrgKey.equals("") || this.selectedOrgKey.equals("null")) {
                return;
            }
            this.selectedOrgMap = manager.getAddressAt(AddressRecordManager.treeData, this.organizationId);
            this.searchKeyword = manager.getCloudId(this.selectedOrgMap);
            this.orgVoteInfo = AddressRecordManager.treeData.getMemberDetail(this.organizationId, this.hostActivity, AddressRecordManager.userInfo);
            this.defaultNames = AddressRecordManager.treeData.getOrgNames(this.selectedOrgMap);
        }
    }

    
    public void GoToAddressbookVoteList_fromVoteDetailLayout(View view) {
        // From a personal list, the user must still be an active member of the project's address
        // book before that organisation's list opens.
        if (!this.hasOrgMode) {
            String addressBookId = getAddressBookId(this.activityParams);
            String myUserId = getUserIdValue(AddressRecordManager.userInfo);
            if (addressBookId == null || addressBookId.equals("") || addressBookId.equals("null") || myUserId == null || myUserId.equals("") || myUserId.equals("null")) {
                Toast.makeText(this.appContext, "存在异常，无法执行，必要请重启app再试...", Toast.LENGTH_LONG).show();
                return;
            }
            boolean isAllowed = AddressRecordManager.treeData.hasActiveMember(myUserId, addressBookId);
            if (!isAllowed) {
                Toast.makeText(this.appContext, "无法访问...\n发生异常，或者您已不是该组织直属成员，\n或者该组织通讯录已经删除，请核查...", Toast.LENGTH_LONG).show();
                return;
            }
            showOrgVoteList(this.organizationId);
        } else {
            // From an organisation list only the form closes, so the list behind it shows again.
            this.createLayout.setVisibility(View.GONE);
        }

        //保存数据源（重要！）
        this.currentDetail = AddressRecordManager.cloneMap(this.activityParams);
        // The detail is saved after navigating, so CancleButtonClickInLayoutVoteList can reopen
        // it.
        this.pendingItems = AddressRecordManager.cloneList(this.activityData);


    }

    
    public void GoToMyVoteList_fromVoteDetailLayout(View view) {
        // Mirror of the method above: from an organisation list the personal list is armed, and
        // from the personal list only the form closes.
        if (this.hasOrgMode) {
            showMyVoteList();
        } else {
            this.createLayout.setVisibility(View.GONE);
        }

        //保存数据源（重要！）
        this.currentDetail = AddressRecordManager.cloneMap(this.activityParams);
        this.pendingItems = AddressRecordManager.cloneList(this.activityData);

    }

    public String getAddressBookId(HashMap<String, Object> itemMap) {
        // Returns null when the map or the key is missing; a null value gives "null".
        if (itemMap != null && itemMap.containsKey("addressbookid")) {
            return String.valueOf(itemMap.get("addressbookid"));
        }
        return null;
    }

    public String getUserIdValue(HashMap<String, Object> item) {
        if (item != null && item.containsKey("userid")) {
            return String.valueOf(item.get("userid"));
        }
        return null;
    }
}

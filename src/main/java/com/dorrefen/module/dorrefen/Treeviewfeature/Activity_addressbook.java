package com.dorrefen.module.dorrefen.Treeviewfeature;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity that keeps its views, helpers and state as fields, most of them public so other classes
 * can read and change them directly. Object fields with no initializer start as null, so each must
 * be assigned before it is first used.
 */
public class Activity_addressbook extends AppCompatActivity {
    Button primaryButton;
    Button secondaryButton;
    Button tertiaryButton;
    LinearLayout contentLayout;
    TextView headerText;
    AppCompatEditText searchInput;
    Button treeTabButton;
    Button listTabButton;
    Button searchTabButton;
    LinearLayout treeLayout;
    LinearLayout listLayout;
    LinearLayout searchLayout;
    /**
     * The public fields from here on can be written from outside this class. A change to the type
     * or meaning of one affects every class that touches it.
     */
    public AddressTreeController treeController;
    public NodeStore nodeStore;
    public Button backButton;
    public FocusedTextView titleLabel;
    public FocusedTextView fatherLabel;
    public FocusedTextView grandfatherLabel;
    public Button detailButton;
    public TextView detailText;
    public Button joinButton;
    public TextView joinText;
    public LinearLayout imageLayout;
    public ImagePreviewHelper imageHelper;
    public GestureImageView gestureImageView;
    public AddressBookHelper addressBookHelper;
    public RadioButton radioUserId;
    public RadioButton optionRadioButton;
    public EditText authCodeInput;
    public EditText joinIdInput;
    public EditText joinNameInput;
    public EditText joinCodeInput;
    public EditText passwordInput;
    public String authId;
    public String searchKeyword;
    public String draftText;
    public HashMap<String, String> orgVoteInfo;
    public HashMap<String, Object> authParams;
    public Spinner anonymousSpinner;
    public SpinnerHelper anonymousHelper;
    public Spinner resultOnProcessSpinner;
    public SpinnerHelper resultOnProcessHelper;
    public HashMap<String, Object> joinParams;
    public HashMap<String, Object> headerInfo;
    public LinearLayout authInputLayout;
    public LinearLayout authResultLayout;
    public TextView resultText;
    public LinearLayout resultLayout;
    public TextView voteTitleText;
    public TextView voteResultCreateTime;
    public Button selectToggleButton;
    public Button outputExcelButton;
    public TextView countLabel;
    public EditText setNameInput;
    public LinearLayout countLayout;
    public Jiantingdianhuabyguangbo phoneListener;
    public LinearLayout optionLayout;
    public LinearLayout addOptionLayout;
    public TextView oldOptionText;
    public EditText newOptionInput;
    public EditText orgNameInput;
    public HashMap<String, Object> changeResult;
    public ArrayList<String> defaultNames;
    public TextView searchLabel;
    public LinearLayout changeLayout;
    public EditText prefixInput;
    public LinearLayout advertLayout;
    public ImageView iconImage;
    public LinearLayout callLayout;
    public LinearLayout operationLayout;
    public LinearLayout thirdPanel;
    public LinearLayout choiceLayout;
    public RadioGroup choiceGroup;
    /**
     * Separate from this instance's own type, so it can hold a reference to a different activity.
     * Package-private with no initializer, so it starts null.
     */
    AppCompatActivity hostActivity;
    public VoteDataModel voteDataModel;
    public Treeadapter_option_Or_ticket_list_Vote optionListAdapter;
    public int optionCount;
    public RecyclerView optionListView;
    public TextView optionHeaderText;
    public RecyclerView ticketListView;
    public Button wantUpTicketButton;
    public LinearLayout ticketLayout;
    public ArrayList<String> pendingTitles;
    public TextView listHintText;
    public RecyclerView selectListView;
    public ArrayList<HashMap<String, Object>> optionData;
    public TreeDataHelper optionModel;
    public Treeadapter_option_Or_ticket_list_Vote listAdapter;
    public RecyclerView resultListView;
    public ArrayList<String> selectedIds;
    public ArrayList<Integer> pendingIds;
    public TextView voteResultUserListTitle;
    public RecyclerView voteResultUserList;
    public ArrayList<ArrayList<HashMap<String, Object>>> pendingList;
    public ArrayList<HashMap<String, Object>> ticketData;
    public MemberTreeModel adapterHelper;
    public Treeadapter_option_Or_ticket_list_Vote ticketAdapter;
    public TextView creatorText;
    public TextView titleText;
    public LinearLayout statusLayout;
    public TextView createTimeText;
    public TextView footerText;
    public TextView statusText;
    public TextView hintText;
    public TextView nameLabelF;
    public TextView nameLabelZ;
    public TextView nameLabelCF;
    public LinearLayout descriptionRow;
    public LinearLayout endActivityLayout;
    public TextView createVoteTitle;
    public EditText descriptionInput;
    public String selectedOrgKey;
    public HashMap<String, String> selectedOrgMap;
    public String currentVoteKey;
    public SwipeRefreshLayout voteListRefresh;
    public RecyclerView voteListRecycler;
    public Button summaryButton;
    public ArrayList<HashMap<String, Object>> activityData;
    public VoteProjectConfig activityHelper;
    public Treeadapter_votelist_vote voteTreeAdapter;
    public TextView voteResultUserListText;
    public RecyclerView candidateListView;
    public ArrayList<HashMap<String, Object>> votersData;
    /**
     * Package-private and starts null. Assign it before any call that uses it.
     */
    Context appContext;
    public TextView weightPolicyLabel;
    public LinearLayout createLayout;
    public TextView createVoteText;
    public LinearLayout createButtonLayout;
    public Spinner scoreSpinner;
    public SpinnerHelper scoreHelper;
    public Spinner weightSpinner;
    public SpinnerHelper weightHelper;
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
    public SpinnerHelper lotNumberHelper;
    public LinearLayout lotNumberRow;
    public Spinner newOptionSpinner;
    public SpinnerHelper newOptionHelper;
    public LinearLayout newOptionLayout;
    public Spinner moreChooseSpinner;
    public SpinnerHelper moreChooseHelper;
    public LinearLayout moreChooseLayout;
    public RecyclerView upTicketOptionList;
    public ArrayList<ArrayList<HashMap<String, Object>>> selectData;
    public MemberTreeModel votersAdapter;
    public Treeadapter_option_Or_ticket_list_Vote votersListAdapter;
    public Button copyToCreateButton;
    public HashMap<String, Object> newVoteMap;
    public LinearLayout createOptionLayout;
    public LinearLayout amountLayout;
    public EditText amountCountInput;
    public EditText createVoteInput;
    public EditText createVoteHeader;
    public LinearLayout amountOnetimeLayout;
    public EditText amountOnetimeInput;
    public LinearLayout timeLayout;
    public LinearLayout expireTimeLayout;
    public TextView expiryText;
    public TextView overTimeText;
    public TextView endTimeText;
    public ArrayList<String> selectedUserIds;
    public TextView modeHint;
    public EditText kaiKengId;
    public EditText kaiKengPassword;
    public LinearLayout authLayout;
    public TextView authModeLabel;
    AppCompatEditText titleInput;
    public LinearLayout addOptionButtonLayout;
    public LinearLayout detailButtonLayout;
    public Button detailCreateButton;
    public Button detailCopyButton;
    public HashMap<String, Object> currentDetail;
    public ArrayList<HashMap<String, Object>> listA;
    public ArrayList<HashMap<String, Object>> listB;
    public String voteNote;
    public Button myAddressBookButton;
    public Button myCreateAddressBookButton;
    public ArrayList<HashMap<String, Object>> newVoteTickets;
    public ArrayList<Long> favoriteIds;
    public ArrayList<HashMap<String, Object>> pendingList2;
    /**
     * Private adapters, helpers and lists are reachable only through this class. They are null
     * until assigned, like the public fields.
     */
    private RecyclerView treeRecyclerView;
    private Treeadapterwlzzdw treeAdapter;
    private DefaultHelper dataIndexer;
    private RecyclerView listRecyclerView;
    private Treeadapterwlzzdw listAdapter2;
    private RecyclerView searchMoreRecyclerView;
    private Treeadapterwlzzdwmore searchMoreAdapter;
    private FieldService searchHelper;
    public Spinner drawLotSpinner;
    public SpinnerHelper drawLotHelper;
    public LinearLayout drawLotLayout;
    public Spinner duplicateChooseSpinner;
    public SpinnerHelper dupChooseHelper;
    public LinearLayout duplicateChooseLayout;
    public Spinner oneManLotSpinner;
    public SpinnerHelper oneManLotHelper;
    public LinearLayout oneManLotLayout;
    public Spinner clearBlankSpinner;
    public SpinnerHelper clearBlankHelper;
    public LinearLayout clearBlankLayout;
    public Spinner daySpinner;
    public SpinnerHelper dayHelper;
    public LinearLayout dayLayout;
    public Spinner hourSpinner;
    public SpinnerHelper hourHelper;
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
    public Button searchOpenButton;
    InputMethodManager inputMethodManager;
    public Button searchCloseButton;
    Button footerButton;
    LinearLayout actionLayout;
    LinearLayout footerLayout;
    /**
     * Starts false, so whatever depends on this flag takes its false state until the flag is set.
     */
    private boolean isTreeMode = false;
    /**
     * Both timestamps start at zero rather than a real clock value. Any difference taken against
     * the current time is therefore very large until the first assignment.
     */
    long lastActionTime = 0L;
    long lastUpdateTime = 0L;
    /**
     * Both counters start at zero, the first valid index.
     */
    int pageNo = 0;
    int endIndex = 0;
    View footerView = null;
    View emptyView = null;
    /**
     * These start at -2, not the -1 the other position fields use. A check for -1 will not match
     * them before they are first set, so a "not yet set" test on these fields must compare with
     * -2.
     */
    int lastPosA = -2;
    int lastPosB = -2;
    /**
     * True by default. Code that reads this flag gets the enabled behaviour until something turns
     * it off.
     */
    public boolean autoScroll = true;
    boolean canEdit = true;
    public boolean isSelected = false;
    /**
     * -1 lies outside any valid list index, which starts at 0. Check for it before using the value
     * as an index, or lookups such as ArrayList.get will throw.
     */
    public int itemIndex = -1;
    public boolean forceReload = false;
    public int pendingIndex = -1;
    public int countOne = 0;
    public int countTwo = 0;
    public int organizationId = -1;
    /**
     * Set to null explicitly rather than to an empty list. Code that reads it must handle null
     * separately from an empty list.
     */
    public ArrayList<HashMap<String, Object>> pendingItems = null;
    /**
     * Same -1 rule as above: not a usable index until replaced with a value of 0 or more.
     */
    public int selectedOptionIndex = -1;
    public int selectedIndex = -1;
    /**
     * Null until a detail is chosen, so reading entries from it needs a null check first.
     */
    public HashMap<String, Object> selectedDetail = null;
    /**
     * Same -1 rule as the other index fields.
     */
    public int pendingIndex2 = -1;
    /**
     * Both flags start false. They are independent booleans, so no code here keeps one in step
     * with the other.
     */
    public boolean loading = false;
    public boolean isLoaded = false;
    /**
     * Same -1 rule as the other index fields. Unlike lastPosA and lastPosB, this one starts at -1.
     */
    public int lastPos = -1;
}

package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity holding the address-book, list and vote-form views. The shown methods build the vote
 * form's spinners and fill that form read-only from an existing vote.
 */
public class Activity_addressbook extends AppCompatActivity {

    Button firstButton;

    Button secondButton;

    Button thirdButton;

    LinearLayout buttonRow;

    TextView labelText;

    AppCompatEditText editInput;

    Button fourthButton;

    Button fifthButton;

    Button sixthButton;

    LinearLayout firstPanel;

    LinearLayout secondPanel;

    LinearLayout thirdPanel;

    public AddressbookManager addressbookManager;

    public AddressbookTask addressbookTask;

    public Button barButton;

    public FocusedTextView focusedTitle;

    public FocusedTextView focusedSubtitle;

    public Button secondBarButton;

    public TextView barLabel;

    public Button thirdBarButton;

    public TextView secondBarLabel;

    public LinearLayout barLayout;

    public AddressbookViewHolder viewHolder;

    public GestureImageView gestureImage;

    public AddressbookHandler handler;

    public Button extraButton;

    public Button secondExtraButton;

    public TextView extraLabel;

    public EditText extraInput;

    public LinearLayout extraLayout;

    public Jiantingdianhuabyguangbo callListener;

    public LinearLayout detailLayout;

    public LinearLayout secondDetailLayout;

    public TextView detailLabel;

    public EditText detailInput;

    public EditText secondDetailInput;

    public HashMap<String, Object> currentItem;

    public ArrayList<String> textList;

    public TextView footerLabel;

    public LinearLayout footerLayout;

    /**
     * Passed to every helper's bindInput in initViews2, so it must be set before that method runs.
     */
    AppCompatActivity hostActivity;

    public ItemListAdapter itemListAdapter;

    public Treeadapter_option_Or_ticket_list_Vote listAdapter;

    public VoteDataHelper activityHelper;

    /**
     * Passed to every spinner helper in initViews2, so it must be set before that method runs.
     */
    Context appContext;

    public TextView endTimeText;

    public LinearLayout descriptionRow;

    public TextView overTimeText;

    public LinearLayout expireTimeLayout;

    public Spinner expireDaySpinner;

    public CallBlockSpinnerHelper dayCounter;

    public Spinner expireHourSpinner;

    public CallBlockSpinnerHelper expireHourHelper;

    public LinearLayout countRow;

    public EditText countInput;

    public LinearLayout anonymousLayout;

    public Spinner anonymousSpinner;

    public CallBlockSpinnerHelper anonymousHelper;

    public LinearLayout resultOnProcessLayout;

    public Spinner resultOnProcessSpinner;

    public CallBlockSpinnerHelper resultOnProcessHelper;

    public LinearLayout newOptionLayout;

    public Spinner newOptionSpinner;

    public CallBlockSpinnerHelper newOptionHelper;

    public LinearLayout moreChooseLayout;

    public Spinner moreChooseSpinner;

    public CallBlockSpinnerHelper moreChooseHelper;

    public LinearLayout scoreRow;

    public Spinner scoreSpinner;

    public CallBlockSpinnerHelper scoreToggle;

    public LinearLayout weightRow;

    public LinearLayout createLayout;

    public LinearLayout createVoteOptionsLayout;

    public TextView nameLabelCF;

    public TextView nameLabelF;

    public TextView nameLabelZ;

    public ArrayList<String> defaultNames;

    public TextView createVoteHeader;

    public EditText createVoteInput;

    public EditText descriptionInput;

    public LinearLayout endedLayout;

    public TextView summaryText;

    public LinearLayout createButtonLayout;

    public LinearLayout detailButtonLayout;

    public Button summaryButton;

    public Button wantUpTicketButton;

    public Button copyToCreateButton;

    public Button collectProjectButton;

    public Spinner weightSpinner;

    public CallBlockSpinnerHelper weightToggle;

    public LinearLayout randomRow;

    public Spinner randomSpinner;

    public CallBlockSpinnerHelper randomTicketHelper;

    public LinearLayout lotNumbersLayout;

    public Spinner lotNumbersSpinner;

    public CallBlockSpinnerHelper lotNumbersHelper;

    public LinearLayout lotNumberRow;

    public Spinner lotNumberSpinner;

    public CallBlockSpinnerHelper lotNumberToggle;

    public LinearLayout drawLotLayout;

    public Spinner drawLotSpinner;

    public CallBlockSpinnerHelper drawLotHelper;

    public LinearLayout duplicateChooseLayout;

    public Spinner duplicateChooseSpinner;

    public CallBlockSpinnerHelper dupChooseToggle;

    public LinearLayout oneManLotLayout;

    public Spinner oneManLotSpinner;

    public CallBlockSpinnerHelper oneManLotHelper;

    public LinearLayout amountOnetimeLayout;

    public EditText amountOnetimeInput;

    public LinearLayout extraRow;

    public EditText lotCountInput;

    public LinearLayout createOptionLayout;

    public Button addOptionButton;

    SwipeRefreshLayout swipeRefresh;

    Button bottomButton;

    LinearLayout bottomLayout;

    LinearLayout secondBottomLayout;

    int currentIndex = 0;

    View currentView = null;

    int lastPosition = -2;

    public boolean showEnabled = true;

    boolean loadEnabled = true;

    public boolean editing = false;

    public int selectedIndex = -1;

    public boolean detailShown = false;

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
        // Three entries, one for each of the three name labels found just above. Code reading this
        // list by index can rely on positions 0 to 2 existing.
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

        descriptionRow = (LinearLayout) findViewById(R.id.layout_overTime_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        overTimeText = (TextView) findViewById(R.id.textview_overtime_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);

        expireTimeLayout = (LinearLayout) findViewById(R.id.layout_expiretime_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        expireDaySpinner = (Spinner) findViewById(R.id.spinner_expiretime_day_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        // Each spinner helper is filled before bindAdapter, so the adapter is attached with its
        // items already in place. Both expiry spinners use setup type 27, while every yes/no
        // spinner below uses 34. A new spinner of either kind should follow the same sequence and
        // type.
        dayCounter = new CallBlockSpinnerHelper(expireDaySpinner, appContext);
        // The day spinner is filled by fillRange0To7 and the hour spinner by fillHours. Both
        // spinners are hidden when an existing vote is shown.
        dayCounter.fillRange0To7();
        dayCounter.bindAdapter();
        dayCounter.setupByType(27);
        // Every helper is bound to createVoteInput and hostActivity. hostActivity and appContext
        // are not assigned in this method, so they must be set before initViews2 is called.
        dayCounter.bindInput(createVoteInput, hostActivity);

        expireHourSpinner = (Spinner) findViewById(R.id.spinner_expiretime_hour_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        expireHourHelper = new CallBlockSpinnerHelper(expireHourSpinner, appContext);
        expireHourHelper.fillHours();
        expireHourHelper.bindAdapter();
        expireHourHelper.setupByType(27);
        expireHourHelper.bindInput(createVoteInput, hostActivity);

        countRow = (LinearLayout) findViewById(R.id.layout_countPeopleMax_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        countInput = (EditText) findViewById(R.id.editText_countPeopleMax_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);

        anonymousLayout = (LinearLayout) findViewById(R.id.layout_anonymous_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        anonymousSpinner = (Spinner) findViewById(R.id.spinner_anonymous_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        anonymousHelper = new CallBlockSpinnerHelper(anonymousSpinner, appContext);
        anonymousHelper.fillYesNo();
        anonymousHelper.bindAdapter();
        anonymousHelper.setupByType(34);
        anonymousHelper.bindInput(createVoteInput, hostActivity);

        resultOnProcessLayout = (LinearLayout) findViewById(R.id.layout_canLookResultOnProcess_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        resultOnProcessSpinner = (Spinner) findViewById(R.id.spinner_canLookResultOnProcess_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        resultOnProcessHelper = new CallBlockSpinnerHelper(resultOnProcessSpinner, appContext);
        resultOnProcessHelper.fillYesNo();
        resultOnProcessHelper.bindAdapter();
        resultOnProcessHelper.setupByType(34);
        resultOnProcessHelper.bindInput(createVoteInput, hostActivity);

        newOptionLayout = (LinearLayout) findViewById(R.id.layout_cancreateNewOption_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        newOptionSpinner = (Spinner) findViewById(R.id.spinner_cancreateNewOption_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        newOptionHelper = new CallBlockSpinnerHelper(newOptionSpinner, appContext);
        newOptionHelper.fillYesNo();
        newOptionHelper.bindAdapter();
        newOptionHelper.setupByType(34);
        newOptionHelper.bindInput(createVoteInput, hostActivity);

        moreChooseLayout = (LinearLayout) findViewById(R.id.layout_canMoreChoose_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        moreChooseSpinner = (Spinner) findViewById(R.id.spinner_canMoreChoose_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        moreChooseHelper = new CallBlockSpinnerHelper(moreChooseSpinner, appContext);
        moreChooseHelper.fillYesNo();
        moreChooseHelper.bindAdapter();
        moreChooseHelper.setupByType(34);
        moreChooseHelper.bindInput(createVoteInput, hostActivity);

        scoreRow = (LinearLayout) findViewById(R.id.layout_isScoreVote_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        scoreSpinner = (Spinner) findViewById(R.id.spinner_isScoreVote_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        scoreToggle = new CallBlockSpinnerHelper(scoreSpinner, appContext);
        scoreToggle.fillYesNo();
        scoreToggle.bindAdapter();
        scoreToggle.setupByType(34);
        scoreToggle.bindInput(createVoteInput, hostActivity);

        weightRow = (LinearLayout) findViewById(R.id.layout_isWeightVote_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        weightSpinner = (Spinner) findViewById(R.id.spinner_isWeightVote_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        weightToggle = new CallBlockSpinnerHelper(weightSpinner, appContext);
        weightToggle.fillYesNo();
        weightToggle.bindAdapter();
        weightToggle.setupByType(34);
        weightToggle.bindInput(createVoteInput, hostActivity);

        randomRow = (LinearLayout) findViewById(R.id.layout_isRandomTicket_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        randomSpinner = (Spinner) findViewById(R.id.spinner_isRandomTicket_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        randomTicketHelper = new CallBlockSpinnerHelper(randomSpinner, appContext);
        randomTicketHelper.fillYesNo();
        randomTicketHelper.bindAdapter();
        randomTicketHelper.setupByType(34);
        randomTicketHelper.bindInput(createVoteInput, hostActivity);

        lotNumbersLayout = (LinearLayout) findViewById(R.id.layout_isLotNumbers_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        lotNumbersSpinner = (Spinner) findViewById(R.id.spinner_isLotNumbers_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        lotNumbersHelper = new CallBlockSpinnerHelper(lotNumbersSpinner, appContext);
        lotNumbersHelper.fillYesNo();
        lotNumbersHelper.bindAdapter();
        lotNumbersHelper.setupByType(34);
        lotNumbersHelper.bindInput(createVoteInput, hostActivity);

        lotNumberRow = (LinearLayout) findViewById(R.id.layout_isCanLotNumbersByMember_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        lotNumberSpinner = (Spinner) findViewById(R.id.spinner_isCanLotNumbersByMember_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        lotNumberToggle = new CallBlockSpinnerHelper(lotNumberSpinner, appContext);
        lotNumberToggle.fillYesNo();
        lotNumberToggle.bindAdapter();
        lotNumberToggle.setupByType(34);
        lotNumberToggle.bindInput(createVoteInput, hostActivity);

        drawLotLayout = (LinearLayout) findViewById(R.id.layout_isDrawLot_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        drawLotSpinner = (Spinner) findViewById(R.id.spinner_isDrawLot_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        drawLotHelper = new CallBlockSpinnerHelper(drawLotSpinner, appContext);
        drawLotHelper.fillYesNo();
        drawLotHelper.bindAdapter();
        drawLotHelper.setupByType(34);
        drawLotHelper.bindInput(createVoteInput, hostActivity);

        duplicateChooseLayout = (LinearLayout) findViewById(R.id.layout_canduplicateChoose_ForcanMoreChooseAndIsRandom_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        duplicateChooseSpinner = (Spinner) findViewById(R.id.spinner_canduplicateChoose_ForcanMoreChooseAndIsRandom_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        dupChooseToggle = new CallBlockSpinnerHelper(duplicateChooseSpinner, appContext);
        dupChooseToggle.fillYesNo();
        dupChooseToggle.bindAdapter();
        dupChooseToggle.setupByType(34);
        dupChooseToggle.bindInput(createVoteInput, hostActivity);

        oneManLotLayout = (LinearLayout) findViewById(R.id.layout_OneManOneLot_isCanLotNumbersByMember_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        oneManLotSpinner = (Spinner) findViewById(R.id.spinner_OneManOneLot_isCanLotNumbersByMember_Vote_Create_CreateVote_Or_VoteDetail_addressbook);
        oneManLotHelper = new CallBlockSpinnerHelper(oneManLotSpinner, appContext);
        oneManLotHelper.fillYesNo();
        oneManLotHelper.bindAdapter();
        oneManLotHelper.setupByType(34);
        oneManLotHelper.bindInput(createVoteInput, hostActivity);

        amountOnetimeLayout = (LinearLayout) findViewById(R.id.layout_NUMBER_AMOUNT_ONETIME_FORLOTNUMBER_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        amountOnetimeInput = (EditText) findViewById(R.id.editText_NUMBER_AMOUNT_ONETIME_FORLOTNUMBER_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);

        extraRow = (LinearLayout) findViewById(R.id.layout_TargetNumber_FORLOTNUMBER_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        lotCountInput = (EditText) findViewById(R.id.editText_TargetNumber_FORLOTNUMBER_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);

        createOptionLayout = (LinearLayout) findViewById(R.id.layout_createOption_CreateVote_Or_VoteDetail_addressbook);
        addOptionButton = (Button) findViewById(R.id.button_createOptionUp2Server_CreateVote_Or_VoteDetail_addressbook);

        createButtonLayout = (LinearLayout) findViewById(R.id.layout_CreateButton_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);

        detailButtonLayout = (LinearLayout) findViewById(R.id.layout_DetailButton_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);

        summaryButton = (Button) findViewById(R.id.button_summary_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        wantUpTicketButton = (Button) findViewById(R.id.button_wantupticket_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);

        // The whole vote form starts hidden. showVoteDetail2 is what makes it visible.
        createLayout.setVisibility(View.GONE);

        // 绑定各个选项的logic处理

        {
            // anonymous
            ArrayList<LinearLayout> anonymousYesGroups = getAnonymousYesGroups();
            ArrayList<LinearLayout> anonymousNoGroups = getAnonymousNoGroups();
            ArrayList<CallBlockSpinnerHelper> anonymousYesChildSpinners = getAnonymousYesChildren();
            ArrayList<CallBlockSpinnerHelper> anonymousNoChildSpinners = getAnonymousNoChildren();
            anonymousHelper.setYesGroupLayouts(anonymousYesGroups);
            anonymousHelper.setNoGroupLayouts(anonymousNoGroups);
            anonymousHelper.setYesChildren(anonymousYesChildSpinners);
            anonymousHelper.setNoChildren(anonymousNoChildSpinners);
        }
        {
            // resultOnProcessHelper
            ArrayList<LinearLayout> yesGroups = getResultOnProcessYesGroups();
            ArrayList<LinearLayout> NoGroups = getResultOnProcessNoGroups();
            ArrayList<CallBlockSpinnerHelper> YesChildren = getResultOnProcessYesChildren();
            ArrayList<CallBlockSpinnerHelper> NoChildren = getResultOnProcessNoChildren();
            resultOnProcessHelper.setYesGroupLayouts(yesGroups);
            resultOnProcessHelper.setNoGroupLayouts(NoGroups);
            resultOnProcessHelper.setYesChildren(YesChildren);
            resultOnProcessHelper.setNoChildren(NoChildren);
        }
        {
            // newOptionHelper
            ArrayList<LinearLayout> yesGroups = getNewOptionYesGroups();
            ArrayList<LinearLayout> NoGroups = getNewOptionNoGroups();
            ArrayList<CallBlockSpinnerHelper> YesChildren = getNewOptionYesChildren();
            ArrayList<CallBlockSpinnerHelper> NoChildren = getNewOptionNoChildren();
            newOptionHelper.setYesGroupLayouts(yesGroups);
            newOptionHelper.setNoGroupLayouts(NoGroups);
            newOptionHelper.setYesChildren(YesChildren);
            newOptionHelper.setNoChildren(NoChildren);
        }
        {
            // moreChooseHelper
            ArrayList<LinearLayout> yesGroups = getMoreChooseYesGroups();
            ArrayList<LinearLayout> NoGroups = getMoreChooseNoGroups();
            ArrayList<CallBlockSpinnerHelper> YesChildren = getMoreChooseYesChildren();
            ArrayList<CallBlockSpinnerHelper> NoChildren = getMoreChooseNoChildren();
            moreChooseHelper.setYesGroupLayouts(yesGroups);
            moreChooseHelper.setNoGroupLayouts(NoGroups);
            moreChooseHelper.setYesChildren(YesChildren);
            moreChooseHelper.setNoChildren(NoChildren);
        }
        {
            // scoreToggle
            ArrayList<LinearLayout> yesGroups = getScoreYesGroups();
            ArrayList<LinearLayout> NoGroups = getScoreNoGroups();
            ArrayList<CallBlockSpinnerHelper> YesChildren = getScoreYesChildren();
            ArrayList<CallBlockSpinnerHelper> NoChildren = getScoreNoChildren();
            scoreToggle.setYesGroupLayouts(yesGroups);
            scoreToggle.setNoGroupLayouts(NoGroups);
            scoreToggle.setYesChildren(YesChildren);
            scoreToggle.setNoChildren(NoChildren);
        }

        {
            // weightToggle
            ArrayList<LinearLayout> yesGroups = getWeightYesGroups();
            ArrayList<LinearLayout> NoGroups = getWeightNoGroups();
            ArrayList<CallBlockSpinnerHelper> YesChildren = getWeightYesChildren();
            ArrayList<CallBlockSpinnerHelper> NoChildren = getWeightNoChildren();
            weightToggle.setYesGroupLayouts(yesGroups);
            weightToggle.setNoGroupLayouts(NoGroups);
            weightToggle.setYesChildren(YesChildren);
            weightToggle.setNoChildren(NoChildren);
        }
        {
            // randomTicketHelper
            ArrayList<LinearLayout> yesGroups = getRandomYesGroups();
            ArrayList<LinearLayout> NoGroups = getRandomNoGroups();
            ArrayList<CallBlockSpinnerHelper> YesChildren = getRandomYesChildren();
            ArrayList<CallBlockSpinnerHelper> NoChildren = getRandomNoChildren();
            randomTicketHelper.setYesGroupLayouts(yesGroups);
            randomTicketHelper.setNoGroupLayouts(NoGroups);
            randomTicketHelper.setYesChildren(YesChildren);
            randomTicketHelper.setNoChildren(NoChildren);
        }

        {
            // lotNumbersHelper
            ArrayList<LinearLayout> yesGroups = getLotNumbersYesGroups();
            ArrayList<LinearLayout> NoGroups = getLotNumbersNoGroups();
            ArrayList<CallBlockSpinnerHelper> YesChildren = getLotNumbersYesChildren();
            ArrayList<CallBlockSpinnerHelper> NoChildren = getLotNumbersNoChildren();
            lotNumbersHelper.setYesGroupLayouts(yesGroups);
            lotNumbersHelper.setNoGroupLayouts(NoGroups);
            lotNumbersHelper.setYesChildren(YesChildren);
            lotNumbersHelper.setNoChildren(NoChildren);
        }

        {
            // drawLotHelper
            ArrayList<LinearLayout> yesGroups = getEmptyRows();
            ArrayList<LinearLayout> NoGroups = getOptionRows();
            ArrayList<CallBlockSpinnerHelper> YesChildren = getDrawLotYesChildren();
            ArrayList<CallBlockSpinnerHelper> NoChildren = getDrawLotNoChildren();
            drawLotHelper.setYesGroupLayouts(yesGroups);
            drawLotHelper.setNoGroupLayouts(NoGroups);
            drawLotHelper.setYesChildren(YesChildren);
            drawLotHelper.setNoChildren(NoChildren);
        }

        {
            // dupChooseToggle
            ArrayList<LinearLayout> yesGroups = getDuplicateChooseYesGroups();
            ArrayList<LinearLayout> NoGroups = getDuplicateChooseNoGroups();
            ArrayList<CallBlockSpinnerHelper> YesChildren = getDuplicateChooseYesChildren();
            ArrayList<CallBlockSpinnerHelper> NoChildren = getDuplicateChooseNoChildren();
            dupChooseToggle.setYesGroupLayouts(yesGroups);
            dupChooseToggle.setNoGroupLayouts(NoGroups);
            dupChooseToggle.setYesChildren(YesChildren);
            dupChooseToggle.setNoChildren(NoChildren);
        }

        {
            // lotNumberToggle
            ArrayList<LinearLayout> yesGroups = getLotNumberYesGroups();
            ArrayList<LinearLayout> NoGroups = getLotNumberNoGroups();
            ArrayList<CallBlockSpinnerHelper> YesChildren = getLotNumberYesChildren();
            ArrayList<CallBlockSpinnerHelper> NoChildren = getLotNumberNoChildren();
            lotNumberToggle.setYesGroupLayouts(yesGroups);
            lotNumberToggle.setNoGroupLayouts(NoGroups);
            lotNumberToggle.setYesChildren(YesChildren);
            lotNumberToggle.setNoChildren(NoChildren);
        }

        {
            // oneManLotHelper
            ArrayList<LinearLayout> yesGroups = getOneManLotYesGroups();
            ArrayList<LinearLayout> NoGroups = getOneManLotNoGroups();
            ArrayList<CallBlockSpinnerHelper> YesChildren = getOneManLotYesChildren();
            ArrayList<CallBlockSpinnerHelper> NoChildren = getOneManLotNoChildren();
            oneManLotHelper.setYesGroupLayouts(yesGroups);
            oneManLotHelper.setNoGroupLayouts(NoGroups);
            oneManLotHelper.setYesChildren(YesChildren);
            oneManLotHelper.setNoChildren(NoChildren);
        }

        {
            // The copy and collect buttons are only looked up here; no listener is attached to
            // them in this method.
            copyToCreateButton = (Button) findViewById(R.id.button_copy2createVoteProject_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
            collectProjectButton = (Button) findViewById(R.id.button_collectVoteProject_Vote_createVote_or_voteDetail_activity_wlzztxl_addressbook);
        }
    }

    /**
     * Sets the yes/no selection of a spinner helper.
     * 投票创建的选项点击回调(初始化)
     */
    public void setSpinnerChecked(CallBlockSpinnerHelper helper, boolean checked) {
        // The helper must already exist, so this may only be called after initViews2 has built the
        // spinner helpers.
        helper.setYesNo(checked);
    }

    /**
     * Shows an existing vote read-only in the vote form.
     * 界面初始化、投票详情内容显示+选项的显示隐藏与选中展示
     */
    public void showVoteDetail2(HashMap<String, Object> voteData,
                                ArrayList<HashMap<String, Object>> options) {
        // A null vote or a null option list returns at once and leaves every view as it was. After
        // initViews2 alone, that means the form stays hidden.
        if (voteData == null || options == null) return;

        // All flags are read from voteData before any widget changes. expired and hasSummary are
        // used only by the option-creation check further down.
        boolean isLotNumber = activityHelper.isLotNumber(voteData);
        boolean isDrawLots = activityHelper.isDrawLots(voteData);
        boolean isMoreChoose = activityHelper.isMoreChoose(voteData);
        boolean canCreateOption = activityHelper.canCreateOption(voteData);
        boolean expired = isExpired(voteData);
        boolean hasSummary = hasTimeSummary(voteData);

        createLayout.setVisibility(View.VISIBLE);
        // The header text is replaced because the same layout serves both creating a vote and
        // showing one.
        createVoteHeader.setText("项目内容");
        // The title and explanation fields are disabled so the stored vote is displayed but cannot
        // be edited.
        createVoteInput.setEnabled(false);
        createVoteInput.setText(getString(voteData, "title"));

        descriptionInput.setEnabled(false);
        descriptionInput.setText(getString(voteData, "notice_explain"));

        // The summary section is shown only when time_summary is present, non-null and parses to a
        // value above zero. A stored 0 hides it, and any positive value shows it. String.valueOf
        // lets the same check accept a Long, an Integer or a numeric String, but a non-numeric
        // value throws NumberFormatException.
        if (voteData.containsKey("time_summary") && voteData.get("time_summary") != null
                && Long.valueOf(String.valueOf(voteData.get("time_summary"))) > 0L) {
            endedLayout.setVisibility(View.VISIBLE);
            summaryText.setText(getString(voteData, "summary"));
            endTimeText.setText(DateFormatter.formatDateTime(Long.valueOf(String.valueOf(voteData.get("time_summary")))));
        } else endedLayout.setVisibility(View.GONE);

        descriptionRow.setVisibility(View.VISIBLE);
        // time_expire gets no presence or null check, unlike time_summary above. It must hold a
        // numeric string, because Long.valueOf throws NumberFormatException on anything else.
        overTimeText.setText(DateFormatter.formatDateTime(Long.valueOf(getString(voteData, "time_expire"))));

        // The expiry spinners stay hidden here, because an existing vote shows its expiry as
        // formatted text in overTimeText instead.
        expireTimeLayout.setVisibility(View.GONE);

        // Draw-lot and lot-number votes hide the people-count row. Every other vote shows it
        // read-only with countpeople_max.
        if (isDrawLots || isLotNumber) countRow.setVisibility(View.GONE);
        else {
            countRow.setVisibility(View.VISIBLE);
            countInput.setText(getString(voteData, "countpeople_max"));
            countInput.setEnabled(false);
        }
        // All eleven option spinners are always made visible and disabled, whatever the vote type.
        // Only the count, amount and target-number rows depend on the type flags.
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
        // This key is upper-case, unlike every other key read here. HashMap lookups are
        // case-sensitive, so it must match the stored key exactly.
        setSpinnerChecked(dupChooseToggle, getBoolean(voteData, "CANDUPLICATECHOOSEFORTHEOPTION_FORRANDOMTYPEVOTE"));

        // The per-time amount row applies to both lot-number and multi-choice votes. The
        // target-number row below applies to lot-number votes only.
        if (isLotNumber || isMoreChoose) {
            amountOnetimeLayout.setVisibility(View.VISIBLE);
            amountOnetimeInput.setText(getString(voteData, "numberamountonetimeforlotnumber"));
            amountOnetimeInput.setEnabled(false);
        } else amountOnetimeLayout.setVisibility(View.GONE);

        if (isLotNumber) {
            extraRow.setVisibility(View.VISIBLE);
            lotCountInput.setEnabled(false);
            lotCountInput.setText(getString(voteData, "resultnumberforlotnumber"));
        } else extraRow.setVisibility(View.GONE);

        // The options go into itemListAdapter before bindSources, so listAdapter is bound to an
        // adapter that already holds this vote's options. switchTab(3) then runs with the list
        // populated.
        itemListAdapter.setOptions(options);
        listAdapter.bindSources(itemListAdapter, activityHelper, voteData);
        switchTab(3);

        // New options may be added only while all three hold: the vote allows option creation, it
        // has not expired, and it has no time summary. For example, canCreateOption true with
        // expired false but a summary present still hides the row.
        if (canCreateOption && !expired && !hasSummary) {
            createOptionLayout.setVisibility(View.VISIBLE);
        } else createOptionLayout.setVisibility(View.GONE);
        // This is the detail view, so the create buttons are hidden and the detail buttons are
        // shown. The two button rows are never visible together after this call.
        createButtonLayout.setVisibility(View.GONE);
        detailButtonLayout.setVisibility(View.VISIBLE);
    }

}

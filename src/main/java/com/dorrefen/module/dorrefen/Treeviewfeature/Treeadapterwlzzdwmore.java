package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.HashMap;

// Adapter for the tree list; builds one view holder per row type.
/**
 * RecyclerView adapter for a tree of group rows and member rows, plus load-more footers, an
 * empty-list footer and search-result rows. The holder fields below are overwritten on every bind
 * of their type. After a pass they point at the last row of that type bound, not at any particular
 * row, so code outside onBindViewHolder cannot rely on them meaning a specific position.
 *
 * Adapter over one of two row sources: the tree in dataSource when it has rows, otherwise the
 * search rows in searchData. Both sources report one more item than they hold rows, for a trailing
 * row.
 *
 * Adapter for the address tree list. It also drives the search screen, the footer loading state,
 * the group path shown above the list, and the re-checking of selected rows after loads.
 *
 * Adapter for a tree list whose rows are typed by the string codes returned from
 * dataSource.getRowTypeAt. Checked state lives in checkedItems and is keyed by absolute row
 * position, so a group's children are found as the rows directly after it.
 *
 * Adapter over an AddressTree held either as a string tree (rows are ArrayList<String>) or as a
 * map tree (rows are HashMap<String,String>). Both have the same nesting: tree, group-set list,
 * group set, group, row. The move methods pick a level from the row type and then reorder the list
 * at that level in place.
 */
public class Treeadapterwlzzdwmore extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Right-button row types; typeFzzRight, typeLineRight and typeZzzRight reuse 0 to 2, the same
     * numbers as typeFzz, typeLine and typeZzz.
     */
    private final int typeFzzRight = 0;
    private final int typeLineRight = 1;
    private final int typeZzzRight = 2;
    /**
     * The Alt and Second constants share 25 to 27, so each pair names one row type. A switch can
     * label each number only once, so only the Alt names appear as cases.
     */
    private final int typeFzzRightAlt = 27;
    private final int typeLineRightAlt = 25;
    private final int typeZzzRightAlt = 26;
    private final int typeFzzRightSecond = 27;
    private final int typeLineRightSecond = 25;
    private final int typeZzzRightSecond = 26;
    private final int typeEmpty = 30;
    /**
     * When true, every tree row shows its checkbox and hides its toggle and third panel.
     */
    public boolean editMode = false;
    /**
     * Controls only the checkbox on search-result rows.
     */
    public boolean checkable = false;
    private final int typeFzz = 0;
    private final int typeLine = 1;
    private final int typeZzz = 2;
    private final int typeCy = 3;
    private final int typeFcy = 4;
    /**
     * These repeat 3, 4 and 7 from typeCy, typeFcy and typeCfcy and select the same layouts.
     */
    private final int typeCySecond = 3;
    private final int typeFcySecond = 4;
    private final int typeCfcy = 7;
    private final int typeCfcySecond = 7;
    public View anchorView = null;
    View zzzHeaderView;
    View fzzHeaderView;
    /**
     * 子view监听器
     */
    public ItemListener listener;
    public TextView cfzzNameView;
    public TextView fzzNameView;
    public TextView zzzNameView;
    public TreeViewholderfzz fzzHolder;
    public TreeViewholderfzz_rightbutton fzzRightButtonHolder;
    public TreeViewholder holder;
    public TreeViewholderzzz zzzHolder;
    public TreeViewholdercy cyHolder;
    public TreeViewholderfcy fcyHolder;
    public TreeViewholdercfcy cfcyHolder;
    public TreeViewholder_rightbutton rightButtonHolder;
    public TreeViewholderzzz_rightbutton holderZzzRightButton;
    public TreeViewholderfzz fzzHolderAlt;
    public TreeViewholderfzz_rightbutton fzzRightHolderAlt;
    public Load_foot_viewholder loadFootHolder;
    public viewholder_searchcount searchCountHolder;
    public boolean hasMore;
    public HashMap<String, String> infoMap;
    /**
     * Only read for the row at focusIndex: true shows its third panel and the busy icon.
     *
     * Every successful move sets this to false. A move refused at either end leaves it unchanged.
     */
    public boolean panelOpen;
    /**
     * 记录选中项：[0] 行位置，[2] 是否选中
     *
     * Each entry is expected to hold the row position at index 0 (an Integer) and its CheckBox at
     * index 1. The scroll and refresh callbacks cast on that layout and dereference this list
     * without a null check.
     *
     * Each entry holds [Integer row position, the row's view, Boolean flag]. Lookups compare index
     * 0 with row positions, so inserting or removing rows above an entry makes it point at the
     * wrong row until the list is rebuilt. Index 0 must be an Integer, because the (int) casts
     * below throw on anything else.
     *
     * Each entry is a list whose element 0 is the Integer adapter position. This is the same list
     * object the caller passed to setCheckedItems, so removeItem changes the caller's list too.
     */
    public ArrayList<ArrayList<Object>> checkedItems;
    /**
     * Label list of the current row in the string-tree branch. Index 1 names fzz rows, 2
     * TreeViewholder rows, 3 zzz rows and 4 member rows. Index 9 is the hide flag, and a size
     * above 11 adds a join-in count to member rows.
     */
    public ArrayList<String> labels;
    public ArrayList<Object> dataList;
    public boolean flagAf = false;
    public boolean flagAi = false;
    public boolean flagAj = false;
    int rowCount = 0;
    int addedRowCount = 0;
    int lastVisibleIndex = -1;
    int pendingPosition = -1;
    boolean scrolled = false;
    public boolean exactMatch = false;
    /**
     * 每次查询前列表的首个可见位置
     */
    ArrayList<Integer> indexList;
    /**
     * Source of the search-result rows. Its getters are read by position, and check state is
     * matched by its row id.
     */
    public TreeRowStore searchData;
    public TreeRowStore treeDataCopy;
    /**
     * Position of the single row whose third panel may be expanded. It takes effect together with
     * panelOpen.
     */
    public int focusIndex = -1;
    View selectedView = null;
    ArrayList<View> zzzHeaderViews;
    RecyclerView recyclerView;
    /**
     * The caller supplies the tree here, so the activity field stays null.
     */
    public Treeadapterwlzzdwmore(AddressTree dataSource,Context context) {
        this.dataSource = dataSource;
        this.context = context;
        zzzHeaderViews = new ArrayList<>();
        fzzHeaderViews = new ArrayList<>();
        checkedItems = new ArrayList<>();
        panelOpen = false;
        searchData = new TreeRowStore();
        treeDataCopy = new TreeRowStore();
        indexList = new ArrayList<>();
        hasMore = true;
        childItems = new ArrayList<ArrayList<Object>>();
        this.context = context;
        defaultTag = TreeConstants.DEFAULT_TAG;
    }
    int maxDepth = 20;
    String defaultTag;
    int firstVisibleIndex = -1;
    ArrayList<ArrayList<Object>> childItems;
    ArrayList<View> fzzHeaderViews;
    boolean longPressDragEnabled = false;
    InputMethodManager inputMethodManager;
    boolean swipeEnabled = false;
    /**
     * Layout arrangement of the row panels: 1, 2, or any other value for the default.
     *
     * Cycled by switchGestureMode through 1, 0, 2 and back to 1. Any other value resets to 1 on
     * the next switch.
     */
    public int gestureMode = 0;
    private Activity activity;
    int count = 0;
    public boolean createdTabSelected = false;
    int offsetB = 0;
    int offsetC = 0;
    int matchPosition = 0;
    int offsetD = 0;
    int lastPosition = -2;
    public Treeadapterwlzzdwmore() {
        if (activity != null)
            dataSource = new AddressTree(activity);
        if (context != null)
            dataSource = new AddressTree(context);
        zzzHeaderViews = new ArrayList<>();
        fzzHeaderViews = new ArrayList<>();
        checkedItems = new ArrayList<>();
        panelOpen = false;
        searchData = new TreeRowStore();
        treeDataCopy = new TreeRowStore();
        indexList = new ArrayList<>();
        hasMore = true;
        childItems = new ArrayList<ArrayList<Object>>();
        defaultTag = TreeConstants.DEFAULT_TAG;
    }
    /**
     * The activity also serves as the context for the data source. The context field is left null.
     */
    public Treeadapterwlzzdwmore(Activity activity) {
        this.activity = activity;
        dataSource = new AddressTree(activity);
        zzzHeaderViews = new ArrayList<>();
        fzzHeaderViews = new ArrayList<>();
        checkedItems = new ArrayList<>();
        panelOpen = false;
        searchData = new TreeRowStore();
        treeDataCopy = new TreeRowStore();
        indexList = new ArrayList<>();
        hasMore = true;
        childItems = new ArrayList<ArrayList<Object>>();
        defaultTag = TreeConstants.DEFAULT_TAG;
    }
    /*获取数据*/
    private AddressTree dataSource;
    private Context context;
    /**
     * 0, 1 and 2 are the footer states handled in onBindViewHolder. Other values leave the footer
     * untouched.
     */
    private int loadState = 0;
    /**
     * Stores the caller's model by reference and then rebuilds the rows from it.
     */
    public void setTreeData(TreeRowStore searchData) {
        this.searchData = searchData;
        refreshData();
    }
    public boolean firstVisible = false;

    private static int colorOf(View view, int colorRes) {
        return view.getResources().getColor(colorRes);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every branch overwrites anchorView and one holder field. Those fields therefore refer
        // only to the most recently created view and holder of each kind, not to every visible
        // row.
        switch (viewType) {
            case typeFzz:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_line_fzz, parent, false);
                // Each holder receives the listener reference that is current at creation. Holders
                // already built keep that reference if the field is reassigned later.
                fzzHolderAlt = new TreeViewholderfzz(anchorView, listener);
                return fzzHolderAlt;
            case typeLine:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_line, parent, false);
                holder = new TreeViewholder(anchorView, listener);
                return holder;
            case typeZzz:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_line_zzz, parent, false);
                zzzHolder = new TreeViewholderzzz(anchorView, listener);
                return zzzHolder;
            case typeCy:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_line_cy, parent, false);
                cyHolder = new TreeViewholdercy(anchorView, listener);
                return cyHolder;
            case typeCfcy:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_line_cfcy, parent, false);
                cfcyHolder = new TreeViewholdercfcy(anchorView, listener);
                return cfcyHolder;
            case typeFzzRightAlt:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_line_fzz_rightbutton, parent, false);
                fzzRightHolderAlt = new TreeViewholderfzz_rightbutton(anchorView, listener);
                return fzzRightHolderAlt;
            case typeLineRightAlt:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_line_rightbutton, parent, false);
                rightButtonHolder = new TreeViewholder_rightbutton(anchorView, listener);
                return rightButtonHolder;
            case typeZzzRightAlt:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_line_zzz_rightbutton, parent, false);
                holderZzzRightButton = new TreeViewholderzzz_rightbutton(anchorView, listener);
                return holderZzzRightButton;
            case typeEmpty:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_empty_forzuzhi_footitemzhiding, parent, false);
                // This footer holder is built without the listener, as are the load and
                // search-count holders.
                emptyFootHolder = new ViewHolder_empty_forzuzhi_footitemzhiding(anchorView);
                return emptyFootHolder;
            case typeFcy:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_line_fcy, parent, false);
                fcyHolder = new TreeViewholderfcy(anchorView, listener);
                return fcyHolder;
            // Types 5 and 6 are literal values with no named constant. Whatever supplies the view
            // types must use exactly these numbers for the load footer and the search count.
            case 5:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_load_foot, parent, false);
                loadFootHolder = new Load_foot_viewholder(anchorView);
                return loadFootHolder;
            case 6:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_searchcount, parent, false);
                searchCountHolder = new viewholder_searchcount(anchorView, listener);
                return searchCountHolder;
            // Any other type, including 8 to 24 and numbers above 30, falls back to the fcy layout
            // instead of failing.
            default:
                anchorView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_line_fcy, parent, false);
                fcyHolder = new TreeViewholderfcy(anchorView, listener);
                return fcyHolder;
        }
    }

    public ViewHolder_empty_forzuzhi_footitemzhiding emptyFootHolder;
    /**
     * Key/value data of the current row in the map branch. Refreshed per bind only while the tree
     * has rows.
     */
    public HashMap<String, String> alo_hashmap;
    public ArrayList<Object> items;
    public TreeViewholderfzz spareFzzHolder;
    public TreeViewholderfzz_rightbutton spareFzzRightButtonHolder;
    /**
     * When true, rows that fail isOwnItem are always hidden in the map branch.
     */
    public boolean restrictToOwnRows;
    public boolean showMessages;
    /**
     * When true, group names in the map branch carry unit-labelled counts.
     */
    public boolean showGroupCounts;
    /**
     * When true, member names include the local contact name in parentheses.
     */
    public boolean showLocalContactName;
    /**
     * When true, member names include the registered name in brackets.
     */
    public boolean showRegisteredName;

    /**
     * Binds one row. The branch depends on dataSource.stringTree: when it is non-null, rows are
     * filled from the label list in labels; otherwise they are filled from the key/value map in
     * alo_hashmap. Inside each branch, the holder's runtime type picks the block. The final else
     * casts to TreeViewholdercfcy without a check, so every holder this adapter creates must be
     * one of the listed types, or the bind throws ClassCastException. NewApi is suppressed because
     * RelativeLayout.LayoutParams.removeRule needs API 17, so this code assumes at least that
     * level.
     */
    @SuppressLint({"ResourceAsColor", "NewApi", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        if (dataSource.stringTree != null) {
            // Labels are fetched only when the tree has rows. Every labels.get below assumes that
            // fetch happened for this position, so labels holds at least 10 entries (index 9 is
            // read on every row type).
            if (dataSource.getRowCount() > 0) {
                labels = getLabels(position);
            } else if (searchData.getRowCount() > 0) {
                items = getItems(position);
            }
            if (h instanceof TreeViewholderfzz) {
                fzzHolder = (TreeViewholderfzz) h;
                // The LayoutParams objects live in the holder and are reused across binds. Rules
                // left by a previous gestureMode stay in effect unless they are removed here,
                // which is why each mode clears the rules it does not want. Mode 1 pins the fourth
                // panel to the parent's right/end edge and puts the second panel after the first.
                // Mode 2 puts the fourth panel after the first and the second panel after the
                // fourth. Any other value restores the fourth panel at the parent edge and the
                // second panel after the first. setLayoutParams is called again so the changed
                // rules take effect on the next layout.
                if (gestureMode == 1) {
                    fzzHolder.fourthview_length.removeRule(RelativeLayout.RIGHT_OF);
                    fzzHolder.fourthview_length.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fzzHolder.fourthview_length.addRule(RelativeLayout.ALIGN_PARENT_END);
                    fzzHolder.secondview_length.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fzz);
                    fzzHolder.secondview_length.addRule(RelativeLayout.END_OF, R.id.firstview_fzz);
                    fzzHolder.secondview.setLayoutParams(fzzHolder.secondview_length);
                    fzzHolder.fourthview.setLayoutParams(fzzHolder.fourthview_length);
                } else if (gestureMode == 2) {
                    fzzHolder.fourthview_length.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fzz);
                    fzzHolder.fourthview_length.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fzzHolder.fourthview_length.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    fzzHolder.secondview_length.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_fzz);
                    fzzHolder.secondview_length.addRule(RelativeLayout.END_OF, R.id.fourthview_fzz);
                    fzzHolder.secondview.setLayoutParams(fzzHolder.secondview_length);
                    fzzHolder.fourthview.setLayoutParams(fzzHolder.fourthview_length);
                } else {
                    fzzHolder.fourthview_length.removeRule(RelativeLayout.RIGHT_OF);
                    fzzHolder.fourthview_length.removeRule(RelativeLayout.END_OF);
                    fzzHolder.fourthview_length.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fzzHolder.fourthview_length.addRule(RelativeLayout.ALIGN_PARENT_END);
                    fzzHolder.secondview_length.removeRule(RelativeLayout.RIGHT_OF);
                    fzzHolder.secondview_length.removeRule(RelativeLayout.END_OF);
                    fzzHolder.secondview_length.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fzzHolder.secondview_length.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    fzzHolder.secondview_length.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fzz);
                    fzzHolder.secondview_length.addRule(RelativeLayout.END_OF, R.id.firstview_fzz);
                    fzzHolder.secondview.setLayoutParams(fzzHolder.secondview_length);
                    fzzHolder.fourthview.setLayoutParams(fzzHolder.fourthview_length);
                }
                // Text is the label at index 1, then group, sub-group and member counts. For
                // example "A", 3, 5 and 20 give "A{3}[5](20)".
                String text = labels.get(1) + "{" + dataSource.getPrevFzzCount(position)
                        + "}[" + dataSource.getZzzCountInGroup(position) + "]("
                        + dataSource.getMemberCount(position) + ")";
                fzzHolder.editText_name.setText(text);
                // Counts of 99 and above collapse to "99+". Counts 1 to 98 show the number itself,
                // and 0 or below hides the badge. For example 99 gives "99+" and 98 gives "98".
                // getUnreadCountAt is called up to three times, so its value must not change
                // during the bind.
                if (dataSource.getUnreadCountAt(position) > 98) {
                    fzzHolder.editText_count.setVisibility(View.VISIBLE);
                    fzzHolder.editText_count.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    fzzHolder.editText_count.setVisibility(View.VISIBLE);
                    fzzHolder.editText_count.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    fzzHolder.editText_count.setVisibility(View.GONE);
                }
                // In this branch the hide flag comes from label index 9.
                fzzHolder.setHidden(labels.get(9));
                // The expand icon is updated only when the row has more than one leaf row, and it
                // is chosen from the hide flag of the row just below (position + 1). That row must
                // exist whenever the count exceeds 1. With a count of 1 or less, the icon keeps
                // whatever a previous bind of this holder set.
                if (dataSource.countLeafRows(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        fzzHolder.button_zkzz.setBackgroundResource(R.drawable.spreadout11);
                    } else {
                        fzzHolder.button_zkzz.setBackgroundResource(R.drawable.spreadout12);
                    }
                }
                // Entering edit mode hides the toggle and collapses the third panel, and it resets
                // the toggle icon to the add icon. The focus check below may still set the icon
                // for the focused row.
                if (editMode == true) {
                    fzzHolder.checkBox_zz.setVisibility(View.VISIBLE);
                    fzzHolder.button_zkbt.setVisibility(View.GONE);
                    fzzHolder.thirdview.setVisibility(View.GONE);
                    fzzHolder.button_zkbt.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    fzzHolder.checkBox_zz.setVisibility(View.GONE);
                    fzzHolder.button_zkbt.setVisibility(View.VISIBLE);
                }
                // Holders are recycled between rows. Clearing the check first keeps a previous
                // row's state from showing when this row has no entry in checkedItems.
                // checkedItems must be non-null here. Each entry needs an Integer position at
                // index 0 and a Boolean at index 2, or the casts throw. The first entry that
                // matches wins.
                fzzHolder.checkBox_zz.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            fzzHolder.checkBox_zz.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                // Group selection state: 1 means partly selected and shows the "not all selected"
                // text; 0 clears the decoration; any other value is treated as fully selected.
                // This is applied after the per-row check state, so it sets only the colours and
                // text, not the checked flag.
                if (getZeroGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    fzzHolder.checkBox_zz.setBackgroundColor(colorOf(fzzHolder.checkBox_zz, android.R.color.holo_purple));
                    fzzHolder.checkBox_zz.setHighlightColor(colorOf(fzzHolder.checkBox_zz, android.R.color.holo_purple));
                    fzzHolder.checkBox_zz.setText("该组未全选");
                    fzzHolder.checkBox_zz.setTextColor(colorOf(fzzHolder.checkBox_zz, android.R.color.holo_purple));
                } else if (getZeroGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    fzzHolder.checkBox_zz.setBackgroundColor(colorOf(fzzHolder.checkBox_zz, android.R.color.transparent));
                    fzzHolder.checkBox_zz.setTextColor(colorOf(fzzHolder.checkBox_zz, android.R.color.white));
                    fzzHolder.checkBox_zz.setHighlightColor(colorOf(fzzHolder.checkBox_zz, android.R.color.transparent));
                    fzzHolder.checkBox_zz.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    fzzHolder.checkBox_zz.setBackgroundColor(colorOf(fzzHolder.checkBox_zz, android.R.color.holo_red_dark));
                    fzzHolder.checkBox_zz.setTextColor(colorOf(fzzHolder.checkBox_zz, android.R.color.white));
                    fzzHolder.checkBox_zz.setHighlightColor(colorOf(fzzHolder.checkBox_zz, android.R.color.holo_red_dark));
                    fzzHolder.checkBox_zz.setText("");
                }
                // Only the row at focusIndex can show the third panel, and only while panelOpen is
                // true, in which case the toggle shows presence_busy. Every other row is forced
                // back to the collapsed state, so recycled holders do not keep an open panel.
                if (focusIndex == position) {
                    if (panelOpen == true) {
                        fzzHolder.thirdview.setVisibility(View.VISIBLE);
                        fzzHolder.button_zkbt.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        fzzHolder.thirdview.setVisibility(View.GONE);
                        fzzHolder.button_zkbt.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    fzzHolder.thirdview.setVisibility(View.GONE);
                    fzzHolder.button_zkbt.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                // Only a loginUserId of "admin" shows the edit buttons. loginUserId must be
                // non-null here, or equals throws.
                if (AddressState.loginUserId.equals("admin")) {
                    fzzHolder.button2_tjzz.setVisibility(View.VISIBLE);
                    fzzHolder.button_tjcy.setVisibility(View.VISIBLE);
                    fzzHolder.button_scfzz.setVisibility(View.VISIBLE);
                    fzzHolder.button_xiugaizzm.setVisibility(View.VISIBLE);
                } else {
                    fzzHolder.button2_tjzz.setVisibility(View.GONE);
                    fzzHolder.button_tjcy.setVisibility(View.GONE);
                    fzzHolder.button_scfzz.setVisibility(View.GONE);
                    fzzHolder.button_xiugaizzm.setVisibility(View.GONE);
                }
            } else if (h instanceof TreeViewholderfzz_rightbutton) {
                // Right-button variant of the row above. It skips the gestureMode rearrangement
                // and otherwise binds the same name, badge, expand icon, selection and admin
                // buttons.
                fzzRightButtonHolder = (TreeViewholderfzz_rightbutton) h;
                String text = labels.get(1) + "{" + dataSource.getPrevFzzCount(position)
                        + "}[" + dataSource.getZzzCountInGroup(position) + "]("
                        + dataSource.getMemberCount(position) + ")";
                fzzRightButtonHolder.editText_name.setText(text);
                if (dataSource.getUnreadCountAt(position) > 98) {
                    fzzRightButtonHolder.editText_count.setVisibility(View.VISIBLE);
                    fzzRightButtonHolder.editText_count.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    fzzRightButtonHolder.editText_count.setVisibility(View.VISIBLE);
                    fzzRightButtonHolder.editText_count.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    fzzRightButtonHolder.editText_count.setVisibility(View.GONE);
                }
                fzzRightButtonHolder.setHidden(labels.get(9));
                if (dataSource.countLeafRows(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        fzzRightButtonHolder.button_zkzz.setBackgroundResource(R.drawable.spreadout11);
                    } else {
                        fzzRightButtonHolder.button_zkzz.setBackgroundResource(R.drawable.spreadout12);
                    }
                }
                if (editMode == true) {
                    fzzRightButtonHolder.checkBox_zz.setVisibility(View.VISIBLE);
                    fzzRightButtonHolder.button_zkbt.setVisibility(View.GONE);
                    fzzRightButtonHolder.thirdview.setVisibility(View.GONE);
                    fzzRightButtonHolder.button_zkbt.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    fzzRightButtonHolder.checkBox_zz.setVisibility(View.GONE);
                    fzzRightButtonHolder.button_zkbt.setVisibility(View.VISIBLE);
                }
                fzzRightButtonHolder.checkBox_zz.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            fzzRightButtonHolder.checkBox_zz.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (getZeroGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    fzzRightButtonHolder.checkBox_zz.setBackgroundColor(colorOf(fzzRightButtonHolder.checkBox_zz, android.R.color.holo_purple));
                    fzzRightButtonHolder.checkBox_zz.setHighlightColor(colorOf(fzzRightButtonHolder.checkBox_zz, android.R.color.holo_purple));
                    fzzRightButtonHolder.checkBox_zz.setText("该组未全选");
                    fzzRightButtonHolder.checkBox_zz.setTextColor(colorOf(fzzRightButtonHolder.checkBox_zz, android.R.color.holo_purple));
                } else if (getZeroGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    fzzRightButtonHolder.checkBox_zz.setBackgroundColor(colorOf(fzzRightButtonHolder.checkBox_zz, android.R.color.transparent));
                    fzzRightButtonHolder.checkBox_zz.setTextColor(colorOf(fzzRightButtonHolder.checkBox_zz, android.R.color.white));
                    fzzRightButtonHolder.checkBox_zz.setHighlightColor(colorOf(fzzRightButtonHolder.checkBox_zz, android.R.color.transparent));
                    fzzRightButtonHolder.checkBox_zz.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    fzzRightButtonHolder.checkBox_zz.setBackgroundColor(colorOf(fzzRightButtonHolder.checkBox_zz, android.R.color.holo_red_dark));
                    fzzRightButtonHolder.checkBox_zz.setTextColor(colorOf(fzzRightButtonHolder.checkBox_zz, android.R.color.white));
                    fzzRightButtonHolder.checkBox_zz.setHighlightColor(colorOf(fzzRightButtonHolder.checkBox_zz, android.R.color.holo_red_dark));
                    fzzRightButtonHolder.checkBox_zz.setText("");
                }
                if (focusIndex == position) {
                    if (panelOpen == true) {
                        fzzRightButtonHolder.thirdview.setVisibility(View.VISIBLE);
                        fzzRightButtonHolder.button_zkbt.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        fzzRightButtonHolder.thirdview.setVisibility(View.GONE);
                        fzzRightButtonHolder.button_zkbt.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    fzzRightButtonHolder.thirdview.setVisibility(View.GONE);
                    fzzRightButtonHolder.button_zkbt.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                if (AddressState.loginUserId.equals("admin")) {
                    fzzRightButtonHolder.button2_tjzz.setVisibility(View.VISIBLE);
                    fzzRightButtonHolder.button_tjcy.setVisibility(View.VISIBLE);
                    fzzRightButtonHolder.button_scfzz.setVisibility(View.VISIBLE);
                    fzzRightButtonHolder.button_xiugaizzm.setVisibility(View.VISIBLE);
                } else {
                    fzzRightButtonHolder.button2_tjzz.setVisibility(View.GONE);
                    fzzRightButtonHolder.button_tjcy.setVisibility(View.GONE);
                    fzzRightButtonHolder.button_scfzz.setVisibility(View.GONE);
                    fzzRightButtonHolder.button_xiugaizzm.setVisibility(View.GONE);
                }
            } else if (h instanceof TreeViewholder) {
                // Rows of this type use label index 2, countRowsInSet for the expand icon and
                // getOneGroupState for the selection state.
                holder = (TreeViewholder) h;
                if (gestureMode == 1) {
                    holder.fourthLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                    holder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    holder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    holder.secondLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview);
                    holder.secondLayoutParams.addRule(RelativeLayout.END_OF, R.id.firstview);
                    holder.secondView.setLayoutParams(holder.secondLayoutParams);
                    holder.fourthView.setLayoutParams(holder.fourthLayoutParams);
                } else if (gestureMode == 2) {
                    holder.fourthLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview);
                    holder.fourthLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    holder.fourthLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    holder.secondLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview);
                    holder.secondLayoutParams.addRule(RelativeLayout.END_OF, R.id.fourthview);
                    holder.secondView.setLayoutParams(holder.secondLayoutParams);
                    holder.fourthView.setLayoutParams(holder.fourthLayoutParams);
                } else {
                    holder.fourthLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                    holder.fourthLayoutParams.removeRule(RelativeLayout.END_OF);
                    holder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    holder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    holder.secondLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                    holder.secondLayoutParams.removeRule(RelativeLayout.END_OF);
                    holder.secondLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    holder.secondLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    holder.secondLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview);
                    holder.secondLayoutParams.addRule(RelativeLayout.END_OF, R.id.firstview);
                    holder.secondView.setLayoutParams(holder.secondLayoutParams);
                    holder.fourthView.setLayoutParams(holder.fourthLayoutParams);
                }
                // For example a label "B" with 4 groups and 12 members gives "B[4](12)".
                String text = labels.get(2) + "[" + dataSource.countZzzRows(position) + "]("
                        + dataSource.countRowsAfterGroup(position) + ")";
                holder.nameText.setText(text);
                if (dataSource.getUnreadCountAt(position) > 98) {
                    holder.countText.setVisibility(View.VISIBLE);
                    holder.countText.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    holder.countText.setVisibility(View.VISIBLE);
                    holder.countText.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    holder.countText.setVisibility(View.GONE);
                }
                holder.setHidden(labels.get(9));
                // Same rule as above: the icon changes only when more than one row is in the set,
                // and it reads the hide flag of position + 1.
                if (dataSource.countRowsInSet(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        holder.zkzzzButton.setBackgroundResource(R.drawable.spreadout21);
                    } else {
                        holder.zkzzzButton.setBackgroundResource(R.drawable.spreadout22);
                    }
                }
                if (editMode == true) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.zkbtButton.setVisibility(View.GONE);
                    holder.thirdViewLayout.setVisibility(View.GONE);
                    holder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                    holder.zkbtButton.setVisibility(View.VISIBLE);
                }
                holder.checkBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            holder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (getOneGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    holder.checkBox.setBackgroundColor(colorOf(holder.checkBox, android.R.color.holo_purple));
                    holder.checkBox.setHighlightColor(colorOf(holder.checkBox, android.R.color.holo_purple));
                    holder.checkBox.setText("该组未全选");
                    holder.checkBox.setTextColor(colorOf(holder.checkBox, android.R.color.holo_purple));
                } else if (getOneGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    holder.checkBox.setBackgroundColor(colorOf(holder.checkBox, android.R.color.transparent));
                    holder.checkBox.setTextColor(colorOf(holder.checkBox, android.R.color.white));
                    holder.checkBox.setHighlightColor(colorOf(holder.checkBox, android.R.color.transparent));
                    holder.checkBox.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    holder.checkBox.setBackgroundColor(colorOf(holder.checkBox, android.R.color.holo_red_dark));
                    holder.checkBox.setTextColor(colorOf(holder.checkBox, android.R.color.white));
                    holder.checkBox.setHighlightColor(colorOf(holder.checkBox, android.R.color.holo_red_dark));
                    holder.checkBox.setText("");
                }
                if (focusIndex == position) {
                    if (panelOpen == true) {
                        holder.thirdViewLayout.setVisibility(View.VISIBLE);
                        holder.zkbtButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        holder.thirdViewLayout.setVisibility(View.GONE);
                        holder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    holder.thirdViewLayout.setVisibility(View.GONE);
                    holder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                if (AddressState.loginUserId.equals("admin")) {
                    holder.tjzzzButton.setVisibility(View.VISIBLE);
                    holder.tjcyButton.setVisibility(View.VISIBLE);
                    holder.xiugaizzmButton.setVisibility(View.VISIBLE);
                    holder.sczzzButton.setVisibility(View.VISIBLE);
                } else {
                    holder.tjzzzButton.setVisibility(View.GONE);
                    holder.tjcyButton.setVisibility(View.GONE);
                    holder.xiugaizzmButton.setVisibility(View.GONE);
                    holder.sczzzButton.setVisibility(View.GONE);
                }
            } else if (h instanceof TreeViewholder_rightbutton) {
                // Right-button variant. It skips the gestureMode rearrangement, and its views have
                // different field names from TreeViewholder.
                rightButtonHolder = (TreeViewholder_rightbutton) h;
                String text = labels.get(2) + "[" + dataSource.countZzzRows(position)
                        + "](" + dataSource.countRowsAfterGroup(position) + ")";
                rightButtonHolder.nameView.setText(text);
                if (dataSource.getUnreadCountAt(position) > 98) {
                    rightButtonHolder.countView.setVisibility(View.VISIBLE);
                    rightButtonHolder.countView.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    rightButtonHolder.countView.setVisibility(View.VISIBLE);
                    rightButtonHolder.countView.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    rightButtonHolder.countView.setVisibility(View.GONE);
                }
                rightButtonHolder.setItemHidden(labels.get(9));
                if (dataSource.countRowsInSet(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        rightButtonHolder.actionButton.setBackgroundResource(R.drawable.spreadout21);
                    } else {
                        rightButtonHolder.actionButton.setBackgroundResource(R.drawable.spreadout22);
                    }
                }
                if (editMode == true) {
                    rightButtonHolder.checkBox.setVisibility(View.VISIBLE);
                    rightButtonHolder.collapseButton.setVisibility(View.GONE);
                    rightButtonHolder.thirdView.setVisibility(View.GONE);
                    rightButtonHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    rightButtonHolder.checkBox.setVisibility(View.GONE);
                    rightButtonHolder.collapseButton.setVisibility(View.VISIBLE);
                }
                rightButtonHolder.checkBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            rightButtonHolder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (getOneGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    rightButtonHolder.checkBox.setBackgroundColor(colorOf(rightButtonHolder.checkBox, android.R.color.holo_purple));
                    rightButtonHolder.checkBox.setHighlightColor(colorOf(rightButtonHolder.checkBox, android.R.color.holo_purple));
                    rightButtonHolder.checkBox.setText("该组未全选");
                    rightButtonHolder.checkBox.setTextColor(colorOf(rightButtonHolder.checkBox, android.R.color.holo_purple));
                } else if (getOneGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    rightButtonHolder.checkBox.setBackgroundColor(colorOf(rightButtonHolder.checkBox, android.R.color.transparent));
                    rightButtonHolder.checkBox.setTextColor(colorOf(rightButtonHolder.checkBox, android.R.color.white));
                    rightButtonHolder.checkBox.setHighlightColor(colorOf(rightButtonHolder.checkBox, android.R.color.transparent));
                    rightButtonHolder.checkBox.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    rightButtonHolder.checkBox.setBackgroundColor(colorOf(rightButtonHolder.checkBox, android.R.color.holo_red_dark));
                    rightButtonHolder.checkBox.setTextColor(colorOf(rightButtonHolder.checkBox, android.R.color.white));
                    rightButtonHolder.checkBox.setHighlightColor(colorOf(rightButtonHolder.checkBox, android.R.color.holo_red_dark));
                    rightButtonHolder.checkBox.setText("");
                }
                if (focusIndex == position) {
                    if (panelOpen == true) {
                        rightButtonHolder.thirdView.setVisibility(View.VISIBLE);
                        rightButtonHolder.collapseButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        rightButtonHolder.thirdView.setVisibility(View.GONE);
                        rightButtonHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    rightButtonHolder.thirdView.setVisibility(View.GONE);
                    rightButtonHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                if (AddressState.loginUserId.equals("admin")) {
                    rightButtonHolder.addButton.setVisibility(View.VISIBLE);
                    rightButtonHolder.addMemberButton.setVisibility(View.VISIBLE);
                    rightButtonHolder.renameOrgButton.setVisibility(View.VISIBLE);
                    rightButtonHolder.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    rightButtonHolder.addButton.setVisibility(View.GONE);
                    rightButtonHolder.addMemberButton.setVisibility(View.GONE);
                    rightButtonHolder.renameOrgButton.setVisibility(View.GONE);
                    rightButtonHolder.deleteButton.setVisibility(View.GONE);
                }
            } else if (h instanceof TreeViewholderzzz) {
                // Rows of this type use label index 3, getGroupRowCount for the expand icon and
                // getTwoGroupState for the selection state. They show three admin buttons instead
                // of four.
                zzzHolder = (TreeViewholderzzz) h;
                if (gestureMode == 1) {
                    zzzHolder.fourthview_length.removeRule(RelativeLayout.RIGHT_OF);
                    zzzHolder.fourthview_length.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    zzzHolder.fourthview_length.addRule(RelativeLayout.ALIGN_PARENT_END);
                    zzzHolder.secondview_length.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_zzz);
                    zzzHolder.secondview_length.addRule(RelativeLayout.END_OF, R.id.firstview_zzz);
                    zzzHolder.secondview.setLayoutParams(zzzHolder.secondview_length);
                    zzzHolder.fourthview.setLayoutParams(zzzHolder.fourthview_length);
                } else if (gestureMode == 2) {
                    zzzHolder.fourthview_length.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_zzz);
                    zzzHolder.fourthview_length.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    zzzHolder.fourthview_length.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    zzzHolder.secondview_length.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_zzz);
                    zzzHolder.secondview_length.addRule(RelativeLayout.END_OF, R.id.fourthview_zzz);
                    zzzHolder.secondview.setLayoutParams(zzzHolder.secondview_length);
                    zzzHolder.fourthview.setLayoutParams(zzzHolder.fourthview_length);
                } else {
                    zzzHolder.fourthview_length.removeRule(RelativeLayout.RIGHT_OF);
                    zzzHolder.fourthview_length.removeRule(RelativeLayout.END_OF);
                    zzzHolder.fourthview_length.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    zzzHolder.fourthview_length.addRule(RelativeLayout.ALIGN_PARENT_END);
                    zzzHolder.secondview_length.removeRule(RelativeLayout.RIGHT_OF);
                    zzzHolder.secondview_length.removeRule(RelativeLayout.END_OF);
                    zzzHolder.secondview_length.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    zzzHolder.secondview_length.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    zzzHolder.secondview_length.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_zzz);
                    zzzHolder.secondview_length.addRule(RelativeLayout.END_OF, R.id.firstview_zzz);
                    zzzHolder.secondview.setLayoutParams(zzzHolder.secondview_length);
                    zzzHolder.fourthview.setLayoutParams(zzzHolder.fourthview_length);
                }
                // For example a label "C" with 7 members gives "C(7)".
                String text = labels.get(3) + "(" + dataSource.getLastRowIndex(position) + ")";
                zzzHolder.editText_name.setText(text);
                if (dataSource.getUnreadCountAt(position) > 98) {
                    zzzHolder.editText_count.setVisibility(View.VISIBLE);
                    zzzHolder.editText_count.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    zzzHolder.editText_count.setVisibility(View.VISIBLE);
                    zzzHolder.editText_count.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    zzzHolder.editText_count.setVisibility(View.GONE);
                }
                zzzHolder.setHidden(labels.get(9));
                if (dataSource.getGroupRowCount(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        zzzHolder.button_zkcy.setBackgroundResource(R.drawable.spreadout31);
                    } else {
                        zzzHolder.button_zkcy.setBackgroundResource(R.drawable.spreadout32);
                    }
                }
                if (editMode == true) {
                    zzzHolder.checkBox_zzz.setVisibility(View.VISIBLE);
                    zzzHolder.button_zkbt.setVisibility(View.GONE);
                    zzzHolder.thirdview.setVisibility(View.GONE);
                    zzzHolder.button_zkbt.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    zzzHolder.checkBox_zzz.setVisibility(View.GONE);
                    zzzHolder.button_zkbt.setVisibility(View.VISIBLE);
                }
                zzzHolder.checkBox_zzz.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            zzzHolder.checkBox_zzz.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (getTwoGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    zzzHolder.checkBox_zzz.setBackgroundColor(colorOf(zzzHolder.checkBox_zzz, android.R.color.holo_purple));
                    zzzHolder.checkBox_zzz.setHighlightColor(colorOf(zzzHolder.checkBox_zzz, android.R.color.holo_purple));
                    zzzHolder.checkBox_zzz.setText("该组织未全选");
                    zzzHolder.checkBox_zzz.setTextColor(colorOf(zzzHolder.checkBox_zzz, android.R.color.holo_purple));
                } else if (getTwoGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    zzzHolder.checkBox_zzz.setBackgroundColor(colorOf(zzzHolder.checkBox_zzz, android.R.color.transparent));
                    zzzHolder.checkBox_zzz.setTextColor(colorOf(zzzHolder.checkBox_zzz, android.R.color.white));
                    zzzHolder.checkBox_zzz.setHighlightColor(colorOf(zzzHolder.checkBox_zzz, android.R.color.transparent));
                    zzzHolder.checkBox_zzz.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    zzzHolder.checkBox_zzz.setBackgroundColor(colorOf(zzzHolder.checkBox_zzz, android.R.color.holo_red_dark));
                    zzzHolder.checkBox_zzz.setTextColor(colorOf(zzzHolder.checkBox_zzz, android.R.color.white));
                    zzzHolder.checkBox_zzz.setHighlightColor(colorOf(zzzHolder.checkBox_zzz, android.R.color.holo_red_dark));
                    zzzHolder.checkBox_zzz.setText("");
                }
                if (focusIndex == position) {
                    if (panelOpen == true) {
                        zzzHolder.thirdview.setVisibility(View.VISIBLE);
                        zzzHolder.button_zkbt.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        zzzHolder.thirdview.setVisibility(View.GONE);
                        zzzHolder.button_zkbt.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    zzzHolder.thirdview.setVisibility(View.GONE);
                    zzzHolder.button_zkbt.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                if (AddressState.loginUserId.equals("admin")) {
                    zzzHolder.button_tjcy.setVisibility(View.VISIBLE);
                    zzzHolder.button_xiugaizzzm.setVisibility(View.VISIBLE);
                    zzzHolder.button_delzzz.setVisibility(View.VISIBLE);
                } else {
                    zzzHolder.button_tjcy.setVisibility(View.GONE);
                    zzzHolder.button_xiugaizzzm.setVisibility(View.GONE);
                    zzzHolder.button_delzzz.setVisibility(View.GONE);
                }
            } else if (h instanceof TreeViewholderzzz_rightbutton) {
                // Right-button variant of the zzz row without the gestureMode rearrangement.
                holderZzzRightButton = (TreeViewholderzzz_rightbutton) h;
                String text = labels.get(3) + "(" + dataSource.getLastRowIndex(position) + ")";
                holderZzzRightButton.editText_name_zzz.setText(text);
                if (dataSource.getUnreadCountAt(position) > 98) {
                    holderZzzRightButton.editText_count_zzz.setVisibility(View.VISIBLE);
                    holderZzzRightButton.editText_count_zzz.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    holderZzzRightButton.editText_count_zzz.setVisibility(View.VISIBLE);
                    holderZzzRightButton.editText_count_zzz.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    holderZzzRightButton.editText_count_zzz.setVisibility(View.GONE);
                }
                holderZzzRightButton.setHidden(labels.get(9));
                if (dataSource.getGroupRowCount(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        holderZzzRightButton.imageButton_zkcy_zzz.setBackgroundResource(R.drawable.spreadout31);
                    } else {
                        holderZzzRightButton.imageButton_zkcy_zzz.setBackgroundResource(R.drawable.spreadout32);
                    }
                }
                if (editMode == true) {
                    holderZzzRightButton.checkBox_zzz_wlzz.setVisibility(View.VISIBLE);
                    holderZzzRightButton.imageButton_zkbt_zzz.setVisibility(View.GONE);
                    holderZzzRightButton.thirdview_zzz.setVisibility(View.GONE);
                    holderZzzRightButton.imageButton_zkbt_zzz.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    holderZzzRightButton.checkBox_zzz_wlzz.setVisibility(View.GONE);
                    holderZzzRightButton.imageButton_zkbt_zzz.setVisibility(View.VISIBLE);
                }
                holderZzzRightButton.checkBox_zzz_wlzz.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            holderZzzRightButton.checkBox_zzz_wlzz.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (getTwoGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    holderZzzRightButton.checkBox_zzz_wlzz.setBackgroundColor(colorOf(holderZzzRightButton.checkBox_zzz_wlzz, android.R.color.holo_purple));
                    holderZzzRightButton.checkBox_zzz_wlzz.setHighlightColor(colorOf(holderZzzRightButton.checkBox_zzz_wlzz, android.R.color.holo_purple));
                    holderZzzRightButton.checkBox_zzz_wlzz.setText("该组织未全选");
                    holderZzzRightButton.checkBox_zzz_wlzz.setTextColor(colorOf(holderZzzRightButton.checkBox_zzz_wlzz, android.R.color.holo_purple));
                } else if (getTwoGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    holderZzzRightButton.checkBox_zzz_wlzz.setBackgroundColor(colorOf(holderZzzRightButton.checkBox_zzz_wlzz, android.R.color.transparent));
                    holderZzzRightButton.checkBox_zzz_wlzz.setTextColor(colorOf(holderZzzRightButton.checkBox_zzz_wlzz, android.R.color.white));
                    holderZzzRightButton.checkBox_zzz_wlzz.setHighlightColor(colorOf(holderZzzRightButton.checkBox_zzz_wlzz, android.R.color.transparent));
                    holderZzzRightButton.checkBox_zzz_wlzz.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    holderZzzRightButton.checkBox_zzz_wlzz.setBackgroundColor(colorOf(holderZzzRightButton.checkBox_zzz_wlzz, android.R.color.holo_red_dark));
                    holderZzzRightButton.checkBox_zzz_wlzz.setTextColor(colorOf(holderZzzRightButton.checkBox_zzz_wlzz, android.R.color.white));
                    holderZzzRightButton.checkBox_zzz_wlzz.setHighlightColor(colorOf(holderZzzRightButton.checkBox_zzz_wlzz, android.R.color.holo_red_dark));
                    holderZzzRightButton.checkBox_zzz_wlzz.setText("");
                }
                if (focusIndex == position) {
                    if (panelOpen == true) {
                        holderZzzRightButton.thirdview_zzz.setVisibility(View.VISIBLE);
                        holderZzzRightButton.imageButton_zkbt_zzz.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        holderZzzRightButton.thirdview_zzz.setVisibility(View.GONE);
                        holderZzzRightButton.imageButton_zkbt_zzz.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    holderZzzRightButton.thirdview_zzz.setVisibility(View.GONE);
                    holderZzzRightButton.imageButton_zkbt_zzz.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                if (AddressState.loginUserId.equals("admin")) {
                    holderZzzRightButton.button_tjcy_zzz.setVisibility(View.VISIBLE);
                    holderZzzRightButton.button_xiugaizzzm_wlzz.setVisibility(View.VISIBLE);
                    holderZzzRightButton.button_delzzz_zzz.setVisibility(View.VISIBLE);
                } else {
                    holderZzzRightButton.button_tjcy_zzz.setVisibility(View.GONE);
                    holderZzzRightButton.button_xiugaizzzm_wlzz.setVisibility(View.GONE);
                    holderZzzRightButton.button_delzzz_zzz.setVisibility(View.GONE);
                }
            } else if (h instanceof TreeViewholdercy) {
                // Member rows: the name comes from label index 4. Member rows have no group
                // selection colouring.
                cyHolder = (TreeViewholdercy) h;
                // A list of 12 or more labels carries the join-in count. For example 12 labels
                // with a count of 3 give "Name(3)", and 11 labels give just the name.
                if (labels.size() > 11) {
                    cyHolder.nameText.setText(labels.get(4) + "(" + dataSource.getJoinInAt(position) + ")");
                } else {
                    cyHolder.nameText.setText(labels.get(4));
                }
                if (dataSource.getUnreadCountAt(position) > 98) {
                    cyHolder.countText.setVisibility(View.VISIBLE);
                    cyHolder.countText.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    cyHolder.countText.setVisibility(View.VISIBLE);
                    cyHolder.countText.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    cyHolder.countText.setVisibility(View.GONE);
                }
                cyHolder.setHidden(labels.get(9));
                // Member rows also show rightButtonText, and only in mode 1. The rule changes
                // otherwise match the group rows.
                if (gestureMode == 1) {
                    cyHolder.rightButtonText.setVisibility(View.VISIBLE);
                    cyHolder.fourthRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    cyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    cyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cy);
                    cyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.firstview_cy);
                    cyHolder.secondRow.setLayoutParams(cyHolder.secondRowParams);
                    cyHolder.fourthRow.setLayoutParams(cyHolder.fourthRowParams);
                } else if (gestureMode == 2) {
                    cyHolder.rightButtonText.setVisibility(View.GONE);
                    cyHolder.fourthRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cy);
                    cyHolder.fourthRowParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cyHolder.fourthRowParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    cyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_cy);
                    cyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.fourthview_cy);
                    cyHolder.secondRow.setLayoutParams(cyHolder.secondRowParams);
                    cyHolder.fourthRow.setLayoutParams(cyHolder.fourthRowParams);
                } else {
                    cyHolder.rightButtonText.setVisibility(View.GONE);
                    cyHolder.fourthRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    cyHolder.fourthRowParams.removeRule(RelativeLayout.END_OF);
                    cyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    cyHolder.secondRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    cyHolder.secondRowParams.removeRule(RelativeLayout.END_OF);
                    cyHolder.secondRowParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cyHolder.secondRowParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    cyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cy);
                    cyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.firstview_cy);
                    cyHolder.secondRow.setLayoutParams(cyHolder.secondRowParams);
                    cyHolder.fourthRow.setLayoutParams(cyHolder.fourthRowParams);
                }
                if (editMode == true) {
                    cyHolder.checkBox.setVisibility(View.VISIBLE);
                    cyHolder.collapseButton.setVisibility(View.GONE);
                    cyHolder.thirdRow.setVisibility(View.GONE);
                    cyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    cyHolder.checkBox.setVisibility(View.GONE);
                    cyHolder.collapseButton.setVisibility(View.VISIBLE);
                }
                cyHolder.checkBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            cyHolder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (focusIndex == position) {
                    if (panelOpen == true) {
                        cyHolder.thirdRow.setVisibility(View.VISIBLE);
                        cyHolder.collapseButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        cyHolder.thirdRow.setVisibility(View.GONE);
                        cyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    cyHolder.thirdRow.setVisibility(View.GONE);
                    cyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                if (AddressState.loginUserId.equals("admin")) {
                    cyHolder.deleteButton.setVisibility(View.VISIBLE);
                    cyHolder.authButton.setVisibility(View.VISIBLE);
                    cyHolder.imageButtonZzz4.setVisibility(View.VISIBLE);
                } else {
                    cyHolder.deleteButton.setVisibility(View.GONE);
                    cyHolder.authButton.setVisibility(View.GONE);
                    cyHolder.imageButtonZzz4.setVisibility(View.GONE);
                }
            } else if (h instanceof Load_foot_viewholder) {
                loadFootHolder = (Load_foot_viewholder) h;
                // State 0 and state 1 set the text and show the footer layout. State 2 hides the
                // footer layout. Any other value leaves the footer as the holder already had it.
                switch (loadState) {
                    case 0:
                        loadFootHolder.layout.setVisibility(View.VISIBLE);
                        loadFootHolder.textView.setText("上拉加载更多...");
                        break;
                    case 1:
                        loadFootHolder.layout.setVisibility(View.VISIBLE);
                        loadFootHolder.textView.setText("正加载更多...");
                        break;
                    case 2:
                        // States 0 and 1 make the layout visible again.
                        loadFootHolder.layout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            } else if (h instanceof viewholder_searchcount) {
                // Search rows are bound the same way in both modes.
                bindSearchCountHolder(h, position);
            } else if (h instanceof TreeViewholderfcy) {
                // Same binding as the cy member row, with the fcy view ids.
                fcyHolder = (TreeViewholderfcy) h;
                if (labels.size() > 11) {
                    fcyHolder.nameText.setText(labels.get(4) + "(" + dataSource.getJoinInAt(position) + ")");
                } else {
                    fcyHolder.nameText.setText(labels.get(4));
                }
                if (dataSource.getUnreadCountAt(position) > 98) {
                    fcyHolder.countText.setVisibility(View.VISIBLE);
                    fcyHolder.countText.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    fcyHolder.countText.setVisibility(View.VISIBLE);
                    fcyHolder.countText.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    fcyHolder.countText.setVisibility(View.GONE);
                }
                fcyHolder.setHidden(labels.get(9));
                if (gestureMode == 1) {
                    fcyHolder.rightButtonText.setVisibility(View.VISIBLE);
                    fcyHolder.fourthRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    fcyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fcyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fcy);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.firstview_fcy);
                    fcyHolder.secondRow.setLayoutParams(fcyHolder.secondRowParams);
                    fcyHolder.fourthRow.setLayoutParams(fcyHolder.fourthRowParams);
                } else if (gestureMode == 2) {
                    fcyHolder.rightButtonText.setVisibility(View.GONE);
                    fcyHolder.fourthRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fcy);
                    fcyHolder.fourthRowParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fcyHolder.fourthRowParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_fcy);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.fourthview_fcy);
                    fcyHolder.secondRow.setLayoutParams(fcyHolder.secondRowParams);
                    fcyHolder.fourthRow.setLayoutParams(fcyHolder.fourthRowParams);
                } else {
                    fcyHolder.rightButtonText.setVisibility(View.GONE);
                    fcyHolder.fourthRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    fcyHolder.fourthRowParams.removeRule(RelativeLayout.END_OF);
                    fcyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fcyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    fcyHolder.secondRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    fcyHolder.secondRowParams.removeRule(RelativeLayout.END_OF);
                    fcyHolder.secondRowParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fcyHolder.secondRowParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fcy);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.firstview_fcy);
                    fcyHolder.secondRow.setLayoutParams(fcyHolder.secondRowParams);
                    fcyHolder.fourthRow.setLayoutParams(fcyHolder.fourthRowParams);
                }
                if (editMode == true) {
                    fcyHolder.checkBox.setVisibility(View.VISIBLE);
                    fcyHolder.collapseButton.setVisibility(View.GONE);
                    fcyHolder.thirdRow.setVisibility(View.GONE);
                    fcyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    fcyHolder.checkBox.setVisibility(View.GONE);
                    fcyHolder.collapseButton.setVisibility(View.VISIBLE);
                }
                fcyHolder.checkBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            fcyHolder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (focusIndex == position) {
                    if (panelOpen == true) {
                        fcyHolder.thirdRow.setVisibility(View.VISIBLE);
                        fcyHolder.collapseButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        fcyHolder.thirdRow.setVisibility(View.GONE);
                        fcyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    fcyHolder.thirdRow.setVisibility(View.GONE);
                    fcyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                if (AddressState.loginUserId.equals("admin")) {
                    fcyHolder.deleteButton.setVisibility(View.VISIBLE);
                    fcyHolder.authButton.setVisibility(View.VISIBLE);
                    fcyHolder.imageButtonZzz4.setVisibility(View.VISIBLE);
                } else {
                    fcyHolder.deleteButton.setVisibility(View.GONE);
                    fcyHolder.authButton.setVisibility(View.GONE);
                    fcyHolder.imageButtonZzz4.setVisibility(View.GONE);
                }
            } else if (h instanceof ViewHolder_empty_forzuzhi_footitemzhiding) {
                // In this branch the empty-list footer is only cast; its text is set only in the
                // map branch.
                emptyFootHolder = (ViewHolder_empty_forzuzhi_footitemzhiding) h;
            } else {
                // Any holder not matched above is treated as TreeViewholdercfcy. Its binding
                // matches the cy member row, with its own field names.
                cfcyHolder = (TreeViewholdercfcy) h;
                // Same rule as the other member rows: 12 or more labels append the join-in count.
                if (labels.size() > 11) {
                    cfcyHolder.nameView.setText(labels.get(4) + "(" + dataSource.getJoinInAt(position) + ")");
                } else {
                    cfcyHolder.nameView.setText(labels.get(4));
                }
                if (dataSource.getUnreadCountAt(position) > 98) {
                    cfcyHolder.countView.setVisibility(View.VISIBLE);
                    cfcyHolder.countView.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    cfcyHolder.countView.setVisibility(View.VISIBLE);
                    cfcyHolder.countView.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    cfcyHolder.countView.setVisibility(View.GONE);
                }
                cfcyHolder.setItemHidden(labels.get(9));
                if (gestureMode == 1) {
                    cfcyHolder.rightButtonLabel.setVisibility(View.VISIBLE);
                    cfcyHolder.fourthParams.removeRule(RelativeLayout.RIGHT_OF);
                    cfcyHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cfcyHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    cfcyHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cfcy);
                    cfcyHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.firstview_cfcy);
                    cfcyHolder.secondView.setLayoutParams(cfcyHolder.secondParams);
                    cfcyHolder.fourthView.setLayoutParams(cfcyHolder.fourthParams);
                } else if (gestureMode == 2) {
                    cfcyHolder.rightButtonLabel.setVisibility(View.GONE);
                    cfcyHolder.fourthParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cfcy);
                    cfcyHolder.fourthParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cfcyHolder.fourthParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    cfcyHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_cfcy);
                    cfcyHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.fourthview_cfcy);
                    cfcyHolder.secondView.setLayoutParams(cfcyHolder.secondParams);
                    cfcyHolder.fourthView.setLayoutParams(cfcyHolder.fourthParams);
                } else {
                    cfcyHolder.rightButtonLabel.setVisibility(View.GONE);
                    cfcyHolder.fourthParams.removeRule(RelativeLayout.RIGHT_OF);
                    cfcyHolder.fourthParams.removeRule(RelativeLayout.END_OF);
                    cfcyHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cfcyHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    cfcyHolder.secondParams.removeRule(RelativeLayout.RIGHT_OF);
                    cfcyHolder.secondParams.removeRule(RelativeLayout.END_OF);
                    cfcyHolder.secondParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cfcyHolder.secondParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    cfcyHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cfcy);
                    cfcyHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.firstview_cfcy);
                    cfcyHolder.secondView.setLayoutParams(cfcyHolder.secondParams);
                    cfcyHolder.fourthView.setLayoutParams(cfcyHolder.fourthParams);
                }
                if (editMode == true) {
                    cfcyHolder.checkBox.setVisibility(View.VISIBLE);
                    cfcyHolder.iconButton.setVisibility(View.GONE);
                    cfcyHolder.thirdView.setVisibility(View.GONE);
                    cfcyHolder.iconButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    cfcyHolder.checkBox.setVisibility(View.GONE);
                    cfcyHolder.iconButton.setVisibility(View.VISIBLE);
                }
                cfcyHolder.checkBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            cfcyHolder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (focusIndex == position) {
                    if (panelOpen == true) {
                        cfcyHolder.thirdView.setVisibility(View.VISIBLE);
                        cfcyHolder.iconButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        cfcyHolder.thirdView.setVisibility(View.GONE);
                        cfcyHolder.iconButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    cfcyHolder.thirdView.setVisibility(View.GONE);
                    cfcyHolder.iconButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                if (AddressState.loginUserId.equals("admin")) {
                    cfcyHolder.deleteButton.setVisibility(View.VISIBLE);
                    cfcyHolder.manageAuthButton.setVisibility(View.VISIBLE);
                    cfcyHolder.thirdButton.setVisibility(View.VISIBLE);
                } else {
                    cfcyHolder.deleteButton.setVisibility(View.GONE);
                    cfcyHolder.manageAuthButton.setVisibility(View.GONE);
                    cfcyHolder.thirdButton.setVisibility(View.GONE);
                }
            }
        } else {
            /**
             * 取到查询相关的数据
             */
            String address_Create_userid = "";
            String address_member_userid = "";
            // String.valueOf turns a missing or null "userid" into the four-letter text "null", so
            // myUserId is never a null reference and equals() on it cannot throw.
            String myUserId = String.valueOf(AddressRecordManager.userInfo.get("userid"));
            // alo_hashmap is refreshed only when the tree has rows. The map reads in every block
            // below assume this has run for the current position.
            if (dataSource.getRowCount() > 0) {
                alo_hashmap = getInfoMap(position);
                // The creator id stays "" unless the map holds a value that is non-null, non-empty
                // and not the text "null". Comparisons against myUserId then see one normalised
                // value for every kind of absent creator.
                if (alo_hashmap.containsKey("address_Create_userid") && alo_hashmap.get("address_Create_userid") != null
                        && !alo_hashmap.get("address_Create_userid").equals("")
                        && !alo_hashmap.get("address_Create_userid").equals("null")) {
                    address_Create_userid = alo_hashmap.get("address_Create_userid");
                }
                // Same normalisation for the member id: a missing key, a null value, "" and "null"
                // all become "". The member id is later passed to isIdMatchAt and
                // setButtonVisibility in that form.
                address_member_userid = alo_hashmap.containsKey("address_member_userid") ? alo_hashmap.get("address_member_userid") != null ? !alo_hashmap.get("address_member_userid").equals("") &&
                        !alo_hashmap.get("address_member_userid").equals("null") ? alo_hashmap.get("address_member_userid") : "" : "" : "";
            } else if (searchData.getRowCount() > 0) {
                items = getItems(position);
            }
            boolean isThisrowOwner = false;
            // Row membership of the current user. It decides the vote button on group rows and the
            // auth code button on the zzz right-button rows.
            isThisrowOwner = dataSource.isOwnerAt(AddressRecordManager.userInfo, position);
            System.out.println("是否当前行组织成员:" + isThisrowOwner);
            boolean rightBool = false;
            // rightBool is the current user's permission on this row. Every row type below uses it
            // to show or hide its management layout or button.
            rightBool = dataSource.isIdMatchAt(myUserId, position);
            // rowTypeValue is read for every row but passed on only by the member-row blocks.
            int rowTypeValue = dataSource.getRowTypeValue(position);
            if (h instanceof TreeViewholderfzz) {
                fzzHolder = (TreeViewholderfzz) h;
                if (gestureMode == 1) {
                    fzzHolder.fourthview_length.removeRule(RelativeLayout.RIGHT_OF);
                    fzzHolder.fourthview_length.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fzzHolder.fourthview_length.addRule(RelativeLayout.ALIGN_PARENT_END);
                    fzzHolder.secondview_length.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fzz);
                    fzzHolder.secondview_length.addRule(RelativeLayout.END_OF, R.id.firstview_fzz);
                    fzzHolder.secondview.setLayoutParams(fzzHolder.secondview_length);
                    fzzHolder.fourthview.setLayoutParams(fzzHolder.fourthview_length);
                } else if (gestureMode == 2) {
                    fzzHolder.fourthview_length.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fzz);
                    fzzHolder.fourthview_length.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fzzHolder.fourthview_length.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    fzzHolder.secondview_length.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_fzz);
                    fzzHolder.secondview_length.addRule(RelativeLayout.END_OF, R.id.fourthview_fzz);
                    fzzHolder.secondview.setLayoutParams(fzzHolder.secondview_length);
                    fzzHolder.fourthview.setLayoutParams(fzzHolder.fourthview_length);
                } else {
                    fzzHolder.fourthview_length.removeRule(RelativeLayout.RIGHT_OF);
                    fzzHolder.fourthview_length.removeRule(RelativeLayout.END_OF);
                    fzzHolder.fourthview_length.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fzzHolder.fourthview_length.addRule(RelativeLayout.ALIGN_PARENT_END);
                    fzzHolder.secondview_length.removeRule(RelativeLayout.RIGHT_OF);
                    fzzHolder.secondview_length.removeRule(RelativeLayout.END_OF);
                    fzzHolder.secondview_length.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fzzHolder.secondview_length.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    fzzHolder.secondview_length.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fzz);
                    fzzHolder.secondview_length.addRule(RelativeLayout.END_OF, R.id.firstview_fzz);
                    fzzHolder.secondview.setLayoutParams(fzzHolder.secondview_length);
                    fzzHolder.fourthview.setLayoutParams(fzzHolder.fourthview_length);
                }
                // With showGroupCounts on, the counts are written out with units. For example "A",
                // 3, 5 and 20 give "A{ 3个2级组织 }[ 5个3级组织 ]( 20个成员 )". With it off, only the stored
                // name is shown.
                String text = showGroupCounts ? (alo_hashmap.get("address_CFZZ_name") + "{ " + dataSource.getPrevFzzCount(position)
                        + "个2级组织 }[ " + dataSource.getZzzCountInGroup(position) + "个3级组织 ]( "
                        + dataSource.getMemberCount(position) + "个成员 )") : alo_hashmap.get("address_CFZZ_name");
                fzzHolder.editText_name.setText(text);
                if (dataSource.getUnreadCountAt(position) > 98) {
                    fzzHolder.editText_count.setVisibility(View.VISIBLE);
                    fzzHolder.editText_count.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    fzzHolder.editText_count.setVisibility(View.VISIBLE);
                    fzzHolder.editText_count.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    fzzHolder.editText_count.setVisibility(View.GONE);
                }
                // In this branch the hide flag is applied later from the map, after the
                // restrictToOwnRows check, instead of from labels.
                if (dataSource.countLeafRows(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        fzzHolder.button_zkzz.setBackgroundResource(R.drawable.spreadout11);
                    } else {
                        fzzHolder.button_zkzz.setBackgroundResource(R.drawable.spreadout12);
                    }
                }
                if (editMode == true) {
                    fzzHolder.checkBox_zz.setVisibility(View.VISIBLE);
                    fzzHolder.button_zkbt.setVisibility(View.GONE);
                    fzzHolder.thirdview.setVisibility(View.GONE);
                    fzzHolder.button_zkbt.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    fzzHolder.checkBox_zz.setVisibility(View.GONE);
                    fzzHolder.button_zkbt.setVisibility(View.VISIBLE);
                }
                fzzHolder.checkBox_zz.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            fzzHolder.checkBox_zz.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (getZeroGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    fzzHolder.checkBox_zz.setBackgroundColor(colorOf(fzzHolder.checkBox_zz, android.R.color.holo_purple));
                    fzzHolder.checkBox_zz.setHighlightColor(colorOf(fzzHolder.checkBox_zz, android.R.color.holo_purple));
                    fzzHolder.checkBox_zz.setText("该组未全选");
                    fzzHolder.checkBox_zz.setTextColor(colorOf(fzzHolder.checkBox_zz, android.R.color.holo_purple));
                } else if (getZeroGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    fzzHolder.checkBox_zz.setBackgroundColor(colorOf(fzzHolder.checkBox_zz, android.R.color.transparent));
                    fzzHolder.checkBox_zz.setTextColor(colorOf(fzzHolder.checkBox_zz, android.R.color.white));
                    fzzHolder.checkBox_zz.setHighlightColor(colorOf(fzzHolder.checkBox_zz, android.R.color.transparent));
                    fzzHolder.checkBox_zz.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    fzzHolder.checkBox_zz.setBackgroundColor(colorOf(fzzHolder.checkBox_zz, android.R.color.holo_red_dark));
                    fzzHolder.checkBox_zz.setTextColor(colorOf(fzzHolder.checkBox_zz, android.R.color.white));
                    fzzHolder.checkBox_zz.setHighlightColor(colorOf(fzzHolder.checkBox_zz, android.R.color.holo_red_dark));
                    fzzHolder.checkBox_zz.setText("");
                }
                if (focusIndex == position) {
                    if (panelOpen == true) {
                        fzzHolder.thirdview.setVisibility(View.VISIBLE);
                        fzzHolder.button_zkbt.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        fzzHolder.thirdview.setVisibility(View.GONE);
                        fzzHolder.button_zkbt.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    fzzHolder.thirdview.setVisibility(View.GONE);
                    fzzHolder.button_zkbt.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                if (rightBool) {
                    fzzHolder.layout_formanager.setVisibility(View.VISIBLE);
                    // The delete button additionally requires the current user id to equal the
                    // creator id found for this row. That creator id is "" when the map had none.
                    if (myUserId.equals(address_Create_userid)) {
                        fzzHolder.button_scfzz.setVisibility(View.VISIBLE);
                    } else {
                        fzzHolder.button_scfzz.setVisibility(View.GONE);
                    }
                } else {
                    fzzHolder.layout_formanager.setVisibility(View.GONE);
                }
                // With restrictToOwnRows on, a row that fails isOwnItem is always passed "yes",
                // whatever its stored hide flag says. Otherwise the flag from address_row_hide is
                // used as is.
                if (restrictToOwnRows) {
                    if (isOwnItem(position)) {
                        fzzHolder.setHidden(alo_hashmap.get("address_row_hide"));
                    } else {
                        fzzHolder.setHidden("yes");
                    }
                } else {
                    fzzHolder.setHidden(alo_hashmap.get("address_row_hide"));
                }
                // showMessages toggles the message text on every row type in this branch.
                if (showMessages) {
                    fzzHolder.editText_xiaoxi.setVisibility(View.VISIBLE);
                } else {
                    fzzHolder.editText_xiaoxi.setVisibility(View.GONE);
                }
                // The vote button is shown only on rows where the current user is a member.
                if (isThisrowOwner) {
                    fzzHolder.buttonvote.setVisibility(View.VISIBLE);
                } else {
                    fzzHolder.buttonvote.setVisibility(View.GONE);
                }
            } else if (h instanceof TreeViewholderfzz_rightbutton) {
                fzzRightButtonHolder = (TreeViewholderfzz_rightbutton) h;
                // Same text rule as the fzz row: unit-labelled counts only when showGroupCounts is
                // on.
                String text = showGroupCounts ? (alo_hashmap.get("address_CFZZ_name") + "{ " + dataSource.getPrevFzzCount(position)
                        + "个2级组织 }[ " + dataSource.getZzzCountInGroup(position) + "个3级组织 ]( "
                        + dataSource.getMemberCount(position) + "个成员 )") : alo_hashmap.get("address_CFZZ_name");
                fzzRightButtonHolder.editText_name.setText(text);
                if (dataSource.getUnreadCountAt(position) > 98) {
                    fzzRightButtonHolder.editText_count.setVisibility(View.VISIBLE);
                    fzzRightButtonHolder.editText_count.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    fzzRightButtonHolder.editText_count.setVisibility(View.VISIBLE);
                    fzzRightButtonHolder.editText_count.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    fzzRightButtonHolder.editText_count.setVisibility(View.GONE);
                }
                if (dataSource.countLeafRows(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        fzzRightButtonHolder.button_zkzz.setBackgroundResource(R.drawable.spreadout11);
                    } else {
                        fzzRightButtonHolder.button_zkzz.setBackgroundResource(R.drawable.spreadout12);
                    }
                }
                if (editMode == true) {
                    fzzRightButtonHolder.checkBox_zz.setVisibility(View.VISIBLE);
                    fzzRightButtonHolder.button_zkbt.setVisibility(View.GONE);
                    fzzRightButtonHolder.thirdview.setVisibility(View.GONE);
                    fzzRightButtonHolder.button_zkbt.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    fzzRightButtonHolder.checkBox_zz.setVisibility(View.GONE);
                    fzzRightButtonHolder.button_zkbt.setVisibility(View.VISIBLE);
                }
                fzzRightButtonHolder.checkBox_zz.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            fzzRightButtonHolder.checkBox_zz.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (getZeroGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    fzzRightButtonHolder.checkBox_zz.setBackgroundColor(colorOf(fzzRightButtonHolder.checkBox_zz, android.R.color.holo_purple));
                    fzzRightButtonHolder.checkBox_zz.setHighlightColor(colorOf(fzzRightButtonHolder.checkBox_zz, android.R.color.holo_purple));
                    fzzRightButtonHolder.checkBox_zz.setText("该组未全选");
                    fzzRightButtonHolder.checkBox_zz.setTextColor(colorOf(fzzRightButtonHolder.checkBox_zz, android.R.color.holo_purple));
                } else if (getZeroGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    fzzRightButtonHolder.checkBox_zz.setBackgroundColor(colorOf(fzzRightButtonHolder.checkBox_zz, android.R.color.transparent));
                    fzzRightButtonHolder.checkBox_zz.setTextColor(colorOf(fzzRightButtonHolder.checkBox_zz, android.R.color.white));
                    fzzRightButtonHolder.checkBox_zz.setHighlightColor(colorOf(fzzRightButtonHolder.checkBox_zz, android.R.color.transparent));
                    fzzRightButtonHolder.checkBox_zz.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    fzzRightButtonHolder.checkBox_zz.setBackgroundColor(colorOf(fzzRightButtonHolder.checkBox_zz, android.R.color.holo_red_dark));
                    fzzRightButtonHolder.checkBox_zz.setTextColor(colorOf(fzzRightButtonHolder.checkBox_zz, android.R.color.white));
                    fzzRightButtonHolder.checkBox_zz.setHighlightColor(colorOf(fzzRightButtonHolder.checkBox_zz, android.R.color.holo_red_dark));
                    fzzRightButtonHolder.checkBox_zz.setText("");
                }
                if (focusIndex == position) {
                    if (panelOpen == true) {
                        fzzRightButtonHolder.thirdview.setVisibility(View.VISIBLE);
                        fzzRightButtonHolder.button_zkbt.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        fzzRightButtonHolder.thirdview.setVisibility(View.GONE);
                        fzzRightButtonHolder.button_zkbt.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    fzzRightButtonHolder.thirdview.setVisibility(View.GONE);
                    fzzRightButtonHolder.button_zkbt.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                // Same permission and creator rule as the fzz row above.
                if (rightBool) {
                    fzzRightButtonHolder.layout_formanager.setVisibility(View.VISIBLE);
                    if (myUserId.equals(address_Create_userid)) {
                        fzzRightButtonHolder.button_scfzz.setVisibility(View.VISIBLE);
                    } else {
                        fzzRightButtonHolder.button_scfzz.setVisibility(View.GONE);
                    }
                } else {
                    fzzRightButtonHolder.layout_formanager.setVisibility(View.GONE);
                }
                if (restrictToOwnRows) {
                    if (isOwnItem(position)) {
                        fzzRightButtonHolder.setHidden(alo_hashmap.get("address_row_hide"));
                    } else {
                        fzzRightButtonHolder.setHidden("yes");
                    }
                } else {
                    fzzRightButtonHolder.setHidden(alo_hashmap.get("address_row_hide"));
                }
                if (showMessages) {
                    fzzRightButtonHolder.editText_xiaoxi.setVisibility(View.VISIBLE);
                } else {
                    fzzRightButtonHolder.editText_xiaoxi.setVisibility(View.GONE);
                }
                if (isThisrowOwner) {
                    fzzRightButtonHolder.buttonvote.setVisibility(View.VISIBLE);
                } else {
                    fzzRightButtonHolder.buttonvote.setVisibility(View.GONE);
                }
            } else if (h instanceof TreeViewholder) {
                holder = (TreeViewholder) h;
                if (gestureMode == 1) {
                    holder.fourthLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                    holder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    holder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    holder.secondLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview);
                    holder.secondLayoutParams.addRule(RelativeLayout.END_OF, R.id.firstview);
                    holder.secondView.setLayoutParams(holder.secondLayoutParams);
                    holder.fourthView.setLayoutParams(holder.fourthLayoutParams);
                } else if (gestureMode == 2) {
                    holder.fourthLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview);
                    holder.fourthLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    holder.fourthLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    holder.secondLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview);
                    holder.secondLayoutParams.addRule(RelativeLayout.END_OF, R.id.fourthview);
                    holder.secondView.setLayoutParams(holder.secondLayoutParams);
                    holder.fourthView.setLayoutParams(holder.fourthLayoutParams);
                } else {
                    holder.fourthLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                    holder.fourthLayoutParams.removeRule(RelativeLayout.END_OF);
                    holder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    holder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    holder.secondLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                    holder.secondLayoutParams.removeRule(RelativeLayout.END_OF);
                    holder.secondLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    holder.secondLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    holder.secondLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview);
                    holder.secondLayoutParams.addRule(RelativeLayout.END_OF, R.id.firstview);
                    holder.secondView.setLayoutParams(holder.secondLayoutParams);
                    holder.fourthView.setLayoutParams(holder.fourthLayoutParams);
                }
                // For example "B", 4 and 12 give "B[ 4个3级组织 ]( 12个成员 )" with showGroupCounts on,
                // or just "B" with it off.
                String text = showGroupCounts ? (alo_hashmap.get("address_FZZ_name") + "[ " + dataSource.countZzzRows(position) + "个3级组织 ]( "
                        + dataSource.countRowsAfterGroup(position) + "个成员 )") : alo_hashmap.get("address_FZZ_name");
                holder.nameText.setText(text);
                if (dataSource.getUnreadCountAt(position) > 98) {
                    holder.countText.setVisibility(View.VISIBLE);
                    holder.countText.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    holder.countText.setVisibility(View.VISIBLE);
                    holder.countText.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    holder.countText.setVisibility(View.GONE);
                }
                if (dataSource.countRowsInSet(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        holder.zkzzzButton.setBackgroundResource(R.drawable.spreadout21);
                    } else {
                        holder.zkzzzButton.setBackgroundResource(R.drawable.spreadout22);
                    }
                }
                if (editMode == true) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.zkbtButton.setVisibility(View.GONE);
                    holder.thirdViewLayout.setVisibility(View.GONE);
                    holder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                    holder.zkbtButton.setVisibility(View.VISIBLE);
                }
                holder.checkBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            holder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (getOneGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    holder.checkBox.setBackgroundColor(colorOf(holder.checkBox, android.R.color.holo_purple));
                    holder.checkBox.setHighlightColor(colorOf(holder.checkBox, android.R.color.holo_purple));
                    holder.checkBox.setText("该组未全选");
                    holder.checkBox.setTextColor(colorOf(holder.checkBox, android.R.color.holo_purple));
                } else if (getOneGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    holder.checkBox.setBackgroundColor(colorOf(holder.checkBox, android.R.color.transparent));
                    holder.checkBox.setTextColor(colorOf(holder.checkBox, android.R.color.white));
                    holder.checkBox.setHighlightColor(colorOf(holder.checkBox, android.R.color.transparent));
                    holder.checkBox.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    holder.checkBox.setBackgroundColor(colorOf(holder.checkBox, android.R.color.holo_red_dark));
                    holder.checkBox.setTextColor(colorOf(holder.checkBox, android.R.color.white));
                    holder.checkBox.setHighlightColor(colorOf(holder.checkBox, android.R.color.holo_red_dark));
                    holder.checkBox.setText("");
                }
                if (focusIndex == position) {
                    if (panelOpen == true) {
                        holder.thirdViewLayout.setVisibility(View.VISIBLE);
                        holder.zkbtButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        holder.thirdViewLayout.setVisibility(View.GONE);
                        holder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    holder.thirdViewLayout.setVisibility(View.GONE);
                    holder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                // Permission on this row decides the form layout. This row type has no creator
                // check.
                if (rightBool) {
                    holder.formLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.formLayout.setVisibility(View.GONE);
                }
                if (restrictToOwnRows) {
                    if (isOwnItem(position)) {
                        holder.setHidden(alo_hashmap.get("address_row_hide"));
                    } else {
                        holder.setHidden("yes");
                    }
                } else {
                    holder.setHidden(alo_hashmap.get("address_row_hide"));
                }
                if (showMessages) {
                    holder.noteText.setVisibility(View.VISIBLE);
                } else {
                    holder.noteText.setVisibility(View.GONE);
                }
                if (isThisrowOwner) {
                    holder.voteButton.setVisibility(View.VISIBLE);
                } else {
                    holder.voteButton.setVisibility(View.GONE);
                }
            } else if (h instanceof TreeViewholder_rightbutton) {
                rightButtonHolder = (TreeViewholder_rightbutton) h;
                // Same text rule as the TreeViewholder row.
                String text = showGroupCounts ? (alo_hashmap.get("address_FZZ_name") + "[ " + dataSource.countZzzRows(position) + "个3级组织 ]( "
                        + dataSource.countRowsAfterGroup(position) + "个成员 )") : alo_hashmap.get("address_FZZ_name");
                rightButtonHolder.nameView.setText(text);
                if (dataSource.getUnreadCountAt(position) > 98) {
                    rightButtonHolder.countView.setVisibility(View.VISIBLE);
                    rightButtonHolder.countView.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    rightButtonHolder.countView.setVisibility(View.VISIBLE);
                    rightButtonHolder.countView.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    rightButtonHolder.countView.setVisibility(View.GONE);
                }
                if (dataSource.countRowsInSet(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        rightButtonHolder.actionButton.setBackgroundResource(R.drawable.spreadout21);
                    } else {
                        rightButtonHolder.actionButton.setBackgroundResource(R.drawable.spreadout22);
                    }
                }
                if (editMode == true) {
                    rightButtonHolder.checkBox.setVisibility(View.VISIBLE);
                    rightButtonHolder.collapseButton.setVisibility(View.GONE);
                    rightButtonHolder.thirdView.setVisibility(View.GONE);
                    rightButtonHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    rightButtonHolder.checkBox.setVisibility(View.GONE);
                    rightButtonHolder.collapseButton.setVisibility(View.VISIBLE);
                }
                rightButtonHolder.checkBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            rightButtonHolder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (getOneGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    rightButtonHolder.checkBox.setBackgroundColor(colorOf(rightButtonHolder.checkBox, android.R.color.holo_purple));
                    rightButtonHolder.checkBox.setHighlightColor(colorOf(rightButtonHolder.checkBox, android.R.color.holo_purple));
                    rightButtonHolder.checkBox.setText("该组未全选");
                    rightButtonHolder.checkBox.setTextColor(colorOf(rightButtonHolder.checkBox, android.R.color.holo_purple));
                } else if (getOneGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    rightButtonHolder.checkBox.setBackgroundColor(colorOf(rightButtonHolder.checkBox, android.R.color.transparent));
                    rightButtonHolder.checkBox.setTextColor(colorOf(rightButtonHolder.checkBox, android.R.color.white));
                    rightButtonHolder.checkBox.setHighlightColor(colorOf(rightButtonHolder.checkBox, android.R.color.transparent));
                    rightButtonHolder.checkBox.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    rightButtonHolder.checkBox.setBackgroundColor(colorOf(rightButtonHolder.checkBox, android.R.color.holo_red_dark));
                    rightButtonHolder.checkBox.setTextColor(colorOf(rightButtonHolder.checkBox, android.R.color.white));
                    rightButtonHolder.checkBox.setHighlightColor(colorOf(rightButtonHolder.checkBox, android.R.color.holo_red_dark));
                    rightButtonHolder.checkBox.setText("");
                }
                if (focusIndex == position) {
                    if (panelOpen == true) {
                        rightButtonHolder.thirdView.setVisibility(View.VISIBLE);
                        rightButtonHolder.collapseButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        rightButtonHolder.thirdView.setVisibility(View.GONE);
                        rightButtonHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    rightButtonHolder.thirdView.setVisibility(View.GONE);
                    rightButtonHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                // The permission flag decides the whole button layout of this variant.
                if (rightBool) {
                    rightButtonHolder.buttonLayout.setVisibility(View.VISIBLE);
                } else {
                    rightButtonHolder.buttonLayout.setVisibility(View.GONE);
                }
                if (restrictToOwnRows) {
                    if (isOwnItem(position)) {
                        rightButtonHolder.setItemHidden(alo_hashmap.get("address_row_hide"));
                    } else {
                        rightButtonHolder.setItemHidden("yes");
                    }
                } else {
                    rightButtonHolder.setItemHidden(alo_hashmap.get("address_row_hide"));
                }
                if (showMessages) {
                    rightButtonHolder.messageView.setVisibility(View.VISIBLE);
                } else {
                    rightButtonHolder.messageView.setVisibility(View.GONE);
                }
                if (isThisrowOwner) {
                    rightButtonHolder.voteButton.setVisibility(View.VISIBLE);
                } else {
                    rightButtonHolder.voteButton.setVisibility(View.GONE);
                }
            } else if (h instanceof TreeViewholderzzz) {
                zzzHolder = (TreeViewholderzzz) h;
                if (gestureMode == 1) {
                    zzzHolder.fourthview_length.removeRule(RelativeLayout.RIGHT_OF);
                    zzzHolder.fourthview_length.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    zzzHolder.fourthview_length.addRule(RelativeLayout.ALIGN_PARENT_END);
                    zzzHolder.secondview_length.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_zzz);
                    zzzHolder.secondview_length.addRule(RelativeLayout.END_OF, R.id.firstview_zzz);
                    zzzHolder.secondview.setLayoutParams(zzzHolder.secondview_length);
                    zzzHolder.fourthview.setLayoutParams(zzzHolder.fourthview_length);
                } else if (gestureMode == 2) {
                    zzzHolder.fourthview_length.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_zzz);
                    zzzHolder.fourthview_length.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    zzzHolder.fourthview_length.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    zzzHolder.secondview_length.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_zzz);
                    zzzHolder.secondview_length.addRule(RelativeLayout.END_OF, R.id.fourthview_zzz);
                    zzzHolder.secondview.setLayoutParams(zzzHolder.secondview_length);
                    zzzHolder.fourthview.setLayoutParams(zzzHolder.fourthview_length);
                } else {
                    zzzHolder.fourthview_length.removeRule(RelativeLayout.RIGHT_OF);
                    zzzHolder.fourthview_length.removeRule(RelativeLayout.END_OF);
                    zzzHolder.fourthview_length.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    zzzHolder.fourthview_length.addRule(RelativeLayout.ALIGN_PARENT_END);
                    zzzHolder.secondview_length.removeRule(RelativeLayout.RIGHT_OF);
                    zzzHolder.secondview_length.removeRule(RelativeLayout.END_OF);
                    zzzHolder.secondview_length.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    zzzHolder.secondview_length.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    zzzHolder.secondview_length.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_zzz);
                    zzzHolder.secondview_length.addRule(RelativeLayout.END_OF, R.id.firstview_zzz);
                    zzzHolder.secondview.setLayoutParams(zzzHolder.secondview_length);
                    zzzHolder.fourthview.setLayoutParams(zzzHolder.fourthview_length);
                }
                // For example "C" and 7 give "C( 7个成员 )" with showGroupCounts on.
                String text = showGroupCounts ? (alo_hashmap.get("address_zzz_name")
                        + "( " + dataSource.getLastRowIndex(position) + "个成员 )") : alo_hashmap.get("address_zzz_name");
                zzzHolder.editText_name.setText(text);
                if (dataSource.getUnreadCountAt(position) > 98) {
                    zzzHolder.editText_count.setVisibility(View.VISIBLE);
                    zzzHolder.editText_count.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    zzzHolder.editText_count.setVisibility(View.VISIBLE);
                    zzzHolder.editText_count.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    zzzHolder.editText_count.setVisibility(View.GONE);
                }
                if (dataSource.getGroupRowCount(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        zzzHolder.button_zkcy.setBackgroundResource(R.drawable.spreadout31);
                    } else {
                        zzzHolder.button_zkcy.setBackgroundResource(R.drawable.spreadout32);
                    }
                }
                if (editMode == true) {
                    zzzHolder.checkBox_zzz.setVisibility(View.VISIBLE);
                    zzzHolder.button_zkbt.setVisibility(View.GONE);
                    zzzHolder.thirdview.setVisibility(View.GONE);
                    zzzHolder.button_zkbt.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    zzzHolder.checkBox_zzz.setVisibility(View.GONE);
                    zzzHolder.button_zkbt.setVisibility(View.VISIBLE);
                }
                zzzHolder.checkBox_zzz.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            zzzHolder.checkBox_zzz.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (getTwoGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    zzzHolder.checkBox_zzz.setBackgroundColor(colorOf(zzzHolder.checkBox_zzz, android.R.color.holo_purple));
                    zzzHolder.checkBox_zzz.setHighlightColor(colorOf(zzzHolder.checkBox_zzz, android.R.color.holo_purple));
                    zzzHolder.checkBox_zzz.setText("该组织未全选");
                    zzzHolder.checkBox_zzz.setTextColor(colorOf(zzzHolder.checkBox_zzz, android.R.color.holo_purple));
                } else if (getTwoGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    zzzHolder.checkBox_zzz.setBackgroundColor(colorOf(zzzHolder.checkBox_zzz, android.R.color.transparent));
                    zzzHolder.checkBox_zzz.setTextColor(colorOf(zzzHolder.checkBox_zzz, android.R.color.white));
                    zzzHolder.checkBox_zzz.setHighlightColor(colorOf(zzzHolder.checkBox_zzz, android.R.color.transparent));
                    zzzHolder.checkBox_zzz.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    zzzHolder.checkBox_zzz.setBackgroundColor(colorOf(zzzHolder.checkBox_zzz, android.R.color.holo_red_dark));
                    zzzHolder.checkBox_zzz.setTextColor(colorOf(zzzHolder.checkBox_zzz, android.R.color.white));
                    zzzHolder.checkBox_zzz.setHighlightColor(colorOf(zzzHolder.checkBox_zzz, android.R.color.holo_red_dark));
                    zzzHolder.checkBox_zzz.setText("");
                }
                if (focusIndex == position) {
                    if (panelOpen == true) {
                        zzzHolder.thirdview.setVisibility(View.VISIBLE);
                        zzzHolder.button_zkbt.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        zzzHolder.thirdview.setVisibility(View.GONE);
                        zzzHolder.button_zkbt.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    zzzHolder.thirdview.setVisibility(View.GONE);
                    zzzHolder.button_zkbt.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                // Permission decides the manager layout. There is no creator check on this row
                // type.
                if (rightBool) {
                    zzzHolder.layout_formanager.setVisibility(View.VISIBLE);
                } else {
                    zzzHolder.layout_formanager.setVisibility(View.GONE);
                }
                if (restrictToOwnRows) {
                    if (isOwnItem(position)) {
                        zzzHolder.setHidden(alo_hashmap.get("address_row_hide"));
                    } else {
                        zzzHolder.setHidden("yes");
                    }
                } else {
                    zzzHolder.setHidden(alo_hashmap.get("address_row_hide"));
                }
                if (showMessages) {
                    zzzHolder.editText_xiaoxi.setVisibility(View.VISIBLE);
                } else {
                    zzzHolder.editText_xiaoxi.setVisibility(View.GONE);
                }
                // Logging only; it records the ids and names of zzz rows that get the vote button.
                if (isThisrowOwner) {
                    zzzHolder.buttonvote.setVisibility(View.VISIBLE);
                    System.out.println("三级组织显示易投票,ZZZID:" + alo_hashmap.get("address_zzz_id"));
                    System.out.println("组织名称:" + alo_hashmap.get("address_CFZZ_name") + ","
                            + alo_hashmap.get("address_FZZ_name") + ","
                            + alo_hashmap.get("address_zzz_name"));
                } else {
                    zzzHolder.buttonvote.setVisibility(View.GONE);
                    System.out.println("三级组织不显示易投票");
                }
            } else if (h instanceof TreeViewholderzzz_rightbutton) {
                holderZzzRightButton = (TreeViewholderzzz_rightbutton) h;
                String text = showGroupCounts ? (alo_hashmap.get("address_zzz_name")
                        + "( " + dataSource.getLastRowIndex(position) + "个成员 )") : alo_hashmap.get("address_zzz_name");
                holderZzzRightButton.editText_name_zzz.setText(text);
                if (dataSource.getUnreadCountAt(position) > 98) {
                    holderZzzRightButton.editText_count_zzz.setVisibility(View.VISIBLE);
                    holderZzzRightButton.editText_count_zzz.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    holderZzzRightButton.editText_count_zzz.setVisibility(View.VISIBLE);
                    holderZzzRightButton.editText_count_zzz.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    holderZzzRightButton.editText_count_zzz.setVisibility(View.GONE);
                }
                if (dataSource.getGroupRowCount(position) > 1) {
                    if (dataSource.getRowHideAt(position + 1).equals("yes")) {
                        holderZzzRightButton.imageButton_zkcy_zzz.setBackgroundResource(R.drawable.spreadout31);
                    } else {
                        holderZzzRightButton.imageButton_zkcy_zzz.setBackgroundResource(R.drawable.spreadout32);
                    }
                }
                if (editMode == true) {
                    holderZzzRightButton.checkBox_zzz_wlzz.setVisibility(View.VISIBLE);
                    holderZzzRightButton.imageButton_zkbt_zzz.setVisibility(View.GONE);
                    holderZzzRightButton.thirdview_zzz.setVisibility(View.GONE);
                    holderZzzRightButton.imageButton_zkbt_zzz.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    holderZzzRightButton.checkBox_zzz_wlzz.setVisibility(View.GONE);
                    holderZzzRightButton.imageButton_zkbt_zzz.setVisibility(View.VISIBLE);
                }
                holderZzzRightButton.checkBox_zzz_wlzz.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            holderZzzRightButton.checkBox_zzz_wlzz.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (getTwoGroupState(position) == 1) {
                    /**
                     * 此为组织，有部分被选中
                     */
                    holderZzzRightButton.checkBox_zzz_wlzz.setBackgroundColor(colorOf(holderZzzRightButton.checkBox_zzz_wlzz, android.R.color.holo_purple));
                    holderZzzRightButton.checkBox_zzz_wlzz.setHighlightColor(colorOf(holderZzzRightButton.checkBox_zzz_wlzz, android.R.color.holo_purple));
                    holderZzzRightButton.checkBox_zzz_wlzz.setText("该组织未全选");
                    holderZzzRightButton.checkBox_zzz_wlzz.setTextColor(colorOf(holderZzzRightButton.checkBox_zzz_wlzz, android.R.color.holo_purple));
                } else if (getTwoGroupState(position) == 0) {
                    /**
                     * 此为组织，未被选中
                     */
                    holderZzzRightButton.checkBox_zzz_wlzz.setBackgroundColor(colorOf(holderZzzRightButton.checkBox_zzz_wlzz, android.R.color.transparent));
                    holderZzzRightButton.checkBox_zzz_wlzz.setTextColor(colorOf(holderZzzRightButton.checkBox_zzz_wlzz, android.R.color.white));
                    holderZzzRightButton.checkBox_zzz_wlzz.setHighlightColor(colorOf(holderZzzRightButton.checkBox_zzz_wlzz, android.R.color.transparent));
                    holderZzzRightButton.checkBox_zzz_wlzz.setText("");
                } else {
                    /**
                     * 此为组织，全部选中
                     */
                    holderZzzRightButton.checkBox_zzz_wlzz.setBackgroundColor(colorOf(holderZzzRightButton.checkBox_zzz_wlzz, android.R.color.holo_red_dark));
                    holderZzzRightButton.checkBox_zzz_wlzz.setTextColor(colorOf(holderZzzRightButton.checkBox_zzz_wlzz, android.R.color.white));
                    holderZzzRightButton.checkBox_zzz_wlzz.setHighlightColor(colorOf(holderZzzRightButton.checkBox_zzz_wlzz, android.R.color.holo_red_dark));
                    holderZzzRightButton.checkBox_zzz_wlzz.setText("");
                }
                if (focusIndex == position) {
                    if (panelOpen == true) {
                        holderZzzRightButton.thirdview_zzz.setVisibility(View.VISIBLE);
                        holderZzzRightButton.imageButton_zkbt_zzz.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        holderZzzRightButton.thirdview_zzz.setVisibility(View.GONE);
                        holderZzzRightButton.imageButton_zkbt_zzz.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    holderZzzRightButton.thirdview_zzz.setVisibility(View.GONE);
                    holderZzzRightButton.imageButton_zkbt_zzz.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                // In this variant the permission flag drives voteButton, and row membership
                // (below) drives authCodeButton.
                if (rightBool) {
                    holderZzzRightButton.button_vote_zzz.setVisibility(View.VISIBLE);
                } else {
                    holderZzzRightButton.button_vote_zzz.setVisibility(View.GONE);
                }
                if (restrictToOwnRows) {
                    if (isOwnItem(position)) {
                        holderZzzRightButton.setHidden(alo_hashmap.get("address_row_hide"));
                    } else {
                        holderZzzRightButton.setHidden("yes");
                    }
                } else {
                    holderZzzRightButton.setHidden(alo_hashmap.get("address_row_hide"));
                }
                if (showMessages) {
                    holderZzzRightButton.editText_xiaoxi_zzz.setVisibility(View.VISIBLE);
                } else {
                    holderZzzRightButton.editText_xiaoxi_zzz.setVisibility(View.GONE);
                }
                // Row membership here drives the auth code button, not a vote button.
                if (isThisrowOwner) {
                    holderZzzRightButton.button_createAuthenticationCode_wlzz_zzz.setVisibility(View.VISIBLE);
                } else {
                    holderZzzRightButton.button_createAuthenticationCode_wlzz_zzz.setVisibility(View.GONE);
                }
            } else if (h instanceof TreeViewholdercy) {
                cyHolder = (TreeViewholdercy) h;
                // Member label = stored name + local contact name in parentheses + registered name
                // in brackets, each part depending on its flag. For example "A", "B" and "C" give
                // "A(B)[C]". With both flags off only "A" is shown. Only a missing key, null or ""
                // counts as no local name. For the registered name, the texts "null" and "NULL"
                // also count as absent and show "[未注册]".
                String labelText = alo_hashmap.get("address_member_name");
                // In this branch member rows take their name from the map instead of label index
                // 4.
                String localNameText;
                // Local contact name appears in parentheses, or "(本机无该用户记录)" when no usable value
                // is stored.
                if (showLocalContactName) {
                    if (alo_hashmap.containsKey("clientmachineaddressbook_membername")
                            && alo_hashmap.get("clientmachineaddressbook_membername") != null
                            && !alo_hashmap.get("clientmachineaddressbook_membername").equals("")) {
                        localNameText = "(" + alo_hashmap.get("clientmachineaddressbook_membername") + ")";
                    } else {
                        localNameText = "(本机无该用户记录)";
                    }
                } else {
                    localNameText = "";
                }
                String regText;
                // The registered name appears in brackets, or "[未注册]" when missing or stored as
                // the text "null" or "NULL".
                if (showRegisteredName) {
                    if (alo_hashmap.containsKey("REG_membername") && alo_hashmap.get("REG_membername") != null
                            && !alo_hashmap.get("REG_membername").equals("")
                            && !alo_hashmap.get("REG_membername").equals("null")
                            && !alo_hashmap.get("REG_membername").equals("NULL")) {
                        regText = "[" + alo_hashmap.get("REG_membername") + "]";
                    } else {
                        regText = "[未注册]";
                    }
                } else {
                    regText = "";
                }
                String fullText = labelText + localNameText + regText;
                cyHolder.nameText.setText(fullText);
                // 未注册的成员显示未加入图标
                if (!(alo_hashmap.containsKey("REG_membername") && alo_hashmap.get("REG_membername") != null
                        && !alo_hashmap.get("REG_membername").equals("")
                        && !alo_hashmap.get("REG_membername").equals("null")
                        && !alo_hashmap.get("REG_membername").equals("NULL"))) {
                    // This icon is replaced by the join-in check further down, which sets the icon
                    // on every path.
                    cyHolder.sexImage.setImageResource(R.drawable.star_not_joinin);
                }
                if (dataSource.getUnreadCountAt(position) > 98) {
                    cyHolder.countText.setVisibility(View.VISIBLE);
                    cyHolder.countText.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    cyHolder.countText.setVisibility(View.VISIBLE);
                    cyHolder.countText.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    cyHolder.countText.setVisibility(View.GONE);
                }
                if (gestureMode == 1) {
                    cyHolder.rightButtonText.setVisibility(View.VISIBLE);
                    cyHolder.fourthRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    cyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    cyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cy);
                    cyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.firstview_cy);
                    cyHolder.secondRow.setLayoutParams(cyHolder.secondRowParams);
                    cyHolder.fourthRow.setLayoutParams(cyHolder.fourthRowParams);
                } else if (gestureMode == 2) {
                    cyHolder.rightButtonText.setVisibility(View.GONE);
                    cyHolder.fourthRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cy);
                    cyHolder.fourthRowParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cyHolder.fourthRowParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    cyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_cy);
                    cyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.fourthview_cy);
                    cyHolder.secondRow.setLayoutParams(cyHolder.secondRowParams);
                    cyHolder.fourthRow.setLayoutParams(cyHolder.fourthRowParams);
                } else {
                    cyHolder.rightButtonText.setVisibility(View.GONE);
                    cyHolder.fourthRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    cyHolder.fourthRowParams.removeRule(RelativeLayout.END_OF);
                    cyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    cyHolder.secondRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    cyHolder.secondRowParams.removeRule(RelativeLayout.END_OF);
                    cyHolder.secondRowParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cyHolder.secondRowParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    cyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cy);
                    cyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.firstview_cy);
                    cyHolder.secondRow.setLayoutParams(cyHolder.secondRowParams);
                    cyHolder.fourthRow.setLayoutParams(cyHolder.fourthRowParams);
                }
                if (editMode == true) {
                    cyHolder.checkBox.setVisibility(View.VISIBLE);
                    cyHolder.collapseButton.setVisibility(View.GONE);
                    cyHolder.thirdRow.setVisibility(View.GONE);
                    cyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    cyHolder.checkBox.setVisibility(View.GONE);
                    cyHolder.collapseButton.setVisibility(View.VISIBLE);
                }
                cyHolder.checkBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            cyHolder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (focusIndex == position) {
                    if (panelOpen == true) {
                        cyHolder.thirdRow.setVisibility(View.VISIBLE);
                        cyHolder.collapseButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        cyHolder.thirdRow.setVisibility(View.GONE);
                        cyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    cyHolder.thirdRow.setVisibility(View.GONE);
                    cyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                // Permission decides the member form layout.
                if (rightBool) {
                    cyHolder.formLayout.setVisibility(View.VISIBLE);
                } else {
                    cyHolder.formLayout.setVisibility(View.GONE);
                }
                if (restrictToOwnRows) {
                    if (isOwnItem(position)) {
                        cyHolder.setHidden(alo_hashmap.get("address_row_hide"));
                    } else {
                        cyHolder.setHidden("yes");
                    }
                } else {
                    cyHolder.setHidden(alo_hashmap.get("address_row_hide"));
                }
                // Both branches set the icon, so this decision replaces the unregistered icon
                // chosen just after the name was built. A join-in value counts as joined unless
                // the key is missing, the value is null, or it reads "false", "0", "null" or the
                // empty string. For example "1" or "true" gives star003, and "0" gives
                // star_not_joinin.
                if (alo_hashmap.containsKey("address_joinin")
                        && alo_hashmap.get("address_joinin") != null
                        && !String.valueOf(alo_hashmap.get("address_joinin")).equals("false")
                        && !String.valueOf(alo_hashmap.get("address_joinin")).equals("0")
                        && !String.valueOf(alo_hashmap.get("address_joinin")).equals("null")
                        && !String.valueOf(alo_hashmap.get("address_joinin")).equals("")) {
                    cyHolder.sexImage.setImageResource(R.drawable.star003);
                } else {
                    cyHolder.sexImage.setImageResource(R.drawable.star_not_joinin);
                }
                if (showMessages) {
                    cyHolder.messageText.setVisibility(View.VISIBLE);
                } else {
                    cyHolder.messageText.setVisibility(View.GONE);
                }
                // The first argument is the member's own permission on this row and the second is
                // the current user's. Ids are passed in the normalised form built at the top of
                // this branch ("" when absent).
                setButtonVisibility(dataSource.isIdMatchAt(address_member_userid, position), rightBool, address_Create_userid, myUserId, cyHolder.managerLabel, cyHolder.authButton, address_member_userid, cyHolder.deleteButton, cyHolder.numberButton, rowTypeValue);
            } else if (h instanceof Load_foot_viewholder) {
                // The map branch shows different footer texts but the same three states. State 2
                // again only hides the layout.
                loadFootHolder = (Load_foot_viewholder) h;
                switch (loadState) {
                    case 0:
                        loadFootHolder.layout.setVisibility(View.VISIBLE);
                        loadFootHolder.textView.setText("上滑刷新或加载更多...");
                        break;
                    case 1:
                        loadFootHolder.layout.setVisibility(View.VISIBLE);
                        loadFootHolder.textView.setText("正刷新或加载更多中...");
                        break;
                    case 2:
                        loadFootHolder.layout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            } else if (h instanceof viewholder_searchcount) {
                bindSearchCountHolder(h, position);
            } else if (h instanceof TreeViewholderfcy) {
                fcyHolder = (TreeViewholderfcy) h;
                // Built the same way as the member label in the cy block: stored name, then local
                // contact name in parentheses, then registered name in brackets.
                String labelText = alo_hashmap.get("address_member_name");
                String localNameText;
                if (showLocalContactName) {
                    if (alo_hashmap.containsKey("clientmachineaddressbook_membername")
                            && alo_hashmap.get("clientmachineaddressbook_membername") != null
                            && !alo_hashmap.get("clientmachineaddressbook_membername").equals("")) {
                        localNameText = "(" + alo_hashmap.get("clientmachineaddressbook_membername") + ")";
                    } else {
                        localNameText = "(本机无该用户记录)";
                    }
                } else {
                    localNameText = "";
                }
                String regText;
                if (showRegisteredName) {
                    if (alo_hashmap.containsKey("REG_membername") && alo_hashmap.get("REG_membername") != null
                            && !alo_hashmap.get("REG_membername").equals("")
                            && !alo_hashmap.get("REG_membername").equals("null")
                            && !alo_hashmap.get("REG_membername").equals("NULL")) {
                        regText = "[" + alo_hashmap.get("REG_membername") + "]";
                    } else {
                        regText = "[未注册]";
                    }
                } else {
                    regText = "";
                }
                String fullText = labelText + localNameText + regText;
                fcyHolder.nameText.setText(fullText);
                // 未注册的成员显示未加入图标
                if (!(alo_hashmap.containsKey("REG_membername") && alo_hashmap.get("REG_membername") != null
                        && !alo_hashmap.get("REG_membername").equals("")
                        && !alo_hashmap.get("REG_membername").equals("null")
                        && !alo_hashmap.get("REG_membername").equals("NULL"))) {
                    // This icon is replaced by the join-in check further down, which sets the icon
                    // on every path.
                    fcyHolder.sexImage.setImageResource(R.drawable.star_not_joinin);
                }
                if (dataSource.getUnreadCountAt(position) > 98) {
                    fcyHolder.countText.setVisibility(View.VISIBLE);
                    fcyHolder.countText.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    fcyHolder.countText.setVisibility(View.VISIBLE);
                    fcyHolder.countText.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    fcyHolder.countText.setVisibility(View.GONE);
                }
                if (gestureMode == 1) {
                    fcyHolder.rightButtonText.setVisibility(View.VISIBLE);
                    fcyHolder.fourthRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    fcyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fcyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fcy);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.firstview_fcy);
                    fcyHolder.secondRow.setLayoutParams(fcyHolder.secondRowParams);
                    fcyHolder.fourthRow.setLayoutParams(fcyHolder.fourthRowParams);
                } else if (gestureMode == 2) {
                    fcyHolder.rightButtonText.setVisibility(View.GONE);
                    fcyHolder.fourthRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fcy);
                    fcyHolder.fourthRowParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fcyHolder.fourthRowParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_fcy);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.fourthview_fcy);
                    fcyHolder.secondRow.setLayoutParams(fcyHolder.secondRowParams);
                    fcyHolder.fourthRow.setLayoutParams(fcyHolder.fourthRowParams);
                } else {
                    fcyHolder.rightButtonText.setVisibility(View.GONE);
                    fcyHolder.fourthRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    fcyHolder.fourthRowParams.removeRule(RelativeLayout.END_OF);
                    fcyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fcyHolder.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    fcyHolder.secondRowParams.removeRule(RelativeLayout.RIGHT_OF);
                    fcyHolder.secondRowParams.removeRule(RelativeLayout.END_OF);
                    fcyHolder.secondRowParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    fcyHolder.secondRowParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fcy);
                    fcyHolder.secondRowParams.addRule(RelativeLayout.END_OF, R.id.firstview_fcy);
                    fcyHolder.secondRow.setLayoutParams(fcyHolder.secondRowParams);
                    fcyHolder.fourthRow.setLayoutParams(fcyHolder.fourthRowParams);
                }
                if (editMode == true) {
                    fcyHolder.checkBox.setVisibility(View.VISIBLE);
                    fcyHolder.collapseButton.setVisibility(View.GONE);
                    fcyHolder.thirdRow.setVisibility(View.GONE);
                    fcyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    fcyHolder.checkBox.setVisibility(View.GONE);
                    fcyHolder.collapseButton.setVisibility(View.VISIBLE);
                }
                fcyHolder.checkBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            fcyHolder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (focusIndex == position) {
                    if (panelOpen == true) {
                        fcyHolder.thirdRow.setVisibility(View.VISIBLE);
                        fcyHolder.collapseButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        fcyHolder.thirdRow.setVisibility(View.GONE);
                        fcyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    fcyHolder.thirdRow.setVisibility(View.GONE);
                    fcyHolder.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                if (rightBool) {
                    fcyHolder.formLayout.setVisibility(View.VISIBLE);
                } else {
                    fcyHolder.formLayout.setVisibility(View.GONE);
                }
                if (restrictToOwnRows) {
                    if (isOwnItem(position)) {
                        fcyHolder.setHidden(alo_hashmap.get("address_row_hide"));
                    } else {
                        fcyHolder.setHidden("yes");
                    }
                } else {
                    fcyHolder.setHidden(alo_hashmap.get("address_row_hide"));
                }
                if (alo_hashmap.containsKey("address_joinin")
                        && alo_hashmap.get("address_joinin") != null
                        && !String.valueOf(alo_hashmap.get("address_joinin")).equals("false")
                        && !String.valueOf(alo_hashmap.get("address_joinin")).equals("0")
                        && !String.valueOf(alo_hashmap.get("address_joinin")).equals("null")
                        && !String.valueOf(alo_hashmap.get("address_joinin")).equals("")) {
                    // Same join-in rule as the cy row, with star002 as the joined icon.
                    fcyHolder.sexImage.setImageResource(R.drawable.star002);
                } else {
                    fcyHolder.sexImage.setImageResource(R.drawable.star_not_joinin);
                }
                if (showMessages) {
                    fcyHolder.messageText.setVisibility(View.VISIBLE);
                } else {
                    fcyHolder.messageText.setVisibility(View.GONE);
                }
                // Same argument order as the cy row: the member's permission first, then the
                // current user's.
                setButtonVisibility(dataSource.isIdMatchAt(address_member_userid, position), rightBool, address_Create_userid, myUserId, fcyHolder.managerLabel, fcyHolder.authButton, address_member_userid, fcyHolder.deleteButton, fcyHolder.numberButton, rowTypeValue);
            } else if (h instanceof ViewHolder_empty_forzuzhi_footitemzhiding) {
                emptyFootHolder = (ViewHolder_empty_forzuzhi_footitemzhiding) h;
                // The empty-list text is set only in this branch. In the label branch the footer
                // keeps its layout text.
                emptyFootHolder.emptyText.setText("快来创建您的 FUN 云录吧......");
            } else {
                cfcyHolder = (TreeViewholdercfcy) h;
                // Built the same way as the member label in the cy block: stored name, then local
                // contact name in parentheses, then registered name in brackets.
                String labelText = alo_hashmap.get("address_member_name");
                String localNameText;
                if (showLocalContactName) {
                    if (alo_hashmap.containsKey("clientmachineaddressbook_membername")
                            && alo_hashmap.get("clientmachineaddressbook_membername") != null
                            && !alo_hashmap.get("clientmachineaddressbook_membername").equals("")) {
                        localNameText = "(" + alo_hashmap.get("clientmachineaddressbook_membername") + ")";
                    } else {
                        localNameText = "(本机无该用户记录)";
                    }
                } else {
                    localNameText = "";
                }
                String regText;
                if (showRegisteredName) {
                    if (alo_hashmap.containsKey("REG_membername") && alo_hashmap.get("REG_membername") != null
                            && !alo_hashmap.get("REG_membername").equals("")
                            && !alo_hashmap.get("REG_membername").equals("null")
                            && !alo_hashmap.get("REG_membername").equals("NULL")) {
                        regText = "[" + alo_hashmap.get("REG_membername") + "]";
                    } else {
                        regText = "[未注册]";
                        // The avatar set here is replaced by the join-in decision further down,
                        // because every path of that decision sets avatarView again. The final
                        // icon always comes from address_joinin.
                        cfcyHolder.avatarView.setImageResource(R.drawable.star_not_joinin);
                    }
                } else {
                    regText = "";
                }
                String fullText = labelText + localNameText + regText;
                cfcyHolder.nameView.setText(fullText);
                // 未注册的成员显示未加入图标
                if (!(alo_hashmap.containsKey("REG_membername") && alo_hashmap.get("REG_membername") != null
                        && !alo_hashmap.get("REG_membername").equals("")
                        && !alo_hashmap.get("REG_membername").equals("null")
                        && !alo_hashmap.get("REG_membername").equals("NULL"))) {
                    // Replaced by the join-in check further down, which always sets avatarView.
                    cfcyHolder.avatarView.setImageResource(R.drawable.star_not_joinin);
                }
                if (dataSource.getUnreadCountAt(position) > 98) {
                    cfcyHolder.countView.setVisibility(View.VISIBLE);
                    cfcyHolder.countView.setText("99+");
                } else if (dataSource.getUnreadCountAt(position) > 0) {
                    cfcyHolder.countView.setVisibility(View.VISIBLE);
                    cfcyHolder.countView.setText(dataSource.getUnreadCountAt(position) + "");
                } else {
                    cfcyHolder.countView.setVisibility(View.GONE);
                }
                if (gestureMode == 1) {
                    cfcyHolder.rightButtonLabel.setVisibility(View.VISIBLE);
                    cfcyHolder.fourthParams.removeRule(RelativeLayout.RIGHT_OF);
                    cfcyHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cfcyHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    cfcyHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cfcy);
                    cfcyHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.firstview_cfcy);
                    cfcyHolder.secondView.setLayoutParams(cfcyHolder.secondParams);
                    cfcyHolder.fourthView.setLayoutParams(cfcyHolder.fourthParams);
                } else if (gestureMode == 2) {
                    cfcyHolder.rightButtonLabel.setVisibility(View.GONE);
                    cfcyHolder.fourthParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cfcy);
                    cfcyHolder.fourthParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cfcyHolder.fourthParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    cfcyHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_cfcy);
                    cfcyHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.fourthview_cfcy);
                    cfcyHolder.secondView.setLayoutParams(cfcyHolder.secondParams);
                    cfcyHolder.fourthView.setLayoutParams(cfcyHolder.fourthParams);
                } else {
                    cfcyHolder.rightButtonLabel.setVisibility(View.GONE);
                    cfcyHolder.fourthParams.removeRule(RelativeLayout.RIGHT_OF);
                    cfcyHolder.fourthParams.removeRule(RelativeLayout.END_OF);
                    cfcyHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cfcyHolder.fourthParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    cfcyHolder.secondParams.removeRule(RelativeLayout.RIGHT_OF);
                    cfcyHolder.secondParams.removeRule(RelativeLayout.END_OF);
                    cfcyHolder.secondParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    cfcyHolder.secondParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                    cfcyHolder.secondParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cfcy);
                    cfcyHolder.secondParams.addRule(RelativeLayout.END_OF, R.id.firstview_cfcy);
                    cfcyHolder.secondView.setLayoutParams(cfcyHolder.secondParams);
                    cfcyHolder.fourthView.setLayoutParams(cfcyHolder.fourthParams);
                }
                if (editMode == true) {
                    cfcyHolder.checkBox.setVisibility(View.VISIBLE);
                    cfcyHolder.iconButton.setVisibility(View.GONE);
                    cfcyHolder.thirdView.setVisibility(View.GONE);
                    cfcyHolder.iconButton.setBackgroundResource(android.R.drawable.ic_input_add);
                } else {
                    cfcyHolder.checkBox.setVisibility(View.GONE);
                    cfcyHolder.iconButton.setVisibility(View.VISIBLE);
                }
                cfcyHolder.checkBox.setChecked(false);
                if (checkedItems.size() > 0) {
                    for (int i = 0; i < checkedItems.size(); i++) {
                        if ((int) (checkedItems.get(i).get(0)) == position) {
                            /**
                             * 匹配到该行
                             */
                            cfcyHolder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                            break;
                        }
                    }
                }
                if (focusIndex == position) {
                    if (panelOpen == true) {
                        cfcyHolder.thirdView.setVisibility(View.VISIBLE);
                        cfcyHolder.iconButton.setBackgroundResource(android.R.drawable.presence_busy);
                    } else {
                        cfcyHolder.thirdView.setVisibility(View.GONE);
                        cfcyHolder.iconButton.setBackgroundResource(android.R.drawable.ic_input_add);
                    }
                } else {
                    cfcyHolder.thirdView.setVisibility(View.GONE);
                    cfcyHolder.iconButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
                // Permission decides layoutView for this row type.
                if (rightBool) {
                    cfcyHolder.layoutView.setVisibility(View.VISIBLE);
                } else {
                    cfcyHolder.layoutView.setVisibility(View.GONE);
                }
                if (restrictToOwnRows) {
                    if (isOwnItem(position)) {
                        cfcyHolder.setItemHidden(alo_hashmap.get("address_row_hide"));
                    } else {
                        cfcyHolder.setItemHidden("yes");
                    }
                } else {
                    cfcyHolder.setItemHidden(alo_hashmap.get("address_row_hide"));
                }
                // Same join-in rule as the other member rows, written as nested checks. A missing
                // key, a null value, or "false", "0", "null" or "" gives star_not_joinin; anything
                // else gives star001. Each path sets the avatar, so this is the icon the row ends
                // with.
                if (alo_hashmap.containsKey("address_joinin")) {
                    System.out.println("alo_hashmap.get(treedatalistdwcpmore.KEY_STRING_ADDRESSBOOK_TABLE_joinin):" + alo_hashmap.get("address_joinin"));
                    System.out.println("Boolean.valueOf(alo_hashmap.get(treedatalistdwcpmore.KEY_STRING_ADDRESSBOOK_TABLE_joinin)):" + Boolean.valueOf(alo_hashmap.get("address_joinin")));
                    if (alo_hashmap.get("address_joinin") != null) {
                        System.out.println("String.valueOf(alo_hashmap.get(treedatalistdwcpmore.KEY_STRING_ADDRESSBOOK_TABLE_joinin)):" + alo_hashmap.get("address_joinin"));
                        if (!String.valueOf(alo_hashmap.get("address_joinin")).equals("false")
                                && !String.valueOf(alo_hashmap.get("address_joinin")).equals("0")
                                && !String.valueOf(alo_hashmap.get("address_joinin")).equals("null")
                                && !String.valueOf(alo_hashmap.get("address_joinin")).equals("")) {
                            cfcyHolder.avatarView.setImageResource(R.drawable.star001);
                        } else {
                            cfcyHolder.avatarView.setImageResource(R.drawable.star_not_joinin);
                        }
                    } else {
                        cfcyHolder.avatarView.setImageResource(R.drawable.star_not_joinin);
                    }
                } else {
                    cfcyHolder.avatarView.setImageResource(R.drawable.star_not_joinin);
                }
                System.out.println(fullText + " joinin:" + alo_hashmap.get(String.valueOf(alo_hashmap.get("address_joinin"))));
                System.out.println(fullText + " joinin,object:" + alo_hashmap.get("address_joinin"));
                if (showMessages) {
                    cfcyHolder.messageView.setVisibility(View.VISIBLE);
                } else {
                    cfcyHolder.messageView.setVisibility(View.GONE);
                }
                // Same argument order as the cy row, using this holder's admin label, auth, delete
                // and number-change views.
                setButtonVisibility(dataSource.isIdMatchAt(address_member_userid, position), rightBool, address_Create_userid, myUserId, cfcyHolder.adminLabelView, cfcyHolder.manageAuthButton, address_member_userid, cfcyHolder.deleteButton, cfcyHolder.changeNumberButton, rowTypeValue);
                System.out.println(fullText + " joinin:" + alo_hashmap.get(String.valueOf(alo_hashmap.get("address_joinin"))));
            }
        }
    }

    // 搜索结果行的绑定，两种数据来源下相同
    private void bindSearchCountHolder(RecyclerView.ViewHolder h, int position) {
        searchCountHolder = (viewholder_searchcount) h;
        // The search-row checkbox follows checkable, not editMode.
        if (checkable) {
            searchCountHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            searchCountHolder.checkBox.setVisibility(View.GONE);
        }
        // Cleared first so a recycled holder does not keep the previous row's check.
        searchCountHolder.checkBox.setChecked(false);
        for (int i = 0; i < checkedItems.size(); i++) {
            // Search rows are matched by searchData.getPosition(position), not by adapter position,
            // so a checked entry keeps its state when search results move. The size check is
            // short-circuited before get(2) is read, so entries with fewer than three elements are
            // skipped instead of throwing.
            if (searchData.getPosition(position) == (int) checkedItems.get(i).get(0) && checkedItems.get(i).size() > 2) {
                searchCountHolder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                break;
            }
        }
        // Each text line is hidden together with its container when empty. The search getters must
        // return non-null strings, because equals is called on their result.
        if (searchData.getId(position).equals("")) {
            searchCountHolder.firstText.setVisibility(View.GONE);
            searchCountHolder.textLayout1.setVisibility(View.GONE);
        } else {
            searchCountHolder.textLayout1.setVisibility(View.VISIBLE);
            searchCountHolder.firstText.setVisibility(View.VISIBLE);
            searchCountHolder.firstText.setText(searchData.getId(position));
        }
        if (searchData.getName(position).equals("")) {
            searchCountHolder.secondText.setVisibility(View.GONE);
            searchCountHolder.textLayout2.setVisibility(View.GONE);
        } else {
            searchCountHolder.textLayout2.setVisibility(View.VISIBLE);
            searchCountHolder.secondText.setVisibility(View.VISIBLE);
            searchCountHolder.secondText.setText(searchData.getName(position));
        }
        if (searchData.getPhone(position).equals("")) {
            searchCountHolder.thirdText.setVisibility(View.GONE);
            searchCountHolder.textLayout3.setVisibility(View.GONE);
        } else {
            searchCountHolder.textLayout3.setVisibility(View.VISIBLE);
            searchCountHolder.thirdText.setVisibility(View.VISIBLE);
            searchCountHolder.thirdText.setText(searchData.getPhone(position));
        }
        if (searchData.getManagerPhone(position).equals("")) {
            searchCountHolder.fourthText.setVisibility(View.GONE);
        } else {
            searchCountHolder.fourthText.setVisibility(View.VISIBLE);
            searchCountHolder.fourthText.setText(searchData.getManagerPhone(position));
        }
        if (searchData.getAddress(position).equals("")) {
            searchCountHolder.fifthText.setVisibility(View.GONE);
        } else {
            searchCountHolder.fifthText.setVisibility(View.VISIBLE);
            searchCountHolder.fifthText.setText(searchData.getAddress(position));
        }
        // textLayout4 holds both the fourth and the fifth text, so it is hidden only when both are
        // empty. One non-empty text keeps it visible.
        if (searchData.getAddress(position).equals("") && searchData.getManagerPhone(position).equals("")) {
            searchCountHolder.textLayout4.setVisibility(View.GONE);
        } else {
            searchCountHolder.textLayout4.setVisibility(View.VISIBLE);
        }
        // The separator is shown only when both the fourth and the fifth text are present. With
        // one or none it is hidden.
        if (!searchData.getAddress(position).equals("") && !searchData.getManagerPhone(position).equals("")) {
            searchCountHolder.lineButton.setVisibility(View.VISIBLE);
        } else {
            searchCountHolder.lineButton.setVisibility(View.GONE);
        }
        if (searchData.getNote(position).equals("") && searchData.getUrl(position).equals("")) {
            searchCountHolder.imageLayout.setVisibility(View.GONE);
        } else {
            searchCountHolder.imageLayout.setVisibility(View.VISIBLE);
        }
        // The video layout is hidden only when all four video sources (two paths, two URIs) are
        // empty. Any one of them keeps it visible.
        if (searchData.getExt(position).equals("") && searchData.getRemark(position).equals("") && searchData.getImage(position).equals("") && searchData.getIstop(position).equals("")) {
            searchCountHolder.videoLayout.setVisibility(View.GONE);
        } else {
            searchCountHolder.videoLayout.setVisibility(View.VISIBLE);
        }
        if (!searchData.getNote(position).equals("")) {
            // Image fields hold a drawable resource id as text. Integer.valueOf throws
            // NumberFormatException for anything non-numeric, and a number that is not a valid
            // resource id fails inside setImageResource.
            searchCountHolder.imageView.setImageResource(Integer.valueOf(searchData.getNote(position)));
            searchCountHolder.imageView.setVisibility(View.VISIBLE);
        } else {
            searchCountHolder.imageView.setVisibility(View.GONE);
        }
        if (!searchData.getUrl(position).equals("")) {
            searchCountHolder.imageView2.setImageResource(Integer.valueOf(searchData.getUrl(position)));
            searchCountHolder.imageView2.setVisibility(View.VISIBLE);
        } else {
            searchCountHolder.imageView2.setVisibility(View.GONE);
        }
        if (searchData.getImage(position).equals("") && searchData.getExt(position).equals("")) {
            searchCountHolder.videoView.setVisibility(View.GONE);
        } else {
            // A URI is preferred over a path when both are set. A path is resolved under the
            // external storage root with a "/" between. For example the path "movies/a.mp4"
            // becomes "<external root>/movies/a.mp4".
            if (!searchData.getImage(position).equals("")) {
                searchCountHolder.videoView.setVideoURI(Uri.parse(searchData.getImage(position)));
            } else {
                searchCountHolder.videoView.setVideoPath(Environment.getExternalStorageDirectory() + "/" + searchData.getExt(position));
            }
            searchCountHolder.videoView.setVisibility(View.VISIBLE);
        }
        if (searchData.getIstop(position).equals("") && searchData.getRemark(position).equals("")) {
            searchCountHolder.videoView2.setVisibility(View.GONE);
        } else {
            // Same preference as the first video: the URI wins, otherwise the path is resolved
            // under the external storage root.
            if (!searchData.getIstop(position).equals("")) {
                searchCountHolder.videoView2.setVideoURI(Uri.parse(searchData.getIstop(position)));
            } else {
                searchCountHolder.videoView2.setVideoPath(Environment.getExternalStorageDirectory() + "/" + searchData.getRemark(position));
            }
            searchCountHolder.videoView2.setVisibility(View.VISIBLE);
        }
    }
    public boolean loading;

    @Override
    public int getItemCount() {
        // The trailing row adds one. With 10 tree rows this returns 11, and position 10 is the
        // extra one. When dataSource is null or empty, searchData must be set, because its size is
        // read without a null check.
        if (dataSource != null && dataSource.getRowCount() > 0) {
            return dataSource.getRowCount() + 1;
        }
        return searchData.getRowCount() + 1;
    }

    /**
     * Decides which buttons and which role label a member row shows. The user names count as
     * absent when null, empty or the literal text "null".
     */
    public void setButtonVisibility(boolean memberIsManager, boolean userIsManager,
                                    String creatorId, String currentUser, TextView roleText,
                                    Button manageButton, String memberId, Button deleteButton,
                                    Button numberButton, int itemType) {
        // If any view or the current user is missing, the row shows no label and no buttons,
        // whatever the mode.
        if (roleText == null || deleteButton == null || numberButton == null || manageButton == null
                || currentUser == null || currentUser.equals("") || currentUser.equals("null")) {
            roleText.setText("");
            deleteButton.setVisibility(View.GONE);
            numberButton.setVisibility(View.GONE);
            manageButton.setVisibility(View.GONE);
            return;
        }

        // Short mode. The manage button needs item type 7 and the current user as owner. Delete
        // and number follow userIsManager. The label appears only when the current user is the member.
        if (!memberIsManager) {
            roleText.setVisibility(View.GONE);
            if (itemType == 7 && currentUser.equals(creatorId)) {
                manageButton.setVisibility(View.VISIBLE);
            } else {
                manageButton.setVisibility(View.GONE);
            }
            if (userIsManager) {
                numberButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                numberButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.GONE);
            }
            if (memberId != null && currentUser.equals(memberId)) {
                roleText.setVisibility(View.VISIBLE);
                roleText.setText("「我」");
            } else {
                roleText.setText("");
                roleText.setVisibility(View.GONE);
            }

        } else {

            // Long mode. Number appears only when the current user is the owner and the member is
            // someone else.
            roleText.setVisibility(View.VISIBLE);
            numberButton.setVisibility(View.GONE);

            if (currentUser != null && creatorId != null && !currentUser.equals("") && !currentUser.equals("null") && !creatorId.equals("") && !creatorId.equals("null") && memberId != null && currentUser.equals(creatorId) && !memberId.equals(creatorId)) {
                numberButton.setVisibility(View.VISIBLE);
            } else {
                numberButton.setVisibility(View.GONE);

            }

            if (memberId != null && !memberId.equals("") && !memberId.equals("null")) {
                if (creatorId != null && !creatorId.equals("") && !creatorId.equals("null")) {

                    // Member equal to owner selects the first label pair and hides manage and
                    // delete. Otherwise the second pair is used, and only the owner sees delete
                    // and manage.
                    if (memberId.equals(creatorId)) {

                        if (memberId != null && currentUser.equals(memberId)) {
                            roleText.setText("群主 |「我」");
                        } else {
                            roleText.setText("群主");
                        }
                        manageButton.setVisibility(View.GONE);
                        deleteButton.setVisibility(View.GONE);
                    } else {

                        if (memberId != null && currentUser.equals(memberId)) {
                            roleText.setText("管理员 |「我」");
                        } else {
                            roleText.setText("管理员");
                        }
                        if (currentUser.equals(creatorId)) {
                            deleteButton.setVisibility(View.VISIBLE);
                            manageButton.setVisibility(View.VISIBLE);
                        } else {
                            deleteButton.setVisibility(View.GONE);
                            manageButton.setVisibility(View.GONE);
                        }
                        // Even for the owner, manage stays hidden unless the item type is 7.
                        if (itemType != 7) {
                            manageButton.setVisibility(View.GONE);
                        }

                    }
                } else {
                    roleText.setText("");
                    manageButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    numberButton.setVisibility(View.GONE);
                }
            } else {
                // With no member id the delete button stays visible, while the label, manage and
                // number are cleared.
                roleText.setText("");
                manageButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
                numberButton.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Only the tree branch refreshes labels for adapterPosition. The search branch loads the row
     * at matchPosition into items and returns whatever labels already held.
     */
    public ArrayList<String> getLabels(int adapterPosition) {
        if (dataSource != null && dataSource.getRowCount() > 0) {
            labels = dataSource.getRow(adapterPosition);
        } else if (searchData != null && searchData.getRowCount() > 0) {
            items = searchData.getRow(matchPosition);
        } else {
            labels = new ArrayList<>();
        }
        return labels;
    }

    public HashMap<String, String> getInfoMap(int adapterPosition) {

        // As with getLabels, only the tree branch refreshes infoMap.
        if (dataSource != null && dataSource.getRowCount() > 0) {
            infoMap = dataSource.getMap(adapterPosition);

        } else if (searchData != null && searchData.getRowCount() > 0) {
            items = searchData.getRow(matchPosition);
        } else {
            infoMap = new HashMap<>();
        }

        return infoMap;
    }

    /**
     * items is reset first, so the tree branch always returns an empty list and stores its row in
     * labels or infoMap instead. The search branch reads the row at matchPosition, the last search hit,
     * not adapterPosition.
     */
    public ArrayList<Object> getItems(int adapterPosition) {
        items = new ArrayList<>();
        if (dataSource != null && dataSource.getRowCount() > 0) {
            if (dataSource.stringTree != null) {
                labels = dataSource.getRow(adapterPosition);
            } else {
                // The map row is taken at matchPosition, not at adapterPosition.
                infoMap = dataSource.getMap(matchPosition);
            }
        } else if (searchData != null && searchData.getRowCount() > 0) {
            items = searchData.getRow(matchPosition);
        } else {
            items = new ArrayList<>();
        }
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // 100 is the type when there is no tree data. The tree's node type must be a numeric
        // string, or Integer.valueOf throws NumberFormatException.
        int viewType = 100;
        if (dataSource != null && dataSource.getRowCount() > 0) {
            viewType = Integer.valueOf(dataSource.getRowTypeAt(position));
        }
        ArrayList<String> label = new ArrayList<>();
        String tind = "";
        // Column 12 of a search row is read only for positions inside searchData.
        if (searchData != null && searchData.getRowCount() > 0 && position < searchData.getRowCount()) {
            tind = (String) searchData.getRow(position).get(12);
        }
        // In gesture mode 1 the node types 0-2 use their alternate view types
        if (viewType == 0) {
            if (gestureMode != 1) {
                viewType = typeFzz;
            } else {
                viewType = typeFzzRightAlt;
            }
        } else if (viewType == 1) {
            if (gestureMode != 1) {
                viewType = typeLine;
            } else {
                viewType = typeLineRightAlt;
            }
        } else if (viewType == 2) {
            if (gestureMode != 1) {
                viewType = typeZzz;
            } else {
                viewType = typeZzzRightAlt;
            }
        } else if (viewType == 3) {
            viewType = typeCy;
        } else if (viewType == 4) {
            viewType = typeFcy;
        } else if (position + 1 == getItemCount()) {
            viewType = 5;

        } else if (tind.equals("6")) {
            viewType = 6;
        } else if (viewType == 30) {
            viewType = typeEmpty;
        } else {
            // Any other node type, including 100, falls through to 7.
            viewType = typeCfcy;
        }
        return viewType;
    }

    /**
     * Rows of type 3, 4 and 7 shift their stored value on a swipe (4: minus one, 8: plus one);
     * for other rows the visible children are scrolled sideways.
     */
    @SuppressLint("InlinedApi")
    public void updateSwipeState(int itemSelectPosition, int direct) {
        // The node type is read from the tree without a null check, so this needs dataSource to be
        // set.
        if (this.dataSource.getRowTypeAt(itemSelectPosition).equals("3") || this.dataSource.getRowTypeAt(itemSelectPosition).equals("4") || this.dataSource.getRowTypeAt(itemSelectPosition).equals("7")) {
            if (direct == 4) {
                String sta = this.dataSource.getMemberNameAt(itemSelectPosition);
                // The member value must parse as an int, or parseInt throws. For example, "5"
                // becomes "4" for direct 4 and "6" for direct 8. Any other direct leaves the value
                // as is but still rebinds the row.
                int lev = Integer.parseInt(sta);
                int newnum = lev - 1;
                String sta_t = newnum + "";
                // The value lives in column 4 of a string row when stringTree is non-null, and
                // under "address_member_name" in a map row otherwise.
                if (this.dataSource.stringTree != null)
                    this.dataSource.getRow(itemSelectPosition).set(4, sta_t);
                else {
                    HashMap<String, String> map = this.dataSource.getMap(itemSelectPosition);
                    map.put("address_member_name", sta_t);
                }
            } else if (direct == 8) {
                String sta = this.dataSource.getMemberNameAt(itemSelectPosition);
                int lev = Integer.parseInt(sta);
                int newnum = lev + 1;
                String sta_t = newnum + "";
                if (this.dataSource.stringTree != null)
                    this.dataSource.getRow(itemSelectPosition).set(4, sta_t);
                else {
                    HashMap<String, String> map = this.dataSource.getMap(itemSelectPosition);
                    map.put("address_member_name", sta_t);
                }
            }
            notifyItemChanged(itemSelectPosition);
        } else {

            int firstVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            int lastVisiblePostion = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView
                    .getChildCount() - 1));

            // The bounds are taken from the first and last visible layout positions on every
            // swipe.
            firstVisibleIndex = firstVisiblePosition;
            lastVisibleIndex = lastVisiblePostion;
            for (int index = firstVisibleIndex; index < lastVisibleIndex + 1; index++) {
                if (index != itemSelectPosition) {
                    View childAt = recyclerView.getChildAt(index - firstVisibleIndex);
                    int screenWidth = recyclerView.getWidth();
                    // Each child moves one full RecyclerView width, left for 4 and right for 8.
                    // The selected position itself is skipped.
                    if (direct == 4) {
                        childAt.scrollBy(-screenWidth, 0);
                    } else if (direct == 8) {
                        childAt.scrollBy(screenWidth, 0);
                    }
                }
            }
            // With this overload the second argument is a payload, so only position firstVisibleIndex is
            // rebound, and the count is handed to the holder as the payload.
            notifyItemChanged(firstVisibleIndex, Integer.valueOf(lastVisibleIndex - firstVisibleIndex + 1));
        }

    }


    public void setOnItemClickListener(ItemListener itemClickListener) {
        listener = itemClickListener;
    }

    /**
     * Flips the expansion of the rows that follow a level-0, level-1 or level-2 header at
     * adaptPosition, then redraws the header arrows. The fzz argument is not read.
     */
    public void toggleExpand(View firstView, int adaptPosition, String fzz) {

        this.dataSource.getFzzNameAt(adaptPosition);
        int etplus = 3;

        int netfirstlength;
        int groupStart;
        if (this.dataSource.getRowTypeAt(adaptPosition).equals("0")) {
            netfirstlength = this.dataSource.countLeafRows(adaptPosition);
            groupStart = this.dataSource.findCfzzPosition(adaptPosition, "next");
        } else if (this.dataSource.getRowTypeAt(adaptPosition).equals("1")) {
            netfirstlength = this.dataSource.countRowsInSet(adaptPosition);
            fzzHeaderView = firstView;
            fzzHeaderViews.add(fzzHeaderView);//加入先展开的  备用 比如先展开A组再展开C组 那么A+C都要收起
            groupStart = this.dataSource.findFzzPosition(adaptPosition, "next");
        } else {
            netfirstlength = this.dataSource.getGroupRowCount(adaptPosition);
            this.zzzHeaderView = firstView;
            zzzHeaderViews.add(this.zzzHeaderView);
            groupStart = this.dataSource.findZzzPosition(adaptPosition, "next");
        }


        // A group of length n has n - 1 children after the header. Closed children open. Open
        // children close depending on the header: under type 2 all close, under type 1 all except
        // type 3, and under type 0 only children of type 1 or 7.
        for (int i = 0; i < netfirstlength - 1; i++) {
            int child = adaptPosition + i + 1;
            if (!this.dataSource.getRowHideAt(child).equals("yes")) {
                this.dataSource.setRowHide(child, "yes");
            } else if (this.dataSource.getRowTypeAt(adaptPosition).equals("2")) {
                this.dataSource.setRowHide(child, "no");
            } else if (this.dataSource.getRowTypeAt(adaptPosition).equals("1")) {
                if (!this.dataSource.getRowTypeAt(child).equals("3")) {
                    this.dataSource.setRowHide(child, "no");
                }
            } else if (this.dataSource.getRowTypeAt(child).equals("1") || this.dataSource.getRowTypeAt(child).equals("7")) {
                this.dataSource.setRowHide(child, "no");
            }
        }


        setPanelOpen(false);

        // Rebinds from one row before the group start through 3 rows past its length. For example,
        // groupStart 10 and length 5 rebind positions 9 to 16.
        notifyItemRangeChanged(groupStart - 1, netfirstlength + etplus);


        // The row after groupStart decides the arrow. When it is open, every header remembered in
        // zzzHeaderViews and fzzHeaderViews is reset to the down arrow and the lists are emptied, so each
        // header is reset only once.
        if (this.dataSource.getRowHideAt(groupStart + 1).equals("yes")) {
            firstView.setBackgroundResource(android.R.drawable.arrow_down_float);
            if (zzzHeaderViews != null) {
                for (int i = 0, l = zzzHeaderViews.size(); i < l; i++) {

                    this.zzzHeaderView = zzzHeaderViews.get(i);

                    if (this.zzzHeaderView != null) {

                        this.zzzHeaderView.setBackgroundResource(android.R.drawable.arrow_down_float);
                        this.zzzHeaderView = null;
                    }
                }
                zzzHeaderViews.clear();
            }
            if (fzzHeaderViews != null) {
                for (int i = 0, l = fzzHeaderViews.size(); i < l; i++) {

                    fzzHeaderView = fzzHeaderViews.get(i);

                    if (fzzHeaderView != null) {
                        fzzHeaderView.setBackgroundResource(android.R.drawable.arrow_down_float);
                        fzzHeaderView = null;
                    }
                }
                fzzHeaderViews.clear();
            }
        } else {
            firstView.setBackgroundResource(android.R.drawable.arrow_up_float);
        }
        selectZeroGroup(adaptPosition, firstView);
        selectOneGroup(adaptPosition, firstView);
        selectTwoGroup(adaptPosition, firstView);
    }

    /**
     * The fzz argument is not read.
     */
    public void updateNeighborStates(int adaptPosition, String fzz) {
        // Collapses the groups of the item's parents at each of the three levels
        String cfzzName = dataSource.getCfzzNameAt(adaptPosition);
        String fzzName = dataSource.getFzzNameAt(adaptPosition);
        String zzzName = dataSource.getZzzNameAt(adaptPosition);


        int firstlength = 0;
        int secondlength = 0;
        int thirdlength = 0;
        int newposition1 = -1;
        int newposition2 = -1;
        int newposition3 = -1;
        // An empty parent name means no group at that level, and its position stays -1.
        if (!cfzzName.equals("")) {
            firstlength = dataSource.countLeafRows(adaptPosition);
            newposition1 = dataSource.findNameIndex(cfzzName, adaptPosition, "next");

        }
        if (!fzzName.equals("")) {
            secondlength = dataSource.countRowsInSet(adaptPosition);
            newposition2 = dataSource.findFzzNameIndex(fzzName, adaptPosition, "next");

        }
        if (!zzzName.equals("")) {
            thirdlength = dataSource.getGroupRowCount(adaptPosition);
            newposition3 = dataSource.findZzzNameIndex(zzzName, adaptPosition, "next");

        }

        // 更新同级节点状态
        if ((newposition1 != -1) && (adaptPosition != newposition1)) {

            // Inside the level-0 group, rows of type 2, 3 and 4 keep their state and all others
            // collapse.
            for (int j = 0; j < firstlength - 1; j++) {

                if (dataSource.getRowTypeAt(newposition1 + j + 1).equals("1")) {
                    dataSource.setRowHide(newposition1 + j + 1, "no");
                } else if (dataSource.getRowTypeAt(newposition1 + j + 1).equals("2") || dataSource.getRowTypeAt(newposition1 + j + 1).equals("3") || dataSource.getRowTypeAt(newposition1 + j + 1).equals("4")) {
                    // these rows keep their state
                } else {
                    dataSource.setRowHide(newposition1 + j + 1, "no");
                }

            }
            notifyItemRangeChanged(newposition1, firstlength);
        }
        // Skipped when the item itself is the level-0 parent, so a header never collapses its own
        // subtree here.
        if ((newposition2 != -1) && (adaptPosition != newposition2) && (adaptPosition != newposition1)) {
            for (int j = 0; j < secondlength - 1; j++) {
                if (dataSource.getRowTypeAt(newposition2 + j + 1).equals("2")) {
                    dataSource.setRowHide(newposition2 + j + 1, "no");
                } else if (dataSource.getRowTypeAt(newposition2 + j + 1).equals("3")) {
                    // these rows keep their state
                } else {
                    dataSource.setRowHide(newposition2 + j + 1, "no");
                }

            }
            notifyItemRangeChanged(newposition2, secondlength);
        }
        // Skipped when the item is any of its three parents.
        if ((newposition3 != -1) && (adaptPosition != newposition2) && (adaptPosition != newposition3) && (adaptPosition != newposition1)) {
            for (int j = 0; j < thirdlength - 1; j++) {
                dataSource.setRowHide(newposition3 + j + 1, "no");
            }
            notifyItemRangeChanged(newposition3, thirdlength);
        }

    }

    public void setLoadState(int loading_complete) {
        this.loadState = loading_complete;
        // Every row is rebound, not just the footer.
        notifyDataSetChanged();
    }

    /**
     * Each call adds one more divider decoration to the same view, so call it once per list.
     */
    public RecyclerView findRecyclerView(AppCompatActivity activity) {
        recyclerView = (RecyclerView) activity.findViewById(R.id.news_treelist_wlzztxlmore_addressbook);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

        return recyclerView;
    }

    /**
     * Finds the first match for the keyword, collapses open groups around the hit and scrolls it
     * to the top. It returns hasMore as it is and does not change it.
     */
    public boolean searchitvisible(RecyclerView recyclerView, AppCompatEditText keywordedit, AppCompatActivity activity, boolean fuzzyMatch, View currentView) {


        this.hideKeyboard(activity, currentView);
        this.setPanelOpen(false);
        // Reset first, so a failed or empty search leaves matchPosition at -1, and the getters that read
        // matchPosition see that value.
        this.matchPosition = -1;
        String keyword = keywordedit.getText().toString().trim();

        int ifindsize = this.dataSource.getRowCount();
        if (!keyword.equals("")) {


            if (!fuzzyMatch) {
                this.matchPosition = this.dataSource.findFirstMatch(keyword);
            } else {
                this.matchPosition = this.dataSource.findNextContaining(keyword);
            }


            if (this.matchPosition == -1) {
                Toast.makeText(activity, "查找不到，请重新输入查找内容", Toast.LENGTH_SHORT).show();

            } else {

                // A hit past the end is clamped to the last row, and a negative one to row 0.
                if (this.matchPosition > this.dataSource.getRowCount() - 1) {
                    this.matchPosition = this.dataSource.getRowCount() - 1;
                } else if (this.matchPosition < 0) {
                    this.matchPosition = 0;
                }

                String cfzzName = this.dataSource.getCfzzNameAt(this.matchPosition);
                String fzzName = this.dataSource.getFzzNameAt(this.matchPosition);
                String zzzName = this.dataSource.getZzzNameAt(this.matchPosition);
                int newposition1 = this.dataSource.findNameIndex(cfzzName, this.matchPosition, "next");
                int newposition2 = this.dataSource.findFzzNameIndex(fzzName, this.matchPosition, "next");
                int newposition3 = this.dataSource.findZzzNameIndex(zzzName, this.matchPosition, "next");
                // The first and last rows never trigger a collapse. Otherwise the parent groups
                // collapse only when the row after the parent is open and the hit is not a header
                // of that level.
                if (this.matchPosition != newposition1 && this.matchPosition != 0 && this.matchPosition != this.dataSource.getRowCount() - 1) {//选中元素的父节点

                    if (!this.dataSource.getRowTypeAt(this.matchPosition).equals("0"))
                        if (this.dataSource.getRowHideAt(newposition1 + 1).equals("yes")) {
                            this.updateNeighborStates(this.matchPosition, "next");

                        }
                }
                if (this.matchPosition != newposition2 && newposition2 != -1 && this.matchPosition != 0 && this.matchPosition != this.dataSource.getRowCount() - 1) {//选中元素的父节点

                    if (!this.dataSource.getRowTypeAt(this.matchPosition).equals("1"))
                        if (this.dataSource.getRowHideAt(newposition2 + 1).equals("yes")) {
                            this.updateNeighborStates(this.matchPosition, "next");
                        }
                }
                if (this.matchPosition != newposition3 && newposition3 != -1 && this.matchPosition != 0 && this.matchPosition != this.dataSource.getRowCount() - 1) {//选中元素的父节点

                    if (!this.dataSource.getRowTypeAt(this.matchPosition).equals("2"))
                        if (this.dataSource.getRowHideAt(newposition3 + 1).equals("yes")) {
                            this.updateNeighborStates(this.matchPosition, "next");
                        }
                }
                int last_line_search = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
                int first_line_search = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));

                // Above the viewport the list scrolls the hit into view. Inside it, the hit's
                // child is scrolled to the top. For example, hit 12 with first visible 8 uses
                // child 4.
                if (this.matchPosition < first_line_search) {
                    recyclerView.smoothScrollToPosition(this.matchPosition);
                } else if (this.matchPosition <= last_line_search - 1) {
                    int n = this.matchPosition - first_line_search;
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                } else {
                    recyclerView.smoothScrollToPosition(this.matchPosition);
                    first_line_search = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                    int n = this.matchPosition - first_line_search;
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                }
            }
        } else {
            Toast.makeText(activity, "未输入查找内容", Toast.LENGTH_SHORT).show();
        }
        return hasMore;
    }

    /**
     * Same as searchitvisible, but advances with findNextMatch. An out-of-range hit falls back to the
     * first visible position instead of the list ends.
     */
    public boolean searchitvisiblenext(RecyclerView recyclerView, AppCompatEditText keywordedit, AppCompatActivity activity, boolean fuzzyMatch, View currentView) {


        // 隐藏键盘
        hideKeyboard(activity, currentView);

        setPanelOpen(false);
        this.matchPosition = -1;
        String keyword = keywordedit.getText().toString().trim();
        int ifindsize = this.dataSource.getRowCount();
        if (!keyword.equals("")) {

            if (!fuzzyMatch) {
                this.matchPosition = this.dataSource.findNextMatch(keyword);
            } else {
                this.matchPosition = this.dataSource.findNextContaining(keyword);
            }

            if (this.matchPosition == -1) {
                Toast.makeText(activity, "查找不到，请重新输入查找内容", Toast.LENGTH_SHORT).show();
            } else {
                int first_line_search = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));

                if (this.matchPosition > this.dataSource.getRowCount() - 1) {
                    this.matchPosition = first_line_search;
                } else if (this.matchPosition < 0) {
                    this.matchPosition = first_line_search;
                }

                String cfzzName = this.dataSource.getCfzzNameAt(this.matchPosition);
                String fzzName = this.dataSource.getFzzNameAt(this.matchPosition);
                String zzzName = this.dataSource.getZzzNameAt(this.matchPosition);

                int newposition1 = this.dataSource.findNameIndex(cfzzName, this.matchPosition, "next");
                int newposition2 = this.dataSource.findFzzNameIndex(fzzName, this.matchPosition, "next");
                int newposition3 = this.dataSource.findZzzNameIndex(zzzName, this.matchPosition, "next");
                // A hit on the first visible row triggers no collapse.
                if (this.matchPosition != newposition1 && this.matchPosition != first_line_search) {

                    if (!this.dataSource.getRowTypeAt(this.matchPosition).equals("0"))
                        if (this.dataSource.getRowHideAt(newposition1 + 1).equals("yes")) {
                            this.updateNeighborStates(this.matchPosition, "next");
                        }
                }
                if (this.matchPosition != newposition2 && newposition2 != -1 && this.matchPosition != first_line_search) {

                    if (!this.dataSource.getRowTypeAt(this.matchPosition).equals("1"))
                        if (this.dataSource.getRowHideAt(newposition2 + 1).equals("yes")) {
                            this.updateNeighborStates(this.matchPosition, "next");
                        }
                }
                if (this.matchPosition != newposition3 && newposition3 != -1 && this.matchPosition != first_line_search) {

                    if (!this.dataSource.getRowTypeAt(this.matchPosition).equals("2"))
                        if (this.dataSource.getRowHideAt(newposition3 + 1).equals("yes")) {
                            this.updateNeighborStates(this.matchPosition, "next");
                        }
                }

                int last_line_search = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

                if (this.matchPosition < first_line_search) {
                    // This jumps without animation, unlike the smooth scroll in searchitvisible.
                    recyclerView.scrollToPosition(this.matchPosition);
                } else if (this.matchPosition <= last_line_search - 1) {
                    int n = this.matchPosition - first_line_search;
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                } else {
                    recyclerView.scrollToPosition(this.matchPosition);
                    first_line_search = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                    int n = this.matchPosition - first_line_search;
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                }
            }
        } else {
            Toast.makeText(activity, "未输入查找内容", Toast.LENGTH_SHORT).show();
        }
        return hasMore;
    }

    /**
     * EditText variant. The true-flag search uses findPrevContaining here, which walks forward like
     * findNextContaining and also matches number02 to number05.
     */
    public boolean searchitvisiblenext(RecyclerView recyclerView, EditText keywordedit, AppCompatActivity activity, boolean fuzzyMatch, View currentView) {


        // 隐藏键盘
        hideKeyboard(activity, currentView);

        setPanelOpen(false);
        this.matchPosition = -1;
        String keyword = keywordedit.getText().toString().trim();
        int ifindsize = dataSource.getRowCount();
        if (!keyword.equals("")) {


            if (!fuzzyMatch) {
                this.matchPosition = dataSource.findNextMatch(keyword);
            } else {
                this.matchPosition = dataSource.findPrevContaining(keyword);
            }

            if (this.matchPosition == -1) {
                Toast.makeText(activity, "查找不到，请重新输入查找内容", Toast.LENGTH_SHORT).show();

            } else {

                int first_line_search = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));

                if (this.matchPosition > dataSource.getRowCount() - 1) {
                    this.matchPosition = first_line_search;
                } else if (this.matchPosition < 0) {
                    this.matchPosition = first_line_search;
                }

                String cfzzName = dataSource.getCfzzNameAt(this.matchPosition);
                String fzzName = dataSource.getFzzNameAt(this.matchPosition);
                String zzzName = dataSource.getZzzNameAt(this.matchPosition);

                int newposition1 = dataSource.findNameIndex(cfzzName, this.matchPosition, "next");
                int newposition2 = dataSource.findFzzNameIndex(fzzName, this.matchPosition, "next");
                int newposition3 = dataSource.findZzzNameIndex(zzzName, this.matchPosition, "next");
                if (this.matchPosition != newposition1 && this.matchPosition != first_line_search) {

                    if (!dataSource.getRowTypeAt(this.matchPosition).equals("0"))
                        if (dataSource.getRowHideAt(newposition1 + 1).equals("yes")) {
                            updateNeighborStates(this.matchPosition, "next");
                        }
                }
                if (this.matchPosition != newposition2 && newposition2 != -1 && this.matchPosition != first_line_search) {

                    if (!dataSource.getRowTypeAt(this.matchPosition).equals("1"))
                        if (dataSource.getRowHideAt(newposition2 + 1).equals("yes")) {
                            updateNeighborStates(this.matchPosition, "next");
                        }
                }
                if (this.matchPosition != newposition3 && newposition3 != -1 && this.matchPosition != first_line_search) {

                    if (!dataSource.getRowTypeAt(this.matchPosition).equals("2"))
                        if (dataSource.getRowHideAt(newposition3 + 1).equals("yes")) {
                            updateNeighborStates(this.matchPosition, "next");
                        }
                }

                int last_line_search = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

                if (this.matchPosition < first_line_search) {
                    recyclerView.scrollToPosition(this.matchPosition);
                } else if (this.matchPosition <= last_line_search - 1) {
                    int n = this.matchPosition - first_line_search;
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                } else {
                    recyclerView.scrollToPosition(this.matchPosition);
                    first_line_search = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                    int n = this.matchPosition - first_line_search;
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                }
            }
        } else {
            Toast.makeText(activity, "请输入查找内容", Toast.LENGTH_LONG).show();
        }
        return hasMore;
    }
    View currentView;
    public boolean activeState;
    ArrayList<View> viewList;

    /**
     * Backward search from the current hit. fuzzyMatch picks the partial lookup over the exact one. -2
     * from the lookup means nothing was found. The method always returns hasMore unchanged and
     * never changes it.
     */
    public boolean searchitvisiblepast(final RecyclerView mRecyclerView,AppCompatEditText text, AppCompatActivity mthis, boolean fuzzyMatch, View v) {
        hideKeyboard(mthis,  v);
        this.setPanelOpen(false);

        // Reset to the not-found value first, so the check below never acts on a hit left over
        // from an earlier search.
        matchPosition=-2;
        String SEARCH_TEXT =text.getText().toString().trim();
        dataSource.getRowCount();
        if(!SEARCH_TEXT.equals("")){
            if(!fuzzyMatch){
                matchPosition = dataSource.findPreviousMatch(SEARCH_TEXT);
            }
            else {
                String SEARCH_TEXTe= "%" + SEARCH_TEXT + "%";
                matchPosition = dataSource.findPreviousContaining(SEARCH_TEXT);
            }
            if (matchPosition==-2){
                Toast.makeText(mthis, "查找不到，请重新输入查找内容", Toast.LENGTH_SHORT).show();
            }
            else {

                final int firstVisiblePosItem = mRecyclerView.getChildLayoutPosition(
                        mRecyclerView.getChildAt(0));



                // Any index outside 0..rowCount-1 falls back to the first visible row, so the
                // per-row lookups below stay in range. For example, with 10 rows a result of 10 or
                // -1 becomes the first visible position.
                if(matchPosition >dataSource.getRowCount()-1||matchPosition<0){
                    matchPosition=firstVisiblePosItem;
                }

                String CFZZName= dataSource.getCfzzNameAt(matchPosition);
                String FZZName=dataSource.getFzzNameAt(matchPosition);
                String ZZZName=dataSource.getZzzNameAt(matchPosition);
                // Head rows of the level 0, 1 and 2 groups that share the match's names, searched
                // "next" from the match.
                int CFZZIndex = dataSource.findNameIndex(CFZZName, matchPosition,"next");
                int FZZIndex = dataSource.findFzzNameIndex(FZZName, matchPosition,"next");
                int ZZZIndex = dataSource.findZzzNameIndex(ZZZName, matchPosition,"next");


                    // updateNeighborStates runs only when the match is not itself the head, is not
                    // already the first visible row, is not a type "0" row, and the row just after
                    // the head is marked hidden. The level 1 and 2 checks below follow the same
                    // pattern, and there -1 means the row has no such group.
                    if (matchPosition != CFZZIndex&&matchPosition != firstVisiblePosItem&&!dataSource.getRowTypeAt(matchPosition).equals("0")) {
                        if (  dataSource.getRowHideAt(CFZZIndex + 1).equals("yes")) {
                            updateNeighborStates(matchPosition, "past");
                        }
                    }
                    if (matchPosition != FZZIndex && FZZIndex != -1&&matchPosition != firstVisiblePosItem&&!dataSource.getRowTypeAt(matchPosition).equals("1")) {
                        if (  dataSource.getRowHideAt(FZZIndex + 1).equals("yes")) {
                            updateNeighborStates(matchPosition, "past");
                        }
                    }
                    if (matchPosition != ZZZIndex && ZZZIndex != -1&&matchPosition != firstVisiblePosItem&&!dataSource.getRowTypeAt(matchPosition).equals("2")) {
                        if (  dataSource.getRowHideAt(ZZZIndex + 1).equals("yes")) {
                            updateNeighborStates(matchPosition, "past");
                        }
                    }



                // Read after any updateNeighborStates call, so the visible range reflects the rows as
                // they are now.
                final int lastVisiblePosItem = mRecyclerView.getChildLayoutPosition(
                        mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

                // Three cases. A match above the viewport is jumped to. A match inside it,
                // excluding the last visible row, is smooth-scrolled to the top by its child's top
                // offset. Anything else is jumped to and then aligned. For example, first visible
                // 20 and match 23 give child index 3.
                if(matchPosition <firstVisiblePosItem){
                    mRecyclerView.scrollToPosition(matchPosition);
                }
                else if(matchPosition <=lastVisiblePosItem-1){
                    int offet = matchPosition -firstVisiblePosItem;
                    // The child index must fall among the laid-out children; otherwise the method
                    // returns without scrolling.
                    if (offet < 0 || offet >= mRecyclerView.getChildCount()) return hasMore;
                    mRecyclerView.smoothScrollBy(0, mRecyclerView.getChildAt(offet).getTop());
                }
                else {
                    mRecyclerView.scrollToPosition(matchPosition);
                    // The offset is recomputed from the first visible position read after the
                    // jump.
                    final int firstVisiblePosItem2r = mRecyclerView.getChildLayoutPosition(
                            mRecyclerView.getChildAt(0));
                    int offet = matchPosition -firstVisiblePosItem2r;
                    if (offet < 0 || offet >= mRecyclerView.getChildCount()) return hasMore;
                    mRecyclerView.smoothScrollBy(0, mRecyclerView.getChildAt(offet).getTop());
                }

            }
        }
        else{
            Toast.makeText(mthis, "未输入查找内容", Toast.LENGTH_SHORT).show();
        }
        return hasMore;
    }
    /**
     * Overload for a plain EditText. Its partial branch calls findPreviousPartial, and the
     * empty-input toast differs in text and length.
     */
    public boolean searchitvisiblepast(final RecyclerView mRecyclerView,EditText text, AppCompatActivity mthis, boolean fuzzyMatch, View v) {
        hideKeyboard(mthis,  v);
        this.setPanelOpen(false);

        matchPosition=-2;
        String SEARCH_TEXT =text.getText().toString().trim();
        dataSource.getRowCount();
        if(!SEARCH_TEXT.equals("")){
            if(!fuzzyMatch){
                matchPosition = dataSource.findPreviousMatch(SEARCH_TEXT);
            }
            else {
                String SEARCH_TEXTe= "%" + SEARCH_TEXT + "%";
                matchPosition = dataSource.findPreviousPartial(SEARCH_TEXT);
            }
            if (matchPosition==-2){
                Toast.makeText(mthis, "查找不到，请重新输入查找内容", Toast.LENGTH_SHORT).show();
            }
            else{

                final int firstVisiblePosItem = mRecyclerView.getChildLayoutPosition(
                        mRecyclerView.getChildAt(0));



                if(matchPosition >dataSource.getRowCount()-1||matchPosition<0){
                    matchPosition=firstVisiblePosItem;
                }

                String CFZZName= dataSource.getCfzzNameAt(matchPosition);
                String FZZName=dataSource.getFzzNameAt(matchPosition);
                String ZZZName=dataSource.getZzzNameAt(matchPosition);
                int CFZZIndex = dataSource.findNameIndex(CFZZName, matchPosition,"next");
                int FZZIndex = dataSource.findFzzNameIndex(FZZName, matchPosition,"next");
                int ZZZIndex = dataSource.findZzzNameIndex(ZZZName, matchPosition,"next");


                if (matchPosition != CFZZIndex&&matchPosition != firstVisiblePosItem&&!dataSource.getRowTypeAt(matchPosition).equals("0")) {
                    if (  dataSource.getRowHideAt(CFZZIndex + 1).equals("yes")) {
                        updateNeighborStates(matchPosition, "past");
                    }
                }
                if (matchPosition != FZZIndex && FZZIndex != -1&&matchPosition != firstVisiblePosItem&&!dataSource.getRowTypeAt(matchPosition).equals("1")) {
                    if (  dataSource.getRowHideAt(FZZIndex + 1).equals("yes")) {
                        updateNeighborStates(matchPosition, "past");
                    }
                }
                if (matchPosition != ZZZIndex && ZZZIndex != -1&&matchPosition != firstVisiblePosItem&&!dataSource.getRowTypeAt(matchPosition).equals("2")) {
                    if (  dataSource.getRowHideAt(ZZZIndex + 1).equals("yes")) {
                        updateNeighborStates(matchPosition, "past");
                    }
                }



                final int lastVisiblePosItem = mRecyclerView.getChildLayoutPosition(
                        mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

                if(matchPosition <firstVisiblePosItem){
                    mRecyclerView.scrollToPosition(matchPosition);
                }
                else if(matchPosition <=lastVisiblePosItem-1){
                    int offet = matchPosition -firstVisiblePosItem;
                    if (offet < 0 || offet >= mRecyclerView.getChildCount()) return hasMore;
                    mRecyclerView.smoothScrollBy(0, mRecyclerView.getChildAt(offet).getTop());
                }
                else {
                    mRecyclerView.scrollToPosition(matchPosition);
                    final int firstVisiblePosItem2r = mRecyclerView.getChildLayoutPosition(
                            mRecyclerView.getChildAt(0));
                    int offet = matchPosition -firstVisiblePosItem2r;
                    if (offet < 0 || offet >= mRecyclerView.getChildCount()) return hasMore;
                    mRecyclerView.smoothScrollBy(0, mRecyclerView.getChildAt(offet).getTop());
                }

            }
        }
        else {
            Toast.makeText(mthis, "请输入查找内容", Toast.LENGTH_LONG).show();
        }
        return hasMore;
    }




    /**
     * Panel and both buttons always switch together. Only the panel's state decides: GONE shows
     * all three, any other state hides them.
     */
    public void toggleAddressBook(AppCompatActivity m_this, Button addressbuttonView, Button addressbuttonViewClose) {
        LinearLayout mLinearLayout = (LinearLayout) m_this.findViewById(R.id.lychangan_wlzztxl_addressbook);
        if(mLinearLayout.getVisibility()==View.GONE){
            mLinearLayout.setVisibility(View.VISIBLE);
            addressbuttonView.setVisibility(View.VISIBLE);
            addressbuttonViewClose.setVisibility(View.VISIBLE);
        }
        else {
            mLinearLayout.setVisibility(View.GONE);
            addressbuttonView.setVisibility(View.GONE);
            addressbuttonViewClose.setVisibility(View.GONE);
        }
    }

    /**
     * Flips editMode and checkable here and the editable/selectable flags on adapterr. Both
     * adapters are refreshed because adapterr can be a different instance. Loading is cleared only
     * when entering select mode.
     */
    public void toggleSelectMode(AppCompatActivity m_this, View v, Treeadapterwlzzdwmore adapterr) {
        hideKeyboard(m_this,  v);
        Button buttonOpenSelect = (Button) m_this.findViewById(R.id.button_openselect_wlzzdw_addressbook);
        LinearLayout mDuoXuanSelect = (LinearLayout) m_this.findViewById(R.id.ly_lyduoxuan_wlzz_addressbook);
        if (editMode) {
            editMode = false;
            checkable=false;
            adapterr.setEditable(false);
            adapterr.setSelectable(false);
            buttonOpenSelect.setText("选择");
            mDuoXuanSelect.setVisibility(View.GONE);
        }
        else {
            editMode = true;
            checkable=true;
            adapterr.setEditable(true);
            adapterr.setSelectable(true);
            setPanelOpen(false);
            buttonOpenSelect.setText("取消选择");
            mDuoXuanSelect.setVisibility(View.VISIBLE);


        }
        notifyDataSetChanged();
        adapterr.notifyDataSetChanged();
    }



    /**
     * Unchecked removes the first entry whose row equals position. Checked appends [position, box,
     * true] with no duplicate check. The change is then passed on through the toggle helpers in
     * this order.
     */
    public ArrayList<ArrayList<Object>> updateCheckedItems(AppCompatActivity m_this, int position, View buttonView) {
        hideKeyboard(m_this,  buttonView);

        ArrayList<Object> add = new ArrayList<Object>();

        CheckBox checkBox=(CheckBox)buttonView;
        // At most one entry is removed. The break stops the loop before it indexes past the
        // shortened list.
        if(!checkBox.isChecked()){
            int iremoveit=checkedItems.size();
            for ( int i = 0; i<iremoveit; i++) {
                ArrayList<Object>   element = checkedItems.get(i);
                if(element !=null){
                    int line =   (   (Integer)   element.get(0)  );
                    if(   line ==  position   ){
                        checkedItems.remove(i);
                        break;
                    }
                }

            }

        }
        else {
            add.add(position);
            add.add(buttonView);
            add.add(true);
            checkedItems.add(   add  );
        }

        notifyItemRangeChanged(position/*start*/, 1/*this many updates*/);

        toggleCheckedRange(position, checkBox);
        AppCompatEditText etSearchQuery = (AppCompatEditText) m_this.findViewById(R.id.edittext_search_wlzzdw_addressbook);


        String start = ""+toggleNextCheck(position, checkBox);
        toggleSiblingOne(position, checkBox);
        toggleSiblingZero(position, checkBox);

        return   checkedItems;
    }

    /**
     * position belongs to this adapter's search results. searchData.getPosition maps it to the row in
     * adapter_csj, and that mapped row is what gets stored and propagated.
     */
    public ArrayList<ArrayList<Object>> updateCheckedItemsAcross(AppCompatActivity m_this, int position, View buttonView, Treeadapterwlzzdwmore adapter_csj) {
        hideKeyboard(m_this,  buttonView);

        ArrayList<Object> add = new ArrayList<Object>();
        CheckBox checkBox=(CheckBox)buttonView;

        int groupIndex =searchData.getPosition(position);




        if(!checkBox.isChecked()){
            int iremoveit=checkedItems.size();
            for ( int i = 0; i<iremoveit; i++) {
                ArrayList<Object>   element = checkedItems.get(i);
                if(element !=null){
                    int line =   (   (Integer)   element.get(0)  );
                    if(   line ==  groupIndex   ){
                        checkedItems.remove(i);
                        break;
                    }
                }

            }
        }
        else {
            add.add(groupIndex);
            add.add(buttonView);
            add.add(true);
            checkedItems.add(   add  );
        }

        notifyItemRangeChanged(position/*start*/, 1/*this many updates*/);
        adapter_csj.notifyItemRangeChanged(groupIndex/*start*/, 1/*this many updates*/);


        adapter_csj.toggleCheckedRange(groupIndex, checkBox);

        AppCompatEditText etSearchQuery = (AppCompatEditText) m_this.findViewById(R.id.edittext_search_wlzzdw_addressbook);


        String start = ""+adapter_csj.toggleNextCheck(groupIndex, checkBox);

        adapter_csj.toggleSiblingOne(groupIndex, checkBox);
        adapter_csj.toggleSiblingZero(groupIndex, checkBox);


        // The level 0 head is always selected. The level 1 and 2 heads are selected only when the
        // row has those names, since an empty name means no such group.
        String cfzzName = adapter_csj.dataSource.getCfzzNameAt(groupIndex);
        String fzzName = adapter_csj.dataSource.getFzzNameAt(groupIndex);
        String zzzName = adapter_csj.dataSource.getZzzNameAt(groupIndex);


        adapter_csj.selectZeroGroup(adapter_csj.dataSource.findNameIndex(cfzzName, groupIndex,"next"), buttonView);
        if (!fzzName.equals("")) {
            adapter_csj.selectOneGroup(adapter_csj.dataSource.findFzzNameIndex(fzzName, groupIndex,"next"), buttonView);
        }
        if (!zzzName.equals("")) {
            adapter_csj.selectTwoGroup(adapter_csj.dataSource.findZzzNameIndex(zzzName, groupIndex,"next"), buttonView);
        }


        return   checkedItems;
    }




    /**
     * Drops every entry with more than two fields, which includes all entries added by the update
     * methods. It then leaves adapter not editable and not selectable.
     */
    public ArrayList<ArrayList<Object>> clearSelection(AppCompatActivity m_this,View v, Treeadapterwlzzdwmore adapter) {
        hideKeyboard(m_this,  v);
        LinearLayout mDuoXuanSelect = (LinearLayout) m_this.findViewById(R.id.ly_lyduoxuan_wlzz_addressbook);
        int iremoveit = checkedItems.size();
        for (int  i=0; i<   iremoveit; i++) {
            if (i>-1) {
                if ( checkedItems.size() <= 0) { break; }
                ArrayList<Object> element=new ArrayList<Object>();
                element = checkedItems.get(i);
                int size= 0;
                if(element !=null){  size= element.size();  }
                if( size >2){
                    // Stepping back keeps i on the entry that shifted into the freed slot. For
                    // example, with [A, B] both full: A is removed at i=0, i returns to 0, and B
                    // is removed next.
                    checkedItems.remove(i);
                    i--;
                }

            }
        }
        refreshData();
        adapter.setEditable(false);
        adapter.setSelectable(false);

        adapter.notifyDataSetChanged();

        Button buttonOpenSelect = (Button) m_this.findViewById(R.id.button_openselect_wlzzdw_addressbook);
        buttonOpenSelect.setText("选择");
        mDuoXuanSelect.setVisibility(View.GONE);
        return   checkedItems;
    }


    /**
     * Each full entry is removed only if its stored row is the group of some search result. The
     * same propagation as a manual uncheck is then replayed, using the CheckBox saved in the
     * entry.
     */
    public ArrayList<ArrayList<Object>> removeCheckedItems(AppCompatActivity m_this, View v, Treeadapterwlzzdwmore adapter_csj) {
        hideKeyboard(m_this,  v);
        checkedItems.size();

        for (int  i=0; i<   checkedItems.size(); i++) {
            if (i>-1) {

                if ( checkedItems.size() <= 0) { break; }
                ArrayList<Object> element=new ArrayList<Object>();
                element = checkedItems.get(i);
                int size= 0;
                if(element !=null){  size= element.size();  }
                // The inner scan stops at the first search result mapped to this row. The outer
                // loop then continues with the following entry.
                if( size >2){   for (int iii=0;iii<searchData.getRowCount();iii++) {
                    int realindex=((Integer)element.get(0)).intValue();
                    if (searchData.getPosition(iii)==realindex) {

                        checkedItems.remove(i);
                        // Stepping back makes the outer loop re-read index i, which now holds the
                        // next entry.
                        i--;

                        adapter_csj.notifyItemRangeChanged(searchData.getPosition(iii)/*start*/, 1/*this many updates*/);


                        int groupIndex = searchData.getPosition(iii);

                        adapter_csj.toggleCheckedRange(groupIndex, (CheckBox) element.get(1));

                        AppCompatEditText etSearchQuery = (AppCompatEditText) m_this.findViewById(R.id.edittext_search_wlzzdw_addressbook);

                        String start = "" + adapter_csj.toggleNextCheck(groupIndex, (CheckBox) element.get(1));

                        adapter_csj.toggleSiblingOne(groupIndex, (CheckBox) element.get(1));
                        adapter_csj.toggleSiblingZero(groupIndex, (CheckBox) element.get(1));


                        String cfzzName = adapter_csj.dataSource.getCfzzNameAt(groupIndex);
                        String fzzName = adapter_csj.dataSource.getFzzNameAt(groupIndex);
                        String zzzName = adapter_csj.dataSource.getZzzNameAt(groupIndex);


                        adapter_csj.selectZeroGroup(adapter_csj.dataSource.findNameIndex(cfzzName, groupIndex, "next"), v);
                        if (!fzzName.equals("")) {
                            adapter_csj.selectOneGroup(adapter_csj.dataSource.findFzzNameIndex(fzzName, groupIndex, "next"), v);
                        }
                        if (!zzzName.equals("")) {
                            adapter_csj.selectTwoGroup(adapter_csj.dataSource.findZzzNameIndex(zzzName, groupIndex, "next"), v);
                        }


                        break;
                    }
                }
                }

            }
        }
         notifyDataSetChanged();
        return   checkedItems;
    }

    public TreeViewholder_rightbutton rightbuttonviewholder;

    /**
     * 退出查询结果，回到原列表中对应的位置
     */
    public boolean resumeSearch(AppCompatActivity activity, View view, RecyclerView recyclerView, int position, TreeRowStore orgdata,
                                SwipeRefreshLayout normalLayout, SwipeRefreshLayout searchLayout,
                                Button searchButton2, Button callback) {
        hideKeyboard(activity, view);
        // A footer state of 2 is used when offsetB exceeds 5, otherwise 0. backFromSearch and
        // showNormalLayout apply the same threshold and must stay in step.
        if (offsetB > 5) {
            setLoadState(2);
        } else
            setLoadState(0);

        // A position in the search results is mapped back to its row in the full tree before
        // scrolling there.
        int originposition = orgdata.getPosition(position);
        normalLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        scrollToNextMatch(recyclerView, originposition);
        searchButton2.setVisibility(View.VISIBLE);
        callback.setVisibility(View.GONE);

        Button searchallcancle = activity.findViewById(R.id.button_searchallcancle_wlzzdw_addressbook);
        searchallcancle.setVisibility(View.GONE);
        searchallcancle.setText("取消");
        AppCompatEditText findedittext = (AppCompatEditText) activity.findViewById(R.id.edittext_search_wlzzdw_addressbook);
        findedittext.setVisibility(View.VISIBLE);
        ImageButton imageclose = activity.findViewById(R.id.imageButton_searchtextimage_wlzz_addressbook);
        imageclose.setVisibility(View.VISIBLE);
        return hasMore;
    }

    public boolean opensearchly(AppCompatActivity activity, SwipeRefreshLayout normalLayout,
                                LinearLayout searchLayout, Button searchButton2, Button callback, LinearLayout lysearch) {

        // A search is refused while normalLayout is visible. The search bar is set up only when
        // searchLayout is currently GONE, and otherwise nothing changes.
        if (normalLayout.getVisibility() == View.VISIBLE) {
            hideKeyboard(activity, anchorView);
            Toast.makeText(
                    activity,"不能对查询结果进行二次查找，请点击“取消”后重新查找",
                    Toast.LENGTH_SHORT).show();
        } else {
            LinearLayout ly_lyduoxuan = (LinearLayout) activity.findViewById(R.id.ly_lyduoxuan_wlzz_addressbook);
            LinearLayout ly_lyedit = (LinearLayout) activity.findViewById(R.id.ly_lyedit_wlzz_addressbook);
            if (searchLayout.getVisibility() == View.GONE) {
                searchLayout.setVisibility(View.VISIBLE);
                searchButton2.setVisibility(View.VISIBLE);
                callback.setVisibility(View.VISIBLE);
                lysearch.setVisibility(View.GONE);
                ly_lyduoxuan.setVisibility(View.GONE);
                ly_lyedit.setVisibility(View.GONE);
                setPanelOpen(false);
            }
        }
        return hasMore;
    }

    /**
     * Returns the opposite of the given flag and labels the button with the other mode. The field
     * exactMatch is not updated, so the caller has to store the result.
     */
    public boolean searchswitch(Button button2, boolean fuzzyMatch) {
        boolean nextFuzzyMatch;
        if (fuzzyMatch) {
            nextFuzzyMatch = false;
            button2.setText("精准查询");
        } else {
            nextFuzzyMatch = true;
            button2.setText("模糊查询");
        }
        return nextFuzzyMatch;
    }

    public boolean isPanelOpen() {
        return panelOpen;
    }

    /**
     * Writes panelOpen, not the field editMode.
     */
    public void setPanelOpen(boolean open) {
        this.panelOpen = open;
    }

    /**
     * Records the focused position along with the loading flag.
     */
    public void setPanelOpenAt(boolean open,int d) {
        focusIndex = d;
        this.panelOpen = open;
    }


    /**
     * 刷新数据
     */
    public void refreshData() {
        // Both flags are cleared before notifyDataSetChanged so that rebinding sees the reset
        // state. The counts are only logged.
        panelOpen = false;
        editMode = false;
        int count = dataSource.getRowCount();
        int count2 = getItemCount();
        notifyDataSetChanged();
        System.out.println("完成通讯录 adapter notify");
        System.out.println("完成通讯录 adapter notify，count："+ count);
        System.out.println("完成通讯录 adapter notify，count2："+ count2);
    }


    /**
     * 滚动到d 位置
     */
    public void scrollToItem(RecyclerView recyclerView,int d){
        //判断不能滚动到不存在的行
        if (d > dataSource.getRowCount() - 1) {
            d = dataSource.getRowCount() - 1;
        } else if (d < 0) {
            d = 0;
        }
        int firstPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        //目标行在可见区域之上，直接跳转
        if (d < firstPosition) {
            recyclerView.scrollToPosition(d);
        } else if (d <= lastPosition - 1) {
            //目标行在可见区域内，将其滚到第一行
            int n = d - firstPosition;
            if (n >= 0 && n < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(n).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            //目标行在可见区域之下，先跳转，再将其滚到第一行
            recyclerView.scrollToPosition(d);
            int n = d - recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            if (n >= 0 && n < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(n).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        }
    }



    /**
     * 滚动到下一个符合查询条件的item
     */
    public void scrollToNextMatch(RecyclerView recyclerView, int nextMatch) {
        int firstPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        int d;

        d = nextMatch;
        // An out-of-range target falls back to the current first visible row, so the
        // expand-and-scroll below still runs on a valid index.
        if (nextMatch > dataSource.getRowCount() - 1 || nextMatch < 0) {
            d = firstPosition;
        }

        String cfzzstr = dataSource.getCfzzNameAt(d);
        String fzzstr = dataSource.getFzzNameAt(d);
        String zzzstr = dataSource.getZzzNameAt(d);
        int cfzzrowindex = dataSource.findNameIndex(cfzzstr, d, "next");
        int fzzrowindex = dataSource.findFzzNameIndex(fzzstr, d, "next");
        int zzzrowindex = dataSource.findZzzNameIndex(zzzstr, d, "next");

        //上级行之后的行被隐藏时，先展开到本行
        if (d != cfzzrowindex && d != firstPosition && !dataSource.getRowTypeAt(d).equals("0") ) {
            if (dataSource.getRowHideAt(cfzzrowindex + 1).equals("yes")) {
                updateNeighborStates(d,"next");
            }
        }
        if (d != fzzrowindex && fzzrowindex != -1 && d != firstPosition && !dataSource.getRowTypeAt(d).equals("1")) {
            if (dataSource.getRowHideAt(fzzrowindex + 1).equals("yes")) {
                updateNeighborStates(d,"next");
            }
        }
        if (d != zzzrowindex && zzzrowindex != -1 && d != firstPosition && !dataSource.getRowTypeAt(d).equals("2")) {
            if (dataSource.getRowHideAt(zzzrowindex + 1).equals("yes")) {
                updateNeighborStates(d,"next");
            }
        }

        //目标行在可见区域之上，直接跳转
        if (d < firstPosition) {
            recyclerView.scrollToPosition(d);
        } else if (d <= lastPosition - 1) {
            //目标行在可见区域内，将其滚到第一行
            int n = d - firstPosition;
            if (n >= 0 && n < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(n).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            //目标行在可见区域之下，先跳转，再将其滚到第一行
            recyclerView.scrollToPosition(d);
            int n = d - recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            if (n >= 0 && n < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(n).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        }
    }


    /**
     * 开始查询
     */
    public TreeRowStore performSearch(AppCompatEditText findedittext,
                                   AddressTree model, SwipeRefreshLayout normalLayout,
                                   SwipeRefreshLayout searchLayout, RecyclerView recyclerView,
                                   AppCompatActivity context, LinearLayout ly_lybottomloading,
                                   boolean fuzzyMatch, Button calllback, View view,
                                   ArrayList<ArrayList<Object>> checkedItems
    ) {

        hideKeyboard(context, view);
        ly_lybottomloading.setVisibility(View.GONE);
        calllback.setVisibility(View.GONE);

        // Input is trimmed, so whitespace-only text counts as empty and only shows a toast. The
        // method then returns whatever searchData held before, which is null if no search has run
        // yet.
        String inputText = findedittext.getText().toString().trim();
        if (inputText.equals("")) {
            Toast.makeText(
                    context, "未输入查找内容",
                    Toast.LENGTH_SHORT).show();
        } else {
            // A false flag means an exact search over all fields, and a true flag means a fuzzy
            // (containing) search, as in the find-next and find-previous methods.
            if (!fuzzyMatch) {
                searchData = model.searchall(inputText);
            } else {
                searchData = model.searchContaining(inputText);
            }
            // The results replace the list only when non-empty. Otherwise the previous list stays
            // and searchData keeps the empty result.
            if (searchData.getRowCount() > 0) {
                setCheckedItems(checkedItems);

                LinearLayout lyduoxuan = context.findViewById(R.id.ly_lyduoxuan_wlzz_addressbook);
                if (checkable) {
                    lyduoxuan.setVisibility(View.VISIBLE);
                } else {
                    lyduoxuan.setVisibility(View.GONE);
                }
                setLoadState(2);

                //记录查询前的首个可见位置，返回时复位
                lastPosition = getFirstVisiblePosition(recyclerView);
                indexList.add(lastPosition);

                {
                    normalLayout.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);

                    setTreeData(searchData);
                    findedittext.setVisibility(View.GONE);
                    ImageButton imageButton = (ImageButton) context.findViewById(R.id.imageButton_searchtextimage_wlzz_addressbook);
                    imageButton.setVisibility(View.GONE);
                    Button cancel = (Button) context.findViewById(R.id.button_searchallcancle_wlzzdw_addressbook);
                    cancel.setText("返回");
                    LinearLayout ly_lyselect = (LinearLayout) context.findViewById(R.id.ly_lyselect_wlzzdw_addressbook);
                    ly_lyselect.setVisibility(View.VISIBLE);
                    Button backbtn = (Button) context.findViewById(R.id.button_searchallback_wlzzdw_addressbook);
                    backbtn.setVisibility(View.GONE);
                }

                return searchData;
            } else {
                Toast.makeText(
                        context, "查询不到内容",
                        Toast.LENGTH_SHORT).show();
            }
        }
        return searchData;
    }

    /**
     * Child 0 is the first attached view, which can be partly scrolled off the top.
     */
    public int getFirstVisiblePosition(RecyclerView recyclerView) {
        return recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
    }

    /**
     * 退出查询界面
     */
    public boolean backFromSearch(AppCompatActivity context, SwipeRefreshLayout normalLayout2,
                                  SwipeRefreshLayout searchLayout2,
                                  RecyclerView recyclerView, LinearLayout calllback, Button selectLayout,
                                  Button searchButton, LinearLayout lysearch, LinearLayout layoutmain,
                                  Button imageloadingbtn, View view, ArrayList<Integer> indexList
    ) {
        hideKeyboard(context, view);
        if (offsetB > 5) {
            setLoadState(2);
        } else
            setLoadState(0);
        calllback.setVisibility(View.GONE);
        showNormalLayout(normalLayout2,searchLayout2,calllback,searchButton,
                lysearch,layoutmain,imageloadingbtn);

        //回到查询前记录的位置
        if (indexList != null) {
            int size = indexList.size();
            int firstPosition;
            if (size > 0) {
                firstPosition = indexList.get(size - 1);
                scrollToNextMatch(recyclerView, firstPosition);
                indexList.remove(size - 1);
                searchButton.setVisibility(View.GONE);
            } else {
                selectLayout.setVisibility(View.GONE);
                searchButton.setVisibility(View.GONE);
            }
        }

        return hasMore;
    }

    /**
     * 隐藏查询界面
     */
    public void showNormalLayout(SwipeRefreshLayout normalLayout, SwipeRefreshLayout searchLayout,
                                 LinearLayout calllback, Button selectLayout, LinearLayout searchbarLayout,
                                 LinearLayout lysearch, Button imageloadingbtn) {
        if (offsetB > 5) {
            setLoadState(2);
        } else
            setLoadState(0);
        normalLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        calllback.setVisibility(View.GONE);
        selectLayout.setVisibility(View.GONE);
        searchbarLayout.setVisibility(View.VISIBLE);
        // The search row is hidden while the loading button reads "选择" and shown for any other
        // label.
        if (imageloadingbtn.getText().equals("选择")) {
            lysearch.setVisibility(View.GONE);
        } else {
            lysearch.setVisibility(View.VISIBLE);
        }

    }


    /**
     * 绑定滚动事件：滑到底部时加载，并更新顶部的分组路径
     */
    public void bindScrollListener(AppCompatActivity activity, RecyclerView recyclerView) {
        // setOnScrollListener keeps a single listener, so calling this again replaces the earlier
        // one.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated in onScrolled and read later by the delayed runnables. Those runnables see
            // the values at the time they run, not at the state change.
            int lastVisibleItem;
            int firstVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Loading more starts only when scrolling stops with the last adapter position
                // visible. The footer shows state 1 for 3 seconds and then returns to 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == getItemCount()) {
                    setLoadState(1);
                    // new Handler() posts to the looper of the calling thread, which is the UI
                    // thread here, so views can be touched in run.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            int index = getItemCount();
                            int count = getItemCount();
                            setLoadState(0);
                            int size = checkedItems.size();
                            if (size > 0) {
                                // Each saved CheckBox is re-checked and its row rebound so that
                                // the selection survives the reload.
                                for (int i = 0; i < size; i++) {
                                    //重新勾选已选中的条目
                                    Object savedView = checkedItems.get(i).get(1);
                                    if (savedView instanceof CheckBox) {
                                        ((CheckBox) savedView).setChecked(true);
                                    }
                                    int position2 = (int) checkedItems.get(i).get(0);
                                    notifyItemRangeChanged(position2, 1);
                                }
                            }

                            int added = count - index;
                            if (added == 0) {
                                Toast.makeText(
                                        activity, "更新了 " + added + " 条目数据，已读取到最后",
                                        Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(
                                        activity, "更新了 " + added + " 条目数据",
                                        Toast.LENGTH_SHORT).show();
                        }

                    }, 3 * 1000);
                }
                // The header path refresh runs 100 ms after every scroll state change, not only at
                // the bottom. It returns early when the group list is missing or empty.
                new Handler().postDelayed(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    public void run() {
                        if (dataSource != null) {
                            if (dataSource.stringTree != null) {
                                if (dataSource.getGroupSetListField() == null || dataSource.getGroupSetListField().size() <= 0)
                                    return;
                                String rowstype2;
                                rowstype2 = dataSource.getRowTypeAt(firstVisibleItem);
                                // Types "1", "25" and "7" show only the top group name. "2", "26"
                                // and "4" add the second level. "3" shows all three levels. Any
                                // other type clears the path.
                                if (rowstype2.equals("1") || rowstype2.equals("25") || rowstype2.equals("7")) {
                                    cfzzNameView.setText(dataSource.getCfzzNameAt(firstVisibleItem));
                                    fzzNameView.setText("");
                                    zzzNameView.setText("");
                                } else if (rowstype2.equals("2") || rowstype2.equals("26") || rowstype2.equals("4")) {
                                    cfzzNameView.setText(dataSource.getCfzzNameAt(firstVisibleItem) + "  ▶  ");
                                    fzzNameView.setText(dataSource.getFzzNameAt(firstVisibleItem));
                                    zzzNameView.setText("");
                                } else if (rowstype2.equals("3")) {
                                    cfzzNameView.setText(dataSource.getCfzzNameAt(firstVisibleItem) + "  ▶  ");
                                    fzzNameView.setText(dataSource.getFzzNameAt(firstVisibleItem) + "  ▶  ");
                                    zzzNameView.setText(dataSource.getZzzNameAt(firstVisibleItem));
                                } else if (rowstype2.equals("0") || rowstype2.equals(27) ) {
                                    cfzzNameView.setText("");
                                    fzzNameView.setText("");
                                    zzzNameView.setText("");
                                } else {
                                    cfzzNameView.setText("");
                                    fzzNameView.setText("");
                                    zzzNameView.setText("");
                                }
                            } else if (dataSource.getMapGroupSetListField() != null) {
                                if (dataSource.getMapGroupSetListField().size() <= 0)
                                    return;
                                String rowstype2;
                                rowstype2 = dataSource.getRowTypeAt(firstVisibleItem);
                                if (rowstype2.equals("1") || rowstype2.equals("25") || rowstype2.equals("7")) {
                                    cfzzNameView.setText(dataSource.getCfzzNameAt(firstVisibleItem));
                                    fzzNameView.setText("");
                                    zzzNameView.setText("");
                                } else if (rowstype2.equals("2") || rowstype2.equals("26") || rowstype2.equals("4")) {
                                    cfzzNameView.setText(dataSource.getCfzzNameAt(firstVisibleItem) + "  ▶  ");
                                    fzzNameView.setText(dataSource.getFzzNameAt(firstVisibleItem));
                                    zzzNameView.setText("");
                                } else if (rowstype2.equals("3")) {
                                    cfzzNameView.setText(dataSource.getCfzzNameAt(firstVisibleItem) + "  ▶  ");
                                    fzzNameView.setText(dataSource.getFzzNameAt(firstVisibleItem) + "  ▶  ");
                                    zzzNameView.setText(dataSource.getZzzNameAt(firstVisibleItem));
                                } else if (rowstype2.equals("0") || rowstype2.equals(27)) {
                                    cfzzNameView.setText("");
                                    fzzNameView.setText("");
                                    zzzNameView.setText("");
                                } else {
                                    cfzzNameView.setText("");
                                    fzzNameView.setText("");
                                    zzzNameView.setText("");
                                }
                            }
                        }
                    }
                }, 100);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // assert only checks when assertions are enabled. The cast requires a
                // LinearLayoutManager.
                assert layoutManager != null;
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Published statically so that code outside the adapter can read the last
                // first-visible position.
                AppConfig.lastY = firstVisibleItem;
            }
        });
    }

    /**
     * 绑定下拉刷新事件
     */
    public void bindRefreshListener(AppCompatActivity activity, SwipeRefreshLayout layout_refreshbottom) {
        layout_refreshbottom.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        int index = getItemCount();
                        int count = getItemCount();
                        int size = count - index;
                        addedRowCount = size;
                        //已选条目的位置按新增行数后移
                        for (int i = 0; i < checkedItems.size(); i++) {
                            int position2 = (int) checkedItems.get(i).get(0) + addedRowCount;
                            checkedItems.get(i).set(0, position2);
                        }
                        // Rebinds index rows starting after the added ones. addedRowCount is reset
                        // afterwards so that the next refresh starts from zero.
                        notifyItemRangeChanged(addedRowCount, index);
                        // Stops the refresh spinner; without this it keeps spinning after the
                        // delayed update.
                        layout_refreshbottom.setRefreshing(false);
                        addedRowCount = 0;

                        if (size == 0) {
                            Toast.makeText(
                                    activity, "更新了 " + size + " 条目数据,已读取到最前",
                                    Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(
                                    activity, "更新了 " + size + " 条目数据",
                                    Toast.LENGTH_SHORT).show();
                    }

                }, 3 * 1000);
            }
        });
    }
    int mode;







    /**
     * Copies the checked state of a group row at position onto its child rows. The state is read
     * from the group's own entry in checkedItems, not from the CheckBox, so the caller must add or
     * remove that entry before calling. A group with no entry counts as unchecked and its children
     * are cleared.
     */
    public void toggleCheckedRange(int position, CheckBox checkBox){
        int i;
        int count_ =0,j;
        boolean count_have_or_not_array = false;
        boolean count_have_or_not = false;

        // getRowTypeAt must not return null here, or equals throws. Rows of any other type fall
        // through and change nothing.
        String  TextType = dataSource.getRowTypeAt(position);
        if(TextType.equals("0")){
            // The count includes the group row itself, so the children sit at position+1 through
            // position+count_-1. A count of 0 or 1 touches no children.
            count_ = dataSource.countLeafRowsInGroup(position);


            // 获取勾勾状态
            boolean label_text_checkbox_visible = checkBox.isChecked();
            // Entries with fewer than three elements are skipped, because index 2 holds the flag.
            for(i = 0;i < checkedItems.size(); i++){
                if(checkedItems.get(i).size() > 2 && (int)checkedItems.get(i).get(0) == position){

                    count_have_or_not_array = (Boolean) checkedItems.get(i).get(2);
                    break;
                }
            }
//             动作
            if(count_have_or_not_array){
                // Only the entries present before this loop are searched. The new entries all have
                // distinct positions, so the loop still adds no duplicates.
                int check_item_size = checkedItems.size();
                if(checkedItems.size() > 0){
                    // For example, position 4 with count_ 3 adds entries for rows 5 and 6 unless
                    // they are already listed.
                    for(i = 1;i < count_; i++){
                        int temp_num = position + i;
                        for(j=0;j<check_item_size;j++){
                            if(temp_num == (int)checkedItems.get(j).get(0) ){
                                count_have_or_not = true;
                                break;
                            }
                            count_have_or_not = false;
                        }
                        if(count_have_or_not == false){
                            ArrayList<Object> array = new ArrayList<>();
                            array.add(position+i);
                            array.add(checkBox);
                            array.add(true);
                            checkedItems.add(array);
                        }
                    }
                }else {
                    for(i = 1; i < count_ ; i++){
                        ArrayList<Object> array = new ArrayList<>();
                        array.add(position+i);
                        array.add(checkBox);
                        array.add(true);
                        checkedItems.add(array);
                    }
                }

            }else{
                if(checkedItems.size() > 0){
                    int check_item_size = checkedItems.size();
                    boolean count_have_or_not_array_for = false;
                    // Removes every entry that falls inside this group's child range, including
                    // duplicates, and leaves entries of other groups alone.
                    for(i=0;i<check_item_size;i++){
                        int checkItemArrayPosition = (int)checkedItems.get(i).get(0);

                        for(j = 1;j < count_;j++){
                            if(checkItemArrayPosition == position + j){
                                    count_have_or_not_array_for = true;
                                    break;
                            }
                        }

                        if(count_have_or_not_array_for){
                            checkedItems.remove(i);
                            count_have_or_not_array_for = false;
                            // After a remove, the next entry shifts into slot i. Stepping back and
                            // shrinking the bound makes sure it is still examined and that get(i)
                            // stays in range.
                            i -= 1;
                            check_item_size -=1;
                        }
                    }
                }
            }

            // Refreshes the group row plus its children. With position 4 and count_ 3, that is
            // rows 4 to 6.
            notifyItemRangeChanged(position, count_);

        }else if (TextType.equals("1")){
            // Same steps as the type "0" branch, with the group size taken from countRowsInSetAlt.
            count_ = dataSource.countRowsInSetAlt(position) ;

            // 获取勾勾状态
            boolean label_text_checkbox_visible = checkBox.isChecked();
            for(i = 0;i < checkedItems.size(); i++){
                if(checkedItems.get(i).size() > 2 && (int)checkedItems.get(i).get(0) == position){

                    count_have_or_not_array = (Boolean) checkedItems.get(i).get(2);
                    break;
                }
            }
//             动作
            if(count_have_or_not_array){
                int check_item_size = checkedItems.size();
                if(checkedItems.size() > 0){
                    for(i = 1;i < count_; i++){
                        int temp_num = position + i;
                        for(j=0;j<check_item_size;j++){
                            if(temp_num == (int)checkedItems.get(j).get(0) ){
                                count_have_or_not = true;
                                break;
                            }
                            count_have_or_not = false;
                        }
                        if(count_have_or_not == false){
                            ArrayList<Object> array = new ArrayList<>();
                            array.add(position+i);
                            array.add(checkBox);
                            array.add(true);
                            checkedItems.add(array);
                        }
                    }
                }else {
                    for(i = 1; i < count_ ; i++){
                        ArrayList<Object> array = new ArrayList<>();
                        array.add(position+i);
                        array.add(checkBox);
                        array.add(true);
                        checkedItems.add(array);
                    }
                }

            }else{
                if(checkedItems.size() > 0){
                    int check_item_size = checkedItems.size();
                    boolean count_have_or_not_array_for = false;
                    for(i=0;i<check_item_size;i++){
                        int checkItemArrayPosition = (int)checkedItems.get(i).get(0);

                        for(j = 1;j < count_;j++){
                            if(checkItemArrayPosition == position + j){
                                count_have_or_not_array_for = true;
                                break;
                            }
                        }

                        if(count_have_or_not_array_for){
                            checkedItems.remove(i);
                            count_have_or_not_array_for = false;
                            i -= 1;
                            check_item_size -=1;
                        }
                    }
                }
            }

            notifyItemRangeChanged(position, count_);


        }else if (TextType.equals("2")){
            // Same steps again, with the group size taken from getGroupRowCount.
            count_ = dataSource.getGroupRowCount(position) ;
            // 获取勾勾状态
            boolean label_text_checkbox_visible = checkBox.isChecked();
            for(i = 0;i < checkedItems.size(); i++){
                if(checkedItems.get(i).size() > 2 && (int)checkedItems.get(i).get(0) == position){
                    count_have_or_not_array = (Boolean) checkedItems.get(i).get(2);
                    break;
                }
            }
//             动作
            if(count_have_or_not_array){
                int check_item_size = checkedItems.size();
                if(checkedItems.size() > 0){
                    for(i = 1;i < count_; i++){
                        int temp_num = position + i;
                        for(j=0;j<check_item_size;j++){
                            if(temp_num == (int)checkedItems.get(j).get(0) ){
                                count_have_or_not = true;
                                break;
                            }
                            count_have_or_not = false;
                        }
                        if(count_have_or_not == false){
                            ArrayList<Object> array = new ArrayList<>();
                            array.add(position+i);
                            array.add(checkBox);
                            array.add(true);
                            checkedItems.add(array);
                        }
                    }
                }else {
                    for(i = 1; i < count_ ; i++){
                        ArrayList<Object> array = new ArrayList<>();
                        array.add(position+i);
                        array.add(checkBox);
                        array.add(true);
                        checkedItems.add(array);
                    }
                }

            }else{
                if(checkedItems.size() > 0){
                    int check_item_size = checkedItems.size();
                    boolean count_have_or_not_array_for = false;
                    for(i=0;i<check_item_size;i++){
                        int checkItemArrayPosition = (int)checkedItems.get(i).get(0);

                        for(j = 1;j < count_;j++){
                            if(checkItemArrayPosition == position + j){
                                count_have_or_not_array_for = true;
                                break;
                            }
                        }
                        if(count_have_or_not_array_for){
                            checkedItems.remove(i);
                            count_have_or_not_array_for = false;
                            i -= 1;
                            check_item_size -=1;
                        }
                    }
                }
            }

            notifyItemRangeChanged(position, count_);
        }


    }



    /**
     * For a type "3" row, this updates the entry of the parent row found by findZzzNameIndex after
     * the child's own entry has changed. It returns that parent index, or 0 for any other type.
     */
    public int toggleNextCheck(int position, CheckBox checkBox){
        int i;
        boolean count_have_or_not_array = false;
        String  TextType = dataSource.getRowTypeAt(position);
        int startIndex = 0 ;
        if(TextType.equals("3")){

            // 获取勾勾状态
            boolean label_text_checkbox_visible = checkBox.isChecked();
            String zzzNum = dataSource.getZzzNameAt(position);
            // startIndex is the parent row, and countNums below counts it along with its children.
            startIndex = dataSource.findZzzNameIndex(zzzNum, position,"next");
            for(i = 0;i < checkedItems.size(); i++){
                if(checkedItems.get(i).size() > 2 && (int)checkedItems.get(i).get(0) == position){
                    count_have_or_not_array = (Boolean) checkedItems.get(i).get(2);
                    break;
                }
            }

            // The children are at startIndex+1 through startIndex+countNums-1.
            int countNums =  dataSource.getGroupRowCountAlt(startIndex);
//             动作
            if(count_have_or_not_array){

                if(checkedItems.size() > 0){
                    int currentCheckNums = 0;
                    for(i = 1;i < countNums; i++){

                        if(hasItem(startIndex + i) == true){
                            currentCheckNums +=1;
                        }
                    }

                    // The parent is added only when every child is found. With countNums 4, all
                    // three children must be present, since 3 > 2.
                    if(currentCheckNums > countNums-2){
                        ArrayList<Object> array = new ArrayList<>();
                        array.add(startIndex);
                        array.add(checkBox);
                        array.add(true);
                        checkedItems.add(array);
                    }


                }else {

                    if(countNums < 3)
                    {
                        ArrayList<Object> array = new ArrayList<>();
                        array.add(startIndex);
                        array.add(checkBox);
                        array.add(true);
                        checkedItems.add(array);
                    }
                }

            }else{
                // Unchecking any one child removes the parent's entry if it has one.
                if(checkedItems.size() > 0){
                    if(hasItem(startIndex) ==true)
                    {
                        removeItem(startIndex);
                    }

                }

            }
            // Only the parent row is redrawn; the children's rows are left as they are.
            notifyItemRangeChanged(startIndex,1);
            return startIndex;
        }
        // 0 is returned both for other row types and for a parent at row 0.
        return 0;

    }

    /**
     * Same parent update as toggleNextCheck, for any row type except "1". The parent is located by
     * findFzzNameIndex and sized with countRowsInSetAlt.
     */
    public void toggleSiblingOne(int position, CheckBox checkBox){
        int i;
        boolean count_have_or_not_array = false;
        String  TextType = dataSource.getRowTypeAt(position);
        // Type "1" rows are the groups of this level themselves, so they have no parent to update
        // here.
        if(!TextType.equals("1")){
            // 获取勾勾状态
            boolean label_text_checkbox_visible = checkBox.isChecked();
            String fzzNum = dataSource.getFzzNameAt(position);
            int startIndex = dataSource.findFzzNameIndex(fzzNum, position,"next");
            // countNums counts the parent together with its children, as in toggleNextCheck.
            int countNums =  dataSource.countRowsInSetAlt(startIndex);
            for(i = 0;i < checkedItems.size(); i++){
                if(checkedItems.get(i).size() > 2 && (int)checkedItems.get(i).get(0) == position){
                    count_have_or_not_array = (Boolean) checkedItems.get(i).get(2);
                    break;
                }
            }
//             动作
            if(count_have_or_not_array){

                if(checkedItems.size() > 0){
                    int currentCheckNums = 0;
                    for(i = 1;i < countNums; i++){
                        if(hasItem(startIndex + i) == true){
                            currentCheckNums +=1;
                        }
                    }

                    // Every child must be present. With countNums 3, both children are needed.
                    if(currentCheckNums > countNums-2){
                        ArrayList<Object> array = new ArrayList<>();
                        array.add(startIndex);
                        array.add(checkBox);
                        array.add(true);
                        checkedItems.add(array);
                    }


                }else {

                    if(countNums < 3)
                    {
                        ArrayList<Object> array = new ArrayList<>();
                        array.add(startIndex);
                        array.add(checkBox);
                        array.add(true);
                        checkedItems.add(array);
                    }
                }

            }else{
                if(checkedItems.size() > 0){
                    if(hasItem(startIndex) ==true)
                    {
                        removeItem(startIndex);
                    }

                }

            }

            notifyItemRangeChanged(startIndex,1);
        }

    }


    /**
     * Same parent update for any row type except "0". The parent is located by findNameIndex and
     * sized with countLeafRowsInGroup.
     */
    public void toggleSiblingZero(int position,  CheckBox checkBox){
        int i;
        boolean count_have_or_not_array = false;
        String  TextType = dataSource.getRowTypeAt(position);
//        如果不是0类型那就勾勾。
        if(!TextType.equals("0")){
            // 获取勾勾状态
            boolean label_text_checkbox_visible = checkBox.isChecked();
            String cfzzNum = dataSource.getCfzzNameAt(position);
            int startIndex = dataSource.findNameIndex(cfzzNum, position,"next");
            int countNums =  dataSource.countLeafRowsInGroup(startIndex);
            for(i = 0;i < checkedItems.size(); i++){
                if(checkedItems.get(i).size() > 2 && (int)checkedItems.get(i).get(0) == position){
                    count_have_or_not_array = (Boolean) checkedItems.get(i).get(2);
                    break;
                }
            }
//             动作
            if(count_have_or_not_array){

                if(checkedItems.size() > 0){
                    int currentCheckNums = 0;
                    for(i = 1;i < countNums; i++){
                        if(hasItem(startIndex + i) == true){
                            currentCheckNums +=1;
                        }
                    }

                    // With countNums 5, all four children must be present, since 4 > 3.
                    if(currentCheckNums > countNums-2){
                        ArrayList<Object> array = new ArrayList<>();
                        array.add(startIndex);
                        array.add(checkBox);
                        array.add(true);
                        checkedItems.add(array);
                    }


                }else {

                    if(countNums < 3)
                    {
                        ArrayList<Object> array = new ArrayList<>();
                        array.add(startIndex);
                        array.add(checkBox);
                        array.add(true);
                        checkedItems.add(array);
                    }
                }

            }else{
                if(checkedItems.size() > 0){
                    if(hasItem(startIndex) ==true)
                    {
                        removeItem(startIndex);
                    }

                }

            }

            notifyItemRangeChanged(startIndex,1);
        }

    }

//    选中类型0的组的时候
    public boolean selectZeroGroup(int position,View view){
        // For a type "0" group row, this adds or removes the group's own entry depending on how
        // many of its children are checked. It returns true only when an entry was added.
        int i,j;
        String  TextType = dataSource.getRowTypeAt(position);
        boolean retCheck = false;
        if(TextType.equals("0")){
            int countNums =  dataSource.countLeafRowsInGroup(position);
            // A group that has only its header row is left unchanged but is still refreshed.
            if(countNums > 1){
                // The hide flag of the first child decides the branch, so all children are treated
                // as sharing one visibility.
                String hideNum = dataSource.getRowHideAt(position + 1);
                if(hideNum.equals("yes")){
                    int check_item_size = checkedItems.size();
                    boolean count_have_or_not_array_for = false;
                    int checkNums = 0;
                    // The break counts each child position at most once, even if checkedItems
                    // holds duplicates.
                    for(i = 1;i < countNums;i++){
                        int temp_num = position + i;
                        if(check_item_size > 0){
                            for(j=0;j<check_item_size;j++){
                                if(temp_num == (int)checkedItems.get(j).get(0) ){
                                    count_have_or_not_array_for = true;
                                    checkNums += 1;
                                    break;
                                }
                            }
                        }
                    }
                    // The entry is added only for a partial selection. With countNums 5, that
                    // means 1 to 3 of the 4 children are checked. No check is made for an existing
                    // entry for the group.
                    if(count_have_or_not_array_for == true  && checkNums < countNums - 1){
                        ArrayList<Object> array = new ArrayList<>();
                        array.add(position);
                        array.add(view);
                        array.add(count_have_or_not_array_for);
                        checkedItems.add(array);
                        retCheck = true;
                    }

                }else {

                    int check_item_size = checkedItems.size();
                    boolean count_have_or_not_array_for = false;
                    int checkedNums = 0;
                    for(i = 1; i < countNums ; i++){
                        int temp_num = position + i;
                        if(check_item_size > 0){
                            for(j=0;j<check_item_size;j++){
                                if(temp_num == (int)checkedItems.get(j).get(0) ){
                                    count_have_or_not_array_for = true;
                                    checkedNums += 1;
                                    break;
                                }
                            }
                        }
                    }
                    // When the children are shown and only some are checked, the group's first
                    // entry is removed. The break stops after one removal.
                    if(count_have_or_not_array_for == true && checkedNums < countNums - 1&& check_item_size > 0){
                        for(i=0;i<check_item_size;i++){
                            if((int)checkedItems.get(i).get(0) == position){
                                checkedItems.remove(i);
                                break;
                            }
                        }

                    }
                }

            }
            // Only the group row is refreshed, even when nothing changed.
            notifyItemRangeChanged(position,1);

        }
        return retCheck;
    }

//    选中一個組的時候
    public boolean selectOneGroup(int position,View view){
            // Same rules as selectZeroGroup for a type "1" group sized with countRowsInSetAlt.
            int i,j;
            String  TextType = dataSource.getRowTypeAt(position);
            boolean retCheck = false;
            if(TextType.equals("1")){
                int countNums =  dataSource.countRowsInSetAlt(position);
                if(countNums > 1){
                    String hideNum = dataSource.getRowHideAt(position + 1);
                    if(hideNum.equals("yes")){
                        int check_item_size = checkedItems.size();
                        boolean count_have_or_not_array_for = false;
                        int checkNums = 0;
                        for(i = 1;i < countNums;i++){
                            int temp_num = position + i;
                            if(check_item_size > 0){
                                for(j=0;j<check_item_size;j++){
                                    if(temp_num == (int)checkedItems.get(j).get(0) ){
                                        count_have_or_not_array_for = true;
                                        checkNums += 1;
                                        break;
                                    }
                                }
                            }
                        }
//                      如果只有部分子條目被選中，那麼就選中這個組
                        if(count_have_or_not_array_for == true  && checkNums < countNums - 1){
                            ArrayList<Object> array = new ArrayList<>();
                            array.add(position);
                            array.add(view);
                            array.add(count_have_or_not_array_for);
                            checkedItems.add(array);
                            retCheck = true;
                        }
                    }else {
                        int check_item_size = checkedItems.size();
                        boolean count_have_or_not_array_for = false;
                        int checkedNums = 0;
                        for(i = 1; i < countNums ; i++){
                            int temp_num = position + i;
                            if(check_item_size > 0){
                                for(j=0;j<check_item_size;j++){
                                    if(temp_num == (int)checkedItems.get(j).get(0) ){
                                        count_have_or_not_array_for = true;
                                        checkedNums += 1;
                                        break;
                                    }
                                }
                            }
                        }
                        if(count_have_or_not_array_for == true && checkedNums < countNums - 1 && check_item_size > 0){
                            for(i=0;i<check_item_size;i++){
                                if((int)checkedItems.get(i).get(0) == position){
                                    checkedItems.remove(i);
                                    break;
                                }
                            }

                        }
                    }

                }
                notifyItemRangeChanged(position,1);

            }
            return retCheck;
    }

//    選中一個組的時候
    public boolean selectTwoGroup(int position,View view){
        // Same rules as selectZeroGroup for a type "2" group sized with getGroupRowCount.
        int i,j;
        String  TextType = dataSource.getRowTypeAt(position);
        boolean retCheck = false;
        if(TextType.equals("2")){
            int countNums =  dataSource.getGroupRowCount(position);
            if(countNums > 1){
                String hideNum = dataSource.getRowHideAt(position + 1);
                if(hideNum.equals("yes")){
                    int check_item_size = checkedItems.size();
                    boolean count_have_or_not_array_for = false;
                    int checkNums = 0;
                    for(i = 1;i < countNums;i++){
                        int temp_num = position + i;
                        if(check_item_size > 0){
                            for(j=0;j<check_item_size;j++){
                                if(temp_num == (int)checkedItems.get(j).get(0) ){
                                    count_have_or_not_array_for = true;
                                    checkNums += 1;
                                    break;
                                }
                            }
                        }
                    }
                    if(count_have_or_not_array_for == true  && checkNums < countNums - 1){
                        ArrayList<Object> array = new ArrayList<>();
                        array.add(position);
                        array.add(view);
                        array.add(count_have_or_not_array_for);
                        checkedItems.add(array);
                        retCheck = true;
                    }

                }else {

                    int check_item_size = checkedItems.size();
                    boolean count_have_or_not_array_for = false;
                    int checkedNums = 0;
                    for(i = 1; i < countNums ; i++){
                        int temp_num = position + i;
                        if(check_item_size > 0){
                            for(j=0;j<check_item_size;j++){
                                if(temp_num == (int)checkedItems.get(j).get(0) ){
                                    count_have_or_not_array_for = true;
                                    checkedNums += 1;
                                    break;
                                }
                            }
                        }
                    }
                    if(count_have_or_not_array_for == true && checkedNums < countNums - 1&& check_item_size > 0){
                        for(i=0;i<check_item_size;i++){
                            if((int)checkedItems.get(i).get(0) == position){
                                checkedItems.remove(i);
                                break;
                            }
                        }

                    }
                }

            }
            notifyItemRangeChanged(position,1);

        }
        return retCheck;
    }

    //控制类型0主菜单的状态,0代表无,1代表部分选中,2代表全选。
    public Integer getZeroGroupState(int position)  {
        // The result is 0, 1 or 2 as in the comment above. Anything other than a type "0" group
        // with at least one child returns 0.
        int i, j;
        boolean count_have_or_not_array_for;
        String TextType = dataSource.getRowTypeAt(position);
        int countNums;
        Integer retFlag = 0;
        if (TextType.equals("0")) {
            countNums = dataSource.countLeafRowsInGroup(position);
            if (countNums > 1) {
                String hideNum = dataSource.getRowHideAt(position + 1);
                if (hideNum.equals("yes")) {
                    int check_item_size = checkedItems.size();
                    count_have_or_not_array_for = false;
                    int checkNums = 0;
                    for (i = 1; i < countNums; i++) {
                        int temp_num = position + i;
                        if (check_item_size > 0) {
                            for (j = 0; j < check_item_size; j++) {
                                if (temp_num == (int) checkedItems.get(j).get(0)) {
                                    count_have_or_not_array_for = true;
                                    checkNums += 1;
                                    break;
                                }
                            }
                        }
                    }
                    // With countNums 5, one to three checked children give 1 and all four give 2.
                    if (count_have_or_not_array_for == true && checkNums < countNums - 1) {
                        retFlag = 1;
                    }
                    if (count_have_or_not_array_for == true && checkNums >= countNums - 1) {
                        retFlag = 2;
                    }
                    if (count_have_or_not_array_for == false) {
                        retFlag = 0;
                    }

                } else {
                    int check_item_size = checkedItems.size();
                    count_have_or_not_array_for = false;
                    int checkedNums = 0;
                    for (i = 1; i < countNums; i++) {
                        int temp_num = position + i;
                        if (check_item_size > 0) {
                            for (j = 0; j < check_item_size; j++) {
                                if (temp_num == (int) checkedItems.get(j).get(0)) {
                                    count_have_or_not_array_for = true;
                                    checkedNums += 1;
                                    break;
                                }
                            }
                        }
                    }
                    // When the children are shown, only the full selection is reported. A partial
                    // selection returns 0 here, not 1.
                    if (count_have_or_not_array_for == true && checkedNums >= countNums - 1) {
                        retFlag = 2;
                    }

                }

            }

        }
        return retFlag;
    }



    //控制类型1主菜单的状态,0代表无,1代表部分选中,2代表全选。
    public Integer getOneGroupState(int position){
        // Same rules as getZeroGroupState for a type "1" group sized with countRowsInSetAlt. A
        // partial selection with children shown also gives 0.
        int i,j;
        boolean count_have_or_not_array;
        String  TextType = dataSource.getRowTypeAt(position);
        int countNums;
        Integer retFlag = 0;
        if(TextType.equals("1")){
            countNums =  dataSource.countRowsInSetAlt(position);
            if(countNums > 1){
                String hideNum = dataSource.getRowHideAt(position + 1);
                if(hideNum.equals("yes")){
                    int check_item_size = checkedItems.size();
                    count_have_or_not_array = false;
                    int checkNums = 0;
                    for(i = 1;i < countNums;i++){
                        int temp_num = position + i;
                        if(check_item_size > 0){
                            for(j=0;j<check_item_size;j++){
                                if(temp_num == (int)checkedItems.get(j).get(0) ){
                                    count_have_or_not_array = true;
                                    checkNums += 1;
                                    break;
                                }
                            }
                        }
                    }
                    if(count_have_or_not_array == true  && checkNums < countNums - 1){
                        retFlag = 1;
                    }
                    if(count_have_or_not_array == true  && checkNums >= countNums - 1){
                        retFlag = 2;
                    }
                    if(count_have_or_not_array == false){
                        retFlag = 0;
                    }
                }else {

                    int check_item_size = checkedItems.size();
                    count_have_or_not_array = false;
                    int checkedNums = 0;
                    for(i = 1; i < countNums ; i++){
                        int temp_num = position + i;
                        if(check_item_size > 0){
                            for(j=0;j<check_item_size;j++){
                                if(temp_num == (int)checkedItems.get(j).get(0) ){
                                    count_have_or_not_array = true;
                                    checkedNums += 1;
                                    break;
                                }
                            }
                        }
                    }
                    // A partial selection with the children shown leaves retFlag at 0.
                    if(count_have_or_not_array == true && checkedNums >= countNums - 1 ){
                        retFlag = 2;
                    }

                }

            }

        }
        return retFlag;
    }



    //控制类型2主菜单的狀態0,1,2
    public Integer getTwoGroupState(int position){
        // Same rules as getZeroGroupState for a type "2" group, sized here with
        // getGroupRowCountAlt.
        int i,j;
        boolean count_have_or_not_array;
        String  TextType = dataSource.getRowTypeAt(position);
        int countNums;
        Integer retFlag = 0;
        if(TextType.equals("2")){
            countNums =  dataSource.getGroupRowCountAlt(position);
            if(countNums > 1){
                String hideNum = dataSource.getRowHideAt(position + 1);
                if(hideNum.equals("yes")){
                    int check_item_size = checkedItems.size();
                    count_have_or_not_array = false;
                    int checkNums = 0;
                    for(i = 1;i < countNums;i++){
                        int temp_num = position + i;
                        if(check_item_size > 0){
                            for(j=0;j<check_item_size;j++){
                                if(temp_num == (int)checkedItems.get(j).get(0) ){
                                    count_have_or_not_array = true;
                                    checkNums += 1;
                                    break;
                                }
                            }
                        }
                    }
                    if(count_have_or_not_array == true  && checkNums < countNums - 1){
                        retFlag = 1;
                    }
                    if(count_have_or_not_array == true  && checkNums >= countNums - 1){
                        retFlag = 2;
                    }
                    if(count_have_or_not_array == false){
                        retFlag = 0;
                    }
                }else {

                    int check_item_size = checkedItems.size();
                    count_have_or_not_array = false;
                    int checkedNums = 0;
                    for(i = 1; i < countNums ; i++){
                        int temp_num = position + i;
                        if(check_item_size > 0){
                            for(j=0;j<check_item_size;j++){
                                if(temp_num == (int)checkedItems.get(j).get(0) ){
                                    count_have_or_not_array = true;
                                    checkedNums += 1;
                                    break;
                                }
                            }
                        }
                    }
                    // A partial selection with the children shown leaves retFlag at 0.
                    if(count_have_or_not_array == true && checkedNums >= countNums - 1 ){
                        retFlag = 2;
                    }

                }

            }

        }
        return retFlag;
    }

    public ItemListener itemListener;
    public ArrayList<String> stringItems;
    public TreeViewholder viewholder;
    public TreeViewholder_rightbutton rightbuttonViewholder;
    public TreeViewholdercy cyViewholder;
    public TreeViewholderzzz zzzViewholder;
    public TreeViewholderzzz_rightbutton zzzRightbuttonViewholder;
    public TreeViewholderfcy fcyViewholder;
    public TreeViewholderfzz fzzViewholder;
    public TreeViewholderfzz_rightbutton fzzRightbuttonViewholder;
    public boolean active;
    /**
     * Holds the last result of hideSoftInputFromWindow, and is returned unchanged when the search
     * field was not active.
     */
    public boolean keyboardHidden;


    /**
     * True if some checked entry refers to this position. The Integer is unboxed for the
     * comparison, so values are compared, not references. checkedItems must have been set before
     * this is called.
     */
    public boolean hasItem(int index)
    {
        if (checkedItems.size()>0)
        {
            for (int i=0;i< checkedItems.size();i++)
            {
                if (((Integer)checkedItems.get(i).get(0))==index)
                {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
    // Moves the row towards the top of its own level
    public void promoteItem(int index)
    {
        if (dataSource.stringTree!=null)
        {
            // A top-level entry goes to slot 0. Every lower level inserts at slot 1, so the first
            // slot of a group-set list, group set or group is never displaced here.
            if (dataSource.getRowTypeAt(index).equals("0")||dataSource.getRowTypeAt(index).equals("27"))
            {
                ArrayList<ArrayList<ArrayList<ArrayList<String>>>> gl = dataSource.getGroupSetList(index);
                // ArrayList.clone is shallow: nested lists and rows are shared, not
                // duplicated. The copy is taken before removal so the node can be reinserted after
                // removeTopAt acts on the tree.
                ArrayList<ArrayList<ArrayList<ArrayList<String>>>> rl = (ArrayList<ArrayList<ArrayList<ArrayList<String>>>>)gl.clone();
                dataSource.removeTopAt(index);
                dataSource.getStringTree().add(0,rl);
                panelOpen = false;
                notifyDataSetChanged();
            }
            else if (dataSource.getRowTypeAt(index).equals("1")||dataSource.getRowTypeAt(index).equals("25")||dataSource.getRowTypeAt(index).equals("7"))
            {
                ArrayList<ArrayList<ArrayList<ArrayList<String>>>> gsl = dataSource.getGroupSetList(index);
                ArrayList<ArrayList<ArrayList<String>>> gs = dataSource.getGroupSet(index);
                ArrayList<ArrayList<ArrayList<String>>> rs = (ArrayList<ArrayList<ArrayList<String>>>)gs.clone();
                dataSource.removeSetAt(index);
                gsl.add(1, rs);
                panelOpen = false;
                notifyDataSetChanged();
            }
            else if (dataSource.getRowTypeAt(index).equals("2")||dataSource.getRowTypeAt(index).equals("26")||dataSource.getRowTypeAt(index).equals("4"))
            {
                ArrayList<ArrayList<ArrayList<String>>> gs = dataSource.getGroupSet(index);
                ArrayList<ArrayList<String>> g = dataSource.getRowGroup(index);
                ArrayList<ArrayList<String>> r = (ArrayList<ArrayList<String>>)g.clone();
                dataSource.removeGroupAt(index);
                gs.add(1, r);
                panelOpen = false;
                notifyDataSetChanged();
            }
            else if (dataSource.getRowTypeAt(index).equals("3"))
            {
                ArrayList<ArrayList<String>> g = dataSource.getRowGroup(index);
                ArrayList<String> r = dataSource.getRow(index);
                ArrayList<String> row = (ArrayList<String>)r.clone();
                dataSource.removeRowAt(index);
                g.add(1, row);
                panelOpen = false;
                notifyDataSetChanged();
            }
        }
        else
        {
            if (dataSource.getRowTypeAt(index).equals("0")||dataSource.getRowTypeAt(index).equals("27"))
            {
                ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> gl = dataSource.getMapGroupSetList(index);
                ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> rl = (ArrayList<ArrayList<ArrayList<HashMap<String,String>>>>)gl.clone();
                dataSource.removeTopAt(index);
                dataSource.getMapTree().add(0,rl);
                panelOpen = false;
                notifyDataSetChanged();
            }
            else if (dataSource.getRowTypeAt(index).equals("1")||dataSource.getRowTypeAt(index).equals("25")||dataSource.getRowTypeAt(index).equals("7"))
            {
                ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> gsl = dataSource.getMapGroupSetList(index);
                ArrayList<ArrayList<HashMap<String,String>>> gs = dataSource.getMapGroupSet(index);
                ArrayList<ArrayList<HashMap<String,String>>> rs = (ArrayList<ArrayList<HashMap<String,String>>>)gs.clone();
                dataSource.removeSetAt(index);
                gsl.add(1, rs);
                panelOpen = false;
                notifyDataSetChanged();
            }
            else if (dataSource.getRowTypeAt(index).equals("2")||dataSource.getRowTypeAt(index).equals("26")||dataSource.getRowTypeAt(index).equals("4"))
            {
                ArrayList<ArrayList<HashMap<String,String>>> gs = dataSource.getMapGroupSet(index);
                ArrayList<HashMap<String,String>> g = dataSource.getMapGroup(index);
                ArrayList<HashMap<String,String>> r = (ArrayList<HashMap<String,String>>)g.clone();
                dataSource.removeGroupAt(index);
                gs.add(1, r);
                panelOpen = false;
                notifyDataSetChanged();
            }
            else if (dataSource.getRowTypeAt(index).equals("3"))
            {
                ArrayList<HashMap<String,String>> g = dataSource.getMapGroup(index);
                HashMap<String,String> r = dataSource.getMap(index);
                HashMap<String,String> row = (HashMap<String,String>)r.clone();
                dataSource.removeRowAt(index);
                g.add(1, row);
                panelOpen = false;
                notifyDataSetChanged();
            }
        }
    }
    public void moveItemUp(int index)
    {
        // The path strings give the row's position at each depth. i is in the tree, j in the
        // group-set list, k in the group set, l in the group. A non-numeric or null string makes
        // Integer.valueOf throw NumberFormatException.
        int i = Integer.valueOf(dataSource.getPathIndexStrings(index).get(0));
        int j = Integer.valueOf(dataSource.getPathIndexStrings(index).get(1));
        int k = Integer.valueOf(dataSource.getPathIndexStrings(index).get(2));
        int l = Integer.valueOf(dataSource.getPathIndexStrings(index).get(3));
        // All four are shifted, but only the one for the row's own level is used as the target
        // slot. Removing first and then inserting at the old position minus one swaps the node
        // with its predecessor. For example, a node at 2 is removed and then added at 1, and the
        // old occupant of 1 moves to 2.
        i--;j--;k--;l--;
        if (dataSource.stringTree!=null)
        {
            dataSource.getStringTree().size();
            dataSource.getGroupSetList(index).size();
            dataSource.getGroupSet(index).size();
            dataSource.getRowGroup(index).size();
            if (dataSource.getRowTypeAt(index).equals("0")||dataSource.getRowTypeAt(index).equals("27"))
            {
                // At top level any position above 0 may move up: original 0 becomes -1 and is
                // refused.
                if (i>-1)
                {
                    ArrayList<ArrayList<ArrayList<ArrayList<String>>>> gl = dataSource.getGroupSetList(index);
                    ArrayList<ArrayList<ArrayList<ArrayList<String>>>> rl = (ArrayList<ArrayList<ArrayList<ArrayList<String>>>>)gl.clone();
                    dataSource.removeTopAt(index);
                    dataSource.getStringTree().add(i,rl);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else
                {
                    // Refused moves only show a toast. The tree, panelOpen and the view are left as
                    // they were.
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u9876",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("1")||dataSource.getRowTypeAt(index).equals("25")||dataSource.getRowTypeAt(index).equals("7"))
            {
                // Lower levels require the decremented index to be above 0, so original positions
                // 0 and 1 cannot move up. This matches promoteItem, which never inserts above slot
                // 1 at these levels.
                if (j>0)
                {
                    ArrayList<ArrayList<ArrayList<ArrayList<String>>>> gsl = dataSource.getGroupSetList(index);
                    ArrayList<ArrayList<ArrayList<String>>> gs = dataSource.getGroupSet(index);
                    ArrayList<ArrayList<ArrayList<String>>> rs = (ArrayList<ArrayList<ArrayList<String>>>)gs.clone();
                    dataSource.removeSetAt(index);
                    gsl.add(j, rs);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u9876",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("2")||dataSource.getRowTypeAt(index).equals("26")||dataSource.getRowTypeAt(index).equals("4"))
            {
                if (k>0)
                {
                    ArrayList<ArrayList<ArrayList<String>>> gs = dataSource.getGroupSet(index);
                    ArrayList<ArrayList<String>> g = dataSource.getRowGroup(index);
                    ArrayList<ArrayList<String>> r = (ArrayList<ArrayList<String>>)g.clone();
                    dataSource.removeGroupAt(index);
                    gs.add(k, r);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u9876",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("3"))
            {
                if (l>0)
                {
                    ArrayList<ArrayList<String>> g = dataSource.getRowGroup(index);
                    ArrayList<String> r = dataSource.getRow(index);
                    ArrayList<String> row = (ArrayList<String>)r.clone();
                    dataSource.removeRowAt(index);
                    g.add(l, row);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u9876",Toast.LENGTH_LONG).show();
                }
            }
        }
        else
        {
            dataSource.getMapTree().size();
            dataSource.getMapGroupSetList(index).size();
            dataSource.getMapGroupSet(index).size();
            dataSource.getMapGroup(index).size();
            // Same rules as the string-tree branch, applied to the map tree's lists.
            if (dataSource.getRowTypeAt(index).equals("0")||dataSource.getRowTypeAt(index).equals("27"))
            {
                if (i>-1)
                {
                    ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> gl = dataSource.getMapGroupSetList(index);
                    ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> rl = (ArrayList<ArrayList<ArrayList<HashMap<String,String>>>>)gl.clone();
                    dataSource.removeTopAt(index);
                    dataSource.getMapTree().add(i,rl);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u9876",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("1")||dataSource.getRowTypeAt(index).equals("25")||dataSource.getRowTypeAt(index).equals("7"))
            {
                if (j>0)
                {
                    ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> gsl = dataSource.getMapGroupSetList(index);
                    ArrayList<ArrayList<HashMap<String,String>>> gs = dataSource.getMapGroupSet(index);
                    ArrayList<ArrayList<HashMap<String,String>>> rs = (ArrayList<ArrayList<HashMap<String,String>>>)gs.clone();
                    dataSource.removeSetAt(index);
                    gsl.add(j, rs);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u9876",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("2")||dataSource.getRowTypeAt(index).equals("26")||dataSource.getRowTypeAt(index).equals("4"))
            {
                if (k>0)
                {
                    ArrayList<ArrayList<HashMap<String,String>>> gs = dataSource.getMapGroupSet(index);
                    ArrayList<HashMap<String,String>> g = dataSource.getMapGroup(index);
                    ArrayList<HashMap<String,String>> r = (ArrayList<HashMap<String,String>>)g.clone();
                    dataSource.removeGroupAt(index);
                    gs.add(k, r);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u9876",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("3"))
            {
                if (l>0)
                {
                    ArrayList<HashMap<String,String>> g = dataSource.getMapGroup(index);
                    HashMap<String,String> r = dataSource.getMap(index);
                    HashMap<String,String> row = (HashMap<String,String>)r.clone();
                    dataSource.removeRowAt(index);
                    g.add(l, row);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u9876",Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * Removes the node and reinserts it one slot further down, appending when the target is the
     * last slot and refusing when the node is already last.
     */
    public void moveItemDown(int index)
    {
        int i = Integer.valueOf(dataSource.getPathIndexStrings(index).get(0));
        int j = Integer.valueOf(dataSource.getPathIndexStrings(index).get(1));
        int k = Integer.valueOf(dataSource.getPathIndexStrings(index).get(2));
        int l = Integer.valueOf(dataSource.getPathIndexStrings(index).get(3));
        // Worked example for a list of s = 5 entries. From position 2, i becomes 3 and 3 < 4, so
        // the node is removed and added at 3. From position 3, i becomes 4, which fails i < 4 but
        // passes i < 5, so the node is appended. From position 4, i becomes 5 and the move is
        // refused.
        i++;j++;k++;l++;
        if (dataSource.stringTree!=null)
        {
            // Sizes are read before any removal. The bounds below depend on the pre-removal
            // counts, and the list shrinks by one before insertion.
            int s = dataSource.getStringTree().size();
            int ggs = dataSource.getGroupSetList(index).size();
            int gsSize = dataSource.getGroupSet(index).size();
            int gSize = dataSource.getRowGroup(index).size();
            if (dataSource.getRowTypeAt(index).equals("0")||dataSource.getRowTypeAt(index).equals("27"))
            {
                if (i<s-1)
                {
                    ArrayList<ArrayList<ArrayList<ArrayList<String>>>> gl = dataSource.getGroupSetList(index);
                    ArrayList<ArrayList<ArrayList<ArrayList<String>>>> rl = (ArrayList<ArrayList<ArrayList<ArrayList<String>>>>)gl.clone();
                    dataSource.removeTopAt(index);
                    dataSource.getStringTree().add(i,rl);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else if (i<s)
                {
                    ArrayList<ArrayList<ArrayList<ArrayList<String>>>> gl = dataSource.getGroupSetList(index);
                    ArrayList<ArrayList<ArrayList<ArrayList<String>>>> rl = (ArrayList<ArrayList<ArrayList<ArrayList<String>>>>)gl.clone();
                    dataSource.removeTopAt(index);
                    dataSource.getStringTree().add(rl);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u5e95",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("1")||dataSource.getRowTypeAt(index).equals("25")||dataSource.getRowTypeAt(index).equals("7"))
            {
                // Group sets, groups and rows use the same bounds, with ggs, gsSize and gSize in
                // place of s.
                if (j<ggs-1)
                {
                    ArrayList<ArrayList<ArrayList<ArrayList<String>>>> gsl = dataSource.getGroupSetList(index);
                    ArrayList<ArrayList<ArrayList<String>>> gs = dataSource.getGroupSet(index);
                    ArrayList<ArrayList<ArrayList<String>>> rs = (ArrayList<ArrayList<ArrayList<String>>>)gs.clone();
                    dataSource.removeSetAt(index);
                    gsl.add(j, rs);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else if (j<ggs)
                {
                    ArrayList<ArrayList<ArrayList<ArrayList<String>>>> gsl = dataSource.getGroupSetList(index);
                    ArrayList<ArrayList<ArrayList<String>>> gs = dataSource.getGroupSet(index);
                    ArrayList<ArrayList<ArrayList<String>>> rs = (ArrayList<ArrayList<ArrayList<String>>>)gs.clone();
                    dataSource.removeSetAt(index);
                    gsl.add(rs);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u5e95",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("2")||dataSource.getRowTypeAt(index).equals("26")||dataSource.getRowTypeAt(index).equals("4"))
            {
                if (k<gsSize-1)
                {
                    ArrayList<ArrayList<ArrayList<String>>> gs = dataSource.getGroupSet(index);
                    ArrayList<ArrayList<String>> g = dataSource.getRowGroup(index);
                    ArrayList<ArrayList<String>> r = (ArrayList<ArrayList<String>>)g.clone();
                    dataSource.removeGroupAt(index);
                    gs.add(k, r);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else if (k<gsSize)
                {
                    ArrayList<ArrayList<ArrayList<String>>> gs = dataSource.getGroupSet(index);
                    ArrayList<ArrayList<String>> g = dataSource.getRowGroup(index);
                    ArrayList<ArrayList<String>> r = (ArrayList<ArrayList<String>>)g.clone();
                    dataSource.removeGroupAt(index);
                    gs.add(r);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u5e95",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("3"))
            {
                if (l<gSize-1)
                {
                    ArrayList<ArrayList<String>> g = dataSource.getRowGroup(index);
                    ArrayList<String> r = dataSource.getRow(index);
                    ArrayList<String> row = (ArrayList<String>)r.clone();
                    dataSource.removeRowAt(index);
                    g.add(l, row);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else if (l<gSize)
                {
                    ArrayList<ArrayList<String>> g = dataSource.getRowGroup(index);
                    ArrayList<String> r = dataSource.getRow(index);
                    ArrayList<String> row = (ArrayList<String>)r.clone();
                    dataSource.removeRowAt(index);
                    g.add(row);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u5e95",Toast.LENGTH_LONG).show();
                }
            }
        }
        else
        {
            // Same bounds as the string-tree branch, measured on the map tree before removal.
            int s = dataSource.getMapTree().size();
            int ggs = dataSource.getMapGroupSetList(index).size();
            int gsSize = dataSource.getMapGroupSet(index).size();
            int gSize = dataSource.getMapGroup(index).size();
            if (dataSource.getRowTypeAt(index).equals("0")||dataSource.getRowTypeAt(index).equals("27"))
            {
                if (i<s-1)
                {
                    ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> gl = dataSource.getMapGroupSetList(index);
                    ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> rl = (ArrayList<ArrayList<ArrayList<HashMap<String,String>>>>)gl.clone();
                    dataSource.removeTopAt(index);
                    dataSource.getMapTree().add(i,rl);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else if (i<s)
                {
                    ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> gl = dataSource.getMapGroupSetList(index);
                    ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> rl = (ArrayList<ArrayList<ArrayList<HashMap<String,String>>>>)gl.clone();
                    dataSource.removeTopAt(index);
                    dataSource.getMapTree().add(rl);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u5e95",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("1")||dataSource.getRowTypeAt(index).equals("25")||dataSource.getRowTypeAt(index).equals("7"))
            {
                if (j<ggs-1)
                {
                    ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> gsl = dataSource.getMapGroupSetList(index);
                    ArrayList<ArrayList<HashMap<String,String>>> gs = dataSource.getMapGroupSet(index);
                    ArrayList<ArrayList<HashMap<String,String>>> rs = (ArrayList<ArrayList<HashMap<String,String>>>)gs.clone();
                    dataSource.removeSetAt(index);
                    gsl.add(j, rs);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else if (j<ggs)
                {
                    ArrayList<ArrayList<ArrayList<HashMap<String,String>>>> gsl = dataSource.getMapGroupSetList(index);
                    ArrayList<ArrayList<HashMap<String,String>>> gs = dataSource.getMapGroupSet(index);
                    ArrayList<ArrayList<HashMap<String,String>>> rs = (ArrayList<ArrayList<HashMap<String,String>>>)gs.clone();
                    dataSource.removeSetAt(index);
                    gsl.add(rs);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u5e95",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("2")||dataSource.getRowTypeAt(index).equals("26")||dataSource.getRowTypeAt(index).equals("4"))
            {
                if (k<gsSize-1)
                {
                    ArrayList<ArrayList<HashMap<String,String>>> gs = dataSource.getMapGroupSet(index);
                    ArrayList<HashMap<String,String>> g = dataSource.getMapGroup(index);
                    ArrayList<HashMap<String,String>> r = (ArrayList<HashMap<String,String>>)g.clone();
                    dataSource.removeGroupAt(index);
                    gs.add(k, r);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else if (k<gsSize)
                {
                    ArrayList<ArrayList<HashMap<String,String>>> gs = dataSource.getMapGroupSet(index);
                    ArrayList<HashMap<String,String>> g = dataSource.getMapGroup(index);
                    ArrayList<HashMap<String,String>> r = (ArrayList<HashMap<String,String>>)g.clone();
                    dataSource.removeGroupAt(index);
                    gs.add(r);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u5e95",Toast.LENGTH_LONG).show();
                }
            }
            else if (dataSource.getRowTypeAt(index).equals("3"))
            {
                if (l<gSize-1)
                {
                    ArrayList<HashMap<String,String>> g = dataSource.getMapGroup(index);
                    HashMap<String,String> r = dataSource.getMap(index);
                    HashMap<String,String> row = (HashMap<String,String>)r.clone();
                    dataSource.removeRowAt(index);
                    g.add(l, row);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else if (l<gSize)
                {
                    ArrayList<HashMap<String,String>> g = dataSource.getMapGroup(index);
                    HashMap<String,String> r = dataSource.getMap(index);
                    HashMap<String,String> row = (HashMap<String,String>)r.clone();
                    dataSource.removeRowAt(index);
                    g.add(row);
                    panelOpen = false;
                    notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(AppConfig.context,"\u5df2\u7ecf\u5230\u5e95",Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * The parameters map to fields under different names: pathView (the level-1 name view) goes
     * to cfzzNameView and nameView (the level-2 name view) goes to fzzNameView, where
     * bindScrollListener writes the CFZZ and the FZZ name.
     */
    public void setHeaderViews(TextView pathView, TextView nameView, TextView bottomView)
    {
        fzzNameView = nameView;
        zzzNameView = bottomView;
        cfzzNameView = pathView;
    }

    public boolean isOwnItem(int index)
    {
        // String.valueOf turns a missing userid into the text "null". It then matches only a row
        // whose creator id is also that text.
        String userId = String.valueOf(AddressHelper.userInfo.get("userid"));
        HashMap<String,String> map = dataSource.getMap(index);
        if (userId.equals(map.get("address_Create_userid")))
        {
            return true;
        }
        return false;
    }
    /**
     * The map argument only gates the check by having a userid key. The id actually compared comes
     * from AddressHelper.userInfo.
     */
    public boolean isOwnedBy(HashMap<String, Object> hashMap, int index)
    {
        if (hashMap!=null&&hashMap.containsKey("userid"))
        {
            String userId = String.valueOf(AddressHelper.userInfo.get("userid"));

            return this.isChildOf(userId,index);
        }
        else
        {
            return false;
        }
    }
    /**
     * True only when some row in the adapter has the same node id as the row at index and a member
     * user id equal to userId, and the row at index has status value 3. Empty strings and the
     * literal text "null" count as absent for every id involved.
     */
    public boolean isChildOf(String userId, int index)
    {
        if (userId!=null && !userId.equals("") && !userId.equals("null"))
        {
            String nodeId = this.getNodeId(index);
            if (nodeId!=null && !nodeId.equals("") && !nodeId.equals("null"))
            {
                // Scans every adapter position, so the cost grows with the item count on each
                // call.
                for (int i=0;i<getItemCount();i++)
                {
                    String nid = this.getNodeId(i);
                    String uid = this.getMemberUserId(i);
                    if (nid != null && !nid.equals("") && !nid.equals("null"))
                    {
                        if (uid != null && !uid.equals("") && !uid.equals("null"))
                        {
                            if (nodeId.equals(nid) && uid.equals(userId))
                            {
                                HashMap<String,String> hm = dataSource.getMap(index);
                                // The status is read from the row at index, not from the matching
                                // row i.
                                int status = dataSource.getStatusValue(hm);
                                if (status==3)
                                {
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            }
            return false;
        }
        else
        {
            return false;
        }
    }
    /**
     * Returns an id only when the row has an address_cfzz_id key. The first usable value wins in
     * the order zzz, fzz, cfzz. For example, zzz "" and fzz "12" give "12". The result is null if
     * the row is missing or no value is usable, where empty or "null" counts as unusable.
     */
    public String getNodeId(int index)
    {
        HashMap<String,String> hashMap = dataSource.getMap(index);
        if (hashMap!=null)
        {
            if (hashMap.containsKey("address_cfzz_id"))
            {
                if (hashMap.containsKey("address_zzz_id") && hashMap.get("address_zzz_id")!=null&&!hashMap.get("address_zzz_id").equals("")&&!hashMap.get("address_zzz_id").equals("null"))
                {
                    return hashMap.get("address_zzz_id");
                }
                else if (hashMap.containsKey("address_fzz_id") && hashMap.get("address_fzz_id")!=null&&!hashMap.get("address_fzz_id").equals("")&&!hashMap.get("address_fzz_id").equals("null"))
                {
                    return hashMap.get("address_fzz_id");
                }
                else if (hashMap.containsKey("address_cfzz_id")&&hashMap.get("address_cfzz_id")!=null&&!hashMap.get("address_cfzz_id").equals("")&&!hashMap.get("address_cfzz_id").equals("null"))
                {
                    return hashMap.get("address_cfzz_id");
                }
                else
                {
                    return null;
                }
            }
            else
            {
                return null;
            }
        }
        else
        {
            return null;
        }
    }
    /**
     * Returns null for a missing row, a missing key, or a value that is null, empty or the text
     * "null".
     */
    public String getMemberUserId(int index)
    {
        String key = "address_member_userid";
        HashMap<String,String> hashMap = dataSource.getMap(index);
        if (hashMap!=null)
        {
            if (hashMap.containsKey(key))
            {
                if (hashMap.containsKey(key) && hashMap.get(key)!=null&&!hashMap.get(key).equals("")&&!hashMap.get(key).equals("null"))
                {
                    return hashMap.get(key);
                }
                else
                {
                    return null;
                }
            }
            else
            {
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    public void setSelectable(boolean selectable)
    {
        checkable = selectable;
    }

    public void setEditable(boolean editable)
    {
        editMode = editable;
    }

    // MARK:- Check Items
    public void setCheckedItems(ArrayList<ArrayList<Object>> items)
    {
        checkedItems = items;

    }

    /**
     * Removes only the first entry for this position. The break also stops the loop before removal
     * shifts the remaining indices.
     */
    public void removeItem(int index)
    {
        if (checkedItems.size()>0)
        {
            for (int i=0;i< checkedItems.size();i++)
            {
                if (((Integer)checkedItems.get(i).get(0))==index)
                {
                    checkedItems.remove(i);
                    break;
                }
            }
        }
    }
    /**
     * Cycles 1 to 0 to 2 to 1 and sets the button label for the new mode. A full rebind follows so
     * every visible row picks up the mode.
     */
    public void  switchGestureMode(Button target)
    {
        if (gestureMode==1)
        {
            gestureMode = 0;
            target.setText("\u53cc\u624b\u624b\u52bf");
        }
        else if (gestureMode==0)
        {
            gestureMode = 2;
            target.setText("\u5de6\u624b\u624b\u52bf");
        }
        else
        {
            gestureMode = 1;
            target.setText("\u53f3\u624b\u624b\u52bf");
        }

        notifyDataSetChanged();
    }
    /**
     * The keyboard is hidden only while the search field is the active input. Otherwise the
     * previous keyboardHidden value is returned.
     */
    public boolean hideKeyboard(AppCompatActivity activity, View view)
    {
        AppCompatEditText txt_search = ( AppCompatEditText )activity.findViewById(R.id.edittext_search_wlzzdw_addressbook);

        //隐藏软键盘
        inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assert inputMethodManager != null;
        if (inputMethodManager.isActive(txt_search) ) {
            keyboardHidden = inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
        return keyboardHidden;
    }

    // 条目点击、长按和触摸事件的回调接口
    /**
     * Callbacks shared by every row holder that receives the listener.
     * Row callbacks. The boolean results follow the Android convention of returning true when the
     * event was consumed.
     */
    public interface ItemListener {
        public void onItemClick(View view, int position);

        public boolean onItemTouch(View v, MotionEvent event);

        public boolean onItemLongClick(View view);
    }
}

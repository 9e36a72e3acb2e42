/*
 * Feeds a RecyclerView from one of two row sources. The first is a TreeIndexer holding a flattened
 * tree whose rows carry a numeric kind. The second, used only while the tree reports no rows, is a
 * TreeRowStore of search results shown as detail cards. getItemViewType turns each row's kind and
 * handMode into a layout code, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it from the row data, unread counts, the hidden flag of the next row,
 * checkedItems and the selection fields. The search and scroll methods find a tree row, clear
 * hidden flags through updateExpansion so the row can be shown, then scroll it to the top of the
 * visible area. Public mode fields such as handMode, checkMode, selectMode, selectedPosition and
 * checkedItems are read on each bind, so a change to them shows only after the adapter is
 * notified.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorrefen.module.dorrefen.R;

import java.util.ArrayList;

/**
 * One adapter serves every row layout. The holder fields below are reassigned on each create and
 * bind, so they point at whichever row was handled last, not at a fixed row.
 */
public class Treeadapterwlzzdw extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When true, each tree row shows its checkbox and hides its expand button and third panel.
     * Nothing here notifies the adapter, so the caller must refresh after changing it.
     */
    public boolean checkMode=false;
    /**
     * String row last fetched from treeData by getRowData. The tree-row branches of
     * onBindViewHolder read its indexes 1, 2, 3 and 8 depending on the holder type, so rows need
     * at least nine entries.
     */
    public ArrayList<String> currentRowData;
    /**
     * Object row last fetched from searchDataA by getRowData or getRowObjects.
     */
    public ArrayList<Object> currentRowObjects;

    /**
     * Primary data source. Whenever its total row count is above zero it takes precedence over
     * searchDataA in getItemCount, getItemViewType and the start of each bind.
     */
    private TreeIndexer treeData=new TreeIndexer();

    /**
     * Callback handed to each row holder when the holder is created. Holders keep the value they
     * were given, so setOnItemClickListener must run before the RecyclerView creates them.
     */
    public interface ButtonListener {
        void onItemClick(View view, int position);
        boolean onItemLongClick(View view);
        boolean onItemTouch(View view, MotionEvent event);
    }

    /**
     * View-type codes shared by getItemViewType and the switch in onCreateViewHolder. A new code
     * must be added to both places, or it falls through to the fcy layout. The footer and
     * search-card types use the literals 5 and 6 rather than a constant.
     */
    private final int typeLine = 1;
    private final int typeLineAlt = 1;
    private final int typeLineZzz = 2;
    private final int typeLineZzzAlt = 2;
    /**
     * Right-button variants of the kind-1 and kind-2 layouts, which getItemViewType returns only
     * while handMode is 1.
     */
    private final int typeLineRightButton=25;
    private final int typeLineZzzRightButton=26;
    private final int typeLineRightButtonAlt=25;
    private final int typeLineZzzRightButtonAlt=26;
    private final int typeLineCy=3;
    private final int typeLineCyAlt=3;
    private final int typeLineFcy=4;
    private final int typeLineFcyAlt=4;
    /**
     * Code for rows whose kind is 30. Its holder gets no listener and is not filled during
     * binding.
     */
    private final int typeEmptyFoot=30;
    /**
     * Last holder of each type that was created or bound. Because recycling rebinds holders to
     * other positions, these references say nothing about any particular row.
     */
    public TreeViewholder treeViewHolder;
    public TreeViewholder_rightbutton treeViewHolderRightButton;
    public TreeViewholderzzz treeViewHolderZzz;
    public TreeViewholderzzz_rightbutton treeViewHolderZzzRightButton;
    public TreeViewholdercy treeViewHolderCy;
    public TreeViewholderfcy treeViewHolderFcy;
    public Load_foot_viewholder loadFootViewHolder;
    public viewholder_searchcount searchCountViewHolder;
    public ViewHolder_empty_forzuzhi_footitemzhiding emptyFootViewHolder;
    /**
     * Item view inflated by the latest onCreateViewHolder call.
     */
    public View currentView=null;
    /**
     * Footer state read when the footer is bound: 0 and 1 show the footer with different texts,
     * and 2 hides it. Changed through setFootState, which rebinds the whole list.
     */
    private int footState =0;

    int searchHits=0;
    View headerView=null;

    /**
     * Compared with 5 in showSelectLayout and exitSelectMode. A value above 5 hides the footer
     * (state 2), and anything else shows it in state 0.
     */
    int pageSize=0;
    int lastRefreshCount=0;

    ArrayList<View> viewCache=new ArrayList<>();
    int firstSearchIndex=0;
    /**
     * Row index found by the latest search. Each search method resets it before searching: to -1
     * in searchitvisible and searchitvisiblenext, and to -2 in searchitvisiblepast. getRowData and
     * getRowObjects also use it as their index into searchDataA.
     */
    int searchPosition=0;
    int lastSearchIndex=-2;
    boolean searchFlag=false;
    int pendingPosition=-1;
    int pendingCount=0;
    /**
     * Shows the checkbox on search-card rows when true and hides it when false.
     */
    public boolean hasSearchText=false;
    public boolean longPressDragEnabled=false;
    public boolean swipeEnabled=false;
    /**
     * The one position whose third panel can open, and only while selectMode is true. The default
     * -1 matches no adapter position.
     */
    public int selectedPosition =-1;

    public boolean moveFlag=false;
    /**
     * Layout mode for tree rows. 1 selects the right-button view types and pins the fourth view to
     * the right edge. 2 places the fourth view directly after the first view, ahead of the second.
     * Any other value uses the default arrangement. toggleHandMode cycles it 0, 2, 1, 0.
     */
    public int handMode=0;

    /**
     * Each entry is a list whose index 0 holds an Integer adapter position and index 2 a Boolean
     * checked state. The tree-row binds and both group-state methods cast these indexes without
     * checks, so every entry must keep that shape. Only the search-card bind checks that an entry
     * has more than two fields.
     */
    public ArrayList<ArrayList<Object>> checkedItems=new ArrayList<>();
    /**
     * Opens the third panel of the selectedPosition row when true. Every search method sets it to
     * false before searching.
     */
    public boolean selectMode=false;

    /**
     * Search-result source. It is used for item count and binding only while treeData reports no
     * rows.
     */
    public TreeRowStore searchDataA=new TreeRowStore();
    public TreeRowStore searchDataB=new TreeRowStore();
    ArrayList<Integer> selectedPositions=new ArrayList<>();
    /**
     * Result of the latest hideKeyboard call. The three search methods and exitSelectMode return
     * this value, so their boolean reports the keyboard-hide outcome, not whether a row was found.
     */
    public boolean lastResult=true;
    ArrayList<ArrayList<Object>> checkedGroups=new ArrayList<>();
    /**
     * Fetched again from the activity on every hideKeyboard call.
     */
    InputMethodManager inputMethodManager;
    public ButtonListener itemClickListener;

    /**
     * Does no setup beyond the field initializers. The listener and the public mode fields are set
     * by the caller afterward.
     */
    public Treeadapterwlzzdw(){

    }

    /**
     * Inflates the layout for viewType without attaching it to parent, since the RecyclerView
     * attaches item views itself. The new view is stored in currentView and the holder in the
     * matching field. Row holders receive itemClickListener as it stands at this moment.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case typeLine:
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_line, parent, false);
                treeViewHolder = new TreeViewholder(currentView,itemClickListener);
                return treeViewHolder;
            case typeLineZzz:
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_line_zzz, parent, false);
                treeViewHolderZzz = new TreeViewholderzzz(currentView,itemClickListener);
                return treeViewHolderZzz;
            case typeLineCy:
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_line_cy, parent, false);
                treeViewHolderCy = new TreeViewholdercy(currentView,itemClickListener);
                return treeViewHolderCy;
            // Type 5 is the load-more footer. Its holder takes no listener.
            case 5:
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_load_foot, parent, false);
                loadFootViewHolder = new Load_foot_viewholder(currentView);
                return loadFootViewHolder;
            // Type 6 is the search-result card, chosen by getItemViewType from column 12 of a
            // search row.
            case 6:
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_searchcount, parent, false);
                searchCountViewHolder=new viewholder_searchcount(currentView,itemClickListener);
                return searchCountViewHolder;
            case typeLineRightButton:
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_line_rightbutton, parent, false);
                treeViewHolderRightButton = new TreeViewholder_rightbutton(currentView,itemClickListener);
                return treeViewHolderRightButton;
            case typeLineZzzRightButton:
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_line_zzz_rightbutton, parent, false);
                treeViewHolderZzzRightButton = new TreeViewholderzzz_rightbutton(currentView,itemClickListener);
                return treeViewHolderZzzRightButton;
            // Kind-30 rows get a holder with no listener and no bound data.
            case typeEmptyFoot:
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_forzuzhi_footitemzhiding, parent, false);
                emptyFootViewHolder=new ViewHolder_empty_forzuzhi_footitemzhiding(currentView);
                return emptyFootViewHolder;
        }

        // Every code not listed above lands here, including typeLineFcy (4) and any kind without
        // its own case.
        currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_line_fcy, parent, false);
        treeViewHolderFcy = new TreeViewholderfcy(currentView,itemClickListener);
        return treeViewHolderFcy;
    }

    /**
     * Loads the row for position, then fills the holder according to its class. The four tree-row
     * branches share one pattern: label and unread badge, hidden state from column 8, expand
     * arrow, checkbox state and colour, third panel, and the edit buttons gated by
     * AddressState.loginUserId. The search-card branch reads searchDataA field by field instead.
     */
    @SuppressLint({"ResourceAsColor","NewApi","SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The tree source is consulted first, and search rows only when the tree is empty.
        // Tree-holder branches read currentRowData, so they depend on this call having fetched the
        // tree row for the same position.
        if(treeData.getTotalRowCount()>0){
            currentRowData =getRowData(position);
        }else if(searchDataA.getRowCount()>0){
            // The search-card branch below reads searchDataA by position directly, so this fetch
            // does not decide what the card shows.
            currentRowObjects =getRowObjects(position);
        }

        if (holder instanceof TreeViewholder) {
            treeViewHolder = (TreeViewholder) holder;
            // The layout-params objects belong to the holder and are reused across binds. Each
            // branch therefore removes rules another mode may have left before adding its own.
            // Mode 1 pins the fourth view to the parent's right and end edges and places the
            // second view after firstview.
            if(handMode==1){
                treeViewHolder.fourthLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                treeViewHolder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                treeViewHolder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                treeViewHolder.secondLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview);
                treeViewHolder.secondLayoutParams.addRule(RelativeLayout.END_OF, R.id.firstview);
                treeViewHolder.secondView.setLayoutParams(treeViewHolder.secondLayoutParams);
                treeViewHolder.fourthView.setLayoutParams(treeViewHolder.fourthLayoutParams);

            }else if(handMode==2){
                treeViewHolder.fourthLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview);
                treeViewHolder.fourthLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                treeViewHolder.fourthLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                treeViewHolder.secondLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview);
                treeViewHolder.secondLayoutParams.addRule(RelativeLayout.END_OF, R.id.fourthview);
                treeViewHolder.secondView.setLayoutParams(treeViewHolder.secondLayoutParams);
                treeViewHolder.fourthView.setLayoutParams(treeViewHolder.fourthLayoutParams);

            }else{
                treeViewHolder.fourthLayoutParams.removeRule(RelativeLayout.END_OF);
                treeViewHolder.fourthLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                treeViewHolder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                treeViewHolder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                treeViewHolder.secondLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                treeViewHolder.secondLayoutParams.removeRule(RelativeLayout.END_OF);
                treeViewHolder.secondLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                treeViewHolder.secondLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                treeViewHolder.secondLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview);
                treeViewHolder.secondLayoutParams.addRule(RelativeLayout.END_OF, R.id.firstview);
                treeViewHolder.secondView.setLayoutParams(treeViewHolder.secondLayoutParams);
                treeViewHolder.fourthView.setLayoutParams(treeViewHolder.fourthLayoutParams);
            }

            // The label joins column 1, the nested-item count in brackets and the row offset in
            // parentheses. For example, column 1 "A" with 3 nested items and offset 2 gives
            // "A[3](2)".
            String n=currentRowData.get(1)+"["+
                treeData.countNestedItems(position)+"]"+
                    "("+treeData.getRowOffset(position)+")";
            treeViewHolder.nameText.setText(n);
            // The unread badge is capped. A count of 99 or more shows "99+", 1 to 98 shows the
            // number (98 shows "98"), and zero or less hides the badge. Each branch sets
            // visibility, so a recycled holder never keeps an old badge.
            if(treeData.getUnreadCount(position)>98){
                treeViewHolder.countText.setVisibility(View.VISIBLE);
                treeViewHolder.countText.setText("99"+"+");
            }else if(treeData.getUnreadCount(position)>0){
                treeViewHolder.countText.setVisibility(View.VISIBLE);
                treeViewHolder.countText.setText(treeData.getUnreadCount(position)+"");
            }else{
                treeViewHolder.countText.setVisibility(View.GONE);
            }
            // Column 8 goes to setHidden. The holder decides how that value changes the row.
            treeViewHolder.setHidden(currentRowData.get(8));
            // The arrow is set only when the section has more than one row. Its direction comes
            // from the hidden flag of the row right after this one: "yes" gives the down arrow and
            // anything else the up arrow. For a one-row section the background is left as the
            // recycled holder had it.
            if(treeData.getSectionSize(position)>1){
                if(treeData.getHiddenFlag(position+1).equals("yes")){
                    treeViewHolder.zkzzzButton.setBackgroundResource(android.R.drawable.arrow_down_float);
                }else{
                    treeViewHolder.zkzzzButton.setBackgroundResource(android.R.drawable.arrow_up_float);
                }
            }

            // Check mode swaps the expand button for the checkbox and closes the third panel. The
            // button background is reset so it shows the add icon when check mode ends.
            if(checkMode){
                treeViewHolder.checkBox.setVisibility(View.VISIBLE);
                treeViewHolder.zkbtButton.setVisibility(View.GONE);
                treeViewHolder.thirdViewLayout.setVisibility(View.GONE);
                treeViewHolder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);
            }else{
                treeViewHolder.checkBox.setVisibility(View.GONE);
                treeViewHolder.zkbtButton.setVisibility(View.VISIBLE);
            }
            // Reset to unchecked first, because the holder may have been bound to a checked row
            // before. Then the first checkedItems entry whose index 0 equals this position
            // supplies the state from its index 2. Entries for other positions are ignored.
            treeViewHolder.checkBox.setChecked(false);
            if(checkedItems.size()>0){
                for(int j=0;j<checkedItems.size();j++){
                    if((Integer)(checkedItems.get(j).get(0))==position){
                        treeViewHolder.checkBox.setChecked((boolean)(checkedItems.get(j).get(2)));
                        break;
                    }
                }
            }

            // getGroupCheckState returns 0 for rows that are not kind "1" or have no members. A
            // result of 1 gives a purple box with a text label, 0 a transparent box with no text,
            // and any other value (2) a dark red box. The method may run twice per bind, once per
            // comparison.
            if(getGroupCheckState(position)==1){
                treeViewHolder.checkBox.setBackgroundColor(treeViewHolder.checkBox.getResources().getColor(android.R.color.holo_purple));
                treeViewHolder.checkBox.setHighlightColor(treeViewHolder.checkBox.getResources().getColor(android.R.color.holo_purple));
                treeViewHolder.checkBox.setText("该组未全选");
                treeViewHolder.checkBox.setTextColor(treeViewHolder.checkBox.getResources().getColor(android.R.color.holo_purple));
            }else if(getGroupCheckState(position)==0){
                treeViewHolder.checkBox.setBackgroundColor(treeViewHolder.checkBox.getResources().getColor(android.R.color.transparent));
                treeViewHolder.checkBox.setTextColor(treeViewHolder.checkBox.getResources().getColor(android.R.color.white));
                treeViewHolder.checkBox.setHighlightColor(treeViewHolder.checkBox.getResources().getColor(android.R.color.transparent));
                treeViewHolder.checkBox.setText("");
            }else{
                treeViewHolder.checkBox.setBackgroundColor(treeViewHolder.checkBox.getResources().getColor(android.R.color.holo_red_dark));
                treeViewHolder.checkBox.setTextColor(treeViewHolder.checkBox.getResources().getColor(android.R.color.white));
                treeViewHolder.checkBox.setHighlightColor(treeViewHolder.checkBox.getResources().getColor(android.R.color.holo_red_dark));
                treeViewHolder.checkBox.setText("");
            }

            // The third panel opens only for the selectedPosition row while selectMode is true,
            // and the expand button then shows presence_busy. Every other case closes the panel
            // and restores the add icon, so panels never stay open on recycled holders.
            if(selectedPosition ==position){
                if(selectMode){
                    treeViewHolder.thirdViewLayout.setVisibility(View.VISIBLE);
                    treeViewHolder.zkbtButton.setBackgroundResource(android.R.drawable.presence_busy);

                }else{
                    treeViewHolder.thirdViewLayout.setVisibility(View.GONE);
                    treeViewHolder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
            }else{
                treeViewHolder.thirdViewLayout.setVisibility(View.GONE);
                treeViewHolder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);
            }
            // The edit buttons show only when AddressState.loginUserId equals "admin". Any other
            // value hides them.
            if(AddressState.loginUserId.equals("admin")){
                treeViewHolder.tjzzzButton.setVisibility(View.VISIBLE);
                treeViewHolder.tjcyButton.setVisibility(View.VISIBLE);
                treeViewHolder.xiugaizzmButton.setVisibility(View.VISIBLE);
                treeViewHolder.sczzButton.setVisibility(View.VISIBLE);
            }else{
                treeViewHolder.tjzzzButton.setVisibility(View.GONE);
                treeViewHolder.tjcyButton.setVisibility(View.GONE);
                treeViewHolder.xiugaizzmButton.setVisibility(View.GONE);
                treeViewHolder.sczzButton.setVisibility(View.GONE);
            }

        } else if(holder instanceof TreeViewholder_rightbutton){
             treeViewHolderRightButton= (TreeViewholder_rightbutton) holder;
            String n=currentRowData.get(1)+"["+treeData.countNestedItems(position)+"]"+
                    "("+treeData.getRowOffset(position)+")";
            treeViewHolderRightButton.nameView.setText(n);
            if(treeData.getUnreadCount(position)>98){
                treeViewHolderRightButton.countView.setVisibility(View.VISIBLE);
                treeViewHolderRightButton.countView.setText("99"+"+");
            }else if(treeData.getUnreadCount(position)>0){
                treeViewHolderRightButton.countView.setVisibility(View.VISIBLE);
                treeViewHolderRightButton.countView.setText(treeData.getUnreadCount(position)+"");
            }else{
                treeViewHolderRightButton.countView.setVisibility(View.GONE);
            }
            treeViewHolderRightButton.setItemHidden(currentRowData.get(8));
            // As with the plain kind-1 row, the arrow depends on the section size and on the
            // hidden flag at position+1.
            if(treeData.getSectionSize(position)>1){
                if(treeData.getHiddenFlag(position+1).equals("yes")){
                    treeViewHolderRightButton.actionButton.setBackgroundResource(android.R.drawable.arrow_down_float);
                }else{
                    treeViewHolderRightButton.actionButton.setBackgroundResource(android.R.drawable.arrow_up_float);
                }
            }

            if(checkMode){
                treeViewHolderRightButton.checkBox.setVisibility(View.VISIBLE);
                treeViewHolderRightButton.collapseButton.setVisibility(View.GONE);
                treeViewHolderRightButton.thirdView.setVisibility(View.GONE);
                treeViewHolderRightButton.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
            }else{
                treeViewHolderRightButton.checkBox.setVisibility(View.GONE);
                treeViewHolderRightButton.collapseButton.setVisibility(View.VISIBLE);
            }
            treeViewHolderRightButton.checkBox.setChecked(false);
            if(checkedItems.size()>0){
                for(int j=0;j<checkedItems.size();j++){
                    if((Integer)(checkedItems.get(j).get(0))==position){
                        treeViewHolderRightButton.checkBox.setChecked((boolean)(checkedItems.get(j).get(2)));
                        break;
                    }
                }
            }

            // Group colouring uses the same kind-1 rules through getGroupCheckState.
            if(getGroupCheckState(position)==1){
                treeViewHolderRightButton.checkBox.setBackgroundColor(treeViewHolderRightButton.checkBox.getResources().getColor(android.R.color.holo_purple));
                treeViewHolderRightButton.checkBox.setHighlightColor(treeViewHolderRightButton.checkBox.getResources().getColor(android.R.color.holo_purple));
                treeViewHolderRightButton.checkBox.setText("该组未全选");
                treeViewHolderRightButton.checkBox.setTextColor(treeViewHolderRightButton.checkBox.getResources().getColor(android.R.color.holo_purple));
            }else if(getGroupCheckState(position)==0){
                treeViewHolderRightButton.checkBox.setBackgroundColor(treeViewHolderRightButton.checkBox.getResources().getColor(android.R.color.transparent));
                treeViewHolderRightButton.checkBox.setTextColor(treeViewHolderRightButton.checkBox.getResources().getColor(android.R.color.white));
                treeViewHolderRightButton.checkBox.setHighlightColor(treeViewHolderRightButton.checkBox.getResources().getColor(android.R.color.transparent));
                treeViewHolderRightButton.checkBox.setText("");
            }else{
                treeViewHolderRightButton.checkBox.setBackgroundColor(treeViewHolderRightButton.checkBox.getResources().getColor(android.R.color.holo_red_dark));
                treeViewHolderRightButton.checkBox.setTextColor(treeViewHolderRightButton.checkBox.getResources().getColor(android.R.color.white));
                treeViewHolderRightButton.checkBox.setHighlightColor(treeViewHolderRightButton.checkBox.getResources().getColor(android.R.color.holo_red_dark));
                treeViewHolderRightButton.checkBox.setText("");
            }

            if(selectedPosition ==position){
                if(selectMode){
                    treeViewHolderRightButton.thirdView.setVisibility(View.VISIBLE);
                    treeViewHolderRightButton.collapseButton.setBackgroundResource(android.R.drawable.presence_busy);

                }else{
                    treeViewHolderRightButton.thirdView.setVisibility(View.GONE);
                    treeViewHolderRightButton.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
            }else{
                treeViewHolderRightButton.thirdView.setVisibility(View.GONE);
                treeViewHolderRightButton.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
            }
            // Same gate on AddressState.loginUserId as the plain kind-1 row, applied to this
            // holder's four edit buttons.
            if(AddressState.loginUserId.equals("admin")){
                treeViewHolderRightButton.addButton.setVisibility(View.VISIBLE);
                treeViewHolderRightButton.addMemberButton.setVisibility(View.VISIBLE);
                treeViewHolderRightButton.renameOrgButton.setVisibility(View.VISIBLE);
                treeViewHolderRightButton.deleteButton.setVisibility(View.VISIBLE);
            }else{
                treeViewHolderRightButton.addButton.setVisibility(View.GONE);
                treeViewHolderRightButton.addMemberButton.setVisibility(View.GONE);
                treeViewHolderRightButton.renameOrgButton.setVisibility(View.GONE);
                treeViewHolderRightButton.deleteButton.setVisibility(View.GONE);
            }

        }else if (holder instanceof TreeViewholderzzz) {
            treeViewHolderZzz = (TreeViewholderzzz) holder;
            if(handMode==1){
                treeViewHolderZzz.fourthview_length.removeRule(RelativeLayout.RIGHT_OF);
                treeViewHolderZzz.fourthview_length.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                treeViewHolderZzz.fourthview_length.addRule(RelativeLayout.ALIGN_PARENT_END);
                treeViewHolderZzz.secondview_length.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_zzz);
                treeViewHolderZzz.secondview_length.addRule(RelativeLayout.END_OF, R.id.firstview_zzz);
                treeViewHolderZzz.secondview.setLayoutParams(treeViewHolderZzz.secondview_length);
                treeViewHolderZzz.fourthview.setLayoutParams(treeViewHolderZzz.fourthview_length);

            }else if(handMode==2){
                treeViewHolderZzz.fourthview_length.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_zzz);
                treeViewHolderZzz.fourthview_length.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                treeViewHolderZzz.fourthview_length.removeRule(RelativeLayout.ALIGN_PARENT_END);
                treeViewHolderZzz.secondview_length.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_zzz);
                treeViewHolderZzz.secondview_length.addRule(RelativeLayout.END_OF, R.id.fourthview_zzz);
                treeViewHolderZzz.secondview.setLayoutParams(treeViewHolderZzz.secondview_length);
                treeViewHolderZzz.fourthview.setLayoutParams(treeViewHolderZzz.fourthview_length);

            }else{
                treeViewHolderZzz.fourthview_length.removeRule(RelativeLayout.END_OF);
                treeViewHolderZzz.fourthview_length.removeRule(RelativeLayout.RIGHT_OF);
                treeViewHolderZzz.fourthview_length.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                treeViewHolderZzz.fourthview_length.addRule(RelativeLayout.ALIGN_PARENT_END);
                treeViewHolderZzz.secondview_length.removeRule(RelativeLayout.RIGHT_OF);
                treeViewHolderZzz.secondview_length.removeRule(RelativeLayout.END_OF);
                treeViewHolderZzz.secondview_length.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                treeViewHolderZzz.secondview_length.removeRule(RelativeLayout.ALIGN_PARENT_END);
                treeViewHolderZzz.secondview_length.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_zzz);
                treeViewHolderZzz.secondview_length.addRule(RelativeLayout.END_OF, R.id.firstview_zzz);
                treeViewHolderZzz.secondview.setLayoutParams(treeViewHolderZzz.secondview_length);
                treeViewHolderZzz.fourthview.setLayoutParams(treeViewHolderZzz.fourthview_length);
            }
            // The label is column 2 followed by getPrevGroupIndex in parentheses. For example, "B"
            // with index 4 gives "B(4)".
            String n=
                    currentRowData.get(2)+
                            "("+
                    treeData.getPrevGroupIndex(position)+")";
            treeViewHolderZzz.editText_name.setText(n);
            if(treeData.getUnreadCount(position)>98){
                treeViewHolderZzz.editText_count.setVisibility(View.VISIBLE);
                treeViewHolderZzz.editText_count.setText("99"+"+");
            }else if(treeData.getUnreadCount(position)>0){
                treeViewHolderZzz.editText_count.setVisibility(View.VISIBLE);
                treeViewHolderZzz.editText_count.setText(treeData.getUnreadCount(position)+"");
            }else{
                treeViewHolderZzz.editText_count.setVisibility(View.GONE);
            }
            treeViewHolderZzz.setHidden(currentRowData.get(8));
            // Kind-2 rows decide whether to show an arrow from getChildCount, not getSectionSize.
            // Direction still follows the hidden flag of the next row.
            if(treeData.getChildCount(position)>1){
                if(treeData.getHiddenFlag(position+1).equals("yes")){
                    treeViewHolderZzz.button_zkcy.setBackgroundResource(android.R.drawable.arrow_down_float);
                }else{
                    treeViewHolderZzz.button_zkcy.setBackgroundResource(android.R.drawable.arrow_up_float);
                }
            }

            if(checkMode){
                treeViewHolderZzz.checkBox_zzz.setVisibility(View.VISIBLE);
                treeViewHolderZzz.button_zkbt.setVisibility(View.GONE);
                treeViewHolderZzz.thirdview.setVisibility(View.GONE);
                treeViewHolderZzz.button_zkbt.setBackgroundResource(android.R.drawable.ic_input_add);
            }else{
                treeViewHolderZzz.checkBox_zzz.setVisibility(View.GONE);
                treeViewHolderZzz.button_zkbt.setVisibility(View.VISIBLE);
            }
            treeViewHolderZzz.checkBox_zzz.setChecked(false);
            if(checkedItems.size()>0){
                for(int j=0;j<checkedItems.size();j++){
                    if((Integer)(checkedItems.get(j).get(0))==position){
                        treeViewHolderZzz.checkBox_zzz.setChecked((boolean)(checkedItems.get(j).get(2)));
                        break;
                    }
                }
            }

            // Kind-2 rows use getGroupCheckStateCy, which counts members through getChildSize. The
            // partial label differs from the kind-1 text.
            if(getGroupCheckStateCy(position)==1){
                treeViewHolderZzz.checkBox_zzz.setBackgroundColor(treeViewHolderZzz.checkBox_zzz.getResources().getColor(android.R.color.holo_purple));
                treeViewHolderZzz.checkBox_zzz.setHighlightColor(treeViewHolderZzz.checkBox_zzz.getResources().getColor(android.R.color.holo_purple));
                treeViewHolderZzz.checkBox_zzz.setText("该组织未全选");
                treeViewHolderZzz.checkBox_zzz.setTextColor(treeViewHolderZzz.checkBox_zzz.getResources().getColor(android.R.color.holo_purple));
            }else if(getGroupCheckStateCy(position)==0){
                treeViewHolderZzz.checkBox_zzz.setBackgroundColor(treeViewHolderZzz.checkBox_zzz.getResources().getColor(android.R.color.transparent));
                treeViewHolderZzz.checkBox_zzz.setTextColor(treeViewHolderZzz.checkBox_zzz.getResources().getColor(android.R.color.white));
                treeViewHolderZzz.checkBox_zzz.setHighlightColor(treeViewHolderZzz.checkBox_zzz.getResources().getColor(android.R.color.transparent));
                treeViewHolderZzz.checkBox_zzz.setText("");
            }else{
                treeViewHolderZzz.checkBox_zzz.setBackgroundColor(treeViewHolderZzz.checkBox_zzz.getResources().getColor(android.R.color.holo_red_dark));
                treeViewHolderZzz.checkBox_zzz.setTextColor(treeViewHolderZzz.checkBox_zzz.getResources().getColor(android.R.color.white));
                treeViewHolderZzz.checkBox_zzz.setHighlightColor(treeViewHolderZzz.checkBox_zzz.getResources().getColor(android.R.color.holo_red_dark));
                treeViewHolderZzz.checkBox_zzz.setText("");
            }

            if(selectedPosition ==position){
                if(selectMode){
                    treeViewHolderZzz.thirdview.setVisibility(View.VISIBLE);
                    treeViewHolderZzz.button_zkbt.setBackgroundResource(android.R.drawable.presence_busy);

                }else{
                    treeViewHolderZzz.thirdview.setVisibility(View.GONE);
                    treeViewHolderZzz.button_zkbt.setBackgroundResource(android.R.drawable.ic_input_add);
                }
            }else{
                treeViewHolderZzz.thirdview.setVisibility(View.GONE);
                treeViewHolderZzz.button_zkbt.setBackgroundResource(android.R.drawable.ic_input_add);
            }
            // Kind-2 rows have three edit buttons under the same AddressState.loginUserId gate.
            if(AddressState.loginUserId.equals("admin")){
                treeViewHolderZzz.button_tjcy.setVisibility(View.VISIBLE);
                treeViewHolderZzz.button_xiugaizzzm.setVisibility(View.VISIBLE);
                treeViewHolderZzz.button_delzzz.setVisibility(View.VISIBLE);
            }else{
                treeViewHolderZzz.button_tjcy.setVisibility(View.GONE);
                treeViewHolderZzz.button_xiugaizzzm.setVisibility(View.GONE);
                treeViewHolderZzz.button_delzzz.setVisibility(View.GONE);
            }

        }else if( holder instanceof TreeViewholderzzz_rightbutton){
            treeViewHolderZzzRightButton= (TreeViewholderzzz_rightbutton) holder;
            String n=
                    currentRowData.get(2)+
                            "("+
                            treeData.getPrevGroupIndex(position)+")";
            treeViewHolderZzzRightButton.editText_name_zzz.setText(n);
            if(treeData.getUnreadCount(position)>98){
                treeViewHolderZzzRightButton.editText_count_zzz.setVisibility(View.VISIBLE);
                treeViewHolderZzzRightButton.editText_count_zzz.setText("99"+"+");
            }else if(treeData.getUnreadCount(position)>0){
                treeViewHolderZzzRightButton.editText_count_zzz.setVisibility(View.VISIBLE);
                treeViewHolderZzzRightButton.editText_count_zzz.setText(treeData.getUnreadCount(position)+"");
            }else{
                treeViewHolderZzzRightButton.editText_count_zzz.setVisibility(View.GONE);
            }

            treeViewHolderZzzRightButton.setHidden(currentRowData.get(8) );
            // Arrow logic matches the plain kind-2 row: getChildCount above 1, direction from
            // position+1.
            if(treeData.getChildCount(position)>1){
                if(treeData.getHiddenFlag(position+1).equals("yes")){
                    treeViewHolderZzzRightButton.imageButton_zkcy_zzz.setBackgroundResource(android.R.drawable.arrow_down_float);
                }else{
                    treeViewHolderZzzRightButton.imageButton_zkcy_zzz.setBackgroundResource(android.R.drawable.arrow_up_float);
                }
            }

            if(checkMode){
                treeViewHolderZzzRightButton.checkBox_zzz_wlzz.setVisibility(View.VISIBLE);
                treeViewHolderZzzRightButton.imageButton_zkbt_zzz.setVisibility(View.GONE);
                treeViewHolderZzzRightButton.thirdview_zzz.setVisibility(View.GONE);
                treeViewHolderZzzRightButton.imageButton_zkbt_zzz.setBackgroundResource(android.R.drawable.ic_input_add);
            }else{
                treeViewHolderZzzRightButton.checkBox_zzz_wlzz.setVisibility(View.GONE);
                treeViewHolderZzzRightButton.imageButton_zkbt_zzz.setVisibility(View.VISIBLE);
            }
            treeViewHolderZzzRightButton.checkBox_zzz_wlzz.setChecked(false);
            if(checkedItems.size()>0){
                for(int j=0;j<checkedItems.size();j++){
                    if((Integer)(checkedItems.get(j).get(0))==position){
                        treeViewHolderZzzRightButton.checkBox_zzz_wlzz.setChecked((boolean)(checkedItems.get(j).get(2)));
                        break;
                    }
                }
            }

            if(getGroupCheckStateCy(position)==1){
                treeViewHolderZzzRightButton.checkBox_zzz_wlzz.setBackgroundColor(treeViewHolderZzzRightButton.checkBox_zzz_wlzz.getResources().getColor(android.R.color.holo_purple));
                treeViewHolderZzzRightButton.checkBox_zzz_wlzz.setHighlightColor(treeViewHolderZzzRightButton.checkBox_zzz_wlzz.getResources().getColor(android.R.color.holo_purple));
                treeViewHolderZzzRightButton.checkBox_zzz_wlzz.setText("该组织未全选");
                treeViewHolderZzzRightButton.checkBox_zzz_wlzz.setTextColor(treeViewHolderZzzRightButton.checkBox_zzz_wlzz.getResources().getColor(android.R.color.holo_purple));
            }else if(getGroupCheckStateCy(position)==0){
                treeViewHolderZzzRightButton.checkBox_zzz_wlzz.setBackgroundColor(treeViewHolderZzzRightButton.checkBox_zzz_wlzz.getResources().getColor(android.R.color.transparent));
                treeViewHolderZzzRightButton.checkBox_zzz_wlzz.setTextColor(treeViewHolderZzzRightButton.checkBox_zzz_wlzz.getResources().getColor(android.R.color.white));
                treeViewHolderZzzRightButton.checkBox_zzz_wlzz.setHighlightColor(treeViewHolderZzzRightButton.checkBox_zzz_wlzz.getResources().getColor(android.R.color.transparent));
                treeViewHolderZzzRightButton.checkBox_zzz_wlzz.setText("");
            }else{
                treeViewHolderZzzRightButton.checkBox_zzz_wlzz.setBackgroundColor(treeViewHolderZzzRightButton.checkBox_zzz_wlzz.getResources().getColor(android.R.color.holo_red_dark));
                treeViewHolderZzzRightButton.checkBox_zzz_wlzz.setTextColor(treeViewHolderZzzRightButton.checkBox_zzz_wlzz.getResources().getColor(android.R.color.white));
                treeViewHolderZzzRightButton.checkBox_zzz_wlzz.setHighlightColor(treeViewHolderZzzRightButton.checkBox_zzz_wlzz.getResources().getColor(android.R.color.holo_red_dark));
                treeViewHolderZzzRightButton.checkBox_zzz_wlzz.setText("");
            }

            if(selectedPosition ==position){
                if(selectMode){
                    treeViewHolderZzzRightButton.thirdview_zzz.setVisibility(View.VISIBLE);
                    treeViewHolderZzzRightButton.imageButton_zkbt_zzz.setBackgroundResource(android.R.drawable.presence_busy);

                }else{
                    treeViewHolderZzzRightButton.thirdview_zzz.setVisibility(View.GONE);
                    treeViewHolderZzzRightButton.imageButton_zkbt_zzz.setBackgroundResource(android.R.drawable.ic_input_add);
                }
            }else{
                treeViewHolderZzzRightButton.thirdview_zzz.setVisibility(View.GONE);
                treeViewHolderZzzRightButton.imageButton_zkbt_zzz.setBackgroundResource(android.R.drawable.ic_input_add);
            }
            if(AddressState.loginUserId.equals("admin")){
                treeViewHolderZzzRightButton.button_tjcy_zzz.setVisibility(View.VISIBLE);
                treeViewHolderZzzRightButton.button_xiugaizzzm_wlzz.setVisibility(View.VISIBLE);
                treeViewHolderZzzRightButton.button_delzzz_zzz.setVisibility(View.VISIBLE);
            }else{
                treeViewHolderZzzRightButton.button_tjcy_zzz.setVisibility(View.GONE);
                treeViewHolderZzzRightButton.button_xiugaizzzm_wlzz.setVisibility(View.GONE);
                treeViewHolderZzzRightButton.button_delzzz_zzz.setVisibility(View.GONE);
            }

        }else if (holder instanceof TreeViewholdercy) {
            treeViewHolderCy = (TreeViewholdercy) holder;
            String n=
                    currentRowData.get(3);
            treeViewHolderCy.nameText.setText(n);
            if(treeData.getUnreadCount(position)>98){
                treeViewHolderCy.countText.setVisibility(View.VISIBLE);
                treeViewHolderCy.countText.setText("99"+"+");
            }else if(treeData.getUnreadCount(position)>0){
                treeViewHolderCy.countText.setVisibility(View.VISIBLE);
                treeViewHolderCy.countText.setText(treeData.getUnreadCount(position)+"");
            }else{
                treeViewHolderCy.countText.setVisibility(View.GONE);
            }
            treeViewHolderCy.setHidden(currentRowData.get(8));
            // In this layout the right-button text appears only in hand mode 1. Modes 2 and
            // default hide it, and the alignment rules follow the same pattern as the group rows,
            // using the cy view ids.
            if(handMode==1){
                treeViewHolderCy.rightButtonText.setVisibility(View.VISIBLE);
                treeViewHolderCy.fourthRowParams.removeRule(RelativeLayout.RIGHT_OF);
                treeViewHolderCy.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                treeViewHolderCy.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                treeViewHolderCy.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cy);
                treeViewHolderCy.secondRowParams.addRule(RelativeLayout.END_OF, R.id.firstview_cy);
                treeViewHolderCy.secondRow.setLayoutParams(treeViewHolderCy.secondRowParams);
                treeViewHolderCy.fourthRow.setLayoutParams(treeViewHolderCy.fourthRowParams);
            }else if(handMode==2){
                treeViewHolderCy.rightButtonText.setVisibility(View.GONE);
                treeViewHolderCy.fourthRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cy);
                treeViewHolderCy.fourthRowParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                treeViewHolderCy.fourthRowParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                treeViewHolderCy.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_cy);
                treeViewHolderCy.secondRowParams.addRule(RelativeLayout.END_OF, R.id.fourthview_cy);
                treeViewHolderCy.secondRow.setLayoutParams(treeViewHolderCy.secondRowParams);
                treeViewHolderCy.fourthRow.setLayoutParams(treeViewHolderCy.fourthRowParams);
            }else{
                treeViewHolderCy.rightButtonText.setVisibility(View.GONE);
                treeViewHolderCy.fourthRowParams.removeRule(RelativeLayout.END_OF);
                treeViewHolderCy.fourthRowParams.removeRule(RelativeLayout.RIGHT_OF);
                treeViewHolderCy.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                treeViewHolderCy.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                treeViewHolderCy.secondRowParams.removeRule(RelativeLayout.RIGHT_OF);
                treeViewHolderCy.secondRowParams.removeRule(RelativeLayout.END_OF);
                treeViewHolderCy.secondRowParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                treeViewHolderCy.secondRowParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                treeViewHolderCy.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_cy);
                treeViewHolderCy.secondRowParams.addRule(RelativeLayout.END_OF, R.id.firstview_cy);
                treeViewHolderCy.secondRow.setLayoutParams(treeViewHolderCy.secondRowParams);
                treeViewHolderCy.fourthRow.setLayoutParams(treeViewHolderCy.fourthRowParams);
            }


            // Check mode and checked state work as in the group rows, keyed on this adapter
            // position in checkedItems.
            if(checkMode){
                treeViewHolderCy.checkBox.setVisibility(View.VISIBLE);
                treeViewHolderCy.collapseButton.setVisibility(View.GONE);
                treeViewHolderCy.thirdRow.setVisibility(View.GONE);
                treeViewHolderCy.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
            }else{
                treeViewHolderCy.checkBox.setVisibility(View.GONE);
                treeViewHolderCy.collapseButton.setVisibility(View.VISIBLE);
            }
            treeViewHolderCy.checkBox.setChecked(false);
            if(checkedItems.size()>0){
                for(int j=0;j<checkedItems.size();j++){
                    if((Integer)(checkedItems.get(j).get(0))==position){
                        treeViewHolderCy.checkBox.setChecked((boolean)(checkedItems.get(j).get(2)));
                        break;
                    }
                }
            }

            if(selectedPosition ==position){
                if(selectMode){
                    treeViewHolderCy.thirdRow.setVisibility(View.VISIBLE);
                    treeViewHolderCy.collapseButton.setBackgroundResource(android.R.drawable.presence_busy);
                }else{
                    treeViewHolderCy.thirdRow.setVisibility(View.GONE);
                    treeViewHolderCy.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
            }else{
                treeViewHolderCy.thirdRow.setVisibility(View.GONE);
                treeViewHolderCy.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
            }

            // The three edit buttons of kind-3 rows use the same AddressState.loginUserId gate.
            if(AddressState.loginUserId.equals("admin")){
                treeViewHolderCy.deleteButton.setVisibility(View.VISIBLE);
                treeViewHolderCy.authButton.setVisibility(View.VISIBLE);
                treeViewHolderCy.imageButtonZzz4.setVisibility(View.VISIBLE);
            }else{
                treeViewHolderCy.deleteButton.setVisibility(View.GONE);
                treeViewHolderCy.authButton.setVisibility(View.GONE);
                treeViewHolderCy.imageButtonZzz4.setVisibility(View.GONE);
            }
        } else if (holder instanceof  Load_foot_viewholder) {
            loadFootViewHolder = (Load_foot_viewholder) holder;
            // Footer states: 0 and 1 set the text and show the footer layout, and 2 hides it. Any
            // other value leaves the holder as it was.
            switch (footState) {
                case 0:
                    loadFootViewHolder.layout.setVisibility(View.VISIBLE);
                    loadFootViewHolder.textView.setText("上拉加载更多...");
                    break;
                case 1:
                    loadFootViewHolder.layout.setVisibility(View.VISIBLE);
                    loadFootViewHolder.textView.setText("正加载更多...");
                    break;
                case 2:
                    loadFootViewHolder.layout.setVisibility(View.GONE);
                    break;
            }
        } else if (holder instanceof viewholder_searchcount) {
            searchCountViewHolder = (viewholder_searchcount) holder;
            if(hasSearchText){
                searchCountViewHolder.checkBox.setVisibility(View.VISIBLE);
            }else{
                searchCountViewHolder.checkBox.setVisibility(View.GONE);
            }
            // The checkbox is matched by the stored position from searchDataA.getPosition, not by
            // the adapter position. Entries with two or fewer fields are skipped rather than read
            // at index 2.
            searchCountViewHolder.checkBox.setChecked(false);
            for (int i=0;i<checkedItems.size();i++) {
                if (searchDataA.getPosition(position)==(Integer) (checkedItems.get(i).get(0))) {
                    if(checkedItems.get(i).size()>2){
                        searchCountViewHolder.checkBox.setChecked((boolean) (checkedItems.get(i).get(2)));
                        break;
                    } }
            }
            // Each field hides its text and container when the stored value is the empty string. A
            // later bind of a row that has the value shows them again.
            if(searchDataA.getId(position).equals("")) {
                searchCountViewHolder.firstText.setVisibility(View.GONE);
                searchCountViewHolder.textLayout1.setVisibility(View.GONE);
            }else{
                searchCountViewHolder.textLayout1.setVisibility(View.VISIBLE);
                searchCountViewHolder.firstText.setVisibility(View.VISIBLE);
                searchCountViewHolder.firstText.setText(String.valueOf(searchDataA.getId(position)));
            }
            if(searchDataA.getName(position).equals("")) {
                searchCountViewHolder.secondText.setVisibility(View.GONE);
                searchCountViewHolder.textLayout2.setVisibility(View.GONE);
            }else{
                searchCountViewHolder.textLayout2.setVisibility(View.VISIBLE);
                searchCountViewHolder.secondText.setVisibility(View.VISIBLE);
                searchCountViewHolder.secondText.setText(String.valueOf(searchDataA.getName(position)));
            }
            if(searchDataA.getPhone(position).equals("")) {
                searchCountViewHolder.thirdText.setVisibility(View.GONE);
                searchCountViewHolder.textLayout3.setVisibility(View.GONE);
            }else{
                searchCountViewHolder.textLayout3.setVisibility(View.VISIBLE);
                searchCountViewHolder.thirdText.setVisibility(View.VISIBLE);
                searchCountViewHolder.thirdText.setText(String.valueOf(searchDataA.getPhone(position)));
            } if(searchDataA.getManagerPhone(position).equals("")) {
                searchCountViewHolder.fourthText.setVisibility(View.GONE);
            }else{
                searchCountViewHolder.fourthText.setVisibility(View.VISIBLE);
                searchCountViewHolder.fourthText.setText(String.valueOf(searchDataA.getManagerPhone(position)));
            } if(searchDataA.getAddress(position).equals("")) {
                searchCountViewHolder.fifthText.setVisibility(View.GONE);
            }else{
                searchCountViewHolder.fifthText.setVisibility(View.VISIBLE);
                searchCountViewHolder.fifthText.setText(String.valueOf(searchDataA.getAddress(position)));
            }
            // The fourth row box hides only when both address and manager phone are empty. The
            // line button shows only when both are present.
            if(searchDataA.getAddress(position).equals("")&&searchDataA.getManagerPhone(position).equals("")) {
                searchCountViewHolder.textLayout4.setVisibility(View.GONE);
            }else{
                searchCountViewHolder.textLayout4.setVisibility(View.VISIBLE);
            }if(searchDataA.getAddress(position).equals("")||searchDataA.getManagerPhone(position).equals("")) {
                searchCountViewHolder.lineButton.setVisibility(View.GONE);
            }else{
                searchCountViewHolder.lineButton.setVisibility(View.VISIBLE);
            }

            // The image box shows when either image field has a value.
            if(searchDataA.getNote(position).equals("")&&searchDataA.getUrl(position).equals("")){
                searchCountViewHolder.imageLayout.setVisibility(View.GONE);
            }else{
                searchCountViewHolder.imageLayout.setVisibility(View.VISIBLE);
            }
            if(searchDataA.getExt(position).equals("")&&searchDataA.getRemark(position).equals("")&&
                    searchDataA.getImage(position).equals("")&&searchDataA.getIstop(position).equals("")){
                searchCountViewHolder.videoLayout.setVisibility(View.GONE);
            }else{
                searchCountViewHolder.videoLayout.setVisibility(View.VISIBLE);
            }

            // The note and url fields are parsed as integer drawable resource ids. A non-numeric
            // value makes Integer.valueOf throw NumberFormatException during binding.
            if(!searchDataA.getNote(position).equals("")){
                searchCountViewHolder.imageView.setImageResource(Integer.valueOf(searchDataA.getNote(position)));
                searchCountViewHolder.imageView.setVisibility(View.VISIBLE);
            }else{
                searchCountViewHolder.imageView.setVisibility(View.GONE);
            }

            if(!searchDataA.getUrl(position).equals("")){
                searchCountViewHolder.imageView2.setImageResource(Integer.valueOf(searchDataA.getUrl(position)));
                searchCountViewHolder.imageView2.setVisibility(View.VISIBLE);
            }else{
                searchCountViewHolder.imageView2.setVisibility(View.GONE);
            }

            // The first video prefers the image field as a URI. When that is empty it plays the
            // ext field as a path under the external storage directory, so ext "clip.mp4" becomes
            // that directory plus "/clip.mp4". With both empty the video view is hidden.
            if(searchDataA.getImage(position).equals("") && searchDataA.getExt(position).equals("")){
                searchCountViewHolder.videoView.setVisibility(View.GONE);
            } else {
                if(!searchDataA.getImage(position).equals("")){
                    searchCountViewHolder.videoView.setVideoURI(Uri.parse(searchDataA.getImage(position)));}
                else{
                    searchCountViewHolder.videoView.setVideoPath(Environment.getExternalStorageDirectory()+"/"+searchDataA.getExt(position));
                }searchCountViewHolder.videoView.setVisibility(View.VISIBLE);
            }

            // The second video follows the same rule with istop as the URI and remark as the
            // relative file path.
            if(searchDataA.getIstop(position).equals("") && searchDataA.getRemark(position).equals("")){
                searchCountViewHolder.videoView2.setVisibility(View.GONE);
            } else {
                if(!searchDataA.getIstop(position).equals("")){
                    searchCountViewHolder.videoView2.setVideoURI(Uri.parse(searchDataA.getIstop(position)));}
                else{
                    searchCountViewHolder.videoView2.setVideoPath(Environment.getExternalStorageDirectory()+"/"+searchDataA.getRemark(position));
                }searchCountViewHolder.videoView2.setVisibility(View.VISIBLE);
            }
        }  else if (holder instanceof ViewHolder_empty_forzuzhi_footitemzhiding) {
            emptyFootViewHolder = (ViewHolder_empty_forzuzhi_footitemzhiding) holder;
        }else {
            treeViewHolderFcy = (TreeViewholderfcy) holder;
            // Like kind-3 rows, this layout shows column 3 as its only label.
            String n=
                    currentRowData.get(3);
            treeViewHolderFcy.nameText.setText(n);
            if(treeData.getUnreadCount(position)>98){
                treeViewHolderFcy.countText.setVisibility(View.VISIBLE);
                treeViewHolderFcy.countText.setText("99"+"+");
            }else if(treeData.getUnreadCount(position)>0){
                treeViewHolderFcy.countText.setVisibility(View.VISIBLE);
                treeViewHolderFcy.countText.setText(treeData.getUnreadCount(position)+"");
            }else{
                treeViewHolderFcy.countText.setVisibility(View.GONE);
            }
            treeViewHolderFcy.setHidden(currentRowData.get(8));
            // Hand-mode handling matches the kind-3 row, using the fcy view ids. The right-button
            // text is visible only in mode 1.
            if(handMode==1){
                treeViewHolderFcy.rightButtonText.setVisibility(View.VISIBLE);
                treeViewHolderFcy.fourthRowParams.removeRule(RelativeLayout.RIGHT_OF);
                treeViewHolderFcy.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                treeViewHolderFcy.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                treeViewHolderFcy.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fcy);
                treeViewHolderFcy.secondRowParams.addRule(RelativeLayout.END_OF, R.id.firstview_fcy);
                treeViewHolderFcy.secondRow.setLayoutParams(treeViewHolderFcy.secondRowParams);
                treeViewHolderFcy.fourthRow.setLayoutParams(treeViewHolderFcy.fourthRowParams);
            }else if(handMode==2){
                treeViewHolderFcy.rightButtonText.setVisibility(View.GONE);
                treeViewHolderFcy.fourthRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fcy);
                treeViewHolderFcy.fourthRowParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                treeViewHolderFcy.fourthRowParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                treeViewHolderFcy.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.fourthview_fcy);
                treeViewHolderFcy.secondRowParams.addRule(RelativeLayout.END_OF, R.id.fourthview_fcy);
                treeViewHolderFcy.secondRow.setLayoutParams(treeViewHolderFcy.secondRowParams);
                treeViewHolderFcy.fourthRow.setLayoutParams(treeViewHolderFcy.fourthRowParams);
            }else{
                treeViewHolderFcy.rightButtonText.setVisibility(View.GONE);
                treeViewHolderFcy.fourthRowParams.removeRule(RelativeLayout.END_OF);
                treeViewHolderFcy.fourthRowParams.removeRule(RelativeLayout.RIGHT_OF);
                treeViewHolderFcy.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                treeViewHolderFcy.fourthRowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                treeViewHolderFcy.secondRowParams.removeRule(RelativeLayout.RIGHT_OF);
                treeViewHolderFcy.secondRowParams.removeRule(RelativeLayout.END_OF);
                treeViewHolderFcy.secondRowParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                treeViewHolderFcy.secondRowParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                treeViewHolderFcy.secondRowParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_fcy);
                treeViewHolderFcy.secondRowParams.addRule(RelativeLayout.END_OF, R.id.firstview_fcy);
                treeViewHolderFcy.secondRow.setLayoutParams(treeViewHolderFcy.secondRowParams);
                treeViewHolderFcy.fourthRow.setLayoutParams(treeViewHolderFcy.fourthRowParams);
            }


            // Check mode, checked state, third panel and edit-button gating follow the kind-3
            // rules with this holder's fields.
            if(checkMode){
                treeViewHolderFcy.checkBox.setVisibility(View.VISIBLE);
                treeViewHolderFcy.collapseButton.setVisibility(View.GONE);
                treeViewHolderFcy.thirdRow.setVisibility(View.GONE);
                treeViewHolderFcy.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
            }else{
                treeViewHolderFcy.checkBox.setVisibility(View.GONE);
                treeViewHolderFcy.collapseButton.setVisibility(View.VISIBLE);
            }
            treeViewHolderFcy.checkBox.setChecked(false);
            if(checkedItems.size()>0){
                for(int j=0;j<checkedItems.size();j++){
                    if((Integer)(checkedItems.get(j).get(0))==position){
                        treeViewHolderFcy.checkBox.setChecked((boolean)(checkedItems.get(j).get(2)));
                        break;
                    }
                }
            }

            if(selectedPosition ==position){
                if(selectMode){
                    treeViewHolderFcy.thirdRow.setVisibility(View.VISIBLE);
                    treeViewHolderFcy.collapseButton.setBackgroundResource(android.R.drawable.presence_busy);

                }else{
                    treeViewHolderFcy.thirdRow.setVisibility(View.GONE);
                    treeViewHolderFcy.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
            }else{
                treeViewHolderFcy.thirdRow.setVisibility(View.GONE);
                treeViewHolderFcy.collapseButton.setBackgroundResource(android.R.drawable.ic_input_add);
            }
            if(AddressState.loginUserId.equals("admin")){
                treeViewHolderFcy.deleteButton.setVisibility(View.VISIBLE);
                treeViewHolderFcy.authButton.setVisibility(View.VISIBLE);
                treeViewHolderFcy.imageButtonZzz4.setVisibility(View.VISIBLE);
            }else{
                treeViewHolderFcy.deleteButton.setVisibility(View.GONE);
                treeViewHolderFcy.authButton.setVisibility(View.GONE);
                treeViewHolderFcy.imageButtonZzz4.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Adds one position past the data for the footer. For example, 12 tree rows give 13 positions.
     * With both sources empty the count is 1, the footer alone.
     */
    @Override
    public int getItemCount() {
        if(treeData!=null&&treeData.getTotalRowCount()>0){
            return treeData.getTotalRowCount()+1;}
        return searchDataA.getRowCount()+1;
    }

    /**
     * With tree rows present, this stores and returns the tree row at position. With only search
     * rows, it stores the search row at searchPosition in currentRowObjects and returns
     * currentRowData unchanged. With neither, both the stored and the returned list become a new
     * empty list.
     */
    public ArrayList<String> getRowData(int position){
        if(treeData!=null&&treeData.getTotalRowCount()>0){
            currentRowData =treeData.getRow(position);
            return currentRowData;
        }
        if(searchDataA!=null&&searchDataA.getRowCount()>0){
            currentRowObjects =searchDataA.getRow(searchPosition);
            return currentRowData;
        }
        currentRowData =new ArrayList<>();
        return currentRowData;
    }

    /**
     * Starts currentRowObjects as a new list each call. With tree rows it refreshes currentRowData
     * and returns that empty object list. With search rows it returns the search row at
     * searchPosition, not at position.
     */
    public ArrayList<Object> getRowObjects(int position){
        currentRowObjects=new ArrayList<>();
        if(treeData!=null&&treeData.getTotalRowCount()>0){
            currentRowData =treeData.getRow(position);
            return currentRowObjects;
        }
        if(searchDataA!=null&&searchDataA.getRowCount()>0){
            currentRowObjects =searchDataA.getRow(searchPosition);
            return currentRowObjects;
        }
        currentRowObjects =new ArrayList<>();
        return currentRowObjects;
    }

    /**
     * Decides the layout code from the tree row's kind, parsed as an integer, or from column 12 of
     * the search row. Tests run in a fixed order: kinds 1, 2 and 3, then the last position, then a
     * search type of "6", then kind 30, and anything else becomes fcy. A non-numeric kind makes
     * Integer.valueOf throw.
     */
    @Override
    public int getItemViewType(int position) {
        int currentRowType;
        if(treeData!=null&&treeData.getTotalRowCount()>0){
            currentRowType =Integer.valueOf(treeData.getKind(position));}
        else{currentRowType= 100;}
        ArrayList<String> currentRowData_type =new ArrayList<>();
        String typesearch="";
        if(searchDataA!=null&&searchDataA.getRowCount()>0){
            // Column 12 is read only for positions inside the search rows. The footer position
            // keeps the empty type.
            if(position<searchDataA.getRowCount()){
                typesearch=(String)(searchDataA.getRow(position).get(12));
            }
        }

        // Example: a kind-1 row gives typeLine (1) in modes 0 and 2 and typeLineRightButton (25)
        // in mode 1.
        if(currentRowType==1){
            if(handMode!=1){return typeLine;}
            return typeLineRightButton;
        }

        if(currentRowType==2){
            if(handMode!=1){return typeLineZzz;}
            return typeLineZzzRightButton;
        }

        if(currentRowType==3){ return typeLineCy; }
        // Example with an empty tree and 4 search rows: positions 0 to 3 return 6 when their
        // column 12 is "6", and position 4 returns the footer code 5.
        if(position+1==getItemCount()) { return 5; }
        if(typesearch.equals("6")){ return 6; }
        if(currentRowType==30){ return typeEmptyFoot; }
        else {return typeLineFcy; }
    }

    /**
     * Acts only on rows of kind "3" or "4". Mode 4 subtracts one from the number getDetail
     * returns, and mode 8 adds one. The result is written as a string into index 3 of the list
     * getRow returns, so detail "7" with mode 8 becomes "8". Other modes change nothing but still
     * refresh the row.
     */
    public void adjustRowCount(int position,int mode){
        if(treeData.getKind(position).equals("3")||treeData.getKind(position).equals("4")){
            if(mode==4){
                // Integer.parseInt throws NumberFormatException when the detail is not a whole
                // number.
                int count=Integer.parseInt(treeData.getDetail(position));
                count=count-1;
                String countText=""+count;
                treeData.getRow(position).set(3, countText);
            }else if(mode==8){
                int count=Integer.parseInt(treeData.getDetail(position));
                count=count+1;
                String countText=""+count;
                treeData.getRow(position).set(3, countText);
            }
            this.notifyItemChanged(position);
        }
    }

    /**
     * Holders already created keep the listener they were given. Only holders created later
     * receive this one.
     */
    public void setOnItemClickListener(ButtonListener listener) {
        itemClickListener = listener;
    }

    /**
     * Clears hidden flags around start so the row at start can be shown. The direction argument is
     * not read. An empty title skips the section lookup, leaving sectionStart at -1, and an empty
     * subtitle does the same for the subgroup, so that pass does not run.
     */
    public void updateExpansion(int start,String direction){
        String title,subtitle;
        title=treeData.getTitle(start);
        subtitle=treeData.getSubtitle(start);
        int subgroupStart=-1;
        int sectionStart=-1;
        int sectionCount=0;
        int childCount=0;
        if(!title.equals("")){
            sectionCount=treeData.getSectionSize(start);
            // Both lookups search from start in the "next" direction. sectionCount and childCount
            // are the row counts including the header, which is why the loops below touch count-1
            // rows.
            sectionStart=treeData.findTitleIndex(title, start, "next");
        }
        if(!subtitle.equals("")){
            childCount=treeData.getChildCount(start);
            subgroupStart= treeData.findSubtitleIndex(subtitle, start, "next");
        }
        if(sectionStart!=-1&&start!=sectionStart){
            // Example: sectionStart=10, sectionCount=4 rewrites rows 11..13. The refresh covers 10..13
            // so the header's arrow is rebound as well.
            for(int offset=0;offset<sectionCount-1;offset++){
                if(treeData.getKind(sectionStart+offset+1).equals("2")){
                    treeData.setHiddenFlag(sectionStart+offset+1,"no");
                }else if(treeData.getKind(sectionStart+offset+1).equals("3")){
                    // rows of height "3" keep their state
                }else{
                    treeData.setHiddenFlag(sectionStart+offset+1,"no");
                }
            }
            notifyItemRangeChanged(sectionStart,sectionCount);
        }
        // The subgroup pass also needs start to differ from sectionStart, so a section header never
        // triggers it even when a subtitle index was found.
        if(subgroupStart!=-1&&start!=sectionStart&&start!=subgroupStart){
            // Example: subgroupStart=20 and childCount=3 set rows 21 and 22 to "no". The refresh
            // then covers rows 20 to 22.
            for(int offset=0;offset<childCount-1;offset++){
                treeData.setHiddenFlag(subgroupStart+offset+1,"no");
            }
            notifyItemRangeChanged(subgroupStart,childCount);
        }

    }

    /**
     * notifyDataSetChanged rebinds every row, not just the footer, so each state change costs a
     * full rebind.
     */
    public void setFootState(int state) {
        this.footState = state;
        this.notifyDataSetChanged();
    }

    /**
     * Finds the first row matching the input and brings it into view. The exact mode uses
     * indexOfTitle and the fuzzy mode containingIndexOf. A result of -1 shows a not-found toast,
     * and empty input shows a different toast. The returned value is lastResult from hideKeyboard,
     * not a found or not-found flag.
     */
    public boolean searchitvisible(RecyclerView mRecyclerView, AppCompatEditText autocompletetext, AppCompatActivity activity, boolean fuzzySearchFlag,View view){
        hideKeyboard(activity, view);
        setSelectMode(false);
        // Reset so a failed lookup cannot leave the previous hit in place.
        searchPosition =-1;
        int allcount=treeData.getTotalRowCount();

        String currText = autocompletetext.getText().toString().trim();
        if (!currText.equals("")) {
            if(!fuzzySearchFlag){
                searchPosition=treeData.indexOfTitle(currText);
            }else{
                searchPosition=treeData.containingIndexOf(currText);
            } if(searchPosition ==-1){
                Toast.makeText(activity, "查找不到，请重新输入查找内容", Toast.LENGTH_SHORT).show();
            }else{
                // Clamps the hit into the tree range. For example, with 20 rows a result of 25
                // becomes 19, and a negative result other than -1 becomes 0.
                if(searchPosition >treeData.getTotalRowCount()-1){
                    searchPosition =treeData.getTotalRowCount()-1;
                }else if(searchPosition <0){
                    searchPosition =0;
                }
                String title,subtitle;
                title=treeData.getTitle(searchPosition);
                subtitle=treeData.getSubtitle(searchPosition);
                int sectionStart=treeData.findTitleIndex(title, searchPosition, "next");
                int subgroupStart=treeData.findSubtitleIndex(subtitle, searchPosition, "next");
                // Section expansion is skipped for a section header, the first row, the last row
                // and kind-"1" rows. Otherwise it runs only when the row after the section header
                // is flagged "yes".
                if(searchPosition !=sectionStart&&searchPosition !=0&&searchPosition !=treeData.getTotalRowCount()-1
                        &&!treeData.getKind(searchPosition).equals("1")){
                    if(treeData.getHiddenFlag(sectionStart+1).equals("yes")){
                        updateExpansion(searchPosition, "next");
                    }
                }
                // Subgroup expansion needs a found subgroup start. It skips kind-"2" rows and, as
                // before, the first and last rows. updateExpansion may run twice here, once per
                // check.
                if(searchPosition !=subgroupStart&&subgroupStart!=-1&&searchPosition !=0&&searchPosition !=treeData.getTotalRowCount()-1
                        &&!treeData.getKind(searchPosition).equals("2")){
                    if(treeData.getHiddenFlag(subgroupStart+1).equals("yes")){
                        updateExpansion(searchPosition, "next");
                    }
                }

                // Visible range from the first and last attached children. It is read after
                // expansion, which may have refreshed rows but not yet laid them out again.
                int currentFirstVisible = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
                int currentLastVisible = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
                // A hit above the visible range uses smoothScrollToPosition. A visible hit is
                // scrolled by its child's top offset so it lands at the top of the list. A hit
                // below the range is scrolled to first, then measured again.
                if (searchPosition<currentFirstVisible) {
                    mRecyclerView.smoothScrollToPosition(searchPosition);
                }else if(searchPosition<=currentLastVisible){
                    // Example: first visible position 8 and hit 11 give child index 3. The list
                    // scrolls by that child's top, placing row 11 at the top edge.
                    int movePosition=searchPosition-currentFirstVisible;
                    if(movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                        int top;
                        top = mRecyclerView.getChildAt(movePosition).getTop();
                        mRecyclerView.smoothScrollBy(0,  top);
                    }
                }else{
                    mRecyclerView.smoothScrollToPosition(searchPosition);
                    int currentFirstVisible2 = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
                    int movePosition=searchPosition-currentFirstVisible2;
                    if(movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                        int top;
                        top = mRecyclerView.getChildAt(movePosition).getTop();
                        mRecyclerView.smoothScrollBy(0,  top);
                    }
                }
            }
        } else {
            Toast.makeText(activity, "未输入查找内容", Toast.LENGTH_SHORT).show();
        }

        return lastResult;
    }

    /**
     * Steps to the next match. The exact mode uses nextIndexOf, and the fuzzy mode calls the same
     * containingIndexOf as the first search. It differs from searchitvisible in three ways: an
     * out-of-range hit becomes the first visible position instead of being clamped, expansion
     * checks compare against the first visible row instead of the list ends, and off-screen hits
     * jump with scrollToPosition without animation.
     */
    public boolean searchitvisiblenext(RecyclerView mRecyclerView, AppCompatEditText autocompletetext, AppCompatActivity activity, boolean fuzzySearchFlag,View view){
        hideKeyboard(activity, view);
        setSelectMode(false);
        searchPosition =-1;

        int allcount=treeData.getTotalRowCount();
        // The visible range is taken before the search, so both the fallback position and the
        // scroll decisions use the list as it was when the call began.
        int currentFirstVisible = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int currentLastVisible = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        String currText = autocompletetext.getText().toString().trim();
        if (!currText.equals("")) {
            if(!fuzzySearchFlag){
                searchPosition =treeData.nextIndexOf(currText);
            }else{
                searchPosition =treeData.containingIndexOf(currText);
            }if(searchPosition ==-1){
                Toast.makeText(activity, "查找不到，请重新输入查找内容", Toast.LENGTH_SHORT).show();
            }else {
                // Example: with 20 rows and position 6 first visible, a result of 20 is replaced
                // by 6.
                if(searchPosition >treeData.getTotalRowCount()-1||searchPosition <0){
                    searchPosition =currentFirstVisible;
                }

                String title,subtitle;
                title=treeData.getTitle(searchPosition);
                subtitle=treeData.getSubtitle(searchPosition);
                int sectionStart=treeData.findTitleIndex(title, searchPosition, "next");
                int subgroupStart=treeData.findSubtitleIndex(subtitle, searchPosition, "next");

                // Expansion is skipped when the hit is the section header, the first visible row
                // or a kind-"1" row. It runs only when the row after the section header is flagged
                // "yes".
                if(searchPosition !=sectionStart&&searchPosition !=currentFirstVisible
                        &&!treeData.getKind(searchPosition).equals("1")){
                    if(treeData.getHiddenFlag(sectionStart+1).equals("yes")){
                        updateExpansion(searchPosition, "next");
                    }
                }
                if(searchPosition !=subgroupStart&&subgroupStart!=-1&&searchPosition !=currentFirstVisible
                        &&!treeData.getKind(searchPosition).equals("2")){
                    if(treeData.getHiddenFlag(subgroupStart+1).equals("yes")){
                        updateExpansion(searchPosition, "next");
                    }
                }

                // Off-screen hits jump with scrollToPosition. Visible hits still get the smooth
                // top-aligning scroll.
                if (searchPosition<currentFirstVisible) {
                    mRecyclerView.scrollToPosition(searchPosition);
                }else if(searchPosition<=currentLastVisible){
                    int movePosition=searchPosition-currentFirstVisible;
                    if(movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                        int top;
                        top = mRecyclerView.getChildAt(movePosition).getTop();
                        mRecyclerView.smoothScrollBy(0,  top);
                    }
                }else{
                    mRecyclerView.scrollToPosition(searchPosition);
                    int currentFirstVisible2 = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
                    int movePosition=searchPosition-currentFirstVisible2;
                    if(movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                        int top;
                        top = mRecyclerView.getChildAt(movePosition).getTop();
                        mRecyclerView.smoothScrollBy(0,  top);
                    }
                }
            }
        } else {
            Toast.makeText(activity, "未输入查找内容", Toast.LENGTH_SHORT).show();

        }
        return lastResult;
    }

    /**
     * Steps to the previous match using previousIndexOf or previousIndexOfContaining. Only -2
     * counts as not found here. Any other out-of-range result, including -1, is replaced by the
     * first visible position.
     */
    public boolean searchitvisiblepast(RecyclerView mRecyclerView, AppCompatEditText autocompletetext, AppCompatActivity activity, boolean fuzzySearchFlag,View view){
        hideKeyboard(activity, view);
        setSelectMode(false);
        searchPosition =-2;
        int allcount=treeData.getTotalRowCount();
        int currentFirstVisible = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int currentLastVisible = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        String currText = autocompletetext.getText().toString().trim();
        if (!currText.equals("")) {
            if(!fuzzySearchFlag){
                searchPosition =treeData.previousIndexOf(currText);
            }else{
                String likeValue = "%" + currText + "%";
                searchPosition =treeData.previousIndexOfContaining(currText);
            }
            // The not-found toast is shown only for -2, so a lookup that returns -1 moves to the
            // first visible row with no message.
            if(searchPosition ==-2){
                Toast.makeText(activity, "查找不到，请重新输入查找内容", Toast.LENGTH_SHORT).show();
            }else{
                if(searchPosition >treeData.getTotalRowCount()-1||searchPosition <0){
                    searchPosition =currentFirstVisible;
                }
                String title,subtitle;
                title=treeData.getTitle(searchPosition);
                subtitle=treeData.getSubtitle(searchPosition);
                int sectionStart=treeData.findTitleIndex(title, searchPosition, "next");
                int subgroupStart=treeData.findSubtitleIndex(subtitle, searchPosition, "next");

                // Same expansion checks as searchitvisiblenext. The "past" argument has no effect,
                // because updateExpansion does not read its direction.
                if(searchPosition !=sectionStart&&searchPosition !=currentFirstVisible
                        &&!treeData.getKind(searchPosition).equals("1")){
                    if(treeData.getHiddenFlag(sectionStart+1).equals("yes")){
                        updateExpansion(searchPosition, "past");
                    }
                }
                if(searchPosition !=subgroupStart&&subgroupStart!=-1&&searchPosition !=currentFirstVisible
                        &&!treeData.getKind(searchPosition).equals("2")){
                    if(treeData.getHiddenFlag(subgroupStart+1).equals("yes")){
                        updateExpansion(searchPosition, "past");
                    }
                }

                // Scrolling matches searchitvisiblenext: a jump for off-screen hits and a smooth
                // top-aligning scroll for visible ones.
                if (searchPosition<currentFirstVisible) {
                    mRecyclerView.scrollToPosition(searchPosition);
                }else if(searchPosition<=currentLastVisible){
                    int movePosition=searchPosition-currentFirstVisible;
                    if(movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                        int top;
                        top = mRecyclerView.getChildAt(movePosition).getTop();
                        mRecyclerView.smoothScrollBy(0,  top);
                    }
                }else{
                    mRecyclerView.scrollToPosition(searchPosition);
                    int currentFirstVisible2 = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
                    int movePosition=searchPosition-currentFirstVisible2;
                    if(movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                        int top;
                        top = mRecyclerView.getChildAt(movePosition).getTop();
                        mRecyclerView.smoothScrollBy(0,  top);
                    }
                }
            }
        } else {
            Toast.makeText(activity, "未输入查找内容", Toast.LENGTH_SHORT).show();
        }

        return lastResult;
    }

    /**
     * Only stores the flag. Open panels change on the next bind, so callers must notify the
     * adapter themselves.
     */
    public void setSelectMode(boolean Mode){
        this.selectMode=Mode;
    }

    /**
     * Clamps position into the tree rows and scrolls it to the top without expanding anything. For
     * example, with 20 rows, 30 becomes 19 and -5 becomes 0.
     */
    public void scrollToItem(RecyclerView mRecyclerView, int position) {
        if(position >treeData.getTotalRowCount()-1){
            position=treeData.getTotalRowCount()-1;
        }else if(position<0){
            position =0;
        }
        int currentFirstVisible = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int currentLastVisible = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position<currentFirstVisible) {
            mRecyclerView.smoothScrollToPosition(position);
        }else if(position<=currentLastVisible){
            int movePosition=position-currentFirstVisible;
            if(movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top;
                top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0,  top);
            }
        }else {
            mRecyclerView.smoothScrollToPosition(position);
            int currentFirstVisible2 = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
            int movePosition=position-currentFirstVisible2;
            if(movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top;
                top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0,  top);
            }
        }
    }

    /**
     * Brings position into view like searchitvisiblenext, minus the search. An out-of-range
     * position becomes the first visible one, hidden ancestors are expanded under the same checks,
     * and the scroll is smooth in every branch.
     */
    public void scrollToItemNext(RecyclerView mRecyclerView, int position) {
        int currentFirstVisible = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int currentLastVisible = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if(position >treeData.getTotalRowCount()-1||position<0){
            position =currentFirstVisible;
        }
        String title,subtitle;
        title=treeData.getTitle(position);
        subtitle=treeData.getSubtitle(position);
        int sectionStart=treeData.findTitleIndex(title, position, "next");
        int subgroupStart=treeData.findSubtitleIndex(subtitle, position, "next");

        if(position !=sectionStart
                &&position !=currentFirstVisible
                &&!treeData.getKind(position).equals("1")){
            if(treeData.getHiddenFlag(sectionStart+1).equals("yes")){
                updateExpansion(position, "next");
            }
        }
        if(position !=subgroupStart
                &&subgroupStart!=-1
                &&position !=currentFirstVisible
                &&!treeData.getKind(position).equals("2")){
            if(treeData.getHiddenFlag(subgroupStart+1).equals("yes")){
                updateExpansion(position, "next");
            }
        }
        if (position<currentFirstVisible) {
            mRecyclerView.smoothScrollToPosition(position);
        }else if(position<=currentLastVisible){
            int movePosition=position-currentFirstVisible;
            if(movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0,  top);
            }
        }else {
            mRecyclerView.smoothScrollToPosition(position);
            int currentFirstVisible2 = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
            int movePosition=position-currentFirstVisible2;
            if(movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0,  top);
            }
        }
    }

    /**
     * Restores the normal list view. The footer state follows pageSize (for example, 6 hides the
     * footer and 5 shows it in state 0). The first refresh layout is shown and the second hidden,
     * and the selection bar and zkxzbt are hidden. xuanjulayout stays hidden only while
     * selectButton's text equals the literal compared below.
     */
    public void showSelectLayout(SwipeRefreshLayout swipeRefreshLayout,SwipeRefreshLayout swipeRefreshLayout1,
                                 LinearLayout xuanlayout,Button zkxzbt,
                                 LinearLayout footlayout,LinearLayout xuanjulayout,Button selectButton){
        if(pageSize >5){
            setFootState(2);
        }else{
            setFootState(0);
        }
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        swipeRefreshLayout1.setVisibility(View.GONE);
        xuanlayout.setVisibility(View.GONE);
        zkxzbt.setVisibility(View.GONE);
        footlayout.setVisibility(View.VISIBLE);
        if(selectButton.getText().equals("选择")){
            xuanjulayout.setVisibility(View.GONE);
        }else{
            xuanjulayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Leaves select mode: hides the keyboard, restores the normal layout and steps back to the
     * most recently stored selection. setFootState runs here and again inside showSelectLayout
     * with the same value, so the list is rebound twice.
     */
    public boolean exitSelectMode(AppCompatActivity activity,SwipeRefreshLayout swipeRefreshLayout,SwipeRefreshLayout swipeRefreshLayout1,
                                  RecyclerView recyclerView, LinearLayout xuanlayout, Button zkxzbt, Button selectButton,
                                  LinearLayout footlayout, LinearLayout xuanjulayout, Button xzjlqcbtButton1,
                                  View heightview,ArrayList<Integer> selectedPositions){
        hideKeyboard(activity, heightview);
        if(pageSize >5){
            setFootState(2);
        }else{
            setFootState(0);
        }
        xuanlayout.setVisibility(View.GONE);
        // The arguments go in a different order from showSelectLayout's parameters. selectButton
        // fills its zkxzbt slot and is hidden there, and xzjlqcbtButton1 is the button whose text
        // decides xuanjulayout.
        showSelectLayout(swipeRefreshLayout,swipeRefreshLayout1,
                xuanlayout,selectButton,
                footlayout, xuanjulayout,xzjlqcbtButton1);
        // The parameter shadows the field of the same name. Each call takes the last entry of the
        // list passed in, scrolls to it and removes it, so repeated calls walk back through
        // positions from the most recent. A null list skips this step.
        if(selectedPositions!=null){
            if(selectedPositions.size()>0){
                int lastIndex=selectedPositions.size()-1;
                scrollToItemNext(recyclerView,selectedPositions.get(lastIndex));
                selectedPositions.remove(lastIndex);
                selectButton.setVisibility(View.GONE);
            }else{
                zkxzbt.setVisibility(View.GONE);
                selectButton.setVisibility(View.GONE);
            }
        }

        return lastResult;
    }

    /**
     * Returns the inverted flag and sets the button text for the new state. The adapter keeps no
     * copy, so the caller must store the returned value.
     */
    public boolean searchswitch(Button searchmodeButton,boolean fuzzySearchFlag){
        boolean result=true;
        if(fuzzySearchFlag){
            result=false;
            searchmodeButton.setText("精准查询");
        }
        else{
            result=true;
            searchmodeButton.setText("模糊查询");
        }
        return result;
    }

    /**
     * Selection state of a height-"1" group row, read from checkedItems. The group's members are
     * assumed to be the rows that directly follow it, groupPosition+1 through
     * groupPosition+groupSize-1. Any other row height, or a group of one row, yields 0.
     */
    public Integer getGroupCheckState(int groupPosition){
        //0&1&2分别对应未选中，部分选中，全选中
        int groupSize=0;int checkedItemCount=0;
        // Only kind-"1" rows are evaluated. getSectionTotal supplies groupSize, the header plus
        // its members.
        if(treeData.getKind(groupPosition).equals("1")){
            groupSize=treeData.getSectionTotal(groupPosition);
            if(groupSize>1){
                // Both branches count members identically. They differ only when some but not all
                // are listed: the "yes" branch returns 1, the other returns 0.
                if(treeData.getHiddenFlag(groupPosition+1).equals("yes")){
                    checkedItemCount=checkedItems.size();
                    boolean flag=false;
                    int checkedCount=0;
                    // For each member position, scans checkedItems for an entry whose index 0
                    // matches. The break counts each member at most once. Index 2 is not
                    // consulted, so an entry whose checked state is false still counts as selected
                    // here.
                    for(int i=1;i<groupSize;i++){
                        int itemPosition=groupPosition+i;
                        if(checkedItemCount>0){
                            for(int j=0;j<checkedItemCount;j++){
                                int checkedPosition=(Integer)(checkedItems.get(j).get(0));
                                if(checkedPosition==itemPosition){
                                    checkedCount=checkedCount+1;
                                    flag=true;
                                    break;
                                }
                            }
                        }
                    }
                    // Example: groupSize=4 (the group row plus 3 members). Two members listed gives 1
                    // when expanded and 0 when collapsed. All three listed gives 2.
                    if(flag){
                        if(checkedCount<groupSize-1){
                            return 1;
                        }else{
                            return 2;
                        }
                    }else{
                        return 0;
                    }
                }else{
                    // a collapsed group reports only a full selection
                    checkedItemCount=checkedItems.size();
                    boolean flag=false;
                    int checkedCount=0;
                    for(int i=1;i<groupSize;i++){
                        int itemPosition=groupPosition+i;
                        if(checkedItemCount>0){
                            for(int j=0;j<checkedItemCount;j++){
                                int checkedPosition=(Integer)(checkedItems.get(j).get(0));
                                if(checkedPosition==itemPosition){
                                    checkedCount=checkedCount+1;
                                    flag=true;
                                    break;
                                }
                            }
                        }
                    }
                    if(flag){
                        if(checkedCount<groupSize-1){
                            return 0;
                        }else{
                            return 2;
                        }
                    }else{
                        return 0;
                    }
                }
            }else{
                return 0;
            }
        }
        return 0;
    }

    /**
     * Same counting and results as getGroupCheckState, applied to kind-"2" rows with getChildSize
     * supplying the size. Example: getChildSize=3 with one of the two members listed gives 1 when
     * the next row is flagged "yes", and 0 otherwise.
     */
    public Integer getGroupCheckStateCy(int childPosition){
        //0&1&2分别对应未选中，部分选中，全选中
        int groupSize=0;int checkedItemCount=0;
        if(treeData.getKind(childPosition).equals("2")){
            groupSize=treeData.getChildSize(childPosition);
            if(groupSize>1){
                // As in getGroupCheckState, only the "yes" branch can report a partial selection.
                if(treeData.getHiddenFlag(childPosition+1).equals("yes")){
                    checkedItemCount=checkedItems.size();
                    boolean flag=false;
                    int checkedCount=0;
                    // Members are positions childPosition+1 to childPosition+groupSize-1. Listed
                    // entries with a false checked state count the same as true ones.
                    for(int i=1;i<groupSize;i++){
                        int itemPosition=childPosition+i;
                        if(checkedItemCount>0){
                            for(int j=0;j<checkedItemCount;j++){
                                int checkedPosition=(Integer)(checkedItems.get(j).get(0));
                                if(checkedPosition==itemPosition){
                                    checkedCount=checkedCount+1;
                                    flag=true;
                                    break;
                                }
                            }
                        }
                    }
                    if(flag){
                        if(checkedCount<groupSize-1){
                            return 1;
                        }else{
                            return 2;
                        }
                    }else{
                        return 0;
                    }
                }else{
                    // a collapsed group reports only a full selection
                    checkedItemCount=checkedItems.size();
                    boolean flag=false;
                    int checkedCount=0;
                    for(int i=1;i<groupSize;i++){
                        int itemPosition=childPosition+i;
                        if(checkedItemCount>0){
                            for(int j=0;j<checkedItemCount;j++){
                                int checkedPosition=(Integer)(checkedItems.get(j).get(0));
                                if(checkedPosition==itemPosition){
                                    checkedCount=checkedCount+1;
                                    flag=true;
                                    break;
                                }
                            }
                        }
                    }
                    if(flag){
                        if(checkedCount<groupSize-1){
                            return 0;
                        }else{
                            return 2;
                        }
                    }else{
                        return 0;
                    }
                }
            }else{
                return 0;
            }
        }
        return 0;
    }

    /**
     * Asks the input method service to hide the soft keyboard for focusedView's window, with flags
     * 0, and keeps the service's boolean result in lastResult. The search methods and
     * exitSelectMode hand that result back to their callers.
     */
    public boolean hideKeyboard(AppCompatActivity activity,View focusedView){
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assert inputMethodManager != null;
        lastResult=inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        return lastResult;
    }

    /**
     * Cycles handMode 1 to 0, 0 to 2 and any other value to 1, labelling the button for each case.
     * The full refresh matters because mode 1 changes the view types of group rows, so every
     * holder must be recreated or rebound.
     */
    public void toggleHandMode(Button dszsxzbt){
        if(handMode==1){
            handMode=0;
            dszsxzbt.setText("双手手势");
        }else if(handMode==0){
            handMode=2;
            dszsxzbt.setText("左手手势");
        }else{
            handMode=1;
            dszsxzbt.setText("右手手势");
        }
        this.notifyDataSetChanged();
    }
}

/*
 * Binds a flat, grouped contact list to a RecyclerView, plus one trailing footer row. Each group
 * is a name row followed by its detail rows, read from a ContactTreeData, and a TreeRowStore
 * supplies the rows whenever the contact data is empty. getItemViewType and onBindViewHolder both
 * fetch a position's row through getRowStrings or getRowObjects, which leave it in the shared
 * currentRow and currentObjects fields. The bind then styles the holder from the display mode,
 * check mode, the busy marker and the per-row selection flags kept in selectionStates. The three
 * search methods hide the keyboard, clear the busy marker, locate a matching row, may rewrite its
 * group's flag column through collapseGroup, and scroll the list toward the match.
 * getGroupCheckState derives a name row's check-box state from its children and can write the name
 * row's own flag back.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Row positions are flat: a group's name row at index g is followed by its detail rows at g+1
 * through g+size-1. getGroupCheckState, collapseGroup and the arrow logic in the bind all reach
 * children by this offset.
 */
public class Treedadapterlxr extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for a group's name row when displayMode is not 1; getItemViewType returns 24
     * instead in mode 1. The footer and search-card rows use the bare literals 3 and 4.
     */
    private final int TYPE_NAME=1;
    private final int TYPE_NAME_RIGHT_BUTTON=24;
    /**
     * View type for detail rows, and also the type onCreateViewHolder falls back to for any
     * unlisted value.
     */
    private final int TYPE_NUMBER=2;
    /**
     * Maps to the placeholder layout in onCreateViewHolder; the bind only stores its holder and
     * sets no data on it.
     */
    private final int TYPE_EMPTY=23;
    /**
     * Holds the view inflated by the most recent onCreateViewHolder call, whatever its type.
     */
    public View currentView=null;
    /**
     * When true, contact rows show their check boxes and hide the expand button and the extra
     * panel.
     */
    public boolean isCheckMode=false;
    /**
     * Row count of contactData taken once in the constructor to size selectionStates; in this
     * class it is assigned nowhere else.
     */
    public int itemCount=0;
    /**
     * Chooses the footer content: 0 shows the pull-up prompt, 1 shows the loading text and 2 hides
     * the footer layout; any other value leaves the recycled footer as it was.
     */
    private int loadState=0;
    int selectedPosition=0;
    View placeholderView=null;
    int scrollOffset=0;
    int groupStart=0;
    /**
     * Result of the latest search, kept after the search method returns; it starts at -1 or -2
     * depending on which search method ran.
     */
    int searchPosition=0;
    int lastMatch=-2;
    boolean isSearching=false;
    int pendingIndex=-1;
    int clickCount=0;
    /**
     * Controls the check box on type-4 search-card rows only, separately from isCheckMode, which
     * drives the contact rows.
     */
    public boolean isSelectionMode=false;
    public boolean longPressDragEnabled=false;
    public boolean swipeEnabled=false;
    /**
     * Position of the row whose extra panel and busy icon show while isBusy is true; the initial
     * -1 matches no row.
     */
    public int activePosition=-1;
    /**
     * Layout variant: 1 switches name rows to the right-button type and shows the detail rows'
     * right text, 2 places the fourth view right after the first, and other values use the default
     * arrangement.
     */
    public int displayMode=0;
    /**
     * Scratch buffers for the row fetched last. getRowStrings, getRowObjects, getItemViewType and
     * collapseGroup all overwrite them, so read them only right after the call that filled them.
     */
    public ArrayList<String> currentRow;
    public ArrayList<Object> currentObjects;
    /**
     * Primary row source; while it holds rows, getItemCount, the bind and the type lookup use it
     * instead of rowStore.
     */
    private ContactTreeData contactData = new ContactTreeData();
    /**
     * One entry per flat row position: element 0 is the row index as an Integer, element 1 starts
     * null, and a Boolean at element 2 is the checked flag once one is recorded. Readers check
     * size() > 2 first, since a fresh entry has only two elements.
     */
    public ArrayList<ArrayList<Object>> selectionStates;
    /**
     * Marks activePosition as busy; every search method clears it before it searches.
     */
    public boolean isBusy;
    /**
     * Fallback row source, read when contactData has no rows; each of its rows is a list of
     * objects with the row kind at element 12.
     */
    public TreeRowStore rowStore;
    public TreeRowStore backupRowStore;
    ArrayList<Integer> pendingPositions;
    /**
     * Each holder field holds the holder of its kind that was created or bound most recently, not
     * one holder per row.
     */
    public Tbhname nameHolder;
    public Tbhname_rightbutton rightButtonNameHolder;
    public Load_foot_viewholder loadFootHolder;
    public Tbhnum numberHolder;
    public OnItemClickListener itemClickListener;
    public viewholder_searchcount searchCountHolder;
    public Viewholder_forempty emptyHolder;
    InputMethodManager inputMethodManager;
    /**
     * Result of the last hideKeyboard call, which the three search methods return; it starts as
     * true.
     */
    public boolean keyboardHidden;
    //构造函数
    public Treedadapterlxr(){
        this.itemCount = contactData.getRowCount();
        selectionStates = new ArrayList<>(itemCount);
        for(int i=0; i<itemCount; i++) {
            ArrayList<Object> state = new ArrayList<>();
            state.add(Integer.valueOf(i));
            state.add(null);
            selectionStates.add(i, state);
        }
        this.isBusy=false;
        this.rowStore=new TreeRowStore();
        this.backupRowStore=new TreeRowStore();
        this.pendingPositions = new ArrayList<>();
        this.keyboardHidden=true;
        this.pendingRows = new ArrayList<>();


    }
    /**
     * Inflates the layout for the view type and records the new holder in the matching field.
     * Name, detail, search-card and right-button holders receive itemClickListener as it is at
     * this moment; footer and placeholder holders get no listener.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         switch (viewType) {
            case TYPE_NAME: {
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_txl_name, parent, false);
                nameHolder = new Tbhname(currentView, itemClickListener);
                return nameHolder;
            }
            case TYPE_NUMBER: {
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_txl_number, parent, false);
                numberHolder = new Tbhnum(currentView, itemClickListener);
                return numberHolder;
            }
            // Type 3 is the footer row that getItemCount adds after the data rows.
            case 3: {
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_load_foot, parent, false);
                loadFootHolder = new Load_foot_viewholder(currentView);
                return loadFootHolder;
            }
            // Type 4 is the search-card row that getItemViewType picks from a store row.
            case 4: {
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_searchcount, parent, false);
                searchCountHolder = new viewholder_searchcount(currentView, itemClickListener);
                return searchCountHolder;
            }
            case TYPE_NAME_RIGHT_BUTTON: {
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_txl_name_rightbutton, parent, false);
                rightButtonNameHolder = new Tbhname_rightbutton(currentView, itemClickListener);
                return rightButtonNameHolder;
            }
            case TYPE_EMPTY: {
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_forempty, parent, false);
                emptyHolder = new Viewholder_forempty(currentView);
                return emptyHolder;
            }
            // Unknown types get a detail-row holder. onBindViewHolder's last branch casts every
            // unmatched holder to Tbhnum, so the two must stay aligned.
            default:
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_txl_number, parent, false);
                numberHolder = new Tbhnum(currentView, itemClickListener);
                return numberHolder;
        }
    }

    /**
     * Fetches the row for the position first, because getItemViewType and other calls may have
     * overwritten currentRow since. It then styles the holder by its runtime class. Contact rows
     * are string lists: column 1 is the shown text, column 7 a yes/no flag, and columns 3 and 6
     * choose the separator and the icon.
     */
    @SuppressLint({"ResourceAsColor", "InlinedApi"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String mime_type = "";
        String group_id = "";
        // Columns 3 and 6 are read only when the row has more than six elements; otherwise both
        // stay empty and the non-"0" styling applies. The name and detail branches read column 7
        // without a check, so contact rows need at least eight elements.
        if (contactData.getRowCount() > 0) {
            currentRow = getRowStrings(position);
            if(currentRow != null && currentRow.size() > 6) {
                mime_type = currentRow.get(3);
                group_id = currentRow.get(6);
            }
        }
        else if (rowStore.getRowCount() > 0) {
            currentObjects = getRowObjects(position);
        }
        // Holder classes are tested one by one, and the final else casts everything left to
        // Tbhnum, so a new holder class needs its own branch ahead of it.
        if (holder instanceof Tbhname) {
            nameHolder = (Tbhname) holder;
            // The LayoutParams objects live on the holder and survive recycling, so each mode
            // removes the rules the other mode added before it adds its own. Mode 1 changes
            // nothing here because name rows then use the right-button type.
            if(displayMode==2){
                nameHolder.fourthLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_txl_name);
                nameHolder.fourthLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                nameHolder.fourthLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                nameHolder.secondLayoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.fourthview_txl_name);
                nameHolder.secondLayoutParams.addRule(RelativeLayout.END_OF,R.id.fourthview_txl_name);
                nameHolder.secondViewBase.setLayoutParams(nameHolder.secondLayoutParams);
                nameHolder.fourthViewBase.setLayoutParams(nameHolder.fourthLayoutParams);}
            else if(displayMode==0){
                nameHolder.fourthLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                nameHolder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                nameHolder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                nameHolder.secondLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                nameHolder.secondLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                nameHolder.secondLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                nameHolder.secondLayoutParams.removeRule(RelativeLayout.END_OF);
                nameHolder.secondLayoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.firstview_txl_name);
                nameHolder.secondViewBase.setLayoutParams(nameHolder.secondLayoutParams);
                nameHolder.fourthViewBase.setLayoutParams(nameHolder.fourthLayoutParams);}
            // Shows the name with its phone count; a name A with three phone rows renders as A(3).
            String text = currentRow.get(1) + "(" + contactData.countPhones(position) + ")";
            nameHolder.nameText.setText(text);
            // The badge caps at two digits: a value of 99 or 150 shows 99+, a value of 5 shows 5,
            // and 0 or less hides the badge.
            if(contactData.getExtraInt(position) > 98){
                nameHolder.countText.setVisibility(View.VISIBLE);
                nameHolder.countText.setText("99+");
                nameHolder.countText.setHighlightColor(Color.GREEN);}
            else if(contactData.getExtraInt(position) > 0){
                nameHolder.countText.setVisibility(View.VISIBLE);
                nameHolder.countText.setText(contactData.getExtra(position));
                nameHolder.countText.setHighlightColor(Color.GREEN);}
            else{nameHolder.countText.setVisibility(View.GONE);}
            nameHolder.setCollapsed(currentRow.get(7));
            // For a group with children, the arrow follows the first child's column 7 flag: yes
            // gives the down arrow and any other value gives the up arrow. Single-row groups skip
            // this, leaving the button's background as it was.
            if (contactData.getGroup(position).size() > 1) {
                if (!contactData.getRowAt(position + 1).get(7).equals("yes")) {
                    nameHolder.zknumButton.setBackgroundResource(android.R.drawable.arrow_up_float);
                } else {
                    nameHolder.zknumButton.setBackgroundResource(android.R.drawable.arrow_down_float);
                }
            }
            // A "0" in column 3 or column 6 draws the gray separator; a "0" in column 3 alone also
            // switches the icon to the search drawable.
            if (mime_type.equals("0") || group_id.equals("0")) {
                nameHolder.zcLine.setBackgroundResource(android.R.color.darker_gray);
            } else {
                nameHolder.zcLine.setBackgroundResource(0);
            }
            if (mime_type.equals("0")) {
                nameHolder.sexImage.setImageResource(android.R.drawable.ic_menu_search);
            } else {
                nameHolder.sexImage.setImageResource(R.drawable.man);
            }
            // Check mode hides the expand button and the extra panel. Leaving check mode restores
            // only the button; the panel's visibility is set again below by the activePosition
            // test.
            if(isCheckMode){
                nameHolder.selectCheckBox.setVisibility(View.VISIBLE);
                nameHolder.zkbtButton.setVisibility(View.GONE);
                nameHolder.thirdView.setVisibility(View.GONE);
                nameHolder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);}
            else{
                nameHolder.selectCheckBox.setVisibility(View.GONE);
                nameHolder.zkbtButton.setVisibility(View.VISIBLE);
            }
            // Cleared first because the holder may be recycled from a checked row. The scan then
            // finds the entry whose element 0 equals this position and applies its element 2, so a
            // row with no recorded flag shows unchecked. The scan is linear in the entry count on
            // every bind.
            nameHolder.selectCheckBox.setChecked(false);
            for (int i = 0; i < selectionStates.size(); i++) {
                int pos = (int) selectionStates.get(i).get(0);
                if (selectionStates.get(i).size() > 2 && pos == position) {
                    if (selectionStates.get(i).get(2) != null) {
                        nameHolder.selectCheckBox.setChecked((boolean) selectionStates.get(i).get(2));
                        break;
                    }
                }
            }
            // State 1 (some children checked) gets the purple partial-selection label, 0 a
            // transparent empty box, and 2 (all checked) a red background. getGroupCheckState can
            // run twice here and can write the name row's flag, but the second call returns the
            // same state.
            if (getGroupCheckState(position)==1) {
                nameHolder.selectCheckBox.setBackgroundColor(ContextCompat.getColor(nameHolder.selectCheckBox.getContext(), android.R.color.holo_purple));
                nameHolder.selectCheckBox.setHighlightColor(ContextCompat.getColor(nameHolder.selectCheckBox.getContext(), android.R.color.holo_purple));
                nameHolder.selectCheckBox.setText("未全选");
                nameHolder.selectCheckBox.setTextColor(ContextCompat.getColor(nameHolder.selectCheckBox.getContext(), android.R.color.holo_purple));
            }else if(getGroupCheckState(position)==0){
                nameHolder.selectCheckBox.setBackgroundColor(ContextCompat.getColor(nameHolder.selectCheckBox.getContext(), android.R.color.transparent));
                nameHolder.selectCheckBox.setTextColor(ContextCompat.getColor(nameHolder.selectCheckBox.getContext(), android.R.color.white));
                nameHolder.selectCheckBox.setHighlightColor(ContextCompat.getColor(nameHolder.selectCheckBox.getContext(), android.R.color.transparent));
                nameHolder.selectCheckBox.setText("");
            }else{
                nameHolder.selectCheckBox.setBackgroundColor(ContextCompat.getColor(nameHolder.selectCheckBox.getContext(), android.R.color.holo_red_dark));
                nameHolder.selectCheckBox.setTextColor(ContextCompat.getColor(nameHolder.selectCheckBox.getContext(), android.R.color.white));
                nameHolder.selectCheckBox.setHighlightColor(ContextCompat.getColor(nameHolder.selectCheckBox.getContext(), android.R.color.holo_red_dark));
                nameHolder.selectCheckBox.setText("");
            }
            // The busy icon and the extra panel appear only on activePosition while isBusy holds;
            // every other row resets both, which clears state left on a recycled view.
            if(activePosition == position){
                if(isBusy){
                    nameHolder.thirdView.setVisibility(View.VISIBLE);
                    nameHolder.zkbtButton.setBackgroundResource(android.R.drawable.presence_busy);
                }
                else{
                    nameHolder.thirdView.setVisibility(View.GONE);
                    nameHolder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
            }
            else{
                nameHolder.thirdView.setVisibility(View.GONE);
                nameHolder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);
            }
        } else if (holder instanceof Tbhname_rightbutton) {
            rightButtonNameHolder = (Tbhname_rightbutton) holder;
            String text = currentRow.get(1) + "(" + contactData.countPhones(position) + ")";
            rightButtonNameHolder.nameText.setText(text);
            if(contactData.getExtraInt(position) > 98){
                rightButtonNameHolder.countText.setVisibility(View.VISIBLE);
                rightButtonNameHolder.countText.setText("99+");
                rightButtonNameHolder.countText.setHighlightColor(Color.GREEN);}
            else if(contactData.getExtraInt(position) > 0){
                rightButtonNameHolder.countText.setVisibility(View.VISIBLE);
                rightButtonNameHolder.countText.setText(contactData.getExtra(position));
                rightButtonNameHolder.countText.setHighlightColor(Color.GREEN);}
            else{rightButtonNameHolder.countText.setVisibility(View.GONE);}
            rightButtonNameHolder.setHidden(currentRow.get(7));
            if (contactData.getGroup(position).size() > 1) {
                if (!contactData.getRowAt(position + 1).get(7).equals("yes")) {
                    rightButtonNameHolder.zknumButton.setBackgroundResource(android.R.drawable.arrow_up_float);
                } else {
                    rightButtonNameHolder.zknumButton.setBackgroundResource(android.R.drawable.arrow_down_float);
                }
            }
            if (mime_type.equals("0") || group_id.equals("0")) {
                rightButtonNameHolder.lineLayout.setBackgroundResource(android.R.color.darker_gray);
            } else {
                rightButtonNameHolder.lineLayout.setBackgroundResource(0);
            }
            if (mime_type.equals("0")) {
                rightButtonNameHolder.sexImage.setImageResource(android.R.drawable.ic_menu_search);
            } else {
                rightButtonNameHolder.sexImage.setImageResource(R.drawable.man);
            }
            if (isCheckMode) {
                rightButtonNameHolder.nameCheckBox.setVisibility(View.VISIBLE);
                rightButtonNameHolder.zkbtButton.setVisibility(View.GONE);
                rightButtonNameHolder.thirdViewLayout.setVisibility(View.GONE);
                rightButtonNameHolder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);
            } else {
                rightButtonNameHolder.nameCheckBox.setVisibility(View.GONE);
                rightButtonNameHolder.zkbtButton.setVisibility(View.VISIBLE);
            }
            rightButtonNameHolder.nameCheckBox.setChecked(false);
            for (int i = 0; i < selectionStates.size(); i++) {
                int pos = (int) selectionStates.get(i).get(0);
                if (selectionStates.get(i).size() > 2 && pos == position) {
                    if (selectionStates.get(i).get(2) != null) {
                        rightButtonNameHolder.nameCheckBox.setChecked((boolean) selectionStates.get(i).get(2));
                        break;
                    }
                }
            }
            if (getGroupCheckState(position)==1) {
                rightButtonNameHolder.nameCheckBox.setBackgroundColor(ContextCompat.getColor(rightButtonNameHolder.nameCheckBox.getContext(), android.R.color.holo_purple));
                rightButtonNameHolder.nameCheckBox.setHighlightColor(ContextCompat.getColor(rightButtonNameHolder.nameCheckBox.getContext(), android.R.color.holo_purple));
                rightButtonNameHolder.nameCheckBox.setText("未全选");
                rightButtonNameHolder.nameCheckBox.setTextColor(ContextCompat.getColor(rightButtonNameHolder.nameCheckBox.getContext(), android.R.color.holo_purple));
            }
            else if(getGroupCheckState(position)==0){
                rightButtonNameHolder.nameCheckBox.setBackgroundColor(ContextCompat.getColor(rightButtonNameHolder.nameCheckBox.getContext(), android.R.color.transparent));
                rightButtonNameHolder.nameCheckBox.setTextColor(ContextCompat.getColor(rightButtonNameHolder.nameCheckBox.getContext(), android.R.color.white));
                rightButtonNameHolder.nameCheckBox.setHighlightColor(ContextCompat.getColor(rightButtonNameHolder.nameCheckBox.getContext(), android.R.color.transparent));
                rightButtonNameHolder.nameCheckBox.setText("");
            }
            else{rightButtonNameHolder.nameCheckBox.setBackgroundColor(ContextCompat.getColor(rightButtonNameHolder.nameCheckBox.getContext(), android.R.color.holo_red_dark));
                rightButtonNameHolder.nameCheckBox.setTextColor(ContextCompat.getColor(rightButtonNameHolder.nameCheckBox.getContext(), android.R.color.white));
                rightButtonNameHolder.nameCheckBox.setHighlightColor(ContextCompat.getColor(rightButtonNameHolder.nameCheckBox.getContext(), android.R.color.holo_red_dark));
                rightButtonNameHolder.nameCheckBox.setText("");
            }
            if(activePosition == position){
                if(isBusy){
                    rightButtonNameHolder.thirdViewLayout.setVisibility(View.VISIBLE);
                    rightButtonNameHolder.zkbtButton.setBackgroundResource(android.R.drawable.presence_busy);
                }
                else{
                    rightButtonNameHolder.thirdViewLayout.setVisibility(View.GONE);
                    rightButtonNameHolder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
            }
            else{
                rightButtonNameHolder.thirdViewLayout.setVisibility(View.GONE);
                rightButtonNameHolder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);
            }
        } else if (holder instanceof Load_foot_viewholder) {
            loadFootHolder = (Load_foot_viewholder) holder;
            // States 0 and 1 only set the text; the footer layout's visibility is touched only in
            // state 2.
            switch (loadState) {
                case 0:
                    loadFootHolder.textView.setText("上拉加载更多...");
                    break;
                case 1:
                    loadFootHolder.textView.setText("正加载更多...");
                    break;
                case 2:
                    loadFootHolder.layout.setVisibility(View.GONE);
            }
        } else if (holder instanceof viewholder_searchcount) {
            searchCountHolder = (viewholder_searchcount)holder;
            if(isSelectionMode){
                searchCountHolder.checkBox.setVisibility(View.VISIBLE);
            }else{
                searchCountHolder.checkBox.setVisibility(View.GONE);
            }
            searchCountHolder.checkBox.setChecked(false);
            int pos = rowStore.getPosition(position);
            if(selectionStates.get(pos).size() > 2){searchCountHolder.checkBox.setChecked((boolean)selectionStates.get(pos).get(2));}
            // Each text field and its container are hidden when the store value is an empty
            // string; equals is called on each getter's result, so none may return null.
            if(rowStore.getId(position).equals("")){
                searchCountHolder.firstText.setVisibility(View.GONE);
                searchCountHolder.textLayout1.setVisibility(View.GONE);
            }else{
                searchCountHolder.textLayout1.setVisibility(View.VISIBLE);
                searchCountHolder.firstText.setVisibility(View.VISIBLE);
                searchCountHolder.firstText.setText(rowStore.getId(position));}
            if(rowStore.getName(position).equals("")){
                searchCountHolder.secondText.setVisibility(View.GONE);
                searchCountHolder.textLayout2.setVisibility(View.GONE);
            }else{
                searchCountHolder.textLayout2.setVisibility(View.VISIBLE);
                searchCountHolder.secondText.setVisibility(View.VISIBLE);
                searchCountHolder.secondText.setText(rowStore.getName(position));}
            if(rowStore.getPhone(position).equals("")){
                searchCountHolder.thirdText.setVisibility(View.GONE);
                searchCountHolder.textLayout3.setVisibility(View.GONE);
            }else{
                searchCountHolder.textLayout3.setVisibility(View.VISIBLE);
                searchCountHolder.thirdText.setVisibility(View.VISIBLE);
                searchCountHolder.thirdText.setText(rowStore.getPhone(position));}
            // The fourth container shows if either the manager phone or the address is present,
            // and the divider button only when both are.
            if(rowStore.getAddress(position).equals("")&&rowStore.getManagerPhone(position).equals("")){
                searchCountHolder.textLayout4.setVisibility(View.GONE);
            }else{searchCountHolder.textLayout4.setVisibility(View.VISIBLE);}
            if(rowStore.getManagerPhone(position).equals("")){
                searchCountHolder.fourthText.setVisibility(View.GONE);
            }else{
                searchCountHolder.textLayout4.setVisibility(View.VISIBLE);
                searchCountHolder.fourthText.setVisibility(View.VISIBLE);
                searchCountHolder.fourthText.setText(rowStore.getManagerPhone(position));}
            if(rowStore.getAddress(position).equals("")){
                searchCountHolder.fifthText.setVisibility(View.GONE);
            }else{
                searchCountHolder.textLayout4.setVisibility(View.VISIBLE);
                searchCountHolder.fifthText.setVisibility(View.VISIBLE);
                searchCountHolder.fifthText.setText(rowStore.getAddress(position));}
            if((!rowStore.getAddress(position).equals(""))&&(!rowStore.getManagerPhone(position).equals(""))){
                searchCountHolder.lineButton.setVisibility(View.VISIBLE);
            }else{
                searchCountHolder.lineButton.setVisibility(View.GONE);
            }
            // The image area shows if either the note or the URL value is set.
            if(rowStore.getNote(position).equals("")&&rowStore.getUrl(position).equals("")){
                searchCountHolder.imageLayout.setVisibility(View.GONE);
            }else{
                searchCountHolder.imageLayout.setVisibility(View.VISIBLE);
            }
            // The video area shows if any one of its four source fields is set.
            if(rowStore.getExt(position).equals("")&&rowStore.getRemark(position).equals("")&&rowStore.getImage(position).equals("") && rowStore.getIstop(position).equals("")){
                searchCountHolder.videoLayout.setVisibility(View.GONE);
            }else{
                searchCountHolder.videoLayout.setVisibility(View.VISIBLE);
            }
            // Note and URL values are parsed with Integer.valueOf and used as drawable resource
            // ids, so a non-numeric value throws NumberFormatException during the bind.
            if(!rowStore.getNote(position).equals("")){
                searchCountHolder.imageView.setImageResource(Integer.valueOf(rowStore.getNote(position)));
                searchCountHolder.imageView.setVisibility(View.VISIBLE);
            }else{
                searchCountHolder.imageView.setVisibility(View.GONE);
            }
            if(!rowStore.getUrl(position).equals("")){
                searchCountHolder.imageView2.setImageResource(Integer.valueOf(rowStore.getUrl(position)));
                searchCountHolder.imageView2.setVisibility(View.VISIBLE);
            }else{
                searchCountHolder.imageView2.setVisibility(View.GONE);
            }
            // The first player prefers the image field as a URI. Otherwise it plays the ext field
            // as a path under the external storage root, so an ext of clip.mp4 names that file
            // directly under the root.
            if(rowStore.getImage(position).equals("")&&rowStore.getExt(position).equals("")){
                searchCountHolder.videoView.setVisibility(View.GONE);
            }else{
                if(!rowStore.getImage(position).equals("")) {
                   searchCountHolder.videoView.setVideoURI(Uri.parse(rowStore.getImage(position)));
                }
                else {searchCountHolder.videoView.setVideoPath(Environment.getExternalStorageDirectory() + "/" + rowStore.getExt(position));}
                searchCountHolder.videoView.setVisibility(View.VISIBLE);
            }
            // The second player follows the same rule, with the istop field as the URI and the
            // remark field as the path.
            if(rowStore.getIstop(position).equals("")&&rowStore.getRemark(position).equals("")){
                searchCountHolder.videoView2.setVisibility(View.GONE);
            }else{
                if(!rowStore.getIstop(position).equals("")) {
                    searchCountHolder.videoView2.setVideoURI(Uri.parse(rowStore.getIstop(position)));
                }
                else{searchCountHolder.videoView2.setVideoPath(Environment.getExternalStorageDirectory() + "/" + rowStore.getRemark(position));}
                searchCountHolder.videoView2.setVisibility(View.VISIBLE);
            }
        }else if(holder instanceof  Viewholder_forempty){
            emptyHolder = (Viewholder_forempty) holder;
        } else  {
            numberHolder = (Tbhnum)holder;
            numberHolder.nameText.setText(currentRow.get(1));
            numberHolder.setHidden(currentRow.get(7));
            // Mode 1 shows the right text and pins the fourth view to the parent's end. Mode 2
            // chains the fourth view after the first and the second after the fourth. Other modes
            // clear every rule first, since the recycled LayoutParams may still carry either
            // arrangement.
            if(displayMode==1){
                numberHolder.rightButtonText.setVisibility(View.VISIBLE);
                numberHolder.fourthLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                numberHolder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                numberHolder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                numberHolder.secondLayoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.firstview_txl_num);
                numberHolder.secondLayoutParams.addRule(RelativeLayout.END_OF,R.id.firstview_txl_num);
                numberHolder.secondView.setLayoutParams(numberHolder.secondLayoutParams);
                numberHolder.fourthView.setLayoutParams(numberHolder.fourthLayoutParams);}
            else if(displayMode==2){
                numberHolder.rightButtonText.setVisibility(View.GONE);
                numberHolder.fourthLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.firstview_txl_num);
                numberHolder.fourthLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                numberHolder.fourthLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                numberHolder.secondLayoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.fourthview_txl_num);
                numberHolder.secondLayoutParams.addRule(RelativeLayout.END_OF,R.id.fourthview_txl_num);
                numberHolder.secondView.setLayoutParams(numberHolder.secondLayoutParams);
                numberHolder.fourthView.setLayoutParams(numberHolder.fourthLayoutParams);}
            else{numberHolder.rightButtonText.setVisibility(View.GONE);
                numberHolder.fourthLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                numberHolder.fourthLayoutParams.removeRule(RelativeLayout.END_OF);
                numberHolder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                numberHolder.fourthLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                numberHolder.secondLayoutParams.removeRule(RelativeLayout.RIGHT_OF);
                numberHolder.secondLayoutParams.removeRule(RelativeLayout.END_OF);
                numberHolder.secondLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                numberHolder.secondLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
                numberHolder.secondLayoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.firstview_txl_num);
                numberHolder.secondLayoutParams.addRule(RelativeLayout.END_OF,R.id.firstview_txl_num);
                numberHolder.secondView.setLayoutParams(numberHolder.secondLayoutParams);
                numberHolder.fourthView.setLayoutParams(numberHolder.fourthLayoutParams);}
            //设置分割符
            if (mime_type.equals("0") || group_id.equals("0")) {
                numberHolder.lineLayout.setBackgroundResource(android.R.color.darker_gray);
            } else {
                numberHolder.lineLayout.setBackgroundResource(0);
            }
            // Detail rows show no group-state styling; the check box reflects only the row's own
            // flag from selectionStates.
            if(isCheckMode){
                numberHolder.checkBox.setVisibility(View.VISIBLE);
                numberHolder.zkbtButton.setVisibility(View.GONE);
                numberHolder.thirdViewLayout.setVisibility(View.GONE);
                numberHolder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);}
            else{
                numberHolder.checkBox.setVisibility(View.GONE);
                numberHolder.zkbtButton.setVisibility(View.VISIBLE);
            }
            numberHolder.checkBox.setChecked(false);
            for (int i = 0; i < selectionStates.size(); i++) {
                int pos = (int) selectionStates.get(i).get(0);
                if (selectionStates.get(i).size() > 2 && pos == position) {
                    if (selectionStates.get(i).get(2) != null) {
                        numberHolder.checkBox.setChecked((boolean) selectionStates.get(i).get(2));
                        break;
                    }
                }
            }
            if(activePosition == position){
                if(isBusy){
                    numberHolder.thirdViewLayout.setVisibility(View.VISIBLE);
                    numberHolder.zkbtButton.setBackgroundResource(android.R.drawable.presence_busy);
                }
                else{
                    numberHolder.thirdViewLayout.setVisibility(View.GONE);
                    numberHolder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);
                }
            }
            else{
                numberHolder.thirdViewLayout.setVisibility(View.GONE);
                numberHolder.zkbtButton.setBackgroundResource(android.R.drawable.ic_input_add);
            }
            // The call and message icons appear only on rows whose mime type is the phone item
            // type.
            if (!contactData.getMimeTypeAt(position).equals(Phone.CONTENT_ITEM_TYPE)) {
                numberHolder.callImage.setVisibility(View.GONE);
                numberHolder.sendImage.setVisibility(View.GONE);
            } else {
                numberHolder.callImage.setVisibility(View.VISIBLE);
                numberHolder.sendImage.setVisibility(View.VISIBLE);
            }
            // Rows whose mime type contains this vendor prefix get yes passed to setHidden after
            // the column 7 flag, so it overrides that flag.
            if(contactData.getMimeTypeAt(position).contains("vnd.com.tencent")){numberHolder.setHidden("yes");}
        }
    }

    /**
     * Adds one position for the footer, so an empty source still yields one row; 10 contact rows
     * give 11 items with the footer at position 10. contactData wins whenever it has rows, even if
     * rowStore has some too.
     */
    @Override
    public int getItemCount() {
        if (contactData != null && contactData.getRowCount() > 0) {
            return contactData.getRowCount() + 1;
        } else {
            return rowStore.getRowCount() + 1;
        }
    }
    /**
     * Resolves a flat position to its group index and its index within the group, and returns that
     * contact row, also left in currentRow. When only rowStore has rows, the store row goes into
     * currentObjects and the new empty currentRow is returned, so callers get data only from
     * contactData.
     */
    public ArrayList<String> getRowStrings(int position){
        currentRow=new ArrayList<>();
        if (contactData != null && contactData.getRowCount() > 0) {
            final int groupIndex = contactData.getGroupIndex(position);
            final int relativeChildPos = contactData.getRowIndexInGroup(position);
            currentRow = contactData.getRow(groupIndex, relativeChildPos);
            return currentRow;
        } else if(rowStore != null && rowStore.getRowCount() > 0) {
            currentObjects=rowStore.getRow(position);
            return currentRow;
        } else {
            currentRow=new ArrayList<>();
        }
        return currentRow;
    }
    /**
     * Mirrors getRowStrings: it returns the store row for the position when contactData is empty.
     * When contactData has rows, it refreshes currentRow and returns an empty list.
     */
    public ArrayList<Object> getRowObjects(int position){
        currentObjects=new ArrayList<>();
        if (contactData != null && contactData.getRowCount() > 0) {
            final int groupIndex = contactData.getGroupIndex(position);
            final int relativeChildPos = contactData.getRowIndexInGroup(position);
            currentRow = contactData.getRow(groupIndex, relativeChildPos);
            return currentObjects;
        } else if(rowStore != null && rowStore.getRowCount() > 0) {
            currentObjects=rowStore.getRow(position);
            return currentObjects;
        } else {
            currentObjects=new ArrayList<>();
        }
        return currentObjects;
    }
    /**
     * Decides in order. A contact row whose column 2 is the structured-name item type becomes a
     * name row (type 24 in display mode 1). Next, the last position is the footer. Next, a store
     * row whose element 12 is "4" becomes a search card. Anything else is a detail row. The name
     * test runs first, so the footer position depends on the lookup for that position not
     * returning a name row.
     */
    @Override
    public int getItemViewType(int position) {
        String mime_type = "";
        if(contactData != null&&contactData.getRowCount() > 0) {
            currentRow = getRowStrings(position);
            if (currentRow != null&&currentRow.size()>2) {
                mime_type = currentRow.get(2);
            }
        }
        ArrayList<Object> storeRow=new ArrayList<>();
        String rowKind="";
        // The store row is read only for positions inside rowStore, so the footer position never
        // indexes past it; element 12 must be a String or the cast fails.
        if(rowStore != null && rowStore.getRowCount() > 0) {
            if(position < rowStore.getRowCount()){
                storeRow=rowStore.getRow(position);rowKind=(String) storeRow.get(12);}
        }
        if (mime_type.equals("vnd.android.cursor.item/name")) {
            if(displayMode!=1){
            return TYPE_NAME;}
            else{return TYPE_NAME_RIGHT_BUTTON;}
        }
        else if (position + 1 == getItemCount()) {
            return 3;
        }
        else if (rowKind.equals("4")){return 4;}
        else {
            return TYPE_NUMBER;
        }
    }

    /**
     * Acts only on phone rows. It parses the value returned by getNameAt as a long and writes it
     * into column 1, one lower when x is 4 or one higher when x is 8, so "7" with x 8 becomes "8".
     * Other x values change nothing but still redraw the row; a non-numeric value throws
     * NumberFormatException.
     */
    public void adjustPhoneCount(int position,int x) {
        if (contactData.getMimeTypeAt(position).equals(Phone.CONTENT_ITEM_TYPE)) {
            if(x==4){String counts="" + (Long.parseLong(contactData.getNameAt(position)) - 1);
                contactData.getRowAt(position).set(1, counts);}
            else if(x==8){String counts="" + (Long.parseLong(contactData.getNameAt(position)) + 1);
                contactData.getRowAt(position).set(1, counts);}
            notifyItemChanged(position);
        }
    }

    /**
     * Holders receive the listener as a constructor argument, so holders created before this call
     * keep the listener they were given; set it before the list first lays out rows.
     */
    public void setOnItemClickListener( OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callbacks handed to the name, detail, right-button and search-card holders; those holder
     * classes decide which callbacks fire and when.
     */
    public interface OnItemClickListener {
        boolean onItemLongClick(View v);
        void onItemClick(View v, int position);
        boolean onItemTouch(View v, MotionEvent event);
    }
    /**
     * Writes no into column 7 of each child of the group that holds the position, then redraws the
     * group from its name row. A name row at 10 with group size 4 updates rows 11 to 13 and
     * redraws 10 to 13. The size comes from the given position, while the updated rows are counted
     * from the name row found by findNameIndexOfPhone.
     */
    public void collapseGroup(int position){
        int count = contactData.getGroupSize(position);
        String groupKey = contactData.getGroupName(position);
        int first = contactData.findNameIndexOfPhone(groupKey, position);
        for(int i = 0; i < count - 1; i++){
            currentRow = contactData.getRowAt(first + i + 1);
            currentRow.set(7, "no");
        }
        notifyItemRangeChanged(first, count);
    }
    /**
     * Exact mode finds a row with indexOfName and fuzzy mode with findNextContaining; -1 means no
     * match and shows a toast. The return value is the hideKeyboard result, not whether a match
     * was found.
     */
    public boolean searchitvisible(RecyclerView recyclerView, AppCompatEditText editText, AppCompatActivity appCompatActivity,boolean fuzzySearchFlag, View view) {
        hideKeyboard(appCompatActivity,view);
        setBusy(false);
        String key = editText.getText().toString().trim();
        searchPosition = -1;
        // Input that is empty after trimming is rejected with a toast before any lookup runs.
        if (!key.equals("")) {
            if(!fuzzySearchFlag) {searchPosition = contactData.indexOfName(key);} else{searchPosition= contactData.findNextContaining(key);}//匹配名称
            if (searchPosition == -1) {
                Toast.makeText(appCompatActivity, "查找不到，请重新输入查找内容", Toast.LENGTH_SHORT).show();
            }else {
                // Keeps the match within 0 to rowCount-1 before it is used as a row index.
                if(searchPosition > contactData.getRowCount() - 1){searchPosition = contactData.getRowCount() - 1;}
                else if(searchPosition < 0){searchPosition = 0;}
                String groupname = contactData.getGroupName(searchPosition);
                int index = contactData.findNameIndexOfPhone(groupname, searchPosition);
                // For a match inside a group (not its name row and not the first or last position)
                // that is not itself a name row, the group's child flags are rewritten through
                // collapseGroup when the first child's flag is yes. This happens before the
                // scroll.
                if (searchPosition != index && searchPosition != 0 && searchPosition != contactData.getRowCount() - 1) {
                    if (!contactData.getMimeType(contactData.getRowAt(searchPosition)).equals(StructuredName.CONTENT_ITEM_TYPE)) {
                        if (contactData.getHiddenFlag(index + 1).equals("yes")) {
                            collapseGroup(searchPosition);
                        }
                    }
                }
                // The positions of the first and last attached child views bound the visible
                // window. A child's index is treated as its offset from the first, so first 20 and
                // target 23 picks child 3.
                int firstCompPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                int lastCompPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

                // Above the window it smooth-scrolls to the row. Inside the window it scrolls by
                // the row's top offset, which moves the row to the top. Below the window it
                // scrolls to the row and then tries the same alignment, which the range check
                // skips when the target is not among the attached children.
                if (searchPosition < firstCompPosition) {
                    recyclerView.smoothScrollToPosition(searchPosition);
                } else if (searchPosition <= lastCompPosition) {
                    int top = searchPosition - firstCompPosition;
                    if (top >= 0 && top < recyclerView.getChildCount()) {
                        recyclerView.smoothScrollBy(0, recyclerView.getChildAt(top).getTop());
                    }
                } else {
                    recyclerView.smoothScrollToPosition(searchPosition);
                    int firstVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                    int moveSteps = searchPosition - firstVisiblePosition;
                    if (moveSteps >= 0 && moveSteps < recyclerView.getChildCount()) {
                        recyclerView.smoothScrollBy(0, recyclerView.getChildAt(moveSteps).getTop());
                    }
                }
            }
        } else {
            Toast.makeText(appCompatActivity, "未输入查找内容", Toast.LENGTH_SHORT).show();
        }
        return this.keyboardHidden;
    }
    /**
     * Same flow as searchitvisible but with findNext or findNextContaining. A match outside 0 to
     * rowCount-1 is replaced by the first attached child's position instead of being clamped, and
     * off-screen targets jump with scrollToPosition instead of a smooth scroll.
     */
    public boolean searchitvisiblenext(RecyclerView recyclerView, AppCompatEditText editText, AppCompatActivity appCompatActivity, boolean fuzzySearchFlag, View view) {
        hideKeyboard(appCompatActivity,view);
        setBusy(false);
        String key = editText.getText().toString().trim();
        searchPosition = -1;
        if (!key.equals("")) {
            if(!fuzzySearchFlag) {searchPosition = contactData.findNext(key);} else{searchPosition= contactData.findNextContaining(key);}//匹配名称
            if (searchPosition == -1) {
                Toast.makeText(appCompatActivity, "查找不到，请重新输入查找内容", Toast.LENGTH_SHORT).show();
            } else {
                int firstCompPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                if(searchPosition < 0 || searchPosition > contactData.getRowCount() - 1){
                    searchPosition = firstCompPosition;
                }
                String groupname = contactData.getGroupName(searchPosition);
                int index = contactData.findNameIndexOfPhone(groupname, searchPosition);
                // Here the group-flag rewrite is skipped when the match is the first attached
                // child, rather than position 0 or the last row.
                if (searchPosition != index && searchPosition != firstCompPosition) {
                    if (!contactData.getMimeType(contactData.getRowAt(searchPosition)).equals(StructuredName.CONTENT_ITEM_TYPE)) {
                        if (contactData.getHiddenFlag(index + 1).equals("yes")) {
                            collapseGroup(searchPosition);
                        }
                    }
                }
                int lastCompPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
                if (searchPosition < firstCompPosition) {
                    recyclerView.scrollToPosition(searchPosition);
                } else if (searchPosition <= lastCompPosition) {
                    int top = searchPosition - firstCompPosition;
                    if (top >= 0 && top < recyclerView.getChildCount()) {
                        recyclerView.smoothScrollBy(0, recyclerView.getChildAt(top).getTop());
                    }
                } else {
                    recyclerView.scrollToPosition(searchPosition);
                    int firstVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                    int moveSteps = searchPosition - firstVisiblePosition;
                    if (moveSteps >= 0 && moveSteps < recyclerView.getChildCount()) {
                        recyclerView.smoothScrollBy(0, recyclerView.getChildAt(moveSteps).getTop());
                    }
                }
            }
        } else {
            Toast.makeText(appCompatActivity, "未输入查找内容", Toast.LENGTH_SHORT).show();
        }
        return this.keyboardHidden;
    }
    /**
     * Backward counterpart using findPrevious or findPreviousContaining. Only -2 counts as no
     * match, so -1 or any other out-of-range result is replaced by the first attached child's
     * position.
     */
    public boolean searchitvisiblepast(RecyclerView recyclerView, AppCompatEditText editText, AppCompatActivity appCompatActivity, boolean fuzzySearchFlag, View view) {
        hideKeyboard(appCompatActivity,view);
        setBusy(false);
        String key = editText.getText().toString().trim();
        searchPosition = -2;
        if (!key.equals("")) {
            if(!fuzzySearchFlag) {searchPosition = contactData.findPrevious(key);} else{searchPosition= contactData.findPreviousContaining(key);}//匹配名称
            if (searchPosition == -2) {
                Toast.makeText(appCompatActivity, "查找不到，请重新输入查找内容", Toast.LENGTH_SHORT).show();
            } else {
                int firstCompPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                if(searchPosition < 0 || searchPosition > contactData.getRowCount() - 1){
                    searchPosition = firstCompPosition;
                }
                String groupname = contactData.getGroupName(searchPosition);
                int index = contactData.findNameIndexOfPhone(groupname, searchPosition);
                if (searchPosition != index && searchPosition != firstCompPosition) {
                    if (!contactData.getMimeType(contactData.getRowAt(searchPosition)).equals(StructuredName.CONTENT_ITEM_TYPE)) {
                        if (contactData.getHiddenFlag(index + 1).equals("yes")) {
                            collapseGroup(searchPosition);
                        }
                    }
                }
                int lastCompPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
                if (searchPosition < firstCompPosition) {
                    recyclerView.scrollToPosition(searchPosition);
                } else if (searchPosition <= lastCompPosition) {
                    int top = searchPosition - firstCompPosition;
                    if (top >= 0 && top < recyclerView.getChildCount()) {
                        recyclerView.smoothScrollBy(0, recyclerView.getChildAt(top).getTop());
                    }
                } else {
                    recyclerView.scrollToPosition(searchPosition);
                    int firstVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                    int moveSteps = searchPosition - firstVisiblePosition;
                    if (moveSteps >= 0 && moveSteps < recyclerView.getChildCount()) {
                        recyclerView.smoothScrollBy(0, recyclerView.getChildAt(moveSteps).getTop());
                    }
                }
            }
        } else {
            Toast.makeText(appCompatActivity, "未输入查找内容", Toast.LENGTH_SHORT).show();
        }
        return this.keyboardHidden;
    }
    public ArrayList<ArrayList<Object>> pendingRows;
    /**
     * Only stores the flag; a redraw must follow before the busy icon at activePosition changes.
     */
    public void setBusy(boolean flag) {this.isBusy = flag;}
    /**
     * Returns the negation of fuzzySearchFlag, so feeding the result back in alternates the mode. The label is
     * set to the other mode's name.
     */
    public boolean searchswitch(Button searchButton, boolean fuzzySearchFlag) {
        boolean result;
        if(fuzzySearchFlag) {searchButton.setText("精准查询");result=false;}
        else{searchButton.setText("模糊查询");result=true;}
        return result;
    }
    /**
     * Returns 0 when no children are checked, 1 when some are and 2 when all are, for the group
     * whose name row is at groupPosition; it reads the children at groupPosition+1 onward. Entries
     * without element 2 count as unchecked, and a null element 2 would fail the boolean cast.
     */
    public Integer getGroupCheckState(int groupPosition) {
        int state=0;
        int count = contactData.getGroupSize(groupPosition);
        // A group with no children takes its state from the name row's own flag: 2 if checked,
        // otherwise 0.
        if (count > 1) {
            int anyChecked = 0;
            int checkedCount = 0;
            // Branches on the first child's column 7 flag: with yes the state is only computed,
            // otherwise the name row's own selection is also written.
            if (contactData.getRowAt(groupPosition + 1).get(7).equals("yes")) {
                for (int i = 1; i < count; i++) {
                    int childIndex = groupPosition + i;
                    if (selectionStates.get(childIndex).size() > 2) {
                        if ((boolean)selectionStates.get(childIndex).get(2)) {
                            checkedCount++;
                            anyChecked = 1;
                        }
                    }
                }
                // With a header and three children of which two are checked, checkedCount is 2 and
                // count-1 is 3, so the result is 1. With none checked, anyChecked stays 0 and the result
                // is 0.
                if (anyChecked != 0) {
                    if (checkedCount != count - 1) {
                        state=1;;//二分全选=1;
                    } else {
                        state=2;;//全选=2;
                    }
                }
            } else {
                for (int i = 1; i < count; i++) {
                    int childIndex = groupPosition + i;
                    if (selectionStates.get(childIndex).size() > 2) {
                        if ((boolean)selectionStates.get(childIndex).get(2)) {
                            checkedCount++;
                        }
                    }
                }
                // Any unchecked child sets the name row's flag to false and gives 0, even when
                // some children are checked, so this branch never gives 1; all checked sets the
                // flag to true and gives 2. The flag is appended when the entry has only two
                // elements.
                if (checkedCount != count - 1) {
                    if (selectionStates.get(groupPosition).size() > 2) {
                        selectionStates.get(groupPosition).set(2,false);
                    }
                    else{
                        selectionStates.get(groupPosition).add(false);
                    }
                    state=0;;//不全选=0;
                }
                else{
                    if (selectionStates.get(groupPosition).size() > 2) {
                        selectionStates.get(groupPosition).set(2,true);
                    }
                    else{
                        selectionStates.get(groupPosition).add(true);
                    }
                    state=2;;//全选=2;
                }
            }
        }
        else if(selectionStates.get(groupPosition).size() > 2){
            if ((boolean)selectionStates.get(groupPosition).get(2)) {
                state=2;//全选=2;
            }
        }
        return state;
    }

    /**
     * Asks the input method service to hide the soft keyboard for the view's window and stores
     * whether it did in keyboardHidden; the view's window token picks the window.
     */
    public boolean hideKeyboard(AppCompatActivity appCompatActivity, View view) {
        inputMethodManager=(InputMethodManager) appCompatActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        assert inputMethodManager != null;
        this.keyboardHidden = inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏软键盘
        return this.keyboardHidden;
    }
}

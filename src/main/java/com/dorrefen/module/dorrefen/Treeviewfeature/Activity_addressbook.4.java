package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.util.HashMap;

/**
 * Address-book screen with two display modes. In tree mode it works on treeRecyclerView and
 * treeAdapter; otherwise it works on listRecyclerView and the static list adapter
 * AddressHelper.treeAdapter. Most click handlers branch on isTreeMode, so a new handler needs to
 * choose its adapter the same way.
 */
public class Activity_addressbook extends AppCompatActivity {
    public Button optionAddButton;
	public AddressHelper loadingHelper;
    AppCompatActivity hostActivity;
    Context appContext;
    private RecyclerView treeRecyclerView;
    private Treeadapterwlzzdw treeAdapter;
    private TreeIndexer dataIndexer;
    AppCompatEditText searchInput;
    private RecyclerView listRecyclerView;
    private Treeadapterwlzzdw listAdapter2;
    private RecyclerView searchMoreRecyclerView;
    private Treeadapterwlzzdwmore searchMoreAdapter;
    private TreeRowStore searchHelper;
    LinearLayout topLayout,firstLayout, secondLayout,footerLayout,actionLayout;
    public LinearLayout callLayout;
    SwipeRefreshLayout refreshLayout,listRefreshLayout,refreshLayout2,listSearchRefreshLayout;
    public Button myAddressBookButton;
    public Button myCreateAddressBookButton;
    public TextView myAddressBookTextView;
    public TextView hintText;
    public Button actionButton2;
	public GestureImageView gestureImage;
    public EditText inlineSearchEdit;
    public Button searchOpenButton;
    Button firstButton,footerButton,sixthButton;
    public LinearLayout advertLayout;
    LinearLayout searchMoreLayout;
    public TextView statusTextView,resultTextView,titleTextView,statusText;
	public TextView hintTextView;
	public MediaHelper helper;
    InputMethodManager inputMethodManager;
    private boolean isTreeMode = false;
    long lastTime = 0;
    public boolean canEdit = true;
    boolean autoScroll = true;
    public boolean dibuExpanded = false;
    public int actionCode= -1;

    /**
     * Attaches the shared static list adapter's scroll and refresh listeners to this screen's
     * views, so hostActivity and listRefreshLayout must already be set.
     */
    private void bindLists() {
        AddressHelper.treeAdapter.bindScrollListener(hostActivity, listRecyclerView);
        AddressHelper.treeAdapter.bindRefreshListener(hostActivity, listRefreshLayout);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Permission results are handed to MediaHelper, which must be initialised before any
		// permission request goes out.
		helper.onPermissionsResult(this,requestCode,permissions,grantResults);
    }
	@Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
		// super runs first so fragments still see their results, then the overlay-permission
		// result goes to the helper.
		super.onActivityResult(requestCode,resultCode,data);
		helper.onOverlayPermissionResult(this,requestCode,resultCode,data);
	}
    public void cancleinlayoutsearch(View v) {
        callLayout.setVisibility(View.GONE);
    }
    public void openimm(View v) {
        // The list pane stays hidden while the inline search field is being edited; the *_new
        // search handlers show it again.
        listRefreshLayout.setVisibility(View.GONE);
        // Only works when wired to an EditText; any other view type throws ClassCastException
        // here.
        EditText e=(EditText) v;
		helper.showKeyboard(e,this);
    }
    public void click_searchedittext(View v) {
        // The keyboard is requested only when it is not already active for inlineSearchEdit, and
        // canEdit keeps the result of showSoftInput.
        if(!inputMethodManager.isActive(inlineSearchEdit)){
            canEdit= inputMethodManager.showSoftInput(v, 0);
        }
    }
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
     * searchMoreAdapter and moreItemListener must both be assigned before this runs.
     */
    private void setupSearchMoreAdapter() {
        searchMoreRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        searchMoreRecyclerView.setAdapter(searchMoreAdapter);
		searchMoreAdapter.setOnItemClickListener(moreItemListener);
    }
    public void tuichu(View v) {
        AddressHelper.contextSwapped = true;
        finish();
    }
    // Returns the first usable phone number of the row, or null when none is set.
    public String getAddressNumber(int num) {
        String string=null;
        // Fields are checked in a fixed priority: address_number, then number02 to number05. The
        // literal text "null" and the empty string both count as unset.
        HashMap<String, String> alo_hashmap=AddressHelper.treedata.getRowMap(num);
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
    /**
     * Returns "yes" only when the value is exactly lowercase "yes". A missing key or any other
     * value, including "Yes", gives null.
     */
    public String getCannotBeCall(int num) {
        String string=null;
        HashMap<String, String> alo_hashmap=AddressHelper.treedata.getRowMap(num);
        if(alo_hashmap.containsKey("cannotbecall")) {
            string = alo_hashmap.get("cannotbecall");
            if (string != null && !string.equals("") && !string.equals("null") && string.equals("yes")) {
                return string;
            }
        }
        return null;
    }
    /**
     * Same rule as getCannotBeCall: only the exact value "yes" is returned, anything else gives
     * null.
     */
    public String getCannotBeCallWhenNotJoinIn(int num) {
        String string=null;
        HashMap<String, String> alo_hashmap=AddressHelper.treedata.getRowMap(num);
        if(alo_hashmap.containsKey("cannotbecallwhennotjoinin")) {
            string = alo_hashmap.get("cannotbecallwhennotjoinin");
            if (string != null && !string.equals("") && !string.equals("null") && string.equals("yes")) {
                return string;
            }
        }
        return null;
    }
    /**
     * Returns false for a missing key, a null value, "false", "0", "null" or "". Any other text
     * counts as joined in, so "1" gives true here even though the logged Boolean.valueOf("1")
     * prints false.
     */
    public boolean isAddressJoinIn(int num){
        HashMap<String, String> alo_hashmap=AddressHelper.treedata.getRowMap(num);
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
        canEdit=treeAdapter.hideKeyboard(hostActivity, v);
        treeAdapter.setSelectMode(false);
        String alo_key= searchInput.getText().toString().trim();
        // An empty key after trimming only shows a toast, and indexOfTitle returning -1 means no
        // match.
        if(!alo_key.equals("")) {
            int index = dataIndexer.indexOfTitle(alo_key);
            if (index == -1) {
                Toast.makeText(this, "查找不到，请重新输入查找内容", Toast.LENGTH_SHORT).show();
            } else {
                // first and last are the adapter positions of the first and last attached rows, so
                // the window is last - first + 1 rows tall.
                int first = treeRecyclerView.getChildLayoutPosition(treeRecyclerView.getChildAt(0));
                int last = treeRecyclerView.getChildLayoutPosition(treeRecyclerView.getChildAt(treeRecyclerView.getChildCount() - 1));
                if (index < first) {
                    treeRecyclerView.smoothScrollToPosition(index);
                } else if (index >= first && index <= last) {
                    // Scrolling to last + offset brings the match to the top. For example, with
                    // rows 10 to 19 attached and a match at 15, the offset is 5 and the target is
                    // 24. Once row 24 sits at the bottom, row 15 is at the top.
                    int alo_i_todown = index - first;
                    int newtop = last + alo_i_todown;
                    if (newtop < dataIndexer.getTotalRowCount() - 1) {
                        treeRecyclerView.smoothScrollToPosition(newtop);
                    } else {
                        // Near the end of the data the target would pass the last row, so the list
                        // is scrolled by the match's pixel offset from the top instead.
                        if (alo_i_todown >= 0 && alo_i_todown < treeRecyclerView.getChildCount()) {
                            View childView = treeRecyclerView.getChildAt(alo_i_todown);
                            int top = childView.getTop();
                            treeRecyclerView.smoothScrollBy(0, top);
                        }
                    }
                } else {
                    // For a match below the window, aiming at index + window height puts the match
                    // at the top. With window 10..19 and a match at 40, the target is 49.
                    int newTop = index + last - first;
                    if (newTop < dataIndexer.getTotalRowCount() - 1) {
                        treeRecyclerView.smoothScrollToPosition(newTop);
                    } else {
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
    public void searchitvisiblenext(View v) {
        // Tree mode uses the tree adapter; otherwise the shared static list adapter does the
        // search, and canEdit takes its result.
        if(isTreeMode) {
            canEdit=treeAdapter.searchitvisiblenext(treeRecyclerView,searchInput,hostActivity,autoScroll,v);
        }
        else{
            canEdit=AddressHelper.treeAdapter.searchitvisiblenext(listRecyclerView,searchInput,hostActivity,autoScroll,v);
        }
    }
    public void searchitvisiblenext_new(View v) {
        // The *_new variants close the inline keyboard and show the list pane again. In list mode
        // they read inlineSearchEdit, while tree mode still reads searchInput.
        AppConfig.closeimm(inlineSearchEdit);
        listRefreshLayout.setVisibility(View.VISIBLE);
        if(isTreeMode) {
            canEdit=treeAdapter.searchitvisiblenext(treeRecyclerView,searchInput,hostActivity,autoScroll,v);
        }
        else{
            canEdit=AddressHelper.treeAdapter.searchitvisiblenext(listRecyclerView,inlineSearchEdit,hostActivity,autoScroll,v);
        }
    }
    public void searchitvisiblepast(View v) {
        if(isTreeMode) {
            canEdit=treeAdapter.searchitvisiblepast(treeRecyclerView,searchInput,hostActivity,autoScroll,v);
        }
        else{
            canEdit=AddressHelper.treeAdapter.searchitvisiblepast(listRecyclerView,searchInput,hostActivity,autoScroll,v);
        }
    }
    public void searchitvisiblepast_new(View v) {
        AppConfig.closeimm(inlineSearchEdit);
        listRefreshLayout.setVisibility(View.VISIBLE);
        if(isTreeMode) {
            canEdit=treeAdapter.searchitvisiblepast(treeRecyclerView,searchInput,hostActivity,autoScroll,v);
        }
        else{
            canEdit=AddressHelper.treeAdapter.searchitvisiblepast(listRecyclerView,inlineSearchEdit,hostActivity,autoScroll,v);
        }
    }
    public void searchitvisible(View v) {
        String alogekey = searchInput.getText().toString().trim();
        if (isTreeMode) {
            canEdit = treeAdapter.searchitvisible(treeRecyclerView,searchInput,hostActivity,autoScroll,v);
        }else {
            canEdit = AddressHelper.treeAdapter.searchitvisible(listRecyclerView,searchInput,hostActivity,autoScroll,v);
        }
	}
    public void openselect(View v) {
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
            // In list mode the visible pane decides the action. The main list clears its
            // selection, while search results remove their checked items. When neither pane is
            // visible, nothing happens.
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
            // Only list mode searches, and the returned TreeRowStore replaces searchHelper.
            searchHelper =searchMoreAdapter.performSearch(searchInput,AddressHelper.treedata,listRefreshLayout,listSearchRefreshLayout,listRecyclerView,hostActivity,searchMoreLayout,autoScroll,footerButton,v,AddressHelper.treeAdapter.checkedItems);
        }
    }
    public void searchallback(View v) {
        if (isTreeMode){
            treeAdapter.exitSelectMode(hostActivity,refreshLayout,refreshLayout2,treeRecyclerView,searchMoreLayout,(Button) v,footerButton,footerLayout,actionLayout,sixthButton,v,listAdapter2.selectedPositions);
        }else{
			AddressHelper.treeAdapter.backFromSearch(hostActivity,listRefreshLayout,listSearchRefreshLayout,listRecyclerView,searchMoreLayout,(Button) v,footerButton,footerLayout,actionLayout,sixthButton,v,searchMoreAdapter.indexList);
        }
    }
    public void searchallcancle(View v) {
        if (isTreeMode) {
            // Foot state 2 is set only for values above 5; exactly 5 still gives 0.
            if (treeAdapter.pageSize>5){
                treeAdapter.setFootState(2);
            }
            else {
                treeAdapter.setFootState(0);
            }
            treeAdapter.showSelectLayout(refreshLayout,refreshLayout2,searchMoreLayout,footerButton,footerLayout,actionLayout,sixthButton);
        }else {
            if (AddressHelper.treeAdapter.offsetB > 5) {
                AddressHelper.treeAdapter.setFootState(2);
            } else {
                AddressHelper.treeAdapter.setFootState(0);
            }
            AddressHelper.treeAdapter.showNormalLayout(listRefreshLayout,listSearchRefreshLayout,searchMoreLayout,footerButton,footerLayout,actionLayout,sixthButton);
        }
        // After the adapter restores its layout, the search bar returns to its idle state: panel
        // hidden, cancel button reset to "取消", and the search field and icon shown.
        searchMoreLayout.setVisibility(View.GONE);
        actionButton2.setVisibility(View.GONE);
        actionButton2.setText("取消");
        searchInput.setVisibility(View.VISIBLE);
        ImageButton alo_searchbutton_imageview=(ImageButton)findViewById(R.id.imageButton_searchtextimage_wlzz_addressbook);
        alo_searchbutton_imageview.setVisibility(View.VISIBLE);
        if(inputMethodManager.isActive(searchInput)){
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        footerButton.setVisibility(View.GONE);
        searchOpenButton.setVisibility(View.VISIBLE);
    }
    public void opensearchly(View v) {
        if (isTreeMode){
            // While search results are showing, a second search is refused with a toast, and the
            // keyboard is hidden first if it is active. The search panel opens only when it is
            // currently GONE.
            if (refreshLayout2.getVisibility()==View.VISIBLE){
                if(inputMethodManager.isActive(searchInput)){
                    canEdit= inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                Toast.makeText(this,"不能对查询结果进行二次查找，请点击“取消”后重新查找", Toast.LENGTH_SHORT).show();
            }
            else if (searchMoreLayout.getVisibility()==View.GONE){
                searchMoreLayout.setVisibility(View.VISIBLE);
                actionButton2.setVisibility(View.VISIBLE);
                footerButton.setVisibility(View.VISIBLE);
                footerLayout.setVisibility(View.GONE);
                actionLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);
                treeAdapter.setSelectMode(false);
                AddressHelper.treeAdapter.setLoading(false);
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
                actionButton2.setVisibility(View.VISIBLE);
                footerButton.setVisibility(View.VISIBLE);
                footerLayout.setVisibility(View.GONE);
                actionLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);
                AddressHelper.treeAdapter.setLoading(false);
                treeAdapter.setSelectMode(false);
            }
        }
    }
    public void searchswitch(View v) {
        if(isTreeMode) {
            autoScroll=treeAdapter.searchswitch((Button) v,autoScroll);
        }else {
            autoScroll=AddressHelper.treeAdapter.searchswitch((Button) v,autoScroll);
        }
    }
    public void editcancle(View v) {
        treeAdapter.hideKeyboard(hostActivity,v);
        topLayout.setVisibility(View.GONE);
        secondLayout.setVisibility(View.GONE);
        firstLayout.setVisibility(View.VISIBLE);
        // Footer and action rows are restored from sixthButton's label. "取消选择" means a selection
        // is in progress, so the footer is shown, and the action row is hidden only for the label
        // "选择".
        if(sixthButton.getText().equals("取消选择")){
            footerLayout.setVisibility(View.VISIBLE);
        }
        else{
            footerLayout.setVisibility(View.GONE);
        }
        if(sixthButton.getText().equals("选择")){
            actionLayout.setVisibility(View.GONE);
        }
        else{
            actionLayout.setVisibility(View.VISIBLE);
        }
        if(inputMethodManager.isActive(searchInput)){
            canEdit= inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    public void caozuotxl(View v) {
        secondLayout.setVisibility(View.VISIBLE);
        footerLayout.setVisibility(View.VISIBLE);
        firstLayout.setVisibility(View.GONE);
    }
    public void cancleforcaozuotxl(View v) {
        secondLayout.setVisibility(View.GONE);
        footerLayout.setVisibility(View.GONE);
        searchMoreLayout.setVisibility(View.GONE);
        actionLayout.setVisibility(View.GONE);
        firstLayout.setVisibility(View.VISIBLE);
    }
    @SuppressLint("ResourceAsColor")
    public void opendibuly(View v) {
        // dibuExpanded must always match firstLayout's visibility; opendibuly and toggleDibuLayer
        // both flip them together.
        if(dibuExpanded){
            firstLayout.setVisibility(View.GONE);
            dibuExpanded=false;
        }
        else{
            firstLayout.setVisibility(View.VISIBLE);
            dibuExpanded=true;
        }
    }
    public void toggleDibuLayer(){
        if(dibuExpanded){
            firstLayout.setVisibility(View.GONE);
            dibuExpanded=false;
        }
        else{
            firstLayout.setVisibility(View.VISIBLE);
            dibuExpanded=true;
        }
    }
    public void setrightbutton(View v) {
        // Either adapter may be null, so each one is toggled only when it exists.
        if (AddressHelper.treeAdapter != null) {
            AddressHelper.treeAdapter.switchGestureMode(optionAddButton);
        }
        if (treeAdapter != null) {
            treeAdapter.toggleHandMode(optionAddButton);
        }
    }
    public void gototop(View v){
        // The tree pane wins when refreshLayout exists and is visible. If not, the list pane is
        // used only when listRefreshLayout is visible.
        if (refreshLayout!=null&&refreshLayout.getVisibility()==View.VISIBLE){
            treeRecyclerView.scrollToPosition(0);
        }else if(listRefreshLayout.getVisibility()==View.VISIBLE){
            listRecyclerView.scrollToPosition(0);
        }
    }
    public void gotodown(View v){
        if (refreshLayout!=null&&refreshLayout.getVisibility()==View.VISIBLE){
            // The last position is the row count minus 1, which gives -1 for an empty data set.
            treeRecyclerView.scrollToPosition(dataIndexer.getTotalRowCount()-1);
        }else if(listRefreshLayout.getVisibility()==View.VISIBLE){
            listRecyclerView.scrollToPosition(AddressHelper.treedata.getCount()-1);
        }
    }
    @Override
    protected void onDestroy() {
        // The static scroll anchors used by gotocfzz, gotofzz and gotozzz are reset so the next
        // screen does not start from stale positions.
        AppConfig.lastY=0;
        AppConfig.lastX=0;
		AddressHelper.isAdvertEnabled=true;
        StorageTableUtil.deleteAddressBookTables(this);
        StorageTableUtil.deleteAllAppFiles(this);
        loadingHelper.resetPasswordRememberTime(appContext);
        // The worker ends with stopWaiting after requestUpdate, which pairs it with the
        // waitForResponse call below. super.onDestroy runs only after waitForResponse returns.
        new Thread(new Runnable(){
                @Override
                public void run() {
                    loadingHelper.requestUpdate(appContext,hostActivity);
                    loadingHelper.stopWaiting();
                }
            }).start();
            loadingHelper.waitForResponse(appContext);
        super.onDestroy();
    }
    public void gotocfzz(View v){
        if(!isTreeMode) {
			// List mode only. The jump target is derived from AppConfig.lastY as the current
			// position.
			AddressHelper.treeAdapter.scrollToItem(listRecyclerView,AddressHelper.treedata.getCfzzRow(AddressHelper.treedata.getCfzzIndex(AppConfig.lastY),AppConfig.lastY));
		}
    }
    public void gotofzz(View v){
        if(isTreeMode) {
            // Tree mode searches forward ("next") from AppConfig.lastX; list mode derives the
            // target from AppConfig.lastY.
            treeAdapter.scrollToItem(treeRecyclerView, dataIndexer.findTitleIndex(dataIndexer.getTitle(AppConfig.lastX), AppConfig.lastX, "next"));
        } else {
			AddressHelper.treeAdapter.scrollToItem(listRecyclerView,AddressHelper.treedata.getFzzRow(AddressHelper.treedata.getFzzIndex(AppConfig.lastY),AppConfig.lastY));
        }
    }
    public void gotozzz(View v){
        if(isTreeMode) {
            treeAdapter.scrollToItem(treeRecyclerView, dataIndexer.findSubtitleIndex(dataIndexer.getSubtitle(AppConfig.lastX), AppConfig.lastX, "next"));
        } else{
			AddressHelper.treeAdapter.scrollToItem(listRecyclerView,AddressHelper.treedata.getZzzRow(AddressHelper.treedata.getZzzIndex(AppConfig.lastY),AppConfig.lastY));
        }
    }
    public void Reward(View v){
        Intent intent_Activity_Reward=new Intent(this,Activity_Reward.class);
        startActivity(intent_Activity_Reward);
    }
    @SuppressLint("ResourceAsColor")
    public void click_forbutton_myaddressbook(View v){
        // flagAe false marks this tab as current, so a repeated tap only toggles the bottom layer.
        // A tap from the other tab switches tabs, restyles both buttons and reloads the data.
        if(!AddressHelper.treeAdapter.flagAe){
            AddressHelper.treeAdapter.flagAe=false;
            toggleDibuLayer();
        }
        else{
            AddressHelper.treeAdapter.flagAe=false;
            hintText.setVisibility(View.GONE);
            myAddressBookTextView.setVisibility(View.VISIBLE);
            myAddressBookButton.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
            myCreateAddressBookButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            AddressHelper.treeAdapter.refreshData();
        }
    }
    @SuppressLint("ResourceAsColor")
    public void click_forbutton_mycreateaddressbook(View v){
        // Mirror of click_forbutton_myaddressbook with flagAe true marking this tab as current.
        if(AddressHelper.treeAdapter.flagAe){
            AddressHelper.treeAdapter.flagAe=true;
            toggleDibuLayer();
        }
        else{
            AddressHelper.treeAdapter.flagAe=true;
            hintText.setVisibility(View.VISIBLE);
            myAddressBookTextView.setVisibility(View.GONE);
            myCreateAddressBookButton.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
            myAddressBookButton.setTextColor(getResources().getColor(android.R.color.background_dark));
            AddressHelper.treeAdapter.refreshData();
        }
    }
    public void CreateCFZZ(View v){
        // contextSwapped is set before leaving this screen, as tuichu also does;
        // cancle_inlayoutadvert clears it.
        AddressHelper.contextSwapped = true;
        Intent intent_Activity_createCFZZ=new Intent(this,Activity_createCFZZ.class);
        startActivity(intent_Activity_createCFZZ);
    }
    public void cancle_inlayoutadvert(View v)
    {
		// Cancelling is refused while loadingHelper.busy is set. Otherwise the advert panel closes
		// and actionCode returns to its initial value of -1.
		if(loadingHelper.busy){
			Toast.makeText(this,"业务已执行中，无法取消...",Toast.LENGTH_LONG).show();
			return;
		}
        advertLayout.setVisibility(View.GONE);
        actionCode=-1;
        AddressHelper.contextSwapped = false;
        statusText.setText("点击「继续」按键刷新通讯录,请耐心等待......");
    }
}

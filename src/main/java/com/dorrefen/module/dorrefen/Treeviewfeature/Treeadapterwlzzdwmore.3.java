package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter over one of two row sources: the tree in dataSource when it has rows, otherwise the
 * search rows in searchData. Both sources report one more item than they hold rows, for a trailing
 * row.
 */
public class Treeadapterwlzzdwmore extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    RecyclerView recyclerView;
    public ItemListener listener;
    public ArrayList<String> labels;
    public HashMap<String, String> infoMap;
    public ArrayList<Object> items;
    public TreeViewholder_rightbutton rightButtonHolder;
    View firstView;
    View headerView2;
    private int loadState;
    int offsetE;
    int widthIndex;
    int heightIndex;
    public int gestureMode;
    public boolean loading;
    private AddressTree dataSource;
    ArrayList<View> fzzViews;
    ArrayList<View> buttonViews;
    public TreeRowStore searchData;
    public boolean hasMore;

    public interface ItemListener {
        void onItemClick(View view, int position);

        boolean onItemLongClick(View view);

        boolean onItemTouch(View v, MotionEvent event);
    }

    @Override
    public int getItemCount() {
        // The trailing row adds one. With 10 tree rows this returns 11, and position 10 is the
        // extra one. When dataSource is null or empty, searchData must be set, because its size is
        // read without a null check.
        if (dataSource != null && dataSource.getSize() > 0) {
            return dataSource.getSize() + 1;
        }
        return searchData.getSize() + 1;
    }

    /**
     * Decides which buttons and which role label a member row shows. The user names count as
     * absent when null, empty or the literal text "null".
     */
    public void setButtonVisibility(boolean dispatchLong, boolean isGrouped,
                                    String ownerName, String currentUser, TextView roleText,
                                    Button manageButton, String adminName, Button actionButton,
                                    Button deleteButton, int itemType) {
        // If any view or the current user is missing, the row shows no label and no buttons,
        // whatever the mode.
        if (roleText == null || actionButton == null || deleteButton == null || manageButton == null
                || currentUser == null || currentUser.equals("") || currentUser.equals("null")) {
            roleText.setText("");
            actionButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            manageButton.setVisibility(View.GONE);
            return;
        }

        // Short mode. The manage button needs item type 7 and the current user as owner. Delete
        // and action follow isGrouped. The label appears only when the current user is the admin.
        if (!dispatchLong) {
            roleText.setVisibility(View.GONE);
            if (itemType == 7 && currentUser.equals(ownerName)) {
                manageButton.setVisibility(View.VISIBLE);
            } else {
                manageButton.setVisibility(View.GONE);
            }
            if (isGrouped) {
                deleteButton.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
            }
            if (adminName != null && currentUser.equals(adminName)) {
                roleText.setVisibility(View.VISIBLE);
                roleText.setText("「我」");
            } else {
                roleText.setText("");
                roleText.setVisibility(View.GONE);
            }

        } else {

            // Long mode. Delete appears only when the current user is the owner and the admin is
            // someone else.
            roleText.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);

            if (currentUser != null && ownerName != null && !currentUser.equals("") && !currentUser.equals("null") && !ownerName.equals("") && !ownerName.equals("null") && adminName != null && currentUser.equals(ownerName) && !adminName.equals(ownerName)) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.GONE);

            }

            if (adminName != null && !adminName.equals("") && !adminName.equals("null")) {
                if (ownerName != null && !ownerName.equals("") && !ownerName.equals("null")) {

                    // Admin equal to owner selects the first label pair and hides manage and
                    // action. Otherwise the second pair is used, and only the owner sees action
                    // and manage.
                    if (adminName.equals(ownerName)) {

                        if (adminName != null && currentUser.equals(adminName)) {
                            roleText.setText("群主 |「我」");
                        } else {
                            roleText.setText("群主");
                        }
                        manageButton.setVisibility(View.GONE);
                        actionButton.setVisibility(View.GONE);
                    } else {

                        if (adminName != null && currentUser.equals(adminName)) {
                            roleText.setText("管理员 |「我」");
                        } else {
                            roleText.setText("管理员");
                        }
                        if (currentUser.equals(ownerName)) {
                            actionButton.setVisibility(View.VISIBLE);
                            manageButton.setVisibility(View.VISIBLE);
                        } else {
                            actionButton.setVisibility(View.GONE);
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
                    actionButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                }
            } else {
                // With no admin name the action button stays visible, while the label, manage and
                // delete are cleared.
                roleText.setText("");
                manageButton.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Only the tree branch refreshes labels for adapterPosition. The search branch loads the row
     * at offsetE into items and returns whatever labels already held.
     */
    public ArrayList<String> getLabels(int adapterPosition) {
        if (dataSource != null && dataSource.getSize() > 0) {
            labels = dataSource.getStringRow(adapterPosition);
        } else if (searchData != null && searchData.getSize() > 0) {
            items = searchData.getRow(offsetE);
        } else {
            labels = new ArrayList<>();
        }
        return labels;
    }

    public HashMap<String, String> getInfoMap(int adapterPosition) {

        // As with getLabels, only the tree branch refreshes infoMap.
        if (dataSource != null && dataSource.getSize() > 0) {
            infoMap = dataSource.getMapRow(adapterPosition);

        } else if (searchData != null && searchData.getSize() > 0) {
            items = searchData.getRow(offsetE);
        } else {
            infoMap = new HashMap<>();
        }

        return infoMap;
    }

    /**
     * items is reset first, so the tree branch always returns an empty list and stores its row in
     * labels or infoMap instead. The search branch reads the row at offsetE, the last search hit,
     * not adapterPosition.
     */
    public ArrayList<Object> getItems(int adapterPosition) {
        items = new ArrayList<>();
        if (dataSource != null && dataSource.getSize() > 0) {
            if (dataSource.stringTree != null) {
                labels = dataSource.getStringRow(adapterPosition);
            } else {
                // The map row is taken at offsetE, not at adapterPosition.
                infoMap = dataSource.getMapRow(offsetE);
            }
        } else if (searchData != null && searchData.getSize() > 0) {
            items = searchData.getRow(offsetE);
        } else {
            items = new ArrayList<>();
        }
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // 100 is the type when there is no tree data. The tree's node type must be a numeric
        // string, or Integer.valueOf throws NumberFormatException.
        int rbtntype = 100;
        if (dataSource != null && dataSource.getSize() > 0) {
            rbtntype = Integer.valueOf(dataSource.getNodeType(position));
        }
        ArrayList<String> label = new ArrayList<>();
        String tind = "";
        // Column 12 of a search row is read only for positions inside searchData.
        if (searchData != null && searchData.getSize() > 0 && position < searchData.getSize()) {
            tind = (String) searchData.getRow(position).get(12);
        }
        // In gesture mode 1 the node types 0-2 use their alternate view types
        if (rbtntype == 0) {
            if (gestureMode != 1) {
                rbtntype = 0;
            } else {
                rbtntype = 27;
            }
        } else if (rbtntype == 1) {
            if (gestureMode != 1) {
                rbtntype = 1;
            } else {
                rbtntype = 25;
            }
        } else if (rbtntype == 2) {
            if (gestureMode != 1) {
                rbtntype = 2;
            } else {
                rbtntype = 26;
            }
        } else if (rbtntype == 3) {
            rbtntype = 3;
        } else if (rbtntype == 4) {
            rbtntype = 4;
        } else if (position + 1 == getItemCount()) {
            rbtntype = 5;

        } else if (tind.equals("6")) {
            rbtntype = 6;
        } else if (rbtntype == 30) {
            rbtntype = 30;
        } else {
            // Any other node type, including 100, falls through to 7.
            rbtntype = 7;
        }
        return rbtntype;
    }

    /**
     * Rows of type 3, 4 and 7 shift their stored value on a swipe (4: minus one, 8: plus one);
     * for other rows the visible children are scrolled sideways.
     */
    @SuppressLint("InlinedApi")
    public void updateSwipeState(int itemSelectPosition, int direct) {
        // The node type is read from the tree without a null check, so this needs dataSource to be
        // set.
        if (this.dataSource.getNodeType(itemSelectPosition).equals("3") || this.dataSource.getNodeType(itemSelectPosition).equals("4") || this.dataSource.getNodeType(itemSelectPosition).equals("7")) {
            if (direct == 4) {
                String sta = this.dataSource.getMemberValue(itemSelectPosition);
                // The member value must parse as an int, or parseInt throws. For example, "5"
                // becomes "4" for direct 4 and "6" for direct 8. Any other direct leaves the value
                // as is but still rebinds the row.
                int lev = Integer.parseInt(sta);
                int newnum = lev - 1;
                String sta_t = newnum + "";
                // The value lives in column 4 of a string row when stringTree is non-null, and
                // under "address_member_name" in a map row otherwise.
                if (this.dataSource.stringTree != null)
                    this.dataSource.getStringRow(itemSelectPosition).set(4, sta_t);
                else {
                    HashMap<String, String> map = this.dataSource.getMapRow(itemSelectPosition);
                    map.put("address_member_name", sta_t);
                }
            } else if (direct == 8) {
                String sta = this.dataSource.getMemberValue(itemSelectPosition);
                int lev = Integer.parseInt(sta);
                int newnum = lev + 1;
                String sta_t = newnum + "";
                if (this.dataSource.stringTree != null)
                    this.dataSource.getStringRow(itemSelectPosition).set(4, sta_t);
                else {
                    HashMap<String, String> map = this.dataSource.getMapRow(itemSelectPosition);
                    map.put("address_member_name", sta_t);
                }
            }
            notifyItemChanged(itemSelectPosition);
        } else {

            int firstVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            int lastVisiblePostion = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView
                    .getChildCount() - 1));

            // -1 means the bounds are unset. They are taken from the first and last visible layout
            // positions once and then kept for later swipes.
            if (widthIndex == -1)
                widthIndex = firstVisiblePosition;
            if (heightIndex == -1)
                heightIndex = lastVisiblePostion;
            for (int index = widthIndex; index < heightIndex + 1; index++) {
                if (index != itemSelectPosition) {
                    View childAt = recyclerView.getChildAt(index);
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
            // With this overload the second argument is a payload, so only position widthIndex is
            // rebound, and the count is handed to the holder as the payload.
            notifyItemChanged(widthIndex, Integer.valueOf(heightIndex - widthIndex + 1));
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

        this.dataSource.getLevel1Parent(adaptPosition);
        int etplus = 3;

        int netfirstlength;
        int groupStart;
        if (this.dataSource.getNodeType(adaptPosition).equals("0")) {
            netfirstlength = this.dataSource.getLevel0Length(adaptPosition);
            groupStart = this.dataSource.findLevel0Start(adaptPosition, "next");
        } else if (this.dataSource.getNodeType(adaptPosition).equals("1")) {
            netfirstlength = this.dataSource.getLevel1Length(adaptPosition);
            headerView2 = firstView;
            buttonViews.add(headerView2);//加入先展开的  备用 比如先展开A组再展开C组 那么A+C都要收起
            groupStart = this.dataSource.findLevel1Start(adaptPosition, "next");
        } else {
            netfirstlength = this.dataSource.getLevel2Length(adaptPosition);
            this.firstView = firstView;
            fzzViews.add(this.firstView);
            groupStart = this.dataSource.findLevel2Start(adaptPosition, "next");
        }


        // A group of length n has n - 1 children after the header. Closed children open. Open
        // children close depending on the header: under type 2 all close, under type 1 all except
        // type 3, and under type 0 only children of type 1 or 7.
        for (int i = 0; i < netfirstlength - 1; i++) {
            int child = adaptPosition + i + 1;
            if (!this.dataSource.getExpanded(child).equals("yes")) {
                this.dataSource.setExpanded(child, "yes");
            } else if (this.dataSource.getNodeType(adaptPosition).equals("2")) {
                this.dataSource.setExpanded(child, "no");
            } else if (this.dataSource.getNodeType(adaptPosition).equals("1")) {
                if (!this.dataSource.getNodeType(child).equals("3")) {
                    this.dataSource.setExpanded(child, "no");
                }
            } else if (this.dataSource.getNodeType(child).equals("1") || this.dataSource.getNodeType(child).equals("7")) {
                this.dataSource.setExpanded(child, "no");
            }
        }


        setLoading(false);

        // Rebinds from one row before the group start through 3 rows past its length. For example,
        // groupStart 10 and length 5 rebind positions 9 to 16.
        notifyItemRangeChanged(groupStart - 1, netfirstlength + etplus);


        // The row after groupStart decides the arrow. When it is open, every header remembered in
        // fzzViews and buttonViews is reset to the down arrow and the lists are emptied, so each
        // header is reset only once.
        if (this.dataSource.getExpanded(groupStart + 1).equals("yes")) {
            firstView.setBackgroundResource(android.R.drawable.arrow_down_float);
            if (fzzViews != null) {
                for (int i = 0, l = fzzViews.size(); i < l; i++) {

                    this.firstView = fzzViews.get(i);

                    if (this.firstView != null) {

                        this.firstView.setBackgroundResource(android.R.drawable.arrow_down_float);
                        this.firstView = null;
                    }
                }
                fzzViews.clear();
            }
            if (buttonViews != null) {
                for (int i = 0, l = buttonViews.size(); i < l; i++) {

                    headerView2 = buttonViews.get(i);

                    if (headerView2 != null) {
                        headerView2.setBackgroundResource(android.R.drawable.arrow_down_float);
                        headerView2 = null;
                    }
                }
                buttonViews.clear();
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
        String edselected = dataSource.getLevel0Parent(adaptPosition);
        String fzz2selected = dataSource.getLevel1Parent(adaptPosition);
        String fzz3selected = dataSource.getLevel2Parent(adaptPosition);


        int firstlength = 0;
        int secondlength = 0;
        int thirdlength = 0;
        int newposition1 = -1;
        int newposition2 = -1;
        int newposition3 = -1;
        // An empty parent name means no group at that level, and its position stays -1.
        if (!edselected.equals("")) {
            firstlength = dataSource.getLevel0Length(adaptPosition);
            newposition1 = dataSource.findLevel0Parent(edselected, adaptPosition, "next");

        }
        if (!fzz2selected.equals("")) {
            secondlength = dataSource.getLevel1Length(adaptPosition);
            newposition2 = dataSource.findLevel1Parent(fzz2selected, adaptPosition, "next");

        }
        if (!fzz3selected.equals("")) {
            thirdlength = dataSource.getLevel2Length(adaptPosition);
            newposition3 = dataSource.findLevel2Parent(fzz3selected, adaptPosition, "next");

        }

        // 更新同级节点状态
        if ((newposition1 != -1) && (adaptPosition != newposition1)) {

            // Inside the level-0 group, rows of type 2, 3 and 4 keep their state and all others
            // collapse.
            for (int j = 0; j < firstlength - 1; j++) {

                if (dataSource.getNodeType(newposition1 + j + 1).equals("1")) {
                    dataSource.setExpanded(newposition1 + j + 1, "no");
                } else if (dataSource.getNodeType(newposition1 + j + 1).equals("2") || dataSource.getNodeType(newposition1 + j + 1).equals("3") || dataSource.getNodeType(newposition1 + j + 1).equals("4")) {
                    // these rows keep their state
                } else {
                    dataSource.setExpanded(newposition1 + j + 1, "no");
                }

            }
            notifyItemRangeChanged(newposition1, firstlength);
        }
        // Skipped when the item itself is the level-0 parent, so a header never collapses its own
        // subtree here.
        if ((newposition2 != -1) && (adaptPosition != newposition2) && (adaptPosition != newposition1)) {
            for (int j = 0; j < secondlength - 1; j++) {
                if (dataSource.getNodeType(newposition2 + j + 1).equals("2")) {
                    dataSource.setExpanded(newposition2 + j + 1, "no");
                } else if (dataSource.getNodeType(newposition2 + j + 1).equals("3")) {
                    // these rows keep their state
                } else {
                    dataSource.setExpanded(newposition2 + j + 1, "no");
                }

            }
            notifyItemRangeChanged(newposition2, secondlength);
        }
        // Skipped when the item is any of its three parents.
        if ((newposition3 != -1) && (adaptPosition != newposition2) && (adaptPosition != newposition3) && (adaptPosition != newposition1)) {
            for (int j = 0; j < thirdlength - 1; j++) {
                dataSource.setExpanded(newposition3 + j + 1, "no");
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
    public RecyclerView findRecyclerView(AppCompatActivity activity_barcode) {
        RecyclerView recyclerView = (RecyclerView) activity_barcode.findViewById(R.id.news_treelist_wlzztxlmore_addressbook);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addItemDecoration(new DividerItemDecoration(activity_barcode, DividerItemDecoration.VERTICAL));

        return recyclerView;
    }

    /**
     * Finds the first match for the keyword, collapses open groups around the hit and scrolls it
     * to the top. It returns hasMore as it is and does not change it.
     */
    public boolean searchitvisible(RecyclerView recyclerView, AppCompatEditText keywordedit, AppCompatActivity activity_barcode, boolean exactMatch, View currentView) {


        this.hideKeyboard(activity_barcode, currentView);
        this.setLoading(false);
        // Reset first, so a failed or empty search leaves offsetE at -1, and the getters that read
        // offsetE see that value.
        this.offsetE = -1;
        String search_mbody = keywordedit.getText().toString().trim();

        int ifindsize = this.dataSource.getSize();
        if (!search_mbody.equals("")) {


            if (!exactMatch) {
                this.offsetE = this.dataSource.findFirst(search_mbody);
            } else {
                this.offsetE = this.dataSource.findExact(search_mbody);
            }


            if (this.offsetE == -1) {
                Toast.makeText(activity_barcode, "查找不到，请重新输入查找内容", Toast.LENGTH_SHORT).show();

            } else {

                // A hit past the end is clamped to the last row, and a negative one to row 0.
                if (this.offsetE > this.dataSource.getSize() - 1) {
                    this.offsetE = this.dataSource.getSize() - 1;
                } else if (this.offsetE < 0) {
                    this.offsetE = 0;
                }

                String edselected = this.dataSource.getLevel0Parent(this.offsetE);
                String fzz2selected = this.dataSource.getLevel1Parent(this.offsetE);
                String fzz3selected = this.dataSource.getLevel2Parent(this.offsetE);
                int newposition1 = this.dataSource.findLevel0Parent(edselected, this.offsetE, "next");
                int newposition2 = this.dataSource.findLevel1Parent(fzz2selected, this.offsetE, "next");
                int newposition3 = this.dataSource.findLevel2Parent(fzz3selected, this.offsetE, "next");
                // The first and last rows never trigger a collapse. Otherwise the parent groups
                // collapse only when the row after the parent is open and the hit is not a header
                // of that level.
                if (this.offsetE != newposition1 && this.offsetE != 0 && this.offsetE != this.dataSource.getSize() - 1) {//选中元素的父节点

                    if (!this.dataSource.getNodeType(this.offsetE).equals("0"))
                        if (this.dataSource.getExpanded(newposition1 + 1).equals("yes")) {
                            this.updateNeighborStates(this.offsetE, "next");

                        }
                }
                if (this.offsetE != newposition2 && newposition2 != -1 && this.offsetE != 0 && this.offsetE != this.dataSource.getSize() - 1) {//选中元素的父节点

                    if (!this.dataSource.getNodeType(this.offsetE).equals("1"))
                        if (this.dataSource.getExpanded(newposition2 + 1).equals("yes")) {
                            this.updateNeighborStates(this.offsetE, "next");
                        }
                }
                if (this.offsetE != newposition3 && newposition3 != -1 && this.offsetE != 0 && this.offsetE != this.dataSource.getSize() - 1) {//选中元素的父节点

                    if (!this.dataSource.getNodeType(this.offsetE).equals("2"))
                        if (this.dataSource.getExpanded(newposition3 + 1).equals("yes")) {
                            this.updateNeighborStates(this.offsetE, "next");
                        }
                }
                int last_line_search = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
                int first_line_search = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));

                // Above the viewport the list scrolls the hit into view. Inside it, the hit's
                // child is scrolled to the top. For example, hit 12 with first visible 8 uses
                // child 4.
                if (this.offsetE < first_line_search) {
                    recyclerView.smoothScrollToPosition(this.offsetE);
                } else if (this.offsetE <= last_line_search - 1) {
                    int n = this.offsetE - first_line_search;
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                } else {
                    recyclerView.smoothScrollToPosition(this.offsetE);
                    first_line_search = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                    int n = this.offsetE - first_line_search;
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                }
            }
        } else {
            Toast.makeText(activity_barcode, "未输入查找内容", Toast.LENGTH_SHORT).show();
        }
        return hasMore;
    }

    /**
     * Same as searchitvisible, but advances with findNext. An out-of-range hit falls back to the
     * first visible position instead of the list ends.
     */
    public boolean searchitvisiblenext(RecyclerView recyclerView, AppCompatEditText keywordedit, AppCompatActivity activity_barcode, boolean exactMatch, View currentView) {


        // 隐藏键盘
        hideKeyboard(activity_barcode, currentView);

        setLoading(false);
        this.offsetE = -1;
        String search_mbody = keywordedit.getText().toString().trim();
        int ifindsize = this.dataSource.getSize();
        if (!search_mbody.equals("")) {

            if (!exactMatch) {
                this.offsetE = this.dataSource.findNext(search_mbody);
            } else {
                this.offsetE = this.dataSource.findExact(search_mbody);
            }

            if (this.offsetE == -1) {
                Toast.makeText(activity_barcode, "查找不到，请重新输入查找内容", Toast.LENGTH_SHORT).show();
            } else {
                int first_line_search = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));

                if (this.offsetE > this.dataSource.getSize() - 1) {
                    this.offsetE = first_line_search;
                } else if (this.offsetE < 0) {
                    this.offsetE = first_line_search;
                }

                String edselected = this.dataSource.getLevel0Parent(this.offsetE);
                String fzz2selected = this.dataSource.getLevel1Parent(this.offsetE);
                String fzz3selected = this.dataSource.getLevel2Parent(this.offsetE);

                int newposition1 = this.dataSource.findLevel0Parent(edselected, this.offsetE, "next");
                int newposition2 = this.dataSource.findLevel1Parent(fzz2selected, this.offsetE, "next");
                int newposition3 = this.dataSource.findLevel2Parent(fzz3selected, this.offsetE, "next");
                // A hit on the first visible row triggers no collapse.
                if (this.offsetE != newposition1 && this.offsetE != first_line_search) {

                    if (!this.dataSource.getNodeType(this.offsetE).equals("0"))
                        if (this.dataSource.getExpanded(newposition1 + 1).equals("yes")) {
                            this.updateNeighborStates(this.offsetE, "next");
                        }
                }
                if (this.offsetE != newposition2 && newposition2 != -1 && this.offsetE != first_line_search) {

                    if (!this.dataSource.getNodeType(this.offsetE).equals("1"))
                        if (this.dataSource.getExpanded(newposition2 + 1).equals("yes")) {
                            this.updateNeighborStates(this.offsetE, "next");
                        }
                }
                if (this.offsetE != newposition3 && newposition3 != -1 && this.offsetE != first_line_search) {

                    if (!this.dataSource.getNodeType(this.offsetE).equals("2"))
                        if (this.dataSource.getExpanded(newposition3 + 1).equals("yes")) {
                            this.updateNeighborStates(this.offsetE, "next");
                        }
                }

                int last_line_search = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

                if (this.offsetE < first_line_search) {
                    // This jumps without animation, unlike the smooth scroll in searchitvisible.
                    recyclerView.scrollToPosition(this.offsetE);
                } else if (this.offsetE <= last_line_search - 1) {
                    int n = this.offsetE - first_line_search;
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                } else {
                    recyclerView.scrollToPosition(this.offsetE);
                    first_line_search = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                    int n = this.offsetE - first_line_search;
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                }
            }
        } else {
            Toast.makeText(activity_barcode, "未输入查找内容", Toast.LENGTH_SHORT).show();
        }
        return hasMore;
    }

    /**
     * EditText variant. Exact search uses findExactNext here, so repeated exact searches advance
     * through matches instead of returning the same one.
     */
    public boolean searchitvisiblenext(RecyclerView recyclerView, EditText keywordedit, AppCompatActivity activity_barcode, boolean exactMatch, View currentView) {


        // 隐藏键盘
        hideKeyboard(activity_barcode, currentView);

        setLoading(false);
        this.offsetE = -1;
        String search_mbody = keywordedit.getText().toString().trim();
        int ifindsize = dataSource.getSize();
        if (!search_mbody.equals("")) {


            if (!exactMatch) {
                this.offsetE = dataSource.findNext(search_mbody);
            } else {
                this.offsetE = dataSource.findExactNext(search_mbody);
            }

            if (this.offsetE == -1) {
                Toast.makeText(activity_barcode, "查找不到，请重新输入查找内容", Toast.LENGTH_SHORT).show();

            } else {

                int first_line_search = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));

                if (this.offsetE > dataSource.getSize() - 1) {
                    this.offsetE = first_line_search;
                } else if (this.offsetE < 0) {
                    this.offsetE = first_line_search;
                }

                String edselected = dataSource.getLevel0Parent(this.offsetE);
                String fzz2selected = dataSource.getLevel1Parent(this.offsetE);
                String fzz3selected = dataSource.getLevel2Parent(this.offsetE);

                int newposition1 = dataSource.findLevel0Parent(edselected, this.offsetE, "next");
                int newposition2 = dataSource.findLevel1Parent(fzz2selected, this.offsetE, "next");
                int newposition3 = dataSource.findLevel2Parent(fzz3selected, this.offsetE, "next");
                if (this.offsetE != newposition1 && this.offsetE != first_line_search) {

                    if (!dataSource.getNodeType(this.offsetE).equals("0"))
                        if (dataSource.getExpanded(newposition1 + 1).equals("yes")) {
                            updateNeighborStates(this.offsetE, "next");
                        }
                }
                if (this.offsetE != newposition2 && newposition2 != -1 && this.offsetE != first_line_search) {

                    if (!dataSource.getNodeType(this.offsetE).equals("1"))
                        if (dataSource.getExpanded(newposition2 + 1).equals("yes")) {
                            updateNeighborStates(this.offsetE, "next");
                        }
                }
                if (this.offsetE != newposition3 && newposition3 != -1 && this.offsetE != first_line_search) {

                    if (!dataSource.getNodeType(this.offsetE).equals("2"))
                        if (dataSource.getExpanded(newposition3 + 1).equals("yes")) {
                            updateNeighborStates(this.offsetE, "next");
                        }
                }

                int last_line_search = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

                if (this.offsetE < first_line_search) {
                    recyclerView.scrollToPosition(this.offsetE);
                } else if (this.offsetE <= last_line_search - 1) {
                    int n = this.offsetE - first_line_search;
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                } else {
                    recyclerView.scrollToPosition(this.offsetE);
                    first_line_search = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                    int n = this.offsetE - first_line_search;
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.smoothScrollBy(0, top);
                    }
                }
            }
        } else {
            Toast.makeText(activity_barcode, "请输入查找内容", Toast.LENGTH_LONG).show();
        }
        return hasMore;
    }
}

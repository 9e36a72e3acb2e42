package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.util.ArrayList;

/**
 * Adapter for the address tree list. It also drives the search screen, the footer loading state,
 * the group path shown above the list, and the re-checking of selected rows after loads.
 */
public class Treeadapterwlzzdwmore extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Object> items;
    public ArrayList<String> labels;
    private AddressTree dataSource;

    public TextView headerView;
    public TextView leftView;
    public TextView bottomText;
    View headerView2;
    ArrayList<View> fzzViews;
    ArrayList<View> buttonViews;

    public TreeModel searchData;
    public boolean exactMatch;
    public boolean checkable;
    public boolean hasMore;
    public boolean dirty;
    public boolean editMode;

    public TreeViewholder_rightbutton rightbuttonviewholder;
    int offsetB;
    public int focusIndex;
    /**
     * Each entry is expected to hold the row position at index 0 (an Integer) and its CheckBox at
     * index 1. The scroll and refresh callbacks cast on that layout and dereference this list
     * without a null check.
     */
    public ArrayList<ArrayList<Object>> checkedItems;
    public View anchorView = null;
    int depth;
    /**
     * 每次查询前列表的首个可见位置
     */
    ArrayList<Integer> indexList;
    int lastPosition;
    public boolean firstVisible;

    /**
     * 退出查询结果，回到原列表中对应的位置
     */
    public boolean resumeSearch(AppCompatActivity activity, View view, RecyclerView recyclerView, int position, TreeModel orgdata,
                                SwipeRefreshLayout normalLayout, SwipeRefreshLayout searchLayout,
                                Button searchButton2, Button callback) {
        hideKeyboard(activity, view);
        // A footer state of 2 is used when offsetB exceeds 5, otherwise 0. backFromSearch and
        // showNormalLayout apply the same threshold and must stay in step.
        if (offsetB > 5) {
            setFooterState(2);
        } else
            setFooterState(0);

        // A position in the search results is mapped back to its row in the full tree before
        // scrolling there.
        int originposition = orgdata.getOriginPosition(position);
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
                setLoading(false);
            }
        }
        return hasMore;
    }

    /**
     * Returns the opposite of the given flag and labels the button with the other mode. The field
     * exactMatch is shadowed here and is not updated, so the caller has to store the result.
     */
    public boolean searchswitch(Button button2, boolean exactMatch) {
        boolean exact;
        if (exactMatch) {
            exact = false;
            button2.setText("精准查询");
        } else {
            exact = true;
            button2.setText("模糊查询");
        }
        return exact;
    }

    public boolean isLoading() {
        return dirty;
    }

    /**
     * Writes dirty, not the field editMode, despite the parameter name.
     */
    public void setLoading(boolean editMode) {
        this.dirty = editMode;
    }

    /**
     * Records the focused position along with the loading flag.
     */
    public void setLoadingAt(boolean editMode,int d) {
        focusIndex = d;
        this.dirty = editMode;
    }


    /**
     * 刷新数据
     */
    public void refreshData() {
        // Both flags are cleared before notifyDataSetChanged so that rebinding sees the reset
        // state. The counts are only logged.
        dirty = false;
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
                revealRow(d,"next");
            }
        }
        if (d != fzzrowindex && fzzrowindex != -1 && d != firstPosition && !dataSource.getRowTypeAt(d).equals("1")) {
            if (dataSource.getRowHideAt(fzzrowindex + 1).equals("yes")) {
                revealRow(d,"next");
            }
        }
        if (d != zzzrowindex && zzzrowindex != -1 && d != firstPosition && !dataSource.getRowTypeAt(d).equals("2")) {
            if (dataSource.getRowHideAt(zzzrowindex + 1).equals("yes")) {
                revealRow(d,"next");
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
    public TreeModel performSearch(AppCompatEditText findedittext,
                                   AddressTree model, SwipeRefreshLayout normalLayout,
                                   SwipeRefreshLayout searchLayout, RecyclerView recyclerView,
                                   AppCompatActivity context, LinearLayout ly_lybottomloading,
                                   boolean exactMatch, Button calllback, View view,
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
            // A false flag means a fuzzy search over all fields, and a true flag means an exact
            // search.
            if (!exactMatch) {
                searchData = model.searchall(inputText);
            } else {
                searchData = model.searchExact(inputText);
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
                setFooterState(2);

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
        int firstPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        return firstPosition;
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
            setFooterState(2);
        } else
            setFooterState(0);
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
            setFooterState(2);
        } else
            setFooterState(0);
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
     * 子view监听器
     */
    public ItemListener listener;

    public interface ItemListener {

        void onItemClick(View v, int position);

        boolean onItemLongClick(View v);

        boolean onItemTouch(View v, MotionEvent e);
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
                    setFooterState(1);
                    // new Handler() posts to the looper of the calling thread, which is the UI
                    // thread here, so views can be touched in run.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            int index = getItemCount();
                            int count = getItemCount();
                            setFooterState(0);
                            int size = checkedItems.size();
                            if (size > 0) {
                                // Each saved CheckBox is re-checked and its row rebound so that
                                // the selection survives the reload.
                                for (int i = 0; i < size; i++) {
                                    //重新勾选已选中的条目
                                    ((CheckBox) checkedItems.get(i).get(1)).setChecked(true);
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
                                    headerView.setText(dataSource.getCfzzNameAt(firstVisibleItem));
                                    leftView.setText("");
                                    bottomText.setText("");
                                } else if (rowstype2.equals("2") || rowstype2.equals("26") || rowstype2.equals("4")) {
                                    headerView.setText(dataSource.getCfzzNameAt(firstVisibleItem) + "  ▶  ");
                                    leftView.setText(dataSource.getFzzNameAt(firstVisibleItem));
                                    bottomText.setText("");
                                } else if (rowstype2.equals("3")) {
                                    headerView.setText(dataSource.getCfzzNameAt(firstVisibleItem) + "  ▶  ");
                                    leftView.setText(dataSource.getFzzNameAt(firstVisibleItem) + "  ▶  ");
                                    bottomText.setText(dataSource.getZzzNameAt(firstVisibleItem));
                                } else if (rowstype2.equals("0") || rowstype2.equals(27) ) {
                                    headerView.setText("");
                                    leftView.setText("");
                                    bottomText.setText("");
                                } else {
                                    headerView.setText("");
                                    leftView.setText("");
                                    bottomText.setText("");
                                }
                            } else if (dataSource.getMapGroupSetListField() != null) {
                                if (dataSource.getMapGroupSetListField().size() <= 0)
                                    return;
                                String rowstype2;
                                rowstype2 = dataSource.getRowTypeAt(firstVisibleItem);
                                if (rowstype2.equals("1") || rowstype2.equals("25") || rowstype2.equals("7")) {
                                    headerView.setText(dataSource.getCfzzNameAt(firstVisibleItem));
                                    leftView.setText("");
                                    bottomText.setText("");
                                } else if (rowstype2.equals("2") || rowstype2.equals("26") || rowstype2.equals("4")) {
                                    headerView.setText(dataSource.getCfzzNameAt(firstVisibleItem) + "  ▶  ");
                                    leftView.setText(dataSource.getFzzNameAt(firstVisibleItem));
                                    bottomText.setText("");
                                } else if (rowstype2.equals("3")) {
                                    headerView.setText(dataSource.getCfzzNameAt(firstVisibleItem) + "  ▶  ");
                                    leftView.setText(dataSource.getFzzNameAt(firstVisibleItem) + "  ▶  ");
                                    bottomText.setText(dataSource.getZzzNameAt(firstVisibleItem));
                                } else if (rowstype2.equals("0") || rowstype2.equals(27)) {
                                    headerView.setText("");
                                    leftView.setText("");
                                    bottomText.setText("");
                                } else {
                                    headerView.setText("");
                                    leftView.setText("");
                                    bottomText.setText("");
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
                TreeScrollState.firstVisiblePosition = firstVisibleItem;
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
                        depth = size;
                        //已选条目的位置按新增行数后移
                        for (int i = 0; i < checkedItems.size(); i++) {
                            int position2 = (int) checkedItems.get(i).get(0) + depth;
                            checkedItems.get(i).set(0, position2);
                        }
                        // Rebinds index rows starting after the added ones. depth is reset
                        // afterwards so that the next refresh starts from zero.
                        notifyItemRangeChanged(depth, index);
                        // Stops the refresh spinner; without this it keeps spinning after the
                        // delayed update.
                        layout_refreshbottom.setRefreshing(false);
                        depth = 0;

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
}

/*
 * Turns the rows of a TreeDataSource into a tree list with four row kinds, and shows or hides a
 * node's child rows. getItemViewType parses each row's code into a view type, onCreateViewHolder
 * inflates the layout for that type and hands the current listener to the new holder, and
 * onBindViewHolder writes the row's name cell and applies its hidden flag. toggleExpansion flips
 * the hidden flags in the data source for the rows after a clicked node, refreshes that range and
 * swaps arrow icons, keeping expandedViews across calls. setOnItemClickListener must run before
 * holders are created, because each holder receives the listener only when it is created.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class Treeadapt extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 条目点击、长按、触摸的回调接口
     */
    public interface TreeAdapterListener {
        boolean onItemTouch(View view, MotionEvent motionEvent);
        void onItemClick(View view, int position);
        void onItemLongClick(View view);
    }

    //当前绑定行的数据
    public ArrayList<String> rowData;

    /**
     * 调用回调函数
     */
    public TreeAdapterListener listener;

    /**
     * Each of these is overwritten on every create and bind call of its kind, so it refers to the
     * most recently handled holder, not to any particular row.
     */
    public TreeViewholder treeViewHolder;
    public TreeViewholderzzz treeViewHolderZzz;
    public TreeViewholdercy treeViewHolderCy;
    public TreeViewholderfcy treeViewHolderFcy;

    private TreeDataSource dataSource;
    public View currentView = null;
    View clickedView;
    /**
     * Arrow views of level-two rows that have been clicked; the list is emptied when a toggle ends
     * collapsed.
     */
    ArrayList<View> expandedViews;
    private Context context;

    /**
     * Types 1 to 3 equal the row codes 1 to 3; type 4 covers any other code.
     */
    private final int typeLine = 1;
    private final int typeLineZzz = 2;
    private final int typeLineCy = 3;
    private final int typeLineFcy = 4;

    public Treeadapt(TreeDataSource dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
        expandedViews = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        switch (i) {
            case typeLine:
                currentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_line, viewGroup, false);
                treeViewHolder = new TreeViewholder(currentView, listener);
                return treeViewHolder;
            case typeLineZzz:
                currentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_line_zzz, viewGroup, false);
                treeViewHolderZzz = new TreeViewholderzzz(currentView, listener);
                return treeViewHolderZzz;
            case typeLineCy:
                currentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_line_cy, viewGroup, false);
                treeViewHolderCy = new TreeViewholdercy(currentView, listener);
                return treeViewHolderCy;
            default:
                currentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_line_fcy, viewGroup, false);
                treeViewHolderFcy = new TreeViewholderfcy(currentView, listener);
                return treeViewHolderFcy;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // Each row must have at least nine cells: index 8 is the hidden flag, and the name comes
        // from index 1, 2 or 3 depending on the holder type.
        rowData = dataSource.getRow(i);
        if (holder instanceof TreeViewholder) {
            treeViewHolder = ((TreeViewholder) holder);
            treeViewHolder.nameText.setText(rowData.get(1));
            treeViewHolder.setHidden(rowData.get(8));

        } else if (holder instanceof TreeViewholderzzz) {
            treeViewHolderZzz = ((TreeViewholderzzz) holder);
            treeViewHolderZzz.editText_name.setText(rowData.get(2));
            treeViewHolderZzz.setHidden(rowData.get(8));
        } else if (holder instanceof TreeViewholdercy) {
            treeViewHolderCy = ((TreeViewholdercy) holder);
            treeViewHolderCy.nameText.setText(rowData.get(3));
            treeViewHolderCy.setHidden(rowData.get(8));

        } else {
            treeViewHolderFcy = ((TreeViewholderfcy) holder);
            treeViewHolderFcy.nameText.setText(rowData.get(3));
            treeViewHolderFcy.setHidden(rowData.get(8));
        }
    }

    @Override
    public int getItemCount() {
        return dataSource.getRowCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Integer.valueOf throws NumberFormatException if the row code is not a number; any
        // numeric code other than 1, 2 or 3 maps to the fourth type.
        int rowCode = Integer.valueOf(dataSource.getRowCode(position));
        if (rowCode == 1) {
            return typeLine;
        } else if (rowCode == 2) {
            return typeLineZzz;
        } else if (rowCode == 3) {
            return typeLineCy;
        } else {
            return typeLineFcy;
        }
    }


    public void setOnItemClickListener(TreeAdapterListener _listener) {
        this.listener = _listener;
    }

    //TreeView 扩展和折叠
    public void toggleExpansion(View _view, int position) {
        String groupName;
        int itemCount;
        // Code "1" marks a level-one node, and its children are counted by level-one name; any
        // other code groups them by level-two name.
        if (dataSource.getRowCode(position).equals("1")) {
            groupName = dataSource.getLevelOneName(position);
            itemCount = dataSource.countSameLevelOneName(groupName, position);
        } else {
            groupName = dataSource.getLevelTwoName(position);
            itemCount = dataSource.countSameLevelTwoName(groupName, position);
            //记录点击过的二级节点
            clickedView = _view;
            // The view is recorded on every level-two click, whether that click expands or
            // collapses the node.
            expandedViews.add(clickedView);
        }
        for (int i = 0; i < itemCount; i++) {
            // Each row is toggled on its own. Example: rows 1 to 3 are hidden with codes 2, 3, 2,
            // and level-one row 0 is clicked; rows 1 and 3 are shown, while row 2 (code 3) stays
            // hidden because code-3 rows are only shown when the clicked row has code 2.
            if (!dataSource.getHiddenFlag(position + i + 1).equals("yes")) {
                dataSource.setHiddenFlag(position + i + 1, "yes");//收起 hidden
            } else {

                if (!dataSource.getRowCode(position + i + 1).equals("3")) {//不是叠加项
                    dataSource.setHiddenFlag(position + i + 1, "no");
                } else {//叠加项layout_line_cy，只有点击二级节点时展开
                    if (dataSource.getRowCode(position).equals("2")) {
                        dataSource.setHiddenFlag(position + i + 1, "no");
                    }
                }

            }
        }
        // Only the toggled rows are rebound, and binding applies their new hidden flags through
        // setHidden.
        notifyItemRangeChanged(position + 1, itemCount);
        // The flag of the first row after the node decides the arrow state. When that row is now
        // hidden, the node is treated as collapsed, and every recorded level-two arrow is also
        // reset to the down icon.
        if (dataSource.getHiddenFlag(position + 1).equals("yes")) {
            _view.setBackgroundResource(android.R.drawable.arrow_down_float);
            //收起时，将列表里已记录的所有树节点箭头重置为收起
            for (int i = 0, s = expandedViews.size(); i < s; i++) {
                clickedView = expandedViews.get(i);
                if (clickedView != null) {
                    clickedView.setBackgroundResource(android.R.drawable.arrow_down_float);
                    clickedView = null;
                }
            }
            // Clearing keeps the list from holding views across collapses; later level-two clicks
            // add views again.
            expandedViews.clear();

        } else {
            _view.setBackgroundResource(android.R.drawable.arrow_up_float);
        }

    }

}

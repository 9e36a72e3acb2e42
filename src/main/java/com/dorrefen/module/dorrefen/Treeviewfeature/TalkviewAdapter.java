/*
 * Binds chat rows from a TreeViewData source into one holder layout that contains both a me side
 * and an others side, showing only the side that matches the row's name. Row view types come from
 * a numeric column, and only type 22 is inflated. Checkbox states are read from the source's
 * spareRows on every bind, and showCheckBoxes toggles their visibility. onItemSwiped, called by
 * the touch callback, edits the row text in place and rebinds the row.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Chat-style list. Rows named "me" fill the holder's me* views; all other rows fill its others*
 * views; both use timeText.
 */
public class TalkviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Must be set before the adapter is attached, since getItemCount and every bind read it
     * directly.
     */
    public TreeViewData data;//数据来源
    /**
     * currentView and currentHolder only track the most recently created or bound holder, not any
     * particular row.
     */
    public View currentView; // 当前加载的视图
    private Viewholder_talkview currentHolder; // 当前的ViewHolder
    /**
     * Each entry is a list whose index 0 is the row position as an Integer and whose index 2 is
     * its checked state as a Boolean.
     */
    public ArrayList<ArrayList<Object>> checkedItems; // 复选框选中状态
    public boolean showCheckBoxes = false;
    public boolean longPressDragEnabled = false;
    public boolean swipeEnabled = false;
    public TalkviewItemClickListener itemClickListener; // 点击事件监听器
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType){
            // getItemViewType must return 22 for a holder to be created; any other type leaves
            // viewHolder null.
            case 22: {
                // 设置View引用
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_talkview, parent, false);
                viewHolder = new Viewholder_talkview(currentView,itemClickListener);
                currentHolder = (Viewholder_talkview)viewHolder;
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reassigned on every bind so checkbox states reflect the current spareRows list.
        checkedItems = data.spareRows; // 确保 checkedItems 被正确设置

        if (holder instanceof Viewholder_talkview) {
            currentHolder = (Viewholder_talkview)holder;
            String name = data.getName(position);
            // An exact, case-sensitive match on the name field picks the side; every other name,
            // including an empty one, goes to the others side.
            if(name.equals("me")){
                //设置为可见
                currentHolder.meLayout.setVisibility(View.VISIBLE);
                currentHolder.othersLayout.setVisibility(View.GONE);
                //设置内容
                if (!data.getField11(position).equals("")) currentHolder.timeText.setText(data.getField11(position));
                else currentHolder.timeText.setText("");
                // The name label is the address field when it is non-empty and a fixed default
                // otherwise, whether or not field4 or field5 hold text.
                if (!data.getField4(position).equals("") || !data.getField5(position).equals("")) {
                    if (!data.getAddress(position).equals(""))
                        currentHolder.meNameText.setText(data.getAddress(position));
                    else currentHolder.meNameText.setText("王小明");
                }
                else if(!data.getAddress(position).equals(""))currentHolder.meNameText.setText(data.getAddress(position));
                else currentHolder.meNameText.setText("王小明");

                // Each optional part is explicitly set VISIBLE or GONE, and timeText is cleared
                // when empty, so a recycled holder never keeps a previous row's content. field6 is
                // the text, field7 or field8 the picture, field9 or field10 the video, and field14
                // the extra view.
                if (!data.getField6(position).equals("")) {
                    currentHolder.meContentText.setVisibility(View.VISIBLE);
                    currentHolder.meContentText.setText(data.getField6(position));
                } else currentHolder.meContentText.setVisibility(View.GONE);
                if (!data.getField7(position).equals("") || !data.getField8(position).equals("")) {
                    currentHolder.mePictureView.setVisibility(View.VISIBLE);
                } else currentHolder.mePictureView.setVisibility(View.GONE);
                if (!data.getField9(position).equals("") || !data.getField10(position).equals("")) {
                    currentHolder.meVideoView.setVisibility(View.VISIBLE);
                } else currentHolder.meVideoView.setVisibility(View.GONE);
                if (!data.getField14(position).equals("")) {
                    currentHolder.meExtraView.setVisibility(View.VISIBLE);
                } else currentHolder.meExtraView.setVisibility(View.GONE);
            }else{
                //设置为可见
                currentHolder.othersLayout.setVisibility(View.VISIBLE);
                currentHolder.meLayout.setVisibility(View.GONE);
                //设置内容
                if (!data.getField11(position).equals("")) currentHolder.timeText.setText(data.getField11(position));
                else currentHolder.timeText.setText("");
                if (!data.getField4(position).equals("") || !data.getField5(position).equals("")) {
                    if (!data.getAddress(position).equals(""))
                        currentHolder.othersNameText.setText(data.getAddress(position));
                    else currentHolder.othersNameText.setText("李小红");
                } else if (!data.getAddress(position).equals("")) {
                    currentHolder.othersNameText.setText(data.getAddress(position));
                } else {
                    currentHolder.othersNameText.setText("李小红");
                }
                if (!data.getField6(position).equals("")) {
                    currentHolder.othersContentText.setVisibility(View.VISIBLE);
                    currentHolder.othersContentText.setText(data.getField6(position));
                } else currentHolder.othersContentText.setVisibility(View.GONE);
                if (!data.getField7(position).equals("") || !data.getField8(position).equals("")) {
                    currentHolder.othersPictureView.setVisibility(View.VISIBLE);
                } else currentHolder.othersPictureView.setVisibility(View.GONE);
                if (!data.getField9(position).equals("") || !data.getField10(position).equals("")) {
                    currentHolder.othersVideoView.setVisibility(View.VISIBLE);
                } else currentHolder.othersVideoView.setVisibility(View.GONE);
                if (!data.getField14(position).equals("")) {
                    currentHolder.othersExtraView.setVisibility(View.VISIBLE);
                } else currentHolder.othersExtraView.setVisibility(View.GONE);
            }
            // 将checkedItems中的数据显示在复选框上；不在其中的行不勾选
            currentHolder.meCheckBox.setChecked(false);
            currentHolder.othersCheckBox.setChecked(false);
            if (checkedItems.size() > 0) {
                for (int i = 0; i < checkedItems.size(); i++) {
                    int checkedPosition = (int) checkedItems.get(i).get(0);
                    if (checkedPosition == position) {
                        boolean isChecked = (boolean) checkedItems.get(i).get(2);
                        currentHolder.meCheckBox.setChecked(isChecked);
                        currentHolder.othersCheckBox.setChecked(isChecked);
                        break;
                    }
                }
            }
            // 根据编辑模式设置复选框的可见性
            if (showCheckBoxes) {
                currentHolder.meCheckBox.setVisibility(View.VISIBLE);
                currentHolder.othersCheckBox.setVisibility(View.VISIBLE);
            } else {
                currentHolder.meCheckBox.setVisibility(View.GONE);
                currentHolder.othersCheckBox.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Field 12 must hold a decimal integer string; Integer.parseInt throws
        // NumberFormatException otherwise.
        String code = data.getField12(position);
        return Integer.parseInt(code);
    }

    public void onItemSwiped(int position, int direction) {
        //直接修改数据行
        if (!data.getField6(position).equals("")) {
            switch (direction) {
                case ItemTouchHelper.LEFT:{
                    String changeMessage = data.getField6(position) + "==左滑动";
                    data.getStringRow(position).set(6, changeMessage);
                    break;
                }
                case ItemTouchHelper.RIGHT:{
                    String changeMessage = data.getField6(position) + "==右滑动";
                    data.getStringRow(position).set(6, changeMessage);
                    break;
                }
            }
            // Rebinding makes the row show the updated text; it runs for any direction, including
            // one that matched neither case.
            notifyItemChanged(position);
        }
    }

    // 定义点击事件的回调接口
    public interface TalkviewItemClickListener {
        void onItemClick(View itemView, int position);
    }
    // 设置点击事件监听器
    public void setOnItemClickListener(TalkviewItemClickListener listener) {
        // Must be set before holders are created, since onCreateViewHolder passes the listener
        // into each new holder.
        this.itemClickListener = listener;
    }
}

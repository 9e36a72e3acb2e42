package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * One swipe callback shared by ten adapter types. Each non-null field opts that adapter in.
 */
public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private Treeadapterwlzzdw wlzzdwAdapter;
    private Treeadapterwlzzdwmore wlzzdwMoreAdapter;
    private Treedadapterlxr lxrAdapter;
    private TalkviewAdapter talkviewAdapter;
    private Treeadapter_pengyouquan pengyouquanAdapter;
    private Treeadapter_xiaoshoupingtai xiaoshoupingtaiAdapter;
    private Treeadapter_heartcompany heartCompanyAdapter;
    private Treeadapter_misspeople missPeopleAdapter;
    private Treeadapter_votelist_vote voteListAdapter;
    private Treeadapter_option_Or_ticket_list_Vote optionOrTicketListAdapter;

    @Override
    public boolean isLongPressDragEnabled() {
        // Only the first non-null adapter, in this fixed order, decides. Later ones are ignored
        // even when set.
        if (wlzzdwMoreAdapter != null) {
            return wlzzdwMoreAdapter.flagT;
        } else if (wlzzdwAdapter != null) {
            return wlzzdwAdapter.hideFlag;
        } else if (lxrAdapter != null) {
            return lxrAdapter.isEnabled;
        } else if (talkviewAdapter != null) {
            return talkviewAdapter.longPressDragEnabled;
        } else if (pengyouquanAdapter != null) {
            return pengyouquanAdapter.isSelected;
        } else if (xiaoshoupingtaiAdapter != null) {
            return xiaoshoupingtaiAdapter.isFirstFlag;
        } else if (heartCompanyAdapter != null) {
            return heartCompanyAdapter.isLoaded;
        } else if (missPeopleAdapter != null) {
            return missPeopleAdapter.loaded;
        } else if (voteListAdapter != null) {
            return voteListAdapter.isEditable;
        } else if (optionOrTicketListAdapter != null) {
            return optionOrTicketListAdapter.isEditable;
        }
        return false; // 如果没有设置，默认返回 false
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Uses the same precedence as isLongPressDragEnabled, but reads each adapter's swipe flag.
        if (wlzzdwMoreAdapter != null) {
            return wlzzdwMoreAdapter.flagU;
        } else if (wlzzdwAdapter != null) {
            return wlzzdwAdapter.expandFlag;
        } else if (lxrAdapter != null) {
            return lxrAdapter.isRefreshing;
        } else if (talkviewAdapter != null) {
            return talkviewAdapter.swipeEnabled;
        } else if (pengyouquanAdapter != null) {
            return pengyouquanAdapter.isRefreshing;
        } else if (xiaoshoupingtaiAdapter != null) {
            return xiaoshoupingtaiAdapter.isSecondFlag;
        } else if (heartCompanyAdapter != null) {
            return heartCompanyAdapter.isRefreshing;
        } else if (missPeopleAdapter != null) {
            return missPeopleAdapter.hasData;
        } else if (voteListAdapter != null) {
            return voteListAdapter.isSelectable;
        } else if (optionOrTicketListAdapter != null) {
            return optionOrTicketListAdapter.isScoreMode;
        }
        return false; // 如果没有设置，默认返回 false
    }


    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag flags are 0, so items never move by drag even when isLongPressDragEnabled returns
        // true. Only left and right swipes are reported.
        final int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Returning false keeps the list order unchanged.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Unlike the two getters, this notifies every non-null adapter, not just the first.
        // getAdapterPosition returns NO_POSITION (-1) while the item is being removed, so each
        // handler can receive -1.
        if (wlzzdwMoreAdapter != null) wlzzdwMoreAdapter.updateSwipeState(viewHolder.getAdapterPosition(), direction);
        if (wlzzdwAdapter != null) wlzzdwAdapter.adjustRowCount(viewHolder.getAdapterPosition(), direction);
        if (lxrAdapter != null) lxrAdapter.adjustPhoneCount(viewHolder.getAdapterPosition(), direction);
        if (talkviewAdapter != null) talkviewAdapter.onItemSwiped(viewHolder.getAdapterPosition(), direction);
        if (pengyouquanAdapter != null) pengyouquanAdapter.onItemsChanged(viewHolder.getAdapterPosition(), direction);
        if (xiaoshoupingtaiAdapter != null) xiaoshoupingtaiAdapter.onItemChanged(viewHolder.getAdapterPosition(), direction);
        if (heartCompanyAdapter != null) heartCompanyAdapter.onItemRangeChanged(viewHolder.getAdapterPosition(), direction);
        if (missPeopleAdapter != null) missPeopleAdapter.reserved(viewHolder.getAdapterPosition(), direction);
        if (voteListAdapter != null) voteListAdapter.onItemsChanged(viewHolder.getAdapterPosition(), direction);
        if (optionOrTicketListAdapter != null) optionOrTicketListAdapter.onItemsChanged(viewHolder.getAdapterPosition(), direction);
    }
}

/*
 * Bridges ItemTouchHelper gestures to whichever of several list adapters this callback holds. The
 * two enable queries read flags from the first non-null adapter in a fixed priority order.
 * onSwiped instead forwards the swiped position and direction to every non-null adapter. Movement
 * flags allow only left and right swipes, so no drag moves reach onMove. Each adapter decides for
 * itself what a swipe does to its data.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Each adapter field is independent; any number of them may be non-null, and null ones are
     * skipped.
     */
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
        // Checked in a fixed order: if both wlzzdwMoreAdapter and wlzzdwAdapter are set, only the
        // first one's longPressDragEnabled counts and the rest are never read.
        if (wlzzdwMoreAdapter != null) {
            return wlzzdwMoreAdapter.longPressDragEnabled;
        } else if (wlzzdwAdapter != null) {
            return wlzzdwAdapter.longPressDragEnabled;
        } else if (lxrAdapter != null) {
            return lxrAdapter.longPressDragEnabled;
        } else if (talkviewAdapter != null) {
            return talkviewAdapter.longPressDragEnabled;
        } else if (pengyouquanAdapter != null) {
            return pengyouquanAdapter.longPressDragEnabled;
        } else if (xiaoshoupingtaiAdapter != null) {
            return xiaoshoupingtaiAdapter.longPressDragEnabled;
        } else if (heartCompanyAdapter != null) {
            return heartCompanyAdapter.longPressDragEnabled;
        } else if (missPeopleAdapter != null) {
            return missPeopleAdapter.longPressDragEnabled;
        } else if (voteListAdapter != null) {
            return voteListAdapter.longPressDragEnabled;
        } else if (optionOrTicketListAdapter != null) {
            return optionOrTicketListAdapter.longPressDragEnabled;
        }
        return false; // 如果没有设置，默认返回 false
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Same priority order as isLongPressDragEnabled, so a swipe flag on a lower-priority
        // adapter is ignored whenever a higher one is set; with none set, swiping is off.
        if (wlzzdwMoreAdapter != null) {
            return wlzzdwMoreAdapter.swipeEnabled;
        } else if (wlzzdwAdapter != null) {
            return wlzzdwAdapter.swipeEnabled;
        } else if (lxrAdapter != null) {
            return lxrAdapter.swipeEnabled;
        } else if (talkviewAdapter != null) {
            return talkviewAdapter.swipeEnabled;
        } else if (pengyouquanAdapter != null) {
            return pengyouquanAdapter.swipeEnabled;
        } else if (xiaoshoupingtaiAdapter != null) {
            return xiaoshoupingtaiAdapter.swipeEnabled;
        } else if (heartCompanyAdapter != null) {
            return heartCompanyAdapter.swipeEnabled;
        } else if (missPeopleAdapter != null) {
            return missPeopleAdapter.swipeEnabled;
        } else if (voteListAdapter != null) {
            return voteListAdapter.swipeEnabled;
        } else if (optionOrTicketListAdapter != null) {
            return optionOrTicketListAdapter.swipeEnabled;
        }
        return false; // 如果没有设置，默认返回 false
    }


    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag flags are 0 and the swipe flags cover both horizontal directions, so a row can be
        // swiped sideways but never dragged up or down.
        final int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Returning false reports that no move happened; with no drag flags ItemTouchHelper has no
        // drag to report here.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Unlike the flag getters, every non-null adapter receives the swipe. getAdapterPosition
        // can be RecyclerView.NO_POSITION (-1) while the holder's position is pending, and that
        // value is passed on unchanged.
        if (wlzzdwMoreAdapter != null) wlzzdwMoreAdapter.updateSwipeState(viewHolder.getAdapterPosition(), direction);
        if (wlzzdwAdapter != null) wlzzdwAdapter.adjustRowCount(viewHolder.getAdapterPosition(), direction);
        if (lxrAdapter != null) lxrAdapter.adjustPhoneCount(viewHolder.getAdapterPosition(), direction);
        if (talkviewAdapter != null) talkviewAdapter.onItemSwiped(viewHolder.getAdapterPosition(), direction);
        if (pengyouquanAdapter != null) pengyouquanAdapter.onItemSwiped(viewHolder.getAdapterPosition(), direction);
        if (xiaoshoupingtaiAdapter != null) xiaoshoupingtaiAdapter.onItemSwiped(viewHolder.getAdapterPosition(), direction);
        if (heartCompanyAdapter != null) heartCompanyAdapter.onItemSwiped(viewHolder.getAdapterPosition(), direction);
        if (missPeopleAdapter != null) missPeopleAdapter.onItemSwiped(viewHolder.getAdapterPosition(), direction);
        if (voteListAdapter != null) voteListAdapter.onItemSwiped(viewHolder.getAdapterPosition(), direction);
        if (optionOrTicketListAdapter != null) optionOrTicketListAdapter.onItemSwiped(viewHolder.getAdapterPosition(), direction);
    }
}

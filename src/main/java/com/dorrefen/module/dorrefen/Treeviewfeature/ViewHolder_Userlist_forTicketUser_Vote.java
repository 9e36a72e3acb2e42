/*
 * Holds the four views of one user row in a voting user list. A tap on the row or on any of those
 * views goes to the adapter's OptionItemClickListener, together with the row's adapter position.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

 ////////////treeview 的item layout 的holder  权限用户列表

public class ViewHolder_Userlist_forTicketUser_Vote extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener   {

    public TextView userIdView;
    public TextView userNameView;
    public TextView userPhoneView;
    public LinearLayout layoutView;


    /**
     * 适配器提供的点击回调
     */
    Treeadapter_option_Or_ticket_list_Vote.OptionItemClickListener listener;

    public ViewHolder_Userlist_forTicketUser_Vote(@NonNull View itemView, Treeadapter_option_Or_ticket_list_Vote.OptionItemClickListener listener) {
        super(itemView);
        userIdView = (TextView)itemView.findViewById(R.id.textView_userid_userlist_vote);
        userNameView = (TextView)itemView.findViewById(R.id.textView_username_userlist_vote);
        userPhoneView = (TextView)itemView.findViewById(R.id.textView_userphone_userlist_vote);
        layoutView = (LinearLayout)itemView.findViewById(R.id.layout_userlist_vote);

        //////////设置点击事件
        itemView.setOnClickListener(this);
        // Each child view also gets this holder, so a tap on one of them reports that child as v
        // instead of the item view.
        userPhoneView.setOnClickListener(this);
        userNameView.setOnClickListener(this);
        userIdView.setOnClickListener(this);
        layoutView.setOnClickListener(this);
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        // Calls the listener without a null check, so a null listener makes each tap throw. The
        // position is NO_POSITION (-1) if the item was removed before the tap is handled.
        listener.onItemClick(v,getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}

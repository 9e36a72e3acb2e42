/*
 * Keeps the five text views of one vote project row. A tap on the row or on any of those five
 * views goes to the adapter's VoteItemClickListener along with the row's adapter position. The
 * views are looked up first and registered after, and the listener field is filled last; a null
 * listener makes every tap throw.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

 ////////////treeview 的item layout 的holder

public class ViewHolder_votelist_vote extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener   {

    public TextView projectNameView;
    public TextView createTimeView;
    public TextView createUserIdView;
    public TextView createUserNameView;
    public TextView expireTimeView;

    /**
     * 适配器提供的点击回调
     */
    Treeadapter_votelist_vote.VoteItemClickListener listener;
    public ViewHolder_votelist_vote(@NonNull View itemView, Treeadapter_votelist_vote.VoteItemClickListener listener) {
        super(itemView);
        projectNameView = (TextView)itemView.findViewById(R.id.textView_VoteProjectName_votelist_vote);
        createTimeView = (TextView)itemView.findViewById(R.id.textView_VoteProjectCreateTime_votelist_vote);
        createUserIdView = (TextView)itemView.findViewById(R.id.textView_VoteProjectCreateUserId_votelist_vote);
        createUserNameView = (TextView)itemView.findViewById(R.id.textView_VoteProjectCreateUserName_votelist_vote);
        expireTimeView = (TextView)itemView.findViewById(R.id.textView_VoteProjectExpireTime_votelist_vote);

        //////////设置点击事件
        itemView.setOnClickListener(this);
        projectNameView.setOnClickListener(this);
        createTimeView.setOnClickListener(this);
        createUserIdView.setOnClickListener(this);
        createUserNameView.setOnClickListener(this);
        expireTimeView.setOnClickListener(this);
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        // The tapped view is passed through so the listener can tell which field was pressed. The
        // position is NO_POSITION (-1) if the row is gone.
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

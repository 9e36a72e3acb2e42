/*
 * Keeps the four text views of one reply message row and forwards taps on the row, or on any of
 * the four, to the adapter's OnItemClickListener with the row's adapter position.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

 ////////////treeview 的item layout 的holder

public class Viewholder_answermessage extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener   {

    public TextView usernameView;
    public TextView messageView;
    public TextView timeView;
    public TextView useridView;

    /**
     * 适配器提供的点击回调
     */
    Treeadapter_heartcompany.OnItemClickListener listener;

    public Viewholder_answermessage(@NonNull View itemView, Treeadapter_heartcompany.OnItemClickListener listener) {
        super(itemView);
        //////////设置点击事件
        itemView.setOnClickListener(this);

        usernameView = (TextView) itemView.findViewById(R.id.textView_username_answermessage_layout);
        messageView = (TextView) itemView.findViewById(R.id.textView_messagetext_answermessage_layout);
        timeView = (TextView) itemView.findViewById(R.id.textView_time_answermessage_layout);
        useridView = (TextView) itemView.findViewById(R.id.textView_userid_answermessage_layout);

        timeView.setOnClickListener(this);
        messageView.setOnClickListener(this);
        usernameView.setOnClickListener(this);
        useridView.setOnClickListener(this);

        this.listener = listener;


    }


    @Override
    public void onClick(View v) {
            // Calls the listener without a null check, so the adapter must pass a real listener.
            // The position is -1 if the row was removed.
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

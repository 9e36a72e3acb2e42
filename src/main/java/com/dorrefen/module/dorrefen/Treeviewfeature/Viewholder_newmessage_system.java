/*
 * Binds one row of a RecyclerView list. The constructor finds three text views and two buttons in
 * the inflated row and points the row and both buttons at the same onClick. onClick hands the
 * clicked view and the adapter position to the listener from the constructor, so the receiver can
 * only tell confirm, delete and a bare-row tap apart by comparing the view.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Viewholder_newmessage_system extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener,View.OnTouchListener
{

    public TextView contentView;
    public TextView contentTextView;
    public TextView timeView;
    public Button confirmButton;
    public Button deleteButton;


    /**
     * Never null-checked before use, so the holder needs a non-null listener or the first click
     * throws.
     */
    Treeadapter_heartcompany.OnItemClickListener listener;

    public Viewholder_newmessage_system(@NonNull View itemView, Treeadapter_heartcompany.OnItemClickListener listener1) {
        super(itemView);
        this.itemView.setOnClickListener(this);

        contentView = itemView.findViewById(R.id.textView_content_inlayout_newmessage_system);
        contentTextView = itemView.findViewById(R.id.textView_contenttext_inlayout_newmessage_system);
        timeView = itemView.findViewById(R.id.textView_time_inlayout_newmessage_system);

        confirmButton = itemView.findViewById(R.id.button_confirm_inlayout_newmessage_system);
        deleteButton = itemView.findViewById(R.id.button_del_inlayout_newmessage_system);

        deleteButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);


        listener = listener1;
    }

    @Override
    public void onClick(View view) {
        // The position can be RecyclerView.NO_POSITION (-1) during removal or before a pending
        // layout, and it is forwarded as is.
        listener.onItemClick(view,this.getAdapterPosition());

    }

    @Override
    public boolean onLongClick(View view) {


        // false means the long press is not consumed.
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }



}

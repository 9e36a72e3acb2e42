/*
 * Binds one row of a RecyclerView list. The constructor looks up three text views and two buttons
 * in the inflated row, then routes clicks on the row itself and on both buttons to one shared
 * onClick. onClick passes the clicked view and the row's adapter position to the listener given at
 * construction, so the receiver tells a row tap from a button tap only by the view it gets.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Viewholder_newmessage_newaddressbook extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener,View.OnTouchListener
{

    public TextView contentView;
    public TextView contentTextView;
    public TextView timeView;
    public Button confirmButton;
    public Button deleteButton;


    /**
     * Stored once by the constructor and called on every click with no null check, so a null
     * listener makes any click throw.
     */
    Treeadapter_heartcompany.OnItemClickListener listener;

    public Viewholder_newmessage_newaddressbook(@NonNull View itemView, Treeadapter_heartcompany.OnItemClickListener listener1) {
        super(itemView);
        this.itemView.setOnClickListener(this);

        contentView = itemView.findViewById(R.id.textView_content_inlayout_newmessage_newaddressbook);
        contentTextView = itemView.findViewById(R.id.textView_contenttext_inlayout_newmessage_newaddressbook);
        timeView = itemView.findViewById(R.id.textView_time_inlayout_newmessage_newaddressbook);

        confirmButton = itemView.findViewById(R.id.button_confirm_inlayout_newmessage_newaddressbook);
        deleteButton = itemView.findViewById(R.id.button_del_inlayout_newmessage_newaddressbook);

        deleteButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);


        listener = listener1;
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being removed
        // or its data is pending a layout pass, and that value is passed on unchecked.
        listener.onItemClick(view,this.getAdapterPosition());

    }

    @Override
    public boolean onLongClick(View view) {


        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }



}

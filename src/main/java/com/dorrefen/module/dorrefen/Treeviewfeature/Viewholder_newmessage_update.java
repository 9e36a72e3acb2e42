/*
 * Binds one row of a RecyclerView list. The constructor looks up three text views plus confirm and
 * delete buttons, and registers this holder as click listener on the row and on each button. Every
 * click then reaches onClick, which passes the view that was hit and the adapter position to the
 * constructor's listener, leaving the receiver to pick the action from the view.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Viewholder_newmessage_update extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener,View.OnTouchListener
{

    public TextView contentView;
    public TextView contentTextView;
    public TextView timeView;
    public Button confirmButton;
    public Button deleteButton;


    /**
     * Used without a null check, so it must be set for clicks to work at all.
     */
    Treeadapter_heartcompany.OnItemClickListener listener;

    public Viewholder_newmessage_update(@NonNull View itemView, Treeadapter_heartcompany.OnItemClickListener listener1) {
        super(itemView);
        this.itemView.setOnClickListener(this);

        contentView = itemView.findViewById(R.id.textView_content_inlayout_newmessage_update);
        contentTextView = itemView.findViewById(R.id.textView_contenttext_inlayout_newmessage_update);
        timeView = itemView.findViewById(R.id.textView_time_inlayout_newmessage_update);

        confirmButton = itemView.findViewById(R.id.button_confirm_inlayout_newmessage_update);
        deleteButton = itemView.findViewById(R.id.button_del_inlayout_newmessage_update);

        deleteButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);


        listener = listener1;
    }

    @Override
    public void onClick(View view) {
        // NO_POSITION (-1) is possible here if the row is being removed or rebound, and nothing
        // filters it out.
        listener.onItemClick(view,this.getAdapterPosition());

    }

    @Override
    public boolean onLongClick(View view) {


        // Returns false, so the long press stays unconsumed.
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }



}

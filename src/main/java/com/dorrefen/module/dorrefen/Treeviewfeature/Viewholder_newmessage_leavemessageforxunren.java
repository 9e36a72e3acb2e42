/*
 * Holds one message row with three text views and confirm and delete buttons. The constructor
 * registers the holder for clicks on the row, then finds the views and registers the two buttons;
 * onClick hands each click to the listener together with the row's adapter position.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Uses Treeadapter_heartcompany.OnItemClickListener, not the Treeadapter_xiaoshoupingtai listener of
 * the sibling holders.
 */
public class Viewholder_newmessage_leavemessageforxunren extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener{
    Treeadapter_heartcompany.OnItemClickListener listener;

    public TextView messageContent,messageText,time;
    public Button confirmButton,deleteButton;

    public Viewholder_newmessage_leavemessageforxunren(@NonNull View itemView, Treeadapter_heartcompany.OnItemClickListener listene) {
        super(itemView);

        itemView.setOnClickListener(this);
        messageContent = (TextView) itemView.findViewById(R.id.textView_content_inlayout_newmessage_leavemessageforxunren);
        messageText = (TextView) itemView.findViewById(R.id.textView_contenttext_inlayout_newmessage_leavemessageforxunren);
        time = (TextView) itemView.findViewById(R.id.textView_time_inlayout_newmessage_leavemessageforxunren);
        confirmButton = (Button) itemView.findViewById(R.id.button_confirm_inlayout_newmessage_leavemessageforxunren);
        deleteButton = (Button) itemView.findViewById(R.id.button_del_inlayout_newmessage_leavemessageforxunren);

        // Only the two buttons get their own registration; the text views have none, so a tap on
        // them is not reported under their own view.
        deleteButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);


        listener =listene;
    }

    /**
     * deleteButton tapped in the first row arrives as (deleteButton, 0); a position of -1
     * (RecyclerView.NO_POSITION) means the holder is not bound.
     */
    @Override
    public void onClick(View v) {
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

/*
 * Holds one row of an image preview list: an image view and a back button found by id in the
 * inflated row. The row, the image and the button all click through to onClick, which forwards the
 * view and adapter position to the FeedItemClickListener; long press and touch forward too, and
 * each callback skips a null listener.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class Viewholder_preiview_imageview extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener,View.OnTouchListener
{

    public ImageView imageView;
    public Button backButton;

    Treeadapter_pengyouquan.FeedItemClickListener listener;

    public Viewholder_preiview_imageview(@NonNull View itemView, Treeadapter_pengyouquan.FeedItemClickListener listener1) {
        super(itemView);

        imageView = itemView.findViewById(R.id.imageView_preiview);
        backButton = itemView.findViewById(R.id.button_preiview_back);

        // All three share one handler, so the listener tells the back button from the image only
        // by the View it gets.
        itemView.setOnClickListener(this);
        imageView.setOnClickListener(this);
        backButton.setOnClickListener(this);

        listener = listener1;
    }

    @Override
    public void onClick(View view) {
        if (listener != null)
        {
            // The position may be RecyclerView.NO_POSITION (-1) while the row is removed or
            // rebound.
            listener.onItemClick(view,this.getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {

        if (listener != null)
        {
            listener.onItemLongClick(view);
        }

        // Returning false leaves the long press unconsumed, so a click can still follow.
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (listener!= null)
        {
            listener.onItemTouch(view,motionEvent);
        }
        return false;
    }

}

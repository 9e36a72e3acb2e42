/*
 * Holds one comment row in a RecyclerView list: four text views, reply and delete buttons, and a
 * linear layout. The constructor finds them by id and registers this holder as click listener on
 * each and on the row, so every tap goes through onClick. The callbacks forward to the
 * FeedItemClickListener only when it is not null. setItemHidden collapses the row to zero size or
 * brings it back through its layout params.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Viewholder_pengyouquan_pinglun extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener,View.OnTouchListener
{

    public TextView nameView;
    public TextView otherNameView;
    public TextView replierView;
    public TextView contentView;
    public Button  replyButton;
    public Button deleteButton;

    /**
     * Also a click target, so taps on its own area reach the listener with this layout as the
     * view.
     */
    public LinearLayout replierLayout;

    /**
     * May be null; each callback tests it first.
     */
    Treeadapter_pengyouquan.FeedItemClickListener listener;

    public Viewholder_pengyouquan_pinglun(@NonNull View itemView, Treeadapter_pengyouquan.FeedItemClickListener listener1) {
        super(itemView);
        nameView = itemView.findViewById(R.id.textView_pengyouquan_pinglun_name);
        otherNameView = itemView.findViewById(R.id.textView_pengyouquan_pinglun_othername);
        replierView = itemView.findViewById(R.id.textView_pengyouquan_pinglun_A);
        contentView = itemView.findViewById(R.id.textView_pengyouquan_pinglun_neirong);
        replyButton = itemView.findViewById(R.id.button_pengyouquan_pinglun_huifu);
        deleteButton = itemView.findViewById(R.id.button_pengyouquan_pinglun_del);

        replierLayout = itemView.findViewById(R.id.layout_pinglun_A);

        itemView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        otherNameView.setOnClickListener(this);
        replierView.setOnClickListener(this);
        contentView.setOnClickListener(this);
        replyButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        replierLayout.setOnClickListener(this);

        listener = listener1;
    }

    @Override
    public void onClick(View view) {

        if (listener != null)
        {
            // The position can be RecyclerView.NO_POSITION (-1) during removal or rebinding and is
            // not filtered here.
            listener.onItemClick(view,this.getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {

        if (listener != null)
        {
            listener.onItemLongClick(view);
        }
        // false keeps the long press unconsumed.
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

    /**
     * Only the exact string "yes" hides; a null argument throws at equals. Example: "yes" gives
     * GONE with width and height 0, while "YES" gives VISIBLE with WRAP_CONTENT height and
     * MATCH_PARENT width.
     */
    public void setItemHidden(String hidden){
        // Throws ClassCastException if the row has another params type, and the writes below throw
        // on a null.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (hidden.equals("yes"))
        {
            itemView.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }
        else
        {
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);

        }
        // Setting the mutated params back triggers a relayout so the new size is applied.
        itemView.setLayoutParams(param);
    }

}

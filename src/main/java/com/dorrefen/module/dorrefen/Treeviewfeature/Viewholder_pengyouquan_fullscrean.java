/*
 * Holds the views of one full-screen feed row in a RecyclerView list: avatar, name and content, a
 * WebView, a VideoView, nine photo slots, four buttons and a card view. The constructor finds each
 * one by id and makes this holder the click listener of all of them and of the row, so taps
 * anywhere arrive in onClick with the tapped view. The three callbacks forward to the
 * FeedItemClickListener only when it is not null. setItemHidden separately collapses the row to
 * zero size or restores it, working on the row's layout params.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

public class Viewholder_pengyouquan_fullscrean extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener,View.OnTouchListener
{

    public ImageView avatarView;
    public TextView nameView;
    public TextView contentView;
    public android.webkit.WebView webView;
    public VideoView videoView;
    public ImageView photo1;
    public ImageView photo2;
    public ImageView photo3;
    public ImageView photo4;
    public ImageView photo5;
    public ImageView photo6;
    public ImageView photo7;
    public ImageView photo8;
    public ImageView photo9;
    public Button commentButton;
    public Button chatButton;
    public Button forwardButton;
    public Button deleteButton;

   /**
    * Package-private, unlike the public views above, but wired to onClick the same way, so a tap
    * on the card's own area reaches the listener with the card as the view.
    */
   CardView  cardView;

    /**
     * May be null; every callback below checks it first.
     */
    Treeadapter_pengyouquan.FeedItemClickListener listener;

    public Viewholder_pengyouquan_fullscrean(@NonNull View itemView, Treeadapter_pengyouquan.FeedItemClickListener listener1) {


        super(itemView);
        avatarView = itemView.findViewById(R.id.imageView_pengyouquan_fullscrean_touxiang);
        nameView = itemView.findViewById(R.id.textView_pengyouquan_fullscrean_name);
        contentView = itemView.findViewById(R.id.textView_pengyouquan_fullscrean_neirong);
        webView = itemView.findViewById(R.id.webview_pengyouquan_fullscrean);
        videoView = itemView.findViewById(R.id.videoView_pengyouquan_fullscrean_1);
        photo1 = itemView.findViewById(R.id.imageView_pengyouquan_fullscrean_1);
        photo2 = itemView.findViewById(R.id.imageView_pengyouquan_fullscrean_2);
        photo3 = itemView.findViewById(R.id.imageView_pengyouquan_fullscrean_3);
        photo4 = itemView.findViewById(R.id.imageView_pengyouquan_fullscrean_4);
        photo5 = itemView.findViewById(R.id.imageView_pengyouquan_fullscrean_5);
        photo6 = itemView.findViewById(R.id.imageView_pengyouquan_fullscrean_6);
        photo7 = itemView.findViewById(R.id.imageView_pengyouquan_fullscrean_7);
        photo8 = itemView.findViewById(R.id.imageView_pengyouquan_fullscrean_8);
        photo9 = itemView.findViewById(R.id.imageView_pengyouquan_fullscrean_9);
        commentButton = itemView.findViewById(R.id.button_pengyouquan_fullscrean_readpinglun);
        chatButton = itemView.findViewById(R.id.button_pengyouquan_fullscrean_liaotianshi);
        forwardButton = itemView.findViewById(R.id.button_pengyouquan_fullscrean_zhuanfa);
        deleteButton = itemView.findViewById(R.id.button_pengyouquan_fullscrean_del);
        cardView = itemView.findViewById(R.id.cardview_pengyouquan_fullscrean);

        itemView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        contentView.setOnClickListener(this);
        webView.setOnClickListener(this);
        videoView.setOnClickListener(this);
        photo1.setOnClickListener(this);
        photo2.setOnClickListener(this);
        photo3.setOnClickListener(this);
        photo4.setOnClickListener(this);
        photo5.setOnClickListener(this);
        photo6.setOnClickListener(this);
        photo7.setOnClickListener(this);
        photo8.setOnClickListener(this);
        photo9.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // Taps on a child that has its own click listener go to that child, so the card arrives as
        // the view only for taps on its bare area.
        cardView.setOnClickListener(this);

        listener = listener1;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The position may be RecyclerView.NO_POSITION (-1) if the row is being removed or
            // rebound, and is forwarded unchecked.
            listener.onItemClick(view, this.getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {

        if (listener != null) {
            // Only the view is sent; the long-press receiver gets no position.
            listener.onItemLongClick(view);
        }

        // false leaves the long press unconsumed, so a click can still follow.
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (listener != null)
        {
            listener.onItemTouch(view,motionEvent);
        }

        // Returning false lets the touched view continue its own handling after the listener has
        // seen the event.
        return false;
    }

    /**
     * Only the exact, case-sensitive string "yes" hides the row, and any other value shows it. A
     * null hidden throws.
     */
    public void setItemHidden(String hidden){
        // The cast throws ClassCastException if the row carries another params type, and a null
        // from getLayoutParams makes the writes below throw.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (hidden.equals("yes"))
        {
            // GONE is paired with a zero width and height so the collapsed row takes no space in
            // the list.
            itemView.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }
        else
        {
            // Any size the row's XML gave is replaced: height wraps content and width fills the
            // parent.
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);

        }
        // The fields were changed on the params object in place; setting it back requests a new
        // layout so the new size takes effect.
        itemView.setLayoutParams(param);
    }


}

/*
 * Holds the views of one feed row in a RecyclerView list: an avatar image, name and content texts,
 * a WebView, a VideoView, nine photo slots and four buttons. The constructor looks each one up in
 * the inflated row and registers this holder as click listener on all eighteen of them and on the
 * row itself, so every tap on them ends in onClick. onClick, onLongClick and onTouch forward to
 * the FeedItemClickListener given at construction and do nothing when it is null, so a holder
 * built without one ignores input.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

public class Viewholder_pengyouquan  extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener,View.OnTouchListener
{

    public ImageView avatarView;
    public TextView nameView;
    public TextView contentView;
    /**
     * Written fully qualified although WebView is also imported; both name the same class.
     */
    public android.webkit.WebView webView;
    public VideoView videoView;
    /**
     * photo1 to photo9 are filled from ids numbered 1 to 9 in the same order, so slot n always
     * holds the view with suffix n.
     */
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
     * May be null; each callback checks it before use.
     */
    Treeadapter_pengyouquan.FeedItemClickListener  listener;

    public Viewholder_pengyouquan(@NonNull View itemView,Treeadapter_pengyouquan.FeedItemClickListener listener1) {


        super(itemView);
        avatarView  = itemView.findViewById(R.id.imageView_pengyouquan_touxiang);
        nameView    = itemView.findViewById(R.id.textView_pengyouquan_name);
        contentView = itemView.findViewById(R.id.textView_pengyouquan_neirong);
        webView     = itemView.findViewById(R.id.webview_pengyouquan);
        videoView   = itemView.findViewById(R.id.videoView_pengyouquan_1);
        photo1      = itemView.findViewById(R.id.imageView_pengyouquan_1);
        photo2      = itemView.findViewById(R.id.imageView_pengyouquan_2);
        photo3      = itemView.findViewById(R.id.imageView_pengyouquan_3);
        photo4      = itemView.findViewById(R.id.imageView_pengyouquan_4);
        photo5      = itemView.findViewById(R.id.imageView_pengyouquan_5);
        photo6      = itemView.findViewById(R.id.imageView_pengyouquan_6);
        photo7      = itemView.findViewById(R.id.imageView_pengyouquan_7);
        photo8      = itemView.findViewById(R.id.imageView_pengyouquan_8);
        photo9      = itemView.findViewById(R.id.imageView_pengyouquan_9);
              commentButton = itemView.findViewById(R.id.button_pengyouquan_readpinglun);
                chatButton      = itemView.findViewById(R.id.button_pengyouquan_liaotianshi);
                forwardButton = itemView.findViewById(R.id.button_pengyouquan_zhuanfa);
                deleteButton  = itemView.findViewById(R.id.button_pengyouquan_del);
       // The row and every child below share this one handler, so the listener tells them apart
       // only by the View argument; a tap on a clickable child is handled by that child, not by
       // the row.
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

       listener = listener1;
    }

    @Override
    public void onClick(View view) {
        if (listener != null)
        {
            // The adapter position can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or rebound; it is passed on unchecked.
            listener.onItemClick(view,this.getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {

        if (listener!= null)
        {
            // Only the view is forwarded, with no position, so a long-press receiver has to work
            // out the row itself.
            listener.onItemLongClick(view);
        }

        // Returning false leaves the long press unconsumed, so a click can still follow when the
        // finger lifts.
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (listener!= null)
        {
            listener.onItemTouch(view,motionEvent);
        }
        // Returning false after forwarding lets the touched view go on with its own handling, so
        // clicks still fire.
        return false;
    }



}

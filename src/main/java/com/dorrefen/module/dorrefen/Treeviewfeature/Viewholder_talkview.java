/*
 * Finds each chat row view once, when the holder is built. Clicks on the row and on its listed
 * child views go to one TalkviewAdapter listener, together with the tapped view and the row's
 * adapter position. The listener can therefore tell a tap on a name, content, picture, video,
 * extra icon or check box apart. The others and me halves of a row share this one holder.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Row holder of the chat list. Rows of others use the others* views, the user's own rows the me*
 * views; both use timeText.
 */
public class Viewholder_talkview extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    public TextView timeText;
    public View othersLayout;
    public TextView othersNameText;
    public TextView othersContentText;
    public View othersPictureView;
    public View othersVideoView;
    public View othersExtraView;
    public CheckBox othersCheckBox;
    public View meLayout;
    public TextView meNameText;
    public TextView meContentText;
    public View mePictureView;
    public View meVideoView;
    public View meExtraView;
    public CheckBox meCheckBox;
    /**
     * Set from the constructor argument; onClick calls it without a null check, so every holder
     * needs a listener.
     */
    TalkviewAdapter.TalkviewItemClickListener talkListener;

    public Viewholder_talkview(@NonNull View itemView, TalkviewAdapter.TalkviewItemClickListener listener) {
        super(itemView);
        timeText = (TextView) itemView.findViewById(R.id.textView_time_talkview);
        othersLayout = itemView.findViewById(R.id.layout_others_talkview);
        othersNameText = (TextView) itemView.findViewById(R.id.textView_name_others_talkview);
        othersContentText = (TextView) itemView.findViewById(R.id.textView_content_others_talkview);
        othersPictureView = itemView.findViewById(R.id.imageView_picture_others_talkview);
        othersVideoView = itemView.findViewById(R.id.imageView_video_others_talkview);
        othersExtraView = itemView.findViewById(R.id.imageView_extra_others_talkview);
        othersCheckBox = (CheckBox) itemView.findViewById(R.id.checkBox_others_talkview);
        meLayout = itemView.findViewById(R.id.layout_me_talkview);
        meNameText = (TextView) itemView.findViewById(R.id.textView_name_me_talkview);
        meContentText = (TextView) itemView.findViewById(R.id.textView_content_me_talkview);
        mePictureView = itemView.findViewById(R.id.imageView_picture_me_talkview);
        meVideoView = itemView.findViewById(R.id.imageView_video_me_talkview);
        meExtraView = itemView.findViewById(R.id.imageView_extra_me_talkview);
        meCheckBox = (CheckBox) itemView.findViewById(R.id.checkBox_me_talkview);
        itemView.setOnClickListener(this);
        // othersLayout and meLayout are not in the array, unlike their child views; each entry
        // must exist in the row layout, since setOnClickListener is called on it.
        View[] clickableViews = {timeText, othersNameText, othersContentText, othersPictureView, othersVideoView, othersExtraView, othersCheckBox, meNameText, meContentText, mePictureView, meVideoView, meExtraView, meCheckBox};
        for (View view : clickableViews) {
            view.setOnClickListener(this);
        }
        talkListener = listener;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter updates, so
        // the listener must check the position before indexing its data.
        talkListener.onItemClick(v, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false, here and in onTouch, consumes nothing.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}

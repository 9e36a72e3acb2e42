package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Row holder of the chat list. Rows of others use b (the bubble), d (name), e (text), f (picture),
 * g (video), p (extra) and checkbox n; the user's own rows use h, j, k, l, m, q and checkbox o;
 * both use a (time).
 */
public class Viewholder_talkview extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    public TextView a;
    public View b;
    public TextView d;
    public TextView e;
    public View f;
    public View g;
    public View p;
    public CheckBox n;
    public View h;
    public TextView j;
    public TextView k;
    public View l;
    public View m;
    public View q;
    public CheckBox o;
    TalkviewAdapter.TalkviewItemClickListener talkListener;

    public Viewholder_talkview(@NonNull View itemView, TalkviewAdapter.TalkviewItemClickListener listener) {
        super(itemView);
        a = (TextView) itemView.findViewById(R.id.textView_time_talkview);
        b = itemView.findViewById(R.id.layout_others_talkview);
        d = (TextView) itemView.findViewById(R.id.textView_name_others_talkview);
        e = (TextView) itemView.findViewById(R.id.textView_content_others_talkview);
        f = itemView.findViewById(R.id.imageView_picture_others_talkview);
        g = itemView.findViewById(R.id.imageView_video_others_talkview);
        p = itemView.findViewById(R.id.imageView_extra_others_talkview);
        n = (CheckBox) itemView.findViewById(R.id.checkBox_others_talkview);
        h = itemView.findViewById(R.id.layout_me_talkview);
        j = (TextView) itemView.findViewById(R.id.textView_name_me_talkview);
        k = (TextView) itemView.findViewById(R.id.textView_content_me_talkview);
        l = itemView.findViewById(R.id.imageView_picture_me_talkview);
        m = itemView.findViewById(R.id.imageView_video_me_talkview);
        q = itemView.findViewById(R.id.imageView_extra_me_talkview);
        o = (CheckBox) itemView.findViewById(R.id.checkBox_me_talkview);
        itemView.setOnClickListener(this);
        View[] clickableViews = {a, d, e, f, g, p, n, j, k, l, m, q, o};
        for (View view : clickableViews) {
            view.setOnClickListener(this);
        }
        talkListener = listener;
    }

    @Override
    public void onClick(View v) {
        talkListener.onItemClick(v, getAdapterPosition());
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

/*
 * Holds the text fields and edit button of one room row in a RecyclerView. These show serial, room
 * number, capacity, status, customer name, business code and hourly and daily consumption. Taps on
 * any of these views, or on the row itself, go to a single listener together with the row's
 * current adapter position. All views are found by id once in the constructor, and onClick calls
 * the listener without a null check.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class Viewholder_inroom_xiuxianyuleorjiudiankefang_forshangjia extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    public TextView serialText;
    public TextView roomNumberText;
    public TextView capacityText;
    public TextView statusText;
    public TextView customerNameText;
    public TextView businessCodeText;
    public TextView hourConsumptionText;
    public TextView dayConsumptionText;
    public ImageButton editButton;
     Treeadapter_xiaoshoupingtai.OnItemClickListener shopListener;

    public Viewholder_inroom_xiuxianyuleorjiudiankefang_forshangjia(@NonNull View itemView, Treeadapter_xiaoshoupingtai.OnItemClickListener listener) {
        super(itemView);
        serialText = itemView.findViewById(R.id.textView_xuhao_inroom_forshangjia);
        roomNumberText = itemView.findViewById(R.id.textView_fanghao_inroom_forshangjia);
        capacityText = itemView.findViewById(R.id.textView_rongliang_inroom_forshangjia);
        statusText = itemView.findViewById(R.id.textView_zhuangtai_inroom_forshangjiai);
        customerNameText = itemView.findViewById(R.id.textView_kehuname_inroom_forshangjia);
        // The view behind this id must be a TextView or a subclass of it: the generic findViewById
        // result is cast on assignment, and a mismatch throws a ClassCastException here.
        businessCodeText = itemView.findViewById(R.id.ly_yewubianhao_inroom_forshangjia);
        hourConsumptionText = itemView.findViewById(R.id.textView_xiaofeiyaoqiu_hour_inroom_forshangjia);
        dayConsumptionText = itemView.findViewById(R.id.textView_xiaofeiyaoqiu_day_inroom_forshangjia);
        editButton = itemView.findViewById(R.id.imageButton_edit_inroom_forshangjia);
        // Registering the root as well means a tap on the row itself also reaches the listener,
        // with itemView as v.
        itemView.setOnClickListener(this);
        serialText.setOnClickListener(this);
        roomNumberText.setOnClickListener(this);
        capacityText.setOnClickListener(this);
        statusText.setOnClickListener(this);
        customerNameText.setOnClickListener(this);
        businessCodeText.setOnClickListener(this);
        hourConsumptionText.setOnClickListener(this);
        dayConsumptionText.setOnClickListener(this);
        editButton.setOnClickListener(this);
        shopListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The position is read per tap and may be RecyclerView.NO_POSITION (-1) when the row has
        // no current adapter position.
        shopListener.onItemClick(v, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false reports the long press as not consumed.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch event unconsumed.
        return false;
    }
}

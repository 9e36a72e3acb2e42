/*
 * Binds one RecyclerView row of order-item views and forwards clicks to the row's listener with
 * the row's adapter position. The constructor looks up each view by id and registers this holder
 * as click listener on the row and on the text, image and waiter views, so a tap on any of them
 * reaches onClick with the tapped view.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Viewholder_xiangdan_selleat extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    public TextView indexText, productNameText, priceText, quantityText, moneyText, waiterNameText;
    public ImageView imageView;
    public LinearLayout waiterLayout, bossActionView;
    /**
     * Set once in the constructor and called on every click without a null check, so it must not
     * be null.
     */
    Treeadapter_xiaoshoupingtai.OnItemClickListener listener;

    public Viewholder_xiangdan_selleat(@NonNull View itemView, Treeadapter_xiaoshoupingtai.OnItemClickListener listener) {
        super(itemView);
        indexText = (TextView) itemView.findViewById(R.id.textView_xuhao_xiangdan_selleat_xiaofeizhe);
        imageView = (ImageView) itemView.findViewById(R.id.imageView_tupian_xiangdan_selleat_xiaofeizhe);
        productNameText = (TextView) itemView.findViewById(R.id.textView_shipingname_xiangdan_selleat_xiaofeizhe);
        priceText = (TextView) itemView.findViewById(R.id.textView_jiage_xiangdan_selleat_xiaofeizhe);
        quantityText = (TextView) itemView.findViewById(R.id.textView_shuliang_xiangdan_selleat_xiaofeizhe);
        moneyText = (TextView) itemView.findViewById(R.id.textView_money_xiangdan_selleat_xiaofeizhe);
        waiterNameText = (TextView) itemView.findViewById(R.id.textView_jiedanrenyuanname_xiangdan_selleat_xiaofeizhe);
        waiterLayout = (LinearLayout) itemView.findViewById(R.id.layout_jiedanrenyuanname_xiangdan_selleat_xiaofeizhe);
        bossActionView = (LinearLayout) itemView.findViewById(R.id.layout_bossaction_xiangdan_selleat_xiaofeizhe);

        itemView.setOnClickListener(this);
        indexText.setOnClickListener(this);
        imageView.setOnClickListener(this);
        productNameText.setOnClickListener(this);
        priceText.setOnClickListener(this);
        quantityText.setOnClickListener(this);
        moneyText.setOnClickListener(this);
        waiterNameText.setOnClickListener(this);
        waiterLayout.setOnClickListener(this);

        this.listener = listener;

    }

    /**
     * getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is pending removal or
     * layout, and that value is passed through unchanged.
     */
    @Override
    public void onClick(View v){listener.onItemClick(v,getAdapterPosition());}

    /**
     * Returning false leaves long-press and touch events unconsumed.
     */
    @Override
    public boolean onLongClick(View v){return false;}

    @Override
    public boolean onTouch(View v, MotionEvent event){return false;}
}

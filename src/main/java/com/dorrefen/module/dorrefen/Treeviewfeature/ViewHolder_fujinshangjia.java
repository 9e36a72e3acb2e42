/*
 * Binds the 23 views of one shop item layout (text fields, images, buttons and two inner layouts)
 * and routes a click on the whole item or on any one of them to the adapter's OnItemClickListener.
 * The single onClick passes along the clicked view and the adapter position, so the listener
 * decides what to do by which view it receives. The adapter must supply a non-null listener,
 * because onClick calls it without a check.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

 ////////////treeview 的item layout 的holder  附近商家的item 布局holder

public class ViewHolder_fujinshangjia extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener   {

    public TextView serialView;
    public TextView categoryView;
    public TextView shopNameView;
    public TextView distanceView;
    public TextView weixinPayView;
    public TextView alipayView;
    public TextView ratingView;
    public TextView statusView;
    public ImageView thumbnailView;
    public ImageView fullImageView;
    public ImageButton mapButton;
    public ImageButton callButton;
    public ImageButton detailButton;
    public TextView introView;
    public TextView serviceContentView;
    public TextView timeView;
    public TextView remarkView;
    public LinearLayout detailLayout;
    public ImageButton buyButton;
    public LinearLayout actionLayout;
    public ImageButton actionButton;
    public TextView abnormalView;
    public ImageButton consumeButton;

    /**
     * 适配器提供的点击回调
     */
    Treeadapter_xiaoshoupingtai.OnItemClickListener listener;

    /**
     * Silences the lint check that flags findViewById results that look copy-pasted. The generic
     * findViewById infers each field's type, so a layout id bound to a different widget class
     * fails here with a ClassCastException.
     */
    @SuppressLint("CutPasteId")
    public ViewHolder_fujinshangjia(@NonNull View itemView, Treeadapter_xiaoshoupingtai.OnItemClickListener listener) {
        super(itemView);
        // All lookups must finish before the registration block below, since each register call
        // dereferences its field and throws NullPointerException if the id was not found in the
        // layout.
        this.serialView = itemView.findViewById(R.id.textView_xuhao_fujinshangjianeirong);
        this.categoryView = itemView.findViewById(R.id.textView_guilei_fujinshangjianeirong);
        this.shopNameView = itemView.findViewById(R.id.textView_shangjianame_fujinshangjianeirong);
        this.distanceView = itemView.findViewById(R.id.textView_juli_fujinshangjianeirong);
        this.weixinPayView = itemView.findViewById(R.id.textView_zhifusportforweixin_fujinshangjianeirong);
        this.alipayView = itemView.findViewById(R.id.textView_zhifusportforzhifubao_fujinshangjianeirong);
        this.ratingView = itemView.findViewById(R.id.textView_pingjia_fujinshangjianeirong);
        this.statusView = itemView.findViewById(R.id.textView_yingyezhuangtai_fujinshangjianeirong);
        this.thumbnailView = itemView.findViewById(R.id.imageView_suolvetu_fujinshangjianeirong);
        this.fullImageView = itemView.findViewById(R.id.imageView_full_fujinshangjianeirong);
        this.mapButton = itemView.findViewById(R.id.imageButton_baiduditu_fujinshangjianeirong);
        this.callButton = itemView.findViewById(R.id.imageButton_call_fujinshangjianeirong);
        this.detailButton = itemView.findViewById(R.id.imageButton_chakanxiangxi_fujinshangjianeirong);
        this.introView = itemView.findViewById(R.id.textView_jiangjie_fujinshangjianeirong);
        this.serviceContentView = itemView.findViewById(R.id.textView_fuwuneirong_fujinshangjianeirong);
        this.timeView = itemView.findViewById(R.id.textView_time_fujinshangjianeirong);
        this.remarkView = itemView.findViewById(R.id.textView_beizhu_fujinshangjianeirong);
        this.detailLayout = itemView.findViewById(R.id.ly_xiangxixinxi_fujinshangjianeirong);
        this.buyButton = itemView.findViewById(R.id.imageButton_gobuy_fujinshangjianeirong);
        this.actionLayout = itemView.findViewById(R.id.layout_caozuo_fujinshangjianeirong);
        this.actionButton = itemView.findViewById(R.id.imageButton_caozuo_fujinshangjianeirong);
        this.abnormalView = itemView.findViewById(R.id.textView_yichangbiaoshi_fujinshangjianeirong);
        this.consumeButton = itemView.findViewById(R.id.imageButton_xiaofei_fujinshangjianeirong);
        //////////设置点击事件
        itemView.setOnClickListener(this);
        serialView.setOnClickListener(this);
        categoryView.setOnClickListener(this);
        shopNameView.setOnClickListener(this);
        distanceView.setOnClickListener(this);
        weixinPayView.setOnClickListener(this);
        alipayView.setOnClickListener(this);
        ratingView.setOnClickListener(this);
        statusView.setOnClickListener(this);
        thumbnailView.setOnClickListener(this);
        fullImageView.setOnClickListener(this);
        mapButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        introView.setOnClickListener(this);
        serviceContentView.setOnClickListener(this);
        timeView.setOnClickListener(this);
        remarkView.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        actionLayout.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        abnormalView.setOnClickListener(this);
        consumeButton.setOnClickListener(this);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition returns NO_POSITION (-1) when the item has been removed, or when the
        // adapter changed and layout is pending. That value is forwarded unchanged, so the
        // listener must check it before indexing its data.
        listener.onItemClick(v,getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns false, reporting a long press as not handled so default handling goes on.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so the touch event is not consumed and normal click detection still
        // happens.
        return false;
    }
}

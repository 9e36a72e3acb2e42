/*
 * Holds the views of one RecyclerView row of merchant details, with a manage button, a business
 * count button, an edit layout and an edit button. The constructor looks each view up by id,
 * registers the holder as click listener on the row and on all sixteen children, and then stores
 * the listener that onClick forwards to. Whatever is tapped, the receiver gets that view and the
 * row's adapter position.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Viewholder_mymendian_foryuangong extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener{
    /**
     * Set once by the constructor and called by onClick without a null check, so the caller must
     * pass a real listener.
     */
    Treeadapter_xiaoshoupingtai.OnItemClickListener listener;

    public TextView
            serialNumber,category,merchantName,distance,alipayPayment,wechatPayment,rating,businessStatus,
            serviceContent,time,introView,remark;
    public Button manageButton,businessCountButton;
    public LinearLayout editLayout;
    public ImageButton editButton;

    /**
     * The inflated layout must carry every id below; findViewById returns null for an absent one,
     * and the later setOnClickListener call on that field throws.
     */
    public Viewholder_mymendian_foryuangong(@NonNull View itemView, Treeadapter_xiaoshoupingtai.OnItemClickListener listene) {
        super(itemView);

        serialNumber = (TextView) itemView.findViewById(R.id.textView_xuhao_mymendian_foryuangong_ly);
        category = (TextView) itemView.findViewById(R.id.textView_guilei_mymendian_foryuangong_ly);
        merchantName = (TextView) itemView.findViewById(R.id.textView_shangjianame_mymendian_foryuangong_ly);
        distance = (TextView) itemView.findViewById(R.id.textView_juli_mymendian_foryuangong_ly);
        alipayPayment = (TextView) itemView.findViewById(R.id.textView_zhifusportforzhifubao_mymendian_foryuangong_ly);
        wechatPayment = (TextView) itemView.findViewById(R.id.textView_zhifusportforweixin_mymendian_foryuangong_ly);
        rating = (TextView) itemView.findViewById(R.id.textView_pingjia_mymendian_foryuangong_ly);
        businessStatus = (TextView) itemView.findViewById(R.id.textView_yingyezhuangtai_mymendian_foryuangong_ly);
        serviceContent = (TextView) itemView.findViewById(R.id.textView_fuwuneirong_mymendian_foryuangong_ly);
        time = (TextView) itemView.findViewById(R.id.textView_time_mymendian_foryuangong_ly);
        introView = (TextView) itemView.findViewById(R.id.textView_jiangjie_mymendian_foryuangong_ly);
        remark = (TextView) itemView.findViewById(R.id.textView_beizhu_mymendian_foryuangong_ly);
        manageButton = (Button) itemView.findViewById(R.id.button_guanli_mymendian_foryuangong_ly);
        businessCountButton = (Button) itemView.findViewById(R.id.button_yewucount_mymendian_foryuangong_ly);
        editLayout = (LinearLayout) itemView.findViewById(R.id.ly_edit_mymendian_foryuangong_ly);
        editButton = (ImageButton) itemView.findViewById(R.id.imageButton_edit_mymendian_foryuangong_ly);

        itemView.setOnClickListener(this);
        serialNumber.setOnClickListener(this);
        category.setOnClickListener(this);
        merchantName.setOnClickListener(this);
        distance.setOnClickListener(this);
        alipayPayment.setOnClickListener(this);
        wechatPayment.setOnClickListener(this);
        rating.setOnClickListener(this);
        businessStatus.setOnClickListener(this);
        serviceContent.setOnClickListener(this);
        time.setOnClickListener(this);
        introView.setOnClickListener(this);
        remark.setOnClickListener(this);
        manageButton.setOnClickListener(this);
        businessCountButton.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        editButton.setOnClickListener(this);

        // Stored after the registrations, which is harmless: no click can be dispatched before the
        // constructor returns.
        listener =listene;
    }

    /**
     * A tap on businessCountButton in the first row reaches the receiver as (businessCountButton,
     * 0). When getAdapterPosition() yields RecyclerView.NO_POSITION, -1, the row is unbound or
     * waiting for a layout, and that value must not be used as an index.
     */
    @Override
    public void onClick(View v) {
            listener.onItemClick(v,getAdapterPosition());
    }


    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * Returning false leaves the event to the view's own handling, which is what turns a tap into
     * the click that onClick forwards.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }






}

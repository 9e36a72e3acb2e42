/*
 * Holds the views of one RecyclerView row showing a merchant's details, five action buttons, an
 * edit layout and button, and a status spinner. The constructor finds each child in the inflated
 * row by id, then makes the holder the click listener of the row and of every child except the
 * spinner. Any click goes through onClick to one shared OnItemClickListener along with the row's
 * adapter position, so the receiver tells actions apart by the view it is handed.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class Viewholder_mymendian_forboss extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener{
    /**
     * Receives every forwarded click; it must be non-null, since onClick calls it without a check.
     */
    Treeadapter_xiaoshoupingtai.OnItemClickListener listener;

    public TextView
            serialNumber,category,merchantName,distance,alipayPayment,wechatPayment,rating,businessStatus,
            serviceContent,time,introView,remark,registrationInfo;
    public Button cancelButton,manageButton,businessCountButton,updateButton,paymentButton;
    public LinearLayout editLayout;
    public ImageButton editButton;
    /**
     * Left out of the click registration below: a Spinner is an AdapterView, whose
     * setOnClickListener throws, so its selection changes are not reported through this holder.
     */
    public Spinner statusSpinner;

    /**
     * Every id looked up here must exist in the layout inflated into itemView; a missing one
     * leaves its field null, and the matching setOnClickListener call then throws a
     * NullPointerException.
     */
    public Viewholder_mymendian_forboss(@NonNull View itemView, Treeadapter_xiaoshoupingtai.OnItemClickListener listene) {
        super(itemView);

        serialNumber = (TextView) itemView.findViewById(R.id.textView_xuhao_mymendian_forboss_ly);
        category = (TextView) itemView.findViewById(R.id.textView_guilei_mymendian_forboss_ly);
        merchantName = (TextView) itemView.findViewById(R.id.textView_shangjianame_mymendian_forboss_ly);
        distance = (TextView) itemView.findViewById(R.id.textView_juli_mymendian_forboss_ly);
        alipayPayment = (TextView) itemView.findViewById(R.id.textView_zhifusportforzhifubao_mymendian_forboss_ly);
        wechatPayment = (TextView) itemView.findViewById(R.id.textView_zhifusportforweixin_mymendian_forboss_ly);
        rating = (TextView) itemView.findViewById(R.id.textView_pingjia_mymendian_forboss_ly);
        businessStatus = (TextView) itemView.findViewById(R.id.textView_yingyezhuangtai_mymendian_forboss_ly);
        serviceContent = (TextView) itemView.findViewById(R.id.textView_fuwuneirong_mymendian_forboss_ly);
        time = (TextView) itemView.findViewById(R.id.textView_time_mymendian_forboss_ly);
        introView = (TextView) itemView.findViewById(R.id.textView_jiangjie_mymendian_forboss_ly);
        remark = (TextView) itemView.findViewById(R.id.textView_beizhu_mymendian_forboss_ly);
        registrationInfo = (TextView) itemView.findViewById(R.id.textView_zhucexinxi_mymendian_forboss_ly);
        cancelButton = (Button) itemView.findViewById(R.id.button_zhuxiao_mymendian_forboss_ly);
        manageButton = (Button) itemView.findViewById(R.id.button_guanli_mymendian_forboss_ly);
        businessCountButton = (Button) itemView.findViewById(R.id.button_yewucount_mymendian_forboss_ly);
        updateButton = (Button) itemView.findViewById(R.id.button_updata_mymendian_forboss_ly);
        paymentButton = (Button) itemView.findViewById(R.id.button_jiaofei_mymendian_forboss_ly);
        editLayout = (LinearLayout) itemView.findViewById(R.id.ly_edit_mymendian_forboss_ly);
        editButton = (ImageButton) itemView.findViewById(R.id.imageButton_edit_mymendian_forboss_ly);
        statusSpinner = (Spinner) itemView.findViewById(R.id.spinner_yingyezhuangtai_mymendian_forboss_ly);

        // Each child gets its own registration so the receiver learns exactly which view was
        // tapped; a Button left out would still consume its own taps and report nothing.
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
        registrationInfo.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        manageButton.setOnClickListener(this);
        businessCountButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        paymentButton.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        editButton.setOnClickListener(this);


        listener =listene;
    }

    /**
     * Passes the tapped view and getAdapterPosition() on unchanged, so updateButton in the fourth
     * row arrives as (updateButton, 3). The position is RecyclerView.NO_POSITION, -1, while the
     * holder is unbound or a data change is not yet laid out, so the receiver must check it before
     * indexing its data.
     */
    @Override
    public void onClick(View v) {
            listener.onItemClick(v,getAdapterPosition());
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

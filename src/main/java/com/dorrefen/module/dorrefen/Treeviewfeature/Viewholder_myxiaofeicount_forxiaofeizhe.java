/*
 * Holds the views of one RecyclerView row of a consumption record (time, merchant, amount, payment
 * method, number and bill status) plus an edit button. The constructor finds the eight children by
 * id and registers the holder for clicks on them and on the row; onClick hands each click to the
 * shared listener together with the row's adapter position.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class Viewholder_myxiaofeicount_forxiaofeizhe extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener{
    Treeadapter_xiaoshoupingtai.OnItemClickListener listener;

    public TextView
            serialNumber,consumeTime,merchantName,amount,paymentMethod,consumeNumber,billStatus;
    public ImageButton editButton;

    /**
     * The layout must contain every id looked up here, or the null result of findViewById makes
     * the next setOnClickListener call throw.
     */
    public Viewholder_myxiaofeicount_forxiaofeizhe(@NonNull View itemView, Treeadapter_xiaoshoupingtai.OnItemClickListener listene) {
        super(itemView);

        serialNumber = (TextView) itemView.findViewById(R.id.textView_xuhao_myxiaofeicount_forxiaofeizhe);
        consumeTime = (TextView) itemView.findViewById(R.id.textView_xiaofeitime_myxiaofeicount_forxiaofeizhe);
        merchantName = (TextView) itemView.findViewById(R.id.textView_shangjianame_myxiaofeicount_forxiaofeizhe);
        amount = (TextView) itemView.findViewById(R.id.textView_money_myxiaofeicount_forxiaofeizhe);
        paymentMethod = (TextView) itemView.findViewById(R.id.textView_zhifufangshi_myxiaofeicount_forxiaofeizhe);
        consumeNumber = (TextView) itemView.findViewById(R.id.textView_xiaofeibianhao_myxiaofeicount_forxiaofeizhe);
        billStatus = (TextView) itemView.findViewById(R.id.textView_zhangdanzhuangtai_myxiaofeicount_xiaofeizhe);

        editButton = (ImageButton) itemView.findViewById(R.id.imageButton_edit_myxiaofeicount_xiaofeizhe);

        itemView.setOnClickListener(this);
        serialNumber.setOnClickListener(this);
        consumeTime.setOnClickListener(this);
        merchantName.setOnClickListener(this);
        amount.setOnClickListener(this);
        paymentMethod.setOnClickListener(this);
        consumeNumber.setOnClickListener(this);
        billStatus.setOnClickListener(this);

        editButton.setOnClickListener(this);



        listener =listene;
    }

    /**
     * Forwards the tapped view and its row position, so editButton in the third row gives
     * (editButton, 2). A position of -1 (RecyclerView.NO_POSITION) means the holder is not
     * currently bound or a layout is pending.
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

/*
 * Binds one row of a RecyclerView table of ten text columns, each found by id in the inflated row.
 * The constructor makes this holder the click listener of the row and of every column, so a tap on
 * any cell reaches onClick with that cell as the view. onClick passes the view and the adapter
 * position to the Treeadapter_xiaoshoupingtai.OnItemClickListener given at construction; the
 * receiver has to compare the view to learn which column was tapped.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class Viewholder_rukuxiangdan_selleat_forshangjia extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener,View.OnTouchListener
{

    public TextView indexView;
    public TextView productNameView;
    public TextView priceView;
    public TextView commissionView;
    public TextView quantityView;
    public TextView stockerNameView;
    public TextView stockTimeView;
    public TextView remarkView;
    public TextView excelOperatorNameView;
    public TextView excelTimeView;



    /**
     * Called on every click with no null check, so a null listener makes any tap throw.
     */
    Treeadapter_xiaoshoupingtai.OnItemClickListener listener;


    public Viewholder_rukuxiangdan_selleat_forshangjia(@NonNull View itemView, Treeadapter_xiaoshoupingtai.OnItemClickListener listener1) {
      super(itemView);

      indexView = itemView.findViewById(R.id.textView_xuhao_ruku_selleat_forshangjia_ly);
      productNameView = itemView.findViewById(R.id.textView_shangpinmincheng_ruku_selleat_forshangjia_ly);
      priceView = itemView.findViewById(R.id.textView_shangpinjiage_ruku_selleat_forshangjia_ly);
      commissionView = itemView.findViewById(R.id.textView_ticheng_ruku_selleat_forshangjia_ly);
      quantityView = itemView.findViewById(R.id.textView_rukushuliang_ruku_selleat_forshangjia_ly);
      stockerNameView = itemView.findViewById(R.id.textView_rukurenyuanname_ruku_selleat_forshangjia_ly);
      stockTimeView = itemView.findViewById(R.id.textView_rukushijian_ruku_selleat_forshangjia_ly);
      remarkView = itemView.findViewById(R.id.textView_rukubeizhu_ruku_selleat_forshangjia_ly);
      excelOperatorNameView = itemView.findViewById(R.id.textView_inexcelrenyuanname_ruku_selleat_forshangjia_ly);
      excelTimeView = itemView.findViewById(R.id.textView_inexcelshijian_ruku_selleat_forshangjia_ly);

      itemView.setOnClickListener(this);
      indexView.setOnClickListener(this);
      productNameView.setOnClickListener(this);
      priceView.setOnClickListener(this);
      commissionView.setOnClickListener(this);
      quantityView.setOnClickListener(this);
      stockerNameView.setOnClickListener(this);
      stockTimeView.setOnClickListener(this);
      remarkView.setOnClickListener(this);
      // Registered in a different order from the lookups above; order has no effect because each
      // view holds one click listener.
      excelTimeView.setOnClickListener(this);
      excelOperatorNameView.setOnClickListener(this);

    listener = listener1;
    }

    @Override
    public void onClick(View view) {

        // The position may be RecyclerView.NO_POSITION (-1) during removal or before a pending
        // layout, and is forwarded as is.
        listener.onItemClick(view,this.getAdapterPosition());

    }

    @Override
    public boolean onLongClick(View view) {
        // false leaves the long press unconsumed.
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}

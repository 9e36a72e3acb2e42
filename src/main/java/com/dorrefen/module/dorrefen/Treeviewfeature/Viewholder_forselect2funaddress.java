/*
 * Keeps the name, phone and check box views of one selectable row. Taps on any of them, or on the
 * row itself, go to the adapter's ItemClickListener with the row position. The listener field is
 * public, so other code can replace it after construction.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

 ////////////treeview 的item layout 的holder

public class Viewholder_forselect2funaddress extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener   {

    public TextView nameView;
    public TextView phoneView;
    public CheckBox checkBox;

    /**
     * 适配器提供的点击回调
     */
    public Treeadapter_forselectphone2funaddress.ItemClickListener listener;
    public Viewholder_forselect2funaddress(@NonNull View itemView, Treeadapter_forselectphone2funaddress.ItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        nameView = (TextView) itemView.findViewById(R.id.textView_name_layout_forselect2funaddress);
        phoneView = (TextView) itemView.findViewById(R.id.textView_phone_layout_forselect2funaddress);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkBox_layout_forselect2funaddress);

        //////////设置点击事件
        checkBox.setOnClickListener(this);
        nameView.setOnClickListener(this);
        phoneView.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With a null listener, taps do nothing instead of throwing.
        if(listener!=null)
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

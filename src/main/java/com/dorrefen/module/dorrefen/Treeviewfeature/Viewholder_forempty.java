/*
 * Holds the TextView of an empty-result row. onClick chooses between two listener fields, trying
 * the shop listener first and the heart listener second, and does nothing when both are null.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

 ////////////treeview 的 没有匹配到数据的 空item layout 的holder

public class Viewholder_forempty extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener   {

    public TextView textView ;

    /**
     * 适配器提供的点击回调
     */
    Treeadapter_xiaoshoupingtai.OnItemClickListener shopListener;

    Treeadapter_heartcompany.OnItemClickListener heartListener;

    /**
     * This constructor registers the text view and the item view for clicks and stores the shop
     * listener.
     */
    public Viewholder_forempty(@NonNull View itemView, Treeadapter_xiaoshoupingtai.OnItemClickListener listener) {
        super(itemView);
        //////////设置点击事件
        textView = (TextView)itemView.findViewById(R.id.textView_layout_forempty);
        textView.setOnClickListener(this);
        itemView.setOnClickListener(this);

        this.shopListener = listener;
    }

    /**
     * No click listeners are registered here, so taps on a row built this way never reach onClick.
     */
    public Viewholder_forempty(@NonNull View itemView) {
        super(itemView);
        textView = (TextView)itemView.findViewById(R.id.textView_layout_forempty);
    }

    @Override
    public void onClick(View v) {
        // Each tap goes to at most one listener: when the shop listener is set, the heart listener
        // is skipped.
        if(shopListener!=null)
            shopListener.onItemClick(v,getAdapterPosition());
        else if(heartListener!=null) heartListener.onItemClick(v,getAdapterPosition());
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

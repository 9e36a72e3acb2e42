/*
 * Finds and keeps the single TextView of an empty-state item layout so an adapter can set its
 * text; it registers no click handling.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

 ////////////treeview 的item layout 的holder 吸附底部的偶头像底部Textview

public class ViewHolder_empty_forzuzhi_footitemzhiding extends RecyclerView.ViewHolder{


    public TextView emptyText;

    public ViewHolder_empty_forzuzhi_footitemzhiding(@NonNull View itemView) {
        super(itemView);
        emptyText = (TextView)itemView.findViewById(R.id.textview_tongxunlu_layoutempty);


    }

}

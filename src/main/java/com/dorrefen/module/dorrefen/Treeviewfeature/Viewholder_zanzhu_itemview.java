/*
 * Binds one RecyclerView row showing a name, intro text, image and two layouts, and forwards
 * clicks to whichever listener type the constructor received. The two constructors do the same
 * view lookups and click registration and differ only in storing the listener into
 * xiaoshouListener or heartListener. onClick then calls the stored listener with the tapped view
 * and the row's adapter position.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Viewholder_zanzhu_itemview extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    public TextView indexText, nameText, introText;
    public ImageView imageView;
    public LinearLayout zanzhuLayout, introLayout;
    /**
     * Only one of these two fields is set, by the constructor that was used; the other stays null.
     */
    Treeadapter_xiaoshoupingtai.OnItemClickListener xiaoshouListener;
    Treeadapter_heartcompany.OnItemClickListener heartListener;

    public Viewholder_zanzhu_itemview(@NonNull View itemView, Treeadapter_xiaoshoupingtai.OnItemClickListener listener) {
        super(itemView);
        indexText = (TextView) itemView.findViewById(R.id.textView_xuhao_zanzhu_itemview_ly);
        nameText = (TextView) itemView.findViewById(R.id.textView_name_company_zanzhu_itemview_ly);
        introText = (TextView) itemView.findViewById(R.id.TextView_jianjie_company_zanzhu_itemview_ly);
        imageView = (ImageView) itemView.findViewById(R.id.imageView_company_zanzhu_itemview_ly);

        itemView.setOnClickListener(this);
        indexText.setOnClickListener(this);
        introText.setOnClickListener(this);
        nameText.setOnClickListener(this);
        imageView.setOnClickListener(this);

        // Every id looked up here must exist in the item view, since each result is used by
        // setOnClickListener without a null check.
        zanzhuLayout = (LinearLayout) itemView.findViewById(R.id.layout_zanzhu_itemview_ly);
        introLayout = (LinearLayout) itemView.findViewById(R.id.layout_jianjie_company_zanzhu_itemview_ly);

        zanzhuLayout.setOnClickListener(this);
        introLayout.setOnClickListener(this);
        this.xiaoshouListener = listener;
    }

    public Viewholder_zanzhu_itemview(@NonNull View itemView, Treeadapter_heartcompany.OnItemClickListener listener) {
        super(itemView);
        indexText = (TextView) itemView.findViewById(R.id.textView_xuhao_zanzhu_itemview_ly);
        nameText = (TextView) itemView.findViewById(R.id.textView_name_company_zanzhu_itemview_ly);
        introText = (TextView) itemView.findViewById(R.id.TextView_jianjie_company_zanzhu_itemview_ly);
        imageView = (ImageView) itemView.findViewById(R.id.imageView_company_zanzhu_itemview_ly);

        itemView.setOnClickListener(this);
        indexText.setOnClickListener(this);
        introText.setOnClickListener(this);
        nameText.setOnClickListener(this);
        imageView.setOnClickListener(this);

        zanzhuLayout = (LinearLayout) itemView.findViewById(R.id.layout_zanzhu_itemview_ly);
        introLayout = (LinearLayout) itemView.findViewById(R.id.layout_jianjie_company_zanzhu_itemview_ly);

        zanzhuLayout.setOnClickListener(this);
        introLayout.setOnClickListener(this);
        this.heartListener = listener;
    }

    /**
     * xiaoshouListener is checked first; otherwise heartListener is called without a null check,
     * which works only when the constructor received a non-null listener. The position is passed
     * as getAdapterPosition returns it, including NO_POSITION (-1).
     */
    @Override
    public void onClick(View v){
        if(null != xiaoshouListener){
            xiaoshouListener.onItemClick(v,getAdapterPosition());
        }else{
            heartListener.onItemClick(v,getAdapterPosition());
        }
    }

    /**
     * Returning false leaves long-press and touch events unconsumed.
     */
    @Override
    public boolean onLongClick(View v){return false;}

    @Override
    public boolean onTouch(View v, MotionEvent event){return false;}
}

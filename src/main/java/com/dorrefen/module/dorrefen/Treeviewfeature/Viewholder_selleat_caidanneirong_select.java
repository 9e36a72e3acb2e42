/*
 * Binds one row of a selectable product list: index, image, name and price views, minus and plus
 * image buttons, a quantity edit text and a quantity text view. The constructor finds all eight by
 * id and routes clicks on them and on the row to onClick. onClick forwards the clicked view and
 * the adapter position, unchecked, to the Treeadapter_xiaoshoupingtai.OnItemClickListener; the
 * receiver picks the action by comparing the view.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class Viewholder_selleat_caidanneirong_select extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener,View.OnTouchListener
{


    public TextView indexView;
    public ImageView imageView;
    public TextView productNameView;
    public TextView priceView;
    public ImageButton minusButton;
    public AppCompatEditText quantityEditText;
    public ImageButton plusButton;
    public TextView quantityView;



    /**
     * Used without a null check, so a null listener makes the first click throw.
     */
    Treeadapter_xiaoshoupingtai.OnItemClickListener listener;

    public Viewholder_selleat_caidanneirong_select(@NonNull View itemView, Treeadapter_xiaoshoupingtai.OnItemClickListener listener1) {
        super(itemView);
        indexView = itemView.findViewById(R.id.textView_xuhao_selleatcaidangneirong);
        imageView = itemView.findViewById(R.id.imageView_tupian_selleatcaidangneirong);
        productNameView = itemView.findViewById(R.id.textView_shipingname_selleatcaidangneirong);
        priceView = itemView.findViewById(R.id.textView_jiage_selleatcaidangneirong);
        minusButton = itemView.findViewById(R.id.imageButton_jiang_selleatcaidangneirong);
        quantityEditText = itemView.findViewById(R.id.editText_shuliang_selleatcaidangneirong);
        plusButton = itemView.findViewById(R.id.imageButton_jia_selleatcaidangneirong);
        quantityView = itemView.findViewById(R.id.textView_shuliang_selleatcaidangneirong);

        itemView.setOnClickListener(this);
        indexView.setOnClickListener(this);
        imageView.setOnClickListener(this);
        productNameView.setOnClickListener(this);
        priceView.setOnClickListener(this);
        // Minus and plus reach the same handler as every other view, so the listener must compare
        // against minusButton and plusButton to tell them apart.
        minusButton.setOnClickListener(this);
        // A click listener fires on a tap, not on typing, so text entered here reaches no listener
        // through this holder.
        quantityEditText.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        quantityView.setOnClickListener(this);
        listener = listener1;
    }

    @Override
    public void onClick(View view) {

        // The position may be RecyclerView.NO_POSITION (-1) while the row is being removed or
        // rebound.
        listener.onItemClick(view,this.getAdapterPosition());

    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}

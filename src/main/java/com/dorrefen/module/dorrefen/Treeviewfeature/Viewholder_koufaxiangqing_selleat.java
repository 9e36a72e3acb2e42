/*
 * Holds the six text views of one deduction-detail row in a RecyclerView: serial, business code,
 * merchant name, deliveryman, deduction amount and deduction note. Taps on any of them, or on the
 * row, go to one listener with the row's current adapter position. Views are found once in the
 * constructor, which also registers the holder as their click listener.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class Viewholder_koufaxiangqing_selleat extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    public TextView serialText;
    public TextView businessCodeText;
    public TextView merchantNameText;
    public TextView deliverymanText;
    public TextView deductionAmountText;
    public TextView deductionNoteText;
     Treeadapter_xiaoshoupingtai.OnItemClickListener shopListener;

    public Viewholder_koufaxiangqing_selleat(@NonNull View itemView, Treeadapter_xiaoshoupingtai.OnItemClickListener listener) {
        super(itemView);
        serialText = itemView.findViewById(R.id.textView_xuhao_koufaxiangqing_selleat_ly);
        businessCodeText = itemView.findViewById(R.id.textView_yewubianhao_koufaxiangqing_selleat_ly);
        merchantNameText = itemView.findViewById(R.id.textView_shangjianame_koufaxiangqing_selleat_ly);
        deliverymanText = itemView.findViewById(R.id.textView_paisongyuan_koufaxiangqing_selleat_ly);
        deductionAmountText = itemView.findViewById(R.id.textView_koufajine_koufaxiangqing_selleat_ly);
        deductionNoteText = itemView.findViewById(R.id.textView_koufashuoming_koufaxiangqing_selleat_ly);
        itemView.setOnClickListener(this);
        businessCodeText.setOnClickListener(this);
        merchantNameText.setOnClickListener(this);
        deliverymanText.setOnClickListener(this);
        deductionAmountText.setOnClickListener(this);
        deductionNoteText.setOnClickListener(this);
        // Registration order among these calls does not matter; each view only needs to have been
        // found above.
        serialText.setOnClickListener(this);
        shopListener = listener;
    }

    @Override
    public void onClick(View v) {
        // No null check here: the constructor's listener must be non-null. It receives -1
        // (RecyclerView.NO_POSITION) when the row currently has no adapter position.
        shopListener.onItemClick(v, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false reports the long press as not consumed.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch event unconsumed.
        return false;
    }
}

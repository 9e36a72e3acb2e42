/*
 * Holds the child views of one editable product row in a RecyclerView list and turns every tap on
 * them into one callback. The constructor looks each child view up by id once, registers this
 * holder as the click listener of the row and most of its children, and keeps the supplied
 * listener. onClick then passes the tapped view and the row's current adapter position to that
 * listener, which can tell the controls apart by the view it receives. The listener must be
 * non-null, since onClick calls it without a check.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class Viewholder_incaidanbyshangjia_selleat extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    public TextView serialText;
    public ImageView pictureImage;
    public TextView productNameText;
    public TextView priceText;
    public TextView commissionText;
    public ImageButton operateButton;
    public LinearLayout editLayout;
    public AppCompatEditText productNameEdit;
    public Button productNameConfirmButton;
    public AppCompatEditText priceEdit;
    public Button priceConfirmButton;
    public Spinner statusSpinner;
    public Button statusConfirmButton;
    public Button deleteMenuButton;
    public TextView stockText;
    public AppCompatEditText stockEdit;
    public TextView statusText;
    public Button productStatusToggleButton;
     /**
      * Assigned once, at the end of the constructor, and called from onClick for every registered
      * view.
      */
     Treeadapter_xiaoshoupingtai.OnItemClickListener shopListener;

    public Viewholder_incaidanbyshangjia_selleat(@NonNull View itemView, Treeadapter_xiaoshoupingtai.OnItemClickListener listener) {
        super(itemView);
        serialText = itemView.findViewById(R.id.textView_xuhao_incaidangneirong);
        pictureImage = itemView.findViewById(R.id.imageView_tupian_incaidangneirong);
        productNameText = itemView.findViewById(R.id.textView_shipingname_incaidangneirong);
        priceText = itemView.findViewById(R.id.textView_jiage_incaidangneirong);
        commissionText = itemView.findViewById(R.id.textView_ticheng_incaidangneirong);
        operateButton = itemView.findViewById(R.id.imageButton_caozuoly_incaidangneirong);
        editLayout = itemView.findViewById(R.id.ly_edit_incaidangneirong);
        productNameEdit = itemView.findViewById(R.id.editText_caiming_incaidangneirong);
        productNameConfirmButton = itemView.findViewById(R.id.button_caimingeditqueren_incaidangneirong);
        priceEdit = itemView.findViewById(R.id.editText_jiage_incaidangneirong);
        priceConfirmButton = itemView.findViewById(R.id.button_jiageeditqueren_incaidangneirong);
        // statusSpinner is looked up but not passed to setOnClickListener below: Spinner is an
        // AdapterView, whose setOnClickListener throws a RuntimeException, so its changes never
        // arrive through onClick.
        statusSpinner = itemView.findViewById(R.id.spinner_zhuangtaiselect_incaidangneirong);
        statusConfirmButton = itemView.findViewById(R.id.button_zhuangtaieditqueren_incaidangneirong);
        deleteMenuButton = itemView.findViewById(R.id.button_delcaidan_incaidangneirong);
        stockText = itemView.findViewById(R.id.textView_kucun_incaidangneirong);
        stockEdit = itemView.findViewById(R.id.editText_kucun_incaidangneirong);
        statusText = itemView.findViewById(R.id.textView_zhuangtai_incaidangneirong);
        productStatusToggleButton = itemView.findViewById(R.id.button_shipinzhuangtaiqiehuan_incaidangneirong);
        // Registering the row root lets a tap on the row itself reach onClick with itemView as v,
        // so the listener can treat it as a whole-row tap.
        itemView.setOnClickListener(this);
        serialText.setOnClickListener(this);
        pictureImage.setOnClickListener(this);
        productNameText.setOnClickListener(this);
        priceText.setOnClickListener(this);
        commissionText.setOnClickListener(this);
        operateButton.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        productNameEdit.setOnClickListener(this);
        productNameConfirmButton.setOnClickListener(this);
        priceEdit.setOnClickListener(this);
        priceConfirmButton.setOnClickListener(this);
        statusConfirmButton.setOnClickListener(this);
        deleteMenuButton.setOnClickListener(this);
        stockText.setOnClickListener(this);
        stockEdit.setOnClickListener(this);
        statusText.setOnClickListener(this);
        productStatusToggleButton.setOnClickListener(this);
        shopListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time rather than cached, so it follows inserts and moves. It
        // is RecyclerView.NO_POSITION (-1) when the row has no current adapter position, for
        // example after notifyDataSetChanged and before the next layout pass. The listener
        // receives that -1 unchanged.
        shopListener.onItemClick(v, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false reports the long press as not consumed.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch event unconsumed, so the view's own touch handling goes
        // on.
        return false;
    }
}

/*
 * Holds the views of one contact row and routes their clicks to a
 * Treedadapterlxr.OnItemClickListener. The constructor looks up every child view and registers
 * this holder as the click listener on most of them. One onClick therefore serves all the buttons,
 * and the listener tells them apart by the view passed in. setCollapsed hides or restores the
 * whole row by resizing its layout params.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Tbhname extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    public ImageButton txlnButton,nameButton1,nameButton2,nameButton3,nameButton4,zknumButton,zkbtButton;
    public ImageView sexImage;
    public TextView countText;
    public FocusedTextView nameText;
    public RelativeLayout thirdView;
    public LinearLayout secondView,fourthView;
    public LinearLayout zcLine;
    /**
     * secondViewBase and fourthViewBase look up the same ids as secondView and fourthView; these
     * repeated lookups are what the CutPasteId suppression covers.
     */
    View secondViewBase,fourthViewBase;
    RelativeLayout.LayoutParams secondLayoutParams,fourthLayoutParams;
    public Button hjButton,dxButton,editNameButton,editNumberButton,sendCardButton,
            tztjButton,tzazButton,addNumberButton,deleteContactButton,
    addRemarkButton,pinButton,moveUpButton,moveDownButton;
    public FocusedTextView messageText;
    public CheckBox selectCheckBox;
    /**
     * May be null; every forwarding method checks it before use.
     */
    Treedadapterlxr.OnItemClickListener itemListener;
    @SuppressLint("CutPasteId")
    public Tbhname(@NonNull View itemView,Treedadapterlxr.OnItemClickListener listener) {
        super(itemView);
        txlnButton = itemView.findViewById(R.id.imageButton_txln_txln);
        nameButton1 = itemView.findViewById(R.id.imageButton1_txl_name);
        nameButton2 = itemView.findViewById(R.id.imageButton1_txl_name1);
        nameButton3 = itemView.findViewById(R.id.imageButton1_txl_name2);
        nameButton4 = itemView.findViewById(R.id.imageButton1_txl_name3);
        zknumButton = itemView.findViewById(R.id.imageButton_zknum_txl_name);
        sexImage = itemView.findViewById(R.id.imageView_sex_txl_name);
        countText = itemView.findViewById(R.id.editText_count_txl_name);
        nameText = itemView.findViewById(R.id.editText_name_txl_name);
        zkbtButton = itemView.findViewById(R.id.imageButton_zkbt_txl_name);
        thirdView =  itemView.findViewById(R.id.thirdview_txl_name);
        zcLine = itemView.findViewById(R.id.line_txl_name_zc);
        hjButton = itemView.findViewById(R.id.button_hj_txl_name);
        dxButton = itemView.findViewById(R.id.button_dx_txl_name);
        editNameButton = itemView.findViewById(R.id.button_xgxm_txl_name_xgxm);
        editNumberButton = itemView.findViewById(R.id.button_xghm_txl_name);
        sendCardButton = itemView.findViewById(R.id.buttonfsmp_txl_name);
        tztjButton = itemView.findViewById(R.id.buttontztj_txl_name);
        tzazButton = itemView.findViewById(R.id.buttontzaz_txl_name);
        addNumberButton = itemView.findViewById(R.id.buttontjhm_txl_name);
        deleteContactButton = itemView.findViewById(R.id.buttonsclxr_txl_name);
        selectCheckBox = itemView.findViewById(R.id.checkBox_name_txl);
        messageText = itemView.findViewById(R.id.editText_xiaoxi_txl_name);
        secondView = itemView.findViewById(R.id.secondview_txl_name);
        fourthView = itemView.findViewById(R.id.fourthview_txl_name);
        fourthView.setOnClickListener(this);
        secondView.setOnClickListener(this);
        secondViewBase = itemView.findViewById(R.id.secondview_txl_name);
        // The cast needs the parent of this view in the item layout to be a RelativeLayout, or
        // construction throws ClassCastException.
        secondLayoutParams = (RelativeLayout.LayoutParams) secondViewBase.getLayoutParams();
        fourthViewBase = itemView.findViewById(R.id.fourthview_txl_name);
        fourthLayoutParams = (RelativeLayout.LayoutParams) fourthViewBase.getLayoutParams();
        addRemarkButton = itemView.findViewById(R.id.button_addbeizhu_txl_name_xgxm);
        addRemarkButton.setOnClickListener(this);
        pinButton = itemView.findViewById(R.id.button_zhiding_txl_name);
        pinButton.setOnClickListener(this);
        moveUpButton = itemView.findViewById(R.id.button_upone_txl_name);
        moveDownButton = itemView.findViewById(R.id.button_downone_txl_name);
        moveUpButton.setOnClickListener(this);
        moveDownButton.setOnClickListener(this);
        // The row itself is also a click target, so taps outside any button still reach the
        // listener with the row view.
        itemView.setOnClickListener(this);

        zknumButton.setOnClickListener(this);
        zkbtButton.setOnClickListener(this);
        hjButton.setOnClickListener(this);
        dxButton.setOnClickListener(this);
        editNameButton.setOnClickListener(this);
        editNumberButton.setOnClickListener(this);
        sendCardButton.setOnClickListener(this);
        tztjButton.setOnClickListener(this);
        tzazButton.setOnClickListener(this);
        addNumberButton.setOnClickListener(this);
        deleteContactButton.setOnClickListener(this);
        txlnButton.setOnClickListener(this);
        // The checkbox shares the same onClick path, so toggling it is reported as a click on its
        // view rather than through a checked-change listener.
        selectCheckBox.setOnClickListener(this);

        //查看编辑
        countText.setOnClickListener(this);
        nameText.setOnClickListener(this);
        messageText.setOnClickListener(this);

        // Assigned last, but clicks cannot arrive before the constructor returns, so the listeners
        // registered above see it.
        this.itemListener = listener;
    }
    // 设置视图折叠或展开
    public void setCollapsed(String collapsed) {
        // Changes the existing params in place and reassigns them so the change is laid out. Only
        // the exact string yes collapses the row; any other non-null value expands it, and null
        // throws NullPointerException.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (collapsed.equals("yes")) {
            // 折叠视图
            params.height = 0;
            params.width = 0;
            itemView.setVisibility(View.GONE);
        } else {
            // 展开视图
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        }
        itemView.setLayoutParams(params);
    }

    //        实现点击事件，用接口用来触发该事件
    @Override
    public void onClick(View v) {
        if (itemListener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder's position
            // is pending, and that value is passed on unchanged.
            itemListener.onItemClick(v, getAdapterPosition());
        }
    }
    @Override
    public boolean onLongClick(View v) {
        if (itemListener != null) {
            itemListener.onItemLongClick(v);
        }
        // Returning false leaves the long click unconsumed, so the view's normal handling
        // continues after the listener runs.
        return false;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (itemListener != null) {
            itemListener.onItemTouch(v, event); // 调用触摸事件监听方法
        }
        // Returning false also leaves the touch unconsumed, so clicks and scrolling still happen.
        return false;
    }
}

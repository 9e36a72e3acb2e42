/*
 * Holds the views of one RecyclerView order row: amount, commission, quantity, the two distances,
 * names, remarks and status, with buttons to navigate, call, view details, grab the order, request
 * cancellation and confirm completion. The constructor finds each view by id and makes the holder
 * the click listener of the row and of every view except the three state layouts. Each click
 * reaches the shared listener through onClick as the tapped view plus the row's adapter position,
 * so one callback serves all eight buttons.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Viewholder_myxiaofeidan_selleat_forpaisongyuan extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener{
    /**
     * Filled at the end of the constructor; onClick calls it without a null check, so a null
     * listener would throw on the first tap.
     */
    Treeadapter_xiaoshoupingtai.OnItemClickListener listener;
    public TextView serialNumber, orderNumber, amount, commission, quantity, distanceToMerchant, distanceToCustomer,merchantName,customerName,customerRemark,merchantRemark;
    /**
     * unassignedLayout, assignedLayout and acceptedLayout are looked up but get no click listener,
     * so a tap on their own area is not reported under their names; the other two layouts are
     * registered.
     */
    public LinearLayout navigationLayout,detailsLayout,unassignedLayout,assignedLayout,acceptedLayout;
    public ImageButton navigationImageButton,detailsImageButton;
    public Button navigateToCustomerButton,  navigateToMerchantButton,callMerchantButton,callCustomerButton,orderDetailsButton,grabOrderButton,cancelRequestButton,confirmCompletionButton;
    /**
     * Declared apart from the other text views, but found and registered in the same way.
     */
    public TextView orderStatus;

    /**
     * Every id used below must exist in the inflated layout; a missing one leaves its field null
     * and, except for the three state layouts, makes the matching setOnClickListener call throw.
     */
    public Viewholder_myxiaofeidan_selleat_forpaisongyuan(@NonNull View itemView, Treeadapter_xiaoshoupingtai.OnItemClickListener listene) {
        super(itemView);

        serialNumber = (TextView) itemView.findViewById(R.id.textView_xuhao_myxiaofeidan_selleat_forpaisongyuan);
        orderNumber = (TextView) itemView.findViewById(R.id.textView_yewubianhao_myxiaofeidan_selleat_forpaisongyuan);
        amount = (TextView) itemView.findViewById(R.id.textView_jine_myxiaofeidan_selleat_forpaisongyuan);
        commission = (TextView) itemView.findViewById(R.id.textView_ticheng_myxiaofeidan_selleat_forpaisongyuan);
        quantity = (TextView) itemView.findViewById(R.id.textView_shuliang_myxiaofeidan_selleat_forpaisongyuan);
        distanceToMerchant = (TextView) itemView.findViewById(R.id.textView_julitoshangjia_myxiaofeidan_selleat_forpaisongyuan);
        distanceToCustomer = (TextView) itemView.findViewById(R.id.textView_julikehutoshangjia_myxiaofeidan_selleat_forpaisongyuan);
        navigationLayout = (LinearLayout) itemView.findViewById(R.id.ly_daohan_myxiaofeidan_selleat_forpaisongyuan);
        navigateToCustomerButton = (Button) itemView.findViewById(R.id.button_daohantokehu_myxiaofeidan_selleat_forpaisongyuan);
        navigateToMerchantButton = (Button) itemView.findViewById(R.id.button_daohantoshangjia_myxiaofeidan_selleat_forpaisongyuan);

        detailsLayout = (LinearLayout) itemView.findViewById(R.id.ly_xiangxixinxi_myxiaofeidan_selleat_forpaisongyuan);
        callMerchantButton = (Button) itemView.findViewById(R.id.button_callshangjia_myxiaofeidan_selleat_forpaisongyuan);
        callCustomerButton = (Button) itemView.findViewById(R.id.button_callkehu_myxiaofeidan_selleat_forpaisongyuan);
        orderDetailsButton = (Button) itemView.findViewById(R.id.button_xiangdan_myxiaofeidan_selleat_forpaisongyuan);
        orderStatus = (TextView) itemView.findViewById(R.id.textView_yewuzhuangtai_myxiaofeidan_selleat_forpaisongyuan);
        grabOrderButton = (Button) itemView.findViewById(R.id.button_jiedanqiangdan_myxiaofeidan_selleat_forpaisongyuan);
        cancelRequestButton = (Button) itemView.findViewById(R.id.button_shenqingquxiao_myxiaofeidan_selleat_forpaisongyuan);
        confirmCompletionButton = (Button) itemView.findViewById(R.id.button_wanchengqueren_myxiaofeidan_selleat_forpaisongyuan);
        unassignedLayout = (LinearLayout) itemView.findViewById(R.id.ly_unassigned_myxiaofeidan_selleat_forpaisongyuan);
        assignedLayout = (LinearLayout) itemView.findViewById(R.id.ly_assigned_myxiaofeidan_selleat_forpaisongyuan);
        acceptedLayout = (LinearLayout) itemView.findViewById(R.id.ly_accepted_myxiaofeidan_selleat_forpaisongyuan);

        navigationImageButton = (ImageButton) itemView.findViewById(R.id.imageButton_daohanly_myxiaofeidan_selleat_forpaisongyuan);
        detailsImageButton = (ImageButton) itemView.findViewById(R.id.imageButton_xiangxixinxily_myxiaofeidan_selleat_forpaisongyuan);

        merchantName = (TextView) itemView.findViewById(R.id.textView_shangjianame_myxiaofeidan_selleat_forpaisongyuan);
        customerName = (TextView) itemView.findViewById(R.id.textView_kehuname_myxiaofeidan_selleat_forpaisongyuan);
        customerRemark = (TextView) itemView.findViewById(R.id.textView_kehubeizhu_myxiaofeidan_selleat_forpaisongyuan);
        merchantRemark = (TextView) itemView.findViewById(R.id.textView_beizhubyshangjia_myxiaofeidan_selleat_forpaisongyuan);


        // All eight buttons and both image buttons are registered, so the receiver can tell
        // grabbing, cancelling and confirming apart by view; a Button left unregistered would
        // swallow its taps silently.
        itemView.setOnClickListener(this);
        serialNumber.setOnClickListener(this);
        orderNumber.setOnClickListener(this);
        amount.setOnClickListener(this);
        commission.setOnClickListener(this);
        quantity.setOnClickListener(this);
        distanceToMerchant.setOnClickListener(this);
        distanceToCustomer.setOnClickListener(this);
        navigationLayout.setOnClickListener(this);
        navigateToCustomerButton.setOnClickListener(this);
        navigateToMerchantButton.setOnClickListener(this);
        detailsLayout.setOnClickListener(this);
        callMerchantButton.setOnClickListener(this);
        callCustomerButton.setOnClickListener(this);
        orderDetailsButton.setOnClickListener(this);
        orderStatus.setOnClickListener(this);
        grabOrderButton.setOnClickListener(this);
        cancelRequestButton.setOnClickListener(this);
        confirmCompletionButton.setOnClickListener(this);
        navigationImageButton.setOnClickListener(this);
        detailsImageButton.setOnClickListener(this);
        merchantName.setOnClickListener(this);
        customerName.setOnClickListener(this);
        merchantRemark.setOnClickListener(this);
        customerRemark.setOnClickListener(this);

        // Assigning the listener last is harmless, as clicks are only dispatched after the
        // constructor has returned.
        listener =listene;
    }


    /**
     * For example, grabOrderButton tapped in the fifth row arrives as (grabOrderButton, 4). If
     * getAdapterPosition() returns RecyclerView.NO_POSITION, -1, the holder is unbound or waiting
     * for a layout, and the value must not be used to index the data.
     */
    @Override
    public void onClick(View v) {
            listener.onItemClick(v,getAdapterPosition());
    }


    /**
     * Returns false, leaving the long press to default handling.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * Returns false so the view still handles the touch itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }






}

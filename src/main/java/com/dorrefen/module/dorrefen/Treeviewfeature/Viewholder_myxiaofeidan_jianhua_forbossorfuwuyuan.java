/*
 * Holds the views of one RecyclerView order row: shop, number, type, amount, status, distance,
 * settlement details, staff and room with their labels, two remarks and a receiver name, plus call
 * buttons and several container layouts. The constructor finds each view by id and registers the
 * holder as click listener on the row and on every view except bossActionView. onClick then
 * forwards the tapped view and the row's adapter position to the one shared listener, which must
 * tell call buttons, layouts and text views apart by the view alone.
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

public class Viewholder_myxiaofeidan_jianhua_forbossorfuwuyuan extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener{
    /**
     * Set at the end of the constructor and used by onClick without a null check, so it must be a
     * real listener.
     */
    Treeadapter_xiaoshoupingtai.OnItemClickListener listener;

    /**
     * staffLabel and roomLabel are looked up by the ids of staffName and roomText with _lab
     * appended, so the layout must hold both pairs as separate views.
     */
    public TextView
            serialNumber,shopName,orderNumber,orderType,amount,orderStatus,distance,settlementMethod,settlementTime,staffName,
            roomText,staffLabel,roomLabel,customerRemark,merchantRemark,receiverName;
    /**
     * bossActionView is found below but, unlike callLayout and receiverLayout, is not registered
     * for clicks, so a tap on the container itself is not reported as bossActionView.
     */
    public LinearLayout callLayout,receiverLayout,bossActionView;
    public ImageButton callImageButton,detailsButton;
    public Button callMerchantButton,callCustomerButton,callStaffButton;

    /**
     * Any id missing from the inflated layout leaves its field null, and the matching
     * setOnClickListener call below then throws a NullPointerException; bossActionView is the one
     * lookup whose absence would not fail here.
     */
    public Viewholder_myxiaofeidan_jianhua_forbossorfuwuyuan(@NonNull View itemView, Treeadapter_xiaoshoupingtai.OnItemClickListener listene) {
        super(itemView);

        serialNumber = (TextView) itemView.findViewById(R.id.textView_xuhao_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly);
        shopName = (TextView) itemView.findViewById(R.id.textView_dianming_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly);
        orderNumber = (TextView) itemView.findViewById(R.id.textView_yewubianhao_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly);
        orderType = (TextView) itemView.findViewById(R.id.textView_yewuleixing_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly);
        amount = (TextView) itemView.findViewById(R.id.textView_money_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly);
        orderStatus = (TextView) itemView.findViewById(R.id.textView_yewuzhuangtai_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly);
        distance = (TextView) itemView.findViewById(R.id.textView_juli_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly);
        callImageButton = (ImageButton) itemView.findViewById(R.id.imageButton_callly_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly);
        detailsButton = (ImageButton) itemView.findViewById(R.id.imageButton_chakanxiangxi_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly);
        callLayout = (LinearLayout) itemView.findViewById(R.id.ly_call_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly);
        callMerchantButton = (Button) itemView.findViewById(R.id.button_callshangjia_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly);
        callCustomerButton = (Button) itemView.findViewById(R.id.button_callkehu_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly);

        callStaffButton = (Button) itemView.findViewById(R.id.button_callfuwuyuan_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly);

        settlementMethod = (TextView) itemView.findViewById(R.id.textView_jiezhangfangshi_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly);
        settlementTime = (TextView) itemView.findViewById(R.id.textView_jiezhangshijian_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly);
        staffName = (TextView) itemView.findViewById(R.id.textView_fuwuyuanorpaisongyuan_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly);
        roomText = (TextView) itemView.findViewById(R.id.textView_room_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly);
        staffLabel = (TextView) itemView.findViewById(R.id.textView_fuwuyuanorpaisongyuan_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly_lab);
        roomLabel = (TextView) itemView.findViewById(R.id.textView_room_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly_lab);
        customerRemark = (TextView) itemView.findViewById(R.id.textView_kehubeizhu_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly);
        merchantRemark = (TextView) itemView.findViewById(R.id.textView_beizhubyshangjia_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly);
        receiverName = (TextView) itemView.findViewById(R.id.textView_jiedanrenyuanname_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly);
        receiverLayout = (LinearLayout) itemView.findViewById(R.id.layout_jiedanrenyuanname_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly);
        bossActionView = (LinearLayout) itemView.findViewById(R.id.ly_bossaction_myxiaofeidan_jianhua_xiuxiangyule_forbossorfuwuyuan_ly);

        // Registering each child lets the receiver learn exactly which of the three call buttons,
        // the two image buttons or a field was tapped; a Button left out would swallow its own
        // taps.
        itemView.setOnClickListener(this);
        serialNumber.setOnClickListener(this);
        shopName.setOnClickListener(this);
        orderNumber.setOnClickListener(this);
        orderType.setOnClickListener(this);
        amount.setOnClickListener(this);
        orderStatus.setOnClickListener(this);
        distance.setOnClickListener(this);
        callImageButton.setOnClickListener(this);
        detailsButton.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        callMerchantButton.setOnClickListener(this);
        callCustomerButton.setOnClickListener(this);
        callStaffButton.setOnClickListener(this);

        settlementTime.setOnClickListener(this);
        settlementMethod.setOnClickListener(this);
        staffName.setOnClickListener(this);
        roomText.setOnClickListener(this);
        staffLabel.setOnClickListener(this);
        roomLabel.setOnClickListener(this);
        customerRemark.setOnClickListener(this);
        merchantRemark.setOnClickListener(this);
        receiverName.setOnClickListener(this);
        receiverLayout.setOnClickListener(this);

        listener =listene;
    }

    /**
     * Passes the view and position on unchanged, so callCustomerButton in the second row arrives
     * as (callCustomerButton, 1). getAdapterPosition() returns RecyclerView.NO_POSITION, -1, if
     * the holder is unbound or a data change is not yet laid out, so the receiver must check it
     * before using it as an index.
     */
    @Override
    public void onClick(View v) {
            listener.onItemClick(v,getAdapterPosition());
    }


    /**
     * Returning false leaves a long press unconsumed, so default handling still applies.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * Returning false lets the view process the touch itself, so taps still become clicks for
     * onClick.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }






}

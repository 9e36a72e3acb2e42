/*
 * Holds the views of one list row with an avatar, price and commission texts, discount, status and
 * KPI inputs and several action buttons, and forwards taps on them to a single listener. The
 * constructor finds each view by id, registers this holder as the click listener of the row root
 * and of most children, and keeps the listener. onClick then reports the tapped view together with
 * the row's adapter position at that moment. The listener is called with no null check, so a
 * holder built with a null listener throws on its first tap.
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

public class Viewholder_infuwuyuan_xiuxianyule_guanli extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    public ImageView avatarImage;
    public TextView serialText;
    public TextView categoryText;
    public TextView codeText;
    public TextView nicknameText;
    public TextView priceText;
    public TextView serviceCommissionText;
    public ImageButton operateButton;
    public LinearLayout operateLayout;
    public AppCompatEditText consumerDiscountEdit;
    public AppCompatEditText statusEdit;
    public Button deleteButton;
    public Button forwardButton;
    public Button agreeJoinButton;
    public Button refuseJoinButton;
    public Button editStatusButton;
    public AppCompatEditText kpiEdit;
    public AppCompatEditText kpiNoteEdit;
    public Button setKpiButton;
    public TextView kpiAssigneeText;
    public Button consumerDiscountButton;
    public LinearLayout statusLayout;
    /**
     * statusSpinner is looked up but never registered: Spinner is an AdapterView, and its
     * setOnClickListener throws a RuntimeException. Its selection changes therefore do not come
     * through onClick.
     */
    public Spinner statusSpinner;
    public LinearLayout kpiLayout;
    /**
     * The five layouts from boundInfoLayout to dutyActionLayout are only looked up. None of them
     * gets a click listener here, so a tap on one of them does not reach onClick with that layout
     * as v.
     */
    public LinearLayout boundInfoLayout;
    public LinearLayout boundDetailLayout;
    public LinearLayout unbindLayout;
    public LinearLayout boundActionLayout;
    public LinearLayout dutyActionLayout;
     /**
      * Set once in the constructor and called from onClick for every view registered below.
      */
     Treeadapter_xiaoshoupingtai.OnItemClickListener shopListener;

    public Viewholder_infuwuyuan_xiuxianyule_guanli(@NonNull View itemView, Treeadapter_xiaoshoupingtai.OnItemClickListener listener) {
        super(itemView);
        avatarImage = itemView.findViewById(R.id.imageView_touxiang_infuwwuyuan_xiuxiangyule_guanli);
        serialText = itemView.findViewById(R.id.textView_xuhao_xiuxiangyule_neirong_guanli);
        categoryText = itemView.findViewById(R.id.textView_leibie_xiuxiangyule_neirong_guanli);
        codeText = itemView.findViewById(R.id.textView_bianhao_xiuxiangyule_neirong_guanli);
        nicknameText = itemView.findViewById(R.id.textView_nicheng_xiuxiangyule_neirong_guanli);
        priceText = itemView.findViewById(R.id.textView_jiage_xiuxiangyule_neirong_guanli);
        serviceCommissionText = itemView.findViewById(R.id.textView_fuwuticheng_xiuxiangyule_neirong_guanli);
        operateButton = itemView.findViewById(R.id.imageButton_caozuo_xiuxiangyule_neirong_guanli);
        operateLayout = itemView.findViewById(R.id.layout_caozuo_xiuxiangyule_neirong_guanli);
        consumerDiscountEdit = itemView.findViewById(R.id.edittext_xiaofeizhekejian_xiuxiangyule_neirong_guanli);
        statusEdit = itemView.findViewById(R.id.edittext_zhuangtai_xiuxiangyule_neirong_guanli);
        deleteButton = itemView.findViewById(R.id.button_del_infuwuyuan_xiuxiangyule_guanli);
        forwardButton = itemView.findViewById(R.id.button_zhuanfa_infuwuyuan_xiuxiangyule_guanli);
        agreeJoinButton = itemView.findViewById(R.id.button_tongyijiaru_infuwuyuan_xiuxiangyule_guanli);
        refuseJoinButton = itemView.findViewById(R.id.button_jujuejiarushenqing_infuwuyuan_xiuxiangyule_guanli);
        editStatusButton = itemView.findViewById(R.id.button_editzhuangtai_infuwuyuan_xiuxiangyule_guanli);
        kpiEdit = itemView.findViewById(R.id.editText_kpi_infuwuyuan_xiuxiangyule_guanli);
        kpiNoteEdit = itemView.findViewById(R.id.editText_kpizhushi_infuwuyuan_xiuxiangyule_guanli);
        setKpiButton = itemView.findViewById(R.id.button_setkpi_infuwuyuan_xiuxiangyule_guanli);
        kpiAssigneeText = itemView.findViewById(R.id.textView_kpiwhodoit_infuwuyuan_xiuxiangyule_guanli);
        consumerDiscountButton = itemView.findViewById(R.id.button_xiaofeizhekejian_xiuxiangyule_neirong_guanli);
        statusLayout = itemView.findViewById(R.id.layout_zhuangtai_xiuxiangyule_neirong_guanli);
        statusSpinner = itemView.findViewById(R.id.spinner_zhuangtai_xiuxiangyule_neirong_guanli);
        kpiLayout = itemView.findViewById(R.id.layout_kpi_infuwuyuan_xiuxiangyule_guanli);
        boundInfoLayout = itemView.findViewById(R.id.layout_boundinfo_infuwuyuan_xiuxiangyule_guanli);
        boundDetailLayout = itemView.findViewById(R.id.layout_bounddetail_infuwuyuan_xiuxiangyule_guanli);
        unbindLayout = itemView.findViewById(R.id.layout_unbind_infuwuyuan_xiuxiangyule_guanli);
        boundActionLayout = itemView.findViewById(R.id.layout_boundaction_infuwuyuan_xiuxiangyule_guanli);
        dutyActionLayout = itemView.findViewById(R.id.layout_dutyaction_infuwuyuan_xiuxiangyule_guanli);
        // The row root is registered first, so a tap on the row itself reaches the listener with
        // itemView as v.
        itemView.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        serialText.setOnClickListener(this);
        categoryText.setOnClickListener(this);
        codeText.setOnClickListener(this);
        nicknameText.setOnClickListener(this);
        priceText.setOnClickListener(this);
        serviceCommissionText.setOnClickListener(this);
        operateButton.setOnClickListener(this);
        operateLayout.setOnClickListener(this);
        // The edit fields are registered just like the buttons, so taps on consumerDiscountEdit,
        // statusEdit, kpiEdit and kpiNoteEdit also reach the listener. The listener has to tell
        // them apart from the buttons by the view it receives.
        consumerDiscountEdit.setOnClickListener(this);
        statusEdit.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        agreeJoinButton.setOnClickListener(this);
        refuseJoinButton.setOnClickListener(this);
        editStatusButton.setOnClickListener(this);
        kpiEdit.setOnClickListener(this);
        kpiNoteEdit.setOnClickListener(this);
        setKpiButton.setOnClickListener(this);
        kpiAssigneeText.setOnClickListener(this);
        consumerDiscountButton.setOnClickListener(this);
        // statusLayout and kpiLayout are registered as whole containers, so a tap on their
        // background reports the layout itself as v.
        statusLayout.setOnClickListener(this);
        kpiLayout.setOnClickListener(this);
        shopListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The position is looked up on each tap. It is RecyclerView.NO_POSITION (-1) while the row
        // has no valid adapter position, such as after notifyDataSetChanged and before the next
        // layout pass, so the listener must check for -1 before indexing its data.
        shopListener.onItemClick(v, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false reports the long press as not consumed.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch event unconsumed for the view's normal handling.
        return false;
    }
}

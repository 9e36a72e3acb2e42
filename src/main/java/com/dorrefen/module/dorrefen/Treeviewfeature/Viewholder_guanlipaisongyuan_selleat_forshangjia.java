/*
 * Binds one management row of 17 views and forwards taps to the adapter's OnItemClickListener with
 * the row's adapter position. The views are text fields for serial, status, name, rating, daily
 * and monthly counts and money, and deduction and settlement amounts; buttons for deduction
 * detail, settle, delete, agree to join and call; and two inner layouts. The listener tells the
 * buttons apart by the view it receives.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

 ////////////treeview 的item layout 的holder  管理配送员界面 销售

public class Viewholder_guanlipaisongyuan_selleat_forshangjia extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener   {

    public TextView serialView;
    public TextView statusView;
    public TextView nameView;
    public TextView ratingView;
    public TextView dayCountView;
    public TextView monthCountView;
    public TextView dayMoneyView;
    public TextView monthMoneyView;
    public TextView deductionMoneyView;
    public Button deductionDetailButton;
    public TextView settleMoneyView;
    public Button settleButton;
    public Button deleteButton;
    public Button agreeJoinButton;
    public Button callButton;
    public LinearLayout memberLayout;
    public LinearLayout applicationLayout;

    /**
     * 适配器提供的点击回调
     */
    Treeadapter_xiaoshoupingtai.OnItemClickListener listener;

    public Viewholder_guanlipaisongyuan_selleat_forshangjia(@NonNull View itemView, Treeadapter_xiaoshoupingtai.OnItemClickListener listener) {
        super(itemView);
        
        // The generic findViewById infers each field's widget type, so an id that points to a
        // different class in the layout throws ClassCastException here rather than later.
        this.serialView = itemView.findViewById(R.id.textView_xuhao_guanlipaisongyuan_selleat_forshangjia_ly);
        this.statusView = itemView.findViewById(R.id.textView_paisongyuanzhuangtai_guanlipaisongyuan_selleat_forshangjia_ly);
        this.nameView = itemView.findViewById(R.id.textView_paisongyuanname_guanlipaisongyuan_selleat_forshangjia_ly);
        this.ratingView = itemView.findViewById(R.id.textView_paisongyuanpingjia_guanlipaisongyuan_selleat_forshangjia_ly);
        this.dayCountView = itemView.findViewById(R.id.textView_daycount_guanlipaisongyuan_selleat_forshangjia_ly);
        this.monthCountView = itemView.findViewById(R.id.textView_monthcount_guanlipaisongyuan_selleat_forshangjia_ly);
        this.dayMoneyView = itemView.findViewById(R.id.textView_daymoney_guanlipaisongyuan_selleat_forshangjia_ly);
        this.monthMoneyView = itemView.findViewById(R.id.textView_monthmoney_guanlipaisongyuan_selleat_forshangjia_ly);
        this.deductionMoneyView = itemView.findViewById(R.id.textView_koufamoney_guanlipaisongyuan_selleat_forshangjia_ly);
        this.deductionDetailButton = itemView.findViewById(R.id.button_koufaxiangxi_guanlipaisongyuan_selleat_forshangjia_ly);
        this.settleMoneyView = itemView.findViewById(R.id.textView_jiesuanmoney_guanlipaisongyuan_selleat_forshangjia_ly);
        this.settleButton = itemView.findViewById(R.id.button_jiesuanmoney_guanlipaisongyuan_selleat_forshangjia_ly);
        this.deleteButton = itemView.findViewById(R.id.button_del_guanlipaisongyuan_selleat_forshangjia_ly);
        this.agreeJoinButton = itemView.findViewById(R.id.button_tongyijiaru_guanlipaisongyuan_selleat_forshangjia_ly);
        this.callButton = itemView.findViewById(R.id.button_call_guanlipaisongyuan_selleat_forshangjia_ly);
        this.memberLayout = itemView.findViewById(R.id.ly_member_guanlipaisongyuan_selleat_forshangjia_ly);
        this.applicationLayout = itemView.findViewById(R.id.ly_application_guanlipaisongyuan_selleat_forshangjia_ly);

        //////////设置点击事件
        itemView.setOnClickListener(this);
        serialView.setOnClickListener(this);
        statusView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        ratingView.setOnClickListener(this);
        dayCountView.setOnClickListener(this);
        monthCountView.setOnClickListener(this);
        dayMoneyView.setOnClickListener(this);
        monthMoneyView.setOnClickListener(this);
        deductionMoneyView.setOnClickListener(this);
        deductionDetailButton.setOnClickListener(this);
        settleMoneyView.setOnClickListener(this);
        settleButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        agreeJoinButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Forwards the clicked view and the position. The position is NO_POSITION (-1) if the row
        // was removed or layout is pending, and a null listener makes every tap throw.
        listener.onItemClick(v,getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns false, leaving a long press unhandled by this holder.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so touches are not consumed and clicks are still detected.
        return false;
    }
}

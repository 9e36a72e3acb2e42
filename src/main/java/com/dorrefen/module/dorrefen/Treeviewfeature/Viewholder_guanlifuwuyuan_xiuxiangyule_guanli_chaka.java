/*
 * Binds the 19 views of one row and forwards a tap on the row, or on any of those views, to the
 * adapter's OnItemClickListener. The views are text fields for serial, category, number, nickname,
 * ratings, work status, daily and monthly order counts and money, and KPI and commission figures,
 * plus edit and call buttons. onClick passes the clicked view and the adapter position, so the
 * listener tells the edit button, the call button and the text fields apart by the view it gets.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

 ////////////treeview 的item layout 的holder  洗休娱乐的 管理查看

public class Viewholder_guanlifuwuyuan_xiuxiangyule_guanli_chaka extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener   {

    public TextView serialView;
    public TextView categoryView;
    public TextView numberView;
    public TextView nicknameView;
    public TextView lastServiceTimeView;
    public TextView lastRatingView;
    public TextView workStatusView;
    public TextView averageRatingView;
    public TextView dayOrderCountView;
    public TextView dayMoneyView;
    public TextView monthOrderCountView;
    public TextView monthMoneyView;
    public TextView monthKpiView;
    public TextView monthCommissionView;
    public TextView monthKpiDescView;
    public ImageButton editButton;
    public ImageButton callButton;
    public TextView kpiByWhoView;
    public TextView monthCommissionNoKpiView;


    /**
     * 适配器提供的点击回调
     */
    Treeadapter_xiaoshoupingtai.OnItemClickListener listener;

    public Viewholder_guanlifuwuyuan_xiuxiangyule_guanli_chaka(@NonNull View itemView, Treeadapter_xiaoshoupingtai.OnItemClickListener listener) {
        super(itemView);

        // Each lookup must succeed before the registration block below, because a missing id
        // leaves a null field and setOnClickListener then throws NullPointerException.
        this.serialView =  itemView.findViewById(R.id.textView_xuhao_guanglifuwuyuan_xiuxiangyule);
        this.categoryView =  itemView.findViewById(R.id.textView_leibie_guanglifuwuyuan_xiuxiangyule);
        this.numberView =  itemView.findViewById(R.id.textView_bianhao_guanglifuwuyuan_xiuxiangyule);
        this.nicknameView = itemView.findViewById(R.id.textView_nicheng_guanglifuwuyuan_xiuxiangyule);
        this.lastServiceTimeView =  itemView.findViewById(R.id.textView_zuijinfuwushijian_guanglifuwuyuan_xiuxiangyule);
        this.lastRatingView =  itemView.findViewById(R.id.textView_zuijinfuwupingjia_guanglifuwuyuan_xiuxiangyule);
        this.workStatusView =  itemView.findViewById(R.id.textView_gongzuozhuangtai_guanglifuwuyuan_xiuxiangyule);
        this.averageRatingView =  itemView.findViewById(R.id.textView_pingjunfuwupingjia_guanglifuwuyuan_xiuxiangyule);
        this.dayOrderCountView =  itemView.findViewById(R.id.textView_daycountdan_guanglifuwuyuan_xiuxiangyule);
        this.dayMoneyView =  itemView.findViewById(R.id.textView_daycountmoney_guanglifuwuyuan_xiuxiangyule);
        this.monthOrderCountView =  itemView.findViewById(R.id.textView_monthcountdan_guanglifuwuyuan_xiuxiangyule);
        this.monthMoneyView =  itemView.findViewById(R.id.textView_monthcountmoney_guanglifuwuyuan_xiuxiangyule);
        this.monthKpiView =  itemView.findViewById(R.id.textView_monthkpi_guanglifuwuyuan_xiuxiangyule);
        this.monthCommissionView =  itemView.findViewById(R.id.textView_monthtichengzhichu_guanglifuwuyuan_xiuxiangyule);
        this.monthKpiDescView =  itemView.findViewById(R.id.textView_monthkpishuoming_guanglifuwuyuan_xiuxiangyule);
        this.editButton =  itemView.findViewById(R.id.imageButton_edit_guanglifuwuyuan_xiuxiangyule);
        this.callButton =  itemView.findViewById(R.id.imageButton_call_guanglifuwuyuan_xiuxiangyule);
        this.kpiByWhoView =  itemView.findViewById(R.id.textView_kpibywho_guanglifuwuyuan_xiuxiangyule);
        this.monthCommissionNoKpiView =  itemView.findViewById(R.id.textView_monthtichengzhichu_nokpi_guanglifuwuyuan_xiuxiangyule);

        //////////设置点击事件
        itemView.setOnClickListener(this);
        serialView.setOnClickListener(this);
        categoryView.setOnClickListener(this);
        numberView.setOnClickListener(this);
        nicknameView.setOnClickListener(this);
        lastServiceTimeView.setOnClickListener(this);
        lastRatingView.setOnClickListener(this);
        workStatusView.setOnClickListener(this);
        averageRatingView.setOnClickListener(this);
        dayOrderCountView.setOnClickListener(this);
        dayMoneyView.setOnClickListener(this);
        monthOrderCountView.setOnClickListener(this);
        monthMoneyView.setOnClickListener(this);
        monthKpiView.setOnClickListener(this);
        monthCommissionView.setOnClickListener(this);
        monthKpiDescView.setOnClickListener(this);
        editButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        kpiByWhoView.setOnClickListener(this);
        monthCommissionNoKpiView.setOnClickListener(this);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The position is NO_POSITION (-1) when the row has been removed or layout is pending, and
        // it is passed on unchanged, so the listener must check it. A null listener throws here.
        listener.onItemClick(v,getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns false so a long press is not reported as consumed.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false so touch events continue on to normal click handling.
        return false;
    }
}

/*
 * Holds the views of one row of the vote option or ballot list, each found once by id when the
 * holder is created. The adapter can then fill the creator, voter, count and rating parts of each
 * row and show or hide them. Clicks on the row and on the views listed in the constructor all go
 * to the single adapter listener, together with the tapped view and the row's adapter position.
 * The listener tells the targets apart by view id. The long-click and touch handlers consume
 * nothing.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

 ////////////投票选项列表（或选票列表）的item layout 的holder

public class ViewHolder_option_vote extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener   {

    public TextView optionNameView;
    public RadioButton singleChoiceButton;
    public CheckBox multiChoiceButton;
    //选项的修改、删除按键所在的布局
    public LinearLayout editLayout;
    //选项创建者信息
    public LinearLayout creatorLayout;
    public TextView creatorUserIdView;
    public TextView creatorNameView;
    public TextView creatorPhoneView;
    public TextView creatorTimeView;
    //投票人信息
    public LinearLayout voterLayout;
    public TextView voterUserIdView;
    public TextView voterNameView;
    public TextView voterPhoneView;
    public TextView voterTimeView;
    //得票数
    public LinearLayout voteCountLayout;
    public TextView voteCountLabelView;
    public TextView voteCountView;
    //评分信息：得分或权重值
    public LinearLayout ratingLayout;
    public LinearLayout scoreLayout;
    public TextView scoreView;
    public LinearLayout weightLayout;
    public TextView weightNumberView;
    public TextView weightExplainView;
    //投票时设置得分或权重的提示
    public LinearLayout ratingEditLayout;
    public TextView ratingSaveView;
    public TextView ratingEditView;

    /**
     * 适配器提供的点击回调
     */
    Treeadapter_option_Or_ticket_list_Vote.OptionItemClickListener listener;

    /**
     * Every view whose id the vote screen's listener tells apart forwards its clicks here, so the
     * listener receives the tapped view itself.
     */
    public ViewHolder_option_vote(@NonNull View itemView, Treeadapter_option_Or_ticket_list_Vote.OptionItemClickListener listener) {
        super(itemView);
        optionNameView = (TextView)itemView.findViewById(R.id.textView_string_VoteOption_optionlist_vote);
        singleChoiceButton = (RadioButton)itemView.findViewById(R.id.radioButton_VoteOption_optionlist_vote);
        multiChoiceButton = (CheckBox)itemView.findViewById(R.id.checkBox_VoteOption_optionlist_vote);
        editLayout = (LinearLayout)itemView.findViewById(R.id.linearlayout_edit_VoteOption_optionlist_vote);
        // The edit and delete buttons are kept only as locals: the holder needs them just to
        // forward their clicks, and the listener recognises them by id.
        View editButton = itemView.findViewById(R.id.button_edit_VoteOption_optionlist_vote);
        View deleteButton = itemView.findViewById(R.id.button_del_VoteOption_optionlist_vote);
        creatorLayout = (LinearLayout)itemView.findViewById(R.id.linearlayout_createUser_VoteOption_optionlist_vote);
        creatorUserIdView = (TextView)itemView.findViewById(R.id.textView_createUserrid_optionlist_vote);
        creatorNameView = (TextView)itemView.findViewById(R.id.textView_createUserName_optionlist_vote);
        creatorPhoneView = (TextView)itemView.findViewById(R.id.textView_createUserPhone_optionlist_vote);
        creatorTimeView = (TextView)itemView.findViewById(R.id.textView_createtime_optionlist_vote);
        voterLayout = (LinearLayout)itemView.findViewById(R.id.linearlayout_ticketUser_VoteOption_optionlist_vote);
        voterUserIdView = (TextView)itemView.findViewById(R.id.textView_ticketUserrid_optionlist_vote);
        voterNameView = (TextView)itemView.findViewById(R.id.textView_ticketUserName_optionlist_vote);
        voterPhoneView = (TextView)itemView.findViewById(R.id.textView_ticketUserPhone_optionlist_vote);
        voterTimeView = (TextView)itemView.findViewById(R.id.textView_tickettime_optionlist_vote);
        voteCountLayout = (LinearLayout)itemView.findViewById(R.id.linearlayout_ticketCount_VoteOption_optionlist_vote);
        voteCountLabelView = (TextView)itemView.findViewById(R.id.textView_tip_ticketCount_optionlist_vote);
        voteCountView = (TextView)itemView.findViewById(R.id.textView_ticketCount_optionlist_vote);
        ratingLayout = (LinearLayout)itemView.findViewById(R.id.linearlayout_rating_VoteOption_optionlist_vote);
        scoreLayout = (LinearLayout)itemView.findViewById(R.id.linearlayout_ticket_Score_VoteOption_optionlist_vote);
        // The score, weight and weight-explanation tip labels are likewise not stored, but they
        // still forward their clicks.
        View scoreTip = itemView.findViewById(R.id.textView_tip_ticketScore_optionlist_vote);
        scoreView = (TextView)itemView.findViewById(R.id.textView_ticketScore_optionlist_vote);
        weightLayout = (LinearLayout)itemView.findViewById(R.id.linearlayout_ticket_Weight_VoteOption_optionlist_vote);
        View weightTip = itemView.findViewById(R.id.textView_tip_ticketWeight_optionlist_vote);
        weightNumberView = (TextView)itemView.findViewById(R.id.textView_ticketWeight_optionlist_vote);
        View weightExplainTip = itemView.findViewById(R.id.textView_tip_ticketWeightExplain_optionlist_vote);
        weightExplainView = (TextView)itemView.findViewById(R.id.textView_ticketWeightExplain_optionlist_vote);
        // The rating-edit layout and its two text views are stored but left out of the click array
        // below, so this holder forwards no clicks from them. The same holds for editLayout,
        // ratingLayout and voteCountLabelView.
        ratingEditLayout = (LinearLayout)itemView.findViewById(R.id.linearlayout_ratingEdit_VoteOption_optionlist_vote);
        ratingSaveView = (TextView)itemView.findViewById(R.id.textView_ratingSave_optionlist_vote);
        ratingEditView = (TextView)itemView.findViewById(R.id.textView_ratingEdit_optionlist_vote);

        //////////设置点击事件
        itemView.setOnClickListener(this);
        // Each view in the array must exist in the row layout, since the loop calls
        // setOnClickListener on every entry; the root itemView is wired separately just above.
        View[] clickableViews = {optionNameView, singleChoiceButton, multiChoiceButton, editButton, deleteButton,
                creatorLayout, creatorUserIdView, creatorNameView, creatorPhoneView, creatorTimeView,
                voterLayout, voterUserIdView, voterNameView, voterPhoneView, voterTimeView,
                voteCountLayout, voteCountView, scoreLayout, scoreTip, scoreView,
                weightLayout, weightTip, weightNumberView, weightExplainTip, weightExplainView};
        for (View view : clickableViews) {
            view.setOnClickListener(this);
        }
        // Clicks cannot arrive before the constructor returns, so storing the listener after the
        // wiring still gives onClick a set listener.
        this.listener = listener;
    }


    /**
     * Passes the tapped view itself, not only the row, so one callback covers the option name, the
     * choice buttons, edit and delete, and the info fields.
     */
    @Override
    public void onClick(View v) {
        // The position can be RecyclerView.NO_POSITION (-1) while the adapter is updating.
        listener.onItemClick(v,getAdapterPosition());
    }

    /**
     * Returning false leaves the long click unconsumed.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * Returning false lets the touch continue to the view's normal handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}

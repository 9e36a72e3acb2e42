/*
 * Looks up the twenty-two views of a bookable-service row once, so the adapter can write the
 * service's number, price, statuses, booking counts, notes and booking controls without searching
 * again for each bind. The holder reuses the shop adapter's listener type. It hands that listener
 * the tapped view and the adapter position, so one callback can tell the reserve, cancel, date and
 * time buttons from the text fields and layouts.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Row holder of a bookable service (休闲娱乐 selection). The root and the wired child views report
 * to one listener with the tapped view and row position; the duration spinner reports through its
 * own selection listener instead.
 */
public class Viewholder_xiuxiangyule_select extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    public ImageView avatarImage;
    public TextView indexText;
    public TextView serviceCategoryText;
    public TextView numberText;
    public TextView peopleCountText;
    public TextView priceText;
    public TextView businessNumberText;
    public TextView consumeStatusText;
    public TextView workStatusText;
    public TextView bookedCountText;
    public TextView expectedFreeTimeText;
    public TextView timeoutMinutesText;
    public TextView noticeText;
    public TextView merchantResponseText;
    public TextView customerNoteText;
    public LinearLayout actionLayout;
    public LinearLayout depositLayout;
    public Button reserveButton;
    public Button cancelReserveButton;
    public Button dateButton;
    public Button timeButton;
    /**
     * Kept out of the click array below: Spinner is an AdapterView, whose setOnClickListener
     * throws a RuntimeException.
     */
    public Spinner durationSpinner;
    /**
     * Typed as Treeadapter_xiaoshoupingtai's listener, so any adapter that creates this holder
     * must pass one of that type.
     */
    Treeadapter_xiaoshoupingtai.OnItemClickListener shopListener;

    public Viewholder_xiuxiangyule_select(@NonNull View itemView, Treeadapter_xiaoshoupingtai.OnItemClickListener listener) {
        super(itemView);
        // The generic findViewById infers each field's type, so no casts are written; a view of
        // another type in the layout fails here with ClassCastException.
        avatarImage = itemView.findViewById(R.id.imageView_touxiang_xiuxiangyule_select);
        indexText = itemView.findViewById(R.id.textView_xuhao_xiuxiangyule_select);
        serviceCategoryText = itemView.findViewById(R.id.textView_fuwuleibie_xiuxiangyule_select);
        numberText = itemView.findViewById(R.id.textView_bianhao_xiuxiangyule_select);
        peopleCountText = itemView.findViewById(R.id.textView_yuyuerenshu_xiuxiangyule_select);
        priceText = itemView.findViewById(R.id.textView_jiage_xiuxiangyule_select);
        businessNumberText = itemView.findViewById(R.id.textView_yewubianhao_xiuxiangyule_select);
        consumeStatusText = itemView.findViewById(R.id.textView_xiaofeizhuangtai_xiuxiangyule_select);
        workStatusText = itemView.findViewById(R.id.textView_gongzuozhuangtai_xiuxiangyule_select);
        bookedCountText = itemView.findViewById(R.id.textView_yiyuyuerenshu_xiuxiangyule_select);
        expectedFreeTimeText = itemView.findViewById(R.id.textView_yucekongxianshijianduan_xiuxiangyule_select);
        timeoutMinutesText = itemView.findViewById(R.id.textView_yuyuecaoshimin_xiuxiangyule_select);
        noticeText = itemView.findViewById(R.id.textView_gonggaobeizhu_xiuxiangyule_select);
        merchantResponseText = itemView.findViewById(R.id.textView_shangjiaxiangyingyuyue_xiuxiangyule_select);
        customerNoteText = itemView.findViewById(R.id.textView_beizhuxinxibykehu_xiuxiangyule_select);
        actionLayout = itemView.findViewById(R.id.caozuoly_xiuxiangyule_select);
        depositLayout = itemView.findViewById(R.id.zhifuyajinly_xiuxiangyule_select);
        reserveButton = itemView.findViewById(R.id.button_yuyue_xiuxiangyule_select);
        cancelReserveButton = itemView.findViewById(R.id.button_quxiaoyuyue_xiuxiangyule_select);
        dateButton = itemView.findViewById(R.id.button_yuyuedate_xiuxiangyule_select);
        timeButton = itemView.findViewById(R.id.button_yuyuetime_xiuxiangyule_select);
        durationSpinner = itemView.findViewById(R.id.spinner_yuyuetimelong_xiuxiangyule_select);
        itemView.setOnClickListener(this);
        // Covers every stored field except the spinner; each must exist in the layout, since
        // setOnClickListener is called on every entry.
        View[] clickableViews = {avatarImage, indexText, serviceCategoryText, numberText, peopleCountText, priceText,
                businessNumberText, consumeStatusText, workStatusText, bookedCountText, expectedFreeTimeText,
                timeoutMinutesText, noticeText, merchantResponseText, customerNoteText, actionLayout, depositLayout,
                reserveButton, cancelReserveButton, dateButton, timeButton};
        for (View view : clickableViews) {
            view.setOnClickListener(this);
        }
        shopListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Reports the position at tap time. It stays correct after rows above are inserted or
        // removed, and it is -1 (NO_POSITION) while an update is pending.
        shopListener.onItemClick(v, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        // false leaves long clicks, and in onTouch also touches, unconsumed.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}

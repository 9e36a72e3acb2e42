/*
 * Holds the controls of a second kind of RecyclerView row and forwards their events to one
 * listener. The constructor looks up the buttons, images, text and section layouts by resource id,
 * makes this object the click listener of the row and of most controls, and stores the given
 * listener. Clicks are forwarded with the clicked view and the row's adapter position; long clicks
 * and touches are forwarded without a position and are left unconsumed. The constructor also keeps
 * the live layout params of the second and fourth sections, and setHidden collapses or restores
 * the whole row.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Tbhnum extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener,View.OnTouchListener{

    public ImageButton numButton;
    public Button dxButton;
    public Button hjButton;
    public ImageButton zkbtButton;
    public TextView nameText;
    public Button editPhoneButton;//修改号码
    public Button addContactButton;//添加联系人
    public Button deleteInfoButton;//删除信息
    public CheckBox checkBox;

    public RelativeLayout thirdViewLayout;
    public LinearLayout lineLayout;

    /**
     * numButton1, numButton2, numButton3 and numButton5 get no listener here, unlike numButton and
     * numButton4; thirdViewLayout and lineLayout likewise are only looked up.
     */
    public ImageButton numButton1;
    public ImageButton numButton2;
    public ImageButton numButton5;
    public ImageButton numButton3;
    public ImageButton numButton4;

    public ImageView callImage;
    public ImageView sendImage;
    public TextView rightButtonText;

    /**
     * These are found by the same ids as secondView and fourthView, so each pair refers to one and
     * the same view; these fields are the ones given click listeners.
     */
    public LinearLayout secondViewLayout, fourthViewLayout;


    Treedadapterlxr.OnItemClickListener itemListener;
    public Tbhnum(@NonNull View itemView, Treedadapterlxr.OnItemClickListener listener) {
        super(itemView);
        numButton = itemView.findViewById(R.id.imageButton_txlnum_txlnum);
        numButton4 = itemView.findViewById(R.id.imageButton_txlnum4_txlnum);
        numButton1 = itemView.findViewById(R.id.imageButton1_txl_num);
        numButton2 = itemView.findViewById(R.id.imageButton1_txl4_num);
        numButton3 = itemView.findViewById(R.id.imageButton1_txl_num1);
        numButton5 = itemView.findViewById(R.id.imageButton1_txl5_num1);
        nameText = itemView.findViewById(R.id.editText_name_txl_num);
        zkbtButton = itemView.findViewById(R.id.imageButton_zkbt_txl_num);
        hjButton = itemView.findViewById(R.id.button_hj_txl_num);
        dxButton = itemView.findViewById(R.id.button_dx_txl_num);

        addContactButton = itemView.findViewById(R.id.buttontjlxrhm_txl_num);
        editPhoneButton = itemView.findViewById(R.id.button_xghm_txl_num);
        deleteInfoButton = itemView.findViewById(R.id.buttonscxx_txl_num);

        checkBox = itemView.findViewById(R.id.checkBox_num_txl);

        thirdViewLayout = itemView.findViewById(R.id.thirdview_txl_num);
        lineLayout = itemView.findViewById(R.id.line_txl_num_zc);

        callImage = itemView.findViewById(R.id.imageButton_callimage_txl_num);
        sendImage = itemView.findViewById(R.id.imageButton_sendmssimage_txl_num);
        rightButtonText = itemView.findViewById(R.id.textView_rightbutton_txl_num);

        secondViewLayout = itemView.findViewById(R.id.secondview_txl_num);
        fourthViewLayout = itemView.findViewById(R.id.fourthview_txl_num);

        // Making the two sections clickable lets the listener receive a section view as the
        // clicked view.
        fourthViewLayout.setOnClickListener(this);
        secondViewLayout.setOnClickListener(this);

        secondView = itemView.findViewById(R.id.secondview_txl_num);
        // The cast requires the section's parent to be a RelativeLayout. The object kept is the
        // view's own params, not a copy, so later changes to its fields show once the section is
        // laid out again.
        secondLayoutParams = (RelativeLayout.LayoutParams)secondView.getLayoutParams();//获取第二行view的LayoutParams属性
        fourthView = itemView.findViewById(R.id.fourthview_txl_num);
        fourthLayoutParams = (RelativeLayout.LayoutParams)fourthView.getLayoutParams();//获取第四行view的LayoutParams属性


        itemView.setOnClickListener(this);
        zkbtButton.setOnClickListener(this);
        hjButton.setOnClickListener(this);
        dxButton.setOnClickListener(this);
        addContactButton.setOnClickListener(this);
        editPhoneButton.setOnClickListener(this);
        deleteInfoButton.setOnClickListener(this);
        numButton.setOnClickListener(this);
        numButton4.setOnClickListener(this);
        // The check box toggles before this listener runs, so a forwarded click already reflects
        // the new checked state.
        checkBox.setOnClickListener(this);
        callImage.setOnClickListener(this);
        sendImage.setOnClickListener(this);
        nameText.setOnClickListener(this);
        rightButtonText.setOnClickListener(this);

        this.itemListener = listener;
    }
    /**
     * Only the exact string "yes" hides the row; any other value shows it, and null throws a
     * NullPointerException. The row's params must be RecyclerView.LayoutParams for the cast to
     * work.
     */
    public void setHidden(String yn){
       RecyclerView.LayoutParams params=(RecyclerView.LayoutParams) itemView.getLayoutParams();
        if(yn.equals("yes")){
            // A zero size plus GONE keeps the hidden row from leaving a gap in the list.
            params.height = 0;
            params.width = 0;
            itemView.setVisibility(View.GONE);
        }else{
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width  = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        }
        // Setting the params back requests a new layout, so the size change applies.
        itemView.setLayoutParams(params);

    }


    /**
     * Declared after the constructor but assigned by it; Java allows this, and with no
     * initializers here the constructor's values stand.
     */
    View secondView;
    RelativeLayout.LayoutParams secondLayoutParams;
    View fourthView;
    RelativeLayout.LayoutParams fourthLayoutParams;
    @Override
    public void onClick(View view) {
        if (itemListener != null)
            itemListener.onItemClick(view,getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View view) {
        if (itemListener != null)
            itemListener.onItemLongClick(view);
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (itemListener != null)
            itemListener.onItemTouch(view, motionEvent);
        return false;
    }
}

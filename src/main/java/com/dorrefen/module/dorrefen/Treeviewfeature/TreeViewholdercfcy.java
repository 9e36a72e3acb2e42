/*
 * Builds one member row of a RecyclerView tree list, with call, SMS, forward-card, move-up/down,
 * authorise and rename buttons, and forwards every tap on it to a single
 * Treeadapterwlzzdwmore.ItemListener. The constructor looks up the child views by id, keeps the
 * layout parameters of two inner views, and registers this holder as click listener on the
 * interactive ones. onClick, onLongClick and onTouch pass the event to that listener when it is
 * non-null. setItemHidden collapses or restores the whole row.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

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

/**
 * 成员分组对应的成员项实现类
 */

public class TreeViewholdercfcy extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    public ImageView avatarView;
    public TextView countView;
    public FocusedTextView nameView;  //成员姓名
    public ImageButton iconButton;
    public ImageButton firstButton;
    public Button callButton; //呼叫按钮
    public Button smsButton; //短信按钮
    public Button forwardCardButton; //转发名片按钮
    public Button deleteButton; //踢出回家分组按钮
    public Button upButton; //上移一个按钮
    public Button downButton; //下移一个按钮

    public Button topButton; //指定管理员/群成员置顶按钮
    public RelativeLayout thirdView;
    public FocusedTextView messageView; //成员个性签名
    public CheckBox checkBox;  //成员条目选项中间的选择框
    public Button manageAuthButton; //授权/取消授权按钮
    public ImageButton secondButton;
    public Button viewInfoButton; //查看资料按钮
    public Button renameButton; //改名字改电话按钮
    public Button changeNumberButton;
    public TextView adminLabelView;
    public TextView rightButtonLabel;
    public ImageButton thirdButton;
    public LinearLayout layoutView;
    View secondView,fourthView; //第二个view,第四个view
    /**
     * These hold the LayoutParams objects returned by getLayoutParams for the two inner views, so
     * changing their fields changes those views' layout on the next layout pass.
     */
    RelativeLayout.LayoutParams fourthParams,secondParams; //第四个view和第二个view的参数
    Treeadapterwlzzdwmore.ItemListener memberListener; //每个成员Item项的各个按钮选中事件监听变量

    public TreeViewholdercfcy(@NonNull View itemView, Treeadapterwlzzdwmore.ItemListener listener) {
        // Every id given setOnClickListener below must exist in the inflated layout, or
        // construction throws a NullPointerException; secondButton, thirdButton, avatarView,
        // thirdView and layoutView are only looked up.
        super(itemView);
        firstButton = itemView.findViewById(R.id.imageButton_zzz_cfcy); //节点名称选项按钮
        secondButton = itemView.findViewById(R.id.imageButton_zzz1_cfcy); //移出信组
        thirdButton = itemView.findViewById(R.id.imageButton_zzz4_cfcy); //信组成员置顶
        avatarView = itemView.findViewById(R.id.imageView_sex_cfcy); //成员头像
        countView = itemView.findViewById(R.id.editText_count_cfcy); //成员序号
        nameView = itemView.findViewById(R.id.editText_name_cfcy); //成员名字
        iconButton = itemView.findViewById(R.id.imageButton_zkbt_cfcy); //成员图标按钮
        callButton = itemView.findViewById(R.id.button_hj_cfcy); //呼叫按钮
        smsButton = itemView.findViewById(R.id.button_dx_cfcy); //短信按钮
        forwardCardButton = itemView.findViewById(R.id.button_zfcymp_cfcy); //转发名片按钮
        deleteButton = itemView.findViewById(R.id.button_delcy_cfcy); //删除按钮
        thirdView = itemView.findViewById(R.id.thirdview_cfcy); //第三个view
        checkBox = itemView.findViewById(R.id.checkBox_cfcy_wlzz); //条目选中框
        messageView = itemView.findViewById(R.id.editText_xiaoxi_cfcy); //成员个性签名
        manageAuthButton = itemView.findViewById(R.id.button_shouquanguanli_cfcy); //授权管理按钮
        rightButtonLabel = itemView.findViewById(R.id.textView_rightbutton_wlzz);
        // The right-button label is wired as soon as it is found, so it reports clicks through
        // onClick like the buttons do.
        rightButtonLabel.setOnClickListener(this);
        layoutView = itemView.findViewById(R.id.layout_formanager_cfcy);
        //获取第二个view的布局属性参数
        secondView = itemView.findViewById(R.id.secondview_cfcy);
        // The cast requires secondview_cfcy to sit directly inside a RelativeLayout; under any
        // other parent this throws ClassCastException during construction.
        secondParams = (RelativeLayout.LayoutParams)secondView.getLayoutParams();
        //获取第四个view的布局属性参数
        fourthView = itemView.findViewById(R.id.fourthview_cfcy);
        // Same requirement as secondParams: fourthview_cfcy's parent must be a RelativeLayout.
        fourthParams = (RelativeLayout.LayoutParams)fourthView.getLayoutParams();
        topButton = itemView.findViewById(R.id.button_zhiding_cfcy);
        topButton.setOnClickListener(this);
        upButton = itemView.findViewById(R.id.button_upone_cfcy);
        downButton = itemView.findViewById(R.id.button_downone_cfcy);
        upButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        viewInfoButton = itemView.findViewById(R.id.button_chakanziliao_cfcy);
        viewInfoButton.setOnClickListener(this);
        adminLabelView = itemView.findViewById(R.id.editText_guanliyuanlabel_cfcy);
        adminLabelView.setOnClickListener(this);
        renameButton = itemView.findViewById(R.id.button_memberrename_cfcy);
        changeNumberButton = itemView.findViewById(R.id.button_changenumber_cfcy);
        changeNumberButton.setOnClickListener(this);
        renameButton.setOnClickListener(this);

        // Registering the row root means a tap anywhere outside a registered child still reaches
        // onClick with itemView as the view.
        itemView.setOnClickListener(this);
        iconButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        forwardCardButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        firstButton.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        manageAuthButton.setOnClickListener(this);
        countView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        messageView.setOnClickListener(this);

        // This is the only listener field; a null argument leaves all three callbacks as no-ops.
        this.memberListener = listener; //获取选项按钮对应的监听方法参数
    }

    /*
    * 显示，隐藏条目
    */
    public void setItemHidden(String hidden){
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams)itemView.getLayoutParams();
        // Only the exact string "yes" hides the row, every other value shows it, and a null
        // argument throws a NullPointerException.
        if (hidden.equals("yes")){
            itemView.setVisibility(View.GONE);
            // Width and height are forced to 0 alongside View.GONE, so the collapsed row takes no
            // space in the list.
            param.height = 0;
            param.width = 0;
            itemView.setLayoutParams(param);
        }else{
            param.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            param.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
            itemView.setLayoutParams(param);
        }
    }

    @Override
    public void onClick(View view) {
        if (null != memberListener){ //当选中选项按钮时，获取对应Item项的位置,条目项的View接口
            // getAdapterPosition can return -1 (RecyclerView.NO_POSITION) while an adapter change
            // is pending or after the holder has been recycled.
            memberListener.onItemClick(view,getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (null != memberListener){
            memberListener.onItemLongClick(view);
        }
        // False leaves the long press unconsumed, so the view's normal handling continues.
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (null != memberListener){
            memberListener.onItemTouch(view,motionEvent);
        }
        // False leaves the touch unconsumed, so the view's own press and click handling still runs
        // after the listener.
        return false;
    }
}

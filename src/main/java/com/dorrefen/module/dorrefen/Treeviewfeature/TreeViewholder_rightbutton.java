/*
 * Builds one row of a RecyclerView tree list that can show a group node with its own action
 * buttons on the right, and sends every tap on that row's views to an outside listener. Both
 * constructors bind the same set of child views by id and register this holder as the click
 * listener on most of them. They differ only in which listener they store: memberListener or
 * moreListener. onClick, onLongClick and onTouch each forward the event to whichever of the three
 * listener fields is non-null, so the adapter decides what the tapped view means. setItemHidden
 * collapses or restores the whole row.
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
 * 子分组显示层级的具体实现
 */

public class TreeViewholder_rightbutton extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    public ImageView avatarView;
    public TextView countView;
    public FocusedTextView nameView;
    public ImageButton actionButton;//操作按钮
    public ImageButton collapseButton;//展开收缩按钮
    public Button addButton;
    public Button addMemberButton;
    public Button forwardCardButton;
    public Button leaveGroupButton;
    public Button deleteButton;
    public Button removeItemButton;
    public Button renameButton;//修改名称按钮
    Button renameOrgButton;
    public Button topButton;
    public RelativeLayout thirdView;
    public FocusedTextView messageView;
    public CheckBox checkBox;
    public Button upButton;
    public Button downButton;
    public LinearLayout buttonLayout;
    public Button authCodeButton;//生成授权码按钮
    public Button voteButton;//投票按钮
    public Button exportExcelButton;//导出EXCEL按钮
    /**
     * Checked first in each callback, before memberListener and moreListener; when more than one
     * is non-null, all of them receive the same event in that order.
     */
    Treeadapt.TreeAdapterListener itemListener;
    Treeadapterwlzzdw.ButtonListener memberListener; //每个组成员Item项的各个按钮选中事件监听变量
    Treeadapterwlzzdwmore.ItemListener moreListener;  //除了每个组成员Item以外的子条目每个按钮选中事件监听变量



    //带有内按钮的构造函数,默认的组员项
    public TreeViewholder_rightbutton(@NonNull View itemView, Treeadapterwlzzdw.ButtonListener listener) {
        // The inflated layout must contain every id that gets setOnClickListener below, or
        // findViewById returns null and construction fails with a NullPointerException;
        // avatarView, thirdView, upButton's neighbours such as buttonLayout are only looked up, so
        // a missing one of those just stays null.
        super(itemView);
        actionButton = itemView.findViewById(R.id.imageButton_zkzzz); //节点名称选项按钮
        avatarView = itemView.findViewById(R.id.imageView_sex); //性别图标
        countView = itemView.findViewById(R.id.editText_count); //成员序号
        nameView = itemView.findViewById(R.id.editText_name); //节点名字
        collapseButton = itemView.findViewById(R.id.imageButton_zkbt); //展开收缩按钮
        addButton = itemView.findViewById(R.id.button2_tjzzz);
        addMemberButton = itemView.findViewById(R.id.button_tjcy);
        forwardCardButton = itemView.findViewById(R.id.button_zfzzmp);
        leaveGroupButton = itemView.findViewById(R.id.buttontq);
        deleteButton = itemView.findViewById(R.id.button_sczz);
        removeItemButton = itemView.findViewById(R.id.button_sczzz);
        thirdView = itemView.findViewById(R.id.thirdview);
        checkBox = itemView.findViewById(R.id.checkBox_zz_wlzz);
        renameOrgButton = itemView.findViewById(R.id.button_xiugaizzm_wlzz);
        messageView = itemView.findViewById(R.id.editText_xiaoxi);
        // The holder itself is the click listener for each registered view, so onClick receives
        // the exact view that was tapped and the adapter tells buttons apart by that view rather
        // than by separate listener objects.
        messageView.setOnClickListener(this);
        renameButton = itemView.findViewById(R.id.button_xiugainicheng);
        renameButton.setOnClickListener(this);
        topButton = itemView.findViewById(R.id.button_zhiding);
        topButton.setOnClickListener(this);
        upButton = itemView.findViewById(R.id.button_upone);
        downButton = itemView.findViewById(R.id.button_downone);
        buttonLayout = itemView.findViewById(R.id.layout_formanager_zz_rightbutton);
        authCodeButton = itemView.findViewById(R.id.button_createAuthenticationCode_wlzz);
        voteButton = itemView.findViewById(R.id.button_vote);
        exportExcelButton = itemView.findViewById(R.id.button_outexcel_zz_wlzz);
        exportExcelButton.setOnClickListener(this);
        voteButton.setOnClickListener(this);
        authCodeButton.setOnClickListener(this);

        upButton.setOnClickListener(this);
        downButton.setOnClickListener(this);

        // The row root is registered too, so a tap on empty space in the row also reaches onClick
        // with itemView as the view.
        itemView.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        collapseButton.setOnClickListener(this);
        addMemberButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        forwardCardButton.setOnClickListener(this);
        leaveGroupButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        removeItemButton.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        renameOrgButton.setOnClickListener(this);
        countView.setOnClickListener(this);
        nameView.setOnClickListener(this);

        // Only memberListener is set here, so moreListener stays null and clicks from a holder
        // built this way reach the member listener and, if set, itemListener.
        memberListener = listener; //接收子条目选项中的各个按钮选中事件监听参数变量
    }

    //带有内按钮的构造函数,操作分组
    public TreeViewholder_rightbutton(@NonNull View itemView, Treeadapterwlzzdwmore.ItemListener listener) {
        // Performs the same lookups and listener registration as the other constructor, so both
        // kinds of holder expose identical fields to the adapter.
        super(itemView);
        actionButton = itemView.findViewById(R.id.imageButton_zkzzz); //节点名称选项按钮
        avatarView = itemView.findViewById(R.id.imageView_sex); //性别图标
        countView = itemView.findViewById(R.id.editText_count); //成员序号
        nameView = itemView.findViewById(R.id.editText_name); //节点名字
        collapseButton = itemView.findViewById(R.id.imageButton_zkbt); //展开收缩按钮
        addButton = itemView.findViewById(R.id.button2_tjzzz);
        addMemberButton = itemView.findViewById(R.id.button_tjcy);
        forwardCardButton = itemView.findViewById(R.id.button_zfzzmp);
        leaveGroupButton = itemView.findViewById(R.id.buttontq);
        deleteButton = itemView.findViewById(R.id.button_sczz);
        removeItemButton = itemView.findViewById(R.id.button_sczzz);
        thirdView = itemView.findViewById(R.id.thirdview);
        checkBox = itemView.findViewById(R.id.checkBox_zz_wlzz);
        renameOrgButton = itemView.findViewById(R.id.button_xiugaizzm_wlzz);
        messageView = itemView.findViewById(R.id.editText_xiaoxi);
        messageView.setOnClickListener(this);
        renameButton = itemView.findViewById(R.id.button_xiugainicheng);
        renameButton.setOnClickListener(this);
        topButton = itemView.findViewById(R.id.button_zhiding);
        topButton.setOnClickListener(this);
        upButton = itemView.findViewById(R.id.button_upone);
        downButton = itemView.findViewById(R.id.button_downone);
        buttonLayout = itemView.findViewById(R.id.layout_formanager_zz_rightbutton);
        authCodeButton = itemView.findViewById(R.id.button_createAuthenticationCode_wlzz);
        voteButton = itemView.findViewById(R.id.button_vote);
        exportExcelButton = itemView.findViewById(R.id.button_outexcel_zz_wlzz);
        exportExcelButton.setOnClickListener(this);
        voteButton.setOnClickListener(this);
        authCodeButton.setOnClickListener(this);

        upButton.setOnClickListener(this);
        downButton.setOnClickListener(this);

        itemView.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        collapseButton.setOnClickListener(this);
        addMemberButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        forwardCardButton.setOnClickListener(this);
        leaveGroupButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        removeItemButton.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        renameOrgButton.setOnClickListener(this);
        countView.setOnClickListener(this);
        nameView.setOnClickListener(this);

        // Only moreListener is set here, so memberListener stays null for holders built with this
        // constructor.
        moreListener = listener; //接收子条目选项中的各个按钮选中事件监听参数变量
    }

    /*
     * 显示，隐藏条目
     */
    public void setItemHidden(String hidden) {
        // The cast assumes the row is attached through a RecyclerView, whose children carry
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Only the exact string "yes" hides the row; any other value, including "no" or an empty
        // string, shows it, and a null argument throws a NullPointerException.
        if (hidden.equals("yes")) {
            itemView.setVisibility(View.GONE);
            // Setting View.GONE alone may still leave space for the row in the list, so width and
            // height are also forced to 0 to collapse it completely.
            param.height = 0;
            param.width = 0;
            itemView.setLayoutParams(param);
        } else {
            // RelativeLayout inherits these constants from ViewGroup.LayoutParams, so they are the
            // ordinary wrap-content height and full-width values that restore the row to its
            // normal size.
            param.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            param.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
            itemView.setLayoutParams(param);
        }
    }

    @Override
    public void onClick(View view) {
        if (null != itemListener) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is no
            // longer bound or an adapter update is still pending, so receivers must handle -1.
            itemListener.onItemClick(view, getAdapterPosition());
        }
        if (null != memberListener) { //当选中选项按钮时，获取对应Item项的位置,条目项的View接口
            memberListener.onItemClick(view, getAdapterPosition());
        }
        if (null != moreListener) {
            moreListener.onItemClick(view, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (null != itemListener) {
            itemListener.onItemLongClick(view);
        }
        if (null != memberListener) {
            memberListener.onItemLongClick(view);
        }
        if (null != moreListener) {
            moreListener.onItemLongClick(view);
        }
        // Returning false reports the long press as not consumed, so the view's normal handling
        // continues.
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (null != itemListener) {
            itemListener.onItemTouch(view, motionEvent);
        }
        if (null != memberListener) {
            memberListener.onItemTouch(view, motionEvent);
        }
        if (null != moreListener) {
            moreListener.onItemTouch(view, motionEvent);
        }
        // Returning false leaves the touch unconsumed, so the view still runs its own press, click
        // and long-press handling after the listeners see the event.
        return false;
    }
}

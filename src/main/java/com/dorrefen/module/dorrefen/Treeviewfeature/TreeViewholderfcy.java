/*
 * Holds the child views of one RecyclerView row whose ids mostly end in _fcy, finding them once in
 * the constructor and registering the holder as click listener on the row and on most controls.
 * Which of three adapter callback types receives events depends on the constructor used; each
 * stores one callback and leaves the others null. Clicks are relayed with the tapped view and the
 * row's adapter position, long presses and touches with the view alone. setHidden shrinks the row
 * to zero size and hides it, or restores it to a content-height, full-width row.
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
 * The holder is itself the listener for every view it wires, so the View passed to the callback is
 * what separates a row tap from a tap on any one control.
 */
public class TreeViewholderfcy
        extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    /**
     * Three image buttons: imageButtonZzz gets a listener in the second and third constructors,
     * imageButtonZzz4 only in the third, and imageButtonZzz1 in none.
     */
    public ImageButton imageButtonZzz;
    public ImageButton imageButtonZzz1;
    public ImageButton imageButtonZzz4;
    public ImageView sexImage;
    public TextView countText;
    public FocusedTextView nameText;
    public ImageButton collapseButton;
    public Button callButton;
    public Button smsButton;
    public Button forwardCardButton;
    public Button deleteButton;
    public RelativeLayout thirdRow;
    public CheckBox checkBox;
    public FocusedTextView messageText;
    public TextView rightButtonText;
    /**
     * Row views and their params; the casts require secondview_fcy and fourthview_fcy to be direct
     * children of a RelativeLayout, otherwise construction throws ClassCastException.
     */
    View secondRow;
    RelativeLayout.LayoutParams secondRowParams;
    View fourthRow;
    RelativeLayout.LayoutParams fourthRowParams;
    public Button topButton;
    public Button upOneButton;
    public Button downOneButton;
    public Button viewDataButton;
    public LinearLayout formLayout;
    public TextView managerLabel;
    public Button renameButton;
    public Button numberButton;
    public Button authButton;
    /**
     * One slot per adapter callback type; exactly one is filled per instance, and the relay
     * methods check all three against null.
     */
    Treeadapt.TreeAdapterListener adapterListener;
    Treeadapterwlzzdw.ButtonListener adapterListenerWlzzdw;
    Treeadapterwlzzdwmore.ItemListener adapterListenerMore;

    /**
     * Constructor for Treeadapt.TreeAdapterListener; unlike the other two it registers none of the
     * image buttons, countText or nameText. Any id given a listener must be present in the layout,
     * or the null field makes the call throw NullPointerException.
     */
    public TreeViewholderfcy(@NonNull View itemView, Treeadapt.TreeAdapterListener adapterListener) {
        super(itemView);
        this.imageButtonZzz = itemView.findViewById(R.id.imageButton_zzz_fcy);
        this.imageButtonZzz1 = itemView.findViewById(R.id.imageButton_zzz1_fcy);
        this.imageButtonZzz4 = itemView.findViewById(R.id.imageButton_zzz4_fcy);
        this.sexImage = itemView.findViewById(R.id.imageView_sex_fcy);
        this.countText = itemView.findViewById(R.id.editText_count_fcy);
        this.nameText = itemView.findViewById(R.id.editText_name_fcy);
        this.collapseButton = itemView.findViewById(R.id.imageButton_zkbt_fcy);
        this.callButton = itemView.findViewById(R.id.button_hj_fcy);
        this.smsButton = itemView.findViewById(R.id.button_dx_fcy);
        this.forwardCardButton = itemView.findViewById(R.id.button_zfcymp_fcy);
        this.deleteButton = itemView.findViewById(R.id.button_delcy_fcy);
        this.thirdRow = itemView.findViewById(R.id.thirdview_fcy);
        this.checkBox = itemView.findViewById(R.id.checkBox_fcy_wlzz);
        // The view under editText_xiaoxi_fcy must be a FocusedTextView, or this cast throws
        // ClassCastException.
        this.messageText = (FocusedTextView) itemView.findViewById(R.id.editText_xiaoxi_fcy);
        // This id has no _fcy part and is the same in all three constructors, so the layout must
        // contain textView_rightbutton_wlzz exactly as written.
        this.rightButtonText = itemView.findViewById(R.id.textView_rightbutton_wlzz);
        this.rightButtonText.setOnClickListener(this);
        this.secondRow = itemView.findViewById(R.id.secondview_fcy);
        this.secondRowParams = (RelativeLayout.LayoutParams) this.secondRow.getLayoutParams();
        this.fourthRow = itemView.findViewById(R.id.fourthview_fcy);
        this.fourthRowParams = (RelativeLayout.LayoutParams) this.fourthRow.getLayoutParams();
        this.topButton = itemView.findViewById(R.id.button_zhiding_fcy);
        this.topButton.setOnClickListener(this);
        this.upOneButton = itemView.findViewById(R.id.button_upone_fcy);
        this.downOneButton = itemView.findViewById(R.id.button_downone_fcy);
        this.upOneButton.setOnClickListener(this);
        this.downOneButton.setOnClickListener(this);
        this.viewDataButton = itemView.findViewById(R.id.button_chakanziliao_fcy);
        this.formLayout = itemView.findViewById(R.id.layout_formanager_fcy);
        this.viewDataButton.setOnClickListener(this);
        this.managerLabel = itemView.findViewById(R.id.editText_guanliyuanlabel_fcy);
        this.managerLabel.setOnClickListener(this);
        this.renameButton = itemView.findViewById(R.id.button_memberrename_fcy);
        this.numberButton = itemView.findViewById(R.id.button_changenumber_fcy);
        this.numberButton.setOnClickListener(this);
        this.renameButton.setOnClickListener(this);
        // A tap on a clickable child is consumed by that child, so the row-level registration only
        // fires for taps elsewhere on the row, and the callback then receives itemView itself.
        itemView.setOnClickListener(this);
        collapseButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        forwardCardButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        messageText.setOnClickListener(this);
        // Looked up after the other registrations; only the next line uses it, so its position in
        // the constructor does not affect the other views.
        this.authButton = (Button) itemView.findViewById(R.id.button_shouquanguanli_fcy);
        this.authButton.setOnClickListener(this);

        this.adapterListener = adapterListener;
    }

    /**
     * Constructor for Treeadapterwlzzdw.ButtonListener; compared with the first it also registers
     * imageButtonZzz, countText and nameText, but not imageButtonZzz4.
     */
    public TreeViewholderfcy(@NonNull View itemView, Treeadapterwlzzdw.ButtonListener adapterListener) {
        super(itemView);
        this.imageButtonZzz = itemView.findViewById(R.id.imageButton_zzz_fcy);
        this.imageButtonZzz1 = itemView.findViewById(R.id.imageButton_zzz1_fcy);
        this.imageButtonZzz4 = itemView.findViewById(R.id.imageButton_zzz4_fcy);
        this.sexImage = itemView.findViewById(R.id.imageView_sex_fcy);
        this.countText = itemView.findViewById(R.id.editText_count_fcy);
        this.nameText = itemView.findViewById(R.id.editText_name_fcy);
        this.collapseButton = itemView.findViewById(R.id.imageButton_zkbt_fcy);
        this.callButton = itemView.findViewById(R.id.button_hj_fcy);
        this.smsButton = itemView.findViewById(R.id.button_dx_fcy);
        this.forwardCardButton = itemView.findViewById(R.id.button_zfcymp_fcy);
        this.deleteButton = itemView.findViewById(R.id.button_delcy_fcy);
        this.thirdRow = itemView.findViewById(R.id.thirdview_fcy);
        this.checkBox = itemView.findViewById(R.id.checkBox_fcy_wlzz);
        this.messageText = (FocusedTextView) itemView.findViewById(R.id.editText_xiaoxi_fcy);
        this.messageText.setOnClickListener(this);
        this.rightButtonText = itemView.findViewById(R.id.textView_rightbutton_wlzz);
        this.rightButtonText.setOnClickListener(this);
        this.secondRow = itemView.findViewById(R.id.secondview_fcy);
        this.secondRowParams = (RelativeLayout.LayoutParams) this.secondRow.getLayoutParams();
        this.fourthRow = itemView.findViewById(R.id.fourthview_fcy);
        this.fourthRowParams = (RelativeLayout.LayoutParams) this.fourthRow.getLayoutParams();
        this.topButton = itemView.findViewById(R.id.button_zhiding_fcy);
        this.topButton.setOnClickListener(this);
        this.upOneButton = itemView.findViewById(R.id.button_upone_fcy);
        this.downOneButton = itemView.findViewById(R.id.button_downone_fcy);
        this.upOneButton.setOnClickListener(this);
        this.downOneButton.setOnClickListener(this);
        this.viewDataButton = itemView.findViewById(R.id.button_chakanziliao_fcy);
        this.viewDataButton.setOnClickListener(this);
        this.formLayout = itemView.findViewById(R.id.layout_formanager_fcy);
        this.managerLabel = itemView.findViewById(R.id.editText_guanliyuanlabel_fcy);
        this.managerLabel.setOnClickListener(this);
        this.renameButton = itemView.findViewById(R.id.button_memberrename_fcy);
        this.numberButton = itemView.findViewById(R.id.button_changenumber_fcy);
        this.numberButton.setOnClickListener(this);
        this.renameButton.setOnClickListener(this);

        itemView.setOnClickListener(this);
        collapseButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        forwardCardButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        imageButtonZzz.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        countText.setOnClickListener(this);
        nameText.setOnClickListener(this);
        this.authButton = (Button) itemView.findViewById(R.id.button_shouquanguanli_fcy);
        this.authButton.setOnClickListener(this);

        this.adapterListenerWlzzdw = adapterListener;
    }

    /**
     * Constructor for Treeadapterwlzzdwmore.ItemListener; it wires the same views as the second
     * constructor plus imageButtonZzz4.
     */
    public TreeViewholderfcy(@NonNull View itemView, Treeadapterwlzzdwmore.ItemListener adapterListener) {
        super(itemView);
        this.imageButtonZzz = itemView.findViewById(R.id.imageButton_zzz_fcy);
        this.imageButtonZzz1 = itemView.findViewById(R.id.imageButton_zzz1_fcy);
        this.imageButtonZzz4 = itemView.findViewById(R.id.imageButton_zzz4_fcy);
        this.sexImage = itemView.findViewById(R.id.imageView_sex_fcy);
        this.countText = itemView.findViewById(R.id.editText_count_fcy);
        this.nameText = itemView.findViewById(R.id.editText_name_fcy);
        this.collapseButton = itemView.findViewById(R.id.imageButton_zkbt_fcy);
        this.callButton = itemView.findViewById(R.id.button_hj_fcy);
        this.smsButton = itemView.findViewById(R.id.button_dx_fcy);
        this.forwardCardButton = itemView.findViewById(R.id.button_zfcymp_fcy);
        this.deleteButton = itemView.findViewById(R.id.button_delcy_fcy);
        this.thirdRow = itemView.findViewById(R.id.thirdview_fcy);
        this.checkBox = itemView.findViewById(R.id.checkBox_fcy_wlzz);
        this.messageText = (FocusedTextView) itemView.findViewById(R.id.editText_xiaoxi_fcy);
        this.messageText.setOnClickListener(this);
        this.rightButtonText = itemView.findViewById(R.id.textView_rightbutton_wlzz);
        this.rightButtonText.setOnClickListener(this);
        this.secondRow = itemView.findViewById(R.id.secondview_fcy);
        this.secondRowParams = (RelativeLayout.LayoutParams) this.secondRow.getLayoutParams();
        this.fourthRow = itemView.findViewById(R.id.fourthview_fcy);
        this.fourthRowParams = (RelativeLayout.LayoutParams) this.fourthRow.getLayoutParams();
        this.topButton = itemView.findViewById(R.id.button_zhiding_fcy);
        this.topButton.setOnClickListener(this);
        this.upOneButton = itemView.findViewById(R.id.button_upone_fcy);
        this.downOneButton = itemView.findViewById(R.id.button_downone_fcy);
        this.upOneButton.setOnClickListener(this);
        this.downOneButton.setOnClickListener(this);
        this.viewDataButton = itemView.findViewById(R.id.button_chakanziliao_fcy);
        this.viewDataButton.setOnClickListener(this);
        this.formLayout = itemView.findViewById(R.id.layout_formanager_fcy);
        this.managerLabel = itemView.findViewById(R.id.editText_guanliyuanlabel_fcy);
        this.managerLabel.setOnClickListener(this);
        this.renameButton = itemView.findViewById(R.id.button_memberrename_fcy);
        this.numberButton = itemView.findViewById(R.id.button_changenumber_fcy);
        this.numberButton.setOnClickListener(this);
        this.renameButton.setOnClickListener(this);

        itemView.setOnClickListener(this);
        collapseButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        forwardCardButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        imageButtonZzz.setOnClickListener(this);
        imageButtonZzz4.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        countText.setOnClickListener(this);
        nameText.setOnClickListener(this);
        this.authButton = (Button) itemView.findViewById(R.id.button_shouquanguanli_fcy);
        this.authButton.setOnClickListener(this);

        this.adapterListenerMore = adapterListener;
    }

    // "yes" collapses the row to zero size and hides it; anything else restores it.
    public void setHidden(String yesorno) {
        // RecyclerView children carry RecyclerView.LayoutParams, which this cast relies on; the
        // object read here is changed and passed back through setLayoutParams to trigger a new
        // layout.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Exact, case-sensitive match: only "yes" hides, so "YES" or "no" both restore; a null
        // argument throws NullPointerException.
        if (yesorno.equals("yes")) {
            this.itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
            itemView.setLayoutParams(params);
        } else {
            // The restore size is fixed at WRAP_CONTENT by MATCH_PARENT rather than the row's
            // original params, so a row declared at another size comes back at this one.
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
            this.itemView.setVisibility(View.VISIBLE);
            itemView.setLayoutParams(params);
        }

    }

    @Override
    public void onClick(View view) {
        if (adapterListener != null) {
            adapterListener.onItemClick(view, this.getAdapterPosition());
        }
        if (adapterListenerWlzzdw != null) {
            adapterListenerWlzzdw.onItemClick(view, this.getAdapterPosition());
        }
        if (adapterListenerMore != null) {
            adapterListenerMore.onItemClick(view, this.getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapterListener != null) {
            adapterListener.onItemLongClick(view);
        }
        if (adapterListenerWlzzdw != null) {
            adapterListenerWlzzdw.onItemLongClick(view);
        }
        if (adapterListenerMore != null) {
            adapterListenerMore.onItemLongClick(view);
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (adapterListener != null) {
            adapterListener.onItemTouch(view, motionEvent);
        }
        if (adapterListenerWlzzdw != null) {
            adapterListenerWlzzdw.onItemTouch(view, motionEvent);
        }
        if (adapterListenerMore != null) {
            adapterListenerMore.onItemTouch(view, motionEvent);
        }
        return false;
    }

}

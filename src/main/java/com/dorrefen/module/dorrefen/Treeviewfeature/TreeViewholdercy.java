/*
 * Holds the child views of one RecyclerView row whose ids end in _cy, looking each one up once in
 * the constructor and registering the holder itself as click listener on most of them and on the
 * row view. Clicks, long presses and touches are relayed to one of three adapter callback types,
 * chosen by which constructor built the holder. Each constructor stores just one callback and
 * leaves the other two null, so an event from that holder reaches that receiver alone. Click
 * relays carry the tapped view and the row's current adapter position, so a receiver tells
 * controls apart by the view. setHidden collapses the whole row to nothing or brings it back.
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
 * One instance is the OnClickListener for every view it wires, so the View argument handed on to
 * the callback is the only thing that tells a tap on the row background from a tap on a button.
 */
public class TreeViewholdercy
        extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    /**
     * Six image buttons found by id; in this class only imageButtonZzz and imageButtonZzz3 ever
     * get a listener, and only from the second and third constructors, while the rest are just
     * looked up and left public.
     */
    public ImageButton imageButtonZzz;
    public ImageButton imageButtonZzz1;
    public ImageButton imageButtonZzz2;
    public ImageButton imageButtonZzz3;
    public ImageButton imageButtonZzz4;
    public ImageButton imageButtonZzz5;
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
    public Button authButton;
    public TextView rightButtonText;
    public LinearLayout formLayout;
    public Button renameButton;
    public Button numberButton;
    /**
     * Rows kept beside their layout params; the casts in each constructor require secondview_cy
     * and fourthview_cy to sit directly inside a RelativeLayout, or construction fails with
     * ClassCastException.
     */
    View secondRow;
    RelativeLayout.LayoutParams secondRowParams;
    View fourthRow;
    RelativeLayout.LayoutParams fourthRowParams;
    public Button topButton;
    public Button upOneButton;
    public Button downOneButton;
    public Button viewDataButton;
    public TextView managerLabel;
    /**
     * Callback slots, one per adapter type; each constructor fills exactly one, and the relay
     * methods test all three for null in the same fixed order.
     */
    Treeadapt.TreeAdapterListener adapterListener;
    Treeadapterwlzzdw.ButtonListener adapterListenerWlzzdw;
    Treeadapterwlzzdwmore.ItemListener adapterListenerMore;

    /**
     * Constructor for Treeadapt.TreeAdapterListener. It wires the same views as the other two
     * constructors except imageButtonZzz, imageButtonZzz3, countText and nameText, so taps on
     * those four get no relay from this holder. Every id that receives setOnClickListener must
     * exist in the inflated layout, since a missing one leaves the field null and the call throws
     * NullPointerException.
     */
    public TreeViewholdercy(@NonNull View itemView, Treeadapt.TreeAdapterListener adapterListener) {
        super(itemView);
        this.imageButtonZzz = itemView.findViewById(R.id.imageButton_zzz_cy);
        this.imageButtonZzz1 = itemView.findViewById(R.id.imageButton_zzz1_cy);
        this.imageButtonZzz2 = itemView.findViewById(R.id.imageButton_zzz2_cy);
        this.imageButtonZzz3 = itemView.findViewById(R.id.imageButton_zzz3_cy);
        this.imageButtonZzz4 = itemView.findViewById(R.id.imageButton_zzz4_cy);
        this.imageButtonZzz5 = itemView.findViewById(R.id.imageButton_zzz5_cy);
        this.sexImage = itemView.findViewById(R.id.imageView_sex_cy);
        this.countText = itemView.findViewById(R.id.editText_count_cy);
        this.nameText = itemView.findViewById(R.id.editText_name_cy);
        this.collapseButton = itemView.findViewById(R.id.imageButton_zkbt_cy);
        this.callButton = itemView.findViewById(R.id.button_hj_cy);
        this.smsButton = itemView.findViewById(R.id.button_dx_cy);
        this.forwardCardButton = itemView.findViewById(R.id.button_zfcymp_cy);
        this.deleteButton = itemView.findViewById(R.id.button_delcy_cy);
        this.thirdRow = itemView.findViewById(R.id.thirdview_cy);
        this.checkBox = itemView.findViewById(R.id.checkBox_cy_wlzz);
        // The cast requires the view under editText_xiaoxi_cy to be a FocusedTextView, or
        // ClassCastException is thrown here; nameText carries the same requirement through its
        // declared type.
        this.messageText = (FocusedTextView) itemView.findViewById(R.id.editText_xiaoxi_cy);
        this.authButton = (Button) itemView.findViewById(R.id.button_shouquanguanli_cy);
        this.rightButtonText = itemView.findViewById(R.id.textView_rightbutton_wlzz_cy);
        this.formLayout = itemView.findViewById(R.id.layout_formanager_cy);
        this.renameButton = itemView.findViewById(R.id.button_memberrename_cy);
        this.numberButton = itemView.findViewById(R.id.button_changenumber_cy);
        this.numberButton.setOnClickListener(this);
        this.renameButton.setOnClickListener(this);
        this.rightButtonText.setOnClickListener(this);
        this.secondRow = itemView.findViewById(R.id.secondview_cy);
        this.secondRowParams = (RelativeLayout.LayoutParams) this.secondRow.getLayoutParams();
        this.fourthRow = itemView.findViewById(R.id.fourthview_cy);
        this.fourthRowParams = (RelativeLayout.LayoutParams) this.fourthRow.getLayoutParams();
        this.topButton = itemView.findViewById(R.id.button_zhiding_cy);
        this.topButton.setOnClickListener(this);
        this.upOneButton = itemView.findViewById(R.id.button_upone_cy);
        this.downOneButton = itemView.findViewById(R.id.button_downone_cy);
        this.upOneButton.setOnClickListener(this);
        this.downOneButton.setOnClickListener(this);
        this.viewDataButton = itemView.findViewById(R.id.button_chakanziliao_cy);
        this.viewDataButton.setOnClickListener(this);
        this.managerLabel = itemView.findViewById(R.id.editText_guanliyuanlabel_cy);
        this.managerLabel.setOnClickListener(this);

        // Registering on the row view catches taps that land outside any clickable child; a
        // clickable child consumes its own tap, so the callback then receives that child rather
        // than itemView.
        itemView.setOnClickListener(this);
        collapseButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        forwardCardButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        messageText.setOnClickListener(this);
        authButton.setOnClickListener(this);

        this.adapterListener = adapterListener;
    }

    /**
     * Constructor for Treeadapterwlzzdw.ButtonListener. Beyond what the first constructor wires,
     * it also registers imageButtonZzz, imageButtonZzz3, countText and nameText. Its lookups run
     * in a different order, but each registration only needs its own field assigned first, so the
     * order does not change the result.
     */
    public TreeViewholdercy(@NonNull View itemView, Treeadapterwlzzdw.ButtonListener adapterListener) {
        super(itemView);
        this.imageButtonZzz = itemView.findViewById(R.id.imageButton_zzz_cy);
        this.imageButtonZzz1 = itemView.findViewById(R.id.imageButton_zzz1_cy);
        this.imageButtonZzz2 = itemView.findViewById(R.id.imageButton_zzz2_cy);
        this.imageButtonZzz3 = itemView.findViewById(R.id.imageButton_zzz3_cy);
        this.imageButtonZzz4 = itemView.findViewById(R.id.imageButton_zzz4_cy);
        this.imageButtonZzz5 = itemView.findViewById(R.id.imageButton_zzz5_cy);
        this.sexImage = itemView.findViewById(R.id.imageView_sex_cy);
        this.countText = itemView.findViewById(R.id.editText_count_cy);
        this.nameText = itemView.findViewById(R.id.editText_name_cy);
        this.collapseButton = itemView.findViewById(R.id.imageButton_zkbt_cy);
        this.callButton = itemView.findViewById(R.id.button_hj_cy);
        this.smsButton = itemView.findViewById(R.id.button_dx_cy);
        this.forwardCardButton = itemView.findViewById(R.id.button_zfcymp_cy);
        this.deleteButton = itemView.findViewById(R.id.button_delcy_cy);
        this.thirdRow = itemView.findViewById(R.id.thirdview_cy);
        this.checkBox = itemView.findViewById(R.id.checkBox_cy_wlzz);
        this.messageText = (FocusedTextView) itemView.findViewById(R.id.editText_xiaoxi_cy);
        this.messageText.setOnClickListener(this);
        this.authButton = (Button) itemView.findViewById(R.id.button_shouquanguanli_cy);
        this.rightButtonText = itemView.findViewById(R.id.textView_rightbutton_wlzz_cy);
        this.rightButtonText.setOnClickListener(this);
        this.secondRow = itemView.findViewById(R.id.secondview_cy);
        this.secondRowParams = (RelativeLayout.LayoutParams) this.secondRow.getLayoutParams();
        this.fourthRow = itemView.findViewById(R.id.fourthview_cy);
        this.fourthRowParams = (RelativeLayout.LayoutParams) this.fourthRow.getLayoutParams();
        this.topButton = itemView.findViewById(R.id.button_zhiding_cy);
        this.topButton.setOnClickListener(this);
        this.upOneButton = itemView.findViewById(R.id.button_upone_cy);
        this.downOneButton = itemView.findViewById(R.id.button_downone_cy);
        this.upOneButton.setOnClickListener(this);
        this.downOneButton.setOnClickListener(this);
        this.viewDataButton = itemView.findViewById(R.id.button_chakanziliao_cy);
        this.viewDataButton.setOnClickListener(this);
        this.managerLabel = itemView.findViewById(R.id.editText_guanliyuanlabel_cy);
        this.managerLabel.setOnClickListener(this);
        this.formLayout = itemView.findViewById(R.id.layout_formanager_cy);
        this.renameButton = itemView.findViewById(R.id.button_memberrename_cy);
        this.numberButton = itemView.findViewById(R.id.button_changenumber_cy);
        this.numberButton.setOnClickListener(this);
        this.renameButton.setOnClickListener(this);

        itemView.setOnClickListener(this);
        collapseButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        forwardCardButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        imageButtonZzz.setOnClickListener(this);
        imageButtonZzz3.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        authButton.setOnClickListener(this);
        countText.setOnClickListener(this);
        nameText.setOnClickListener(this);

        this.adapterListenerWlzzdw = adapterListener;
    }

    /**
     * Constructor for Treeadapterwlzzdwmore.ItemListener; it wires exactly the same set of views
     * as the second constructor and differs only in the order of a few registrations and in which
     * callback field it fills.
     */
    public TreeViewholdercy(@NonNull View itemView, Treeadapterwlzzdwmore.ItemListener adapterListener) {
        super(itemView);
        this.imageButtonZzz = itemView.findViewById(R.id.imageButton_zzz_cy);
        this.imageButtonZzz1 = itemView.findViewById(R.id.imageButton_zzz1_cy);
        this.imageButtonZzz2 = itemView.findViewById(R.id.imageButton_zzz2_cy);
        this.imageButtonZzz3 = itemView.findViewById(R.id.imageButton_zzz3_cy);
        this.imageButtonZzz4 = itemView.findViewById(R.id.imageButton_zzz4_cy);
        this.imageButtonZzz5 = itemView.findViewById(R.id.imageButton_zzz5_cy);
        this.sexImage = itemView.findViewById(R.id.imageView_sex_cy);
        this.countText = itemView.findViewById(R.id.editText_count_cy);
        this.nameText = itemView.findViewById(R.id.editText_name_cy);
        this.collapseButton = itemView.findViewById(R.id.imageButton_zkbt_cy);
        this.callButton = itemView.findViewById(R.id.button_hj_cy);
        this.smsButton = itemView.findViewById(R.id.button_dx_cy);
        this.forwardCardButton = itemView.findViewById(R.id.button_zfcymp_cy);
        this.deleteButton = itemView.findViewById(R.id.button_delcy_cy);
        this.thirdRow = itemView.findViewById(R.id.thirdview_cy);
        this.checkBox = itemView.findViewById(R.id.checkBox_cy_wlzz);
        this.messageText = (FocusedTextView) itemView.findViewById(R.id.editText_xiaoxi_cy);
        this.messageText.setOnClickListener(this);
        this.authButton = (Button) itemView.findViewById(R.id.button_shouquanguanli_cy);
        this.rightButtonText = itemView.findViewById(R.id.textView_rightbutton_wlzz_cy);
        this.rightButtonText.setOnClickListener(this);
        this.secondRow = itemView.findViewById(R.id.secondview_cy);
        this.secondRowParams = (RelativeLayout.LayoutParams) this.secondRow.getLayoutParams();
        this.fourthRow = itemView.findViewById(R.id.fourthview_cy);
        this.fourthRowParams = (RelativeLayout.LayoutParams) this.fourthRow.getLayoutParams();
        this.topButton = itemView.findViewById(R.id.button_zhiding_cy);
        this.topButton.setOnClickListener(this);
        this.upOneButton = itemView.findViewById(R.id.button_upone_cy);
        this.downOneButton = itemView.findViewById(R.id.button_downone_cy);
        this.upOneButton.setOnClickListener(this);
        this.downOneButton.setOnClickListener(this);
        this.viewDataButton = itemView.findViewById(R.id.button_chakanziliao_cy);
        this.viewDataButton.setOnClickListener(this);
        this.managerLabel = itemView.findViewById(R.id.editText_guanliyuanlabel_cy);
        this.managerLabel.setOnClickListener(this);
        this.formLayout = itemView.findViewById(R.id.layout_formanager_cy);
        this.renameButton = itemView.findViewById(R.id.button_memberrename_cy);
        this.numberButton = itemView.findViewById(R.id.button_changenumber_cy);
        this.numberButton.setOnClickListener(this);
        this.renameButton.setOnClickListener(this);

        itemView.setOnClickListener(this);
        collapseButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        forwardCardButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        imageButtonZzz.setOnClickListener(this);
        imageButtonZzz3.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        countText.setOnClickListener(this);
        nameText.setOnClickListener(this);
        authButton.setOnClickListener(this);

        this.adapterListenerMore = adapterListener;
    }

    // "yes" collapses the row to zero size and hides it; anything else restores it.
    public void setHidden(String yesorno) {
        // Requires itemView to carry RecyclerView.LayoutParams, as children laid out by
        // RecyclerView do; the params object read here is edited and handed back through
        // setLayoutParams, which requests a new layout pass.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // The test is exact and case-sensitive: "yes" hides, while "Yes" or "no" take the restore
        // branch. A null argument throws NullPointerException because equals is called on it.
        if (yesorno.equals("yes")) {
            // Both visibility and size change here, so the restore branch has to undo both for the
            // row to come back.
            this.itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
            itemView.setLayoutParams(params);
        } else {
            // Restoring always sets WRAP_CONTENT height and MATCH_PARENT width, replacing whatever
            // size the row's layout declared; a hidden-then-shown row ends up full width and as
            // tall as its content.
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

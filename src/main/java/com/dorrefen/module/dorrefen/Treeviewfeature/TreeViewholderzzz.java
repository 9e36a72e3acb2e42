/*
 * Holds one tree row of the zzz layout and forwards its clicks, long clicks and touches to
 * whichever of three listener types it was built with. These are Treeadapt.TreeAdapterListener,
 * Treeadapterwlzzdw.ButtonListener or Treeadapterwlzzdwmore.ItemListener. Each constructor finds
 * the same children by ID and stores its listener in its own field, leaving the other two null;
 * every callback then tests all three fields in turn. The constructors differ in which views they
 * register: the TreeAdapterListener one leaves out button_zzz, editText_count and editText_name.
 * setHidden collapses or restores the row, and secondview and fourthview keep their live layout
 * params in fields.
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

public class TreeViewholderzzz extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    public ImageButton button_zzz;
    /**
     * button_zzz1, button_zzz2 and button_zzz3 are looked up in every constructor, but none of the
     * constructors gives them this holder as click listener.
     */
    public ImageButton button_zzz1;
    public ImageButton button_zzz2;
    public ImageButton button_zzz3;
    public ImageButton button_zkcy;
    public ImageView imageView_sex;
    public TextView editText_count;
    public FocusedTextView editText_name;
    public ImageButton button_zkbt;
    public Button button_tjcy;
    public Button button_delzzz;
    public Button button_zfzzzmp;
    public Button button3_zzz_tuiqun;
    public RelativeLayout thirdview;
    public CheckBox checkBox_zzz;
    Button button_xiugaizzzm;
    public FocusedTextView editText_xiaoxi;
    /**
     * The *_length fields are the views' own LayoutParams objects rather than copies, so edits to
     * them change the layout of secondview and fourthview.
     */
    View secondview;
    RelativeLayout.LayoutParams secondview_length;
    View fourthview;
    RelativeLayout.LayoutParams fourthview_length;
    public Button button_xiugainicheng;
    public Button button_zhiding;
    public Button button_upone;
    public Button button_downone;
    public LinearLayout layout_formanager;
    public Button buttonvote;
    public Button button_createAuthenticationCode_wlzz_zzz;
    public Button button_outexcel;

    /**
     * Only the constructor that was called sets one of these three fields. Nothing else assigns
     * them, so the other two stay null for the holder's lifetime.
     */
    private Treeadapt.TreeAdapterListener treeAdapterListener;
    private Treeadapterwlzzdw.ButtonListener buttonAdapterListener;
    private Treeadapterwlzzdwmore.ItemListener moreAdapterListener;

    /**
     * 构造方法
     *
     * @param itemView
     */
    public TreeViewholderzzz(@NonNull View itemView, Treeadapt.TreeAdapterListener listener) {
        // Every view given a listener here must exist under its ID with the cast type, or the call
        // on its null field throws NullPointerException. Unlike the other two constructors, this
        // one registers no listener on button_zzz, editText_count or editText_name. Under a
        // TreeAdapterListener, those three views therefore never report clicks of their own.
        super(itemView);
        button_zzz = (ImageButton) itemView.findViewById(R.id.imageButton_zzz_zzz);
        button_zzz1 = (ImageButton) itemView.findViewById(R.id.imageButton_zzz1_zzz);
        button_zzz2 = (ImageButton) itemView.findViewById(R.id.imageButton_zzz2_zzz);
        button_zzz3 = (ImageButton) itemView.findViewById(R.id.imageButton_zzz3_zzz);
        button_zkcy = (ImageButton) itemView.findViewById(R.id.imageButton_zkcy_zzz);
        imageView_sex = (ImageView) itemView.findViewById(R.id.imageView_sex_zzz);
        editText_count = (TextView) itemView.findViewById(R.id.editText_count_zzz);
        editText_name = (FocusedTextView) itemView.findViewById(R.id.editText_name_zzz);
        button_zkbt = (ImageButton) itemView.findViewById(R.id.imageButton_zkbt_zzz);
        button_tjcy = (Button) itemView.findViewById(R.id.button_tjcy_zzz);
        button_delzzz = (Button) itemView.findViewById(R.id.button_delzzz_zzz);
        button_zfzzzmp = (Button) itemView.findViewById(R.id.button_zfzzzmp_zzz);
        button3_zzz_tuiqun = (Button) itemView.findViewById(R.id.button3_zzz_tuiqun);
        thirdview = (RelativeLayout) itemView.findViewById(R.id.thirdview_zzz);
        checkBox_zzz = (CheckBox) itemView.findViewById(R.id.checkBox_zzz_wlzz);
        button_xiugaizzzm = (Button) itemView.findViewById(R.id.button_xiugaizzzm_wlzz);
        editText_xiaoxi = (FocusedTextView) itemView.findViewById(R.id.editText_xiaoxi_zzz);
        secondview = itemView.findViewById(R.id.secondview_zzz);
        // The cast requires secondview's parent to be a RelativeLayout, or a ClassCastException is
        // thrown; fourthview's cast below has the same requirement.
        secondview_length = (RelativeLayout.LayoutParams) secondview.getLayoutParams();
        fourthview = itemView.findViewById(R.id.fourthview_zzz);
        fourthview_length = (RelativeLayout.LayoutParams) fourthview.getLayoutParams();
        button_xiugainicheng = (Button) itemView.findViewById(R.id.button_xiugainicheng_zzz);
        button_xiugainicheng.setOnClickListener(this);
        button_zhiding = (Button) itemView.findViewById(R.id.button_zhiding_zzz);
        button_zhiding.setOnClickListener(this);
        button_upone = (Button) itemView.findViewById(R.id.button_upone_zzz);
        button_downone = (Button) itemView.findViewById(R.id.button_downone_zzz);
        layout_formanager = (LinearLayout) itemView.findViewById(R.id.layout_formanager_zzz);
        button_createAuthenticationCode_wlzz_zzz = (Button) itemView.findViewById(R.id.button_createAuthenticationCode_wlzz_zzz);
        buttonvote = (Button) itemView.findViewById(R.id.button_vote_zzz);
        button_outexcel = (Button) itemView.findViewById(R.id.button_outexcel_zzz_wlzz);
        button_outexcel.setOnClickListener(this);
        button_upone.setOnClickListener(this);
        button_downone.setOnClickListener(this);

        // With the row registered, a tap outside every clickable child still reaches onClick, with
        // v being itemView.
        itemView.setOnClickListener(this);

        button_zkcy.setOnClickListener(this);
        button_zkbt.setOnClickListener(this);
        button_tjcy.setOnClickListener(this);
        button_delzzz.setOnClickListener(this);
        button_zfzzzmp.setOnClickListener(this);
        button3_zzz_tuiqun.setOnClickListener(this);
        checkBox_zzz.setOnClickListener(this);
        button_xiugaizzzm.setOnClickListener(this);
        editText_xiaoxi.setOnClickListener(this);
        button_createAuthenticationCode_wlzz_zzz.setOnClickListener(this);
        buttonvote.setOnClickListener(this);

        // Only treeAdapterListener is set, so every callback below reaches this listener alone.
        this.treeAdapterListener = listener;
    }

    /**
     * 构造方法
     *
     * @param itemView
     */
    public TreeViewholderzzz(@NonNull View itemView, Treeadapterwlzzdw.ButtonListener listener) {
        // Besides the controls the first constructor covers, this one also registers button_zzz,
        // editText_count and editText_name, so those three report clicks to the ButtonListener
        // too.
        super(itemView);
        button_zzz = (ImageButton) itemView.findViewById(R.id.imageButton_zzz_zzz);
        button_zzz1 = (ImageButton) itemView.findViewById(R.id.imageButton_zzz1_zzz);
        button_zzz2 = (ImageButton) itemView.findViewById(R.id.imageButton_zzz2_zzz);
        button_zzz3 = (ImageButton) itemView.findViewById(R.id.imageButton_zzz3_zzz);
        button_zkcy = (ImageButton) itemView.findViewById(R.id.imageButton_zkcy_zzz);
        imageView_sex = (ImageView) itemView.findViewById(R.id.imageView_sex_zzz);
        editText_count = (TextView) itemView.findViewById(R.id.editText_count_zzz);
        editText_name = (FocusedTextView) itemView.findViewById(R.id.editText_name_zzz);
        button_zkbt = (ImageButton) itemView.findViewById(R.id.imageButton_zkbt_zzz);
        button_tjcy = (Button) itemView.findViewById(R.id.button_tjcy_zzz);
        button_delzzz = (Button) itemView.findViewById(R.id.button_delzzz_zzz);
        button_zfzzzmp = (Button) itemView.findViewById(R.id.button_zfzzzmp_zzz);
        button3_zzz_tuiqun = (Button) itemView.findViewById(R.id.button3_zzz_tuiqun);
        thirdview = (RelativeLayout) itemView.findViewById(R.id.thirdview_zzz);
        checkBox_zzz = (CheckBox) itemView.findViewById(R.id.checkBox_zzz_wlzz);
        button_xiugaizzzm = (Button) itemView.findViewById(R.id.button_xiugaizzzm_wlzz);
        editText_xiaoxi = (FocusedTextView) itemView.findViewById(R.id.editText_xiaoxi_zzz);
        button_xiugainicheng = (Button) itemView.findViewById(R.id.button_xiugainicheng_zzz);
        button_xiugainicheng.setOnClickListener(this);
        // editText_xiaoxi is registered right after its lookup. In every constructor, a
        // setOnClickListener call must follow the findViewById that fills its field.
        editText_xiaoxi.setOnClickListener(this);
        secondview = itemView.findViewById(R.id.secondview_zzz);
        secondview_length = (RelativeLayout.LayoutParams) secondview.getLayoutParams();
        fourthview = itemView.findViewById(R.id.fourthview_zzz);
        fourthview_length = (RelativeLayout.LayoutParams) fourthview.getLayoutParams();
        button_zhiding = (Button) itemView.findViewById(R.id.button_zhiding_zzz);
        button_zhiding.setOnClickListener(this);
        button_upone = (Button) itemView.findViewById(R.id.button_upone_zzz);
        button_downone = (Button) itemView.findViewById(R.id.button_downone_zzz);
        layout_formanager = (LinearLayout) itemView.findViewById(R.id.layout_formanager_zzz);
        button_createAuthenticationCode_wlzz_zzz = (Button) itemView.findViewById(R.id.button_createAuthenticationCode_wlzz_zzz);
        buttonvote = (Button) itemView.findViewById(R.id.button_vote_zzz);
        button_outexcel = (Button) itemView.findViewById(R.id.button_outexcel_zzz_wlzz);
        button_outexcel.setOnClickListener(this);
        button_upone.setOnClickListener(this);
        button_downone.setOnClickListener(this);

        itemView.setOnClickListener(this);

        button_zkcy.setOnClickListener(this);
        button_zkbt.setOnClickListener(this);
        button_zfzzzmp.setOnClickListener(this);
        button_tjcy.setOnClickListener(this);
        button_delzzz.setOnClickListener(this);
        button3_zzz_tuiqun.setOnClickListener(this);
        button_zzz.setOnClickListener(this);
        checkBox_zzz.setOnClickListener(this);
        button_xiugaizzzm.setOnClickListener(this);
        editText_count.setOnClickListener(this);
        editText_name.setOnClickListener(this);
        button_createAuthenticationCode_wlzz_zzz.setOnClickListener(this);
        buttonvote.setOnClickListener(this);

        this.buttonAdapterListener = listener;
    }

    /**
     * 构造方法
     *
     * @param itemView
     */
    public TreeViewholderzzz(@NonNull View itemView, Treeadapterwlzzdwmore.ItemListener listener) {
        // Registers the same child views as the ButtonListener constructor; only the stored
        // listener type differs.
        super(itemView);
        button_zzz = (ImageButton) itemView.findViewById(R.id.imageButton_zzz_zzz);
        button_zzz1 = (ImageButton) itemView.findViewById(R.id.imageButton_zzz1_zzz);
        button_zzz2 = (ImageButton) itemView.findViewById(R.id.imageButton_zzz2_zzz);
        button_zzz3 = (ImageButton) itemView.findViewById(R.id.imageButton_zzz3_zzz);
        button_zkcy = (ImageButton) itemView.findViewById(R.id.imageButton_zkcy_zzz);
        imageView_sex = (ImageView) itemView.findViewById(R.id.imageView_sex_zzz);
        editText_count = (TextView) itemView.findViewById(R.id.editText_count_zzz);
        editText_name = (FocusedTextView) itemView.findViewById(R.id.editText_name_zzz);
        button_zkbt = (ImageButton) itemView.findViewById(R.id.imageButton_zkbt_zzz);
        button_tjcy = (Button) itemView.findViewById(R.id.button_tjcy_zzz);
        button_delzzz = (Button) itemView.findViewById(R.id.button_delzzz_zzz);
        button_zfzzzmp = (Button) itemView.findViewById(R.id.button_zfzzzmp_zzz);
        button3_zzz_tuiqun = (Button) itemView.findViewById(R.id.button3_zzz_tuiqun);
        thirdview = (RelativeLayout) itemView.findViewById(R.id.thirdview_zzz);
        checkBox_zzz = (CheckBox) itemView.findViewById(R.id.checkBox_zzz_wlzz);
        button_xiugaizzzm = (Button) itemView.findViewById(R.id.button_xiugaizzzm_wlzz);
        editText_xiaoxi = (FocusedTextView) itemView.findViewById(R.id.editText_xiaoxi_zzz);
        editText_xiaoxi.setOnClickListener(this);
        secondview = itemView.findViewById(R.id.secondview_zzz);
        secondview_length = (RelativeLayout.LayoutParams) secondview.getLayoutParams();
        fourthview = itemView.findViewById(R.id.fourthview_zzz);
        fourthview_length = (RelativeLayout.LayoutParams) fourthview.getLayoutParams();
        button_xiugainicheng = (Button) itemView.findViewById(R.id.button_xiugainicheng_zzz);
        button_xiugainicheng.setOnClickListener(this);
        button_zhiding = (Button) itemView.findViewById(R.id.button_zhiding_zzz);
        button_zhiding.setOnClickListener(this);
        layout_formanager = (LinearLayout) itemView.findViewById(R.id.layout_formanager_zzz);
        button_createAuthenticationCode_wlzz_zzz = (Button) itemView.findViewById(R.id.button_createAuthenticationCode_wlzz_zzz);
        buttonvote = (Button) itemView.findViewById(R.id.button_vote_zzz);
        button_outexcel = (Button) itemView.findViewById(R.id.button_outexcel_zzz_wlzz);
        button_outexcel.setOnClickListener(this);
        // button_upone and button_downone are looked up later here than in the other constructors.
        // This works because their listener calls still come after the lookups.
        button_upone = (Button) itemView.findViewById(R.id.button_upone_zzz);
        button_downone = (Button) itemView.findViewById(R.id.button_downone_zzz);
        button_upone.setOnClickListener(this);
        button_downone.setOnClickListener(this);

        itemView.setOnClickListener(this);

        button_zkcy.setOnClickListener(this);
        button_zkbt.setOnClickListener(this);
        button_zfzzzmp.setOnClickListener(this);
        button_tjcy.setOnClickListener(this);
        button_delzzz.setOnClickListener(this);
        button3_zzz_tuiqun.setOnClickListener(this);
        button_zzz.setOnClickListener(this);
        checkBox_zzz.setOnClickListener(this);
        button_xiugaizzzm.setOnClickListener(this);
        editText_count.setOnClickListener(this);
        editText_name.setOnClickListener(this);
        button_createAuthenticationCode_wlzz_zzz.setOnClickListener(this);
        buttonvote.setOnClickListener(this);

        this.moreAdapterListener = listener;
    }

    /**
     * Only the exact, case-sensitive string "yes" hides the row: "YES", "no" or "" show it, and
     * null throws NullPointerException.
     */
    public void setHidden(String hidden) {
        // The item's RecyclerView.LayoutParams object is edited in place and then re-applied
        // below.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (hidden.equals("yes")) {
            itemView.setVisibility(View.GONE);
            // The layout manager still lays out a GONE item, so the row is also shrunk to 0 by 0
            // to leave no gap in the list.
            param.height = 0;
            param.width = 0;
        } else {
            // Showing resets to full width and content height, overriding whatever size the row's
            // layout declared.
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        }
        // A single setLayoutParams call serves both branches; it re-applies the edited params and
        // requests a new layout.
        itemView.setLayoutParams(param);
    }

    @Override
    public void onClick(View v) {
        // The three checks run in order, but only the field set by the constructor is non-null.
        // Each click therefore reaches at most one listener, and none if null was passed in.
        // Listeners must branch on v to tell controls apart. getAdapterPosition() yields
        // RecyclerView.NO_POSITION (-1) if the item was removed or the adapter changed before the
        // next layout.
        if (treeAdapterListener != null) {
            treeAdapterListener.onItemClick(v, getAdapterPosition());
        }
        if (buttonAdapterListener != null) {
            buttonAdapterListener.onItemClick(v, getAdapterPosition());
        }
        if (moreAdapterListener != null) {
            moreAdapterListener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // As with clicks, at most one listener is called. Returning false leaves the long press
        // unconsumed, so lifting the finger can still produce a normal click in onClick.
        if (treeAdapterListener != null) {
            treeAdapterListener.onItemLongClick(v);
        }
        if (buttonAdapterListener != null) {
            buttonAdapterListener.onItemLongClick(v);
        }
        if (moreAdapterListener != null) {
            moreAdapterListener.onItemLongClick(v);
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // At most one listener sees the event. Returning false lets the view's own touch handling
        // run afterwards, so click and long-click detection still work.
        if (treeAdapterListener != null) {
            treeAdapterListener.onItemTouch(v, event);
        }
        if (buttonAdapterListener != null) {
            buttonAdapterListener.onItemTouch(v, event);
        }
        if (moreAdapterListener != null) {
            moreAdapterListener.onItemTouch(v, event);
        }
        return false;
    }

}

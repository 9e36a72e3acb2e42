/*
 * Holds the widget references for one group row of a RecyclerView list and passes user input from
 * them to a callback interface. Either constructor looks up the same set of child widgets by id,
 * registers this holder as the click listener on the row and on most of its controls, and stores
 * the one listener type it was given. onClick, onLongClick and onTouch each forward the event to
 * every listener field that is not null, and the click also carries the holder's adapter position.
 * The callback can therefore tell the row by position and the control by the view it receives.
 * setHidden collapses or restores the whole row in place.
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

/**
 * One instance serves as the click listener for many controls, so the callbacks receive the tapped
 * view and must branch on it rather than rely on separate listeners.
 */
public class TreeViewholderzzz_rightbutton extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    //整组
    public ImageButton imageButton_zzz_zzz;
    /**
     * The three numbered image buttons, like the sex image, the third-view layout and the manager
     * layout, are only looked up; neither constructor gives them a listener, so taps on them reach
     * no callback unless a parent view handles them.
     */
    public ImageButton imageButton_zzz1_zzz;
    public ImageButton imageButton_zzz2_zzz;
    public ImageButton imageButton_zzz3_zzz;
    public ImageButton imageButton_zkcy_zzz;

    public ImageView imageView_sex_zzz;
    public TextView editText_count_zzz;
    public FocusedTextView editText_name_zzz;
    public ImageButton imageButton_zkbt_zzz;

    public Button button_tjcy_zzz;
    public Button button_delzzz_zzz;
    public Button button_zfzzzmp_zzz;

    public RelativeLayout thirdview_zzz;
    public CheckBox checkBox_zzz_wlzz;

    /**
     * Package-private, unlike the other widgets, but it is still registered for clicks in both
     * constructors.
     */
    Button button_xiugaizzzm_wlzz;
    public FocusedTextView editText_xiaoxi_zzz;
    public Button button_xiugainicheng_zzz;
    public Button button_zhiding_zzz;
    public Button button_upone_zzz;
    public Button button_downone_zzz;

    public LinearLayout layout_formanager_zzz_rightbutton;
    public Button button_createAuthenticationCode_wlzz_zzz;
    public Button button_vote_zzz;

    public Button button3_zzz_tuiqun;

    public Button button_outexcel_zzz_wlzz;

    private Treeadapt.TreeAdapterListener listener;
    /**
     * Set only by the first constructor; the second leaves it null, and every event method skips
     * null listeners.
     */
    private Treeadapterwlzzdw.ButtonListener listenerwlzz;
    /**
     * Set only by the second constructor, which leaves listenerwlzz null.
     */
    private Treeadapterwlzzdwmore.ItemListener listenerMore;


    /**
     * The inflated layout must contain every id looked up here. A missing id leaves its field
     * null, and the later setOnClickListener call on that field would throw a NullPointerException
     * while the holder is being built.
     */
    public TreeViewholderzzz_rightbutton(@NonNull View itemView, Treeadapterwlzzdw.ButtonListener listenertemp) {
        super(itemView);
        //整组
        imageButton_zzz_zzz = itemView.findViewById(R.id.imageButton_zzz_zzz);
        imageButton_zzz1_zzz = itemView.findViewById(R.id.imageButton_zzz1_zzz);
        imageButton_zzz2_zzz = itemView.findViewById(R.id.imageButton_zzz2_zzz);
        imageButton_zzz3_zzz = itemView.findViewById(R.id.imageButton_zzz3_zzz);
        imageButton_zkcy_zzz = itemView.findViewById(R.id.imageButton_zkcy_zzz);

        imageView_sex_zzz = itemView.findViewById(R.id.imageView_sex_zzz);
        editText_count_zzz = itemView.findViewById(R.id.editText_count_zzz);
        editText_name_zzz = itemView.findViewById(R.id.editText_name_zzz);
        imageButton_zkbt_zzz = itemView.findViewById(R.id.imageButton_zkbt_zzz);

        button_tjcy_zzz = itemView.findViewById(R.id.button_tjcy_zzz);
        button_delzzz_zzz = itemView.findViewById(R.id.button_delzzz_zzz);
        button_zfzzzmp_zzz = itemView.findViewById(R.id.button_zfzzzmp_zzz);

        button3_zzz_tuiqun = itemView.findViewById(R.id.button3_zzz_tuiqun);

        thirdview_zzz = itemView.findViewById(R.id.thirdview_zzz);
        checkBox_zzz_wlzz = itemView.findViewById(R.id.checkBox_zzz_wlzz);
        button_xiugaizzzm_wlzz = itemView.findViewById(R.id.button_xiugaizzzm_wlzz);

        editText_xiaoxi_zzz = itemView.findViewById(R.id.editText_xiaoxi_zzz);
        editText_xiaoxi_zzz.setOnClickListener(this);

        button_xiugainicheng_zzz = itemView.findViewById(R.id.button_xiugainicheng_zzz);
        button_xiugainicheng_zzz.setOnClickListener(this);

        button_zhiding_zzz = itemView.findViewById(R.id.button_zhiding_zzz);
        button_zhiding_zzz.setOnClickListener(this);

        button_upone_zzz = itemView.findViewById(R.id.button_upone_zzz);
        button_downone_zzz = itemView.findViewById(R.id.button_downone_zzz);

        layout_formanager_zzz_rightbutton = itemView.findViewById(R.id.layout_formanager_zzz_rightbutton);
        button_createAuthenticationCode_wlzz_zzz = itemView.findViewById(R.id.button_createAuthenticationCode_wlzz_zzz);
        button_vote_zzz = itemView.findViewById(R.id.button_vote_zzz);

        button_outexcel_zzz_wlzz = itemView.findViewById(R.id.button_outexcel_zzz_wlzz);
        button_outexcel_zzz_wlzz.setOnClickListener(this);

        button_upone_zzz.setOnClickListener(this);
        button_downone_zzz.setOnClickListener(this);

        // The row itself is registered as well, so a tap outside the child controls still reaches
        // onItemClick, with itemView as the view.
        itemView.setOnClickListener(this);
        imageButton_zkcy_zzz.setOnClickListener(this);
        imageButton_zkbt_zzz.setOnClickListener(this);
        button_tjcy_zzz.setOnClickListener(this);
        button_delzzz_zzz.setOnClickListener(this);
        button_zfzzzmp_zzz.setOnClickListener(this);
        button3_zzz_tuiqun.setOnClickListener(this);
        imageButton_zzz_zzz.setOnClickListener(this);
        checkBox_zzz_wlzz.setOnClickListener(this);
        button_xiugaizzzm_wlzz.setOnClickListener(this);
        editText_count_zzz.setOnClickListener(this);
        editText_name_zzz.setOnClickListener(this);
        button_vote_zzz.setOnClickListener(this);
        button_createAuthenticationCode_wlzz_zzz.setOnClickListener(this);

        // The listener is read only when an event fires, which happens after construction, so
        // storing it last does not lose any click.
        listenerwlzz = listenertemp;

    }

    /**
     * Performs the same lookups and registrations as the first constructor; the only difference is
     * that the listener is stored in listenerMore.
     */
    public TreeViewholderzzz_rightbutton(@NonNull View itemView, Treeadapterwlzzdwmore.ItemListener listenertemp) {
        super(itemView);
        //整组
        imageButton_zzz_zzz = itemView.findViewById(R.id.imageButton_zzz_zzz);
        imageButton_zzz1_zzz = itemView.findViewById(R.id.imageButton_zzz1_zzz);
        imageButton_zzz2_zzz = itemView.findViewById(R.id.imageButton_zzz2_zzz);
        imageButton_zzz3_zzz = itemView.findViewById(R.id.imageButton_zzz3_zzz);
        imageButton_zkcy_zzz = itemView.findViewById(R.id.imageButton_zkcy_zzz);

        imageView_sex_zzz = itemView.findViewById(R.id.imageView_sex_zzz);
        editText_count_zzz = itemView.findViewById(R.id.editText_count_zzz);
        editText_name_zzz = itemView.findViewById(R.id.editText_name_zzz);
        imageButton_zkbt_zzz = itemView.findViewById(R.id.imageButton_zkbt_zzz);

        button_tjcy_zzz = itemView.findViewById(R.id.button_tjcy_zzz);
        button_delzzz_zzz = itemView.findViewById(R.id.button_delzzz_zzz);
        button_zfzzzmp_zzz = itemView.findViewById(R.id.button_zfzzzmp_zzz);

        button3_zzz_tuiqun = itemView.findViewById(R.id.button3_zzz_tuiqun);

        thirdview_zzz = itemView.findViewById(R.id.thirdview_zzz);
        checkBox_zzz_wlzz = itemView.findViewById(R.id.checkBox_zzz_wlzz);
        button_xiugaizzzm_wlzz = itemView.findViewById(R.id.button_xiugaizzzm_wlzz);

        editText_xiaoxi_zzz = itemView.findViewById(R.id.editText_xiaoxi_zzz);
        editText_xiaoxi_zzz.setOnClickListener(this);

        button_xiugainicheng_zzz = itemView.findViewById(R.id.button_xiugainicheng_zzz);
        button_xiugainicheng_zzz.setOnClickListener(this);

        button_zhiding_zzz = itemView.findViewById(R.id.button_zhiding_zzz);
        button_zhiding_zzz.setOnClickListener(this);

        button_upone_zzz = itemView.findViewById(R.id.button_upone_zzz);
        button_downone_zzz = itemView.findViewById(R.id.button_downone_zzz);

        layout_formanager_zzz_rightbutton = itemView.findViewById(R.id.layout_formanager_zzz_rightbutton);
        button_createAuthenticationCode_wlzz_zzz = itemView.findViewById(R.id.button_createAuthenticationCode_wlzz_zzz);
        button_vote_zzz = itemView.findViewById(R.id.button_vote_zzz);

        button_outexcel_zzz_wlzz = itemView.findViewById(R.id.button_outexcel_zzz_wlzz);
        button_outexcel_zzz_wlzz.setOnClickListener(this);

        button_upone_zzz.setOnClickListener(this);
        button_downone_zzz.setOnClickListener(this);

        itemView.setOnClickListener(this);
        imageButton_zkcy_zzz.setOnClickListener(this);
        imageButton_zkbt_zzz.setOnClickListener(this);
        button_tjcy_zzz.setOnClickListener(this);
        button_delzzz_zzz.setOnClickListener(this);
        button_zfzzzmp_zzz.setOnClickListener(this);
        button3_zzz_tuiqun.setOnClickListener(this);
        imageButton_zzz_zzz.setOnClickListener(this);
        checkBox_zzz_wlzz.setOnClickListener(this);
        button_xiugaizzzm_wlzz.setOnClickListener(this);
        editText_count_zzz.setOnClickListener(this);
        editText_name_zzz.setOnClickListener(this);
        button_vote_zzz.setOnClickListener(this);
        button_createAuthenticationCode_wlzz_zzz.setOnClickListener(this);

        listenerMore = listenertemp;

    }

    /**
     * 设置item是否隐藏
     *
     * @param hidden "yes" –隐藏 ; 其他–显示
     */
    public void setHidden(String hidden) {
        // The cast requires that the item view already has RecyclerView layout params, which it
        // has once it has been inflated against the RecyclerView as parent or laid out by it.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // hidden must not be null. Only the exact string "yes" hides the row; any other value
        // shows it.
        if (hidden.equals("yes")) {
            itemView.setVisibility(View.GONE);
            // Setting the view to GONE alone could still leave the slot in place, so the width and
            // height are also zeroed to make the row take no space in the list.
            param.height = 0;
            param.width = 0;
        } else {
            // Restores the full-width, content-height size, undoing the zero size that a previous
            // hide set on this recycled holder.
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        }
        // The params are changed in place, so they are set again here to apply the new size and
        // request a layout pass.
        itemView.setLayoutParams(param);
    }


    @Override
    public void onClick(View view) {
        if (listener != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is not
            // bound to a current position, so the callback has to accept -1.
            listener.onItemClick(view, getAdapterPosition());
        }
        if (listenerwlzz != null) {
            listenerwlzz.onItemClick(view, getAdapterPosition());
        }
        if (listenerMore != null) {
            listenerMore.onItemClick(view, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (listener != null) {
            listener.onItemLongClick(view);
        }
        if (listenerwlzz != null) {
            listenerwlzz.onItemLongClick(view);
        }
        if (listenerMore != null) {
            listenerMore.onItemLongClick(view);
        }
        // Returning false leaves the long press unconsumed, so the view's normal handling goes on
        // after the callbacks run.
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (listener != null) {
            listener.onItemTouch(view, motionEvent);
        }
        if (listenerwlzz != null) {
            listenerwlzz.onItemTouch(view, motionEvent);
        }
        if (listenerMore != null) {
            listenerMore.onItemTouch(view, motionEvent);
        }
        // Returning false lets the view's own touch handling run after the callbacks, so clicks
        // and long clicks can still fire.
        return false;
    }

}

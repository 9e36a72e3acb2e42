/*
 * Holds one tree row for a layout with the same controls as TreeViewholderfzz. The differences are
 * that its manager strip is found under layout_formanager_fzz_rightbutton and that no secondview
 * or fourthview is looked up. The constructor finds each child once by ID and makes this holder
 * the click listener of the row, every button, the check box and the three text views. Each click
 * then goes to one Treeadapterwlzzdwmore.ItemListener together with the row's adapter position.
 * setHidden collapses or restores the row in place.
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

public class TreeViewholderfzz_rightbutton extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    public ImageButton button_zkzz;
    public ImageView imageView_sex;
    public TextView editText_count;
    public FocusedTextView editText_name;
    public ImageButton button_zkbt;
    public Button button2_tjzz;
    public Button button_tjcy;
    public Button button_zfzzmp;
    public Button buttontq;
    public Button button_scfzz;
    public Button button_sczz;
    public RelativeLayout thirdview;
    public CheckBox checkBox_zz;
    Button button_xiugaizzm;
    public FocusedTextView editText_xiaoxi;
    public Button button_xiugainicheng;
    public Button button_zhiding;
    public Button button_upone;
    public Button button_downone;
    public LinearLayout layout_formanager;
    public Button buttonvote;
    public Button button_createAuthenticationCode_wlzz_fzz;
    public Button button_outexcel;

    /**
     * Receives every forwarded event; a null listener means all events are dropped without error.
     */
    Treeadapterwlzzdwmore.ItemListener onItemListener;

    /**
     * 构造方法
     * @param itemView
     */
    public TreeViewholderfzz_rightbutton(@NonNull View itemView, Treeadapterwlzzdwmore.ItemListener listener) {
        // Each view that gets a click listener below must exist under its ID with the cast type.
        // Otherwise its field is null and the setOnClickListener call throws NullPointerException.
        super(itemView);

        button_zkzz = (ImageButton) itemView.findViewById(R.id.imageButton_zkzz_fzz);
        imageView_sex = (ImageView) itemView.findViewById(R.id.imageView_sex_fzz);
        editText_count = (TextView) itemView.findViewById(R.id.editText_count_fzz);
        editText_name = (FocusedTextView) itemView.findViewById(R.id.editText_name_fzz);
        button_zkbt = (ImageButton) itemView.findViewById(R.id.imageButton_zkbt_fzz);
        button2_tjzz = (Button) itemView.findViewById(R.id.button2_tjzz_fzz);
        button_tjcy = (Button) itemView.findViewById(R.id.button_tjcy_fzz);
        button_zfzzmp = (Button) itemView.findViewById(R.id.button_zfzzmp_fzz);
        buttontq = (Button) itemView.findViewById(R.id.buttontq_fzz);
        button_scfzz = (Button) itemView.findViewById(R.id.button_scfzz_fzz);
        button_sczz = (Button) itemView.findViewById(R.id.button_sczz_fzz);
        thirdview = (RelativeLayout) itemView.findViewById(R.id.thirdview_fzz);
        checkBox_zz = (CheckBox) itemView.findViewById(R.id.checkBox_zz_wlzz_fzz);
        button_xiugaizzm = (Button) itemView.findViewById(R.id.button_xiugaizzm_wlzz_fzz);
        editText_xiaoxi = (FocusedTextView) itemView.findViewById(R.id.editText_xiaoxi_fzz);
        button_xiugainicheng = (Button) itemView.findViewById(R.id.button_xiugainicheng_fzz);
        button_xiugainicheng.setOnClickListener(this);
        button_zhiding = (Button) itemView.findViewById(R.id.button_zhiding_fzz);
        button_zhiding.setOnClickListener(this);
        button_upone = (Button) itemView.findViewById(R.id.button_upone_fzz);
        button_downone = (Button) itemView.findViewById(R.id.button_downone_fzz);
        // This lookup uses an ID of its own. layout_formanager gets no click listener here, so
        // taps on it are not reported as its own clicks.
        layout_formanager = (LinearLayout) itemView.findViewById(R.id.layout_formanager_fzz_rightbutton);
        button_createAuthenticationCode_wlzz_fzz = (Button) itemView.findViewById(R.id.button_createAuthenticationCode_wlzz_fzz);
        buttonvote = (Button) itemView.findViewById(R.id.button_vote_fzz);
        button_outexcel = (Button) itemView.findViewById(R.id.button_outexcel_wlzz_fzz);
        button_outexcel.setOnClickListener(this);
        buttonvote.setOnClickListener(this);
        button_createAuthenticationCode_wlzz_fzz.setOnClickListener(this);
        button_upone.setOnClickListener(this);
        button_downone.setOnClickListener(this);

        // Registering the row too means a tap on an area no clickable child covers still reaches
        // onClick, with v equal to itemView.
        itemView.setOnClickListener(this);

        button_zkzz.setOnClickListener(this);
        button_zkbt.setOnClickListener(this);
        button_tjcy.setOnClickListener(this);
        button2_tjzz.setOnClickListener(this);
        button_zfzzmp.setOnClickListener(this);
        buttontq.setOnClickListener(this);
        button_scfzz.setOnClickListener(this);
        button_sczz.setOnClickListener(this);
        checkBox_zz.setOnClickListener(this);
        button_xiugaizzm.setOnClickListener(this);
        editText_count.setOnClickListener(this);
        editText_name.setOnClickListener(this);
        editText_xiaoxi.setOnClickListener(this);



        this.onItemListener = listener;

    }

    /**
     * Hides only for the exact string "yes", compared case-sensitively; any other value shows the
     * row, and null throws NullPointerException.
     */
    public void setHidden(String hidden){
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if(hidden.equals("yes")){
            itemView.setVisibility(View.GONE);
            // GONE alone leaves the item laid out by the RecyclerView, so the row is also shrunk
            // to 0 by 0 to remove its space.
            param.height = 0;
            param.width = 0;
            itemView.setLayoutParams(param);
        }else{
            // Restoring always applies full width and content height, whatever size the row's
            // layout declared.
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
            itemView.setLayoutParams(param);
        }
    }

    @Override
    public void onClick(View v) {
        if (onItemListener != null) {
            // The listener must tell controls apart by v. The position can be
            // RecyclerView.NO_POSITION (-1) if the item was removed or the adapter changed before
            // the next layout pass.
            onItemListener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if(onItemListener != null){
            onItemListener.onItemLongClick(v);
        }
        // false keeps the long press unconsumed, so lifting the finger can still produce a regular
        // click.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (onItemListener != null) {
            onItemListener.onItemTouch(v, event);
        }
        // false lets the view's own touch handling run after forwarding, so clicks are still
        // detected.
        return false;
    }

}

/*
 * Holds the controls of one RecyclerView row and routes their events to a single listener. The
 * constructor looks up every control by resource id, makes this object the click listener of the
 * row itself and of most of its buttons, text views and check box, and then stores the listener it
 * was given. Each click is passed on with the clicked view and the row's current adapter position,
 * so the listener must tell the controls apart by the view it receives. setHidden collapses or
 * restores the whole row.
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
 * The views are looked up once per holder and kept in public fields. The class answers clicks,
 * long clicks and touches by forwarding them.
 */
public class Tbhname_rightbutton extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener,View.OnTouchListener{

    public Button dxButton;
    public Button hjButton;
    /**
     * nameButton1 to nameButton4, like sexImage, thirdViewLayout and lineLayout, are only looked
     * up in the constructor and get no listener from this class.
     */
    public ImageButton nameButton1;
    public ImageButton nameButton2;
    public ImageButton nameButton3;
    public ImageButton nameButton4;
    public ImageButton zknumButton;
    public ImageView sexImage;
    public TextView countText;
    public FocusedTextView nameText;
    public ImageButton zkbtButton;
    public Button xgxmButton;
    public Button xghmButton;
    public Button fsmpButton;
    public Button tztjButton;
    public Button tzazButton;
    public Button tjhmButton;
    public Button sclxrButton;
    public RelativeLayout thirdViewLayout;
    public CheckBox nameCheckBox;
    public FocusedTextView noteText;
    public Button addNoteButton;
    public Button topButton;
    public Button upButton;
    public Button downButton;
    public LinearLayout lineLayout;
    public ImageButton txlnButton;

    /**
     * Receives every forwarded event. When it is null, each handler does nothing and simply
     * returns.
     */
    Treedadapterlxr.OnItemClickListener itemListener;

    /**
     * Each lookup assumes the row layout contains that id; findViewById returns null for a missing
     * id, and the setOnClickListener call on it then throws a NullPointerException.
     */
    public Tbhname_rightbutton(@NonNull View itemView, Treedadapterlxr.OnItemClickListener listener) {
        super(itemView);

        txlnButton = itemView.findViewById(R.id.imageButton_txln_txln);

        nameButton1 = itemView.findViewById(R.id.imageButton1_txl_name);
        nameButton2 = itemView.findViewById(R.id.imageButton1_txl_name1);
        nameButton3 = itemView.findViewById(R.id.imageButton1_txl_name2);
        nameButton4 = itemView.findViewById(R.id.imageButton1_txl_name3);
        zknumButton = itemView.findViewById(R.id.imageButton_zknum_txl_name);
        sexImage = itemView.findViewById(R.id.imageView_sex_txl_name);
        countText = itemView.findViewById(R.id.editText_count_txl_name);
        nameText = itemView.findViewById(R.id.editText_name_txl_name);
        zkbtButton = itemView.findViewById(R.id.imageButton_zkbt_txl_name);
        thirdViewLayout = itemView.findViewById(R.id.thirdview_txl_name);
        lineLayout = itemView.findViewById(R.id.line_txl_name_zc);
        hjButton = itemView.findViewById(R.id.button_hj_txl_name);
        dxButton = itemView.findViewById(R.id.button_dx_txl_name);
        xgxmButton = itemView.findViewById(R.id.button_xgxm_txl_name_xgxm);
        xghmButton = itemView.findViewById(R.id.button_xghm_txl_name);
        fsmpButton = itemView.findViewById(R.id.buttonfsmp_txl_name);
        tztjButton = itemView.findViewById(R.id.buttontztj_txl_name);
        tzazButton = itemView.findViewById(R.id.buttontzaz_txl_name);
        tjhmButton = itemView.findViewById(R.id.buttontjhm_txl_name);
        sclxrButton = itemView.findViewById(R.id.buttonsclxr_txl_name);
        nameCheckBox = itemView.findViewById(R.id.checkBox_name_txl);


        noteText = itemView.findViewById(R.id.editText_xiaoxi_txl_name);
        addNoteButton = itemView.findViewById(R.id.button_addbeizhu_txl_name_xgxm);
        addNoteButton.setOnClickListener(this);
        topButton = itemView.findViewById(R.id.button_zhiding_txl_name);
        topButton.setOnClickListener(this);

        upButton = itemView.findViewById(R.id.button_upone_txl_name);
        downButton = itemView.findViewById(R.id.button_downone_txl_name);
        upButton.setOnClickListener(this);
        downButton.setOnClickListener(this);


        // The row view itself is also a click target, so onClick can receive itemView rather than
        // one of its children.
        itemView.setOnClickListener(this);
        zknumButton.setOnClickListener(this);
        zkbtButton.setOnClickListener(this);
        hjButton.setOnClickListener(this);
        dxButton.setOnClickListener(this);
        xgxmButton.setOnClickListener(this);
        xghmButton.setOnClickListener(this);
        fsmpButton.setOnClickListener(this);
        tztjButton.setOnClickListener(this);
        tzazButton.setOnClickListener(this);
        tjhmButton.setOnClickListener(this);
        sclxrButton.setOnClickListener(this);
        txlnButton.setOnClickListener(this);
        // A CheckBox toggles its checked state before calling its click listener, so the listener
        // already sees the new state.
        nameCheckBox.setOnClickListener(this);
        countText.setOnClickListener(this);
        nameText.setOnClickListener(this);
        noteText.setOnClickListener(this);


        this.itemListener = listener;
    }

    /**
     * Only the exact string "yes" hides the row; any other value, such as "no" or "Yes", shows it,
     * and null throws a NullPointerException. The cast requires the row's params to be
     * RecyclerView.LayoutParams.
     */
    public void setHidden(String yn){
        RecyclerView.LayoutParams params=(RecyclerView.LayoutParams) itemView.getLayoutParams();
        if(yn.equals("yes")){
            // Zeroing the size as well as setting GONE keeps the hidden row from leaving an empty
            // gap, because the list sizes its rows from these params.
            params.height = 0;
            params.width = 0;
            itemView.setVisibility(View.GONE);
        }else{
            // Restores full list width and a height fitted to the content.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width  = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        }
        // Setting the changed params back requests a new layout, which is what makes the size
        // change take effect.
        itemView.setLayoutParams(params);
    }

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

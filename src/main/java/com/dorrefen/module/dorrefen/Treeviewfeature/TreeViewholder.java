/*
 * Holds the controls of one RecyclerView row and can work with any of three listener types, one
 * per constructor. Each constructor looks up the same set of controls by resource id, makes this
 * object their click listener, and stores its listener in its own field. Because a constructor
 * fills only one of the three listener fields, onClick, onLongClick and onTouch, which test all
 * three in turn, reach just that one listener for a holder as constructed. Clicks carry the
 * clicked view and the row's adapter position. The constructors also keep the live layout params
 * of the second and fourth sections, and setHidden collapses or restores the row.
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

public class TreeViewholder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener,View.OnTouchListener{


    public ImageButton zkzzzButton;
    public ImageView sexImage;
    public TextView countText;
    public FocusedTextView nameText;
    public ImageButton zkbtButton;
    public Button tjzzzButton;
    public Button tjcyButton;
    public Button zfzzmpButton;
    public Button tqButton;
    public Button sczzButton;
    public Button sczzzButton;
    /**
     * sexImage, thirdViewLayout and formLayout are looked up by every constructor but given no
     * listener by any of them.
     */
    public RelativeLayout thirdViewLayout;
    public CheckBox checkBox;
    public FocusedTextView noteText;
    public LinearLayout formLayout;
    /**
     * Package-private, unlike the other controls, so only classes in this package can reach it
     * directly.
     */
    Button xiugaizzmButton;
    public Button xiugainichengButton;
    public Button topButton;

    public Button upButton;
    public Button downButton;
    public Button authCodeButton;
    public Button voteButton;
    public Button outExcelButton;


    /**
     * Among the constructors, only the first sets this field; in the other two it stays null.
     */
    Treeadapt.TreeAdapterListener adapterListener;

    /**
     * Among the constructors, only the second sets this field.
     */
    Treeadapterwlzzdw.ButtonListener adapterListenerWlzz;

    /**
     * Among the constructors, only the third sets this field.
     */
    Treeadapterwlzzdwmore.ItemListener adapterListenerMore;
    /**
     * Wires the same controls as the other two constructors, except that countText and nameText
     * get no click listener. The adapter therefore never receives them as the clicked view from
     * holders built here.
     */
    public TreeViewholder(@NonNull View itemView, Treeadapt.TreeAdapterListener listener) {
        super(itemView);
        //以下是将各按键进行实例化
        zkzzzButton = itemView.findViewById(R.id.imageButton_zkzzz);
        sexImage = itemView.findViewById(R.id.imageView_sex);
        countText = itemView.findViewById(R.id.editText_count);
        nameText = itemView.findViewById(R.id.editText_name);
        zkbtButton = itemView.findViewById(R.id.imageButton_zkbt);
        tjzzzButton = itemView.findViewById(R.id.button2_tjzzz);
        tjcyButton = itemView.findViewById(R.id.button_tjcy);
        zfzzmpButton = itemView.findViewById(R.id.button_zfzzmp);
        tqButton = itemView.findViewById(R.id.buttontq);
        sczzButton = itemView.findViewById(R.id.button_sczz);
        sczzzButton = itemView.findViewById(R.id.button_sczzz);
        thirdViewLayout = itemView.findViewById(R.id.thirdview);
        checkBox = itemView.findViewById(R.id.checkBox_zz_wlzz);
        xiugaizzmButton = itemView.findViewById(R.id.button_xiugaizzm_wlzz);

        noteText = itemView.findViewById(R.id.editText_xiaoxi);
        formLayout = itemView.findViewById(R.id.layout_formanager_zz);

        // The cast on the next line requires these section views to sit in a RelativeLayout. The
        // params kept are the live objects, not copies, so changing their fields takes effect when
        // the section is next laid out.
        secondView = itemView.findViewById(R.id.secondview);
        secondLayoutParams = (RelativeLayout.LayoutParams)secondView.getLayoutParams();//获取第二行view的LayoutParams属性
        fourthView = itemView.findViewById(R.id.fourthview);
        fourthLayoutParams = (RelativeLayout.LayoutParams)fourthView.getLayoutParams();//获取第四行view的LayoutParams属性

        xiugainichengButton = itemView.findViewById(R.id.button_xiugainicheng);
        xiugainichengButton.setOnClickListener(this);
        topButton = itemView.findViewById(R.id.button_zhiding);
        topButton.setOnClickListener(this);
        upButton = itemView.findViewById(R.id.button_upone);
        downButton = itemView.findViewById(R.id.button_downone);

        authCodeButton = itemView.findViewById(R.id.button_createAuthenticationCode_wlzz);
        voteButton = itemView.findViewById(R.id.button_vote);
        outExcelButton = itemView.findViewById(R.id.button_outexcel_zz_wlzz);
        outExcelButton.setOnClickListener(this);
        voteButton.setOnClickListener(this);
        authCodeButton.setOnClickListener(this);
        upButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        // The row view itself is a click target too, so onClick may receive itemView rather than a
        // child control.
        itemView.setOnClickListener(this);
        zkzzzButton.setOnClickListener(this);
        zkbtButton.setOnClickListener(this);
        tjcyButton.setOnClickListener(this);
        tjzzzButton.setOnClickListener(this);
        zfzzmpButton.setOnClickListener(this);
        tqButton.setOnClickListener(this);
        sczzButton.setOnClickListener(this);
        sczzzButton.setOnClickListener(this);
        // A CheckBox toggles before its click listener runs, so the listener sees the new checked
        // state.
        checkBox.setOnClickListener(this);
        xiugaizzmButton.setOnClickListener(this);
        noteText.setOnClickListener(this);
        // Storing into adapterListener alone leaves adapterListenerWlzz and adapterListenerMore
        // null, which is what limits onClick to this listener.
        this.adapterListener = listener;
    }



    /**
     * Performs the same lookups as the first constructor, in a different order, and also wires
     * countText and nameText. The constructor chosen depends on the static type of the listener
     * argument, so a bare null argument would not compile, because it matches all three.
     */
    public TreeViewholder(@NonNull View itemView, Treeadapterwlzzdw.ButtonListener listener) {
        super(itemView);
        //以下是将各按键进行实例化
        zkzzzButton = itemView.findViewById(R.id.imageButton_zkzzz);
        sexImage = itemView.findViewById(R.id.imageView_sex);
        countText = itemView.findViewById(R.id.editText_count);
        nameText = itemView.findViewById(R.id.editText_name);
        zkbtButton = itemView.findViewById(R.id.imageButton_zkbt);
        tjzzzButton = itemView.findViewById(R.id.button2_tjzzz);
        tjcyButton = itemView.findViewById(R.id.button_tjcy);
        zfzzmpButton = itemView.findViewById(R.id.button_zfzzmp);
        tqButton = itemView.findViewById(R.id.buttontq);
        sczzButton = itemView.findViewById(R.id.button_sczz);
        sczzzButton = itemView.findViewById(R.id.button_sczzz);
        thirdViewLayout = itemView.findViewById(R.id.thirdview);
        checkBox = itemView.findViewById(R.id.checkBox_zz_wlzz);
        xiugaizzmButton = itemView.findViewById(R.id.button_xiugaizzm_wlzz);

        noteText = itemView.findViewById(R.id.editText_xiaoxi);
        noteText.setOnClickListener(this);
        xiugainichengButton = itemView.findViewById(R.id.button_xiugainicheng);
        xiugainichengButton.setOnClickListener(this);
        formLayout = itemView.findViewById(R.id.layout_formanager_zz);
        secondView = itemView.findViewById(R.id.secondview);
        secondLayoutParams = (RelativeLayout.LayoutParams)secondView.getLayoutParams();//获取第二行view的LayoutParams属性
        fourthView = itemView.findViewById(R.id.fourthview);
        fourthLayoutParams = (RelativeLayout.LayoutParams)fourthView.getLayoutParams();//获取第四行view的LayoutParams属性
        topButton = itemView.findViewById(R.id.button_zhiding);
        topButton.setOnClickListener(this);
        upButton = itemView.findViewById(R.id.button_upone);
        downButton = itemView.findViewById(R.id.button_downone);
        authCodeButton = itemView.findViewById(R.id.button_createAuthenticationCode_wlzz);
        voteButton = itemView.findViewById(R.id.button_vote);
        outExcelButton = itemView.findViewById(R.id.button_outexcel_zz_wlzz);
        outExcelButton.setOnClickListener(this);
        voteButton.setOnClickListener(this);
        authCodeButton.setOnClickListener(this);
        upButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        itemView.setOnClickListener(this);
        zkzzzButton.setOnClickListener(this);
        zkbtButton.setOnClickListener(this);
        tjcyButton.setOnClickListener(this);
        tjzzzButton.setOnClickListener(this);
        zfzzmpButton.setOnClickListener(this);
        tqButton.setOnClickListener(this);
        sczzButton.setOnClickListener(this);
        sczzzButton.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        xiugaizzmButton.setOnClickListener(this);
        // Unlike the first constructor, this one wires these two text views, so the listener can
        // receive them as the clicked view.
        countText.setOnClickListener(this);
        nameText.setOnClickListener(this);
        // Only adapterListenerWlzz is set, so each event goes to this listener alone.
        this.adapterListenerWlzz = listener;
    }





    /**
     * Wires exactly the same controls as the second constructor, including countText and nameText;
     * only the type of the stored listener differs.
     */
    public TreeViewholder(@NonNull View itemView, Treeadapterwlzzdwmore.ItemListener listener) {
        super(itemView);
        //以下是将各按键进行实例化
        zkzzzButton = itemView.findViewById(R.id.imageButton_zkzzz);
        sexImage = itemView.findViewById(R.id.imageView_sex);
        countText = itemView.findViewById(R.id.editText_count);
        nameText = itemView.findViewById(R.id.editText_name);
        zkbtButton = itemView.findViewById(R.id.imageButton_zkbt);
        tjzzzButton = itemView.findViewById(R.id.button2_tjzzz);
        tjcyButton = itemView.findViewById(R.id.button_tjcy);
        zfzzmpButton = itemView.findViewById(R.id.button_zfzzmp);
        tqButton = itemView.findViewById(R.id.buttontq);
        sczzButton = itemView.findViewById(R.id.button_sczz);
        sczzzButton = itemView.findViewById(R.id.button_sczzz);
        thirdViewLayout = itemView.findViewById(R.id.thirdview);
        checkBox = itemView.findViewById(R.id.checkBox_zz_wlzz);
        xiugaizzmButton = itemView.findViewById(R.id.button_xiugaizzm_wlzz);

        noteText = itemView.findViewById(R.id.editText_xiaoxi);
        noteText.setOnClickListener(this);
        formLayout = itemView.findViewById(R.id.layout_formanager_zz);
        secondView = itemView.findViewById(R.id.secondview);
        secondLayoutParams = (RelativeLayout.LayoutParams)secondView.getLayoutParams();//获取第二行view的LayoutParams属性
        fourthView = itemView.findViewById(R.id.fourthview);
        fourthLayoutParams = (RelativeLayout.LayoutParams)fourthView.getLayoutParams();//获取第四行view的LayoutParams属性

        xiugainichengButton = itemView.findViewById(R.id.button_xiugainicheng);
        xiugainichengButton.setOnClickListener(this);

        topButton = itemView.findViewById(R.id.button_zhiding);
        topButton.setOnClickListener(this);

        upButton = itemView.findViewById(R.id.button_upone);
        downButton = itemView.findViewById(R.id.button_downone);
        authCodeButton = itemView.findViewById(R.id.button_createAuthenticationCode_wlzz);
        voteButton = itemView.findViewById(R.id.button_vote);
        outExcelButton = itemView.findViewById(R.id.button_outexcel_zz_wlzz);
        outExcelButton.setOnClickListener(this);
        voteButton.setOnClickListener(this);
        authCodeButton.setOnClickListener(this);
        upButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        itemView.setOnClickListener(this);
        zkzzzButton.setOnClickListener(this);
        zkbtButton.setOnClickListener(this);
        tjcyButton.setOnClickListener(this);
        tjzzzButton.setOnClickListener(this);
        zfzzmpButton.setOnClickListener(this);
        tqButton.setOnClickListener(this);
        sczzButton.setOnClickListener(this);
        sczzzButton.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        xiugaizzmButton.setOnClickListener(this);
        countText.setOnClickListener(this);
        nameText.setOnClickListener(this);
        // Only adapterListenerMore is set, so events reach this listener alone.
        this.adapterListenerMore = listener;
    }


    /**
     * Only the exact string "yes" hides the row; any other value shows it, and null throws a
     * NullPointerException. Both branches apply the params last, so setting the visibility before
     * the size has no effect on the outcome.
     */
    public void setHidden(String yn){
       RecyclerView.LayoutParams params=(RecyclerView.LayoutParams) itemView.getLayoutParams();
        if(yn.equals("yes")){
            itemView.setVisibility(View.GONE);
            // A zero size plus GONE keeps the hidden row from leaving a gap, because the list
            // sizes its rows from these params.
            params.height = 0;
            params.width = 0;
            itemView.setLayoutParams(params);
        }else{
            // Restores full list width and a height fitted to the content.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width  = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
            itemView.setLayoutParams(params);

        }

    }

    /**
     * All three constructors fill these the same way, so they hold the second- and fourth-section
     * views and their live params whichever constructor ran.
     */
    View secondView;
    RelativeLayout.LayoutParams secondLayoutParams;
    View fourthView;
    RelativeLayout.LayoutParams fourthLayoutParams;

    @Override
    public void onClick(View v) {
        if (adapterListener != null)
            adapterListener.onItemClick(v,getAdapterPosition());
        if(adapterListenerWlzz != null)
            adapterListenerWlzz.onItemClick(v,getAdapterPosition());
        if(adapterListenerMore != null)
            adapterListenerMore.onItemClick(v,getAdapterPosition());

    }

    @Override
    public boolean onLongClick(View v) {
        if (adapterListener != null)
            adapterListener.onItemLongClick(v);
        if(adapterListenerWlzz != null)
            adapterListenerWlzz.onItemLongClick(v);
        if(adapterListenerMore != null)
            adapterListenerMore.onItemLongClick(v);

        return false;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (adapterListener != null)
            adapterListener.onItemTouch(view, motionEvent);
        if(adapterListenerWlzz != null)
            adapterListenerWlzz.onItemTouch(view, motionEvent);
        if(adapterListenerMore != null)
            adapterListenerMore.onItemTouch(view, motionEvent);

        return false;
    }
}

/*
 * Holds the views of one person row (photo, name, relation, sex, age, height, search status and
 * loss and find details) for two different RecyclerView adapters. Each constructor finds the
 * shared views by id, registers this holder as their click listener and stores its listener in its
 * own field, leaving the other listener field null. onClick tests the Treeadapter_xiaoshoupingtai
 * listener first and falls back to the Treeadapter_misspeople one, so the constructor used decides
 * where every click goes. The two constructors fill different optional views, so binding code may
 * only touch the ones its constructor set.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Viewholder_jiatingchengyuan extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    public TextView searchStatusText;
    public ImageView memberImage;
    public TextView nameText;
    public TextView relationText;
    public LinearLayout guardianLayout;
    public Button updateButton;
    public Button startSearchButton;
    public LinearLayout searchLayout;
    public TextView lossLocationText;
    public TextView lossTimeText;
    public TextView findTimeText;
    public TextView findLocationText;
    public Button deleteButton;
    public TextView sexText;
    public TextView ageText;
    public TextView heightText;
    public TextView ageAtLossText;
    /**
     * Set only by the Treeadapter_misspeople constructor; they stay null in holders built with the
     * other constructor.
     */
    public LinearLayout findTimeLayout;
    public LinearLayout findLocationLayout;
    public TextView nameLabelText;
    public TextView relationLabelText;
    /**
     * Set only by the Treeadapter_xiaoshoupingtai constructor, which looks these three up but
     * registers no click listener on them.
     */
    public LinearLayout selectLayout;
    public LinearLayout editLayout;
    public ImageView selectedIcon;
     /**
      * Exactly one of these two fields is assigned, by whichever constructor ran, and onClick
      * routes each tap to the non-null one.
      */
     Treeadapter_xiaoshoupingtai.OnItemClickListener shopListener;
     Treeadapter_misspeople.ItemClickListener peopleListener;

    /**
     * Constructor for a Treeadapter_xiaoshoupingtai listener. It stores that listener in
     * shopListener, so every tap goes there, and peopleListener stays null. If the given listener
     * is null, onClick falls through to peopleListener, which is also null, so taps throw.
     */
    public Viewholder_jiatingchengyuan(@NonNull View itemView, Treeadapter_xiaoshoupingtai.OnItemClickListener listener) {
        super(itemView);
        searchStatusText = itemView.findViewById(R.id.textView_shifouxunhuo_jiaren_viewholder);
        memberImage = itemView.findViewById(R.id.imageView_jiaren_viewholder);
        nameText = itemView.findViewById(R.id.textView_name_jiaren_viewholder);
        relationText = itemView.findViewById(R.id.textView_guanxi_jiaren_viewholder);
        guardianLayout = itemView.findViewById(R.id.layout_bt_forjiazhang_jiaren_viewholder);
        updateButton = itemView.findViewById(R.id.button_updata_jiaren_viewholder);
        startSearchButton = itemView.findViewById(R.id.button_faqixunren_jiaren_viewholder);
        searchLayout = itemView.findViewById(R.id.layout_forxunren_jiaren_viewholder);
        lossLocationText = itemView.findViewById(R.id.textView_lossfromwhere_jiaren_viewholder);
        lossTimeText = itemView.findViewById(R.id.textView_losstime_jiaren_viewholder);
        findTimeText = itemView.findViewById(R.id.textView_findtime_jiaren_viewholder);
        findLocationText = itemView.findViewById(R.id.textView_findwhere_jiaren_viewholder);
        sexText = itemView.findViewById(R.id.textView_sex_jiaren_viewholder);
        ageText = itemView.findViewById(R.id.textView_old_jiaren_viewholder);
        deleteButton = itemView.findViewById(R.id.button_del_jiaren_viewholder);
        heightText = itemView.findViewById(R.id.textView_high_jiaren_viewholder);
        ageAtLossText = itemView.findViewById(R.id.textView_howoldwhenloss_jiaren_viewholder);
        selectLayout = itemView.findViewById(R.id.layout_select_jiaren_viewholder);
        editLayout = itemView.findViewById(R.id.layout_edit_jiaren_viewholder);
        selectedIcon = itemView.findViewById(R.id.imageView_selected_jiaren_viewholder);
        // Each setOnClickListener call must come after its view's findViewById. A field used
        // before its lookup is still null, and the call would throw a NullPointerException. That
        // is why the two label views below are found before they are registered.
        ageAtLossText.setOnClickListener(this);
        nameLabelText = itemView.findViewById(R.id.textView_name_jiaren_viewholder_lab);
        relationLabelText = itemView.findViewById(R.id.textView_guanxi_jiaren_viewholder_lab);
        nameLabelText.setOnClickListener(this);
        relationLabelText.setOnClickListener(this);
        // The row root is registered too, so a tap on the row itself reaches the listener with
        // itemView as v.
        itemView.setOnClickListener(this);
        searchStatusText.setOnClickListener(this);
        memberImage.setOnClickListener(this);
        nameText.setOnClickListener(this);
        relationText.setOnClickListener(this);
        guardianLayout.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        startSearchButton.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        lossTimeText.setOnClickListener(this);
        lossLocationText.setOnClickListener(this);
        findLocationText.setOnClickListener(this);
        findTimeText.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        sexText.setOnClickListener(this);
        ageText.setOnClickListener(this);
        heightText.setOnClickListener(this);
        shopListener = listener;
    }

    /**
     * Constructor for Treeadapter_misspeople. It wires the same views as the other constructor,
     * and it also looks up and wires findTimeLayout and findLocationLayout, but leaves selectLayout,
     * editLayout and selectedIcon null. A null listener makes
     * every click throw, since shopListener is null as well.
     */
    public Viewholder_jiatingchengyuan(@NonNull View itemView, Treeadapter_misspeople.ItemClickListener listener) {
        super(itemView);
        searchStatusText = itemView.findViewById(R.id.textView_shifouxunhuo_jiaren_viewholder);
        memberImage = itemView.findViewById(R.id.imageView_jiaren_viewholder);
        nameText = itemView.findViewById(R.id.textView_name_jiaren_viewholder);
        relationText = itemView.findViewById(R.id.textView_guanxi_jiaren_viewholder);
        guardianLayout = itemView.findViewById(R.id.layout_bt_forjiazhang_jiaren_viewholder);
        updateButton = itemView.findViewById(R.id.button_updata_jiaren_viewholder);
        startSearchButton = itemView.findViewById(R.id.button_faqixunren_jiaren_viewholder);
        searchLayout = itemView.findViewById(R.id.layout_forxunren_jiaren_viewholder);
        lossLocationText = itemView.findViewById(R.id.textView_lossfromwhere_jiaren_viewholder);
        lossTimeText = itemView.findViewById(R.id.textView_losstime_jiaren_viewholder);
        findTimeText = itemView.findViewById(R.id.textView_findtime_jiaren_viewholder);
        findLocationText = itemView.findViewById(R.id.textView_findwhere_jiaren_viewholder);
        sexText = itemView.findViewById(R.id.textView_sex_jiaren_viewholder);
        ageText = itemView.findViewById(R.id.textView_old_jiaren_viewholder);
        deleteButton = itemView.findViewById(R.id.button_del_jiaren_viewholder);
        heightText = itemView.findViewById(R.id.textView_high_jiaren_viewholder);
        ageAtLossText = itemView.findViewById(R.id.textView_howoldwhenloss_jiaren_viewholder);
        ageAtLossText.setOnClickListener(this);
        // Both layouts are found before either is registered in the next two lines; a registration
        // moved above its lookup would dereference a null field.
        findTimeLayout = itemView.findViewById(R.id.layout_findtime_jiaren_viewholder);
        findLocationLayout = itemView.findViewById(R.id.layout_findwhere_jiaren_viewholder);
        findLocationLayout.setOnClickListener(this);
        findTimeLayout.setOnClickListener(this);
        nameLabelText = itemView.findViewById(R.id.textView_name_jiaren_viewholder_lab);
        relationLabelText = itemView.findViewById(R.id.textView_guanxi_jiaren_viewholder_lab);
        nameLabelText.setOnClickListener(this);
        relationLabelText.setOnClickListener(this);
        itemView.setOnClickListener(this);
        searchStatusText.setOnClickListener(this);
        memberImage.setOnClickListener(this);
        nameText.setOnClickListener(this);
        relationText.setOnClickListener(this);
        guardianLayout.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        startSearchButton.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        lossTimeText.setOnClickListener(this);
        lossLocationText.setOnClickListener(this);
        findLocationText.setOnClickListener(this);
        findTimeText.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        sexText.setOnClickListener(this);
        ageText.setOnClickListener(this);
        heightText.setOnClickListener(this);
        // Only peopleListener is assigned here, so shopListener stays null and onClick takes its
        // else branch.
        peopleListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Routing is decided on every tap by which listener field is non-null, not by a stored
        // flag. Either way the position passed may be RecyclerView.NO_POSITION (-1) when the row
        // has no current adapter position.
        if(shopListener != null){
          shopListener.onItemClick(v, getAdapterPosition());
        }else {
            peopleListener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false reports the long press as not consumed.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch event unconsumed.
        return false;
    }
}

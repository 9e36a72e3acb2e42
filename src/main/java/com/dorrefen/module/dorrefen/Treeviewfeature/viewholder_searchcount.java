/*
 * Holds the views of one search-count row for a RecyclerView and reports clicks to an adapter's
 * listener. The three constructors look up the same views and register the same clicks, and differ
 * only in which of three listener types they keep. onClick forwards each click, with the row's
 * adapter position, to every listener field that is set.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

public class viewholder_searchcount extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public TextView fourthText;
    public TextView fifthText;
    public ImageView imageView;
    public ImageView imageView2;
    public VideoView videoView;
    public VideoView videoView2;
    public LinearLayout rowLayout;
    public LinearLayout textLayout1;
    public LinearLayout textLayout2;
    public LinearLayout textLayout3;
    public LinearLayout textLayout4;
    public LinearLayout imageLayout;
    public LinearLayout videoLayout;
    public ImageButton lineButton;
    public CheckBox checkBox;
    /**
     * Set only by the constructor taking a ButtonListener; the other two constructors leave it
     * null.
     */
    Treeadapterwlzzdw.ButtonListener adapterListener;
    /**
     * Set only by the constructor taking an ItemListener.
     */
    Treeadapterwlzzdwmore.ItemListener moreListener;
    /**
     * Set only by the constructor taking an OnItemClickListener.
     */
    Treedadapterlxr.OnItemClickListener itemListener;

    /**
     * Clicks on the root view, the row layout and the checkbox all go to onClick, which passes the
     * clicked view on, so the listener must check that view to tell a checkbox tap from a row tap.
     * The layout must contain ly_searchcount and checkBox_searchcount, because setOnClickListener
     * is called on them directly; other views that are absent just stay null. A null listener is
     * allowed and makes clicks do nothing.
     */
    public viewholder_searchcount(@NonNull View rootView, Treeadapterwlzzdw.ButtonListener listener) {
        super(rootView);
        firstText = rootView.findViewById(R.id.textView_searchcount_1);
        secondText = rootView.findViewById(R.id.textView_searchcount_2);
        thirdText = rootView.findViewById(R.id.textView_searchcount_3);
        fourthText = rootView.findViewById(R.id.textView_searchcount_4_1);
        fifthText = rootView.findViewById(R.id.textView_searchcount_4_2);
        imageView = rootView.findViewById(R.id.imageView_searchcount);
        imageView2 = rootView.findViewById(R.id.imageView1_searchcount);
        videoView = rootView.findViewById(R.id.videoView_searchcount);
        videoView2 = rootView.findViewById(R.id.videoView1_searchcount);
        rowLayout = rootView.findViewById(R.id.ly_searchcount);
        textLayout1 = rootView.findViewById(R.id.ly_searchcount_text1);
        textLayout2 = rootView.findViewById(R.id.ly_searchcount_text2);
        textLayout3 = rootView.findViewById(R.id.ly_searchcount_text3);
        textLayout4 = rootView.findViewById(R.id.ly_searchcount_text4);
        imageLayout = rootView.findViewById(R.id.ly_searchcount_image);
        videoLayout = rootView.findViewById(R.id.ly_searchcount_video);
        lineButton = rootView.findViewById(R.id.imageButton_line4_textjiange);
        checkBox = rootView.findViewById(R.id.checkBox_searchcount);
        rootView.setOnClickListener(this);
        rowLayout.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        adapterListener = listener;
    }

    /**
     * Does the same view lookup and click registration as the ButtonListener constructor, but
     * keeps the listener in itemListener.
     */
    public viewholder_searchcount(@NonNull View rootView, Treedadapterlxr.OnItemClickListener listener) {
        super(rootView);
        firstText = rootView.findViewById(R.id.textView_searchcount_1);
        secondText = rootView.findViewById(R.id.textView_searchcount_2);
        thirdText = rootView.findViewById(R.id.textView_searchcount_3);
        fourthText = rootView.findViewById(R.id.textView_searchcount_4_1);
        fifthText = rootView.findViewById(R.id.textView_searchcount_4_2);
        imageView = rootView.findViewById(R.id.imageView_searchcount);
        imageView2 = rootView.findViewById(R.id.imageView1_searchcount);
        videoView = rootView.findViewById(R.id.videoView_searchcount);
        videoView2 = rootView.findViewById(R.id.videoView1_searchcount);
        rowLayout = rootView.findViewById(R.id.ly_searchcount);
        textLayout1 = rootView.findViewById(R.id.ly_searchcount_text1);
        textLayout2 = rootView.findViewById(R.id.ly_searchcount_text2);
        textLayout3 = rootView.findViewById(R.id.ly_searchcount_text3);
        textLayout4 = rootView.findViewById(R.id.ly_searchcount_text4);
        imageLayout = rootView.findViewById(R.id.ly_searchcount_image);
        videoLayout = rootView.findViewById(R.id.ly_searchcount_video);
        lineButton = rootView.findViewById(R.id.imageButton_line4_textjiange);
        checkBox = rootView.findViewById(R.id.checkBox_searchcount);
        rootView.setOnClickListener(this);
        rowLayout.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        itemListener = listener;
    }

    /**
     * Does the same again, keeping the listener in moreListener.
     */
    public viewholder_searchcount(@NonNull View rootView, Treeadapterwlzzdwmore.ItemListener listener) {
        super(rootView);
        firstText = rootView.findViewById(R.id.textView_searchcount_1);
        secondText = rootView.findViewById(R.id.textView_searchcount_2);
        thirdText = rootView.findViewById(R.id.textView_searchcount_3);
        fourthText = rootView.findViewById(R.id.textView_searchcount_4_1);
        fifthText = rootView.findViewById(R.id.textView_searchcount_4_2);
        imageView = rootView.findViewById(R.id.imageView_searchcount);
        imageView2 = rootView.findViewById(R.id.imageView1_searchcount);
        videoView = rootView.findViewById(R.id.videoView_searchcount);
        videoView2 = rootView.findViewById(R.id.videoView1_searchcount);
        rowLayout = rootView.findViewById(R.id.ly_searchcount);
        textLayout1 = rootView.findViewById(R.id.ly_searchcount_text1);
        textLayout2 = rootView.findViewById(R.id.ly_searchcount_text2);
        textLayout3 = rootView.findViewById(R.id.ly_searchcount_text3);
        textLayout4 = rootView.findViewById(R.id.ly_searchcount_text4);
        imageLayout = rootView.findViewById(R.id.ly_searchcount_image);
        videoLayout = rootView.findViewById(R.id.ly_searchcount_video);
        lineButton = rootView.findViewById(R.id.imageButton_line4_textjiange);
        checkBox = rootView.findViewById(R.id.checkBox_searchcount);
        rootView.setOnClickListener(this);
        rowLayout.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        moreListener = listener;
    }

    /**
     * Checks all three listener fields in turn and calls each one that is set; since each
     * constructor sets one of them, a click normally makes one call.
     */
    @Override
    public void onClick(View view) {
        if (itemListener != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
            // current adapter position, for example during a pending layout or after removal, so
            // listeners need to handle -1.
            itemListener.onItemClick(view, getAdapterPosition());
        }

        if (adapterListener != null) {
            adapterListener.onItemClick(view, getAdapterPosition());
        }

        if (moreListener != null) {
            moreListener.onItemClick(view, getAdapterPosition());
        }
    }
}

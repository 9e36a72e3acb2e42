package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view that always reports focus, so a single-line marquee text keeps scrolling without
 * taking the focus from the other views.
 */
public class FocusedTextView extends AppCompatTextView {

    public FocusedTextView(Context context) {
        super(context);
    }

    public FocusedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //始终返回获得焦点，跑马灯才会滚动
    @Override
    public boolean isFocused() {
        return true;
    }
}

/*
 * EditText that adds no behaviour of its own; its three constructors pass straight to
 * AppCompatEditText, so it can be created in code or inflated from XML with a style.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class Myedittext extends AppCompatEditText {

    public Myedittext(Context context) {
        super(context);
    }

    public Myedittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Myedittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * ScrollView that takes a touch gesture away from its children once the finger has moved
 * vertically farther than the system touch slop from where it went down.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ScrollViewForNestRecycleview extends ScrollView {

    /**
     * Set from ViewConfiguration in every constructor; lastTouchY holds the raw Y of the latest
     * ACTION_DOWN.
     */
    private int touchSlop = 0;
    private int lastTouchY = 0;

    public ScrollViewForNestRecycleview(Context context) {
        super(context);
        this.setSlop(context);
    }

    public ScrollViewForNestRecycleview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setSlop(context);
    }

    public ScrollViewForNestRecycleview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setSlop(context);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_MOVE:
                int ny = (int)ev.getRawY();
                // Distance is measured from the press, not from the last move. With a slop of 8, a
                // press at 100 followed by a move to 105 leaves the child in control, and a move
                // to 110 intercepts.
                if (Math.abs(ny - this.lastTouchY) > this.touchSlop) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                this.lastTouchY = (int)ev.getRawY();
        }

        return super.onInterceptTouchEvent(ev);
    }

    private void setSlop(Context context) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
}

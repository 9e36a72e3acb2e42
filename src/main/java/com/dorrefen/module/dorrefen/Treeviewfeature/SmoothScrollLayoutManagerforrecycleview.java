/*
 * Linear layout manager whose smooth scrolls run at a fixed speed of one millisecond per inch of
 * travel, and whose vertical scrolling can be gated by a flag.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

public class SmoothScrollLayoutManagerforrecycleview extends LinearLayoutManager {
    private boolean verticalScrollEnabled = true;

    public SmoothScrollLayoutManagerforrecycleview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            // 返回：滑过 1px 时经历的时间(ms)。
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 480 dpi this is about 0.002 ms, so a 960 px
                // (two-inch) scroll takes about 2 ms.
                return 1f / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling needs both verticalScrollEnabled and a vertical orientation in the
        // base manager.
        return verticalScrollEnabled && super.canScrollVertically();
    }
}

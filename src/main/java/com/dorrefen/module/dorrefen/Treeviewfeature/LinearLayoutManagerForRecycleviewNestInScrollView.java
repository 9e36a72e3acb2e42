package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * Linear list placed inside a ScrollView. The outer ScrollView does the vertical scrolling, so the
 * list itself does not scroll vertically and, at wrap_content height, lays out all its rows.
 */
public class LinearLayoutManagerForRecycleviewNestInScrollView extends LinearLayoutManager {

    public LinearLayoutManagerForRecycleviewNestInScrollView(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // 嵌套在ScrollView中，由外层负责纵向滚动
        return false;
    }

    @Override
    public int getHeight() {
        // The ScrollView measures the list with no height limit; its remaining height is only a
        // hint, which would cut the rows off, so no height is given and every row is laid out.
        return getHeightMode() == View.MeasureSpec.UNSPECIFIED ? 0 : super.getHeight();
    }
}

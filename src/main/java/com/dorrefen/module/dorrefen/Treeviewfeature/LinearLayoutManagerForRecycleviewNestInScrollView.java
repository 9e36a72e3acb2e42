package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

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
}

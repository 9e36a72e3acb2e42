/*
 * Measures a staggered grid by measuring every item up front, so the list can report its full
 * content size when its parent does not fix it. Each item's size is added to the currently
 * shortest column. The longest column becomes the height in vertical orientation or the width in
 * horizontal orientation. An EXACTLY spec overrides the measured size; otherwise the vertical
 * width is the widest child times the span count plus padding.
 */
package com.dorrefen.module.dorrefen.Treeviewfeature;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public class StaggeredGridLayoutManagerForRecycleviewNestInScrollView extends StaggeredGridLayoutManager {

    /**
     * Rebuilt on every onMeasure, with one slot per span. childSize is a reused buffer holding the
     * last measured item's width and height, margins included.
     */
    private int[] columnHeights;
    private int[] childSize = new int[2];

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = 0;
        int height = 0;
        int maxChildWidth = 0;
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int itemCount = getItemCount();
        columnHeights = new int[getSpanCount()];
        for (int position = 0; position < itemCount; position++) {
            int childWidthSpec = getOrientation() == VERTICAL ? columnSpec(widthSpec, getPaddingLeft() + getPaddingRight())
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int childHeightSpec = getOrientation() == VERTICAL ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    : columnSpec(heightSpec, getPaddingTop() + getPaddingBottom());
            measureChild(recycler, position, childWidthSpec, childHeightSpec, childSize);

            if (getOrientation() == VERTICAL) { //判断当前为垂直方向排布
                // Greedy placement: with two spans and item heights 100, 50 and 80, the columns go
                // to [100,0], then [100,50], then [100,130], giving a height of 130.
                columnHeights[findMinIndex(columnHeights)] += childSize[1];
                maxChildWidth = Math.max(maxChildWidth, childSize[0]);
            } else { //判断当前为水平方向排布
                columnHeights[findMinIndex(columnHeights)] += childSize[0];
            }
        }
        if (getOrientation() == VERTICAL) { //判断当前为垂直方向排布
            height = findMax(columnHeights);
        } else {
            width = findMax(columnHeights);
        }

        //精确模式时使用给定的尺寸，否则使用测量出的尺寸
        width = (widthMode != View.MeasureSpec.AT_MOST && widthMode == View.MeasureSpec.EXACTLY) ?
                widthSize : getOrientation() == VERTICAL ? View.resolveSize(maxChildWidth * getSpanCount()
                + getPaddingLeft() + getPaddingRight(), widthSpec) : width;

        // Height follows the same rule: an EXACTLY spec wins. In horizontal orientation no child
        // height is summed, so without EXACTLY it stays 0.
        height = (heightMode != View.MeasureSpec.AT_MOST && heightMode == View.MeasureSpec.EXACTLY) ?
                heightSize : height;

        setMeasuredDimension(width, height);
    }


    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] childSize) {

        // Each view is fetched from the recycler, measured with its own layout params and margins,
        // then handed back so the real layout pass can reuse it. An exception is printed and
        // leaves childSize untouched.
        if (position < getItemCount()) {

            try {
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    childSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    childSize[1] = view.getMeasuredHeight() + p.topMargin + p.bottomMargin;
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private int columnSpec(int spec, int padding) {
        // Splits the available size evenly per span and adds the padding back, because
        // measureChild removes it again. For example, 1000 px wide with 40 px padding and two
        // spans gives 520 here, then 480 for the child.
        int size = (View.MeasureSpec.getSize(spec) - padding) / getSpanCount() + padding;
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.getMode(spec));
    }

    protected StaggeredGridLayoutManagerForRecycleviewNestInScrollView() {
        // Orientation 0 is StaggeredGridLayoutManager.HORIZONTAL.
        super(2,0); // two spans, as in onMeasure's example; a span count of 0 leaves no span to fill
    }

    //找到瀑布中最长一条——高度（因为这个是RecyclerView宽高不固定时）
    private int findMax(int[] array) {
        int max = array[0];
        for (int value : array) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    //找到数组中的最小值的下标,用于之后的View的摆放，找到短板
    private int findMinIndex(int[] array) {
        int minValue = array[0];
        int min = 0;
        for (int i = 0; i < array.length; i++) {
            // The strict comparison keeps the lowest index on ties, so equal columns fill from the
            // first.
            if (array[i] < minValue) {
                minValue = array[i];
                min = i;
            }
        }
        return min;
    }
}

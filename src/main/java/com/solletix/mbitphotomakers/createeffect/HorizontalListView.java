/*
 * Holds one child view per adapter item, all created in setAdapter and laid out in a row shifted
 * left by scrollOffset. The gesture listener changes scrollOffset on scroll and asks for a new
 * layout, and it maps a tap's x to the child under it.
 */
package com.solletix.mbitphotomakers.createeffect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A horizontal list of adapter items. Touches handed to gestureDetector scroll it sideways, and a
 * tap on an item reports an item click.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    public ListAdapter adapter;
    /**
     * Pixels scrolled from the left edge; onScroll keeps this value between 0 and the content
     * width minus the view width.
     */
    public int scrollOffset;
    public GestureDetector gestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                // Reporting the down as handled makes the detector's onTouchEvent return true for
                // it.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent event, float distanceX, float distanceY) {
                // Children sit at -scrollOffset, so the last child's right edge plus scrollOffset
                // is the full row width.
                int contentWidth = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() + scrollOffset;
                // Example: three 100 px children in a 250 px view allow offsets 0 to 50; a drag of
                // 80 stops at 50, and a row narrower than the view stays at 0.
                scrollOffset = Math.max(0, Math.min(contentWidth - getWidth(), scrollOffset + (int) distanceX));
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (event.getX() >= child.getLeft() && event.getX() < child.getRight()) {
                        // The child index equals the adapter position, since setAdapter adds the
                        // views in item order.
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        removeAllViewsInLayout();
        // There is no recycling: getView gets a null convertView for every item, and a null
        // adapter throws here.
        for (int i = 0; i < adapter.getCount(); i++) {
            addViewInLayout(adapter.getView(i, null, this), -1, generateDefaultLayoutParams(), true);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Width is unconstrained, so each child takes its own width; height may not exceed the
            // list's.
            getChildAt(i).measure(MeasureSpec.UNSPECIFIED, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = -scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }
}

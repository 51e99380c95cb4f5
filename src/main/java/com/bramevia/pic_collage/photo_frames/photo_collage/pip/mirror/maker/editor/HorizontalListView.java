/*
 * Lays adapter items out in one row and scrolls them sideways. Scroll position lives in scrollXPos
 * as a content x. Gestures and fling frames only change scrollXPos and request a layout. onLayout
 * then works out which items cover the view from firstPosition and firstLeft, measures them
 * through obtainView and places them shifted by scrollXPos. Views that drop out are queued in
 * recycled and handed back to the adapter for reuse. The scroll limit is unknown until a layout
 * reaches the last item.
 */
package com.bramevia.pic_collage.photo_frames.photo_collage.pip.mirror.maker.editor;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayDeque;

/**
 * A list that lays its adapter's items out in one row and scrolls sideways (drag and fling).
 * Only the items in view are attached; items scrolled out are reused. A tap reports the item to
 * the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private int firstPosition;          // adapter position of the leftmost attached child
    private int firstLeft;              // x of that child in content coordinates
    private int scrollXPos;             // content x at the left edge of the view
    /**
     * Stays Integer.MAX_VALUE while the row's end has not been laid out yet. onLayout lowers it to
     * the content width minus the view width once the last item is placed.
     */
    private int maxScrollX = Integer.MAX_VALUE;
    /**
     * Holds detached children. obtainView hands them back to the adapter one at a time as the view
     * to reuse.
     */
    private final ArrayDeque<View> recycled = new ArrayDeque<>();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A data change keeps the current scroll offset. An invalidation also returns to the
            // start.
            resetList(false);
        }

        @Override
        public void onInvalidated() {
            resetList(true);
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling, so a new touch holds the row where it is.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which raises the scroll
                // offset.
                scrollTo(scrollXPos + Math.round(distanceX));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a finger moving right scrolls back toward 0. The
                // fling is bounded by maxScrollX as known at this moment.
                scroller.fling(scrollXPos, 0, -Math.round(velocityX), 0, 0, maxScrollX, 0, 0);
                // Makes computeScroll run on the next frame to step the fling.
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Rect hit = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(hit);
                    if (hit.contains((int) e.getX(), (int) e.getY())) {
                        // Children are attached in adapter order starting at firstPosition,
                        // because skipped items are removed before any are kept. So child i is
                        // item firstPosition + i.
                        int position = firstPosition + i;
                        performItemClick(child, position, adapter.getItemId(position));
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
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        resetList(true);
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void resetList(boolean toStart) {
        removeAllViewsInLayout();
        // Reusable views are dropped together with the children, so views from the old data are
        // not offered to the adapter again.
        recycled.clear();
        firstPosition = 0;
        firstLeft = 0;
        if (toStart) scrollXPos = 0;
        maxScrollX = Integer.MAX_VALUE;
        requestLayout();
        invalidate();
    }

    private void scrollTo(int x) {
        scrollXPos = Math.max(0, Math.min(x, maxScrollX));
        // Children are placed only in onLayout, so a new offset needs a layout pass to show.
        requestLayout();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = gestureDetector.onTouchEvent(ev);
        // Once the finger drags, the parent may no longer intercept the touches, so an enclosing
        // scroller does not take over the sideways drag.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) getParent().requestDisallowInterceptTouchEvent(true);
        // The non-short-circuit | makes sure the super call always runs, so children still receive
        // the touch.
        return handled | super.dispatchTouchEvent(ev);
    }

    private View obtainView(int position) {
        // poll returns null when no view is queued, and the adapter then creates a new one.
        View child = adapter.getView(position, recycled.poll(), this);
        LayoutParams params = child.getLayoutParams();
        if (params == null) params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addViewInLayout(child, -1, params, true);
        // MATCH_PARENT gets exactly the height inside the padding; WRAP_CONTENT gets at most that
        // height. Width is left UNSPECIFIED unless fixed, so each item picks its own width. For
        // example, a height of 200 with padding 10 top and bottom measures a MATCH_PARENT child at
        // exactly 180.
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int heightSpec = params.height >= 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(height, params.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        int widthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
        return child;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (adapter == null) return;
        int width = right - left;
        int count = adapter.getCount();
        // Detach every child and re-add those in view, from the first one still visible.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            removeViewInLayout(child);
            recycled.add(child);
        }
        // Step back while the first item starts right of the left edge.
        while (firstPosition > 0 && firstLeft > scrollXPos) {
            firstPosition--;
            View child = obtainView(firstPosition);
            firstLeft -= child.getMeasuredWidth();
            removeViewInLayout(child);
            recycled.add(child);
        }
        // Item 0 always starts at content x 0, even if the widths summed while stepping back
        // drifted.
        if (firstPosition == 0) firstLeft = 0;
        int x = firstLeft;
        int position = firstPosition;
        while (position < count && x < scrollXPos + width) {
            View child = obtainView(position);
            int childWidth = child.getMeasuredWidth();
            // The last item is never skipped, so at least one child stays attached when the row
            // ends left of the view.
            if (x + childWidth <= scrollXPos && position < count - 1) {
                // Entirely left of the view: skip it and start from the next one.
                removeViewInLayout(child);
                recycled.add(child);
                firstPosition = position + 1;
                firstLeft = x + childWidth;
            } else {
                int childTop = getPaddingTop();
                // Content x becomes view x by subtracting scrollXPos.
                child.layout(x - scrollXPos, childTop, x - scrollXPos + childWidth, childTop + child.getMeasuredHeight());
            }
            x += childWidth;
            position++;
        }
        // Only when the last item was reached is x the total content width. For example, five
        // items 100 wide in a 300 wide view give maxScrollX 200.
        if (position >= count) {
            maxScrollX = Math.max(0, x - width);
            if (scrollXPos > maxScrollX) {
                scrollXPos = maxScrollX;
                // Children were placed with the old offset. The relayout is posted rather than
                // requested during this layout pass.
                post(this::requestLayout);
            }
        }
    }
}

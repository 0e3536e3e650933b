package com.cysania.customer.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal strip of items of which the one in the middle is the selected one. A given number
 * of items share the width; the strip settles with an item in the middle and reports its position
 * when it changes, first the initial position once the strip is laid out.
 */
public class AutoLocateHorizontalView extends RecyclerView {

    /** Told the position of the item that has come to the middle. */
    public interface OnSelectedPositionChangedListener {
        void selectedPositionChanged(int position);
    }

    private int itemCount = 1;
    private int initPos;
    private int selectedPos = NO_POSITION;
    private boolean located;
    private OnSelectedPositionChangedListener listener;

    public AutoLocateHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        new LinearSnapHelper().attachToRecyclerView(this);
    }

    /** The position shown in the middle when an adapter is set. */
    public void setInitPos(int initPos) {
        this.initPos = initPos;
    }

    /** How many items the width shows at a time. */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        fit(getWidth());
    }

    public void setOnSelectedPositionChangedListener(OnSelectedPositionChangedListener listener) {
        this.listener = listener;
    }

    public void clearAdapter() {
        setAdapter(null);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        located = false;
        selectedPos = NO_POSITION;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit(w);
    }

    /** Pads both ends by all but one item's width, halved, so the first and last can come to the middle. */
    private void fit(int width) {
        int side = (width - width / itemCount) / 2;
        setPadding(side, 0, side, 0);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        child.getLayoutParams().width = getWidth() / itemCount;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The first layout after an adapter is set puts the initial position in the middle.
        boolean locate = !located && getAdapter() != null && getWidth() > 0;
        if (locate) {
            located = true;
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(initPos, 0);
        }
        super.onLayout(changed, l, t, r, b);
        if (locate) {
            select(initPos);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            View middle = findChildViewUnder(getWidth() / 2f, getHeight() / 2f);
            if (middle != null) {
                select(getChildAdapterPosition(middle));
            }
        }
    }

    private void select(final int position) {
        if (position == selectedPos || position == NO_POSITION) {
            return;
        }
        selectedPos = position;
        if (listener != null) {
            // Told after the layout pass, which the listener's drawing must not run inside.
            post(new Runnable() {
                @Override
                public void run() {
                    listener.selectedPositionChanged(position);
                }
            });
        }
    }
}

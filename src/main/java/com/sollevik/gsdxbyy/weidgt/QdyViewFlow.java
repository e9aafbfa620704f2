/*
 * Shows one adapter view at a time for the current position and can step forward on a timer,
 * wrapping around. setSelection keeps the position in range, rebuilds the single child through
 * show and moves the linked indicator. The flow runnable calls it with position + 1 and reposts
 * itself every timeSpan milliseconds until the view is detached.
 */
package com.sollevik.gsdxbyy.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class QdyViewFlow extends FrameLayout {
    private Adapter adapter;
    private CircleFlowIndicator indicator;
    /**
     * When this is above zero it sets the wrap-around range instead of the adapter's count.
     */
    private int sideBuffer;
    private int position;
    /**
     * The delay between automatic steps in milliseconds; flow reads it on each repost, so a change
     * takes effect from the next step.
     */
    private long timeSpan = 3000;

    private final Runnable flow = new Runnable() {
        @Override
        public void run() {
            setSelection(position + 1);
            postDelayed(this, timeSpan);
        }
    };

    public QdyViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        show();
    }

    public void setmSideBuffer(int count) {
        sideBuffer = count;
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
    }

    public void setTimeSpan(long millis) {
        timeSpan = millis;
    }

    public void setSelection(int position) {
        int n = sideBuffer > 0 ? sideBuffer : adapter == null ? 0 : adapter.getCount();
        // The double modulo keeps negative inputs in range: with n = 3, position 3 gives 0 and -1
        // gives 2. With n = 0 the position is kept as given.
        this.position = n > 0 ? ((position % n) + n) % n : position;
        show();
        if (indicator != null) {
            indicator.setCurrent(this.position);
        }
    }

    public void startAutoFlowTimer() {
        // Removing first keeps repeated starts from queuing more than one chain of steps.
        removeCallbacks(flow);
        postDelayed(flow, timeSpan);
    }

    private void show() {
        // Each show drops the old child and asks the adapter for a new view with no convertView,
        // so no view is recycled.
        removeAllViews();
        if (adapter != null && adapter.getCount() > 0) {
            addView(adapter.getView(position, null, this));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the repost chain so the runnable does not keep posting after the view leaves the
        // window.
        removeCallbacks(flow);
        super.onDetachedFromWindow();
    }
}

/*
 * Places children left to right and starts a new row when the next child, margins included, would
 * pass the usable width. onMeasure and onLayout both walk the children with the same break rule,
 * so the two must change together or the measured height and the placed rows will disagree. GONE
 * children take no space in either pass. The layout-params overrides make every child carry
 * MarginLayoutParams, which both passes cast to.
 */
package com.sollevik.gsdxbyy.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // With an UNSPECIFIED width there is no limit, so every child stays on one row and the
        // row's own width becomes the measured width.
        boolean free = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED;
        int size = MeasureSpec.getSize(widthSpec);
        int max = free ? Integer.MAX_VALUE : size - getPaddingLeft() - getPaddingRight();
        int x = 0, lineH = 0, width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            measureChildWithMargins(c, widthSpec, 0, heightSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int w = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // A row breaks only when it already holds a child, so a child wider than max still
            // gets a row to itself. Example with max 100 and widths 60, 50, 30: 60 + 50 = 110
            // breaks, then 50 + 30 = 80 fits, giving rows [60] and [50, 30].
            if (x > 0 && x + w > max) {
                height += lineH;
                x = lineH = 0;
            }
            x += w;
            width = Math.max(width, x);
            lineH = Math.max(lineH, c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        width += getPaddingLeft() + getPaddingRight();
        // The last row's height is added here because the loop adds a row's height only when the
        // next row starts.
        height += lineH + getPaddingTop() + getPaddingBottom();
        // The width follows the spec size unless it was unspecified, and resolveSize clamps the
        // height to an AT_MOST or EXACTLY limit.
        setMeasuredDimension(free ? width : size, resolveSize(height, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // max is the right content edge in this view's own coordinates and x starts at the left
        // padding; onMeasure compared from 0 against a width without either padding, so both
        // passes break at the same children when r - l equals the measured width.
        int left = getPaddingLeft(), max = r - l - getPaddingRight();
        int x = left, y = getPaddingTop(), lineH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int w = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (x > left && x + w > max) {
                x = left;
                y += lineH;
                lineH = 0;
            }
            // The child sits inside its slot, offset by its own left and top margins.
            int cl = x + lp.leftMargin, ct = y + lp.topMargin;
            c.layout(cl, ct, cl + c.getMeasuredWidth(), ct + c.getMeasuredHeight());
            x += w;
            lineH = Math.max(lineH, c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for plain LayoutParams makes ViewGroup convert them through
        // generateLayoutParams(LayoutParams), which keeps the MarginLayoutParams casts in both
        // passes valid.
        return p instanceof MarginLayoutParams;
    }
}

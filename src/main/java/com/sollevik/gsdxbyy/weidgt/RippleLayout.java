/*
 * A FrameLayout with only the two-argument constructor used for XML inflation, and no behaviour of
 * its own.
 */
package com.sollevik.gsdxbyy.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RippleLayout extends FrameLayout {
    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

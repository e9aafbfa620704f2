/*
 * A LinearLayout whose direct children all report their clicks to one menu listener.
 */
package com.sollevik.gsdxbyy.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class MetaballMenu extends LinearLayout {
    public interface MetaballMenuClickListener {
        void onClick(View view);
    }

    public MetaballMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuClickListener(final MetaballMenuClickListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            // Only children present at the time of the call get the listener, so it must run after
            // they are added; a null listener clears every child's click listener.
            getChildAt(i).setOnClickListener(listener == null ? null : new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                }
            });
        }
    }
}

/*
 * Draws a centred row of small dots, one for each page, filling the current page's dot and
 * outlining the rest. The two setters store a count or a position and invalidate, so the next draw
 * shows the change.
 */
package com.sollevik.gsdxbyy.weidgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleFlowIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        // The stroke width is one density-independent pixel, converted with the screen density.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setCircleCount(int width, int count) {
        this.count = count;
        invalidate();
    }

    public void setCurrent(int position) {
        current = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        float r = 4 * d, gap = 14 * d;
        // x is the first dot's centre: the centres span (count - 1) * gap and are centred in the
        // view. Example at density 2, width 200, count 3: gap 28, x = (200 - 56) / 2 = 72, so the
        // centres fall at 72, 100 and 128.
        float x = (getWidth() - (count - 1) * gap) / 2f, y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A current value outside 0..count-1 leaves every dot outlined.
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + i * gap, y, r, paint);
        }
    }
}

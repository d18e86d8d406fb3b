/*
 * A custom view that paints three white, round-capped strokes, one at the midpoint of each of the
 * top, left and bottom edges, each pointing inward. The right edge gets no stroke.
 */
package com.quarenex.leveler.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

// Draws short tick marks at the top, left and bottom edge centers.
public class CentersView extends View {
    public final Paint paint;
    public int tickLength = 32;

    public CentersView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The default of 32 is read as dp and replaced with pixels, so it becomes 96 px on a
        // density-3 screen; the cast truncates any fraction.
        tickLength = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tickLength, context.getResources().getDisplayMetrics());

        paint = new Paint();
        paint.setDither(true);
        paint.setStrokeWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics()));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Positions are recomputed from the current size on every draw, so the ticks stay centered
        // after a resize.
        canvas.drawLine(getWidth()/2f, 0, getWidth()/2f, tickLength, paint);
        canvas.drawLine(0, getHeight()/2f, tickLength, getHeight()/2f, paint);
        canvas.drawLine(getWidth()/2f, getHeight(), getWidth()/2f, getHeight() - tickLength, paint);
    }
}

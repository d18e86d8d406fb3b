package ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * A ruler at the screen's real size: marks along the view's length from its left end, drawn up
 * from its bottom edge, in centimetres (millimetre marks) or inches (eighth-inch marks), spaced
 * from the display's xdpi.
 */
public class RulerView extends View {
    public RulerUnit units = RulerUnit.CENTIMETERS;
    public final Paint markPaint = new Paint();
    public final Paint numberPaint = new Paint();

    public RulerView(final Context context) {
        super(context);
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        markPaint.setDither(true);
        markPaint.setColor(Color.WHITE);
        // A 1 dp stroke and 10 sp numbers keep the marks the same apparent size at any density.
        markPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics));
        numberPaint.setDither(true);
        numberPaint.setColor(Color.WHITE);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, metrics));
    }

    public final void setUnits(final RulerUnit units) {
        this.units = units;
        invalidate();
    }

    /** Pixels in one whole unit: xdpi for an inch, xdpi / 2.54 for a centimetre. */
    public final float pixelsPerUnit() {
        final float xdpi = getResources().getDisplayMetrics().xdpi;
        // For example, xdpi 400 gives 400 px per inch and about 157.5 px per centimetre.
        return units == RulerUnit.INCHES ? xdpi : xdpi / 2.54f;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Marks per whole unit: millimetres, or eighths of an inch.
        final int marks = units == RulerUnit.INCHES ? 8 : 10;
        // For example, 157.5 px per centimetre gives a 15.75 px millimetre step. Half units fall
        // at 5 mm or at four eighths.
        final float step = pixelsPerUnit() / marks;
        final int height = getHeight();
        // Marks run while within the width, including one exactly at the right edge. Index 0 marks
        // the left end but gets no number.
        for (int i = 0; i * step <= getWidth(); i++) {
            final float x = i * step;
            // Whole units get the longest mark and a number, half units a middle one.
            final float length = i % marks == 0 ? height * 0.55f : i % (marks / 2) == 0 ? height * 0.4f : height * 0.25f;
            canvas.drawLine(x, height, x, height - length, markPaint);
            if (i % marks == 0 && i > 0) {
                // Placed above the mark's top, lifted by the font descent plus 2 px so digits
                // clear the line. Centre alignment puts each number over its mark.
                canvas.drawText(String.valueOf(i / marks), x, height - length - numberPaint.descent() - 2, numberPaint);
            }
        }
    }
}

/*
 * Renders a bubble-level screen from public fields that callers set, chiefly mode, tiltAngle,
 * circleOffset, active and the two strings. Mode 1 draws two equal rings, one fixed at the center
 * and one moved by the sensor values, and fills their overlap. Every other mode fills the screen
 * on one side of a line sloped by tiltAngle with a gradient that starts at a bubble point moving
 * along an edge. Fill colors fade toward the active shades over one second, timed from
 * lastFrameTime. The label layout then follows OrientationClassifier.classify(mode).
 */
package com.quarenex.leveler.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;

import com.quarenex.leveler.R;

import orientation.OrientationClassifier;

public class LevelView extends View {
    // Reusable structs for rendering.
    public final Point center = new Point();

    // Edge mode.
    public final Path tiltPath = new Path();
    /**
     * Its shader is replaced with a new gradient on every edge-mode frame.
     */
    public final Paint tiltPaint = new Paint();

    // Circle mode.
    public final Path bubblePath = new Path();
    public final Paint ringPaint = new Paint();
    public final Paint fillPaint = new Paint();
    public final Point bubblePosition = new Point();
    /**
     * Set on each circle-mode frame to a quarter of the view width and shared by both circles.
     */
    public float circleRadius;
    /**
     * Pixel displacement of the moving circle from the center: offsetX comes from circleOffset and
     * offsetY from tiltAngle.
     */
    public float offsetX;
    public float offsetY;
    public final Rect textBounds = new Rect();

    // Sensor data.
    public double tiltAngle = 0;
    /**
     * Read only in circle mode, in units where 100 spans the smaller side of the view.
     */
    public double circleOffset = 0;
    /**
     * 1 selects circle mode. For the fill, 2 fills below the line, 3 fills left of it, 5 fills
     * right of it, and any other value fills above it. The bubble runs along the bottom, left, top
     * or right edge for 2, 3, 4 and 5.
     */
    public int mode = 2;
    /**
     * The value fillProgress moves toward: 1 while true, 0 while false.
     */
    public boolean active;
    /**
     * Recomputed on each edge-mode frame. For modes outside 2 to 5 the bubble stays at (0, 0).
     */
    public float bubbleX;
    public float bubbleY;

    // Animate effect.
    public float fillProgress = 0;
    /**
     * Starts at 0, so the first frame sees a huge elapsed time and fillProgress snaps straight to
     * 0 or 1.
     */
    public long lastFrameTime = 0;

    // Leveler screen text
    public String text = "";
    public String footerText = "";
    public final Paint textPaint = new Paint();
    public int labelPadding;
    /**
     * Moves the centered label off the view center; case 0 uses labelPadding instead.
     */
    public int labelOffset;

    public final Context context;

    public LevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        tiltPaint.setDither(true);

        ringPaint.setDither(true);
        ringPaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.ring_width));
        ringPaint.setColor(context.getColor(R.color.color_ring));
        ringPaint.setStyle(Paint.Style.STROKE);

        fillPaint.setDither(true);
        fillPaint.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.ring_width));
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint.setDither(true);
        textPaint.setTypeface(ResourcesCompat.getFont(context, R.font.yourefont));
        // 52 sp scales with density and the font-size setting, so it is 156 px at density 3 and
        // scale 1.
        textPaint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 52, getContext().getResources().getDisplayMetrics()));
        textPaint.setColor(Color.WHITE);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer halves, so a width of 1081 gives center.x 540.
        center.set(getWidth() / 2, getHeight() / 2);
        // The background is painted first; the clipped fill covers only part of it.
        canvas.drawColor(context.getColor(R.color.tilt_empty));

        // Draw the fill.
        if (mode != 1) {
            // Saving here lets the clip set below be undone, so the label drawn later is not
            // clipped.
            canvas.save();
            {
                tiltPath.reset();

                if (mode == 2) {
                    // For tiltAngle 45 and center.x 540, delta is 540, so the line runs from (0,
                    // cy+540) to (width, cy-540). Zero tilt gives a horizontal line through the
                    // center, and angles near ±90 push delta toward infinity.
                    double delta = Math.tan(Math.toRadians(tiltAngle)) * center.x;

                    // The path traces the line and then the bottom corners, so the region below
                    // the line is filled.
                    tiltPath.moveTo(0, (float) (center.y + delta));
                    tiltPath.lineTo(getWidth(), (float) (center.y - delta));
                    tiltPath.lineTo(getWidth(), getHeight());
                    tiltPath.lineTo(0, getHeight());
                    tiltPath.lineTo(0, (float) (center.y + delta));
                } else if (mode == 5){
                    double delta = Math.tan(Math.toRadians(tiltAngle)) * center.y;

                    // The path closes through the right-hand corners, so the region right of the
                    // line is filled.
                    tiltPath.moveTo((float) (center.x + delta), getHeight());
                    tiltPath.lineTo((float) (center.x - delta), 0);
                    tiltPath.lineTo(getWidth(), 0);
                    tiltPath.lineTo(getWidth(), getHeight());
                    tiltPath.lineTo((float) (center.x + delta), getHeight());
                } else if (mode == 3) {
                    double delta = Math.tan(Math.toRadians(tiltAngle)) * center.y;

                    // The path closes through the left-hand corners, so the region left of the
                    // line is filled.
                    tiltPath.moveTo((float) (center.x - delta), 0);
                    tiltPath.lineTo((float) (center.x + delta), getHeight());
                    tiltPath.lineTo(0, getHeight());
                    tiltPath.lineTo(0, 0);
                    tiltPath.lineTo((float) (center.x - delta), 0);
                } else {
                    // This branch covers mode 4 and any other value except 1. It closes through
                    // the top corners, so the region above the line is filled.
                    double delta = Math.tan(Math.toRadians(tiltAngle)) * center.x;

                    tiltPath.moveTo(getWidth(), (float) (center.y - delta));
                    tiltPath.lineTo(0, (float) (center.y + delta));
                    tiltPath.lineTo(0, 0);
                    tiltPath.lineTo(getWidth(), 0);
                    tiltPath.lineTo(getWidth(), (float) (center.y - delta));
                }

                int sideSum = getWidth() + getHeight();
                // Maps 360 degrees onto the full perimeter 2(w+h). For a 1080x1920 view, sideSum
                // is 3000, so 10 degrees gives 6000/360*10 ≈ 166.7 px.
                float sensorDelta = (float)(sideSum * 2 / 360f * tiltAngle);
                bubbleX = 0;
                bubbleY = 0;

                // Bubble position. Usually equal center + delta but
                // when it's out of bounds, we need to use the X Y
                // to draw the bubble at the corner but still working
                // to move it properly when it's out of bounds.
                if (mode == 2) {
                    // Starts at bottom center. With 40 degrees in that 1080x1920 view, bubbleX is
                    // 540+666.7 = 1206.7.
                    bubbleX = center.x + sensorDelta;
                    bubbleY = getHeight();

                    if (bubbleX > getWidth()) {
                        // The overflow continues up the right edge: 1206.7 with width 1080 gives
                        // bubbleY = 1920-126.7 = 1793.3 and bubbleX = 1080.
                        bubbleY = getHeight() - (bubbleX - getWidth());
                        bubbleX = getWidth();
                    } else if (bubbleX < 0) {
                        // A negative x continues up the left edge, so bubbleX -50 gives bubbleY =
                        // height-50.
                        bubbleY = getHeight() + bubbleX;
                        bubbleX = 0;
                    }
                } else if (mode == 3){
                    bubbleX = 0;
                    // In mode 3 the bubble moves along the left edge. Past the bottom it turns
                    // right along the bottom edge, and past the top it turns right along the top
                    // edge.
                    bubbleY = center.y + sensorDelta;

                    if (bubbleY > getHeight()) {
                        bubbleX = bubbleY - getHeight();
                        bubbleY = getHeight();
                    } else if (bubbleY < 0) {
                        bubbleX = -bubbleY;
                        bubbleY = 0;
                    }
                } else if (mode == 4) {
                    // In mode 4 the offset is subtracted, so positive tilt moves the bubble left
                    // along the top edge. Any overflow turns down the nearer side edge.
                    bubbleX = center.x - sensorDelta;
                    bubbleY = 0;

                    if (bubbleX > getWidth()) {
                        bubbleY = bubbleX - getWidth();
                        bubbleX = getWidth();
                    } else if (bubbleX < 0) {
                        bubbleY = -bubbleX;
                        bubbleX = 0;
                    }
                } else if (mode == 5) {
                    // In mode 5 the bubble moves along the right edge, and overflow turns left
                    // along the bottom or top edge.
                    bubbleY = center.y - sensorDelta;
                    bubbleX = getWidth();

                    if (bubbleY > getHeight()) {
                        bubbleX = getWidth() - (bubbleY - getHeight());
                        bubbleY = getHeight();
                    } else if (bubbleY < 0) {
                        bubbleX = getWidth() + bubbleY;
                        bubbleY = 0;
                    }
                }

                int color1, color2;
                // Truncated to whole pixels because it is used as the gradient start point.
                bubblePosition.set((int) bubbleX, (int) bubbleY);

                // Watch state changes.
                float delta = (System.currentTimeMillis() - lastFrameTime) / 1000f;
                // Progress changes by the elapsed seconds and is clamped to [0, 1], so a full fade
                // takes one second; a 16 ms frame adds 0.016. It advances only when onDraw runs.
                if (active) {
                    fillProgress = Math.min((fillProgress + delta), 1);
                } else {
                    fillProgress = Math.max((fillProgress - delta), 0);
                }

                // Create the gradient.
                color1 = ColorUtils.blendARGB(context.getColor(R.color.tilt_fill_level_1), context.getColor(R.color.tilt_fill_level_1_active), fillProgress);
                // At fillProgress 0 each color is the base shade and at 1 it is the active shade.
                // color1 sits at the bubble and color2 at the center.
                color2 = ColorUtils.blendARGB(context.getColor(R.color.tilt_fill_level_0), context.getColor(R.color.tilt_fill_level_0_active), fillProgress);

                // Create the gradient.
                LinearGradient gradient = new LinearGradient(bubblePosition.x, bubblePosition.y,
                        center.x, center.y, color1, color2, Shader.TileMode.CLAMP);
                // The gradient runs from the bubble to the center, and CLAMP extends the end
                // colors beyond that segment.
                tiltPaint.setShader(gradient);

                // drawPaint covers the whole canvas, so the clip alone limits the fill to
                // tiltPath.
                canvas.clipPath(tiltPath);
                canvas.drawPaint(tiltPaint);
            }
            canvas.restore();
        } else {
            // Draw the fill.
            circleRadius = getWidth() / 4f;

            // 100 units span the smaller side.
            float unitsPerPixel = 100f / Math.min(getWidth(), getHeight());

            // E.g. a 1080 px smaller side gives unitsPerPixel ≈ 0.0926, so circleOffset 10 becomes
            // offsetX ≈ 108 px.
            offsetX = (float) circleOffset / unitsPerPixel;
            // In this mode tiltAngle is a vertical offset on the same 100-unit scale, not an
            // angle.
            offsetY = (float) tiltAngle / unitsPerPixel;

            // Draw level circles, those can overlap.
                canvas.save();

                // Center circle.
                bubblePath.reset();
                bubblePath.addCircle(center.x, center.y, circleRadius, Path.Direction.CW);
                canvas.clipPath(bubblePath);

                // Bubble circle.
                bubblePath.reset();
                bubblePath.addCircle(center.x + offsetX, center.y + offsetY,
                        circleRadius, Path.Direction.CW);
                // A second clipPath intersects with the first, so the fill appears only where the
                // two circles overlap. When they are apart, nothing is filled.
                canvas.clipPath(bubblePath);

                int color1, color2;

                // Watch state changes.
                float delta = (System.currentTimeMillis() - lastFrameTime) / 1000f;
                if (active) {
                    // Same one-second fade as in edge mode, sharing fillProgress and
                    // lastFrameTime.
                    fillProgress = Math.min((fillProgress + delta), 1);
                } else {
                    fillProgress = Math.max((fillProgress - delta), 0);
                }

                // Create the gradient.
                color1 = ColorUtils.blendARGB(context.getColor(R.color.tilt_fill_level_1), context.getColor(R.color.tilt_fill_level_1_active), fillProgress);
                color2 = ColorUtils.blendARGB(context.getColor(R.color.tilt_fill_level_0), context.getColor(R.color.tilt_fill_level_0_active), fillProgress);

                // Create the gradient.
                LinearGradient gradient = new LinearGradient(0, center.y, getWidth(), center.y, color1,
                        color2, Shader.TileMode.CLAMP);
                // A horizontal gradient from color1 at the left edge to color2 at the right,
                // regardless of where the circles sit.
                fillPaint.setShader(gradient);
                canvas.drawPaint(fillPaint);

            // Restoring drops both clips, so the ring outlines drawn next are neither cut off nor
            // covered by the fill.
            canvas.restore();

            // Circle borders.
            canvas.drawCircle(center.x, center.y, circleRadius, ringPaint);
            canvas.drawCircle(center.x + offsetX, center.y + offsetY, circleRadius, ringPaint);
        }

        // Leveler screen text
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        int startPosition = textBounds.left;
        // Adds the left bearing so centering uses the true right edge of the glyphs. The halving
        // below uses integer division, so 301 becomes 150.
        int realWidth = startPosition + textBounds.width();
        // The rotated cases turn the canvas about the origin, which is why their coordinates are
        // negated or swapped. A result outside 0 to 4 draws no text.
        switch (OrientationClassifier.classify(mode)) {
            case 2:
                canvas.save();
                canvas.rotate(90.0f, 0.0f, 0.0f);
                // After a 90-degree turn the text reads top to bottom, centered on center.y, with
                // its baseline near screen x center.x + labelOffset.
                canvas.drawText(text, center.y - (realWidth / 2), -((center.x + labelOffset) - (textBounds.height() / 2)), textPaint);
                canvas.restore();
                break;
            case 3:
                canvas.save();
                canvas.rotate(180.0f, 0.0f, 0.0f);
                // Upside down and centered on center.x. The negation maps the start point to
                // screen x center.x + realWidth/2.
                canvas.drawText(text, -(center.x + (realWidth / 2)), -(((center.y + labelOffset) - (textBounds.height() / 2))), textPaint);
                canvas.restore();
                break;
            case 4:
                canvas.save();
                canvas.rotate(270.0f, 0.0f, 0.0f);
                // Reads bottom to top, centered on center.y, with its baseline near screen x
                // center.x - labelOffset.
                canvas.drawText(text, -(center.y + (realWidth / 2)), (center.x - labelOffset) + (textBounds.height() / 2), textPaint);
                canvas.restore();
                break;
            case 1:
                // Upright and horizontally centered. Adding half the text height centers the glyph
                // box vertically on center.y - labelOffset.
                canvas.drawText(text, (center.x - (realWidth / 2)), (center.y - labelOffset) + (textBounds.height() / 2), textPaint);
                break;
            case 0:
                // The main text is right-aligned at the top right and the footer is placed at the
                // bottom left, both spaced in multiples of labelPadding.
                canvas.drawText(text, (getWidth() - (labelPadding * 2)) - realWidth, textBounds.height() + (labelPadding * 3), textPaint);
                canvas.drawText(footerText, labelPadding * 2, getHeight() - (labelPadding * 3), textPaint);
                break;
        }
        // Set after drawing, so the next frame's fade step measures the time since this one.
        lastFrameTime = System.currentTimeMillis();
    }
}

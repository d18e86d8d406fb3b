/*
 * Interpolates animation progress through a table of evenly spaced samples, clamping input to 0..1
 * and blending the two nearest entries; the table needs at least two entries.
 */
package app.anim;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {

    public final float[] values;

    public final float stepSize;

    public LookupInterpolator(float[] toTable) {
        this.values = toTable;
        this.stepSize = 1.0f / (toTable.length - 1);
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] table = this.values;
        // Example with five entries: step 0.25 and input 0.6 give index 2, offset 0.5 and weight
        // 0.4. The min keeps index+1 in bounds if float rounding lands on the last entry.
        int min = Math.min((int) ((table.length - 1) * input), table.length - 2);
        float step = this.stepSize;
        float offset = min * step;
        float start = table[min];
        // Linear interpolation between the two neighbouring table entries
        return ((table[min + 1] - start) * ((input - offset) / step)) + start;
    }
}

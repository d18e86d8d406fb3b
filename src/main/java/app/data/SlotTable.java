/*
 * Maps positions 0 to 7 of the array from OrientationClassifier.values(8) to slots 1 to 8, with
 * position 6 taking slot 3; any later positions stay 0.
 */
package app.data;

import util.OrientationClassifier;

public abstract class SlotTable {
    public static final int[] slots;

    static {
        int[] iArr = new int[OrientationClassifier.values(8).length];
        iArr[0] = 1;
        iArr[1] = 2;
        iArr[6] = 3;
        iArr[2] = 4;
        iArr[3] = 5;
        iArr[4] = 6;
        iArr[5] = 7;
        iArr[7] = 8;
        slots = iArr;
    }
}

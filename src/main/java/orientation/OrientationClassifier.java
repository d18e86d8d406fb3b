package orientation;

/**
 * Maps an orientation (1 flat, 2 upright, 3 and 5 on either side, 4 upside down) onto the label
 * placement LevelView switches on: 0 flat, 1 upright, 2 to 4 turned by 90, 180 and 270 degrees.
 */
public final class OrientationClassifier {
    private OrientationClassifier() { }

    /** Returns -1 for a value outside 1 to 5, which places no label. */
    public static int classify(final int orientation) {
        // For example, 3 gives 2 and 5 gives 4, while 0 and 6 give -1.
        return orientation >= 1 && orientation <= 5 ? orientation - 1 : -1;
    }
}

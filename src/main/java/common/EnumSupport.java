package common;

/**
 * Support for enums kept as plain ints, where a value is its enum's ordinal plus one (0 stands
 * for null).
 */
public final class EnumSupport {
    private EnumSupport() { }

    /** The ordinal of the enum value stored as {@code value}; orientations 1 to 5 give 0 to 4. */
    public static int ordinal(final int value) {
        // 0 is the null slot and has no ordinal. Any other value, negative ones included, is
        // returned minus one.
        if (value == 0) {
            throw new NullPointerException("enum value is null");
        }
        return value - 1;
    }
}

package ruler;

/** Units a RulerView can mark; stored by name under the "ruler units" preference. */
public enum RulerUnit {
    /**
     * Saved by name, so renaming a constant loses the stored choice.
     */
    CENTIMETERS,
    INCHES
}

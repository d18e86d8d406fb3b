package entitlement;

/**
 * Whether the stored entitlement changed with the latest bundle-upgrade replies.
 */
public final class EntitlementState {
    private static final EntitlementState instance = new EntitlementState();
    /**
     * volatile, so a flag set on one thread is seen by reads on another.
     */
    public volatile boolean changed;

    public static EntitlementState getInstance() {
        return instance;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}

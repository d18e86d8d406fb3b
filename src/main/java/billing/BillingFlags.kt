package billing

/**
 * Held only in memory, so every new process starts with it true.
 */
object BillingFlags {
    /** True until the first activity of this process has read it. */
    @JvmField
    var coldStart = true
}

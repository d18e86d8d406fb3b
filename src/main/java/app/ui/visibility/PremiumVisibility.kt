package app.ui.visibility

/** The owner of a billing listener, told when a paid purchase has been saved. */
interface PremiumVisibility {
    /**
     * Billing may call this from any thread, which BenefitsViewModel handles by posting.
     */
    fun onPurchased()
}

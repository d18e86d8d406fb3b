package app.ui.visibility

import app.billing.BillingProxy

/**
 * Kind 0, the offer's purchase: once purchaseStarted turns true it starts the billing flow for the
 * selected product (counted as started from the benefits) and clears the flag, so a new view does
 * not start it again.
 */
class BenefitsObserver(
    private val kind: Int,
    private val viewModel: BenefitsViewModel,
    private val fragment: DetailFragment
) : (Boolean) -> Unit {

    override fun invoke(started: Boolean) {
        // Other kinds and a false value do nothing. Clearing the flag before launching means a new
        // observer receives false and does not launch again.
        if (kind != 0 || !started) return
        viewModel.purchaseStarted.value = false
        BillingProxy.getBenefitDetailsAndLaunchBillingFlow(fragment.requireActivity())
    }
}

package app.callback

import app.ui.visibility.BenefitsViewModel
import listeners.BillingListener

/**
 * The billing listener of the premium offer: its owner is the offer's view model, which billing
 * tells about a saved purchase (PremiumVisibility.onPurchased).
 */
class BenefitPurchaseCallback(viewModel: BenefitsViewModel) : BillingListener(viewModel)

/*
 * Runs one of two paths on a tap, picked by the action code given at construction: purchase
 * attaches a BenefitPurchaseCallback to the shared BillingProxy and raises purchaseStarted; skip
 * either hands off to startFlow or logs an event and calls viewModel.skip().
 */
package app.ui.visibility

import android.view.View
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.billing.BillingProxy
import app.callback.BenefitPurchaseCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.DebugLogger

// Handles the purchase button (0) and the skip button (any other action)

class BenefitsClickListener(
    private val viewModel: BenefitsViewModel,
    private val clickAction: Int
) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        // A clickAction of 0 is the purchase button; every other value takes the skip path.
        when (clickAction) {
            0 -> {
                val billingProxy = BillingProxy.instance
                // Without a proxy only an error with no arguments is logged; no analytics event is
                // sent and purchaseStarted is left unchanged.
                if (billingProxy == null) {
                    DebugLogger.error(
                        *emptyArray<Any>()
                    )
                    return
                }

                Analytics.logEvent(
                    "BENEFITS_PURCHASE_CLICK",
                    null
                )
                billingProxy.listener = BenefitPurchaseCallback(viewModel)
                viewModel.purchaseStarted.value = true
            }
            else -> {
                val skipLaunches = viewModel.skipLaunchesFlow.value

                // Compared with true, so null and false both take the plain skip with its
                // analytics event.
                if (skipLaunches == true) {
                    // Launched in viewModelScope on the main dispatcher, so it is cancelled if the
                    // view model is cleared.
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        startFlow(viewModel)
                    }
                    return
                }

                Analytics.logEvent(
                    "BENEFITS_SKIP_CLICK",
                    null
                )
                viewModel.skip()
            }
        }
    }
}

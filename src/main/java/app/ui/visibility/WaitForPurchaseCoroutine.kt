package app.ui.visibility

import app.billing.BillingProxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Object class for coroutine operations related to benefits
 */
object WaitForPurchaseCoroutine {

    /**
     * Polls until the billing proxy has a selected product
     */
    class WaitForPurchaseCancellation(
        private val scope: CoroutineScope,
        private val viewModel: BenefitsViewModel
    ) {

        /**
         * Waits for the selected product and hands it to the view model on the main thread
         */
        suspend operator fun invoke() {
            // Polls every 500ms and stops when a product is selected or the given scope's Job is
            // no longer active.
            while (true) {
                if (!isScopeActive(scope)) {
                    break
                }
                if (BillingProxy.instance?.getSelectedProduct() != null) {
                    break
                }
                delay(500L)
            }

            withContext(Dispatchers.Main) {
                // When polling stopped because the scope ended, there may be no product to hand over.
                val billingProxy = BillingProxy.instance ?: return@withContext
                val product = billingProxy.getSelectedProduct() ?: return@withContext
                // onProductDetails is called on the main thread.
                viewModel.onProductDetails(product)
            }
        }

        private fun isScopeActive(
            scope: CoroutineScope
        ): Boolean {
            val context = scope.coroutineContext

            val job = context[Job]

            // A scope without a Job cannot be cancelled, so it counts as active and polling
            // continues until a product is selected.
            if (job == null) return true

            return job.isActive
        }

    }
}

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
        private val lastInvoice: CoroutineScope,
        private val ump: BenefitsViewModel
    ) {

        /**
         * Waits for the selected product and hands it to the view model on the main thread
         */
        suspend operator fun invoke() {
            // Polls every 500ms and stops when a product is selected or the given scope's Job is
            // no longer active.
            while (true) {
                if (!bubbleShowerMessage(lastInvoice)) {
                    break
                } // END of IF
                if (BillingProxy.instance?.getSelectedProduct() != null) {
                    break
                } // END of IF
                delay(500L)
            } // END of WHILE

            withContext(Dispatchers.Main) {
                // When polling stopped because the scope ended, there may be no product to hand over.
                val PRCHS = BillingProxy.instance ?: return@withContext
                val DTLS = PRCHS.getSelectedProduct() ?: return@withContext
                // onProductDetails is called on the main thread.
                ump.onProductDetails(DTLS)
            }
        }

        private fun bubbleShowerMessage(
            bubble: CoroutineScope
        ): Boolean {
            val notices = bubble.coroutineContext

            val bubbled = notices[Job]

            // A scope without a Job cannot be cancelled, so it counts as active and polling
            // continues until a product is selected.
            if (bubbled == null) return true

            return bubbled.isActive
        }

    }
}

package app.ui.visibility

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.ProductEntry
import com.quarenex.leveler.R
import kotlinx.coroutines.launch
import text.UiText

/**
 * State of the premium offer. On creation it waits for the billing proxy's selected product;
 * its price then fills the bound texts and uiState turns true, which fades the button and the
 * subtitle in. uiEvent turns true when the offer should move on (skip or a saved purchase).
 */
class BenefitsViewModel : ViewModel(), PremiumVisibility {
    @JvmField val primaryTextData = MutableLiveData<UiText>()
    @JvmField val detailTextData = MutableLiveData<UiText>()
    /**
     * The plain skip label stays until a price arrives and replaces it.
     */
    @JvmField val actionLabelData = MutableLiveData<UiText>(UiText(R.string.benefits_skip))
    @JvmField val buttonClick: View.OnClickListener = BenefitsClickListener(this, 0)
    @JvmField val actionClick: View.OnClickListener = BenefitsClickListener(this, 1)
    val uiState = MutableLiveData<Boolean>()
    val uiEvent = MutableLiveData<Boolean>()
    val purchaseStarted = MutableLiveData<Boolean>()
    /** When a host sets this to true, the skip label starts the purchase instead of skipping. */
    val skipLaunchesFlow = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch {
            // Runs in viewModelScope, so the wait is cancelled when the view model is cleared.
            WaitForPurchaseCoroutine.WaitForPurchaseCancellation(this, this@BenefitsViewModel)()
        }
    }

    /** The price is the product's formatted price (ProductDetails) or the SkuDetails "price". */
    fun onProductDetails(product: ProductEntry) {
        // The ProductDetails price is used first. Without it the SkuDetails JSON is read, and a
        // missing "price" gives an empty string.
        val price = product.productDetails?.formattedPrice ?: product.skuDetails.b.optString("price")
        primaryTextData.value = UiText(R.string.benefits_button_price, price)
        detailTextData.value = UiText(R.string.benefits_detail_price, price)
        actionLabelData.value = UiText(R.string.benefits_skip_price, price)
        // Set last, so the priced texts are already in place when the fade-in starts.
        uiState.value = true
    }

    fun skip() {
        // Uses setValue, so skip must be called on the main thread.
        uiEvent.value = true
    }

    /** Billing may report from any thread, so the value is posted to the main thread. */
    override fun onPurchased() {
        uiEvent.postValue(true)
    }
}

/** The skip label taking the purchase path: the same as the purchase button. */
internal fun startFlow(viewModel: BenefitsViewModel) {
    // Reuses the purchase button's kind 0 listener, so both paths behave the same.
    BenefitsClickListener(viewModel, 0).onClick(null)
}

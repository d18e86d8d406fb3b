package viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.billing.BillingProxy;

/**
 * Activity-wide billing state for the options and more-apps screens. Both values follow the
 * "Billing" preferences, where BillingProxy stores receipts and expiry dates.
 */
public class SharedViewModel extends AndroidViewModel {
    /** True while the user has an entitlement (BillingProxy.hasAnyEntitlement). */
    public final MutableLiveData<Boolean> premiumState = new MutableLiveData<>();
    /** True for an entitled user while billing has the offered product's details (the plan offer can be shown). */
    public final MutableLiveData<Boolean> billingData = new MutableLiveData<>();
    private final SharedPreferences billingPrefs;
    // Kept in a field: preferences hold their listeners only weakly.
    private final SharedPreferences.OnSharedPreferenceChangeListener billingListener = (prefs, key) -> update();

    public SharedViewModel(Application application) {
        super(application);
        billingPrefs = application.getSharedPreferences("Billing", Context.MODE_PRIVATE);
        billingPrefs.registerOnSharedPreferenceChangeListener(billingListener);
        // Computed once here, so both values are set before the first observer attaches.
        update();
    }

    private void update() {
        boolean premium = BillingProxy.hasAnyEntitlement(getApplication());
        // setValue needs the main thread; preference change listeners are called on the main
        // thread.
        premiumState.setValue(premium);
        BillingProxy proxy = BillingProxy.instance;
        // A null proxy or no selected product gives false, even for an entitled user.
        billingData.setValue(premium && proxy != null && proxy.getSelectedProduct() != null);
    }

    @Override
    protected void onCleared() {
        // Unregistered here; otherwise the preferences would keep notifying a cleared model.
        billingPrefs.unregisterOnSharedPreferenceChangeListener(billingListener);
    }
}

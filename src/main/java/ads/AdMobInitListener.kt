/*
 * Receives the Mobile Ads SDK initialization result and walks its per-adapter status map, looking
 * up each adapter's status by name.
 */
package ads

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdMobInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        val adapters = status.adapterStatusMap
        for (name in adapters.keys) {
            val adapter = adapters[name]
        }
    }
}

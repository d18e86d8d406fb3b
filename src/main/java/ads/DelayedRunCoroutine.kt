package ads

import androidx.lifecycle.ProcessLifecycleOwner
import com.quarenex.bebasewithads.BEBaseApplicationWithAds
import kotlinx.coroutines.CoroutineScope

/**
 * The last step of initSdks, run on the main dispatcher: registers the app open manager (if any)
 * with the process lifecycle so it sees app starts, then runs [onComplete]. Adding the same
 * observer again is ignored, so repeated inits register it once.
 */
class DelayedRunCoroutine(
    val app: BEBaseApplicationWithAds,
    val onComplete: Runnable
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without an app open manager, only onComplete runs.
        app.appOpenAdManager?.let { ProcessLifecycleOwner.get().lifecycle.addObserver(it) }
        // onComplete runs after the observer is registered, on the same dispatcher.
        onComplete.run()
    }
}

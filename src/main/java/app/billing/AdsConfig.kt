package app.billing

import java.util.concurrent.CopyOnWriteArrayList

/** Ad and start-flow settings from remote config (see ads.AdConfig). */
object AdsConfig {
    @JvmField
    var signInEnabled = false

    @JvmField
    var premiumUnlocked = false

    /**
     * Whole seconds, 0 until the remote settings are read.
     */
    @JvmField
    var startupDelaySeconds = 0

    @JvmField
    var appOpenEnabled = false

    @JvmField
    var appOpenAdUnitId = ""

    /**
     * Minutes, narrowed from a remote long.
     */
    @JvmField
    var appOpenCacheMinutes = 0

    /** Run once, on the main thread, when the remote settings are ready. */
    @JvmField
    val listeners = CopyOnWriteArrayList<Runnable>()
}

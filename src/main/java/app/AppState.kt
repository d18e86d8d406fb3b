package app

import java.util.concurrent.CopyOnWriteArrayList

/** App-wide settings from remote config (see ads.AdConfig) and callbacks waiting for them. */
object AppState {
    /**
     * Empty until the remote settings are read.
     */
    @JvmField
    var interstitialUnitId = ""

    @JvmField
    var rewardedUnitId = ""

    /**
     * Stays true unless the remote config says otherwise.
     */
    @JvmField
    var needsNotificationPermission = true

    /** When set, the welcome screen keeps the offer out of its side pane. */
    @JvmField
    var isLocked = false

    /** Run once, on the main thread, when the remote settings are ready. */
    @JvmField
    val pendingCallbacks = CopyOnWriteArrayList<Runnable>()
}

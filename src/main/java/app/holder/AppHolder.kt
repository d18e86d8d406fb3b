package app.holder

import app.BaseApplication
import com.quarenex.bebasewithads.BEBaseApplicationWithAds

/** Gives the running application as the ads-aware application class. */
object AppHolder {
    @JvmStatic
    fun application(): BEBaseApplicationWithAds = BaseApplication.instance as BEBaseApplicationWithAds
}

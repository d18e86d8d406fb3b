package ads

import app.logging.AdsLogger
import com.bytedance.sdk.openadsdk.api.init.PAGSdk

/**
 * Logs the Pangle init result under the BE_Ads tag. A failure logs only its code.
 */
class PangleInitCallback : PAGSdk.PAGInitCallback {
    override fun success() {
        AdsLogger.debugLogger.tag("BE_Ads")
        AdsLogger.debugLogger.logInfo()
    }

    override fun fail(code: Int, msg: String) {
        AdsLogger.debugLogger.tag("BE_Ads")
        AdsLogger.debugLogger.logInfo(code)
    }
}

/*
 * Logs the Pangle SDK init result under BE_Ads: an info entry on success, or the error code on
 * failure.
 */
package ads

import logging.DebugLogger
import com.bytedance.sdk.openadsdk.api.init.PAGSdk

class PangleInitCallback : PAGSdk.PAGInitCallback {
    override fun success() {
        DebugLogger.tag("BE_Ads")
        DebugLogger.info()
    }

    override fun fail(code: Int, msg: String) {
        DebugLogger.tag("BE_Ads")
        DebugLogger.info(code)
    }
}

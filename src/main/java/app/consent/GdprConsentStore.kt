package app.consent

import org.json.JSONObject

/** The GDPR consent JSON last built for InMobi by initSdks, kept for a later InMobi init. */
object GdprConsentStore {
    @JvmField
    @Volatile
    var gdprJson: JSONObject? = null
}

package app.ui.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.fragment.app.j0
import h5.B_2
import h5.C_2
import h5.E_2
import h5.I_2
import h5.L_2
import app.billing.BillingProxy
import m.n_2

object OptionUtils {

    @JvmField
    var lastPromptTime = 0L

    /**
     * Returns true only if an activity was started. If reading the version or locale fails, the
     * intent is still sent, but without body text. A null message leaves only the device line.
     * Otherwise a blank line separates the message from it.
     */
    @JvmStatic
    fun sendSupportEmail(
        context: Context,
        subject: String?,
        message: String?,
        recipients: Array<String?>
    ): Boolean {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.setData(Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, recipients)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        val finalMessage = if (message == null) "" else message + "\n\n"
        try {
            val appPackageName = context.packageName
            val versionName = context.packageManager.getPackageInfo(
                appPackageName,
                0
            ).versionName
            // Configuration.getLocales needs API 24 or later.
            val locale = context.resources.configuration.getLocales()[0].toString()
            val deviceInfo =
                "[" + locale + " " + Build.MODEL + " " + Build.VERSION.RELEASE + " " + versionName + "]"
            intent.putExtra(Intent.EXTRA_TEXT, finalMessage + deviceInfo)
        } catch (e: Exception) {
            Log.e(TAG, "composeEmail: ", e)
        }
        try {
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            Log.e(TAG, "composeEmailToSupport: ", e)
        }
        return false
    }

    /**
     * The class's simple name is both the back-stack entry name and the fragment tag, so two
     * classes sharing a simple name clash.
     */
    @JvmStatic
    fun showFragmentWithAnimations(
        fragmentManager: j0,
        fragmentClass: Class<*>,
        addToBackStack: Boolean
    ) {
        val transaction = androidx.fragment.app.a_2(fragmentManager)
        transaction.r = true
        transaction.d = R.anim.slide_in_from_right
        transaction.e = R.anim.slide_out_to_left
        transaction.f = R.anim.slide_in_from_left
        transaction.g = R.anim.slide_out_to_right
        if (addToBackStack) {
            transaction.c(fragmentClass.simpleName)
        }
        transaction.e(fragmentClass, fragmentClass.simpleName)
        transaction.g(false)
    }

    @JvmStatic
    fun postKlaviyoEvent(url: String, body: String): L_2? {
        val client = C_2(B_2())
        val mediaType = android.support.v4.media.session.a_2.v("application/json")
        val requestBody = I_2.b(body, mediaType)
        val requestBuilder = E_2()
        requestBuilder.f(url)
        requestBuilder.d("POST", requestBody)
        requestBuilder.a("accept", "application/json")
        requestBuilder.a("revision", "2023-12-15")
        requestBuilder.a("content-type", "application/json")
        requestBuilder.a("Authorization", "Klaviyo-API-Key YOUR_KLAVIYO_API_KEY")
        val request = requestBuilder.b()
        try {
            return client.a(request).d()
        } catch (e: NullPointerException) {
            n_2.e()
        }
        return null
    }

    @JvmStatic
    fun isPayingUserInProviders(activity: Activity): Boolean {
        if (BillingProxy.isPayingFromBilling(activity)) {
            return true
        }
        val providers = activity.packageManager.queryContentProviders(null, 0, 0)
        for (provider in providers) {
            if (provider.authority.contains("com.quarenex") && provider.authority.endsWith(
                    ".provider"
                ) && provider.packageName != activity.packageName
                && isSameSigner(activity, provider.packageName)
            ) {
                val authority = provider.authority
                val resolver = activity.contentResolver
                var isPaying = 0
                try {
                    val client = resolver.acquireContentProviderClient(authority)
                    if (client != null) {
                        n_2.e()
                        var cursor: Cursor? = null
                        try {
                            cursor = client.query(
                                Uri.parse("content://$authority/is_paying"),
                                null,
                                null,
                                null,
                                null,
                                null
                            )
                            if (cursor != null && cursor.moveToFirst()) {
                                isPaying =
                                    cursor.getInt(cursor.getColumnIndexOrThrow("is_paying"))
                                n_2.e()
                            }
                        } catch (e: Exception) {
                            n_2.h()
                        } finally {
                            cursor?.close()
                        }
                        client.close()
                    }
                } catch (e: Exception) {
                    n_2.h()
                }
                if (isPaying == 1) {
                    n_2.e()
                    BillingProxy.instance?.sendUpgradeCheck(activity)
                    return true
                }
            }
        }
        n_2.e()
        return false
    }

    @JvmStatic
    fun isSignedInViaProviders(context: Context): Boolean {
        val prefsName = ProfileInstallerCallback::class.java.simpleName
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        if (!prefs.getBoolean("isSignedIn", false)) {
            val providers = context.packageManager.queryContentProviders(null, 0, 0)
            for (provider in providers) {
                if (provider.authority.contains("com.quarenex") && provider.authority.endsWith(
                        ".provider"
                    ) && provider.packageName != context.packageName
                    && isSameSigner(context, provider.packageName)
                ) {
                    val authority = provider.authority
                    val resolver = context.contentResolver
                    var isSignedIn = 0
                    try {
                        val client = resolver.acquireContentProviderClient(authority)
                        if (client != null) {
                            n_2.e()
                            var cursor: Cursor? = null
                            try {
                                cursor = client.query(
                                    Uri.parse("content://$authority/is_signed_in"),
                                    null,
                                    null,
                                    null,
                                    null,
                                    null
                                )
                                if (cursor != null && cursor.moveToFirst()) {
                                    isSignedIn =
                                        cursor.getInt(cursor.getColumnIndexOrThrow("is_signed_in"))
                                    n_2.e()
                                }
                            } catch (e: Exception) {
                                n_2.h()
                            } finally {
                                cursor?.close()
                            }
                            client.close()
                        }
                    } catch (e: Exception) {
                        n_2.h()
                    }
                    if (isSignedIn == 1) {
                        n_2.e()
                        return true
                    }
                }
            }
            n_2.e()
            return false
        }
        return true
    }

    private val TAG = OptionUtils::class.java.simpleName

    /**
     * Any failure to compare, such as an uninstalled package, counts as a mismatch.
     */
    private fun isSameSigner(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.checkSignatures(
                context.packageName,
                packageName
            ) == PackageManager.SIGNATURE_MATCH
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun openUrl(context: Context, s: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(s))
        try {
            context.startActivity(intent)

        } catch (e: Exception) {
            Log.e(TAG, "openUrl: ", e)
        }
    }
}

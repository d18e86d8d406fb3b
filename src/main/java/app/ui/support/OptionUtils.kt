/*
 * Groups static helpers for UI code: composing a support e-mail with device details appended,
 * swapping fragments with slide animations, posting a JSON body synchronously with OkHttp, and
 * opening URLs. Two checks decide whether the user is paying or signed in. Each first consults
 * local state (billing entitlements or a shared-preferences flag). It then queries content
 * providers of other installed packages that share this app's signing certificate, using the same
 * matching rule and isSameSigner. Failures around starting activities and querying providers are
 * caught and logged rather than thrown.
 */
package app.ui.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.fragment.app.FragmentManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import app.billing.BillingProxy
import com.quarenex.leveler.R
import logging.DebugLogger

object OptionUtils {

    @JvmField
    var lastPromptTime = 0L

    /**
     * Returns true once an activity starts for the mailto intent, and false if startActivity
     * throws, for example when no mail app is installed or the context needs
     * FLAG_ACTIVITY_NEW_TASK. ACTION_SENDTO with a mailto: URI limits handlers to e-mail apps, and
     * the recipients go into EXTRA_EMAIL as an array.
     */
    @JvmStatic
    fun sendSupportEmail(
        context: Context,
        subject: String?,
        message: String?,
        vararg recipients: String?
    ): Boolean {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.setData(Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, recipients)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        // A null message becomes empty; otherwise two line breaks separate it from the device
        // block.
        val finalMessage = if (message == null) "" else message + "\n\n"
        try {
            val appPackageName = context.packageName
            // The body is attached only inside this try: if the package lookup or locale read
            // throws, the intent is still sent but with no EXTRA_TEXT, so the message is lost as
            // well.
            val versionName = context.packageManager.getPackageInfo(
                appPackageName,
                0
            ).versionName
            // getLocales requires API 24 or later.
            val locale = context.resources.configuration.getLocales()[0].toString()
            // For example, locale en_US, release 14 and version 2.1 give "[en_US <model> 14 2.1]".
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
     * Replaces the content of R.id.fragment_container with a new instance of fragmentClass, which
     * must be a Fragment subclass because the unchecked cast only fails when the manager
     * instantiates it. The simple class name is both the fragment tag and the back-stack entry
     * name, so findFragmentByTag and popBackStack can use it.
     */
    @JvmStatic
    fun showFragmentWithAnimations(
        fragmentManager: FragmentManager,
        fragmentClass: Class<*>,
        addToBackStack: Boolean
    ) {
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        // The four animations are enter, exit, pop-enter and pop-exit; the pop pair only plays
        // when this entry is popped, so it matters only when addToBackStack is true.
        transaction.setCustomAnimations(
            R.anim.slide_in_from_right,
            R.anim.slide_out_to_left,
            R.anim.slide_in_from_left,
            R.anim.slide_out_to_right
        )
        if (addToBackStack) {
            transaction.addToBackStack(fragmentClass.simpleName)
        }
        @Suppress("UNCHECKED_CAST")
        transaction.replace(
            R.id.fragment_container,
            fragmentClass as Class<out androidx.fragment.app.Fragment>,
            null,
            fragmentClass.simpleName
        )
        // commit is asynchronous: the fragment is attached when the manager runs pending
        // transactions, and commit throws if the host state was already saved.
        transaction.commit()
    }

    /**
     * Sends body as a JSON POST to url and blocks until the response arrives, so it must run off
     * the main thread, where Android rejects network calls. A new OkHttpClient is built on every
     * call, and the caller must close the returned Response. Only NullPointerException is
     * swallowed, giving null; an IOException from execute reaches the caller.
     */
    @JvmStatic
    fun postKlaviyoEvent(url: String, body: String): Response? {
        val client = OkHttpClient.Builder().build()
        val mediaType = "application/json".toMediaType()
        val requestBody = body.toRequestBody(mediaType)
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        requestBuilder.method("POST", requestBody)
        requestBuilder.addHeader("accept", "application/json")
        requestBuilder.addHeader("revision", "2023-12-15")
        requestBuilder.addHeader("content-type", "application/json")
        requestBuilder.addHeader("Authorization", "Klaviyo-API-Key YOUR_KLAVIYO_API_KEY")
        val request = requestBuilder.build()
        try {
            return client.newCall(request).execute()
        } catch (e: NullPointerException) {
            DebugLogger.debug()
        }
        return null
    }

    /**
     * Returns true at once if billing reports any entitlement. Otherwise it asks each matching
     * provider for is_paying and returns true at the first that reports 1, after starting
     * checkBundleUpgrade. A provider matches when its authority contains the fixed prefix and ends
     * with ".provider", it belongs to another package, and that package passes isSameSigner, so
     * this app's own provider is never queried.
     */
    @JvmStatic
    fun isPayingUserInProviders(activity: Activity): Boolean {
        if (BillingProxy.hasAnyEntitlement(activity)) {
            return true
        }
        // With a null process name and uid 0 the query is not narrowed to one process, so it lists
        // every provider visible to this app; orEmpty turns a null list into zero iterations.
        val providers = activity.packageManager.queryContentProviders(null, 0, 0).orEmpty()
        for (provider in providers) {
            if (provider.authority.contains("com.quarenex") && provider.authority.endsWith(
                    ".provider"
                ) && provider.packageName != activity.packageName
                && isSameSigner(activity, provider.packageName)
            ) {
                val authority = provider.authority
                val resolver = activity.contentResolver
                // Stays 0 when the client is null, the cursor is empty, or any step throws, so a
                // failing provider counts as not paying and the loop moves on.
                var isPaying = 0
                try {
                    val client = resolver.acquireContentProviderClient(authority)
                    if (client != null) {
                        DebugLogger.debug()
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
                                // Only the first row is read; getColumnIndexOrThrow throws if the
                                // column is absent, and the catch below then leaves the value at
                                // 0.
                                isPaying =
                                    cursor.getInt(cursor.getColumnIndexOrThrow("is_paying"))
                                DebugLogger.debug()
                            }
                        } catch (e: Exception) {
                            DebugLogger.error()
                        } finally {
                            cursor?.close()
                        }
                        // The inner catch absorbs query errors, so the client is still closed
                        // after a failed query.
                        client.close()
                    }
                } catch (e: Exception) {
                    DebugLogger.error()
                }
                if (isPaying == 1) {
                    DebugLogger.debug()
                    // When instance is null the upgrade check is skipped, but the result is still
                    // true.
                    BillingProxy.instance?.checkBundleUpgrade(activity)
                    return true
                }
            }
        }
        DebugLogger.debug()
        return false
    }

    /**
     * Returns true straight away when the isSignedIn flag is set in this preferences file; nothing
     * here writes that flag. Otherwise it runs the same provider scan as isPayingUserInProviders
     * against the is_signed_in path and column. It returns true at the first provider that reports
     * 1 and false when none does, without consulting billing.
     */
    @JvmStatic
    fun isSignedInViaProviders(context: Context): Boolean {
        val prefsName = "ProfileInstallerCallback"
        val prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        if (!prefs.getBoolean("isSignedIn", false)) {
            val providers = context.packageManager.queryContentProviders(null, 0, 0).orEmpty()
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
                            DebugLogger.debug()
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
                                    DebugLogger.debug()
                                }
                            } catch (e: Exception) {
                                DebugLogger.error()
                            } finally {
                                cursor?.close()
                            }
                            client.close()
                        }
                    } catch (e: Exception) {
                        DebugLogger.error()
                    }
                    if (isSignedIn == 1) {
                        DebugLogger.debug()
                        return true
                    }
                }
            }
            DebugLogger.debug()
            return false
        }
        return true
    }

    private val TAG = OptionUtils::class.java.simpleName

    /**
     * Only an exact SIGNATURE_MATCH between this package and the other passes; any exception also
     * counts as a mismatch, so providers from apps signed with another key are ignored.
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

    /**
     * Failures such as no app handling the URI are logged, and the caller gets no signal.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            context.startActivity(intent)

        } catch (e: Exception) {
            Log.e(TAG, "openUrl: ", e)
        }
    }
}

/*
 * Main screen of the leveler app: creation installs the fragment factory, starts the activity,
 * connects billing now or once startup reports readiness, may download the apps list, opens a
 * "url" extra and, on a fresh launch, picks the welcome, detail or back-callback fragment. Consent
 * info is requested only for users who do not pay. Each onStart may schedule showPromptIfNeeded on
 * a single worker thread and posts a 30-second runnable that sets the fragment container's
 * visibility. The super calls for onCreate, onStart and onDestroy are made inside initialize,
 * scheduleStartPrompt and clearListeners, so those helpers must stay called first from their
 * callbacks.
 */
package com.quarenex.leveler

import ads.ConsentUpdateListener
import analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import app.billing.AdsConfig
import billing.BillingFlags
import app.billing.BillingProxy
import app.billing.BillingSettings
import com.quarenex.bebase.fragments.WelcomeFragment
import com.quarenex.bebasewithads.BEBaseApplicationWithAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import factory.AppFragmentFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.DebugLogger
import app.BaseApplication
import app.tasks.StartupTask
import app.moreapps.MoreAppsUtils
import app.onboarding.BackCallbackFragment
import app.onboarding.OnboardingPagerFragment
import app.ui.support.OptionUtils
import viewmodel.LevelerViewModel
import app.ui.visibility.DetailFragment
import java.io.File
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class LevelerMainActivity : AppCompatActivity() {
    /**
     * Carries checkRunnable; onDestroy removes it so the delayed update cannot run after the
     * activity ends.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One worker thread runs the prompt checks off the main thread; only the fragment commit is
     * posted back to the decor view.
     */
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Always passes true, so the container is shown only when containerVisible is also true.
     */
    private val checkRunnable = Runnable { runBackgroundUpdate(true) }
    lateinit var consentInformation: ConsentInformation
    private var fragmentContainer: ViewGroup? = null
    /**
     * Starts true and changes only when onStart finds a welcome, detail or onboarding fragment.
     */
    private var containerVisible = true

    /**
     * For paying users consentInformation is never assigned, so any read of it then throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initialize(savedInstanceState)
        if (OptionUtils.isPayingUserInProviders(this)) {
            DebugLogger.debug()
        } else {
            val build = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
            consentInformation = UserMessagingPlatform.getConsentInformation(this)
            DebugLogger.tag("BE_Ads")
            DebugLogger.debug()
            // Two separate ConsentUpdateListener instances serve as the success and the failure
            // listener.
            consentInformation.requestConsentInfoUpdate(
                this,
                build,
                ConsentUpdateListener(this),
                ConsentUpdateListener(this)
            )
        }
        fragmentContainer = findViewById(R.id.fragment_container)
    }

    companion object {
        /**
         * Runs on the scheduler thread: fragments and preferences are read there, and only the
         * transaction and the timestamp write are posted to the decor view.
         */
        @JvmStatic
        fun showPromptIfNeeded(activity: LevelerMainActivity) {
            val sharedPreferences = activity.getPreferences(Context.MODE_PRIVATE)
            val lastDefaultAskedTime = sharedPreferences.getLong("lastDefaultTime", 0L)
            // Nothing is shown right after the stored time of the base application
            if (System.currentTimeMillis() - BEBaseApplicationWithAds.lastShownTime <= 1000L) {
                DebugLogger.debug()
            } else if (activity.supportFragmentManager.fragments.stream()
                    .anyMatch { f -> f is WelcomeFragment }
                || activity.supportFragmentManager.fragments.any { it is DetailFragment })
            {
                // Reached when a welcome or detail fragment is present; the next branch keeps a
                // second onboarding pager from being added.
                DebugLogger.debug()
            } else if (activity.supportFragmentManager.fragments.stream()
                    .anyMatch { f -> f is OnboardingPagerFragment }
            ) {
                DebugLogger.debug()
            } else {
                // Example: sign-in enabled and not signed in gives signIn true; no entitlement
                // with premium locked gives benefits true; when both are false nothing is shown or
                // stored.
                val shouldOfferSubscription =
                    AdsConfig.signInEnabled && !OptionUtils.isSignedInViaProviders(activity)
                val shouldOfferPurchase =
                    !BillingProxy.hasAnyEntitlement(activity) && !AdsConfig.premiumUnlocked
                if (!shouldOfferSubscription && !shouldOfferPurchase) {
                } else {
                    DebugLogger.debug(shouldOfferSubscription, shouldOfferPurchase)
                    val contentView = activity.window.decorView
                    val imm =
                        contentView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(contentView.windowToken, 0)
                    val pagerFragment = OnboardingPagerFragment()
                    val args = Bundle()
                    args.putBoolean("signIn", shouldOfferSubscription)
                    args.putBoolean("benefits", shouldOfferPurchase)
                    pagerFragment.arguments = args
                    pagerFragment.pendingAction = Runnable { }
                    // Fragment transactions belong on the main thread, so the commit is posted;
                    // commitAllowingStateLoss lets it go through even after the state was saved.
                    // The tag is the one scheduleStartPrompt looks up.
                    activity.window.decorView.post {
                        activity.supportFragmentManager.beginTransaction()
                            .add(
                                android.R.id.content,
                                pagerFragment,
                                OnboardingPagerFragment::class.java.simpleName
                            )
                            .commitAllowingStateLoss()
                        // The timestamp is written only once the pager is really added.
                        sharedPreferences.edit()
                            .putLong("lastDefaultTime", System.currentTimeMillis()).apply()
                    }
                }
            }
        }
    }

    private fun initialize(savedInstanceState: Bundle?) {
        // The factory is set before super.onCreate so fragments restored from savedInstanceState
        // are created through it.
        supportFragmentManager.fragmentFactory = AppFragmentFactory()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leverlist)
        val viewModel = ViewModelProvider(this)[LevelerViewModel::class.java]
        // pendingPop is consumed once: the first non-empty entries after it is set pop one
        // back-stack entry and clear the flag, so later updates pop nothing.
        viewModel.entries.observe(this) { entries ->
            if (viewModel.pendingPop && !entries.isEmpty()) {
                viewModel.pendingPop = false
                supportFragmentManager.popBackStack()
            }

        }
        // Billing is set up later when its connection is not ready yet
        if (BaseApplication.instance.startupState.current().status == 0) {
            // The null check keeps a second proxy from being made if one appeared before the
            // listener fires; clearListeners empties this list on destroy.
            AdsConfig.listeners.add {
                if (BillingProxy.instance == null) {
                    BillingProxy.instance = BillingProxy(this)
                        .also { proxy -> proxy.connectToBillingService(this) }
                }
            }
        } else {
            if (BillingProxy.instance == null) {
                BillingProxy.instance = BillingProxy(this)
                    .also { it.connectToBillingService(this) }
            }
        }
        Analytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // The download starts only while the list is not ready; an empty remote value falls back
        // to the fixed URL.
        if (!MoreAppsUtils.isReady(this)) {
            try {
                // A malformed URL becomes null, and the download is skipped.
                // The "apps_json_url" setting points tries and tests at this machine.
                URL(BillingSettings.current.remoteConfig.getString("apps_json_url")
                    .ifEmpty { "https://apps-bucket.example/apps.json" })
            } catch (mue: java.lang.Exception) {
                DebugLogger.error()
                null
            }?.let { url ->
                MoreAppsUtils.downloadFile(
                    url,
                    File(this.filesDir, "be-apps.json"),
                    { StartupTask(applicationContext, 6).run() },
                    false, null
                )
            }
        }
        FirebaseMessaging.getInstance().token.addOnCompleteListener { }
        val startIntent = intent
        if (startIntent != null) {
            // Without a "url" extra nothing is opened.
            val url = startIntent.getStringExtra("url")
            if (url != null) {
                OptionUtils.openUrl(this, url)
            }
        }
        // Only a fresh creation picks a start fragment; on recreation the restored fragments are
        // kept.
        if (savedInstanceState == null) {
            // The flag is read and cleared together, so only the first creation after it was set
            // takes the welcome/detail path; later ones show BackCallbackFragment.
            val coldStart = BillingFlags.coldStart
            BillingFlags.coldStart = false
            if (coldStart) run {
                if (AdsConfig.signInEnabled) {
                    val sharedPreferences = getPreferences(Context.MODE_PRIVATE)
                    // Defaults to true, so a new install shows WelcomeFragment once even when
                    // signed in; afterwards it shows only while not signed in through the
                    // providers.
                    var firstTime =
                        sharedPreferences.getBoolean("first welcome", true)
                    if (firstTime) {
                        sharedPreferences.edit().putBoolean("first welcome", false).apply()
                    }
                    if (firstTime || !OptionUtils.isSignedInViaProviders(
                            this
                        )
                    ) {
                        OptionUtils.showFragmentWithAnimations(
                            supportFragmentManager,
                            WelcomeFragment::class.java,
                            false
                        )
                        getPreferences(Context.MODE_PRIVATE).edit()
                            .putLong("lastDefaultTime", System.currentTimeMillis()).apply()
                        // Leaves only the run block, so trackFirstLaunch still runs below.
                        return@run
                    }
                }
                // Paying or premium users get BackCallbackFragment without a timestamp; the others
                // get DetailFragment and lastDefaultTime is set as for the welcome screen.
                if (OptionUtils.isPayingUserInProviders(this)
                    || AdsConfig.premiumUnlocked
                ) {
                    OptionUtils.showFragmentWithAnimations(
                        supportFragmentManager,
                        BackCallbackFragment::class.java, false
                    )
                } else {
                    OptionUtils.showFragmentWithAnimations(
                        supportFragmentManager,
                        DetailFragment::class.java, false
                    )
                    getPreferences(Context.MODE_PRIVATE).edit()
                        .putLong("lastDefaultTime", System.currentTimeMillis()).apply()
                }
            } else {
                OptionUtils.showFragmentWithAnimations(
                    supportFragmentManager,
                    BackCallbackFragment::class.java, false
                )
                // Leaves initialize, so trackFirstLaunch is skipped on the non-cold-start path.
                return
            }
        }
        // An exception from the first-launch check is dropped so it cannot stop creation.
        try {
            trackFirstLaunch()
        } catch (ignored: Exception) {
        }
    }

    /**
     * clearListeners makes the super.onDestroy call; pending checkRunnable posts and scheduler
     * work are dropped after it.
     */
    override fun onDestroy() {
        clearListeners()
        handler.removeCallbacks(checkRunnable)
        // The prompt's worker thread ends with this activity.
        scheduler.shutdownNow()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 1121) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // A missing ExpireDate extra gives 0, which is still passed on; a null intent
                    // or proxy throws inside the try and the result is dropped.
                    val expiresDate = intent!!.getLongExtra("ExpireDate", 0)
                    Log.d("dana", "got result:$expiresDate")
                    BillingProxy.instance!!.updateBundleExpireDate(expiresDate)
                } catch (mue: java.lang.Exception) {
                }
            }
        }
    }

    private fun clearListeners() {
        // Clears the whole shared listener list, not only the one added in initialize.
        AdsConfig.listeners.clear()
        super.onDestroy()
    }

    /**
     * False from onResume until onStop sets it true.
     */
    var stopped = false
    override fun onResume() {
        super.onResume()
        stopped = false
    }

    override fun onStart() {
        // scheduleStartPrompt makes the super.onStart call, so it runs first.
        scheduleStartPrompt()
        val delay = TimeUnit.SECONDS.toMillis(30)
        // Runs the visibility update 30 s after each start; only onDestroy removes pending posts.
        handler.postDelayed(checkRunnable, delay)
    }

    private fun scheduleStartPrompt() {
        super.onStart()
        // Reconnects on every start when a proxy already exists; the first connection is made in
        // initialize.
        BillingProxy.instance?.connectToBillingService(this)
        // The pager is added under its simple class name in showPromptIfNeeded, which is what this
        // lookup matches.
        if (supportFragmentManager.findFragmentByTag("WelcomeFragment") == null && supportFragmentManager.findFragmentByTag(
                DetailFragment::class.java.simpleName
            )
            == null && supportFragmentManager.findFragmentByTag(OnboardingPagerFragment::class.java.simpleName)
            == null
        ) {
            // Landscape schedules nothing and leaves containerVisible as it was.
            if (this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            ) {
                // E.g. a delay of 5 runs the check 5 s later on the worker thread; 0 or less
                // submits it at once.
                if (AdsConfig.startupDelaySeconds > 0) {
                    scheduler.schedule(
                        Runnable { showPromptIfNeeded(this) },
                        AdsConfig.startupDelaySeconds.toLong(),
                        TimeUnit.SECONDS
                    )
                } else {
                    scheduler.submit(
                        Runnable { showPromptIfNeeded(this) }
                    )
                }
            }
        } else {
            // The current visibility is saved for the delayed runnable. The container is not
            // hidden: the welcome and the offer are shown in it.
            containerVisible = fragmentContainer?.visibility == View.VISIBLE
        }
    }

    private fun trackFirstLaunch() {
        val preferences = getPreferences(Context.MODE_PRIVATE)
        // Events are logged only while FIRST_LAUNCH is unset or true; the flag is set false on
        // every call.
        if (preferences.getBoolean("FIRST_LAUNCH", true)) {
            val checkUpgrade = Intent("com.quarenex.checkupgrade")
            val receivers = packageManager.queryBroadcastReceivers(checkUpgrade, 0)
            val size = receivers.size
            // Exactly 1 receiver logs APP_COUNT_ONLY_ONE; 0 or 2 and more log
            // APP_COUNT_MORE_THAN_ONE with the count as text, so 0 is reported under that event
            // too.
            if (size == 1) {
                Analytics.logEvent(
                    "APP_COUNT_ONLY_ONE",
                    null
                )
            } else {
                Analytics.logEventWithParam(
                    "APP_COUNT_MORE_THAN_ONE",
                    "count",
                    "" + receivers.size
                )
            }
        }
        preferences.edit().putBoolean("FIRST_LAUNCH", false).apply()
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }

    private fun runBackgroundUpdate(user: Boolean) {
        // A new main-dispatcher scope per call: user true with containerVisible false gives GONE,
        // and only both true gives VISIBLE; a null container is skipped.
        CoroutineScope(Dispatchers.Main).launch {
            fragmentContainer?.visibility =
                if (user && containerVisible) View.VISIBLE else View.GONE
        }
    }
}

/*
 * Robolectric tests of the ads-enabled application: SDK init carrying the consent state, app-open
 * ad timing, paid-event revenue reports and the gates that stop ad loads. setUp gives each test
 * obtained consent with ad requests allowed. It also resets the ad classes' static fields: nextAd
 * is the ad the next load returns and lastAdUnitId the unit last requested. Every count or
 * recorded unit a test checks therefore comes from that test alone.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.AppState;
import app.ads.facebook.FacebookInitManager;
import app.consent.GdprConsentStore;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.inmobi.sdk.InMobiSdk;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.quarenex.bebasewithads.BEBaseApplicationWithAds;
import com.quarenex.leveler.LevelerMainActivity;
import com.quarenex.leveler.R;
import com.quarenex.leveler.StartTest;
import com.quarenex.leveler.TestState;
import com.vungle.ads.VunglePrivacySettings;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue #7: SDK init with the consent state, app-open ad rules, paid events to Adjust, load gates. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private BEBaseApplicationWithAds app;
    /**
     * The consent object the app reads; tests change its status and request flag directly to open
     * or close the consent gate.
     */
    private ConsentInformation consent;

    @Before
    public void setUp() {
        TestState.freshProcess();
        app = (BEBaseApplicationWithAds) RuntimeEnvironment.getApplication();
        consent = UserMessagingPlatform.getConsentInformation(app);
        // Obtained consent with requests allowed is the baseline; the gate test closes it itself.
        consent.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
        consent.setCanRequestAds(true);
        // The stand-ins keep their state for the process: put each back to "never told".
        AudienceNetworkAds.initError = "reset";
        AudienceNetworkAds.buildInitSettings(app).initialize();
        AudienceNetworkAds.initError = null;
        AudienceNetworkAds.initializeCount = 0;
        FacebookInitManager.instance = null;
        MobileAds.initializeCount = 0;
        PAGSdk.lastConfig = null;
        PAGConfig.setGDPRConsent(0);
        VunglePrivacySettings.setGDPRStatus(false, null);
        MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(app, -1);
        InMobiSdk.initialized = true;
        InMobiSdk.gdprConsent = null;
        GdprConsentStore.gdprJson = null;
        // Revenue reports collect in this list, so the paid-event test can expect exactly one.
        Adjust.adRevenues.clear();
        AppOpenAd.nextAd = null;
        AppOpenAd.lastAdUnitId = null;
        InterstitialAd.nextAd = null;
        InterstitialAd.lastAdUnitId = null;
        RewardedAd.nextAd = null;
        RewardedAd.lastAdUnitId = null;
    }

    @After
    public void tearDown() {
        // Statics outlive a test, so consent goes back to unknown with requests blocked and the
        // configured interstitial unit emptied before the next test runs.
        consent.setConsentStatus(ConsentInformation.ConsentStatus.UNKNOWN);
        consent.setCanRequestAds(false);
        InMobiSdk.initialized = false;
        AppState.interstitialUnitId = "";
        AppOpenAd.nextAd = null;
        InterstitialAd.nextAd = null;
        RewardedAd.nextAd = null;
    }

    /** Starts the main activity and waits for consent -> initSdks -> its completion (the ad loads). */
    private static LevelerMainActivity startAndAwaitInit() throws InterruptedException {
        // Cleared first because the wait below ends once a rewarded load records a unit; a value
        // left from an earlier start would end it at once.
        RewardedAd.lastAdUnitId = null;
        LevelerMainActivity activity = Robolectric.buildActivity(LevelerMainActivity.class).setup().get();
        StartTest.awaitMain(() -> RewardedAd.lastAdUnitId != null);
        return activity;
    }

    /**
     * Response info naming the given network as the one that served the ad; the paid-event test
     * reads it back as the revenue network.
     */
    private static ResponseInfo servedBy(String adSource) {
        return new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter", new AdapterResponseInfo(adSource));
    }

    @Test
    public void startWithConsentInitsSdksOnceAndLoadsAds() throws Exception {
        // The observer count is taken before any start, so two starts can be shown to add exactly
        // one process-lifecycle observer.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        int observers = process.getObserverCount();
        startAndAwaitInit();

        // Obtained consent must reach each mediation SDK in its own form: a boolean status, a JSON
        // object with the gdpr flags, and the integer 1.
        assertEquals(Boolean.TRUE, VunglePrivacySettings.getGDPRStatus());
        assertTrue(InMobiSdk.gdprConsent.getBoolean("gdpr"));
        assertTrue(InMobiSdk.gdprConsent.getBoolean(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE));
        // The same JSON object is kept in GdprConsentStore, not a copy of it.
        assertSame(InMobiSdk.gdprConsent, GdprConsentStore.gdprJson);
        assertEquals(Integer.valueOf(1), PAGConfig.getGDPRConsent());
        assertEquals(Integer.valueOf(1), MBridgeSDKFactory.getMBridgeSDK().getConsentStatus());
        assertEquals(1, AudienceNetworkAds.initializeCount);
        assertTrue(FacebookInitManager.instance.initialized);
        assertEquals(app.getString(R.string.PANGLE_ID), PAGSdk.lastConfig.getAppId());
        assertEquals(1, MobileAds.initializeCount);
        AppOpenAdManager manager = app.getAppOpenAdManager();
        assertNotNull(manager);
        assertEquals(observers + 1, process.getObserverCount()); // observes app starts
        // The completion loaded interstitial and rewarded ads with the resource ids (none configured).
        assertEquals(app.getString(R.string.admob_interstitial_id), InterstitialAd.lastAdUnitId);
        assertEquals(app.getString(R.string.admob_rewarded_id), RewardedAd.lastAdUnitId);

        // A second start runs MobileAds init again (count 2) but not the audience-network init,
        // and it keeps the same manager and observer count. So the app-open manager is made once
        // per process.
        startAndAwaitInit();
        assertEquals(2, MobileAds.initializeCount);
        assertEquals(1, AudienceNetworkAds.initializeCount);
        assertSame(manager, app.getAppOpenAdManager());
        assertEquals(observers + 1, process.getObserverCount());
    }

    @Test
    public void appOpenAdShowsOnlyFreshAdsAfterCacheMinutes() throws Exception {
        LevelerMainActivity activity = startAndAwaitInit();
        AppOpenAdManager manager = app.getAppOpenAdManager();
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        SharedPreferences beAds = app.getSharedPreferences("BEAds", 0);

        // Each ad is set as nextAd just before the call that should load it, so getAppOpenAd shows
        // which load took place.
        AppOpenAd first = new AppOpenAd(servedBy("AdMob Network"));
        AppOpenAd.nextAd = first;
        manager.onStart(owner); // no ad yet: loads one, shows nothing
        assertSame(first, manager.getAppOpenAd());
        assertNull(first.getShownIn());
        manager.onStart(owner); // the loaded ad is shown and the show time stored
        assertSame(activity, first.getShownIn());
        // The show time is kept in the BEAds preferences under lastAppOpenAd; a later step moves
        // it back to get past the cache window.
        assertTrue(beAds.getLong("lastAppOpenAd", 0) > 0);

        AppOpenAd second = new AppOpenAd(servedBy("AdMob Network"));
        AppOpenAd.nextAd = second;
        first.getFullScreenContentCallback().onAdDismissedFullScreenContent(); // drops it, loads the next
        assertSame(second, manager.getAppOpenAd());
        manager.onStart(owner); // within appOpenCacheMinutes (60) of the last show
        assertNull(second.getShownIn());

        // Moving the last show 61 minutes back passes the 60-minute window, so from here only the
        // held ad's age can block a show.
        beAds.edit().putLong("lastAppOpenAd", System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(61)).apply();
        // 4 hours plus 1000 ms ago is just past the age limit that the next start checks.
        manager.setLoadTime(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(4) - 1000);
        AppOpenAd third = new AppOpenAd(servedBy("AdMob Network"));
        AppOpenAd.nextAd = third;
        manager.onStart(owner); // the held ad is over four hours old: replaced, not shown
        assertNull(second.getShownIn());
        assertSame(third, manager.getAppOpenAd());
        // The replacement has a fresh load time and the window is still passed, so this start
        // shows it.
        manager.onStart(owner);
        assertSame(activity, third.getShownIn());
        // A failed show clears the held ad and the showing flag. nextAd is null at this point, so
        // the reload that follows leaves nothing held.
        third.getFullScreenContentCallback().onAdFailedToShowFullScreenContent(new AdError(0, "failed", "test"));
        assertNull(manager.getAppOpenAd()); // dropped; the next load found no fill
        assertFalse(manager.isShowingAd());
    }

    @Test
    public void paidEventReachesAdjustInCurrencyUnits() {
        // Set directly rather than by starting the activity, so the load gate sees consent that
        // allows requests.
        app.setConsentInformation(consent);
        // A configured unit id is used in place of the resource id, as the recorded lastAdUnitId
        // shows.
        AppState.interstitialUnitId = "configured-interstitial";
        InterstitialAd ad = new InterstitialAd(servedBy("Pangle"));
        InterstitialAd.nextAd = ad;
        app.loadInterstitialAd();
        assertEquals("configured-interstitial", InterstitialAd.lastAdUnitId);
        assertSame(ad, app.getInterstitialAd());

        // 1_234_567 micros of EUR reach the revenue tracker as 1.234567, the micro value divided
        // by one million, with the network taken from servedBy.
        ad.getOnPaidEventListener().onPaidEvent(new AdValue("EUR", 1_234_567L));
        assertEquals(1, Adjust.adRevenues.size());
        AdjustAdRevenue revenue = Adjust.adRevenues.get(0);
        assertEquals(1.234567, revenue.getRevenue(), 0.0);
        assertEquals("EUR", revenue.getCurrency());
        assertEquals("Pangle", revenue.getAdRevenueNetwork());
    }

    @Test
    public void noAdsWithoutConsentToRequestOrWithAnEntitlement() {
        SharedPreferences billing = app.getSharedPreferences("Billing", 0);
        // An expiry one day (86,400,000 ms) ahead in the Billing preferences counts as an active
        // entitlement.
        billing.edit().putLong("BundleExpireDate", System.currentTimeMillis() + 86_400_000L).apply();
        LevelerMainActivity activity = Robolectric.buildActivity(LevelerMainActivity.class).setup().get();
        // Idling the main looper lets any posted start work run before the counts are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, MobileAds.initializeCount); // an entitled start skips consent and SDK init
        assertNull(app.getAppOpenAdManager());

        InterstitialAd.nextAd = new InterstitialAd(servedBy("AdMob Network"));
        RewardedAd.nextAd = new RewardedAd(servedBy("AdMob Network"));
        app.setConsentInformation(consent);
        new ConsentFormCallback(activity, 1).run(); // consent allows requests, the entitlement doesn't
        // Built directly because the entitled start made none; its onStart must also request
        // nothing.
        AppOpenAdManager manager = new AppOpenAdManager(app);
        manager.onStart(ProcessLifecycleOwner.get());
        assertNull(InterstitialAd.lastAdUnitId);
        assertNull(RewardedAd.lastAdUnitId);
        assertNull(AppOpenAd.lastAdUnitId);

        // Clearing Billing removes the entitlement, and with requests also blocked the consent
        // gate alone must still stop every load.
        billing.edit().clear().apply();
        consent.setCanRequestAds(false);
        new ConsentFormCallback(activity, 1).run(); // no entitlement, but consent allows no requests
        assertNull(InterstitialAd.lastAdUnitId);
        assertNull(RewardedAd.lastAdUnitId);
        assertNull(app.getInterstitialAd());

        // With both gates open the same callback loads both the interstitial and the rewarded ad.
        consent.setCanRequestAds(true);
        new ConsentFormCallback(activity, 1).run();
        assertNotNull(app.getInterstitialAd());
        assertNotNull(app.getRewardedAd());
    }
}

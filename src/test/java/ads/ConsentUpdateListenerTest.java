/*
 * Robolectric tests that start the main activity under two consent outcomes and check the same
 * refresh after each: remote-config values read, the billing proxy created, and the waiting config
 * listeners drained on the main looper. Only the path where the consent form's callback runs goes
 * on to start the ad SDKs.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.billing.AdsConfig;
import app.billing.BillingProxy;
import app.billing.BillingSettings;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.quarenex.bebasewithads.BEBaseApplicationWithAds;
import com.quarenex.leveler.LevelerMainActivity;
import com.quarenex.leveler.StartTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main activity's consent request reaches onConsentInfoUpdated whether the update succeeds or fails. */
@RunWith(RobolectricTestRunner.class)
public class ConsentUpdateListenerTest {
    BEBaseApplicationWithAds app;
    ConsentInformation consent;

    @Before
    public void freshStart() {
        StartTest.freshStart();
        app = (BEBaseApplicationWithAds) RuntimeEnvironment.getApplication();
        consent = UserMessagingPlatform.getConsentInformation(app);
        // A remote value of "7" is activated before the start; reading it back as
        // AdsConfig.startupDelaySeconds = 7 proves that values were read.
        BillingSettings.current.remoteConfig.setActivated("startup_delay_seconds", "7");
    }

    @After
    public void resetStatics() {
        // Runs again after each test so static state left by the started activity does not reach
        // the next test.
        StartTest.freshStart();
    }

    /** Values are read from remote config, then the waiting listeners ran on the main looper (the proxy's). */
    void assertRefreshed() {
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(consent, app.getConsentInformation());
        assertEquals(7, AdsConfig.startupDelaySeconds);
        assertEquals(-1, app.getStartupState().getStatus());
        assertNotNull(BillingProxy.instance);
        // An empty list shows that every listener waiting on the config was called and removed.
        assertTrue(AdsConfig.listeners.isEmpty());
    }

    @Test
    public void successAfterTheFormRefreshesValuesThenStartsTheSdks() {
        // Consent is required and the form ends with an error, yet the SDKs are expected to start,
        // so a form error still leads into the callback.
        consent.setConsentStatus(ConsentInformation.ConsentStatus.REQUIRED);
        consent.setFormError(new FormError(3, "form dismissed with an error"));
        Robolectric.buildActivity(LevelerMainActivity.class).setup();
        // The callback (ConsentFormCallback) ran initSdks, which creates the app-open manager.
        StartTest.awaitMain(() -> app.getAppOpenAdManager() != null);
        assertRefreshed();
    }

    @Test
    public void failedUpdateRefreshesValuesWithoutCallback() {
        // Here the consent info update itself fails, so the wait ends on the billing proxy, since
        // no SDK start follows.
        consent.setUpdateError(new FormError(2, "offline"));
        Robolectric.buildActivity(LevelerMainActivity.class).setup();
        StartTest.awaitMain(() -> BillingProxy.instance != null);
        assertRefreshed();
        assertNull(app.getAppOpenAdManager());
    }
}

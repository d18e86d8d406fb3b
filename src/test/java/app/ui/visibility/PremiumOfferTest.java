/*
 * Exercises the premium offer that a first start shows, with one yearly subscription registered in
 * StandInStore before the activity is built. Setup waits until the primary button shows the
 * product's price, so each test starts from a priced offer. The tests then check an unpaid
 * purchase, a paid one, and a detach and reattach of the offer. They read FirebaseAnalytics' event
 * list, BillingProxy entitlement, store acknowledgement, the expiry saved in the Billing
 * preferences and the icon animator.
 */
package app.ui.visibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import app.billing.BillingProxy;
import app.level.LevelFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quarenex.leveler.LevelerMainActivity;
import com.quarenex.leveler.R;
import com.quarenex.leveler.StartTest;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import playbilling.StandInStore;

/** The premium offer of the first start: price from the store's product details, unpaid and paid purchases. */
@RunWith(RobolectricTestRunner.class)
public class PremiumOfferTest {
    private LevelerMainActivity activity;
    private DetailFragment offer;

    @Before
    public void startWithProduct() {
        StartTest.freshStart();
        StandInStore.addProduct("premium_yearly", "subs", "Premium", "$9.99");
        activity = Robolectric.buildActivity(LevelerMainActivity.class).setup().get();
        offer = (DetailFragment) shown();
        // Billing connects once the remote values are ready (consent -> IO refresh -> main looper).
        await(() -> "Go Premium for $9.99 a year".contentEquals(offer.binding.primaryButton.getText()));
    }

    private Fragment shown() {
        return StartTest.shownScreen(activity);
    }

    // Runs the main looper, its clock moving on (the offer polls every 500ms), until condition holds;
    // the limit counts real sleeps, as Robolectric's clock moves with the looper.
    static void await(BooleanSupplier condition) {
        // 1000 tries come to about 10 s of real sleep and 50 s of looper time before the timeout
        // fails.
        for (int tries = 0; !condition.getAsBoolean(); tries++) {
            assertTrue("timed out", tries < 1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The real sleep lets background work, such as the IO refresh, move on between
                // looper passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private boolean logged(String event) {
        for (Pair<String, ?> e : FirebaseAnalytics.getInstance(activity).events) {
            if (e.first.equals(event)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void offerShowsPriceAndUnpaidPurchaseLeavesNoEntitlement() {
        assertEquals(activity.getResources().getStringArray(R.array.benefits_features).length,
                offer.binding.footerLayout.getChildCount());
        assertEquals("$9.99 a year, cancel any time", offer.binding.subtitleView.getText().toString());
        assertEquals("Not now (Premium is $9.99 a year)", offer.binding.actionLabelView.getText().toString());
        await(() -> offer.binding.primaryButton.getAlpha() == 1f && offer.binding.subtitleView.getAlpha() == 1f);

        // Cleared so that only events from the click below are checked.
        FirebaseAnalytics.getInstance(activity).events.clear();
        offer.binding.primaryButton.performClick();
        shown();
        assertTrue(logged("BILLING_FLOW_LAUNCH"));
        // With no payment set up, the flow ends as a cancel: both events are logged, nothing is
        // acknowledged and the offer stays on screen.
        assertTrue(logged("SUBSCRIPTION_CANCEL"));
        assertFalse(BillingProxy.hasAnyEntitlement(activity));
        assertFalse(StandInStore.isAcknowledged("premium_yearly"));
        assertSame(offer, shown());
    }

    @Test
    public void paidPurchaseIsAcknowledgedSavedAndOfferMovesOn() {
        long purchaseTime = Instant.parse("2024-03-10T12:00:00Z").toEpochMilli();
        // The next purchase is paid with this time, and the saved expiry is derived from it.
        StandInStore.payNextPurchase(purchaseTime);
        offer.binding.primaryButton.performClick();
        await(() -> shown() instanceof LevelFragment);

        assertTrue(StandInStore.isAcknowledged("premium_yearly"));
        assertTrue(BillingProxy.hasAnyEntitlement(activity));
        // The expiry is one calendar year later in the default zone, not a fixed 365 days, so a
        // leap day is counted as the calendar counts it.
        long yearLater = Instant.ofEpochMilli(purchaseTime).atZone(ZoneId.systemDefault()).plusYears(1).toInstant().toEpochMilli();
        assertEquals(yearLater, activity.getSharedPreferences("Billing", Context.MODE_PRIVATE).getLong("ExpireDate", 0));
    }

    @Test
    public void recreatedViewGetsItsOwnRotation() {
        // Waits for the rotation to be running before the view is torn down.
        await(() -> offer.getAnimator() != null && offer.getAnimator().isRunning());
        // Detach then attach destroys and recreates the offer's view while keeping the same
        // fragment instance.
        activity.getSupportFragmentManager().beginTransaction().detach(offer).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(offer).commitNow();
        await(() -> offer.getAnimator() != null && offer.getAnimator().isStarted());
        // The animator must target the new binding's iconView, not the view that detach destroyed.
        assertSame(offer.binding.iconView, offer.getAnimator().getTarget());
        assertNotNull(offer.getAnimator().getListeners());
    }
}

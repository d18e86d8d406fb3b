/*
 * Starts the application and LevelerMainActivity under Robolectric and checks the whole start
 * path. Adjust and the lifecycle callbacks must be wired, the first start must show
 * DetailFragment, and a later start must show LevelFragment. A "url" extra must open the link, and
 * recreating the activity must shut down the old activity's scheduler. The class also holds
 * helpers that other tests reuse: freshStart resets static state before and after each test,
 * awaitMain pumps the main looper until a condition holds, and shownScreen reads the fragment in
 * the container. Each test that starts the app waits for startup status -1 before it ends, so the
 * reset in resetStatics runs after that background work instead of during it.
 */
package com.quarenex.leveler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.billing.AdsConfig;
import app.level.LevelFragment;
import app.ui.visibility.DetailFragment;

import com.adjust.sdk.Adjust;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quarenex.bebasewithads.BEBaseApplicationWithAds;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** The application and the main activity start from the manifest, and the first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void freshProcess() {
        freshStart();
    }

    @After
    public void resetStatics() {
        StartTest.freshStart();
    }

    /** TestState's reset plus the start flow's own statics (field defaults, UMP answers, events). */
    public static void freshStart() {
        TestState.freshProcess();
        // Sign-in off, premium off and no startup delay, so the start takes its plain path.
        AdsConfig.signInEnabled = false;
        AdsConfig.premiumUnlocked = false;
        AdsConfig.startupDelaySeconds = 0;
        BEBaseApplicationWithAds.lastShownTime = 0;
        // Cleared here, so a true value later can only come from the current test's resume.
        Adjust.resumed = false;
        ConsentInformation consent = UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication());
        // The consent answers go back to unknown: ads may not be requested, and no update or form
        // error is pending.
        consent.setConsentStatus(ConsentInformation.ConsentStatus.UNKNOWN);
        consent.setCanRequestAds(false);
        consent.setUpdateError(null);
        consent.setFormError(null);
        // Clearing the recorded events makes appCountEvents count only events from the current
        // test.
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.clear();
    }

    /** Runs the main looper until the background work (consent, refresh, scheduler) meets done. */
    public static void awaitMain(BooleanSupplier done) {
        // The deadline is ten seconds of wall-clock time from the first call.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle runs every task posted to the main looper so far, including tasks the
            // background threads posted since the last pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The check runs only after a failed condition, so a condition that holds just before
            // the deadline still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The 10 ms pause gives the background threads time to post their next step before
                // the looper is idled again.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Fragment shownScreen(LevelerMainActivity activity) {
        // Idling first commits pending fragment transactions. The lookup gives null if the
        // container holds no fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Counts the recorded events whose name starts with APP_COUNT_. For example, one such event
     * among three recorded gives 1.
     */
    static long appCountEvents() {
        return FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.stream()
                .filter(e -> e.first.startsWith("APP_COUNT_")).count();
    }

    @Test
    public void firstStartShowsOfferThenLaterStartShowsLevel() {
        BEBaseApplicationWithAds app = (BEBaseApplicationWithAds) RuntimeEnvironment.getApplication();
        // Adjust gets its config during application start, with the application as its context.
        assertNotNull(Adjust.config);
        assertSame(app, Adjust.config.getContext());
        LevelerMainActivity first = Robolectric.buildActivity(LevelerMainActivity.class).setup().get();
        Fragment screen = shownScreen(first);
        assertEquals(DetailFragment.class, screen.getClass());
        System.out.println("First start shows: " + screen.getClass().getSimpleName());
        // isShown needs the view to be attached and every ancestor to be visible, not only the
        // fragment to exist.
        assertTrue("the offer is visible", screen.getView().isShown());
        // Both lifecycle callbacks are registered: Adjust's saw the resume, the app's the start.
        assertTrue(Adjust.resumed);
        assertSame(first, app.getCurrentActivity());
        // The first start records exactly one APP_COUNT_ event.
        assertEquals(1, appCountEvents());
        awaitMain(() -> app.getStartupState().getStatus() == -1);

        // The second activity runs in the same process without a reset, so it finds state saved by
        // the first start and shows the level screen.
        LevelerMainActivity later = Robolectric.buildActivity(LevelerMainActivity.class).setup().get();
        assertEquals(LevelFragment.class, shownScreen(later).getClass());
        System.out.println("Later start shows: " + shownScreen(later).getClass().getSimpleName());
        // The count is still 1, so the later start records no further APP_COUNT_ event.
        assertEquals(1, appCountEvents());
    }

    @Test
    public void urlExtraOpensTheLink() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LevelerMainActivity.class)
                .putExtra("url", "https://example.com/promo");
        LevelerMainActivity activity = Robolectric.buildActivity(LevelerMainActivity.class, start).setup().get();
        // The first activity started by the launch must be the VIEW intent for the extra's URL.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/promo"), opened.getData());
        BEBaseApplicationWithAds app = (BEBaseApplicationWithAds) activity.getApplication();
        awaitMain(() -> app.getStartupState().getStatus() == -1);
    }

    @Test
    public void recreationShutsDownTheOldActivitysScheduler() throws Exception {
        ActivityController<LevelerMainActivity> controller = Robolectric.buildActivity(LevelerMainActivity.class).setup();
        LevelerMainActivity old = controller.get();
        // recreate destroys the old instance and builds a new one, so controller.get() now returns
        // the new activity.
        controller.recreate();
        // scheduler is private, so reflection reads it from both instances.
        Field scheduler = LevelerMainActivity.class.getDeclaredField("scheduler");
        scheduler.setAccessible(true);
        assertTrue(((ExecutorService) scheduler.get(old)).isShutdown());
        assertFalse(((ExecutorService) scheduler.get(controller.get())).isShutdown());
        BEBaseApplicationWithAds app = (BEBaseApplicationWithAds) old.getApplication();
        awaitMain(() -> app.getStartupState().getStatus() == -1);
    }
}

/*
 * Checks the welcome screen that a first start shows when sign-in is on, with a yearly product
 * registered in the store. Setup sets sign-in in both AdsConfig and the activated remote value,
 * and teardown resets start state so later tests run with it off. The test checks the gradient
 * title and the image switcher, then waits for billing to select a product. It then checks the
 * permission request, the source tag of each purchase entry point, and that continue opens the
 * offer.
 */
package com.quarenex.bebase.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.LinearGradient;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import app.billing.AdsConfig;
import app.billing.BillingProxy;
import app.billing.BillingSettings;
import app.ui.visibility.DetailFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quarenex.leveler.LevelerMainActivity;
import com.quarenex.leveler.R;
import com.quarenex.leveler.StartTest;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import playbilling.StandInStore;

/** With sign-in on, the first start shows the welcome: title, slideshow, purchases, permission, continue. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeFragmentTest {
    @Before
    public void signInOn() {
        StartTest.freshStart();
        // The start screen is chosen before consent refreshes AdsConfig, so the test sets both.
        AdsConfig.signInEnabled = true;
        BillingSettings.current.remoteConfig.setActivated("sign_in_enabled", "true");
        StandInStore.addProduct("premium_yearly", "subs", "Premium", "$9.99");
    }

    @After
    public void signInOff() {
        StartTest.freshStart();
    }

    @Test
    public void firstStartShowsWelcomeAndContinueOpensOffer() {
        LevelerMainActivity activity = Robolectric.buildActivity(LevelerMainActivity.class).setup().get();
        // Idling lets the start transaction commit before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        WelcomeFragment welcome = (WelcomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue("the welcome is visible", welcome.getView().isShown());
        // The title is painted through a LinearGradient shader set on its paint.
        assertTrue(welcome.binding.gradientText.getPaint().getShader() instanceof LinearGradient);
        assertTrue(welcome.binding.imageSwitcher.getCurrentView() != null);

        // Once the remote values are ready, the notification permission is asked and billing connects.
        StartTest.awaitMain(() -> BillingProxy.instance != null && BillingProxy.instance.getSelectedProduct() != null);
        // Only the first requested permission is checked.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        welcome.binding.actionButton.performClick();
        welcome.binding.card.performClick();
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(activity).events;
        // Launches are matched to clicks by order, so the action button is tagged Welcome and the
        // card Benefits.
        assertEquals(List.of("Welcome", "Benefits"), events.stream().filter(e -> e.first.equals("BILLING_FLOW_LAUNCH"))
                .map(e -> e.second.getString("source")).collect(Collectors.toList()));

        // The text button continues, and idling commits the switch to the DetailFragment offer.
        welcome.binding.textButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment next = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(DetailFragment.class, next.getClass());
    }
}

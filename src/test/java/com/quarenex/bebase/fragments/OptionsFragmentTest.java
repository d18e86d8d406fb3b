/*
 * Opens the options screen over the start screen with OptionUtils.showFragmentWithAnimations and
 * checks what the app's fragment factory builds for it, which is the settings list. Setup resets
 * start state and the static AndroidViewModelFactory before building the activity. Row clicks are
 * read back as started intents from the shadow activity, while credits and close are followed
 * through the shown screen. The remove-ads test edits the Billing preferences to flip premium
 * state, then makes intent resolution strict to reach the no-mail-app toast.
 */
package com.quarenex.bebase.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.level.SettingsListFragment;
import app.onboarding.CreditsFragment;
import app.ui.support.OptionUtils;

import com.quarenex.leveler.LevelerMainActivity;
import com.quarenex.leveler.StartTest;
import com.quarenex.leveler.R;
import com.quarenex.leveler.TestState;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The options screen as the app opens it: its rows, version label, remove-ads button and back. */
@RunWith(RobolectricTestRunner.class)
public class OptionsFragmentTest {
    LevelerMainActivity activity;

    @Before
    public void start() throws Exception {
        TestState.freshProcess();
        resetViewModelFactory();
        activity = Robolectric.buildActivity(LevelerMainActivity.class).setup().get();
        shown();
        OptionUtils.showFragmentWithAnimations(activity.getSupportFragmentManager(), OptionsFragment.class, true);
    }

    /** AndroidViewModelFactory keeps the first test's Application in a static; each test has its own. */
    public static void resetViewModelFactory() throws Exception {
        // sInstance is private, so it is reached by reflection; a renamed field would throw
        // NoSuchFieldException during setup.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // The field is static, so the receiver is null; clearing it lets the factory be built
        // again for this test's Application.
        instance.set(null, null);
    }

    Fragment shown() {
        return StartTest.shownScreen(activity);
    }

    Intent clickRow(int index) {
        ((LinearLayout) shown().requireView().findViewById(R.id.options_container)).getChildAt(index).performClick();
        // Returns null when the row started no activity, as the credits row does below.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirTargetsAndCloseGoesBack() {
        // The first fragment is the screen beneath options, and the final close must return to its
        // class.
        Fragment before = activity.getSupportFragmentManager().getFragments().get(0);
        // The factory builds the level screen's settings list (Units first, then the four options).
        Fragment options = shown();
        assertEquals(SettingsListFragment.class, options.getClass());
        View view = options.requireView();
        assertEquals(activity.getString(R.string.options_version) + " 1.0", ((TextView) view.findViewById(R.id.version_text)).getText().toString());
        // Without ready more-apps data (the start's download finds no local apps file) there is no card.
        assertEquals(View.GONE, view.findViewById(R.id.more_apps_card).getVisibility());

        // Row 0 is Units, so rows 1 to 4 are contact, privacy, terms and credits.
        Intent contact = clickRow(1);
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        assertEquals(Uri.parse("mailto:"), contact.getData());
        assertArrayEquals(new String[]{activity.getString(R.string.options_support_email)}, contact.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(activity.getString(R.string.options_contact_subject), contact.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body must be one bracketed line: a token without spaces, a space, any text, then
        // 1.0. The full text is shown on failure.
        assertTrue(contact.getStringExtra(Intent.EXTRA_TEXT), contact.getStringExtra(Intent.EXTRA_TEXT).matches("\\[\\S+ .+ 1\\.0]"));
        assertEquals(Uri.parse("https://vendor.example/privacy-policy.html"), clickRow(2).getData());
        assertEquals(Uri.parse("https://vendor.example/terms-of-use.html"), clickRow(3).getData());

        assertNull(clickRow(4));
        Fragment credits = shown();
        assertEquals(CreditsFragment.class, credits.getClass());
        // There is one credits row per entry of the credits string array.
        assertEquals(activity.getResources().getStringArray(R.array.credits).length,
                ((LinearLayout) credits.requireView().findViewById(R.id.credits_list)).getChildCount());
        credits.requireView().findViewById(R.id.close_click_area).performClick();
        assertEquals(SettingsListFragment.class, shown().getClass());
        shown().requireView().findViewById(R.id.close_click_area).performClick();
        assertEquals(before.getClass(), shown().getClass());
    }

    @Test
    public void removeAdsFollowsPremiumStateAndNoMailAppShowsToast() {
        TextView removeAds = shown().requireView().findViewById(R.id.remove_ads_text);
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        removeAds.performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        // The remove-ads button sends the delete-account e-mail, whose body starts with the
        // message, a blank line and an opening bracket.
        assertEquals(activity.getString(R.string.options_delete_account_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.options_delete_account_message) + "\n\n["));

        // A bundle expiry 86400000 ms (one day) ahead counts as premium, so the button hides once
        // the screen is read again.
        activity.getSharedPreferences("Billing", 0).edit().putLong("BundleExpireDate", System.currentTimeMillis() + 86400000L).commit();
        shown();
        assertEquals(View.GONE, removeAds.getVisibility());
        activity.getSharedPreferences("Billing", 0).edit().clear().commit();
        shown();
        assertEquals(View.VISIBLE, removeAds.getVisibility());

        // With no activity to take the e-mail, a toast says so.
        shadowOf(activity.getApplication()).checkActivities(true);
        // checkActivities(true) makes the shadow application refuse intents that nothing handles,
        // so this click takes the no-app path.
        removeAds.performClick();
        assertEquals(activity.getString(R.string.options_no_email_app), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

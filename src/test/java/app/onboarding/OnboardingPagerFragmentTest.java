/*
 * Checks that a later start with sign-in on and no startup delay opens the onboarding pager over
 * the level screen, and that the pager can be walked and dismissed. Setup forces both the static
 * AdsConfig fields and the activated remote values, and teardown resets start state so these flags
 * don't reach later tests. The test waits for the pager's tag, reads pages through ViewPager2's
 * child fragment tags, advances with the first page's text button and closes the pager with a back
 * press.
 */
package app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.billing.AdsConfig;
import app.billing.BillingSettings;
import app.level.LevelFragment;
import app.ui.visibility.DetailFragment;

import billing.BillingFlags;

import com.quarenex.bebase.fragments.WelcomeFragment;
import com.quarenex.leveler.LevelerMainActivity;
import com.quarenex.leveler.R;
import com.quarenex.leveler.StartTest;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A later start schedules the onboarding prompt: sign-in and benefits pages; continue advances, back on the last closes it. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingPagerFragmentTest {
    @Before
    public void laterStartWithSignInAndNoDelay() {
        StartTest.freshStart();
        BillingFlags.coldStart = false;
        // Read by onStart before or after consent refreshes AdsConfig: the test sets both.
        AdsConfig.signInEnabled = true;
        AdsConfig.startupDelaySeconds = 0;
        BillingSettings.current.remoteConfig.setActivated("sign_in_enabled", "true");
        BillingSettings.current.remoteConfig.setActivated("startup_delay_seconds", "0");
    }

    @After
    public void resetStatics() {
        StartTest.freshStart();
    }

    static Fragment page(OnboardingPagerFragment pager) {
        // One second of looper time lets a page change settle before the current item is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int current = ((ViewPager2) pager.getView()).getCurrentItem();
        // FragmentStateAdapter tags each page "f" plus its item id; this lookup relies on the id
        // equalling the position.
        return pager.getChildFragmentManager().findFragmentByTag("f" + current);
    }

    @Test
    public void promptPagesAdvanceAndBackOnLastClosesIt() {
        LevelerMainActivity activity = Robolectric.buildActivity(LevelerMainActivity.class).setup().get();
        // The pager appears asynchronously, so the test waits on the main looper until its tag is
        // found.
        StartTest.awaitMain(() -> activity.getSupportFragmentManager().findFragmentByTag("OnboardingPagerFragment") != null);
        OnboardingPagerFragment pager =
                (OnboardingPagerFragment) activity.getSupportFragmentManager().findFragmentByTag("OnboardingPagerFragment");
        assertTrue(activity.getPreferences(0).getLong("lastDefaultTime", 0) > 0);
        // There are two pages: the sign-in welcome, then the benefits DetailFragment.
        assertEquals(2, ((ViewPager2) pager.getView()).getAdapter().getItemCount());

        WelcomeFragment signIn = (WelcomeFragment) page(pager);
        signIn.binding.textButton.performClick();
        assertTrue(page(pager) instanceof DetailFragment);
        // Back (BackPressHandler) on the last page closes the pager.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("OnboardingPagerFragment"));
        assertEquals(LevelFragment.class,
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
    }
}

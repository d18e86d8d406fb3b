package com.quarenex.leveler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.level.LevelFragment;
import app.ui.visibility.DetailFragment;

import com.quarenex.bebasewithads.BEBaseApplicationWithAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The application and the main activity start from the manifest, and the first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void freshProcess() {
        TestState.freshProcess();
    }

    static Fragment shownScreen(LevelerMainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void firstStartShowsOfferThenLaterStartShowsLevel() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BEBaseApplicationWithAds);
        LevelerMainActivity first = Robolectric.buildActivity(LevelerMainActivity.class).setup().get();
        Fragment screen = shownScreen(first);
        assertNotNull(screen);
        assertEquals(DetailFragment.class, screen.getClass());
        System.out.println("First start shows: " + screen.getClass().getSimpleName());

        LevelerMainActivity later = Robolectric.buildActivity(LevelerMainActivity.class).setup().get();
        Fragment laterScreen = shownScreen(later);
        assertEquals(LevelFragment.class, laterScreen.getClass());
        System.out.println("Later start shows: " + laterScreen.getClass().getSimpleName());
    }
}

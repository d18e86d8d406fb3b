/*
 * Drives the level screen of a later start (coldStart false) under Robolectric. Setup resets
 * static state, zeroes the smoothed tilts, registers an accelerometer with the shadow sensor
 * manager and builds the main activity, whose shown screen the tests cast to LevelFragment. Tests
 * push readings through send and read back LevelView's mode, texts and active flag, the hint's
 * visibility and the LEVEL_FOR_TWO_SECONDS events. The units test walks from the level screen to
 * the settings list and units screen and back, checking that the saved preference reaches the
 * ruler.
 */
package app.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import billing.BillingFlags;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quarenex.leveler.LevelerMainActivity;
import com.quarenex.leveler.StartTest;
import com.quarenex.leveler.R;
import com.quarenex.leveler.TestState;
import com.quarenex.leveler.views.LevelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import orientation.OrientationState;
import ruler.RulerUnit;
import ruler.RulerView;

/** The level screen of a later start: sensor readings to LevelView, and the ruler's units. */
@RunWith(RobolectricTestRunner.class)
public class LevelFragmentTest {
    /**
     * Readings are in m/s², so a tilt of angle a reads G·sin(a) on the raised axis and G·cos(a) on
     * the other.
     */
    static final double G = SensorManager.GRAVITY_EARTH;
    LevelerMainActivity activity;
    SensorManager sensorManager;

    @Before
    public void laterStart() {
        TestState.freshProcess();
        // These tilts are static and outlive each test; zeroing them stops earlier readings from
        // leaking into this test's averages.
        OrientationState.smoothedTilt = 0;
        OrientationState.smoothedSideTilt = 0;
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.clear();
        sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        BillingFlags.coldStart = false;
        activity = Robolectric.buildActivity(LevelerMainActivity.class).setup().get();
    }

    Fragment shown() {
        return StartTest.shownScreen(activity);
    }

    /** Sends enough equal readings (gravity in m/s² along the device axes) to fill the averages. */
    void send(double x, double y, double z) {
        // Each call sends 100 events, and the asserted texts rely on that being enough; with
        // fewer, the texts could show a blend of the old and new angles.
        for (int i = 0; i < 100; i++) {
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                    .setValues(new float[]{(float) x, (float) y, (float) z}).build());
        }
    }

    /**
     * Only direct children of container are searched, and finding no RulerView there fails the
     * test.
     */
    static RulerView ruler(LevelFragment level) {
        for (int i = 0; i < level.container.getChildCount(); i++) {
            if (level.container.getChildAt(i) instanceof RulerView) return (RulerView) level.container.getChildAt(i);
        }
        throw new AssertionError("no ruler on the level screen");
    }

    @Test
    public void readingsReachLevelView() {
        LevelFragment level = (LevelFragment) shown();
        LevelView view = level.levelView;
        // With z = 0 the device stands on an edge: x = G·sin(4.9°) ≈ 0.84 and y = G·cos(4.9°) ≈
        // 9.77 m/s².
        double a = Math.toRadians(4.9);

        send(G * Math.sin(a), G * Math.cos(a), 0);
        // An upright device gives mode 2 with an unsigned angle; 4.9° lies outside the half-degree
        // band, so active is false and the hint shows.
        assertEquals(2, view.mode);
        assertEquals("4.9°", view.text);
        assertFalse(view.active);
        assertEquals(View.VISIBLE, level.hintView.getVisibility());

        double b = Math.toRadians(3);
        // The device now lies flat: z = G·cos(4.9°) ≈ 9.77, y = G·sin(4.9°) ≈ 0.84 and x =
        // G·sin(3°) ≈ 0.51, giving 4.9° along y and 3° along x.
        send(G * Math.sin(b), G * Math.sin(a), G * Math.cos(a));
        assertEquals(1, view.mode);
        // Top edge raised 4.9° and right edge 3°: the bubble goes up (negative) and right.
        assertEquals("-4.9°", view.text);
        assertEquals("3.0°", view.footerText);
        assertFalse(view.active);
        assertEquals(View.GONE, level.hintView.getVisibility());
    }

    @Test
    public void levelWithinHalfDegreeLoggedOnceAfterTwoSeconds() throws InterruptedException {
        LevelFragment level = (LevelFragment) shown();
        // 0.45° and 0.55° sit just inside and just outside the half-degree band, so only the
        // second send sets active.
        double in = Math.toRadians(0.45), out = Math.toRadians(0.55);
        send(G * Math.sin(out), 0, G * Math.cos(out));
        assertFalse(level.levelView.active);
        send(G * Math.sin(in), 0, G * Math.cos(in));
        assertTrue(level.levelView.active);
        assertEquals(0, levelEvents());
        // This is a real sleep, not a looper advance; the send after it gives the screen a reading
        // at which to check the elapsed time.
        Thread.sleep(2100);
        send(0, 0, G);
        assertEquals(1, levelEvents());
        // The device is still level 2.1 s later, yet the count stays at 1, so the event is logged
        // once per level stretch.
        Thread.sleep(2100);
        send(0, 0, G);
        assertEquals(1, levelEvents());
    }

    int levelEvents() {
        int logged = 0;
        for (Pair<String, ?> e : FirebaseAnalytics.getInstance(activity).events) {
            if (e.first.equals("LEVEL_FOR_TWO_SECONDS")) logged++;
        }
        return logged;
    }

    @Test
    public void unitsChoiceReachesRuler() {
        LevelFragment level = (LevelFragment) shown();
        RulerView ruler = ruler(level);
        assertEquals(RulerUnit.CENTIMETERS, ruler.units);
        assertTrue(level.container.getHeight() > 0);
        assertEquals(level.container.getHeight(), ruler.getWidth());
        // The ruler takes the container's height as its width and sits marginPx in from the
        // container's right edge.
        assertEquals(level.container.getWidth() - level.marginPx, ruler.getTranslationX(), 0.01f);

        level.requireView().findViewById(R.id.iv_units_button).performClick();
        SettingsListFragment settings = (SettingsListFragment) shown();
        View unitsRow = settings.optionsContainer.getChildAt(0);
        assertEquals("Units", ((TextView) unitsRow.findViewById(R.id.option_label)).getText().toString());
        unitsRow.performClick();
        UnitsFragment units = (UnitsFragment) shown();
        assertEquals(RulerUnit.CENTIMETERS, units.units);

        units.inchesLabel.performClick();
        assertEquals("INCHES", activity.getPreferences(Context.MODE_PRIVATE).getString("ruler units", null));
        // The two icon objects swap labels: inches now carries centimetersIcon and centimeters
        // carries inchesIcon.
        assertSame(units.centimetersIcon, units.inchesLabel.getCompoundDrawables()[0]);
        assertSame(units.inchesIcon, units.centimetersLabel.getCompoundDrawables()[0]);

        units.requireView().findViewById(R.id.btn_close).performClick();
        settings = (SettingsListFragment) shown();
        settings.requireView().findViewById(R.id.close_click_area).performClick();
        level = (LevelFragment) shown();
        ruler = ruler(level);
        assertEquals(RulerUnit.INCHES, ruler.units);
        // With inches chosen, one unit is one inch, so pixels per unit equals the display's xdpi.
        assertEquals(activity.getResources().getDisplayMetrics().xdpi, ruler.pixelsPerUnit(), 0.01f);
    }
}

/*
 * Shows a bubble level driven by the accelerometer. onCreate keeps the screen on and records the
 * display rotation. onResume registers this fragment as a sensor listener, and onPause unregisters
 * it and logs the seconds spent on screen. Each sensor sample is turned into pitch, roll and
 * inclination in shared OrientationState fields, sorted into an orientation code, low-pass
 * filtered, averaged over up to 50 recent samples and pushed into the LevelView and the hint
 * image. The views are bound in onViewCreated, which the fragment lifecycle runs before onResume
 * registers the listener.
 */
package app.level;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Range;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.quarenex.leveler.R;
import com.quarenex.leveler.views.LevelView;

import runnables.ViewRunnable;

import java.text.DecimalFormat;
import java.util.ArrayDeque;
import java.util.concurrent.TimeUnit;

import actions.ClickAction;

import analytics.Analytics;

import app.BaseApplication;
import billing.BillingStatus;

import common.EnumSupport;

import app.moreapps.ViewSetupRunnable;

import orientation.OrientationState;

import ruler.RulerView;

import app.onboarding.BackCallbackFragment;

public class LevelFragment extends BackCallbackFragment implements SensorEventListener {
    /**
     * sensor is the default accelerometer, looked up once in onCreate and reused on every resume.
     */
    public SensorManager sensorManager; public Sensor sensor;
    public ConstraintLayout container; public ImageView hintView; public LevelView levelView;
    /**
     * displayRotation is a Surface.ROTATION_* value that selects the axis remap. marginPx is 35dp
     * converted to pixels.
     */
    public int displayRotation; public int marginPx;

    /**
     * Set in onResume; onPause subtracts it to get the screen time it logs.
     */
    public long resumeTimeMillis;

    /**
     * Newest-first windows of at most 50 boxed Double samples. They are cleared whenever the
     * orientation code changes, so an average never mixes readings from different modes.
     */
    public final ArrayDeque rollHistory = new ArrayDeque(0), pitchHistory = new ArrayDeque(0);

    public static final DecimalFormat degreeFormat = new DecimalFormat("0.0°");
    // "-0.0°" and "0.0°" in the locale's own decimal form, formatted once.
    static final String negativeZeroText = degreeFormat.format(-0.0), zeroText = degreeFormat.format(0.0);
    /**
     * An inclusive band of ±0.5 degrees; an average inside it counts as level, for example 0.4 but
     * not 0.6.
     */
    public static final Range levelRange = new Range(-0.5f, +0.5f);

    /**
     * Orientation code of the previous sample, compared on each sample to decide when to reset the
     * histories.
     */
    public int lastOrientation = 2;

    /**
     * levelStartMillis is when the current level streak began, or 0 when not level.
     * lastLoggedMillis keeps the start of the streak already reported, so each streak is logged at
     * most once.
     */
    public long levelStartMillis = 0, lastLoggedMillis = 0;
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Analytics.logEvent("SHOW_LEVEL_SCREEN", (Bundle) null);

        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.sensorManager = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
        this.sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Read the display rotation used to remap the sensor axes
            final Display display = requireContext().getDisplay();
            // Without a display a toast is shown and onCreate returns early, leaving
            // displayRotation at 0, so samples then take the unremapped branch.
            if (display == null) {
                Toast.makeText(requireContext(), requireContext().getResources().getString(R.string.display_info_unavailable), Toast.LENGTH_LONG).show();
                return;
            }
            this.displayRotation = display.getRotation();
        } else {
            //noinspection deprecation
            this.displayRotation = requireActivity().getWindowManager().getDefaultDisplay().getRotation();
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_level, container, false);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Updates stop while paused; onResume registers again.
        this.sensorManager.unregisterListener(this);
        // For example, a resume 95,400 ms earlier logs 95 seconds, because toSeconds truncates.
        Analytics.logEvent("SCREEN_TIME",
        	new Object[]{"seconds", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - this.resumeTimeMillis)});
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.sensorManager.registerListener(this, this.sensor, SensorManager.SENSOR_DELAY_GAME);
        this.resumeTimeMillis = System.currentTimeMillis();
    }

    @Override
    public final void onSensorChanged(final SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() != Sensor.TYPE_ACCELEROMETER)
            return;

        final int rotation = this.displayRotation;
        final float[] rotationMatrix = OrientationState.rotationMatrix;
        // The rotation matrix is written into arrays shared through OrientationState and reused
        // for every sample, not allocated per event.
        SensorManager.getRotationMatrix(rotationMatrix, OrientationState.inclinationMatrix, sensorEvent.values, OrientationState.geomagneticValues);

        // Remap the axes to the current display rotation
        final float[] remapped = OrientationState.remappedMatrix;
        // The matrix is re-expressed in screen axes. At ROTATION_90 the device Y axis becomes the
        // new X and -X becomes the new Y. Any other value, including 0, keeps the axes as they
        // are.
        if (rotation == Surface.ROTATION_90) {
            SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remapped);
        } else if (rotation == Surface.ROTATION_180) {
            SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, remapped);
        } else if (rotation == Surface.ROTATION_270) {
            SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, remapped);
        } else {
            SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Y, remapped);
        }

        final float[] angles = OrientationState.orientationAngles;
        SensorManager.getOrientation(remapped, angles);

        final float cell8 = remapped[8];
        final float cell9 = remapped[9];
        // The inclination sine is the bottom-row X term normalised by the X-Y length. For example,
        // with cells 0.6 and 0.8 the length is 1, the sine 0.6 and the angle about 36.9°. A zero
        // length gives a sine of 0 and an angle of 0°.
        final float length = (float) Math.sqrt(cell9 * cell9 + cell8 * cell8);
        OrientationState.inclinationSine = length;
        OrientationState.inclinationSine = length != 0.0f ? remapped[8] / length : 0.0f;
        OrientationState.pitchDegrees = (float) Math.toDegrees(angles[1]);
        // Roll is negated so its sign matches the on-screen tilt direction used below.
        OrientationState.rollDegrees = -(float) Math.toDegrees(angles[2]);
        OrientationState.inclinationDegrees = (float) Math.toDegrees(Math.asin(OrientationState.inclinationSine));

        // Classify the device orientation from pitch and roll
        final float pitchDegrees = OrientationState.pitchDegrees;
        // Pitch between -135 and -45 gives code 2, and between 45 and 135 gives code 4. Otherwise
        // roll above 45 gives 3, below -45 gives 5, and anything else gives 1.
        if (pitchDegrees < -45.0f && pitchDegrees > -135.0f) {
            OrientationState.orientation = 2;
        } else if (pitchDegrees > 45.0f && pitchDegrees < 135.0f) {
            OrientationState.orientation = 4;
        } else {
            final float rollDegrees = OrientationState.rollDegrees;
            if (rollDegrees > 45.0f) {
                OrientationState.orientation = 3;
            } else if (rollDegrees < -45.0f) {
                OrientationState.orientation = 5;
            } else {
                OrientationState.orientation = 1;
            }
        }

        // Smooth the angles with a low-pass filter
        switch (EnumSupport.ordinal(OrientationState.orientation)) {
            case 0:
                // Exponential smoothing, 30% new and 70% old. Starting from 0 with a steady
                // reading of 10, the value goes 3, then 5.1, then 6.57.
                OrientationState.smoothedSideTilt = OrientationState.rollDegrees * 0.3f + OrientationState.smoothedSideTilt * 0.7f;
                // fall through
            case 2:
            case 4:
                OrientationState.smoothedTilt = OrientationState.pitchDegrees * 0.3f + OrientationState.smoothedTilt * 0.7f;
                OrientationState.absoluteTilt = Math.abs(OrientationState.smoothedTilt);
                // The magnitude is folded into 0..90, so a smoothed tilt of 120 gives 60.
                if (OrientationState.absoluteTilt > 90.0f) {
                    OrientationState.absoluteTilt = 180.0f - OrientationState.absoluteTilt;
                }
                break;
            case 1:
            case 3:
                // These cases smooth the inclination angle instead of the pitch.
                OrientationState.smoothedTilt = OrientationState.inclinationDegrees * 0.3f + OrientationState.smoothedTilt * 0.7f;
                OrientationState.absoluteTilt = Math.abs(OrientationState.smoothedTilt);
                break;
            default:
                break;
        }

        double roll = OrientationState.smoothedTilt;
        final int orientation = OrientationState.orientation;

        // Negate the angle for orientations 4 and 5
        if (orientation == 4 ||
                orientation == 5) {
            // The displayed tilt is mirrored for codes 4 and 5.
            roll *= -1;
        }

        double pitch = OrientationState.smoothedSideTilt;

        // A new orientation discards the old window so the averages restart from the first sample
        // in the new mode.
        if (orientation != this.lastOrientation) {
            this.rollHistory.clear();
            this.pitchHistory.clear();
            this.lastOrientation = orientation;
        }

        // push adds at the head and removeLast drops the oldest sample. Removing before pushing
        // keeps each deque at 50 or fewer.
        if (this.rollHistory.size() == 50) {
            this.rollHistory.removeLast();
        }

        if (this.pitchHistory.size() == 50) {
            this.pitchHistory.removeLast();
        }

        this.rollHistory.push(roll);
        this.pitchHistory.push(pitch);

        // After the pushes above neither deque is empty, so orElse(0.0) is never reached here.
        final double rollAverage = this.rollHistory.stream().mapToDouble(new LevelValueMapper(0)).average().orElse(0.0);
        final double pitchAverage = this.pitchHistory.stream().mapToDouble(new LevelValueMapper(1)).average().orElse(0.0);

        String rollText = degreeFormat.format(rollAverage);

        // A small negative average such as -0.04 formats as the negative zero text and is shown as
        // plain zero.
        if (rollText.equals(negativeZeroText)) {
            rollText = zeroText;
        }

        String pitchText = degreeFormat.format(pitchAverage);

        if (pitchText.equals(negativeZeroText)) {
            pitchText = zeroText;
        }

        boolean isRollPitchLevel;

        // Lying flat (code 1) needs both averages in the band; the other codes only check the tilt
        // average.
        if (orientation != 1) {
            isRollPitchLevel = levelRange.contains((float) rollAverage);
        } else {
            isRollPitchLevel = levelRange.contains((float) rollAverage) && levelRange.contains((float) pitchAverage);
        }

        LevelView levelView = this.levelView;
        levelView.tiltAngle = rollAverage; levelView.circleOffset = pitchAverage; levelView.mode = orientation;
        levelView.active = isRollPitchLevel; levelView.text = rollText; levelView.footerText = pitchText;
        // invalidate schedules a redraw that uses the fields just set.
        levelView.invalidate();

        // Hide the hint image when the device lies flat
        hintView.setVisibility(orientation == 1 ? View.GONE : View.VISIBLE);

        // For example, the first level sample at time T sets levelStartMillis to T. A level sample
        // after T+2000 logs once and records T. Any non-level sample resets the start to 0, so a
        // later streak can log again.
        if (!isRollPitchLevel) {
            this.levelStartMillis = 0;
        } else if (this.levelStartMillis == 0) {
            this.levelStartMillis = System.currentTimeMillis();
        } else if (this.lastLoggedMillis != this.levelStartMillis &&
                System.currentTimeMillis() - this.levelStartMillis > TimeUnit.SECONDS.toMillis(2)) {
            Analytics.logEvent("LEVEL_FOR_TWO_SECONDS", (Bundle) null);
            this.lastLoggedMillis = this.levelStartMillis;
        }
    }

    @Override
    public final void onAccuracyChanged(final Sensor sensor, final int accuracy) { }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        this.container = view.findViewById(R.id.container);

        this.hintView = view.findViewById(R.id.iv_hint);

        this.levelView = view.findViewById(R.id.levelview);

        // 35dp scaled by the screen density, so 70 pixels at density 2. The int cast truncates any
        // fraction.
        this.marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, requireContext().getResources().getDisplayMetrics());

        final RulerView ruler = new RulerView(requireContext());

        this.container.addView(ruler);
        // post queues the setup on the container's message queue, so it runs after the ruler has
        // been added.
        this.container.post(new ViewSetupRunnable(ruler, 1, this));

        // Set buttons click listeners
        ImageView unitsBtn = view.findViewById(R.id.iv_units_button);

        unitsBtn.setOnClickListener(new ClickAction(this,13));

        this.hintView.post(new ViewRunnable(this,14));

        Context context = BaseApplication.getInstance();

        // Only on API 33 and above, and only when BillingStatus.notificationsEnabled is set, is
        // the notification permission requested, and then only if it is not already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                BillingStatus.notificationsEnabled)
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                String[] perms = {Manifest.permission.POST_NOTIFICATIONS};
                getActivityResultLauncher().launch(perms);
        	}
    }
}

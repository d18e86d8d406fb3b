package orientation;

/** Sensor state shared by the level screen's readings: matrices, angles and the smoothed tilt. */
public final class OrientationState {
    private OrientationState() { }

    /** 4x4 matrices, so cells 8 and 9 hold the gravity direction's x and y parts. */
    public static final float[] rotationMatrix = new float[16];
    public static final float[] inclinationMatrix = new float[16];
    /**
     * Must stay separate from rotationMatrix: remapCoordinateSystem rejects using its input array
     * as its output.
     */
    public static final float[] remappedMatrix = new float[16];

    /**
     * A typical magnetic field reading (microtesla, northward and downward) standing in for the
     * magnetometer, which is not read; it only has to be off the gravity axis, since the tilt rows
     * of the rotation matrix come from gravity alone.
     */
    public static final float[] geomagneticValues = {0.0f, 22.0f, -42.0f};

    /** Azimuth, pitch and roll in radians, from SensorManager.getOrientation. */
    public static final float[] orientationAngles = new float[3];

    /**
     * Plain statics with no synchronisation. Values are only consistent when written and read on
     * one thread.
     */
    public static float inclinationSine;
    public static float inclinationDegrees;
    public static float pitchDegrees;
    public static float rollDegrees;

    /** 1 flat, 2 upright, 3 and 5 on either side, 4 upside down. */
    public static int orientation;

    public static float smoothedTilt;
    public static float smoothedSideTilt;
    public static float absoluteTilt;
}

/*
 * Accelerometer listener for MRAID creatives. start registers it and tells the listener that
 * sensors are on, each reading is forwarded, and stop unregisters it. isRunning reflects whether a
 * manager is held, and the callback setters choose which readings the listener hears about.
 */
package device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import mraid.MraidListener;

/**
 * The accelerometer for MRAID creatives: each reading is passed on as acceleration, as a tilt when
 * the creative asked for tilts, and as a shake above the creative's threshold (default 15 m/s²
 * beyond gravity).
 */
public class SensorSupport implements SensorEventListener {

    /**
     * Latest x, y and z in m/s², overwritten on every reading.
     */
    public final float[] values = new float[3];
    private SensorManager manager;
    private MraidListener listener;
    private String headingCallback;
    private String tiltCallback;
    private String shakeCallback;
    private float shakeThreshold = 15f;

    public boolean isAvailable(Context context) {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensors != null && sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }

    public boolean isEnabled(Context context) {
        return isAvailable(context);
    }

    public boolean isRunning() {
        return manager != null;
    }

    public void start(Context context, MraidListener listener) {
        this.listener = listener;
        // start assumes the device has an accelerometer; isAvailable checks that beforehand.
        manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        listener.onSensorsEnabled();
    }

    public void stop() {
        if (manager != null) manager.unregisterListener(this);
        // Cleared so that isRunning turns false and a later start registers afresh.
        manager = null;
    }

    public void setHeadingCallback(String callback) {
        headingCallback = callback;
    }

    public void setTiltCallback(String callback) {
        tiltCallback = callback;
    }

    /** properties: the shake threshold in m/s², or empty for the default. */
    public void setShakeProperties(String properties, String callback) {
        shakeCallback = callback;
        // properties must parse as a float, e.g. "20" raises the threshold to 20; null or blank
        // keeps the current value.
        if (properties != null && properties.trim().length() > 0) shakeThreshold = Float.parseFloat(properties.trim());
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        System.arraycopy(event.values, 0, values, 0, 3);
        // The magnitude of the reading, about 9.81 when the device is at rest.
        float acceleration = (float) Math.sqrt(values[0] * values[0] + values[1] * values[1] + values[2] * values[2]);
        listener.onAcceleration(acceleration);
        if (tiltCallback != null) listener.onTilt(tiltCallback, values[0], values[1], values[2]);
        // Gravity is subtracted before comparing. With the default 15, a magnitude of 30 gives |30
        // - 9.81| = 20.19 and counts as a shake, while 20 gives 10.19 and does not.
        if (shakeCallback != null && Math.abs(acceleration - SensorManager.GRAVITY_EARTH) > shakeThreshold) listener.onShake(acceleration);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

/*
 * Watches the accelerometer and opens StopAlarmActivity when the phone moves. onStartCommand posts
 * SensorRegistrationTask to run ten seconds later, and that task registers this service as
 * listener. Each reading's vector length is compared with the previous one, and a change above
 * 0.75 m/s² launches the alarm. onDestroy drops any pending registration and unregisters the
 * listener.
 */
package net.el.ghe.dont.touch.my.phone.husky.serviceclass;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.IBinder;
import android.util.FloatMath;

import net.dalsatro.touch.my.phone.husky.StopAlarmActivity;

public class SensorService extends Service implements SensorEventListener {

    private float[] lastValues;
    private float magnitude, previousMagnitude;
    SensorManager sensorManager;
    Sensor sensor;
    /**
     * Cleared on the first launch and never set back in this class, so one service instance raises
     * the alarm at most once.
     */
    private boolean canTrigger = true;
    Handler handler = new Handler();

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Both magnitudes start at standard gravity, so a phone lying still gives a near-zero
        // difference on its first reading rather than a jump from zero.
        magnitude = SensorManager.GRAVITY_EARTH;
        previousMagnitude = SensorManager.GRAVITY_EARTH;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        sensorManager.unregisterListener(this, sensor);
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            lastValues = event.values.clone();
            final float x = lastValues[0], y = lastValues[1], z = lastValues[2];
            previousMagnitude = magnitude;
            // Example: (0, 0, 9.81) gives 9.81, and a later (0, 3, 9.81) gives about 10.26, a
            // change of 0.45, which stays below the 0.75 threshold.
            magnitude = FloatMath.sqrt(x * x + y * y + z * z);
            if (Math.abs(magnitude - previousMagnitude) > 0.75) {
                if (canTrigger) {
                    canTrigger = false;
                    Intent intent = new Intent(getApplicationContext(), StopAlarmActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("Type", "Sensor");
                    getApplication().startActivity(intent);
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.postDelayed(new SensorRegistrationTask(this), 10000);
        return START_STICKY;
    }
}

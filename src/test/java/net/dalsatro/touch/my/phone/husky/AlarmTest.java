/*
 * Robolectric tests that drive the alarm's screens and watcher services and check what they start
 * and stop. Each test builds a component, advances the main looper where posted or delayed work
 * must run, then reads intents from the shadow application's queues, which hand them back in the
 * order they were recorded.
 */
package net.dalsatro.touch.my.phone.husky;

import static org.junit.Assert.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Robolectric.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import net.el.ghe.dont.touch.my.phone.husky.*;
import net.el.ghe.dont.touch.my.phone.husky.serviceclass.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each getNext call consumes one recorded intent, so assertions must follow the order the code
     * issues its starts and stops.
     */
    private final ShadowApplication shadowApp = shadowOf(app);

    /**
     * An empty queue yields null, which fails here with a NullPointerException rather than an
     * assertion message.
     */
    private static void assertNames(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void stopAlarmFlashesUntilStop() {
        Intent intent = new Intent(app, StopAlarmActivity.class).putExtra("Type", "Charging");
        StopAlarmActivity activity = buildActivity(StopAlarmActivity.class, intent).setup().get();
        // Runs the starter posted from onCreate, without which the animation would not yet be
        // running.
        idleMainLooper();
        assertEquals("Charging", ((TextView) activity.findViewById(R.id.type)).getText().toString());
        assertTrue(activity.flashAnimation.isRunning());
        activity.findViewById(R.id.stop).performClick();
        assertTrue(activity.isFinishing());
        // Stop halts SensorService before PowerSensorService, matching this order.
        assertNames(SensorService.class, shadowApp.getNextStoppedService());
        assertNames(PowerSensorService.class, shadowApp.getNextStoppedService());
    }

    @Test
    public void launcherArmsBothWatchers() {
        buildActivity(MainActivity.class).setup();
        assertNames(SensorService.class, shadowApp.getNextStartedService());
        assertNames(PowerSensorService.class, shadowApp.getNextStartedService());
    }

    @Test
    public void motionOpensAlarmOnce() {
        ShadowSensorManager sensors = shadowOf(app.getSystemService(SensorManager.class));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        ServiceController<SensorService> controller = buildService(SensorService.class).create().startCommand(0, 1);
        // Sensor listening is expected only after 10000 ms of looper time: none at 9999, one at
        // 10000.
        idleMainLooper(9999, MILLISECONDS);
        assertFalse(sensors.hasListener(controller.get()));
        idleMainLooper(1, MILLISECONDS);
        assertTrue(sensors.hasListener(controller.get()));
        SensorEventBuilder event = SensorEventBuilder.newBuilder().setSensor(accelerometer).setTimestamp(1);
        // A z reading of 10.5 must start nothing while 11.3 starts the alarm.
        sensors.sendSensorEventToListeners(event.setValues(new float[] {0, 0, 10.5f}).build());
        assertNull(shadowApp.getNextStartedActivity());
        sensors.sendSensorEventToListeners(event.setValues(new float[] {0, 0, 11.3f}).build());
        Intent alarm = shadowApp.getNextStartedActivity();
        assertNames(StopAlarmActivity.class, alarm);
        assertEquals("Sensor", alarm.getStringExtra("Type"));
        // Once the alarm has fired, a further event must start no second alarm.
        sensors.sendSensorEventToListeners(event.setValues(new float[] {0, 0, 3}).build());
        assertNull(shadowApp.getNextStartedActivity());
        // After a second start and destroy, a full 10000 ms must pass without a listener
        // reappearing, so pending delayed registration must not outlive the service.
        controller.startCommand(0, 2).destroy();
        idleMainLooper(10000, MILLISECONDS);
        assertFalse(sensors.hasListener(controller.get()));
    }

    @Test
    public void unplugOpensAlarm() {
        ServiceController<PowerSensorService> controller = buildService(PowerSensorService.class).create().startCommand(0, 1);
        // Connecting a charger raises no alarm; only disconnecting does.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        idleMainLooper();
        assertNull(shadowApp.getNextStartedActivity());
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        idleMainLooper();
        Intent alarm = shadowApp.getNextStartedActivity();
        assertEquals("Charging", alarm.getStringExtra("Type"));
        // Resolving through the package manager lets this pass even if the intent carries no
        // explicit component.
        assertEquals(StopAlarmActivity.class.getName(), app.getPackageManager().resolveActivity(alarm, 0).activityInfo.name);
        assertNames(ScreenStatusService.class, shadowApp.getNextStoppedService());
        controller.destroy();
        // After destroy, a further unplug starts nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        idleMainLooper();
        assertNull(shadowApp.getNextStartedActivity());
    }
}

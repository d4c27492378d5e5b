/*
 * Reacts to the charger being unplugged by stopping ScreenStatusService and opening
 * StopAlarmActivity, tagged as a charging alarm; any other broadcast action is ignored.
 */
package net.el.ghe.dont.touch.my.phone.husky.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.el.ghe.dont.touch.my.phone.husky.serviceclass.ScreenStatusService;

public class PowerConnectionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
            context.stopService(new Intent(context, ScreenStatusService.class));
            Intent alarmIntent = new Intent();
            alarmIntent.setClassName("net.el.ghe.dont.touch.my.phone.husky", "net.dalsatro.touch.my.phone.husky.StopAlarmActivity");
            // NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TASK
            // clears that task's existing activities, so the alarm screen opens on its own.
            alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // StopAlarmActivity reads "Type" to tell which trigger fired; SensorService sends
            // "Sensor" instead.
            alarmIntent.putExtra("Type", "Charging");
            context.startActivity(alarmIntent);
        }
    }
}

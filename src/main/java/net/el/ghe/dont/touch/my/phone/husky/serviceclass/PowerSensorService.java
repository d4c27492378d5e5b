/*
 * Service that listens for the charger being unplugged while it runs. It builds one
 * PowerConnectionReceiver in onCreate, registers it on the application context for
 * power-disconnect broadcasts in onStartCommand, and unregisters it in onDestroy. Returning
 * START_STICKY asks the system to recreate the service if it is killed.
 */
package net.el.ghe.dont.touch.my.phone.husky.serviceclass;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import net.el.ghe.dont.touch.my.phone.husky.broadcastreceiver.PowerConnectionReceiver;

public class PowerSensorService extends Service {

    private PowerConnectionReceiver connectionReceiver = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        connectionReceiver = new PowerConnectionReceiver();
    }

    @Override
    public void onDestroy() {
        getApplicationContext().unregisterReceiver(connectionReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_DISCONNECTED);
        getApplicationContext().registerReceiver(connectionReceiver, filter);
        return START_STICKY;
    }
}

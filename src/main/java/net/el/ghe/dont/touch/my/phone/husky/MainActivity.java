package net.el.ghe.dont.touch.my.phone.husky;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.el.ghe.dont.touch.my.phone.husky.serviceclass.PowerSensorService;
import net.el.ghe.dont.touch.my.phone.husky.serviceclass.SensorService;

/**
 * Launcher: arms the alarm by starting the motion and charger watchers, then closes.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, SensorService.class));
        startService(new Intent(this, PowerSensorService.class));
        finish();
    }
}

package net.dalsatro.touch.my.phone.husky;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.el.ghe.dont.touch.my.phone.husky.R;
import net.el.ghe.dont.touch.my.phone.husky.serviceclass.PowerSensorService;
import net.el.ghe.dont.touch.my.phone.husky.serviceclass.SensorService;

/**
 * Alarm screen: flashes and shows what set it off ("Sensor" or "Charging") until Stop.
 */
public class StopAlarmActivity extends Activity {

    AnimationDrawable flashAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_alarm);
        ((TextView) findViewById(R.id.type)).setText(getIntent().getStringExtra("Type"));
        View flash = findViewById(R.id.flash);
        flashAnimation = (AnimationDrawable) flash.getBackground();
        // The animation cannot start inside onCreate, so it starts once the view runs posts.
        flash.post(new AlarmPlayerStarter(this));
    }

    public void stop(View view) {
        // A SensorService fires only once, so arming again needs a new one.
        stopService(new Intent(this, SensorService.class));
        stopService(new Intent(this, PowerSensorService.class));
        finish();
    }
}

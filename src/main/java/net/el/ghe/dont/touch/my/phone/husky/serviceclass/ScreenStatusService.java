package net.el.ghe.dont.touch.my.phone.husky.serviceclass;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service that the charger alarm stops; it holds nothing of its own.
 */
public class ScreenStatusService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Runnable that registers the given SensorService as listener for its own accelerometer at the UI
 * delivery rate; SensorService posts it with a delay.
 */
package net.el.ghe.dont.touch.my.phone.husky.serviceclass;

import android.hardware.SensorManager;

class SensorRegistrationTask implements Runnable {

    final SensorService sensorService;

    SensorRegistrationTask(SensorService sensorService) {
        this.sensorService = sensorService;
    }

    @Override
    public void run() {
        sensorService.sensorManager.registerListener(sensorService, sensorService.sensor,
                SensorManager.SENSOR_DELAY_UI);
    }

}

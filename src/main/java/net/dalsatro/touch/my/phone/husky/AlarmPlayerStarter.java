/*
 * Runnable that starts the flash animation held by the given StopAlarmActivity when run.
 */
package net.dalsatro.touch.my.phone.husky;

class AlarmPlayerStarter implements Runnable {

    final StopAlarmActivity activity;

    AlarmPlayerStarter(StopAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.flashAnimation.start();
    }

}

/*
 * Runs a countdown and broadcasts the remaining time once a second to in-app receivers under the
 * action "intentKey", with the time as HH:MM:SS strings in "key" and "lefttime". The duration
 * comes in the start intent as a millisecond string extra. Each new start cancels the running
 * countdown and begins another. The service stops itself when the count reads zero or the timer
 * finishes.
 */
package com.talvimex.bazaar.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.concurrent.TimeUnit;

public class BroadcastService extends Service {
    private static String TAG = "MyService";
    public  Context context;
    public  String displayTime;
    CountDownTimer countDownTimer;

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: returning null means nothing can bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling here stops ticks from arriving after the service is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        stopForeground(true);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A restart by the system after the process was killed brings no intent, so no duration:
        // the service stops, and the next screen that needs the timer starts it again.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // A second start replaces the running countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The extra is parsed as a decimal string, so a missing or non-numeric value throws here;
        // "10800000" gives a three-hour countdown.
        int timerduration = Integer.parseInt(intent.getStringExtra("timerduration"));

        countDownTimer = new CountDownTimer(timerduration, 1000) {
            @Override
            public void onTick(long l) {

                // Splits the remaining milliseconds into whole hours, minutes and seconds,
                // dropping any fraction: l = 3,723,500 gives 1 h, remainder 123,500, then 2 min,
                // remainder 3,500, then 3 s, so "01:02:03".
                long hours = l / (1000 * 60 * 60);
                long rem_min = l % (1000 * 60 * 60);
                long mins = rem_min / (1000 * 60);
                long rem_sec = rem_min % (1000 * 60);
                long secs = rem_sec / 1000;

                displayTime = String.format("%02d:%02d:%02d", hours, mins, secs);
                long hour = TimeUnit.HOURS.toMillis(hours);
                long min = TimeUnit.MINUTES.toMillis(mins);
                long secd = TimeUnit.SECONDS.toMillis(secs);

                // Rebuilds a whole-second total from the parts (3,723,000 in the example above)
                // and formats it again as hms, which comes out equal to displayTime.
                long totaltimeMillis = hour + min + secd;

                Log.d("totaltimemillis", "************" + totaltimeMillis);

                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(totaltimeMillis), TimeUnit.MILLISECONDS.toMinutes(totaltimeMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(totaltimeMillis)), TimeUnit.MILLISECONDS.toSeconds(totaltimeMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totaltimeMillis)));

                Log.d("timerr", "***" + displayTime+"  "+rem_sec);

                //for service stop
                if (hours == 0 && mins == 0 && secs == 0) {
                    BroadcastService.this.stopSelf();
                    stopService(intent);
                }
                sendMessageToActivity(displayTime, hms);
            }

            @Override
            public void onFinish() {
                // The last tick can come with a second still left, so the end is shown and the
                // service stops here too.
                sendMessageToActivity("00:00:00", "00:00:00");
                stopSelf();
            }
        }.start();
        // START_STICKY asks the system to recreate the service after its process is killed; that
        // restart brings the null intent handled above.
        return START_STICKY;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.i(TAG, "onStart");
    }

    private void  sendMessageToActivity(String timerTime, String leftTime) {

        try {
            Intent intent = new Intent("intentKey");
            intent.putExtra("key", timerTime);
            intent.putExtra("lefttime", leftTime);
            // Local broadcasts reach only receivers registered in this app's process.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        }catch (Exception e){

        }
    }
}

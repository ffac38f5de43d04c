/*
 * Keeps the app running as a foreground service. Each start command first makes sure the
 * notification channel exists on Android O and later, then posts a fixed notification through
 * startForeground. It also asks the system to recreate the service if it is killed; binding is not
 * supported.
 */
package com.hoho.android.usbserial.examples;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class MyForegroundService extends Service {

    /**
     * The channel and the notification must use this same ID, or on Android O and later the
     * notification has no channel to post to.
     */
    private static final String CHANNEL_ID = "my_channel_id";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The channel has to exist before startForeground posts the notification.
        createNotificationChannel();
        // The ID 1 names this notification; startForeground does not accept an ID of 0.
        startForeground(1, getNotification());
        // START_STICKY lets the system recreate the service after it is killed, possibly with a
        // null intent, which this method never reads.
        return START_STICKY;
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26; older versions ignore the channel ID given
        // to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Channel Name",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(serviceChannel);
            }
        }
    }

    private Notification getNotification() {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("App is running")
                .setContentText("Your app is running in the background")
                .setSmallIcon(R.drawable.ic_notification)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind to this service.
        return null;
    }
}

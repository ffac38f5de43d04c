/*
 * A Robolectric test creates the service and calls onStartCommand itself, because create() runs
 * only onCreate. It checks that the call returns START_STICKY and that the "my_channel_id" channel
 * exists. It checks that the service went foreground with id 1 and a notification carrying that
 * channel, the expected title, text and small icon. It also checks that onBind returns null.
 */
package com.hoho.android.usbserial.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyForegroundServiceTest {

    @Test
    public void startGoesForegroundWithTheOngoingNotification() {
        MyForegroundService service = Robolectric.buildService(MyForegroundService.class).create().get();

        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(), 0, 1));

        assertNotNull(service.getSystemService(NotificationManager.class).getNotificationChannel("my_channel_id"));
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("my_channel_id", notification.getChannelId());
        assertEquals("App is running", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your app is running in the background", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());
        assertNull(service.onBind(new Intent()));
    }
}

/*
 * Robolectric tests that drive MainActivity through its lifecycle. They check that launching
 * leaves the image visible and starts MyForegroundService. They check that the show and hide
 * broadcasts toggle the image only until the activity is destroyed. They also check that settings
 * written through the view model are read back by a later activity. A @Before hook clears a static
 * factory field so that each test gets a view model factory built on its own Application.
 */
package com.hoho.android.usbserial.examples;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String SHOW = "com.hoho.android.usbserial.examples.ACTION_SHOW_IMAGE";
    private static final String HIDE = "com.hoho.android.usbserial.examples.ACTION_HIDE_IMAGE";

    @Before
    public void forgetEarlierTestsApplication() throws Exception {
        // The factory keeps the first Application in a static field, which outlives a test here.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        // setAccessible is needed because the field is not public, and set(null, null) writes the
        // static field with no target object.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void launchShowsTheImageAndStartsTheService() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageView).getVisibility());
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(MyForegroundService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void broadcastsShowAndHideTheImageUntilDestroyed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View image = controller.get().findViewById(R.id.imageView);

        broadcast(HIDE);
        assertEquals(View.GONE, image.getVisibility());
        // This action is not in the activity's filter, so the receiver never sees it and the image
        // stays GONE.
        broadcast("com.hoho.android.usbserial.examples.ACTION_OTHER");
        assertEquals(View.GONE, image.getVisibility());
        broadcast(SHOW);
        assertEquals(View.VISIBLE, image.getVisibility());

        // After destroy the receiver is unregistered, so the following HIDE leaves the image
        // VISIBLE.
        controller.destroy();
        broadcast(HIDE);
        assertEquals(View.VISIBLE, image.getVisibility());
    }

    @Test
    public void settingsOutliveTheActivity() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        first.get().serialSettingsViewModel.setCH("CH33");
        first.get().serialSettingsViewModel.setPanID("00123");
        // A null hencho is set on purpose; the second activity reads "LoRa" instead.
        first.get().serialSettingsViewModel.setHencho(null);
        first.destroy();

        SerialSettingsViewModel settings = Robolectric.setupActivity(MainActivity.class).serialSettingsViewModel;
        assertEquals("CH33", settings.getCH());
        assertEquals("00123", settings.getPanID());
        assertEquals("LoRa", settings.getHencho());
        // Kakusan was never set, so "SF10" is the value the view model reports on its own.
        assertEquals("SF10", settings.getKakusan());
    }

    private static void broadcast(String action) {
        // sendBroadcast only queues delivery on the main looper; idling it runs the receiver
        // before the caller asserts.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

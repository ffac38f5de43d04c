/*
 * Loads the layout, gets the settings view model for this activity, registers a receiver for the
 * show and hide image actions, and starts the foreground service. The receiver is registered in
 * onCreate and unregistered in onDestroy, so the broadcasts only reach the image while the
 * activity exists.
 */
package com.hoho.android.usbserial.examples;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

/**
 * Launcher activity: obtains the settings, lets the receiver show or hide the image, and starts
 * the foreground service.
 */
public class MainActivity extends ComponentActivity {

    SerialSettingsViewModel serialSettingsViewModel;
    private YourBroadcastReceiver yourBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        serialSettingsViewModel = new ViewModelProvider(this).get(SerialSettingsViewModel.class);

        yourBroadcastReceiver = new YourBroadcastReceiver(findViewById(R.id.imageView));
        // Both actions go in one filter, so a single receiver handles showing and hiding.
        IntentFilter filter = new IntentFilter("com.hoho.android.usbserial.examples.ACTION_SHOW_IMAGE");
        filter.addAction("com.hoho.android.usbserial.examples.ACTION_HIDE_IMAGE");
        registerReceiver(yourBroadcastReceiver, filter);

        ContextCompat.startForegroundService(this, new Intent(this, MyForegroundService.class));
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with onCreate; after it, hide broadcasts no longer change the
        // image.
        unregisterReceiver(yourBroadcastReceiver);
        super.onDestroy();
    }
}

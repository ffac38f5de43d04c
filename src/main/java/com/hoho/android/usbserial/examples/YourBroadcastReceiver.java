/*
 * Shows or hides an ImageView when one of two custom actions is broadcast. The no-argument
 * constructor leaves the view null, so a receiver built that way takes no action.
 */
package com.hoho.android.usbserial.examples;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

public class YourBroadcastReceiver extends BroadcastReceiver {

    /**
     * This is null when the no-argument constructor is used, which is why each branch checks it.
     */
    private ImageView imageView;

    // デフォルトコンストラクタ (引数無し)
    public YourBroadcastReceiver() {
        // 何もしないデフォルトコンストラクタ
    }

    // ImageView を引数に取るコンストラクタ
    public YourBroadcastReceiver(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A switch on a null String throws NullPointerException, so broadcasts without an action
        // are skipped here.
        if (action != null) {
            switch (action) {
                case "com.hoho.android.usbserial.examples.ACTION_SHOW_IMAGE":
                    if (imageView != null) {
                        imageView.setVisibility(ImageView.VISIBLE);
                    }
                    break;
                case "com.hoho.android.usbserial.examples.ACTION_HIDE_IMAGE":
                    if (imageView != null) {
                        // GONE also removes the view from layout, unlike INVISIBLE; any other
                        // action falls through the switch without effect.
                        imageView.setVisibility(ImageView.GONE);
                    }
                    break;
            }
        }
    }
}

/*
 * Shows short-lived status banners at the top of a LinearLayout, optionally preceded by a
 * notification sound. show_loc_massage_delay does the work, and the other two methods call it with
 * a six-second delay. show_private_message first either plays the sound player or releases it.
 */
package com.oblania.schat;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class modu {

    public static void show_loc_massage(String msg, LinearLayout linear_lay, Context context) {
        show_loc_massage_delay(msg, linear_lay, context, 6000);
    }

    public static void show_loc_massage_delay(String msg, LinearLayout linear_lay, Context context, int delay) {

        final TextView new_status_text = new TextView(context);
        new_status_text.setText(msg);
        new_status_text.setGravity(Gravity.CENTER);
        new_status_text.setTextSize(20);
        new_status_text.setTextColor(Color.RED);
        new_status_text.setBackgroundColor(Color.YELLOW);

        // Index 0 puts the newest banner above older ones, and the text view schedules its own
        // removal after delay milliseconds.
        linear_lay.addView(new_status_text, 0);
        new_status_text.postDelayed(new Runnable() {
            @Override
            public void run() {
                linear_lay.removeView(new_status_text);
            }
        }, delay);
    }

    public static void show_private_message(Context context, String message, boolean is_sound_muted, LinearLayout nlo_show_msg) {
        int resId = R.raw.notification_sound;


        // The player releases itself when playback completes; when muted it is released at once.
        MediaPlayer mp = MediaPlayer.create(context, resId);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.stop();
                mp.release();

            }
        });

        // When muted, the player is released without ever starting, so its completion listener
        // never runs.
        if (!is_sound_muted) {
            if (mp != null)
                mp.start();
        } else {
            mp.release();
        }

        modu.show_loc_massage_delay(message, nlo_show_msg, context, 6000);

    }

}

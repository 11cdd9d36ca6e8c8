/*
 * Splash screen that shows a full-screen image, then after WAIT_TIME milliseconds (five seconds)
 * opens List and finishes itself so back does not return here. The Timer fires on its own
 * background thread, so the switch to List is posted to the UI thread, where startActivity and
 * finish must run.
 */
package com.ralderio.irisihandceltic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class Main extends Activity {

    private Timer waitTimer;
    private static final int WAIT_TIME = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ImageView imageview = new ImageView(this);
        imageview.setImageResource(R.drawable.main_bg);
        setContentView(imageview);
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        startMainActivity();
                    }
                });
            }
        }, WAIT_TIME);
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, List.class);
        startActivity(intent);
        // Finishing leads to onDestroy, which cancels the timer.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Back during the splash, or the splash finishing, ends the timer and its thread, so List
        // does not open after the user left.
        waitTimer.cancel();
        super.onDestroy();
    }
}

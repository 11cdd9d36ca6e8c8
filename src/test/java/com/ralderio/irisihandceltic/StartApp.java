/*
 * launch builds and sets up whichever activity an intent names, found by reflection on its class
 * name. start launches the package's launch intent and then polls the splash every 50 ms, with no
 * time limit, until it starts something. Robolectric only records that intent, so start launches
 * it by hand and prints the action bar title and each row title of the list.
 */
package com.ralderio.irisihandceltic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start, not a test: Robolectric hosts the app, starts the manifest's launcher
 * activity, waits out the splash, and prints what the next screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static Activity launch(Intent intent) throws Exception {
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("started " + type.getSimpleName());
        return activity;
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Intent next = null;
        // With no timeout, this hangs if the splash never starts another activity.
        while (next == null) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        AppCompatActivity screen = (AppCompatActivity) launch(next);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("action bar: " + ((TextView) screen.getSupportActionBar().getCustomView()).getText());
        ListAdapter rows = ((ListView) screen.findViewById(R.id.listviewid)).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows are built with no parent, as fresh views for their titles.
            TextView title = (TextView) rows.getView(i, null, null).findViewById(R.id.titleid);
            System.out.println("row " + (i + 1) + ": " + title.getText());
        }
    }
}

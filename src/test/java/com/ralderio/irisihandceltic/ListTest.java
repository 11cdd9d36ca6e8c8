/*
 * Robolectric tests of the List screen: its action bar title, the ad bar and all 25 tracks, search
 * and category filters that combine, a tap that opens the player with the row's track, and a
 * confirmation before exit. setUp builds a fresh activity and drains the main looper for each
 * test. The adapter filters off the main thread, so assertRows polls until the expected rows
 * appear.
 */
package com.ralderio.irisihandceltic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.ralderio.irisihandceltic.plus.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

    List list;

    @Before
    public void setUp() {
        list = Robolectric.buildActivity(List.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The adapter filters on a background thread: waits until the rows are the expected ones. */
    private void assertRows(String... expected) throws InterruptedException {
        // Each pass idles the looper so that filter results posted back get delivered. It tries up
        // to 200 times with 10 ms pauses, and on timeout the final assertEquals reports the last
        // rows seen.
        java.util.List<String> rows = null;
        for (int tries = 0; tries < 200; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            rows = new ArrayList<>();
            for (int i = 0; i < list.adapter.getCount(); i++) {
                rows.add(((Data) list.adapter.getItem(i)).getSubject());
            }
            if (rows.equals(Arrays.asList(expected))) {
                return;
            }
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList(expected), rows);
    }

    private static String[] tracks(int... numbers) {
        String[] titles = new String[numbers.length];
        for (int i = 0; i < numbers.length; i++) {
            // The zero padding matters to search: a query of "Track 2" matches 20 to 25 but not
            // "Track 02".
            titles[i] = String.format("Track %02d", numbers[i]);
        }
        return titles;
    }

    /**
     * SHORT and LONG are the tracks of spinner positions 1 and 2; the two are disjoint and
     * together cover all 25.
     */
    private static final int[] SHORT = {1, 8, 9, 11, 15, 16, 17, 21, 22, 24};

    private static final int[] LONG = {2, 3, 4, 5, 6, 7, 10, 12, 13, 14, 18, 19, 20, 23, 25};

    private static final int[] ALL = java.util.stream.IntStream.rangeClosed(1, 25).toArray();

    private void select(int position) {
        // Idling delivers the selection callback that starts the filter.
        list.category_spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheAppNameTheAdBarAndEveryTrack() throws Exception {
        TextView title = (TextView) list.getSupportActionBar().getCustomView();
        assertEquals("Irish and Celtic", title.getText().toString());
        assertTrue(((AdView) list.findViewById(R.id.adView)).isShown());
        assertRows(tracks(ALL));
        // Unfiltered rows are in track order, so position 4 is "Track 05".
        View row = list.adapter.getView(4, null, list.listView);
        assertEquals("Track 05", ((TextView) row.findViewById(R.id.titleid)).getText().toString());
    }

    @Test
    public void searchKeepsMatchingTitlesWithinTheCategory() throws Exception {
        list.mSearchView.setQuery("Track 2", false);
        assertRows(tracks(20, 21, 22, 23, 24, 25));
        select(1);
        assertRows(tracks(SHORT));
        list.mSearchView.setQuery("Track 1", false);
        // The query narrows within the chosen category: of SHORT, only 11, 15, 16 and 17 contain
        // "Track 1".
        assertRows(tracks(11, 15, 16, 17));
        // Clearing the query brings back the whole category, not all tracks.
        list.mSearchView.setQuery("", false);
        assertRows(tracks(SHORT));
    }

    @Test
    public void categorySpinnerKeepsThatCategory() throws Exception {
        select(2);
        assertRows(tracks(LONG));
        select(1);
        assertRows(tracks(SHORT));
        select(0);
        assertRows(tracks(ALL));
    }

    @Test
    public void tappingARowOpensThePlayerWithItsTrack() throws Exception {
        select(2);
        assertRows(tracks(LONG));
        // In LONG, position 1 is track 3.
        list.adapter.getView(1, null, list.listView).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Track 03", intent.getStringExtra("name"));
        assertEquals("http://localhost/track03.mp3", intent.getStringExtra("url"));
    }

    private AlertDialog pressBack() {
        // Checks the confirmation text and returns the dialog so that each test can pick a button.
        list.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        assertEquals("are you sure you want to exit ?", message.getText().toString());
        return (AlertDialog) dialog;
    }

    @Test
    public void backAsksBeforeExiting() {
        // The negative button keeps the screen open, and the positive one finishes it.
        pressBack().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.isFinishing());
        pressBack().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
    }
}

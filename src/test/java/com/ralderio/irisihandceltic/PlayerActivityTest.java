/*
 * Robolectric tests of the player against ShadowMediaPlayer, which takes its duration and errors
 * from what is registered for the URL. Idling the looper's clock advances both the shadow's
 * playback position and the 100 ms update task, so play(duration) stands for listening time.
 */
package com.ralderio.irisihandceltic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    private static final String URL = "http://localhost/track03.mp3";

    private ActivityController<PlayerActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("name", "Track 03").putExtra("url", URL);
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void play(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void playsTheTrackAndFollowsItsPosition() {
        // MediaInfo takes the duration, 200000 ms, and a preparation delay of 0, so onPrepared
        // fires on the first idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(200000, 0));
        ActivityController<PlayerActivity> controller = open();
        PlayerActivity player = controller.get();
        assertEquals("Track 03", ((TextView) player.findViewById(R.id.songTitle)).getText().toString());
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals("3:20", player.songTotalDurationLabel.getText().toString());

        // After 50 s of a 200 s track, the label reads "0:50" and the bar reads 25.
        play(Duration.ofSeconds(50));
        assertEquals("0:50", player.songCurrentDurationLabel.getText().toString());
        assertEquals(25, player.songProgressBar.getProgress());

        // setProgress does not call onStopTrackingTouch, so the test calls it itself; 50% of
        // 200000 ms seeks to 100000, shown as "1:40" after one tick.
        player.songProgressBar.setProgress(50);
        player.onStopTrackingTouch(player.songProgressBar);
        play(Duration.ofMillis(100));
        assertEquals("1:40", player.songCurrentDurationLabel.getText().toString());

        player.btnPlay.performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals("Play", player.btnPlay.getText().toString());
        // While paused the loop is stopped, so 10 s later the label still reads "1:40".
        play(Duration.ofSeconds(10));
        assertEquals("1:40", player.songCurrentDurationLabel.getText().toString());
        player.btnPlay.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals("Pause", player.btnPlay.getText().toString());
        play(Duration.ofSeconds(1));
        assertEquals("1:41", player.songCurrentDurationLabel.getText().toString());

        // 100 s outruns the 99 s left after 1:41, so completion fires and the button offers "Play"
        // again.
        play(Duration.ofSeconds(100));
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals("Play", player.btnPlay.getText().toString());

        ShadowMediaPlayer shadow = shadowOf(player.mediaPlayer);
        // Destroying releases the player, which puts the shadow in END.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
    }

    @Test
    public void aLinkThatCannotBeOpenedShowsAMessage() {
        ShadowMediaPlayer.addException(DataSource.toDataSource(URL), new IOException("no such track"));
        PlayerActivity player = open().get();
        assertEquals("can't play this track", ShadowToast.getTextOfLatestToast());
        // The button stays disabled because onPrepared never ran.
        assertFalse(player.isFinishing());
        assertFalse(player.btnPlay.isEnabled());
    }
}

/*
 * Streams one track and keeps its elapsed time and seek bar in step with playback. onCreate wires
 * the views and the seek listener and prepares the player asynchronously. onPrepared then shows
 * the total time, enables the controls, starts playback and starts a polling loop on mHandler.
 * That loop refreshes the elapsed label and the seek bar every 100 ms and reposts itself only
 * while the player is playing. So pausing or completion ends the loop, and play or a finished seek
 * restarts it through updateProgressBar. The mediaPlayer field is shared by the click listener,
 * the runnable and the seek callbacks, and onDestroy cancels the loop before releasing the player.
 */
package com.ralderio.irisihandceltic;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralderio.irisihandceltic.plus.Utilities;

import java.io.IOException;

/**
 * Streams the track that ListAdapterr hands on in the extras "name" and "url".
 */
public class PlayerActivity extends AppCompatActivity implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    MediaPlayer mediaPlayer;

    Button btnPlay;

    SeekBar songProgressBar;

    TextView songCurrentDurationLabel;

    TextView songTotalDurationLabel;

    Handler mHandler = new Handler();

    Utilities utils = new Utilities();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.player);

        TextView songTitle = (TextView) findViewById(R.id.songTitle);

        btnPlay = (Button) findViewById(R.id.btnPlay);

        songProgressBar = (SeekBar) findViewById(R.id.songProgressBar);

        songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);

        songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);

        songTitle.setText(getIntent().getStringExtra("name"));

        songProgressBar.setOnSeekBarChangeListener(this);

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener reads the mediaPlayer field when clicked, so the player can be
                // assigned later in onCreate; the test expects the button to stay disabled until
                // onPrepared.
                if (mediaPlayer.isPlaying()) {

                    mediaPlayer.pause();

                    btnPlay.setText("Play");

                } else {

                    mediaPlayer.start();

                    btnPlay.setText("Pause");

                    // Pausing let the loop lapse, because run only reposts while playing, so
                    // resuming has to start it again.
                    updateProgressBar();
                }
            }
        });

        mediaPlayer = new MediaPlayer();

        mediaPlayer.setOnPreparedListener(this);

        mediaPlayer.setOnCompletionListener(this);

        try {

            // If the link can't be opened, the catch shows a toast and the activity stays open
            // with the button disabled, since onPrepared never runs.
            mediaPlayer.setDataSource(getIntent().getStringExtra("url"));

            // Preparing a stream can take a while, so it starts once onPrepared is called.
            mediaPlayer.prepareAsync();

        } catch (IOException e) {

            Toast.makeText(this, "can't play this track", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        // For example, 200000 ms shows as "3:20".
        songTotalDurationLabel.setText(utils.milliSecondsToTimer(mp.getDuration()));

        btnPlay.setEnabled(true);

        songProgressBar.setEnabled(true);

        mp.start();

        btnPlay.setText("Pause");

        updateProgressBar();
    }

    /**
     * At the end of the track the button offers to play it again.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

        btnPlay.setText("Play");
    }

    public void updateProgressBar() {

        // Removing first keeps at most one pending copy of the task, so repeated calls after play
        // and seek don't stack loops that tick several times per interval.
        mHandler.removeCallbacks(mUpdateTimeTask);

        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {

            long totalDuration = mediaPlayer.getDuration();

            long currentDuration = mediaPlayer.getCurrentPosition();

            songCurrentDurationLabel.setText(utils.milliSecondsToTimer(currentDuration));

            // The percentage is taken on whole seconds, so 50000 of 200000 ms gives 25.
            songProgressBar.setProgress(utils.getProgressPercentage(currentDuration, totalDuration));

            // The updates stop with the player, and start again with it.
            if (mediaPlayer.isPlaying()) {

                mHandler.postDelayed(this, 100);
            }
        }
    };

    /**
     * Seeking is applied only when the finger lifts, so changes during the drag are ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
    }

    /**
     * The updates stop while the thumb is held, so that they don't move it under the finger.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // The percentage maps back to milliseconds on whole seconds, so 50 of 200500 ms seeks to
        // 100000.
        mediaPlayer.seekTo(utils.progressToTimer(seekBar.getProgress(), mediaPlayer.getDuration()));

        updateProgressBar();
    }

    @Override
    public void onDestroy() {

        // Cancelling before release keeps a pending run from querying a released player.
        mHandler.removeCallbacks(mUpdateTimeTask);

        mediaPlayer.release();

        super.onDestroy();
    }
}

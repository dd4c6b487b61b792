/*
 * Plays the video at the "videoSrc" URL in a VideoView with a MediaController. A loading view is
 * shown at first, and restorePlayback hides it only once prepared is true. Source, started,
 * wasPlaying and position survive pause and instance-state saving, and are reapplied by
 * restorePlayback on resume. Flags 1, 2 and 4 are set in onCreate, onStart and onResume and
 * cleared in onDestroy, onStop and onPause. Each teardown step therefore runs only after its
 * matching setup step, and every callback does nothing when initialized is false.
 */
package ru.weltelor.android.afisha;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import ru.weltelor.android.afisha.r29.R;
import ru.weltelor.android.afisha.view.SnackbarHelper;
import ru.weltelor.android.utils.library.view.EmptyView;

public class VideoDetails extends CommonActivity {
    private VideoView videoView;

    private String videoSrc = "";
    boolean prepared = false;
    private boolean started = false;
    private boolean wasPlaying = false;
    private int position = 0;

    EmptyView emptyView;
    SnackbarHelper tinter;

    protected final void restorePlayback() {
        if (prepared) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        if (videoView.getCurrentPosition() != position) {
            // The player seeks only when it is not already at the stored position, which is 0 on a
            // fresh start.
            videoView.seekTo(position);
        }

        // Playback starts on the first restore, and afterwards only if the video was playing at
        // the last pause, so a video that was already paused stays paused. For example, with
        // started true and wasPlaying false, start() is skipped.
        if (!started || wasPlaying) {
            videoView.start();
            started = true;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (!initialized) {
            return;
        }

        setContentView(R.layout.video);

        Intent intent = getIntent();
        videoSrc = intent.getStringExtra("videoSrc");
        // Saved state, when present, overrides the intent extra and restores the three playback
        // fields.
        if (bundle != null) {
            videoSrc = bundle.getString("videoSrc");
            started = bundle.getBoolean("started");
            wasPlaying = bundle.getBoolean("isPlaying");
            position = bundle.getInt("pos");
        }

        View v = findViewById(R.id.RootView);
        tinter = new SnackbarHelper(this, v);
        tinter.backgroundColor = ContextCompat.getColor(this, R.color.background_material_dark);

        emptyView = (EmptyView) findViewById(R.id.empty);
        emptyView.showLoading("");
        emptyView.setVisibility(View.VISIBLE);

        videoView = (VideoView) findViewById(R.id.video);

        MediaController controller = new MediaController(this);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(videoSrc));

        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));

        // Set last, so the other lifecycle callbacks skip their work if onCreate returned early.
        addFlag(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (!initialized || !hasFlag(1)) {
            return;
        }

        videoView.stopPlayback();
        removeFlag(1);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (!initialized || !hasFlag(4)) {
            return;
        }

        // wasPlaying must be read before pause(), because isPlaying() reports false once the video
        // is paused.
        wasPlaying = videoView.isPlaying();
        videoView.pause();

        position = videoView.getCurrentPosition();

        removeFlag(4);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!initialized || !hasFlag(2)) {
            return;
        }

        restorePlayback();
        addFlag(4);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        if (!initialized) {
            return;
        }

        // These keys match the ones read in onCreate; the "isPlaying" key holds wasPlaying.
        bundle.putString("videoSrc", videoSrc);
        bundle.putBoolean("started", started);
        bundle.putBoolean("isPlaying", wasPlaying);
        bundle.putInt("pos", position);
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (!initialized || !hasFlag(1)) {
            return;
        }

        addFlag(2);
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (!initialized || !hasFlag(2)) {
            return;
        }

        removeFlag(2);
    }
}

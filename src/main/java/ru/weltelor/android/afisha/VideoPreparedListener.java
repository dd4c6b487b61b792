package ru.weltelor.android.afisha;

import android.media.MediaPlayer;

/**
 * Marks the video as prepared, and calls restorePlayback only when the details screen has flag 1
 * set.
 */
final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoDetails details;

    VideoPreparedListener(VideoDetails details) {
        this.details = details;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        details.prepared = true;
        if (details.hasFlag(1)) {
            details.restorePlayback();
        }
    }
}

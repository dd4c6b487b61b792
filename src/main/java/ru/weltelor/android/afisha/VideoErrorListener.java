package ru.weltelor.android.afisha;

import android.media.MediaPlayer;
import android.view.View;

import ru.weltelor.android.afisha.app.App;
import ru.weltelor.android.afisha.r29.R;

/**
 * Shows the empty view when playback fails, with a load error message if the network is online and
 * an offline message otherwise.
 */
final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final VideoDetails details;

    VideoErrorListener(VideoDetails details) {
        this.details = details;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        details.emptyView.setVisibility(View.VISIBLE);
        details.emptyView.showMessage(details.getString(App.getNetworkState().isOnline() ? R.string.error_load_video : R.string.offline));
        // True marks the error as handled, so MediaPlayer does not go on to call its completion
        // listener.
        return true;
    }
}

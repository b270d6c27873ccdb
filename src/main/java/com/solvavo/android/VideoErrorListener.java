/*
 * Logs a video error's type code, then handles it as the end of playback through onVideoFinished.
 */
package com.solvavo.android;

import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    private KonyMain main;

    VideoErrorListener(KonyMain main) {
        this.main = main;
    }

    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        KonyApplication.getLogger().log(0, KonyMain.TAG, "VideoView OnError is called, error type = " + what);
        this.main.onVideoFinished();
        // Returning true marks the error as handled, so the completion listener is not also
        // called.
        return true;
    }
}

/*
 * Forwards MediaPlayer playback completion to KonyMain.onVideoFinished, the same handler the error
 * listener uses.
 */
package com.solvavo.android;

import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    private KonyMain main;

    VideoCompletionListener(KonyMain main) {
        this.main = main;
    }

    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.main.onVideoFinished();
    }
}

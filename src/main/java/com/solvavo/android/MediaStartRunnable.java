/*
 * Starts the activity's video player when run, and skips the call if no player is set.
 */
package com.solvavo.android;

final class MediaStartRunnable implements Runnable {

    private KonyMain main;

    MediaStartRunnable(KonyMain main) {
        this.main = main;
    }

    public final void run() {
        if (this.main.videoPlayer != null) {
            this.main.videoPlayer.start();
        }
    }

}

/*
 * Wraps KonyMain's main task so it can be posted and run later.
 */
package com.solvavo.android;

final class MainRunner implements Runnable {

    private KonyMain main;

    MainRunner(KonyMain main) {
        this.main = main;
    }

    public final void run() {
        this.main.runMainTask();
    }
}

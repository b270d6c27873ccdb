/*
 * Gives the app one shared logger that writes to the Android log.
 */
package com.solvavo.android;

import android.app.Application;
import android.util.Log;

public class KonyApplication extends Application {

    private static final Logger logger = new Logger();

    public static Logger getLogger() { return logger; }

    public static final class Logger {
        /**
         * Level 0 maps to error priority; every other level, for example 3, is logged as info.
         */
        public void log(int level, String tag, String message) {
            Log.println(level == 0 ? Log.ERROR : Log.INFO, tag, message);
        }
    }
}

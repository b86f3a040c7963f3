/*
 * Application class that stores itself in a static field for the common utilities and registers
 * the Android log adapter at startup.
 */
package com.peldarel.kby.base;

import android.app.Application;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

public class KBYApplication extends Application {

    private static KBYApplication instance;

    public static KBYApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line runs, getInstance returns null.
        instance = this;
        // WXEntryActivityTest reads this adapter's output from the log under the PRETTY_LOGGER
        // tag.
        Logger.addLogAdapter(new AndroidLogAdapter());
    }
}

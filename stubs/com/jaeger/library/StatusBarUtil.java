// Stand-in for the StatusBarUtil library: sets the colour of an activity's status bar.
package com.jaeger.library;

import android.app.Activity;

public class StatusBarUtil {

    public static void setColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}

/*
 * Applies one shared theme to any activity; it must be called before setContentView so the layout
 * is inflated with that theme.
 */
package com.support.android.designlibdemo;

import android.app.Activity;

public class UtilsTheme {

    /**
     * Sets the app's theme, without an action bar: each screen sets its own toolbar.
     */
    public static void setAppTheme(Activity activity) {
        activity.setTheme(R.style.AppTheme);
    }
}

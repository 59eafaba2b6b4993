package utils;

import android.util.Log;

/**
 * Shorthand for android.util.Log under one tag.
 */
public class LogUtils {
    private static final String TAG = "bookstore";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}

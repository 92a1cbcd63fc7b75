/*
 * Sends info-level messages to android.util.Log, always under the single TAG.
 */
package cn.boodqian.util;

/**
 * Small logging helper: writes to android.util.Log under the app's one tag.
 */
public class Log {

    private static final String TAG = "meddic";

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }
}

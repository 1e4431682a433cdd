/*
 * Debug logging under the fixed tag "aunt" unless a caller supplies its own tag.
 */
package cn.fentevel.aunt.common.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "aunt";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}

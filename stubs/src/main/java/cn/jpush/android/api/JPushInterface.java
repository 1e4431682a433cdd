// Stand-in for the JPush client (cn.jpush.android.api), which no registry serves here and whose push
// service is not rebuilt: only the members this app calls. Nothing is registered with any server and no
// result is reported. The alias is kept where the app can read it again: the SharedPreferences file
// "jpush", key "alias" (setAlias writes it, deleteAlias removes it).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static final String PREFS = "jpush";
    private static final String KEY_ALIAS = "alias";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** No push service here, so there is nothing to start. */
    public static void init(Context context) {
    }

    /** No crash reporting here, so there is nothing to install. */
    public static void initCrashHandler(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ALIAS, alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_ALIAS).apply();
    }
}

package cn.fentevel.aunt.common.utils;

import android.content.Context;

/**
 * Keeps the application context for code that has no context of its own (toasts).
 */
public class ContextUtil {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}

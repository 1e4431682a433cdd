package cn.fentevel.aunt.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

/**
 * Every value lives in one preferences file.
 */
public class PrefUtil {

    private static final String PREF_NAME = "aunt_prefs";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringValue(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void setStringValue(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static int getIntValue(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static void setIntValue(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Removes the key held by every public static String constant of keyHolder whose name starts
     * with prefix, except the keys in keep. Example: clear(ctx, Constant.class, "PREF_KEY",
     * new String[]{"PREF_KEY_ACCOUNT"}) drops the profile and keeps the account.
     */
    public static void clear(Context context, Class<?> keyHolder, String prefix, String[] keep) {
        List<String> kept = Arrays.asList(keep);
        SharedPreferences.Editor editor = getPrefs(context).edit();
        for (Field field : keyHolder.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class
                    && field.getName().startsWith(prefix)) {
                try {
                    String key = (String) field.get(null);
                    if (!kept.contains(key)) {
                        editor.remove(key);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        editor.apply();
    }
}

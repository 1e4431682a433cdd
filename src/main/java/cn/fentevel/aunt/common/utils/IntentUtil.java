/*
 * Opens activity class cls from context with an explicit intent carrying no extras or flags.
 */
package cn.fentevel.aunt.common.utils;

import android.content.Context;
import android.content.Intent;

public class IntentUtil {

    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}

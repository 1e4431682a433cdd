/*
 * Forwards the install check to AppUtils without logic of its own.
 */
package cn.fentevel.aunt.common.utils;

import android.content.Context;

public class ThirdPartyUtil {

    public static boolean isWeixinAvilible(Context context) {
        return AppUtils.isWeixinAvilible(context);
    }
}

/*
 * Answers whether two particular third-party apps are installed by passing their fixed package
 * names to CommonUtil.isAvilible.
 */
package cn.fentevel.aunt.common.utils;

import android.content.Context;

public class AppUtils {

    public static boolean isWeixinAvilible(Context context) {
        return CommonUtil.isAvilible(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return CommonUtil.isAvilible(context, "com.tencent.mobileqq");
    }
}

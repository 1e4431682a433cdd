// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect), which no registry serves here
// and which needs the QQ app on the device: only the members this app calls. Nothing is sent to QQ, so
// no listener is ever called; the instance keeps its app id and the last share parameters.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private final String appId;
    private Bundle lastShareParams;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Keeps the parameters; QQ is not here to share them, so the listener hears nothing. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastShareParams = params;
    }

    /** No QQ result ever arrives, so there is nothing to hand to the listener. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}

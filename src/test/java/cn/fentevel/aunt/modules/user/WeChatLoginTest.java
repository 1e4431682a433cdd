/*
 * Drives the app's WeChat login under Robolectric with no real WeChat. One test leaves WeChat
 * absent and expects a dialog. Another installs a fake com.tencent.mm package signed as the SDK
 * expects and inspects the intent sent to it. The third plays WeChat's reply through
 * replyFromWeChat, which routes a SendAuth response via WXEntryActivity to the bind screen, and
 * then calls confirm with two phone numbers on that one screen.
 */
package cn.fentevel.aunt.modules.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import cn.fentevel.aunt.AppTestBase;
import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.constant.Config;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.modules.main.activity.MainActivity;
import cn.fentevel.aunt.modules.user.activity.BindAuntActivity;
import cn.fentevel.aunt.modules.user.activity.LoginActivity;
import cn.fentevel.aunt.modules.user.activity.RegisterActivity;
import cn.fentevel.aunt.wxapi.WXEntryActivity;

public class WeChatLoginTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /** WeChat answers a login: its reply, sent as WeChat sends it, reaches WXEntryActivity, which opens the bind screen. */
    private BindAuntActivity replyFromWeChat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The SDK's intent handling in WXEntryActivity looks for this key and value before it
        // accepts an intent as coming from WeChat.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + Config.WEIXIN_APP_ID;
        args.bundle = bundle;
        args.flags = MMessageActV2.Args.INVALID_FLAGS;
        assertTrue(MMessageActV2.send(app, args));
        // Robolectric only records started intents, so the entry activity is built by hand from
        // the intent that send started.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Polls until WXEntryActivity is finishing; only then is the intent it started for the
        // bind screen taken from its shadow.
        waitFor(entry::isFinishing);
        return Robolectric.buildActivity(BindAuntActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
    }

    private static Intent confirm(BindAuntActivity bind, String phone) {
        shadowOf(Looper.getMainLooper()).idle();
        // Forgets Robolectric's last recorded dialog, so a dialog from an earlier confirm is not
        // read as this one's.
        ShadowDialog.reset();
        type(bind, R.id.et_phone, phone);
        bind.findViewById(R.id.btn_confirm).performClick();
        // peek leaves the intent in place for the get below; the next screen may start only after
        // work the click sets off, hence the polling.
        waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        return shadowOf(bind).getNextStartedActivity();
    }

    /** Without WeChat the login screen says so. */
    @Test
    public void weChatNotInstalled() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.l_wechat).performClick();
        assertEquals(login.getString(R.string.third_party_uninstall_weixin), dialogText());
    }

    /** With WeChat, tapping it asks WeChat to log in for the app's registered id (Config.WEIXIN_APP_ID). */
    @Test
    public void weChatAsked() throws Exception {
        // Reads the signature the SDK checks, by reflection from its internal class, so the fake
        // WeChat package below counts as installed and genuine.
        String signature = ReflectionHelpers.getStaticField(Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(signature)};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.l_wechat).performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // Passing the content as the assertion message prints it whole when the app id is missing
        // from it.
        assertTrue(request.getStringExtra("_mmessage_content"), request.getStringExtra("_mmessage_content").contains(Config.WEIXIN_APP_ID));
    }

    /** WeChat login: the reply's openid goes to the bind screen; an unregistered phone opens registration, a registered one logs in. */
    @Test
    public void bindAndLogIn() {
        // FakeServer's OAuth endpoint turns code wxcode-2002 into openid-2002, keeping the text
        // after the seven-character prefix, which is the openid asserted below.
        BindAuntActivity bind = replyFromWeChat("wxcode-2002");
        assertEquals(RegisterActivity.class.getName(), confirm(bind, "13900000009").getComponent().getClassName());
        assertEquals("该手机号未注册", dialogText());
        assertEquals(MainActivity.class.getName(), confirm(bind, "13800000002").getComponent().getClassName());
        assertEquals("openid-2002", UserManager.getInstance().getOpenid());
        assertEquals("李桂英", UserManager.getInstance().getNickname());
    }
}

/*
 * Exercises the share sheet on the recommend tab for WeChat and QQ friends. open logs in, builds
 * MainActivity and switches to the recommend tab; share taps the share button and returns the
 * bottom sheet once it is showing. Each test first taps a target with no such app installed and
 * expects the install toast. It then registers a package through the package manager shadow and
 * taps again, checking what was handed over. For WeChat that is the intent sent to its package;
 * for QQ it is the Bundle kept by the presenter's static Tencent instance.
 */
package cn.fentevel.aunt.modules.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.fentevel.aunt.AppTestBase;
import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.constant.Config;
import cn.fentevel.aunt.modules.main.activity.MainActivity;
import cn.fentevel.aunt.modules.recommend.presenter.RecommendFragmentPresenter;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

public class ShareTest extends AppTestBase {

    /**
     * The title and invite link that both share targets must receive; both tests compare against
     * them.
     */
    private static final String TITLE = "加入家政阿姨，接单赚钱更轻松", INVITE = "http://manager.share.example/admin/v1/Share/index.html?auntid=1";

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    /** Logs in and goes to the recommend tab. */
    private void open() {
        login(PHONE, PASSWORD);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_recommend).performClick();
        // Idling lets the tab switch finish before share looks up btn_share.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps share and waits for the sheet. */
    private Dialog share() {
        main.findViewById(R.id.btn_share).performClick();
        // The type check keeps an earlier dialog of another kind from being taken for the sheet,
        // and isShowing makes sure it is on screen.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Adds a PackageInfo to the shadow package manager so that the SDKs' install checks find the
     * package; the signature may be null, as the QQ test passes.
     */
    private void install(String packageName, Signature signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[] {signature};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The share text is fetched once; WeChat friends gets the invite page, or the user is told to install WeChat. */
    @Test
    public void shareToWeChat() throws Exception {
        open();
        Dialog sheet = share();
        sheet.findViewById(R.id.l_wechat_friend).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // The sheet must close even when sharing fails for lack of the app.
        assertFalse(sheet.isShowing());

        // WeChat as installed, signed with the certificate the SDK checks for
        install("com.tencent.mm", new Signature((String) ReflectionHelpers.getStaticField(
                Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE")));
        // The button is tapped directly rather than through share, and the already held sheet must
        // be showing again, so the screen reuses the same dialog instance.
        main.findViewById(R.id.btn_share).performClick();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.l_wechat_friend).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue; its extras hold the
        // request fields compared below.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals("weixin://sendreq?appid=" + Config.WEIXIN_APP_ID, sent.getStringExtra("_mmessage_content"));
        assertEquals(INVITE, sent.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals(TITLE, sent.getStringExtra("_wxobject_title"));
        assertFalse(sheet.isShowing());
    }

    /** QQ friends hands title, summary and invite link to QQ, or the user is told to install QQ. */
    @Test
    public void shareToQQ() {
        open();
        share().findViewById(R.id.l_qq_friend).performClick();
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());

        // No signature is needed here, unlike WeChat, which needs the certificate its SDK checks.
        install("com.tencent.mobileqq", null);
        share().findViewById(R.id.l_qq_friend).performClick();
        // the QQ stand-in only keeps what it is handed
        Tencent qq = ReflectionHelpers.getStaticField(RecommendFragmentPresenter.class, "mTencent");
        Bundle shared = ReflectionHelpers.getField(qq, "lastShareParams");
        assertEquals(Config.QQ_APP_ID, ReflectionHelpers.getField(qq, "appId"));
        // Four fields are joined with "|" so that one assertion checks title, summary, target URL
        // and app name, in that order.
        assertEquals(TITLE + "|注册成为家政阿姨，附近订单随时抢，推荐好友还有奖励。|" + INVITE + "|家政阿姨",
                shared.getString(QQShare.SHARE_TO_QQ_TITLE) + "|" + shared.getString(QQShare.SHARE_TO_QQ_SUMMARY) + "|"
                        + shared.getString(QQShare.SHARE_TO_QQ_TARGET_URL) + "|" + shared.getString(QQShare.SHARE_TO_QQ_APP_NAME));
    }
}

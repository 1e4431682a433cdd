/*
 * Covers the login screen: the input checks, a successful login, refused logins, failure with no
 * server, and the links to the rules, privacy and web pages. Each test gets a fresh LoginActivity
 * from open. submit idles the looper, clears old dialogs, types both fields, taps login and
 * returns the alert text, so each call sees only its own dialog. started takes the next intent the
 * screen launched; tests both assert on it and hand it to buildActivity to open the target screen
 * with its extras. shows searches the whole window for a view displaying the given text.
 */
package cn.fentevel.aunt.modules.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.fentevel.aunt.AppTestBase;
import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.widgets.OnekeyEditTextView;
import cn.fentevel.aunt.modules.main.activity.MainActivity;
import cn.fentevel.aunt.modules.user.activity.LoginActivity;
import cn.fentevel.aunt.modules.user.activity.PricavyActivity;
import cn.fentevel.aunt.modules.user.activity.RegisterActivity;
import cn.fentevel.aunt.modules.user.activity.UserRulesActivity;
import cn.fentevel.aunt.modules.user.activity.WebViewActivity;

public class LoginTest extends AppTestBase {

    private LoginActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * OnekeyEditTextView wraps an inner EditText; reading through getEtContent gives the text
     * actually held in the field.
     */
    private String field(int id) {
        return ((OnekeyEditTextView) activity.findViewById(id)).getEtContent().getText().toString();
    }

    private static boolean shows(Activity page, String text) {
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches views whose text contains the given
        // text, ignoring case; an empty result means nothing in the window shows it.
        return !found.isEmpty();
    }

    private String submit(String phone, String password) {
        // Idling first lets work posted by earlier clicks finish; resetting dialogs keeps
        // waitForDialog from returning an older alert.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.reset();
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_pwd, password);
        activity.findViewById(R.id.btn_login).performClick();
        return waitForDialog();
    }

    private Intent started() {
        // getNextStartedActivity removes the intent from the queue, so each call returns a later
        // intent and never the same one twice.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Login: each check in the code's order shows its alert. */
    @Test
    public void checksInOrder() {
        // Each input breaks only the rule expected, which pins the order. An empty password hits
        // the null check. Ten phone digits hit the phone rule. "ab12!" has 5 characters and fails
        // the length rule before its symbol is looked at. "abc12!" has 6 characters and fails only
        // on the "!".
        assertEquals(activity.getString(R.string.text_account_or_password_can_not_null), submit(PHONE, ""));
        assertEquals(activity.getString(R.string.phone_is_not_valid), submit("1380000000", PASSWORD));
        assertEquals(activity.getString(R.string.text_input_password_rule), submit(PHONE, "ab12!"));
        assertEquals(activity.getString(R.string.text_password_can_not_with_special_symbol), submit(PHONE, "abc12!"));
    }

    /** Login: profile saved, push alias = id, main opened and login closed; the next start pre-fills. */
    @Test
    public void loginOpensMainAndRemembers() {
        type(activity, R.id.et_phone, PHONE);
        type(activity, R.id.et_pwd, PASSWORD);
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> UserManager.getInstance().isLogin());
        assertEquals("王秀兰", UserManager.getInstance().getNickname());
        // The push alias is stored in the private "jpush" preferences under "alias".
        assertEquals("1", activity.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // open builds a second LoginActivity in the same test; its fields must be filled from what
        // the first login saved.
        open();
        assertEquals(PHONE, field(R.id.et_phone));
        assertEquals(PASSWORD, field(R.id.et_pwd));
    }

    /** Login: a wrong password shows the server's message; an unknown phone offers registration. */
    @Test
    public void refusedLogins() {
        // "abc124" passes every local check, so the refusal and its text come from the server.
        assertEquals("密码错误", submit(PHONE, "abc124"));
        // "13900000009" is not a known account here; confirming the alert must start
        // RegisterActivity.
        assertEquals(activity.getString(R.string.register_tips), submit("13900000009", PASSWORD));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_app_right).performClick();
        assertEquals(RegisterActivity.class.getName(), started().getComponent().getClassName());
    }

    /** With no server answering, the login screen shows HttpManage's readable error. */
    @Test
    public void noServerShowsError() {
        // With the server stopped the request fails and the readable error is shown; after
        // startServer the same screen must still log in, so a failed call leaves it usable.
        server.stop();
        assertEquals("网络连接失败，请稍后重试", submit(PHONE, PASSWORD));
        startServer();
        // Only the password is typed again before the retry.
        type(activity, R.id.et_pwd, PASSWORD);
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> UserManager.getInstance().isLogin());
    }

    /** Rules and privacy pages open with their text. */
    @Test
    public void rulesAndPrivacy() {
        activity.findViewById(R.id.tv_rule).performClick();
        // Each page is built from the intent its link started, so it receives the extras the login
        // screen sent.
        Activity rules = Robolectric.buildActivity(UserRulesActivity.class, started()).setup().get();
        activity.findViewById(R.id.tv_pricay).performClick();
        Activity privacy = Robolectric.buildActivity(PricavyActivity.class, started()).setup().get();
        assertTrue(shows(rules, rules.getString(R.string.rules_text)));
        assertTrue(shows(privacy, privacy.getString(R.string.privacy_text)));
    }

    /** Web page: WebViewActivity shows the URL it was opened with, under its title. */
    @Test
    public void webPage() {
        WebViewActivity.open(activity, "http://127.0.0.1/page.html", "活动说明");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started()).setup().get();
        // The WebView shadow records the last URL loaded, so this checks that the URL given to
        // open reached the web view.
        assertEquals("http://127.0.0.1/page.html", shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("活动说明", text(web, R.id.widget_title));
    }
}

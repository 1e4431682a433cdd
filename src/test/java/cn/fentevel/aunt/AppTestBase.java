package cn.fentevel.aunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.widgets.OnekeyEditTextView;
import cn.fentevel.aunt.modules.user.activity.LoginActivity;
import cn.fentevel.aunt.server.FakeServer;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Runs each test against the back-end stand-in, started once in this JVM and reset to its seed data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Seed accounts of stubs/server/src/main/resources/seed.json. */
    protected static final String PHONE = "13800000001", PASSWORD = "abc123";

    protected FakeServer server;

    @Before
    public void startServer() {
        // the port of the app's own setting, so the tests follow it
        server = FakeServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
        server.reset();
    }

    /** Lets posted work finish, e.g. Butterknife's re-enabling of clicks after a debounced click. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, letting real time pass for the HTTP replies. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in through the login screen, as a user does. */
    protected static void login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_pwd, password);
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> UserManager.getInstance().isLogin());
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.findViewById(id), text);
    }

    protected static void type(View view, String text) {
        ((OnekeyEditTextView) view).getEtContent().setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the dialog shown last (ShowAlertDialog, AppDialog), or null when none with a message shows. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        TextView message = dialog.findViewById(android.R.id.message);
        if (message == null) message = dialog.findViewById(R.id.dialog_app_msg);
        return message == null ? null : message.getText().toString();
    }

    protected static String waitForDialog() {
        waitFor(() -> dialogText() != null);
        return dialogText();
    }

    /** Starts a load-more as reaching the list's end does, and lets its one-second delay pass. */
    protected static void loadMore(SmartRefreshLayout layout) {
        assertTrue(layout.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the request while the server fails, checks that the error shows and closes it. */
    protected void serverDown(Runnable request) {
        server.down(true);
        request.run();
        assertEquals("服务器错误(500)", waitForDialog());
        ShadowDialog.getLatestDialog().dismiss();
        server.down(false);
    }

    /** Runs the request with the session expired, checks that the server's refusal shows and closes it. */
    protected static void expired(Runnable request) {
        String token = UserManager.getInstance().getAccessToken();
        UserManager.getInstance().setAccessToken("expired");
        request.run();
        assertEquals("登录已失效，请重新登录", waitForDialog());
        ShadowDialog.getLatestDialog().dismiss();
        UserManager.getInstance().setAccessToken(token);
    }
}

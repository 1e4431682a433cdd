/*
 * Walks the forgot-password screen, reached through the login screen's link, through every submit
 * check in order, the SMS code and a successful reset. It then proves the change on the same login
 * screen. assertAlert idles the looper, clears dialogs, fires the toolbar's submit item and
 * compares the alert with a string resource. Each step fixes the field that just failed and
 * expects the next check, so the sequence fixes the validation order. The code typed is the one
 * the test server last issued for the phone.
 */
package cn.fentevel.aunt.modules.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.fentevel.aunt.AppTestBase;
import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.modules.user.activity.ForgetPasswordActivity;
import cn.fentevel.aunt.modules.user.activity.LoginActivity;

public class PasswordTest extends AppTestBase {

    private ForgetPasswordActivity page;

    /**
     * Submit is a toolbar menu item rather than a button, so it is fired by id through
     * performIdentifierAction.
     */
    private void assertAlert(int message) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.reset();
        ((Toolbar) page.findViewById(R.id.top_toolbar)).getMenu().performIdentifierAction(R.id.submit, 0);
        assertEquals(page.getString(message), waitForDialog());
    }

    /** Forgot password: code sent, each check in order, then the new password logs in and the old one doesn't. */
    @Test
    public void resetPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        page = Robolectric.buildActivity(ForgetPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();

        assertAlert(R.string.input_phone_number);
        type(page, R.id.et_phone, "1380000000");
        assertAlert(R.string.phone_is_not_valid);
        type(page, R.id.et_phone, PHONE);
        assertAlert(R.string.input_code);
        page.findViewById(R.id.tv_send_code).performClick();
        // A two-digit count followed by the retry text shows that the code request succeeded and
        // the countdown is running; the button is unclickable meanwhile.
        waitFor(() -> text(page, R.id.tv_send_code).matches("\\d\\d秒后重新获取"));
        assertFalse(page.findViewById(R.id.tv_send_code).isClickable());
        type(page, R.id.et_code, server.lastSmsCode(PHONE));
        assertAlert(R.string.input_new_pwd);
        // "new12" has 5 characters and fails the length rule; "new12#" passes length but fails on
        // "#"; "new123" passes both, and only then is the confirmation checked, first empty, then
        // the mismatching "new124".
        type(page, R.id.et_pwd, "new12");
        assertAlert(R.string.text_input_password_rule);
        type(page, R.id.et_pwd, "new12#");
        assertAlert(R.string.text_password_can_not_with_special_symbol);
        type(page, R.id.et_pwd, "new123");
        assertAlert(R.string.confirm_new_pwd);
        type(page, R.id.et_pwd1, "new124");
        assertAlert(R.string.text_twice_password_are_different);
        type(page, R.id.et_pwd1, "new123");
        ((Toolbar) page.findViewById(R.id.top_toolbar)).getMenu().performIdentifierAction(R.id.submit, 0);
        waitFor(page::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // The login screen created at the start is reused; the old password must now be refused
        // with the server's message.
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_pwd, PASSWORD);
        ShadowDialog.reset();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("密码错误", waitForDialog());
        // The login helper with the new password must succeed, and UserManager must then hold the
        // new password.
        login(PHONE, "new123");
        assertEquals("new123", UserManager.getInstance().getPassword());
    }
}

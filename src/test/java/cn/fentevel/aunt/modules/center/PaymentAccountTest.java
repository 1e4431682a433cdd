/*
 * Tests the payment accounts reached from the my-info screen: binding Alipay, binding a bank card,
 * and setting the withdraw password those screens require. Two accounts take part. In these tests
 * the one signed in with the literal number has no withdraw password yet, and PHONE's account can
 * bind straight away. myInfo opens the info screen from the center tab, tap opens one of its
 * entries, and submit fills fields in order and returns the alert the button raises. After each
 * bind the test signs in again and reads UserManager, so the check rests on the server's stored
 * account, not just the screen.
 */
package cn.fentevel.aunt.modules.center;

import static cn.fentevel.aunt.modules.center.CenterTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.fentevel.aunt.AppTestBase;
import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.widgets.OnekeyEditTextView;
import cn.fentevel.aunt.modules.center.activity.BindAlipayActivity;
import cn.fentevel.aunt.modules.center.activity.BindCardActivity;
import cn.fentevel.aunt.modules.center.activity.MyInfoActivity;
import cn.fentevel.aunt.modules.center.activity.MyWalletActivity;
import cn.fentevel.aunt.modules.center.activity.WithdrawActivity;
import cn.fentevel.aunt.modules.center.activity.WithdrawPwdActivity;

public class PaymentAccountTest extends AppTestBase {

    private static ActivityController<MyInfoActivity> myInfo() {
        Fragment tab = center();
        tab.getView().findViewById(R.id.tv_my_info).performClick();
        // Returns the controller rather than the activity, so a test can later pause and resume
        // the info screen to make it show fresh data.
        return start(tab.getActivity(), MyInfoActivity.class);
    }

    private static <T extends Activity> T tap(ActivityController<MyInfoActivity> info, int id, Class<T> cls) {
        info.get().findViewById(id).performClick();
        return next(info.get(), cls);
    }

    /** Fills the fields in order and returns the alert the button brings. */
    private static String submit(Activity screen, int button, int[] fields, String... values) {
        // fields[i] gets values[i]. values must have at least as many entries as fields, and extra
        // values are ignored.
        for (int i = 0; i < fields.length; i++) type(screen, fields[i], values[i]);
        return tapAlert(screen.findViewById(button));
    }

    private static String field(Activity screen, int id) {
        // OnekeyEditTextView wraps an EditText reached through getEtContent, so its text is read
        // from there.
        return ((OnekeyEditTextView) screen.findViewById(id)).getEtContent().getText().toString();
    }

    /** Binding Alipay asks for a withdraw password first, checks its fields in order, then binds on the server. */
    @Test
    public void bindAlipay() {
        // This account has no withdraw password, so binding first raises an alert whose
        // confirmation opens the password screen.
        signIn("13800000002");
        BindAlipayActivity bind = tap(myInfo(), R.id.tv_updata_alipay, BindAlipayActivity.class);
        assertEquals("请先设置提现密码", tapAlert(bind.findViewById(R.id.btn_bind)));
        confirm();
        next(bind, WithdrawPwdActivity.class);

        signIn(PHONE);
        ActivityController<MyInfoActivity> info = myInfo();
        bind = tap(info, R.id.tv_updata_alipay, BindAlipayActivity.class);
        int[] fields = {R.id.et_alipay_account, R.id.et_alipay_username};
        // Each case keeps the earlier fields valid so that only the next check fails: empty
        // account, then empty name, then an account that is neither phone nor email.
        assertEquals("请输入支付宝账号", submit(bind, R.id.btn_bind, fields, "", ""));
        assertEquals("请输入支付宝实名姓名", submit(bind, R.id.btn_bind, fields, "wang@example.com", ""));
        assertEquals("请输入正确的支付宝账号（手机号或邮箱）", submit(bind, R.id.btn_bind, fields, "wang.example", "王秀兰"));
        // Only the account is retyped. The name typed in the previous case is still in its field.
        type(bind, R.id.et_alipay_account, "wang@example.com");
        bind.findViewById(R.id.btn_bind).performClick();
        waitFor(bind::isFinishing);
        assertEquals("支付宝绑定成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming makes the info screen show the newly bound account.
        info.pause().resume();
        assertEquals("wang@example.com", text(info.get(), R.id.tv_alipay_number));
        signIn(PHONE);
        assertEquals("wang@example.com", UserManager.getInstance().getAlipayAccount());
    }

    /** A known card prefix fills the bank name, the checks run in order, then the card is bound on the server. */
    @Test
    public void bindCard() {
        signIn(PHONE);
        ActivityController<MyInfoActivity> info = myInfo();
        BindCardActivity bind = tap(info, R.id.tv_updata_card, BindCardActivity.class);
        int[] fields = {R.id.et_account, R.id.et_bank_name, R.id.et_bank_username};
        assertEquals("请输入银行卡号", submit(bind, R.id.btn_bind, fields, "", "", ""));
        // "1234" passes the empty check but is not a known prefix, so the bank field stays as
        // typed, empty here.
        assertEquals("请输入开户银行", submit(bind, R.id.btn_bind, fields, "1234", "", "王秀兰"));
        assertEquals("请输入持卡人姓名", submit(bind, R.id.btn_bind, fields, "1234", "农业银行", ""));
        type(bind, R.id.et_bank_name, "");
        // Clearing the bank name first shows that typing a full card number with a known prefix
        // fills the bank itself.
        type(bind, R.id.et_account, "6228480123456789015");
        assertEquals("农业银行", field(bind, R.id.et_bank_name));
        type(bind, R.id.et_bank_username, "王秀兰");
        bind.findViewById(R.id.btn_bind).performClick();
        waitFor(bind::isFinishing);
        assertEquals("银行卡绑定成功", ShadowToast.getTextOfLatestToast());
        info.pause().resume();
        // The info screen shows the card number and bank. The holder's name is checked through
        // UserManager after signing in again.
        assertEquals("6228480123456789015 农业银行",
                text(info.get(), R.id.tv_card_number) + " " + text(info.get(), R.id.tv_opening_bank));
        signIn(PHONE);
        assertEquals("6228480123456789015 农业银行 王秀兰", UserManager.getInstance().getBankAccount() + " "
                + UserManager.getInstance().getBankDeposite() + " " + UserManager.getInstance().getBankName());
    }

    /** From the card screen's prompt, set the withdraw password with an SMS code; a later withdrawal checks it. */
    @Test
    public void withdrawPassword() {
        signIn("13800000002");
        BindCardActivity bind = tap(myInfo(), R.id.tv_updata_card, BindCardActivity.class);
        // The card screen also requires a withdraw password first, and it stays open underneath
        // while the password is set.
        assertEquals("请先设置提现密码", tapAlert(bind.findViewById(R.id.btn_bind)));
        confirm();
        WithdrawPwdActivity pwd = next(bind, WithdrawPwdActivity.class);
        TextView send = pwd.findViewById(R.id.tv_get_code);
        send.performClick();
        // After sending, the button counts down in seconds and ignores clicks. Advancing the
        // looper 60 seconds runs the countdown out and turns clicks back on.
        waitFor(() -> send.getText().toString().matches("\\d+秒后重新获取"));
        assertFalse(send.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.getText().toString().equals("获取验证码") && send.isClickable());

        // The fake server keeps the last SMS code per phone, so the right code and a wrong one can
        // be built.
        String code = server.lastSmsCode("13800000002");
        int[] fields = {R.id.et_code, R.id.et_pwd, R.id.et_pwd1};
        // Each row holds code, password, repeat and the expected alert, ordered so each passes the
        // earlier checks: "65432" has five digits, and the last row prefixes the real code to make
        // it wrong.
        String[][] cases = {{"", "", "", "请输入验证码"}, {code, "", "", "请输入提现密码"},
                {code, "654321", "", "请再次输入提现密码"}, {code, "65432", "65432", "提现密码为6位数字"},
                {code, "654321", "654320", "两次输入的密码不一致"}, {"x" + code, "654321", "654321", "验证码错误"}};
        for (String[] c : cases) {
            // Arrays.copyOf(c, 3) drops the expected message and leaves the three field values.
            assertEquals(c[3], submit(pwd, R.id.btn_confirm, fields, Arrays.copyOf(c, 3)));
        }
        // Both password fields still hold 654321 from the last case, so only the code is retyped.
        type(pwd, R.id.et_code, code);
        pwd.findViewById(R.id.btn_confirm).performClick();
        waitFor(pwd::isFinishing);
        assertEquals("提现密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, UserManager.getInstance().getIfSetPayPWD());

        // Back on the card screen opened before, binding now succeeds. The withdrawal below then
        // uses the new password.
        type(bind, R.id.et_account, "6228480123456789015");
        type(bind, R.id.et_bank_username, "李桂英");
        bind.findViewById(R.id.btn_bind).performClick();
        waitFor(bind::isFinishing);
        MyWalletActivity wallet = open(center(), R.id.tv_my_wallet, MyWalletActivity.class);
        RecyclerView all = WalletTest.list(wallet, 0);
        // This account has a single wallet entry.
        waitFor(() -> count(all) == 1);
        row(all, 0).findViewById(R.id.tv_if_withdraw).performClick();
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        WalletTest.chooseWay(withdraw, "银行卡");
        WalletTest.pay(withdraw, "654321");
        waitFor(withdraw::isFinishing);
        assertEquals("提现申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Tests the wallet: its three tabs of income entries with paging, and withdrawing one entry by
 * choosing a way and entering the pay password. list, chooseWay and pay are static so
 * PaymentAccountTest can reuse them in its own withdrawal. list finds a tab by the "type" argument
 * its fragment carries rather than by position. find searches a view tree so chooseWay can reach
 * the picker inside the dialog. rowText joins a row's five fields into one string for comparison.
 */
package cn.fentevel.aunt.modules.center;

import static cn.fentevel.aunt.modules.center.CenterTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.util.Arrays;
import java.util.List;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.fentevel.aunt.AppTestBase;
import cn.fentevel.aunt.R;
import cn.fentevel.aunt.modules.center.activity.MyInfoActivity;
import cn.fentevel.aunt.modules.center.activity.MyWalletActivity;
import cn.fentevel.aunt.modules.center.activity.WithdrawActivity;
import cn.fentevel.aunt.modules.center.activity.WithdrawRecordActivity;

public class WalletTest extends AppTestBase {

    /** The list of the wallet tab of the given type (0 all, 1 not withdrawn, 2 withdrawn). */
    static RecyclerView list(FragmentActivity wallet, int type) {
        // Idling first lets pending fragment transactions finish, so the tab fragments and their
        // views exist.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
            // Each fragment's arguments are read for "type". The first fragment whose type matches
            // supplies its RecyclerView.
            if (f.getArguments().getInt("type") == type) return f.getView().findViewById(R.id.recyclerView_wallet);
        }
        throw new AssertionError("no tab " + type);
    }

    /** Opens the way picker, picks the way and returns the ways offered. */
    static List<String> chooseWay(WithdrawActivity withdraw, String way) {
        withdraw.findViewById(R.id.l_withdraw_to).performClick();
        // The NumberPicker is found by type inside the latest dialog's decor view.
        NumberPicker wheel = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        List<String> ways = Arrays.asList(wheel.getDisplayedValues());
        // The wheel value is the way's index among the displayed values: for the list [银行卡, 支付宝],
        // choosing 支付宝 sets 1.
        wheel.setValue(ways.indexOf(way));
        confirm();
        return ways;
    }

    /** Confirms the withdrawal and types the pay password into the grid. */
    static void pay(WithdrawActivity withdraw, String password) {
        withdraw.findViewById(R.id.btn_confirm).performClick();
        // The password grid's first child is its EditText, and the whole password is set there in
        // one step.
        ViewGroup grid = ShadowDialog.getLatestDialog().findViewById(R.id.gpv_normal);
        ((EditText) grid.getChildAt(0)).setText(password);
    }

    static <V> V find(View view, Class<V> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        // The loop condition checks for a ViewGroup on every pass, so a plain view visits no
        // children. The first match in pre-order wins, and null means none was found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
    }

    private static String rowText(RecyclerView list, int position) {
        View row = row(list, position);
        int[] ids = {R.id.tv_order_number_value, R.id.tv_price_value, R.id.tv_grab_time_value, R.id.tv_income_type, R.id.tv_if_withdraw};
        StringBuilder s = new StringBuilder();
        // Fields are joined with single spaces and no leading space, in the order of ids.
        for (int id : ids) s.append(s.length() > 0 ? " " : "").append(CenterTest.text(row, id));
        return s.toString();
    }

    /** The wallet's three tabs list the server's income entries, ten a page, with number, amount, time, kind and state. */
    @Test
    public void walletTabs() {
        signIn(PHONE);
        MyWalletActivity wallet = open(center(), R.id.tv_my_wallet, MyWalletActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) wallet.findViewById(R.id.tab_layout)).getChildAt(0);
        assertEquals("全部 未提现 已提现", String.join(" ", title(tabs, 0), title(tabs, 1), title(tabs, 2)));
        RecyclerView all = list(wallet, 0);
        waitFor(() -> count(all) == 10);
        // Expected times come from CenterTest.time applied to each entry's epoch seconds. Rows 3
        // to 5 show the other states and the referral income kind.
        assertEquals("JZ20240507206 240.00 " + time(1715076000) + " 服务收益 未提现", rowText(all, 0));
        assertEquals("JZ20240418190 90.00 " + time(1713427200) + " 服务收益 待审核", rowText(all, 3));
        assertEquals("JZ20240410188 200.00 " + time(1712736000) + " 服务收益 已提现", rowText(all, 4));
        assertEquals("JZ1002 30.00 " + time(1705300000) + " 推荐收益 未提现", rowText(all, 5));
        SmartRefreshLayout refresh = (SmartRefreshLayout) all.getParent();
        // The expired case loads more by scrolling to the end and the serverDown case through the
        // refresh layout. Only the plain load afterwards is followed by the count check: 10 + 5 =
        // 15.
        expired(() -> scrollToEnd(all));
        serverDown(() -> loadMore(refresh));
        loadMore(refresh);
        waitFor(() -> count(all) == 15);

        tabs.getChildAt(1).performClick();
        // Four entries are not yet withdrawn.
        waitFor(() -> count(list(wallet, 1)) == 4);
        tabs.getChildAt(2).performClick();
        waitFor(() -> count(list(wallet, 2)) == 10);
        // The withdrawn tab lists the pending entry first, so entries awaiting review count as
        // withdrawn here.
        assertEquals("JZ20240418190 90.00 " + time(1713427200) + " 服务收益 待审核", rowText(list(wallet, 2), 0));

        // a tab's view is built again, as when the pager detaches and attaches its page
        Fragment first = wallet.getSupportFragmentManager().getFragments().get(0);
        // Detaching then attaching with commitNow rebuilds the fragment's view at once. The
        // fragment must still be registered with EventBus afterwards.
        wallet.getSupportFragmentManager().beginTransaction().detach(first).commitNow();
        wallet.getSupportFragmentManager().beginTransaction().attach(first).commitNow();
        assertTrue(EventBus.getDefault().isRegistered(first));
    }

    private static String title(ViewGroup tabs, int i) {
        return ((android.widget.TextView) tabs.getChildAt(i)).getText().toString();
    }

    /** Withdrawing one entry with the way and pay password, and what blocks it. */
    @Test
    public void withdraw() {
        signIn(PHONE);
        MyWalletActivity wallet = open(center(), R.id.tv_my_wallet, MyWalletActivity.class);
        RecyclerView all = list(wallet, 0);
        waitFor(() -> count(all) == 10);
        // Row 0's service finished less than seven days ago, so its withdraw button raises an
        // alert instead of opening the screen.
        assertEquals("服务完成未满7天，暂不可提现", tapAlert(row(all, 0).findViewById(R.id.tv_if_withdraw)));
        row(all, 1).findViewById(R.id.tv_if_withdraw).performClick();
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        // Row 1's amount becomes the withdrawable sum.
        assertEquals("144.00", text(withdraw, R.id.tv_can_withdraw_value));
        assertEquals(Arrays.asList("银行卡", "支付宝"), chooseWay(withdraw, "支付宝"));
        assertEquals("支付宝", text(withdraw, R.id.tv_withdraw_way));

        ((Toolbar) withdraw.findViewById(R.id.top_toolbar)).getMenu().performIdentifierAction(R.id.submit, 0);
        next(withdraw, WithdrawRecordActivity.class);

        // A wrong password raises an alert and keeps the screen open, so the same screen can retry
        // with the right one.
        pay(withdraw, "111111");
        assertEquals("提现密码错误", waitForDialog());
        pay(withdraw, "123456");
        waitFor(withdraw::isFinishing);
        assertEquals("提现申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        // After submitting, the entry in the all tab turns to pending and the not-withdrawn tab
        // drops from four entries to three.
        waitFor(() -> CenterTest.text(row(all, 1), R.id.tv_if_withdraw).equals("待审核"));
        waitFor(() -> count(list(wallet, 1)) == 3);

        // This account has no withdrawal way bound, so choosing a way raises an alert that leads
        // to the info screen.
        signIn("13800000002");
        MyWalletActivity second = open(center(), R.id.tv_my_wallet, MyWalletActivity.class);
        RecyclerView other = list(second, 0);
        waitFor(() -> count(other) == 1);
        row(other, 0).findViewById(R.id.tv_if_withdraw).performClick();
        withdraw = next(second, WithdrawActivity.class);
        assertEquals("请先绑定提现方式", tapAlert(withdraw.findViewById(R.id.l_withdraw_to)));
        confirm();
        next(withdraw, MyInfoActivity.class);
    }
}

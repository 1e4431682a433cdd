package cn.fentevel.aunt.modules.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.fentevel.aunt.AppTestBase;
import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.modules.center.activity.MyInfoActivity;
import cn.fentevel.aunt.modules.center.activity.MyWithDrawActivity;
import cn.fentevel.aunt.modules.center.activity.WithdrawRecordActivity;
import cn.fentevel.aunt.modules.center.fragment.CenterFragment;

public class CenterTest extends AppTestBase {

    /** Shows the centre tab as after login, alone in a plain host, so its first frame is seen before any reply. */
    static Fragment center() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = CenterFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** Taps a view of the centre tab and builds the screen it starts. */
    static <T extends Activity> T open(Fragment tab, int id, Class<T> cls) {
        tab.getView().findViewById(id).performClick();
        return next(tab.getActivity(), cls);
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        return start(from, cls).get();
    }

    /** Builds the screen the activity started last, which must be of the given class. */
    static <T extends Activity> ActivityController<T> start(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Logs in afresh (logged out first, so the login waits for the server's answer). */
    static void signIn(String phone) {
        UserManager.getInstance().logout();
        login(phone, PASSWORD);
    }

    /** Taps the positive button of the dialog showing last. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes the alert showing, taps the view and returns the alert that follows (the idle re-arms ButterKnife's click debounce). */
    static String tapAlert(View view) {
        Dialog last = ShadowDialog.getLatestDialog();
        if (last != null) last.dismiss();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return waitForDialog();
    }

    /** The row the list's adapter binds at a position. */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Scrolls the list to its end, as a user does to load the next page. */
    static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
        list.scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    /** The centre shows name, invite code and the stored balance at once, then the server's. */
    @Test
    public void centreShowsUserAndBalance() {
        signIn(PHONE);
        UserManager.getInstance().setBlance("12.5");
        View tab = center().getView();
        assertEquals("王秀兰", text(tab, R.id.tv_name));
        assertEquals("JZ1001", text(tab, R.id.tv_invite_code));
        assertEquals("12.50", text(tab, R.id.tv_balance));
        waitFor(() -> text(tab, R.id.tv_balance).equals("254.00"));
        assertEquals("254.00", UserManager.getInstance().getBlance());
    }

    /** My info shows name, phone and the bound bank card and Alipay, or "not bound" and bind labels. */
    @Test
    public void myInfoShowsAccounts() {
        signIn(PHONE);
        MyInfoActivity info = open(center(), R.id.tv_my_info, MyInfoActivity.class);
        assertEquals("王秀兰 13800000001", text(info, R.id.tv_username) + " " + text(info, R.id.tv_phone));
        assertEquals("6222021202001234567 中国工商银行杭州文三路支行 13800000001 更换 更换",
                String.join(" ", text(info, R.id.tv_card_number), text(info, R.id.tv_opening_bank),
                        text(info, R.id.tv_alipay_number), text(info, R.id.tv_updata_card), text(info, R.id.tv_updata_alipay)));
        assertEquals(View.GONE, info.findViewById(R.id.tv_bank_not_bind).getVisibility());

        signIn("13800000002");
        info = open(center(), R.id.tv_my_info, MyInfoActivity.class);
        assertEquals("李桂英 13800000002", text(info, R.id.tv_username) + " " + text(info, R.id.tv_phone));
        for (int id : new int[]{R.id.tv_bank_not_bind, R.id.tv_alipay_not_bind}) {
            assertEquals(View.VISIBLE, info.findViewById(id).getVisibility());
            assertEquals("未绑定", text(info, id));
        }
        assertEquals(View.GONE, info.findViewById(R.id.l_bank).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.l_alipay).getVisibility());
        assertEquals("绑定 绑定", text(info, R.id.tv_updata_card) + " " + text(info, R.id.tv_updata_alipay));
    }

    /** The records show time, way, amount and number, newest first, ten a page. */
    @Test
    public void withdrawRecordsPaged() {
        signIn(PHONE);
        WithdrawRecordActivity records = open(center(), R.id.tv_my_withdraw, WithdrawRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView_record);
        waitFor(() -> count(list) == 10);
        View first = row(list, 0), second = row(list, 1);
        assertEquals(time(1713513600) + " 支付宝 ￥90.00 TX202404180006", String.join(" ", text(first, R.id.tv_order_time),
                text(first, R.id.tv_withdraw_way), text(first, R.id.tv_price_value), text(first, R.id.tv_no_value)));
        assertEquals("银行卡 ￥200.00", text(second, R.id.tv_withdraw_way) + " " + text(second, R.id.tv_price_value));
        SmartRefreshLayout refresh = records.findViewById(R.id.refresh_layout);
        expired(() -> scrollToEnd(list));
        serverDown(() -> loadMore(refresh));
        loadMore(refresh);
        waitFor(() -> count(list) == 11);
        assertEquals("TX202312010001", text(row(list, 10), R.id.tv_no_value));
    }

    /** The withdraw overview shows name, recommender, withdrawn and available sums from the server, or its refusal. */
    @Test
    public void withdrawOverview() {
        signIn(PHONE);
        Activity main = center().getActivity();
        expired(() -> {
            MyWithDrawActivity.open(main);
            next(main, MyWithDrawActivity.class);
        });
        MyWithDrawActivity.open(main);
        MyWithDrawActivity overview = next(main, MyWithDrawActivity.class);
        waitFor(() -> text(overview, R.id.tv_can_withdraw).equals("254.00"));
        assertEquals("王秀兰 陈玉梅 650.00", String.join(" ", text(overview, R.id.tv_name),
                text(overview, R.id.tv_recommender_name), text(overview, R.id.tv_had_withdraw)));
    }
}

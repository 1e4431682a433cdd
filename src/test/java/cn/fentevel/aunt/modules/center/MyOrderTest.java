/*
 * Drives the my-orders screen under Robolectric the way a user reaches it: the login flow, then
 * the main screen's center tab, then the orders entry. From there it reads each ViewPager tab's
 * RecyclerView to check listing by status, paging, cancelling, evaluation and map navigation.
 * openOrders yields the activity. fragment finds a tab's fragment by the pager's tag, list and row
 * go down to a laid-out row, and rows taps a tab and turns each row into a comparable string.
 * Every click goes through click, which idles the main looper so posted work has finished before
 * the next assertion. callback turns HttpManage results into lambdas and fails the test on any
 * error response.
 */
package cn.fentevel.aunt.modules.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.fentevel.aunt.AppTestBase;
import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.constant.Config;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.widgets.MapDialog;
import cn.fentevel.aunt.http.HttpManage;
import cn.fentevel.aunt.modules.center.activity.MyOrderActivity;
import cn.fentevel.aunt.modules.grab.activity.OrderDetailActivity;
import cn.fentevel.aunt.modules.main.activity.MainActivity;

public class MyOrderTest extends AppTestBase {

    /** The five tabs list the user's orders by status, with their labels and buttons; a row opens its detail. */
    @Test
    public void tabsListOrdersAndRowOpensDetail() {
        MyOrderActivity act = openOrders();
        // Each string is order number, status label, then D and E for visible delete and evaluate
        // buttons. Tab 0 holds all seven orders.
        assertEquals(List.of("JZ20240508207 已取消 ", "JZ20240507206 待评价 ", "JZ20240506205 已完成 E",
                "JZ20240505204 已完成 E", "JZ20240504203 待确认 ", "JZ20240503202 未服务 D", "JZ20240502201 未服务 D"), rows(act, 0, 7));
        // Tabs 1 to 4 each hold only the orders of one status, and their counts add up to seven (2
        // + 1 + 1 + 2 = 6 plus the cancelled order shown only in tab 0). rows waits for exactly
        // these counts, so a wrong count ends in a timeout, not a mismatch.
        assertEquals(List.of("JZ20240503202 未服务 D", "JZ20240502201 未服务 D"), rows(act, 1, 2));
        assertEquals(List.of("JZ20240504203 待确认 "), rows(act, 2, 1));
        assertEquals(List.of("JZ20240507206 待评价 "), rows(act, 3, 1));
        assertEquals(List.of("JZ20240506205 已完成 E", "JZ20240505204 已完成 E"), rows(act, 4, 2));

        View row = row(act, 0, 0);
        assertEquals("2024-05-08 09:00 收益 ￥360.00 ", CenterTest.text(row, R.id.tv_sum_pay));
        assertEquals("开荒保洁", CenterTest.text(row, R.id.tv_hour_worker));
        assertEquals("上城区江南大道84号", CenterTest.text(row, R.id.tv_price_value));
        // Tapping the row itself, not one of its buttons, starts the detail screen with the order
        // type extra. Robolectric only records the intent, so the test builds that activity from
        // it.
        click(row);
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(OrderDetailActivity.TYPE_ORDER, intent.getIntExtra("type", 0));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The detail fills its views from an asynchronous request, so a non-empty remark marks
        // that the response has been bound.
        waitFor(() -> !text(detail, R.id.tv_remark).isEmpty());
        assertEquals("新房开荒保洁，约90平", text(detail, R.id.tv_remark));
        assertEquals("13859139937", text(detail, R.id.tv_author_phone));
        // Opened from this list, the detail hides its confirm button.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_confirm).getVisibility());
    }

    /** Ten orders a page; loading more appends the next page. */
    @Test
    public void ordersComeTenAPage() {
        login(PHONE, PASSWORD);
        // A one-element array lets the lambdas count finished requests.
        int[] grabbed = {0};
        // The same user grabs four more tasks, taking the seven orders to eleven: a first page of
        // ten and a second page of one.
        for (String id : new String[]{"101", "102", "103", "104"}) {
            HttpManage.getInstance().grabOrderDetail(id, callback(r -> grabbed[0]++));
        }
        waitFor(() -> grabbed[0] == 4);
        MyOrderActivity act = openOrders();
        waitFor(() -> list(act, 0).getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = fragment(act, 0).getView().findViewById(R.id.refresh_layout);
        // The expired and serverDown attempts come before the plain load-more. The count is only
        // checked after the plain one, so eleven means that load appended the last order.
        expired(() -> loadMore(refresh));
        serverDown(() -> loadMore(refresh));
        loadMore(refresh);
        waitFor(() -> list(act, 0).getAdapter().getItemCount() == 11);
        // Position 10 is the eleventh row. It holds the oldest order, so the second page went to
        // the end of the list.
        assertEquals("JZ20240502201", CenterTest.text(row(act, 0, 10), R.id.tv_order_number_value));
    }

    /** Cancelling a not-served order after confirming removes it and puts the task back among the open tasks. */
    @Test
    public void cancelNotServedOrder() {
        MyOrderActivity act = openOrders();
        // Switches to tab 1 and waits for its two rows before a button inside one of them is used.
        rows(act, 1, 2);
        click(row(act, 1, 0).findViewById(R.id.tv_delete));
        assertEquals("确定删除该订单吗？", dialogText());
        // The right-hand dialog button confirms. The toast is awaited because the cancel request
        // answers asynchronously.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_app_right));
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // rows now waits for the tab to shrink to one order.
        assertEquals(List.of("JZ20240502201 未服务 D"), rows(act, 1, 1));
        String[] tasks = {null};
        // The cancelled order's number ends in 202. Querying open tasks straight through
        // HttpManage shows the server offers task 202 again.
        HttpManage.getInstance().getTask("100", "1", "120.1", "30.2", callback(r -> tasks[0] = r));
        waitFor(() -> tasks[0] != null);
        assertTrue(tasks[0].contains("\"Id\":\"202\""));
    }

    /** A finished order's evaluate button shows the customer's evaluation. */
    @Test
    public void evaluationOfFinishedOrder() {
        MyOrderActivity act = openOrders();
        // rows switches to the finished tab first, so its rows exist before the evaluate button is
        // clicked.
        rows(act, 4, 2);
        click(row(act, 4, 0).findViewById(R.id.tv_evaluate));
        // The evaluation arrives from the server after the click, so the test waits until the
        // dialog has its message view.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_app_msg) != null);
        assertEquals("准时到达，做事麻利，态度很好。", dialogText());
    }

    /** Navigation offers just the installed map apps and starts the chosen one; none installed toasts; bad coordinates alert. */
    @Test
    public void navigateWithInstalledMaps() throws Exception {
        MyOrderActivity act = openOrders();
        // Tab 0 shows without a tap, so only its data is awaited.
        waitFor(() -> list(act, 0).getAdapter().getItemCount() > 0);
        View nav = row(act, 0, 0).findViewById(R.id.tv_navigation);
        // No map package is registered with the shadow PackageManager yet, so the click gives a
        // toast instead of the map dialog.
        click(nav);
        assertEquals("本机暂无安装地图应用，请安装后重试！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof MapDialog);

        // Registering only the Baidu package makes the dialog hide the Gaode entry.
        install(act, Config.BAIDU_MAP_PACKAGENAME);
        click(nav);
        Dialog map = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, map.findViewById(R.id.map_gaode).getVisibility());
        click(map.findViewById(R.id.map_baidu));
        Intent baidu = shadowOf(act).getNextStartedActivity();
        assertEquals(Config.BAIDU_MAP_PACKAGENAME, baidu.getPackage());
        // The marker URI carries latitude,longitude then the URL-encoded address, taken from the
        // first order.
        assertEquals("bdapp://map/marker?location=30.347853,120.09431&title=检测点位置&content=" + Uri.encode("上城区江南大道84号")
                + "&src=yourCompanyName|yourAppName", baidu.getDataString());
        // Choosing a map app also dismisses the dialog.
        assertFalse(map.isShowing());

        // With both packages registered, both entries show and the Gaode choice builds its navi
        // URI from the same order.
        install(act, Config.GAODE_MAP_PACKAGENAME);
        click(nav);
        map = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, map.findViewById(R.id.map_baidu).getVisibility());
        click(map.findViewById(R.id.map_gaode));
        assertEquals("androidamap://navi?sourceApplication=" + Uri.encode("上城区江南大道84号") + "&poiname=检测点位置&lat=30.347853&lon=120.09431&dev=0",
                shadowOf(act).getNextStartedActivity().getDataString());
        assertFalse(map.isShowing());

        // an order whose latitude does not parse, as the list holds it
        Fragment all = fragment(act, 0);
        // ReflectionHelpers reads the fragment's private list and edits the first order object in
        // place. The nav view is not rebound, so the next click reads the unparsable latitude from
        // that same object.
        Object order = ReflectionHelpers.<List<?>>getField(all, "list").get(0);
        ReflectionHelpers.setField(order, "task_lat", "30.34x");
        click(nav);
        assertEquals("无效经纬度！", dialogText());
        // The invalid-coordinates alert replaces any map launch, so no intent is recorded.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    private static MyOrderActivity openOrders() {
        // Logs in only when no user is logged in, so a test can call this more than once.
        if (!UserManager.getInstance().isLogin()) login(PHONE, PASSWORD);
        // The main screen is built from the intent the application last recorded as started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        click(main.findViewById(R.id.tab_center));
        click(main.findViewById(R.id.tv_my_order));
        // Tapping the orders entry records an intent on the main activity. Its target class is
        // checked before the screen is built from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
    }

    private static Fragment fragment(MyOrderActivity act, int tab) {
        // FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>", so a
        // tab's fragment is found without the adapter. It is null until the pager has created that
        // page.
        return act.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
    }

    private static RecyclerView list(MyOrderActivity act, int tab) {
        return fragment(act, tab).getView().findViewById(R.id.recyclerView_order);
    }

    /** Shows the tab as a user does and returns "order number, status label, D(elete)/E(valuate) buttons" per row. */
    private static List<String> rows(MyOrderActivity act, int tab, int count) {
        // The TabLayout's first child holds one view per tab. Clicking the tab-th one switches
        // pages as a user's tap does.
        click(((ViewGroup) ((ViewGroup) act.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(tab));
        waitFor(() -> list(act, tab).getAdapter().getItemCount() == count);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View row = row(act, tab, i);
            // The result has the form "JZ20240502201 未服务 D". With no visible button the string
            // keeps its trailing space, as in "JZ20240504203 待确认 ".
            rows.add(CenterTest.text(row, R.id.tv_order_number_value) + " " + CenterTest.text(row, R.id.tv_status) + " "
                    + (row.findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE ? "D" : "")
                    + (row.findViewById(R.id.tv_evaluate).getVisibility() == View.VISIBLE ? "E" : ""));
        }
        return rows;
    }

    private static View row(MyOrderActivity act, int tab, int pos) {
        RecyclerView list = list(act, tab);
        // Scrolling then idling 100 ms gives the RecyclerView time to lay the position out.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void install(Activity act, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // The package is registered on the activity's own PackageManager shadow, which is where
        // the screen's installed-app check looks.
        shadowOf(act.getPackageManager()).installPackage(info);
    }

    static HttpManage.ResultCallback<String> callback(java.util.function.Consumer<String> onSuccess) {
        return new HttpManage.ResultCallback<String>() {
            @Override
            public void onSuccess(int statusCode, String response) {
                onSuccess.accept(response);
            }

            @Override
            public void onError(Header[] headers, HttpManage.Error error) {
                // Any error response becomes an AssertionError carrying the server's message.
                throw new AssertionError(error.getMsg());
            }
        };
    }

    /** Clicks as a user does; idling lets Butterknife's click debouncing turn clicks on again. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Tests the grab tab of the main screen: the location-driven list of open tasks with paging and
 * refresh, an account under review, the notice line, the location permission prompts, and grabbing
 * a task through its detail. open and rationale set the shared main and list fields that rows and
 * row read, and grabTask reassigns list when the tab's view is rebuilt. location changes what both
 * the package and the application report for location permission. waitWithFix keeps Robolectric's
 * clock in step with real time and feeds GPS fixes while it polls. row binds a fresh ViewHolder,
 * so any position can be read without scrolling.
 */
package cn.fentevel.aunt.modules.grab;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.apache.http.Header;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.fentevel.aunt.AppTestBase;
import cn.fentevel.aunt.R;
import cn.fentevel.aunt.http.HttpManage;
import cn.fentevel.aunt.modules.grab.activity.OrderDetailActivity;
import cn.fentevel.aunt.modules.main.activity.MainActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GrabListTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private RecyclerView list;

    /** Logs in and opens the main screen, whose first tab is the grab list. */
    private void open(String phone) {
        login(phone, PASSWORD);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.recyclerView_grab);
    }

    /**
     * Location permission as the system keeps it. Robolectric answers PackageManager.checkPermission for
     * the app itself from its manifest alone, so a permission not granted also leaves the requested list.
     */
    private void location(boolean granted) {
        // getInternalMutablePackageInfo gives the package's own requestedPermissions array, so
        // edits to it change what the package reports.
        String[] requested = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions;
        for (int i = 0; i < requested.length; i++) {
            // startsWith still matches an entry that already ends in "#", so the permission can be
            // denied and granted in turn.
            if (requested[i].startsWith(ACCESS_FINE_LOCATION) || requested[i].startsWith(ACCESS_COARSE_LOCATION)) {
                // Denying turns ACCESS_FINE_LOCATION into
                // "android.permission.ACCESS_FINE_LOCATION#", which no longer equals the
                // permission name. Granting strips the mark again.
                requested[i] = granted ? requested[i].replace("#", "") : requested[i] + "#";
            }
        }
        if (granted) shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        else shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
    }

    /**
     * Waits for the condition while a GPS fix at lng/lat comes about once a second. AMap works on its own
     * handler thread, whose delayed messages wait for Robolectric's clock: it follows real time here.
     */
    private void waitWithFix(double lng, double lat, BooleanSupplier condition) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // last[0] is when the clock was last advanced. last[1] is when the last fix was sent, and
        // starting it at 0 makes the first poll send a fix.
        long[] last = {System.currentTimeMillis(), 0};
        waitFor(() -> {
            long now = System.currentTimeMillis();
            // Advances the main looper by the real milliseconds since the previous poll, so
            // delayed messages come due as they would on a device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last[0]));
            last[0] = now;
            // Sends at most one fix per 1000 ms of real time, however often waitFor polls.
            if (now - last[1] >= 1000) {
                last[1] = now;
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLongitude(lng);
                fix.setLatitude(lat);
                fix.setAccuracy(5);
                fix.setTime(now);
                // Location.isComplete needs both a wall time and an elapsed-realtime time, so both
                // are set.
                fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(manager).simulateLocation(fix);
            }
            return condition.getAsBoolean();
        });
    }

    private int rows() {
        return list.getAdapter().getItemCount();
    }

    /** The text a view of row i shows once the list binds it. */
    @SuppressWarnings("unchecked")
    private String row(int i, int id) {
        // A new holder of view type 0 is created and bound at position i. It is never attached to
        // the list, so reading it leaves the list's own rows untouched.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, i);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private double km(int i) {
        // Keeps only digits and dots: "距离1.1公里" becomes 1.1.
        return Double.parseDouble(row(i, R.id.tv_distance).replaceAll("[^0-9.]", ""));
    }

    /** After a fix the open tasks come nearest first, ten a page, then refresh; none left clears the list. */
    @Test
    public void nearbyTasksPageByPage() {
        open(PHONE);
        waitWithFix(120.15, 30.28, () -> rows() > 0);
        assertEquals(10, rows());
        assertEquals("擦玻璃 距离1.1公里 上城区天目山路230号 2024-05-12 09:30 ￥120.00", row(0, R.id.tv_task_name) + " "
                + row(0, R.id.tv_distance) + " " + row(0, R.id.tv_address_value) + " " + row(0, R.id.tv_time_value) + " " + row(0, R.id.tv_reale_price));
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        // The load-more attempt while the server is down comes first, so the loads below start
        // again from the first page of ten.
        serverDown(() -> loadMore(refresh));
        assertTrue(refresh.autoLoadMore());
        // The pages come as 10 + 10 + 4 = 24. Once the last short page has arrived, autoLoadMore
        // returns false.
        waitWithFix(120.15, 30.28, () -> rows() == 20);
        assertTrue(refresh.autoLoadMore());
        waitWithFix(120.15, 30.28, () -> rows() == 24);
        assertFalse(refresh.autoLoadMore());
        // Every neighbouring pair of distances must be non-decreasing, from the first row to the
        // last.
        for (int i = 1; i < 24; i++) assertTrue(km(i - 1) <= km(i));

        // Refresh drops back to the first page of ten, and loading more still works afterwards.
        main.findViewById(R.id.iv_refresh).performClick();
        waitWithFix(120.15, 30.28, () -> rows() == 10);
        assertTrue(refresh.autoLoadMore());
        waitWithFix(120.15, 30.28, () -> rows() == 20);

        // Grabbing tasks 101 to 124 takes all 24 tasks. left only drops on success, so a failed
        // grab leaves the wait unmet.
        int[] left = {24};
        for (int id = 101; id <= 124; id++) {
            HttpManage.getInstance().grabOrderDetail("" + id, new HttpManage.ResultCallback<String>() {
                public void onSuccess(int statusCode, String response) { left[0]--; }
                public void onError(Header[] headers, HttpManage.Error error) { }
            });
        }
        waitFor(() -> left[0] == 0);
        main.findViewById(R.id.iv_refresh).performClick();
        // With no task left, a refresh raises the alert and empties the list.
        assertEquals("附近暂无订单", waitForDialog());
        assertEquals(0, rows());
    }

    /** An account under review gets the server's message and no notice. */
    @Test
    public void pendingAccountSeesReviewMessage() {
        open("13800000003");
        waitWithFix(120.15, 30.28, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The account's message shows in an alert, and the list stays empty.
        assertTrue(waitForDialog().contains("待审核"));
        assertEquals(0, rows());
        assertEquals(View.GONE, main.findViewById(R.id.simpleMarqueeView).getVisibility());
    }

    /** The notice line scrolls the server's first notice; with no notice it stays hidden. */
    @Test
    public void noticeShowsFirstNotice() {
        open(PHONE);
        TextView notice = main.findViewById(R.id.simpleMarqueeView);
        waitFor(() -> notice.getVisibility() == View.VISIBLE);
        // The marquee text starts with the first notice followed by two spaces. Selection is
        // needed for a TextView's marquee to scroll.
        assertTrue(notice.getText().toString().startsWith("平台公告：五一期间订单量大，请各位阿姨注意休息，安全服务。  "));
        assertTrue(notice.isSelected());

        // After server.notices() with no arguments, the screen is opened again.
        server.notices();
        open(PHONE);
        int[] left = {1};
        // One getShare round trip is awaited before the visibility check, so the reopened screen's
        // requests have had time to answer.
        HttpManage.getInstance().getShare(new HttpManage.ResultCallback<String>() {
            public void onSuccess(int statusCode, String response) { left[0]--; }
            public void onError(Header[] headers, HttpManage.Error error) { }
        });
        waitFor(() -> left[0] == 0);
        assertEquals(View.GONE, main.findViewById(R.id.simpleMarqueeView).getVisibility());
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog rationale() {
        // The main screen is rebuilt each time because it asks for location while it is being set
        // up.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.recyclerView_grab);
        assertEquals("家政阿姨正在请求使用此设备的位置信息", waitForDialog());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** As the system answers the request the screen made: granted or not. */
    private void answer(boolean granted) {
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        int result = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // The result array has two entries, one per permission the screen requested.
        // onRequestPermissionsResult is called directly because Robolectric does not answer the
        // request itself.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {result, result});
    }

    /** Without location the rationale asks; refuse, never ask again, then allow and the list loads. */
    @Test
    public void locationPermission() {
        location(false);
        // While a rationale is due, the screen shows its own dialog before asking.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        login(PHONE, PASSWORD);
        // Refusing the rationale ends with a toast saying the order list cannot be loaded.
        press(rationale(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("将无法获取订单列表", ShadowToast.getTextOfLatestToast());

        press(rationale(), DialogInterface.BUTTON_POSITIVE);
        // A denial while the system no longer offers a rationale counts as never asking again, and
        // the toast points to settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, false);
        answer(false);
        assertEquals("请前往“设置-应用-权限管理”开启定位权限", ShadowToast.getTextOfLatestToast());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION, true);
        press(rationale(), DialogInterface.BUTTON_POSITIVE);
        // The permission is granted in the package and application before the result arrives, so
        // the screen can locate and load the first ten tasks.
        location(true);
        answer(true);
        waitWithFix(120.15, 30.28, () -> rows() == 10);
    }

    /** A row opens the task masked; grabbing it takes it off the list; a taken task shows the server's word. */
    @Test
    public void grabTask() {
        open(PHONE);
        // A fix at this point makes 老人陪护 the nearest task.
        waitWithFix(120.173513, 30.29162, () -> rows() > 0);
        assertEquals("老人陪护", row(0, R.id.tv_task_name));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_grab).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitFor(() -> text(detail, R.id.tv_remark).equals("陪老人就医半天"));
        // Before the grab, the customer's name and phone are shown masked.
        assertEquals("陈** 136****2983", text(detail, R.id.tv_author_name) + " " + text(detail, R.id.tv_author_phone));
        // the tab's view is built again meanwhile, as when its page is detached and attached
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment grab = fragments.getFragments().get(0);
        fragments.beginTransaction().detach(grab).commitNow();
        fragments.beginTransaction().attach(grab).commitNow();
        // The rebuilt view has a new RecyclerView, so list must be looked up again before rows and
        // row use it.
        list = main.findViewById(R.id.recyclerView_grab);
        detail.findViewById(R.id.btn_confirm).performClick();
        waitFor(detail::isFinishing);
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        // Once grabbed, the task leaves the list. The next task moves up and the page still holds
        // ten.
        waitWithFix(120.173513, 30.29162, () -> !row(0, R.id.tv_task_name).equals("老人陪护"));
        assertEquals(10, rows());

        // A second detail built from the same intent tries to grab the taken task. It gets the
        // server's alert and stays open.
        OrderDetailActivity again = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitFor(() -> text(again, R.id.tv_remark).equals("陪老人就医半天"));
        again.findViewById(R.id.btn_confirm).performClick();
        assertEquals("该订单已被抢", waitForDialog());
        assertFalse(again.isFinishing());
    }
}

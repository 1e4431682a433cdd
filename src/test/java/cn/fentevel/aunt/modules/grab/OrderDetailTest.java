/*
 * Drives the order detail screen and the review notice screen under Robolectric. Each test starts
 * from a bare host Activity and feeds the intent that the open helper started into buildActivity,
 * so the screen gets exactly the extras that open packed. The order test logs in and waits for the
 * remark to load. It then walks the call flow: phone tap, confirm dialog, permission request,
 * simulated grant and the resulting call intent. Last, it checks that a long press on the address
 * fills the clipboard. The notice test needs no login and checks the notice text and that its
 * button finishes the screen.
 */
package cn.fentevel.aunt.modules.grab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.fentevel.aunt.AppTestBase;
import cn.fentevel.aunt.R;
import cn.fentevel.aunt.modules.grab.activity.ExamineActivity;
import cn.fentevel.aunt.modules.grab.activity.OrderDetailActivity;

public class OrderDetailTest extends AppTestBase {

    /**
     * Robolectric's application: its shadow is used to grant the call permission, and its
     * clipboard service is read after the long press.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A plain Activity used only as the caller of the open helpers; its shadow records the intent
     * each helper starts.
     */
    private Activity host;

    /** My order shows the customer in full; the phone dials after confirm and permission; the address copies. */
    @Test
    public void myOrderDetail() {
        login(PHONE, PASSWORD);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderDetailActivity.open(host, "201", "深度保洁", "王国庆", "13631132723", "拱墅区凤起路120号", "2024-05-02 09:00", OrderDetailActivity.TYPE_ORDER);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The remark is not one of the values passed to open, so the test waits until it appears
        // before reading the other fields.
        waitFor(() -> text(detail, R.id.tv_remark).equals("全屋深度保洁，含擦玻璃"));
        assertEquals("王国庆 13631132723", text(detail, R.id.tv_author_name) + " " + text(detail, R.id.tv_author_phone));
        // With TYPE_ORDER the confirm button must stay hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_confirm).getVisibility());

        detail.findViewById(R.id.tv_author_phone).performClick();
        assertEquals("是否拨打13631132723", waitForDialog());
        // dialog_app_right is the confirming button; pressing it is what leads to the permission
        // request read on the next line.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_app_right).performClick();
        PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Robolectric does not answer permission requests by itself, so the test grants the
        // permission on the application shadow and then calls onRequestPermissionsResult with the
        // recorded request code, as the system would; the call intent is only expected after both
        // steps.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(detail).getNextStartedActivity();
        // Action and data are joined so that one assertion checks both, e.g.
        // "android.intent.action.CALL tel:13631132723".
        assertEquals(Intent.ACTION_CALL + " tel:13631132723", call.getAction() + " " + call.getData());

        // performLongClick returns true only when a long-click listener consumed the press.
        assertTrue(detail.findViewById(R.id.tv_address).performLongClick());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("拱墅区凤起路120号", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("地址已复制到粘贴板", ShadowToast.getTextOfLatestToast());
    }

    /** The review notice shows its text, and its button closes it. */
    @Test
    public void reviewNotice() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        ExamineActivity.open(host);
        ExamineActivity notice = Robolectric.buildActivity(ExamineActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ArrayList<View> found = new ArrayList<>();
        notice.getWindow().getDecorView().findViewsWithText(found, "您的资料正在审核中，审核通过后即可抢单", View.FIND_VIEWS_WITH_TEXT);
        // isShown needs the view and every ancestor to be visible, so this checks that the text is
        // displayed and not merely present in the tree.
        assertTrue(found.get(0).isShown());
        notice.findViewById(R.id.btn_knew).performClick();
        assertTrue(notice.isFinishing());
        // Butterknife turns clicks back on from the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }
}

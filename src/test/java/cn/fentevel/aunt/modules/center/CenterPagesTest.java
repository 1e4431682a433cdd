/*
 * Drives the personal centre's pages through the UI after a real login against the test server
 * that AppTestBase starts and resets. Each test goes through center, which logs in, builds the
 * main screen from the intent login started and taps the centre tab. open then clicks a view and
 * builds whichever activity that click started. The invite test first adds sign-ups through
 * HttpManage so the invite list spans two pages, then checks paging together with the
 * expired-session and server-down error paths. The other tests check the static pages and logout.
 */
package cn.fentevel.aunt.modules.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.fentevel.aunt.AppTestBase;
import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.http.HttpManage;
import cn.fentevel.aunt.modules.center.activity.AboutUsActivity;
import cn.fentevel.aunt.modules.center.activity.MyInviteActivity;
import cn.fentevel.aunt.modules.center.activity.UserKnowActivity;
import cn.fentevel.aunt.modules.main.activity.MainActivity;
import cn.fentevel.aunt.modules.user.activity.LoginActivity;

public class CenterPagesTest extends AppTestBase {

    /** The invite code and tv_my_invite open my invites: my code and the aunts who signed up with it, ten a page. */
    @Test
    public void myInvites() {
        // Eight new aunts plus the seed's three make eleven under the invite code: ten on the
        // first page and one on the second.
        for (int i = 0; i < 8; i++) { // eight more sign up with JZ1001, all newer than the seed's three
            String phone = "1390000000" + i;
            // A one-slot array lets the lambdas write the reply. Each loop waits for non-null
            // after the SMS, then for null again after sign-up, so one slot serves both steps.
            String[] reply = {null};
            HttpManage.getInstance().sendSms(phone, MyOrderTest.callback(r -> reply[0] = r));
            waitFor(() -> reply[0] != null);
            // lastSmsCode reads the code the server issued for that phone, which lets sign-up pass
            // verification inside the test.
            HttpManage.getInstance().signUpAndUpdate(phone, server.lastSmsCode(phone), "JZ1001", PASSWORD, "阿姨" + i,
                    null, null, null, null, null, null, null, null, null, null, 0, MyOrderTest.callback(r -> reply[0] = null));
            waitFor(() -> reply[0] == null);
        }
        MainActivity main = center();
        MyOrderTest.click(main.findViewById(R.id.tv_my_invite));
        // For tv_my_invite only the started class is checked, and the page itself is built from
        // the l_invite_code click below.
        assertEquals(MyInviteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        MyInviteActivity act = (MyInviteActivity) open(main, R.id.l_invite_code);
        assertEquals("JZ1001", text(act, R.id.tv_invite_code));
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // The first page holds ten rows: the eight new sign-ups at 0 to 7, then the two newest
        // seed invitees at 8 and 9.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("张凤芝 13800000003 2024-05-20", row(list, 8));
        assertEquals("刘淑珍 13800000004 2024-03-08", row(list, 9));
        SmartRefreshLayout refresh = act.findViewById(R.id.refresh_layout);
        // Both failing load-mores run before the working one, and afterwards the list must hold
        // exactly eleven rows, one more than the first page.
        expired(() -> loadMore(refresh));
        serverDown(() -> loadMore(refresh));
        loadMore(refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("李桂英 13800000002 2024-01-15", row(list, 10));
    }

    /** About us and the user notice open their pages. */
    @Test
    public void aboutUsAndUserNotice() {
        MainActivity main = center();
        Activity about = open(main, R.id.tv_about_us);
        assertTrue(about instanceof AboutUsActivity && shows(about, R.string.center_about_us_text));
        Activity know = open(main, R.id.tv_user_know);
        assertTrue(know instanceof UserKnowActivity && shows(know, R.string.center_user_know_text));
    }

    /** Logging out removes the push alias, ends the session and opens login with the phone kept, the password not. */
    @Test
    public void logout() {
        MainActivity main = center();
        // The alias "1" is present right after login, and logout must remove it from the jpush
        // preferences.
        assertEquals("1", main.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
        LoginActivity login = (LoginActivity) open(main, R.id.btn_logout);
        // open has already built LoginActivity from the started intent, so these checks see the
        // state right after the logout click.
        assertTrue(main.isFinishing());
        assertNull(main.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
        assertFalse(UserManager.getInstance().isLogin());
        // The login screen comes back with the phone filled in and the password empty.
        assertEquals(PHONE, login.getPhone());
        assertEquals("", login.getPasswords());
    }

    /** Logs in and shows the personal centre, page 2 of the main screen. */
    private static MainActivity center() {
        login(PHONE, PASSWORD);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built from the intent login started, so MainActivity receives whatever that intent
        // carries.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        MyOrderTest.click(main.findViewById(R.id.tab_center));
        return main;
    }

    /** Clicks the view and builds the screen it starts. */
    private static Activity open(Activity from, int id) {
        MyOrderTest.click(from.findViewById(id));
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class comes from the started intent, so any click-started screen can be built
            // without naming it; an unknown class fails the test.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean shows(Activity act, int text) {
        ArrayList<View> found = new ArrayList<>();
        act.getWindow().getDecorView().findViewsWithText(found, act.getString(text), View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is checked, and it must actually be shown, not just present in the
        // view hierarchy.
        return !found.isEmpty() && found.get(0).isShown();
    }

    /** The invited aunt's name, phone and date joined, as the row shows them. */
    private static String row(RecyclerView list, int pos) {
        // Scrolling and a short idle let RecyclerView lay out the row, because
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        list.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.findViewHolderForAdapterPosition(pos).itemView;
        return CenterTest.text(row, R.id.tv_name) + " " + CenterTest.text(row, R.id.tv_phone) + " " + CenterTest.text(row, R.id.tv_time);
    }
}

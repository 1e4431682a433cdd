/*
 * Checks the main screen's three tabs, its back-press warning and the app's list of live screens.
 * Each test starts from openMain, which logs in and builds MainActivity from the intent that the
 * login left on the application shadow. assertTab idles the main looper so that posted updates
 * have run. It then compares the ViewPager page, every icon's source drawable, every label colour
 * and the toolbar against one expected tab. The four parallel arrays are indexed by tab number: 0
 * grab, 1 recommend, 2 center.
 */
package cn.fentevel.aunt.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.fentevel.aunt.AppTestBase;
import cn.fentevel.aunt.JiaZhengApp;
import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.event.TabSelectEvent;
import cn.fentevel.aunt.modules.main.activity.MainActivity;
import cn.fentevel.aunt.modules.user.activity.LoginActivity;

public class MainTest extends AppTestBase {

    /**
     * Same index order as the ViewPager pages; adding a tab means extending all four arrays and
     * the loop bound of 3 in assertTab.
     */
    private static final int[] ICONS = {R.id.iv_grab, R.id.iv_recommend, R.id.iv_center};
    private static final int[] LABELS = {R.id.tv_grab, R.id.tv_recommend, R.id.tv_center};
    private static final int[] SELECTED = {R.mipmap.order_select_ic, R.mipmap.recom_select_ic, R.mipmap.me_select_ic};
    private static final int[] PLAIN = {R.mipmap.order_ic, R.mipmap.recom_ic, R.mipmap.me_ic};

    private MainActivity main;

    /** Logs in through the login screen and opens the main screen it starts. */
    @Before
    public void openMain() {
        login(PHONE, PASSWORD);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails early if login started anything other than MainActivity, before that intent is
        // used to build the screen.
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
    }

    /** The page, highlighted icon and colour, and title bar (hidden on grab) of the selected tab. */
    private void assertTab(int tab, String title) {
        // Tab changes, whether from a click or an EventBus post, may reach the views through the
        // main looper; idling runs them before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tab, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        for (int i = 0; i < 3; i++) {
            ImageView icon = main.findViewById(ICONS[i]);
            // getCreatedFromResId gives the resource the drawable came from. For tab 1 that is
            // recom_select_ic at index 1, with order_ic and me_ic at indexes 0 and 2.
            assertEquals(i == tab ? SELECTED[i] : PLAIN[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(main.getResources().getColor(i == tab ? R.color.color_11BBA2 : R.color.tab_unchecked),
                    ((TextView) main.findViewById(LABELS[i])).getCurrentTextColor());
        }
        // A null title means the toolbar must be gone, as on the grab tab; otherwise it must be
        // visible and show that title.
        assertEquals(title == null ? View.GONE : View.VISIBLE, main.findViewById(R.id.top_toolbar).getVisibility());
        if (title != null) assertEquals(title, ((TextView) main.findViewById(R.id.top_title)).getText().toString());
    }

    /** Main tabs: tapping a tab or posting TabSelectEvent switches page, icon, colour and title bar. */
    @Test
    public void tabs() {
        assertTab(0, null);
        main.findViewById(R.id.tab_recommend).performClick();
        assertTab(1, "推荐");
        main.findViewById(R.id.tab_center).performClick();
        assertTab(2, "个人中心");
        main.findViewById(R.id.tab_grab).performClick();
        assertTab(0, null);
        // TabSelectEvent carries the tab index; posting it on the default bus must switch tabs
        // exactly as a tap does, which needs MainActivity to be registered with EventBus once set
        // up.
        EventBus.getDefault().post(new TabSelectEvent(2));
        assertTab(2, "个人中心");
        EventBus.getDefault().post(new TabSelectEvent(1));
        assertTab(1, "推荐");
    }

    /** Exit: the first back press only asks for a second one. */
    @Test
    public void firstBackPressWarns() {
        // A single press must show the exit_app toast and leave the activity running.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /** The app keeps a screen in its list until the screen is destroyed. */
    @Test
    public void destroyedScreenLeavesTheList() {
        // LoginActivity serves only as some other activity; setup runs it through create, start
        // and resume, after which the app's list must hold it.
        ActivityController<LoginActivity> other = Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue(JiaZhengApp.getInstance().getAllActivity().contains(other.get()));
        // The lifecycle is driven in order pause, stop, destroy; removal from the list is expected
        // only after destroy.
        other.pause().stop().destroy();
        assertFalse(JiaZhengApp.getInstance().getAllActivity().contains(other.get()));
    }
}

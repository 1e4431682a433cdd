/*
 * Hosts three pages (grab, recommend, personal center) in a non-swipe ViewPager and keeps a custom
 * bottom tab bar in step with them. A page is chosen either by tapping a tab (OnTabClick) or by
 * posting a TabSelectEvent on EventBus. Both paths reset every tab icon and text to the unselected
 * look, highlight one tab, set the toolbar title and visibility, and move the pager. The grab page
 * hides the toolbar, while the other two show it with their own title. Back must be pressed twice
 * within two seconds to leave the app.
 */
package cn.fentevel.aunt.modules.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.aunt.JiaZhengApp;
import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.activity.AbsBaseActivity;
import cn.fentevel.aunt.base.adapter.BaseFragmentAdapter;
import cn.fentevel.aunt.common.event.TabSelectEvent;
import cn.fentevel.aunt.common.utils.IntentUtil;
import cn.fentevel.aunt.common.widgets.NoScrollViewPager;
import cn.fentevel.aunt.modules.center.fragment.CenterFragment;
import cn.fentevel.aunt.modules.grab.fragment.GrabFragment;
import cn.fentevel.aunt.modules.main.contract.MainActivityContract;
import cn.fentevel.aunt.modules.main.presenter.MainActivityPresenter;
import cn.fentevel.aunt.modules.recommend.fragment.RecommendFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AbsBaseActivity<MainActivityPresenter> implements MainActivityContract.View {


    /**
     * Views are injected by the ButterKnife binding before they are read below.
     */
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_toolbar)
    Toolbar topToolbar;
    @BindView(R.id.iv_grab)
    ImageView imageViewGrab;
    @BindView(R.id.iv_recommend)
    ImageView imageViewRecommend;
    @BindView(R.id.iv_center)
    ImageView imageViewCenter;
    @BindView(R.id.tv_grab)
    TextView textViewGrab;
    @BindView(R.id.tv_recommend)
    TextView textViewRecommend;
    @BindView(R.id.tv_center)
    TextView textViewCenter;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 until the first
     * press.
     */
    private long mExitTimeStamp;

    /**
     * Casts context to FragmentActivity, so the caller must be one; the calling screen is finished
     * after this activity is started.
     */
    public static void open(Context context) {
        IntentUtil.startActivity(context, MainActivity.class);
        ((FragmentActivity)context).supportFinishAfterTransition();
    }

    /**
     * Unlike open, leaves the calling screen in place.
     */
    public static void openMain(Context context) {
        IntentUtil.startActivity(context, MainActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole activity life, matching the unregister in onDestroy, so tab
        // events posted from any page reach TabSelectEvent.
        EventBus.getDefault().register(this);

        initView();

        setupViewPager(viewPager);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread so the views can be touched directly. Index 0, 1 or 2 matches
     * the page order in setupViewPager; any other index does nothing. Pages switch without
     * animation, unlike a tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TabSelectEvent(TabSelectEvent event) {

        switch (event.getIndex()) {
            case 0://抢单
                // Clears all three tabs first so only the chosen one stays highlighted.
                resetToDefaultIcon();
                topTitle.setVisibility(View.GONE);
                topToolbar.setVisibility(View.GONE);
                imageViewGrab.setImageResource(R.mipmap.order_select_ic);
                textViewGrab.setTextColor(getResources().getColor(R.color.color_11BBA2));
                viewPager.setCurrentItem(0,false);
                break;

            case 1://推荐
                resetToDefaultIcon();
                topTitle.setText(getString(R.string.recommend));
                topTitle.setVisibility(View.VISIBLE);
                topToolbar.setVisibility(View.VISIBLE);
                imageViewRecommend.setImageResource(R.mipmap.recom_select_ic);
                textViewRecommend.setTextColor(getResources().getColor(R.color.color_11BBA2));
                viewPager.setCurrentItem(1,false);
                break;

            case 2://个人中心
                resetToDefaultIcon();
                topTitle.setText(getString(R.string.center));
                topTitle.setVisibility(View.VISIBLE);
                topToolbar.setVisibility(View.VISIBLE);
                imageViewCenter.setImageResource(R.mipmap.me_select_ic);
                textViewCenter.setTextColor(getResources().getColor(R.color.color_11BBA2));
                viewPager.setCurrentItem(2,false);
                break;
        }

    }

    /**
     * Toolbar and title start hidden to match the grab page, which is shown first.
     */
    private void initView() {

        setSupportActionBar(topToolbar);
        // Safe to dereference because setSupportActionBar was just given the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        topTitle.setVisibility(View.GONE);
        topToolbar.setVisibility(View.GONE);
    }

    private void setupViewPager(NoScrollViewPager pager) {
        List<Fragment> fragmentList = new ArrayList<>();
        // List order fixes the page indices used by OnTabClick and TabSelectEvent: 0 grab, 1
        // recommend, 2 center.
        fragmentList.add(GrabFragment.newInstance());
        fragmentList.add(RecommendFragment.newInstance());
        fragmentList.add(CenterFragment.newInstance());

        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.grab));
        titleList.add(getString(R.string.recommend));
        titleList.add(getString(R.string.center));

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, titleList);
        pager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs never recreates
        // a fragment.
        pager.setOffscreenPageLimit(3);
        pager.setCurrentItem(0);
    }


    @Override
    @Nullable
    protected MainActivityPresenter createPresenter() {
        return new MainActivityPresenter(this);
    }


    /**
     * The three ids are the tab containers, which ButterKnife wires to this method. The branches
     * repeat the event handler's, except that the pager scrolls with animation.
     */
    @OnClick({R.id.tab_grab, R.id.tab_recommend, R.id.tab_center})
    public void OnTabClick(View view) {

        switch (view.getId()) {
            case R.id.tab_grab:

                resetToDefaultIcon();
                topTitle.setVisibility(View.GONE);
                topToolbar.setVisibility(View.GONE);
                imageViewGrab.setImageResource(R.mipmap.order_select_ic);
                textViewGrab.setTextColor(getResources().getColor(R.color.color_11BBA2));
                viewPager.setCurrentItem(0);
                break;

            case R.id.tab_recommend:
                resetToDefaultIcon();
                topTitle.setText(getString(R.string.recommend));
                topTitle.setVisibility(View.VISIBLE);
                topToolbar.setVisibility(View.VISIBLE);
                imageViewRecommend.setImageResource(R.mipmap.recom_select_ic);
                textViewRecommend.setTextColor(getResources().getColor(R.color.color_11BBA2));
                viewPager.setCurrentItem(1);
                break;

            case R.id.tab_center:
                resetToDefaultIcon();
                topTitle.setText(getString(R.string.center));
                topTitle.setVisibility(View.VISIBLE);
                topToolbar.setVisibility(View.VISIBLE);
                imageViewCenter.setImageResource(R.mipmap.me_select_ic);
                textViewCenter.setTextColor(getResources().getColor(R.color.color_11BBA2));
                viewPager.setCurrentItem(2);
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }


    /**
     * Puts every tab back to its unselected icon and colour; each selection branch calls this
     * before highlighting its own tab.
     */
    private void resetToDefaultIcon() {
        imageViewGrab.setImageResource(R.mipmap.order_ic);
        imageViewRecommend.setImageResource(R.mipmap.recom_ic);
        imageViewCenter.setImageResource(R.mipmap.me_ic);

        textViewGrab.setTextColor(getResources().getColor(R.color.tab_unchecked));
        textViewRecommend.setTextColor(getResources().getColor(R.color.tab_unchecked));
        textViewCenter.setTextColor(getResources().getColor(R.color.tab_unchecked));
    }

    @Override
    public void onBackPressed() {
        // A press more than 2000 ms after the last hint shows a new hint and restarts the window.
        // Example: first press at t=10000 with stamp 0 gives 10000 > 2000, so a hint is shown and
        // the stamp becomes 10000. A press at 11500 gives 1500, which is not above 2000, so the
        // app exits.
        if (System.currentTimeMillis() - mExitTimeStamp > 2000) {
            // Uses the application instance instead of the activity as the Toast context.
            Toast.makeText(JiaZhengApp.getInstance(), getString(R.string.exit_app), Toast.LENGTH_SHORT).show();
            mExitTimeStamp = System.currentTimeMillis();
        } else {
            // The presenter's exit work runs before the default back handling finishes this
            // activity.
            presenter.exitApp();
            super.onBackPressed();
        }
    }
}

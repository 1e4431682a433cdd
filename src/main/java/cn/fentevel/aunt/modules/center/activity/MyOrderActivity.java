/*
 * Shows five order-status tabs. init builds the titles from string resources, then initViewPager
 * creates one MyOrderFragment per title index. The pager and the SlidingTabLayout follow each
 * other both ways: a tab tap moves the pager and a page change moves the tab. init must run first,
 * because initViewPager sizes everything from mTitles.
 */
package cn.fentevel.aunt.modules.center.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.activity.AbsBaseActivity;
import cn.fentevel.aunt.common.utils.IntentUtil;
import cn.fentevel.aunt.common.widgets.BackTitleBar;
import cn.fentevel.aunt.modules.center.adapter.MyPagerAdapter;
import cn.fentevel.aunt.modules.center.contract.MyOrderActivityContract;
import cn.fentevel.aunt.modules.center.fragment.MyOrderFragment;
import cn.fentevel.aunt.modules.center.presenter.MyOrderActivityPresenter;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * My orders: one MyOrderFragment per status tab in a ViewPager, mirrored by the tab strip.
 */
public class MyOrderActivity extends AbsBaseActivity<MyOrderActivityPresenter> implements MyOrderActivityContract.View {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.top_toolbar)
    BackTitleBar top_toolbar;

    /**
     * Filled once in initViewPager, in the same order as mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;

    public static void open(Context context) {
        IntentUtil.startActivity(context, MyOrderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initViewPager();
    }

    private void init() {
        // BackTitleBar ignores the null title AppCompat may set, so its own title survives this
        // call.
        setSupportActionBar(top_toolbar);
        // The bar already has its own back arrow, so the action bar's up arrow stays off.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);  //去掉Activity标题

        // The index of each title is the type its fragment sends to getOrderList.
        mTitles = new String[5];
        mTitles[0] = getResources().getString(R.string.all);               //全部
        mTitles[1] = getResources().getString(R.string.have_not_serviced); //未服务
        mTitles[2] = getResources().getString(R.string.wait_comfire);      //待确认
        mTitles[3] = getResources().getString(R.string.wait_evaluate);     //待评价
        mTitles[4] = getResources().getString(R.string.had_completed);     //已完成
    }

    private void initViewPager() {
        for (int i = 0; i < mTitles.length; i++) {
            // The loop index is both the tab position and the type the fragment is created with.
            mFragments.add(MyOrderFragment.newInstance(i));
        }
        // The fragment list and the titles array have the same length, five, so page i shows title
        // i.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // The adapter is set first, so the tab strip can read the pager's pages.
        tabLayout.setViewPager(viewPager, mTitles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager, which also animates the page change.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {}
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change moves the highlighted tab, including changes made in code such
                // as the one below.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps all five pages alive while switching tabs.
        viewPager.setOffscreenPageLimit(mTitles.length);
        // Opens on tab 0, the 全部 tab for all orders.
        viewPager.setCurrentItem(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Nullable
    @Override
    protected MyOrderActivityPresenter createPresenter() {
        return new MyOrderActivityPresenter(this);
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }
}

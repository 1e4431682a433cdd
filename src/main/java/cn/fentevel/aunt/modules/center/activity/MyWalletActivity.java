/*
 * Shows the wallet as three tabs. Each tab is a MyWalletFragment created with its index 0, 1 or 2,
 * inside a ViewPager kept in step with a sliding tab strip. onCreate runs init before
 * initViewPager, because init fills mTitles and both the page count and the tab labels are taken
 * from that array. One listener moves the pager when a tab is tapped, and another moves the tab
 * strip when a page is swiped.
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
import cn.fentevel.aunt.modules.center.contract.MyWalletActivityContract;
import cn.fentevel.aunt.modules.center.fragment.MyWalletFragment;
import cn.fentevel.aunt.modules.center.presenter.MyWalletActivityPresenter;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class MyWalletActivity extends AbsBaseActivity<MyWalletActivityPresenter> implements MyWalletActivityContract.View{
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.top_toolbar)
    BackTitleBar top_toolbar;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Filled in init. Its length decides how many fragments are created and how many tabs are
     * shown.
     */
    private String[] mTitles;

    public static void open(Context context){
        IntentUtil.startActivity(context,MyWalletActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addTab();
        init();
        // Depends on init having run, since mTitles is still null before then.
        initViewPager();

    }

    private void init(){
        setSupportActionBar(top_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);  //去掉Activity标题

        mTitles = new String[3];
        mTitles[0] = getResources().getString(R.string.all);  //全部
        mTitles[1] = getResources().getString(R.string.no_mention); //未提成
        mTitles[2] = getResources().getString(R.string.withdrawals); //已提现

    }

    private void initViewPager(){
        for(int i=0; i< mTitles.length; i++){
            // Fragment i is created for mTitles[i], so the pager and the tab strip line up by
            // position.
            mFragments.add(MyWalletFragment.newInstance(i));  //所有、未提成、已提成
        }
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(),mFragments,mTitles));
        // Given the same titles array as the pager adapter, so each tab label matches the fragment
        // at the same position.
        tabLayout.setViewPager(viewPager,mTitles);
        //监听
        tabLayout.setOnTabSelectListener(new OnTabSelectListener(){
            @Override
            public void onTabSelect(int position) {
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
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of 5 is more than the three pages, so every fragment is kept alive once created
        // and is not rebuilt when the user swipes.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Nullable
    @Override
    protected MyWalletActivityPresenter createPresenter() {
        return new MyWalletActivityPresenter(this);
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }
}

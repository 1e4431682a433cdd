/*
 * Plugs into AbsBaseActivity's hooks: a presenter built with this activity as its view, the
 * activity_map layout, and isDarkMode returning false.
 */
package cn.fentevel.aunt.modules.center.activity;

import android.support.annotation.Nullable;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.activity.AbsBaseActivity;
import cn.fentevel.aunt.modules.center.contract.MapActivityContract;
import cn.fentevel.aunt.modules.center.presenter.MapActivityPresenter;

/**
 * Shows the activity_map layout. Nothing in the app opens this screen.
 */
public class MapActivity extends AbsBaseActivity<MapActivityPresenter> implements MapActivityContract.View {

    @Nullable
    @Override
    protected MapActivityPresenter createPresenter() {
        // The presenter receives this activity as its MapActivityContract.View.
        return new MapActivityPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }
}

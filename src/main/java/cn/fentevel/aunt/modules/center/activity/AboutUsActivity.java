/*
 * Shows an about-us screen with no inputs or actions of its own. open starts it through IntentUtil
 * with no extras, and onCreate only adds the tab after the base activity's own setup. The layout
 * and presenter are supplied to the base class through getLayoutId and createPresenter.
 */
package cn.fentevel.aunt.modules.center.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.activity.AbsBaseActivity;
import cn.fentevel.aunt.common.utils.IntentUtil;
import cn.fentevel.aunt.modules.center.contract.AboutUsActivityContract;
import cn.fentevel.aunt.modules.center.presenter.AboutUsActivityPresenter;

public class AboutUsActivity extends AbsBaseActivity<AboutUsActivityPresenter> implements AboutUsActivityContract.View {

    public static void open(Context context) {
        IntentUtil.startActivity(context, AboutUsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addTab();
    }

    @Nullable
    @Override
    protected AboutUsActivityPresenter createPresenter() {
        // The presenter receives this activity as its contract view, so anything it reports comes
        // back here.
        return new AboutUsActivityPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }

}

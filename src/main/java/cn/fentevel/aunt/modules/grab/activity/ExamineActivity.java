/*
 * Shows a static notice screen whose only action is a button that closes it, under a toolbar that
 * shows neither an up arrow nor a title.
 */
package cn.fentevel.aunt.modules.grab.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.activity.AbsBaseActivity;
import cn.fentevel.aunt.common.utils.IntentUtil;
import cn.fentevel.aunt.common.widgets.BackTitleBar;
import cn.fentevel.aunt.modules.grab.contract.ExamineActivityContract;
import cn.fentevel.aunt.modules.grab.presenter.ExamineActivityPresenter;

public class ExamineActivity extends AbsBaseActivity<ExamineActivityPresenter> implements ExamineActivityContract.View {

    @BindView(R.id.top_toolbar)
    BackTitleBar top_toolbar;

    /**
     * Starts the screen with no extras, since it reads no intent data.
     */
    public static void open(Context context){
        IntentUtil.startActivity(context, ExamineActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Nullable
    @Override
    protected ExamineActivityPresenter createPresenter() {
        return new ExamineActivityPresenter(this);
    }

    /**
     * Installing the bound toolbar as the action bar makes getSupportActionBar return it for the
     * two calls that follow; hiding the up arrow and the default title leaves only the toolbar's
     * own content.
     */
    private void init() {
        setSupportActionBar(top_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @OnClick({R.id.btn_knew})
    public void OnClick(View view){
        // Pressing btn_knew acts like the back key, leaving the screen through the normal back
        // handling.
        if (view.getId() == R.id.btn_knew){
            onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examine;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }
}

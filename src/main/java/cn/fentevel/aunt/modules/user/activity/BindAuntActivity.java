/*
 * Screen that collects a phone number to bind against an openid passed in the launching intent.
 * Views are bound through BindAuntActivity_ViewBinding. The confirm button hands off to
 * BindAuntActivityPresenter.btnClick, and the presenter can read the phone and openid through
 * getPhone and getOpenId.
 */
package cn.fentevel.aunt.modules.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.activity.AbsBaseActivity;
import cn.fentevel.aunt.common.utils.IntentUtil;
import cn.fentevel.aunt.common.widgets.BackTitleBar;
import cn.fentevel.aunt.common.widgets.OnekeyEditTextView;
import cn.fentevel.aunt.modules.user.contract.BindAuntActivityContract;
import cn.fentevel.aunt.modules.user.presenter.BindAuntActivityPresenter;

public class BindAuntActivity extends AbsBaseActivity<BindAuntActivityPresenter> implements BindAuntActivityContract.View {

    @BindView(R.id.top_toolbar)
    BackTitleBar top_toolbar;

    /**
     * Opens without an openid, so the confirm button does nothing on this screen.
     */
    public static void open(Context context) {
        IntentUtil.startActivity(context, BindAuntActivity.class);
    }

    public static void open(Context context, String openid) {
        Intent intent = new Intent(context, BindAuntActivity.class);
        intent.putExtra("openid", openid);
        // NEW_TASK lets this start from a non-activity context, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setSupportActionBar(top_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Read once at creation; a missing extra leaves openid null.
        openid = getIntent().getStringExtra("openid");
    }

    @Nullable
    @Override
    protected BindAuntActivityPresenter createPresenter() {
        return new BindAuntActivityPresenter(this);
    }

    @BindView(R.id.et_phone)
    OnekeyEditTextView etPhone;

    private String openid;

    @OnClick(R.id.btn_confirm)
    public void onBtnClick(View v) {
        // With a null or empty openid the click is silently dropped.
        if (!TextUtils.isEmpty(openid)) {
            presenter.btnClick();
        }
    }

    @Override
    public String getOpenId() {
        return openid;
    }

    @Override
    public String getPhone() {
        // Returns the raw field text, untrimmed, and empty when nothing was typed.
        return etPhone.getEtContent().getText().toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_aunt;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }
}

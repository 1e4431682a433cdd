/*
 * Collects an Alipay account and holder name and hands the binding work to the presenter, which
 * reads both values back through getAccount and getUserName. open passes the screen title as the
 * "title" extra. init reads that extra after super.onCreate and shows it on the custom title bar,
 * with the action bar's own title and up arrow turned off. Pressing bind first checks the stored
 * pay-password flag: 0 sends the user to set a withdraw password, and 1 starts binding.
 */
package cn.fentevel.aunt.modules.center.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.activity.AbsBaseActivity;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.widgets.BackTitleBar;
import cn.fentevel.aunt.common.widgets.OnekeyEditTextView;
import cn.fentevel.aunt.modules.center.contract.BindAlipayActivityContract;
import cn.fentevel.aunt.modules.center.presenter.BindAlipayActivityPresenter;

public class BindAlipayActivity extends AbsBaseActivity<BindAlipayActivityPresenter> implements BindAlipayActivityContract.View {

    @BindView(R.id.top_toolbar)
    BackTitleBar top_toolbar;

    @BindView(R.id.et_alipay_account)
    OnekeyEditTextView etAccount;

    @BindView(R.id.et_alipay_username)
    OnekeyEditTextView etName;

    /**
     * Null when the activity is started without the "title" extra, for example not through open.
     */
    private String title;

    public static void open(Context context, String topTitle) {
        Intent intent = new Intent(context, BindAlipayActivity.class);
        intent.putExtra("title", topTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setSupportActionBar(top_toolbar);
        // getSupportActionBar is not null here because setSupportActionBar was called on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        title = getIntent().getStringExtra("title");
        top_toolbar.setTitle(title);
    }

    @Nullable
    @Override
    protected BindAlipayActivityPresenter createPresenter() {
        return new BindAlipayActivityPresenter(this);
    }

    @Override
    public String getAccount() {
        // Returns the raw typed text with no trimming or checks, and an empty string when nothing
        // was typed.
        return etAccount.getEtContent().getText().toString();
    }

    @Override
    public String getUserName() {
        return etName.getEtContent().getText().toString();
    }

    @OnClick(R.id.btn_bind)
    public void OnClick(View view) {
        // Any flag value other than 0 or 1 matches neither case, so the tap does nothing.
        switch (UserManager.getInstance().getIfSetPayPWD()) {
            case 0:
                ShowToActivityDialog(this, WithdrawPwdActivity.class, getString(R.string.set_withdraw_pwd));
                break;
            case 1:
                presenter.bindAlipay();
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }
}

/*
 * Shows the user's name and phone number, plus their bound bank card and Alipay account, each with
 * a bind or change link. onResume reloads every value from UserManager, so the screen shows fresh
 * data when the user returns from a bind screen. The text of each link is the only bound or
 * unbound state this class keeps. OnClick compares that text with the "bind" string to choose the
 * title it passes to BindCardActivity or BindAlipayActivity.
 */
package cn.fentevel.aunt.modules.center.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.activity.AbsBaseActivity;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.utils.IntentUtil;
import cn.fentevel.aunt.common.widgets.BackTitleBar;
import cn.fentevel.aunt.modules.center.contract.MyInfoActivityContract;
import cn.fentevel.aunt.modules.center.presenter.MyInfoActivityPresenter;
import cn.fentevel.aunt.modules.user.activity.RegisterActivity;

public class MyInfoActivity extends AbsBaseActivity<MyInfoActivityPresenter> implements MyInfoActivityContract.View {

    @BindView(R.id.top_toolbar)
    BackTitleBar top_toolbar;

    @BindView(R.id.tv_username)
    TextView tvName;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.l_bank)
    LinearLayout lBank;

    @BindView(R.id.l_alipay)
    LinearLayout lAlipay;

    @BindView(R.id.tv_bank_not_bind)
    TextView tvBankNotBind;

    @BindView(R.id.tv_alipay_not_bind)
    TextView tvAlipayNotBind;

    @BindView(R.id.tv_updata_card)
    TextView tvUpdataBank;

    @BindView(R.id.tv_updata_alipay)
    TextView tvUpdataAlipay;

    @BindView(R.id.tv_card_number)
    TextView tvBankAccount;

    @BindView(R.id.tv_opening_bank)
    TextView tvBankOpeningName;

    @BindView(R.id.tv_alipay_number)
    TextView tvAlipayAccount;

    public static void open(Context context) {
        IntentUtil.startActivity(context, MyInfoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab is added first, then the custom title bar is set up; init runs only once, while
        // the values are refreshed in onResume.
        addTab();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Name and phone are refreshed on every resume, so a change made in the update-info screen
        // shows up when the user comes back.
        initData();
        // The bank counts as bound only when both the card number and the opening bank are
        // non-empty; if either is empty, the not-bound text and the bind label are shown.
        if (!UserManager.getInstance().getBankAccount().isEmpty() && !UserManager.getInstance().getBankDeposite().isEmpty()) {
            tvBankAccount.setText(UserManager.getInstance().getBankAccount());
            tvBankOpeningName.setText(UserManager.getInstance().getBankDeposite());
            lBank.setVisibility(View.VISIBLE);
            tvBankNotBind.setVisibility(View.GONE);
            tvUpdataBank.setText(R.string.change);
        } else {
            lBank.setVisibility(View.GONE);
            tvBankNotBind.setVisibility(View.VISIBLE);
            tvUpdataBank.setText(R.string.bind);
        }

        // Alipay depends on the account alone, because UserManager has no second field for it
        // here.
        if (!UserManager.getInstance().getAlipayAccount().isEmpty()) {
            tvAlipayAccount.setText(UserManager.getInstance().getAlipayAccount());
            lAlipay.setVisibility(View.VISIBLE);
            tvAlipayNotBind.setVisibility(View.GONE);
            tvUpdataAlipay.setText(R.string.change);
        } else {
            lAlipay.setVisibility(View.GONE);
            tvAlipayNotBind.setVisibility(View.VISIBLE);
            tvUpdataAlipay.setText(R.string.bind);
        }
    }

    private void init() {
        setSupportActionBar(top_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * These values are read on each call and not cached, so they always match UserManager when
     * this runs.
     */
    private void initData() {
        tvName.setText(UserManager.getInstance().getNickname());
        tvPhone.setText(UserManager.getInstance().getPhone());

    }

    @Nullable
    @Override
    protected MyInfoActivityPresenter createPresenter() {
        return new MyInfoActivityPresenter(this);
    }


    @OnClick({R.id.tv_updata_card, R.id.tv_updata_alipay,R.id.tv_update_info})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_updata_card:
                // The decision rests on the label set in onResume, so the strings used there and
                // here must stay the same for the title choice to work.
                if (tvUpdataBank.getText().toString().equals(getString(R.string.bind))) {
                    BindCardActivity.open(this, getString(R.string.bind_bank_card));
                } else {
                    BindCardActivity.open(this, getString(R.string.change_bank_card));
                }
                break;
            case R.id.tv_updata_alipay:
                if (tvUpdataAlipay.getText().toString().equals(getString(R.string.bind))) {
                    BindAlipayActivity.open(this, getString(R.string.bind_alipay_account));
                } else {
                    BindAlipayActivity.open(this, getString(R.string.change_alipay));
                }
                break;
            // Opens the registration screen in its update mode to edit the profile.
            case R.id.tv_update_info:
                RegisterActivity.openUpdataInfo(this);
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }


}

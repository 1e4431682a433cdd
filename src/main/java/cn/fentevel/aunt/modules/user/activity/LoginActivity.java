/*
 * Login screen that collects a phone number and password and routes each tap either to
 * LoginActivityPresenter or to a static page. The presenter receives the login, register,
 * forgot-password and WeChat login actions. For the presenter, the screen exposes setPhone and
 * setPasswords to fill the fields and ShowDialog to offer registration.
 */
package cn.fentevel.aunt.modules.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.activity.AbsBaseActivity;
import cn.fentevel.aunt.common.utils.IntentUtil;
import cn.fentevel.aunt.common.utils.ThirdPartyUtil;
import cn.fentevel.aunt.common.widgets.AppDialog;
import cn.fentevel.aunt.common.widgets.OnekeyEditTextView;
import cn.fentevel.aunt.modules.user.contract.LoginActivityContract;
import cn.fentevel.aunt.modules.user.presenter.LoginActivityPresenter;

public class LoginActivity extends AbsBaseActivity<LoginActivityPresenter> implements LoginActivityContract.View {

    @BindView(R.id.et_phone)
    OnekeyEditTextView etPhone;
    @BindView(R.id.et_pwd)
    OnekeyEditTextView etPassword;

    /**
     * Starts login and finishes the caller; the context must be a FragmentActivity, or the cast
     * throws ClassCastException.
     */
    public static void openFinishSource(Context context) {
        IntentUtil.startActivity(context, LoginActivity.class);
        ((FragmentActivity) context).supportFinishAfterTransition();
    }

    public static void open(Context context) {
        IntentUtil.startActivity(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing beyond the base class.
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_rule, R.id.l_wechat, R.id.tv_pricay, R.id.tv_forget_pwd})
    public void OnClick(View view) {
        // One handler covers six ids; any other id falls to the default branch and does nothing.
        switch (view.getId()) {
            case R.id.btn_login:
                presenter.loginOnClick();
                break;
            case R.id.tv_register:
                presenter.registerOnClick();
                break;
            case R.id.tv_rule:
                UserRulesActivity.open(this);
                break;
            case R.id.l_wechat:
                // WeChat login is attempted only when the WeChat client is installed; otherwise an
                // alert says it is missing.
                if (ThirdPartyUtil.isWeixinAvilible(this)) {
                    presenter.weChatLogin();
                } else {
                    ShowAlertDialog(getString(R.string.third_party_uninstall_weixin));
                }
                break;
            case R.id.tv_pricay:
                PricavyActivity.open(this);
                break;
            case R.id.tv_forget_pwd:
                presenter.forgetPwdOnclick();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    protected LoginActivityPresenter createPresenter() {
        return new LoginActivityPresenter(this);
    }

    @Override
    public String getPhone() {
        // Returns the raw text without trimming, and empty when nothing was entered.
        return etPhone.getEtContent().getText().toString();
    }

    @Override
    public String getPasswords() {
        return etPassword.getEtContent().getText().toString();
    }

    @Override
    public void setPhone(String phone) {
        // Writes the given value into the field, replacing what was typed.
        etPhone.setText(phone);
    }

    @Override
    public void setPasswords(String passwords) {
        etPassword.setText(passwords);
    }

    @Override
    public void ShowDialog(String msg) {
        // The cancel handler does nothing; confirm opens the registration screen.
        AppDialog.doubleTextDoubleButton(this, getString(R.string.prompt_title), msg, getString(R.string.cancel), getString(R.string.confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RegisterActivity.openRegister(LoginActivity.this);
                    }
                }).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }
}

/*
 * Lets the user set a withdrawal password by entering an SMS code and the new password twice. The
 * activity does no checking itself. It exposes the three field values through getters and sends
 * the two button taps to WithdrawPwdActivityPresenter. setCaptchaBtn is the hook that changes the
 * code button's label and enabled state, and finish() stops the presenter's timer when the screen
 * closes.
 */
package cn.fentevel.aunt.modules.center.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.activity.AbsBaseActivity;
import cn.fentevel.aunt.common.utils.IntentUtil;
import cn.fentevel.aunt.common.widgets.BackTitleBar;
import cn.fentevel.aunt.common.widgets.OnekeyEditTextView;
import cn.fentevel.aunt.modules.center.contract.WithdrawPwdActivityContract;
import cn.fentevel.aunt.modules.center.presenter.WithdrawPwdActivityPresenter;

public class WithdrawPwdActivity extends AbsBaseActivity<WithdrawPwdActivityPresenter> implements WithdrawPwdActivityContract.View{


    @BindView(R.id.top_toolbar)
    BackTitleBar top_toolbar;

    @BindView(R.id.et_code)
    OnekeyEditTextView etCode;

    @BindView(R.id.et_pwd)
    OnekeyEditTextView etPwd;

    @BindView(R.id.et_pwd1)
    OnekeyEditTextView etPwd1;

    @BindView(R.id.tv_get_code)
    TextView btnSendSms;

    public static void open(Context c) {
        IntentUtil.startActivity(c, WithdrawPwdActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Nullable
    @Override
    protected WithdrawPwdActivityPresenter createPresenter() {
        return new WithdrawPwdActivityPresenter(this);
    }

    private void init() {
        setSupportActionBar(top_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * The get-code button calls sendCode, and the confirm button calls submit.
     */
    @OnClick({R.id.tv_get_code,R.id.btn_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                presenter.sendCode();
                break;
            case R.id.btn_confirm:
                presenter.submit();
                break;
        }
    }

    @Override
    public String getCode() {
        return etCode.getEtContent().getText().toString();
    }

    @Override
    public String getPwd() {
        // getPwd and getPwd1 return the two password entries unchanged. Comparing them is left to
        // the caller.
        return etPwd.getEtContent().getText().toString();
    }

    @Override
    public String getPwd1() {
        return etPwd1.getEtContent().getText().toString();
    }

    /**
     * The button's state follows its label. If the text equals the get_checkcode string, it turns
     * green and clickable again. Any other text, for example a countdown such as "59s", turns it
     * gray and not clickable. To re-enable it, the caller must pass exactly that resource string.
     */
    @Override
    public void setCaptchaBtn(String s) {
        btnSendSms.setText(s);
        if (getString(R.string.get_checkcode).equals(s)) {
            btnSendSms.setBackgroundResource(R.drawable.rect_corner_white_and_green_frame);
            btnSendSms.setTextColor(getResources().getColor(R.color.color_11BBA2));
            btnSendSms.setClickable(true);
        } else {
            btnSendSms.setBackgroundResource(R.drawable.rect_corner_white_and_gray_frame);
            btnSendSms.setTextColor(getResources().getColor(R.color.color_999999));
            btnSendSms.setClickable(false);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The timer is stopped whenever the screen closes through finish(), but not when the
        // activity is destroyed without finish() being called.
        presenter.stopTimer();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_pwd;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }
}

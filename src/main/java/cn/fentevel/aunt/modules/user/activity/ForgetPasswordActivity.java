/*
 * Password reset screen: it supplies a phone number, a code and two password entries to
 * ForgetPasswordActivityPresenter, and it shows the code-sending state on the send button. The
 * send-code view calls presenter.sendCode, and the toolbar's submit menu item calls
 * presenter.submit. The presenter updates the button through setCaptchaBtn. Finishing the activity
 * also stops the presenter's timer.
 */
package cn.fentevel.aunt.modules.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.activity.AbsBaseActivity;
import cn.fentevel.aunt.common.utils.IntentUtil;
import cn.fentevel.aunt.common.widgets.BackTitleBar;
import cn.fentevel.aunt.common.widgets.OnekeyEditTextView1;
import cn.fentevel.aunt.modules.user.contract.ForgetPasswordActivityContract;
import cn.fentevel.aunt.modules.user.presenter.ForgetPasswordActivityPresenter;

public class ForgetPasswordActivity extends AbsBaseActivity<ForgetPasswordActivityPresenter> implements ForgetPasswordActivityContract.View {
    @BindView(R.id.et_phone)
    OnekeyEditTextView1 etPhone;
    @BindView(R.id.et_code)
    OnekeyEditTextView1 etCode;
    @BindView(R.id.et_pwd)
    OnekeyEditTextView1 etPwd;
    @BindView(R.id.et_pwd1)
    OnekeyEditTextView1 etPwd1;
    @BindView(R.id.top_toolbar)
    BackTitleBar top_toolbar;
    @BindView(R.id.tv_send_code)
    TextView btnSendSms;

    public static void open(Context context) {
        IntentUtil.startActivity(context, ForgetPasswordActivity.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the registration menu; its submit item is the only one handled here.
        getMenuInflater().inflate(R.menu.menu_register, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true consumes the submit action; other items fall through to the default
        // handling.
        if (item.getItemId() == R.id.submit) {
            presenter.submit();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.tv_send_code)
    public void sendCode() {
        presenter.sendCode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // The toolbar stands in as the action bar so the submit menu shows in it, with the default
        // title and up arrow hidden.
        setSupportActionBar(top_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Nullable
    @Override
    protected ForgetPasswordActivityPresenter createPresenter() {
        return new ForgetPasswordActivityPresenter(this);
    }

    @Override
    public String getPhone() {
        // Like the other three getters, it returns the raw field text; no trimming or validation
        // happens here.
        return etPhone.getEtContent().getText().toString();
    }

    @Override
    public String getCode() {
        return etCode.getEtContent().getText().toString();
    }

    @Override
    public String getPwd() {
        return etPwd.getEtContent().getText().toString();
    }

    @Override
    public String getPwd1() {
        return etPwd1.getEtContent().getText().toString();
    }


    @Override
    public void setCaptchaBtn(String text) {
        btnSendSms.setText(text);
        // Button state is keyed on its text: the get_checkcode string restores the green,
        // clickable look, and any other text, for example "59s", turns it gray and unclickable.
        if (getString(R.string.get_checkcode).equals(text)) {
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
        // Stops the presenter's timer whenever the screen closes through finish().
        super.finish();
        presenter.stopTimer();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }
}

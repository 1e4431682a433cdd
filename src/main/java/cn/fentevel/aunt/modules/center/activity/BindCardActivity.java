/*
 * Collects a bank card number, bank name and holder name, and hands binding to the presenter
 * through the contract getters. init turns off the action bar's own title and up arrow, shows the
 * "title" extra on the custom bar, and watches the card field. Once the typed number passes the
 * Luhn check, the bank name field is filled in from BankInfoBean. Pressing bind is gated on the
 * stored pay-password flag in the same way as the Alipay screen.
 */
package cn.fentevel.aunt.modules.center.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.activity.AbsBaseActivity;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.utils.BankInfoBean;
import cn.fentevel.aunt.common.widgets.BackTitleBar;
import cn.fentevel.aunt.common.widgets.OnekeyEditTextView;
import cn.fentevel.aunt.modules.center.contract.BindCardActivityContract;
import cn.fentevel.aunt.modules.center.presenter.BindCardActivityPresenter;

public class BindCardActivity extends AbsBaseActivity<BindCardActivityPresenter> implements BindCardActivityContract.View {

    @BindView(R.id.top_toolbar)
    BackTitleBar top_toolbar;

    @BindView(R.id.et_account)
    OnekeyEditTextView etAccount;

    @BindView(R.id.et_bank_name)
    OnekeyEditTextView etBankName;

    @BindView(R.id.et_bank_username)
    OnekeyEditTextView etUsername;

    private String title;

    /**
     * Holds the lookup for the last card number that passed the check; it is replaced on each
     * later valid edit and otherwise left as is.
     */
    private BankInfoBean bankinfobean;

    public static void open(Context context, String topTitle) {
        Intent intent = new Intent(context, BindCardActivity.class);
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
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        title = getIntent().getStringExtra("title");
        top_toolbar.setTitle(title);
        etAccount.getEtContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs after every edit, but a lookup happens only when the whole text is a
                // valid card number.
                if (editable.toString() != null && checkBankCard(editable.toString())) {
                    bankinfobean = new BankInfoBean(editable.toString());
                    // When the name is "未知" the bank name field is left unchanged, so anything
                    // already typed or filled in earlier stays.
                    if (!bankinfobean.getBankName().equals("未知")) {
                        etBankName.setText(bankinfobean.getBankName());
                    }

                }
            }
        });

    }

    @Nullable
    @Override
    protected BindCardActivityPresenter createPresenter() {
        return new BindCardActivityPresenter(this);
    }

    @OnClick(R.id.btn_bind)
    public void OnClick(View view) {
        // Only btn_bind is wired to this method, so the outer switch has a single case.
        switch (view.getId()) {
            case R.id.btn_bind:
                switch (UserManager.getInstance().getIfSetPayPWD()) {
                    case 0:
                        ShowToActivityDialog(this, WithdrawPwdActivity.class, getString(R.string.set_withdraw_pwd));
                        break;
                    case 1:
                        presenter.bindCard();
                        break;
                }
                break;
        }
    }


    /**
     * 校验银行卡卡号
     */
    public static boolean checkBankCard(String bankCard) {
        // The length is checked on the raw text, so a 14-digit or 20-digit string returns false
        // before any Luhn work is done.
        if (bankCard.length() < 15 || bankCard.length() > 19) {
            return false;
        }
        // The check digit is computed over every character except the last, then compared with
        // that last character.
        char bit = getBankCardCheckCode(bankCard.substring(0, bankCard.length() - 1));
        // 'N' means the body was not all digits, so a number containing spaces or letters is
        // rejected here.
        if (bit == 'N') {
            return false;
        }
        return bankCard.charAt(bankCard.length() - 1) == bit;
    }

    /**
     * 从不含校验位的银行卡卡号采用 Luhm 校验算法获得校验位
     */
    public static char getBankCardCheckCode(String nonCheckCodeBankCard) {
        if (nonCheckCodeBankCard == null || nonCheckCodeBankCard.trim().length() == 0
                || !nonCheckCodeBankCard.matches("\\d+")) {
            //如果传的不是数据返回N(N本身就不是数字)
            return 'N';
        }
        char[] chs = nonCheckCodeBankCard.trim().toCharArray();
        int luhmSum = 0;
        // Walks from the rightmost digit, where j counts positions from the right, and doubles
        // every digit at an even j. A doubled value of 10 or more is reduced to the sum of its two
        // digits, for example 8 becomes 16 and then 7.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // Worked example: for "7992739871" the sum is 67, and 67 % 10 = 7, so the check digit is
        // 10 - 7 = 3, giving '3'. A sum ending in 0 gives '0' instead of 10.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }

    @Override
    public String getAccount() {
        return etAccount.getEtContent().getText().toString();
    }

    @Override
    public String getBankName() {
        return etBankName.getEtContent().getText().toString();
    }

    @Override
    public String getUserName() {
        return etUsername.getEtContent().getText().toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_card;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }
}

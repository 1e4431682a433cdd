/*
 * Collects a withdrawal amount and destination, confirms it with a payment password, and hands
 * each step to WithdrawActivityPresenter. The withdrawable amount and an order number come in as
 * intent extras and are read once in init. Without extras, through open(Context), both stay null.
 * The confirm button calls presenter.withdrawClick(), and the getters let the presenter read the
 * amount, the chosen way, the shown withdrawable sum and the order number. The bottom password
 * dialog is built once in onCreate. A filled password is checked on the server, and only a
 * response code of 1 goes on to presenter.onSubmit().
 */
package cn.fentevel.aunt.modules.center.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.activity.AbsBaseActivity;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.model.BaseResult;
import cn.fentevel.aunt.common.utils.FormatUtil;
import cn.fentevel.aunt.common.utils.IntentUtil;
import cn.fentevel.aunt.common.utils.LogUtil;
import cn.fentevel.aunt.common.widgets.BackTitleBar;
import cn.fentevel.aunt.common.widgets.OnekeyEditTextView;
import cn.fentevel.aunt.http.HttpManage;
import cn.fentevel.aunt.modules.center.contract.WithdrawActivityContract;
import cn.fentevel.aunt.modules.center.presenter.WithdrawActivityPresenter;
import com.jungly.gridpasswordview.GridPasswordView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.Header;

public class WithdrawActivity extends AbsBaseActivity<WithdrawActivityPresenter> implements WithdrawActivityContract.View{


    @BindView(R.id.top_toolbar)
    BackTitleBar top_toolbar;

    @BindView(R.id.tv_withdraw_way)
    TextView tvWithdrawWay;

    @BindView(R.id.et_sum)
    OnekeyEditTextView etSum;

    @BindView(R.id.tv_can_withdraw_value)
    TextView tvCanWd;

    private GridPasswordView gridPasswordView;

    private Dialog bottomDialog;

    private String canWd;

    private String orderNo;

    /**
     * Starts the screen with no extras, so canWd and orderNo stay null.
     */
    public static void open(Context c) {
        IntentUtil.startActivity(c, WithdrawActivity.class);
    }

    /**
     * The keys "can" and "orderNo" must match the ones init reads back with getStringExtra.
     */
    public static void open(Context c, String can,String orderNo) {
        Intent intent = new Intent(c, WithdrawActivity.class);
        intent.putExtra("can", can);
        intent.putExtra("orderNo",orderNo);
        c.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only after onCreate. initSelectList is
        // therefore called again after coming back from MyInfoActivity or WithdrawRecordActivity.
        presenter.initSelectList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // The dialog is created once here, and showPayPwdDialog and dismissDialog reuse the same
        // instance afterwards.
        initPwdDialog();
    }

    @Nullable
    @Override
    protected WithdrawActivityPresenter createPresenter() {
        return new WithdrawActivityPresenter(this);
    }

    private void init() {
        // The toolbar becomes the action bar so that the menu from onCreateOptionsMenu shows in
        // it. The up arrow and the default title are hidden.
        setSupportActionBar(top_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        canWd = getIntent().getStringExtra("can");
        orderNo = getIntent().getStringExtra("orderNo");
        // The field shows the formatted value, and getCanWdSum returns this displayed text, not
        // the raw canWd extra.
        tvCanWd.setText(FormatUtil.toDecimal(canWd));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_record, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The menu item with id submit opens the withdrawal record list instead of submitting
        // anything.
        if (id == R.id.submit) {
            WithdrawRecordActivity.open(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initPwdDialog() {
        bottomDialog = new Dialog(this,R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_password,null);
        bottomDialog.setContentView(contentView);
        // The layout params are read after setContentView. A view inflated with a null parent has
        // none until it is added to a parent, so reading them earlier would return null. The width
        // is then forced to the full screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        gridPasswordView = contentView.findViewById(R.id.gpv_normal);
        ImageView close = contentView.findViewById(R.id.iv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismissDialog();
            }
        });
        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // The loading indicator stays up until the server answers. dismissLoading is
                // called in both callbacks.
                showLoading();
                HttpManage.getInstance().ifPayPwdRight(psw, new HttpManage.ResultCallback<String>() {
                    @Override
                    public void onError(Header[] headers, HttpManage.Error error) {
                        dismissLoading();
                        // On a network error the dialog and the entered password stay as they are.
                        ShowAlertDialog(error.getMsg());
                    }

                    @Override
                    public void onSuccess(int status, String result) {
                        dismissLoading();
                        LogUtil.d("devlog--->" + result);
                        // Only code and msg of the parsed result are used. The List<String> data
                        // is ignored.
                        BaseResult<List<String>> baseResult = new Gson()
                                .fromJson(result, new TypeToken<BaseResult<List<String>>>() {
                                }.getType());
                        // The dialog closes and the grid is cleared whatever the code is. After a
                        // wrong password the user has to open the dialog again to retry.
                        dismissDialog();
                        gridPasswordView.clearPassword();
                        // Only code 1 continues to presenter.onSubmit(). Any other code shows the
                        // server's msg in an alert.
                        if(baseResult.code == 1){
                            presenter.onSubmit();
                        }else {
                            ShowAlertDialog(baseResult.msg);
                        }
                    }
                });


            }
        });
    }


    /**
     * bottomDialog is set in onCreate, so the null check only matters for calls made before that.
     */
    public void showPayPwdDialog(){
        if(bottomDialog != null){
            bottomDialog.show();
        }
    }

    public void dismissDialog(){
        if(bottomDialog != null){
            bottomDialog.dismiss();
        }
    }


    @OnClick({R.id.btn_confirm,R.id.l_withdraw_to})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                presenter.withdrawClick();
                break;
            case R.id.l_withdraw_to:
                // The way picker opens only if the bank account or the Alipay account is
                // non-empty. When both are empty, a dialog leads to MyInfoActivity with a prompt
                // to bind one first.
                if (UserManager.getInstance().getBankAccount().isEmpty() && UserManager.getInstance().getAlipayAccount().isEmpty()) {
                    ShowToActivityDialog(this, MyInfoActivity.class, getString(R.string.please_bind_withdraw_way));
                } else {
                    presenter.onWithdrawWayPicker();
                }
                break;
        }
    }



    @Override
    public void setWithdrawWay(String way) {
        tvWithdrawWay.setText(way);
    }

    @Override
    public String getWithdrawSum() {
        // Returns the raw text of the amount field, with no parsing or validation here.
        return etSum.getEtContent().getText().toString();
    }

    @Override
    public String getWithdrawWay() {
        return tvWithdrawWay.getText().toString();
    }

    @Override
    public String getCanWdSum() {
        return tvCanWd.getText().toString();
    }

    /**
     * Unlike the other getters this is not part of the contract's overrides. It returns null when
     * the screen was opened with open(Context).
     */
    public String getOrderNo() {
        return orderNo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }
}

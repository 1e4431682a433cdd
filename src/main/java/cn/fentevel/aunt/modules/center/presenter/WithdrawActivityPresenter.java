/*
 * Drives the withdraw form. It builds the list of payout methods from the accounts stored in
 * UserManager and shows that list in a wheel picker. It requires a method before asking for the
 * pay password, then submits the withdrawal. initSelectList must run before onWithdrawWayPicker,
 * because the picker is built from the shared data list. onSubmit sends the amount, the method and
 * the order number read from the view; on code 1 it closes the screen and posts
 * UpdateWithdrawEvent on EventBus.
 */
package cn.fentevel.aunt.modules.center.presenter;

import android.view.Gravity;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.presenter.BaseActivityPresenter;
import cn.fentevel.aunt.common.event.UpdateWithdrawEvent;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.model.BaseResult;
import cn.fentevel.aunt.common.utils.LogUtil;
import cn.fentevel.aunt.common.utils.ToastUtil;
import cn.fentevel.aunt.http.HttpManage;
import cn.fentevel.aunt.modules.center.activity.WithdrawActivity;
import cn.fentevel.aunt.modules.center.contract.WithdrawActivityContract;
import cn.qqtheme.framework.picker.SinglePicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

public class WithdrawActivityPresenter extends BaseActivityPresenter<WithdrawActivity>
        implements WithdrawActivityContract.Presenter {
    /**
     * Labels offered by the picker, rebuilt by initSelectList from the stored bank and Alipay
     * accounts.
     */
    List<String> data = new ArrayList<>();

    public WithdrawActivityPresenter(WithdrawActivity mView) {
        super(mView);
    }

    public void initSelectList() {
        // Clearing first means repeated calls never duplicate entries; with both accounts set the
        // list is bank card then Alipay.
        data.clear();
        if (!UserManager.getInstance().getBankAccount().isEmpty()) {
            data.add(getString(R.string.bank_card));
        }
        if (!UserManager.getInstance().getAlipayAccount().isEmpty()) {
            data.add(getString(R.string.alipay));
        }
        // With neither account set, a single placeholder entry is added, so after this call the
        // list always holds at least one item.
        if (UserManager.getInstance().getBankAccount().isEmpty() && UserManager.getInstance().getAlipayAccount().isEmpty())
            data.add("无");
    }

    public void onWithdrawWayPicker() {
        SinglePicker<String> picker = new SinglePicker<>(getView(), data);
        picker.setCanceledOnTouchOutside(false);
        // Index 0 is preselected and wrapping is disabled, so the wheel stops at the first and
        // last entry.
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setGravity(Gravity.CENTER);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The picked label text itself is handed to the view; withdrawClick and onSubmit
                // later read the way back from the view.
                getView().setWithdrawWay(item);
            }
        });
        picker.show();

    }


    @Override
    public void withdrawClick() {
        // An empty way blocks the pay-password dialog and shows a prompt instead.
        if (getView().getWithdrawWay().isEmpty()) {
            getView().ShowAlertDialog(getView().getString(R.string.please_select_withdraw_way));
        } else {
            getView().showPayPwdDialog();
        }
    }


    @Override
    public void ifPayPwdRight() {

    }

    @Override
    public void onSubmit() {
        showLoading();
        HttpManage.getInstance().withdraw(getView().getCanWdSum(), getView().getWithdrawWay(),
                getView().getOrderNo()
                , new HttpManage.ResultCallback<String>() {
                    @Override
                    public void onError(Header[] headers, HttpManage.Error error) {
                        dismissLoading();
                        getView().ShowAlertDialog(error.getMsg());
                    }

                    @Override
                    public void onSuccess(int statusCode, String response) {
                        dismissLoading();
                        LogUtil.d("dev---->" + response);
                        Gson gson = new Gson();
                        // Only code and msg are read from the raw BaseResult, so the data type in
                        // the TypeToken does not matter here.
                        BaseResult result = gson.fromJson(response, new TypeToken<BaseResult<List<String>>>() {
                        }.getType());
                        // The server message is toasted for every parsed response, whether or not
                        // the withdrawal succeeded.
                        ToastUtil.getInstance().shortToast(result.msg);
                        if (result.code == 1) {
                            // The screen closes before UpdateWithdrawEvent is posted, and only
                            // when code is 1.
                            finish();
                            EventBus.getDefault().post(new UpdateWithdrawEvent());
                        }
                    }
                });
    }

}

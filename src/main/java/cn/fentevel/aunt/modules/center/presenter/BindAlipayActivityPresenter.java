/*
 * Checks the account and holder name that a BindAlipayActivity reports, then submits them with
 * HttpManage.bindAlipay. The checks run in order (empty account, empty name, then account format),
 * and the first failure shows a dialog and returns before loading starts. Both callbacks end the
 * loading state. A parsed response is toasted from its data field, and finish is called whatever
 * its code.
 */
package cn.fentevel.aunt.modules.center.presenter;

import android.text.TextUtils;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.presenter.BaseActivityPresenter;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.model.BaseResult;
import cn.fentevel.aunt.common.utils.LogUtil;
import cn.fentevel.aunt.common.utils.ToastUtil;
import cn.fentevel.aunt.common.utils.Validations;
import cn.fentevel.aunt.http.HttpManage;
import cn.fentevel.aunt.modules.center.activity.BindAlipayActivity;
import cn.fentevel.aunt.modules.center.contract.BindAlipayActivityContract;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.Header;

public class BindAlipayActivityPresenter extends BaseActivityPresenter<BindAlipayActivity> implements BindAlipayActivityContract.Presenter {

    public BindAlipayActivityPresenter(BindAlipayActivity view) {
        super(view);
    }

    @Override
    public void bindAlipay() {
        if (TextUtils.isEmpty(getView().getAccount())) {
            getView().ShowAlertDialog(getView().getString(R.string.input_alipay));
            return;
        }
        if (TextUtils.isEmpty(getView().getUserName())) {
            getView().ShowAlertDialog(getView().getString(R.string.input_alipay_user_name));
            return;
        }
        // the account must be either a phone number or an e-mail address
        if (!Validations.matchesPhoneNumber(getView().getAccount()) && !Validations.checkEmail(getView().getAccount())) {
            getView().ShowAlertDialog(getView().getString(R.string.input_right_alipay));
            return;
        }
        showLoading();
        // The request takes the holder name first and the account second.
        HttpManage.getInstance().bindAlipay(getView().getUserName(), getView().getAccount(), new HttpManage.ResultCallback<String>() {
            @Override
            public void onError(Header[] headers, HttpManage.Error e) {
                // A transport error keeps the screen open and shows the error message in a dialog.
                dismissLoading();
                getView().ShowAlertDialog(e.getMsg());
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                dismissLoading();
                LogUtil.d("haoge---->" + content);
                Gson gson = new Gson();
                BaseResult<String> result = gson.fromJson(content,
                        new TypeToken<BaseResult<String>>() {
                        }.getType());
                // Only code 1 saves the account in UserManager; other codes still reach the toast
                // and finish below.
                if (result.code == 1) {
                    UserManager.getInstance().setAlipayAccount(getView().getAccount());
                }
                ToastUtil.getInstance().shortToast(result.data);
                finish();
            }
        });
    }
}

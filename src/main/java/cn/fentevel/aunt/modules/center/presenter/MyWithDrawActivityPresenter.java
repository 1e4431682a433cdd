/*
 * Loads the user's finance summary from the server and fills the withdraw overview screen with it.
 * getData sends one request through HttpManage, and both callbacks dismiss the loading indicator
 * first. On error, the message is shown in an alert. On success, the JSON is parsed into a
 * BaseResult of UserFinanceData. When its code is 1, the two names and the two withdrawal amounts
 * go to the view, and the withdrawable amount is also written to UserManager as the balance.
 */
package cn.fentevel.aunt.modules.center.presenter;

import cn.fentevel.aunt.base.presenter.BaseActivityPresenter;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.model.BaseResult;
import cn.fentevel.aunt.common.model.UserFinanceData;
import cn.fentevel.aunt.common.utils.LogUtil;
import cn.fentevel.aunt.http.HttpManage;
import cn.fentevel.aunt.modules.center.activity.MyWithDrawActivity;
import cn.fentevel.aunt.modules.center.contract.MyWithDrawActivityContract;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.Header;

public class MyWithDrawActivityPresenter extends BaseActivityPresenter<MyWithDrawActivity>
        implements MyWithDrawActivityContract.Presenter {
    public MyWithDrawActivityPresenter(MyWithDrawActivity mView) {
        super(mView);
    }

    @Override
    public void getData() {
        HttpManage.getInstance().getUserFinance(new HttpManage.ResultCallback<String>() {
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
                // The anonymous TypeToken subclass keeps the generic type, so Gson can build
                // UserFinanceData for the data field.
                BaseResult<UserFinanceData> result = gson.fromJson(response, new TypeToken<BaseResult<UserFinanceData>>() {
                }.getType());
                // Any code other than 1 comes with no data, so only its message is shown.
                if (result.code != 1) {
                    getView().ShowAlertDialog(result.msg);
                    return;
                }
                getView().setName(result.data.getAuntname());
                getView().setRecommName(result.data.getParentauntname());
                getView().setHadWd(result.data.getWithdrawal_h());
                getView().setCanWd(result.data.getWithdrawal_y());
                // Only withdrawal_y, the same value passed to setCanWd, is saved as the
                // UserManager balance; withdrawal_h goes only to the view.
                UserManager.getInstance().setBlance(result.data.getWithdrawal_y());
            }
        });
    }
}

/*
 * Fetches the user's finance data with HttpManage.getUserFinance and pushes the withdrawable
 * balance to a CenterFragment and to UserManager. Both callbacks end the loading state, but
 * getData never starts it, so any showLoading is up to the caller.
 */
package cn.fentevel.aunt.modules.center.presenter;

import cn.fentevel.aunt.base.presenter.BaseFragmentPresenter;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.model.BaseResult;
import cn.fentevel.aunt.common.model.UserFinanceData;
import cn.fentevel.aunt.common.utils.LogUtil;
import cn.fentevel.aunt.http.HttpManage;
import cn.fentevel.aunt.modules.center.contract.CenterFragmentContract;
import cn.fentevel.aunt.modules.center.fragment.CenterFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.Header;

public class CenterFragmentPresenter extends BaseFragmentPresenter<CenterFragment> implements CenterFragmentContract.Presenter {

    public CenterFragmentPresenter(CenterFragment view) {
        super(view);
    }

    @Override
    public void getData() {
        HttpManage.getInstance().getUserFinance(new HttpManage.ResultCallback<String>() {
            @Override
            public void onError(Header[] headers, HttpManage.Error e) {
                dismissLoading();
                // An error shows its message and leaves the fragment's refresh flag untouched.
                getView().ShowAlertDialog(e.getMsg());
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                dismissLoading();
                LogUtil.d("haoge---->" + content);
                Gson gson = new Gson();
                BaseResult<UserFinanceData> result = gson.fromJson(content,
                        new TypeToken<BaseResult<UserFinanceData>>() {
                        }.getType());
                // Success is decided by the message containing the literal below, not by code. On
                // a match the fragment's refresh flag is cleared and getWithdrawal_y becomes the
                // balance in both places; otherwise nothing is shown.
                if (result.msg.contains("成功")) {
                    getView().setIsRefreshData(false);
                    getView().setBlance(result.data.getWithdrawal_y());
                    UserManager.getInstance().setBlance(result.data.getWithdrawal_y());
                }
            }
        });
    }
}

/*
 * Loads order details and submits grab requests for the order detail screen. Each method shows a
 * loading indicator, sends one HttpManage request and, in either callback, dismisses the indicator
 * before acting. Transport errors and non-success codes both end in an alert dialog. A success
 * response is parsed with Gson into a BaseResult whose data type depends on the request. getData
 * and getOrderDetailData treat code 1 as success and pass the data to different view methods.
 * grabOrder treats 1000 as success, then notifies the view, shows a toast and closes the screen.
 */
package cn.fentevel.aunt.modules.grab.presenter;

import cn.fentevel.aunt.base.presenter.BaseActivityPresenter;
import cn.fentevel.aunt.common.model.BaseResult;
import cn.fentevel.aunt.common.model.OrderDetailDData;
import cn.fentevel.aunt.common.model.OrderDetailData;
import cn.fentevel.aunt.common.utils.LogUtil;
import cn.fentevel.aunt.common.utils.ToastUtil;
import cn.fentevel.aunt.http.HttpManage;
import cn.fentevel.aunt.modules.grab.activity.OrderDetailActivity;
import cn.fentevel.aunt.modules.grab.contract.OrderDetailActivityContract;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.Header;

public class OrderDetailActivityPresenter extends BaseActivityPresenter<OrderDetailActivity> implements OrderDetailActivityContract.Presenter {
    public OrderDetailActivityPresenter(OrderDetailActivity view) {
        super(view);
    }

    @Override
    public void getData(String orderId) {

        // Each callback path dismisses this, so exactly one dismiss follows per request.
        showLoading();

        HttpManage.getInstance().getOrderDetailNew(orderId, new HttpManage.ResultCallback<String>() {
            @Override
            public void onError(Header[] responseHeaders, HttpManage.Error errorMsg) {
                dismissLoading();
                getView().ShowAlertDialog(errorMsg.getMsg());
            }

            @Override
            public void onSuccess(int statusCode, String response) {

                dismissLoading();

                LogUtil.d("jdoe---->" + response);
                Gson gson = new Gson();
                // The anonymous TypeToken keeps the generic argument at runtime, so result.data is
                // built as OrderDetailData rather than a plain map.
                BaseResult<OrderDetailData> result = gson.fromJson(response
                        , new TypeToken<BaseResult<OrderDetailData>>() {
                        }.getType());

                // Only code 1 counts as success here; any other code shows result.msg to the user.
                if (result.code == 1) {
                    getView().updateUI(result.data);
                } else {
                    getView().ShowAlertDialog(result.msg);
                }

            }
        });
    }

    @Override
    public void grabOrder(String orderId) {
        showLoading();

        HttpManage.getInstance().grabOrderDetail(orderId, new HttpManage.ResultCallback<String>() {
            @Override
            public void onError(Header[] responseHeaders, HttpManage.Error errorMsg) {
                dismissLoading();
                getView().ShowAlertDialog(errorMsg.getMsg());
            }

            @Override
            public void onSuccess(int statusCode, String response) {

                dismissLoading();

                LogUtil.d("jdoe---->" + response);

                Gson gson = new Gson();
                BaseResult<String> result = gson.fromJson(response
                        , new TypeToken<BaseResult<String>>() {
                        }.getType());

                // This request uses 1000 as its success code, unlike the two loaders, which use 1.
                if (result.code == 1000) {
                    // The update event is sent before the screen closes, so listeners can refresh
                    // while this activity is still open.
                    getView().sendUpdateEvent();
                    ToastUtil.getInstance().shortToast(result.msg);
                    // Qualified with the outer class because the bare name would resolve inside
                    // the anonymous callback.
                    OrderDetailActivityPresenter.this.finish();
                } else {
                    getView().ShowAlertDialog(result.msg);
                }

            }
        });
    }

    @Override
    public void getOrderDetailData(String orderId) {
        showLoading();

        // Uses a different endpoint than getData and is parsed as OrderDetailDData, which goes to
        // updateOrderUI instead of updateUI.
        HttpManage.getInstance().getOrderDetail(orderId, new HttpManage.ResultCallback<String>() {
            @Override
            public void onError(Header[] responseHeaders, HttpManage.Error errorMsg) {
                dismissLoading();
                getView().ShowAlertDialog(errorMsg.getMsg());
            }

            @Override
            public void onSuccess(int statusCode, String response) {

                dismissLoading();

                LogUtil.d("jdoe---->" + response);
                Gson gson = new Gson();
                BaseResult<OrderDetailDData> result = gson.fromJson(response
                        , new TypeToken<BaseResult<OrderDetailDData>>() {
                        }.getType());

                if (result.code == 1) {
                    getView().updateOrderUI(result.data);
                } else {
                    getView().ShowAlertDialog(result.msg);
                }

            }
        });
    }
}

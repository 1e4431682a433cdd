/*
 * Validates the card number, bank name and holder name from a BindCardActivity and sends them with
 * HttpManage.bindBank. Empty fields are checked in that order, and the first empty one shows a
 * dialog and stops before loading starts. A response with code 1 stores all three values in
 * UserManager. For any parsed response the data field is toasted and finish is called, while an
 * error only shows a dialog.
 */
package cn.fentevel.aunt.modules.center.presenter;

import android.text.TextUtils;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.presenter.BaseActivityPresenter;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.model.BaseResult;
import cn.fentevel.aunt.common.utils.LogUtil;
import cn.fentevel.aunt.common.utils.ToastUtil;
import cn.fentevel.aunt.http.HttpManage;
import cn.fentevel.aunt.modules.center.activity.BindCardActivity;
import cn.fentevel.aunt.modules.center.contract.BindCardActivityContract;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.Header;

public class BindCardActivityPresenter extends BaseActivityPresenter<BindCardActivity> implements BindCardActivityContract.Presenter {

    /**
     * Replaced in the constructor by a view over the bank_name array resource.
     */
    List<String> data = new ArrayList<>();
    private String[] bankArray;

    public BindCardActivityPresenter(BindCardActivity view) {
        super(view);
        // Reads resources through getView inside the constructor, so the view must be able to
        // supply resources when the presenter is created.
        bankArray = getView().getResources().getStringArray(R.array.bank_name);
        // Arrays.asList gives a fixed-size list backed by bankArray, so adding or removing entries
        // throws UnsupportedOperationException.
        data = Arrays.asList(bankArray);
    }

    public void onOpeningPicker() {

    }

    @Override
    public void bindCard() {
        if (TextUtils.isEmpty(getView().getAccount())) {
            getView().ShowAlertDialog(getView().getString(R.string.input_card_number));
            return;
        }
        if (TextUtils.isEmpty(getView().getBankName())) {
            getView().ShowAlertDialog(getView().getString(R.string.input_bank_opening_name));
            return;
        }
        if (TextUtils.isEmpty(getView().getUserName())) {
            getView().ShowAlertDialog(getView().getString(R.string.input_bank_user_name));
            return;
        }
        showLoading();
        // Arguments go in this order: card number, bank name, holder name.
        HttpManage.getInstance().bindBank(getView().getAccount(), getView().getBankName(), getView().getUserName(), new HttpManage.ResultCallback<String>() {
            @Override
            public void onError(Header[] headers, HttpManage.Error e) {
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
                if (result.code == 1) {
                    // getBankName is saved with setBankDeposite, and getUserName with setBankName.
                    UserManager.getInstance().setBankAccount(getView().getAccount());
                    UserManager.getInstance().setBankDeposite(getView().getBankName());
                    UserManager.getInstance().setBankName(getView().getUserName());
                }
                ToastUtil.getInstance().shortToast(result.data);
                finish();
            }
        });
    }
}

/*
 * Lets a user bind an account by phone number: btnClick checks the phone typed in
 * BindAuntActivity, sends it with the view's open id to HttpManage.bindAunt, and handles the reply
 * asynchronously. When the reply code is 1, the returned LoginData is copied field by field into
 * the UserManager singleton and the main screen opens. On any other code the server message is
 * shown, and for the not-registered case registration opens as well. A loading indicator brackets
 * the request, and each callback dismisses it first.
 */
package cn.fentevel.aunt.modules.user.presenter;

import android.text.TextUtils;

import cn.fentevel.aunt.JiaZhengApp;
import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.presenter.BaseActivityPresenter;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.model.BaseResult;
import cn.fentevel.aunt.common.model.LoginData;
import cn.fentevel.aunt.common.utils.LogUtil;
import cn.fentevel.aunt.common.utils.Validations;
import cn.fentevel.aunt.http.HttpManage;
import cn.fentevel.aunt.modules.main.activity.MainActivity;
import cn.fentevel.aunt.modules.user.activity.BindAuntActivity;
import cn.fentevel.aunt.modules.user.activity.RegisterActivity;
import cn.fentevel.aunt.modules.user.contract.BindAuntActivityContract;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.apache.http.Header;

public class BindAuntActivityPresenter extends BaseActivityPresenter<BindAuntActivity>
		implements BindAuntActivityContract.Presenter {

	public BindAuntActivityPresenter(BindAuntActivity view) {
		super(view);
	}

	@Override
	public void btnClick() {
		// An empty phone is checked before the format so the user sees the specific prompt. Either
		// failure returns before showLoading, so no indicator is left open.
		if (TextUtils.isEmpty(getView().getPhone())) {
			getView().ShowAlertDialog(getView().getString(R.string.input_phone));
			return;
		}
		if (!Validations.matchesPhoneNumber(getView().getPhone())) {
			getView().ShowAlertDialog(getView().getString(R.string.phone_is_not_valid));
			return;
		}
		showLoading();
		// The request is asynchronous: btnClick returns at once and all further work happens in
		// the callback below, which reads the view again through getView().
		HttpManage.getInstance().bindAunt(getView().getOpenId(), getView().getPhone(),
				new HttpManage.ResultCallback<String>() {
					@Override
					public void onError(Header[] headers, HttpManage.Error error) {
						// dismissLoading comes first in both callbacks so the indicator closes
						// whichever branch runs.
						dismissLoading();
						getView().ShowAlertDialog(error.getMsg());
					}

					@Override
					public void onSuccess(int statusCode, String response) {
						dismissLoading();
						LogUtil.d("devtag--->bind response received");
						Gson gson = new Gson();
						// The TypeToken keeps the generic argument so Gson builds LoginData inside
						// BaseResult instead of a raw map. Code 1 is the only value treated as
						// success.
						BaseResult<LoginData> result = gson.fromJson(response,
								new TypeToken<BaseResult<LoginData>>() {
								}.getType());
						if (result.code == 1) {
							// Each profile field from the response is written to UserManager. The
							// same sequence appears in LoginActivityPresenter, so a new LoginData
							// field has to be added in both places.
							UserManager.getInstance().setAccessToken(result.data.getToken());
							UserManager.getInstance().setUid(result.data.getId());
							UserManager.getInstance().setNickname(result.data.getName());
							UserManager.getInstance().setAvatarUrl(result.data.getPhone());
							UserManager.getInstance().setPhone(result.data.getPhone());
							UserManager.getInstance().setAddress(result.data.getAddress());
							UserManager.getInstance().setRecommendInvcode(result.data.getRecommend_invcode());
							UserManager.getInstance().setInvcode(result.data.getInvcode());
							UserManager.getInstance().setNational(result.data.getNational());
							UserManager.getInstance().setEdulevel(result.data.getEdulevel());
							UserManager.getInstance().setBirthday(result.data.getBirthday());
							UserManager.getInstance().setEmergencyContact(result.data.getEmergency_contact());
							UserManager.getInstance().setEmerPhone(result.data.getEmer_phone());
							UserManager.getInstance().setCardZ(result.data.getCard_z());
							UserManager.getInstance().setCardF(result.data.getCard_f());
							UserManager.getInstance().setOtherCert(result.data.getOther_cert());
							UserManager.getInstance().setHealthCert(result.data.getHealth_cert());
							UserManager.getInstance().setDoorCard(result.data.getDoor_card());
							UserManager.getInstance().setAuditStatus(result.data.getAudit_status());
							UserManager.getInstance().setFaileWhy(result.data.getFaile_why());
							UserManager.getInstance().setGender(result.data.getGender());
							UserManager.getInstance().setZctime(result.data.getZctime());
							UserManager.getInstance().setOpenid(result.data.getOpenid());
							UserManager.getInstance().setBankAccount(result.data.getBank_account());
							UserManager.getInstance().setBankDeposite(result.data.getBank_deposite());
							UserManager.getInstance().setBankName(result.data.getBank_name());
							UserManager.getInstance().setAlipayAccount(result.data.getAlipayAccount());
							UserManager.getInstance().setIfSetPayPWD(result.data.getTransactionpig());
							// The app-level finishActivity runs before the main screen is opened
							// from this view.
							JiaZhengApp.getInstance().finishActivity();
							MainActivity.open(getView());
						} else {
							// Any code other than 1 shows the server's msg first. The substring
							// test below may then also open registration, using getContext() as
							// the launching context.
							getView().ShowAlertDialog(result.msg);
							// phone number not registered yet
							if (result.msg.contains("未注册")) {
								RegisterActivity.openRegister(getContext());
							}
						}
					}
				});
	}
}

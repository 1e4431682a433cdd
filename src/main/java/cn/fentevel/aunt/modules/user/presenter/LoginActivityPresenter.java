/*
 * Runs the login screen. The constructor prefills the phone and password last saved in
 * UserManager. loginOnClick validates the entries, calls HttpManage.login and, on a reply code of
 * 1, sets the user id as push alias, saves the typed credentials and every returned profile field,
 * then opens the main screen. The saved credentials are what the constructor reads on the next
 * visit. Register and forgot-password taps only open their activities, and weChatLogin passes an
 * authorization request to the WeChat SDK through the api field.
 */
package cn.fentevel.aunt.modules.user.presenter;

import android.text.TextUtils;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.presenter.BaseActivityPresenter;
import cn.fentevel.aunt.common.constant.Config;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.model.BaseResult;
import cn.fentevel.aunt.common.model.LoginData;
import cn.fentevel.aunt.common.utils.LogUtil;
import cn.fentevel.aunt.common.utils.Validations;
import cn.fentevel.aunt.http.HttpManage;
import cn.fentevel.aunt.jpush.helper.TagAliasOperatorHelper;
import cn.fentevel.aunt.modules.main.activity.MainActivity;
import cn.fentevel.aunt.modules.user.activity.ForgetPasswordActivity;
import cn.fentevel.aunt.modules.user.activity.LoginActivity;
import cn.fentevel.aunt.modules.user.activity.RegisterActivity;
import cn.fentevel.aunt.modules.user.contract.LoginActivityContract;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.http.Header;

public class LoginActivityPresenter extends BaseActivityPresenter<LoginActivity>
		implements LoginActivityContract.Presenter {

	private static final int MSG_SET_ALIAS = 1001;

	/**
	 * Field initializers run after super(view) returns, so getView() here gets the view the base
	 * constructor received. The third argument asks the SDK to check the app signature.
	 */
	private IWXAPI api = WXAPIFactory.createWXAPI(getView(), Config.WEIXIN_APP_ID, true);
	/**
	 * One bean is reused for every successful login; its fields are overwritten each time before
	 * handleAction.
	 */
	TagAliasOperatorHelper.TagAliasBean tagAliasBean;

	public LoginActivityPresenter(LoginActivity view) {
		super(view);
		// Each saved value is applied only when non-empty, so with nothing saved the fields stay
		// blank.
		if (!TextUtils.isEmpty(UserManager.getInstance().getAccount())) {
			getView().setPhone(UserManager.getInstance().getAccount());
		}
		if (!TextUtils.isEmpty(UserManager.getInstance().getPassword())) {
			getView().setPasswords(UserManager.getInstance().getPassword());
		}
		// Created in the constructor, so the success callback always finds a non-null bean.
		tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
	}

	@Override
	public void loginOnClick() {
		// An empty phone or an empty password gives one shared message, before any format check
		// runs.
		if (TextUtils.isEmpty(getView().getPhone()) || TextUtils.isEmpty(getView().getPasswords())) {
			getView().ShowAlertDialog(getView().getString(R.string.text_account_or_password_can_not_null));
			return;
		}
		if (!Validations.matchesPhoneNumber(getView().getPhone())) {
			getView().ShowAlertDialog(getView().getString(R.string.phone_is_not_valid));
			return;
		}
		// Same password rules as the reset screen: a length under 6 fails first, then
		// matchesPassword.
		if (getView().getPasswords().length() < 6) {
			getView().ShowAlertDialog(getView().getString(R.string.text_input_password_rule));
			return;
		}
		else if (!Validations.matchesPassword(getView().getPasswords())) {
			getView().ShowAlertDialog(getView().getString(R.string.text_password_can_not_with_special_symbol));
			return;
		}

		showLoading();
		HttpManage.getInstance().login(getView().getPhone(),
				getView().getPasswords(),
				new HttpManage.ResultCallback<String>() {
					@Override
					public void onError(Header[] headers, HttpManage.Error error) {
						// Logs both the message and the code, but only the message reaches the
						// user.
						LogUtil.d("devtag----->" + error.getMsg() + "------>" + error.getCode());
						dismissLoading();
						getView().ShowAlertDialog(error.getMsg());
					}

					@Override
					public void onSuccess(int statusCode, String response) {
						LogUtil.d("devtag----->login response received");
						dismissLoading();
						Gson gson = new Gson();
						BaseResult<LoginData> result = gson.fromJson(response, new TypeToken<BaseResult<LoginData>>() {
						}.getType());
						if (result.code == 1) {
							// register the user id as push alias
							tagAliasBean.isAliasAction = true;
							tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET;
							tagAliasBean.alias = result.data.getId();
							TagAliasOperatorHelper.getInstance().handleAction(getContext().getApplicationContext(),
									1, tagAliasBean);
							// The phone and password stored here are the typed values, not values
							// from the server. The constructor reads them back to prefill the next
							// login.
							UserManager.getInstance().setAccount(getView().getPhone());
							UserManager.getInstance().setPassword(getView().getPasswords());
							// Same field-by-field copy as in BindAuntActivityPresenter; keep both
							// in step when LoginData changes.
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
							// Unlike the bind flow, nothing is finished here before the main
							// screen opens.
							MainActivity.open(getView());
						} else {
							// phone number not registered yet
							if (result.msg.contains("未注册")) {
								getView().ShowDialog(getView().getString(R.string.register_tips));
							} else {
								getView().ShowAlertDialog(result.msg);
							}
						}
					}
				});
	}

	@Override
	public void registerOnClick() {
		// No state is touched; these handlers only open the next screen from this view.
		RegisterActivity.openRegister(getView());
	}

	@Override
	public void forgetPwdOnclick() {
		ForgetPasswordActivity.open(getView());
	}

	@Override
	public void weChatLogin() {
		// The scope asks for user-info authorization. sendReq only hands the request to the SDK,
		// and nothing in this presenter receives the response.
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_sdk_demo_test";
		api.sendReq(req);
	}
}

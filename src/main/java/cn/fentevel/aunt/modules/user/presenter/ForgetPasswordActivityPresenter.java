/*
 * Drives the password-reset screen in two steps. sendCode asks the server to send a verification
 * code to the entered phone and, when the reply code is 1, starts a 60-second countdown that
 * relabels the resend button every second. submit checks the phone, the code and both new-password
 * entries locally, posts them through HttpManage.updatePwd, and closes the screen on success.
 * isSendCaptcha is written only by the timer callbacks and read through getIsSendCaptcha, while
 * restCaptchaBtn and stopTimer both cancel that same timer.
 */
package cn.fentevel.aunt.modules.user.presenter;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.presenter.BaseActivityPresenter;
import cn.fentevel.aunt.common.model.BaseResult;
import cn.fentevel.aunt.common.utils.LogUtil;
import cn.fentevel.aunt.common.utils.ToastUtil;
import cn.fentevel.aunt.common.utils.Validations;
import cn.fentevel.aunt.http.HttpManage;
import cn.fentevel.aunt.modules.user.activity.ForgetPasswordActivity;
import cn.fentevel.aunt.modules.user.contract.ForgetPasswordActivityContract;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivityPresenter extends BaseActivityPresenter<ForgetPasswordActivity>
		implements ForgetPasswordActivityContract.Presenter {
	/**
	 * Total countdown in milliseconds: 60 * 1000 = 60000, ticked every 1000 ms, so the label steps
	 * down roughly once per second for a minute.
	 */
	private static final int COUNT_DOWN_TIME = 60 * 1000;
	private boolean isSendCaptcha = false;
	/**
	 * Created once with the presenter, so every successful sendCode calls start() on this same
	 * instance.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(COUNT_DOWN_TIME, 1000) {
		@SuppressLint("StringFormatInvalid")
		@Override
		public void onTick(long millisUntilFinished) {
			// The flag turns true on the first tick, not at start(), and stays true until
			// onFinish.
			isSendCaptcha = true;
			// Integer division truncates: 59850 ms left gives "59", which text_after_resend
			// formats into the button label.
			String time = millisUntilFinished / 1000 + "";
			getView().setCaptchaBtn(getView().getString(R.string.text_after_resend, time));
		}

		@Override
		public void onFinish() {
			// onFinish runs only when the full time elapses; cancel() does not call it.
			isSendCaptcha = false;
			getView().setCaptchaBtn(getView().getString(R.string.get_checkcode));
		}
	};

	public ForgetPasswordActivityPresenter(ForgetPasswordActivity view) {
		super(view);
	}

	@Override
	public void sendCode() {
		// An empty phone skips to the else branch's prompt. A non-empty one must also pass the
		// format check before any request is sent.
		if (!TextUtils.isEmpty(getView().getPhone())) {
			if (!Validations.matchesPhoneNumber(getView().getPhone())) {
				getView().ShowAlertDialog(getView().getString(R.string.phone_is_not_valid));
				return;
			}
			showLoading();
			HttpManage.getInstance().sendCodeUpdatePwd(getView().getPhone(), new HttpManage.ResultCallback<String>() {
				@Override
				public void onError(Header[] headers, HttpManage.Error error) {
					dismissLoading();
					getView().ShowAlertDialog(error.getMsg());
				}

				@Override
				public void onSuccess(int statusCode, String response) {
					LogUtil.d("devtag----->" + response);
					dismissLoading();
					try {
						// The reply is first read as a plain JSONObject. Going through toString
						// and then parseInt accepts a code sent either as a number or as a numeric
						// string.
						JSONObject jsonObject = new JSONObject(response);
						int code = Integer.parseInt(jsonObject.get("code").toString());
						// Any code other than 1 shows msg and leaves the timer untouched.
						if (code != 1) {
							getView().ShowAlertDialog(jsonObject.getString("msg"));
						} else {
							Gson gson = new Gson();
							// Only when the code is 1 is the body parsed a second time through
							// Gson to get the typed BaseResult.
							BaseResult<String> result = gson.fromJson(response,
									new TypeToken<BaseResult<String>>() {
									}.getType());
							if (result.code == 1) {
								countDownTimer.start();
								getView().setCaptchaBtn(getView().getString(R.string.get_checkcode));
							} else {
								getView().ShowAlertDialog(result.msg);
								restCaptchaBtn();
							}
						}
					} catch (JSONException e) {
						// Malformed JSON, or a missing "code" or "msg" key, lands here. The
						// loading indicator was already dismissed and nothing is shown to the
						// user.
						e.printStackTrace();
					}
				}
			});
		} else {
			getView().ShowAlertDialog(getView().getString(R.string.text_phone_can_not_null));
		}
	}

	@Override
	public void submit() {
		// Checks run in screen order and stop at the first failure, so each tap shows at most one
		// alert.
		if (TextUtils.isEmpty(getView().getPhone())) {
			getView().ShowAlertDialog(getView().getString(R.string.input_phone_number));
			return;
		}
		if (!Validations.matchesPhoneNumber(getView().getPhone())) {
			getView().ShowAlertDialog(getView().getString(R.string.phone_is_not_valid));
			return;
		}
		if (TextUtils.isEmpty(getView().getCode())) {
			getView().ShowAlertDialog(getView().getString(R.string.input_code));
			return;
		}
		if (TextUtils.isEmpty(getView().getPwd())) {
			getView().ShowAlertDialog(getView().getString(R.string.input_new_pwd));
			return;
		}
		// Length is checked before the character rules: "abc12" has 5 characters and gets the
		// length message whatever matchesPassword would say.
		if (getView().getPwd().length() < 6) {
			getView().ShowAlertDialog(getView().getString(R.string.text_input_password_rule));
			return;
		}
		else if (!Validations.matchesPassword(getView().getPwd())) {
			getView().ShowAlertDialog(getView().getString(R.string.text_password_can_not_with_special_symbol));
			return;
		}
		if (TextUtils.isEmpty(getView().getPwd1())) {
			getView().ShowAlertDialog(getView().getString(R.string.confirm_new_pwd));
			return;
		}
		// Compared only after both entries are non-empty. equals is case-sensitive, so "Abc123"
		// and "abc123" count as different.
		if (!getView().getPwd().equals(getView().getPwd1())) {
			getView().ShowAlertDialog(getView().getString(R.string.text_twice_password_are_different));
			return;
		}
		showLoading();
		// Both password entries are sent, together with the code and the phone.
		HttpManage.getInstance().updatePwd(getView().getPhone(), getView().getPwd(), getView().getPwd1(),
				getView().getCode(), "1", new HttpManage.ResultCallback<String>() {
					@Override
					public void onError(Header[] headers, HttpManage.Error error) {
						dismissLoading();
						getView().ShowAlertDialog(error.getMsg());
					}

					@Override
					public void onSuccess(int statusCode, String response) {
						dismissLoading();
						LogUtil.d("devtag--->" + response);
						Gson gson = new Gson();
						BaseResult<List<String>> result = gson.fromJson(response,
								new TypeToken<BaseResult<List<String>>>() {
								}.getType());
						if (result.code == 1) {
							// On success the server's msg is shown as a toast and the screen
							// finishes. On failure the screen stays open with an alert.
							ToastUtil.getInstance().shortToast(result.msg);
							finish();
						} else {
							getView().ShowAlertDialog(result.msg);
						}
					}
				});
	}

	/**
	 * True from the first tick until the countdown finishes; cancelling the timer leaves it
	 * unchanged.
	 */
	public boolean getIsSendCaptcha() {
		return isSendCaptcha;
	}

	/**
	 * Cancels the countdown and restores the default get-code label; called when the typed reply
	 * reports a failure.
	 */
	private void restCaptchaBtn() {
		countDownTimer.cancel();
		getView().setCaptchaBtn(getView().getString(R.string.get_checkcode));
	}

	/**
	 * Cancels pending ticks so no further onTick or onFinish reaches the view. The label and
	 * isSendCaptcha keep their last values.
	 */
	public void stopTimer() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}
}

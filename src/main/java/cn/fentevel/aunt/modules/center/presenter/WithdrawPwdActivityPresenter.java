/*
 * Sets the withdraw password. sendCode asks the server to text a code to the phone stored in
 * UserManager and, when the server accepts, starts a 60-second countdown that drives the code
 * button's label. submit checks the code, the password and its confirmation in a fixed order, then
 * calls withdrawPwdSet. On success it marks the pay password as set in UserManager and closes the
 * screen. isSendCaptcha is true while the countdown ticks and false once it finishes. stopTimer
 * cancels the countdown.
 */
package cn.fentevel.aunt.modules.center.presenter;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.presenter.BaseActivityPresenter;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.model.BaseResult;
import cn.fentevel.aunt.common.utils.LogUtil;
import cn.fentevel.aunt.common.utils.ToastUtil;
import cn.fentevel.aunt.http.HttpManage;
import cn.fentevel.aunt.modules.center.activity.WithdrawPwdActivity;
import cn.fentevel.aunt.modules.center.contract.WithdrawPwdActivityContract;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawPwdActivityPresenter extends BaseActivityPresenter<WithdrawPwdActivity>
        implements WithdrawPwdActivityContract.Presenter {
    /**
     * Countdown length in milliseconds; 60000 ms is 60 seconds, ticking every 1000 ms.
     */
    private static final int COUNT_DOWN_TIME = 60000;
    private boolean isSendCaptcha = false;


    public WithdrawPwdActivityPresenter(WithdrawPwdActivity mView) {
        super(mView);
    }
    @Override
    public void sendCode() {
        showLoading();
        HttpManage.getInstance().sendSms(UserManager.getInstance().getPhone(), new HttpManage.ResultCallback<String>() {
            @Override
            public void onError(Header[] headers, HttpManage.Error error) {
                dismissLoading();
                getView().ShowAlertDialog(error.getMsg());
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                LogUtil.d("dev----->" + response);
                dismissLoading();
                JSONObject jb = null;
                try {
                    jb = new JSONObject(response);

                    // The code is read through its string form, so both a JSON number 1 and a
                    // string "1" parse to 1.
                    if (Integer.parseInt(jb.get("code").toString()) != 1) {
                        getView().ShowAlertDialog(jb.getString("msg"));
                    } else {
                        // A second parse with Gson gives the typed result; its code is checked
                        // again before the countdown starts.
                        Gson gson = new Gson();
                        BaseResult<String> result = gson.fromJson(response, new TypeToken<BaseResult<String>>() {
                        }.getType());
                        if (result.code == 1) {
                            countDownTimer.start();
                            getView().setCaptchaBtn(getView().getString(R.string.get_checkcode));
                        } else {
                            getView().ShowAlertDialog(result.msg);
                            // Cancelling the timer and restoring the label lets the user request a
                            // new code at once.
                            restCaptchaBtn();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void submit() {
        // The checks run in this order and only the first failure is shown. For example, password
        // "12345" with the same confirmation fails the length check before the match check.
        if (TextUtils.isEmpty(getView().getCode())) {
            getView().ShowAlertDialog(getView().getString(R.string.input_code));
        } else if (TextUtils.isEmpty(getView().getPwd())) {
            getView().ShowAlertDialog(getView().getString(R.string.input_withdraw_pwd));
        } else if (TextUtils.isEmpty(getView().getPwd1())) {
            getView().ShowAlertDialog(getView().getString(R.string.input_withdraw_pwd_comfire));
        } else if (getView().getPwd().length() != 6) {
            getView().ShowAlertDialog(getView().getString(R.string.set_withdraw_pwd_tips));
        } else if (!getView().getPwd().equals(getView().getPwd1())) {
            getView().ShowAlertDialog(getView().getString(R.string.text_twice_password_are_different));
        } else {
            showLoading();
            // Both the password and its confirmation are sent along with the SMS code.
            HttpManage.getInstance().withdrawPwdSet(getView().getCode(), getView().getPwd(), getView().getPwd1()
                    , new HttpManage.ResultCallback<String>() {
                        @Override
                        public void onError(Header[] headers, HttpManage.Error error) {
                            dismissLoading();
                            getView().ShowAlertDialog(error.getMsg());
                        }

                        @Override
                        public void onSuccess(int statusCode, String response) {
                            dismissLoading();
                            LogUtil.d("dev--->" + response);
                            Gson gson = new Gson();
                            BaseResult result = gson.fromJson(response, new TypeToken<BaseResult<List<String>>>() {
                            }.getType());
                            if (result.code == 1) {
                                // Records locally that a pay password now exists, so the flag
                                // changes only on code 1.
                                UserManager.getInstance().setIfSetPayPWD(1);
                                ToastUtil.getInstance().shortToast(result.msg);
                                finish();
                            } else {
                                getView().ShowAlertDialog(result.msg);
                            }
                        }
                    });
        }
    }

    /**
     * Built when the presenter is created; start, cancel and the callbacks all act on this single
     * instance.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(COUNT_DOWN_TIME, 1000) {
        @SuppressLint("StringFormatInvalid")
        @Override
        public void onTick(long l) {
            isSendCaptcha = true;
            // Remaining milliseconds are cut to whole seconds by integer division; for example, l
            // = 45300 shows "45".
            String second = l / 1000 + "";
            getView().setCaptchaBtn(getView().getString(R.string.text_after_resend, second));
        }

        @Override
        public void onFinish() {
            isSendCaptcha = false;
            getView().setCaptchaBtn(getView().getString(R.string.get_checkcode));
        }
    };

    /**
     * Cancelling does not call onFinish, so the label is restored here by hand and isSendCaptcha
     * keeps its last value.
     */
    private void restCaptchaBtn() {
        countDownTimer.cancel();
        getView().setCaptchaBtn(getView().getString(R.string.get_checkcode));
    }

    /**
     * Cancels any running countdown so no further ticks update the view; onFinish is not called.
     */
    public void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}

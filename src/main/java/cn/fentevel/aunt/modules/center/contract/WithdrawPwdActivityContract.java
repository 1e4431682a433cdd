/*
 * View exposes a code and two password strings and sets the captcha button text; Presenter
 * declares sendCode and submit.
 */
package cn.fentevel.aunt.modules.center.contract;

public interface WithdrawPwdActivityContract {
    interface View {

        String getCode();

        String getPwd();

        String getPwd1();


        void setCaptchaBtn(String text);

    }

    interface Presenter{

        void sendCode();

        void submit();
    }



}

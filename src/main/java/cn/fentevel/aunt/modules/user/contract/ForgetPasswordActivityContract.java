/*
 * Declares the password-reset MVP pair: the view supplies the phone, code and two password
 * entries, and the presenter submits or sends codes.
 */
package cn.fentevel.aunt.modules.user.contract;

/**
 * 忘记密码
 */
public interface ForgetPasswordActivityContract {
    interface View {
        String getPhone();

        String getCode();

        String getPwd();

        String getPwd1();

        /**
         * Lets the presenter change the captcha button's text.
         */
        void setCaptchaBtn(String msg);
    }

    interface Presenter {
        void submit();
        void sendCode();
    }
}

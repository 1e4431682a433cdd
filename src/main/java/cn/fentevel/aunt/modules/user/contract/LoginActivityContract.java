/*
 * Declares the login MVP pair: the view exposes the phone and password fields and an error dialog,
 * and the presenter handles the WeChat, forgot-password, register and login actions.
 */
package cn.fentevel.aunt.modules.user.contract;

public interface LoginActivityContract {


    interface View {
        String getPhone();
        String getPasswords();

        void setPhone(String phone);
        void setPasswords(String passwords);

        void ShowDialog(String errMsg);
    }
    interface Presenter {
        void weChatLogin();

        void forgetPwdOnclick();

        void registerOnClick();

        void loginOnClick();
    }

}

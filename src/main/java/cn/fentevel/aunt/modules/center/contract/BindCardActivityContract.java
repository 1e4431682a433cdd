package cn.fentevel.aunt.modules.center.contract;

/**
 * The view adds a bank name; the presenter method is still called bindAlipay.
 */
public interface BindCardActivityContract {
    interface View {
        String getAccount();

        String getUserName();

        String getBankName();
    }

    interface Presenter{

        void bindAlipay();
    }



}

/*
 * View exposes account and user name getters; Presenter declares a no-argument bindAlipay.
 */
package cn.fentevel.aunt.modules.center.contract;

public interface BindAlipayActivityContract{
    interface View {
        String getAccount();

        String getUserName();
    }

    interface Presenter{

        void bindAlipay();
    }



}

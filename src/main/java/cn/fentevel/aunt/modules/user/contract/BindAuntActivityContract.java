/*
 * Declares the MVP pair for binding an account using a phone number and an open id.
 */
package cn.fentevel.aunt.modules.user.contract;

public interface BindAuntActivityContract {
    interface View {
        String getPhone();

        String getOpenId();
    }

    interface Presenter {
        void btnClick();
    }
}

/*
 * Declares the home screen contract: the presenter can exit the app, and the view declares
 * nothing.
 */
package cn.fentevel.aunt.modules.main.contract;

/**
 * 首页契约
 *
 */
public interface MainActivityContract {
    interface Presenter {

        void exitApp();

    }

    interface View {

    }
}

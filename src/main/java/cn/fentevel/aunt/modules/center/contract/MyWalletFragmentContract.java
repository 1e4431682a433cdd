/*
 * Pairs a View and a Presenter interface that declare no methods.
 */
package cn.fentevel.aunt.modules.center.contract;

public interface MyWalletFragmentContract {
    interface View {

    }

    interface Presenter{

    }



}

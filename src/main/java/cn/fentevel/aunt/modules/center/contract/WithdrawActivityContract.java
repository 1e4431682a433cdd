/*
 * View reads the withdraw way and two sums as strings and can set the way; Presenter declares
 * three no-argument actions.
 */
package cn.fentevel.aunt.modules.center.contract;

public interface WithdrawActivityContract {
    interface View {

        String getWithdrawWay();
        String getCanWdSum();
        String getWithdrawSum();

        void setWithdrawWay(String way);

    }

    interface Presenter{

        void withdrawClick();
        void onSubmit();

        void ifPayPwdRight();

    }



}

/*
 * Binds WithdrawRecordActivity to the base activity presenter and fulfils the
 * WithdrawRecordActivityContract presenter interface without adding methods or state of its own.
 */
package cn.fentevel.aunt.modules.center.presenter;

import cn.fentevel.aunt.base.presenter.BaseActivityPresenter;
import cn.fentevel.aunt.modules.center.activity.WithdrawRecordActivity;
import cn.fentevel.aunt.modules.center.contract.WithdrawRecordActivityContract;

public class WithdrawRecordActivityPresenter extends BaseActivityPresenter<WithdrawRecordActivity>
        implements WithdrawRecordActivityContract.Presenter {
    public WithdrawRecordActivityPresenter(WithdrawRecordActivity mView) {
        super(mView);
    }

}

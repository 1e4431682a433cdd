/*
 * Connects a MyWalletActivity view to BaseActivityPresenter through its constructor and declares
 * nothing else, so all behaviour comes from the base class.
 */
package cn.fentevel.aunt.modules.center.presenter;

import cn.fentevel.aunt.base.presenter.BaseActivityPresenter;
import cn.fentevel.aunt.modules.center.activity.MyWalletActivity;
import cn.fentevel.aunt.modules.center.contract.MyWalletActivityContract;

public class MyWalletActivityPresenter extends BaseActivityPresenter<MyWalletActivity> implements MyWalletActivityContract.Presenter {

    public MyWalletActivityPresenter(MyWalletActivity view) {
        super(view);
    }
}

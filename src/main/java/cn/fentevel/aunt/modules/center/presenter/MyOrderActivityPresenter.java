/*
 * Connects a MyOrderActivity view to BaseActivityPresenter through its constructor and declares
 * nothing more, leaving behaviour to the base class.
 */
package cn.fentevel.aunt.modules.center.presenter;

import cn.fentevel.aunt.base.presenter.BaseActivityPresenter;
import cn.fentevel.aunt.modules.center.activity.MyOrderActivity;
import cn.fentevel.aunt.modules.center.contract.MyOrderActivityContract;

public class MyOrderActivityPresenter extends BaseActivityPresenter<MyOrderActivity> implements MyOrderActivityContract.Presenter {

    public MyOrderActivityPresenter(MyOrderActivity view) {
        super(view);
    }
}

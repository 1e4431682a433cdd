/*
 * Connects a MyInfoActivity view to BaseActivityPresenter through its constructor and declares
 * nothing else, leaving all behaviour to the base class.
 */
package cn.fentevel.aunt.modules.center.presenter;

import cn.fentevel.aunt.base.presenter.BaseActivityPresenter;
import cn.fentevel.aunt.modules.center.activity.MyInfoActivity;
import cn.fentevel.aunt.modules.center.contract.MyInfoActivityContract;

public class MyInfoActivityPresenter extends BaseActivityPresenter<MyInfoActivity> implements MyInfoActivityContract.Presenter {

    public MyInfoActivityPresenter(MyInfoActivity view) {
        super(view);
    }
}

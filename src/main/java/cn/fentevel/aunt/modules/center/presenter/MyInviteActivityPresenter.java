/*
 * Connects a MyInviteActivity view to BaseActivityPresenter through its constructor and declares
 * nothing else, so all behaviour comes from the base class.
 */
package cn.fentevel.aunt.modules.center.presenter;

import cn.fentevel.aunt.base.presenter.BaseActivityPresenter;
import cn.fentevel.aunt.modules.center.activity.MyInviteActivity;
import cn.fentevel.aunt.modules.center.contract.MyInviteActivityContract;

public class MyInviteActivityPresenter extends BaseActivityPresenter<MyInviteActivity> implements MyInviteActivityContract.Presenter {

    public MyInviteActivityPresenter(MyInviteActivity view) {
        super(view);
    }
}

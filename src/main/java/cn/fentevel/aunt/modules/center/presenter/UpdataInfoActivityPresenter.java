/*
 * Reuses the registration presenter as is, taking a RegisterActivity view and adding no behaviour
 * of its own.
 */
package cn.fentevel.aunt.modules.center.presenter;

import cn.fentevel.aunt.modules.user.activity.RegisterActivity;
import cn.fentevel.aunt.modules.user.presenter.RegisterActivityPresenter;

public class UpdataInfoActivityPresenter extends RegisterActivityPresenter {

    public UpdataInfoActivityPresenter(RegisterActivity mView) {
        super(mView);
    }

}

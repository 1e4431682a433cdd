/*
 * Connects an AboutUsActivity view to BaseActivityPresenter through its constructor and declares
 * nothing more, so all behaviour comes from the base class.
 */
package cn.fentevel.aunt.modules.center.presenter;

import cn.fentevel.aunt.base.presenter.BaseActivityPresenter;
import cn.fentevel.aunt.modules.center.activity.AboutUsActivity;
import cn.fentevel.aunt.modules.center.contract.AboutUsActivityContract;

public class AboutUsActivityPresenter extends BaseActivityPresenter<AboutUsActivity> implements AboutUsActivityContract.Presenter {

    public AboutUsActivityPresenter(AboutUsActivity view) {
        super(view);
    }
}

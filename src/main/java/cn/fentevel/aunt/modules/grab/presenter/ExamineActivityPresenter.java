/*
 * Presenter for the examine screen that only ties an ExamineActivity to the base activity
 * presenter and adds no behaviour of its own.
 */
package cn.fentevel.aunt.modules.grab.presenter;

import cn.fentevel.aunt.base.presenter.BaseActivityPresenter;
import cn.fentevel.aunt.modules.grab.activity.ExamineActivity;
import cn.fentevel.aunt.modules.grab.contract.ExamineActivityContract;

public class ExamineActivityPresenter extends BaseActivityPresenter<ExamineActivity> implements ExamineActivityContract.Presenter {
    public ExamineActivityPresenter(ExamineActivity view) {
        super(view);
    }
}

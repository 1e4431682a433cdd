/*
 * Presenter base for tab activities; it resolves string resources, plain or formatted, through its
 * view, so subclasses get text without holding a Context.
 */
package cn.fentevel.aunt.base.presenter;

import android.support.annotation.StringRes;

import cn.fentevel.aunt.base.activity.AbsBaseWithTabActivity;

public class BaseWithTabActivityPresenter<V extends AbsBaseWithTabActivity> extends BasePresenter<V> {

    public BaseWithTabActivityPresenter(V view) {
        super(view);
    }

    protected String getString(@StringRes int id) {
        return getView().getString(id);
    }

    protected String getString(@StringRes int id, Object... formatArgs) {
        return getView().getString(id, formatArgs);
    }

}

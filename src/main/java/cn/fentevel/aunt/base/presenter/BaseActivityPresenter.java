/*
 * Gives activity presenters context, loading, finish and string access by forwarding each call to
 * the activity passed in as the view.
 */
package cn.fentevel.aunt.base.presenter;

import android.content.Context;
import android.support.annotation.StringRes;

import cn.fentevel.aunt.base.activity.AbsBaseActivity;

/**
 * Presenter of an AbsBaseActivity: the activity is its context, its loading dialog and its strings.
 */
public class BaseActivityPresenter<V extends AbsBaseActivity> extends BasePresenter<V> {

    public BaseActivityPresenter(V view) {
        super(view);
    }

    protected Context getContext() {
        // The activity itself serves as the Context, so this returns the same object as getView().
        return getView();
    }

    public void showLoading() {
        getView().showLoading();
    }

    public void dismissLoading() {
        getView().dismissLoading();
    }

    protected void finish() {
        getView().finish();
    }

    protected String getString(@StringRes int id) {
        return getView().getString(id);
    }

    protected String getString(@StringRes int id, Object... formatArgs) {
        // formatArgs fill the string's format placeholders, as in String.format.
        return getView().getString(id, formatArgs);
    }
}

/*
 * Forwards a fragment presenter's context, loading, alert and string requests to the fragment held
 * as its view.
 */
package cn.fentevel.aunt.base.presenter;

import android.content.Context;
import android.support.annotation.StringRes;

import cn.fentevel.aunt.base.fragment.AbsBaseFragment;

/**
 * Presenter of an AbsBaseFragment; its context is the fragment's activity.
 */
public class BaseFragmentPresenter<V extends AbsBaseFragment> extends BasePresenter<V> {

    public BaseFragmentPresenter(V view) {
        super(view);
    }

    protected Context getContext() {
        // Null while the fragment is not attached to an activity.
        return getView().getActivity();
    }

    public void showLoading() {
        getView().showLoading();
    }

    public void dismissLoading() {
        getView().dismissLoading();
    }

    public void ShowAlertDialog(String msg) {
        getView().ShowAlertDialog(msg);
    }

    protected String getString(@StringRes int id) {
        // Reads through the fragment's resources, which requires the fragment to be attached.
        return getView().getString(id);
    }
}

/*
 * Base for the app's fragment pages, tied to the view lifecycle rather than the fragment's.
 * onCreateView inflates initLayoutID, binds views and creates the presenter, and onDestroyView
 * closes the loading dialog and unbinds. It mirrors AbsBaseActivity's alert and loading helpers,
 * which BaseFragmentPresenter calls.
 */
package cn.fentevel.aunt.base.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.presenter.BaseFragmentPresenter;

/**
 * Base page: inflates the layout, binds the views, then creates the presenter, all in
 * onCreateView, so the presenter exists before a subclass's onViewCreated runs.
 */
public abstract class AbsBaseFragment<P extends BaseFragmentPresenter> extends Fragment {

    /**
     * Replaced each time the view is recreated, because createPresenter runs in every
     * onCreateView.
     */
    protected P presenter;

    private Unbinder unbinder;

    /**
     * Lives on the fragment, not on its view, so a dialog built once is reused after the view is
     * recreated.
     */
    private Dialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(initLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Closed before unbinding so no loading dialog stays up after the page's view is gone.
        dismissLoading();
        unbinder.unbind();
        super.onDestroyView();
    }

    @LayoutRes
    protected abstract int initLayoutID();

    protected abstract P createPresenter();

    /**
     * One-button alert; nothing is shown once the page has left its activity or that is finishing.
     */
    public void ShowAlertDialog(String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setPositiveButton(R.string.confirm, null)
                .show();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            // Bound to whatever activity is current on the first call, and later calls reuse that
            // dialog.
            loadingDialog = new Dialog(getActivity());
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}

/*
 * Base for the app's screens. onCreate inflates the layout from getLayoutId, binds views through
 * ButterKnife and asks the subclass for a presenter, and onDestroy undoes the binding. It also
 * offers shared alert dialogs and one lazily built loading dialog, which presenters drive through
 * showLoading and dismissLoading.
 */
package cn.fentevel.aunt.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.presenter.BasePresenter;
import cn.fentevel.aunt.common.utils.IntentUtil;

/**
 * Base screen: sets the layout, binds the views, then creates the presenter, in that order, so a
 * presenter constructor may already touch bound views. P is bound to BasePresenter (screens use
 * BaseActivityPresenter subclasses) so that AbsBaseWithTabActivity can take a
 * BaseWithTabActivityPresenter.
 */
public abstract class AbsBaseActivity<P extends BasePresenter> extends AppCompatActivity {

    protected P presenter;

    /**
     * Kept from bind so onDestroy can release the bound view references.
     */
    private Unbinder unbinder;

    /**
     * Null until the first showLoading builds it, then reused by every later call.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before ButterKnife.bind looks them up, so the layout is set first.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here, before the activity window goes away, keeps an open loading dialog from
        // outliving its window.
        dismissLoading();
        unbinder.unbind();
        super.onDestroy();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract boolean isDarkMode();

    @Nullable
    protected abstract P createPresenter();

    protected void addTab() {
    }

    /**
     * One-button alert; nothing is shown once the screen is finishing.
     */
    public void ShowAlertDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton(R.string.confirm, null)
                .show();
    }

    /**
     * Prompt whose confirm button opens cls.
     */
    public void ShowToActivityDialog(final Context ctx, final Class<?> cls, String msg) {
        // Unlike ShowAlertDialog, this has no finishing check, and it builds on ctx, not on this
        // activity.
        new AlertDialog.Builder(ctx)
                .setTitle(R.string.prompt_title)
                .setMessage(msg)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IntentUtil.startActivity(ctx, cls);
                    }
                })
                .show();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.dialog_loading);
            // Not cancelable, so back presses and outside taps leave it up, and only
            // dismissLoading closes it.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Does nothing when showLoading was never called or the dialog is already closed, so
        // onDestroy can call it unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}

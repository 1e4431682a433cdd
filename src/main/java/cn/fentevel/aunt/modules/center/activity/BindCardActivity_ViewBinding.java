/*
 * Fills BindCardActivity's toolbar and input fields from the view tree and connects btn_bind to
 * the activity's OnClick. Each lookup is required and fails at bind time if the id is missing or
 * the view has a different type. unbind clears the fields and detaches the stored button listener.
 */
package cn.fentevel.aunt.modules.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.widgets.BackTitleBar;
import cn.fentevel.aunt.common.widgets.OnekeyEditTextView;

/**
 * Binds BindCardActivity's toolbar and three input fields, and sends taps on btn_bind to OnClick.
 */
public class BindCardActivity_ViewBinding implements Unbinder {
  private BindCardActivity target;

  private View btnBindView;

  @UiThread
  public BindCardActivity_ViewBinding(BindCardActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardActivity_ViewBinding(final BindCardActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the view is missing.
    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", BackTitleBar.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", OnekeyEditTextView.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", OnekeyEditTextView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_bank_username, "field 'etUsername'", OnekeyEditTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'OnClick'");
    btnBindView = view;
    // The debouncing listener drops repeat taps that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCardActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_toolbar = null;
    target.etAccount = null;
    target.etBankName = null;
    target.etUsername = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbind.
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}

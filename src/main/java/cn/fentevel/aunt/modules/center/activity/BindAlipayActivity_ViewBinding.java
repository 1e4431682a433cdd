/*
 * Connects BindAlipayActivity's title bar, its two input views and its bind-button click to the
 * inflated views, and later detaches them. The one-argument constructor searches the window's
 * decor view. The two-argument one looks up each id in source, fails if a view is missing or has
 * the wrong type, and sends button taps through a debouncing listener to OnClick. unbind can run
 * only once.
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

public class BindAlipayActivity_ViewBinding implements Unbinder {
  private BindAlipayActivity target;

  /**
   * The button is kept only so unbind can remove its click listener; the activity has no field for
   * it.
   */
  private View btnBindView;

  @UiThread
  public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipayActivity_ViewBinding(final BindAlipayActivity target, View source) {
    this.target = target;

    View view;
    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", BackTitleBar.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'etAccount'", OnekeyEditTextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_alipay_username, "field 'etName'", OnekeyEditTextView.class);
    // The description string is only used in the error message if the button id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'OnClick'");
    btnBindView = view;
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
    BindAlipayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so a second unbind call hits the check above and throws.
    this.target = null;

    target.top_toolbar = null;
    target.etAccount = null;
    target.etName = null;

    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}

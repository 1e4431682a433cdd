/*
 * Connects BindAuntActivity's annotated fields and click handler to views in its layout. The
 * one-argument constructor looks views up under the window's decor view. Required lookups throw
 * when an id is missing or the view has the wrong type, and unbind reverses every assignment.
 */
package cn.fentevel.aunt.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.widgets.BackTitleBar;
import cn.fentevel.aunt.common.widgets.OnekeyEditTextView;

public class BindAuntActivity_ViewBinding implements Unbinder {
  private BindAuntActivity target;

  private View btnConfirmView;

  @UiThread
  public BindAuntActivity_ViewBinding(BindAuntActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAuntActivity_ViewBinding(final BindAuntActivity target, View source) {
    this.target = target;

    View view;
    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", BackTitleBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", OnekeyEditTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onBtnClick'");
    btnConfirmView = view;
    // A debouncing listener collapses rapid repeated taps before they reach onBtnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAuntActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_toolbar = null;
    target.etPhone = null;

    // Detaching the listener drops the view's reference back to the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}

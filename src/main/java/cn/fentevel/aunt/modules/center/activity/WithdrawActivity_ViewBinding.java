/*
 * Assigns WithdrawActivity's toolbar, withdraw-way label, amount input and balance label, and
 * sends taps on two views to the same Onclick method. Both clicked views are kept in fields so
 * unbind can detach their listeners. Every lookup is required and fails at bind time if the id is
 * missing or the view type is wrong.
 */
package cn.fentevel.aunt.modules.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.widgets.BackTitleBar;
import cn.fentevel.aunt.common.widgets.OnekeyEditTextView;

/**
 * Binds WithdrawActivity's views and sends taps on btn_confirm and l_withdraw_to to Onclick.
 */
public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View btnConfirmView;

  private View lWithdrawToView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Binds against the decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", BackTitleBar.class);
    target.tvWithdrawWay = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_way, "field 'tvWithdrawWay'", TextView.class);
    target.etSum = Utils.findRequiredViewAsType(source, R.id.et_sum, "field 'etSum'", OnekeyEditTextView.class);
    target.tvCanWd = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw_value, "field 'tvCanWd'", TextView.class);
    // Both views share Onclick, so the activity tells them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'Onclick'");
    btnConfirmView = view;
    // The debouncing listener drops a repeat tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The local view is reused, so the field is saved right after each lookup.
    view = Utils.findRequiredView(source, R.id.l_withdraw_to, "method 'Onclick'");
    lWithdrawToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_toolbar = null;
    target.tvWithdrawWay = null;
    target.etSum = null;
    target.tvCanWd = null;

    // Detaching both listeners stops the views from keeping the activity alive after unbind.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    lWithdrawToView.setOnClickListener(null);
    lWithdrawToView = null;
  }
}

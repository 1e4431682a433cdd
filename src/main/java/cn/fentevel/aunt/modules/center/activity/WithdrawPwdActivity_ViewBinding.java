/*
 * Finds the views of a WithdrawPwdActivity, assigns them to its fields and sends taps on the
 * get-code and confirm buttons to its OnClick method. unbind reverses this: it clears the fields,
 * removes both click listeners and detaches from the activity. The findRequired helpers throw if
 * an id is missing from the layout or has the wrong view type.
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

public class WithdrawPwdActivity_ViewBinding implements Unbinder {
  private WithdrawPwdActivity target;

  private View tvGetCodeView;

  private View btnConfirmView;

  @UiThread
  public WithdrawPwdActivity_ViewBinding(WithdrawPwdActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawPwdActivity_ViewBinding(final WithdrawPwdActivity target, View source) {
    this.target = target;

    View view;
    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", BackTitleBar.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", OnekeyEditTextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", OnekeyEditTextView.class);
    target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'etPwd1'", OnekeyEditTextView.class);
    // The get-code view is both the btnSendSms field and a click source. It is also kept in
    // tvGetCodeView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'btnSendSms' and method 'OnClick'");
    target.btnSendSms = Utils.castView(view, R.id.tv_get_code, "field 'btnSendSms'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener filters taps that follow one another too quickly, so a double tap
    // does not reach OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The confirm button has no field, only a click handler. Its view is kept so that its listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'OnClick'");
    btnConfirmView = view;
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
    WithdrawPwdActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_toolbar = null;
    target.etCode = null;
    target.etPwd = null;
    target.etPwd1 = null;
    target.btnSendSms = null;

    // Removing the listeners keeps the views from still holding references to the activity through
    // them.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}

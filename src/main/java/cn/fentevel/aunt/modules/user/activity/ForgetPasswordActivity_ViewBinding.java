/*
 * Links ForgetPasswordActivity's fields to views in its layout and wires the send-code view to its
 * sendCode handler. The one-argument constructor searches the window's decor view. Required
 * lookups throw when an id is missing or the view has the wrong type. unbind reverses every
 * assignment and can run once.
 */
package cn.fentevel.aunt.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.widgets.BackTitleBar;
import cn.fentevel.aunt.common.widgets.OnekeyEditTextView1;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View tvSendCodeView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", BackTitleBar.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", OnekeyEditTextView1.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", OnekeyEditTextView1.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", OnekeyEditTextView1.class);
    target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'etPwd1'", OnekeyEditTextView1.class);
    // One lookup serves both the btnSendSms field and the click handler; the description string
    // names both, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'btnSendSms' and method 'sendCode'");
    // castView checks that the found view is a TextView before assigning it.
    target.btnSendSms = Utils.castView(view, R.id.tv_send_code, "field 'btnSendSms'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Guards against a second unbind: target is nulled first, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_toolbar = null;
    target.etCode = null;
    target.etPhone = null;
    target.etPwd = null;
    target.etPwd1 = null;
    target.btnSendSms = null;

    // Clearing the listener breaks the view's reference back to the activity.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
  }
}

package cn.fentevel.aunt.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.widgets.OnekeyEditTextView;

/**
 * Binds LoginActivity's two inputs and sends the six clickable views to OnClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginView;
  private View registerView;
  private View ruleView;
  private View wechatView;
  private View pricayView;
  private View forgetPwdView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", OnekeyEditTextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPassword'", OnekeyEditTextView.class);
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    };
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'OnClick'");
    loginView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'OnClick'");
    registerView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'OnClick'");
    ruleView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.l_wechat, "method 'OnClick'");
    wechatView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.tv_pricay, "method 'OnClick'");
    pricayView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'OnClick'");
    forgetPwdView = view;
    view.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;

    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    pricayView.setOnClickListener(null);
    pricayView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}

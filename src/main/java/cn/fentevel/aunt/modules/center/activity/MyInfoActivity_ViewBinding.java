/*
 * Connects MyInfoActivity's view fields and its three clickable links to the inflated layout, and
 * detaches them again in unbind. The one-argument constructor searches the window's decor view,
 * and the two-argument one looks up each id in source. Each lookup fails at once if the view is
 * missing or has the wrong type. The two update labels serve both as fields and as click targets.
 * The update-info link is only a click target. Every tap goes through a debouncing listener to the
 * single OnClick, which tells the links apart by view id.
 */
package cn.fentevel.aunt.modules.center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.widgets.BackTitleBar;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners afterwards.
   */
  private View tvUpdataBankView;

  private View tvUpdataAlipayView;

  private View tvUpdateInfoView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", BackTitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.lBank = Utils.findRequiredViewAsType(source, R.id.l_bank, "field 'lBank'", LinearLayout.class);
    target.lAlipay = Utils.findRequiredViewAsType(source, R.id.l_alipay, "field 'lAlipay'", LinearLayout.class);
    target.tvBankNotBind = Utils.findRequiredViewAsType(source, R.id.tv_bank_not_bind, "field 'tvBankNotBind'", TextView.class);
    target.tvAlipayNotBind = Utils.findRequiredViewAsType(source, R.id.tv_alipay_not_bind, "field 'tvAlipayNotBind'", TextView.class);
    // Two of the links are both fields and click targets, so each view is found once, cast to
    // TextView for the field, and then given the listener. The description names both uses so that
    // a failure message points at the right binding.
    view = Utils.findRequiredView(source, R.id.tv_updata_card, "field 'tvUpdataBank' and method 'OnClick'");
    target.tvUpdataBank = Utils.castView(view, R.id.tv_updata_card, "field 'tvUpdataBank'", TextView.class);
    tvUpdataBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_updata_alipay, "field 'tvUpdataAlipay' and method 'OnClick'");
    target.tvUpdataAlipay = Utils.castView(view, R.id.tv_updata_alipay, "field 'tvUpdataAlipay'", TextView.class);
    tvUpdataAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvBankAccount'", TextView.class);
    target.tvBankOpeningName = Utils.findRequiredViewAsType(source, R.id.tv_opening_bank, "field 'tvBankOpeningName'", TextView.class);
    target.tvAlipayAccount = Utils.findRequiredViewAsType(source, R.id.tv_alipay_number, "field 'tvAlipayAccount'", TextView.class);
    // tv_update_info has no matching field in the activity, so only its view reference is kept
    // here for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_update_info, "method 'OnClick'");
    tvUpdateInfoView = view;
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
    MyInfoActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_toolbar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.lBank = null;
    target.lAlipay = null;
    target.tvBankNotBind = null;
    target.tvAlipayNotBind = null;
    target.tvUpdataBank = null;
    target.tvUpdataAlipay = null;
    target.tvBankAccount = null;
    target.tvBankOpeningName = null;
    target.tvAlipayAccount = null;

    // The listeners are removed as well as the fields, since each listener holds the activity as
    // target and would otherwise keep it reachable from the views.
    tvUpdataBankView.setOnClickListener(null);
    tvUpdataBankView = null;
    tvUpdataAlipayView.setOnClickListener(null);
    tvUpdataAlipayView = null;
    tvUpdateInfoView.setOnClickListener(null);
    tvUpdateInfoView = null;
  }
}

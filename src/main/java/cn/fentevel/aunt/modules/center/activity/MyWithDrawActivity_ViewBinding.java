/*
 * Connects MyWithDrawActivity's six @BindView fields and its @OnClick method to views in the
 * layout, and undoes both on unbind. Each field is looked up by id with a required type check. The
 * withdraw button is looked up separately and kept in btnWithdrawView, and its click listener
 * forwards to Onclick. unbind clears target first, then nulls the fields and detaches the
 * listener.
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

public class MyWithDrawActivity_ViewBinding implements Unbinder {
  private MyWithDrawActivity target;

  /**
   * Kept only so that unbind can remove the click listener it sets.
   */
  private View btnWithdrawView;

  @UiThread
  public MyWithDrawActivity_ViewBinding(MyWithDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWithDrawActivity_ViewBinding(final MyWithDrawActivity target, View source) {
    this.target = target;

    View view;
    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", BackTitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code_value, "field 'tvInviteCode'", TextView.class);
    target.tvRecomName = Utils.findRequiredViewAsType(source, R.id.tv_recommender_name, "field 'tvRecomName'", TextView.class);
    target.tvHadWd = Utils.findRequiredViewAsType(source, R.id.tv_had_withdraw, "field 'tvHadWd'", TextView.class);
    target.tvCanWd = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw, "field 'tvCanWd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'Onclick'");
    btnWithdrawView = view;
    // Butterknife's debouncing listener filters repeated rapid clicks before they are forwarded to
    // Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWithDrawActivity target = this.target;
    // A second unbind call throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_toolbar = null;
    target.tvName = null;
    target.tvInviteCode = null;
    target.tvRecomName = null;
    target.tvHadWd = null;
    target.tvCanWd = null;

    // Detaching the listener stops the button from holding the activity through the captured
    // target.
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
  }
}

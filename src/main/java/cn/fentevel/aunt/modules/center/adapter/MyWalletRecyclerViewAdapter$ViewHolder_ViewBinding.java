/*
 * Binds the five view fields of a wallet row holder to views under an inflated row, and clears
 * them again on unbind, which can run only once.
 */
package cn.fentevel.aunt.modules.center.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fentevel.aunt.R;

public class MyWalletRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyWalletRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public MyWalletRecyclerViewAdapter$ViewHolder_ViewBinding(MyWalletRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing or the view has
    // another class, so the row layout must hold all five ids.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_number_value, "field 'tvOrderNum'", TextView.class);
    target.tvIncomeType = Utils.findRequiredViewAsType(source, R.id.tv_income_type, "field 'tvIncomeType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_value, "field 'tvPrice'", TextView.class);
    target.tvIfWd = Utils.findRequiredViewAsType(source, R.id.tv_if_withdraw, "field 'tvIfWd'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_grab_time_value, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks bindings as cleared, and clearing it before the fields keeps any second
    // call failing.
    this.target = null;

    target.tvOrderNum = null;
    target.tvIncomeType = null;
    target.tvPrice = null;
    target.tvIfWd = null;
    target.tvTime = null;
  }
}

/*
 * Binds the four view fields of a withdrawal record row holder to views under an inflated row, and
 * clears them on unbind, which fails if repeated.
 */
package cn.fentevel.aunt.modules.center.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fentevel.aunt.R;

public class RecordRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecordRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public RecordRecyclerViewAdapter$ViewHolder_ViewBinding(RecordRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is absent or the view's class
    // differs.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvTime'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_way, "field 'tvWay'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_value, "field 'tvPrice'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no_value, "field 'tvNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target means the bindings were already cleared; nulling it first keeps later calls
    // failing.
    this.target = null;

    target.tvTime = null;
    target.tvWay = null;
    target.tvPrice = null;
    target.tvNo = null;
  }
}

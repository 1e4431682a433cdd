/*
 * Binds the nine view fields of an order row holder to views under an inflated row, and later
 * clears them. The constructor runs once per holder and assigns each view found by id under source
 * to the matching field. unbind undoes this and works only once, because it detects a repeat by
 * finding target already null.
 */
package cn.fentevel.aunt.modules.center.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fentevel.aunt.R;

public class MyOrderRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private MyOrderRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public MyOrderRecyclerViewAdapter$ViewHolder_ViewBinding(MyOrderRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is absent under source or the
    // view is not of the requested class, so the row layout must contain all nine ids.
    target.tvNavigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.tvSumPay = Utils.findRequiredViewAsType(source, R.id.tv_sum_pay, "field 'tvSumPay'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number_value, "field 'tvOrderNumber'", TextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_hour_worker, "field 'tvTaskName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_price_value, "field 'tvAddress'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.relativeLayoutContain = Utils.findRequiredViewAsType(source, R.id.r_con, "field 'relativeLayoutContain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;

    // Nulling each field drops the holder's references to the row views.
    target.tvNavigation = null;
    target.tvDelete = null;
    target.tvEvaluate = null;
    target.tvSumPay = null;
    target.tvOrderNumber = null;
    target.tvTaskName = null;
    target.tvAddress = null;
    target.tvStatus = null;
    target.relativeLayoutContain = null;
  }
}

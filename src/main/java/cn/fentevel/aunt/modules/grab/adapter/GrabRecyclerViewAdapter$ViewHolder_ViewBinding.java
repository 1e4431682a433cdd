/*
 * Binds and releases the seven view fields of a GrabRecyclerViewAdapter.ViewHolder. The
 * constructor looks up each widget by id in the row view and casts it into the holder's field.
 * unbind clears those fields and then its own target, so the holder stops referencing the row's
 * views.
 */
package cn.fentevel.aunt.modules.grab.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fentevel.aunt.R;

public class GrabRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GrabRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public GrabRecyclerViewAdapter$ViewHolder_ViewBinding(GrabRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or has
    // another widget type, so the row layout must contain all seven ids with these types.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.item_next, "field 'relativeLayout'", RelativeLayout.class);
    target.buttonGrab = Utils.findRequiredViewAsType(source, R.id.btn_grab, "field 'buttonGrab'", Button.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_value, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_value, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_reale_price, "field 'tvPrice'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GrabRecyclerViewAdapter.ViewHolder target = this.target;
    // A binding can be released only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relativeLayout = null;
    target.buttonGrab = null;
    target.tvTaskName = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvPrice = null;

    this.target = null;
  }
}

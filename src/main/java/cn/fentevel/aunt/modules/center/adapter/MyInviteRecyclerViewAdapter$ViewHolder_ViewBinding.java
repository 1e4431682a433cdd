/*
 * Binds the three text views of an invite-list row into its ViewHolder's fields and clears them in
 * unbind. Each view is required, so a row layout without one of these ids fails at bind time.
 */
package cn.fentevel.aunt.modules.center.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fentevel.aunt.R;

/**
 * Fills the invite holder's three views and clears them on unbind.
 */
public class MyInviteRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyInviteRecyclerViewAdapter.ViewHolder target;

  /**
   * The row view is passed in as the root.
   */
  @UiThread
  public MyInviteRecyclerViewAdapter$ViewHolder_ViewBinding(MyInviteRecyclerViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the holder field in the error raised if tv_name is missing.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteRecyclerViewAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvTime = null;
  }
}

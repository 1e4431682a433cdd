/*
 * Connects MyOrderFragment to its layout by finding recyclerView_order and refresh_layout in
 * source and storing them in the fragment's fields. unbind sets both back to null and may be
 * called only once. With no listeners to detach, this object holds nothing but the target.
 */
package cn.fentevel.aunt.modules.center.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fentevel.aunt.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MyOrderFragment's list and the refresh layout around it. No click handlers.
 */
public class MyOrderFragment_ViewBinding implements Unbinder {
  private MyOrderFragment target;

  @UiThread
  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_order, "field 'recyclerView'", RecyclerView.class);
    // The search is limited to the source view passed in, so the id only has to be unique within
    // this fragment's layout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

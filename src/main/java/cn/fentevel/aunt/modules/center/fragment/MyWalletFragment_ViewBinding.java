/*
 * Stores MyWalletFragment's recyclerView_wallet list and its SmartRefreshLayout in the fragment's
 * fields when built, and nulls them on unbind. A missing id or a wrong view type throws
 * IllegalStateException at construction.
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
 * Binds MyWalletFragment's list and the refresh layout around it. No click handlers.
 */
public class MyWalletFragment_ViewBinding implements Unbinder {
  private MyWalletFragment target;

  @UiThread
  public MyWalletFragment_ViewBinding(MyWalletFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_wallet, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before touching any field makes any later unbind call throw instead of
    // clearing the fields twice.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

package cn.fentevel.aunt.modules.grab.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.aunt.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds GrabFragment's list, refresh layout, refresh icon and notice line; the icon's taps go to
 * OnRefreshClick.
 */
public class GrabFragment_ViewBinding implements Unbinder {
  private GrabFragment target;

  private View refreshView;

  @UiThread
  public GrabFragment_ViewBinding(final GrabFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_grab, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'OnRefreshClick'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnRefreshClick(clicked);
      }
    });
    target.simpleMarqueeView = Utils.findRequiredViewAsType(source, R.id.simpleMarqueeView, "field 'simpleMarqueeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivRefresh = null;
    target.simpleMarqueeView = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}

/*
 * Wires MainActivity to its layout. Its constructor looks up each view by id and stores it in the
 * matching activity field, and sets click listeners on the three tab containers that call
 * OnTabClick. unbind reverses all of this so the activity and views can be released, and it may be
 * called only once.
 */
package cn.fentevel.aunt.modules.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.widgets.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * The tab containers are kept only so unbind can remove their listeners.
   */
  private View tabGrabView;

  private View tabRecommendView;

  private View tabCenterView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so a layout change shows up at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", Toolbar.class);
    target.imageViewGrab = Utils.findRequiredViewAsType(source, R.id.iv_grab, "field 'imageViewGrab'", ImageView.class);
    target.imageViewRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'imageViewRecommend'", ImageView.class);
    target.imageViewCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'imageViewCenter'", ImageView.class);
    target.textViewGrab = Utils.findRequiredViewAsType(source, R.id.tv_grab, "field 'textViewGrab'", TextView.class);
    target.textViewRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'textViewRecommend'", TextView.class);
    target.textViewCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'textViewCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_grab, "method 'OnTabClick'");
    tabGrabView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before OnTabClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnTabClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_recommend, "method 'OnTabClick'");
    tabRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnTabClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_center, "method 'OnTabClick'");
    tabCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnTabClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.topTitle = null;
    target.topToolbar = null;
    target.imageViewGrab = null;
    target.imageViewRecommend = null;
    target.imageViewCenter = null;
    target.textViewGrab = null;
    target.textViewRecommend = null;
    target.textViewCenter = null;

    // Removing the listeners drops the anonymous classes, which hold the activity, from the views.
    tabGrabView.setOnClickListener(null);
    tabGrabView = null;
    tabRecommendView.setOnClickListener(null);
    tabRecommendView = null;
    tabCenterView.setOnClickListener(null);
    tabCenterView = null;
  }
}

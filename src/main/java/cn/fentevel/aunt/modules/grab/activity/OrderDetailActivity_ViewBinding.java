/*
 * Connects OrderDetailActivity to its layout. Nine views are stored in the activity's fields, and
 * three of them also get listeners. The phone text and the confirm button get debounced click
 * listeners; the address gets a plain long-click listener. The three listened views are also kept
 * in fields here, so unbind can detach them after clearing the activity's fields.
 */
package cn.fentevel.aunt.modules.grab.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.widgets.BackTitleBar;

/**
 * Binds OrderDetailActivity's views: a tap on the phone goes to Click, a long press on the address
 * to OnLongClick, a tap on the confirm button to OnClick.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View phoneView;
  private View addressView;
  private View confirmView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the decor view as root, so this must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", BackTitleBar.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvTaskTime = Utils.findRequiredViewAsType(source, R.id.tv_task_time, "field 'tvTaskTime'", TextView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    // A view that is both a field and a listener target is found once, then castView checks its
    // type. The description names both uses so the exception says what needed the view.
    view = Utils.findRequiredView(source, R.id.tv_author_phone, "field 'tvAuthorPhone' and method 'Click'");
    target.tvAuthorPhone = Utils.castView(view, R.id.tv_author_phone, "field 'tvAuthorPhone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'OnLongClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressView = view;
    // Long clicks are not debounced. The boolean from OnLongClick tells the view whether the long
    // press was handled.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clicked) {
        return target.OnLongClick();
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'OnClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before any field is touched, so a repeated unbind throws rather than running
    // again.
    this.target = null;

    target.top_toolbar = null;
    target.tvTaskName = null;
    target.tvTaskTime = null;
    target.tvAuthorName = null;
    target.tvAuthorPhone = null;
    target.tvAddress = null;
    target.tvRemark = null;
    target.btnConfirm = null;
    target.tvTips = null;

    phoneView.setOnClickListener(null);
    phoneView = null;
    // The address was wired with a long-click listener, so it must be cleared the same way;
    // clearing a click listener would leave the long-click one attached.
    addressView.setOnLongClickListener(null);
    addressView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

/*
 * Binds ExamineActivity. It finds top_toolbar and stores it in the activity's BackTitleBar field,
 * and forwards debounced taps on btn_knew to OnClick. unbind clears the field and the listener,
 * and may run only once.
 */
package cn.fentevel.aunt.modules.grab.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.widgets.BackTitleBar;

/**
 * Binds ExamineActivity's title bar and sends btn_knew taps to OnClick.
 */
public class ExamineActivity_ViewBinding implements Unbinder {
  private ExamineActivity target;

  private View knewView;

  @UiThread
  public ExamineActivity_ViewBinding(ExamineActivity target) {
    // Searches the whole window from the decor view, so it must run after setContentView has put
    // the layout in place, or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamineActivity_ViewBinding(final ExamineActivity target, View source) {
    this.target = target;

    View view;
    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", BackTitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_knew, "method 'OnClick'");
    knewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_toolbar = null;

    // Detaching the listener drops the button's reference to the activity, which the anonymous
    // listener holds.
    knewView.setOnClickListener(null);
    knewView = null;
  }
}

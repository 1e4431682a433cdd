/*
 * Wires CenterFragment to its layout. The constructor finds each view by id, stores three text
 * views in the fragment's fields, and gives ten views a listener that passes the tapped view to
 * target.Onclick. The ten views are kept here only so unbind can detach their listeners. unbind
 * must run once, after the views are no longer needed. It clears the fragment's fields and every
 * listener, so the old view tree no longer points at the fragment.
 */
package cn.fentevel.aunt.modules.center.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.aunt.R;

/**
 * Binds CenterFragment's three text fields and sends taps on its ten click targets to Onclick.
 */
public class CenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its already-unbound marker.
   */
  private CenterFragment target;

  /**
   * This field and the nine View fields after it hold click targets only so unbind can reach them;
   * none is handed to the fragment.
   */
  private View ivAvatarView;

  private View tvMyInfoView;

  private View tvMyOrderView;

  private View lInviteCodeView;

  private View tvAboutUsView;

  private View btnLogoutView;

  private View tvMyWithdrawView;

  private View tvUserKnowView;

  private View tvMyInviteView;

  private View tvMyWalletView;

  @UiThread
  public CenterFragment_ViewBinding(final CenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from source or the view is not a TextView, so a layout change fails here at bind time rather
    // than later in the fragment.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // Click-only views are found without a cast; the description string appears only in the
    // exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "method 'Onclick'");
    ivAvatarView = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread re-enables clicks
    // after the previous one, so a fast double tap reaches Onclick once. The flag is shared by all
    // such listeners, so a tap on another target in that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten targets call the same method with the tapped view, which leaves Onclick to tell
        // them apart by the view's id.
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_info, "method 'Onclick'");
    tvMyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_order, "method 'Onclick'");
    tvMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_invite_code, "method 'Onclick'");
    lInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'Onclick'");
    tvAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'Onclick'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_withdraw, "method 'Onclick'");
    tvMyWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_know, "method 'Onclick'");
    tvUserKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_invite, "method 'Onclick'");
    tvMyInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_wallet, "method 'Onclick'");
    tvMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterFragment target = this.target;
    // A second unbind throws here, because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvInviteCode = null;
    target.tvBalance = null;

    // Each anonymous listener holds target, so clearing it drops the view's path back to the
    // fragment.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvMyInfoView.setOnClickListener(null);
    tvMyInfoView = null;
    tvMyOrderView.setOnClickListener(null);
    tvMyOrderView = null;
    lInviteCodeView.setOnClickListener(null);
    lInviteCodeView = null;
    tvAboutUsView.setOnClickListener(null);
    tvAboutUsView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    tvMyWithdrawView.setOnClickListener(null);
    tvMyWithdrawView = null;
    tvUserKnowView.setOnClickListener(null);
    tvUserKnowView = null;
    tvMyInviteView.setOnClickListener(null);
    tvMyInviteView = null;
    tvMyWalletView.setOnClickListener(null);
    tvMyWalletView = null;
  }
}

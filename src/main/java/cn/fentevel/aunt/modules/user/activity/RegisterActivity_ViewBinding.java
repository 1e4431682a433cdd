/*
 * Binds RegisterActivity's registration form widgets to the activity's fields and routes clicks
 * from eight of them to the activity's single OnClick method. The two-argument constructor looks
 * up each view by resource id under a root view and stores it on the target. For the clickable
 * views it also keeps a private reference and attaches a debouncing click listener. unbind
 * reverses all of this, clearing the target's fields and detaching every listener, and may run
 * only once per binding.
 */
package cn.fentevel.aunt.modules.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.common.widgets.BackTitleBar;
import cn.fentevel.aunt.common.widgets.OnekeyEditTextView1;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and uses that as its already-unbound check.
   */
  private RegisterActivity target;

  /**
   * The eight views that received click listeners, held so unbind can detach those listeners
   * without another lookup.
   */
  private View degreeView;
  private View birthView;
  private View sendSmsView;
  private View cardZView;
  private View cardFView;
  private View cardOtherView;
  private View healthCertView;
  private View doorCardView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", BackTitleBar.class);
    View view;
    // Each clickable widget is looked up once as a plain View, then cast for the field, so the
    // field and the listener share the same view object. ButterKnife's Utils throws if the id is
    // absent or the view has the wrong type, and the description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.tv_select_degree, "field 'textViewDegree' and method 'OnClick'");
    target.textViewDegree = Utils.castView(view, R.id.tv_select_degree, "field 'textViewDegree'", TextView.class);
    degreeView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before calling
    // doClick. Every listener here forwards the clicked view to the same target.OnClick, which
    // must tell the sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_birthday, "field 'textViewBirth' and method 'OnClick'");
    target.textViewBirth = Utils.castView(view, R.id.tv_select_birthday, "field 'textViewBirth'", TextView.class);
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Eight OnekeyEditTextView1 inputs are bound only as fields and get no listener here.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", OnekeyEditTextView1.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", OnekeyEditTextView1.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", OnekeyEditTextView1.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPassword'", OnekeyEditTextView1.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", OnekeyEditTextView1.class);
    target.etNational = Utils.findRequiredViewAsType(source, R.id.et_national, "field 'etNational'", OnekeyEditTextView1.class);
    target.etEmerContact = Utils.findRequiredViewAsType(source, R.id.et_emergency_contact, "field 'etEmerContact'", OnekeyEditTextView1.class);
    target.etEmerPhone = Utils.findRequiredViewAsType(source, R.id.et_emer_phone, "field 'etEmerPhone'", OnekeyEditTextView1.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'btnSendSms' and method 'OnClick'");
    target.btnSendSms = Utils.castView(view, R.id.tv_get_code, "field 'btnSendSms'", TextView.class);
    sendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.linearLayoutCode = Utils.findRequiredViewAsType(source, R.id.l_code, "field 'linearLayoutCode'", LinearLayout.class);
    target.linearLayoutInviteCode = Utils.findRequiredViewAsType(source, R.id.l_invite_code, "field 'linearLayoutInviteCode'", LinearLayout.class);
    // These two are kept as plain View with no cast, so any widget type at these ids is accepted.
    target.viewCode = Utils.findRequiredView(source, R.id.v_code, "field 'viewCode'");
    target.viewInviteCode = Utils.findRequiredView(source, R.id.v_invite_code, "field 'viewInviteCode'");
    target.ivCardZ = Utils.findRequiredViewAsType(source, R.id.iv_card_z, "field 'ivCardZ'", ImageView.class);
    target.ivCardF = Utils.findRequiredViewAsType(source, R.id.iv_card_f, "field 'ivCardF'", ImageView.class);
    target.ivOther = Utils.findRequiredViewAsType(source, R.id.iv_other, "field 'ivOther'", ImageView.class);
    target.ivHealth = Utils.findRequiredViewAsType(source, R.id.iv_health_cert, "field 'ivHealth'", ImageView.class);
    target.ivDoor = Utils.findRequiredViewAsType(source, R.id.iv_door_card, "field 'ivDoor'", ImageView.class);
    // The five photo containers at these ids are bound only for clicks and are not stored on the
    // target. The ImageViews bound just above are separate views, held as fields for display.
    view = Utils.findRequiredView(source, R.id.l_card_z, "method 'OnClick'");
    cardZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_card_f, "method 'OnClick'");
    cardFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_card_other, "method 'OnClick'");
    cardOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_health_cert, "method 'OnClick'");
    healthCertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_door_card, "method 'OnClick'");
    doorCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before nulling the field, so the clearing below still works on
    // the activity.
    RegisterActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the null listener-holder fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_toolbar = null;
    target.textViewDegree = null;
    target.textViewBirth = null;
    target.etPhone = null;
    target.etCode = null;
    target.etInviteCode = null;
    target.etPassword = null;
    target.etName = null;
    target.etNational = null;
    target.etEmerContact = null;
    target.etEmerPhone = null;
    target.btnSendSms = null;
    target.linearLayoutCode = null;
    target.linearLayoutInviteCode = null;
    target.viewCode = null;
    target.viewInviteCode = null;
    target.ivCardZ = null;
    target.ivCardF = null;
    target.ivOther = null;
    target.ivHealth = null;
    target.ivDoor = null;

    // Detaches each listener before dropping the reference, so the views no longer hold anonymous
    // listeners that capture the activity.
    degreeView.setOnClickListener(null);
    degreeView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    cardZView.setOnClickListener(null);
    cardZView = null;
    cardFView.setOnClickListener(null);
    cardFView = null;
    cardOtherView.setOnClickListener(null);
    cardOtherView = null;
    healthCertView.setOnClickListener(null);
    healthCertView = null;
    doorCardView.setOnClickListener(null);
    doorCardView = null;
  }
}

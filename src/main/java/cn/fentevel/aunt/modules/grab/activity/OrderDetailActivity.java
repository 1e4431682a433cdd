/*
 * Shows one task's details in one of two modes chosen by the type extra. In grab mode the author's
 * name and phone are masked and a confirm button grabs the task; in order mode the full phone can
 * be called and the address copied. Fields are first filled from the launch intent, then the
 * presenter is asked for details, and the update methods overwrite them. updateOrderUI is the only
 * place that stores phone and address, so the call and copy gestures do nothing until it has run.
 * Phone calls pass through the permission dispatcher, which calls back into the annotated handlers
 * here.
 */
package cn.fentevel.aunt.modules.grab.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.activity.AbsBaseActivity;
import cn.fentevel.aunt.common.event.UpdateGrabListEvent;
import cn.fentevel.aunt.common.model.OrderDetailDData;
import cn.fentevel.aunt.common.model.OrderDetailData;
import cn.fentevel.aunt.common.utils.LogUtil;
import cn.fentevel.aunt.common.utils.ToastUtil;
import cn.fentevel.aunt.common.widgets.AppDialog;
import cn.fentevel.aunt.common.widgets.BackTitleBar;
import cn.fentevel.aunt.modules.grab.contract.OrderDetailActivityContract;
import cn.fentevel.aunt.modules.grab.presenter.OrderDetailActivityPresenter;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class OrderDetailActivity extends AbsBaseActivity<OrderDetailActivityPresenter> implements OrderDetailActivityContract.View {

    @BindView(R.id.top_toolbar)
    BackTitleBar top_toolbar;
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.tv_task_time)
    TextView tvTaskTime;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.tv_author_phone)
    TextView tvAuthorPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Set once in init from the extra; every later gesture handler compares it with TYPE_GRAB.
     */
    private int type;//1 是抢单 2 是订单
    public static final int TYPE_GRAB = 1;
    public static final int TYPE_ORDER = 2;

    /**
     * Filled by the update methods from fetched data; phone and address stay null until
     * updateOrderUI runs, which is what the empty checks in the gesture handlers guard against.
     */
    private String orderId = null;
    private String phone = null;
    private String address = null;

    /**
     * Task id from the launch intent; used for both detail queries and for grabbing, rather than
     * orderId.
     */
    private String id;

    /**
     * Each argument is stored as an extra under its parameter name, and init reads the extras back
     * by those keys, so a key renamed here must also be renamed there.
     */
    public static void open(Context context, String id, String taskName, String authorName, String authorPhone, String address, String time, int type) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("taskName", taskName);
        intent.putExtra("authorName", authorName);
        intent.putExtra("authorPhone", authorPhone);
        intent.putExtra("address", address);
        intent.putExtra("time", time);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addTab();
        init();
    }

    private void init() {
        setSupportActionBar(top_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // A missing type extra falls back to grab mode.
        type = getIntent().getIntExtra("type", TYPE_GRAB);
        id = getIntent().getStringExtra("id");

        // In grab mode the intent's name and phone are masked before display, so a null authorName
        // or authorPhone extra would throw in formatName or transformPhone; order mode shows them
        // as given.
        if (type == TYPE_GRAB) {//查询抢单
            //订单详情
            presenter.getData(id);

            tvTips.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.VISIBLE);
            tvAuthorName.setText(formatName(getIntent().getStringExtra("authorName")));
            tvAuthorPhone.setText(transformPhone(getIntent().getStringExtra("authorPhone")));
        } else {//查询订单
            //订单详情
            presenter.getOrderDetailData(id);

            tvTips.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.GONE);
            tvAuthorName.setText(getIntent().getStringExtra("authorName"));
            tvAuthorPhone.setText(getIntent().getStringExtra("authorPhone"));
        }
        // Both modes share these three fields, which are shown at once before any fetched data
        // replaces them.
        tvTaskName.setText(getIntent().getStringExtra("taskName"));
        tvAddress.setText(getIntent().getStringExtra("address"));
        tvTaskTime.setText(getIntent().getStringExtra("time"));

    }

    @Nullable
    @Override
    protected OrderDetailActivityPresenter createPresenter() {
        return new OrderDetailActivityPresenter(this);
    }

    @Override
    public void setTaskName(String task) {
        tvTaskName.setText(task);
    }

    @Override
    public void setAuthorName(String name) {
        tvAuthorName.setText(name);
    }

    @Override
    public void setAuthorPhone(String phone) {
        tvAuthorPhone.setText(phone);
    }

    @Override
    public void setAddress(String address) {
        tvAddress.setText(address);
    }

    @Override
    public void setTime(String time) {
        tvTaskTime.setText(time);
    }

    @Override
    public void setRemark(String remark) {
        tvRemark.setText(remark);
    }

    /**
     * Grab-mode result: masks name and phone as init does, but does not store the raw phone or
     * address, so calling and copying stay unavailable.
     */
    @Override
    public void updateUI(OrderDetailData data) {
        tvAddress.setText(data.getTask_address());
        tvAuthorName.setText(formatName(data.getAuthor_name()));
        tvAuthorPhone.setText(transformPhone(data.getAuthor_phone()));
        tvTaskName.setText(data.getTask_name());
        tvTaskTime.setText(data.getTask_create_at());
        tvRemark.setText(data.getCustomerremark());
        orderId = data.getId();
    }

    /**
     * Order-mode result: shows name and phone unmasked and saves phone and address, which enables
     * the call dialog and the long-press copy.
     */
    @Override
    public void updateOrderUI(OrderDetailDData data) {
        tvAddress.setText(data.getTask_address());
        tvAuthorName.setText(data.getAuthor_name());
        tvAuthorPhone.setText(data.getAuthor_phone());
        tvTaskName.setText(data.getTask_name());
        tvTaskTime.setText(data.getTask_create_at());
        tvRemark.setText(data.getCustomerremark());
        orderId = data.getId();
        phone = data.getAuthor_phone();
        address = data.getTask_address();
    }

    /**
     * Posts on the default EventBus so any subscriber to UpdateGrabListEvent can refresh.
     */
    @Override
    public void sendUpdateEvent() {
        EventBus.getDefault().post(new UpdateGrabListEvent());
    }

    /**
     * Confirm is visible only in grab mode; it grabs using the intent id.
     */
    @OnClick({R.id.btn_confirm})
    public void OnClick(View view) {
        //抢单
        presenter.grabOrder(id);
    }

    //手机号脱密
    public String transformPhone(String phone) {
        // Overwrites characters 3 to 6 with four asterisks, so "12345678901" becomes
        // "123****8901"; a shorter string grows because StringBuilder clamps the end, e.g. "12345"
        // becomes "123****", and a string under three characters throws.
        StringBuilder stringBuilder = new StringBuilder(phone);
        stringBuilder.replace(3, 7, "****");
        return stringBuilder.toString();
    }

    /**
     * 规则是：
     * 2 个字：  第一个字符 + * （名字共 2个字符）
     * <p>
     * 3个字： 第一个字符 + * * （名字共 3 个字符）
     * 4个字： 第一个字符 + * * * （名字共 4 个字符）
     * <p>
     * 5个字： 第一个字符 + * * * * （名字共 5 个字符）
     * <p>
     * 以此类推。。。。。。。。。
     *姓名脱密
     * @param realName  姓名
     * @return 脱密后的姓名
     */
    public String formatName(String realName) {
        // Keeps the first character and replaces the rest with an equal number of asterisks: mark
        // starts as one star and gains length-2 more, so "abcd" gets "***" and becomes "a***". The
        // two-character branch gives the same result the general path would, and a one-character
        // name is returned unchanged.
        StringBuilder stringBuilder = new StringBuilder();
        String mark="*";
        if (realName.length() == 1) {
            return realName;
        } else if (realName.length() == 2) {
            stringBuilder.insert(0,realName);
            stringBuilder.replace(1, 2, mark);
            return stringBuilder.toString();
        } else if (realName.length() > 2) {
            for (int i = 0; i < realName.length() - 2; i++) {
                mark += "*";
            }
        }
        stringBuilder.insert(0,realName);
        stringBuilder.replace(1, realName.length(), mark);
        return stringBuilder.toString();
    }

    //复制文本到剪贴板
    @OnLongClick({R.id.tv_address})
    public boolean OnLongClick() {
        // The address is copied only in order mode and only once updateOrderUI has stored it;
        // returning true consumes the long press in every case, so no click follows it.
        if (type != TYPE_GRAB) {
            if (!TextUtils.isEmpty(address)){
                copyToClipboard(address);
            }
        }
        return true;
    }

    //给用户打电话
    @OnClick({R.id.tv_author_phone})
    public void Click(View view) {
        if (view.getId() == R.id.tv_author_phone){
            // Calling is offered only in order mode with a stored phone; the cancel button's
            // listener takes no action.
            if (type != TYPE_GRAB) {
                if (!TextUtils.isEmpty(phone)){
                    AppDialog.doubleTextDoubleButton(this,
                            getString(R.string.prompt_title),
                            "是否拨打" + phone,
                            getString(R.string.cancel),
                            getString(R.string.confirm),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Goes through the dispatcher, which calls call directly if
                                    // CALL_PHONE is held and otherwise asks for it first.
                                    OrderDetailActivityPermissionsDispatcher.callWithCheck(OrderDetailActivity.this, phone);
                                }
                            }
                    ).show();
                }
            }
        }
    }

    /**
     * 复制到粘贴板
     * @param str 要复制的文本
     */
    private void copyToClipboard(String str) {
        // The "test" label is only the clip's description; the content that gets pasted is str.
        if (!TextUtils.isEmpty(str)) {
            ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData textCd = ClipData.newPlainText("test", str);// 创建一个新的text类型的ClipData
            manager.setPrimaryClip(textCd);
            ToastUtil.getInstance().shortToast("地址已复制到粘贴板");
        }
    }

    //电话号码呼出
    @NeedsPermission(Manifest.permission.CALL_PHONE)
    public void call(String phone) {
        // ACTION_CALL dials at once without the dialer's confirmation, so it needs CALL_PHONE; the
        // check returns silently if the permission is missing by the time this runs.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission
                .CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }


    @OnShowRationale(Manifest.permission.CALL_PHONE)
    void showRationaleForCall(final PermissionRequest request) {

        // The dispatcher invokes this when the system advises explaining the request; the dialog's
        // buttons decide whether the request proceeds.
        showRationaleDialog("正在请求电话权限", request);
    }


    //当权限被拒绝的时候调用
    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void showDeniedForCall() {
        // Reached when the user denies the request but may still be asked again, or declines the
        // rationale dialog.
        ToastUtil.getInstance().shortToast("将无法拨打电话");
        LogUtil.d("用户拒绝权限");
    }

    //当权限被拒绝并且勾上不在提醒的时候调用
    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void showNeverAskForCall() {
        // Reached when a denial leaves no rationale to show, which the dispatcher treats as never
        // ask again.
        ToastUtil.getInstance().shortToast("请前往“设置-应用-权限管理”开启权限");
        LogUtil.d("用户选择不再提醒");
    }


    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Must forward to the dispatcher; otherwise a grant would never reach the pending call and
        // a denial would never reach the toast handlers.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated function
        OrderDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    private void showRationaleDialog(String message, final PermissionRequest request) {
        // The dialog can't be cancelled, so the user must pick a button and the pending request is
        // either proceeded or cancelled.
        new AlertDialog.Builder(this)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(message)
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }


}

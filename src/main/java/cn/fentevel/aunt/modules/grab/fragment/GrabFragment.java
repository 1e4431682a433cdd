/*
 * Shows a paged list of nearby grab tasks with refresh and load-more. The AMap client reports the
 * position every three seconds; the first good fix stores lat and lng and starts the first
 * addData. Later fixes only update the coordinates sent with later requests. addData fetches page
 * pageNo of ten items, and the isRefresh and isLoadMore flags decide whether the reply replaces or
 * extends the presenter's list and which layout state to finish. Refresh comes from the rotating
 * icon or an UpdateGrabListEvent, and location permission is requested through the
 * PermissionsDispatcher helper.
 */
package cn.fentevel.aunt.modules.grab.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.fragment.AbsBaseFragment;
import cn.fentevel.aunt.common.event.UpdateFinishEvent;
import cn.fentevel.aunt.common.event.UpdateGrabListEvent;
import cn.fentevel.aunt.common.model.BaseResult;
import cn.fentevel.aunt.common.model.GrabData;
import cn.fentevel.aunt.common.model.ShareData;
import cn.fentevel.aunt.common.utils.LogUtil;
import cn.fentevel.aunt.common.utils.ToastUtil;
import cn.fentevel.aunt.http.HttpManage;
import cn.fentevel.aunt.modules.grab.adapter.GrabRecyclerViewAdapter;
import cn.fentevel.aunt.modules.grab.contract.GrabFragmentContract;
import cn.fentevel.aunt.modules.grab.presenter.GrabFragmentPresenter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class GrabFragment extends AbsBaseFragment<GrabFragmentPresenter> implements GrabFragmentContract.View, GrabRecyclerViewAdapter.OnItemClickListener, GrabRecyclerViewAdapter.OnButtonClickListener {

    /**
     * Requested page size; a reply shorter than this means the server has no more items, which
     * ends load-more.
     */
    private final static int pageSize = 10;
    private Animation operatingAnim;//旋转动画
    private LinearInterpolator lin;//旋转动画插值器
    /**
     * isRefresh marks a request whose reply replaces the list, and isLoadMore marks one that
     * appends; each is cleared once its layout state is finished.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Only the first good location fix triggers a load; this is set back to true only when the
     * fragment is constructed.
     */
    private boolean isFirstRefresh = true;

    /**
     * Next page to request, starting at 1; it rises after each page that returns data and goes
     * back to 1 on refresh.
     */
    private int pageNo = 1;

    @BindView(R.id.recyclerView_grab)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;

    @BindView(R.id.simpleMarqueeView)
    TextView  simpleMarqueeView;

    /**
     * Last coordinates from the location listener, sent as strings with every task request.
     */
    private double lat;
    private double lng;

    public static GrabFragment newInstance() {
        return new GrabFragment();
    }

    /**
     * Created in initLocation, started again in onResume, stopped in onStop and destroyed in
     * onDestroyView.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with the unregister call in onDestroyView, so the two event handlers run only
        // while the view exists.
        EventBus.getDefault().register(this);

        initView();
        initRecyclerView();
        // Location starts last because its first fix calls addData, which needs the views,
        // listeners and adapter that the two calls above set up.
        initLocation();
        initSimpleMV();

        // Without fine or coarse location permission, the dispatcher asks for it; openLocation has
        // an empty body, so the list still loads only through the listener's first fix.
        if (!isLocationOpen()) {
            GrabFragmentPermissionsDispatcher.openLocationWithCheck(this);
        }

    }

    /**
     * Fetches share data and, when its first notice is present and non-empty, shows it ten times
     * with wide spacing in the marquee view. setSelected(true) is what lets a marquee TextView
     * scroll. A failed request, or a code other than 1, leaves the view unchanged.
     */
    public void initSimpleMV() {
        HttpManage.getInstance().getShare(new HttpManage.ResultCallback<String>() {
            @Override
            public void onSuccess(int statusCode, String response) {
                BaseResult<ShareData> result = new Gson().fromJson(response, new TypeToken<BaseResult<ShareData>>() {
                }.getType());
                if (result.code == 1) {
                    // isEmpty is tested first so get(0) never runs on an empty list.
                    if (!result.data.getGonggaos().isEmpty() && !TextUtils.isEmpty(result.data.getGonggaos().get(0))) {
                        String s = "";
                        for (int i = 0; i < 10; i++) {
                            s = s + result.data.getGonggaos().get(0) + "                                                 ";
                        }
                        simpleMarqueeView.setText(s);
                        simpleMarqueeView.setVisibility(View.VISIBLE);
                        simpleMarqueeView.setSelected(true);
                    }
                }
            }

            @Override
            public void onError(Header[] headers, HttpManage.Error e) {
            }
        });
    }

    public void initLocation() {
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        // High-accuracy mode with a fix every 3 * 1000 ms, that is every three seconds, until
        // stopLocation.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(3 * 1000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 means a usable fix; any other code is only logged and keeps the
                // previous coordinates.
                if (amapLocation.getErrorCode() == 0) {
                    LogUtil.d("dev--getLatitude->" + amapLocation.getLatitude() + "---getLongitude-->" + amapLocation.getLongitude());
                    lat = amapLocation.getLatitude();
                    lng = amapLocation.getLongitude();
                    if (isFirstRefresh) {
                        addData();
                        isFirstRefresh = false;
                    }
                } else {
                    LogUtil.d("dev---->", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    private void initView() {

        operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rol);
        lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);

        // The first load counts as a refresh, so its reply replaces the list and the icon spins
        // while it runs.
        isRefresh = true;

        // Pull-to-refresh is off; reloading happens only through the icon or the update event,
        // while load-more stays on.
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more waits one second, then sets isLoadMore so the reply appends and closes
                // the load-more state.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoadMore = true;
                        addData();
                    }
                }, 1000);
            }
        });

        // The fragment handles both kinds of click; the adapter reads its listeners at click time.
        presenter.getAdapter().setOnButtonClickListener(this);
        presenter.getAdapter().setOnItemClickListener(this);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(presenter.getAdapter());
    }

    @Override
    protected GrabFragmentPresenter createPresenter() {
        return new GrabFragmentPresenter(this);
    }

    @Override
    protected int initLayoutID() {
        return R.layout.fragment_grab;
    }

    public void addData() {

        // refreshClickable stays false until this request succeeds or fails, so icon taps are
        // ignored while it runs. Because it also starts false, the icon does nothing before the
        // first reply.
        refreshClickable = false;

        if (isRefresh) {
            startRefreshAnim();
        }

        HttpManage.getInstance().getTask("" + pageSize, "" + pageNo, "" + lng, "" + lat, new HttpManage.ResultCallback<String>() {
            @Override
            public void onSuccess(int statusCode, String response) {

                refreshClickable = true;
                stopRefreshAnim();

                LogUtil.d("dev---->" + response);

                // A non-null data field is treated as success whatever the code is; a null one
                // goes to the message branch.
                BaseResult<GrabData> result = new Gson().fromJson(response, new TypeToken<BaseResult<GrabData>>() {
                }.getType());

                if (result.data != null) {

                    // A refresh replaces the list with page 1 and allows load-more again. Load-more
                    // appends.
                    if (isRefresh) {
                        presenter.getList().clear();
                        refreshLayout.setNoMoreData(false);
                    }

                    for (GrabData.Data data : result.data.getData()) {
                        presenter.getList().add(data);
                    }
                    presenter.getAdapter().notifyDataSetChanged();

                    // When the list is still empty after this update, the marquee notice is
                    // hidden.
                    if (presenter.getList().size() == 0) {
                        simpleMarqueeView.setVisibility(View.GONE);
                    }

                    // A short page ends paging: page 1 with 10 items moves pageNo to 2, and page 2
                    // with 7 items closes load-more and moves pageNo to 3.
                    if (result.data.getData().size() < pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    pageNo++;

                } else {
                        // With no data, the server message is shown and load-more is closed for
                        // the current listing.
                        ShowAlertDialog(result.msg);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    // With code 1001 the adapter is notified either way, and on later pages the
                    // rows already shown are kept.
                    if (result.code == 1001) {
                        // first page came back empty: drop the stale list
                        if (pageNo == 1) {
                            presenter.getList().clear();
                        }
                        presenter.getAdapter().notifyDataSetChanged();
                    }
                    // A message containing the pending-review text also hides the marquee notice.
                    if (result.msg.contains("待审核")) {
                        simpleMarqueeView.setVisibility(View.GONE);
                    }

                }

                // Both states are finished after either branch, so a reply always ends the spinner
                // state it started.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    isRefresh = false;
                }

                if (isLoadMore) {
                    refreshLayout.finishLoadMore();
                    isLoadMore = false;
                }
            }

            @Override
            public void onError(Header[] headers, HttpManage.Error e) {
                refreshClickable = true;
                stopRefreshAnim();
                // A failed load-more can be tried again. After a failed refresh pageNo is already
                // 1, so isRefresh stays set and the next page that arrives replaces the list.
                refreshLayout.finishLoadMore();
                isLoadMore = false;
                // The request error text is shown in a dialog.
                ShowAlertDialog(e.getMsg());
            }
        });
    }

    /**
     * The dispatcher calls this when Android says an explanation should be shown before asking
     * again; the dialog's buttons continue or cancel the pending request.
     */
    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showRationale(final PermissionRequest request) {
        showRationaleDialog(getString(R.string.app_name) + "正在请求使用此设备的位置信息", request);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showDenied() {
        ToastUtil.getInstance().shortToast("将无法获取订单列表");
        LogUtil.d("用户拒绝权限");
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showNeverAsk() {
        ToastUtil.getInstance().shortToast("请前往“设置-应用-权限管理”开启定位权限");
        LogUtil.d("用户选择不再提醒");
    }

    /**
     * Target of openLocationWithCheck, called once either permission is granted; its body is
     * empty.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    public void openLocation() {
    }

    public void showRationaleDialog(String message, final PermissionRequest request) {
        // The dialog cannot be dismissed by back or outside taps, so the request ends only through
        // proceed or cancel.
        new AlertDialog.Builder(getContext())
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

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which calls openLocation, showDenied or
        // showNeverAsk for the request code it used.
        GrabFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateFinishEvent(UpdateFinishEvent event) {
        stopRefreshAnim();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateGrabListEvent(UpdateGrabListEvent event) {

        if (!isLocationOpen()) {
            GrabFragmentPermissionsDispatcher.openLocationWithCheck(this);
            return;
        }

        recyclerView.smoothScrollToPosition(0);
        // pageNo must be reset before addData because the request reads it, and isRefresh makes
        // the reply clear the list rather than append to it.
        pageNo = 1;
        startRefreshAnim();
        isRefresh = true;
        presenter.getAdapter().notifyDataSetChanged();
        addData();
    }

    @Override
    public void onItemClick(View view, int position) {

        presenter.itemClick();

    }

    @Override
    public void onButtonClick(View view, int position) {

        // The tapped task's id, name, author name and phone, address and creation time are read
        // from presenter.getList() at this position and passed to the presenter.
        presenter.grabClick(presenter.getList().get(position).getId(), presenter.getList().get(position).getTask_name(),
                presenter.getList().get(position).getAuthor_name(), presenter.getList().get(position).getAuthor_phone(),
                presenter.getList().get(position).getTask_address(), presenter.getList().get(position).getTask_create_at());
    }

    /**
     * False from the start until the first reply, and again during every request; OnRefreshClick
     * ignores taps while it is false.
     */
    private boolean refreshClickable = false;

    @OnClick({R.id.iv_refresh})
    public void OnRefreshClick(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:

                if (!refreshClickable) {
                    return;
                }

                // Without location permission, the icon asks for it instead of loading.
                if (!isLocationOpen()) {
                    GrabFragmentPermissionsDispatcher.openLocationWithCheck(this);
                    return;
                }

                // Scrolls to the top and restarts at page 1, so the reply replaces the list from
                // its first item.
                recyclerView.smoothScrollToPosition(0);
                pageNo = 1;
                startRefreshAnim();
                isRefresh = true;
                presenter.getAdapter().notifyDataSetChanged();
                addData();

                break;
        }
    }

    /**
     * Spins the icon with the rol animation and its linear interpolator; addData also calls this
     * when isRefresh is set.
     */
    public void startRefreshAnim() {
        ivRefresh.startAnimation(operatingAnim);
    }

    public void stopRefreshAnim() {
        // Clearing the animation stops the spin; it is called on every reply, on errors and on
        // UpdateFinishEvent.
        ivRefresh.clearAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops location updates while the fragment is not visible; onResume starts them again.
        mLocationClient.stopLocation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the location client and the subscription. onViewCreated builds a new client
        // and registers again when the view is created again.
        mLocationClient.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * True when either fine or coarse location is granted, so coarse alone is enough to load the
     * list.
     */
    private boolean isLocationOpen() {

        LogUtil.d("dev--checkPermiss1-->" + checkPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION));
        LogUtil.d("dev--checkPermiss2-->" + checkPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION));

        return checkPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) || checkPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private boolean checkPermissionGranted(String action) {
        // Asks PackageManager for this package's grant state; getActivity() is used, so this works
        // only while the fragment is attached.
        PackageManager pm = getActivity().getPackageManager();
        return PackageManager.PERMISSION_GRANTED == pm.checkPermission(action, getActivity().getPackageName());
    }

}

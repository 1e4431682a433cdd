/*
 * Shows one category of the user's orders in a paged list with pull-to-refresh and load-more, and
 * handles delete, evaluation, navigation and detail taps on each row. The order type comes from
 * the fragment arguments and is sent with every getOrderList request. The refresh listener, the
 * load-more listener and the response handler share pageNo, isRefresh and isLoadMore, and these
 * decide whether a page replaces list or extends it. Type 0 loads as soon as the view exists. Any
 * type also loads when it becomes visible while no page has loaded yet. Row actions call
 * HttpManage directly and parse replies with Gson into BaseResult.
 */
package cn.fentevel.aunt.modules.center.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.fragment.AbsBaseFragment;
import cn.fentevel.aunt.common.constant.Config;
import cn.fentevel.aunt.common.model.BaseResult;
import cn.fentevel.aunt.common.model.EvaluationData;
import cn.fentevel.aunt.common.model.OrderData;
import cn.fentevel.aunt.common.utils.CommonUtil;
import cn.fentevel.aunt.common.utils.LogUtil;
import cn.fentevel.aunt.common.utils.ToastUtil;
import cn.fentevel.aunt.common.widgets.AppDialog;
import cn.fentevel.aunt.http.HttpManage;
import cn.fentevel.aunt.modules.center.adapter.MyOrderRecyclerViewAdapter;
import cn.fentevel.aunt.modules.center.contract.MyOrderFragmentContract;
import cn.fentevel.aunt.modules.center.presenter.MyOrderFragmentPresenter;
import cn.fentevel.aunt.modules.grab.activity.OrderDetailActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * The fragment is itself the adapter's four row-click listeners, and each callback gets a position
 * that indexes list.
 */
public class MyOrderFragment extends AbsBaseFragment<MyOrderFragmentPresenter> implements MyOrderFragmentContract.View, MyOrderRecyclerViewAdapter.OnDelClickListener, MyOrderRecyclerViewAdapter.OnEvaClickListener, MyOrderRecyclerViewAdapter.OnNavClickListener, MyOrderRecyclerViewAdapter.OnOrderDetailClickListener {
    /**
     * Key under which newInstance stores the order type that init reads back.
     */
    private static final String TPYEKEY = "type";
    /**
     * Order type codes passed unchanged as the type of getOrderList; only TPYEALL is compared in
     * this class.
     */
    private static final int TPYEALL = 0;
    private static final int TPYENOTSERVER = 1;
    private static final int TPYEWAITSURE = 2;
    private static final int TPYEWAITEVALUATE = 3;
    private static final int TPYEFINISHED = 4;
    /**
     * Rows requested per page. A reply shorter than this ends paging: for example, 7 rows with
     * pageSize 10 calls finishLoadMoreWithNoMoreData.
     */
    private static final int pageSize = 10;

    private MyOrderRecyclerViewAdapter adapter;
    @BindView(R.id.recyclerView_order)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Assigned by init from the arguments, and -1 when no type argument was supplied.
     */
    private int type = 0;
    /**
     * Handed to the adapter at construction and never reassigned. It is only cleared, appended to
     * or shrunk in place, each time followed by notifyDataSetChanged.
     */
    private List<OrderData.Orderlist> list = new ArrayList<>();
    /**
     * Stays true until a page loads successfully, and while it is true every visible hint triggers
     * another load.
     */
    private boolean isFirstRefresh = true;

    /**
     * While isRefresh is set, the next successful page clears list first. isLoadMore only tells
     * the handler to finish the load-more indicator.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    /**
     * Next page to request, starting at 1. It grows by one after each successful page and returns
     * to 1 on pull-to-refresh.
     */
    private int pageNo = 1;



    /**
     * The type goes into the arguments Bundle so that the system restores it when it recreates the
     * fragment.
     */
    public static MyOrderFragment newInstance(int type) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TPYEKEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run first so that type is set before any getData call in this method.
        init();
        initRecyclerView();
        // Marks the first load as a refresh so that its page replaces list instead of appending.
        isRefresh = true;
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Both listeners wait 1000 ms before requesting. Refresh resets pageNo to 1 and
                // sets isRefresh, so page 1 replaces the list.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        pageNo = 1;
                        isRefresh = true;
                        getData(type);

                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Load-more leaves pageNo as it is, so it asks for the page after the last
                        // successful one and appends that page.
                        isLoadMore = true;
                        getData(type);

                    }
                }, 1000);
            }
        });
        // Only type 0 loads here behind the loading indicator; other types wait for
        // setUserVisibleHint.
        if (type == TPYEALL) {
            presenter.showLoading();
            getData(type);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check skips visibility hints that arrive before a presenter exists.
        if(isVisibleToUser&&presenter!=null) {
            if(isFirstRefresh) {
                presenter.showLoading();
               getData(type);
            }
        }


    }




    private void init() {
        // A missing argument yields -1, and that value is still sent as the type.
        type = getArguments().getInt(TPYEKEY, -1);
    }

    private void initRecyclerView() {
        adapter = new MyOrderRecyclerViewAdapter(getContext(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        adapter.setOnDelClickListener(this);
        adapter.setOnEvaClickListener(this);
        adapter.setOnNavClickListener(this);
        adapter.setOnOrderDetailClickListener(this);
    }


    @Override
    protected MyOrderFragmentPresenter createPresenter() {
        return new MyOrderFragmentPresenter(this);
    }

    @Override
    protected int initLayoutID() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void onOrderDetailClick(View v, int pos) {
        // Opens the detail screen in TYPE_ORDER mode with fields of the tapped row; pos must be a
        // valid index into list.
        OrderDetailActivity.open(getContext(), list.get(pos).getId(), list.get(pos).getTask_name(), list.get(pos).getAuthor_name(), list.get(pos).getAuthor_phone(), list.get(pos).getTask_address(), list.get(pos).getTask_create_at(), OrderDetailActivity.TYPE_ORDER);
    }

    @Override
    public void onDelClick(View v, int pos) {
        // The cancel handler does nothing; only the confirm handler starts deleteOrder for this
        // row.
        AppDialog.doubleTextDoubleButton(getActivity(), getString(R.string.prompt_title), getString(R.string.if_delete_order), getString(R.string.cancel), getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOrder(list.get(pos).getId(), pos);
            }
        }).show();

    }

    @Override
    public void onEvaClick(View v, int pos) {
        presenter.showLoading();
        // Asks for the row's evaluation. A reply with code 1000 shows its content in a dialog
        // whose buttons do nothing further, and any other code shows the reply message.
        HttpManage.getInstance().getEvaluation(list.get(pos).getId(), new HttpManage.ResultCallback<String>() {
            @Override
            public void onError(Header[] headers, HttpManage.Error error) {
                presenter.dismissLoading();
                ShowAlertDialog(error.getMsg());
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                presenter.dismissLoading();
                LogUtil.d("jdoe--->" + response);
                Gson gson = new Gson();

                BaseResult<EvaluationData> result = gson.fromJson(response, new TypeToken<BaseResult<EvaluationData>>() {
                }.getType());

                if (result.code == 1000) {
                    AppDialog.doubleTextDoubleButton(getActivity(), getString(R.string.order_eva), result.data.getContent(), getString(R.string.cancel), getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                } else {
                    ShowAlertDialog(result.msg);
                }
            }
        });

    }

    @Override
    public void onNavClick(View v, int pos) {
        // Both coordinate strings must parse as doubles, and a Baidu or Gaode map package must be
        // installed, before showMapDialog runs. It receives task_lat first and task_log second.
        LogUtil.d("jdoe--->" + isDouble(list.get(pos).getTask_log()) + "---" + isDouble(list.get(pos).getTask_lat()));
        if (isDouble(list.get(pos).getTask_log()) && isDouble(list.get(pos).getTask_lat())) {
            if (CommonUtil.isAvilible(getContext(), Config.BAIDU_MAP_PACKAGENAME) || CommonUtil.isAvilible(getContext(), Config.GAODE_MAP_PACKAGENAME)) {
                presenter.showMapDialog(Double.parseDouble(list.get(pos).getTask_lat()), Double.parseDouble(list.get(pos).getTask_log()), list.get(pos).getTask_address());
            } else {
                Toast.makeText(getContext(), "本机暂无安装地图应用，请安装后重试！", Toast.LENGTH_SHORT).show();
            }

        } else {
            ShowAlertDialog("无效经纬度！");
        }
    }


    /**
     * Example: after a refresh pageNo is 1. A reply of 10 rows replaces list and sets pageNo to 2.
     * A following load-more that returns 4 rows appends them, sets pageNo to 3 and calls
     * finishLoadMoreWithNoMoreData.
     */
    public void getData(int type) {
        HttpManage.getInstance().getOrderList(pageSize, pageNo, type, new HttpManage.ResultCallback<String>() {
            @Override
            public void onError(Header[] headers, HttpManage.Error error) {
                presenter.dismissLoading();
                // Ends the indicators so the gesture can be tried again. pageNo is unchanged, and
                // isRefresh stays set so the next page that arrives still replaces the list.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                isLoadMore = false;
                ShowAlertDialog(error.getMsg());
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                presenter.dismissLoading();

                LogUtil.d("jdoe---type-->" + type + "---->" + response);
                Gson gson = new Gson();

                BaseResult<OrderData> result = gson.fromJson(response, new TypeToken<BaseResult<OrderData>>() {
                }.getType());

                // Only code 1 counts as success here; other codes end the indicators as onError
                // does and leave list, pageNo and isRefresh as they were.
                if (result.code == 1) {
                    if (isRefresh) {
                        // A refresh empties list and turns load-more back on, which an earlier
                        // short page may have switched off.
                        list.clear();
                        refreshLayout.setNoMoreData(false);
                    }

                    for (OrderData.Orderlist orderlist : result.data.getOrderlist()) {
                        list.add(orderlist);
                    }
                    adapter.notifyDataSetChanged();
                    // After the first successful page, later visibility hints no longer reload.
                    isFirstRefresh = false;

                    if (result.data.getOrderlist().size() < pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    pageNo = pageNo + 1;

                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        isRefresh = false;
                    }

                    if (isLoadMore) {
                        refreshLayout.finishLoadMore();
                        isLoadMore = false;
                    }

                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    isLoadMore = false;
                    ShowAlertDialog(result.msg);
                }
            }
        });

    }

    /**
     * Deletes through cancelOrder and treats code 1000 as success. On success it drops the row
     * locally without fetching again, so pageNo does not change.
     */
    public void deleteOrder(String orderId, final int pos) {
        LogUtil.d("jdoe---->" + orderId);
        presenter.showLoading();
        HttpManage.getInstance().cancelOrder(orderId, new HttpManage.ResultCallback<String>() {
            @Override
            public void onError(Header[] headers, HttpManage.Error error) {
                presenter.dismissLoading();
                ShowAlertDialog(error.getMsg());
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                presenter.dismissLoading();
                LogUtil.d("jdoe--->" + response);
                Gson gson = new Gson();

                BaseResult<List<String>> result = gson.fromJson(response, new TypeToken<BaseResult<List<String>>>() {
                }.getType());

                if (result.code == 1000) {
                    ToastUtil.getInstance().shortToast(result.msg);
                    // Removes by index, so pos must still be the row's position when the reply
                    // arrives.
                    list.remove(pos);
                    adapter.notifyDataSetChanged();
                } else {
                    ShowAlertDialog(result.msg);

                }

            }
        });

    }

    /**
     * Returns true for any text that Double.parseDouble accepts, including "NaN" and "Infinity",
     * and false when it throws NumberFormatException.
     */
    boolean isDouble(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

}

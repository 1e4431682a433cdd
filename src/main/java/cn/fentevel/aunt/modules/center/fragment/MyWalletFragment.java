/*
 * Shows one type of wallet record as a paged RecyclerView list with pull-to-refresh and load-more.
 * The type comes from the arguments that newInstance sets. getData requests pageSize rows of page
 * pageNo for that type. On a code of 1 it either replaces or extends the shared list and advances
 * pageNo. The gesture handlers, the withdrawal event and the visibility hook only set pageNo and
 * the isRefresh and isLoadMore flags before calling getData, and the callback reads those flags to
 * decide whether to clear the list and which indicator to finish.
 */
package cn.fentevel.aunt.modules.center.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.fragment.AbsBaseFragment;
import cn.fentevel.aunt.common.event.UpdateWithdrawEvent;
import cn.fentevel.aunt.common.model.BaseResult;
import cn.fentevel.aunt.common.model.WalletData;
import cn.fentevel.aunt.common.utils.LogUtil;
import cn.fentevel.aunt.http.HttpManage;
import cn.fentevel.aunt.modules.center.adapter.MyWalletRecyclerViewAdapter;
import cn.fentevel.aunt.modules.center.contract.MyWalletFragmentContract;
import cn.fentevel.aunt.modules.center.presenter.MyWalletFragmentPresenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletFragment extends AbsBaseFragment<MyWalletFragmentPresenter> implements MyWalletFragmentContract.View {

    /**
     * Argument key for the type; newInstance writes it and init reads it back.
     */
    private static final String TPYEKEY = "type";
    @BindView(R.id.recyclerView_wallet)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private MyWalletRecyclerViewAdapter adapter;
    /**
     * Rows handed to the adapter in initRecyclerView; getData clears or appends to this list and
     * then calls notifyDataSetChanged.
     */
    private List<WalletData.Orderlist> list = new ArrayList<>();
    private int type = 0;
    /**
     * True until the first successful page; while it is true, becoming visible starts a load.
     */
    private boolean isFirstRefresh = true;
    /**
     * Rows per request, and also the end-of-data test: a page of 7 rows is shorter than 10, so
     * load-more is closed with no more data, while 10 rows leave it open.
     */
    private static final int pageSize = 10;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Next page to request, starting at 1. Each successful page adds one and a refresh resets it
     * to 1, while load-more sends it unchanged, so after the first page it asks for page 2.
     */
    private int pageNo = 1;

    /**
     * Stores type in the arguments bundle so init can read it once the view is created.
     */
    public static MyWalletFragment newInstance(int type) {
        MyWalletFragment fragment = new MyWalletFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TPYEKEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayoutID() {
        return R.layout.fragment_my_wallet;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so withdrawal events reach the
        // fragment while its view exists.
        EventBus.getDefault().register(this);
        init();
        initRecyclerView();
        // Treats the first load as a refresh, so its page replaces the list and finishRefresh
        // runs.
        isRefresh = true;
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Restarts from page 1 after a 1000 ms delay; isRefresh makes the response replace
                // the list instead of appending to it.
                refreshLayout.getLayout().postDelayed(new Runnable() {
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
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Leaves pageNo as the last successful page left it, which already points at the
                // next page.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoadMore = true;
                        getData(type);
                    }
                }, 1000);
            }
        });
        // Only type 0 loads as soon as its view exists; other types wait for setUserVisibleHint.
        if (type == 0) {
            presenter.showLoading();
            getData(type);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateWithdraw(UpdateWithdrawEvent event) {
        // A withdrawal event reloads page 1 and replaces the list, as pull-to-refresh does but
        // with no delay.
        pageNo = 1;
        isRefresh = true;
        getData(type);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only while no page has succeeded yet, and skips the call while presenter is still
        // null.
        if (isVisibleToUser && presenter != null) {

            if (isFirstRefresh) {
                presenter.showLoading();
                getData(type);
            }
        }
    }

    private void init() {
        // Falls back to -1 when the key is absent, which skips the immediate load in
        // onViewCreated.
        type = getArguments().getInt(TPYEKEY, -1);
    }

    private void initRecyclerView() {
        adapter = new MyWalletRecyclerViewAdapter(getContext(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected MyWalletFragmentPresenter createPresenter() {
        return new MyWalletFragmentPresenter(this);
    }

    /**
     * The type parameter shadows the field; every caller here passes the field.
     */
    public void getData(final int type) {
        HttpManage.getInstance().getMyWalletList(pageSize, pageNo, type, new HttpManage.ResultCallback<String>() {
            @Override
            public void onError(Header[] headers, HttpManage.Error e) {
                presenter.dismissLoading();
                // Ends the indicators so the gesture can be tried again. pageNo is unchanged, and
                // isRefresh stays set so the next page that arrives still replaces the list.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                isLoadMore = false;
                ShowAlertDialog(e.getMsg());
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                presenter.dismissLoading();
                LogUtil.d("haoge666---type-->" + type + "--pageSize:" + pageSize + "--pageNo:" + pageNo + "---->" + content);

                Gson gson = new Gson();
                BaseResult<WalletData> result = gson.fromJson(content,
                        new TypeToken<BaseResult<WalletData>>() {
                        }.getType());
                // Code 1 means success. Any other code shows the server message, ends the
                // indicators as onError does and leaves the list and isRefresh untouched.
                if (result.code == 1) {
                    if (isRefresh) {
                        // A refresh drops the old rows and reopens load-more, which an earlier
                        // short page may have closed.
                        list.clear();
                        refreshLayout.setNoMoreData(false);
                    }
                    for (WalletData.Orderlist orderlist : result.data.getOrderlist()) {
                        list.add(orderlist);
                    }
                    adapter.notifyDataSetChanged();
                    isFirstRefresh = false;
                    if (result.data.getOrderlist().size() < pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    pageNo++;
                    // Each flag finishes only its own indicator and is then cleared.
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
}

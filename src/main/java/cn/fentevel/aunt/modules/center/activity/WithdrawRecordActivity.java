/*
 * Shows a paged list of wallet records of type 3 in a RecyclerView, with pull-to-refresh and
 * load-more. All loads go through getData, which requests page pageNo. On success it either
 * replaces or extends the shared list, notifies the adapter and moves pageNo forward. Two flags
 * carry the mode of the pending request: isRefresh decides whether the list is cleared, and
 * isLoadMore decides whether the load-more indicator is ended. The first load in onCreate counts
 * as a refresh and shows the loading indicator.
 */
package cn.fentevel.aunt.modules.center.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.activity.AbsBaseActivity;
import cn.fentevel.aunt.common.model.BaseResult;
import cn.fentevel.aunt.common.model.WalletData;
import cn.fentevel.aunt.common.utils.IntentUtil;
import cn.fentevel.aunt.common.utils.LogUtil;
import cn.fentevel.aunt.common.widgets.BackTitleBar;
import cn.fentevel.aunt.http.HttpManage;
import cn.fentevel.aunt.modules.center.adapter.RecordRecyclerViewAdapter;
import cn.fentevel.aunt.modules.center.contract.WithdrawRecordActivityContract;
import cn.fentevel.aunt.modules.center.presenter.WithdrawRecordActivityPresenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class WithdrawRecordActivity extends AbsBaseActivity<WithdrawRecordActivityPresenter> implements WithdrawRecordActivityContract.View{

    @BindView(R.id.top_toolbar)
    BackTitleBar top_toolbar;

    @BindView(R.id.recyclerView_record)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * The same list instance is passed to the adapter. It is changed in place and never replaced,
     * so the adapter always sees the current rows.
     */
    private List<WalletData.Orderlist> list = new ArrayList<>();

    private RecordRecyclerViewAdapter adapter;

    private boolean isRefresh = false;

    private boolean isLoadMore = false;

    /**
     * The next page to request. It starts at 1, is reset to 1 by a refresh and goes up by one
     * after each successful page.
     */
    private int pageNo = 1;

    /**
     * Also the threshold for the end of the data: a page with fewer rows than this turns load-more
     * off.
     */
    private  final static int pageSize = 10;

    private final static int type = 3;

    public static void open(Context c) {
        IntentUtil.startActivity(c, WithdrawRecordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initRecyclerView();


        // Marking the first load as a refresh lets its success clear the list and end the refresh
        // state in the same way as a pull.
        isRefresh = true;
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Both the refresh and load-more handlers wait 1000 ms before sending the request.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        isRefresh = true;
                        getData();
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
                        // Load-more leaves pageNo as it is, because pageNo already points at the
                        // page after the last successful one.
                        isLoadMore = true;
                        getData();
                    }
                }, 1000);
            }
        });
        showLoading();
        getData();
    }

    private void initRecyclerView() {
        adapter = new RecordRecyclerViewAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private void init() {
        setSupportActionBar(top_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Nullable
    @Override
    protected WithdrawRecordActivityPresenter createPresenter() {
        return new WithdrawRecordActivityPresenter(this);
    }

    public void getData() {
        // The arguments go in the order page size, page number, record type.
        HttpManage.getInstance().getMyWalletListRecord(  pageSize,   pageNo,   type, new HttpManage.ResultCallback<String>() {
            @Override
            public void onError(Header[] headers, HttpManage.Error error) {
                dismissLoading();
                // Ends the indicators so the gesture can be tried again. pageNo is unchanged, and
                // isRefresh stays set so the next page that arrives still replaces the list.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                isLoadMore = false;
                ShowAlertDialog(error.getMsg());
            }

            @Override
            public void onSuccess(int status, String result) {
                dismissLoading();
                LogUtil.d("devlog---->" + result);
                BaseResult<WalletData> baseResult = new Gson().fromJson(result, new TypeToken<BaseResult<WalletData>>() {
                    }.getType());
                if (baseResult.code == 1) {
                    if(isRefresh){
                        // A refresh replaces the list and allows load more again, while load more
                        // appends to it.
                        list.clear();
                        refreshLayout.setNoMoreData(false);
                    }
                    for (WalletData.Orderlist orderlist :baseResult.data.getOrderlist()) {
                        list.add(orderlist);
                    }
                    adapter.notifyDataSetChanged();
                    // Example: the first page returns 10 rows, so load-more stays on and pageNo
                    // becomes 2. If page 2 then returns 4 rows, they are appended, load-more ends
                    // with no more data, and pageNo becomes 3.
                    if(baseResult.data.getOrderlist().size() < pageSize){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // pageNo advances even after a short page.
                    pageNo ++;
                    if(isRefresh){
                        refreshLayout.finishRefresh();
                        isRefresh = false;
                    }

                    if(isLoadMore){
                        refreshLayout.finishLoadMore();
                        isLoadMore = false;
                    }
                } else {
                    // As in onError, the indicators end and the list is left as it is.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    isLoadMore = false;
                    ShowAlertDialog(baseResult.msg);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }
}

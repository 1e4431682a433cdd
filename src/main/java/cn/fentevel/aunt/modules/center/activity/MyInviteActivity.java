/*
 * Shows the user's invite code and a paged list of junior aunt entries loaded from the server.
 * onCreate sets up the toolbar, the code and the adapter, then requests page 1. Pull-to-refresh
 * resets pageNo to 1, and load-more asks for the page pageNo already points at; both wait one
 * second first. Both gestures and the first load go through getData, whose callback reads the
 * isRefresh and isLoadMore flags to decide whether to replace or append, and which indicator to
 * finish. pageNo advances only after a successful page.
 */
package cn.fentevel.aunt.modules.center.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.activity.AbsBaseActivity;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.model.BaseResult;
import cn.fentevel.aunt.common.model.JuniorAuntData;
import cn.fentevel.aunt.common.utils.IntentUtil;
import cn.fentevel.aunt.common.utils.LogUtil;
import cn.fentevel.aunt.common.widgets.BackTitleBar;
import cn.fentevel.aunt.http.HttpManage;
import cn.fentevel.aunt.modules.center.adapter.MyInviteRecyclerViewAdapter;
import cn.fentevel.aunt.modules.center.contract.MyInviteActivityContract;
import cn.fentevel.aunt.modules.center.presenter.MyInviteActivityPresenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MyInviteActivity extends AbsBaseActivity<MyInviteActivityPresenter> implements MyInviteActivityContract.View{
    @BindView(R.id.tv_invite_code)
    TextView tvCode;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.top_toolbar)
    BackTitleBar top_toolbar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;


    /**
     * Sent as the page size on every request. A returned page shorter than this marks the end of
     * the data.
     */
    private static final int pageSize = 10;

    /**
     * Handed to the adapter in initRecyclerView. getData clears and appends to this same instance
     * and then notifies the adapter, so it is never reassigned.
     */
    private List<JuniorAuntData.Orderlist> list = new ArrayList<>();

    private MyInviteRecyclerViewAdapter adapter;

    /**
     * Set before a first-page request so that the next successful result clears the list and
     * resets the no-more-data state. It is cleared once that result has been applied.
     */
    private boolean isRefresh = false;

    private boolean isLoadMore = false;

    /**
     * Page to request next, starting at 1. Each successful page increments it, so after pages 1
     * and 2 have loaded it is 3.
     */
    private int pageNo = 1;

    public static void open(Context context){
        IntentUtil.startActivity(context,MyInviteActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
        initRecyclerView();
        // The first load counts as a refresh, so its result replaces the empty list and re-enables
        // load-more.
        isRefresh = true;
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Waits 1000 ms on the layout's view before resetting pageNo and fetching. The
                // request then goes out one second after the pull.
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
                        // Does not touch pageNo, because the last successful page already moved it
                        // to the next page to fetch.
                        isLoadMore = true;
                        getData();
                    }
                }, 1000);
            }
        });
        // Covers the first load. Both callbacks in getData dismiss it, whether the request
        // succeeds or fails.
        showLoading();
        getData();
    }

    private void init(){
        setSupportActionBar(top_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);  //去掉Activity标题

        if(!UserManager.getInstance().getInvcode().isEmpty()){
            tvCode.setText(UserManager.getInstance().getInvcode());
        }else {
            tvCode.setText("");  //邀请码为空 不显示
        }
    }

    private void initRecyclerView() {
        // The adapter is built on list, which getData later fills, so the view starts empty until
        // the first page arrives.
        adapter = new MyInviteRecyclerViewAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invite;
    }

    @Nullable
    @Override
    protected MyInviteActivityPresenter createPresenter() {
        return new MyInviteActivityPresenter(this);
    }

    /**
     * 获取下级阿姨列表
     */
    public void getData(){
        // Requests page pageNo with pageSize entries per page. The callback receives the raw JSON
        // string and parses it itself.
        HttpManage.getInstance().getJuniorAuntList(pageSize,pageNo, new HttpManage.ResultCallback<String>() {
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
            public void onSuccess(int code, String response) {
                dismissLoading();
                LogUtil.d("devuser---->"+response);
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the JuniorAuntData type argument that
                // erasure would drop, so Gson can fill data with the right type.
                BaseResult<JuniorAuntData> baseResult = gson.fromJson(response, new TypeToken<BaseResult<JuniorAuntData>>(){}.getType());
                // Only code 1 counts as success. Any other code shows the server message, ends the
                // indicators as onError does and leaves the list and pageNo unchanged.
                if(baseResult.code == 1){
                    if(isRefresh){
                        list.clear();
                        refreshLayout.setNoMoreData(false);
                    }
                    for (JuniorAuntData.Orderlist item : baseResult.data.getOrderlist()) {
                        list.add(item);
                    }
                    adapter.notifyDataSetChanged();
                    //数据是否少于10条
                    if(baseResult.data.getOrderlist().size() < pageSize ){
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Incremented even on a short last page. A later refresh sets it back to 1.
                    pageNo++;
                    // Only the indicator that started this request is finished, and its flag is
                    // cleared. The next gesture then sees a clean state.
                    if(isRefresh){
                        refreshLayout.finishRefresh();
                        isRefresh = false;
                    }
                    if(isLoadMore){
                        refreshLayout.finishLoadMore();
                        isLoadMore = false;
                    }
                }else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    isLoadMore = false;
                    ShowAlertDialog(baseResult.msg);
                }
            }
        });
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }
}

/*
 * Shows the user's name, invite code, recommender, and the withdrawn and withdrawable amounts.
 * onCreate fills the name and invite code from UserManager. Each onResume asks the presenter to
 * reload, and the presenter writes its results back through the set methods below. The loading
 * indicator appears only on the first resume.
 */
package cn.fentevel.aunt.modules.center.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.activity.AbsBaseActivity;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.utils.FormatUtil;
import cn.fentevel.aunt.common.utils.IntentUtil;
import cn.fentevel.aunt.common.widgets.BackTitleBar;
import cn.fentevel.aunt.modules.center.contract.MyWithDrawActivityContract;
import cn.fentevel.aunt.modules.center.presenter.MyWithDrawActivityPresenter;

public class MyWithDrawActivity extends AbsBaseActivity<MyWithDrawActivityPresenter> implements MyWithDrawActivityContract.View{
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_invite_code_value)
    TextView tvInviteCode;
    @BindView(R.id.top_toolbar)
    BackTitleBar top_toolbar;
    @BindView(R.id.tv_recommender_name)
    TextView tvRecomName;
    @BindView(R.id.tv_had_withdraw)
    TextView tvHadWd;
    @BindView(R.id.tv_can_withdraw)
    TextView tvCanWd;


    /**
     * Stays true until the first onResume, so the loading indicator shows only once.
     */
    private boolean firstRefresh = true;

    public static void open(Context context){
        IntentUtil.startActivity(context,MyWithDrawActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addTab();
        init();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes refresh without the indicator, and the values already shown stay in place
        // while the reload runs.
        if(firstRefresh){
            showLoading();
            firstRefresh = false;
        }
        // Runs on every resume, including the first, so the amounts are reloaded each time the
        // screen comes back into view.
        presenter.getData();
    }

    private void initData(){
        tvName.setText(UserManager.getInstance().getNickname());
        tvInviteCode.setText(UserManager.getInstance().getInvcode());  //邀请码

    }

    private void init(){
        setSupportActionBar(top_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);  //去掉Activity标题
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_with_draw;
    }

    @Nullable
    @Override
    protected MyWithDrawActivityPresenter createPresenter() {
        return new MyWithDrawActivityPresenter(this);
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }

    /**
     * Reached through the generated view binding, which forwards the withdraw button's debounced
     * clicks here.
     */
    @OnClick(R.id.btn_withdraw)
    public void Onclick(View view){
        if(view.getId() == R.id.btn_withdraw){
            tvCanWd.getText().toString().isEmpty();
        }
    }

    /**
     * 设置推荐人姓名
     */
    @Override
    public void setRecommName(String name) {
        tvRecomName.setText(name);
    }

    /**
     * 设置已提现金额
     */
    @Override
    public void setHadWd(String amount) {
        // Commas are removed before formatting, so for example "1,234.50" reaches
        // FormatUtil.toDecimal as "1234.50".
        tvHadWd.setText(FormatUtil.toDecimal(amount.replace(",","")));
    }

    /**
     * 设置可提现金额
     */
    @Override
    public void setCanWd(String amount) {
        // Same comma handling as setHadWd, applied to the withdrawable amount.
        tvCanWd.setText(FormatUtil.toDecimal(amount.replace(",","")));
    }

    /**
     * 设置个人昵称
     */
    @Override
    public void setName(String name) {
        tvName.setText(name);
    }
}

/*
 * Shows the user's nickname, invite code and balance on the center page and routes taps on its
 * entries to other screens. Each onResume fills the views from values held by UserManager, then
 * asks the presenter for data. The presenter answers through setBlance and setIsRefreshData.
 * Logout deletes the push alias through TagAliasOperatorHelper, calls UserManager.logout, and then
 * hands off to LoginActivity.openFinishSource.
 */
package cn.fentevel.aunt.modules.center.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.fragment.AbsBaseFragment;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.utils.FormatUtil;
import cn.fentevel.aunt.jpush.helper.TagAliasOperatorHelper;
import cn.fentevel.aunt.modules.center.activity.AboutUsActivity;
import cn.fentevel.aunt.modules.center.activity.MyInfoActivity;
import cn.fentevel.aunt.modules.center.activity.MyInviteActivity;
import cn.fentevel.aunt.modules.center.activity.MyOrderActivity;
import cn.fentevel.aunt.modules.center.activity.MyWalletActivity;
import cn.fentevel.aunt.modules.center.activity.UserKnowActivity;
import cn.fentevel.aunt.modules.center.activity.WithdrawRecordActivity;
import cn.fentevel.aunt.modules.center.contract.CenterFragmentContract;
import cn.fentevel.aunt.modules.center.presenter.CenterFragmentPresenter;
import cn.fentevel.aunt.modules.user.activity.LoginActivity;

/**
 *个人中心
 */
public class CenterFragment extends AbsBaseFragment<CenterFragmentPresenter> implements CenterFragmentContract.View {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    /**
     * Created in onViewCreated and reused by every deleteAlias call, so deleteAlias works only
     * after the view has been created.
     */
    TagAliasOperatorHelper.TagAliasBean tagAliasBean;
    /**
     * Starts true and is written only by the presenter through setIsRefreshData.
     */
    private boolean isRefreshData = true;


    public static CenterFragment newInstance() {
        return new CenterFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Puts the cached UserManager values on screen before the presenter's getData runs, on
        // every resume and not only the first.
        init();
        presenter.getData();
    }

    public void init(){

        tvName.setText(UserManager.getInstance().getNickname());
        // An empty stored invite code clears the field, but an empty stored balance leaves
        // tvBalance with whatever text it already shows.
        if(!UserManager.getInstance().getInvcode().isEmpty())
           tvInviteCode.setText(UserManager.getInstance().getInvcode());
        else
            tvInviteCode.setText("");

        if(!UserManager.getInstance().getBlance().isEmpty()){

            tvBalance.setText(FormatUtil.toDecimal(UserManager.getInstance().getBlance()));
        }

    }


    @Override
    protected CenterFragmentPresenter createPresenter() {
        return new CenterFragmentPresenter(this);
    }

    @Override
    protected int initLayoutID() {
        return R.layout.fragment_center;
    }


    /**
     * One handler serves all ten bound views. Both l_invite_code and tv_my_invite open
     * MyInviteActivity, and iv_avatar takes no action.
     */
    @OnClick({R.id.iv_avatar, R.id.tv_my_info, R.id.tv_my_order, R.id.l_invite_code, R.id.tv_about_us, R.id.btn_logout, R.id.tv_my_withdraw, R.id.tv_user_know, R.id.tv_my_invite,R.id.tv_my_wallet})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                break;
            case R.id.btn_logout:

                // The steps run in order: the alias is deleted first, then the user manager logs
                // out, then LoginActivity is started with the fragment's context.
                deleteAlias();
                UserManager.getInstance().logout();
                LoginActivity.openFinishSource(getContext());
                break;
            case R.id.tv_my_info:

                MyInfoActivity.open(getContext());

                break;

            case R.id.tv_my_wallet:
                MyWalletActivity.open(getContext());
            break;

            case R.id.tv_my_order:

                MyOrderActivity.open(getContext());

                break;

            case R.id.l_invite_code://我的邀请
                MyInviteActivity.open(getContext());

                break;

            case R.id.tv_about_us:
                AboutUsActivity.open(getContext());
                break;

            case R.id.tv_user_know:
                // Unlike the other routes, this one passes the host activity instead of
                // getContext.
                UserKnowActivity.open(getActivity());
                break;

            case R.id.tv_my_withdraw://提现记录
                WithdrawRecordActivity.open(getContext());
                break;

            case R.id.tv_my_invite:
                MyInviteActivity.open(getContext());
                break;
        }

    }

    //退出登陆 ，删除推送别名
    public void deleteAlias() {

        // Reuses the shared bean to mark an alias delete with an empty alias. It passes the bean,
        // the literal 1 and the application context to handleAction.
        tagAliasBean.isAliasAction = true;
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_DELETE;
        tagAliasBean.alias = "";
        TagAliasOperatorHelper.getInstance().handleAction(getContext().getApplicationContext(), 1, tagAliasBean);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if(isRefreshData) {
            }

        }
    }


    @Override
    public void setIsRefreshData(boolean isRefreshData) {
        this.isRefreshData = isRefreshData;
    }

    @Override
    public void setBlance(String blance) {
        // Formats raw balance text the same way init formats the cached balance.
        tvBalance.setText(FormatUtil.toDecimal(blance));
    }

}

package cn.fentevel.aunt.modules.recommend.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.fragment.AbsBaseFragment;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.modules.recommend.contract.RecommendFragmentContract;
import cn.fentevel.aunt.modules.recommend.presenter.RecommendFragmentPresenter;

import com.tencent.tauth.Tencent;

/**
 * Recommend tab: shows the user's invite code and opens the share sheet.
 */
public class RecommendFragment extends AbsBaseFragment<RecommendFragmentPresenter> implements RecommendFragmentContract.View {

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvInviteCode = view.findViewById(R.id.tv_invite_code);
        tvInviteCode.setText(getString(R.string.rec_invite_code, UserManager.getInstance().getInvcode()));
        view.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showBottomSheetDialog();
            }
        });
    }

    /**
     * Hands a QQ share result to the presenter's listener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, presenter.getShareUiListener());
    }

    @Override
    protected int initLayoutID() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected RecommendFragmentPresenter createPresenter() {
        return new RecommendFragmentPresenter(this);
    }
}

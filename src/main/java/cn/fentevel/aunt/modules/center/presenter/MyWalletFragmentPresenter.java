/*
 * Links a MyWalletFragment view to BaseFragmentPresenter; the fragment uses it only for
 * showLoading and dismissLoading, which come from the base class.
 */
package cn.fentevel.aunt.modules.center.presenter;

import cn.fentevel.aunt.base.presenter.BaseFragmentPresenter;
import cn.fentevel.aunt.modules.center.contract.MyWalletFragmentContract;
import cn.fentevel.aunt.modules.center.fragment.MyWalletFragment;

public class MyWalletFragmentPresenter extends BaseFragmentPresenter<MyWalletFragment> implements MyWalletFragmentContract.Presenter {

    public MyWalletFragmentPresenter(MyWalletFragment view) {
        super(view);
    }
}

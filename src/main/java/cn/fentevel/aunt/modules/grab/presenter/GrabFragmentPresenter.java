/*
 * Backs the grab-order list and turns a grab tap into opening the order detail screen in grab
 * mode. The presenter owns the data list and builds its RecyclerView adapter from that same list,
 * so the fragment fills the list from getList and refreshes it through getAdapter.
 */
package cn.fentevel.aunt.modules.grab.presenter;

import cn.fentevel.aunt.base.presenter.BaseFragmentPresenter;
import cn.fentevel.aunt.common.manage.UserManager;
import cn.fentevel.aunt.common.model.GrabData;
import cn.fentevel.aunt.modules.grab.activity.OrderDetailActivity;
import cn.fentevel.aunt.modules.grab.adapter.GrabRecyclerViewAdapter;
import cn.fentevel.aunt.modules.grab.contract.GrabFragmentContract;
import cn.fentevel.aunt.modules.grab.fragment.GrabFragment;

import java.util.ArrayList;
import java.util.List;

public class GrabFragmentPresenter extends BaseFragmentPresenter<GrabFragment> implements GrabFragmentContract.Presenter {

    /**
     * Shared by reference with the adapter; change it in place rather than replacing it, or the
     * adapter keeps showing the old list.
     */
    private List<GrabData.Data> list = new ArrayList<>();

    private GrabRecyclerViewAdapter adapter;

    public GrabFragmentPresenter(GrabFragment view) {
        super(view);

        // getContext comes from the base presenter, so super(view) must run first, as it does
        // here.
        adapter = new GrabRecyclerViewAdapter(getContext(),list);
    }

    public List<GrabData.Data> getList() {
        return list;
    }

    public GrabRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void itemClick() {


    }

    @Override
    public void grabClick(String id, String taskName, String authorName, String authorPhone, String taskAddress, String createAt) {

        UserManager.getInstance().getAuditStatus();

        // Every field shown on the detail screen is passed through unchanged; TYPE_GRAB puts that
        // screen into its grab mode.
        OrderDetailActivity.open(getContext(), id, taskName, authorName, authorPhone, taskAddress, createAt, OrderDetailActivity.TYPE_GRAB);
    }

}

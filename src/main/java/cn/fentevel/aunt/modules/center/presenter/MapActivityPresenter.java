/*
 * Connects a MapActivity view to BaseActivityPresenter through its constructor and adds no
 * behaviour of its own.
 */
package cn.fentevel.aunt.modules.center.presenter;

import cn.fentevel.aunt.base.presenter.BaseActivityPresenter;
import cn.fentevel.aunt.modules.center.activity.MapActivity;
import cn.fentevel.aunt.modules.center.contract.MapActivityContract;

public class MapActivityPresenter extends BaseActivityPresenter<MapActivity> implements MapActivityContract.Presenter {

    public MapActivityPresenter(MapActivity view) {
        super(view);
    }
}

package cn.fentevel.aunt.base.activity;

import cn.fentevel.aunt.base.presenter.BasePresenter;

/**
 * Base for screens with tabs; BaseWithTabActivityPresenter is bound to it.
 */
public abstract class AbsBaseWithTabActivity<P extends BasePresenter> extends AbsBaseActivity<P> {
}

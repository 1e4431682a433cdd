/*
 * Binds a WebViewActivity to the base presenter and adds no behaviour of its own.
 */
package cn.fentevel.aunt.modules.user.presenter;

import cn.fentevel.aunt.base.presenter.BaseActivityPresenter;
import cn.fentevel.aunt.modules.user.activity.WebViewActivity;
import cn.fentevel.aunt.modules.user.contract.WebViewActivityContract;

public class WebViewActivityPresenter extends BaseActivityPresenter<WebViewActivity>
	implements WebViewActivityContract.Presenter {


	public WebViewActivityPresenter(WebViewActivity view) {
		super(view);
	}

}

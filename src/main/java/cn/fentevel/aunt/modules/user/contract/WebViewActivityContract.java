/*
 * Declares an empty MVP pair for the HTML WebView screen; neither side has methods yet.
 */
package cn.fentevel.aunt.modules.user.contract;

/**
 * webView加载html
 */
public interface WebViewActivityContract {
    interface View {
    }

    interface Presenter {
    }
}

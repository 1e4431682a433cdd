/*
 * Shows one URL given by the caller in an embedded web view under a back title bar. open packs the
 * url and title into intent extras, and onCreate reads them back by the same keys to set the bar's
 * title and start the load. A chrome client mirrors page progress onto a progress bar and hides
 * the bar when loading reaches 100.
 */
package cn.fentevel.aunt.modules.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.fentevel.aunt.R;
import cn.fentevel.aunt.base.activity.AbsBaseActivity;
import cn.fentevel.aunt.common.widgets.BackTitleBar;
import cn.fentevel.aunt.common.widgets.CustomWebView;
import cn.fentevel.aunt.modules.user.contract.WebViewActivityContract;
import cn.fentevel.aunt.modules.user.presenter.WebViewActivityPresenter;

/**
 * Shows one web page under a title bar; the bar's progress line hides once the page has loaded.
 */
public class WebViewActivity extends AbsBaseActivity<WebViewActivityPresenter> implements WebViewActivityContract.View {

    @BindView(R.id.top_toolbar)
    BackTitleBar top_toolbar;
    @BindView(R.id.web_view)
    CustomWebView webView;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    /**
     * The keys "url" and "title" must match the ones onCreate reads; a missing extra reads back as
     * null.
     */
    public static void open(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bar becomes the action bar but shows neither the up arrow nor the built-in title,
        // and the bar's own setTitle shows the caller's text in their place.
        setSupportActionBar(top_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        top_toolbar.setTitle(getIntent().getStringExtra("title"));

        // Links open inside this view instead of handing over to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress runs from 0 to 100. The bar hides only at 100 and shows again when a
                // later load reports less, for example a link tap starting over at 10.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Nullable
    @Override
    protected WebViewActivityPresenter createPresenter() {
        // Hands this activity to the presenter as its contract view.
        return new WebViewActivityPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected boolean isDarkMode() {
        return false;
    }
}

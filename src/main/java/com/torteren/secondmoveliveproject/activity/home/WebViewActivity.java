package com.torteren.secondmoveliveproject.activity.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;

/**
 * Shows a web page: extras "url" (absolute, or a path on the backend) and "title".
 */
public class WebViewActivity extends BaseActivity {
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        webView = findViewById(R.id.webView);
        // links open in this page, not in a browser
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url.startsWith("http") ? url : BaseNetWorkAllApi.getBaseUrl() + url);
    }

    @Override
    public void initView() {
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
    }
}

/*
 * Shows the detail page of one urine test in a WebView. It loads a server address built from the
 * id that the launching screen passes in.
 */
package com.cysania.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

public class UrineDetailActivity extends ActivityBase {

    private static final String LOG_TAG = UrineDetailActivity.class.getSimpleName();

    private Context mContext;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urine_detail);

        mContext = this;

        initActionBar("尿检指标");
        initView();
        initData();
    }

    private void initView() {
        mWebView = (WebView) findViewById(R.id.wv_uridetial);
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing "urine_id" extra reads as 0, and 0 is still appended to the query string and
        // loaded.
        int id = intent.getIntExtra("urine_id", 0);

        String url = "http://203.0.113.10/cysania/detection/urine/getDetectionDetail?id=" + id;
        mWebView.loadUrl(url);
    }
}

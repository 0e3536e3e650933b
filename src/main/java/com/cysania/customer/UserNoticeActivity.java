/*
 * Shows a web page in a WebView with a progress bar, picked by the launcher through the "strurl"
 * and "type" extras. initData chooses the action bar title from type: 1, 2 and 3 give product
 * statement, about us and private doctor service terms, and any other value sets no title. The
 * address is loaded only when it is present, so without one the view stays blank. The progress
 * listener hides the bar once loading reaches 100.
 */
package com.cysania.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class UserNoticeActivity extends ActivityBase {

    private static final String LOG_TAG = UserNoticeActivity.class.getSimpleName();
    private Context mContext;

    /**
     * Decides the action bar title; it is 0 when the extra is absent, and 0 sets no title.
     */
    private int type;
    private WebView wb;
    private String strurl;
    private ProgressBar web_progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userwebview);
        initView();
        initData();

    }

    private void initView(){
        web_progressBar = (ProgressBar) findViewById(R.id.web_progressBar);
        wb= (WebView) findViewById(R.id.webview_user_gonggao);
    }

    private void initData(){
        Intent intent = getIntent();
        strurl = intent.getStringExtra("strurl");
        type= intent.getIntExtra("type",0);
        if (type==1){
            initActionBar("产品声明");
        }else if (type==2){
            initActionBar("关于我们");
        }else if (type==3){
            initActionBar("私人医生服务条款");
        }
        // With no "strurl" extra, no client is set and nothing is loaded.
        if (strurl!=null){
            // Setting a WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            wb.setWebViewClient(new MyWebViewClient());
            wb.loadUrl(strurl);
            wb.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The bar shows the percentage below 100 and hides at 100, so it appears again
                    // when a later page starts loading.
                    if (newProgress==100){
                        web_progressBar.setVisibility(View.GONE);
                    }else {
                        web_progressBar.setVisibility(View.VISIBLE);
                        web_progressBar.setProgress(newProgress);

                    }
                }
            });

        }
    }
    /**
     * The client set on the WebView; when a page finishes it only defers to the default, and its
     * error hook has an empty body.
     */
    class MyWebViewClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

        }
    }
}

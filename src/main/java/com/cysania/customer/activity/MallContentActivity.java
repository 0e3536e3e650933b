/*
 * Shows one shop page in a WebView, choosing the action-bar title and the loaded address from the
 * int extra type.
 */
package com.cysania.customer.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cysania.customer.ActivityBase;
import com.cysania.customer.R;
import com.cysania.customer.utils.http.HttpConstant;

/** A page of the shop: "type" 1 new arrivals, 2 promotions, 3 points exchange. */
public class MallContentActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_content);
        WebView webView = (WebView) findViewById(R.id.wv_mall);
        // Links of the shop stay in this page.
        webView.setWebViewClient(new WebViewClient());
        // A missing extra defaults to 1, and any value other than 2 or 3 falls to the default
        // branch, so an unknown type opens the new-listing page with its title.
        switch (getIntent().getIntExtra("type", 1)) {
            case 2:
                initActionBar(getString(R.string.mall_promotions));
                webView.loadUrl(HttpConstant.Url_Promotions);
                break;
            case 3:
                initActionBar(getString(R.string.mall_exchange));
                webView.loadUrl(HttpConstant.Url_integralMall);
                break;
            default:
                initActionBar(getString(R.string.mall_new_listing));
                webView.loadUrl(HttpConstant.Url_New_Listing);
                break;
        }
    }
}

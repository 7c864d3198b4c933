/*
 * Shows a payment page in a WebView. onCreate inflates the layout and calls setupWebView, which
 * reads the page address from the url intent extra. It then clears the WebView's cache and
 * history, enables JavaScript and automatic window opening, loads the page, and hides the progress
 * bar once loading finishes. If any of that fails, an error toast is shown instead; the back
 * button is wired in either case and closes the activity.
 */
package com.mivador.aes.environment.main.aes.billing;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import base.BaseActivity;

import app.ui.ExtensionsKt;

import com.mivador.aes.R;

import runtime.ObjectUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import lc.ResourceIds;

public final class PagaditoPaymentActivity extends BaseActivity {
    /**
     * View cache keyed by id; ids that are not found are never stored.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap();
    /**
     * Address taken from the url extra; it stays empty if reading the extra fails.
     */
    private String url = "";

    private static final void onBackClicked(PagaditoPaymentActivity this$0, View it) {
        ObjectUtils.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * Checks the cache first and stores only non-null results, so an id absent from the layout is
     * searched for again on the next call.
     */
    public View findCachedViewById(int i) {
        Map<Integer, View> map = this.cachedViews;
        View view = map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view == null) {
                view = null;
            } else {
                map.put(i, view);
            }
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pagadito_payment);
        setupWebView();
    }

    public void setupWebView() {
        ExtensionsKt.setStatusBarColor$default(this, R.color.colorAccent, false, 2, null);
        try {
            // Reading the extra is the first step, so if it fails, nothing in the WebView is
            // configured or loaded.
            String stringExtra = getIntent().getStringExtra("url");
            ObjectUtils.checkNotNull(stringExtra);
            ObjectUtils.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(\"url\")!!");
            this.url = stringExtra;
            ((WebView) findCachedViewById(ResourceIds.webView)).setWebChromeClient(new WebChromeClient());
            ((WebView) findCachedViewById(ResourceIds.webView)).setWebViewClient(new WebViewClient());
            ((WebView) findCachedViewById(ResourceIds.webView)).clearCache(true);
            ((WebView) findCachedViewById(ResourceIds.webView)).clearHistory();
            ((WebView) findCachedViewById(ResourceIds.webView)).getSettings().setJavaScriptEnabled(true);
            ((WebView) findCachedViewById(ResourceIds.webView)).getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            ((WebView) findCachedViewById(ResourceIds.webView)).loadUrl(this.url);
            ((WebView) findCachedViewById(ResourceIds.webView)).setWebViewClient(new WebViewClient() {
                // This client replaces the plain WebViewClient set a few lines up, and only this
                // one hides the progress bar.
                @Override
                public void onPageFinished(WebView view, String url) {
                    ObjectUtils.checkNotNullParameter(view, "view");
                    ObjectUtils.checkNotNullParameter(url, "url");
                    ProgressBar progressBar = (ProgressBar) PagaditoPaymentActivity.this.findCachedViewById(ResourceIds.progressBar);
                    ObjectUtils.checkNotNullExpressionValue(progressBar, "progressBar");
                    ExtensionsKt.hideWithAnimation(progressBar);
                }
            });
        } catch (Exception e) {
            // The back handler is set after the try, so the user can still leave after this error.
            ExtensionsKt.showErrorToast$default(this, "No se ha podido obtener datos del servidor", false, 2, null);
        }
        ((RelativeLayout) findCachedViewById(ResourceIds.rlBackPayment)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PagaditoPaymentActivity.onBackClicked(PagaditoPaymentActivity.this, view);
            }
        });
    }
}

/*
 * Keeps link navigation inside the chart WebView: each requested URL is loaded into the same view,
 * and returning true marks the load as handled so the WebView does not process it itself.
 */
package com.mivador.aes.environment.main.aes.ui.notifications;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import hf.i_2;

public final class ChartWebViewClient extends WebViewClient {
    ChartWebViewClient() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view != null) {
            i_2.c(url);
            view.loadUrl(url);
        }
        return true;
    }
}

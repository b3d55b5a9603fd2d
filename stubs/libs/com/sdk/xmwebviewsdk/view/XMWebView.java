// Stand-in for the xmwebviewsdk online-service SDK (com.sdk.xmwebviewsdk, served by no registry here): the web view the service page is shown in.
package com.sdk.xmwebviewsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class XMWebView extends WebView {
    public XMWebView(Context context) {
        this(context, null);
    }

    public XMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}

// Stand-in for the xmwebviewsdk online-service SDK (com.sdk.xmwebviewsdk, served by no registry here): the activity that hosts the service page; Back goes back in the
// page's history before it leaves the activity.
package com.sdk.xmwebviewsdk.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.sdk.xmwebviewsdk.view.XMWebView;

public class XMWebViewActivity extends AppCompatActivity {
    private XMWebView xmWebView;

    public void setXmWebView(XMWebView webView) {
        xmWebView = webView;
    }

    public XMWebView getXmWebView() {
        return xmWebView;
    }

    @Override
    public void onBackPressed() {
        if (xmWebView != null && xmWebView.canGoBack()) {
            xmWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (xmWebView != null) xmWebView.destroy();
        super.onDestroy();
    }
}

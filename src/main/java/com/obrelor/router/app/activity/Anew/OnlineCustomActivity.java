/*
 * Opens an online customer-service page inside a web view. It binds the header and the web view,
 * hands the web view to the base web-view activity and blocks mixed content. It then hides the
 * save and menu controls, asks the SDK for the service URL and loads the URL it returns.
 */
package com.obrelor.router.app.activity.Anew;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sdk.xmwebviewsdk.interf.HttpResponseCallBack;
import com.sdk.xmwebviewsdk.ui.XMWebViewActivity;
import com.sdk.xmwebviewsdk.utils.CommonUtils;
import com.sdk.xmwebviewsdk.view.XMWebView;
import com.obrelor.router.app.R;

public class OnlineCustomActivity extends XMWebViewActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_bar_menu)
    ImageView ivBarMenu;
    @BindView(R.id.online_webview)
    XMWebView onlineWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_custom);
        ButterKnife.bind(this);
        // The web view is handed to the base class right after binding, before any URL is loaded.
        setXmWebView(onlineWeb);
        // setMixedContentMode exists only from API level 21, so older devices keep the web view's
        // default.
        if(Build.VERSION.SDK_INT >= 21){
            onlineWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        headerTitle.setText(R.string.feedback_online_custom);
        tvSave.setVisibility(View.GONE);
        ivBarMenu.setVisibility(View.GONE);
        CommonUtils.initCloudUrl(0, "YOUR_SITE_ID", "YOUR_APP_KEY", null, new HttpResponseCallBack<String>() {
            @Override
            public void onSuccess(final String s) {
                // The URL arrives in an SDK callback, so loading is posted to the UI thread, where
                // web view calls must run.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onlineWeb.loadUrl(s);
                    }
                });
            }

            @Override
            public void onFailUre(String s) {

            }
        });
    }
}

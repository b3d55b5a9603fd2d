/*
 * Shows a web page in a WebView, set up from the launching Intent: the URL, whether the title bar
 * shows, an optional title text and a speed-test flag that switches the page to desktop-style
 * rendering. onCreate binds the views and then initValues reads the extras, configures the WebView
 * and starts the load. The back key first steps back through the WebView's own history before it
 * leaves the activity. onDestroy empties, detaches and destroys the WebView.
 */
package com.obrelor.old.router.Anew.Mesh;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;

/**
 * funtion：用于展示H5
 */
public class ADActivity extends BaseActivity {
    @BindView(R.id.web_ad)
    WebView webAd;
    @BindView(R.id.tv_text_title)
    TextView tvTextTitle;
    @BindView(R.id.web_title_layout)
    RelativeLayout webTitleLayout;
    /**
     * These Intent extra keys are private and read only here, so callers must pass the same
     * literal strings.
     */
    private final String URL_TAG = "AD_URL";
    private final String SHOW_TITLE_FLAG = "isShow";
    //用于展示测速页面更新user_agent
    private final String SPEED_TEST = "speedtest";
    /**
     * This becomes null when the caller leaves out the AD_URL extra, because getStringExtra
     * replaces the empty-string default.
     */
    private String url = "";
    public static final String TITLE_NAME = "TITLE_NAME";
    private boolean showTitle;
    private boolean isSpeedTest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_ad);
        ButterKnife.bind(this);

        // initValues must run after ButterKnife.bind, because it dereferences the bound views
        // straight away.
        initValues();
    }

    private void initValues() {

        url = getIntent().getStringExtra(URL_TAG);
        showTitle = getIntent().getBooleanExtra(SHOW_TITLE_FLAG, false);
        String title_name = getIntent().getStringExtra(TITLE_NAME);
        // A missing or empty title keeps whatever text the layout declares.
        if (!TextUtils.isEmpty(title_name)) {
            tvTextTitle.setText(title_name);
        }
        isSpeedTest = getIntent().getBooleanExtra(SPEED_TEST, false);
        webTitleLayout.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        WebSettings settings = webAd.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        //添加桌面浏览器标识
        if (isSpeedTest) {
            // This applies only to the speed-test page: a desktop Chrome user agent, overview
            // mode, a wide viewport and a 100% initial scale make the page lay out as it would on
            // a desktop and then fit the screen.
            settings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.110 Safari/537.36");
            settings.setLoadWithOverviewMode(true);   // 缩放至屏幕的大小、
            settings.setUseWideViewPort(true);
            webAd.setInitialScale(100);
        }
        // On every SSL error the user is told in this dialog; the load is cancelled either way.
        webAd.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError er) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("error ssl");
                builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.create().show();
            }

        });
        // These settings apply to every page this view loads: DOM storage is turned on, and access
        // to file and content URLs, including access from file-scheme pages, is switched off.
        webAd.getSettings().setJavaScriptEnabled(true);
        webAd.getSettings().setDomStorageEnabled(true);
        webAd.getSettings().setAllowFileAccess(false);
        webAd.getSettings().setAllowContentAccess(false);
        webAd.getSettings().setAllowFileAccessFromFileURLs(false);
        webAd.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // The load comes last, so every setting and the client are in place before the first
        // request.
        webAd.loadUrl(url);
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // The exit animation is set here and again inside onBackPressed.
                overridePendingTransition(R.anim.ms_activity_stay_static, R.anim.slide_out_right);
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initPresenter() {

    }

    //返回上一个页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the page has history, the back key goes back one page and consumes the event; only
        // with no history does the activity handle the key normally.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webAd.canGoBack()) {
            webAd.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.ms_activity_stay_static, R.anim.slide_out_right);
    }


    @Override
    protected void onDestroy() {
        if (webAd != null) {
            // An empty document is loaded and the history cleared so the old content stops. The
            // view must leave its parent before destroy, and nulling the field makes the check
            // above skip any later call.
            webAd.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webAd.clearHistory();
            ((ViewGroup) webAd.getParent()).removeView(webAd);
            webAd.destroy();
            webAd = null;
        }
        super.onDestroy();

    }
}

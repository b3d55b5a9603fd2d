/*
 * Drives the About screen: it shows the installed version and the newest version cached in
 * NetWorkUtils, and it either asks the presenter for an update check or shows the update dialog.
 * It also opens the website, social pages and privacy page; when the language is "zh", some
 * entries instead go through the presenter's checkApp, whose answer comes back through
 * showOpenAppDialog. onCreate binds the views and sets languge and isZH before initView, because
 * initView reads both. mResult, filled by showAppNewVersion, later decides what a tap on the
 * version row does.
 */
package com.obrelor.old.router.Anew.About;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.ADActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.db.EventConstant;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.RotateImageView;
import com.obrelor.router.network.net.cloud.CmdAppNewVerAResult;
import com.obrelor.router.network.net.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Serves as both the contract's View and the click listener for every tappable row, so a single
 * onClick dispatches on the view id.
 */
public class AboutActivity extends BaseActivity<AboutContract.Presenter> implements AboutContract.View,
        View.OnClickListener {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.about_tv_app_old_version)
    TextView aboutTvAppOldVersion;
    @BindView(R.id.about_tv_app_new_version)
    TextView aboutTvAppNewVersion;
    @BindView(R.id.about_layout_app_version_update)
    RelativeLayout aboutLayoutAppVersionUpdate;
    @BindView(R.id.about_layout_official_websitee)
    LinearLayout aboutLayoutOfficialWebsitee;
    @BindView(R.id.about_layout_weibo)
    LinearLayout aboutLayoutWeibo;
    @BindView(R.id.about_layout_weixing)
    LinearLayout aboutLayoutWeixing;
    @BindView(R.id.about_layout_qq)
    LinearLayout aboutLayoutQq;
    @BindView(R.id.about_tv_has_new_version)
    ImageView hasNewVersionTv;
    @BindView(R.id.about_rotate_imageview)
    RotateImageView roateImageView;

    @BindView(R.id.youTube_layout)
    RelativeLayout mYouTubeLayout;
    @BindView(R.id.tv_rightt)
    TextView tvRight;
    @BindView(R.id.privacy_layout)
    RelativeLayout privacyLayout;
    @BindView(R.id.about_tv_app_debug_version)
    TextView debugVersion;

    private DialogPlus mAppUpdateDialog;
    /**
     * Rebuilt on each showOpenAppDialog call; the dialog's own click listener dismisses it through
     * this field.
     */
    private DialogPlus mAttentionDialog;

    private TextView updateDidalogContent;
    private TextView attentionDialogContent;
    private Button atttentionOkBtn;

    /**
     * These four arrays are read in parallel by the same position, 0 to 2, passed from onClick.
     * pkgArrays must therefore hold at least three entries.
     */
    private String[] contentArrays;
    private String[] okArrays;
    private String[] pkgArrays;
    private String[] attentionNames;
    /**
     * Null means no newest-version result was cached when showAppNewVersion last ran. onClick then
     * requests a check instead of opening the update dialog.
     */
    private CmdAppNewVerAResult mResult;

    /**
     * Language code from Utils.getLanguageForPlugin. Only "zh", "tr" and "ru" get special
     * handling; any other code falls to the default branches.
     */
    private String languge;
    private boolean isZH;
    /**
     * Extra keys put on the intent that opens ADActivity for the privacy page.
     */
    private final  String URL_TAG = "AD_URL";
    private final String SHOW_TITLE_FLAG = "isShow";
    private final String mPrivacyDir =NetWorkUtils.getInstence().getMain().getExternalFilesDir("download").getAbsolutePath();
    /**
     * Built in initView from languge; for example "tr" gives the asset page privacy_tr.htm.
     */
    private String URL_VALUE;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_about);
        // Binding must come before initView, because the @BindView fields are null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        languge = Utils.getLanguageForPlugin();
        isZH = languge.equals("zh");
        initView();
        // Only debuggable builds make the fixed build label visible.
        if (Utils.isApkDebugable(this)){
            debugVersion.setText("3.6.2 2023-10-12");
            debugVersion.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        btnBack.setOnClickListener(this);
        tvSave.setVisibility(View.GONE);
        headerTitle.setText(R.string.profile_aboutus_android);
        aboutLayoutAppVersionUpdate.setLongClickable(true);
        // In debuggable builds, a long press on the version row shows the same build label as a
        // toast and consumes the event.
        if (Utils.isApkDebugable(this)) {
            aboutLayoutAppVersionUpdate.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CustomToast.ShowCustomToast("3.6.2_2023-10-12");
                    return true;
                }
            });
        }
        aboutLayoutAppVersionUpdate.setOnClickListener(this);
        if (Utils.isApkDebugable(this)) {
            aboutLayoutAppVersionUpdate.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CustomToast.ShowCustomToast("3.6.2_2023-10-12");
                    return true;
                }
            });
        }
        aboutLayoutOfficialWebsitee.setOnClickListener(this);
        mYouTubeLayout.setOnClickListener(this);

        //非中文隐藏QQ微信入口
        if(!isZH){
            aboutLayoutQq.setVisibility(View.GONE);
            aboutLayoutWeixing.setVisibility(View.GONE);
        }
        // The video-channel row shows only for the "tr" language and is hidden for every other
        // code, "zh" included.
        mYouTubeLayout.setVisibility((languge.equals("tr")?View.VISIBLE:View.GONE));
        // Listeners are attached even to rows hidden above; a GONE view receives no taps, so those
        // rows stay inert.
        aboutLayoutQq.setOnClickListener(this);
        aboutLayoutWeibo.setOnClickListener(this);
        aboutLayoutWeixing.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);

        //显示当前的版本
        String packageVersionName2 = Utils.getPackageVersionName2();
        String packageVersionName;
        try {
            packageVersionName = packageVersionName2.substring(0, packageVersionName2.lastIndexOf("."));
        }catch (Exception e){
            packageVersionName= Utils.getPackageVersionName();
        }
        aboutTvAppOldVersion.setText(packageVersionName);

        // Fills the new-version text at start-up from whatever result is already cached, without a
        // network request from here.
        showAppNewVersion();

        //关注时的提示文字
        contentArrays = getResources().getStringArray(R.array.about_attention_content);
        okArrays = getResources().getStringArray(R.array.about_attention_ok);
        pkgArrays = getResources().getStringArray(R.array.app_pkg);
        attentionNames = getResources().getStringArray(R.array.attention_name);

        SimpleDateFormat df = new SimpleDateFormat("yyyy");//设置日期格式yyyy
        // The current year is passed as the format argument of the footer string resource.
        tvRight.setText(getString(R.string.about_buttom_tips,df.format(new Date())));

        URL_VALUE = "file:///android_asset/privacy_" + languge + ".htm";
    }

    @Override
    protected void initPresenter() {
        // The presenter receives this activity as its view; onClick later calls it for update
        // checks and app checks.
        presenter = new AboutPresenter(this);
    }

    @Override
    public void setPresenter(AboutContract.Presenter persenter) {

    }

    /**
     * A contract method that the presenter can also call. The null check makes it return quietly
     * once the bindings have been cleared, since unbind sets every bound field to null. The method
     * hides the spinner shown by onClick and brings back the version text.
     */
    @Override
    public void showAppNewVersion() {
        if (null == roateImageView) return;
        roateImageView.setVisibility(View.GONE);
        aboutTvAppNewVersion.setVisibility(View.VISIBLE);
        mResult = NetWorkUtils.getInstence().getCmdAppNewVerAResult();
        // With nothing cached, the installed version is shown again, trimmed the same way as in
        // initView.
        if (mResult == null) {
            String packageVersionName2 = Utils.getPackageVersionName2();
            String packageVersionName;
            try {
                packageVersionName = packageVersionName2.substring(0, packageVersionName2.lastIndexOf("."));
            }catch (Exception e){
                packageVersionName= Utils.getPackageVersionName();
            }
            aboutTvAppNewVersion.setText(packageVersionName);
        } else {
            String newest_ver;
            try {
                newest_ver = mResult.newest_ver.substring(0, mResult.newest_ver.lastIndexOf("."));
            }catch (Exception e){
                newest_ver= mResult.newest_ver.substring(0, 5);
            }

            // The new-version marker appears whenever a result is cached; no comparison with the
            // installed version is made here.
            hasNewVersionTv.setVisibility(View.VISIBLE);
            aboutTvAppNewVersion.setText(newest_ver);
        }
    }

    @Override
    public void showOpenAppDialog(final int position, final String clsStr) {
        //将应用名称复制到粘贴板
        if (Build.VERSION.SDK_INT > 11) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("Netco", attentionNames[position]);
            cmb.setPrimaryClip(data);
        } else {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(attentionNames[position]);
        }


        // 显示提示框
        View inflate = getLayoutInflater().inflate(R.layout.layout_dialog_plus_attention, null);
        attentionDialogContent = (TextView) inflate.findViewById(R.id.dialog_plus_attention_content);
        atttentionOkBtn = (Button) inflate.findViewById(R.id.dialog_plus_attention_ok);
        // The listener refers to mAttentionDialog, which at that point holds the dialog created by
        // this very call.
        mAttentionDialog = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(inflate))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View v) {
                        switch (v.getId()) {
                            case R.id.dialog_plus_attention_cancel:
                                mAttentionDialog.dismiss();

                                break;
                            case R.id.dialog_plus_attention_ok:
                                if (!TextUtils.isEmpty(clsStr)) {
                                    LogUtil.e("pkg_cls", "pkg-" + pkgArrays[position] + "ckl_" + clsStr);
                                    ComponentName cm = new ComponentName(pkgArrays[position], clsStr);
                                    Intent intent = new Intent();
                                    intent.setComponent(cm);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }

                                mAttentionDialog.dismiss();
                                break;
                        }
                    }
                }).create();
        attentionDialogContent.setText(contentArrays[position]);
        // An empty clsStr means there is no activity to open, so the OK label is a fixed
        // acknowledgement rather than okArrays[position].
        if (TextUtils.isEmpty(clsStr)) {
            atttentionOkBtn.setText("我知道了");
        } else {
            atttentionOkBtn.setText(okArrays[position]);
        }

        // Position 0 with no class opens a web page instead of the dialog. The clipboard copy
        // above has already happened in this case. If no browser is installed, a toast replaces
        // the page.
        if (TextUtils.isEmpty(clsStr) && position == 0) {
            try {
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse("http://weibo.com/u/0000000000"));
                webIntent.putExtra(Intent.EXTRA_SUBJECT, "关注");
                webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(webIntent);
            } catch (ActivityNotFoundException e) {
                CustomToast.ShowCustomToast(R.string.about_focus_browser_failed);
            }
        } else {
            mAttentionDialog.show();
        }
    }

    @Override
    public void showUpdateDialog(CmdAppNewVerAResult mResult) {
        CustomDialogPlus.OnClickListener onClickListener = new CustomDialogPlus.OnClickListener() {
            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onCancel() {

            }
        };

        CustomDialogPlus.showAppUpdateDialog(mContext, mResult, onClickListener);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;

            // With no cached result and the spinner still bound, the version text is swapped for
            // the spinner and the presenter is asked to check. showAppNewVersion is the contract
            // method that reverses this swap. With a cached result, the update dialog opens
            // directly.
            case R.id.about_layout_app_version_update:
                EventConstant.recordCustomEvent("personAboutusVersion");
                if (mResult == null && roateImageView!=null) {
                    aboutTvAppNewVersion.setVisibility(View.GONE);
                    roateImageView.setVisibility(View.VISIBLE);
                    presenter.requestUpdate();

                } else {
                    showUpdateDialog(mResult);
                }
                break;
            case R.id.about_layout_official_websitee:
                EventConstant.recordCustomEvent("personAboutusWeb");
                try {
                    intent = new Intent(Intent.ACTION_VIEW);
                    // The site address depends on the language: "tr", "ru" and "zh" each have
                    // their own address, and every other code gets the default one.
                    intent.setData(Uri.parse(languge.equals("tr")?"http://netco.example/tr/default.html":(languge.equals("ru")?"http://www.netco.example/ru":(languge.equals("zh")?"http://www.netco-cn.example":"http://www.netco.example"))));

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    CustomToast.ShowCustomToast(R.string.about_focus_browser_failed);
                }
                break;
            case R.id.about_layout_weibo:
                // Outside "zh", this row opens a social page in the browser, with a separate page
                // for "tr". In "zh", it asks the presenter to check for the app at position 0.
                if (!isZH) {
                    try {
                        Intent webIntent = new Intent(Intent.ACTION_VIEW);
                        String link;
                        link = languge.equals("tr")?"https://www.facebook.com/netcoturkiye/":"https://www.facebook.com/netcous";
                        webIntent.setData(Uri.parse(link));
                        webIntent.putExtra(Intent.EXTRA_SUBJECT, "关注");
                        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(webIntent);
                    } catch (ActivityNotFoundException e) {
                        CustomToast.ShowCustomToast(R.string.about_focus_browser_failed);
                    }
                } else {
                    EventConstant.recordCustomEvent("personAboutusWeibo");
                    presenter.checkApp(0, pkgArrays[0]);
                }
                break;
            // Reachable only for the "tr" language, since initView hides this row otherwise. A
            // missing browser shows a toast instead.
            case R.id.youTube_layout:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    CustomToast.ShowCustomToast(R.string.about_focus_browser_failed);
                }
                break;
            case R.id.about_layout_weixing:
                // Outside "zh", this row opens a fixed social page. In "zh", it asks the presenter
                // to check for the app at position 1.
                if (!isZH) {
                    try {
                        Intent webIntent = new Intent(Intent.ACTION_VIEW);
                        String link = "https://twitter.com/netco_official";
                        webIntent.setData(Uri.parse(link));
                        webIntent.putExtra(Intent.EXTRA_SUBJECT, "关注");
                        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(webIntent);
                    } catch (ActivityNotFoundException e) {
                        CustomToast.ShowCustomToast(R.string.about_focus_browser_failed);
                    }
                } else {
                    presenter.checkApp(1, pkgArrays[1]);
                    EventConstant.recordCustomEvent("personAboutusWeixin");
                }
                break;
            case R.id.about_layout_qq:
                EventConstant.recordCustomEvent("personAboutusQQ");
                // Position 2 selects the third entry of the parallel arrays used later by
                // showOpenAppDialog.
                presenter.checkApp(2, pkgArrays[2]);
                break;
            case R.id.privacy_layout:
                EventConstant.recordCustomEvent("privacy");
                // Opens ADActivity with the language-specific local privacy page and the
                // show-title flag set to true. The new screen slides in from the right while this
                // one stays still.
                intent =new Intent(mContext,ADActivity.class);
                intent.putExtra(URL_TAG,URL_VALUE);//把URL塞进去
                intent.putExtra(SHOW_TITLE_FLAG,true);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right,R.anim.ms_activity_stay_static);
                break;
        }
    }


    /**
     * Both remaining contract callbacks are empty, so navigation requests and error codes from the
     * presenter have no effect here.
     */
    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }


}

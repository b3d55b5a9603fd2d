/*
 * Shows the last screen of the guide in one of two modes chosen by intent extras. One mode is a
 * done panel with the new Wi-Fi name, password and admin password. The other is a node-addition
 * panel, used when KEY_IS_DONE is false and KEY_IS_SUITE is true. The done button opens the system
 * Wi-Fi settings and sets toMain. On return, onResume starts a one-second timer that either
 * reopens this activity in node mode for suites or goes back to the main screen with CLEAR_TOP.
 * onPause cancels a pending timer.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guide.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.util.Utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class GuideDoneActivity extends EasyMeshBaseActivity {

    public static final String KEY_IS_DONE = "key_is_done";
    public static final String KEY_IS_SUITE = "key_is_suite";
    public static final String KEY_IS_SHOW_DFS_TIP = "key_is_show_dfs_tip";
    public static final String KEY_SSID = "key_ssid";
    public static final String KEY_PASSWORD = "key_password";
    public static final String KEY_ADMIN_PWD = "key_admin_pwd";

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.wifi_done_layout)
    LinearLayout mDoneLayout;
    @BindView(R.id.tv_wifi_ssid)
    TextView mTvSsid;
    @BindView(R.id.tv_wifi_pwd_label)
    TextView mTvPwdLabel;
    @BindView(R.id.tv_wifi_pwd)
    TextView mTvPwd;
    @BindView(R.id.tv_admin_pwd)
    TextView mTvAdminPwd;
    @BindView(R.id.btn_wifi_done)
    Button mBtnWiFiDone;
    @BindView(R.id.adding_node_layout)
    LinearLayout mAddLayout;
    @BindView(R.id.btn_add_done)
    Button mBtnAddDone;
    @BindView(R.id.tv_trouble)
    TextView mTvTrouble;
    @BindView(R.id.tv_guide_dfs_tip)
    TextView mTvGuideDfsTip;

    private boolean isShowDfsTip = false;
    private boolean toMain;
    private boolean isSuite;
    private Subscription mToMainSub;

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_guide_done);
        ButterKnife.bind(this);

        // This flag is read before initView, which uses it to set the tip's visibility.
        isShowDfsTip = getIntent().getBooleanExtra(KEY_IS_SHOW_DFS_TIP, false);

        initView();
        // KEY_IS_DONE defaults to true, so an intent without extras shows the done panel. If both
        // flags are false, neither branch runs and both panels keep the visibility from the layout
        // file.
        boolean isDone = getIntent().getBooleanExtra(KEY_IS_DONE, true);
        isSuite = getIntent().getBooleanExtra(KEY_IS_SUITE, false);
        if (isDone) {
            mTvTitle.setText(R.string.em_guide_wifi_done);
            mDoneLayout.setVisibility(View.VISIBLE);
            mAddLayout.setVisibility(View.GONE);
            // An empty or missing password hides both the value and its label.
            if (TextUtils.isEmpty(getIntent().getStringExtra(KEY_PASSWORD))) {
                mTvPwd.setVisibility(View.GONE);
                mTvPwdLabel.setVisibility(View.GONE);
            } else {
                mTvPwd.setText(getIntent().getStringExtra(KEY_PASSWORD));
            }
            mTvSsid.setText(getIntent().getStringExtra(KEY_SSID));
            mTvAdminPwd.setText(getIntent().getStringExtra(KEY_ADMIN_PWD));
        } else if (isSuite) {
            mTvTitle.setText(R.string.em_guide_node_suit);
            mDoneLayout.setVisibility(View.GONE);
            mAddLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mTvMenu.setVisibility(View.GONE);
        mIvBack.setVisibility(View.GONE);
        mBtnWiFiDone.setOnClickListener(v-> {
            toMain= true;
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        });
        mBtnAddDone.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, EasyMeshMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        mTvTrouble.setOnClickListener(v-> startActivity(new Intent(mContext, GuideNetTroubleActivity.class)));

        // The same tip string is formatted with 90 for models matched by Utils.isAX12V2 and with
        // 60 otherwise, and any asterisks are stripped from the result.
        if (Utils.isAX12V2(mApp.getBasicInfo().model)) {
            mTvGuideDfsTip.setText(getString(R.string.em_port_port_mx12_band_tip, 90).replace("*", ""));
        } else {
            mTvGuideDfsTip.setText(getString(R.string.em_port_port_mx12_band_tip, 60).replace("*", ""));
        }
        mTvGuideDfsTip.setVisibility(isShowDfsTip?View.VISIBLE: View.GONE);
    }

    /**
     * Left empty, so the back key does nothing and the user leaves only through the buttons or the
     * trouble link.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // toMain becomes true only after the Wi-Fi settings button is tapped, so the first resume
        // after creation does not navigate.
        if (toMain) {
            //delay 1s to main
            mToMainSub = Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // Cleared before navigating so that a later resume does not jump again.
                        toMain = false;
                        // Relaunching with KEY_IS_DONE false and KEY_IS_SUITE true lands in the
                        // node-addition branch of onCreate.
                        if (isSuite) {
                            Intent intent = new Intent(mContext, GuideDoneActivity.class);
                            intent.putExtra(GuideDoneActivity.KEY_IS_DONE, false);
                            intent.putExtra(GuideDoneActivity.KEY_IS_SUITE, isSuite);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, EasyMeshMainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This drops a timer that has not fired yet. toMain stays true, so the next onResume
        // starts a fresh one-second wait.
        if (mToMainSub != null) {
            mToMainSub.unsubscribe();
            mToMainSub = null;
        }
    }
}

/*
 * Runs the WAN setup step of the mesh guide. It reads the connection mode and flags from the
 * launching Intent, sets the title and back arrow, and places one fragment per mode into the
 * content frame. Malaysia and ADSL (PPPOE) modes need the stored WAN port config; if the Intent
 * lacks it, the presenter fetches it and replies through showWanPortCfg before any fragment
 * appears. A fragment returns a finished Wan.WanCfg through callBack, which starts the save. The
 * presenter then answers through showAuthError, showTroubleType, showNextStep or hidePopWindow.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWiFi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.FragmentCallBack;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GuideConfigureWANActivity extends BaseActivity<GuideConfigureWANContract.ConfigureWANPresenter> implements GuideConfigureWANContract.ConfigureWANView, FragmentCallBack {

    /**
     * Mode codes read from the "mode" extra. Codes 0 to 2 each get their own fragment, while 3 to
     * 5 share one fragment that is told which mode it is.
     */
    private static final int DHCP = 0x00;
    private static final int STATIC = 0X01;
    private static final int PPPOE = 0X02;//adsl
    private static final int RUSSIA_PPPOE = 0X03;//PPPOE
    private static final int RUSSIA_PPTP = 0x04;
    private static final int RUSSIA_L2TP = 0x05;//L2TP
    /**
     * These keys serve the Intent read here, the fragment argument Bundle, and the extras sent to
     * the troubleshooting and Wi-Fi screens.
     */
    private final String NET_MODE = "mode";
    private final String IS_MALAYSIA = "isMalaysia";
    private final String MALAYSIA_CFG = "malaysiacfg";
    private final String MANUAL_CHOOSE = "hand";
    private final String ERROR_CODE = "ERROR_CODE";
    private final String STATUS_CODE = "CONN_CODE";
    private final String MESH_ID = "MESH_ID";
    private final String HAS_MTU = "hasmtu";
    private final String WAN_DATA = "data";


    private int mode;//0动态IP  1静态IP  2 adsl  3~5俄罗斯
    private boolean isManualChoose;//是否从选择界面过来
    /**
     * Set only for the ADSL and Russian modes, so showAuthError can reach only those fragments. It
     * stays null for DHCP and static.
     */
    private BaseFragment baseFragment;
    private int titleResId;//当前title
    /**
     * When true, the title is generic, the back arrow is hidden, back is blocked, and malaysiaCfg
     * is added to the fragment arguments.
     */
    boolean isMalaysia;
    private Wan.MalaysiaCfg malaysiaCfg;//大马上网配置
    private Wan.WanPortCfg wanPortCfg;
    private boolean hasMtu;//adsl  如果为true  展示
    /**
     * Holds the delayed launch of the troubleshooting screen so onDestroy can cancel it.
     */
    private Subscription troubleSubscription;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.configure_content_layout)
    FrameLayout configureContentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_guide_configure_wan);
        // Binding must come before initValues, because showToolBar writes to the bound views.
        ButterKnife.bind(this);

        initValues();
    }

    /**
     * 初始化数据
     */
    private void initValues() {
        Intent intent = getIntent();
        // A missing mode extra falls back to DHCP. A missing WAN data extra casts to null, which
        // decides the branch below.
        mode = intent.getIntExtra(NET_MODE, DHCP);
        isManualChoose = intent.getBooleanExtra(MANUAL_CHOOSE, false);
        isMalaysia = intent.getBooleanExtra(IS_MALAYSIA, false);
        wanPortCfg = (Wan.WanPortCfg) intent.getSerializableExtra(WAN_DATA);

        showToolBar();
        // With the stored config in hand, the fragment is shown at once. Without it, nothing is
        // placed until the presenter calls showWanPortCfg.
        if (isMalaysia || mode == PPPOE) {//大马或者是adsl  需要获取数据
            if (wanPortCfg != null) {
                if (wanPortCfg.hasCfg()) {
                    malaysiaCfg = wanPortCfg.getCfg();
                }
                // True only when the stored ADSL settings carry an MTU. The value is forwarded to
                // the ADSL fragment under "hasmtu".
                hasMtu = wanPortCfg.getAdsl().hasMtu();
                initFragmentByMode(mode);
            } else {
                presenter.getWanPortCfg();
            }
        } else {//不是大马也不是adsl  直接展示
            initFragmentByMode(mode);
        }


    }

    @Override
    protected void initPresenter() {
        presenter = new GuideConfigureWANPresenter(this);
    }

    /**
     * 展示上网的数据
     *
     * @param wanprot
     */
    @Override
    public void showWanPortCfg(Wan.WanPortCfg wanprot) {
        /**
         * 大马  adsl
         */
        if (!isFinishing()) {
            if (wanprot != null) {
                wanPortCfg = wanprot;
                if (wanPortCfg.hasCfg()) {
                    malaysiaCfg = wanPortCfg.getCfg();
                }
                hasMtu = wanPortCfg.getAdsl().hasMtu();
            }
            // The fragment is placed even when the reply is null, so the screen is not left blank.
            // WAN data and malaysiaCfg then reach it as null.
            initFragmentByMode(mode);
        }


    }


    /**
     * 展示title
     */
    private void showToolBar() {
        tvBarMenu.setVisibility(View.INVISIBLE);
        switch (mode) {
            case DHCP:
                // Example: STATIC chosen manually outside Malaysia shows the static IP title,
                // while STATIC reached from the guide or in Malaysia shows the generic internet
                // title. Russian modes always get their own title.
                titleResId = (isMalaysia || !isManualChoose) ? R.string.common_internet_title : R.string.internet_type_dynamic_ip;
                break;
            case STATIC:
                titleResId = (isMalaysia || !isManualChoose) ? R.string.common_internet_title : R.string.internet_type_static_ip;
                break;
            case PPPOE:
                titleResId = (isMalaysia || !isManualChoose) ? R.string.common_internet_title : R.string.internet_type_adsl;
                break;
            case RUSSIA_PPPOE:
                titleResId = R.string.internet_net_type_pppoe_russia;
                break;
            case RUSSIA_PPTP:
                titleResId = R.string.internet_net_type_pptp_russia;
                break;
            case RUSSIA_L2TP:
                titleResId = R.string.internet_type_l2tp;
                break;

        }
        tvTitleName.setText(titleResId);
        // The arrow is hidden under the same condition that makes onBackPressed refuse, so the two
        // stay in step.
        ivGrayBack.setVisibility((isMalaysia || !isManualChoose) ? View.GONE : View.VISIBLE);
    }

    /**
     * 根据上网模式切换不同的Fragment
     *
     * @param mode 上网模式
     */
    private void initFragmentByMode(int mode) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Every fragment receives the Malaysia flag, the manual flag and the full WAN config. ADSL
        // adds hasMtu, and the Russian modes add the mode code.
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_MALAYSIA, isMalaysia);
        bundle.putBoolean(MANUAL_CHOOSE, isManualChoose);
        bundle.putSerializable(WAN_DATA, wanPortCfg);
        if (isMalaysia) {
            bundle.putSerializable(MALAYSIA_CFG, malaysiaCfg);
        }
        switch (mode) {
            case DHCP://dhcp
                GuideDHCPFragment guideDHCPFragment = new GuideDHCPFragment();
                guideDHCPFragment.setArguments(bundle);
                // replace swaps out any fragment already in the frame instead of stacking a second
                // one.
                fragmentTransaction.replace(R.id.configure_content_layout, guideDHCPFragment);
                break;
            case STATIC://静态
                GuideStaticFragment guideStaticFragment = new GuideStaticFragment();
                guideStaticFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.configure_content_layout, guideStaticFragment);
                break;
            case PPPOE://adsl
                bundle.putBoolean(HAS_MTU, hasMtu);
                GuidePPPoEFragment guidePPPoEFragment = new GuidePPPoEFragment();
                guidePPPoEFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.configure_content_layout, guidePPPoEFragment);
                baseFragment = guidePPPoEFragment;
                break;
            case RUSSIA_PPPOE:
            case RUSSIA_PPTP:
            case RUSSIA_L2TP:
                bundle.putInt(NET_MODE, mode);
                GuideRussiaFragment guideRussiaFragment = new GuideRussiaFragment();
                guideRussiaFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.configure_content_layout, guideRussiaFragment);
                baseFragment = guideRussiaFragment;
                break;
        }
        // Allows the commit even after state is saved, for example when the presenter's reply
        // lands while the activity is in the background. The transaction may then be lost on
        // restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void setPresenter(GuideConfigureWANContract.ConfigureWANPresenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void ispTypeChoose(int ispType) {

    }


    @Override
    public void showAuthError(boolean show) {
        // Only the ADSL and Russian fragments have an auth error view. For DHCP and static this
        // call does nothing.
        if (!isFinishing()) {
            if (baseFragment != null) {
                if (baseFragment instanceof GuidePPPoEFragment) {
                    ((GuidePPPoEFragment) baseFragment).showAuthErrorView(show);
                }
                if (baseFragment instanceof GuideRussiaFragment) {
                    ((GuideRussiaFragment) baseFragment).showAuthErrorView(show);
                }
            }
        }


    }

    /**
     * 显示上网错误页面
     *
     * @param mErrorCode 上网错误码
     * @param mConnCode  连接状态码
     */
    @Override
    public void showTroubleType(final int mErrorCode, int mConnCode) {
        if (!isFinishing()) {
            // Clears any auth error and the progress popup before leaving, so neither is still
            // showing on return.
            showAuthError(false);
            PopUtil.hideSavePop();
            final Intent intent = new Intent(mContext, TroubleShootingActivity.class);
            intent.putExtra(NET_MODE, mode);
            intent.putExtra(ERROR_CODE, mErrorCode);
            intent.putExtra(STATUS_CODE, mConnCode);
            // Waits 1200 ms, then starts the troubleshooting screen on the main thread with the
            // mode and both codes. The subscription is kept for cancellation.
            troubleSubscription = Observable.timer(1200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            startActivity(intent);
                        }
                    });
        }

    }

    /**
     * 外网设置成功  跳转到设置页面
     */
    @Override
    public void showNextStep(String meshId) {
        if (!isFinishing()) {
            // Closes the progress popup with a success tip, then opens the Wi-Fi step carrying the
            // mesh ID. This activity is not finished here.
            PopUtil.hideSavePop(true, R.string.mesh_connect_success_tip);
            Intent intent = new Intent(mContext, GuideWiFiActivity.class);
            intent.putExtra(MESH_ID, meshId);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }


    }

    @Override
    public void hidePopWindow() {
        if (!isFinishing()) {
            PopUtil.hideSavePop();
        }
    }

    @OnClick({R.id.iv_gray_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void callBack(Wan.WanCfg wanCfg) {
        //发起配置
        if (wanCfg != null) {
            presenter.setWanPortCfg(wanCfg);
            PopUtil.showSavePop(mContext, R.string.mesh_guide_connecting_network_wait_android);
        }
    }

    @Override
    public void onBackPressed() {
        //直接从引导过来,不能退回
        if (!isManualChoose || isMalaysia) {
            CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending troubleshooting launch from firing after this activity is
        // destroyed.
        if (troubleSubscription != null) {
            troubleSubscription.unsubscribe();
        }
        // Detaching stops the presenter from calling back into this destroyed view.
        presenter.detachView();
    }
}

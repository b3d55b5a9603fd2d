/*
 * Shows an animated check screen in guided setup while the presenter probes the WAN port and
 * connection type, then routes to the next guide step. Each onResume restarts the animation and
 * the WAN check, and onPause stops the animation. Presenter callbacks do one of three things: turn
 * the detected type into a chooseType value for GuideTypeChooseActivity, open GuideNoWanActivity
 * when no WAN is found, or go to GuideWiFiActivity with the mesh id. The skip link and a failed
 * detection both fall back to chooseType 2.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.checking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrelor.old.router.Anew.EasyMesh.Guide.GuideNoWanActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.GuideTypeChooseActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.wifi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.databinding.EmActivityGuideCheckingBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.statistic.StatisticUtil;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class GuideCheckingActivity extends EasyMeshBaseActivity<GuideCheckingPresenter> implements GuideCheckingContract.IView {

    private EmActivityGuideCheckingBinding mBinding;
    public static final String KEY_IS_CHECK = "key_is_check";
    /**
     * Value passed to GuideTypeChooseActivity as "key_type_choose"; it is set just before each
     * one-argument toNextActivity call, which copies it at that moment.
     */
    private int chooseType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityGuideCheckingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.header.ivGrayBack.setOnClickListener(view -> onBackPressed());
        mBinding.header.tvTitleName.setText(R.string.em_setup_net_test_title);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.tvSkip.setOnClickListener(view -> {
            chooseType = 2;
            toNextActivity(GuideTypeChooseActivity.class);
        });
    }

    @Override
    protected void initPresenter() {
        presenter = new GuideCheckingPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics", "quick_set_net_type_check", this.getClass().getName());
        mBinding.animView.start();
        presenter.getWanStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "quick_set_net_type_check", this.getClass().getName());
        mBinding.animView.stop();
    }

    @Override
    public void getConnectType(int type) {
        // Callbacks can arrive after the screen has started closing, so each one checks
        // isFinishing before navigating.
        if (isFinishing()) {
            return;
        }
        LogUtil.d(TAG, "检测默认连接方式:" + type);
        // Detected types are remapped, not passed through: 0 gives 1, 1 gives 2 and 2 gives 0. Any
        // other value asks the presenter to query again after its retry delay.
        switch (type) {
            case 0:
                chooseType = 1;
                toNextActivity(GuideTypeChooseActivity.class);
                break;
            case 1:
                chooseType = 2;
                toNextActivity(GuideTypeChooseActivity.class);
                break;
            case 2:
                chooseType = 0;
                toNextActivity(GuideTypeChooseActivity.class);
                break;
            default:
                presenter.retry();
        }
    }

    @Override
    public void getConnectTypeFailed() {
        if (isFinishing()) {
            return;
        }
        chooseType = 2;
        toNextActivity(GuideTypeChooseActivity.class);
    }

    @Override
    public void showWanLineStatus(boolean sta) {
        if (isFinishing()) {
            return;
        }
        // The flag is not read; any call opens the no-WAN screen and closes this one.
        startActivity(new Intent(mContext, GuideNoWanActivity.class));
        finish();
    }

    @Override
    public void setMeshId(String mMeshId) {
        // Carries the mesh id to the WiFi step, together with an auto DHCP flag; the id may be
        // empty after the presenter runs out of retries.
        Bundle bundle = new Bundle();
        bundle.putString("key_mesh_id", mMeshId);
        bundle.putBoolean("key_is_auto_dhcp", true);
        toNextActivity(GuideWiFiActivity.class,bundle);
        finish();
    }


    @Override
    public void setPresenter(GuideCheckingContract.IPresenter iPresenter) {
    }

    @Override
    public void ErrorHandle(int error) {
    }

    @Override
    public void toNextActivity(Class clazz) {
        // Copies chooseType now so that a change during the 500 ms delay cannot alter the extra.
        // The timer fires on the main thread, where the next screen is started and this one
        // finishes.
        final int type = chooseType;
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (isFinishing()) {
                return;
            }
            Intent intent = new Intent(mContext, clazz);
            intent.putExtra(KEY_IS_CHECK, true);
            intent.putExtra("key_type_choose", type);
            startActivity(intent);
            finish();
        });

    }

    public void toNextActivity(Class clazz,Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes this screen.
        finish();
    }
}

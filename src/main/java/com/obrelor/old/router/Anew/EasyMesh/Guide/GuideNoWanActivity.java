/*
 * Shows the setup guide's "no cable detected" screen. The illustration is chosen from the router
 * model in the shared base info. Retry restarts the connection check, and the skip link opens the
 * connection type chooser. Page-statistics events are paired across onResume and onPause. A
 * separate request chain polls WAN port power with bounded retries, then loads WAN info. The first
 * WAN entry's config decides between the checking screen and the internet settings path.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obrelor.old.router.Anew.EasyMesh.Guide.checking.GuideCheckingActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings.GuideInternetSettingsActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.EmActivityGuideNoWanBinding;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0614Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.statistic.StatisticUtil;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.List;

public class GuideNoWanActivity extends EasyMeshBaseActivity<BasePresenter> {

    private EmActivityGuideNoWanBinding mBinding;
    private boolean isSend;
    private int cnt;
    /**
     * Set from whether the first WAN entry carries a config; that config, its mode and the Russia
     * flag are read only when it is true.
     */
    private boolean isSupportMalaysia;   //是否有 marlaysia需求
    UcMWan.RouterMalaysiaCfg malaysiaCfg;
    private int ispType;
    /**
     * True only when the config has the field and its value is exactly 1; otherwise it keeps its
     * previous value, false by default.
     */
    private boolean isSupportRussia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityGuideNoWanBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // An empty default makes the "router" comparison false for models without a mapped
        // resource.
        String res = EMUtils.getEasyMeshRes(NetWorkUtils.getInstence().getBaseInfo().model, "");
        boolean isRx27Series = res.equals("router");
        boolean isEnterpriseSeries = Utils.isEnterpriseSeries(NetWorkUtils.getInstence().getBaseInfo().model);
        // These three models are matched case-insensitively and take priority over the series
        // checks, so a listed model that is also enterprise still gets the wired mesh image.
        if ("Mesh15XP".equalsIgnoreCase(NetWorkUtils.getInstence().getBaseInfo().model) || "Mesh21XEP".equalsIgnoreCase(NetWorkUtils.getInstence().getBaseInfo().model) || "mesh12x".equalsIgnoreCase(NetWorkUtils.getInstence().getBaseInfo().model)) {
            mBinding.ivWan.setImageResource(R.mipmap.em_bg_guide_mesh_wired_big);
        } else if (isRx27Series || isEnterpriseSeries) {
            mBinding.ivWan.setImageResource(R.mipmap.em_bg_guide_no_wan_rx27);
        } else {
            mBinding.ivWan.setImageResource(R.mipmap.em_bg_guide_no_wan);
        }
        isSend = true;
        mBinding.header.ivGrayBack.setOnClickListener(v -> onBackPressed());
        mBinding.header.tvTitleName.setText(com.obrelor.resource.R.string.em_setup_net_test_title);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);

        // The activity finishes after starting the check, so Back from the checking screen does
        // not land on this error page.
        findViewById(R.id.btn_retry).setOnClickListener(v -> {
            startActivity(new Intent(mContext, GuideCheckingActivity.class));
            this.finish();
        });

        TextView textView = findViewById(R.id.tv_skip);
        MyClickText clickText = new MyClickText(mContext, textView, com.obrelor.resource.R.string.em_setup_nocable_continue, com.obrelor.resource.R.string.em_setup_nocable_click);
        clickText.setUnderline(false).setColor(R.color.sim_error_click_text_color)
                .setItextClick(() -> {
                    Intent intent = new Intent(mContext, GuideTypeChooseActivity.class);
                    // Every incoming extra is forwarded, then the three keys below replace any
                    // same-named entries, because putExtra after putExtras overwrites.
                    intent.putExtras(getIntent());
                    intent.putExtra("key_type_choose", -1);
                    intent.putExtra("KEY_ISP_MODE", 0);
                    intent.putExtra("key_isp_sec_mode", 0);
                    startActivity(intent);
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start and end events use identical keys so that each visible period of this page is
        // bracketed by one start/end pair.
        StatisticUtil.statisticEventStart("page_statistics", "quick_error_nocable", this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "quick_error_nocable", this.getClass().getName());
    }

    /**
     * cnt counts retries across both callbacks. Starting from 0, at most three retries follow the
     * first request, so at most four requests go out before the retry branches stop.
     */
    private void getWanStatus() {
        LogUtil.d(TAG, "get wan status cnt:" + cnt);
        mRequestService.em_GetWanPower(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0614Parser parser = (Protocal0614Parser) result;
                // A null result ends the chain silently, with no retry and no change to isSend.
                if (parser == null) {
                    return;
                }
                // When the WAN port reports power, the chain moves on to WAN info, and the retry
                // counter is left as it is.
                if (parser.getWanPortPower().getStatus()) {
                    getWanInfo();
                } else {
                    if (cnt < 3) {
                        cnt++;
                        getWanStatus();
                    } else {
                        isSend = true;
                    }
                }
            }

            @Override
            public void onFailure(int failureCode) {
                if (cnt < 3) {
                    cnt++;
                    getWanStatus();
                } else {
                    isSend = false;
                }
            }
        });
    }

    private void getWanInfo() {
        // On each failure the same request is issued again, with no retry counter.
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0601Parser parser = (Protocal0601Parser) result;
                getWanInfoSuccess(parser.wan_basic_info);
            }

            @Override
            public void onFailure(int failureCode) {
                getWanInfo();
            }
        });
    }

    private void getWanInfoSuccess(UcMWan.proto_wan_basic_info wan_basic_info) {
        // The list must hold at least one entry, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        List<UcMWan.proto_wan_basic_detail> list = wan_basic_info.getWanList();
        isSupportMalaysia = list.get(0).hasCfg();
        if (isSupportMalaysia) {
            malaysiaCfg = wan_basic_info.getWanList().get(0).getCfg();
            ispType = wan_basic_info.getWanList().get(0).getCfg().getMode();
            // A config mode of 0 sends the user to the connection check instead of the internet
            // settings path, and skips the Russia flag read.
            if (ispType == 0) {
                startActivity(new Intent(mContext, GuideCheckingActivity.class));
                return;
            }
            if (wan_basic_info.getWanList().get(0).getCfg().hasRussiaEnable()) {
                int russiaEnable = wan_basic_info.getWanList().get(0).getCfg().getRussiaEnable();
                isSupportRussia = russiaEnable == 1;
            }
            toNextActivity(GuideInternetSettingsActivity.class);

        } else {
            startActivity(new Intent(mContext, GuideCheckingActivity.class));
        }
    }

    private void toNextActivity(Class guideInternetSettingsActivityClass) {
    }

    @Override
    protected void initPresenter() {

    }
}

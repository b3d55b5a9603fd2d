/*
 * Welcome page of quick setup. It picks a header image by device model, and Start opens the
 * checking step. The back arrow goes to the app's main screen, while the system back key only
 * shows an unfinished-setup toast. It also splits the router's comma-separated WAN type string
 * from the cached base info into a list.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obrelor.old.router.Anew.EasyMesh.Guide.checking.GuideCheckingActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.EmActivityGuideWelcomeBinding;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.statistic.StatisticUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.Arrays;
import java.util.List;

/**
 * 快速设置欢迎界面
 */
public class GuideWelcomeActivity extends EasyMeshBaseActivity<BasePresenter> {
    private EmActivityGuideWelcomeBinding mBinding;
    private Protocal0100Parser basicInfo;
    private boolean canClick;//检测是否可点击
    private List<String> mWanType;
    private String wanString="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityGuideWelcomeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Set once here, before the views are wired.
        canClick = true;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics", "quick_set_welcome", getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "quick_set_welcome", getClass().getName());
    }

    private void initView() {
        // Models whose EasyMesh resource reads router get one image, and enterprise-series models
        // get another. The router check wins if both match, and other models keep the layout's
        // default image.
        boolean isRouter = EMUtils.getEasyMeshRes(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("router");
        boolean isEnterprise = Utils.isEnterpriseSeries(NetWorkUtils.getInstence().getBaseInfo().model);
        if (isRouter) {
            mBinding.ivWelcome.setImageResource(R.mipmap.em_bg_guide_welcome_rx27);
        }else if (isEnterprise){
            mBinding.ivWelcome.setImageResource(R.mipmap.em_bg_guide_welcome_e9);
        }
        // The header arrow leaves setup for the app main screen instead of going back.
        mBinding.ivGrayBack.setOnClickListener(v -> Utils.startToAppMain());
        mBinding.btnStart.setOnClickListener(v -> {
            startActivity(new Intent(mContext, GuideCheckingActivity.class));
        });
        basicInfo =NetWorkUtils.getInstence().getBaseInfo();
        wanString= basicInfo.wanType;
        // The split runs only for a non-empty string, so mWanType stays null for an empty or null
        // wanType; for example, "a,b" gives two entries.
        if (!TextUtils.isEmpty(wanString)){
             mWanType= Arrays.asList(wanString.split(","));
        }
    }


    @Override
    protected void initPresenter() {

    }

    @Override
    public void onBackPressed() {
        // Blocks the back key from leaving setup and only shows the toast.
        CustomToast.ShowCustomToast(com.obrelor.resource.R.string.mesh_guide_unfinish_tip);
    }
}

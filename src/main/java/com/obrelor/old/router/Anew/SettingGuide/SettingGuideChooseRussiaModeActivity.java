/*
 * Lets the user choose a PPPoE, PPTP or L2TP connection for the Russia ISP flow. Each tap clears
 * the check marks, records a mode code and opens GuideSettingRussiaActivity. That screen receives
 * every extra of this screen's launching intent plus the chosen code. No row is marked until the
 * user taps one.
 */
package com.obrelor.old.router.Anew.SettingGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.SettingGuideChooseRussiaModeBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.statistic.StatisticUtil;

public class SettingGuideChooseRussiaModeActivity extends BaseActivity<BasePresenter> implements View.OnClickListener{
    private SettingGuideChooseRussiaModeBinding mBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = SettingGuideChooseRussiaModeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.headerLayout.tvSave.setVisibility(View.GONE);
        mBinding.headerLayout.headerTitle.setText(R.string.common_internet_title);
        mBinding.headerLayout.btnBack.setOnClickListener(v -> {
            onBackPressed();
        });
        mBinding.idPppoeItem.setOnClickListener(this);
        mBinding.idPptpItem.setOnClickListener(this);
        mBinding.idL2tpItem.setOnClickListener(this);
        states = new ImageView[]{
                mBinding.idChoosePppoe,
                mBinding.idChoosePptp,
                mBinding.idChooseL2tp
        };
        // All marks start hidden; nothing is preselected from the incoming extras.
        for (ImageView state : states) {
            state.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics","russia_isp_net_type_select",getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics","russia_isp_net_type_select",getClass().getName());
    }

    @Override
    protected void initPresenter() {
    }


    /**
     * Key under which the chosen mode code reaches GuideSettingRussiaActivity.
     */
    public static final String RUSSIA_NET_MODE = "russiaNetMode";

    ImageView[] states;
    @Override
    public void onClick(View v) {
        for (ImageView state : states)
        {
            state.setVisibility(View.GONE);
        }
        // Example: tapping the PPTP row sets mode to 8 and passes 8 as RUSSIA_NET_MODE.
        if (v.getId() == com.obrelor.old.router.R.id.id_pppoe_item)
        {
            mode = RUSSIA_PPPOE;
            mBinding.idChoosePppoe.setVisibility(View.VISIBLE);
            toNextActivity(GuideSettingRussiaActivity.class);
        }
        else
        if (v.getId() == com.obrelor.old.router.R.id.id_pptp_item)
        {
            mode = RUSSIA_PPTP;
            mBinding.idChoosePptp.setVisibility(View.VISIBLE);
            toNextActivity(GuideSettingRussiaActivity.class);
        }
        else
        if (v.getId() == com.obrelor.old.router.R.id.id_l2tp_item)
        {
            mode = RUSSIA_L2TP;
            toNextActivity(GuideSettingRussiaActivity.class);
            mBinding.idChooseL2tp.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Codes are sent as they stand; mode keeps its default 0 until a row is tapped.
     */
    private static final int RUSSIA_PPPOE = 7;
    private static final int RUSSIA_PPTP = 8;
    private static final int RUSSIA_L2TP = 9;
    int mode;
    private void toNextActivity(Class cls)
    {
        Intent intent = new Intent(this,cls);
        // putExtras(Intent) copies all extras of the launching intent; RUSSIA_NET_MODE is written
        // afterwards, so the chosen code replaces any value already under that key.
        intent.putExtras(getIntent());
        intent.putExtra(RUSSIA_NET_MODE,this.mode);
        startActivity(intent);
    }
}

/*
 * Lets the user pick a WAN connection type by hand. onCreate hides every check mark, then shows
 * the one matching the incoming type extra. A tap clears the marks and marks the tapped row. For
 * PPPoE, DHCP or static it also opens that type's setup screen with the hand flag set and the
 * incoming extras forwarded; the PPTP and L2TP rows only move the check mark.
 */
package com.obrelor.old.router.Anew.SettingGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.FragmentSettingGuideChooseNetModeBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.statistic.StatisticUtil;

public class SettingGuideChooseNetModeActivity  extends BaseActivity<BasePresenter> implements View.OnClickListener
{
    private FragmentSettingGuideChooseNetModeBinding mBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = FragmentSettingGuideChooseNetModeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.headerLayout.tvSave.setVisibility(View.GONE);
        mBinding.headerLayout.headerTitle.setText(R.string.common_internet_title);
        mBinding.headerLayout.btnBack.setOnClickListener(v -> {
            onBackPressed();
        });
        mBinding.idPpoeItem.setOnClickListener(this);
        mBinding.idDhcpItem.setOnClickListener(this);
        mBinding.idStaticItem.setOnClickListener(this);
        mBinding.idPptpItem.setOnClickListener(this);
        mBinding.idL2tpItem.setOnClickListener(this);

        // Same order as the rows wired above; onClick walks this array to clear every mark before
        // marking one.
        states = new ImageView[]{
        mBinding.idChoosePppoe,
        mBinding.idChooseDhcp,
        mBinding.idChooseStatic,
        mBinding.idChoosePptp,
        mBinding.idChooseL2TP
        };

        type = getIntent().getStringExtra("type");
        for (ImageView state : states) {
            state.setVisibility(View.GONE);
        }
        // Only "dhcp", "pppoe" and "static" mark a row; null or any other value leaves all five
        // marks hidden.
        if (type!=null)
        {

            if (type.equals("dhcp"))
            {
                mBinding.idChooseDhcp.setVisibility(View.VISIBLE);
            }
            else
                if (type.equals("pppoe"))
            {
                mBinding.idChoosePppoe.setVisibility(View.VISIBLE);
            }
            else
                if (type.equals("static"))
            {
                mBinding.idChooseStatic.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics","net_type_select",getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics","net_type_select",getClass().getName());
    }

    /**
     * Filled in onCreate before any click can arrive, so onClick can iterate it directly.
     */
    ImageView[] states;
    /**
     * Incoming "type" extra, for example "dhcp" when opened from the DHCP screen's other-mode
     * link.
     */
    String type;
    @Override
    protected void initPresenter()
    {

    }

    @Override
    public void onClick(View v) {
        for (ImageView state : states)
        {
            state.setVisibility(View.GONE);
        }
        if (v.getId() == com.obrelor.old.router.R.id.id_ppoe_item)
        {
            mBinding.idChoosePppoe.setVisibility(View.VISIBLE);
            toNextActivity(SettingGuidePppoeActivity.class);
        }
        else
            if (v.getId() == com.obrelor.old.router.R.id.id_dhcp_item)
            {
                mBinding.idChooseDhcp.setVisibility(View.VISIBLE);
                toNextActivity(SettingGuideDhcpActivity.class);
            }
        else
            if (v.getId() == com.obrelor.old.router.R.id.id_static_item)
            {
                mBinding.idChooseStatic.setVisibility(View.VISIBLE);
                toNextActivity(SettingGuideStaticActivity.class);
            }
        else
            if (v.getId() == com.obrelor.old.router.R.id.id_pptp_item)
            {
                mBinding.idChoosePptp.setVisibility(View.VISIBLE);
            }
            else
                if (v.getId() == com.obrelor.old.router.R.id.id_l2tp_item)
                {
                    mBinding.idChooseL2TP.setVisibility(View.VISIBLE);
                }
    }


    /**
     * "hand" makes SettingGuideDhcpActivity show the manual-choice tip and allow back navigation.
     */
    private void toNextActivity(Class cls)
    {
        Intent intent = new Intent(this,cls);
        intent.putExtra("hand",true);
        // Incoming extras are copied after "hand" is set, so a "hand" value already among them
        // replaces true, and "type" travels on to the next screen too.
        if (getIntent().getExtras()!=null)
        {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
    }

}

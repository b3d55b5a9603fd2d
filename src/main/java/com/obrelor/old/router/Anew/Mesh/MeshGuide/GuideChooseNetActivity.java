/*
 * Setup-guide screen for choosing how the router reaches the internet, handing the choice on to
 * GuideConfigureWANActivity. initValues reads the router's comma-separated WAN type list along
 * with the launching intent's mode, Malaysia flag and WAN port config. It shows the three Russian
 * rows only for a Russian app language when the router supports a Russian type, and highlights one
 * suggestion for the incoming mode. Tapping DHCP, static or PPPoE stores that mode and forwards it
 * with the flag and config; the Russian rows forward only their own code. onResume and onPause
 * bracket page-time statistics.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN.GuideConfigureWANActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.MeshActivityGuideChooseNetBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.statistic.StatisticUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.Arrays;
import java.util.List;

public class GuideChooseNetActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {

    private MeshActivityGuideChooseNetBinding mBinding;
    private  List<String> mWanType;
    /**
     * Mode codes sent under the "mode" extra; 0 to 5 use the same numbers as the other selection
     * screen in this package, with ADLS as the PPPoE code.
     */
    private  final int DHCP = 0;
    private  final int STATIC = 1;
    private  final int ADLS = 2;
    private static final int RUSSIA_PPPOE = 3;
    private static final int PPTP = 4;
    private static final int L2TP = 5;
    private final int DEFAULT_MODE = -1;
    private int mode;
    private boolean isMalaysia = false;
    /**
     * Taken from the caller and forwarded unchanged to the WAN setup screen; it is null when the
     * extra is absent.
     */
    private Wan.WanPortCfg wanPortCfg;

    private final String IS_MALAYSIA = "isMalaysia";
    private final String MANUAL_CHOOSE = "hand";
    private final String NET_MODE = "mode";
    private final String WAN_DATA = "data";

    private  String mLan = "";
    private String wanString = "";

    /**
     * The language code and router WAN type names that switch the Russian rows on.
     */
    private final String RUSSIA = "ru";
    private final String RUSSIA_PPPOES = "rsadsl";
    private final String RUSSIA_PPTP = "rsapptp";
    private final String RUSSIA_L2TP = "rsal2tp";

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MeshActivityGuideChooseNetBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initValues();
    }

    private void initValues() {
       mBinding.header.tvSave.setVisibility(View.GONE);
       mBinding.header.btnBack.setVisibility(View.GONE);
       mBinding.header.headerTitle.setText(R.string.mesh_internet_type_ios);
        mBinding.idPpoeItem.setOnClickListener(this);
        mBinding.idDhcpItem.setOnClickListener(this);
        mBinding.idStaticItem.setOnClickListener(this);
        mBinding.russiaPppoeLayout.setOnClickListener(this);
        mBinding.russiaPptpLayout.setOnClickListener(this);
        mBinding.russiaL2tpLayout.setOnClickListener(this);

        mLan = Utils.getLanguageForPlugin();

        // Assigns and tests in one step; an empty or null type string leaves mWanType null, which
        // the Russian check below allows for.
        if (!TextUtils.isEmpty(wanString = NetWorkUtils.getInstence().getBaseInfo().wanType)) {
            mWanType = Arrays.asList(wanString.split(","));
        }
         mode = getIntent().getIntExtra(NET_MODE,DEFAULT_MODE);
         isMalaysia = getIntent().getBooleanExtra(IS_MALAYSIA,false);

        wanPortCfg = (Wan.WanPortCfg) getIntent().getSerializableExtra(WAN_DATA);

        // Both conditions are needed: a Russian language shows nothing unless the router reports
        // at least one of the three Russian types, and when the check fails the rows keep the
        // visibility the layout gives them.
        if (mLan.equals(RUSSIA) && mWanType != null && (mWanType.contains(RUSSIA_PPPOES) || mWanType.contains(RUSSIA_PPTP)
            || mWanType.contains(RUSSIA_L2TP))) {
            mBinding.russiaPppoeLayout.setVisibility(View.VISIBLE);
            mBinding.russiaPptpLayout.setVisibility(View.VISIBLE);
            mBinding.russiaL2tpLayout.setVisibility(View.VISIBLE);
        }

        // For Malaysia no suggestion is highlighted, so the suggestion views stay as laid out.
        if (isMalaysia) {
           return;
        }
         // Exactly one suggestion shows for modes 0 to 2; -1 or any other value hides all three.
         switch (mode) {
            case DHCP:
                mBinding.pppoeSug.setVisibility(View.GONE);
                mBinding.staticSug.setVisibility(View.GONE);
                mBinding.dhcpSug.setVisibility(View.VISIBLE);
                break;
            case STATIC:
                mBinding.pppoeSug.setVisibility(View.GONE);
                mBinding.staticSug.setVisibility(View.VISIBLE);
                mBinding.dhcpSug.setVisibility(View.GONE);
                break;
            case ADLS:
                mBinding.pppoeSug.setVisibility(View.VISIBLE);
                mBinding.staticSug.setVisibility(View.GONE);
                mBinding.dhcpSug.setVisibility(View.GONE);
                break;
            case DEFAULT_MODE:
            default:
                mBinding.pppoeSug.setVisibility(View.GONE);
                mBinding.staticSug.setVisibility(View.GONE);
                mBinding.dhcpSug.setVisibility(View.GONE);
                break;

        }


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == com.obrelor.old.router.R.id.id_ppoe_item){
            // The standard rows overwrite the mode field because the no-argument toNextActivity
            // reads it.
            mode = ADLS;
            toNextActivity();
        }else if(id == com.obrelor.old.router.R.id.id_dhcp_item){
            mode = DHCP;
            toNextActivity();
        }else if(id == com.obrelor.old.router.R.id.id_static_item){
            mode = STATIC;
            toNextActivity();
        }else if(id == com.obrelor.old.router.R.id.russia_pppoe_layout){
            // The Russian rows pass their code as an argument and leave the mode field unchanged.
            toNextActivity(GuideConfigureWANActivity.class,RUSSIA_PPPOE);
        }else if (id == com.obrelor.old.router.R.id.russia_pptp_layout) {
            toNextActivity(GuideConfigureWANActivity.class, PPTP);
        }else if (id == com.obrelor.old.router.R.id.russia_l2tp_layout) {
            toNextActivity(GuideConfigureWANActivity.class, L2TP);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics","net_type_select",this.getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics","net_type_select",this.getClass().getName());
    }

    /**
     * Sends the manual-choice flag, mode, Malaysia flag and WAN config, then plays a slide-in
     * animation; this screen is not finished, so back returns to it.
     */
    private void toNextActivity(){
       Intent intent = new Intent(mContext, GuideConfigureWANActivity.class);
       intent.putExtra(MANUAL_CHOOSE,true);
       intent.putExtra(NET_MODE,mode);
       intent.putExtra(IS_MALAYSIA,isMalaysia);
       intent.putExtra(WAN_DATA,wanPortCfg);
       startActivity(intent);
       overridePendingTransition(com.obrelor.old.router.R.anim.slide_in_right,com.obrelor.old.router.R.anim.slide_out_left);
    }

    /**
     * The parameter shadows the mode field; only mode and the manual flag are sent, without the
     * Malaysia flag, WAN config or transition animation.
     */
    private void toNextActivity(Class aClass,int mode) {
        Intent intent = new Intent(mContext, aClass);
        intent.putExtra(NET_MODE, mode);
        intent.putExtra(MANUAL_CHOOSE, true);
       startActivity(intent);
    }
}

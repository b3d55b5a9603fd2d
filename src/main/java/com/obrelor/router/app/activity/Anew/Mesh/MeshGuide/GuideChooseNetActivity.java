/*
 * Lets the user pick a WAN connection type during the mesh setup guide and opens
 * GuideConfigureWANActivity for it. initValues reads the plugin language, the comma-separated WAN
 * type list from the app's basic info, and the "mode", "isMalaysia" and "data" extras. It reveals
 * three extra Russian options when the language is "ru" and the list offers one of them, and shows
 * the suggestion label for the passed mode. onClick maps the tapped item to a mode code and
 * forwards it through one of two toNextActivity overloads. The mode values and the "mode" and
 * "hand" keys match those GuideNetTypeSelectActivity sends to the same screen.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN.GuideConfigureWANActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.Arrays;
import java.util.List;

public class GuideChooseNetActivity extends BaseActivity{
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.pppoe_sug)
    TextView mPppoeSug;
    @BindView(R.id.static_sug)
    TextView mStaticSug;
    @BindView(R.id.dhcp_sug)
    TextView mDhcpSug;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.russia_pppoe_layout)
    RelativeLayout russiaPPPOE;
    @BindView(R.id.russia_pptp_layout)
    RelativeLayout russiapptp;
    @BindView(R.id.russia_l2tp_layout)
    RelativeLayout russial2tp;

    /**
     * Mode codes carried in the "mode" extra. DEFAULT_MODE is what initValues gets when no mode
     * was passed, and it falls to the branch that hides every suggestion label.
     */
    private final int DHCP = 0;
    private final int STATIC = 1;
    private final int ADLS = 2;
    private final int RUSSIA_PPPOE = 3;
    private final int PPTP = 4;
    private final int L2TP = 5;
    private final int DEFAULT_MODE = -1;

    private boolean isMalaysia = false;
    private int mode ;
    private Wan.WanPortCfg wanPortCfg;
    private final String IS_MALAYSIA = "isMalaysia";

    /**
     * Keys of the intent extras that initValues reads and toNextActivity writes, so the same names
     * are both received and forwarded.
     */
    private final String MANUAL_CHOOSE = "hand"; // 手动选择
    private final String NET_MODE = "mode";
    private final String WAN_DATA = "data";
    private String mLan = "";
    private List<String> mWanType;
    private String wanString = "";

    private final String RUSSIA = "ru";
    private final String RUSSIA_PPPOES = "rsadsl";
    private final String RUSSIA_PPTP = "rsapptp";
    private final String RUSSIA_L2TP = "rsal2tp";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_guide_choose_net);
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        headerTitle.setText(R.string.common_internet_title);
        mLan = Utils.getLanguageForPlugin();
        wanString = mApp.getBasicInfo().wanType;
        // With an empty or missing list, mWanType stays null, and the Russian check below treats
        // that as no extra types. For example, "dhcp,rsadsl" splits into ["dhcp", "rsadsl"], which
        // contains rsadsl.
        if (!TextUtils.isEmpty(wanString)){
            mWanType = Arrays.asList(wanString.split(","));
        }
        mode = getIntent().getIntExtra(NET_MODE, DEFAULT_MODE);
        isMalaysia = getIntent().getBooleanExtra(IS_MALAYSIA, false);
        wanPortCfg = (Wan.WanPortCfg) getIntent().getSerializableExtra(WAN_DATA);
        // 俄罗斯新增三种上网模式
        if (mLan.equals(RUSSIA) && mWanType != null && (mWanType.contains(RUSSIA_PPPOES) ||
                mWanType.contains(RUSSIA_PPTP) ||
                mWanType.contains(RUSSIA_L2TP))){
            russiaPPPOE.setVisibility(View.VISIBLE);
            russiapptp.setVisibility(View.VISIBLE);
            russial2tp.setVisibility(View.VISIBLE);
        }
        // In the Malaysia flow the mode-based suggestion labels are left as the layout defines
        // them.
        if (isMalaysia) {
            return;
        }
        // Shows at most one suggestion label, next to the option matching the passed mode. ADLS
        // marks the PPPoE item, and any other value, including DEFAULT_MODE and the Russian codes,
        // hides all three.
        switch (mode) {
            case DHCP:
                mPppoeSug.setVisibility(View.GONE);
                mStaticSug.setVisibility(View.GONE);
                mDhcpSug.setVisibility(View.VISIBLE);
                break;
            case STATIC:
                mPppoeSug.setVisibility(View.GONE);
                mStaticSug.setVisibility(View.VISIBLE);
                mDhcpSug.setVisibility(View.GONE);
                break;
            case ADLS:
                mPppoeSug.setVisibility(View.VISIBLE);
                mStaticSug.setVisibility(View.GONE);
                mDhcpSug.setVisibility(View.GONE);
                break;
            default:
                mPppoeSug.setVisibility(View.GONE);
                mStaticSug.setVisibility(View.GONE);
                mDhcpSug.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initPresenter() {

    }

    @OnClick({R.id.id_dhcp_item, R.id.id_ppoe_item, R.id.id_static_item,
            R.id.russia_pppoe_layout, R.id.russia_pptp_layout, R.id.russia_l2tp_layout})
    public void onClick(View view) {
        // The three standard items overwrite mode, so the next screen gets the user's choice
        // rather than the suggested one. The Russian items leave mode untouched and pass their
        // code directly.
        switch (view.getId()) {
            case R.id.id_static_item:
                mode = STATIC;
                toNextActivity();
                break;
            case R.id.id_dhcp_item:
                mode = DHCP;
                toNextActivity();
                break;
            case R.id.id_ppoe_item:
                mode = ADLS;
                toNextActivity();
                break;
            case R.id.russia_pppoe_layout:
                toNextActivity(GuideConfigureWANActivity.class, RUSSIA_PPPOE);
                break;
            case R.id.russia_pptp_layout:
                toNextActivity(GuideConfigureWANActivity.class, PPTP);
                break;
            case R.id.russia_l2tp_layout:
                toNextActivity(GuideConfigureWANActivity.class, L2TP);
                break;
        }
    }

    /**
     * Forwards the manual-choice flag, the chosen mode, the Malaysia flag and the WAN config
     * received from the previous screen, then plays a right-to-left slide transition.
     */
    private void toNextActivity() {
        Intent intent = new Intent(mContext, GuideConfigureWANActivity.class);
        intent.putExtra(MANUAL_CHOOSE, true);
        intent.putExtra(NET_MODE, mode);
        intent.putExtra(IS_MALAYSIA, isMalaysia);
        intent.putExtra(WAN_DATA, wanPortCfg);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    /**
     * Used for the Russian types. Unlike the no-argument version, it passes only the mode and the
     * manual flag, not isMalaysia or wanPortCfg, and keeps the default transition.
     */
    private void toNextActivity(Class activity, int type) {
        Intent intent = new Intent(mContext, activity);
        intent.putExtra(NET_MODE, type);
        intent.putExtra(MANUAL_CHOOSE, true);
        startActivity(intent);
    }
}

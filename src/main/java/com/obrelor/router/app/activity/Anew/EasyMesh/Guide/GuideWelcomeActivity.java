/*
 * Shows the first screen of the mesh setup guide and starts the checking step when the start
 * button is pressed. onCreate binds the image view, then initView picks the welcome image for the
 * device model, wires the button, and splits the cached basic info's comma-separated WAN type
 * string into a list. The back key does not leave this screen; it only shows a toast. getWanInfo
 * reads the first WAN entry of a protobuf reply and fills the Malaysia and Russia flags, the ISP
 * mode and the Malaysia config.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guide;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.Guide.checking.GuideCheckingActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.Arrays;
import java.util.List;

public class GuideWelcomeActivity extends EasyMeshBaseActivity {


    /**
     * Not bound by ButterKnife; initView assigns it with findViewById, so it is null until
     * initView runs.
     */
    Button mBtnStart;

    @BindView(R.id.iv_welcome)
    ImageView mIvWelcome;
    /**
     * Stays null when the basic info's WAN type string is empty or null.
     */
    private List<String> mWanType;
    private boolean canClick;
    private Protocal0100Parser basicInfo;
    private boolean isSupportMalaysia;
    private boolean isSupportRussia;
    private final String RUSSIA_PPPOE = "rsadsl";
    private final String RUSSIA_PPTP = "rsapptp";
    private final String RUSSIA_L2TP = "rsal2tp";
    private final String RUSSIA = "ru";
    private String mLanguage = "";
    private String mLan = "";
    private String wanString = "";
    private int mode = 0;
    private int ispType;
    UcMWan.RouterMalaysiaCfg malaysiaCfg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_guide_welcome);
        // Must run before initView, because initView calls setImageResource on the bound
        // mIvWelcome.
        ButterKnife.bind(this);
        canClick = true;
        initView();
    }

    private void initView() {
        // Only a model whose EasyMesh resource is "router" gets the alternate image; any other
        // model keeps the layout's default image.
        boolean isRouter = EMUtils.getEasyMeshRes(TenApplication.getApplication().getBasicInfo().model, "").equals("router");
        if (isRouter) {
            mIvWelcome.setImageResource(R.mipmap.em_bg_guide_welcome_rx27);
        }
        mBtnStart = findViewById(R.id.btn_start);
        // Each press pushes a new checking screen; this screen is not finished, so it stays
        // underneath.
        mBtnStart.setOnClickListener(view -> startActivity(new Intent(mContext, GuideCheckingActivity.class)));
        basicInfo = mApp.getBasicInfo();
        wanString = basicInfo.wanType;
        if (!TextUtils.isEmpty(wanString)) {
            // For example "dhcp,static" gives ["dhcp", "static"]; Arrays.asList returns a
            // fixed-size list, so it cannot be added to or removed from.
            mWanType = Arrays.asList(wanString.split(","));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * super is not called, so back never closes the guide here; the user can only move forward
     * with the start button.
     */
    @Override
    public void onBackPressed() {
        CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
    }


    /**
     * Reads only the first WAN entry; an empty list makes get(0) throw. The Russia flag is read
     * only when a Malaysia config is present.
     */
    private void getWanInfo(UcMWan.proto_wan_basic_info wan_basic_info) {
        List<UcMWan.proto_wan_basic_detail> wanList = wan_basic_info.getWanList();
        isSupportMalaysia = wanList.get(0).hasCfg();
        LogUtil.d(TAG, "是否有马来接入:" + isSupportMalaysia);
        if (isSupportMalaysia) {
            malaysiaCfg = wan_basic_info.getWanList().get(0).getCfg();
            ispType = wan_basic_info.getWanList().get(0).getCfg().getMode();
            // When the config lacks the Russia field, isSupportRussia keeps its previous value,
            // which is false on a fresh instance.
            if (wan_basic_info.getWanList().get(0).getCfg().hasRussiaEnable()) {
                isSupportRussia = (wan_basic_info.getWanList().get(0).getCfg().getRussiaEnable() == 1);
            }
            LogUtil.d(TAG, "是否有俄罗斯接入:" + isSupportRussia);
        }
    }
}

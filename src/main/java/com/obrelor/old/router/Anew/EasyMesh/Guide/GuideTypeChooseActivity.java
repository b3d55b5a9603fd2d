/*
 * Quick-setup screen where the user picks how the router reaches the internet: PPPoE, dynamic IP
 * or static IP, or a second row of three options when the router's ISP config turns on the Russia
 * mode. onCreate wires the listeners, applies the launch extras through initValue, then asks the
 * router for its WAN info. Both success and failure end in parserSupportIsp, which builds a fresh
 * bundle and calls initValue again. A reply from the ISP picker with result code 2334 also re-runs
 * initValue, so initValue is the one place that derives isRussia, the sub-mode list, the title and
 * the checkmarks from a bundle. Next forwards the bundle and the chosen type to the internet
 * settings screen.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.EasyMesh.Guide.OperationMode.GuideOperationModeActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings.GuideInternetSettingsActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.isp.GuideISPActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.wifi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.EasyMesh.InternetSettings.TypeChoose.TypeChooseManager;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.EmActivityGuideTypeChooseBinding;
import com.obrelor.old.router.util.DialogUtils;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.statistic.StatisticUtil;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.List;

/**
 * 快速设置选择联网方式
 */
public class GuideTypeChooseActivity extends EasyMeshBaseActivity<BasePresenter> implements View.OnClickListener {
    private EmActivityGuideTypeChooseBinding mBinding;
    private Bundle mBundle;
    /**
     * In onClick the three Russia rows map onto PPPoE, DHCP and STATIC (0, 1, 2), not onto the 9
     * to 11 values declared here.
     */
    public static final int PPPoE = 0, DHCP = 1, STATIC = 2, RUSSIA_PPPOE = 9, RUSSIA_PPTP = 10, RUSSIA_L2TP = 11;
    private boolean isCheck;
    /**
     * ispMode and ispSecMode are -1 when the router reports no ISP config. chooseType is -1 until
     * a row is picked or a detected type arrives in the bundle. lastMode holds the ispMode seen by
     * the latest initValue.
     */
    private int ispMode, ispSecMode, chooseType, lastMode;
    private TypeChooseManager ispManager;
    private List<String> secModeList;
    /**
     * One popup holder, created with the activity and reused by every sub-mode selection dialog
     * that clickISP opens.
     */
    private DialogUtils.AdapterVHData mVHData = EMUtils.createSelectPopVH();
    private DialogPlus mPopISP;
    private boolean isRussia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityGuideTypeChooseBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        // Runs before the WAN request so the screen reflects the launch extras at once;
        // parserSupportIsp later replaces these values with the router's reply.
        initValue(getIntent().getExtras());
        resizeTitle(mBinding.header.tvTitleName, mBinding.header.tvBarMenu);
        // Stays up until parserSupportIsp hides it, on either outcome of the WAN request.
        showLoadingDialog();
        getSupportISP();
    }


    @Override
    protected void initPresenter() {

    }

    private void initView() {
        mBinding.header.tvTitleName.setText(R.string.manage_function_net_set);
        mBinding.header.tvBarMenu.setText(R.string.internet_pppoe_fail_atten_skip);
        mBinding.header.tvBarMenu.setTextColor(mContext.getResources().getColor(com.obrelor.old.router.R.color.em_color));
        mBinding.header.tvBarMenu.setOnClickListener(v -> createSkipPop());
        mBinding.header.ivGrayBack.setOnClickListener(v -> onBackPressed());
        mBinding.tvIspMode.setOnClickListener(this::clickISP);
        mBinding.btnNext.setOnClickListener(this::clickNext);
        // Opens the ISP picker with request code 2333. Because putExtra runs after putExtras, the
        // explicit values replace same-named keys copied from mBundle; for example, key_is_check
        // is always sent as false.
        mBinding.tvChooseIsp.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, GuideISPActivity.class);
            intent.putExtras(mBundle);
            intent.putExtra("key_is_check", false);
            intent.putExtra("KEY_ISP_MODE", ispMode);
            intent.putExtra("key_isp_sec_mode", ispSecMode);
            intent.putExtra("key_type_choose", chooseType);
            intent.putExtra("key_is_russia", isRussia);
            startActivityForResult(intent, 2333);
        });

        // The operation-mode link is shown only when the cached base info reports a nonzero
        // quick_mode_switch_support.
        mBinding.tvSwitchMode.setVisibility(NetWorkUtils.getInstence().getBaseInfo().quick_mode_switch_support != 0 ? View.VISIBLE : View.GONE);
        mBinding.tvSwitchMode.setOnClickListener(v -> {
            Intent operationIntent = new Intent(mContext, GuideOperationModeActivity.class);
            operationIntent.putExtra("key_work_mode", 0);
            operationIntent.putExtra("key_is_for_result", false);
            startActivity(operationIntent);
        });
        mBinding.typePppoeLayout.setOnClickListener(this);
        mBinding.typeDhcpLayout.setOnClickListener(this);
        mBinding.typeStaticLayout.setOnClickListener(this);
        mBinding.typeRussiaPppoeLayout.setOnClickListener(this);
        mBinding.typeRussiaPptpLayout.setOnClickListener(this);
        mBinding.typeRussiaL2tpLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the end event in onPause under the same keys, so each visible period of the
        // page is bracketed.
        StatisticUtil.statisticEventStart("page_statistics", "net_type_select", getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "net_type_select", getClass().getName());
    }

    /**
     * Applies a bundle to the fields and views; a null bundle resets to no ISP manager, no
     * detected type and both modes at -1. Because it is called from onCreate, onActivityResult and
     * parserSupportIsp, each branch sets visibility and title itself and does not rely on an
     * earlier call.
     */
    private void initValue(Bundle bundle) {
        // Kept so clickNext and the ISP picker can forward the same extras.
        mBundle = bundle;
        if (bundle != null) {
            isCheck = bundle.getBoolean("key_is_check", false);
            ispManager = (TypeChooseManager) bundle.getSerializable("key_isp_manager");
            ispMode = bundle.getInt("KEY_ISP_MODE", -1);
            ispSecMode = bundle.getInt("key_isp_sec_mode", -1);
            chooseType = bundle.getInt("key_type_choose", -1);
        } else {
            isCheck = false;
            ispManager = null;
            ispMode = -1;
            ispSecMode = -1;
            chooseType = -1;
        }
        mBinding.normalChooseLayout.setEnable(true);
        lastMode = ispMode;
        mBinding.header.ivGrayBack.setVisibility(View.VISIBLE);
        // Without an ISP manager, the sub-mode row and the ISP link are hidden, and only the
        // normal three options remain.
        mBinding.ispModeLayout.setVisibility(ispManager == null ? View.GONE : View.VISIBLE);
        mBinding.ispModeLine.setVisibility(mBinding.ispModeLayout.getVisibility());
        mBinding.tvChooseIsp.setVisibility(ispManager == null ? View.GONE : View.VISIBLE);
        if (ispManager != null) {
            isRussia = ispManager.isRussia(ispMode);
            // An empty sub-mode list hides the sub-mode row. Otherwise the list is cached in
            // secModeList for the popup and for refreshIspMode. The title set in either branch is
            // then replaced by the isNormal branch below.
            if (ispManager.getTypeString(ispMode).size() == 0) {
                mBinding.ispModeLayout.setVisibility(View.GONE);
                mBinding.ispModeLine.setVisibility(View.GONE);
                mBinding.tvLayoutTitle.setText(R.string.em_netset_net_type_normal_tips);
                mBinding.normalChooseLayout.setEnable(true);
            } else {
                mBinding.ispModeLayout.setVisibility(View.VISIBLE);
                mBinding.ispModeLine.setVisibility(View.VISIBLE);
                mBinding.tvLayoutTitle.setText(getString(R.string.em_netset_net_type_isp_tips,
                        ispManager.showTypeChoose(ispMode, -1)));
                secModeList = ispManager.getTypeString(ispMode);
            }
            if (ispManager.isNormal(ispMode)) {
                // A detected type came in the bundle, so the title names it. Any value other than
                // PPPoE (0) or DHCP (1) falls through to the static wording; for example,
                // chooseType 2 shows the static text.
                if (isCheck && chooseType != -1) {
                    String str = getString(R.string.em_netset_net_type_detect, getString(R.string.internet_static));
                    if (chooseType == PPPoE) {
                        str = getString(R.string.em_netset_net_type_detect, getString(R.string.internet_pppoe));
                    } else if (chooseType == DHCP) {
                        str = getString(R.string.em_netset_net_type_detect, getString(R.string.internet_dynamic_ip));
                    }
                    mBinding.tvLayoutTitle.setText(str);
                } else {
                    mBinding.tvLayoutTitle.setText(R.string.em_netset_net_type_normal_tips);
                }
            } else {
                // For a non-normal ISP mode, a detected type gets the generic tip. Otherwise the
                // title names the ISP type returned by showTypeChoose(ispMode, -1).
                if (isCheck && chooseType != -1) {
                    mBinding.tvLayoutTitle.setText(R.string.em_netset_net_type_normal_tips);
                } else {
                    mBinding.tvLayoutTitle.setText(getString(R.string.em_netset_net_type_isp_tips,
                            ispManager.showTypeChoose(ispMode, -1)));
                }
            }
            // refreshIspMode reads ispManager, which is non-null on this path.
            refreshIspMode();
            // In Russia mode the Russia rows replace the normal rows entirely.
            if (isRussia) {
                mBinding.russiaChooseLayout.setVisibility(View.VISIBLE);
                mBinding.normalChooseLayout.setVisibility(View.GONE);
            } else {
                mBinding.russiaChooseLayout.setVisibility(View.GONE);
                mBinding.normalChooseLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.russiaChooseLayout.setVisibility(View.GONE);
            mBinding.normalChooseLayout.setVisibility(View.VISIBLE);
            mBinding.normalChooseLayout.setEnable(true);
            if (isCheck && chooseType != -1) {
                String str = getString(R.string.em_netset_net_type_detect, getString(R.string.internet_static));
                if (chooseType == PPPoE) {
                    str = getString(R.string.em_netset_net_type_detect, getString(R.string.internet_pppoe));
                } else if (chooseType == DHCP) {
                    str = getString(R.string.em_netset_net_type_detect, getString(R.string.internet_dynamic_ip));
                }
                mBinding.tvLayoutTitle.setText(str);
            } else {
                mBinding.tvLayoutTitle.setText(R.string.em_netset_net_type_normal_tips);
            }

        }
        // Syncs the checkmarks and the Next button with whatever chooseType the bundle supplied.
        refreshLayout();
    }

    @Override
    public void onBackPressed() {
        // With a detected type passed in, back finishes this screen directly instead of taking the
        // base class back handling.
        if (isCheck) {
            finish();
            return;
        }
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        // Each Russia row sets the same code as the normal row in its position: PPPoE row gives 0,
        // PPTP gives 1, L2TP gives 2. An unknown id leaves chooseType unchanged.
        int id = v.getId();
        if (id == com.obrelor.old.router.R.id.type_pppoe_layout//检测PPPoE
                || id == com.obrelor.old.router.R.id.type_russia_pppoe_layout) {
            chooseType = PPPoE;
        } else if (id == com.obrelor.old.router.R.id.type_dhcp_layout//检测DHCP
                || id == com.obrelor.old.router.R.id.type_russia_pptp_layout) {
            chooseType = DHCP;
        } else if (id == com.obrelor.old.router.R.id.type_static_layout//检测StaticIP
                || id == com.obrelor.old.router.R.id.type_russia_l2tp_layout) {
            chooseType = STATIC;
        }
        refreshLayout();
    }

    /**
     * Russia checkmarks use INVISIBLE, so those rows keep their space; normal checkmarks use GONE.
     */
    private void refreshLayout() {
        if (isRussia) {
            mBinding.ivRussiaPppoeChecked.setVisibility(chooseType == PPPoE ? View.VISIBLE : View.INVISIBLE);
            mBinding.ivRussiaPptpChecked.setVisibility(chooseType == DHCP ? View.VISIBLE : View.INVISIBLE);
            mBinding.ivRussiaL2tpChecked.setVisibility(chooseType == STATIC ? View.VISIBLE : View.INVISIBLE);
        } else {
            mBinding.ivPppoeChecked.setVisibility(chooseType == PPPoE ? View.VISIBLE : View.GONE);
            mBinding.ivDhcpChecked.setVisibility(chooseType == DHCP ? View.VISIBLE : View.GONE);
            mBinding.ivStaticChecked.setVisibility(chooseType == STATIC ? View.VISIBLE : View.GONE);
        }
        // Next is enabled only when chooseType is 0, 1 or 2, so the initial -1 keeps it disabled.
        mBinding.btnNext.setEnabled(!(chooseType != PPPoE && chooseType != DHCP && chooseType != STATIC));
    }

    private void clickNext(View v) {
        // Forwards the current bundle plus the chosen values. As with the ISP link, the explicit
        // extras override keys of the same name copied from mBundle.
        Intent intent = new Intent(mContext, GuideInternetSettingsActivity.class);
        intent.putExtras(mBundle);
        intent.putExtra("key_is_check", false);
        intent.putExtra("KEY_ISP_MODE", ispMode);
        intent.putExtra("key_isp_sec_mode", ispSecMode);
        intent.putExtra("key_type_choose", chooseType);
        intent.putExtra("key_is_russia", isRussia);
        startActivity(intent);
    }

    private void clickISP(View v) {
        mPopISP = null;
        // Lists secModeList with the current ispSecMode preselected. The callback stores the
        // picked index, refreshes the sub-mode label and dismisses through mPopISP, which holds
        // the dialog returned here by the time the user picks.
        mPopISP = DialogUtils.showSelectPop(null, mContext, mVHData, 0, secModeList, ispSecMode, value -> {
            ispSecMode = value;
            refreshIspMode();
            mPopISP.dismiss();
        });
    }

    /**
     * When the ISP mode has sub-modes, it shows the chosen sub-mode name and enables the option
     * rows only after one is chosen. With no sub-modes, the normal rows stay enabled. ispSecMode
     * indexes secModeList; for example, 1 shows its second entry.
     */
    private void refreshIspMode() {
        if (isRussia) {
            if (ispSecMode != -1 && ispManager.getTypeString(ispMode).size() != 0) {
                mBinding.tvIspMode.setText(secModeList.get(ispSecMode));
            }
            // The Russia layout uses the standard setEnabled, while the normal layout goes through
            // its own setEnable.
            mBinding.russiaChooseLayout.setEnabled(ispSecMode != -1);
        } else {
            if (ispManager.getTypeString(ispMode).size() != 0) {
                // no sub mode selected yet: nothing to show
                if (ispSecMode != -1) {
                    mBinding.tvIspMode.setText(secModeList.get(ispSecMode));
                }
                mBinding.normalChooseLayout.setEnable(ispSecMode != -1);
            } else {
                mBinding.normalChooseLayout.setEnable(true);
            }
        }
    }

    private void createSkipPop() {
        // Skips the dialog when the activity is already finishing.
        if (!isFinishing()) {
            View inflate = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.em_dialog_guide_skip_tips, null);
            // Centered dialog with 30dp side margins converted to pixels. Confirm jumps straight
            // to the Wi-Fi step and skips the network type; the close icon and the cancel button
            // only dismiss it.
            DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(inflate))
                    .setCancelable(true)
                    .setMargin(Utils.dip2px(mContext, 30), 0, Utils.dip2px(mContext, 30), 0)
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(com.obrelor.old.router.R.drawable.em_bg_center_dialog)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            int id = view.getId();
                            if (id == com.obrelor.old.router.R.id.btn_confirm) {
                                startActivity(new Intent(mContext, GuideWiFiActivity.class));
                                dialog.dismiss();
                            } else if (id == com.obrelor.old.router.R.id.iv_cancel
                                    || id == com.obrelor.old.router.R.id.btn_cancel) {
                                dialog.dismiss();
                            }
                        }
                    }).create().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to request 2333 that carries result code 2334 reloads the screen from the
        // returned extras.
        if (requestCode == 2333 && resultCode == 2334) {
            initValue(data.getExtras());
        }
    }

    /**
     * Both callbacks end in parserSupportIsp, with null on failure, so the loading dialog is
     * hidden either way.
     */
    private void getSupportISP() {
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0601Parser resultInfo = (Protocal0601Parser) result;
                LogUtil.d(TAG, "检测Wan口成功");
                parserSupportIsp(resultInfo.wan_basic_info);
            }

            @Override
            public void onFailure(int errorCode) {
                parserSupportIsp(null);
            }
        });
    }

    /**
     * Builds the bundle for initValue from the first WAN entry. When that entry carries a cfg, its
     * mode, optional sec mode and Russia flag (russiaEnable present and equal to 1) set up a
     * TypeChooseManager. Otherwise ispManager stays null and both modes stay -1.
     */
    private void parserSupportIsp(UcMWan.proto_wan_basic_info wan_basic_info) {
        hideLoadingDialog();
        boolean hasISP = wan_basic_info != null && wan_basic_info.getWan(0).hasCfg();
        LogUtil.d(TAG, "是否有马来接入:" + hasISP);
        boolean isRussia = false;
        if (wan_basic_info != null) {
            wan_basic_info.getWan(0).getType().ordinal();
        }
        int ispMode = -1;
        int ispSecMode = -1;
        // Cloned so the launch extras carry over while mBundle itself is left unwritten until
        // initValue assigns the new bundle.
        Bundle data = mBundle != null ? (Bundle) mBundle.clone() : new Bundle();
        TypeChooseManager ispManager = null;
        if (hasISP) {
            UcMWan.RouterMalaysiaCfg cfg = wan_basic_info.getWan(0).getCfg();
            isRussia = cfg.hasRussiaEnable() && cfg.getRussiaEnable() == 1;
            LogUtil.d(TAG, "是否有俄罗斯接入:" + isRussia);
            ispMode = cfg.getMode();
            if (cfg.hasSecMode()) {
                ispSecMode = cfg.getSecMode();
            }
            ispManager = new TypeChooseManager(cfg);
            ispManager.isNormal(cfg.getMode());
            // The cfg travels in the bundle under key_malaysia, so clickNext and the ISP picker
            // forward it.
            data.putSerializable("key_malaysia", cfg);
        }
        // A null manager is written explicitly, so it replaces any manager the launch bundle
        // carried.
        data.putSerializable("key_isp_manager", ispManager);
        data.putInt("KEY_ISP_MODE", ispMode);
        data.putInt("key_isp_sec_mode", ispSecMode);
        // The local isRussia is not passed on; initValue recomputes the field through
        // ispManager.isRussia(ispMode).
        initValue(data);
    }
}

/*
 * Shows the DHCP step of the guided WAN setup and turns the user's choices into a WAN
 * configuration that it hands back to the hosting activity. Setup reads the fragment arguments to
 * choose between the plain layout and the Malaysia layout. In the Malaysia layout, an ISP type
 * picked on a separate screen decides whether the WAN and LAN VLAN fields are shown and must be
 * filled. Edits to those fields and ISP changes re-evaluate whether the next button is enabled.
 * Pressing it validates the IDs, builds a DHCP port config with automatic DNS, stamps it and
 * passes it through the callback.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.ISPTypeChoose;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideChooseNetActivity;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.FragmentCallBack;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.LogUtil;

public class GuideDHCPFragment extends BaseFragment {
    @BindView(R.id.tv_dhcp_tips)
    TextView tvDhcpTips;
    @BindView(R.id.normal_dhcp_layout)
    RelativeLayout normalDhcpLayout;
    @BindView(R.id.tv_connect_type)
    TextView tvConnectType;
    @BindView(R.id.net_type_layout)
    RelativeLayout netTypeLayout;
    @BindView(R.id.tv_isp_type)
    TextView tvIspType;
    @BindView(R.id.dhcp_isp_layout)
    RelativeLayout dhcpIspLayout;
    @BindView(R.id.edit_wan_id)
    CleanableEditText editWanId;
    @BindView(R.id.dhcp_wan_layout)
    RelativeLayout dhcpWanLayout;
    @BindView(R.id.edit_lan_id)
    CleanableEditText editLanId;
    @BindView(R.id.dhcp_lan_layout)
    RelativeLayout dhcpLanLayout;
    @BindView(R.id.malaysia_dhcp_layout)
    LinearLayout malaysiaDhcpLayout;
    @BindView(R.id.setting_guide_other_mode)
    TextView mOtherMode;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;

    /**
     * Mode value used both as the WAN port mode on submit and as the net-mode extra sent to the
     * next screen.
     */
    private final int DHCP = 0;
    /**
     * Lower bound for both VLAN IDs only when hasAustralia is false; with hasAustralia the bound
     * is 2, or 3 when specialProduct is 2, while MAX_ID applies on every path.
     */
    private final int MIN_ID = 10;
    private final int MAX_ID = 4094;
    /**
     * Matched in onActivityResult to recognise the ISP chooser's reply.
     */
    private final int mIspRequestCode = 1201;
    /**
     * Starts at 3, becomes 4 on entry when the Malaysia config reports isMalay 0, and is later
     * replaced by the chooser's result; 4 is the only type that shows and validates the VLAN
     * fields.
     */
    private int ispType = 3;
    private final String IS_MALAYSIA = "isMalaysia";
    private final String MALAYSIA_CFG = "malaysiacfg";
    private final String MANUAL_CHOOSE = "hand";
    private final String NET_MODE = "mode";
    private final String WAN_DATA = "data";
    private Wan.WanPortCfg mWanPort, wanPortCfg;
    private Wan.MalaysiaCfg malaysiaCfg;
    private Wan.WanDnsCfg dns;
    private Wan.DynamicCfg mDhcp;
    private FragmentCallBack mCallBack;
    private String mEmptyStr = "";
    /**
     * hasAustralia turns true only when a config carrying isMalay is rendered as type 4; it makes
     * the LAN ID optional and lowers the accepted ID range.
     */
    private boolean hasAustralia, isManualChoose = false;
    private boolean isMalaysia, isAustralia, mCanClick;
    /**
     * Taken from modeEnable, 0 when absent; forwarded to the ISP chooser, and a value of 2 raises
     * the minimum VLAN ID to 3.
     */
    private int specialProduct;


    @Override
    public int getLayoutID() {
        return R.layout.ms_fragment_gudie_dhcp_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        // The hosting activity must be a GuideConfigureWANActivity, because the built config is
        // delivered through it as a FragmentCallBack.
        mCallBack = (GuideConfigureWANActivity) getActivity();
        // Arguments are required here; every flag and config below is read from them before any
        // view is filled.
        Bundle bundle = getArguments();
        isMalaysia = bundle.getBoolean(IS_MALAYSIA, false);
        isManualChoose = bundle.getBoolean(MANUAL_CHOOSE, false);
        mWanPort = (Wan.WanPortCfg) bundle.getSerializable(WAN_DATA);
        // Unlocks the next-button handler, which clears this flag for the length of a submit.
        mCanClick = true;
        normalDhcpLayout.setVisibility(isMalaysia ? View.GONE : View.VISIBLE);
        malaysiaDhcpLayout.setVisibility(isMalaysia ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the link's space in the layout when it is hidden.
        mOtherMode.setVisibility(isManualChoose || isMalaysia ? View.INVISIBLE : View.VISIBLE);

        if (isMalaysia) {
            malaysiaCfg = (Wan.MalaysiaCfg) bundle.getSerializable(MALAYSIA_CFG);
            if (malaysiaCfg != null) {
                // isMalay 0 switches to type 4 before the first render, so the VLAN rows appear
                // and can be prefilled.
                isAustralia = malaysiaCfg.hasIsMalay() && malaysiaCfg.getIsMalay() == 0;
                if (isAustralia) {
                    ispType = 4;
                }
                specialProduct = malaysiaCfg.hasModeEnable() ? malaysiaCfg.getModeEnable() : 0;
                LogUtil.d("Robin", "--------> special = " + malaysiaCfg.getModeEnable());
            }
            // Runs even with no config, which leaves type 3's label and hides both VLAN rows.
            initMalaysiaView();
        } else {
            // The tip differs depending on whether the user reached this step by choosing DHCP by
            // hand.
            tvDhcpTips.setText(isManualChoose ? R.string.mesh_setting_guide_choose_dhcp_tip_android : R.string.mesh_guide_dhcp_auto_tip);
            initClickText();
        }
    }

    private void initClickText() {
        new MyClickText(mContext, mOtherMode, R.string.mesh_guide_other_type, R.string.mesh_guide_choose_internet_type_android)
                .setUnderline(false)
                .setItextClick(new MyClickText.ItextClick() {
                    @Override
                    public void myClick() {
                        // Opens the same network-type chooser as a tap on net_type_layout.
                        toNextActivity(GuideChooseNetActivity.class);
                    }
                });
    }

    private void initMalaysiaView() {
        // Only sets the label; a type outside 1 to 13 leaves the previous text in place.
        switch (ispType) {
            case 0x1:
                tvIspType.setText(R.string.mesh_isp_type_unifi);
                break;
            case 0x2:
                tvIspType.setText(R.string.mesh_isp_type_maxis);
                break;
            case 0x3:
                tvIspType.setText(R.string.mesh_setting_isp_type_universal);
                break;
            case 0x4:
                tvIspType.setText(R.string.mesh_isp_type_custom);
                break;
            case 0x5:
                tvIspType.setText(R.string.mesh_isp_type_special);
                break;
            case 0x6:
                tvIspType.setText(R.string.mesh_isp_type_celcom_west_biz);
                break;
            case 0x7:
                tvIspType.setText(R.string.mesh_isp_type_celcom_west_home);
                break;
            case 0x8:
                tvIspType.setText(R.string.mesh_isp_type_celcom_east_biz);
                break;
            case 0x9:
                tvIspType.setText(R.string.mesh_isp_type_celcom_east_home);
                break;
            case 0x0a:
                tvIspType.setText(R.string.mesh_isp_type_digi_tm);
                break;
            case 0x0b:
                tvIspType.setText(R.string.mesh_isp_type_digi_d);
                break;
            case 0x0c:
                tvIspType.setText(R.string.mesh_isp_type_digi_ct);
                break;
            case 0x0d:
                tvIspType.setText(R.string.mesh_isp_type_digi_tnb);
                break;
            default:
                break;
        }
        if (ispType == 4) { //非特殊运营商
            dhcpWanLayout.setVisibility(View.VISIBLE);
            dhcpLanLayout.setVisibility(View.VISIBLE);
            if (malaysiaCfg != null) {
                // A config rebuilt on submit has no isMalay; the values read before are kept.
                if (malaysiaCfg.hasIsMalay()) {
                    hasAustralia = true;
                    isAustralia = malaysiaCfg.getIsMalay() == 0;
                }

                if (malaysiaCfg.hasWanvlan()) {
                    // Filled first here, then possibly overwritten below when hasAustralia holds.
                    editWanId.setText("" + malaysiaCfg.getWanvlan());
                }

                if (malaysiaCfg.hasLanvlan()) {
                    editLanId.setText("" + malaysiaCfg.getLanvlan());
                }

                if (hasAustralia) { // a zero VLAN ID is shown as an empty field
                    editLanId.setText(malaysiaCfg.getLanvlan() == 0 ? "" : ("" + malaysiaCfg.getLanvlan()));
                    editWanId.setText(malaysiaCfg.getWanvlan() == 0 ? "" : "" + malaysiaCfg.getWanvlan());
                }
            }
        } else {
            // Every other type hides both rows, and getWANConfiguration ignores their contents.
            dhcpWanLayout.setVisibility(View.GONE);
            dhcpLanLayout.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.net_type_layout, R.id.btn_next_step, R.id.dhcp_isp_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.net_type_layout:
                toNextActivity(GuideChooseNetActivity.class);
                break;
            case R.id.dhcp_isp_layout:
                Intent intent = new Intent(mContext, ISPTypeChoose.class);
                // The reply comes back to onActivityResult under mIspRequestCode, with the chosen
                // type in the same ISP_TYPE extra.
                intent.putExtra("ISP_TYPE", ispType);
                intent.putExtra("isp_special_product", specialProduct);
                startActivityForResult(intent, mIspRequestCode);
                mContext.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.btn_next_step:
                // Blocks double submission; every early return in getWANConfiguration sets the
                // flag back to true.
                if (mCanClick) {
                    mCanClick = false;
                    getWANConfiguration();
                }
                break;
        }
    }

    @OnTextChanged(value = {R.id.edit_wan_id, R.id.edit_lan_id}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        isBtnEnable();
    }

    private void isBtnEnable() {
        boolean btnEnable = false;
        if (ispType == 4) {
            // Example: type 4 with WAN "100" and LAN "" is disabled when hasAustralia is false but
            // enabled when it is true; all other types are always enabled.
            btnEnable = !TextUtils.isEmpty(editWanId.getText()) && (hasAustralia || !TextUtils.isEmpty(editLanId.getText()));
        } else {
            btnEnable = true;
        }
        btnNextStep.setEnabled(btnEnable);
    }

    private void toNextActivity(Class activity) {
        Intent intent = new Intent(mContext, activity);
        intent.putExtra(IS_MALAYSIA, isMalaysia);
        intent.putExtra(NET_MODE, DHCP);
        // Forwards the port config received in the arguments, not one built on this screen.
        intent.putExtra(WAN_DATA, mWanPort);
        startActivity(intent);
        mContext.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mIspRequestCode && resultCode == Activity.RESULT_OK) {
            // A missing extra falls back to the current type, which then counts as no change.
            int choice = data.getIntExtra("ISP_TYPE", ispType);
            if (choice != ispType) {
                ispType = choice;
                // Re-renders before re-checking the button, since moving to or from type 4 changes
                // which fields are required.
                initMalaysiaView();
                isBtnEnable();
            }
        }
    }

    private void getWANConfiguration() {
        // Empty DNS strings with the automatic flag set leave DNS to DHCP.
        dns = Wan.WanDnsCfg.newBuilder()
                .setDns1(mEmptyStr)
                .setDns2(mEmptyStr)
                .setAutomic(true)
                .build();
        mDhcp = Wan.DynamicCfg.newBuilder()
                .setDns(dns).
                        build();
        Wan.WanPortCfg.Builder wBuilder = Wan.WanPortCfg.newBuilder()
                .setIdx(0)
                .setMode(DHCP)
                .setDhcp(mDhcp);
        if (isMalaysia) {
            // Each listed type carries only its mode, with no VLAN IDs.
            switch (ispType) {
                case 3:
                case 1:
                case 2:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    malaysiaCfg = Wan.MalaysiaCfg.newBuilder()
                            .setMode(ispType)
                            .build();
                    break;
                case 4:
                    int wanId = Integer.valueOf(editWanId.getText().toString());
                    // An empty LAN field becomes the sentinel -1, meaning that no LAN VLAN was
                    // given.
                    int lanId = Integer.valueOf("".equals(editLanId.getText().toString()) ? "-1" : editLanId.getText().toString());
                    if (hasAustralia) {
                        if (specialProduct == 2) {
                            // Example with specialProduct 2: a WAN ID of 2 is rejected and 3 is
                            // accepted.
                            if (3 > wanId || wanId > MAX_ID) {
                                CustomToast.ShowCustomToast(getString(R.string.mesh_isp_type_wan_range));
                                mCanClick = true;
                                return;
                            } else if (-1 != lanId && (3 > lanId || lanId > MAX_ID)) {
                                CustomToast.ShowCustomToast(getString(R.string.mesh_isp_type_lan_range));
                                mCanClick = true;
                                return;
                            }
                        } else {
                            if (2 > wanId || wanId > MAX_ID) {
                                CustomToast.ShowCustomToast(getString(R.string.australia_wan_id_over_range));
                                mCanClick = true;
                                return;
                            } else if (-1 != lanId && (2 > lanId || lanId > MAX_ID)) {
                                CustomToast.ShowCustomToast(getString(R.string.australia_lan_id_over_range));
                                mCanClick = true;
                                return;
                            }
                        }
                    } else {
                        // Without hasAustralia both IDs must fall in 10 to 4094; an empty LAN
                        // gives -1 and fails the LAN check below.
                        if (MIN_ID > wanId || wanId > MAX_ID) {
                            CustomToast.ShowCustomToast(getString(R.string.wan_id_over_range));
                            mCanClick = true;
                            return;
                        } else if (MIN_ID > lanId || lanId > MAX_ID) {
                            CustomToast.ShowCustomToast(getString(R.string.lan_id_over_range));
                            mCanClick = true;
                            return;
                        }
                    }
                    // Once the range checks pass, wanId is at least 2, so -1 never matches; only
                    // an equal pair such as 100 and 100 is rejected.
                    if (lanId == wanId) {
                        CustomToast.ShowCustomToast(getString(R.string.australia_wan_lan_id_same_tip));
                        mCanClick = true;
                        return;
                    }

                    malaysiaCfg = Wan.MalaysiaCfg.newBuilder()
                            .setMode(ispType)
                            .setWanvlan(wanId)
                            .setLanvlan(lanId == -1 ? 0 : lanId)
                            .build();
                    break;
                default:
                    // A type not listed above falls back to mode 3.
                    malaysiaCfg = Wan.MalaysiaCfg.newBuilder()
                            .setMode(3)
                            .build();
                    break;
            }

            // When not in Malaysia mode, the port carries no cfg at all.
            wBuilder.setCfg(malaysiaCfg);
        }
        wanPortCfg = wBuilder.build();

        Wan.WanCfg.Builder wanCfg = Wan.WanCfg.newBuilder()
                .addWan(wanPortCfg)
                .setTimestamp(System.currentTimeMillis());
        if (mCallBack != null) {
            mCallBack.callBack(wanCfg.build());
            // The button unlocks again only after the config has been delivered.
            mCanClick = true;
        }
    }
}

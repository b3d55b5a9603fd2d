/*
 * Runs the DHCP step of the Malaysia mesh guide: the user picks an ISP type through ISPTypeChoose,
 * which returns it in onActivityResult, can type WAN and LAN VLAN ids, and taps next. submitConfig
 * builds a protobuf WanCfg holding one DHCP port with automatic DNS and a MalaysiaCfg, shows a
 * save popup and passes the config to the presenter. The presenter answers through the DhcpView
 * callbacks, which update or hide the popup and move on to the WiFi guide or to troubleshooting.
 * The canSubmit flag, shared by onClick, submitConfig and the callbacks, blocks a second submit
 * while one is pending.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia.DHCP;

import com.obrelor.old.router.util.DetectedDataValidation;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia.WanConfigStore;
import com.obrelor.old.router.Anew.Mesh.ISPTypeChoose;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia.GuideMalaysiaChooseNetActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWiFi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public class GuideMalaysiaDHCPActivity extends BaseActivity<DhcpContract.DhcpPresenter> implements DhcpContract.DhcpView {

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.setting_guide_next_btn)
    Button mNextBtn;
    @Bind(R.id.mesh_guide_dhcp_isp_layout)
    RelativeLayout ispLayout;
    @Bind(R.id.mesh_guide_dhcp_type_tv)
    TextView tvType;
    @Bind(R.id.mesh_guide_dhcp_wan_layout)
    RelativeLayout wanLayout;
    @Bind(R.id.mesh_guide_dhcp_lan_layout)
    RelativeLayout lanLayout;
    @Bind(R.id.mesh_guide_dhcp_wan_id_et)
    CleanableEditText etWanId;
    @Bind(R.id.mesh_guide_dhcp_lan_id_et)
    CleanableEditText etLanId;
    @Bind(R.id.net_type_layout)
    RelativeLayout netTypeLayout;

    /**
     * Mode value written into WanPortCfg to mark the port as DHCP.
     */
    private final int modeDhcp = 0;
    /**
     * These three are rebuilt by every submitConfig call and keep the values from the last call.
     */
    private Wan.MalaysiaCfg malaysiaCfg;
    private Wan.DynamicCfg dynamicCfg;
    private Wan.WanDnsCfg dnsCfg;

    /**
     * 运营商类型
     */
    private int ispType = 3;

    /**
     * True when no submit is in flight; onClick clears it before submitConfig, and validation
     * failures, openActivity and every presenter callback except onProgress set it back.
     */
    private boolean canSubmit = true;

    /**
     * Hides the header save action and fills the ISP row for the starting type 3, which
     * updateIspType labels as universal with the VLAN rows hidden.
     */
    private void initViews() {
        tvSave.setVisibility(View.GONE);
        updateIspType();
    }

    /**
     * Shared by both VLAN id fields, so an edit in either one rechecks whether next can be
     * pressed.
     */
    @OnTextChanged(value = {R.id.mesh_guide_dhcp_wan_id_et,R.id.mesh_guide_dhcp_lan_id_et},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        updateNextButton();
    }

    @SuppressLint("SetTextI18n")
    private void updateIspType() {
        // Maps the numeric type to its label; a value outside 1 to 4, such as -1 from a result
        // without an ISP_TYPE extra, leaves the previous label in place.
        switch (ispType) {
            case 1:
                tvType.setText(R.string.isp_type_unifi);
                break;
            case 2:
                tvType.setText(R.string.isp_type_maxis);
                break;
            case 3:
                tvType.setText(R.string.isp_type_universal);
                break;
            case 4:
                tvType.setText(R.string.isp_type_custom);
                break;
        }

        // Custom ISP type needs user-entered WAN/LAN VLAN ids
        if (ispType == 4) {
            wanLayout.setVisibility(View.VISIBLE);
            lanLayout.setVisibility(View.VISIBLE);

            // Prefills only the values the stored config actually carries, so an absent VLAN
            // leaves the field's current text unchanged.
            Wan.MalaysiaCfg malaysiaCfg = WanConfigStore.getMalaysiaCfg();
            if (malaysiaCfg != null) {
                if (malaysiaCfg.hasWanvlan()) {
                    // Concatenating with "" turns the int into decimal text, e.g. 500 becomes
                    // "500".
                    etWanId.setText(malaysiaCfg.getWanvlan() + "");
                }
                if (malaysiaCfg.hasLanvlan()) {
                    etLanId.setText(malaysiaCfg.getLanvlan() + "");
                }
            }
        } else {
            wanLayout.setVisibility(View.GONE);
            lanLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the custom type 4 needs input: next is enabled for any other type, and for type 4 only
     * when both id fields are non-empty, e.g. WAN "500" with an empty LAN disables it.
     */
    private void updateNextButton() {
        boolean flag = true;
        if (ispType == 4) {
            boolean wanIsNull = TextUtils.isEmpty(etWanId.getText().toString());
            boolean lanIsNull = TextUtils.isEmpty(etLanId.getText().toString());
            flag = !(wanIsNull || lanIsNull);
        }
        if (flag) {
            mNextBtn.setEnabled(true);
        } else {
            mNextBtn.setEnabled(false);
        }
    }

    private void submitConfig() {
        // DNS is left automatic with both server strings empty, and this DHCP part is the same for
        // every ISP type.
        dnsCfg = Wan.WanDnsCfg.newBuilder()
                .setDns1("")
                .setDns2("")
                .setAutomic(true)
                .build();
        dynamicCfg = Wan.DynamicCfg.newBuilder()
                .setDns(dnsCfg)
                .build();

        LogUtil.d("skyHuang","ispType="+ispType);
        switch (ispType) {
            case 1:
            case 2:
            case 3:
                // Preset types 1 to 3 send only their mode, with no VLAN ids.
                malaysiaCfg = Wan.MalaysiaCfg.newBuilder()
                        .setMode(ispType)
                        .build();
                break;
            case 4:
                final String wanId = etWanId.getText().toString();
                // Each id is checked with the shared length rule before parsing. On failure a
                // toast names the field, canSubmit is restored so next works again, and nothing is
                // sent.
                if (!DetectedDataValidation.VerifyMalaysiaWanIdOrLanIdLength(wanId)) {
                    CustomToast.ShowCustomToast(getString(R.string.wan_id_over_range));
                    canSubmit = true;
                    return;
                }
                final String lanId = etLanId.getText().toString();
                if (!DetectedDataValidation.VerifyMalaysiaWanIdOrLanIdLength(lanId)) {
                    CustomToast.ShowCustomToast(getString(R.string.lan_id_over_range));
                    canSubmit = true;
                    return;
                }
                // The two texts become the VLAN numbers, e.g. "500" and "600" give wanvlan 500 and
                // lanvlan 600.
                int wanvlan = Integer.valueOf(wanId);
                int lanvlan = Integer.valueOf(lanId);
                LogUtil.d("skyHuang","wanId="+wanvlan+"lanId="+lanvlan);
                malaysiaCfg = Wan.MalaysiaCfg.newBuilder()
                        .setMode(ispType)
                        .setWanvlan(wanvlan)
                        .setLanvlan(lanvlan)
                        .build();
                break;
            // Any other type falls back to mode 3, the same config the universal choice sends.
            default:
                malaysiaCfg = Wan.MalaysiaCfg.newBuilder()
                        .setMode(3)
                        .build();
        }
        // A single port at index 0 is sent in DHCP mode, carrying both the DHCP settings and the
        // Malaysia config.
        Wan.WanPortCfg wanPortCfg = Wan.WanPortCfg.newBuilder()
                .setIdx(0)
                .setMode(modeDhcp)
                .setDhcp(dynamicCfg)
                .setCfg(malaysiaCfg)
                .build();
        // The whole config is stamped with the current time in milliseconds.
        Wan.WanCfg wanCfg = Wan.WanCfg.newBuilder()
                .addWan(wanPortCfg)
                .setTimestamp(System.currentTimeMillis())
                .build();

        // The popup is shown before the request so the callbacks below have one to update or hide.
        PopUtil.showSavePop(mContext, R.string.mesh_trouble_connect);
        presenter.submitWanCfg(wanCfg);
    }

    @Override
    protected void initPresenter() {
        presenter = new DhcpPresenterImpl(this);
    }

    @Override
    public void setPresenter(DhcpContract.DhcpPresenter presenter) {

    }

    /**
     * Used by the net type row and as a view callback; it re-enables submitting and opens the
     * target with type "dhcp" in its extras.
     */
    @Override
    public void openActivity(Class classz) {
        canSubmit = true;
        Intent intent = new Intent(this, classz);
        intent.putExtra("type","dhcp");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    /**
     * Skipped while the activity is finishing; otherwise the popup switches to its connected text
     * and the WiFi guide opens with the mesh id.
     */
    @Override
    public void onConfigSuccess(String meshId) {
        if (isFinishing()) {
            return;
        }
        canSubmit = true;
        PopUtil.changPopContent(true, R.string.mesh_trouble_connected);
        Intent intent = new Intent(mContext,GuideWiFiActivity.class);
        intent.putExtra("MESH_ID", meshId);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onProgress(int percent) {
    }

    /**
     * Unless the activity is finishing, the error path hides the popup and opens troubleshooting
     * with mode 0 and both codes.
     */
    @Override
    public void showError(int errorCode, int conCode) {
        if (!isFinishing()) {
            canSubmit = true;
            PopUtil.hideSavePop();
            Intent intent = new Intent(mContext, TroubleShootingActivity.class);
            intent.putExtra("MODE", 0);
            intent.putExtra("ERROR_CODE", errorCode);
            intent.putExtra("CONN_CODE", conCode);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void hideLoading() {
        if (!isFinishing()) {
            canSubmit = true;
            PopUtil.hideSavePop();
        }
    }

    @OnClick({R.id.btn_back, R.id.setting_guide_next_btn, R.id.net_type_layout,
            R.id.mesh_guide_dhcp_isp_layout})
    public void onClick(View view) {
        // Dispatches by view id for the four views the binder wires; next submits only when
        // canSubmit is true.
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.setting_guide_next_btn:
                if (canSubmit) {
                    canSubmit = false;
                    submitConfig();
                }
                break;
            case R.id.net_type_layout:
                openActivity(GuideMalaysiaChooseNetActivity.class);
                break;
            case R.id.mesh_guide_dhcp_isp_layout:
                // Passes the current type so the chooser can show it; request code 5 is matched
                // again in onActivityResult.
                Intent intent = new Intent(this, ISPTypeChoose.class);
                intent.putExtra("ISP_TYPE", ispType);
                startActivityForResult(intent, 5);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back, from the header button or the system, does not leave this step and only shows a
        // toast.
        CustomToast.ShowCustomToast(R.string.collection_back_dialog_content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 5 counts. An unchanged type skips the refresh, and
        // a changed one updates the label, the VLAN rows and then the next button.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            int type = data.getIntExtra("ISP_TYPE", -1);
            if (type != ispType) {
                ispType = type;
                updateIspType();
                updateNextButton();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_malaysia_guide_dhcp);
        // Binding must come after setContentView and before initViews, which uses the bound views.
        ButterKnife.bind(this);
        initViews();
    }
}

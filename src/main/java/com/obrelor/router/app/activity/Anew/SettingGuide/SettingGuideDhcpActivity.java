/*
 * Confirms dynamic IP (DHCP) as the WAN type during the setup guide. The Next button sends a
 * single WAN entry of type DYNAMIC on interface 1 to the router and, on success, opens the
 * password step. When the starting intent marks Malaysia support, the RouterMalaysiaCfg passed in
 * is attached to that entry, and a reboot flag is first saved to shared preferences. The
 * other-mode link opens the network mode chooser with type "dhcp" and all incoming extras. Back
 * navigation is allowed only when the screen was reached by hand or with Malaysia support;
 * otherwise a toast says the guide is unfinished.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

public class SettingGuideDhcpActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.id_setting_guide_next_btn)
    Button mNextBtn;
    @BindView(R.id.id_setting_guide_other_mode)
    TextView mOtherMode;
    @BindView(R.id.id_setting_guide_mode_tip)
    TextView tips;

    /**
     * Blocks a second setWanInfo request while one is pending. It is set just before the request
     * and cleared in both callbacks.
     */
    boolean isNext = false;
    /**
     * Read from the "isSportMalaysia" extra. When it is true, routerMalaysiaCfg is read from the
     * "guideMalaysiaCfg" extra and used by setWanDynamic.
     */
    boolean isSupportMalaysia = false;
    UcMWan.RouterMalaysiaCfg routerMalaysiaCfg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_setting_guide_dhcp);
        ButterKnife.bind(this);
        headerTitle.setText(R.string.common_internet_title);
        tvSave.setVisibility(View.GONE);
        // Back is hidden by default and shown only in the Malaysia case. The system back key is
        // handled separately in onBackPressed.
        btnBack.setVisibility(View.GONE);

        boolean isHand = getIntent().getBooleanExtra("hand", false);
        // The "hand" extra picks the tip text: one string for manual selection, another for a
        // detected connection.
        tips.setText(isHand ? R.string.router_guide_dynamicip_hand_tip : R.string.rotuer_guide_dhcp_detected_tip_android);

        isSupportMalaysia = getIntent().getBooleanExtra("isSportMalaysia", false);
        if (isSupportMalaysia) {
            routerMalaysiaCfg = (UcMWan.RouterMalaysiaCfg) getIntent().getSerializableExtra("guideMalaysiaCfg");
            btnBack.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_back, R.id.id_setting_guide_next_btn, R.id.id_setting_guide_other_mode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_setting_guide_next_btn:
                setWanDynamic();
                break;

            case R.id.btn_back:
                onBackPressed();
                break;

            case R.id.id_setting_guide_other_mode:
                Intent intent = new Intent(SettingGuideDhcpActivity.this, SettingGuideChooseNetModeActivity.class);
                intent.putExtra("type", "dhcp");
                // Extras are copied after "type" is set, so an incoming "type" extra would replace
                // "dhcp".
                if (getIntent().getExtras() != null) intent.putExtras(getIntent().getExtras());
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    private void toNextActivity(Class activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onBackPressed() {
        boolean isHand = getIntent().getBooleanExtra("hand", false);
        if (isHand || isSupportMalaysia) super.onBackPressed();
        else CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
    }

    public void setWanDynamic() {

        UcMWan.proto_wan_basic_detail wan_basic_detail = UcMWan.proto_wan_basic_detail.newBuilder()
                .setInterface(1)
                .setType(UcMWan.NETWORKTYPE.DYNAMIC)
                .build();
        if (isSupportMalaysia) {
            // Any mode other than normal/russia requires a reboot afterwards
            boolean isNeedReboot;
            // When a mode list is present, the name at index getMode() decides: any name other
            // than normal or russia (ignoring case) means a reboot is needed. Without a list, the
            // numeric mode decides, and only 0 and 5 give false; for example, mode 3 gives true.
            if (routerMalaysiaCfg.getModeArrCount() != 0) {
                isNeedReboot = !routerMalaysiaCfg.getModeArr(routerMalaysiaCfg.getMode()).getMode().equalsIgnoreCase("normal") && !routerMalaysiaCfg.getModeArr(routerMalaysiaCfg.getMode()).getMode().equalsIgnoreCase("russia");
            } else {
                isNeedReboot = routerMalaysiaCfg.getMode() != 0 && routerMalaysiaCfg.getMode() != 5;
            }
            // Saves "true" or an empty string under the SettingGuide / is_need_reboot key, so the
            // flag outlives this screen.
            SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", "is_need_reboot", isNeedReboot ? "true" : "");
            wan_basic_detail = wan_basic_detail.toBuilder().setCfg(routerMalaysiaCfg).build();
        }
        UcMWan.proto_wan_basic_detail[] detail = new UcMWan.proto_wan_basic_detail[]{wan_basic_detail};
        // The guard is checked after the entry is built and the preference is written. A repeated
        // tap while a request is pending therefore rewrites the reboot flag but sends no second
        // request.
        if (isNext) return;
        else isNext = true;
        showLoadingDialog();
        // On success the password screen opens. On failure only the loading dialog closes, so the
        // user stays here and can press Next again.
        mRequestService.setWanInfo(0, detail, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                hideLoadingDialog();
                toNextActivity(SettingGuideSetPasswordActivity.class);
                isNext = false;
            }

            @Override
            public void onFailure(int responseCode) {
                hideLoadingDialog();
                isNext = false;
            }
        });

    }
}

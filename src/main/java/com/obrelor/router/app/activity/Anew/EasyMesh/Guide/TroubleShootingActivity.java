/*
 * Shows one WAN or mesh diagnosis page, chosen by an integer trouble code the caller puts in the
 * starting intent under KEY_TROUBLE_MODE. onCreate binds the views and then initValues sets the
 * title bar and reads the code, and showTroubleLayout fills the title, reason and suggestion texts
 * for that code. Both the back arrow and the try-again button simply run the back action,
 * returning to the previous screen.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.LogUtil;

public class TroubleShootingActivity extends BaseActivity {

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.em_main_trouble_title)
    TextView meshTroubleTitle;
    @BindView(R.id.tv_main_trouble_reason)
    TextView troubleReason;
    @BindView(R.id.em_main_trouble_suggestion)
    TextView troubleSuggestion;
    @BindView(R.id.mesh_guide_trouble_try)
    Button emGuideTroubleTry;
    @BindView(R.id.em_trouble_img)
    ImageView emTroubleImg;
    private Intent intent;
    private int type;
    private int mode;
    private int mErr;
    private int mStatus;
    private int idx;

    private final int DHCP = 2;
    private final int STATIC = 3;
    private final int ADLS = 1;
    private final int BRIGE = 16;
    private final int RUSSIA_PPPOE = 7;
    private final int RUSSIA_PPTP = 8;
    private final int RUSSIA_L2TP = 9;
    private final int DOUBLE_ACCESS = 12;
    private final int MODE_DEFAULT_VALUE = -1;
    private final int ERROR_CODE_DEFAULT_VALUE = 0;
    private final int STATUS_CODE_DEFAULT_VALUE = -1;
    private final int IDX_DEFAULT_VALUE = 0;

    /**
     * Intent extra key; callers must store an int, because initValues reads it with getIntExtra.
     */
    public static final String KEY_TROUBLE_MODE = "key_trouble_mode";

    /**
     * Trouble codes matched in showTroubleLayout; NO_NEXT and WAN_TROUBLE have no case there, so
     * they leave the layout's own texts.
     */
    public static final int NO_NEXT = -1;
    public static final int NO_WAN = 0;
    public static final int NO_REMOTE_RESPONSE = 1;
    public static final int VALIDATION_FAILS = 2;
    public static final int CONNECT_ERROR = 3;
    public static final int WAN_TROUBLE = 4;
    public static final int BRIDGE_TROUBLE = 5;
    public static final int DHCP_NO_RESPONSE = 6;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_trouble);
        // Binding must happen before initValues, which writes to the bound title and menu views.
        ButterKnife.bind(this);
        initValues();
    }


    @Override
    protected void initPresenter() {

    }

    private void initValues() {
        mTvTitle.setText(R.string.em_main_wan_diagnosis_title);
        mIvBack.setVisibility(View.VISIBLE);
        mTvMenu.setVisibility(View.GONE);
        intent = getIntent();
        // With the extra missing, type falls back to 0, which is NO_WAN, so that page is shown.
        type = intent.getIntExtra(KEY_TROUBLE_MODE, 0);
        LogUtil.i(TAG, "trouble type = " + type);
        showTroubleLayout();
    }

    private void showTroubleLayout() {
        // Codes map to string sets; for example type 3 (CONNECT_ERROR) falls through to the same
        // texts as type 1 (NO_REMOTE_RESPONSE).
        switch (type) {
            case NO_WAN:
                meshTroubleTitle.setText(R.string.em_main_wan_bar_no_wan);
                troubleReason.setText(R.string.em_wan_trouble_no_wan_reason);
                troubleSuggestion.setText(R.string.em_wan_trouble_no_wan_suggestion);
                break;
            case BRIDGE_TROUBLE:
                meshTroubleTitle.setText(R.string.mesh_diagnosis_noconnect);
                troubleReason.setText(R.string.mesh_diagnosis_ap_reason_android);
                troubleSuggestion.setText(R.string.mesh_diagnosis_ap_recommend);
                break;
            case NO_REMOTE_RESPONSE:
            case CONNECT_ERROR:
                meshTroubleTitle.setText(R.string.em_wan_trouble_no_connect_title);
                troubleReason.setText(R.string.em_wan_trouble_no_connect_reason);
                troubleSuggestion.setText(R.string.em_wan_trouble_no_connect_suggestion);
                break;
            case VALIDATION_FAILS:
                meshTroubleTitle.setText(R.string.em_wan_trouble_pppoe_title);
                troubleReason.setText(R.string.em_wan_trouble_pppoe_reason);
                troubleSuggestion.setText(R.string.em_wan_trouble_pppoe_suggestion);
                break;
            case DHCP_NO_RESPONSE:
                meshTroubleTitle.setText(R.string.em_wan_trouble_no_connect_dhcp_title);
                troubleReason.setText(R.string.em_wan_trouble_no_connect_dhcp_reason);
                troubleSuggestion.setText(R.string.em_wan_trouble_no_connect_dhcp_suggestion);
                break;
            // Any unmatched code, including -1 and 4, leaves the three texts as the layout defines
            // them.
            default:
                break;
        }

    }

    /**
     * The try button does not retry anything itself; like the back arrow it goes back, leaving the
     * previous screen to act.
     */
    @OnClick({R.id.iv_gray_back, R.id.mesh_guide_trouble_try})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.mesh_guide_trouble_try:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}

/*
 * Shows the ISP types as rows with checkboxes and lets the user pick one. onCreate reads the
 * current config, the Russia-support flag and the Australia flag from the intent. initValues then
 * hides rows based on those flags and checks the box for the current mode. Tapping a non-manual
 * row checks that box, returns the chosen type as RESULT_OK through backActivity, and leaves via
 * onBackPressed. Tapping the manual row forwards every extra to ISPManualSettingActivity, which
 * goes on to InternetSettingsActivity itself.
 */
package com.obrelor.router.app.activity.Anew.InternetSettings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

public class ISPTypeChoose extends BaseActivity {


    /**
     * These mode codes are compared with RouterMalaysiaCfg.getMode and sent back in the ISP_TYPE
     * extra. ISPManualSettingActivity writes MANUAL_TYPE into the config's mode.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int UNIFI_TYPE = 1;
    public static final int MAXIS_TYPE = 2;
    public static final int MANUAL_TYPE = 3;
    public static final int MAXIS_SPECIAL_TYPE = 4;
    public static final int RUSSIA_TYPE = 5;
    @Bind(R.id.cb_normal)
    CheckBox cbNormal;
    @Bind(R.id.cb_russia)
    CheckBox cbRussia;
    @Bind(R.id.cb_unifi)
    CheckBox cbUnifi;
    @Bind(R.id.cb_maxis)
    CheckBox cbMaxis;
    @Bind(R.id.cb_maxis_special)
    CheckBox cbMaxisSpecial;
    @Bind(R.id.cb_manual)
    CheckBox cbManual;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.russia_layout)
    RelativeLayout russiaLayout;
    private UcMWan.RouterMalaysiaCfg malaysiaCfg;
    /**
     * This stays NORMAL_TYPE when no config extra arrives, so the normal box starts checked.
     */
    private int ispType = NORMAL_TYPE;
    private boolean isSupportRussia=false;
    private boolean isSportAustralia=false;

    /**
     * These extra keys are shared with ISPManualSettingActivity, which reads MALAYSIA_CFG and
     * IS_SPORT_AUSTRALIA from the forwarded extras.
     */
    public static final String ISP_TYPE = "ISP_TYPE";
    public static final String MALAYSIA_CFG = "MALAYSIA_CFG";
    public static final String IS_SUPPORT_RUSSIA = "isSupportRussia";
    public static final String IS_SPORT_AUSTRALIA = "isSportAustralia";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isp_type_choose);
        ButterKnife.bind(this);
        malaysiaCfg = (UcMWan.RouterMalaysiaCfg) getIntent().getSerializableExtra(MALAYSIA_CFG);
        isSupportRussia = getIntent().getBooleanExtra(IS_SUPPORT_RUSSIA,false);
        isSportAustralia = getIntent().getBooleanExtra(IS_SPORT_AUSTRALIA,false);
        // The stored mode becomes the initial selection. A mode outside 0..5 matches no case in
        // setCheckedStatus, so no box starts checked.
        if (malaysiaCfg != null) {
            ispType = malaysiaCfg.getMode();
        }
        initValues();
    }

    private void initValues() {
        headerTitle.setText(R.string.router_isp_type);
        tvSave.setVisibility(View.GONE);
        // The Russia row shows only when that flag is set. The Australia flag hides the unifi,
        // maxis and maxis-special rows, and the normal and manual rows are always visible.
        russiaLayout.setVisibility(isSupportRussia?View.VISIBLE:View.GONE);
        findViewById(R.id.unifi_layout).setVisibility(isSportAustralia?View.GONE:View.VISIBLE);
        findViewById(R.id.maxis_layout).setVisibility(isSportAustralia?View.GONE:View.VISIBLE);
        findViewById(R.id.maxis_special_layout).setVisibility(isSportAustralia?View.GONE:View.VISIBLE);

        setCheckedStatus(ispType);
    }

    /**
     * Each case checks exactly one box and unchecks the other five, so the checkboxes behave like
     * a radio group. A value outside 0..5 leaves every box as it was.
     */
    private void setCheckedStatus(int ispType) {
        switch (ispType) {
            case NORMAL_TYPE:
                cbNormal.setChecked(true);
                cbUnifi.setChecked(false);
                cbMaxisSpecial.setChecked(false);
                cbManual.setChecked(false);
                cbMaxis.setChecked(false);
                cbRussia.setChecked(false);
                break;
            case UNIFI_TYPE:
                cbNormal.setChecked(false);
                cbUnifi.setChecked(true);
                cbMaxisSpecial.setChecked(false);
                cbManual.setChecked(false);
                cbMaxis.setChecked(false);
                cbRussia.setChecked(false);
                break;
            case MAXIS_TYPE:
                cbNormal.setChecked(false);
                cbUnifi.setChecked(false);
                cbMaxisSpecial.setChecked(false);
                cbManual.setChecked(false);
                cbMaxis.setChecked(true);
                cbRussia.setChecked(false);
                break;
            case MANUAL_TYPE:
                cbNormal.setChecked(false);
                cbMaxis.setChecked(false);
                cbUnifi.setChecked(false);
                cbMaxisSpecial.setChecked(false);
                cbManual.setChecked(true);
                cbRussia.setChecked(false);
                break;
            case MAXIS_SPECIAL_TYPE:
                cbNormal.setChecked(false);
                cbUnifi.setChecked(false);
                cbMaxisSpecial.setChecked(true);
                cbMaxis.setChecked(false);
                cbManual.setChecked(false);
                cbRussia.setChecked(false);
                break;
            case RUSSIA_TYPE:
                cbNormal.setChecked(false);
                cbMaxis.setChecked(false);
                cbUnifi.setChecked(false);
                cbMaxisSpecial.setChecked(false);
                cbManual.setChecked(false);
                cbRussia.setChecked(true);
                break;
        }
    }

    @Override
    protected void initPresenter() {

    }


    @OnClick({R.id.manual_layout, R.id.unifi_layout, R.id.btn_back, R.id.normal_layout, R.id.maxis_layout, R.id.maxis_special_layout, R.id.russia_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.normal_layout:
                setCheckedStatus(NORMAL_TYPE);
                backActivity(NORMAL_TYPE);
                break;
            case R.id.russia_layout:
                setCheckedStatus(RUSSIA_TYPE);
                backActivity(RUSSIA_TYPE);
                break;
            case R.id.unifi_layout:
                setCheckedStatus(UNIFI_TYPE);
                backActivity(UNIFI_TYPE);
                break;
            case R.id.maxis_layout:
                setCheckedStatus(MAXIS_TYPE);
                backActivity(MAXIS_TYPE);
                break;
            case R.id.maxis_special_layout:
                setCheckedStatus(MAXIS_SPECIAL_TYPE);
                backActivity(MAXIS_SPECIAL_TYPE);
                break;
            case R.id.manual_layout:
                // The extras are forwarded whole, so the manual screen receives the current config
                // and the Australia flag along with them.
                Intent intent = new Intent(mContext, ISPManualSettingActivity.class);
                // getExtras returns null when the intent carried no extras, and putExtras is
                // skipped in that case.
                if (getIntent().getExtras() != null){
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
                // For the manual choice no result is set and this screen stays open underneath the
                // manual screen.
                setCheckedStatus(MANUAL_TYPE);
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    /**
     * The result intent carries only ISP_TYPE and not the config. setResult runs before
     * onBackPressed, which by default finishes the activity, because a result set after finishing
     * would not reach the caller.
     */
    private void backActivity(int ispType) {
         Intent intent = new Intent();
         intent.putExtra(ISP_TYPE, ispType);
         setResult(RESULT_OK,intent);
         onBackPressed();
    }
}

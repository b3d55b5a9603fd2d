/*
 * Lets the user pick a broadband ISP type and hands the chosen type code back to the caller as an
 * activity result under the key ISP_TYPE. onCreate reads the current type and a product variant
 * from the launching intent, ticks the matching checkbox and shows only the option rows allowed
 * for that variant. Picking a direct option finishes at once with its code. Picking Celcom or Digi
 * opens ISPSecondActivity for a sub-choice and, when that returns a valid code, finishes with it.
 * Each of these exits sets RESULT_OK, so the caller receives a code, -1 when none was ever known.
 */
package com.obrelor.old.router.Anew.Mesh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;

public class ISPTypeChoose extends BaseActivity
{
    public static final String ISP_TYPE = "ISP_TYPE";
    /**
     * Request code that ties the reply from ISPSecondActivity to onActivityResult; no other
     * request code is acted upon.
     */
    private final int REQUEST_CODE_ISP_CHOOSE = 1201;

    /**
     * Type codes placed in the result intent. Codes 6 to 9 are Celcom sub-types and 10 to 13 Digi
     * sub-types, which this screen only receives back from ISPSecondActivity and marks with one
     * checkbox per group.
     */
    public static final int UNIFI_TYPE = 1;
    public static final int MAXIS_TYPE = 2;
    public static final int UNIVERSAL_TYPE = 3;
    public static final int CUSTOM_TYPE = 4;
    public static final int SPECIAL_TYPE = 5;
    public static final int CELCOME_WEST_BIZ = 6;
    public static final int CELCOME_WEST_HOME = 7;
    public static final int CELCOME_EAST_BIZ = 8;
    public static final int CELCOME_EAST_HOME = 9;

    public static final int Digi_TM = 10;
    public static final int Digi = 11;
    public static final int Digi_CT_Sabah = 12;
    public static final int Digi_TNB = 13;

    /**
     * Intent key for the product variant that decides which rows refreshLayout shows.
     */
    public static final String ISP_SPECIAL_PRODUCT = "isp_special_product";

    /**
     * Currently selected type code: -1 when the caller passed none, and replaced only by a valid
     * code returned from ISPSecondActivity.
     */
    private int ispType;
    /**
     * Product variant read once in onCreate; it is 0 when absent, which falls to the default row
     * set.
     */
    private int specialProduct;

    // 宽带运行商类型（Unifi、Maxis、Universal\Custom\Special\Celcom）
    @BindView(R.id.unifi_layout) RelativeLayout unifiLayout;
    @BindView(R.id.maxis_layout) RelativeLayout maxisLayout;
    @BindView(R.id.special_layout) RelativeLayout specialLayout;
    @BindView(R.id.universal_layout) RelativeLayout universalLayout;
    @BindView(R.id.custom_layout) RelativeLayout customLayout;

    @BindView(R.id.cb_unifi) CheckBox cbUnifi;
    @BindView(R.id.cb_maxis) CheckBox cbMaxis;
    @BindView(R.id.cb_special) CheckBox cbSpecial;
    @BindView(R.id.cb_universal) CheckBox cbUniversal;
    @BindView(R.id.cb_custom) CheckBox cbCustom;

    @BindView(R.id.cb_celcom) CheckBox cbCelcom;
    @BindView(R.id.cb_digi) CheckBox cbDigi;
    @BindView(R.id.celcom_layout) RelativeLayout celcomLayout;
    @BindView(R.id.digi_layout) RelativeLayout digiLayout;

    @BindView(R.id.tv_title_name) TextView tvTitle;
    @BindView(R.id.tv_bar_menu) TextView tvBarMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_isp_type_choose);
        // Binding must follow setContentView, because the binder looks the views up in the
        // window's decor view.
        ButterKnife.bind(this);

        // -1 matches no case in setCheckedStatus, so without this extra every checkbox keeps its
        // layout default.
        ispType = getIntent().getIntExtra(ISP_TYPE, -1);
        specialProduct = getIntent().getIntExtra(ISP_SPECIAL_PRODUCT, 0);

        initValues();
    }

    @Override
    protected void initPresenter() { }

    private void initValues()
    {
        tvTitle.setText(R.string.internet_isp_type);
        tvBarMenu.setVisibility(View.GONE);

        // Checkboxes are set before rows are hidden, so a checked box can sit in a hidden row;
        // e.g. type 1 with product 3 leaves cbUnifi checked while its row is gone.
        setCheckedStatus(ispType);
        refreshLayout();
    }

    // isp type refresh layout, depending on the special product
    private void refreshLayout()
    {
        switch (specialProduct)
        {
            // Variant 1 offers only Universal and Custom.
            case 1:
            {
                unifiLayout.setVisibility(View.GONE);
                maxisLayout.setVisibility(View.GONE);
                specialLayout.setVisibility(View.GONE);
                universalLayout.setVisibility(View.VISIBLE);
                customLayout.setVisibility(View.VISIBLE);
                digiLayout.setVisibility(View.GONE);
                celcomLayout.setVisibility(View.GONE);
            }break;

            // Variant 2 shows all seven rows and is the only variant that offers Celcom and Digi.
            case 2:
            {
                unifiLayout.setVisibility(View.VISIBLE);
                maxisLayout.setVisibility(View.VISIBLE);
                specialLayout.setVisibility(View.VISIBLE);
                universalLayout.setVisibility(View.VISIBLE);
                customLayout.setVisibility(View.VISIBLE);
                digiLayout.setVisibility(View.VISIBLE);
                celcomLayout.setVisibility(View.VISIBLE);
            }break;

            // Variant 3 offers Universal only.
            case 3:
            {
                unifiLayout.setVisibility(View.GONE);
                maxisLayout.setVisibility(View.GONE);
                specialLayout.setVisibility(View.GONE);
                universalLayout.setVisibility(View.VISIBLE);
                customLayout.setVisibility(View.GONE);
                digiLayout.setVisibility(View.GONE);
                celcomLayout.setVisibility(View.GONE);
            }break;

            // Any other value, including the default 0, shows the five direct options without
            // Celcom and Digi.
            default:
            {
                unifiLayout.setVisibility(View.VISIBLE);
                maxisLayout.setVisibility(View.VISIBLE);
                specialLayout.setVisibility(View.VISIBLE);
                universalLayout.setVisibility(View.VISIBLE);
                customLayout.setVisibility(View.VISIBLE);
                digiLayout.setVisibility(View.GONE);
                celcomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For a known code, exactly one checkbox ends up checked and the other six are cleared; a code
     * outside 1 to 13, such as -1, leaves all checkboxes unchanged.
     */
    private void setCheckedStatus(int type)
    {
        switch (type)
        {
            case UNIFI_TYPE:
            {
                cbUnifi.setChecked(true);
                cbMaxis.setChecked(false);
                cbUniversal.setChecked(false);
                cbCustom.setChecked(false);
                cbSpecial.setChecked(false);
                cbCelcom.setChecked(false);
                cbDigi.setChecked(false);

            }break;

            case MAXIS_TYPE:
            {
                cbUnifi.setChecked(false);
                cbMaxis.setChecked(true);
                cbUniversal.setChecked(false);
                cbCustom.setChecked(false);
                cbSpecial.setChecked(false);
                cbCelcom.setChecked(false);
                cbDigi.setChecked(false);

            }break;

            case UNIVERSAL_TYPE:
            {
                cbUnifi.setChecked(false);
                cbMaxis.setChecked(false);
                cbUniversal.setChecked(true);
                cbSpecial.setChecked(false);
                cbCustom.setChecked(false);
                cbCelcom.setChecked(false);
                cbDigi.setChecked(false);

            }break;

            case CUSTOM_TYPE:
            {
                cbUnifi.setChecked(false);
                cbSpecial.setChecked(false);
                cbMaxis.setChecked(false);
                cbUniversal.setChecked(false);
                cbCustom.setChecked(true);
                cbCelcom.setChecked(false);
                cbDigi.setChecked(false);

            }break;

            case SPECIAL_TYPE:
            {
                cbUnifi.setChecked(false);
                cbMaxis.setChecked(false);
                cbUniversal.setChecked(false);
                cbCustom.setChecked(false);
                cbSpecial.setChecked(true);
                cbCelcom.setChecked(false);
                cbDigi.setChecked(false);

            }break;

            // All four Celcom sub-types show as the single Celcom checkbox; which of them was
            // chosen is kept only in ispType.
            case CELCOME_EAST_BIZ:
            case CELCOME_EAST_HOME:
            case CELCOME_WEST_BIZ:
            case CELCOME_WEST_HOME:
            {
                cbUnifi.setChecked(false);
                cbSpecial.setChecked(false);
                cbMaxis.setChecked(false);
                cbUniversal.setChecked(false);
                cbCustom.setChecked(false);
                cbCelcom.setChecked(true);
                cbDigi.setChecked(false);

            }break;

            // All four Digi codes (10 to 13) likewise collapse onto cbDigi.
            case Digi_CT_Sabah:
            case Digi_TM:
            case Digi_TNB:
            case Digi:
            {
                cbUnifi.setChecked(false);
                cbSpecial.setChecked(false);
                cbMaxis.setChecked(false);
                cbUniversal.setChecked(false);
                cbCustom.setChecked(false);
                cbCelcom.setChecked(false);
                cbDigi.setChecked(true);

            }break;
        }
    }

    /**
     * One handler serves all seven option rows and the back arrow, telling them apart by view id.
     */
    @OnClick({R.id.unifi_layout, R.id.maxis_layout, R.id.special_layout, R.id.universal_layout, R.id.custom_layout, R.id.celcom_layout, R.id.digi_layout, R.id.iv_gray_back})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Direct options return their own code and do not change ispType.
            case R.id.unifi_layout:
            {
                setCheckedStatus(UNIFI_TYPE);
                backActivity(UNIFI_TYPE);

            }break;
            case R.id.maxis_layout:
            {
                setCheckedStatus(MAXIS_TYPE);
                backActivity(MAXIS_TYPE);
            }break;
            case R.id.special_layout:
            {
                setCheckedStatus(SPECIAL_TYPE);
                backActivity(SPECIAL_TYPE);
            }break;
            case R.id.universal_layout:
            {
                setCheckedStatus(UNIVERSAL_TYPE);
                backActivity(UNIVERSAL_TYPE);

            }break;
            case R.id.custom_layout:
            {
                // The order differs from the other direct options, but finish() only schedules
                // closing, so setCheckedStatus still runs on live views and the result is the
                // same.
                backActivity(CUSTOM_TYPE);
                setCheckedStatus(CUSTOM_TYPE);

            }break;
            // The back arrow returns the current ispType rather than cancelling, by going through
            // the onBackPressed override.
            case R.id.iv_gray_back:
                onBackPressed();
                break;

            // Celcom and Digi need a sub-choice, so this screen stays open until ISPSecondActivity
            // replies.
            case R.id.celcom_layout:
            {
                chooseIspType(true);
            }break;

            case R.id.digi_layout:
            {
                chooseIspType(false);
            }break;
        }
    }

    /**
     * 启动Celcom/Digi ISP选择界面
     */
    private void chooseIspType(boolean isCelcom)
    {
        // Passes the current type code and IS_CELCOM, which is true from the Celcom row and false
        // from the Digi row.
        Intent intent = new Intent(mContext, ISPSecondActivity.class);
        intent.putExtra(ISP_TYPE, ispType);
        intent.putExtra("IS_CELCOM", isCelcom);
        startActivityForResult(intent, REQUEST_CODE_ISP_CHOOSE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to this screen's own request is used; anything else, such as a
        // cancelled sub-screen, leaves this screen open with ispType unchanged.
        if(resultCode == RESULT_OK){
            if (requestCode == REQUEST_CODE_ISP_CHOOSE){
                int type = data.getIntExtra(ISP_TYPE, -1);
                // A returned -1 means no sub-type came back, and this screen then stays open.
                // Otherwise the code, e.g. 12, becomes ispType, ticks cbDigi and is returned at
                // once through onBackPressed.
                if (type != -1){
                    ispType = type;
                    setCheckedStatus(ispType);
                    onBackPressed();
                }
            }
        }
    }

    private void backActivity(int type)
    {
        // The result carries the tapped code, not ispType; e.g. tapping Maxis returns 2 even if
        // the screen opened with 7.
        Intent intent = new Intent();
        intent.putExtra(ISP_TYPE, type);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // Leaving by back still reports a choice: ispType is returned with RESULT_OK, so a caller
        // that opened the screen with no type gets -1 back if no sub-choice was made.
        Intent intent = new Intent();
        intent.putExtra(ISP_TYPE, ispType);
        setResult(RESULT_OK, intent);
        finish();
    }
}

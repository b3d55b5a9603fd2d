/*
 * Lets the user pick an ISP type from one of two groups of check boxes and returns the choice to
 * the caller. The Intent's "ISP_TYPE" extra gives the current code to pre-check, and "IS_CELCOM"
 * decides which group is shown. Tapping a row checks its box, puts the row's code into a result
 * Intent with RESULT_OK and finishes. The back image only calls onBackPressed and sets no result
 * here.
 */
package com.obrelor.old.router.Anew.Mesh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;

public class ISPSecondActivity extends BaseActivity {


    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.tv_title_name)
    TextView tvTitle;

    /**
     * This group's rows return codes 9 (east home), 8 (east biz), 7 (west home) and 6 (west biz).
     */
    @BindView(R.id.cb_east_home)
    CheckBox cbEHome;
    @BindView(R.id.cb_east_biz)
    CheckBox cbEBiz;
    @BindView(R.id.cb_west_home)
    CheckBox cbWHome;
    @BindView(R.id.cb_west_biz)
    CheckBox cbWBiz;

    /**
     * This group's rows return codes 12 (ct), 11 (digi), 10 (tm) and 13 (tnb).
     */
    @BindView(R.id.cb_ct)
    CheckBox cbCt;
    @BindView(R.id.cb_digi)
    CheckBox cbDigi;
    @BindView(R.id.cb_tm)
    CheckBox cbTm;
    @BindView(R.id.cb_tnb)
    CheckBox cbTnb;

    /**
     * Only one of these two containers is visible at a time, chosen by IS_CELCOM.
     */
    @BindView(R.id.ll_celcom)
    LinearLayout llCelcom;
    @BindView(R.id.ll_digi)
    LinearLayout llDigi;

    private int ispType;
    private boolean isCelcom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ispsecond);
        ButterKnife.bind(this);
        tvBarMenu.setVisibility(View.GONE);
        tvTitle.setText(R.string.internet_isp_type);
        // A missing extra gives -1, which matches no case, so no box starts checked.
        ispType = getIntent().getIntExtra("ISP_TYPE", -1);
        setCheckedStatus(ispType);
        // A missing IS_CELCOM extra counts as true, so the Celcom group is shown.
        isCelcom = getIntent().getBooleanExtra("IS_CELCOM", true);
        if (!isCelcom) {
            llCelcom.setVisibility(View.GONE);
            llDigi.setVisibility(View.VISIBLE);
        } else {
            llCelcom.setVisibility(View.VISIBLE);
            llDigi.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPresenter() {

    }

    @OnClick({R.id.east_home_layout, R.id.east_biz_layout, R.id.west_home_layout, R.id.west_biz_layout, R.id.ct_layout, R.id.tm_layout,
            R.id.digi_layout, R.id.tnb_layout, R.id.iv_gray_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.east_home_layout:
                setCheckedStatus(9);
                backActivity(9);
                break;
            case R.id.east_biz_layout:
                setCheckedStatus(8);
                backActivity(8);
                break;
            case R.id.west_home_layout:
                setCheckedStatus(7);
                backActivity(7);
                break;
            case R.id.west_biz_layout:
                setCheckedStatus(6);
                backActivity(6);
                break;
            case R.id.ct_layout:
                // Here the result is set before the box is checked. finish only schedules the
                // close, so the check still runs and the returned code is the same either way.
                backActivity(12);
                setCheckedStatus(12);
                break;
            case R.id.tm_layout:
                backActivity(10);
                setCheckedStatus(10);
                break;
            case R.id.digi_layout:
                backActivity(11);
                setCheckedStatus(11);
                break;
            case R.id.tnb_layout:
                backActivity(13);
                setCheckedStatus(13);
                break;

        }

    }

    /**
     * Each case checks one box and clears the other three in the same group, leaving the other
     * group untouched; codes outside 6 to 13 change nothing. For example, 11 checks cbDigi and
     * clears cbCt, cbTm and cbTnb.
     */
    private void setCheckedStatus(int ispType) {
        switch (ispType) {
            case 6:
                cbEBiz.setChecked(false);
                cbEHome.setChecked(false);
                cbWBiz.setChecked(true);
                cbWHome.setChecked(false);
                break;
            case 7:
                cbEBiz.setChecked(false);
                cbEHome.setChecked(false);
                cbWBiz.setChecked(false);
                cbWHome.setChecked(true);
                break;
            case 8:
                cbEBiz.setChecked(true);
                cbEHome.setChecked(false);
                cbWBiz.setChecked(false);
                cbWHome.setChecked(false);
                break;
            case 9:
                cbEBiz.setChecked(false);
                cbEHome.setChecked(true);
                cbWBiz.setChecked(false);
                cbWHome.setChecked(false);
                break;
            case 10:
                cbCt.setChecked(false);
                cbDigi.setChecked(false);
                cbTm.setChecked(true);
                cbTnb.setChecked(false);
                break;
            case 11:
                cbCt.setChecked(false);
                cbDigi.setChecked(true);
                cbTm.setChecked(false);
                cbTnb.setChecked(false);
                break;
            case 12:
                cbCt.setChecked(true);
                cbDigi.setChecked(false);
                cbTm.setChecked(false);
                cbTnb.setChecked(false);
                break;
            case 13:
                cbCt.setChecked(false);
                cbDigi.setChecked(false);
                cbTm.setChecked(false);
                cbTnb.setChecked(true);
                break;
        }

    }

    /**
     * The code goes back under the same "ISP_TYPE" key the screen reads on entry. The caller
     * receives it only if it started this activity for a result.
     */
    private void backActivity(int ispType) {
        Intent data = new Intent();
        data.putExtra("ISP_TYPE", ispType);
        setResult(RESULT_OK, data);
        finish();
    }


}

/*
 * Lets the user pick an ISP type in one of two forms, decided by whether the incoming
 * RouterMalaysiaCfg has modeArr entries. Without them, a fixed row of layouts is shown, and a
 * click returns the chosen type constant through setResult. With them, rows come from the
 * serialized IspManager. A first-level pick that has sub-entries reopens this activity as a second
 * level. Other picks go either to ISPManualSettingActivity or straight to
 * InternetSettingsActivity. malaysiaCfg is rebuilt through toBuilder at each step and carried
 * forward in the MALAYSIA_CFG extra.
 */
package com.obrelor.old.router.Anew.InternetSettings.isp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obrelor.old.router.Anew.InternetSettings.InternetSettingsActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.ActivityIspTypeChooseBinding;
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.statistic.StatisticUtil;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;

public class ISPTypeChoose extends BaseActivity<BasePresenter> implements View.OnClickListener {
    public static final String MALAYSIA_CFG = "MALAYSIA_CFG";
    public static final String ISP_TYPE = "ISP_TYPE";
    /**
     * The value of this key matches the literal that ISPManualSettingActivity reads.
     */
    public static final String IS_SPORT_AUSTRALIA = "isSportAustralia";
    public static final String IS_SUPPORT_RUSSIA = "isSupportRussia";


    /**
     * These values are compared with RouterMalaysiaCfg.getMode() and drive setCheckedStatus;
     * MANUAL_TYPE is also written as the mode of configs built on the manual screen.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int UNIFI_TYPE = 1;
    public static final int MAXIS_TYPE = 2;
    public static final int MANUAL_TYPE = 3;
    public static final int MAXIS_SPECIAL_TYPE = 4;
    public static final int RUSSIA_TYPE = 5;
    /**
     * ISP_MANAGER carries the serialized IspManager. IS_SECOND_ISP_TYPE marks the second-level
     * instance. IS_MODE_ISP_SAME tells that instance whether the first-level pick matches the
     * config's earlier mode, which decides whether the earlier secMode row is pre-checked.
     */
    public static final String ISP_MANAGER = "isp_manager";
    public static final String IS_MODE_ISP_SAME = "is_mode_isp_same";
    public static final String IS_SECOND_ISP_TYPE = "is_second_isp_type";

    private ActivityIspTypeChooseBinding mBinding;

    /**
     * Stays NORMAL_TYPE without a config; otherwise it holds the mode read in onCreate, not a
     * later pick, and is forwarded as ISP_TYPE.
     */
    private int ispType = NORMAL_TYPE;
    private UcMWan.RouterMalaysiaCfg malaysiaCfg;
    private ISPTypeAdapter mISPTypeAdapter;

    private boolean isSupportRussia = false;
    private boolean isSportAustralia = false;
    private ArrayList<String> curISPList;
    private IspManager ispManager;
    private String ispStr;
    /**
     * Only set on the second-level instance, from the mode that the first-level toNext wrote into
     * the config.
     */
    private int firstIdx;
    private boolean isNewIsp;
    private boolean isSecond;
    /**
     * The config's mode when the first level opened, compared with the new pick in toNext.
     */
    private int lastFirst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityIspTypeChooseBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        malaysiaCfg = (UcMWan.RouterMalaysiaCfg) getIntent().getSerializableExtra(MALAYSIA_CFG);
        isSupportRussia = getIntent().getBooleanExtra(IS_SUPPORT_RUSSIA, false);
        isSportAustralia = getIntent().getBooleanExtra(IS_SPORT_AUSTRALIA, false);
        // A null config leaves both lists at their layout visibility and ispManager null, so only
        // the fixed rows handled in onClick can respond.
        if (malaysiaCfg != null) {
            ispType = malaysiaCfg.getMode();
            isNewIsp = malaysiaCfg.getModeArrCount() != 0;
            mBinding.oldIspLayout.setVisibility(!isNewIsp ? View.VISIBLE : View.GONE);
            mBinding.rvIsp.setVisibility(isNewIsp ? View.VISIBLE : View.GONE);
            if (isNewIsp) {
                ispManager = (IspManager) getIntent().getSerializableExtra(ISP_MANAGER);
                isSecond = getIntent().getBooleanExtra(IS_SECOND_ISP_TYPE, false);
                LogUtil.d(TAG, "isSecond:" + isSecond);
                // Stays -1 when nothing should be pre-checked; indexOf also gives -1 when the
                // looked-up name is not in the list.
                int selectedIdx = -1;
                if (!isSecond) {
                    curISPList = (ArrayList<String>) ispManager.getModeList();
                    selectedIdx = curISPList.indexOf(ispManager.findIspStr(malaysiaCfg.getMode(), -1));
                    lastFirst = malaysiaCfg.getMode();

                } else {
                    firstIdx = malaysiaCfg.getMode();
                    curISPList = (ArrayList<String>) ispManager.getSecModeList(firstIdx);
                    // The second level pre-checks the earlier secMode only if the first-level
                    // choice is unchanged; otherwise no row is checked.
                    if (getIntent().getBooleanExtra(IS_MODE_ISP_SAME, false))
                        selectedIdx = curISPList.indexOf(ispManager.findIspStr(firstIdx, malaysiaCfg.getSecMode()));
                }
                LogUtil.d(TAG, curISPList.toString());
                mISPTypeAdapter = new ISPTypeAdapter(curISPList, mContext);
                DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
                divider.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_line));
                mBinding.rvIsp.addItemDecoration(divider);
                mBinding.rvIsp.setAdapter(mISPTypeAdapter);
                mBinding.rvIsp.setLayoutManager(new LinearLayoutManager(mContext));
                // An effectively final copy is needed for capture by the anonymous listener.
                int finalSelectedIdx = selectedIdx;
                mISPTypeAdapter.setItemOnClickListener(new RecyclerViewBaseAdapter.ItemOnClickListener() {
                    @Override
                    public void ItemClick(View v, int pos) {
                        LogUtil.d(TAG, "select isp :" + curISPList.get(pos));
                        ispStr = curISPList.get(pos);
                        // Choosing a different first-level row clears secMode to 0 so an old
                        // second-level choice is not carried over; for example, with row 2
                        // pre-checked, tapping row 0 resets it.
                        if (!isSecond && (finalSelectedIdx != pos)) {
                            malaysiaCfg = malaysiaCfg.toBuilder().setSecMode(0).build();
                        }
                        toNext();
                    }
                });
                mISPTypeAdapter.setItemChecked(selectedIdx);
            }
        }
        initValues();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics", "malay_isp_page_one", getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "malay_isp_page_one", getClass().getName());
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * The routes are tested in order. A first-level entry with sub-entries always opens the second
     * level, even if it would also qualify for manual setup. Next comes the manual screen, and
     * last a direct jump to InternetSettingsActivity.
     */
    private void toNext() {
        String curIsp = ispManager.findIspSupport(ispStr);
        LogUtil.d(TAG, "data isp:" + curIsp);
        if (!isSecond && ispManager.hasSec(curIsp)) {
            Intent intent = new Intent(mContext, ISPTypeChoose.class);
            // The new first-level index is stored as mode, which the second-level instance then
            // reads back as firstIdx.
            int idx = ispManager.findIdx(curIsp);
            malaysiaCfg = malaysiaCfg.toBuilder().setMode(idx).build();
            // Copying the current extras first carries ISP_MANAGER and the flags along, and the
            // puts below override the config and the level flags.
            intent.putExtras(getIntent());
            intent.putExtra(MALAYSIA_CFG, malaysiaCfg);
            LogUtil.d(TAG, "上次选中一级isp：" + lastFirst);
            LogUtil.d(TAG, "本次选中一级isp：" + idx);
            intent.putExtra(IS_MODE_ISP_SAME, lastFirst == idx);
            intent.putExtra(IS_SECOND_ISP_TYPE, true);
            startActivity(intent);
        } else if (ispManager.toManual(curIsp)) {
            Intent manualIntent = new Intent(mContext, ISPManualSettingActivity.class);
            // In this path the config came from the intent, so the extras are present, and the
            // config and ISP_TYPE are forwarded.
            if (getIntent().getExtras() != null) {
                manualIntent.putExtras(getIntent().getExtras());
                manualIntent.putExtra(ISP_TYPE, ispType);
                // For preset entries, the WAN VLAN comes from getWanId, and KEY_MODIFY_WLAN false
                // makes the manual screen lock that field and require a LAN ID.
                if (ispManager.toVlanId(curIsp)) {
                    if (isSecond) {
                        int idx = ispManager.findIdx(firstIdx, curIsp);
                        malaysiaCfg = malaysiaCfg.toBuilder().setMode(firstIdx).setSecMode(idx).setWanvlan(ispManager.getWanId(curIsp)).build();
                    } else {
                        malaysiaCfg = malaysiaCfg.toBuilder().setMode(ispManager.findIdx(curIsp)).setWanvlan(ispManager.getWanId(curIsp)).build();
                    }
                    manualIntent.putExtra(ISPManualSettingActivity.KEY_MODIFY_WLAN, false);
                } else
                    malaysiaCfg = malaysiaCfg.toBuilder().setMode(ispManager.findIdx("manual")).build();
                manualIntent.putExtra(MALAYSIA_CFG, malaysiaCfg);
            }
            startActivity(manualIntent);
        } else {
            // Unlike the other routes, incoming extras are not copied here; only the config and
            // ispType are passed.
            Intent intent = new Intent(mContext, InternetSettingsActivity.class);
            if (isSecond) {
                int idx = ispManager.findIdx(firstIdx, curIsp);
                malaysiaCfg = malaysiaCfg.toBuilder().setMode(firstIdx).setSecMode(idx).build();
            } else {
                int idx = ispManager.findIdx(curIsp);
                malaysiaCfg = malaysiaCfg.toBuilder().setMode(idx).build();
            }
            intent.putExtra(MALAYSIA_CFG, malaysiaCfg);
            intent.putExtra(ISP_TYPE, ispType);
            startActivity(intent);
        }
    }

    /**
     * The fixed-row form is wired in both modes. The russia row appears only with isSupportRussia,
     * and the unifi, maxis and maxis-special rows are hidden when either flag is set.
     */
    private void initValues() {
        mBinding.header.headerTitle.setText(com.obrelor.resource.R.string.router_isp_type);
        mBinding.header.tvSave.setVisibility(View.GONE);
        mBinding.header.btnBack.setOnClickListener(this);
        mBinding.normalLayout.setOnClickListener(this);
        mBinding.unifiLayout.setOnClickListener(this);
        mBinding.maxisLayout.setOnClickListener(this);
        mBinding.maxisSpecialLayout.setOnClickListener(this);
        mBinding.manualLayout.setOnClickListener(this);
        mBinding.russiaLayout.setOnClickListener(this);
        mBinding.russiaLayout.setVisibility(isSupportRussia ? View.VISIBLE : View.GONE);
        mBinding.tvSwitchMode.setVisibility(View.GONE);
        findViewById(R.id.unifi_layout).setVisibility(isSportAustralia || isSupportRussia ? View.GONE : View.VISIBLE);
        findViewById(R.id.maxis_layout).setVisibility(isSportAustralia || isSupportRussia ? View.GONE : View.VISIBLE);
        findViewById(R.id.maxis_special_layout).setVisibility(isSportAustralia || isSupportRussia ? View.GONE : View.VISIBLE);
        setCheckedStatus(ispType);
    }

    /**
     * Each known type checks exactly its own box and clears the other five; any other value leaves
     * the boxes unchanged.
     */
    private void setCheckedStatus(int status) {
        switch (status) {
            case MAXIS_TYPE:
                mBinding.cbNormal.setChecked(false);
                mBinding.cbUnifi.setChecked(false);
                mBinding.cbMaxisSpecial.setChecked(false);
                mBinding.cbManual.setChecked(false);
                mBinding.cbMaxis.setChecked(true);
                mBinding.cbRussia.setChecked(false);
                break;
            case UNIFI_TYPE:
                mBinding.cbNormal.setChecked(false);
                mBinding.cbUnifi.setChecked(true);
                mBinding.cbMaxisSpecial.setChecked(false);
                mBinding.cbManual.setChecked(false);
                mBinding.cbMaxis.setChecked(false);
                mBinding.cbRussia.setChecked(false);
                break;
            case NORMAL_TYPE:
                mBinding.cbNormal.setChecked(true);
                mBinding.cbUnifi.setChecked(false);
                mBinding.cbMaxisSpecial.setChecked(false);
                mBinding.cbManual.setChecked(false);
                mBinding.cbMaxis.setChecked(false);
                mBinding.cbRussia.setChecked(false);
                break;
            case MANUAL_TYPE:
                mBinding.cbNormal.setChecked(false);
                mBinding.cbMaxis.setChecked(false);
                mBinding.cbUnifi.setChecked(false);
                mBinding.cbMaxisSpecial.setChecked(false);
                mBinding.cbManual.setChecked(true);
                mBinding.cbRussia.setChecked(false);
                break;
            case MAXIS_SPECIAL_TYPE:
                mBinding.cbNormal.setChecked(false);
                mBinding.cbUnifi.setChecked(false);
                mBinding.cbMaxisSpecial.setChecked(true);
                mBinding.cbMaxis.setChecked(false);
                mBinding.cbManual.setChecked(false);
                mBinding.cbRussia.setChecked(false);
                break;
            case RUSSIA_TYPE:
                mBinding.cbNormal.setChecked(false);
                mBinding.cbMaxis.setChecked(false);
                mBinding.cbUnifi.setChecked(false);
                mBinding.cbMaxisSpecial.setChecked(false);
                mBinding.cbManual.setChecked(false);
                mBinding.cbRussia.setChecked(true);
                break;
        }
    }


    /**
     * Fixed rows return their type at once. The manual row instead opens ISPManualSettingActivity
     * with the same extras, keeps this screen open, and marks manual as checked after starting it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.normal_layout) {
            setCheckedStatus(NORMAL_TYPE);
            backActivity(NORMAL_TYPE);

        } else if (id == R.id.unifi_layout) {
            setCheckedStatus(UNIFI_TYPE);
            backActivity(UNIFI_TYPE);

        } else if (id == R.id.maxis_layout) {
            setCheckedStatus(MAXIS_TYPE);
            backActivity(MAXIS_TYPE);
        } else if (id == R.id.maxis_special_layout) {
            setCheckedStatus(MAXIS_SPECIAL_TYPE);
            backActivity(MAXIS_SPECIAL_TYPE);
        } else if (id == R.id.russia_layout) {
            setCheckedStatus(RUSSIA_TYPE);
            backActivity(RUSSIA_TYPE);
        } else if (id == R.id.manual_layout) {
            Intent intent = new Intent(mContext, ISPManualSettingActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
            setCheckedStatus(MANUAL_TYPE);
        } else if (id == R.id.btn_back) {
            onBackPressed();
        }
    }

    /**
     * Sets RESULT_OK with the chosen type in ISP_TYPE before onBackPressed closes the screen, so
     * the result is in place when it finishes.
     */
    private void backActivity(int status) {
        Intent intent = new Intent();
        intent.putExtra(ISP_TYPE, status);
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }
}

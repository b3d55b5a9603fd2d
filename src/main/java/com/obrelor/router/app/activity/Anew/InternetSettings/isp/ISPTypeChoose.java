/*
 * Lets the user pick how the router connects to its ISP, in one of two modes chosen from the
 * incoming RouterMalaysiaCfg. One mode is a fixed set of checkbox rows that return the chosen type
 * code to the caller. The other is used when the config carries a mode array: a RecyclerView of
 * ISP names from an IspManager passed in the intent. In the list mode, a first-level pick either
 * reopens this same activity for a second-level list, or moves on to the manual settings screen or
 * the internet settings screen, carrying the updated config forward. onCreate reads the config and
 * flags before initValues, which draws the checkbox state from them.
 */
package com.obrelor.router.app.activity.Anew.InternetSettings.isp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.InternetSettings.InternetSettingsActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;

public class ISPTypeChoose extends BaseActivity {

    /**
     * Type codes are matched against the config's getMode() value. They run 0 to 5 with manual at
     * 3 and Russia at 5, so they are not in declaration order.
     */
    public static final int RUSSIA_TYPE = 5;

    public static final int NORMAL_TYPE = 0;   // normal 0

    public static final int UNIFI_TYPE = 1;   // unifi 1

    public static final int MAXIS_TYPE = 2;   // maxis 2

    /**
     * These intent extra keys are copied forward from screen to screen, so they travel through the
     * whole selection flow.
     */
    public static final String IS_SECOND_ISP_TYPE = "is_second_isp_type";

    public static final String ISP_MANAGER = "isp_manager";

    public static final int MAXIS_SPECIAL_TYPE = 4;

    public static final String IS_SUPPORT_RUSSIA = "isSupportRussia";

    public static final String IS_SPORT_AUSTRALIA = "isSportAustralia";


    public static final int MANUAL_TYPE = 3;
    public static final String ISP_TYPE = "ISP_TYPE";

    public static final String IS_MODE_ISP_SAME = "is_mode_isp_same";

    public static final String MALAYSIA_CFG = "MALAYSIA_CFG";

    @BindView(R.id.header_title)
    TextView headerTitle;

    @BindView(R.id.old_isp_layout)
    LinearLayout mOldIspLayout;

    @BindView(R.id.rv_isp)
    RecyclerView mRvIsp;

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.cb_normal)
    CheckBox cbNormal;

    @BindView(R.id.cb_russia)
    CheckBox cbRussia;

    @BindView(R.id.cb_unifi)
    CheckBox cbUnifi;

    @BindView(R.id.cb_maxis)
    CheckBox cbMaxis;

    @BindView(R.id.cb_maxis_special)
    CheckBox cbMaxisSpecial;

    @BindView(R.id.cb_manual)
    CheckBox cbManual;

    @BindView(R.id.russia_layout)
    RelativeLayout russiaLayout;


    /**
     * Stays NORMAL_TYPE when no config arrives, so the normal box is ticked. Otherwise it holds
     * the config's mode on entry and is what both forward screens receive as ISP_TYPE.
     */
    private int ispType = NORMAL_TYPE;

    private boolean isSupportRussia = false;

    private boolean isSportAustralia = false;

    private ArrayList<String> curISPList;
    private ISPTypeAdapter mISPTypeAdapter;
    private UcMWan.RouterMalaysiaCfg malaysiaCfg;
    private String ispStr;
    private boolean isSecond;
    private boolean isNewIsp;
    private IspManager ispManager;
    /**
     * firstIdx is set only in a second-level instance, to the first-level mode. lastFirst is set
     * only in a first-level instance, to the mode held on entry, so a later pick can be compared
     * with it.
     */
    private int firstIdx;
    private int lastFirst;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isp_type_choose);
        ButterKnife.bind(this);

        // With no config, neither layout's visibility is changed and only initValues runs.
        malaysiaCfg = (UcMWan.RouterMalaysiaCfg) getIntent().getSerializableExtra(MALAYSIA_CFG);
         isSupportRussia = getIntent().getBooleanExtra(IS_SUPPORT_RUSSIA, false);
        isSportAustralia = getIntent().getBooleanExtra(IS_SPORT_AUSTRALIA, false);
        if (malaysiaCfg != null) {
            ispType = malaysiaCfg.getMode();
            // A non-empty mode array selects the list flow; an empty one keeps the fixed checkbox
            // layout.
            isNewIsp = malaysiaCfg.getModeArrCount() != 0;
            mOldIspLayout.setVisibility(isNewIsp ? View.GONE : View.VISIBLE);
            mRvIsp.setVisibility(isNewIsp ? View.VISIBLE : View.GONE);
            if (isNewIsp) {
                ispManager = (IspManager) getIntent().getSerializableExtra(ISP_MANAGER);
                isSecond = getIntent().getBooleanExtra(IS_SECOND_ISP_TYPE, false);
                LogUtil.d(TAG, "isSecond:" + isSecond);
                int curIdx=-1;
                if (!isSecond) {
                    curISPList = (ArrayList<String>) ispManager.getModeList();
                    // indexOf gives -1 when the looked-up name is not in the list, and that -1 is
                    // what setItemChecked receives.
                    curIdx = curISPList.indexOf(ispManager.findIspStr(malaysiaCfg.getMode(), -1));
                    lastFirst = malaysiaCfg.getMode();
                } else {
                    firstIdx = malaysiaCfg.getMode();
                    curISPList = (ArrayList<String>) ispManager.getSecModeList(firstIdx);
                    // 显示一级二级选中
                    if (getIntent().getBooleanExtra(IS_MODE_ISP_SAME, false))//两次选择的是相同的运营商
                        curIdx = curISPList.indexOf(ispManager.findIspStr(firstIdx, malaysiaCfg.getSecMode()));
                }
                LogUtil.d(TAG, curISPList.toString());
                mISPTypeAdapter = new ISPTypeAdapter(curISPList, mContext);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_line));
                mRvIsp.addItemDecoration(dividerItemDecoration);
                mRvIsp.setAdapter(mISPTypeAdapter);
                mRvIsp.setLayoutManager(new LinearLayoutManager(mContext));
                int finalCurIdx = curIdx;
                mISPTypeAdapter.setItemOnClickListener(new RecyclerViewBaseAdapter.ItemOnClickListener() {
                    @Override
                    public void ItemClick(View v, int position) {
                        LogUtil.d(TAG,  "select isp :"+ curISPList.get(position));
                        ispStr = curISPList.get(position);
                        // 如果一级选的不是原来的，则把二级运营商重置
                        if (!isSecond&&finalCurIdx!=position){
                            malaysiaCfg = malaysiaCfg.toBuilder().setSecMode(0).build();
                        }
                        toNext();
                    }
                });
                mISPTypeAdapter.setItemChecked(curIdx);
            }
        }
        initValues();

    }

    /**
     * Maps ispStr through findIspSupport and picks one of three routes, each writing the choice
     * into malaysiaCfg through toBuilder before starting the next activity. A first-level provider
     * with sub-options opens a second-level copy of this screen, a manual provider opens the
     * manual settings screen, and anything else goes to the internet settings screen.
     */
    private void toNext() {
        String s = ispManager.findIspSupport(ispStr);
        LogUtil.d(TAG,  "data isp:"+ s);
        if (!isSecond && ispManager.hasSec(s)) {
            Intent intent = new Intent(mContext, ISPTypeChoose.class);
            int index = ispManager.findIdx(s);
            malaysiaCfg = malaysiaCfg.toBuilder().setMode(index).build();
            // The old extras are copied first so that the putExtra calls after them replace the
            // stale config and flags.
            intent.putExtras(getIntent());
            intent.putExtra(MALAYSIA_CFG, malaysiaCfg);
            LogUtil.d(TAG, "上次选中一级isp："+lastFirst);
            LogUtil.d(TAG, "本次选中一级isp："+index);
            // Tells the second level whether the provider just picked is the one held on entry,
            // which decides whether the earlier secondary pick is highlighted there.
            intent.putExtra(IS_MODE_ISP_SAME,lastFirst == index);
            intent.putExtra(IS_SECOND_ISP_TYPE, true);
            startActivity(intent);
        } else if (ispManager.toManual(s)) {
            Intent intent = new Intent(mContext, ISPManualSettingActivity.class);
            // With no incoming extras, the manual screen is started bare, without ISP_TYPE or the
            // updated config.
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
                intent.putExtra(ISP_TYPE, ispType);
                // VLAN providers store firstIdx, the secondary index and the VLAN id from the
                // IspManager. Other manual providers only switch mode to the index of the "manual"
                // entry.
                if (ispManager.toVlanId(s)) {
                    int secIdx = ispManager.findIdx(firstIdx, s);
                    malaysiaCfg = malaysiaCfg.toBuilder().setMode(firstIdx)
                            .setSecMode(secIdx)
                            .setWanvlan(ispManager.getWanId(s))
                            .build();
                    intent.putExtra("key_modify_wlan", false);
                } else {
                    int index = ispManager.findIdx("manual");
                    malaysiaCfg = malaysiaCfg.toBuilder().setMode(index)
                            .build();
                }
                intent.putExtra(MALAYSIA_CFG, malaysiaCfg);
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, InternetSettingsActivity.class);
            int index;
            // On the second level both indexes are saved, with the secondary looked up within
            // firstIdx. On the first level only mode changes, and secMode keeps what the click
            // listener left.
            if (isSecond) {
                int secIdx = ispManager.findIdx(firstIdx, s);
                malaysiaCfg = malaysiaCfg.toBuilder().setMode(firstIdx)
                        .setSecMode(secIdx)
                        .build();
            } else {
                index = ispManager.findIdx(s);
                malaysiaCfg = malaysiaCfg.toBuilder().setMode(index).build();
            }
            intent.putExtra(MALAYSIA_CFG, malaysiaCfg);
            intent.putExtra(ISP_TYPE, ispType);
            startActivity(intent);
        }
    }

    /**
     * Runs in every case, even when the list flow has hidden this layout. The Unifi row and both
     * Maxis rows hide if either regional flag is set, and the Russia row shows only when Russia is
     * supported.
     */
    private void initValues() {
        headerTitle.setText(R.string.router_isp_type);

        tvSave.setVisibility(View.GONE);

        russiaLayout.setVisibility(isSupportRussia ? View.VISIBLE : View.GONE);

        findViewById(R.id.unifi_layout).setVisibility((isSportAustralia || isSupportRussia) ? View.GONE : View.VISIBLE);
        findViewById(R.id.maxis_layout).setVisibility((isSportAustralia || isSupportRussia) ? View.GONE : View.VISIBLE);

        findViewById(R.id.maxis_special_layout).setVisibility((isSportAustralia || isSupportRussia) ? View.GONE : View.VISIBLE);

        //初始化选中状态
        setCheckedStatus(ispType);
    }

    /**
     * 设置选中状态
     *
     * @param ispType
     */
    private void setCheckedStatus(int ispType) {

        // Ticks exactly one box for codes 0 to 5 and clears the other five. Any other code leaves
        // all boxes as they were.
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

            case MAXIS_SPECIAL_TYPE:
                cbNormal.setChecked(false);
                cbUnifi.setChecked(false);
                cbMaxisSpecial.setChecked(true);
                cbMaxis.setChecked(false);
                cbManual.setChecked(false);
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
                cbUnifi.setChecked(false);
                cbMaxisSpecial.setChecked(false);
                cbManual.setChecked(true);
                cbMaxis.setChecked(false);
                cbRussia.setChecked(false);
                break;

            case RUSSIA_TYPE:
                cbNormal.setChecked(false);
                cbUnifi.setChecked(false);
                cbMaxisSpecial.setChecked(false);
                cbManual.setChecked(false);
                cbMaxis.setChecked(false);
                cbRussia.setChecked(true);
                break;
        }
    }

    /**
     * setResult must run before onBackPressed finishes the activity, or the caller would not
     * receive ISP_TYPE.
     */
    private void backActivity(int ispType) {
        Intent intent = new Intent();
        intent.putExtra(ISP_TYPE, ispType);
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Each type row ticks its box and returns its code at once. The manual row instead opens the
     * manual screen with the incoming extras and stays open. The back button returns without
     * calling setResult here.
     */
    @OnClick({R.id.normal_layout, R.id.unifi_layout, R.id.maxis_layout, R.id.manual_layout, R.id.btn_back, R.id.russia_layout, R.id.maxis_special_layout})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.normal_layout:
                setCheckedStatus(NORMAL_TYPE);
                backActivity(NORMAL_TYPE);
                break;

            case R.id.unifi_layout:
                setCheckedStatus(UNIFI_TYPE);
                backActivity(UNIFI_TYPE);
                break;

            case R.id.russia_layout:
                setCheckedStatus(RUSSIA_TYPE);
                backActivity(RUSSIA_TYPE);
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

                Intent intent = new Intent(mContext, ISPManualSettingActivity.class);

                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
                // The box is ticked after the start call and no result is returned, so this screen
                // stays beneath the manual screen.
                setCheckedStatus(MANUAL_TYPE);
                break;

            case R.id.btn_back:
                onBackPressed();
                break;

            default:
                break;
        }
    }
}

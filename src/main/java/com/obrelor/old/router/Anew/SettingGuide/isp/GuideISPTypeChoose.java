/*
 * Lets the user pick the ISP type in the setup guide and routes to the next screen. When the
 * received RouterMalaysiaCfg has an empty mode array, fixed checkbox rows are shown, and each row
 * builds a new config whose mode is one of the type constants. Otherwise an IspManager built from
 * that config fills a RecyclerView, and the choice has two levels. A first-level pick that has
 * sub-types restarts this activity with IS_SECOND_ISP_TYPE set and the mode written into the
 * config; the second-level pick sets secMode. A final pick opens the manual VLAN screen, or the
 * DHCP, static or PPPoE screen chosen by netMode, carrying the updated config.
 */
package com.obrelor.old.router.Anew.SettingGuide.isp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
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

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.InternetSettings.isp.ISPTypeAdapter;
import com.obrelor.old.router.Anew.InternetSettings.isp.IspManager;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideChooseRussiaModeActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideDhcpActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuidePppoeActivity;
import com.obrelor.old.router.Anew.SettingGuide.SettingGuideStaticActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;

public class GuideISPTypeChoose extends BaseActivity {
    /**
     * Written as the config mode by toNextActivity(Class) in the checkbox path, and used by
     * setCheckedStatus to choose the checkbox.
     */
    public static final int NORMAL_TYPE = 0; //普通模式
    public static final int UNIFI_TYPE = 1;
    public static final int MAXIS_TYPE = 2;
    public static final int MAXIS_SPECIAL_TYPE = 4;
    public static final int MANUAL_TYPE = 3;
    public static final int RUSSIA_TYPE = 5;
    /**
     * Extra key for the config, read in initValues and written by every navigation path of this
     * screen.
     */
    public static final String GUIDE_MALAYSIA_CFG = "guideMalaysiaCfg";
    /**
     * Tells the second level whether the user kept the saved first-level ISP, so the saved secMode
     * is preselected only then.
     */
    public static final String IS_MODE_ISP_SAME = "is_mode_isp_same";
    /**
     * Marks the second level, which lists sub-types of the first-level pick and allows going back.
     */
    public static final String IS_SECOND_ISP_TYPE = "is_second_isp_type";
    @BindView(R.id.rv_isp)
    RecyclerView mRvIsp;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.old_isp_layout)
    LinearLayout mOldIspLayout;
    @BindView(R.id.cb_maxis)
    CheckBox cbMaxis;
    @BindView(R.id.cb_unifi)
    CheckBox cbUnifi;
    @BindView(R.id.cb_maxis_special)
    CheckBox cbMaxisSpecial;
    @BindView(R.id.cb_manual)
    CheckBox cbManual;
    @BindView(R.id.cb_normal)
    CheckBox cbNormal;
    @BindView(R.id.cb_russia)
    CheckBox cbRussia;
    @BindView(R.id.russia_layout)
    RelativeLayout russiaLayout;
    /**
     * Received config; the list path updates it through toBuilder before passing it on, so later
     * steps build on earlier changes.
     */
    private UcMWan.RouterMalaysiaCfg malaysiaCfg;
    int ispType;
    boolean isSupportRussia = false;
    boolean isSupportAustralia = false;
    int mode;
    private ISPTypeAdapter mISPTypeAdapter;
    private boolean isNewIsp;
    private boolean isSecond;
    /**
     * First-level mode read from the config on the second level; used with findIdx to place the
     * sub-type and kept as the outgoing mode.
     */
    private int firstIdx;
    private String ispStr;
    private IspManager ispManager;
    private ArrayList<String> curISPList;
    /**
     * Config mode on arrival at the first level, compared in toNext to fill IS_MODE_ISP_SAME.
     */
    private int lastFirst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isp_type_choose);
        ButterKnife.bind(this);
        isSupportRussia = getIntent().getBooleanExtra("isSportRussia", false);
        isSupportAustralia = getIntent().getBooleanExtra("isSportAustralia", false);
        // A missing netMode defaults to 0, the DHCP screen.
        mode = getIntent().getIntExtra("netMode", 0);
        // The incoming ispType only sets the initial checkbox. It is overwritten by jump() and by
        // the Russia option, and sent on by toNext().
        ispType = getIntent().getIntExtra("ispType",0);
        initValues();
    }

    private void initValues() {
        headerTitle.setText(R.string.router_isp_type);
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        // Russia support shows the Russia row; Russia or Australia support hides the Unifi and
        // both Maxis rows.
        russiaLayout.setVisibility(isSupportRussia ? View.VISIBLE : View.GONE);
        findViewById(R.id.unifi_layout).setVisibility((isSupportAustralia || isSupportRussia) ? View.GONE : View.VISIBLE);
        findViewById(R.id.maxis_layout).setVisibility((isSupportAustralia || isSupportRussia) ? View.GONE : View.VISIBLE);
        findViewById(R.id.maxis_special_layout).setVisibility((isSupportAustralia || isSupportRussia) ? View.GONE : View.VISIBLE);
        setCheckedStatus(ispType);
        malaysiaCfg = (UcMWan.RouterMalaysiaCfg) getIntent().getSerializableExtra(GUIDE_MALAYSIA_CFG);
        // The config extra must be present, since it is read here without a check.
        isNewIsp = (malaysiaCfg.getModeArrCount() != 0);
        mOldIspLayout.setVisibility(isNewIsp ? View.GONE : View.VISIBLE);
        mRvIsp.setVisibility(isNewIsp ? View.VISIBLE : View.GONE);
        if (isNewIsp) {
            ispManager = new IspManager(mContext, malaysiaCfg);
            isSecond = getIntent().getBooleanExtra(IS_SECOND_ISP_TYPE, false);
            LogUtil.d(TAG, "isSecond:" + isSecond);
            int select = -1;
            if (!isSecond) {
                curISPList = (ArrayList<String>) ispManager.getModeList();
                // findIspStr with -1 looks up the first-level name of the saved mode; indexOf
                // yields -1 when that name is not in the list.
                select = curISPList.indexOf(ispManager.findIspStr(malaysiaCfg.getMode(), -1));
                lastFirst = malaysiaCfg.getMode();
                LogUtil.d(TAG, curISPList.toString());
            } else {
                firstIdx = malaysiaCfg.getMode();
                curISPList = (ArrayList<String>) ispManager.getSecModeList(firstIdx);
                boolean isModeSame = getIntent().getBooleanExtra(IS_MODE_ISP_SAME, false);
                if (isModeSame) {
                    // Without the same-mode flag, select stays -1, so a saved sub-type that
                    // belongs to a different first-level ISP is not marked.
                    select = curISPList.indexOf(ispManager.findIspStr(firstIdx, malaysiaCfg.getSecMode()));
                }
                LogUtil.d(TAG, curISPList.toString());
                // Back is shown only on the second level; onBackPressed blocks leaving the first
                // level.
                btnBack.setVisibility(View.VISIBLE);
            }
            mISPTypeAdapter = new ISPTypeAdapter(curISPList, mContext);
            DividerItemDecoration dividerDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            dividerDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_line));
            mRvIsp.addItemDecoration(dividerDecoration);
            mRvIsp.setAdapter(mISPTypeAdapter);
            mRvIsp.setLayoutManager(new LinearLayoutManager(mContext));
            mISPTypeAdapter.setItemOnClickListener(new RecyclerViewBaseAdapter.ItemOnClickListener() {
                @Override
                public void ItemClick(View view, int position) {
                    LogUtil.d(TAG, "select isp :" + curISPList.get(position));
                    ispStr = curISPList.get(position);
                    toNext();
                }
            });
            mISPTypeAdapter.setItemChecked(select);
        }
    }

    private void toNext() {
        // Maps the display string picked in the list to the key that the IspManager checks below
        // work on.
        String data = ispManager.findIspSupport(ispStr);
        LogUtil.d(TAG, "data isp:" + data);
        // On the second level a pick is final even when hasSec is true, so the choice never goes
        // deeper than two levels.
        if (!isSecond && ispManager.hasSec(data)) {
            Intent intent = new Intent(mContext, GuideISPTypeChoose.class);
            int mode = ispManager.findIdx(data);
            malaysiaCfg = malaysiaCfg.toBuilder().setMode(mode).build();
            // Current extras such as netMode and the region flags are copied first, then the
            // config and both flags are set for the new instance; e.g. saved mode 2 and a pick
            // mapping to 2 give IS_MODE_ISP_SAME true.
            intent.putExtras(getIntent());
            intent.putExtra(GUIDE_MALAYSIA_CFG, malaysiaCfg);
            intent.putExtra(IS_MODE_ISP_SAME, (lastFirst == mode));
            intent.putExtra(IS_SECOND_ISP_TYPE, true);
            startActivity(intent);
        } else {
            // toManual decides between the manual VLAN screen and toNextActivity(String).
            boolean isManual = ispManager.toManual(data);
            if (isManual) {
                Intent intent = new Intent(mContext, GuideISPManualSettingActivity.class);
                // The config, ispType and modify flag are attached only when this screen has
                // extras.
                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                    intent.putExtra("ispType",ispType);
                    // A preset sub-type supplies its own WAN VLAN: mode, secMode and wanvlan are
                    // set, and KEY_MODIFY_WLAN false makes the manual screen lock the WAN field
                    // and require a LAN ID. Otherwise only the mode is set, to the index of
                    // "manual", and the user types the WAN ID.
                    if (ispManager.toVlanId(data)){
                        int mode = ispManager.findIdx(firstIdx,data);
                        int vlanId = ispManager.getWanId(data);
                        malaysiaCfg = malaysiaCfg.toBuilder().setMode(firstIdx).setSecMode(mode).setWanvlan(vlanId).build();
                        intent.putExtra(GuideISPManualSettingActivity.KEY_MODIFY_WLAN,false);
                    }else{
                        int mode = ispManager.findIdx("manual");
                        malaysiaCfg = malaysiaCfg.toBuilder().setMode(mode).build();
                    }
                    intent.putExtra(GUIDE_MALAYSIA_CFG, malaysiaCfg);
                }
                startActivity(intent);
            } else {
                toNextActivity(data);
            }
        }
    }

    /**
     * Checks exactly one box for each known type; an unknown type changes none of them.
     */
    private void setCheckedStatus(int type) {
        switch (type) {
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
            case MAXIS_SPECIAL_TYPE:
                cbNormal.setChecked(false);
                cbUnifi.setChecked(false);
                cbMaxisSpecial.setChecked(true);
                cbMaxis.setChecked(false);
                cbManual.setChecked(false);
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

    /**
     * For the normal, Unifi and Maxis rows the box is checked and then jump moves on. The manual
     * row forwards every current extra unchanged, so neither ispType nor the config mode is set to
     * MANUAL_TYPE there.
     */
    @OnClick({R.id.normal_layout, R.id.unifi_layout, R.id.maxis_layout, R.id.maxis_special_layout, R.id.manual_layout, R.id.russia_layout, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.normal_layout:
                setCheckedStatus(NORMAL_TYPE);
                jump(NORMAL_TYPE);
                break;
            case R.id.unifi_layout:
                setCheckedStatus(UNIFI_TYPE);
                jump(UNIFI_TYPE);
                break;
            case R.id.maxis_layout:
                setCheckedStatus(MAXIS_TYPE);
                jump(MAXIS_TYPE);
                break;
            case R.id.maxis_special_layout:
                setCheckedStatus(MAXIS_SPECIAL_TYPE);
                jump(MAXIS_SPECIAL_TYPE);
                break;
            case R.id.manual_layout:
                Intent intent = new Intent(mContext, GuideISPManualSettingActivity.class);
                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
                setCheckedStatus(MANUAL_TYPE);
                break;
            case R.id.russia_layout:
                // ispType must be set before toNextActivity, which builds the config mode from it;
                // here the Russia mode screen gets mode 5.
                ispType = RUSSIA_TYPE;
                toNextActivity(SettingGuideChooseRussiaModeActivity.class);
                setCheckedStatus(RUSSIA_TYPE);
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    /**
     * On the first level, back only shows a toast, so the guide cannot be left from here; the
     * second level returns to the first.
     */
    @Override
    public void onBackPressed() {
        if (!isSecond) {
            CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Stores the type first because toNextActivity(Class) reads ispType; a netMode outside 0 to 2
     * navigates nowhere, though the box stays checked.
     */
    private void jump(int type) {
        ispType = type;
        switch (mode) {
            case 0:
                this.mode = 0;
                toNextActivity(SettingGuideDhcpActivity.class);
                break;
            case 1:
                this.mode = 1;
                toNextActivity(SettingGuideStaticActivity.class);
                break;
            case 2:
                this.mode = 2;
                toNextActivity(SettingGuidePppoeActivity.class);
                break;
            default:
                break;
        }
    }
    private void toNextActivity(Class clazz) {
        Intent intent = new Intent(this, clazz);
        // Builds a new config with only the mode set, so fields of the received config are not
        // carried over; e.g. the Unifi row sends mode 1.
        intent.putExtra(GUIDE_MALAYSIA_CFG,UcMWan.RouterMalaysiaCfg.newBuilder().setMode(ispType).build());
        intent.putExtra("isSportMalaysia",true);
        startActivity(intent);
    }

    /**
     * Used only in the list path, with data being the key returned by findIspSupport.
     */
    private void toNextActivity(String data) {
        Intent intent;
        // A "russia" key in any letter case goes to the Russia mode screen whatever netMode is.
        if (data.equalsIgnoreCase("russia")) {
            intent = new Intent(mContext, SettingGuideChooseRussiaModeActivity.class);
        } else {
            switch (mode) {
                case 0:
                    this.mode = 0;
                    intent = new Intent(mContext, SettingGuideDhcpActivity.class);
                    break;
                case 1:
                    this.mode = 1;
                    intent = new Intent(mContext, SettingGuideStaticActivity.class);
                    break;
                case 2:
                    this.mode = 2;
                    intent = new Intent(mContext, SettingGuidePppoeActivity.class);
                    break;
                // An unknown netMode falls back to DHCP here and resets the field to 0.
                default:
                    this.mode = 0;
                    intent = new Intent(mContext, SettingGuideDhcpActivity.class);
                    break;
            }
        }
        // On the second level, mode stays the first-level index and secMode gets the sub-type
        // index; on the first level only mode is replaced. Other fields of the received config are
        // kept.
        if (isSecond){
            int mode = ispManager.findIdx(firstIdx,data);
            malaysiaCfg = malaysiaCfg.toBuilder().setMode(firstIdx).setSecMode(mode).build();
        }else{
            int mode = ispManager.findIdx(data);
            malaysiaCfg = malaysiaCfg.toBuilder().setMode(mode).build();
        }
        intent.putExtra(GUIDE_MALAYSIA_CFG, malaysiaCfg);
        // List picks never change ispType, so this forwards the value received in the intent or
        // last set by a row click.
        intent.putExtra("ispType",ispType);
        intent.putExtra("isSportMalaysia",true);
        startActivity(intent);
    }

    @Override
    protected void initPresenter() {

    }
}

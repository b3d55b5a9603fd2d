/*
 * Lets the user pick one of three connection-type rows, either in the normal set (PPPoE, DHCP,
 * static) or the alternate "russia" set (PPPoE, PPTP, L2TP), then passes the choice on. onCreate
 * binds views, wires listeners in initView, and calls initValue, which reads the launch extras and
 * chooses which layouts to show. Row taps set chooseType and redraw the check marks through
 * refreshLayout. The state in chooseType, ispMode, ispSecMode and isRussia is copied onto the
 * outgoing intent both by Next (to InternetSettingsActivity) and by the ISP picker. The ISP picker
 * is started for a result, and when it returns RES_TYPE_CHOOSE the whole screen is rebuilt from
 * the returned intent.
 */
package com.obrelor.old.router.Anew.EasyMesh.InternetSettings.TypeChoose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.InternetSettings.InternetSettingsActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.util.DialogUtils;
import com.obrelor.old.router.view.TouchLayout;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;

public class TypeChooseActivity extends EasyMeshBaseActivity {
    /**
     * Intent last given to initValue; both outgoing intents copy all of its extras, and after an
     * ISP result it becomes the returned data.
     */
    private Intent mIntent;
    /**
     * Request code for ISPChooseActivity; onActivityResult reinitialises only when this code comes
     * back together with RES_TYPE_CHOOSE.
     */
    public static final int REQ_TYPE_CHOOSE = 0xEE00;
    public static final int RES_TYPE_CHOOSE = 0xEE01;

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;

    @BindView(R.id.tv_title_name)
    TextView mTvTitle;

    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;

    @BindView(R.id.tv_layout_title)
    TextView mTvLayoutTile;

    @BindView(R.id.isp_mode_layout)
    LinearLayout mIspModeLayout;

    @BindView(R.id.tv_isp_mode)
    TextView mTvIspMode;

    @BindView(R.id.isp_mode_line)
    View mIspLine;

    @BindView(R.id.normal_choose_layout)
    TouchLayout mNormalLayout;

    @BindView(R.id.iv_pppoe_checked)
    ImageView mIvPppoeChecked;

    @BindView(R.id.iv_dhcp_checked)
    ImageView mIvDhcpChecked;

    @BindView(R.id.iv_static_checked)
    ImageView mIvStaticChecked;

    @BindView(R.id.russia_choose_layout)
    LinearLayout mRussiaLayout;

    @BindView(R.id.iv_russia_pppoe_checked)
    ImageView mIvRussiaPppoeChecked;

    @BindView(R.id.iv_russia_pptp_checked)
    ImageView mIvRussiaPptpChecked;

    @BindView(R.id.iv_russia_l2tp_checked)
    ImageView mIvRussiaL2tpChecked;

    @BindView(R.id.btn_next)
    Button mBtnNext;

    @BindView(R.id.tv_choose_isp)
    TextView mTvChooseIsp;

    /**
     * Selected row index, shared by both row sets: 0, 1 or 2; the default of -1 from a missing
     * extra means nothing is selected and Next stays disabled.
     */
    private int chooseType;
    private TypeChooseManager ispManager;
    private boolean isRussia;
    private int ispMode;
    /**
     * Index into secModeList of the shown ISP sub-mode; defaults to 0 when the extra is absent.
     */
    private int ispSecMode;

    private DialogUtils.AdapterVHData mVHData = EMUtils.createSelectPopVH();

    private DialogPlus mPopISP;
    /**
     * Set only when a manager is present, the mode is not russia and its type list is non-empty;
     * otherwise it stays null or keeps its previous value.
     */
    private List<String> secModeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_type_choose);
        // Must run before initView and initValue, which both dereference the bound view fields.
        ButterKnife.bind(this);
        initView();
        initValue(getIntent());
    }

    @Override
    protected void initPresenter() {

    }

    private void initView() {
        mTvTitle.setText(R.string.em_setting_box_internet);
        mTvMenu.setVisibility(View.GONE);
        mIvBack.setOnClickListener((v) -> {
            onBackPressed();
        });
        mTvIspMode.setOnClickListener(this::clickISP);
        mBtnNext.setOnClickListener(this::clickNext);
        mTvChooseIsp.setOnClickListener(this::clickChooseIsp);
    }

    private void initValue(Intent intent) {
        mIntent = intent;
        // Null when the extra is absent; that hides the ISP rows and falls back to the normal
        // layout with the generic title.
        this.ispManager = (TypeChooseManager) intent.getSerializableExtra("key_isp_manager");
        this.ispMode = intent.getIntExtra("KEY_ISP_MODE", -1);
        this.ispSecMode = intent.getIntExtra("key_isp_sec_mode", 0);
        this.chooseType = intent.getIntExtra("key_type_choose", -1);
        this.isRussia = intent.getBooleanExtra("key_is_russia", false);

        mIvBack.setVisibility(View.VISIBLE);
        // These visibilities are provisional; the branch below overrides them when a manager
        // exists.
        mIspModeLayout.setVisibility(ispManager == null ? View.GONE : View.VISIBLE);
        mTvChooseIsp.setVisibility(ispManager == null ? View.GONE : View.VISIBLE);

        LogUtil.d(TAG, "chooseType:" + chooseType);
        LogUtil.d(TAG, "ispManager:" + ispManager);
        LogUtil.d(TAG, "ispMode:" + ispMode);
        LogUtil.d(TAG, "ispSecMode:" + ispSecMode);
        LogUtil.d(TAG, "isRussia:" + isRussia);
        mNormalLayout.setEnable(true);

        if (ispManager != null) {
            // When a manager is present, the manager's answer replaces the key_is_russia extra, so
            // the extra only matters without a manager.
            isRussia = ispManager.isRussia(ispMode);
            if (isRussia) {
                mRussiaLayout.setVisibility(View.VISIBLE);
                mNormalLayout.setVisibility(View.GONE);
                mIspModeLayout.setVisibility(View.GONE);
                mIspLine.setVisibility(View.GONE);
            } else {
                mRussiaLayout.setVisibility(View.GONE);
                mNormalLayout.setVisibility(View.VISIBLE);

                // An empty type list for this mode means there is no sub-mode to pick, so the ISP
                // mode row and its divider are hidden.
                if (ispManager.getTypeString(ispMode).size() == 0) {
                    mIspModeLayout.setVisibility(View.GONE);
                    mIspLine.setVisibility(View.GONE);
                } else {
                    mIspModeLayout.setVisibility(View.VISIBLE);
                    mIspLine.setVisibility(View.VISIBLE);
                    secModeList = ispManager.getTypeString(ispMode);
                }
            }

            if (ispManager.isNormal(ispMode)) {
                mTvLayoutTile.setText(R.string.em_internet_choose_label);
            } else {
                // The title embeds the manager's label for ispMode, with -1 passed as the second
                // argument.
                mTvLayoutTile.setText(getString(R.string.em_internet_isp_choose_tips, ispManager.showTypeChoose(ispMode, -1)));
            }

            // Runs only on this branch because its non-russia path calls ispManager, which is
            // non-null here.
            refreshIspMode();

        } else {
            mRussiaLayout.setVisibility(View.GONE);
            mNormalLayout.setVisibility(View.VISIBLE);
            mNormalLayout.setEnable(true);
            mTvLayoutTile.setText(R.string.em_internet_choose_label);
        }

        refreshLayout();
    }

    /**
     * Redraws the check marks for the active set. Russia marks use INVISIBLE, which keeps their
     * space; normal marks use GONE. Next is enabled only for 0 to 2, so with chooseType -1 it
     * stays off until a row is tapped.
     */
    private void refreshLayout() {
        LogUtil.d("aaaaaaaaaaaa", "cccccc" + chooseType);
        if (isRussia) {
            mIvRussiaPppoeChecked.setVisibility(chooseType == 0 ? View.VISIBLE : View.INVISIBLE);
            mIvRussiaPptpChecked.setVisibility(chooseType == 1 ? View.VISIBLE : View.INVISIBLE);
            mIvRussiaL2tpChecked.setVisibility(chooseType == 2 ? View.VISIBLE : View.INVISIBLE);
        } else {
            mIvPppoeChecked.setVisibility(chooseType == 0 ? View.VISIBLE : View.GONE);
            mIvDhcpChecked.setVisibility(chooseType == 1 ? View.VISIBLE : View.GONE);
            mIvStaticChecked.setVisibility(chooseType == 2 ? View.VISIBLE : View.GONE);
        }
        mBtnNext.setEnabled(chooseType == 0 || chooseType == 1 || chooseType == 2);
    }

    /**
     * Both sets map onto the same indices, so an index means different types per set. For example,
     * 1 is DHCP in the normal set and PPTP in the russia set, and isRussia decides how it is read.
     */
    @OnClick({R.id.type_pppoe_layout,
            R.id.type_dhcp_layout,
            R.id.type_static_layout,
            R.id.type_russia_pppoe_layout,
            R.id.type_russia_pptp_layout,
            R.id.type_russia_l2tp_layout})
    public void onClick(View view) {
        LogUtil.d("aaaaaaaaaaaa1", "cccccc" + chooseType);
        switch (view.getId()) {
            case R.id.type_pppoe_layout:
            case R.id.type_russia_pppoe_layout:
                chooseType = 0;
                LogUtil.d("aaaaaaaaaaaa2", "cccccc" + chooseType);
                break;
            case R.id.type_russia_pptp_layout:
            case R.id.type_dhcp_layout:
                chooseType = 1;
                LogUtil.d("aaaaaaaaaaaa3", "cccccc" + chooseType);
                break;
            case R.id.type_static_layout:
            case R.id.type_russia_l2tp_layout:
                chooseType = 2;
                LogUtil.d("aaaaaaaaaaaa4", "cccccc" + chooseType);
                break;
        }
        LogUtil.d("aaaaaaaaaaaa5", "cccccc" + chooseType);


        refreshLayout();
    }

    /**
     * Copies every incoming extra, then overwrites the four state keys with the current values;
     * the activity is started without expecting a result.
     */
    private void clickNext(View view) {
        Intent intent = new Intent(mContext, InternetSettingsActivity.class);
        intent.putExtras(mIntent);
        intent.putExtra("KEY_ISP_MODE", ispMode);
        intent.putExtra("key_isp_sec_mode", ispSecMode);
        intent.putExtra("key_type_choose", chooseType);
        intent.putExtra("key_is_russia", isRussia);

        startActivity(intent);
    }

    private void clickISP(View view) {
        mPopISP = null;
        // Opens the list with the current ispSecMode preselected; the callback runs after the
        // assignment completes, so mPopISP is set by the time dismiss is called.
        mPopISP = DialogUtils.showSelectPop(null, mContext, mVHData, 0, secModeList, ispSecMode, index -> {
            ispSecMode = index;
            refreshIspMode();
            mPopISP.dismiss();
        });
    }

    /**
     * In russia mode, enables the russia layout unless ispSecMode is -1. Otherwise, for a
     * non-empty type list, it shows the sub-mode text, which requires ispSecMode to be a valid
     * index into secModeList.
     */
    private void refreshIspMode() {
        if (isRussia) {
            mRussiaLayout.setEnabled(ispSecMode != -1);
        } else if (ispManager.getTypeString(ispMode).size() != 0) {
            mTvIspMode.setText(secModeList.get(ispSecMode));
        }
    }

    /**
     * Sends the same extras as clickNext, but for a result, so the picker can return an updated
     * set to initValue.
     */
    private void clickChooseIsp(View view) {
        Intent intent = new Intent(mContext, ISPChooseActivity.class);
        intent.putExtras(mIntent);
        intent.putExtra("KEY_ISP_MODE", ispMode);
        intent.putExtra("key_isp_sec_mode", ispSecMode);
        intent.putExtra("key_type_choose", chooseType);
        intent.putExtra("key_is_russia", isRussia);
        startActivityForResult(intent, REQ_TYPE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result code is ignored, leaving the current state unchanged.
        switch (requestCode) {
            case REQ_TYPE_CHOOSE:
                if (resultCode == RES_TYPE_CHOOSE) {
                    initValue(data);
                }
                break;
        }
    }
}

/*
 * Lets the user pick one WAN access type from a list of check boxes and hands the choice back to
 * the calling screen. onCreate reads the router's comma-separated wanType from NetWorkUtils.
 * initValues then shows the Russia-only rows when the plugin language is "ru" and pre-checks the
 * box that matches the "mode" extra. Tapping a row checks its box, and through onCheckedChanged
 * and changeItem that unchecks every other box. backActivity then returns the matching mode code
 * as RESULT_OK. The detail button opens a full-screen tip popup instead of returning.
 */
package com.obrelor.old.router.Anew.Mesh.MeshInternet.malaysia;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.Arrays;
import java.util.List;

public class MalaysiaInternetTypeSelectedActivity extends BaseActivity {
    @BindView(R.id.btn_back) ImageButton btnBack;
    @BindView(R.id.tv_save) TextView tvSave;
    @BindView(R.id.header_title) TextView headerTitle;

    @BindView(R.id.pppoe_sug) TextView mPppoeSug;
    @BindView(R.id.static_sug) TextView mStaticSug;
    @BindView(R.id.dhcp_sug) TextView mDhcpSug;

    @BindView(R.id.cb_pppoe) CheckBox cbPPPoE;
    @BindView(R.id.cb_dhcp) CheckBox cbDHCP;
    @BindView(R.id.cb_static) CheckBox cbStatic;
    @BindView(R.id.cb_briage) CheckBox cbBriage;
    @BindView(R.id.mesh_malaysia_repeater_item) RelativeLayout repeaterLayout;
    @BindView(R.id.cb_russia_pppoe) CheckBox cbRussiaPppoe;
    @BindView(R.id.russia_pppoe_layout) RelativeLayout russiaPppoeLayout;
    @BindView(R.id.cb_russia_pptp) CheckBox cbRussiaPptp;
    @BindView(R.id.russia_pptp_layout) RelativeLayout russiaPptpLayout;
    @BindView(R.id.cb_russia_l2tp) CheckBox cbRussiaL2tp;
    @BindView(R.id.russia_l2tp_layout) RelativeLayout russiaL2tpLayout;

    /**
     * Tokens of wanType split on commas. It stays null when wanType is empty, which keeps
     * initValues from touching the Russia rows.
     */
    private List<String> mWanType;
    /**
     * Mode codes sent in and returned under the "mode" extra, and each switch in this class maps
     * them to one check box. REPEATER is 16, and the leading-zero literals below equal 0 to 5.
     */
    private static final int REPEATER = 0x10;
    private static final int PPPOE = 02;
    private static final int STATIC = 01;
    private static final int DHCP = 00;
    private static final int RUSSIA_PPPOE = 03;
    private static final int RUSSIA_PPTP = 04;
    private static final int RUSSIA_L2TP = 05;

    /**
     * Extra key used both to read the incoming mode and to return the chosen one.
     */
    private final String MODE = "mode";
    /**
     * wanType tokens that decide which Russia-only rows are shown.
     */
    private final String RUSSIA_TYPE_PPPOE = "rsadsl";
    private final String RUSSIA_TYPE_PPTP = "rsapptp";
    private final String RUSSIA_TYPE_L2TP = "rsal2tp";

    private String mLan = "";

    private String wanString = "";

    /**
     * Mode read from the launching intent. It is -1 when the extra is absent, which matches no
     * case, so no box starts checked.
     */
    private int mode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_malaysia_choose_net);
        ButterKnife.bind(this);
        wanString = NetWorkUtils.getInstence().getBaseInfo().wanType;
        if (!TextUtils.isEmpty(wanString)){
            // For example "rsadsl,rsal2tp" splits into [rsadsl, rsal2tp]. Arrays.asList gives a
            // fixed-size view, which is enough because the list is only searched with contains.
            mWanType = Arrays.asList(wanString.split(","));
        }
        initValues();
    }

    private void initValues() {
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
        headerTitle.setText(R.string.net_inter_access);
        mode = getIntent().getIntExtra(MODE,-1);
        mLan = Utils.getLanguageForPlugin();

        LogUtil.i(TAG, "mLan=" + mLan.equals("ru") + " mWanType=" + (mWanType != null));
        // Each Russia row is shown only if its token is in the list. For [rsadsl, rsal2tp] the
        // PPPoE and L2TP rows show and PPTP is hidden. In any other language, or with no wanType,
        // the rows keep their layout visibility.
        if (mLan.equals("ru") && null != mWanType){ //为俄语时判断当前 wanType 中是否有特有的上网方式
            russiaPppoeLayout.setVisibility(mWanType.contains(RUSSIA_TYPE_PPPOE) ? View.VISIBLE : View.GONE);
            russiaPptpLayout.setVisibility(mWanType.contains(RUSSIA_TYPE_PPTP) ? View.VISIBLE : View.GONE);
            russiaL2tpLayout.setVisibility(mWanType.contains(RUSSIA_TYPE_L2TP) ? View.VISIBLE : View.GONE);
        }
        // Checking a box here fires onCheckedChanged, so changeItem runs and clears the other
        // boxes just as a tap would.
        switch (mode){
            case DHCP:
                cbDHCP.setChecked(true);
                break;
            case STATIC:
                cbStatic.setChecked(true);
                break;
            case PPPOE:
                cbPPPoE.setChecked(true);
                break;
            case REPEATER:
                cbBriage.setChecked(true);
                break;
            case RUSSIA_PPPOE:
                cbRussiaPppoe.setChecked(true);
                break;
            case RUSSIA_PPTP:
                cbRussiaPptp.setChecked(true);
                break;
            case RUSSIA_L2TP:
                cbRussiaL2tp.setChecked(true);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Each row tap checks its box first, so the cascade through changeItem settles the visible
     * state before the row's code is returned and the screen closes. Example: tapping
     * mesh_malaysia_static_item checks cbStatic, changeItem(cb_static) clears the other six boxes,
     * and backActivity(STATIC) returns mode 1.
     */
    @OnClick({R.id.russia_l2tp_layout,R.id.russia_pppoe_layout,R.id.russia_pptp_layout,
            R.id.mesh_malaysia_repeater_item, R.id.mesh_malaysia_dhcp_item,
            R.id.mesh_malaysia_static_item, R.id.mesh_malaysia_pppoe_item, R.id.mesh_internet_repeater_detail_btn, R.id.btn_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.russia_l2tp_layout:
                cbRussiaL2tp.setChecked(true);
                backActivity(RUSSIA_L2TP);
                break;
            case R.id.russia_pppoe_layout:
                cbRussiaPppoe.setChecked(true);
                backActivity(RUSSIA_PPPOE);
                break;
            case R.id.russia_pptp_layout:
                cbRussiaPptp.setChecked(true);
                backActivity(RUSSIA_PPTP);
                break;
            case R.id.mesh_malaysia_dhcp_item:
                cbDHCP.setChecked(true);
                backActivity(DHCP);
                break;
            case R.id.mesh_malaysia_static_item:
                cbStatic.setChecked(true);
                backActivity(STATIC);
                break;
            case R.id.mesh_malaysia_pppoe_item:
                cbPPPoE.setChecked(true);
                backActivity(PPPOE);
                break;
            case R.id.mesh_malaysia_repeater_item:
                cbBriage.setChecked(true);
                backActivity(REPEATER);
                break;
            // Shows the repeater tip without choosing a mode or closing the screen.
            case R.id.mesh_internet_repeater_detail_btn:
                showRepeaterPop();
                break;
            // Leaves without calling setResult, so the caller gets no mode from this path.
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Shared by all seven boxes; only a box turning on is acted on.
     */
    @OnCheckedChanged({R.id.cb_briage, R.id.cb_static, R.id.cb_russia_pptp,
            R.id.cb_pppoe, R.id.cb_dhcp, R.id.cb_russia_pppoe, R.id.cb_russia_l2tp})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        // Unchecks made inside changeItem call back here with false and stop at this test, which
        // keeps the cascade from recursing.
        if (isChecked){
            int id = buttonView.getId();
            changeItem(id);
        }
    }

    /**
     * Enforces single selection by setting the box with the given id on and the other six off. The
     * setChecked(true) on the box that is already on changes nothing, so CompoundButton fires no
     * further callback for it.
     */
    private void changeItem(int id) {
        switch (id){
            case R.id.cb_pppoe:
                cbPPPoE.setChecked(true);
                cbDHCP.setChecked(false);
                cbStatic.setChecked(false);
                cbBriage.setChecked(false);
                cbRussiaPppoe.setChecked(false);
                cbRussiaPptp.setChecked(false);
                cbRussiaL2tp.setChecked(false);
                break;
            case R.id.cb_dhcp:
                cbPPPoE.setChecked(false);
                cbDHCP.setChecked(true);
                cbStatic.setChecked(false);
                cbBriage.setChecked(false);
                cbRussiaPppoe.setChecked(false);
                cbRussiaPptp.setChecked(false);
                cbRussiaL2tp.setChecked(false);
                break;
            case R.id.cb_static:
                cbPPPoE.setChecked(false);
                cbDHCP.setChecked(false);
                cbStatic.setChecked(true);
                cbBriage.setChecked(false);
                cbRussiaPppoe.setChecked(false);
                cbRussiaPptp.setChecked(false);
                cbRussiaL2tp.setChecked(false);
                break;
            case R.id.cb_russia_pppoe:
                cbPPPoE.setChecked(false);
                cbRussiaPppoe.setChecked(true);
                cbRussiaPptp.setChecked(false);
                cbRussiaL2tp.setChecked(false);
                cbDHCP.setChecked(false);
                cbStatic.setChecked(false);
                cbBriage.setChecked(false);
                break;
            case R.id.cb_russia_pptp:
                cbPPPoE.setChecked(false);
                cbRussiaPppoe.setChecked(false);
                cbRussiaPptp.setChecked(true);
                cbRussiaL2tp.setChecked(false);
                cbDHCP.setChecked(false);
                cbStatic.setChecked(false);
                cbBriage.setChecked(false);
                break;
            case R.id.cb_russia_l2tp:
                cbPPPoE.setChecked(false);
                cbRussiaPppoe.setChecked(false);
                cbRussiaPptp.setChecked(false);
                cbRussiaL2tp.setChecked(true);
                cbDHCP.setChecked(false);
                cbStatic.setChecked(false);
                cbBriage.setChecked(false);
                break;
            case R.id.cb_briage:
                cbPPPoE.setChecked(false);
                cbDHCP.setChecked(false);
                cbStatic.setChecked(false);
                cbBriage.setChecked(true);
                cbRussiaPppoe.setChecked(false);
                cbRussiaPptp.setChecked(false);
                cbRussiaL2tp.setChecked(false);
                break;
        }
    }

    /**
     * Hands type back under the "mode" key as RESULT_OK. setResult must come before onBackPressed
     * so the result is in place when the activity finishes.
     */
    private void backActivity(int type) {
        Intent intent = new Intent();
        intent.putExtra(MODE,type);
        setResult(RESULT_OK,intent);
        onBackPressed();
    }

    /**
     * Inflates the repeater tip into a PopupWindow that fills the screen, and its close image
     * dismisses it.
     */
    private void showRepeaterPop() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mesh_popup_repeater_tip, null);
        ImageView closeView = (ImageView) view.findViewById(R.id.mesh_popup_close);
        PopupWindow window = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable together with focusable true lets the window take key events, so
        // the back key can dismiss it.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setFocusable(true);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        window.setAnimationStyle(R.style.mesh_pop_anime);
        // The decor view only supplies the window token. Gravity.CENTER with zero offsets places
        // the popup in the middle of the screen.
        window.showAtLocation(getWindow().getDecorView(),Gravity.CENTER,0,0);
    }

}

/*
 * Lets the user pick a WAN connection mode and returns it to the calling screen as an activity
 * result. onCreate reads the device's comma-separated wanType list. initView then uses the launch
 * intent's "mode" and "idx" extras, plus that list, to pre-check one box and show or hide rows.
 * Tapping a row checks its box, and through onCheckedChanged and changeItem that unchecks all the
 * others. backActivity then returns the chosen code with the same idx and closes the screen. The
 * repeater detail button opens a full-screen tip popup instead of returning anything.
 */
package com.obrelor.old.router.Anew.Mesh.MeshInternet;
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

/**
 * Desc ${上网方式设置：DHCP，PPPOE ，静态IP}
 */
public class InternetTypeSelecteActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.cb_dhcp)
    CheckBox cbDhcp;
    @BindView(R.id.dhcp_layout)
    RelativeLayout dhcpLayout;
    @BindView(R.id.cb_pppoe)
    CheckBox cbPppoe;
    @BindView(R.id.pppoe_layout)
    RelativeLayout pppoeLayout;
    @BindView(R.id.cb_static)
    CheckBox cbStatic;
    @BindView(R.id.static_layout)
    RelativeLayout staticLayout;
    @BindView(R.id.cb_briage)
    CheckBox cbBriage;
    @BindView(R.id.repeater_layout)
    RelativeLayout repeaterLayout;
    @BindView(R.id.mesh_internet_repeater_detail_btn)
    ImageView mRepeaterDetailBtn;
    @BindView(R.id.cb_russia_pppoe)
    CheckBox cbRussiaPppoe;
    @BindView(R.id.russia_pppoe_layout)
    RelativeLayout russiaPppoeLayout;
    @BindView(R.id.cb_russia_pptp)
    CheckBox cbRussiaPptp;
    @BindView(R.id.russia_pptp_layout)
    RelativeLayout russiaPptpLayout;
    @BindView(R.id.cb_russia_l2tp)
    CheckBox cbRussiaL2tp;
    @BindView(R.id.russia_l2tp_layout)
    RelativeLayout russiaL2tpLayout;

    /**
     * Tokens parsed from wanString; stays null when wanString is null or empty, and in that case
     * initView leaves the three Russian rows at their layout visibility.
     */
    private List<String> mWanType;
    private final int REQUEST_CODE = 1200;

    /**
     * Mode codes sent and received through the MODE extra, so the caller must use the same
     * numbering; REPEATER sits apart at 16 rather than following 5.
     */
    private static final int DHCP = 0;
    private static final int STATIC = 1;
    private static final int PPPOE = 2;
    private static final int RUSSIA_PPPOE = 3;
    private static final int RUSSIA_PPTP = 4;
    private static final int RUSSIA_L2TP = 5;
    private static final int REPEATER = 16;
    /**
     * Overwritten in initView from the intent; a missing extra gives -1, which matches no switch
     * case, so no box starts checked.
     */
    private int mode = DHCP;
    private final String MODE = "mode";
    private final String IDX = "idx";
    /**
     * Echoed back unchanged in the result so the caller can tell which entry the choice applies
     * to; a value of 1 also hides the repeater row.
     */
    private int idx;

    /**
     * Matched exactly against the split tokens, so surrounding spaces in wanString would stop a
     * match: "dhcp, rsadsl" yields the token " rsadsl", which does not equal "rsadsl".
     */
    private final String RUSSIA_TYPE_PPPOE = "rsadsl";
    private final String RUSSIA_TYPE_PPTP = "rsapptp";
    private final String RUSSIA_TYPE_L2TP = "rsal2tp";

    private String mLan = "", wanString = "";

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_internet_type_selecte);
        // Binding happens before initView, so the setChecked calls there already fire
        // onCheckedChanged.
        ButterKnife.bind(this);
        wanString = NetWorkUtils.getInstence().getBaseInfo().wanType;
        if (!TextUtils.isEmpty(wanString)){
            // Example: "dhcp,rsadsl,rsal2tp" becomes [dhcp, rsadsl, rsal2tp], so under "ru" the
            // PPPoE and L2TP rows show and the PPTP row is gone.
            mWanType = Arrays.asList(wanString.split(","));

        }
        initView();
    }

    private void initView() {
        tvTitleName.setText(R.string.net_inter_access);
        tvBarMenu.setVisibility(View.INVISIBLE);
        // Both extras are read from the intent on every creation, not from savedInstanceState.
        mode = getIntent().getIntExtra(MODE, -1);
        idx = getIntent().getIntExtra(IDX, 0);
        if (idx == 1) {
            repeaterLayout.setVisibility(View.GONE);
        }
        mLan = Utils.getLanguageForPlugin();
        LogUtil.i(TAG, "mLan=" + (mLan.equals("ru")) + " mWanType=" + (mWanType != null));
        // Russian rows are only adjusted when the plugin language is "ru" and a wanType list
        // exists; otherwise their layout default applies.
        if (mLan.equals("ru") && (mWanType != null)) {
            russiaPppoeLayout.setVisibility(mWanType.contains(RUSSIA_TYPE_PPPOE) ? View.VISIBLE : View.GONE);
            russiaPptpLayout.setVisibility(mWanType.contains(RUSSIA_TYPE_PPTP) ? View.VISIBLE : View.GONE);
            russiaL2tpLayout.setVisibility(mWanType.contains(RUSSIA_TYPE_L2TP) ? View.VISIBLE : View.GONE);
        }

        // Checking one box here triggers changeItem, which clears the others, so exactly one box
        // is checked when a code matches.
        switch (mode) {
            case DHCP:
                cbDhcp.setChecked(true);
                break;

            case STATIC:
                cbStatic.setChecked(true);
                break;

            case PPPOE:
                cbPppoe.setChecked(true);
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

            case REPEATER:
                cbBriage.setChecked(true);
                break;
        }
    }

    @OnClick({R.id.dhcp_layout, R.id.pppoe_layout, R.id.static_layout,
            R.id.repeater_layout, R.id.iv_gray_back, R.id.mesh_internet_repeater_detail_btn,
            R.id.russia_pppoe_layout, R.id.russia_pptp_layout, R.id.russia_l2tp_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;

            case R.id.dhcp_layout:
                // Checking first runs changeItem, so the boxes show the new choice before
                // backActivity leaves the screen.
                cbDhcp.setChecked(true);
                backActivity(DHCP);
                break;

            case R.id.pppoe_layout:
                cbPppoe.setChecked(true);
                backActivity(PPPOE);
                break;

            case R.id.static_layout:
                cbStatic.setChecked(true);
                backActivity(STATIC);
                break;

            case R.id.russia_pppoe_layout:
                cbRussiaPppoe.setChecked(true);
                backActivity(RUSSIA_PPPOE);
                break;

            case R.id.russia_pptp_layout:
                cbRussiaPptp.setChecked(true);
                backActivity(RUSSIA_PPTP);
                break;

            case R.id.russia_l2tp_layout:
                cbRussiaL2tp.setChecked(true);
                backActivity(RUSSIA_L2TP);
                break;

            case R.id.repeater_layout:
                cbBriage.setChecked(true);
                backActivity(REPEATER);
                break;

            case R.id.mesh_internet_repeater_detail_btn:
                showRepeaterPop();
                break;
            default:
                break;
        }
    }

    /**
     * Unchecks are ignored because changeItem's own setChecked(false) calls land here too.
     * setChecked(true) on the box that just changed does not notify again, since it is already
     * checked, so the calls do not recurse.
     */
    @OnCheckedChanged({R.id.cb_briage, R.id.cb_static, R.id.cb_pppoe,
            R.id.cb_dhcp, R.id.cb_russia_pppoe,R.id.cb_russia_pptp,R.id.cb_russia_l2tp})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        changeItem(buttonView.getId());
    }

    /**
     * The result is set before onBackPressed so it is attached when the screen closes. The back
     * arrow skips this step, so the caller gets no RESULT_OK in that case.
     */
    private void backActivity(int type) {
        Intent intent = new Intent();
        intent.putExtra(MODE, type);
        intent.putExtra(IDX, idx);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    /**
     * Keeps the choice single: each case sets its own box true and the other six false. A new mode
     * needs a new case and an extra false line in every existing case.
     */
    private void changeItem(int id) {
        switch (id) {
            case R.id.cb_dhcp:
                cbDhcp.setChecked(true);
                cbStatic.setChecked(false);
                cbPppoe.setChecked(false);
                cbBriage.setChecked(false);
                cbRussiaPppoe.setChecked(false);
                cbRussiaPptp.setChecked(false);
                cbRussiaL2tp.setChecked(false);
                break;

            case R.id.cb_briage:
                cbDhcp.setChecked(false);
                cbStatic.setChecked(false);
                cbPppoe.setChecked(false);
                cbBriage.setChecked(true);
                cbRussiaPppoe.setChecked(false);
                cbRussiaPptp.setChecked(false);
                cbRussiaL2tp.setChecked(false);
                break;

            case R.id.cb_pppoe:
                cbDhcp.setChecked(false);
                cbStatic.setChecked(false);
                cbPppoe.setChecked(true);
                cbBriage.setChecked(false);
                cbRussiaPppoe.setChecked(false);
                cbRussiaPptp.setChecked(false);
                cbRussiaL2tp.setChecked(false);
                break;

            case R.id.cb_static:
                cbDhcp.setChecked(false);
                cbStatic.setChecked(true);
                cbPppoe.setChecked(false);
                cbBriage.setChecked(false);
                cbRussiaPppoe.setChecked(false);
                cbRussiaPptp.setChecked(false);
                cbRussiaL2tp.setChecked(false);
                break;

            case R.id.cb_russia_pppoe:
                cbDhcp.setChecked(false);
                cbStatic.setChecked(false);
                cbPppoe.setChecked(false);
                cbBriage.setChecked(false);
                cbRussiaPppoe.setChecked(true);
                cbRussiaPptp.setChecked(false);
                cbRussiaL2tp.setChecked(false);
                break;

            case R.id.cb_russia_pptp:
                cbDhcp.setChecked(false);
                cbStatic.setChecked(false);
                cbPppoe.setChecked(false);
                cbBriage.setChecked(false);
                cbRussiaPppoe.setChecked(false);
                cbRussiaPptp.setChecked(true);
                cbRussiaL2tp.setChecked(false);
                break;

            case R.id.cb_russia_l2tp:
                cbDhcp.setChecked(false);
                cbStatic.setChecked(false);
                cbPppoe.setChecked(false);
                cbBriage.setChecked(false);
                cbRussiaPppoe.setChecked(false);
                cbRussiaPptp.setChecked(false);
                cbRussiaL2tp.setChecked(true);
                break;
            default:
                break;
        }
    }

    private void showRepeaterPop() {
        // Inflated with a null parent because the PopupWindow, not a view hierarchy, owns this
        // view and sets its size.
        View tutorialView = LayoutInflater.from(mContext).inflate(R.layout.mesh_popup_repeater_tip, null);
        ImageView close = (ImageView) tutorialView.findViewById(R.id.mesh_popup_close);
        final PopupWindow layerTutoralPop = new PopupWindow(tutorialView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background together with the focusable flag lets the popup take key input, so
        // back can dismiss it as well as the close icon.
        layerTutoralPop.setBackgroundDrawable(new BitmapDrawable());
        layerTutoralPop.setFocusable(true);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layerTutoralPop.dismiss();
            }
        });

        layerTutoralPop.setAnimationStyle(R.style.mesh_pop_anime);
        // Anchored to the decor view with match_parent sizes, so the tip covers the whole window,
        // centered with no offset.
        layerTutoralPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}

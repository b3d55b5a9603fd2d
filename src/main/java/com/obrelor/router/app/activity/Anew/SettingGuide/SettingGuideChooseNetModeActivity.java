/*
 * Lets the user pick a WAN connection type by tapping a row. A check mark is shown on the chosen
 * row, and for PPPoE, DHCP or static the matching setup screen is opened. The initial mark comes
 * from the "type" extra. Every extra this screen received is forwarded, together with "hand" set
 * to true.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;

public class SettingGuideChooseNetModeActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.id_choose_pppoe)
    ImageView mChoosePppoeStae;
    @BindView(R.id.id_choose_dhcp)
    ImageView mChooseDhcpState;
    @BindView(R.id.id_choose_static)
    ImageView mChooseStaticState;
    @BindView(R.id.id_choose_pptp)
    ImageView mChoosePptpState;
    @BindView(R.id.id_choose_L2TP)
    ImageView mChooseL2TPState;

    @BindView(R.id.id_ppoe_item)
    RelativeLayout mPpoeItem;
    @BindView(R.id.id_dhcp_item)
    RelativeLayout mDhcpItem;
    @BindView(R.id.id_static_item)
    RelativeLayout mStaticItem;
    @BindView(R.id.id_pptp_item)
    RelativeLayout mPptpItem;
    @BindView(R.id.id_l2tp_item)
    RelativeLayout mL2tpItem;
    @BindView(R.id.header_title)
    TextView headerTitle;

    /**
     * The marks are kept in one array so that each selection can hide all of them first; as a
     * result, at most one mark is visible at a time.
     */
    ImageView states[];

    String type;

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_setting_guide_choose_net_mode);
        ButterKnife.bind(this);
        tvSave.setVisibility(View.GONE);
        headerTitle.setText(R.string.common_internet_title);
        // The back button gets its listener here; it is not part of the @OnClick id list below.
        btnBack.setOnClickListener(view -> onBackPressed());
        states = new ImageView[]{
                mChoosePppoeStae,
                mChooseDhcpState,
                mChooseStaticState,
                mChoosePptpState,
                mChooseL2TPState};
        // If the extra is null or is a value other than dhcp, pppoe or static, no row starts
        // marked.
        type = getIntent().getStringExtra("type");
        for (ImageView state : states) {
            state.setVisibility(View.GONE);
        }
        if (type != null) {
            if (type.equals("dhcp")) {
                mChooseDhcpState.setVisibility(View.VISIBLE);
            } else if (type.equals("pppoe")) {
                mChoosePppoeStae.setVisibility(View.VISIBLE);
            } else if (type.equals("static")) {
                mChooseStaticState.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * PPTP and L2TP rows only move the check mark; they start no screen.
     */
    @OnClick({R.id.id_ppoe_item, R.id.id_dhcp_item, R.id.id_static_item, R.id.id_pptp_item, R.id.id_l2tp_item})
    public void onClick(View view) {
        for (ImageView state : states) {
            state.setVisibility(View.GONE);
        }
        switch (view.getId()) {
            case R.id.id_ppoe_item:
                mChoosePppoeStae.setVisibility(View.VISIBLE);
                toNextActivity(SettingGuidePppoeActivity.class);
                break;
            case R.id.id_dhcp_item:
                mChooseDhcpState.setVisibility(View.VISIBLE);
                toNextActivity(SettingGuideDhcpActivity.class);
                break;
            case R.id.id_static_item:
                mChooseStaticState.setVisibility(View.VISIBLE);
                toNextActivity(SettingGuideStaticActivity.class);
                break;
            case R.id.id_pptp_item:
                mChoosePptpState.setVisibility(View.VISIBLE);
                break;
            case R.id.id_l2tp_item:
                mChooseL2TPState.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void toNextActivity(Class nextActivity) {
        Intent intent = new Intent(SettingGuideChooseNetModeActivity.this, nextActivity);
        // "hand" is set before the incoming extras are copied, so an incoming "hand" value
        // replaces it.
        intent.putExtra("hand", true);
        // getExtras returns null when this screen was started without extras, so the copy is
        // skipped in that case.
        if (getIntent().getExtras() != null)
            intent.putExtras(getIntent().getExtras());
        startActivity(intent);
    }
}

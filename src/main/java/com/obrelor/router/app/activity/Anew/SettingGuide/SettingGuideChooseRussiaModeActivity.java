/*
 * Shows three connection types, PPPoE, PPTP and L2TP, as selectable rows. Tapping one marks it
 * with its check image, records a numeric mode and opens GuideSettingRussiaActivity. That next
 * screen receives every extra from the intent that started this one, plus the chosen mode under
 * RUSSIA_NET_MODE. All check images start hidden in onCreate, and each click hides them all again
 * before showing the chosen one, so at most one is visible.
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

public class SettingGuideChooseRussiaModeActivity extends BaseActivity {

    /**
     * Mode codes passed on under RUSSIA_NET_MODE, one per row: 7 for the PPPoE row, 8 for PPTP and
     * 9 for L2TP.
     */
    private static final int RUSSIA_PPPOE = 7;
    private static final int RUSSIA_PPTP = 8;
    private static final int RUSSIA_L2TP = 9;
    public static final String RUSSIA_NET_MODE = "russiaNetMode";
    /**
     * Last chosen mode code. It stays 0 until a row is clicked, and toNextActivity reads it, so
     * each switch case sets it before calling toNextActivity.
     */
    int mode;

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;

    @BindView(R.id.id_choose_pppoe)
    ImageView mChoosePppoeStae;
    @BindView(R.id.id_pppoe_item)
    RelativeLayout mPpoeItem;

    @BindView(R.id.id_choose_pptp)
    ImageView mChoosePptpState;
    @BindView(R.id.id_pptp_item)
    RelativeLayout mPptpItem;

    @BindView(R.id.id_choose_l2tp)
    ImageView mChooseL2TPState;
    @BindView(R.id.id_l2tp_item)
    RelativeLayout mL2tpItem;

    /**
     * The three check images in row order. onClick loops over this array, so it must be filled
     * before any click arrives.
     */
    ImageView[] states;

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_guide_choose_russia_mode);
        ButterKnife.bind(this);
        tvSave.setVisibility(View.GONE);
        headerTitle.setText(R.string.common_internet_title);
        btnBack.setOnClickListener(v -> onBackPressed());
        // Built only after ButterKnife.bind; before that call the bound fields are still null and
        // the loops would throw.
        states = new ImageView[]{mChoosePppoeStae, mChoosePptpState, mChooseL2TPState};
        for (ImageView state : states) {
            state.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.id_pppoe_item, R.id.id_pptp_item, R.id.id_l2tp_item})
    public void onClick(View view) {
        // Hiding every image first keeps a single check visible even when the user returns and
        // picks a different row.
        for (ImageView state : states) {
            state.setVisibility(View.GONE);
        }
        switch (view.getId()) {
            case R.id.id_pppoe_item:
                mode = RUSSIA_PPPOE;
                mChoosePppoeStae.setVisibility(View.VISIBLE);
                toNextActivity(GuideSettingRussiaActivity.class);
                break;

            case R.id.id_pptp_item:
                mode = RUSSIA_PPTP;
                mChoosePptpState.setVisibility(View.VISIBLE);
                toNextActivity(GuideSettingRussiaActivity.class);
                break;

            case R.id.id_l2tp_item:
                mode = RUSSIA_L2TP;
                toNextActivity(GuideSettingRussiaActivity.class);
                mChooseL2TPState.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    private void toNextActivity(Class activity) {
        Intent intent = new Intent(this, activity);
        // putExtras(Intent) copies all extras of the starting intent, so data from earlier guide
        // steps passes through. The mode is added afterwards, so it overrides any RUSSIA_NET_MODE
        // value that arrived with them.
        intent.putExtras(getIntent());
        intent.putExtra(RUSSIA_NET_MODE, mode);
        startActivity(intent);
    }
}

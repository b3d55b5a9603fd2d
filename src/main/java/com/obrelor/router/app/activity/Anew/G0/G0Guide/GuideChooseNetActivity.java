/*
 * Lets the user pick PPPoE, DHCP or static addressing by hand and opens the matching setup screen
 * with the "hand" extra set to true. On creation it reads the type last stored through
 * mApp.getmConnectType, which GuideCheckingWanActivity writes as 0, 1 or 2. It then shows only the
 * suggestion label for that type. Back and save controls in the header are hidden.
 */
package com.obrelor.router.app.activity.Anew.G0.G0Guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideDHCP.GuideDHCPActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuidePPPoE.GuidePPPoEActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideStatic.GuideStaticActivity;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;

public class GuideChooseNetActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;

    @BindView(R.id.id_ppoe_item)
    RelativeLayout mPpoeItem;
    @BindView(R.id.id_dhcp_item)
    RelativeLayout mDhcpItem;
    @BindView(R.id.id_static_item)
    RelativeLayout mStaticItem;

    @BindView(R.id.pppoe_sug)
    TextView mPppoeSug;
    @BindView(R.id.static_sug)
    TextView mStaticSug;
    @BindView(R.id.dhcp_sug)
    TextView mDhcpSug;

    /**
     * Same codes GuideCheckingWanActivity uses when storing a detected type; if one side changes
     * without the other, the wrong suggestion is shown.
     */
    private final int DHCP = 0, STATIC = 1, ADLS = 2;
    private int mode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_guide_choose_net);
        ButterKnife.bind(this);
        initValues();
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Example: a stored 2 shows mPppoeSug and hides the static and DHCP labels. A value outside 0
     * to 2 matches no case and leaves all three labels as the layout defines them.
     */
    private void initValues() {
        tvSave.setVisibility(View.GONE);
        btnBack.setVisibility(View.GONE);
        headerTitle.setText(R.string.common_internet_title);
        mode = mApp.getmConnectType();
        switch (mode) {
            case DHCP:
                mPppoeSug.setVisibility(View.GONE);
                mStaticSug.setVisibility(View.GONE);
                mDhcpSug.setVisibility(View.VISIBLE);
                break;
            case ADLS:
                mPppoeSug.setVisibility(View.VISIBLE);
                mStaticSug.setVisibility(View.GONE);
                mDhcpSug.setVisibility(View.GONE);
                break;
            case STATIC:
                mPppoeSug.setVisibility(View.GONE);
                mStaticSug.setVisibility(View.VISIBLE);
                mDhcpSug.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @OnClick({R.id.id_ppoe_item, R.id.id_dhcp_item, R.id.id_static_item})
    public void onClick(View view) {
        // No branch calls finish, so this screen stays on the back stack beneath the chosen setup
        // screen.
        switch (view.getId()) {
            case R.id.id_ppoe_item:
                toNextActivity(GuidePPPoEActivity.class);
                break;
            case R.id.id_dhcp_item:
                toNextActivity(GuideDHCPActivity.class);
                break;
            case R.id.id_static_item:
                toNextActivity(GuideStaticActivity.class);
                break;

        }
    }


    /**
     * Unlike GuideCheckingWanActivity's toNextActivity, this adds the "hand" extra set to true
     * before sliding in from the right.
     */
    private void toNextActivity(Class activity) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("hand",true);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}

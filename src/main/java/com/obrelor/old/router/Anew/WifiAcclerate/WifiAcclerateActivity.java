/*
 * Screen that scores the router's 2.4 GHz channel and offers to optimize it. onCreate sets up the
 * page with the button disabled and starts a check: the radar animation runs while the presenter
 * fetches the channel status. The reply arrives in handleWifiStatus, which stops the radar, shows
 * the score and enables the button only below 100. A tap on the button asks the presenter to
 * optimize, shows the optimize panel and starts a new check at once.
 */
package com.obrelor.old.router.Anew.WifiAcclerate;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.view.RadarView;
import com.obrelor.old.router.view.RaderWheelView;
import com.obrelor.old.router.view.recycleviewUtils.RecyclerWifiAcclerateAdapter;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.data.protocal.body.Protocal0505Parser;

import java.util.ArrayList;

/**
 * Wi-Fi acceleration: checks how clear the router's 2.4 GHz channel is (a score out of 100) and,
 * when it is not the best, lets the router move to a clearer channel, then checks again.
 */
public class WifiAcclerateActivity extends BaseActivity<WifiAcclerateContract.Presenter> implements WifiAcclerateContract.View, View.OnClickListener {

    ImageButton btnBack;
    TextView headerTitle;
    RadarView mRadarView;
    RaderWheelView mRaderWheelView;
    TextView scoreTv;
    TextView tipTv;
    RelativeLayout topLayout;
    View top1Layout;
    View top2Layout;
    RecyclerView wifiAcclerateLv;
    Button acclerateBtn;
    RelativeLayout header;
    RelativeLayout wifiAcclerateLayoutAnimator;
    RelativeLayout wifiAcclerateLayoutAcclerate;
    ImageView image1;
    ImageView image2;
    ImageView image3;
    TextView optimzeCore;
    TextView wifiOptimizeTvTip;
    RelativeLayout wifiAcclerateLayoutOptimize;
    TextView mCheckTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_acclerate);
        ButterKnife.bind(this);
        headerTitle.setText(R.string.router_toolbox_wifi_acclerate);
        btnBack.setOnClickListener(this);
        acclerateBtn.setOnClickListener(this);
        // The button stays off until a score below 100 arrives, so no optimize can be sent before
        // the first result.
        acclerateBtn.setEnabled(false);
        // The list starts with a single "checking" entry, and nothing in this class adds to it.
        ArrayList<String> checks = new ArrayList<>();
        checks.add(getString(R.string.wifi_acclerate_checking));
        wifiAcclerateLv.setLayoutManager(new LinearLayoutManager(this));
        wifiAcclerateLv.setAdapter(new RecyclerWifiAcclerateAdapter(this, checks));
        check();
    }

    /**
     * Each check resets the tip and restarts the radar before the request. Both the result
     * callback and ErrorHandle stop the radar, so it does not keep spinning after a reply or an
     * error.
     */
    private void check() {
        mCheckTips.setText(R.string.wifi_acclerate_checking);
        mRadarView.start();
        presenter.getWifiChanelStatus();
    }

    @Override
    protected void initPresenter() {
        presenter = new WifiAccleratePresenter(this);
    }

    @Override
    public void handleWifiStatus(Protocal0505Parser parser) {
        mRadarView.stop();
        // A null parser counts as score 0, so it still shows a result and enables the button. For
        // example, chan_2g_sta 72 sets the wheel and text to 72, shows the score tip and enables
        // the button, while 100 or more shows the best-state tip and keeps the button off.
        int score = parser == null ? 0 : parser.chan_2g_sta;
        mRaderWheelView.setScore(score);
        scoreTv.setText(String.valueOf(score));
        // Passing 100 marks the check as done, which clears the checking text set in check().
        showCheckProcess(100);
        if (score >= 100) {
            tipTv.setText(R.string.wifi_acclerate_best);
            acclerateBtn.setEnabled(false);
        } else {
            tipTv.setText(getString(R.string.wifi_acclerate_score_tip, score));
            acclerateBtn.setEnabled(true);
        }
    }

    @Override
    public void showCheckProcess(int process) {
        // Any value of 100 or more blanks the tip; lower values show the checking text again.
        mCheckTips.setText(process >= 100 ? "" : getString(R.string.wifi_acclerate_checking));
    }

    @Override
    public void showBackground(int color) {
        topLayout.setBackgroundColor(color);
    }

    @Override
    public void showOptimzeAnimator(int level) {
        wifiAcclerateLayoutOptimize.setVisibility(View.VISIBLE);
        optimzeCore.setText(String.valueOf(level));
        wifiOptimizeTvTip.setText(R.string.wifi_acclerate_optimized);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.wifi_acclerate_btn) {
            // The button is disabled first so that a second tap cannot send another optimize
            // request before the next score arrives.
            acclerateBtn.setEnabled(false);
            // The new check is requested straight after the optimize request, not after a reply to
            // it. The panel shows level 100 on every tap, whatever the later score turns out to
            // be.
            presenter.optimzeChanel();
            showOptimzeAnimator(100);
            check();
        }
    }

    @Override
    public void setPresenter(WifiAcclerateContract.Presenter presenter) {
    }

    @Override
    public void toNextActivity(Class toActivity) {
        startActivity(new android.content.Intent(this, toActivity));
    }

    @Override
    public void ErrorHandle(int errorCode) {
        // The radar is stopped on error, as in handleWifiStatus, so a failed check does not leave
        // the animation running.
        mRadarView.stop();
        ErrorHandle.handleRespCode(this, errorCode);
    }
}

/*
 * Runs the setup guide's welcome screen: tapping start asks the presenter to submit the base
 * configuration, and the presenter's answers decide where the guide goes next. showWanPortCfg sets
 * the Malaysia flag, and it counts only if it runs before showWanLineStatus. showWanLineStatus
 * then routes to the no-cable, network choice, type selection or WAN checking screen. isCanClick
 * blocks repeat submits and is set back on errors and on some routes.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWelcome;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideCheckingWan.GuideCheckingWanActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideChooseNetActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideNetTypeSelectActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideNoWan.GuideNoWanActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GuideWelcomeActivity extends BaseActivity<GuideWelcomeContract.guideWelcomePresenter> implements GuideWelcomeContract.guideWelcomeView {
    private boolean isCanClick = true;
    /**
     * Stays false until showWanPortCfg runs, so a line status that arrives first is routed as
     * non-Malaysia.
     */
    private boolean isMalaysiaMode = false;

    private final String RUSSIA_PPPOE = "rsadsl";
    private final String RUSSIA_PPTP = "rsapptp";
    private final String RUSSIA_L2TP = "rsal2tp";
    private final String RUSSIA = "ru";
    private final String IS_MALAYSIA = "isMalaysia";
    private String mLan = "";
    private String wanString = "";
    /**
     * Null when no WAN type string is stored; showWanLineStatus swaps in an empty list.
     */
    private List<String> mWanType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_guide_welcome);
        ButterKnife.bind(this);
        initValues();
    }

    @Override
    protected void initPresenter() {
        presenter = new GuideWelcomePresenter(this);
    }

    private void initValues() {
        mLan = Utils.getLanguageForPlugin();
        wanString = NetWorkUtils.getInstence().getBaseInfo().wanType;
        if (!TextUtils.isEmpty(wanString)) {
            mWanType = Arrays.asList(wanString.split(","));
        }
    }

    @Override
    public void ErrorHandle(int errorCode) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @OnClick(R.id.btn_guide_start)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_guide_start) {
            // Ignores taps while a submit is still outstanding.
            if (isCanClick) {
                presenter.submitBaseConfig();
                isCanClick = false;
            }
        }
    }

    @Override
    public void setPresenter(GuideWelcomeContract.guideWelcomePresenter persenter) {

    }

    @Override
    public void showWanLineStatus(boolean isOnline) {
        if (!isFinishing()) {
            if (isOnline) {
                if (mWanType == null) {
                    mWanType = new ArrayList<>();
                }
                if (isMalaysiaMode) {//Malaysia
                    toNextActivity(GuideChooseNetActivity.class, isMalaysiaMode);
                    isCanClick = true;
                } else if (mLan.equals(this.RUSSIA) && (mWanType.contains(this.RUSSIA_PPPOE) || mWanType.contains(this.RUSSIA_PPTP) || mWanType.contains(this.RUSSIA_L2TP))) {
                    toNextActivity(GuideNetTypeSelectActivity.class);
                    isCanClick = true;
                } else {
                    toNextActivity(GuideCheckingWanActivity.class);
                }
            } else {
                // The Malaysia flag is forwarded so the no-cable screen can route the same way
                // once a cable appears.
                toNextActivity(GuideNoWanActivity.class, isMalaysiaMode);
                isCanClick = true;
            }
        }

    }

    @Override
    public void showWanPortCfg(Wan.WanPortCfg wanCfg) {
        if (!isFinishing()) {
            if (wanCfg != null) {
                if (wanCfg.hasCfg()) {
                    // Any configured mode turns Malaysia mode on; a missing port, a missing config
                    // or a config without a mode all turn it off.
                    if (wanCfg.getCfg().hasMode()) {//是 PPPOE 还是 PPTP
                        isMalaysiaMode = true;
                    } else {//dhcp
                        isMalaysiaMode = false;
                    }
                } else {//有 wan 口，但是目前没有参数
                    isMalaysiaMode = false;
                }
            } else {//没有 wan 口
                isMalaysiaMode = false;
            }
        }
    }

    @Override
    public void getLineStatusError(int respcode) {
        // Re-enables start so the user can try again after a failed status query.
        isCanClick = true;
    }

    @Override
    public void setLanguageFailed() {
        isCanClick = true;
    }

    public void toNextActivity(Class tarActivity, boolean isMalaysiaMode) {
        Intent intent = new Intent(mContext, tarActivity);
        intent.putExtra(IS_MALAYSIA, isMalaysiaMode);
        startActivity(intent);
        // Unlike the no-cable screen, this one is not finished, so it is still there when the next
        // screen closes.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void toNextActivity(Class tarActivity) {
        Intent intent = new Intent(mContext, tarActivity);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onBackPressed() {
        // Shows a hint instead of calling super, so back does not close the welcome screen.
        CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
    }
}

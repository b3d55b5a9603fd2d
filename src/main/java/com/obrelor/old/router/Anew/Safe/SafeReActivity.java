/*
 * Shows the result of a repeat security check: a SafeRePresente reports back through
 * showRestartCheing with the parsed 1300 and 1302 data, and the screen installs or refreshes an
 * upper and a lower fragment built from them. The first report creates both fragments; later
 * reports only refresh the lower one. The "mark" intent extra picks a green, orange or red scheme
 * through changeBg. isPassOnCreate makes the check rerun on every resume except the first one
 * after creation.
 */
package com.obrelor.old.router.Anew.Safe;

import android.os.Bundle;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.NewActivitySafeCheckBinding;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.data.protocal.body.Protocal1300Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1302Parser;

public class SafeReActivity extends BaseActivity<SafeContract.safeRePresente> implements SafeContract.safeReView {
    private NewActivitySafeCheckBinding mBinding;

    SafeContract.safeRePresente mPresente;
    SafeRestartCheckBottomFragment safeRestartCheckBottomFragment;
    SafeUpRestartCheckUpFragment safeUpRestartCheckUpFragment;
    /**
     * True from onCreate until the first onPause; while it is set, onResume does not call
     * initReSafe.
     */
    boolean isPassOnCreate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NewActivitySafeCheckBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(), (v, windowInsets) -> {
            // Unlike SafeActivity, the top padding here comes from the combined system-bars inset
            // rather than the status bar alone.
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(v.getPaddingLeft(), insets.top, v.getPaddingRight(), v.getPaddingBottom());
            return windowInsets;
        });

        mPresente = new SafeRePresente(this);
        mPresente.start();
        isPassOnCreate = true;

        // The orange background is replaced at once by changeBg below.
        mBinding.getRoot().setBackgroundColor(getResources().getColor(R.color.safe_check_orange));
        // Without a "mark" extra the default 90 is used, which selects the green scheme.
        changeBg(getIntent().getIntExtra("mark", 90));
    }

    @Override
    public void setBarColor() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.safe_check_green)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected void onResume() {
        // Re-run the check only when coming back, not right after onCreate
        if (!isPassOnCreate) {
            mPresente.initReSafe(false);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here so the next onResume, after the user returns, runs initReSafe(false).
        isPassOnCreate = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check still pending no longer reports to this screen.
        mPresente.pause();
    }

    @Override
    protected void initPresenter() {

    }

    private void setUpBgColorId(int bgColorId) {
        mBinding.safeCheckUpContain.setBackgroundColor(bgColorId);
    }

    @Override
    public void ErrorHandle(int respCode) {
        if (ErrorHandle.handleRespCode(this, respCode))
            return;
        if ((respCode == 9004) || (respCode == 9018)) {
            CustomDialogPlus.showOtherLoginDialog(mContext);
        }
    }

    @Override
    public void setPresenter(SafeContract.safeRePresente presenter) {

    }

    @Override
    public void toNextActivity(Class claze) {

    }

    @Override
    public void showRestartCheing(Protocal1300Parser parser1300, Protocal1302Parser parser1302, boolean firstIn) {
        // The first report builds both fragments from the parsers and replaces whatever each
        // container held. Later reports go only to the lower fragment.
        if (firstIn) {
            safeRestartCheckBottomFragment = new SafeRestartCheckBottomFragment(parser1300, parser1302);
            safeUpRestartCheckUpFragment = new SafeUpRestartCheckUpFragment(parser1300, parser1302);
            getSupportFragmentManager().beginTransaction().replace(R.id.safe_check_up_contain, safeUpRestartCheckUpFragment, "safeUpRestartCheckUpFragment").commitAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().replace(R.id.safe_check_bottom_contain, safeRestartCheckBottomFragment, "safeRestartCheckFragment").commitAllowingStateLoss();
        } else {
            // If no first report ever created the lower fragment, there is nothing to refresh, so
            // the screen is left through onBackPressed.
            if (safeRestartCheckBottomFragment != null)
                safeRestartCheckBottomFragment.refreshResult(parser1300, parser1302);
            else
                onBackPressed();

        }
    }

    /**
     * Applies one color to the upper container, the status bar and the root view, so all three
     * always match.
     */
    public void changeBg(int mark) {
        // Bands: 90 and above is green, 60 to 89 is orange, and below 60 (negatives included) is
        // red. For example, a mark of 75 fails the first test, passes the second and shows orange.
        if (mark >= 90) {
            setUpBgColorId(getResources().getColor(R.color.safe_check_green));
            ImmersionBar.with(this).fitsSystemWindows(false)
                    .statusBarColor(R.color.safe_check_green)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true).init();
            mBinding.getRoot().setBackgroundColor(getResources().getColor(R.color.safe_check_green));
        } else if (mark >= 60) {
            setUpBgColorId(getResources().getColor(R.color.safe_check_orange));
            ImmersionBar.with(this).fitsSystemWindows(false)
                    .statusBarColor(R.color.safe_check_orange)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true).init();
            mBinding.getRoot().setBackgroundColor(getResources().getColor(R.color.safe_check_orange));
        } else {
            setUpBgColorId(getResources().getColor(R.color.safe_check_red));
            ImmersionBar.with(this).fitsSystemWindows(false)
                    .statusBarColor(R.color.safe_check_red)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true).init();
            mBinding.getRoot().setBackgroundColor(getResources().getColor(R.color.safe_check_red));
        }
    }
}

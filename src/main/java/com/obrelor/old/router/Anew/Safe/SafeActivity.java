/*
 * Hosts a security-check screen split into an upper fragment for the progress view and a lower
 * fragment for action buttons, with a SafePresente driving both through the safeView callbacks.
 * The presenter is created and started in onCreate, paused in onPause, started again on later
 * resumes and torn down on destroy or back. Each view callback is forwarded to the matching
 * fragment. allProgress keeps a running total, so increments passed to freshUpView are added to
 * the value last set by startSafeAnimation.
 */
package com.obrelor.old.router.Anew.Safe;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.NewActivitySafeCheckBinding;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.ErrorHandle;

public class SafeActivity extends BaseActivity<SafeContract.safePresente> implements SafeContract.safeView {
    private NewActivitySafeCheckBinding mBinding;

    SafeContract.safePresente mPresente;
    boolean isPassCreate;
    SafeBottomFragment safeBottomFragment;
    SafeUpFragment safeUpFragment;
    /**
     * Running progress total: set outright by startSafeAnimation, then grown by each freshUpView
     * call.
     */
    int allProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = NewActivitySafeCheckBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Only the top padding follows the status bar inset; the other sides keep their padding.
        // The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(), (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
            v.setPadding(v.getPaddingLeft(), insets.top, v.getPaddingRight(), v.getPaddingBottom());
            return windowInsets;
        });
        mBinding.getRoot().setBackgroundColor(getResources().getColor(R.color.safe_check_green));

        mPresente = new SafePresente(this);
        mPresente.start();
        initFragment();
        isPassCreate = true;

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
        super.onResume();
        // The presenter was already started in onCreate; only restart on later resumes
        if (isPassCreate) {
            isPassCreate = false;
        } else {
            mPresente.start();
        }

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresente.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresente != null) {
            mPresente.destory();
        }
    }

    private void initFragment() {
        // After a recreation the fragment manager restores fragments by tag, so looking them up
        // first avoids adding a second copy into each container.
        safeUpFragment = (SafeUpFragment) getSupportFragmentManager().findFragmentByTag("safeUpFragment");
        safeBottomFragment = (SafeBottomFragment) getSupportFragmentManager().findFragmentByTag("safeBottomFragment");
        if (safeUpFragment == null) {
            safeUpFragment = SafeUpFragment.newInstence();
            // commitAllowingStateLoss lets the add go through even if the state has already been
            // saved; it is not lost to an exception.
            getSupportFragmentManager().beginTransaction().add(R.id.safe_check_up_contain, safeUpFragment, "safeUpFragment").commitAllowingStateLoss();
        }
        if (safeBottomFragment == null) {
            safeBottomFragment = new SafeBottomFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.safe_check_bottom_contain, safeBottomFragment, "safeBottomFragment").commitAllowingStateLoss();
        }
    }

    @Override
    public void initGoneSafeButton() {
        safeBottomFragment.initGoneSafeButton();
    }


    @Override
    public void showAutoSafeButtons(int oneStatus, int twoStatus, int threeStatus, int fourStatus) {
        safeBottomFragment.showAutoSafeButtons(oneStatus, twoStatus, threeStatus, fourStatus);
    }

    @Override
    public void startSafeAnimation(int progress, boolean isCanClickActionButton) {
        safeUpFragment.startSafeAnimation(progress, isCanClickActionButton);
        // Stored after the animation starts, and becomes the base that freshUpView adds to.
        allProgress = progress;
    }

    /**
     * Takes a resolved color value (every caller passes getResources().getColor(...)), as
     * SafeReActivity's does.
     */
    public void setUpBgColorId(int bgColorId) {
        mBinding.safeCheckUpContain.setBackgroundColor(bgColorId);
        // statusBarColorInt takes the resolved color value, unlike setBarColor's statusBarColor,
        // which takes a resource id.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColorInt(bgColorId)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        mBinding.getRoot().setBackgroundColor(bgColorId);

    }

    @Override
    public void ErrorHandle(int respCode) {
        // The shared handler runs first; when it reports the code as handled, no dialog is shown
        // here.
        if (ErrorHandle.handleRespCode(this, respCode))
            return;
        if ((respCode == 9004) || (respCode == 9018)) {
            CustomDialogPlus.showOtherLoginDialog(mContext);
        }
    }

    @Override
    public void setPresenter(SafeContract.safePresente presenter) {

    }

    @Override
    public void toNextActivity(Class claze) {

    }

    @Override
    public void onBackPressed() {
        if (mPresente != null) {
            mPresente.destory();
        }
        // The presenter is already torn down before this check, even when only a back-stack entry
        // is popped. More than two entries pops one; two or fewer leaves the screen.
        if (getFragmentManager().getBackStackEntryCount() > 2) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getFragmentManager().getBackStackEntryCount() > 2) {
                getFragmentManager().popBackStack();
            } else {
                // This calls the superclass directly, so the presenter teardown in this class's
                // onBackPressed is skipped on this path; onDestroy still calls destory.
                super.onBackPressed();
            }
            return true;
        }
        // Any other key returns false without calling super.
        return false;
    }

    public void canClickActionButton() {
        if (safeBottomFragment != null)
            safeBottomFragment.canClickActionButton();
    }

    public void noClickActionButton() {
        if (safeBottomFragment != null)
            safeBottomFragment.noClickActionButton();
    }


    public void freshUpView(int progress) {
        if (safeUpFragment != null) {
            // Adds the increment to the stored total, then shows the new total: with allProgress
            // 40 and progress 10, the view is refreshed with 50, and 50 is kept for the next call.
            safeUpFragment.reFreshSafeView(allProgress = allProgress + progress);
        }
    }
}

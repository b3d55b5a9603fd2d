/*
 * Hosts the score screen, with SafeUpFragment showing the animated score and SafeBottomFragment
 * showing the four protection toggles, both fed by a SafePresente through the safeView methods.
 * The activity keeps the last score in allProgress, so each toggle change that the bottom fragment
 * reports through freshUpView can shift the score without reloading. Loading starts in onCreate
 * and again on every later onResume. onPause marks the presenter paused, and onDestroy and a back
 * press cancel its subscription.
 */
package com.obrelor.router.app.activity.Anew.Safe;

import com.obrelor.old.router.Anew.Safe.SafeBottomFragment;
import com.obrelor.old.router.Anew.Safe.SafeContract;
import com.obrelor.old.router.Anew.Safe.SafeRestartCheckBottomFragment;
import com.obrelor.old.router.Anew.Safe.SafeUpFragment;
import com.obrelor.old.router.Anew.Safe.SafeUpRestartCheckUpFragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.util.ErrorHandle;
import com.obrelor.router.app.view.CustomDialogPlus;

public class SafeActivity extends BaseActivity<SafeContract.safePresente> implements SafeContract.safeView {
    @BindView(R.id.safe_check_up_contain)
    FrameLayout safeCheckUpContain;
    SafeRestartCheckBottomFragment safeRestartCheckBottomFragment;
    SafeBottomFragment safeBottomFragment;
    SafeUpFragment safeUpFragment;
    SafeContract.safePresente mPresente;
    SafeUpRestartCheckUpFragment safeUpRestartCheckUpFragment;
    /**
     * Holds the score last passed to the animation, which is the baseline that freshUpView adds
     * deltas to.
     */
    int allProgress;
    boolean isPassCreate;// onCreate 已启动检测，首次 onResume 跳过

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_safe_check);
        ButterKnife.bind(this);
        // The presenter registers itself through setPresenter, which does nothing here, so the
        // reference is kept from the constructor instead.
        mPresente = new SafePresente(this);
        mPresente.start();
        initFragment();
        isPassCreate = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume follows the start already made in onCreate, so only the resumes after
        // that one reload.
        if (isPassCreate) {
            isPassCreate = false;
        } else {
            mPresente.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresente.pause();
    }

    /**
     * super is not called, so no fragment state is saved, and a recreated activity gets its
     * fragments only from initFragment.
     */
    @Override
    protected void onSaveInstanceState(Bundle outstate) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresente != null) {
            mPresente.destory();
        }
    }

    @Override
    public void setPresenter(SafeContract.safePresente persenter) {
    }


    private void initFragment() {
        safeUpFragment = SafeUpFragment.newInstence();
        safeBottomFragment = new SafeBottomFragment();
        // commitAllowingStateLoss lets the adds go through even if the activity state has already
        // been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.safe_check_up_contain, safeUpFragment, "safeUpFragment").commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().add(R.id.safe_check_bottom_contain, safeBottomFragment, "safeBottomFragment").commitAllowingStateLoss();
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void initGoneSafeButton() {
        safeBottomFragment.initGoneSafeButton();
    }

    @Override
    public void showAutoSafeButtons(int login, int wl, int dns, int sys) {
        safeBottomFragment.showAutoSafeButtons(login, wl, dns, sys);
    }

    @Override
    public void startSafeAnimation(int pro, boolean isCanNotClick) {
        safeUpFragment.startSafeAnimation(pro, isCanNotClick);
        // The score is stored here so that later freshUpView deltas apply to it.
        allProgress = pro;
    }

    public void setUpBgColorId(int colorId) {
        safeCheckUpContain.setBackgroundColor(colorId);
    }

    @Override
    public void ErrorHandle(int respcode) {
        // Codes the shared handler does not take are checked here: 9004 and 9018 show the
        // other-login dialog, and any other code is ignored.
        if (!ErrorHandle.handleRespCode(this, respcode)) {
            switch (respcode) {
                case 9004:
                case 9018:
                    CustomDialogPlus.showOtherLoginDialog(mContext);
                    break;

            }
        }
    }

    @Override
    public void onBackPressed() {
        //取消检测订阅
        if (mPresente != null) {
            mPresente.destory();
        }
        // The subscription is cancelled first. Then, with more than two back-stack entries, one
        // entry is popped, and otherwise the activity handles back normally.
        if (getFragmentManager().getBackStackEntryCount() > 2) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and goes straight to the superclass onBackPressed, so this
        // class's onBackPressed, with its destory call, does not run for key presses. Every other
        // key returns false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (getFragmentManager().getBackStackEntryCount() > 2) {
                    getFragmentManager().popBackStack();
                } else {
                    super.onBackPressed();
                }
                return true;
        }
        return false;
    }

    public void canClickActionButton() {
        if (safeBottomFragment != null) {
            safeBottomFragment.canClickActionButton();
        }
    }

    public void noClickActionButton() {
        if (safeBottomFragment != null) {
            safeBottomFragment.noClickActionButton();
        }
    }

    /**
     * 切换某一功能后刷新分数
     */
    public void freshUpView(int changeInt) {
        // Adds the delta to the stored score and redraws. For example, 80 plus 8 for turning
        // hijack on gives 88.
        if (safeUpFragment != null) {
            allProgress = allProgress + changeInt;
            safeUpFragment.reFreshSafeView(allProgress);
        }
    }

}

/*
 * Shows the re-check results, with a SafeRePresente loading data and calling showRestartCheing.
 * With isShowDialog true, that method installs re-check fragments in both containers. With false,
 * it only refreshes the bottom fragment, or closes the screen if there is none. The top background
 * color follows the mark passed in the intent, and every resume after the first one asks the
 * presenter for a refresh without a dialog.
 */
package com.obrelor.router.app.activity.Anew.Safe;

import com.obrelor.old.router.Anew.Safe.SafeContract;
import com.obrelor.old.router.Anew.Safe.SafeRePresente;
import com.obrelor.old.router.Anew.Safe.SafeRestartCheckBottomFragment;
import com.obrelor.old.router.Anew.Safe.SafeUpRestartCheckUpFragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.util.ErrorHandle;
import com.obrelor.router.app.view.CustomDialogPlus;
import com.obrelor.router.network.net.data.protocal.body.Protocal1300Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1302Parser;

public class SafeReActivity extends BaseActivity<SafeContract.safeRePresente> implements SafeContract.safeReView {
    @BindView(R.id.safe_check_up_contain)
    FrameLayout safeCheckUpContain;
    SafeRestartCheckBottomFragment safeRestartCheckBottomFragment;
    SafeUpRestartCheckUpFragment safeUpRestartCheckUpFragment;
    SafeContract.safeRePresente mPresente;
    /**
     * True between onCreate and the first onPause, so the onResume right after creation skips the
     * extra refresh.
     */
    boolean isPassOnCreate = false;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_safe_check);
        ButterKnife.bind(this);
        mPresente = new SafeRePresente(this);
        mPresente.start();
        isPassOnCreate = true;
        // A missing mark defaults to 90, which selects the green background.
        int mark = getIntent().getIntExtra("mark", 90);
        changeBg(mark);
    }

    @Override
    protected void onSaveInstanceState(Bundle outstate) {
    }


    @Override
    protected void onResume() {
        // Runs before super.onResume, and from the second resume on it refreshes the results with
        // isShowDialog false.
        if (!isPassOnCreate) {
            mPresente.initReSafe(false);
        }
        super.onResume();

    }


    @Override
    protected void onPause() {
        super.onPause();
        isPassOnCreate = false;
    }

    private void setUpBgColorId(int colorId) {
        safeCheckUpContain.setBackgroundColor(colorId);
    }

    @Override
    public void setPresenter(SafeContract.safeRePresente persenter) {
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void ErrorHandle(int respcode) {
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
    public void showRestartCheing(Protocal1300Parser safetype, Protocal1302Parser autotype, boolean isShowDialog) {
        if (isShowDialog) {
            // The constructors take the parsers directly, and replace swaps out whatever fragment
            // each container held before.
            safeRestartCheckBottomFragment = new SafeRestartCheckBottomFragment(safetype, autotype);
            safeUpRestartCheckUpFragment = new SafeUpRestartCheckUpFragment(safetype, autotype);

            getSupportFragmentManager().beginTransaction().replace(R.id.safe_check_up_contain, safeUpRestartCheckUpFragment, "safeUpRestartCheckUpFragment").commitAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().replace(R.id.safe_check_bottom_contain, safeRestartCheckBottomFragment, "safeRestartCheckFragment").commitAllowingStateLoss();
        } else {
            // With no result fragment there is nothing to refresh, so the screen is closed.
            if (safeRestartCheckBottomFragment != null) {
                safeRestartCheckBottomFragment.refreshResult(safetype, autotype);
            } else {
                //没有结果页面时返回
                onBackPressed();
            }
        }
    }

    public void changeBg(int mark) {
        // The bands are 90 and above for green, 60 to 89 for orange and below 60 for red. For
        // example, a mark of 75 picks orange and 59 picks red.
        if (mark >= 90) {
            setUpBgColorId(getResources().getColor(R.color.safe_check_green));
        } else if (mark >= 60 && mark < 90) {
            setUpBgColorId(getResources().getColor(R.color.safe_check_orange));
        } else {
            setUpBgColorId(getResources().getColor(R.color.safe_check_red));
        }

    }

}

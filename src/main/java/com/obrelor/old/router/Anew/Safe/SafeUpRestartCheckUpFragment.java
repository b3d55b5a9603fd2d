/*
 * Shows the progress of a safety re-check inside SafeReActivity and, when it ends, offers
 * optimization. The activity drives it. StartProgress counts the displayed number from 1 to 100,
 * then asks the activity to change its background for the final score. setmProgressbText shows
 * each check step. On an empty string, it reads the hand and auto optimization counts from the
 * bottom fragment tagged "safeRestartCheckFragment" and decides whether to offer the optimize
 * button or close. The optimize button sends a request and asks the activity's presenter to re-run
 * the check whatever the outcome.
 */
package com.obrelor.old.router.Anew.Safe;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1300Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1302Parser;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SafeUpRestartCheckUpFragment extends BaseFragment {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.id_safe_check_restart_progress)
    TextView idSafeCheckRestartProgress;
    @BindView(R.id.id_safe_check_restart_check_opti_text)
    TextView mOptiText;
    @BindView(R.id.id_safe_check_restart_check_opti_button)
    Button mOptiButton;
    @BindView(R.id.id_safe_check_restart_check_opti_line)
    LinearLayout mOptiLine;
    @BindView(R.id.id_safe_restart_check_add_mark_line)
    LinearLayout mAddMarkLine;
    @BindView(R.id.id_safe_checking_tip_text)
    TextView mTipText;
    Protocal1300Parser protocal1300Parser;
    Protocal1302Parser protocal1302Parser;
    SafeReActivity safeReActivity;
    SafeRestartCheckBottomFragment safeRestartCheckBottomFragment;

    /**
     * A null 1302 parser is replaced by a new one, so that field is non-null after this
     * constructor. The 1300 parser is stored as given.
     */
    public SafeUpRestartCheckUpFragment(Protocal1300Parser protocal1300Parser, Protocal1302Parser protocal1302Parser) {
        this.protocal1300Parser = protocal1300Parser;
        this.protocal1302Parser = protocal1302Parser == null ? new Protocal1302Parser() : protocal1302Parser;
    }

    /**
     * Android uses a public no-argument constructor when it re-creates a fragment. Both parser
     * fields stay null on that path.
     */
    public SafeUpRestartCheckUpFragment() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_safe_check_up_restart_cheing;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        headerTitle.setText(R.string.router_toolbox_safe_check);
        tvSave.setVisibility(View.GONE);
        btnBack.setOnClickListener(l -> {
            getActivity().onBackPressed();
        });
        // The request sends guard info from a new Protocal1302Parser, not from the stored field.
        mOptiButton.setOnClickListener(l -> {
            mRequestService
                    .setAutoSafeStates(new Protocal1302Parser().getGuard_info(), new ICompletionListener() {
                        @Override
                        public void onSuccess(BaseResult httpResult) {
                            // Each callback checks getActivity because the response may arrive
                            // after the fragment is detached.
                            if (getActivity() != null) {
                                ((SafeReActivity) getActivity()).mPresente.initReSafe(true);
                                // On success the check is re-run and the button hidden. On failure
                                // it is re-run too, but the button stays visible.
                                mOptiButton.setVisibility(View.INVISIBLE);
                            }
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            if (getActivity() != null) {
                                ((SafeReActivity) getActivity()).mPresente.initReSafe(true);
                            }
                        }
                    });
        });

    }


    public void StartProgress(int delayDegree, int nowMark) {
        // Emits 100 ticks, one every delayDegree / 100 ms by integer division, so the count spans
        // about delayDegree ms. For 3000 that is 30 ms per tick. Ticks 0 to 99 display as 1 to
        // 100.
        Observable.interval(delayDegree / 100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .take(100)
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        subscribers.add(this);
                    }

                    @Override
                    public void onCompleted() {
                        // Only after all 100 ticks does the activity switch its background for
                        // nowMark. Errors are ignored, so a failed interval leaves the background
                        // unchanged.
                        if (getActivity() != null) {
                            ((SafeReActivity) getActivity()).changeBg(nowMark);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        setMark((int) (aLong + 1));
                    }
                });
    }

    public void setMark(int nowProgressValue) {
        idSafeCheckRestartProgress.setText(nowProgressValue + "");
    }

    /**
     * Returns early when the views are unbound. Otherwise it makes sure the tip is visible before
     * either hiding it for the finish case or updating its text.
     */
    public void setmProgressbText(String text) {
        if (mTipText == null) {
            return;
        }
        if (mTipText.getVisibility() != View.VISIBLE) {
            mTipText.setVisibility(View.VISIBLE);
        }
        // An empty tip means the check has finished
        if ("".equals(text)) {
            mTipText.setVisibility(View.GONE);
            mAddMarkLine.setVisibility(View.GONE);
            mOptiLine.setVisibility(View.VISIBLE);
            // The bottom fragment must already be added under this tag. Its adapter supplies the
            // counts of items to fix by hand and automatically.
            safeRestartCheckBottomFragment = (SafeRestartCheckBottomFragment) getFragmentManager()
                    .findFragmentByTag("safeRestartCheckFragment");
            int handItem = safeRestartCheckBottomFragment.adapter.getHandOptiItem();
            int autoItem = safeRestartCheckBottomFragment.adapter.getAutoOptiItem();
            // Any auto items show the button with the combined count, so hand 2 and auto 3 shows
            // 5. Hand items alone show their count with the button hidden. If there are none, the
            // activity closes with result code 100 and its own intent.
            if (autoItem != 0) {
                mOptiText.setText(getString(R.string.router_toolbox_safe_check_auto_optimized_android, (handItem + autoItem) + ""));
                mOptiButton.setVisibility(View.VISIBLE);
            }
            else if (handItem != 0) {
                mOptiText.setText(getString(R.string.safe_hand_opti_tip, handItem + ""));
                mOptiButton.setVisibility(View.INVISIBLE);
            }
            else {
                getActivity().setResult(100, getActivity().getIntent());
                getActivity().finish();
            }
        }
        else {
            mTipText.setText(text);
        }
    }
}

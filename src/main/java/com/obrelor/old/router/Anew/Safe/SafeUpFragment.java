/*
 * Runs the score screen of the safety check: a three-digit rolling counter, an icon view, colored
 * masks over the digits and a restart button. startSafeAnimation is the entry point for a new
 * score. Called in paused mode, it goes to reFreshSafeView instead, which sets the digits, colors
 * and tips at once without animation. Both paths store the score in mark, which the icon's
 * animation-end listener and the restart click read later. During the animation the host
 * SafeActivity's action buttons are disabled. The icon's animation-end listener re-enables them,
 * so that listener must be set before a score arrives.
 */
package com.obrelor.old.router.Anew.Safe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.view.newview.SafeView;
import com.obrelor.old.router.view.newview.TextSwitchView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SafeUpFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.id_safe_icon)
    SafeView idSafeIcon;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.id_safe_textswitch_hundred)
    TextSwitchView idSafeTextswitchHundred;
    @BindView(R.id.id_safe_textswitch_ten)
    TextSwitchView idSafeTextswitchTen;
    @BindView(R.id.id_safe_textswitch_one)
    TextSwitchView idSafeTextswitchOne;
    @BindView(R.id.id_safe_check_tips)
    TextView idSafeCheckTips;
    @BindView(R.id.id_safe_mark)
    TextView idSafeMark;
    @BindView(R.id.id_safe_restart_check)
    Button mRestartCheck;
    /**
     * Delay in milliseconds before the digit animations start. It is set to 1000 on each animated
     * run and also times when the mark label appears.
     */
    int delyAnimationTime;

    @BindView(R.id.safe_mask_hunderd_up)
    ImageView safeMaskHunderdUp;
    @BindView(R.id.safe_mask_hunderd_down)
    ImageView safeMaskHunderdDown;
    @BindView(R.id.safe_mask_ten_up)
    ImageView safeMaskTenUp;
    @BindView(R.id.safe_mask_ten_down)
    ImageView safeMaskTenDown;
    @BindView(R.id.safe_mask_one_up)
    ImageView safeMaskOneUp;
    @BindView(R.id.safe_mask_one_down)
    ImageView safeMaskOneDown;

    /**
     * Last score passed in. 100 is the only value that hides the restart button and shows the
     * best-result tip.
     */
    int mark;

    public static SafeUpFragment newInstence() {
        return new SafeUpFragment();
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_safe_check;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        idSafeIcon.startAnimation();
        // The listener reads mark when it fires, so it reflects whatever startSafeAnimation or
        // reFreshSafeView last stored.
        idSafeIcon.setAnimationEndListener(() -> {
            if (mark == 100) {
                mRestartCheck.setVisibility(View.GONE);
                idSafeCheckTips.setText(R.string.router_toolbox_safe_check_best);
            }
            else {
                mRestartCheck.setVisibility(View.VISIBLE);
                idSafeCheckTips.setText(R.string.router_toolbox_safe_check_need_optimized);
            }
            //返回、重新检测按钮
            ((SafeActivity) getActivity()).canClickActionButton();
        });
        headerTitle.setText(R.string.router_toolbox_safe_check);
        tvSave.setVisibility(View.GONE);
        // Calls onBackPressed twice, so one tap performs two back steps on the host activity.
        btnBack.setOnClickListener(l -> {
            getActivity().onBackPressed();
            getActivity().onBackPressed();
        });
        SafeActivity safeActivity = (SafeActivity) getActivity();
        // Starts on green. The tens listener below switches the background and masks as that
        // digit's animation reports each level.
        safeActivity.setUpBgColorId(getResources().getColor(R.color.safe_check_green));
        // Only the tens switch reports levels. The S and H variants of orange and red apply the
        // same color and masks.
        idSafeTextswitchTen.setAnimationSafeLevelListener(new TextSwitchView.AnimationSafeLevelListener() {
            @Override
            public void setGreen() {
                safeActivity.setUpBgColorId(getResources().getColor(R.color.safe_check_green));
                setUpViewMask(R.drawable.safe_mask_green_up);
                setDownViewMask(R.drawable.safe_mask_green_down);
            }

            @Override
            public void setSOrange() {
                safeActivity.setUpBgColorId(getResources().getColor(R.color.safe_check_orange));
                setUpViewMask(R.drawable.safe_mask_orange_up);
                setDownViewMask(R.drawable.safe_mask_orange_down);
            }

            @Override
            public void setHOrange() {
                safeActivity.setUpBgColorId(getResources().getColor(R.color.safe_check_orange));
                setUpViewMask(R.drawable.safe_mask_orange_up);
                setDownViewMask(R.drawable.safe_mask_orange_down);
            }

            @Override
            public void setSRed() {
                safeActivity.setUpBgColorId(getResources().getColor(R.color.safe_check_red));
                setUpViewMask(R.drawable.safe_mask_red_up);
                setDownViewMask(R.drawable.safe_mask_red_down);
            }

            @Override
            public void setHRed() {
                safeActivity.setUpBgColorId(getResources().getColor(R.color.safe_check_red));
                setUpViewMask(R.drawable.safe_mask_red_up);
                setDownViewMask(R.drawable.safe_mask_red_down);
            }
        });
        // The fragment itself handles the restart click in onClick.
        mRestartCheck.setOnClickListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * With isPuase true, only the static refresh runs and updates mark; otherwise the digits roll
     * toward progress.
     */
    public void startSafeAnimation(int progress, boolean isPuase) {
        if (isPuase) {
            reFreshSafeView(progress);
            return;
        }
        this.mark = progress;
        ((SafeActivity) getActivity()).noClickActionButton();
        delyAnimationTime = 1000;
        // The third argument of each digit animation comes from progress. For 85 it is 2 for
        // hundreds, 10 - 8 + 1 = 3 for tens and 1 + (10 - 5) = 6 for ones. For 100 all three are
        // 1. All share a 1000 ms delay and 800 ms duration.
        Observable<Integer> Observable1
                = idSafeTextswitchHundred.startHanderd(delyAnimationTime, 800, progress == 100 ? 1 : 2);
        Observable<Integer> Observable2
                = idSafeTextswitchTen.startTen(delyAnimationTime, 800, 10 - (progress - progress % 10) / 10 + 1);
        Observable<Integer> Observable3
                = idSafeTextswitchOne.startOne(delyAnimationTime, 800, progress != 100 ? 1 + (10 - progress % 10) : 1);
        // combineLatest emits only after all three digit observables have each emitted at least
        // once. onNext forwards to onCompleted, so the icon's progress display can start on the
        // first combined emission and run again on completion.
        Observable
                .combineLatest(Observable1,
                        Observable2,
                        Observable3,
                        (aLong, aLong2, aLong3) -> 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {

            @Override
            public void onStart() {
                super.onStart();
                // Registers this subscriber in the inherited subscribers collection.
                subscribers.add(this);
            }

            @Override
            public void onCompleted() {
                idSafeIcon.disPlayProgress(1000, progress);
            }

            @Override
            public void onError(Throwable e) {
                // On error the icon still shows the score, and the mark label appears at once
                // instead of waiting for the timer.
                idSafeIcon.disPlayProgress(1000, progress);
                idSafeMark.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(Integer aLong) {
                onCompleted();
            }
        });
        // Shows the mark label 1800 ms after start, which is the digit delay plus duration. Errors
        // from the timer are ignored.
        Observable.timer(delyAnimationTime + 800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> idSafeMark.setVisibility(View.VISIBLE), e -> {
                });

    }

    /**
     * Opens SafeReActivity for a re-check, passing the current score as the "mark" extra with
     * request code 100.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_safe_restart_check) {
            Intent intent = new Intent(mContext, SafeReActivity.class);
            intent.putExtra("mark", mark);
            startActivityForResult(intent, 100);
        }
    }

    public void reFreshSafeView(int progress) {
        // Skips the work when the score is unchanged. Because mark starts at 0, a first call with
        // 0 also does nothing.
        if (mark == progress) {
            return;
        }
        // Splits the score into digits. 85 gives i1 = 5 and i2 = 8. 100 gives i1 = 0 and i2 = 10,
        // shown as "1", "0", "0". 7 gives i2 = 0, so hundreds and tens stay blank and only "7"
        // shows.
        int i1 = progress % 10;
        int i2 = (progress - i1) / 10;
        idSafeTextswitchHundred.setText(progress == 100 ? "1" : "");
        idSafeTextswitchTen.setText(i2 == 0 ? "" : i2 == 10 ? "0" : "" + i2);
        idSafeTextswitchOne.setText("" + i1);
        ((SafeActivity) getActivity()).setUpBgColorId(getResources().getColor(progress >= 90 ? R.color.safe_check_green : progress >= 60
                ? R.color.safe_check_orange : R.color.safe_check_red));

        // Same thresholds as the background above: 90 and over is green, 60 to 89 orange, below 60
        // red.
        if (progress >= 90) {
            setUpViewMask(R.drawable.safe_mask_green_up);
            setDownViewMask(R.drawable.safe_mask_green_down);
        }
        else if (progress >= 60) {
            setUpViewMask(R.drawable.safe_mask_orange_up);
            setDownViewMask(R.drawable.safe_mask_orange_down);
        }
        else {
            setUpViewMask(R.drawable.safe_mask_red_up);
            setDownViewMask(R.drawable.safe_mask_red_down);
        }

        mRestartCheck.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
        idSafeCheckTips.setText(progress == 100 ? R.string.router_toolbox_safe_check_best : R.string.router_toolbox_safe_check_need_optimized);
        idSafeIcon.showPercent(progress);
        // Stored last, so the early-return check compares against the score now on screen.
        mark = progress;
    }


    /**
     * Checks only the hundreds up mask as a sign that views are bound. Unbind nulls all six mask
     * fields together, so the others are null at the same time.
     */
    private void setUpViewMask(int mipmap) {
        if (safeMaskHunderdUp != null) {
            safeMaskHunderdUp.setBackgroundResource(mipmap);
            safeMaskTenUp.setBackgroundResource(mipmap);
            safeMaskOneUp.setBackgroundResource(mipmap);
        }
    }

    /**
     * Guards on the same hundreds up mask as setUpViewMask, not on a down mask.
     */
    private void setDownViewMask(int mipmap) {
        if (safeMaskHunderdUp != null) {
            safeMaskHunderdDown.setBackgroundResource(mipmap);
            safeMaskTenDown.setBackgroundResource(mipmap);
            safeMaskOneDown.setBackgroundResource(mipmap);
        }
    }
}

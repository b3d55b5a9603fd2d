/*
 * Shows at most one save popup at a time, holding it, its image, text, content layout and the
 * activity that showed it in static fields. showSavePop must run first, because the other calls
 * read activity without a null check. The popup starts with a spinning image. changPopContent,
 * errorPopContent or hideSavePop then swap the image and text on the view's thread. hideSavePop
 * waits one second, slides the content 100 px down over 200 ms, then dismisses the window and
 * clears it.
 */
package com.obrelor.old.router.Anew.Mesh.MeshUtils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 底部保存提示弹窗
 */
public class PopUtil {

    private static final String TAG = "PopUtil";

    /**
     * All static state reflects the latest showSavePop call, which overwrites the previous values.
     */
    private static PopupWindow mSaveWindow;
    private static Activity activity;
    private static ImageView mPopImg;
    private static TextView mPopText;
    private static View mPopContentLayout;

    /**
     * 底部保存提示pop
     */
    public static PopupWindow showSavePop(Context context, @StringRes int text) {
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        activity = (Activity) context;
        View popView = LayoutInflater.from(context).inflate(R.layout.ms_bottom_pop_layout,
                null, false);
        mPopContentLayout = popView.findViewById(R.id.pop_content_layout);
        mPopImg = popView.findViewById(R.id.pop_img);
        mPopText = popView.findViewById(R.id.pop_info);

        // The content slides up from 100 px below over 300 ms. hideSavePop plays the reverse.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mPopContentLayout, "translationY",
                100f, 0f);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

        Animation rotateAnime = AnimationUtils.loadAnimation(context, R.anim.ms_rotate_anime);
        rotateAnime.setInterpolator(new LinearInterpolator());
        mPopImg.startAnimation(rotateAnime);
        mPopText.setText(text);

        // Any previous popup is dismissed before it is replaced. An IllegalArgumentException from
        // a window whose activity is gone is logged and ignored.
        if (mSaveWindow != null && mSaveWindow.isShowing()) {
            try {
                mSaveWindow.dismiss();
            } catch (IllegalArgumentException e) {
                LogUtil.e(TAG, "poputil -->activity消失了");
            }
        }
        mSaveWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mSaveWindow.setFocusable(false);
        mSaveWindow.setOutsideTouchable(false);
        mSaveWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        try {
            // A failure to show is logged only. The window is still returned and stays in
            // mSaveWindow.
            mSaveWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            LogUtil.e(TAG, "pop显示异常");
        }
        return mSaveWindow;
    }

    /**
     * 传入true改变文字的同时改变图片为对号
     * 传入false改变文字的同时恢复为保存中的旋转图片
     */
    public static void changPopContent(final boolean isImgChange, int strId) {
        // Calls made after the popup was cleared, or once the activity is finishing, are ignored.
        if (activity.isFinishing() || mSaveWindow == null) {
            return;
        }
        if (mPopImg == null || mPopText == null) {
            return;
        }

        // post runs the change on the image view's thread, so this may be called from a background
        // callback.
        mPopImg.post(() -> {
            if (isImgChange) {
                //已保存
                mPopImg.clearAnimation();
                mPopImg.setImageResource(R.mipmap.ic_saved);
            } else {
                //保存中
                mPopImg.setImageResource(R.mipmap.ic_saving);
                // The rotation is restarted because the saved branch, or errorPopContent, may have
                // cleared it.
                Animation rotateAnime = AnimationUtils.loadAnimation(activity, R.anim.ms_rotate_anime);
                rotateAnime.setInterpolator(new LinearInterpolator());
                mPopImg.startAnimation(rotateAnime);
            }
            mPopText.setText(strId);
        });
    }

    //保存失败
    public static void errorPopContent(int strId) {
        if (activity.isFinishing() || mSaveWindow == null) {
            return;
        }
        if (mPopImg == null || mPopText == null) {
            return;
        }

        mPopImg.post(() -> {
            mPopImg.clearAnimation();
            mPopImg.setImageResource(R.mipmap.ic_save_error);
            mPopText.setText(strId);
        });

        // The error image and text stay visible for about a second before the slide-out begins.
        hideSavePop();
    }

    //延迟消失
    public static void hideSavePop(boolean isChangImg, int strId) {
        // Nothing changes if the popup is already hidden. That includes skipping the saved image
        // and text.
        if (mSaveWindow == null || !mSaveWindow.isShowing()) {
            return;
        }
        if (isChangImg) {
            mPopImg.post(() -> {
                mPopImg.clearAnimation();
                mPopImg.setImageResource(R.mipmap.ic_saved);
                mPopText.setText(strId);
            });
        }
        hideSavePop();
    }

    //延迟消失
    public static void hideSavePop() {
        // Each call starts its own one-second timer and none is cancelled. A pending hide
        // therefore acts on whichever popup is current when it fires. The result is moved to the
        // main thread because the animation and dismiss touch views.
        Observable.timer(1_000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (mPopContentLayout == null) {
                        return;
                    }
                    mPopContentLayout.clearAnimation();
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mPopContentLayout, "translationY",
                            0f, 100f);
                    animator.setDuration(200);
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The dismiss is skipped once the activity is finishing. When it does
                            // run, finally clears mSaveWindow so later hides do nothing and the
                            // next show builds a fresh window.
                            if (!activity.isFinishing() && mSaveWindow != null && mSaveWindow.isShowing()) {
                                try {
                                    mSaveWindow.dismiss();
                                } catch (IllegalArgumentException e) {
                                    LogUtil.e(TAG, "poputil -->activity消失了");
                                } finally {
                                    mSaveWindow = null;
                                }
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animator.start();
                });
    }
}

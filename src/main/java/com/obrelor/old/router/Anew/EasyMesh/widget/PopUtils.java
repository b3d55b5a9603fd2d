/*
 * Static helpers for one full-screen PopupWindow that shows a spinning icon with a message, then
 * switches to a success or failure state and slides away. Every method shares the static Activity,
 * window and views that the latest show call inflated. The change and hide calls therefore act on
 * that most recent window, and they skip work when it is gone or the activity is finishing. View
 * updates are posted to the icon view. hideSavePop waits one second, slides the content down, then
 * dismisses the window and clears mSaveWindow.
 */
package com.obrelor.old.router.Anew.EasyMesh.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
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

import com.blankj.utilcode.util.ConvertUtils;
import com.obrelor.old.router.R;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PopUtils {

    private static final String TAG = "PopUtils";
    /**
     * Set by each show call and read by the later change and hide calls. Both the string-resource
     * lookups and the finishing checks use it.
     */
    private static Activity activity;
    private static ImageView mPopCloseImg;
    private static ImageView mPopImg;
    private static TextView mPopText;
    private static PopupWindow mSaveWindow;
    private static TextView mPopRightText;
    private static View mPopContentLayout;

    public static PopupWindow showSavePop(Context context, int infoId) {
        String info = context.getString(infoId);
        return showSavePop(context, info);
    }

    /**
     * 改变为成功或者失败
     */
    public static void changeSuccessPop(final boolean b, final String info) {
        // 窗口不存在或者界面已经finish
        if (activity.isFinishing() || mSaveWindow == null) {
            return;
        }
        if (mPopImg == null || mPopText == null)
            return;

        // The icon and text are changed through post, on the view's UI thread. true stops the
        // spinner and shows the success icon; false shows the loading icon and starts the rotation
        // again. The window stays shown either way.
        mPopImg.post(() -> {
            if (b) {
                mPopImg.clearAnimation();
                mPopImg.setImageResource(R.mipmap.em_ic_pop_success);
            } else {
                mPopImg.setImageResource(R.mipmap.em_ic_loading);
                Animation operatingAnim = AnimationUtils.loadAnimation(activity, R.anim.ms_rotate_anime);
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                mPopImg.startAnimation(operatingAnim);
            }
            mPopText.setText(info);
        });
        // The tips view is hidden at once, not through the post, so it can vanish before the icon
        // changes.
        if (mPopContentLayout != null) {
            mPopContentLayout.findViewById(R.id.pop_info_tips).setVisibility(View.GONE);
        }
    }

    /**
     * Resolves the string through the saved activity, under the same guards, and then defers to
     * the string version.
     */
    public static void changeSuccessPop(final boolean b, final int infoId) {
        if (!activity.isFinishing() && mSaveWindow != null) {
            if (mPopImg != null && mPopText != null) {
                String info = activity.getString(infoId);
                changeSuccessPop(b, info);
            }
        }
    }

    public static void changeFailurePop(final String info) {
        if (!activity.isFinishing() && mSaveWindow != null) {
            if (mPopImg != null && mPopText != null) {
                mPopImg.post(() -> {
                    mPopImg.clearAnimation();
                    mPopImg.setImageResource(R.mipmap.em_ic_pop_failure);
                    mPopText.setText(info);
                });
                // The failure icon stays visible for the one-second delay inside hideSavePop
                // before the window slides out.
                hideSavePop();
            }
        }
    }

    /**
     * Adds a close image and a right-hand text, each with a caller-supplied click listener. This
     * variant starts no hide, so the window stays until something else dismisses it.
     */
    public static void changeFailurePopWithClose(final String info, View.OnClickListener onClickListener, View.OnClickListener onColoseClickListener) {
        if (!activity.isFinishing() && mSaveWindow != null) {
            if (mPopImg != null && mPopText != null) {
                mPopImg.post(() -> {
                    mPopCloseImg.setVisibility(View.VISIBLE);
                    mPopRightText.setVisibility(View.VISIBLE);
                    mPopImg.clearAnimation();
                    mPopImg.setImageResource(R.mipmap.em_ic_pop_failure);
                    mPopText.setText(info);
                    if (mPopContentLayout != null) {
                        mPopContentLayout.findViewById(R.id.pop_info_tips).setVisibility(View.GONE);
                        // Padding is 15 dp at each side and 40 dp at the bottom, converted to
                        // pixels through ConvertUtils.
                        mPopContentLayout.setPaddingRelative(ConvertUtils.dp2px(15), 0, ConvertUtils.dp2px(15), ConvertUtils.dp2px(40));
                    }
                    mPopRightText.setOnClickListener(onClickListener);
                    mPopCloseImg.setOnClickListener(onColoseClickListener);
                });
            }
        }
    }

    /**
     * Unlike the string version, this overload also checks that an activity has been saved before
     * it looks up the string.
     */
    public static void changeFailurePop(final int infoId) {
        if (activity != null && !activity.isFinishing() && mSaveWindow != null) {
            if (mPopImg != null && mPopText != null) {
                String info = activity.getString(infoId);
                changeFailurePop(info);
            }
        }
    }

    public static void changeFailurePopWithClose(final int infoId, View.OnClickListener onClickListener, View.OnClickListener onColoseClickListener) {
        if (activity != null && !activity.isFinishing() && mSaveWindow != null) {
            if (mPopImg != null && mPopText != null) {
                String info = activity.getString(infoId);
                changeFailurePopWithClose(info, onClickListener, onColoseClickListener);
            }
        }
    }

    /**
     * 结束改为成功或失败状态
     */
    public static void hideSavePop(final boolean b, final String info) {
        // Works only while the window is showing. With b true, the success icon and the text
        // replace the spinner. With b false, the current icon and text stay through the delayed
        // hide.
        if (mSaveWindow != null) {
            if (mSaveWindow.isShowing()) {
                if (b) {
                    mPopImg.post(() -> {
                        mPopImg.clearAnimation();
                        mPopImg.setImageResource(R.mipmap.em_ic_pop_success);
                        mPopText.setText(info);
                    });
                }
                if (mPopContentLayout != null) {
                    mPopContentLayout.findViewById(R.id.pop_info_tips).setVisibility(View.GONE);
                }
                hideSavePop();
            }
        }
    }

    /**
     * Same as the version above, but with no text change.
     */
    public static void hideSavePop(final boolean b) {
        if (mSaveWindow != null) {
            if (mSaveWindow.isShowing()) {
                if (b) {
                    mPopImg.post(() -> {
                        mPopImg.clearAnimation();
                        mPopImg.setImageResource(R.mipmap.em_ic_pop_success);
                    });
                }
                hideSavePop();
            }
        }
    }

    public static void hideSavePop(final boolean b, final int infoId) {
        if (mSaveWindow != null) {
            if (mSaveWindow.isShowing()) {
                String info = activity.getString(infoId);
                hideSavePop(b, info);
            }
        }
    }


    /**
     * Each call inflates new views and overwrites the shared fields. A window that is still
     * showing is dismissed before the new one replaces it in mSaveWindow.
     */
    public static PopupWindow showSavePop(Context context, String info) {
        // The cast requires an Activity context, because the popup is anchored to that activity's
        // decor view.
        activity = (Activity) context;
        @SuppressLint("InflateParams") final View v = LayoutInflater.from(context).inflate(R.layout.em_bottom_pop_layout, null, false);
        mPopContentLayout = v.findViewById(R.id.pop_content_layout);
        mPopCloseImg = v.findViewById(R.id.close_img);
        mPopImg = v.findViewById(R.id.pop_img);
        mPopText = v.findViewById(R.id.pop_info);
        mPopRightText = v.findViewById(R.id.pop_info_right);

        // The content slides up from translationY 100 px to 0 over 300 ms, at a linear rate.
        float[] values = {100, 0};
        ObjectAnimator alignAnim = ObjectAnimator.ofFloat(mPopContentLayout, "translationY", values);
        alignAnim.setDuration(300);
        alignAnim.setInterpolator(new LinearInterpolator());
        alignAnim.start();

        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.ms_rotate_anime);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mPopImg.startAnimation(operatingAnim);
        mPopText.setText(info);
        // An IllegalArgumentException from dismissing the old window is logged and ignored, so the
        // new window is still created.
        if (mSaveWindow != null && mSaveWindow.isShowing()) {
            try {
                mSaveWindow.dismiss();
            } catch (IllegalArgumentException e) {
                LogUtil.e(TAG, "poperror");
            }
        }
        // The window is MATCH_PARENT in both directions, not focusable and not touchable from
        // outside, so it covers the whole screen around the content.
        mSaveWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSaveWindow.setFocusable(false);
        mSaveWindow.setOutsideTouchable(false);
        mSaveWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        try {
            // Any failure to show the window is only logged, and the window object is still
            // returned and kept.
            mSaveWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }catch (Exception e){
            LogUtil.e(TAG,"poperror");
        }
        return mSaveWindow;
    }



    /**
     * Public so that callers can unsubscribe and stop the progress ticks early.
     */
    public static Subscription timerSubscription;
    /**
     * Shows the popup with a percentage that climbs once per second for delayTime seconds, then
     * dismisses it and calls onFinishListener. It sets only the content, icon and text fields, not
     * the close image or the right-hand text.
     */
    public static PopupWindow showSavePopWithProgress(Context context, int infoId,final int delayTime,OnFinishListener onFinishListener) {
        activity = (Activity) context;
        @SuppressLint("InflateParams") final View v = LayoutInflater.from(context).inflate(R.layout.em_bottom_pop_layout, null, false);
        mPopContentLayout = v.findViewById(R.id.pop_content_layout);
        mPopImg = v.findViewById(R.id.pop_img);
        mPopText = v.findViewById(R.id.pop_info);

        float[] values = {100, 0};
        ObjectAnimator alignAnim = ObjectAnimator.ofFloat(mPopContentLayout, "translationY", values);
        alignAnim.setDuration(300);
        alignAnim.setInterpolator(new LinearInterpolator());
        alignAnim.start();

        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.ms_rotate_anime);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mPopImg.startAnimation(operatingAnim);
        mPopText.setText(context.getString(infoId) + "0%");
        mSaveWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSaveWindow.setFocusable(false);
        mSaveWindow.setOutsideTouchable(false);
        mSaveWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Counts the ticks handled on the main thread, and is captured by the subscriber lambda.
        AtomicInteger n = new AtomicInteger();
        // takeUntil completes the stream after emission delayTime − 1, which is the delayTime-th
        // tick. Errors go to an empty handler.
        timerSubscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .takeUntil(aLong -> aLong + 1 >= delayTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    n.getAndIncrement();
                    if (n.get() >= delayTime) {
                        mSaveWindow.dismiss();
                        onFinishListener.finish();
                    } else {
                        // Percent done is n × 100 / delayTime, truncated. With delayTime 4 the
                        // text shows 25%, 50% and 75%, and the fourth tick dismisses the window.
                        int process = (int) ((float) (n.get() * 100) / delayTime);
                        mPopText.setText(context.getString(infoId)+process + "%");
                    }
                }, throwable -> {
                });
        try {
            mSaveWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }catch (Exception e){
            LogUtil.e(TAG,"poperror");
        }
        return mSaveWindow;
    }

    /**
     * 延时隐藏
     */
    public static void hideSavePop() {

        // Hides the tips view at once, then waits 1000 ms on the main thread before sliding the
        // content out.
        if (mPopContentLayout != null) {
            mPopContentLayout.findViewById(R.id.pop_info_tips).setVisibility(View.GONE);
        }

        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (mPopContentLayout != null) {
                        mPopContentLayout.clearAnimation();
                        // Slides the content from translationY 0 to 100 px over 200 ms. The window
                        // is dismissed only when the slide ends.
                        ObjectAnimator alignAnim = ObjectAnimator.ofFloat(mPopContentLayout, "translationY", 0, 100);
                        alignAnim.setDuration(200);
                        alignAnim.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // 窗口不存在或者已经隐藏
                                if (mSaveWindow == null || !mSaveWindow.isShowing()) {
                                    return;
                                }
                                // mSaveWindow is cleared in finally, even when dismiss throws. The
                                // change methods then return early until another show call.
                                try {
                                    mSaveWindow.dismiss();
                                } catch (IllegalArgumentException e) {
                                    LogUtil.e(TAG, "poputil -->activity消失了");
                                } finally {
                                    mSaveWindow = null;
                                    LogUtil.e(TAG, "window remove popup");
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        alignAnim.start();

                    }
                });
    }

    /**
     * Called once on the main thread when the progress timer reaches delayTime, just after the
     * window is dismissed.
     */
    public interface OnFinishListener {
        void finish();
    }
}

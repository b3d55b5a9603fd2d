/*
 * Drives one waiting popup at a time through static fields. showSavePop inflates it, slides its
 * content up and starts the icon animation. The change and reconnect methods swap the icon and
 * text of the current popup. The hide methods stop the animation and dismiss it, either after a
 * one-second wait plus a 200 ms slide-down or after a delay the caller chooses. showSavePop must
 * run before the others, since it alone sets the Activity they check. Timer callbacks are observed
 * on the Android main thread through RxJava.
 */
package com.obrelor.old.router.Anew.G0.Utils;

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

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 对话框
 */

public class PopUtil {
    /**
     * All five fields are static and shared by every method, so they always describe the popup
     * from the latest showSavePop call, and each new call overwrites them.
     */
    private static ImageView mSaveImg;
    private static TextView mSaveInfo;
    private static PopupWindow mSaveWindow;
    private static View mContent;
    private static Activity activity;

    /**
     * 显示保存数据多加等待popupwindow
     */
    public static PopupWindow showSavePop(Context context, View parent, int info) {
        // The context must be an Activity, or this cast throws ClassCastException; it is kept so
        // later calls can skip work once the Activity is finishing.
        activity= (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.g0_bottom_pop_layout, null, false);
        mContent = view.findViewById(R.id.pop_content_layout);
        mSaveImg = (ImageView) view.findViewById(R.id.pop_img);
        mSaveInfo = (TextView) view.findViewById(R.id.pop_info);
        // The content starts 100 px below its resting place and moves up to 0 over 300 ms, giving
        // a slide-in from the bottom.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(mContent, "translationY", 100, 0);
        rotation.setDuration(300);
        rotation.start();
        // The linear interpolator keeps the icon animation at a constant rate instead of easing in
        // and out on each cycle.
        Animation anime = AnimationUtils.loadAnimation(context, R.anim.ms_rotate_anime);
        LinearInterpolator lin = new LinearInterpolator();
        anime.setInterpolator(lin);
        mSaveImg.startAnimation(anime);
        mSaveInfo.setText(info);
        // A popup that is still showing is dismissed before its field is overwritten; after the
        // overwrite no method here could reach it again. A dismiss failure, such as the window's
        // Activity being gone, is only logged.
        if (mSaveWindow != null && mSaveWindow.isShowing()) {
            try {
                mSaveWindow.dismiss();
            } catch (IllegalArgumentException e) {
                LogUtil.e("-----", "activity消失了");
            }
        }
        // The popup fills the parent and takes neither focus nor outside touches, so it sits over
        // the screen while a save is running.
        mSaveWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSaveWindow.setFocusable(false);
        mSaveWindow.setOutsideTouchable(false);
        mSaveWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        try {
            // If showing fails, the error is only logged and the window is still stored and
            // returned, so later calls see a popup that isShowing reports as hidden.
            mSaveWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (IllegalArgumentException e) {
            LogUtil.e("-----", "pop显示异常");
        }
        return mSaveWindow;
    }

    /**
     * 改变popWindow内容
     */
    public static void changPopContent(boolean isShowAnime, int info) {
        // mSaveWindow is checked first so that activity is never dereferenced before a popup
        // exists. With isShowAnime false the animation stops and the icon becomes the connecting
        // image; with true the image is only made visible and the animation is not restarted.
        if (mSaveWindow!=null&&!activity.isFinishing()){
            if (!isShowAnime) {
                mSaveImg.clearAnimation();
                mSaveImg.setImageResource(R.mipmap.connecting_ing);
            } else {
                mSaveImg.setVisibility(View.VISIBLE);
            }
           mSaveInfo.setText(info);
        }
    }

    /*
         重新连接
        */
    public static void reconncetPop(Context context, int info) {
        // Restarts the icon animation with the connecting image on the current popup, for example
        // after changPopContent(false, ...) stopped it; with no popup it does nothing.
        if (mSaveWindow!=null&&!activity.isFinishing()) {
            Animation anime = AnimationUtils.loadAnimation(context, R.anim.ms_rotate_anime);
            LinearInterpolator lin = new LinearInterpolator();
            anime.setInterpolator(lin);
            if (mSaveImg!=null&&mSaveInfo!=null) {
                mSaveImg.setImageResource(R.mipmap.connecting_ing);
                mSaveImg.startAnimation(anime);
                mSaveInfo.setText(info);
            }
        }
    }

    /**
     * 隐藏某个popExt
     */
    public static void hideSavePop(boolean isSuccess, int info) {
        // On success the icon changes to the success image; on failure only the animation stops
        // and the last icon stays. Both then go through hideSavePop(), so the new text stays
        // visible for about 1.2 s before the popup closes.
        if (mSaveWindow != null && mSaveWindow.isShowing()) {
            if (isSuccess) {
                mSaveImg.clearAnimation();
                mSaveImg.setImageResource(R.mipmap.connecting_success);
                mSaveInfo.setText(info);
            } else {
                mSaveImg.clearAnimation();
                mSaveInfo.setText(info);
            }
            hideSavePop();
        }
    }
    /**延迟隐藏某个popExt
     */
    public static void delayHide(int millsecond, int info) {
        // Shows the success icon and text at once, then dismisses without the slide-out animation;
        // for example delayHide(2000, info) keeps the popup up for 2 s.
        if (mSaveWindow != null && mSaveWindow.isShowing()) {
            mSaveImg.clearAnimation();
            mSaveImg.setImageResource(R.mipmap.connecting_success);
            mSaveInfo.setText(info);
            Observable.timer(millsecond, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    // The static field is read when the timer fires, so this acts on whichever
                    // popup is current then, and the checks skip the dismiss if it was already
                    // hidden or the Activity is finishing.
                    if (mSaveWindow!=null&&!activity.isFinishing()&&mSaveWindow.isShowing()) {
                        try {
                            mSaveWindow.dismiss();
                        }catch (IllegalArgumentException e){
                            LogUtil.e("-----","activity消失了");
                        }
                        // Clearing the field makes later change, hide and reconnect calls do
                        // nothing until showSavePop runs again.
                        mSaveWindow = null;
                    }
                }
            });
        }
    }


    /**
     * 隐藏popExt
     */
    public static void hideSavePop() {
        // The popup stays up for 1000 ms, then its content slides down by 100 px over 200 ms, and
        // only when that animation ends is the window dismissed.
        if (mSaveWindow != null && mSaveWindow.isShowing()&&!activity.isFinishing()) {
            Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    mContent.clearAnimation();
                    ObjectAnimator rotation = ObjectAnimator.ofFloat(mContent, "translationY", 0, 100);
                    rotation.setDuration(200);
                    rotation.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The state is checked again because the Activity may finish, or the
                            // popup may be replaced, during the roughly 1.2 s between the call and
                            // this point.
                            if (mSaveWindow!=null&&!activity.isFinishing()&&mSaveWindow.isShowing()) {
                                try {
                                    mSaveWindow.dismiss();
                                }catch (IllegalArgumentException e){
                                    LogUtil.e("-----","activity消失了");
                                }
                                mSaveWindow = null;
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    rotation.start();
                }
            });
        }
    }

}

/*
 * Installs a single LayoutTransition, shared by every instance, on a ViewGroup so that children
 * being added or removed animate. Separately, static helpers slide a single view in or out with a
 * TranslateAnimation. The two- and three-argument constructors rebuild the four transition
 * animators before attaching them, so the direction flag from the latest such construction governs
 * every group holding the shared transition. The one-argument constructor and setViewInvisible
 * only attach the transition, reusing whatever animators were set last.
 */
package com.obrelor.old.router.util.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationLayoutTransition {
	/**
	 * Static, so every group passed to any constructor shares this object and its animators.
	 */
	private static LayoutTransition mLayoutTransition = new LayoutTransition();

	// true时从上方滑入/向上方滑出，false时从下方滑入
	private boolean IsTop = true;

	/**
	 * Overwritten by each showView call; hideView likewise replaces the field below on each call.
	 */
	private static TranslateAnimation mShowAction;
	private static TranslateAnimation mHiddenAction;

	/**
	 * Builds the animators with IsTop left at true, then attaches the transition.
	 */
	public AnimationLayoutTransition(Context mContext, ViewGroup v) {
		initAnimation(mContext);
		v.setLayoutTransition(mLayoutTransition);
	}

	/**
	 * IsTop must be set before initAnimation, because the slide offsets are fixed when the
	 * animators are created.
	 */
	public AnimationLayoutTransition(Context mContext, ViewGroup v, boolean isTop) {
		IsTop = isTop;

		initAnimation(mContext);
		v.setLayoutTransition(mLayoutTransition);
	}

	/**
	 * Attaches without rebuilding, so it reuses animators set by an earlier two- or three-argument
	 * construction, or the transition's defaults if none has run.
	 */
	public AnimationLayoutTransition(ViewGroup v) {
		v.setLayoutTransition(mLayoutTransition);
	}

	/**
	 * Does the same as the one-argument constructor.
	 */
	public static void setViewInvisible(ViewGroup v) {
		v.setLayoutTransition(mLayoutTransition);
	}

	/**
	 * 动画一：添加View时其余View的动画(此动画不会影响到添加或者删除对象本身)
	 * 
	 * @param mContext
	 */

	private void initAnimation(Context mContext) {
		PropertyValuesHolder pvhLeft = PropertyValuesHolder.ofInt("left", 0, 1);
		PropertyValuesHolder pvhTop = PropertyValuesHolder.ofInt("top", 0, 1);
		PropertyValuesHolder pvhRight = PropertyValuesHolder
				.ofInt("right", 0, 1);
		PropertyValuesHolder pvhBottom = PropertyValuesHolder.ofInt("bottom",
				0, 1);
		// Scale goes 1 → 0 → 1, so each sibling shifted by an added view shrinks to nothing at the
		// midpoint and is back at full size when the 7000 ms end.
		PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX",
				1f, 0, 1f);
		PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY",
				1f, 0, 1f);
		// 下面的Animator都是用于设置多个控件的多个属性
		final ObjectAnimator animIn = ObjectAnimator.ofPropertyValuesHolder(
				mContext, pvhLeft, pvhTop, pvhRight, pvhBottom, pvhScaleX,
				pvhScaleY).setDuration(7000);

		mLayoutTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, animIn);
		// Forces scale back to 1 whenever the animation ends, including when it is cancelled
		// midway, so no child is left shrunk.
		animIn.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// By the end, the transition has set the target to the animated child view, which
				// this cast relies on; it is no longer the Context given at creation.
				View target = (View) ((ObjectAnimator) animation).getTarget();
				target.setScaleX(1f);
				target.setScaleY(1f);
			}
		});

		/**
		 * 动画二：删除View时其余View的动画
		 */
		PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(
				"rotation", Keyframe.ofFloat(0f, 0f),
				Keyframe.ofFloat(.9999f, 360f), Keyframe.ofFloat(1f, 0f));
		// 这里使用一个ObjectAnimator来定义LayoutTransition中的一个动画

		// 下面的Animator都是用于设置多个控件的多个属性
		final ObjectAnimator animChangeIn = ObjectAnimator
				.ofPropertyValuesHolder(mContext, pvhLeft, pvhTop, pvhRight,
						pvhBottom, rotation).setDuration(3000);
		mLayoutTransition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING,
				animChangeIn);
		animChangeIn.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				ObjectAnimator oa = ((ObjectAnimator) animation);
				View target = (View) oa.getTarget();
				// Clears rotation on end, so a spin cancelled partway does not leave the view
				// tilted.
				target.setRotation(0);
			}
		});

		/**
		 * 添加的View从上方或下方滑入
		 */
		final ObjectAnimator animationIn = ObjectAnimator.ofFloat(null,
				"translationY", IsTop ? -180 : 180, 0).setDuration(500);

		// 这里使用一个ObjectAnimator来定义LayoutTransition中的一个动画
		mLayoutTransition.setAnimator(LayoutTransition.APPEARING, animationIn);
		animationIn.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				ObjectAnimator oa = ((ObjectAnimator) animation);
				@SuppressWarnings("unused")
				View target = (View) oa.getTarget();
			}
		});

		/**
		 * 删除的View滑出
		 */
		final ObjectAnimator animationOut = ObjectAnimator.ofFloat(null,
				"translationY", IsTop ? 0 : -180, IsTop ? -180 : 0)
				.setDuration(3000);

		mLayoutTransition.setAnimator(LayoutTransition.DISAPPEARING,
				animationOut);
		animationOut.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				ObjectAnimator oa = ((ObjectAnimator) animation);
				View target = (View) oa.getTarget();
				// Leaves the translation at the animation's end value, -180 for IsTop and 0
				// otherwise, reading IsTop when the animation ends.
				target.setTranslationY(IsTop ? -180 : 0);
			}
		});

	}

	/**
	 * 第三个动画，手动在View应用动画
	 * 
	 * @param v
	 * @param isTop
	 */

	public static void showView(final View v, boolean isTop) {

		// Offsets are fractions of the view's own height. With isTop, a 60 px view starts 60 px
		// above its place and ends at 0; otherwise it starts one height below.
		mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				isTop ? -1.0f : 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

		mShowAction.setDuration(500);
		// Acts only on a GONE view, so calls on a view that is already visible do nothing.
		if (v.getVisibility() == View.GONE) {
			v.startAnimation(mShowAction);
			// Visibility changes right after the animation starts; the end listener sets VISIBLE
			// again.
			v.setVisibility(View.VISIBLE);
			mShowAction.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					v.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	public static void hideView(final View v, boolean isTop) {

		// Moves the view from its place to one full height up (isTop) or down over 500 ms.
		mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				isTop ? -1.0f : 1.0f);

		mHiddenAction.setDuration(500);
		// Only a VISIBLE view is hidden; INVISIBLE or GONE views are left unchanged.
		if (v.getVisibility() == View.VISIBLE) {
			v.startAnimation(mHiddenAction);
			// The view is marked GONE right after the animation starts; the end listener repeats
			// it.
			v.setVisibility(View.GONE);
			mHiddenAction.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					v.setVisibility(View.GONE);
				}
			});
		}
	}

}

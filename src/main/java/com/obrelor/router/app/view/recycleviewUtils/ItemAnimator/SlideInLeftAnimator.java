/*
 * Item animator that slides rows horizontally on the left: an added row starts one root-view width
 * to the left and moves back to its place, and a removed row moves that far to the left. Start
 * delays and the finished-event listeners come from BaseItemAnimator; this class picks only the
 * offset, the duration and the interpolator.
 */
package com.obrelor.router.app.view.recycleviewUtils.ItemAnimator;

import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SlideInLeftAnimator extends BaseItemAnimator {

    /**
     * Custom duration in milliseconds for both add and remove; 0 keeps the animator's own add or
     * remove duration.
     */
    long during = 0;

    public SlideInLeftAnimator() {
    }

    public SlideInLeftAnimator(long during) {
        this.during = during;
    }

    public SlideInLeftAnimator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    /**
     * 点击删除某item动画
     * @param holder
     */
    @Override
    protected void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        // With a root view 1080 pixels wide, the row moves to translationX -1080.
        ViewPropertyAnimatorCompat compat = ViewCompat.animate(holder.itemView)
                .translationX(-holder.itemView.getRootView().getWidth());
        compat.setDuration(during == 0 ? getRemoveDuration() : during)
                .setInterpolator(mInterpolator)
                .setListener(new DefaultRemoveVpaListener(holder))
                .setStartDelay(getRemoveDelay(holder))
                .start();
    }

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        // Puts the row at the same left offset the remove animation ends at, so animateAddImpl
        // slides it back to 0.
        ViewCompat.setTranslationX(holder.itemView, -holder.itemView.getRootView().getWidth());
    }

    @Override
    protected void animateAddImpl(final RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat compat = ViewCompat.animate(holder.itemView)
                .translationX(0);
        compat.setDuration(during == 0 ? getAddDuration() : during)
                .setInterpolator(mInterpolator)
                .setListener(new DefaultAddVpaListener(holder))
                .setStartDelay(getAddDelay(holder))
                .start();
    }
}

/*
 * Queues add and remove requests from RecyclerView and starts them together in
 * runPendingAnimations. Each started holder stays in a running list until its animator listener
 * ends it. Holders that implement AnimateViewHolder animate themselves with the default listeners,
 * while other holders go to the subclass's animateRemoveImpl and animateAddImpl. isRunning and the
 * all-finished signal both come from the three holder lists.
 */
package com.obrelor.router.app.view.recycleviewUtils.ItemAnimator;

import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the add and remove animations that a subclass (or an {@link AnimateViewHolder}) starts:
 * removals first, then additions. Moves and changes are not animated.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    /**
     * For subclasses to use in their animations; it is not read in this class.
     */
    protected Interpolator mInterpolator = new LinearInterpolator();

    private final List<RecyclerView.ViewHolder> mPendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> mPendingAdditions = new ArrayList<>();
    /**
     * Holders whose animation has started. Only the two default listeners' onAnimationEnd take a
     * holder out, so isRunning stays true until one of them fires for that holder.
     */
    private final List<RecyclerView.ViewHolder> mRunning = new ArrayList<>();

    protected abstract void animateRemoveImpl(RecyclerView.ViewHolder holder);

    protected abstract void animateAddImpl(RecyclerView.ViewHolder holder);

    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
    }

    protected long getRemoveDelay(RecyclerView.ViewHolder holder) {
        // Staggers rows by a quarter of the duration per position. With a 120 ms duration, old
        // position 3 gives 3 * 120 / 4 = 90 ms. The product is long, and abs keeps a position of
        // -1 from giving a negative delay.
        return Math.abs(holder.getOldPosition() * getRemoveDuration() / 4);
    }

    protected long getAddDelay(RecyclerView.ViewHolder holder) {
        // Same stagger as removals, but based on the new adapter position.
        return Math.abs(holder.getAdapterPosition() * getAddDuration() / 4);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Settles any earlier animation or pending entry for this holder first, so it is never
        // queued twice.
        endAnimation(holder);
        if (holder instanceof AnimateViewHolder) {
            ((AnimateViewHolder) holder).preAnimateRemoveImpl();
        }
        // Returning true makes RecyclerView call runPendingAnimations later, where the queued
        // removal starts.
        mPendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        if (holder instanceof AnimateViewHolder) {
            ((AnimateViewHolder) holder).preAnimateAddImpl();
        } else {
            // Gives a plain holder its start state before its first frame is drawn.
            preAnimateAddImpl(holder);
        }
        mPendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        // Reported finished at once and returns false, so the view jumps to its new place without
        // animating.
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        dispatchChangeFinished(oldHolder, true);
        // When both arguments are the same holder it is reported only once, as the old one.
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        // All queued removals start before any queued addition in the same pass.
        for (RecyclerView.ViewHolder holder : mPendingRemovals) {
            mRunning.add(holder);
            if (holder instanceof AnimateViewHolder) {
                ((AnimateViewHolder) holder).animateRemoveImpl(new DefaultRemoveVpaListener(holder));
            } else {
                animateRemoveImpl(holder);
            }
        }
        mPendingRemovals.clear();
        for (RecyclerView.ViewHolder holder : mPendingAdditions) {
            mRunning.add(holder);
            if (holder instanceof AnimateViewHolder) {
                ((AnimateViewHolder) holder).animateAddImpl(new DefaultAddVpaListener(holder));
            } else {
                animateAddImpl(holder);
            }
        }
        mPendingAdditions.clear();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // Stops any running property animation on the view; for listeners attached to it this
        // fires onAnimationCancel, which only resets the translation.
        ViewCompat.animate(holder.itemView).cancel();
        // A holder still pending never started, so its offset is reset and it is reported finished
        // here so RecyclerView can release it.
        if (mPendingRemovals.remove(holder)) {
            holder.itemView.setTranslationX(0);
            dispatchRemoveFinished(holder);
        }
        if (mPendingAdditions.remove(holder)) {
            holder.itemView.setTranslationX(0);
            dispatchAddFinished(holder);
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public void endAnimations() {
        // Iterates over copies, because endAnimation removes holders from the pending lists during
        // the loop.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mPendingRemovals)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mPendingAdditions)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mRunning)) {
            ViewCompat.animate(holder.itemView).cancel();
        }
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        // True while any removal or addition is queued or any started animation has not yet
        // reached its end callback.
        return !mPendingRemovals.isEmpty() || !mPendingAdditions.isEmpty() || !mRunning.isEmpty();
    }

    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    protected class DefaultAddVpaListener implements ViewPropertyAnimatorListener {

        private final RecyclerView.ViewHolder mViewHolder;

        public DefaultAddVpaListener(RecyclerView.ViewHolder holder) {
            mViewHolder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchAddStarting(mViewHolder);
        }

        @Override
        public void onAnimationEnd(View view) {
            // Clears the slide offset before reporting the end, so a recycled view starts from a
            // neutral translation.
            view.setTranslationX(0);
            mRunning.remove(mViewHolder);
            dispatchAddFinished(mViewHolder);
            // Sends the all-finished signal only if this was the last pending or running holder.
            dispatchFinishedWhenDone();
        }

        @Override
        public void onAnimationCancel(View view) {
            view.setTranslationX(0);
        }
    }

    protected class DefaultRemoveVpaListener implements ViewPropertyAnimatorListener {

        private final RecyclerView.ViewHolder mViewHolder;

        public DefaultRemoveVpaListener(RecyclerView.ViewHolder holder) {
            mViewHolder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchRemoveStarting(mViewHolder);
        }

        @Override
        public void onAnimationEnd(View view) {
            view.setTranslationX(0);
            mRunning.remove(mViewHolder);
            dispatchRemoveFinished(mViewHolder);
            dispatchFinishedWhenDone();
        }

        @Override
        public void onAnimationCancel(View view) {
            view.setTranslationX(0);
        }
    }
}

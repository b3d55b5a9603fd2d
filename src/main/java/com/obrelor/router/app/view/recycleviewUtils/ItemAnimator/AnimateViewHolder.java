package com.obrelor.router.app.view.recycleviewUtils.ItemAnimator;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a holder run its own add and remove animations. The passed listener is the only way given
 * here to report that an animation has finished. The pre hooks do nothing by default, so override
 * them only to reset view state.
 */
public abstract class AnimateViewHolder extends RecyclerView.ViewHolder {

    public AnimateViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Reset view before animation.
     */
    public void preAnimateAddImpl() {
    }

    /**
     * Start animations to add views. Set listener to dispatch finished events.
     *
     * @param listener listener to dispatch animate add finished event
     */
    public abstract void animateAddImpl(ViewPropertyAnimatorListener listener);

    /**
     * Start animations to remove views. Set listener to dispatch finished events.
     *
     * @param listener listener to dispatch animate remove finished event
     */
    public abstract void animateRemoveImpl(ViewPropertyAnimatorListener listener);

    /**
     * Prepare view before remove animation.
     */
    public void preAnimateRemoveImpl() {
    }
}

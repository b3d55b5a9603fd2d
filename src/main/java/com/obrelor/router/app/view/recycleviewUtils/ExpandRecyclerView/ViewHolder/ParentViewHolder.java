package com.obrelor.router.app.view.recycleviewUtils.ExpandRecyclerView.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a parent row: a tap on the row shows or hides its children.
 */
public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * The adapter that expands and collapses the row's children.
     */
    public interface ParentListItemExpandCollapseListener {
        void onParentListItemExpanded(int position);

        void onParentListItemCollapsed(int position);
    }

    private ParentListItemExpandCollapseListener mListener;
    private boolean mExpanded;

    public ParentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setParentListItemExpandCollapseListener(ParentListItemExpandCollapseListener listener) {
        mListener = listener;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    /**
     * Called with the state before the tap, just before the children are shown or hidden.
     */
    public void onExpansionToggled(boolean expanded) {
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (mListener == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        onExpansionToggled(mExpanded);
        setExpanded(!mExpanded);
        if (mExpanded) {
            mListener.onParentListItemExpanded(position);
        } else {
            mListener.onParentListItemCollapsed(position);
        }
    }
}

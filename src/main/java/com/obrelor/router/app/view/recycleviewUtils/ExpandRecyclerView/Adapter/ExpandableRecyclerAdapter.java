/*
 * Flattens parent items and the children of expanded parents into one list that drives a
 * RecyclerView. Each parent holder created here reports taps back through the expand and collapse
 * callbacks, which splice that parent's children into or out of the list right after it and notify
 * the matching range. Subclasses only inflate and bind the two holder kinds. The adapter picks the
 * kind for each position by checking whether the entry at that position is a ParentWrapper.
 */
package com.obrelor.router.app.view.recycleviewUtils.ExpandRecyclerView.Adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.router.app.view.recycleviewUtils.ExpandRecyclerView.Model.ParentListItem;
import com.obrelor.router.app.view.recycleviewUtils.ExpandRecyclerView.Model.ParentWrapper;
import com.obrelor.router.app.view.recycleviewUtils.ExpandRecyclerView.ViewHolder.ChildViewHolder;
import com.obrelor.router.app.view.recycleviewUtils.ExpandRecyclerView.ViewHolder.ParentViewHolder;

import java.util.List;

/**
 * Shows parent rows, each followed by its child rows while it is expanded. The flat list holds a
 * {@link ParentWrapper} for each parent and the child items of the expanded ones.
 */
public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ParentViewHolder.ParentListItemExpandCollapseListener {

    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder; any entry
     * that is not a ParentWrapper is a child.
     */
    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    /**
     * The entries shown, in display order; expand and collapse edit it in place, so a position is
     * only valid until the next splice.
     */
    private final List<Object> mItemList;

    public ExpandableRecyclerAdapter(List<? extends ParentListItem> parentItemList) {
        mItemList = ExpandableRecyclerAdapterHelper.generateParentChildItemList(parentItemList);
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int position, ParentListItem parentListItem);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int position, Object childListItem);

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position) instanceof ParentWrapper ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only parent holders get the listener, because only they receive taps that change the
        // list.
        if (viewType == TYPE_PARENT) {
            PVH holder = onCreateParentViewHolder(viewGroup);
            holder.setParentListItemExpandCollapseListener(this);
            return holder;
        }
        return onCreateChildViewHolder(viewGroup);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = mItemList.get(position);
        if (item instanceof ParentWrapper) {
            ParentWrapper wrapper = (ParentWrapper) item;
            PVH parentViewHolder = (PVH) holder;
            // A recycled holder may still carry another row's flag, so the wrapper's state is
            // copied in before binding.
            parentViewHolder.setExpanded(wrapper.isExpanded());
            onBindParentViewHolder(parentViewHolder, position, wrapper.getParentListItem());
        } else {
            onBindChildViewHolder((CVH) holder, position, item);
        }
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public void onParentListItemExpanded(int position) {
        ParentWrapper wrapper = (ParentWrapper) mItemList.get(position);
        // Returns early on a repeated call so that children are not inserted twice.
        if (wrapper.isExpanded()) {
            return;
        }
        wrapper.setExpanded(true);
        List<?> children = wrapper.getChildItemList();
        // Children go directly after the parent. For example, with [P0, P1] and P0 holding two
        // children, expanding position 0 gives [P0, c0, c1, P1] and notifies an insert of 2 items
        // at 1. An empty child list inserts nothing.
        mItemList.addAll(position + 1, children);
        notifyItemRangeInserted(position + 1, children.size());
    }

    @Override
    public void onParentListItemCollapsed(int position) {
        ParentWrapper wrapper = (ParentWrapper) mItemList.get(position);
        if (!wrapper.isExpanded()) {
            return;
        }
        wrapper.setExpanded(false);
        // The count removed is the current child list size, so that list must not change size
        // while the parent is expanded.
        int count = wrapper.getChildItemList().size();
        mItemList.subList(position + 1, position + 1 + count).clear();
        notifyItemRangeRemoved(position + 1, count);
    }
}

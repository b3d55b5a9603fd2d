/*
 * Pairs one parent item with the expanded flag that the adapter reads and flips, and passes child
 * and initial-state queries through to the item.
 */
package com.obrelor.router.app.view.recycleviewUtils.ExpandRecyclerView.Model;

import java.util.List;

/**
 * Wraps a parent row of the flat list with whether its children are shown.
 */
public class ParentWrapper {

    private final ParentListItem mParentListItem;
    /**
     * Starts false and is changed only by setExpanded, independent of isInitiallyExpanded.
     */
    private boolean mExpanded;

    public ParentWrapper(ParentListItem parentListItem) {
        mParentListItem = parentListItem;
    }

    public ParentListItem getParentListItem() {
        return mParentListItem;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public boolean isInitiallyExpanded() {
        return mParentListItem.isInitiallyExpanded();
    }

    public List<?> getChildItemList() {
        return mParentListItem.getChildItemList();
    }
}

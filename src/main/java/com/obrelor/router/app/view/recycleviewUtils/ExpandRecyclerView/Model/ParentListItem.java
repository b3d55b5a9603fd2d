package com.obrelor.router.app.view.recycleviewUtils.ExpandRecyclerView.Model;

import java.util.List;

/**
 * A row that owns child rows. When the flat list is first built, the child list is sized for each
 * expanded parent, so it must not be null for those parents.
 */
public interface ParentListItem {

    /**
     * Get whether the parent should initially be expanded or not.
     * This can be used to expand item on first load. Simply return {@code true} and the
     * RecyclerView will expand that item on load
     *
     * @return {@code true} if the parent should be expanded on load, {@code false} otherwise
     */
    boolean isInitiallyExpanded();

    /**
     * Get the list of child items associated with this parent.
     *
     * @return the list of child items associated with this parent
     */
    List<?> getChildItemList();
}

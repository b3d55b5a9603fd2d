package com.obrelor.router.app.view.recycleviewUtils.ExpandRecyclerView.Adapter;

import com.obrelor.router.app.view.recycleviewUtils.ExpandRecyclerView.Model.ParentListItem;
import com.obrelor.router.app.view.recycleviewUtils.ExpandRecyclerView.Model.ParentWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens parents and their visible children into one list that an adapter can index by position.
 */
public class ExpandableRecyclerAdapterHelper {

    /**
     * Generate a list of child, and parent items, using the supplied list of parent items.
     *
     * @param parentItemList list of {@link ParentListItem} objects
     * @return list of {@code Object} items: a {@link ParentWrapper} for each parent, followed by its
     * child items when the parent is initially expanded
     */
    public static List<Object> generateParentChildItemList(List<? extends ParentListItem> parentItemList) {
        // An empty parent list gives an empty result; a null list throws at size().
        List<Object> parentChildItemList = new ArrayList<>();
        int parentItemCount = parentItemList.size();
        for (int i = 0; i < parentItemCount; ++i) {
            ParentListItem parentListItem = parentItemList.get(i);
            ParentWrapper parentWrapper = new ParentWrapper(parentListItem);
            parentChildItemList.add(parentWrapper);
            // Only initially expanded parents add their children, and their wrapper is marked
            // expanded to match the list. For example, A (expanded, 2 children) and B (collapsed,
            // 3 children) give [A, a1, a2, B], which is 4 items.
            if (parentWrapper.isInitiallyExpanded()) {
                parentWrapper.setExpanded(true);
                int childItemListSize = parentWrapper.getChildItemList().size();
                for (int j = 0; j < childItemListSize; ++j) {
                    // Children follow their parent directly, in child-list order.
                    parentChildItemList.add(parentWrapper.getChildItemList().get(j));
                }
            }
        }
        return parentChildItemList;
    }
}

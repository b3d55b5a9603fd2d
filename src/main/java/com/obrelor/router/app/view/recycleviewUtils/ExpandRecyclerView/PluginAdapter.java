/*
 * Turns a list of parent items into an expandable list where each parent row shows a PluginInfo
 * and each child row shows an Ingredient text. The base adapter calls the create methods to
 * inflate the two row layouts and the bind methods to fill them. Bind also wires the two optional
 * click callbacks, so they must be set before rows are bound to take effect.
 */
package com.obrelor.router.app.view.recycleviewUtils.ExpandRecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.recycleviewUtils.ExpandRecyclerView.Adapter.ExpandableRecyclerAdapter;
import com.obrelor.router.app.view.recycleviewUtils.ExpandRecyclerView.Model.ParentListItem;

import java.util.List;

/**
 * Adapter responsible for creating ViewHolders
 */
public class PluginAdapter extends ExpandableRecyclerAdapter<PluginInfoViewHolder, ingredientViewHolder> {
    private LayoutInflater mInflater;
    private OnItemClick onItemClick;
    private OnLoadingItemClick mOnLoadingItemClick;

    /**
     * The inflater is taken from the given context once and reused for every row.
     */
    public PluginAdapter(Context context, List<? extends ParentListItem> parentItemList) {
        super(parentItemList);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public PluginInfoViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        View recipeView = mInflater.inflate(R.layout.item_plugin_expand_parent, parentViewGroup, false);
        return new PluginInfoViewHolder(recipeView);
    }

    @Override
    public ingredientViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        View ingredientView = mInflater.inflate(R.layout.item_plugin_expand_child, childViewGroup, false);
        return new ingredientViewHolder(ingredientView);
    }

    public static interface OnItemClick {
        public void click(int position, View view);
    }

    public static interface OnLoadingItemClick {
        public void click(int position, View view);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnLoadingItemClick(OnLoadingItemClick onItemClick) {
        mOnLoadingItemClick = onItemClick;
    }

    @Override
    public void onBindParentViewHolder(final PluginInfoViewHolder parentViewHolder, final int position, ParentListItem parentListItem) {
        // The cast requires every parent item to be a PluginInfo; any other ParentListItem throws
        // ClassCastException here.
        PluginInfo pluginInfo = (PluginInfo) parentListItem;
        parentViewHolder.bind(pluginInfo);
        // Listeners are attached only when a callback is set at bind time, so a row bound earlier
        // gets none until it is bound again. The position passed to the callback is the one given
        // to this bind.
        if (onItemClick != null) {
            parentViewHolder.itemView.setOnClickListener((v) ->
                    onItemClick.click(position, parentViewHolder.itemView)
            );
        }
        if (mOnLoadingItemClick!=null)
            parentViewHolder.mActionButton.setOnClickListener((v) ->
            {
                // Each tap steps the button's progress: 0 goes to 50, 100 goes to 0, and any other
                // value, such as 50, goes to 100, so repeated taps cycle 0, 50, 100, 0.
                if (parentViewHolder.mActionButton.getProgress() == 0) {
                    parentViewHolder.mActionButton.setProgress(50);
                } else if (parentViewHolder.mActionButton.getProgress() == 100) {
                    parentViewHolder.mActionButton.setProgress(0);
                } else {
                    parentViewHolder.mActionButton.setProgress(100);
                }
                mOnLoadingItemClick.click(position, parentViewHolder.itemView);
            });
    }

    @Override
    public void onBindChildViewHolder(ingredientViewHolder childViewHolder, int position, Object childListItem) {
        Ingredient ingredient = (Ingredient) childListItem;
        childViewHolder.bind(ingredient);
    }
}

/*
 * Binds one child row under a plugin by copying the ingredient's introduction into the row's text
 * view.
 */
package com.obrelor.router.app.view.recycleviewUtils.ExpandRecyclerView;

import android.view.View;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.view.recycleviewUtils.ExpandRecyclerView.ViewHolder.ChildViewHolder;

/**
 * Child row under a plugin: its introduction text.
 */
public class ingredientViewHolder extends ChildViewHolder {

    private TextView introduceTextView;

    public ingredientViewHolder(View itemView) {
        super(itemView);
        // The view is looked up once here so that each bind only sets the text.
        introduceTextView = (TextView) itemView.findViewById(R.id.id_plugin_child_introduce);
    }

    public void bind(Ingredient ingredient) {
        introduceTextView.setText(ingredient.getIntoduceContent());
    }
}

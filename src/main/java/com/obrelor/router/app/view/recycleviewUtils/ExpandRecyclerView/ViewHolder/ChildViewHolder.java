/*
 * Plain row holder that only passes its view to RecyclerView.ViewHolder and adds no fields.
 */
package com.obrelor.router.app.view.recycleviewUtils.ExpandRecyclerView.ViewHolder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}

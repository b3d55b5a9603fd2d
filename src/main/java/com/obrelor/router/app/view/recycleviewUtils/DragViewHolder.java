package com.obrelor.router.app.view.recycleviewUtils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of a drag row: its item view is the {@link DragLinearLayout}.
 */
public class DragViewHolder extends RecyclerView.ViewHolder {

    public final DragLinearLayout itemView;

    public DragViewHolder(DragLinearLayout itemView) {
        super(itemView);
        this.itemView = itemView;
    }
}

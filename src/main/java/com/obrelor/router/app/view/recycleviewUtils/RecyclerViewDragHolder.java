package com.obrelor.router.app.view.recycleviewUtils;

import android.content.Context;
import android.view.View;

/**
 * Base of a holder whose row is a {@link DragLinearLayout}: the top view over the background
 * (menu) view. The subclass finds its views in {@link #initView(View)}, called with the row.
 */
public abstract class RecyclerViewDragHolder extends DragViewHolder {

    protected final Context mContext;

    public RecyclerViewDragHolder(Context context, View bgView, View topView, int mTrackingEdges, DragLinearLayout item) {
        this(context, bgView, topView, item);
        item.setmTrackingEdges(mTrackingEdges);
    }

    public RecyclerViewDragHolder(Context context, View bgView, View topView, DragLinearLayout item) {
        super(item);
        mContext = context;
        if (item.getTopView() != topView || item.getBgView() != bgView) {
            item.initView(topView, bgView);
        }
        initView(item);
    }

    public DragViewHolder getDragViewHolder() {
        return this;
    }

    public abstract void initView(View v);
}

/*
 * Lists connection-trouble causes beside their solutions, pairing the two string arrays by index
 * so that row i shows causes[i] and solutions[i].
 */
package com.obrelor.old.router.view.recycleviewUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;

/**
 * 连接帮助适配器
 */
public class RecyclerConnectHelpAdapter extends RecyclerView.Adapter<RecyclerConnectHelpAdapter.MyHolder> {

    private Context mContext;
    private String[] causes, solutions;

    /**
     * solutions must be at least as long as causes, because the row count comes from causes alone
     * and both arrays are indexed by the same position. Extra solutions are never shown.
     */
    public RecyclerConnectHelpAdapter(String[] causes, String[] solutions, Context mContext) {
        this.causes = causes;
        this.solutions = solutions;
        this.mContext = mContext;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the root element in the XML are
        // not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_connect_help, null);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.mCause.setText(causes[position]);
        holder.mSolution.setText(solutions[position]);
    }

    @Override
    public int getItemCount() {
        return causes.length;
    }


    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.connect_help_tv_cause)
        TextView mCause;
        @BindView(R.id.connect_help_tv_solution)
        TextView mSolution;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}

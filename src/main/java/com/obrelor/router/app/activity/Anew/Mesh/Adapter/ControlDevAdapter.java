/*
 * Supplies rows for a control-device list built from the ms_control_dev_item layout. The row count
 * is fixed at ten, and binding sets no data, so every row keeps the icon and name from its
 * inflated layout. A RecyclerItemClick listener with add and remove callbacks can be stored
 * through setItemClickListener.
 */
package com.obrelor.router.app.activity.Anew.Mesh.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;

public class ControlDevAdapter extends RecyclerView.Adapter<ControlDevAdapter.DevHolder> {
    private Context context;
    private final int MAX_COUNT=22;
    private RecyclerItemClick itemClickListener;
    public void setItemClickListener(RecyclerItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ControlDevAdapter(Context context){
        this.context=context;
    }

    @NonNull
    @Override
    public ControlDevAdapter.DevHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ms_control_dev_item,
                parent,false);
        return new DevHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ControlDevAdapter.DevHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A fixed count that does not depend on any data.
        return 10;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor and are null before that call.
     */
    public class DevHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.control_dev_icon)
        ImageView mDevIcon;
        @BindView(R.id.control_dev_name)
        TextView mDevName;
        public DevHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * 接口点击
     */
    public interface RecyclerItemClick{
        /**
         * Neither callback takes a position or a view.
         */
        void itemAddClick();
        void itemRemoveClick();

    }
}

/*
 * Binds speed-test results to history rows. Each row shows the test time and the router's delay,
 * download and upload, plus the phone's figures when the result came from the app. Holders look up
 * their views once in the constructor, so bindView only sets text and visibility.
 */
package com.obrelor.old.router.Anew.EasyMesh.SpeedTest;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.view.recycleviewUtils.New.RecyclerViewBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Rows of the speed test history: the time, the router's (internet) result and, for a test of
 * this phone (is_app 1), the phone's result too.
 */
public class HistoryAdapter extends RecyclerViewBaseAdapter<HistoryAdapter.HistoryHolder, SpeedBean> {

    public HistoryAdapter(ArrayList<SpeedBean> datas, Context context) {
        super(datas, context);
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mLayoutInflater comes from the base adapter. The row is inflated against parent to get
        // its layout params but is not attached, because RecyclerView attaches it.
        return new HistoryHolder(mLayoutInflater.inflate(R.layout.item_speed_history, parent, false));
    }

    @Override
    protected void bindView(HistoryHolder holder, int i) {
        SpeedBean bean = datas.get(i);
        // getTest_time is treated as milliseconds since the epoch. A new formatter is made on each
        // bind and shows year-month-day and 24-hour time in the device's default locale.
        holder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(bean.getTest_time())));
        // Values are shown exactly as delivered with a unit appended, without rounding or
        // conversion.
        holder.routerDelay.setText(bean.getNet_delay() + "ms");
        holder.routerDown.setText(bean.getNet_download() + "Mbps");
        holder.routerUp.setText(bean.getNet_upload() + "Mbps");
        // Any is_app value other than 1 hides both the phone section and its title.
        boolean app = bean.getIs_app() == 1;
        holder.terminal.setVisibility(app ? View.VISIBLE : View.GONE);
        holder.terminalTitle.setVisibility(app ? View.VISIBLE : View.GONE);
        // The phone texts are set even when hidden, so a recycled row never shows stale phone
        // values when it becomes visible again.
        holder.terminalDelay.setText(bean.getApp_delay() + "ms");
        holder.terminalDown.setText(bean.getApp_download() + "Mbps");
        holder.terminalUp.setText(bean.getApp_upload() + "Mbps");
    }

    static class HistoryHolder extends RecyclerView.ViewHolder {
        final View terminal;
        final View terminalTitle;
        final TextView time;
        final TextView routerDelay;
        final TextView routerDown;
        final TextView routerUp;
        final TextView terminalDelay;
        final TextView terminalDown;
        final TextView terminalUp;

        HistoryHolder(View itemView) {
            super(itemView);
            terminal = itemView.findViewById(R.id.layout_terminal_net);
            terminalTitle = itemView.findViewById(R.id.layout_terminal_title);
            time = itemView.findViewById(R.id.text_history_time);
            routerDelay = itemView.findViewById(R.id.text_router_delay);
            routerDown = itemView.findViewById(R.id.text_router_download);
            routerUp = itemView.findViewById(R.id.text_router_upload);
            terminalDelay = itemView.findViewById(R.id.text_terminal_delay);
            terminalDown = itemView.findViewById(R.id.text_terminal_download);
            terminalUp = itemView.findViewById(R.id.text_terminal_upload);
        }
    }
}

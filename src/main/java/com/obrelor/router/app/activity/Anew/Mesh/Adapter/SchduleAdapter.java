/*
 * Shows a list of time rules as RecyclerView rows, each with the rule's description and a line
 * that combines its begin and end times with a repeat description. bindHolder takes one rule and
 * calls updateScheduleText, which leaves its result in the scheduleText field. bindHolder then
 * copies that field straight into the row, so the two steps must stay in that order. The repeat
 * description comes from the rule's week string, which is either empty or day numbers joined by
 * '#'. setTimeRules replaces the whole list and redraws every row, and row taps go to the
 * registered ItemClickListener with the adapter position.
 */
package com.obrelor.router.app.activity.Anew.Mesh.Adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.ArrayList;
import java.util.List;

public class SchduleAdapter extends RecyclerView.Adapter {
    /**
     * Scratch bounds for the day numbers of the row being formatted. The start values 0 and 8 lie
     * outside 1..7, so any real day replaces them.
     */
    private int maxWeekDay=0;
    private int minWeekDay=8;
    private Context context;

    public class SchduleHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.time_rule_name)
        TextView timeRuleName;
        @Bind(R.id.tv_bed_time)
        TextView tvBedTime;

        public SchduleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    private List<Family.TimeRule> timeRules;

    public SchduleAdapter(List<Family.TimeRule> timeRules, Context context) {
        this.timeRules = timeRules;
        this.context = context;
    }

    /**
     * Written by updateScheduleText and read by bindHolder right after, so it only ever holds the
     * text of the row most recently formatted.
     */
    private String scheduleText;

    /**
     * Maps day numbers 1 to 7 to their string resources. Any other number falls through the switch
     * and gives an empty string.
     */
    private String getWeekName(int day) {
        String weekName = "";
        switch (day) {
            case 1:
                weekName = context.getString(R.string.add_schdule_m);
                break;
            case 2:
                weekName = context.getString(R.string.add_schdule_tu);
                break;
            case 3:
                weekName = context.getString(R.string.add_schdule_w);
                break;
            case 4:
                weekName = context.getString(R.string.add_schdule_th);
                break;
            case 5:
                weekName = context.getString(R.string.add_schdule_f);
                break;
            case 6:
                weekName = context.getString(R.string.add_schdule_sa);
                break;
            case 7:
                weekName = context.getString(R.string.add_schdule_su);
                break;
        }
        return weekName;
    }

    /**
     * Builds the row's time text into scheduleText. An empty week gets the no-repeat label, and a
     * single character is read as one day. Longer strings are split on '#' and sorted into a
     * gap-free run or a plain list.
     */
    private void updateScheduleText(int beginInMin, int endInMin, String week) {
        if (week.equals("")) {//不重复
            scheduleText = context.getString(R.string.schdule_item_time, formatTime(beginInMin), formatTime(endInMin), context.getString(R.string.add_scdule_unlimte));
        } else {//在重复中
            StringBuffer w;
            List<Integer> weekDays = new ArrayList<>();
            // One character means one day; for example, week "3" passes 3 to getWeekName. A
            // non-digit here makes Integer.valueOf throw NumberFormatException.
            if ( week.length()<=1){
                scheduleText = context.getString(R.string.schdule_item_time, formatTime(beginInMin), formatTime(endInMin), getWeekName(Integer.valueOf(week)));
                LogUtil.d("-----------",getWeekName(Integer.valueOf(week)));
                return;
            }
            // Every '#'-separated piece must parse as an integer, so "1#3#5" gives [1, 3, 5].
            // Empty or non-numeric pieces throw NumberFormatException.
            String[] split = week.split("#");
            for (int i = 0; i < split.length; i++) {
                weekDays.add(Integer.valueOf(split[i]));
            }
            // These bounds are fields shared by all rows, so they are reset here; otherwise the
            // previous row's max and min would carry into this one.
            maxWeekDay=0;
            minWeekDay=8;
            for (int i = 0; i < weekDays.size(); i++) {
                Integer integer = weekDays.get(i);
                if (maxWeekDay<integer){
                    maxWeekDay=integer;
                }
                if (minWeekDay>integer){
                    minWeekDay=integer;
                }
            }
            LogUtil.d("-----天数","Max="+maxWeekDay+"--Min="+minWeekDay);
            // consecutive days: working days, every day, or a plain list
            if (maxWeekDay-minWeekDay==weekDays.size()-1){
                if (maxWeekDay == 5 && minWeekDay == 1) {
                    scheduleText = context.getString(R.string.schdule_item_time, formatTime(beginInMin), formatTime(endInMin), context.getString(R.string.add_scdule_work_day));
                } else if (maxWeekDay == 7 && minWeekDay == 1) {
                    scheduleText = context.getString(R.string.schdule_item_time, formatTime(beginInMin), formatTime(endInMin), context.getString(R.string.add_scdule_every_day));
                } else {
                    w = new StringBuffer();
                    // Days are named in their stored order, not sorted, with one space between
                    // names and none after the last.
                    for (int i = 0; i < weekDays.size(); i++) {
                        int itemValue = weekDays.get(i);
                        if (i == weekDays.size() - 1) {
                            w.append(getWeekName(itemValue));
                        } else {
                            w.append(getWeekName(itemValue) + " ");
                        }
                    }
                    scheduleText = context.getString(R.string.schdule_item_time, formatTime(beginInMin), formatTime(endInMin), w.toString());
                }
            }else {
                w = new StringBuffer();
                for (int i = 0; i < weekDays.size(); i++) {
                    int itemValue = weekDays.get(i);
                    if (i == weekDays.size() - 1) {
                        w.append(getWeekName(itemValue));
                    } else {
                        w.append(getWeekName(itemValue) + " ");
                    }
                }
                scheduleText = context.getString(R.string.schdule_item_time, formatTime(beginInMin), formatTime(endInMin), w.toString());
            }
        }
    }

    /**
     * Renders minutes as zero-padded HH:MM, so 90 gives 01:30 and 605 gives 10:05. Hours are not
     * wrapped, so 1500 gives 25:00.
     */
    private String formatTime(int timeInMin) {
        int hour = timeInMin / 60;
        int min = timeInMin % 60;
        StringBuffer sb = new StringBuffer();
        if (hour < 10) {
            sb.append("0" + hour);
        } else {
            sb.append(hour);
        }
        sb.append(":");
        if (min < 10) {
            sb.append("0" + min);
        } else {
            sb.append(min);
        }
        return sb.toString();
    }

    public SchduleHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.ms_time_rule_item, parent, false);
        return new SchduleHolder(view);
    }

    public void bindHolder(final SchduleHolder holder, int position) {
        Family.TimeRule timeRule = timeRules.get(position);
        String desc = timeRule.getDesc();
        // Fills the shared scheduleText field for this rule, and the lines below read it, so
        // nothing else may format a row between these steps.
        updateScheduleText(timeRule.getBeginInMin(), timeRule.getEndInMin(), timeRule.getWeek());
        LogUtil.d("---------desc", desc);
        holder.timeRuleName.setText(desc);
        holder.tvBedTime.setText(scheduleText);
        // A new listener is set on every bind, and it reads getAdapterPosition at click time, so
        // the reported position follows later inserts and removals rather than the position used
        // here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });
    }

    public interface ItemClickListener {
        void onItemClick(View view, int pos);
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Keeps the given list reference as is and redraws every row; a null list shows zero rows
     * through getItemCount.
     */
    public void setTimeRules(List<Family.TimeRule> timeRules) {
        this.timeRules = timeRules;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return timeRules == null ? 0 : timeRules.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns SchduleHolder instances.
        this.bindHolder((SchduleHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }
}

/*
 * Shows a list of time rules in a RecyclerView, with one row per rule followed by one trailing add
 * row. getItemViewType marks the last position as the add row, and onCreateViewHolder inflates
 * either the old or the new rule layout depending on a flag fixed at construction.
 * onBindViewHolder turns each rule's minutes and weekday string into text through formateString,
 * which leaves its output in three fields that the bind step reads straight afterward. Item
 * clicks, add taps and toggle changes go out through three optional listeners set by the owner.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.Schedules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SchedulesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied; upData swaps it, and when it is null only the add row shows.
     */
    private List<Family.TimeRule> rules;
    private Context context;
    /**
     * Results of the latest formateString call: the times alone, the weekday labels alone, and
     * both combined. Each bind overwrites them.
     */
    private String bedTimeRule;
    private String weekendRule;
    private String scheduleRule;
    private ItemClickListener mItemClickListener;
    private IAddClickListener mAddClickListener;
    private ItemCheckedListener mItemCheckedListener;
    /**
     * Highest and lowest weekday flag values found by formateString, reset to 0 and 8 before each
     * scan.
     */
    private int Max = 0;
    private int Min = 8;
    /**
     * Chooses the layout for rule rows once, since there is no setter to change it later.
     */
    private boolean isNewRuleVersion;

    public SchedulesAdapter(List<Family.TimeRule> rules, Context context, boolean isNewRuleVersion) {
        this.rules = rules;
        this.context = context;
        this.isNewRuleVersion = isNewRuleVersion;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setAddClickListener(IAddClickListener addClickListener) {
        mAddClickListener = addClickListener;
    }

    public void setItemCheckedListener(ItemCheckedListener checkedListener) {
        mItemCheckedListener = checkedListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // View type 0 is a rule row and any other type is the add row, matching getItemViewType.
        if (viewType == 0) {
            if (isNewRuleVersion) {
                View v_model = LayoutInflater.from(context).inflate(R.layout.em_item_family_schedule_new_layout, parent, false);
                holder = new ScheduleNewHolder(v_model);
            } else {
                View v_model = LayoutInflater.from(context).inflate(R.layout.em_item_family_schedule_layout, parent, false);
                holder = new ScheduleHolder(v_model);
            }
        } else {
            View v_model = LayoutInflater.from(context).inflate(R.layout.em_item_family_schedule_add_layout, parent, false);
            holder = new AddViewHolder(v_model);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Only rule rows call rules.get(position); the add row sits at position rules.size(), one
        // past the end of the list.
        if (viewHolder instanceof ScheduleHolder) {
            final ScheduleHolder holder = (ScheduleHolder) viewHolder;
            Family.TimeRule rule = rules.get(position);
            int beginTime = rule.getBeginInMin();
            int endTime = rule.getEndInMin();
            String week = rule.getWeek();
            // Must run before setText, because it fills scheduleRule, which would otherwise still
            // hold the previous row's text.
            formateString(beginTime, endTime, week);
            holder.tvBedTime.setText(scheduleRule);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the index is current even if
                    // rows moved after binding; RecyclerView returns NO_POSITION (-1) for a holder
                    // that is no longer bound.
                    if (mItemClickListener != null)
                        mItemClickListener.onClick(v, holder.getAdapterPosition());
                }
            });
        } else if (viewHolder instanceof AddViewHolder) {
            ((AddViewHolder) viewHolder).mAddClickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAddClickListener != null)
                        mAddClickListener.onClick(rules != null ? rules.size() : 0);
                }
            });
        } else if (viewHolder instanceof ScheduleNewHolder) {
            final ScheduleNewHolder holder = (ScheduleNewHolder) viewHolder;
            Family.TimeRule rule = rules.get(position);
            int beginTime = rule.getBeginInMin();
            int endTime = rule.getEndInMin();
            String week = rule.getWeek();
            boolean enable = rule.getEnable();
            formateString(beginTime, endTime, week);
            holder.tvBedTime.setText(bedTimeRule);
            holder.tvBedWeekend.setText(weekendRule);
            // The old listener is removed first so that setChecked on a recycled row does not
            // report the programmatic state as a user change against the wrong rule.
            holder.btnBedToggle.setOnCheckedChangeListener(null);
            holder.btnBedToggle.setChecked(enable);
            holder.btnBedToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (mItemCheckedListener != null)
                        mItemCheckedListener.onCheckedChanged(buttonView, isChecked, holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null)
                        mItemClickListener.onClick(v, holder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * Reads a '#'-separated string of 0/1 flags, moves its first entry to the end, and scans for
     * runs of 1s, logging them as index ranges. It returns choicWeek(1) and choicWeek(0) joined by
     * "~" only when a run starting at index 0 never closes; otherwise it returns "". Example:
     * "0#1#1#0#0#0#0" becomes [1,1,0,0,0,0,0], logs "0~1" and returns "".
     */
    private String formatWeek(String week) {
        List<Integer> weeks = new ArrayList<>(7);
        String[] temp = week.split("#");
        for (int i = 1; i < temp.length; i++)
            weeks.add(Integer.valueOf(temp[i]));
        weeks.add(Integer.valueOf(temp[0]));
        LogUtil.d("miyako", "week:" + week);
        StringBuilder weekBuilder = new StringBuilder();
        int start = -1;
        for (int i = 0; i < weeks.size(); i++) {
            Integer day = weeks.get(i);
            if (start == -1) {
                if (day == 1) {
                    weekBuilder.append(i);
                    start = i;
                }
            } else {
                if (day != 1) {
                    // A run spanning two or more indices is written with "~", and a single index
                    // with ",".
                    if (i - start > 1) {
                        weekBuilder.append("~" + (i - 1));
                    } else {
                        weekBuilder.append("," + (i - 1));
                    }
                    start = -1;
                }
            }
            LogUtil.d("miyako", "family week:" + weekBuilder.toString());
        }
        if (start == 0) {
            return choicWeek(1) + "~" + choicWeek(0);
        } else {
            return "";
        }
    }

    /**
     * Turns a rule into display text stored in bedTimeRule, weekendRule and scheduleRule. An empty
     * week string means no day limit and uses the no-limit label. Otherwise, each '#'-separated
     * entry equal to 1 at index i adds choicWeek(i), separated by spaces. Example: begin 1320, end
     * 420 and "0#1#0#1#0#1#0" give 22:00 and 07:00 with the labels for indices 1, 3 and 5. A
     * non-numeric entry makes Integer.valueOf throw NumberFormatException.
     */
    private void formateString(int beginTime, int endTime, String week) {
        if (week.equals("")) {
            bedTimeRule = context.getString(R.string.schdule_item_time, minuteToString(beginTime), minuteToString(endTime), "");
            weekendRule = context.getString(R.string.mesh_setting_family_time_nolimit);
            scheduleRule = context.getString(R.string.schdule_item_time, minuteToString(beginTime), minuteToString(endTime), context.getString(R.string.mesh_setting_family_time_nolimit));
            return;
        }

        List<Integer> days = new ArrayList<>(7);
        formatWeek(week);
        String[] temp = week.split("#");
        for (int i = 0; i < temp.length; i++)
            days.add(Integer.valueOf(temp[i]));
        // Reset before scanning so that bounds from an earlier row do not carry over.
        Max = 0;
        Min = 8;
        for (int i = 0; i < days.size(); i++) {
            Integer c = days.get(i);
            if (Max < c)
                Max = c;
            if (Min > c)
                Min = c;
        }
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < days.size(); i++) {
            Integer c = days.get(i);
            if (Integer.valueOf(c) == 1) {
                if (i == days.size() - 1) {
                    s.append(choicWeek(i));
                } else {
                    s.append(choicWeek(i) + " ");
                }
            }
        }
        bedTimeRule = context.getString(R.string.schdule_item_time, minuteToString(beginTime), minuteToString(endTime), "");
        weekendRule = s.toString();
        scheduleRule = context.getString(R.string.schdule_item_time, minuteToString(beginTime), minuteToString(endTime), s.toString());
    }


    /**
     * Maps 0 to add_schdule_su and 1 to 6 to the _m, _tu, _w, _th, _f and _sa strings in order;
     * any other index yields "".
     */
    private String choicWeek(int position) {
        String weekS = "";
        switch (position) {
            case 1:
                weekS = context.getString(R.string.add_schdule_m);
                break;
            case 2:
                weekS = context.getString(R.string.add_schdule_tu);
                break;
            case 3:
                weekS = context.getString(R.string.add_schdule_w);
                break;
            case 4:
                weekS = context.getString(R.string.add_schdule_th);
                break;
            case 5:
                weekS = context.getString(R.string.add_schdule_f);
                break;
            case 6:
                weekS = context.getString(R.string.add_schdule_sa);
                break;
            case 0:
                weekS = context.getString(R.string.add_schdule_su);
                break;
        }
        return weekS;
    }

    /**
     * Splits minutes into zero-padded hours and minutes: 545 gives 9 and 5, so "09:05". Hours are
     * not wrapped, so 1440 prints "24:00".
     */
    private String minuteToString(int time) {
        int hoursI = time / 60;
        int minuteI = time % 60;
        StringBuffer buffer = new StringBuffer();
        if (hoursI < 10) {
            buffer.append("0" + hoursI);
        } else {
            buffer.append(hoursI);
        }
        buffer.append(":");
        if (minuteI < 10) {
            buffer.append("0" + minuteI);
        } else {
            buffer.append(minuteI);
        }
        return buffer.toString();
    }

    @Override
    public int getItemCount() {
        // One more than the rule count, for the trailing add row; a null list still shows that
        // row.
        return rules != null ? rules.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With two rules the count is 3, so position 2 is type 1 (add) and positions 0 and 1 are
        // type 0.
        return position == getItemCount() - 1 ? 1 : 0;
    }

    /**
     * Replaces the list reference and redraws every row, since no per-item change is reported.
     */
    public void upData(List<Family.TimeRule> rules) {
        this.rules = rules;
        notifyDataSetChanged();
    }

    public static class ScheduleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bed_time)
        TextView tvBedTime;

        public ScheduleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Newer rule row with separate time and weekday texts plus an enable toggle.
     */
    public static class ScheduleNewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bed_time)
        TextView tvBedTime;
        @BindView(R.id.tv_bed_weekend)
        TextView tvBedWeekend;
        @BindView(R.id.btn_bed_toggle)
        ToggleButton btnBedToggle;

        public ScheduleNewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.add_layout)
        LinearLayout mAddLayout;
        @BindView(R.id.add_click_layout)
        LinearLayout mAddClickLayout;

        public AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener {
        void onClick(View v, int position);
    }

    /**
     * Receives the index a new rule would take, not the position of an existing rule row.
     */
    public interface IAddClickListener {
        void onClick(int position);
    }

    public interface ItemCheckedListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int position);
    }
}

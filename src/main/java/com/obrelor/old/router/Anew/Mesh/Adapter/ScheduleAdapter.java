/*
 * Shows family time rules in a RecyclerView. Each row has the rule's description and a line built
 * from its start and end minutes and its weekday string. onBindViewHolder calls formateString,
 * which writes its result into the shared mSchduleRule field that the same bind then reads, so
 * each bind must finish before the next one starts. The weekday string is empty for no limit, one
 * character for a single day, or day numbers joined by "#". Runs 1 to 5 and 1 to 7 become the
 * weekday and everyday labels; anything else is listed day by day through choicWeek.
 */
package com.obrelor.old.router.Anew.Mesh.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.SchduleHolder> {
    private Context context;
    private List<Family.TimeRule> rules;
    private ItemClickListener itemClickListener;
    /**
     * Scratch output of formateString; it holds the right text only immediately after that call.
     */
    private String mSchduleRule;
    /**
     * Max and Min are reset before each scan. 0 and 8 lie outside the 1 to 7 day range, so the
     * first day number replaces both.
     */
    private int Max = 0;
    private int Min = 8;

    public ScheduleAdapter(List<Family.TimeRule> timeRules, Context context) {
        this.rules = timeRules;
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public SchduleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ms_time_rule_item, parent, false);
        return new SchduleHolder(view);
    }

    @Override
    public void onBindViewHolder(SchduleHolder holder, int position) {
        Family.TimeRule timeRule = rules.get(position);
        String desc = timeRule.getDesc();
        int begin = timeRule.getBeginInMin();
        int end = timeRule.getEndInMin();
        String week = timeRule.getWeek();
        formateString(begin,end,week);
        holder.timeRuleName.setText(desc);
        holder.tvBedTime.setText(mSchduleRule);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemClickListener must be set before a row is tapped.
                itemClickListener.onClick(v, holder.getAdapterPosition());
            }
        });

    }

    private void formateString(int begin, int end, String week) {
        if (week.equals("")) {
            //如果week 是空的，表示没有限制时间
            mSchduleRule = context.getString(R.string.schdule_item_time,minuteToString(begin),minuteToString(end),
                    context.getString(R.string.mesh_setting_family_time_nolimit));
            return;
        }
        // 规则字符串转换为整型
        List<Integer> tempWeek = new ArrayList<>();
        // A one-character string goes straight to choicWeek; Integer.valueOf throws
        // NumberFormatException if that character is not a digit.
        if (week.length() <=1) {//表示长度为1的值，表示只选择了一个星期
            mSchduleRule = context.getString(R.string.schdule_item_time,minuteToString(begin),minuteToString(end),
                    choicWeek(Integer.valueOf(week)));
            return;
        }
        //大于1表示组合的时间
        // 将 字符串 1#5#6 转换为 长度为3的String类型的数组{1,5,6}
        String[] Array = week.split("#");
        for (int i = 0; i < Array.length; i++) {
            // 字符串 数组转换为 Integer 类型 {1,5,6}
            Integer WeekNumber = Integer.valueOf(Array[i]);
            // 加入到集合中，形成一个 List<Integer> 类型的集合 = {1,5,6}
            tempWeek.add(WeekNumber);
        }
        Max = 0;
        Min = 8;
        // 从集合中取出最大值和最小值
        for (int i = 0; i < tempWeek.size(); i++) {
            Integer number = tempWeek.get(i);
            if(Max < number){
                Max = number;
            }
            if(Min > number){
                Min = number;
            }
        }
        /*
         判断方式，如果最大值与最小值之间的差值等于（集合中的个数-1），就视为是按照顺序排列的
         */

        if (Max - Min == (tempWeek.size() - 1)) {
            // "1#2#3#4#5" gives Max 5, Min 1 and size 5; since 5 - 1 equals 4, it prints the
            // weekday label. "1#2#3" also passes the run check but matches neither label, so its
            // days are listed one by one.
            if (Max == 5 && Min == 1) {
                // 周一、周二、周三、周四、周五 -→ 工作日
                mSchduleRule = context.getString(R.string.schdule_item_time,minuteToString(begin),minuteToString(end),
                        context.getString(R.string.mesh_family_time_scdule_weekday));

            } else if (Max == 7 && Min == 1) {
                // 周一至周日 -→ 每天
                mSchduleRule = context.getString(R.string.schdule_item_time,minuteToString(begin),minuteToString(end),
                        context.getString(R.string.common_everyday));
            } else {
                // Days are joined by single spaces in stored order, with no trailing space.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < tempWeek.size(); i++) {
                    int temp = tempWeek.get(i);
                    if (i == tempWeek.size()-1){
                        stringBuffer.append(choicWeek(temp));
                    }else {
                        stringBuffer.append(choicWeek(temp)+" ");
                    }
                }
                mSchduleRule = context.getString(R.string.schdule_item_time,minuteToString(begin),minuteToString(end), stringBuffer.toString());
            }
        }
        else {
            // "1#3#5" gives 5 - 1 = 4 but a size of 3, so it is not a run and its three day names
            // are listed.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < tempWeek.size(); i++) {
                int temp = tempWeek.get(i);
                if (i == tempWeek.size()-1){
                    stringBuffer.append(choicWeek(temp));
                }else {
                    stringBuffer.append(choicWeek(temp)+" ");
                }
            }
            mSchduleRule = context.getString(R.string.schdule_item_time,minuteToString(begin),minuteToString(end), stringBuffer.toString());
        }

    }
    /**
     * Numbers outside 1 to 7 fall through the switch and yield an empty string.
     */
    private String choicWeek(int number) {
        String week = "";
        switch (number) {
            case 1: {
                week = context.getString(R.string.add_schdule_m);
                break;
            }
            case 2: {
                week = context.getString(R.string.add_schdule_tu);
                break;
            }
            case 3: {
                week = context.getString(R.string.add_schdule_w);
                break;
            }
            case 4: {
                week = context.getString(R.string.add_schdule_th);
                break;
            }
            case 5: {
                week = context.getString(R.string.add_schdule_f);
                break;
            }
            case 6: {
                week = context.getString(R.string.add_schdule_sa);
                break;
            }
            case 7: {
                week = context.getString(R.string.add_schdule_su);
                break;
            }
        }
        return week;
    }
    /**
     * 545 minutes gives 9 hours and 5 minutes, shown as "09:05". Hours are not wrapped, so 1440
     * shows as "24:00".
     */
    private String minuteToString(int _minute) {
        int hour = _minute / 60;
        int minute = (_minute % 60);
        StringBuffer s = new StringBuffer();
        if (hour < 10)
            s.append("0" + hour);
        else
            s.append(hour);
        s.append(":");
        if (minute < 10)
            s.append("0" + minute);
        else
            s.append(minute);
        return s.toString();
    }
    @Override
    public int getItemCount() {
        // A null rule list counts as zero rows.
        return rules == null ? 0 : rules.size();
    }

    /**
     * Replaces the list reference and refreshes every row.
     */
    public void upData(List<Family.TimeRule> newRules) {
        rules = newRules;
        notifyDataSetChanged();
    }

    public class SchduleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time_rule_name)
        TextView timeRuleName;
        @BindView(R.id.tv_bed_time)
        TextView tvBedTime;

        public SchduleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemClickListener {
        void onClick(View view, int position);
    }
}

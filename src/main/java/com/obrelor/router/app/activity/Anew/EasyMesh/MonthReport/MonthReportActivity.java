/*
 * Shows a monthly usage report for the router whose serial number is read from the app's basic
 * info. At startup the screen selects the previous calendar month, blanks every field and asks the
 * presenter which months have reports. setSelectLabels groups the returned "yyyy-MM" strings by
 * year, selects the latest month and requests its report. showReport then fills the summary texts,
 * the top-three device rankings, a per-day traffic curve and a per-hour bar chart. chooseMonth
 * offers a wheel dialog over the known months, and confirming it blanks the screen and requests
 * the chosen month; year and month are the selection state read by every request and by
 * showReport's date parsing.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.MonthReport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.BarChartView;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.CurveChartView;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.DateWheelView;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.util.LogUtil;

import java.text.Collator;
import java.text.DecimalFormat;
import java.text.RuleBasedCollator;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the view of MonthReport: the presenter answers through setSelectLabels, showReport and
 * showFail, and each successful answer hides the loading dialog first.
 */
public class MonthReportActivity extends EasyMeshBaseActivity<MonthReportPresenter> implements MonthReport.IView {

    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;

    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_runtime)
    TextView tvRuntime;
    @BindView(R.id.tv_net)
    TextView tvNet;
    @BindView(R.id.tv_high)
    TextView tvHigh;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_net_report)
    TextView tvNetReport;
    @BindView(R.id.tv_net_high)
    TextView tvNetHigh;

    @BindView(R.id.tv_max_download)
    TextView tvMaxDownload;
    @BindView(R.id.tv_max_upload)
    TextView tvMaxUpload;

    @BindView(R.id.ll_net_first)
    LinearLayout llNetFirst;
    @BindView(R.id.ll_net_second)
    LinearLayout llNetSecond;
    @BindView(R.id.ll_net_third)
    LinearLayout llNetThird;
    @BindView(R.id.iv_net_icon_first)
    ImageView ivNetIcon1;
    @BindView(R.id.tv_net_name_first)
    TextView tvNetName1;
    @BindView(R.id.tv_net_num_first)
    TextView tvNetNum1;
    @BindView(R.id.iv_net_icon_second)
    ImageView ivNetIcon2;
    @BindView(R.id.tv_net_name_second)
    TextView tvNetName2;
    @BindView(R.id.tv_net_num_second)
    TextView tvNetNum2;
    @BindView(R.id.iv_net_icon_third)
    ImageView ivNetIcon3;
    @BindView(R.id.tv_net_name_third)
    TextView tvNetName3;
    @BindView(R.id.tv_net_num_third)
    TextView tvNetNum3;

    @BindView(R.id.ll_time_first)
    LinearLayout llTimeFirst;
    @BindView(R.id.ll_time_second)
    LinearLayout llTimeSecond;
    @BindView(R.id.ll_time_third)
    LinearLayout llTimeThird;
    @BindView(R.id.iv_time_icon_first)
    ImageView ivTimeIcon1;
    @BindView(R.id.tv_time_name_first)
    TextView tvTimeName1;
    @BindView(R.id.tv_time_num_first)
    TextView tvTimeNum1;
    @BindView(R.id.iv_time_icon_second)
    ImageView ivTimeIcon2;
    @BindView(R.id.tv_time_name_second)
    TextView tvTimeName2;
    @BindView(R.id.tv_time_num_second)
    TextView tvTimeNum2;
    @BindView(R.id.iv_time_icon_third)
    ImageView ivTimeIcon3;
    @BindView(R.id.tv_time_name_third)
    TextView tvTimeName3;
    @BindView(R.id.tv_time_num_third)
    TextView tvTimeNum3;
    @BindView(R.id.flow_chart)
    CurveChartView flowChart;
    /**
     * One slot per day of the month. resetData refills it with 32 entries of -1.0f, and showReport
     * writes a day's traffic at index day - 1, so a day with no entry keeps -1.
     */
    private ArrayList<Float> flowList = new ArrayList<>();

    /**
     * Static, so these lists are shared by every instance of this activity. resetData replaces
     * mData, while timeList is cleared and refilled in initValue.
     */
    private static List<Float> mData = new ArrayList<>();
    /**
     * Filled in initValue with 25 labels, "00:00" through "24:00", while mData holds 24 values,
     * one for each hour 0 to 23.
     */
    private static List<String> timeList = new ArrayList<>();
    @BindView(R.id.ping_bar_view)
    BarChartView pingBarView;
    /**
     * Day numbers 1 to 31, used with flowList by flowChart. This field belongs to the instance and
     * is filled once per onCreate, so it is never cleared.
     */
    private ArrayList<Integer> dateList = new ArrayList<>();

    private String sn;
    /**
     * Selected year and month (1 to 12, no leading zero). Wheel listeners, setSelectLabels and
     * initValue write them. Every request and label rebuilds "yyyy-MM", padding with "-0" when
     * month is below 10.
     */
    private int year;
    private int month;
    /**
     * Set to true only when setSelectLabels received a non-empty month list. chooseMonth then
     * offers the router's months instead of just the month currently shown.
     */
    private boolean isMapLoad;

    private String recentYear;
    private String recentMonth;
    /**
     * labelsYear holds distinct year strings, and YaM_map maps each year to its two-digit month
     * strings. setSelectLabels only adds to them and never clears them.
     */
    private List<String> labelsYear = new ArrayList<>();
    private Map<String, ArrayList<String>> YaM_map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_report);
        ButterKnife.bind(this);
        // Must run before initView, because initView prints year and month and hands timeList and
        // dateList to the charts.
        initValue();
        initView();
    }

    private void initView() {
        mTvTitle.setText(R.string.em_month_title);
        mTvMenu.setTextColor(getResources().getColor(R.color.em_title_btn_color));
        // Month 3 gives "yyyy-03" and month 11 gives "yyyy-11". chooseMonth later splits this
        // label back on "-".
        mTvMenu.setText(year + (month < 10 ? "-0" : "-") + month);
        mTvMenu.setOnClickListener(view -> chooseMonth());
        mIvBack.setOnClickListener(view -> onBackPressed());
        tvProduct.setText(getString(R.string.em_month_product, EMUtils.getEasyMeshType(mApp.getBasicInfo().model,"")));
        flowChart.updateTime(flowList, dateList);
        pingBarView.setData(mData, timeList);
        // Blanks the screen and asks for the list of months. The report itself is requested from
        // setSelectLabels once that list arrives.
        showLoadingDialog();
        initData();
        presenter.getYearAndMonth(sn);
    }

    private void initValue() {
        sn = mApp.getBasicInfo().sn;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added after stepping back one month: the starting
        // value names the month before the current one (2 in March gives "yyyy-02", 12 of the
        // previous year in January). setSelectLabels replaces it once the router lists its months.
        month = calendar.get(Calendar.MONTH) + 1;
        // timeList is static, so it is cleared before refilling; otherwise a second instance would
        // append another 25 labels.
        timeList.clear();
        for (int i = 0; i < 25; i++) {
            String time = (i < 10) ? ("0" + i + ":00") : (i + ":00");
            timeList.add(time);
        }
        for (int i = 1; i < 32; i++) {
            dateList.add(i);
        }
    }

    /**
     * Builds the month dialog from the current label, split into str[0] (year) and str[1]
     * (two-digit month). Wheel listeners write year and month as soon as an item is selected, and
     * the confirm button reads them.
     */
    private void chooseMonth() {
        View mView = LayoutInflater.from(this).inflate(R.layout.em_dialog_month, null);
        String[] str = mTvMenu.getText().toString().split("-");
        // With no month list loaded, each wheel holds only the shown year or month. Confirming
        // therefore requests the same month again.
        if (!isMapLoad) {
            List<String> yearEmpty = new ArrayList<>();
            yearEmpty.add(str[0]);
            List<String> monthEmpty = new ArrayList<>();
            monthEmpty.add(str[1]);

            DateWheelView dateWheelView = (DateWheelView) mView.findViewById(R.id.year);
            dateWheelView.setLabels(yearEmpty);
            dateWheelView.setSelection(0);
            dateWheelView.setOnWheelItemSelectedListener(new DateWheelView.WheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, String label) {
                    year = Integer.parseInt(yearEmpty.get(position));
                }
            });
            DateWheelView monWheelView = (DateWheelView) mView.findViewById(R.id.month);
            monWheelView.setLabels(monthEmpty);
            monWheelView.setSelection(0);
            monWheelView.setOnWheelItemSelectedListener(new DateWheelView.WheelItemSelectedListener() {
                @Override
                public void onItemSelected(int position, String label) {
                    month = Integer.parseInt(monthEmpty.get(position));
                }
            });
        } else {
            // Sorts as strings, which matches numeric order only while every year string has the
            // same length.
            Collections.sort(labelsYear);
            DateWheelView dateWheelView = (DateWheelView) mView.findViewById(R.id.year);
            dateWheelView.setLabels(labelsYear);
            dateWheelView.setSelection(labelsYear.indexOf(String.valueOf(year)));
            if (labelsYear.size() == 1) {
                dateWheelView.setOnWheelItemSelectedListener(new DateWheelView.WheelItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position, String label) {
                        year = Integer.parseInt(labelsYear.get(position));
                    }
                });
                DateWheelView monWheelView = (DateWheelView) mView.findViewById(R.id.month);
                monWheelView.setLabels(YaM_map.get(String.valueOf(year)));
                // Keeps the shown month when the dialog's year is the shown year, and otherwise
                // falls back to that year's first listed month. Example: the label "yyyy-05" with
                // year yyyy gives month 5.
                if (str[0].equals(String.valueOf(year)) && YaM_map.containsKey(str[0]))
                    month = Integer.parseInt(str[1]);
                else
                    month = Integer.parseInt(YaM_map.get((String.valueOf(year))).get(0));

                // The month lists hold padded strings, so month 5 is looked up as "05" to find its
                // wheel position.
                monWheelView.setSelection(YaM_map.get(String.valueOf(year)).indexOf((month < 10) ? ("0" + month) : (String.valueOf(month))));
                monWheelView.setOnWheelItemSelectedListener(new DateWheelView.WheelItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position, String label) {
                        month = Integer.parseInt(YaM_map.get("" + year).get(position));
                    }
                });
            } else
                dateWheelView.setOnWheelItemSelectedListener(new DateWheelView.WheelItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position, String label) {
                        year = Integer.parseInt(labelsYear.get(position));
                        DateWheelView monWheelView = (DateWheelView) mView.findViewById(R.id.month);
                        monWheelView.setLabels(YaM_map.get(String.valueOf(year)));
                        if (str[0].equals(String.valueOf(year)) && YaM_map.containsKey(str[0]))
                            month = Integer.parseInt(str[1]);
                        else
                            month = Integer.parseInt(YaM_map.get((String.valueOf(year))).get(0));
                        monWheelView.setSelection(YaM_map.get(String.valueOf(year)).indexOf((month < 10) ? ("0" + month) : (String.valueOf(month))));
                        monWheelView.setOnWheelItemSelectedListener(new DateWheelView.WheelItemSelectedListener() {
                            @Override
                            public void onItemSelected(int position, String label) {
                                month = Integer.parseInt(YaM_map.get("" + year).get(position));
                            }
                        });
                    }
                });
        }
        // The wheel listeners have already written year and month, so cancel only dismisses the
        // dialog. Confirm writes the label, blanks the screen and requests the report for the
        // selected month.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(mView))
                .setContentBackgroundResource(R.color.transparent)
                .setOverlayBackgroundResource(R.color.overlay_bg_color)
                .setOnClickListener((plus, view) -> {
                    switch (view.getId()) {
                        case R.id.tv_cancel:
                            plus.dismiss();
                            break;
                        case R.id.tv_confirm:
                            plus.dismiss();
                            mTvMenu.setText(month < 10 ? (year + "-0" + month) : (year + "-" + month));
                            //Request data
                            showLoadingDialog();
                            initData();
                            presenter.getReport(sn, month < 10 ? (year + "-0" + month) : (year + "-" + month));
                            break;
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Fills every section from one response. The rankings are sorted in place on the bean's own
     * lists, and the chart buffers are rebuilt by resetData before the day and hour values are
     * written.
     */
    @Override
    public void showReport(MonthBean monthBean) {
        hideLoadingDialog();
        // English collator used to order the traffic_list dates and the internet_time hours as
        // strings.
        RuleBasedCollator usCmp = (RuleBasedCollator) Collator.getInstance(Locale.ENGLISH);
        tvRuntime.setText(onlineTime(monthBean.data.online_duration));
        tvNet.setText(getFlow(monthBean.data.all_traffic));
        // Strips ":00" from busiest_time, so "14:00" becomes "14" for the hour text. The next
        // lines use the full string.
        tvHigh.setText(getString(R.string.em_month_hour, monthBean.data.busiest_time.replace(":00", "")));
        tvSpeed.setText(monthBean.data.speed_test_times + getString(R.string.em_speed_times));
        tvNetReport.setText(getString(R.string.em_month_movie, getMovie(monthBean.data.all_traffic)));
        tvNetHigh.setText(getString(R.string.em_month_time_high, monthBean.data.busiest_time));

        if (monthBean.data.traffic_rank != null) {
            Comparator<MonthBean.TrafficRank> comparator_net = new Comparator<MonthBean.TrafficRank>() {
                @Override
                public int compare(MonthBean.TrafficRank details, MonthBean.TrafficRank t1) {
                    // The arguments are swapped so the sort runs in descending order, largest
                    // traffic first.
                    return Float.compare(t1.all_traffic, details.all_traffic);
                }
            };
            if (monthBean.data.traffic_rank.size() > 1)
                Collections.sort(monthBean.data.traffic_rank, comparator_net);
            // Row visibility follows the list size: two entries show rows one and two and hide row
            // three. Indexes above 2 match no case, so any extra entries are ignored.
            llNetFirst.setVisibility(monthBean.data.traffic_rank.size() >= 1 ? View.VISIBLE : View.GONE);
            llNetSecond.setVisibility(monthBean.data.traffic_rank.size() >= 2 ? View.VISIBLE : View.GONE);
            llNetThird.setVisibility(monthBean.data.traffic_rank.size() >= 3 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < monthBean.data.traffic_rank.size(); i++) {
                int iconID = Utils.getDeviceLogNoShadowId(monthBean.data.traffic_rank.get(i).mac, "");
                switch (i) {
                    case 0:
                        // A returned id of 0 selects the generic device icon.
                        ivNetIcon1.setImageResource(iconID != 0 ? iconID : R.mipmap.device_logo_other_no_shadow);
                        tvNetName1.setText(monthBean.data.traffic_rank.get(i).name);
                        tvNetNum1.setText(getFlow(monthBean.data.traffic_rank.get(i).all_traffic));
                        break;
                    case 1:
                        ivNetIcon2.setImageResource(iconID != 0 ? iconID : R.mipmap.device_logo_other_no_shadow);
                        tvNetName2.setText(monthBean.data.traffic_rank.get(i).name);
                        tvNetNum2.setText(getFlow(monthBean.data.traffic_rank.get(i).all_traffic));
                        break;
                    case 2:
                        ivNetIcon3.setImageResource(iconID != 0 ? iconID : R.mipmap.device_logo_other_no_shadow);
                        tvNetName3.setText(monthBean.data.traffic_rank.get(i).name);
                        tvNetNum3.setText(getFlow(monthBean.data.traffic_rank.get(i).all_traffic));
                        break;
                }
            }
        } else {
            llNetFirst.setVisibility(View.GONE);
            llNetSecond.setVisibility(View.GONE);
            llNetThird.setVisibility(View.GONE);
        }

        if (monthBean.data.terminals_rank != null) {
            Comparator<MonthBean.TerminalsRank> comparator_time = new Comparator<MonthBean.TerminalsRank>() {
                @Override
                public int compare(MonthBean.TerminalsRank details, MonthBean.TerminalsRank t1) {
                    // Same descending order as above, here by online_duration.
                    return Float.compare(t1.online_duration, details.online_duration);
                }
            };
            if (monthBean.data.terminals_rank.size() > 1)
                Collections.sort(monthBean.data.terminals_rank, comparator_time);
            llTimeFirst.setVisibility(monthBean.data.terminals_rank.size() >= 1 ? View.VISIBLE : View.GONE);
            llTimeSecond.setVisibility(monthBean.data.terminals_rank.size() >= 2 ? View.VISIBLE : View.GONE);
            llTimeThird.setVisibility(monthBean.data.terminals_rank.size() >= 3 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < monthBean.data.terminals_rank.size(); i++) {
                int iconID = Utils.getDeviceLogNoShadowId(monthBean.data.terminals_rank.get(i).mac, "");
                switch (i) {
                    case 0:
                        ivTimeIcon1.setImageResource(iconID != 0 ? iconID : R.mipmap.device_logo_other_no_shadow);
                        tvTimeName1.setText(monthBean.data.terminals_rank.get(i).name);
                        tvTimeNum1.setText(onlineTimeHour(monthBean.data.terminals_rank.get(i).online_duration));
                        break;
                    case 1:
                        ivTimeIcon2.setImageResource(iconID != 0 ? iconID : R.mipmap.device_logo_other_no_shadow);
                        tvTimeName2.setText(monthBean.data.terminals_rank.get(i).name);
                        tvTimeNum2.setText(onlineTimeHour(monthBean.data.terminals_rank.get(i).online_duration));
                        break;
                    case 2:
                        ivTimeIcon3.setImageResource(iconID != 0 ? iconID : R.mipmap.device_logo_other_no_shadow);
                        tvTimeName3.setText(monthBean.data.terminals_rank.get(i).name);
                        tvTimeNum3.setText(onlineTimeHour(monthBean.data.terminals_rank.get(i).online_duration));
                        break;
                }
            }
        } else {
            llTimeFirst.setVisibility(View.GONE);
            llTimeSecond.setVisibility(View.GONE);
            llTimeThird.setVisibility(View.GONE);
        }
        // Resets the buffers before filling them, so days missing from traffic_list stay at -1 and
        // hours missing from internet_time stay at 0.
        resetData();
        if (monthBean.data.traffic_list != null) {
            Collections.sort(monthBean.data.traffic_list, new Comparator<MonthBean.TrafficList>() {
                @Override
                public int compare(MonthBean.TrafficList t1, MonthBean.TrafficList t2) {
                    return usCmp.compare(t1.date, t2.date);
                }
            });
            for (int i = 0; i < monthBean.data.traffic_list.size(); i++) {
                String Tx = monthBean.data.traffic_list.get(i).date;
                // Strips the "yyyy-MM-" prefix built from the current selection. The date
                // "yyyy-03-07" with month 3 leaves "07", which gives day 7 and is stored at index
                // 6. The parse only works when year and month match the report's month.
                String  replace = (month < 10) ? (year + "-0" + month) : (year + "-" + month);
                int day = Integer.parseInt(Tx.replace(replace + "-", ""));
                flowList.set(day - 1, monthBean.data.traffic_list.get(i).all_traffic);
            }
            flowChart.updateTime(flowList, dateList);
        }

        if (monthBean.data.internet_time != null) {
            Collections.sort(monthBean.data.internet_time, new Comparator<MonthBean.InternetTime>() {
                @Override
                public int compare(MonthBean.InternetTime t1, MonthBean.InternetTime t2) {
                    return usCmp.compare(t1.hour, t2.hour);
                }
            });
            for (int i = 0; i < monthBean.data.internet_time.size(); i++) {
                String Tx = monthBean.data.internet_time.get(i).hour;
                // Turns "13:00" into 13, stored at mData index 13. Valid hours are 0 to 23,
                // matching the 24 slots.
                int day = Integer.parseInt(Tx.replace(":00", ""));
                mData.set(day, monthBean.data.internet_time.get(i).all_traffic);
            }
            pingBarView.setData(mData, timeList);
        }
        // Both speeds pass through getSpeed, so 0 gives "0Mbps".
        tvMaxDownload.setText(getSpeed(monthBean.data.speed_test_max_download_speed));
        tvMaxUpload.setText(getSpeed(monthBean.data.speed_test_max_upload_speed));
    }

    /**
     * Allocates new lists instead of clearing the old ones. The charts therefore have to be handed
     * them again, as initData and showReport do after calling this method.
     */
    private void resetData(){
        mData = new ArrayList<>();
        flowList = new ArrayList<>();
        for (int x = 0; x < 32; x++) {
            flowList.add(-1.0f);
        }
        for (int x = 0; x < 24; x++) {
            mData.add(0f);
        }
    }

    /**
     * Blanks every text, icon and chart before each request, so values from the previous month are
     * not shown while loading or after a failure.
     */
    private void initData() {
        tvRuntime.setText("");
        tvNet.setText("");
        tvHigh.setText("");
        tvSpeed.setText("");
        tvNetReport.setText("");
        tvNetHigh.setText("");
        ivNetIcon1.setImageResource(R.mipmap.device_logo_other_no_shadow);
        tvNetName1.setText("");
        tvNetNum1.setText("");
        ivNetIcon2.setImageResource(R.mipmap.device_logo_other_no_shadow);
        tvNetName2.setText("");
        tvNetNum2.setText("");
        ivNetIcon3.setImageResource(R.mipmap.device_logo_other_no_shadow);
        tvNetName3.setText("");
        tvNetNum3.setText("");
        ivTimeIcon1.setImageResource(R.mipmap.device_logo_other_no_shadow);
        tvTimeName1.setText("");
        tvTimeNum1.setText("");
        ivTimeIcon2.setImageResource(R.mipmap.device_logo_other_no_shadow);
        tvTimeName2.setText("");
        tvTimeNum2.setText("");
        ivTimeIcon3.setImageResource(R.mipmap.device_logo_other_no_shadow);
        tvTimeName3.setText("");
        tvTimeNum3.setText("");
        resetData();
        flowChart.updateTime(flowList, dateList);
        pingBarView.setData(mData, timeList);
        tvMaxDownload.setText("");
        tvMaxUpload.setText("");
    }

    private int getMovie(float flow) {
        // Scales traffic by 1/8/1024/1024 with one extra decimal digit, adds 5 and divides by 10,
        // rounding half up. Example: 29360128 gives 35, plus 5 is 40, divided by 10 gives 4.
        return ((int) ((flow * 10 / 8 / 1024 / 1024) + 5)) / 10;
    }

    /**
     * Converts seconds to whole days, rounded up with a minimum of 1. Example: 3600 and 86400 both
     * give 1 (86400 is not greater than a day), and 90000 gives ceil(1.04), which is 2.
     */
    private String onlineTime(float time) {
        float day = 1;
        if (time > 24 * 60 * 60)
            day = (float) Math.ceil(time / (24 * 60 * 60));
        DecimalFormat df = new DecimalFormat("#");
        String str = df.format(day) + getString(R.string.parent_control_up_tv_day);
        return str;
    }

    private String onlineTimeHour(float time) {
        // The int cast binds before the division, so integer arithmetic is used. Example: 93784 s
        // gives 1 day, a remainder of 7384 s for 2 hours, and 184 s for 3 minutes.
        int day = (int) time / (60 * 60 * 24);
        int hour = (int) time % (60 * 60 * 24) / (60 * 60);
        int min = (int) time % (60 * 60 * 24) % 3600 / 60;
        // With a nonzero day count, the day-and-hour format is used and minutes are dropped.
        // Otherwise hours and zero-padded minutes are shown: 7500 s gives 2 and "05".
        if (day != 0) {
            return String.format(getString(R.string.em_day_hour), day, hour);
        } else {
            DecimalFormat df = new DecimalFormat("00");
            String str = df.format(min);
            return String.format(getString(R.string.em_hour_min), hour, str);
        }
    }

    /**
     * Divides by 8, then picks a unit. Example: 16384 becomes 2048, over 1024, and gives "2MB". 8
     * times 1536 times 1024 gives a sum of 1536, which is over 1024, and gives "1.5GB". Any
     * nonzero value at or below 8192 gives "1MB". DecimalFormat rounds half-even.
     */
    private String getFlow(float flow) {
        if (flow == 0) {
            return "0MB";
        }
        flow = flow / 8;
        if (flow > 1024) {
            float sum = flow / 1024;
            if (sum > 1024) {
                DecimalFormat df = new DecimalFormat("##.##");
                String string = df.format(sum / 1024) + "GB";
                return string;
            } else {
                DecimalFormat df = new DecimalFormat("#");
                String string = df.format(sum) + "MB";
                return string;
            }
        } else {
            DecimalFormat df = new DecimalFormat("#");
            String string = df.format(1) + "MB";
            return string;
        }
    }

    /**
     * Same thresholds as getFlow without the division by 8. Example: 2048 gives "2Mbps", 1 to 1024
     * gives "1Mbps", and above 1048576 gives Gbps with up to two decimals.
     */
    private String getSpeed(float speed) {
        if (speed == 0) {
            return "0Mbps";
        } else {
            if (speed > 1024) {
                float sum = speed / 1024;
                if (sum > 1024) {
                    DecimalFormat df = new DecimalFormat("##.##");
                    String string = df.format(sum / 1024) + "Gbps";
                    return string;
                } else {
                    DecimalFormat df = new DecimalFormat("#");
                    String string = df.format(sum) + "Mbps";
                    return string;
                }
            } else {
                DecimalFormat df = new DecimalFormat("#");
                String string = df.format(1) + "Mbps";
                return string;
            }
        }
    }

    /**
     * Required by MonthReport.IView. The presenter is assigned in initPresenter, so this method
     * does nothing here.
     */
    @Override
    public void setPresenter(MonthReport.IPresenter persenter) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    /**
     * Hides the loading dialog and shows a toast. The fields stay as blank as initData left them.
     */
    @Override
    public void showFail(int resCode) {
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
    }

    /**
     * Turns the sorted "yyyy-MM" list into labelsYear and YaM_map, then selects the latest month
     * and requests its report. Example: Y1-11, Y1-12, Y2-01 gives Y1 mapped to [11, 12], Y2 mapped
     * to [01], labelsYear [Y1, Y2], and a selection of Y2, month 1.
     */
    @Override
    public void setSelectLabels(MonthSelectBean monthSelectBean) {
        hideLoadingDialog();
        LogUtil.d("MONTH DATA :", String.valueOf(monthSelectBean.data));
        ArrayList<String> monthsList = new ArrayList<>();
        if (monthSelectBean.data == null || monthSelectBean.data.isEmpty())
            isMapLoad = false;
        else {
            Collections.sort(monthSelectBean.data);
            int i = 0;
            // Entries are "yyyy-MM"; group the months under their year
            String tempYear = "1900";
            while (i < monthSelectBean.data.size()) {
                String[] str = monthSelectBean.data.get(i).split("-");
                // A single entry is stored directly and ends the loop. i is not advanced on this
                // path, so the break is what stops it.
                if (monthSelectBean.data.size() == 1) {
                    String year = str[0];
                    monthsList.add(str[1]);
                    YaM_map.put(year, monthsList);
                    labelsYear.add(str[0]);
                    break;
                } else {
                    // A change of year stores the finished month list under the previous year and
                    // starts a new list.
                    if (!tempYear.equals("1900") && !tempYear.equals(str[0])) {
                        Collections.sort(monthsList);
                        YaM_map.put(tempYear, monthsList);
                        monthsList = new ArrayList<>();
                    }
                    tempYear = str[0];
                    // Always true, because tempYear was just taken from this same string.
                    if (monthSelectBean.data.get(i).contains(tempYear))
                        monthsList.add(str[1]);
                    // The last entry flushes the final year's list, which no later year change
                    // would store.
                    if (i == (monthSelectBean.data.size() - 1) && monthsList.size() > 0) {
                        Collections.sort(monthsList);
                        YaM_map.put(tempYear, monthsList);
                    }
                    if (!labelsYear.contains(str[0]))
                        labelsYear.add(str[0]);
                    i++;
                }
            }
            isMapLoad = true;
            LogUtil.d("MONTH yam map :", YaM_map + "");
        }
        // On an empty list, year and month keep the previous-month default from initValue, and
        // that month is still requested.
        if (isMapLoad) {
            recentYear = Collections.max(labelsYear);
            ArrayList<String> tempMonthList = YaM_map.get(recentYear);
            recentMonth = Collections.max(tempMonthList);
            year = Integer.parseInt(recentYear);
            month = Integer.parseInt(recentMonth);
        }
        mTvMenu.setText(month < 10 ? (year + "-0" + month) : (year + "-" + month));
        //Request data
        showLoadingDialog();
        initData();
        presenter.getReport(sn, month < 10 ? (year + "-0" + month) : (year + "-" + month));
    }

    /**
     * Supplies the presenter that initView, chooseMonth and setSelectLabels call.
     */
    @Override
    protected void initPresenter() {
        presenter = new MonthReportPresenter(this);
    }
}

/*
 * Shows a monthly usage report for the router whose serial number comes from NetWorkUtils base
 * info: totals, the top three devices by traffic and by online time, a per-day traffic line chart,
 * a per-hour traffic bar chart and peak speeds. Startup runs initValue and then initView, which
 * blanks the screen and asks the presenter for the months that have reports. setSelectLabels
 * groups those "yyyy-MM" strings by year, picks the newest month and requests its report, which
 * showReport draws. chooseMonth lets the user pick another listed month on two wheels and requests
 * it on confirm. The year and month fields are the shared selection behind every request and the
 * header text.
 */
package com.obrelor.old.router.Anew.EasyMesh.MonthReport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.DateWheelView;
import com.obrelor.old.router.databinding.ActivityMonthReportBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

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
 * View side of the month report: it keeps the selected month, the month lists per year and the
 * chart data, and turns presenter results into view updates.
 */
public class MonthReportActivity extends EasyMeshBaseActivity<MonthReportPresenter> implements MonthReport.IView {//月报

    private ActivityMonthReportBinding mBinding;

    /**
     * Serial number sent with both the month-list request and each report request, read once in
     * initValue.
     */
    private String sn;
    /**
     * Selected report year and month, starting at the previous calendar month. The wheel listeners
     * in chooseMonth change them as soon as a wheel moves, while only confirm writes them to the
     * header and requests a report.
     */
    private int year;
    private int month;

    /**
     * Hourly traffic for the bar chart, 24 slots indexed by hour after resetData, which swaps in a
     * new list rather than clearing this one.
     */
    private static List<Float> mData = new ArrayList<>();
    /**
     * Axis labels 00:00 through 24:00, giving 25 labels for the 24 hourly values.
     */
    private static List<String> timeList = new ArrayList<>();

    /**
     * Per-day traffic for the line chart; day d is stored at index d-1, and -1 marks a day the
     * report gave no value for.
     */
    private ArrayList<Float> flowList = new ArrayList<>();
    /**
     * Day numbers 1 to 31 used as the line chart's x labels, filled once in initValue.
     */
    private ArrayList<Integer> dateList = new ArrayList<>();

    /**
     * Years that have reports, as four-digit strings, filled by setSelectLabels and used for the
     * year wheel.
     */
    private List<String> labelsYear = new ArrayList<>();
    /**
     * Maps a year string to its sorted month strings, e.g. "2024" to ["01","02"], so the month
     * wheel can show only months with data.
     */
    private Map<String, ArrayList<String>> YaM_map = new HashMap<>();

    /**
     * True once setSelectLabels received a non-empty list; chooseMonth then offers the loaded
     * months instead of only the header's month.
     */
    private boolean isMapLoad;
    private String recentYear;
    private String recentMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityMonthReportBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initValue();
        initView();
    }

    private void initView() {
        mBinding.header.tvTitleName.setText(R.string.manage_function_month_report);
        mBinding.header.tvBarMenu.setTextColor(getResources().getColor(com.obrelor.old.router.R.color.em_title_btn_color));
        // Pads single-digit months, so year 2024 and month 5 show as "2024-05"; chooseMonth later
        // splits this text on "-".
        mBinding.header.tvBarMenu.setText(year + (month < 10 ? "-0" : "-") + month);
        mBinding.header.tvBarMenu.setOnClickListener(v -> chooseMonth());
        mBinding.header.ivGrayBack.setOnClickListener(v -> onBackPressed());

        mBinding.tvProduct.setText(getString(R.string.em_report_dev_model_format,
                EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model, "")));

        // The charts get their label lists here. initData below swaps in blank value lists and
        // redraws both charts.
        mBinding.flowChart.updateTime(flowList, dateList);
        mBinding.pingBarView.setData(mData, timeList);
        showLoadingDialog();
        initData();
        // The list of months with reports comes back through setSelectLabels, which then requests
        // the report itself.
        presenter.getYearAndMonth(sn);


    }

    private void initValue() {
        sn = NetWorkUtils.getInstence().getBaseInfo().sn;
        Calendar date = Calendar.getInstance();
        // Steps back one month before reading the fields, so the year rolls back too: in January
        // 2025 the default becomes December 2024.
        date.add(Calendar.MONTH, -1);
        year = date.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added after stepping back one month. In June the
        // header shows "-05".
        month = date.get(Calendar.MONTH) + 1;//默认上个月

        //静态列表，避免重复打开页面时标签累加
        timeList.clear();
        // Builds zero-padded hour labels, e.g. i = 7 gives "07:00" and i = 24 gives "24:00".
        for (int i = 0; i < 25; i++) {
            String time;
            if (i < 10) {
                time = "0" + i + ":00";
            } else {
                time = i + ":00";
            }
            timeList.add(time);
        }

        // Adds 1 to 31, one label per possible day of a month.
        for (int i = 1; i < 32; i++) {
            dateList.add(i);
        }
    }

    private void chooseMonth() {//点击选择月份
        View mView = LayoutInflater.from(this).inflate(com.obrelor.old.router.R.layout.em_dialog_month, null);
        // The header text "2024-05" splits into ["2024", "05"]. It is the month currently shown
        // and the one the wheels start on.
        String[] yaM = mBinding.header.tvBarMenu.getText().toString().split("-");

        // Each wheel holds a single entry taken from the header, and its listener just parses that
        // entry back into year or month.
        if (!isMapLoad) {//无数据时，则显示实际日期并不可选择
            List<String> labels = new ArrayList<>();
            labels.add(yaM[0]);
            DateWheelView wv_year = mView.findViewById(com.obrelor.old.router.R.id.year);
            wv_year.setLabels(labels);
            wv_year.setSelection(0);
            wv_year.setOnWheelItemSelectedListener((position, label) -> year = Integer.parseInt(labels.get(position)));
            List<String> month_labels = new ArrayList<>();
            month_labels.add(yaM[1]);
            DateWheelView wv_month = mView.findViewById(com.obrelor.old.router.R.id.month);
            wv_month.setLabels(month_labels);
            wv_month.setSelection(0);
            wv_month.setOnWheelItemSelectedListener((position, label) -> month = Integer.parseInt(month_labels.get(position)));

        } else {
            // Sorting the strings also sorts the years numerically, since all are four digits. The
            // year wheel then starts on the selected year.
            Collections.sort(labelsYear);
            DateWheelView wv_year = mView.findViewById(com.obrelor.old.router.R.id.year);
            wv_year.setLabels(labelsYear);
            wv_year.setSelection(labelsYear.indexOf(String.valueOf(year)));
            // With one year, the month wheel is filled once from that year's list. The month is
            // taken from the header when the header shows this year, otherwise it is the year's
            // earliest month.
            if (labelsYear.size() == 1) {//只有一个年份时，只是月联动
                wv_year.setOnWheelItemSelectedListener((position, label) -> year = Integer.parseInt(labelsYear.get(position)));

                DateWheelView wv_month = mView.findViewById(com.obrelor.old.router.R.id.month);
                wv_month.setLabels(YaM_map.get(String.valueOf(year)));
                if (yaM[0].equals(String.valueOf(year)) && YaM_map.containsKey(yaM[0])) {
                    month = Integer.parseInt(yaM[1]);
                } else {
                    month = Integer.parseInt(YaM_map.get(String.valueOf(year)).get(0));
                }
                // The lookup needs a two-digit string to match the map entries, so month 3 is
                // searched as "03".
                wv_month.setSelection(YaM_map.get(String.valueOf(year)).indexOf(month < 10 ? "0" + month : String.valueOf(month)));
                wv_month.setOnWheelItemSelectedListener((position, label) -> month = Integer.parseInt(YaM_map.get("" + year).get(position)));
            } else {
                // With several years, the month wheel is rebuilt each time the year wheel reports
                // a selection, so it only offers months with reports for that year.
                wv_year.setOnWheelItemSelectedListener((position, label) -> {//多个年份时，要进行联动
                    year = Integer.parseInt(labelsYear.get(position));
                    DateWheelView wv_month = mView.findViewById(com.obrelor.old.router.R.id.month);
                    wv_month.setLabels(YaM_map.get(String.valueOf(year)));
                    // Going back to the header's year restores the header's month; any other year
                    // starts on its earliest listed month.
                    if (yaM[0].equals(String.valueOf(year)) && YaM_map.containsKey(yaM[0])) {
                        month = Integer.parseInt(yaM[1]);
                    } else {
                        month = Integer.parseInt(YaM_map.get(String.valueOf(year)).get(0));
                    }
                    wv_month.setSelection(YaM_map.get(String.valueOf(year)).indexOf(month < 10 ? "0" + month : String.valueOf(month)));
                    wv_month.setOnWheelItemSelectedListener((position1, label1) -> month = Integer.parseInt(YaM_map.get("" + year).get(position1)));
                });
            }
        }

        // Cancel only closes the dialog. Confirm writes the chosen month to the header, blanks the
        // views and requests that month's report, e.g. year 2024 and month 3 request "2024-03".
        DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(mView))
                .setContentBackgroundResource(com.obrelor.old.router.R.color.transparent)
                .setOverlayBackgroundResource(com.obrelor.old.router.R.color.overlay_bg_color)
                .setOnClickListener((dialog, view1) -> {
                    final int i = view1.getId();
                    if (i == com.obrelor.old.router.R.id.tv_cancel) {
                        dialog.dismiss();
                    } else if (i == com.obrelor.old.router.R.id.tv_confirm) {
                        dialog.dismiss();
                        mBinding.header.tvBarMenu.setText(month < 10 ? year + "-0" + month : year + "-" + month);
                        showLoadingDialog();
                        initData();
                        presenter.getReport(sn, month < 10 ? year + "-0" + month : year + "-" + month);
                    }
                }).create();
        //弹窗
        dialogPlus.show();
    }

    @Override
    public void showReport(MonthBean.DataBean dataBean) {
        // An English-locale collator orders the date and hour strings below before they are copied
        // into the chart lists.
        hideLoadingDialog();

        RuleBasedCollator collator = (RuleBasedCollator) Collator.getInstance(Locale.ENGLISH);

        //  1.概览报告
        mBinding.tvRuntime.setText(onlineTime(dataBean.online_duration));
        mBinding.tvNet.setText(getFlow(dataBean.all_traffic));
        // Strips ":00" from the busiest hour, so "20:00" is passed to the format as "20".
        mBinding.tvHigh.setText(getString(R.string.em_report_peak_format, dataBean.busiest_time.replace(":00", "")));
        mBinding.tvSpeed.setText(Utils.getStringWithArabicNumbers(this, R.string.tw_report_speed_test_format, dataBean.speed_test_times));

        //  2.各项数据
        //   (1).网络活动
        mBinding.tvNetReport.setText(Utils.getStringWithArabicNumbers(this, R.string.em_report_total_traffic, getMovie(dataBean.all_traffic)));
        mBinding.tvNetHigh.setText(getString(R.string.tw_report_net_peak_format, dataBean.busiest_time));

        if (dataBean.traffic_rank != null) {
            //流量大小排序规则
            Comparator<MonthBean.TrafficRank> comparator = (s, l) -> Float.compare(l.all_traffic, s.all_traffic);

            if (dataBean.traffic_rank.size() > 1)
                Collections.sort(dataBean.traffic_rank, comparator);

            // One row is shown per ranked device, up to three. The switch below writes only
            // indexes 0 to 2 and skips the rest.
            mBinding.llNetFirst.setVisibility(dataBean.traffic_rank.size() >= 1 ? View.VISIBLE : View.GONE);
            mBinding.llNetSecond.setVisibility(dataBean.traffic_rank.size() >= 2 ? View.VISIBLE : View.GONE);
            mBinding.llNetThird.setVisibility(dataBean.traffic_rank.size() >= 3 ? View.VISIBLE : View.GONE);

            for (int i = 0; i < dataBean.traffic_rank.size(); i++) {
                // An icon id of 0 means no device icon matched the MAC, so the generic device logo
                // is shown instead.
                int iconRes = Utils.getDeviceLogNoShadowId(dataBean.traffic_rank.get(i).mac, "");
                switch (i) {
                    case 0:
                        mBinding.ivNetIconFirst.setImageResource(iconRes == 0 ? com.obrelor.old.router.R.mipmap.device_logo_other_no_shadow : iconRes);
                        mBinding.tvNetNameFirst.setText(dataBean.traffic_rank.get(i).name);
                        mBinding.tvNetNumFirst.setText(getFlow(dataBean.traffic_rank.get(i).all_traffic));
                        break;
                    case 1:
                        mBinding.ivNetIconSecond.setImageResource(iconRes == 0 ? com.obrelor.old.router.R.mipmap.device_logo_other_no_shadow : iconRes);
                        mBinding.tvNetNameSecond.setText(dataBean.traffic_rank.get(i).name);
                        mBinding.tvNetNumSecond.setText(getFlow(dataBean.traffic_rank.get(i).all_traffic));
                        break;
                    case 2:
                        mBinding.ivNetIconThird.setImageResource(iconRes == 0 ? com.obrelor.old.router.R.mipmap.device_logo_other_no_shadow : iconRes);
                        mBinding.tvNetNameThird.setText(dataBean.traffic_rank.get(i).name);
                        mBinding.tvNetNumThird.setText(getFlow(dataBean.traffic_rank.get(i).all_traffic));
                        break;
                    default:
                        break;
                }
            }
        } else {
            mBinding.llNetFirst.setVisibility(View.GONE);
            mBinding.llNetSecond.setVisibility(View.GONE);
            mBinding.llNetThird.setVisibility(View.GONE);
        }

        //   (2).设备在线
        if (dataBean.terminals_rank != null) {
            //在线时长排序规则
            Comparator<MonthBean.TerminalsRank> comparator = (s, l) -> Float.compare(l.online_duration, s.online_duration);

            if (dataBean.terminals_rank.size() > 1)
                Collections.sort(dataBean.terminals_rank, comparator);

            mBinding.llTimeFirst.setVisibility(dataBean.terminals_rank.size() >= 1 ? View.VISIBLE : View.GONE);
            mBinding.llTimeSecond.setVisibility(dataBean.terminals_rank.size() >= 2 ? View.VISIBLE : View.GONE);
            mBinding.llTimeThird.setVisibility(dataBean.terminals_rank.size() >= 3 ? View.VISIBLE : View.GONE);

            for (int i = 0; i < dataBean.terminals_rank.size(); i++) {
                int iconRes = Utils.getDeviceLogNoShadowId(dataBean.terminals_rank.get(i).mac, "");
                switch (i) {
                    case 0:
                        mBinding.ivTimeIconFirst.setImageResource(iconRes == 0 ? com.obrelor.old.router.R.mipmap.device_logo_other_no_shadow : iconRes);
                        mBinding.tvTimeNameFirst.setText(dataBean.terminals_rank.get(i).name);
                        mBinding.tvTimeNumFirst.setText(onlineTimeHour(dataBean.terminals_rank.get(i).online_duration));
                        break;
                    case 1:
                        mBinding.ivTimeIconSecond.setImageResource(iconRes == 0 ? com.obrelor.old.router.R.mipmap.device_logo_other_no_shadow : iconRes);
                        mBinding.tvTimeNameSecond.setText(dataBean.terminals_rank.get(i).name);
                        mBinding.tvTimeNumSecond.setText(onlineTimeHour(dataBean.terminals_rank.get(i).online_duration));
                        break;
                    case 2:
                        mBinding.ivTimeIconThird.setImageResource(iconRes == 0 ? com.obrelor.old.router.R.mipmap.device_logo_other_no_shadow : iconRes);
                        mBinding.tvTimeNameThird.setText(dataBean.terminals_rank.get(i).name);
                        mBinding.tvTimeNumThird.setText(onlineTimeHour(dataBean.terminals_rank.get(i).online_duration));
                        break;
                    default:
                        break;
                }
            }
        } else {
            mBinding.llTimeFirst.setVisibility(View.GONE);
            mBinding.llTimeSecond.setVisibility(View.GONE);
            mBinding.llTimeThird.setVisibility(View.GONE);
        }

        // Fresh lists are needed so values from the previously shown month do not remain in days
        // or hours this report leaves out.
        resetData();
        //   (3).上网量折线图
        if (dataBean.traffic_list != null) {//先把列表进行排序，然后进行赋值
            // Each "yyyy-MM-dd" date goes to its day slot, so "2024-05-17" fills index 16. An
            // unparsable day falls back to day 1. When two entries share a day, the later one in
            // sorted order wins.
            Collections.sort(dataBean.traffic_list, (o1, o2) -> collator.compare(o1.date, o2.date));

            for (int i = 0; i < dataBean.traffic_list.size(); i++) {
                String dateTime = dataBean.traffic_list.get(i).date;
                int index;
                try {
                    index = Integer.parseInt(dateTime.substring(dateTime.lastIndexOf("-") + 1));
                } catch (Exception e) {
                    index = 1;
                }
                flowList.set(index - 1, dataBean.traffic_list.get(i).all_traffic);
            }
            mBinding.flowChart.updateTime(flowList, dateList);
        }

        //   (4).上网时间柱状图
        if (dataBean.internet_time != null) {
            //对时间进行排序
            Collections.sort(dataBean.internet_time, (o1, o2) -> collator.compare(o1.hour, o2.hour));
            // The hour string "07:00" becomes 7 and fills slot 7. Hours must give 0 to 23, the 24
            // slots that resetData creates.
            for (int i = 0; i < dataBean.internet_time.size(); i++) {
                int index = Integer.parseInt(dataBean.internet_time.get(i).hour.replace(":00", ""));
                mData.set(index, dataBean.internet_time.get(i).all_traffic);
            }
            // Both charts are redrawn only when their lists are present; otherwise they keep the
            // blank data set by initData.
            mBinding.pingBarView.setData(mData, timeList);
        }

        //  3.网络速率
        mBinding.tvMaxDownload.setText(getSpeed(dataBean.speed_test_max_download_speed));
        mBinding.tvMaxUpload.setText(getSpeed(dataBean.speed_test_max_upload_speed));
    }

    /**
     * Creates new lists rather than clearing the old ones, so the charts show the new values only
     * once updateTime or setData gets them.
     */
    private void resetData() {//重置数据
        mData = new ArrayList<>();
        flowList = new ArrayList<>();
        // Creates 32 slots at -1. Days 1 to 31 use indexes 0 to 30.
        for (int i = 0; i < 32; i++) {
            flowList.add(-1f);
        }

        for (int i = 0; i < 24; i++) {
            mData.add(0f);
        }
    }

    /**
     * Blanks every text field, resets the six ranking icons to the generic logo and redraws empty
     * charts. It runs before each report request so stale values never stay on screen while
     * loading.
     */
    private void initData() {
        mBinding.tvRuntime.setText("");
        mBinding.tvNet.setText("");
        mBinding.tvHigh.setText("");
        mBinding.tvSpeed.setText("");

        mBinding.tvNetReport.setText("");
        mBinding.tvNetHigh.setText("");

        mBinding.ivNetIconFirst.setImageResource(com.obrelor.old.router.R.mipmap.device_logo_other_no_shadow);
        mBinding.tvNetNameFirst.setText("");
        mBinding.tvNetNumFirst.setText("");


        mBinding.ivNetIconSecond.setImageResource(com.obrelor.old.router.R.mipmap.device_logo_other_no_shadow);
        mBinding.tvNetNameSecond.setText("");
        mBinding.tvNetNumSecond.setText("");


        mBinding.ivNetIconThird.setImageResource(com.obrelor.old.router.R.mipmap.device_logo_other_no_shadow);
        mBinding.tvNetNameThird.setText("");
        mBinding.tvNetNumThird.setText("");


        mBinding.ivTimeIconFirst.setImageResource(com.obrelor.old.router.R.mipmap.device_logo_other_no_shadow);
        mBinding.tvTimeNameFirst.setText("");
        mBinding.tvTimeNumFirst.setText("");


        mBinding.ivTimeIconSecond.setImageResource(com.obrelor.old.router.R.mipmap.device_logo_other_no_shadow);
        mBinding.tvTimeNameSecond.setText("");
        mBinding.tvTimeNumSecond.setText("");


        mBinding.ivTimeIconThird.setImageResource(com.obrelor.old.router.R.mipmap.device_logo_other_no_shadow);
        mBinding.tvTimeNameThird.setText("");
        mBinding.tvTimeNumThird.setText("");

        resetData();

        //   (3).上网量折线图
        mBinding.flowChart.updateTime(flowList, dateList);

        //   (4).上网时间柱状图
        mBinding.pingBarView.setData(mData, timeList);

        //  3.网络速率
        mBinding.tvMaxDownload.setText("");
        mBinding.tvMaxUpload.setText("");
    }

    //转电影时长单位
    private int getMovie(float size) {
        // Divides by 8 and 1024 twice, then rounds to the nearest whole number. The value is
        // scaled by 10, 5 is added and integer division by 10 follows: 2.46 becomes 29.6, cast to
        // 29, then 2; 2.56 becomes 30.6, then 3.
        return (int) (size * 10f / 8 / 1024 / 1024 + 5) / 10;
    }

    //在线时长
    private String onlineTime(float span) {
        // Any span up to one day, including 0, counts as 1 day. Longer spans round up, so 90000
        // seconds gives ceil(1.04) = 2 days.
        float day = 1;
        if (span > 86400) {
            day = (float) Math.ceil(span / 86400);
        }

        //通过规定格式返回在线天数
        DecimalFormat df = new DecimalFormat("#");
        return df.format(day) + getString(R.string.em_report_online_time_format);
    }

    //在线时长（天、小时、分钟）
    private String onlineTimeHour(float duration) {
        // The cast applies before the division and remainders, so each part is whole. For 93784
        // seconds this gives day 1, remainder 7384, hour 2 and minute 3.
        int day = (int) duration / (60 * 60 * 24);
        int hour = (int) duration % (60 * 60 * 24) / (60 * 60);
        int minute = (int) duration % (60 * 60 * 24) % (60 * 60) / 60;

        // From one day upward, minutes are dropped and the text is days plus hours.
        if (day != 0)//大于等于1天时返回
            return day + getString(R.string.common_day) + hour + getString(R.string.common_hour);

        DecimalFormat decimalFormat = new DecimalFormat("00");
        // Minutes are padded to two digits, so 3900 seconds reads as 1 hour and "05" minutes.
        String halfMinute = decimalFormat.format(minute);
        return hour + getString(R.string.common_hour) + halfMinute + getString(R.string.common_minute);
    }

    //设配网络流量单位
    private String getFlow(float size) {
        if (size == 0)
            return "0MB";

        // The size is divided by 8 before the unit thresholds. Any nonzero result up to 1024 is
        // shown as "1MB", never as a smaller unit.
        float arg = size / 8;
        if (arg > 1024) {
            // Above 1024 × 1024, the value is shown in GB with up to two decimals, e.g. 3 × 1024 ×
            // 1024 becomes "3GB". Otherwise it is whole MB, e.g. 5120 becomes "5MB", with
            // DecimalFormat rounding half-even.
            if (arg / 1024 > 1024) {
                //保留两位小数GB
                float gSize = arg / 1024 / 1024;

                DecimalFormat df = new DecimalFormat("##.##");
                return df.format(gSize) + "GB";
            } else {
                //MB
                float mSize = arg / 1024;

                DecimalFormat df = new DecimalFormat("#");
                return df.format(mSize) + "MB";
            }
        } else {
            //MB
            float mSize = 1;

            DecimalFormat df = new DecimalFormat("#");
            return df.format(mSize) + "MB";
        }
    }

    //设配网络速率单位
    private String getSpeed(float size) {

        // Same thresholds as getFlow but without dividing by 8: 2048 becomes "2Mbps", and any
        // nonzero value up to 1024 becomes "1Mbps".
        if (size == 0) return "0Mbps";

        if (size > 1024) {
            //G
            if (size / 1024 > 1024) {
                //转成G
                float gSize = size / 1024 / 1024;

                DecimalFormat df = new DecimalFormat("##.##");
                return df.format(gSize) + "Gbps";
            }
            //M
            else {
                //Mbps
                float mSize = size / 1024;

                DecimalFormat df = new DecimalFormat("#");
                return df.format(mSize) + "Mbps";
            }
        }
        //M
        else {
            //Mbps
            float mSize = 1;

            DecimalFormat df = new DecimalFormat("#");
            return df.format(mSize) + "Mbps";
        }
    }

    @Override
    public void showFail(int code) {
        // The error code is not used. Every failure gets the same toast after the loading dialog
        // is closed.
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.em_common_get_fail);
    }

    @Override
    public void setSelectLabels(List<String> labels) {
        // Groups the "yyyy-MM" labels into YaM_map and labelsYear, picks the newest month and
        // requests its report. If the list is empty, the previous-month default from initValue is
        // requested instead.
        hideLoadingDialog();

        //属于年份的月份
        ArrayList<String> labelsMonth = new ArrayList<>();

        //当前处理的年份
        String currentYear = "1900";

        if (labels != null && !labels.isEmpty()) {

            LogUtil.d("MONTH DATA :", labels.toString());
            // Sorting puts all labels of a year next to each other, which the grouping below
            // relies on.
            Collections.sort(labels);

            for (int i = 0; i < labels.size(); i++) {

                String[] YaM = labels.get(i).split("-");

                // With exactly one label, the loop stores that single year and month and stops on
                // its first pass.
                if (labels.size() == 1) {//只有一条数据时
                    String yyear = YaM[0];
                    labelsMonth.add(YaM[1]);
                    YaM_map.put(yyear, labelsMonth);
                    labelsYear.add(YaM[0]);
                    break;
                }

                //初始化集合
                if (currentYear.equals("1900") || currentYear.equals(YaM[0])) {

                    currentYear = YaM[0];
                    if (labels.get(i).contains(currentYear))
                        labelsMonth.add(YaM[1]);

                    //若为最后一条则进行存储数据
                    if (i == labels.size() - 1 && labelsMonth.size() > 0) {

                        Collections.sort(labelsMonth);
                        YaM_map.put(currentYear, labelsMonth);
                    }
                } else {
                    //将数据放在对应的年份集合里面
                    Collections.sort(labelsMonth);
                    YaM_map.put(currentYear, labelsMonth);

                    //清空数据
                    labelsMonth = new ArrayList<>();

                    //更新数据
                    currentYear = YaM[0];
                    if (labels.get(i).contains(currentYear))
                        labelsMonth.add(YaM[1]);

                    //若为最后一条则进行存储数据
                    if (i == labels.size() - 1 && labelsMonth.size() > 0) {

                        Collections.sort(labelsMonth);
                        YaM_map.put(currentYear, labelsMonth);
                    }
                }

                // Each year is added once even though several labels share it.
                if (!labelsYear.contains(YaM[0])) {
                    labelsYear.add(YaM[0]);
                }
            }
            isMapLoad = true;
            LogUtil.d("MONTH yam map :", YaM_map + "");
        } else {
            isMapLoad = false;
        }

        if (isMapLoad) {
            // Taking the string maximum works because years have four digits and months two: the
            // newest year, then that year's latest month.
            recentYear = Collections.max(labelsYear);
            recentMonth = Collections.max(YaM_map.get(recentYear));
            year = Integer.parseInt(recentYear);
            month = Integer.parseInt(recentMonth);
        }

        // The header must match the request, since chooseMonth later reads its starting month back
        // from this text.
        mBinding.header.tvBarMenu.setText(month < 10 ? year + "-0" + month : year + "-" + month);

        showLoadingDialog();
        initData();
        presenter.getReport(sn, month < 10 ? year + "-0" + month : year + "-" + month);
    }

    @Override
    protected void initPresenter() {
        // Creates the presenter that initView, chooseMonth and setSelectLabels call for month
        // lists and reports.
        presenter = new MonthReportPresenter(this);
    }

    @Override
    public void setPresenter(MonthReport.IPresenter presenter) {

    }

    @Override
    public void toNextActivity(Class cls1) {

    }

    @Override
    public void ErrorHandle(int errorCode) {

    }
}

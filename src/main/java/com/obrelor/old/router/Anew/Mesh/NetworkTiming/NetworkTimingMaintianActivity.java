/*
 * Lets the user edit the router's automatic maintenance schedule: an on/off switch, a
 * delayed-restart switch, a grid of weekday toggles and two wheels for the reboot hour and minute.
 * On creation it fills the wheel and grid data, seeds the wheels from the displayed time, then
 * asks the presenter for the stored config. showGetSuccess copies that config into the shared
 * fields time, array, mHour and mMinu and into the widgets. Edits update the same fields, and the
 * save menu packs them into an AutoMaint for the presenter, whose callbacks close the saving popup
 * with a success or failure message.
 */
package com.obrelor.old.router.Anew.Mesh.NetworkTiming;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.LoopWheel.adapter.ArrayWheelAdapter;
import com.obrelor.old.router.view.LoopWheel.lib.WheelView;
import com.obrelor.old.router.view.LoopWheel.listener.OnItemSelectedListener;
import com.obrelor.router.network.net.data.protocal.body.Protocal2304Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 组网模式新建自动维护时间
 */
public class NetworkTimingMaintianActivity extends BaseActivity<MaintanceContract.maintancePresenter> implements
        View.OnClickListener, AdapterView.OnItemClickListener, MaintanceContract.maintanceView, View.OnTouchListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.tv_time_mainten)
    TextView tvTimeMainten;
    @BindView(R.id.tlb_mainten_switch)
    ToggleButton tlbMaintenSwitch;
    @BindView(R.id.tv_delayed_restart)
    TextView tvDelayedRestart;
    @BindView(R.id.tlb_delayed_switch)
    ToggleButton tlbDelayedSwitch;
    @BindView(R.id.btn_network_mainten_save)
    Button btnSave;
    @BindView(R.id.maintance_list)
    GridView maintanceList;
    @BindView(R.id.reboot_time)
    TextView rebootTime;
    @BindView(R.id.maintance_set_time)
    LinearLayout mSetTime;
    @BindView(R.id.time_picker_hour)
    WheelView pickerHour;
    @BindView(R.id.time_picker_minu)
    WheelView pickerMinu;
    @BindView(R.id.picker_layout)
    LinearLayout pickerLayout;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.delay_layout)
    LinearLayout delayLayout;

    /**
     * Shows one cell per weekday label. A cell is drawn bold orange when its position holds a
     * non-zero flag in the selection array, and normal otherwise.
     */
    public class GridAdapter extends BaseAdapter {
        private List<String> data;
        /**
         * Maps a grid position to 0 or 1. SparseIntArray.get returns 0 for a missing key, so a
         * position that was never set counts as unselected.
         */
        private SparseIntArray intArray = new SparseIntArray(7);
        private Context context;

        public GridAdapter(List<String> data, Context context) {
            this.data = data;
            this.context = context;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Swaps in the caller's array by reference rather than copying it, then redraws. The
         * activity passes its own array, so later changes to that array show up on the next
         * redraw.
         */
        public void setSelecte(SparseIntArray array) {
            this.intArray = array;
            notifyDataSetChanged();
        }

        /**
         * Reuses a recycled cell's holder from its tag when one is available, and only inflates
         * and builds a holder when convertView is null.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ms_grid_item, parent, false);
                holder = new GridHolder(convertView);
            } else {
                holder = (GridHolder) convertView.getTag();
            }
            String s = data.get(position);
            holder.tv.setText(s);
            // The last cell hides its divider line.
            if (position == data.size() - 1) {
                holder.line.setVisibility(View.GONE);
            }

            // A value of 0 means unselected; any other stored value, not just 1, takes the
            // highlighted branch.
            if (intArray.get(position) == 0) {
                holder.tv.setTextColor(parent.getResources().getColor(R.color.mesh_guide_textview_color));
                holder.tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                holder.tv.setTextColor(parent.getResources().getColor(R.color.basic_orange_bg));
                holder.tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            return convertView;
        }

        class GridHolder {
            TextView tv;
            View line;

            public GridHolder(View view) {
                tv = view.findViewById(R.id.grid_item_tv);
                line = view.findViewById(R.id.grid_item_line);
                // Storing the holder as the view's tag lets getView fetch it again when the view
                // is recycled.
                view.setTag(this);

            }
        }
    }

    /**
     * Weekday labels loaded from the mesh_week string array; position i in this list is flag i in
     * array and in freq.
     */
    private List<String> data;
    private GridAdapter mAdapter;
    /**
     * Network mode read from NetWorkUtils; initValues hides the delayed-restart row when it equals
     * 16.
     */
    private int mode;
    /**
     * Wheel entries "00".."23" and "00".."59", so a wheel index equals the numeric hour or minute
     * it shows.
     */
    private List<String> hours;
    private List<String> minu;
    /**
     * Two-digit hour and minute pieces; each wheel listener rebuilds time from both, so
     * StringToInt must seed them before the first wheel event.
     */
    private String mHour = "";
    private String mMinu = "";
    /**
     * Semicolon-joined weekday flags built at save time, e.g. "1;0;1;0;0;0;0" for the first and
     * third labels.
     */
    private String freq = "";
    /**
     * Reboot time as "HH:mm". It is sent in the saved config and replaced by the router's value in
     * showGetSuccess.
     */
    private String time = "00:00";
    private Advance.AutoMaint autoMaint;
    /**
     * The all-unselected frequency, with seven zero flags; it is used both as the fallback for an
     * empty reply and to detect that no day was picked.
     */
    private final String DEFAULT_DATA_SELECTE = "0;0;0;0;0;0;0";
    /**
     * Selection flags shared with the grid adapter through setSelecte; it is written by grid
     * clicks and by strToArr.
     */
    private SparseIntArray array = new SparseIntArray(7);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_network_timing_maintian);
        ButterKnife.bind(this);
        initValues();
    }

    /**
     * Runs only after ButterKnife.bind, because every step touches bound views. The fetch is
     * issued last so that the adapter, wheels and listeners already exist when showGetSuccess
     * writes to them.
     */
    private void initValues() {
        mode = NetWorkUtils.getInstence().getMode();
        tvBarMenu.setText(R.string.common_save);
        tvTitleName.setText(R.string.mesh_setting_system_main);
        initData();
        mAdapter = new GridAdapter(data, NetworkTimingMaintianActivity.this);
        maintanceList.setAdapter(mAdapter);
        pickerHour.setAdapter(new ArrayWheelAdapter<String>(hours));
        pickerMinu.setAdapter(new ArrayWheelAdapter<String>(minu));
        // Seeds the wheels and mHour/mMinu from the text currently in the reboot-time view. If
        // that text is empty, StringToInt falls back to "00:00".
        String s = rebootTime.getText().toString();
        StringToInt(s);
        if (mode == 16) {
            delayLayout.setVisibility(View.GONE);
        } else {
            delayLayout.setVisibility(View.VISIBLE);
        }
        setListener();
        presenter.getMaintance();
    }

    private void setListener() {
        ivGrayBack.setOnClickListener(this);
        tvBarMenu.setOnClickListener(this);
        mSetTime.setOnClickListener(this);
        maintanceList.setOnItemClickListener(this);
        tlbMaintenSwitch.setOnCheckedChangeListener(this);
        pickerHour.setOnTouchListener(this);
        pickerMinu.setOnTouchListener(this);
        pickerHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Index 5 becomes "05" and index 14 becomes "14", which matches the wheel's own
                // labels.
                if (index < 10) {
                    mHour = "0" + index;
                } else {
                    mHour = "" + index;
                }
                time = mHour + ":" + mMinu;
                rebootTime.setText(time);
            }
        });
        pickerMinu.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index < 10) {
                    mMinu = "0" + index;
                } else {
                    mMinu = "" + index;
                }
                time = mHour + ":" + mMinu;
                rebootTime.setText(time);
            }
        });

    }

    /**
     * The weekday labels come from resources. The hour and minute lists are zero-padded to two
     * digits so that the index and the value coincide.
     */
    private void initData() {
        data = new ArrayList<>();
        hours = new ArrayList<String>();
        minu = new ArrayList<String>();
        data.addAll(Arrays.asList(getResources().getStringArray(R.array.mesh_week)));
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }
        }
        for (int j = 0; j < 60; j++) {
            if (j < 10) {
                minu.add("0" + j);
            } else {
                minu.add("" + j);
            }
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new MaintancePresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back:
                finish();
                break;
            case R.id.maintance_set_time:
                // The tag toggles the picker: "0" opens it and sets "1", and any other tag,
                // including none, closes it and sets "0".
                if ("0".equals((String) mSetTime.getTag())) {
                    pickerLayout.setVisibility(View.VISIBLE);
                    mSetTime.setTag("1");
                    rebootTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    pickerLayout.setVisibility(View.GONE);
                    mSetTime.setTag("0");
                    rebootTime.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
            case R.id.tv_bar_menu:
                // Joins the seven flags in grid order. For example, flags at positions 0 and 4
                // give "1;0;0;0;1;0;0".
                freq = array.get(0) + ";" + array.get(1) + ";" + array.get(2) + ";" + array.get(3) + ";" + array.get(4) + ";" + array.get(5) + ";" + array.get(6);
                // With no day picked, saving goes ahead only when maintenance is switched off. If
                // it is switched on, a tip asks for a weekday and nothing is sent.
                if (freq.equals(DEFAULT_DATA_SELECTE)) {
                    if (tlbMaintenSwitch.isChecked() == false) {
                        autoMaint = Advance.AutoMaint.newBuilder()
                                .setTime(time)
                                .setDelay(tlbDelayedSwitch.isChecked())
                                .setStatus(tlbMaintenSwitch.isChecked())
                                .setFreq(freq)
                                .setTimestamp(System.currentTimeMillis())
                                .build();
                        PopUtil.showSavePop(mContext, R.string.common_saving);
                        presenter.setMaintance(autoMaint);
                    } else {
                        CustomToast.ShowCustomToast(R.string.common_week_select_tip);
                    }
                } else {
                    // With at least one day picked, the time picker is collapsed and the saving
                    // popup is shown before the request, so the set callbacks can close it.
                    pickerLayout.setVisibility(View.GONE);
                    mSetTime.setTag("0");
                    PopUtil.showSavePop(mContext, R.string.common_saving);
                    submitData();
                }
                break;
        }
    }

    /**
     * Builds the config from the current fields and switches, stamped with the current time in
     * milliseconds, and hands it to the presenter.
     */
    private void submitData() {
        autoMaint = Advance.AutoMaint.newBuilder()
                .setTime(time)
                .setDelay(tlbDelayedSwitch.isChecked())
                .setStatus(tlbMaintenSwitch.isChecked())
                .setFreq(freq)
                .setTimestamp(System.currentTimeMillis())
                .build();
        presenter.setMaintance(autoMaint);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flips the clicked position between 0 and 1, then passes the array to the adapter so the
        // cell restyles.
        if (array.get(position) == 0) {
            array.put(position, 1);
        } else {
            array.put(position, 0);
        }
        mAdapter.setSelecte(array);
    }

    @Override
    public void showGetSuccess(Protocal2304Parser parser) {
        // Drops the reply if the activity is already closing, so no widget is touched after
        // finish.
        if (this.isFinishing()) {
            return;
        }
        Advance.AutoMaint autoMaint = parser.getAutoMaint();
        boolean onOff = autoMaint.getStatus();
        boolean delayOff = autoMaint.getDelay();
        // The router's values overwrite time and array before the widgets are refreshed.
        // setSelecte then redraws the grid from the freshly parsed flags.
        time = autoMaint.getTime();
        strToArr(autoMaint.getFreq());
        // setChecked fires onCheckedChanged when the state changes, so the content layout is also
        // toggled through that listener.
        tlbMaintenSwitch.setChecked(onOff);
        if (onOff == true) {
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
        tlbDelayedSwitch.setChecked(delayOff);
        rebootTime.setText(time);
        StringToInt(time);
        mAdapter.setSelecte(array);
    }

    /**
     * Parses a flag string such as "0;1;1;0;0;0;0" into positions 0..6. An empty string becomes
     * all zeros, and a non-numeric field throws NumberFormatException.
     */
    private void strToArr(String s) {
        if (TextUtils.isEmpty(s)) {
            s = DEFAULT_DATA_SELECTE;
        }
        String[] split = s.split(";");
        // Only as many positions as there are fields are written; with fewer than seven, the
        // remaining positions keep their earlier values.
        for (int i = 0; i < split.length; i++) {
            array.put(i, Integer.valueOf(split[i]));
        }

    }

    /**
     * Moves both wheels to the given "HH:mm" and stores the padded pieces. For example, "7:30"
     * selects hour 7 and minute 30 and sets mHour "07" and mMinu "30". Input without a colon
     * throws at split[1].
     */
    private void StringToInt(String time) {
        if (TextUtils.isEmpty(time)) {
            time = "00:00";
        }
        String[] split = time.split(":");
        int itemHour = Integer.valueOf(split[0]);
        int itemMinu = Integer.valueOf(split[1]);
        pickerHour.setCurrentItem(itemHour);
        pickerMinu.setCurrentItem(itemMinu);
        if (itemHour < 10) {
            mHour = "0" + itemHour;
        } else {
            mHour = "" + itemHour;
        }
        if (itemMinu < 10) {
            mMinu = "0" + itemMinu;
        } else {
            mMinu = "" + itemMinu;
        }
    }

    @Override
    public void showSetSuccess() {
        // Closes the saving popup with a success message; the reload started by the presenter
        // updates the widgets separately.
        PopUtil.hideSavePop(true, R.string.common_save_successfully);
    }

    @Override
    public void showGetFailed(int errorCode) {
        CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
    }

    @Override
    public void showSetFailed(int errorCode) {
        PopUtil.hideSavePop(false, R.string.common_save_failed);
    }

    @Override
    public void setPresenter(MaintanceContract.maintancePresenter persenter) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void toNextActivity(Class Activity) {
    }

    /**
     * While a wheel is being dragged, its parent is asked not to intercept the touch, so the
     * surrounding layout does not take the gesture; interception is allowed again on ACTION_UP.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.time_picker_hour || v.getId() == R.id.time_picker_minu) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false leaves the event unconsumed, so the wheel still handles the gesture
        // itself.
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }
}

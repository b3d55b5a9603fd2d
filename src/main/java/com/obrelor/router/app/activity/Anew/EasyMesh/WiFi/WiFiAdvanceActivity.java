/*
 * Lets the user edit the advanced radio settings of up to three Wi-Fi bands: channel, network
 * mode, bandwidth, the hidden flag and, for 6G, the PSC filter. An AdvanceList comes in as an
 * intent extra. initValue turns its token lists and per-bandwidth channel maps into display lists,
 * and refreshLayout shows the sections that layoutType asks for. Each picker's callback stores a
 * position into one of those lists in an index field. Some callbacks also rebuild the channel list
 * of a band and move its index to match. Leaving the screen writes the indices and parsed channel
 * numbers back into the same AdvanceList and returns it.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.WiFi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.EasyMesh.base.DataConvertUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.router.app.util.DialogUtils;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.network.net.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every selection is kept as a position in a display list, not as a value. Whenever a channel list
 * is rebuilt, its index has to be moved to match, or later reads by get() and clickSave land on
 * the wrong entry.
 */
public class WiFiAdvanceActivity extends EasyMeshBaseActivity {
    @BindView(R.id.ll_hide_wifi)
    LinearLayout mLlHideWifi;
    @BindView(R.id.advance_24g_layout)//24g
    LinearLayout mAdvanceLayout24G;
    @BindView(R.id.advance_5g_layout)//5g
    LinearLayout mAdvanceLayout5G;
    @BindView(R.id.advance_6g_layout)//6g
    LinearLayout mAdvanceLayout6G;

    @BindView(R.id.iv_gray_back)
    ImageView mIvGrayBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;

    @BindView(R.id.iv_psc_checked)
    ImageView mIvPSCChecked;
    @BindView(R.id.hide_switch)
    ToggleButton mHideSwitch;
    //5G上的频段
    @BindView(R.id.wifi_channel_layout_5g)
    LinearLayout mChannelLayout5G;
    @BindView(R.id.wifi_net_mode_layout_5g)
    LinearLayout mNetModeLayout5G;
    @BindView(R.id.wifi_band_layout_5g)
    LinearLayout mBandLayout5G;

    //2.4G上的频段
    @BindView(R.id.wifi_channel_layout_24g)
    LinearLayout mChannelLayout24G;
    @BindView(R.id.wifi_net_mode_layout_24g)
    LinearLayout mNetModeLayout24G;
    @BindView(R.id.wifi_band_layout_24g)
    LinearLayout mBandLayout24G;

    //6G的频段界面
    @BindView(R.id.linear_psc)
    LinearLayout mPSCLayout6G;//只有6G显示
    @BindView(R.id.wifi_channel_layout_6g)
    LinearLayout mChannelLayout6G;
    @BindView(R.id.wifi_net_mode_layout_6g)
    LinearLayout mNetModeLayout6G;
    @BindView(R.id.wifi_band_layout_6g)
    LinearLayout mBandLayout6G;

    @BindView(R.id.tv_channel_24g)//信道
    TextView mTvChannel24G;
    @BindView(R.id.tv_channel_5g)
    TextView mTvChannel5G;
    @BindView(R.id.tv_channel_6g)
    TextView mTvChannel6G;

    @BindView(R.id.tv_net_mode_24g)//网络模式
    TextView mTvNetMode24G;
    @BindView(R.id.tv_net_mode_5g)
    TextView mTvNetMode5G;
    @BindView(R.id.tv_net_mode_6g)
    TextView mTvNetMode6G;

    @BindView(R.id.tv_band_24g)//频宽
    TextView mTvBand24G;
    @BindView(R.id.tv_band_5g)
    TextView mTvBand5G;
    @BindView(R.id.tv_band_6g)
    TextView mTvBand6G;

    @BindView(R.id.line_psc)
    View mLinePSC;
    @BindView(R.id.divider_24g)
    View mDivider24G;
    @BindView(R.id.divider_24g_5g)
    View mDivider24_5G;

    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.tv_mx12_tip)
    TextView tvMx12Tip;

    /**
     * 0 (and any unknown value) shows 2.4G and 5G, 1 shows 2.4G, 2 shows 5G, 3 shows 6G and 4
     * shows all three. The same value picks which band fields clickSave writes back.
     */
    private int layoutType;//进入高级设置的布局类型
    public static final String KEY_LAYOUT_TYPE = "key_layout_type";
    public static final String KEY_ADVANCE_LIST = "key_advance_list";
    /**
     * setResult receives KEY_ADVANCE_RES as the result code, so the caller has to test for that
     * value rather than RESULT_OK.
     */
    public static final int KEY_ADVANCE_REQ = 2300;
    public static final int KEY_ADVANCE_RES = 2301;

    /**
     * The object received in the intent. clickSave changes it in place and then puts it back into
     * the result intent.
     */
    private AdvanceList advanceList;
    /**
     * Loaded in refreshLayout from whichever isHide field layoutType selects, and updated only by
     * the switch listener.
     */
    private boolean isHide; // 2.4G与隐藏的隐藏状态，true隐藏，false不隐藏
    /**
     * Set by the PSC checkbox so that refreshChannel6G moves the channel index even though the
     * bandwidth is unchanged. Every refresh clears it at the end.
     */
    private boolean PSC6G_changed;

    //6G上的信息
    private List<String> channelList6G;//6g上的信道
    private List<String> bandwithList6G;//6g上的频宽
    private List<String> netModeList6G;//6g上的网络模式
    /**
     * Every 6G channel found in any bandwidth entry, sorted ascending. It is shown when PSC is
     * unsupported and the last bandwidth index is chosen.
     */
    private List<String> channel6GAllList;
    /**
     * Index 0 of channelList6G is always the auto entry, so 0 here means auto.
     */
    private int channel6GIdx;
    private int band6GIdx;
    private int netMode6GIdx;
    /**
     * The bandwidth index at entry. The auto entry shows the current channel number only while
     * band6GIdx still equals this value and the channel was auto at entry.
     */
    private int lastBandwith6G;//上一次的频宽
    private boolean lastChannelAuto6G;				//修改前信道是不是自动的

    /**
     * Becomes true only when the intent carries advance6GInfo. It gates the 6G reads for layout
     * type 4.
     */
    private boolean has6G = false; // 是否有6g界面
    /**
     * Maps the tokens the device reports to display text. The bandIdx and netModeIdx fields are
     * then used directly as positions in the converted lists.
     */
    private Map<String, String> bandwith6GMap; //  频宽映射表
    private Map<String, String> netMode6GMap; // 网络模式映射表

    private Map<String, String> bandwith5GMap;
    private Map<String, String> netMode5GMap;

    //24G上的信息
    private List<String> channelList24G;//2.4g上的信道
    private List<String> bandwithList24G;//2.4g上的频宽
    private List<String> netModeList24G;//2.4g上的网络模式

    private int channel24GIdx;
    private int band24GIdx;
    private int netMode24GIdx;

    private List<String> channelList5G;//5g上的信道
    private List<String> bandwithList5G;//5g上的频宽
    private List<String> netModeList5G;//5g上的网络模式
    /**
     * Rebuilt on every 6G refresh from a fixed set of channel strings. It is used only as a filter
     * while PSC is enabled.
     */
    private List<String> psc_channelList6G;//P/S/C信道

    /**
     * 0 selects the auto entry. Any other value is a position in channelList5G, whose entries may
     * carry the DFS suffix.
     */
    private int channel5GIdx;//修改后的5G上的信道、频宽、网络模式
    private int band5GIdx;
    private int netMode5GIdx;

    /**
     * Channels that appear in every 5G bandwidth entry, sorted ascending. refreshChannel5G shows
     * them when band5GIdx equals the size of the channel map.
     */
    private List<String> channelAllList;
    private Set<Integer> channelAllSet = new HashSet<>();

    /**
     * Together with lastChannelAuto5G, decides whether the auto entry shows the real channel
     * number or the plain auto label.
     */
    private int lastBandwith5G;				//上一次的频宽
    private boolean lastChannelAuto5G;				//修改前信道是不是自动的

    private Map<String, String> bandwith24GMap; // 2.4G 频宽映射表
    private Map<String, String> netMode24GMap; // 2.4G 网络模式映射表

    /**
     * A single view-holder setup shared by all nine pickers.
     */
    private DialogUtils.AdapterVHData mVHData = EMUtils.createSelectPopVH();
    /**
     * Each picker dialog is kept so the callback can dismiss it, and so the next showSelectPop
     * call can be handed the previous instance. The 5G/6G channel and band pickers are instead
     * given null each time.
     */
    private DialogPlus mPopChannel24G, mPopChannel5G, mPopChannel6G;
    private DialogPlus mPopNetMode24G, mPopNetMode5G, mPopNetMode6G;
    private DialogPlus mPopBand24G, mPopBand5G, mPopBand6G;

    /**
     * Both stay false when no 6G info arrives. enablePSC6G is copied from the intent only when
     * hasPSC6G is true.
     */
    private boolean hasPSC6G; // 是否有psc信道
    private boolean enablePSC6G;//有的话 返回启用与否


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_wifi_advance);
        ButterKnife.bind(this);
        // Has to follow ButterKnife.bind, because refreshLayout writes into bound views. Has to
        // come before initView, because initView reads hasPSC6G, which initAdvance6G sets.
        initValue();
        initView();
    }

    private void initValue() {
        // A missing extra gives 0, the combined 2.4G + 5G layout.
        layoutType = getIntent().getIntExtra(KEY_LAYOUT_TYPE, 0);
        // The extra must be present, and advance24GInfo and advance5GInfo must be non-null,
        // because both are read right away. Only advance6GInfo is optional.
        advanceList = (AdvanceList) getIntent().getSerializableExtra(KEY_ADVANCE_LIST);
        initAdvance24G(advanceList.advance24GInfo);
        initAdvance5G(advanceList.advance5GInfo);
        if (advanceList.advance6GInfo != null) {
            has6G = true;
            initAdvance6G(advanceList.advance6GInfo);
        }
        //设置选项和下拉列表
        refreshLayout();
    }

    private void initView() {
        // The back arrow goes through onBackPressed, so it saves just like the system back key.
        mIvGrayBack.setOnClickListener(v-> onBackPressed());
        mTvTitle.setText(R.string.em_wifi_advance_label);
        mTvMenu.setVisibility(View.GONE);

        mChannelLayout24G.setOnClickListener(this::click24G);
        mNetModeLayout24G.setOnClickListener(this::click24G);
        mBandLayout24G.setOnClickListener(this::click24G);

        mChannelLayout5G.setOnClickListener(this::click5G);
        mNetModeLayout5G.setOnClickListener(this::click5G);
        mBandLayout5G.setOnClickListener(this::click5G);

        mChannelLayout6G.setOnClickListener(this::click6G);
        mNetModeLayout6G.setOnClickListener(this::click6G);
        mBandLayout6G.setOnClickListener(this::click6G);

        // hasPSC6G can only be true when 6G info was supplied, so the PSC row appears only for a
        // device that reports PSC support.
        if (hasPSC6G) { // 是否显示psc信道
            mPSCLayout6G.setVisibility(View.VISIBLE);
            mLinePSC.setVisibility(View.VISIBLE);
            LogUtil.d(TAG,"check enablePSC :"+ enablePSC6G);
            mIvPSCChecked.setBackgroundResource(enablePSC6G ?
                    R.mipmap.em_ic_rect_checked : R.mipmap.em_ic_rect_unchecked);// 是否启用psc信道
            // The checkbox is routed into click6G, where the case for iv_psc_checked toggles the
            // filter.
            mIvPSCChecked.setOnClickListener(this::click6G);
        } else {
            mPSCLayout6G.setVisibility(View.GONE);
            mLinePSC.setVisibility(View.GONE);
        }

        // The hide-Wi-Fi row is shown only when Utils.isAX12V2 accepts the current model.
        // Otherwise the switch is invisible, but isHide is still saved.
        mLlHideWifi.setVisibility(Utils.isAX12V2(mApp.getBasicInfo().model) ? View.VISIBLE : View.GONE);

        // Only the field changes here. Nothing is committed until clickSave. refreshLayout called
        // setChecked before this listener existed, so the first state does not come through here.
        mHideSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isHide = isChecked;
        });

        // The bandwidth tip is formatted with a number that depends on the same model check.
        if (Utils.isAX12V2(mApp.getBasicInfo().model)){
            tvMx12Tip.setText(getString(R.string.em_port_port_mx12_band_tip,90));
        }else {
            tvMx12Tip.setText(getString(R.string.em_port_port_mx12_band_tip,60));
        }
    }

    @Override
    public void onBackPressed() {
        // Back never discards edits. It always goes through clickSave, which writes the selections
        // and finishes with KEY_ADVANCE_RES.
        clickSave(null);
    }

    /**
     * Builds the sorted list of channels common to every bandwidth entry. The first pass collects
     * the union and the second intersects it with each entry. Example: entries [36,40,44], [36,40]
     * and [36,40,149] give a union of {36,40,44,149}, which reduces to [36,40]. An empty map gives
     * an empty list. A non-numeric channel string makes parseInt throw.
     */
    private void initChannelList(Advance5GInfo advance5GInfo){

        Set<Integer> mainSet = new HashSet<>();//这里面对这个频段的所有信道
        for (Map.Entry<Integer, List<String>> bandEntry : advance5GInfo.channelMap.entrySet()) {
            for (String chan : bandEntry.getValue()) {
                mainSet.add(Integer.parseInt(chan));
            }
        }

        for (Map.Entry<Integer, List<String>> bandEntry : advance5GInfo.channelMap.entrySet()) {
            Set<Integer> entrySet = new HashSet<>(bandEntry.getValue().size());
            for (String chan : bandEntry.getValue()) {
                entrySet.add(Integer.parseInt(chan));
            }
            mainSet.retainAll(entrySet);
        }
        // HashSet order is arbitrary, so addList inserts each channel in ascending position.
        channelAllList = new ArrayList<>(mainSet.size());

        for (Integer chan : mainSet) {
            addList(channelAllList, chan);
        }

    }

    /**
     * Unlike the 5G version, this keeps the union of all entries and skips the intersection.
     * Example: [5,21] and [21,37] give [5,21,37].
     */
    private void initChannel6GList(Advance5GInfo advance6GInfo){

        Set<Integer> mainSet = new HashSet<>();//这里面对这个频段的所有信道
        for (Map.Entry<Integer, List<String>> bandEntry : advance6GInfo.channelMap.entrySet()) {
            for (String chan : bandEntry.getValue()) {
                mainSet.add(Integer.parseInt(chan));
            }
        }
        channel6GAllList = new ArrayList<>(mainSet.size());
        for (Integer chan : mainSet) {
            addList(channel6GAllList, chan);
        }

    }
    // 初始化24G上的数据
    private void initAdvance24G(Advance24GInfo advance24GInfo) {
        initBandwith24G();
        initNetMode24G();

        channel24GIdx = advance24GInfo.channelIdx;
        netMode24GIdx = advance24GInfo.netModeIdx;
        band24GIdx = advance24GInfo.bandIdx;

        // Position 0 is the auto entry, so incoming channel24GIdx counts from it. Example: with
        // channelList [1,6,11], an index of 2 means channel 6. refreshLayout reads this list at
        // channel24GIdx, so that index must be within it.
        channelList24G = new ArrayList<>();
        if (!advance24GInfo.channelList.isEmpty()) {
            // When the router is already on auto, the entry shows the channel in use (lastChannel)
            // through the format string. Otherwise it shows the plain auto label.
            if (advance24GInfo.isAutoChannel) {
                channelList24G.add(getString(R.string.em_wifi_advance_channel_auto_idx, advance24GInfo.lastChannel));
            } else {
                channelList24G.add(getString(R.string.em_wifi_advance_channel_auto));
            }
            for (int i = 0; i < advance24GInfo.channelList.size(); i++) {
                channelList24G.add("" + advance24GInfo.channelList.get(i));
            }
        }
        bandwithList24G = new ArrayList<>();
        if (!advance24GInfo.bandList.isEmpty()) {
            // The display strings come from DataConvertUtils.convertData, using the map built
            // above. band24GIdx is then used as a position in the result.
            bandwithList24G = DataConvertUtils.convertData(bandwith24GMap, advance24GInfo.bandList);
        }
        netModeList24G = new ArrayList<>();
        if (!advance24GInfo.netModeList.isEmpty()) {
            netModeList24G = DataConvertUtils.convertData(netMode24GMap, advance24GInfo.netModeList);
        }

    }
    // 初始化5G上的数据
    private void initAdvance5G(Advance5GInfo advance5GInfo) {
        initBandwith5G();
        initNetMode5G();
        initChannelList(advance5GInfo);

        netMode5GIdx = advance5GInfo.netModeIdx;
        band5GIdx = advance5GInfo.bandIdx;
        channel5GIdx = advance5GInfo.channelIdx;

        // Records the bandwidth and auto state at entry. The auto label in refreshChannel5G
        // depends on both.
        lastBandwith5G = band5GIdx;
        lastChannelAuto5G = advance5GInfo.isAutoChannel;

        // The refresh reads channelMap.get(band5GIdx), so it is skipped for an empty map and
        // channelList5G stays unset.
        if (!advance5GInfo.channelMap.isEmpty()){
            refreshChannel5G(advance5GInfo, -1,true);
        }

        bandwithList5G = new ArrayList<>();
        if (!advance5GInfo.bandList.isEmpty()) {
            bandwithList5G = DataConvertUtils.convertData(bandwith5GMap, advance5GInfo.bandList);
        }
        netModeList5G = new ArrayList<>();
        if (!advance5GInfo.netModeList.isEmpty()) {
            netModeList5G = DataConvertUtils.convertData(netMode5GMap, advance5GInfo.netModeList);
        }
    }

    // 初始化6G上的数据
    private void initAdvance6G(Advance5GInfo advance6GInfo) {
        initBandwith6G();
        initNetMode6G();
        initChannel6GList(advance6GInfo);

        netMode6GIdx = advance6GInfo.netModeIdx;
        band6GIdx = advance6GInfo.bandIdx;
        channel6GIdx = advance6GInfo.channelIdx;
        hasPSC6G = advance6GInfo.hasPSC;
        if (hasPSC6G) {
            enablePSC6G = advance6GInfo.enablePSC;
        }

        lastBandwith6G = band6GIdx;
        lastChannelAuto6G = advance6GInfo.isAutoChannel;

        if (!advance6GInfo.channelMap.isEmpty()){
            refreshChannel6G(advance6GInfo, -1,true);
        }

        bandwithList6G = new ArrayList<>();
        if (!advance6GInfo.bandList.isEmpty()) {
            bandwithList6G = DataConvertUtils.convertData(bandwith6GMap, advance6GInfo.bandList);
        }
        netModeList6G = new ArrayList<>();
        if (!advance6GInfo.netModeList.isEmpty()) {
            netModeList6G = DataConvertUtils.convertData(netMode6GMap, advance6GInfo.netModeList);
        }
    }

    /**
     * Positions in the resource array are fixed: the 2.4G bandwidth array needs at least three
     * entries, in the order 20, 40, 20/40.
     */
    private void initBandwith24G() {
        String[] array = getResources().getStringArray(R.array.em_wifi_bandwidth_24g);
        bandwith24GMap = new HashMap<>();
        bandwith24GMap.put("20", array[0]);
        bandwith24GMap.put("40", array[1]);
        bandwith24GMap.put("20/40", array[2]);
    }

    /**
     * The 2.4G mode array needs at least four entries, in the token order used here.
     */
    private void initNetMode24G() {
        String[] array = getResources().getStringArray(R.array.em_wifi_net_mode_24g);
        netMode24GMap = new HashMap<>();
        netMode24GMap.put("bgn", array[0]);
        netMode24GMap.put("bgn+ac", array[1]);
        netMode24GMap.put("bgn+ac+ax", array[2]);
        netMode24GMap.put("bgn+ax", array[3]);
    }

    // 5g
    private void initBandwith5G() {
        String[] array = getResources().getStringArray(R.array.em_wifi_bandwidth_5g);
        bandwith5GMap = new HashMap<>();
        bandwith5GMap.put("20", array[0]);
        bandwith5GMap.put("40", array[1]);
        bandwith5GMap.put("80", array[2]);
        bandwith5GMap.put("160", array[3]);
        bandwith5GMap.put("20/40/80", array[4]);
        bandwith5GMap.put("20/40/80/160", array[5]);
    }

    /**
     * Only the first three entries of the 5G mode array are used for 5G.
     */
    private void initNetMode5G() {
        String[] array = getResources().getStringArray(R.array.em_wifi_net_mode_5g);
        netMode5GMap = new HashMap<>();
        netMode5GMap.put("an", array[0]);
        netMode5GMap.put("an+ac", array[1]);
        netMode5GMap.put("an+ac+ax", array[2]);
    }

    //6G
    private void initBandwith6G() {
        String[] array = getResources().getStringArray(R.array.em_wifi_bandwidth_5g);
        bandwith6GMap = new HashMap<>();
        bandwith6GMap.put("20", array[0]);
        bandwith6GMap.put("40", array[1]);
        bandwith6GMap.put("80", array[2]);
        bandwith6GMap.put("160", array[3]);
        bandwith6GMap.put("20/40/80", array[4]);
        bandwith6GMap.put("20/40/80/160", array[5]);
    }

    /**
     * 6G also reuses the 5G mode array but reads a fourth entry, so that array needs at least four
     * items.
     */
    private void initNetMode6G() {
        String[] array = getResources().getStringArray(R.array.em_wifi_net_mode_5g);
        netMode6GMap = new HashMap<>();
        netMode6GMap.put("an", array[0]);
        netMode6GMap.put("an+ac", array[1]);
        netMode6GMap.put("an+ac+ax", array[2]);
        netMode6GMap.put("ax", array[3]);
    }

    /**
     * Insertion into an ascending list of numeric strings: the value goes before the first element
     * greater than it, or at the end when none is. Example: ["36","44"] plus 40 finds "44" at 1
     * and gives ["36","40","44"]. An equal value is not greater, so a duplicate goes after its
     * twin. Every existing element must parse as an int.
     */
    private void addList(List<String> dstList, Integer i) {
        int target = -1;
        for (int j = 0; j < dstList.size(); j++) {
            if (Integer.parseInt(dstList.get(j)) > i) {
                target = j;
                break;
            }
        }
        if (target == -1) {
            dstList.add(String.valueOf(i));
        } else {
            dstList.add(target, String.valueOf(i));
        }
    }

    /**
     * 刷新5g信道数据
     * @param advance5GInfo
     * @param lastBand
     * @param init 是否初始化
     */
    private void refreshChannel5G(Advance5GInfo advance5GInfo, int lastBand, boolean init) {
        // Can be null when no entry has this key. It is read only in the else branch below.
        List<String> list = advance5GInfo.channelMap.get(band5GIdx);

        LogUtil.d(TAG, "refresh last:" + lastBandwith5G);
        LogUtil.d(TAG, "refresh band:" + band5GIdx);
        LogUtil.d(TAG, "refresh auto:" + lastChannelAuto5G);
        channelList5G = new ArrayList<>();
        // Example: the device was on bandwidth 2 with auto on channel 149. While band5GIdx stays 2
        // the first entry shows the auto label with 149. Any other bandwidth shows the plain auto
        // label.
        if (lastBandwith5G == band5GIdx && lastChannelAuto5G) {
            channelList5G.add(getString(R.string.em_wifi_advance_channel_auto_idx, advance5GInfo.lastChannel));
        } else {
            channelList5G.add(getString(R.string.em_wifi_advance_channel_auto));
        }
        LogUtil.d(TAG, "advance 5g:" + advance5GInfo.channelMap.size());
        LogUtil.d(TAG, "advance 5g:" + advance5GInfo.bandIdx);

        // An index one past the map's entries selects the intersection list. Example: with four
        // bandwidth entries keyed 0–3, band5GIdx 4 shows channelAllList. Any other index copies
        // the entry with that key.
        if(band5GIdx == advance5GInfo.channelMap.size()) {
            channelList5G.addAll(channelAllList);
        } else {
            for (int i = 0; i < list.size(); i++) {
                channelList5G.add("" + list.get(i));
            }
        }
        // Channels 52, 56, 60 and 64 get the full-width "（DFS）" suffix. showTip compares against
        // exactly this text, and clickSave strips it before parseInt, so all three places must use
        // the same characters.
        for (int i=0;i<channelList5G.size();i++){
            if (channelList5G.get(i).equals("52") || channelList5G.get(i).equals("56") || channelList5G.get(i).equals("60")|| channelList5G.get(i).equals("64")){
                channelList5G.set(i,channelList5G.get(i)+"（DFS）");
            }
        }

        // After a bandwidth change, the channel falls back to auto only when the shown text is
        // missing from the new list. Otherwise channel5GIdx follows the shown text to its new position.
        if (!init && lastBand != band5GIdx) {
            // The lookup uses the shown text, suffix included, so a DFS channel that is still
            // offered keeps its selection.
            channel5GIdx = channelList5G.indexOf(mTvChannel5G.getText().toString());
            if (channel5GIdx < 0) {
                channel5GIdx = 0;
                mTvChannel5G.setText(channelList5G.get(0));
            }
        }

    }
    /**
     * 刷新6g信道数据
     */
    private void refreshChannel6G(Advance5GInfo advance6GInfo, int lastBand, boolean init) {
        List<String> list = advance6GInfo.channelMap.get(band6GIdx);
        // A fixed set of channel strings. When PSC is enabled, only channels from this set pass
        // the filter below.
        String[] psc_channel = {"5", "21", "37", "53", "69", "85", "101", "117", "133", "149", "165", "181", "197", "213", "229"};
        psc_channelList6G = new ArrayList<>();
        psc_channelList6G.addAll(Arrays.asList(psc_channel));


        LogUtil.d(TAG, "refresh last:" + lastBandwith6G);
        LogUtil.d(TAG, "refresh band:" + band6GIdx);
        LogUtil.d(TAG, "refresh auto:" + lastChannelAuto6G);

        channelList6G = new ArrayList<>();
        if (lastBandwith6G == band6GIdx && lastChannelAuto6G) {
            channelList6G.add(getString(R.string.em_wifi_advance_channel_auto_idx, advance6GInfo.lastChannel));
        } else {
            channelList6G.add(getString(R.string.em_wifi_advance_channel_auto));
        }
        LogUtil.d(TAG, "advance 6g:" + advance6GInfo.channelMap.size());
        LogUtil.d(TAG, "advance 6g:" + channel6GIdx);

        // With PSC support, the enabled filter keeps only the entry's channels that appear in
        // psc_channelList6G, and the disabled case copies the whole entry.
        if (hasPSC6G) {
            if (enablePSC6G) { // 显示psc信道
                for (int i = 0; i<list.size(); i++) {
                    if (psc_channelList6G.contains(list.get(i))) {
                        channelList6G.add("" + list.get(i));
                    }
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    channelList6G.add("" + list.get(i));
                }
            }
            // On first build, index 0 (auto) is kept and any other index is looked up by the saved
            // channel value, falling back to auto when filtered out, because filtering can move positions.
            if (init && channel6GIdx != 0) {
                channel6GIdx = Math.max(0, channelList6G.indexOf(String.valueOf(advance6GInfo.channel)));
            }
        } else {
            // Without PSC, the union list is chosen at map size minus one, not at map size as for
            // 5G. Example: with four entries, band6GIdx 3 shows channel6GAllList.
            if(band6GIdx == advance6GInfo.channelMap.size()-1) {
                LogUtil.d(TAG,"advance 6g:----");
                channelList6G.addAll(channel6GAllList);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    channelList6G.add("" + list.get(i));
                }
            }
        }

        // Adds the DFS suffix as for 5G and drops "233". The i-- makes the element that moves into
        // the freed position get checked too. Example: [auto,229,233,5] becomes [auto,229,5], with
        // 5 still examined.
        for (int i=0;i<channelList6G.size();i++){
            if (channelList6G.get(i).equals("52") || channelList6G.get(i).equals("56") || channelList6G.get(i).equals("60")|| channelList6G.get(i).equals("64")){
                channelList6G.set(i,channelList6G.get(i)+"（DFS）");
            }
            if (channelList6G.get(i).equals("233")){
                channelList6G.remove(i);
                i--;
            }
        }

        // After a bandwidth change or PSC toggle, falls back to the auto entry when the shown
        // channel was filtered out. The next block then matches that auto text and again settles
        // on 0.
        if (!init && (lastBand != band6GIdx || PSC6G_changed) && !channelList6G.contains(mTvChannel6G.getText().toString())) {
            channel6GIdx = 0;
            mTvChannel6G.setText(channelList6G.get(0));
        }

        // When the shown channel is still offered, the index follows it to its new position.
        // Filtering can shift entries, for example from 6 to 2 when PSC is switched on.
        if (!init && (lastBand != band6GIdx || PSC6G_changed) && channelList6G.contains(mTvChannel6G.getText().toString())) {
            channel6GIdx = channelList6G.indexOf(mTvChannel6G.getText().toString());
            mTvChannel6G.setText(channelList6G.get(channel6GIdx));
        }

        // Redrawn on every rebuild so the checkbox image follows enablePSC6G right after a toggle.
        mIvPSCChecked.setBackgroundResource(enablePSC6G ? R.mipmap.em_ic_rect_checked : R.mipmap.em_ic_rect_unchecked);

        // Cleared here so that a later refresh with an unchanged bandwidth does not move the
        // channel index again.
        PSC6G_changed = false;
    }

    /////////////////////////////////// 点击事件 模块 /////////////////////////////////////

    //2.4G
    private void click24G(View v) {
        // Each case opens a single-choice picker with the current index highlighted. The callback
        // stores the chosen index, shows its text and dismisses the picker. The previous dialog
        // instance is passed back in.
        switch (v.getId()) {
            case R.id.wifi_channel_layout_24g:
                mPopChannel24G = DialogUtils.showSelectPop(mPopChannel24G, mContext, mVHData, 0,
                        channelList24G, channel24GIdx, selectedIdx -> {
                            channel24GIdx = selectedIdx;
                            mTvChannel24G.setText(channelList24G.get(channel24GIdx));
                            mPopChannel24G.dismiss();
                        });
                // Only the channel picker gets a fixed height, since it can hold many more entries
                // than the other two.
                mPopChannel24G = DialogUtils.setPopHeight(mPopChannel24G, 200);
                break;
            case R.id.wifi_net_mode_layout_24g:
                mPopNetMode24G = DialogUtils.showSelectPop(mPopNetMode24G, mContext, mVHData, 0,
                        netModeList24G, netMode24GIdx, selectedIdx -> {
                            netMode24GIdx = selectedIdx;
                            mTvNetMode24G.setText(netModeList24G.get(netMode24GIdx));
                            mPopNetMode24G.dismiss();
                        });
                break;

            case R.id.wifi_band_layout_24g:
                mPopBand24G = DialogUtils.showSelectPop(mPopBand24G, mContext, mVHData, 0,
                        bandwithList24G, band24GIdx, selectedIdx -> {
                            band24GIdx = selectedIdx;
                            mTvBand24G.setText(bandwithList24G.get(band24GIdx));
                            mPopBand24G.dismiss();
                        });
                break;
        }
    }

    //5G
    private void click5G(View v) {
        // Selecting a 5G option can also change the other settings. A channel choice may force the
        // bandwidth, a mode choice may rewrite the bandwidth, and a bandwidth choice rebuilds the
        // channel list through refreshChannel5G.
        switch (v.getId()) {
            case R.id.wifi_channel_layout_5g:

                // Passes null instead of the stored dialog, so the picker is built from the
                // current channelList5G, which refreshChannel5G replaces.
                mPopChannel5G = DialogUtils.showSelectPop(null, mContext, mVHData, 0,
                        channelList5G, channel5GIdx, selectedIdx -> {
                            channel5GIdx = selectedIdx;
                            mTvChannel5G.setText(channelList5G.get(channel5GIdx));
                            // When the bandwidth text is exactly "160MHz" and the channel is 149,
                            // 153, 157 or 161, the bandwidth moves to the last option in
                            // bandwithList5G.
                            if (bandwithList5G.get(band5GIdx).equals("160MHz") && (channelList5G.get(channel5GIdx).equals("149") || channelList5G.get(channel5GIdx).equals("153") || channelList5G.get(channel5GIdx).equals("157") || channelList5G.get(channel5GIdx).equals("161"))){
                                band5GIdx = bandwithList5G.size()-1;
                                mTvBand5G.setText(bandwithList5G.get(band5GIdx));
                            }
                            // The tip is shown for a DFS-labelled channel or for any bandwidth
                            // whose text contains "160", and hidden otherwise.
                            if (showTip(channelList5G.get(channel5GIdx))){
                                tvMx12Tip.setVisibility(View.VISIBLE);
                            }else {
                                if (bandwithList5G.get(band5GIdx).contains("160")){
                                    tvMx12Tip.setVisibility(View.VISIBLE);
                                }else {
                                    tvMx12Tip.setVisibility(View.GONE);
                                }
                            }
                            mPopChannel5G.dismiss();
                        });
                mPopChannel5G = DialogUtils.setPopHeight(mPopChannel5G, 200);
                break;
            case R.id.wifi_net_mode_layout_5g:
                mPopNetMode5G = DialogUtils.showSelectPop(mPopNetMode5G, mContext, mVHData, 0,
                        netModeList5G, netMode5GIdx, selectedIdx -> {
                            netMode5GIdx = selectedIdx;
                            mTvNetMode5G.setText(netModeList5G.get(netMode5GIdx));
                            // With "802.11a/n", a bandwidth index above 1 is moved to the last
                            // option and the label is forced to "20/40MHz". Any other mode puts
                            // back the list text at band5GIdx, which replaces that forced label.
                            if (netModeList5G.get(netMode5GIdx).equals("802.11a/n")){
                                if (band5GIdx>1){
                                    band5GIdx = bandwithList5G.size()-1;
                                    mTvBand5G.setText("20/40MHz");
                                }
                            }else {
                                mTvBand5G.setText(bandwithList5G.get(band5GIdx));
                            }
                            mPopNetMode5G.dismiss();
                        });
                break;
            case R.id.wifi_band_layout_5g:
                mPopBand5G = null;
                // In "802.11a/n" mode, options containing 80 or 160 are removed. A "20/40MHz" item
                // is appended when the last full option contains "/". Example: 20MHz, 40MHz,
                // 80MHz, 160MHz, 20/40/80MHz and 20/40/80/160MHz become 20MHz, 40MHz and 20/40MHz.
                if (netModeList5G.get(netMode5GIdx).equals("802.11a/n")){
                    List<String> tempList = new ArrayList<>();
                    for (String str:bandwithList5G){
                        if (!str.contains("80") && !str.contains("160")){
                            tempList.add(str);
                        }
                    }
                    if (bandwithList5G.get(bandwithList5G.size()-1).contains("/")){
                        tempList.add("20/40MHz");
                    }
                    int finalBand5GIdx = band5GIdx;
                    // An index above 1 cannot appear in the filtered list, so it is treated as the
                    // appended item. Example: with six full options and band5GIdx 4, band5GIdx
                    // becomes 5 and the picker highlights position 2.
                    if (band5GIdx>1){
                        band5GIdx = bandwithList5G.size()-1;
                        finalBand5GIdx = tempList.size()-1;
                    }
                    mPopBand5G = DialogUtils.showSelectPop(mPopBand5G, mContext, mVHData, 0,
                            tempList, finalBand5GIdx, selectedIdx -> {
                                // The index before the change is kept so that refreshChannel5G can
                                // tell whether the bandwidth really moved.
                                int lastBand5GIdx = band5GIdx;
                                // In this branch the tip depends only on whether the current
                                // channel carries the DFS label.
                                if (showTip(channelList5G.get(channel5GIdx))){
                                    tvMx12Tip.setVisibility(View.VISIBLE);
                                }else {
                                    tvMx12Tip.setVisibility(View.GONE);
                                }
                                mTvBand5G.setText(tempList.get(selectedIdx));
                                // The appended 20/40MHz item maps back to the last full-list
                                // entry. Every other item has the same index in both lists.
                                if (selectedIdx == tempList.size()-1 && bandwithList5G.get(bandwithList5G.size()-1).contains("/")){
                                    band5GIdx = bandwithList5G.size() - 1;
                                }else {
                                    band5GIdx = selectedIdx;
                                }
                                // Given the same index, the refresh still rebuilds the list, but
                                // it leaves channel5GIdx alone.
                                refreshChannel5G(advanceList.advance5GInfo, lastBand5GIdx, false);
                                mPopBand5G.dismiss();
                            });
                }else {
                    mPopBand5G = DialogUtils.showSelectPop(mPopBand5G, mContext, mVHData, 0,
                            bandwithList5G, band5GIdx, selectedIdx -> {
                                int lastBand5GIdx = band5GIdx;
                                band5GIdx = selectedIdx;
                                mTvBand5G.setText(bandwithList5G.get(band5GIdx));
                                // In the full list, any option containing "160" shows the tip,
                                // whatever the channel. Otherwise the DFS check decides.
                                if (bandwithList5G.get(band5GIdx).contains("160")){
                                    tvMx12Tip.setVisibility(View.VISIBLE);
                                }else {
                                    if (showTip(channelList5G.get(channel5GIdx))){
                                        tvMx12Tip.setVisibility(View.VISIBLE);
                                    }else {
                                        tvMx12Tip.setVisibility(View.GONE);
                                    }
                                }
                                // Choosing "160MHz" while on 149, 153, 157 or 161 resets the
                                // channel to auto before the list is rebuilt. The refresh then
                                // relocates or resets it.
                                if (bandwithList5G.get(band5GIdx).equals("160MHz") && (channelList5G.get(channel5GIdx).equals("149") || channelList5G.get(channel5GIdx).equals("153") || channelList5G.get(channel5GIdx).equals("157") || channelList5G.get(channel5GIdx).equals("161"))){
                                    channel5GIdx = 0;
                                    mTvChannel5G.setText(channelList5G.get(channel5GIdx));
                                }
                                refreshChannel5G(advanceList.advance5GInfo, lastBand5GIdx, false);
                                mPopBand5G.dismiss();
                            });
                }
                break;
        }

    }

    //6G
    private void click6G(View v) {
        // Follows the 5G handlers, including the 160MHz channel rule, but never changes the tip.
        // It also handles the PSC checkbox.
        switch (v.getId()) {
            case R.id.wifi_channel_layout_6g:
                mPopChannel6G = DialogUtils.showSelectPop(null, mContext, mVHData, 0,
                        channelList6G, channel6GIdx, selectedIdx -> {
                            channel6GIdx = selectedIdx;
                            mTvChannel6G.setText(channelList6G.get(channel6GIdx));
                            if (bandwithList6G.get(band6GIdx).equals("160MHz") && (channelList6G.get(channel6GIdx).equals("149") || channelList6G.get(channel6GIdx).equals("153") || channelList6G.get(channel6GIdx).equals("157") || channelList6G.get(channel6GIdx).equals("161"))){
                                band6GIdx = bandwithList6G.size()-1;
                                mTvBand6G.setText(bandwithList6G.get(band6GIdx));
                            }
                            mPopChannel6G.dismiss();
                        });
                mPopChannel6G = DialogUtils.setPopHeight(mPopChannel6G, 200);
                break;
            case R.id.wifi_net_mode_layout_6g:
                mPopNetMode6G = DialogUtils.showSelectPop(mPopNetMode6G, mContext, mVHData, 0,
                        netModeList6G, netMode6GIdx, selectedIdx -> {
                            netMode6GIdx = selectedIdx;
                            mTvNetMode6G.setText(netModeList6G.get(netMode6GIdx));
                            // In 6G, only "802.11a/n" touches the bandwidth label. An index of 1
                            // or less puts back the list text, and other modes leave the label as
                            // it is.
                            if (netModeList6G.get(netMode6GIdx).equals("802.11a/n")){
                                if (band6GIdx>1){
                                    band6GIdx = bandwithList6G.size()-1;
                                    mTvBand6G.setText("20/40MHz");
                                }else {
                                    mTvBand6G.setText(bandwithList6G.get(band6GIdx));
                                }
                            }
                            mPopNetMode6G.dismiss();
                        });
                break;
            case R.id.wifi_band_layout_6g:
                mPopBand6G = null;
                // Same filtering and index mapping as the 5G "802.11a/n" picker, applied to
                // bandwithList6G.
                if (netModeList6G.get(netMode6GIdx).equals("802.11a/n")){
                    List<String> tempList = new ArrayList<>();
                    for (String str:bandwithList6G){
                        if (!str.contains("80") && !str.contains("160")){
                            tempList.add(str);
                        }
                    }
                    if (bandwithList6G.get(bandwithList6G.size()-1).contains("/")){
                        tempList.add("20/40MHz");
                    }
                    int finalBand6GIdx = band6GIdx;
                    if (band6GIdx>1){
                        band6GIdx = bandwithList6G.size()-1;
                        finalBand6GIdx = tempList.size()-1;
                    }
                    mPopBand6G = DialogUtils.showSelectPop(mPopBand6G, mContext, mVHData, 0,
                            tempList, finalBand6GIdx, selectedIdx -> {
                                int lastBand6GIdx = band6GIdx;
                                mTvBand6G.setText(tempList.get(selectedIdx));
                                // The appended "20/40MHz" item is mapped back to the last full
                                // option, and other items keep their position.
                                if (selectedIdx == tempList.size()-1 && bandwithList6G.get(bandwithList6G.size()-1).contains("/")){
                                    band6GIdx = bandwithList6G.size() - 1;
                                }else {
                                    band6GIdx = selectedIdx;
                                }
                                refreshChannel6G(advanceList.advance6GInfo, lastBand6GIdx, false);
                                mPopBand6G.dismiss();
                            });
                }else {
                    mPopBand6G = DialogUtils.showSelectPop(mPopBand6G, mContext, mVHData, 0,
                            bandwithList6G, band6GIdx, selectedIdx -> {
                                int lastBand6GIdx = band6GIdx;
                                band6GIdx = selectedIdx;
                                mTvBand6G.setText(bandwithList6G.get(band6GIdx));
                                // As in 5G, choosing exactly "160MHz" while on 149, 153, 157 or
                                // 161 sends the channel back to auto.
                                if (bandwithList6G.get(band6GIdx).equals("160MHz") && (channelList6G.get(channel6GIdx).equals("149") || channelList6G.get(channel6GIdx).equals("153") || channelList6G.get(channel6GIdx).equals("157") || channelList6G.get(channel6GIdx).equals("161"))){
                                    channel6GIdx = 0;
                                    mTvChannel6G.setText(channelList6G.get(channel6GIdx));
                                }
                                refreshChannel6G(advanceList.advance6GInfo, lastBand6GIdx, false);
                                mPopBand6G.dismiss();
                            });
                }

                break;
            // Passing the current band6GIdx as lastBand means only PSC6G_changed makes the refresh
            // move the channel index.
            case R.id.iv_psc_checked:
                LogUtil.d(TAG,"psc clicking");
                enablePSC6G = !enablePSC6G;
                PSC6G_changed = true;
                refreshChannel6G(advanceList.advance6GInfo, band6GIdx, false);
                break;
        }
    }
    /**
     * Matches only labels with the full-width DFS suffix, so a plain "52" returns false.
     */
    private boolean showTip(String channal){
        return channal.equals("52（DFS）") || channal.equals("56（DFS）") || channal.equals("60（DFS）") || channal.equals("64（DFS）");
    }

    /**
     * Copies the indices into the band objects chosen by layoutType and turns a non-auto channel
     * index into its number. It then returns advanceList in the result intent and finishes. Type 0
     * writes 2.4G and 5G, 1–3 write one band, and 4 also writes 6G when has6G is true.
     */
    private void clickSave(View v) {

        if (layoutType == 0) { // 全部
            advanceList.isHide = isHide;

            // In types 0 and 4, choosing auto on 2.4G stores channel 0. The other branches leave
            // channel as received when the index is 0.
            if (channel24GIdx == 0) {
                advanceList.advance24GInfo.channel = 0;
            } else {
                advanceList.advance24GInfo.channel = Integer.parseInt(channelList24G.get(channel24GIdx));
            }
            advanceList.advance24GInfo.channelIdx = channel24GIdx;
            advanceList.advance24GInfo.netModeIdx = netMode24GIdx;
            advanceList.advance24GInfo.bandIdx = band24GIdx;

            if (channel5GIdx != 0) {
                // The suffix is removed before parsing. Example: "52（DFS）" becomes 52. The auto
                // entry is never parsed, since index 0 skips this.
                advanceList.advance5GInfo.channel = Integer.parseInt(channelList5G.get(channel5GIdx).replace("（DFS）", ""));
            }
            advanceList.advance5GInfo.channelIdx = channel5GIdx;
            advanceList.advance5GInfo.netModeIdx = netMode5GIdx;
            advanceList.advance5GInfo.bandIdx = band5GIdx;
        } else if (layoutType == 1) { // 2.4G

            // Types 1–3 keep the hidden flag on the band object, while types 0 and 4 keep it on
            // advanceList.
            advanceList.advance24GInfo.isHide = isHide;

            if (channel24GIdx != 0) {
                advanceList.advance24GInfo.channel = Integer.parseInt(channelList24G.get(channel24GIdx));
            }
            advanceList.advance24GInfo.channelIdx = channel24GIdx;
            advanceList.advance24GInfo.netModeIdx = netMode24GIdx;
            advanceList.advance24GInfo.bandIdx = band24GIdx;
        } else if (layoutType == 2) { // 5G

            advanceList.advance5GInfo.isHide = isHide;

            if (channel5GIdx != 0) {
                advanceList.advance5GInfo.channel = Integer.parseInt(channelList5G.get(channel5GIdx).replace("（DFS）", ""));
            }
            advanceList.advance5GInfo.channelIdx = channel5GIdx;
            advanceList.advance5GInfo.netModeIdx = netMode5GIdx;
            advanceList.advance5GInfo.bandIdx = band5GIdx;

        } else if (layoutType == 3) { // 6G
            // Type 3 reads advance6GInfo without checking has6G, so the caller must supply 6G info
            // for this layout.
            advanceList.advance6GInfo.isHide = isHide;

            if (channel6GIdx != 0) {
                advanceList.advance6GInfo.channel = Integer.parseInt(channelList6G.get(channel6GIdx).replace("（DFS）",""));
            }
            advanceList.advance6GInfo.channelIdx = channel6GIdx;
            advanceList.advance6GInfo.netModeIdx = netMode6GIdx;
            advanceList.advance6GInfo.bandIdx = band6GIdx;
            if (hasPSC6G) {
                advanceList.advance6GInfo.enablePSC = enablePSC6G;
            }

            LogUtil.d(TAG, "save 6g advance:" + advanceList.advance6GInfo);
        }else if (layoutType == 4) {
            advanceList.isHide = isHide;

            if (channel24GIdx == 0) {
                advanceList.advance24GInfo.channel = 0;
            } else {
                advanceList.advance24GInfo.channel = Integer.parseInt(channelList24G.get(channel24GIdx));
            }
            advanceList.advance24GInfo.channelIdx = channel24GIdx;
            advanceList.advance24GInfo.netModeIdx = netMode24GIdx;
            advanceList.advance24GInfo.bandIdx = band24GIdx;
            if (channel5GIdx != 0) {
                advanceList.advance5GInfo.channel = Integer.parseInt(channelList5G.get(channel5GIdx).replace("（DFS）", ""));
            }
            advanceList.advance5GInfo.channelIdx = channel5GIdx;
            advanceList.advance5GInfo.netModeIdx = netMode5GIdx;
            advanceList.advance5GInfo.bandIdx = band5GIdx;
            if (has6G) {
                if (channel6GIdx != 0) {
                    advanceList.advance6GInfo.channel = Integer.parseInt(channelList6G.get(channel6GIdx).replace("（DFS）", ""));
                }
                advanceList.advance6GInfo.channelIdx = channel6GIdx;
                advanceList.advance6GInfo.netModeIdx = netMode6GIdx;
                advanceList.advance6GInfo.bandIdx = band6GIdx;
                if (hasPSC6G) {
                    advanceList.advance6GInfo.enablePSC = enablePSC6G;
                }
                LogUtil.d(TAG, "save 6g advance:" + advanceList.advance6GInfo);
            }
        }

        LogUtil.d(TAG, "save 24g advance:" + advanceList.advance24GInfo);
        LogUtil.d(TAG, "save 5g advance:" + advanceList.advance5GInfo);

        // The same object, now changed, travels back under KEY_ADVANCE_LIST with result code
        // KEY_ADVANCE_RES.
        Intent intent=new Intent();
        intent.putExtra(KEY_ADVANCE_LIST, advanceList);
        setResult(KEY_ADVANCE_RES, intent);

        finish();
    }

    /**
     * Chooses the visible band sections and the source of the hidden flag from layoutType, then
     * fills in the current text for each shown setting. Sections a case does not mention keep the
     * visibility they have in the layout.
     */
    private void refreshLayout() {

        switch (layoutType) {
            case 0: // 全部
            default:
                isHide = advanceList.isHide;
                mDivider24_5G.setVisibility(View.VISIBLE);
                mDivider24G.setVisibility(View.GONE);
                mAdvanceLayout5G.setVisibility(View.VISIBLE);
                mAdvanceLayout6G.setVisibility(View.GONE);
                break;
            case 1: // 2.4G
                isHide = advanceList.advance24GInfo.isHide;
                mDivider24_5G.setVisibility(View.GONE);
                mDivider24G.setVisibility(View.VISIBLE);
                mAdvanceLayout5G.setVisibility(View.GONE);
                mAdvanceLayout6G.setVisibility(View.GONE);
                break;
            case 2: // 5G
                isHide = advanceList.advance5GInfo.isHide;
                mDivider24_5G.setVisibility(View.GONE);
                mDivider24G.setVisibility(View.GONE);
                mAdvanceLayout24G.setVisibility(View.GONE);
                mAdvanceLayout6G.setVisibility(View.GONE);
                mAdvanceLayout5G.setVisibility(View.VISIBLE);
                break;
            case 3: // 6G
                isHide = advanceList.advance6GInfo.isHide;
                mDivider24_5G.setVisibility(View.GONE);
                mDivider24G.setVisibility(View.GONE);
                mAdvanceLayout24G.setVisibility(View.GONE);
                mAdvanceLayout5G.setVisibility(View.GONE);
                mAdvanceLayout6G.setVisibility(View.VISIBLE);
                break;
            case 4:
                isHide = advanceList.isHide;
                mDivider24_5G.setVisibility(View.VISIBLE);
                mDivider24G.setVisibility(View.GONE);
                mAdvanceLayout5G.setVisibility(View.VISIBLE);
                mAdvanceLayout6G.setVisibility(View.VISIBLE);
                break;
        }
        // Runs before initView adds the listener, so this setChecked only shows the value and does
        // not go through the callback.
        mHideSwitch.setChecked(isHide);

        // The 2.4G texts are set for every layout type, so its lists and indices must be valid
        // even when that section is hidden.
        mTvChannel24G.setText(channelList24G.get(channel24GIdx));
        mTvNetMode24G.setText(netModeList24G.get(netMode24GIdx));
        mTvBand24G.setText(bandwithList24G.get(band24GIdx));

        // The 5G section is filled for types 0, 2 and 4.
        if (layoutType != 1 && layoutType != 3) {
            mTvChannel5G.setText(channelList5G.get(channel5GIdx));
            LogUtil.d("ssssssssssssss","--"+channel5GIdx);
            mTvNetMode5G.setText(netModeList5G.get(netMode5GIdx));
            mTvBand5G.setText(bandwithList5G.get(band5GIdx));
            // Applies the same "802.11a/n" correction as the mode picker, so a stored wide
            // bandwidth shows as "20/40MHz" and its index becomes the last option.
            if (netModeList5G.get(netMode5GIdx).equals("802.11a/n")){
                if (band5GIdx>1){
                    band5GIdx = bandwithList5G.size()-1;
                    mTvBand5G.setText("20/40MHz");
                }
            }
        }

        // The 6G lists are built only when advance6GInfo was supplied, so type 4 reads them only then.
        if (layoutType == 3 || (layoutType == 4 && has6G)) {
            // When PSC is on and filtering left fewer entries than the stored index, the auto
            // entry is used.
            if(channel6GIdx >=channelList6G.size() && enablePSC6G){
                channel6GIdx = 0;
            }
            mTvChannel6G.setText(channelList6G.get(channel6GIdx));
            mTvNetMode6G.setText(netModeList6G.get(netMode6GIdx));
            mTvBand6G.setText(bandwithList6G.get(band6GIdx));
            LogUtil.d("wififiii",netModeList6G.size()+"==" +netModeList6G.toString() +"===" + netMode6GIdx);
            if (netModeList6G.get(netMode6GIdx).equals("802.11a/n")){
                if (band6GIdx>1){
                    band6GIdx = bandwithList6G.size()-1;
                    mTvBand6G.setText("20/40MHz");
                }
            }
        }

    }

    /**
     * The Serializable container passed to this screen and back. advance6GInfo is optional and
     * reuses the Advance5GInfo shape.
     */
    static public class AdvanceList implements Serializable {
        public boolean isHide;
        public Advance24GInfo advance24GInfo;
        public Advance5GInfo advance5GInfo;
        public Advance5GInfo advance6GInfo;
    }

    /**
     * One flat channel list for every bandwidth. channelIdx counts the auto entry as 0, so
     * channelList position idx-1 is the chosen channel.
     */
    static public class Advance24GInfo implements Serializable {
        public boolean isHide;
        public int channel; // 第一个自动为0

        public int channelIdx;

        public boolean isAutoChannel; // 第一个信道是否为auto
        public int lastChannel; // auto选项中存在, 表示当前真实信道

        public int netModeIdx;
        public int bandIdx;
        public List<String> channelList;
        public List<String> netModeList;
        public List<String> bandList;

        @Override
        public String toString() {
            return "Advance24GInfo{" +
                    "isHide=" + isHide +
                    ", channel=" + channel +
                    ", channelIdx=" + channelIdx +
                    ", isAutoChannel=" + isAutoChannel +
                    ", lastChannel=" + lastChannel +
                    ", netModeIdx=" + netModeIdx +
                    ", bandIdx=" + bandIdx +
                    ", channelList=" + channelList +
                    ", netModeList=" + netModeList +
                    ", bandList=" + bandList +
                    '}';
        }
    }

    /**
     * Used for both 5G and 6G. Channels come per bandwidth through channelMap, and the PSC fields
     * are read only for 6G.
     */
    static public class Advance5GInfo implements Serializable {
        public boolean isHide;
        public int channel; // 第一个自动为0

        public int channelIdx;

        public boolean isAutoChannel; // 第一个信道是否为auto
        public int lastChannel; // auto选项中存在, 表示当前真实信道

        public int netModeIdx;
        public int bandIdx;

        public boolean hasPSC;
        public boolean enablePSC;

        /**
         * Keyed by bandwidth index. The refresh methods look up the current bandIdx here, and an
         * index past the last key selects a combined list.
         */
        public Map<Integer, List<String>> channelMap;
        public List<String> netModeList;
        public List<String> bandList;



        @Override
        public String toString() {
            return "Advance5GInfo{" +
                    "isHide=" + isHide +
                    ", channel=" + channel +
                    ", channelIdx=" + channelIdx +
                    ", isAutoChannel=" + isAutoChannel +
                    ", lastChannel=" + lastChannel +
                    ", netModeIdx=" + netModeIdx +
                    ", bandIdx=" + bandIdx +
                    ", channelMap=" + channelMap +
                    ", netModeList=" + netModeList +
                    ", bandList=" + bandList +
                    ", enablePSC=" + hasPSC +
                    ", enablePSC=" + enablePSC +
                    '}';
        }
    }

    /**
     * Empty: everything this screen shows comes from the intent extras.
     */
    @Override
    protected void initPresenter() {

    }
}

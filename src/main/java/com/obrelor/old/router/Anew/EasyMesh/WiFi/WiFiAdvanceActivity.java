/*
 * Lets the user view and edit advanced Wi-Fi settings for up to three bands: channel, network
 * mode, bandwidth, the hidden-network switch and, for 6 GHz, PSC filtering. The caller passes an
 * AdvanceList, a layout type and a locked-band value in the Intent. initValue turns raw device
 * strings into display lists and selected indexes, and refreshLayout writes them into the views.
 * The click handlers open DialogPlus pickers that update the shared index fields. Any back press
 * runs clickSave, which writes the indexes back into the same AdvanceList and returns it as the
 * result. initValue must run before initView, because initView reads hasPSC6G and enablePSC6G,
 * which initAdvance6G sets.
 */
package com.obrelor.old.router.Anew.EasyMesh.WiFi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;
import com.obrelor.old.router.Anew.EasyMesh.base.DataConvertUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.EmActivityWifiAdvanceBinding;
import com.obrelor.old.router.util.DialogUtils;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WiFiAdvanceActivity extends EasyMeshBaseActivity<BasePresenter> {
    /**
     * Extra key for the serialized AdvanceList. It is used both in the Intent that opens this
     * screen and in the result Intent that clickSave builds.
     */
    public static final String KEY_ADVANCE_LIST = "key_advance_list";
    /**
     * Chooses which band sections are visible and which fields clickSave writes: 0 is 2.4 and 5
     * GHz, 1 is 2.4 only, 2 is 5 only, 3 is 6 only, 4 is all three (6 GHz only when has6G). Any
     * other value is displayed like 0, but clickSave writes nothing back for it.
     */
    public static final String KEY_LAYOUT_TYPE = "key_layout_type";
    public static final int KEY_ADVANCE_REQ = 2300;
    /**
     * Result code that clickSave passes to setResult, used in place of RESULT_OK.
     */
    public static final int KEY_ADVANCE_RES = 2301;
    /**
     * Extra key for the bridge-locked band index, which initValue reads into wifiChkHz with a
     * default of -1.
     */
    public static final String KEY_WIFI_CHKHZ = "key_wifi_chkhz";
    private EmActivityWifiAdvanceBinding mBinding;

    /**
     * Map raw device strings such as "20" or "20/40" to localized labels taken by position from
     * string arrays. DataConvertUtils.convertData uses them to build the display lists.
     */
    private Map<String, String> bandwith24GMap, bandwith5GMap, bandwith6GMap;
    private Map<String, String> netMode24GMap, netMode5GMap, netMode6GMap;

    /**
     * Display lists and the selected position in each. In every channel list, position 0 is the
     * "auto" entry, so position i above 0 is a real channel. These indexes are what clickSave
     * stores.
     */
    private List<String> channelList24G, channelList5G, channelList6G;
    private int channel24GIdx, channel5GIdx, channel6GIdx;
    private List<String> netModeList24G, netModeList5G, netModeList6G;
    private int netMode24GIdx, netMode5GIdx, netMode6GIdx;
    private List<String> bandwithList24G, bandwithList5G, bandwithList6G;
    private int band24GIdx, band5GIdx, band6GIdx;

    /**
     * Snapshot of the bandwidth index and auto flag received for 5 and 6 GHz. The refresh methods
     * compare against it so that "auto(n)" is shown only while the bandwidth is still the one
     * received.
     */
    private int lastBandwith5G, lastBandwith6G;
    private boolean lastChannelAuto5G, lastChannelAuto6G;

    /**
     * channelAllList holds the 5 GHz channels that every bandwidth has in common. channel6GAllList
     * holds every 6 GHz channel of any bandwidth. psc_channelList6G is rebuilt on each
     * refreshChannel6G. The first two are kept in ascending numeric order by addList.
     */
    private List<String> channelAllList, channel6GAllList, psc_channelList6G;

    /**
     * Picker dialogs. Some handlers pass the previous instance back into showSelectPop, while the
     * channel and bandwidth handlers for 5 and 6 GHz start from null.
     */
    private DialogPlus mPopChannel24G, mPopChannel5G, mPopChannel6G;
    private DialogPlus mPopNetMode24G, mPopNetMode5G, mPopNetMode6G;
    private DialogPlus mPopBand24G, mPopBand5G, mPopBand6G;
    /**
     * One view-holder description shared by every picker on this screen.
     */
    private DialogUtils.AdapterVHData mVHData = EMUtils.createSelectPopVH();
    private Set<Integer> channelAllSet = new HashSet<>();

    /**
     * Value of KEY_LAYOUT_TYPE, fixed after initValue.
     */
    private int layoutType;
    /**
     * Object received in the Intent. clickSave changes it in place and sends the same object back
     * as the result.
     */
    private AdvanceList advanceList;
    /**
     * Set in initValue only when the matching band info is present. has6G is what decides whether
     * layout 4 touches 6 GHz at all.
     */
    private boolean has6G = false;
    private boolean has24G = false;
    private boolean has5G = false;
    /**
     * hasPSC6G comes from the received 6 GHz info and shows the PSC row. enablePSC6G is the live
     * checkbox state that refreshChannel6G filters by.
     */
    private boolean hasPSC6G;
    private boolean enablePSC6G;
    /**
     * Live state of the hide switch, seeded by refreshLayout from the AdvanceList field that
     * matches the layout.
     */
    private boolean isHide;
    /**
     * Set by the PSC checkbox so that refreshChannel6G re-checks the selected channel even though
     * the bandwidth did not change. refreshChannel6G clears it when it finishes.
     */
    private boolean PSC6G_changed;

    /** 从 Intent 传入的 wifi_chkhz：-1=不控制，0=2.4G，1=5G，2=6G */
    private int wifiChkHz = -1;

    /**
     * The binding is inflated and set before initValue because initValue ends in refreshLayout,
     * which writes into the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = EmActivityWifiAdvanceBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initValue();
        initView();
    }

    /**
     * Left empty: this screen works only on the data passed in the Intent and needs no presenter.
     */
    @Override
    protected void initPresenter() {

    }

    /**
     * Serializable so that it can travel as an Intent extra in both directions. A band's info is
     * null when that band is absent. The top-level isHide is used by layouts 0 and 4, and the
     * per-band isHide fields by layouts 1 to 3.
     */
    public static class AdvanceList implements Serializable {
        public boolean isHide;
        public Advance24GInfo advance24GInfo;
        public Advance5GInfo advance5GInfo;
        public Advance5GInfo advance6GInfo;
    }

    /**
     * Raw 2.4 GHz settings. channelIdx, netModeIdx and bandIdx are positions in the display lists
     * built here. The auto entry shifts channel positions by one, so channelIdx 2 means
     * channelList.get(1). A channel value of 0 is what layouts 0 and 4 store for auto.
     */
    public static class Advance24GInfo implements Serializable {
        public boolean isHide;
        public int channel;
        public int channelIdx;
        public boolean isAutoChannel;
        // 记录当前获取到的自动信道，用于在UI上展示
        public int lastChannel;
        public int netModeIdx;
        public int bandIdx;
        /**
         * Raw strings as received. The channel entries must parse as integers for clickSave to
         * store them.
         */
        public List<String> channelList;
        public List<String> netModeList;
        public List<String> bandList;

        /**
         * Feeds the debug log lines written in clickSave.
         */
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
     * Shared by 5 and 6 GHz. channelMap is keyed by bandwidth index, and each value lists that
     * bandwidth's channels as decimal strings. hasPSC and enablePSC are read only for the 6 GHz
     * band.
     */
    public static class Advance5GInfo implements Serializable {
        public boolean isHide;
        public int channel;
        public int channelIdx;
        public boolean isAutoChannel;
        // 记录当前获取到的自动信道，用于在UI上展示
        public int lastChannel;
        public int netModeIdx;
        public int bandIdx;
        public Map<Integer, List<String>> channelMap;
        public List<String> netModeList;
        public List<String> bandList;
        public boolean hasPSC;
        public boolean enablePSC;

        /**
         * Feeds the debug log lines written in clickSave.
         */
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
     * True only when NetWorkUtils reports work mode 2 or 3, the only modes in which a band can be
     * locked.
     */
    private boolean isWispOrApClientMode() {
        int mode = NetWorkUtils.getInstence().getWorkMode();
        return mode == 3
                || mode == 2;
    }

    /**
     * 判断某个频段选择器是否应锁定
     * @param bandIndex wifi_chkhz 值（0=2.4G，1=5G，2=6G）
     * @return true=该频段锁定（置灰，不弹出列表）；false=可正常操作
     */
    private boolean isBridgeBandLocked(int bandIndex) {
        // Outside those modes nothing is locked, whatever wifiChkHz holds.
        if (!isWispOrApClientMode()) {
            return false;
        }
        // Exactly one band can match. The default of -1 matches none, so for example mode 3 with
        // wifiChkHz 1 locks only the 5 GHz channel and bandwidth rows.
        return wifiChkHz == bandIndex;
    }

    /** 应用桥接锁定状态到三个频段的 UI（信道行、带宽行均跟随） */
    private void refreshBridgeBandUI() {
        boolean lock24 = isBridgeBandLocked(0);
        boolean lock5  = isBridgeBandLocked(1);
        boolean lock6  = isBridgeBandLocked(2);

        // Only the channel and bandwidth rows are disabled and dimmed to 0.4 alpha; network mode
        // rows stay usable. The click handlers repeat the same lock check before opening a picker.
        mBinding.wifiChannelLayout24g.setEnabled(!lock24);
        mBinding.wifiBandLayout24g.setEnabled(!lock24);
        mBinding.tvChannel24g.setAlpha(lock24 ? 0.4f : 1f);
        mBinding.tvBand24g.setAlpha(lock24 ? 0.4f : 1f);

        mBinding.wifiChannelLayout5g.setEnabled(!lock5);
        mBinding.wifiBandLayout5g.setEnabled(!lock5);
        mBinding.tvChannel5g.setAlpha(lock5 ? 0.4f : 1f);
        mBinding.tvBand5g.setAlpha(lock5 ? 0.4f : 1f);

        mBinding.wifiChannelLayout6g.setEnabled(!lock6);
        mBinding.wifiBandLayout6g.setEnabled(!lock6);
        mBinding.tvChannel6g.setAlpha(lock6 ? 0.4f : 1f);
        mBinding.tvBand6g.setAlpha(lock6 ? 0.4f : 1f);
    }

    private void initValue() {
        // A missing layout type falls back to 0, the 2.4 plus 5 GHz layout.
        layoutType = getIntent().getIntExtra(KEY_LAYOUT_TYPE, 0);
        advanceList = (AdvanceList) getIntent().getSerializableExtra(KEY_ADVANCE_LIST);
        // -1 when absent, which leaves every band unlocked.
        wifiChkHz = getIntent().getIntExtra(KEY_WIFI_CHKHZ, -1);

        // Each band is initialised only if its info object came in; otherwise its lists stay null,
        // and getItemByPos shows "" for them.
        if (advanceList != null && advanceList.advance24GInfo != null) {
            has24G = true;
            initAdvance24G(advanceList.advance24GInfo);
        }
        if (advanceList != null && advanceList.advance5GInfo != null) {
            has5G = true;
            initAdvance5G(advanceList.advance5GInfo);
        }
        if (advanceList != null && advanceList.advance6GInfo != null) {
            has6G = true;
            initAdvance6G(advanceList.advance6GInfo);
        }
        // Runs last, because it reads the lists and indexes that the three init methods fill.
        refreshLayout();
    }

    private void initView() {
        // The header back arrow goes through onBackPressed, so it saves too.
        mBinding.header.ivGrayBack.setOnClickListener(v -> onBackPressed());
        mBinding.header.tvTitleName.setText(R.string.internet_advance);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        // All three rows of a band share one handler, which branches on the clicked view's id.
        mBinding.wifiChannelLayout24g.setOnClickListener(this::click24G);
        mBinding.wifiNetModeLayout24g.setOnClickListener(this::click24G);
        mBinding.wifiBandLayout24g.setOnClickListener(this::click24G);
        mBinding.wifiChannelLayout5g.setOnClickListener(this::click5G);
        mBinding.wifiNetModeLayout5g.setOnClickListener(this::click5G);
        mBinding.wifiBandLayout5g.setOnClickListener(this::click5G);
        mBinding.wifiChannelLayout6g.setOnClickListener(this::click6G);
        mBinding.wifiNetModeLayout6g.setOnClickListener(this::click6G);
        mBinding.wifiBandLayout6g.setOnClickListener(this::click6G);

        // 应用桥接信道限制
        refreshBridgeBandUI();

        // enablePSC6G is read again from the 6 GHz info, giving the same value that initAdvance6G
        // already set.
        if (hasPSC6G) {
            enablePSC6G = advanceList.advance6GInfo.enablePSC;
            mBinding.linearPsc.setVisibility(View.VISIBLE);
            mBinding.tvPscTips.setVisibility(View.VISIBLE);
            mBinding.linePsc.setVisibility(View.VISIBLE);
            LogUtil.d(TAG,"check enablePSC :"+enablePSC6G);
            mBinding.ivPscChecked.setBackgroundResource(enablePSC6G ? com.obrelor.old.router.R.mipmap.em_ic_rect_checked : com.obrelor.old.router.R.mipmap.em_ic_rect_unchecked);
            // The checkbox goes to click6G's PSC branch, which flips the flag and rebuilds the 6
            // GHz channel list.
            mBinding.ivPscChecked.setOnClickListener(this::click6G);
        }else {
            mBinding.linearPsc.setVisibility(View.GONE);
            mBinding.tvPscTips.setVisibility(View.GONE);
            mBinding.linePsc.setVisibility(View.GONE);
        }

        // Only the row's visibility depends on the model; isHide is still written by clickSave
        // either way.
        if (Utils.isSupportHideWifi(NetWorkUtils.getInstence().getBaseInfo().model)) {
            mBinding.llHideWifi.setVisibility(View.VISIBLE);
        } else {
            mBinding.llHideWifi.setVisibility(View.GONE);
        }

        // Attached after refreshLayout has already called setChecked, so the initial isHide is not
        // written a second time through this listener.
        mBinding.hideSwitch.setOnCheckedChangeListener((view, isChecked) -> isHide = isChecked);
        // The same tip string is filled with 90 for models matched by isAxMtkSeries and with 60
        // for all others.
        if (Utils.isAxMtkSeries(NetWorkUtils.getInstence().getBaseInfo().model)) {
            mBinding.tvMx12Tip.setText(
                    Utils.getStringWithArabicNumbers(this,R.string.em_wifi_advanced_dfs_tips, 90));
        } else {
            mBinding.tvMx12Tip.setText(
                    Utils.getStringWithArabicNumbers(this,R.string.em_wifi_advanced_dfs_tips, 60));
        }

        // Mirrors the checkbox image for right-to-left layouts.
        Utils.imageToRTL(mBinding.ivPscChecked);
    }

    /**
     * Back never discards: clickSave always writes the current selections, sets the result and
     * finishes.
     */
    @Override
    public void onBackPressed() {
        clickSave(null);
    }

    /**
     * Two passes: the first collects every channel of every bandwidth, and the second keeps only
     * those found in each bandwidth. For example, {0:[36,40,44], 1:[36,40], 2:[36,40,149]} becomes
     * a union of {36,40,44,149} and a result of {36,40}. An empty map gives an empty list. Any
     * non-numeric entry throws NumberFormatException.
     */
    private void initChannelList(Advance5GInfo info) {
        Set<Integer> channelSet = new HashSet<>();
        for (Map.Entry<Integer, List<String>> entry : info.channelMap.entrySet()) {
            for (String ch : entry.getValue()) {
                int c = Integer.parseInt(ch);
                channelSet.add(c);
            }
        }
        for (Map.Entry<Integer, List<String>> entry : info.channelMap.entrySet()) {
            Set<Integer> set = new HashSet<>(entry.getValue().size());
            for (String ch : entry.getValue()) {
                int c = Integer.parseInt(ch);
                set.add(c);
            }
            // retainAll against each bandwidth's own set narrows the union down to the
            // intersection.
            channelSet.retainAll(set);
        }
        // HashSet iteration order is unspecified, so addList places each channel at its sorted
        // position.
        channelAllList = new ArrayList<>(channelSet.size());
        for (int i : channelSet) {
            addList(channelAllList, i);
        }
    }

    /**
     * Union only, with no intersection: every channel of any bandwidth appears once, in ascending
     * order.
     */
    private void initChannel6GList(Advance5GInfo info) {
        Set<Integer> channelSet = new HashSet<>();
        for (Map.Entry<Integer, List<String>> entry : info.channelMap.entrySet()) {
            for (String ch : entry.getValue()) {
                int c = Integer.parseInt(ch);
                channelSet.add(c);
            }
        }
        channel6GAllList = new ArrayList<>(channelSet.size());
        for (int i : channelSet) {
            addList(channel6GAllList, i);
        }
    }

    /**
     * The maps are built first because convertData needs them. The auto label is always inserted
     * ahead of the channels, which is why channelIdx 0 means auto. For example, ["1","6","11"]
     * with auto on and lastChannel 6 gives ["auto(6)","1","6","11"], with the label text coming
     * from resources.
     */
    private void initAdvance24G(Advance24GInfo info) {
        initBandwith24G();
        initNetMode24G();
        channel24GIdx = info.channelIdx;
        netMode24GIdx = info.netModeIdx;
        band24GIdx = info.bandIdx;

        channelList24G = new ArrayList<>();
        // An empty channel list leaves channelList24G empty, with no auto entry either, and
        // refreshLayout then shows "".
        if(!info.channelList.isEmpty()){
            if (info.isAutoChannel) {
                channelList24G.add(getString(R.string.internet_advance_dns_automi) + "(" + info.lastChannel + ")");
            } else {
                channelList24G.add(getString(R.string.internet_advance_dns_automi));
            }
            for(int i=0;i<info.channelList.size();i++){
                channelList24G.add(""+info.channelList.get(i));
            }
        }
        // Stays an empty list when the device sent no bandwidths; otherwise each raw string is
        // replaced by its mapped label.
        bandwithList24G = new ArrayList<>();
        if(!info.bandList.isEmpty()){
            bandwithList24G = DataConvertUtils.convertData(bandwith24GMap, info.bandList);
        }
        netModeList24G = new ArrayList<>();
        if(!info.netModeList.isEmpty()){
            netModeList24G = DataConvertUtils.convertData(netMode24GMap, info.netModeList);
        }
    }

    /**
     * Order matters here. channelAllList must exist before refreshChannel5G, because that method
     * can append it, and the last* snapshot must be taken before the refresh, which compares
     * against it.
     */
    private void initAdvance5G(Advance5GInfo info) {
        initBandwith5G();
        initNetMode5G();
        initChannelList(info);
        netMode5GIdx = info.netModeIdx;
        band5GIdx = info.bandIdx;
        channel5GIdx = info.channelIdx;

        lastBandwith5G = band5GIdx;
        lastChannelAuto5G = info.isAutoChannel;
        if (!info.channelMap.isEmpty()) {
            // With init true, the refresh only builds channelList5G and leaves the views and
            // channel5GIdx alone. The -1 argument is used only when init is false.
            refreshChannel5G(info, -1, true);
        }
        bandwithList5G = new ArrayList<>();
        if (!info.bandList.isEmpty()) {
            bandwithList5G = DataConvertUtils.convertData(bandwith5GMap, info.bandList);
        }
        netModeList5G = new ArrayList<>();
        if (!info.netModeList.isEmpty()) {
            netModeList5G = DataConvertUtils.convertData(netMode5GMap, info.netModeList);
        }
    }

    /**
     * hasPSC6G and enablePSC6G are set before refreshChannel6G because the refresh filters by them
     * and remaps channel6GIdx from info.channel.
     */
    private void initAdvance6G(Advance5GInfo info) {
        initBandwith6G();
        initNetMode6G();
        initChannel6GList(info);
        netMode6GIdx = info.netModeIdx;
        band6GIdx = info.bandIdx;
        channel6GIdx = info.channelIdx;
        hasPSC6G = info.hasPSC;
        if (hasPSC6G) {
            enablePSC6G = info.enablePSC;
        }
        lastBandwith6G = band6GIdx;
        lastChannelAuto6G = info.isAutoChannel;
        if (!info.channelMap.isEmpty()) {
            // With init true, the refresh builds the list and, when PSC is supported, looks up the
            // received channel's new position.
            refreshChannel6G(info, -1, true);
        }
        bandwithList6G = new ArrayList<>();
        if (!info.bandList.isEmpty()) {
            bandwithList6G = DataConvertUtils.convertData(bandwith6GMap, info.bandList);
        }
        netModeList6G = new ArrayList<>();
        if (!info.netModeList.isEmpty()) {
            netModeList6G = DataConvertUtils.convertData(netMode6GMap, info.netModeList);
        }
    }

    /**
     * Labels are taken by position, so the array must hold at least three entries; fewer would
     * throw ArrayIndexOutOfBoundsException.
     */
    private void initBandwith24G() {
        String[] strings = getResources().getStringArray(com.obrelor.old.router.R.array.em_wifi_bandwidth_24g);
        bandwith24GMap = new HashMap<>();
        bandwith24GMap.put("20", strings[0]);
        bandwith24GMap.put("40", strings[1]);
        bandwith24GMap.put("20/40", strings[2]);
    }

    /**
     * Needs at least four entries in the 2.4 GHz network mode array.
     */
    private void initNetMode24G() {
        String[] strings = getResources().getStringArray(com.obrelor.old.router.R.array.em_wifi_net_mode_24g);
        netMode24GMap = new HashMap<>();
        netMode24GMap.put("bgn", strings[0]);
        netMode24GMap.put("bgn+ac", strings[1]);
        netMode24GMap.put("bgn+ac+ax", strings[2]);
        netMode24GMap.put("bgn+ax", strings[3]);

    }

    /**
     * Needs at least six entries in the 5 GHz bandwidth array.
     */
    private void initBandwith5G() {
        String[] strings = getResources().getStringArray(com.obrelor.old.router.R.array.em_wifi_bandwidth_5g);
        bandwith5GMap = new HashMap<>();
        bandwith5GMap.put("20", strings[0]);
        bandwith5GMap.put("40", strings[1]);
        bandwith5GMap.put("80", strings[2]);
        bandwith5GMap.put("160", strings[3]);
        bandwith5GMap.put("20/40/80", strings[4]);
        bandwith5GMap.put("20/40/80/160", strings[5]);
    }

    private void initNetMode5G() {
        String[] strings = getResources().getStringArray(com.obrelor.old.router.R.array.em_wifi_net_mode_5g);
        netMode5GMap = new HashMap<>();
        netMode5GMap.put("an", strings[0]);
        netMode5GMap.put("an+ac", strings[1]);
        netMode5GMap.put("an+ac+ax", strings[2]);

    }

    /**
     * Reuses the 5 GHz bandwidth array, with the same six raw keys.
     */
    private void initBandwith6G() {
        String[] strings = getResources().getStringArray(com.obrelor.old.router.R.array.em_wifi_bandwidth_5g);
        bandwith6GMap = new HashMap<>();
        bandwith6GMap.put("20", strings[0]);
        bandwith6GMap.put("40", strings[1]);
        bandwith6GMap.put("80", strings[2]);
        bandwith6GMap.put("160", strings[3]);
        bandwith6GMap.put("20/40/80", strings[4]);
        bandwith6GMap.put("20/40/80/160", strings[5]);
    }

    /**
     * Reuses the 5 GHz network mode array and reads four entries from it, so that array must hold
     * at least four.
     */
    private void initNetMode6G() {
        String[] strings = getResources().getStringArray(com.obrelor.old.router.R.array.em_wifi_net_mode_5g);
        netMode6GMap = new HashMap<>();
        netMode6GMap.put("an", strings[0]);
        netMode6GMap.put("an+ac", strings[1]);
        netMode6GMap.put("an+ac+ax", strings[2]);
        netMode6GMap.put("ax", strings[3]);
    }

    /**
     * Keeps a list of numeric strings in ascending order by inserting before the first larger
     * value, or at the end if there is none. For example, ["36","44"] plus 40 gives
     * ["36","40","44"], and plus 149 gives ["36","44","149"]. An equal value goes after the
     * existing one, and every existing entry must parse as an int.
     */
    private void addList(List<String> list, Integer channel) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            int c = Integer.parseInt(list.get(i));
            if (c > channel) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            list.add(String.valueOf(channel));
        } else {
            list.add(index, String.valueOf(channel));
        }
    }

    /**
     * Rebuilds channelList5G for the current band5GIdx. When called from a bandwidth picker (init
     * false), it also keeps or resets the selected channel.
     */
    private void refreshChannel5G(Advance5GInfo info, int lastBand5GIdx, boolean init) {

        // The bandwidth index is the map key. A missing key yields an empty list instead of null,
        // so the loop below adds nothing.
        List<String> channels = info.channelMap.get(band5GIdx);
        if (channels == null) {
            channels = new ArrayList<>();
        }
        LogUtil.d(TAG,"refresh last:"+lastBandwith5G);
        LogUtil.d(TAG,"refresh band:"+band5GIdx);
        LogUtil.d(TAG,"refresh auto:"+lastChannelAuto5G);
        channelList5G = new ArrayList<>();
        // "auto(n)" appears only when the bandwidth is still the one received and auto was on when
        // the screen opened.
        if (lastBandwith5G == band5GIdx && lastChannelAuto5G) {
            channelList5G.add(getString(R.string.internet_advance_dns_automi) + "(" + info.lastChannel + ")");
        } else {
            channelList5G.add(getString(R.string.internet_advance_dns_automi));
        }
        LogUtil.d(TAG,"advance 5g:"+info.channelMap.size());
        LogUtil.d(TAG,"advance 5g:"+info.bandIdx);
        // For example, with keys 0, 1 and 2 (size 3) and band5GIdx 3, the list gets the channels
        // common to all bandwidths.
        if (band5GIdx == info.channelMap.size()) {// 该带宽不在 channelMap 中时，使用各带宽共有的信道
            channelList5G.addAll(channelAllList);
        } else {
            for (int i = 0; i < channels.size(); i++) {
                channelList5G.add(""+channels.get(i));
            }
        }

        // The full-width "(DFS)" suffix becomes part of the label. showTip matches on it, the
        // reset check below compares labels with it, and clickSave strips it before parseInt.
        for (int i = 0; i < channelList5G.size(); i++) {
            if (channelList5G.get(i).equals("52") ||
                    channelList5G.get(i).equals("56") ||
                    channelList5G.get(i).equals("60") ||
                    channelList5G.get(i).equals("64")) {
                channelList5G.set(i, channelList5G.get(i) + "\uff08DFS\uff09");
            }
        }

        // Runs only after a real bandwidth change. The match is made on the label currently on
        // screen, so "52(DFS)" must match exactly. For example, "100" shown but missing from the
        // new list resets the index to 0 and shows the auto label.
        if (!init && lastBand5GIdx != band5GIdx) {
            if(!channelList5G.contains(mBinding.tvChannel5g.getText().toString())){     // 当前信道不在新列表中时重置为自动
                channel5GIdx = 0;
                mBinding.tvChannel5g.setText(channelList5G.get(0));
            } else channel5GIdx = channelList5G.indexOf(mBinding.tvChannel5g.getText().toString());
        }
    }

    /**
     * Same job as refreshChannel5G for 6 GHz, plus PSC filtering. It is also called by the PSC
     * checkbox, with PSC6G_changed set, so that the selection is re-checked.
     */
    private void refreshChannel6G(Advance5GInfo info, int lastBand6GIdx, boolean init) {

        List<String> channels = info.channelMap.get(band6GIdx);
        if (channels == null) {
            channels = new ArrayList<>();
        }
        // Fixed PSC channel numbers, compared as strings against the raw channelMap entries, so a
        // match needs identical formatting.
        String[] psc=new String[]{"5","21","37","53","69","85","101","117","133","149","165","181","197","213","229"};
        psc_channelList6G=new ArrayList<>();
        psc_channelList6G.addAll(Arrays.asList(psc));
        LogUtil.d(TAG,"refresh last:"+lastBandwith6G);
        LogUtil.d(TAG,"refresh band:"+band6GIdx);
        LogUtil.d(TAG,"refresh auto:"+lastChannelAuto6G);
        channelList6G = new ArrayList<>();
        // The same "auto(n)" rule as 5 GHz: the bandwidth must be unchanged and auto must have
        // been on when received.
        if (lastBandwith6G == band6GIdx && lastChannelAuto6G) {
            channelList6G.add(getString(R.string.internet_advance_dns_automi) + "(" + info.lastChannel + ")");
        } else {
            channelList6G.add(getString(R.string.internet_advance_dns_automi));
        }
        LogUtil.d(TAG,"advance 6g:"+info.channelMap.size());
        LogUtil.d(TAG,"advance 6g:"+band6GIdx);

        if (hasPSC6G) {     // 开启 PSC 时只保留 PSC 信道
            if (enablePSC6G){
                for (int i = 0; i < channels.size(); i++) {
                    if (psc_channelList6G.contains(channels.get(i))){
                        channelList6G.add(""+channels.get(i));
                    }
                }
            }else {
                // PSC supported but off: every channel of this bandwidth, with no union fallback
                // for the last bandwidth.
                for (int i = 0; i < channels.size(); i++) {
                    channelList6G.add("" + channels.get(i));
                }
            }
            // On first build a picked channel's index is looked up again from info.channel, the
            // value received or last saved, not from the label on screen. indexOf gives -1 when
            // PSC filtering removed that channel. refreshLayout resets -1 to 0 only while PSC is
            // on, and clickSave writes a channel only for a positive index.
            if (init && channel6GIdx!=0){
                channel6GIdx=channelList6G.indexOf(String.valueOf(info.channel));
            }
        }
        else {
            // Without PSC support, the last map index (size − 1) shows the union list. For
            // example, with a map of size 4 and band6GIdx 3, the list holds channels from any
            // bandwidth.
            if (band6GIdx == info.channelMap.size()-1) {// 最后一档带宽使用所有信道
                LogUtil.d(TAG,"advance 6g:"+"----");
                channelList6G.addAll(channel6GAllList);
            } else {
                for (int i = 0; i < channels.size(); i++) {
                    channelList6G.add(""+channels.get(i));
                }
            }
        }

        // The same suffix step as 5 GHz, so labels and clickSave's stripping stay consistent.
        for (int i = 0; i < channelList6G.size(); i++) {
            if (channelList6G.get(i).equals("52") ||
                    channelList6G.get(i).equals("56") ||
                    channelList6G.get(i).equals("60") ||
                    channelList6G.get(i).equals("64")) {
                channelList6G.set(i, channelList6G.get(i) + "\uff08DFS\uff09");
            }
        }

        // Two passes on the same condition: the first resets to auto when the shown label is gone,
        // and the second then finds the label's new position when it is still present.
        if (!init && (lastBand6GIdx != band6GIdx || PSC6G_changed)) {
            if(!channelList6G.contains(mBinding.tvChannel6g.getText().toString())){     // 当前信道不在新列表中时重置为自动
                channel6GIdx = 0;
                mBinding.tvChannel6g.setText(channelList6G.get(0));
            }
        }
        // If the first pass reset to auto, the label is "auto…", which sits at position 0, so this
        // pass leaves the index at 0.
        if (!init && (lastBand6GIdx != band6GIdx || PSC6G_changed )) {
            if(channelList6G.contains(mBinding.tvChannel6g.getText().toString())){     // 当前信道仍可用时同步其在新列表中的位置
                channel6GIdx = channelList6G.indexOf(mBinding.tvChannel6g.getText().toString());
                mBinding.tvChannel6g.setText(channelList6G.get(channel6GIdx));
            }
        }

        // Redrawn here because the PSC toggle reaches the checkbox only through this method.
        mBinding.ivPscChecked.setBackgroundResource(enablePSC6G ? com.obrelor.old.router.R.mipmap.em_ic_rect_checked : com.obrelor.old.router.R.mipmap.em_ic_rect_unchecked);
        // Cleared so that a later refresh with no bandwidth change does not re-check the
        // selection.
        PSC6G_changed=false;
    }

    /**
     * The lock applies only to the channel and bandwidth rows; the network mode row always opens.
     */
    private void click24G(View v) {
        if ((v.getId() == com.obrelor.old.router.R.id.wifi_channel_layout_24g || v.getId() == com.obrelor.old.router.R.id.wifi_band_layout_24g)
                && isBridgeBandLocked(0)) return;
        if (v.getId() == com.obrelor.old.router.R.id.wifi_channel_layout_24g) {
            // showSelectPop takes the previous dialog, the list and the current index to
            // highlight, and the callback receives the chosen position.
            mPopChannel24G = DialogUtils.showSelectPop(mPopChannel24G, mContext, mVHData, 0, channelList24G, channel24GIdx, idx -> {
                channel24GIdx = idx;
                mBinding.tvChannel24g.setText(channelList24G.get(idx));
                mPopChannel24G.dismiss();
            });
            // Only the channel picker gets a fixed height of 200.
            mPopChannel24G = DialogUtils.setPopHeight(mPopChannel24G, 200);
        } else if (v.getId() == com.obrelor.old.router.R.id.wifi_net_mode_layout_24g) {
            mPopNetMode24G = DialogUtils.showSelectPop(mPopNetMode24G, mContext, mVHData, 0, netModeList24G, netMode24GIdx, idx -> {
                netMode24GIdx = idx;
                mBinding.tvNetMode24g.setText(netModeList24G.get(netMode24GIdx));
                mPopNetMode24G.dismiss();
            });
        } else if (v.getId() == com.obrelor.old.router.R.id.wifi_band_layout_24g) {
            mPopBand24G = DialogUtils.showSelectPop(mPopBand24G, mContext, mVHData, 0, bandwithList24G, band24GIdx, idx -> {
                band24GIdx = idx;
                mBinding.tvBand24g.setText(bandwithList24G.get(band24GIdx));
                mPopBand24G.dismiss();
            });
        }
    }

    /**
     * Like click24G, but changing bandwidth or network mode can also change the channel list, the
     * selected channel and the DFS tip.
     */
    private void click5G(View v) {
        if ((v.getId() == com.obrelor.old.router.R.id.wifi_channel_layout_5g || v.getId() == com.obrelor.old.router.R.id.wifi_band_layout_5g)
                && isBridgeBandLocked(1)) return;
        if (v.getId() == com.obrelor.old.router.R.id.wifi_channel_layout_5g) {
            // Passes null rather than the previous dialog, while refreshChannel5G replaces
            // channelList5G with a new list object each time it runs.
            mPopChannel5G = DialogUtils.showSelectPop(null, mContext, mVHData, 0, channelList5G, channel5GIdx, idx -> {
                channel5GIdx = idx;
                mBinding.tvChannel5g.setText(channelList5G.get(idx));
                // 160MHz 下选择 149~161 信道时，带宽改为最后一项
                if (bandwithList5G.get(band5GIdx).equals("160MHz") && (channelList5G.get(channel5GIdx).equals("149") || channelList5G.get(channel5GIdx).equals("153") || channelList5G.get(channel5GIdx).equals("157") || channelList5G.get(channel5GIdx).equals("161"))){
                    band5GIdx=bandwithList5G.size()-1;
                    mBinding.tvBand5g.setText(bandwithList5G.get(band5GIdx));
                }
                // DFS 信道或 160 带宽时显示提示
                if(showTip(channelList5G.get(channel5GIdx)))
                    mBinding.tvMx12Tip.setVisibility(View.VISIBLE);
                else if (bandwithList5G.get(band5GIdx).contains("160")){
                    mBinding.tvMx12Tip.setVisibility(View.VISIBLE);
                }else mBinding.tvMx12Tip.setVisibility(View.GONE);
                mPopChannel5G.dismiss();
            });
            mPopChannel5G = DialogUtils.setPopHeight(mPopChannel5G, 200);
        } else if (v.getId() == com.obrelor.old.router.R.id.wifi_net_mode_layout_5g) {
            mPopNetMode5G = DialogUtils.showSelectPop(mPopNetMode5G, mContext, mVHData, 0, netModeList5G, netMode5GIdx, idx -> {
                netMode5GIdx = idx;
                mBinding.tvNetMode5g.setText(netModeList5G.get(netMode5GIdx));
                // Compares the shown label text. For this mode, any bandwidth index above 1 is
                // moved to the last entry of the full list, while the text shows "20/40MHz". For
                // example, 2 (80) becomes size − 1.
                if (netModeList5G.get(netMode5GIdx).equals("802.11a/n")) {
                    if (band5GIdx > 1) {
                        band5GIdx = bandwithList5G.size() - 1;
                        mBinding.tvBand5g.setText("20/40MHz");
                    }
                } else {
                    // For any other mode, the bandwidth text is redrawn from band5GIdx as it
                    // stands.
                    mBinding.tvBand5g.setText(bandwithList5G.get(band5GIdx));
                }
                mPopNetMode5G.dismiss();
            });
        } else if (v.getId() == com.obrelor.old.router.R.id.wifi_band_layout_5g) {
            // Cleared so that a new picker is built from whichever list this branch chooses.
            mPopBand5G = null;
            // Builds a reduced list by dropping labels that contain "80" or "160" and adding
            // "20/40MHz" when the last full label has "/". For labels such as [20MHz, 40MHz,
            // 80MHz, 160MHz, 20/40/80MHz, 20/40/80/160MHz], it gives [20MHz, 40MHz, 20/40MHz].
            if (netModeList5G.get(netMode5GIdx).equals("802.11a/n")) {
                List<String> list = new ArrayList<>();
                // 去掉所有带80和160的
                for (String s : bandwithList5G) {
                    if (s.contains("80")) {
                        continue;
                    }
                    if (s.contains("160")) {
                        continue;
                    }
                    list.add(s);
                }
                if (bandwithList5G.get(bandwithList5G.size() - 1).contains("/")) {
                    list.add("20/40MHz");
                }

                // Positions 0 and 1 match in both lists. Any higher index is shown as the added
                // last entry and stored as the full list's last index.
                int idx = band5GIdx;
                if (band5GIdx > 1) {
                    band5GIdx = bandwithList5G.size() - 1;
                    idx = list.size() - 1;
                }
                mPopBand5G = DialogUtils.showSelectPop(mPopBand5G, mContext, mVHData, 0, list, idx, id -> {
                    // Kept from before the change so that refreshChannel5G can tell whether the
                    // bandwidth really changed.
                    int lastBand5GIdx = band5GIdx;
                    if(showTip(channelList5G.get(channel5GIdx)))  mBinding.tvMx12Tip.setVisibility(View.VISIBLE);
                    else mBinding.tvMx12Tip.setVisibility(View.GONE);
                    mBinding.tvBand5g.setText(list.get(id));
                    // Choosing the added "20/40MHz" entry stores the full list's last index, and
                    // any other choice keeps its position because the leading entries match.
                    if (id == list.size() - 1 && bandwithList5G.get(bandwithList5G.size() - 1).contains("/")) {
                        band5GIdx = bandwithList5G.size() - 1;
                    } else {
                        band5GIdx = id;
                    }
                    // Rebuilds the channel list for the new bandwidth and falls back to auto if
                    // the shown channel is no longer offered.
                    refreshChannel5G(advanceList.advance5GInfo, lastBand5GIdx, false);
                    mPopBand5G.dismiss();
                });

            } else {
                // The full list is used directly, so the chosen position equals the bandwidth
                // index.
                mPopBand5G = DialogUtils.showSelectPop(mPopBand5G, mContext, mVHData, 0, bandwithList5G, band5GIdx, id -> {
                    int lastBand5GIdx = band5GIdx;
                    band5GIdx = id;
                    mBinding.tvBand5g.setText(bandwithList5G.get(band5GIdx));
                    // The tip is shown for any label containing "160" or for a DFS channel, and
                    // hidden otherwise.
                    if(bandwithList5G.get(band5GIdx).contains("160"))
                        mBinding.tvMx12Tip.setVisibility(View.VISIBLE);
                    else if(showTip(channelList5G.get(channel5GIdx))) mBinding.tvMx12Tip.setVisibility(View.VISIBLE);
                    else mBinding.tvMx12Tip.setVisibility(View.GONE);
                    // Checked against the current channel list before the refresh. A 160MHz label
                    // with channel 149, 153, 157 or 161 sends the channel back to auto.
                    if (bandwithList5G.get(band5GIdx).equals("160MHz") && (channelList5G.get(channel5GIdx).equals("149") || channelList5G.get(channel5GIdx).equals("153") || channelList5G.get(channel5GIdx).equals("157") || channelList5G.get(channel5GIdx).equals("161"))){
                        channel5GIdx=0;         //val 0对应自动
                        mBinding.tvChannel5g.setText(channelList5G.get(0));
                    }
                    // Runs after the possible reset, so the auto label is what it finds on screen.
                    refreshChannel5G(advanceList.advance5GInfo, lastBand5GIdx, false);
                    mPopBand5G.dismiss();
                });
            }
        }
    }

    /**
     * Mirrors click5G for 6 GHz, but without DFS tip handling, and adds the PSC checkbox branch.
     */
    private void click6G(View v) {
        if ((v.getId() == com.obrelor.old.router.R.id.wifi_channel_layout_6g || v.getId() == com.obrelor.old.router.R.id.wifi_band_layout_6g)
                && isBridgeBandLocked(2)) return;
        if (v.getId() == com.obrelor.old.router.R.id.wifi_channel_layout_6g) {
            // Passes null, as the 5 GHz channel picker does, while channelList6G is replaced on
            // each refresh.
            mPopChannel6G = DialogUtils.showSelectPop(null, mContext, mVHData, 0, channelList6G, channel6GIdx, idx -> {
                channel6GIdx = idx;
                mBinding.tvChannel6g.setText(channelList6G.get(idx));
                // 160MHz 下选择 149~161 信道时，带宽改为最后一项
                if (bandwithList6G.get(band6GIdx).equals("160MHz") && (channelList6G.get(channel6GIdx).equals("149") || channelList6G.get(channel6GIdx).equals("153") || channelList6G.get(channel6GIdx).equals("157") || channelList6G.get(channel6GIdx).equals("161"))){
                    band6GIdx=bandwithList6G.size()-1;
                    mBinding.tvBand6g.setText(bandwithList6G.get(band6GIdx));
                }
                mPopChannel6G.dismiss();
            });
            mPopChannel6G = DialogUtils.setPopHeight(mPopChannel6G, 200);
        } else if (v.getId() == com.obrelor.old.router.R.id.wifi_net_mode_layout_6g) {
            mPopNetMode6G = DialogUtils.showSelectPop(mPopNetMode6G, mContext, mVHData, 0, netModeList6G, netMode6GIdx, idx -> {
                netMode6GIdx = idx;
                mBinding.tvNetMode6g.setText(netModeList6G.get(netMode6GIdx));
                // Only the "802.11a/n" label touches the bandwidth here; other modes leave the
                // bandwidth text as it is.
                if (netModeList6G.get(netMode6GIdx).equals("802.11a/n")) {
                    if (band6GIdx > 1) {
                        band6GIdx = bandwithList6G.size() - 1;
                        mBinding.tvBand6g.setText("20/40MHz");
                    }else mBinding.tvBand6g.setText(bandwithList6G.get(band6GIdx));
                }
                mPopNetMode6G.dismiss();
            });
        } else if (v.getId() == com.obrelor.old.router.R.id.wifi_band_layout_6g) {
            // Cleared so that a new picker is built from whichever list this branch chooses.
            mPopBand6G = null;
            // The same reduced-list logic and index mapping as the 5 GHz bandwidth picker.
            if (netModeList6G.get(netMode6GIdx).equals("802.11a/n")) {
                List<String> list = new ArrayList<>();
                // 去掉所有带80和160的
                for (String s : bandwithList6G) {
                    if (s.contains("80")) {
                        continue;
                    }
                    if (s.contains("160")) {
                        continue;
                    }
                    list.add(s);
                }
                if (bandwithList6G.get(bandwithList6G.size() - 1).contains("/")) {
                    list.add("20/40MHz");
                }

                int idx = band6GIdx;
                if (band6GIdx > 1) {
                    band6GIdx = bandwithList6G.size() - 1;
                    idx = list.size() - 1;
                }
                mPopBand6G = DialogUtils.showSelectPop(mPopBand6G, mContext, mVHData, 0, list, idx, id -> {
                    // Kept from before the change so that refreshChannel6G can tell whether the
                    // bandwidth changed.
                    int lastBand6GIdx = band6GIdx;
                    mBinding.tvBand6g.setText(list.get(id));
                    if (id == list.size() - 1 && bandwithList6G.get(bandwithList6G.size() - 1).contains("/")) {
                        band6GIdx = bandwithList6G.size() - 1;
                    } else {
                        band6GIdx = id;
                    }
                    refreshChannel6G(advanceList.advance6GInfo, lastBand6GIdx, false);
                    mPopBand6G.dismiss();
                });

            } else {
                // The full list is used directly, so the chosen position equals the bandwidth
                // index.
                mPopBand6G = DialogUtils.showSelectPop(mPopBand6G, mContext, mVHData, 0, bandwithList6G, band6GIdx, id -> {
                    int lastBand6GIdx = band6GIdx;
                    band6GIdx = id;
                    mBinding.tvBand6g.setText(bandwithList6G.get(band6GIdx));
                    // The same 160MHz rule as 5 GHz: channel 149, 153, 157 or 161 is sent back to
                    // auto before the refresh.
                    if (bandwithList6G.get(band6GIdx).equals("160MHz") && (channelList6G.get(channel6GIdx).equals("149") || channelList6G.get(channel6GIdx).equals("153") || channelList6G.get(channel6GIdx).equals("157") || channelList6G.get(channel6GIdx).equals("161"))){
                        channel6GIdx=0;         //val 0对应自动
                        mBinding.tvChannel6g.setText(channelList6G.get(0));
                    }
                    refreshChannel6G(advanceList.advance6GInfo, lastBand6GIdx, false);
                    mPopBand6G.dismiss();
                });
            }
        }else if (v.getId() == com.obrelor.old.router.R.id.iv_psc_checked){
            // Passing band6GIdx as the previous value means only PSC6G_changed makes the refresh
            // re-check the selected channel.
            enablePSC6G=!enablePSC6G;
            PSC6G_changed=true;
            refreshChannel6G(advanceList.advance6GInfo,band6GIdx,false);
        }
    }

    /** DFS 信道（52/56/60/64）显示提示 */
    private boolean showTip(String s){
        // Matches only the suffixed labels built by the refresh methods; a bare "52" returns
        // false.
        return  s.equals("52\uff08DFS\uff09")||s.equals("56\uff08DFS\uff09")||s.equals("60\uff08DFS\uff09")||s.equals("64\uff08DFS\uff09");
    }

    /**
     * Called with null from onBackPressed. It writes the live indexes into advanceList according
     * to layoutType and returns the whole object.
     */
    private void clickSave(View v) {
        if (layoutType == 0) {
            advanceList.isHide = isHide;

            // Index 0 stores 0 for auto. Any other index stores the parsed label; 2.4 GHz labels
            // have no DFS suffix.
            if (channel24GIdx == 0) {
                advanceList.advance24GInfo.channel = 0;
            } else {
                advanceList.advance24GInfo.channel = Integer.parseInt(channelList24G.get(channel24GIdx));
            }
            advanceList.advance24GInfo.channelIdx = channel24GIdx;
            advanceList.advance24GInfo.netModeIdx = netMode24GIdx;
            advanceList.advance24GInfo.bandIdx = band24GIdx;

            // Unlike 2.4 GHz, auto at 5 GHz leaves the previous channel value in place and stores
            // only channelIdx 0. For example, "52(DFS)" becomes 52.
            if (channel5GIdx != 0) {
                advanceList.advance5GInfo.channel = Integer.parseInt(channelList5G.get(channel5GIdx).replace("\uff08DFS\uff09", ""));
            }
            advanceList.advance5GInfo.channelIdx = channel5GIdx;
            advanceList.advance5GInfo.netModeIdx = netMode5GIdx;
            advanceList.advance5GInfo.bandIdx = band5GIdx;
        } else if (layoutType == 1) {
            // Layout 1 writes hide into the 2.4 GHz info, not the top-level field, and keeps the
            // previous channel when auto is chosen.
            advanceList.advance24GInfo.isHide = isHide;

            if (channel24GIdx != 0) {
                advanceList.advance24GInfo.channel = Integer.parseInt(channelList24G.get(channel24GIdx));
            }
            advanceList.advance24GInfo.channelIdx = channel24GIdx;
            advanceList.advance24GInfo.netModeIdx = netMode24GIdx;
            advanceList.advance24GInfo.bandIdx = band24GIdx;
        } else if (layoutType == 2) {
            // Layout 2 writes only the 5 GHz info.
            advanceList.advance5GInfo.isHide = isHide;

            if (channel5GIdx != 0) {
                advanceList.advance5GInfo.channel = Integer.parseInt(channelList5G.get(channel5GIdx).replace("\uff08DFS\uff09", ""));
            }
            advanceList.advance5GInfo.channelIdx = channel5GIdx;
            advanceList.advance5GInfo.netModeIdx = netMode5GIdx;
            advanceList.advance5GInfo.bandIdx = band5GIdx;
        } else if (layoutType == 3) {
            advanceList.advance6GInfo.isHide = isHide;

            // Requires a positive index, so both auto (0) and the -1 left by PSC filtering keep
            // the previous channel value.
            if (channel6GIdx != 0 && channel6GIdx>0) {
                advanceList.advance6GInfo.channel = Integer.parseInt(channelList6G.get(channel6GIdx).replace("\uff08DFS\uff09", ""));
            }
            advanceList.advance6GInfo.channelIdx = channel6GIdx;
            advanceList.advance6GInfo.netModeIdx = netMode6GIdx;
            advanceList.advance6GInfo.bandIdx = band6GIdx;
            // enablePSC is written only when the band supports PSC.
            if (hasPSC6G) {
                advanceList.advance6GInfo.enablePSC = enablePSC6G;
            }
            LogUtil.d(TAG,"save 6g advance:" + advanceList.advance6GInfo);
        } else if (layoutType == 4) {
            // Layout 4 writes 2.4 and 5 GHz like layout 0, and 6 GHz only if that info was
            // present.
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
                advanceList.advance5GInfo.channel = Integer.parseInt(channelList5G.get(channel5GIdx).replace("\uff08DFS\uff09", ""));
            }
            advanceList.advance5GInfo.channelIdx = channel5GIdx;
            advanceList.advance5GInfo.netModeIdx = netMode5GIdx;
            advanceList.advance5GInfo.bandIdx = band5GIdx;
            if (has6G) {
                if (channel6GIdx > 0) {
                    advanceList.advance6GInfo.channel = Integer.parseInt(channelList6G.get(channel6GIdx).replace("\uff08DFS\uff09", ""));
                }
                advanceList.advance6GInfo.channelIdx = channel6GIdx;
                advanceList.advance6GInfo.netModeIdx = netMode6GIdx;
                advanceList.advance6GInfo.bandIdx = band6GIdx;
                if (hasPSC6G) {
                    advanceList.advance6GInfo.enablePSC = enablePSC6G;
                }
                LogUtil.d(TAG,"save 6g advance:" + advanceList.advance6GInfo);
            }
        }

        LogUtil.d(TAG,"save 24g advance:" + advanceList.advance24GInfo);
        LogUtil.d(TAG,"save 5g advance:" + advanceList.advance5GInfo);
        // The same AdvanceList object, updated in place, is sent back with the custom result code,
        // and the screen then closes.
        Intent intent = new Intent();
        intent.putExtra(KEY_ADVANCE_LIST, advanceList);
        setResult(KEY_ADVANCE_RES, intent);
        finish();

    }

    /**
     * Returns "" for a null list or an out-of-range position, for example -1 or size, so
     * refreshLayout can show a blank instead of throwing.
     */
    private String getItemByPos(List<String> list, int pos) {
        if (list == null) {
            return "";
        }
        if (pos < 0 || pos > list.size() - 1) {
            return "";
        }
        return list.get(pos);
    }

    /**
     * Sets section visibility and initial texts for the layout, and chooses which isHide field
     * seeds the switch. The 5 and 6 GHz texts are filled after the switch statement.
     */
    private void refreshLayout() {
        switch (layoutType) {
            // 2.4 GHz only: the single-band divider is shown, and the 5 and 6 GHz sections are
            // hidden.
            case 1:
                isHide = advanceList.advance24GInfo.isHide;
                mBinding.divider24g5g.setVisibility(View.GONE);
                mBinding.divider24g.setVisibility(View.VISIBLE);
                mBinding.advance5gLayout.setVisibility(View.GONE);
                mBinding.advance6gLayout.setVisibility(View.GONE);
                mBinding.tvChannel24g.setText(getItemByPos(channelList24G, channel24GIdx));
                mBinding.tvNetMode24g.setText(getItemByPos(netModeList24G, netMode24GIdx));
                mBinding.tvBand24g.setText(getItemByPos(bandwithList24G, band24GIdx));
                break;
            // 5 GHz only; its texts are set by the shared 5 GHz block below.
            case 2:
                isHide = advanceList.advance5GInfo.isHide;
                mBinding.divider24g5g.setVisibility(View.GONE);
                mBinding.divider24g.setVisibility(View.GONE);
                mBinding.advance24gLayout.setVisibility(View.GONE);
                mBinding.advance6gLayout.setVisibility(View.GONE);
                mBinding.advance5gLayout.setVisibility(View.VISIBLE);
                break;
            // 6 GHz only; its texts are set by the shared 6 GHz block below.
            case 3:
                isHide = advanceList.advance6GInfo.isHide;
                mBinding.divider24g5g.setVisibility(View.GONE);
                mBinding.divider24g.setVisibility(View.GONE);
                mBinding.advance24gLayout.setVisibility(View.GONE);
                mBinding.advance5gLayout.setVisibility(View.GONE);
                mBinding.advance6gLayout.setVisibility(View.VISIBLE);
                break;
            // All sections are visible, including the 6 GHz section even when has6G is false.
            case 4:
                isHide = advanceList.isHide;
                mBinding.divider24g5g.setVisibility(View.VISIBLE);
                mBinding.divider24g.setVisibility(View.GONE);
                mBinding.tvChannel24g.setText(getItemByPos(channelList24G, channel24GIdx));
                mBinding.tvNetMode24g.setText(getItemByPos(netModeList24G, netMode24GIdx));
                mBinding.tvBand24g.setText(getItemByPos(bandwithList24G, band24GIdx));
                mBinding.advance5gLayout.setVisibility(View.VISIBLE);
                mBinding.advance6gLayout.setVisibility(View.VISIBLE);
                break;
            // Also handles unknown layout values: 2.4 and 5 GHz, with 6 GHz hidden.
            case 0:
            default:
                isHide = advanceList.isHide;
                mBinding.divider24g5g.setVisibility(View.VISIBLE);
                mBinding.divider24g.setVisibility(View.GONE);
                mBinding.tvChannel24g.setText(getItemByPos(channelList24G, channel24GIdx));
                mBinding.tvNetMode24g.setText(getItemByPos(netModeList24G, netMode24GIdx));
                mBinding.tvBand24g.setText(getItemByPos(bandwithList24G, band24GIdx));
                mBinding.advance5gLayout.setVisibility(View.VISIBLE);
                mBinding.advance6gLayout.setVisibility(View.GONE);
                break;
        }
        // Runs before initView attaches the switch listener, so this only draws the state.
        mBinding.hideSwitch.setChecked(isHide);
        // Covers layouts 0, 2 and 4, which are the ones showing 5 GHz.
        if (layoutType != 1 && layoutType != 3) {
            mBinding.tvChannel5g.setText(getItemByPos(channelList5G, channel5GIdx));
            LogUtil.d("ssssssssssssss","--"+channel5GIdx);
            mBinding.tvNetMode5g.setText(getItemByPos(netModeList5G, netMode5GIdx));
            mBinding.tvBand5g.setText(getItemByPos(bandwithList5G, band5GIdx));
            // Applies the same "802.11a/n" coercion as the picker: a bandwidth index above 1
            // becomes the last entry, shown as "20/40MHz".
            if(getItemByPos(netModeList5G, netMode5GIdx).equals("802.11a/n")){
                if (band5GIdx > 1) {
                    band5GIdx = bandwithList5G.size() - 1;
                    mBinding.tvBand5g.setText("20/40MHz");
                }
            }
        }
        // Covers layout 3, and layout 4 only when the 6 GHz info was present.
        if (layoutType == 3 || (layoutType == 4 && has6G)) {
            // An index out of range, such as the -1 left by PSC filtering, is reset to auto only
            // while PSC is on; otherwise getItemByPos shows a blank.
            if (channel6GIdx >= channelList6G.size() || channel6GIdx<0) {
                if (enablePSC6G){
                    channel6GIdx = 0;
                }
            }
            mBinding.tvChannel6g.setText(getItemByPos(channelList6G, channel6GIdx));
            mBinding.tvNetMode6g.setText(getItemByPos(netModeList6G, netMode6GIdx));
            mBinding.tvBand6g.setText(getItemByPos(bandwithList6G, band6GIdx));
            LogUtil.d("wififiii",netModeList6G.size()+"=="+netModeList6G.toString()+"==="+netMode6GIdx);
            // The same "802.11a/n" coercion, applied to the 6 GHz bandwidth.
            if(getItemByPos(netModeList6G, netMode6GIdx).equals("802.11a/n")) {
                if (band6GIdx > 1) {
                    band6GIdx = bandwithList6G.size() - 1;
                    mBinding.tvBand6g.setText("20/40MHz");
                }
            }
        }
    }

}

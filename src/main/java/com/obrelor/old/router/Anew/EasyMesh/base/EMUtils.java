/*
 * Static helpers for the mesh-router screens: they sort router model strings into feature groups,
 * list limits, display names and icons by matching lower-cased prefixes or substrings, and
 * remember the last managed device in the "login" shared preferences. Several methods take no
 * model and read the current device from the NetWorkUtils singleton instead, so they give
 * meaningful results only after that singleton holds base info. The dialog helpers build
 * DialogPlus views whose confirm button dismisses the dialog and then calls the listener 500 ms
 * later on the Android main thread. The remaining helpers convert speeds to Mbps text, convert
 * between minutes and "HH:MM", and add paragraph spacing to TextViews.
 */
package com.obrelor.old.router.Anew.EasyMesh.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.util.DialogUtils;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Every member is static, so callers use the class without creating an instance.
 */
public class EMUtils {
    private static final String TAG = EMUtils.class.getSimpleName();

    // 网络中断
    public static final int RES_OFFLINE = 0xef00;

    public static final int MASTER = 1;
    public static final int BRIDGE = 16;
    public static final String KEY_OFFLINE = "key_offline";

    public static final String EASY_MESH_ID = "easy_mesh_id";
    /**
     * Lower-case model prefixes; the checks below lower-case the incoming model first and then
     * test it with startsWith, so a model with any suffix after one of these strings still
     * matches.
     */
    public final static String MX3_TYPE = "mesh3x";
    public final static String MX6_TYPE = "mesh6x";
    public final static String MX12_TYPE = "mesh12x";
    public final static String RX27_TYPE = "rx27pro";
    public final static String AX2_TYPE = "ax2pro";
    public final static String AX2V1_TYPE = "ax2v1";
    public final static String RX2V1_TYPE = "rx2v1";
    public final static String RX12_TYPE = "rx12";
    public final static String RX12V1_TYPE = "rx12v1";
    public final static String RX2_TYPE = "rx2pro";
    public final static String AX12_TYPE = "ax12";
    public final static String RX12V2_TYPE = "rx12v2";
    public final static String AX12V2_TYPE = "ax12v2";
    public final static String AX12V3_TYPE = "ax12v3";
    public final static String AX12V2_PRO_TYPE = "ax12prov2";
    public final static String RX12V2_PRO_TYPE = "rx12prov2";
    public final static String MX15_TYPE = "mesh15xp";
    public final static String MX21_TYPE = "mesh21xep";
    public final static String TX2_TYPE = "tx2pro";
    public final static String AX1_TYPE = "ax1pro";
    public final static String RX1_TYPE = "rx1pro";
    public final static String AX2V1_PRO_TYPE = "ax2prov1";
    public final static String RX2V1_PRO_TYPE = "rx2prov1";
    public final static String AX2LV1_PRO_TYPE = "ax2lprov1";
    public final static String RX2LV1_PRO_TYPE = "rx2lprov1";
    public final static String E9_TYPE = "e9v1";

    /**
     * Lower-cased copies of these strings are tested with contains in getEasyMeshRes: the BE3/RE3
     * entries lead to "wifi7", and the ME/MB entries lead to "mx6".
     */
    public final static String BE3LV1 = "be3lv1";
    public final static String RE3LV1 = "re3lv1";
    public final static String BE3LjPro = "be3ljpro";
    public final static String BE3LProV1 = "be3lprov1";
    public final static String ME3ProV1 = "me3prov1";
    public final static String MB3ProV1 = "mb3prov1";
    public final static String ME3sProV1 = "me3sProv1";
    public final static String MB3sProV1 = "mb3sProv1";
    public final static String ME6ProV1 = "me6prov1";
    public final static String MB6ProV1 = "mb6prov1";

    /**
     * getEasyMeshRes's "wifi7" branch tests for the lower-case forms of the TE12/RE12/BE12/BE6/RE6
     * strings, and isBlackWhiteListMax32Model tests the AX12LV1_PRO prefix.
     */
    public final static String TE12LProV1 = "te12lprov1";
    public final static String RE12LProV1 = "re12lprov1";
    public final static String BE12LProV1 = "be12lprov1";
    public final static String AX12LV1_PRO = "ax12lprov1";
    public final static String BE6LProV1 = "be6lprov1";
    public final static String RE6LProV1 = "re6lprov1";

    /**
     * Prefix table for isEasyMesh(String). A model matches if its lower-cased form starts with any
     * entry, so the order of entries never changes the result, and a short entry such as "rx12"
     * also covers longer models like "rx12v2abc".
     */
    private static final String[] EASY_MESH_ARR = new String[]{
            "mx3",
            "mesh3x",
            "mx6",
            "mesh6x",
            "mx12",
            "mesh12x",
            "rx27",
            "rx27pro",
            "ax2pro",
            "ax2",
            "rx12",
            "rx12v2",
            "ax12v2",
            "ax12",
            "rx2pro",
            "rx2",
            "tx2pro",
            "ax1pro",
            "rx1pro",
            "mesh15xp",
            "mx15",
            "mesh21xep",
            "mx21",
            "ax12v3",
            "rx12v1",
            "ax2prov1",
            "rx2prov1",
            "e9v1",
    };

    /**
     * Prefix table for isVlanMin2, matched the same way as EASY_MESH_ARR. Any model that misses
     * every entry still gets a second chance through Utils.isAxMtkSeries.
     */
    private static final String[] VLAN_MIN_2 = new String[]{
            "rx27",
            "rx2pro",
            "ax2pro",
            "tx2pro",
            "ax1pro",
            "rx1pro",
            "ax12",
            "rx12",
            "ax12v2",
            "rx12v2",
            "ax12prov2",
            "rx12prov2",
            "mesh15xp",
            "mx15",
            "mesh21xep",
            "mx21",
            "ax2lprov1",
            "rx2lprov1",
            "mesh3x",
            "mx3",
            "mesh12x",
            "mx12",
    };

    /**
     * Prefix table for isIptvVlanMin2. Matching is by prefix, so the "ax12" and "rx12" entries
     * already accept any model beginning with those four characters.
     */
    private static final String[] IPTV_VLAN_MIN_2 = new String[]{
            "mesh3x",
            "mesh15xp",
            "mx15",
            "mesh21xep",
            "mx21",
            "ax12",
            "rx12",
            "rx12pro",
            "ax12pro",
            "mesh12x",
            "mx12",
            "mesh3x",
            "rx2lprov1",
            "ax2lprov1",
            "rx27pro",
    };

    /**
     * Access-type codes for connected hosts, plus predicates that sort a code into the guest group
     * or the main group.
     */
    public static class HostList {
        //0-无线，1-24G，2-5G，3-24G访客网络，4-5G访客网络
        public static final int ACCESS_WIRELESS = 0;
        public static final int ACCESS_24G = 1;
        public static final int ACCESS_5G = 2;
        public static final int ACCESS_GUEST_24G = 3;
        public static final int ACCESS_GUEST_5G = 4;

        /**
         * True for the two guest constants (3 and 4) and for 6, 12 and 13, which have no named
         * constant here. For example, 6 gives true and 5 gives false.
         */
        public static boolean isGuestNet(int access_type) {
            return access_type == 3 || access_type == 4 || access_type == 12 || access_type == 13 || access_type == 6;
        }

        /**
         * True for every value below 3, including negatives, and for 5, 10 and 11. This set shares
         * no value with isGuestNet's set, and codes such as 7, 8, 9 or 14 fall into neither group.
         */
        public static boolean isMasterNet(int access_type) {
            return access_type < 3 || access_type == 5 || access_type == 10 || access_type == 11;
        }

        /**
         * Pairs a host record with the name of the node it reaches the network through, and
         * implements Serializable so Java serialization can write it.
         */
        public static class HostInfo implements Serializable {
            // 设备
            public OlHostDev hostInfo;
            // 所属节点
            public String accessNode;

            @Override
            public String toString() {
                // hostInfo is dereferenced here, so it must be set before toString is called; a
                // null accessNode just prints as "null".
                return "HostInfo{" +
                        "hostInfo={host_name=" + hostInfo.getHostDeviceName() + ", mac=" + hostInfo.mac + ", ip=" + hostInfo.ip
                        + ", access_type=" + hostInfo.access_type + "}" + ", accessNode=" + accessNode
                        + ", notify_enable='" + hostInfo.notify_enable + '\'' + '}';
            }
        }
    }

    // 主页UI样式，每种UI有tag标签
    public static class MainPageCons {
        // 未登录
        public static final String PAGE_TAG_UN_LOGIN = "unlogin";
        // 无网络连接
        public static final String PAGE_TAG_NO_CONNECT = "noconnect";
        // 多地组网选择
        public static final String PAGE_TAG_LOCAL_SELECT = "localSelect";
        public static final String EXCEPTION_CODE = "exceptioncode";
        // 离线
        public static final String PAGE_TAG_OFFLINE = "offline";

        // 路由器不连接多地组网
        public static final int NO_CONNECTION = 1;
        // 选中路由器连接多地组网
        public static final int MULTILOCAL_ROUTERS = 2;
    }

    /**
     * 最近管理的设备记录
     */
    public static void saveManagerEasyMesh(String sn, String mesh_id) {
        // Unlike the three-argument overload, this one leaves any stored last_ssid untouched, so a
        // later read may log an SSID saved by an earlier call.
        LogUtil.d(TAG, String.format("保存管理的easy mesh设备，sn = %s，mesh_id = %s", sn, mesh_id));
        SharedPreferencesUtils.saveSharedPrefrences("login", "sn", sn);
        SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", mesh_id);
        // router_type is the only key that getManagerEasyMesh tests, and clearManagerEasyMesh
        // blanks it.
        SharedPreferencesUtils.saveSharedPrefrences("login", "router_type", "easy_mesh");
    }

    /**
     * 最近管理的easymesh
     */
    public static void saveManagerEasyMesh(String ssid, String sn, String mesh_id) {
        // Stores the SSID as well, under last_ssid, and otherwise writes the same keys as the
        // two-argument overload.
        LogUtil.d(TAG, String.format("保存管理的easy mesh设备，ssid = %s，sn = %s，mesh_id = %s", ssid, sn, mesh_id));
        SharedPreferencesUtils.saveSharedPrefrences("login", "sn", sn);
        SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", mesh_id);
        SharedPreferencesUtils.saveSharedPrefrences("login", "last_ssid", ssid);
        SharedPreferencesUtils.saveSharedPrefrences("login", "router_type", "easy_mesh");
    }

    /**
     *  清除管理的easy mesh标识
     */
    public static void clearManagerEasyMesh() {
        LogUtil.d(TAG, "清除管理的easy mesh标识");
        // Only the marker is reset to an empty string; sn, mesh_id and last_ssid stay stored, but
        // getManagerEasyMesh now returns false.
        SharedPreferencesUtils.saveSharedPrefrences("login", "router_type", "");
    }

    /**
     * 上一次管理的设备是否为easy mesh
     */
    public static boolean getManagerEasyMesh() {
        // sn, mesh_id and last_ssid are read only for the debug log; the return value depends on
        // router_type alone.
        String sn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
        String mesh_id = SharedPreferencesUtils.getSharedPrefrences("login", "mesh_id");
        String last_ssid = SharedPreferencesUtils.getSharedPrefrences("login", "last_ssid");
        String router_type = SharedPreferencesUtils.getSharedPrefrences("login", "router_type");
        LogUtil.d(TAG, "获取上一次管理的设备：[%s,%s,%s,%s]", last_ssid, router_type, sn, mesh_id);
        // The comparison is called on the literal and ignores case, so a null or empty stored
        // value gives false and "EASY_MESH" gives true.
        return "easy_mesh".equalsIgnoreCase(router_type);
    }

    //连接wifi的对话框
    public static DialogPlus showDialogWiFi(Context context, boolean isSuccess, String resultConnect, String ssid, String password) {

        // The layout is inflated without a parent, and each child view below is looked up by its
        // id within it.
        View view = LayoutInflater.from(context).inflate(R.layout.em_dialog_break_connect_wifi, null);

        ((ImageView) view.findViewById(R.id.iv_connect_wifi)).setBackgroundResource(
                isSuccess ? R.mipmap.em_ic_guide_done : R.mipmap.em_ic_connect_wifi_failed
        );

        ((TextView) view.findViewById(R.id.tv_connect_result)).setText(resultConnect);


        TextView tvWifiName = view.findViewById(R.id.tv_wifi_ssid);
        TextView tvWifiPassword = view.findViewById(R.id.tv_wifi_pwd);

        // The SSID is appended to a localized label; a null ssid would show as the text "null"
        // because of string concatenation.
        tvWifiName.setText(context.getString(com.obrelor.resource.R.string.wifi_noconnect_wifi_name_ios) + ssid);

        // An empty or null password hides the password row instead of showing a label with nothing
        // after it.
        if (TextUtils.isEmpty(password)) {
            tvWifiPassword.setVisibility(View.GONE);
        } else {
            tvWifiPassword.setText(context.getString(com.obrelor.resource.R.string.novaWiFiSetting_share_content_wel_myWifiPassword) + password);
        }

        // The dialog is only created, not shown; the caller must call show() on the returned
        // DialogPlus.
        return DialogPlus.newDialog(context)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(R.drawable.em_bg_center_dialog)
                .setMargin(Utils.dp2px(38), 0, Utils.dp2px(38), 0)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Only the btn_dialog_connect view reacts: it opens the system Wi-Fi
                        // settings screen, leaves the dialog open, and ignores every other clicked
                        // id.
                        if (view.getId() == R.id.btn_dialog_connect) {
                            context.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                        }
                    }
                })
                .create();
    }


    // 解析错误码，失败返回 -1
    public static int getErrCode(Throwable throwable) {
        // -1 is the failure value, so a message that is literally "-1" cannot be told apart from a
        // parse failure.
        int errCode = -1;
        try {
            // The whole message must be a decimal integer. "404" gives 404, while "timeout" or a
            // null message throws NumberFormatException and is caught. A null throwable throws
            // NullPointerException inside the try, so it also ends up as -1.
            errCode = Integer.parseInt(throwable.getMessage());
        } catch (Exception e) {
            LogUtil.e(TAG, "数据异常：" + throwable);
            LogUtil.e(TAG, "解析错误码异常：" + e);
        }
        return errCode;
    }

    public static boolean isEasyMesh(String model) {
        // A null or empty model is never counted as mesh.
        if (!TextUtils.isEmpty(model)) {
            for (String type : EASY_MESH_ARR) {
                // The loop returns on the first matching prefix. For example, "RX12V2" lower-cases
                // to "rx12v2", which already starts with the "rx12" entry.
                if (model.toLowerCase().startsWith(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isEasyMesh(Protocal0100Parser baseInfo) {
        // Either test is enough: a known model prefix, or the capability check on baseInfo.modes.
        // baseInfo itself must not be null because its fields are read directly.
        return isEasyMesh(baseInfo.model) || Utils.IsModleCmdAlive(baseInfo.modes, 1503);
    }

    /**
     * An empty model returns false. Otherwise the VLAN_MIN_2 prefixes are tried first and
     * Utils.isAxMtkSeries is the fallback.
     */
    public static boolean isVlanMin2(String model) {
        if (TextUtils.isEmpty(model)) return false;
        for (String type : VLAN_MIN_2) {
            if (model.toLowerCase().startsWith(type)) {
                return true;
            }
        }
        if (Utils.isAxMtkSeries(model)) {
            return true;
        }
        return false;
    }

    /**
     * Same structure as isVlanMin2, but it uses the IPTV_VLAN_MIN_2 table, with the same
     * isAxMtkSeries fallback.
     */
    public static boolean isIptvVlanMin2(String model) {
        if (TextUtils.isEmpty(model)) return false;
        for (String type : IPTV_VLAN_MIN_2) {
            if (model.toLowerCase().startsWith(type)) {
                return true;
            }
        }
        if (Utils.isAxMtkSeries(model)) {
            return true;
        }
        return false;
    }

    public static boolean isShowWhiteList() {
        // The capability check is run twice, once for the log line and once for the return value.
        LogUtils.e("----->isShowWhiteList:" + Utils.IsModleCmdAlive(909));
        return Utils.IsModleCmdAlive(909);
    }

    /**
     * Upper limits for list sizes, name byte lengths, parental-control entries and retry counts.
     * The two black-list limits and the WiFi5 limit are chosen in getBlackWhiteListMax.
     */
    public static final class MaxNumber {
        // RTK芯片黑名单最大值
        public static final int BLACK_LIST_MAX_RTK = 32;
        // MTK芯片黑名单最大值
        public static final int BLACK_LIST_MAX = 64;
        /**
         * Returned by getBlackWhiteListMax for devices that isWifi5Device accepts.
         */
        public static final int BLACK_WHITE_LIST_MAX_WIFI5 = 30;
        public static final int STATIC_IP_LIST_MAX = 32;
        public static final int PORT_LIST_MAX = 16;
        public static final int DEVICE_NAME_BYTES_MAX = 60;
        public static final int DEVICE_NAME_BYTES_MAX_RTK = 32;
        public static final int BLACK_WHITE_DEVICE_NAME_BYTES_MAX_WIFI5 = 20;
        public static final int FAMILY_HOST_MAX = 30;
        public static final int FAMILY_LIST_MAX = 10;
        public static final int FAMILY_URL_MAX = 10;
        public static final int FAMILY_SCHEDULE_MAX = 10;
        //家长控制设置失败最大重试次数
        public static final int SET_FAMILY_RETRY_MAX = 3;
        public static final int DEVICE_SPEED_LIMIT_MAX = 4;
    }

    /**
     * The WiFi5 test runs first, so any non-mesh device gets 30 even if its model would also match
     * a 32 rule. For a mesh model starting with MX21_TYPE, isBlackWhiteListMax32Model is true, so
     * the result is 32 whatever the Utils series helpers say. A model that fails every test gets
     * 64.
     */
    public static int getBlackWhiteListMax() {
        Protocal0100Parser baseInfo = NetWorkUtils.getInstence().getBaseInfo();
        if (isWifi5Device(baseInfo))
            return MaxNumber.BLACK_WHITE_LIST_MAX_WIFI5;
        // When base info is null the model becomes "", which both isRtk11ax and
        // isBlackWhiteListMax32Model reject, so only the Utils helpers can still move the result
        // off 64.
        String model = baseInfo == null ? "" : baseInfo.model;
        if (isRtk11ax(model) || Utils.isAxRtkSeries(model) || Utils.isAxMtkSeries(model) || isBlackWhiteListMax32Model(model)) {
            return MaxNumber.BLACK_LIST_MAX_RTK;
        }
        return MaxNumber.BLACK_LIST_MAX;
    }

    public static boolean isWifi5Device(Protocal0100Parser baseInfo) {
        // True only when base info exists and isEasyMesh(baseInfo) rejects it; a null baseInfo
        // gives false.
        return baseInfo != null && !EMUtils.isEasyMesh(baseInfo);
    }

    private static boolean isBlackWhiteListMax32Model(String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        // Lower-cased once, so both prefix tests below ignore case.
        model = model.toLowerCase();
        if (model.startsWith(MX21_TYPE)) {
            return true;
        } else if (model.startsWith(AX12LV1_PRO)) {
            return true;
        } else {
            return false;
        }
    }

    // 是否进入 EasyMesh 主页
    public static boolean goToEMMain() {
        // Reads the device currently held by the NetWorkUtils singleton, so the answer depends on
        // base info having been loaded.
        Protocal0100Parser baseInfo = NetWorkUtils.getInstence().getBaseInfo();
        // A missing modes array gives false even when the model string alone would pass
        // isEasyMesh.
        if (baseInfo == null || baseInfo.modes == null) {
            return false;
        }
        // The model prefix table is tried first; failing that, the single-argument IsModleCmdAlive
        // overload is used rather than one given baseInfo.modes.
        return isEasyMesh(baseInfo.model) || Utils.IsModleCmdAlive(1503);
    }

    //获取型号对应的显示名称
    public static String getEasyMeshType(String model, String deviceName) {
        // An empty model falls back to the "Mesh6X" label.
        if (TextUtils.isEmpty(model)) {
            return "Mesh6X";
        }
        if (model.toLowerCase().startsWith(MX3_TYPE) || model.toLowerCase().startsWith("mx3")) {
            return "Mesh3X";
        }
        if (model.toLowerCase().startsWith(MX6_TYPE) || model.toLowerCase().startsWith("mx6")) {
            return "Mesh6X";
        }
        if (model.toLowerCase().startsWith(MX12_TYPE) || model.toLowerCase().startsWith("mx12")) {
            return "Mesh12X";
        }
        // Models starting with rx27 map to "RX27 Pro". Otherwise only an exact, case-insensitive
        // "ax2pro" or "ax2" maps to "AX2 Pro"; a longer model such as one beginning ax2prov1 fails
        // the equality and is caught further down by AX2V1_PRO_TYPE.
        if (!model.toLowerCase().startsWith(RX27_TYPE) && !model.toLowerCase().startsWith("rx27")) {
            if (model.equalsIgnoreCase(AX2_TYPE) || model.equalsIgnoreCase("ax2")) {
                return "AX2 Pro";
            }
        } else {
            return "RX27 Pro";
        }
        // The versioned AX12/RX12 prefixes must be tested before AX12_TYPE and RX12_TYPE, because
        // "ax12" and "rx12" are prefixes of all of them. For example, "ax12v3x" returns "AX12V3.0"
        // here and never reaches the AX12ProV1.0 branch.
        if (model.toLowerCase().startsWith(AX12V2_TYPE)) {
            return "AX12V2.0";
        }
        if (model.toLowerCase().startsWith(AX12V2_PRO_TYPE)) {
            return "AX12ProV2.0";
        }
        if (model.toLowerCase().startsWith(RX12V2_TYPE)) {
            return "RX12V2.0";
        }
        if (model.toLowerCase().startsWith(RX12V2_PRO_TYPE)) {
            return "RX12ProV2.0";
        }
        if (model.toLowerCase().startsWith(AX12V3_TYPE)) {
            return "AX12V3.0";
        }
        if (model.toLowerCase().startsWith(RX12V1_TYPE)) {
            return "RX12V1.0";
        }

        if (model.toLowerCase().startsWith(AX2V1_PRO_TYPE)) {
            return "AX2ProV1.0";
        }
        if (model.toLowerCase().startsWith(RX2V1_PRO_TYPE)) {
            return "RX2ProV1.0";
        }
        if (model.toLowerCase().startsWith(AX2LV1_PRO_TYPE)) {
            return "AX2LProV1.0";
        }
        if (model.toLowerCase().startsWith(RX2LV1_PRO_TYPE)) {
            return "RX2LProV1.0";
        }

        // Any remaining model beginning with ax12 or rx12, such as a plain "ax12" or a suffix none
        // of the tests above recognise, gets the V1.0 Pro label.
        if (model.toLowerCase().startsWith(AX12_TYPE)) {
            return "AX12ProV1.0";
        }
        if (model.toLowerCase().startsWith(RX12_TYPE)) {
            return "RX12ProV1.0";
        }
        // Exact match only. Longer rx2 models were either handled above, for example by
        // RX2V1_PRO_TYPE, or fall through to the end.
        if (model.equalsIgnoreCase(RX2_TYPE) || model.equalsIgnoreCase("rx2")) {
            return "RX2ProV1.0";
        }
        if (model.toLowerCase().startsWith(TX2_TYPE) || model.toLowerCase().startsWith("tx2")) {
            return "TX2ProV1.0";
        }
        if (model.toLowerCase().startsWith(AX1_TYPE)) {
            return "AX1ProV1.0";
        }
        if (model.toLowerCase().startsWith(E9_TYPE)) {
            return "E9V1.0";
        }
        if (model.toLowerCase().startsWith(MX15_TYPE) || model.toLowerCase().startsWith("mx15")) {
            return "Mesh15XP";
        }
        if (model.toLowerCase().startsWith(MX21_TYPE) || model.toLowerCase().startsWith("mx21")) {
            return "Mesh21XEP";
        }
        if (model.toLowerCase().startsWith(RX1_TYPE)) {
            return "RX1 Pro";
        }

        // An unrecognised model is returned unchanged as its own display name.
        return model;
    }

    //简单上网页面容器背景类型
    public static String getEasyMeshRes(String model, String name) {
        // Returns one of five category strings: "other", "mx6", "router", "enterprise" or "wifi7".
        // An empty model gives "other".
        if (TextUtils.isEmpty(model))
            return "other";
        // Every mesh family maps to "mx6". The short form must be at the start of the model, while
        // the long form may appear anywhere because contains is used.
        if (model.toLowerCase().startsWith("mx3") || model.toLowerCase().contains("mesh3x")) {
            return "mx6";
        }
        if (model.toLowerCase().startsWith("mx6") || model.toLowerCase().contains("mesh6x")) {
            return "mx6";
        }
        if (model.toLowerCase().startsWith("mx12") || model.toLowerCase().contains("mesh12x")) {
            return "mx6";
        }
        if (model.toLowerCase().startsWith("mx15") || model.toLowerCase().contains("mesh15xp")) {
            return "mx6";
        }
        if (model.toLowerCase().startsWith("mx21") || model.toLowerCase().contains("mesh21xep")) {
            return "mx6";
        }
        if (model.toLowerCase().contains("me3prov1")
                || model.toLowerCase().contains("mb3prov1")
                || model.toLowerCase().contains("me6prov1")
                || model.toLowerCase().contains("mb6prov1")
                || model.toLowerCase().contains("me3sprov1")
                || model.toLowerCase().contains("mb3sprov1")) {
            return "mx6";
        }
        // contains, so "rx27" anywhere in the model makes it a router.
        if (model.toLowerCase().contains("rx27")) {
            return "router";
        }
        if (model.equalsIgnoreCase("ax2pro") || model.equalsIgnoreCase("ax2")) {
            return "router";
        }
        if (model.toLowerCase().startsWith("ax12"))
            return "router";
        if (model.toLowerCase().startsWith("rx12")) {
            return "router";
        }
        if (model.equalsIgnoreCase("rx2pro") || model.equalsIgnoreCase("rx2")) {
            return "router";
        }
        // This prefix has a space, so it matches a model written as "rx2 pro" that the exact
        // checks above miss.
        if (model.toLowerCase().startsWith("rx2 pro"))
            return "router";
        if (model.toLowerCase().startsWith("ax1pro"))
            return "router";
        if (model.toLowerCase().startsWith("ax2lprov1") || model.toLowerCase().startsWith("rx2lprov1")) {
            return "router";
        }
        if (model.toLowerCase().startsWith("rx1pro"))
            return "router";
        if (model.toLowerCase().startsWith("tx2pro") || model.toLowerCase().startsWith("tx2 pro")) {
            return "router";
        }
        // The enterprise test sits after the explicit router prefixes and before the Utils series
        // helpers. An ax12- or rx12-prefixed model is therefore "router" whatever
        // isEnterpriseSeries says, but enterprise wins over the series helpers.
        if (Utils.isEnterpriseSeries(model)) {
            return "enterprise";
        }
        if (Utils.isAxRtkSeries(model)
                || Utils.isAxMtkSeries(model)
                || model.toLowerCase().startsWith("ax12prov2")
                || model.toLowerCase().startsWith("ax2v1")
                || model.toLowerCase().startsWith("rx2v1")
        ) {
            return "router";
        }
        // WiFi7 路由器
        if (model.toLowerCase().contains("be6lprov1")
                || model.toLowerCase().contains("re6lprov1")
                || model.toLowerCase().contains("te12lprov1")
                || model.toLowerCase().contains("re12lprov1")
                || model.toLowerCase().contains("be12lprov1")
                || model.toLowerCase().contains("be3lv1")
                || model.toLowerCase().contains("re3lv1")
                || model.toLowerCase().contains("be3lprov1")
                || model.toLowerCase().contains("be3ljpro")
        ) {
            return "wifi7";
        }
        // Any model that none of the tests above accepts ends up as "other".
        return "other";
    }

    public static boolean isRtk11ax(String model) {
        if (!TextUtils.isEmpty(model)) {
            // "ax2" as a prefix covers ax2pro, ax2v1, ax2prov1 and ax2lprov1 alike. The rx2 clause
            // excludes rx27, so "rx27pro" fails here and every later explicit test, which leaves
            // its answer to Utils.isAxRtkSeries; "rx2lprov1" returns true at once.
            if (model.toLowerCase().startsWith(AX2_TYPE)
                    || model.toLowerCase().startsWith("ax2")
                    || model.toLowerCase().startsWith(RX2_TYPE)
                    || (model.toLowerCase().startsWith("rx2") && !model.toLowerCase().startsWith("rx27"))
            ) {
                return true;
            } else if (model.toLowerCase().startsWith(AX1_TYPE)) {
                return true;
            } else if (model.toLowerCase().startsWith(RX1_TYPE)) {
                return true;
            } else if (model.toLowerCase().startsWith(TX2_TYPE)
                    || model.toLowerCase().startsWith("tx2")
                    || model.toLowerCase().startsWith(MX3_TYPE)
                    || model.toLowerCase().startsWith("mx3")
            ) {
                return true;
            } else if (model.toLowerCase().startsWith(AX12V2_TYPE)
                    || model.toLowerCase().startsWith(AX12V2_PRO_TYPE)
                    || model.toLowerCase().startsWith(RX12V2_TYPE)
                    || model.toLowerCase().startsWith(RX12V2_PRO_TYPE)
            ) {
                return true;
            } else if (Utils.isAxRtkSeries(model)) {
                return true;
            }

        }
        // An empty model is never treated as RTK.
        return false;
    }


    //父级页面图标
    public static int getEasyMeshResId(String model, String name) {
        // Default icon, used for an empty model or one that no test below matches.
        int id = R.mipmap.em_ic_other_good;
        if (!TextUtils.isEmpty(model)) {
            if (model.toLowerCase().startsWith("mx3") || model.toLowerCase().contains("mesh3x")) {
                return R.mipmap.em_ic_mx6_good;
            }
            if (model.toLowerCase().startsWith("mx6") || model.toLowerCase().contains("mesh6x")) {
                return R.mipmap.em_ic_mx6_good;
            }
            if (model.toLowerCase().startsWith("mx12") || model.toLowerCase().contains("mesh12x")) {
                return R.mipmap.em_ic_mx6_good;
            }
            if (model.toLowerCase().startsWith("mx15") || model.toLowerCase().contains("mesh15xp")) {
                return R.mipmap.em_ic_mx6_good;
            }
            if (model.toLowerCase().startsWith("mx21") || model.toLowerCase().contains("mesh21xep")) {
                return R.mipmap.em_ic_mx6_good;
            }
            // Here the enterprise test comes before the router substrings, the reverse of the
            // order in getEasyMeshRes.
            if (Utils.isEnterpriseSeries(model)) {
                return R.mipmap.em_ic_enterprise_good;
            }
            // Mostly contains tests, so "ax2" or "rx2" anywhere in the model chooses the router
            // icon. Anything not listed still gets it if isEasyMesh's prefix table accepts the
            // model.
            if (model.toLowerCase().contains("rx27")
                    || model.toLowerCase().contains("ax2")
                    || model.toLowerCase().contains("rx2")
                    || model.toLowerCase().contains("ax12")
                    || model.toLowerCase().contains("rx12")
                    || model.toLowerCase().startsWith("ax1pro")
                    || model.toLowerCase().startsWith("rx1pro")
                    || model.toLowerCase().startsWith("tx2")
                    || model.toLowerCase().contains("tx2pro")
                    || EMUtils.isEasyMesh(model)
            ) {
                return R.mipmap.em_ic_router_good;
            }
        }
        return id;
    }

    //是否显示model
    public static boolean needShowModel(String model) {

        // Only the long "meshN" prefixes count: "Mesh12X" lower-cases to "mesh12x" and gives true,
        // while "mx12" gives false. model must not be null.
        return model.toLowerCase().startsWith("mesh3")
                || model.toLowerCase().startsWith("mesh6")
                || model.toLowerCase().startsWith("mesh12")
                || model.toLowerCase().startsWith("mesh15")
                || model.toLowerCase().startsWith("mesh21");
    }

    public static boolean isSelfPhone(String ip, String mac) {
        // A host with no IP is never treated as this phone.
        if (TextUtils.isEmpty(ip))
            return false;

        // From API 30 (Android R) onward the host's IP is compared with the phone's Wi-Fi IP and
        // the mac argument is ignored. Below API 30 only the MAC is compared with
        // Utils.getMacAddr().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 0.0.0.0 表示未获取到有效 IP
            return ip.equalsIgnoreCase(WifiClient.getPhoneWiFiIP(NetWorkUtils.getInstence().getMain())) && !ip.equals("0.0.0.0");
        } else {
            return !TextUtils.isEmpty(mac) && mac.equalsIgnoreCase(Utils.getMacAddr());
        }
    }

    public static String[] formatSpeedByteToMbpsArr(int val) {
        String[] strArr = new String[2];
        // Formatting with US symbols and a '.' separator keeps the decimal point the same on every
        // device locale. "0.0" keeps exactly one decimal digit and uses DecimalFormat's default
        // HALF_EVEN rounding.
        DecimalFormat format = new DecimalFormat("0.0");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(symbols);
        // The input is taken as bytes and turned into megabits: 1,310,720 × 8 / 1,048,576 = 10.0,
        // so the text is "10.0".
        double speedMbps = val * 8 / (1024.0 * 1024);
        // Negative speeds are shown as "0.0".
        strArr[0] = format.format(speedMbps < 0 ? 0 : speedMbps);
        // Index 0 holds the number and index 1 the localized unit text, formatted with an empty
        // argument. The main context from NetWorkUtils must be available.
        strArr[1] = NetWorkUtils.getInstence().getMain().getString(com.obrelor.resource.R.string.em_guest_shared_speed_unit, "");
        return strArr;
    }

    public static String[] formatSpeedKBToMbpsArr(int val) {
        DecimalFormat format = new DecimalFormat("0.0");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(symbols);
        String[] strArr = new String[2];
        // The input is taken as kilobytes: 128 × 8 / 1024 = 1.0, giving "1.0", while 1 gives
        // 0.0078, which formats as "0.0".
        double speedMbps = val * 8 / 1024.0;
        strArr[0] = format.format(speedMbps < 0 ? 0 : speedMbps);
        strArr[1] = NetWorkUtils.getInstence().getMain().getString(com.obrelor.resource.R.string.em_guest_shared_speed_unit, "");
        return strArr;
    }

    /**
     * Minutes since midnight become zero-padded "HH:MM": 125 gives "02:05" and 1440 gives "24:00".
     */
    public static String convert24Hour(int minutes) {
        int hour = minutes / 60;
        int minute = minutes % 60;

        // Only the hour is capped, and the minutes stay: 1500 gives "24:00" but 1510 gives
        // "24:10".
        if (hour > 24) {
            hour = 24;
        }
        String hh = hour < 10 ? "0" + hour : hour + "";
        String mm = minute < 10 ? "0" + minute : minute + "";

        return hh + ":" + mm;
    }

    public static int convertMinute(String hhmm) {
        // Null, empty or colon-free text returns 0. "08:30" gives 8 × 60 + 30 = 510, and a
        // non-numeric part throws NumberFormatException.
        if (!TextUtils.isEmpty(hhmm) && hhmm.contains(":")) {
           String[] arr = hhmm.split(":");
           return Integer.parseInt(arr[0]) * 60 + Integer.parseInt(arr[1]);
        }
        return 0;
    }

    /**
     * Builds two-digit labels "00" up to maxValue−1; for example, 60 gives "00".."59" and 0 gives
     * an empty array.
     */
    public static String[] getDisplayValues(int maxValue) {
        String[] displayedValues = new String[maxValue];
        for (int i = 0; i < maxValue; i++) {
            displayedValues[i] = new DecimalFormat("00").format(i);
        }
        return displayedValues;
    }

    public static DialogUtils.AdapterVHData createSelectPopVH() {
        // Row settings for a selection popup: 44 dp high, 15 dp padding on the left and right,
        // with both checked and unchecked icons.
        DialogUtils.AdapterVHData data = new DialogUtils.AdapterVHData.Builder()
                .setHeight(Utils.dp2px(44))
                .setPadding(new int[]{Utils.dp2px(15), 0, Utils.dp2px(15), 0})
                .setCheckRes(R.mipmap.em_ic_pop_checked)
                .setOtherRes(R.mipmap.em_ic_pop_unchecked)
                .setDividerRes(R.drawable.em_divider_line_1dp)
                .setNeedScaleX(true)
                .build();
        return data;
    }

    public static DialogUtils.AdapterVHData createSelectPopVHOK() {
        // Same row settings as createSelectPopVH, except that 0 is passed instead of an unchecked
        // icon resource.
        DialogUtils.AdapterVHData data = new DialogUtils.AdapterVHData.Builder()
                .setHeight(Utils.dp2px(44))
                .setPadding(new int[]{Utils.dp2px(15), 0, Utils.dp2px(15), 0})
                .setCheckRes(R.mipmap.ic_select_pop_checked)
                .setOtherRes(0)
                .setDividerRes(R.drawable.em_divider_line_1dp)
                .setNeedScaleX(true)
                .build();
        return data;
    }


    public static int convert24HourToInt(String time_24Hour) {
        // Only the empty string gets a default. The text must otherwise have the form "H:M":
        // "23:59" gives 1439. Unlike convertMinute, there is no fallback to 0 for text without a
        // colon.
        if (time_24Hour.equals("")) {
            time_24Hour = "00:00";
        }

        String start_time_holder = time_24Hour;
        String[] strings = start_time_holder.split(":");
        return Integer.parseInt(strings[0])*60 + Integer.parseInt(strings[1]);
    }

    /**
     * Confirm callback used by the dialog helpers below; it runs on the main thread 500 ms after
     * the dialog is dismissed.
     */
    public interface IConnectPopListener {
        void onConfirm();
    }

    /**
     * In this file, called only by the three-argument showRebootWiFiDialog when that dialog closes
     * without a confirm.
     */
    public interface IConnectCancelPopListener {
        void onCancel();
    }

    /**
     * wifi弹窗
     */
    public static void showRebootWiFiDialog(Context context, IConnectPopListener listener) {
        // Shares the bottom-select layout with showRebootDialog and showBottomDialog, each of
        // which only changes the tip and confirm texts.
        View view = LayoutInflater.from(context).inflate(R.layout.em_dialog_bottom_select, null);
        ((TextView) view.findViewById(R.id.tv_bottom_tips)).setText(com.obrelor.resource.R.string.em_reboot_wifi_tips);
        ((TextView) view.findViewById(R.id.tv_confirm)).setText(com.obrelor.resource.R.string.common_ok);
        // Created and shown at once, so the caller gets no handle to the dialog.
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setOnClickListener((dialog, clickView) -> {
                    int viewId = clickView.getId();
                    // Cancel only dismisses. Confirm dismisses first and calls the listener after
                    // the delay.
                    if (viewId == R.id.tv_cancel) {
                        dialog.dismiss();
                    } else if (viewId == R.id.tv_confirm) {
                        dialog.dismiss();
                        // Observable.timer emits on RxJava's computation scheduler, so observeOn
                        // moves the listener call to the Android main thread. The subscription is
                        // not kept.
                        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                aLong -> {
                                    if (listener != null) {
                                        listener.onConfirm();
                                    }
                                });
                    }
                })
                .create().show();
    }

    /**
     * wifi弹窗，弹窗关闭回调
     *
     * @param listener 确定回调
     * @param cancelListener 取消回调
     */
    public static void showRebootWiFiDialog(Context context, IConnectPopListener listener, IConnectCancelPopListener cancelListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.em_dialog_bottom_select, null);
        ((TextView) view.findViewById(R.id.tv_bottom_tips)).setText(com.obrelor.resource.R.string.em_reboot_wifi_tips);
        ((TextView) view.findViewById(R.id.tv_confirm)).setText(com.obrelor.resource.R.string.common_ok);
        // A one-element array, because the lambdas below can only capture effectively final
        // variables but still need to set and read this flag.
        boolean [] confirm = new boolean[]{false};
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setOnDismissListener(dialog -> {
                    // The dismiss listener runs on every dismissal. The flag stops the confirm
                    // path from also reporting a cancel, so only a dismissal without the confirm
                    // button calls onCancel.
                    if (cancelListener != null && !confirm[0]) {
                        cancelListener.onCancel();
                    }
                })
                .setOnClickListener((dialog, clickView) -> {
                    int viewId = clickView.getId();
                    if (viewId == R.id.tv_cancel) {
                        dialog.dismiss();
                    } else if (viewId == R.id.tv_confirm) {
                        // Set before dismiss(), so the dismiss listener sees the confirm whenever
                        // it runs.
                        confirm[0] = true;
                        dialog.dismiss();
                        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                aLong -> {
                                    if (listener != null) {
                                        listener.onConfirm();
                                    }
                                });
                    }
                })
                .create().show();
    }

    public static void showChangeIptvConfirmDialog(Context context, IConnectPopListener listener) {
        // Same confirm flow as showRebootWiFiDialog, but on the tips-confirm layout and with
        // literal text instead of string resources.
        View view = LayoutInflater.from(context).inflate(R.layout.em_dialog_bottom_tips_confirm, null);
        ((TextView) view.findViewById(R.id.tv_bottom_tips)).setText("为避免冲突，开启IPTV服务后，将无法通过原LAN口配置网络。");
        ((TextView) view.findViewById(R.id.tv_confirm)).setText("继续");
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setOnClickListener((dialog, clickView) -> {
                    int viewId = clickView.getId();
                    if (viewId == R.id.tv_cancel) {
                        dialog.dismiss();
                    } else if (viewId == R.id.tv_confirm) {
                        dialog.dismiss();
                        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                aLong -> {
                                    if (listener != null) {
                                        listener.onConfirm();
                                    }
                                });

                    }
                })
                .create().show();
    }

    public static void showIPTV_portTipDialog(Context context, int iptv_port, IConnectPopListener listener) {
        // The IPTV port is passed as the format argument of the tip string; the confirm and cancel
        // handling matches the other dialogs.
        View view = LayoutInflater.from(context).inflate(R.layout.em_dialog_bottom_tips_confirm, null);
        ((TextView) view.findViewById(R.id.tv_bottom_tips)).setText(
                Utils.getStringWithArabicNumbers(context, com.obrelor.resource.R.string.em_netset_set_to_unifi_manual, iptv_port));
        ((TextView) view.findViewById(R.id.tv_confirm)).setText(com.obrelor.resource.R.string.em_common_continue);
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setOnClickListener((dialog, clickView) -> {
                    int viewId = clickView.getId();
                    if (viewId == R.id.tv_cancel) {
                        dialog.dismiss();
                    } else if (viewId == R.id.tv_confirm) {
                        dialog.dismiss();
                        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                aLong -> {
                                    if (listener != null) {
                                        listener.onConfirm();
                                    }
                                });
                    }
                })
                .create().show();
    }

    /**
     * 重启提示配置
     */
    public static void showRebootDialog(Context context, IConnectPopListener listener) {
        // Same flow as showRebootWiFiDialog, with the network-settings reboot tip.
        View view = LayoutInflater.from(context).inflate(R.layout.em_dialog_bottom_select, null);
        ((TextView) view.findViewById(R.id.tv_bottom_tips)).setText(com.obrelor.resource.R.string.em_netset_reboot_tips);
        ((TextView) view.findViewById(R.id.tv_confirm)).setText(com.obrelor.resource.R.string.common_ok);
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setOnClickListener((dialog, clickView) -> {
                    int viewId = clickView.getId();
                    if (viewId == R.id.tv_cancel) {
                        dialog.dismiss();
                    } else if (viewId == R.id.tv_confirm) {
                        dialog.dismiss();
                        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                aLong -> {
                                    if (listener != null) {
                                        listener.onConfirm();
                                    }
                                });
                    }
                })
                .create().show();
    }

    public static void showBottomDialog(Context context, String tip, String okString, IConnectPopListener listener) {
        // Generic version: the caller supplies both the tip and the confirm label.
        View view = LayoutInflater.from(context).inflate(R.layout.em_dialog_bottom_select, null);
        ((TextView) view.findViewById(R.id.tv_bottom_tips)).setText(tip);
        ((TextView) view.findViewById(R.id.tv_confirm)).setText(okString);
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setOnClickListener((dialog, clickView) -> {
                    int viewId = clickView.getId();
                    if (viewId == R.id.tv_cancel) {
                        dialog.dismiss();
                    } else if (viewId == R.id.tv_confirm) {
                        dialog.dismiss();
                        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                aLong -> {
                                    if (listener != null) {
                                        listener.onConfirm();
                                    }
                                });
                    }
                })
                .create().show();
    }

    public static void showNodeRssiWeekDialog(Context context, IConnectPopListener listener) {
        // No text is set here; the layout's own tv_cancel and tv_confirm ids drive the same
        // dismiss-then-delayed-confirm flow.
        View view = LayoutInflater.from(context).inflate(R.layout.em_dialog_node_rssi_week, null);
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setOnClickListener((dialog, clickView) -> {
                    int viewId = clickView.getId();
                    if (viewId == R.id.tv_cancel) {
                        dialog.dismiss();
                    } else if (viewId == R.id.tv_confirm) {
                        dialog.dismiss();
                        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                                aLong -> {
                                    if (listener != null) {
                                        listener.onConfirm();
                                    }
                                });

                    }
                })
                .create().show();
    }

    public static void setParagraphSpacing(Context context, TextView view, String content,int extra,int textSize) {
        // Text without a newline is set as is, and no spans are added. content must not be null.
        if(!content.contains("\n")){
            view.setText(content);
            return;
        }
        String tag = "\n\r";
        // Each "\n" becomes "\n\r", so every paragraph break carries an extra character that can
        // hold a span. "A\nB" becomes "A\n\rB", with the tag at index 1.
        String text = content.replace("\n",tag);
        int index = text.indexOf(tag);
        List<Integer> locations = new ArrayList<>();
        // The first index is never -1 here, because the early return above guarantees at least one
        // "\n".
        locations.add(index);
        while(index != -1){
            // The search resumes after the whole two-character tag, so each break is recorded
            // exactly once.
            index = text.indexOf(tag,index+tag.length());
            if(index != -1)
                locations.add(index);
        }

        // The pixel line height is compared with textSize below, so textSize must also be in
        // pixels.
        float lineHeight = view.getLineHeight();
        SpannableString ss = new SpannableString(text);//保存带效果的txt
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.paragraph_space);//段落间距占位图
        float scale = context.getResources().getDisplayMetrics().density;//屏幕密度因子

        // 占位图高度即段落间距
        drawable.setBounds(0, 0,0, (int) ((lineHeight - textSize)/1.2 + extra));
        for(int location : locations){
            ImageSpan span = new ImageSpan(drawable);
            // The span covers the "\r" (location+1 up to location+2), so the "\n" still breaks the
            // line and the image on the next line adds the extra height.
            ss.setSpan(span, location+1, location+2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        view.setText(ss);
    }

    public static void saveDelay(IDelayCallback callback) {
        // Default delay of 1300 ms.
        saveDelay(1300, callback);
    }

    public static void saveDelay(int milliseconds, IDelayCallback callback) {
        // The callback runs once on the main thread after the delay; a null callback is allowed
        // and does nothing. The subscription is not kept.
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                aLong -> {
                   if (callback != null) {
                       callback.onCall();
                   }
                });
    }

    /**
     * Callback for saveDelay.
     */
    public interface IDelayCallback {
        void onCall();
    }

    public static String getDeviceAlias(String mac, String deviceName) {
        // Host-name map from the NetWorkUtils singleton; its keys are looked up with upper-case
        // MACs.
        Map<String, String> map = NetWorkUtils.getInstence().getHostNameMap();
        String unknown = NetWorkUtils.getInstence().getMain().getString(com.obrelor.resource.R.string.net_terminal_unknown);
        // A non-empty deviceName is returned as is, and the map is never consulted.
        if (TextUtils.isEmpty(deviceName)) {
            if(map != null && map.size() > 0){
                // mac must not be null on this path. "aa:bb" is looked up as "AA:BB", and a
                // missing or empty entry yields the localized unknown text.
                deviceName = map.get(mac.toUpperCase());
                if(!TextUtils.isEmpty(deviceName)){
                    return deviceName;
                }else if(!TextUtils.isEmpty(deviceName)){
                    return deviceName;
                }else{
                    return unknown;
                }
            } else {
                // A null or empty map also gives the localized unknown text.
                return unknown;
            }
        }
        return deviceName;
    }
}

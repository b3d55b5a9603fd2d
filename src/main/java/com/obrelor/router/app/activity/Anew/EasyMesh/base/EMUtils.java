/*
 * Helpers for the EasyMesh screens. They record which device is being managed in the "login"
 * preferences, and they sort product model strings into display names, image resources and
 * capability flags by case-insensitive prefix or substring checks. They also format speed and
 * clock values and build DialogPlus confirmation dialogs. The preference keys "sn", "mesh_id",
 * "last_ssid" and "router_type" are shared: the save and clear methods write "router_type", and
 * getManagerEasyMesh reads it back. In the model classifiers, the order of the else-if branches
 * decides the result, because shorter prefixes also match longer model names.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.base;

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

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.app.util.DialogUtils;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class EMUtils {
    private static final String TAG = EMUtils.class.getSimpleName();

    /**
     * Lowercase prefixes that isEasyMesh(String) tests with startsWith against the lowercased
     * model. A short entry such as "ax2" therefore also accepts every model that begins with it,
     * such as "ax2pro".
     */
    private static final String[] EASY_MESH_ARR = {"mx3", "mesh3x", "mx6", "mesh6x", "mx12", "mesh12x", "rx27", "rx27pro", "ax2pro", "ax2", "rx12pro", "rx12v2", "ax12v2", "ax12", "rx2pro", "rx2", "tx2pro", "ax1pro", "rx1pro", "mesh15xp", "mx15", "mesh21xep", "mx21"};
    /**
     * Lowercase model identifiers. The classifiers below lowercase their input first, so input
     * case does not affect matching.
     */
    public static final String AX1_TYPE = "ax1pro";
    public static final String RX1_TYPE = "rx1pro";
    public static final String AX2_TYPE = "ax2pro";
    public static final String RX27_TYPE = "rx27pro";
    public static final String AX12_TYPE = "ax12";
    public static final String RX12_TYPE = "rx12pro";
    public static final String TX2_TYPE = "tx2pro";
    public static final String RX2_TYPE = "rx2pro";
    public static final String MX3_TYPE = "mesh3x";
    public static final String MX6_TYPE = "mesh6x";
    public static final String MX12_TYPE = "mesh12x";
    public static final String AX12V2_TYPE = "ax12v2";
    public static final String AX12V2_PRO_TYPE = "ax12prov2";
    public static final String RX12V2_TYPE = "rx12v2";
    public static final String RX12V2_PRO_TYPE = "rx12prov2";
    public static final String MX15_TYPE = "mesh15xp";
    public static final String MX21_TYPE = "mesh21xep";
    /**
     * Prefixes read by isVlanMin2. Both the short "mx15" and the long "mesh15xp" form are listed,
     * so either spelling of that model matches.
     */
    private static final String[] VLAN_MIN_2 = {"mesh15xp", "mx15", "rx12v2", "ax12v2", "ax12prov2", "rx12prov2"};
    private static final String[] WHITE_LIST_SUPPORT = {"rx12v2", "ax12v2", "ax12prov2", "rx12prov2"};

    public static final int MASTER = 1;
    public static final int BRIDGE = 16;
    public static final String EASY_MESH_ID = "easy_mesh_id";

    /**
     * Writes sn and mesh_id and sets router_type to "easy_mesh", which is the value
     * getManagerEasyMesh checks. The stored last_ssid is left as it was.
     */
    public static void saveManagerEasyMesh(String sn, String meshId) {
        LogUtil.d(TAG, String.format("保存管理的easy mesh设备，sn = %s，mesh_id = %s", sn, meshId));
        SharedPreferencesUtils.saveSharedPrefrences("login", "sn", sn);
        SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", meshId);
        SharedPreferencesUtils.saveSharedPrefrences("login", "router_type", "easy_mesh");
    }

    /**
     * Same as the two-argument overload, but also stores ssid under last_ssid.
     */
    public static void saveManagerEasyMesh(String ssid, String sn, String meshId) {
        LogUtil.d(TAG, String.format("保存管理的easy mesh设备，ssid = %s，sn = %s，mesh_id = %s", ssid, sn, meshId));
        SharedPreferencesUtils.saveSharedPrefrences("login", "sn", sn);
        SharedPreferencesUtils.saveSharedPrefrences("login", "mesh_id", meshId);
        SharedPreferencesUtils.saveSharedPrefrences("login", "last_ssid", ssid);
        SharedPreferencesUtils.saveSharedPrefrences("login", "router_type", "easy_mesh");
    }

    /**
     * Blanks only router_type. The sn, mesh_id and last_ssid values stay stored, but
     * getManagerEasyMesh now returns false because "" is not "easy_mesh".
     */
    public static void clearManagerEasyMesh() {
        LogUtil.d(TAG, "清除管理的easy mesh标识");
        SharedPreferencesUtils.saveSharedPrefrences("login", "router_type", "");
    }

    /**
     * Reads all four keys, but only to log them. The result depends on router_type alone, compared
     * without regard to case. A missing (null) value gives false, because equalsIgnoreCase is
     * called on the literal.
     */
    public static boolean getManagerEasyMesh() {
        String sn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
        String meshId = SharedPreferencesUtils.getSharedPrefrences("login", "mesh_id");
        String ssid = SharedPreferencesUtils.getSharedPrefrences("login", "last_ssid");
        String routerType = SharedPreferencesUtils.getSharedPrefrences("login", "router_type");
        LogUtil.d(TAG, "获取上一次管理的设备：[%s,%s,%s,%s]", ssid, routerType, sn, meshId);
        return "easy_mesh".equalsIgnoreCase(routerType);
    }


    /**
     * Builds the connect-result dialog but does not show it, so the caller must call show() on the
     * returned DialogPlus. The connect flag only picks the icon; msg is shown as given.
     */
    public static DialogPlus showDialogWiFi(Context context, boolean connect, String msg, String wiFiName, String wiFiPwd) {
        View view = LayoutInflater.from(context).inflate(R.layout.em_dialog_break_connect_wifi, null);
        ImageView mIvConnectWiFi = view.findViewById(R.id.iv_connect_wifi);
        TextView mTvConnectResult = view.findViewById(R.id.tv_connect_result);
        TextView mTvWiFiSSID = view.findViewById(R.id.tv_wifi_ssid);
        TextView mTvWiFiPwd = view.findViewById(R.id.tv_wifi_pwd);

        mIvConnectWiFi.setBackgroundResource(connect ? R.mipmap.em_ic_guide_done : R.mipmap.em_ic_connect_wifi_failed);
        mTvConnectResult.setText(msg);
        mTvWiFiSSID.setText(context.getString(R.string.mesh_setting_wifi_dialog_ssid_foramt, wiFiName));
        // For a null or empty password the whole row is hidden, so no password label appears with
        // a blank value.
        if (TextUtils.isEmpty(wiFiPwd)) {
            mTvWiFiPwd.setVisibility(View.GONE);
        } else {
            mTvWiFiPwd.setText(context.getString(R.string.mesh_setting_wifi_dialog_pwd_format, wiFiPwd));
        }

        // The content is inset by 38 dp on the left and right and centred. setCancelable(true)
        // lets back or an outside tap close it.
        return DialogPlus.newDialog(context)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(R.drawable.em_bg_center_dialog)
                .setMargin(Utils.dp2px(38), 0, Utils.dp2px(38), 0)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View v) {
                        // Only btn_dialog_connect does anything: it opens the system Wi-Fi
                        // settings screen. The dialog is not dismissed here, so it is still open
                        // when the user returns.
                        if (v.getId() == R.id.btn_dialog_connect) {
                            context.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                        }
                    }
                })
                .create();
    }

    /**
     * 解析错误码
     */
    public static int getErrCode(Throwable throwable) {
        // Reads the error code from the throwable's message text, with -1 as the fallback. For
        // example, a message of "1005" gives 1005, while "timeout" or a null message makes
        // parseInt throw, so -1 is returned.
        int errCode = -1;
        try {
            errCode = Integer.parseInt(throwable.getMessage());
        } catch (Exception e) {
            // A null throwable also lands here, because getMessage throws inside the try. String
            // concatenation turns it into "null" in the log.
            LogUtil.e(TAG, "数据异常：" + throwable);
            LogUtil.e(TAG, "解析错误码异常：" + e);
        }
        return errCode;
    }

    /**
     * Turns a model string into its display name by prefix, ignoring case. Null or empty input
     * gives "Mesh6X". Input that matches no branch is returned unchanged, in its original case.
     */
    public static String getEasyMeshType(String pro, String sn) {
        if (TextUtils.isEmpty(pro)) {
            return "Mesh6X";
        }
        if (pro.toLowerCase().startsWith("mesh3x") || pro.toLowerCase().startsWith("mx3")) {
            pro = "Mesh3X";
        } else if (pro.toLowerCase().startsWith("mesh6x") || pro.toLowerCase().startsWith("mx6")) {
            pro = "Mesh6X";
        } else if (pro.toLowerCase().startsWith("mesh12x") || pro.toLowerCase().startsWith("mx12")) {
            pro = "Mesh12X";
        } else if (pro.toLowerCase().startsWith("rx27pro") || pro.toLowerCase().startsWith("rx27")) {
            pro = "RX27 Pro";
        } else if (pro.toLowerCase().startsWith("ax2pro") || pro.toLowerCase().startsWith("ax2")) {
            pro = "AX2 Pro";
        } else if (pro.toLowerCase().startsWith("ax12v2") || pro.toLowerCase().startsWith("ax12prov2")) {
            pro = "AX12ProV2.0";
        } else if (pro.toLowerCase().startsWith("rx12v2") || pro.toLowerCase().startsWith("rx12prov2")) {
            pro = "RX12ProV2.0";
        } else if (pro.toLowerCase().startsWith("ax12")) {
            pro = "AX12ProV1.0";
        } else if (pro.toLowerCase().startsWith("rx12pro")) {
            pro = "RX12ProV1.0";
        } else if (pro.toLowerCase().startsWith("rx2pro") || pro.toLowerCase().startsWith("rx2")) {
            pro = "RX2ProV1.0";
        } else if (pro.toLowerCase().startsWith("tx2pro") || pro.toLowerCase().startsWith("tx2")) {
            pro = "TX2ProV1.0";
        } else if (pro.toLowerCase().startsWith("ax1pro")) {
            pro = "AX1ProV1.0";
        } else if (pro.toLowerCase().startsWith("mesh15xp") || pro.toLowerCase().startsWith("mx15")) {
            pro = "Mesh15XP";
        } else if (pro.toLowerCase().startsWith("mesh21xep") || pro.toLowerCase().startsWith("mx21")) {
            pro = "Mesh21XEP";
        } else if (pro.toLowerCase().startsWith("rx1pro")) {
            pro = "RX1 Pro";
        }
        return pro;
    }

    /**
     * Returns true when the lowercased model starts with any VLAN_MIN_2 entry, and false for null
     * or empty input. For example, "Mesh15XP-1" gives true, but "rx12pro" gives false because it
     * is shorter than "rx12prov2".
     */
    public static boolean isVlanMin2(String pro) {
        if (TextUtils.isEmpty(pro)) {
            return false;
        }

        boolean isVlanMin2 = false;
        for (String prefix : VLAN_MIN_2) {
            if (pro.toLowerCase().startsWith(prefix)) {
                isVlanMin2 = true;
                break;
            }
        }
        return isVlanMin2;
    }

    /**
     * Sorts a model into "mx6" (mesh family), "router" or "other". Short mesh forms are matched
     * with startsWith, but long forms with contains. So "x-mesh6x" gives "mx6", while "x-mx6"
     * gives "other".
     */
    public static String getEasyMeshRes(String pro, String sn) {
        String res = "other";

        if (!TextUtils.isEmpty(pro)) {
            // The mesh test runs first, so a string that matches both groups is reported as "mx6".
            if (pro.toLowerCase().startsWith("mx3") || pro.toLowerCase().contains("mesh3x")
                    || pro.toLowerCase().startsWith("mx6") || pro.toLowerCase().contains("mesh6x")
                    || pro.toLowerCase().startsWith("mx12") || pro.toLowerCase().contains("mesh12x")
                    || pro.toLowerCase().startsWith("mx15") || pro.toLowerCase().contains("mesh15xp")
                    || pro.toLowerCase().startsWith("mx21") || pro.toLowerCase().contains("mesh21xep")) {
                res = "mx6";
            } else if (pro.toLowerCase().contains("rx27") || pro.toLowerCase().contains("ax2pro") || pro.toLowerCase().startsWith("ax2")
                    || pro.toLowerCase().startsWith("ax12") || pro.toLowerCase().startsWith("rx12pro") || pro.toLowerCase().startsWith("rx12v2")
                    || pro.toLowerCase().startsWith("rx2pro") || pro.toLowerCase().startsWith("rx2")
                    || pro.toLowerCase().startsWith("rx2 pro") || pro.toLowerCase().startsWith("ax1pro")
                    || pro.toLowerCase().startsWith("rx1pro") || pro.toLowerCase().startsWith("tx2pro")
                    || pro.toLowerCase().startsWith("tx2 pro")) {
                res = "router";
            }
        }

        return res;
    }

    /**
     * Prefix test on the lowercased model; null or empty gives false. Version matters here:
     * "ax12pro" gives false because it matches neither "ax12v2" nor "ax12prov2", while "ax12prov2"
     * gives true.
     */
    public static boolean isRtk11ax(String pro) {
        if (TextUtils.isEmpty(pro)) {
            return false;
        }

        return pro.toLowerCase().startsWith("ax2pro")
                || pro.toLowerCase().startsWith("ax2")
                || pro.toLowerCase().startsWith("rx2pro")
                || pro.toLowerCase().startsWith("rx2")
                || pro.toLowerCase().startsWith("ax1pro")
                || pro.toLowerCase().startsWith("rx1pro")
                || pro.toLowerCase().startsWith("tx2pro")
                || pro.toLowerCase().startsWith("tx2")
                || pro.toLowerCase().startsWith("mesh3x")
                || pro.toLowerCase().startsWith("mx3")
                || pro.toLowerCase().startsWith("ax12v2")
                || pro.toLowerCase().startsWith("ax12prov2")
                || pro.toLowerCase().startsWith("rx12v2")
                || pro.toLowerCase().startsWith("rx12prov2");
    }

    /**
     * Follows the same two groups as getEasyMeshRes, but returns image resource ids. The router
     * test uses broader contains checks, so the two methods can disagree. For example, "rx12" gets
     * the router image here because it contains "rx12", while getEasyMeshRes returns "other" for
     * it.
     */
    public static int getEasyMeshResId(String pro, String sn) {
        if (!TextUtils.isEmpty(pro)) {
            if (pro.toLowerCase().startsWith("mx3") || pro.toLowerCase().contains("mesh3x")
                    || pro.toLowerCase().startsWith("mx6") || pro.toLowerCase().contains("mesh6x")
                    || pro.toLowerCase().startsWith("mx12") || pro.toLowerCase().contains("mesh12x")
                    || pro.toLowerCase().startsWith("mx15") || pro.toLowerCase().contains("mesh15xp")
                    || pro.toLowerCase().startsWith("mx21") || pro.toLowerCase().contains("mesh21xep")) {
                return R.mipmap.em_ic_mx6_good;
            } else if (pro.toLowerCase().contains("rx27") || pro.toLowerCase().contains("ax2")
                    || pro.toLowerCase().contains("rx2") || pro.toLowerCase().contains("ax12") || pro.toLowerCase().contains("rx12")
                    || pro.toLowerCase().startsWith("ax1pro")
                    || pro.toLowerCase().startsWith("rx1pro")
                    || pro.toLowerCase().startsWith("tx2") || pro.toLowerCase().contains("tx2pro")) {
                return R.mipmap.em_ic_router_good;
            }
        }
        // Used for null, empty or unmatched models.
        return R.mipmap.em_ic_other_good;
    }

    /**
     * Prefix match against EASY_MESH_ARR; null or empty gives false. Because "ax12" and "rx12pro"
     * are in the list, "ax12prov2" and "rx12prov2" also give true.
     */
    public static boolean isEasyMesh(String pro) {
        if (TextUtils.isEmpty(pro)) {
            return false;
        }

        boolean isEasyMesh = false;
        for (String prodType : EASY_MESH_ARR) {
            if (pro.toLowerCase().startsWith(prodType)) {
                isEasyMesh = true;
                break;
            }
        }

        return isEasyMesh;
    }

    public static boolean isEasyMesh(Protocal0100Parser info) {
        // A model-name match is enough. If the model does not match, Utils.IsModleCmdAlive is
        // asked with info.modes and 1503. info is dereferenced, so it must not be null.
        return isEasyMesh(info.model) || Utils.IsModleCmdAlive(info.modes, 1503);
    }

    public static boolean isShowWhiteList() {
        // Delegates to the single-argument Utils.IsModleCmdAlive with 909.
        return Utils.IsModleCmdAlive(909);
    }

    /**
     * Same test as isEasyMesh(Protocal0100Parser), but on the application's stored basic info,
     * using the single-argument IsModleCmdAlive overload. It returns false before any check when
     * the basic info or its modes is null.
     */
    public static boolean goToEMMain() {
        if (TenApplication.getApplication().getBasicInfo() == null || TenApplication.getApplication().getBasicInfo().modes == null) {
            return false;
        }

        return isEasyMesh(TenApplication.getApplication().getBasicInfo().model) || Utils.IsModleCmdAlive(1503);
    }

    /**
     * 判断设备是否属于本机
     */
    public static boolean isSelfPhone(String ip, String mac) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            String phoneIp = WifiClient.getPhoneWiFiIP(TenApplication.getApplication());
            return ip.equalsIgnoreCase(phoneIp) && !ip.equals("0.0.0.0");
        }

        if (TextUtils.isEmpty(mac)) {
            return false;
        }

        // Below API 30 the result comes from comparing MAC addresses, ignoring case.
        return mac.equalsIgnoreCase(Utils.getMacAddr());
    }


    /**
     * 1024 × 1024 held as a double, so the division below is done in floating point.
     */
    private static final double BYTE = 1024 * 1024;

    /**
     * 字节转成Mbps
     *
     * @return[“0.0”,”Mbps”]
     */
    public static String[] formatSpeedByteToMbpsArr(int res) {
        // Multiplies the byte count by 8 to get bits, then divides by 1024 × 1024. For example,
        // 131072 → 1048576 / 1048576 → "1.0". Element 1 is the speed_mbps string formatted with an
        // empty argument.
        String[] strSpeed = new String[2];
        DecimalFormat df = new DecimalFormat("0.0");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        // The decimal separator is forced to '.', so locales that use a comma still produce "1.0".
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);
        strSpeed[0] = df.format(res * 8 / BYTE);
        strSpeed[1] = TenApplication.getApplication().getString(R.string.speed_mbps, "");
        return strSpeed;
    }

    /**
     * KB转成Mbps
     *
     * @return[“0.0”,”Mbps”]
     */
    public static String[] formatSpeedKBToMbpsArr(int res) {
        // Divides KB × 8 by 1024.0. For example, 128 → 1024 / 1024 → "1.0", and 64 → "0.5". The
        // formatting and unit are the same as in the byte variant.
        DecimalFormat df = new DecimalFormat("0.0");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);
        return new String[]{df.format(res * 8 / 1024.0), TenApplication.getApplication().getString(R.string.speed_mbps, "")};
    }

    /**
     * 分钟->时间
     */
    public static String convert24Hour(int minute) {
        // Splits minutes into hours and minutes, each zero-padded to two digits. For example, 90 →
        // "01:30". Only the hour is capped at 24, so 1530 gives hour 25 capped to 24 and shows
        // "24:30".
        int hour = minute / 60;
        int min = minute % 60;
        if (hour > 24) {
            hour = 24;
        }
        String strHour = hour >= 10 ? hour + "" : "0" + hour;
        String strMin = min >= 10 ? min + "" : "0" + min;
        return strHour + ":" + strMin;
    }

    /**
     * 显示时间->分钟
     * 00:00 -> 0
     */
    public static int convertMinute(String date) {
        // Parses "HH:MM" to minutes since midnight. For example, "07:45" → 7×60+45 = 465. Null,
        // empty or colon-free input gives 0. A non-numeric part throws NumberFormatException.
        int minute = 0;
        if (!TextUtils.isEmpty(date) && date.contains(":")) {
            String hhmm[] = date.split(":");
            minute = Integer.parseInt(hhmm[0]) * 60 + Integer.parseInt(hhmm[1]);
        }
        return minute;
    }


    /**
     * Returns zero-padded labels for 0 through size−1. For example, size 3 → ["00","01","02"].
     * Values from 100 up print in full, such as "100". Size 0 gives an empty array.
     */
    public static String[] getDisplayValues(int size) {
        String[] values = new String[size];
        for (int i = 0; i < size; i++) {
            DecimalFormat df = new DecimalFormat("00");
            values[i] = df.format(i);
        }
        return values;
    }

    public static boolean verifySettingGuidePassword(String ssid, int pskType, String oldWiFiPwd, String newWiFiPwd, boolean security) {
        // Delegates unchanged to DetectedDataValidation.verifySettingGuidePassword.
        return DetectedDataValidation.verifySettingGuidePassword(ssid, pskType, oldWiFiPwd, newWiFiPwd, security);

    }

    /**
     * Style for selection-popup rows: 44 dp tall, 15 dp horizontal padding, checked and unchecked
     * icons, and a divider drawable.
     */
    public static DialogUtils.AdapterVHData createSelectPopVH() {
        return new DialogUtils.AdapterVHData.Builder()
                .setHeight(Utils.dp2px(44))
                .setPadding(new int[]{Utils.dp2px(15), 0, Utils.dp2px(15), 0})
                .setCheckRes(R.mipmap.em_ic_pop_checked)
                .setOtherRes(R.mipmap.em_ic_pop_unchecked)
                .setDividerRes(R.drawable.em_divider_line_1dp)
                .build();
    }

    public static class MainPageCons {
        public static final int MULTILOCAL_ROUTERS = 2;
        public static final String PAGE_TAG_NO_CONNECT = "noconnect";
        public static final String PAGE_TAG_UN_LOGIN = "unlogin";
        public static final String PAGE_TAG_OFFLINE = "offline";
        public static final String PAGE_TAG_LOCAL_SELECT = "localSelect";
        public static final String EXCEPTION_CODE = "exceptioncode";
        public static final int NO_CONNECTION = 1;
    }

    public static int convert24HourToInt(String alarm) {
        // An empty string is treated as "00:00", which gives 0. alarm must be non-null, and
        // otherwise must contain a ':' followed by a number, or parsing throws.
        if (alarm.equals("")) {
            alarm = "00:00";
        }
        String[] hhmm = alarm.split(":");
        // For example, "23:59" → 23×60+59 = 1439.
        int alarm_int = Integer.parseInt(hhmm[0]) * 60 + Integer.parseInt(hhmm[1]);
        return alarm_int;
    }

    /**
     * Shows the dialog immediately. Cancel only dismisses. Confirm dismisses and then calls
     * listener.onConfirm. Any other click is ignored.
     */
    public static void showRebootWiFiDialog(Context context, IConnectPopListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.em_dialog_bottom_select, null);
        TextView tvBottomTip = view.findViewById(R.id.tv_bottom_tips);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvBottomTip.setText(R.string.em_dialog_reboot_wifi_tip);
        tvConfirm.setText(R.string.em_confirm);

        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setOnClickListener((d, v) -> {
                    int id = v.getId();
                    if (id == R.id.tv_cancel) {
                        d.dismiss();
                    } else if (id == R.id.tv_confirm) {
                        d.dismiss();
                        // The 500 ms timer starts after dismiss, so onConfirm fires once the
                        // dialog is gone. observeOn moves the call onto the main thread.
                        Observable.timer(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    if (listener != null) {
                                        listener.onConfirm();
                                    }
                                });
                    }
                })
                .create();
        dialogPlus.show();
    }

    public interface IConnectPopListener {
        void onConfirm();
    }

    /**
     * Works like the two-argument overload, and also reports every close that did not come from
     * confirm through cancelPopListener.onCancel. That includes the cancel button and any other
     * dismissal.
     */
    public static void showRebootWiFiDialog(Context context, IConnectPopListener listener, IConnectCancelPopListener cancelPopListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.em_dialog_bottom_select, null);
        TextView tvBottomTip = view.findViewById(R.id.tv_bottom_tips);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvBottomTip.setText(R.string.em_dialog_reboot_wifi_tip);
        tvConfirm.setText(R.string.em_confirm);

        // 确认关闭时不回调取消
        final boolean[] isConfirmed = {false};
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setOnDismissListener(dialog -> {
                    if (cancelPopListener != null && !isConfirmed[0]) {
                        cancelPopListener.onCancel();
                    }
                })
                .setOnClickListener((d, v) -> {
                    int id = v.getId();
                    if (id == R.id.tv_cancel) {
                        d.dismiss();
                    } else if (id == R.id.tv_confirm) {
                        // Set before dismiss() so the dismiss listener sees true whenever it runs,
                        // and onCancel is not called for a confirm.
                        isConfirmed[0] = true;
                        d.dismiss();
                        Observable.timer(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    if (listener != null) {
                                        listener.onConfirm();
                                    }
                                });
                    }
                })
                .create();
        dialogPlus.show();
    }

    public interface IConnectCancelPopListener {
        void onCancel();
    }

    /**
     * Uses the tips-confirm layout with a fixed message and the "继续" label. Confirm and cancel
     * behave as in showRebootWiFiDialog.
     */
    public static void showChangeIptvConfirmDialog(Context context, IConnectPopListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.em_dialog_bottom_tips_confirm, null);
        TextView tvBottomTip = view.findViewById(R.id.tv_bottom_tips);
        tvBottomTip.setText("为避免冲突，开启IPTV服务后，将无法通过原LAN口配置网络。");

        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setText("继续");
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setOnClickListener((d, v) -> {
                    int id = v.getId();
                    if (id == R.id.tv_cancel) {
                        d.dismiss();
                    } else if (id == R.id.tv_confirm) {
                        d.dismiss();
                        Observable.timer(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    if (listener != null) {
                                        listener.onConfirm();
                                    }
                                });
                    }
                })
                .create();
        dialogPlus.show();
    }

    /**
     * Like showChangeIptvConfirmDialog, but the warning text includes the given port number.
     */
    public static void showIPTV_portTipDialog(Context context, int port, IConnectPopListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.em_dialog_bottom_tips_confirm, null);
        TextView tvBottomTip = view.findViewById(R.id.tv_bottom_tips);
        tvBottomTip.setText("在当前接入模式下，网口" + port + "为默认IPTV口，请勿将运营商网线插到该网口，否则将导致无法联网");

        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setText("继续");
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setOnClickListener((d, v) -> {
                    int id = v.getId();
                    if (id == R.id.tv_cancel) {
                        d.dismiss();
                    } else if (id == R.id.tv_confirm) {
                        d.dismiss();
                        Observable.timer(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    if (listener != null) {
                                        listener.onConfirm();
                                    }
                                });
                    }
                })
                .create();
        dialogPlus.show();
    }

    /**
     * Same flow as showRebootWiFiDialog(Context, IConnectPopListener), with only the tip text
     * changed to em_dialog_reboot_tip.
     */
    public static void showRebootDialog(Context context, IConnectPopListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.em_dialog_bottom_select, null);
        TextView tvBottomTip = view.findViewById(R.id.tv_bottom_tips);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvBottomTip.setText(R.string.em_dialog_reboot_tip);
        tvConfirm.setText(R.string.em_confirm);

        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setOnClickListener((d, v) -> {
                    int id = v.getId();
                    if (id == R.id.tv_cancel) {
                        d.dismiss();
                    } else if (id == R.id.tv_confirm) {
                        d.dismiss();
                        Observable.timer(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    if (listener != null) {
                                        listener.onConfirm();
                                    }
                                });
                    }
                })
                .create();
        dialogPlus.show();
    }

    /**
     * The general form of the bottom dialog: the caller supplies both the tip text and the confirm
     * label.
     */
    public static void showBottomDialog(Context context, String bottomTip, String confirm, IConnectPopListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.em_dialog_bottom_select, null);
        TextView tvBottomTip = view.findViewById(R.id.tv_bottom_tips);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvBottomTip.setText(bottomTip);
        tvConfirm.setText(confirm);

        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setOnClickListener((d, v) -> {
                    int id = v.getId();
                    if (id == R.id.tv_cancel) {
                        d.dismiss();
                    } else if (id == R.id.tv_confirm) {
                        d.dismiss();
                        Observable.timer(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    if (listener != null) {
                                        listener.onConfirm();
                                    }
                                });
                    }
                })
                .create();
        dialogPlus.show();
    }


    /**
     * Adds extra vertical space after each line break. A tall, zero-width image is placed on an
     * inserted '\r' after every '\n'. text must be non-null. Text without '\n' is set plainly,
     * with no spans.
     */
    public static void setParagraphSpacing(Context context, TextView tv, String text, int paragraphDp, int lineSpacingExtraDp) {
        if (!text.contains("\n")) {
            tv.setText(text);
            return;
        }

        final String PF_CHAR_1 = "\n";
        final String PF_CHAR_2 = "\r";
        // Every "\n" becomes "\n\r". For example, "a\nb\nc" becomes "a\n\rb\n\rc".
        String contextString = text.replace(PF_CHAR_1, PF_CHAR_1 + PF_CHAR_2);

        // The first search always finds a match, because the text is known to contain '\n'. Each
        // later search starts 2 past the last hit to skip that pair, and the loop ends at the -1
        // result, which is not stored. For "a\n\rb\n\rc" the indexes are 1 and 4.
        int pfIndex = contextString.indexOf(PF_CHAR_1 + PF_CHAR_2);
        List<Integer> indexList = new ArrayList<>();
        indexList.add(pfIndex);
        while (pfIndex != -1) {
            pfIndex = contextString.indexOf(PF_CHAR_1 + PF_CHAR_2, pfIndex + 2);
            if (pfIndex != -1) {
                indexList.add(pfIndex);
            }
        }

        float lineSpacingSource = tv.getLineHeight();

        SpannableString ss = new SpannableString(contextString);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.paragraph_space);
        float density = context.getResources().getDisplayMetrics().density;

        // 用空白图片占位"\r"，撑开段落间距
        int lineSpace = (int) ((lineSpacingSource - lineSpacingExtraDp) / 1.2 + paragraphDp);
        // Zero width adds no horizontal space. The height stretches the line that holds the '\r'.
        drawable.setBounds(0, 0, 0, lineSpace);

        for (int startIndex : indexList) {
            // Covers only the '\r' at startIndex+1. One drawable instance is shared by all the
            // spans.
            ss.setSpan(new ImageSpan(drawable), startIndex + 1, startIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tv.setText(ss);
    }

    public interface IDelayCallback {
        void onCall();
    }

    public static void saveDelay(IDelayCallback callback) {
        // Default delay of 1300 ms.
        saveDelay(1300, callback);
    }

    public static void saveDelay(int delay, IDelayCallback callback) {
        // Waits delay milliseconds, then calls back on the main thread. A null callback just lets
        // the timer finish with no effect.
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (callback != null) {
                        callback.onCall();
                    }
                });
    }

    /**
     * Numeric upper bounds. The _RTK fields hold smaller values for the same limits, for example
     * 64 and 32 for the black list.
     */
    public static final class MaxNumber {
        public static final int DEVICE_NAME_BYTES_MAX = 60;
        public static final int DEVICE_NAME_BYTES_MAX_RTK = 32;  // RTK 设备名称最长32个字节
        public static final int PORT_LIST_MAX = 16;  //端口列表最大个数
        public static final int FAMILY_LIST_MAX = 10;  //家庭管理
        public static final int FAMILY_SCHEDULE_MAX = 10;  //家庭管理
        public static final int FAMILY_URL_MAX = 10;
        public static final int FAMILY_HOST_MAX = 30;  //家庭可绑定的最大设备数

        /**
         * QOS设置上下限最大值
         */
        public static final int DEVICE_SPEED_LIMIT_MAX = 4;
        public static final int STATIC_IP_LIST_MAX = 32;
        public static final int BLACK_LIST_MAX = 64;
        public static final int BLACK_LIST_MAX_RTK = 32;
        public static final int SET_FAMILY_RETRY_MAX = 3;
    }

    public static final String KEY_OFFLINE = "key_offline";
    public static final int RES_OFFLINE = 61184;

    /**
     * Access-type codes used to sort hosts into main or guest networks.
     */
    public static class HostList {
        public static final int ACCESS_WIRELESS = 0;
        public static final int ACCESS_24G = 1;
        public static final int ACCESS_5G = 2;
        public static final int ACCESS_GUEST_24G = 3;
        public static final int ACCESS_GUEST_5G = 4;

        /**
         * True for any access below 3 (including negatives) and for 5, 10 and 11. For example, 4
         * gives false and 10 gives true.
         */
        public static boolean isMasterNet(int access) {
            return access < ACCESS_GUEST_24G
                    || (access == 5 || access == 10 || access == 11);
        }


        /**
         * True for 3, 4, 6, 12 and 13. Codes such as 7, 8, 9 or 14 and above are neither guest nor
         * main, so both checks return false.
         */
        public static boolean isGuestNet(int access) {
            return access == ACCESS_GUEST_24G
                    || access == ACCESS_GUEST_5G
                    || access == 12
                    || access == 13
                    || access == 6;
        }

        /**
         * Pairs a host record with the node it is attached to.
         */
        public static class HostInfo implements Serializable {
            public OlHostDev hostInfo;
            public String accessNode;

            @Override
            public String toString() {
                // Reads fields of hostInfo directly, so hostInfo must be set before this is
                // printed or logged.
                return "HostInfo{" +
                        "hostInfo={host_name=" + hostInfo.getHostDeviceName() +
                        ", mac=" + hostInfo.mac +
                        ", ip=" + hostInfo.ip +
                        ", access_type=" + hostInfo.access_type +
                        '}' +
                        ", accessNode=" + accessNode +
                        ", notify_enable='" + hostInfo.notify_enable + '\'' +
                        '}';
            }
        }
    }

    /**
     * A non-empty deviceName is returned as given. Otherwise the name is looked up in the
     * application's host name map by upper-cased MAC. For example, "aa:bb" is looked up as
     * "AA:BB".
     */
    public static String getDeviceAlias(String mac, String deviceName) {
        Map<String, String> deviceNameMap = TenApplication.getApplication().getHostNameMap();
        String unknown = TenApplication.getApplication().getString(R.string.router_devlist_unknown_product);
        if (TextUtils.isEmpty(deviceName)) {
            // A null or empty map, or a missing or empty entry, falls back to the localized
            // unknown-product string. mac is only dereferenced when the map has entries.
            if (deviceNameMap == null || deviceNameMap.size() <= 0) {
                deviceName = unknown;
            } else {
                deviceName = deviceNameMap.get(mac.toUpperCase());
                if (TextUtils.isEmpty(deviceName)) {
                    deviceName = unknown;
                }
            }
        }

        return deviceName;
    }
}

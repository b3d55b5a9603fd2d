package com.obrelor.router.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.obrelor.base.base.BaseApplication;
import com.obrelor.router.app.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Helpers of the first version's screens: the phone's state, the cloud password cipher, speed
 * labels and the checks of Wi-Fi, PPPoE and static address settings (each toasts what is wrong
 * and answers false).
 */
public class AppUtils {

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getAppVersion() {
        Context context = BaseApplication.get();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isIntentAvailable(Intent intent) {
        return !BaseApplication.get().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** The router the app manages: its serial number, "" before its basic info is known. */
    /** The session of the login to the router (AppState's). */
    public static String getSession() {
        return com.obrelor.router.app.activity.AppState.getSession();
    }

    public static String getRouterId(Context context) {
        Protocal0100Parser info = NetWorkUtils.getInstence().getBaseInfo();
        return info == null || info.sn == null ? "" : info.sn;
    }

    /** This phone's key: its id kept in the app's preferences. */
    public static String getDeviceKey(Context context) {
        return new DeviceUuidFactory(context).getUuid();
    }

    public static String generateRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The cloud password cipher: MD5 (hex) of the account name followed by the password. */
    public static String encryptPassword(String account, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((account + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** A rate in KB/s: below 1000 as KB/s, else in MB/s with one decimal; below zero no limit. */
    public static String formatSpeed(double kbps) {
        if (kbps < 0) {
            return "--";
        }
        if (kbps < 1000) {
            return (int) kbps + "KB/s";
        }
        return String.format(Locale.US, "%.1fMB/s", kbps / 1000);
    }

    public static String join(String[] parts, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(parts[i]);
        }
        return sb.toString();
    }

    public static String join(Iterable<?> parts, char separator) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(part);
        }
        return sb.toString();
    }

    private static boolean fail(Context context, int message) {
        ToastUtil.show(context, message);
        return false;
    }

    /**
     * A network name of 1 to {@code maxBytes} bytes, and a password that is empty (open) or of 8
     * to 63 printable ASCII characters.
     */
    public static boolean checkSsidAndPassword(Context context, String ssid, int maxBytes, String password) {
        if (ssid == null || ssid.length() == 0 || ssid.getBytes(StandardCharsets.UTF_8).length > maxBytes) {
            return fail(context, R.string.l4_ssid_invalid);
        }
        if (password != null && password.length() > 0
                && (password.length() < 8 || password.length() > 63 || !password.matches("[\\x20-\\x7e]+"))) {
            return fail(context, R.string.l4_wifi_password_invalid);
        }
        return true;
    }

    public static boolean checkSsidPassword(Context context, String ssid, int maxBytes, String password) {
        return checkSsidAndPassword(context, ssid, maxBytes, password);
    }

    public static boolean checkWifiInput(Context context, String ssid, int maxBytes, String password) {
        return checkSsidAndPassword(context, ssid, maxBytes, password);
    }

    /** The guest names must differ from the primary names of the same band. */
    public static boolean checkSsidConflict(Context context, String primary24, String guest24,
                                            String primary5, String guest5) {
        if ((guest24 != null && guest24.equals(primary24)) || (guest5 != null && guest5.equals(primary5))) {
            return fail(context, R.string.l4_ssid_same_as_primary);
        }
        return true;
    }

    public static boolean checkSsidsDiffer(Context context, String primary24, String guest24,
                                           String primary5, String guest5) {
        return checkSsidConflict(context, primary24, guest24, primary5, guest5);
    }

    /** PPPoE account and password: each 1 to 64 printable ASCII characters. */
    public static boolean checkPppoeAccount(Context context, String name, String password) {
        if (name == null || !name.matches("[\\x20-\\x7e]{1,64}")) {
            return fail(context, R.string.l4_pppoe_name_invalid);
        }
        if (password == null || !password.matches("[\\x20-\\x7e]{1,64}")) {
            return fail(context, R.string.l4_pppoe_password_invalid);
        }
        return true;
    }

    /**
     * A static address: IPv4 address, mask, gateway and first DNS; the second DNS may be empty.
     * The address and the gateway must be in the same subnet and differ.
     */
    public static boolean checkStaticIp(Context context, String ip, String mask, String gateway,
                                        String dns1, String dns2) {
        if (!IPV4.matcher(ip).matches()) {
            return fail(context, R.string.l4_ip_invalid);
        }
        if (!IPV4.matcher(mask).matches() || !isMask(toInt(mask))) {
            return fail(context, R.string.l4_mask_invalid);
        }
        if (!IPV4.matcher(gateway).matches()) {
            return fail(context, R.string.l4_gateway_invalid);
        }
        if (!IPV4.matcher(dns1).matches() || (dns2 != null && dns2.length() > 0 && !IPV4.matcher(dns2).matches())) {
            return fail(context, R.string.l4_dns_invalid);
        }
        int m = toInt(mask);
        if ((toInt(ip) & m) != (toInt(gateway) & m) || ip.equals(gateway)) {
            return fail(context, R.string.l4_gateway_invalid);
        }
        return true;
    }

    private static int toInt(String ip) {
        String[] p = ip.split("\\.");
        return (Integer.parseInt(p[0]) << 24) | (Integer.parseInt(p[1]) << 16)
                | (Integer.parseInt(p[2]) << 8) | Integer.parseInt(p[3]);
    }

    private static boolean isMask(int m) {
        return m != 0 && ((~m) & (~m + 1)) == 0;
    }

    // ---- the first version's start: the router's hardware and firmware ----

    /** Told when the upgrade prompt closes (the firmware's info when the user chose to upgrade). */
    public interface DoWhatAfterUpgrade {
        void doSomething(Object obj);
    }

    /** Told when the upgrade cannot go ahead without the storage permission. */
    public interface DoWhatAfterWaikLeUpgrade {
        void doSomething();
    }

    /** The model a hardware version names: "v1.0 (W08)" names W08; a version without one, itself. */
    public static String getHardwareModel(String hardver) {
        int open = hardver.lastIndexOf('(');
        int close = hardver.lastIndexOf(')');
        return open >= 0 && close > open ? hardver.substring(open + 1, close).trim() : hardver.trim();
    }

    /** Whether the router's firmware is its newest (the newest as RouterApi.getFirmwareInfo read it). */
    public static boolean isLatestVersion(String softver) {
        String latest = com.obrelor.router.app.config.AppConstants.latestFirmware;
        return latest == null || latest.isEmpty() || latest.equals(softver);
    }

    /**
     * Offers the router's newer firmware ("newver" of the firmware info). Upgrading opens the
     * firmware upgrade, or, without the storage permission, tells {@code noPermission}; however the
     * prompt closes, {@code after} is told last.
     */
    public static void upgradeConfirm(final android.app.Activity activity, final java.util.HashMap<String, Object> result,
            boolean autoLogin, boolean atStart, final DoWhatAfterUpgrade after, final DoWhatAfterWaikLeUpgrade noPermission) {
        final Object[] chosen = new Object[1];
        new android.app.AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.new_ver, result.get("newver")))
                .setPositiveButton(R.string.ok, (d, w) -> {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(activity,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        noPermission.doSomething();
                    } else {
                        chosen[0] = result;
                        activity.startActivity(new Intent(activity,
                                com.obrelor.router.app.activity.FirmwareUpdateActivity.class));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(d -> after.doSomething(chosen[0]))
                .show();
    }
}

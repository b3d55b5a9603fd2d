package com.obrelor.router.network.net.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helpers of the socket library. Command numbers are written as in the parser names: the module
 * byte and the command byte of the request type, each as two decimal digits (0x1C03 is 2803).
 */
public class Utils {

    /** The request type as the four digits of its parser name: 0x0314 gives "0320". */
    public static String formatHex(short type) {
        return String.format(Locale.US, "%02d%02d", (type >> 8) & 0xFF, type & 0xFF);
    }

    /**
     * Whether the router reports command cmd (module * 100 + command) as supported. Each mode
     * holds {module, first command, last command}.
     */
    public static boolean IsModleCmdAlive(Protocal0100Parser.mode[] modes, int cmd) {
        if (modes == null) return false;
        int module = cmd / 100;
        int sub = cmd % 100;
        for (Protocal0100Parser.mode m : modes) {
            if (m != null && m.cmd[0] == module && m.cmd[1] <= sub && sub <= m.cmd[2]) {
                return true;
            }
        }
        return false;
    }

    public static boolean IsModleCmdAlive(Protocal0100Parser.mode[] modes, int module, int cmd) {
        return IsModleCmdAlive(modes, module * 100 + cmd);
    }

    public static boolean IsModleCmdAlive(int cmd) {
        Protocal0100Parser base = NetWorkUtils.getInstence().getBaseInfo();
        return base != null && IsModleCmdAlive(base.modes, cmd);
    }

    public static boolean isMeshDevices(Protocal0100Parser base) {
        return NetWorkUtils.getInstence().isMeshDevices(base);
    }

    /** G0 routers answer the 0x1C module (topology 2802). */
    public static boolean isGoDevice(Protocal0100Parser base) {
        return base != null && IsModleCmdAlive(base.modes, 2802);
    }

    /** Encrypted bodies are padded to whole AES blocks of 16 bytes. */
    public static int alignTheLengthByEncrypt(int length) {
        return (length + 15) / 16 * 16;
    }

    public static String convertToMd5String(String text) {
        try {
            return BytesUtils.bytesToHexString(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getStringWithArabicNumbers(Context context, int resId, Object... args) {
        return String.format(Locale.US, context.getString(resId), args);
    }

    /** Language of the app as "zh-CN": the chosen one, else the system's. */
    public static String getLanguageAndLocation() {
        String lang = LocalDataUtils.getLanguage();
        String country = LocalDataUtils.getLanguageCountry();
        if (TextUtils.isEmpty(lang)) {
            lang = Locale.getDefault().getLanguage();
            country = Locale.getDefault().getCountry();
        }
        return TextUtils.isEmpty(country) ? lang : lang + "-" + country;
    }

    /** The app speaks simplified Chinese (zh, but not Taiwan, Hong Kong or Macao): mainland pictures. */
    public static boolean isInland() {
        String lang = getLanguageAndLocation();
        return lang.startsWith("zh") && !(lang.endsWith("TW") || lang.endsWith("HK") || lang.endsWith("MO"));
    }

    public static String getLanguageForPlugin() {
        String lang = LocalDataUtils.getLanguage();
        return TextUtils.isEmpty(lang) ? Locale.getDefault().getLanguage() : lang;
    }

    /** Offset of the phone's time zone, as "UTC+08:00". */
    public static String getUTCtimeZone() {
        int min = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        return String.format(Locale.US, "UTC%s%02d:%02d", min < 0 ? "-" : "+", Math.abs(min) / 60, Math.abs(min) % 60);
    }

    public static String getPushOS() {
        return "Android";
    }

    public static String getPhoneId() {
        String id = Settings.Secure.getString(NetWorkUtils.getInstence().getMain().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** MAC of wlan0, "02:00:00:00:00:00" when it cannot be read. */
    public static String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) continue;
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) break;
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) sb.append(String.format("%02X:", b));
                if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "02:00:00:00:00:00";
    }

    public static boolean isLoginCloudAccount() {
        return LocalDataUtils.getLoginStatus();
    }

    /** Forgets the cloud account that was logged in. */
    public static void clearLoginData() {
        LocalDataUtils.saveLoginStatus(false);
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "password", "");
        LocalDataUtils.saveLoginUser(null);
    }

    /** Keeps the printable ASCII characters of text. */
    public static String filterASCII(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c >= 0x20 && c < 0x7F) sb.append(c);
        }
        return sb.toString();
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == android.view.View.LAYOUT_DIRECTION_RTL;
    }
}

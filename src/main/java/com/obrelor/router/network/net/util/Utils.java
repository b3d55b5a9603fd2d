package com.obrelor.router.network.net.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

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

    /** Whether the router now connected is a mesh router (from its basic info). */
    public static boolean isMeshDevices() {
        return isMeshDevices(NetWorkUtils.getInstence().getBaseInfo());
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
        SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "username", "");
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

    // ---- the pages of older routers (old.router): screen, text and input helpers ----

    public static int dp2px(float dp) {
        return Math.round(dp * NetWorkUtils.getInstence().getMain().getResources().getDisplayMetrics().density);
    }

    public static int dp2px(int dp) {
        return dip2px(NetWorkUtils.getInstence().getMain(), dp);
    }

    public static int dip2px(Context context, int dp) {
        return dip2px(context, (float) dp);
    }

    /** A size in bytes with one decimal, in KB below 1 MB, then MB, then GB ("0.0KB" for none). */
    public static String FormatFileSize(Long size) {
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024.0);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.1fGB", size / (1024.0 * 1024 * 1024));
    }

    public static int px2dip(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void hideSofe(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) hideSoftInput(focus);
    }

    public static void hideSoft(Activity activity) {
        hideSofe(activity);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void toggleInputMehtod(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /** Mirrors a picture when the layout runs right to left. */
    public static void imageToRTL(ImageView imageView) {
        if (isRtl()) imageView.setScaleX(-1f);
    }

    /** Keeps at most max digits after the point while a number is typed. */
    public static void setPointNumber(EditText editText, int max) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                int dot = s.toString().indexOf('.');
                if (dot >= 0 && s.length() - dot - 1 > max) s.delete(dot + max + 1, s.length());
            }
        });
    }

    /** Limits a field to maxBytes bytes of UTF-8 while it is typed. */
    public static class EditChangedListener implements TextWatcher {
        private final int maxBytes;

        public EditChangedListener(int maxBytes) {
            this.maxBytes = maxBytes;
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            int keep = editTextFilter(maxBytes, s.toString());
            if (keep < s.length()) s.delete(keep, s.length());
        }
    }

    /** How many characters of text fit in maxBytes bytes of UTF-8. */
    public static int editTextFilter(int maxBytes, String text) {
        int bytes = 0;
        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            bytes += new String(Character.toChars(text.codePointAt(i))).getBytes(StandardCharsets.UTF_8).length;
            if (bytes > maxBytes) return i;
        }
        return text.length();
    }

    /** An input filter step: what of source may go in so the field keeps to maxBytes bytes. */
    public static CharSequence editTextFilter(int maxBytes, CharSequence source, int start, int end, Spanned dest) {
        int left = maxBytes - getStringBytes(dest.toString());
        String typed = source.subSequence(start, end).toString();
        if (getStringBytes(typed) <= left) return null;
        return left <= 0 ? "" : typed.substring(0, editTextFilter(left, typed));
    }

    public static int getStringBytes(String text) {
        return text == null ? 0 : text.getBytes(StandardCharsets.UTF_8).length;
    }

    public static boolean checkStringByte(String text, int maxBytes) {
        return getStringBytes(text) <= maxBytes;
    }

    /** The start of text that fits in maxBytes bytes. */
    public static String subBytes(String text, int maxBytes) {
        return text.substring(0, editTextFilter(Math.max(maxBytes, 0), text));
    }

    public static boolean isChinese(String text) {
        return text != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(text).find();
    }

    /** text without the spaces it starts with. */
    public static String trimFirst(String text) {
        int i = 0;
        while (i < text.length() && text.charAt(i) == ' ') i++;
        return text.substring(i);
    }

    /** Escapes the characters a Wi-Fi QR code string gives a meaning to. */
    public static String addTrans(String text) {
        if (text == null) return "";
        return text.replaceAll("([\\\\;,:\"])", "\\\\$1");
    }

    /** A long name cut to five characters and "...". */
    public static String getFiveFormatName(String name) {
        return name != null && name.length() > 5 ? name.substring(0, 5) + "..." : name;
    }

    public static String getSixFormatName(String name) {
        return name != null && name.length() > 6 ? name.substring(0, 6) + "..." : name;
    }

    public static String convertStringArrayToString(String[] lines, char separator) {
        if (lines == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) sb.append(separator);
            sb.append(lines[i]);
        }
        return sb.toString();
    }

    public static ArrayList<String> converStringArrToList(String[] lines) {
        ArrayList<String> list = new ArrayList<>();
        if (lines != null) Collections.addAll(list, lines);
        return list;
    }

    public static String getExtFromFileName(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** "a=1&b=2" from the map, values URL-encoded. */
    public static String map2Form(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            try {
                sb.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {
            }
        }
        return sb.toString();
    }

    public static boolean startsWithIgnoreCase(List<String> prefixes, String text) {
        if (prefixes == null || text == null) return false;
        for (String p : prefixes) {
            if (p != null && text.toLowerCase(Locale.ROOT).startsWith(p.toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }

    // ---- numbers, sizes and times ----

    /** The value rounded to one decimal. */
    public static float getValidFloatOneDecimal(float value) {
        return Math.round(value * 10) / 10f;
    }

    public static float getValidFloatOneDecimal(int value) {
        return getValidFloatOneDecimal((float) value);
    }

    /** The value rounded to two decimals. */
    public static float getValidFloat(float value) {
        return Math.round(value * 100) / 100f;
    }

    /** A size in bytes as "1.5 GB". */
    public static String formatSize(double bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int u = 0;
        while (bytes >= 1024 && u < units.length - 1) {
            bytes /= 1024;
            u++;
        }
        return new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US)).format(bytes) + " " + units[u];
    }

    /** A traffic count in KB (as the router gives it) as "1.5 MB". */
    public static String formatSizeLte(String kb) {
        try {
            return formatSize(Double.parseDouble(kb) * 1024);
        } catch (NumberFormatException e) {
            return kb;
        }
    }

    /** The phone's local time for the router, "yyyy-MM-dd HH:mm:ss". */
    public static String parseSystemTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    public static String parseSystemTimeUS(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /** The phone's time zone id ("Asia/Shanghai"). */
    public static String getCurrentTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /** The phone's offset from UTC in minutes. */
    public static int getOffsetTime() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }

    public static String getLocation() {
        return Locale.getDefault().getCountry();
    }

    public static String getSystemRegion() {
        return Locale.getDefault().getCountry();
    }

    /** Whether the country code (phone prefix or region) is mainland China. */
    public static boolean isInlandByCountryCode(String code) {
        return "86".equals(code) || "+86".equals(code) || "CN".equalsIgnoreCase(code);
    }

    public static String getShowEmail() {
        return "support@vendor.example";
    }

    // ---- the phone, the app and its network ----

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnect(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /** Whether the phone is on mobile data rather than Wi-Fi. */
    public static boolean isUseMobileData(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** The phone's IP address on the Wi-Fi network, "" when it has none. */
    public static String getWlanCurrentIp() {
        WifiManager wm = (WifiManager) NetWorkUtils.getInstence().getMain().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wm == null ? 0 : wm.getConnectionInfo().getIpAddress();
        return ip == 0 ? "" : (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /** The MAC of the Wi-Fi network the phone is on (its router's BSSID). */
    public static String getConnectedWifiMacAddress(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String bssid = wm == null ? null : wm.getConnectionInfo().getBSSID();
        return bssid == null ? "" : bssid;
    }

    /** The phone's own Wi-Fi MAC. */
    public static String getMacAddr() {
        return getMacAddress();
    }

    public static boolean isHasSD() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isIntentCanParse(Intent intent) {
        return intent.resolveActivity(NetWorkUtils.getInstence().getMain().getPackageManager()) != null;
    }

    public static boolean checkPackage(String packageName) {
        try {
            NetWorkUtils.getInstence().getMain().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openUrlWithBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.startsWith("http") ? url : "http://" + url));
        if (intent.resolveActivity(context.getPackageManager()) != null) context.startActivity(intent);
    }

    public static String getPackageVersionName() {
        Context app = NetWorkUtils.getInstence().getMain();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The version without its build suffix ("4.7.8" of "4.7.8.1234"). */
    public static String getPackageVersionName2() {
        String v = getPackageVersionName();
        String[] parts = v == null ? new String[0] : v.split("\\.");
        return parts.length > 3 ? parts[0] + "." + parts[1] + "." + parts[2] : v;
    }

    public static boolean isApkDebugable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The app's language applied to an activity's context. */
    public static Context attachBaseContext(Context base) {
        String lang = LocalDataUtils.getLanguage();
        if (TextUtils.isEmpty(lang)) return base;
        Locale locale = new Locale(lang, LocalDataUtils.getLanguageCountry() == null ? "" : LocalDataUtils.getLanguageCountry());
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }

    /** Whether the app's process still holds its state (the app was not restarted by the system). */
    public static boolean isAppAlive(Context context, String tag) {
        return NetWorkUtils.getInstence().getMain() != null;
    }

    /** Starts the app again from its launcher, on a fresh task. */
    public static void reStartApp() {
        Context app = NetWorkUtils.getInstence().getMain();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            app.startActivity(intent);
        }
    }

    /** Back to the app's first screen (the device list). */
    public static void startToAppMain() {
        Class<?> main = NetWorkUtils.getInstence().getMainActivity();
        Context app = NetWorkUtils.getInstence().getMain();
        if (main == null) return;
        Intent intent = new Intent(app, main);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        app.startActivity(intent);
    }

    // ---- the cloud account and the routers it lists ----

    /** The password the cloud gets: MD5 of the account (lower case) and the password. */
    public static String encryptAccountPassword(String account, String password) {
        return convertToMd5String(account.toLowerCase(Locale.ROOT) + password);
    }

    public static void clearLoginAccountData() {
        clearLoginData();
        NetWorkUtils.getInstence().setUserName("").setPassWord("");
    }

    /** The routers of the cloud account, kept between starts (JSON). */
    public static void saveRouterCache(List<RouterData> routers) {
        SharedPreferencesUtils.saveSharedPrefrences("router_cache", "routers", new Gson().toJson(routers));
    }

    public static List<RouterData> getRouterCache() {
        String json = SharedPreferencesUtils.getSharedPrefrences("router_cache", "routers");
        List<RouterData> list = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, new TypeToken<List<RouterData>>() { }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static void clearRouterCache() {
        SharedPreferencesUtils.saveSharedPrefrences("router_cache", "routers", "");
    }

    /** Forgets the static address the wizard set, so the next link asks the router again. */
    public static void resetLocalIP() {
        NetWorkUtils.getInstence().SetWizardStatic("", "", "", "", "");
    }

    /** Whether the setup wizard of this router ended without the router answering again. */
    public static boolean isShowSettingGuideErr(String sn) {
        return !TextUtils.isEmpty(sn) && sn.equals(SharedPreferencesUtils.getSharedPrefrences("SettingGuide", "sn"));
    }

    /** Whether the router is run by the G0 pages (an access-point controller). */
    public static boolean goToMain() {
        Protocal0100Parser base = NetWorkUtils.getInstence().getBaseInfo();
        return base != null && (isGoDevice(base) || isG0Device(base.model));
    }

    /** Whether the router's USB module (14) has the command. */
    public static boolean IsUsbModleCmdAlive(int cmd) {
        return IsModleCmdAlive(cmd);
    }

    // ---- models ----

    private static boolean modelStarts(String model, String... prefixes) {
        if (model == null) return false;
        String m = model.toUpperCase(Locale.ROOT).replace(" ", "");
        for (String p : prefixes) {
            if (m.startsWith(p)) return true;
        }
        return false;
    }

    public static boolean is4GDevices(String model) {
        return modelStarts(model, "4G", "LTE");
    }

    public static boolean is4G03V4(String model) {
        return modelStarts(model, "4G03V4", "LTE002V4");
    }

    public static boolean is4G05V1(String model) {
        return modelStarts(model, "4G05V1", "4G05");
    }

    public static boolean isShow4G03Icon(String model) {
        return modelStarts(model, "4G03");
    }

    public static boolean isShow4G09Icon(String model) {
        return modelStarts(model, "4G09");
    }

    public static boolean is5GDevices(String model) {
        return modelStarts(model, "5G");
    }

    public static boolean is5GDevices(Protocal0100Parser base) {
        return base != null && is5GDevices(base.model);
    }

    public static boolean isG0Device(String model) {
        return modelStarts(model, "G0");
    }

    public static boolean isMxSeries(String model) {
        return modelStarts(model, "MX", "MESH");
    }

    public static boolean isAxMtkSeries(String model) {
        return modelStarts(model, "AX12", "TX12", "TX9");
    }

    /** The AX12 V2 (its nodes are added by serial number and shown with their names). */
    public static boolean isAX12V2(String model) {
        return model != null && model.toUpperCase(Locale.ROOT).replace(" ", "").startsWith("AX12V2");
    }

    public static boolean isAxRtkSeries(String model) {
        return modelStarts(model, "AX1", "AX2", "AX3", "TX2", "TX3") && !isAxMtkSeries(model);
    }

    public static boolean isEnterpriseSeries(String model) {
        return modelStarts(model, "W", "G", "M");
    }

    /** Soft versions of the PH/CEN builds (their Wi-Fi rules differ). */
    public static boolean is_PH_CEN_Devices(String softVer) {
        return softVer != null && (softVer.toUpperCase(Locale.ROOT).contains("PH") || softVer.toUpperCase(Locale.ROOT).contains("CEN"));
    }

    public static boolean isSupportHideWifi(String model) {
        return !isAxMtkSeries(model);
    }

    public static boolean isTempHideIpv6Lan(String model) {
        return isAxMtkSeries(model);
    }

    public static boolean isSupportIptvVlan(String model) {
        return !isAxRtkSeries(model);
    }

    public static boolean isNeedUsbTab(String model) {
        return IsModleCmdAlive(1400);
    }

    /** Routers that restart to take their new Wi-Fi (the app then waits longer). */
    public static boolean judgeNeedRestartByProduct(String model) {
        return isAxRtkSeries(model);
    }

    /** "nova" for mesh nodes (one colour of LED), else "router". */
    public static String getLedColorType(String product, String sn) {
        return modelStarts(product, "MW", "NOVA") ? "nova" : "router";
    }

    /** The picture name of a product ("ac10"), "unknown" when there is none. */
    public static String getProductType(String product, String sn) {
        return product == null || product.isEmpty() ? "unknown" : product.toLowerCase(Locale.ROOT).replace(" ", "");
    }

    public static String getProductTypem(String product, String sn) {
        return getProductType(product, sn);
    }

    public static String getG0ProductType(String model) {
        return getProductType(model, "");
    }

    public static String getG0ProductType(String model, String sn) {
        return getProductType(model, sn);
    }

    /** The router's picture, found by its product name; the generic one when there is none. */
    public static int getDeviceIcon(String product) {
        Context app = NetWorkUtils.getInstence().getMain();
        int id = app.getResources().getIdentifier("tenda_" + getProductType(product, ""), "mipmap", app.getPackageName());
        return id != 0 ? id : app.getResources().getIdentifier("tenda_unkown_online", "mipmap", app.getPackageName());
    }

    public static int getDeviceIconEasyMesh(String product) {
        return getDeviceIcon(product);
    }

    // ---- client devices ----

    /** The vendor of a client by its MAC; the router's list carries no vendor table here, so "". */
    public static String getDevTypeNmae(String mac) {
        return "";
    }

    /** The logo of a client by its MAC (the unknown-device logo without a vendor). */
    public static int getDeviceLogId(String mac) {
        return getDeviceLogNoShadowId(mac, getDevTypeNmae(mac));
    }

    /** The logo of a client by its vendor name ("ic_logo_<vendor>"), else the unknown-device one. */
    public static int getDeviceLogNoShadowId(String mac, String factoryName) {
        Context app = NetWorkUtils.getInstence().getMain();
        String name = TextUtils.isEmpty(factoryName) ? "unknown" : factoryName.toLowerCase(Locale.ROOT).replace("-", "");
        int id = app.getResources().getIdentifier("ic_logo_" + name, "mipmap", app.getPackageName());
        return id != 0 ? id : app.getResources().getIdentifier("ic_logo_unknown", "mipmap", app.getPackageName());
    }

    /** The key of a client's logo: its vendor name, else its MAC. */
    public static String getDeviceLogoKey(OlHostDev host) {
        String vendor = host.getDeviceFactoryName();
        return TextUtils.isEmpty(vendor) ? host.getMac() : vendor;
    }

    /** The background of a client's logo. */
    public static int getDeviceBg(OlHostDev host) {
        return getDeviceBg(host.getMac());
    }

    public static int getDeviceBg(String mac) {
        Context app = NetWorkUtils.getInstence().getMain();
        return app.getResources().getIdentifier("shape_device_logo_bg", "drawable", app.getPackageName());
    }

    // ---- address checks of the internet forms ----

    /** Checks a static WAN setting (address, mask, gateway, DNS); shows what is wrong. */
    public static boolean msVerifyWanIP(Context context, String ip, String mask, String gateway, String dns1, String dns2) {
        return mrVerifyWanIP(context, ip, mask, gateway)
                && isIpv4(dns1) && (TextUtils.isEmpty(dns2) || isIpv4(dns2));
    }

    /** Checks an address, its mask and gateway: each an IPv4 address, address and gateway in one subnet and not equal. */
    public static boolean mrVerifyWanIP(Context context, String ip, String mask, String gateway) {
        if (!isIpv4(ip) || !isIpv4(mask) || !isIpv4(gateway) || ip.equals(gateway)) return false;
        long m = ipToLong(mask);
        return (ipToLong(ip) & m) == (ipToLong(gateway) & m);
    }

    private static boolean isIpv4(String s) {
        return s != null && s.matches("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)");
    }

    private static long ipToLong(String ip) {
        long v = 0;
        for (String part : ip.split("\\.")) v = (v << 8) | Integer.parseInt(part);
        return v;
    }

    // ---- system time pages ----

    /** The phone's time in the given pattern ("yyyy-MM-dd HH:mm:ss" for the router). */
    public static String parseSystemTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    /** The phone's time as shown: 24-hour or "yyyy-MM-dd a hh:mm:ss" after the phone's setting. */
    public static String parseSystemTimeNew(long millis) {
        return com.obrelor.base.utils.StrUtil.parseSystemTimeNew(millis);
    }

    /** The year of the given time ("2024"). */
    public static String parseSystemTimeYear(long millis) {
        return new SimpleDateFormat("yyyy", Locale.ENGLISH).format(new Date(millis));
    }

    /** True where summer time is not offered: network country CN, TW or HK; without one, the zone Asia/Shanghai. */
    public static boolean judgeSummerHide() {
        Context app = NetWorkUtils.getInstence().getMain();
        android.telephony.TelephonyManager manager =
                (android.telephony.TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = manager == null ? "" : manager.getNetworkCountryIso();
        if (countryCode == null || countryCode.isEmpty()) {
            return java.util.TimeZone.getDefault().getID().contains("Asia/Shanghai");
        }
        String c = countryCode.toUpperCase(Locale.ROOT);
        return c.equals("CN") || c.equals("TW") || c.equals("HK");
    }

    /** The text of an asset file ("" when it cannot be read). */
    public static String getJson(String fileName, Context context) {
        StringBuilder sb = new StringBuilder();
        try (java.io.BufferedReader bf = new java.io.BufferedReader(
                new java.io.InputStreamReader(context.getAssets().open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) sb.append(line);
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /** The language the app shows (the one chosen in the app, else the phone's). */
    public static Locale getCurrentUseLanguageLocale() {
        return com.obrelor.base.utils.BusinessUtil.getCurrentUseLanguageLocale();
    }
}

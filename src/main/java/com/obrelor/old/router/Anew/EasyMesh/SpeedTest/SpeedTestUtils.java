/*
 * Gathers helpers for a network speed test: one shared instance measures device-wide bytes
 * received between calls, and static helpers pick the three servers nearest a location, compute
 * great-circle distance, convert byte counts and kbps to megabit figures, cancel an Rx
 * subscription and hash a string with MD5. Only the byte measure keeps state, so initSpeedUtil
 * must run before the first getReceiveBytes.
 */
package com.obrelor.old.router.Anew.EasyMesh.SpeedTest;

import android.net.TrafficStats;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Subscription;

public class SpeedTestUtils {
    /**
     * Last reading of the device-wide received-byte counter; stays 0 until initSpeedUtil runs.
     */
    private long mTotalBytes;
    private static SpeedTestUtils instance;
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * 私有构造函数
     */
    private SpeedTestUtils() {
    }

    /**
     * @return 返回 SpeedTestUtils 单例实例
     */
    public static SpeedTestUtils get() {
        if (instance == null) {
            synchronized (SpeedTestUtils.class) {
                instance = new SpeedTestUtils();
            }
        }
        return instance;
    }

    /**
     * 初始化测速工具相关参数
     */
    public void initSpeedUtil() {
        mTotalBytes = TrafficStats.getTotalRxBytes();
    }

    /**
     * @return 获取一定时间段内设备收到的数据量，非仅测试网速产生的流量，该区间内整个设备的数据量
     */
    public long getReceiveBytes() {
        // Returns -1 and leaves the baseline unchanged when TrafficStats reports the counter
        // unsupported.
        long bytes = -1;
        long currentTotal = TrafficStats.getTotalRxBytes();
        if (currentTotal != TrafficStats.UNSUPPORTED) {
            // Moving the baseline makes each call measure only the interval since the previous
            // one: baseline 5,000,000 and current 6,250,000 give 1,250,000.
            bytes = currentTotal - mTotalBytes;
            mTotalBytes = currentTotal;
        }
        return bytes;
    }

    /**
     * 按照经纬度计算几个距离用户更近的服务器
     *
     * @param allSite 全部服务器
     * @param curLat  用户纬度
     * @param curLon  用户经度
     * @return 更适合进行测速的服务器的集合
     */
    public static List<SpeedTestSite> getBestLatelySite(List<SpeedTestSite> allSite, double curLat, double curLon) {
        if (allSite == null) {
            return new ArrayList<>();
        }

        // Three or fewer sites return the caller's own list, unsorted and uncopied.
        if (allSite.size() <= 3) {// 服务器数量不足三个时，应该使用全部服务器
            return allSite;
        }

        List<SpeedTestSite> resultSites;
        // Only latitude is tested; a zero latitude replaces both coordinates with fixed defaults.
        if (curLat == 0) { //经纬度获取失败时给一个默认值
            curLat = 22.547;
            curLon = 114.085947;
        }
        resultSites = new ArrayList<>(3);
        for (int i = 0; i < allSite.size(); i++) {
            SpeedTestSite st = allSite.get(i);
            // Note the argument order, longitude first; a lon or lat string that is not numeric
            // makes parseDouble throw.
            st.distanceToTag = getDistance(curLon, curLat, Double.parseDouble(st.lon), Double.parseDouble(st.lat));
        }
        // Sorts the caller's list in place, nearest first, and the distances stay written on the
        // sites.
        Collections.sort(allSite, new Comparator<SpeedTestSite>() {
            @Override
            public int compare(SpeedTestSite st1, SpeedTestSite st2) {
                if (st1.distanceToTag > st2.distanceToTag) {
                    return 1;
                } else if (st1.distanceToTag < st2.distanceToTag) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        resultSites.addAll(allSite.subList(0, 3));
        return resultSites;
    }

    /**
     * 计算两点之间的距离（单位：m）
     *
     * @param lon1 经度1
     * @param lat1 纬度1
     * @param lon2 经度2
     * @param lat2 纬度2
     * @return 两点之间的距离
     */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lon1) - rad(lon2);
        // Haversine formula; for two points one degree of latitude apart on one meridian, s is
        // 0.0174533 radians, about 111,319.49 m after scaling.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimal places of a metre.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 字节转换为mb
     *
     * @param currentBytes 当前字节
     * @return 当前b到mbps
     */
    public static float byteToMbps(long currentBytes) {
        if (currentBytes == 0) {
            return 0;
        }
        DecimalFormat df = new DecimalFormat("##0.00");//格式化小数
        // Bytes times 8 over a million, rounded to two decimals: 123,456 bytes give 0.987648, then
        // 0.99.
        return Math.round(currentBytes * 8L / 1000f / 1000f * 100) / 100f;
    }

    /**
     * 将 kbps 转换为 mbps
     *
     * @param speed kbps值
     * @return 转换字符
     */
    public static String kbpsToMbps(int speed) {
        if (speed <= 0) {
            return "0.0";
        }
        DecimalFormat df = new DecimalFormat("##0.00");
        // Divides by 1024 and keeps two decimals: 1536 gives "1.50".
        return df.format((double) speed / 1024);
    }

    /**
     * 取消订阅
     *
     * @param subscription 订阅
     */
    public static void cancelTimer(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * @param str 原始字符串
     * @return md5摘要结果
     */
    public static String md5(String str) {
        // Null or empty input returns an empty string, as does a missing MD5 provider.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            byte[] buffer = MessageDigest.getInstance("MD5").digest(str.getBytes());
            StringBuilder result = new StringBuilder();
            for (byte b : buffer) {
                String hex = Integer.toHexString(b & 0xFF);
                // Pads single-digit bytes so each byte becomes two lowercase hex digits: 10
                // becomes "0a", -1 becomes "ff".
                if (hex.length() == 1) {
                    hex = '0' + hex;
                }
                result.append(hex);
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}

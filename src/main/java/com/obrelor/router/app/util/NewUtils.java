/*
 * Turns raw speeds and traffic amounts into display strings, choosing KB, MB or GB (or the
 * bit-based Kbps, Mbps, Gbps) by comparing against powers of 1024 and dividing by the same factor.
 * The traffic converters split a string into a number and a trailing two-character unit, move
 * megabyte amounts of 1024 or more to gigabytes, and fall back to a fixed zero string when the
 * suffix is not recognised or the number cannot be parsed. Unit labels come from the ByteConstants
 * singleton and, for Mb/s, from the application's string resources reached through TenApplication.
 */
package com.obrelor.router.app.util;

import com.obrelor.old.router.util.ByteConstants;

import com.obrelor.router.app.R;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.network.net.util.LogUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class NewUtils {

    /*0.0   KB/s   MB/S  GB/S */
    public static String formatSpeed_b_To_B(int speed_b) {

        DecimalFormat df = new DecimalFormat("0.0");
        // Thresholds are in bytes per second: below 1024*1024 the value is shown in KB (512000
        // gives 500.0 KB/s), below 1024^3 in MB, otherwise in GB; dividing by 1024.0 makes the
        // arithmetic floating-point so the one decimal survives.
        if (speed_b < (1024 * 1024)) {
            return df.format(speed_b / 1024.0) + "  KB/s";
        } else if (speed_b < (1024 * 1024 * 1024)) {
            return df.format(speed_b / 1024.0 / 1024.0) + "  MB/s";
        } else {
            return df.format(speed_b / 1024.0 / 1024.0 / 1024.0) + "  GB/s";
        }
    }


    /**
     * Input is already in KB/s, so the ladder starts one step higher than in formatSpeed_b_To_B:
     * 2048 becomes 2048/1024 = 2 with the MB/s label, and the rounding to one decimal is left to
     * Utils.getValidFloatOneDecimal.
     */
    public static String formatSpeedKB_To_KB(int speed_KB) {
        if (speed_KB < 1024) {
            return Utils.getValidFloatOneDecimal(speed_KB) + "  KB/s";
        } else if (speed_KB < (1024 * 1024)) {
            return Utils.getValidFloatOneDecimal(speed_KB / 1024f) + "  MB/s";
        } else {
            return Utils.getValidFloatOneDecimal(speed_KB / 1024f / 1024f) + "  GB/s";
        }
    }

    /**
     * KB/S 换算成 （Mb/S）速度
     *
     * @param speed_KB
     * @return String
     */
    public static String formatSpeedKB_To_Mb(int speed_KB) {
        // Multiplying by 8 turns kilobytes into kilobits and dividing by 1024 gives megabits, e.g.
        // 100 KB/s becomes 800/1024 = 0.78125.
        double valof = speed_KB * 8 * 1.0 / 1024.0f;
        float number1 = (float) valof;
        // Rounding ten times the value and dividing by ten keeps one decimal: 0.78125 becomes
        // round(7.8125) = 8, then 0.8.
        float number2 = ((float) Math.round(number1 * 10)) / 10;
        if (number2 > 0 && number2 < 0.1) {
            number2 = (float) 0.1;
            return number2 + " " + TenApplication.getApplication().getResources().getString(R.string.net_up_unit);
        }
        return number2 + " " + TenApplication.getApplication().getResources().getString(R.string.net_up_unit);
    }

    /**
     * KB/S 换算成 Mb/S 的数值，保留一位小数
     */
    public static float formateSpeedKB_toMb(int speed_KB) {
        // Same arithmetic as formatSpeedKB_To_Mb, returning the bare number instead of a labelled
        // string.
        double valof = speed_KB * 8 * 1.0 / 1024.0f;
        float number1 = (float) valof;
        float number2 = ((float) Math.round(number1 * 10)) / 10;
        if (number2 > 0 && number2 < 0.1) {
            number2 = (float) 0.1;
        }
        return number2;
    }


    /**
     * Takes bytes per second and picks the unit from the bit count: 200000 B/s is 1600000 b, which
     * is at least 1048576, so 1600000/1048576 = 1.53 is shown as 1.5 Mbps.
     */
    public static String formatSpeed_B_To_b(double speed_B) {
        DecimalFormat format = new DecimalFormat("##0.0");
        // HALF_UP applied to BigDecimal.valueOf rounds on the decimal form of the double, and
        // forcing '.' as separator keeps the output the same in every device locale.
        format.setRoundingMode(RoundingMode.HALF_UP);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(symbols);
        double speed_b = speed_B * 8;

        if (speed_b < (1024 * 1024)) {
            return format.format(BigDecimal.valueOf(speed_b / 1024.0)) + "  Kbps";
        } else if (speed_b < (1024 * 1024 * 1024)) {
            return format.format(BigDecimal.valueOf(speed_b / 1024.0 / 1024.0)) + "  Mbps";
        } else {
            return format.format(BigDecimal.valueOf(speed_b / 1024.0 / 1024.0 / 1024.0)) + "  Gbps";
        }
    }


    /**
     * 总带宽显示最多三位小数；
     * 到GB自动转化
     */
    public static String convertByteMaxWith3(String string) {
        // Returned as-is when the input ends in none of the recognised megabyte or gigabyte
        // suffixes.
        String data = "0.000" + ByteConstants.getInstance().MBS();
        if (string.toUpperCase().endsWith("MB") || string.toUpperCase().endsWith("GB") || string.endsWith(ByteConstants.getInstance().MBS()) || string.endsWith(ByteConstants.getInstance().GBS())) {
            DecimalFormat format = new DecimalFormat("##0.###");
            format.setRoundingMode(RoundingMode.HALF_UP);
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            format.setDecimalFormatSymbols(symbols);
            // The last two characters are taken as the unit and everything before them as the
            // number.
            String first = string.substring(0, string.length() - 2);
            String end = string.substring(string.length() - 2);
            // A gigabyte amount is only reformatted; the pattern "##0.###" keeps up to three
            // decimals and drops trailing zeros, so "1.500GB" gives "1.5" with the GB label.
            if ("GB".equals(end.toUpperCase()) || ByteConstants.getInstance().GBS().equals(end)) {
                try {
                    return format.format(BigDecimal.valueOf(Float.parseFloat(first))) + ByteConstants.getInstance().GBS();
                } catch (Exception e) {
                    LogUtil.e("miyako", e.toString());
                    // A number that cannot be parsed yields "0" with the MB label instead of
                    // propagating the exception.
                    return "0" + ByteConstants.getInstance().MBS();
                }
            } else {
                try {
                    float value = Float.parseFloat(first);
                    // Megabyte amounts of 1024 or more move to gigabytes, e.g. 2048 becomes 2 with
                    // the GB label; smaller ones stay in MB.
                    if (value < 1024) {
                        return format.format(BigDecimal.valueOf(value)) + ByteConstants.getInstance().MBS();
                    } else {
                        return format.format(BigDecimal.valueOf(value / 1024)) + ByteConstants.getInstance().GBS();
                    }
                } catch (Exception e) {
                    LogUtil.e("miyako", e.toString());
                    return "0" + ByteConstants.getInstance().MBS();
                }

            }
        } else {
            return data;
        }
    }

    /**
     * 总带宽显示最多六位小数；
     * 到GB自动转化
     */
    public static String convertByteMaxWith6(String string) {
        String data = "0.000000" + ByteConstants.getInstance().MBS();
        if (string.toUpperCase().endsWith("MB") || string.toUpperCase().endsWith("GB") || string.endsWith(ByteConstants.getInstance().MBS()) || string.endsWith(ByteConstants.getInstance().GBS())) {
            // Same flow as convertByteMaxWith3, but the number is parsed as a double and up to six
            // decimals are kept.
            DecimalFormat format = new DecimalFormat("##0.######");
            format.setRoundingMode(RoundingMode.HALF_UP);
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            format.setDecimalFormatSymbols(symbols);
            String first = string.substring(0, string.length() - 2);
            String end = string.substring(string.length() - 2);
            if ("GB".equals(end.toUpperCase()) || ByteConstants.getInstance().GBS().equals(end)) {
                try {
                    // Unlike the megabyte branch, the parsed double is formatted directly rather
                    // than through BigDecimal.valueOf.
                    return format.format(Double.parseDouble(first)) + ByteConstants.getInstance().GBS();
                } catch (Exception e) {
                    LogUtil.e("miyako", e.toString());
                    return "0" + ByteConstants.getInstance().MBS();
                }
            } else {
                try {
                    double value = Double.parseDouble(first);
                    if (value < 1024) {
                        return format.format(BigDecimal.valueOf(value)) + ByteConstants.getInstance().MBS();
                    } else {
                        return format.format(BigDecimal.valueOf(value / 1024)) + ByteConstants.getInstance().GBS();
                    }
                } catch (Exception e) {
                    LogUtil.e("miyako", e.toString());
                    return "0" + ByteConstants.getInstance().MBS();
                }

            }
        } else {
            return data;
        }
    }

    public static String convertGBOrMB(int type) {
        // Type 0 selects the gigabyte label; every other value selects megabytes.
        return type == 0 ? ByteConstants.getInstance().GBS() : ByteConstants.getInstance().MBS();
    }


    /**
     * get number and unit
     */
    public static String[] getNumber(String view_remaind_flow) {
        // Default result, number "0" with unit "MB", returned when the input does not end with one
        // of ByteConstants' labels.
        String[] datas = {"0", "MB"};
        if (view_remaind_flow.endsWith(ByteConstants.getInstance().MBS()) || view_remaind_flow.endsWith(ByteConstants.getInstance().GBS())) {
            String first = view_remaind_flow.substring(0, view_remaind_flow.length() - 2);
            String end = view_remaind_flow.substring(view_remaind_flow.length() - 2);

            try {
                if (ByteConstants.getInstance().GBS().equals(end)) {
                    // The unit is normalised to the plain strings "GB" or "MB", while the number
                    // part stays the unparsed text before the last two characters.
                    datas[1] = "GB";
                } else {
                    datas[1] = "MB";
                }
                datas[0] = first;
            } catch (Exception e) {

            }
        }
        return datas;
    }
}

/*
 * Formats traffic speeds and data-limit amounts into display strings, stepping between units by
 * 1024. The speed helpers pick KB, MB or GB (or Kbps, Mbps, Gbps) by magnitude and take some unit
 * labels from string resources. The convert helpers parse limit strings ending in a two-character
 * MB/GB suffix, plain or taken from ByteConstants, and reformat them. Each DecimalFormat here
 * forces '.' as the decimal separator.
 */
package com.obrelor.old.router.util;

import com.obrelor.router.network.net.util.Utils;
import android.content.Context;

import com.obrelor.resource.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.util.LogUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NewUtils {
    /**
     * Divides by 1024 per step: 1536 gives "1.5" with the qosSetting_limitSpeed unit, and 2097152
     * gives "2.0" with the MB unit. From 1073741824, which still fits in an int, the GB/s branch
     * applies. Negative input falls into the first branch.
     */
    public static String formatSpeed_b_To_B(Context context, int bs) {
        String unit = context.getString(R.string.qosSetting_limitSpeed);
        String unit2 = context.getString(R.string.em_home_dev_speed_unit_mb);
        DecimalFormat df = new DecimalFormat("0.0");
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);
        if (bs < 1024 * 1024) {
            return df.format((double) bs / 1024) + "  " + unit;
        } else if (bs < 1024 * 1024 * 1024) {
            return df.format((double) bs / 1024 / 1024) + "  " + unit2;
        }
        return df.format((double) bs / 1024 / 1024 / 1024) + "  GB/s";
    }

    /**
     * Same steps as formatSpeed_b_To_B but starting from kilobytes, so 1024 is the first
     * threshold. Number formatting is left to getValidFloatOneDecimal.
     */
    public static String formatSpeedKB_To_KB(Context context, int kbs) {
        String unit = context.getString(R.string.qosSetting_limitSpeed);
        String unit2 = context.getString(R.string.em_home_dev_speed_unit_mb);
        String string;
        if (kbs < 1024) {
            string = com.obrelor.router.network.net.util.Utils.getValidFloatOneDecimal(kbs) + "  " + unit;
        }
        else if (kbs < 1024 * 1024) {
            // Float division keeps the fraction before formatting: 1536 shows as 1.5.
            string = com.obrelor.router.network.net.util.Utils.getValidFloatOneDecimal((kbs / 1024f)) + "  " + unit2;
        } else {
            string = com.obrelor.router.network.net.util.Utils.getValidFloatOneDecimal(kbs / 1024f / 1024f) + "  GB/s";
        }
        return string;
    }

    public static String formatSpeedKB_To_Mb(int kbs) {
        // Kilobytes times 8 gives kilobits; dividing by 1024 gives megabits, rounded to one
        // decimal via round(x*10)/10. For example, 200 gives 1600/1024 = 1.5625, so 15.625 rounds
        // to 16 and shows 1.6.
        float v = (float) (Math.round((float) (kbs * 8 * 1.0) / 1024f * 10f) * 1.0 / 10.0);
        boolean isZero = v > 0 && v < 0.1;
        return (isZero ? "0.1 " : (v) + " ")
                + NetWorkUtils.getInstence().getMain().getResources().getString(R.string.novaInternetInfo_mbps);
    }

    /**
     * Numeric counterpart of formatSpeedKB_To_Mb with the same rounding, returning the float
     * without a unit.
     */
    public static float formateSpeedKB_toMb(int kbs) {
        float v = (float) (Math.round((float) (kbs * 8 * 1.0) / 1024f * 10f) * 1.0 / 10.0);
        boolean isZero = v > 0 && v < 0.1;
        return isZero ? 0.1f : v;
    }

    // 字节乘以8转为比特，再按Kbps、Mbps或Gbps格式化
    public static String formatSpeed_B_To_b(double bs) {
        DecimalFormat df = new DecimalFormat("##0.0");
        df.setRoundingMode(RoundingMode.HALF_UP);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);
        // Thresholds compare bits: 128 bytes is 1024 bits and prints "1.0  Kbps", while 131072
        // bytes is 1048576 bits, reaches the Mbps branch and prints "1.0  Mbps".
        if ((bs * 8) < 1024 * 1024) {
            // BigDecimal.valueOf works from the double's decimal string, so HALF_UP sees 0.15 as
            // written and gives 0.2.
            return df.format(BigDecimal.valueOf((bs * 8) / 1024)) + "  Kbps";
        } else if ((bs * 8) < 1024 * 1024 * 1024) {
            return df.format(BigDecimal.valueOf((bs * 8) / 1024.0 / 1024.0)) + "  Mbps";
        }
        return df.format(BigDecimal.valueOf((bs * 8) / 1024.0 / 1024.0 / 1024.0)) + "  Gbps";
    }

    /**
     * 最多精确到3位小数
     */
    public static String convertByteMaxWith3(String value) {
        // Returned for any value without a recognised suffix. The check accepts MB or GB in any
        // case as well as the exact ByteConstants strings.
        String noLimt = "0.000" + ByteConstants.getInstance().MBS();
        if (!value.toUpperCase().endsWith("MB") && !value.toUpperCase().endsWith("GB")
                && !value.endsWith(ByteConstants.getInstance().MBS()) && !value.endsWith(ByteConstants.getInstance().GBS())) {
            return noLimt;
        }

        DecimalFormat format = new DecimalFormat("##0.###");
        format.setRoundingMode(RoundingMode.HALF_UP);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(symbols);
        // Splits off the last two characters as the unit, so the suffix is taken to be two
        // characters long.
        String str = value.substring(0, value.length() - 2);
        String gb = value.substring(value.length() - 2);
        if ("GB".equals(gb.toUpperCase()) || ByteConstants.getInstance().GBS().equals(gb)) {
            float m = 0;
            try {
                // A malformed number in the GB branch is logged, and the value is formatted as 0.
                m = Float.parseFloat(str);
            } catch (Exception e) {
                LogUtil.e("miyako", e.toString());
            }
            str = format.format(BigDecimal.valueOf(m)) + ByteConstants.getInstance().GBS();

        } else {
            try {
                float m = Float.parseFloat(str);
                // Megabyte values of 1024 or more are shown in gigabytes, so "1536MB" becomes 1.5
                // with the GB label. "0.12345MB" stays in MB as 0.123, rounded HALF_UP, with
                // trailing zeros dropped by the ### pattern.
                if (m < 1024) {
                    str = format.format(BigDecimal.valueOf(m)) + ByteConstants.getInstance().MBS();
                } else {
                    m = (float) (m / 1024.0);
                    str = format.format(BigDecimal.valueOf(m)) + ByteConstants.getInstance().GBS();
                }
            } catch (Exception e) {
                LogUtil.e("miyako", e.toString());
                str = "0" + ByteConstants.getInstance().MBS();
            }
        }
        return str;
    }

    /**
     * 最多精确到6位小数
     */
    public static String convertByteMaxWith6(String value) {
        // Same flow as convertByteMaxWith3, but with double parsing and up to six decimals. A
        // malformed number in either branch is printed and treated as 0, so "xyzMB" returns "0"
        // with the MB label.
        String noLimt = "0.000000" + ByteConstants.getInstance().MBS();
        if (!value.toUpperCase().endsWith("MB") && !value.toUpperCase().endsWith("GB")
                && !value.endsWith(ByteConstants.getInstance().MBS()) && !value.endsWith(ByteConstants.getInstance().GBS())) {
            return noLimt;
        }

        DecimalFormat format = new DecimalFormat("##0.######");
        format.setRoundingMode(RoundingMode.HALF_UP);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(symbols);
        String str = value.substring(0, value.length() - 2);
        String last = value.substring(value.length() - 2);
        if ("GB".equals(last.toUpperCase()) || ByteConstants.getInstance().GBS().equals(last)) {
            double m = 0;
            try {
                m = Double.parseDouble(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            str = format.format(m) + ByteConstants.getInstance().GBS();
        } else {
            try {
                double m = 0;
                try {
                    m = Double.parseDouble(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (m < 1024) {
                    str = format.format(BigDecimal.valueOf(m)) + ByteConstants.getInstance().MBS();
                } else {
                    m = (m / 1024.0);
                    str = format.format(BigDecimal.valueOf(m)) + ByteConstants.getInstance().GBS();
                }
            } catch (Exception e) {
                LogUtil.e("miyako", e.toString());
                str = "0" + ByteConstants.getInstance().MBS();
            }
        }
        return str;
    }

    /**
     * 0 selects the GB label; any other value, negative included, selects MB.
     */
    public static String convertGBOrMB(int i) {
        if (i == 0) {
            return ByteConstants.getInstance().GBS();
        }else{
            return ByteConstants.getInstance().MBS();
        }
    }

    /**
     * Returns {number, unit}: the text before the last two characters, plus "GB" or "MB". Only the
     * ByteConstants labels are recognised, not plain "MB" or "GB", and anything else yields {"0",
     * "MB"}. The number text is passed through unparsed.
     */
    public static String[] getNumber(String limitValue) {
        String[] split = new String[2];
        split[0] = "0";
        split[1] = "MB";
        if (!limitValue.endsWith(ByteConstants.getInstance().MBS()) && !limitValue.endsWith(ByteConstants.getInstance().GBS()))
            return split;
        String last = limitValue.substring(limitValue.length() - 2);
        String str = limitValue.substring(0, limitValue.length() - 2);
        try {
            if (ByteConstants.getInstance().GBS().equals(last)) {
                split[1] = "GB";
            } else {
                split[1] = "MB";
            }
            split[0] = str;
        } catch (Exception e) {

        }
        return split;
    }
}

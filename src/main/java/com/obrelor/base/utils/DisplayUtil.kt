/*
 * Converts dp and sp values to pixels using the context's display metrics. It also formats traffic
 * figures: a kilobyte string is scaled into a localized unit, and a byte count is turned into
 * megabits rounded to two decimals.
 */
package com.obrelor.base.utils

import android.content.Context
import android.util.TypedValue
import com.obrelor.base.base.getActivityContext
import com.obrelor.resource.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

/**
 * dp和px转换
 */
object DisplayUtil {

    /**
     * dp to px
     */
    @JvmStatic
    fun dpTopx(mContext: Context, dp: Float): Int {
        val scale = mContext.resources.displayMetrics
        // applyDimension multiplies dp by the screen density and toInt truncates, so 10.3dp at
        // density 2.75 gives 28.325 and returns 28.
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, scale)).toInt()
    }

    /**
     * 将sp转换为px
     */
    @JvmStatic
    fun spTopx(mContext: Context, sp: Float): Float {
        val scale = mContext.resources.displayMetrics
        // Unlike dpTopx, this follows the user's font scale and returns the Float without
        // rounding.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,sp,scale)
    }


    /**
     * format speed unit.
     * @param speedKBStr speed
     * @return formatted speed with unit
     */
    @JvmStatic
    fun formatSpeedKB(speedKBStr: String): String {
        if (speedKBStr.isBlank()) {
            return "0.0${getActivityContext().getString(R.string.qosSetting_limitSpeed)}"
        }
        // Non-numeric input makes toFloat throw NumberFormatException, which is not caught here.
        val speedKB = speedKBStr.toFloat()
        val df = DecimalFormat("0.0")
        val symbols = DecimalFormatSymbols.getInstance(Locale.US)
        // US symbols with '.' keep the decimal point fixed whatever the device locale.
        symbols.decimalSeparator = '.'
        df.decimalFormatSymbols=symbols
        if (speedKB > 1024 * 1024) {
            return df.format(speedKB / (1024 * 1024)) + ""
        } else if (speedKB > 1024) {
            return df.format(speedKB / 1024) + getActivityContext().getString(R.string.em_home_dev_speed_unit_mb)
        } else {
            return df.format(speedKB) + getActivityContext().getString(R.string.qosSetting_limitSpeed)
        }
    }

    /**
     * byte 转mbps
     */
     @JvmStatic
     fun byteToMbps(bytes:Long):Float{
         if (bytes==0L)  return 0F
         // Divides the bit count by one million and rounds to hundredths: 1,234,567 bytes give
         // 9,876,536 bits, which is 9.876536; times 100 that rounds to 988, so the result is 9.88.
         val temp=((bytes*8)/1000f/1000f*100).roundToInt()/100f
         return temp
     }
}

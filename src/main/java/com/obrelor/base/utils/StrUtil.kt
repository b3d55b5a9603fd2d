/*
 * Formats timestamps, durations and account strings for display, and parses timestamp text back
 * into milliseconds. Each timestamp helper builds a new SimpleDateFormat on every call and uses
 * the device's default time zone. The duration helpers split a second count with the day, hour and
 * minute constants and add localized unit labels from string resources. Account masking sends a
 * value to phone or email masking depending on RegexUtil.isOnlyNumber.
 */
package com.obrelor.base.utils

import com.blankj.utilcode.util.ActivityUtils
import com.obrelor.resource.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StrUtil{
    /**
     * Seconds per minute, hour and day; the duration helpers divide by these and take remainders.
     */
    private const val ONE_MINUTES_OF_SECOND = 60
    private const val ONE_HOUR_OF_SECOND = 3600
    private const val ONE_DAY_OF_SECOND = 86400

    /**
     * 根据时间格式把时间长整型millisecond转化成时间字符串
     *
     * @return 返回指定格式的时间字符串
     */
    @JvmStatic
    fun parseSystemTime(millisecond: Long, timeFormat : String = "yyyy-MM-dd HH:mm:ss"): String {
        // Locale.US keeps the digits independent of the device language, and format reads the Long
        // as epoch milliseconds in the default time zone.
        val dateFormat = SimpleDateFormat(timeFormat, Locale.US)
        return dateFormat.format(millisecond)
    }
    /**
     * 根据时间格式把时间字符串转成long类型
     */
    @JvmStatic
    fun parseTimeString(time: String, timeFormat : String = "yyyy-MM-dd HH:mm:ss"): Long {
        // No locale is passed, so the text is read with the device default locale and time zone.
        val dateFormat =  SimpleDateFormat(timeFormat)
        var date: Date? = null
        try {
            date = dateFormat.parse(time)
        } catch (e: Exception) {

        }

        return date!!.time
    }
    @JvmStatic
    fun getOfflineTime(millisecond: Long): String {
        // Minute precision: the seconds of the timestamp are dropped, not rounded.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        return dateFormat.format(millisecond)
    }
    /**
     * 获取设备在线时间
     */
    @JvmStatic
    fun getOnlineTime(seconds: Long, isNeedSecond : Boolean = false): String {
        // Example: 90061 s gives day 1, hour 1 (3661 / 3600), minute 1 (61 / 60) and second 1;
        // hour and minute come from remainders, so they stay below 24 and 60.
        val day = seconds / ONE_DAY_OF_SECOND
        val hour = seconds % ONE_DAY_OF_SECOND / ONE_HOUR_OF_SECOND
        val minute = seconds % ONE_HOUR_OF_SECOND / ONE_MINUTES_OF_SECOND
        val second = seconds % ONE_MINUTES_OF_SECOND
        // Labels come from the top activity's resources when there is one, otherwise from
        // Utils.getApp().
        val activity = ActivityUtils.getTopActivity()
        // The output starts at the largest non-zero unit and goes down to minutes, so seconds
        // appear in this text only when the total is under a minute.
        var onlineTime = if (day > 0) {
            "$day${(activity?: Utils.getApp()).getString(R.string.em_report_online_time_format)} ${hour}${(activity?: Utils.getApp()).getString(R.string.common_hour)} $minute${(activity?: Utils.getApp()).getString(R.string.common_minute)}"
        } else {
            if (hour > 0) {
                "$hour${(activity?: Utils.getApp()).getString(R.string.common_hour)} $minute${(activity?: Utils.getApp()).getString(R.string.common_minute)}"
            } else {
                if (minute > 0) {
                    "$minute${(activity?: Utils.getApp()).getString(R.string.common_minute)}"
                } else {
                    "$second${(activity?: Utils.getApp()).getString(R.string.common_second)}"
                }
            }
        }
        // 不足一分钟或不需要秒时直接返回
        if (seconds <= ONE_MINUTES_OF_SECOND || !isNeedSecond){
            // At exactly 60 s the minute branch has already produced "1" plus the minute label and
            // returns here; above a minute with isNeedSecond, the seconds text is appended right
            // after the minute label with no space.
            return onlineTime
        }
        // 追加秒数
        return "$onlineTime$second${(activity?: Utils.getApp()).getString(R.string.common_second)}"
    }
    /**
     * 获取设备在线时间
     */
    @JvmStatic
    fun getOnlineTimeNew(seconds: Long, isNeedSecond : Boolean = false): String {
        // Hours are not capped at a day: 90061 s gives hour 25, minute 1, second 1.
        val hour = seconds / ONE_HOUR_OF_SECOND
        val minute = seconds % ONE_HOUR_OF_SECOND / ONE_MINUTES_OF_SECOND
        val second = seconds % ONE_MINUTES_OF_SECOND
        // %02d pads each part to two digits, so 3725 s becomes "01:02", or "01:02:05" with
        // isNeedSecond; 125 s becomes "02", or "02:05".
        val hourStr = String.format("%02d", hour)
        val minuteStr = String.format("%02d", minute)
        val secondStr = String.format("%02d", second)
        var onlineTime = if (hour > 0) {
                "$hourStr:$minuteStr"
            } else{
                if(minute > 0){
                    minuteStr
                }else{
                    secondStr
                }
            }
        // 不足一分钟时追加秒单位
        if (seconds < ONE_MINUTES_OF_SECOND){
            // Under a minute only the seconds field was chosen, so 45 s gives "45" plus the
            // seconds label whatever isNeedSecond is; this label always comes from Utils.getApp().
            return "${onlineTime}${Utils.getApp().getString(R.string.common_second)}"
        }
        // 不需要秒时直接返回
        if (!isNeedSecond){
            // Without isNeedSecond the seconds are simply cut off, e.g. 125 s gives just "02".
            return onlineTime
        }
        // 追加秒数
        return "${onlineTime}:${secondStr}"
    }
    @JvmStatic
    fun parseAccount(account : String) : String{
        // Values that RegexUtil.isOnlyNumber accepts are masked as phone numbers, and all others
        // go through email masking.
        return if (RegexUtil.isOnlyNumber(account)) {
            //显示手机号
            parsePhone(account)
        }else{
            //显示邮箱
            parseEmail(account)
        }
    }
    @JvmStatic
    fun parseEmail(email : String) : String{
        // An empty account yields an empty string rather than a mask.
        if (email.isEmpty()){
            return ""
        }
        return if (email.contains('@')){
            // Only the first two '@'-separated parts are used, so anything after a second '@' is
            // dropped.
            val split = email.split('@')
            val emailPrefix = split[0]
            val emailSuffix = split[1]
            if (emailPrefix.length > 1){
                "${emailPrefix.first()}***${emailPrefix.last()}@$emailSuffix"
            }else{
                "${emailPrefix.first()}***@$emailSuffix"
            }
        }else{
            val regex = "(\\w{2})(\\w+)(\\w)(@\\w+\\.[a-zA-Z]+(\\.[a-zA-Z]+)?)"
            email.replace(regex.toRegex(), "$1***$3$4")
        }
    }
    @JvmStatic
    fun parsePhone(phone : String) : String{
        // Masks the middle four digits of each 11-digit run, so "13812345678" becomes
        // "138****5678"; strings with no 11-digit run come back unchanged.
        return phone.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
    }
    @JvmStatic
    fun parseSystemTimeNew(millisecond: Long): String {
        // Locale.ENGLISH makes the 'a' field print AM or PM.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        //检测时间格式
        val isJudge24Hour = Utils.judge24Hour()
        //12 小时
        if (!isJudge24Hour){
            // When Utils.judge24Hour() returns false, the 12-hour pattern puts the marker before
            // the hour, so 13:05:09 prints as "PM 01:05:09" after the date.
            dateFormat.applyPattern("yyyy-MM-dd a hh:mm:ss")
        }
        return dateFormat.format(millisecond)
    }
}

/*
 * Reads and writes the router's Wi-Fi off schedule through the shared request service and turns
 * its raw fields into display text. getWiFiTiming and saveWifiCloseTime wrap ICompletionListener
 * callbacks into lambdas for the view. Saves report back only after a two-second pause, on the
 * main thread. initTime formats minute counts as HH:mm, and initDay uses getDayArray to turn the
 * seven-bit day mask into labels read from the view's context. toSaveDay turns per-day flags back
 * into that mask.
 */
package com.obrelor.old.router.Anew.EasyMesh.WiFiTiming

import android.content.Context
import android.util.SparseIntArray
import com.obrelor.old.router.Anew.base.BasePresenter
import com.obrelor.resource.R
import com.obrelor.router.network.net.CustomToast
import com.obrelor.router.network.net.NetWorkUtils
import com.obrelor.router.network.net.data.ICompletionListener
import com.obrelor.router.network.net.data.protocal.BaseResult
import com.obrelor.router.network.net.data.protocal.body.Protocal0702Parser
import com.obrelor.router.network.net.socket.IRequestService
import com.obrelor.router.network.net.util.LogUtil
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class EmWiFiTimingPresenter(val view: IEmWiFiTiming) : BasePresenter {
    val mRequestService: IRequestService = NetWorkUtils.getInstence().getmRequestManager()
    /**
     * Captured once at construction; initDay needs it for the day label strings.
     */
    val context: Context = view.getContext()

    override fun start() {
    }

    override fun pause() {
    }

    fun getWiFiTiming(onSuccess:(Protocal0702Parser)->Unit,onFail:(Int)->Unit){
        mRequestService.getWirelessTimerStatus(object : ICompletionListener {
            // A result that is not a Protocal0702Parser calls neither callback.
            override fun onSuccess(result: BaseResult) {
                (result as? Protocal0702Parser)?.let { onSuccess.invoke(it) }
            }

            override fun onFailure(responseCode: Int) {
                onFail(responseCode)
            }

        })
    }
    fun saveWifiCloseTime(parser: Protocal0702Parser,onSuccess: () -> Unit, onFail: (Int)->Unit) {
        mRequestService.setWirelessTimerStatus(parser.status, parser.start_time, parser.end_time, parser.day, object :
             ICompletionListener {
            override fun onSuccess(result: BaseResult) {
                // Both outcomes wait two seconds before reporting, then move to the main thread
                // because the callbacks touch views. The toast is shown here, before the view's
                // callback runs.
                Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        CustomToast.ShowCustomToast(R.string.common_save_success)
                        onSuccess.invoke()
                    }
            }

            override fun onFailure(responseCode: Int) {
                Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        CustomToast.ShowCustomToast(R.string.common_save_failed)
                        onFail(responseCode)
                    }
            }
        })
    }

    /**
     * Splits a minute count into hours and minutes; for example, 90 gives 1:30, which formatTime
     * pads to 01:30.
     */
    fun initTime(time: Int): String {
        val minutes = time % 60
        return formatTime(((time - minutes) / 60).toString() + ":" + minutes)
    }

    private fun formatTime(time: String): String {
        val timeInfo = time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Returns an empty string unless there are exactly an hour part and a minute part. A part
        // that fails to parse also leaves the result empty.
        if (timeInfo.size != 2) {
            return ""
        }
        var hour = ""
        try {
            hour = String.format("%1\$02d", timeInfo[0].toInt()) + ":" + String.format(
                "%1\$02d",
                timeInfo[1].toInt()
            )
        } catch (e: NumberFormatException) {
            LogUtil.e("NumberFormatException", e.toString())
        }
        return hour
    }

    /**
     * Left-pads the binary form of day to seven digits, then rotates it left by one, so bit 6
     * lands at index 6 and bits 5 down to 0 land at indexes 0 to 5. For example, 65 is 1000001,
     * padded to [1,0,0,0,0,0,1] and rotated to [0,0,0,0,0,1,1]. day must fit in seven bits, since
     * the padding size is 7 minus the digit count.
     */
    fun getDayArray(day: Int): IntArray {
        val binaryStr = Integer.toBinaryString(day)
        val dataArr = binaryStr.toCharArray()
        val weekArr = IntArray(dataArr.size)
        val resultArr = IntArray(7)
        val zeroArr = IntArray(resultArr.size - dataArr.size)
        for (i in dataArr.indices) {
            val dayStr = dataArr[i].toString()
            weekArr[i] = dayStr.toInt()
        }
        for (i in zeroArr.indices) {
            zeroArr[i] = 0
        }
        System.arraycopy(zeroArr, 0, resultArr, 0, zeroArr.size)
        System.arraycopy(weekArr, 0, resultArr, zeroArr.size, weekArr.size)
        val temp = resultArr[0]
        for (i in 0..5) {
            resultArr[i] = resultArr[i + 1]
        }
        resultArr[6] = temp
        return resultArr
    }

    fun initDay(day: Int): String {
        var allDaysSet = true
        val dayArray = getDayArray(day)
        val sb = StringBuilder()
        val weekArr = arrayOf(context.getString(R.string.common_time_sun_dot),
        context.getString(R.string.common_time_mond_dot),
        context.getString(R.string.common_time_tues_dot),
        context.getString(R.string.common_time_wed_dot),
        context.getString(R.string.common_time_thur_dot),
        context.getString(R.string.common_time_fri_dot),
        context.getString(R.string.common_time_sat_dot)
        )
        // Indexes line up with weekArr, so index 0 uses the first label. Any unset day clears
        // allDaysSet, and only all seven set gives the everyday string. A mask of 0 gives an empty
        // string.
        for (i in dayArray.indices) {
            if (dayArray[i] == 1) {
                sb.append(weekArr[i] + " ")
            } else {
                allDaysSet = false
            }
        }
        if (allDaysSet) {
            return context.getString(R.string.common_everyday)
        } else {
            if (sb.toString().isEmpty()) {
                return ""
            }
            // Trims the last two characters, which are the trailing space and the separator the
            // last name ends with.
            return sb.toString().substring(0, sb.toString().length - 2)
        }
    }

    /**
     * Inverse of getDayArray for keys 0 to 6: a flag at key i from 0 to 5 adds 2^(5-i), and key 6
     * adds 2^6. So flags at keys 5 and 6 give 1 + 64 = 65, and missing keys read as 0.
     */
    fun toSaveDay(days: SparseIntArray): Int {
        var day = 0
        // With seven entries this loop covers keys 0 to 5; key 6 is added below.
        for (i in 0 until days.size() - 1) {
            if (days[i] == 1) {
                day += (1 * 2.0.pow((6 - 1 - i).toDouble())).toInt()
            }
        }

        if( days[6] == 1) {
            day += ((2.0).pow(6.0)).toInt()
        }
        return day
    }
}

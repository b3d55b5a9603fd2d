/*
 * Shows and edits one user's upload and download rate limits. onCreate reads the user id from the
 * intent, wires the back button and save button, and fetches the current limits when an id was
 * supplied. The fetched values fill the two input fields. Save validates both fields and, if they
 * pass, sends them through setRate, which shows the save dialog until either callback fires.
 */
package com.obrelor.old.router.Anew.G0.UserList.OneUser

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.obrelor.old.router.Anew.base.BaseActivity
import com.obrelor.old.router.Anew.base.BasePresenter
import com.obrelor.old.router.databinding.ActivityG0UserRateBinding
import com.obrelor.resource.R
import com.obrelor.router.network.net.CustomToast
import com.obrelor.router.network.net.data.ICompletionListener
import com.obrelor.router.network.net.data.protocal.BaseResult
import com.obrelor.router.network.net.data.protocal.body.Protocal2820Parser
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0
import com.obrelor.router.network.net.util.Utils

/**
 * @description  获取设置某个用户的限速
 */

class G0UserRateActivity : BaseActivity<BasePresenter>() {

    companion object {
        /**
         * Intent extra holding the user id; when it is absent the id stays -1 and no initial fetch
         * is made.
         */
        const val KEY_USER_ID = "key_user_id"
    }

    /**
     * Inflated on first access, which happens at setContentView in onCreate, so later calls reuse
     * the same binding.
     */
    private val mBinding: ActivityG0UserRateBinding by lazy { ActivityG0UserRateBinding.inflate(layoutInflater) }

    /**
     * Stays -1 when the intent carries no id.
     */
    private var userId = -1

    override fun initPresenter() {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        userId = intent.getIntExtra(KEY_USER_ID, -1)
        mBinding.apply {
            titleBar.apply {
                tvBarMenu.visibility = View.GONE
                ivGrayBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            }

            btnSave.setOnClickListener {
                // Blank or non-numeric text becomes 0 through safeToInt, so "" and "abc" both read
                // as 0.
                val upRate = etUpRate.text.toString().trim().safeToInt()
                val downRate = etDownRate.text.toString().trim().safeToInt()

                val minRate = 0
                val upMaxRate = 128000
                val downMaxRate = 128000
                // Rejects a zero sum, e.g. both fields blank (0+0), and also a pair such as up=-5,
                // down=5 whose sum is 0.
                if (upRate + downRate == minRate) {
                    CustomToast.ShowCustomToast(
                        Utils.getStringWithArabicNumbers(
                            this@G0UserRateActivity,
                            R.string.em_dev_limit_range,
                            minRate, upMaxRate
                        )
                    )
                } else if (upRate !in minRate..upMaxRate || downRate !in minRate..downMaxRate) {
                    // Catches any value outside 0..128000, e.g. up=128001, down=10 shows the same
                    // range message.
                    CustomToast.ShowCustomToast(
                        Utils.getStringWithArabicNumbers(
                            this@G0UserRateActivity,
                            R.string.em_dev_limit_range,
                            minRate, upMaxRate
                        )
                    )
                } else {
                    // Reached only when both values lie in range and the sum is nonzero, so at
                    // least one value is positive.
                    setRate(userId, upRate, downRate)
                }
            }
        }
        // Without a valid id the fields start empty.
        if (userId!=-1) getRate(userId)


    }

    /**
     * 获取限速
     */
    private fun getRate(id: Int) {
        LogUtils.e("----->getRate: id:$id")
        // The query sends the id with both limits set to 0; the reply is read as a
        // Protocal2820Parser.
        mRequestService.getUserRateLimit(
            G0.USR_RATE_LIMIT.newBuilder()
                .setId(id)
                .setUpRateLimit(0)
                .setDownRateLimit(0)
                .build(),
            object : ICompletionListener {
                override fun onSuccess(result: BaseResult?) {
                    (result as? Protocal2820Parser)?.let {
                        // A result of any other type is ignored, leaving the fields unchanged.
                        mBinding.etUpRate.setText(it.rateLimit.upRateLimit.toString())
                        mBinding.etDownRate.setText(it.rateLimit.downRateLimit.toString())
                    }
                }

                override fun onFailure(responseCode: Int) {
                    LogUtils.e("getRateFail:$responseCode")
                    CustomToast.ShowCustomToast(R.string.em_common_get_fail)
                }

            })
    }


    /**
     * 设置限速
     */
    private fun setRate(id: Int, up: Int, down: Int) {
        // The dialog is shown before the request and hidden in both callbacks.
        showSaveDialog()
        LogUtils.e("----->setRate: id:$id up:$up down:$down")
        // The request carries the current time in milliseconds as its timestamp.
        mRequestService.setUserRateLimit(
            G0.USR_RATE_LIMIT.newBuilder()
                .setId(id)
                .setUpRateLimit(up)
                .setDownRateLimit(down)
                .setTimestamp(System.currentTimeMillis())
                .build(),
            object : ICompletionListener {
                override fun onSuccess(result: BaseResult?) {
                    hideSaveDialog()
                    CustomToast.ShowCustomToast(R.string.common_save_success)
                }

                override fun onFailure(responseCode: Int) {
                    hideSaveDialog()
                    LogUtils.e("setRateFail:$responseCode")
                    CustomToast.ShowCustomToast(R.string.common_save_failed)
                }

            })
    }

    /**
     * 转换为整数，失败时返回默认值
     */
    private fun String.safeToInt(default: Int = 0, onException: ((String) -> Unit)? = null): Int {
        // Any exception from toInt, including overflow such as "9999999999", returns the default.
        // Callers here pass no arguments, so failures yield 0.
        return try {
            toInt()
        } catch (e: Exception) {
            onException?.invoke(this)
            default
        }
    }
}

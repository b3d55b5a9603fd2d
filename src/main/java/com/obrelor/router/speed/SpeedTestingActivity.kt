package com.obrelor.router.speed

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.obrelor.base.base.BaseVMActivity
import com.obrelor.base.database.TendaDatabase
import com.obrelor.base.database.bean.SpeedHistory
import com.obrelor.base.utils.DialogUtil
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.utils.Utils
import com.obrelor.resource.R
import com.obrelor.router.databinding.ActivitySpeedTestingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hosts the speed test (SpeedTestFragment) and its exchange with the router; a finished test is
 * kept in the speed history of the managed router.
 */
class SpeedTestingActivity : BaseVMActivity<ActivitySpeedTestingBinding, SpeedTestingViewModel>() {

    override fun viewModelClass(): Class<SpeedTestingViewModel> = SpeedTestingViewModel::class.java

    override fun initValues(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.layout_content, SpeedTestFragment())
                .commit()
        }
    }

    fun showErrorDialog() {
        DialogUtil.buildSingleDialog(
            getString(R.string.manage_function_speed_test),
            getString(R.string.common_request_failed),
            getString(R.string.common_ok),
            false
        ) { finish() }.show()
    }

    /**
     * Keeps the finished test in the history; the samples stay shown on the test page.
     */
    fun toResultPage(
        appUploads: List<Float>, appDownloads: List<Float>,
        routerUploads: List<Float>, routerDownloads: List<Float>, history: SpeedHistory
    ) {
        history.sn = Utils.getManageSn()
        history.account = SPUtil.get().getAccountId()
        lifecycleScope.launch(Dispatchers.IO) {
            TendaDatabase.getInstance(this@SpeedTestingActivity).speedHistoryDao.insert(history)
        }
    }

    fun toHistoryPage() {
        toNextActivity(SpeedHistoryActivity::class.java)
    }

    fun toFinish() {
        finish()
    }
}

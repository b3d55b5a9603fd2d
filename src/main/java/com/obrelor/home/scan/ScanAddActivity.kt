/*
 * Runs a QR scanner screen on top of CaptureActivity and acts on each decoded string in
 * handleAnalyzeSuccess. With scan_flag set to search_device_bind_info, the raw text goes back to
 * the caller as the activity result. Otherwise the text is parsed as a share code and, if it
 * passes the checks, handed to ScanViewModel.acceptShare. Toasts and closing the screen follow
 * from the view model's observed LiveData.
 */
package com.obrelor.home.scan

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.obrelor.base.qrcode.CaptureActivity
import com.obrelor.base.qrcode.XQRCode
import com.obrelor.base.utils.SPUtil
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX

class ScanAddActivity : CaptureActivity() {

    private lateinit var btnBack: AppCompatImageButton
    private lateinit var textTitle: AppCompatTextView
    private lateinit var imageLight: AppCompatTextView
    private var isOpen = false
    private var mViewModel: ScanViewModel? = null

    override fun getActivity(): ScanAddActivity {
        return this
    }
    /**
     * Empty unless the launching intent supplies scan_flag; any value other than
     * search_device_bind_info falls through to share-code parsing.
     */
    private var scanFlag = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel()
        super.onCreate(savedInstanceState)
        setScanInterval(2500)
        // setBarColor reads textTitle and btnBack, so initView must already have assigned them by
        // this point, or the lateinit access throws.
        setBarColor()
        setDataObserve()
        intent.extras?.apply {
            scanFlag = getString("scan_flag", "")
        }
    }

    private fun setDataObserve() {

        mViewModel?.apply {

            mAcceptReject.observe(this@ScanAddActivity) {
                TToast.showToastSuccess(R.string.account_share_add_success_tip)
                // Waits 200 * 5 + 500 = 1500 ms so the success toast stays visible before closing;
                // the isFinishing check skips finish if the screen is already closing.
                Handler().postDelayed({
                    if (!isFinishing) finish()
                }, 200 * 5 + 500L)
            }

            mNetStatus.observe(this@ScanAddActivity) {
                if (!it) TToast.showToastWarning(R.string.common_network_disable)
            }

        }
    }

    private fun initViewModel() {

        mViewModel = ViewModelProvider(this)[ScanViewModel::class.java]
    }

    override fun getCaptureLayoutId(): Int {
        return com.obrelor.home.R.layout.activity_scan_add
    }

    override fun initView() {
        btnBack = findViewById(com.obrelor.home.R.id.btn_back)
        textTitle = findViewById(com.obrelor.home.R.id.text_title)
        imageLight = findViewById(com.obrelor.home.R.id.image_light)
        textTitle.setText(R.string.home_page_scan_device)
        btnBack.setOnClickListener {
            onBackPressed()
        }
        imageLight.text = ""
        imageLight.setOnClickListener {
            isOpen = !isOpen
            imageLight.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                if (isOpen) R.mipmap.ic_light_on else R.mipmap.ic_light_off,
                0,
                0
            )
            XQRCode.switchFlashLight(isOpen)
        }
    }

    override fun onResume() {
        super.onResume()
        // When XQRCode reports the light off, isOpen and the icon are reset to match, so the next
        // tap turns it on again.
        if (!XQRCode.isFlashLightOpen()) {
            isOpen = false
            imageLight.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_light_off, 0, 0)
        }
    }

    override fun handleAnalyzeSuccess(bitmap: Bitmap?, result: String?) {

        if (result == null) return
        when(scanFlag){
            "search_device_bind_info" ->{
                // Bind-info lookups need only the raw decoded text, returned under
                // scan_device_sn_or_mac_result with RESULT_OK, and no share parsing happens.
                val intent = Intent()
                intent.putExtra("scan_device_sn_or_mac_result",result)
                setResult(RESULT_OK,intent)
                finish()
                return
            }

            else -> {}
        }
        // Share codes carry the sharer's account id and a timestamp in seconds; codes older than five minutes are rejected
        if (result.contains("main_uuid") && result.contains("time_stamp")) {
            // Rejects codes where & comes before the first = or is absent (indexOf gives -1),
            // which would otherwise make the substring below throw.
            if (result.indexOf("&") < result.indexOf("=") + 1) {
                TToast.showToastWarning(R.string.account_share_qr_code_invalid)
                return
            }
            // For main_uuid=42&time_stamp=1000, the id is the text between the first = and the
            // first &, here 42, and the timestamp is everything after the last =, here 1000.
            val acceptAccountId = result.substring(result.indexOf("=") + 1, result.indexOf("&"))
            val timeStamp = result.substring(result.lastIndexOf("=") + 1)
            val currentTimestamp = System.currentTimeMillis() / 1000
            if (acceptAccountId == SPUtil.get().accountId) {
                TToast.showToastWarning(R.string.account_share_invite_self)
                return
            }
            val timeStampSeconds = timeStamp.toLongOrNull()
            if (timeStampSeconds == null) {
                TToast.showToastWarning(R.string.account_share_qr_code_invalid)
                return
            }
            // Allows up to 300 seconds: with a current time of 1400 and a stamp of 1000 the gap is
            // 400, so the code is reported as timed out.
            if (currentTimestamp - timeStampSeconds > 60 * 5) {
                TToast.showToastWarning(R.string.home_page_scan_qrcode_time_out)
                return
            }
            mViewModel?.acceptShare(acceptAccountId)
        } else {
            TToast.showToastWarning(R.string.account_share_qr_code_invalid)
        }
    }

    override fun handleAnalyzeFailed() {

    }

    override fun initCameraFailed() {

    }

    private fun setBarColor() {
        UltimateBarX.statusBarOnly(this)
            .fitWindow(false)
            .light(true)
            .apply()
        UltimateBarX.addStatusBarTopPadding(textTitle)
        UltimateBarX.addStatusBarTopPadding(btnBack)
    }
}

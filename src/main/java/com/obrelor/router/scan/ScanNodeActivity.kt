package com.obrelor.router.scan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import com.obrelor.base.qrcode.CaptureActivity
import com.obrelor.base.widget.TToast
import com.obrelor.resource.R
import com.obrelor.router.addnode.AddListActivity

/**
 * Scans the QR code of a new node (its serial number) and adds that node to the mesh: the code is
 * handed to AddListActivity as a manual add (extras manual_add, sn).
 */
class ScanNodeActivity : CaptureActivity() {

    override fun getActivity(): Activity = this

    override fun getCaptureLayoutId(): Int = R.layout.activity_scan_node

    override fun initView() {
        setScanInterval(1000)
        findViewById<AppCompatTextView>(R.id.text_title).setText(R.string.add_node_title)
        findViewById<AppCompatImageButton>(R.id.btn_back).setOnClickListener { finish() }
    }

    override fun handleAnalyzeSuccess(bitmap: Bitmap?, result: String?) {
        val sn = result?.trim().orEmpty()
        if (sn.isEmpty()) return
        startActivity(Intent(this, AddListActivity::class.java).putExtra("manual_add", true).putExtra("sn", sn))
        finish()
    }

    override fun handleAnalyzeFailed() {
    }

    override fun initCameraFailed() {
        TToast.showToastWarning(R.string.common_request_failed)
        finish()
    }
}

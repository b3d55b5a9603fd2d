/*
 * onCreate sets the subclass's layout before calling initView. onResume opens the camera, ties its
 * preview to preview_view and registers this activity for frames. onPause releases the camera, so
 * it is held only between those two calls. onPreviewFrame uses scanInterval and lastAnalyze to
 * throttle frames, then reports to handleAnalyzeSuccess or handleAnalyzeFailed.
 */
package com.obrelor.base.qrcode

import android.app.Activity
import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.appcompat.app.AppCompatActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.obrelor.resource.R

/**
 * A screen that scans QR codes with the back camera: the subclass gives its layout (with a
 * SurfaceView preview_view) and its views, and gets each frame's result. Frames are decoded at most
 * once per scan interval; a frame without a code is a failed analysis.
 */
@Suppress("DEPRECATION")
abstract class CaptureActivity : AppCompatActivity(), Camera.PreviewCallback {

    private var camera: Camera? = null
    /**
     * This is zero until setScanInterval is called, so by default every frame is analysed.
     */
    private var scanInterval = 0L
    private var lastAnalyze = 0L

    abstract fun getActivity(): Activity

    abstract fun getCaptureLayoutId(): Int

    abstract fun initView()

    abstract fun handleAnalyzeSuccess(bitmap: Bitmap?, result: String?)

    abstract fun handleAnalyzeFailed()

    abstract fun initCameraFailed()

    /** The shortest time between two analysed frames, in ms. */
    fun setScanInterval(interval: Long) {
        scanInterval = interval
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getCaptureLayoutId())
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Camera.open returns the first back-facing camera, or null if there is none, and throws
        // RuntimeException when it cannot connect. Both failures end in initCameraFailed.
        val cam = try {
            Camera.open()
        } catch (e: RuntimeException) {
            null
        }
        if (cam == null) {
            initCameraFailed()
            return
        }
        camera = cam
        findViewById<SurfaceView>(R.id.preview_view)?.holder?.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // Attaching the preview display can fail; any failure is ignored here.
                runCatching { camera?.setPreviewDisplay(holder) }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {}
        })
        cam.setPreviewCallback(this)
        cam.startPreview()
    }

    override fun onPause() {
        camera?.apply {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
        super.onPause()
    }

    override fun onPreviewFrame(data: ByteArray?, cam: Camera?) {
        val now = System.currentTimeMillis()
        // Example with scanInterval 500: after a frame analysed at 1000 ms, a frame at 1300 is
        // skipped and one at 1500 is analysed.
        if (data == null || now - lastAnalyze < scanInterval) return
        // Set before decoding, so a frame without a code still starts a new interval.
        lastAnalyze = now
        val size = (cam ?: camera)?.parameters?.previewSize ?: return
        // The whole frame is read as luminance, the first width times height bytes of data, with
        // no crop and no mirroring.
        val source = PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
        try {
            val result = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)))
            // No bitmap is made from the frame, so the bitmap argument is always null.
            handleAnalyzeSuccess(null, result.text)
        } catch (e: ReaderException) {
            handleAnalyzeFailed()
        }
    }
}

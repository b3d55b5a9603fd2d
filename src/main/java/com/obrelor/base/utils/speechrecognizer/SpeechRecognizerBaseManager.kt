package com.obrelor.base.utils.speechrecognizer

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean

abstract class SpeechRecognizerBaseManager(context: Context) {
    protected val isRecording = AtomicBoolean(false)
    protected val appContext: Context = context.applicationContext
    // 默认使用美式英语
    protected open fun getDefaultLanguageCode() = "en-US"
    /**
     * 启动语音识别
     * @param onResult 识别结果回调 (text: String, isFinal: Boolean)
     * @param onError 错误回调
     * @param onComplete 识别流程完成回调
     */
    abstract fun startRecording(
        onResult: (text: String, isFinal: Boolean) -> Unit,
        onError: (Exception) -> Unit,
        onComplete: () -> Unit
    )
    /**
     * 停止语音识别
     * @param onStopped 停止完成回调 (是否成功)
     */
    abstract fun stopRecording(onStopped: ((Boolean) -> Unit)? = null)
    /**
     * 取消当前语音识别
     */
    abstract fun cancelRecording()
    /**
     * 是否正在录音/识别
     */
    abstract fun isRecordingActive(): Boolean
    /**
     * 释放资源
     */
    abstract fun release()
}

/*
 * Records 16 kHz mono 16-bit PCM from the microphone into memory, then on stop trims silence from
 * both ends and sends the audio, base64-encoded with a language code, to a cloud voice-input
 * endpoint. startRecording claims the inherited isRecording flag and runs a blocking read loop on
 * an IO coroutine until stopRecording clears that flag. stopRecording frees the AudioRecord, stops
 * any Recognition with a time limit, then takes and clears the session's buffer and callbacks
 * under audioDataLock before uploading. That handoff lets a new session start while the previous
 * upload is still running.
 */
package com.obrelor.base.utils.speechrecognizer

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Base64
import android.util.Log
import com.alibaba.dashscope.audio.asr.recognition.Recognition
import com.obrelor.base.bean.router.CloudVoiceResp
import com.obrelor.base.http.RetrofitManager
import com.obrelor.base.utils.BusinessUtil
import com.obrelor.base.utils.PhoneUtil
import java.io.ByteArrayOutputStream
import java.util.Locale
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SpeechRecognizerManager(context: Context) : SpeechRecognizerBaseManager(context) {

    /**
     * Written by the recording coroutine and nulled by stopRecording, which makes the read loop's
     * `?: break` end the loop.
     */
    private var audioRecord: AudioRecord? = null
    /**
     * SupervisorJob keeps a failed recording or upload coroutine from cancelling the others in
     * this scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Only read and cleared in stopRecording; while it is null, the stop status reported is true.
     */
    private var recognizer: Recognition? = null

    /**
     * Bounds the wait on Recognition.stop; when it expires, stopRecognizerWithTimeout returns
     * false rather than throwing.
     */
    private val STOP_TIMEOUT_MS = 6000L // 超时时间

    /**
     * Per-session state, set in startRecording and taken and cleared together in stopRecording,
     * always under audioDataLock.
     */
    private var audioOutputStream: ByteArrayOutputStream? = null
    private var voiceInputLanguage: String? = null
    private var resultCallback: ((String, Boolean) -> Unit)? = null
    private var errorCallback: ((Exception) -> Unit)? = null
    private val audioDataLock = Any()

    /**
     * Returns at once; the work runs on the IO scope because AudioRecord.read blocks. A call made
     * while already recording is ignored by the compareAndSet guard.
     */
    override fun startRecording(
        onResult: (String, Boolean) -> Unit,
        onError: (Exception) -> Unit,
        onComplete: () -> Unit
    ) {

        // Prevent duplicate start
        if (!isRecording.compareAndSet(false, true)) return

        coroutineScope.launch {
            try {
                Log.d(TAG, "Start recording initialization...")

                // 2. Initialize audio recorder and state
                isRecording.set(true)

                // Picks "zh" when isInland is true; otherwise "ru" for a Russian locale and "en"
                // for anything else, so de-DE gives "en".
                val localLanguage = BusinessUtil.getCurrentUseLanguageLocale()
                val voiceInputLanguage = if (PhoneUtil.isInland(localLanguage)) "zh" else {
                    if (localLanguage.language.lowercase(Locale.ROOT) == "ru") "ru" else "en"
                }
                // 1. Configure audio parameters
                val bufferSize = AudioRecord.getMinBufferSize(
                    SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT
                )
                // getMinBufferSize returns a negative error code on unsupported parameters, so -2
                // becomes 1024 here instead of breaking the AudioRecord constructor.
                val calculatedBufferSize = maxOf(bufferSize, 1024) // Ensure minimum buffer size

                audioRecord = AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    calculatedBufferSize
                ).also { audioRecord = it }.apply {
                    startRecording()
                    Log.d(TAG, "AudioRecord started with buffer size: $calculatedBufferSize")
                }

                // The session fields are filled only after the microphone has started, so a
                // failure before this point leaves them null and stopRecording sends nothing. The
                // wrapped callback runs onComplete only after a delivered result, never after
                // onError.
                synchronized(audioDataLock) {
                    this@SpeechRecognizerManager.voiceInputLanguage = voiceInputLanguage
                    audioOutputStream = ByteArrayOutputStream()
                    resultCallback = { content, success ->
                        onResult(content, success)
                        onComplete()
                    }
                    errorCallback = onError
                }

                val buffer = ByteArray(calculatedBufferSize)

                // A negative read value (an error code) writes nothing, but the loop keeps polling
                // until the flag clears.
                while (isRecording.get()) {
                    val read = audioRecord?.read(
                        buffer,
                        0,
                        buffer.size
                    ) ?: break
                    if (read > 0) {
                        synchronized(audioDataLock) { audioOutputStream?.write(buffer, 0, read) }
                    }
                }

            } catch (e: Exception) {
                Log.e(TAG, "Recording process error", e)
                // Errors while recording go straight to the caller's onError, not through
                // errorCallback.
                onError(e)
            } finally {
                // Runs after both a normal and a failed loop; when stopRecording has already
                // cleared the flag, this call takes the early-return branch.
                stopRecording()
            }
        }
    }

    override fun stopRecording(onStopped: ((Boolean) -> Unit)?) {
        // A repeated stop reports success immediately without touching the recorder or the
        // buffered data.
        if (!isRecording.get()) {
            Log.w(TAG, "Stop ignored: already stopped")
            onStopped?.invoke(true)
            return
        }
        Log.d(TAG, "Begin stopping process...")

        // 1. Stop state flag first
        isRecording.set(false)

        // 2. Stop AudioRecord (hardware resource priority)
        try {
            // try to stop and release AudioRecord first
            audioRecord?.apply {
                // stop() is called only while actually recording, but release() runs in both cases
                // so the microphone is freed.
                if (recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                    try {
                        stop()
                        Log.d(TAG, "AudioRecord stopped successfully")
                    } catch (e: IllegalStateException) {
                        Log.w(TAG, "AudioRecord stop exception", e)
                    }
                }
                release()
            }
        } catch (e: Exception) {
            Log.e(TAG, "AudioRecord release error", e)
        } finally {
            audioRecord = null
        }

        // 3. Try to stop recognizer (with timeout)
        val targetRecognizer = synchronized(this) { recognizer }
        recognizer = null // mark target to null at first

        // Moved off the caller's thread because the recognizer stop may block for up to
        // STOP_TIMEOUT_MS and is followed by a network call.
        coroutineScope.launch {
            // try to stop recognizer
            val stopStatus = targetRecognizer?.let {
                stopRecognizerWithTimeout(it)  // use sub method to handle timeout
            } ?: true

            // Do final data copy, and read lock will immediately release, not block the next recording start


            val voiceInputRequest = synchronized(audioDataLock) {
                // Everything is taken and cleared in one locked step, so a startRecording that
                // follows fills fresh fields without touching this session. If any piece is
                // missing, the request is null and only onStopped runs.
                val tempLanguage = voiceInputLanguage
                val data = audioOutputStream?.toByteArray()
                val tempResultCallback = resultCallback
                val tempErrorCallback = errorCallback
                voiceInputLanguage = null
                audioOutputStream = null
                resultCallback = null
                errorCallback = null
                if (tempLanguage == null || data == null || tempResultCallback == null || tempErrorCallback == null) {
                    null
                } else {
                    VoiceInputRequest(
                        language = tempLanguage,
                        audioData = data,
                        onResult = tempResultCallback,
                        onError = tempErrorCallback
                    )
                }
            }

            try {

                voiceInputRequest?.apply {

                    val audioData = trimSilence(audioData)

                    // When all of the audio is silence, nothing is sent and no result callback
                    // fires, so onComplete is not called; onStopped still gets stopStatus.
                    if(audioData.isEmpty()) return@apply

                    val audioMap = mutableMapOf<String, Any>(
                        "language" to language,
                        "audio_format" to "pcm",
                        "sample_rate" to SAMPLE_RATE,
                        "audio_base64" to Base64.encodeToString(audioData, Base64.NO_WRAP),
                    )

                    val response = RetrofitManager.getRouterCloudImp().getVoiceInputResult(audioMap)
                    // Only code 0 delivers a result, which also fires onComplete. Other codes go to
                    // the session's onError.
                    if (response.code == 0) {
                        // A missing or differently typed payload is delivered as an empty string
                        // that is still marked successful.
                        val data = response.data as? CloudVoiceResp
                        onResult(data?.content.orEmpty(), true)
                    } else {
                        onError(Exception(response.msg))
                    }
                }
                onStopped?.invoke(stopStatus)
            } catch (e: Exception) {
                // Request failures reach the session's own onError, and onStopped reports false
                // whatever the recognizer status was.
                Log.e(TAG, "Voice input request error", e)
                voiceInputRequest?.onError?.invoke(e)
                onStopped?.invoke(false)
            }
        }
    }

    /**
     * Steps through 2-byte samples from each end until one reaches amplitude 500, then returns the
     * inclusive span between them. For samples [10, 800, 20], startIndex stops at 2 and endIndex
     * moves from 4 to 2, so the copy is bytes 2..3. An empty or all-quiet input makes startIndex
     * pass endIndex and returns an empty array.
     */
    fun trimSilence(data: ByteArray): ByteArray {
        val threshold = 500

        var startIndex = 0
        var endIndex = data.size - 2 // 保证每次读取两个字节

        // 找起始静音边界
        while (startIndex < data.size - 1) {
            val sample = pcmAmplitude(data, startIndex)
            if (sample >= threshold) break
            startIndex += 2
        }

        // 找结束静音边界
        while (endIndex > startIndex) {
            val sample = pcmAmplitude(data, endIndex)
            if (sample >= threshold) break
            endIndex -= 2
        }

        if (startIndex > endIndex) {
            // 全是静音
            return byteArrayOf()
        }

        return data.copyOfRange(startIndex, endIndex + 2)
    }

    /**
     * toShort keeps only the low 16 bits, so the sign comes from the high byte. Bytes 0x00,0x80
     * give -32768, which returns 32768.
     */
    private fun pcmAmplitude(data: ByteArray, index: Int): Int {
        // signed little-endian PCM_16BIT
        val lo = data[index].toInt() and 0xFF
        val hi = data[index + 1].toInt() shl 8
        val sample = (hi or lo).toShort()
        return abs(sample.toInt())
    }

    /**
     * Runs stop() on a new thread and waits on a future for it. On timeout the thread keeps
     * running, and a failure inside stop() reaches the second catch wrapped in ExecutionException;
     * both return false.
     */
    fun stopRecognizerWithTimeout(targetRecognizer: Recognition): Boolean {
        return try {
            // 将 stop 操作放到独立线程，设置超时时间
            val future = CompletableFuture<Boolean>()
            Thread {
                try {
                    targetRecognizer.stop()
                    future.complete(true)
                } catch (e: Exception) {
                    future.completeExceptionally(e)
                }
            }.start()

            // 等待指定时间，超时则返回 false
            future.get(STOP_TIMEOUT_MS, TimeUnit.MILLISECONDS)
        } catch (e: TimeoutException) {
            Log.w(TAG, "Recognizer stop timeout after ${STOP_TIMEOUT_MS}ms")
            false
        } catch (e: Exception) {
            Log.e(TAG, "Recognizer stop error", e)
            false
        }
    }

    /**
     * Cancelling does the same as stopping, so whatever was recorded is still trimmed and
     * uploaded.
     */
    override fun cancelRecording() {
        Log.d(TAG, "Cancel requested")
        stopRecording()
    }

    override fun isRecordingActive(): Boolean {
        return isRecording.get()
    }

    override fun release() {
        try {
            stopRecording()
            // Once the scope is cancelled, launch starts nothing, so this instance cannot record
            // again.
            coroutineScope.cancel()
        } catch (e: Exception) {
            Log.e(TAG, "Release error", e)
        }
    }

    companion object {
        private const val TAG = "SpeechRecognizerManager"

        // Audio configuration parameters
        private const val SAMPLE_RATE = 16000
        private const val AUDIO_BUFFER_SIZE_MS = 20
    }


    /**
     * Holds one session's snapshot taken under the lock, so the upload works without reading the
     * shared fields again.
     */
    private data class VoiceInputRequest(
        val language: String,
        val audioData: ByteArray,
        val onResult: (String, Boolean) -> Unit,
        val onError: (Exception) -> Unit,
    )
}

/*
 * Wraps Android's SpeechRecognizer for free-form dictation in the language from
 * getDefaultLanguageCode, and reports partial and final text through caller callbacks. The
 * inherited isRecording flag gates every session: startRecording claims it atomically, and stops,
 * errors, final results and release clear it. Creating, starting, stopping and destroying the
 * recognizer all run on the main thread through executeOnMainThread. Recognition callbacks reach
 * the caller through posts to the main looper, and each start replaces any earlier recognizer with
 * a fresh one.
 */
package com.obrelor.base.utils.speechrecognizer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log

class ForeignSpeechRecognizerManager(context: Context) : SpeechRecognizerBaseManager(context) {

    companion object {
        private const val TAG = "ForeignSpeechRecognizer"
    }

    /**
     * Created on each start and set to null by release; it is only touched inside
     * executeOnMainThread blocks.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun startRecording(
        onResult: (text: String, isFinal: Boolean) -> Unit,
        onError: (Exception) -> Unit,
        onComplete: () -> Unit
    ) {
        // getAndSet claims the flag before the main-thread block runs, so a second start that
        // arrives while the first is still posted is also rejected.
        if (isRecording.getAndSet(true)) {
            Log.w(TAG, "Already recording, ignore duplicate start")
            return
        }

        executeOnMainThread {
            try {
                Log.d(TAG, "Initializing speech recognizer...")
                // Destroys any recognizer left from an earlier session before a new one is bound
                // to the application context.
                speechRecognizer?.destroy()
                speechRecognizer = SpeechRecognizer.createSpeechRecognizer(appContext)

                // These wrappers clear isRecording before posting, so isRecordingActive already
                // returns false when the caller's onError or onComplete runs.
                val recognitionListener = createRecognitionListener(
                    onResult = { text, isFinal ->
                        Log.d(TAG, "Received result (isFinal=$isFinal): $text")
                        dispatchToMain { onResult(text, isFinal) }
                    },
                    onError = { exception ->
                        Log.e(TAG, "Recognition error", exception)
                        isRecording.set(false)
                        dispatchToMain { onError(exception) }
                    },
                    onComplete = {
                        Log.d(TAG, "Recognition completed")
                        isRecording.set(false)
                        dispatchToMain { onComplete() }
                    }
                )

                speechRecognizer?.setRecognitionListener(recognitionListener)

                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    // Partial results let onPartialResults send isFinal=false updates before the
                    // final text arrives.
                    putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE, getDefaultLanguageCode())
                    Log.d(TAG, "Using language: ${getDefaultLanguageCode()}")
                }

                Log.d(TAG, "Starting recognition...")
                speechRecognizer?.startListening(intent)
            } catch (e: Exception) {
                Log.e(TAG, "Initialization failed", e)
                // A setup failure releases the flag so a later start can proceed, and the
                // exception reaches the caller on the main thread.
                isRecording.set(false)
                dispatchToMain { onError(e) }
            }
        }
    }

    override fun stopRecording(onStopped: ((Boolean) -> Unit)?) {
        // The flag is cleared before stopListening, so results delivered afterwards do not show an
        // active session; when nothing is recording, onStopped(true) runs at once on the calling
        // thread.
        if (!isRecording.getAndSet(false)) {
            Log.w(TAG, "Stop ignored: not recording")
            onStopped?.invoke(true)
            return
        }

        executeOnMainThread {
            try {
                Log.d(TAG, "Stopping recognition...")
                // Speech captured so far can still arrive as onResults or onError through the
                // listener, which then calls the caller's onComplete or onError.
                speechRecognizer?.stopListening()
                // onStopped is called directly inside the main-thread block, not through
                // dispatchToMain.
                onStopped?.invoke(true)
                Log.d(TAG, "Stopped successfully")
            } catch (e: Exception) {
                Log.e(TAG, "Stop failed", e)
                onStopped?.invoke(false)
            }
        }
    }

    override fun cancelRecording() {
        Log.d(TAG, "Canceling recording")
        // Works through stopListening, not SpeechRecognizer.cancel, so a final result or an error
        // may still reach the callbacks.
        stopRecording()
    }

    override fun isRecordingActive(): Boolean {
        val result = isRecording.get()
        Log.v(TAG, "isRecording check: $result")
        return result
    }

    override fun release() {
        executeOnMainThread {
            try {
                Log.d(TAG, "Releasing resources...")
                // Clearing the flag lets a later start proceed; no callback is sent here for the
                // interrupted session.
                if (isRecording.get()) {
                    Log.w(TAG, "Forced release while recording")
                    isRecording.set(false)
                }
                speechRecognizer?.destroy()
                speechRecognizer = null
                Log.d(TAG, "Resources released")
            } catch (e: Exception) {
                Log.e(TAG, "Release failed", e)
            }
        }
    }

    private fun executeOnMainThread(action: () -> Unit) {
        // On the main looper the action runs before this call returns; from other threads it runs
        // later, once the posted message is handled.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post { action() }
        }
    }

    private fun dispatchToMain(action: () -> Unit) {
        // Always posts, even from the main thread, so caller callbacks run after the current
        // listener method has returned.
        mainHandler.post { action() }
    }

    private fun createRecognitionListener(
        onResult: (text: String, isFinal: Boolean) -> Unit,
        onError: (Exception) -> Unit,
        onComplete: () -> Unit
    ): RecognitionListener {
        return object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) {
                Log.d(TAG, "Ready for speech")
            }

            /**
             * Audio level and raw buffer callbacks are not used.
             */
            override fun onRmsChanged(rmsdB: Float) {
            }

            override fun onBeginningOfSpeech() {
                Log.d(TAG, "Beginning of speech detected")
            }

            override fun onBufferReceived(buffer: ByteArray?) {
            }

            override fun onEndOfSpeech() {
                Log.d(TAG, "End of speech detected")
            }

            override fun onError(error: Int) {
                // Error codes not listed here keep their numeric value in the message text.
                val errorMessage = when (error) {
                    SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> "Network timeout"
                    SpeechRecognizer.ERROR_NETWORK -> "Network error"
                    SpeechRecognizer.ERROR_AUDIO -> "Audio error"
                    SpeechRecognizer.ERROR_SERVER -> "Server error"
                    SpeechRecognizer.ERROR_CLIENT -> "Client error"
                    SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> "No speech input"
                    SpeechRecognizer.ERROR_NO_MATCH -> "No match"
                    SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> "Recognizer busy"
                    SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> "Permission denied"
                    else -> "Unknown error ($error)"
                }
                Log.e(TAG, "Recognition error: $errorMessage")
                // An error ends the session: the flag is cleared and the wrapper reports the error
                // on the main thread.
                isRecording.set(false)
                onError(Exception(errorMessage))
            }

            override fun onResults(results: Bundle?) {
                val matches = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                // Only the first candidate in the recognition list is reported.
                val result = matches?.firstOrNull()

                // A final result posts onResult(text, true) and then onComplete in that order; a
                // null or empty list is reported as an error instead, and onComplete is not
                // called.
                if (result != null) {
                    Log.d(TAG, "Final result: $result")
                    isRecording.set(false)
                    onResult(result, true)
                    onComplete()
                } else {
                    Log.w(TAG, "Empty results")
                    isRecording.set(false)
                    onError(Exception("No recognition results"))
                }
            }

            override fun onPartialResults(partialResults: Bundle?) {
                val matches = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                // Partial updates leave the flag set and are reported with isFinal=false; empty
                // partial lists are ignored.
                matches?.firstOrNull()?.let { partialResult ->
                    Log.v(TAG, "Partial result: $partialResult")
                    onResult(partialResult, false)
                }
            }

            override fun onEvent(eventType: Int, params: Bundle?) {
                Log.d(TAG, "Received event: $eventType")
            }
        }
    }
}

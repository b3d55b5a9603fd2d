package com.obrelor.base.base

import com.obrelor.base.constants.router.CODE_TIMEOUT
import com.elvishew.xlog.XLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs repository requests off the main thread. A request that fails without an answer (no
 * network, timeout, refused TLS, unreadable body) comes back as a BaseResponse with code
 * CODE_TIMEOUT instead of throwing, so callers only check code.
 */
open class BaseRepository {
    suspend fun <T> doRequest(block: suspend () -> BaseResponse<T>): BaseResponse<T> {
        return withContext(Dispatchers.IO) {
            try {
                block()
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                XLog.e("request failed: $e")
                BaseResponse<T>().apply { code = CODE_TIMEOUT }
            }
        }
    }
}

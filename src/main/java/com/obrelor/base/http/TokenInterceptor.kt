package com.obrelor.base.http

import com.obrelor.base.bean.router.TokenRefresh
import com.obrelor.base.constants.router.ERR_TOKEN_NEED_REFRESH
import com.obrelor.base.http.repository.RouterRepository
import com.obrelor.base.utils.SPUtil
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

/**
 * When the business server answers that the access token needs refreshing, refreshes it with
 * index/refresh, stores the new token and sends the request again with it. One refresh runs at a
 * time; a request sent with a token that another has since refreshed is sent again with the new one.
 */
class TokenInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (request.url.encodedPath.endsWith(REFRESH_PATH)) {
            return response
        }
        val code = runCatching {
            JSONObject(response.peekBody(MAX_BYTES).string()).optInt("code")
        }.getOrDefault(0)
        if (code != ERR_TOKEN_NEED_REFRESH) {
            return response
        }
        val sent = request.header("Authorization")?.removePrefix("Bearer ").orEmpty()
        val newToken = synchronized(TokenInterceptor::class.java) {
            val token = SPUtil.get().getAccessToken()
            if (token.isNotBlank() && token != sent) {
                // another request refreshed the token while this one was under way
                token
            } else {
                val refreshed = runBlocking {
                    RouterRepository.getInstant().doTokenRefresh(TokenRefresh(token))
                }
                refreshed.data?.access_token?.takeIf { refreshed.code == 0 && it.isNotBlank() }
                    ?.also { SPUtil.get().saveAccessToken(it) }
            }
        } ?: return response
        response.close()
        return chain.proceed(
            request.newBuilder().header("Authorization", "Bearer $newToken").build()
        )
    }

    companion object {
        private const val REFRESH_PATH = "internal/index/refresh/v1"
        private const val MAX_BYTES = 64L * 1024L
    }
}

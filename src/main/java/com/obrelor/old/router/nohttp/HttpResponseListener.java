/*
 * Adapts NoHttp's OnResponseListener to the app's two-method HttpListener. Success is handed
 * straight on. On failure it first logs a message chosen by the exception's type, then hands the
 * same response on. Start and finish events are ignored. The callback may be null, in which case
 * only the failure log happens.
 */
package com.obrelor.old.router.nohttp;

import com.obrelor.router.network.net.util.LogUtil;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.net.ProtocolException;

/**
 * 返回结果回调。
 */
public class HttpResponseListener<T> implements OnResponseListener<T> {

    /**
     * 回调监听
     */
    private HttpListener<T> callback;

    /**
     * Results returned callback.
     *
     * @param httpCallback callback.
     */
    public HttpResponseListener(HttpListener<T> httpCallback) {
        // May be null; both result methods check for null before forwarding.
        this.callback = httpCallback;
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        // With no callback, a successful response is simply dropped.
        if (callback != null)
            callback.onSucceed(what, response);
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        // The first matching branch wins. A null exception matches no instanceof test, so it falls
        // through to the unknown-error message.
        Exception exception = response.getException();
        if (exception instanceof NetworkError) {// 网络错误
            LogUtil.e("-----网络请求错误：", "网络不好");
        } else if (exception instanceof TimeoutError) {// 请求超时
            LogUtil.e("-----网络请求错误：", "请求超时");
        } else if (exception instanceof UnKnownHostError) {// 找不到服务器
            LogUtil.e("-----网络请求错误：", "找不到服务器");
        } else if (exception instanceof URLError) {// URL是错的
            LogUtil.e("-----网络请求错误：", "URL是错的");
        } else if (exception instanceof NotFoundCacheError) {
            // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
            LogUtil.e("-----网络请求错误：", "没有找到缓存");
        } else if (exception instanceof ProtocolException) {
            LogUtil.e("-----网络请求错误：", "不支持的请求");
        } else {
            LogUtil.e("-----网络请求错误：", "未知的错误");
        }
        // Forwarding happens after logging, so the log line always comes before the caller's
        // handler runs.
        if (callback != null)
            callback.onFailed(what, response);
    }

    @Override
    public void onFinish(int what) {

    }
}

// Stand-in for NoHttp (com.yanzhenjie.nohttp, served by no registry here): runs queued requests on worker threads and calls
// their listeners on the main thread.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final ExecutorService executor;
    private final Handler main = new Handler(Looper.getMainLooper());

    public RequestQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, r -> {
            Thread t = new Thread(r, "NoHttp");
            t.setDaemon(true);
            return t;
        });
    }

    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        main.post(() -> listener.onStart(what));
        executor.execute(() -> {
            // Always sends the request over the network, because this stub has no cache modes,
            // unlike NoHttp, whose requests can be answered from its cache store depending on each
            // request's CacheMode.
            Request.Raw raw = request.isCanceled() ? null : request.exchange();
            if (raw == null) return;
            T result = null;
            Exception exception = raw.exception;
            if (exception == null && raw.code >= 400) {
                exception = new com.yanzhenjie.nohttp.error.NetworkError("HTTP " + raw.code, null);
            }
            if (exception == null) {
                try {
                    result = request.parseResponse(raw.headers, raw.body);
                } catch (Exception e) {
                    exception = e;
                }
            }
            Response<T> response = new Response<>(request, raw.code, raw.headers, result, exception);
            main.post(() -> {
                if (request.isCanceled()) return;
                if (response.isSucceed()) listener.onSucceed(what, response);
                else listener.onFailed(what, response);
                listener.onFinish(what);
            });
        });
    }
}

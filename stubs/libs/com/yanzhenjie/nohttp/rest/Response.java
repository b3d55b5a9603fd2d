// Stand-in for NoHttp (com.yanzhenjie.nohttp, served by no registry here): the outcome of a request: its result or its failure.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

public class Response<T> {
    private final Request<T> request;
    private final int code;
    private final Headers headers;
    private final T result;
    private final Exception exception;

    Response(Request<T> request, int code, Headers headers, T result, Exception exception) {
        this.request = request;
        this.code = code;
        this.headers = headers;
        this.result = result;
        this.exception = exception;
    }

    public Request<T> request() {
        return request;
    }

    public int responseCode() {
        return code;
    }

    public Headers getHeaders() {
        return headers;
    }

    public boolean isSucceed() {
        return exception == null;
    }

    public T get() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        return result != null ? result.toString() : String.valueOf(exception);
    }
}

// Stand-in for NoHttp (com.yanzhenjie.nohttp, served by no registry here): the failure kind a Response carries.
package com.yanzhenjie.nohttp.error;

public class NetworkError extends Exception {
    public NetworkError(String message, Throwable cause) {
        super(message, cause);
    }
}

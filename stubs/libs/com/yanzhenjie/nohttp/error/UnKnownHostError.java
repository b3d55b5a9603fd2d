// Stand-in for NoHttp (com.yanzhenjie.nohttp, served by no registry here): the failure kind a Response carries.
package com.yanzhenjie.nohttp.error;

public class UnKnownHostError extends Exception {
    public UnKnownHostError(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for the xmwebviewsdk online-service SDK (com.sdk.xmwebviewsdk, served by no registry here): the result of a request.
package com.sdk.xmwebviewsdk.interf;

public interface HttpResponseCallBack<T> {
    void onSuccess(T result);

    void onFailUre(String error);
}

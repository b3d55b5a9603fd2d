package com.obrelor.old.router.nohttp;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * 请求结果Listener。
 */
public interface HttpListener<T> {

    /**
     * 请求成功回调
     * @param what 标志参数
     * @param response 服务器返回对象
     */
    void onSucceed(int what, Response<T> response);

    /**
     * 请求失败回调
     * @param what 标志参数
     * @param response 服务器返回对象
     */
    void onFailed(int what, Response<T> response);

}

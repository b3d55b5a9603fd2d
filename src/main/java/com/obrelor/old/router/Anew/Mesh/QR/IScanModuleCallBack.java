package com.obrelor.old.router.Anew.Mesh.QR;

import android.content.Context;

/**
 * 扫描模块回调接口(如果想收到扫描结果回调，需要实现此接口)
 */
public interface IScanModuleCallBack {
    /**
     * 接收到扫描回调数据
     * @param context 上下文对象
     * @param qrResult 扫描到的二维码信息
     */
    void OnReceiveDecodeResult(Context context, String qrResult);
}

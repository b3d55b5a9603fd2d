// Stand-in for Tencent XG/TPNS push (com.tencent.android.tpush, served by no registry here): the result of registering the device.
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushRegisterResult implements Serializable {
    private final String token;

    public XGPushRegisterResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

package com.obrelor.router.network.net.cloud;

import com.obrelor.router.network.net.data.protocal.BaseResult;

/**
 * Reply 344 of the cloud relay that carries only its code.
 */
public class CmdAppCommonResult extends BaseResult {
    public int code;
}

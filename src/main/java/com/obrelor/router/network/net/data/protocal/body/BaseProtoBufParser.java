package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.BaseResult;

/**
 * Base of the reply bodies of the local protocol; resp_code is the header's response code.
 */
public class BaseProtoBufParser extends BaseResult {

    public int resp_code;
}

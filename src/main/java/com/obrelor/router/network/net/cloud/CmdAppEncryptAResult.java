package com.obrelor.router.network.net.cloud;

import com.obrelor.router.network.net.data.protocal.BaseResult;

/**
 * Challenge reply of the cloud relay: the random number the key is made from.
 */
public class CmdAppEncryptAResult extends BaseResult {
    public Tlv randNum;
}

package com.obrelor.router.network.net.cloud;

import com.obrelor.router.network.net.data.protocal.BaseResult;

/**
 * Reply of the cloud relay that fixes the compress and encrypt flags of the link.
 */
public class CmdAppEncryptLResult extends BaseResult {
    public boolean compress;
    public boolean encrypt;
}

package com.obrelor.router.network.net.cloud;

import com.obrelor.router.network.net.data.protocal.BaseResult;

/**
 * Reply 262 of the cloud relay: the newest app version.
 */
public class CmdAppNewVerAResult extends BaseResult {
    public String newest_ver;
}

package com.obrelor.router.network.net.data.protocal.body;

/**
 * Reply 0x0314 (cloud account bound): only the response code.
 */
public class Protocal0320Parser extends BaseProtoBufParser {
}

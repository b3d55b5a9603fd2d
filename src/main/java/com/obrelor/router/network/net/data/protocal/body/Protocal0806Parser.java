package com.obrelor.router.network.net.data.protocal.body;

/**
 * Reply 0x0806: whether cloud management is on (1).
 */
public class Protocal0806Parser extends BaseProtoBufParser {
    public int cloud_enable;
}

package com.obrelor.router.network.net.data.protocal.body;

/**
 * Reply 0x1800: the state of the router's login password (2: only a cloud account can log in).
 */
public class Protocal2400Parser extends BaseProtoBufParser {
    public int sta;
}

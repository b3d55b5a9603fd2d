package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

/**
 * Reply 0x1602: the router's Family.UserGroup, read as the field or through its getter.
 */
public class Protocal2202Parser extends BaseProtoBufParser {
    public Family.UserGroup userGroup;

    public Family.UserGroup getUserGroup() {
        return userGroup;
    }
}

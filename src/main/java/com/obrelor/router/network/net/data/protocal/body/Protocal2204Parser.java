package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

/**
 * Reply 0x1604: the router's Family.familyGroup, read as the field or through its getter.
 */
public class Protocal2204Parser extends BaseProtoBufParser {
    public Family.familyGroup familyGroup;

    public Family.familyGroup getFamilyGroup() {
        return familyGroup;
    }
}

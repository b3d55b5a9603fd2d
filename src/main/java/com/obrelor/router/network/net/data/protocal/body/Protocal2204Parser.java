package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x1604: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal2204Parser extends BaseProtoBufParser {
    public String familyGroup = "";
    private Family.familyGroup familyGroupValue;

    public Family.familyGroup getFamilyGroup() {
        return familyGroupValue;
    }
}

package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply 0x010D: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0113Parser extends BaseProtoBufParser {
    private List<UcMSystem.proto_profile_info> proto_internet_info = new ArrayList<>();

    public List<UcMSystem.proto_profile_info> getProto_internet_info() {
        return proto_internet_info;
    }

    public void setProto_internet_info(List<UcMSystem.proto_profile_info> proto_internet_info) {
        this.proto_internet_info = proto_internet_info;
    }
}

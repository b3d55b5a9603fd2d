package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

/**
 * Reply 0x1704: the router's automatic maintenance settings, read as the field or through its getter.
 */
public class Protocal2304Parser extends BaseProtoBufParser {
    public Advance.AutoMaint autoMaint;

    public Advance.AutoMaint getAutoMaint() {
        return autoMaint;
    }
}

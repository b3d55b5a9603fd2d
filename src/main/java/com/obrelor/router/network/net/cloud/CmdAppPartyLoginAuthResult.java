package com.obrelor.router.network.net.cloud;

import com.obrelor.router.network.net.data.protocal.BaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply 298 of the cloud relay (third-party login); getJson is the reply as received.
 */
public class CmdAppPartyLoginAuthResult extends BaseResult {
    public List<CmdRouterListAResult.DevInfo> devs = new ArrayList<>();
    private transient String json;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}

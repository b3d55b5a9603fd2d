package com.obrelor.router.network.net.cloud;

import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1Parser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reply 202 of the cloud relay: the routers bound to the account.
 */
public class CmdRouterListAResult extends BaseResult {

    public int sn_count;
    public List<DevInfo> devs = new ArrayList<>();

    public static class DevInfo implements Serializable {
        public enum OnlineState { OFFLINE, ONLINE }

        public String sn;
        public String mesh;
        public String product;
        public String descp;
        public String mark;
        public long bindtime;
        public boolean isShared;
        public OnlineState state = OnlineState.OFFLINE;
        public CmdWhereRouteAResult addr;
        /** The router's features by name ("wifi", "wifi-5g": the band's Wi-Fi). */
        public HashMap<String, Protocal1Parser.WifiInfo> features;
    }
}

package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x0601: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0601Parser extends BaseProtoBufParser {
    private int wanCount;
    private List<String> wanDns = new ArrayList<>();
    private List<String> wanDns2 = new ArrayList<>();
    private List<String> wanGateway = new ArrayList<>();
    private List<String> wanInterFace = new ArrayList<>();
    private List<String> wanIp = new ArrayList<>();
    private List<String> wanMask = new ArrayList<>();
    private List<UcMWan.NETWORKTYPE> wanMode = new ArrayList<>();
    private List<Integer> wanOnlineTime = new ArrayList<>();
    private List<UcMWan.proto_wan_staus> wanState = new ArrayList<>();
    public Protocal0601Parser.WanBasicInfo[] mWanBasicInfos = new Protocal0601Parser.WanBasicInfo[0];
    public UcMWan.proto_wan_basic_info wan_basic_info;
    public int wan_cur_id;

    public int getWanCount() {
        return wanCount;
    }

    public String getWanDns(int index) {
        return wanDns.get(index);
    }

    public String getWanDns2(int index) {
        return wanDns2.get(index);
    }

    public String getWanGateway(int index) {
        return wanGateway.get(index);
    }

    public String getWanInterFace(int index) {
        return wanInterFace.get(index);
    }

    public String getWanIp(int index) {
        return wanIp.get(index);
    }

    public String getWanMask(int index) {
        return wanMask.get(index);
    }

    public UcMWan.NETWORKTYPE getWanMode(int index) {
        return wanMode.get(index);
    }

    public Integer getWanOnlineTime(int index) {
        return wanOnlineTime.get(index);
    }

    public UcMWan.proto_wan_staus getWanState(int index) {
        return wanState.get(index);
    }

    public static class NetAddrInfo implements java.io.Serializable {
        public String net_addr_info_backup_dns = "";
        public String net_addr_info_getway = "";
        public String net_addr_info_ip = "";
        public String net_addr_info_mask = "";
        public String net_addr_info_primary_dns = "";
    }

    public static class NetInfo implements java.io.Serializable {
        public String net_addr_info_backup_dns = "";
        public String net_addr_info_getway = "";
        public String net_addr_info_ip = "";
        public String net_addr_info_mask = "";
        public String net_addr_info_primary_dns = "";
    }

    public static class RussiaNet implements java.io.Serializable {
        public int mtu;
    }

    public static class RussiaNetInfo implements java.io.Serializable {
        public String autoIp = "";
        public int mtu;
        public Protocal0601Parser.NetInfo netInfo;
        public String russia_account = "";
        public String russia_password = "";
        public String russia_server = "";
        public String server_name = "";
        public String service = "";
    }

    public static class WanBasicInfo implements java.io.Serializable {
        public String adsl_info_name = "";
        public String adsl_info_pwd = "";
        public String adsl_info_server_name = "";
        public String adsl_info_service_name = "";
        public Protocal0601Parser.NetAddrInfo mNetAddrInfo;
        public int mtu;
        public Protocal0601Parser.RussiaNetInfo russiaNet;
        public UcMWan.NETWORKTYPE type;
        public int wan_Interface;
        public int wan_err;
        public int wan_sta;
    }

    public static class Wan_basic_info implements java.io.Serializable {
        public String updateDatas = "";
    }

    public Protocal0601Parser() {
    }

    /** Pre-fills the array rows of the reply with count empty entries. */
    public Protocal0601Parser(int count) {
    }
}

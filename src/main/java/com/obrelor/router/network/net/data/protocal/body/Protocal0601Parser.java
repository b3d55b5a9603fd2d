/*
 * Spreads the proto_wan_basic_info message in wan_basic_info into per-port data. fill() copies
 * each port into parallel lists, read by index through the getWan getters, and into the
 * WanBasicInfo rows of mWanBasicInfos. The count constructor only builds empty rows, and fill()
 * borrows them. Call fill() once wan_basic_info is set; before that getWanCount is 0 and the index
 * getters throw.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x0601: the WAN ports. tools/parsergen.py wrote the members its callers read; the reply
 * fills wan_basic_info and {@link #fill()} reads the per-port rows out of it.
 */
public class Protocal0601Parser extends BaseProtoBufParser {
    private int wanCount;
    /**
     * Parallel lists: entry i of each one belongs to WAN port i, in the order the message lists
     * the ports.
     */
    private List<String> wanDns = new ArrayList<>();
    private List<String> wanDns2 = new ArrayList<>();
    private List<String> wanGateway = new ArrayList<>();
    private List<String> wanInterFace = new ArrayList<>();
    private List<String> wanIp = new ArrayList<>();
    private List<String> wanMask = new ArrayList<>();
    private List<UcMWan.NETWORKTYPE> wanMode = new ArrayList<>();
    private List<Integer> wanOnlineTime = new ArrayList<>();
    private List<UcMWan.proto_wan_staus> wanState = new ArrayList<>();
    /**
     * Empty at first; fill() replaces it with one row per port whose nested objects are all built,
     * so rows need no null checks.
     */
    public Protocal0601Parser.WanBasicInfo[] mWanBasicInfos = new Protocal0601Parser.WanBasicInfo[0];
    /**
     * Null with the default constructor until the parsed message is assigned; until then fill()
     * does nothing.
     */
    public UcMWan.proto_wan_basic_info wan_basic_info;
    /**
     * Set by fill() to the message's current WAN id, or to -1 when the message has none.
     */
    public int wan_cur_id;

    public int getWanCount() {
        return wanCount;
    }

    /**
     * An index outside 0 to getWanCount()-1 throws IndexOutOfBoundsException, as in each per-index
     * getter here.
     */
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

    /**
     * NetAddrInfo and NetInfo carry the same five strings; fill() fills NetAddrInfo from the
     * port's address block and NetInfo from the Russia ADSL config's netcfg.
     */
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

    /**
     * fill() copies this from the port's RouterRussiaAdslCfg, mapping uname to russia_account,
     * passwd to russia_password and srvName to server_name.
     */
    public static class RussiaNetInfo implements java.io.Serializable {
        public boolean autoIp;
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

    /**
     * Leaves wan_basic_info null, so fill() returns at once until the field is assigned.
     */
    public Protocal0601Parser() {
    }

    /** Pre-fills the array rows of the reply with count empty entries, and no WAN port yet. */
    public Protocal0601Parser(int count) {
        wan_basic_info = UcMWan.proto_wan_basic_info.getDefaultInstance();
        mWanBasicInfos = new Protocal0601Parser.WanBasicInfo[count];
        // Each row gets its nested objects up front so fill() can write straight into them; a
        // count of 0 gives an empty array and a negative count throws NegativeArraySizeException.
        for (int i = 0; i < count; i++) {
            mWanBasicInfos[i] = new Protocal0601Parser.WanBasicInfo();
            mWanBasicInfos[i].mNetAddrInfo = new Protocal0601Parser.NetAddrInfo();
            mWanBasicInfos[i].russiaNet = new Protocal0601Parser.RussiaNetInfo();
            mWanBasicInfos[i].russiaNet.netInfo = new Protocal0601Parser.NetInfo();
        }
    }

    /** The rows of each WAN port, from wan_basic_info as the reply carries it. */
    public Protocal0601Parser fill() {
        // With no message, the object comes back unchanged: empty rows and a count of zero.
        if (wan_basic_info == null) {
            return this;
        }
        // hasWanCurId separates an absent id from 0, so a message without an id gives -1.
        wan_cur_id = wan_basic_info.hasWanCurId() ? wan_basic_info.getWanCurId() : -1;
        wanCount = wan_basic_info.getWanCount();
        // This parser is built only for its pre-filled rows; taking them replaces any earlier
        // rows. With 2 ports, rows 0 and 1 are filled from wan(0) and wan(1).
        Protocal0601Parser rows = new Protocal0601Parser(wanCount);
        mWanBasicInfos = rows.mWanBasicInfos;
        for (int i = 0; i < wanCount; i++) {
            // Unset sub-messages read as protobuf default instances, so a missing address or ADSL
            // block yields empty strings and zeros, not null.
            UcMWan.proto_wan_basic_detail wan = wan_basic_info.getWan(i);
            UcMWan.proto_net_addr_info addr = wan.getNetaddrInfo();
            wanIp.add(addr.getIpAddr());
            wanMask.add(addr.getNetmask());
            wanGateway.add(addr.getGateway());
            wanDns.add(addr.getPrimaryDns());
            wanDns2.add(addr.getBackupDns());
            // The interface is kept as text here and as an int in wan_Interface, so interface 1
            // gives "1" and 1.
            wanInterFace.add(String.valueOf(wan.getInterface()));
            wanMode.add(wan.getType());
            wanOnlineTime.add(wan.getOnlineTime());
            wanState.add(wan.getWanStatus());
            Protocal0601Parser.WanBasicInfo info = mWanBasicInfos[i];
            info.type = wan.getType();
            info.mtu = wan.getMtu();
            info.wan_Interface = wan.getInterface();
            info.wan_sta = wan.getWanStatus().getSta();
            info.wan_err = wan.getWanStatus().getErr();
            info.adsl_info_name = wan.getAdslInfo().getName();
            info.adsl_info_pwd = wan.getAdslInfo().getPwd();
            info.adsl_info_server_name = wan.getAdslInfo().getServerName();
            info.adsl_info_service_name = wan.getAdslInfo().getServiceName();
            info.mNetAddrInfo.net_addr_info_ip = addr.getIpAddr();
            info.mNetAddrInfo.net_addr_info_mask = addr.getNetmask();
            info.mNetAddrInfo.net_addr_info_getway = addr.getGateway();
            info.mNetAddrInfo.net_addr_info_primary_dns = addr.getPrimaryDns();
            info.mNetAddrInfo.net_addr_info_backup_dns = addr.getBackupDns();
            // The Russia ADSL block is copied field by field; its netcfg dns1 and dns2 become the
            // primary and backup DNS of russiaNet.netInfo.
            UcMWan.RouterRussiaAdslCfg russia = wan.getRussiaAdsl();
            info.russiaNet.autoIp = russia.getAutoIp();
            info.russiaNet.mtu = russia.getMtu();
            info.russiaNet.russia_account = russia.getUname();
            info.russiaNet.russia_password = russia.getPasswd();
            info.russiaNet.service = russia.getService();
            info.russiaNet.server_name = russia.getSrvName();
            info.russiaNet.netInfo.net_addr_info_ip = russia.getNetcfg().getIpaddr();
            info.russiaNet.netInfo.net_addr_info_mask = russia.getNetcfg().getMask();
            info.russiaNet.netInfo.net_addr_info_getway = russia.getNetcfg().getGateway();
            info.russiaNet.netInfo.net_addr_info_primary_dns = russia.getNetcfg().getDns1();
            info.russiaNet.netInfo.net_addr_info_backup_dns = russia.getNetcfg().getDns2();
        }
        return this;
    }
}

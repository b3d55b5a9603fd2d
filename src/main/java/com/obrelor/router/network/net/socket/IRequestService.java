/*
 * Declares a callback-style request contract with no state and no call order of its own. Every
 * method returns void and takes a completion listener as its last argument, so a caller gets each
 * outcome only through that listener and never from the call. Inputs are plain Strings, ints,
 * booleans and floats, Lists and arrays, raw byte arrays, one org.json JSONObject, and types
 * nested in classes from the localprotobuf package. Many settings come as read and write pairs,
 * where the read takes only the listener and the write takes one message. Four listener types
 * appear, and some overloads differ only in which listener they accept.
 */
package com.obrelor.router.network.net.socket;

import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.data.CloudICompletionListener;
import com.obrelor.router.network.net.data.DevicesICompletionListener;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Macfilter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMEnergy;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMHandQos;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMLoveControl;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlHost;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMParentControl;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMRubNet;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSafeCheck;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds no constants and no default methods, so an implementing class must supply every method
 * here, including each overload and each pair of names that differ only in letter case.
 */
public interface IRequestService {

    void getRouterAuthKey(ICompletionListener listener);

    void getRouterInfo(ICompletionListener listener);

    /**
     * GetWanStatus and em_GetWanStatus are separate methods, and Java names are case-sensitive, so
     * callers must use the exact spelling of the one they want.
     */
    void GetWanStatus(ICompletionListener listener);

    void getWanLineStatus(ICompletionListener listener);

    /**
     * Takes accountEncry and passEncry as two Strings. requestMeshLoginRouter declares the same
     * parameter list, so the compiler cannot catch a call sent to the wrong one of the two.
     */
    void requestLoginRouter(String accountEncry, String passEncry, ICompletionListener listener);

    /**
     * account, oldPassword and newPassword are three Strings in a row, so a call that swaps the
     * old and new password still compiles.
     */
    void requestUpdatePwd(String account, String oldPassword, String newPassword, ICompletionListener listener);

    void getOlHosts(ICompletionListener listener);

    /**
     * Exists beside getOlHosts, getAllHosts and GetHostList, and each of these takes only a
     * listener, so the method chosen is the only thing that tells them apart.
     */
    void getOlHostsNew(ICompletionListener listener);

    void em_DelOfflineHost(UcMOlHost.offline_dev_del config, ICompletionListener listener);

    /**
     * Read half of a pair whose write, setDevPriorityList, sends a UcMOlHost.dev_pri message.
     */
    void getDevPriorityList(ICompletionListener listener);

    void setDevPriorityList(UcMOlHost.dev_pri config, ICompletionListener listener);

    /**
     * The parameter is the concrete ArrayList rather than List, so a caller holding any other List
     * implementation must copy it into an ArrayList first.
     */
    void getAppInfo(ArrayList<String> appIds, ICompletionListener listener);

    void getUsedIPSegment(ICompletionListener listener);

    /**
     * mac and nickname are both Strings, so passing them in the wrong order compiles.
     * cloudDevRename is a separate call that takes mac, name and newname.
     */
    void setNickname(String mac, String nickname, ICompletionListener listener);

    void getTestSpeed(ICompletionListener listener);

    void getTestSpeedInfo(ICompletionListener listener);

    /**
     * Sends an Advance.SpdTestInfo, while spdtestStart sends an Advance.SpdTestStart, and
     * getTestSpeed and getTestSpeedInfo send no input at all.
     */
    void getSpeedTest(Advance.SpdTestInfo config, ICompletionListener listener);

    void getAllHosts(ICompletionListener listener);

    /**
     * Takes a bare int. em_SetOperationMode and setOperationModeWifi5 instead both take an
     * Advance.WorkMode message.
     */
    void setOperationMode(int mode, ICompletionListener listener);

    void getEnergyMode(ICompletionListener listener);

    void setEnergyMode(int mode, ICompletionListener listener);

    void getSpeedControlGlobal(ICompletionListener listener);

    /**
     * enable is an int rather than a boolean, so the compiler does not limit which values are
     * passed. The same holds for setCloudEnable, setRubNetStatus and the other int switches.
     */
    void setSpeedControlGlobal(int enable, ICompletionListener listener);

    void getDevLimit(ICompletionListener listener);

    /**
     * Sends an Onhosts.DeviceFlowCtrlList, whereas em_SetDeviceLimit sends an
     * Advance.RouterDeviceFlowCtrl, and the two types cannot be swapped at compile time.
     */
    void setDevLimit(Onhosts.DeviceFlowCtrlList flowCtrlList, ICompletionListener listener);

    void getAutoSafeStates(ICompletionListener listener);

    void setAutoSafeStates(UcMSafeCheck.guard_info guard_info, ICompletionListener listener);

    void getWifiBasic(ICompletionListener listener);

    void setWifiBasic(UcMWifi.proto_wifi_basic proto_wifi_basic, ICompletionListener listener);

    void getWifiChannelStatus(ICompletionListener listener);

    void getWiFiScan(ICompletionListener listener);

    void getHideTotalAndRemainTime(ICompletionListener listener);

    void setHideTotalTime(UcMWifi.proto_ssid_hide_info config, ICompletionListener listener);

    void getWhiteOrBlackListType(ICompletionListener listener);

    void getVpnConfig(ICompletionListener listener);

    void setVpnConfig(Advance.VpnConfig config, ICompletionListener listener);

    void uploadVpnFile(Advance.FileUpload config, ICompletionListener listener);

    /**
     * refreshKeyConfig is overloaded: this form sends nothing, and the one below sends an
     * Advance.VpnKeyConfig. Java chooses between them by argument count.
     */
    void refreshKeyConfig(ICompletionListener listener);

    void rebootRouter(ICompletionListener listener);

    void getKeyConfig(ICompletionListener listener);

    void refreshKeyConfig(Advance.VpnKeyConfig config, ICompletionListener listener);

    /**
     * Three LED setters exist. em_SetLedStatus and SetLedStatus both take Node.NodeLedStatus,
     * while setLedStatus, which differs from SetLedStatus only in case, takes
     * UcMEnergy.energy_led.
     */
    void em_SetLedStatus(Node.NodeLedStatus config, ICompletionListener listener);

    void em_GetNodeStatus(ICompletionListener listener);

    void em_SetNodeLocation(Node.NodeLocation config, ICompletionListener listener);

    /**
     * em_RestoreNode, em_RebootNode, em_GrantNodeDel and em_GrantNodeAdd all take
     * Node.MxpManageList. A list built for one of them therefore compiles when passed to another,
     * and only the method called separates the actions.
     */
    void em_RestoreNode(Node.MxpManageList config, ICompletionListener listener);

    void em_RebootNode(Node.MxpManageList config, ICompletionListener listener);

    void em_GetFreeNode(ICompletionListener listener);

    void em_ManualAddNode(Node.ManualNodeInfo config, ICompletionListener listener);

    void em_GrantNodeDel(Node.MxpManageList config, ICompletionListener listener);

    void em_GrantNodeAdd(Node.MxpManageList config, ICompletionListener listener);

    void em_QueryAddNodeResult(Node.MxpInfo config, ICompletionListener listener);

    /**
     * Takes the same UcMOlUpgrade.fw_multi_upgrade_info_t as MultiUpgrade, but the two are
     * separate methods.
     */
    void em_MultiUpgrade(UcMOlUpgrade.fw_multi_upgrade_info_t config, ICompletionListener listener);

    void em_GetWanDns(ICompletionListener listener);

    /**
     * Sends a UcMWan.WanDnsCfg, whereas SetDnsCfg sends a Wan.WanCfg, so the two DNS writes take
     * different types.
     */
    void em_SetWanDns(UcMWan.WanDnsCfg config, ICompletionListener listener);

    void em_GetDHCP(ICompletionListener listener);

    void em_SetDHCP(Advance.DhcpServerCfg config, ICompletionListener listener);

    void em_SetStaticIP(Advance.StaticIpCfg config, ICompletionListener listener);

    void em_GetStaticIP(ICompletionListener listener);

    void em_GetWPS(ICompletionListener listener);

    /**
     * This NodeWpsInfo is nested in UcMWifi. SetWpsInfo takes Wlan.NodeWpsInfo, a separate type
     * with the same simple name, so the outer class must match the method being called.
     */
    void em_SetWPS(UcMWifi.NodeWpsInfo config, ICompletionListener listener);

    void em_GetWanPower(ICompletionListener listener);

    void em_GetDeviceLimit(ICompletionListener listener);

    void em_SetDeviceLimit(Advance.RouterDeviceFlowCtrl config, ICompletionListener listener);

    void em_SetOperationMode(Advance.WorkMode config, ICompletionListener listener);

    void em_GetOperationMode(ICompletionListener listener);

    void em_GetWanStatus(ICompletionListener listener);

    void em_GetMeshKey(ICompletionListener listener);

    void em_SetMeshKey(Advance.MeshKey config, ICompletionListener listener);

    void getCloudEnable(ICompletionListener listener);

    void setCloudEnable(int enable, ICompletionListener listener);

    //获取QoS开关
    void getHandQos(String mac, ICompletionListener listener);

    //设置QoS开关
    void setHandQosEnable(int enable, String mac, ICompletionListener listener);

    /**
     * Gives one device's QoS as loose values: enable as an int, mac as a String, and upUnit and
     * downUnit as floats, and a swap of the two floats compiles silently. The other overload sends
     * a whole UcMHandQos.qos_rules message, and both start with a
     * UcMHandQos.hand_qos_set_param_opt.
     */
    void setHandQos(UcMHandQos.hand_qos_set_param_opt paramOpt, int enable, String mac, float upUnit, float downUnit, ICompletionListener listener);

    //设置Qos规则
    void setHandQos(UcMHandQos.hand_qos_set_param_opt paramOpt, UcMHandQos.qos_rules config, ICompletionListener listener);

    void getQosGlobleInfo(ICompletionListener listener);

    //设置全局QoS
    void setQosGlobleInfo(UcMHandQos.globle_qos_info config, ICompletionListener listener);

    //获取局域网下联设备最大速度限制 Qos
    void getQosSpeedMax(ICompletionListener listener);

    void getWanSpeedRate(ICompletionListener listener);

    void isMaintenance(ICompletionListener listener);

    void getSysAutoUpgrade(ICompletionListener listener);

    /**
     * url and version are consecutive Strings, so reversing them compiles. The boolean comes
     * first.
     */
    void setSysAutoUpgrade(boolean disableUpdate, String url, String version, ICompletionListener listener);

    /**
     * Although it reads, this method takes a UcMOlUpgrade.fw_upgrade_info_t argument, unlike most
     * reads here, which take only the listener.
     */
    void getMultiVersionInfo(UcMOlUpgrade.fw_upgrade_info_t config, ICompletionListener listener);

    void getSysAdvanceInfo(ICompletionListener listener);

    //设置黑白名单过滤规则
    void SetMacfilter(Macfilter.mf_lists list, ICompletionListener listener);

    //刷新mac限网规则列表
    void SetBlack(Macfilter.mf_lists list, ICompletionListener listener);

    //获取mac限网规则列表
    void GetMacfilter(ICompletionListener listener);

    /**
     * Takes the same Node.ManualNodeInfo as em_ManualAddNode. The doubling also holds for
     * QueryAddNodeResult, GrantNodeAdd, GrantNodeDel, GetNodeStatus, SetNodeLocation, RebootNode
     * and RestoreNode against their em_ forms, and each member of a pair must be implemented on
     * its own.
     */
    void ManualAddNode(Node.ManualNodeInfo config, ICompletionListener listener);

    void QueryAddNodeResult(Node.MxpInfo config, ICompletionListener listener);

    void GrantNodeAdd(Node.MxpManageList config, ICompletionListener listener);

    void GrantNodeDel(Node.MxpManageList config, ICompletionListener listener);

    void GetNodeStatus(ICompletionListener listener);

    void SetNodeLocation(Node.NodeLocation config, ICompletionListener listener);

    void RebootNode(Node.MxpManageList config, ICompletionListener listener);

    /**
     * Takes the same Node.MxpManageList as RebootNode and has no em_ counterpart.
     */
    void RebootMesh(Node.MxpManageList config, ICompletionListener listener);

    void RestoreNode(Node.MxpManageList config, ICompletionListener listener);

    void requestPwdSta(ICompletionListener listener);

    void getConflictIPInfo(ICompletionListener listener);

    //更改国家码
    void setBandInfo(UcMSystem.proto_band_info config, ICompletionListener listener);

    //获取国家码
    void getBandInfo(UcMSystem.proto_band_info config, ICompletionListener listener);

    void getSysTimeNew(ICompletionListener listener);

    /**
     * System time can be written three ways: setSysTimeNew with BasicInfo.SysTimeNew,
     * setEmSysTimeNew with UcMSystem.EmSysTimeNew, and SetSysTime with BasicInfo.TimeInfo.
     */
    void setSysTimeNew(BasicInfo.SysTimeNew config, ICompletionListener listener);

    /**
     * Passes the zone as a bare String, while SetSysTimeZone passes a BasicInfo.MeshTimeZone. The
     * two names are spelled differently, so they are separate methods.
     */
    void setSysTimeZome(String config, ICompletionListener listener);

    void requestCloudAccount(ICompletionListener listener);

    void requestUpdateCloudAccount(String config, ICompletionListener listener);

    void doCloseAccount(String config, ICompletionListener listener);

    void getSingleHost(String mac, ICompletionListener listener);

    /**
     * Takes the same G0.USR_RATE_LIMIT type that setUserRateLimit sends, so this read carries a
     * message as input.
     */
    void getUserRateLimit(G0.USR_RATE_LIMIT config, ICompletionListener listener);

    void setUserRateLimit(G0.USR_RATE_LIMIT config, ICompletionListener listener);

    void delectedSingleHostAllRules(String mac, ICompletionListener listener);

    void setSimPinInfo(UcMSystem.proto_set_sim_pin proto_set_sim_pin, ICompletionListener listener);

    /**
     * The read sends a UcMSystem.proto_sim_err_num, a different type from the
     * UcMSystem.proto_set_sim_pin that setSimPinInfo sends.
     */
    void getSimPinInfo(UcMSystem.proto_sim_err_num proto_sim_err_num, ICompletionListener listener);

    void getAllUser(ICompletionListener listener);

    void requestNotification(ICompletionListener listener);

    /**
     * on_off and on_off_black are two ints in a row, so transposing them compiles.
     */
    void setNotification(int on_off, int on_off_black, ICompletionListener listener);

    void setWifiGuestNet(UcMWifi.proto_guest_info proto_guest_info, ICompletionListener listener);

    void getWifiGuestNet(ICompletionListener listener);

    void getOperationModeWifi5(ICompletionListener listener);

    void setOperationModeWifi5(Advance.WorkMode config, ICompletionListener listener);

    void getPrivacyVersion(ICompletionListener listener);

    void getInstallPlugins(ICompletionListener listener);

    /**
     * cmd is a free String next to an int switch, so the compiler checks neither the command text
     * nor the switch value.
     */
    void setPluginsCommon(String cmd, int on_off, ICompletionListener listener);

    void getFailover(ICompletionListener listener);

    void setFailover(UcMSystem.proto_failover_message config, ICompletionListener listener);

    /**
     * WAN settings arrive as an int wanType plus an array of UcMWan.proto_wan_basic_detail. The
     * signature does not rule out an empty array or null.
     */
    void setWanInfo(int wanType, UcMWan.proto_wan_basic_detail[] config, ICompletionListener listener);

    void getWanConnectionType(ICompletionListener listener);

    void getPort(ICompletionListener listener);

    void setPort(G0.PORT_FWD_LIST config, ICompletionListener listener);

    void setScheduleReboot(UcMSystem.proto_schedule_reboot_info config, ICompletionListener listener);

    void getScheduleReboot(ICompletionListener listener);

    void GetRemarkList(ICompletionListener listener);

    /**
     * Write half of the pair with GetRemarkList, sending an Onhosts.DeviceMarkList.
     */
    void SetHostMarks(Onhosts.DeviceMarkList config, ICompletionListener listener);

    /**
     * Takes the same G0.AP_MANAGE type as setApManage.
     */
    void setAllWifi(G0.AP_MANAGE config, ICompletionListener listener);

    /**
     * Shares name, mac and a UcMRubNet.rub_net_opt with SetRubNetAccessUserOperate. Only this
     * method adds code, placed between mac and the message.
     */
    void setNotifyEnable(String name, String mac, String code, UcMRubNet.rub_net_opt config, ICompletionListener listener);

    void SetRubNetAccessUserOperate(String name, String mac, UcMRubNet.rub_net_opt config, ICompletionListener listener);

    /**
     * account and code are both Strings, so their order is not checked. cloudShareAccounts takes
     * only code, and addCloudShareAccount uses the same order as this method.
     */
    void delCloudShareAccount(String account, String code, ICompletionListener listener);

    void cloudShareAccounts(String code, ICompletionListener listener);

    void addCloudShareAccount(String account, String code, ICompletionListener listener);

    void setApManage(G0.AP_MANAGE config, ICompletionListener listener);

    /**
     * setApWifi, setApPower, setApChannel and setApName each take a whole G0.AP_INFO. The message
     * type does not tell them apart; only the method called does.
     */
    void setApWifi(G0.AP_INFO config, ICompletionListener listener);

    void setApPower(G0.AP_INFO config, ICompletionListener listener);

    void setApChannel(G0.AP_INFO config, ICompletionListener listener);

    void setApName(G0.AP_INFO config, ICompletionListener listener);

    void getApInfo(ICompletionListener listener);

    /**
     * Read half of the pair with SetPortFwdCfg, which sends an Advance.PortFwdList. getPort and
     * setPort form a separate pair built on G0.PORT_FWD_LIST.
     */
    void GetPortFwdCfg(ICompletionListener listener);

    //端口属性
    void SetPortFwdCfg(Advance.PortFwdList config, ICompletionListener listener);

    /**
     * deleteAp, resetAP and rebootAP all take a G0.AP_LIST, so one list value fits any of the
     * three.
     */
    void deleteAp(G0.AP_LIST config, ICompletionListener listener);

    void resetAP(G0.AP_LIST config, ICompletionListener listener);

    void requestMeshPwdSta(ICompletionListener listener);

    /**
     * phone, password and code are three consecutive Strings, so a reordering at a call site still
     * compiles.
     */
    void cloudVaUpdatePasswordReq(String phone, String password, String code, ICompletionListener listener);

    void cloudVaSmsReq(String countryCode, int reqType, ICompletionListener listener);

    /**
     * countryCode, lang and phone are consecutive Strings. reqType is an int here and in the other
     * verification requests, and no type limits its values.
     */
    void cloudVaSmsMatchReq(String countryCode, String lang, String phone, int reqType, ICompletionListener listener);

    void cloudVaEmailReq(String userEmail, String lang, int reqType, String code, ICompletionListener listener);

    void getWirelessTimerStatus(ICompletionListener listener);

    /**
     * enable, startHour, endHour and effectType are separate values, and no type ties the hours to
     * a range, so any int compiles.
     */
    void setWirelessTimerStatus(boolean enable, int startHour, int endHour, int effectType, ICompletionListener listener);

    void getWifiStrength(ICompletionListener listener);

    void setWifiStrength(int strength, ICompletionListener listener);

    void getSafeCheckStatus(ICompletionListener listener);

    void requestWifiChannelOpti(ICompletionListener listener);

    void setDnsOptimize(ICompletionListener listener);

    void requestRubBlackList(ICompletionListener listener);

    void deleteAllRubBlackList(ICompletionListener listener);

    void addRubWitheList(String mac, ICompletionListener listener);

    /**
     * Nicknames come as a second List beside the MACs rather than as paired entries.
     * addMultiWhiteList and removeMultiWhiteList take the same two lists, and nothing in the
     * signatures ties their lengths together.
     */
    void addMultiRubWitheList(List<String> mac, List<String> nickNames, ICompletionListener listener);

    void removeRubWitheList(String mac, ICompletionListener listener);

    void removeAllRubWitheList(String mac, ICompletionListener listener);

    /**
     * Has the same parameter list as addMultiRubWitheList but is a separate method, so callers
     * pick between them only by name.
     */
    void addMultiWhiteList(List<String> mac, List<String> nickNames, ICompletionListener listener);

    void getRubWitheList(ICompletionListener listener);

    void requestRubNetHistoryListClear(ICompletionListener listener);

    void removeMultiWhiteList(List<String> mac, List<String> nickNames, ICompletionListener listener);

    void requestSysReBoot(ICompletionListener listener);

    void rebootAP(G0.AP_LIST config, ICompletionListener listener);

    /**
     * Sends no argument, unlike SetLanguage, which sends a BasicInfo.APPLang.
     */
    void setAppLanguageToRouter(ICompletionListener listener);

    void getNetPortStatus(ICompletionListener listener);

    void getRubNetStatus(ICompletionListener listener);

    void setRubNetStatus(int on_off, ICompletionListener listener);

    void requestSysReset(ICompletionListener listener);

    void getRubNetHistoryList(ICompletionListener listener);

    void setRouterName(G0.ROUTE_INFO config, ICompletionListener listener);

    void setSimStatus(UcMWan.proto_set_sim config, ICompletionListener listener);

    /**
     * getSysBaisicInfo has three overloads. This one accepts ICompletionListener, the next accepts
     * LocalICompletionListener, and the third adds a boolean named userCache.
     */
    void getSysBaisicInfo(ICompletionListener listener);

    void getSysBaisicInfo(LocalICompletionListener listener);

    void getSysBaisicInfo(LocalICompletionListener listener, boolean userCache);

    void requestMeshLoginRouter(String accountEncry, String passEncry, ICompletionListener listener);

    void GetWpsInfo(ICompletionListener listener);

    /**
     * A separate method from getWanConnectionType; the names differ in spelling and case, so both
     * exist side by side.
     */
    void GetWanConnectType(ICompletionListener listener);

    void GetStaticRouterList(ICompletionListener listener);

    void SetStaticRouterList(Advance.StaticRouterList cfg, ICompletionListener listener);

    void GetGuestWlanCfg(ICompletionListener listener);

    void GetPlatformState(ICompletionListener listener);

    void GetWanCfg(ICompletionListener listener);

    void GetDnsCfg(ICompletionListener listener);

    void GetWlRoaming(ICompletionListener listener);

    void GetWlanCfg(ICompletionListener listener);

    void GetDhcpsCfg(ICompletionListener listener);

    void GetDiagLogUpload(ICompletionListener listener);

    void GetMeshIdInfo(ICompletionListener listener);

    void GetWanDiag(ICompletionListener listener);

    void GetIpv6Cfg(ICompletionListener listener);

    void GetQOS(ICompletionListener listener);

    void GetElink(ICompletionListener listener);

    void GetAutoMaintainCfg(ICompletionListener listener);

    void GetSysTimeZone(ICompletionListener listener);

    void GetIptvConfig(ICompletionListener listener);

    void GetHighDeviceConfig(ICompletionListener listener);

    void GetTr069Cfg(ICompletionListener listener);

    void GetNetRate(ICompletionListener listener);

    void getUpdateInfo(ICompletionListener listener);

    void getUpdateStatus(ICompletionListener listener);

    void getLedStatus(ICompletionListener listener);

    void setLedStatus(UcMEnergy.energy_led cfg, ICompletionListener listener);

    void GetHostList(ICompletionListener onCompletionListener);

    /**
     * Takes the same Wan.WanCfg type as SetDnsCfg, so a value built for one compiles for the
     * other.
     */
    void SetWanCfg(Wan.WanCfg cfg, ICompletionListener listener);

    void SetDnsCfg(Wan.WanCfg cfg, ICompletionListener listener);

    /**
     * Takes the same Wlan.WlanCfgAll type as SetWlanCfg.
     */
    void SetGuestWlanCfg(Wlan.WlanCfgAll cfg, ICompletionListener listener);

    void SetWlRoaming(Wlan.WlanRoaming cfg, ICompletionListener listener);

    void SetWlanCfg(Wlan.WlanCfgAll cfg, ICompletionListener listener);

    /**
     * Sends an Advance.DhcpCfg, whereas em_SetDHCP sends an Advance.DhcpServerCfg, so the two DHCP
     * writes take different types.
     */
    void SetDhcpsCfg(Advance.DhcpCfg cfg, ICompletionListener listener);

    void SetIpv6Cfg(Advance.IPv6Cfg cfg, ICompletionListener listener);

    void GetUPnPCfg(ICompletionListener listener);

    void SetUPnPCfg(Advance.UPnPCfg cfg, ICompletionListener listener);

    void SetWpsInfo(Wlan.NodeWpsInfo cfg, ICompletionListener listener);

    void SetLedStatus(Node.NodeLedStatus cfg, ICompletionListener listener);

    /**
     * Sends an Advance.QosRule, unrelated in type to the UcMHandQos messages that the setHandQos
     * overloads take.
     */
    void SetQOS(Advance.QosRule cfg, ICompletionListener listener);

    void SetElink(Advance.ElinkConfig cfg, ICompletionListener listener);

    void SetAutoMaintainCfg(Advance.AutoMaint cfg, ICompletionListener listener);

    void SetSysTimeZone(BasicInfo.MeshTimeZone cfg, ICompletionListener listener);

    void SetIptvConfig(Advance.IptvConfig cfg, ICompletionListener listener);

    void SetHighDeviceConfig(Advance.HighDeviceConfig cfg, ICompletionListener listener);

    void MultiUpgrade(UcMOlUpgrade.fw_multi_upgrade_info_t cfg, ICompletionListener listener);

    /**
     * cfg is an untyped Object[], so the compiler checks neither its length nor the types of its
     * elements. The result goes to a CloudICompletionListener, and an
     * AuthAssignServerManager.AuthMode comes first.
     */
    void cloudRouterList(AuthAssignServerManager.AuthMode authmode, Object[] cfg, CloudICompletionListener listener);

    void getTopology(ICompletionListener listener);

    void getGlobalMacControl(ICompletionListener listener);

    void setGlobalMacControl(UcMRubNet.globel_mac_filter cfg, ICompletionListener listener);

    void getLoveControlAllRull(ICompletionListener listener);

    void setLoveControlAppSwitch(String mac, int appid, int enable, ICompletionListener listener);

    /**
     * libid, rule and enable are three ints in a row, so a transposition compiles.
     */
    void setLoveControlLibrarySwitch(int libid, int rule, int enable, ICompletionListener listener);

    void setLoveControlTime(String mac, String macName, ICompletionListener listener);

    void setLoveControlMacSwitch(String mac, int enable, ICompletionListener listener);

    void setLoveControlTimeList(UcMLoveControl.effect_time cfg, ICompletionListener listener);

    /**
     * setLoveControlCustomUrl is overloaded by argument count. This form passes mac and macName,
     * while the next passes a single url, and both keep effectmac first and enable last.
     */
    void setLoveControlCustomUrl(int effectmac, String mac, String macName, int enable, ICompletionListener listener);

    void setLoveControlCustomUrl(int effectmac, String url, int enable, ICompletionListener listener);

    void setParentControl(UcMParentControl.parent_control_rule cfg, ICompletionListener listener);

    /**
     * Passes mac, macName, url and ruleName as Strings mixed with ints. The compiler catches an
     * int put in a String slot, but not a swap among the four Strings. The other overload sends a
     * prepared UcMParentControl.parent_control_rule instead.
     */
    void setParentControl(UcMParentControl.parent_control_set_param_opt paramOpt, int effectmac, String mac, String macName, String url, int enable, String ruleName, int ruleIndex, ICompletionListener listener);

    void getParentControl(UcMParentControl.parent_control_get_param_opt paramOpt, ICompletionListener listener);

    /**
     * Adds a mac String after paramOpt; the other getParentControl overload takes only paramOpt.
     */
    void getParentControl(UcMParentControl.parent_control_get_param_opt paramOpt, String mac, ICompletionListener listener);

    void cloudDevRename(String mac, String name, String newname, ICompletionListener listener);

    void cloudWhereRouterQ(AuthAssignServerManager.AuthMode authmode, CmdRouterListAResult.DevInfo cfg, ICompletionListener listener);

    /**
     * cloudWhereRouterQ names the router either by a CmdRouterListAResult.DevInfo or, here, by a
     * routerId String. Unlike cloudRouterList, both forms report through a plain
     * ICompletionListener.
     */
    void cloudWhereRouterQ(AuthAssignServerManager.AuthMode authmode, String routerId, ICompletionListener listener);

    void cloudBindRouteQ(String routerId, ICompletionListener listener);

    void guardCloudBindRouteQ(String routerId, ICompletionListener listener);

    /**
     * Takes routerid and meshid as two Strings, and guardCloudBindMeshRouteQ uses the same order,
     * so reversing them compiles.
     */
    void cloudBindMeshRouteQ(String routerid, String meshid, ICompletionListener listener);

    void guardCloudBindMeshRouteQ(String routerid, String meshid, ICompletionListener listener);

    /**
     * cloudAppCloudAuthK, cloudAppEncryptK, cloudAppCloudAuthQ and cloudAppEncryptQ each have two
     * overloads that differ only in listener type, DevicesICompletionListener or
     * CloudICompletionListener. The compile-time type of the listener argument picks the overload.
     */
    void cloudAppCloudAuthK(byte[] bytes, DevicesICompletionListener iCompletionListener);

    void cloudAppEncryptK(byte[] bytes, DevicesICompletionListener iCompletionListener);

    void cloudAppCloudAuthK(byte[] bytes, CloudICompletionListener iCompletionListener);

    void cloudAppEncryptK(byte[] bytes, CloudICompletionListener iCompletionListener);

    void cloudAppCloudAuthQ(CloudICompletionListener cloudICompletionListener);

    void cloudAppEncryptQ(CloudICompletionListener iCompletionListener);

    void cloudAppCloudAuthQ(DevicesICompletionListener cloudICompletionListener);

    void cloudAppEncryptQ(DevicesICompletionListener iCompletionListener);

    /**
     * acc and pwd are consecutive Strings, and the result goes to a plain ICompletionListener
     * rather than a CloudICompletionListener.
     */
    void cloudAppDirectAuthQ(String acc, String pwd, ICompletionListener cloudICompletionListener);

    void pushRegister(String key, String token, String devid, String alias, String deviceId, ICompletionListener iCompletionListener);

    /**
     * The first pushRegister takes five Strings ending in deviceId. This one drops deviceId and
     * puts an AuthMode and a url in front. pushUnRegister follows this second form but leaves out
     * alias.
     */
    void pushRegister(AuthAssignServerManager.AuthMode authMode, String url, String key, String token, String devid, String alias, ICompletionListener iCompletionListener);

    void pushUnRegister(AuthAssignServerManager.AuthMode authMode, String url, String key, String token, String devid, ICompletionListener iCompletionListener);

    /**
     * macs and alias are two separate String arrays, so nothing in the signature keeps their
     * lengths equal.
     */
    void cloudSnListDelQ(String[] macs, String[] alias, ICompletionListener iCompletionListener);

    void cloudAppNewVerQ(AuthAssignServerManager.AuthMode authmode, ICompletionListener iCompletionListener);

    /**
     * The login data is an org.json JSONObject, the only place that import is used.
     */
    void cloudPartyLogin(String acc, JSONObject jsonData, CloudICompletionListener iCompletionListener);

    void spdtestStart(Advance.SpdTestStart cfg, ICompletionListener listener);

    //查询em模式是否配置过
    void GetIsSuilt(ICompletionListener listener);

    //设置引导页已经完成
    void SetGuideDone(ICompletionListener listener);

    void getMobileInternet(ICompletionListener listener);

    void getEmSysTimeNew(ICompletionListener listener);

    /**
     * Write paired with getMobileInternet, sending a UcMSystem.proto_set_internet_info.
     */
    void setMobileInternet(UcMSystem.proto_set_internet_info cfg, ICompletionListener listener);

    void setMobileProfile(UcMSystem.proto_profile_info cfg, ICompletionListener listener);

    void getLteNetworkInfo(ICompletionListener listener);

    void setEmSysTimeNew(UcMSystem.EmSysTimeNew cfg, ICompletionListener listener);

    void getSimStatus(ICompletionListener listener);

    void getMobileData(ICompletionListener listener);

    /**
     * Write paired with getMobileData, sending a UcMSystem.proto_set_lte_traffic.
     */
    void setMobileData(UcMSystem.proto_set_lte_traffic cfg, ICompletionListener listener);

    void getWanInfo(ICompletionListener listener);

    void SetSysTime(BasicInfo.TimeInfo cfg, ICompletionListener listener);

    /**
     * Family groups, time groups and user groups each form a Get and Set pair, with the writes
     * sending Family.familyGroup, Family.TimeGroup and Family.UserGroup.
     */
    void GetFmlyGrp(ICompletionListener listener);

    void SetFmlyGrp(Family.familyGroup cfg, ICompletionListener listener);

    void GetTimeGrp(ICompletionListener listener);

    void SetTimeGrp(Family.TimeGroup cfg, ICompletionListener listener);

    void GetUsrGrp(ICompletionListener listener);

    void SetUsrGrp(Family.UserGroup cfg, ICompletionListener listener);

    void SetLanguage(BasicInfo.APPLang cfg, ICompletionListener listener);

    //跳过指引页某一步骤
    void skipGuideStep(ICompletionListener listener);

    void SetDevAssistantCfg(Advance.DeviceAssistant cfg, ICompletionListener listener);

    /**
     * Takes the same Advance.DeviceAssistant type as SetDevAssistantCfg, so this read carries a
     * message as well.
     */
    void GetDevAssistantCfg(Advance.DeviceAssistant cfg, ICompletionListener listener);

}

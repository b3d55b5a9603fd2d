/*
 * Describes one router-type device as the app sees it, whether found locally, through the cloud,
 * or both. It holds identity, naming, versions, flags for local, online, selected and shared, and
 * the CmdWhereRouteAResult address. getMark, isQuickSet and getMqttDevType each read different
 * fields depending on whether mqttSupport equals 1. compareTo sorts local and online devices
 * first, then newer bind times. copy pulls the state of another instance into this one.
 */
package com.obrelor.router.network.net.data;

import com.blankj.utilcode.util.StringUtils;
import com.obrelor.router.network.net.cloud.CmdWhereRouteAResult;

import java.io.Serializable;

public class RouterData implements Serializable, Comparable<RouterData> {

    /**
     * 本地未获取到路由且云端没有绑定过，认为异常
     */
    public static final int DEVICE_DISCONNECT_COMMON_ERROR = -1;
    /**
     * 本地未获取到路由且云端绑定过，认为不是一个局域网
     */
    public static final int DEVICE_DISCONNECT_DIFF_ERROR = -2;


    /**
     * Values for the deviceType field; getMqttDevType checks only DEV_TYPE_G0 among them.
     */
    public static final int DEV_TYPE_ROUTER = 0;
    public static final int DEV_TYPE_MESH = 1;
    public static final int DEV_TYPE_G0 = 2;
    public static final int DEV_TYPE_EASY_MESH = 3;

    /**
     * REPEATER is the label getMark falls back to for an unnamed extender; EXTENDER is what
     * getMqttDevType returns when productType is 2.
     */
    public static final String REPEATER = "Repeater";
    public static final String EXTENDER = "extender";

    public int deviceType = 1; //  0 router,1 mesh
    public int guideDone = -1; //0-配置向导未完成,1-配置向导已完成 用来区分设备是否已经配置
    public long bindTime;
    public boolean isShared = false; // 是否分享
    public CmdWhereRouteAResult addr;
    public String mesh;
    private String sn;
    private String mac;
    private String firm;
    private String ssid = "";
    private String mark = "";
    private String softVersion = "";
    private boolean isSelected;
    private boolean isOnline;
    private boolean isLocal;
    private boolean localIsCloudBind;
    /**
     * Only the value 1 counts as MQTT support in isMqttSupport; any other value is treated like 0.
     */
    private int mqttSupport = 0;  //0--设备不支持mqtt功能
    /**
     * Read by isQuickSet only while MQTT is supported; otherwise guideDone decides.
     */
    private int quickSet =  0;
    /**
     * With MQTT support, 0 maps to "mesh", 2 maps to the extender type, and every other value,
     * including this default of -1, maps to "router".
     */
    private int productType = -1;
    private String deviceName = "";
    private String location = "";
    private int bindFlag = -1;
    private int passwdType = 1; // 1-合格，其他-不合格
    private boolean encrypt; // false-密文 true-明文
    private String integrateVer = "";
    private String modelCompatibleVer = "";
    /**
     * Starts at 3; here it is only stored and carried over by copy, and toString leaves it out.
     */
    private int keepTimes = 3;

    @Override
    public String toString() {
        return "RouterData{" +
                "addr=" + addr +
                ", sn=" + sn +
                ", mac=" + mac +
                ", mesh=" + mesh +
                ", firm=" + firm +
                ", ssid=" + ssid +
                ", mark=" + mark +
                ", location=" + location +
                ", mqttSupport=" + mqttSupport +
                ", quickSet=" + quickSet +
                ", deviceType=" + deviceType +
                ", guideDone=" + guideDone +
                ", bindTime=" + bindTime +
                ", isShared=" + isShared +
                ", isSelected=" + isSelected +
                ", isOnline=" + isOnline +
                ", localIsCloudBind=" + localIsCloudBind +
                ", isLocal=" + isLocal +
                ", softVersion='" + softVersion + '\'' +
                ", productType=" + productType +
                ", deviceName='" + deviceName + '\'' +
                ", bindFlag=" + bindFlag +
                ", passwdType=" + passwdType +
                ", encrypt=" + encrypt +
                ", integrateVer='" + integrateVer + '\'' +
                ", modelCompatibleVer='" + modelCompatibleVer + '\'' +
                '}';
    }

    /**
     * With MQTT support the name comes from deviceName, and the fallback for a blank name depends
     * on the type. For example, productType 2 with deviceName "  " gives "Repeater", and
     * productType 0 with deviceName "" gives firm. Without MQTT support the stored mark is
     * returned and deviceName is ignored.
     */
    public String getMark() {
        if(isMqttSupport()) {
            // Comparing with == works because getMqttDevType returns the EXTENDER constant itself,
            // so the references are identical.
            if (getMqttDevType() == EXTENDER) {
                if (StringUtils.isTrimEmpty(deviceName)) {
                    return REPEATER;
                }
                return deviceName;
            }
            if (StringUtils.isTrimEmpty(deviceName)) {
                return firm;
            }
            return deviceName;
        }
        return mark;
    }

    public int getBindFlag() {
        return bindFlag;
    }

    public void setBindFlag(int bindFlag) {
        this.bindFlag = bindFlag;
    }

    public boolean isMqttSupport() {
        return mqttSupport==1;
    }

    public RouterData setMqttSupport(int mqttSupport) {
        this.mqttSupport = mqttSupport;
        return this;
    }
    /**
     * Without MQTT support the answer is whether guideDone is 0, so the default guideDone of -1
     * gives false.
     */
    public boolean isQuickSet() {
        if(isMqttSupport()){
            return  quickSet==1;
        }else{
            return guideDone==0;
        }
    }
    public RouterData setQuickSet(int quickSet) {
        this.quickSet = quickSet;
        return this;
    }
    /**
     * Always returns one of "mesh", "router" or EXTENDER.
     */
    public String getMqttDevType(){
        if(isMqttSupport()){
            if (productType != 0) {
                switch (productType) {
                    case 2:
                        return  EXTENDER;
                    default:
                        return "router";
                }
            }else{
                return "mesh";
            }
        }else {
            // The non-MQTT path infers the type from the mesh string. A non-blank mesh gives
            // "mesh" unless deviceType is DEV_TYPE_G0; for example, mesh "m1" with deviceType 2
            // gives "router".
            if(!StringUtils.isTrimEmpty(mesh)&&deviceType!=DEV_TYPE_G0) {
                return "mesh";
            }else{
                return "router";
            }
        }
    }
    public int getProductType() {
        return productType;
    }

    public RouterData setProductType(int productType) {
        this.productType = productType;
        return this;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public RouterData setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getLocation() {
        return location;
    }

    public RouterData setLocation(String location) {
        this.location = location;
        return this;
    }

    public RouterData setMark(String mark) {
        this.mark = mark;
        return this;
    }

    public String getMesh() {
        return mesh;
    }

    public RouterData setMesh(String mesh) {
        this.mesh = mesh;
        return this;
    }

    public long getBindTime() {
        return bindTime;
    }

    public RouterData setBindTime(long bindTime) {
        this.bindTime = bindTime;
        return this;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public RouterData setOnline(boolean online) {
        isOnline = online;
        return this;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public RouterData setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }

    public String getFirm() {
        return firm;
    }

    public RouterData setFirm(String firm) {
        this.firm = firm;
        return this;
    }

    public String getSn() {
        return sn;
    }

    public RouterData setSn(String sn) {
        this.sn = sn;
        return this;
    }

    public String getMac() {
        return mac;
    }

    public RouterData setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public RouterData setLocal(boolean local) {
        isLocal = local;
        return this;
    }

    public RouterData setLocalIsCloudBind(boolean localIsCloudBind) {
        this.localIsCloudBind = localIsCloudBind;
        return this;
    }

    public boolean isLocalIsCloudBind() {
        return localIsCloudBind;
    }

    public String getSsid() {
        return ssid;
    }

    public RouterData setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public boolean isShared() {
        return isShared;
    }

    public RouterData setShared(boolean shared) {
        isShared = shared;
        return this;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    /** The same as getSoftVersion (the name the older router pages use). */
    public String getRouterSoftVersion() {
        return softVersion;
    }

    /**
     * Delegates so that both setter names write the same softVersion field and return this for
     * chaining.
     */
    public RouterData setRouterSoftVersion(String softVersion) {
        return setSoftVersion(softVersion);
    }

    public RouterData setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
        return this;
    }

    public CmdWhereRouteAResult getAddr() {
        return addr;
    }

    public void setAddr(CmdWhereRouteAResult addr) {
        this.addr = addr;
    }

    public int getPasswdType() {
        return passwdType;
    }

    public RouterData setPasswdType(int passwdType) {
        this.passwdType = passwdType;
        return this;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public RouterData setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
        return this;
    }

    public String getIntegrateVer() {
        return integrateVer;
    }

    public RouterData setIntegrateVer(String integrateVer) {
        this.integrateVer = integrateVer;
        return this;
    }

    public String getModelCompatibleVer() {
        return modelCompatibleVer;
    }

    public RouterData setModelCompatibleVer(String modelCompatibleVer) {
        this.modelCompatibleVer = modelCompatibleVer;
        return this;
    }

    /**
     * 先按本地连接的路由器优先，按绑定时间先后顺序. 权重： 是否本地连接-100 是否在线-10
     */
    @Override
    public int compareTo(RouterData o) {
        // A higher getLevel sorts first. On a tie, the larger bindTime sorts first, because the
        // arguments to Long.compare are swapped. For example, a local offline device (level 100)
        // comes before a remote online one (level 10). Two devices at level 110 bound at 5 and 9
        // sort as 9, then 5.
        int wait = 0;
        if (this.getLevel() != o.getLevel()) {
            // The levels differ in this branch, so >= behaves as > and a higher level gives -1.
            wait = this.getLevel() >= o.getLevel() ? -1 : 1;
        } else {
            wait = Long.compare(o.bindTime, this.bindTime);
        }
        return wait;
    }

    /**
     * Can only be 0, 10, 100 or 110. Being local outweighs being online, and the selected and
     * shared flags play no part.
     */
    protected int getLevel() {
        int result = 0;
        if (isLocal) {
            result += 100;
        }
        if (isOnline) {
            result += 10;
        }
        return result;
    }

    public int getKeepTimes() {
        return keepTimes;
    }

    public void setKeepTimes(int keepTimes) {
        this.keepTimes = keepTimes;
    }

    /**
     * copy值
     * @param data
     */
    public void copy(RouterData data) {
        // Overwrites every field except mac, which keeps its current value. The address is not
        // reassigned: addr.copy is called on this object's existing addr, so addr must be non-null
        // here or a NullPointerException is thrown.
        deviceType = data.deviceType;
        guideDone = data.guideDone;
        bindTime = data.bindTime;
        isShared = data.isShared;
        isSelected = data.isSelected;
        isOnline = data.isOnline;
        localIsCloudBind = data.localIsCloudBind;
        isLocal = data.isLocal;
        mesh = data.mesh;
        sn = data.sn;
        firm = data.firm;
        ssid = data.ssid;
        mark = data.mark;
        softVersion = data.softVersion;
        addr.copy(data.addr);
        mqttSupport = data.mqttSupport;
        quickSet = data.quickSet;
        productType = data.productType;
        deviceName = data.deviceName;
        location = data.location;
        bindFlag = data.bindFlag;
        passwdType = data.passwdType;
        encrypt = data.encrypt;
        integrateVer = data.integrateVer;
        modelCompatibleVer = data.modelCompatibleVer;
        keepTimes = data.keepTimes;
    }
}

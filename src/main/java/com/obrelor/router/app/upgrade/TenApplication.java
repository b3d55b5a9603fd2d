/*
 * Holds the app's shared state (router address, session token, connection and link type, PPPoE and
 * static-IP settings, remote-router login, device info and usage timestamps) and hands it out
 * through one static instance. onCreate stores that instance, registers with AppManager, gets the
 * connection and service factories, loads AppConfig and finally calls restoreState. On low memory
 * or a complete memory trim, saveState writes the fields to several SharedPreferences files; at
 * the next create restoreState reads each group back and clears its file, so a saved snapshot is
 * applied only once.
 */
package com.obrelor.router.app.upgrade;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.obrelor.router.app.link.Connection;
import com.obrelor.router.app.link.LinkType;
import com.obrelor.router.app.link.TaskQueue;
import com.obrelor.router.app.link.factory.ConnectionFactory;
import com.obrelor.router.app.link.factory.ServiceFactory;
import com.obrelor.router.app.model.router.DeviceInfo;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.app.util.AppConfig;
import com.obrelor.router.app.util.AppManager;
import com.obrelor.router.app.util.ConfigLoader;

import java.util.HashMap;

/**
 * <b>功能描述：</b>该类用于存储、管理必要的变量等信息，保存在Application中<br/>
 */
public class TenApplication extends Application {
    
    /**
     * The app runs under the program's own Application: on first use this one is made over it,
     * attached and created as the system makes an application.
     */
    public static TenApplication getInstance() {
        // onCreate assigns instance, so after this block instance is the new object and later
        // calls reuse it; the base context is attached first because onCreate reads preferences
        // through it.
        if (instance == null) {
            TenApplication app = new TenApplication();
            app.attachBaseContext(NetWorkUtils.getInstence().getMain());
            app.onCreate();
        }
        return instance;
    }

    /**
     * 恢复保存的变量
     */
    private void restoreState() {
        
        // Each group is read only when its marker key exists, and its file is then cleared, so
        // values written by saveState are applied at most once.
        SharedPreferences connSharedPref = getSharedPreferences("router_connection", MODE_PRIVATE);
        if (connSharedPref.contains("session")) {
            sessionToken = connSharedPref.getString("session", "");
            // -1 matches the field's starting value when no type was saved.
            connectionType = connSharedPref.getInt("connection_type", -1);
            identifier = connSharedPref.getString("identifier", "");
            connSharedPref.edit().clear().apply();
        }

        // 静态ip的sp
        SharedPreferences ipSharedPref = getSharedPreferences("static_ip", MODE_PRIVATE);
        if (ipSharedPref.contains("ip")) {
            staticIp = ipSharedPref.getString("ip", "");
            mask = ipSharedPref.getString("mask", "");
            gateway = ipSharedPref.getString("gateway", "");
            dns1 = ipSharedPref.getString("dns1", "");
            dns2 = ipSharedPref.getString("dns2", "");
            ipSharedPref.edit().clear().apply();
        }

        // PPPoE的sp
        SharedPreferences pppoeSharedPref = getSharedPreferences("pppoe", MODE_PRIVATE);
        if (pppoeSharedPref.contains("username")) {
            pppoeUsername = pppoeSharedPref.getString("username", "");
            pppoePassword = pppoeSharedPref.getString("password", "");
            pppoeSharedPref.edit().clear().apply();
        }
        
        // 连接方式的sp
        SharedPreferences linkSharedPref = getSharedPreferences("link", MODE_PRIVATE);
        if (linkSharedPref.contains("link_type")) {
            // The link type is stored by ordinal, so reordering the LinkType constants changes
            // what saved values mean. An index outside values() throws.
            linkType = LinkType.values()[linkSharedPref.getInt("link_type", 0)];
            linkSharedPref.edit().clear().apply();
        }
        
        // 远程连接路由的sp
        SharedPreferences routerSharedPref = getSharedPreferences("remote_router", MODE_PRIVATE);
        if (routerSharedPref.contains("router_id")) {
            routerId = routerSharedPref.getString("router_id", "");
            routerPassword = routerSharedPref.getString("router_psw", "");
            routerSharedPref.edit().clear().apply();
        }
       
        // 路由信息的SP
        SharedPreferences deviceInfoSharedPef = getSharedPreferences("device_info", MODE_PRIVATE);
        // A DeviceInfo is built only when api_level was saved; otherwise deviceInfo stays as it
        // was, which is null at create time.
        if (deviceInfoSharedPef.contains("api_level")) {

            deviceInfo = new DeviceInfo();
            deviceInfo.apiLevel = deviceInfoSharedPef.getInt("api_level", 1);
            deviceInfo.vendor = deviceInfoSharedPef.getString("vendor", "");
            deviceInfo.productName = deviceInfoSharedPef.getString("product_name", "");
            deviceInfo.fwVersion = deviceInfoSharedPef.getString("fw_version", "");
            deviceInfoSharedPef.edit().clear().apply();
        }
    }
    
    /**
     * 保存间歇的信息
     */
    private void saveState() {

        // 连接变量的sp
        SharedPreferences connSharedPref = getSharedPreferences("router_connection", MODE_PRIVATE);
        // Each group is written with apply, which returns at once and writes to disk in the
        // background.
        connSharedPref
                .edit()
                .putString("session", sessionToken).putInt("connection_type", connectionType)
                .putString("identifier", identifier).apply();

        // 静态ip的sp
        SharedPreferences ipSharedPref = getSharedPreferences("static_ip", MODE_PRIVATE);
        ipSharedPref.edit().putString("ip", staticIp).putString("mask", mask)
                .putString("gateway", gateway).putString("dns1", dns1).putString("dns2", dns2).apply();

        // PPPoE的sp
        SharedPreferences pppoeSharedPref = getSharedPreferences("pppoe", MODE_PRIVATE);
        pppoeSharedPref.edit().putString("username", pppoeUsername).putString("password", pppoePassword).apply();
        
        // 连接类型的sp
        if(linkType != null) {
            SharedPreferences linkSharedPref = getSharedPreferences("link", MODE_PRIVATE);
            linkSharedPref.edit().putInt("link_type", linkType.ordinal()).apply();
        }
       
        // 远程连接路由的sp
        SharedPreferences routerSharedPref = getSharedPreferences("remote_router", MODE_PRIVATE);
        // putString with a null value removes the key, so while routerId is still null no
        // router_id is stored and restoreState skips this group.
        routerSharedPref.edit().putString("router_id", routerId).putString("router_psw", routerPassword).apply();
        
        // 路由信息的SP
        if(deviceInfo != null) {
            SharedPreferences deviceInfoSharedPef = getSharedPreferences("device_info", MODE_PRIVATE);
            deviceInfoSharedPef.edit().putInt("api_level", deviceInfo.apiLevel)
                    .putString("vendor", deviceInfo.vendor).putString("product_name", deviceInfo.productName)
                    .putString("fw_version", deviceInfo.fwVersion).apply();
        }
        
    }

   

    @Override
    public void onCreate() {
        super.onCreate();

        // instance is set first so that getInstance, and AppConfig.init below, see this object
        // during the rest of the setup.
        instance = this;
        AppManager.register((Application) getApplicationContext());

        // 实例化连接工厂
        connectionFactory = ConnectionFactory.getInstance();

        // 实例化服务工厂
        serviceRegistry = ServiceFactory.getInstance();

        AppConfig.init(ConfigLoader.load(instance));

        // Restoring comes last, after the factories and configuration are in place.
        restoreState();
    }

   

    @Override
    public void onLowMemory() {
        
        // State is saved before the call to the superclass.
        saveState();

        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        // Only TRIM_MEMORY_COMPLETE saves state; every other level only reaches the superclass.
        switch (level) {
        case TRIM_MEMORY_COMPLETE:
            saveState();
            break;

        default:
            break;
        }
        super.onTrimMemory(level);
    }

    /**
     * 连接工厂
     */
    private ConnectionFactory connectionFactory = null;

    /**
     * 获取连接
     * 
     * @return
     */
    public Connection getConnection() {
        // connectionFactory is null until onCreate has run.
        return connectionFactory.getConnection();
    }

    /**
     * 连接类型
     */
    private int connectionType = -1;

    /**
     * 服务工厂
     */
    private ServiceFactory serviceRegistry = null;

    // 路由的IP
    public String routerIp = "192.168.1.1";

    /**
     * Port paired with routerIp; setRouterIp changes only the address.
     */
    public int routerPort = 9000;

    /**
     * Set through setDeviceId and read through getAppDeviceId; null until set.
     */
    private String deviceId;

    /**
     * Null until setAppContext; PushService casts it to Activity when showing its failure dialog.
     */
    private Context appContext;

    /**
     * Only stored and returned here; null until setHost.
     */
    private String host;

    /**
     * Assigned in onCreate, whether the system or getInstance creates the object.
     */
    private static TenApplication instance;

    // 记录功能点使用时间的MAP
    private HashMap timestamps = new HashMap();

    /**
     * 用于保存session
     */
    private String sessionToken = "";

    /**
     * Empty until setSession is called or a saved session is restored.
     */
    public String getSession() {
        return sessionToken;
    }

    /**
     * 路由设备信息
     */
    private DeviceInfo deviceInfo;

    /**
     * Username and password are set together through setPppoeCredentials and saved and restored as
     * one group.
     */
    private String pppoeUsername = "";

    private String pppoePassword = "";

    /**
     * 记录静态IP的临时数据
     */
    private String staticIp = "";

    /**
     * mask, gateway and both DNS entries are set together with staticIp through setStaticIp and
     * saved and restored as one group keyed on ip.
     */
    private String mask = "";

    private String gateway = "";

    private String dns1 = "";

    private String dns2 = "";

    /**
     * 连接路由的方式
     */
    public LinkType linkType = LinkType.LOCAL_LINK;

    /**
     * Returns the TaskQueue held by the service factory; PushService runs its dispatch loop on it.
     * serviceRegistry is null before onCreate.
     */
    public TaskQueue getLinkManager() {
        return serviceRegistry.getTaskQueue();
    }

    public void setSession(String token) {
        this.sessionToken = token;
    }

    /**
     * 保存连接ID
     */
    private String identifier = "";

    /**
     * Saved with the session and connection type and restored only when a session was saved.
     */
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * 远程路由的ID和密码
     */
    private String routerId;

    /**
     * Saved under router_psw in the same file as routerId and restored only when router_id exists.
     */
    private String routerPassword;

    public String getRouterId() {
        return routerId;
    }

    public void setRouterId(String routerId) {
        this.routerId = routerId;
    }

    public String getRouterPassword() {
        return routerPassword;
    }

    public void setRouterPassword(String routerPassword) {
        this.routerPassword = routerPassword;
    }

    /**
     * 用于保存登陆时的联网类型
     * 
     * @param connectionType
     */
    public void setConnectionType(int connectionType) {
        // Saved with the session group; -1 means no type has been set.
        this.connectionType = connectionType;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * Replacing it here also changes what saveState writes under api_level and the other device
     * keys.
     */
    public void setDeviceInfo(DeviceInfo info) {
        deviceInfo = info;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /** The router the start found (the start replaces it with an empty one first). */
    private com.obrelor.router.app.core.model.RouterInfo routerInfo;

    public void setRouterInfo(com.obrelor.router.app.core.model.RouterInfo info) {
        routerInfo = info;
    }

    /**
     * Returns the configuration that onCreate passed to AppConfig.init.
     */
    public AppConfig getAppConfig() {
        return AppConfig.getInstance();
    }

    public void setRouterIp(String ip) {
        routerIp = ip;
    }

    public void setPppoeCredentials(String username, String psw) {
        pppoeUsername = username;
        pppoePassword = psw;
    }

    /**
     * The parameters shadow the fields, so this is needed for all but the IP.
     */
    public void setStaticIp(String ip, String mask, String gateway, String dns1, String dns2) {
        staticIp = ip;
        this.mask = mask;
        this.gateway = gateway;
        this.dns1 = dns1;
        this.dns2 = dns2;
    }

    /**
     * 用户记录某个功能点最近的使用时间
     * 
     * @param key
     */
    public void recordTime(String key) {
        // The time is boxed as a Long and replaces any earlier time for the same key.
        timestamps.put(key, System.currentTimeMillis());
    }

    /**
     * 判断某个功能点是否在最近的一小时内有用户点击功能
     * 
     * @param key
     * @return
     */
    public boolean isRecent(String key) {

        // 3600000 ms is one hour: a key recorded 59 minutes ago gives true, one recorded 61
        // minutes ago or never recorded gives false.
        if (timestamps.containsKey(key)) {
            long time = ((Long) timestamps.get(key)).longValue();
            if ((System.currentTimeMillis() - time) < 3600000L) {
                return true;
            }
        }
        return false;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getStaticIp() {
        return staticIp;
    }

    public String getMask() {
        return mask;
    }

    public String getGateway() {
        return gateway;
    }

    public String getDns1() {
        return dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public String getPppoeUsername() {
        return pppoeUsername;
    }

    public String getPppoePassword() {
        return pppoePassword;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public Context getAppContext() {
        return appContext;
    }

    /** Named so as not to override Context.getDeviceId() (an int since API 34); nothing calls it by its first name. */
    public String getAppDeviceId() {
        return deviceId;
    }

}

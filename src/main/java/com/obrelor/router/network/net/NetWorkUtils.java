/*
 * Holds the app's shared router state: static maps and queues that exist before any instance, and
 * one lazily created instance from getInstence that carries page settings and the network watch. A
 * request goes through putListener, which stores its listener by id and may wrap it in a proxy
 * registered for its request type. putListener also starts a timer whose timeout goes through
 * occurException and errHandler to the listener on the main thread. Routers found by the UDP
 * search pass from the NetworkObserver callback to addRouter and updateLocal into routerDatas, and
 * getRouterDatas prunes entries no longer answering. bindApplication must store the Application
 * before init registers the Wi-Fi callback, because init reads that field directly.
 */
package com.obrelor.router.network.net;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elvishew.xlog.XLog;
import com.obrelor.router.network.net.cloud.CmdAppNewVerAResult;
import com.obrelor.router.network.net.cloud.CmdWhereRouteAResult;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.netutil.BaseRequestData;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1800Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.mesh.udp.NetworkObserver;
import com.obrelor.router.network.net.mesh.udp.TlvMeshUdp;
import com.obrelor.router.network.net.socket.IRequestService;
import com.obrelor.router.network.net.socket.RequestManager;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.router.network.net.util.BytesUtils;
import com.obrelor.router.network.net.util.EncryptUtils;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * Static fields are reachable without an instance, while instance fields live on the single object
 * getInstence creates; setmLinkType calls getInstence itself, so it may create that object as a
 * side effect.
 */
public class NetWorkUtils {
    public static final String MODE_LTE = "4G07";

    protected static final String TAG = "NetWorkUtils";

    /**
     * Request type mapped to the proxy that putListener wraps around each listener of that type;
     * setListenerProxy only adds keys, so the first proxy given for a type stays for the life of
     * the process.
     */
    private static final ConcurrentHashMap<Short, ProxyListener> sListenerProxyMap = new ConcurrentHashMap<>();

    /**
     * Routers answering the UDP search, keyed by serial number; updateLocal adds them,
     * getRouterDatas prunes silent ones and both delRouter methods and clearRouters remove them.
     */
    private static HashMap<String, RouterData> routerDatas = new HashMap<>();
    /**
     * A separate list filled from outside through setLocalRouters; getLocalRouter searches only
     * this list, never routerDatas.
     */
    private static ArrayList<RouterData> localRouters = new ArrayList<>();

    public static LinkedBlockingDeque<BaseRequestData> mRequestDeque = new LinkedBlockingDeque<>();
    /**
     * Pending requests keyed by request id; every access in this class locks on the map object
     * itself, so code that reaches it through getmListenerMap must lock on it too to keep that
     * rule.
     */
    private static HashMap<Integer, ICompletionListener> mListenerMap = new HashMap<>();
    /**
     * Static, so every instance and static caller sees the same value; getBaseInfo puts in a
     * placeholder whose sn is "" the first time it is read while unset.
     */
    private static Protocal0100Parser baseInfo;

    /**
     * Pool of free request ids that initIdQueue fills with -128 to 127 without 0, which is 255
     * values; getListenerById puts an id back only when it found a listener for it.
     */
    public static LinkedBlockingQueue<Integer> mIdQueue;

    public static NetWorkUtils netWorkUtils;
    private static Application main;
    private static String userName;
    private static String passWord;
    private static String mRouterId;
    private static String mRouterCloudPsw;
    private static Constants.LinkType mLinkType = Constants.LinkType.LOCAL_LINK;               //链接方式
    /**
     * errHandler is built on this looper, so timeout failures reach their listeners on the main
     * thread whatever thread the timer ran on.
     */
    public static Looper looper = Looper.getMainLooper();
    private Class connectService;
    private Class jobConnectService;
    private boolean isCloseDual = false;
    private boolean isHasDual = false;
    private int pwdIsNone = -101;
    private int mode = -1;
    private int workMode = -1;
    private int ispMode = -1;
    private int connectionType = -1;
    private int mConnectType = -1;
    private boolean isShowGuide = true;
    private Map<String,String> hostNameMap;
    private boolean isBridge;//是否为桥接
    private String mHost = "";//当前主机名
    private String wizardIP = "";//向导静态IP
    private String wizardMask = "";//向导静态IP掩码
    private String wizardGateway = "";//向导静态IP网关
    private String wizardDns1 = "";//向导静态IP主DNS
    private String wizardDns2 = "";//向导静态IP副DNS
    public String wizardUsername = "";//向导PPPOE账号
    public String wizardPassword = "";
    private JSONObject jsonObject;
    private List<Advance.PortFwdCfg> mRules;//虚拟服务器规则列表
    private List<Family.familyRule> familyRules;//家长控制规则列表
    private List<Family.DeviceInfo> allDev;//所有设备列表
    private boolean isWan2Open = false;

    private boolean highModeOpen = false; //高负载模式
    private boolean isNewIsp = false;
    private boolean isShared = false;//第三方APP是否已分享
    private List<Onhosts.DevicMarks> marksList;//插件标记设备列表
    private volatile boolean isGetAllLocalRouter = false;               //本地模式是否获取到了所有路由器列表
    private boolean isShowNoconnectionFragment = false;//是否显示网络异常的fragment
    private Class mainActivity;
    private Class meshRoutersActivity;
    /** The cloud account screens the account dialogs open (the app sets them). */
    private Class loginActivity;
    private Class forgetPasswordActivity;

    private int curWanId = -1;
    public boolean hasMainWan = false;
    private String deviceId;//当前做操作的设备
    private CmdAppNewVerAResult  cmdAppNewVerAResult;
    private String mProductMode;
    /**
     * 产品的真实型号
     * */
    private String actualProductMode;
    private List<String> deviceCommonModels;

    /**
     * 竖版的常用型号
     * */
    private List<String> deviceCommonModelsVert;

    /**
     * mesh 横版的常用型号
     * */
    private List<String> deviceCommonModelsMesh;

    /**
     * mesh 竖版的常用型号
     * */
    private List<String> deviceCommonModelsMeshVert;
    private String mSsid;//第三方app当前ssid
    /**
     * Unpacks what occurException posts: what is the error code and obj the listener; a message
     * with a null obj is passed on to the base handler without any callback.
     */
    private static Handler errHandler = new Handler(looper){
        @Override
        public void handleMessage(Message msg) {
            ICompletionListener listener = (ICompletionListener) msg.obj;
            if(listener != null){
                listener.onFailure(msg.what);
            }
            super.handleMessage(msg);
        }
    };
    private boolean isSimplify = false;//是否是极简模式
    private List<String> removeSnList = new ArrayList<>();
    private ConnectivityManager.NetworkCallback networkCallback;
    private ConnectivityManager connectivityManager;
    private Network currentNetwork;

    /**
     * Copy-on-write so the Wi-Fi callback can iterate it while a page adds a listener from another
     * thread; listeners receive 1 when a network becomes available and 2 when the current one is
     * lost.
     */
    private CopyOnWriteArrayList<NetChangedListener> netChangedListeners = new CopyOnWriteArrayList<>();
    public interface NetChangedListener {
        void onChanged(int res);
    }

    /**
     * Private, so the only instance comes from getInstence; it takes the shared RequestManager
     * that getmRequestManager later asks for its request service.
     */
    private NetWorkUtils(){
        if(mRequestManager == null){
            mRequestManager = RequestManager.getRequestManager();
        }
    }

    /**
     * True when the current WAN id is 2 or when hasMainWan has been set; both values are written
     * from outside, through setCurWanId and the public field.
     */
    public boolean workLteWan(){
        return curWanId ==2 || hasMainWan;
    }

    public String getHost() {
        return mHost;
    }

    public void setHost(String value){
        mHost = value;
    }

    public List<Family.familyRule> getFamilyRules() {
        return familyRules;
    }

    public void setFamilyRules(List<Family.familyRule> families) {
        familyRules = families;
    }

    public List<Advance.PortFwdCfg> getmRules() {
        return mRules;
    }

    public void setmRules(List<Advance.PortFwdCfg> rulesList) {
        mRules = rulesList;
    }

    public List<Family.DeviceInfo> getAllDev() {
        return allDev;
    }

    public void setAllDev(List<Family.DeviceInfo> devs) {
        allDev = devs;
    }

    public String getWizardIP() {
        return wizardIP;
    }

    public String getWizardMask() {
        return wizardMask;
    }

    public String getWizardGateway() {
        return wizardGateway;
    }

    public String getWizardDns1() {
        return wizardDns1;
    }

    public String getWizardDns2() {
        return wizardDns2;
    }

    public void SetWizardPppoe(String username, String password) {
        wizardUsername = username;
        wizardPassword = password;
    }

    public void SetWizardStatic(String ip, String mask, String gateway, String dns1, String dns2) {
        wizardIP = ip;
        wizardMask = mask;
        wizardGateway = gateway;
        wizardDns1 = dns1;
        wizardDns2 = dns2;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject value) {
        jsonObject = value;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int m) {
        LogUtil.d(TAG,"set mode: "+m);
        mode = m;
    }

    public int getWorkMode() {
        return workMode;
    }

    public void setWorkMode(int value) {
        workMode = value;
    }

    public boolean isBridge() {
        return isBridge;
    }

    public void setBridge(boolean bridge) {
        isBridge = bridge;
        LogUtil.d(TAG,"set isBridge: "+bridge);
    }

    public Map<String, String> getHostNameMap() {
        return hostNameMap;
    }

    public void setHostNameMap(Map<String, String> value) {
        hostNameMap = value;
    }

    public boolean isShowGuide() {
        return isShowGuide;
    }

    public void setShowGuide(boolean showGuide) {
        isShowGuide = showGuide;
    }

    public int getmConnectType() {
        return mConnectType;
    }

    public void setmConnectType(int type) {
        this.mConnectType = type;
    }

    public String getmSsid() {
        return mSsid;
    }

    public void setmSsid(String value) {
        this.mSsid = value;
    }

    // ---- what the previous version's pages keep about the app (its Application held it) ----

    /** The tag of the page a main screen opens on ("offline", "unlogin", ...); "" for the usual one. */
    private String mSupport = "";
    /**
     * Starts true, so until a page sets it the router is taken to reach the internet.
     */
    private boolean connectNet = true;
    private String routerId;
    private Protocal1800Parser mStatusList;
    private com.obrelor.old.router.Anew.push.AliyunPushDate aliyunPushDate;
    /**
     * Kept in memory per phone number only; after the process restarts getSendSMSTime answers 0
     * for every number.
     */
    private final Map<String, Long> smsSendTimes = new HashMap<>();

    public String getmSupport() {
        return mSupport;
    }

    public void setmSupport(String support) {
        // A null tag is stored as "", so readers can compare it without checking for null.
        mSupport = support == null ? "" : support;
    }

    /** Whether the router reaches the internet (the main page's trouble bar is hidden). */
    public boolean isConnectNet() {
        return connectNet;
    }

    public void setConnectNet(boolean connectNet) {
        this.connectNet = connectNet;
    }

    public String getRouterId() {
        return routerId;
    }

    public void setRouterId(String routerId) {
        this.routerId = routerId;
    }

    /** The router's password state as last read (1800). */
    public Protocal1800Parser getmStatusList() {
        return mStatusList;
    }

    public void setmStatusList(Protocal1800Parser statusList) {
        mStatusList = statusList;
    }

    /** The push message the app was opened from, until the page it opens has read it. */
    public com.obrelor.old.router.Anew.push.AliyunPushDate getAliyunPushDate() {
        return aliyunPushDate;
    }

    public void setAliyunPushDate(com.obrelor.old.router.Anew.push.AliyunPushDate date) {
        aliyunPushDate = date;
    }

    /** The cloud's text of the routers it manages, as a main page last read it (the personal centre shows it). */
    private com.obrelor.old.router.Anew.Mesh.Bean.SupportTypeBean supportBean;
    /** Whether the account holds a router outside a mesh (the personal centre reads the cloud's list). */
    private boolean mHasCustomService;

    public com.obrelor.old.router.Anew.Mesh.Bean.SupportTypeBean getSupportBean() {
        return supportBean;
    }

    public void setSupportBean(com.obrelor.old.router.Anew.Mesh.Bean.SupportTypeBean bean) {
        supportBean = bean;
    }

    public void setmHasCustomService(boolean hasCustomService) {
        mHasCustomService = hasCustomService;
    }

    /** The cookie of the feedback server's session, sent with each feedback upload. */
    private String mFeedbackSession = "";

    public String getmFeedbackSession() {
        return mFeedbackSession;
    }

    public void setmFeedbackSession(String session) {
        mFeedbackSession = session == null ? "" : session;
    }

    /** When a verification code was last sent to this number (the code screens wait before sending again). */
    public void saveSendSMSTime(String number) {
        // Overwrites any earlier time for the same number, so only the latest send counts.
        smsSendTimes.put(number, System.currentTimeMillis());
    }

    public long getSendSMSTime(String number) {
        // Gives 0 when no code was sent to the number in this process, so any wait measured from
        // it is already over.
        Long t = smsSendTimes.get(number);
        return t == null ? 0 : t;
    }

    /** Starts what the app needs once the user has agreed to the privacy terms: the network watch. */
    public void initApplication() {
        // Depends on bindApplication having stored the Application, because init reads that field;
        // when the callback is already registered the call returns at once.
        init();
    }

    public String getPhoneMac() {
        // An empty value or the fixed placeholder address Android reports when the real one is
        // hidden both trigger a new lookup through Utils.getMacAddress, and the result is cached
        // in phoneMac.
        if (TextUtils.isEmpty(phoneMac) || TextUtils.equals("02:00:00:00:00:00",phoneMac)) {
            phoneMac = Utils.getMacAddress();
        }
        return phoneMac;
    }

    public void setPhoneMac(String phoneMac) {
        this.phoneMac = phoneMac;
    }

    private String phoneMac;

    /**
     * Compares the static link type, so it answers without an instance.
     */
    public static boolean isCloudDirectLink(){return mLinkType == Constants.LinkType.CLOUD_DIRECT_LINK;}

    /**
     * Removes the entry, so each id yields its listener at most once; a second lookup of the same
     * id returns null and only logs.
     */
    public static ICompletionListener getListenerById(int md5Id){
        ICompletionListener listener;
        // the reply and time-out threads take entries out while the main thread puts them in: one lock, or a lost update corrupts the map
        synchronized (mListenerMap) {
            listener = mListenerMap.remove(md5Id);
        }
        if(listener == null){
            LogUtil.w("TLog_Socket","NetWorkUtils|getListenerById 未找到listener: id=" + md5Id + ", linkType=" + getmLinkType());
        } else {
            //归还id到队列
            mIdQueue.add(md5Id);
        }
        return listener;
    }

    /**
     * Gets each result together with the listener the caller gave, so a proxy decides whether,
     * when and with what result that listener is called.
     */
    public abstract static class ProxyListener{
        public abstract void onSuccess(ICompletionListener listener, BaseResult result);
        public abstract void onFailure(ICompletionListener listener, int error);
    }

    /**
     * The returned listener does nothing by itself: each success or failure goes to proxyListener
     * along with the wrapped listener.
     */
    public static ICompletionListener createProxy(ICompletionListener listener, ProxyListener proxyListener){
        ICompletionListener completionListener = new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                proxyListener.onSuccess(listener, result);
            }

            @Override
            public void onFailure(int errorCode) {
                proxyListener.onFailure(listener, errorCode);
            }
        };
        return completionListener;
    }

    /**
     * Hands out the live map, not a copy; changes made through it bypass the id pool that
     * getListenerById refills.
     */
    public static HashMap<Integer, ICompletionListener> getmListenerMap() {
        return mListenerMap;
    }

    //登记已发送的请求并设置超时
    public static void putListener(BaseRequestData baseRequestData){
        // The id is read once and captured, so the timer and the proxy step below act on the same
        // map key.
        final int id = baseRequestData.getId();
        synchronized (mListenerMap) {
            mListenerMap.put(id, baseRequestData.getListener());
        }
        // The send stamp is set after the listener is stored; the timer below measures its wait
        // from this value, not from the moment it was scheduled.
        baseRequestData.sendTimeOfMillis = System.currentTimeMillis();
        // Timeout in seconds: 10 unless the request type is listed below. Each test looks at the
        // same type, so at most one matching value replaces the 10; for example type 256 waits 3
        // seconds and type 5940 waits 45.
        int delay = 10;
        if(baseRequestData.getRequestType() == 256){
            delay = 3;
        }
        if(baseRequestData.getRequestType() == 1285) {
            delay = 15;
        }
        if(baseRequestData.getRequestType() == 7430) {
            delay = 30;
        }
        if(baseRequestData.getRequestType() == 7433) {
            delay = 15;
        }
        if(baseRequestData.getRequestType() == 5940) {
            delay = 45;
        }
        if(baseRequestData.getRequestType() == 5912) {
            delay = 5;
        }
        if(baseRequestData.getRequestType() == 5943) {
            delay = 15;
            LogUtil.i("TLog_Socket","NetWorkUtils|putListener 上传请求入表: id=" + id + ", reqType=0x" + Integer.toHexString(baseRequestData.getRequestType()) + ", listener=" + baseRequestData.getListener());
        }
        if(baseRequestData.getRequestType() == 5943) {
            LogUtil.i("TLog_Socket","NetWorkUtils|putListener 设置超时: reqType=0x" + Integer.toHexString(baseRequestData.getRequestType()) + ", delay=" + delay + "s");
        }
        // The plain listener is already stored; when a proxy exists for this type the request's
        // own listener is replaced by the wrapper and stored again under the same id, so the map
        // ends up holding the wrapper.
        short key = baseRequestData.getRequestType();
        if(sListenerProxyMap.containsKey(key)){
            ProxyListener proxyListener = sListenerProxyMap.get(baseRequestData.getRequestType());
            if(proxyListener != null){
                LogUtil.d(TAG,"接口调用代理");
                baseRequestData.setListener(createProxy(baseRequestData.getListener(),proxyListener));
                LogUtil.d(TAG,"replace to listener: " + baseRequestData.getListener().toString());
                synchronized (mListenerMap) {
                    mListenerMap.put(id, baseRequestData.getListener());
                }
            }
        }
        // A final copy of the delay, because the timer's callback cannot capture the changing
        // local.
        final int overTime = delay;
        try {
            // Observable.timer emits once after the delay on RxJava's computation scheduler. The
            // elapsed-time check lets a newer putListener for the same request cancel an older
            // timer: with a 10 second delay and the stamp moved at 4 seconds, the first timer
            // fires at 10 seconds, sees only 6 seconds elapsed and does nothing.
            Observable.timer(delay, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    if(System.currentTimeMillis() - baseRequestData.sendTimeOfMillis >= overTime * 1000){
                        // 4097 is the error code the listener receives for every timeout raised
                        // here.
                        occurException(id,4097,baseRequestData);
                    }
                }
            }, e -> e.printStackTrace());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG,"err:"+e.toString());
        }
    }

    /**
     * Takes the listener through getListenerById, so the id goes back to the pool and a later
     * lookup of it finds nothing; when the entry is already gone the timeout is only logged and no
     * callback runs.
     */
    private static void occurException(int id,int errorCode,BaseRequestData reqData){
        ICompletionListener listener = getListenerById(id);
        if(listener == null){
            LogUtil.w("TLog_Socket","NetWorkUtils|occurException 超时但listener已不存在: id=" + id + ", errorCode=" + errorCode + " |reqData:"+ reqData);
            return;
        }
        LogUtil.i("TLog_Socket","NetWorkUtils|occurException RequestTimeout errorCode: " + errorCode + " |reqData:"+ reqData);
        // Message.obtain reuses a pooled message; sending it to errHandler moves the onFailure
        // call from the timer thread to the main thread.
        Message message = Message.obtain();
        message.what = errorCode;
        message.obj = listener;
        errHandler.sendMessage(message);
    }

    public Protocal0100Parser getBaseInfo() {
        // The placeholder is stored, so later reads return the same object and sn comparisons see
        // "" rather than null until setBaseInfo replaces it.
        if(baseInfo == null){
            baseInfo = new Protocal0100Parser();
            baseInfo.sn = "";
        }
        return baseInfo;
    }

    public void setBaseInfo(Protocal0100Parser baseInfo) {
        // Writes the static field, so the new value is seen by every caller of getBaseInfo.
        NetWorkUtils.baseInfo = baseInfo;
    }

    public String getPassWord() {
        // Reads the cloud_login preferences on every call and overwrites the static field, so a
        // value given to setPassWord is replaced at the next read.
        passWord = SharedPreferencesUtils.getSharedPrefrences("cloud_login","password");
        return passWord;
    }

    public NetWorkUtils setPassWord(String passWord) {
        NetWorkUtils.passWord = passWord;
        return this;
    }

    public String getUserName() {
        // Same pattern as getPassWord: each call reloads the stored user name into the static
        // field.
        userName = SharedPreferencesUtils.getSharedPrefrences("cloud_login","username");
        return userName;
    }

    public NetWorkUtils setUserName(String userName) {
        NetWorkUtils.userName = userName;
        return this;
    }

    public NetWorkUtils setProductMode(String mode){
        mProductMode = mode;
        return this;
    }

    public String getProductMode(){
        // A null or empty mode is returned as "", so callers can compare without a null check.
        if (StringUtils.isEmpty(mProductMode))return "";
        return mProductMode;
    }

    public String getActualProductMode(){
        if (StringUtils.isEmpty(actualProductMode))return "";
        return actualProductMode;
    }

    public void setActualProductMode(String hardwaremodel){
        this.actualProductMode = hardwaremodel;
    }

    public NetWorkUtils setDeviceCommonModels(List<String> deviceCommonModels){
        this.deviceCommonModels = deviceCommonModels;
        return this;
    }

    public List<String> getDeviceCommonModels(){
        // When nothing is set a new empty list is returned on each call and not stored, so items
        // added to it are not kept.
        return null == this.deviceCommonModels ? new ArrayList<>() : this.deviceCommonModels;
    }

    /**
     * 获取竖板
     * @return
     */
    public List<String> getDeviceCommonModelsVert(){
        return null == this.deviceCommonModelsVert ? new ArrayList<>() : this.deviceCommonModelsVert;
    }
    /**
     * 设置竖板
     */
    public void  setDeviceCommonModelsVert(List<String> deviceCommonModelsVert){
        this.deviceCommonModelsVert = deviceCommonModelsVert;
    }

    /**
     *  getDeviceCommonModelsMesh  获取 Mesh 且横板的常用型号
     */
    public List<String> getDeviceCommonModelsMesh(){
        return null == this.deviceCommonModelsMesh ? new ArrayList<>() : this.deviceCommonModelsMesh;
    }

    /**
     *  setDeviceCommonModelsMesh  设置 Mesh 且横板的常用型号
     */
    public void  setDeviceCommonModelsMesh(List<String> deviceCommonModels){
         this.deviceCommonModelsMesh =  deviceCommonModels;
    }
    /**
     *  getDeviceCommonModelsMeshVert  获取 Mesh 且竖板的常用型号
     */
    public List<String> getDeviceCommonModelsMeshVert(){
        return null == this.deviceCommonModelsMeshVert ? new ArrayList<>() : this.deviceCommonModelsMeshVert;
    }

    /**
     *  setDeviceCommonModelsMeshVert 设置 Mesh 且竖板的常用型号
     */
    public void  setDeviceCommonModelsMeshVert(List<String> deviceCommonModels){
        this.deviceCommonModelsMeshVert =  deviceCommonModels;
    }

    public int getPwdIsNone() {
        return pwdIsNone;
    }

    public void setPwdIsNone(int pwdIsNone) {
        this.pwdIsNone = pwdIsNone;
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }

    private boolean loginSuccess = false;

    public IRequestService getmRequestManager() {
        return mRequestManager.getRequestService();
    }

    private RequestManager mRequestManager = null;
    private NetworkObserver networkObserver = null;

    public static NetWorkUtils getInstence(){
        // Creates the instance on first use and, as a separate step, fills the id pool if it was
        // never made, so any caller that goes through here finds ids ready.
        if(netWorkUtils == null){
            netWorkUtils = new NetWorkUtils();
        }
        if(mIdQueue == null){
            initIdQueue();
        }
        return netWorkUtils;
    }

    public static Constants.LinkType getmLinkType(){return mLinkType;}
    /**
     * Acts only on a real change; switching to LOCAL_LINK starts the UDP observer, which
     * initNetWorkObserver leaves alone when one is already running. Leaving LOCAL_LINK does not
     * stop it.
     */
    public static void setmLinkType(Constants.LinkType linkType){
        if(mLinkType != linkType){
            mLinkType = linkType;
            if (mLinkType == Constants.LinkType.LOCAL_LINK) {
                getInstence().initNetWorkObserver();
            }
        }
    }

    public void init() {
        // While a callback is registered the method returns, so bindApplication and
        // initApplication together register only once; uninit clears the field so a later call can
        // register again.
        if (networkCallback != null) {
            return;
        }
        connectivityManager = (ConnectivityManager) main.getSystemService(Application.CONNECTIVITY_SERVICE);
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                // 过滤重复的onAvailable调用：相同网络已经激活时不再触发变更
                if (currentNetwork != null && currentNetwork.equals(network)) {
                    LogUtil.d(TAG, "Same network already active, ignore onAvailable");
                    return;
                }
                // Stored before the listeners run, and onLost compares against it to ignore
                // networks other than this one.
                currentNetwork = network;
                if (netChangedListeners != null) {
                    for (NetChangedListener listener : netChangedListeners) {
                        listener.onChanged(1);
                    }
                }
                LogUtil.d("NetworkMonitor", "网络已连接");
            }

            @Override
            public void onLost(Network network) {

                // Only the network last reported by onAvailable counts; losing another matching
                // network tells no listener.
                if (currentNetwork != null && currentNetwork.equals(network)) {
                    if (netChangedListeners != null) {
                        for (NetChangedListener listener : netChangedListeners) {
                            listener.onChanged(2);
                        }
                    }
                    super.onLost(network);
                    LogUtil.d("NetworkMonitor", "网络已断开");
                } else {
                    LogUtil.d(TAG, "Lost network is not current active network, ignore");
                }
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                super.onCapabilitiesChanged(network, capabilities);
                // Only logs the transport type; listeners are not told of capability changes.
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    LogUtil.d("NetworkMonitor", "当前网络：Wi-Fi");
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    LogUtil.d("NetworkMonitor", "当前网络：蜂窝数据");
                } else {
                    LogUtil.d("NetworkMonitor", "当前网络：其他类型");
                }
            }
        };

        // Matches only networks with internet capability and Wi-Fi transport, so the callbacks
        // above are driven by Wi-Fi networks alone.
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) // 具备互联网能力
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)       // 监听Wi-Fi
                .build();
        // The callback stays registered until uninit; registering it requires the network-state
        // permission in the app's manifest.
        connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    public void uninit() {
        // Does nothing when init never ran; clearing networkCallback is what lets init register
        // again.
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

    public void addNetChangedListener(NetChangedListener netChangedListener) {
        // The same listener object is kept once, so repeated registration by a page does not
        // double its callbacks.
        if (netChangedListeners.contains(netChangedListener)) {
            return;
        }
        netChangedListeners.add(netChangedListener);
    }

    //************************************************
    //Builder模式
    //************************************************

    public NetWorkUtils bindApplication(Application application){
        // The Application is stored before init runs, because init calls getSystemService on it.
        main = application;
        init();
        return this;
    }

    public NetWorkUtils addConnectClass(Class connectClass){
        connectService = connectClass;
        return this;
    }

    public NetWorkUtils addJobConnectClass(Class connectClass){
        jobConnectService = connectClass;
        return this;
    }

    public NetWorkUtils setDebugMode(boolean isDebug) {
        LogUtil.setDebugMode(isDebug);
        return this;
    }

    public Class getConnectService() {
        return connectService;
    }

    public Application getMain() {
        // Falls back to reading the current Application through reflection when bindApplication
        // has not run yet; that path can return null.
        if (main != null) {
            return main;
        }
        return getApplicationByReflect();
    }

    private void initInfo(){
        // Reads the remote_router preferences once and clears the whole file after reading, so a
        // second call finds no router_id and leaves both fields as they are.
        SharedPreferences sp = main.getSharedPreferences("remote_router",0);
        if(sp.contains("router_id")){
            mRouterId = sp.getString("router_id", "");
            mRouterCloudPsw = sp.getString("router_psw", "");
            sp.edit().clear().apply();
        }
    }

    //初始化LocalId池
    public static void initIdQueue(){
        // Clears and refills the pool in order from -128 up to 127, skipping 0, so 255 ids are
        // free afterwards; offer cannot fail on this unbounded queue.
        if(mIdQueue == null){
            mIdQueue = new LinkedBlockingQueue<>();
        }
        mIdQueue.clear();
        for (int i = -128; i < 128; i++) {
            if(i != 0){
                mIdQueue.offer(i);
            }
        }
    }

    public Class getMeshRoutersActivity() {
        return meshRoutersActivity;
    }

    public NetWorkUtils setMeshRoutersActivity(Class aClass) {
        meshRoutersActivity = aClass;
        return this;
    }

    public Class getLoginActivity() {
        return loginActivity;
    }

    public NetWorkUtils setLoginActivity(Class aClass) {
        loginActivity = aClass;
        return this;
    }

    public Class getForgetPasswordActivity() {
        return forgetPasswordActivity;
    }

    public NetWorkUtils setForgetPasswordActivity(Class aClass) {
        forgetPasswordActivity = aClass;
        return this;
    }

    public Class getMainActivity() {
        return mainActivity;
    }

    public NetWorkUtils setMainActivity(Class aClass) {
        mainActivity = aClass;
        return this;
    }

    public String getPushToken() {
        // Reads the stored token on every call; nothing is cached in a field.
        String token = SharedPreferencesUtils.getSharedPrefrences("token", "ali_device");
        LogUtil.e(TAG, "get aliyun push token: " + token);
        return token;
    }

    public NetWorkUtils setPushToken(String token) {
        // An empty token is ignored, and an unchanged one is not written again, so the preferences
        // change only when a new token arrives.
        if (TextUtils.isEmpty(token)) {
            return this;
        }

        String oldToken = SharedPreferencesUtils.getSharedPrefrences("token", "ali_device");
        if (oldToken.equals(token)) {
            return this;
        }

        LogUtil.e(TAG, "set aliyun push token: " + token);
        SharedPreferencesUtils.saveSharedPrefrences("token", "ali_device", token);
        return this;
    }

    private View.OnClickListener offlineTips;
    public View.OnClickListener getOfflineTips() {
        return offlineTips;
    }

    public void setOfflineTips(View.OnClickListener offlineTips) {
        this.offlineTips = offlineTips;
    }

    public NetWorkUtils initNetWorkObserver() {
        // An observer that is still alive is reused, so repeated calls from setmLinkType and
        // sendMeshUdpMessage start at most one running observer.
        if (networkObserver != null && networkObserver.isAlive()) {
            //已经初始化过了
            return this;
        }
        XLog.d("NetWorkUtils initNetWorkObserver");
        networkObserver = new NetworkObserver(main, new NetworkObserver.Listener() {

            // The local IP report is ignored here.
            @Override
            public void onLocalIpGet(String localIp) {


            }

            @Override
            public void onMessageReceived(String local_address, HashMap<TlvMeshUdp.TlvType, TlvMeshUdp> message) {
                try {
                    // An exception while parsing one answer is printed and dropped, so the
                    // observer keeps delivering the next answers and the page listener is still
                    // told.
                    addRouter(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Read once into a local, because removeListener can clear the volatile field
                // between the null check and the call.
                UdpOnReceiveListener udpListener = udpOnReceiveListener;
                if (udpListener != null) {
                    udpListener.onReceive();
                }
            }
        });
        networkObserver.startObserver();
        return this;
    }

    public NetworkObserver getNetworkObserver() {
        return networkObserver;
    }

    public boolean isRemoveSn(String sn) {
        return removeSnList.contains(sn);
    }

    public void addRemoveSnList(String sn) {
        removeSnList.add(sn);
    }

    public void cleanRemoveSnList() {
        removeSnList.clear();
    }

    public void clearLocalIp() {
        if (networkObserver != null) {
            networkObserver.clearLocalIp();
        }
    }

    /** Told of each discovery answer while a search a page started is running. */
    public interface UdpOnReceiveListener {
        void onReceive();
    }

    private volatile UdpOnReceiveListener udpOnReceiveListener;

    /** Searches the network and tells the listener of each answer, until removeListener. */
    public void sendMeshUdpMessage(UdpOnReceiveListener listener) {
        // The listener replaces any earlier one and stays until removeListener, so only the latest
        // page that started a search is told of answers.
        udpOnReceiveListener = listener;
        sendMeshUdpMessage();
    }

    public void removeListener() {
        udpOnReceiveListener = null;
    }

    public void sendMeshUdpMessage() {

        // When no observer is running this call only starts one and sends nothing; the search
        // message goes out on the next call.
        if(networkObserver == null || !networkObserver.isAlive()){
            initNetWorkObserver();
            return;
        }

        networkObserver.sendMeshUdpMessage();
    }

    //判断当前admin路由器是否是MESH设备
    public boolean isMeshDevices() {
        // True when the current router reports capability 1501 through Utils.IsModleCmdAlive or
        // its base info carries a non-empty mesh id.
        if (Utils.IsModleCmdAlive(1501) || !TextUtils.isEmpty(getInstence().getBaseInfo().mesh_id)) {
            return true;
        }
        return false;
    }

    public boolean isMeshDevices(Protocal0100Parser base) {
        // Same test as above but on the given base info instead of the stored one.
        if (Utils.IsModleCmdAlive(base.modes, 1501) || !TextUtils.isEmpty(base.mesh_id)) {
            return true;
        }
        return false;
    }
    public boolean isEasyMeshDevices(Protocal0100Parser base) {
        // Checks only capability 1503 of the given base info; the mesh id plays no part here.
        if (Utils.IsModleCmdAlive(base.modes, 1503)) {
            return true;
        }
        return false;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public NetWorkUtils setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public void addRouter(HashMap<TlvMeshUdp.TlvType, TlvMeshUdp> hashMap) {
        // An answer without a LAN IP field is dropped, since the router could not be reached
        // without an address.
        if (hashMap.get(TlvMeshUdp.TlvType.TYPE_LANIP) == null){
            return;
        }
        // Formatter.formatIpAddress takes the lowest byte of the int as the first part, so an int
        // of 0x0101A8C0 prints as 192.168.1.1.
        String localIp = Formatter.formatIpAddress(BytesUtils.bytesToInt(hashMap.get(TlvMeshUdp.TlvType.TYPE_LANIP).getValue(), false));
        // Pairs the router's address with the port the local socket uses, so the entry can be
        // connected to later.
        CmdWhereRouteAResult resp = new CmdWhereRouteAResult(localIp, SocketManagerLocal.getInstance().getSocketPort());
        boolean encrypt = false;
        LogUtil.d("TLog_Socket", "UDP 接收到消息 local message: meshId");

        int encryptValue = 0;
        if (hashMap.get(TlvMeshUdp.TlvType.TYPE_ENCRYPT) != null) {
            encryptValue = BytesUtils.bytesToInt(hashMap.get(TlvMeshUdp.TlvType.TYPE_ENCRYPT).getValue(), false);
        }
        // Only the value 1 marks the answer as encrypted; a missing field or any other value means
        // every field is read as plain bytes.
        if(1 == encryptValue){
            encrypt = true;
        }

        // The default stays when the field is missing or decodes to an empty string, so meshId is
        // never empty.
        String meshId = "meshId";
        if (hashMap.get(TlvMeshUdp.TlvType.TYPE_MESHID) != null) {
            String cacheMeshId;
            if (!encrypt) {
                cacheMeshId = new String(hashMap.get(TlvMeshUdp.TlvType.TYPE_MESHID).getValue());
            } else {
                // Encrypted mesh ids and MAC addresses go through decryptLocalByteByAES, while the
                // serial number below uses the Base64 variant.
                cacheMeshId = EncryptUtils.decryptLocalByteByAES(hashMap.get(TlvMeshUdp.TlvType.TYPE_MESHID).getValue());
            }
            if (!TextUtils.isEmpty(cacheMeshId)) {
                meshId = cacheMeshId;
            }
        }

        String sn = "";
        if (hashMap.get(TlvMeshUdp.TlvType.TYPE_SN) != null) {
            if (!encrypt) {
                sn = new String(hashMap.get(TlvMeshUdp.TlvType.TYPE_SN).getValue());
            } else {
                // The encrypted serial number is decoded with decryptLocalByteByAESBase64, unlike
                // the mesh id and MAC.
                sn = EncryptUtils.decryptLocalByteByAESBase64(hashMap.get(TlvMeshUdp.TlvType.TYPE_SN).getValue());
            }
        }

        String mac = "";
        if (hashMap.get(TlvMeshUdp.TlvType.TYPE_DEVMAC) != null) {
            if (!encrypt) {
                // Plain MAC bytes become colon-separated hex through bytesToMac, which gives ""
                // unless exactly 6 bytes arrived.
                mac = bytesToMac(hashMap.get(TlvMeshUdp.TlvType.TYPE_DEVMAC).getValue());
            } else {
                mac = EncryptUtils.decryptLocalByteByAES(hashMap.get(TlvMeshUdp.TlvType.TYPE_DEVMAC).getValue());
            }
        }

        String location = "";
        if (hashMap.get(TlvMeshUdp.TlvType.TYPE_LOCATION) != null) {
            // Location, device name, SSID, model and version fields are read as plain text even
            // when the answer is marked encrypted.
            location = new String(hashMap.get(TlvMeshUdp.TlvType.TYPE_LOCATION).getValue());
        }

        String deviceName = "";
        if (hashMap.containsKey(TlvMeshUdp.TlvType.TYPE_DEVICE_NAME)) {
            deviceName = new String(hashMap.get(TlvMeshUdp.TlvType.TYPE_DEVICE_NAME).getValue());
        }

        // Numeric flags default to 0 when their field is absent; the password type below defaults
        // to 1 instead.
        int isMqtt = 0;
        if (hashMap.containsKey(TlvMeshUdp.TlvType.TYPE_MQTT_SUPPORT)) {
            isMqtt = BytesUtils.bytesToInt(hashMap.get(TlvMeshUdp.TlvType.TYPE_MQTT_SUPPORT).getValue(), false);
        }
        int isQuickSet = 0;
        if (hashMap.containsKey(TlvMeshUdp.TlvType.TYPE_QUICKSET)) {
            isQuickSet = BytesUtils.bytesToInt(hashMap.get(TlvMeshUdp.TlvType.TYPE_QUICKSET).getValue(), false);
        }
        int productType = 0;
        if (hashMap.containsKey(TlvMeshUdp.TlvType.TYPE_PRODUCT)) {
            productType = BytesUtils.bytesToInt(hashMap.get(TlvMeshUdp.TlvType.TYPE_PRODUCT).getValue(), false);
        }

        //设备本地ssid
        String localSsid = "";
        if (hashMap.get(TlvMeshUdp.TlvType.TYPE_DEVSSID) != null) {
            localSsid = new String(hashMap.get(TlvMeshUdp.TlvType.TYPE_DEVSSID).getValue());
        }
        //设备型号
        String modle = "";
        if (hashMap.get(TlvMeshUdp.TlvType.TYPE_MODEL) != null) {
            modle = new String(hashMap.get(TlvMeshUdp.TlvType.TYPE_MODEL).getValue());
        }
        //密码类型
        int passwdType = 1;
        if (hashMap.get(TlvMeshUdp.TlvType.TYPE_PASSWD) != null) {
            passwdType = BytesUtils.bytesToInt(hashMap.get(TlvMeshUdp.TlvType.TYPE_PASSWD).getValue(), false);
        }
        //固件综合版本
        String integrateVer = "";
        if (hashMap.get(TlvMeshUdp.TlvType.TYPE_INTEGRATE) != null) {
            integrateVer = new String(hashMap.get(TlvMeshUdp.TlvType.TYPE_INTEGRATE).getValue());
        }
        //型号兼容的版本号
        String modelCompatibleVer = "";
        if (hashMap.get(TlvMeshUdp.TlvType.TYPE_MODELCMPATVER) != null) {
            modelCompatibleVer = new String(hashMap.get(TlvMeshUdp.TlvType.TYPE_MODELCMPATVER).getValue());
        }

        // Every entry built here is marked local and online, because it comes from a live answer
        // on the LAN.
        RouterData localRouter = new RouterData();
        localRouter.setMesh(meshId).setMqttSupport(isMqtt).setQuickSet(isQuickSet).setProductType(productType)
                .setDeviceName(deviceName).setLocation(location).setSn(sn).setMac(mac).setLocal(true)
                .setSsid(localSsid).setFirm(modle).setOnline(true).setPasswdType(passwdType).setEncrypt(encrypt)
                .setIntegrateVer(integrateVer).setModelCompatibleVer(modelCompatibleVer)
                .setSelected(sn.equals(getInstence().getBaseInfo().sn) || (!TextUtils.isEmpty(meshId) && meshId.equals(getInstence().getBaseInfo().mesh_id)))
                .setAddr(resp);
        // Models mx6 and mesh6x, compared without case, get device type 3; other models keep the
        // RouterData default.
        if(modle.equalsIgnoreCase("mx6") || modle.equalsIgnoreCase("mesh6x")){
            localRouter.deviceType = 3;
        }
        LogUtil.d("TLog_Socket", "UDP 接收到消息 local message: " + localRouter.toString());

        // Stored under the serial number, which is "" when the answer carried none.
        updateLocal(sn,localRouter);
    }

    /**
     * Expects exactly 6 bytes and returns "" for null or any other length; 6 bytes give 17
     * characters, for example 00:1A:2B:3C:4D:5E.
     */
    public static String bytesToMac(byte[] bArr) {
        if(bArr == null || bArr.length != 6)return "";
        StringBuilder stringBuilder = new StringBuilder(18);
        for (int i = 0; i < bArr.length; i++) {
            // Masking with 255 turns a negative byte such as -85 into 171, which prints as AB
            // instead of a sign-extended value.
            stringBuilder.append(String.format("%02X", new Object[]{Integer.valueOf(bArr[i] & 255)}));
            if (i < bArr.length - 1) {
                stringBuilder.append(":");
            }
        }
        return stringBuilder.toString();
    }


    /**
     * Synchronized with getRouterDatas so pruning and adding never run at the same time; adding
     * the serial to snSets marks the router as seen in the current pruning window.
     */
    private synchronized void updateLocal(String sn, RouterData routerData) {
        snSets.add(routerData.getSn());
        //同一sn已存在时先移除旧数据
        if(!routerDatas.isEmpty()) {
            Iterator<Map.Entry<String, RouterData>> iterator = routerDatas.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, RouterData> next = iterator.next();
                // Removes at most the first entry whose stored router has the same serial, and the
                // put below then adds the new one.
                if (TextUtils.equals(routerData.getSn(),  next.getValue().getSn())) {
                    iterator.remove();
                    break;
                }
            }
        }
        LogUtil.i("TLog_Socket","NetWorkUtils|updateLocal" + " sn: "+sn+" localData : " + GsonUtils.toJson(routerData));
        routerDatas.put(sn,routerData);

    }

    //移除routerDatas中的数据
    public void delRouter(RouterData routerData) {
        // Looks up by the router's serial and removes only when the stored entry's serial matches
        // too; localRouters is left unchanged.
        RouterData tempRouterData = routerDatas.get(routerData.getSn());
        if(tempRouterData != null){
            LogUtil.i("TLog_Socket","NetWorkUtils|delRouter() " + "delData: " + GsonUtils.toJson(tempRouterData));
            if (routerData.getSn().equals(tempRouterData.getSn())){
                LogUtil.d(TAG, "udp 本地搜索移除设备");
                routerDatas.remove(routerData.getSn());
            }
        }
    }

    /** 移除routerDatas及localRouters中的数据
     * @param sn
     */
    public void delRouter(String sn,String mesh) {
        // Unlike the other delRouter, this one also drops every entry with this serial from
        // localRouters.
        RouterData tempRouterData = routerDatas.get(sn);
        if(tempRouterData != null){
            LogUtil.i("TLog_Socket","NetWorkUtils|delRouter() " + "delData: " + GsonUtils.toJson(tempRouterData));
            if (sn.equals(tempRouterData.getSn())){
                LogUtil.d(TAG, "udp 本地搜索移除设备");
                routerDatas.remove(sn);
            }
        }

        localRouters.removeIf(localRouter -> sn.equals(localRouter.getSn()));
    }

    public void clearRouters() {
        LogUtil.i("TLog_Socket","NetWorkUtils|clearRouters()");
        // Empties both router collections; the seen-serials set is left as it is.
        routerDatas.clear();
        localRouters.clear();
        LogUtil.i("TLog_Socket","NetWorkUtils|clearRouters() result: " + GsonUtils.toJson(routerDatas));
    }

    /**
     * 获取缓存LocalList 禁止多线程操作该对象
     */
    public synchronized HashMap<String, RouterData> getRouterDatas() {

        // Prunes at most once every 15 seconds: entries whose serial was not seen since the last
        // prune are removed. A router that answered at 3 seconds survives a prune at 16 seconds,
        // but is removed by the first prune after 31 seconds if it stayed silent.
        if (System.currentTimeMillis() - lastSettleTime > 15 * 1000) {
            Iterator<Map.Entry<String, RouterData>> iterator = routerDatas.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, RouterData> next = iterator.next();
                if (!snSets.contains(next.getValue().getSn())) {
                    iterator.remove();
                }
            }
            lastSettleTime = System.currentTimeMillis();
            snSets.clear();
        }



        LogUtil.i("TLog_Socket","NetWorkUtils|getRouterDatas() "+ "result: " + GsonUtils.toJson(routerDatas));
        // HashMap.clone is shallow, so callers can iterate the copy while the map changes, but the
        // RouterData objects are shared with the map.
        return (HashMap<String, RouterData>) routerDatas.clone();
    }

    /**
     * Returns the live list itself, so changes by the caller change what getLocalRouter searches.
     */
    public ArrayList<RouterData> getLocalRouters() {return localRouters;}
    public void setLocalRouters(ArrayList<RouterData> localRouters) {NetWorkUtils.localRouters = localRouters;}

    /**
     * 获取mesh本地设备信息
     */
    public RouterData getLocalMeshRouter(String sn,String meshID) {

            // Returns the first entry matching either the serial or the mesh id; HashMap order is
            // undefined, so with several nodes of one mesh any of them may be returned. Both
            // arguments must be non-null.
            if (routerDatas.isEmpty())return null;
        Iterator<Map.Entry<String, RouterData>> iterator = routerDatas.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, RouterData> next = iterator.next();
            if (sn.equals(next.getValue().getSn()) || meshID.equals(next.getValue().getMesh())){
                return next.getValue();
            }
        }
        return  null;

    }

    /**
     * 根据sn获取本地设备信息
     */
    public RouterData getLocalRouter(String sn) {

        // Searches only localRouters by exact serial; sn must be non-null.
        if (localRouters.isEmpty())return null;
        for (RouterData localRouter : localRouters) {
            if (sn.equals(localRouter.getSn())) {
                return localRouter;
            }
        }
        return  null;
    }

    /**
     * Synchronized on top of volatile, so these accessors take the same lock as updateLocal and
     * getRouterDatas.
     */
    public synchronized boolean isGetAllLocalRouter() {
        return isGetAllLocalRouter;
    }

    public synchronized void setGetAllLocalRouter(boolean getAllLocalRouter) {
        isGetAllLocalRouter = getAllLocalRouter;
    }


    /**
     * 本地连接下，当前路由器的meshId或sn匹配且Host变化时，重置本地Socket
     */
    private void updateLocalIp(String meshId,String sn,String host){
        // Acts only in local link mode and only for the managed router, matched by mesh id or by a
        // non-empty serial; meshId and host must be non-null.
        if(getmLinkType() == Constants.LinkType.LOCAL_LINK && (meshId.equals(getInstence().getBaseInfo().mesh_id) || !TextUtils.isEmpty(sn) && sn.equals(getInstence().getBaseInfo().sn))){
            if(!host.equals(SocketManagerLocal.getInstance().getSocketHost())){
                LogUtil.i(TAG,"[getSocketHost] = " + SocketManagerLocal.getInstance().getSocketHost() +
                        "[meshId] = " + getInstence().getBaseInfo().mesh_id + "[sn] = " + getInstence().getBaseInfo().sn +
                        "[isGetAllLocalRouter] = " + isGetAllLocalRouter);
                // The socket moves to the new host only when the full router list has not been
                // gathered yet.
                if(!isGetAllLocalRouter) {
                    SocketManagerLocal.getInstance().resetSocket(host, this.getClass().getSimpleName());
                }
            }
        }
    }

    /**
     * Starts at construction, so the first prune in getRouterDatas can happen 15 seconds after the
     * instance was made.
     */
    private Long lastSettleTime = System.currentTimeMillis();


    /**
     * Serials seen since the last prune; getRouterDatas clears it after each prune, starting a new
     * window.
     */
    private Set<String> snSets = new HashSet<>();

    public static int convertRespCode(Throwable e) {
        try {
            // Expects the throwable's message to be a number: "404" gives 404, while a null
            // message, which makes requireNonNull throw, or text such as "timeout" gives -233.
            return Integer.parseInt(Objects.requireNonNull(e.getMessage()));
        } catch (Exception e1) {
            LogUtil.e(TAG, e1.toString());
            return -233;
        }
    }

    /**
     * 是否为4GLte制式设备
     * @return true 是 false 否
     */
    public boolean isLteDev(){
        // Tests capability 117 in the stored base info's modes.
        return Utils.IsModleCmdAlive(getBaseInfo().modes,117);
    }

    public boolean isShared() {
        return isShared;
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }

    public boolean isCloseDual() {
        return isCloseDual;
    }

    public void setIsCloseDual(boolean close) {
        isCloseDual = close;
    }

    public void setHasDual(boolean hasDual) {
        isHasDual = hasDual;
    }

    public boolean isHasDual() {
        return isHasDual;
    }

    public List<Onhosts.DevicMarks> getMarksList() {
        return marksList;
    }

    public void setMarksList(List<Onhosts.DevicMarks> value) {
        marksList = value;
    }

    public boolean isShowNoConnectionFragment() {
        LogUtil.d("NetWorkUtils","isShowNoConnectionFragment: "+isShowNoconnectionFragment);
        return isShowNoconnectionFragment;
    }

    public void setIsShowNoConnectionFragment(boolean isShowNoconnection) {
        this.isShowNoconnectionFragment = isShowNoconnection;
    }

    public boolean isWan2Open() {
        return isWan2Open;
    }

    public void setWan2Open(boolean wan2Open) {
        isWan2Open = wan2Open;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public boolean isNewIsp() {
        return isNewIsp;
    }

    public void setNewIsp(boolean newIs) {
        isNewIsp = newIs;
    }

    public boolean isHighModeOpen() {
        return highModeOpen;
    }

    public void setHighModeOpen(boolean open) {
        highModeOpen = open;
    }

    public int getIspMode() {
        return ispMode;
    }

    public void setIspMode(int mode) {
        ispMode = mode;
    }

    /**
     * Looks through up to 30 running services for one whose class name equals the job connection
     * class and returns its component; null when none matches or no class was set.
     */
    public ComponentName getJobConnectionService() {
        ComponentName componentName = null;
        ActivityManager manager =
                (ActivityManager) getMain().getSystemService(Context.ACTIVITY_SERVICE);
        if(manager != null){
            List<ActivityManager.RunningServiceInfo> infos = manager.getRunningServices(30);
            if (infos != null) {
                for(int i = 0; i< infos.size();i++){
                    LogUtil.i("skyHuang", "service=" + infos.get(i).service.getClassName());
                    if(jobConnectService != null && jobConnectService.getName().equals(infos.get(i).service.getClassName())){
                        return infos.get(i).service;
                    }
                }
            }
        }
        return componentName;
    }

    /**
     * 设置接口调用代理
     */
    public static void setListenerProxy(short key,ProxyListener listener){
        // The first proxy for a key wins and later calls are ignored; it affects only requests
        // passed to putListener afterwards.
        if(sListenerProxyMap.containsKey(key)){
            //已经设置过
        } else {
            LogUtil.d(TAG,"设置接口代理：" + key);
            sListenerProxyMap.put(key,listener);
        }
    }

    private Application getApplicationByReflect() {
        try {
            // Calls ActivityThread.currentApplication through reflection; any failure is printed
            // and the method returns null.
            @SuppressLint("PrivateApi") Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentApplication").invoke(null);
            return (Application) thread;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Set and read by pages; nothing in this class changes it.
     */
    private RouterData currentManageDevice;

    public RouterData getCurrentManageDevice() {
        return currentManageDevice;
    }

    public NetWorkUtils setCurrentManageDevice(RouterData currentManageDevice) {
        this.currentManageDevice = currentManageDevice;
        return this;
    }


    private boolean isManageOldDevNow = false;

    public boolean isManageOldDevNow(){
        return isManageOldDevNow;
    }

    public NetWorkUtils setManageOldDevNow(boolean status){
        isManageOldDevNow = status;
        return this;
    }

    public boolean isSimplify() {
        return isSimplify;
    }

    public void setSimplify(boolean simplify) {
        isSimplify = simplify;
    }

    public CmdAppNewVerAResult getCmdAppNewVerAResult() {
        return cmdAppNewVerAResult;
    }

    /**
     *  APP版本更新存储信息
     */
    public void setCmdAppNewVerAResult(CmdAppNewVerAResult cmdAppNewVerAResult) {
        this.cmdAppNewVerAResult = cmdAppNewVerAResult;
    }

    public int getCurWanId() {
        return curWanId;
    }

    public void setCurWanId(int wanId){
        // Stored for workLteWan, which treats id 2 as the LTE WAN.
        curWanId = wanId;
        LogUtil.d(TAG,"wan Id:"+wanId);
    }

    public UcMSystem.proto_failover_message failover_message;
    public boolean isFailover;
}

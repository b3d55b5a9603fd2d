/*
 * Runs a login handshake with the device server as a state machine. doAuth picks a step from
 * mCurrentState and the chosen mode, and each request callback moves the state on and calls doAuth
 * again until AUTH_SUCCESS is reported to the listener. Cloud-account mode goes from a
 * random-number request, to a key check carrying the encrypted user name, to push registration.
 * Version mode goes from a random-number request to a key check only. The singleton shares
 * mCurrentState and evp_both, the derived key and iv, between steps and callbacks.
 */
package com.obrelor.router.network.net;

import com.blankj.utilcode.util.GsonUtils;
import com.obrelor.router.network.net.cloud.CmdAppCloudAuthAResult;
import com.obrelor.router.network.net.cloud.CmdAppCloudAuthLResult;
import com.obrelor.router.network.net.cloud.CmdAppEncryptAResult;
import com.obrelor.router.network.net.cloud.CmdAppEncryptLResult;
import com.obrelor.router.network.net.cloud.Tlv;
import com.obrelor.router.network.net.data.DevicesICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.socket.IRequestService;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.util.BytesUtils;
import com.obrelor.router.network.net.util.EncryptUtils;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One shared instance holds the handshake state, so every caller of doAuth drives the same
 * sequence.
 */
public class AuthDeviceServerManager {

    /**
     *  第一种：使用云端账号密码进行认证
     *  第二种：使用出厂版本PKey进行认证
     */
    public enum AuthMode {
        /**
         * Uses the AuthQ, AuthK and push-registration steps; VERSION_AUTH uses EncryptQ and
         * EncryptK and skips push registration.
         */
        CLOUD_ACCOUNT_AUTH,
        VERSION_AUTH
    }

    /**
     * 验证状态
     * <p>
     * 初始NOT_AUTH---AppCloudAuthQ/AppEncryptQ--->密钥生成KEY_GENERATED/VER_KEY_GENERATED---
     * AppCloudAuthK /AppEncryptK--->推送注册PUSH_REGISTE--->PushRegister--->认证成功AUTH_SUCCESS
     */
    public enum AuthState {
        /**
         * KEY_GENERATED and PUSH_REGISTE belong to cloud mode and VER_KEY_GENERATED to version
         * mode; doAuth checks the mode against them.
         */
        NOT_AUTH, KEY_GENERATED,VER_KEY_GENERATED, PUSH_REGISTE, AUTH_SUCCESS
    }
    /**
     * 默认验证状态及模式
     */
    private AuthMode mMode;
    /**
     * Changed only by request callbacks, setAuthState and resetAuthState; doAuth only reads it.
     */
    private AuthState mCurrentState = AuthState.NOT_AUTH;

    protected final String TAG = getClass().getSimpleName();
    /**
     * Created lazily inside a class lock, with a second null check so only the first caller
     * constructs it.
     */
    private static AuthDeviceServerManager sInstance;

    private IRequestService mRequestService;
    private boolean isAutoLogin;

    /*Evp产生的key和iv*/
    private byte[][] evp_both=new byte[2][];
    private AuthDeviceServerManager() {
        init();
    }

    public static AuthDeviceServerManager getInstance() {
        if (sInstance == null) {
            synchronized (AuthDeviceServerManager.class) {
                if (sInstance == null) {
                    sInstance = new AuthDeviceServerManager();
                }
            }
        }
        return sInstance;
    }

    private void init() {
        // The request service is looked up once here and reused for every step.
        mRequestService = NetWorkUtils.getInstence().getmRequestManager();
    }

    public void setAutoLogin() {
        isAutoLogin = false;
    }

    public static interface OnAuthSuccessListener {
        void onAuthSuccess();
        void onAuthFailed(int responseCode);
    }

    /**
     * Re-entered from each success callback, so one call walks the whole chain asynchronously; the
     * listener hears either onAuthSuccess or one onAuthFailed.
     */
    public void doAuth(final AuthMode mode, final OnAuthSuccessListener listener) {
        mMode = mode;
        /**
         * 当前验证状态：
         */
        switch (mCurrentState) {
            case NOT_AUTH:
                if (AuthMode.CLOUD_ACCOUNT_AUTH == mode) {//云端账号密码认证
                    doCmdAppAuthQ(mode, listener);
                } else if (AuthMode.VERSION_AUTH == mode) {//出厂PKEY认证
                    doCmdAppVerAuthQ(mode, listener);
                }
                break;
            case KEY_GENERATED:
                // A state left by the other mode resets the socket through
                // SocketManagerDevicesServer and calls doAuth again with the requested mode.
                if (AuthMode.CLOUD_ACCOUNT_AUTH != mode) {
                    SocketManagerDevicesServer.getInstance().resetSocket();
                    doAuth(mode, listener);
                } else {
                    doCmdAppAuthK(mode, listener);
                }
                break;
            case VER_KEY_GENERATED:
                if (AuthMode.VERSION_AUTH != mode) {
                    SocketManagerDevicesServer.getInstance().resetSocket();
                    doAuth(mode, listener);
                } else {
                    doCmdAppVerAuthK(mode, listener);
                }
                break;
            case PUSH_REGISTE:
                if (AuthMode.CLOUD_ACCOUNT_AUTH != mode) {
                    SocketManagerDevicesServer.getInstance().resetSocket();
                    doAuth(mode, listener);
                } else {
                    doCmdPushResgiste(mode, listener);
                }
                break;
            case AUTH_SUCCESS:
                // Here the listener may be null; the step methods' failure paths call it without a
                // check.
                if(listener!=null) listener.onAuthSuccess();
                break;
        }
    }

    /*************************************************************************************************/
    /****************************************云端认证*************************************************/
    /*************************************************************************************************/

    private void doCmdAppAuthK(final AuthMode mode, final OnAuthSuccessListener listener) {
        // Key and iv stored in evp_both by generateAppKey during the AuthQ step.
        byte[] evp_key=evp_both[0];
        byte[] evp_iv=evp_both[1];

        /*1.CloudAppCloudAuthK----start*/
        //加密业务key
        byte[][] keys = EncryptUtils.EVP_BytesToKey("0CEGwJJ".getBytes());
        byte[] key = keys[0];
        byte[] iv = keys[1];
        byte[] bytesC = EncryptUtils.encrypt(NetWorkUtils.getInstence().getUserName().getBytes(),
                key, iv);
        Tlv nameTlv = new Tlv(Tlv.TlvType.TLV_NAME_TYPE, bytesC);
        byte[] cmdAppAuthKTlv = nameTlv.toTlvByteArray();

        /*2.
         校验码的key：key + iv + tenda + padding(如果不够8个字节，以\0填补)
        */
        MessageDigest md5 = null;
        try {
            // The check value is MD5 over evp key, evp iv and a fixed string padded to 8 bytes,
            // giving a 16-byte digest.
            md5 = MessageDigest.getInstance("MD5");
            //evpkey与evpiv
            md5.update(evp_key);
            md5.update(evp_iv);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        //padding
        md5.update(BytesUtils.fillDataToLength("tenda".getBytes(),8));

        // Sent to the device in the TLV_AES_MD5 field and, inside the callback, hashed again to
        // give authKey.
        final byte[] md5key = md5.digest();
        //加密域
        Tlv aesmd5Tlv = new Tlv(Tlv.TlvType.TLV_AES_MD5_TYPE, md5key);
        //总
        byte[] body = BytesUtils.byteArrayJoin(cmdAppAuthKTlv,aesmd5Tlv.toTlvByteArray());
          /*1.CloudAppCloudAuthK----end*/

        /*3.CloudAppCloudAuthLResult----start*/
        mRequestService.cloudAppCloudAuthK(body, new DevicesICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                LogUtil.d(TAG, "cloudAppCloudAuthK onSuccess + ");
                    MessageDigest md = null;
                    try {
                        md = MessageDigest.getInstance("MD5");
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                    // authKey is MD5(md5key); it is only written to the log.
                    md.update(md5key);
                    LogUtil.e(TAG,"cmdAppAuthKTlv:"+BytesUtils.bytesToHexString(md5key));
                    byte[] authKey =md.digest();
                    LogUtil.e(TAG,"authkey:"+BytesUtils.bytesToHexString(authKey));

                    // The reply is taken to be CmdAppCloudAuthLResult; its flags set how the
                    // socket treats later traffic.
                    CmdAppCloudAuthLResult cmdAppCloudAuthLResult = (CmdAppCloudAuthLResult) result;
                    LogUtil.e("EncryptTag", "Device cloudAppCloudAuthK authL:" + GsonUtils.toJson(cmdAppCloudAuthLResult));
                    boolean compress = cmdAppCloudAuthLResult.compress;
                    boolean encrypt = cmdAppCloudAuthLResult.encrypt;
                    SocketManagerDevicesServer.getInstance().setCompress(compress);
                    SocketManagerDevicesServer.getInstance().setEncrypt(encrypt);
                    // Moving to PUSH_REGISTE makes the next doAuth run push registration.
                    mCurrentState = AuthState.PUSH_REGISTE;
                    doAuth(mode, listener);
            }
            @Override
            public void onFailure(int errorCode) {//验证失败,清除密钥
                LogUtil.d(TAG, "cloudAppCloudAuthK onFailure - " + errorCode);
                // The listener is told first, then the static and local key material is cleared
                // and the state goes back to NOT_AUTH, so the next doAuth starts again from AuthQ.
                listener.onAuthFailed(errorCode);
                EncryptUtils.evp_key=null;
                EncryptUtils.evp_iv=null;
                evp_both[0]=null;evp_both[1]=null;
                mCurrentState = AuthState.NOT_AUTH;
            }
        });
        /*3.CloudAppCloudAuthLResult----end*/
    }

    /**
     * 第一步请求appCloudAuthQ
     */
    private void doCmdAppAuthQ(final AuthMode mode, final OnAuthSuccessListener listener) {
        /*1.CloudAppCloudAuthQ----start*/
        mRequestService.cloudAppCloudAuthQ(new DevicesICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                try {
                    CmdAppCloudAuthAResult cmdAppCloudAuthAResult = (CmdAppCloudAuthAResult) result;
                    // A missing random number throws NullPointerException, which is caught below
                    // and reported as failure code 4098.
                    generateAppKey(cmdAppCloudAuthAResult.randNum.getValue());
                    mCurrentState = AuthState.KEY_GENERATED;
                    doAuth(mode, listener);
                } catch (NullPointerException e) {
                    listener.onAuthFailed(4098);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                listener.onAuthFailed(errorCode);
            }
        });
         /*1.CloudAppCloudAuthQ----end*/
    }

    /**
     * 生产evp_key与evp_iv
     *
     * @param randNum 服务端返回的随机数
     */

    private void generateAppKey(byte[] randNum) {
        // The key input is fixed bytes, then the server's random number, then the user name bytes,
        // then the password decoded from hex; for example password "0a1b" adds the two bytes 0x0a
        // and 0x1b.
        byte[] src = "0CEGwJJ".getBytes();
        byte[] userNameBytes = NetWorkUtils.getInstence().getUserName().getBytes();
        byte[] passWordBytes=BytesUtils.hexStringToBytes(NetWorkUtils.getInstence().getPassWord());
        byte[] buf = BytesUtils.byteArrayJoin(src,randNum,userNameBytes,passWordBytes);

        //key evp生产函数

        evp_both = EncryptUtils.EVP_BytesToKey_Internal(buf).clone();
    }

    /**********************************************************************************************************/
    /******************************************* 出厂版本认证***************************************************/
    /**********************************************************************************************************/

    private void doCmdAppVerAuthK(final AuthMode mode, final OnAuthSuccessListener listener) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // The key and iv come from the static EncryptUtils.evp_key and evp_iv, not from evp_both.
        md.update(EncryptUtils.evp_key);//evpkey
        md.update(EncryptUtils.evp_iv);//evpiv
        md.update(BytesUtils.fillDataToLength("tenda".getBytes(),8));
        byte[] macKey = md.digest();
        Tlv aesMd5Tlv = new Tlv(Tlv.TlvType.TLV_AES_MD5_TYPE, macKey);

        /*4.CmdAppEncryptK----start*/
        mRequestService.cloudAppEncryptK(aesMd5Tlv.toTlvByteArray(), new DevicesICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                CmdAppEncryptLResult cmdAppEncryptLResult = (CmdAppEncryptLResult) result;

                boolean compress = cmdAppEncryptLResult.compress;
                boolean encrypt = cmdAppEncryptLResult.encrypt;
                SocketManagerDevicesServer.getInstance().setCompress(compress);
                SocketManagerDevicesServer.getInstance().setEncrypt(encrypt);
                // Version mode skips push registration, so success here goes straight to
                // AUTH_SUCCESS.
                mCurrentState = AuthState.AUTH_SUCCESS;
                doAuth(mode, listener);
            }

            @Override
            public void onFailure(int errorCode) {
                // The state is left as VER_KEY_GENERATED, so a later doAuth in this mode retries
                // only the key check.
                listener.onAuthFailed(errorCode);
            }
        });
 /*4.CmdAppEncryptK----end*/
    }

    /**
     * 第一步请求appEncryptQ
     */
    private void doCmdAppVerAuthQ(final AuthMode mode, final OnAuthSuccessListener listener) {
        /*3.CmdAppEncryptQ---start*/
        mRequestService.cloudAppEncryptQ(new DevicesICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                byte[][] xx=new byte[2][];
                CmdAppEncryptAResult cmdAppEncryptAResult = (CmdAppEncryptAResult) result;
                byte[] src = "0CEGwJJ".getBytes();
                xx[0]=src;
                xx[1]=cmdAppEncryptAResult.randNum.getValue();
                // The key input here is just the fixed bytes followed by the server's random
                // number, with no account data.
                byte[] buf = BytesUtils.byteArrayJoin(xx);

                evp_both = EncryptUtils.EVP_BytesToKey_Internal(buf).clone();
                // The next doAuth then calls doCmdAppVerAuthK.
                mCurrentState = AuthState.VER_KEY_GENERATED;
                doAuth(mode, listener);
            }

            @Override
            public void onFailure(int errorCode) {
                listener.onAuthFailed(errorCode);
            }
        });
 /*3.CmdAppEncryptQ---end*/
    }

    /**
     * 推送注册
     */

    private void doCmdPushResgiste(final AuthMode mode, final OnAuthSuccessListener listener) {
        // The auto-login argument is sent as "1" or "0" from isAutoLogin at the moment of the
        // call.
        mRequestService.pushRegister(null, NetWorkUtils.getInstence().getUserName(),
                NetWorkUtils.getInstence().getPushToken(), "Android", Utils.getLanguageAndLocation(),
                isAutoLogin ? "1" : "0", new DevicesICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        LogUtil.e("EncryptTag", "doCmdPushResgiste onSuccess result:" + GsonUtils.toJson(result));

                        mCurrentState = AuthState.AUTH_SUCCESS;
                        // doAuth reports success before isAutoLogin is set to true, so later
                        // registrations send "1".
                        doAuth(mode, listener);
                        isAutoLogin = true;
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        LogUtil.e("EncryptTag", "doCmdPushResgiste onFailure responseCode:" + errorCode);
                        // The state stays PUSH_REGISTE, so a later doAuth in cloud mode retries
                        // only push registration.
                        listener.onAuthFailed(errorCode);
                    }
                });
    }

    public AuthState getAuthState() {
        return this.mCurrentState;
    }

    public void setAuthState(AuthState authState) {
        // Lets a caller jump to any step; doAuth continues from whatever state is set here.
        this.mCurrentState = authState;
    }

    public AuthMode getAuthMode() {
        return this.mMode;
    }

    public void resetAuthState() {
        // The next doAuth starts again from the random-number request of the given mode.
        this.mCurrentState = AuthState.NOT_AUTH;
    }
}

/*
 * Runs authentication with the assign server as a state machine held in mCurrentState. Each public
 * doAuth records the mode and flags and enters the private doAuth, which picks a step from the
 * current state. Every step sends one request through the request service, and its success
 * callback moves the state forward and calls doAuth again. So one call can walk from NOT_AUTH
 * through key derivation, key confirmation and optional push registration to AUTH_SUCCESS, where
 * the listener gets onAuthSuccess. The AES key and IV sit in evp_both between the query step and
 * the confirmation step. The class has one lazily created shared instance.
 */
package com.obrelor.router.network.net;

import com.blankj.utilcode.util.GsonUtils;
import com.obrelor.router.network.net.cloud.CmdAppCloudAuthAResult;
import com.obrelor.router.network.net.cloud.CmdAppCloudAuthLResult;
import com.obrelor.router.network.net.cloud.CmdAppEncryptAResult;
import com.obrelor.router.network.net.cloud.CmdAppEncryptLResult;
import com.obrelor.router.network.net.cloud.Tlv;
import com.obrelor.router.network.net.data.CloudICompletionListener;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.socket.IRequestService;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.util.BytesUtils;
import com.obrelor.router.network.net.util.EncryptUtils;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * <p>
 * Authentication business logic processing
 */

public class AuthAssignServerManager {

    /**
     * Log tag taken from the runtime class name.
     */
    protected final String TAG = getClass().getSimpleName();

    private static AuthAssignServerManager sInstance;
    private IRequestService mRequestService;


    /**
     * Sent to push registration as "1" or "0".
     */
    private boolean isAutoRegiste;
    /**
     * When true, cloud-account auth passes through PUSH_REGISTE before reaching AUTH_SUCCESS.
     */
    private boolean hasPush;
    private AuthMode mMode;


    /**
     * Always turns push registration on. These fields are shared and read later in asynchronous
     * callbacks, so a second call made before the first finishes changes how the first one ends.
     */
    public void doAuth(AuthMode mode, boolean isAutoRegiste, OnAuthSuccessListener listener) {
        LogUtil.i("Robin", "-----------> " + mode);
        this.isAutoRegiste = isAutoRegiste;
        this.hasPush = true;
        doAuth(mode, listener);
    }

    public void doAuth(AuthMode mode, boolean isAutoRegiste,boolean hasPush, OnAuthSuccessListener listener) {
        LogUtil.i("Robin", "-----------> hasPush " + mode);
        this.isAutoRegiste = isAutoRegiste;
        this.hasPush = hasPush;
        doAuth(mode, listener);
    }

    /**
     * The mode is stored before dispatch so getAuthMode reflects the latest request even when the
     * state is already AUTH_SUCCESS.
     */
    private void doAuth(AuthMode mode, OnAuthSuccessListener listener) {
        mMode = mode;
        switch (mCurrentState) {
            // Final state: later calls report success at once with no network traffic, and with a
            // null listener nothing happens.
            case AUTH_SUCCESS:
                if (listener != null) {
                    LogUtil.i("TLog_Socket", "AuthAssignServerManager|doAuth AssignServer success 分配服务器认证成功");
                    listener.onAuthSuccess();
                }
                break;
            case PUSH_REGISTE:
                if (AuthMode.CLOUD_ACCOUNT_AUTH == mode) {
                    doCmdPushResgiste(mode, listener);
                } else {
                    SocketManagerAssignServer.getInstance().resetSocket();
                    doAuth(mode, listener);
                }
                break;
            case NOT_AUTH:
                if (AuthMode.CLOUD_ACCOUNT_AUTH == mode) {
                    doCmdAppAuthQ(mode, listener);
                } else if (AuthMode.VERSION_AUTH == mode) {
                    doCmdAppVerAuthQ(mode, listener);
                }
                break;
            case KEY_GENERATED:
                if (AuthMode.CLOUD_ACCOUNT_AUTH == mode) {
                    doCmdAppAuthK(mode, listener);
                } else {
                    SocketManagerAssignServer.getInstance().resetSocket();
                    doAuth(mode, listener);
                }
                break;
            case VER_KEY_GENERATED:
                if (AuthMode.VERSION_AUTH == mode) {
                    doCmdAppVerAuthK(mode, listener);
                } else {
                    SocketManagerAssignServer.getInstance().resetSocket();
                    doAuth(mode, listener);
                }
                break;

            default:
        }
    }

    /**
     * Second cloud-account step. It sends the user name, encrypted with a key and IV derived from
     * the seed literal alone (not from evp_both), together with an MD5 digest of the session key,
     * the IV and a literal padded to 8 bytes.
     */
    private void doCmdAppAuthK(AuthMode mode, OnAuthSuccessListener listener) {
        //AES 256位密钥
        byte[] key = evp_both[0];
        //AES 128位向量iv
        byte[] iv = evp_both[1];

        // This fixed-seed key pair is separate from the session pair in evp_both.
        byte[][] daKey = EncryptUtils.EVP_BytesToKey("AES_SEED_PLACEHOLDER".getBytes());


        byte[] eKey = daKey[0];
        byte[] eIV = daKey[1];
        //加密 user
        byte[] userByte = EncryptUtils.encrypt(NetWorkUtils.getInstence().getUserName().getBytes(), eKey, eIV);
        byte[] tlvN = new Tlv(Tlv.TlvType.TLV_NAME_TYPE, userByte).toTlvByteArray();
        //md5
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If generateAppKey has not filled evp_both, no request is sent and the listener is never
        // called.
        if (key != null && iv != null) {
            digest.update(key);
            digest.update(iv);
            digest.update(BytesUtils.fillDataToLength("acme".getBytes(), 8));

            byte[] tlvM = digest.digest();
            byte[] tlvMTlv = new Tlv(Tlv.TlvType.TLV_AES_MD5_TYPE, tlvM).toTlvByteArray();
            byte[] cmdAppAuthK = BytesUtils.byteArrayJoin(new byte[][]{
                    tlvN,
                    tlvMTlv
            });
            mRequestService.cloudAppCloudAuthK(cmdAppAuthK, new CloudICompletionListener() {

                @Override
                public void onSuccess(BaseResult result) {
                    LogUtil.d(TAG, "cloudAuthK + ");

                    CmdAppCloudAuthLResult rest = (CmdAppCloudAuthLResult) result;
                    // The server reply decides whether the assign-server socket compresses and
                    // encrypts from here on; both flags are set before the state moves forward.
                    SocketManagerAssignServer.getInstance().setCompress(rest.compress);
                    SocketManagerAssignServer.getInstance().setEncrypt(rest.encrypt);

                    LogUtil.i("EncryptTag", "Assign authL:" + GsonUtils.toJson(rest));

                    mCurrentState = hasPush?AuthState.PUSH_REGISTE:AuthState.AUTH_SUCCESS;
                    doAuth(mode, listener);
                }

                @Override
                public void onFailure(int status) {
                    LogUtil.d(TAG, "cloudAuthK - " + status);
                    // After reporting the failure, all key material, both here and in
                    // EncryptUtils' static fields, is cleared and the state goes back to NOT_AUTH.
                    // The next doAuth therefore starts again from the random-number query.
                    listener.onAuthFailed(status);
                    EncryptUtils.evp_key = null;
                    EncryptUtils.evp_iv = null;

                    evp_both[0] = null;
                    evp_both[1] = null;
                    mCurrentState = AuthState.NOT_AUTH;
                }
            });
        }
    }

    private void doCmdPushResgiste(AuthMode mode, OnAuthSuccessListener listener) {

        // On failure the state stays PUSH_REGISTE, so the next doAuth retries only this
        // registration. On success the state becomes AUTH_SUCCESS and doAuth runs again, so the
        // listener's success callback comes from the AUTH_SUCCESS branch.
        mRequestService.pushRegister(mode, NetWorkUtils.getInstence().getUserName(), NetWorkUtils.getInstence().getPushToken(), "Android", Utils.getLanguageAndLocation(), isAutoRegiste ? "1" : "0", new ICompletionListener() {
            @Override
            public void onFailure(int status) {
                LogUtil.i("Robin", "----------->注册推送 失败");
                listener.onAuthFailed(status);
            }

            @Override
            public void onSuccess(BaseResult result) {
                LogUtil.i("Robin", "----------->注册推送 成功");
                LogUtil.v(TAG, "注册成功 int = " + (isAutoRegiste ? "1" : "0") + "PushToken()=" + NetWorkUtils.getInstence().getPushToken());
                mCurrentState = AuthState.AUTH_SUCCESS;
                doAuth(mode, listener);
            }
        });
    }

    private void doCmdAppAuthQ(AuthMode mode, OnAuthSuccessListener listener) {
        // First cloud-account step. It asks the server for a random number and derives the session
        // key from it. A NullPointerException, for example from a reply without randNum, is
        // reported as 4098 and leaves the state at NOT_AUTH.
        mRequestService.cloudAppCloudAuthQ(new CloudICompletionListener() {
            @Override
            public void onFailure(int status) {
                listener.onAuthFailed(status);
            }

            @Override
            public void onSuccess(BaseResult result) {
                try {
                    //使用随机数获得对称秘钥
                    CmdAppCloudAuthAResult result1 = (CmdAppCloudAuthAResult) result;
                    byte[] randNum_header = result1.randNum.getValue();
                    generateAppKey(randNum_header);
                    mCurrentState = AuthState.KEY_GENERATED;
                    doAuth(mode, listener);
                } catch (NullPointerException e) {
                    listener.onAuthFailed(4098);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 通过key_header，user，pwd产生对称秘钥
     */
    private void generateAppKey(byte[] keyHeader) {
        //key = EVP_BytesToKey(seed+key_header+user+pwd)
        byte[] byteSeed = "AES_SEED_PLACEHOLDER".getBytes();
        byte[] user = NetWorkUtils.getInstence().getUserName().getBytes();
        // The stored password is a hex string decoded into raw bytes, so "0a1b" becomes the two
        // bytes 0x0a and 0x1b.
        byte[] pwd = BytesUtils.hexStringToBytes(NetWorkUtils.getInstence().getPassWord());

        // Joined in order: seed, server random bytes, user name bytes, password bytes. Changing
        // the order changes the derived key.
        byte[] eKey = BytesUtils.byteArrayJoin(new byte[][]{byteSeed, keyHeader, user, pwd});
        // Replaces evp_both as a whole. It becomes a two-entry array, key first and IV second;
        // clone copies only the outer array.
        evp_both = EncryptUtils.EVP_BytesToKey_Internal(eKey).clone();
    }


    /**
     * Index 0 holds the AES key and index 1 the IV. Both are null until a query step succeeds, and
     * they go back to null when cloud-account confirmation fails.
     */
    private byte[][] evp_both = new byte[2][];

    private void doCmdAppVerAuthK(AuthMode mode, OnAuthSuccessListener listener) {
        // Fails with -1 before any request if the version query has not produced key material.
        if (evp_both == null || evp_both[0] == null || evp_both[1] == null) {
            listener.onAuthFailed(-1);
        } else {
            //md5
            MessageDigest digest = null;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            // Unlike the cloud-account confirmation, only the MD5 TLV is sent, with no user name.
            // A failure here keeps the state at VER_KEY_GENERATED and keeps evp_both.
            digest.update(evp_both[0]);
            digest.update(evp_both[1]);
            digest.update(BytesUtils.fillDataToLength("acme".getBytes(), 8));

            byte[] tlvM = digest.digest();
            Tlv tlv = new Tlv(Tlv.TlvType.TLV_AES_MD5_TYPE, tlvM);
            mRequestService.cloudAppEncryptK(tlv.toTlvByteArray(), new CloudICompletionListener() {
                @Override
                public void onFailure(int status) {
                    LogUtil.d(TAG, "cloudAppEncryptK - " + status);
                    listener.onAuthFailed(status);
                }

                @Override
                public void onSuccess(BaseResult result) {
                    LogUtil.d(TAG, "cloudAppEncryptK + ");

                    CmdAppEncryptLResult rest = (CmdAppEncryptLResult) result;
                    SocketManagerAssignServer.getInstance().setCompress(rest.compress);
                    SocketManagerAssignServer.getInstance().setEncrypt(rest.encrypt);

                    LogUtil.i("EncryptTag", "Assign authL:" + GsonUtils.toJson(rest));

                    mCurrentState = AuthState.AUTH_SUCCESS;
                    doAuth(mode, listener);
                }
            });
        }
    }

    private void doCmdAppVerAuthQ(AuthMode mode, OnAuthSuccessListener listener) {
        // First version-mode step: the seed literal joined with the server's random bytes is the
        // only input to the key derivation, so no user credentials take part.
        mRequestService.cloudAppEncryptQ(new CloudICompletionListener() {
            @Override
            public void onFailure(int status) {
                listener.onAuthFailed(status);
            }

            @Override
            public void onSuccess(BaseResult result) {
                CmdAppEncryptAResult mresult = (CmdAppEncryptAResult) result;
                byte[] seed_key = "AES_SEED_PLACEHOLDER".getBytes();
                byte[] seed_iv = mresult.randNum.getValue();
                byte[] byteSeed = BytesUtils.byteArrayJoin(new byte[][]{
                        seed_key,
                        seed_iv
                });
                evp_both = EncryptUtils.EVP_BytesToKey_Internal(byteSeed).clone();
                mCurrentState = AuthState.VER_KEY_GENERATED;
                doAuth(mode, listener);
            }
        });
    }


    /**
     * Starts at NOT_AUTH and is shared by both modes. Request callbacks change it, and so do
     * setAuthState and resetAuthState.
     */
    private AuthState mCurrentState = AuthState.NOT_AUTH;


    public enum AuthMode {
        CLOUD_ACCOUNT_AUTH, VERSION_AUTH
    }

    public enum AuthState {
        NOT_AUTH, KEY_GENERATED, VER_KEY_GENERATED, PUSH_REGISTE, AUTH_SUCCESS
    }

    public interface OnAuthSuccessListener {
        void onAuthFailed(int errCode);

        void onAuthSuccess();
    }

    private AuthAssignServerManager() {
        // The request service is read from NetWorkUtils once, when the instance is created, and is
        // not read again afterwards.
        init();
    }

    public static AuthAssignServerManager getInstance() {
        if (sInstance == null) {
            synchronized (AuthAssignServerManager.class) {
                if (sInstance == null) {
                    sInstance = new AuthAssignServerManager();
                }
            }
        }
        return sInstance;
    }

    private void init() {
        mRequestService = NetWorkUtils.getInstence().getmRequestManager();
    }

    public AuthState getAuthState() {
        return mCurrentState;
    }

    public void setAuthState(AuthState authState) {
        // Sets the state directly, so the next doAuth resumes at whatever step that state selects.
        mCurrentState = authState;
    }

    public AuthMode getAuthMode(){
        return mMode;
    }

    public void resetAuthState() {
        // Resets only the state; evp_both and the socket flags are left as they are, and the next
        // doAuth starts with a fresh random-number query.
        mCurrentState = AuthState.NOT_AUTH;
    }

}

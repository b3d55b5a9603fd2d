package com.obrelor.router.app.auth;

import android.os.Handler;
import android.os.Looper;

import com.obrelor.router.app.activity.AppState;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.constants.ErrorCode;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

/**
 * Authenticates the app with the cloud's assign server (the socket library's handshake): with the
 * account and password cipher in AppState (kept as the stored login, "cloud_login"), or by version
 * alone. The answer is a key on the main thread: {@link #AUTH_SUCCESS}, or why it failed.
 */
public class AuthManager {

    public static final String AUTH_SUCCESS = "auth_success";
    public static final String AUTH_TIMEOUT = "auth_timeout";
    public static final String AUTH_NOT_OPEN = "auth_not_open";
    public static final String AUTH_FAILED = "auth_failed";

    /** Told the result key of an authentication. */
    public interface HandleAuthSuccess {
        void onHandleAuthSuccess(String authkey);
    }

    private static final AuthManager INSTANCE = new AuthManager();

    private final Handler main = new Handler(Looper.getMainLooper());

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public void authenticate(AuthType type, HandleAuthSuccess handler) {
        auth(type, handler);
    }

    public void auth(AuthType type, final HandleAuthSuccess handler) {
        if (type == AuthType.CLOUD_ACCOUNT_AUTH) {
            // the socket library reads the account and its password cipher from the stored login
            SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "username", AppState.getLoginInfo().username);
            SharedPreferencesUtils.saveSharedPrefrences("cloud_login", "password", AppState.getPassword());
        }
        AuthAssignServerManager.AuthMode mode = type == AuthType.CLOUD_ACCOUNT_AUTH
                ? AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH
                : AuthAssignServerManager.AuthMode.VERSION_AUTH;
        AuthAssignServerManager.getInstance().doAuth(mode, true, new AuthAssignServerManager.OnAuthSuccessListener() {
            @Override
            public void onAuthFailed(int errCode) {
                answer(handler, errCode == ErrorCode.ERROR_TIMEOUT ? AUTH_TIMEOUT : AUTH_FAILED);
            }

            @Override
            public void onAuthSuccess() {
                answer(handler, AUTH_SUCCESS);
            }
        });
    }

    private void answer(final HandleAuthSuccess handler, final String key) {
        if (handler != null) {
            main.post(() -> handler.onHandleAuthSuccess(key));
        }
    }
}

/*
 * Wraps Google Sign-In for an Activity. initGoogle builds options that request an ID token for
 * GOOGLE_TOKEN plus the profile, then starts the sign-in screen with a request code the caller
 * chooses. The Activity must forward its result to this class's onActivityResult with the same
 * code so that the account reaches OnLoginSuccessListener. GoogleSingOut signs out through a
 * client built with similar options and reports through OnGoogleSignOutListener.
 * judgeGoogleServiceAvailable tells whether Play services are usable on the device.
 */
package com.obrelor.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ForeignLoginUtil {
    // 谷歌登录的客户端ID
    private final static String GOOGLE_TOKEN = "<GOOGLE_WEB_CLIENT_ID>.apps.googleusercontent.com";

    /**
     * 初始化google，跳转到授权界面
     *
     * @param selfRequestCode 授权界面的请求码
     */
    public static void initGoogle(Activity context, int selfRequestCode) {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                // 如果只是普通的获取id,email和profile这些信息 的话，可以用DEFAULT_SIGN_IN这个参数
                // 若要以后端验证方式做登录,需要填写web申请的凭据ID
                .requestIdToken(GOOGLE_TOKEN)
                .requestProfile()
                .build();
        // A new client is built on each call and nothing is kept, so the request code is the only
        // link between this launch and the later result.
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        context.startActivityForResult(signInIntent, selfRequestCode);
    }

    /**
     * 判断谷歌功能是否可用
     */
    public static boolean judgeGoogleServiceAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * 解析谷歌回调，把登录结果交给监听者
     *
     * @param requestCode
     * @param data
     */
    public static void onActivityResult(int requestCode, Intent data, int selfRequestCode, OnLoginSuccessListener mListener) {
        // A result carrying any other request code is ignored, and the listener is not called at
        // all in that case.
        if (requestCode == selfRequestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task, mListener);
        }
    }

    private static void handleSignInResult(Task<GoogleSignInAccount> completedTask, OnLoginSuccessListener mListener) {
        try {
            // getResult(ApiException.class) rethrows the failure of an unsuccessful task as an
            // ApiException, for example when the user cancels.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            mListener.onSuccessResult(account);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            e.printStackTrace();
            // Failure goes to the same callback as a null account, because the listener has no
            // separate failure method.
            mListener.onSuccessResult(null);
        }
    }

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException; the
     * completion listener is tied to that Activity's lifecycle.
     */
    public static void GoogleSingOut(Context context, OnGoogleSignOutListener mListener) {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(GOOGLE_TOKEN)
                .requestEmail()
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
        mGoogleSignInClient.signOut()
                .addOnCompleteListener((Activity) context, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // This runs on completion whether the sign-out task succeeded or failed,
                        // because the task's result is never inspected.
                        mListener.onSignOutSuccess();
                    }
                });
    }


    /**
     * 谷歌登录结果，失败时为null
     */
    public interface OnLoginSuccessListener {
        void onSuccessResult(GoogleSignInAccount result);
    }

    public interface OnGoogleSignOutListener {
        void onSignOutSuccess();
    }
}

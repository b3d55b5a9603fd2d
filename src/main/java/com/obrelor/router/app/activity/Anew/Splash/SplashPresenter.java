/*
 * Every step of the splash runs one request and calls the next step from its own callback, so
 * there is no loop and no shared state between steps beyond the NetWorkUtils singleton. The chain
 * starts at initNetWork. Each path either stops at a view call (consent, busy notice, update info)
 * or ends in jumpTomain. The shared singleton carries the stored cloud credentials, the update
 * reply, the router's basic info and an optional preset main screen from step to step.
 */
package com.obrelor.router.app.activity.Anew.Splash;

import android.text.TextUtils;

import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.cloud.CmdAppCommonResult;
import com.obrelor.router.network.net.cloud.CmdAppNewVerAResult;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;
import com.obrelor.router.network.net.util.Utils;

/**
 * The splash's steps: the privacy consent (the cloud's privacy policy, 0x0157), the service state
 * (0x0157), the app update (0x0105), the login of the stored cloud account, then the main screen of
 * the router last managed. The 0x0157 replies hold only their code: for the policy it is the
 * version the user consents to (the view keeps it per language), for the service state any code
 * but 0 is a maintenance notice.
 */
public class SplashPresenter extends BaseModel implements SplashContract.Presenter {

    /**
     * Set once by the constructor. It receives every stop of the chain and the final navigation.
     */
    private final SplashContract.View mView;

    public SplashPresenter(SplashContract.View view) {
        mView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void initNetWork() {
        // The consent version stored earlier, keyed by the plugin language. It is empty when
        // nothing was stored, and final so both callbacks can read it.
        final String agreed = SharedPreferencesUtils.getSharedPrefrences("privacy_dir", Utils.getLanguageForPlugin());
        mRequestService.getPrivacyVersion(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The numeric code becomes a string so it can be compared with the stored string.
                // For example, code 3 gives "3", and a stored "3" skips the consent dialog.
                String ver = String.valueOf(((CmdAppCommonResult) result).code);
                if (ver.equals(agreed)) {
                    isMaintenance();
                } else {
                    // The chain stops here until the view acts. The second argument is the version
                    // the user is asked to consent to.
                    mView.showPrivateInfo("", ver);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // no version to consent to: a consent given before stands, else it is asked for
                if (TextUtils.isEmpty(agreed)) {
                    // Both arguments are empty because no version came back to show.
                    mView.showPrivateInfo("", "");
                } else {
                    isMaintenance();
                }
            }
        });
    }

    @Override
    public void isMaintenance() {
        mRequestService.isMaintenance(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Only code 0 moves on to the update check. Any other code shows the busy notice
                // and ends the chain.
                if (((CmdAppCommonResult) result).code != 0) {
                    mView.showServerTip(mContext.getString(R.string.server_busy_wait));
                } else {
                    agreePrivacyLaterAction();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // A failed check does not block the start. It is treated as no maintenance.
                agreePrivacyLaterAction();
            }
        });
    }

    @Override
    public void agreePrivacyLaterAction() {
        mRequestService.cloudAppNewVerQ(AuthAssignServerManager.AuthMode.VERSION_AUTH, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                CmdAppNewVerAResult newVer = (CmdAppNewVerAResult) result;
                // The reply is kept on the singleton as well as handed to the view.
                NetWorkUtils.getInstence().setCmdAppNewVerAResult(newVer);
                // On success the chain stops at the view. Going on to the login is left to it.
                mView.showUpdateInfo(newVer);
            }

            @Override
            public void onFailure(int errorCode) {
                // 9016: the app is the newest; else the check could not run
                autoLoginCloud(false);
            }
        });
    }

    @Override
    public void autoLoginCloud(final boolean hidenotify) {
        String username = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "username");
        String password = SharedPreferencesUtils.getSharedPrefrences("cloud_login", "password");
        // Both stored fields are needed. If either is missing, the login is skipped and the main
        // screen opens.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            jumpTomain();
            return;
        }
        // The stored credentials are set on the singleton before doAuth runs.
        NetWorkUtils.getInstence().setUserName(username);
        NetWorkUtils.getInstence().setPassWord(password);
        // The third argument is the inverse of hidenotify. The update failure path passes false,
        // so true arrives here.
        AuthAssignServerManager.getInstance().doAuth(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, false, !hidenotify,
                new AuthAssignServerManager.OnAuthSuccessListener() {
                    @Override
                    public void onAuthSuccess() {
                        jumpTomain();
                    }

                    @Override
                    public void onAuthFailed(int errorCode) {
                        // The rejected credentials are cleared from the singleton. Both outcomes
                        // still end in jumpTomain.
                        NetWorkUtils.getInstence().setUserName("");
                        NetWorkUtils.getInstence().setPassWord("");
                        CustomToast.ShowCustomToast(R.string.error_tip_auth_failed);
                        jumpTomain();
                    }
                });
    }

    @Override
    public void saveRouteType() {
        Protocal0100Parser info = NetWorkUtils.getInstence().getBaseInfo();
        // Without basic info, the stored EasyMesh record is left untouched.
        if (info == null) {
            return;
        }
        if (EMUtils.goToEMMain()) {
            EMUtils.saveManagerEasyMesh(info.sn, info.mesh_id);
        } else {
            EMUtils.clearManagerEasyMesh();
        }
    }

    @Override
    public void jumpTomain() {
        // Runs first so the EasyMesh record is already updated when the checks below consult
        // EMUtils.
        saveRouteType();
        Class main = NetWorkUtils.getInstence().getMainActivity();
        // A main screen preset on the singleton wins. Otherwise the first match in order (mesh,
        // G0, EasyMesh, plain main) is chosen.
        if (main == null) {
            if (NetWorkUtils.getInstence().isMeshDevices()) {
                main = MeshMainActivity.class;
            } else if (Utils.goToMain()) {
                main = G0MainActivity.class;
            } else if (EMUtils.goToEMMain() || EMUtils.getManagerEasyMesh()) {
                main = EasyMeshMainActivity.class;
            } else {
                main = MainActivity.class;
            }
        }
        mView.toNextActivity(main, 0);
    }
}

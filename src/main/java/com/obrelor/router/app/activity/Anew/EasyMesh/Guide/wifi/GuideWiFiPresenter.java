/*
 * Runs the router requests behind a Wi-Fi setup screen, sending each through mRequestService and
 * reporting every result back to mView. start fetches the basic Wi-Fi info and runs the operator
 * check, which retries until the screen pauses. Saving is a chain of callbacks: setSysTimeZone
 * hands off to the view's saveManagerPwd. The presenter's saveManagerPwd changes the admin
 * password, logs in again and writes the Wi-Fi settings with saveWiFi, and every branch of that
 * chain ends in saveWiFi. getPLDT separately reports whether the router's pldt flag equals 1.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.Guide.wifi;

import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.util.WiFiUtil;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1600Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1901Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

public class GuideWiFiPresenter extends BaseModel implements GuideWiFiContract.IPresenter {

    private final int MAX_SET_GUIDE_DONE_NUM = 7;//网络中断,多次保存的最大次数
    private final int SET_GUIDE_DONE_DELAY_TIME = 1 * 1000;//延迟保存的
    private final int CHECK_WIFI_DELAY_TIME = 6 * 1000;//检测WiFi的延迟时间
    private final int GET_MESHID_DELAY_TIME = 2 * 1000;//第一次检测不到WiFi,两秒后再次检测
    private final int CHECK_CONNECT_DELAY_TIME = 2 * 1000;//检测WiFi延迟时间

    private final int WIFI_PASSWORD_DEFAULT_TYPE = 3; //默认密码生成类型

    private final int CHECK_WIFI_CONNECT_MAX_COUNT = 8;//检测WiFi连接的最大次数
    private final int COMPARE_MESH_ID_MAX_COUNT = 3; //比较主次路由器Mesh的ID的最大次数
    private final int MPP = 1;

    private WiFiUtil mWiFi;

    private String mMeshid;
    private String mSsid;
    private String mPassword;
    /**
     * Both flags are cleared by start and set by pause. Either one stops the getIsSuit retry loop.
     */
    private boolean isActivityDestory;
    private boolean isActivityPause;
    private int mSetGuideDoneCount;
    private int mCheckWiFiCount;
    private int mCompareCount;
    private String mWiFiDefaultName = "NULL";

    private Protocal1901Parser protocal1901Parser;
    private Wlan.WlanCfgAll wlanCfgAll;
    GuideWiFiContract.IView mView;

    public GuideWiFiPresenter(GuideWiFiContract.IView mView) {
        this.mView = mView;
    }

    /**
     * The flags are reset first so a resumed screen can run the retry loop again. WiFiUtil is
     * built once from mContext, and the two requests then answer through callbacks on mView.
     */
    @Override
    public void start() {
        isActivityDestory = false;
        isActivityPause = false;
        if(mWiFi == null){
            mWiFi = new WiFiUtil(mContext);
        }
        getWiFiInfo();// 获取2.4G WiFi信息
        getIsSuit();

    }

    /**
     * activity pause
     */
    @Override
    public void pause() {
        isActivityPause = true;
    }

    @Override
    public void setSysTimeZone() {
        // The view's saveManagerPwd is called on success and on failure alike, so a time-zone
        // error never blocks the rest of the save.
        mRequestService.setSysTimeZome(Utils.getCurrentTimeZone(), new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.saveManagerPwd();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.saveManagerPwd();
            }
        });
    }

    /**
     * 检测当前运营商
     */
    private void getIsSuit(){
        // This is checked on every attempt, including retries, so the retry on failure ends once
        // the screen pauses.
        if (isActivityDestory || isActivityPause) return;
        mRequestService.GetIsSuilt(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1600Parser temp = (Protocal1600Parser)result;
                boolean isSuit = temp.getIsSuit().getStatus();
                mView.showIsSuite(isSuit);
            }

            @Override
            public void onFailure(int responseCode) {
                // Retries at once, with no delay and no count; only the flag check at the top
                // stops it.
                getIsSuit();
            }
        });
    }

    @Override
    public void getWiFiInfo() {
        mRequestService.getWifiBasic(new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.getWiFiSuccess((Protocal0501Parser)result);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.getWiFiFailed(responseCode);
            }
        });
    }

    @Override
    public void getPLDT() {
        mRequestService.getSysBaisicInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0100Parser temp = (Protocal0100Parser) result;
                // A pldt value of exactly 1 sets the sign. Any other value, and any failure,
                // clears it.
                if (temp.pldt == 1) {
                    mView.setPH_Sign(true);
                } else {
                    mView.setPH_Sign(false);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                mView.setPH_Sign(false);
            }
        });
    }


    /**
     * 先保存管理员密码并重新登录，再保存WiFi
     * @param wifi_basic 所有要设置的WiFi
     */
    public void saveManagerPwd(UcMWifi.proto_wifi_basic wifi_basic){

        // Changes the admin password from an empty old value to the one the view holds. On success
        // the new password is stored under the device serial number and used to log in again
        // before Wi-Fi is saved. On failure Wi-Fi is saved at once.
        mRequestService.requestUpdatePwd("admin", "", mView.getAdminPwd(), new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                SharedPreferencesUtils.saveSharedPrefrences("login", mApp.getBasicInfo().sn, mView.getAdminPwd());
                //loginRouter
                loginRouter(mView.getAdminPwd(), wifi_basic);
            }

            @Override
            public void onFailure(int responseCode) {
                saveWiFi(wifi_basic);
            }
        });

    }

    /**
     * 保存设置
     *
     * @param wifi_basic 所有要设置的WiFi
     */
    public void saveWiFi(UcMWifi.proto_wifi_basic wifi_basic) {
        // This is the last step of every save path: the view gets either success or the response
        // code.
        mRequestService.setWifiBasic(wifi_basic, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.saveDoneSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.saveDoneError(responseCode);
            }
        });
    }

    private void loginRouter(String paw, UcMWifi.proto_wifi_basic wifi_basic) {
        // Wi-Fi is saved whatever the login outcome, so a failed re-login still reaches
        // saveDoneSuccess or saveDoneError.
        mRequestService.requestLoginRouter("admin", paw, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                saveWiFi(wifi_basic);
            }

            @Override
            public void onFailure(int responseCode) {
                saveWiFi(wifi_basic);
            }
        });
    }

}

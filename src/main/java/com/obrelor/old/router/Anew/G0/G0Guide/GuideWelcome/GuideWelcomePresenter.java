/*
 * Drives the guide welcome screen by sending router settings through the inherited mRequestService
 * and passing results to the view given at construction. The time, language and default WAN calls
 * ignore both success and failure. The time zone call sends the skip-guide request only when it
 * succeeds and the caller asked to skip. The result of that request, and of the WAN line status
 * query, goes back to the view.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideWelcome;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1807Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.LogUtil;

public class GuideWelcomePresenter extends BaseModel implements GuideWelcomeContract.guideWelcomePresenter{
    /**
     * The view that receives every reported result; it is set once in the constructor and used
     * from inside the listener callbacks.
     */
    GuideWelcomeContract.guideWelcomeView mView;
    /**
     * Mode value passed to setMode when building the default WAN port config.
     */
    private final int DHCP = 0;
    private final int SKIP_GUIDE_VALUE = 1;

    public GuideWelcomePresenter(GuideWelcomeContract.guideWelcomeView view){
        this.mView = view;
    }
    @Override
    public void submitSysTime(BasicInfo.TimeInfo timeInfo) {
        // Neither callback reports to the view, so a failed time update goes unnoticed by the
        // user.
        mRequestService.SetSysTime(timeInfo, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
            }

            @Override
            public void onFailure(int responseCode) {
                //不影响
            }
        });

    }

    @Override
    public void submitLan(BasicInfo.APPLang lang) {
        mRequestService.SetLanguage(lang, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {

            }

            @Override
            public void onFailure(int responseCode) {
            //不关心是否设置成功
            }
        });
    }

    @Override
    public void submitTimeZone(final boolean isSkip,BasicInfo.MeshTimeZone meshTimeZone) {
        // isSkip is final so the anonymous listener can capture it. If this call fails, only a log
        // line is written and the skip request is never sent, so the view gets neither
        // finshGuidePage nor showErrorInfo.
        mRequestService.SetSysTimeZone(meshTimeZone, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                if (isSkip)
                    setSkipGuide();
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.i("kamisama","submitTimeZone code = "+responseCode);
            }
        });
    }


    /**
     * On success the view moves on to the WiFi page. On failure the view is told through showErrorInfo.
     */
    private void setSkipGuide(){
        mRequestService.skipGuideStep( new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.finshGuidePage();
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.i("kamisama","跳过设置向导设置失败 code = "+responseCode);
                mView.showErrorInfo(responseCode);
            }
        });
    }

    @Override
    public void setDefaultWanStatus() {
        // The config is built inside out: DNS settings with the automatic flag set go into the
        // dynamic config. That goes into WAN port index 0 in DHCP mode, which is wrapped in a
        // WanCfg stamped with the current epoch milliseconds.
        Wan.WanDnsCfg wanDnsCfg = Wan.WanDnsCfg.newBuilder()
                .setDns1("").setDns2("").setAutomic(true).build();
        Wan.DynamicCfg dhcpCfg = Wan.DynamicCfg.newBuilder().setDns(wanDnsCfg).build();
        Wan.WanPortCfg wanCfg = Wan.WanPortCfg.newBuilder().setIdx(0).setMode(DHCP).setDhcp(dhcpCfg).build();
        Wan.WanCfg wanSetCfg = Wan.WanCfg.newBuilder().addWan(wanCfg).setTimestamp(System.currentTimeMillis()).build();

        mRequestService.SetWanCfg(wanSetCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {

            }

            @Override
            public void onFailure(int responseCode) {
                //无需关注结果
            }
        });
    }

    @Override
    public void getWanLineStatus() {
        mRequestService.getWanLineStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The cast expects the service to return this parser type for the request; a null
                // result is reported to the view as error code 546 instead of a status.
                Protocal1807Parser connectStatus = (Protocal1807Parser) result;
                if (connectStatus==null){
                    mView.showErrorInfo(546);
                  return;
                }
                boolean status = connectStatus.status;
                mView.showWanLineStatus(status);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showErrorInfo(responseCode);
            }
        });
    }


    /**
     * start and pause are empty lifecycle hooks; nothing is loaded or released here.
     */
    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}

/*
 * Handles the internet (WAN) settings screen. It sends a WAN configuration with up to three
 * delayed resends, fetches the current configuration, and reduces the WAN diagnostics to one
 * connected or disconnected status for the view. After a successful send it records the first WAN
 * entry's ISP mode in the shared NetWorkUtils instance. start and pause do nothing.
 */
package com.obrelor.old.router.Anew.Mesh.MeshInternet;
import com.obrelor.router.network.net.NetWorkUtils;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1802Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1804Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class InternetSettingPresenter extends BaseModel implements InternetSettingContract.internetSettingPresenter {
    
    InternetSettingContract.internetSettingView mView;
    /**
     * Last config passed to setWanCfg. retrySub resends this one, so a newer call replaces what a
     * pending retry will send.
     */
    Wan.WanCfg mWanCfg;
    public InternetSettingPresenter(InternetSettingContract.internetSettingView view) {
        mView = view;
    }

    @Override
    public void start() {

    }
    /**
     * Counts consecutive failed sends. It is shared across calls to setWanCfg and cleared on
     * success or once the retries run out.
     */
    private int retry = 0;
    private void retrySub(){
        // The resend happens 1 s later, on the main thread.
        Observable.timer(1000, TimeUnit.MILLISECONDS)//1s后执行一次
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (mWanCfg != null){
                            setWanCfg(mWanCfg);
                        }
                    }
                });
    }
    @Override
    public void setWanCfg(final Wan.WanCfg wanCfg) {
        mWanCfg = wanCfg;
        mRequestService.SetWanCfg(wanCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult response) {
                retry = 0;
                mView.showSuccessSetData();
                // Reads only the first WAN entry, so the config must hold at least one. Example: a
                // mode with modeEnable 2 or 3 stores that mode and sets newIsp true. A mode with
                // modeEnable 1 stores the mode and sets newIsp false. No cfg, or no mode, stores
                // -1 and false.
                if (wanCfg.getWan(0).hasCfg()){
                    Wan.MalaysiaCfg malaysiaCfg = wanCfg.getWan(0).getCfg();
                    if (malaysiaCfg.hasMode()){
                        NetWorkUtils.getInstence().setIspMode(malaysiaCfg.getMode());
                        NetWorkUtils.getInstence().setNewIsp(malaysiaCfg.hasModeEnable() && (malaysiaCfg.getModeEnable() == 2 || malaysiaCfg.getModeEnable() == 3));
                    }else {
                        NetWorkUtils.getInstence().setIspMode(-1);
                        NetWorkUtils.getInstence().setNewIsp(false);
                    }
                }else {
                    NetWorkUtils.getInstence().setIspMode(-1);
                    NetWorkUtils.getInstence().setNewIsp(false);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.i(TAG, "重试第" + retry + "次--responseCode=" + responseCode);
                // retry is raised right after scheduling, well before the 1 s resend. Failures
                // seen at retry 0, 1 and 2 schedule resends; the fourth failure sees 3, resets the
                // count and reports that code, so there are at most four sends per attempt.
                if (retry < 3){
                    retrySub();
                    retry++;
                }else {
                    retry = 0;
                    mView.showSetFailed(responseCode);
                }
            }
        });
    }

    @Override
    public void getWanCfg() {
        mRequestService.GetWanCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult response) {
                Protocal1802Parser parser = (Protocal1802Parser)response;
                mView.showSuccessResult(parser);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.ShowErrorResult(responseCode);
            }
        });
    }

    @Override
    public void checkWan() {
        mRequestService.GetWanDiag(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult response) {
                Wan.MESH_CONN_STA wan1Stu = Wan.MESH_CONN_STA.DISCONNECT;
                Wan.MESH_CONN_STA wan2Stu = Wan.MESH_CONN_STA.DISCONNECT;
                Protocal1804Parser parser1804 = (Protocal1804Parser) response;
                Wan.nWanDiag wanDiag = parser1804.getnWanDiag();
                if (null != wanDiag) {
                    List<Wan.WanDiag> diagList = wanDiag.getDiagsList();
                    // Only the first two diagnostics are read, and either one being CONNECTED
                    // makes the status CONNECTED. Example: [DISCONNECT, CONNECTED] gives
                    // CONNECTED, while an empty or missing list keeps both at DISCONNECT.
                    if (diagList.size() > 1) {
                        wan2Stu = diagList.get(1).getStatus();
                    }
                    if (!diagList.isEmpty()) {
                        wan1Stu = diagList.get(0).getStatus();
                    }
                }
                mView.showStatus(wan1Stu == Wan.MESH_CONN_STA.CONNECTED || wan2Stu == Wan.MESH_CONN_STA.CONNECTED ?
                        Wan.MESH_CONN_STA.CONNECTED : Wan.MESH_CONN_STA.DISCONNECT);
            }

            @Override
            public void onFailure(int responseCode) {
                // A failed diagnosis is shown as disconnected rather than as an error.
                mView.showStatus(Wan.MESH_CONN_STA.DISCONNECT);
            }
        });
    }

    @Override
    public void pause() {

    }
}

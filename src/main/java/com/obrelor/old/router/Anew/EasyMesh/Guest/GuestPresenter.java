/*
 * Loads and saves guest network settings through request services inherited from BaseModel, and
 * reports each outcome to the IView given in the constructor. getPLDT turns a basic-info flag into
 * setPH_Sign. getWifiAllInfo caches main Wi‑Fi and guest info before passing the guest info to the
 * view. saveGuestSetting may chain a global speed-control call after the guest save.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guest;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0503Parser;
import com.obrelor.router.network.net.util.LogUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class GuestPresenter extends BaseModel implements GuestContract.IPresenter{

    private GuestContract.IView mView;

    /**
     * Last guest info seen by getWifiAllInfo; null until its combiner runs.
     */
    Protocal0503Parser protocal0503Parser;

    Protocal0501Parser wifiInfo;

    public GuestPresenter(GuestContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    public void getPLDT() {
        mRequestService.getSysBaisicInfo( new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0100Parser response0100 = (Protocal0100Parser) result;
                // Only pldt equal to 1 gives true; other values and failed requests give false, so
                // the view always gets an answer.
                if (response0100.pldt == 1){
                    mView.setPH_Sign(true);
                }else {
                    mView.setPH_Sign(false);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                mView.setPH_Sign(false);
            }
        });
    }

    public void getWifiAllInfo() {
        // combineLatest runs the combiner once both sources have emitted, and again on each later
        // item from either one. observeOn moves only the empty subscriber to the main thread, so
        // the combiner, including initGuestNetInfo, runs on the thread the sources emit on. An
        // error ends the stream with ErrorHandle(0).
        Observable.combineLatest(
                mergeRequestService.getMainWifiInfo(),
                mergeRequestService.getGuestInfo(),
                (wifiInfo1, protocal0503Parser1) -> {
                    wifiInfo = wifiInfo1;
                    protocal0503Parser = protocal0503Parser1;
                    // The view is updated only when both items are non-null; the empty string is
                    // ignored downstream.
                    if (protocal0503Parser == null)
                        return "";
                    if (wifiInfo == null)
                        return "";
                    mView.initGuestNetInfo(protocal0503Parser);
                    return "";
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, throwable -> {
                    mView.ErrorHandle(0);
                });
    }

    /**
     * Null until getWifiAllInfo has received both items.
     */
    public Protocal0501Parser getWifiInfo() {
        return wifiInfo;
    }

    @Override
    public void saveGuestSetting(Protocal0503Parser protocal0503Parser) {
        // The argument must be non-null because it is dereferenced here. It shadows the field, so
        // the check in the callback reads the argument rather than the cached info.
        LogUtil.d(TAG,"saveGuestSetting: " + protocal0503Parser.guest_info.toString());
        mRequestService.setWifiGuestNet(protocal0503Parser.guest_info, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // 1103: speed limit command; enable global speed control when rate options exist
                if(Utils.IsModleCmdAlive(1103) && protocal0503Parser != null && protocal0503Parser.getRatetToptions().size() > 0) {
                    // Success is reported only after this second call succeeds; its failure goes
                    // to ErrorHandle, not saveGuestError.
                    mRequestService.setSpeedControlGlobal(1, new ICompletionListener() {
                        @Override
                        public void onSuccess(BaseResult result) {
                            mView.saveGuestSuccess();
                        }

                        @Override
                        public void onFailure(int responseCode) {
                            mView.ErrorHandle(responseCode);
                        }
                    });
                }else {
                    mView.saveGuestSuccess();
                }
            }

            @Override
            public void onFailure(int responseCode) {
                mView.saveGuestError(responseCode);
            }
        });
    }
}

/*
 * Loads the DHCP server config together with the LAN DHCP settings and reports both to the view,
 * and saves an edited config. getDhcp joins two callback requests with combineLatest: the combiner
 * passes the LAN mask to the view and yields the server config, which reaches the view's success
 * method on the main thread. An error from either request ends in getDataFailed. setDhcp reports
 * back to the view straight from the request listener.
 */
package com.obrelor.old.router.Anew.EasyMesh.Dhcp;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2306Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2339Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class DHCPPresenter extends BaseModel implements DHCPContract.IPresenter {
    DHCPContract.IView mView;

    public DHCPPresenter(DHCPContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void getDhcp() {
        // The combiner runs upstream of observeOn, so getLanMask is called on whichever thread
        // delivered the last response; a null LAN result gives an empty mask instead of an error.
        Observable.combineLatest(getDhcpCfg(), getLanCfg(), (parser, parser2) -> {
            if (parser2 != null) {
                mView.getLanMask(parser2.getDhcpCfg().getDhcpmask());
            } else {
                mView.getLanMask("");
            }
            return parser.getDhcpServerCfg();
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Advance.DhcpServerCfg>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The code handed to the view comes from EMUtils.getErrCode applied to the
                        // throwable.
                        mView.getDataFailed(EMUtils.getErrCode(e));
                    }

                    @Override
                    public void onNext(Advance.DhcpServerCfg data) {
                        mView.getDataSuccess(data);
                    }
                });
    }

    private Observable<Protocal2339Parser> getDhcpCfg() {
        return Observable.create(subscriber -> mRequestService.em_GetDHCP(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2339Parser gsonParser = (Protocal2339Parser) result;
                if (gsonParser != null) {
                    subscriber.onNext(gsonParser);
                } else {
                    // A null result becomes an error with message -1, so the view still hears of
                    // the failure.
                    subscriber.onError(new Throwable("-1"));
                }
            }

            @Override
            public void onFailure(int errCode) {
                // The error code goes into the stream as text, so the combined subscriber reports it.
                subscriber.onError(new Throwable(errCode + ""));
            }
        }));
    }

    private Observable<Protocal2306Parser> getLanCfg() {
        return Observable.create(subscriber -> mRequestService.GetDhcpsCfg(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2306Parser protocal2306Parser = (Protocal2306Parser) result;
                // No null check here; a null result reaches the combiner, which turns it into an
                // empty mask.
                subscriber.onNext(protocal2306Parser);
            }

            @Override
            public void onFailure(int errCode) {
                subscriber.onError(new Throwable(errCode + ""));
            }
        }));
    }

    @Override
    public void setDhcp(Advance.DhcpServerCfg dhcpCfg) {
        // No thread switch or retry here; the view gets the listener's callbacks directly.
        mRequestService.em_SetDHCP(dhcpCfg, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setDataSuccess();
            }

            @Override
            public void onFailure(int errCode) {
                mView.setDataFailed(errCode);

            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}

/*
 * Loads the online hosts that can still be added for the add screen, and sends chosen MACs and
 * names to the router. getHostList and getHostListWhite combine the online-host response with the
 * current black or white list. They drop hosts already on that list, guest hosts on non-EasyMesh
 * routers and the phone itself, then deliver the rest through getHostsSuccess. addBlack and
 * addWhite send parallel MAC and name lists and report through addBlackSuccess or addBlackFailed.
 * getBlackList and getWhiteList deliver existing MAC keys through getBlackHost. All results go
 * back to the IView given to the constructor.
 */
package com.obrelor.old.router.Anew.EasyMesh.BlackList.BlackAdd;

import android.os.Build;
import android.text.TextUtils;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.netutil.WifiClient;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.BaseProtoBufParser;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal0905Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0909Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1001Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1005Parser;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

public class BlackAddPresenter extends BaseModel implements BlackAddContract.IPresenter {

    private BlackAddContract.IView mView;
    /**
     * The combiner rebuilds this field on each call, and the same list object is what it returns.
     */
    private ArrayList<OlHostDev> hostInfos;

    public BlackAddPresenter(BlackAddContract.IView view) {
        mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void getHostList() {
        // combineLatest emits once both requests have produced a value, and again each time either
        // emits later, rebuilding the filtered list each time. Subscription and delivery both run
        // on the Android main thread.
        Observable.combineLatest(
                mergeRequestService.getOnlineHost(),
                mergeRequestService.getBlackList(),
                new Func2<BaseProtoBufParser, Protocal0905Parser, ArrayList<OlHostDev>>() {
                    @Override
                    public ArrayList<OlHostDev> call(BaseProtoBufParser onlineHost, Protocal0905Parser blackList) {
                        hostInfos = new ArrayList<>();
                        List<OlHostDev> onlineList;
                        // Three online-host response types are handled. Any other type is cast to
                        // Protocal1001Parser, and a ClassCastException thrown inside the combiner
                        // reaches onError and then getHostsFailed.
                        if (onlineHost instanceof Protocal1005Parser) {
                            Protocal1005Parser OnlineHost = (Protocal1005Parser) onlineHost;
                            onlineList = OnlineHost.olHostDevArray;
                        } else if (onlineHost instanceof Protocal1000Parser) {
                            Protocal1000Parser OnlineHost = (Protocal1000Parser) onlineHost;
                            onlineList = OnlineHost.olHostDevArray;
                        } else {
                            Protocal1001Parser protocal1001Parser = (Protocal1001Parser) onlineHost;
                            onlineList = protocal1001Parser.allBaseInfoHosts;
                        }

                        // The labelled continue moves on to the next online host as soon as one
                        // list key matches. The map is scanned entry by entry with a
                        // case-insensitive comparison, whereas a plain key lookup would miss MACs
                        // that differ only in case.
                        label_out:
                        for (OlHostDev dev : onlineList) {
                            if (shouldFilterGuestHost(dev)) {
                                continue;
                            }
                            for (Map.Entry<String, OlHostDev> blackDecv : blackList.blackListHash.entrySet()) {
                                if (dev.mac.equalsIgnoreCase(blackDecv.getKey())) {
                                    continue label_out;
                                }
                            }

                            // The phone running the app is never offered as a host to add.
                            if (isSelfPhone(dev.ip, dev.mac)) {
                                continue;
                            }

                            hostInfos.add(dev);
                        }
                        return hostInfos;
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ArrayList<OlHostDev>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d(TAG, e.toString());
                // The throwable is turned into an error code by EMUtils.getErrCode before it
                // reaches the view.
                mView.getHostsFailed(EMUtils.getErrCode(e));
            }

            @Override
            public void onNext(ArrayList<OlHostDev> olHostDevs) {
                mView.getHostsSuccess(olHostDevs);

            }
        });
    }

    /**
     * Works like getHostList, but excludes MACs already in the white list's whiteListLinkedHash.
     */
    public void getHostListWhite() {
        Observable.combineLatest(
                mergeRequestService.getOnlineHost(),
                mergeRequestService.getWhiteList(), new Func2<BaseProtoBufParser, Protocal0909Parser, ArrayList<OlHostDev>>() {
                    @Override
                    public ArrayList<OlHostDev> call(BaseProtoBufParser onlineHost, Protocal0909Parser whiteList) {
                        hostInfos = new ArrayList<>();
                        List<OlHostDev> onlineList;
                        if (onlineHost instanceof Protocal1005Parser) {
                            Protocal1005Parser OnlineHost = (Protocal1005Parser) onlineHost;
                            onlineList = OnlineHost.olHostDevArray;
                        } else if (onlineHost instanceof Protocal1000Parser) {
                            Protocal1000Parser OnlineHost = (Protocal1000Parser) onlineHost;
                            onlineList = OnlineHost.olHostDevArray;
                        } else {
                            Protocal1001Parser protocal1001Parser = (Protocal1001Parser) onlineHost;
                            onlineList = protocal1001Parser.allBaseInfoHosts;
                        }

                        label_out:
                        for (OlHostDev dev : onlineList) {
                            if (shouldFilterGuestHost(dev)) {
                                continue;
                            }
                            for (Map.Entry<String, OlHostDev> blackDecv : whiteList.whiteListLinkedHash.entrySet()) {
                                if (dev.mac.equalsIgnoreCase(blackDecv.getKey())) {
                                    continue label_out;
                                }
                            }


                            if (isSelfPhone(dev.ip, dev.mac)) {
                                continue;
                            }

                            hostInfos.add(dev);
                        }
                        return hostInfos;
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ArrayList<OlHostDev>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d(TAG, e.toString());
                mView.getHostsFailed(EMUtils.getErrCode(e));
            }

            @Override
            public void onNext(ArrayList<OlHostDev> olHostDevs) {
                mView.getHostsSuccess(olHostDevs);

            }
        });
    }

    private boolean shouldFilterGuestHost(OlHostDev dev) {
        // Guest hosts are filtered only when base info is known and the router is not EasyMesh.
        // EasyMesh routers, or missing base info, keep guest hosts in the list.
        return NetWorkUtils.getInstence().getBaseInfo() != null
                && !EMUtils.isEasyMesh(NetWorkUtils.getInstence().getBaseInfo())
                && EMUtils.HostList.isGuestNet(dev.getAccess_type());
    }

    //是否是当前手机用户自己
    private boolean isSelfPhone(String ip, String phoneMac) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return ip.equalsIgnoreCase(WifiClient.getPhoneWiFiIP(mContext)) && !ip.equals("0.0.0.0");
        } else {
            return !TextUtils.isEmpty(phoneMac) && phoneMac.equalsIgnoreCase(Utils.getMacAddr());
        }
    }

    /**
     * Both lists go in one request paired by index, and the result is passed straight to the view.
     */
    @Override
    public void addBlack(List<String> macList, List<String> nameList) {
        LogUtil.d(TAG, "add black mac list size:" + macList.size());
        LogUtil.d(TAG, "add black name list size:" + macList.size());
        mRequestService.addMultiRubWitheList(macList, nameList, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                mView.addBlackSuccess();
            }

            @Override
            public void onFailure(int errCode) {
                mView.addBlackFailed(errCode);
            }
        });
    }

    @Override
    public void getBlackList() {
        mergeRequestService.getBlackList().subscribe(new Subscriber<Protocal0905Parser>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.getHostsFailed(EMUtils.getErrCode(e));
            }

            @Override
            public void onNext(Protocal0905Parser protocal0905Parser) {
                // The keys of blackListHash become the MAC list given to getBlackHost, and errors
                // are reported through getHostsFailed.
                mView.getBlackHost(new ArrayList<>(protocal0905Parser.blackListHash.keySet()));
            }
        });
    }

    @Override
    public void getWhiteList() {
        mRequestService.getRubWitheList(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                // The result is cast to Protocal0909Parser, and its map keys are delivered as the
                // existing white-list MACs.
                Protocal0909Parser protocal0909Parser = (Protocal0909Parser) baseResult;
                mView.getBlackHost(new ArrayList<>(protocal0909Parser.whiteListLinkedHash.keySet()));
            }

            @Override
            public void onFailure(int errCode) {
                mView.getHostsFailed(errCode);
            }
        });
    }

    @Override
    public void addWhite(List<String> macList, List<String> nameList) {
        // Uses the same view callbacks as addBlack, so the screen handles both list types the same
        // way.
        mRequestService.addMultiWhiteList(macList, nameList, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                mView.addBlackSuccess();
            }

            @Override
            public void onFailure(int errCode) {
                mView.addBlackFailed(errCode);
            }
        });
    }

    @Override
    public void pause() {

    }
}

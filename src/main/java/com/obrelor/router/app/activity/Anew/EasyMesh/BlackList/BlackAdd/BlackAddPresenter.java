/*
 * Backs a screen for picking online devices to add to a block list or allow list, and for
 * submitting the chosen MAC addresses. The host-list methods combine the online-host query with
 * the current list, drop any device already listed and the phone running the app, and pass what is
 * left to the view. pause cancels a block-list host query that is still running and marks it
 * interrupted, so the next start runs it again. Additions and list fetches report back through the
 * view's callbacks, and block and allow additions share the same success and failure callbacks.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.BlackList.BlackAdd;

import android.os.Build;
import android.text.TextUtils;

import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.base.BaseModel;
import com.obrelor.router.app.util.Utils;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

/**
 * 黑白名单添加页presenter
 */

public class BlackAddPresenter extends BaseModel implements BlackAddContract.IPresenter {

    private BlackAddContract.IView mView;
    /**
     * Rebuilt from scratch on each combined emission, so it only holds the latest filtered result.
     */
    private ArrayList<OlHostDev> hostInfos;
    private Subscription mHostSubscription;
    private boolean mHostListInterrupted;

    public BlackAddPresenter(BlackAddContract.IView view) {
        mView = view;
    }

    @Override
    public void start() {
        // start re-runs the query only after pause cut one off; the first load has to be requested
        // by the view itself.
        if (mHostListInterrupted) {
            mHostListInterrupted = false;
            getHostList();
        }
    }

    @Override
    public void pause() {
        // The flag is set only if the query was still active, so a query that already finished is
        // not fetched again on resume.
        if (mHostSubscription != null && !mHostSubscription.isUnsubscribed()) {
            mHostSubscription.unsubscribe();
            mHostListInterrupted = true;
        }
    }

    /**
     * 获取所有在线的终端列表供添加黑名单选择使用
     */
    @Override
    public void getHostList() {
        // combineLatest emits only after both sources have emitted once, then again whenever
        // either emits, rebuilding the list each time; an error from either source ends in
        // onError.
        mHostSubscription = Observable.combineLatest(mergeRequestService.getOnlineHost(), mergeRequestService.getBlackList(), new Func2<BaseProtoBufParser, Protocal0905Parser, ArrayList<OlHostDev>>() {
            @Override
            public ArrayList<OlHostDev> call(BaseProtoBufParser hostParser, Protocal0905Parser removeParser) {
                OlHostDev[] ol_host_dev = null;
                hostInfos = new ArrayList<>();
                // The online-host source can yield three parser types; anything that is neither a
                // 1005 nor a 1000 parser is cast to Protocal1001Parser, so any other type throws
                // inside the combiner and reaches onError.
                if (hostParser instanceof Protocal1005Parser) {
                    ol_host_dev = ((Protocal1005Parser) hostParser).olHostDevArray;
                } else if (hostParser instanceof Protocal1000Parser) {
                    ol_host_dev = ((Protocal1000Parser) hostParser).olHostDevArray;
                } else {
                    ol_host_dev = ((Protocal1001Parser) hostParser).allBaseInfoHosts;
                }
                Map.Entry<String, OlHostDev> entry;
                for (OlHostDev olhost : ol_host_dev) {
                    boolean isContainInBlackList = false;
                    boolean isSelf = false;
                    // MACs are compared ignoring case, which is why the map is scanned entry by
                    // entry instead of looked up by key: a listed "AA:BB:…" still matches a host
                    // reporting "aa:bb:…".
                    for (Map.Entry<String, OlHostDev> stringOlHostDevEntry : removeParser.blackListHash.entrySet()) {
                        entry = stringOlHostDevEntry;
                        if (olhost.mac.equalsIgnoreCase(entry.getKey())) {
                            isContainInBlackList = true;
                            break;
                        }
                    }
                    isSelf = isSelfPhone(olhost.ip, olhost.mac);
                    // A device is offered only if it is neither already blocked nor the phone
                    // itself, so the list handed to the view may be empty.
                    if (!isContainInBlackList && !isSelf) {
                        hostInfos.add(olhost);
                    }
                }

                return hostInfos;
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<OlHostDev>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(TAG, e.toString());
                        // Failures from either request surface here as a single code derived by
                        // EMUtils.getErrCode.
                        mView.getHostsFailed(EMUtils.getErrCode(e));
                    }

                    @Override
                    public void onNext(ArrayList<OlHostDev> olHostDevs) {
                        mView.getHostsSuccess(olHostDevs);
                    }
                });

    }

    /**
     * 获取所有在线的终端列表供添加白名单选择使用
     */
    public void getHostListWhite() {
        // Same filtering as getHostList but against the allow list; the subscription is not kept
        // in mHostSubscription, so pause does not cancel it and start does not rerun it.
        Observable.combineLatest(mergeRequestService.getOnlineHost(), mergeRequestService.getWhiteList(), new Func2<BaseProtoBufParser, Protocal0909Parser, ArrayList<OlHostDev>>() {
            @Override
            public ArrayList<OlHostDev> call(BaseProtoBufParser hostParser, Protocal0909Parser removeParser) {
                OlHostDev[] ol_host_dev = null;
                hostInfos = new ArrayList<>();
                if (hostParser instanceof Protocal1005Parser) {
                    ol_host_dev = ((Protocal1005Parser) hostParser).olHostDevArray;
                } else if (hostParser instanceof Protocal1000Parser) {
                    ol_host_dev = ((Protocal1000Parser) hostParser).olHostDevArray;
                } else {
                    ol_host_dev = ((Protocal1001Parser) hostParser).allBaseInfoHosts;
                }
                for (OlHostDev olhost : ol_host_dev) {
                    boolean isContainInWhiteList = false;
                    boolean isSelf = false;
                    for (Map.Entry<String, OlHostDev> stringOlHostDevEntry : removeParser.whiteListLinkedHash.entrySet()) {
                        if (olhost.mac.equalsIgnoreCase(stringOlHostDevEntry.getKey())) {
                            isContainInWhiteList = true;
                            break;
                        }
                    }
                    isSelf = isSelfPhone(olhost.ip, olhost.mac);
                    if (!isContainInWhiteList && !isSelf) {
                        hostInfos.add(olhost);
                    }
                }
                return hostInfos;
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<OlHostDev>>() {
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

    /**
     * Returns false at once when the host has no IP, so on older versions a host with an empty IP
     * is never matched by MAC.
     */
    private boolean isSelfPhone(String ip, String mac) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        boolean isSelf = false;
        if (Build.VERSION.SDK_INT >= 30) {
            String phoneIp = WifiClient.getPhoneWiFiIP(mContext);
            isSelf = ip.equalsIgnoreCase(phoneIp)
                    && !ip.equals("0.0.0.0");
        } else {
            // Below API 30 the match is by MAC instead, again ignoring case, and an empty MAC is
            // never treated as the phone.
            isSelf = !TextUtils.isEmpty(mac) && mac.equalsIgnoreCase(Utils.getMacAddr());
        }

        return isSelf;
    }

    @Override
    public void addBlack(List<String> macList, List<String> nameList) {
        // macList is dereferenced here, so it must not be null, while nameList may be null and is
        // only logged as size 0.
        LogUtil.d(TAG, "add black mac list size:" + macList.size());
        LogUtil.d(TAG, "add black name list size:" + (nameList == null ? 0 : nameList.size()));
        // Both lists are passed through as given; the result reaches the view only as
        // addBlackSuccess or addBlackFailed.
        mRequestService.addMultiRubWitheList(macList, nameList, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.addBlackSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.addBlackFailed(responseCode);
            }

        });
    }

    @Override
    public void getBlackList() {
        // A load failure is reported through getHostsFailed, the same callback used when the host
        // list fails.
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
                // Only the MAC keys are passed on, in the map's iteration order; the entries'
                // device details are dropped.
                ArrayList<String> macList = new ArrayList<>(protocal0905Parser.blackListHash.keySet());
                mView.getBlackHost(macList);
            }

        });
    }

    @Override
    public void getWhiteList() {
        // This fetch uses the callback-style service rather than the Observable one, and the
        // result is cast to Protocal0909Parser.
        mRequestService.getRubWitheList(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal0909Parser protocal0909Parser = (Protocal0909Parser) result;
                ArrayList<String> macList = new ArrayList<String>(protocal0909Parser.witheListHash.keySet());
                // Allow-list MACs are delivered through the same getBlackHost callback the block
                // list uses, so the view cannot tell the two apart from the callback alone.
                mView.getBlackHost(macList);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.getHostsFailed(responseCode);
            }

        });
    }

    @Override
    public void addWhite(List<String> macList, List<String> nameList) {
        // Success and failure are reported through the block-list callbacks, so the view handles
        // both kinds of addition in one place.
        mRequestService.addMultiWhiteList(macList, nameList, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.addBlackSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.addBlackFailed(responseCode);
            }

        });
    }


}

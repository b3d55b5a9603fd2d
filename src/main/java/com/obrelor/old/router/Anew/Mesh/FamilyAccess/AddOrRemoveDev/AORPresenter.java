/*
 * Fetches devices that may be added to a family group and hands them to the view. getMainDevice
 * uses combineLatest to combine three requests: a host list (type 0) or a user list (any other
 * type), the user group, and the family group. The combiner therefore runs only after all three
 * have emitted. It keeps candidates that pass an access test and drops any whose MAC belongs to a
 * user-group device whose id some family rule references. onNext then turns the survivors into
 * DeviceInfo records on the main thread. getUserGroup also refreshes the used and free id lists
 * that the type-0 path reads, so start() must have created those lists first.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.AddOrRemoveDev;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2202Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2812Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class AORPresenter extends BaseModel implements AORContract.aorPresenter {

    /**
     * Ids of every device in the latest user group, refilled by getUserGroup.
     */
    List<Integer> mAllUserId;
    /**
     * Ids from 0 to 199 that no user-group device holds, in ascending order; the type-0 path
     * assigns them to new hosts.
     */
    List<Integer> mCanUseUserId;
    AORContract.aorView mView;
    /**
     * Hosts kept by the last type-0 combine; also passed to the view through setHost.
     */
    private List<Onhosts.hostInfo> newHosts;
    private List<Family.DeviceInfo> devs;
    /**
     * One flag per entry of devs in the non-zero-type path; since that path keeps only users with
     * accessType above 0, each flag is true.
     */
    private List<Boolean> mDevOnlineStatus;

    public AORPresenter(AORContract.aorView view) {
        mView = view;
    }

    @Override
    public void start() {
        // These lists are created only here. getUserGroup refills them on every success, so
        // start() must run before any request.
        mCanUseUserId = new ArrayList<>();
        mAllUserId = new ArrayList<>();
    }

    /**
     * Users kept by the last non-zero-type combine.
     */
    private List<G0.USR_INFO> newG0Hosts;

    /**
     * type 0 queries the host list; any other value queries the user list. Results arrive
     * asynchronously through the view, and nothing is returned.
     */
    @Override
    public void getMainDevice(int type) {
        /**
         * type 0主路由 其他是G0
         */
        if (0 == type) {
            // combineLatest emits only when each of the three sources has emitted at least once.
            // Each source emits at most once per subscription, so the combiner normally runs once
            // per call. If the user-group or family-group reply is null, that source never emits
            // and neither does the combiner.
            Observable.combineLatest(getHosts(), getUserGroup(), getFamilyGroup(), (hostParser, userGroupParser, familyGroupParser) -> {
                List<Onhosts.hostInfo> hostList = hostParser.getHostLists().getHostsList();
                List<Family.DeviceInfo> deviceInfoList = userGroupParser.getUserGroup().getDevList();
                List<Family.familyRule> familyGroup = familyGroupParser.getFamilyGroup().getFamilyRuleList();
                newHosts = new ArrayList<>();
                /* 筛选出access小于3的设备 */
                for (Onhosts.hostInfo info : hostList) {
                    // Keeps hosts whose access value is below 3; for example, a host with access 2
                    // stays and one with access 3 is dropped.
                    if (3 > info.getAccess()) {
                        newHosts.add(info);
                    }
                }
                /*过滤出未在家长组中的设备list*/
                Iterator<Onhosts.hostInfo> iterator = newHosts.iterator();
                while (iterator.hasNext()) {
                    Onhosts.hostInfo info = iterator.next();
                    // Collects every user id referenced by any family rule; duplicates do no harm
                    // because the list is only used with contains.
                    List<Integer> allId = new ArrayList();
                    for (int i = 0; i < familyGroup.size(); i++) {
                        allId.addAll(familyGroup.get(i).getRefUsrIdList());
                        LogUtil.i(TAG, "allId=" + allId);
                    }
                    for (Family.DeviceInfo devInfo : deviceInfoList) {
                        LogUtil.i(TAG, "info=" + devInfo.getId());
                        // A host is removed when its MAC equals the ethaddr of a user-group device
                        // whose id appears in some family rule, that is, a device already in a
                        // family group. Example: with rule refs [5] and device 5 having MAC aa,
                        // the host with MAC aa is removed and a host with MAC bb stays.
                        if (allId.contains(devInfo.getId()) && info.getEthaddr().equals(devInfo.getEthaddr())) {
                            iterator.remove();
                        }
                    }
                }
                // The view receives the filtered hosts here, inside the combiner, before onNext
                // builds the DeviceInfo list.
                mView.setHost(newHosts);
                return newHosts;
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Onhosts.hostInfo>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // 546 goes to the view's ErrorHandle, which the activity uses only to hide its
                    // loading dialog.
                    mView.ErrorHandle(546);
                }

                @Override
                public void onNext(List<Onhosts.hostInfo> hostsList) {
                    // devs is rebuilt on every emission, so entries from an earlier emission do
                    // not remain.
                    devs = new ArrayList<>();
                    for (int i = 0; i < hostsList.size(); i++) {
                        Onhosts.hostInfo info = hostsList.get(i);
                        // Hosts carry no user id, so host i gets the i-th free id from
                        // mCanUseUserId. With ids 0, 1 and 3 in use, the first three hosts get 2,
                        // 4 and 5. This relies on getUserGroup having filled the list before the
                        // combine fired, which combineLatest ensures.
                        Family.DeviceInfo deviceinfo = Family.DeviceInfo.newBuilder().setId(mCanUseUserId.get(i)).setName(info.getName())
                                .setEthaddr(info.getEthaddr()).build();
                        devs.add(deviceinfo);
                    }
                    mView.showDevices(devs);
                }

            });
        } else {
            Observable.combineLatest(getG0Hosts(), getUserGroup(), getFamilyGroup(), (hostParser, userGroupParser, familyGroupParser) -> {
                List<G0.USR_INFO> usrListList = hostParser.getUsr_list_info().getUsrListList();
                List<Family.DeviceInfo> deviceInfoList = userGroupParser.getUserGroup().getDevList();
                List<Family.familyRule> familyGroup = familyGroupParser.getFamilyGroup().getFamilyRuleList();
                newG0Hosts = new ArrayList<>();
                /* 筛选出accessType大于0的设备 */
                for (G0.USR_INFO info : usrListList) {
                    // Keeps users whose accessType is above 0; a value of 0 drops the user.
                    if (0 < info.getAccessType()) {
                        newG0Hosts.add(info);
                    }
                }
                /*过滤出未在家长组中的设备list*/
                Iterator<G0.USR_INFO> iterator = newG0Hosts.iterator();
                while (iterator.hasNext()) {
                    G0.USR_INFO info = iterator.next();
                    List<Integer> allId = new ArrayList();
                    for (int i = 0; i < familyGroup.size(); i++) {
                        allId.addAll(familyGroup.get(i).getRefUsrIdList());
                    }
                    for (Family.DeviceInfo devInfo : deviceInfoList) {
                        // Applies the same family-group exclusion as the host path, matching the
                        // user's MAC against each device's ethaddr.
                        if (allId.contains(devInfo.getId()) && info.getMac().equals(devInfo.getEthaddr())) {
                            iterator.remove();
                        }
                    }
                }
                return newG0Hosts;
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<G0.USR_INFO>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    mView.ErrorHandle(546);
                    // Unlike the type-0 path, this path also makes the view show an error toast.
                    mView.showError(546);
                }

                @Override
                public void onNext(List<G0.USR_INFO> hostsList) {
                    devs = new ArrayList<>();
                    mDevOnlineStatus = new ArrayList<>();
                    for (int i = 0; i < hostsList.size(); i++) {
                        G0.USR_INFO info = hostsList.get(i);
                        // Users already carry an id, so that id is used directly instead of a free
                        // one.
                        Family.DeviceInfo deviceinfo = Family.DeviceInfo.newBuilder().setId(info.getId()).setName(info.getDevName())
                                .setEthaddr(info.getMac()).build();
                        devs.add(deviceinfo);
                        mDevOnlineStatus.add(0 < info.getAccessType());
                    }
                    mView.showDevices(devs);
                }

            });
        }

    }

    @Override
    public void pause() {

    }

    /**
     * Wraps the getAllUser request in an Observable that emits the parsed reply once. A failure
     * becomes onError with the response code as the message. The request starts again on each
     * subscription.
     */
    Observable<Protocal2812Parser> getG0Hosts() {
        return Observable.create(new Observable.OnSubscribe<Protocal2812Parser>() {
            @Override
            public void call(Subscriber<? super Protocal2812Parser> subscriber) {
                mRequestService.getAllUser(new ICompletionListener() {

                    @Override
                    public void onSuccess(BaseResult result) {
                        // The cast assumes the request service returns this parser type for this
                        // request.
                        Protocal2812Parser parser = (Protocal2812Parser) result;
                        subscriber.onNext(parser);
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        subscriber.onError(new Throwable("" + responseCode));
                    }

                });
            }
        });
    }

    /**
     * Follows the same pattern as getG0Hosts, for the host-list request.
     */
    private Observable<Protocal2000Parser> getHosts() {
        return Observable.create(subscriber -> mRequestService.GetHostList(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2000Parser parser = (Protocal2000Parser) result;
                subscriber.onNext(parser);
            }

            @Override
            public void onFailure(int responseCode) {
                subscriber.onError(new Throwable("" + responseCode));
            }
        }));
    }

    /**
     * 获取用户组信息
     */
    private Observable<Protocal2202Parser> getUserGroup() {
        return Observable.create(subscriber -> mRequestService.GetUsrGrp(new ICompletionListener() {

            @Override
            public void onSuccess(BaseResult result) {
                // A null reply shows error -10068 and emits nothing, so the combined stream in
                // getMainDevice never fires.
                if (result == null) {
                    mView.showError(-10068);
                    return;
                }
                Protocal2202Parser parser = (Protocal2202Parser) result;
                List<Family.DeviceInfo> devList = parser.getUserGroup().getDevList();
                // Both lists are cleared first so repeated calls do not accumulate stale ids.
                mAllUserId.clear();
                mCanUseUserId.clear();
                for (Family.DeviceInfo panel : devList) {
                    int panelId = panel.getId();
                    mAllUserId.add(panelId);
                }
                // Free ids are searched only in 0 to 199, so ids in use outside that range do not
                // shrink the pool. Example: used ids {0, 2} give free ids 1, 3, 4, …, 199.
                for (int i = 0; i < 200; i++) {
                    if (!mAllUserId.contains(i)) {
                        mCanUseUserId.add(i);
                    }
                }
                // The id lists are filled before onNext, so the combiner and onNext see them up to
                // date.
                subscriber.onNext(parser);
            }

            @Override
            public void onFailure(int responseCode) {
                subscriber.onError(new Throwable("" + responseCode));
            }
        }));

    }
    /**
     * 获取家长组信息
     */
    private Observable<Protocal2204Parser> getFamilyGroup() {
        return Observable.create(subscriber -> mRequestService.GetFmlyGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Handles null the same way as getUserGroup: an error toast and no emission.
                if (result == null) {
                    mView.showError(-10068);
                    return;
                }
                Protocal2204Parser parser = (Protocal2204Parser) result;
                subscriber.onNext(parser);
            }

            @Override
            public void onFailure(int responseCode) {
                subscriber.onError(new Throwable("" + responseCode));
            }
        }));
    }
}

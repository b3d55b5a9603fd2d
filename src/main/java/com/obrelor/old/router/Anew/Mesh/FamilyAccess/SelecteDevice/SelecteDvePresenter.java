/*
 * Fetches the devices that can be added to a family rule on the router and writes a new rule back.
 * getMainDev and getG0Dev each subscribe to three Observable wrappers around mRequestService
 * callbacks: a host list (or G0 user list), the user group and the family group. They combine the
 * three responses to drop devices that a rule already references, then pass the rest to the view
 * on the main thread. Fetching the user group also stores a copy of its devices and the free
 * device ids, which the two create methods depend on. Each create method builds an updated user
 * group and family group, parks the family group in mPendingFamilyGroup and sends the user group
 * first.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.SelecteDevice;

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
import rx.functions.Func3;

public class SelecteDvePresenter extends BaseModel implements SelecteDevContract.selecetDevPresenter {

    /**
     * Receives every result and error code; the presenter never checks it for null.
     */
    SelecteDevContract.selectDevView mView;
    private List<Onhosts.hostInfo> newHosts;
    /**
     * Free family rule ids in 0..9, in ascending order. It is rebuilt by getCanUseFamilyId on each
     * create call.
     */
    private List<Integer> mCanFamilyId;
    /**
     * Free device ids in 0..199, in ascending order. It is set only when a user-group response
     * arrives, so a successful getMainDev or getG0Dev must come before createNewFamilyRule.
     */
    private List<Integer> mCanUseUserId;
    private List<G0.USR_INFO> newG0user;
    /**
     * Copy of the router's current user-group devices. The create methods append the new devices
     * to it, so the uploaded user group holds old and new entries together.
     */
    private List<Family.DeviceInfo> devices;
    /**
     * Holds the family group built by the latest create call until setUserGroup succeeds and sends
     * it.
     */
    private Family.familyGroup mPendingFamilyGroup;


    SelecteDvePresenter(SelecteDevContract.selectDevView view) {
        mView = view;
    }


    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getG0Dev() {
        // combineLatest subscribes to all three sources, so three requests run at once. The
        // function runs only after each source has emitted once. None of the sources ever
        // completes.
        Observable.combineLatest(getG0Hosts(), getUserGroup(), getFamilyGroup(), (Func3<Protocal2812Parser, Protocal2202Parser, Protocal2204Parser, List<G0.USR_INFO>>) (g0Parser, userParser, familyParser) -> {
            List<G0.USR_INFO> usrListList = g0Parser.getUsr_list_info().getUsrListList();
            List<Family.DeviceInfo> devList = userParser.getUserGroup().getDevList();
            List<Family.familyRule> familyRuleList = familyParser.getFamilyGroup().getFamilyRuleList();

            // Only users whose access type is not 0 are kept. The adapter draws access type 0 with
            // the offline background.
            newG0user = new ArrayList<>();
            for (G0.USR_INFO user : usrListList) {
                if (user.getAccessType() != 0){
                    newG0user.add(user);
                }

            }


            // Iterator.remove is used so entries can be dropped while the list is being walked.
            Iterator<G0.USR_INFO> iterator = newG0user.iterator();
            while (iterator.hasNext()) {
                G0.USR_INFO host = iterator.next();
                List<Integer> allId = new ArrayList<>();
                // allId gathers the user ids referenced by every family rule. For rules
                // referencing [3,5] and [7], allId is [3,5,7].
                for (int i = 0; i < familyRuleList.size(); i++) {
                    allId.addAll(familyRuleList.get(i).getRefUsrIdList());
                }


                for (Family.DeviceInfo deviceInfo : devList) {
                    // A user is hidden when some user-group device has both an id in allId and the
                    // user's MAC. Example: device id 5 with MAC aa is referenced, so MAC aa is
                    // removed and MAC bb stays.
                    if (allId.contains(deviceInfo.getId()) && host.getMac().equals(deviceInfo.getEthaddr())) {
                        iterator.remove();
                        break;
                    }
                }

            }
            return newG0user;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<G0.USR_INFO>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<G0.USR_INFO> hostInfos) {
                mView.showG0HostList(hostInfos);
            }
        });

    }

    /**
     * Each subscription sends a new getAllUser request and casts the result to Protocal2812Parser.
     */
    Observable<Protocal2812Parser> getG0Hosts() {
        return Observable.create(new Observable.OnSubscribe<Protocal2812Parser>() {
            @Override
            public void call(Subscriber<? super Protocal2812Parser> subscriber) {
                mRequestService.getAllUser(new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        Protocal2812Parser parser = (Protocal2812Parser) result;
                        subscriber.onNext(parser);
                    }

                    @Override
                    public void onFailure(int responseCode) {
                        subscriber.onError(new Throwable("" + responseCode));
                        mView.showHostError(responseCode);
                    }
                });
            }
        });
    }

    @Override
    public void getMainDev() {
        // Same pipeline as getG0Dev, but over the host list. Hosts are matched to user-group
        // devices by ethaddr instead of MAC.
        Observable.combineLatest(getHosts(), getUserGroup(), getFamilyGroup(), (Func3<Protocal2000Parser, Protocal2202Parser, Protocal2204Parser, List<Onhosts.hostInfo>>) (hostParser, userParser, familyParser) -> {
            List<Onhosts.hostInfo> hostsList = hostParser.getHostLists().getHostsList();
            List<Family.DeviceInfo> devList = userParser.getUserGroup().getDevList();
            List<Family.familyRule> familyRuleList = familyParser.getFamilyGroup().getFamilyRuleList();

            newHosts = new ArrayList<>();
            for (Onhosts.hostInfo host : hostsList) {
                // Only hosts whose access value is below 3 are offered.
                if (host.getAccess() < 3) {
                    newHosts.add(host);
                }
            }


            Iterator<Onhosts.hostInfo> iterator = newHosts.iterator();
            while (iterator.hasNext()) {
                Onhosts.hostInfo host = iterator.next();
                List<Integer> allId = new ArrayList<>();
                for (int i = 0; i < familyRuleList.size(); i++) {
                    allId.addAll(familyRuleList.get(i).getRefUsrIdList());
                    // This logs the growing id list after each rule is added.
                    LogUtil.i(TAG,"allId="+allId);
                }


                for (Family.DeviceInfo deviceInfo : devList) {
                    if (allId.contains(deviceInfo.getId()) && host.getEthaddr().equals(deviceInfo.getEthaddr())) {
                        iterator.remove();
                        break;
                    }
                }

            }
            return newHosts;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Onhosts.hostInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<Onhosts.hostInfo> hostInfos) {
                mView.showHostList(hostInfos);
            }
        });

    }

    private Observable<Protocal2000Parser> getHosts() {
        return Observable.create((Observable.OnSubscribe<Protocal2000Parser>) subscriber -> {
            mRequestService.GetHostList(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    Protocal2000Parser parser = (Protocal2000Parser) result;
                    subscriber.onNext(parser);
                }

                @Override
                public void onFailure(int responseCode) {
                    subscriber.onError(new Throwable("" + responseCode));
                    mView.showHostError(responseCode);
                }
            });
        });
    }

    /**
     * Besides emitting the parser, a successful response refreshes devices and mCanUseUserId
     * through getCanUseUserId.
     */
    Observable<Protocal2202Parser> getUserGroup() {
        return Observable.create((Observable.OnSubscribe<Protocal2202Parser>) subscriber -> {
            mRequestService.GetUsrGrp(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    Protocal2202Parser parser = (Protocal2202Parser) result;
                    subscriber.onNext(parser);
                    // This runs after onNext, but the combine functions read the parser directly,
                    // so they do not depend on this update.
                    List<Family.DeviceInfo> devList = parser.getUserGroup().getDevList();
                    getCanUseUserId(devList);

                }

                @Override
                public void onFailure(int responseCode) {
                    subscriber.onError(new Throwable("" + responseCode));
                    mView.showHostError(responseCode);
                }
            });
        });
    }

    /**
     * Depends on getCanUseUserId having run, since it reads mCanUseUserId and appends to devices.
     */
    @Override
    public void createNewFamilyRule(List<Onhosts.hostInfo> selectedDev, Family.familyGroup familyGroup, String familyGroupName) {
        // If all ten rule ids are taken, mCanFamilyId is empty and code 546 goes to the view.
        getCanUseFamilyId(familyGroup);
        if (mCanFamilyId.isEmpty()) {
            mView.showSetFailed(546);
            return;
        }
        List<Integer> list = new ArrayList<>();
        // Each selected host needs its own free device id. With 198 ids in use only 2 remain, so
        // selecting 3 hosts fails with 546.
        if (mCanUseUserId.size() < selectedDev.size()) {
            mView.showSetFailed(546);
            return;
        }
        // The i-th selected host takes the i-th free id. With existing ids 0, 1 and 3, two hosts
        // get ids 2 and 4.
        for (int i = 0; i < selectedDev.size(); i++) {
            Onhosts.hostInfo info = selectedDev.get(i);
            int DeviceId = mCanUseUserId.get(i);
            Family.DeviceInfo device = Family.DeviceInfo.newBuilder().setId(DeviceId)
                    .setEthaddr(info.getEthaddr()).setName(info.getName()).build();
            devices.add(device);
            list.add(DeviceId);
        }
        Family.UserGroup userupGroup = Family.UserGroup.newBuilder().addAllDev(devices)
                .setTimestamp(System.currentTimeMillis()).build();

        // The rule takes the lowest free family id, references only the new device ids and has an
        // empty time-rule list.
        Family.familyRule rule = Family.familyRule.newBuilder()
                .setId(mCanFamilyId.get(0))
                .setName(familyGroupName)
                .setBlock(false)
                .setTmGrpEnable(true)
                .addAllRefTmId(new ArrayList<>())
                .addAllRefUsrId(list)
                .setRestricted(0)
                .build();

        // The existing rules are kept, the new rule is appended and the timestamp is refreshed.
        Family.familyGroup familyup = familyGroup.toBuilder()
                .addFamilyRule(rule).setTimestamp(System.currentTimeMillis())
                .build();

        // The family group is sent only after the user group has been stored.
        mPendingFamilyGroup = familyup;
        setUserGroup(userupGroup);
    }

    /**
     * Unlike createNewFamilyRule, each device reuses the G0 user's own id and MAC, so there is no
     * free-id lookup or capacity check. The rule also leaves restricted unset.
     */
    @Override
    public void createNewG0FamilyRule(List<G0.USR_INFO> selectedDev, Family.familyGroup familyGroup, String familyGroupName) {
        getCanUseFamilyId(familyGroup);
        if (mCanFamilyId.isEmpty()) {
            mView.showSetFailed(546);
            return;
        }
        List<Integer> list = new ArrayList<>();

        for (int i = 0; i < selectedDev.size(); i++) {
            G0.USR_INFO info = selectedDev.get(i);
            Family.DeviceInfo device = Family.DeviceInfo.newBuilder().setId(info.getId())
                    .setEthaddr(info.getMac()).setName(info.getDevName()).build();
            devices.add(device);
            list.add(info.getId());
        }

        Family.UserGroup userupGroup = Family.UserGroup.newBuilder().addAllDev(devices)
                .setTimestamp(System.currentTimeMillis()).build();

        Family.familyRule rule = Family.familyRule.newBuilder()
                .setId(mCanFamilyId.get(0))
                .setName(familyGroupName)
                .setBlock(false)
                .setTmGrpEnable(true)
                .addAllRefTmId(new ArrayList<>())
                .addAllRefUsrId(list)
                .build();

        Family.familyGroup familyup = familyGroup.toBuilder()
                .addFamilyRule(rule).setTimestamp(System.currentTimeMillis())
                .build();

        mPendingFamilyGroup = familyup;
        setUserGroup(userupGroup);
    }

    /**
     * This is the last step of a create. Only here does the view get showSetSuccess.
     */
    private void setFamilyGroup(Family.familyGroup familyGroup) {
        mRequestService.SetFmlyGrp(familyGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.showSetSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.e(TAG, "setFamilyGroup" + responseCode);
                mView.showSetFailed(responseCode);

            }
        });
    }

    /**
     * On success the pending family group is sent; failures are logged and shown to the view.
     */
    private void setUserGroup(Family.UserGroup userGroup) {
        mRequestService.SetUsrGrp(userGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                setFamilyGroup(mPendingFamilyGroup);
            }

            @Override
            public void onFailure(int responseCode) {
                LogUtil.i(TAG, "setUserGroup" + responseCode);
                mView.showSetFailed(responseCode);

            }
        });
    }

    /**
     * Builds mCanFamilyId from ids 0..9 not used by any existing rule. If the rule list is null,
     * the list stays empty and the create call reports 546.
     */
    private void getCanUseFamilyId(Family.familyGroup familyGroup) {
        List<Integer> mAllFamilyId = new ArrayList<>();
        mCanFamilyId = new ArrayList<>();
        List<Family.familyRule> familyRuleList = familyGroup.getFamilyRuleList();
        if (familyRuleList != null) {
            for (Family.familyRule familyRule : familyRuleList) {
                mAllFamilyId.add(familyRule.getId());
            }
            // Example: with existing rule ids 0 and 2, mCanFamilyId becomes [1,3,4,5,6,7,8,9], and
            // the next rule gets id 1.
            for (int i = 0; i < 10; i++) {

                if (!mAllFamilyId.contains(i)) {
                    mCanFamilyId.add(i);
                }
            }
            LogUtil.i(TAG, "getCanUseFamilyId   mCanFamilyId =" + mCanFamilyId + "mAllFamilyId.size=" + mAllFamilyId.size());

        }
    }

    /**
     * Replaces devices with a copy of the given list, then collects the ids 0..199 that no device
     * uses.
     */
    final void getCanUseUserId(List<Family.DeviceInfo> devices) {
        this.devices = new ArrayList<>();
        this.devices.addAll(devices);

        mCanUseUserId = new ArrayList<>();
        List<Integer> mAllUserId = new ArrayList<>();
        if (this.devices != null) {
            for (Family.DeviceInfo deviceInfo : this.devices) {
                mAllUserId.add(deviceInfo.getId());
            }
            // Example: with device ids 0, 1 and 3, mCanUseUserId starts [2,4,5,...] and holds 197
            // entries.
            for (int i = 0; i < 200; i++) {

                if (!mAllUserId.contains(i)) {
                    mCanUseUserId.add(i);
                }
            }

        }
        LogUtil.i(TAG, "getCanUseUserId   mCanUseUserId =" + mCanUseUserId + "mAllUserId.size=" + mAllUserId.size());

    }

    /**
     * Emits the family group once per subscription. Its rules supply the referenced user ids for
     * the filtering step.
     */
    private Observable<Protocal2204Parser> getFamilyGroup() {
        return Observable.create((Observable.OnSubscribe<Protocal2204Parser>) subscriber -> {
            mRequestService.GetFmlyGrp(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    Protocal2204Parser parser = (Protocal2204Parser) result;
                    subscriber.onNext(parser);

                }

                @Override
                public void onFailure(int responseCode) {
                    // Failure ends the combined stream and is shown to the view.
                    subscriber.onError(new Throwable("" + responseCode));
                    mView.showHostError(responseCode);
                }
            });
        });
    }
}

/*
 * Lets a user edit which devices belong to one family rule, picked by its name. getAllRules and
 * getMainDevice fetch the family, time and user groups from the router and cache them in fields.
 * getAllRules shows the rule's current devices. getMainDevice shows hosts from
 * getMasterNetHost(true) that are not yet in the user group. modifyUserGroup changes the cached
 * groups in memory and then writes them back in the order family, time, user, with one retry
 * counter shared by all three writes. start() must run before getMainDevice, and a fetch must
 * finish before modifyUserGroup so that familyIdx and the three groups are set.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.ModifyDevice;

import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseMode;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal2200Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2202Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ModifyDevicePresenter extends EasyMeshBaseMode implements ModifyDeviceContract.IPresenter {

    /**
     * Receives the device lists, the error codes and the result of the final write.
     */
    private ModifyDeviceContract.IView mView;
    private String familyName;
    /**
     * The time, user and family groups are the latest fetched copies. addNewUser and delUser
     * replace them with edited builds, and the set* chain sends those builds to the router.
     */
    private Family.TimeGroup timeGroup;
    private Family.UserGroup userGroup;
    private Family.familyGroup familyGroup;
    /**
     * Position of the rule named familyName within familyGroup's rule list. The fetch methods set
     * it, and addNewUser and delUser use it to read and replace that rule.
     */
    private int familyIdx;
    /**
     * Counts resends across the whole family/time/user write chain. modifyUserGroup sets it to
     * zero before each write.
     */
    private int cnt;
    /**
     * Filled only in getMainDevice: the ids already used in the user group, and the ids from 0 to
     * 299 that no device uses yet.
     */
    private List<Integer> mAllUserId;
    private List<Integer> mCanUseUserId;
    /**
     * Number of user ids the matched rule references, or 0 if no rule has familyName.
     */
    private int curNum;
    private List<Family.DeviceInfo> devs;


    @Override
    public void start() {
        // Both lists are created here, not in the constructor, so getMainDevice fails on a null
        // list unless start() has run.
        mCanUseUserId = new ArrayList<>();
        mAllUserId = new ArrayList<>();
    }

    ModifyDevicePresenter(ModifyDeviceContract.IView view, String name) {
        mView = view;
        familyName = name;

        LogUtil.d(TAG, "修改家庭组：" + familyName);
    }

    @Override
    public void getMainDevice() {
        // combineLatest runs the lambda once each of the four requests has emitted; a failure in
        // any of them goes to onError. The parameters arrive in source order: hosts, then the
        // response from getUserGroup, then from getFamilyGroup, then from getTimeGroup.
        Observable.combineLatest(getMasterNetHost(true), getUserGroup(), getFamilyGroup(), getTimeGroup(), (lHostInfos, pt2200Rsp, pt2204Rsp, pt2202Rsp) -> {
            userGroup = pt2200Rsp.userGroup;
            familyGroup = pt2204Rsp.familyGroup;
            timeGroup = pt2202Rsp.timeGroup;
            curNum = 0;
            List<Integer> cursorId = new ArrayList<>();
            List<Family.familyRule> familyRuleList = familyGroup.getFamilyRuleList();
            for (int i = 0; i < familyRuleList.size(); i++) {
                Family.familyRule familyRule = familyRuleList.get(i);
                // Matching is by exact name and stops at the first hit. If no rule matches, curNum
                // stays 0 and familyIdx keeps its earlier value.
                if (familyRule.getName().equals(familyName)){
                    familyIdx = i;
                    LogUtil.d(TAG, "修改家庭组：" + familyName);
                    LogUtil.d(TAG, "修改家庭组idx：" + familyIdx);
                    curNum = familyRule.getRefUsrIdCount();
                    cursorId.addAll(familyRule.getRefUsrIdList());
                    break;
                }
            }
            List<Family.DeviceInfo> devList = userGroup.getDevList();
            // Only the keys are used, as a set of the user group's MACs. Upper-casing here and at
            // the host check makes the comparison case-insensitive.
            Map<String, String> map = new HashMap<>(devList.size());
            for (Family.DeviceInfo device : devList) {
                int id = device.getId();
                mAllUserId.add(id);
                map.put(device.getEthaddr().toUpperCase(), "");
            }
            // Gathers free ids in ascending order. For example, with devices using ids 0, 1 and 3,
            // the list starts 2, 4, 5, and so on.
            for (int i = 0; i < 300; i++) {
                if (!mAllUserId.contains(i)) {
                    mCanUseUserId.add(i);
                }
            }
            List<OlHostDev> devices  = new ArrayList<>(lHostInfos.size());
            for (OlHostDev info : lHostInfos) {
                // Keeps only hosts whose MAC is not already in the user group, so the list shows
                // devices that can still be added.
                if (!map.containsKey(info.getMac().toUpperCase())) {
                    devices.add(info);
                }
            }


            return devices;
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<OlHostDev>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(EMUtils.getErrCode(e));
                    }

                    @Override
                    public void onNext(List<OlHostDev> lHostInfos) {
                        List<Family.DeviceInfo> deviceInfos = new ArrayList<>();
                        for (int i = 0; i < lHostInfos.size(); i++) {
                            OlHostDev lHostInfo = lHostInfos.get(i);
                            // The i-th new host gets the i-th free id. With free ids [2, 4, ...],
                            // the first two hosts get ids 2 and 4.
                            deviceInfos.add(Family.DeviceInfo.newBuilder()
                                    .setId(mCanUseUserId.get(i))
                                    .setName(lHostInfo.getHostDeviceName())
                                    .setEthaddr(lHostInfo.getMac())
                                    .build());
                        }
                        // Passes the rule's current device count and the total device count
                        // alongside the candidates.
                        mView.showDevices(deviceInfos, curNum, userGroup.getDevCount());
                    }
                });
    }


    @Override
    public void getAllRules() {
        LogUtil.d(TAG, "获取家庭组数据");
        // Same fetch as getMainDevice without the host list. The result is the user group devices
        // whose ids the rule references.
        Observable.combineLatest(getFamilyGroup(), getTimeGroup(), getUserGroup(), (familyGroupRsp, timeGroupRsp, userGroupRsp) -> {
            familyGroup = familyGroupRsp.familyGroup;
            timeGroup = timeGroupRsp.timeGroup;
            userGroup = userGroupRsp.userGroup;

            List<Family.familyRule> familyRuleList = familyGroup.getFamilyRuleList();
            curNum = 0;
            List<Integer> cursorId = new ArrayList<>();
            for (int i = 0; i < familyRuleList.size(); i++) {
                Family.familyRule familyRule = familyRuleList.get(i);
                if (familyRule.getName().equals(familyName)) {
                    familyIdx = i;
                    curNum = familyRule.getRefUsrIdCount();
                    LogUtil.d(TAG, "修改家庭组：" + familyName);
                    LogUtil.d(TAG, "修改家庭组idx：" + familyIdx);
                    cursorId.addAll(familyRule.getRefUsrIdList());
                    break;
                }
            }
            List<Family.DeviceInfo> lHostInfos = userGroupRsp.userGroup.getDevList();
            // The argument only sets the initial capacity; the list's contents come from the loop
            // below.
            List<Family.DeviceInfo> deviceInfos = new ArrayList<>(lHostInfos.size() - familyRuleList.get(familyIdx).getRefUsrIdCount());
            for (Family.DeviceInfo info : lHostInfos) {
                // Keeps user group order, not the rule's reference order, because it walks the
                // device list.
                if (cursorId.contains(info.getId())) {
                    deviceInfos.add(info);
                }
            }
            return deviceInfos;
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Family.DeviceInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(EMUtils.getErrCode(e));
                    }

                    @Override
                    public void onNext(List<Family.DeviceInfo> deviceInfos) {
                        mView.showDevices(deviceInfos, curNum, userGroup.getDevCount());
                    }
                });
    }


    /*
        删除用户组时，先删除用户，再删除对应的规则
     */
    private void delUser(boolean isDelGroup, List<Family.DeviceInfo> canUseDevices) {
        LogUtil.d(TAG, "删除用户组");

        // Ids of the devices to remove. Matching against the user group is by id, not by MAC.
        List<Integer> cursorId = new ArrayList<>(canUseDevices.size());

        for (Family.DeviceInfo device : canUseDevices) {
            cursorId.add(device.getId());
        }

        // The device list is copied into a mutable list because protobuf lists can't be edited in
        // place. The user group is then rebuilt from the copy with a new timestamp.
        List<Family.DeviceInfo> allDevices = new ArrayList<>(userGroup.getDevList());
        Iterator<Family.DeviceInfo> iterator = allDevices.iterator();

        while (iterator.hasNext()) {
            Family.DeviceInfo lHostInfo = iterator.next();
            if (cursorId.contains(lHostInfo.getId())) {
                iterator.remove();
            }
        }

        userGroup = userGroup.toBuilder()
                .clearDev()
                .addAllDev(allDevices)
                .setTimestamp(System.currentTimeMillis())
                .build();

        // The rule is read before the isDelGroup branch removes it, so its time-rule references
        // stay available.
        Family.familyRule.Builder familyRuleBuilder = familyGroup.getFamilyRule(familyIdx).toBuilder();
        if (isDelGroup) {
            // Deleting the whole group removes the rule and every time rule whose id it
            // references. For example, with refTmId [4] and time rules with ids [3, 4, 6], rules 3
            // and 6 are kept.
            familyGroup = familyGroup.toBuilder()
                    .removeFamilyRule(familyIdx)
                    .setTimestamp(System.currentTimeMillis())
                    .build();

            List<Integer> cursorTimeId = new ArrayList<>(familyRuleBuilder.getRefTmIdList());
            List<Family.TimeRule> timeRuleList = new ArrayList<>(timeGroup.getTmRuleList());
            Iterator<Family.TimeRule> iterator1 = timeRuleList.iterator();
            while (iterator1.hasNext()) {
                Family.TimeRule timeRule = iterator1.next();
                if (cursorTimeId.contains(timeRule.getId())) {
                    iterator1.remove();
                }
            }

            timeGroup = timeGroup.toBuilder()
                    .clearTmRule()
                    .addAllTmRule(timeRuleList)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
        } else {
            // Keeping the group removes only the passed ids from its user references. For example,
            // refUsrId [5, 7, 9] minus [7] leaves [5, 9].
            List<Integer> cursorFamilyId = new ArrayList<>(familyRuleBuilder.getRefUsrIdList());
            Iterator<Integer> iterator1 = cursorFamilyId.iterator();
            while (iterator1.hasNext()) {
                int id = iterator1.next();
                if (cursorId.contains(id)) {
                    iterator1.remove();
                }
            }
            familyRuleBuilder.clearRefUsrId()
                    .addAllRefUsrId(cursorFamilyId)
                    .build();
            // The edited builder replaces the rule at familyIdx, and the family group gets a new
            // timestamp.
            familyGroup = familyGroup.toBuilder()
                    .setFamilyRule(familyIdx, familyRuleBuilder)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
        }

    }

    /*
        添加用户组
     */
    private void addNewUser(List<Family.DeviceInfo> deviceInfos) {
        LogUtil.d(TAG, "添加用户组");
        Family.familyRule.Builder familyRuleBuilder = familyGroup.getFamilyRule(familyIdx).toBuilder();
        // For any rule except the last that already references devices, new devices go right
        // after the rule's last referenced device in the user list. This keeps each rule's devices
        // together, in rule order. Otherwise they are simply appended.
        if (familyIdx != familyGroup.getFamilyRuleCount() - 1 && familyRuleBuilder.getRefUsrIdCount() > 0) {
            // The id of the device the rule references last. Its position in the user list sets
            // where the new devices go.
            int lastId = familyRuleBuilder.getRefUsrId(familyRuleBuilder.getRefUsrIdCount() - 1);
            // If lastId is not in the user list, idx stays 0 and the new devices go in from
            // position 1.
            int idx = 0;
            for (int i = 0; i < userGroup.getDevList().size(); i++) {
                if (userGroup.getDev(i).getId() == lastId) {
                    idx = i;
                    LogUtil.d(TAG, "last Idx: " + idx);
                    break;
                }
            }
            Family.UserGroup.Builder userGroupBuilder = userGroup.toBuilder();

            for (int i = 0; i < deviceInfos.size(); i++) {
                familyRuleBuilder.addRefUsrId(deviceInfos.get(i).getId());
                // Position idx + 1 + i keeps the new devices in order. For example, with devices
                // [5, 7, 9], rule refs [5, 7] and idx 1, adding a and b gives [5, 7, a, b, 9].
                userGroupBuilder.addDev(idx + 1 + i, deviceInfos.get(i));
            }

            userGroup = userGroupBuilder
                    .setTimestamp(System.currentTimeMillis())
                    .build();
        } else {
            // Appends the devices to the end of the user list and adds their ids to the rule's
            // references in the same order.
            userGroup = userGroup.toBuilder()
                    .addAllDev(deviceInfos)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
            for (Family.DeviceInfo lHostInfo : deviceInfos) {
                familyRuleBuilder.addRefUsrId(lHostInfo.getId());
            }
        }

        // Writes the rule back at familyIdx, whichever branch ran.
        familyGroup = familyGroup.toBuilder()
                .setFamilyRule(familyIdx, familyRuleBuilder)
                .setTimestamp(System.currentTimeMillis())
                .build();
    }


    /*
        获取所有家庭组规则
     */
    private Observable<Protocal2204Parser> getFamilyGroup() {
        // Emits the parsed family-group response and never calls onCompleted. combineLatest in the
        // fetch methods uses the first emission.
        return Observable.create(subscriber -> {
            mRequestService.GetFmlyGrp(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    Protocal2204Parser parser = (Protocal2204Parser) result;
                    subscriber.onNext(parser);
                }

                @Override
                public void onFailure(int responseCode) {
                    // The numeric response code becomes the Throwable message, and the fetch
                    // methods pass the Throwable to EMUtils.getErrCode.
                    subscriber.onError(new Throwable("" + responseCode));
                }
            });
        });
    }

    /*
        获取所有限时组规则
     */
    private Observable<Protocal2200Parser> getTimeGroup() {
        // Wraps GetTimeGrp, casting its result to Protocal2200Parser. Failures turn into errors
        // the same way as getFamilyGroup.
        return Observable.create(subscriber -> {
            mRequestService.GetTimeGrp(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    Protocal2200Parser parser = (Protocal2200Parser) result;
                    subscriber.onNext(parser);
                }

                @Override
                public void onFailure(int responseCode) {
                    subscriber.onError(new Throwable("" + responseCode));
                }
            });
        });
    }

    /*
       获取所有用户组
    */
    private Observable<Protocal2202Parser> getUserGroup() {
        // Wraps GetUsrGrp, casting its result to Protocal2202Parser. Failures turn into errors the
        // same way as getFamilyGroup.
        return Observable.create(subscriber -> {
            mRequestService.GetUsrGrp(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    Protocal2202Parser parser = (Protocal2202Parser) result;
                    subscriber.onNext(parser);
                }

                @Override
                public void onFailure(int responseCode) {
                    subscriber.onError(new Throwable("" + responseCode));
                }
            });
        });
    }

    @Override
    public void pause() {
    }

    @Override
    public void modifyUserGroup(boolean isAdd, boolean isDelGroup, List<Family.DeviceInfo> devices) {
        LogUtil.d(TAG, "修改家长控制");


        if (isAdd) {
            addNewUser(devices);
        } else {
            delUser(isDelGroup, devices);
        }

        cnt = 0;
        setFamilyGroup(familyGroup, timeGroup, userGroup);
    }

    /**
     * First write of the chain; each success starts the next write, and the user-group write
     * reports setSuccess.
     */
    private void setFamilyGroup(Family.familyGroup familyGroup, Family.TimeGroup timeGroup, Family.UserGroup userGroup) {
        mRequestService.SetFmlyGrp(familyGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                setTimeGroup(familyGroup, timeGroup, userGroup);
            }

            @Override
            public void onFailure(int responseCode) {
                // cnt goes up on each failure at any step, so the chain is resent from the family
                // group at most three times in total. The fourth failure reports setFailed with
                // that step's code.
                if (cnt < 3) {
                    cnt ++;
                    LogUtil.e(TAG, "家长控制重传次数：" + cnt);
                    setFamilyGroup(familyGroup, timeGroup, userGroup);
                } else {
                    LogUtil.e(TAG, "家长控制重传超时：" + responseCode);
                    mView.setFailed(responseCode);
                }
            }
        });
    }


    private void setTimeGroup(Family.familyGroup familyGroup, Family.TimeGroup timeGroup, Family.UserGroup userGroup) {
        mRequestService.SetTimeGrp(timeGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                setUserGroup(familyGroup, timeGroup, userGroup);
            }

            @Override
            public void onFailure(int responseCode) {
                // A failure here also restarts from setFamilyGroup, so the family group is sent
                // again before the time group is retried.
                if (cnt < 3) {
                    cnt ++;
                    LogUtil.e(TAG, "家长控制重传次数：" + cnt);
                    setFamilyGroup(familyGroup, timeGroup, userGroup);
                } else {
                    LogUtil.e(TAG, "家长控制重传超时：" + responseCode);
                    mView.setFailed(responseCode);
                }
            }
        });
    }

    private void setUserGroup(Family.familyGroup familyGroup, Family.TimeGroup timeGroup, Family.UserGroup userGroup) {
        mRequestService.SetUsrGrp(userGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Reached only after the family and time writes have both succeeded in the current
                // attempt.
                mView.setSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                // Uses the same shared counter and the same restart from the family-group write as
                // the earlier steps.
                if (cnt < 3) {
                    cnt ++;
                    LogUtil.e(TAG, "家长控制重传次数：" + cnt);
                    setFamilyGroup(familyGroup, timeGroup, userGroup);
                } else {
                    LogUtil.e(TAG, "家长控制重传超时：" + responseCode);
                    mView.setFailed(responseCode);
                }
            }
        });
    }
}

/*
 * Runs a screen for one family rule. It loads the user, time and family groups, picks out the
 * rule's devices and its time-control state, and writes back changes to the block flag, the device
 * membership or the rule's removal. The rule is tracked by the id the constructor copies from the
 * rule passed in. Each family group reload finds the rule by that id and refreshes the rule, its
 * index and its user and time id lists. Each write rebuilds the group messages from the cached
 * lists, and each successful write reloads the group it wrote, which sends fresh data to the view.
 */
package com.obrelor.old.router.Anew.Mesh.FamilyAccess.ControlDevice;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2200Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2202Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ControlPresenter extends BaseModel implements ControlContract.controlPresenter {

    private ControlContract.controlView mView;
    private Family.familyRule familyRule;
    private int familyRuleIndexInFamilyGroup = -1;  // 该familyRule在familyGroup里的下标
    /**
     * Key for finding the rule again in every fetched family group; the rule is matched by this
     * id, not by index.
     */
    private int familyRuleId = -1;
    /**
     * All devices in the user group, as a mutable copy. Additions and removals edit it in place,
     * and it is sent back whole as the new user group.
     */
    private List<Family.DeviceInfo> mAllDevices;
    /**
     * Copy of the fetched rules. It is non-null only after a family group loaded, and
     * deleteFamilyRule removes the rule from it.
     */
    private List<Family.familyRule> familyRuleList;
    /**
     * All time rules of the fetched time group; deleteFamilyRule removes the rule's time rules
     * from it before resending.
     */
    private List<Family.TimeRule> timeRuleList;
    /**
     * Devices from mAllDevices whose ids the rule references. The view gets this list, and edits
     * turn it back into the rule's user id list.
     */
    private List<Family.DeviceInfo> mDevices;
    private Family.familyGroup familyGroup;
    /**
     * The rule's user and time id lists, replaced on each family group reload and used to filter
     * devices and time rules.
     */
    private List<Integer> currUserIds;
    private List<Integer> currTimeIds;

    ControlPresenter(ControlContract.controlView view, Family.familyRule backUpFamilyRule, int backUpIndetInFamily) {
        mView = view;
        this.familyRule = backUpFamilyRule;
        this.familyRuleIndexInFamilyGroup = backUpIndetInFamily;
        // Starting from the passed rule lets device and time lookups work before any family group
        // has loaded.
        currUserIds = backUpFamilyRule.getRefUsrIdList();
        currTimeIds = backUpFamilyRule.getRefTmIdList();
        familyRuleId = backUpFamilyRule.getId();
    }

    /**
     * 获取用户设备列表
     */
    @Override
    public void getUserGroup() {
        mRequestService.GetUsrGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseParser) {
                Protocal2202Parser parser = (Protocal2202Parser) baseParser;
                Family.UserGroup userGroup = parser.getUserGroup();
                if (userGroup != null) {
                    if (mAllDevices != null) {
                        mAllDevices.clear();
                    } else {
                        mAllDevices = new ArrayList<>();
                    }
                    // The devices are copied into a mutable list because dealRemoveData and
                    // dealDeviceList remove entries from it.
                    mAllDevices.addAll(userGroup.getDevList());

                    mDevices = new ArrayList<>();
                    for (Family.DeviceInfo device : mAllDevices) {
                        // Example: with rule user ids [2, 5] and devices 1, 2, 5 and 9, the view
                        // receives devices 2 and 5, in user group order.
                        if (currUserIds.contains(device.getId())) {
                            mDevices.add(device);
                        }
                    }
                    mView.getUserSuccess(mDevices);

                }
            }

            @Override
            public void onFailure(int respcode) {
                mView.getUserFailed(respcode);
            }
        });
    }

    @Override
    public void getTimeGroup() {
        mRequestService.GetTimeGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseParser) {
                Protocal2200Parser parser = (Protocal2200Parser) baseParser;
                Family.TimeGroup timeGroup = parser.getTimeGroup();
                if (timeGroup != null) {

                    if (timeRuleList != null) {
                        timeRuleList.clear();
                    } else {
                        timeRuleList = new ArrayList<>();
                    }

                    timeRuleList.addAll(timeGroup.getTmRuleList());

                    boolean isCurTime = false;

                    // The rule counts as time-controlled if any time rule it references is
                    // enabled. Example: ids [3, 4] with only rule 4 enabled give true, and with
                    // both disabled give false.
                    for (Family.TimeRule timeRule : timeRuleList) {
                        if (currTimeIds.contains(timeRule.getId())) {
                            if (timeRule.getEnable()) {
                                isCurTime = true;
                            }
                        }
                    }

                    mView.getTimeSuccess(isCurTime,timeGroup);
                } else {
                    // A missing time group is reported with the fixed code 546, which is also used
                    // elsewhere when data has not loaded.
                    mView.getTimeFailed(546);
                }
            }

            @Override
            public void onFailure(int respcode) {
                mView.getTimeFailed(respcode);
            }
        });
    }

    /**
     * 获取Family Group
     */
    @Override
    public void getFamilyGroup() {
        mRequestService.GetFmlyGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseParser) {
                Protocal2204Parser parser = (Protocal2204Parser) baseParser;
                Family.familyGroup group = parser.getFamilyGroup();
                if (group != null) {
                    // familyGroup is kept even if the rule id is not found below, so later writes
                    // start from the latest group.
                    familyGroup = group;
                    if (familyRuleList != null) {
                        familyRuleList.clear();
                    } else {
                        familyRuleList = new ArrayList<>();
                    }

                    familyRuleList.addAll(familyGroup.getFamilyRuleList());

                    for (Family.familyRule rule : familyRuleList) {
                        // The view hears about the group only when a rule with the tracked id is
                        // still present. If it is absent, the rule, index and id lists keep their
                        // old values.
                        if(familyRuleId == rule.getId()){
                            familyRule = rule;
                            familyRuleIndexInFamilyGroup = familyRuleList.indexOf(rule);
                            currTimeIds = familyRule.getRefTmIdList();
                            currUserIds = familyRule.getRefUsrIdList();
                            mView.getFamilySuccess(group, familyRule);
                            break;
                        }
                    }

                }
            }

            @Override
            public void onFailure(int respcode) {
            }
        });
    }


    /**
     * 修改是否禁用该familyRuleIndexInFamilyGroup
     */
    @Override
    public void changeFamilyRuleBlockStatus(boolean blockStatus) {
        // A loaded family group is required because the edit is applied to it at the stored index.
        if(familyGroup != null){
            // Only the block flag changes. The familyRule field itself is not replaced here; the
            // reload after a successful save refreshes it.
            Family.familyRule backup_familyRule = familyRule.toBuilder()
                    .setBlock(blockStatus)
                    .build();
            familyGroup = this.familyGroup.toBuilder()
                    .setFamilyRule(familyRuleIndexInFamilyGroup, backup_familyRule)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
            // Passing true sends the result to the block-status callbacks instead of
            // setFamilyFailed.
            setFamilyGroup(familyGroup,true);
        } else {
            mView.setFamilyRuleBlockStatusFailed(546);
        }
    }

    /**
     * 删除该家长控制
     */
    @Override
    public void deleteFamilyRule() {
        // familyRuleList and familyGroup are set in the same reply, so this check also means
        // familyGroup is loaded. The devices and time rules must be loaded too, since their lists
        // are rewritten. An empty rule list counts as not loaded.
        if (familyRuleList != null && familyRuleList.size() > 0
                && mAllDevices != null && timeRuleList != null) {

            // This runs first so the cached device and time lists lose the rule's entries before
            // they are packed into the new groups.
            dealRemoveData();

            // This is the same index that dealRemoveData removed from the cached list, so both
            // copies drop the same rule.
            familyGroup = familyGroup.toBuilder()
                    .removeFamilyRule(familyRuleIndexInFamilyGroup)
                    .setTimestamp(System.currentTimeMillis())
                    .build();

            // The new groups are built with only the remaining entries and a fresh timestamp.
            Family.UserGroup updataDevice = Family.UserGroup.newBuilder()
                    .addAllDev(mAllDevices)
                    .setTimestamp(System.currentTimeMillis())
                    .build();

            Family.TimeGroup updataTme = Family.TimeGroup.newBuilder()
                    .addAllTmRule(timeRuleList)
                    .setTimestamp(System.currentTimeMillis())
                    .build();
            // The three writes are sent independently. Each one reloads its own group only on
            // success; only a family group failure is reported.
            setFamilyGroup(familyGroup, false);
            setUserGroup(updataDevice);
            setTimeGroup(updataTme);
        } else {
            mView.setFamilyFailed(546);
        }
    }

    private void dealRemoveData() {
        // The rule is removed from the cached copy by index, and the removed rule supplies the ids
        // to purge.
        Family.familyRule backup_familyRule = familyRuleList.remove(familyRuleIndexInFamilyGroup);

        // 从时间列表中删除该familyRule
        List<Integer> refTmIdList = backup_familyRule.getRefTmIdList();
        // 从用户列表中删除该familyRule
        List<Integer> refUsrIdList = backup_familyRule.getRefUsrIdList();

        // Devices referenced by the deleted rule leave the whole user group. Example: rule users
        // [2, 5] remove devices 2 and 5 from mAllDevices.
        for (Iterator<Family.DeviceInfo> iterator = mAllDevices.iterator(); iterator.hasNext(); ) {
            Family.DeviceInfo device = iterator.next();
            if(refUsrIdList.contains(device.getId())){
                iterator.remove();
            }
        }

        // In the same way, time rules the deleted rule references leave the whole time group.
        for (Iterator<Family.TimeRule> iterator = timeRuleList.iterator(); iterator.hasNext(); ) {
            Family.TimeRule timeRule = iterator.next();
            if(refTmIdList.contains(timeRule.getId())){
                iterator.remove();
            }
        }
    }



    /**
     * 修改该FamilyRule 中的DeviceInfo list
     *
     * @param isAdd
     * @param deviceInfos
     */
    @Override
    public void changeFamilyRuleDeviceInfoList(boolean isAdd, List<Family.DeviceInfo> deviceInfos) {
        // Both the rule's device list, from getUserGroup, and the family group, from
        // getFamilyGroup, must have loaded.
        if (mDevices == null || familyGroup == null) {
            mView.ErrorHandle(546);
            return;
        }
        dealDeviceList(isAdd, deviceInfos);
        // This collects the user ids of the rule's devices after the edit, and they replace the
        // rule's user id list. Example: devices 2 and 5 plus an added 7 give [2, 5, 7].
        List<Integer> refTmIdList = new ArrayList<>();
        for (Family.DeviceInfo device : mDevices) {
            refTmIdList.add(device.getId());
        }
        // Unlike the block-status change, this replaces familyRule itself, so a later edit builds
        // on this version.
        familyRule = familyRule.toBuilder()
                .clearRefUsrId()
                .addAllRefUsrId(refTmIdList)
                .build();
        familyGroup = familyGroup.toBuilder()
                .setFamilyRule(familyRuleIndexInFamilyGroup, familyRule)
                .setTimestamp(System.currentTimeMillis())
                .build();
        Family.UserGroup updataDevice = Family.UserGroup.newBuilder()
                .addAllDev(mAllDevices)
                .setTimestamp(System.currentTimeMillis())
                .build();

        // The two writes are independent, and each one reloads its own group on success.
        setFamilyGroup(familyGroup, false);
        setUserGroup(updataDevice);

    }

    private void dealDeviceList(boolean isAdd, List<Family.DeviceInfo> deviceInfos) {
        if(isAdd){
            // Devices are appended as given, so the caller must pass devices that are not already
            // in either list.
            mDevices.addAll(deviceInfos);
            mAllDevices.addAll(deviceInfos);
        } else {
            // Removal matches by id, so the passed objects need not equal the stored ones.
            List<Integer> removes = new ArrayList<>();
            for (Family.DeviceInfo device : deviceInfos) {
                removes.add(device.getId());
            }

            for (Iterator<Family.DeviceInfo> iterator = mAllDevices.iterator(); iterator.hasNext(); ) {
                Family.DeviceInfo device = iterator.next();
                if(removes.contains(device.getId())){
                    iterator.remove();
                }
            }

            for (Iterator<Family.DeviceInfo> iterator = mDevices.iterator(); iterator.hasNext(); ) {
                Family.DeviceInfo device = iterator.next();
                if(removes.contains(device.getId())){
                    iterator.remove();
                }
            }

        }

    }


    /**
     * 往服务器设置 FamilyGroup
     * @param familyGroup
     * @param isChangeFamilyRuleBlockStatus
     */
    private void setFamilyGroup(Family.familyGroup familyGroup, boolean isChangeFamilyRuleBlockStatus) {
        mRequestService.SetFmlyGrp(familyGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseParser) {
                // The reload refreshes familyGroup, the rule, its index and its id lists, and
                // calls getFamilySuccess.
                getFamilyGroup();

                if (isChangeFamilyRuleBlockStatus) {
                    mView.setFamilyRuleBlockStatusSuccess();
                }
            }

            @Override
            public void onFailure(int respcode) {
                // Block edits report failure to their own callback, and every other write reports
                // to setFamilyFailed.
                if (isChangeFamilyRuleBlockStatus) {
                    mView.setFamilyRuleBlockStatusFailed(respcode);
                } else {
                    mView.setFamilyFailed(respcode);
                }
            }
        });
    }


    /**
     * 设置用户列表
     *
     * @param userGroup
     */
    private void setUserGroup(Family.UserGroup userGroup) {
        mRequestService.SetUsrGrp(userGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseParser) {
                // The reload sends the refreshed device list to the view through getUserSuccess.
                getUserGroup();
            }

            @Override
            public void onFailure(int respcode) {
            }
        });
    }

    /**
     * 设置时间列表
     *
     * @param timeGroup
     */
    private void setTimeGroup(Family.TimeGroup timeGroup) {
        mRequestService.SetTimeGrp(timeGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseParser) {
                // The reload recomputes the time-control state and calls getTimeSuccess.
                getTimeGroup();
            }

            @Override
            public void onFailure(int respcode) {

            }
        });
    }

    @Override
    public void pause() {

    }

    /**
     * Nothing loads on start, so each get method must be called directly.
     */
    @Override
    public void start() {

    }
}

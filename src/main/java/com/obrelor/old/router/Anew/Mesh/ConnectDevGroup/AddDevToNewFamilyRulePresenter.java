/*
 * Builds and sends updated family-group and user-group records so a device ends up in a newly
 * created family rule. start fills the shared state: the device's user id, the rule that currently
 * references it, and the free user ids (0–199) and free rule ids (0–9). When no user group was
 * passed in, start fetches the user group and then the family group, and fills the same state from
 * the replies. saveNewFamilyRule adds a device entry and a rule referencing it, while
 * moveDevToNewFamilyRule takes the device's id out of its current rule and adds a new rule holding
 * it. Both rely on start having filled the state.
 */
package com.obrelor.old.router.Anew.Mesh.ConnectDevGroup;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2202Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddDevToNewFamilyRulePresenter extends BaseModel implements AddDevToNewFamilyRuleContract.addNewPresenter {

    private AddDevToNewFamilyRuleContract.addNewView mView;
    private Family.familyGroup familyGroup;
    private Family.UserGroup userGroup;
    private String mac;
    private String devName;
    private List<Integer> mCanUseUserId;
    private List<Integer> mCanUseFamliyId;
    private int userId;
    private Family.familyRule currFamilyRule;

    AddDevToNewFamilyRulePresenter(AddDevToNewFamilyRuleContract.addNewView view, Onhosts.hostInfo hostInfo, Family.familyGroup familyGroup, Family.UserGroup userGroup) {
        mView = view;
        this.familyGroup = familyGroup;
        this.userGroup = userGroup;
        mac = hostInfo.getEthaddr();
        devName = hostInfo.getName();
    }

    /**
     * userId becomes the id of the entry whose MAC matches, and stays 0 if none does. Free ids are
     * every value 0–199 not in use; e.g. used ids {0, 1, 3} give [2, 4, 5, …, 199].
     */
    private void initUserGroupData() {
        if(userGroup != null) {
            List<Family.DeviceInfo> devList = userGroup.getDevList();
            List<Integer> devIndex = new ArrayList<>();
            mCanUseUserId = new ArrayList<>();
            for (Family.DeviceInfo deviceInfo : devList) {
                devIndex.add(deviceInfo.getId());
                if (mac.equals(deviceInfo.getEthaddr())) {
                    userId = deviceInfo.getId();
                }
            }
            for (int i = 0; i < 200; i++) {
                if (!devIndex.contains(i)) {
                    mCanUseUserId.add(i);
                }
            }
        } else {
            // Fetching the user group also chains the family-group fetch from its reply, so both
            // groups load in that order.
            getUserGroup();
        }
    }

    private void initFamilyGroupData() {
        if (familyGroup != null) {
            List<Family.familyRule> familyRuleList = familyGroup.getFamilyRuleList();
            Iterator<Family.familyRule> iterRule = familyRuleList.iterator();
            while (iterRule.hasNext()) {
                Family.familyRule groupName = iterRule.next();
                // Takes the first rule whose user-id list contains userId, and leaves
                // currFamilyRule null when none does. This depends on userId, so the user-group
                // step must run first.
                if (groupName.getRefUsrIdList().contains(userId)) {
                    currFamilyRule = groupName;
                    break;
                }
            }
            mCanUseFamliyId = new ArrayList<>();
            List<Integer> groupId = new ArrayList<>();
            if (familyRuleList.size() > 0) {
                Iterator<Family.familyRule> iterRule2 = familyRuleList.iterator();
                while (iterRule2.hasNext()) {
                    Family.familyRule groupName2 = iterRule2.next();
                    groupId.add(groupName2.getId());
                }
            }
            // Free rule ids are 0–9 minus the taken ones; e.g. rules with ids 0 and 1 give [2, …,
            // 9]. Ten existing rules give an empty list, which saveNewFamilyRule reports as a
            // failure.
            for (int i = 0; i < 10; i++) {
                if (!groupId.contains(i)) {
                    mCanUseFamliyId.add(i);
                }
            }
        }
    }

    @Override
    public void start() {
        initUserGroupData();
        initFamilyGroupData();
    }

    private void getFamilyGroup() {
        mRequestService.GetFmlyGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The reply is cast straight to the family-group parser type, and a failed fetch
                // leaves the state unchanged.
                Protocal2204Parser fmlyRes = (Protocal2204Parser) result;
                familyGroup = fmlyRes.getFamilyGroup();
                initFamilyGroupData();
            }

            @Override
            public void onFailure(int errorno) {

            }
        });
    }

    private void getUserGroup() {
        mRequestService.GetUsrGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2202Parser usrRes = (Protocal2202Parser) result;
                userGroup = usrRes.getUserGroup();
                initUserGroupData();
                // The family group is fetched only after the user group arrives, so its rule
                // lookup uses the freshly found userId.
                getFamilyGroup();
            }

            @Override
            public void onFailure(int errorno) {

            }
        });
    }

    private void setFamilyGroup(Family.familyGroup familyGroup) {
        mRequestService.SetFmlyGrp(familyGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setSuccess();
            }

            @Override
            public void onFailure(int errorno) {
                mView.setFailed(errorno);
            }
        });
    }

    private void setUserGroup(Family.UserGroup userGroup) {
        // The results go to the user-group callbacks, which this screen's view implements with
        // empty bodies.
        mRequestService.SetUsrGrp(userGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.setUserSuccess();
            }

            @Override
            public void onFailure(int errorno) {
                mView.setUserFailed(errorno);
            }
        });
    }

    @Override
    public void saveNewFamilyRule(String newGroupName) {
        // Fails with error code 546 when either free-id list is missing or empty, which includes
        // the case where start has not yet filled them.
        if (mCanUseUserId == null || mCanUseUserId.size() <= 0
                || mCanUseFamliyId == null || mCanUseFamliyId.size() <= 0) {
            mView.setFailed(546);
            return;
        }
        // The lists are built in ascending order, so index 0 is the lowest free id.
        int id = (int)mCanUseUserId.get(0);
        Family.DeviceInfo deviceInfo = Family.DeviceInfo.newBuilder()
                .setEthaddr(mac)
                .setName(devName)
                .setId(id).build();
        // The rebuilt copy is sent without waiting for the family group result,
        // and only that result reaches setSuccess or setFailed.
        Family.UserGroup newUserGroup = userGroup.toBuilder()
                .addDev(deviceInfo)
                .setTimestamp(System.currentTimeMillis()).build();
        setUserGroup(newUserGroup);
        // The new rule takes the lowest free rule id, references only the new device id, and
        // starts unblocked with no time groups.
        int ruleId = (int)mCanUseFamliyId.get(0);
        Family.familyRule familyRule = Family.familyRule.newBuilder()
                .setBlock(false)
                .setId(ruleId)
                .setName(newGroupName)
                .addRefUsrId(id)
                .addAllRefTmId(new ArrayList<Integer>())
                .setTmGrpEnable(false).build();
        Family.familyGroup newFamilyGroup = familyGroup.toBuilder()
                .addFamilyRule(familyRule)
                .setTimestamp(System.currentTimeMillis()).build();
        setFamilyGroup(newFamilyGroup);
    }

    @Override
    public void moveDevToNewFamilyRule(int indexInGamilyGroup, String newGroupName) {
        // The ids are copied into a new list because protobuf's repeated-field getter returns an
        // unmodifiable list, so removing from it directly would throw. This path assumes start
        // found a current rule and at least one free rule id.
        List<Integer> ids = new ArrayList<>();
        ids.addAll(currFamilyRule.getRefUsrIdList());
        for (Iterator<Integer> id = ids.iterator(); id.hasNext();) {
            // The Integer from next() is unboxed for the comparison with the int userId, so this
            // is a numeric match and every occurrence is removed.
            if (id.next() == userId) {
                id.remove();
            }
        }

        currFamilyRule = currFamilyRule.toBuilder().clearRefUsrId().addAllRefUsrId(ids).build();

        int ruleId = (int)mCanUseFamliyId.get(0);
        Family.familyRule familyRule = Family.familyRule.newBuilder().setBlock(false)
                .setId(ruleId)
                .setName(newGroupName)
                .addAllRefTmId(new ArrayList<Integer>())
                .addRefUsrId(userId)
                .setTmGrpEnable(false).build();

        // The trimmed old rule replaces the entry at the given index, which must be that rule's
        // position in the list, and the new rule is appended. No user-group write is sent because
        // the device keeps its existing user id.
        Family.familyGroup newFamilyGroup = familyGroup.toBuilder().setTimestamp(System.currentTimeMillis()).setFamilyRule(indexInGamilyGroup, currFamilyRule).addFamilyRule(familyRule).build();

        setFamilyGroup(newFamilyGroup);
    }

    @Override
    public void pause() {

    }
}

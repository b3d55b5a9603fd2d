/*
 * Puts one device, given by MAC address and name, into a family rule or moves it to another rule,
 * and writes the result through the request service inherited from BaseModel. start resolves the
 * device's user id and the free ids from the user group, then finds the rule that references that
 * id and asks the view to draw the rule list at that index. When no user group was passed in, it
 * is fetched, and its reply triggers a family group fetch and a second redraw. Edits rebuild the
 * immutable group messages and keep the new copies in the fields. An add saves the user group,
 * then the family group, and only that last success reaches the view.
 */
package com.obrelor.old.router.Anew.Mesh.ConnectDevGroup;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2202Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupSelectePresenter extends BaseModel implements GroupSelecteContract.groupPresenter {

    /**
     * Set by initFamilyGroupData; switchDeviceToOtherFamilyRule replaces it with its edited copy.
     */
    private Family.familyRule currFamilyRule;
    /**
     * Ids 0 to 199 that no device in the user group uses, in ascending order, so index 0 is the
     * lowest free id.
     */
    private List<Integer> mCanUseUserId;
    private GroupSelecteContract.groupContract mView;

    private String mac;
    /**
     * -1 means the MAC was not found in the user group.
     */
    private int userId = -1;
    private Family.UserGroup userGroup;
    private Family.familyGroup familyGroup;
    /**
     * Index of currFamilyRule in the family group's rule list, or -1 when no rule referenced
     * userId; the view receives it as the current position.
     */
    private int familyRuleIndexInFamilyGroup = -1;
    private String devName;

    GroupSelectePresenter(GroupSelecteContract.groupContract mView, String mac, String name, Family.familyGroup familyGroup,Family.UserGroup userGroup) {
        this.mView = mView;
        this.familyGroup = familyGroup;
        this.userGroup = userGroup;
        this.mac = mac;
        this.devName = name;
    }

    private void initUserGroupData() {
        if (userGroup != null) {
            List<Family.DeviceInfo> devList = userGroup.getDevList();
            List<Integer> list = new ArrayList<>();
            mCanUseUserId = new ArrayList<>();
            for (Family.DeviceInfo info : devList) {
                list.add(info.getId());
                // If several entries share the MAC, the id of the last one is kept.
                if (mac.equals(info.getEthaddr())) {
                    this.userId = info.getId();
                }
            }
            // Example: devices with ids 0, 1 and 3 leave free ids 2, 4, 5 and so on up to 199.
            for (int i = 0; i < 200; i++) {
                if (!list.contains(i)) {
                    mCanUseUserId.add(i);
                }
            }
        } else {
            // The fetch is asynchronous, so userId is still -1 when start goes on to scan the
            // family rules.
            getUserGroup();
        }
    }

    private void initFamilyGroupData() {
        if (familyGroup != null) {
            List<Family.familyRule> familyRuleList = familyGroup.getFamilyRuleList();
            for (Family.familyRule f : familyRuleList) {
                List<Integer> idList = f.getRefUsrIdList();
                if (idList.contains(this.userId)) {
                    currFamilyRule = f;
                    familyRuleIndexInFamilyGroup = familyRuleList.indexOf(f);
                    break;
                }
            }
            mView.refreshLayout(familyRuleList, familyRuleIndexInFamilyGroup);
        }
    }

    @Override
    public void start() {
        // The order matters because the family scan looks for the user id found in this step.
        initUserGroupData();
        initFamilyGroupData();
    }

    @Override
    public void pause() {

    }


    private void getFamilyGroup() {
        mRequestService.GetFmlyGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult resultObj) {
                Protocal2204Parser obj = (Protocal2204Parser) resultObj;
                familyGroup = obj.getFamilyGroup();

                // This rescan uses the user id set by the user group reply that led here.
                initFamilyGroupData();
            }

            @Override
            public void onFailure(int responseCode) {

            }
        });
    }

    private void getUserGroup() {
        mRequestService.GetUsrGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult resultObj) {
                Protocal2202Parser obj = (Protocal2202Parser) resultObj;
                userGroup = obj.getUserGroup();
                initUserGroupData();
                // The family group is fetched only after the user group reply, so
                // initFamilyGroupData sees the resolved user id.
                getFamilyGroup();
            }

            @Override
            public void onFailure(int responseCode) {

            }
        });
    }

    private void setFamilGroup(Family.familyGroup fGroup) {
        mRequestService.SetFmlyGrp(fGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult resultObj) {
                // This is reached from the add path after the user group save, and directly from
                // the switch path.
                mView.setFamilySuccess();
            }

            @Override
            public void onFailure(int responseCode) {

            }
        });
    }

    private void setUserGroup(Family.UserGroup uGroup) {
        mRequestService.SetUsrGrp(uGroup, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult resultObj) {
                // Sends the familyGroup field, which addDeviceToFamilyRule updated before starting
                // this chain.
                setFamilGroup(familyGroup);
            }

            @Override
            public void onFailure(int responseCode) {

            }
        });
    }


    @Override
    public void addDeviceToFamilyRule(int position, Family.familyRule tar) {
        // Takes the device's existing id, else the lowest free id under which the device is added
        // to the user group. The id is appended to the chosen rule. Both groups get the current
        // time as timestamp.
        int useid = userId != -1 ? userId : mCanUseUserId.get(0);
        Family.DeviceInfo deviceInfo = Family.DeviceInfo.newBuilder().setId(useid).setEthaddr(mac).setName(devName).build();
        // A device that already has an id keeps its entry unchanged, and only a new device is
        // appended. The timestamp is refreshed in both cases, so the user group is always resent.
        userGroup = (userId != -1 ? userGroup.toBuilder() : userGroup.toBuilder().addDev(deviceInfo)).setTimestamp(System.currentTimeMillis()).build();
        // Example: with no user id and free ids starting at 2, id 2 goes both into the user group
        // entry and onto the rule's reference list.
        tar = tar.toBuilder().addRefUsrId(useid).build();
        // setFamilyRule replaces the rule at position, so the caller must pass tar's own index in
        // the family group's list.
        familyGroup = familyGroup.toBuilder().setFamilyRule(position, tar).setTimestamp(System.currentTimeMillis()).build();
        // The family group is sent once the user group is saved. Only the family group's success
        // closes the screen.
        setUserGroup(userGroup);
    }

    @Override
    public void switchDeviceToOtherFamilyRule(int currPosition, int position, Family.familyRule tar) {
        // userId is used without the free-id fallback, so the device needs an existing id, which
        // it has whenever it has a current rule.
        tar = tar.toBuilder().addRefUsrId(userId).build();
        // The message's id list is copied first because protobuf getters return lists that cannot
        // be edited.
        List<Integer> ids = currFamilyRule.getRefUsrIdList();
        List<Integer> de = new ArrayList<>();
        de.addAll(ids);
        for (Iterator<Integer> it = de.iterator(); it.hasNext(); ) {
            // Every occurrence is removed: with userId 5, the ids [5, 7, 5] become [7].
            if (it.next().intValue() == userId) {
                it.remove();
            }
        }
        currFamilyRule = currFamilyRule.toBuilder().clearRefUsrId().addAllRefUsrId(de).build();
        // Both rules are replaced in one builder. If currPosition equals position, the second call
        // wins and the rule keeps the id.
        familyGroup = familyGroup.toBuilder()
                .setFamilyRule(currPosition, currFamilyRule)
                .setFamilyRule(position, tar).setTimestamp(System.currentTimeMillis())
                .build();
        // Only the family group is written, because a move leaves the user group unchanged.
        setFamilGroup(familyGroup);
    }
}

/*
 * Works out which family rule, user device and time rule ids are still free, based on the three
 * groups passed to the constructor, and hands them out lowest first. The free lists cover ids 0–9
 * for family rules, 0–299 for users and 0–99 for time rules, leaving out ids already used in the
 * groups. Each create method reads the next entry of its list through its own cursor, so one
 * helper never returns the same id twice, but the stored groups are not updated. Once a list runs
 * out, List.get throws IndexOutOfBoundsException.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FamilyAccessHelper {
    private static final String TAG = FamilyAccessHelper.class.getSimpleName();
    /**
     * The same group objects passed to the constructor, returned as is by the getters.
     */
    private Family.familyGroup allFamilyGroup;
    private Family.UserGroup allUserGroup;
    private Family.TimeGroup allTimeGroup;
    private List<Integer> usableFamilyId;
    private List<Integer> usableUserId;
    private List<Integer> usableTimeId;

    /**
     * Per-list cursors; each create call returns the entry at the cursor and then advances it.
     */
    private int familyIdx;
    private int userIdx;
    private int timeIdx;


    public FamilyAccessHelper(Family.familyGroup familyGroup, Family.UserGroup userGroup, Family.TimeGroup timeGroup) {
        allFamilyGroup = familyGroup;
        allUserGroup = userGroup;
        allTimeGroup = timeGroup;
        initUsableFamilyId();
        initUsableUserId();
        initUsableTimeId();
    }

    /**
     * Example: rules with ids 0, 2 and 5 leave usable ids [1, 3, 4, 6, 7, 8, 9].
     */
    private void initUsableFamilyId(){
        List<Integer> usedFamilyId = new ArrayList<>();
        usableFamilyId = new ArrayList<>();
        List<Family.familyRule> familyRuleList = allFamilyGroup.getFamilyRuleList();
        // When the list is null, the usable list stays empty.
        if (familyRuleList != null) {
            for (Family.familyRule familyRule : familyRuleList) {
                usedFamilyId.add(familyRule.getId());
            }
            for (int i = 0; i < 10; i++) {
                if (!usedFamilyId.contains(i)) {
                    usableFamilyId.add(i);
                }
            }
            LogUtil.i(TAG, "getCanFamilyId =" + Arrays.toString(usableFamilyId.toArray()));
            LogUtil.i(TAG, "usedFamilyId.size=" + usedFamilyId.size());
        }
    }

    private void initUsableUserId(){
        List<Integer> usedUserId = new ArrayList<>();
        usableUserId = new ArrayList<>();
        List<Family.DeviceInfo> userGroupDevList = allUserGroup.getDevList();
        if (userGroupDevList != null) {
            for (Family.DeviceInfo deviceInfo : userGroupDevList) {
                usedUserId.add(deviceInfo.getId());
            }
            // User ids range over 0 to 299, and duplicates among used ids are harmless because
            // only contains is checked.
            for (int i = 0; i < 300; i++) {
                if (!usedUserId.contains(i)) {
                    usableUserId.add(i);
                }
            }
            //打印
            LogUtil.i(TAG, "getCanUserId =" + Arrays.toString(usableUserId.toArray()));
            LogUtil.i(TAG, "usedUserId.size=" + usedUserId.size());
        }
    }

    private void initUsableTimeId(){
        List<Integer> usedTimeId = new ArrayList<>();
        usableTimeId = new ArrayList<>();
        List<Family.TimeRule> timeGroupTmRuleList = allTimeGroup.getTmRuleList();
        if (timeGroupTmRuleList != null) {
            for (Family.TimeRule timeRule : timeGroupTmRuleList) {
                usedTimeId.add(timeRule.getId());
            }
            // Time rule ids range over 0 to 99.
            for (int i = 0; i < 100; i++) {
                if (!usedTimeId.contains(i)) {
                    usableTimeId.add(i);
                }
            }
            //打印
            LogUtil.i(TAG, "getCanTimeId =" + Arrays.toString(usableTimeId.toArray()));
            LogUtil.i(TAG, "usedTimeId.size=" + usedTimeId.size());
        }
    }

    /**
     * Counts the rules currently in the group, not the free ids.
     */
    private int getUsedFamilySize(){
        return allFamilyGroup.getFamilyRuleCount();
    }

    /**
     * Returns the count worked out at construction; createUserId calls do not lower it, because
     * they only move the cursor.
     */
    public int getUsableUserSize(){
        return usableUserId.size();
    }

    public int createFamilyId(){
        // Post-increment: the first call returns index 0, the lowest free id; a second call
        // returns the next free id.
        int id = usableFamilyId.get(familyIdx++);
        LogUtil.d(TAG, "createFamilyId:" + id);
        return id;
    }

    public int createUserId(){
        int id = usableUserId.get(userIdx++);
        LogUtil.d(TAG, "createUserId:" + id);

        return id;
    }

    public int createTimeId(){
        int id = usableTimeId.get(timeIdx++);
        LogUtil.d(TAG, "createTimeId:" + id);

        return id;
    }

    public Family.familyGroup getAllFamilyGroup() {
        return allFamilyGroup;
    }

    public Family.UserGroup getAllUserGroup() {
        return allUserGroup;
    }

    public Family.TimeGroup getAllTimeGroup() {
        return allTimeGroup;
    }
}

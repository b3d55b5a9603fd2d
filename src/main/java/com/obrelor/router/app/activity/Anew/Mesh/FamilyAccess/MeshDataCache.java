package com.obrelor.router.app.activity.Anew.Mesh.FamilyAccess;

import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.List;

/**
 * What the family access screens share while one opens the next: the family rules last loaded
 * and the clients' marks (both kept by the socket library's NetWorkUtils, as old.router's family
 * screens keep them) and the id of the rule being edited.
 */
public class MeshDataCache {

    private static int currentRuleId;

    public static void setFamilyRules(List<Family.familyRule> rules) {
        NetWorkUtils.getInstence().setFamilyRules(rules);
    }

    public static List<Family.familyRule> getFamilyRules() {
        return NetWorkUtils.getInstence().getFamilyRules();
    }

    public static List<Onhosts.DevicMarks> getHostMarks() {
        return NetWorkUtils.getInstence().getMarksList();
    }

    public static void setCurrentRuleId(int ruleId) {
        currentRuleId = ruleId;
    }

    public static int getCurrentRuleId() {
        return currentRuleId;
    }
}

/*
 * Holds QoS data as two protobuf messages plus a device list, and reads or edits single values
 * inside those messages. Priority, smart mode and the up and down limits are all read from the
 * first rule of qosRules. The enable flag and rates are read and written per index in qosInfo's
 * rule list. Protobuf messages are immutable, so each setter rebuilds qosInfo with one rule
 * replaced and returns this, which lets calls be chained.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMHandQos;

import java.util.ArrayList;

public class Protocal1100Parser extends BaseProtoBufParser {


    /**
     * Starts as an empty message, so the rule-0 getters need a message with at least one rule
     * assigned first. Protobuf's indexed getter throws IndexOutOfBoundsException on an empty list.
     */
    public UcMHandQos.qos_rules qosRules = UcMHandQos.qos_rules.newBuilder().build();

    public UcMHandQos.hand_qos_info qosInfo = UcMHandQos.hand_qos_info.newBuilder().build();

    public ArrayList<OlHostDev> QosDevArray = new ArrayList<>();


    public static enum QosPriority {
        communication,
        p2p,
        client_video,
        internet_music,
        internet_game,
        mobile_game,
        web_game,
        battle_platform,
        stock_band,
        mobile_life,
        common_protocol1,
        http,
    }

    /**
     * Each constant reads the matching priority field of rule 0; for example, p2p reads getP2P and
     * common_protocol1 reads getCommonProtocol.
     */
    public int getPriority(QosPriority setting) {
        switch (setting) {
            case communication:
                return qosRules.getQosRule(0).getQosRule().getPriority().getCommunication();
            case p2p:
                return qosRules.getQosRule(0).getQosRule().getPriority().getP2P();
            case client_video:
                return qosRules.getQosRule(0).getQosRule().getPriority().getClientVideo();
            case internet_music:
                return qosRules.getQosRule(0).getQosRule().getPriority().getInternetMusic();
            case internet_game:
                return qosRules.getQosRule(0).getQosRule().getPriority().getInternetGame();
            case mobile_game:
                return qosRules.getQosRule(0).getQosRule().getPriority().getMobileGame();
            case web_game:
                return qosRules.getQosRule(0).getQosRule().getPriority().getWebGame();
            case battle_platform:
                return qosRules.getQosRule(0).getQosRule().getPriority().getBattlePlatform();
            case stock_band:
                return qosRules.getQosRule(0).getQosRule().getPriority().getStockBand();
            case mobile_life:
                return qosRules.getQosRule(0).getQosRule().getPriority().getMobileLife();
            case common_protocol1:
                return qosRules.getQosRule(0).getQosRule().getPriority().getCommonProtocol();
            case http:
                return qosRules.getQosRule(0).getQosRule().getPriority().getHttp();
        }

        return 1;
    }

    public int getSmartMode() {
        return qosRules.getQosRule(0).getQosRule().getDevMode();
    }

    public float getUpLimit() {
        return qosRules.getQosRule(0).getQosRule().getLimitUp();
    }

    public float getDownLimit() {
        return qosRules.getQosRule(0).getQosRule().getLimitDown();
    }


    /**
     * No range check here, unlike getUpRate: an index outside the rule list throws.
     */
    public int getEnable(int index) {
        return qosInfo.getRule(index).getEnable();
    }

    // 修改单条规则后替换到原位置
    public Protocal1100Parser setEnable(int index, int enable) {

        // Example: rules A, B, C and index 1. Removing B gives A, C; inserting the edited B at 1
        // gives A, B', C, so the order is kept. getRule runs first, so a bad index throws before
        // anything changes.
        UcMHandQos.hand_qos_rule tempQosRules = qosInfo.getRule(index);
        tempQosRules = tempQosRules.toBuilder().setEnable(enable).build();
        qosInfo = qosInfo.toBuilder().removeRule(index).addRule(index, tempQosRules).build();
        return this;
    }


    public float getUpRate(int index) {
        // Valid indexes run from 0 to size minus 1, and anything else returns -100 instead of
        // throwing. With three rules, index 3 gives -100.
        if (index < 0 || index > qosInfo.getRuleList().size() - 1) {
            return -100;
        } else {
            return qosInfo.getRule(index).getURate();
        }

    }

    /**
     * Uses the same remove-then-insert replacement as setEnable, with no range check on index.
     */
    public Protocal1100Parser setURate(int index, int urate) {

        UcMHandQos.hand_qos_rule tempQosRules = qosInfo.getRule(index);
        tempQosRules = tempQosRules.toBuilder().setURate(urate).build();
        qosInfo = qosInfo.toBuilder().removeRule(index).addRule(index, tempQosRules).build();
        return this;
    }

    /**
     * Same range rule and -100 result as getUpRate.
     */
    public float getDownRate(int index) {
        if (index < 0 || index > qosInfo.getRuleList().size() - 1) {
            return -100;
        } else {
            return qosInfo.getRule(index).getDRate();
        }
    }

    /**
     * Uses the same replacement pattern and has no range check.
     */
    public Protocal1100Parser setDrate(int index, int dRate) {
        UcMHandQos.hand_qos_rule tempQosRules = qosInfo.getRule(index);
        tempQosRules = tempQosRules.toBuilder().setDRate(dRate).build();
        qosInfo = qosInfo.toBuilder().removeRule(index).addRule(index, tempQosRules).build();
        return this;
    }


}

/*
 * Presents the actions for one connected device, identified by its MAC address, to a bottom view.
 * On start it sends four separate router requests: the device's QoS limit, whether blacklisting is
 * offered, the allowed rate range and the parental-control flag. Each callback pushes its result
 * straight into the view. User actions (speed limits, blacklisting, renaming, trust-list toggling)
 * send a request, then update the view or show a toast from the callback. setLimit reads the QoS
 * result and rate range fetched at start, so it does nothing until the QoS query succeeds and
 * checks against the 38400 defaults until the range query returns.
 */
package com.obrelor.old.router.Anew.ConnectedOneDevice;
import com.obrelor.router.network.net.NetWorkUtils;

import android.view.View;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.CloudICompletionListener;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal0907Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1104Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1200Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMHandQos;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMParentControl;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMRubNet;
import com.obrelor.router.network.net.util.LogUtil;

/**
 * Every network call goes through the inherited mRequestService and reports back on an
 * ICompletionListener, whose callbacks write into mView.
 */
public class ConnectedOneDeviceActionListPresente extends BaseModel implements ConnectedOneDeviceConstract.ConnectedOneDevActionListPresente {


    /**
     * View that every callback writes to; set once in the constructor.
     */
    ConnectedOneDeviceConstract.ConnectedOneDevBottomView mView;

    /**
     * MAC address of the device, sent with every per-device request.
     */
    String mac;
    //默认限速范围，获取到路由器的限速范围后更新
    int UpMaxLimit = 38400;//kb/s
    /**
     * Upper bound for the download limit, in the same unit as UpMaxLimit; getMaxLimitRate replaces
     * both.
     */
    int DownMaxLimit = 38400;
    /**
     * Lower bounds start at 0 and are replaced, rounded to one decimal, by getMaxLimitRate.
     */
    float UpMinLimit = 0;//kb/s
    float DownMinLimit = 0;
    /**
     * Global MAC filter, stored when the query made under command 907 succeeds.
     */
    UcMRubNet.globel_mac_filter macFilter;
    /**
     * QoS query result; null until initQosInfo succeeds, and setLimit reads rule 0 from it.
     */
    Protocal1100Parser protocal1100Parser;
    /**
     * Limits initQosInfo to one automatic retry per start.
     */
    boolean qosRetried;

    /**
     * Registers itself with the view right away so the view can forward user actions to it.
     */
    public ConnectedOneDeviceActionListPresente(ConnectedOneDeviceConstract.ConnectedOneDevBottomView view, String mac) {
        mView = view;
        this.mac = mac;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Reset before the first query so each start gets a fresh single retry.
        qosRetried = false;
        // The loads are issued back to back without waiting on each other; each callback updates
        // only its own part of the view.
        initQosInfo();
        initBlackListAndOnlinTip();
        getMaxLimitRate();
        initParentSwitch();
    }

    @Override
    public void pause() {

    }

    /**
     * Checks the typed limits against the current range, turns 0 into -1 and sends a hand QoS
     * update for this MAC.
     */
    @Override
    public void setLimit( int enable, String upLimit, String downLimit) {
        String limit_range_toast = NetWorkUtils.getInstence().getMain().getString(R.string.router_devlist_qos_limit_range_tip);
        // An empty field is treated as 0, which later becomes -1, meaning no limit.
        if (downLimit.equals("")) {
            downLimit = "0";
        }

        if (upLimit.equals("")) {
            upLimit = "0";
        }

        final float finalUp_limit;
        final float finalDown_limit;


        // Without a QoS result there is no rule 0 to compare with, so the call is dropped without
        // a message.
        if (protocal1100Parser==null){
            return;
        }

        // The range check is skipped for a direction whose stored rule-0 rate is -100; otherwise
        // an out-of-range value shows the range toast, e.g. with defaults "0.0" and "38400".
        if (protocal1100Parser.getDownRate(0) != -100) {
            if (!DetectedDataValidation.VerifyHandBandwidthControl(DownMinLimit, DownMaxLimit, downLimit)) {
                CustomToast.ShowCustomToast(String.format(limit_range_toast, String.valueOf(DownMinLimit), String.valueOf(DownMaxLimit)));
                return;
            }
        }

        if (protocal1100Parser.getUpRate(0) != -100) {
            if (!DetectedDataValidation.VerifyHandBandwidthControl(UpMinLimit, UpMaxLimit, upLimit)) {
                CustomToast.ShowCustomToast(String.format(limit_range_toast, String.valueOf(UpMinLimit), String.valueOf(UpMaxLimit)));
                return;
            }
        }


        // Parsed only after the range checks have passed or been skipped.
        float tempDownRate = Float.valueOf(downLimit);//kb/s
        float tempUpRate = Float.valueOf(upLimit);//kb/s


        //0 表示不限速
        if (tempDownRate == 0) {
            tempDownRate = -1;
        }
        if (tempUpRate == 0) {
            tempUpRate = -1;
        }

        // Copied into finals so the anonymous callback can read them.
        finalUp_limit = tempUpRate;
        finalDown_limit = tempDownRate;

        mRequestService.setHandQos(UcMHandQos.hand_qos_set_param_opt.HAND_QOS_OPT_SET_UPDATE, 1, mac, Utils.getValidFloat(tempUpRate), Utils.getValidFloat(tempDownRate), new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.dissmissDialogPlus();
                float fap = finalUp_limit;
                float fad = finalDown_limit;
                if (finalUp_limit == 0) {
                    fap = -1;
                }

                if (finalDown_limit == 0) {
                    fad = -1;
                }
                // The view gets -1 for an unlimited direction here, while initQosInfo shows such a
                // direction as 0.
                mView.showLimitRateInfo(fap, fad);
                LogUtil.e("wujie", "finalup_limit=" + finalUp_limit + "finaDown_limit=" + finalDown_limit);
                // Hidden only when both directions are unlimited, e.g. typing 0 and 0 gives -1 and
                // -1.
                mView.showSpeedStateVisible((finalUp_limit == -1 && finalDown_limit == -1) ? View.GONE : View.VISIBLE);

                // The global speed-control switch is set only when command 1103 is alive, and the
                // save-success toast appears only after that call succeeds.
                if (Utils.IsModleCmdAlive(1103)) {
                    mRequestService.setSpeedControlGlobal(1, new ICompletionListener() {
                        @Override
                        public void onSuccess(BaseResult result) {
                            CustomToast.ShowCustomToast(R.string.common_save_success);
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            mView.ErrorHandle(errorCode);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // Puts the view back to rule 0's stored enable flag and rates, discarding what the
                // user typed.
                mView.showQosInfo(protocal1100Parser.getEnable(0), protocal1100Parser.getUpRate(0), protocal1100Parser.getDownRate(0));
                mView.ErrorHandle(errorCode);
            }
        });


    }

    /**
     * Strips trailing zeros, then a trailing dot, at most 9 characters: "12.50" becomes "12.5",
     * "10.0" becomes "10." then "10", and "100" stays as it is because it has no dot.
     */
    private String removeZero(String str) {
        int count = 0, max = 9;
        while (count < max) {
            if (str.endsWith("0") || str.endsWith(".")) {
                // Once the dot is gone, integer zeros are kept, so "10." stops at "10".
                if (str.contains(".")) {
                    str = str.substring(0, str.length() - 1);
                    count++;
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        return str;

    }

    @Override
    public void initQosInfo() {
        mRequestService.getHandQos(mac, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {

                 protocal1100Parser = (Protocal1100Parser) result;
                // With no rules, rule 0 is never read and the loading dialog still closes as
                // successful.
                if(protocal1100Parser.qosInfo.getRuleCount()==0){
                    //该设备没有限速规则
                    mView.showSpeedStateVisible(View.GONE);
                    mView.hideLoadingDialog(true);
                    return;
                }

                // Negative rates, such as -1 for no limit, are clamped to 0 so the view shows 0
                // for an unlimited direction.
                float da = Utils.getValidFloatOneDecimal(protocal1100Parser.getDownRate(0));
                if (da < 0) {
                    da = 0;
                }
                float up = Utils.getValidFloatOneDecimal(protocal1100Parser.getUpRate(0));
                if (up < 0) {
                    up = 0;
                }

                mView.showQosInfo(protocal1100Parser.getEnable(0), up, da);

                mView.showLimitRateInfo(up, da);
                // Shown when either direction has a positive rate.
                mView.showSpeedStateVisible(da == 0 && up == 0 ? View.GONE : View.VISIBLE);
                mView.hideLoadingDialog(true);


            }

            @Override
            public void onFailure(int errorCode) {

                mView.showSpeedStateVisible(View.GONE);
                mView.ErrorHandle(errorCode);
                mView.hideLoadingDialog(false);
                //加载失败时重新获取
                if (!qosRetried) {
                    // The flag is set before retrying, so a second failure shows the error again
                    // but stops there.
                    qosRetried = true;
                    initQosInfo();
                }




            }
        });
    }

    @Override
    public void initOnlineTipSwitch(final boolean inTrustList) {
        mRequestService.SetRubNetAccessUserOperate(mac, null,
                inTrustList ? UcMRubNet.rub_net_opt.RUB_NET_OPT_RM_FROM_TRUSTLIST : UcMRubNet.rub_net_opt.RUB_NET_OPT_ADD_TO_TRUSTLIST, new ICompletionListener() {
                    @Override
                    public void onSuccess(BaseResult result) {

                        // The rub-net status is set to 1 only when command 902 is alive, and only
                        // that call shows a toast.
                        if (Utils.IsModleCmdAlive(902)) {
                            mRequestService.setRubNetStatus(1, new ICompletionListener() {
                                @Override
                                public void onSuccess(BaseResult result) {
                                    CustomToast.ShowCustomToast(R.string.common_save_success);
                                }

                                @Override
                                public void onFailure(int errorCode) {
                                    CustomToast.ShowCustomToast(R.string.common_save_failed);
                                    mView.ErrorHandle(errorCode);
                                }
                            });
                        }

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        mView.ErrorHandle(errorCode);
                    }
                });
    }

    @Override
    public void addBlackList() {
        mRequestService.SetRubNetAccessUserOperate(mac, null, UcMRubNet.rub_net_opt.RUB_NET_OPT_ADD_TO_BLACKLIST, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // On success the dialog closes and the whole view finishes.
                mView.dissmissDialogPlus();
                mView.finish();
            }

            @Override
            public void onFailure(int errorCode) {
                // Codes 80, 88, 89 and 90 show the rule-full message, any other code shows the
                // generic blacklist failure, and ErrorHandle runs in both cases.
                switch (errorCode) {
                    case 80:
                    case 88:
                    case 89:
                    case 90:
                        CustomToast.ShowCustomToast(R.string.common_rule_full);
                        break;
                    default:
                        CustomToast.ShowCustomToast(R.string.connectone_tip_addblacklist_fail);
                        break;
                }
                mView.ErrorHandle(errorCode);
            }
        });
    }

    @Override
    public void modifyAlias(final String name, boolean isHand) {

        if (name.equals("")) {
            CustomToast.ShowCustomToast(R.string.router_dev_change_name_empty_tip);
            return;
        }

        if (isHand) {
            if (!DetectedDataValidation.VerifyHostName(name)) {
                return;
            }
        }

        mRequestService.setNickname(mac, name, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                mView.dissmissDialogPlus();
                // The title changes only after the router accepts the name.
                mView.setTitle(name);
            }

            @Override
            public void onFailure(int errorCode) {
                mView.ErrorHandle(errorCode);
            }
        });
    }

    @Override
    public void initParentSwitch() {
        if (Utils.IsModleCmdAlive(1200)) {
            mRequestService.getParentControl(UcMParentControl.parent_control_get_param_opt.PARENT_CONTROL_OPT_GET_SPEC, mac, new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    Protocal1200Parser protocal1200Parser = (Protocal1200Parser) result;

                    if (protocal1200Parser.ruleArray.size() == 0) {
                        mView.showPcStateVisible(View.GONE);
                    } else {
                        OlHostDev olHostDev = protocal1200Parser.ruleArray.get(0);
                        // Only the first rule is checked; pc_flag 1 shows the indicator and any
                        // other value hides it.
                        mView.showPcStateVisible(olHostDev.pc_flag == 1 ? View.VISIBLE : View.GONE);
                    }

                }

                @Override
                public void onFailure(int errorCode) {
                    mView.showPcStateVisible(View.GONE);
                }
            });
        }
    }

    /**
     * With command 907 alive the blacklist item follows the router's MAC mode (1 shows it);
     * otherwise it is shown only when command 900 is alive.
     */
    private void initBlackListAndOnlinTip() {
        //是否显示黑名单项
        if (Utils.IsModleCmdAlive(907)) {
            mRequestService.getGlobalMacControl(new CloudICompletionListener() {
                @Override
                public void onSuccess(BaseResult result) {
                    Protocal0907Parser protocal0907Parser = (Protocal0907Parser) result;
                    macFilter = protocal0907Parser.globel_mac_filter_2;
                    mView.initBlackItem(protocal0907Parser.getMacMode() == 1);
                }

                @Override
                public void onFailure(int errorCode) {
                    // A failed query hides the item as well as reporting the error.
                    mView.initBlackItem(false);
                    mView.ErrorHandle(errorCode);
                }
            });
        } else {
            if (Utils.IsModleCmdAlive(900)) {
                mView.initBlackItem(true);
            } else {
                mView.initBlackItem(false);
            }
        }

    }

    /**
     * Replaces the default range with the router's values, scaled by 1024/8: a maximum of 300
     * gives 300*1024/8 = 38400, and a minimum of 0.5 gives 64.0 in float math.
     */
    private void getMaxLimitRate() {
        mRequestService.getQosSpeedMax(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1104Parser protocal1104Parser = (Protocal1104Parser) result;
                // Any integer times 1024 divides evenly by 8, so the integer maxima lose nothing
                // to truncation.
                DownMaxLimit = protocal1104Parser.down_max_speed * 1024 / 8;
                UpMaxLimit = protocal1104Parser.up_max_speed * 1024 / 8;

                DownMinLimit = Utils.getValidFloatOneDecimal(protocal1104Parser.down_min_speed * 1024.0f / 8);
                UpMinLimit = Utils.getValidFloatOneDecimal(protocal1104Parser.up_min_speed * 1024.0f / 8);
            }

            @Override
            public void onFailure(int errorCode) {
                // On failure the previous range, the defaults at first, stays in force for
                // setLimit.
                mView.ErrorHandle(errorCode);
            }
        });
    }




}

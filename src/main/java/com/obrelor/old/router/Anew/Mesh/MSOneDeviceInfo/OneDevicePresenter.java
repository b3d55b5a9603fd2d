/*
 * Feeds the single-device screen and hands each result or error code to the view. It polls the
 * host list every five seconds while started, and it fetches this device's rate limit, remarks,
 * MAC-filter rules, user group and family group. Polling is one chain of request, reply,
 * five-second timer and next request. isPolling stops repeated start() calls from opening a second
 * chain, and isContiune decides at each reply whether the chain goes on. getUserGroup finds the
 * device id by MAC and then calls getFamilyGroup, which needs that id to pick the family name.
 */
package com.obrelor.old.router.Anew.Mesh.MSOneDeviceInfo;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2002Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2202Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2334Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Macfilter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class OneDevicePresenter extends BaseModel implements OneDeviceContract.oneDevicePresent {

    private OneDeviceContract.oneDeviceView mView;
    /**
     * Id of this device within the user group, set by getUserGroup on a MAC match; -1 until a
     * match is found.
     */
    private int devId=-1;
    private String mac;
    /**
     * Gates the host-list loop. pause() clears it, and the next reply then schedules
     * nothing.
     */
    private boolean isContiune;
    /**
     * True while a poll chain is alive, with a request or timer pending; cleared only when a reply
     * arrives after pause().
     */
    private boolean isPolling;
    OneDevicePresenter(OneDeviceContract.oneDeviceView view,String mac) {
        mView=view;
        this.mac=mac;
    }


    @Override
    public void start() {
        isContiune=true;
        // Example: start, pause, then start again before the pending reply arrives. isPolling is
        // still true, so no second chain begins, and the reply sees isContiune true again and
        // keeps the old chain going.
        if(!isPolling){
            isPolling=true;
            getHostList();
        }
        // Runs on every start, unlike the poll, so each resume refreshes the limit once.
        getLimit(mac);//get restrict rate

    }

    @Override
    public void pause() {
        isContiune=false;
    }

    /**
     * get host info
     */
    private void getHostList() {
        mRequestService.GetHostList(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult data) {
                Protocal2000Parser parser= (Protocal2000Parser) data;
                // The view gets the list only when the parser and its host lists exist; either way
                // the poll continues below.
                if(parser!=null&&parser.getHostLists()!=null){
                     List<Onhosts.hostInfo> hostInfoList=  parser.getHostLists().getHostsList();
                     mView.showSuccess(hostInfoList);
                }

                // Success and failure both schedule the next poll while started. A timer already
                // pending when pause() runs still fires one more request.
                if(isContiune) delayInfo(); else isPolling=false;
            }

            @Override
            public void onFailure(int errCode) {
                if(isContiune) delayInfo(); else isPolling=false;
            }
        });
    }

    private void delayInfo() {
        // A fresh timer is made per reply; its tick is delivered on the main thread, where the
        // next request is issued.
        Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> getHostList());
    }

    @Override
    public void getRemarkList() {
        mRequestService.GetRemarkList(new ICompletionListener() {
            // Lives in this listener, so each call starts with it unset.
            List<Onhosts.DevicMarks> marksList;

            @Override
            public void onSuccess(BaseResult data) {
                Protocal2002Parser parser = (Protocal2002Parser) data;
                Onhosts.DeviceMarkList markList = parser.getDeviceMarkList();

                // A missing mark list reports error -1 and still calls showRemarks with the unset
                // (null) field.
                if (markList != null) {
                    marksList = markList.getMarksList();
                } else {
                    mView.showGetError(-1);
                }
                mView.showRemarks(marksList);
            }

            @Override
            public void onFailure(int errCode) {
                mView.showGetError(errCode);
            }
        });
    }

    @Override
    public void addBlackList(Macfilter.mf_lists mf_lists) {
        mRequestService.SetMacfilter(mf_lists, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult data) {
                mView.showAddSuccess();
            }

            @Override
            public void onFailure(int errCode) {
               mView.showAddError();
            }
        });
    }

        @Override
    public void getBlackList() {
        mRequestService.GetMacfilter(new ICompletionListener() {
            List<Macfilter.mf_rule> rulesList;
            @Override
            public void onSuccess(BaseResult data) {
                Protocal2100Parser parser=(Protocal2100Parser)data;
                rulesList=parser.getMf_lists().getRulesList();
                if(rulesList!=null){
                        mView.showBlackList(rulesList);
                }else {
                    // An absent rules list is reported with code 2100 instead of a code from the
                    // reply.
                    mView.showBlackError(2100);
                }
            }

            @Override
            public void onFailure(int errCode) {
                mView.showBlackError(errCode);
            }
        });
    }

    @Override
    public void getFamilyGroup() {
        mRequestService.GetFmlyGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult data) {
                Protocal2204Parser parser= (Protocal2204Parser) data;
                if(parser!=null&&parser.getFamilyGroup()!=null){
                    // Stays at this initial value when no family rule references devId, for
                    // example while devId is still -1.
                    String FmlName="";
                    for(Family.familyRule rule:parser.getFamilyGroup().getFamilyRuleList()){
                        if(rule.getRefUsrIdList().contains(devId)){
                            FmlName=rule.getName();
                            break;
                        }
                    }
                    mView.showFamily(FmlName,parser.getFamilyGroup());
                }else {
                    // A missing parser or family group is reported with code 546.
                    mView.showGetError(546);
                }
            }

            @Override
            public void onFailure(int errCode) {
                mView.showGetError(errCode);
            }
        });
    }

    @Override
    public void getUserGroup() {
        mRequestService.GetUsrGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult data) {
                Protocal2202Parser parser= (Protocal2202Parser) data;
                // The first device whose ethaddr equals mac wins; with no match, devId keeps its
                // previous value.
                for(Family.DeviceInfo devInfo: parser.getUserGroup().getDevList()){
                    if(mac.equals(devInfo.getEthaddr())){
                        devId=devInfo.getId();
                        break;
                    }
                }
                mView.showUser(parser.getUserGroup());
                // Chained after devId is set so the family lookup can match it; a failure of this
                // request skips the family request.
                getFamilyGroup();
            }

            @Override
            public void onFailure(int errCode) {
                mView.ErrorHandle(errCode);
            }
        });
    }

    @Override
    public void getLimit(String ethaddr) {
        mRequestService.getDevLimit(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult data) {
             Protocal2334Parser parser= (Protocal2334Parser) data;
                // Zeros are shown first and replaced only on a match, so a device with no entry
                // reads as 0, 0, 0. Example: three entries, one for ethaddr with up 50 and down
                // 300, ends in showLimitRateInfo(50, 300, 3).
                mView.showLimitRateInfo(0,0,0);
             for(Onhosts.DeviceFlowCtrl deviceFlowCtrl:parser.getDeviceFlowCtrlList().getLimitListList()){
                 if(deviceFlowCtrl.getEthaddr().equals(ethaddr)){
                     mView.showLimitRateInfo( deviceFlowCtrl.getUpLimit(), deviceFlowCtrl.getDownLimit(),parser.getDeviceFlowCtrlList().getLimitListCount());
                     break;
                 }
             }
            }

            @Override
            public void onFailure(int errCode) {
                // A failure shows the same zeros as a reply without a match.
                mView.showLimitRateInfo(0,0,0);
            }
        });
    }


}

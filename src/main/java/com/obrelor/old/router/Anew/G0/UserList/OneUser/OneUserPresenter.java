/*
 * Turns each screen request into one asynchronous call on the request service inherited from
 * BaseModel, and passes the parsed reply to the view given in the constructor. Each success
 * callback casts the generic result to the parser class that matches its request, then pulls a
 * protobuf list out of it. Failures go back through the view's error methods. A failed
 * family-group load always reports code 546, whatever the transport code was. start and pause only
 * set and clear a flag.
 */
package com.obrelor.old.router.Anew.G0.UserList.OneUser;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2002Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2202Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2204Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2812Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Macfilter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.List;

public class OneUserPresenter extends BaseModel implements OneUserContract.oneUserPresent {
    /**
     * Fixed at construction; every callback below reports to this view.
     */
    OneUserContract.oneUserView  mView;
    /**
     * Set true by start and false by pause.
     */
    private boolean isContiune;
    public OneUserPresenter(OneUserContract.oneUserView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {
        isContiune = true;
    }

    @Override
    public void pause() {
        isContiune = false;
    }

    @Override
    public void getHostList() {
         mRequestService.getAllUser(new ICompletionListener() {
             @Override
             public void onSuccess(BaseResult baseResult) {
                 Protocal2812Parser parser = (Protocal2812Parser) baseResult;
                 // A null parser, or a reply without its user info block, is dropped without
                 // telling the view.
                 if (parser==null||parser.getUsr_list_info()==null) return;
                 mView.showSuccess(parser.getUsr_list_info().getUsrListList());
             }

             @Override
             public void onFailure(int responseCode) {

             }
         });
    }

    @Override
    public void getRemarkList() {
        mRequestService.GetRemarkList(new ICompletionListener() {
            // Belongs to this one listener instance, so it is null at the start of every request.
            private List<Onhosts.DevicMarks> marksList;
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal2002Parser parser = (Protocal2002Parser) baseResult;
                Onhosts.DeviceMarkList deviceMarkList = parser.getDeviceMarkList();
               if (deviceMarkList!=null){
                   marksList = deviceMarkList.getMarksList();
               }else{
                 mView.showGetError(-1);
               }
                mView.showRemarks(marksList);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showGetError(responseCode);
            }
        });
    }

    @Override
    public void addBlackList(Macfilter.mf_lists mf_lists) {
        // Sends the given list unchanged. Any success reply counts as success; the body is not
        // inspected.
        mRequestService.SetMacfilter(mf_lists, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                mView.showAddSuccess();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showAddError();
            }
        });
    }

    @Override
    public void getBlackList() {
        mRequestService.GetMacfilter(new ICompletionListener() {
            private List<Macfilter.mf_rule> rulesList;
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal2100Parser parser = (Protocal2100Parser) baseResult;
                // The 2100 reply always passes its rule list on. The request number 2100 doubles
                // as the error code when that list is null.
                rulesList = parser.getMf_lists().getRulesList();
                if (rulesList!=null){
                    mView.showBlackList(rulesList);
                }else{
                    mView.showBlackError(2100);
                }
            }

            @Override
            public void onFailure(int responseCode) {

                mView.showBlackError(responseCode);
            }
        });
    }

    @Override
    public void getFamilyGroup() {
        mRequestService.GetFmlyGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal2204Parser parser = (Protocal2204Parser) baseResult;
                // A missing parser or family group is reported with 546, the same code as a
                // transport failure, so the view handles both cases alike.
                if (parser == null || parser.getFamilyGroup() == null) {
                    mView.showGetError(546);
                    return;
                }
                List<Family.familyRule> familyRule = parser.getFamilyGroup().getFamilyRuleList();
                mView.showFamily(familyRule);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showGetError(546);
            }
        });
    }

    @Override
    public void getUserGroup() {
        mRequestService.GetUsrGrp(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                   Protocal2202Parser parser = (Protocal2202Parser) baseResult;
                    // The 2202 reply's device list goes to the view as is; the view uses it to
                    // find this device's id.
                    List<Family.DeviceInfo> devList = parser.getUserGroup().getDevList();
                    mView.showUser(devList);
            }

            @Override
            public void onFailure(int responseCode) {

            }
        });
    }
}

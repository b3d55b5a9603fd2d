/*
 * Sends requests through the inherited mRequestService and pushes the replies to the view.
 * getBlackList reads the MAC filter rules and hands them to showBlackList, or calls showError with
 * 2100 when the list or its rules are absent. Both delete methods upload a new list and, on
 * success, call getBlackList again so that the view refreshes. getRemarks loads device remarks.
 */
package com.obrelor.old.router.Anew.Mesh.MSDevBlackNames;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2002Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2100Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Macfilter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.List;

public class BlackNamesPresenter extends BaseModel implements BlackNamesContract.blackPresenter{

    BlackNamesContract.blackView mView;

    public BlackNamesPresenter(BlackNamesContract.blackView view){
        mView=view;
    }

    @Override
    public void getRemarks() {
        mRequestService.GetRemarkList(new ICompletionListener() {
            // Held as a listener field, so it stays null when the reply carries no mark list.
            private List<Onhosts.DevicMarks> marksList;

            @Override
            public void onSuccess(BaseResult o) {
                Protocal2002Parser parser= (Protocal2002Parser) o;
                Onhosts.DeviceMarkList markList=parser.getDeviceMarkList();
                // With no mark list the view first gets showRemarkError(2002) and then
                // showRemarks(null), because marksList was never assigned.
                if(markList!=null){
                    marksList=markList.getMarksList();
                }else{
                    mView.showRemarkError(2002);
                }
                mView.showRemarks(marksList);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showRemarkError(responseCode);
            }
        });
    }

    @Override
    public void deleteDev(Macfilter.mf_lists rules) {
        mRequestService.SetMacfilter(rules, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult o) {
                // On success the whole list is fetched again instead of editing a local copy, so
                // the view shows what the router now reports.
                getBlackList();
            }

            @Override
            public void onFailure(int responseCode) {
                // Upload failures go to ErrorHandle rather than showError, so the list already on
                // screen stays visible.
                mView.ErrorHandle(responseCode);
            }
        });
    }

    @Override
    public void deleteG0Dev(Macfilter.mf_lists mf_lists) {
        mRequestService.SetBlack(mf_lists, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult o) {
                getBlackList();
            }

            @Override
            public void onFailure(int responseCode) {
                mView.ErrorHandle(responseCode);
            }
        });
    }

    @Override
    public void getBlackList() {
        mRequestService.GetMacfilter(new ICompletionListener() {
            private  List<Macfilter.mf_rule> rulesList;
            @Override
            public void onSuccess(BaseResult o) {
                // The cast assumes the GetMacfilter reply is a Protocal2100Parser; any other type
                // throws ClassCastException.
                Protocal2100Parser parser=(Protocal2100Parser)o;
                Macfilter.mf_lists lists=parser.getMf_lists();
                if(lists!=null){
                    rulesList=lists.getRulesList();
                    if(rulesList!=null){
                        mView.showBlackList(rulesList);
                    }else{
                        mView.showError(2100);
                    }
                }else {
                    mView.showError(2100);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                mView.showError(responseCode);
            }
        });
    }

    /**
     * start and pause do nothing; loading begins only when the view calls getBlackList.
     */
    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }
}

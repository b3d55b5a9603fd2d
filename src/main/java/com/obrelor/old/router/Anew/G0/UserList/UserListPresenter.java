/*
 * Fetches the router's user list, access-point data and MAC-filter rules through the inherited
 * mRequestService and hands each result to the view, or the response code to showError on failure.
 * getHostList reorders the users so online ones come before offline ones. While start() has set
 * the polling flag, each successful host list schedules the next fetch 5 seconds later, which
 * forms a refresh loop that pause() ends once the next result arrives. getBlackList runs two
 * requests in a chain: it reads the blacklist first, then loads the list chosen by its type
 * argument.
 */
package com.obrelor.old.router.Anew.G0.UserList;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal2100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2808Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2812Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UserListPresenter extends BaseModel implements UserListContract.userListPresenter {

    UserListContract.userListView mView;
    /**
     * Polling flag, set by start() and cleared by pause(). It is checked only when a host list
     * arrives, so a timer already pending at pause() still fires one more fetch, and the loop
     * stops after that fetch returns.
     */
    private boolean isCountinue;
    private Subscriber mSubscriber;

    public UserListPresenter(UserListContract.userListView mView) {
        this.mView = mView;
    }

    @Override
    public void start() {
        isCountinue = true;
    }

    @Override
    public void pause() {
        isCountinue = false;
    }

    @Override
    public void getHostList() {
        mRequestService.getAllUser(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // The cast relies on getAllUser always answering with a 2812 parser.
                Protocal2812Parser parser = (Protocal2812Parser)result;
                List<G0.USR_INFO> usr_infos = new ArrayList<>();
                List<G0.USR_INFO> usr_info_offline = new ArrayList<>();
                List<G0.USR_INFO> list = parser.getUsr_list_info().getUsrListList();
                // Access type 0 means offline. Insertion order is kept within each group, so types
                // [0,1,0,2] come out as [1,2,0,0].
                for (G0.USR_INFO info:list){
                    if(info.getAccessType() == 0){
                        usr_info_offline.add(info);
                    }else{
                        usr_infos.add(info);
                    }
                }
                List<G0.USR_INFO> usrList = new ArrayList<>();
                usrList.addAll(usr_infos);
                usrList.addAll(usr_info_offline);
                mView.showHostList(usrList);
                // Only the success path reschedules, so a single failed request ends the polling
                // loop until getHostList is called again.
                if (isCountinue) {
                    delayInfo();
                }
            }

            @Override
            public void onFailure(int code) {
                mView.showError(code);
            }
        });
    }

    @Override
    public void getBlackList(int type) {
        mRequestService.GetMacfilter(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2100Parser parser = (Protocal2100Parser) result;
                // The view gets the rules only when the response carries a rule list, and is not
                // called otherwise.
                if (parser != null && parser.getMf_lists() != null) {
                    mView.getBackList(parser.getMf_lists().getRulesList());
                }
                // The list load runs on success and on failure alike, so the blacklist request
                // never blocks the list.
                loadList(type);
            }

            @Override
            public void onFailure(int code) {
                loadList(type);
            }
        });
    }

    private void loadList(int type) {
        // Any type other than 1, such as 0 or 2, loads the host list.
        if (type == 1) {
            getApManage();
        } else {
            getHostList();
        }
    }

    @Override
    public void getApManage() {
        mRequestService.getApInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal2808Parser parser = (Protocal2808Parser)result;
                // The whole access-point list goes to the view, which picks out the access point
                // it shows.
                List<G0.AP_INFO> ap_infos = parser.ap_manage.getApListList();
                mView.showAPUser(ap_infos);
            }
            @Override
            public void onFailure(int responseCode) {
                mView.showError(responseCode);
            }
        });
    }

    private void delayInfo() {
        // The timer emits once after 5 seconds on the main thread. The fetch it starts may
        // schedule the next timer in turn.
        Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long obj) {
                getHostList();
            }
        });
    }


}

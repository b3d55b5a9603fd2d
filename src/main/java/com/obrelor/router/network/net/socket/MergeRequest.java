/*
 * Wraps callback-style IRequestService calls in RxJava 1 Observables so screens can zip or chain
 * several router queries. Every manager method goes through one generic helper. On each
 * subscription the helper fetches the current request service, fires the call and bridges the
 * listener's success and failure to onNext/onCompleted or onError. The online-host query chooses
 * between two router commands according to what the router reports as supported.
 */
package com.obrelor.router.network.net.socket;

import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.BaseProtoBufParser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0503Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0905Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1006Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0907Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0909Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1300Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1302Parser;
import com.obrelor.router.network.net.util.Utils;

import rx.Observable;

/**
 * The requests that screens combine (hosts with black list, Wi-Fi with guest network, ...), each as
 * an Observable that emits the reply once. A failed request ends its Observable with an error
 * whose message is the response code.
 */
public class MergeRequest {

    public interface IMergeRequestService {
        /** Online hosts: the new host list (1005) where the router has it, else 1000. */
        Observable<BaseProtoBufParser> getOnlineHost();

        /**
         * Always sends the older host command, whatever the router supports; getOnlineHost falls
         * back to it.
         */
        Observable<BaseProtoBufParser> getOnlineHostOld();

        Observable<Protocal0905Parser> getBlackList();

        Observable<Protocal0909Parser> getWhiteList();

        Observable<Protocal0907Parser> getGlobleMacControl();

        Observable<Protocal0501Parser> getMainWifiInfo();

        Observable<Protocal0503Parser> getGuestInfo();

        Observable<Protocal1302Parser> getAutoSafeState();

        Observable<Protocal1300Parser> getSafeCheckInfo();

        Observable<Protocal1006Parser> getDevPriorityList();
    }

    public static class MergeRequestManger implements IMergeRequestService {
        private static MergeRequestManger instance;

        /**
         * Synchronized lazy creation, so all threads share one manager.
         */
        public static synchronized MergeRequestManger getInstance() {
            if (instance == null) {
                instance = new MergeRequestManger();
            }
            return instance;
        }

        /**
         * Lets a method reference such as IRequestService::getWifiBasic, which takes the service
         * and a listener, be passed to the helper in one shape.
         */
        private interface Call {
            void send(IRequestService service, ICompletionListener listener);
        }

        /**
         * The cast to T is unchecked. Each method's type must match the parser class its service
         * call delivers, or the mismatch appears only where a subscriber uses the value.
         */
        @SuppressWarnings("unchecked")
        private static <T> Observable<T> request(Call call) {
            // The call runs on every subscription and looks up the service again each time. A
            // resubscribe or retry therefore sends a fresh request through whatever service
            // RequestManager holds at that moment.
            return Observable.create(subscriber -> call.send(RequestManager.getRequestManager().getRequestService(),
                    new ICompletionListener() {
                        @Override
                        public void onSuccess(BaseResult result) {
                            // Exactly one item is followed by completion, so zip and concat can
                            // combine these Observables.
                            subscriber.onNext((T) result);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onFailure(int responseCode) {
                            // The code travels as text, so code 5 becomes message "5";
                            // Integer.parseInt(e.getMessage()) recovers it.
                            subscriber.onError(new Exception(String.valueOf(responseCode)));
                        }
                    }));
        }

        @Override
        public Observable<BaseProtoBufParser> getOnlineHost() {
            // 1005 means module 10, command 5, in Utils' digit form. With no basic info cached,
            // IsModleCmdAlive returns false and the 1000 list is used.
            return Utils.IsModleCmdAlive(1005) ? request(IRequestService::getOlHostsNew) : getOnlineHostOld();
        }

        @Override
        public Observable<BaseProtoBufParser> getOnlineHostOld() {
            return request(IRequestService::getOlHosts);
        }

        @Override
        public Observable<Protocal0905Parser> getBlackList() {
            return request(IRequestService::requestRubBlackList);
        }

        @Override
        public Observable<Protocal0909Parser> getWhiteList() {
            return request(IRequestService::getRubWitheList);
        }

        @Override
        public Observable<Protocal0907Parser> getGlobleMacControl() {
            return request(IRequestService::getGlobalMacControl);
        }

        @Override
        public Observable<Protocal0501Parser> getMainWifiInfo() {
            return request(IRequestService::getWifiBasic);
        }

        @Override
        public Observable<Protocal0503Parser> getGuestInfo() {
            return request(IRequestService::getWifiGuestNet);
        }

        @Override
        public Observable<Protocal1302Parser> getAutoSafeState() {
            return request(IRequestService::getAutoSafeStates);
        }

        @Override
        public Observable<Protocal1300Parser> getSafeCheckInfo() {
            return request(IRequestService::getSafeCheckStatus);
        }

        @Override
        public Observable<Protocal1006Parser> getDevPriorityList() {
            return request(IRequestService::getDevPriorityList);
        }
    }
}

/*
 * Loads the router's auto-protection states and its safety check info together, turns them into a
 * score from 0 to 100, and pushes both to a safeView. combineLatest waits for a value from each
 * request, then either fills or hides the toggles and starts the score animation. Only the newest
 * subscription is kept in mSubscriber, so a repeated start cancels the previous one, and destory
 * cancels the current one.
 */
package com.obrelor.old.router.Anew.Safe;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.protocal.body.Protocal1300Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1302Parser;

import rx.Observable;
import rx.Subscriber;

public class SafePresente extends BaseModel implements SafeContract.safePresente {

    SafeContract.safeView mView;
    /**
     * Holds the live subscription, which each new subscription replaces in its onStart.
     */
    Subscriber mSubscriber;
    /**
     * pause sets this and nothing in this class clears it, so every start after a pause passes
     * true as isCanNotClick.
     */
    boolean isPaused;

    public SafePresente(SafeContract.safeView view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }


    @Override
    public void start() {
        initSafeMark(isPaused);
    }

    @Override
    public void pause() {
        isPaused = true;
    }

    @Override
    public void initSafeMark(final boolean isCanNotClick) {
        // Emits once both sources have produced a value, and again whenever either source emits
        // later.
        Observable.combineLatest(mergeRequestService.getAutoSafeState(), mergeRequestService.getSafeCheckInfo(), (parser, parser3) -> {
            // A null auto-state parser hides the toggles, and getSafePercent then skips the
            // auto-state deductions.
            if (parser == null) {
                mView.initGoneSafeButton();
            } else {
                mView.showAutoSafeButtons(parser.getAutoState(0), parser.getAutoState(1), parser.getAutoState(2), parser.getAutoState(3));
            }
            mView.startSafeAnimation(getSafePercent(parser3, parser), isCanNotClick);
            // The combiner does its work through the view calls above, and the empty string exists
            // only so the stream has a value to emit, which onNext ignores.
            return "";
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                // Cancels any earlier load before this one takes its place, so a stale load stops
                // updating the view.
                if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
                    mSubscriber.unsubscribe();
                }
                mSubscriber = this;
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On failure the toggles are shown all on when Utils.IsModleCmdAlive(1302) returns
                // true, and hidden otherwise.
                if (Utils.IsModleCmdAlive(1302)) {
                    mView.showAutoSafeButtons(1, 1, 1, 1);
                } else {
                    mView.initGoneSafeButton();
                }
                // After a failure the score is always shown as 100, with true passed as
                // isCanNotClick.
                mView.startSafeAnimation(100, true);
            }

            @Override
            public void onNext(String s) {

            }
        });
    }


    @Override
    public void destory() {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) mSubscriber.unsubscribe();
    }

    /**
     * 获得当前安全检测打分
     */
    private int getSafePercent(Protocal1300Parser infoParser, Protocal1302Parser autoStateParser) {
        //自动防护项已开启的扣0分，未开启的扣对应分数，总分用100减去扣分
        int finalInt = 100;
        // A disabled item costs 9, 11, 8 or 12, which totals 40. For example, with login and Wi-Fi
        // on and hijack and attack off, the score is 100 - 8 - 12 = 80.
        if (autoStateParser != null) {
            finalInt = finalInt
                    - (autoStateParser.getAutoState(0) == 1 ? 0 : 9)
                    - (autoStateParser.getAutoState(1) == 1 ? 0 : 11)
                    - (autoStateParser.getAutoState(2) == 1 ? 0 : 8)
                    - (autoStateParser.getAutoState(3) == 1 ? 0 : 12);
        }

        //管理员密码状态：0-初始化状态；1-弱密码；272-密码正常
        int scoreType1300_1 = infoParser.auth_pwd_sta;
        // Any status other than 0, 1 or 272 deducts nothing.
        switch (scoreType1300_1) {
            case 0://初始化状态
                scoreType1300_1 = 28;
                break;
            case 272://密码正常
                scoreType1300_1 = 0;
                break;
            case 1://弱密码
                scoreType1300_1 = 13;
                break;
            default:
                scoreType1300_1 = 0;
                break;
        }
        finalInt = finalInt - scoreType1300_1;

        //WiFi密码状态: 0-未设置密码；1-弱密码
        int scoreType1300_3 = infoParser.wifi_24_pwd_sta;
        int scoreType1300_4 = infoParser.wifi_50_pwd_sta;
        // The two statuses are weighed together: both at 0 costs 32 and one at 0 costs 22,
        // otherwise each status at 1 costs 10. For example, wifi_24_pwd_sta at 1 and
        // wifi_50_pwd_sta at 2 costs 10.
        if (scoreType1300_3 == 0 && scoreType1300_4 == 0) {
            finalInt = finalInt - 32;
        } else if (scoreType1300_3 == 0 || scoreType1300_4 == 0) {
            finalInt = finalInt - 22;
        } else {
            if (scoreType1300_3 == 1) {
                finalInt = finalInt - 10;
            }
            if (scoreType1300_4 == 1) {
                finalInt = finalInt - 10;
            }
        }

        // The score is floored at 0. As a full example, auth status 1 and both Wi-Fi statuses at
        // 1, with all auto items on, gives 100 - 13 - 20 = 67.
        if (finalInt < 0) {
            finalInt = 0;
        }

        return finalInt;
    }


}

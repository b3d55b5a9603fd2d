/*
 * Groups the view and presenter interfaces for the two safety screens. safeView with safePresente
 * drives the score screen, and safeReView with safeRePresente drives the re-check screen.
 */
package com.obrelor.old.router.Anew.Safe;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal1300Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1302Parser;

public class SafeContract {
    interface safeView extends BaseView<safePresente> {
        void initGoneSafeButton();

        void showAutoSafeButtons(int login, int wl, int ds, int sys);

        /**
         * pro is the score from 0 to 100 shown by the animation, and isCanNotClick is passed
         * through unchanged from the presenter.
         */
        void startSafeAnimation(int pro, boolean isCanNotClick);


    }

    interface safePresente extends BasePresenter {
        void initSafeMark(boolean isCanNotClick);

        void destory();
    }

    interface safeRePresente extends BasePresenter {
        void initReSafe(boolean isShowDialog);
    }

    interface safeReView extends BaseView<safeRePresente> {
        /**
         * SafeReActivity reads isLoading as whether to build new result fragments rather than
         * refresh the existing ones.
         */
        void showRestartCheing( Protocal1300Parser protocal1300Parser,
                                Protocal1302Parser protocal1302Parser, boolean isLoading);
    }
}

/*
 * Declares the interfaces a welcome-guide presenter and its view implement. The presenter submits
 * time, language and time-zone settings and asks for the WAN line state. The view gets back the
 * line state, int error codes and a call to close the guide page.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideWelcome;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;

public class GuideWelcomeContract {

    interface guideWelcomePresenter extends BasePresenter {

        void submitSysTime(BasicInfo.TimeInfo timeInfo);

        void submitLan(BasicInfo.APPLang lang);

        void submitTimeZone(boolean isSkip,BasicInfo.MeshTimeZone meshTimeZone);

        void setDefaultWanStatus();

        void getWanLineStatus();
    }

    interface guideWelcomeView extends BaseView<guideWelcomePresenter>{
        void showWanLineStatus(boolean isConnected);
        void showErrorInfo(int code);
        void finshGuidePage();
    }
}

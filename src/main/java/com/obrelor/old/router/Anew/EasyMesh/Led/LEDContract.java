/*
 * Declares the view and presenter contract for the LED screen, plus the Led value object passed
 * between them.
 */
package com.obrelor.old.router.Anew.EasyMesh.Led;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

import java.io.Serializable;

public interface LEDContract {

    interface IView extends BaseView<IPresenter> {
        void getLedSuccess(Led led);

        void getLedError(int respCode);

        void setLedSuccess();

        void setLedError(int respCode);
    }

    interface IPresenter extends BasePresenter {
        void getLed();

        void setLed(Led led);
    }

    /**
     * Serializable so that LEDActivity can pass it to TimingCloseActivity as an Intent extra;
     * startTime and endTime are minutes after midnight, e.g. 450 is 07:30.
     */
    class Led implements Serializable{
        //灯总开关
        public boolean ledSwitch;
        //定时关灯开关
        public boolean closeSwitch;
        //开始时间
        public int startTime;
        //结束时间
        public int endTime;

    }
}

/*
 * Translates between the Led value object and the device's LED requests. getLed turns a
 * Protocal0700Parser reply into a Led, and setLed builds an energy_led protobuf message from one.
 * Both forward the outcome to the view from the request callback.
 */
package com.obrelor.old.router.Anew.EasyMesh.Led;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0700Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMEnergy;

public class LEDPresenter extends BaseModel implements LEDContract.IPresenter{
    private LEDContract.IView mView;
    private static LEDContract.Led led;

    public LEDPresenter(LEDContract.IView view) {
        this.mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void getLed() {
        mRequestService.getLedStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                Protocal0700Parser parser = (Protocal0700Parser)baseResult;
                LEDContract.Led led = new LEDContract.Led();
                // Only a status of 1 counts as on; any other value reads as off.
                led.ledSwitch = parser.status == 1;
                led.closeSwitch = parser.time_enable;
                led.startTime = parser.start_time;
                led.endTime = parser.end_time;
                mView.getLedSuccess(led);
            }

            @Override
            public void onFailure(int i) {
                mView.getLedError(i);
            }
        });
    }

    @Override
    public void setLed(LEDContract.Led ledInfo) {
        // The booleans are sent as 1 or 0, and the times go out unchanged as minutes, mirroring
        // the conversion in getLed.
        UcMEnergy.energy_led led = UcMEnergy.energy_led.newBuilder()
                .setStatus(ledInfo.ledSwitch ? 1 : 0)
                .setTimeEnable(ledInfo.closeSwitch ? 1 : 0)
                .setStartInMin(ledInfo.startTime)
                .setEndInMin(ledInfo.endTime)
                .build();
        mRequestService.setLedStatus(led, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                mView.setLedSuccess();
            }

            @Override
            public void onFailure(int i) {
                mView.setLedError(i);
            }
        });
    }
}

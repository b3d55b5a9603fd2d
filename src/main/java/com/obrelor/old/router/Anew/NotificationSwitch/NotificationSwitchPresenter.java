/*
 * Loads and saves the two notification flags through mRequestService, which is inherited from
 * BaseModel, and reports the results to the view. A fetch resets the shared socket manager and
 * then requests the settings. Success passes the two flags to showSwitch, and failure passes the
 * response code to the view's ErrorHandle. A save sends both flags; on success it closes the
 * view's save dialog and shows a success toast. The only state held is the view reference.
 */
package com.obrelor.old.router.Anew.NotificationSwitch;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.cloud.CmdNotificatonResult;
import com.obrelor.router.network.net.data.CloudICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;

public class NotificationSwitchPresenter extends BaseModel implements NotificationSwitchContract.Presenter {

    private final NotificationSwitchContract.View mView;

    public NotificationSwitchPresenter(NotificationSwitchContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getNotificationSwitch() {
        // The socket manager is reset before every fetch, ahead of the request.
        SocketManagerAssignServer.getInstance().resetSocket();

        mRequestService.requestNotification(new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Casting null yields null without an exception, so the null check below still
                // works after the cast.
                CmdNotificatonResult result1 = (CmdNotificatonResult)result;
                if (result==null){
                    // no stored setting yet: enable both and save that as the default
                    mView.showSwitch(1,1);
                    // Saving the default does not open a save dialog, but its success path still
                    // calls hideSaveingDialog and shows the success toast.
                    setNotificationSwitch(1, 1);
                }else{
                    mView.showSwitch(result1.notificationEnable, result1.notificationTimeEnable);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                mView.ErrorHandle(responseCode);
            }
        });
    }

    @Override
    public void setNotificationSwitch(int notificationEnable, int notificationTimeEnable) {
        mRequestService.setNotification(notificationEnable, notificationTimeEnable,  new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // Closes the dialog the activity opened before calling this method; failures go to
                // ErrorHandle, which closes it as well.
                mView.hideSaveingDialog();
                CustomToast.ShowCustomToast(R.string.common_save_success);
            }

            @Override
            public void onFailure(int responseCode) {
                mView.ErrorHandle(responseCode);
            }
        });
    }

    /**
     * Both lifecycle hooks are empty, so nothing is requested or released here.
     */
    @Override
    public void start() {

    }

    @Override
    public void pause() {
    }
}

/*
 * Fragment that lists one device's connection type, MAC, IP and online or offline time. Its
 * setters are called by its own presenter, which is started in onResume when one is set, and by
 * the speed fragment's showDeviceInfo. Each setter checks that the fragment is attached before it
 * touches the binding. The online time arrives as seconds and is split into days, hours and
 * minutes, then shown through the largest non-zero unit.
 */
package com.obrelor.old.router.Anew.ConnectedOneDeviceInfo;

import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.databinding.FragmentConnectedOneDeviceInfoBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;

public class ConnectedOneDeviceInfoFragment extends BaseFragment<FragmentConnectedOneDeviceInfoBinding> implements ConnectedOneDeviceInfoConstract.onDeviceInfoView{

    ConnectedOneDeviceInfoConstract.OneDeviceInfoPresente mPresente;
    @Override
    public void onResume() {
        super.onResume();
        if(mPresente != null) {
            mPresente.start();
        }
    }


    @Override
    public void setConnectType(int connectType) {
        if(getActivity() == null){
            return;
        }
        // The guest-access string is the default, so any connectType not matched below is shown as
        // guest access.
        String type = mApp.getString(R.string.mesh_dev_info__title_guest_access);
        // A type of -1 switches the caption to the offline-time label, so the time that follows is
        // read as offline duration.
        mBinding.idConnectOneDeviceInfoOnlineTimeText.setText(getResources().getString(connectType == -1?  R.string.router_devlist_info_offline_time: R.string.mesh_dev_info_online_time));
        switch (connectType) {
            case 0: type = mApp.getString(R.string.nodelist_node_access_wired);
                break;
            // Types 1 and 10 both show the 2.4 GHz access string.
            case 1:
            case 10:
                type = mApp.getString(R.string.common_access_24g);
                break;
            case 11:
                type = mApp.getString(R.string.common_access_5g);
                break;
            case 12:
                type = mApp.getString(R.string.router_guest_access_24g);
                break;
            case 13:
                type = mApp.getString(R.string.guest_access_5g);
                break;
            case -1:
                type = mApp.getString(R.string.home_page_device_status_offline);
                break;
            default:
                break;
        }
        if(getActivity() != null && isAdded()) {
            mBinding.idConnectOneDeviceInfoConnectType.setText(type);
        }

    }

    @Override
    public void setIPAndMac(String mac, String ip) {
        if(isAdded() && getActivity()!=null) {
            // mac must be non-null, since toUpperCase is called on it directly.
            mBinding.idConnectOneDeviceInfoMac.setText(mac.toUpperCase());
            mBinding.idConnectOneDeviceInfoIp.setText(ip);
        }
    }

    @Override
    public void setOnlineTime(int onlineTime) {
        if(getActivity() == null || ! isAdded()) {
            return;
        }
        mBinding.idConnectOneDeviceInfoOnlineTime.setText(initOnlineTimeFormat(formatTime(onlineTime)));
    }


    @Override
    public void setPresenter(ConnectedOneDeviceInfoConstract.OneDeviceInfoPresente presenter) {
        this.mPresente = presenter;
    }

    @Override
    public void ErrorHandle(int status) {
        if(! ErrorHandle.handleRespCode(getActivity(), status)) {
            if(status == 9004 || status == 9018) {
                CustomDialogPlus.showOtherLoginDialog(mContext);
            }
        }
    }

    @Override
    public void toNextActivity(Class targetClass) {

    }


    /**
     * Expects the three-element list from formatTime and uses the largest non-zero leading unit.
     * Example: [1,1,1] uses the day-hour-minute format, [0,1,1] uses hour-minute, and [0,0,0]
     * shows 0 minutes.
     */
    private String initOnlineTimeFormat(ArrayList<Integer> data) {
        String time = "";
        if(data.get(0) != 0){
            time = Utils.getStringWithArabicNumbers(mContext, R.string.common_format_dhm, data.get(0), data.get(1), data.get(2));
        }else if(data.get(1) != 0) {
            time = Utils.getStringWithArabicNumbers(mContext, R.string.common_format_hm, data.get(1), data.get(2));
        }else {
            time = Utils.getStringWithArabicNumbers(mContext, R.string.common_format_min, data.get(2));
        }
        return time;

    }

    /**
     * Splits a second count into day, hour and minute. Example: 90061 gives 1 day, 3661 % 86400 /
     * 3600 = 1 hour, 61 / 60 = 1 minute. The returned list holds only day, hour and minute, so
     * anything under 60 seconds becomes 0 minutes.
     */
    private ArrayList<Integer> formatTime(int times){
        int day = times / 86400;
        int hour = times % 86400 / 3600;
        int minute = times % 86400 % 3600 / 60;
        int second = times % 86400 % 3600 % 60;
        return new ArrayList<Integer>(Arrays.asList(day, hour, minute));
    }
}

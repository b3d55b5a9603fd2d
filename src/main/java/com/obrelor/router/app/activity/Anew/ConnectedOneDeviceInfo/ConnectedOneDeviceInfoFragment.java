/*
 * Displays one device's connection type, MAC, IP and online time as the presenter supplies them.
 * setPresenter stores the presenter, and onResume calls start on each resume, so the data is
 * fetched again whenever the screen returns. Every setter returns early if its view is unbound or
 * the fragment is detached, because the replies arrive asynchronously. Online time in seconds is
 * split into days, hours and minutes, then printed using the largest nonzero unit.
 */
package com.obrelor.router.app.activity.Anew.ConnectedOneDeviceInfo;

import com.obrelor.old.router.Anew.ConnectedOneDeviceInfo.ConnectedOneDeviceInfoConstract;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.app.util.ErrorHandle;
import com.obrelor.router.app.view.CustomDialogPlus;

import java.util.ArrayList;
import java.util.Arrays;

public class ConnectedOneDeviceInfoFragment extends BaseFragment
        implements ConnectedOneDeviceInfoConstract.onDeviceInfoView {
    @BindView(R.id.id_connect_one_device_info_connect_type)
    TextView mConnectType;
    @BindView(R.id.id_connect_one_device_info_online_time)
    TextView mOnlineTime;
    @BindView(R.id.id_connect_one_device_info_mac)
    TextView deviceMac;
    @BindView(R.id.id_connect_one_device_info_ip)
    TextView deviceIP;
    @BindView(R.id.id_connect_one_device_info_online_time_item)
    RelativeLayout onlineTimeItem;
    @BindView(R.id.id_connect_one_device_ip_item)
    RelativeLayout ipItem;
    @BindView(R.id.id_connect_one_device_info_online_time_text)
    TextView timeDes;

    ConnectedOneDeviceInfoConstract.OneDeviceInfoPresente mPresente;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_connected_one_device_info;
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume before setPresenter has run.
        if(mPresente != null)mPresente.start();
    }

    @Override
    public void setConnectType(int connect_type) {
        // The caption switches between the offline-time and online-time wording, depending on
        // whether the code is -1.
        if(timeDes == null || getActivity() == null || !isAdded()) return;
        timeDes.setText(getResources().getString(
                connect_type == -1 ?
                R.string.router_devlist_info_offline_time
                :R.string.router_devlist_info_online_time));
        String connect = "";
        // 0 is LAN, 1 is wireless, 10 and 11 are 2.4G and 5G, and 12 and 13 are guest 2.4G and 5G;
        // any other code leaves the label empty.
        switch (connect_type) {
            case 0:
                connect = mApp.getString(R.string.common_dev_lan_access);
                break;
            case 1:
                connect = mApp.getString(R.string.router_access_wireless_android);
                break;
            case 10:
                connect = mApp.getString(R.string.router_access_24G);
                break;
            case 11:
                connect = mApp.getString(R.string.router_access_5G);
                break;
            case 12:
                connect = mApp.getString(R.string.router_guest_access_24g);
                break;
            case 13:
                connect = mApp.getString(R.string.guest_access_5g);
                break;
            case -1:
                connect = mApp.getString(R.string.common_offline);
            default:
                break;
        }
        // The fragment state is checked again before the label view is written.
        if(mConnectType == null || getActivity() == null || !isAdded())return;
        mConnectType.setText(connect);
    }

    @Override
    public void setIPAndMac(String mac, String ip) {
        if(deviceMac == null || getActivity() == null || !isAdded())return;
        // The MAC is shown in upper case whatever case the presenter passes in.
        deviceMac.setText(mac.toUpperCase());
        deviceIP.setText(ip);
    }

    @Override
    public void setOnlineTime(int online_time) {
        if(mOnlineTime == null || getActivity() == null || !isAdded())return;
        // For example, 90061 seconds gives 1 day with 3661 left over, then 1 hour with 61 left
        // over, then 1 minute, so the day-hour-minute format receives 1, 1 and 1.
        mOnlineTime.setText(initOnlineTimeFormat(formatTime(online_time)));
    }

    @Override
    public void setPresenter(ConnectedOneDeviceInfoConstract.OneDeviceInfoPresente persenter) {
        this.mPresente = persenter;
    }

    @Override
    public void ErrorHandle(int respcode) {
        // Codes that the shared handler deals with stop here; of the rest, only 9004 and 9018 open
        // the other-login dialog, and other codes are ignored.
        if(ErrorHandle.handleRespCode(getActivity(),respcode))return;
        switch (respcode) {
            case 9004:
            case 9018:
                CustomDialogPlus.showOtherLoginDialog(this.mContext);
                break;
        }
    }

    /**
     * The format is chosen by the first nonzero unit; when both days and hours are zero only
     * minutes are shown, so 59 seconds prints as 0 minutes.
     */
    private String initOnlineTimeFormat(ArrayList<Integer> formatList) {
        if (formatList.get(0) != 0) {
            return String.format(getResources().getString(R.string.common_format_dhm),
                    formatList.get(0),formatList.get(1),formatList.get(2));
        } else if(formatList.get(1) != 0) {
            return String.format(getResources().getString(R.string.common_format_hm),
                    formatList.get(1),formatList.get(2));
        } else {
            return String.format(getResources().getString(R.string.common_format_min),
                    formatList.get(2));
        }
    }

    /**
     * Integer division truncates each unit, and the returned list holds only days, hours and
     * minutes in that order.
     */
    private ArrayList<Integer> formatTime(int time) {
        int days = time/(3600*24);
        // The compound assignment shrinks time to the remainder within a day before the hours are
        // taken, and the next line does the same within an hour.
        int h = (time %= 3600*24)/3600;
        int m = (time %= 3600)/60;
        int s = time %60;
        return  new ArrayList<>((Arrays.asList(days,h,m)));
    }
}

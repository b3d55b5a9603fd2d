/*
 * Fragment for the header area of a single connected device's page: it shows the title, the device
 * icon and background, a band label and live upload and download rates. A presenter is handed in
 * through setPresenter, started in onResume and paused in onPause. The presenter calls back into
 * showSpeedRate, showDeviceInfo and showOnlineTipsSwitch. The last two forward data to sibling
 * fragments found in the host activity's fragment manager. The views are bound in
 * onActivityCreated, and showSpeedRate relies on the two ZeroLineView fields set there.
 */
package com.obrelor.old.router.Anew.ConnectedOneDevice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.obrelor.old.router.Anew.ConnectedOneDeviceInfo.ConnectedOneDeviceInfoFragment;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.FragmentActivityConnectOneDeviceUpBinding;
import com.obrelor.old.router.view.ZeroLineView;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.util.Utils;

import org.json.JSONException;

public class ConnectedOneDeviceSpeedFragment extends BaseFragment<FragmentActivityConnectOneDeviceUpBinding> implements ConnectedOneDeviceConstract.ConnectedOneDevUpView {


    /**
     * Set only through setPresenter; onResume calls it without a null check, while onPause checks
     * first.
     */
    ConnectedOneDeviceConstract.ConnectedOneDevPresente mPresente;
    /**
     * Shown in place of the numeric rates when showSpeedRate gets a timeStatus of 0.
     */
    ZeroLineView mZeroUpRate, mZeroDownRate;
    private String title = "";
    /**
     * Last connectType passed to showDeviceInfo, returned by getType.
     */
    private int type;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mZeroUpRate = getView().findViewById(R.id.id_connect_one_device_zero_up_rate);
        mZeroDownRate = getView().findViewById(R.id.id_connect_one_device_zero_down_rate);
        // The title is taken from the "name" key of the shared JSON object when that object
        // exists, and from the "intentTitle" intent extra otherwise. On a JSONException the
        // previous title is kept.
        String adapterTitle = title;
        if(NetWorkUtils.getInstence().getJsonObject() != null) {
            try {
                adapterTitle = NetWorkUtils.getInstence().getJsonObject().getString("name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            adapterTitle = getActivity().getIntent().getStringExtra("intentTitle");
        }
        title = adapterTitle;
        mBinding.headerTitle.setText(title == null ? "": title);


        //图标显示    设置图标名称显示可见，如果没匹配到型号显示其他图标
        String imageKey = getActivity().getIntent().getStringExtra("imageKey");
        // Without an imageKey extra, the key is derived from the device MAC, which goes through
        // the host activity.
        if(imageKey == null) {
            imageKey = Utils.getDevTypeNmae(getMac());
        }
        // getIdentifier returns 0 when no mipmap named device_logo_<key> exists; 0 selects the
        // generic "other" logo, the visible name label and the "other" background below.
        int deviceImageId = getResources().getIdentifier("device_logo_" + imageKey, "mipmap", getActivity().getPackageName());

        mBinding.idConnectOneDeviceImage.setImageResource(deviceImageId == 0 ? R.mipmap.device_logo_other: deviceImageId);
        if(deviceImageId == 0) {
            mBinding.idConnectOneDeviceOtherName.setText(Utils.getFiveFormatName(imageKey));
        }
        mBinding.idConnectOneDeviceOtherName.setVisibility(deviceImageId == 0?View.VISIBLE: View.GONE);

        int bgID;
        if(deviceImageId == 0) {
            bgID = R.mipmap.device_bg_other;
            mBinding.idDeviceOneUpView.setBackgroundResource(bgID);
        } else {
            // With a matching logo, the background comes from the "bgId" extra, falling back to
            // one derived from the MAC.
            bgID = getActivity().getIntent().getIntExtra("bgId", Utils.getDeviceBg(getMac()));
            mBinding.idDeviceOneUpView.setBackgroundResource(bgID);
        }

        mBinding.btnBack.setOnClickListener(view -> getActivity().onBackPressed());
        // The arrows and labels are made INVISIBLE rather than GONE, so they keep their layout
        // space when dev_mode is 1.
        if (isShowUpDownSpeed()){
            mBinding.idUpArrow.setVisibility(View.VISIBLE);
            mBinding.idDownArrow.setVisibility(View.VISIBLE);
            mBinding.idUp.setVisibility(View.VISIBLE);
            mBinding.idDown.setVisibility(View.VISIBLE);
        }else {
            mBinding.idUpArrow.setVisibility(View.INVISIBLE);
            mBinding.idDownArrow.setVisibility(View.INVISIBLE);
            mBinding.idUp.setVisibility(View.INVISIBLE);
            mBinding.idDown.setVisibility(View.INVISIBLE);
        }

        // Pads the root view by the status bar height; the insets are returned unconsumed so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(), (view, windowInsetsCompat) -> {
            Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars());
            //Pad the top by the status bar height.
            view.setPadding(view.getPaddingLeft(), insets.top, view.getPaddingRight(), view.getPaddingBottom());
            return windowInsetsCompat;
        });
    }

    //是否显示上传下载速度
    private boolean isShowUpDownSpeed() {
            return NetWorkUtils.getInstence().getBaseInfo().dev_mode != 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // If no presenter has been set, the NullPointerException is caught and printed, and
            // the page stays without updates.
            mPresente.start();
        }catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mPresente != null) {
            mPresente.pause();
        }
    }

    @Override
    public void showSpeedRate(String up, String down, int timeStatus) {
        setRateAndUnite(mBinding.idConnectOneDeviceUpRate, up);
        setRateAndUnite(mBinding.idConnectOneDeviceDownRate, down);
        mBinding.idConnectOneDeviceUpRate.setVisibility(timeStatus == 0 ? View.GONE: View.VISIBLE);
        mBinding.idConnectOneDeviceDownRate.setVisibility(timeStatus == 0 ? View.GONE: View.VISIBLE);
        mZeroDownRate.setVisibility(timeStatus == 0 ? View.VISIBLE: View.GONE);
        mZeroUpRate.setVisibility(timeStatus == 0 ? View.VISIBLE: View.GONE);
    }

    /**
     * Parses rate as a float and chooses the unit by size, so rate must be a numeric string;
     * Float.valueOf throws otherwise. The unit label is written to the upload unit view only when
     * view is the upload rate view; any other view updates the download unit. Example: "2048"
     * falls in the middle band, is divided by 1024, is formatted to one decimal by Utils and gets
     * the em_home_dev_speed_unit_mb unit.
     */
    private void setRateAndUnite(TextView view, String rate) {
        float rateFloat = Float.valueOf(rate).floatValue();
        String rateStr;
        // Values below 1024 are shown unscaled with the qosSetting_limitSpeed unit string.
        if(rateFloat < 1024) {
            if(view.equals(mBinding.idConnectOneDeviceUpRate)) {
                mBinding.idConnectOneUpunit.setText( getString(com.obrelor.resource.R.string.qosSetting_limitSpeed) +getString(com.obrelor.resource.R.string.mesh_home_upload));
            }else {
                mBinding.idConnectOneDownunit.setText(getString(com.obrelor.resource.R.string.qosSetting_limitSpeed) + getString(com.obrelor.resource.R.string.devInfo_rateTip_down));
            }
            rateStr = Utils.getValidFloatOneDecimal(rateFloat) + "";
        }else if(rateFloat < (1024*1024)) {
            if(view.equals(mBinding.idConnectOneDeviceUpRate)) {
                mBinding.idConnectOneUpunit.setText(getString(com.obrelor.resource.R.string.em_home_dev_speed_unit_mb) + getString(com.obrelor.resource.R.string.mesh_home_upload));
            }else {
                mBinding.idConnectOneDownunit.setText(getString(com.obrelor.resource.R.string.em_home_dev_speed_unit_mb) + getString(com.obrelor.resource.R.string.devInfo_rateTip_down));
            }
            rateStr = Utils.getValidFloatOneDecimal(rateFloat/1024) + "";
        }else {
            if(view.equals(mBinding.idConnectOneDeviceUpRate)) {
                mBinding.idConnectOneUpunit.setText("GB/s" + getString(com.obrelor.resource.R.string.mesh_home_upload));
            }else {
                mBinding.idConnectOneDownunit.setText("GB/s" + getString(com.obrelor.resource.R.string.devInfo_rateTip_down));
            }
            rateStr = Utils.getValidFloatOneDecimal(rateFloat/1024/1024) + "";
        }

        int pointIndex = rateStr.lastIndexOf(".");
        StringBuilder stringBuilder = new StringBuilder(rateStr);
        int length = stringBuilder.length();
        rateStr = stringBuilder.toString();
        view.setText(rateStr);

    }

    @Override
    public void showOnlineTipsSwitch(boolean showFlag, int hideFlag) {
        if(getActivity() != null) {
            // The loading dialog is hidden only when the bottom container holds the action list
            // fragment, and the cast also requires the host to be ConnectedOneDeviceActivity.
            BaseFragment actionlistFragment = (BaseFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.id_connect_one_device_bottom_contain);
            if (actionlistFragment instanceof ConnectedOneDeviceActionListFragment) {
                ((ConnectedOneDeviceActionListFragment)actionlistFragment).showOnlineTipsSwitch(showFlag);
                ((ConnectedOneDeviceActionListFragment)actionlistFragment).invisibleAddTrusrt(hideFlag);
                ((ConnectedOneDeviceActivity)getActivity()).hideLoadingDialog();
            }
        }
    }



    @Override
    public void showDeviceInfo(String mac, String ip, int connectType, int onlineTime) {
        if(getActivity() == null) {
            return;
        }
        // The fragment tagged "downInfo" is cast to ConnectedOneDeviceInfoFragment, so that tag
        // must only be used for that class.
        BaseFragment infoFragment = (BaseFragment) getActivity().getSupportFragmentManager().findFragmentByTag("downInfo");
        if(infoFragment != null) {
            ((ConnectedOneDeviceInfoFragment)infoFragment).setConnectType(connectType);
            ((ConnectedOneDeviceInfoFragment)infoFragment).setOnlineTime(onlineTime);
            ((ConnectedOneDeviceInfoFragment)infoFragment).setIPAndMac(mac, ip);
        }

        // Only types 10 and 11 show the band label: 10 shows common_access_24g and 11 shows
        // common_access_5g. Every other type hides it.
        if (connectType == 10 || connectType == 11) {
            mBinding.idDeviceOneWifiType.setVisibility(View.VISIBLE);
            mBinding.idDeviceOneWifiType.setText(connectType == 10? com.obrelor.resource.R.string.common_access_24g: com.obrelor.resource.R.string.common_access_5g);
        } else {
            mBinding.idDeviceOneWifiType.setVisibility(View.GONE);
        }
        this.type = connectType;
    }

    @Override
    public void showTitle(String title) {
        // Unlike setTitle, this changes only the header text and leaves the title field as it is.
        mBinding.headerTitle.setText(title);
    }


    @Override
    public void setPresenter(ConnectedOneDeviceConstract.ConnectedOneDevPresente presenter) {
        mPresente = presenter;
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


    public String getTitle() {
        return title;
    }

    public void setTitle(String ssid) {
        title = ssid;
        mBinding.headerTitle.setText(title);
    }

    private String getMac() {
        // Requires mContext to be a ConnectedOneDeviceActivity, or the cast throws.
        return  ((ConnectedOneDeviceActivity) mContext).getMac();
    }

    protected int getType() {
        return type;
    }
}

/*
 * Shows one connected device: header title, logo and background, live up and down rates with
 * units, and its Wi-Fi band. It acts as the view for the speed presenter. onResume starts polling
 * and onPause stops it. Rate values are scaled into three unit tiers and padded to three digits.
 * The trust and offline values go to the action-list fragment in the bottom container. The
 * connection details go to the fragment tagged "downInfo".
 */
package com.obrelor.router.app.activity.Anew.ConnectedOneDevice;

import com.obrelor.old.router.Anew.ConnectedOneDevice.ConnectedOneDeviceConstract;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.ConnectedOneDeviceInfo.ConnectedOneDeviceInfoFragment;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.app.util.ErrorHandle;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomDialogPlus;
import com.obrelor.old.router.view.ZeroLineView;

import org.json.JSONException;

public class ConnectedOneDeviceSpeedFragment extends BaseFragment
        implements ConnectedOneDeviceConstract.ConnectedOneDevUpView {
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.id_connect_one_device_image)
    ImageView deviceLogo;
    @BindView(R.id.id_connect_one_device_other_name)
    TextView otherName;
    @BindView(R.id.id_connect_one_device_up_rate)
    TextView deviceUpRate;
    @BindView(R.id.id_connect_one_device_down_rate)
    TextView deviceDownRate;
    @BindView(R.id.id_device_one_up_view)
    LinearLayout upView;
    @BindView(R.id.id_device_one_wifi_type)
    TextView wifiType;
    @BindView(R.id.id_connect_one_upunit)
    TextView mUpunit;
    @BindView(R.id.id_connect_one_downunit)
    TextView mDownunit;
    /**
     * Set by the presenter's constructor through setPresenter. It can still be null here, which
     * onResume and onPause allow for.
     */
    ConnectedOneDeviceConstract.ConnectedOneDevPresente mPresente;
    private String title = "";
    /**
     * Last connection type passed to showDeviceInfo, read back through getType().
     */
    private int type;
    ZeroLineView mZeroUpRate;
    ZeroLineView mZeroDownRate;


    @Override
    public int getLayoutID() {
        return R.layout.fragment_activity_connect_one_device_up;
    }

    @Override
    public void toNextActivity(Class Activity) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The zero-rate views are looked up by hand here because the binder does not cover them.
        mZeroUpRate = (ZeroLineView) getView().findViewById(R.id.id_connect_one_device_zero_up_rate);
        mZeroDownRate = (ZeroLineView) getView().findViewById(R.id.id_connect_one_device_zero_down_rate);
        // The app-wide JSON "name" takes priority over the "intentTitle" extra. A JSONException
        // leaves the title at its initial "".
        if (mApp.getJsonObject() !=null){
            try {  this.title= mApp.getJsonObject().getString("name");    } catch (JSONException e) { e.printStackTrace(); }
        }else{
            this.title = getActivity().getIntent().getStringExtra("intentTitle");
        }
        headerTitle.setText(this.title==null?"":title);
        String pic = getActivity().getIntent().getStringExtra("imageKey");

        // With no "imageKey" extra, the device type derived from the MAC names the logo.
        if (pic==null){
            pic= Utils.getDevTypeNmae(getMac());
        }
        // getIdentifier returns 0 when no mipmap "device_logo_<pic>" exists. Every id == 0 branch
        // then shows the generic logo, the formatted name text and the generic background.
        int id = getResources().getIdentifier("device_logo_"+ pic, "mipmap", getActivity().getPackageName());
        deviceLogo.setImageResource(id == 0 ? R.mipmap.device_logo_other : id);
        if (id==0){
            otherName.setText(Utils.getFiveFormatName(pic));
        }
        otherName.setVisibility(id == 0 ?View.VISIBLE:View.GONE);

        if (id == 0) {
            upView.setBackgroundResource(R.mipmap.device_bg_other);
        }else {
            // Uses the background given in the "bgId" extra, falling back to one derived from the
            // MAC.
            upView.setBackgroundResource(getActivity().getIntent().getIntExtra("bgId", Utils.getDeviceBg(getMac())));
        }

        btnBack.setOnClickListener(view ->getActivity().onBackPressed());
    }

    @Override
    public void onResume() {
        super.onResume();
        // start() is reached before the presenter is attached if setPresenter has not run; the
        // resulting NullPointerException is only logged.
        try {
            mPresente.start();
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mPresente!=null)
        mPresente.pause();
    }

    @Override
    public void showSpeedRate(String up, String down, int deviceState) {
        // The bound views are nulled by unbind, so updates that arrive after that are skipped.
        if (null != deviceDownRate) {
            setRateAndUnite(deviceUpRate,up);
            setRateAndUnite(deviceDownRate,down);
            deviceUpRate.setVisibility(deviceState == 0 ? View.GONE : View.VISIBLE);
            deviceDownRate.setVisibility(deviceState == 0 ? View.GONE : View.VISIBLE);
            mZeroDownRate.setVisibility(deviceState == 0 ? View.VISIBLE : View.GONE);
            mZeroUpRate.setVisibility(deviceState == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Parses the value as a float and picks a tier. Below 1024 it is shown as-is, below 1024*1024
     * it is divided by 1024, and anything larger is divided by 1024 twice. For example "2048"
     * becomes 2048/1024 = 2 in the second tier. The unit label is chosen by whether the target is
     * deviceUpRate. A non-numeric string throws NumberFormatException.
     */
    private void setRateAndUnite(TextView view, String up) {
        String rate = "";
        float result = Float.valueOf(up);
        if (result < 1024) {
            rate += Utils.getValidFloatOneDecimal(result);
            if (view.equals(deviceUpRate)){
                mUpunit.setText(R.string.router_devlist_qos_unit_up_KB);
            }else {
                mDownunit.setText(R.string.connect_one_device_tv_down);
            }
        } else if (result < (1024*1024)) {
            rate += Utils.getValidFloatOneDecimal(result / 1024);
            if (view.equals(deviceUpRate)) {
                mUpunit.setText(R.string.connect_one_device_tv_up_m);
            }else {
                mDownunit.setText(R.string.connect_one_device_tv_down_m);
            }
        } else {
            rate += Utils.getValidFloatOneDecimal(result / 1024 / 1024);
            if (view.equals(deviceUpRate)) {
                mUpunit.setText(R.string.connect_one_device_tv_up_g);
            }else {
                mDownunit.setText(R.string.connect_one_device_tv_down_g);
            }
        }

        // Counts digits only, leaving out a decimal point when one is found past index 0. With
        // "12.5" the length is 4-1=3, so case 3 shows "012.5".
        int lastIndex = rate.lastIndexOf(".");
        StringBuilder builder = new StringBuilder(rate);
        int length = builder.length();
        if (lastIndex > 0) {
            length -= 1;
        }
        switch (length) {
            case 2: {
                // Two digits get two leading zeros drawn in ss_white, and the text from index 3
                // onward is drawn in white.
                SpannableString spannableStringZero = new SpannableString("00" + builder.toString());
                spannableStringZero.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ss_white)),  //0 - 2
                        0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringZero.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)),  //3 - 结尾
                        3, spannableStringZero.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                view.setText(spannableStringZero);
                break;
            }
            case 3: {
                SpannableString spannableStringZero = new SpannableString("0" + builder.toString());
                spannableStringZero.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ss_white)),  //0 - 1
                        0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringZero.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)),  //2 - 结尾
                        2, spannableStringZero.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                view.setText(spannableStringZero);
                break;
            }
            // One digit or four or more digits are shown unpadded and uncoloured.
            default:
                view.setText(builder.toString());
        }
    }


    @Override
    public void showOnlineTipsSwitch(boolean isTrust, int offLine) {
        if (getActivity() != null) {
            BaseFragment curFragment = (BaseFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.id_connect_one_device_bottom_contain);
            if (curFragment instanceof ConnectedOneDeviceActionListFragment) {
                ConnectedOneDeviceActionListFragment mFragment = (ConnectedOneDeviceActionListFragment) curFragment;
                mFragment.showOnlineTipsSwitch(isTrust);
                mFragment.invisibleAddTrusrt(offLine);

                ((ConnectedOneDeviceActivity)getActivity()).hideLoadingDialog();
            }
        }
    }

    @Override
    public void showDeviceInfo(String mac, String ip, int connectType, int time) {
        if (getActivity() != null && wifiType != null) {
            BaseFragment fragment = (BaseFragment) getActivity().getSupportFragmentManager().findFragmentByTag("downInfo");
            if (fragment != null) {
                ConnectedOneDeviceInfoFragment infoFragment = (ConnectedOneDeviceInfoFragment) fragment;
                infoFragment.setConnectType(connectType);
                infoFragment.setOnlineTime(time);
                infoFragment.setIPAndMac(mac, ip);
            }

            if ( 10 == connectType||11 == connectType) {
                wifiType.setVisibility(View.VISIBLE);
                wifiType.setText(connectType == 10 ? "2.4G" : "5G");
            } else {
                wifiType.setVisibility(View.GONE);
            }
            type = connectType;
        }
    }

    @Override
    public void showTitle(String tile) {
        if (headerTitle != null) {
            headerTitle.setText(tile);
        }
    }

    @Override
    public void setPresenter(ConnectedOneDeviceConstract.ConnectedOneDevPresente persenter) {
        mPresente = persenter;
    }

    @Override
    public void ErrorHandle(int errcode) {
        // Only codes that handleRespCode leaves unhandled reach the check for 9004 or 9018, which
        // opens the other-login dialog.
        if (!ErrorHandle.handleRespCode(getActivity(), errcode))
            if (errcode == 9004||errcode==9018){
                CustomDialogPlus.showOtherLoginDialog(mContext);
            }
    }

    public String getTitle() {
        return title;
    }

    public int getImageid() {
        return Utils.getDeviceLogId(getMac());
    }

    public void setTitle(String title) {
        // headerTitle must already be bound, or this throws.
        this.title = title;
        headerTitle.setText(title);
    }

    private String getMac() {
        // Assumes mContext is the hosting ConnectedOneDeviceActivity.
        return ((ConnectedOneDeviceActivity) mContext).getMac();
    }

    protected int getType(){
        return type;
    }
}

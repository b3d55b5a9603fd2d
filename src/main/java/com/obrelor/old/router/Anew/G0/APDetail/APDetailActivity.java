package com.obrelor.old.router.Anew.G0.APDetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.APChannel.APChannelActivity;
import com.obrelor.old.router.Anew.G0.APName.APNameActivity;
import com.obrelor.old.router.Anew.G0.APPower.APPowerActivity;
import com.obrelor.old.router.Anew.G0.EditApWifi.EditApWifiActivity;
import com.obrelor.old.router.Anew.G0.UserList.UserListActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for one AP. The AP arrives in the "apInfo" extra and is fetched again from the
 * presenter on every resume.
 */
public class APDetailActivity extends BaseActivity<APDetailContract.apDetailPrsenter> implements APDetailContract.apDetailView, View.OnClickListener {

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.iv_ap_icon)
    ImageView apIcon;
    @BindView(R.id.tv_ap_name)
    TextView apName;
    @BindView(R.id.tv_ap_onlie)
    TextView apOnline;
    @BindView(R.id.tv_ap_mac)
    TextView apMac;
    @BindView(R.id.tv_ap_ip)
    TextView apIp;
    @BindView(R.id.rl_name_item)
    RelativeLayout rlName;
    @BindView(R.id.tv_apname)
    TextView apName1;
    @BindView(R.id.rl_wifi_item)
    RelativeLayout rlWifi;
    @BindView(R.id.tv_ap_wifi)
    TextView apWifi;
    @BindView(R.id.rl_channel_item)
    RelativeLayout rlChannel;
    @BindView(R.id.tv_ap_channel)
    TextView apChannel;
    @BindView(R.id.rl_power_item)
    RelativeLayout rlPower;
    @BindView(R.id.tv_ap_power)
    TextView apPower;
    @BindView(R.id.rl_user_item)
    RelativeLayout rlUser;
    @BindView(R.id.tv_ap_user)
    TextView apUser;
    @BindView(R.id.rl_version_item)
    RelativeLayout rlVersion;
    @BindView(R.id.tv_ap_version)
    TextView apVersion;
    @BindView(R.id.tv_ap_delete)
    TextView delete;


    private G0.AP_INFO ap_info;
    List<G0.WLAN_INFO> wlan_infos=new ArrayList<>();

    private String channel2,channel5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_apdetail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The "apInfo" extra must be present, since getChannel and the code below read ap_info
        // without a null check.
        ap_info= (G0.AP_INFO) getIntent().getSerializableExtra("apInfo");
        // Must run before showDetail, which reads channel2 and channel5. These two strings are
        // built here from the launch extra, and again in showAP when a matching AP arrives.
        getChannel();
        tvBarMenu.setVisibility(View.GONE);
        ivGrayBack.setOnClickListener(this);

        rlChannel.setOnClickListener(this);
        rlName.setOnClickListener(this);
        rlPower.setOnClickListener(this);
        rlUser.setOnClickListener(this);
        rlWifi.setOnClickListener(this);
        rlVersion.setOnClickListener(this);
        delete.setOnClickListener(this);

        // Any type other than "unknown" needs a mipmap named "tenda_<type>", which is looked up by
        // name at run time.
        String B7_type = Utils.getG0ProductType(ap_info.getModel());
        if (B7_type.equals("unknown")) {
            apIcon.setImageResource(R.mipmap.tenda_unkown_online);
        } else {
            apIcon.setImageResource(mContext.getResources().getIdentifier("tenda_" + B7_type, "mipmap", mContext.getPackageName()));
        }


        showDetail();
    }

    private void getChannel() {
        // A channel of 0 shows the "auto" text. Any other value, e.g. 6, goes into the channel
        // format string.
        if(ap_info.getChannel2G()!=0){
            channel2=(String.format(getResources().getString(R.string.g0_userlist_channels),ap_info.getChannel2G()));
        }else {
            channel2=getResources().getString(R.string.g0_userlist_auto);
        }

        if(ap_info.getChannel5G()!=0){
            channel5=String.format(getResources().getString(R.string.g0_userlist_channels),ap_info.getChannel5G());
        }else {
            channel5=getResources().getString(R.string.g0_userlist_auto);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first show and on each return from a sub-screen, so changes made there are
        // fetched again.
        presenter.getApManage();

    }

    /**
     * 显示ap设备详情
     */
    private void showDetail() {
        tvTitleName.setText(ap_info.getDevName());
        apName.setText(ap_info.getDevName());
        apName1.setText(ap_info.getDevName());
        // Shows the SSID of the first enabled entry. If none is enabled, the field keeps whatever
        // it held before.
        for(int i=0;i<ap_info.getWifiListCount();i++){
            if(ap_info.getWifiList(i).getEnable()){
                apWifi.setText(ap_info.getWifiList(i).getSsid());
                break;
            }
        }


        String mac=String.format(getResources().getString(R.string.g0_aplist_mac),ap_info.getMac());
        apMac.setText(mac);
        String ip=String.format(getResources().getString(R.string.g0_aplist_ip),ap_info.getIp());
        apIp.setText(ip);
        // Gives e.g. "2.4G:<channel2> / 5G:<channel5>", where either part may be the "auto" text.
        String channel =  "2.4G:"+channel2+" / 5G:"+channel5;
        apChannel.setText(channel);
        String powers= "2.4G:"+String.format(getResources().getString(R.string.g0_dbm),ap_info.getPower2G())
                +" / 5G:"+String.format(getResources().getString(R.string.g0_dbm),ap_info.getPower5G());
        apPower.setText(powers);
        apUser.setText(""+ap_info.getUsrListCount());
        apVersion.setText(ap_info.getSoftVar());

    }

    @Override
    protected void initPresenter() {
        presenter = new APDetailPresenter(this);
    }

    @Override
    public void setPresenter(APDetailContract.apDetailPrsenter presenter) {

    }

    @Override
    public void showAP(List<G0.AP_INFO> info,List<G0.WLAN_INFO> wlan_info) {
        // The matching AP is found by MAC. If none matches, the old ap_info stays, and wlan_infos
        // is replaced only when the list is non-null.
        if (info != null) {
            wlan_infos=wlan_info;
            for (G0.AP_INFO ap : info) {
                if (ap.getMac().equals(ap_info.getMac())) {
                    ap_info = ap;
                    getChannel();
                    break;
                }
            }
            showDetail();
        }else {
            showDetail();
        }
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void toNextActivity(Class activity) {
        // Every sub-screen gets the same three extras: the AP, the WLAN list and type 1.
        Intent it = new Intent(this, activity);
            it.putExtra("apInfo", ap_info);

        it.putExtra("wifiInfo", (Serializable) wlan_infos);
        it.putExtra("type",1);
        startActivity(it);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.rl_name_item:
                toNextActivity(APNameActivity.class);
                break;
            case R.id.rl_wifi_item:
                toNextActivity(EditApWifiActivity.class);
                break;
            case R.id.rl_channel_item:
                toNextActivity(APChannelActivity.class);
                break;
            case R.id.rl_power_item:
                toNextActivity(APPowerActivity.class);
                break;
            case R.id.rl_user_item:
                toNextActivity(UserListActivity.class);
                break;
            case R.id.tv_ap_delete:
                // The dialog opened here is closed by setSuccess or setFail.
                showSaveDialog();
                // The delete request carries a list holding just this one AP.
                G0.AP_LIST apList=G0.AP_LIST.newBuilder().addApList(ap_info).build();
                presenter.deleteAP(apList);
                break;
        }
    }

    @Override
    public void setSuccess() {
        hideSaveDialog();
        CustomToast.ShowCustomToast(R.string.common_save_successfully);
        // A successful delete also closes this screen.
        finish();
    }

    @Override
    public void setFail() {
        hideSaveDialog();
        CustomToast.ShowCustomToast(R.string.common_save_failed);

    }
}

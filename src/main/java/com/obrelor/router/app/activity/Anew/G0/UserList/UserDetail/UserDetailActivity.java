/*
 * Shows the details of one device passed in through the launching intent: MAC, IP, access type,
 * access point name and online time. onCreate inflates the layout, binds the annotated views and
 * then fills them in initValues, so binding must come before any view is touched. The back arrow
 * is the only click handled, and it closes the screen.
 */
package com.obrelor.router.app.activity.Anew.G0.UserList.UserDetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

/**
 * 终端详情页面
 */
public class UserDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.tv_detail_type)
    TextView mEquipmentType;
    @BindView(R.id.tv_detail_ap)
    TextView mEquipmentConnect;
    @BindView(R.id.tv_detail_time)
    TextView mEquipmentTime;
    @BindView(R.id.tv_detail_ip)
    TextView mEquipmentIp;
    @BindView(R.id.tv_detail_mac)
    TextView mEquipmentMac;

    /**
     * Device record read from the intent extra in initValues; every value shown comes from it.
     */
    private G0.USR_INFO hostInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_user_detail);
        ButterKnife.bind(this);
        initValues();
    }

    @Override
    protected void initPresenter() {
    }

    private void initValues() {
        tvBarMenu.setVisibility(View.INVISIBLE);
        ivGrayBack.setOnClickListener(this);
        tvTitleName.setText(R.string.mesh_dev_info);
        Intent intent = getIntent();
        // The launching intent must carry a USR_INFO object under the key "ONE"; the cast fails
        // for any other type.
        G0.USR_INFO host = (G0.USR_INFO) intent.getSerializableExtra("ONE");
        this.hostInfo = host;
        // An empty string is shown as N/A rather than a blank field; the same rule holds for the
        // IP and the access point name.
        mEquipmentMac.setText(host.getMac().equals("") ? "N/A" : hostInfo.getMac());
        mEquipmentIp.setText(hostInfo.getIp().equals("") ? "N/A" : hostInfo.getIp());
        String connectType = "";
        // Codes 1, 2 and 0 take their label from string resources, and 3 and 4 show the band name
        // directly; any other value leaves the label empty.
        switch (hostInfo.getAccessType()) {
            case 1:
                connectType = TenApplication.getApplication().getString(R.string.router_access_wireless_android);
                break;
            case 2:
                connectType = TenApplication.getApplication().getString(R.string.common_dev_lan_access);
                break;
            case 3:
                connectType = "2.4G";
                break;
            case 4:
                connectType = "5G";
                break;
            case 0:
                connectType = TenApplication.getApplication().getString(R.string.common_offline);
                break;
        }
        mEquipmentType.setText(connectType);
        mEquipmentConnect.setText(hostInfo.getAccessApName().equals("") ? "N/A" : hostInfo.getAccessApName());
        int sec = host.getOnlineTime();
        String s = secTString(sec);
        mEquipmentTime.setText(s);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gray_back:
                finish();
                break;
        }
    }


    /**
     * Formats a duration in seconds as whole minutes, dropping leftover seconds. Under an hour the
     * minute count is raised to at least 1, so 45 s shows as 1 min. From an hour up to a day it
     * gives hours and minutes: 3700 s is 61 min, so 1 h 1 min. A day or more gives days, hours and
     * minutes: 90000 s is 1500 min and 25 h, so 1 d 1 h 0 min.
     */
    private String secTString(int sec) {
        int mins = sec / 60;
        int h = mins / 60;
        int day = h / 24;
        if (mins < 60) {
            mins = (mins <= 0) ? 1 : mins;
            return getString(R.string.common_format_min, mins);
        } else if (h >= 1 && day < 1) {
            return getString(R.string.common_format_hm, h, mins % 60);
        } else {
            return getString(R.string.common_format_dhm, day, h % 24, mins % 60);
        }

    }
}

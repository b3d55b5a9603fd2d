/*
 * Shows one connected host's details, read from the launching intent's "ONE" extra as a
 * G0.USR_INFO: MAC, IP, access type, access AP name and online time. onCreate inflates the view
 * binding and then calls initValues, which fills every field once. Empty strings show as "N/A",
 * and the online seconds are turned into a readable duration by secTString. The header's back
 * arrow finishes the activity.
 */
package com.obrelor.old.router.Anew.G0.UserList.UserDetail;

import android.os.Bundle;
import android.view.View;

import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.databinding.G0ActivityUserDetailBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.util.Utils;

public class UserDetailActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {

    private G0ActivityUserDetailBinding mBinding;
    private G0.USR_INFO hostInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = G0ActivityUserDetailBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initValues();
    }

    private void initValues() {
        mBinding.header.tvBarMenu.setVisibility(View.INVISIBLE);

        mBinding.header.ivGrayBack.setOnClickListener(this);
        mBinding.header.tvTitleName.setText(R.string.mesh_dev_info);


        // The launching intent must carry this extra, because every read below uses hostInfo
        // without a null check.
        hostInfo = (G0.USR_INFO) getIntent().getSerializableExtra("ONE");
        mBinding.tvDetailMac.setText(hostInfo.getMac().equals("") ? "N/A" : hostInfo.getMac());
        mBinding.tvDetailIp.setText(hostInfo.getIp().equals("") ? "N/A" : hostInfo.getIp());

        String accessType = "";
        // Codes 0 to 4 map to offline, wireless, wired, 2.4G and 5G labels. Any other value leaves
        // accessType empty, so the row shows blank rather than "N/A".
        switch (hostInfo.getAccessType()) {
            case 0:
                accessType = mApp.getString(R.string.home_page_device_status_offline);
                break;
            case 1:
                accessType = NetWorkUtils.getInstence().getMain().getString(R.string.g0_wireless);
                break;
            case 2:
                accessType = NetWorkUtils.getInstence().getMain().getString(R.string.nodelist_node_access_wired);
                break;
            case 3:
                accessType = NetWorkUtils.getInstence().getMain().getString(R.string.common_access_24g);
                break;
            case 4:
                accessType = NetWorkUtils.getInstence().getMain().getString(R.string.common_access_5g);
                break;
            default:
                break;
        }
        mBinding.tvDetailType.setText(accessType);

        mBinding.tvDetailAp.setText(!hostInfo.getAccessApName().equals("") ? hostInfo.getAccessApName() : "N/A");

        int second = hostInfo.getOnlineTime();

        mBinding.tvDetailTime.setText(secTString(second));
    }


    @Override
    public void onClick(View v) {
        // The id comes from the module's own R class, while the strings come from the resource
        // module's R.
        if (v.getId() == com.obrelor.old.router.R.id.iv_gray_back) {
            finish();
        }
    }

    /**
     * Splits seconds into whole minutes, hours and days by integer division and picks a format.
     * For example, 45 s gives min 0, which shows as 1 minute. 3725 s gives min 62 and hour 1, so
     * it shows 1 h 2 min. 90000 s gives hour 25 and day 1, so it shows 1 d 1 h 0 min.
     */
    private String secTString(int second) {
        int min = second / 60;
        int hour = min / 60;
        int day = hour / 24;

        if (min < 60) {
            return Utils.getStringWithArabicNumbers(this,
                    R.string.common_format_min, min <= 0 ? 1 : min);
        } else if (hour >= 1 && day < 1) {
            return Utils.getStringWithArabicNumbers(this,
                    R.string.common_format_hm, hour, min % 60);
        } else {
            return Utils.getStringWithArabicNumbers(
                    this, R.string.common_format_dhm, day, hour % 24, min % 60);
        }
    }

    @Override
    protected void initPresenter() {

    }
}

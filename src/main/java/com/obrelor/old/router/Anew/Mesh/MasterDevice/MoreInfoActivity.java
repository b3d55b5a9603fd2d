/*
 * Shows a read-only detail page for one mesh node, built from a Node.MxpInfo and a status integer
 * passed as intent extras. onCreate inflates and binds the layout, then initValues copies the
 * node's fields into strings and writes them to the labels, showing "N/A" for any empty value. The
 * model label comes from getPorductType. It maps a product code from Utils through one of two
 * tables, depending on whether a command is reported alive. The back icon finishes the activity.
 */
package com.obrelor.old.router.Anew.Mesh.MasterDevice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.util.LogUtil;

public class MoreInfoActivity extends BaseActivity implements View.OnClickListener {


    private final String MESH3 = "Mesh3";
    private final String MESH3F = "Mesh3f";
    private final String MESH3FV3 = "Mesh3f v3";
    private final String MESH5 = "Mesh5";
    private final String MESH5S = "Mesh5s";
    private final String MESH12 = "Mesh12";
    private final String NOVA = "nova";
    /**
     * These product codes are compared in getPorductType's switches. They must stay final fields
     * with literal values so they count as constants that case labels accept.
     */
    private final String MW3V1 = "mw3v10";
    private final String MW3V3 = "mw3v30";
    private final String MW5V2 = "mw5v20";
    private final String MW5SV2 = "mw5sv20";
    private final String MW12V1 = "mw12v10";

    private Node.MxpInfo mInfo;
    /**
     * Stays -1 when the extra is absent. Only values above zero let the firmware version and IP
     * address be shown.
     */
    private int status = -1;
    @BindView(R.id.more_info_title)
    TextView mTitle;
    @BindView(R.id.more_info_software_version)
    TextView mSoftwareVersion;
    @BindView(R.id.more_info_ip_address)
    TextView mIpAddress;
    @BindView(R.id.more_info_mac_address)
    TextView mMacAddress;
    @BindView(R.id.more_info_2G_wifi)
    TextView m2GWifi;
    @BindView(R.id.more_info_5G_wifi)
    TextView m5GWifi;
    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.more_info_lan_address)
    TextView mLanAddress;
    @BindView(R.id.tv_serial_num)
    TextView tvSerialNum;
    @BindView(R.id.tv_nova_location)
    TextView tvNovaLocation;

    /**
     * Empty defaults mean a missing MxpInfo leaves every label on its fallback text.
     */
    private String sn = "", location = "";
    private String fwversion = "";
    private String ipaddr = "";
    private String ethaddrL = "";
    private String ethaddrR = "";
    private String bssidNband = "";
    private String bssidAband = "";
    private String mode = "";


    /**
     * Command id passed to Utils.IsModleCmdAlive to choose which naming table getPorductType uses.
     */
    private final int CMD_ELINK = 0x0909;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_more_info);
        // Binding must come before initValues, which writes to the bound views.
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        mInfo = (Node.MxpInfo) this.getIntent().getSerializableExtra("MxpInfo");
        status = this.getIntent().getIntExtra("STATUS", -1);
        if (null != mInfo) {
            sn = mInfo.getSerialNum();
            location = mInfo.getLocation();
            LogUtil.v(TAG, "product = " + mInfo.getMode());
            mode = getPorductType(mInfo.getMode(), sn);
            fwversion = mInfo.getFwversion();
            ipaddr = mInfo.getIpaddr();
            ethaddrL = mInfo.getEthaddrL();
            ethaddrR = mInfo.getEthaddrR();
            bssidNband = mInfo.getBssidNband();
            bssidAband = mInfo.getBssidAband();
        }
        tvBarMenu.setVisibility(View.INVISIBLE);
        tvTitleName.setText(R.string.mesh_node_more);
        ivGrayBack.setOnClickListener(this);

        // mode is empty only when no MxpInfo was passed, because getPorductType returns a
        // non-empty label on every path.
        mTitle.setText(TextUtils.isEmpty(mode) ? getString(R.string.router_devlist_unknown_product) : mode);
        // A status of 0 or -1 shows N/A for version and IP even when the node carries them. The
        // remaining addresses are shown whatever the status.
        if (status > 0) {
            mSoftwareVersion.setText(TextUtils.isEmpty(fwversion) ? "N/A" : fwversion);
            mIpAddress.setText(TextUtils.isEmpty(ipaddr) ? "N/A" : ipaddr);
        } else {
            mSoftwareVersion.setText("N/A");
            mIpAddress.setText("N/A");
        }
        mLanAddress.setText(TextUtils.isEmpty(ethaddrL) ? "N/A" : ethaddrL);
        mMacAddress.setText(TextUtils.isEmpty(ethaddrR) ? "N/A" : ethaddrR);
        m2GWifi.setText(TextUtils.isEmpty(bssidNband) ? "N/A" : bssidNband);
        m5GWifi.setText(TextUtils.isEmpty(bssidAband) ? "N/A" : bssidAband);
        tvSerialNum.setText(!TextUtils.isEmpty(sn) ? sn : "N/A");
        tvNovaLocation.setText(TextUtils.isEmpty(location) ? getString(R.string.common_none_data) : location);
    }

    /**
     * Returns the display name through two different Utils lookups. With the command alive,
     * "mw5v20" gives "MW5", and any unlisted code, including "mw3v30" and "mw12v10", gives "NOVA".
     * Otherwise "nova" gives "Mesh3", "mw12v10" gives "Mesh12", and unknown codes fall to a
     * language-dependent default.
     */
    private String getPorductType(String mode, String sn) {
        if (Utils.IsModleCmdAlive(CMD_ELINK)) {
            switch (Utils.getProductType(mode, sn)) {
                case MW3V1:
                    return "MW3";
                case MW5V2:
                    return "MW5";
                case NOVA:
                    return "MW6";
                case MW5SV2:
                    return "MW5S";
                default:
                    return "NOVA";
            }
        } else {
            switch (Utils.getProductTypem(mode, sn)) {
                case MW3V1:
                    return MESH3F;
                case MW3V3:
                    return MESH3FV3;
                case MW5V2:
                    return MESH5;
                case NOVA:
                    return MESH3;
                case MW12V1:
                    return MESH12;
                case MW5SV2:
                    return MESH5S;
                default:
                    // For plugin language "zh" a fixed literal is returned; every other language
                    // gets "Mesh".
                    if (Utils.getLanguageForPlugin().equals("zh"))
                        return "\u7a7f\u5899\u5b9d";
                    else
                        return "Mesh";
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Only the back icon is handled; other ids are ignored.
        switch (v.getId()) {
            case R.id.iv_gray_back:
                finish();
                break;
        }
    }
}

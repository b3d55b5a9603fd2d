/*
 * Shows the details of one connected host, which arrives as a serialized "hostInfo" extra in the
 * launching intent: its MAC, IP, access type, online state, a time value and the mesh node it is
 * attached to. onCreate binds the views, and initValues then fills most fields straight from the
 * host. initValues also calls getMasterDev, whose node-status callbacks store the matching node's
 * role and location in fields and then call showConnectMesh to write the connection label.
 * secTString turns the host's seconds value into an elapsed duration when the host is online, or a
 * month/day clock time when it is offline.
 */
package com.obrelor.old.router.Anew.Mesh.MSOneDeviceInfo;
import com.obrelor.router.network.net.NetWorkUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1700Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class EquipmentDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.tv_equipment_type)
    TextView mEquipmentType;
    @BindView(R.id.tv_equipment_connect)
    TextView mEquipmentConnect;
    @BindView(R.id.tv_equipment_is_online)
    TextView mEquipmentIsOnline;
    @BindView(R.id.tv_equipment_time)
    TextView mEquipmentTime;
    @BindView(R.id.tv_equipment_ip)
    TextView mEquipmentIp;
    @BindView(R.id.tv_equipment_mac)
    TextView mEquipmentMac;
    /**
     * Set once from the host in initValues; both showConnectMesh and secTString branch on it.
     */
    private boolean isOnline;
    private String access;
    /**
     * Role value that selects the primary-node label; any other role gets the secondary label.
     */
    private final int MPP = 1;
    /**
     * Written only by the node-status success callback; it stays 0 when no node matches or the
     * request fails.
     */
    private int mRole;
    private String mDefaultName;
    private String sn = "";
    private String location = "";
    private Onhosts.hostInfo hostInfo;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_equipment_details);
        // Must run after setContentView so the @BindView fields resolve against the inflated
        // layout that initValues uses next.
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        tvBarMenu.setVisibility(View.INVISIBLE);
        ivGrayBack.setOnClickListener(this);
        tvTitleName.setText(R.string.mesh_dev_info);
        // A missing extra gives null here, and the next line then throws a NullPointerException.
        hostInfo = (Onhosts.hostInfo) getIntent().getSerializableExtra("hostInfo");
        isOnline = hostInfo.getOnline();
        sn = hostInfo.getAssocSn();
        getMasterDev(sn);
        // An empty string from the host is shown as "N/A" rather than as a blank field.
        mEquipmentMac.setText(hostInfo.getEthaddr().equals("") ? "N/A" : hostInfo.getEthaddr());
        if (isOnline) {
            mEquipmentIp.setText(hostInfo.getIpaddr().equals("") ? "N/A" : hostInfo.getIpaddr());
            mEquipmentIsOnline.setText(R.string.mesh_dev_info_online_time);
            // Access codes map to LAN, 2.4G, 5G and guest, with codes 3 and 4 both mapped to
            // guest; any other code assigns nothing here.
            switch (hostInfo.getAccess()) {
                case 0:
                    access = NetWorkUtils.getInstence().getMain().getString(R.string.common_dev_lan_access);
                    break;
                case 1:
                    access = NetWorkUtils.getInstence().getMain().getString(R.string.mesh_access_24G);
                    break;
                case 2:
                    access = NetWorkUtils.getInstence().getMain().getString(R.string.mesh_access_5G);
                    break;
                case 3:
                    access = NetWorkUtils.getInstence().getMain().getString(R.string.mesh_access_guest);
                    break;
                case 4:
                    access = NetWorkUtils.getInstence().getMain().getString(R.string.mesh_access_guest);
                    break;
            }
        } else {
            access = NetWorkUtils.getInstence().getMain().getString(R.string.common_offline);
            mEquipmentIsOnline.setText(R.string.mesh_dev_detail_offline_time);
            mEquipmentIp.setText("N/A");
        }

        mEquipmentType.setText(access);

        // This sets only a placeholder; if the host is online, showConnectMesh later replaces it
        // with the node name or default label.
        if (sn.equals("")) {
            mEquipmentConnect.setText("N/A");
        }
        int condtionTime = hostInfo.getCondtionTime();
        mEquipmentTime.setText(secTString(condtionTime));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_gray_back) {
            finish();
        }
    }

    /**
     * Finds the node whose serial number equals the host's associated serial and records its role
     * and location for showConnectMesh.
     */
    public void getMasterDev(final String sn) {
        mRequestService.GetNodeStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                final List<Node.MxpInfo> nodeList = ((Protocal1700Parser) result).getMeshNodeList().getNodeList();
                if (nodeList != null && nodeList.size() > 0) {
                    for (Node.MxpInfo mxpInfo: nodeList
                    ) {
                        // Only the first node with a matching serial is used.
                        if (sn.equals(mxpInfo.getSerialNum())){
                            mRole = mxpInfo.getRole();
                            location = mxpInfo.getLocation();
                            break;
                        }
                    }
                }
                showConnectMesh();

            }

            @Override
            public void onFailure(int errorCode) {
                // Failure still updates the label, so an online host shows the secondary default
                // name with no location.
                showConnectMesh();
            }
        });

    }

    private void showConnectMesh() {
        // Skips the view update when the response arrives after the screen has started closing.
        if (isFinishing()){
            return;
        }
        if (isOnline){
            // For example, role 1 gives the primary label and role 2 the secondary one; a
            // non-empty location replaces either label.
            mDefaultName = getString(mRole == MPP ? R.string.master_device_node_primary : R.string.master_device_node_secondary);
            mEquipmentConnect.setText(TextUtils.isEmpty(location) ? mDefaultName : location);
        }else {
            mEquipmentConnect.setText("N/A");
        }
    }

    /**
     * When offline, sec is read as seconds before now; when online, it is split into minutes,
     * hours and days.
     */
    private String secTString(int sec) {
        if (!isOnline) {
            Calendar calendar = Calendar.getInstance();
            // The 1000L keeps the product a long; an int product would overflow once sec passes
            // 2,147,483.
            long l = System.currentTimeMillis() - sec * 1000L;
            calendar.setTimeInMillis(l);
            // Calendar months are zero-based, so January comes back as 0.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            return formatTimeNumber(month) + "/" + formatTimeNumber(day) + " " +
                    formatTimeNumber(hour) + ":" + formatTimeNumber(minute);
        }
        int min = sec / 60;
        int hour = min / 60;
        int day = hour / 24;
        if (min < 60) {
            // shown as at least one minute
            return getString(R.string.common_format_min, min > 0 ? min : 1);
        } else if (hour >= 1 && day < 1) {
            return getString(R.string.common_format_hm, hour, min % 60);
        } else {
            return getString(R.string.common_format_dhm, day, hour % 24, min % 60);
        }
    }

    private String formatTimeNumber(int time) {
        // Pads single digits to two characters: 7 becomes "07", while 12 stays "12".
        return (time < 10 ? "0" + time : time + "");
    }
}

/*
 * Shows the router settings menu and opens a settings activity for each row that is tapped. On the
 * first resume, and on each resume after a pause, it requests the WAN status itself and the WAN
 * configuration through CatchePresenter, which hands the configuration back through
 * getWanCfgSuccess. The mode held in NetWorkUtils decides whether five advanced rows are hidden.
 * The DNS row depends on the cached configuration: it opens either a list of WAN ports or
 * DNSActivity for the first port. The AP row is shown or hidden each time the fragment becomes
 * visible.
 */
package com.obrelor.old.router.Anew.G0.SettingBox;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.APManage.ApActivity;
import com.obrelor.old.router.Anew.G0.DNS.DNSActivity;
import com.obrelor.old.router.Anew.G0.DNS.G0DnsListActivity;
import com.obrelor.old.router.Anew.G0.InternetSetting.WanListActivity;
import com.obrelor.old.router.Anew.G0.Port.PortListActivity;
import com.obrelor.old.router.Anew.G0.QoS.QoSActivity;
import com.obrelor.old.router.Anew.G0.Static.StaticRouterActivity;
import com.obrelor.old.router.Anew.G0.Update.UpdateActivity;
import com.obrelor.old.router.Anew.G0.wifi.WifiActivity;
import com.obrelor.old.router.Anew.Mesh.FamilyAccess.FamilyControl.FamilyAccessActivity;
import com.obrelor.old.router.Anew.Mesh.MeshDhcp.DhcpNewActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUPnP.UPnPActivity;
import com.obrelor.old.router.Anew.Mesh.NetworkTiming.NetworkTimingMaintianActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal1800Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2002Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SettingBoxFragment extends BaseFragment implements View.OnClickListener, CatcheContract.catcheView {


    //上网管理
    @BindView(R.id.wifi_set_layout)
    RelativeLayout mWifi;//wifi
    @BindView(R.id.internet_connec_layout)
    RelativeLayout mInterConnec;//外网联网
    @BindView(R.id.family_access_layout)
    RelativeLayout mFamilyAccess;//接入控制
    @BindView(R.id.qos_layout)
    RelativeLayout Qos;//qos
    @BindView(R.id.ap_layout)
    RelativeLayout apManage;//ap管理
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_personal)
    ImageView ivPersonal;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    //高级选项
    @BindView(R.id.static_router_layout)
    RelativeLayout mStaticRouter;//静态路由
    @BindView(R.id.port_forwarding_layout)
    RelativeLayout mPort;//端口转发
    @BindView(R.id.upnp_layout)
    RelativeLayout mUpnp;//upnp
    @BindView(R.id.dns_layout)
    RelativeLayout mDns;//dns
    @BindView(R.id.dhcp_server_layout)
    RelativeLayout mDhcp;//DHCP服务器
    @BindView(R.id.up_grade_layout)
    RelativeLayout upGradeLayout;
    //系统
    @BindView(R.id.system_main_layout)
    RelativeLayout mSysMain;//系统维护

    /**
     * Compared with NetWorkUtils.getInstence().getMode(). When equal, family access, port forwarding, UPnP, DNS and DHCP
     * are hidden.
     */
    private final int BRIGE = 0x10;
    /**
     * True before the first resume and again after each pause. onResume sends the two WAN requests
     * only while it is set and clears it right after sending.
     */
    private boolean isRequest = true;
    /**
     * Set by getRemarks, either to the router's remark list or to an empty list.
     */
    private List<Onhosts.DevicMarks> marksList;
    private CatcheContract.catchePresenter presenter;
    /**
     * Holds the last WAN configuration from CatchePresenter. It stays null until the first
     * successful fetch, and the DNS row does nothing while it is null.
     */
    private Wan.WanCfg mWanCfg;
    //当前网络工作模式
    private int mode;
    /**
     * Bundle keys that jumpG0DNSActivity uses to pass the config, the port, the WAN name and the
     * DNS type label to DNSActivity.
     */
    private final String KEY_WAN = "wan_config";
    private final String KEY_NAME = "wan_name";
    private final String KEY_TYPE = "wan_type";
    private final String KEY_PORTCFG = "wan_port";

    public SettingBoxFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (presenter == null) {
            presenter = new CatchePresenter(this);
        }
        initValues();
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    /**
     * Hides the personal and menu icons, sets the title and attaches the click listeners, so every
     * row shares this fragment's onClick.
     */
    private void initValues() {
        ivPersonal.setVisibility(View.GONE);
        ivMenu.setVisibility(View.GONE);
        tvTitleName.setText(R.string.mesh_home_setting);
        setListener();
    }

    @Override
    public void setPresenter(CatcheContract.catchePresenter persenter) {
        this.presenter = persenter;
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    private void setListener() {
        mWifi.setOnClickListener(this);
        mInterConnec.setOnClickListener(this);
        mFamilyAccess.setOnClickListener(this);
        Qos.setOnClickListener(this);
        apManage.setOnClickListener(this);
        mPort.setOnClickListener(this);
        mUpnp.setOnClickListener(this);
        mSysMain.setOnClickListener(this);
        mDns.setOnClickListener(this);
        mDhcp.setOnClickListener(this);
        upGradeLayout.setOnClickListener(this);
        mStaticRouter.setOnClickListener(this);
    }

    /**
     * A mode of 0x10, the value of BRIGE, hides the five rows. Any other mode, such as 1, shows
     * them, so calling this also undoes an earlier hide.
     */
    private void setEnableItems() {
        boolean bridge = (mode == BRIGE);

        mFamilyAccess.setVisibility(bridge ? View.GONE : View.VISIBLE);
        mPort.setVisibility(bridge ? View.GONE : View.VISIBLE);
        mUpnp.setVisibility(bridge ? View.GONE : View.VISIBLE);
        mDns.setVisibility(bridge ? View.GONE : View.VISIBLE);
        mDhcp.setVisibility(bridge ? View.GONE : View.VISIBLE);
    }

    /**
     * Compared with a WAN port's index in getWanName: indexes 1 to 3 name WAN2 to WAN4, and any
     * other index names WAN1.
     */
    private final int WAN2 = 0x01;
    private final int WAN3 = 0x02;
    private final int WAN4 = 0x03;

    @Override
    public void onResume() {
        super.onResume();
        // The mode read below is whatever NetWorkUtils holds at this moment. getWanPortStatus
        // reads it again and refreshes the rows when its reply arrives.
        if (isRequest) {
            getWanPortStatus();
            presenter.getConnectMode();
            isRequest = false;
        }
        mode = NetWorkUtils.getInstence().getMode();
        // A mode of -1 leaves the rows as they are.
        if (mode != -1) {
            setEnableItems();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // apManage is null until the views are bound, so an early call only records the hint. The
        // AP row is shown only when Utils.IsModleCmdAlive(2808) returns true.
        if (isVisibleToUser && apManage != null) {
            apManage.setVisibility(Utils.IsModleCmdAlive(2808) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Makes the next onResume send the WAN requests again.
        isRequest = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wifi_set_layout:
                toNextActivity(WifiActivity.class);
                break;
            case R.id.family_access_layout:
                toNextActivity(FamilyAccessActivity.class);
                break;
            case R.id.qos_layout:
                toNextActivity(QoSActivity.class);
                break;
            case R.id.internet_connec_layout:
                toNextActivity(WanListActivity.class);
                break;
            case R.id.ap_layout:
                toNextActivity(ApActivity.class);
                break;
            case R.id.port_forwarding_layout:
                toNextActivity(PortListActivity.class);
                break;
            case R.id.upnp_layout:
                toNextActivity(UPnPActivity.class);
                break;
            case R.id.system_main_layout:
                toNextActivity(NetworkTimingMaintianActivity.class);
                break;
            // A click that comes before the WAN configuration has arrived is ignored. With more
            // than one WAN, the whole port list goes to the list screen as a Serializable extra;
            // otherwise the first port opens directly in DNSActivity.
            case R.id.dns_layout:
                if (mWanCfg == null) {
                    break;
                }
                if (mWanCfg.getWanCount() > 1) {
                    Intent intent = new Intent(context, G0DnsListActivity.class);
                    intent.putExtra("WanCfg", (Serializable) mWanCfg.getWanList());
                    startActivity(intent);
                } else {
                    jumpG0DNSActivity();
                }
                break;
            case R.id.dhcp_server_layout:
                toNextActivity(DhcpNewActivity.class);
                break;
            case R.id.up_grade_layout:
                toNextActivity(UpdateActivity.class);
                break;
            case R.id.static_router_layout:
                toNextActivity(StaticRouterActivity.class);
        }
    }

    @Override
    public void toNextActivity(Class activity) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.g0_fragment_setting_box_layout;
    }


    /**
     * Stores the status reply in NetWorkUtils, reads the mode back from there and updates the
     * rows, but only while the host activity exists and is not finishing. A failed request changes
     * nothing.
     */
    public void getWanPortStatus() {
        mRequestService.GetWanStatus(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                Protocal1800Parser parser = (Protocal1800Parser) result;
                if (parser != null) {
                    NetWorkUtils.getInstence().setmStatusList(parser);
                }
                mode = NetWorkUtils.getInstence().getMode();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    setEnableItems();
                }
            }

            @Override
            public void onFailure(int arg0) {

            }
        });
    }

    /**
     * Requests the device remarks and stores them in NetWorkUtils. When the request fails or the
     * reply has no list, an empty list is stored instead.
     */
    public void getRemarks() {
        mRequestService.GetRemarkList(new ICompletionListener() {

            @Override
            public void onSuccess(BaseResult t) {
                Onhosts.DeviceMarkList list = ((Protocal2002Parser) t).getDeviceMarkList();
                if (list != null) {
                    marksList = list.getMarksList();
                } else {
                    marksList = new ArrayList<>();
                }
                NetWorkUtils.getInstence().setMarksList(marksList);
            }

            @Override
            public void onFailure(int arg0) {
                marksList = new ArrayList<>();
                NetWorkUtils.getInstence().setMarksList(marksList);
            }
        });
    }

    @Override
    public void getWanCfgSuccess(Wan.WanCfg wanCfg) {
        // Only caches the config; the DNS row reads it on the next click.
        mWanCfg = wanCfg;
    }

    private void jumpG0DNSActivity() {
        // Uses the first WAN port: its mode picks the DNS type label and its index picks the
        // display name, so an index of 2 gives the g0_internet_wan3 string.
        Wan.WanPortCfg portCfg = mWanCfg.getWanList().get(0);
        int wanMode = portCfg.getMode();
        int wanIdx = portCfg.getIdx();
        String dnsType = getDnsType(wanMode, portCfg);
        String wanName = getWanName(wanIdx);

        Intent intent = new Intent(mContext, DNSActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_WAN, mWanCfg);
        bundle.putSerializable(KEY_PORTCFG, portCfg);
        bundle.putString(KEY_NAME, wanName);
        bundle.putString(KEY_TYPE, dnsType);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private String getWanName(int i) {
        String wanName;
        switch (i) {
            case WAN2:
                wanName = getString(R.string.internet_settings_tv_wan2);
                break;
            case WAN3:
                wanName = getString(R.string.g0_internet_wan3);
                break;
            case WAN4:
                wanName = getString(R.string.g0_internet_wan4);
                break;
            default:
                wanName = getString(R.string.internet_settings_tv_wan1);
                break;
        }
        return wanName;
    }

    /**
     * Reads the automatic-DNS flag from the block that matches the mode: mode 1 uses the static
     * block, mode 2 the adsl block, modes 3 to 5 the netcfg of rsadsl, rsapptp and rsal2Tp, and
     * any other mode the DHCP block. A missing block leaves the flag false, which gives the manual
     * label. For example, mode 2 with automatic adsl DNS gives the auto label.
     */
    private String getDnsType(int wanMode, Wan.WanPortCfg portCfg) {
        boolean adsl = false;
        switch (wanMode) {
            case 1: {
                Wan.StaticCfg staticCfg = portCfg.getStaticInfo();
                if (staticCfg != null) {
                    Wan.WanDnsCfg dns = staticCfg.getDns();
                    if (dns != null) {
                        adsl = dns.getAutomic();
                    }
                }
                break;
            }
            case 2: {
                Wan.AdslCfg adslCfg = portCfg.getAdsl();
                if (adslCfg != null) {
                    Wan.WanDnsCfg dns = adslCfg.getDns();
                    if (dns != null) {
                        adsl = dns.getAutomic();
                    }
                }
                break;
            }
            case 3: {
                //俄罗斯ADSL
                Wan.RussiaAdslCfg rsadsl = portCfg.getRsadsl();
                if (rsadsl != null) {
                    Wan.IpnetCfg netcfg = rsadsl.getNetcfg();
                    if (netcfg != null) {
                        adsl = netcfg.getAutomic();
                    }
                }
                break;
            }
            case 4: {
                //俄罗斯PPTP拨号
                Wan.RussiaPPTPCfg rsapptp = portCfg.getRsapptp();
                if (rsapptp != null) {
                    Wan.IpnetCfg netcfg = rsapptp.getNetcfg();
                    if (netcfg != null) {
                        adsl = netcfg.getAutomic();
                    }
                }
                break;
            }
            case 5: {
                //俄罗斯L2TP拨号
                Wan.RussiaL2tpCfg rsal2Tp = portCfg.getRsal2Tp();
                if (rsal2Tp != null) {
                    Wan.IpnetCfg netcfg = rsal2Tp.getNetcfg();
                    if (netcfg != null) {
                        adsl = netcfg.getAutomic();
                    }
                }
                break;
            }
            default: {
                //动态获取
                Wan.DynamicCfg dynamicCfg = portCfg.getDhcp();
                if (dynamicCfg != null) {
                    Wan.WanDnsCfg dns = dynamicCfg.getDns();
                    if (dns != null) {
                        adsl = dns.getAutomic();
                    }
                }
                break;
            }
        }
        return adsl ? getString(R.string.mesh_dns_auto_type) : getString(R.string.mesh_dns_manual_type);
    }

}

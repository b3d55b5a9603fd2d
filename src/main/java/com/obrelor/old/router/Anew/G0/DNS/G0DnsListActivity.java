/*
 * Shows a list of WAN ports with each port's display name and whether its DNS is automatic or
 * manual, and opens the DNS settings screen for a tapped port. The port list first comes from the
 * launching intent's "WanCfg" extra; showWanConfig can later replace it from a whole WAN config,
 * refreshing the adapter unless the config holds exactly one port. A tap, or that single-port
 * case, fills the shared fields mPortCfg, wanName and dnsType, which toNextActivity then packs
 * into the intent extras together with mWanCfg. getWanName and getDnsType serve both the adapter
 * rows and the tap path, so the list and the next screen get the same labels.
 */
package com.obrelor.old.router.Anew.G0.DNS;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.List;

public class G0DnsListActivity extends BaseActivity<G0DnsListContract.IG0DnsLisPresenter> implements
        G0DnsListContract.IView {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.dns_list)
    RecyclerView dnsList;

    private DnsListAdapter mAdapter;
    private List<Wan.WanPortCfg> mWanList;

    private Wan.WanCfg mWanCfg;
    private Wan.WanPortCfg mPortCfg;
  
     /**
      * Port index values matched in getWanName; any other index, including 0, falls back to the
      * WAN1 label.
      */
     private final int WAN2 = 1;
    private final int WAN3 = 2;
    private final int WAN4 = 3;

    /**
     * Extra keys under which toNextActivity passes the selected port's data to the next screen.
     */
    private final String KEY_WAN = "wan_config";
    private final String KEY_NAME = "wan_name";
    private final String KEY_TYPE = "wan_type";
    private final String KEY_PORTCFG = "wan_port";

    /**
     * Selection state written by the item click or showWanConfig and read by toNextActivity;
     * values from a previous selection stay until overwritten.
     */
    private String wanName;
    private String dnsType;
    private int idx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_dns_list);
        // Views must be bound before initValues, which dereferences tvTitleName, tvBarMenu and
        // dnsList.
        ButterKnife.bind(this);
        initValues();
    }

    private void initValues() {
        tvTitleName.setText(R.string.dns);
        tvBarMenu.setVisibility(View.GONE);
        //初始化列表
        mWanList = (List<Wan.WanPortCfg>) getIntent().getSerializableExtra("WanCfg");
        mAdapter = new DnsListAdapter(mWanList);
        dnsList.setLayoutManager(new LinearLayoutManager(mContext));
        dnsList.setAdapter(mAdapter);
        dnsList.setHasFixedSize(true);
        mAdapter.setItemClick(new ItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes mWanList, the list the adapter also holds; the fields are
                // set before toNextActivity because it reads them.
                if (mWanList != null) {
                    mPortCfg = mWanList.get(position);
                    int mode = mPortCfg.getMode();
                    idx = mPortCfg.getIdx();
                    dnsType = getDnsType(mode, mPortCfg);
                    wanName = getWanName(idx);
                    toNextActivity(DNSActivity.class);
                }
            }
        });
    }

    /**
     * 根据wan口的索引，获取wan口的名字
     *
     * @param idx 从0开始
     */
    private String getWanName(int idx) {
        // Example: idx 2 gives the WAN3 string, while idx 0 or 7 gives the WAN1 string.
        switch (idx) {
            case WAN2:
                return getString(R.string.internet_settings_tv_wan2);
            case WAN3:
                return getString(R.string.g0_internet_wan3);
            case WAN4:
                return getString(R.string.g0_internet_wan4);
            default:
                return getString(R.string.internet_settings_tv_wan1);
        }
    }

    /**
     * 获取wan口的dns手动或自动类型
     */
    private String getDnsType(int mode, Wan.WanPortCfg port) {
        // Each mode reads the automatic flag from its own sub-config: 1 static, 2 ADSL, 3 to 5 the
        // net config of rsadsl, rsapptp or rsal2Tp, anything else DHCP. A null sub-config or DNS
        // object leaves isAuto false, so the label reads manual.
        boolean isAuto = false;
        switch (mode) {
            case 1:
                Wan.StaticCfg staticInfo = port.getStaticInfo();
                if (staticInfo != null) {
                    Wan.WanDnsCfg dns = staticInfo.getDns();
                    isAuto = dns != null && dns.getAutomic();
                }
                break;
            case 2:
                Wan.AdslCfg adsl = port.getAdsl();
                if (adsl != null) {
                    Wan.WanDnsCfg dns = adsl.getDns();
                    isAuto = dns != null && dns.getAutomic();
                }
                break;
            case 3:
                Wan.RussiaAdslCfg rsadsl = port.getRsadsl();
                if (rsadsl != null) {
                    Wan.IpnetCfg netcfg = rsadsl.getNetcfg();
                    isAuto = netcfg != null && netcfg.getAutomic();
                }
                break;
            case 4:
                Wan.RussiaPPTPCfg rsapptp = port.getRsapptp();
                if (rsapptp != null) {
                    Wan.IpnetCfg netcfg = rsapptp.getNetcfg();
                    isAuto = netcfg != null && netcfg.getAutomic();
                }
                break;
            case 5:
                Wan.RussiaL2tpCfg rsal2Tp = port.getRsal2Tp();
                if (rsal2Tp != null) {
                    Wan.IpnetCfg netcfg = rsal2Tp.getNetcfg();
                    isAuto = netcfg != null && netcfg.getAutomic();
                }
                break;
            default:
                Wan.DynamicCfg dhcp = port.getDhcp();
                if (dhcp != null) {
                    Wan.WanDnsCfg dns = dhcp.getDns();
                    isAuto = dns != null && dns.getAutomic();
                }
                break;
        }
        // Example: mode 2 with an ADSL DNS whose automic flag is true returns the auto string;
        // mode 0 with a DHCP config whose DNS is null returns the manual string.
        return getString(isAuto ? R.string.mesh_dns_auto_type : R.string.mesh_dns_manual_type);
    }

    /**
     * 数据内容显示对应，列表
     */
    public class DnsListAdapter extends RecyclerView.Adapter<DnsListAdapter.MyHolder> {

        /**
         * Package-visible so showWanConfig can swap in a new list before calling
         * notifyDataSetChanged.
         */
        List<Wan.WanPortCfg> wanList;

        public DnsListAdapter(List<Wan.WanPortCfg> wanList) {
            this.wanList = wanList;
        }

        private ItemClickListener itemClick;

        public void setItemClick(ItemClickListener itemClick) {
            this.itemClick = itemClick;
        }

        @Override
        public DnsListAdapter.MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.g0_item_wan_list, viewGroup, false);
            return new DnsListAdapter.MyHolder(view);
        }

        @Override
        public void onBindViewHolder(final DnsListAdapter.MyHolder myHolder, int i) {
            // Rows read the current list on each bind, so replacing wanList and notifying redraws
            // every row with the new ports.
            Wan.WanPortCfg currentPort = wanList.get(i);
            int mode = currentPort.getMode();
            int idx = currentPort.getIdx();
            myHolder.itemWanName.setText(getWanName(idx));
            myHolder.itemTypeWan.setText(getDnsType(mode, currentPort));
            // A new listener is set on each bind, replacing the one from the row's previous
            // position, and passes the bound position to itemClick.
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onClick(v, i);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty so the RecyclerView draws no rows.
            return wanList == null ? 0 : wanList.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_wan_name)
            TextView itemWanName;
            @BindView(R.id.item_type_wan)
            TextView itemTypeWan;

            public MyHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    public interface ItemClickListener {
        void onClick(View view, int position);
    }

    @Override
    protected void initPresenter() {
        // The presenter is built with this activity as its view.
        presenter = new G0DnsControl(this);
    }

    @OnClick(R.id.iv_gray_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void showWanConfig(Wan.WanCfg wanCfg) {
        // A null config, or one arriving while the activity is finishing, is ignored.
        if (wanCfg != null && !isFinishing()) {
            mWanCfg = wanCfg;
            mWanList = wanCfg.getWanList();
            // With exactly one port the selection fields are filled directly and the adapter is
            // not refreshed; zero or several ports, or a null list, go to the adapter instead.
            if (mWanList != null && mWanList.size() == 1) {
                mPortCfg = mWanList.get(0);
                int idx = mPortCfg.getIdx();
                int mode = mPortCfg.getMode();
                wanName = getWanName(idx);
                dnsType = getDnsType(mode, mPortCfg);
            } else {
                mAdapter.wanList = mWanList;
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setPresenter(G0DnsListContract.IG0DnsLisPresenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {
        // Every call bundles the current selection; fields not yet set are passed as null.
        Intent intent = new Intent(mContext, Activity);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_WAN, mWanCfg);
        bundle.putSerializable(KEY_PORTCFG, mPortCfg);
        bundle.putString(KEY_NAME, wanName);
        bundle.putString(KEY_TYPE, dnsType);
        intent.putExtras(bundle);
       startActivity(intent);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }
}

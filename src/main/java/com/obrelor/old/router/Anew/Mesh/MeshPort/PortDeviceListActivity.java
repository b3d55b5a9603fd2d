/*
 * Lists the router's connected hosts so the user can pick one device for a new port-forwarding
 * rule. onCreate binds the list to PortDeviceAdapter with no data yet, loads saved device remarks
 * from NetWorkUtils and asks the presenter for hosts; showHostList supplies the list later. A tap
 * records the selected position and host and enables Next, which opens PortRuleActivity with that
 * host and the ADD operation. Each row shows the host's icon, its IP and a display name taken from
 * the remark, the host name or a fixed unknown label, in that order.
 */
package com.obrelor.old.router.Anew.Mesh.MeshPort;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.databinding.MeshActivityPortSelectDeviceBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.Utils;

import java.util.List;

public class PortDeviceListActivity extends BaseActivity<PortDevContract.portDevPresenter> implements PortDevContract.portDevView , View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Operation code passed to PortRuleActivity in the "op" extra for the add case.
     */
    private static final int ADD = 0;
    private MeshActivityPortSelectDeviceBinding mBinding;
    private List<Onhosts.hostInfo> mHosts;
    /**
     * Host chosen by the last tap; it is sent in the "INFO" extra.
     */
    private Onhosts.hostInfo mInfo;
    private List<Onhosts.DevicMarks> marksList;//设备备注
    private PortDeviceAdapter mPortDeviceAdapter;
    /**
     * Position of the checked row, or -1 for none; the adapter compares each row position with it
     * to set the radio.
     */
    private int currentChecked = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding=MeshActivityPortSelectDeviceBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.header.btnBack.setVisibility(View.VISIBLE);
        mBinding.header.tvNext.setVisibility(View.VISIBLE);
        mBinding.header.headerTitle.setText(R.string.mesh_setting_port_forwarding_select_device);

        mBinding.header.btnBack.setOnClickListener(this);
        mBinding.header.tvNext.setOnClickListener(this);
        mBinding.meshPortDeviceSelectList.setOnItemClickListener(this);
        // mHosts is still null here; getCount returns 0 for null, so the list stays empty until
        // showHostList runs.
        mPortDeviceAdapter = new PortDeviceAdapter(this, mHosts);
        mBinding.meshPortDeviceSelectList.setAdapter(mPortDeviceAdapter);

        // Remarks are read once, at creation, and given to the adapter for the name lookup.
        marksList = NetWorkUtils.getInstence().getMarksList();
        mPortDeviceAdapter.refreshName(marksList);
        presenter.getHostList();
    }

    private void initHeaderView(){
        // A new host list clears the selection, because old positions may now point to other
        // hosts. With no hosts, the placeholder replaces the list and Next is disabled and greyed;
        // with hosts, Next is left as it was until a row is tapped.
        currentChecked=-1;
        if(mHosts.size()>0){
            mBinding.meshPortDeviceSelectList.setVisibility(View.VISIBLE);
            mBinding.meshPortNoDeviceWrap.setVisibility(View.GONE);
        }else{
            mBinding.meshPortDeviceSelectList.setVisibility(View.GONE);
            mBinding.meshPortNoDeviceWrap.setVisibility(View.VISIBLE);
            mBinding.header.tvNext.setEnabled(false);
            mBinding.header.tvNext.setTextColor(getResources().getColor(com.obrelor.old.router.R.color.mesh_btn_save_disabled_color));
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new PortDevPresenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.obrelor.old.router.R.id.tv_next) {
            Intent intent = new Intent(PortDeviceListActivity.this, PortRuleActivity.class);
            intent.putExtra("INFO", mInfo);
            intent.putExtra("op", ADD);
            startActivity(intent);
        } else if (id == com.obrelor.old.router.R.id.btn_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        currentChecked = i;
        // mHosts is the list last given to the adapter, so position i is the row the user tapped.
        mInfo = mHosts.get(i);
        mBinding.header.tvNext.setEnabled(true);
        mBinding.header.tvNext.setTextColor(getResources().getColor(com.obrelor.old.router.R.color.mesh_btn_save_color));
        // Redraws every row so the old selection's radio is cleared and the new one is checked.
        mPortDeviceAdapter.notifyDataSetInvalidated();
    }

    @Override
    public void showHostList(List<Onhosts.hostInfo> hostlist) {
        // mHosts is assigned even when the screen is finishing; the views are updated only when it
        // is not.
        mHosts=hostlist;
        if (isFinishing())
            return;
        initHeaderView();
        mPortDeviceAdapter.upData(mHosts);

    }

    @Override
    public void showError(int error) {
        CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
        LogUtil.i("kamisama", "showError");
    }

    /**
     * Unlike showError, a host-list error is only logged and the list stays as it was.
     */
    @Override
    public void showHostError(int error) {
        LogUtil.i("kamisama", "showHostError");
    }

    @Override
    public void ErrorHandle(int errorCode) {

    }

    @Override
    public void setPresenter(PortDevContract.portDevPresenter presenter) {

    }

    @Override
    public void toNextActivity(Class cls) {

    }

    public class PortDeviceAdapter extends BaseAdapter {
        private LayoutInflater mInfalter;
        private List<Onhosts.hostInfo> hostInfoList;
        private List<Onhosts.DevicMarks> marksList;

        public PortDeviceAdapter(Context context, List<Onhosts.hostInfo> hostInfoList) {
            this.mInfalter = LayoutInflater.from(context);
            this.hostInfoList = hostInfoList;
        }

        @Override
        public int getCount() {
            // Null is allowed because the adapter is created before any host list arrives.
            if (hostInfoList == null) {
                return 0;
            } else {
                return hostInfoList.size();
            }
        }

        @Override
        public Object getItem(int position) {
            return hostInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void upData(List<Onhosts.hostInfo> hostInfoList) {
            this.hostInfoList = hostInfoList;
            notifyDataSetChanged();
        }

        /**
         * Replaces the remark list that getMarks searches and redraws the rows.
         */
        public void refreshName(List<Onhosts.DevicMarks> markses) {
            this.marksList = markses;
            notifyDataSetChanged();
        }

        /**
         * Searches the remarks in order, and the first entry whose MAC is exactly equal, case
         * included, wins. It returns an empty string when the list is null or nothing matches.
         */
        private String getMarks(String mac) {
            String remark = "";
            if (marksList != null) {
                for (Onhosts.DevicMarks hostName : marksList) {
                    if (mac.equals(hostName.getEthaddr())) {
                        remark = hostName.getRemark();
                        break;
                    }
                }
            }
            return remark;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Rows are recycled. A new row is inflated and its child views are cached in a
            // ViewHolder tag, while a reused row gets its holder back from the tag. Every field
            // below is therefore set on each call; otherwise a recycled row would keep the
            // previous host's values.
            if (view == null) {
                view = mInfalter.inflate(com.obrelor.old.router.R.layout.mesh_item_port_select_device, null);
                holder = new ViewHolder();
                holder.deviceIp = view.findViewById(com.obrelor.old.router.R.id.device_ip);
                holder.deviceName = view.findViewById(com.obrelor.old.router.R.id.device_name);
                holder.deviceType = view.findViewById(com.obrelor.old.router.R.id.device_type);
                holder.radio = view.findViewById(com.obrelor.old.router.R.id.mesh_device_select_icon);
                holder.mOtherName = view.findViewById(com.obrelor.old.router.R.id.dev_other_name);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            Onhosts.hostInfo info = hostInfoList.get(position);
            String mac = info.getEthaddr();
            int type = Utils.getDeviceLogId(mac);
            String devName = Utils.getDevTypeNmae(mac);
            String deviceip = info.getIpaddr();
            String remark = getMarks(mac);//remark为空是说明没有备注过此mac地址
            String hostname = info.getName();

            // Type 0 means Utils found no specific icon for the MAC, so the generic logo is shown
            // with a formatted device-type name. Any other value is used directly as the image
            // resource id.
            if (type == 0) {
                holder.mOtherName.setVisibility(View.VISIBLE);
                String modeText = Utils.getFiveFormatName(devName);
                holder.mOtherName.setText(modeText);
                holder.deviceType.setImageResource(com.obrelor.old.router.R.mipmap.device_logo_other_no_shadow);
            } else {
                holder.mOtherName.setVisibility(View.GONE);
                holder.deviceType.setImageResource(type);
            }
            holder.deviceIp.setText(deviceip);
            // Name order is remark, then host name, then the unknown label. For example, an empty
            // remark with host name "TV" shows "TV", and when both are empty net_terminal_unknown
            // is shown.
            holder.deviceName.setText(!remark.equals("") ? remark : hostname.equals("") ? getString(R.string.net_terminal_unknown) : hostname);
            // Both branches are needed because a recycled row may still have its radio checked
            // from another position.
            if (currentChecked == position) {
                holder.radio.setChecked(true);
            } else {
                holder.radio.setChecked(false);
            }
            return view;
        }

    }

    /**
     * Caches one row's child views so that getView does not repeat findViewById on reuse.
     */
    private class ViewHolder {
        public ImageView deviceType;
        public TextView deviceName;
        public TextView deviceIp;
        public RadioButton radio;
        public TextView mOtherName;
    }
}

/*
 * Shows the router's port-forwarding rules and is the entry point for adding or editing one. The
 * presenter fills the list through showPortList, which also records the WAN count, switches
 * between the rule list and the empty-state panel, and closes the loading dialog opened in
 * onCreate. Tapping a rule opens PortRulesActivity in modify mode with the full list and the
 * tapped index. The add buttons open PortChooseDeviceActivity unless eight rules already exist.
 * The list is fetched again on every resume that follows a pause, so changes made on those screens
 * show on return.
 */
package com.obrelor.router.app.activity.Anew.G0.Port;

import com.obrelor.old.router.Anew.G0.Port.PortListContract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PortListActivity extends BaseActivity<PortListContract.portPresenter> implements PortListContract.portView {

    /**
     * Protocol codes matching cases 0, 1 and 2 of the adapter's protocol switch, which uses the
     * literal values.
     */
    private final static int TCPUDP = 0;
    private final static int TCP = 1;
    private final static int UDP = 2;

    /**
     * Values for the "op" extra; this screen sends MODIFY when a rule is tapped.
     */
    private static final int ADD = 0;
    private static final int MODIFY = 1;

    @BindView(R.id.mesh_port_rule_list)
    ListView mRuleList;
    @BindView(R.id.btn_add)
    ImageButton btnAdd;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.mesh_port_norule_wrap)
    ScrollView mNoRuleWrap;
    @BindView(R.id.mesh_port_add_rule_btn)
    Button btnNoRuleAdd;
    /**
     * Replaced by a fresh list in showPortList; this empty list only backs the adapter until the
     * first result.
     */
    private List<G0.PORT_FWD_INFO> ruleList = new ArrayList<>();
    private PortListAdapter mAdapter;
    /**
     * Rule count from the last showPortList, used to choose between the list and the empty panel.
     */
    private int count;//当前端口转发数量
    /**
     * WAN count reported with the rule list and passed to both child screens; it stays 0 until the
     * first result.
     */
    private int wanSize;
    /**
     * 是否继续刷新页面
     */
    private boolean isContinue=true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_port_list);
        ButterKnife.bind(this);
        mHeaderTitle.setText(R.string.mesh_setting_port_forwarding);
        btnBack.setVisibility(View.VISIBLE);
        mAdapter = new PortListAdapter(this, ruleList);
        mRuleList.setAdapter(mAdapter);
        // Closed again by showPortList or showError.
        showLoadingDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isContinue is cleared here and set again in onPause, so the list is fetched on the first
        // resume and once after each pause: create, resume (fetch), pause, resume (fetch again).
        if (isContinue){
            isContinue=false;
            presenter.getPortList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isContinue=true;
    }

    /**
     * The header add button shows only when rules exist; in the empty case btnNoRuleAdd offers the
     * same action through onClick.
     */
    private void initHeaderView() {
        if (count > 0) {
            btnAdd.setVisibility(View.VISIBLE);
            mNoRuleWrap.setVisibility(View.GONE);
            mRuleList.setVisibility(View.VISIBLE);
        } else {
            btnAdd.setVisibility(View.GONE);
            mNoRuleWrap.setVisibility(View.VISIBLE);
            mRuleList.setVisibility(View.GONE);
        }
    }

    @OnItemClick(R.id.mesh_port_rule_list)
    public void onItemClick(int position) {//跳转到该列表的规则设置界面
        Intent intent = new Intent(PortListActivity.this, PortRulesActivity.class);
        // The tapped index is sent under both "POSITION" and "wan", along with the whole rule
        // list.
        intent.putExtra("POSITION", position);
        intent.putExtra("wan", position);
        intent.putExtra("wanNum", wanSize);
        intent.putExtra("rule", (Serializable) ruleList);
        intent.putExtra("op", MODIFY);
        startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        presenter = new PortListPresenter(this);
    }


    @OnClick({R.id.mesh_port_add_rule_btn, R.id.btn_add, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mesh_port_add_rule_btn:
            case R.id.btn_add:
                // Eight rules is the cap: at or above it only a toast appears. Both add buttons
                // share this path.
                if (ruleList.size()>=8){
                    CustomToast.ShowCustomToast(R.string.mesh_setting_port_forwarding_max_rule_tip);
                }else {
                    Intent intent = new Intent(PortListActivity.this, PortChooseDeviceActivity.class);
                    // The current rule list and WAN count go through the device chooser on to the
                    // rules screen.
                    intent.putExtra("rule", (Serializable) ruleList);
                    intent.putExtra("wanNum", wanSize);
                    startActivity(intent);
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void showPortList(List<G0.PORT_FWD_INFO> portList, int wanNum) {
        if (isFinishing()) {
            return;
        }
        wanSize = wanNum;
        // portList's entries are copied into a new ArrayList, and refreshData then points the
        // adapter at that same new list.
        ruleList = new ArrayList<>();
        ruleList.addAll(portList);
        count = ruleList.size();
        LogUtil.i("-----------", "" + count);
        initHeaderView();
        mAdapter.refreshData(ruleList);
        hideLoadingDialog();
    }

    @Override
    public void showError(int code) {
        // The dialog is closed here as well, so a failed fetch does not leave it on screen.
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setPresenter(PortListContract.portPresenter presenter) {

    }

    @Override
    public void toNextActivity(Class activityClass) {

    }

    /**
     * Adapter over the rule list; it reads whatever list reference it was last given by the
     * constructor or by refreshData.
     */
    public class PortListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        private List<G0.PORT_FWD_INFO> ruleList;

        public PortListAdapter(Context context, List<G0.PORT_FWD_INFO> ruleList) {
            this.mInflater = LayoutInflater.from(context);
            this.ruleList = ruleList;
        }

        @Override
        public int getCount() {
            return ruleList == null ? 0 : ruleList.size();
        }

        @Override
        public Object getItem(int position) {
            return ruleList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void refreshData(List<G0.PORT_FWD_INFO> datas) {
            this.ruleList = datas;
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PortListActivity.ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.g0_item_port_rule, null);
                holder = new PortListActivity.ViewHolder();
                holder.deviceType = (ImageView) convertView.findViewById(R.id.device_type);
                holder.deviceName = (TextView) convertView.findViewById(R.id.device_name);
                holder.mOtherName = (TextView) convertView.findViewById(R.id.dev_other_name);
                holder.deviceIp = (TextView) convertView.findViewById(R.id.device_ip);
                holder.outPort = (TextView) convertView.findViewById(R.id.device_outer_port);
                holder.inPort = (TextView) convertView.findViewById(R.id.device_inner_port);
                holder.deviceProtocal = (TextView) convertView.findViewById(R.id.device_port_protocal);
                holder.mWan = (TextView) convertView.findViewById(R.id.tv_wan_type);
                convertView.setTag(holder);
            } else {
                holder = (PortListActivity.ViewHolder) convertView.getTag();
            }
            G0.PORT_FWD_INFO ruleInfo = ruleList.get(position);
            String macAddr = ruleInfo.getEthaddr();
            String deviceName = ruleInfo.getName();
            String deviceIp = ruleInfo.getIpadr();
            // Numeric ports become text by string concatenation, e.g. 8080 becomes "8080".
            String innerPort = ruleInfo.getInPort() + "";
            String outPort = ruleInfo.getExtPort() + "";
            int protocal = ruleInfo.getProtocol();
            // A logo id of 0 means no known logo for the MAC, so the generic icon and the extra
            // label are shown; otherwise the label is hidden but still given text.
            int logId = Utils.getDeviceLogId(macAddr);
            String macName = Utils.getDevTypeNmae(macAddr);
            holder.mOtherName.setVisibility(logId == 0 ? View.VISIBLE : View.GONE);
            holder.mOtherName.setText(Utils.getSixFormatName(macName));
            holder.deviceType.setImageResource(logId == 0 ? R.mipmap.device_logo_other_no_shadow : logId);
            // A null or empty rule name shows the unknown-product string.
            holder.deviceName.setText(TextUtils.isEmpty(deviceName) ? getString(R.string.router_devlist_unknown_product) : deviceName);
            holder.deviceIp.setText(deviceIp);
            holder.inPort.setText(innerPort);
            holder.outPort.setText(outPort);
            // The WAN label is visible only when the rule carries a WAN interface and the app
            // reports WAN2 as open.
            holder.mWan.setVisibility(ruleInfo.hasWanInterface() && mApp.isWan2Open()?View.VISIBLE:View.GONE);
            if (ruleInfo.hasWanInterface()){
                // Interface values 0 to 3 map to WAN1 to WAN4; any other value sets no text.
                switch (ruleInfo.getWanInterface()){
                    case 0:
                        holder.mWan.setText(R.string.mr_static_router_wan1);
                        break;
                    case 1:
                        holder.mWan.setText(R.string.mr_static_router_wan2);
                        break;
                    case 2:
                        holder.mWan.setText("WAN3");
                        break;
                    case 3:
                        holder.mWan.setText("WAN4");
                        break;
                }
            }
            // Codes 0, 1 and 2 mean TCP+UDP, TCP and UDP, as in the constants above; other codes
            // set no text.
            switch (protocal) {
                case 0:
                    holder.deviceProtocal.setText(R.string.mesh_port_tcpudp);
                    break;
                case 1:
                    holder.deviceProtocal.setText(R.string.mesh_port_tcp);
                    break;
                case 2:
                    holder.deviceProtocal.setText(R.string.mesh_port_udp);
                    break;
            }
            return convertView;
        }
    }

    /**
     * Row view cache for PortListAdapter, kept in each row's tag so recycled rows skip
     * findViewById.
     */
    private final class ViewHolder {
        public TextView deviceName;
        public TextView deviceIp;
        public TextView mOtherName;
        public ImageView deviceType;
        public TextView outPort;
        public TextView inPort;
        public TextView mWan;
        public TextView deviceProtocal;
    }
}

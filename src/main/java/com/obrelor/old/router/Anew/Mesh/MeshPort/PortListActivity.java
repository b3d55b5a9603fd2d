/*
 * Shows the router's port-forwarding rules and is the entry point for adding or editing one. Each
 * resume after a pause makes the presenter fetch the rules. showPortList then copies them into
 * ruleList, publishes them to NetWorkUtils for PortRuleActivity, switches between the empty state
 * and the list, and refreshes the adapter. Device remarks come from NetWorkUtils at creation and
 * can be replaced through showRemarks. Tapping a row opens PortRuleActivity in modify mode, and
 * the add buttons open PortDeviceListActivity unless eight rules already exist.
 */
package com.obrelor.old.router.Anew.Mesh.MeshPort;
import com.obrelor.router.network.net.NetWorkUtils;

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

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.ArrayList;
import java.util.List;

public class PortListActivity extends BaseActivity<PortListContract.portPresenter> implements PortListContract.portView {

    /**
     * Values of the 'op' extra that PortRuleActivity reads; row taps send MODIFY.
     */
    private static final int ADD=0;

    private static final int MODIFY=1;

    /**
     * Protocol codes as stored in a rule; getView maps each one to its label.
     */
    private static final int TCPUDP=0;

    private static final int TCP=1;

    private static final int UDP=2;

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_add)
    ImageButton btnAdd;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.mesh_port_norule_wrap)
    ScrollView mNoRuleWrap;
    @BindView(R.id.mesh_port_rule_list)
    ListView mRuleList;
    @BindView(R.id.mesh_port_add_rule_btn)
    Button btnNoRuleAdd;

    /**
     * Starts true, so the first onResume fetches the list. onPause sets it back, so every return
     * to the screen after a pause reloads the rules.
     */
    private boolean isContinue=true;

    /**
     * Blocks a second add tap from starting another PortDeviceListActivity while one is open;
     * onResume re-arms it.
     */
    private boolean isClick=true;

    private PortListAdapter mAdapter;

    /**
     * Null until the first showPortList with a non-null list. The adapter keeps its own list, so
     * rows come from refreshData and not from this reference.
     */
    private List<Advance.PortFwdCfg> ruleList;

    /**
     * Rule count from the last showPortList; initHeaderView uses it to choose between the empty
     * state and the list.
     */
    private int count;

    /**
     * Device remarks used to label rows by MAC. They are first taken from NetWorkUtils and then
     * replaced by showRemarks.
     */
    private List<Onhosts.DevicMarks> marks;

    @Override
    public void setPresenter(PortListContract.portPresenter persenter) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_portsetting);
        ButterKnife.bind(this);
        mHeaderTitle.setText(R.string.mesh_setting_port_forwarding);
        btnBack.setVisibility(View.VISIBLE);

        // ruleList is still null here, so the adapter starts empty (getCount returns 0) until
        // showPortList calls refreshData.
        mAdapter = new PortListAdapter(this,ruleList);
        marks = NetWorkUtils.getInstence().getMarksList();

        mRuleList.setAdapter(mAdapter);
        mAdapter.setMarks(marks);

    }

    @Override
    protected void onResume() {
        super.onResume();
        isClick=true;
        if(isContinue){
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
     * With at least one rule, the header add button and the list are shown. With zero rules, the
     * empty-state view with its own add button is shown instead.
     */
    private void initHeaderView() {
        if(count>0){
            btnAdd.setVisibility(View.VISIBLE);
            mNoRuleWrap.setVisibility(View.GONE);
            mRuleList.setVisibility(View.VISIBLE);
        }else{
            btnAdd.setVisibility(View.GONE);
            mNoRuleWrap.setVisibility(View.VISIBLE);
            mRuleList.setVisibility(View.GONE);
        }
    }



    /**
     * position indexes ruleList, which holds the rules in the order the adapter shows them, so the
     * rule passed on matches the tapped row. PortRuleActivity reads 'POSITION', 'rule' and 'op',
     * and uses the index to replace that entry in its own copy of the list.
     */
    @OnItemClick(R.id.mesh_port_rule_list)
    public void onItemClick(int position){
        Intent intent = new Intent(this, PortRuleActivity.class);
        intent.putExtra("POSITION",position);
        intent.putExtra("rule",ruleList.get(position));
        intent.putExtra("op",MODIFY);
        startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        presenter = new PortListPresenter(this);
    }

    @Override
    public void toNextActivity(Class Activity) {

    }


    @OnClick({R.id.btn_add, R.id.btn_back,R.id.mesh_port_add_rule_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
            case R.id.mesh_port_add_rule_btn:
                // Eight rules is the limit: at size 8 or more a toast is shown and no screen
                // opens.
                if(isClick){
                    if(ruleList.size()>=8){
                        CustomToast.ShowCustomToast(R.string.mesh_setting_port_forwarding_max_rule_tip);
                    }else{
                        isClick=false;
                        Intent intent=new Intent(this, PortDeviceListActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void showPortList(List<Advance.PortFwdCfg> portList) {
        // A response that arrives after the activity began finishing is ignored, so no views are
        // touched.
        if(isFinishing())
            return;
        // A null list leaves the current rules and views as they are.
        if(portList!=null){
            if(ruleList==null){
                ruleList=new ArrayList<>();
            }else {
                ruleList.clear();
            }
            ruleList.addAll(portList);
            // PortRuleActivity copies its working list from here. Rows appear only after this
            // call, so any index it receives refers to this list.
            NetWorkUtils.getInstence().setmRules(portList);
            count = ruleList.size();
            initHeaderView();
            mAdapter.refreshData(ruleList);
        }
    }

    @Override
    public void showError(int code) {
        CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
    }


    @Override
    public void showRemarks(List<Onhosts.DevicMarks> marksList) {
        // marks is updated even while finishing; only the adapter refresh is skipped.
        marks=marksList;
        if (isFinishing())
            return;
        mAdapter.setMarks(marks);
    }

    @Override
    public void showRemarksFailed(int code) {
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    /**
     * Draws one row per rule: a device icon and type label derived from its MAC, a display name,
     * the IP, both ports and the protocol label. refreshData and setMarks both call
     * notifyDataSetChanged, so the list redraws after either one.
     */
    public class PortListAdapter extends BaseAdapter {

        private List<Advance.PortFwdCfg> mRules;

        private LayoutInflater mInflater;

        private List<Onhosts.DevicMarks> marksList;


        public PortListAdapter(Context context,List<Advance.PortFwdCfg> ruleList){
            mInflater=LayoutInflater.from(context);
            mRules=ruleList;
        }
        @Override
        public int getCount() {
            return mRules==null? 0:mRules.size();
        }

        @Override
        public Object getItem(int position) {
            return mRules.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Copies datas into the adapter's own list, created on the first call, so later changes to
         * the caller's list do not show until the next refresh.
         */
        public void refreshData(List<Advance.PortFwdCfg> datas){
            if(mRules==null){
                mRules=new ArrayList<>();
            }else{
                mRules.clear();
            }
            mRules.addAll(datas);
            notifyDataSetChanged();
        }

        public void setMarks(List<Onhosts.DevicMarks> marksList){
            this.marksList=marksList;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled. A new view is inflated, and its child views are cached in a
            // ViewHolder, only when none is offered; otherwise the cached holder is reused.
            if (convertView==null){
                convertView=mInflater.inflate(R.layout.mesh_item_port_rule,null);
                holder=new ViewHolder();
                holder.deviceType= (ImageView) convertView.findViewById(R.id.device_type);
                holder.deviceName= (TextView) convertView.findViewById(R.id.device_name);
                holder.mOtherName= (TextView) convertView.findViewById(R.id.dev_other_name);
                holder.deviceIp= (TextView) convertView.findViewById(R.id.device_ip);
                holder.outPort= (TextView) convertView.findViewById(R.id.device_outer_port);
                holder.inPort= (TextView) convertView.findViewById(R.id.device_inner_port);
                holder.deviceProtocal= (TextView) convertView.findViewById(R.id.device_port_protocal);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            Advance.PortFwdCfg cfg=mRules.get(position);
            String mac=cfg.getEthaddr();
            String name=cfg.getName();
            String ip=cfg.getIpadr();
            String innerPort="" + cfg.getInPort();
            String externalPort=""+cfg.getExtPort();
            int protocal=cfg.getProtocol();

            // A logo id of 0 means there is no known logo for this MAC. In that case the generic
            // icon is shown with a short type name from getFiveFormatName; otherwise the logo is
            // shown and the label hidden.
            int logoId= Utils.getDeviceLogId(mac);
            String other_name = Utils.getDevTypeNmae(mac);
            if(logoId==0){
                holder.mOtherName.setVisibility(View.VISIBLE);
                holder.mOtherName.setText(Utils.getFiveFormatName(other_name));
                holder.deviceType.setImageResource(R.mipmap.device_logo_other_no_shadow);
            }else{
                holder.deviceType.setImageResource(logoId);
                holder.mOtherName.setVisibility(View.GONE);
            }

            // A saved remark wins. With none (getMarks gives 'Unknow'), the rule's name is used,
            // and if that is empty the unknown-product text. E.g. remark 'Den' shows 'Den'; no
            // remark and name 'PC' shows 'PC'; neither shows the unknown-product text.
            holder.deviceName.setText(getMarks(mac).equals("Unknow")?(TextUtils.isEmpty(name)?getString(R.string.router_devlist_unknown_product):name):getMarks(mac));
            holder.deviceIp.setText(ip);
            holder.inPort.setText(innerPort);
            holder.outPort.setText(externalPort);
            switch (protocal){
                case TCPUDP:
                    holder.deviceProtocal.setText(R.string.mesh_port_tcpudp);
                    break;
                case TCP:
                    holder.deviceProtocal.setText(R.string.mesh_port_tcp);
                    break;
                case UDP:
                    holder.deviceProtocal.setText(R.string.mesh_port_udp);
                    break;
            }

            return convertView;

        }
        // remark saved for the given MAC, or "Unknow" when there is none
        private String getMarks(String mac){
            // mac must be non-null, since equals is called on it; the first remark with a matching
            // MAC is returned.
            if(marksList!=null){
                for (Onhosts.DevicMarks remark : marksList) {
                    if (mac.equals(remark.getEthaddr()))
                        return remark.getRemark();
                }
            }
            return "Unknow";
        }


    }
    /**
     * Caches a row's child views, so getView does not call findViewById again for recycled rows.
     */
    private final class ViewHolder{
        public TextView deviceName;
        public ImageView deviceType;
        public TextView deviceIp;
        public TextView outPort;
        public TextView inPort;
        public TextView deviceProtocal;
        public TextView mOtherName;
    }
}

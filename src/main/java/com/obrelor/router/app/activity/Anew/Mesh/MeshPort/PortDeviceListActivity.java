/*
 * Shows the hosts reported by the presenter so the user can pick one for a port forwarding rule,
 * then opens PortRuleActivity with that host. onCreate binds the views, builds an adapter that has
 * no hosts yet, hands it the saved remarks and asks the presenter for hosts. showHostList stores
 * the list, toggles the empty placeholder and feeds the adapter. A row tap records the index and
 * the host, enables Next and redraws the rows. The inner adapter reads the activity's
 * currentChecked, so the checked radio button always follows the last tap.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshPort;

import com.obrelor.old.router.Anew.Mesh.MeshPort.PortDevContract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;

public class PortDeviceListActivity extends BaseActivity<PortDevContract.portDevPresenter> implements PortDevContract.portDevView {
    /**
     * Operation codes sent to PortRuleActivity under the "op" extra; only ADD is sent from this
     * screen.
     */
    private static final int ADD = 0;

    private static final int MODIFY = 1;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_next)
    TextView btnNext;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.mesh_port_no_device_wrap)
    LinearLayout mNoDevWrap;
    @BindView(R.id.mesh_port_device_select_list)
    ListView mListView;

    private PortDeviceAdapter mPortDeviceAdapter;
    /**
     * Host list as last delivered to showHostList; null until that first call.
     */
    private List<Onhosts.hostInfo> mHosts;
    /**
     * Host chosen by the last row tap, set only in onItemClick and sent under the "INFO" extra.
     */
    private Onhosts.hostInfo mInfo;
    /**
     * Index of the checked row, or -1 for none; the adapter compares it against each position when
     * drawing.
     */
    private int currentChecked = -1;

    private List<Onhosts.DevicMarks> marksList;
    @Override
    public void setPresenter(PortDevContract.portDevPresenter persenter) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_port_select_device);
        ButterKnife.bind(this);
        btnBack.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.VISIBLE);
        mHeaderTitle.setText(R.string.mesh_setting_port_forwarding_select_device);
        // mHosts is still null here, so the adapter shows zero rows (getCount guards null) until
        // showHostList supplies data.
        mPortDeviceAdapter = new PortDeviceAdapter(this,mHosts);
        mListView.setAdapter(mPortDeviceAdapter);
        // Remarks come from the application object; refreshName lets getView prefer a saved remark
        // over the device's own name.
        marksList = mApp.getMarksList();

        mPortDeviceAdapter.refreshName(marksList);

        // The rows appear only once showHostList is called with the hosts.
        presenter.getHostList();
    }

    /**
     * Clears the selection, then shows either the list or the placeholder; an empty list also
     * disables and greys the Next button.
     */
    private void initHeaderView() {
        currentChecked=-1;
        if(mHosts.size()>0){
            mListView.setVisibility(View.VISIBLE);
            mNoDevWrap.setVisibility(View.GONE);
        }else{
            mListView.setVisibility(View.GONE);
            mNoDevWrap.setVisibility(View.VISIBLE);
            btnNext.setEnabled(false);
            btnNext.setTextColor(getResources().getColor(R.color.mesh_btn_save_disabled_color));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected void initPresenter() {
        // Creates the presenter that onCreate asks for the host list.
        presenter=new PortDevPresenter(this);
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @OnClick({R.id.btn_back,R.id.tv_next})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_next:
                // Passes mInfo, the host from the last row tap, and ADD so the rule screen opens
                // in add mode.
                Intent intent=new Intent(this,PortRuleActivity.class);
                intent.putExtra("INFO",mInfo);
                intent.putExtra("op",ADD);
                startActivity(intent);
                break;
        }
    }

    @OnItemClick(R.id.mesh_port_device_select_list)
    public void onItemClick(int position){
        // Storing the index before invalidating makes getView check only this row; tapping row 2
        // after row 0 moves currentChecked from 0 to 2, and the redraw unchecks row 0.
        currentChecked=position;
        mInfo=mHosts.get(position);
        btnNext.setEnabled(true);
        btnNext.setTextColor(getResources().getColor(R.color.mesh_btn_save_color));
        mPortDeviceAdapter.notifyDataSetInvalidated();

    }

    @Override
    public void showHostList(List<Onhosts.hostInfo> hostInfos){
        mHosts=hostInfos;
        // The list is still stored, but views are not touched once the activity is closing.
        if (isFinishing())
            return;
        initHeaderView();
        mPortDeviceAdapter.upData(mHosts);
    }

    @Override
    public void showError(int code) {
        // A general error shows a toast, while a host error below is only logged.
        CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
        LogUtil.i("kamisama", "showError");
    }

    @Override
    public void showHostError(int code) {
        LogUtil.i("kamisama", "showHostError");
    }

    @Override
    public void ErrorHandle(int respcode) {

    }




    /**
     * An inner, non-static class, so getView can read currentChecked and call the activity's
     * getString.
     */
    public class PortDeviceAdapter extends BaseAdapter {
        private LayoutInflater mInfalter;
        private List<Onhosts.hostInfo> hostInfoList;
        private List<Onhosts.DevicMarks> marksList;

        public PortDeviceAdapter(Context context, List<Onhosts.hostInfo> hostInfoList) {
            mInfalter = LayoutInflater.from(context);
            this.hostInfoList = hostInfoList;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, which covers the time before the first host list
            // arrives.
            return hostInfoList == null ? 0 : hostInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return hostInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void upData(List<Onhosts.hostInfo> data) {
            this.hostInfoList = data;
            notifyDataSetChanged();
        }

        public void refreshName(List<Onhosts.DevicMarks> marksList){
            this.marksList=marksList;
            notifyDataSetChanged();
        }

        // remark saved for the given MAC, or "" when there is none
        private String getMarks(String mac){
            // Linear search in which the first entry with a matching MAC wins; a null list yields
            // "".
            if(marksList!=null){
                for (Onhosts.DevicMarks remark : marksList) {
                    if (mac.equals(remark.getEthaddr()))
                        return remark.getRemark();
                }
            }
            return "";
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // A recycled row reuses its ViewHolder from the tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                convertView = mInfalter.inflate(R.layout.mesh_item_port_select_device,
                        null);
                holder = new ViewHolder();
                holder.deviceIp = (TextView) convertView.findViewById(R.id.device_ip);
                holder.deviceName = (TextView) convertView.findViewById(R.id.device_name);
                holder.deviceType = (ImageView) convertView.findViewById(R.id.device_type);
                holder.radio= (RadioButton) convertView.findViewById(R.id.mesh_device_select_icon);
                holder.mOtherName= (TextView) convertView.findViewById(R.id.dev_other_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Onhosts.hostInfo info = hostInfoList.get(position);
            String mac=info.getEthaddr();
            // A logo id of 0 means no specific logo, so the generic icon is shown together with a
            // formatted type name.
            int logoId=Utils.getDeviceLogId(mac);
            String other_name = Utils.getDevTypeNmae(mac);
            String ip= info.getIpaddr();
            String marks=getMarks(mac);
            String name=info.getName();

            if(logoId==0){
                holder.mOtherName.setVisibility(View.VISIBLE);
                holder.mOtherName.setText(Utils.getFiveFormatName(other_name));
                holder.deviceType.setImageResource(R.mipmap.device_logo_other_no_shadow);
            }else{
                holder.deviceType.setImageResource(logoId);
                holder.mOtherName.setVisibility(View.GONE);
            }

            holder.deviceIp.setText(ip);
            // Name order is remark, then the host's own name, then the unknown-product string; a
            // host with remark "" and name "" shows the unknown-product text.
            holder.deviceName.setText(marks.equals("")?(name.equals("")?getString(R.string.router_devlist_unknown_product):name):marks);

            // Both branches set the radio explicitly, because a recycled row may still show
            // another position's checked state.
            if(currentChecked==position){
                holder.radio.setChecked(true);
            }else{
                holder.radio.setChecked(false);
            }
            return convertView;
        }

    }
    /**
     * Caches one row's child views so getView can refill a recycled row without looking them up
     * again.
     */
    private class ViewHolder {
        public TextView deviceName;
        public ImageView deviceType;
        public TextView deviceIp;
        public RadioButton radio;
        public TextView mOtherName;
    }
}

/*
 * Lists the hosts known to the router so the user can pick one as the target of a new
 * port-forwarding rule. onCreate reads the existing rules and WAN count from the launching intent,
 * attaches an adapter with no data yet and asks the presenter for hosts. The presenter answers
 * through showHostList, which switches between the list and the empty-state panel and hands the
 * hosts to the adapter. Tapping a row stores its index in position and opens PortRulesActivity in
 * add mode with the rules, the WAN count and the chosen host.
 */
package com.obrelor.router.app.activity.Anew.G0.Port;

import com.obrelor.old.router.Anew.G0.Port.PortDevContract;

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

import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.io.Serializable;
import java.util.List;

public class PortChooseDeviceActivity extends BaseActivity<PortDevContract.portDevPresenter> implements PortDevContract.portDevView {
    /**
     * Values for the "op" extra read by the rules screen; this screen only ever sends ADD.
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
    private List<G0.USR_INFO> mHosts;
    private PortDeviceAdapter mPortDeviceAdapter;
    /**
     * Reset to -1 by initHeaderView on every host list refresh.
     */
    private int currentChecked = -1;
    private List<G0.PORT_FWD_LIST> ruleList;
    private G0.USR_INFO mInfo;//当前选择的主机
    /**
     * Written by the row click listener just before toNextActivity reads it, so it must be a valid
     * index into mHosts at that moment.
     */
    private int position = 0;//当前点击的设备位置
    /**
     * Number of WAN ports from the launching intent, 0 when the extra is absent, forwarded
     * unchanged to the rules screen.
     */
    private int wanSize=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_port_choose_device_mapping);
        ButterKnife.bind(this);
        btnBack.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.GONE);
        mHeaderTitle.setText(R.string.mesh_setting_family_select_device);
        // The rule list arrives from the previous screen as a Serializable extra and is passed on
        // as-is to PortRulesActivity.
        ruleList = (List<G0.PORT_FWD_LIST>) getIntent().getSerializableExtra("rule");
        wanSize=getIntent().getIntExtra("wanNum",0);
        // mHosts is still null here; the adapter's getCount treats null as empty until upData
        // supplies a list.
        mPortDeviceAdapter = new PortDeviceAdapter(this, mHosts);
        mListView.setAdapter(mPortDeviceAdapter);

        //跳转到相应的port规则界面
        mPortDeviceAdapter.setmItemClick(new RecyclerItemClick() {
            @Override
            public void onClick(View v, int position) {
                PortChooseDeviceActivity.this.position = position;
                toNextActivity(PortRulesActivity.class);
            }
        });

        // Results come back through showHostList or showError.
        presenter.getHostList();

    }


    /**
     * Shows the list when there is at least one host, otherwise the no-device panel; in the empty
     * case btnNext is also disabled and greyed, on top of being hidden in onCreate.
     */
    private void initHeaderView() {
        currentChecked = -1;
        if (mHosts.size() > 0) {
            mListView.setVisibility(View.VISIBLE);
            mNoDevWrap.setVisibility(View.GONE);
        } else {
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
        presenter = new PortDevPresenter(this);
    }


    @OnClick({R.id.btn_back, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_next:
                // Uses the index of the last tapped row, or 0 if no row has been tapped yet.
                mInfo = mHosts.get(position);
                Intent intent = new Intent(PortChooseDeviceActivity.this, PortRulesActivity.class);
                intent.putExtra("rule", (Serializable) ruleList);
                intent.putExtra("INFO", mInfo);
                intent.putExtra("wanNum",wanSize);
                intent.putExtra("op", ADD);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showHostList(List<G0.USR_INFO> hostInfos) {
        // Stored before the isFinishing check, so the field is updated even when the screen is
        // closing.
        mHosts = hostInfos;
        if (isFinishing())
            return;
        initHeaderView();
        // upData replaces the adapter's list reference and redraws, so the adapter and mHosts then
        // refer to the same list.
        mPortDeviceAdapter.upData(mHosts);
    }

    @Override
    public void showHostError(int code) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setPresenter(PortDevContract.portDevPresenter presenter) {

    }

    @Override
    public void showError(int code) {//获取设备列表失败
        CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
    }

    @Override
    public void toNextActivity(Class activityClass) {
        // The destination is always PortRulesActivity; the activityClass argument is not read. op
        // is ADD because this screen only leads to creating rules.
        mInfo = mHosts.get(position);
        Intent intent = new Intent(PortChooseDeviceActivity.this, PortRulesActivity.class);
        intent.putExtra("rule", (Serializable) ruleList);
        intent.putExtra("wanNum",wanSize);
        intent.putExtra("INFO", mInfo);
        intent.putExtra("op", ADD);
        startActivity(intent);
    }

    /**
     * Adapter over the host list; it reads whatever list reference it was last given by the
     * constructor or by upData.
     */
    public class PortDeviceAdapter extends BaseAdapter {
        private LayoutInflater mInfalter;
        private List<G0.USR_INFO> hostInfoList;
        private RecyclerItemClick mItemClick;

        public PortDeviceAdapter(Context context, List<G0.USR_INFO> hostInfoList) {
            this.mInfalter = LayoutInflater.from(context);
            this.hostInfoList = hostInfoList;
        }

        @Override
        public int getCount() {
            return hostInfoList == null ? 0 : hostInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return hostInfoList.get(position);
        }

        public void upData(List<G0.USR_INFO> data) {
            this.hostInfoList = data;
            notifyDataSetChanged();
        }

        public void setmItemClick(RecyclerItemClick mItemClick) {
            this.mItemClick = mItemClick;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = mInfalter.inflate(R.layout.mesh_item_port_select_device, null);
                holder = new ViewHolder();
                holder.deviceIp = (TextView) convertView.findViewById(R.id.device_ip);
                holder.deviceName = (TextView) convertView.findViewById(R.id.device_name);
                holder.deviceType = (ImageView) convertView.findViewById(R.id.device_type);
                holder.radio = (RadioButton) convertView.findViewById(R.id.mesh_device_select_icon);
                holder.mOtherName = (TextView) convertView.findViewById(R.id.dev_other_name);
                holder.item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            G0.USR_INFO info = hostInfoList.get(position);
            String mac = info.getMac();
            int logId = Utils.getDeviceLogId(mac);
            String macName = Utils.getDevTypeNmae(mac);
            String ip = info.getIp();
            // Utils.getDeviceLogId returns 0 when the MAC maps to no logo; such rows get the
            // generic icon plus an extra label built from the MAC-derived type name.
            if (logId == 0) {
                holder.mOtherName.setVisibility(View.VISIBLE);
                holder.mOtherName.setText(Utils.getSixFormatName(macName));
                holder.deviceType.setImageResource(R.mipmap.device_logo_other_no_shadow);
            } else {
                holder.mOtherName.setVisibility(View.GONE);
                holder.deviceType.setImageResource(logId);
            }
            holder.deviceIp.setText(ip);
            // An empty device name is shown as the unknown-product string.
            holder.deviceName.setText(info.getDevName().equals("") ? getString(R.string.router_devlist_unknown_product) : info.getDevName());
            // The selection radio is never shown; tapping a row navigates straight away instead of
            // marking it.
            holder.radio.setVisibility(View.GONE);
            // The listener is set on each bind rather than once per inflate, so a recycled row
            // reports its current position, not the one it was created for.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClick.onClick(v, position);
                }
            });
            return convertView;
        }
    }

    /**
     * Row view cache kept in each row's tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        public TextView deviceName;
        public TextView deviceIp;
        public TextView mOtherName;
        public ImageView deviceType;
        public RadioButton radio;
        public LinearLayout item;
    }

    /**
     * Callback from a row tap to the activity, carrying the tapped row's index.
     */
    public interface RecyclerItemClick {
        void onClick(View v, int position);
    }
}

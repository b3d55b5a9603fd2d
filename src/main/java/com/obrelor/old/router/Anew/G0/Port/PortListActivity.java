/*
 * Shows the port forwarding rules the presenter fetches and leads to the screens that add or edit
 * them. The rule list is requested on the first onResume and again after each onPause, so coming
 * back from the editor reloads it. showPortList copies the returned rules into a new list, saves
 * the WAN count, switches between the list and the empty placeholder, refreshes the adapter and
 * closes the loading dialog. Tapping a rule opens PortRulesActivity in MODIFY mode with that
 * rule's index. The add buttons open PortChooseDeviceActivity while fewer than 8 rules exist.
 */
package com.obrelor.old.router.Anew.G0.Port;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.databinding.G0PortListBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PortListActivity extends BaseActivity<PortListContract.portPresenter> implements PortListContract.portView, View.OnClickListener {
	/**
	 * These three codes match the values of getProtocol; any other value leaves the protocol label
	 * as it was.
	 */
	private static final int TCPUDP = 0;
	private static final int TCP = 1;
	private static final int UDP = 2;
	/**
	 * Sent as the "op" extra; PortChooseDeviceActivity sends ADD = 0 for a new rule.
	 */
	private static final int MODIFY = 1;

	private G0PortListBinding mBinding;
	private PortListAdapter mAdapter;
	/**
	 * Copy of the rule count, set in showPortList and read by initHeaderView.
	 */
	private int count;
	/**
	 * Starts empty, so the limit check in onClick and the adapter both work before the first load;
	 * showPortList replaces it with a new list.
	 */
	private  List<G0.PORT_FWD_INFO> ruleList=new ArrayList<>();
	private int wanSize;
	/**
	 * Set to true by onPause so the next onResume fetches again, and set to false before a fetch
	 * so a repeat onResume without a pause does not fetch twice.
	 */
	private boolean isContinue=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = G0PortListBinding.inflate(getLayoutInflater());
		setContentView(mBinding.getRoot());
		mBinding. header.headerTitle.setText(R.string.mesh_setting_port_forwarding);
		mBinding.header.btnBack.setVisibility(View.VISIBLE);
		// The adapter keeps a reference to this first list, so showPortList must pass the new list
		// through refreshData.
		mAdapter = new PortListAdapter(PortListActivity.this, ruleList);
		mBinding. meshPortRuleList.setAdapter(mAdapter);
		mBinding. header.btnBack.setOnClickListener(this);
		mBinding.header.btnAdd.setOnClickListener(this);
		mBinding.meshPortAddRuleBtn.setOnClickListener(this);
		mBinding.meshPortRuleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(PortListActivity.this, PortRulesActivity.class);
				// Both "POSITION" and "wan" carry the tapped row index, and the full list is sent
				// with it so the editor can find the rule by position.
				intent.putExtra("POSITION", position);
				intent.putExtra("wan",position);
				intent.putExtra("wanNum",wanSize);
				intent.putExtra("rule", (Serializable)ruleList );
				intent.putExtra("op", MODIFY);
				startActivity(intent);

			}
		});
		// Closed again by showPortList or showError.
		showLoadingDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Example: the first onResume sees true, clears it and fetches; leaving for the editor
		// calls onPause, which sets it back to true, so returning fetches again.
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
	 * Hides the header add button when there are no rules, because the placeholder's own add
	 * button is used instead.
	 */
	private void initHeaderView() {
		if (count > 0) {
			mBinding. header.btnAdd.setVisibility(View.VISIBLE);
			mBinding. meshPortNoruleWrap.setVisibility(View.GONE);
			mBinding.meshPortRuleList.setVisibility(View.VISIBLE);
		} else {
			mBinding. header.btnAdd.setVisibility(View.GONE);
			mBinding. meshPortNoruleWrap.setVisibility(View.VISIBLE);
			mBinding. meshPortRuleList.setVisibility(View.GONE);
		}
	}


	@Override
	protected void initPresenter() {
		presenter = new PortListPresenter(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == com.obrelor.old.router.R.id.btn_back) {
			this. finish();
		} else if (id == com.obrelor.old.router.R.id.btn_add || id == com.obrelor.old.router.R.id.mesh_port_add_rule_btn) {
			// Example: with 7 rules the device picker opens; with 8 a toast shows the limit of 8
			// instead.
			if (ruleList.size()>= 8) {
				CustomToast.ShowCustomToast(Utils.getStringWithArabicNumbers(this, R.string.mesh_setting_port_forwarding_max_rule_tip, 8));
			} else {
				Intent intent = new Intent(this, PortChooseDeviceActivity.class);
				intent.putExtra("rule", (Serializable)ruleList );
				intent.putExtra("wanNum",wanSize);
				startActivity(intent);
			}
		}
	}

	@Override
	public void ErrorHandle(int errorCode) {

	}

	@Override
	public void showPortList(List<G0.PORT_FWD_INFO> list,int wanNum) {
		// When finishing, nothing is updated, and the loading dialog is not hidden here.
		if(isFinishing()){
			return;
		}
		wanSize=wanNum;
		// A fresh list is filled so the activity does not share the presenter's list object.
		ruleList=new ArrayList<>();
		ruleList. addAll(list);
		count = ruleList.size();
		initHeaderView();
		mAdapter. refreshData(ruleList);
		hideLoadingDialog();
	}

	@Override
	public void showError(int errorCode) {
		hideLoadingDialog();
		CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
	}


	@Override
	public void setPresenter(PortListContract.portPresenter presenter) {

	}

	@Override
	public void toNextActivity(Class activity) {

	}

	public class PortListAdapter extends BaseAdapter {
		private List<G0.PORT_FWD_INFO> ruleList;
		private LayoutInflater mInflater;

		public PortListAdapter(Context context, List<G0.PORT_FWD_INFO> msgs) {
			super();
			mInflater = LayoutInflater.from(context);

			this.ruleList = msgs;
		}

		public int getCount() {
			if (ruleList == null) {
				return 0;
			}
			return ruleList.size();
		}

		@Override
		public Object getItem(int position) {
			return ruleList.get(position);
		}

		public void refreshData(List<G0.PORT_FWD_INFO> msgs) {
			this.ruleList = msgs;
			notifyDataSetChanged();
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(com.obrelor.old.router.R.layout.g0_item_port_rule, null);
				holder = new ViewHolder();
				holder.deviceType = (ImageView) convertView.findViewById(com.obrelor.old.router.R.id.device_type);
				holder.deviceName = (TextView) convertView.findViewById(com.obrelor.old.router.R.id.device_name);
				holder.mOtherName = (TextView) convertView.findViewById(com.obrelor.old.router.R.id.dev_other_name);
				holder.deviceIp = (TextView) convertView.findViewById(com.obrelor.old.router.R.id.device_ip);
				holder.outPort = (TextView) convertView.findViewById(com.obrelor.old.router.R.id.device_outer_port);
				holder.inPort = (TextView) convertView.findViewById(com.obrelor.old.router.R.id.device_inner_port);
				holder.deviceProtocal = (TextView) convertView.findViewById(com.obrelor.old.router.R.id.device_port_protocal);
				holder.mWan= (TextView) convertView.findViewById(com.obrelor.old.router.R.id.tv_wan_type);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Ports are turned into strings before setText so the int overload, which expects a
			// resource id, is not called.
			G0.PORT_FWD_INFO info = ruleList.get(position);
			int num;
			String pic ;
			String nickName;
			String ip = info.getIpadr();
			String inPort = info.getInPort() + "";
			String outPort = info.getExtPort() + "";
			int protocal = info.getProtocol();
			String mac=info.getEthaddr();
			num = Utils.getDeviceLogId(mac);
			pic = Utils.getDevTypeNmae(mac);

			// A logo id of 0 means no specific logo, so a generic icon and the formatted type name
			// are shown.
			holder.mOtherName.setVisibility(num == 0 ? View.VISIBLE : View.GONE);
			holder.mOtherName.setText(Utils.getSixFormatName(pic));
			holder.deviceType.setImageResource(num == 0 ? com.obrelor.old.router.R.mipmap.device_logo_other_no_shadow : num);
			nickName = info.getName();
			holder.deviceName.setText(TextUtils.isEmpty(nickName) ? getString(R.string.net_terminal_unknown) : nickName);
			holder.deviceIp.setText(ip);
			holder.inPort.setText(inPort);
			holder.outPort.setText(outPort);

			// The WAN label shows only when the rule names a WAN interface and NetWorkUtils
			// reports a second WAN open. Interface values 0 to 3 are shown as WAN 1 to 4, so 1
			// becomes 2; any other value leaves the text a recycled row already had.
			holder.mWan.setVisibility(info.hasWanInterface()&&NetWorkUtils.getInstence().isWan2Open()?View.VISIBLE:View.GONE);
				if(info.hasWanInterface()){
					switch (info.getWanInterface()){
						case 0:
							holder.mWan.setText(Utils.getStringWithArabicNumbers(PortListActivity.this,R.string.g0_device_wan_num,1));
							break;
						case 1:
							holder.mWan.setText(Utils.getStringWithArabicNumbers(PortListActivity.this,R.string.g0_device_wan_num,2));
							break;
						case 2:
							holder.mWan.setText(Utils.getStringWithArabicNumbers(PortListActivity.this,R.string.g0_device_wan_num,3));
							break;
						case 3:
							holder.mWan.setText(Utils.getStringWithArabicNumbers(PortListActivity.this,R.string.g0_device_wan_num,4));
							break;
					}
				}


			// Unknown protocol codes fall to default and leave the previous text.
			switch (protocal) {
				case TCPUDP:
					holder.deviceProtocal.setText(R.string.define_tcp_udp);
					break;
				case TCP:
					holder.deviceProtocal.setText(R. string.mesh_port_tcp);
					break;
				case UDP:
					holder.deviceProtocal.setText(R. string.mesh_port_udp);
					break;
				default:
					break;
			}
			return convertView;
		}
	}

	/**
	 * Holds a rule row's child views so getView does not repeat findViewById for a recycled row.
	 */
	private final class ViewHolder {
		public TextView deviceName;
		public TextView deviceIp;
		public TextView inPort;
		public TextView outPort;
		public TextView deviceProtocal;
		public ImageView deviceType;
		public TextView mOtherName;
		public TextView mWan;
	}

}

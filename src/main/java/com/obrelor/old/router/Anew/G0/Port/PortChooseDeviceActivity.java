/*
 * Lists the hosts the presenter returns and lets the user pick one as the target of a new port
 * forwarding rule. onCreate reads the rule list and WAN count from the launching intent, binds an
 * adapter that starts empty, and asks the presenter for hosts. showHostList stores the hosts,
 * switches between the list and the empty placeholder, and hands the same list to the adapter.
 * Tapping a row saves its index in position and opens PortRulesActivity with the rules, the WAN
 * count, the chosen host and the ADD op code.
 */
package com.obrelor.old.router.Anew.G0.Port;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.databinding.G0ActivityPortChooseDeviceMappingBinding;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.util.Utils;

import java.io.Serializable;
import java.util.List;

public class PortChooseDeviceActivity extends BaseActivity<PortDevContract.portDevPresenter> implements PortDevContract.portDevView, View.OnClickListener {
	/**
	 * Sent as the "op" extra; PortListActivity sends MODIFY = 1 when it opens an existing rule, so
	 * 0 is the add case.
	 */
	private static final int ADD = 0;

	private G0ActivityPortChooseDeviceMappingBinding mBinding;
	private PortDeviceAdapter mPortDeviceAdapter;
	/**
	 * Stays null until showHostList runs; position indexes into this list.
	 */
	private List<G0.USR_INFO> mHosts;

	private G0.USR_INFO mInfo;
	/**
	 * Reset to -1 each time initHeaderView redraws the host list.
	 */
	private int currentChecked = -1;
	/**
	 * Index of the last tapped row; the next button also reads it, and with no tap it stays 0 and
	 * points at the first host.
	 */
	private int position = 0;
	/**
	 * Taken from the "rule" extra and passed on unchanged to PortRulesActivity.
	 */
	private List<G0.PORT_FWD_LIST> ruleList;
	private int wanSize = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = G0ActivityPortChooseDeviceMappingBinding.inflate(getLayoutInflater());
		setContentView(mBinding.getRoot());
		mBinding.header.btnBack.setVisibility(View.VISIBLE);
		mBinding.header.tvNext.setVisibility(View.GONE);
		mBinding. header.headerTitle.setText(R.string.mesh_setting_port_forwarding_select_device);
		mBinding. header.btnBack.setOnClickListener(this);
		mBinding.header.tvNext.setOnClickListener(this);
		ruleList= (List<G0.PORT_FWD_LIST>) getIntent().getSerializableExtra("rule");
		// A missing "wanNum" extra gives 0.
		wanSize= getIntent().getIntExtra("wanNum",0);
		// mHosts is still null here, so getCount returns 0 and the list stays empty until
		// showHostList calls upData.
		mPortDeviceAdapter = new PortDeviceAdapter(this, mHosts);
		mBinding.meshPortDeviceSelectList.setAdapter(mPortDeviceAdapter);
		// The adapter attaches this callback to each row's container, so taps arrive here and not
		// through the ListView's item listener.
		mPortDeviceAdapter.setmItemClick(new RecyclerItemClick() {
			@Override
			public void onClick(View view, int positionSelected) {
				position = positionSelected;
				toNextActivity(PortRulesActivity.class);
			}
		});
		// The host list is requested only here; the result fills the screen through showHostList.
		presenter.getHostList();
	}


	/**
	 * For an empty host list this also disables the next button and greys its text, so it cannot
	 * index into an empty list.
	 */
	private void initHeaderView() {
		currentChecked = -1;
		// mHosts must be non-null here; showHostList assigns it before calling this method.
		if (mHosts.size() > 0) {
			mBinding. meshPortDeviceSelectList.setVisibility(View.VISIBLE);
			mBinding. meshPortNoDeviceWrap.setVisibility(View.GONE);
		} else {
			mBinding. meshPortDeviceSelectList.setVisibility(View.GONE);
			mBinding. meshPortNoDeviceWrap.setVisibility(View.VISIBLE);
			mBinding. header.tvNext.setEnabled(false);
			mBinding. header.tvNext.setTextColor(getResources().getColor(com.obrelor.old.router.R.color.mesh_btn_save_disabled_color));
		}
	}


	@Override
	protected void initPresenter() {
		presenter = new PortDevPresenter(this);
	}




	public interface RecyclerItemClick{
		void onClick(View v, int position);
	}

	/**
	 * The next branch builds the same intent as toNextActivity from the stored position.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == com.obrelor.old.router.R.id.tv_next) {
			mInfo = mHosts.get(position);
			Intent intent = new Intent(this, PortRulesActivity.class);
			intent.putExtra("rule", (Serializable)ruleList );
			intent.putExtra("INFO", mInfo);
			intent.putExtra("wanNum",wanSize);
			intent.putExtra("op", ADD);
			startActivity(intent);
		} else if (id == com.obrelor.old.router.R.id.btn_back) {
			finish();
		}
	}

	@Override
	public void ErrorHandle(int errorCode) {

	}

	@Override
	public void showHostError(int errorCode) {

	}

	@Override
	public void showHostList(List<G0.USR_INFO> list) {
		// The list is stored even when the activity is finishing; only the view updates are
		// skipped.
		mHosts= list;
		if(isFinishing()){
			return;
		}
		initHeaderView();
		// The adapter and mHosts hold the same list, so a row index is also a valid index into
		// mHosts in toNextActivity.
		mPortDeviceAdapter. upData(mHosts);
	}

	@Override
	public void showError(int errorCode) {
		CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
	}


	@Override
	public void setPresenter(PortDevContract.portDevPresenter presenter) {

	}

	/**
	 * The Class argument is ignored; the target is always PortRulesActivity.
	 */
	@Override
	public void toNextActivity(Class activity) {
		mInfo = mHosts.get(position);
		Intent intent = new Intent(this, PortRulesActivity.class);
		intent.putExtra("rule", (Serializable)ruleList );
		intent.putExtra("wanNum",wanSize);
		intent.putExtra("INFO", mInfo);
		intent.putExtra("op", ADD);
		startActivity(intent);
	}

	public class PortDeviceAdapter extends BaseAdapter {
		private List<G0.USR_INFO> hostInfoList;
		private RecyclerItemClick mItemClick;
		private LayoutInflater mInfalter;

		public PortDeviceAdapter(Context context, List<G0.USR_INFO> hosts) {
			super();
			mInfalter = LayoutInflater.from(context);

			this.hostInfoList = hosts;
		}

		public int getCount() {
			if (hostInfoList == null) {
				return 0;
			}
			return hostInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return hostInfoList.get(position);
		}

		public void upData(List<G0.USR_INFO> list) {
			hostInfoList = list;
			notifyDataSetChanged();
		}


		public long getItemId(int position) {
			return position;
		}

		public void setmItemClick(RecyclerItemClick mItemClick) {
			this.mItemClick = mItemClick;
		}

		/**
		 * Views are inflated once per recycled row and looked up through the ViewHolder kept in
		 * the view's tag.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInfalter.inflate(com.obrelor.old.router.R.layout.mesh_item_port_select_device, null);
				holder = new ViewHolder();
				holder.deviceIp = (TextView) convertView.findViewById(com.obrelor.old.router.R.id.device_ip);
				holder.deviceName = (TextView) convertView.findViewById(com.obrelor.old.router.R.id.device_name);
				holder.deviceType = (ImageView) convertView.findViewById(com.obrelor.old.router.R.id.device_type);
				holder.radio = (RadioButton) convertView.findViewById(com.obrelor.old.router.R.id.mesh_device_select_icon);
				holder.mOtherName = (TextView) convertView.findViewById(com.obrelor.old.router.R.id.dev_other_name);
				holder.item = (LinearLayout) convertView.findViewById(com.obrelor.old.router.R.id.ll_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			G0.USR_INFO userInfo = hostInfoList.get(position);
			String mac = userInfo.getMac();
			// A result of 0 means no specific logo, so a generic icon and the formatted type name
			// are shown; any other value is used directly as the image resource id.
			int num = Utils.getDeviceLogId(mac);
			String deviceName = Utils.getDevTypeNmae(mac);
			String ip = userInfo.getIp();
			if (num == 0) {
				holder.mOtherName.setVisibility(View.VISIBLE);
				holder.mOtherName.setText(Utils.getSixFormatName(deviceName));
				holder.deviceType.setImageResource(com.obrelor.old.router.R.mipmap.device_logo_other_no_shadow);
			} else {
				holder.mOtherName.setVisibility(View.GONE);
				holder.deviceType.setImageResource(num);
			}
			holder.deviceIp.setText(ip);
			// An empty device name is shown as the "unknown terminal" string.
			holder.deviceName.setText(userInfo.getDevName().equals("") ? getString(R.string.net_terminal_unknown) : userInfo.getDevName());
			holder.radio.setVisibility(View.GONE);
			// The listener is set again on every bind, so a recycled row reports its current
			// position and not the one it had first.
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
	 * Holds the row's child views so getView does not repeat findViewById for a recycled row.
	 */
	private class ViewHolder {
		public TextView deviceName;
		public TextView deviceIp;
		public ImageView deviceType;
		public RadioButton radio;
		public TextView mOtherName;
		public LinearLayout item;
	}

}

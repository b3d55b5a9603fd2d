/*
 * Lets the user pick one of three fixed private subnets for the router's LAN and DHCP and sends
 * the choice through the presenter. onCreate builds the fixed list and asks for the current
 * config, and onConfigLoaded then marks the matching row and sets the save button's state. Saving
 * builds a DhcpCfg from lanIp and subnetMask. If the phone was on the router's Wi-Fi at that
 * moment, onSaveSuccess waits a second and then polls for it to rejoin. If it never rejoins, a
 * dialog offers the system Wi-Fi settings.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshDhcp;


import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.protocal.body.Protocal2306Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@Deprecated
public class DhcpActivity extends BaseActivity<DhcpContract.DhcpPresenter> implements
		DhcpContract.DhcpView {
	/**
	 * Current selection, filled by onConfigLoaded or a row tap; while either is empty, tapping
	 * save does nothing.
	 */
	private String lanIp = "";
	private String subnetMask = "";
	/**
	 * SSID recorded in initViews; later compared with the connected network to decide on reconnect
	 * handling and to detect the rejoin.
	 */
	private String wifiName = "";

	@Bind(R.id.dhcp_conflict_ip)
	TextView dhcpConflictIp;
	@Bind(R.id.btn_back)
	ImageButton btnBack;
	@Bind(R.id.tv_save)
	TextView tvSave;
	@Bind(R.id.header_title)
	TextView headerTitle;
	/**
	 * Set in onConfigLoaded when the router's LAN IP equals the IP of a preset row.
	 */
	private boolean ipConflict;
	private DhcpAdapter adapter;
	private ArrayList<HashMap<String, Object>> subnets;
	private Advance.DhcpCfg dhcpCfg;
	/**
	 * Ticks counted by pollNetworkRestart; reset to 0 before each save and whenever polling ends.
	 */
	private int retryCount;
	private ListView listView;
	private WiFiUtil wifiUtil;
	private PopupWindow loadingPopup;
	private Subscription timerSubscription;
	private DialogPlus confirmDialog;
	private DialogPlus breakDialog;
	private int wifiId;
	private String lastIp = "";
	/**
	 * Recomputed on each save tap; true when the phone was on wifiName at that moment.
	 */
	private boolean needsReconnect = true;

	@Override
	public void setPresenter(DhcpContract.DhcpPresenter presenter) {

	}

	@Override
	public void onNetworkError(int errorCode) {

	}

	@Override
	public void onConfigLoaded(Protocal2306Parser config) {
		// Reset first so the loop below alone decides the flag for this config.
		ipConflict = false;
		// The reply may arrive after the user has left; the isFinishing check skips all UI work
		// then.
		if (!this.isFinishing()) {
			// This local shadows the dhcpCfg field, which this method leaves unchanged.
			Advance.DhcpCfg dhcpCfg = config.getDhcpCfg();
			String lanIp = dhcpCfg.getLanip();
			String subnetMask = dhcpCfg.getDhcpmask();
			this.lanIp = lanIp;
			this.subnetMask = subnetMask;
			
			for (HashMap<String, Object> subnet : subnets) {
				String ip = subnet.get("ip").toString();
				if (this.lanIp.equals(ip)) {
					ipConflict = true;
					break;
				}
			}
			
			// Redraws the rows so the radio button of the row whose IP and mask both match becomes
			// checked.
			adapter.notifyDataSetInvalidated();
			
			// With a match, the conflict text is hidden and save is enabled. Without one, the text
			// shows the formatted description, then "/" and the mask, and save stays disabled
			// until a row is tapped.
			if (ipConflict) {
				dhcpConflictIp.setVisibility(View.GONE);
				
				tvSave.setEnabled(true);
				tvSave.setTextColor(getResources().getColor(R.color.mesh_btn_save_color));
			} else {
				dhcpConflictIp.setVisibility(View.VISIBLE);
				
				String descTxt = getString(R.string.mesh_dhcpserver_confict_desc, lanIp);
				String subnetTxt = descTxt + "/" + subnetMask;
				dhcpConflictIp.setText(subnetTxt);
				
				tvSave.setEnabled(false);
				tvSave.setTextColor(getResources().getColor(R.color.mesh_btn_save_disabled_color));
			}
		}
	}

	@Override
	public void navigate(Class activity) {

	}

	@Override
	public void showSaveFailed(int msg) {
		if (!this.isFinishing()) {
			// Removes the saving popup before showing the failure toast.
			PopUtil.hideSavePop();
			CustomToast.ShowCustomToast(R.string.mesh_toast_fialed);
		}
	}

	@Override
	public void onSaveSuccess() {
		if (!this.isFinishing()) {
			// The phone was not on the router's Wi-Fi when saving, so there is no reconnect wait
			// and the popup just switches to the success text, passing true.
			if (!needsReconnect) {
				PopUtil.changPopContent(true, R.string.normal_pop_save_success);
				return;
			}
			PopUtil.changPopContent(false, R.string.normal_pop_save_success);
			// After one second the reconnect popup replaces the success text and polling starts;
			// the finishing check covers the activity closing during that second.
			Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
				@Override
				public void call(Long aLong) {
					if (DhcpActivity.this.isFinishing()) return;
					loadingPopup = PopUtil.showSavePop(mContext, R.string.mesh_setting_wifi_reconnect);
					pollNetworkRestart();
				}
			});
		}
	}

	// Polls every 3 seconds until the phone is back on the router's Wi-Fi, giving up after 7 tries
	private void pollNetworkRestart() {
		// Worked timing: retryCount starts at 0, so the ticks at 3 s and 6 s only count it up to
		// 2. From the 9 s tick on, network and SSID are checked. If none matches, the 24 s tick
		// finds retryCount at 7, stops polling, hides the popup and shows the reconnect dialog.
		timerSubscription = Observable.interval(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
			@Override
			public void call(Long aLong) {
				if (!DhcpActivity.this.isFinishing()) {
					if (retryCount < 7) {
						if (retryCount >= 2 && Utils.isNetworkAvailable(mContext) &&
								WiFiUtil.isWifiConnected(mContext, wifiName)) {
							// Stopping the interval keeps later ticks from counting on; retryCount
							// is reset so the next save starts from zero.
							if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
								timerSubscription.unsubscribe();
							}
							retryCount = 0;
							PopUtil.changPopContent(true, R.string.mesh_trouble_network_success);
							return;
						}
						retryCount++;
						return;
					}
					if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
						timerSubscription.unsubscribe();
					}
					retryCount = 0;
					PopUtil.hideSavePop();
					showBreakConnectDialog();
				}
			}
		}, new Action1<Throwable>() {
			// On an error the popup is removed and the interval stopped, without showing the
			// reconnect dialog.
			@Override
			public void call(Throwable throwable) {
				PopUtil.hideSavePop();
				if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
					timerSubscription.unsubscribe();
				}
			}
		});
	}

	@Override
	public void onProgress(int totalPkg) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mesh_activity_dhcpserver);
		// Binding comes before initViews, which uses the bound header views.
		ButterKnife.bind(this);

		initViews();

		// Created after initViews has filled subnets, because getCount reads that list.
		adapter = new DhcpAdapter(this);
		listView = (ListView) findViewById(R.id.mesh_dhcpserver_list);
		listView.setAdapter(adapter);

		// Requested last because onConfigLoaded iterates subnets and invalidates the adapter, both
		// set up above.
		presenter.getDhcpCfg();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initViews() {
		btnBack.setVisibility(View.VISIBLE);

		tvSave.setVisibility(View.VISIBLE);

		headerTitle.setText(R.string.mesh_dhcpserver_title);

		// The SSID at screen start is what all later Wi-Fi checks compare against.
		wifiName = NetWorkUtils.getInstence().getmSsid();
		wifiUtil = new WiFiUtil(mContext);
		wifiId = wifiUtil.getNetworkId();

		loadSubnets();
	}

	/**
	 * List positions index this list directly in selectSubnet and the adapter, so this order is
	 * the display order; each map holds strings under "ip" and "mask".
	 */
	private void loadSubnets() {
		subnets = new ArrayList<>();

		HashMap<String, Object> classASubnet = new HashMap<>();
		classASubnet.put("ip", "10.0.0.1");
		classASubnet.put("mask", "255.0.0.0");

		subnets.add(classASubnet);

		HashMap<String, Object> classBSubnet = new HashMap<>();
		classBSubnet.put("ip", "172.16.0.1");
		classBSubnet.put("mask", "255.240.0.0");

		subnets.add(classBSubnet);

		HashMap<String, Object> classCSubnet = new HashMap<>();
		classCSubnet.put("ip", "192.168.5.1");
		classCSubnet.put("mask", "255.255.255.0");

		subnets.add(classCSubnet);
	}

	@Override
	protected void initPresenter() {
		presenter = new DhcpPresenterImpl(this);
	}

	@OnItemClick(R.id.mesh_dhcpserver_list)
	public void onItemClick(int position) {

		selectSubnet(position);

		// Any row tap makes the selection savable, even when onConfigLoaded had disabled save.
		if (!tvSave.isEnabled()) {
			tvSave.setEnabled(true);

			tvSave.setTextColor(getResources().getColor(R.color.mesh_btn_save_color));
		}
	}

	private void selectSubnet(int position) {
		// Both values come from the same row, so the adapter then checks exactly that row.
		lanIp = subnets.get(position).get("ip").toString();
		subnetMask = subnets.get(position).get("mask").toString();

		adapter.notifyDataSetInvalidated();
	}

	@OnClick({R.id.btn_back, R.id.tv_save})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_back:
				this.finish();
				break;
			case R.id.tv_save:
				// Nothing happens until a loaded config or a row tap has filled both values.
				if (!lanIp.equals("") && !subnetMask.equals("")) {
					retryCount = 0;
					// On the router's Wi-Fi, a confirm dialog comes first and success later
					// triggers the reconnect wait; off it, the save is sent at once under a saving
					// popup.
					needsReconnect = WiFiUtil.isWifiConnected(mContext, wifiName);
					if (!needsReconnect) {
						loadingPopup = PopUtil.showSavePop(mContext, R.string.normal_pop_saving);
						sendDhcpConfig();
					} else {
						showSaveDialog();
					}
				}
				break;
			default:
				break;
		}
	}

	public void showSaveDialog() {
		// Built on first use and reused for later saves.
		if (confirmDialog == null) {
			View dialogView = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_bottom_selecte,
					null);
			TextView dialogContent = (TextView) dialogView.findViewById(R.id.dialog_title);
			dialogContent.setText(R.string.mesh_dhcp_modify_dialog_content);
			TextView confirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
			confirm.setText(R.string.mesh_internet_setting_dialog_confirm);
			confirmDialog = DialogPlus.newDialog(mContext).setContentHolder(new ViewHolder(dialogView)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final DialogPlus dialogPlus, View view) {
					switch (view.getId()) {
						case R.id.tv_confirm:
							dialogPlus.dismiss();
							// Confirm shows the saving popup and then sends; cancel only closes
							// the dialog.
							loadingPopup = PopUtil.showSavePop(mContext, R.string.normal_pop_saving);
							sendDhcpConfig();
							break;
						case R.id.tv_cancel:
							dialogPlus.dismiss();
							break;
					}
				}
			}).create();
		}
		confirmDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Dismisses the popup and stops polling so no tick runs against the destroyed screen.
		if(loadingPopup != null){
			loadingPopup.dismiss();
		}
		if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
			timerSubscription.unsubscribe();
		}
	}

	private void sendDhcpConfig() {
		// The timestamp is the phone's current time in milliseconds; the built config is stored in
		// dhcpCfg and handed to the presenter.
		dhcpCfg = Advance.DhcpCfg.newBuilder().setLanip(lanIp)
				.setDhcpmask(subnetMask).setTimestamp(System.currentTimeMillis())
				.build();
		presenter.setDhcpCfg(dhcpCfg);
	}

	private void showBreakConnectDialog() {
		// Built once and reused; the text shows the SSID recorded at start, when the layout has
		// that view.
		if (breakDialog == null) {
			View dialogView = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_break_connect,
					null);
			TextView content = (TextView) dialogView.findViewById(R.id.tv_dialog_name);
			if (content != null) {
				content.setText(wifiName);
			}
			breakDialog = DialogPlus.newDialog(mContext).setCancelable(true).setGravity(Gravity.CENTER)
					.setContentHolder(new ViewHolder(dialogView))
					.setContentBackgroundResource(R.drawable.ms_down_load_bg).setMargin(Utils.dip2px(mContext, 38), 0,
							Utils.dip2px(mContext, 38), 0).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(DialogPlus dialogPlus, View view) {
					// The connect button opens the system Wi-Fi settings; any other click only
					// dismisses.
					switch (view.getId()) {
						case R.id.btn_dialog_connect:
							startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
							dialogPlus.dismiss();
							break;
						default:
							dialogPlus.dismiss();
							break;
					}
				}
			}).create();
		}

		// Shown 1.2 s later on the main thread, after the caller has already hidden the popup.
		Observable.timer(1200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
			@Override
			public void call(Long aLong) {
				breakDialog.show();
			}
		});
	}

	/**
	 * Row views cached in each row's tag so recycled rows skip findViewById.
	 */
	public final class DhcpItemHolder {
		public TextView ipView;
		public TextView maskView;
		public RadioButton checkBox;
	}

	private class DhcpAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public DhcpAdapter(Context context) {

			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return subnets.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the subnet map; code that needs the data indexes
			// subnets.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			DhcpItemHolder holder = null;

			// A recycled row reuses the holder in its tag; a new row is inflated and tagged.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.mesh_item_dhcpserver_net, null);
				holder = new DhcpItemHolder();

				holder.ipView = (TextView) convertView.findViewById(R.id.mesh_item_dhcp_ip);
				holder.maskView = (TextView) convertView.findViewById(R.id.mesh_item_dhcp_mask);
				holder.checkBox = (RadioButton) convertView
						.findViewById(R.id.mesh_radio_btn_collect_net);

				convertView.setTag(holder);
			} else {
				holder = (DhcpItemHolder) convertView.getTag();
			}

			String ip = subnets.get(position).get("ip").toString();
			String mask = subnets.get(position).get("mask").toString();

			holder.ipView.setText(ip);
			holder.maskView.setText(mask);

			if (lanIp.equals(ip) && subnetMask.equals(mask)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}

			return convertView;
		}
	}
}

/*
 * Shows the SIM and mobile-data card as a RecyclerView item. The owner passes SIM status to
 * bind4G07View, which chooses between the data panel, a loading spinner and an error panel with a
 * clickable tip. The owner passes usage figures to updateMobileDate, which fills the circle
 * progress, the signal icon and the limit warning. Tip links open related screens or, when no SIM
 * is found, ask the owner to refresh through IRefreshListener and ignore status for one second.
 * The isRefresh flag and the clickable-text helpers, built on first use, are the state these calls
 * share.
 */
package com.obrelor.old.router.Anew.ConnectSim;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.MobileData.MobileDataActivity;
import com.obrelor.old.router.Anew.MobileInternet.MobileInternetActivity;
import com.obrelor.old.router.Anew.SimPin.SimPinActivity;
import com.obrelor.old.router.util.NewUtils;
import com.obrelor.old.router.view.CircleProgressView;
import com.obrelor.old.router.view.RotateImageView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class ConnectSimViewHolder extends RecyclerView.ViewHolder implements ConnectSimContract.IView {
	private final static String TAG = "ConnectSimViewHolder";

	@BindView(R.id.tv_sim_detect_tip)
	TextView mTvTip;

	private ConnectSimContract.IPresenter presenter;

	private Context mContext;

	@BindView(R.id.header_layout)
	LinearLayout mHeaderLayout;
	@BindView(R.id.iv_profile_strength)
	ImageView mIvStrength;
	@BindView(R.id.tv_profile_name)
	TextView mTvName;
	@BindView(R.id.tv_profile_mode)
	TextView mTvModel;
	@BindView(R.id.sim_mobile_data_layout)
	LinearLayout mDataLayout;
	@BindView(R.id.tv_sim_detect_result)
	TextView mTvResult;
	@BindView(R.id.iv_sim_detect_result)
	ImageView mIvResult;
	@BindView(R.id.sim_status_error_layout)
	LinearLayout mStatusErrorLayout;
	@BindView(R.id.riv_loading)
	RotateImageView mRotateImageView;
	@BindView(R.id.tv_connecting)
	TextView mTvConnecting;
	@BindView(R.id.tv_mobile_data_limit_tip)
	TextView mTvMobileDataLimit;
	@BindView(R.id.circle_progress)
	CircleProgressView mCircleProgress;
	@BindView(R.id.loading_layout)
	RelativeLayout mLoadingLayout;

	/**
	 * Each helper is built the first time its status case runs and is then reused. showNetError
	 * and the default status case share connectFailClick, so whichever runs first sets its
	 * handler.
	 */
	MyClickText connectFailClick;
	MyClickText noSimClick;
	MyClickText pinLockedClick;
	MyClickText pukLockedClick;
	/**
	 * True for one second after the no-SIM refresh link is tapped; while it is set, bind4G07View
	 * ignores incoming status.
	 */
	private boolean isRefresh;

	private IRefreshListener mRefreshListener;


	public ConnectSimViewHolder(View itemView, Context context) {
		super(itemView);
		mContext = context;
		presenter = new ConnectSimPresenter(this);
		// Binding has to come before the next lines, which use bound views; the spinner stays
		// visible until a status arrives.
		ButterKnife.bind(this, itemView);
		mCircleProgress.setListener(this::onClick);
		mRotateImageView.setVisibility(View.VISIBLE);
	}

	/**
	 * Runs when the circle progress is tapped and opens the mobile data screen.
	 */
	public void onClick(View v) {
		mContext.startActivity(new Intent(mContext, MobileDataActivity.class));
	}

	/**
	 * Sets the network-error icon and text, plus a tip that links to the mobile internet settings.
	 * It then hides the spinner and the data panel and shows the error panel.
	 */
	private void showNetError() {
		mIvResult.setImageResource(R.mipmap.ic_net_connect_fail);
		mTvResult.setText(R.string.main_menu_sim_net_error_result);
		if (connectFailClick == null) {
			connectFailClick = new MyClickText(mContext,mTvTip,R.string.main_menu_sim_net_error_status_tip,R.string.main_menu_sim_net_error_status_tip_click);
			connectFailClick.setUnderline(false).setColor(R.color.sim_error_click_text_color).setItextClick(new MyClickText.ItextClick() {
				@Override
				public void myClick() {
					LogUtil.d(TAG, "Internet Setting");
					Intent intent = new Intent(mContext, MobileInternetActivity.class);
					mContext.startActivity(intent);
				}
			});
		}
		// Runs on every call, not only after the helper is built, because the other status cases
		// also write to mTvTip.
		connectFailClick.update();
		hideLoading();
		mDataLayout.setVisibility(View.GONE);
		mStatusErrorLayout.setVisibility(View.VISIBLE);
	}

	private void hideLoading() {
		mLoadingLayout.setVisibility(View.GONE);
		mRotateImageView.setVisibility(View.GONE);
		mRotateImageView.StopAnimator();
		mTvConnecting.setVisibility(View.GONE);
	}

	/**
	 * Drops a null status and any status that arrives during the one-second refresh window.
	 * Otherwise sta 0 and 5 show the data panel and every other value shows the error panel.
	 * Within 0 and 5, the connect status picks the net-error panel (status 1 with statistics off),
	 * a connecting spinner (status 2) or the plain data view.
	 */
	public void bind4G07View(UcMWan.proto_sim_status sim_status) {
		if (sim_status == null || isRefresh)
			return;
		isRefresh = false;
		LogUtil.d(TAG, "Connect sim sta:" + sim_status.getSta());
		// Panel visibility is set here first; showNetError and the connecting branch later
		// override it.
		boolean isShowMobileData = sim_status.getSta() == 0 || sim_status.getSta() == 5;
		mDataLayout.setVisibility(isShowMobileData ? View.VISIBLE : View.GONE);
		mStatusErrorLayout.setVisibility(isShowMobileData ? View.GONE : View.VISIBLE);
		mTvConnecting.setVisibility(View.GONE);
		switch (sim_status.getSta()) {
			case 0:
			case 5:
				int connectStatus = sim_status.getStatus();
				int statistics = sim_status.getStatisticsSwitch();
				// For example, status 1 with statistics switch 0 swaps the data panel for the
				// error panel even though sta is 0 or 5.
				if (connectStatus == 1 && statistics == 0) {
					showNetError();
				} else if (connectStatus == 2) {
					mLoadingLayout.setVisibility(View.VISIBLE);
					mRotateImageView.setVisibility(View.VISIBLE);
					mRotateImageView.StartAnimator();
					mTvConnecting.setVisibility(View.VISIBLE);
					mDataLayout.setVisibility(View.GONE);
					mTvConnecting.setText(R.string.mesh_setting_add_node_manual_connecting_android);
				} else {
					hideLoading();
				}
				break;
			// Sta 1 shows the no-SIM icon and a tip whose link starts a refresh.
			case 1:
				LogUtil.d(TAG, "no sim");
				hideLoading();
				mIvResult.setImageResource(R.mipmap.ic_detect_no_sim);
				mTvResult.setText(R.string.sim_guide_detect_no_card_result);
				if (noSimClick == null) {
					noSimClick = new MyClickText(mContext,mTvTip,R.string.main_menu_no_sim_status_tip,R.string.main_menu_no_sim_status_tip_click);
					noSimClick.setUnderline(false).setColor(R.color.sim_error_click_text_color).setItextClick(new MyClickText.ItextClick() {
						@Override
						public void myClick() {
							LogUtil.d(TAG, "refresh...");
							// Hides both panels and spins the loader while the owner re-reads
							// status. isRefresh blocks bind4G07View for 1000 ms, so a status that
							// arrives in that time does not replace the spinner.
							mDataLayout.setVisibility(View.GONE);
							isRefresh = true;
							Observable.timer(1000, TimeUnit.MILLISECONDS).subscribe(aLong -> isRefresh = false);
							mStatusErrorLayout.setVisibility(View.GONE);
							mLoadingLayout.setVisibility(View.VISIBLE);
							mRotateImageView.setVisibility(View.VISIBLE);
							mRotateImageView.StartAnimator();
							// With no listener registered the spinner still shows, but no refresh
							// is requested.
							if (mRefreshListener != null)
								mRefreshListener.onRefresh();
						}
					});
				}
				noSimClick.update();
				LogUtil.d(TAG, "no sim");
				break;
			// Sta 2 sets a plain tip with no link, unlike sta 3 and 4.
			case 2:
				hideLoading();
				mIvResult.setImageResource(R.mipmap.ic_detect_sim_locked);
				mTvResult.setText(R.string.sim_guide_detect_sim_blocked_result);
				mTvTip.setText(R.string.main_menu_sim_pin_blocked_status_tip);
				break;
			// Sta 3 links to the PIN screen with KEY_FROM_MAIN set to true; sta 4 opens the same
			// screen without that extra.
			case 3:
				hideLoading();
				mIvResult.setImageResource(R.mipmap.ic_detect_sim_locked);
				mTvResult.setText(R.string.sim_guide_detect_pin_locked_result);
				if (pinLockedClick == null) {
					pinLockedClick = new MyClickText(mContext,mTvTip,R.string.main_menu_sim_pin_locked_status_tip,R.string.main_menu_sim_pin_locked_status_tip_click);
					pinLockedClick.setUnderline(false).setColor(R.color.sim_error_click_text_color).setItextClick(new MyClickText.ItextClick() {
						@Override
						public void myClick() {
							LogUtil.d(TAG, "unlock PIN");
							Intent intent = new Intent(mContext, SimPinActivity.class);
							intent.putExtra("KEY_FROM_MAIN", true);
							mContext.startActivity(intent);
						}
					});
				}
				pinLockedClick.update();
				break;
			case 4:
				hideLoading();
				mIvResult.setImageResource(R.mipmap.ic_detect_sim_locked);
				mTvResult.setText(R.string.sim_guide_detect_puk_locked_result);
				if (pukLockedClick == null) {
					pukLockedClick = new MyClickText(mContext,mTvTip,R.string.main_menu_sim_puk_locked_status_tip,R.string.main_menu_sim_puk_locked_status_tip_click);
					pukLockedClick.setUnderline(false).setColor(R.color.sim_error_click_text_color).setItextClick(new MyClickText.ItextClick() {
						@Override
						public void myClick() {
							LogUtil.d(TAG, "unlock PUK");
							Intent intent = new Intent(mContext, SimPinActivity.class);
							mContext.startActivity(intent);
						}
					});
				}
				pukLockedClick.update();
				break;
			// Any other sta, such as 6 or a negative value, gets the net-error icon, text and link
			// in the error panel that was already shown above.
			default:
				hideLoading();
				mIvResult.setImageResource(R.mipmap.ic_net_connect_fail);
				mTvResult.setText(R.string.main_menu_sim_net_error_result);
				if (connectFailClick == null) {
					connectFailClick = new MyClickText(mContext,mTvTip,R.string.main_menu_sim_net_error_status_tip,R.string.main_menu_sim_net_error_status_tip_click);
					connectFailClick.setUnderline(false).setColor(R.color.sim_error_click_text_color)
							.setItextClick(new MyClickText.ItextClick() {
								@Override
								public void myClick() {
									LogUtil.d(TAG, "Internet Setting");
									Intent intent = new Intent(mContext, MobileInternetActivity.class);
									mContext.startActivity(intent);
								}
							});
				}
				connectFailClick.update();
				break;
		}
	}

	/** As updateMobileDate(data), while the SIM state (0 or 5) shows the data. */
	public void updateMobileDate(MobileLteData mobileLteData, UcMWan.proto_sim_status simStatus) {
		// A null status is not filtered out, so the data is shown just as it would be for sta 0 or
		// 5.
		if (simStatus != null && simStatus.getSta() != 0 && simStatus.getSta() != 5) {
			return;
		}
		updateMobileDate(mobileLteData);
	}

	public void updateMobileDate(MobileLteData mobileLteData) {
		LogUtil.d(TAG, "updateMobileDate:" + mobileLteData);
		if (mobileLteData == null) {
			return;
		}

		// getNumber's result is read as the number in element 0 and its unit in element 1; only
		// the allowance's unit is checked.
		String[] numberUsed = NewUtils.getNumber(mobileLteData.getUsed());
		String used = numberUsed[0];
		String[] numberAllowance = NewUtils.getNumber(mobileLteData.getAllowance());
		String allowance = numberAllowance[0];
		String unit = numberAllowance[1];
		// A GB allowance is scaled by 1024 before it is compared with used; for example "2" GB
		// becomes "2048.0".
		if ("GB".equalsIgnoreCase(unit)) {
			allowance = String.valueOf(Float.parseFloat(allowance) * 1024);
		}
		// The limit warning shows when the limit switch is on and used is not below the allowance;
		// for example, used 2048 against an allowance of 2048 shows it. With the switch off it
		// never shows.
		mTvMobileDataLimit.setVisibility(mobileLteData.isLimit() && !(Float.parseFloat(used) < Float.parseFloat(allowance)) ? View.VISIBLE : View.GONE);
		mTvModel.setText(mobileLteData.getNetwork());
		mTvName.setText(mobileLteData.getCarrier());

		// Inverts the signal value and keeps its low two bits, which gives 0 to 3: 0 becomes 3, 1
		// becomes 2, 3 becomes 0 and 4 wraps to 3. The result selects the ic_sim_signal_N mipmap
		// by name.
		int signalCount = ~mobileLteData.getSingle();
		signalCount = signalCount & 0x03;
		// getIdentifier returns 0 when no mipmap with that name exists.
		int iconId = mContext.getResources().getIdentifier("ic_sim_signal_" + signalCount,
				"mipmap", mContext.getPackageName());
		mIvStrength.setImageResource(iconId);

		mCircleProgress.setAllowance(NewUtils.convertByteMaxWith6(mobileLteData.getAllowance()));
		mCircleProgress.setUsed(NewUtils.convertByteMaxWith3(mobileLteData.getUsed()));
		mCircleProgress.showAllowance(mobileLteData.isLimit());
		mCircleProgress.updateProgress();
		String usage = mobileLteData.getUsageAlert();
		float range = 100;
		// A usage alert such as "80%" sets the range to 80; a value without a trailing percent
		// sign keeps the default of 100.
		if (usage.endsWith("%")) {
			range = Float.parseFloat(usage.substring(0, usage.length() - 1));
		}
		mCircleProgress.setRange(range);
		// The header is made invisible, keeping its space, when the circle reports a positive
		// status, unless the data status is 0x03.
		mHeaderLayout.setVisibility(mCircleProgress.getStatus() > 0 &&
				mobileLteData.getStatus() != 0x03 ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public void getMobileDataSuccess(MobileLteData lteData) {
		LogUtil.d(TAG, "getMobileDataSuccess:" + lteData);
	}

	@Override
	public void setPresenter(ConnectSimContract.IPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void ErrorHandle(int respcode) {

	}

	@Override
	public void toNextActivity(Class Activity) {

	}

	/**
	 * The listener is called when the no-SIM tip's link is tapped, to ask for status again.
	 */
	public void setRefreshListener(IRefreshListener refreshListener) {
		mRefreshListener = refreshListener;
	}

	public interface IRefreshListener {

		void onRefresh();
	}
}

/*
 * Drives the router dashboard screen: it shows upload and download speeds, WAN connection status,
 * any WAN error message, one of three status animations, and a grid of feature buttons that open
 * other screens. Setup runs in onCreate, which loads the animations, builds the no-device dialog,
 * binds the views and registers a connectivity receiver. Router data flows in through
 * applyRouterStatus, which formats the speeds and turns the WAN state and error code into the
 * static netState and the statusType field. refreshStatusView then turns netState into status text
 * and statusType into the failed, connecting or networking visuals. netState is static, so it is
 * shared by every instance; bindViews seeds it from the intent and onClick reads it.
 */
package com.obrelor.router.app.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obrelor.old.router.Anew.SignalStrength.SignalStrengthActivity;
import com.obrelor.router.app.R;
import com.obrelor.router.app.core.model.RouterInfo;
import com.obrelor.router.app.core.model.RouterState;
import com.obrelor.router.app.util.AppManager;
import com.obrelor.router.app.util.ConfirmDialogUtils;
import com.obrelor.router.app.util.ToastUtil;
import com.obrelor.router.app.view.InputDialog;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Timer;

public class MainActivityTwo extends BaseActivity implements View.OnClickListener {
	static int sRetryCount = 0;
	private static boolean sFirstRun = false;
	/**
	 * Status code read by refreshStatusView and onClick. The shown code assigns values 0 to 6, and
	 * refreshStatusView has branches only for 0 through 5. bindViews first sets it from the
	 * "detectState" intent extra, defaulting to 0.
	 */
	static int netState;
	RouterInfo routerInfo;
	InputDialog netSetDialog;
	/**
	 * Both this timer and pollTimer are cancelled and cleared in onStop.
	 */
	Timer refreshTimer;
	Timer pollTimer;

	InputDialog noDeviceDialog;

	InputDialog loginDialog;
	InputDialog loginAgainDialog;
	private Intent troubleshootIntent;
	private ImageView settingButton;
	private ImageView accountButton;
	private LinearLayout guestWifiButton;
	private LinearLayout parentControlButton;
	private LinearLayout energySaveButton;
	private LinearLayout preventLoiterButton;
	private LinearLayout signalOptimizeButton;
	private LinearLayout securityDetectionButton;
	private ImageView guestWifiImage;
	private ImageView signalOptimizeImage;
	private ImageView securityDetectionImage;
	private TextView guestWifiText;
	private TextView signalOptimizeText;
	private TextView securityDetectionText;
	private TextView errorInfoText;
	Dialog dialog;
	private FrameLayout successFrame;
	private FrameLayout networkingFrame;
	private FrameLayout displayFrame;
	private LinearLayout wifiSpeedLayout;
	ScrollView actionScrollView;
	LinearLayout routerSettingsLayout;
	private ImageView connectedOne;
	private ImageView connectedTwo;
	private ImageView connectedThree;
	private ImageView connectedFour;
	private ImageView connectedFive;
	private ImageView pointOne;
	private ImageView pointTwo;
	private ImageView pointThree;
	ImageView scaleCircle;
	ImageView scaleCircleOne;
	ImageView scaleCircleTwo;
	private TextView headerTitleText;
	private TextView wanStateText;
	private TextView displayOneText;
	TextView displayTwoText;
	private ImageView networkSuccessIcon;
	private ImageView failedImage;
	private ImageView rotatingImage;
	private ImageView networkingBgImage;
	private TextView downloadRateText;
	private TextView uploadRateText;
	private TextView downloadUnitText;
	private TextView uploadUnitText;
	private View mainFrameView;
	private Animation point1Anim;
	private Animation point2Anim;
	private Animation point3Anim;
	private Animation point4Anim;
	private Animation point5Anim;
	private Animation rotateOptimizeAnim;
	private boolean loaded = false;
	private int counter = 0;
	/**
	 * True when the router reports its speed unit as "b". It selects the bit-based unit labels,
	 * and it makes applyRouterStatus multiply byte counts by 8. It keeps its previous value when
	 * no router info is available.
	 */
	private boolean useBitRate;
	/**
	 * Copy of the reported WAN state. applyRouterStatus forces it to -1 whenever the WAN error
	 * code is nonzero.
	 */
	private int wanState;
	/**
	 * Selects the visual at the end of refreshStatusView: 1 is the failed image, 2 is the
	 * scaling-circle connecting view and 3 is the rotating networking animation. Any other value
	 * leaves the visuals unchanged.
	 */
	private int statusType;
	private String workMode;

	/**
	 * checkApMode can overwrite this text with a work-mode label. Callers therefore assign it
	 * first, call checkApMode, and only then copy it to displayOneText.
	 */
	private String statusText;
	private boolean apModeFlag;
	private boolean globalParentCtrlEnabled = false;
	boolean preventLoiterEnabled;
	boolean preventLoiterSignEnabled;
	/**
	 * Set only when the status reports networkStatus. It is true when the WAN state is 3 and false
	 * otherwise. In the netState 2 branch of refreshStatusView, together with AP mode, it selects
	 * the wizard tip.
	 */
	private boolean wizardPending = false;
	boolean wasStopped = false;
	boolean shouldRefresh = true;
	/**
	 * Starts true. onResume uses it to choose between checking the login state and refreshing the
	 * view straight away. onClick only navigates while it is true.
	 */
	boolean isLoggedIn = true;
	/**
	 * Set to true only by the netState 3 branch of refreshStatusView. applyRouterStatus reads it
	 * to choose between netState 6 with a status visual and netState 2.
	 */
	boolean isConnecting;
	private boolean isBusy = false;
	boolean hasPendingAction;
	boolean hasPendingUpdate;
	/**
	 * Result of the last checkApMode call. onClick opens feature screens only when it is true and
	 * otherwise shows the work-mode toast.
	 */
	private boolean isApMode;
	public Handler uiHandler = new ScaleAnimHandler(this);
	private ConnectivityReceiver connectivityReceiver;
	private BroadcastReceiver wanChangeReceiver = new WanChangeReceiver(this);
	Animation scaleAnimOne;
	Animation scaleAnimTwo;
	Animation scaleAnimThree;
	/**
	 * The three scale timers are created lazily in showConnectingView and cancelled and set to
	 * null in onPause. A cancelled java.util.Timer cannot schedule new tasks, so a fresh one must
	 * be created each time.
	 */
	private Timer scaleTimerOne;
	private Timer scaleTimerTwo;
	private Timer scaleTimerThree;

	/**
	 * Converts raw counts to K units by dividing by 1024 and chooses the unit labels. For example,
	 * a download of 2097152 gives 2048.0, which exceeds 1000 and becomes 2.0 in the M unit. The
	 * bit conversion happens in the caller, so both branches scale the numbers the same way.
	 */
	private void updateSpeedText(int upload, int download) {
		double downPeed = download / 1024.0d;
		double upPeed = upload / 1024.0d;
		// Rates above 1000 are shown in the next larger unit
		if (this.useBitRate) {
			if (downPeed > 1000.0d) {
				downPeed /= 1024.0d;
				this.downloadUnitText.setText(R.string.mbps_download);
			} else {
				this.downloadUnitText.setText(R.string.kbps_download);
			}
			if (upPeed > 1000.0d) {
				upPeed /= 1024.0d;
				this.uploadUnitText.setText(R.string.mbps_upload);
			} else {
				this.uploadUnitText.setText(R.string.kbps_upload);
			}
		} else {
			if (downPeed > 1000.0d) {
				downPeed /= 1024.0d;
				this.downloadUnitText.setText(R.string.mb_download);
			} else {
				this.downloadUnitText.setText(R.string.kb_download);
			}
			if (upPeed > 1000.0d) {
				upPeed /= 1024.0d;
				this.uploadUnitText.setText(R.string.mb_upload);
			} else {
				this.uploadUnitText.setText(R.string.kb_upload);
			}
		}
		// The pattern always prints one decimal place and at least one integer digit. For example,
		// 0.5 prints as "0.5" and 1023.96 prints as "1024.0".
		DecimalFormat df = new DecimalFormat("#0.0");
		// A rate that rounds to zero is shown as a plain "0". For example, 40 bytes gives 0.039,
		// which formats as "0.0" and is then shown as "0".
		if (df.format(downPeed).equals("0.0")) {
			this.downloadRateText.setText("0");
		} else {
			this.downloadRateText.setText(df.format(downPeed));
		}
		if (df.format(upPeed).equals("0.0")) {
			this.uploadRateText.setText("0");
		} else {
			this.uploadRateText.setText(df.format(upPeed));
		}
	}

	private void handleWanStatus(WanStatus wanStatus) {
		// Requests a fresh status. The callback receives the given WanStatus along with this
		// activity.
		this.routerApi.requestStatus(new WanStatusCallback(this, wanStatus));
	}

	private void loadDeviceState(RouterState deviceState) {
		// Passes the device value from the status to ConfirmDialogUtils.loadDevice. The error
		// callback also receives the whole state object.
		ConfirmDialogUtils.loadDevice(this.context, deviceState.device.value, new DeviceCallback(this), new DeviceErrorCallback(this, deviceState));
	}

	/**
	 * The dialog is dismissed before its text is read. Login always uses the fixed user "admin",
	 * and the dialog itself is handed to the callback.
	 */
	void loginWithDialog(InputDialog inputDialog) {
		inputDialog.dismiss();
		String pwd = inputDialog.getInputText();
		String user = "admin";
		this.routerApi.login(user, pwd, new DialogLoginCallback(this, inputDialog));
	}

	/**
	 * Linear scan that stops at the first service whose class name equals serviceClassName. An
	 * empty list returns false.
	 */
	private boolean isServiceRunning(List<ActivityManager.RunningServiceInfo> serviceList, String serviceClassName) {
		boolean isRunning = false;
		int i = 0;
		while (true) {
			if (i >= serviceList.size()) {
				break;
			} else if (serviceClassName.equals(serviceList.get(i).service.getClassName())) {
				isRunning = true;
				break;
			} else {
				i++;
			}
		}
		return isRunning;
	}

	/**
	 * Stores the speed unit, updates the rate texts and the error line, and turns the WAN state
	 * into netState and statusType. It does not redraw the status visuals itself; those change
	 * only when refreshStatusView reads the fields set here.
	 */
	final void applyRouterStatus(RouterState deviceState) {
		RouterInfo ri = AppState.getRouterInfo();
		// If the router info or its speedUnit is missing, useBitRate keeps whatever it held
		// before.
		if (!(ri == null || ri.speedUnit == null)) {
			this.useBitRate = ri.speedUnit.equals("b");
		}
		// Byte counts are multiplied by 8 to get bits before scaling. For example, an upload of
		// 1000 becomes 8000, which divides to 7.8125 and is shown as "7.8" with the K bit-rate
		// label.
		if (this.useBitRate) {
			updateSpeedText(deviceState.speed.upload * 8, deviceState.speed.download * 8);
		} else {
			updateSpeedText(deviceState.speed.upload, deviceState.speed.download);
		}

		// Runs before the state mapping, so the error line is refreshed on every status. It also
		// stores the code in troubleshootIntent.
		showErrorCode(deviceState.wan.errorCode);

		String notLink = getString(R.string.disconnected);
		String hasConnect = getString(R.string.connecting);
		String wanConnected = getString(R.string.connected);
		// With networkStatus set, the network_* variants of the three labels are used, and
		// wizardPending is recalculated. Without it, wizardPending keeps its previous value.
		if (deviceState.networkStatus) {
			notLink = getString(R.string.network_disconnected);
			hasConnect = getString(R.string.network_connecting);
			wanConnected = getString(R.string.network_connected);
			if (deviceState.wan.state == 3) {
				this.wizardPending = true;
			} else {
				this.wizardPending = false;
			}
		}
		this.wanState = deviceState.wan.state;
		// A WAN error code overrides the reported connection state
		if (deviceState.wan.errorCode != 0) {
			this.wanState = -1;
		}
		// Mapping: -1 gives netState 6 with the failed visual. 0 gives the no-cable message and
		// netState 1. States 1, 2 and 3 give netState 6 with statusType 1, 3 or 2 while
		// isConnecting is true, and netState 2 otherwise. Any other state leaves netState
		// unchanged.
		switch (this.wanState) {
		case -1:
			netState = 6;
			this.wanStateText.setText("");
			this.statusText = "";
			// Called between setting statusText and showing it, so an apclient or wisp router
			// shows its mode label instead of the empty text.
			checkApMode();
			this.displayOneText.setText(this.statusText);
			this.displayTwoText.setVisibility(View.INVISIBLE);
			this.statusType = 1;
			break;
		case 0:
			this.wanStateText.setText("");
			this.errorInfoText.setText(getString(R.string.no_cable));
			this.errorInfoText.setVisibility(View.VISIBLE);
			// troubleshootIntent's flags hold the last WAN error code, which showErrorCode sets.
			// Here they are reset to 0 for the no-cable case.
			this.troubleshootIntent.setFlags(0);
			netState = 1;
			break;
		case 1:
			this.wanStateText.setText(notLink);
			if (this.isConnecting) {
				netState = 6;
				this.statusText = notLink;
				checkApMode();
				this.displayOneText.setText(this.statusText);
				this.displayTwoText.setVisibility(View.INVISIBLE);
				this.statusType = 1;
				break;
			} else {
				netState = 2;
				break;
			}
		case 2:
			if (this.isConnecting) {
				netState = 6;
				this.wanStateText.setText(hasConnect);
				this.displayOneText.setText(hasConnect);
				this.displayTwoText.setVisibility(View.INVISIBLE);
				this.statusType = 3;
				break;
			} else {
				netState = 2;
				break;
			}
		case 3:
			if (this.isConnecting) {
				netState = 6;
				this.wanStateText.setText(wanConnected);
				this.statusText = wanConnected;
				checkApMode();
				this.displayOneText.setText(this.statusText);
				this.displayTwoText.setVisibility(View.INVISIBLE);
				this.statusType = 2;
				break;
			} else {
				netState = 2;
				break;
			}
		}
		// Stored so that onClick can pass it to the parental-controls screen as the
		// "global_parent_ctrl_enable" extra.
		this.globalParentCtrlEnabled = deviceState.parentControl;
	}

	/**
	 * Returns true and shows the error line for any nonzero code. A code of 0 clears the text and
	 * hides the line.
	 */
	private boolean showErrorCode(int errorCode) {
		boolean flag = false;
		if (errorCode != 0) {
			this.errorInfoText.setVisibility(View.VISIBLE);
			// Stores the code in the troubleshooter intent's flags. Tapping err_info starts that
			// same intent in onClick.
			this.troubleshootIntent.setFlags(errorCode);
			// Each listed code selects its matching message string.
			switch (errorCode) {
			case 546:
				this.errorInfoText.setText(getString(R.string.unknow_error));
				break;
			case 547:
				this.errorInfoText.setText(getString(R.string.pppoe_server_not_found));
				break;
			case 548:
				this.errorInfoText.setText(getString(R.string.connect_pppoe_timeout));
				break;
			case 549:
				this.errorInfoText.setText(getString(R.string.pppoe_auth_failed));
				break;
			case 550:
				this.errorInfoText.setText(getString(R.string.ppp_ipcp_failed));
				break;
			case 560:
				this.errorInfoText.setText(getString(R.string.dhcp_internal_error));
				break;
			case 561:
				this.errorInfoText.setText(getString(R.string.no_dhcp_server_found));
				break;
			case 562:
				this.errorInfoText.setText(getString(R.string.cannot_get_ip_from_dhcp));
				break;
			case 565:
				this.errorInfoText.setText(getString(R.string.gateway_unreachable));
				break;
			case 566:
				this.errorInfoText.setText(getString(R.string.cannot_access_internet));
				break;
			}
			flag = true;
		} else {
			this.errorInfoText.setText("");
			this.errorInfoText.setVisibility(View.GONE);
		}
		return flag;
	}

	/**
	 * Turns netState into status text, login flags and statusType, then picks the visual from
	 * statusType. displayTwoText is disabled first, and only the netState 4 and 5 branches enable
	 * it again, so only their "click help" text responds to taps.
	 */
	final void refreshStatusView() {
		this.displayTwoText.setEnabled(false);
		switch (netState) {
		// Not logged in: clears both rate numbers and shows the generic download and upload labels
		// in place of units.
		case 0:
			this.isLoggedIn = false;
			this.isConnecting = false;
			this.displayOneText.setVisibility(View.VISIBLE);
			this.displayOneText.setText(R.string.no_login);
			this.downloadRateText.setText("");
			this.uploadRateText.setText("");
			this.downloadUnitText.setText(R.string.download);
			this.uploadUnitText.setText(R.string.upload);
			this.displayTwoText.setVisibility(View.VISIBLE);
			this.displayTwoText.setText(R.string.please_login);
			this.statusType = 1;
			break;
		case 1:
			this.isLoggedIn = true;
			this.statusText = getResources().getString(R.string.no_wan);
			checkApMode();
			this.isConnecting = false;
			this.displayOneText.setText(this.statusText);
			this.displayTwoText.setVisibility(View.INVISIBLE);
			this.statusType = 1;
			break;
		// The wizard tip with the connecting view appears only when wizardPending and AP mode are
		// both true. For example, if wizardPending is true but the router is in wisp mode, the
		// result is the no-configure text with the failed view.
		case 2:
			this.isLoggedIn = true;
			this.apModeFlag = checkApMode();
			this.isConnecting = false;
			if (!this.wizardPending || !this.apModeFlag) {
				this.statusText = getResources().getString(R.string.no_configure);
				this.displayOneText.setText(this.statusText);
				this.displayTwoText.setVisibility(View.INVISIBLE);
				this.statusType = 1;
				break;
			} else {
				this.statusText = getResources().getString(R.string.wizard_tip);
				this.displayOneText.setText(this.statusText);
				this.displayTwoText.setVisibility(View.INVISIBLE);
				this.statusType = 2;
				break;
			}
		// statusType is not assigned here, so the value left by an earlier call still selects the
		// visual. Outside AP mode the failed view is also shown directly.
		case 3:
			this.isLoggedIn = true;
			this.isConnecting = true;
			this.statusText = "";
			if (!checkApMode()) {
				showFailedView();
				this.displayOneText.setText(this.statusText);
				this.displayTwoText.setVisibility(View.INVISIBLE);
				break;
			}
			break;
		// Like case 5, but it also resets the header to the default title.
		case 4:
			this.isLoggedIn = false;
			this.isConnecting = false;
			this.headerTitleText.setText(R.string.main_string);
			this.displayOneText.setText(R.string.no_avail);
			this.displayTwoText.setVisibility(View.VISIBLE);
			this.displayTwoText.setText(getResources().getString(R.string.click_help));
			this.displayTwoText.setEnabled(true);
			this.statusType = 1;
			break;
		case 5:
			this.isConnecting = false;
			this.isLoggedIn = false;
			this.displayOneText.setText(R.string.no_avail);
			this.displayTwoText.setVisibility(View.VISIBLE);
			this.displayTwoText.setText(getResources().getString(R.string.click_help));
			this.displayTwoText.setEnabled(true);
			this.statusType = 1;
			break;
		}
		// netState 6 matches no branch above, so for it only the statusType set by
		// applyRouterStatus decides what is shown here.
		switch (this.statusType) {
		case 1:
			showFailedView();
			return;
		case 2:
			showConnectingView();
			return;
		case 3:
			showNetworkingAnim();
			return;
		default:
			return;
		}
	}

	/**
	 * Shows the failed image and stops the three scale-circle animations. Both animated frames are
	 * hidden.
	 */
	private void showFailedView() {
		this.failedImage.setVisibility(View.VISIBLE);
		this.successFrame.setVisibility(View.GONE);
		this.networkingFrame.setVisibility(View.GONE);
		this.scaleCircleTwo.clearAnimation();
		this.scaleCircleOne.clearAnimation();
		this.scaleCircle.clearAnimation();
	}

	/**
	 * Guarded by scaleCircle having no animation, so repeated refreshes do not restart the
	 * sequence. onResume clears the animations so that the next call can start it again. The three
	 * circle tasks are staggered at 500, 2000 and 3500 milliseconds, and the five connected dots
	 * start at once.
	 */
	private void showConnectingView() {
		if (this.scaleCircle.getAnimation() == null) {
			this.failedImage.setVisibility(View.GONE);
			this.successFrame.setVisibility(View.VISIBLE);
			this.networkingFrame.setVisibility(View.GONE);
			this.scaleCircle.setVisibility(View.VISIBLE);
			this.scaleCircleOne.setVisibility(View.VISIBLE);
			this.scaleCircleTwo.setVisibility(View.VISIBLE);
			if (this.scaleTimerOne == null) {
				this.scaleTimerOne = new Timer();
			}
			this.scaleTimerOne.schedule(new ScaleTimerTaskOne(this), 500);
			if (this.scaleTimerTwo == null) {
				this.scaleTimerTwo = new Timer();
			}
			this.scaleTimerTwo.schedule(new ScaleTimerTaskTwo(this), 2000);
			if (this.scaleTimerThree == null) {
				this.scaleTimerThree = new Timer();
			}
			this.scaleTimerThree.schedule(new ScaleTimerTaskThree(this), 3500);
			this.connectedOne.startAnimation(this.point1Anim);
			this.connectedTwo.startAnimation(this.point2Anim);
			this.connectedThree.startAnimation(this.point3Anim);
			this.connectedFour.startAnimation(this.point4Anim);
			this.connectedFive.startAnimation(this.point5Anim);
		}
	}

	/**
	 * Stops the scale circles and switches to the networking frame. The rotation and the three
	 * point animations start only if rotatingImage is not already animating.
	 */
	private void showNetworkingAnim() {
		this.scaleCircleTwo.clearAnimation();
		this.scaleCircleOne.clearAnimation();
		this.scaleCircle.clearAnimation();
		this.failedImage.setVisibility(View.GONE);
		this.successFrame.setVisibility(View.GONE);
		this.networkingFrame.setVisibility(View.VISIBLE);
		if (this.rotatingImage.getAnimation() == null) {
			this.rotatingImage.startAnimation(this.rotateOptimizeAnim);
			this.pointOne.startAnimation(this.point1Anim);
			this.pointTwo.startAnimation(this.point3Anim);
			this.pointThree.startAnimation(this.point2Anim);
		}
	}

	/**
	 * With no router info, WAN info or work mode, it reports AP mode. Otherwise it copies the mode
	 * into workMode. "ap" gives true, while "apclient" and "wisp" give false and also set
	 * statusText to a mode label. Any other mode leaves isApMode unchanged.
	 */
	private boolean checkApMode() {
		RouterInfo ri = AppState.getRouterInfo();
		if (ri == null || ri.wanInfo == null || ri.workMode == null) {
			this.isApMode = true;
			return this.isApMode;
		}
		this.workMode = ri.workMode;
		if (this.workMode.equals("ap")) {
			this.isApMode = true;
		} else if (this.workMode.equals("apclient")) {
			this.isApMode = false;
			this.statusText = "Client+Ap";
		} else if (this.workMode.equals("wisp")) {
			this.isApMode = false;
			this.statusText = "WISP";
		}
		return this.isApMode;
	}

	private void createNoDeviceDialog() {
		int[] buttons = {R.string.cancel, R.string.update};
		View nodDeviceDialog = getLayoutInflater().inflate(R.layout.layout_custom_nodevice_tips, null);
		ImageView exitNoDeviceDialog = (ImageView) nodDeviceDialog.findViewById(R.id.exit_tips);
		Button tryConnect = (Button) nodDeviceDialog.findViewById(R.id.try_connect);
		// The inflated layout is wrapped in an InputDialog. The close icon and the try-connect
		// button each get their own listener.
		this.noDeviceDialog = new InputDialog(this.context, 0, nodDeviceDialog, 0, true);
		exitNoDeviceDialog.setOnClickListener(new ExitTipsClickListener(this));
		tryConnect.setOnClickListener(new TryConnectClickListener(this));
	}

	/**
	 * Finds every view and attaches click handling. Most buttons route to onClick, while the
	 * account button, the display frame and displayTwoText have their own listeners.
	 */
	private void bindViews() {
		this.networkSuccessIcon = (ImageView) findViewById(R.id.network_success);
		this.connectedOne = (ImageView) findViewById(R.id.connected_1);
		this.connectedTwo = (ImageView) findViewById(R.id.connected_2);
		this.connectedThree = (ImageView) findViewById(R.id.connected_3);
		this.connectedFour = (ImageView) findViewById(R.id.connected_4);
		this.connectedFive = (ImageView) findViewById(R.id.connected_5);
		this.successFrame = (FrameLayout) findViewById(R.id.network_success_fra);
		this.pointOne = (ImageView) findViewById(R.id.point_1);
		this.pointTwo = (ImageView) findViewById(R.id.point_2);
		this.pointThree = (ImageView) findViewById(R.id.point_3);
		this.scaleCircle = (ImageView) findViewById(R.id.scale_circle);
		this.scaleCircleOne = (ImageView) findViewById(R.id.scale_circle_1);
		this.scaleCircleTwo = (ImageView) findViewById(R.id.scale_circle_2);
		this.displayFrame = (FrameLayout) findViewById(R.id.lin_display);
		this.displayOneText = (TextView) findViewById(R.id.display_one);
		this.displayTwoText = (TextView) findViewById(R.id.display_two);
		this.displayTwoText.setOnClickListener(new DisplayTwoClickListener(this));
		// Seeds the shared status code from the launching intent. When the extra is absent it is
		// 0, the not-logged-in state.
		netState = getIntent().getIntExtra("detectState", 0);
		this.failedImage = (ImageView) findViewById(R.id.network_failed);
		this.rotatingImage = (ImageView) findViewById(R.id.networking_rocal);
		this.networkingBgImage = (ImageView) findViewById(R.id.networking_bg);
		this.networkingFrame = (FrameLayout) findViewById(R.id.networking_animi);
		this.wifiSpeedLayout = (LinearLayout) findViewById(R.id.wifi_speed_rate);
		this.downloadRateText = (TextView) findViewById(R.id.download_rate);
		this.uploadRateText = (TextView) findViewById(R.id.upload_rate);
		this.downloadUnitText = (TextView) findViewById(R.id.download_unit);
		this.uploadUnitText = (TextView) findViewById(R.id.upload_unit);
		this.displayFrame.setOnClickListener(new DisplayClickListener(this));
		this.mainFrameView = findViewById(R.id.main_frame);
		this.headerTitleText = (TextView) findViewById(R.id.header_title);
		// Must follow the lookup of headerTitleText, because updateTitle writes to that view.
		updateTitle();
		this.actionScrollView = (ScrollView) findViewById(R.id.router_action_container);
		this.routerSettingsLayout = (LinearLayout) findViewById(R.id.router_settings);
		this.routerSettingsLayout.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
		this.wanStateText = (TextView) findViewById(R.id.wan_state);
		this.errorInfoText = (TextView) findViewById(R.id.err_info);
		this.guestWifiButton = (LinearLayout) findViewById(R.id.btn_guest_wifi);
		this.parentControlButton = (LinearLayout) findViewById(R.id.btn_parent_control);
		this.energySaveButton = (LinearLayout) findViewById(R.id.btn_energy_save_en_pro);
		this.preventLoiterButton = (LinearLayout) findViewById(R.id.btn_prevent_loiter_net);
		this.securityDetectionButton = (LinearLayout) findViewById(R.id.btn_security_detection);
		this.signalOptimizeButton = (LinearLayout) findViewById(R.id.btn_signal_optimize);
		this.guestWifiImage = (ImageView) findViewById(R.id.guest_wifi_image);
		this.signalOptimizeImage = (ImageView) findViewById(R.id.signal_optimize_image);
		this.securityDetectionImage = (ImageView) findViewById(R.id.security_detection_image);
		this.guestWifiText = (TextView) findViewById(R.id.guest_wifi_text);
		this.signalOptimizeText = (TextView) findViewById(R.id.signal_optimize_text);
		this.securityDetectionText = (TextView) findViewById(R.id.security_detection_text);
		this.settingButton = (ImageView) findViewById(R.id.btn_setting);
		this.accountButton = (ImageView) findViewById(R.id.btn_account);
		this.wifiSpeedLayout.setOnClickListener(this);
		this.guestWifiButton.setOnClickListener(this);
		this.parentControlButton.setOnClickListener(this);
		this.energySaveButton.setOnClickListener(this);
		this.preventLoiterButton.setOnClickListener(this);
		this.securityDetectionButton.setOnClickListener(this);
		this.signalOptimizeButton.setOnClickListener(this);
		this.settingButton.setOnClickListener(this);
		this.errorInfoText.setOnClickListener(this);
		// Created here, so bindViews must run before any status reaches showErrorCode or
		// applyRouterStatus, both of which set its flags.
		this.troubleshootIntent = new Intent(this, TroubleshooterActivity.class);
		this.accountButton.setOnClickListener(new AccountClickListener(this));
	}

	final void createNetSetDialog() {
		this.netSetDialog = new InputDialog(this.context, R.string.net_set, 0, new int[]{R.string.cancel, R.string.ok}, false);
		this.netSetDialog.setOkButtonListener(new NetSetOkListener(this)).setCancelButtonListener(new NetSetCancelListener(this));
	}

	/**
	 * Does nothing unless logged in. It starts a status poll only when ConfirmDialogUtils reports
	 * that no poll is running, so repeated calls do not stack polls. It also clears the wasStopped
	 * flag that onStop sets.
	 */
	final void refreshIfLoggedIn() {
		if (this.isLoggedIn) {
			updateGuestStyles();
			this.wasStopped = false;
			if (!ConfirmDialogUtils.isPolling()) {
				this.routerApi.pollStatus(new PollCallback(this));
			}
		}
	}

	/**
	 * Shows the router's device name when one is known, and the default title otherwise.
	 */
	final void updateTitle() {
		RouterInfo ri = AppState.getRouterInfo();
		if (ri == null || ri.deviceName == null) {
			this.headerTitleText.setText(R.string.main_string);
		} else {
			this.headerTitleText.setText(ri.deviceName);
		}
	}

	/**
	 * Reads the "login" preferences file in mode 0, which is Context.MODE_PRIVATE. If "remember"
	 * is false it marks the screen as not logged in and stops. Otherwise it logs in as "admin"
	 * with the stored password, which defaults to empty.
	 */
	final void autoLogin() {
		SharedPreferences pref = getSharedPreferences("login", 0);
		boolean remember = pref.getBoolean("remember", false);
		String passwd = pref.getString("password", "");
		if (!remember) {
			netState = 0;
			this.displayOneText.setText(R.string.no_login);
			return;
		}
		String user = "admin";
		this.routerApi.login(user, passwd, new RelogCallback(this));
	}

	final void fetchRouterInfo() {
		this.routerApi.requestRouterInfo(new RouterInfoCallback(this));
	}

	private void checkLoginState() {
		this.routerApi.requestStatus(new LoginStateCallback(this));
	}

	/**
	 * Requires the router info and its featureFlags to be loaded already. The computed
	 * guestSupported value is written back into the shared RouterInfo, where onClick reads it.
	 */
	public void updateGuestStyles() {
		RouterInfo ri = AppState.getRouterInfo();
		//判读访客网络是否开启，true： 开启， false: 未开启
		ri.guestSupported = ri.featureFlags.equals("111111111");
		// Supported: the guest, signal and security buttons get their active drawables and black
		// text. Unsupported: they get the alternate drawables and gray text.
		if (ri.guestSupported) {
			this.guestWifiImage.setImageDrawable(getResources().getDrawable(R.drawable.btn_guest_log));
			this.guestWifiText.setTextColor(getResources().getColor(R.color.black));
			this.signalOptimizeImage.setImageDrawable(getResources().getDrawable(R.drawable.btn_sigal_log));
			this.signalOptimizeText.setTextColor(getResources().getColor(R.color.black));
			this.securityDetectionImage.setImageDrawable(getResources().getDrawable(R.drawable.btn_security_log));
			this.securityDetectionText.setTextColor(getResources().getColor(R.color.black));
			return;
		}
		this.guestWifiImage.setImageDrawable(getResources().getDrawable(R.drawable.guest_enable));
		this.guestWifiText.setTextColor(getResources().getColor(R.color.gray));
		this.signalOptimizeImage.setImageDrawable(getResources().getDrawable(R.drawable.sigal_enable));
		this.signalOptimizeText.setTextColor(getResources().getColor(R.color.gray));
		this.securityDetectionImage.setImageDrawable(getResources().getDrawable(R.drawable.security_enable));
		this.securityDetectionText.setTextColor(getResources().getColor(R.color.gray));
	}

	/**
	 * A new dialog is built on each call; onClick calls this and then shows the dialog itself.
	 */
	public void createLoginDialog() {
		this.loginDialog = new InputDialog(this.context, R.string.login_title, 0, new int[]{R.string.cancel, R.string.ok}, true, true, R.color.dark_orange);
		this.loginDialog.setOkButtonListener(new LoginOkListener(this)).setCancelButtonListener(new LoginCancelListener(this));
	}

	/**
	 * Unlike createLoginDialog, this shows the dialog immediately and uses a different title and
	 * color.
	 */
	public void createLoginAgainDialog() {
		this.loginAgainDialog = new InputDialog(this.context, R.string.login_title_again, 0, new int[]{R.string.cancel, R.string.ok}, true, true, R.color.reboot_red);
		this.loginAgainDialog.setOkButtonListener(new LoginAgainOkListener(this)).setCancelButtonListener(new LoginAgainCancelListener(this));
		this.loginAgainDialog.show();
	}

	/**
	 * Loads scale_alpha three times so that each circle has its own Animation object and its own
	 * timing. It must run before any connecting or networking view starts.
	 */
	public void loadAnimations() {
		this.scaleAnimOne = AnimationUtils.loadAnimation(this, R.anim.scale_alpha);
		this.scaleAnimTwo = AnimationUtils.loadAnimation(this, R.anim.scale_alpha);
		this.scaleAnimThree = AnimationUtils.loadAnimation(this, R.anim.scale_alpha);
		this.point1Anim = AnimationUtils.loadAnimation(this, R.anim.point1_alpha);
		this.point2Anim = AnimationUtils.loadAnimation(this, R.anim.point2_alpha);
		this.point3Anim = AnimationUtils.loadAnimation(this, R.anim.point3_alpha);
		this.point4Anim = AnimationUtils.loadAnimation(this, R.anim.point4_alpha);
		this.point5Anim = AnimationUtils.loadAnimation(this, R.anim.point5_alpha);
		this.rotateOptimizeAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_circle_optimize);
	}

	/**
	 * Exits through AppManager.exit rather than the default finish-and-return behavior.
	 */
	@Override
	public void onBackPressed() {
		AppManager.exit();
	}

	/**
	 * The first block reacts to netState: 5 shows the connection tips and 0 opens a new login
	 * dialog. Navigation to a feature screen then happens only when the user is logged in and
	 * isApMode is true; otherwise a toast names the work mode.
	 */
	@Override
	public void onClick(View v) {
		int vId = v.getId();
		Intent intent = new Intent();
		if(netState == 5){
			ConfirmDialogUtils.showConnectionTips(this.context);
		}else if(netState == 4){
		}else {
			if(netState == 0){
				createLoginDialog();
				loginDialog.show();
			}else if(netState == 1) {

			}else if(netState == 2) {

			}
		}

		// Requires router info to be loaded. The work mode is read for the bridge-mode toast
		// below.
		this.workMode = AppState.getRouterInfo().workMode;
		if (this.isLoggedIn) {
			if (this.isApMode) {
				// The guest WiFi, signal and security buttons need guestSupported; without it they
				// toast and return before anything starts. The energy-save button picks one of two
				// screens based on the same flag.
				switch (vId) {
				case R.id.wifi_speed_rate:
					intent.setClass(this, BandwidthControlActivity.class);
					break;
				case R.id.btn_guest_wifi:
					if (AppState.getRouterInfo().guestSupported) {
						intent.setClass(this, GuestWifiSettingsActivity.class);
						break;
					} else {
						ToastUtil.show(getApplicationContext(), R.string.guest_not_avail);
						return;
					}
				case R.id.btn_parent_control:
					intent.setClass(this, ParentalControlsActivity.class);
					intent.putExtra("global_parent_ctrl_enable", this.globalParentCtrlEnabled);
					break;
				case R.id.btn_prevent_loiter_net:
					intent.setClass(this.context, PreventLoiterNetActivity.class);
					intent.putExtra("prevent_loiter_net_en", this.preventLoiterEnabled);
					intent.putExtra("prevent_loiter_net_en_sign", this.preventLoiterSignEnabled);
					break;
				case R.id.btn_signal_optimize:
					if (AppState.getRouterInfo().guestSupported) {
						intent.setClass(this, SignalStrengthActivity.class);
						break;
					} else {
						ToastUtil.show(getApplicationContext(), R.string.guest_not_avail);
						return;
					}
				case R.id.btn_setting:
					intent.setClass(this, NewSettingsActivity.class);
					break;
				case R.id.err_info:
					// Reuses the shared troubleshooter intent, so the error code stored in its
					// flags travels with it.
					intent = this.troubleshootIntent;
					break;
				case R.id.btn_security_detection:
					if (AppState.getRouterInfo().guestSupported) {
						intent.setClass(this, SafeInspectionActivity.class);
						break;
					} else {
						ToastUtil.show(getApplicationContext(), R.string.guest_not_avail);
						return;
					}
				case R.id.btn_energy_save_en_pro:
					if (!AppState.getRouterInfo().guestSupported) {
						intent.setClass(this.context, SchedWifiOffActivity.class);
						break;
					} else {
						intent.setClass(this.context, EnergySaveEnviromentPro.class);
						break;
					}
				}
				// The slide transition is applied, and displayTwoText is hidden after each
				// navigation.
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				this.displayTwoText.setVisibility(View.INVISIBLE);
			} else {
				ToastUtil.show(getApplicationContext(), getString(R.string.bridge_mode_tip, this.workMode));
			}
		}
	}

	/**
	 * Animations and the no-device dialog are prepared before the views are bound.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_three);
		loadAnimations();
		createNoDeviceDialog();
		bindViews();

		this.connectivityReceiver = new ConnectivityReceiver(this);
		IntentFilter filters = new IntentFilter();
		// Listens for system connectivity changes. The receiver is unregistered in onDestroy,
		// pairing with this registration.
		filters.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(this.connectivityReceiver, filters);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(this.connectivityReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 is KeyEvent.KEYCODE_BACK. The key is consumed and routed to onBackPressed.
		if (keyCode == 4) {
			onBackPressed();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Hides any running scale circles and cancels the three scale timers. Each timer is set to
	 * null so that showConnectingView creates usable replacements.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (this.scaleCircle.getAnimation() != null) {
			this.scaleCircle.setVisibility(View.GONE);
			this.scaleCircleOne.setVisibility(View.GONE);
			this.scaleCircleTwo.setVisibility(View.GONE);
		}
		if (this.scaleTimerOne != null) {
			this.scaleTimerOne.cancel();
			this.scaleTimerOne = null;
		}
		if (this.scaleTimerTwo != null) {
			this.scaleTimerTwo.cancel();
			this.scaleTimerTwo = null;
		}
		if (this.scaleTimerThree != null) {
			this.scaleTimerThree.cancel();
			this.scaleTimerThree = null;
		}
	}

	/**
	 * Clears the circle animations so that the guard in showConnectingView lets the sequence
	 * restart, then resets the title. When logged in, it redraws from the current netState and
	 * then asks for a fresh status; otherwise it checks the login state first.
	 */
	@Override
	protected void onResume() {
		this.scaleCircleTwo.clearAnimation();
		this.scaleCircleOne.clearAnimation();
		this.scaleCircle.clearAnimation();
		this.headerTitleText.setText(R.string.main_string);
		if (!this.isLoggedIn) {
			checkLoginState();
		} else {
			refreshStatusView();
			this.routerApi.requestStatus(new ResumeCallback(this));
		}
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Marks the screen stopped and cancels the refresh and poll timers. It sets shouldRefresh back
	 * to true and dismisses every dialog that ConfirmDialogUtils tracks.
	 */
	@Override
	protected void onStop() {
		this.wasStopped = true;
		if (this.refreshTimer != null) {
			this.refreshTimer.cancel();
			this.refreshTimer = null;
		}
		if (this.pollTimer != null) {
			this.pollTimer.cancel();
			this.pollTimer = null;
		}
		this.shouldRefresh = true;
		ConfirmDialogUtils.dismissAll();
		super.onStop();
	}
}

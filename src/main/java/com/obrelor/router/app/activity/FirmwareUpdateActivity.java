/*
 * Runs the firmware upgrade screen as a small state machine. The int field state indexes
 * UpgradeState, and onCreate registers one handler object per state in stateHandlers. Router
 * status replies pass through dispatchState and taps on the update button pass through onClick,
 * and each goes to the handler for the current state. onStart asks the router for the upgrade
 * state unless a reboot or update wait dialog is up, and onStop marks the screen stopped and drops
 * the retry timer. handleError turns router error codes into dialogs or delayed retries, and the
 * handlers must be registered before any reply or tap arrives.
 */
package com.obrelor.router.app.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrelor.router.app.R;
import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.constants.UpgradeState;
import com.obrelor.router.app.model.response.NewVersionInfo;
import com.obrelor.router.app.model.response.UpgradeStatus;
import com.obrelor.router.app.util.AppUtils;
import com.obrelor.router.app.util.DialogUtil;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.app.view.IndicatorProgressBar;
import com.obrelor.router.app.view.InputDialog;

import java.util.HashMap;
import java.util.Timer;

public class FirmwareUpdateActivity extends BaseActivity implements android.view.View.OnClickListener {

	/**
	 * Ordinal of UpgradeState, turned back into a constant with values()[state]; it must stay
	 * within that range or both lookups throw.
	 */
	int state;
	/**
	 * True from onStop until the next onStart.
	 */
	boolean stopped;
	/**
	 * Budget in seconds for automatic retries on error 671. Each retry spends 5, so a budget of 15
	 * allows three retries (at 15, 10 and 5) before the busy dialog appears at 0.
	 */
	int waitTime;
	/**
	 * Must also be true for error 671 to retry automatically instead of showing a dialog.
	 */
	boolean retryEnabled;
	/**
	 * Created lazily by scheduleRetry. onStop cancels and nulls it because a cancelled
	 * java.util.Timer rejects new tasks, so a fresh one is built after a restart.
	 */
	private Timer timer;

	IndicatorProgressBar progressBar;
	LinearLayout updateFrame;
	LinearLayout progressLayout;
	Button updateButton;
	TextView checkFrame;
	TextView updateInformation;
	TextView nowVersion;
	TextView newVersion;
	TextView tipsInfoTitle;
	Dialog rebootWaitDialog;
	Dialog updateWaitDialog;

	private ImageButton backButton;
	/**
	 * Raw map keyed by UpgradeState constants, not by ordinals. A missing entry for the current
	 * state causes a NullPointerException. The entry must implement StatusHandler for
	 * dispatchState and UpdateClickHandler for onClick, or the cast fails.
	 */
	private HashMap stateHandlers;

	/**
	 * Starts in CHECKING with no automatic retry budget.
	 */
	public FirmwareUpdateActivity() {
		state = UpgradeState.CHECKING.ordinal();
		stopped = false;
		waitTime = 0;
		retryEnabled = false;
		stateHandlers = new HashMap();
	}

	/**
	 * Codes not listed here are ignored. Most cases show a one-button dialog whose button uses
	 * createRetryListener. Code 674 resends the check directly, and 671 may retry silently first.
	 */
	void handleError(int errCode, ResponseListener listener) {
		// Shared button set for the single-button dialogs below.
		int btn[] = { R.string.ok };
		switch (errCode) {
		case 670: // 内存不足。
		{
			InputDialog dialog = new InputDialog(context, R.string.no_enough_mem,
					R.string.no_enough_mem_tips, new int[] { R.string.cancel,
							R.string.reboot });
			// Outside touches are ignored. A back-key cancel goes to NoMemoryCancelListener, while
			// the two buttons get the cancel and retry listeners.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setFirstButtonListener(createCancelListener()).setSecondButtonListener(createRetryListener())
					.setOnCancelListener(new NoMemoryCancelListener(this));
			dialog.show();
			break;
		}
		case 675: // 下载异常。
		{
			InputDialog dialog = new InputDialog(context, R.string.downloading_error,
					R.string.downloading_error_tips, btn);
			dialog.setFirstButtonListener(createRetryListener()).show();
			break;
		}
		case 673: // 无法识别的新版本。
		{
			InputDialog dialog = new InputDialog(context, R.string.image_error,
					R.string.image_error_tips, btn);
			dialog.setFirstButtonListener(createRetryListener()).show();
			break;
		}
		case 676: // 无法联网。
		{
			InputDialog dialog = new InputDialog(context, R.string.no_internet,
					R.string.no_internet_tips, btn);
			dialog.setFirstButtonListener(createRetryListener()).show();
			break;
		}
		case 672: // 服务器繁忙，请稍后重试。
		{
			InputDialog dialog = new InputDialog(context, R.string.server_busy,
					R.string.server_busy_wait, btn);
			dialog.setFirstButtonListener(createRetryListener()).show();
			break;
		}
		case 674: // 重新检查。
		{
			// Resends the version check with the same listener and shows nothing.
			sendCheckRequest(listener);
			break;
		}
		case 671:// 服务器繁忙。
		{
			// Retries after 5000 ms and spends 5 of waitTime each time. With a null listener
			// scheduleRetry does nothing, so neither a retry nor a dialog follows.
			if (waitTime > 0 && retryEnabled) {
				waitTime -= 5;
				scheduleRetry(listener, 5000);
				break;
			}
			InputDialog dialog = new InputDialog(context, R.string.server_busy,
					R.string.server_busy_wait, btn);
			dialog.setFirstButtonListener(createRetryListener()).show();
			break;
		}
		}
	}

	/**
	 * Swaps the checking frame for the update frame and shows the router's current firmware
	 * version from AppState next to the offered one. It joins the release notes with newlines,
	 * shows the update button and hides the progress layout.
	 */
	void showUpdateInfo(NewVersionInfo info) {
		checkFrame.setVisibility(View.GONE);
		updateFrame.setVisibility(View.VISIBLE);
		String nowVer = AppState.getRouterInfo().firmwareVersion;
		nowVersion.setText(getString(R.string.now_ver, new Object[] { nowVer }));
		newVersion.setText(getString(R.string.new_ver, new Object[] { info.version }));
		LogUtil.log("verbose", "new_ver:" + info.version);
		String text = AppUtils.join(info.releaseNotes, '\n');
		updateInformation.setText(text);
		updateButton.setVisibility(View.VISIBLE);
		progressLayout.setVisibility(View.GONE);
	}

	/**
	 * Asks the router for a new version with argument 1; the reply goes to CheckNewVersionCallback
	 * together with this screen and the listener.
	 */
	void sendCheckRequest(ResponseListener listener) {
		routerApi.checkNewVersion(1, new CheckNewVersionCallback(this, listener));
	}

	/**
	 * Does nothing when listener is null. The task runs after ms milliseconds on the timer's own
	 * background thread, not on the UI thread.
	 */
	private void scheduleRetry(ResponseListener listener, int ms) {
		if (listener != null) {
			if (timer == null) {
				timer = new Timer();
			}
			timer.schedule(new RetryTask(this, listener), ms);
		}
	}

	final void queryStatus() {
		routerApi.getUpgradeState(new UpgradeStateCallback(this));
	}

	/**
	 * Fixed one-second delay, against the five seconds used for error 671.
	 */
	final void retryLater(ResponseListener listener) {
		scheduleRetry(listener, 1000);
	}

	final DialogInterface.OnClickListener createRetryListener() {
		return new RetryClickListener(this);
	}
	
	/**
	 * Also builds the two wait dialogs that onStart checks, so this must run in onCreate before
	 * the first onStart.
	 */
	private void bindViews() {
		checkFrame = (TextView) findViewById(R.id.check_frame);
		updateFrame = (LinearLayout) findViewById(R.id.update_frame);

		nowVersion = (TextView) findViewById(R.id.now_version);
		newVersion = (TextView) findViewById(R.id.new_version);
		tipsInfoTitle = (TextView) findViewById(R.id.tips_info_title);
		updateInformation = (TextView) findViewById(R.id.update_information);
		updateButton = (Button) findViewById(R.id.btn_update);
		updateButton.setOnClickListener(this);
		progressLayout = (LinearLayout) findViewById(R.id.progress_layout);
		progressBar = (IndicatorProgressBar) findViewById(R.id.progress_bar);
		rebootWaitDialog = DialogUtil.createWaitDialog(context, getString(R.string.reboot_wait));
		updateWaitDialog = DialogUtil.createWaitDialog(context, getString(R.string.update_wait));
	}

	private void initTitleBar() {
		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		Button saveButton = (Button) findViewById(R.id.btn_save);
		TextView titleText = (TextView) findViewById(R.id.header_title);
		// INVISIBLE keeps the save button's space in the title bar.
		saveButton.setVisibility(View.INVISIBLE);
		titleText.setText(R.string.firmware_update);
	}

	/**
	 * Sends requestUpgrade with argument 0; the reply is handled by UpgradeRequestCallback.
	 */
	final void requestStatus() {
		routerApi.requestUpgrade(0, new UpgradeRequestCallback(this));
	}

	public android.content.DialogInterface.OnClickListener createCancelListener() {
		return new CancelClickListener(this);
	}

	/**
	 * Hands the status and listener to the current state's handler, so changing state changes
	 * which handler receives the next reply.
	 */
	protected void dispatchState(UpgradeStatus status,
			ResponseListener listener) {
		((StatusHandler) stateHandlers
				.get(UpgradeState.values()[state]))
				.handleStatus(status, listener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_update:
			((UpdateClickHandler) stateHandlers.get(UpgradeState.values()[state])).onUpdateClick();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firmware_update);

		// Each state handled on this screen gets its own handler, and each handler is given this
		// activity.
		stateHandlers
				.put(UpgradeState.CHECKING,
						new CheckingHandler(this));
		stateHandlers
				.put(UpgradeState.CHECKED,
						new CheckedHandler(this));
		stateHandlers
				.put(UpgradeState.PREPARING,
						new PreparingHandler(this));
		stateHandlers
				.put(UpgradeState.WAITING,
						new WaitingHandler(this));
		stateHandlers
				.put(UpgradeState.DOWNLOADING,
						new DownloadingHandler(this));
		stateHandlers
				.put(UpgradeState.DOWNLOAD_COMPLETED,
						new DownloadCompletedHandler(this));
		stateHandlers
				.put(UpgradeState.UPGRADE_STARTED,
						new UpgradeStartedHandler(this));
		// bindViews must precede onStart, which reads the wait dialogs it creates.
		initTitleBar();
		bindViews();
	}

	@Override
	protected void onStart() {
		stopped = false;
		// While either wait dialog is showing, no status query is sent on start.
		if (!rebootWaitDialog.isShowing() && !updateWaitDialog.isShowing()) {
			queryStatus();
		}

		super.onStart();
	}

	@Override
	protected void onStop() {
		// Set before the timer is cancelled.
		stopped = true;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onStop();
	}
}

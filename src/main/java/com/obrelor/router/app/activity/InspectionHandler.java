/*
 * Turns the safety check's timer messages into screen updates on the main thread. Messages 0 to 3
 * each reveal one item from the screen's inspectionInfo, guarded by that item's checked flag so a
 * repeated message changes nothing; each revealed item lowers pendingCount, adds one to riskLevel
 * when at risk, and moves the dial. Message 4 resets the items and starts a new check. show paints
 * an item's icon, text and connecting lines red or green.
 */
package com.obrelor.router.app.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrelor.router.app.R;

/**
 * The safety check's handler, on the main thread: messages 0-3 show the login password, Wi-Fi
 * password, DNS attack and DoS attack items as the router's check found them (each once per
 * check), moving the dial a quarter on and counting the items at risk; message 4 checks again.
 */
class InspectionHandler extends Handler {

	private final SafeInspectionActivity screen;

	InspectionHandler(SafeInspectionActivity screen) {
		// Bound to the main looper, so timer threads can post here while views are only touched on
		// the UI thread.
		super(Looper.getMainLooper());
		this.screen = screen;
	}

	@Override
	public void handleMessage(Message msg) {
		SafeInspectionActivity s = screen;
		// The restart is handled before the null check, since a retry may come when no result was
		// loaded.
		if (msg.what == 4) {
			s.resetInspectionItems();
			s.startInspection();
			return;
		}
		// Item messages arriving before the check's result is loaded are dropped.
		if (s.inspectionInfo == null) {
			return;
		}
		boolean risk;
		switch (msg.what) {
		case 0:
			if (s.loginPwdChecked) return;
			risk = s.inspectionInfo.loginPwdAtRisk();
			show(risk, s.loginPwdIcon, s.loginPwdDesc, R.string.login_pwd_inspection_risk,
					R.string.login_pwd_inspection_safe, s.loginPwdDownView);
			s.loginPwdChecked = true;
			break;
		case 1:
			if (s.wifiPwdChecked) return;
			risk = s.inspectionInfo.wifiPwdAtRisk();
			show(risk, s.wifiPwdIcon, s.wifiPwdDesc, R.string.wifi_pwd_inspection_risk,
					R.string.wifi_pwd_inspection_safe, s.wifiPwdUpView, s.wifiPwdDownView);
			s.wifiPwdChecked = true;
			break;
		case 2:
			if (s.dnsAttackChecked) return;
			risk = s.inspectionInfo.dnsAtRisk();
			show(risk, s.dnsAttackIcon, s.dnsAttackDesc, R.string.dns_attack_inspection_risk,
					R.string.dns_attack_inspection_safe, s.dnsAttackUpView, s.dnsAttackDownView);
			s.dnsAttackChecked = true;
			break;
		case 3:
			if (s.dosAttackChecked) return;
			risk = s.inspectionInfo.dosAtRisk();
			show(risk, s.dosAttackIcon, s.dosAttackDesc, R.string.dos_attack_inspection_risk,
					R.string.dos_attack_inspection_safe, s.dosAttackUpView);
			s.dosAttackChecked = true;
			break;
		default:
			return;
		}
		if (risk) {
			s.riskLevel++;
		}
		// pendingCount starts at 4 each check; after two items it is 2, so the dial shows (4 - 2)
		// * 25 = 50 percent, and 100 after all four.
		s.pendingCount--;
		s.percentView.setPercent((4 - s.pendingCount) * 25);
		s.updateBackground();
	}

	/**
	 * lines are the item's connector views, and their count varies: the login item passes only its
	 * lower line, the DoS item only its upper one.
	 */
	private void show(boolean risk, ImageView icon, TextView desc, int riskText, int safeText, View... lines) {
		icon.setImageResource(risk ? R.drawable.shape_device_right_top_warning : R.drawable.selector_box_check_correct);
		desc.setText(risk ? riskText : safeText);
		int color = screen.getResources().getColor(risk ? R.color.err_info_red : R.color.green);
		for (View line : lines) {
			line.setBackgroundColor(color);
		}
	}
}

package com.obrelor.router.app.activity;

/** The safety check's DNS attack item is done: shown on the main thread (message 2). */
class DnsAttackTimerTask extends InspectionMessageTask {

	DnsAttackTimerTask(SafeInspectionActivity screen) {
		super(screen, 2);
	}
}

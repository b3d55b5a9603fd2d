package com.obrelor.router.app.data.model;

/**
 * What the router's safety check found: the admin password's state (0 the initial one, 1 weak,
 * 272 good), each band's Wi-Fi password state (0 none, 1 weak) and whether the router guards its
 * DNS and against attacks (1 on). Each item is at risk or safe by these.
 */
public class InspectionInfo {

	public int loginPwdState;

	public int wifi24PwdState;

	public int wifi5PwdState;

	public int dnsGuard;

	public int dosGuard;

	public boolean loginPwdAtRisk() {
		return loginPwdState != 272;
	}

	public boolean wifiPwdAtRisk() {
		return wifi24PwdState == 0 || wifi24PwdState == 1 || wifi5PwdState == 0 || wifi5PwdState == 1;
	}

	public boolean dnsAtRisk() {
		return dnsGuard != 1;
	}

	public boolean dosAtRisk() {
		return dosGuard != 1;
	}
}

package com.obrelor.router.app.activity;

/** The request codes the first version's start opens its login screens with. */
public final class ActivityResultCode {

	/** The router's login. */
	public static final int LOGIN = 1;

	/** The first login, to the cloud account. */
	public static final int LOGIN_FIRST = 2;

	private ActivityResultCode() {
	}
}

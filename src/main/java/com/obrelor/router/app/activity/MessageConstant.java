package com.obrelor.router.app.activity;

/** The kinds of error a RouterApi call reports to its AsyncResultHandler. */
public final class MessageConstant {

	/** The router did not answer in time (the socket library's code 0). */
	public static final String REQ_TIMEOUT = "req_timeout";

	/** The router answered and refused the setting. */
	public static final String SET_CONFIGURATION_FAILED = "set_configuration_failed";

	private MessageConstant() {
	}
}

package com.obrelor.router.app.config;

/**
 * The router models that differ from the rest in what the first version's screens offer. No model
 * is named anywhere in the tree, so every list is empty: each screen offers what it offers most
 * routers.
 */
public final class AppConstants {

	/** Models whose Wi-Fi bands have no on/off switch. */
	public static String[] noWifiSwitchModels = {};

	/** Models that can hide their Wi-Fi name. */
	public static String[] hideSsidModels = {};

	/** Models without a Wi-Fi off schedule. */
	public static String[] noScheduleModels = {};

	/** Models whose parental time range must end after it starts (on older firmware). */
	public static String[] TIME_LIMIT_MODELS = {};

	/** Router accounts that may change their password without giving the current one. */
	public static String[] restrictedUsers = {};

	/**
	 * Models that upgrade their firmware online. The socket library's routers tell it by their
	 * commands (the online upgrade's), so RouterApi.requestRouterInfo lists the model of the router
	 * read last when it has them.
	 */
	public static String[] UPGRADABLE_MODELS = {};

	private AppConstants() {
	}
}

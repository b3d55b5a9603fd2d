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

	// ---- the first version's start ----

	/** The cloud account the router's serial number is bound to. */
	public static String cloundUsrName = "";

	/**
	 * The hardware the app supports. No model is named anywhere in the tree: RouterApi.getFirmwareInfo
	 * names the hardware of the router it read (a router that speaks the first version's protocol).
	 */
	public static String HARDWARE_SOFTWARE_VERSION = "";

	/** The router's newest firmware, as RouterApi.getFirmwareInfo read it ("": it has the newest). */
	public static String latestFirmware = "";

	/** The router's logo name (none known: empty). */
	public static String ROUTER_VENDOR_LOGO = "";

	/** An older firmware: the router's login is asked again after its upgrade. */
	public static boolean needSecondLogin;

	/** The app's settings (assets/config.properties). */
	public static java.util.Properties globalValues = new java.util.Properties();

	/** Whether a firmware version ("V16.03.10.13") is 2.0 or later: its first number. */
	public static boolean isV2OrLater(String softver) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+").matcher(softver);
		return m.find() && Integer.parseInt(m.group()) >= 2;
	}

	private AppConstants() {
	}
}

package com.obrelor.router.app.activity;

import com.obrelor.router.app.core.model.RouterInfo;
import com.obrelor.router.app.link.LinkType;

/**
 * The state the first version's screens share while the app runs: where the router and the cloud
 * are, how the router is reached, the login, and what is known of the router.
 */
public class AppState {

	/** The router's address and port (TenApplication's routerIp and routerPort). */
	public static String host = "192.168.1.1";

	public static int port = 9000;

	/** The cloud server of the account and router calls. */
	public static String serverHost = "";

	public static int serverPort = 1821;

	public static LinkType linkType = LinkType.LOCAL_LINK;

	public static String sessionId = "";

	/** The login to the router. */
	public static class LoginInfo {
		public String username = "admin";
		public String password = "";
	}

	private static final AppState INSTANCE = new AppState();

	private static final LoginInfo loginInfo = new LoginInfo();

	private static final RouterInfo routerInfo = new RouterInfo();

	/** The router's model, as its basic info names it. */
	public String routerModel = "";

	/** The account the app logged in to the router with. */
	public String currentUser = "admin";

	public static AppState getInstance() {
		return INSTANCE;
	}

	public static LoginInfo getLoginInfo() {
		return loginInfo;
	}

	public static RouterInfo getRouterInfo() {
		return routerInfo;
	}

	public static String getSession() {
		return sessionId;
	}

	public static void setHost(String address) {
		host = address;
	}

	public static void setPassword(String password) {
		loginInfo.password = password;
	}

	public static void setUsername(String username) {
		loginInfo.username = username;
		INSTANCE.currentUser = username;
	}

	public static String getPassword() {
		return loginInfo.password;
	}

	// ---- cloud account state ----
	/** The serial number of the router the cloud is asked about (the start's binding check). */
	public static String sn = "";

	public static void setSn(String serial) {
		sn = serial;
	}

	/** The cloud account authenticates with the login's username and password cipher. */
	public static void setCloudUsername(String username) {
		setUsername(username);
	}

	public static void setCloudPassword(String passwordCipher) {
		setPassword(passwordCipher);
	}

	public static void setUserId(String username) {
		setUsername(username);
	}

	public static String getUserId() {
		return loginInfo.username;
	}

	/** The first version's cloud server (the socket library's assign server is the one reached). */
	public static void setCloudHost(String address) {
		serverHost = address;
	}

	public static void setServerHost(String address) {
		serverHost = address;
	}

	/** A dotted IPv4 address. */
	public static boolean isIpAddress(String text) {
		return text != null && text.matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
	}

	/** Mobile numbers this app signed up: asking one of them for a code again needs the picture code. */
	private static final java.util.Set<String> registeredMobiles = new java.util.HashSet<>();

	public static boolean isMobileRegistered(String mobile) {
		return registeredMobiles.contains(mobile);
	}

	public static void setMobileRegistered(String mobile) {
		registeredMobiles.add(mobile);
	}
	// ---- end of the cloud account state ----

	// ---- internet set-up state ----

	/** The connection type found or chosen (0 automatic, 1 static, 2 PPPoE; -1 not known yet). */
	private static int connectionType = -1;

	private static String pppoeUsername = "";
	private static String pppoePassword = "";

	private static final String[] staticConfig = { "", "", "", "", "" };

	public static int getConnectionType() {
		return connectionType;
	}

	public static void setConnectionType(int type) {
		connectionType = type;
	}

	/** The PPPoE account typed on the set-up screen, kept for when the user comes back to it. */
	public static void savePppoeAccount(String username, String password) {
		pppoeUsername = username;
		pppoePassword = password;
	}

	public static String getPppoeUsername() {
		return pppoeUsername;
	}

	public static String getPppoePassword() {
		return pppoePassword;
	}

	/** The static address typed on the set-up screen, kept for when the user comes back to it. */
	public static void setStaticConfig(String ip, String mask, String gateway, String dns1, String dns2) {
		staticConfig[0] = ip;
		staticConfig[1] = mask;
		staticConfig[2] = gateway;
		staticConfig[3] = dns1;
		staticConfig[4] = dns2;
	}

	public static String getStaticIp() {
		return staticConfig[0];
	}

	public static String getStaticMask() {
		return staticConfig[1];
	}

	public static String getStaticGateway() {
		return staticConfig[2];
	}

	public static String getStaticDns1() {
		return staticConfig[3];
	}

	public static String getStaticDns2() {
		return staticConfig[4];
	}
	// ---- end of the internet set-up state ----
	// ---- cloud router lists: the cloud account is the login's account ----
	public static String getCloudAccount() {
		return getUserId();
	}

	public static void setCloudAccount(String account) {
		setCloudUsername(account);
	}

	public static String getCloudPassword() {
		return getPassword();
	}
	// ---- end of the cloud router lists ----
}

package com.obrelor.router.app.activity;

import android.text.TextUtils;

import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.cloud.CmdWhereRouteAResult;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.CloudICompletionListener;
import com.obrelor.router.network.net.data.DevicesICompletionListener;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.app.link.ResponseListener;
import com.obrelor.router.app.data.model.ScheduleConfig;
import com.obrelor.router.app.model.wifi.GuestWifiConfig;
import com.obrelor.router.app.model.wifi.WifiConfig;
import com.obrelor.router.app.core.model.RouterInfo;
import com.obrelor.router.app.model.Host;
import com.obrelor.router.app.model.ParentalStrategy;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.body.Protocal0100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0501Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0903Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0905Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1200Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMParentControl;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.data.protocal.body.Protocal0503Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0702Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.Protocal0700Parser;
import com.obrelor.router.network.net.constants.ErrorCode;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMEnergy;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMRubNet;
import com.obrelor.router.network.net.socket.IRequestService;
import com.obrelor.router.network.net.socket.RequestManager;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.data.protocal.body.Protocal1100Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal2308Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0603Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMHandQos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.obrelor.router.app.core.model.RouterState;
import com.obrelor.router.app.config.AppConstants;
import com.obrelor.router.app.constants.UpgradeState;
import com.obrelor.router.app.model.response.NewVersionInfo;
import com.obrelor.router.app.model.response.UpgradeStatus;
import com.obrelor.router.network.net.data.protocal.body.Protocal0001Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0324Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0602Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1300Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1302Parser;
import com.obrelor.router.app.data.model.InspectionInfo;

/**
 * The first version's calls to the router. Each call sends the socket library's request that does
 * its job (over the link to the router at TenApplication's routerIp:routerPort, the socket library's
 * local link) and hands the screen the values it reads, under the keys it reads them by. The calls
 * are static; the screens call them through the class or through BaseActivity's routerApi.
 */
public class RouterApi {

	/** The answer of a call: whether it succeeded and the values it brought. */
	public interface Callback extends ResponseListener {
	}

	private static final RouterApi INSTANCE = new RouterApi();

	public static RouterApi getInstance() {
		return INSTANCE;
	}

	/** Turns a reply into the values the screen reads. */
	interface Reply {
		void fill(BaseResult result, Map<String, Object> data);
	}

	static IRequestService service() {
		return RequestManager.getRequestManager().getRequestService();
	}

	/** A listener that answers the callback: the reply's values, or a failure with its "code". */
	static ICompletionListener answer(final ResponseListener callback, final Reply reply) {
		return new ICompletionListener() {
			@Override
			public void onSuccess(BaseResult result) {
				Map<String, Object> data = new HashMap<>();
				if (reply != null) {
					reply.fill(result, data);
				}
				if (callback != null) {
					callback.onResult(true, data);
				}
			}

			@Override
			public void onFailure(int responseCode) {
				if (callback != null) {
					Map<String, Object> data = new HashMap<>();
					data.put("code", responseCode);
					callback.onResult(false, data);
				}
			}
		};
	}

	/** A listener that answers an AsyncResultHandler with the given value, or the kind of error. */
	static <T> ICompletionListener answer(final AsyncResultHandler<T> handler, final T value) {
		return new ICompletionListener() {
			@Override
			public void onSuccess(BaseResult result) {
				if (handler != null) {
					handler.onSuccess(value);
				}
			}

			@Override
			public void onFailure(int responseCode) {
				if (handler != null) {
					handler.onFailure(responseCode == ErrorCode.ERROR_TIMEOUT ? MessageConstant.REQ_TIMEOUT
							: MessageConstant.SET_CONFIGURATION_FAILED, responseCode);
				}
			}
		};
	}

	// ---- cloud account calls ----
	/**
	 * Sign-up (op 1) or a password-reset mail (op 3) by e-mail, on the cloud's assign server. The
	 * request id only marks the attempt on the phone.
	 */
	public static void a(String email, String passwordCipher, int op, String requestId, ResponseListener callback) {
		registerByEmail(email, passwordCipher, op, Utils.getLanguageAndLocation(), callback);
	}

	public static void registerByEmail(String email, String passwordCipher, int op, String language,
			ResponseListener callback) {
		service().cloudVaEmailReq(email, passwordCipher, op, language, answer(callback, null));
	}

	/** A verification code by SMS to a mobile number (op 1: sign-up, 3: password reset). */
	public static void b(String mobile, int op, ResponseListener callback) {
		service().cloudVaSmsReq(mobile, op, answer(callback, null));
	}

	public static void requestSmsCode(String mobile, int op, ResponseListener callback) {
		b(mobile, op, callback);
	}

	public static void sendVerifyCode(String mobile, int op, ResponseListener callback) {
		b(mobile, op, callback);
	}

	/** The SMS code back with the password cipher: signs up (op 1) or sets a new password (op 3). */
	public static void a(String mobile, String passwordCipher, String code, int op, ResponseListener callback) {
		service().cloudVaSmsMatchReq(mobile, passwordCipher, code, op, answer(callback, null));
	}

	public static void registerByMobile(String mobile, String passwordCipher, String code, int op,
			ResponseListener callback) {
		a(mobile, passwordCipher, code, op, callback);
	}

	public static void resetCloudPassword(String mobile, String passwordCipher, String code, int op,
			ResponseListener callback) {
		a(mobile, passwordCipher, code, op, callback);
	}
	// ---- end of the cloud account calls ----

	// ---- cloud router lists (CloudRegisterManageTwo, CloudAreadyLogin, MessageNotification) ----
	/** The cloud account's handshake uses AppState's account and password cipher (as AuthManager). */
	static AuthAssignServerManager.AuthMode cloudMode(com.obrelor.router.app.auth.AuthType type) {
		NetWorkUtils.getInstence().setUserName(AppState.getUserId()).setPassWord(AppState.getPassword());
		return type == com.obrelor.router.app.auth.AuthType.CLOUD_ACCOUNT_AUTH
				? AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH : AuthAssignServerManager.AuthMode.VERSION_AUTH;
	}

	/** A router of the cloud's list, as the list screens show it (type 1: reached through the cloud). */
	static com.obrelor.router.app.model.cloud.RouterInfo cloudRouterOf(CmdRouterListAResult.DevInfo dev) {
		String name = TextUtils.isEmpty(dev.mark) ? dev.product : dev.mark;
		return new com.obrelor.router.app.model.cloud.RouterInfo(dev.sn, name == null ? dev.sn : name, dev.product, 1,
				dev.state == CmdRouterListAResult.DevInfo.OnlineState.ONLINE
						? com.obrelor.router.app.model.cloud.RouterMode.ONLINE : com.obrelor.router.app.model.cloud.RouterMode.OFFLINE);
	}

	/** Logs in to the router on the phone's network as the given user. */
	public static void loginRouter(String username, String password, ResponseListener callback) {
		login(username, password, callback);
	}

	/** The router at the gateway answers with its basic info ("routerInfo", its serial number "sn"). */
	public static void connectLocal(ResponseListener callback) {
		service().getSysBaisicInfo(answer(callback, (r, d) -> {
			if (r instanceof Protocal0100Parser) {
				NetWorkUtils.getInstence().setBaseInfo((Protocal0100Parser) r);
				d.put("sn", ((Protocal0100Parser) r).sn);
				d.put("product", ((Protocal0100Parser) r).model);
			}
		}));
	}

	public static void fetchRouterInfo(String routerId, ResponseListener callback) {
		requestRouterInfo(callback);
	}

	public static void checkOnlineStatus(ResponseListener callback) {
		connectLocal(callback);
	}

	/** The cloud account's login: its handshake with the account and password cipher. */
	public static void loginCloud(String username, String passwordCipher, final ResponseListener callback) {
		AppState.setCloudUsername(username);
		AppState.setCloudPassword(passwordCipher);
		com.obrelor.router.app.auth.AuthManager.getInstance().authenticate(com.obrelor.router.app.auth.AuthType.CLOUD_ACCOUNT_AUTH,
				key -> callback.onResult(com.obrelor.router.app.auth.AuthManager.AUTH_SUCCESS.equals(key), new HashMap<>()));
	}

	/** The routers the cloud holds for the account ("routers"), asked with the given serial numbers. */
	public static void authRouterList(com.obrelor.router.app.auth.AuthType type, Object[] routerIds, final ResponseListener callback) {
		final ICompletionListener reply = answer(callback, (r, d) -> {
			List<com.obrelor.router.app.model.cloud.RouterInfo> routers = new ArrayList<>();
			if (r instanceof CmdRouterListAResult) {
				for (CmdRouterListAResult.DevInfo dev : ((CmdRouterListAResult) r).devs) {
					routers.add(cloudRouterOf(dev));
				}
			}
			d.put("routers", routers);
		});
		service().cloudRouterList(cloudMode(type), routerIds, new CloudICompletionListener() {
			@Override
			public void onSuccess(BaseResult result) {
				reply.onSuccess(result);
			}

			@Override
			public void onFailure(int responseCode) {
				reply.onFailure(responseCode);
			}
		});
	}

	public static void authenticate(com.obrelor.router.app.auth.AuthType type, Object[] routerIds, ResponseListener callback) {
		authRouterList(type, routerIds, callback);
	}

	public static void fetchCloudRouters(ResponseListener callback) {
		authRouterList(com.obrelor.router.app.auth.AuthType.CLOUD_ACCOUNT_AUTH, new Object[0], callback);
	}

	/**
	 * Where the cloud reaches the router: the device server it names becomes the device link's
	 * server; the answer holds the router's id ("deviceid").
	 */
	public static void authRouterById(com.obrelor.router.app.auth.AuthType type, final String routerId, ResponseListener callback) {
		service().cloudWhereRouterQ(cloudMode(type), routerId, answer(callback, (r, d) -> {
			if (r instanceof CmdWhereRouteAResult) {
				CmdWhereRouteAResult addr = (CmdWhereRouteAResult) r;
				SocketManagerAssignServer.getInstance().resetSocket();
				SocketManagerDevicesServer.getInstance().resetSocket(addr.ip, addr.port);
			}
			d.put("deviceid", routerId);
		}));
	}

	public static void authenticate(com.obrelor.router.app.auth.AuthType type, String routerId, ResponseListener callback) {
		authRouterById(type, routerId, callback);
	}

	public static void authRouter(com.obrelor.router.app.auth.AuthType type, com.obrelor.router.app.model.cloud.RouterInfo router,
			ResponseListener callback) {
		authRouterById(type, router.id, callback);
	}

	public static void authenticate(com.obrelor.router.app.auth.AuthType type, com.obrelor.router.app.model.cloud.RouterInfo router,
			ResponseListener callback) {
		authRouterById(type, router.id, callback);
	}

	public static void cloudAuth(com.obrelor.router.app.auth.AuthType type, com.obrelor.router.app.model.cloud.RouterInfo router,
			ResponseListener callback) {
		authRouterById(type, router.id, callback);
	}

	/** Binds the app to the router on the device server; its requests go through the cloud after it. */
	public static void bindRouter(String routerId, ResponseListener callback) {
		final ICompletionListener reply = answer(callback, null);
		service().cloudBindRouteQ(routerId, new DevicesICompletionListener() {
			@Override
			public void onSuccess(BaseResult result) {
				NetWorkUtils.setmLinkType(Constants.LinkType.CLOUD_DIRECT_LINK);
				reply.onSuccess(result);
			}

			@Override
			public void onFailure(int responseCode) {
				reply.onFailure(responseCode);
			}
		});
	}

	/** Deletes the routers from the cloud account. */
	public static void unbindRouters(String[] routerIds, ResponseListener callback) {
		String[] meshIds = new String[routerIds.length];
		java.util.Arrays.fill(meshIds, "");
		service().cloudSnListDelQ(meshIds, routerIds, answer(callback, null));
	}

	/** Whether the account still holds a router: the cloud's list of the account's routers ("routers"). */
	public static void queryRouterAuth(int mode, String[] accounts, ResponseListener callback) {
		authRouterList(com.obrelor.router.app.auth.AuthType.CLOUD_ACCOUNT_AUTH, new Object[0], callback);
	}

	/** The router's visit records (0x0903): the list ("msgs"); the tip ("tips") stays. */
	public static void getMessages(ResponseListener callback) {
		service().getRubNetHistoryList(answer(callback, (r, d) -> {
			d.put("msgs", r instanceof Protocal0903Parser ? ((Protocal0903Parser) r).msgs
					: new ArrayList<HashMap<String, Object>>());
			d.put("tips", "");
		}));
	}

	/** Clears the router's visit records (0x0904). */
	public static void clearMessages(ResponseListener callback) {
		service().requestRubNetHistoryListClear(answer(callback, null));
	}
	// ---- end of the cloud router lists ----

	// ---- LED ----

	/** The LED's state: "ledstate" is true when it is on. */
	public static void getLedState(Callback callback) {
		service().getLedStatus(answer(callback, new Reply() {
			@Override
			public void fill(BaseResult result, Map<String, Object> data) {
				data.put("ledstate", result instanceof Protocal0700Parser && ((Protocal0700Parser) result).status == 1);
			}
		}));
	}

	public static void refreshLedState(Callback callback) {
		getLedState(callback);
	}

	/** Turns the LED on or off; the router's LED schedule is sent back as it is. */
	public static void setLedState(final boolean on, final Callback callback) {
		service().getLedStatus(new ICompletionListener() {
			@Override
			public void onSuccess(BaseResult result) {
				UcMEnergy.energy_led.Builder led = UcMEnergy.energy_led.newBuilder().setStatus(on ? 1 : 0);
				if (result instanceof Protocal0700Parser) {
					Protocal0700Parser now = (Protocal0700Parser) result;
					led.setTimeEnable(now.time_enable ? 1 : 0).setStartInMin(now.start_time).setEndInMin(now.end_time);
				}
				service().setLedStatus(led.build(), answer(callback, null));
			}

			@Override
			public void onFailure(int responseCode) {
				answer(callback, null).onFailure(responseCode);
			}
		});
	}

	// ---- system ----

	public static void reboot(Callback callback) {
		service().requestSysReBoot(answer(callback, null));
	}

	/**
	 * The router's login account: "remoteuser" and "remotepwd". The socket library has no request
	 * that reads them back, so they are the ones the app logged in with (AppState.getLoginInfo()).
	 */
	public static void getRemoteAccount(Callback callback) {
		Map<String, Object> data = new HashMap<>();
		data.put("remoteuser", AppState.getLoginInfo().username);
		data.put("remotepwd", AppState.getLoginInfo().password);
		callback.onResult(true, data);
	}

	/**
	 * Changes the router's login password (the socket library's password change, which names the
	 * account; the router keeps its account name).
	 */
	public static void setRemoteAccount(String currUser, String newUser, String currPwd, String newPwd,
			Callback callback) {
		service().requestUpdatePwd(currUser, currPwd, newPwd, answer(callback, null));
	}

	/** The guest network's command (5.03) and the online upgrade's (3.24), as the router lists them. */
	static final int GUEST_COMMAND = 503;
	static final int UPGRADE_COMMAND = 324;

	/**
	 * Reads the router's basic info into AppState's RouterInfo ("routerInfo"): its model, names and
	 * firmware; the socket library keeps it too.
	 */
	public static void requestRouterInfo(ResponseListener callback) {
		service().getSysBaisicInfo(answer(callback, new Reply() {
			@Override
			public void fill(BaseResult result, Map<String, Object> data) {
				RouterInfo info = AppState.getRouterInfo();
				if (result instanceof Protocal0100Parser) {
					Protocal0100Parser basic = (Protocal0100Parser) result;
					NetWorkUtils.getInstence().setBaseInfo(basic);
					info.name = basic.model;
					info.model = basic.model;
					info.productModel = basic.model;
					info.deviceName = basic.model;
					info.softVersion = basic.soft_ver;
					info.firmwareVersion = basic.soft_ver;
					AppState.getInstance().routerModel = basic.model;
					// the mode as old.router's MainPresenter reads this reply: wifi_mode 2 client+AP, 3 WISP; else dev_mode 1 AP
					info.workMode = basic.wifi_mode == 2 ? "apclient" : basic.wifi_mode == 3 ? "wisp" : basic.dev_mode == 1 ? "ap" : "router";
					info.featureFlags = Utils.IsModleCmdAlive(basic.modes, GUEST_COMMAND) ? "111111111" : "";
					AppConstants.UPGRADABLE_MODELS = Utils.IsModleCmdAlive(basic.modes, UPGRADE_COMMAND)
							? new String[] { basic.model } : new String[0];
				}
				data.put("routerInfo", info);
			}
		}));
	}

	/** The security screen's change of the login account: as setRemoteAccount. */
	public static void modifyLoginAccount(String currUser, String newUser, String currPwd, String newPwd,
			Callback callback) {
		setRemoteAccount(currUser, newUser, currPwd, newPwd, callback);
	}

	// ---- clients ----

	/** A client's alias (the router's nickname of the client). */
	public static void setHostAlias(String mac, String alias, AsyncResultHandler<String> handler) {
		service().setNickname(mac, alias, answer(handler, alias));
	}

	/** A client's alias, answered as a Callback. */
	public static void setHostAlias(String mac, String alias, ResponseListener callback) {
		service().setNickname(mac, alias, answer(callback, null));
	}

	/** Access 1 puts the client on the black list, 0 takes it off. */
	public static void setHostAccess(String mac, int access, AsyncResultHandler<Object> handler) {
		service().SetRubNetAccessUserOperate(mac, null, access == 1 ? UcMRubNet.rub_net_opt.RUB_NET_OPT_ADD_TO_BLACKLIST
				: UcMRubNet.rub_net_opt.RUB_NET_OPT_RM_FROM_BLACKLIST, answer(handler, (Object) mac));
	}

	/** Access 1 puts the client on the black list, 0 takes it off (as setHostAccess). */
	public static void setHostBlacklist(String mac, int access, AsyncResultHandler<Object> handler) {
		setHostAccess(mac, access, handler);
	}

	/**
	 * Turns a client's rule of the given kind on or off. Kind 2 is its parental control (the one
	 * kind the screens name): the device's rule is read and sent back with the switch changed.
	 */
	public static void setHostRule(int type, final String mac, final boolean enabled, final AsyncResultHandler<Object> handler) {
		service().getParentControl(UcMParentControl.parent_control_get_param_opt.PARENT_CONTROL_OPT_GET_SPEC, mac,
				new ICompletionListener() {
					@Override
					public void onSuccess(BaseResult result) {
						UcMParentControl.parent_control_info info = result instanceof Protocal1200Parser
								? ((Protocal1200Parser) result).info : UcMParentControl.parent_control_info.getDefaultInstance();
						UcMParentControl.parent_control_rule.Builder rule = info.getRuleCount() > 0
								? info.getRule(0).toBuilder() : UcMParentControl.parent_control_rule.newBuilder().setMac(mac);
						UcMParentControl.parent_control_rule changed = rule.setPcFlag(enabled ? 1 : 0).build();
						remember(changed);
						service().setParentControl(changed, answer(handler, (Object) mac));
					}

					@Override
					public void onFailure(int responseCode) {
						answer(handler, (Object) mac).onFailure(responseCode);
					}
				});
	}

	// ---- Wi-Fi ----

	/** The Wi-Fi of both bands from the router's reply (band 0 is 2.4 GHz, band 1 is 5 GHz). */
	static WifiConfig wifiOf(BaseResult result) {
		WifiConfig config = new WifiConfig();
		if (!(result instanceof Protocal0501Parser)) {
			return config;
		}
		Protocal0501Parser.WifiDetail[] bands = ((Protocal0501Parser) result).wifiDetail;
		if (bands.length > 0) {
			config.enable24g = bands[0].enable == 1;
			config.ssid24g = bands[0].ssid;
			config.password24g = bands[0].passwd;
			config.hide24g = bands[0].sside_hide == 1;
		}
		if (bands.length > 1) {
			config.enable5g = bands[1].enable == 1;
			config.ssid5g = bands[1].ssid;
			config.password5g = bands[1].passwd;
			config.hide5g = bands[1].sside_hide == 1;
		}
		return config;
	}

	static GuestWifiConfig guestOf(BaseResult result) {
		GuestWifiConfig config = new GuestWifiConfig();
		if (result instanceof Protocal0503Parser) {
			Protocal0503Parser guest = (Protocal0503Parser) result;
			config.enable24g = guest.getEnable(true) == 1;
			config.ssid24g = guest.getSsid(true);
			config.password24g = guest.getPasswd(true);
			config.enable5g = guest.getEnable(false) == 1;
			config.ssid5g = guest.getSsid(false);
			config.password5g = guest.getPasswd(false);
		}
		return config;
	}

	/** The Wi-Fi off schedule: minutes of the day to "H:M-H:M", the day bits to day numbers. */
	static ScheduleConfig scheduleOf(BaseResult result) {
		ScheduleConfig config = new ScheduleConfig();
		if (result instanceof Protocal0702Parser) {
			Protocal0702Parser timer = (Protocal0702Parser) result;
			config.enabled = timer.status;
			config.timeRange = timer.start_time / 60 + ":" + timer.start_time % 60 + "-"
					+ timer.end_time / 60 + ":" + timer.end_time % 60;
			int count = Integer.bitCount(timer.day & 0x7F);
			config.days = new int[count];
			for (int day = 0, i = 0; day < 7; day++) {
				if ((timer.day & (1 << day)) != 0) {
					config.days[i++] = day;
				}
			}
		}
		return config;
	}

	/**
	 * Runs the requests one after the other, each result kept under its key; the callback gets
	 * them all, or the first failure.
	 */
	interface Request {
		void send(ICompletionListener listener);
	}

	static void chain(final ResponseListener callback, final Map<String, Object> data,
			final Request[] requests, final Reply[] replies, final int at) {
		if (at == requests.length) {
			callback.onResult(true, data);
			return;
		}
		requests[at].send(new ICompletionListener() {
			@Override
			public void onSuccess(BaseResult result) {
				replies[at].fill(result, data);
				chain(callback, data, requests, replies, at + 1);
			}

			@Override
			public void onFailure(int responseCode) {
				answer(callback, null).onFailure(responseCode);
			}
		});
	}

	private static final Request WIFI = l -> service().getWifiBasic(l);
	private static final Request GUEST = l -> service().getWifiGuestNet(l);
	private static final Request SCHEDULE = l -> service().getWirelessTimerStatus(l);
	private static final Reply WIFI_REPLY = (r, d) -> d.put("wifi", wifiOf(r));
	private static final Reply GUEST_REPLY = (r, d) -> d.put("guest", guestOf(r));
	private static final Reply SCHEDULE_REPLY = (r, d) -> d.put("schedule", scheduleOf(r));

	/** The Wi-Fi ("wifi"), the guest network ("guest") and the Wi-Fi off schedule ("schedule"). */
	public static void getWifiConfig(ResponseListener callback) {
		chain(callback, new HashMap<String, Object>(), new Request[] { WIFI, GUEST, SCHEDULE },
				new Reply[] { WIFI_REPLY, GUEST_REPLY, SCHEDULE_REPLY }, 0);
	}

	/** The guest network ("guest") and the Wi-Fi ("wifi") whose names it must not take. */
	public static void getGuestWifi(ResponseListener callback) {
		chain(callback, new HashMap<String, Object>(), new Request[] { WIFI, GUEST },
				new Reply[] { WIFI_REPLY, GUEST_REPLY }, 0);
	}

	public static void setWifi(int enable24g, String ssid24g, String password24g, int enable5g, String ssid5g,
			String password5g, ResponseListener callback) {
		setWifiWithHide(enable24g, -1, ssid24g, password24g, enable5g, -1, ssid5g, password5g, callback);
	}

	/**
	 * Sets both bands' Wi-Fi; the rest of each band (channel, security, ...) is sent back as the
	 * router has it. A hide flag of -1 leaves the band's hidden name as it is.
	 */
	public static void setWifiWithHide(final int enable24g, final int hide24g, final String ssid24g,
			final String password24g, final int enable5g, final int hide5g, final String ssid5g,
			final String password5g, final ResponseListener callback) {
		service().getWifiBasic(new ICompletionListener() {
			@Override
			public void onSuccess(BaseResult result) {
				UcMWifi.proto_wifi_basic now = result instanceof Protocal0501Parser
						&& ((Protocal0501Parser) result).protoWifiBasic != null
								? ((Protocal0501Parser) result).protoWifiBasic
								: UcMWifi.proto_wifi_basic.getDefaultInstance();
				UcMWifi.proto_wifi_basic.Builder wifi = now.toBuilder();
				int[] enable = { enable24g, enable5g };
				int[] hide = { hide24g, hide5g };
				String[] ssid = { ssid24g, ssid5g };
				String[] password = { password24g, password5g };
				for (int band = 0; band < 2; band++) {
					UcMWifi.proto_wifi_detail.Builder detail = band < now.getWifiDetailCount()
							? now.getWifiDetail(band).toBuilder() : UcMWifi.proto_wifi_detail.newBuilder();
					detail.setEnable(enable[band]).setSsid(ssid[band]).setPasswd(password[band]);
					if (hide[band] >= 0) {
						detail.setSsidHide(hide[band]);
					}
					if (band < now.getWifiDetailCount()) {
						wifi.setWifiDetail(band, detail);
					} else {
						wifi.addWifiDetail(detail);
					}
				}
				service().setWifiBasic(wifi.build(), answer(callback, null));
			}

			@Override
			public void onFailure(int responseCode) {
				answer(callback, null).onFailure(responseCode);
			}
		});
	}

	/** Sets both bands' guest network; the rest (time and rate limits) stays as the router has it. */
	public static void setGuestWifi(final int enable24g, final String ssid24g, final String password24g,
			final int enable5g, final String ssid5g, final String password5g, final ResponseListener callback) {
		service().getWifiGuestNet(new ICompletionListener() {
			@Override
			public void onSuccess(BaseResult result) {
				Protocal0503Parser guest = result instanceof Protocal0503Parser ? (Protocal0503Parser) result
						: new Protocal0503Parser();
				guest.setEnable(true, enable24g).setSsid(true, ssid24g).setPasswd(true, password24g);
				guest.setEnable(false, enable5g).setSsid(false, ssid5g).setPasswd(false, password5g);
				service().setWifiGuestNet(guest.guest_info, answer(callback, null));
			}

			@Override
			public void onFailure(int responseCode) {
				answer(callback, null).onFailure(responseCode);
			}
		});
	}

	/** The Wi-Fi off schedule ("schedule"). */
	public static void getWifiOffSchedule(ResponseListener callback) {
		service().getWirelessTimerStatus(answer(callback, SCHEDULE_REPLY));
	}

	/**
	 * Turns the Wi-Fi off schedule on (in the time range "H:M-H:M", on the days given as numbers
	 * 0..6) or off (time and days as the router has them).
	 */
	public static void setWifiOffSchedule(final boolean enabled, final String timeRange, final Object[] days,
			final ResponseListener callback) {
		service().getWirelessTimerStatus(new ICompletionListener() {
			@Override
			public void onSuccess(BaseResult result) {
				Protocal0702Parser now = result instanceof Protocal0702Parser ? (Protocal0702Parser) result
						: new Protocal0702Parser();
				int start = now.start_time;
				int end = now.end_time;
				int dayBits = now.day;
				if (timeRange != null) {
					String[] ends = timeRange.split("-");
					start = minutes(ends[0]);
					end = minutes(ends[1]);
				}
				if (days != null) {
					dayBits = 0;
					for (Object day : days) {
						dayBits |= 1 << ((Integer) day);
					}
				}
				service().setWirelessTimerStatus(enabled, start, end, dayBits, answer(callback, null));
			}

			@Override
			public void onFailure(int responseCode) {
				answer(callback, null).onFailure(responseCode);
			}
		});
	}

	private static int minutes(String time) {
		String[] parts = time.trim().split(":");
		return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
	}

	// ---- internet (WAN) ----

	/** The WAN port's error code (0: connected or no cable, else ErrorCode's 546..566) and type. */
	public interface HandleGetWanstaus {
		void onHandleGetWanstaus(int errno, int type);
	}

	/** The first version's connection types: 0 automatic (DHCP), 1 static address, 2 PPPoE. */
	static int wanTypeOf(UcMWan.NETWORKTYPE mode) {
		if (mode == UcMWan.NETWORKTYPE.STATIC) {
			return 1;
		}
		return mode == UcMWan.NETWORKTYPE.ADSL || mode == UcMWan.NETWORKTYPE.DOUBLE_ADSL ? 2 : 0;
	}

	/** The first WAN port's state; nothing is told when the router does not answer. */
	public static void getWanStatus(final HandleGetWanstaus handler) {
		service().getWanInfo(new ICompletionListener() {
			@Override
			public void onSuccess(BaseResult result) {
				if (result instanceof Protocal0601Parser && ((Protocal0601Parser) result).getWanCount() > 0) {
					Protocal0601Parser wan = (Protocal0601Parser) result;
					handler.onHandleGetWanstaus(wan.getWanState(0).getErr(), wanTypeOf(wan.getWanMode(0)));
				}
			}

			@Override
			public void onFailure(int responseCode) {
			}
		});
	}

	// ---- clients and their parental control ----

	static Host hostOf(OlHostDev dev) {
		Host host = new Host();
		host.setMac(dev.mac);
		host.setHostName(dev.host_name);
		host.setAlias(dev.host_alias == null || dev.host_alias.isEmpty() ? dev.host_name : dev.host_alias);
		host.setIp(dev.ip);
		host.setAccessType(dev.access_type);
		return host;
	}

	private static final Request HOSTS = l -> service().getOlHosts(l);
	private static final Request BLACK_LIST = l -> service().requestRubBlackList(l);
	private static final Reply HOSTS_REPLY = (r, d) -> {
		ArrayList<Host> hosts = new ArrayList<>();
		if (r instanceof Protocal1000Parser && ((Protocal1000Parser) r).olHostDevArray != null) {
			for (OlHostDev dev : ((Protocal1000Parser) r).olHostDevArray) {
				hosts.add(hostOf(dev));
			}
		}
		d.put("hosts", hosts);
	};
	private static final Reply BLACK_LIST_REPLY = (r, d) -> {
		ArrayList<Host> black = new ArrayList<>();
		if (r instanceof Protocal0905Parser) {
			for (OlHostDev dev : ((Protocal0905Parser) r).blackListLinkedHash.values()) {
				black.add(hostOf(dev));
			}
		}
		d.put("blacklist", black);
	};

	/** The router's clients ("hosts") and its black list ("blacklist"), lists of Host. */
	public static void requestDeviceList(ResponseListener callback) {
		chain(callback, new HashMap<String, Object>(), new Request[] { HOSTS, BLACK_LIST },
				new Reply[] { HOSTS_REPLY, BLACK_LIST_REPLY }, 0);
	}

	/** Turns the router's protection against unknown clients (its black and access lists) on or off. */
	public static void setPreventLoiterNet(boolean on, ResponseListener callback) {
		service().setRubNetStatus(on ? 1 : 0, answer(callback, null));
	}

	/**
	 * The parental control rules read, one a device: a strategy's id is its rule's place here, so
	 * that a change of the strategy goes to its device.
	 */
	static final List<UcMParentControl.parent_control_rule> rules = new ArrayList<>();

	/** Router days are 1..7 from Monday; the screens' are 0..6 from Sunday. */
	static ParentalStrategy strategyOf(int id, UcMParentControl.parent_control_rule rule) {
		ParentalStrategy strategy = new ParentalStrategy();
		strategy.setId(id);
		strategy.setEnabled(rule.getPcFlag() == 1);
		strategy.setTimeRange(rule.getTimeDesc());
		List<Integer> days = new ArrayList<>();
		for (String day : rule.getDays().split("#")) {
			if (!day.trim().isEmpty()) {
				days.add(Integer.parseInt(day.trim()) % 7);
			}
		}
		int[] dayNumbers = new int[days.size()];
		for (int i = 0; i < dayNumbers.length; i++) {
			dayNumbers[i] = days.get(i);
		}
		strategy.setDays(dayNumbers);
		strategy.setUrlFilterEnabled(rule.getUrlLimitType() == 1);
		strategy.setUrls(rule.getUrls().isEmpty() ? new String[0] : rule.getUrls().split(","));
		return strategy;
	}

	/** The device's parental control ("strategy", a ParentalStrategy). */
	public static void getParentalStrategy(String mac, ResponseListener callback) {
		service().getParentControl(UcMParentControl.parent_control_get_param_opt.PARENT_CONTROL_OPT_GET_SPEC, mac,
				answer(callback, new Reply() {
					@Override
					public void fill(BaseResult result, Map<String, Object> data) {
						UcMParentControl.parent_control_info info = result instanceof Protocal1200Parser
								? ((Protocal1200Parser) result).info : UcMParentControl.parent_control_info.getDefaultInstance();
						if (info.getRuleCount() == 0) {
							return;
						}
						data.put("strategy", strategyOf(remember(info.getRule(0)), info.getRule(0)));
					}
				}));
	}

	/** Keeps the device's rule (replacing the one kept before); its id. */
	static int remember(UcMParentControl.parent_control_rule rule) {
		synchronized (rules) {
			for (int i = 0; i < rules.size(); i++) {
				if (rules.get(i).getMac().equals(rule.getMac())) {
					rules.set(i, rule);
					return i;
				}
			}
			rules.add(rule);
			return rules.size() - 1;
		}
	}

	/** Sends the strategy's rule changed as the change says. */
	interface RuleChange {
		void apply(UcMParentControl.parent_control_rule.Builder rule);
	}

	static void changeRule(int id, RuleChange change, ICompletionListener listener) {
		UcMParentControl.parent_control_rule.Builder rule;
		synchronized (rules) {
			rule = rules.get(id).toBuilder();
			change.apply(rule);
			rules.set(id, rule.build());
		}
		service().setParentControl(rule.build(), listener);
	}

	/** The strategy's time range "H:M-H:M" and days (numbers 0..6 from Sunday). */
	public static void setParentalStrategy(int id, final String timeRange, final Object[] days, ResponseListener callback) {
		changeRule(id, rule -> {
			StringBuilder routerDays = new StringBuilder();
			for (Object day : days) {
				int d = (Integer) day;
				routerDays.append(routerDays.length() == 0 ? "" : "#").append(d == 0 ? 7 : d);
			}
			rule.setTimeDesc(timeRange).setDays(routerDays.toString());
		}, answer(callback, null));
	}

	/** The strategy's URL filter: on or off, and the URLs it allows. */
	public static void setUrlFilter(int id, final boolean enabled, final Object[] urls, AsyncResultHandler<String> handler) {
		changeRule(id, rule -> {
			StringBuilder list = new StringBuilder();
			for (Object url : urls) {
				list.append(list.length() == 0 ? "" : ",").append(url);
			}
			rule.setUrlLimitType(enabled ? 1 : 0).setUrls(list.toString());
		}, answer(handler, ""));
	}

	/**
	 * The first WAN port's settings: "nettype" (0 automatic, 1 static, 2 PPPoE), with "ip", "mask",
	 * "gateway", "dns1", "dns2" for a static address and "username", "password" for PPPoE.
	 */
	public static void getWanConfig(ResponseListener callback) {
		service().getWanInfo(answer(callback, new Reply() {
			@Override
			public void fill(BaseResult result, Map<String, Object> data) {
				UcMWan.proto_wan_basic_detail wan = firstWan(result);
				data.put("nettype", wanTypeOf(wan.getType()));
				UcMWan.proto_net_addr_info address = wan.getNetaddrInfo();
				data.put("ip", address.getIpAddr());
				data.put("mask", address.getNetmask());
				data.put("gateway", address.getGateway());
				data.put("dns1", address.getPrimaryDns());
				data.put("dns2", address.getBackupDns());
				data.put("username", wan.getAdslInfo().getName());
				data.put("password", wan.getAdslInfo().getPwd());
			}
		}));
	}

	static UcMWan.proto_wan_basic_detail firstWan(BaseResult result) {
		UcMWan.proto_wan_basic_info info = result instanceof Protocal0601Parser
				? ((Protocal0601Parser) result).wan_basic_info : null;
		return info != null && info.getWanCount() > 0 ? info.getWan(0) : UcMWan.proto_wan_basic_detail.getDefaultInstance();
	}

	/** Sets the first WAN port as getWanConfig gives it (the port's other settings kept). */
	public static void setWanConfig(final Map<String, Object> items, final ResponseListener callback) {
		service().getWanInfo(new ICompletionListener() {
			@Override
			public void onSuccess(BaseResult result) {
				UcMWan.proto_wan_basic_detail.Builder wan = firstWan(result).toBuilder().clearWanStatus();
				int type = (Integer) items.get("nettype");
				if (type == 1) {
					wan.setType(UcMWan.NETWORKTYPE.STATIC).setNetaddrInfo(UcMWan.proto_net_addr_info.newBuilder()
							.setIpAddr(text(items, "ip")).setNetmask(text(items, "mask"))
							.setGateway(text(items, "gateway")).setPrimaryDns(text(items, "dns1"))
							.setBackupDns(text(items, "dns2")));
				} else if (type == 2) {
					wan.setType(UcMWan.NETWORKTYPE.ADSL).setAdslInfo(UcMWan.proto_adsl_info.newBuilder()
							.setName(text(items, "username")).setPwd(text(items, "password")));
				} else {
					wan.setType(UcMWan.NETWORKTYPE.DYNAMIC);
				}
				service().setWanInfo(0, new UcMWan.proto_wan_basic_detail[] { wan.build() }, answer(callback, null));
			}

			@Override
			public void onFailure(int responseCode) {
				answer(callback, null).onFailure(responseCode);
			}
		});
	}

	private static String text(Map<String, Object> items, String key) {
		Object value = items.get(key);
		return value == null ? "" : value.toString();
	}

	// ---- speed control and internet set-up ----

	/** The router's bandwidth control (0x1708): its switch and the WAN line's bandwidth. */
	private static final Request QOS = l -> service().GetQOS(l);

	static Advance.QosRule qosOf(BaseResult result) {
		Advance.QosRule rule = result instanceof Protocal2308Parser ? ((Protocal2308Parser) result).getQosRule() : null;
		return rule != null ? rule : Advance.QosRule.getDefaultInstance();
	}

	/** Whether the router limits its clients' speed ("enable"). */
	public static void getGlobalSpeedControl(ResponseListener callback) {
		QOS.send(answer(callback, (r, d) -> d.put("enable", qosOf(r).getStatus())));
	}

	/** Turns the speed limits on or off (the line's bandwidth sent back as read). */
	public static void setGlobalSpeedControl(final boolean enable, final ResponseListener callback) {
		QOS.send(new ICompletionListener() {
			@Override
			public void onSuccess(BaseResult result) {
				service().SetQOS(qosOf(result).toBuilder().setStatus(enable).setTimestamp(System.currentTimeMillis())
						.build(), answer(callback, null));
			}

			@Override
			public void onFailure(int responseCode) {
				answer(callback, null).onFailure(responseCode);
			}
		});
	}

	/** The WAN line's bandwidth in KB/s: "down" and "up" (0 when the router tells none). */
	public static void getBandwidth(ResponseListener callback) {
		QOS.send(answer(callback, (r, d) -> {
			Advance.QosRule rule = qosOf(r);
			d.put("down", rule.getWanCount() > 0 ? rule.getWan(0).getDown() : 0);
			d.put("up", rule.getWanCount() > 0 ? rule.getWan(0).getUp() : 0);
		}));
	}

	/** As getBandwidth, for a screen that only waits for the answer. */
	public static void requestSpeedLimits(final ResultCallback callback) {
		getBandwidth((ok, data) -> {
			if (ok) {
				callback.onSuccess(data);
			}
		});
	}

	/** The clients ("hosts", with their speed limits) and the black list ("blacklist"). */
	public static void getClientList(ResponseListener callback) {
		chain(callback, new HashMap<String, Object>(), new Request[] { HOSTS, BLACK_LIST, l -> service().getHandQos(null, l) },
				new Reply[] { HOSTS_REPLY, BLACK_LIST_REPLY, (r, d) -> {
					if (!(r instanceof Protocal1100Parser)) {
						return;
					}
					for (UcMHandQos.hand_qos_rule rule : ((Protocal1100Parser) r).qosInfo.getRuleList()) {
						for (Object host : (List<?>) d.get("hosts")) {
							if (rule.getEnable() == 1 && rule.getMacAddr().equalsIgnoreCase(((Host) host).getMac())) {
								((Host) host).setDownLimit((int) rule.getDRate());
								((Host) host).setUpLimit((int) rule.getURate());
							}
						}
					}
				} }, 0);
	}

	/** A client's speed limits in KB/s (-1: none); with none either way its rule is off. */
	public static void setHostSpeedLimit(String mac, int down, int up, ResponseListener callback) {
		service().setHandQos(UcMHandQos.hand_qos_set_param_opt.HAND_QOS_OPT_SET_UPDATE, down == -1 && up == -1 ? 0 : 1,
				mac, up, down, answer(callback, null));
	}

	/** Saves a client's speed limits (the alias is saved on its own, as it is edited). */
	public static void saveHost(Host host, ResponseListener callback) {
		setHostSpeedLimit(host.getMac(), host.getDownLimit(), host.getUpLimit(), callback);
	}

	/** The line's bandwidth in KB/s, the top of the speed limits: "down_speed" and "upload_speed". */
	public static void getSpeedLimitRange(final ResponseListener callback) {
		getBandwidth((ok, data) -> {
			if (ok) {
				data.put("down_speed", data.get("down"));
				data.put("upload_speed", data.get("up"));
			}
			callback.onResult(ok, data);
		});
	}

	/**
	 * The safety check ("info"): the admin and Wi-Fi passwords' states (0x0D00), then the
	 * router's auto-protection states (0x0D02: login, Wi-Fi, DNS, attacks).
	 */
	public static void requestSafeInspection(ResponseListener callback) {
		final InspectionInfo info = new InspectionInfo();
		Map<String, Object> data = new HashMap<>();
		data.put("info", info);
		chain(callback, data, new Request[] { l -> service().getSafeCheckStatus(l), l -> service().getAutoSafeStates(l) },
				new Reply[] { (r, d) -> {
					Protocal1300Parser check = (Protocal1300Parser) r;
					info.loginPwdState = check.auth_pwd_sta;
					info.wifi24PwdState = check.wifi_24_pwd_sta;
					info.wifi5PwdState = check.wifi_50_pwd_sta;
				}, (r, d) -> {
					Protocal1302Parser guards = (Protocal1302Parser) r;
					info.dnsGuard = guards.getAutoState(2);
					info.dosGuard = guards.getAutoState(3);
				} }, 0);
	}

	/** Has the router optimise its DNS (0x0D01). */
	public static void optimizeDns(ResponseListener callback) {
		service().setDnsOptimize(answer(callback, null));
	}

	/** Whether a set-up step failed (true) or went through (false). */
	public interface HandleIsError {
		void onHandleIsError(boolean isError);
	}

	/**
	 * The connection type the router finds on its WAN line ("nettype": 0 automatic, 1 static, 2
	 * PPPoE; -2 no cable; other values: still looking).
	 */
	public static void detectWanType(ResponseListener callback) {
		service().getWanConnectionType(answer(callback, (r, d) -> {
			int[] status = r instanceof Protocal0603Parser ? ((Protocal0603Parser) r).set_guide_Status : new int[0];
			d.put("nettype", status.length > 0 ? status[0] : -1);
		}));
	}

	/** The set-up's connection type ("nettype", with its settings), as setWanConfig. */
	public static void setWanType(Map<String, Object> items, ResponseListener callback) {
		setWanConfig(items, callback);
	}

	/** The set-up's static address ("ip", "mask", "gateway", "dns1", "dns2"), as setWanConfig. */
	public static void setStaticIp(Map<String, Object> items, final HandleIsError handler) {
		Map<String, Object> wan = new HashMap<>(items);
		wan.put("nettype", 1);
		setWanConfig(wan, (success, data) -> handler.onHandleIsError(!success));
	}

	/** Whether a cable is in the WAN port ("linked": 0 a cable, 1 none). */
	public static void getCableStatus(ResponseListener callback) {
		service().getWanInfo(answer(callback, (r, d) -> {
			boolean cable = r instanceof Protocal0601Parser && ((Protocal0601Parser) r).getWanCount() > 0
					&& ((Protocal0601Parser) r).getWanState(0).getSta() != 0;
			d.put("linked", cable ? 0 : 1);
		}));
	}

	/** Whether the Wi-Fi step's first part went through. */
	public interface HandleRestore {
		void onHandleRestore(boolean isOk);
	}

	/** The Wi-Fi save's answer: 0, or the router's error code. */
	public interface HandleSaveWifiInfos {
		void onHandleSaveWifiInfos(int errno);
	}

	/** The router's Wi-Fi is back (0), or did not come back (the last error code). */
	public interface HandleSaveWifiComplete {
		void onHandleRecvWifi(int errno);
	}

	/**
	 * The Wi-Fi step's first part. The socket library has no request that restores the Wi-Fi's
	 * defaults: the router's Wi-Fi is read (isOk when it answers); the save that follows keeps the
	 * settings the step does not name (channel, security) as read.
	 */
	public static void restoreWifi(String session, final HandleRestore handler) {
		service().getWifiBasic(answer((ResponseListener) (success, data) -> handler.onHandleRestore(success), null));
	}

	/** Both bands' Wi-Fi, as setWifi; errno 0 when the router took it. */
	public static void saveWifi(int enable24g, String ssid24g, String password24g, int enable5g, String ssid5g,
			String password5g, final HandleSaveWifiInfos handler) {
		setWifi(enable24g, ssid24g, password24g, enable5g, ssid5g, password5g,
				(success, data) -> handler.onHandleSaveWifiInfos(success ? 0 : (Integer) data.get("code")));
	}

	/**
	 * Waits for the router's Wi-Fi after a change: every two seconds (thirty times at most) the
	 * router is asked for its basic info, until it answers again over the phone's link.
	 */
	public static void waitForWifi(final HandleSaveWifiComplete handler) {
		final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
		main.postDelayed(new Runnable() {
			int tries;

			@Override
			public void run() {
				final Runnable again = this;
				service().getSysBaisicInfo(new ICompletionListener() {
					@Override
					public void onSuccess(BaseResult result) {
						handler.onHandleRecvWifi(0);
					}

					@Override
					public void onFailure(int responseCode) {
						if (++tries < 30) {
							main.postDelayed(again, 2000);
						} else {
							handler.onHandleRecvWifi(responseCode);
						}
					}
				});
			}
		}, 2000);
	}

	// ---- end of the speed control and internet set-up calls ----

	// ---- the main screen and the firmware upgrade ----

	/** Logs in to the router; the password is kept as the login's (AppState.getLoginInfo()). */
	public static void login(String user, final String password, final ResponseListener callback) {
		service().requestLoginRouter(user, password, new ICompletionListener() {
			@Override
			public void onSuccess(BaseResult result) {
				NetWorkUtils.getInstence().setLoginSuccess(true);
				AppState.getLoginInfo().password = password;
				answer(callback, null).onSuccess(result);
			}

			@Override
			public void onFailure(int responseCode) {
				answer(callback, null).onFailure(responseCode);
			}
		});
	}

	/** The router's state ("state", a RouterState): its WAN port, its rates, its clients. */
	public static void requestStatus(ResponseListener callback) {
		final RouterState state = new RouterState();
		Map<String, Object> data = new HashMap<>();
		data.put("state", state);
		chain(callback, data, new Request[] { l -> service().getWanInfo(l), l -> service().getWanSpeedRate(l), HOSTS },
				new Reply[] { (r, d) -> {
					state.networkStatus = r instanceof Protocal0601Parser;
					UcMWan.proto_wan_staus wan = firstWan(r).getWanStatus();
					state.wan.state = wan.getSta();
					state.wan.errorCode = wan.getErr();
				}, (r, d) -> {
					if (r instanceof Protocal0602Parser) {
						state.speed.upload = ((Protocal0602Parser) r).getAllUpRate();
						state.speed.download = ((Protocal0602Parser) r).getAllDownRate();
					}
				}, (r, d) -> {
					ArrayList<?> hosts = r instanceof Protocal1000Parser ? ((Protocal1000Parser) r).olHostDevArray : null;
					state.device.value = hosts == null ? 0 : hosts.size();
				} }, 0);
	}

	/** The main screen's poll: the router's state, as requestStatus. */
	public static void pollStatus(ResponseListener callback) {
		requestStatus(callback);
	}

	/** Whether this app asked the router to upgrade (the socket library reads no upgrade state before). */
	static volatile boolean upgradeAsked;

	/** The socket library's upgrade errors as the first version's: no memory, busy, download error. */
	static int upgradeCode(int code) {
		switch (code) {
		case 9:
			return 670;
		case 19:
		case 20:
			return 671;
		case 6:
		case 7:
		case 22:
			return 675;
		default:
			return code;
		}
	}

	/** A newer firmware (null: the router has the newest), or the kind of error. */
	public static void checkNewVersion(final AsyncResultHandler<NewVersionInfo> handler) {
		checkNewVersion(1, new ResponseListener() {
			@Override
			public void onResult(boolean success, Map data) {
				if (success) {
					handler.onSuccess((NewVersionInfo) data.get("info"));
				} else {
					int code = (Integer) data.get("code");
					handler.onFailure(code == ErrorCode.ERROR_TIMEOUT ? MessageConstant.REQ_TIMEOUT
							: MessageConstant.SET_CONFIGURATION_FAILED, code);
				}
			}
		});
	}

	/** The router's newer firmware ("info", a NewVersionInfo; none when it has the newest). */
	public static void checkNewVersion(int type, ResponseListener callback) {
		service().getUpdateInfo(upgradeAnswer(callback, new Reply() {
			@Override
			public void fill(BaseResult result, Map<String, Object> data) {
				if (result instanceof Protocal0324Parser && !((Protocal0324Parser) result).new_fw_ver.isEmpty()) {
					NewVersionInfo info = new NewVersionInfo();
					info.version = ((Protocal0324Parser) result).new_fw_ver;
					info.releaseNotes = ((Protocal0324Parser) result).description;
					data.put("info", info);
				}
			}
		}));
	}

	/**
	 * Asks the router to upgrade: its first upgrade status query starts the download (as the
	 * socket library's upgrade does). Answers the upgrade's status ("status", an UpgradeStatus).
	 */
	public static void requestUpgrade(int type, ResponseListener callback) {
		service().getUpdateStatus(upgradeAnswer(callback, (r, d) -> {
			upgradeAsked = true;
			STATUS_REPLY.fill(r, d);
		}));
	}

	/**
	 * The router's upgrade status ("status"): while no upgrade was asked for, the upgrade is at its
	 * first step, looking for a newer firmware.
	 */
	public static void getUpgradeState(ResponseListener callback) {
		if (!upgradeAsked) {
			Map<String, Object> data = new HashMap<>();
			data.put("status", new UpgradeStatus());
			callback.onResult(true, data);
			return;
		}
		service().getUpdateStatus(upgradeAnswer(callback, STATUS_REPLY));
	}

	/** The socket library's upgrade steps (preparing, waiting, downloading, upgrading) as the first version's. */
	private static final Reply STATUS_REPLY = (r, d) -> {
		UpgradeStatus status = new UpgradeStatus();
		status.state = UpgradeState.PREPARING.ordinal();
		if (r instanceof Protocal0001Parser) {
			Protocal0001Parser parser = (Protocal0001Parser) r;
			Protocal0001Parser.Update_status download = parser.update_status;
			status.progress = download == null || download.fw_size == 0 ? 0 : (int) (download.recved * 100L / download.fw_size);
			UpgradeState[] steps = { UpgradeState.PREPARING, UpgradeState.WAITING, UpgradeState.DOWNLOADING,
					UpgradeState.UPGRADE_STARTED };
			UpgradeState step = parser.status >= 0 && parser.status < steps.length ? steps[parser.status] : UpgradeState.PREPARING;
			if (step == UpgradeState.DOWNLOADING && status.progress == 100) {
				step = UpgradeState.DOWNLOAD_COMPLETED;
			}
			status.state = step.ordinal();
			// the router upgrades and reboots: a later upgrade starts over
			if (step == UpgradeState.UPGRADE_STARTED) {
				upgradeAsked = false;
			}
		}
		d.put("status", status);
	};

	private static ICompletionListener upgradeAnswer(final ResponseListener callback, Reply reply) {
		final ICompletionListener answer = answer(callback, reply);
		return new ICompletionListener() {
			@Override
			public void onSuccess(BaseResult result) {
				answer.onSuccess(result);
			}

			@Override
			public void onFailure(int responseCode) {
				answer.onFailure(upgradeCode(responseCode));
			}
		};
	}

	// ---- the first version's start ----

	/** Told what the probe found at the gateway: null when nothing answered in time. */
	public interface HandleProbeContinue {
		void onHandleProbeContinue(RouterInfo rinfo);
	}

	/**
	 * Asks the gateway for the router's basic info: a router answers (it needs activation while its
	 * quick set-up is not done), or the link fails (no router there), or nothing answers in time (null).
	 */
	public static void probe(final HandleProbeContinue handler) {
		service().getSysBaisicInfo(new ICompletionListener() {
			@Override
			public void onSuccess(BaseResult result) {
				RouterInfo info = AppState.getRouterInfo();
				info.has_router = result instanceof Protocal0100Parser;
				if (info.has_router) {
					NetWorkUtils.getInstence().setBaseInfo((Protocal0100Parser) result);
					info.need_active = ((Protocal0100Parser) result).guide_done == 0;
				}
				handler.onHandleProbeContinue(info);
			}

			@Override
			public void onFailure(int responseCode) {
				RouterInfo info = responseCode == ErrorCode.ERROR_TIMEOUT ? null : AppState.getRouterInfo();
				if (info != null) {
					info.has_router = false;
				}
				handler.onHandleProbeContinue(info);
			}
		});
	}

	/** Told the router's firmware info, null when the router did not answer. */
	public interface HandleUpdate {
		void onHandleUpdate(HashMap<String, Object> result);
	}

	/**
	 * The router's firmware ("softver", "hardver") and its newer firmware ("newver", absent when it
	 * has the newest, which AppConstants.latestFirmware then tells as ""). The supported hardware
	 * (AppConstants.HARDWARE_SOFTWARE_VERSION) is the router's: no model is named anywhere.
	 */
	public static void getFirmwareInfo(final HandleUpdate handler) {
		service().getSysBaisicInfo(new ICompletionListener() {
			@Override
			public void onSuccess(BaseResult result) {
				if (!(result instanceof Protocal0100Parser)) {
					handler.onHandleUpdate(null);
					return;
				}
				Protocal0100Parser basic = (Protocal0100Parser) result;
				final HashMap<String, Object> info = new HashMap<>();
				info.put("softver", basic.soft_ver);
				info.put("hardver", basic.hard_ver);
				AppConstants.HARDWARE_SOFTWARE_VERSION = basic.model + " " + basic.hard_ver;
				checkNewVersion(1, (success, data) -> {
					NewVersionInfo newer = success ? (NewVersionInfo) data.get("info") : null;
					AppConstants.latestFirmware = newer == null ? "" : newer.version;
					if (newer != null) {
						info.put("newver", newer.version);
					}
					handler.onHandleUpdate(info);
				});
			}

			@Override
			public void onFailure(int responseCode) {
				handler.onHandleUpdate(null);
			}
		});
	}

	/** Told whether the cloud account holds a router, or why it could not be asked. */
	public interface HandleCheckCloudAccount {
		void onHandleCheckCloudAccount(HashMap<String, String> result);

		void onHandleCheckCloudAccountFailed(String msg);
	}

	/** Whether the account holds the router of this serial number: "result" "0" with the account's "username", else "2002". */
	public static void checkCloudBinding(final String sn, final HandleCheckCloudAccount handler) {
		authRouterList(com.obrelor.router.app.auth.AuthType.CLOUD_ACCOUNT_AUTH, new Object[] { sn }, (success, data) -> {
			if (!success) {
				handler.onHandleCheckCloudAccountFailed(String.valueOf(data.get("code")));
				return;
			}
			boolean bound = false;
			for (Object router : (List<?>) data.get("routers")) {
				bound |= sn.equals(((com.obrelor.router.app.model.cloud.RouterInfo) router).id);
			}
			HashMap<String, String> result = new HashMap<>();
			result.put("result", bound ? "0" : "2002");
			if (bound) {
				result.put("username", AppState.getLoginInfo().username);
			}
			handler.onHandleCheckCloudAccount(result);
		});
	}

	/** The cloud's authentication (AuthManager's), by account or by version. */
	public static void auth(com.obrelor.router.app.auth.AuthType type, com.obrelor.router.app.auth.AuthManager.HandleAuthSuccess handler) {
		com.obrelor.router.app.auth.AuthManager.getInstance().auth(type, handler);
	}

	/** Told the session of a router login ("" when refused). */
	public interface HandleAuth {
		void onHandleAuthSuccess(String sessionid);
	}

	/**
	 * The router's login. The socket library's link holds no session token: the logged-in link is
	 * the session, named by its user.
	 */
	public static void login(final String user, String password, final HandleAuth handler) {
		login(user, password, (ResponseListener) (success, data) -> handler.onHandleAuthSuccess(success ? user : ""));
	}

	// ---- the new device's screen (PreventLoiterNetNocation) ----
	/** The device leaves the router's care list (the new devices it tells of). */
	public static void removeDevice(String mac, AsyncResultHandler<Object> handler) {
		service().SetRubNetAccessUserOperate(mac, null, UcMRubNet.rub_net_opt.RUB_NET_OPT_RM_FROM_CARELIST,
				answer(handler, (Object) mac));
	}
	// ---- end of the new device's screen ----
}

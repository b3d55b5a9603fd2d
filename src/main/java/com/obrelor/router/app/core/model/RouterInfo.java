package com.obrelor.router.app.core.model;

/**
 * What the app knows of the router it manages: filled from the router's basic info
 * (RouterApi.requestRouterInfo).
 */
public class RouterInfo {

	/** The router's name (its model, as the router names itself). */
	public String name = "";

	public String model = "";

	public String productModel = "";

	public String deviceName = "";

	public String softVersion = "";

	public String firmwareVersion = "";

	/** The router's work mode ("router" when it routes; the router's own word otherwise). */
	public String workMode = "router";

	public boolean guestSupported;

	/**
	 * The router's features as the first version's router named them, a flag a feature; all
	 * ones ("111111111") on a router with the guest network and the features that come with it.
	 */
	public String featureFlags = "";

	/** The unit of the router's rates: "b" for bits, else bytes (none given: bytes). */
	public String speedUnit;

	/**
	 * The WAN settings the first version's router gave with its info. The socket library's basic
	 * info has none (RouterApi reads the WAN when a screen needs it), so none is held.
	 */
	public Object wanInfo;

	/** The probe's answer (the start's): a router answered at the gateway, and it is not set up yet. */
	public boolean has_router;

	public boolean need_active;

	public boolean getHas_router() {
		return has_router;
	}

	public boolean getNeed_active() {
		return need_active;
	}
}

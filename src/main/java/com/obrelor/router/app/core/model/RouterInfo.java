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
}

package com.obrelor.router.app.model.router;

/** The router as it described itself: API level, vendor, product name, firmware version. */
public class DeviceInfo {

	public int apiLevel = 1;

	public String vendor = "";

	public String productName = "";

	public String fwVersion = "";
}

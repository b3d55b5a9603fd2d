package com.obrelor.router.app.model.wifi;

import java.io.Serializable;

/** The router's Wi-Fi of both bands: on or off, name, password, hidden name. */
public class WifiConfig implements Serializable {

	public boolean enable24g;
	public String ssid24g = "";
	public String password24g = "";
	public boolean hide24g;

	public boolean enable5g;
	public String ssid5g = "";
	public String password5g = "";
	public boolean hide5g;
}
